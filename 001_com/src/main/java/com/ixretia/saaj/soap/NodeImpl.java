/*
 * Supplies the parent link and the DOM Node and Element behaviour shared by SAAJ elements and text
 * nodes. Each method tells the two kinds apart with an instanceof TextImpl test. Navigation, text
 * and search methods read children through childList, which copies the SAAJ children into a new
 * list. Element-only methods cast this to SOAPElement, so they only work on elements. Operations
 * the tree cannot express throw the DOMException built by notSupported.
 */
package com.ixretia.saaj.soap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;
import org.w3c.dom.UserDataHandler;

/**
 * Base of the SAAJ tree nodes. It keeps the link to the parent element and gives the DOM view of
 * the tree: navigation, names and text work over the SAAJ children, and the DOM operations the
 * tree cannot express throw a NOT_SUPPORTED_ERR DOMException. The DOM Element methods live here as
 * well, so elements need not repeat them; they work through the SOAPElement interface.
 */
public abstract class NodeImpl implements javax.xml.soap.Node {

    /**
     * Parent element, null for a detached node.
     */
    SOAPElement parent;

    /**
     * Sets the parent link without adding this node to the parent's children.
     *
     * @param parent the new parent
     */
    void setParentElementInternal(SOAPElement parent) {
        // Only the link changes; the caller must also put this node into the parent's subelements
        // list, or the two views disagree.
        this.parent = parent;
    }

    public SOAPElement getParentElement() {
        return parent;
    }

    /**
     * Makes this node a child of the given element, appended after its children.
     */
    public void setParentElement(SOAPElement parent) throws SOAPException {
        // The check runs before anything is changed, so a null argument leaves the node in its old
        // parent.
        if (parent == null)
            throw new SOAPException("Parent element can't be null");
        // Removing from the old parent first keeps the node out of two children lists at once.
        if (this.parent != null)
            ((SOAPElementImpl) this.parent).removeChild(this);
        // The node is appended at the end of the parent's subelements.
        setParentElementInternal(parent);
        ((SOAPElementImpl) parent).subelements.add(this);
    }

    /**
     * Removes this node from its parent.
     */
    public void detachNode() {
        // A detached node is left as it is; the link is cleared only after the parent's
        // removeChild has run.
        if (parent != null) {
            ((SOAPElementImpl) parent).removeChild(this);
            parent = null;
        }
    }

    /**
     * Clears the parent link; the node may then be reused.
     */
    public void recycleNode() {
        // The node stays in its parent's children list; only the upward link is dropped.
        parent = null;
    }

    /**
     * For a text node sets its text; for an element sets the text of its only text child, adding
     * one when it has no children.
     */
    public void setValue(String value) {
        if (this instanceof TextImpl) {
            ((TextImpl) this).text = value;
            return;
        }
        SOAPElementImpl element = (SOAPElementImpl) this;
        // childList reads any unparsed children first, so the count below covers all of them.
        List children = childList();
        // With no children a new text child is added; a SOAPException becomes an
        // IllegalStateException that keeps only its message.
        if (children.isEmpty()) {
            try {
                element.addTextNode(value);
            } catch (SOAPException e) {
                throw new IllegalStateException(e.getMessage());
            }
        } else if (children.size() == 1 && children.get(0) instanceof TextImpl) {
            ((TextImpl) children.get(0)).text = value;
        } else {
            // For example, an element holding two text children or one child element ends up here.
            throw new IllegalStateException("Element does not have exactly one text child");
        }
    }

    // ---------------------------------------------------------------- SOAPElement 1.2 additions

    /**
     * Detaches every child of this element.
     */
    public void removeContents() {
        // childList returns a fresh copy, so detaching children while looping does not disturb
        // this iteration.
        Iterator i = childList().iterator();
        while (i.hasNext()) {
            ((javax.xml.soap.Node) i.next()).detachNode();
        }
    }

    /**
     * Returns the prefixes visible at this element, the ones declared on its ancestors included.
     */
    public Iterator getVisibleNamespacePrefixes() {
        // Returns exactly what the element's getNamespacePrefixes gives.
        return ((SOAPElement) this).getNamespacePrefixes();
    }

