/*
 * Stores the envelope, MIME headers and output settings of one SOAP message part, and converts
 * between that envelope and XML. init and setContent read an envelope through parseEnvelope, which
 * checks the root name, gathers the root's namespace declarations and hands the tokenizer to the
 * envelope node: lazily for init and in full for setContent. When there is no input, getEnvelope
 * builds a default envelope. writeTo serialises through the nested EnvelopeWriter, which keeps a
 * stack of prefix scopes and declares each namespace where it is first needed, and getContent and
 * getStreamContent write into memory. The class also acts as the DOM Document of the envelope,
 * with most creation and tree-changing calls refused.
 */
package com.ixretia.saaj.soap;

import com.garnetor.soap.EnvelopeOutCache;
import com.garnetor.soap.UnsupportedMediaTypeException;
import com.garnetor.xml.ReaderTokenizer;
import com.garnetor.xml.ReaderTokenizerPool;
import com.ixretia.saaj.soap.common.SOAP11Constants;
import com.ixretia.saaj.soap.pools.SAAJNodePool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPPart;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;

import org.garnetor.transport.OutputMessage;
import org.garnetor.xml.DeclaredPrefixesStack;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xml.TokenizerSource;
import org.ixretia.wasp.soap.MessagePart;
import org.ixretia.wasp.soap.util.LazyFillingTokenizer;
import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.UserDataHandler;
import org.xml.sax.InputSource;

/**
 * SOAP part of a SOAP 1.1 message. A received envelope is parsed lazily from the tokenizer of the
 * message source: only the nodes asked for are read. A created part starts with an envelope that
 * holds an empty header and body. Writing serialises the envelope as UTF-8 XML; children that are
 * still held by a tokenizer (the lazily filled request body) are read while they are written.
 */
public class SOAPPartImpl extends SOAPPart {
    /**
     * Header name used for every content type lookup. writeTo compares it with equalsIgnoreCase.
     */
    private static final String CONTENT_TYPE = "Content-Type";

    /**
     * Null until an envelope is parsed or set, or until getEnvelope creates one. clear and
     * setContent recycle it.
     */
    private SOAPElementImpl envelope;
    private MimeHeaders mimeHeaders = new MimeHeaders();
    /**
     * Prefix to force on the envelope namespace. Null keeps the prefix of the envelope name
     * constant, and clear resets it to null.
     */
    private String envelopePrefix;
    private LazyFillingTokenizer lazyFillingTokenizer;
    private EnvelopeOutCache envelopeOutCache;
    private boolean processing;
    /**
     * The token and the prefix stack are reused by every parseEnvelope call on this part instead
     * of being allocated per parse.
     */
    private Token token = new Token();
    private DeclaredPrefixesStack dps = new DeclaredPrefixesStack();

    public SOAPPartImpl() {
    }

    /**
     * Starts lazy parsing of the received envelope. The tokenizer of the source must be positioned
     * at or before the envelope start tag.
     *
     * @param xmlPart the message part holding the envelope, for its MIME headers
     * @param attachmentType multipart type of the message, null for a single part
     * @param tokenizerSource source of the envelope tokens
     */
    public void init(MessagePart xmlPart, String attachmentType, TokenizerSource tokenizerSource) throws SOAPException, IOException {
        // Clearing first recycles any earlier envelope and drops earlier headers and the prefix,
        // so the part reflects only this message.
        clear();
        if (xmlPart != null) {
            Set names = xmlPart.getHeaderNames();
            if (names != null) {
                for (Iterator i = names.iterator(); i.hasNext();) {
                    String name = (String) i.next();
                    String value = xmlPart.getMimeHeader(name);
                    // Header names with no value are skipped.
                    if (value != null)
                        mimeHeaders.addHeader(name, value);
                }
            }
            // A Content-Type among the copied headers takes precedence. The part's own content
            // type is used only when none was copied.
            if (getContentType() == null && xmlPart.getContentType() != null)
                setContentType(xmlPart.getContentType());
        }
        // With lazy reading the envelope reads only the nodes asked for, so the source must stay
        // readable while unread nodes remain, or until load reads them.
        parseEnvelope(tokenizerSource.getTokenizer(), true);
    }

