/*
 * Declares the client contract for administering user accounts: five operations, each taking a
 * single request struct and reporting failure as AccountException.
 */
package org.ixretia.uddi.account;

import org.ixretia.uddi.account.struct.Delete_userAccount;
import org.ixretia.uddi.account.struct.Enable_userAccount;
import org.ixretia.uddi.account.struct.Find_userAccount;
import org.ixretia.uddi.account.struct.Get_userAccount;
import org.ixretia.uddi.account.struct.Save_userAccount;
import org.ixretia.uddi.account.struct.UserAccount;
import org.ixretia.uddi.account.struct.UserList;

/**
 * Client interface to user account administration (account API).
 */
public interface AccountApi {
	/**
	 * Returns a UserList for the search described by the request struct.
	 */
	public UserList find_userAccount(Find_userAccount find_userAccount) throws AccountException;

	public UserAccount get_userAccount(Get_userAccount get_userAccount) throws AccountException;

	public UserAccount save_userAccount(Save_userAccount save_userAccount) throws AccountException;

	public UserAccount delete_userAccount(Delete_userAccount delete_userAccount) throws AccountException;

	/**
	 * Unlike the other four operations it returns nothing, so success shows only as the absence of
	 * an exception.
	 */
	public void enable_userAccount(Enable_userAccount enable_userAccount) throws AccountException;

}
