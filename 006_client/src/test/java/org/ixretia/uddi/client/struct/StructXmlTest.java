/*
 * Checks that ErrorReport and ListDescription read back equal after toXML then fromXML, and that
 * ListDescription.fromXML rejects children in the wrong order by throwing WrappedException.
 */
package org.ixretia.uddi.client.struct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.garnetor.util.WrappedException;
import org.junit.Test;

public class StructXmlTest {

    @Test
    public void errorReportReadsBackEqual() throws Exception {
        // The text holds <, & and a quote, so the round trip also covers escaping.
        ErrorReport report = new ErrorReport(10500, "a < b & \"c\"");
        report.setId("some.Exception");
        assertEquals(report, ErrorReport.fromXML(report.toXML()));
    }

    @Test
    public void listDescriptionReadsBackEqual() throws Exception {
        ListDescription description = new ListDescription(2, 5, 1);
        assertEquals(description, ListDescription.fromXML(description.toXML()));
    }

    @Test
    public void listDescriptionOutOfOrderIsRejected() throws Exception {
        try {
            ListDescription.fromXML("<listDescription xmlns=\"http://ixretia.com/uddi/uddiclient-core/5.0\">"
                + "<listHead>1</listHead><includeCount>2</includeCount></listDescription>");
            fail();
        } catch (WrappedException e) {
        }
    }
}