    private void parseEnvelope(Tokenizer tokenizer, boolean lazy) throws SOAPException, IOException {
        try {
            byte state = tokenizer.currentState();
            // Tokens before the first element are skipped. A document with no element ends the
            // loop at END_DOCUMENT.
            while (state != Tokenizer.START_TOKEN && state != Tokenizer.END_DOCUMENT)
                state = tokenizer.next();
            if (state != Tokenizer.START_TOKEN)
                throw new SOAPException("The message holds no SOAP envelope");
            tokenizer.readToken(token);
            Name expected = getEnvelopeName();
            String uri = token.uri == null ? "" : token.uri;
            // Only the local name and URI are compared, so any prefix is accepted and a root in
            // another namespace is refused.
            if (!expected.getLocalName().equals(token.localName) || !expected.getURI().equals(uri))
                throw new SOAPException("Root element {" + uri + "}" + token.localName + " is not a SOAP envelope");
            // Setting used to 0 empties the reused prefix stack. The envelope's declarations are
            // then pushed while the tokenizer is still on the start token.
            dps.used = 0;
            tokenizer.pushNewlyDeclaredPrefixes(dps);
            // This moves past the start tag. parse continues from the envelope's first child token
            // and receives token, which still holds the root's start tag.
            tokenizer.next();
            SOAPElementImpl env = newEnvelope();
            // The envelope keeps the prefix used in the input, or "" for none.
            env.name = new NameImpl(token.localName, token.prefix == null ? "" : token.prefix, uri);
            envelope = env;
            env.parse(tokenizer, token, lazy, dps);
        } catch (TokenizerException e) {
            throw new SOAPException("Unable to read the SOAP envelope", e);
        } catch (ParseException e) {
            throw new SOAPException("Unable to read the SOAP envelope", e);
        }
    }

    /**
     * Drops the envelope and the headers; the next getEnvelope gives a new default envelope.
     */
    public void clear() {
        if (envelope != null) {
            envelope.recycleNode();
            envelope = null;
        }
        mimeHeaders.removeAllHeaders();
        // The lazy tokenizer, output cache, prefix and processing flag are reset, so a reused part
        // starts with default settings.
        lazyFillingTokenizer = null;
        envelopeOutCache = null;
        envelopePrefix = null;
        processing = false;
    }

    public SOAPEnvelope getEnvelope() throws SOAPException {
        // The default envelope is created only on the first request when nothing was parsed or
        // set.
        if (envelope == null)
            envelope = createDefaultEnvelope();
        return (SOAPEnvelope) envelope;
    }

    private SOAPElementImpl createDefaultEnvelope() throws SOAPException {
        SOAPElementImpl env = newEnvelope();
        // The name is cloned because its prefix is changed in place below and by renameNode, and
        // the shared constant must stay intact.
        NameImpl name = (NameImpl) ((NameImpl) getEnvelopeName()).clone();
        if (envelopePrefix != null)
            name.prefix = envelopePrefix;
        env.name = name;
        // The envelope declares its own namespace, so the header and body added next can share the
        // prefix without declarations of their own.
        env.addNamespaceDeclaration(name.prefix, name.uri);
        // The field is set before the header and body are added, because applyEnvelopePrefix works
        // on the envelope field.
        envelope = env;
        SOAPEnvelope soapEnvelope = (SOAPEnvelope) env;
        soapEnvelope.addHeader();
        soapEnvelope.addBody();
        // The header and body exist by this point, so the forced prefix is applied to them as
        // well.
        if (envelopePrefix != null)
            applyEnvelopePrefix();
        return env;
    }

    /**
     * Sets the prefix of the envelope namespace used by the envelope, its header and its body. ""
     * writes them in the default namespace.
     */
    public void setEnvelopePrefix(String prefix) throws SOAPException {
        envelopePrefix = prefix;
        // With no envelope yet, the prefix waits for createDefaultEnvelope. A later init or clear
        // resets it to null.
        if (envelope != null)
            applyEnvelopePrefix();
    }

    private void applyEnvelopePrefix() throws SOAPException {
        String uri = getEnvelopeName().getURI();
        renameNode(envelope, uri);
        // Only the envelope and its direct children are renamed; deeper elements keep their
        // prefixes.
        for (Iterator i = envelope.subelements.iterator(); i.hasNext();) {
            Object o = i.next();
            if (o instanceof SOAPElementImpl)
                renameNode((SOAPElementImpl) o, uri);
        }
    }

