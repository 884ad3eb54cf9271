package com.ixretia.wasp.soap.util;

import com.ixretia.saaj.soap.SOAPFaultImpl;
import com.ixretia.saaj.soap.common.SOAP11Constants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.soap.Name;
import javax.xml.soap.Node;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPFault;

/**
 * Helpers over SAAJ elements.
 */
public class SAAJUtils {

    /**
     * Returns the first child element with the name, or null.
     */
    public static SOAPElement getChildElement(SOAPElement parent, Name name) {
        if (parent == null)
            return null;
        for (Iterator i = parent.getChildElements(); i.hasNext();) {
            Object o = i.next();
            // Child iteration can also yield text nodes, so only elements are compared.
            if (o instanceof SOAPElement && name.equals(((SOAPElement) o).getElementName()))
                return (SOAPElement) o;
        }
        return null;
    }

    /**
     * Returns the text of the element, or null for a null element.
     */
    public static String getElementContent(SOAPElement element) {
        return element == null ? null : element.getValue();
    }

    /**
     * Detaches every child of the element.
     */
    public static void removeAllChildren(SOAPElement element) {
        List children = new ArrayList();
        // Children are collected first so detaching them doesn't change the iteration in progress.
        for (Iterator i = element.getChildElements(); i.hasNext();)
            children.add(i.next());
        for (Iterator i = children.iterator(); i.hasNext();)
            ((Node) i.next()).detachNode();
    }

    /**
     * Returns the element holding the fault code, or null.
     */
    public static SOAPElement getFaultCodeElement(SOAPFault fault) {
        // The implementation class gives the code element directly; other faults are searched for
        // a child named SOAP11Constants.FAULT_CODE.
        if (fault instanceof SOAPFaultImpl)
            return ((SOAPFaultImpl) fault).getFaultCodeElement();
        return getChildElement(fault, SOAP11Constants.FAULT_CODE);
    }

    /**
     * Resolves a "prefix:local" value against the namespaces visible at the element. An
     * unprefixed value takes the default namespace; null gives null.
     */
    public static QName stringToQName(SOAPElement context, String value) {
        if (value == null)
            return null;
        // Trimmed so surrounding whitespace doesn't end up in the prefix or local name.
        value = value.trim();
        int colon = value.indexOf(':');
        // Example: "ns:Client" gives prefix "ns" and local "Client"; "Client" gives prefix "" and
        // uses the default namespace.
        String prefix = colon < 0 ? "" : value.substring(0, colon);
        String local = colon < 0 ? value : value.substring(colon + 1);
        String uri = context == null ? null : context.getNamespaceURI(prefix);
        // An unbound prefix or a null context gives the empty namespace URI, not an error.
        return new QName(uri == null ? "" : uri, local, prefix);
    }
}
