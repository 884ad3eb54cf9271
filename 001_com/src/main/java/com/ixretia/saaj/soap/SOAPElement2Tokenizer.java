/*
 * Presents a SAAJ element tree through the pull Tokenizer interface. A stack of frames, each an
 * element with an iterator over its children, tracks nesting. Moving off a start token pushes that
 * element's frame, each child then yields content or a start token, and an exhausted iterator pops
 * the frame and yields the end token. Prefix lookups resolve against the element of the current
 * token and its parent chain. getDOMRepresentation and readToken turn the current position into a
 * DOM tree or a Token.
 */
package com.ixretia.saaj.soap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.soap.Name;

import org.garnetor.xml.DeclaredPrefixesStack;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Token view of a SAAJ element. The first current token is the start of the element itself, with
 * its attributes and namespace declarations; each next() then gives its children in document
 * order, the end of the element and finally the end of the document. Children that are not parsed
 * yet are read from the element's own tokenizer as the walk reaches them.
 */
public class SOAPElement2Tokenizer implements Tokenizer {
    /**
     * The element the walk started from. pushNewlyDeclaredPrefixes compares against it to decide
     * when to push prefixes inherited from ancestors.
     */
    private SOAPElementImpl root;
    /**
     * Open elements, each with the iterator over its children.
     */
    private List stack = new ArrayList();
    /**
     * One of START_TOKEN, CONTENT, END_TOKEN or END_DOCUMENT; next() dispatches on it.
     */
    private byte state;
    /**
     * Element of the current start or end token, parent of the current text.
     */
    private SOAPElementImpl current;
    /**
     * Character data of the current CONTENT token, and null in every other state.
     */
    private String text;

    /**
     * Creates the token view positioned on the start of the element.
     *
     * @param element the element
     */
    public SOAPElement2Tokenizer(SOAPElementImpl element) {
        root = element;
        current = element;
        state = START_TOKEN;
    }

    public byte next() throws TokenizerException, IOException {
        try {
            switch (state) {
                case START_TOKEN:
                    // The frame is pushed only when the caller moves past the start token, so an
                    // element's children are not iterated until the walk enters it.
                    stack.add(new Frame(current));
                    return advance();
                case CONTENT:
                case END_TOKEN:
                    // After the root's end token the stack is empty, so this call ends the
                    // document and clears current. Example: for <a>x<b/></a> the calls yield
                    // CONTENT "x", START b, END b, END a, then END_DOCUMENT.
                    if (stack.isEmpty()) {
                        current = null;
                        text = null;
                        return state = END_DOCUMENT;
                    }
                    return advance();
                case END_DOCUMENT:
                    // Further calls stay at END_DOCUMENT.
                    return state;
                default:
                    throw new TokenizerException("Unknown tokenizer state: " + state);
            }
        } catch (RuntimeException e) {
            // Runtime failures, for example from a child iterator that reads unparsed children, or
            // a ClassCastException from a child that is neither TextImpl nor SOAPElementImpl,
            // reach callers as TokenizerException.
            throw new TokenizerException("Unable to read the SOAP element", e);
        }
    }

    private byte advance() {
        Frame top = (Frame) stack.get(stack.size() - 1);
        if (top.children.hasNext()) {
            Object child = top.children.next();
            // For a text child, current stays on the enclosing element, so namespace lookups
            // during content use the parent's scope.
            if (child instanceof TextImpl) {
                current = top.element;
                text = ((TextImpl) child).text;
                return state = CONTENT;
            }
            current = (SOAPElementImpl) child;
            text = null;
            return state = START_TOKEN;
        }
        // With no children left, the frame is dropped and the end token reports that frame's
        // element.
        stack.remove(stack.size() - 1);
        current = top.element;
        text = null;
        return state = END_TOKEN;
    }

    public byte currentState() {
        return state;
    }

    public String getLocalName() throws TokenizerException {
        checkElementToken();
        return current.getElementName().getLocalName();
    }

    public String getNamespace() throws TokenizerException {
        checkElementToken();
        return current.getElementName().getURI();
    }

    public String getNamespaceForPrefix(String prefix) {
        if ("xml".equals(prefix))
            return "http://www.w3.org/XML/1998/namespace";
        // During content, current is the parent element, so the lookup uses that element's
        // declarations.
        SOAPElementImpl ctx = context();
        // ctx is null after END_DOCUMENT, because current is cleared there.
        return ctx == null ? null : ctx.getNamespaceURI(prefix);
    }

    /**
     * Builds the DOM tree of the current element and moves to its end token.
     */
    public Element getDOMRepresentation(Document factory) throws TokenizerException {
        checkElementToken();
        if (state != START_TOKEN)
            throw new TokenizerException("Not at the start of an element");
        try {
            // The top element receives every prefix visible from its ancestors, so the detached
            // DOM tree resolves all its prefixes. Nested elements need only their own
            // declarations.
            Element e = createElement(factory, current, true);
            List open = new ArrayList();
            open.add(e);
            // open mirrors the nesting of the DOM elements created so far. The loop stops when the
            // END_TOKEN of the starting element empties it, which leaves the tokenizer on that end
            // token.
            while (!open.isEmpty()) {
                byte s = next();
                Element top = (Element) open.get(open.size() - 1);
                if (s == START_TOKEN) {
                    Element child = createElement(factory, current, false);
                    top.appendChild(child);
                    open.add(child);
                } else if (s == CONTENT) {
                    top.appendChild(factory.createTextNode(text));
                } else if (s == END_TOKEN) {
                    open.remove(open.size() - 1);
                } else {
                    // Reaching END_DOCUMENT before the matching end token means the tree ended
                    // early.
                    throw new TokenizerException("Unexpected end of document");
                }
            }
            return e;
        } catch (IOException ex) {
            throw new TokenizerException(ex);
        }
    }

