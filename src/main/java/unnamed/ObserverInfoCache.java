package unnamed;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Per observer class: whether it declares @OnLifecycleEvent methods.
 */
public final class ObserverInfoCache {
    public static final ObserverInfoCache instance = new ObserverInfoCache();
    public final HashMap hasLifecycleCache = new HashMap();

    // Called once annotated methods are found, so the positive result is cached here.
    public final void createInfo(Class<?> type, Method[] declaredMethods) {
        hasLifecycleCache.put(type, Boolean.TRUE);
    }
}
