package org.ixretia.wasp.policy;

import javax.xml.namespace.QName;
import javax.xml.transform.Source;

import org.garnetor.wasp.Context;

/**
 * PolicyManager is a factory for policy related objects and controls information about policies.
 * Policy contains information about policy policy assertions.
 * <p>
 * It plays also role of a proxy to the PolicyManager instance stored in Wasp Context. 
 */
public class PolicyManager {

    /**
     * Looked up once when the class is initialised; an implementation registered in Context later
     * is not seen, and if none is found every method fails with NullPointerException.
     */
    private static final IPolicyManager policyManager =
        (IPolicyManager) Context.getInstance(IPolicyManager.POLICY_MANAGER);

    /**
     * Static facade only, so it has no instances.
     */
    private PolicyManager() {
    }

    /**
     * Creates PolicyAttachment object for the specified domain expression and assertions.
     * @param domainExpression Domain expression
     * @param policies List of assertions
     * @return Policy attachment instance
     */
    public static PolicyAttachment createPolicyAttachment(DomainExpression domainExpression, Policy[] policies) throws PolicyException {
        // Every method forwards to the instance from Context, with the same arguments, results and
        // exceptions.
        return policyManager.createPolicyAttachment(domainExpression, policies);
    }

    /**
     * Creates PolicyAttachment object for the specified domain expression and assertions.
     * @param domainExpression Domain expression
     * @param policy An assertion
     * @return Policy attachment instance
     */
    public static PolicyAttachment createPolicyAttachment(DomainExpression domainExpression, Policy policy) throws PolicyException {
        return policyManager.createPolicyAttachment(domainExpression, policy);
    }

    /**
     * Attaches a specified assertion to the domain expression. If such domain expession already exists then
     * the assertion is added to it otherwise a new attachment element is created.
     *
     * @param domainExpression A domain expression
     * @param policy   An assertion
     * @return A policy attachment
     */
    public static PolicyAttachment attachPolicy(DomainExpression domainExpression, Policy policy) {
        // Reuses an existing attachment for an equal domain, or creates a new one.
        return policyManager.attachPolicy(domainExpression, policy);
    }

    /**
     * Looks for a policy attachment containing the specified domain expression.
     * @param domainExpression A domain expression template
     * @return A policy attachment
     */
    public static PolicyAttachment getPolicyAttachment(DomainExpression domainExpression) {
        // Lookup depends on the domain expression's equals; all DefaultDomainExpression instances
        // are equal.
        return policyManager.getPolicyAttachment(domainExpression);
    }

    /**
     * Returns all Policy Attachments defined in the context.
     * @return an array of policy attachments
     */
    public static PolicyAttachment[] getPolicyAttachments() {
        return policyManager.getPolicyAttachments();
    }

    /**
     * Removes a policy attachment from a local cache.
     * @param policyAttachment An attachment to remove.
     */
    public static void removePolicyAttachment(PolicyAttachment policyAttachment) {
        // Removes the attachment from the manager's cache only.
        policyManager.removePolicyAttachment(policyAttachment);
    }

    /**
     * Loads a policy attachment from document.
     * @param definition The document loaded from the source
     * @return PolicyAttachment
     */
    public static PolicyAttachment[] loadPolicyAttachment(Source definition) throws PolicyException {
        // One source can hold several attachments, so an array is returned.
        return policyManager.loadPolicyAttachment(definition);
    }

    /**
     * Creates a policy. This policy is not stored in local manager's cache and
     * is not connected to any attachment.
     * 
     * @return created policy
     */
    public static Policy createPolicy() {
        // The result is neither registered nor attached.
        return policyManager.createPolicy();
    }

    /**
     * Loads the named policy from the repository; failures come back as PolicyException.
     */
    public static Policy createPolicy(QName name) throws PolicyException {
        return policyManager.createPolicy(name);
    }

    /**
     * Looks to registered policies for policy with a given name.
     * @param name a name of policy
     * @return a policy, null if not found
     */
    public static Policy getPolicy(QName name) {
        // Returns null when no policy with the name is registered.
        return policyManager.getPolicy(name);
    }

    /**
     * Get all registered policies.
     * @return an array of policies.
     */
    public static Policy[] getPolices() {
        return policyManager.getPolices();
    }

    /**
     * Remove policy from internal list.
     * @param policy a policy object
     */
    public static void removePolicy(Policy policy) {
        // Removes the policy from the registry; attachments that reference it are not changed
        // here.
        policyManager.removePolicy(policy);
    }

    /**
     * Loads a policy from document.
     * @param definition The document loaded from the source
     * @return Policy
     */
    public static Policy loadPolicy(Source definition) throws PolicyException {
        // Parses the policy from the given definition.
        return policyManager.loadPolicy(definition);
    }

    /**
     * Returns an effective policy associated to the specified domain expression.
     * @param domainExpression A domain expression
     * @return An effective policy
     */
    public static EffectivePolicy getEffectivePolicy(DomainExpression domainExpression) {
        // Only the single-argument form is offered here; the subset variant is on IPolicyManager.
        return policyManager.getEffectivePolicy(domainExpression);
    }

}
