package unnamed;

/**
 * The shared reflection factory.
 */
public final class ReflectionHolder {
    public static final ReflectionHolder instance = new ReflectionHolder();
}
