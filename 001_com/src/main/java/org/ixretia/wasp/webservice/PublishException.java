package org.ixretia.wasp.webservice;

/**
 * Thrown when a service endpoint can't be published or unpublished.
 */
public class PublishException extends Exception {

    public PublishException(String message) {
        super(message);
    }

    /**
     * The message becomes the cause's toString when the cause is not null.
     */
    public PublishException(Throwable cause) {
        super(cause);
    }
}
