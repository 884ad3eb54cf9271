package org.ixretia.wasp.rpc.handler.soap;

import java.util.Map;

import javax.xml.rpc.handler.soap.SOAPMessageContext;

import org.ixretia.wasp.handler.HandlerRepository;

/**
 * SOAP message context whose properties can be taken out and put back as a whole, and which
 * knows the position of the running handler.
 */
public interface WaspSOAPMessageContext extends SOAPMessageContext {

    /**
     * Replaces the properties with those of the map.
     */
    public void initProperties(Map properties);

    /**
     * Returns the properties as a map.
     */
    public Map getProperties();

    /**
     * Sets the position of the running handler.
     */
    public void setPosition(HandlerRepository.DirectionPositionEntry position);
}
