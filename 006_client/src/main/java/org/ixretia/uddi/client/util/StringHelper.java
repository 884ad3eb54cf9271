package org.ixretia.uddi.client.util;

/**
 * String utilities for UDDI values.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /**
     * Collapses the whitespace of a value as XML Schema does for <code>whiteSpace="collapse"</code>:
     * tabs, carriage returns and line feeds become spaces, runs of spaces become one space, and
     * leading and trailing spaces are removed. For example "  a \t b " gives "a b", and a value of
     * only whitespace gives "".
     *
     * @param value the value, may be null
     * @return the collapsed value, or null for null
     */
    public static String whitespaceCollapse(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer(value.length());
        boolean space = false;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Only these four characters count as whitespace. Other characters, such as a
            // non-breaking space, are kept as content.
            if (c == ' ' || c == '\t' || c == '\r' || c == '\n') {
                space = true;
            } else {
                // The length check drops leading whitespace. A pending space is written only
                // before a following non-space character, which drops trailing whitespace.
                if (space && buffer.length() != 0) {
                    buffer.append(' ');
                }
                space = false;
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
