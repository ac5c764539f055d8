/*
 * Wraps an object and reaches its fields and methods by name through Java reflection, wrapping
 * each result again so calls can be chained. Field and method lookups start from the target's
 * class and fall back to the declared members of each superclass, making non-public members
 * accessible before use. call tries an exact signature lookup first. Only if that throws
 * NoSuchMethodException does it try a looser match that boxes primitives and accepts
 * Reflector.Wildcard in any position. Failures surface as the unchecked ReflectionException, and
 * void methods return a wrapper of the original target instead of null.
 */
package reflect;

import analytics.util.LogHelper;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

@SuppressWarnings("unchecked")
public final class Reflector {
    /**
     * The object that lookups and invocations act on; get() hands it back, and equals, hashCode
     * and toString delegate to it.
     */
    public final Object target;
    /**
     * When true, target is treated as a Class and lookups run on it; the only constructor sets it
     * false, so lookups use the target's runtime class.
     */
    public final boolean isClass;

    public Reflector(Object target) {
        this.target = target;
        this.isClass = false;
    }


    /**
     * Resolves the field via findField and wraps its current value. Any failure, including a
     * ReflectionException from findField or an IllegalAccessException from the read, comes out
     * wrapped in a new ReflectionException.
     */
    public Reflector getFieldValue(String fieldName, Class<?>... classes) throws ReflectionException {
        try {
            Field field = findField(fieldName, classes);
            return wrap(field.get(target));
        } catch (Exception e) {
            throw new ReflectionException(e);
        }
    }

