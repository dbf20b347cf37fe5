package unnamed;

/**
 * The class reference used when Kotlin reflection is available: it names no class.
 */
public final class EmptyClassRef implements ClassRef {
}
