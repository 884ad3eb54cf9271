package org.ixretia.uddi.permission;

import org.ixretia.uddi.permission.struct.Get_permission;
import org.ixretia.uddi.permission.struct.PermissionDetail;
import org.ixretia.uddi.permission.struct.Principals;
import org.ixretia.uddi.permission.struct.Set_permission;
import org.ixretia.uddi.permission.struct.Who_hasPermission;

/**
 * UDDI Authorisation Manager Service API.
 *
 */
public interface PermissionApi {

   /**
    * Gets the permissions that are assigned to principal.
    *
    * @param get_permission (<code>Get_permission</code>)
    * @return PermissionDetail
    * @throws PermissionException error
    */
   PermissionDetail get_permission(Get_permission get_permission) throws PermissionException;

   /**
    * Sets the access rights to the given principal for a particular entity.
    *
    * @param set_permission (<code>Set_permission</code>)
    * @throws PermissionException error
    */
   void set_permission(Set_permission set_permission) throws PermissionException;


   /**
    * Finds the principals that have the given permission.
    *
    * @param who_hasPermission (<code>Who_hasPermission</code>)
    * @return Principals
    * @throws PermissionException error
    */
   Principals who_hasPermission(Who_hasPermission who_hasPermission) throws PermissionException;
   
}
