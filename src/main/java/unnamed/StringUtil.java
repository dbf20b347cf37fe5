package unnamed;

/**
 * String joining for SyncWorker.
 */
public final class StringUtil {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
