/*
 * Stores an interceptor's in and out processing directions as two bits in one int, both set by
 * default. Each setter sets or clears its own bit with OR and AND-NOT without changing the other.
 */
package com.ixretia.wasp.dd;

import org.ixretia.wasp.dd.DeploymentDescriptor;
import org.ixretia.wasp.dd.DeploymentPart;
import org.ixretia.wasp.dd.Interceptor;

/**
 * From wasp/webservice.dtd:
 * - ELEMENT interceptor
 *
 */
public class InterceptorImpl extends DeploymentPartDNCIOImpl
	implements Interceptor {
	
	// PROCESSING WAY
	private static final int DIRECTION_IN = 1;
	private static final int DIRECTION_OUT= 2; 
	/**
	 * 1|2 = 3, so a new interceptor processes both directions; clearing IN leaves 3 & ~1 = 2.
	 */
	private int processingWay = DIRECTION_IN | DIRECTION_OUT;
	
	public InterceptorImpl(DeploymentDescriptor dd) {
		super(dd);
	}

	public InterceptorImpl(DeploymentDescriptor dd, DeploymentPart parent) {
		super(dd, parent);
	}

	// PROCESSING WAY

	public boolean isProcessingInMessages() {
		return ((processingWay & DIRECTION_IN) != 0);
	}

    public void setProcessingInMessages(boolean processingInMessages) {
        if (processingInMessages) {
			processingWay |= DIRECTION_IN;
		} else {
			processingWay &= ~DIRECTION_IN;
		}
    }

	public boolean isProcessingOutMessages() {
		return ((processingWay & DIRECTION_OUT) != 0);
	}

	public void setProcessingOutMessages(boolean processingOutMessages) {
		if (processingOutMessages) {
			processingWay |= DIRECTION_OUT;
		} else {
			processingWay &= ~DIRECTION_OUT;
		}
	}
}
