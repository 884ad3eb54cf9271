/*
 * Records everything a Filler writes, in one pass, the first time any tokenizer method is called,
 * and then replays the tokens by index. A private Recorder takes the writer calls and keeps a
 * stack of open start tags. It picks prefixes for an element only when that element's start tag is
 * closed, and it closes every element still open when the filler returns. Each recorded Event
 * keeps the prefix scope in force at it, so prefix look-ups during replay need no stack of their
 * own. Replay starts on the synthetic root start token, and the end of the list reads as
 * END_DOCUMENT.
 */
package org.ixretia.wasp.soap.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.xml.DeclaredPrefixesStack;
import org.garnetor.xml.Token;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Tokenizer whose content is written by a filler the first time the tokenizer is used. The tokens
 * the filler writes are recorded inside one synthetic root element and then replayed. Before the
 * first next() the tokenizer is on the start of that root element, so a wrapper can skip it.
 */
public class LazyFillingTokenizer implements Tokenizer {
    /**
     * getNamespaceForPrefix answers the reserved xml prefix with this URI without consulting any
     * scope, and closePending leaves attributes in this namespace with their fixed xml prefix.
     */
    private static final String XML_NS = "http://www.w3.org/XML/1998/namespace";

    /**
     * Writes the content of a lazily filled tokenizer.
     */
    public interface Filler {
        /**
         * Writes the content into the writer.
         *
         * @param writer the recording writer
         */
        void fillTokenWriter(TokenWriter writer) throws IOException, TokenizerException;
    }

    /**
     * Called only once, from fill; a later call returns early because events is no longer null.
     */
    private Filler filler;
    /**
     * Stays null until fill has run, so null here means the filler has not been called yet.
     */
    private List events;
    /**
     * Index of the current event; when it equals events.size() the tokenizer reads as
     * END_DOCUMENT.
     */
    private int position;

    /**
     * Creates the tokenizer; the filler runs on first use.
     *
     * @param filler writer of the content
     */
    public LazyFillingTokenizer(Filler filler) {
        this.filler = filler;
    }

    private void fill() {
        if (events != null)
            return;
        Recorder recorder = new Recorder();
        // The synthetic root goes in before the filler runs, so writeContent always finds a
        // previous event and leave can refuse to pop the root.
        recorder.enterRoot();
        try {
            // Checked filler failures are wrapped unchecked because callers such as currentState
            // and getNamespaceForPrefix declare no exceptions.
            filler.fillTokenWriter(recorder);
        } catch (IOException e) {
            throw new RuntimeWrappedException("Unable to fill the tokenizer", e);
        } catch (TokenizerException e) {
            throw new RuntimeWrappedException("Unable to fill the tokenizer", e);
        }
        // Closes a start tag still pending and adds END events for every element left open, the
        // root last.
        recorder.finish();
        events = recorder.events;
        position = 0;
    }

    private Event event() {
        fill();
        return position < events.size() ? (Event) events.get(position) : null;
    }

    public byte next() throws TokenizerException, IOException {
        fill();
        // position stops at events.size(), so calling next past the end keeps returning
        // END_DOCUMENT instead of overrunning the list.
        if (position < events.size())
            position++;
        return currentState();
    }

    public byte currentState() {
        Event e = event();
        return e == null ? END_DOCUMENT : e.type;
    }

    public String getLocalName() throws TokenizerException {
        return element().localName;
    }

    public String getNamespace() throws TokenizerException {
        return element().uri;
    }

    private Event element() throws TokenizerException {
        Event e = event();
        if (e == null || (e.type != START_TOKEN && e.type != END_TOKEN))
            throw new TokenizerException("Not at an element token");
        return e;
    }

    public String getNamespaceForPrefix(String prefix) {
        if ("xml".equals(prefix))
            return XML_NS;
        Event e = event();
        // A null prefix asks for the default namespace, stored under the key "". After the last
        // event there is no scope, so the answer is null.
        return e == null ? null : (String) e.scope.get(prefix == null ? "" : prefix);
    }

    public QName parseQName(String qname) {
        int colon = qname.indexOf(':');
        String prefix = colon < 0 ? "" : qname.substring(0, colon);
        String uri = getNamespaceForPrefix(prefix);
        // An unbound prefix gives an empty namespace URI. For example "x" read on the root start
        // resolves through the root scope {"":""} to QName("", "x", "").
        return new QName(uri == null ? "" : uri, colon < 0 ? qname : qname.substring(colon + 1), prefix);
    }

