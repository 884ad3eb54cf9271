/*
 * An output message that writes the request body straight to a file at the given path. Status
 * codes and headers are dropped by the no-op setters.
 */
package com.garnetor.transport.file.client;

import java.io.FileOutputStream;
import java.io.IOException;

import org.garnetor.transport.RawOutputMessage;

public class FileRequest extends RawOutputMessage {
    public FileRequest (String location) throws IOException {
        super(new FileOutputStream(location));
    }
    
    public void setStatusCode(int sc) {        
    }

    public void setStringHeader(String name, String value) {
    }
}
