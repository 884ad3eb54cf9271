package com.ixretia.uddi.account;

import com.ixretia.uddi.standin.Store;

import java.util.Iterator;
import java.util.Map;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.account.AccountApi;
import org.ixretia.uddi.account.AccountErrorCodes;
import org.ixretia.uddi.account.AccountException;
import org.ixretia.uddi.account.struct.Delete_userAccount;
import org.ixretia.uddi.account.struct.Enable_userAccount;
import org.ixretia.uddi.account.struct.Find_userAccount;
import org.ixretia.uddi.account.struct.Get_userAccount;
import org.ixretia.uddi.account.struct.Save_userAccount;
import org.ixretia.uddi.account.struct.UserAccount;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserList;

/**
 * Stands in for the registry server's in-process account API implementation: user accounts are
 * kept in the shared {@link Store} by login name, where the group and permission stand-ins find
 * them. Finds return the accounts whose login or full name matches; enabling an account
 * unblocks it.
 */
public class AccountApiImpl implements AccountApi {

    private static final AccountApiImpl instance = new AccountApiImpl();

    /** login name to user account */
    private final Map accounts = Store.table("account.user");

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static AccountApi getApiInstance() {
        return instance;
    }

    public UserList find_userAccount(Find_userAccount find_userAccount) throws AccountException {
        UserList list = new UserList();
        for (Iterator it = accounts.values().iterator(); it.hasNext(); ) {
            UserAccount account = (UserAccount) it.next();
            if (Store.matches(find_userAccount.getName(), account.getLoginName()) || Store.matches(find_userAccount.getName(), account.getFullName())) {
                list.addUserInfo(userInfo(account));
            }
        }
        return list;
    }

    public UserAccount get_userAccount(Get_userAccount get_userAccount) throws AccountException {
        return account(get_userAccount.getLoginName());
    }

    public UserAccount save_userAccount(Save_userAccount save_userAccount) throws AccountException {
        UserAccount account = save_userAccount.getUserAccount();
        accounts.put(account.getLoginName(), account);
        return account;
    }

    /**
     * Returns the deleted account.
     */
    public UserAccount delete_userAccount(Delete_userAccount delete_userAccount) throws AccountException {
        UserAccount account = account(delete_userAccount.getLoginName());
        accounts.remove(account.getLoginName());
        return account;
    }

    public void enable_userAccount(Enable_userAccount enable_userAccount) throws AccountException {
        account(enable_userAccount.getLoginName()).setBlocked(Boolean.FALSE);
    }

    /**
     * Returns the account of the login name.
     * @param loginName the login name
     * @return the account
     * @throws AccountException UNKNOWN_USER when no account has the name
     */
    public static UserAccount account(String loginName) throws AccountException {
        UserAccount account = loginName == null ? null : (UserAccount) instance.accounts.get(loginName);
        if (account == null) {
            throw new AccountException(AccountErrorCodes.UNKNOWN_USER, "unknown user: " + loginName);
        }
        return account;
    }

    /**
     * Returns the info of an account: its login and full name, description and email.
     * @param account the account
     * @return the info
     * @throws AccountException when the account has no login name
     */
    public static UserInfo userInfo(UserAccount account) throws AccountException {
        try {
            return new UserInfo(account.getLoginName(), account.getFullName(), account.getDescription(), account.getEmail());
        } catch (InvalidParameterException e) {
            throw new AccountException(e);
        }
    }
}
