/*
 * Checks whitespaceCollapse on tabs, CR/LF and runs of spaces, on whitespace only, which gives "",
 * and on null.
 */
package org.ixretia.uddi.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringHelperTest {

    @Test
    public void whitespaceIsCollapsed() {
        assertEquals("a b c", StringHelper.whitespaceCollapse(" \ta \r\n b  c\n"));
        assertEquals("", StringHelper.whitespaceCollapse(" \t "));
        assertNull(StringHelper.whitespaceCollapse(null));
    }
}
