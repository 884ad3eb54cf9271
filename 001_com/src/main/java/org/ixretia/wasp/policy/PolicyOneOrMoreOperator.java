/*
 * Maps the OneOrMore compositor to and from its element in the policy namespace. Loading checks
 * the root name and then defers to PolicyCompositor for attributes and children. getContent
 * produces a new element populated by write.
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

public class PolicyOneOrMoreOperator extends PolicyCompositor {

//  ---------------- Const ----------------

    private static final String LOCAL_NAME = "OneOrMore";
    private static final QName ELEMENT_QNAME = new QName(PolicyConstants.NSURI_POLICY, LOCAL_NAME);

    public PolicyOneOrMoreOperator() {
    }

    public PolicyOneOrMoreOperator(Source source) throws PolicyException {
        // Fails with PolicyException when the root is not OneOrMore in the policy namespace.
        load(source);
    }

    public PolicyOneOrMoreOperator(PolicyUsage usage, int preference) {
        setUsage(usage);
        // An explicit preference replaces the default of 100 set by the PolicyElement constructor.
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
            // Also reached for a null spec, where the name check was skipped.
            super.load(spec);
        } catch (TransformerException te) {
            // Conversion errors surface as PolicyException, like the name-check failure above.
            throw new PolicyException(te);
        }
    }

    public Source getContent() throws PolicyException {
        try {
            DOMSource spec = XMLSourceHelper.createDOMSource(PolicyConstants.NSURI_POLICY, PolicyConstants.NSPREFIX_POLICY + ":" + LOCAL_NAME);
            write(spec);
            return spec;
        } catch (ParserConfigurationException pce) {
            throw new PolicyException(pce);
        }
    }

}