    // ---------------------------------------------------------------- DOM Node

    public String getNodeName() {
        // An element named with prefix "env" and local name "Body" reports "env:Body"; without a
        // prefix it reports just the local name.
        if (this instanceof TextImpl)
            return "#text";
        return ((SOAPElement) this).getElementName().getQualifiedName();
    }

    /**
     * Elements have no node value, as in DOM.
     */
    public String getNodeValue() throws DOMException {
        if (this instanceof TextImpl)
            return ((TextImpl) this).text;
        return null;
    }

    /**
     * On an element this does nothing.
     */
    public void setNodeValue(String nodeValue) throws DOMException {
        if (this instanceof TextImpl)
            ((TextImpl) this).text = nodeValue;
    }

    /**
     * Only two node types exist in this tree.
     */
    public short getNodeType() {
        return (this instanceof TextImpl) ? TEXT_NODE : ELEMENT_NODE;
    }

    public org.w3c.dom.Node getParentNode() {
        return parent;
    }

    /**
     * The list is a copy taken now, so later changes to the element are not seen; an index out of
     * range gives null.
     */
    public NodeList getChildNodes() {
        final List children = childList();
        return new NodeList() {
            public org.w3c.dom.Node item(int index) {
                return (index < 0 || index >= children.size()) ? null : (org.w3c.dom.Node) children.get(index);
            }

            public int getLength() {
                return children.size();
            }
        };
    }

    /**
     * Both ends are found from the full child list, so pending children are parsed first.
     */
    public org.w3c.dom.Node getFirstChild() {
        List children = childList();
        return children.isEmpty() ? null : (org.w3c.dom.Node) children.get(0);
    }

    public org.w3c.dom.Node getLastChild() {
        List children = childList();
        return children.isEmpty() ? null : (org.w3c.dom.Node) children.get(children.size() - 1);
    }

    /**
     * The node's position comes from indexOf in a fresh copy of the parent's children; index 0
     * (first child) or -1 (not found) both give null.
     */
    public org.w3c.dom.Node getPreviousSibling() {
        if (parent == null)
            return null;
        List siblings = ((NodeImpl) parent).childList();
        int i = siblings.indexOf(this);
        return i > 0 ? (org.w3c.dom.Node) siblings.get(i - 1) : null;
    }

    /**
     * The i >= 0 test keeps a node missing from the list from returning the parent's first child.
     */
    public org.w3c.dom.Node getNextSibling() {
        if (parent == null)
            return null;
        List siblings = ((NodeImpl) parent).childList();
        int i = siblings.indexOf(this);
        return (i >= 0 && i + 1 < siblings.size()) ? (org.w3c.dom.Node) siblings.get(i + 1) : null;
    }

    /**
     * Text nodes have no attributes, so they return null; elements throw because no NamedNodeMap
     * is built.
     */
    public NamedNodeMap getAttributes() {
        if (this instanceof TextImpl)
            return null;
        throw notSupported();
    }

    public Document getOwnerDocument() {
        return null;
    }

    /**
     * Only a null reference child is handled, as an append.
     */
    public org.w3c.dom.Node insertBefore(org.w3c.dom.Node newChild, org.w3c.dom.Node refChild) throws DOMException {
        if (refChild == null)
            return appendChild(newChild);
        throw notSupported();
    }

    public org.w3c.dom.Node replaceChild(org.w3c.dom.Node newChild, org.w3c.dom.Node oldChild) throws DOMException {
        throw notSupported();
    }

    /**
     * A node whose parent link points elsewhere gets NOT_FOUND_ERR before anything is changed.
     */
    public org.w3c.dom.Node removeChild(org.w3c.dom.Node oldChild) throws DOMException {
        if (!(oldChild instanceof NodeImpl) || ((NodeImpl) oldChild).parent != this)
            throw new DOMException(DOMException.NOT_FOUND_ERR, "Node is not a child of this element");
        ((NodeImpl) oldChild).detachNode();
        return oldChild;
    }

