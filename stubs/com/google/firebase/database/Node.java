// Stands in for the Firebase Realtime Database client and its server: a small in-memory
// replacement for running the app under Robolectric.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * One immutable node of the data tree: a leaf value (String, Long, Double or Boolean) or children
 * by key, with an optional priority. null stands for "no data". A write builds new nodes along
 * its path, so a listener can keep the node it last saw and compare it with the current one.
 */
final class Node {
    private static final Pattern INT_KEY = Pattern.compile("-?(0|[1-9][0-9]{0,9})");

    final Object value;
    final Map<String, Node> children;
    final Object priority;

    private Node(Object value, Map<String, Node> children, Object priority) {
        this.value = value;
        this.children = children;
        this.priority = priority;
    }

    /**
     * The node for a value as setValue takes it: a Map is a subtree, its ".value" and ".priority"
     * keys read as an export writes them.
     */
    static Node fromValue(Object value) {
        if (value == null) {
            return null;
        }
        if (!(value instanceof Map)) {
            return new Node(leaf(value), Collections.<String, Node>emptyMap(), null);
        }
        Map<?, ?> map = (Map<?, ?>) value;
        Object priority = leaf(map.get(".priority"));
        if (map.get(".value") != null) {
            return new Node(leaf(map.get(".value")), Collections.<String, Node>emptyMap(), priority);
        }
        Map<String, Node> children = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            String key = String.valueOf(entry.getKey());
            Node child = key.startsWith(".") ? null : fromValue(entry.getValue());
            if (child != null) {
                children.put(key, child);
            }
        }
        return children.isEmpty() ? null : new Node(null, children, priority);
    }

    /** Strings and Booleans as they are, whole numbers as Long, other numbers as Double. */
    private static Object leaf(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long
                || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // Lists and model objects are refused here, while the real setValue stores a List under
        // keys 0, 1, ... and a model through its getters and public fields.
        throw new DatabaseException("Unsupported value type: " + value.getClass().getName());
    }

    Node withPriority(Object newPriority) {
        return new Node(value, children, leaf(newPriority));
    }

    static Node get(Node node, List<String> path) {
        for (String key : path) {
            node = node == null ? null : node.children.get(key);
        }
        return node;
    }

    /** node with value at path (null removes); nodes on the way are made, and emptied ones go. */
    static Node put(Node node, List<String> path, int index, Node value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Node> children = new HashMap<>(node == null ? Collections.<String, Node>emptyMap() : node.children);
        Node child = put(children.get(path.get(index)), path, index + 1, value);
        if (child == null) {
            children.remove(path.get(index));
        } else {
            children.put(path.get(index), child);
        }
        return children.isEmpty() ? null : new Node(null, children, node == null ? null : node.priority);
    }

    /** The keys of node's children in Firebase's default order. */
    static List<String> keys(final Node node) {
        List<String> keys = new ArrayList<>(node == null ? Collections.<String>emptySet() : node.children.keySet());
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int byPriority = comparePriorities(node.children.get(a).priority, node.children.get(b).priority);
                return byPriority != 0 ? byPriority : compareKeys(a, b);
            }
        });
        return keys;
    }

    /** No priority first, then numbers ascending, then strings as text. */
    private static int comparePriorities(Object a, Object b) {
        int rankA = a == null ? 0 : a instanceof Number ? 1 : 2;
        int rankB = b == null ? 0 : b instanceof Number ? 1 : 2;
        if (rankA != rankB || rankA == 0) {
            return rankA - rankB;
        }
        return rankA == 1 ? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
                : ((String) a).compareTo((String) b);
    }

    /** Keys that are 32-bit integers first, in number order, then the rest as text. */
    private static int compareKeys(String a, String b) {
        Integer intA = intKey(a), intB = intKey(b);
        if (intA != null && intB != null) {
            return intA.compareTo(intB);
        }
        return intA != null ? -1 : intB != null ? 1 : a.compareTo(b);
    }

    private static Integer intKey(String key) {
        if (!INT_KEY.matcher(key).matches() || key.equals("-0")) {
            return null;
        }
        long number = Long.parseLong(key);
        return number == (int) number ? (int) number : null;
    }

    /** The plain value: the leaf value, or a Map of the children's values in order. */
    Object toValue() {
        if (value != null) {
            return value;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : keys(this)) {
            map.put(key, children.get(key).toValue());
        }
        return map;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Node)) {
            return false;
        }
        Node node = (Node) other;
        return Objects.equals(value, node.value) && children.equals(node.children)
                && Objects.equals(priority, node.priority);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, children, priority);
    }
}
