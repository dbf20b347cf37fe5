package unnamed;

import java.util.Collection;
import java.util.Collections;

import kotlin.reflect.KCallable;
import kotlin.reflect.KDeclarationContainer;

/**
 * The class reference used when Kotlin reflection is available: it names no class and has no
 * members.
 */
public final class EmptyClassRef implements KDeclarationContainer {
    @Override
    public Collection<KCallable<?>> getMembers() {
        return Collections.emptyList();
    }
}
