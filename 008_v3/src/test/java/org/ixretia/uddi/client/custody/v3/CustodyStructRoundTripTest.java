/*
 * Writes custody transfer structures with toXML, reads them back with fromXML and expects equal
 * objects. It then edits the written XML to check that an over-long node ID is rejected when
 * parsed. The token helper supplies the fixed node ID, timestamp and opaque bytes that both tests
 * share.
 */
package org.ixretia.uddi.client.custody.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Date;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.custody.v3.struct.Discard_transferToken;
import org.ixretia.uddi.client.custody.v3.struct.Get_transferToken;
import org.ixretia.uddi.client.custody.v3.struct.TransferOperationalInfo;
import org.ixretia.uddi.client.custody.v3.struct.TransferToken;
import org.ixretia.uddi.client.custody.v3.struct.Transfer_custody;
import org.junit.Test;

/**
 * Writes custody transfer requests and the transfer token and reads them back.
 */
public class CustodyStructRoundTripTest {

    private static TransferToken token() throws InvalidParameterException {
        // The last byte is 0xff cast to byte, which is -1, so the round trip also carries a
        // negative byte value.
        return new TransferToken("uddi:node-a", new Date(1700000000000L), new byte[] {1, 2, 3, (byte) 0xff});
    }

    @Test
    public void transferTokenAndRequestsReadBackEqual() throws Exception {
        TransferToken token = token();
        assertEquals(token, TransferToken.fromXML(token.toXML()));

        Get_transferToken get = new Get_transferToken();
        get.setAuthInfo("authtoken:1");
        get.addKey("uddi:example.org:acme");
        get.addKey("uddi:example.org:acme:orders");
        assertEquals(get, Get_transferToken.fromXML(get.toXML()));

        Transfer_custody transfer = new Transfer_custody();
        transfer.setTransferToken(token);
        transfer.addKey("uddi:example.org:acme");
        transfer.setTransferOperationalInfo(new TransferOperationalInfo("alice", "uddi:node-b"));
        assertEquals(transfer, Transfer_custody.fromXML(transfer.toXML()));

        // Built with an empty key list, so the round trip also covers a request that carries no
        // keys.
        Discard_transferToken discard = new Discard_transferToken(new StringArrayList());
        assertEquals(discard, Discard_transferToken.fromXML(discard.toXML()));
    }

    @Test
    public void rejectsOverLongNodeID() throws Exception {
        // Each pass appends one character, which gives a 256-character node ID.
        StringBuffer node = new StringBuffer();
        for (int i = 0; i < 256; i++) {
            node.append('n');
        }
        try {
            // The pattern has no regex metacharacters, so it matches literally, and only its first
            // occurrence in the XML is replaced.
            TransferToken.fromXML(token().toXML().replaceFirst("uddi:node-a", node.toString()));
            fail("over-long nodeID accepted");
        } catch (InvalidParameterException e) {
            // assertSame requires the identical error-code constant, not just an equal value.
            assertSame(InvalidParameterErrorCodes.E_NAME_TOO_LONG, e.getErrorCodes());
        }
    }
}
