package unnamed;

/**
 * The cache of open operations: map holds one CacheEntry per op id.
 */
public final class EntryCache {
    public final EntryMap map;

    public EntryCache(int capacity) {
        map = new EntryMap(capacity);
    }

    // The closing record's text: start time and elapsed milliseconds, e.g. "3000+0".
    public static String formatElapsed(long start, long elapsed) {
        return start + "+" + elapsed;
    }
}
