package com.ixretia.uddi.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.ixretia.uddi.account.AccountApi;
import org.ixretia.uddi.account.AccountErrorCodes;
import org.ixretia.uddi.account.AccountException;
import org.ixretia.uddi.account.AccountStub;
import org.ixretia.uddi.account.struct.Enable_userAccount;
import org.ixretia.uddi.account.struct.Find_userAccount;
import org.ixretia.uddi.account.struct.Get_userAccount;
import org.ixretia.uddi.account.struct.Save_userAccount;
import org.ixretia.uddi.account.struct.UserAccount;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.admin.AdministrationUtilsApi;
import org.ixretia.uddi.admin.AdministrationUtilsErrorCodes;
import org.ixretia.uddi.admin.AdministrationUtilsException;
import org.ixretia.uddi.admin.AdministrationUtilsStub;
import org.ixretia.uddi.admin.struct.DeleteTModel;
import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.UDDIInquiryStub;
import org.ixretia.uddi.client.v3.UDDIPublishStub;
import org.ixretia.uddi.client.v3.struct.Get_tModelDetail;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.Save_tModel;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.group.GroupApi;
import org.ixretia.uddi.group.GroupErrorCodes;
import org.ixretia.uddi.group.GroupException;
import org.ixretia.uddi.group.GroupStub;
import org.ixretia.uddi.group.struct.Add_user;
import org.ixretia.uddi.group.struct.Find_user;
import org.ixretia.uddi.group.struct.Group;
import org.ixretia.uddi.group.struct.GroupInfo;
import org.ixretia.uddi.group.struct.GroupList;
import org.ixretia.uddi.group.struct.Save_group;
import org.ixretia.uddi.group.struct.Where_amI;
import org.ixretia.uddi.permission.PermissionApi;
import org.ixretia.uddi.permission.PermissionErrorCodes;
import org.ixretia.uddi.permission.PermissionException;
import org.ixretia.uddi.permission.PermissionStub;
import org.ixretia.uddi.permission.struct.PermissionDescriptor;
import org.ixretia.uddi.permission.struct.PermissionDescriptors;
import org.ixretia.uddi.permission.struct.Principal;
import org.ixretia.uddi.permission.struct.PrincipalType;
import org.ixretia.uddi.permission.struct.Principals;
import org.ixretia.uddi.permission.struct.Set_permission;
import org.ixretia.uddi.permission.struct.Who_hasPermission;
import org.junit.Test;

/**
 * Calls the account, administration utilities, group and permission APIs of the running
 * stand-in through the client stubs.
 */
public class AdministrationTest extends EndpointFixture {

    private static void saveUser(String loginName) throws Exception {
        UserAccount account = new UserAccount(loginName, loginName + "@example.org", "Full " + loginName, "en");
        AccountStub.getInstance(endpoint.getUrl("/uddi/account")).save_userAccount(new Save_userAccount(account));
    }

    @Test
    public void account() throws Exception {
        AccountApi account = AccountStub.getInstance(endpoint.getUrl("/uddi/account"));
        UserAccount blocked = new UserAccount("carol", "carol@example.org", "Carol Smith", "en");
        blocked.setBlocked(Boolean.TRUE);
        account.save_userAccount(new Save_userAccount(blocked));
        account.enable_userAccount(new Enable_userAccount("carol", "code"));
        assertEquals(Boolean.FALSE, account.get_userAccount(new Get_userAccount("carol")).getBlocked());
        UserInfo found = (UserInfo) account.find_userAccount(new Find_userAccount("carol s%")).getUserInfoArrayList().get(0);
        assertEquals("carol", found.getLoginName());
        try {
            account.get_userAccount(new Get_userAccount("nobody"));
            fail("nobody has no account");
        } catch (AccountException e) {
            assertEquals(AccountErrorCodes.UNKNOWN_USER, e.getErrorReport().getErrorCode());
        }
    }

    @Test
    public void administrationUtilities() throws Exception {
        Save_tModel save = new Save_tModel();
        save.addTModel(new TModel(new Name("To delete")));
        String key = ((TModel) UDDIPublishStub.getInstance(endpoint.getUrl("/uddi/v3/publishing")).save_tModel(save).getTModelArrayList().get(0)).getTModelKey();
        AdministrationUtilsApi admin = AdministrationUtilsStub.getInstance(endpoint.getUrl("/uddi/admin"));
        DeleteTModel delete = new DeleteTModel();
        delete.addTModelKey(key);
        admin.deleteTModel(delete);
        Get_tModelDetail get = new Get_tModelDetail();
        get.addTModelKey(key);
        try {
            UDDIInquiryStub.getInstance(endpoint.getUrl("/uddi/v3/inquiry")).get_tModelDetail(get);
            fail("the tModel is deleted for good");
        } catch (UDDIException e) {
            assertEquals(10210, e.getErrno());
        }
        try {
            admin.deleteTModel(delete);
            fail("the tModel is gone");
        } catch (AdministrationUtilsException e) {
            assertEquals(AdministrationUtilsErrorCodes.INVALID_DATA, e.getErrorReport().getErrorCode());
        }
    }

    @Test
    public void group() throws Exception {
        GroupApi group = GroupStub.getInstance(endpoint.getUrl("/uddi/group"));
        Save_group save = new Save_group();
        save.addGroup(new Group(new GroupInfo("editors", "admin")));
        group.save_group(save);
        Add_user add = new Add_user();
        add.setGroupName("editors");
        add.addUserInfo(new UserInfo("dave"));
        group.add_user(add);
        GroupList groups = group.where_amI(new Where_amI("dave"));
        assertEquals("editors", ((GroupInfo) groups.getGroupInfoArrayList().get(0)).getName());
        try {
            Find_user find = new Find_user("nogroup");
            find.setName("%");
            group.find_user(find);
            fail("the group is unknown");
        } catch (GroupException e) {
            assertEquals(GroupErrorCodes.UNKNOWN_GROUP, e.getErrorReport().getErrorCode());
        }
    }

    @Test
    public void permission() throws Exception {
        saveUser("erin");
        PermissionApi permission = PermissionStub.getInstance(endpoint.getUrl("/uddi/permission"));
        PermissionDescriptors granted = new PermissionDescriptors();
        granted.setPrincipal(new Principal("erin", PrincipalType.user));
        PermissionDescriptor descriptor = new PermissionDescriptor("api", "publish");
        descriptor.addAction("save");
        descriptor.addAction("delete");
        granted.addPermissionDescriptor(descriptor);
        permission.set_permission(new Set_permission(granted));
        PermissionDescriptor asked = new PermissionDescriptor("api", "publish");
        asked.addAction("delete");
        Principals principals = permission.who_hasPermission(new Who_hasPermission(asked));
        assertEquals("erin", ((Principal) principals.getPrincipalArrayList().get(0)).getValue());
        granted.setPrincipal(new Principal("frank", PrincipalType.user));
        try {
            permission.set_permission(new Set_permission(granted));
            fail("frank has no account");
        } catch (PermissionException e) {
            assertEquals(PermissionErrorCodes.UNKNOWN_PRINCIPAL, e.getErrorReport().getErrorCode());
        }
    }
}
