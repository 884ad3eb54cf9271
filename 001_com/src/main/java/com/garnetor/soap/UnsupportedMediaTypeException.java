package com.garnetor.soap;

import java.io.IOException;

/**
 * Thrown when a message has a content type the SOAP version can't read.
 */
public class UnsupportedMediaTypeException extends IOException {

    /**
     * @param contentType the rejected content type
     */
    public UnsupportedMediaTypeException(String contentType) {
        super("Unsupported media type: " + contentType);
    }
}
