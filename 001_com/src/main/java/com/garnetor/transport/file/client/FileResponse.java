/*
 * An input message that reads the response body from a file, and the constructor throws if the
 * file can't be opened. The status is always -1, and the header names and values are null.
 */
package com.garnetor.transport.file.client;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Set;

import org.garnetor.transport.RawInputMessage;

public class FileResponse extends RawInputMessage {
    public FileResponse (String location) throws IOException {
        super(new FileInputStream(location));
    }
    
    public int getStatusCode() throws IOException {
        return -1;
    }

    public Set getHeaderNames() {        
        return null;
    }

    public String getStringHeader(String name) {
        return null;
    }    
}
