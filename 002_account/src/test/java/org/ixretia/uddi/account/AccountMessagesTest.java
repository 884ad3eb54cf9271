/*
 * Round-trips account requests and responses through toXML and fromXML and compares the results
 * with equals. It also reads hand-written XML in the account namespace, which pins down the
 * element names and their order. Constructors check their input, so an empty login name fails
 * before any XML is written.
 */
package org.ixretia.uddi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.account.struct.FindQualifier;
import org.ixretia.uddi.account.struct.Find_userAccount;
import org.ixretia.uddi.account.struct.Get_userAccount;
import org.ixretia.uddi.account.struct.Property;
import org.ixretia.uddi.account.struct.Save_userAccount;
import org.ixretia.uddi.account.struct.UserAccount;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserList;
import org.ixretia.uddi.client.struct.ListDescription;
import org.junit.Test;

/**
 * Account requests and responses written with toXML and read back with fromXML, and requests
 * read in the account namespace the registry uses.
 */
public class AccountMessagesTest {
  /**
   * Account namespace used by the hand-written XML below.
   */
  private static final String NS = "http://ixretia.com/uddi/account/5.0";

  @Test
  public void saveAndGetReadBackEqual() throws Exception {
    UserAccount account = new UserAccount("joe", "joe@host", "Joe Doe", "en");
    account.addProperty(new Property("team", "blue"));
    Save_userAccount save = new Save_userAccount(account, "token");
    assertEquals(save, Save_userAccount.fromXML(save.toXML()));
    assertEquals(account, UserAccount.fromXML(account.toXML()));
    assertEquals(new Property("team", "blue"), Property.fromXML("<property xmlns=\"" + NS + "\" name=\"team\" value=\"blue\"/>"));
    // In the hand-written form authInfo comes before userAccount, whose children are loginName,
    // email, fullName and languageCode, then property elements that carry name and value as
    // attributes.
    assertEquals(save, Save_userAccount.fromXML("<save_userAccount xmlns=\"" + NS + "\"><authInfo>token</authInfo><userAccount>"
        + "<loginName>joe</loginName><email>joe@host</email><fullName>Joe Doe</fullName><languageCode>en</languageCode>"
        + "<property name=\"team\" value=\"blue\"/></userAccount></save_userAccount>"));

    Get_userAccount get = new Get_userAccount("joe", "token");
    assertEquals(get, Get_userAccount.fromXML(get.toXML()));
    assertEquals(get, Get_userAccount.fromXML("<get_userAccount xmlns=\"" + NS + "\"><authInfo>token</authInfo><loginName>joe</loginName></get_userAccount>"));
  }

  @Test
  public void findReadsBackEqual() throws Exception {
    // The name pattern is a plain string that must come back unchanged.
    Find_userAccount find = new Find_userAccount("jo%");
    find.addFindQualifier(FindQualifier.approximateMatch);
    // Optional parts such as the qualifier and maxRows must survive the round trip as well.
    find.setMaxRows(Integer.valueOf(10));
    assertEquals(find, Find_userAccount.fromXML(find.toXML()));

    UserList list = new UserList();
    list.setListDescription(new ListDescription(1, 1, 1));
    // The null third argument checks that an absent field reads back as absent and still compares
    // equal.
    list.addUserInfo(new UserInfo("joe", "Joe Doe", null, "joe@host"));
    assertEquals(list, UserList.fromXML(list.toXML()));
  }

  @Test
  public void emptyLoginNameIsRejected() throws Exception {
    try {
      new UserAccount("", "joe@host", "Joe Doe", "en");
      fail();
    } catch (InvalidParameterException e) {
      // The check runs in the constructor, so the exception comes before any account object
      // exists.
      assertEquals(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, e.getErrorCodes());
    }
  }
}
