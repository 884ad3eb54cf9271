package com.ixretia.wasp.policy;

import java.util.Iterator;
import java.util.TreeMap;

import org.garnetor.wasp.Context;
import org.ixretia.wasp.policy.DomainExpression;
import org.ixretia.wasp.policy.EffectivePolicy;
import org.ixretia.wasp.policy.IPolicyManager;
import org.ixretia.wasp.policy.Policy;
import org.ixretia.wasp.policy.PolicyAllOperator;
import org.ixretia.wasp.policy.PolicyAssertion;
import org.ixretia.wasp.policy.PolicyCompositor;
import org.ixretia.wasp.policy.PolicyElement;
import org.ixretia.wasp.policy.PolicyExactlyOneOperator;
import org.ixretia.wasp.policy.PolicyOneOrMoreOperator;

/**
 * Implementation of the EffectivePolicy
 * interface. The implementation processes the Policy and enables users to assert
 * assertions and get a result about fulfilling a domain expression represented
 * by the calculated Policy.
 */
public class EffectivePolicyImpl implements EffectivePolicy {


    private DomainExpression domainExpression;
    
    private Policy policy;
    
    private ElementHolder root = null;

    boolean initialized = false; 
    
    /**
     * Creates a new instance
     * @param domainExpression domain expression
     */
    public EffectivePolicyImpl (DomainExpression domainExpression) {
        this.domainExpression = domainExpression;    
    }
    
    /**
     * Builds the policy tree
     */
    private void initialize () {
        IPolicyManager policyManager = (IPolicyManager) Context.getInstance("org.ixretia.wasp.policy.PolicyManager");
        policy = policyManager.calculateEffectivePolicy(domainExpression);
        
        root = new ElementHolder (null, policy);
        buildPolicyTree(root, policy);
        evaluateEmptyAlls(root);
    }
    
    /**
     * Evaluates every All node without children, as such a node needs no assertions.
     * @param holder ElementHolder to go through
     */
    private void evaluateEmptyAlls (ElementHolder holder) {
        if (holder.value instanceof PolicyAllOperator && holder.childs.isEmpty()) {
            evaluateAssertedToParents(holder);
        }
        Iterator iterator = holder.childs.keySet().iterator();
        while (iterator.hasNext()) {
            evaluateEmptyAlls((ElementHolder) iterator.next());
        }
    }
    
    /**
     * Marks every holder whose value equals the element and evaluates its parents.
     * @param holder ElementHolder to go through
     * @param element element to mark
     */
    private void setSatisfiedAll (ElementHolder holder, PolicyElement element) {
        if (holder.value.equals(element)) {
            holder.asserted = true;
            // Propagation starts at the parent because the holder itself has just been set.
            evaluateAssertedToParents(holder.parent);
        }
        Iterator iterator = holder.childs.keySet().iterator();
        while (iterator.hasNext()) {
            setSatisfiedAll((ElementHolder) iterator.next(), element);
        }
    }
    
    /**
     * Gets an assertion with the same QName and hash value from the Policy object.
     * @param assertion search criteria
     * @return The assertion with the same QName and hash value or <code>null</code> if
     * no such assertion exist
     */
    public PolicyAssertion getAssertion (PolicyAssertion assertion) {
        if (!initialized) {
            initialize();
            initialized = true;
        }
        
        ElementHolder holder = findElement(root, assertion);
        if (holder != null) { 
            return (PolicyAssertion) holder.value;
        } 
        
        return null;
    }
    
    /**
     * Tries to find element, calls himself recursively.
     * @param holder parent ElementHolder to go through
     * @param element element to find
     * @return ElementHolder or null
     */
    private final ElementHolder findElement (ElementHolder holder, PolicyElement element) {
        // Matching goes through PolicyElement.equals, so the first holder in preference-descending
        // order whose value equals the element wins; a duplicate deeper down is never reached. The
        // root holder is checked too, against the whole policy.
        if (holder.value.equals(element)) {
            return holder;
        }
        
        ElementHolder h;
        // The keys are the child holders themselves, because buildPolicyTree puts each child as
        // both key and value.
        Iterator iterator = holder.childs.keySet().iterator();
        while (iterator.hasNext()) {
            h = (ElementHolder) iterator.next();
            h = findElement(h, element);
            if (h != null) {
                return h;
            }
        }
        return null;    
    }
    
