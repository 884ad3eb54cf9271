package org.ixretia.uddi.permission;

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

import org.ixretia.uddi.permission.struct.Get_permission;
import org.ixretia.uddi.permission.struct.PermissionDescriptor;
import org.ixretia.uddi.permission.struct.PermissionDetail;
import org.ixretia.uddi.permission.struct.Principal;
import org.ixretia.uddi.permission.struct.PrincipalType;
import org.ixretia.uddi.permission.struct.Who_hasPermission;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Calls the permission stub made by getInstance(url) against a loopback endpoint: the reply comes
 * back as the permission detail, and an errorReport fault as the PermissionException the API
 * declares.
 */
public class PermissionStubHttpTest {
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
        server.createContext("/permission", new HttpHandler() {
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
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/permission";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getPermissionReturnsThePermissionDetail() throws Exception {
        status = 200;
        reply = ENVELOPE_START
                + "<permissionDetail xmlns='http://ixretia.com/uddi/permission/5.0'><permissionDescriptors>"
                + "<principal principalType='user'>joe</principal><permissionDescriptor><type>business</type>"
                + "<name>uddi:host:business</name><action>save</action></permissionDescriptor></permissionDescriptors>"
                + "</permissionDetail>" + ENVELOPE_END;
        Get_permission get = new Get_permission();
        get.addPrincipal(new Principal("joe", PrincipalType.user));

        PermissionDetail detail = PermissionStub.getInstance(url).get_permission(get);

        assertTrue(request, request.indexOf("<get_permission xmlns=\"http://ixretia.com/uddi/permission/5.0\"") > 0);
        assertEquals(1, detail.getPermissionDescriptorsArrayList().size());
    }

    @Test
    public void faultWithErrorReportBecomesPermissionException() throws Exception {
        status = 500;
        reply = ENVELOPE_START
                + "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Client Error</faultstring><detail>"
                + "<errorReport xmlns='http://ixretia.com/uddi/uddiclient-core/5.0' errorCode='40000'>not allowed</errorReport>"
                + "</detail></soap:Fault>" + ENVELOPE_END;
        try {
            PermissionStub.getInstance(url).who_hasPermission(new Who_hasPermission(new PermissionDescriptor("business", "uddi:host:business")));
            fail("the fault must be thrown");
        } catch (PermissionException e) {
            assertEquals(40000, e.getErrorReport().getErrorCode());
            assertEquals("not allowed", e.getErrorReport().getValue());
            assertEquals("Client Error", e.getFaultString());
        }
    }
}
