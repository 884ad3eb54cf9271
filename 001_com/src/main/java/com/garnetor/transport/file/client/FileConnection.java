/*
 * Supplies file-backed request and response messages for a client connection, chosen by transport
 * method. DELETE acts at construction. For POST, GET and PUT the files are opened lazily by init
 * on the first getInputMessage or getOutputMessage call. The two flags record which side is
 * already settled, so each side opens at most once and a message given through a setter is kept.
 */
package com.garnetor.transport.file.client;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.garnetor.transport.InputMessage;
import org.garnetor.transport.OutputMessage;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.URI;
import org.garnetor.transport.client.ClientConnection;
import org.garnetor.util.RuntimeWrappedException;

public class FileConnection implements ClientConnection {
    private URI endpoint;
    private TransportMethod method;
    
    private OutputMessage request;
    private InputMessage response;
    
    /**
     * A true flag means the response (inInited) or request (outInited) field is final and init
     * must not touch that side.
     */
    private boolean inInited = false;
    private boolean outInited = false; 
    
    /**
     * For DELETE the file at uri.getLocation() is removed at once and both flags are set, so init
     * never opens streams. A failed delete throws before any field is assigned.
     */
    FileConnection (URI uri, TransportMethod method) throws IOException {
        if (method == TransportMethod.DELETE) {
            inInited = true;
            outInited = true;
            File file = new File(uri.getLocation());
            if (!file.delete())
                throw new IOException("File " + uri.getLocation() + " can't be deleted");
        }
        endpoint = uri;
        this.method = method;
    }

    /**
     * Fills in only the unsettled sides. POST writes the request to the path plus ".out" and reads
     * the reply from the path plus ".in", so /tmp/job gives /tmp/job.out and /tmp/job.in. A
     * missing reply file yields a null response rather than an error. Other methods set no flags
     * and leave both fields null.
     */
    private void init() throws IOException {
        if (method == TransportMethod.POST) {
            if (!outInited) {
                outInited = true;
                request = new FileRequest(endpoint.getPath() + ".out");
            }
            if (!inInited) {
                inInited = true;
                try {
                    response = new FileResponse(endpoint.getPath() + ".in");
                } catch (FileNotFoundException fne) {
                    response = null;
                }

            }
        } else if (method == TransportMethod.GET) {
            if (!outInited) {
                outInited = true;
                request = null;
            }
            if (!inInited) {
                inInited = true;
                // GET reads the file itself. A missing file raises FileNotFoundException, which
                // the getter wraps.
                response = new FileResponse(endpoint.getPath());
            }            
        } else if (method == TransportMethod.PUT) {
            if (!outInited) {
                outInited = true;
                // PUT writes to the file itself, and this connection produces no response.
                request = new FileRequest(endpoint.getPath());
            }
            if (!inInited) {
                inInited = true;
                response = null;
            }                        
        }
    }
    
    public void setTimeout(int time) {
    }
    
    public InputMessage getInputMessage() {
        try {
	        if (!inInited)
	            init();
        } catch (IOException e) {
            // Errors from opening a file are wrapped, because this method declares no checked
            // exceptions.
            throw new RuntimeWrappedException(e);
        }
        return response;
    }

    public void setInputMessage(InputMessage message) {
        // Settles the input side, so a later getInputMessage returns this message instead of
        // opening a file.
        inInited = true;
        response = message;
    }

    public OutputMessage getOutputMessage() {
        try {
	        if (!outInited)
	            init();
        } catch (IOException e) {
            throw new RuntimeWrappedException(e);
        }
        
        return request;
    }

    public void setOutputMessage(OutputMessage message) {
        outInited = true;
        request = message;
    }

    public TransportMethod getMethod() {
        return method;
    }
    
    public URI getURI() {
    	return endpoint;
    }    
}
