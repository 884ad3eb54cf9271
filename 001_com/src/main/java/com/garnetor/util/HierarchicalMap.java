package com.garnetor.util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Map of own entries over a read-through parent map: a key that is not an own entry is looked up
 * in the parent. Own entries can be marked invalid at once and dropped later, unless they were
 * set again in the meantime.
 */
public class HierarchicalMap extends java.util.HashMap {
    private Map parent;
    private Set invalid = new HashSet();

    /**
     * @param initialCapacity initial capacity of the own entries
     * @param loadFactor load factor of the own entries
     * @param parent the read-through map, may be null
     */
    public HierarchicalMap(int initialCapacity, float loadFactor, Map parent) {
        super(initialCapacity, loadFactor);
        this.parent = parent;
    }

    /**
     * @param own the initial own entries
     * @param parent the read-through map, may be null
     */
    public HierarchicalMap(Map own, Map parent) {
        super(own);
        this.parent = parent;
    }

    public Object get(Object key) {
        // containsKey rather than a null check, so an own entry with a null value hides the
        // parent's value.
        if (super.containsKey(key))
            return super.get(key);
        return parent == null ? null : parent.get(key);
    }

    public boolean containsKey(Object key) {
        return super.containsKey(key) || (parent != null && parent.containsKey(key));
    }

    public Object put(Object key, Object value) {
        // Setting a key again clears its invalid mark, so removeInvalidOwnData keeps it.
        invalid.remove(key);
        return super.put(key, value);
    }

    public void putAll(Map m) {
        // Goes through put so every copied key also loses its invalid mark.
        for (Iterator i = m.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            put(e.getKey(), e.getValue());
        }
    }

    /**
     * Returns the own entries (this map without its parent).
     */
    public Map getOwnMap() {
        // Reads see only own entries; put goes through this map and clears the invalid mark.
        return new java.util.AbstractMap() {
            public Set entrySet() {
                return HierarchicalMap.super.entrySet();
            }

            public Object get(Object key) {
                return HierarchicalMap.super.get(key);
            }

            public boolean containsKey(Object key) {
                return HierarchicalMap.super.containsKey(key);
            }

            public Object put(Object key, Object value) {
                return HierarchicalMap.this.put(key, value);
            }
        };
    }

    /**
     * Returns the parent map.
     */
    public Map getDelegateMap() {
        return parent;
    }

    /**
     * Marks every own entry invalid.
     */
    public void setOwnDataAsInvalid() {
        // keySet is inherited and holds the own keys only; the parent is not touched.
        invalid.addAll(keySet());
    }

    /**
     * Removes the own entries that are still marked invalid.
     */
    public void removeInvalidOwnData() {
        // Only own entries are removed; the parent is untouched, so get can still find a removed
        // key there.
        for (Iterator i = invalid.iterator(); i.hasNext();)
            super.remove(i.next());
        invalid.clear();
    }

    /**
     * Returns a copy sharing the parent map.
     */
    public Object clone() {
        HierarchicalMap copy = (HierarchicalMap) super.clone();
        // super.clone copies the field reference; a new set keeps the copy's marks independent of
        // this map.
        copy.invalid = new HashSet(invalid);
        return copy;
    }
}