    /**
     * Appends a SAAJ element or text node of this implementation.
     */
    public org.w3c.dom.Node appendChild(org.w3c.dom.Node newChild) throws DOMException {
        // HIERARCHY_REQUEST_ERR is thrown before the argument is looked at.
        if (this instanceof TextImpl)
            throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, "Text node can't have children");
        try {
            // The text is copied into a new text node, so the argument itself is not inserted; the
            // last child is returned as that new node.
            if (newChild instanceof TextImpl) {
                ((SOAPElement) this).addTextNode(((TextImpl) newChild).text);
                return getLastChild();
            }
            // Elements go through addChildElement, and its return value is passed back.
            if (newChild instanceof SOAPElementImpl)
                return ((SOAPElement) this).addChildElement((SOAPElement) newChild);
        } catch (SOAPException e) {
            throw new DOMException(DOMException.INVALID_STATE_ERR, e.getMessage());
        }
        // Any other node type, such as a DOM node from another implementation, is rejected.
        throw notSupported();
    }

    public boolean hasChildNodes() {
        return !childList().isEmpty();
    }

    public org.w3c.dom.Node cloneNode(boolean deep) {
        throw notSupported();
    }

    public void normalize() {
    }

    public boolean isSupported(String feature, String version) {
        return false;
    }

    /**
     * An empty or null URI is reported as null, the DOM form for no namespace.
     */
    public String getNamespaceURI() {
        if (this instanceof TextImpl)
            return null;
        String uri = ((SOAPElement) this).getElementName().getURI();
        return (uri == null || uri.length() == 0) ? null : uri;
    }

    /**
     * An empty prefix is likewise reported as null.
     */
    public String getPrefix() {
        if (this instanceof TextImpl)
            return null;
        String prefix = ((SOAPElement) this).getElementName().getPrefix();
        return (prefix == null || prefix.length() == 0) ? null : prefix;
    }

    /**
     * The element's name object is changed in place, which requires it to be a NameImpl; null is
     * stored as "".
     */
    public void setPrefix(String prefix) throws DOMException {
        if (this instanceof TextImpl)
            return;
        ((NameImpl) ((SOAPElement) this).getElementName()).prefix = prefix == null ? "" : prefix;
    }

    public String getLocalName() {
        if (this instanceof TextImpl)
            return null;
        return ((SOAPElement) this).getElementName().getLocalName();
    }

    /**
     * True as soon as the attribute iterator has one entry.
     */
    public boolean hasAttributes() {
        if (this instanceof TextImpl)
            return false;
        return ((SOAPElement) this).getAllAttributes().hasNext();
    }

    public String getBaseURI() {
        return null;
    }

    public short compareDocumentPosition(org.w3c.dom.Node other) throws DOMException {
        throw notSupported();
    }

    /**
     * Returns the text of this node and its descendants in document order.
     */
    public String getTextContent() throws DOMException {
        // The text is built by recursion in document order: for x<b>y</b> inside an element, it
        // returns "xy"; null child text is skipped.
        if (this instanceof TextImpl)
            return ((TextImpl) this).text;
        StringBuffer sb = new StringBuffer();
        Iterator i = childList().iterator();
        while (i.hasNext()) {
            String s = ((org.w3c.dom.Node) i.next()).getTextContent();
            if (s != null)
                sb.append(s);
        }
        return sb.toString();
    }

    public void setTextContent(String textContent) throws DOMException {
        if (this instanceof TextImpl) {
            ((TextImpl) this).text = textContent;
            return;
        }
        // Children are cleared first; null or "" then leaves the element empty rather than adding
        // an empty text node.
        removeContents();
        try {
            if (textContent != null && textContent.length() > 0)
                ((SOAPElement) this).addTextNode(textContent);
        } catch (SOAPException e) {
            throw new DOMException(DOMException.INVALID_STATE_ERR, e.getMessage());
        }
    }

    public boolean isSameNode(org.w3c.dom.Node other) {
        return this == other;
    }

    /**
     * A text node asks its parent; a detached one has no scope and returns null.
     */
    public String lookupPrefix(String namespaceURI) {
        if (this instanceof TextImpl)
            return parent == null ? null : ((NodeImpl) parent).lookupPrefix(namespaceURI);
        return ((SOAPElementImpl) this).getPrefix(namespaceURI);
    }

    /**
     * The default namespace is looked up with a null prefix, which lookupNamespaceURI turns into
     * "".
     */
    public boolean isDefaultNamespace(String namespaceURI) {
        String uri = lookupNamespaceURI(null);
        return uri == null ? namespaceURI == null : uri.equals(namespaceURI);
    }

    /**
     * A null prefix means the default namespace, passed on as "".
     */
    public String lookupNamespaceURI(String prefix) {
        if (this instanceof TextImpl)
            return parent == null ? null : parent.getNamespaceURI(prefix == null ? "" : prefix);
        return ((SOAPElement) this).getNamespaceURI(prefix == null ? "" : prefix);
    }

    /**
     * Identity is used rather than DOM's comparison of structure.
     */
    public boolean isEqualNode(org.w3c.dom.Node arg) {
        return this == arg;
    }

    public Object getFeature(String feature, String version) {
        return null;
    }

    public Object setUserData(String key, Object data, UserDataHandler handler) {
        throw notSupported();
    }

    public Object getUserData(String key) {
        return null;
    }

    // ---------------------------------------------------------------- DOM Element

    public String getTagName() {
        // The tag name is the qualified name, the same as the node name.
        return getNodeName();
    }

    /**
     * Returns the value of the attribute with the given qualified name, or "" when there is none.
     */
    public String getAttribute(String name) {
        // The name is matched against attribute qualified names with the prefix included; ""
        // stands for a missing attribute.
        Name n = findAttribute(name);
        return n == null ? "" : ((SOAPElement) this).getAttributeValue(n);
    }

    public void setAttribute(String name, String value) throws DOMException {
        // The prefix is resolved in scope: "xsi:type" looks up "xsi", and a name without a colon
        // gets no namespace; an unbound prefix yields null, which setAttributeNS stores as "".
        int colon = name.indexOf(':');
        String prefix = colon < 0 ? "" : name.substring(0, colon);
        String uri = colon < 0 ? "" : lookupNamespaceURI(prefix);
        setAttributeNS(uri, name, value);
    }

    /**
     * An unknown name is ignored.
     */
    public void removeAttribute(String name) throws DOMException {
        Name n = findAttribute(name);
        if (n != null)
            ((SOAPElement) this).removeAttribute(n);
    }

    public Attr getAttributeNode(String name) {
        throw notSupported();
    }

    public Attr setAttributeNode(Attr newAttr) throws DOMException {
        throw notSupported();
    }

    public Attr removeAttributeNode(Attr oldAttr) throws DOMException {
        throw notSupported();
    }

    /**
     * Descendants are searched in preorder, and this element is never included; "*" matches every
     * element.
     */
    public NodeList getElementsByTagName(String name) {
        List found = new ArrayList();
        collect(this, null, name, found, false);
        return listOf(found);
    }

    /**
     * Returns the value of the attribute, or "" when there is none.
     */
    public String getAttributeNS(String namespaceURI, String localName) throws DOMException {
        // The lookup name has an empty prefix, and a null namespace becomes ""; a missing value is
        // reported as "".
        String v = ((SOAPElement) this).getAttributeValue(new NameImpl(localName, "", namespaceURI == null ? "" : namespaceURI));
        return v == null ? "" : v;
    }

    public void setAttributeNS(String namespaceURI, String qualifiedName, String value) throws DOMException {
        // "a:b" splits into prefix "a" and local name "b"; without a colon the prefix is "".
        int colon = qualifiedName.indexOf(':');
        String prefix = colon < 0 ? "" : qualifiedName.substring(0, colon);
        String local = colon < 0 ? qualifiedName : qualifiedName.substring(colon + 1);
        NameImpl n = new NameImpl(local, prefix, namespaceURI == null ? "" : namespaceURI);
        // The old attribute is removed first, so setting replaces any existing value instead of
        // adding a second one.
        try {
            ((SOAPElement) this).removeAttribute(n);
            ((SOAPElement) this).addAttribute(n, value);
        } catch (SOAPException e) {
            throw new DOMException(DOMException.INVALID_STATE_ERR, e.getMessage());
        }
    }

    public void removeAttributeNS(String namespaceURI, String localName) throws DOMException {
        ((SOAPElement) this).removeAttribute(new NameImpl(localName, "", namespaceURI == null ? "" : namespaceURI));
    }

    public Attr getAttributeNodeNS(String namespaceURI, String localName) throws DOMException {
        throw notSupported();
    }

    public Attr setAttributeNodeNS(Attr newAttr) throws DOMException {
        throw notSupported();
    }

    /**
     * Either argument may be "*"; a null namespace is compared as "".
     */
    public NodeList getElementsByTagNameNS(String namespaceURI, String localName) throws DOMException {
        List found = new ArrayList();
        collect(this, namespaceURI == null ? "" : namespaceURI, localName, found, true);
        return listOf(found);
    }

    public boolean hasAttribute(String name) {
        return findAttribute(name) != null;
    }

    /**
     * Presence is judged by a non-null value from getAttributeValue.
     */
    public boolean hasAttributeNS(String namespaceURI, String localName) throws DOMException {
        return ((SOAPElement) this).getAttributeValue(new NameImpl(localName, "", namespaceURI == null ? "" : namespaceURI)) != null;
    }

    public TypeInfo getSchemaTypeInfo() {
        return null;
    }

    public void setIdAttribute(String name, boolean isId) throws DOMException {
        throw notSupported();
    }

    public void setIdAttributeNS(String namespaceURI, String localName, boolean isId) throws DOMException {
        throw notSupported();
    }

    public void setIdAttributeNode(Attr idAttr, boolean isId) throws DOMException {
        throw notSupported();
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Returns the children of this node, reading any not yet parsed ones.
     */
    List childList() {
        // Walking getChildElements to the end reads every pending child, so the copy is complete;
        // a text node gets an empty list.
        List list = new ArrayList();
        if (this instanceof SOAPElement) {
            Iterator i = ((SOAPElement) this).getChildElements();
            while (i.hasNext())
                list.add(i.next());
        }
        return list;
    }

    /**
     * Matching is on the exact qualified name, so "p:x" and "x" are different attributes here,
     * unlike in the NS methods.
     */
    private Name findAttribute(String qname) {
        if (this instanceof TextImpl)
            return null;
        Iterator i = ((SOAPElement) this).getAllAttributes();
        while (i.hasNext()) {
            Name n = (Name) i.next();
            if (n.getQualifiedName().equals(qname))
                return n;
        }
        return null;
    }

    /**
     * A matching element is added before its own descendants are searched, which gives preorder.
     * In namespace mode both URI (null as "") and local name must match; otherwise only the
     * qualified name does.
     */
    private static void collect(NodeImpl node, String uri, String name, List found, boolean ns) {
        Iterator i = node.childList().iterator();
        while (i.hasNext()) {
            Object o = i.next();
            if (!(o instanceof SOAPElementImpl))
                continue;
            SOAPElementImpl e = (SOAPElementImpl) o;
            Name n = e.getElementName();
            boolean match;
            if (ns)
                match = ("*".equals(uri) || uri.equals(n.getURI() == null ? "" : n.getURI()))
                        && ("*".equals(name) || name.equals(n.getLocalName()));
            else
                match = "*".equals(name) || name.equals(n.getQualifiedName());
            if (match)
                found.add(e);
            collect(e, uri, name, found, ns);
        }
    }

    /**
     * The wrapper reads the given list directly; the collected list is not changed after it is
     * built.
     */
    private static NodeList listOf(final List nodes) {
        return new NodeList() {
            public org.w3c.dom.Node item(int index) {
                return (index < 0 || index >= nodes.size()) ? null : (org.w3c.dom.Node) nodes.get(index);
            }

            public int getLength() {
                return nodes.size();
            }
        };
    }

    /**
     * A new exception is built on each call, and callers throw it themselves.
     */
    static DOMException notSupported() {
        return new DOMException(DOMException.NOT_SUPPORTED_ERR, "Operation is not supported by this SAAJ node");
    }
}
