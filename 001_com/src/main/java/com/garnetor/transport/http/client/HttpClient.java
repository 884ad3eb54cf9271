package com.garnetor.transport.http.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.garnetor.config.Configurable;
import org.garnetor.transport.InputMessage;
import org.garnetor.transport.OutputMessage;
import org.garnetor.transport.Transport;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.URI;
import org.garnetor.transport.client.ClientConnection;
import org.garnetor.transport.client.Endpoint;
import org.garnetor.transport.server.ConnectionHandler;
import org.garnetor.util.RuntimeWrappedException;

/**
 * Client side of the HTTP transport, carried by java.net.HttpURLConnection. The request body is
 * buffered and sent when the output message is closed; the response of an error status is read
 * from the error stream, so a SOAP fault sent with status 500 can be parsed.
 */
public class HttpClient implements Transport {
    /**
     * Call context key: true sends the request body in chunks.
     */
    private static final String HTTP_REQUEST_CHUNKING = "http.request.chunking";
    private static Set methods = new HashSet(4);

    static {
        methods.add(TransportMethod.POST);
        methods.add(TransportMethod.GET);
        methods.add(TransportMethod.PUT);
        methods.add(TransportMethod.DELETE);
    }

    public HttpClient() {
    }

    public void load(Configurable c) {
    }

    public void destroy() {
    }

    public void start(URI endpoint) {
    }

    public void stop() {
    }

    public boolean isStarted() {
        return false;
    }

    public ConnectionHandler setHandler(ConnectionHandler handler) {
        return null;
    }

    /**
     * Prepares an exchange; nothing is sent before the output message is closed, or, for methods
     * without a body, before the input message is asked for.
     */
    public ClientConnection newConnection(URI endpoint, TransportMethod method, Map properties) throws IOException {
        boolean chunking = properties != null && isTrue(properties.get(HTTP_REQUEST_CHUNKING));
        return new HttpConnection(endpoint, method, chunking);
    }

    private static boolean isTrue(Object value) {
        return value != null && (Boolean.TRUE.equals(value) || "true".equalsIgnoreCase(value.toString()));
    }

    public Set getMethods() {
        return methods;
    }

    public int getType() {
        return 2;
    }

    public String getLocalPath(URI endpoint) {
        return null;
    }

    public Endpoint[] getAbsolutePath(String path) throws MalformedURLException {
        return null;
    }

    /**
     * One HTTP request and its response.
     */
    static class HttpConnection implements ClientConnection {
        private URI uri;
        private TransportMethod method;
        private boolean chunking;
        private int timeout;
        private OutputMessage request;
        private InputMessage response;
        private boolean sent;

        HttpConnection(URI uri, TransportMethod method, boolean chunking) {
            this.uri = uri;
            this.method = method;
            this.chunking = chunking;
        }

        public void setTimeout(int time) {
            timeout = time;
        }

        /**
         * Returns the request; null for GET and DELETE, which send no body.
         */
        public OutputMessage getOutputMessage() {
            if (request == null && !sent && (method == TransportMethod.POST || method == TransportMethod.PUT))
                request = new HttpRequest(this);
            return request;
        }

        /**
         * Returns the response. A method without a body is sent here; a request that was not sent
         * or failed gives null.
         */
        public InputMessage getInputMessage() {
            if (!sent && request == null) {
                try {
                    send(null, null);
                } catch (IOException e) {
                    throw new RuntimeWrappedException(e);
                }
            }
            return response;
        }

        public void setInputMessage(InputMessage message) {
            response = message;
        }

        public void setOutputMessage(OutputMessage message) {
            request = message;
        }

        public TransportMethod getMethod() {
            return method;
        }

        public URI getURI() {
            return uri;
        }

        /**
         * Sends the request with the given headers and body, and opens the response.
         */
        void send(Map headers, byte[] body) throws IOException {
            sent = true;
            HttpURLConnection con = (HttpURLConnection) new URL(uri.toExternalForm()).openConnection();
            con.setConnectTimeout(timeout);
            con.setReadTimeout(timeout);
            con.setRequestMethod(method.toString());
            con.setUseCaches(false);
            con.setInstanceFollowRedirects(false);
            if (headers != null) {
                for (Iterator i = headers.entrySet().iterator(); i.hasNext();) {
                    Map.Entry e = (Map.Entry) i.next();
                    con.setRequestProperty((String) e.getKey(), (String) e.getValue());
                }
            }
            if (body != null) {
                con.setDoOutput(true);
                if (chunking)
                    con.setChunkedStreamingMode(4096);
                else
                    con.setFixedLengthStreamingMode(body.length);
                OutputStream out = con.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = con.getResponseCode();
            InputStream in;
            if (status >= 400)
                in = con.getErrorStream();
            else {
                try {
                    in = con.getInputStream();
                } catch (IOException e) {
                    in = con.getErrorStream();
                }
            }
            Map responseHeaders = new LinkedHashMap();
            for (Iterator i = con.getHeaderFields().entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                List values = (List) e.getValue();
                if (e.getKey() != null && values != null && !values.isEmpty())
                    responseHeaders.put(((String) e.getKey()).toLowerCase(), values.get(0));
            }
            response = new HttpResponse(status, responseHeaders, in, con);
        }
    }

    /**
     * Request body and headers, sent when closed.
     */
    static class HttpRequest extends OutputMessage {
        private HttpConnection connection;
        private Map headers = new LinkedHashMap();
        private ByteArrayOutputStream body = new ByteArrayOutputStream();
        private boolean closed;

        HttpRequest(HttpConnection connection) {
            this.connection = connection;
        }

        /**
         * HTTP requests carry no status; ignored.
         */
        public void setStatusCode(int sc) {
        }

        public void setStringHeader(String name, String value) {
            for (Iterator i = headers.keySet().iterator(); i.hasNext();) {
                if (((String) i.next()).equalsIgnoreCase(name))
                    i.remove();
            }
            headers.put(name, value);
        }

        public void write(int b) throws IOException {
            checkOpen();
            body.write(b);
        }

        public void write(byte[] b, int off, int len) throws IOException {
            checkOpen();
            body.write(b, off, len);
        }

        private void checkOpen() throws IOException {
            if (closed)
                throw new IOException("The request has been sent");
        }

        /**
         * Sends the request.
         */
        public void close() throws IOException {
            if (closed)
                return;
            closed = true;
            connection.send(headers, body.toByteArray());
        }
    }

    /**
     * Status, headers and body of the response.
     */
    static class HttpResponse extends InputMessage {
        private int status;
        private Map headers;
        private InputStream in;
        private HttpURLConnection con;

        HttpResponse(int status, Map headers, InputStream in, HttpURLConnection con) {
            this.status = status;
            this.headers = headers;
            this.in = in;
            this.con = con;
        }

        public int getStatusCode() {
            return status;
        }

        public Set getHeaderNames() {
            return headers.keySet();
        }

        public String getStringHeader(String name) {
            return (String) headers.get(name.toLowerCase());
        }

        public int read() throws IOException {
            return in == null ? -1 : in.read();
        }

        public int read(byte[] b, int off, int len) throws IOException {
            return in == null ? -1 : in.read(b, off, len);
        }

        public int available() throws IOException {
            return in == null ? 0 : in.available();
        }

        /**
         * Closes the body; the underlying connection may be kept alive for reuse.
         */
        public void close() throws IOException {
            if (in != null) {
                in.close();
                in = null;
            }
        }
    }
}
