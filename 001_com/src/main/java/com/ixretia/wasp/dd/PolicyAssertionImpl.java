/*
 * Policy assertion part of a deployment descriptor that holds a qualified name and an
 * implementation class name, with plain getters and setters. The one-argument constructor leaves
 * both values null until a setter fills them. The other constructors fill both values, and the
 * four-argument form also passes an owning part to the superclass.
 */
package com.ixretia.wasp.dd;

import javax.xml.namespace.QName;

import org.ixretia.wasp.dd.DeploymentDescriptor;
import org.ixretia.wasp.dd.DeploymentPart;
import org.ixretia.wasp.dd.PolicyAssertion;

public class PolicyAssertionImpl extends DeploymentPartImpl implements PolicyAssertion
{
	private QName name = null;
	private String clazz = null;

	public PolicyAssertionImpl(DeploymentDescriptor owner) {
		super(owner);
	}

	public PolicyAssertionImpl(DeploymentDescriptor owner, QName name, String clazz) {
		super(owner);
		this.clazz = clazz;
        this.name = name;
	}

	public PolicyAssertionImpl(DeploymentDescriptor dd, DeploymentPart owner, QName name, String clazz) {
		super(dd, owner);
	    this.clazz = clazz;
	    this.name = name;
	}

    public String getClazz() {
        return this.clazz;
    }

    public void setClazz(String classname) {
        this.clazz = classname;
    }

    public QName getName()
    {
        return this.name;
    }
    
    public void setName(QName name)
    {
        this.name = name;
    }
}
