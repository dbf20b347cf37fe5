package unnamed;

import java.util.HashMap;

/**
 * Op id to its CacheEntry.
 */
public final class EntryMap extends HashMap<String, CacheEntry> {
    public EntryMap(int capacity) {
        super(capacity);
    }
}
