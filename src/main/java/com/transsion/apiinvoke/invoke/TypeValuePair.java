/*
 * Pairs a value with a Class and an optional name in serializable form; it is used for request
 * parameters and TransformData entries. The factory methods fill these fields and fall back to the
 * value's runtime class when no type is given. isPrimitive treats Strings, primitives and their
 * wrappers as primitive.
 */
package com.transsion.apiinvoke.invoke;

import java.io.Serializable;

public class TypeValuePair<T> implements Serializable {
    private static final long serialVersionUID = 5051827069177500136L;
    private String name = "";
    private Class type;
    private T value = null;

    public static <T> TypeValuePair<T> create(Class cls, T value) {
        return create(cls, value, "");
    }

    /**
     * Throws NullPointerException for a null param, because its class is read first.
     */
    public static <T> TypeValuePair<T> createNoNull(T param) {
        return create(param.getClass(), param, "");
    }

    public static <T> TypeValuePair<T> empty() {
        return new TypeValuePair<>();
    }

    /**
     * Uses the value's runtime class when no type was recorded; an empty pair is never primitive.
     */
    public boolean isPrimitive() {
        if (this.type == null) {
            if (this.value == null) {
                return false;
            }
            return isPrimitive(this.value.getClass());
        }
        return isPrimitive(this.type);
    }

    private static boolean isPrimitive(Class cls) {
        boolean primitive = true;
        // String and primitive classes count as primitive. Other classes count only if their
        // public static TYPE field holds a primitive Class, so Integer qualifies and a class
        // without TYPE falls into the catch.
        if (!cls.equals(String.class) && !cls.isPrimitive()) {
            try {
                // Wrapper classes expose their primitive type through a static TYPE field
                primitive = ((Class) cls.getField("TYPE").get(null)).isPrimitive();
            } catch (Exception e) {
                primitive = false;
            }
        }
        return primitive;
    }

    public String getName() {
        return this.name;
    }

    public Object getValue() {
        return this.value;
    }

    public Class<?> getValueType() {
        return this.type;
    }

    public String toString() {
        return "TypeValuePair{type='" + this.type + "', value=" + this.value + ", name='" + this.name + '\'' + '}';
    }

    public static <T> TypeValuePair<T> createTypeMapping(T data) {
        if (data == null) {
            return empty();
        }
        return create(data.getClass(), data);
    }


    public static <T> TypeValuePair<T> create(Class type, T data, String name) {
        // An existing pair is returned unchanged, and the given type and name are ignored.
        if (data instanceof TypeValuePair) {
            return (TypeValuePair) data;
        }
        TypeValuePair pair = new TypeValuePair();
        pair.type = type;
        // With a null type the value's class is used, so a null type together with null data
        // throws NullPointerException.
        if (type == null) {
            pair.type = data.getClass();
        }
        if (data != null) {
            pair.value = data;
        }
        // A null name keeps the empty-string default.
        if (name != null) {
            pair.name = name;
        }
        return pair;
    }

    private static boolean isAssignableFrom(Class fromClass, Class toClass) {
        if (fromClass == null || toClass == null) {
            return false;
        }
        return toClass.isAssignableFrom(fromClass);
    }
}
