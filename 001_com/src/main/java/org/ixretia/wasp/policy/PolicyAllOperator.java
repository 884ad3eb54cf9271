/*
 * Models the All compositor: it loads from, and serializes to, an element named All in the policy
 * namespace, and inherits child handling from PolicyCompositor. The Source constructor validates
 * the root name before the shared load reads attributes and children. getContent builds a fresh
 * element and lets write fill it.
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

public class PolicyAllOperator extends PolicyCompositor {

//  ---------------- Const ----------------

    private static final String LOCAL_NAME = "All";
    private static final QName ELEMENT_QNAME = new QName(PolicyConstants.NSURI_POLICY, LOCAL_NAME);

    public PolicyAllOperator() {
    }

    public PolicyAllOperator(Source source) throws PolicyException {
        load(source);
    }

    /**
     * Sets preference explicitly, replacing the default of 100; a null usage leaves usage
     * inherited from the parent.
     */
    public PolicyAllOperator(PolicyUsage usage, int preference) {
        setUsage(usage);
        setPreference(preference);
    }

    void load(Source source) throws PolicyException {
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
            // Runs even when spec is null, in which case no name check was made.
            super.load(spec);
        } catch (TransformerException te) {
            throw new PolicyException(te);
        }
    }

    public Source getContent() throws PolicyException {
        try {
            DOMSource spec = XMLSourceHelper.createDOMSource(PolicyConstants.NSURI_POLICY, PolicyConstants.NSPREFIX_POLICY + ":" + LOCAL_NAME);
            // write adds the standard attributes, the optional Id and every child's XML to the new
            // element.
            write(spec);
            return spec;
        } catch (ParserConfigurationException pce) {
            throw new PolicyException(pce);
        }
    }
}
