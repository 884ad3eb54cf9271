/*
 * Replays one start element token that a caller has already read from another tokenizer, so that
 * code expecting to begin at that element can parse from it. The constructor copies the token, its
 * declared prefixes and the prefix map. While the pushedBack flag is true, every query answers
 * from those copies. The first next() clears the flag and returns the wrapped tokenizer's current
 * state without advancing, because that tokenizer already sits on the token after the replayed
 * one. From then on every call is delegated, and DOM and content reads are refused until then.
 */
package com.garnetor.soap;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.DeclaredPrefixesStack;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Tokenizer that first reports a start token already read from the input, with its namespace
 * declarations and prefix map, and then continues with the input from its current token.
 */
public class PushbackTokenizer implements Tokenizer {
    private Tokenizer input;
    private Token token = new Token();
    private DeclaredPrefixesStack declared = new DeclaredPrefixesStack();
    private Map prefixMap;
    /**
     * True until the first next(); it decides whether each call answers from the copies or from
     * input.
     */
    private boolean pushedBack = true;

    /**
     * @param input the tokenizer positioned after the pushed back token
     * @param token the start token to report first; it is copied
     * @param dps prefixes declared on that token; they are copied
     * @param prefixMap prefixes in force at that token
     */
    public PushbackTokenizer(Tokenizer input, Token token, DeclaredPrefixesStack dps, Map prefixMap) {
        this.input = input;
        // Fields and attributes are copied one by one, so changes the caller makes to its Token
        // afterwards don't reach the replay.
        this.token.type = token.type;
        this.token.localName = token.localName;
        this.token.uri = token.uri;
        this.token.prefix = token.prefix;
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute a = token.getAttribute(i);
            this.token.addAttribute(a.uri, a.localName, a.prefix, a.value);
        }
        // Only the used entries of the three parallel arrays are copied; a null or empty stack
        // leaves declared empty.
        if (dps != null && dps.used > 0) {
            declared.enlarge(dps.used);
            System.arraycopy(dps.prefixes, 0, declared.prefixes, 0, dps.used);
            System.arraycopy(dps.prefixValues, 0, declared.prefixValues, 0, dps.used);
            System.arraycopy(dps.previousPrefixValues, 0, declared.previousPrefixValues, 0, dps.used);
            declared.used = dps.used;
        }
        // A null map becomes an empty one, so lookups while pushed back give null rather than
        // failing.
        this.prefixMap = prefixMap == null ? new HashMap() : new HashMap(prefixMap);
    }

    public byte next() throws TokenizerException, IOException {
        if (pushedBack) {
            pushedBack = false;
            return input.currentState();
        }
        return input.next();
    }

    public byte currentState() {
        return pushedBack ? token.type : input.currentState();
    }

    public String getLocalName() throws TokenizerException {
        return pushedBack ? token.localName : input.getLocalName();
    }

    public String getNamespace() throws TokenizerException {
        return pushedBack ? token.uri : input.getNamespace();
    }

    public String getNamespaceForPrefix(String prefix) {
        if (pushedBack)
            return (String) prefixMap.get(prefix);
        return input.getNamespaceForPrefix(prefix);
    }

    public Element getDOMRepresentation(Document factory) throws TokenizerException {
        if (pushedBack)
            throw new TokenizerException("The pushed back element can't be read as DOM");
        return input.getDOMRepresentation(factory);
    }

    public QName parseQName(String qname) {
        if (!pushedBack)
            return input.parseQName(qname);
        // With no colon the prefix is "", the default namespace. For example, "s:Body" with s
        // mapped to U gives QName(U, "Body", "s"), and an unmapped prefix gives namespace "".
        int colon = qname.indexOf(':');
        String prefix = colon < 0 ? "" : qname.substring(0, colon);
        String uri = (String) prefixMap.get(prefix);
        return new QName(uri == null ? "" : uri, colon < 0 ? qname : qname.substring(colon + 1), prefix);
    }

    public String readContent() throws TokenizerException {
        if (pushedBack)
            throw new TokenizerException("Not at content");
        return input.readContent();
    }

    public void readToken(Token t) throws TokenizerException, IOException {
        if (!pushedBack) {
            input.readToken(t);
            return;
        }
        // Cleared first so attributes left in t from an earlier token don't mix with the replayed
        // ones.
        t.clear();
        t.type = token.type;
        t.localName = token.localName;
        t.uri = token.uri;
        t.prefix = token.prefix;
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute a = token.getAttribute(i);
            t.addAttribute(a.uri, a.localName, a.prefix, a.value);
        }
    }

    public boolean whitespaceContent() throws TokenizerException {
        // The replayed token is a start tag, not character content.
        if (pushedBack)
            return false;
        return input.whitespaceContent();
    }

    public Map getCurrentPrefixMap() {
        // A copy is returned so callers can't change the map the replay answers from.
        return pushedBack ? new HashMap(prefixMap) : input.getCurrentPrefixMap();
    }

    public int pushNewlyDeclaredPrefixes(DeclaredPrefixesStack container) {
        if (!pushedBack)
            return input.pushNewlyDeclaredPrefixes(container);
        // Entries are appended after container.used, keeping the caller's earlier ones; the
        // returned count is the number appended.
        container.enlarge(declared.used);
        for (int i = 0; i < declared.used; i++) {
            container.prefixes[container.used] = declared.prefixes[i];
            container.prefixValues[container.used] = declared.prefixValues[i];
            container.previousPrefixValues[container.used] = declared.previousPrefixValues[i];
            container.used++;
        }
        return declared.used;
    }
}
