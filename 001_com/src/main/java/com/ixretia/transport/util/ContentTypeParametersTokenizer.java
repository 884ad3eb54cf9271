package com.ixretia.transport.util;

/**
 * Reads and replaces the parameters of a content type such as
 * <code>application/soap+xml; charset=UTF-8; action="urn:a"</code>.
 */
public class ContentTypeParametersTokenizer {
    private String contentType;

    /**
     * @param contentType the content type with its parameters
     */
    public ContentTypeParametersTokenizer(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Returns the value of the parameter without quotes, or null when it is absent. Parameter
     * names are matched ignoring case.
     */
    public String getValueFor(String name) {
        int[] pos = find(name);
        if (pos == null)
            return null;
        // Spaces are trimmed before the quotes are removed, so ' "x" ' gives x.
        return unquote(contentType.substring(pos[1], pos[2]).trim());
    }

    /**
     * Returns the content type with the parameter set to the quoted value, appended when absent.
     * The tokenizer then reads the new content type.
     */
    public String setValueFor(String name, String value) {
        int[] pos = find(name);
        // The value is always quoted: setting charset to UTF-8 writes charset="UTF-8".
        String quoted = "\"" + value + "\"";
        // A ';' is added only when the type does not already end with one: "text/xml" becomes
        // text/xml;a="b".
        if (pos == null)
            contentType = contentType + (contentType.trim().endsWith(";") ? " " : ";") + name + "=" + quoted;
        else
            contentType = contentType.substring(0, pos[1]) + quoted + contentType.substring(pos[2]);
        return contentType;
    }

    /**
     * Returns the start of the parameter name and the bounds of its value, or null.
     */
    private int[] find(String name) {
        // Only text after the first ';' is searched, so the media type is never taken as a
        // parameter.
        int i = contentType.indexOf(';');
        while (i >= 0 && i < contentType.length()) {
            int start = i + 1;
            int eq = contentType.indexOf('=', start);
            // A segment without '=' ends the search.
            if (eq < 0)
                return null;
            // Quotes are honoured, so a ';' inside "a;b" does not end the value.
            int valueEnd = valueEnd(eq + 1);
            String paramName = contentType.substring(start, eq).trim();
            if (paramName.equalsIgnoreCase(name))
                return new int[] {start, eq + 1, valueEnd};
            // The search stops once a value reaches the end of the string.
            i = valueEnd < contentType.length() ? contentType.indexOf(';', valueEnd) : -1;
        }
        return null;
    }

    private int valueEnd(int from) {
        boolean quoted = false;
        for (int j = from; j < contentType.length(); j++) {
            char c = contentType.charAt(j);
            if (c == '"')
                quoted = !quoted;
            else if (c == ';' && !quoted)
                return j;
        }
        return contentType.length();
    }

    private static String unquote(String s) {
        // A value is unwrapped only when it both starts and ends with a quote; a lone '"' is kept.
        if (s.length() >= 2 && s.charAt(0) == '"' && s.charAt(s.length() - 1) == '"')
            return s.substring(1, s.length() - 1);
        return s;
    }
}
