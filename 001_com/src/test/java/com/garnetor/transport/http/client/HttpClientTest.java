/*
 * Runs the JDK HttpServer on a loopback port chosen by the system and sends requests to it through
 * Endpoint connections. Its one handler stores the request body and Content-Type in fields. It
 * answers with whatever status, content type and body the test put into fields beforehand, so each
 * test sets status, replyType and reply before posting. The tests cover a plain POST with an error
 * reply, reading a multipart/related reply part by part, and writing a multipart request whose
 * boundary the client picks.
 */
package com.garnetor.transport.http.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;

import org.garnetor.transport.InputMessage;
import org.garnetor.transport.OutputMessage;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.client.ClientConnection;
import org.garnetor.transport.client.Endpoint;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * HTTP client transport, reached through an Endpoint, against a loopback server.
 */
public class HttpClientTest {
    /**
     * The handler writes these fields on the server thread, and the test thread reads them after
     * the reply has arrived.
     */
    private HttpServer server;
    private String url;
    private int status;
    private String replyType;
    private String reply;
    private String request;
    private String requestType;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and the real one is read back below to build
        // url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/service", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                request = read(exchange.getRequestBody());
                requestType = exchange.getRequestHeaders().getFirst("Content-Type");
                // The declared length is the UTF-8 byte count, not the character count.
                byte[] out = reply.getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", replyType);
                exchange.sendResponseHeaders(status, out.length);
                exchange.getResponseBody().write(out);
                exchange.close();
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/service";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Reads until read returns 0 or less, so it ends at -1. It is used for the server's request
     * body and for each client message or part.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        int n;
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private InputMessage post(String type, String body) throws IOException {
        // Writing the body and closing the output message sends the request, and getInputMessage
        // then gives the reply.
        ClientConnection con = new Endpoint(url).newConnection(TransportMethod.POST, null);
        OutputMessage out = con.getOutputMessage();
        out.setContentType(type);
        out.write(body.getBytes("UTF-8"));
        out.close();
        return con.getInputMessage();
    }

    @Test
    public void postSendsTheBodyAndReadsAnErrorReply() throws IOException {
        status = 500;
        replyType = "text/xml; charset=utf-8";
        reply = "<fault/>";

        InputMessage in = post("text/xml; charset=UTF-8", "<request/>");

        assertEquals("<request/>", request);
        assertEquals("text/xml; charset=UTF-8", requestType);
        // A 500 status still gives a readable message rather than an exception, and header lookup
        // ignores case.
        assertEquals(500, in.getStatusCode());
        assertEquals("text/xml; charset=utf-8", in.getStringHeader("CONTENT-TYPE"));
        // A reply that is not multipart reports a null multipart type.
        assertEquals(null, in.getMultipartType());
        assertEquals("<fault/>", read(in));
    }

    @Test
    public void multipartReplyIsReadPartByPart() throws IOException {
        status = 200;
        replyType = "multipart/related; type=\"text/xml\"; boundary=\"b1\"";
        // The text before the first boundary line is a preamble and is skipped. The line --b1x in
        // the second part is not a boundary because of the trailing x, so it stays in that part's
        // body. The closing --b1-- ends the message.
        reply = "ignored\r\n--b1\r\nContent-Type: text/xml\r\n\r\n<e/>\r\n--b1\r\n"
                + "Content-Id: <a>\r\n\r\nx\r\n--b1x\r\n--b1--\r\n";

        InputMessage in = post("text/xml", "<request/>");

        assertEquals("multipart/related", in.getMultipartType());
        // Each nextPart moves to the next part, and header getters such as getContentType then
        // answer for that part.
        assertTrue(in.nextPart());
        assertEquals("text/xml", in.getContentType());
        assertEquals("<e/>", read(in));
        assertTrue(in.nextPart());
        assertEquals("<a>", in.getStringHeader("content-id"));
        // The CRLF before each boundary belongs to the delimiter, so neither part's body ends with
        // a line break.
        assertEquals("x\r\n--b1x", read(in));
        // After the last part, nextPart returns false.
        assertFalse(in.nextPart());
    }

    @Test
    public void multipartRequestCarriesEachPart() throws IOException {
        status = 200;
        replyType = "text/xml";
        reply = "<ok/>";
        ClientConnection con = new Endpoint(url).newConnection(TransportMethod.POST, null);
        OutputMessage out = con.getOutputMessage();
        // Setting the multipart type before writing makes the body multipart/related. The first
        // part's content type then becomes the type parameter of the request's Content-Type.
        out.setMultipartType("multipart/related");
        out.setContentType("text/xml; charset=UTF-8");
        out.write("<e/>".getBytes("UTF-8"));
        // Starts the second part, so headers set after this call apply to it.
        out.nextPart();
        out.setStringHeader("Content-Id", "<a>");
        out.write("data".getBytes("UTF-8"));
        out.close();

        assertEquals(200, con.getInputMessage().getStatusCode());
        assertTrue(requestType, requestType.startsWith("multipart/related; type=\"text/xml\"; boundary="));
        // Takes the boundary from between boundary=" and the closing quote; the +10 skips the ten
        // characters of boundary=".
        String boundary = requestType.substring(requestType.indexOf("boundary=\"") + 10, requestType.length() - 1);
        // Unlike the reply parsed above, the written body has no preamble and begins directly with
        // the first boundary line.
        assertEquals("--" + boundary + "\r\nContent-Type: text/xml; charset=UTF-8\r\n\r\n<e/>\r\n--" + boundary
                + "\r\nContent-Id: <a>\r\n\r\ndata\r\n--" + boundary + "--\r\n", request);
    }
}
