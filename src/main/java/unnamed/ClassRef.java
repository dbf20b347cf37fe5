package unnamed;

/**
 * A reference to the class that declares a callback.
 */
public interface ClassRef {
}
