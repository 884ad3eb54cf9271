package org.ixretia.uddi.client.v1;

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

import org.ixretia.uddi.client.v1.struct.BusinessList;
import org.ixretia.uddi.client.v1.struct.Find_business;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Calls the v1 inquiry stub made by getInstance(url) against a loopback endpoint: the reply comes
 * back as the business list, a fault with a dispositionReport as the v1 UDDIException.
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

    private static Find_business findByName(String name) throws Exception {
        Find_business find = new Find_business("1.0");
        find.setName(name);
        return find;
    }

    @Test
    public void findBusinessReturnsTheBusinessList() throws Exception {
        status = 200;
        reply = ENVELOPE_START
                + "<businessList xmlns='urn:uddi-org:api' generic='1.0' operator='registry'><businessInfos>"
                + "<businessInfo businessKey='5a389ad2-22dd-11d1-aa77-002035b29092'><name>Acme</name><serviceInfos/></businessInfo>"
                + "</businessInfos></businessList>" + ENVELOPE_END;

        BusinessList list = UDDIInquiryStub.getInstance(url).find_business(findByName("Acme"));

        assertTrue(request, request.indexOf("<find_business xmlns=\"urn:uddi-org:api\"") > 0);
        assertEquals("Acme", list.getBusinessInfoArrayList().businessInfoArrayListIterator().next().getName());
    }

    @Test
    public void faultWithDispositionReportBecomesUDDIException() throws Exception {
        status = 500;
        reply = ENVELOPE_START
                + "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Client Error</faultstring><detail>"
                + "<dispositionReport xmlns='urn:uddi-org:api' generic='1.0' operator='registry'><result errno='10500'>"
                + "<errInfo errCode='E_fatalError'>broken</errInfo></result></dispositionReport>"
                + "</detail></soap:Fault>" + ENVELOPE_END;
        try {
            UDDIInquiryStub.getInstance(url).find_business(findByName("Acme"));
            fail("the fault must be thrown");
        } catch (UDDIException e) {
            assertEquals(10500, e.getErrno());
            assertEquals("Client Error", e.getFaultString());
        }
    }
}
