/*
 * Runs asynchronous SOAP calls against an in-process HTTP server on the loopback address and
 * checks the conversation object that links the start and the end of a call. Each test gets a
 * fresh server and ServiceClient from startServer, and stopServer removes both, along with the
 * runtime the client booted. A successful exchange hands back the parsed response. A missing
 * endpoint surfaces as an XMLInvocationException carrying the HTTP status. A conversation that
 * never gets a response ends through the callback's onTimeout.
 */
package com.ixretia.wasp.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixretia.jaxm.messaging.ProviderConnectionImpl;
import com.ixretia.wasp.client.XMLInvocationHelperImpl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;

import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.Wasp;
import org.ixretia.wasp.async.AsyncCallback;
import org.ixretia.wasp.async.AsyncConversation;
import org.ixretia.wasp.client.XMLInvocationException;
import org.ixretia.wasp.webservice.ServiceClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Asynchronous calls through XMLInvocationHelperImpl.beginCall/endCall against a loopback
 * endpoint, and the deadline of a conversation.
 */
public class AsyncConversationImplTest {
    private HttpServer server;
    private ServiceClient client;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the operating system pick a free port; the real port is read back from
        // getAddress when the service URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                // The request body is read to its end before replying, so the client's write
                // completes before the response goes out.
                while (in.read() >= 0)
                    ;
                byte[] out = ("<soap:Envelope xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'>"
                        + "<soap:Body><pong xmlns='urn:test'/></soap:Body></soap:Envelope>").getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
                // Declaring the exact byte length gives the response a fixed Content-Length
                // instead of chunked encoding.
                exchange.sendResponseHeaders(200, out.length);
                exchange.getResponseBody().write(out);
                exchange.close();
            }
        });
        server.start();
        client = ServiceClient.create();
        client.setServiceURL("http://127.0.0.1:" + server.getAddress().getPort() + "/echo");
    }

    /**
     * The client booted the runtime on demand; it is destroyed so later tests boot their own.
     */
    @After
    public void stopServer() {
        server.stop(0);
        Wasp.destroy();
    }

    private static SOAPMessage ping() throws Exception {
        // Builds a SOAP 1.1 message whose body holds a single ping element in the urn:test
        // namespace; the echo handler ignores its content.
        SOAPMessage message = new ProviderConnectionImpl().createMessageFactory("soap11").createMessage();
        message.getSOAPPart().getEnvelope().getBody().addBodyElement(
                message.getSOAPPart().getEnvelope().createName("ping", "t", "urn:test"));
        return message;
    }

    /**
     * The JUnit timeout fails the test after ten seconds, so a stuck exchange cannot hang the
     * build.
     */
    @Test(timeout = 10000)
    public void endCallReturnsTheResponse() throws Exception {
        AsyncConversation conversation = XMLInvocationHelperImpl.beginCall(ping(), client, true);
        SOAPMessage response = XMLInvocationHelperImpl.endCall(conversation, true);
        // By the time endCall returns, the conversation must report its response as ready.
        assertTrue(conversation.isResponseReady());
        assertEquals("pong", response.getSOAPPart().getEnvelope().getBody().getFirstChild().getLocalName());
        conversation.finish();
    }

    @Test(timeout = 10000)
    public void noResponseBeforeTheClientTimeoutIsATimeout() throws Exception {
        // A short connection timeout goes into the call context before the conversation is
        // created; no request is ever sent, so nothing can arrive before it runs out.
        client.getCallContext().getContextData().put("wasp.transport.connection.timeout", "100");
        AsyncConversationImpl conversation = new AsyncConversationImpl(client);
        conversation.invocationStarted();
        // A one-element array lets the anonymous callback flag the timeout, since the callback can
        // only capture final locals.
        final boolean[] told = new boolean[1];
        conversation.setCallback(new AsyncCallback() {
            public void onResponse(AsyncConversation c) {
            }

            public void onTimeout(AsyncConversation c) {
                told[0] = true;
            }
        });
        // endInvoke ends without a response: it returns null, and the callback must already have
        // been told of the timeout.
        assertNull(conversation.endInvoke());
        assertTrue(told[0]);
        assertTrue(conversation.isTimeouted(System.currentTimeMillis()));
    }

    @Test(timeout = 10000)
    public void endCallThrowsTheFailureOfTheExchange() throws Exception {
        // No context is registered for /missing, so the JDK server answers this path with 404.
        client.setServiceURL("http://127.0.0.1:" + server.getAddress().getPort() + "/missing");
        AsyncConversation conversation = XMLInvocationHelperImpl.beginCall(ping(), client, true);
        try {
            XMLInvocationHelperImpl.endCall(conversation, true);
            fail("a missing endpoint must fail");
        } catch (XMLInvocationException e) {
            // The exception message must carry the HTTP status code of the failed exchange.
            assertTrue(e.getMessage().indexOf("404") >= 0);
        }
    }
}
