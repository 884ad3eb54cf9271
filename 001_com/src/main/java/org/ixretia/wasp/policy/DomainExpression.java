package org.ixretia.wasp.policy;

import javax.xml.transform.Source;

/**
 * Represents an domain of Policy assertion. Provides operation to check
 * if the domain include other one.
 */
public interface DomainExpression {

    /**
     * Returns true if the specified domain is included in <code>this</code>. 
     */
    public boolean includes(DomainExpression domain);

    /**
     * Returns XML content of the Domain expression.
     */
    public Source getContent() throws PolicyException;

}
