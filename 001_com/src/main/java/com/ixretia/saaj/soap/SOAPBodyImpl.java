/*
 * Holds the children of a SOAP 1.1 body and answers fault queries about them. addFault and its
 * overloads refuse a second fault, then add a child under a copy of the fault name and set its
 * code and string. getSOAPElement makes a fault node for the fault name and leaves every other
 * name to the superclass. addDocument copies a DOM element tree into new body elements. Fault
 * detection looks only at the first child element, so a fault placed after another element is not
 * found.
 */
package com.ixretia.saaj.soap;

import com.ixretia.saaj.soap.common.SOAP11Constants;
import com.ixretia.saaj.soap.pools.SAAJNodePool;

import java.util.Iterator;
import java.util.Locale;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * SOAP body. While parsing, a child with the fault name becomes a fault and any other child a body
 * element. Only the first child element is read to tell whether the body holds a fault.
 */
public class SOAPBodyImpl extends SOAPElementImpl implements SOAPBody {

    public SOAPFault addFault() throws SOAPException {
        // The check goes through getFault, so only a fault that is the first child element blocks
        // a new one.
        if (hasFault())
            throw new SOAPException("Can't add a fault when one is already present.");
        // The constant name is cloned so the new element owns its Name; NameImpl fields such as
        // the prefix are changed in place elsewhere (renameNode in the SOAP part), and the shared
        // constant must not change with them.
        return (SOAPFault) addChildElement((Name) ((NameImpl) getFaultName()).clone());
    }

    public SOAPFault addFault(Name faultCode, String faultString) throws SOAPException {
        SOAPFault fault = addFault();
        fault.setFaultCode(faultCode);
        fault.setFaultString(faultString);
        return fault;
    }

    /**
     * Same as the two-argument form, but the fault string is stored with the given locale.
     */
    public SOAPFault addFault(Name faultCode, String faultString, Locale locale) throws SOAPException {
        SOAPFault fault = addFault();
        fault.setFaultCode(faultCode);
        fault.setFaultString(faultString, locale);
        return fault;
    }

    /**
     * True when the first child element is a fault.
     */
    public boolean hasFault() {
        return getFault() != null;
    }

    /**
     * Returns the first child element when it is a fault, otherwise null.
     */
    public SOAPFault getFault() {
        // Text and other non-element children are skipped, and the first SOAPElement decides the
        // result.
        for (Iterator i = getChildElements(); i.hasNext();) {
            Object o = i.next();
            if (o instanceof SOAPElement) {
                // Both the type and the exact name must match, so a SOAPFault under another name
                // does not count as a fault here.
                if (o instanceof SOAPFault && getFaultName().equals(((SOAPElement) o).getElementName()))
                    return (SOAPFault) o;
                // Any other first element ends the search, so later children are never examined.
                return null;
            }
        }
        return null;
    }

    public SOAPBodyElement addBodyElement(Name name) throws SOAPException {
        return (SOAPBodyElement) addChildElement(name);
    }

    /**
     * Copies the document element of the given DOM document into this body.
     */
    public SOAPBodyElement addDocument(Document document) throws SOAPException {
        Element root = document.getDocumentElement();
        // The new body element takes the root's own local name, prefix and URI. Its attributes,
        // namespace declarations and children are then copied recursively.
        SOAPBodyElement element = addBodyElement(nameOf(root));
        copyContent(root, element);
        return element;
    }

    private static void copyContent(Element from, SOAPElement to) throws SOAPException {
        NamedNodeMap attrs = from.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            org.w3c.dom.Node a = attrs.item(i);
            String qname = a.getNodeName();
            // Namespace declarations are recreated as declarations, not as attributes: "xmlns"
            // binds the default prefix "", and "xmlns:tns" binds "tns", which is the text after
            // the six characters "xmlns:".
            if ("xmlns".equals(qname))
                to.addNamespaceDeclaration("", a.getNodeValue());
            else if (qname.startsWith("xmlns:"))
                to.addNamespaceDeclaration(qname.substring(6), a.getNodeValue());
            else
                to.addAttribute(nameOf(a), a.getNodeValue());
        }
        for (org.w3c.dom.Node n = from.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Only element, text and CDATA children are copied. Comments and processing
            // instructions are dropped, and CDATA becomes ordinary text.
            if (n.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
                SOAPElement child = to.addChildElement(nameOf(n));
                copyContent((Element) n, child);
            } else if (n.getNodeType() == org.w3c.dom.Node.TEXT_NODE || n.getNodeType() == org.w3c.dom.Node.CDATA_SECTION_NODE) {
                to.addTextNode(n.getNodeValue());
            }
        }
    }

    private static Name nameOf(org.w3c.dom.Node n) {
        // Nodes created without namespace support have a null local name, so the whole node name
        // is used instead. A null prefix or URI becomes "".
        String local = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
        String prefix = n.getPrefix() == null ? "" : n.getPrefix();
        String uri = n.getNamespaceURI() == null ? "" : n.getNamespaceURI();
        return new NameImpl(local, prefix, uri);
    }

    public SOAPElement getSOAPElement(Name name) {
        // A child named exactly as the fault gets a fault node from the pool, with its own clone
        // of the name. Every other name goes to the superclass.
        if (name.equals(getFaultName())) {
            SOAPElementImpl element = newFault();
            element.name = (Name) ((NameImpl) name).clone();
            return element;
        }
        return super.getSOAPElement(name);
    }

    protected Name getFaultName() {
        return SOAP11Constants.FAULT;
    }

    protected SOAPElementImpl newFault() {
        return (SOAPElementImpl) SAAJNodePool.getNode(4);
    }

    protected SOAPElementImpl newElement() {
        return (SOAPElementImpl) SAAJNodePool.getNode(1);
    }
}
