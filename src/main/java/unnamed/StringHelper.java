package unnamed;

/**
 * Joins three strings in order.
 */
public final class StringHelper {

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
