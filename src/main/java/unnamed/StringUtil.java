package unnamed;

/**
 * Joins three strings in order (SyncWorker, DialogClickHandler).
 */
public final class StringUtil {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