    /**
     * When field types are given, only the first one is used, compared by class name against the
     * declared fields of the target class and then each superclass in turn. A field must match
     * both the name and that type.
     */
    public final Field findField(String name, Class<?>... fieldTypes) throws ReflectionException {
        Class<?> clazz = getTargetClass();
        if (fieldTypes != null && fieldTypes.length > 0) {
            do {
                try {
                    for (Field field : clazz.getDeclaredFields()) {
                        Class<?> fieldClazz = field.getType();
                        if (fieldClazz != null && fieldClazz.getName().equals(fieldTypes[0].getName())) {
                            if (field.getName().equals(name)) {
                                return makeAccessible(field);
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception while scanning one class is printed, and the walk continues
                    // with the superclass.
                    e.printStackTrace();
                }
                clazz = clazz.getSuperclass();
            } while (clazz != null);
            // Reached once the superclass chain ends without a match.
            throw new ReflectionException("NoSuchFieldException");
        }
        // Without types, a public field (inherited ones included) is returned as is; otherwise
        // declared fields are searched up the hierarchy and made accessible.
        try {
            return clazz.getField(name);
        } catch (NoSuchFieldException e) {
            do {
                try {
                    return makeAccessible(clazz.getDeclaredField(name));
                } catch (NoSuchFieldException e2) {
                    e2.printStackTrace();
                    clazz = clazz.getSuperclass();
                }
            } while (clazz != null);
            // Wraps the first NoSuchFieldException from the public lookup, not the ones from the
            // superclass walk.
            throw new ReflectionException(e);
        }
    }

    /**
     * No argument types make getMethod look for a no-argument method.
     */
    public Reflector call(String methodName) throws ReflectionException {
        return call(methodName, new Class<?>[0]);
    }

    /**
     * Both lookups use argumentTypes. An exception thrown while invoking is a ReflectionException
     * and is not caught here, so the looser lookup runs only when findMethod finds nothing.
     */
    public Reflector call(String methodName, Class<?>[] argumentTypes, Object... arguments) throws ReflectionException {
        try {
            Method method = findMethod(methodName, argumentTypes, arguments);
            return invoke(method, target, arguments);
        } catch (NoSuchMethodException e) {
            try {
                Method method = findSimilarMethod(methodName, argumentTypes);
                return invoke(method, target, arguments);
            } catch (NoSuchMethodException e2) {
                throw new ReflectionException(e2);
            }
        }
    }

    /**
     * Makes three passes: an exact public method (inherited included), then an exact declared
     * method on each class up the chain, then the first public method with the same name and
     * parameter count regardless of types. For example, "setSize" with {int.class} against a class
     * whose only such method is public setSize(Integer) fails both exact passes and is returned by
     * the third. The third pass reads parameterTypes.length, so it needs a non-null array.
     */
    public Method findMethod(String name, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException {
        Class<?> clazz = getTargetClass();
        try {
            return clazz.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            do {
                try {
                    return clazz.getDeclaredMethod(name, parameterTypes);
                } catch (NoSuchMethodException e2) {
                    e2.printStackTrace();
                    clazz = clazz.getSuperclass();
                }
            } while (clazz != null);
            // The third pass restarts from the target class and iterates getMethods, whose order
            // is unspecified, so among overloads with the same parameter count any one may be
            // returned.
            clazz = getTargetClass();
            for (Method method : clazz.getMethods()) {
                if (method.getName().equals(name)) {
                    Class<?>[] types = method.getParameterTypes();
                    // Logs each parameter type of every same-named candidate, numbered from 1,
                    // only when debug logging is on.
                    if (LogHelper.isDebugEnabled()) {
                        int typesLen = types.length;
                        int index = 1;
                        for (int i = 0; i < typesLen; i++) {
                            Class<?> type = types[i];
                            LogHelper.debug("Plugin", "Reflect type = " + clazz + " method = " + name + " paramTypes " + index + " = " + type.getName());
                            index++;
                        }
                    }
                    if (types != null && types.length == parameterTypes.length) {
                        return method;
                    }
                }
            }
            throw new NoSuchMethodException();
        }
    }

    /**
     * Makes the method accessible first, so non-public methods found by the declared-member passes
     * can be invoked; for static methods, Method.invoke ignores target.
     */
    public static Reflector invoke(Method method, Object target, Object... arguments) throws ReflectionException {
        try {
            makeAccessible(method);
            // Void methods return a wrapper of target rather than of null, so further calls chain
            // on the same object.
            if (method.getReturnType() == Void.TYPE) {
                method.invoke(target, arguments);
                return wrap(target);
            }
            return wrap(method.invoke(target, arguments));
        } catch (Exception e) {
            throw new ReflectionException(e);
        }
    }

    /**
     * Scans public methods (inherited included) first, then the declared methods of each class up
     * the chain, and returns the first whose name and parameter types pass matchesMethod.
     */
    public final Method findSimilarMethod(String name, Class<?>[] parameterTypes) throws NoSuchMethodException {
        Class<?> clazz = getTargetClass();
        for (Method method : clazz.getMethods()) {
            if (matchesMethod(method, name, parameterTypes)) {
                return method;
            }
        }
        do {
            for (Method method : clazz.getDeclaredMethods()) {
                if (matchesMethod(method, name, parameterTypes)) {
                    return method;
                }
            }
            clazz = clazz.getSuperclass();
        } while (clazz != null);
        throw new NoSuchMethodException("No similar method " + name + " with params " + Arrays.toString(parameterTypes)
                + " could be found on type " + getTargetClass() + ".");
    }

    public final boolean matchesMethod( Method method, String name,  Class<?>[] parameterTypes) {
        return method.getName().equals(name) && matchesParameterTypes(method.getParameterTypes(), parameterTypes);
    }

    /**
     * parameterTypes1 holds the method's declared types and parameterTypes2 the caller's. Each
     * position must accept the caller's type after both are boxed, unless the caller passed
     * Wildcard. For example, declared long with caller int compares Long to Integer and fails,
     * because boxing gives no widening; declared Object with caller int passes because Object
     * accepts Integer.
     */
    public final boolean matchesParameterTypes(Class<?>[] parameterTypes1, Class<?>[] parameterTypes2) {
        if (parameterTypes1.length != parameterTypes2.length) {
            return false;
        }
        for (int i = 0; i < parameterTypes2.length; i++) {
            if (parameterTypes2[i] != Wildcard.class && !wrapPrimitive(parameterTypes1[i]).isAssignableFrom(wrapPrimitive(parameterTypes2[i]))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Public members of public classes are returned untouched, anything else is switched to
     * accessible, and null comes back as null.
     */
    public static <T extends AccessibleObject> T makeAccessible(T accessible) {
        if (accessible == null) {
            return null;
        }
        if (accessible instanceof Member) {
            Member member = (Member) accessible;
            if (Modifier.isPublic(member.getModifiers()) && Modifier.isPublic(member.getDeclaringClass().getModifiers())) {
                return accessible;
            }
        }
        if (!accessible.isAccessible()) {
            accessible.setAccessible(true);
        }
        return accessible;
    }

    public Class<?> getTargetClass() {
        if (isClass) {
            return (Class<?>) target;
        }
        return target.getClass();
    }

    /**
     * Maps each primitive type, void included, to its box class so isAssignableFrom can compare
     * primitive and boxed types; reference types and null pass through unchanged.
     */
    public static Class<?> wrapPrimitive(Class<?> type) {
        if (type == null) {
            return null;
        }
        if (type.isPrimitive()) {
            if (Boolean.TYPE == type) {
                return Boolean.class;
            }
            if (Integer.TYPE == type) {
                return Integer.class;
            }
            if (Long.TYPE == type) {
                return Long.class;
            }
            if (Short.TYPE == type) {
                return Short.class;
            }
            if (Byte.TYPE == type) {
                return Byte.class;
            }
            if (Double.TYPE == type) {
                return Double.class;
            }
            if (Float.TYPE == type) {
                return Float.class;
            }
            if (Character.TYPE == type) {
                return Character.class;
            }
            if (Void.TYPE == type) {
                return Void.class;
            }
        }
        return type;
    }

    public static Reflector wrap(Object o) {
        return new Reflector(o);
    }

    /**
     * Performs an unchecked cast to whatever type the caller assigns to, so a wrong type fails
     * with ClassCastException at the caller, not here.
     */
    public <T> T get() {
        return (T) target;
    }

    @Override
    public boolean equals(Object that) {
        // Two wrappers are equal when their targets are equal.
        if (that instanceof Reflector) {
            return target.equals(((Reflector) that).get());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return target.hashCode();
    }

    @Override
    public String toString() {
        return target.toString();
    }

    /**
     * Marker type: putting Wildcard.class in the parameter types makes matchesParameterTypes
     * accept any declared type at that position during findSimilarMethod lookups.
     */
    public static class Wildcard {
    }
}
