/*
 * Checks group requests and results in a round trip through XML: each one is written with toXML,
 * parsed with fromXML, and must equal the original. One check instead parses hand-written XML in
 * the group namespace. Another checks that a group cannot be built without its info.
 */
package org.ixretia.uddi.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserInfoArrayList;
import org.ixretia.uddi.client.struct.ListDescription;
import org.ixretia.uddi.group.struct.Add_user;
import org.ixretia.uddi.group.struct.FindQualifier;
import org.ixretia.uddi.group.struct.Find_group;
import org.ixretia.uddi.group.struct.Group;
import org.ixretia.uddi.group.struct.GroupInfo;
import org.ixretia.uddi.group.struct.GroupInfos;
import org.ixretia.uddi.group.struct.GroupList;
import org.ixretia.uddi.group.struct.Groups;
import org.ixretia.uddi.group.struct.Save_group;
import org.junit.Test;

/**
 * Group requests and results written with toXML and read back with fromXML.
 */
public class GroupMessagesTest {
  /**
   * Used only as the default namespace of the hand-written groupInfos text below.
   */
  private static final String NS = "http://ixretia.com/uddi/group/5.0";

  @Test
  public void requestsAndResultsReadBackEqual() throws Exception {
    // The same group goes into both the save request and the Groups result, so one set of values
    // is checked in request form and in result form.
    Group group = new Group(new GroupInfo("staff", "boss", "all of us", Boolean.TRUE, Boolean.FALSE));
    group.addUserInfo(new UserInfo("joe"));
    Save_group save = new Save_group();
    save.addGroup(group);
    save.setAuthInfo("token");
    assertEquals(save, Save_group.fromXML(save.toXML()));
    Groups groups = new Groups();
    groups.addGroup(group);
    assertEquals(groups, Groups.fromXML(groups.toXML()));

    // The name pattern ends in a percent sign, which must come back unchanged; one qualifier is
    // added from the FindQualifier constants.
    Find_group find = new Find_group("st%");
    find.addFindQualifier(FindQualifier.findMyGroups);
    assertEquals(find, Find_group.fromXML(find.toXML()));
    GroupList list = new GroupList();
    list.setListDescription(new ListDescription(1, 1, 1));
    list.addGroupInfo(new GroupInfo("staff", "boss"));
    assertEquals(list, GroupList.fromXML(list.toXML()));
    // group infos as the registry writes them, in the group namespace
    GroupInfos infos = new GroupInfos();
    infos.addGroupInfo(new GroupInfo("staff", "boss"));
    // The expected info sets only name and owner, so the parse must give back exactly those two
    // values from the two child elements.
    assertEquals(infos, GroupInfos.fromXML("<groupInfos xmlns=\"" + NS + "\"><groupInfo><name>staff</name><owner>boss</owner></groupInfo></groupInfos>"));

    Add_user add = new Add_user();
    add.setGroupName("staff");
    add.addUserInfo(new UserInfo("joe"));
    assertEquals(add, Add_user.fromXML(add.toXML()));
    // With an empty user list, the request must still read back equal.
    Add_user addNone = new Add_user("staff", new UserInfoArrayList());
    assertEquals(addNone, Add_user.fromXML(addNone.toXML()));
  }

  @Test
  public void missingGroupInfoIsRejected() throws Exception {
    try {
      // Building a group with null info must throw InvalidParameterException with the
      // missing-required-element code; reaching fail() means nothing was thrown.
      new Group(null);
      fail();
    } catch (InvalidParameterException e) {
      assertEquals(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, e.getErrorCodes());
    }
  }
}
