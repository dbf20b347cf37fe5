package unnamed;

/**
 * Builder of an EventRecord. build() hands out instance; copyOnWrite() before a write copies a
 * record that was already built, so a built record never changes.
 */
public final class EventRecordBuilder {
    public EventRecord instance = new EventRecord();
    public boolean built;

    public void copyOnWrite() {
        if (built) {
            instance = instance.clone();
            built = false;
        }
    }

    public EventRecord build() {
        built = true;
        return instance;
    }
}