    /**
     * Gets the policy
     * @return effective policy represented as a policy
     */
    public Policy getPolicy () {
        if (!initialized) {
            initialize();
            initialized = true;
        }
        
        return policy;
    }
    
    /**
     * It gets information about if the domain expression represented by the policy
     * is fulfilled
     * @return <code>true</code> if which the policy is satisfied, <code>false</code>
     * otherwise
     */
    public boolean isPolicySatisfied () {
        if (!initialized) {
            initialize();
            initialized = true;
        }
        
        // A OneOrMore root counts as satisfied once any one child is asserted, through
        // couldBeAsserted; other roots need asserted.
        return root.asserted || root.couldBeAsserted;
    }
    
    /**
     * Marks a supplied assertion (with the same QName and hash value) as being met.
     * @param assertion assertion to set as validated
     * @return type PolicyAssertion corresponding to the supplied assertion
     * 
     */
    public PolicyAssertion setSatisfied (PolicyAssertion assertion) {
        if (!initialized) {
            initialize();
            initialized = true;
        }
        
        ElementHolder h = findElement(root, assertion);
        if (h != null) {
            // Every holder with an equal assertion is marked, wherever it sits in the tree.
            setSatisfiedAll(root, assertion);
            return (PolicyAssertion) h.value;
        }
        return null;
    }
    
    /**
     * Is the <code>assertion</code> satisfied ?
     * @param assertion
     * @return <code>true</code> if the assertion's result was <code>true</code> ( setSatisfied(assertion) was called on <code>assertion</code> )
     */
    public boolean isSatisfied (PolicyAssertion assertion) {
        if (!initialized) {
            initialize();
            initialized = true;
        }
        
        ElementHolder holder = findElement(root, assertion);
        if (holder != null) { 
            return holder.asserted;
        } 
        
        return false;
    }
    
    /**
     * It processes the policy tree and sets the parents of asserted elements.
     * @param holder ElementHolder to evaluate
     */
    private final void evaluateAssertedToParents (ElementHolder holder) {
        if (holder != null) {        
            // ExactlyOne is marked as soon as any child reports, without checking whether a second
            // child is also asserted.
            if (holder.value instanceof PolicyExactlyOneOperator) {
                holder.asserted = true;
                evaluateAssertedToParents (holder.parent);
            } else if (holder.value instanceof PolicyAllOperator) {
                ElementHolder elementHolder;
                Iterator iterator;
                
                // An All node with no children still counts as asserted once the loop finds
                // nothing unasserted.
                boolean allAsserted = true;
                iterator = holder.childs.keySet().iterator();
                while (iterator.hasNext()) {
                    elementHolder = (ElementHolder) iterator.next();
                    // A OneOrMore child that is couldBeAsserted counts as met here too.
                    if (!elementHolder.asserted && !elementHolder.couldBeAsserted) {
                        allAsserted = false;
                        break;
                    }
                }
                    
                if (allAsserted) {
                    holder.asserted = true;
                    evaluateAssertedToParents (holder.parent);
                }
            } else if (holder.value instanceof PolicyOneOrMoreOperator) {
                ElementHolder elementHolder;
                Iterator iterator;
                
                boolean allAsserted = true;
                // couldBeAsserted never changes asserted; an enclosing All node accepts either flag.
                boolean couldBeAsserted = false;
                
                iterator = holder.childs.keySet().iterator();
                while (iterator.hasNext()) {
                    elementHolder = (ElementHolder) iterator.next();
                    if (!elementHolder.asserted) {
                        allAsserted = false;
                    } else {
                        couldBeAsserted = true;
                    }
                }
                
                // Asserted takes precedence; couldBeAsserted stays false when every child is
                // asserted.
                if (allAsserted) {
                    holder.asserted = true;
                    evaluateAssertedToParents (holder.parent);
                } else if (couldBeAsserted) {
                    holder.couldBeAsserted = true;
                    // Parents are re-evaluated on each partial result, so calling setSatisfied
                    // again for the same assertion is harmless.
                    evaluateAssertedToParents (holder.parent);
                }
            }
        }
    }

