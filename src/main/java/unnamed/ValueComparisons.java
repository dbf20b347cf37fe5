package unnamed;

/**
 * Null-safe equality.
 */
public abstract class ValueComparisons {
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
