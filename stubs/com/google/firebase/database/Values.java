/*
 * Converts values written through DatabaseReference into the stored tree and converts stored data
 * back for DataSnapshot.getValue, using reflection over getters, setters and fields.
 */
package com.google.firebase.database;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the Firebase Realtime Database stand-in (the Firebase SDK's database can't be had here;
 * see FirebaseDatabase): turns what callers write into the stored form (TreeMaps of String, Long,
 * Double and Boolean leaves) and stored data back into the objects callers ask for.
 */
final class Values {

    private Values() {
    }

    /** The stored form of value; null for nothing (null, or a Map/List with nothing in it). */
    static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        Map<String, Object> out = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putStored(out, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) {
                putStored(out, String.valueOf(i++), item);
            }
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                putStored(out, String.valueOf(i), Array.get(value, i));
            }
        } else {
            for (Map.Entry<String, Object> entry : beanToMap(value).entrySet()) {
                putStored(out, entry.getKey(), entry.getValue());
            }
        }
        return out.isEmpty() ? null : out;
    }

    private static void putStored(Map<String, Object> out, String key, Object value) {
        Object stored = toStored(value);
        if (stored != null) {
            out.put(key, stored);
        }
    }

    /** A bean's properties: public no-argument getX()/isX() methods, then public fields. */
    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            // Annotations such as @Exclude and @PropertyName are not read here, unlike the
            // Firebase SDK, which honours them when mapping a bean.
            for (Method method : bean.getClass().getMethods()) {
                String name = method.getName();
                if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                        || method.getReturnType() == void.class || name.equals("getClass")) {
                    continue;
                }
                String property = null;
                if (name.startsWith("get") && name.length() > 3) {
                    property = name.substring(3);
                } else if (name.startsWith("is") && name.length() > 2) {
                    property = name.substring(2);
                }
                if (property != null) {
                    map.put(Character.toLowerCase(property.charAt(0)) + property.substring(1), method.invoke(bean));
                }
            }
            for (Field field : bean.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !map.containsKey(field.getName())) {
                    map.put(field.getName(), field.get(bean));
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Cannot read " + bean.getClass().getName(), e);
        }
        return map;
    }

    /** A deep copy of stored data, Maps keeping their order. */
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        // Array-like children keyed "0", "1", "2" stay a Map here, whereas the Firebase SDK's
        // getValue() returns such data as a List.
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            out.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return out;
    }

    /** Order of child values: none, false, true, numbers, strings, maps. */
    static int compare(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return rankA < rankB ? -1 : 1;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 2 : 1;
        }
        if (value instanceof Number) {
            return 3;
        }
        return value instanceof String ? 4 : 5;
    }

    /** Stored data as an object of type: a leaf converted, or a Map filled into a new object. */
    @SuppressWarnings("unchecked")
    static <T> T toObject(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        if (type.isPrimitive()) {
            return (T) convert(value, type);
        }
        if (type.isInstance(value)) {
            return type.cast(value);
        }
        // Any leaf becomes its text here (5L gives "5"), whereas the Firebase SDK throws when a
        // number or Boolean is read as a String.
        if (type == String.class) {
            return type.cast(String.valueOf(value));
        }
        Object converted = convert(value, type);
        if (converted != null && type.isInstance(converted)) {
            return type.cast(converted);
        }
        if (!(value instanceof Map)) {
            throw new RuntimeException("Cannot convert " + value + " to " + type.getName());
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                setProperty(object, (String) entry.getKey(), entry.getValue());
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot make a " + type.getName(), e);
        }
    }

    private static void setProperty(Object object, String key, Object value) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                method.invoke(object, toObject(value, method.getParameterTypes()[0]));
                return;
            }
        }
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(key);
                if (Modifier.isStatic(field.getModifiers())) {
                    return;
                }
                field.setAccessible(true);
                field.set(object, toObject(value, field.getType()));
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
    }

    /** Number, Boolean, Map and List conversions; null when none applies. */
    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) {
                // A Long outside the int range is silently truncated here, where the Firebase SDK
                // throws.
                return n.intValue();
            }
            if (type == long.class || type == Long.class) {
                return n.longValue();
            }
            if (type == double.class || type == Double.class) {
                return n.doubleValue();
            }
            if (type == float.class || type == Float.class) {
                return n.floatValue();
            }
        }
        // A String read as a Boolean gives Boolean.valueOf's result here ("yes" gives false),
        // whereas the Firebase SDK throws for this conversion.
        if (value instanceof String && (type == boolean.class || type == Boolean.class)) {
            return Boolean.valueOf((String) value);
        }
        if (value instanceof Boolean && type == boolean.class) {
            return value;
        }
        if (value instanceof Map && (type == Map.class || type == HashMap.class)) {
            return new HashMap<>((Map<?, ?>) value);
        }
        if (value instanceof Map && (type == List.class || type == ArrayList.class)) {
            return new ArrayList<>(((Map<?, ?>) value).values());
        }
        if (type.isPrimitive()) {
            throw new RuntimeException("Cannot convert " + value + " to " + type.getName());
        }
        return null;
    }
}
