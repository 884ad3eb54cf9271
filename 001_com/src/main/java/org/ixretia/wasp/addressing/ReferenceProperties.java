/*
 * Presents a WS-Addressing ReferenceProperties element as a SOAPElement by delegating to one
 * wrapped element held in the element field. Child-element access is forwarded, while text,
 * attributes, namespace declarations, naming and parent links throw UnsupportedOperationException.
 * equals and hashCode judge content by child element names and the first text under each, ignoring
 * child order. Java serialization writes the namespace URI and then the content as XML text.
 * setContent and readExternal both parse into the current element and then replace the field with
 * its first child, so the field's identity changes after either call.
 */
package org.ixretia.wasp.addressing;

import com.garnetor.debug.Category;
import com.garnetor.xml.ReaderTokenizer;
import com.garnetor.xml.ReaderTokenizerPool;
import com.garnetor.xml.Tokenizer2Writer;
import com.garnetor.xml.XmlWriter;

import java.io.ByteArrayInputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.Text;
import javax.xml.transform.Source;

import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xml.TokenizerSource;
import org.ixretia.wasp.soap.SOAPElementContent;

public class ReferenceProperties implements SOAPElement, Externalizable, ReferencePropertiesInternal {

    /**
     * The Class is looked up by name once and cached in referencePropertiesClass; its name becomes
     * the log category used by equals, hashCode and setContent.
     */
    private static final Category log = Category.getCategory(
            (ReferenceProperties.referencePropertiesClass == null
            ? ReferenceProperties.referencePropertiesClass = classForName("org.ixretia.wasp.addressing.ReferenceProperties") 
            : ReferenceProperties.referencePropertiesClass).getName());

    public static final String LOCAL_NAME = "ReferenceProperties";

    private SOAPElement element;

    public ReferenceProperties() throws SOAPException {
        // A new instance starts with an empty wsa-prefixed element in the 2003/03 WS-Addressing
        // namespace; readExternal builds the same shape with a namespace read from the stream.
        element = SOAPFactory.newInstance().createElement(LOCAL_NAME, "wsa", "http://schemas.xmlsoap.org/ws/2003/03/addressing");
    }

