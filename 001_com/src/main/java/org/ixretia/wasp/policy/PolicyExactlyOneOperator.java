/*
 * Loads and serializes the ExactlyOne compositor element of the policy namespace, relying on
 * PolicyCompositor for children and shared attributes. The Source constructor rejects any root
 * other than ExactlyOne in that namespace, then the shared load reads attributes and children.
 * getContent creates a new element and fills it through write.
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
 * Assertions nested in the operator must present exactly one assertion. All inclusive
 * assertions are treated as separate assertions.
 */
public class PolicyExactlyOneOperator extends PolicyCompositor {

//  ---------------- Const ----------------

    private static final String LOCAL_NAME = "ExactlyOne";
    private static final QName ELEMENT_QNAME = new QName(PolicyConstants.NSURI_POLICY, LOCAL_NAME);

    public PolicyExactlyOneOperator() {
    }

    public PolicyExactlyOneOperator(Source source) throws PolicyException {
        load(source);
    }

    /**
     * The preference passed here overrides the constructor default of 100; usage may be null to
     * inherit.
     */
    public PolicyExactlyOneOperator(PolicyUsage usage, int preference) {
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
                    // Thrown for a null node or for a root with another local name or namespace,
                    // such as All.
                    throw new PolicyException("There is no " + ELEMENT_QNAME + " element in " + source.getSystemId());
                }
            }
            // Receives the converted DOMSource, which the superclass converts once more before
            // reading.
            super.load(spec);
        } catch (TransformerException te) {
            throw new PolicyException(te);
        }
    }

    public Source getContent() throws PolicyException {
        try {
            DOMSource spec = XMLSourceHelper.createDOMSource(PolicyConstants.NSURI_POLICY, PolicyConstants.NSPREFIX_POLICY + ":" + LOCAL_NAME);
            // write appends each child's content in HashMap order, so child order in the output is
            // unspecified.
            write(spec);
            return spec;
        } catch (ParserConfigurationException pce) {
            throw new PolicyException(pce);
        }
    }

}
