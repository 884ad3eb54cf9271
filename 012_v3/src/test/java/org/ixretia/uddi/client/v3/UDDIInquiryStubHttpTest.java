package org.ixretia.uddi.client.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import java.net.ServerSocket;

import org.ixretia.uddi.client.v3.struct.BusinessInfo;
import org.ixretia.uddi.client.v3.struct.BusinessList;
import org.ixretia.uddi.client.v3.struct.Find_business;
import org.ixretia.uddi.client.v3.struct.Name;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Calls the v3 inquiry stub made by getInstance(url) over HTTP against a loopback endpoint:
 * the SOAP request goes out, the reply comes back as the response structure, a SOAP fault with a
 * dispositionReport as the API's exception.
 */
public class UDDIInquiryStubHttpTest {
    private static final String ENVELOPE_START = "<?xml version='1.0' encoding='UTF-8'?>"
            + "<soap:Envelope xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'><soap:Body>";
    private static final String ENVELOPE_END = "</soap:Body></soap:Envelope>";

    private HttpServer server;
    private String url;
    private int status;
    private String reply;
    private String request;
    private String requestContentType;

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
        server.createContext("/inquiry", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                byte[] buf = new byte[1024];
                int read;
                while ((read = in.read(buf)) > 0)
                    body.write(buf, 0, read);
                request = body.toString("UTF-8");
                requestContentType = exchange.getRequestHeaders().getFirst("Content-Type");
                byte[] out = reply.getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
                exchange.sendResponseHeaders(status, out.length);
                exchange.getResponseBody().write(out);
                exchange.close();
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/inquiry";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static Find_business findByName(String value) throws Exception {
        Find_business find = new Find_business();
        Name name = new Name();
        name.setValue(value);
        find.addName(name);
        return find;
    }

    @Test
    public void findBusinessReturnsTheBusinessList() throws Exception {
        status = 200;
        reply = ENVELOPE_START
                + "<businessList xmlns='urn:uddi-org:api_v3' truncated='false'><businessInfos>"
                + "<businessInfo businessKey='uddi:example.org:acme'><name xml:lang='en'>Acme &amp; Sons</name></businessInfo>"
                + "</businessInfos></businessList>" + ENVELOPE_END;

        BusinessList list = UDDIInquiryStub.getInstance(url).find_business(findByName("Acme%"));

        assertTrue(request, request.indexOf("<find_business xmlns=\"urn:uddi-org:api_v3\"") > 0);
        assertTrue(request, request.indexOf("Acme%</name>") > 0);
        assertTrue(requestContentType, requestContentType.startsWith("text/xml"));
        assertEquals(1, list.getBusinessInfoArrayList().size());
        BusinessInfo info = list.getBusinessInfoArrayList().get(0);
        assertEquals("uddi:example.org:acme", info.getBusinessKey());
        assertEquals("Acme & Sons", info.getNameArrayList().get(0).getValue());
    }

    @Test
    public void faultWithDispositionReportBecomesUDDIException() throws Exception {
        status = 500;
        reply = ENVELOPE_START
                + "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Client Error</faultstring><detail>"
                + "<dispositionReport xmlns='urn:uddi-org:api_v3'><result errno='10210'>"
                + "<errInfo errCode='E_invalidKeyPassed'>unknown key</errInfo></result></dispositionReport>"
                + "</detail></soap:Fault>" + ENVELOPE_END;
        try {
            UDDIInquiryStub.getInstance(url).find_business(findByName("Acme%"));
            fail("the fault must be thrown");
        } catch (UDDIException e) {
            assertEquals(10210, e.getErrno());
            assertNotNull(e.getDispositionReport());
            assertEquals("Client Error", e.getFaultString());
        }
    }

    @Test(timeout = 30000)
    public void refusedConnectionIsAnError() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        try {
            UDDIInquiryStub.getInstance("http://127.0.0.1:" + port + "/inquiry").find_business(findByName("Acme%"));
            fail("a refused connection must fail");
        } catch (Exception e) {
            // the stub reports it as a remote failure, wrapped when the method does not declare it
        }
    }
}