    /**
     * Equal when the other has a child of the same name for each of this one's children, its count
     * of distinct names matches this child count, and wherever this child's first node is text,
     * the other's first node is text with the same value. For example {a:"x", b} equals {b,
     * a:"x"}, but not {a:"y", b} or {a:"x"}.
     */
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof ReferenceProperties))
            return false;

        /*
         * We don't try to be too smart. We will copy elements into new hashmap;
         */
        Iterator compProperties = ((ReferenceProperties)object).element.getChildElements();
        // Keyed by element name, so a later child with a repeated name replaces the earlier one,
        // and the final size check counts distinct names of the other instance.
        Map compPropertiesMap = new HashMap();
        while (compProperties.hasNext()) {
            Object compProperty = compProperties.next();
            // A non-element child on either side makes the result false rather than being skipped.
            if (!(compProperty instanceof SOAPElement)) {
                log.error("wsa:ReferenceProperties contains text node, which is not allowed according to WS-Addressing spec.");
                return false;
            }
            compPropertiesMap.put(((SOAPElement)compProperty).getElementName(), compProperty);
        }

        Iterator thisChilds = element.getChildElements();
        int thisPropertiesCount = 0;
        while (thisChilds.hasNext()) {
            thisPropertiesCount++;
            Object thisChild = thisChilds.next();
            if (!(thisChild instanceof SOAPElement)) {
                log.error("wsa:ReferenceProperties contains text node, which is not allowed according to WS-Addressing spec.");
                return false;
            }
            // Matching across the two trees relies on the Name implementation's equals and
            // hashCode, as HashMap lookup does.
            Object compChild = compPropertiesMap.get(((SOAPElement)thisChild).getElementName());
            if (compChild == null)
                return false;
            Iterator thisSubChilds = ((SOAPElement)thisChild).getChildElements();
            Iterator compSubChilds = ((SOAPElement)compChild).getChildElements();
            // Only the first node under each property is examined: if this one has none, the other
            // must have none too, and if it is text, the other's first node must be text with an
            // equal value; non-text first nodes are not compared.
            if (thisSubChilds.hasNext()) {
                if (!compSubChilds.hasNext()) {
                    return false;
                }
                Object tsch = thisSubChilds.next();
                if (tsch instanceof Text) {
                    Object csch = compSubChilds.next();
                    if (!(csch instanceof Text)) {
                        return false;
                    }
                    if (!((Text)tsch).getValue().equals(((Text)csch).getValue())) {
                        return false;
                    }
                } // otherwise ignore, only text nodes are compared.
            }
            else if (compSubChilds.hasNext()) {
                return false;
            }
        }
        // Catches extra properties in the other instance that were never looked up, e.g. this {a}
        // against other {a, b} gives 2 != 1.
        if (compPropertiesMap.size() != thisPropertiesCount)
            return false;

        return true;
    }

    /**
     * The hash combines the names of the child elements with the leading text value of each by
     * XOR, so child order does not affect it; two children with the same name cancel
     * each other out.
     */
    public int hashCode() {
        if (element == null)
            return 0;

        int hash = 0;
        Iterator childs = element.getChildElements();
        while (childs.hasNext()) {
            Object child = childs.next();
            // A text child yields 0 at once, in line with equals returning false for such content.
            if (!(child instanceof SOAPElement)) {
                log.error("wsa:ReferenceProperties contains text node, which is not allowed according to WS-Addressing spec.");
                return 0;
            }
            SOAPElement childElement = (SOAPElement)child;
            hash ^= childElement.getElementName().hashCode();
            Iterator subChilds = childElement.getChildElements();
            if (subChilds.hasNext()) {
                Object o = subChilds.next();
                // A non-text first node adds nothing, matching equals, which compares only a
                // leading text node.
                if (o instanceof Text)
                    hash ^= ((Text)o).getValue().hashCode();
            }
        }

        return hash;
    }

    /**
     * The add methods forward to the wrapped element, so added children become the content that
     * equals, hashCode and writeExternal read.
     */
    public SOAPElement addChildElement(Name name) throws SOAPException {
        return element.addChildElement(name);
    }

    public SOAPElement addChildElement(String localName) throws SOAPException {
        return element.addChildElement(localName);
    }

    public SOAPElement addChildElement(String localName, String prefix) throws SOAPException {
        return element.addChildElement(localName, prefix);
    }

    public SOAPElement addChildElement(String localName, String prefix, String uri) throws SOAPException {
        return element.addChildElement(localName, prefix, uri);
    }

    public SOAPElement addChildElement(SOAPElement element) throws SOAPException {
        return this.element.addChildElement(element);
    }

    public SOAPElement addTextNode(String text) throws SOAPException {
        // Text, attributes and namespace declarations are refused here so content added through
        // this class stays element-only.
        throw new UnsupportedOperationException("Cannont add text node into ReferenceProperties.");
    }

    public SOAPElement addAttribute(Name name, String value) throws SOAPException {
        throw new UnsupportedOperationException("Cannont add attribute into ReferenceProperties.");
    }

    public SOAPElement addNamespaceDeclaration(String prefix, String uri) throws SOAPException {
        throw new UnsupportedOperationException("Cannot add namespace declaration for ReferenceProperties.");
    }

    public String getAttributeValue(Name name) {
        return element.getAttributeValue(name);
    }

    public Iterator getAllAttributes() {
        return element.getAllAttributes();
    }

    public String getNamespaceURI(String prefix) {
        throw new UnsupportedOperationException("Cannot get namespace URI from ReferenceProperties.");
    }

    public Iterator getNamespacePrefixes() {
        throw new UnsupportedOperationException("Cannot get namespace prefixes from ReferenceProperties.");
    }

    public Name getElementName() {
        throw new UnsupportedOperationException("Cannot get element name from ReferenceProperties.");
    }

    public boolean removeAttribute(Name name) {
        throw new UnsupportedOperationException("Cannot remove attribute from ReferenceProperties.");
    }

    public boolean removeNamespaceDeclaration(String prefix) {
        throw new UnsupportedOperationException("Cannont remove namespace declaration from ReferenceProperties.");
    }

    public Iterator getChildElements() {
        return element.getChildElements();
    }

    public Iterator getChildElements(Name name) {
        return element.getChildElements(name);
    }

    public void setEncodingStyle(String encodingStyle) throws SOAPException {
        element.setEncodingStyle(encodingStyle);
    }

    public String getEncodingStyle() {
        return element.getEncodingStyle();
    }

    public String getValue() {
        return element.getValue();
    }

    public void setParentElement(SOAPElement parent) throws SOAPException {
        throw new UnsupportedOperationException("Cannot set parent for ReferenceProperties.");
    }

    public SOAPElement getParentElement() {
        throw new UnsupportedOperationException("Cannot get parenet element for ReferenceProperties.");
    }

    public void detachNode() {
        throw new UnsupportedOperationException("Cannot detach ReferenceProperties.");
    }

    public void recycleNode() {
        element.recycleNode();
    }

    /**
     * Reads the two objects in the order writeExternal writes them: the namespace URI, then the
     * content as an XML string.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        try {
            String namespaceUri = (String)in.readObject();
            element = SOAPFactory.newInstance().createElement(LOCAL_NAME, "wsa", namespaceUri);
        }
        catch (SOAPException e) {
            // Rethrown as IOException with only the message, since readExternal may throw only
            // IOException or ClassNotFoundException.
            throw new IOException("Cannot construct element. " + e.getMessage());
        }
        String refString = (String)in.readObject();

        ReaderTokenizer tokenizer = ReaderTokenizerPool.getReaderTokenizer();
        tokenizer.setInput(new ByteArrayInputStream(refString.getBytes()));
        try {
            // The tokenizer is advanced once before setContent receives it; a parse failure here
            // becomes an IOException.
            tokenizer.next();
        }
        catch (TokenizerException e) {
            throw new IOException("Cannot deserialize. " + e.getMessage());
        }

        ((SOAPElementContent)element).setContent(tokenizer);
        // The wrapper built above serves only as a parse target: its first child, the root parsed
        // from the string, becomes the held element, and a string that yields no element fails at
        // next().
        element = (SOAPElement)element.getChildElements().next();
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        try {
            // The URI of the held element goes first, so readExternal can create its wrapper in
            // that namespace.
            out.writeObject(element.getElementName().getURI());

            StringWriter writer = new StringWriter();
            final XmlWriter outw = new XmlWriter(writer, false);
            // The tokenizer from getContent is copied into an XmlWriter over a StringWriter, and
            // the flushed text is written as the second object.
            Tokenizer t = ((TokenizerSource)getContent()).getTokenizer();
            Tokenizer2Writer.copy(t, outw);

            outw.flush();
            out.writeObject(writer.toString());
        }
        catch (Exception e) {
            // Any failure, checked or unchecked, is rethrown as IOException carrying only the
            // message.
            throw new IOException("Cannot serialize. " + e.getMessage());
        }
    }

    public Source getContent() {
        // Each call wraps the element's current content tokenizer in a new TokenizerSource; the
        // cast requires the held element to implement SOAPElementContent.
        return new TokenizerSource(((SOAPElementContent)element).getContent());
    }

    public void setContent(Source source) {
        if (source instanceof TokenizerSource) {
            ((SOAPElementContent)element).setContent(((TokenizerSource)source).getTokenizer());
            // As in readExternal, the parsed first child replaces the held element, so a second
            // call parses into that child rather than into the original wrapper.
            element = (SOAPElement)element.getChildElements().next();
        }
        else {
            log.error("Cannot set content to ReferenceProperties, Source must be instance of org.garnetor.xml.TokenizerSource");
            throw new RuntimeException("Cannot set content to ReferenceProperties, Source must be instance of org.garnetor.xml.TokenizerSource");
        }
    }

    /**
     * Returns internal {@link javax.xml.soap.SOAPElement} of ReferenceProperties instance.
     *
     * @return internal {@link javax.xml.soap.SOAPElement} of ReferenceProperties instance.
     */
    public SOAPElement getInternalSOAPElement() {
        return element;
    }

    /**
     * Sets internal {@link javax.xml.soap.SOAPElement} of ReferenceProperties instance.
     */
    public void setInternalSOAPElement(SOAPElement element) {
        // Replaces the held element directly; equals, hashCode and serialization then use it, and
        // getContent and setContent need it to implement SOAPElementContent.
        this.element = element;
    }

    static Class referencePropertiesClass;

    static Class classForName(String className) {
        // Turns the checked ClassNotFoundException into NoClassDefFoundError so the call can run
        // inside the static log initializer.
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