    /**
     * Helper class which holds the parent and childs of current element, the current
     * value and its assertion state.
     */
    private static class ElementHolder implements java.lang.Comparable {
        /**
         * The root holder has a null parent, and that null ends the upward walk in
         * evaluateAssertedToParents.
         */
        public ElementHolder parent;
        /**
         * TreeMap - sorting - makes possible for each tree walkthrough to
         * go through childs by preference descending.
         */
        public TreeMap childs;
        
        /**
         * Never null for children, because every element returned by getElements is wrapped;
         * compareTo and hashCode dereference it.
         */
        public PolicyElement value;

        boolean asserted;

        boolean couldBeAsserted;
        
        /**
         * Constructor
         * @param parent parent element
         * @param value PolicyElement to store
         */
        public ElementHolder (ElementHolder parent, PolicyElement value) {
            this.childs = new TreeMap();
            this.asserted = false;
            this.couldBeAsserted = false;

            this.parent = parent;
            this.value = value;
        }
        
        /**
         * Compares two Elements by preference and value
         * @param o Object to compare with
         * @return 0 if the values are equal,
         * 1 if this preference is lower than the preference of other element,
         * -1 if this preference is higher and 2 if the Elements cannot be fairly
         * compared.
         */
        public int compareTo (Object o) {
            // Each comparison calls getPreference once or twice per element, so preference must
            // not change once the holder sits in a TreeMap.
            PolicyElement e1 = this.value;
            PolicyElement e2 = ((ElementHolder) o).value;

            // A higher preference sorts first. With preferences 5 and 3, the holder with 5 returns
            // -1 and so comes before the holder with 3.
            if (e1.getPreference() < e2.getPreference()) {
                return 1;
            } else if (e1.getPreference() > e2.getPreference())  {
                return -1;
            } else if (e1.equals(e2)) {
                return 0;
            } else  {
                // Unequal elements with the same preference always return 2 both ways, which
                // breaks the antisymmetry TreeMap relies on; their order and lookups depend on
                // insertion order.
                return 2;
            }

        }

        /**
         * Tests if the <code>this</code> object is equal to the supplied object.
         * Two ElementHolders are equal if their values are equal, other values
         * are ignored.
         * @param o object to test equality to
         * @return <code>true</code> if the objects are equal, <code>false</code>
         * otherwise
         */
        public boolean equals (Object o) {
            if (this == o) return true;
            if ( !(o instanceof ElementHolder) ) return false;

            final ElementHolder elementHolder = (ElementHolder) o;

            // Only value is compared; parent and assertion state are ignored, keeping equals
            // consistent with hashCode.
            if (!value.equals( elementHolder.value )) return false;

            return true;
        }

        /**
         * Returns a hash value of an ElementHolder. The result is resolved depending on
         * the hash value of the appropriate ElementHolder value.
         * @return The hash value of the appropriate ElementHolder value.
         */
        public int hashCode() {
            return value.hashCode();
        }
    }

    /**
     * Adds new element with handlers to the tree
     * @param parent root element to go through
     * @param compositor compositor representing list of elements
     */
    private final void buildPolicyTree (ElementHolder parent, PolicyCompositor compositor) {
        // Assumes getElements never returns null; an empty array just leaves the holder without
        // children.
        PolicyElement elements[] = compositor.getElements ();
        for (int i=0; i<elements.length; i++) {
            PolicyElement element = elements[i];
            ElementHolder child = new ElementHolder(parent, element);
            // Holder as both key and value; the map is used only for its sorted key order.
            parent.childs.put(child, child);
             
            // Only compositors recurse; assertions stay leaves.
            if (element instanceof PolicyCompositor) {
                buildPolicyTree(child, (PolicyCompositor)element);
            }
        }
    }
}
