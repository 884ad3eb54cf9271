package com.ixretia.uddi.permission;

import com.ixretia.uddi.standin.Store;

import java.util.Iterator;
import java.util.Map;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.permission.PermissionApi;
import org.ixretia.uddi.permission.PermissionErrorCodes;
import org.ixretia.uddi.permission.PermissionException;
import org.ixretia.uddi.permission.struct.Get_permission;
import org.ixretia.uddi.permission.struct.PermissionDescriptor;
import org.ixretia.uddi.permission.struct.PermissionDescriptors;
import org.ixretia.uddi.permission.struct.PermissionDetail;
import org.ixretia.uddi.permission.struct.Principal;
import org.ixretia.uddi.permission.struct.PrincipalType;
import org.ixretia.uddi.permission.struct.Principals;
import org.ixretia.uddi.permission.struct.Set_permission;
import org.ixretia.uddi.permission.struct.Who_hasPermission;

/**
 * Stands in for the registry server's in-process permission API implementation: the permissions
 * set for a principal, a user the account stand-in keeps or a group the group stand-in keeps, are
 * kept in the shared {@link Store} and replace the ones set before. A principal has a permission
 * when one of its descriptors has the type and name asked and all the actions asked.
 */
public class PermissionApiImpl implements PermissionApi {

    private static final PermissionApiImpl instance = new PermissionApiImpl();

    /** principal type and value to its permission descriptors */
    private final Map permissions = Store.table("permission");

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static PermissionApi getApiInstance() {
        return instance;
    }

    public PermissionDetail get_permission(Get_permission get_permission) throws PermissionException {
        PermissionDetail detail = new PermissionDetail();
        try {
            for (Iterator it = Store.each(get_permission.getPrincipalArrayList()); it.hasNext(); ) {
                Principal principal = (Principal) it.next();
                PermissionDescriptors descriptors = (PermissionDescriptors) permissions.get(id(principal));
                detail.addPermissionDescriptors(descriptors != null ? descriptors : new PermissionDescriptors(principal, null));
            }
        } catch (InvalidParameterException e) {
            throw new PermissionException(e);
        }
        return detail;
    }

    public void set_permission(Set_permission set_permission) throws PermissionException {
        PermissionDescriptors descriptors = set_permission.getPermissionDescriptors();
        permissions.put(id(descriptors.getPrincipal()), descriptors);
    }

    public Principals who_hasPermission(Who_hasPermission who_hasPermission) throws PermissionException {
        PermissionDescriptor asked = who_hasPermission.getPermissionDescriptor();
        Principals principals = new Principals();
        for (Iterator it = permissions.values().iterator(); it.hasNext(); ) {
            PermissionDescriptors descriptors = (PermissionDescriptors) it.next();
            for (Iterator d = Store.each(descriptors.getPermissionDescriptorArrayList()); d.hasNext(); ) {
                if (grants((PermissionDescriptor) d.next(), asked)) {
                    principals.addPrincipal(descriptors.getPrincipal());
                    break;
                }
            }
        }
        return principals;
    }

    private static boolean grants(PermissionDescriptor held, PermissionDescriptor asked) {
        if (!held.getType().equals(asked.getType()) || !held.getName().equals(asked.getName())) {
            return false;
        }
        for (Iterator it = Store.each(asked.getActionArrayList()); it.hasNext(); ) {
            if (held.getActionArrayList() == null || !held.getActionArrayList().contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the id of a principal: its type (user when it has none) and value.
     * @throws PermissionException UNKNOWN_PRINCIPAL for a user or group that is not kept
     */
    private static String id(Principal principal) throws PermissionException {
        boolean group = PrincipalType.group.equals(principal.getPrincipalType());
        if (!Store.table(group ? "group" : "account.user").containsKey(principal.getValue())) {
            throw new PermissionException(PermissionErrorCodes.UNKNOWN_PRINCIPAL, "unknown " + (group ? "group: " : "user: ") + principal.getValue());
        }
        return (group ? "group " : "user ") + principal.getValue();
    }
}
