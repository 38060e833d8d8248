// Stands in for the Firebase Realtime Database client and its server: a small in-memory
// replacement for running the app under Robolectric.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

/** The data at a location at one moment; it does not change later. */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Node node;

    DataSnapshot(DatabaseReference ref, Node node) {
        this.ref = ref;
        this.node = node;
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        return new DataSnapshot(childRef, Node.get(node, childRef.path.subList(ref.path.size(), childRef.path.size())));
    }

    public boolean exists() {
        return node != null;
    }

    /** A leaf's value, a Map of the children's values for a node, null when there is no data. */
    public Object getValue() {
        // Always a Map here; the real client makes array-like children a List.
        return node == null ? null : node.toValue();
    }

    /** The data as valueType, or null when there is no data. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) convert(node, valueType);
    }

    public Object getPriority() {
        return node == null ? null : node.priority;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /**
     * A leaf as String (any leaf, through String.valueOf) or as a number or Boolean type; a node
     * as a model class, as the real client maps such classes: a new instance from its no-arg
     * constructor, each child given to its setter set<Key> (children without one are skipped).
     */
    private static Object convert(Node node, Class<?> type) {
        if (node == null) {
            return null;
        }
        Object value = node.toValue();
        // The real client throws on non-String leaves; this stub uses String.valueOf.
        if (type == String.class && node.value != null) {
            return String.valueOf(value);
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Long.class || type == long.class) {
                return number.longValue();
            } else if (type == Integer.class || type == int.class) {
                return number.intValue();
            } else if (type == Double.class || type == double.class) {
                return number.doubleValue();
            }
        }
        if (type.isInstance(value) || (type == boolean.class && value instanceof Boolean)) {
            return value;
        }
        if (node.value != null || type == String.class || type.isPrimitive() || type.isInterface()) {
            throw new DatabaseException("Failed to convert a value of type " + value.getClass().getName()
                    + " to " + type.getName());
        }
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object model = constructor.newInstance();
            for (Map.Entry<String, Node> child : node.children.entrySet()) {
                String key = child.getKey();
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                // Setters only; the real client also fills public fields.
                for (Method method : type.getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                        method.invoke(model, convert(child.getValue(), method.getParameterTypes()[0]));
                        break;
                    }
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not make a " + type.getName() + " from the data: " + e);
        }
    }
}
