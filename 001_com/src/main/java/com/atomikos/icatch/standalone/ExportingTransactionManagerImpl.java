package com.atomikos.icatch.standalone;

import com.atomikos.icatch.CompositeTransaction;
import com.atomikos.icatch.Configuration;
import com.atomikos.icatch.ExportingTransactionManager;
import com.atomikos.icatch.Extent;
import com.atomikos.icatch.Propagation;
import com.atomikos.icatch.SysException;
import com.atomikos.icatch.aa;

import java.util.Stack;

/**
 * Only the export side works here: addExtent always throws.
 */
class ExportingTransactionManagerImpl implements ExportingTransactionManager
{
	ExportingTransactionManagerImpl()
	{
	}

	/**
	 * 
	 * @see com.atomikos.icatch.ExportingTransactionManager#addExtent(com.atomikos.icatch.Extent)
	 */
	public void addExtent(Extent extent) throws SysException
	{
		throw new SysException ( "Not implemented" );
	}

	/** 
	 * Creates a new instance of Propagation from the current
	 * transaction context. The purpose is to export the context
	 * to a remote service so it can import (and resume) the current
	 * transaction at its side.  
	 * 
	 * @see com.atomikos.icatch.ExportingTransactionManager#getPropagation()
	 */
	public Propagation getPropagation() throws SysException
	{
		Propagation ret = null;
		// This requires a current composite transaction. With none, current is null and
		// getLineage() throws NullPointerException.
		CompositeTransaction current = 
			Configuration.getCompositeTransactionManager ().getCompositeTransaction();
		// The lineage is cloned so that pushing current does not change the transaction's own
		// lineage. The copy sent out has current on top of its ancestors.
		Stack lineage = (Stack) current.getLineage().clone ();
		lineage.push ( current );
	    ret = new aa ( lineage,
				current.isSerial (), current.getTransactionControl().getTimeout());
		return ret;
	}


}
