package org.ixretia.wasp.handler;

import javax.xml.namespace.QName;

/**
 * Description of a handler in a chain.
 */
public interface WaspHandlerInfo {

    /**
     * Returns the directions the handler takes part in: bit 1 input, bit 2 output, bits 4 and 8
     * faults.
     */
    public int getDirection();

    /**
     * Returns the header blocks the handler understands.
     */
    public QName[] getHeaders();
}
