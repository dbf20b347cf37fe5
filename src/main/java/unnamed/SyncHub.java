package unnamed;

/**
 * Holds the shared SyncWorker whose event list closing and opening records go to.
 */
public final class SyncHub {
    public static SyncWorker worker = new SyncWorker(0);
}