    public String readContent() throws TokenizerException {
        Event e = event();
        if (e == null || e.type != CONTENT)
            throw new TokenizerException("Not at content");
        return e.text;
    }

    public void readToken(Token t) throws TokenizerException, IOException {
        Event e = event();
        t.clear();
        t.type = e == null ? END_DOCUMENT : e.type;
        if (e != null && (e.type == START_TOKEN || e.type == END_TOKEN)) {
            t.localName = e.localName;
            t.uri = e.uri;
            t.prefix = e.prefix;
            if (e.type == START_TOKEN) {
                for (int i = 0; i < e.attributes.size(); i++) {
                    String[] a = (String[]) e.attributes.get(i);
                    // The four recorded fields are passed in order: namespace URI, local name,
                    // prefix and value. The prefix was assigned when the start tag was closed.
                    t.addAttribute(a[0], a[1], a[2], a[3]);
                }
            }
        }
    }

    public boolean whitespaceContent() throws TokenizerException {
        return readContent().trim().length() == 0;
    }

    public Map getCurrentPrefixMap() {
        Event e = event();
        // Returns a copy, so a caller changing the map cannot alter the scope kept on the recorded
        // event.
        return e == null ? new HashMap() : new HashMap(e.scope);
    }

    public int pushNewlyDeclaredPrefixes(DeclaredPrefixesStack container) {
        Event e = event();
        if (e == null || e.type != START_TOKEN)
            return 0;
        // Only the prefixes this start tag itself declares are pushed. previousPrefixValues is
        // left null for each one.
        container.enlarge(e.declarations.size());
        for (Iterator i = e.declarations.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            container.prefixes[container.used] = (String) entry.getKey();
            container.prefixValues[container.used] = (String) entry.getValue();
            container.previousPrefixValues[container.used] = null;
            container.used++;
        }
        return e.declarations.size();
    }

    /**
     * Builds the DOM tree of the current element and moves to its end token.
     */
    public Element getDOMRepresentation(Document factory) throws TokenizerException {
        Event e = event();
        if (e == null || e.type != START_TOKEN)
            throw new TokenizerException("Not at the start of an element");
        // Stack of the DOM elements being built. When it empties again, the end token matching the
        // start element has been read.
        List open = new ArrayList();
        Element root = null;
        do {
            e = event();
            if (e == null)
                throw new TokenizerException("Unexpected end of document");
            if (e.type == START_TOKEN) {
                // An empty recorded URI becomes a null DOM namespace, and the qualified name
                // carries the prefix chosen at recording time.
                Element el = factory.createElementNS(e.uri.length() == 0 ? null : e.uri, e.prefix.length() == 0 ? e.localName : e.prefix + ":" + e.localName);
                for (Iterator i = e.declarations.entrySet().iterator(); i.hasNext();) {
                    Map.Entry d = (Map.Entry) i.next();
                    String p = (String) d.getKey();
                    // Prefix declarations are written as xmlns attributes so the DOM subtree
                    // carries its own bindings; the key "" becomes a plain xmlns.
                    el.setAttributeNS("http://www.w3.org/2000/xmlns/", p.length() == 0 ? "xmlns" : "xmlns:" + p, (String) d.getValue());
                }
                for (int i = 0; i < e.attributes.size(); i++) {
                    String[] a = (String[]) e.attributes.get(i);
                    el.setAttributeNS(a[0].length() == 0 ? null : a[0], a[2].length() == 0 ? a[1] : a[2] + ":" + a[1], a[3]);
                }
                if (root == null)
                    root = el;
                else
                    ((Element) open.get(open.size() - 1)).appendChild(el);
                open.add(el);
            } else if (e.type == CONTENT) {
                ((Element) open.get(open.size() - 1)).appendChild(factory.createTextNode(e.text));
            } else if (e.type == END_TOKEN) {
                open.remove(open.size() - 1);
            }
            // position is advanced for every token except the last END_TOKEN, so the tokenizer is
            // left on the element's end token as promised.
            if (!open.isEmpty())
                position++;
        } while (!open.isEmpty());
        return root;
    }

