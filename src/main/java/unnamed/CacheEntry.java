package unnamed;

/**
 * The open-operation entry SyncWorker.updateCache keeps per op id: state (0 idle, 1 and 2 busy),
 * the wall time it was stored and its two args, each marking its bit in bitField (2 time, 4 arg1,
 * 8 arg2; state 1).
 */
public final class CacheEntry implements Cloneable {
    public static final CacheEntry DEFAULT_INSTANCE = new CacheEntry();

    public int bitField;
    public int state;
    public long time;
    public String arg1 = "";
    public String arg2 = "";

    public CacheEntryBuilder createBuilder() {
        return new CacheEntryBuilder();
    }

    @Override
    public CacheEntry clone() {
        try {
            return (CacheEntry) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