    private void renameNode(SOAPElementImpl element, String uri) {
        NameImpl name = (NameImpl) element.name;
        // Elements outside the envelope namespace are left alone.
        if (!uri.equals(name.uri))
            return;
        String old = name.prefix;
        // The old prefix's declaration is removed only when it binds the envelope namespace, so an
        // unrelated binding of the same prefix survives. Example: soapenv:Envelope declaring
        // xmlns:soapenv for the envelope URI, with new prefix "s", ends up as s:Envelope declaring
        // xmlns:s.
        if (old != null && uri.equals(element.namespaces.get(old)))
            element.namespaces.remove(old);
        name.prefix = envelopePrefix;
        // Only the envelope gets the new declaration; the header and body see it in scope.
        if (element == envelope)
            element.namespaces.put(envelopePrefix, uri);
    }

    /**
     * Puts the part into streaming mode: the request body is produced from its content tokenizer
     * while the part is written.
     */
    public void startProcessing() {
        processing = true;
    }

    public void setLazyFillingTokenizer(LazyFillingTokenizer tokenizer) {
        lazyFillingTokenizer = tokenizer;
    }

    public void setEnvelopeOutCache(EnvelopeOutCache cache) {
        envelopeOutCache = cache;
    }

    /**
     * Returns the token view of the body.
     */
    public Tokenizer getBodyTokenizer() throws TokenizerException, IOException, SOAPException {
        // getEnvelope creates the default envelope first if none exists, so an empty part yields
        // the tokenizer of an empty body.
        return ((SOAPElementImpl) getEnvelope().getBody()).getTokenizer();
    }

    public boolean hasFault() throws SOAPException {
        // As in the body's own check, only a fault that is the first body element counts.
        return getEnvelope().getBody().hasFault();
    }

    /**
     * Returns the code of the fault in the body.
     *
     * @throws IllegalStateException if the body holds no fault
     */
    public QName getFaultCode() throws IllegalStateException, SOAPException {
        SOAPFault fault = getEnvelope().getBody().getFault();
        if (fault == null)
            throw new IllegalStateException("The message holds no fault");
        // The cast requires the fault to be this package's SOAPFaultImpl.
        return ((SOAPFaultImpl) fault).getFaultCodeQName();
    }

    /**
     * Reads every part of the envelope that is still held by a tokenizer, so the source can be
     * released.
     */
    public void load() throws SOAPException {
        // With no envelope, nothing is held by a tokenizer and no default envelope is created.
        if (envelope == null)
            return;
        try {
            loadAll(envelope);
        } catch (ParseException e) {
            throw new SOAPException("Unable to read the SOAP envelope", e);
        }
    }

    private static void loadAll(SOAPElementImpl element) throws ParseException {
        // All children are read first so the subelements list is complete before the loop walks
        // it.
        element.readAllSubelements();
        for (Iterator i = element.subelements.iterator(); i.hasNext();) {
            Object o = i.next();
            if (o instanceof SOAPElementImpl)
                loadAll((SOAPElementImpl) o);
        }
    }

    // ---------------------------------------------------------------- writing

    /**
     * Sets the content type of the part and writes the envelope.
     */
    public void writeTo(OutputMessage out, String attachmentType) throws IOException, TokenizerException, SOAPException {
        // The content type is set first, as the SOAP media type with charset UTF-8.
        writeContentType(out, attachmentType);
        // With attachments, the other MIME headers of the part are set as well. Content-Type is
        // skipped in any letter case because it was just set.
        if (attachmentType != null) {
            for (Iterator i = mimeHeaders.getAllHeaders(); i.hasNext();) {
                javax.xml.soap.MimeHeader h = (javax.xml.soap.MimeHeader) i.next();
                if (!h.getName().equalsIgnoreCase(CONTENT_TYPE))
                    out.setStringHeader(h.getName(), h.getValue());
            }
        }
        // The cast selects the stream overload, which writes the XML itself.
        writeTo((OutputStream) out);
    }

