package com.garnetor.transport.http.client;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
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
    /**
     * This set is shared by all instances and returned directly by getMethods.
     */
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
        // The client side is never started and has no server handler.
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
        // Without this property, or with any value other than true, the body goes out with a fixed
        // Content-Length.
        boolean chunking = properties != null && isTrue(properties.get(HTTP_REQUEST_CHUNKING));
        return new HttpConnection(endpoint, method, chunking);
    }

    private static boolean isTrue(Object value) {
        // Accepts Boolean.TRUE or a string equal to "true" in any case. So "TRUE" enables
        // chunking, and "yes" or "1" does not.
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
        /**
         * Stays 0 until set. HttpURLConnection treats 0 as no timeout, for both connecting and
         * reading.
         */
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
            // Only POST and PUT carry a body. The request is made once, and never after the
            // exchange was sent.
            if (request == null && !sent && (method == TransportMethod.POST || method == TransportMethod.PUT))
                request = new HttpRequest(this);
            return request;
        }

        /**
         * Returns the response. A method without a body is sent here; a request that was not sent
         * or failed gives null.
         */
        public InputMessage getInputMessage() {
            // GET and DELETE are sent on the first call. For POST and PUT the response stays null
            // until the request is closed.
            if (!sent && request == null) {
                try {
                    send(null, null);
                } catch (IOException e) {
                    // Wrapped because this method declares no checked exception.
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
            // Set before the connection opens, so a failed send is not retried. Later
            // getInputMessage calls return the response left from before, which is null if none
            // was built.
            sent = true;
            HttpURLConnection con = (HttpURLConnection) new URL(uri.toExternalForm()).openConnection();
            con.setConnectTimeout(timeout);
            con.setReadTimeout(timeout);
            con.setRequestMethod(method.toString());
            // Redirects are not followed, so a 3xx status reaches the caller as the response.
            con.setUseCaches(false);
            con.setInstanceFollowRedirects(false);
            if (headers != null) {
                for (Iterator i = headers.entrySet().iterator(); i.hasNext();) {
                    Map.Entry e = (Map.Entry) i.next();
                    con.setRequestProperty((String) e.getKey(), (String) e.getValue());
                }
            }
            // GET and DELETE pass a null body, so no output stream is opened for them.
            if (body != null) {
                con.setDoOutput(true);
                // The body is streamed in 4096-byte chunks, or with its exact length: 1200 bytes
                // gives Content-Length 1200.
                if (chunking)
                    con.setChunkedStreamingMode(4096);
                else
                    con.setFixedLengthStreamingMode(body.length);
                OutputStream out = con.getOutputStream();
                out.write(body);
                out.close();
            }
            // Sends the request if it is not yet sent, and waits for the status line.
            int status = con.getResponseCode();
            InputStream in;
            // For status 400 and above, getInputStream throws, so the error stream is read. It is
            // null when there is no body, and HttpResponse accepts a null stream.
            if (status >= 400)
                in = con.getErrorStream();
            else {
                try {
                    in = con.getInputStream();
                } catch (IOException e) {
                    in = con.getErrorStream();
                }
            }
            // Names are lower-cased and only the first value is kept. The status line has a null
            // key and is skipped.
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
     * Request body and headers, sent when closed. After setMultipartType the body is a MIME
     * multipart message: each nextPart() starts a part, and the headers set after it belong to
     * that part.
     */
    static class HttpRequest extends OutputMessage {
        private HttpConnection connection;
        private Map headers = new LinkedHashMap();
        private ByteArrayOutputStream body = new ByteArrayOutputStream();
        private boolean closed;
        private String multipartType;
        private String boundary;
        private Map partHeaders;
        private ByteArrayOutputStream part;
        private String firstPartType;

        HttpRequest(HttpConnection connection) {
            this.connection = connection;
        }

        /**
         * HTTP requests carry no status; ignored.
         */
        public void setStatusCode(int sc) {
        }

        public void setStringHeader(String name, String value) {
            Map target = multipartType == null ? headers : partHeaders;
            // A header of the same name in any case is removed first, so "content-type" and
            // "Content-Type" never both go out.
            for (Iterator i = target.keySet().iterator(); i.hasNext();) {
                if (((String) i.next()).equalsIgnoreCase(name))
                    i.remove();
            }
            target.put(name, value);
        }

        /**
         * Makes the request multipart; only multipart/related is sent by this transport. The
         * current part is the first one.
         */
        public void setMultipartType(String type) throws IOException {
            if (!"multipart/related".equalsIgnoreCase(type))
                throw new IOException("Multipart type " + type + " is not supported by the HTTP transport");
            multipartType = type;
            // Gives a value like "----=_Part_<hex time>_<hex hash>".
            boundary = "----=_Part_" + Long.toHexString(System.currentTimeMillis()) + "_" + Integer.toHexString(hashCode());
            // Headers and bytes written from here on belong to the first part. Bytes written
            // before this call stay in the body ahead of the first delimiter.
            partHeaders = new LinkedHashMap();
            part = new ByteArrayOutputStream();
        }

        public void nextPart() throws IOException {
            if (multipartType == null)
                throw new IOException("The request is not multipart");
            flushPart();
        }

        private void flushPart() throws IOException {
            // The first part's Content-Type becomes the type parameter of the message, with
            // text/xml as the default.
            if (firstPartType == null) {
                firstPartType = (String) partHeaders.get("Content-Type");
                if (firstPartType == null)
                    firstPartType = "text/xml";
            }
            StringBuffer sb = new StringBuffer();
            // Each part is written as "--boundary" CRLF, its headers, an empty line, its data, and
            // CRLF.
            sb.append("--").append(boundary).append("\r\n");
            for (Iterator i = partHeaders.entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                sb.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
            }
            sb.append("\r\n");
            body.write(sb.toString().getBytes("ISO-8859-1"));
            part.writeTo(body);
            body.write("\r\n".getBytes("ISO-8859-1"));
            // The next part starts with no headers and no data.
            partHeaders = new LinkedHashMap();
            part = new ByteArrayOutputStream();
        }

        public void write(int b) throws IOException {
            checkOpen();
            (part != null ? part : body).write(b);
        }

        public void write(byte[] b, int off, int len) throws IOException {
            checkOpen();
            (part != null ? part : body).write(b, off, len);
        }

        private void checkOpen() throws IOException {
            if (closed)
                throw new IOException("The request has been sent");
        }

        /**
         * Sends the request.
         */
        public void close() throws IOException {
            // A second close does nothing, so the request is sent once.
            if (closed)
                return;
            closed = true;
            if (multipartType != null) {
                // The last part is flushed even when empty, then the close delimiter
                // "--boundary--" follows.
                flushPart();
                body.write(("--" + boundary + "--\r\n").getBytes("ISO-8859-1"));
                String type = firstPartType;
                // Parameters are dropped: "text/xml; charset=utf-8" gives type="text/xml".
                int semicolon = type.indexOf(';');
                if (semicolon >= 0)
                    type = type.substring(0, semicolon).trim();
                setStringHeaderOfMessage("Content-Type", multipartType + "; type=\"" + type + "\"; boundary=\"" + boundary + "\"");
            }
            // The whole body is held in memory and sent in one call.
            connection.send(headers, body.toByteArray());
        }

        private void setStringHeaderOfMessage(String name, String value) {
            // multipartType is cleared for a moment so setStringHeader writes to the message
            // headers and not to the part.
            String mp = multipartType;
            multipartType = null;
            setStringHeader(name, value);
            multipartType = mp;
        }
    }

    /**
     * Status, headers and body of the response. A multipart/related body is read part by part:
     * after nextPart() the headers and the stream are those of the part.
     */
    static class HttpResponse extends InputMessage {
        private int status;
        private Map headers;
        private PushbackInputStream in;
        private HttpURLConnection con;
        private byte[] boundary;
        private Map partHeaders;
        private boolean partEnd;
        private boolean delimiterFound;
        private boolean lastPart;

        HttpResponse(int status, Map headers, InputStream in, HttpURLConnection con) {
            this.status = status;
            this.headers = headers;
            // The pushback buffer must hold a whole delimiter. The most bytes put back at once is
            // boundary.length, which is 4 plus the boundary text.
            this.in = in == null ? null : new PushbackInputStream(new BufferedInputStream(in), 1024);
            this.con = con;
        }

        public int getStatusCode() {
            return status;
        }

        public Set getHeaderNames() {
            return (partHeaders != null ? partHeaders : headers).keySet();
        }

        public String getStringHeader(String name) {
            // Stored names are lower-case, so the lookup ignores case.
            return (String) (partHeaders != null ? partHeaders : headers).get(name.toLowerCase());
        }

        /**
         * Returns the multipart type of the response, from the message Content-Type.
         */
        public String getMultipartType() throws IOException {
            // Part headers are hidden so the superclass reads the message Content-Type. They are
            // restored even when it throws.
            Map parts = partHeaders;
            partHeaders = null;
            try {
                return super.getMultipartType();
            } finally {
                partHeaders = parts;
            }
        }

        /**
         * Moves to the next part of a multipart response; the first call skips the preamble.
         *
         * @return false when there is no further part
         */
        public boolean nextPart() throws IOException {
            // There is no body, or the close delimiter was already seen.
            if (in == null || lastPart)
                return false;
            if (boundary == null) {
                String b = boundaryOf((String) headers.get("content-type"));
                if (b == null)
                    return false;
                // The CRLF before "--" belongs to the delimiter, not to the part data.
                boundary = ("\r\n--" + b).getBytes("ISO-8859-1");
                // the body starts with the first delimiter, without the line end before it
                in.unread(new byte[] {'\r', '\n'});
            }
            // Drains the preamble or the rest of the current part, up to its delimiter.
            byte[] skip = new byte[512];
            while (read(skip, 0, skip.length) >= 0)
                ;
            // The input ended without a delimiter.
            if (!delimiterFound) {
                lastPart = true;
                return false;
            }
            int c1 = in.read();
            int c2 = in.read();
            // "--" right after the delimiter marks the close delimiter.
            if (c1 == '-' && c2 == '-') {
                lastPart = true;
                return false;
            }
            // Anything else on the delimiter line, such as padding, is dropped.
            if (c1 != '\r' || c2 != '\n')
                readLine();
            partHeaders = new LinkedHashMap();
            String line;
            // Headers are read up to the empty line, and the end of input also ends the loop.
            // Lines without a name before a colon are ignored.
            while ((line = readLine()).length() > 0) {
                int colon = line.indexOf(':');
                if (colon > 0)
                    partHeaders.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            // Reads of the new part start fresh.
            partEnd = false;
            delimiterFound = false;
            return true;
        }

        private String readLine() throws IOException {
            StringBuffer sb = new StringBuffer();
            int c;
            // CR is dropped and LF ends the line. At end of input, whatever was read is returned.
            while ((c = in.read()) >= 0 && c != '\n') {
                if (c != '\r')
                    sb.append((char) c);
            }
            return sb.toString();
        }

        private static String boundaryOf(String contentType) {
            if (contentType == null)
                return null;
            // Only the search ignores case; the value keeps its case. 9 is the length of
            // "boundary=". Quoted 'boundary="a b"' gives a b, and 'boundary=abc; x=1' gives abc.
            int i = contentType.toLowerCase().indexOf("boundary=");
            if (i < 0)
                return null;
            String b = contentType.substring(i + 9).trim();
            if (b.startsWith("\"")) {
                int end = b.indexOf('"', 1);
                return end < 0 ? b.substring(1) : b.substring(1, end);
            }
            int end = b.indexOf(';');
            return end < 0 ? b : b.substring(0, end).trim();
        }

        public int read() throws IOException {
            byte[] b = new byte[1];
            int n;
            // Repeats until a byte or the end of the stream.
            while ((n = read(b, 0, 1)) == 0)
                ;
            return n < 0 ? -1 : (b[0] & 0xff);
        }

        /**
         * Reads the body, or in a multipart response the current part up to its delimiter.
         */
        public int read(byte[] b, int off, int len) throws IOException {
            if (in == null)
                return -1;
            if (boundary == null)
                return in.read(b, off, len);
            // After the delimiter, reads return -1 until nextPart. A zero length returns 0.
            if (partEnd || len == 0)
                return partEnd ? -1 : 0;
            int n = 0;
            while (n < len) {
                // Bytes are read one at a time so a delimiter is found wherever it starts.
                int c = in.read();
                if (c < 0) {
                    partEnd = true;
                    break;
                }
                // The first byte is compared before the costlier full match.
                if (c == boundary[0] && matchBoundary()) {
                    partEnd = true;
                    delimiterFound = true;
                    break;
                }
                b[off + n++] = (byte) c;
            }
            return (n == 0 && partEnd) ? -1 : n;
        }

        /**
         * Checks whether a delimiter starts here; its first byte was read. Consumes the delimiter
         * when it matches, and puts the bytes back otherwise.
         */
        private boolean matchBoundary() throws IOException {
            byte[] rest = new byte[boundary.length - 1];
            int got = 0;
            while (got < rest.length) {
                int c = in.read();
                if (c < 0)
                    break;
                rest[got++] = (byte) c;
                // On a mismatch the bytes after the first are put back. The first byte is returned
                // as data, so scanning resumes right after it.
                if (rest[got - 1] != boundary[got]) {
                    in.unread(rest, 0, got);
                    return false;
                }
            }
            // The input ended inside the candidate, so it is kept as data.
            if (got < rest.length) {
                in.unread(rest, 0, got);
                return false;
            }
            // the boundary is a delimiter only when the line ends or "--" closes it after it
            int next = in.read();
            // The byte after the delimiter is put back for nextPart to read.
            if (next >= 0)
                in.unread(next);
            // CRLF, "--" or padding must follow. Otherwise a boundary that appears inside the data
            // would end the part.
            if (next == '\r' || next == '\n' || next == '-' || next == ' ' || next == '\t')
                return true;
            // next was put back first, so after this the bytes are in their original order.
            in.unread(rest, 0, got);
            return false;
        }

        public int available() throws IOException {
            // In multipart mode a part's end can't be known without scanning, so 0 is reported.
            return (in == null || boundary != null) ? 0 : in.available();
        }

        /**
         * Closes the body; the underlying connection may be kept alive for reuse.
         */
        public void close() throws IOException {
            if (in != null) {
                // in is set to null, so later reads give -1 and a second close does nothing. The
                // connection is not disconnected.
                in.close();
                in = null;
            }
        }
    }
}
