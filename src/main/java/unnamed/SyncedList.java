package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * SyncWorker's event list, starting with the given records.
 */
public final class SyncedList extends ArrayList<EventRecord> {
    public SyncedList(List<EventRecord> records) {
        super(records);
    }
}
