// Stand-in for the maker's common utility library: finds enum constants by their key() or intKey().
package com.we.core.common.util;

import java.lang.reflect.Method;

public class EnumUtil {

    public static <T extends Enum<T>> T get(Class<T> enumClass, String key) {
        return find(enumClass, "key", key);
    }

    public static <T extends Enum<T>> T get(Class<T> enumClass, int key) {
        return find(enumClass, "intKey", key);
    }

    public static <T extends Enum<T>> String getValue(Class<T> enumClass, int key) {
        T constant = get(enumClass, key);
        return constant == null ? null : (String) invoke(constant, "value");
    }

    private static <T extends Enum<T>> T find(Class<T> enumClass, String keyMethod, Object key) {
        for (T constant : enumClass.getEnumConstants()) {
            if (key != null && key.equals(invoke(constant, keyMethod))) {
                return constant;
            }
        }
        return null;
    }

    private static Object invoke(Object target, String methodName) {
        try {
            Method method = target.getClass().getMethod(methodName);
            return method.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(target.getClass().getName() + " has no " + methodName + "()", e);
        }
    }
}
