package org.ixretia.uddi.account;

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

import org.ixretia.uddi.account.struct.Get_userAccount;
import org.ixretia.uddi.account.struct.UserAccount;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Calls get_userAccount through the stub made by getInstance(url) against a loopback endpoint:
 * the request goes out in the account namespace, the reply comes back as the user account, and
 * an errorReport fault as the AccountException the API declares.
 */
public class AccountStubHttpTest {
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
        server.createContext("/account", new HttpHandler() {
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
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/account";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getUserAccountReturnsTheAccount() throws Exception {
        status = 200;
        reply = ENVELOPE_START
                + "<userAccount xmlns='http://ixretia.com/uddi/account/5.0'><loginName>joe</loginName><email>joe@host</email>"
                + "<fullName>Joe Doe</fullName><languageCode>en</languageCode></userAccount>" + ENVELOPE_END;

        UserAccount account = AccountStub.getInstance(url).get_userAccount(new Get_userAccount("joe", "token"));

        assertTrue(request, request.indexOf("<get_userAccount xmlns=\"http://ixretia.com/uddi/account/5.0\"") > 0);
        assertEquals(new UserAccount("joe", "joe@host", "Joe Doe", "en"), account);
    }

    @Test
    public void faultWithErrorReportBecomesAccountException() throws Exception {
        status = 500;
        reply = ENVELOPE_START
                + "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Client Error</faultstring><detail>"
                + "<errorReport xmlns='http://ixretia.com/uddi/uddiclient-core/5.0' errorCode='30000'>no such user</errorReport>"
                + "</detail></soap:Fault>" + ENVELOPE_END;
        try {
            AccountStub.getInstance(url).get_userAccount(new Get_userAccount("joe", "token"));
            fail("the fault must be thrown");
        } catch (AccountException e) {
            assertEquals(30000, e.getErrorReport().getErrorCode());
            assertEquals("no such user", e.getErrorReport().getValue());
            assertEquals("Client Error", e.getFaultString());
        }
    }
}
