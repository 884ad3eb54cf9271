/*
 * Keeps groups in memory in the shared Store, keyed by name, with their members. find_group and
 * find_user match names through Store.matches. get_group, delete_group, find_user, add_user and
 * remove_user throw UNKNOWN_GROUP for a name that is not kept, and delete_group checks every name
 * before it removes any.
 */
package com.ixretia.uddi.group;

import com.ixretia.uddi.standin.Store;

import java.util.Iterator;
import java.util.Map;

import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserInfoArrayList;
import org.ixretia.uddi.account.struct.UserList;
import org.ixretia.uddi.group.GroupApi;
import org.ixretia.uddi.group.GroupErrorCodes;
import org.ixretia.uddi.group.GroupException;
import org.ixretia.uddi.group.struct.Add_user;
import org.ixretia.uddi.group.struct.Delete_group;
import org.ixretia.uddi.group.struct.Find_group;
import org.ixretia.uddi.group.struct.Find_user;
import org.ixretia.uddi.group.struct.Get_group;
import org.ixretia.uddi.group.struct.Group;
import org.ixretia.uddi.group.struct.GroupList;
import org.ixretia.uddi.group.struct.Groups;
import org.ixretia.uddi.group.struct.Remove_user;
import org.ixretia.uddi.group.struct.Save_group;
import org.ixretia.uddi.group.struct.Where_amI;

/**
 * Stands in for the registry server's in-process group API implementation: groups are kept in the
 * shared {@link Store} by name, each with its member users, where the permission stand-in finds
 * them. Finds return the groups, or the members of a group, whose name matches; a user is told
 * the groups it is a member of.
 */
public class GroupApiImpl implements GroupApi {

    private static final GroupApiImpl instance = new GroupApiImpl();

    /** group name to group */
    private final Map groups = Store.table("group");

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static GroupApi getApiInstance() {
        return instance;
    }

    public GroupList find_group(Find_group data) throws GroupException {
        GroupList list = new GroupList();
        for (Iterator it = groups.values().iterator(); it.hasNext(); ) {
            Group group = (Group) it.next();
            if (Store.matches(data.getName(), group.getGroupInfo().getName())) {
                list.addGroupInfo(group.getGroupInfo());
            }
        }
        return list;
    }

    public Groups get_group(Get_group data) throws GroupException {
        Groups result = new Groups();
        for (Iterator it = Store.each(data.getNameArrayList()); it.hasNext(); ) {
            result.addGroup(group((String) it.next()));
        }
        return result;
    }

    public Groups save_group(Save_group data) throws GroupException {
        Groups result = new Groups();
        for (Iterator it = Store.each(data.getGroupArrayList()); it.hasNext(); ) {
            Group group = (Group) it.next();
            groups.put(group.getGroupInfo().getName(), group);
            result.addGroup(group);
        }
        return result;
    }

    /**
     * Returns the deleted groups.
     */
    public Groups delete_group(Delete_group data) throws GroupException {
        Groups result = new Groups();
        for (Iterator it = Store.each(data.getNameArrayList()); it.hasNext(); ) {
            result.addGroup(group((String) it.next()));
        }
        for (Iterator it = Store.each(data.getNameArrayList()); it.hasNext(); ) {
            groups.remove(it.next());
        }
        return result;
    }

    public GroupList where_amI(Where_amI data) throws GroupException {
        GroupList list = new GroupList();
        for (Iterator it = groups.values().iterator(); it.hasNext(); ) {
            Group group = (Group) it.next();
            if (isMember(group, data.getLoginName())) {
                list.addGroupInfo(group.getGroupInfo());
            }
        }
        return list;
    }

    /**
     * Returns the members of the group whose login or full name matches the name asked.
     */
    public UserList find_user(Find_user data) throws GroupException {
        UserList list = new UserList();
        for (Iterator it = Store.each(group(data.getGroupName()).getUserInfoArrayList()); it.hasNext(); ) {
            UserInfo user = (UserInfo) it.next();
            if (Store.matches(data.getName(), user.getLoginName()) || Store.matches(data.getName(), user.getFullName())) {
                list.addUserInfo(user);
            }
        }
        return list;
    }

    public void add_user(Add_user data) throws GroupException {
        Group group = group(data.getGroupName());
        for (Iterator it = Store.each(data.getUserInfoArrayList()); it.hasNext(); ) {
            UserInfo user = (UserInfo) it.next();
            if (!isMember(group, user.getLoginName())) {
                group.addUserInfo(user);
            }
        }
    }

    public void remove_user(Remove_user data) throws GroupException {
        Group group = group(data.getGroupName());
        for (Iterator it = Store.each(data.getUserInfoArrayList()); it.hasNext(); ) {
            String loginName = ((UserInfo) it.next()).getLoginName();
            UserInfoArrayList members = new UserInfoArrayList();
            for (Iterator m = Store.each(group.getUserInfoArrayList()); m.hasNext(); ) {
                UserInfo member = (UserInfo) m.next();
                if (!member.getLoginName().equals(loginName)) {
                    members.add(member);
                }
            }
            group.setUserInfoArrayList(members);
        }
    }

    private static boolean isMember(Group group, String loginName) {
        for (Iterator it = Store.each(group.getUserInfoArrayList()); it.hasNext(); ) {
            if (((UserInfo) it.next()).getLoginName().equals(loginName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the group of the name.
     * @throws GroupException UNKNOWN_GROUP for an unknown name
     */
    private Group group(String name) throws GroupException {
        Group group = name == null ? null : (Group) groups.get(name);
        if (group == null) {
            throw new GroupException(GroupErrorCodes.UNKNOWN_GROUP, "unknown group: " + name);
        }
        return group;
    }
}
