/*
 * Module part of a deployment descriptor with no state of its own; both constructors pass the
 * descriptor, and optionally an owning part, to DeploymentPartNICImpl.
 */
package com.ixretia.wasp.dd;

import org.ixretia.wasp.dd.DeploymentDescriptor;
import org.ixretia.wasp.dd.DeploymentPart;
import org.ixretia.wasp.dd.Module;

public class ModuleImpl extends DeploymentPartNICImpl implements Module {
	public ModuleImpl(DeploymentDescriptor dd) {
		super(dd);
	}
	public ModuleImpl(DeploymentDescriptor dd, DeploymentPart owner) {
		super(dd, owner);
	}
}
