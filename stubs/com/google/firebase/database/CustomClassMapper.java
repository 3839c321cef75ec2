// Part of the Firebase Realtime Database stand-in (see FirebaseDatabase): turns the app's values into
// tree form and back, beans through their getters and setters.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

class CustomClassMapper {

    /** Tree form: String, Boolean, Long, Double, or a TreeMap of them; null for an empty value. */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        TreeMap<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            Map<?, ?> source = (Map<?, ?>) value;
            // Turns the server timestamp placeholder into this device's clock at once; in Firebase
            // the server fills it in.
            if ("timestamp".equals(source.get(".sv"))) return System.currentTimeMillis();
            for (Map.Entry<?, ?> entry : source.entrySet()) {
                Object child = toTree(entry.getValue());
                if (child != null) map.put(String.valueOf(entry.getKey()), child);
            }
        } else {
            // Reads only public getters; unlike Firebase, public fields and the @PropertyName and
            // @Exclude annotations are not honoured.
            for (Method getter : value.getClass().getMethods()) {
                String name = propertyName(getter);
                if (name == null) continue;
                Object child;
                try {
                    child = toTree(getter.invoke(value));
                } catch (ReflectiveOperationException e) {
                    throw new DatabaseException("Failed to read " + name + " of " + value.getClass().getName());
                }
                if (child != null) map.put(name, child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static String propertyName(Method method) {
        String name = method.getName();
        int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
        if (prefix == 0 || name.length() == prefix || method.getParameterCount() != 0
                || Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class) {
            return null;
        }
        return Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> type) {
        if (value == null) return null;
        if (type == String.class && value instanceof String) return (T) value;
        if ((type == Boolean.class || type == boolean.class) && value instanceof Boolean) return (T) value;
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Long.class || type == long.class) return (T) Long.valueOf(number.longValue());
            if (type == Integer.class || type == int.class) return (T) Integer.valueOf(number.intValue());
            if (type == Double.class || type == double.class) return (T) Double.valueOf(number.doubleValue());
        }
        // Lists and enums fail here, though Firebase converts them.
        if (!(value instanceof Map) || type.isPrimitive() || type.getName().startsWith("java.")) {
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getName());
        }
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                String key = (String) entry.getKey();
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                // A key with no matching setter is skipped silently, whereas Firebase logs a
                // warning for it.
                for (Method method : type.getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterCount() == 1) {
                        method.invoke(bean, convert(entry.getValue(), method.getParameterTypes()[0]));
                        break;
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Failed to make a " + type.getName() + ": " + e);
        }
    }
}
