package org.ixretia.wasp.policy;

import javax.xml.transform.Source;

/**
 * A PolicyAssertion is an abstract part of assertion which could be nested in <code>Policy</code>.
 */
public abstract class PolicyAssertion extends PolicyElement {

    /**
     * Each concrete assertion must give its own XML; PolicyCompositor.write() calls this for each
     * child.
     */
    public abstract Source getContent() throws PolicyException;

}
