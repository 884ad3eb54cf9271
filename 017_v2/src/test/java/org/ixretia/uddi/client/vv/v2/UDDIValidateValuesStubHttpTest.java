package org.ixretia.uddi.client.vv.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;

import org.ixretia.uddi.client.v2.UDDIException;
import org.ixretia.uddi.client.v2.struct.DispositionReport;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.TModel;
import org.ixretia.uddi.client.v2.struct.Validate_values;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Calls validate_values through the stub made by getInstance(url) against a loopback endpoint:
 * the reply comes back as a dispositionReport, a fault with a dispositionReport as the v2
 * UDDIException.
 */
public class UDDIValidateValuesStubHttpTest {
    private static final String ENVELOPE_START = "<?xml version='1.0' encoding='UTF-8'?>"
            + "<soap:Envelope xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'><soap:Body>";
    private static final String ENVELOPE_END = "</soap:Body></soap:Envelope>";

    private HttpServer server;
    private String url;
    private int status;
    private String reply;
    private String request;

    /**
     * The client runtime boots from a configuration without modules.
     */
    @BeforeClass
    public static void configure() throws IOException {
        File conf = File.createTempFile("clientconf", ".xml");
        conf.deleteOnExit();
        FileWriter w = new FileWriter(conf);
        w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?><config name=\"wasp\"/>");
        w.close();
        System.setProperty("wasp.config.location", conf.getAbsolutePath());
    }

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/vv", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                byte[] buf = new byte[1024];
                int read;
                while ((read = in.read(buf)) > 0)
                    body.write(buf, 0, read);
                request = body.toString("UTF-8");
                byte[] out = reply.getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
                exchange.sendResponseHeaders(status, out.length);
                exchange.getResponseBody().write(out);
                exchange.close();
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/vv";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static Validate_values validateTModel() throws Exception {
        TModel tModel = new TModel(new Name("quotes"), "uuid:8d389ad2-22dd-11d1-aa77-002035b29092");
        Validate_values validate = new Validate_values("2.0");
        validate.addTModel(tModel);
        return validate;
    }

    @Test
    public void validateValuesReturnsTheDispositionReport() throws Exception {
        status = 200;
        reply = ENVELOPE_START
                + "<dispositionReport xmlns='urn:uddi-org:api_v2' generic='2.0' operator='registry'>"
                + "<result errno='0'><errInfo errCode='E_success'>valid</errInfo></result></dispositionReport>" + ENVELOPE_END;

        DispositionReport report = UDDIValidateValuesStub.getInstance(url).validate_values(validateTModel());

        assertTrue(request, request.indexOf("<validate_values xmlns=\"urn:uddi-org:api_v2\"") > 0);
        assertEquals("registry", report.getOperator());
        assertEquals(1, report.getResultArrayList().size());
    }

    @Test
    public void faultWithDispositionReportBecomesUDDIException() throws Exception {
        status = 500;
        reply = ENVELOPE_START
                + "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Client Error</faultstring><detail>"
                + "<dispositionReport xmlns='urn:uddi-org:api_v2' generic='2.0' operator='registry'><result errno='20200'>"
                + "<errInfo errCode='E_invalidValue'>not in the value set</errInfo></result></dispositionReport>"
                + "</detail></soap:Fault>" + ENVELOPE_END;
        try {
            UDDIValidateValuesStub.getInstance(url).validate_values(validateTModel());
            fail("the fault must be thrown");
        } catch (UDDIException e) {
            assertEquals(20200, e.getErrno());
            assertEquals("Client Error", e.getFaultString());
        }
    }
}
