package com.ixretia.wasp.soap;

import java.io.IOException;

import org.garnetor.transport.InputMessage;
import org.garnetor.transport.InputMessageWrapper;

/**
 * Reply to an HTTP GET request, read as one XML part whatever its content type says.
 */
public class GETInputMessageWrapper extends InputMessageWrapper {

    /**
     * @param message the reply
     */
    public GETInputMessageWrapper(InputMessage message) {
        super(message);
    }

    /**
     * A GET reply is always a single part.
     */
    public String getMultipartType() throws IOException {
        return null;
    }

    public boolean nextPart() throws IOException {
        // There is never a further part, so callers looping on nextPart stop after the first.
        return false;
    }
}
