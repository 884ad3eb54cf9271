package com.ixretia.wasp.policy;

import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;

import org.ixretia.wasp.policy.DomainExpression;
import org.ixretia.wasp.policy.Policy;
import org.ixretia.wasp.policy.PolicyAttachment;
import org.ixretia.wasp.policy.PolicyException;
import org.ixretia.xml.XMLSourceHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Class representing a policy attachment.
 */
public class PolicyAttachmentImpl implements PolicyAttachment {
    
    ArrayList policies = new ArrayList();

    DomainExpression domainExpression;
    
    /**
     * Creates a new instance of PolicyAttachmentImpl
     * @param domainExpression domain expression this policy attachment is attached to
     */
    public PolicyAttachmentImpl(DomainExpression domainExpression) {
        this.domainExpression = domainExpression;
    }

    /**
     * Creates a new instance of PolicyAttachmentImpl
     * @param domainExpression domain expression this policy attachment is attached to
     * @param policies policies to attach
     */
    public PolicyAttachmentImpl(DomainExpression domainExpression, Policy[] policies) {
        this.domainExpression = domainExpression;
        // Arrays.asList rejects a null array with NullPointerException; null entries inside it are
        // kept as they are.
        this.policies.addAll(Arrays.asList(policies));
    }
    
    /**
     * Returns a domain expression this policy attahcment is attached to. The domain expression
     * can be used to retrieve affected elements - services, bindings, ports now.
     * @return Domain expression this policy attachment is attached to.
     */
    public DomainExpression getDomainExpression () {
        return domainExpression;
    }

    /**
     * Sets the domain expression this policy attachment is applied to
     * 
     * @param domainExpression domain expression this policy attachment is applied to
     */
    public void setDomainExpression (DomainExpression domainExpression) {
        this.domainExpression = domainExpression;
    }

    /**
     * Adds a policy to the attachment. The policy is newly attached to the domain expression this
     * policy attachment is applied on.
     * @param  policy policy to be added to the policy attachment.
     * @see #removePolicy(Policy)
     */
    public void addPolicy (Policy policy) {
        policies.add(policy);
    }

    /**
     * Returns policies included in the attachment
     * @return array of atached policies (null safe).
     */
    public Policy[] getPolicies () {
        // Returns a new array each time, and an empty one rather than null when nothing is
        // attached.
        return (Policy[]) policies.toArray(new Policy[0]);
    }

    /**
     * Method removes a policy from the domain expression this policy attachment is applied to.
     * @param policy policy to be removed.
     * @see #addPolicy(Policy)
     */
    public void removePolicy (Policy policy) {
        // Removes only the first entry equal to policy; a policy added twice stays attached once.
        policies.remove(policy);
    }

    /**
     * Transforms a policy attachemnt content to a JAXP Source object.
     * @throws org.ixretia.wasp.policy.PolicyException if a is problem transforming the object
     * @return JAXP Source containing policy's representation
     */
    public Source getContent () throws PolicyException {
        try {
            DOMSource source = XMLSourceHelper.createDOMSource("http://schemas.xmlsoap.org/ws/2002/12/policy", "wsp:PolicyAttachment");
            Element root = (Element) source.getNode();
            Document document = root.getOwnerDocument();
            Element appliesTo = document.createElementNS("http://schemas.xmlsoap.org/ws/2002/12/policy", "wsp:AppliesTo");
            root.appendChild(appliesTo);
            DOMSource deDomSource = XMLSourceHelper.transformToDOMSource(domainExpression.getContent());
            // A node owned by another document cannot be appended directly, as DOM then throws
            // WRONG_DOCUMENT_ERR; it is deep-copied into this document first.
            if (deDomSource.getNode().getOwnerDocument() != document) {
                Node imported = document.importNode(deDomSource.getNode(), true);
                appliesTo.appendChild(imported);
            } else {
                // A node from the same document is moved, not copied, so it leaves its previous
                // parent.
                appliesTo.appendChild(deDomSource.getNode());
            }

            // Policies follow AppliesTo as siblings under the root, in the order they were added.
            for (int i = 0; i < policies.size(); i++) {
                Policy policy = (Policy) policies.get(i);
                DOMSource childSource = XMLSourceHelper.transformToDOMSource(policy.getContent());
                if (childSource.getNode().getOwnerDocument() != document) {
                    Node imported = document.importNode(childSource.getNode(), true);
                    root.appendChild(imported);
                } else {
                    root.appendChild(childSource.getNode());
                }
            }

            return source;
        } catch (Exception e) {
            throw new PolicyException(e);
        }
    }
}
