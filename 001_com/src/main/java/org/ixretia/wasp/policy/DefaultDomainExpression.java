/*
 * Represents a domain that contains every other domain: includes answers true for any argument,
 * and all instances equal one another. Building from a Source only checks that the root element
 * has the expected namespace and local name. Nothing from the XML is kept, so getContent always
 * emits a new, empty element of that name.
 */
package org.ixretia.wasp.policy;

import com.garnetor.util.ElementHelper;

import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

import org.ixretia.xml.XMLSourceHelper;
import org.w3c.dom.Element;

/**
 * This domain expression includes all services.         
 */
public class DefaultDomainExpression implements DomainExpression {

    //// Constants ////////////////////////////////////////////////////////////////////////

    private static final String NS_URI = "http://ixretia.com/wasp/policy/1.0";
    private static final String LOCAL_NAME = "DefaultDomainExpression";
    /**
     * Qualified name the root element must match in load; getContent writes the same local name
     * with a fixed wasp prefix.
     */
    private static final QName ELEMENT_QNAME = new QName(NS_URI, LOCAL_NAME);

    public DefaultDomainExpression(Source source) throws PolicyException {
        load(source);
    }

    public DefaultDomainExpression() {
    }

    /**
     * Returns true for any domain expression.
     */
    public boolean includes(DomainExpression domain) {
        return true;
    }

    public boolean equals(Object other) {
        if (other instanceof DefaultDomainExpression) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A constant hash agrees with equals, which treats every instance as equal.
     */
    public int hashCode() {
        return 1;
    }

    private void load(Source source) throws PolicyException {
        try {
            DOMSource spec = XMLSourceHelper.transformToDOMSource(source);
            //read XML
            if (spec != null) {
                Element elem = (Element) spec.getNode();
                //check the element name
                if (elem == null || !ElementHelper.getTagName(elem).equals(ELEMENT_QNAME)) {
                    throw new PolicyException("There is no " + ELEMENT_QNAME + " element in " + source.getSystemId());
                }
            }

        } catch (TransformerException te) {
            // Transformer failures are wrapped so callers only deal with PolicyException.
            throw new PolicyException(te);
        }
    }

    public Source getContent() throws PolicyException {
        try {
            return XMLSourceHelper.createDOMSource(NS_URI, "wasp:" + LOCAL_NAME);
        } catch (ParserConfigurationException e) {
            throw new PolicyException(e);
        }
    }

}
