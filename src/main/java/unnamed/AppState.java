package unnamed;

/**
 * The app-wide state SyncWorker.clearTimestampPref reads.
 */
public final class AppState {
    public static AppStateData data = new AppStateData();
}
