/*
 * Round-trips UDDI exceptions through UDDIFaultSerializer and UDDIFaultDeserializer using an
 * in-memory fault whose detail is kept as XML text. The serializer writes the detail through the
 * fault's token writer, and the deserializer reads it back through a new tokenizer over that text,
 * so writing must finish before reading starts. The tests cover an exception with its error
 * report, a detail with no report, and a report naming another exception class.
 */
package org.ixretia.uddi.client.serialization;

import static org.junit.Assert.assertEquals;

import com.garnetor.xml.ReaderTokenizer;
import com.garnetor.xml.XmlWriter;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.namespace.QName;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.Fault;
import org.ixretia.uddi.ClientException;
import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.client.struct.ErrorReport;
import org.junit.Test;

public class UDDIFaultTest {

    /** A fault whose detail is kept as XML text; its tokenizer starts after the given number of tokens. */
    static class TextFault extends Fault {
        /**
         * Everything written to the detail; each call to getDetailTokenizer rereads all of it from
         * the start.
         */
        StringWriter detail = new StringWriter();
        /**
         * Number of extra next() calls after the first; 0 by default, so reading starts at the
         * first token.
         */
        int skipped;

        public TokenWriter getDetailTokenWriter() {
            return new XmlWriter(detail, false);
        }

        public Tokenizer getDetailTokenizer() {
            try {
                ReaderTokenizer tokenizer = new ReaderTokenizer(new StringReader(detail.toString()));
                tokenizer.next();
                // With skipped at 1 on "<detail>no report</detail>", reading starts after the
                // detail start tag.
                for (int i = 0; i < skipped; i++) tokenizer.next();
                return tokenizer;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        public void send() {
        }
    }

    @Test
    public void exceptionReadsBackWithItsErrorReport() throws Exception {
        UDDIException sent = new UDDIException(new ErrorReport(10500, "boom"), "Server", "failed");
        TextFault fault = new TextFault();
        new UDDIFaultSerializer().serializeFault(fault, sent);

        // The fault code and string are taken from the fault that serializeFault just filled in.
        Exception read = new UDDIFaultDeserializer().deserializeFault(fault);
        assertEquals(UDDIException.class, read.getClass());
        assertEquals(sent.getErrorReport(), ((UDDIException) read).getErrorReport());
        assertEquals("boom", read.getMessage());
        assertEquals(new QName("http://schemas.xmlsoap.org/soap/envelope/", "Server"), fault.getFaultCode());
    }

    @Test
    public void detailWithoutReportGivesSeriousError() {
        TextFault fault = new TextFault();
        // The detail is written by hand and holds no error report, so the fault code and string
        // are set directly.
        fault.detail.write("<detail>no report</detail>");
        fault.skipped = 1;
        fault.setFaultCode(new QName("http://schemas.xmlsoap.org/soap/envelope/", "Server"));
        fault.setFaultString("failed");

        ClientException read = (ClientException) new UDDIFaultDeserializer().deserializeFault(fault);
        assertEquals(UDDIFaultDeserializer.SERIOUS_ERROR, read.getMessage());
        assertEquals("Server", read.getFaultCode());
        assertEquals("failed", read.getFaultString());
    }

    @Test
    public void reportOfUnknownExceptionClassKeepsFaultCodeAndString() throws Exception {
        TextFault sent = new TextFault();
        new UDDIFaultSerializer().serializeFault(sent, new UDDIException(new ErrorReport(10500, "boom"), "Server", "failed"));
        TextFault fault = new TextFault();
        // Swaps UDDIException's class name in the written detail for another name but keeps the
        // rest of the report; the deserializer must then still return a ClientException with the
        // sent code and string.
        fault.detail.write(sent.detail.toString().replace(UDDIException.class.getName(), "org.example.ServerOnlyException"));
        fault.setFaultCode(sent.getFaultCode());
        fault.setFaultString(sent.getFaultString());

        ClientException read = (ClientException) new UDDIFaultDeserializer().deserializeFault(fault);
        assertEquals("Server", read.getFaultCode());
        assertEquals("failed", read.getFaultString());
    }
}