    /**
     * Writes the envelope as UTF-8 XML. The stream is flushed, not closed.
     */
    public void writeTo(OutputStream out) throws IOException, TokenizerException, SOAPException {
        // This makes sure an envelope exists, so an empty part is written as the default envelope.
        getEnvelope();
        // The writer's encoding matches the XML declaration and the charset given by
        // getOutputContentType.
        Writer w = new OutputStreamWriter(out, "UTF-8");
        w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        try {
            new EnvelopeWriter(w).write(envelope);
        } catch (RuntimeException e) {
            // EnvelopeWriter.write declares only IOException, so failures while reading children
            // that are not yet parsed leave it as runtime exceptions. Their cause, and then a
            // ParseException's own cause, is unwrapped. Example: a RuntimeException around a
            // ParseException around an IOException is rethrown as that IOException, and anything
            // other than an IOException or TokenizerException becomes a SOAPException.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof ParseException && cause.getCause() != null)
                cause = cause.getCause();
            if (cause instanceof IOException)
                throw (IOException) cause;
            if (cause instanceof TokenizerException)
                throw (TokenizerException) cause;
            throw new SOAPException("Unable to write the SOAP envelope", cause);
        }
        // Flushing pushes the writer's buffered characters into out, which stays open.
        w.flush();
    }

    /**
     * Writes elements with every prefix they use declared in scope.
     */
    private static class EnvelopeWriter {
        private Writer w;
        /**
         * Stack of prefix-to-URI maps, one per open element, each holding every binding in scope
         * there.
         */
        private List scopes = new ArrayList();
        /**
         * Counter behind the generated prefixes ns0, ns1 and so on. It only grows during one
         * writer's run, so no generated name is reused.
         */
        private int generated;

        EnvelopeWriter(Writer w) {
            this.w = w;
            Map root = new HashMap();
            // The root scope binds "" to no namespace and fixes the reserved xml prefix, so
            // neither is ever declared on output.
            root.put("", "");
            root.put("xml", "http://www.w3.org/XML/1998/namespace");
            scopes.add(root);
        }

        void write(SOAPElementImpl element) throws IOException {
            Map parentScope = (Map) scopes.get(scopes.size() - 1);
            // The parent scope is copied so bindings added for this element do not reach its
            // siblings. The copy is pushed for the children and popped afterwards.
            Map scope = new HashMap(parentScope);
            Map declared = new HashMap();
            for (Iterator i = element.namespaces.entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                String p = e.getKey() == null ? "" : (String) e.getKey();
                String u = e.getValue() == null ? "" : (String) e.getValue();
                // A declaration is written only when it changes the binding in scope. A prefix
                // bound to "" is never written, because XML 1.0 namespaces cannot unbind a prefix.
                // Null keys and values count as "".
                if (!u.equals(scope.get(p)) && !(u.length() == 0 && p.length() > 0)) {
                    scope.put(p, u);
                    declared.put(p, u);
                }
            }
            Name name = element.getElementName();
            String prefix = name.getPrefix() == null ? "" : name.getPrefix();
            String uri = name.getURI() == null ? "" : name.getURI();
            // A prefixed name without a URI takes the URI its prefix has in scope.
            if (uri.length() == 0 && prefix.length() > 0)
                uri = (String) scope.get(prefix) == null ? "" : (String) scope.get(prefix);
            // If the prefix does not already mean the name's URI here, the binding is declared on
            // this element. An element in no namespace drops its prefix. Example: a name with URI
            // "" in a scope where "" is bound to urn:a writes xmlns="".
            if (!uri.equals(scope.get(prefix))) {
                if (uri.length() == 0)
                    prefix = "";
                scope.put(prefix, uri);
                declared.put(prefix, uri);
            }
            String qname = prefix.length() == 0 ? name.getLocalName() : prefix + ":" + name.getLocalName();
            StringBuffer attrs = new StringBuffer();
            for (Iterator i = element.getAllAttributes(); i.hasNext();) {
                Name a = (Name) i.next();
                String ap = a.getPrefix() == null ? "" : a.getPrefix();
                String au = a.getURI() == null ? "" : a.getURI();
                // Unprefixed attributes are in no namespace, so an attribute without a URI is
                // written bare.
                if (au.length() == 0) {
                    ap = "";
                } else if (ap.length() == 0 || !au.equals(scope.get(ap))) {
                    // The default namespace does not apply to attributes, so an attribute with a
                    // URI needs a nonempty prefix bound to it. Any such prefix already in scope is
                    // reused.
                    ap = findPrefix(scope, au);
                    if (ap == null) {
                        // Otherwise the attribute's own prefix is used if it is not yet in scope,
                        // or else a generated one, and the binding is declared here. These
                        // declarations are collected before the start tag is written so they
                        // appear in it.
                        ap = a.getPrefix() != null && a.getPrefix().length() > 0 && !scope.containsKey(a.getPrefix())
                                ? a.getPrefix() : newPrefix(scope);
                        scope.put(ap, au);
                        declared.put(ap, au);
                    }
                }
                attrs.append(' ').append(ap.length() == 0 ? a.getLocalName() : ap + ":" + a.getLocalName())
                        .append("=\"").append(escape(element.getAttributeValue(a), true)).append('"');
            }
            // The start tag holds the name, then the new declarations, then the attributes.
            // Declarations appear in HashMap order, which is not fixed.
            w.write('<');
            w.write(qname);
            for (Iterator i = declared.entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                String p = (String) e.getKey();
                w.write(p.length() == 0 ? " xmlns=\"" : " xmlns:" + p + "=\"");
                w.write(escape((String) e.getValue(), true));
                w.write('"');
            }
            w.write(attrs.toString());
            scopes.add(scope);
            boolean empty = true;
            for (Iterator i = element.getChildElements(); i.hasNext();) {
                Object child = i.next();
                // '>' is written only with the first child, so an element without children is
                // closed with "/>".
                if (empty) {
                    w.write('>');
                    empty = false;
                }
                if (child instanceof TextImpl) {
                    String text = ((TextImpl) child).text;
                    // Text children whose text is null write nothing.
                    if (text != null)
                        w.write(escape(text, false));
                } else {
                    // Any child that is not text is cast and written recursively, with this
                    // element's scope on top of the stack.
                    write((SOAPElementImpl) child);
                }
            }
            scopes.remove(scopes.size() - 1);
            if (empty) {
                w.write("/>");
            } else {
                w.write("</");
                w.write(qname);
                w.write('>');
            }
        }

