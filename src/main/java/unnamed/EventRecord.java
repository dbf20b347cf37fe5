package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * One logged event of SyncWorker's event list. Each set field marks its bit in bitField (see
 * SyncWorker.buildRecord). Records are made through a builder from DEFAULT_INSTANCE.
 */
public final class EventRecord implements Cloneable {
    public static final EventRecord DEFAULT_INSTANCE = new EventRecord();

    public int bitField;
    public String opId = "";
    public int evtId;
    public long tsRt;
    public long tsWall;
    public String arg1 = "";
    public String arg2 = "";
    public boolean flagged;

    public EventRecordBuilder createBuilder() {
        return new EventRecordBuilder();
    }

    // The list a new event list starts from: no records.
    public List<EventRecord> emptyList() {
        return Collections.emptyList();
    }

    @Override
    public EventRecord clone() {
        try {
            return (EventRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
