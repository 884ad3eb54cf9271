/*
 * Round-trips administration requests through toXML and fromXML, and checks that the ReplaceKey
 * constructor refuses a malformed old key.
 */
package org.ixretia.uddi.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.StringReader;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.admin.struct.DeleteTModel;
import org.ixretia.uddi.admin.struct.ReplaceKey;
import org.junit.Test;

/**
 * Administration requests written with toXML and read back with fromXML.
 */
public class AdministrationUtilsMessagesTest {

  @Test
  public void replaceKeyAndDeleteTModelReadBackEqual() throws Exception {
    // The five-argument form, used with the V2 discriminator, carries a token and two more keys
    // besides the old one.
    ReplaceKey v2Key = new ReplaceKey(ReplaceKey.DISC_UDDIKEYOLDV2, "uuid:5a389ad2-22dd-11d1-aa77-002035b29092",
        "token", "6b389ad2-22dd-11d1-aa77-002035b29092", "uddi:host:new");
    assertEquals(v2Key, ReplaceKey.fromXML(v2Key.toXML()));
    ReplaceKey v3Key = new ReplaceKey(ReplaceKey.DISC_UDDIKEYOLDV3, "uddi:host:old");
    // the Reader form takes a pooled tokenizer
    assertEquals(v3Key, ReplaceKey.fromXML(new StringReader(v3Key.toXML())));

    DeleteTModel delete = new DeleteTModel();
    delete.setAuthInfo("token");
    delete.addTModelKey("uddi:host:first");
    delete.addTModelKey("uddi:host:second");
    // Both tModel keys and the authInfo must survive in the copy that is read back.
    assertEquals(delete, DeleteTModel.fromXML(delete.toXML()));
  }

  @Test
  public void malformedV2KeyIsRejected() throws Exception {
    try {
      // This key differs from the valid one above only by an underscore in place of a hyphen, and
      // the constructor rejects it with E_UNSUPPORTED.
      new ReplaceKey(ReplaceKey.DISC_UDDIKEYOLDV2, "uuid:5a389ad2_22dd-11d1-aa77-002035b29092");
      fail();
    } catch (InvalidParameterException e) {
      assertEquals(InvalidParameterErrorCodes.E_UNSUPPORTED, e.getErrorCodes());
    }
  }
}
