/*
 * Holds one mutable CacheEntry. setState writes the state and bit 1, cloning first if build()
 * already handed the entry out, so a returned entry stays unchanged.
 */
package unnamed;

/**
 * Builder of a CacheEntry, copy-on-write like EventRecordBuilder.
 */
public final class CacheEntryBuilder {
    public CacheEntry instance = new CacheEntry();
    public boolean built;

    public void copyOnWrite() {
        if (built) {
            instance = instance.clone();
            built = false;
        }
    }

    public void setState(int state) {
        copyOnWrite();
        instance.bitField |= 1;
        instance.state = state;
    }

    public CacheEntry build() {
        built = true;
        return instance;
    }
}
