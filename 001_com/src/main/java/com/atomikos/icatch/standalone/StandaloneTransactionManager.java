/*
 * Thin subclass of ab that passes its six constructor arguments straight to the superclass. It
 * overrides createAdaptor so that recovery coordinators are handed back exactly as given, with no
 * wrapping.
 */
package com.atomikos.icatch.standalone;

import com.atomikos.diagnostics.Console;
import com.atomikos.icatch.RecoveryCoordinator;
import com.atomikos.icatch.SysException;
import com.atomikos.icatch.ab;

class StandaloneTransactionManager extends ab
{

	StandaloneTransactionManager(String uniqueName, com.atomikos.a.d log, 
			com.atomikos.util.d xalog, Console c,
			long defaultTimeout, int maxActives)
	{
		super(uniqueName,log,xalog,c,defaultTimeout,maxActives);
	}

    protected RecoveryCoordinator createAdaptor (RecoveryCoordinator rc )
	throws SysException
	{
		//no adaptor: the coordinator is returned as is
		return rc;
	}

}