    private Element createElement(Document factory, SOAPElementImpl element, boolean allPrefixes) {
        Name name = element.getElementName();
        String uri = name.getURI();
        // DOM uses a null namespace for "no namespace", so an empty URI is mapped to null.
        Element e = factory.createElementNS((uri == null || uri.length() == 0) ? null : uri, name.getQualifiedName());
        Map prefixes = allPrefixes ? visiblePrefixes(element) : element.getPrefixMapForRead();
        for (Iterator i = prefixes.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            String p = (String) entry.getKey();
            // Declarations go into the reserved xmlns namespace, and prefix "" produces the plain
            // xmlns attribute.
            e.setAttributeNS("http://www.w3.org/2000/xmlns/", p.length() == 0 ? "xmlns" : "xmlns:" + p, (String) entry.getValue());
        }
        for (Iterator i = element.getAllAttributes(); i.hasNext();) {
            Name a = (Name) i.next();
            String au = a.getURI();
            e.setAttributeNS((au == null || au.length() == 0) ? null : au, a.getQualifiedName(), element.getAttributeValue(a));
        }
        return e;
    }

    public QName parseQName(String qname) {
        // Example: "tns:Order" gives prefix "tns" and local name "Order", while "Order" gives
        // prefix "" and uses the default namespace. A prefix bound nowhere yields URI "".
        int colon = qname.indexOf(':');
        String prefix = colon < 0 ? "" : qname.substring(0, colon);
        String local = colon < 0 ? qname : qname.substring(colon + 1);
        String uri = getNamespaceForPrefix(prefix);
        return new QName(uri == null ? "" : uri, local, prefix);
    }

    public String readContent() throws TokenizerException {
        if (state != CONTENT)
            throw new TokenizerException("Not at content");
        return text;
    }

    public void readToken(Token t) throws TokenizerException, IOException {
        // The token is cleared first so attributes from an earlier token are not carried over. For
        // CONTENT and END_DOCUMENT only the type is set.
        t.clear();
        t.type = state;
        if (state == START_TOKEN || state == END_TOKEN) {
            Name name = current.getElementName();
            t.localName = name.getLocalName();
            t.uri = name.getURI();
            t.prefix = name.getPrefix() == null ? "" : name.getPrefix();
            if (state == START_TOKEN) {
                for (Iterator i = current.getAllAttributes(); i.hasNext();) {
                    Name a = (Name) i.next();
                    t.addAttribute(a.getURI(), a.getLocalName(), a.getPrefix(), current.getAttributeValue(a));
                }
            }
        }
    }

    public boolean whitespaceContent() throws TokenizerException {
        if (state != CONTENT)
            throw new TokenizerException("Not at content");
        // Null text counts as whitespace.
        return text == null || text.trim().length() == 0;
    }

    public Map getCurrentPrefixMap() {
        SOAPElementImpl ctx = context();
        // A fresh map is built on each call, and it is empty after the end of the document.
        return ctx == null ? new HashMap() : visiblePrefixes(ctx);
    }

    /**
     * On a start token pushes the prefixes declared on the element; for the first element all
     * prefixes visible there are pushed, since its ancestors are not part of this token stream.
     */
    public int pushNewlyDeclaredPrefixes(DeclaredPrefixesStack container) {
        if (state != START_TOKEN)
            return 0;
        // Nested elements got their ancestors' prefixes from earlier pushes, so only their own
        // declarations are added for them.
        Map prefixes = (current == root) ? visiblePrefixes(current) : current.getPrefixMapForRead();
        // Room is ensured before entries are written at index used, and each entry records no
        // previous value.
        container.enlarge(prefixes.size());
        for (Iterator i = prefixes.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            container.prefixes[container.used] = (String) entry.getKey();
            container.prefixValues[container.used] = (String) entry.getValue();
            container.previousPrefixValues[container.used] = null;
            container.used++;
        }
        return prefixes.size();
    }

    private SOAPElementImpl context() {
        return current;
    }

    private static Map visiblePrefixes(SOAPElementImpl element) {
        // Nearer declarations override those of the ancestors.
        List chain = new ArrayList();
        // The chain runs from the element up through parents that are SOAPElementImpl. A parent of
        // any other type ends it.
        for (SOAPElementImpl e = element; e != null; e = (e.parent instanceof SOAPElementImpl) ? (SOAPElementImpl) e.parent : null)
            chain.add(e);
        Map all = new HashMap();
        // Example: if the outer element binds "p" to urn:a and the inner one binds "p" to urn:b,
        // the map for the inner element holds urn:b.
        for (int i = chain.size() - 1; i >= 0; i--)
            all.putAll(((SOAPElementImpl) chain.get(i)).getPrefixMapForRead());
        return all;
    }

    private void checkElementToken() throws TokenizerException {
        if (state != START_TOKEN && state != END_TOKEN)
            throw new TokenizerException("Not at an element token: " + typeNames[state]);
    }

    private static class Frame {
        SOAPElementImpl element;
        Iterator children;

        Frame(SOAPElementImpl element) {
            this.element = element;
            // The children iterator is taken when the frame is created, which happens when the
            // walk enters the element.
            children = element.getChildElements();
        }
    }
}
