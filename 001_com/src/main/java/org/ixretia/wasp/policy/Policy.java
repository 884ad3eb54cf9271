package org.ixretia.wasp.policy;

import javax.xml.namespace.QName;
import javax.xml.transform.Source;

/**
 * A policy represents a definition of policy. It is an abstact representation of a domain specific policy.
 *              
 */
public abstract class Policy extends PolicyAllOperator {

    /**
     * Policy is an All compositor with a name, so its children are read and written the same way
     * as All.
     */
    public abstract QName getName();

    public abstract Source getContent() throws PolicyException;
}
