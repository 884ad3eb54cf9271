package org.ixretia.wasp.policy;

import java.io.InputStream;

import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;

import org.garnetor.config.Configurable;

/**
 * IPolicyManager
 *
 * It's also used as Context keys.
 * 
 * @see PolicyManager
 * 
 */
public interface IPolicyManager {
	
    /**
     * Policy manager name.
     */
    public static final String POLICY_MANAGER = "org.ixretia.wasp.policy.PolicyManager";

//  ---------------- Supported policy attributes ----------------

    // PolicyAttachment
    public static final String POLICY_ATTACHMENT = "PolicyAttachment";
    /**
     * These local names are read by the manager implementation when it loads attachment and
     * compositor XML.
     */
    public static final String POLICY_APPLIES_TO = "AppliesTo";
    // Policy
    public static final String POLICY = "Policy";

    // PolicyCompositor
    public static final String POLICY_ALL = "All";
    /**
     * The three compositor names match LOCAL_NAME in PolicyExactlyOneOperator,
     * PolicyOneOrMoreOperator and PolicyAllOperator.
     */
    public static final String POLICY_EXACTLY_ONE = "ExactlyOne";
    public static final String POLICY_ONE_OR_MORE = "OneOrMore";

    /**
     * Property key, spelled as it stands; callers must use the same string.
     */
    public static final String ENDPOINT_RFERENCE_ADDRESS = "endpoint.reference.address";

	/**
	 * Creates PolicyAttachment object for the specified domain expression and
	 * assertions.
	 * 
	 * @param domainExpression
	 *            Domain expression
	 * @param policies
	 *            List of assertions
	 * @return Policy attachment instance
	 */
	public PolicyAttachment createPolicyAttachment(DomainExpression domainExpression, Policy[] policies) throws PolicyException;

    /**
     * Creates PolicyAttachment object for the specified domain expression and assertions.
     * @param domainExpression Domain expression
     * @param policy An assertion
     * @return Policy attachment instance
     */
    public PolicyAttachment createPolicyAttachment(DomainExpression domainExpression, Policy policy)  throws PolicyException;

    /**
     * Attaches a specified assertion to the domain expression. If such domain expession already exists then
     * the assertion is added to it otherwise a new attachment element is created.
     *
     * @param domainExpression A domain expression
     * @param policy   An assertion
     * @return A policy attachment
     */
    public PolicyAttachment attachPolicy(DomainExpression domainExpression, Policy policy);

    /**
     * Looks for a policy attachment containing the specified domain expression.
     * @param domainExpression A domain expression template
     * @return A policy attachment
     */
    public PolicyAttachment getPolicyAttachment(DomainExpression domainExpression);

    /**
     * Returns all Policy Attachments defined in the context.
     * @return an array of policy attachments
     */
    public PolicyAttachment[] getPolicyAttachments();

    /**
     * Removes a policy attachment from a local cache.
     * @param policyAttachment An attachment to remove.
     */
    public void removePolicyAttachment(PolicyAttachment policyAttachment);
    
    /**
     * Loads a policy attachment from document.
     * @param definition The document loaded from the source
     * @return PolicyAttachment
     */
    public PolicyAttachment[] loadPolicyAttachment(Source definition) throws PolicyException;

    /**
     * Creates a policy. This policy is not stored in local manager's cache and
     * is not connected to any attachment.
     * 
     * @return created policy
     */
    public Policy createPolicy();
    
    /**
     * Creates a Policy of the specified name. This method loads the Policy
     * from the Policy repository using the specified name as a key.
     */
    public Policy createPolicy(QName name) throws PolicyException;

    /**
     * Looks to registered policies for policy with a given name.
     * @param name a name of policy
     * @return a policy, null if not found
     */
    public Policy getPolicy(QName name);

    /**
     * Get all registered policies.
     * @return an array of policies.
     */
    public Policy[] getPolices();

    /**
     * Remove policy from internal list.
     * @param policy a policy object
     */
    public void removePolicy(Policy policy);

    /**
     * Loads a policy from document.
     * @param definition The document loaded from the source
     * @return Policy
     */
    public Policy loadPolicy(Source definition) throws PolicyException;
    

	/**
	 * Returns an effective policy for the domain expression.
	 * @param domainExpression A domain expression
	 * @return effective policy instance for the domain expression
	 */
	public EffectivePolicy getEffectivePolicy(DomainExpression domainExpression);    

	/**
	 * Returns an effective policy for the <code>PolicyAttachment</code> and its subset
	 * @param domainExpression A domain expression
	 * @param subset of <code>PolicyAttachment</code> assertions
	 * @return effective policy instance for the domain expression
	 */
	public EffectivePolicy getEffectivePolicy(DomainExpression domainExpression, EffectivePolicy subset);

    /**
     * Returns registered PolicyAssertion class for specified name.
     * @param qName qualified name of PolicyAssertion Element.
     */
    public Class getPolicyElementClass(QName qName);

    /**
     * Adds given policy qname (as String) and data format plugins.
     */
    public void addPolicy(String qName, InputStream input);

    /**
     * Removes given policy qname (as String) and its data format plugin.
     */
    public void removePolicy(String qName);
    
    //============ Stuff for Policy compositors loader plugin ============
    
    /**
     * Loads a policy compositor from XML definition.
     * @param definition an XML definition of a compositor 
     * @param element policy compositor instance
     */ 
    public void loadPolicyCompositor(DOMSource definition, PolicyCompositor element) throws PolicyException;

    /**
     * Adds a plugin of a policy element used to create specialized configurables for policy elements.
     */
    public void addPolicyElement(Configurable handler);

    /**
     * Removes a plugin of a policy element.
     */
    public void removePolicyElement(Configurable handler);
    
    //======================================
    /**
     * Calculates effective policy for the domain expression.
     * @param domain A domain expression
     * @return an effective policy for specified domain expression
     */
    public Policy calculateEffectivePolicy(DomainExpression domain);

}
