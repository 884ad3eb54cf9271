/*
 * Declares the group service operations find_group, get_group, save_group, delete_group,
 * where_amI, find_user, add_user and remove_user, each taking one request struct. GroupStub
 * exposes them to remote clients as a dynamic proxy; every failure is reported as a
 * GroupException, and add_user and remove_user return nothing.
 */
package org.ixretia.uddi.group;

public interface GroupApi {

	public org.ixretia.uddi.group.struct.GroupList find_group(org.ixretia.uddi.group.struct.Find_group data) throws GroupException;

	public org.ixretia.uddi.group.struct.Groups get_group(org.ixretia.uddi.group.struct.Get_group data) throws GroupException;

	public org.ixretia.uddi.group.struct.Groups save_group(org.ixretia.uddi.group.struct.Save_group data) throws GroupException;

	public org.ixretia.uddi.group.struct.Groups delete_group(org.ixretia.uddi.group.struct.Delete_group data) throws GroupException;

	public org.ixretia.uddi.group.struct.GroupList where_amI(org.ixretia.uddi.group.struct.Where_amI data) throws GroupException;

	public org.ixretia.uddi.account.struct.UserList find_user(org.ixretia.uddi.group.struct.Find_user data) throws GroupException;

	public void add_user(org.ixretia.uddi.group.struct.Add_user data) throws GroupException;

	public void remove_user(org.ixretia.uddi.group.struct.Remove_user data) throws GroupException;

}
