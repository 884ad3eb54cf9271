package org.ixretia.wasp.soap;

/**
 * Exception indicating that InputMessage cannot be dispatched. It contains
 * unuspoorted type of message, for example, DIME message.
 * 
 */
public class UnsupportedMessageTypeException extends Exception {

    /**
     * Construct exception without message.
     */
    public UnsupportedMessageTypeException() {
        // This is a checked exception, so MessageSourceFactory.getMessageSource must declare it
        // and its callers must handle it.
        super();
    }

    /**
     * Construct exception with given message.
     */
    public UnsupportedMessageTypeException(String message) {
        super(message);
    }

}
