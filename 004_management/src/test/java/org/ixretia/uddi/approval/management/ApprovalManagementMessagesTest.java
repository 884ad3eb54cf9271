/*
 * Checks that approval management structures survive a round trip. Each one is written with toXML,
 * read back with the matching fromXML and compared with equals, so the serializer, the
 * deserializer and equals of each structure must agree on every field the test sets. A second test
 * checks that a Save with no approver fails in its constructor, before any XML is written.
 */
package org.ixretia.uddi.approval.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.approval.management.struct.FindApprover;
import org.ixretia.uddi.approval.management.struct.FindQualifier;
import org.ixretia.uddi.approval.management.struct.FindRequestor;
import org.ixretia.uddi.approval.management.struct.Principal;
import org.ixretia.uddi.approval.management.struct.PrincipalList;
import org.ixretia.uddi.approval.management.struct.PrincipalType;
import org.ixretia.uddi.approval.management.struct.Save;
import org.ixretia.uddi.client.struct.ListDescription;
import org.junit.Test;

/**
 * Approval management requests and principal lists written with toXML and read back with fromXML.
 */
public class ApprovalManagementMessagesTest {

  @Test
  public void saveAndFindListsReadBackEqual() throws Exception {
    Save save = new Save(new Principal("boss", PrincipalType.user));
    save.addRequestor(new Principal("staff", PrincipalType.group));
    // The one-argument Principal constructor is covered too, so the round trip must also hold when
    // no type is passed.
    save.addRequestor(new Principal("joe"));
    save.setAuthInfo("token");
    assertEquals(save, Save.fromXML(save.toXML()));

    // The name carries a % pattern, and the qualifier and row limit must all be read back for
    // equals to hold.
    FindApprover findApprover = new FindApprover("bo%");
    findApprover.addFindQualifier(FindQualifier.approximateMatch);
    findApprover.setMaxRows(Integer.valueOf(5));
    assertEquals(findApprover, FindApprover.fromXML(findApprover.toXML()));
    // FindRequestor takes two names, and only a sort qualifier is added, with no row limit.
    FindRequestor findRequestor = new FindRequestor("boss", "jo%");
    findRequestor.addFindQualifier(FindQualifier.sortByNameDesc);
    assertEquals(findRequestor, FindRequestor.fromXML(findRequestor.toXML()));

    PrincipalList list = new PrincipalList();
    list.setListDescription(new ListDescription(2, 2, 1));
    list.addPrincipal(new Principal("staff", PrincipalType.group));
    list.addPrincipal(new Principal("joe", PrincipalType.user));
    // The truncated flag is set explicitly, so its written and read values must match.
    list.setTruncated(Boolean.FALSE);
    assertEquals(list, PrincipalList.fromXML(list.toXML()));
  }

  @Test
  public void missingApproverIsRejected() throws Exception {
    try {
      // Validation happens in the constructor, so fail() is reached only if a null approver is
      // accepted.
      new Save(null);
      fail();
    } catch (InvalidParameterException e) {
      assertEquals(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, e.getErrorCodes());
    }
  }
}
