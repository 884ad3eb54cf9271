/*
 * Adapts the importing transaction manager interface onto the object given to the constructor.
 * Imports are forwarded to it unchanged, while terminated always fails with a SysException.
 */
package com.atomikos.icatch.standalone;

import com.atomikos.icatch.CompositeTransaction;
import com.atomikos.icatch.Extent;
import com.atomikos.icatch.ImportingTransactionManager;
import com.atomikos.icatch.Propagation;
import com.atomikos.icatch.RollbackException;
import com.atomikos.icatch.SysException;
import com.atomikos.icatch.am;

class ImportingTransactionManagerImpl implements ImportingTransactionManager
{
	/**
	 * Set once by the constructor. In the standalone service's init it is the object returned by
	 * the new manager's l().
	 */
	private am delegate;
	
	ImportingTransactionManagerImpl ( am delegate)
	{ this.delegate = delegate; }

	/**
	 * 
	 * @see com.atomikos.icatch.ImportingTransactionManager#importTransaction(com.atomikos.icatch.Propagation, boolean, boolean)
	 */
	public CompositeTransaction importTransaction(
			Propagation propagation, boolean isIntermediateRemoteAccessor,
			boolean isTopOfTheTreeAccessor) throws SysException
	{
		// The propagation and both flags are passed on in the same order, and the result is
		// returned unchanged.
		return delegate.a ( propagation, 
				isIntermediateRemoteAccessor, isTopOfTheTreeAccessor );
	}

	/**
	 * 
	 * @see com.atomikos.icatch.ImportingTransactionManager#terminated(boolean)
	 */
	public Extent terminated(boolean commit) throws SysException,
			RollbackException
	{
		throw new SysException ( "Not implemented" );
	}

}