    /**
     * One recorded token; the scope holds the prefixes in force at it.
     */
    private static class Event {
        byte type;
        String localName;
        String uri;
        String prefix;
        String text;
        /**
         * Each entry is a String[4] of namespace URI, local name, prefix and value. The prefix
         * stays "" until closePending fills it in.
         */
        List attributes = new ArrayList();
        /**
         * Prefixes declared on this start tag, in declaration order.
         */
        Map declarations = new LinkedHashMap();
        /**
         * Prefixes in force at this token, including its own declarations. For content and end
         * events this map is shared with the enclosing start event.
         */
        Map scope;
        /**
         * Bindings set through the writer while the start tag was still pending. closePending
         * applies them before it chooses any prefix.
         */
        Map explicit = new LinkedHashMap();
    }

    /**
     * TokenWriter that records the written tokens. A start tag stays open until the next token,
     * so prefix settings and attributes written right after enter() still belong to it; its
     * prefixes are chosen when it is closed.
     */
    private static class Recorder implements TokenWriter {
        List events = new ArrayList();
        /**
         * Stack of the recorded start events not yet ended; the synthetic root is at the bottom.
         */
        private List open = new ArrayList();
        private Event pending;
        /**
         * Counter behind the generated ns0, ns1, … prefixes. It runs across the whole recording
         * and is not reset per element.
         */
        private int generated;

        void enterRoot() {
            Event root = new Event();
            root.type = START_TOKEN;
            root.localName = "root";
            root.uri = "";
            root.prefix = "";
            root.scope = new HashMap();
            root.scope.put("", "");
            events.add(root);
            open.add(root);
        }

        void finish() {
            closePending();
            while (!open.isEmpty())
                leaveElement();
        }

        private Map currentScope() {
            return ((Event) open.get(open.size() - 1)).scope;
        }

        private void closePending() {
            if (pending == null)
                return;
            Event e = pending;
            pending = null;
            // The parent scope is copied so that this element's declarations do not leak to its
            // siblings.
            Map scope = new HashMap(currentScope());
            for (Iterator i = e.explicit.entrySet().iterator(); i.hasNext();) {
                Map.Entry d = (Map.Entry) i.next();
                declare(e, scope, (String) d.getKey(), (String) d.getValue());
            }
            if (e.uri.length() == 0) {
                e.prefix = "";
                String def = (String) scope.get("");
                // An element without a namespace must not sit under a non-empty default namespace,
                // so the default is undeclared by binding "" to "".
                if (def != null && def.length() > 0)
                    declare(e, scope, "", "");
            } else if (e.uri.equals(scope.get(""))) {
                e.prefix = "";
            } else {
                String p = findPrefix(scope, e.uri);
                if (p == null) {
                    String def = (String) scope.get("");
                    // The default namespace is reused only when it is empty or unset. For example,
                    // under the root {"":""} an element in urn:a gets prefix "" and xmlns="urn:a",
                    // and a later child in urn:b under it gets ns0.
                    p = (def == null || def.length() == 0) ? "" : newPrefix(scope);
                    declare(e, scope, p, e.uri);
                }
                e.prefix = p;
            }
            for (int i = 0; i < e.attributes.size(); i++) {
                String[] a = (String[]) e.attributes.get(i);
                // Unprefixed attributes have no namespace, and xml attributes already carry their
                // prefix, so neither needs a binding.
                if (a[0].length() == 0 || XML_NS.equals(a[0]))
                    continue;
                // findPrefix skips the empty key, which keeps namespaced attributes from landing
                // on the default namespace, since the default does not apply to attributes.
                String p = findPrefix(scope, a[0]);
                if (p == null) {
                    p = newPrefix(scope);
                    declare(e, scope, p, a[0]);
                }
                a[2] = p;
            }
            e.scope = scope;
            events.add(e);
            open.add(e);
        }

        private static void declare(Event e, Map scope, String prefix, String uri) {
            e.declarations.put(prefix, uri);
            scope.put(prefix, uri);
        }

        private static String findPrefix(Map scope, String uri) {
            for (Iterator i = scope.entrySet().iterator(); i.hasNext();) {
                Map.Entry d = (Map.Entry) i.next();
                // Returns whichever matching non-empty prefix the HashMap iterates first. The
                // default namespace is never returned.
                if (uri.equals(d.getValue()) && ((String) d.getKey()).length() > 0)
                    return (String) d.getKey();
            }
            return null;
        }

