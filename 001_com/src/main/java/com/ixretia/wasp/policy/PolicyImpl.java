package com.ixretia.wasp.policy;

import com.garnetor.util.ElementHelper;

import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

import org.garnetor.wasp.Context;
import org.ixretia.wasp.policy.IPolicyManager;
import org.ixretia.wasp.policy.Policy;
import org.ixretia.wasp.policy.PolicyElement;
import org.ixretia.wasp.policy.PolicyException;
import org.ixretia.xml.XMLSourceHelper;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The implementation of the policy class.
 */
public class PolicyImpl extends Policy {
    
    private static final String LOCAL_NAME = "Policy";
    private static final QName ELEMENT_QNAME = new QName ("http://schemas.xmlsoap.org/ws/2002/12/policy", LOCAL_NAME);
    
    private QName name;
    
    /**
     * Creates a new instance of PolicyImpl
     */
    public PolicyImpl() {
    }

    /**
     * Constructor
     * @param name policy name
     */
    public PolicyImpl(QName name) {
        this.name = name;
    }

    /**
     * Gets the policy name
     * @return policy name or <code>null</code> if none
     */
    
    public QName getName() {
        return name;
    }
    
    /**
     * Sets the policy name
     * @param qName new policy name
     */
    
    public void setName(QName qName) {
        name = qName;
    }

    /**
     * Constructor
     * @param source policy source
     * @throws PolicyException if a policy parsing problem occurs
     */
    public PolicyImpl(Source source) throws PolicyException {
        load (source);
    }

    /**
     * Loads the source policy.
     * @param source policy source
     * @throws PolicyException if a policy parsing problem occurs
     */
    private void load (Source source) throws PolicyException {
        try {
            DOMSource domSource = XMLSourceHelper.transformToDOMSource(source);
            // A null DOMSource from the transform skips loading silently and leaves an empty,
            // unnamed policy.
            if (domSource != null) {
                Element element = (Element) domSource.getNode();
                if (element == null || !ElementHelper.getTagName(element).equals(ELEMENT_QNAME)) {
                    throw new PolicyException("There is no "+ELEMENT_QNAME + " element in " + source.getSystemId());
                }

                String name = ElementHelper.getAttribute(element, "Name");
                String targetNamespace = ElementHelper.getAttribute(element, "TargetNamespace");
                // TargetNamespace without Name is ignored, and the name stays null.
                if (name != null && targetNamespace != null) {
                    setName(new QName(targetNamespace, name));
                } else if (name != null) {
                    setName(new QName(name));
                }

                // Standard attributes are read before the compositor is loaded, so the policy's
                // own attributes are already set while its elements are read.
                readStandardAttributes(domSource);
                getPolicyManager().loadPolicyCompositor(domSource, this);
            }
        } catch (TransformerException te) {
            throw new PolicyException(te);
        }

    }
    
    /**
     * Transforms a policy content to a JAXP Source object.
     * @throws PolicyException if a there is a problem transforming the object
     * @return JAXP Source containing policy's representation
     */
    
    public Source getContent () throws PolicyException {
        try {
            DOMSource source = XMLSourceHelper.createDOMSource("http://schemas.xmlsoap.org/ws/2002/12/policy", "wsp:Policy");
            Element root = (Element) source.getNode();
            if (name != null) {
                root.setAttribute("Name", name.getLocalPart());
                // QName turns a null namespace into an empty string, so this test is always true
                // when a name is set, and an empty TargetNamespace attribute is written for an
                // unqualified name.
                if (name.getNamespaceURI() != null) {
                    root.setAttribute("TargetNamespace", name.getNamespaceURI());
                }
            }
            if (getId() != null) {
                root.setAttributeNS("http://schemas.xmlsoap.org/ws/2002/07/utility", "wsu:Id", getId());
                // The xmlns:wsu declaration is set explicitly because setAttributeNS does not add
                // a namespace declaration attribute, and a serialized result would otherwise not
                // bind the prefix.
                root.setAttribute("xmlns:wsu", "http://schemas.xmlsoap.org/ws/2002/07/utility");
            }
            PolicyElement[] elements = getElements();
            for (int i = 0; i < elements.length; i++) {
                PolicyElement assertion = elements[i];
                DOMSource assertionSource = XMLSourceHelper.transformToDOMSource(assertion.getContent());
                // Nodes from another document are imported so appendChild does not raise
                // WRONG_DOCUMENT_ERR.
                if (assertionSource.getNode().getOwnerDocument() != root.getOwnerDocument()) {
                    Node imported = root.getOwnerDocument().importNode(assertionSource.getNode(), true);
                    root.appendChild(imported);
                } else {
                    root.appendChild(assertionSource.getNode());
                }
            }
            return source;
        } catch (Exception e) {
            throw new PolicyException(e);
        }
    }

    /**
     * Returns the policy manager.
     * @return policy manager
     */
    private IPolicyManager getPolicyManager () {
        return (IPolicyManager) Context.getInstance("org.ixretia.wasp.policy.PolicyManager");
    }
    
}
