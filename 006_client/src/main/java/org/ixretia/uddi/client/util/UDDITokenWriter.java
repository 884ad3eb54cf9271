package org.ixretia.uddi.client.util;

import java.io.IOException;

import org.garnetor.xml.TokenWriter;

/**
 * Token writer that passes every call to the wrapped token writer. The UDDI
 * helpers write through it, and subclasses change single calls (for example
 * how namespaces are declared).
 */
public class UDDITokenWriter implements TokenWriter {

    /**
     * The wrapped token writer.
     */
    protected TokenWriter writer;

    /**
     * Creates a token writer writing to the given one.
     *
     * @param writer the wrapped token writer
     */
    public UDDITokenWriter(TokenWriter writer) {
        // There is no null check. A null writer is accepted here and fails with
        // NullPointerException on the first forwarded call.
        this.writer = writer;
    }

    /**
     * Every call is forwarded as is, so a UDDITokenWriter nested inside another gives the same
     * output as a single one.
     */
    public void flush() throws IOException {
        writer.flush();
    }

    public void enter(String namespace, String name) throws IOException, IllegalStateException {
        writer.enter(namespace, name);
    }

    public void writeAttribute(String namespace, String name, String value) throws IOException, IllegalStateException {
        writer.writeAttribute(namespace, name, value);
    }

    public void writeXmlAttribute(String name, String value) throws IOException, IllegalStateException {
        writer.writeXmlAttribute(name, value);
    }

    public void writeContent(String value) throws IOException, IllegalStateException {
        writer.writeContent(value);
    }

    public void leave() throws IOException, IllegalStateException {
        writer.leave();
    }

    /**
     * Prefix lookups also go to the wrapped writer, so they see bindings made through either
     * writer.
     */
    public String getPrefixForNamespace(String namespace) throws IOException, IllegalStateException {
        return writer.getPrefixForNamespace(namespace);
    }

    /**
     * Binds the prefix to the namespace. The arguments are passed on in the order given: every
     * UDDI caller passes the prefix first and the namespace second.
     */
    public void setPrefixForNamespace(String prefix, String namespace) throws IOException, IllegalStateException {
        writer.setPrefixForNamespace(prefix, namespace);
    }
}
