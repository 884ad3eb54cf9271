package org.ixretia.uddi.client.util;

import com.garnetor.xml.XmlWriter;

import java.io.Writer;

/**
 * Token writer that writes UDDI structures as XML text to a
 * <code>java.io.Writer</code>, optionally indented. The text of an element has
 * reached the Writer when its <code>leave()</code> returns, so the UDDI
 * helpers need not flush it.
 */
public class UDDIIndentXmlWriter extends XmlWriter {

    /**
     * Creates a writer on the given character stream.
     *
     * @param writer where the XML text goes
     * @param indent true to put each element on a line of its own, indented by its depth; false
     *        to add no whitespace
     */
    public UDDIIndentXmlWriter(Writer writer, boolean indent) {
        // Both arguments are only passed on. All writing and indenting behaviour comes from
        // XmlWriter.
        super(writer, indent);
    }
}
