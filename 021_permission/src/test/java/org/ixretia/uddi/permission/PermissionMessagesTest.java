/*
 * Checks permission requests and results in a round trip through XML: each object is written with
 * toXML, parsed with the matching fromXML, and must equal the original. A descriptor helper
 * supplies a fresh two-action descriptor for the detail, set and who-has checks. A second test
 * checks that an empty action string is rejected with a specific error code. Principals of both
 * user type and group type are covered.
 */
package org.ixretia.uddi.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.permission.struct.Get_permission;
import org.ixretia.uddi.permission.struct.PermissionDescriptor;
import org.ixretia.uddi.permission.struct.PermissionDescriptors;
import org.ixretia.uddi.permission.struct.PermissionDetail;
import org.ixretia.uddi.permission.struct.Principal;
import org.ixretia.uddi.permission.struct.PrincipalArrayList;
import org.ixretia.uddi.permission.struct.PrincipalType;
import org.ixretia.uddi.permission.struct.Principals;
import org.ixretia.uddi.permission.struct.Set_permission;
import org.ixretia.uddi.permission.struct.Who_hasPermission;
import org.junit.Test;

/**
 * Permission requests and results written with toXML and read back with fromXML.
 */
public class PermissionMessagesTest {

  /**
   * Creates a new descriptor on each call with two actions, so changing one in the rejection test
   * leaves the round-trip checks untouched.
   */
  private static PermissionDescriptor descriptor() throws Exception {
    PermissionDescriptor descriptor = new PermissionDescriptor("business", "uddi:host:business");
    descriptor.addAction("save");
    descriptor.addAction("delete");
    return descriptor;
  }

  @Test
  public void requestsAndResultsReadBackEqual() throws Exception {
    Get_permission get = new Get_permission();
    get.setAuthInfo("token");
    get.addPrincipal(new Principal("joe", PrincipalType.user));
    assertEquals(get, Get_permission.fromXML(get.toXML()));
    // A request with a token and an empty principal list must still read back equal.
    Get_permission getNone = new Get_permission("token", new PrincipalArrayList());
    assertEquals(getNone, Get_permission.fromXML(getNone.toXML()));

    PermissionDescriptors descriptors = new PermissionDescriptors();
    // One group-type principal heads the descriptor list. The same descriptors object is used in
    // both the detail result and the set request, so one value is checked in two message shapes.
    descriptors.setPrincipal(new Principal("staff", PrincipalType.group));
    descriptors.addPermissionDescriptor(descriptor());
    PermissionDetail detail = new PermissionDetail();
    detail.addPermissionDescriptors(descriptors);
    assertEquals(detail, PermissionDetail.fromXML(detail.toXML()));
    Set_permission set = new Set_permission(descriptors, "token");
    assertEquals(set, Set_permission.fromXML(set.toXML()));

    Who_hasPermission who = new Who_hasPermission(descriptor(), "token");
    assertEquals(who, Who_hasPermission.fromXML(who.toXML()));
    Principals principals = new Principals();
    principals.addPrincipal(new Principal("joe", PrincipalType.user));
    // Both principal types go into one list, so the parse must keep each type with its name and
    // keep them in order.
    principals.addPrincipal(new Principal("staff", PrincipalType.group));
    assertEquals(principals, Principals.fromXML(principals.toXML()));
  }

  @Test
  public void emptyActionIsRejected() throws Exception {
    try {
      // Adding an empty action to a valid descriptor must throw InvalidParameterException carrying
      // E_NAME_TOO_SHORT; reaching fail() means the empty string was accepted.
      descriptor().addAction("");
      fail();
    } catch (InvalidParameterException e) {
      assertEquals(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, e.getErrorCodes());
    }
  }
}
