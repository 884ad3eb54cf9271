package org.ixretia.wasp.soap;

/**
 * An observer for MessageSource close event.
 * 
 */
public interface AutoCloseListener {
    /**
     * Called when MessageSource is being closed.
     */
    public void close();
}
