package unnamed;

import java.util.LinkedHashSet;

/**
 * Set that keeps its entries in the order they were added.
 */
public final class CompactSet extends LinkedHashSet {
    public CompactSet(int capacity) {
        super(capacity);
    }
}
