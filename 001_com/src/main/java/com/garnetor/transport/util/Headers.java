package com.garnetor.transport.util;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Header table; names are matched ignoring case.
 */
public class Headers {
    private Map values;

    /**
     * @param size expected number of headers
     */
    public Headers(int size) {
        // Twice the expected count keeps the table below the default load factor of 0.75, so that
        // many headers fit without rehashing; 10 gives capacity 20, rounded up to 32.
        values = new HashMap(size * 2);
    }

    /**
     * Returns the value, or null.
     */
    public String get(String name) {
        // Names are stored lower-cased by set, so the lookup lower-cases too.
        return (String) values.get(name.toLowerCase());
    }

    public void set(String name, String value) {
        values.put(name.toLowerCase(), value);
    }

    /**
     * Returns the value as a number, or -1 when absent.
     */
    public int getInt(String name) throws IOException {
        String v = get(name);
        if (v == null)
            return -1;
        try {
            // Surrounding whitespace is ignored; an empty or non-numeric value is an IOException,
            // not -1.
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new IOException("Header " + name + " is not a number: " + v);
        }
    }

    /**
     * Returns the value as an RFC 1123 date in milliseconds, or -1 when absent.
     */
    public long getDate(String name) throws IOException {
        String v = get(name);
        if (v == null)
            return -1;
        try {
            return format().parse(v.trim()).getTime();
        } catch (ParseException e) {
            throw new IOException("Header " + name + " is not a date: " + v);
        }
    }

    /**
     * Returns the lower-case header names.
     */
    public Set getNames() {
        // This is the table's live key view, so later set and clear calls show through it.
        return values.keySet();
    }

    public void clear() {
        values.clear();
    }

    /**
     * Formats a time as an RFC 1123 date, for example "Sun, 06 Nov 1994 08:49:37 GMT".
     */
    public static String createDate(long time) {
        return format().format(new Date(time));
    }

    private static SimpleDateFormat format() {
        // A new format per call because SimpleDateFormat is not thread-safe; Locale.US keeps day
        // and month names English whatever the default locale.
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        // The literal 'GMT' in the pattern only holds because the zone is GMT as well.
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f;
    }
}
