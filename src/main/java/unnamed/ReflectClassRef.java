package unnamed;

/**
 * A class reference over a Java class; two are equal when they name the same class.
 */
public final class ReflectClassRef implements ClassRef {
    public final Class<?> jClass;

    public ReflectClassRef(Class<?> jClass) {
        this.jClass = jClass;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ReflectClassRef && jClass == ((ReflectClassRef) obj).jClass;
    }

    @Override
    public final int hashCode() {
        return jClass.hashCode();
    }
}
