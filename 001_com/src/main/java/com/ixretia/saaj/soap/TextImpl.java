/*
 * Keeps a text node's character data in one string field that every DOM Text and CharacterData
 * method here reads or replaces. A null field counts as empty for length, the whitespace test,
 * append and insert, while the offset-based reads and edits call substring on the field directly.
 * Each edit builds a new string and assigns it. recycleNode clears the field so a reused node
 * starts without data.
 */
package com.ixretia.saaj.soap;

import javax.xml.soap.Text;

import org.w3c.dom.DOMException;

/**
 * Text child of an element.
 */
public class TextImpl extends NodeImpl implements Text {
    /**
     * The character data.
     */
    String text;

    public TextImpl() {
    }

    /**
     * Comments are not kept in the tree, so this is always false.
     */
    public boolean isComment() {
        return false;
    }

    public String getValue() {
        return text;
    }

    public void recycleNode() {
        text = null;
        super.recycleNode();
    }

    // ---------------------------------------------------------------- DOM Text

    public org.w3c.dom.Text splitText(int offset) throws DOMException {
        throw notSupported();
    }

    public boolean isElementContentWhitespace() {
        // trim drops every character up to U+0020, so null text or text such as " \n\t" counts as
        // whitespace.
        return text == null || text.trim().length() == 0;
    }

    public String getWholeText() {
        return text;
    }

    public org.w3c.dom.Text replaceWholeText(String content) throws DOMException {
        text = content;
        return this;
    }

    // ---------------------------------------------------------------- DOM CharacterData

    public String getData() throws DOMException {
        return text;
    }

    public void setData(String data) throws DOMException {
        text = data;
    }

    public int getLength() {
        return text == null ? 0 : text.length();
    }

    public String substringData(int offset, int count) throws DOMException {
        // A count running past the end is cut to the length: on "hello world" (length 11),
        // substringData(3, 10) gives end = min(13, 11) = 11 and returns "lo world".
        int end = Math.min(offset + count, getLength());
        return text.substring(offset, end);
    }

    public void appendData(String arg) throws DOMException {
        text = (text == null ? "" : text) + arg;
    }

    public void insertData(int offset, String arg) throws DOMException {
        String t = text == null ? "" : text;
        // Example: on "ab", insertData(1, "X") gives "aXb"; with null text, only offset 0 is in
        // range.
        text = t.substring(0, offset) + arg + t.substring(offset);
    }

    public void deleteData(int offset, int count) throws DOMException {
        int end = Math.min(offset + count, getLength());
        text = text.substring(0, offset) + text.substring(end);
    }

    public void replaceData(int offset, int count, String arg) throws DOMException {
        int end = Math.min(offset + count, getLength());
        text = text.substring(0, offset) + arg + text.substring(end);
    }
}
