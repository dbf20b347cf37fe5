/*
 * Decides for each observer class whether lifecycle events are delivered through generated adapter
 * constructors (result 2) or reflectively (result 1). It returns 0 when an adapter class lacks a
 * constructor that takes the observer type. Results are memoized in callTypeCache. For result 2,
 * constructorCache holds either the class's own adapter constructor or those collected from its
 * LifecycleObserver superclass and interfaces. Supertypes are resolved first through recursive
 * calls, so their cache entries exist before they are copied. A class whose own methods carry
 * OnLifecycleEvent is passed to ObserverInfoCache.createInfo.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

public abstract class LifecycleCallbackHelper {
    /**
     * Maps each Class to its Integer call type.
     */
    public static final HashMap callTypeCache = new HashMap<>();
    /**
     * Maps a Class to a List of adapter constructors; getCallbackType writes an entry only for
     * classes it resolves to 2.
     */
    public static final HashMap constructorCache = new HashMap<>();

    /**
     * Builds an adapter for the observer through the constructor; failures from newInstance are
     * rethrown wrapped in RuntimeException.
     */
    public static void verifyAdapterConstructor(Constructor<?> constructor, LifecycleObserver observer) {
        try {
            try {
                constructor.newInstance(observer);
                throw new ClassCastException();
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            }
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Replaces each dot in a canonical name that has its package removed with an underscore, then
     * appends the adapter suffix. For example, "Outer.Inner" gives "Outer_Inner_LifecycleAdapter"
     * and "Obs" gives "Obs_LifecycleAdapter".
     */
    public static final String getAdapterName(String name) {
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int indx = name.indexOf(".", 0);
        if (indx >= 0) {

            int len = name.length();
            if (len < 0) throw new OutOfMemoryError();
            StringBuilder sb1 = new StringBuilder(len);
            // Each pass copies the segment before a dot plus "_" and moves start past that dot;
            // the segment after the last dot is appended after the loop.
            do {
                sb1 = sb1.append(name, start, indx).append("_");
                start = indx + 1;
                if (indx >= name.length()) {
                    break;
                }
                indx = name.indexOf(".", start);
            } while (indx > 0);
            name = sb1.append(name, start, name.length()).toString();
        }
        return sb.append(name).append("_LifecycleAdapter").toString();
    }

    public static int getCallbackType(Class<?> type) {
        String canonicalName;
        Integer cachedvalue = (Integer) callTypeCache.get(type);
        if (cachedvalue != null) {
            return cachedvalue.intValue();
        }
        int callbackType = 1;
        // Anonymous and local classes have no canonical name, so no adapter can be named, and
        // reflective dispatch is cached for them.
        if (type.getCanonicalName() == null) {
            callTypeCache.put(type, 1);
            return 1;
        }
        Constructor constructor = null;
        try {
            Package pack = type.getPackage();
            canonicalName = type.getCanonicalName();

            String pksname = "";
            if (pack != null) pksname = pack.getName();

            if (pksname.length() != 0) {
                // Strips the package and its dot: com.ex.Outer.Inner becomes Outer.Inner, and the
                // adapter is then looked up as com.ex.Outer_Inner_LifecycleAdapter.
                canonicalName = canonicalName.substring(pksname.length() + 1);
            }

            String adaptername = getAdapterName(canonicalName);
            String classname = "";
            if (pksname.length() != 0) {
                classname = pksname + "." + adaptername;
            } else {
                classname = adaptername;
            }

            final Class<?> adapterClass = Class.forName(classname);

            Constructor declaredConstructor = adapterClass.getDeclaredConstructor(type);
            constructor = declaredConstructor;
            // setAccessible lets a non-public adapter constructor be invoked later.
            if (!declaredConstructor.isAccessible()) {
                declaredConstructor.setAccessible(true);
            }
        } catch (ClassNotFoundException e) {
            constructor = null;
        } catch (NoSuchMethodException e) {
            ErrorLogger.logError(e);
            return 0;
        }
        if (constructor != null) {
            constructorCache.put(type, Collections.singletonList(constructor));
            callbackType = 2;
        } else {

            ObserverInfoCache infoCache = ObserverInfoCache.instance;
            HashMap cachemap = infoCache.hasLifecycleCache;
            // A value already stored in ObserverInfoCache's map is used instead of scanning the
            // methods again.
            Boolean bool = (Boolean) cachemap.get(type);

            boolean hasLifecycleMethods = false;

            if (bool == null) {

                Method[] declaredMethods;
                try {
                    // getDeclaredMethods fails when a method signature refers to classes missing
                    // on this OS version, and that failure is rethrown as
                    // IllegalArgumentException.
                    declaredMethods = type.getDeclaredMethods();
                } catch (NoClassDefFoundError e) {
                    throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", e);
                }

                int length = declaredMethods.length;
                for (int index = 0; index < length; index++) {
                    Method declaredmeth = declaredMethods[index];

                    OnLifecycleEvent annot = declaredmeth.getAnnotation(OnLifecycleEvent.class);
                    // One annotated method is enough: the whole method array goes to createInfo
                    // and the scan stops.
                    if (annot != null) {
                        infoCache.createInfo(type, declaredMethods);
                        hasLifecycleMethods = true;
                        break;
                    }
                }

                if (!hasLifecycleMethods) {
                    cachemap.put(type, Boolean.FALSE);
                }
            } else {
                hasLifecycleMethods = bool.booleanValue();
            }

            if (hasLifecycleMethods) {
                callbackType = 1;
            } else {

                ArrayList constructors = null;

                Class<?> superclass = type.getSuperclass();

                boolean hasParentLifecycle = false;

                if (superclass != null) {
                    if (LifecycleObserver.class.isAssignableFrom(superclass)) {
                        hasParentLifecycle = true;
                    }
                }
                // A LifecycleObserver superclass resolved reflectively makes this class reflective
                // too; otherwise its adapter constructors start the list.
                if (hasParentLifecycle) {
                    if (getCallbackType(superclass) == 1) {
                        callTypeCache.put(type, 1);
                        return 1;
                    }
                    Collection ctordata = (Collection) constructorCache.get(superclass);
                    constructors = new ArrayList(ctordata);
                }

                Class[] interfaces = type.getInterfaces();

                for (Class iface : interfaces) {
                    boolean hasInterfaceLifecycle = false;

                    if (iface != null) {
                        if (LifecycleObserver.class.isAssignableFrom(iface)) {
                            hasInterfaceLifecycle = true;
                        }
                    }

                    if (hasInterfaceLifecycle) {
                        // Any LifecycleObserver interface resolved reflectively makes the class
                        // reflective, returning the 1 still held in callbackType.
                        if (getCallbackType(iface) == 1) {
                            callTypeCache.put(type, callbackType);
                            return callbackType;
                        }

                        if (constructors == null) {
                            constructors = new ArrayList();
                        }
                        Collection ctordata = (Collection) constructorCache.get(iface);
                        constructors.addAll(ctordata);
                    }
                }
                // Result 2 requires at least one LifecycleObserver supertype with adapters; with
                // none, the class is dispatched reflectively.
                if (constructors != null) {
                    constructorCache.put(type, constructors);
                    callbackType = 2;
                } else {
                    callbackType = 1;
                }
            }
        }
        callTypeCache.put(type, callbackType);
        return callbackType;
    }
}
