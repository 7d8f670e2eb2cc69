/*
 * Stand-in for part of com.google.firebase:firebase-database (not served): how values are stored in
 * the in-memory tree of this stand-in and mapped to and from the caller's objects.
 */
package com.google.firebase.database;

import androidx.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Stored form: a node is an unmodified-after-build [SortedMap] of non-null children, a leaf is a
 * String, Boolean, Long or Double; null means "no value". Integer-like keys sort first, by number.
 */
final class Values {

    private static final Logger LOG = LoggerFactory.getLogger(Values.class);

    private static final Pattern INDEX = Pattern.compile("0|-?[1-9][0-9]{0,17}");

    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        boolean ia = INDEX.matcher(a).matches();
        boolean ib = INDEX.matcher(b).matches();
        if (ia && ib) {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        }
        if (ia != ib) {
            return ia ? -1 : 1;
        }
        return a.compareTo(b);
    };

    private Values() {
    }

    static SortedMap<String, Object> newNode() {
        return new TreeMap<>(KEY_ORDER);
    }

    /** Converts a caller's value (map, list, boxed primitive, enum, bean) to the stored form. */
    @Nullable
    static Object normalize(@Nullable Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            boolean integral = d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15;
            return integral ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Character || value instanceof Enum) {
            return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        }
        if (value instanceof Map) {
            SortedMap<String, Object> node = newNode();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    node.put(String.valueOf(entry.getKey()), child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Collection) {
            SortedMap<String, Object> node = newNode();
            int index = 0;
            for (Object item : (Collection<?>) value) {
                Object child = normalize(item);
                if (child != null) {
                    node.put(Integer.toString(index), child);
                }
                index++;
            }
            return node.isEmpty() ? null : node;
        }
        if (value.getClass().isArray()) {
            throw new IllegalArgumentException("Arrays are not supported, use Lists instead");
        }
        return normalize(beanToMap(value));
    }

    /** The stored form as callers read it: nodes become HashMaps, or ArrayLists when keyed 0..n-1. */
    @Nullable
    static Object toPlain(@Nullable Object stored) {
        if (!(stored instanceof Map)) {
            return stored;
        }
        Map<?, ?> node = (Map<?, ?>) stored;
        boolean isList = true;
        int expected = 0;
        for (Object key : node.keySet()) {
            if (!Integer.toString(expected++).equals(key)) {
                isList = false;
                break;
            }
        }
        if (isList) {
            List<Object> list = new ArrayList<>(node.size());
            for (Object child : node.values()) {
                list.add(toPlain(child));
            }
            return list;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : node.entrySet()) {
            map.put((String) entry.getKey(), toPlain(entry.getValue()));
        }
        return map;
    }

    /** Maps a plain value to [type]: boxed primitives, String, enums, lists, maps and beans (setters, then public fields). */
    @Nullable
    static Object convert(@Nullable Object plain, Type type) {
        if (plain == null) {
            return null;
        }
        Class<?> raw = box(rawClass(type));
        if (raw == Object.class) {
            return plain;
        }
        if (raw == String.class || raw == Boolean.class) {
            return requireType(plain, raw);
        }
        if (Number.class.isAssignableFrom(raw)) {
            return toNumber((Number) requireType(plain, Number.class), raw);
        }
        if (raw.isEnum()) {
            String name = (String) requireType(plain, String.class);
            for (Object constant : raw.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(name)) {
                    return constant;
                }
            }
            throw new IllegalArgumentException("No enum constant " + raw.getName() + "." + name);
        }
        if (raw.isAssignableFrom(ArrayList.class)) {
            Type itemType = typeArgument(type, 0);
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) requireType(plain, List.class)) {
                list.add(convert(item, itemType));
            }
            return list;
        }
        if (raw.isAssignableFrom(HashMap.class)) {
            Type valueType = typeArgument(type, 1);
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) requireType(plain, Map.class)).entrySet()) {
                map.put((String) entry.getKey(), convert(entry.getValue(), valueType));
            }
            return map;
        }
        if (raw.isInstance(plain)) {
            return plain;
        }
        return mapToBean((Map<?, ?>) requireType(plain, Map.class), raw);
    }

    private static Object requireType(Object plain, Class<?> type) {
        if (!type.isInstance(plain)) {
            throw new IllegalArgumentException("Failed to convert value of type "
                    + plain.getClass().getName() + " to " + type.getSimpleName());
        }
        return plain;
    }

    private static Number toNumber(Number n, Class<?> target) {
        if (target == Double.class || target == Number.class) {
            return target == Double.class ? (Number) n.doubleValue() : n;
        }
        if (target == Float.class) {
            return n.floatValue();
        }
        if (n instanceof Double) {
            throw new IllegalArgumentException("Failed to convert a value of type java.lang.Double to "
                    + target.getSimpleName());
        }
        long l = n.longValue();
        if (target == Long.class) {
            return l;
        }
        if (target == Integer.class && l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE) {
            return (int) l;
        }
        throw new IllegalArgumentException("Numeric value " + l + " does not fit " + target.getSimpleName());
    }

    private static Object mapToBean(Map<?, ?> map, Class<?> type) {
        Object bean;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + type.getName() + " has no usable no-argument constructor", e);
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            String key = (String) entry.getKey();
            if (!setProperty(bean, key, entry.getValue())) {
                LOG.debug("No setter/field for {} found on class {}", key, type.getName());
            }
        }
        return bean;
    }

    private static boolean setProperty(Object bean, String key, Object plain) {
        String setter = "set" + key.substring(0, 1).toUpperCase(Locale.ROOT) + key.substring(1);
        IllegalArgumentException failure = null;
        for (Method method : bean.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterCount() == 1
                    && !Modifier.isStatic(method.getModifiers())) {
                try {
                    method.invoke(bean, convert(plain, method.getGenericParameterTypes()[0]));
                    return true;
                } catch (IllegalArgumentException e) {
                    failure = e;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not call " + setter, e);
                }
            }
        }
        if (failure != null) {
            throw failure;
        }
        try {
            Field field = bean.getClass().getField(key);
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                return false;
            }
            field.set(bean, convert(plain, field.getGenericType()));
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Could not set field " + key, e);
        }
    }

    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> map = new HashMap<>();
        for (Method method : bean.getClass().getMethods()) {
            String name = method.getName();
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                    || method.getDeclaringClass() == Object.class || method.getReturnType() == void.class) {
                continue;
            }
            String property = null;
            if (name.startsWith("get") && name.length() > 3) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2
                    && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                property = name.substring(2);
            }
            if (property != null) {
                try {
                    map.put(property.substring(0, 1).toLowerCase(Locale.ROOT) + property.substring(1), method.invoke(bean));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not call " + name, e);
                }
            }
        }
        for (Field field : bean.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    map.put(field.getName(), field.get(bean));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not read field " + field.getName(), e);
                }
            }
        }
        return map;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (arguments.length > index) {
                return arguments[index];
            }
        }
        return Object.class;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        throw new IllegalArgumentException("Unsupported primitive type " + type);
    }
}
