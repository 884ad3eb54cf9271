package com.ixretia.uddi.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * Stands in for the registry server's database: the in-memory tables and lists the stand-in API
 * implementations share, so that what one API saves another one reads (what the v3 publication
 * API saves, the v3 inquiry API finds). Nothing is kept beyond the life of the process.
 */
public class Store {

    private static final Map tables = new HashMap();

    /**
     * Returns the table of the given name (key to entity, in the order saved), created empty on
     * first use.
     * @param name the table name, for example "v3.business"
     * @return the table
     */
    public static synchronized Map table(String name) {
        Map table = (Map) tables.get(name);
        if (table == null) {
            table = Collections.synchronizedMap(new LinkedHashMap());
            tables.put(name, table);
        }
        return table;
    }

    /**
     * Returns the list of the given name, created empty on first use.
     * @param name the list name, for example "v3.assertions"
     * @return the list
     */
    public static synchronized List list(String name) {
        List list = (List) tables.get(name);
        if (list == null) {
            list = Collections.synchronizedList(new ArrayList());
            tables.put(name, list);
        }
        return list;
    }

    /**
     * Tells whether a key is missing, that is null or empty; a missing key gets a generated one.
     * @param key the key
     * @return true for null or ""
     */
    public static boolean isMissing(String key) {
        return key == null || key.length() == 0;
    }

    /**
     * Returns a new unique key.
     * @param prefix put before the generated part, for example "uddi:standin:" for v3 keys or ""
     *               for the plain UUID keys of v1 and v2
     * @return the key
     */
    public static String newKey(String prefix) {
        return prefix + UUID.randomUUID();
    }

    /**
     * Tells whether a name matches a name pattern of a find call. The match ignores case; '%'
     * stands for any run of characters, and a pattern matches the names it starts (the leading
     * name match of UDDI). A null or empty pattern matches every name.
     * @param pattern the pattern
     * @param name the name
     * @return true when the name matches
     */
    public static boolean matches(String pattern, String name) {
        if (pattern == null || pattern.length() == 0) {
            return true;
        }
        if (name == null) {
            return false;
        }
        String[] parts = pattern.toLowerCase().split("%", -1);
        String value = name.toLowerCase();
        if (!value.startsWith(parts[0])) {
            return false;
        }
        int at = parts[0].length();
        for (int i = 1; i < parts.length; i++) {
            int found = value.indexOf(parts[i], at);
            if (found < 0) {
                return false;
            }
            at = found + parts[i].length();
        }
        return true;
    }

    /**
     * Iterates over a list of a structure, which is null when the structure holds no item.
     * @param list the list, or null
     * @return an iterator over its items
     */
    public static Iterator each(UDDIList list) {
        return list == null ? Collections.EMPTY_LIST.iterator() : list.iterator();
    }
}
