package unnamed;

import java.util.HashSet;

/**
 * The id set of SyncWorker(1).
 */
public final class IdSet extends HashSet<String> {
}
