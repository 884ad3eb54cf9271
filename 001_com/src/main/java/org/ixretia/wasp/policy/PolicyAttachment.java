package org.ixretia.wasp.policy;

import javax.xml.transform.Source;

/**
 * An object represents (either directly or indirectly via a URI) the subject(s) to which the attached policy
 * expresses requirements, preferences, and capabilities.The subject may be an existing Web Service, or a
 * partial (even abstract) description for one or more sets of not existing Web Services.
 */
public interface PolicyAttachment {

    /**
     * Domain that this attachment's policies apply to.
     */
    public DomainExpression getDomainExpression();

    /**
     * Returns policy elements defined for the domain expression.
     */
    public Policy[] getPolicies();

    /**
     * Adds the policy to the attachment.
     */
    public void addPolicy(Policy policy);

    /**
     * Removes the policy from the attachment.
     */
    public void removePolicy(Policy policy);
    
    
    /**
     * Returns XML content of the attachment.
     */
    public Source getContent() throws PolicyException;
}
