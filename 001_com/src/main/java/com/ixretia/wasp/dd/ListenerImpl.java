/*
 * Listener part of a deployment descriptor with no state of its own; both constructors pass the
 * descriptor, and optionally an owning part, up to DeploymentPartDNCIImpl.
 */
package com.ixretia.wasp.dd;

import org.ixretia.wasp.dd.DeploymentDescriptor;
import org.ixretia.wasp.dd.DeploymentPart;
import org.ixretia.wasp.dd.Listener;

public class ListenerImpl extends DeploymentPartDNCIImpl implements Listener {
	public ListenerImpl(DeploymentDescriptor dd) {
		super(dd);
	}
	public ListenerImpl(DeploymentDescriptor dd, DeploymentPart owner) {
		super(dd, owner);
	}
}
