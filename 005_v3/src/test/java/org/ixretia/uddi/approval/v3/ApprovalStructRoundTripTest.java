/*
 * Round-trip tests for the v3 approval structures, with one shared builder for a Request.
 * Requests, find requests and request lists are written and read back equal. Another test reads
 * the approval Get_tModelDetail with the v3 client reader plus the extension mapping and expects
 * the approval type back. A last test checks that a 256-character requestor name in the XML is
 * refused on read with E_NAME_TOO_LONG.
 */
package org.ixretia.uddi.approval.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.util.Date;

import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.approval.v3.struct.ApprovalKeys;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.FindQualifier;
import org.ixretia.uddi.approval.v3.struct.FindRequest;
import org.ixretia.uddi.approval.v3.struct.Get_tModelDetail;
import org.ixretia.uddi.approval.v3.struct.Keys;
import org.ixretia.uddi.approval.v3.struct.Request;
import org.ixretia.uddi.approval.v3.struct.RequestInfo;
import org.ixretia.uddi.approval.v3.struct.RequestList;
import org.ixretia.uddi.client.struct.ListDescription;
import org.junit.Test;

import com.garnetor.xml.ReaderTokenizer;

/**
 * Writes approval requests and responses and reads them back.
 */
public class ApprovalStructRoundTripTest {

    /**
     * A fixed instant keeps the written and read dates equal no matter when the test runs.
     */
    private static final Date TIME = new Date(1700000000000L);

    private static Request request(String requestorName) throws InvalidParameterException {
        Keys keys = new Keys();
        keys.addBusinessKey("uddi:example.org:acme");
        keys.addTModelKey("uddi:example.org:acme:tmodel");
        // ApprovalKeys gets the keys and null for its second argument, so the round trip must also
        // handle that value being absent.
        return new Request("req-1", requestorName, TIME, new ApprovalKeys(keys, null), "please publish");
    }

    @Test
    public void requestAndListReadBackEqual() throws Exception {
        Request request = request("alice");
        assertEquals(request, Request.fromXML(request.toXML()));

        FindRequest find = new FindRequest();
        find.setRequestorName("alice");
        find.addFindQualifier(FindQualifier.sortByNameAsc);
        find.setMaxRows(Integer.valueOf(5));
        assertEquals(find, FindRequest.fromXML(find.toXML()));

        RequestList list = new RequestList();
        list.setListDescription(new ListDescription(1, 1, 1));
        list.addRequestInfo(new RequestInfo("req-1", "alice", TIME));
        assertEquals(list, RequestList.fromXML(list.toXML()));
    }

    @Test
    public void approvalTModelDetailReadsInPlaceOfTheV3Request() throws Exception {
        Get_tModelDetail get = new Get_tModelDetail("req-1");
        get.addTModelKey("uddi:example.org:acme:tmodel");
        // next() moves the tokenizer onto the first token before reading, the same step Helper's
        // Reader overload takes before it deserializes.
        Tokenizer tokenizer = new ReaderTokenizer(new StringReader(get.toXML()));
        tokenizer.next();
        // Passing the extension mapping allows an entry keyed by the expected v3 element and the
        // element actually found to supply the deserializer. That is why the result is checked for
        // the approval subtype.
        Object read = org.ixretia.uddi.client.v3.struct.Get_tModelDetail.fromXML(tokenizer, ExtensionMapping.deserializationMapping);
        assertTrue(read instanceof Get_tModelDetail);
        assertEquals(get, read);
    }

    @Test
    public void rejectsOverLongRequestorName() throws Exception {
        // 256 characters, and the test expects this length to be refused.
        StringBuffer name = new StringBuffer();
        for (int i = 0; i < 256; i++) {
            name.append('a');
        }
        try {
            // The long name is swapped into the written XML rather than passed to the builder, so
            // the length check under test is the one fromXML makes. replaceFirst touches only the
            // first ">alice<", which is the requestor name text.
            Request.fromXML(request("alice").toXML().replaceFirst(">alice<", ">" + name + "<"));
            fail("over-long requestor name accepted");
        } catch (InvalidParameterException e) {
            // assertSame holds because each code is a single static instance and the check is
            // expected to return that instance itself.
            assertSame(InvalidParameterErrorCodes.E_NAME_TOO_LONG, e.getErrorCodes());
        }
    }
}
