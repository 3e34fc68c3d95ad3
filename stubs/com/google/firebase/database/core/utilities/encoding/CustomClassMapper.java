// Stand-in for Firebase Realtime Database's CustomClassMapper (com.google.firebase:firebase-database):
// converts between the tree's plain values and the types the app asks for.
package com.google.firebase.database.core.utilities.encoding;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.GenericTypeIndicator;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain values are String, Long, Double, Boolean and maps of them (the tree stores whole numbers
 * as Long). Reading converts numbers to the asked number type; any other mismatch throws.
 */
public final class CustomClassMapper {
    private CustomClassMapper() {
    }

    /** Writes: numbers become Long (whole) or Double, lists become maps keyed 0..n-1. */
    @SuppressWarnings("unchecked")
    public static Object convertToPlainJavaTypes(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.007199254740992E15 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Map) {
            Map<String, Object> result = new HashMap<>();
            for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                result.put((String) entry.getKey(), convertToPlainJavaTypes(entry.getValue()));
            }
            return result;
        }
        if (value instanceof List) {
            Map<String, Object> result = new HashMap<>();
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++) {
                result.put(String.valueOf(i), convertToPlainJavaTypes(list.get(i)));
            }
            return result;
        }
        // Any other class, such as a Java bean, is refused here, while the library writes a bean's
        // public fields and getters as a map of children.
        throw new DatabaseException("Class " + value.getClass().getName() + " is not supported by the database stand-in");
    }

    public static <T> T convertToCustomClass(Object value, GenericTypeIndicator<T> typeIndicator) {
        Type superclass = typeIndicator.getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)
                || !((ParameterizedType) superclass).getRawType().equals(GenericTypeIndicator.class)) {
            throw new DatabaseException("Not a direct subclass of GenericTypeIndicator: " + superclass);
        }
        Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        return convert(value, type);
    }

    public static <T> T convertToCustomClass(Object value, Class<T> cls) {
        return convert(value, cls);
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Object value, Type type) {
        if (value == null) {
            return null;
        }
        Class<?> cls = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        if (cls == Object.class || cls.isInstance(value) && !(value instanceof Number)) {
            return (T) value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (cls == Integer.class || cls == int.class) {
                return (T) (Integer) number.intValue();
            }
            if (cls == Long.class || cls == long.class) {
                return (T) (Long) number.longValue();
            }
            if (cls == Double.class || cls == double.class) {
                return (T) (Double) number.doubleValue();
            }
            if (cls == Float.class || cls == float.class) {
                return (T) (Float) number.floatValue();
            }
            if (cls == Number.class) {
                return (T) number;
            }
        }
        // A map requested as a bean class also fails here, while the library would build the bean
        // through its no-argument constructor and its setters or fields.
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + cls.getSimpleName());
    }
}