        private String newPrefix(Map scope) {
            String p;
            do {
                // Skips numbers whose prefix is already bound. For example, with generated at 0
                // and ns0 in scope, ns1 is returned.
                p = "ns" + (generated++);
            } while (scope.containsKey(p));
            return p;
        }

        private void leaveElement() {
            Event start = (Event) open.remove(open.size() - 1);
            Event end = new Event();
            end.type = END_TOKEN;
            end.localName = start.localName;
            end.uri = start.uri;
            end.prefix = start.prefix;
            // The end token shares the start's scope, so prefix look-ups on it resolve as they did
            // on the start.
            end.scope = start.scope;
            events.add(end);
        }

        /**
         * Does nothing because the tokens are held in memory.
         */
        public void flush() throws IOException {
        }

        public void enter(String namespace, String name) throws IOException, IllegalStateException {
            // Closing the previous start tag first pushes it onto open, so the new element is
            // recorded as its child.
            closePending();
            pending = new Event();
            pending.type = START_TOKEN;
            pending.localName = name;
            pending.uri = namespace == null ? "" : namespace;
        }

        public void writeAttribute(String namespace, String name, String value) throws IOException, IllegalStateException {
            if (pending == null)
                throw new IllegalStateException("Attribute outside of a start tag: " + name);
            // The prefix slot stays empty here and is chosen in closePending once every binding of
            // the tag is known.
            pending.attributes.add(new String[] {namespace == null ? "" : namespace, name, "", value});
        }

        public void writeXmlAttribute(String name, String value) throws IOException, IllegalStateException {
            if (pending == null)
                throw new IllegalStateException("Attribute outside of a start tag: " + name);
            pending.attributes.add(new String[] {XML_NS, name, "xml", value});
        }

        public void writeContent(String value) throws IOException, IllegalStateException {
            closePending();
            if (value == null || value.length() == 0)
                return;
            Event last = (Event) events.get(events.size() - 1);
            if (last.type == CONTENT) {
                // Adjacent writes merge into one CONTENT event, so "a" then "b" replays as "ab".
                last.text = last.text + value;
                return;
            }
            Event e = new Event();
            e.type = CONTENT;
            e.text = value;
            e.scope = currentScope();
            events.add(e);
        }

        public void leave() throws IOException, IllegalStateException {
            closePending();
            // A size of 1 means only the synthetic root is open, and only finish may close it.
            if (open.size() <= 1)
                throw new IllegalStateException("No element to leave");
            leaveElement();
        }

        public String getPrefixForNamespace(String namespace) throws IOException, IllegalStateException {
            if (namespace == null || namespace.length() == 0)
                return "";
            if (pending != null) {
                for (Iterator i = pending.explicit.entrySet().iterator(); i.hasNext();) {
                    Map.Entry d = (Map.Entry) i.next();
                    if (namespace.equals(d.getValue()))
                        return (String) d.getKey();
                }
            }
            Map scope = currentScope();
            String p = findPrefix(scope, namespace);
            // A prefix found in the parent scope is refused when the pending tag rebinds that same
            // prefix through explicit, since it would no longer mean this namespace.
            if (p != null && (pending == null || !pending.explicit.containsKey(p)))
                return p;
            p = newPrefix(scope);
            if (pending != null) {
                pending.explicit.put(p, namespace);
            } else {
                Event current = (Event) open.get(open.size() - 1);
                // With no pending tag, the binding goes straight onto the open element's recorded
                // start event, into its declarations and the scope it shares.
                declare(current, current.scope, p, namespace);
            }
            return p;
        }

        /**
         * Binds the prefix to the namespace on the open start tag. Callers pass the prefix first.
         */
        public void setPrefixForNamespace(String prefix, String namespace) throws IOException, IllegalStateException {
            if (prefix == null)
                prefix = "";
            if (namespace == null)
                namespace = "";
            if (pending != null) {
                // Recorded as explicit so that closePending applies it before choosing the
                // element's own prefix.
                pending.explicit.put(prefix, namespace);
            } else {
                Event current = (Event) open.get(open.size() - 1);
                declare(current, current.scope, prefix, namespace);
            }
        }
    }
}