        private static String findPrefix(Map scope, String uri) {
            for (Iterator i = scope.entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                // The default prefix is never returned, because it would not bind an attribute.
                // Among several matching prefixes, the first in map order wins.
                if (uri.equals(e.getValue()) && ((String) e.getKey()).length() > 0)
                    return (String) e.getKey();
            }
            return null;
        }

        private String newPrefix(Map scope) {
            String p;
            // Example: with ns0 already in scope and the counter at 0, ns0 is skipped and ns1 is
            // returned, leaving the counter at 2.
            do {
                p = "ns" + (generated++);
            } while (scope.containsKey(p));
            return p;
        }

        private static String escape(String s, boolean attribute) {
            // The buffer is created only at the first character that needs escaping, so a string
            // needing none is returned unchanged. Example: for "a<b", "a" is copied, then "&lt;"
            // and "b" are appended, giving "a&lt;b".
            StringBuffer sb = null;
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                String r = null;
                switch (c) {
                    case '&': r = "&amp;"; break;
                    case '<': r = "&lt;"; break;
                    case '>': r = "&gt;"; break;
                    // Quote, line feed and tab are escaped only in attribute values, which are
                    // delimited by double quotes and whose whitespace parsers normalise to spaces.
                    // Carriage return is always escaped because parsers turn line ends into line
                    // feeds.
                    case '"': if (attribute) r = "&quot;"; break;
                    case '\r': r = "&#13;"; break;
                    case '\n': if (attribute) r = "&#10;"; break;
                    case '\t': if (attribute) r = "&#9;"; break;
                    default: break;
                }
                if (r != null) {
                    if (sb == null)
                        sb = new StringBuffer(s.substring(0, i));
                    sb.append(r);
                } else if (sb != null) {
                    sb.append(c);
                }
            }
            return sb == null ? s : sb.toString();
        }
    }

    /**
     * Returns the serialised envelope as a SAX source.
     */
    public SAXSource getStreamContent() throws SOAPException {
        // The envelope is serialised into memory on each call, so the source is a snapshot and
        // later edits are not in it.
        return new SAXSource(new InputSource(new ByteArrayInputStream(toBytes())));
    }

    private byte[] toBytes() throws SOAPException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // A SOAPException from writeTo passes through as it is; only the two stream errors are
            // wrapped.
            writeTo(out);
        } catch (IOException e) {
            throw new SOAPException("Unable to write the SOAP envelope", e);
        } catch (TokenizerException e) {
            throw new SOAPException("Unable to write the SOAP envelope", e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- SOAP version hooks

    protected Name getEnvelopeName() {
        // Parsing checks the root against this name, and createDefaultEnvelope clones it.
        return SOAP11Constants.ENVELOPE;
    }

    protected SOAPElementImpl newEnvelope() {
        return (SOAPElementImpl) SAAJNodePool.getNode(2);
    }

    /**
     * Returns the media type of the envelope; SOAP 1.1 always uses text/xml.
     */
    protected String getSOAPContentType(String attachmentType) {
        return "text/xml";
    }

    /**
     * Rejects a content type that is not the SOAP media type.
     */
    public void checkContentType(String attachmentType) throws SOAPException, IOException {
        // This is a case-sensitive prefix match, so "text/xml; charset=utf-8" is accepted. A
        // missing header, another type, or a different letter case such as "Text/XML" is refused.
        String contentType = getContentType();
        if (contentType == null || !contentType.startsWith(getSOAPContentType(attachmentType)))
            throw new UnsupportedMediaTypeException(contentType);
    }

    protected String getOutputContentType(String attachmentType) {
        // This gives "text/xml; charset=UTF-8", the encoding the writer uses.
        return getSOAPContentType(attachmentType) + "; charset=UTF-8";
    }

    public Name getBodyName() {
        return SOAP11Constants.BODY;
    }

    protected void writeContentType(OutputMessage out, String attachmentType) throws IOException {
        out.setContentType(getOutputContentType(attachmentType));
    }

    protected String getContentType() {
        String[] values = mimeHeaders.getHeader(CONTENT_TYPE);
        // Only the first of several values is used.
        return (values == null || values.length == 0) ? null : values[0];
    }

    protected void setContentType(String contentType) {
        // This replaces every existing Content-Type value.
        mimeHeaders.setHeader(CONTENT_TYPE, contentType);
    }

    // ---------------------------------------------------------------- SAAJ SOAPPart

    public void removeMimeHeader(String header) {
        mimeHeaders.removeHeader(header);
    }

    public void removeAllMimeHeaders() {
        mimeHeaders.removeAllHeaders();
    }

    public String[] getMimeHeader(String name) {
        return mimeHeaders.getHeader(name);
    }

    public void setMimeHeader(String name, String value) {
        mimeHeaders.setHeader(name, value);
    }

    public void addMimeHeader(String name, String value) {
        mimeHeaders.addHeader(name, value);
    }

    public Iterator getAllMimeHeaders() {
        return mimeHeaders.getAllHeaders();
    }

    public Iterator getMatchingMimeHeaders(String[] names) {
        return mimeHeaders.getMatchingHeaders(names);
    }

    public Iterator getNonMatchingMimeHeaders(String[] names) {
        return mimeHeaders.getNonMatchingHeaders(names);
    }

    /**
     * Replaces the envelope with the one read from a tokenizer or stream source; it is read in
     * full, so the source may be closed afterwards.
     */
    public void setContent(Source source) throws SOAPException {
        // The old envelope is recycled first, so a failed read leaves no envelope and the next
        // getEnvelope builds the default one.
        if (envelope != null) {
            envelope.recycleNode();
            envelope = null;
        }
        try {
            if (source instanceof TokenizerSource) {
                // The envelope is read in full from the tokenizer's current position, and
                // parseEnvelope skips forward to the first start tag.
                parseEnvelope(((TokenizerSource) source).getTokenizer(), false);
            } else if (source instanceof StreamSource) {
                StreamSource s = (StreamSource) source;
                ReaderTokenizer tokenizer;
                if (s.getInputStream() != null) {
                    // A stream gets a pooled tokenizer and a reader gets a new one; only the
                    // pooled one is released.
                    tokenizer = ReaderTokenizerPool.getReaderTokenizer();
                    tokenizer.setInput(s.getInputStream());
                } else {
                    tokenizer = new ReaderTokenizer(s.getReader());
                }
                try {
                    // A new tokenizer is advanced once because parseEnvelope starts from
                    // currentState.
                    tokenizer.next();
                    parseEnvelope(tokenizer, false);
                } finally {
                    // The release comes after a full, non-lazy parse, so no envelope node still
                    // reads from this tokenizer.
                    if (s.getInputStream() != null)
                        ReaderTokenizerPool.releaseReaderTokenizer(tokenizer);
                }
            } else {
                // Any other kind of source, such as DOM or SAX, is refused.
                throw new SOAPException("Unsupported source: " + source);
            }
        } catch (IOException e) {
            throw new SOAPException("Unable to read the SOAP envelope", e);
        } catch (TokenizerException e) {
            throw new SOAPException("Unable to read the SOAP envelope", e);
        }
    }

    /**
     * Returns the serialised envelope as a stream source.
     */
    public Source getContent() throws SOAPException {
        // As with getStreamContent, this is a fresh in-memory serialisation.
        return new StreamSource(new ByteArrayInputStream(toBytes()));
    }

    // ---------------------------------------------------------------- DOM Document

    public DocumentType getDoctype() {
        return null;
    }

    public DOMImplementation getImplementation() {
        return null;
    }

    public Element getDocumentElement() {
        // DOM callers cannot take the checked SOAPException, so it becomes a DOMException with
        // INVALID_STATE_ERR.
        try {
            return getEnvelope();
        } catch (SOAPException e) {
            throw new DOMException(DOMException.INVALID_STATE_ERR, e.getMessage());
        }
    }

    public Element createElement(String tagName) throws DOMException {
        // createElementNS still splits the name on a colon, but the element gets no namespace.
        return createElementNS("", tagName);
    }

    public DocumentFragment createDocumentFragment() {
        throw NodeImpl.notSupported();
    }

    public org.w3c.dom.Text createTextNode(String data) {
        // The text node comes from the pool holding data and is not attached to anything.
        TextImpl text = (TextImpl) SAAJNodePool.getNode(10);
        text.text = data;
        return text;
    }

    public Comment createComment(String data) {
        throw NodeImpl.notSupported();
    }

    public CDATASection createCDATASection(String data) throws DOMException {
        throw NodeImpl.notSupported();
    }

    public ProcessingInstruction createProcessingInstruction(String target, String data) throws DOMException {
        throw NodeImpl.notSupported();
    }

    public Attr createAttribute(String name) throws DOMException {
        throw NodeImpl.notSupported();
    }

    public EntityReference createEntityReference(String name) throws DOMException {
        throw NodeImpl.notSupported();
    }

    public NodeList getElementsByTagName(String tagname) {
        // The search starts at the envelope, and getDocumentElement creates the default one if
        // none exists.
        return getDocumentElement().getElementsByTagName(tagname);
    }

    public org.w3c.dom.Node importNode(org.w3c.dom.Node importedNode, boolean deep) throws DOMException {
        throw NodeImpl.notSupported();
    }

    public Element createElementNS(String namespaceURI, String qualifiedName) throws DOMException {
        int colon = qualifiedName.indexOf(':');
        SOAPElementImpl element = (SOAPElementImpl) SAAJNodePool.getNode(9);
        // Example: "tns:Order" gives local name "Order" and prefix "tns", while a name without a
        // colon gets prefix "". A null namespace becomes "", and the new element is not attached
        // to the envelope.
        element.name = new NameImpl(colon < 0 ? qualifiedName : qualifiedName.substring(colon + 1),
                colon < 0 ? "" : qualifiedName.substring(0, colon), namespaceURI == null ? "" : namespaceURI);
        return element;
    }

    public Attr createAttributeNS(String namespaceURI, String qualifiedName) throws DOMException {
        throw NodeImpl.notSupported();
    }

    public NodeList getElementsByTagNameNS(String namespaceURI, String localName) {
        return getDocumentElement().getElementsByTagNameNS(namespaceURI, localName);
    }

    public Element getElementById(String elementId) {
        return null;
    }

    public String getInputEncoding() {
        return null;
    }

    /**
     * This matches the encoding writeTo always uses.
     */
    public String getXmlEncoding() {
        return "UTF-8";
    }

    public boolean getXmlStandalone() {
        return false;
    }

    public void setXmlStandalone(boolean xmlStandalone) throws DOMException {
    }

    public String getXmlVersion() {
        return "1.0";
    }

    public void setXmlVersion(String xmlVersion) throws DOMException {
    }

    public boolean getStrictErrorChecking() {
        return false;
    }

    public void setStrictErrorChecking(boolean strictErrorChecking) {
    }

    public String getDocumentURI() {
        return null;
    }

    public void setDocumentURI(String documentURI) {
    }

    public org.w3c.dom.Node adoptNode(org.w3c.dom.Node source) throws DOMException {
        throw NodeImpl.notSupported();
    }

    public DOMConfiguration getDomConfig() {
        return null;
    }

    public void normalizeDocument() {
    }

    public org.w3c.dom.Node renameNode(org.w3c.dom.Node n, String namespaceURI, String qualifiedName) throws DOMException {
        throw NodeImpl.notSupported();
    }

    // ---------------------------------------------------------------- DOM Node

    public String getNodeName() {
        return "#document";
    }

    public String getNodeValue() throws DOMException {
        return null;
    }

    public void setNodeValue(String nodeValue) throws DOMException {
    }

    public short getNodeType() {
        return DOCUMENT_NODE;
    }

    public org.w3c.dom.Node getParentNode() {
        return null;
    }

    public NodeList getChildNodes() {
        // The document has exactly one child, the envelope, and any index other than 0 gives null.
        return new NodeList() {
            public org.w3c.dom.Node item(int index) {
                return index == 0 ? getDocumentElement() : null;
            }

            public int getLength() {
                return 1;
            }
        };
    }

    public org.w3c.dom.Node getFirstChild() {
        // The first and last child are both the envelope.
        return getDocumentElement();
    }

    public org.w3c.dom.Node getLastChild() {
        return getDocumentElement();
    }

    public org.w3c.dom.Node getPreviousSibling() {
        return null;
    }

    public org.w3c.dom.Node getNextSibling() {
        return null;
    }

    public NamedNodeMap getAttributes() {
        return null;
    }

    public Document getOwnerDocument() {
        return null;
    }

    public org.w3c.dom.Node insertBefore(org.w3c.dom.Node newChild, org.w3c.dom.Node refChild) throws DOMException {
        throw NodeImpl.notSupported();
    }

    public org.w3c.dom.Node replaceChild(org.w3c.dom.Node newChild, org.w3c.dom.Node oldChild) throws DOMException {
        throw NodeImpl.notSupported();
    }

    public org.w3c.dom.Node removeChild(org.w3c.dom.Node oldChild) throws DOMException {
        throw NodeImpl.notSupported();
    }

    public org.w3c.dom.Node appendChild(org.w3c.dom.Node newChild) throws DOMException {
        throw NodeImpl.notSupported();
    }

    public boolean hasChildNodes() {
        // This is always true, since getDocumentElement builds a default envelope when none is
        // set.
        return true;
    }

    public org.w3c.dom.Node cloneNode(boolean deep) {
        throw NodeImpl.notSupported();
    }

    public void normalize() {
    }

    public boolean isSupported(String feature, String version) {
        return false;
    }

    public String getNamespaceURI() {
        return null;
    }

    public String getPrefix() {
        return null;
    }

    public void setPrefix(String prefix) throws DOMException {
    }

    public String getLocalName() {
        return null;
    }

    public boolean hasAttributes() {
        return false;
    }

    public String getBaseURI() {
        return null;
    }

    public short compareDocumentPosition(org.w3c.dom.Node other) throws DOMException {
        throw NodeImpl.notSupported();
    }

    public String getTextContent() throws DOMException {
        return null;
    }

    public void setTextContent(String textContent) throws DOMException {
    }

    public boolean isSameNode(org.w3c.dom.Node other) {
        return this == other;
    }

    public String lookupPrefix(String namespaceURI) {
        // Namespace lookups are answered from the envelope and its declarations.
        return getDocumentElement().lookupPrefix(namespaceURI);
    }

    public boolean isDefaultNamespace(String namespaceURI) {
        return getDocumentElement().isDefaultNamespace(namespaceURI);
    }

    public String lookupNamespaceURI(String prefix) {
        return getDocumentElement().lookupNamespaceURI(prefix);
    }

    public boolean isEqualNode(org.w3c.dom.Node arg) {
        // Equality here is identity, not the structural comparison the DOM defines.
        return this == arg;
    }

    public Object getFeature(String feature, String version) {
        return null;
    }

    public Object setUserData(String key, Object data, UserDataHandler handler) {
        throw NodeImpl.notSupported();
    }

    public Object getUserData(String key) {
        // No user data is ever stored, since setUserData is refused.
        return null;
    }
}
