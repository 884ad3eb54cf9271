package org.ixretia.wasp.policy;

/**
 * An <code>EffectivePolicy</code> instance is created for an domain expression (typically
 * service).
 * 
 * It contains an effective Policy instance for that domain.
 * @see PolicyManager#getEffectivePolicy
 */
public interface EffectivePolicy {
    /**
     * Returns an effective policy instance.
     */
    public Policy getPolicy();

    /**
     * Returns <code>true</code> if the policy is completely satisfied.

     * @return <code>true</code> if the complete policy is satisfied
     * @see #isSatisfied(PolicyAssertion)
     * @see #setSatisfied(PolicyAssertion)
     */
    public boolean isPolicySatisfied();
    
    /**
     * Marks a given assertion as satisfied. Returns an assertion that has to be considered satisfied
     * instead of a specified one. The satisfied assertion could be satisfied partially only. 
     */
    public PolicyAssertion setSatisfied(PolicyAssertion policyAssertion);
    
    /**
     * Check if a policy assertion is satisfied.
     */
    public boolean isSatisfied(PolicyAssertion policyAssertion);
    
    /**
     * Looks for an assertion that was satisfied for <code>policyAssertion</code>.
     */
    public PolicyAssertion getAssertion(PolicyAssertion policyAssertion);
}
