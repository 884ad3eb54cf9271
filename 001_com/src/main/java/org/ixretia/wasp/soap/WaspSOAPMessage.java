package org.ixretia.wasp.soap;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;

/**
 * Abstract representation of SOAP message for HTTP GET transport.
 * 
 * DESIGN: the way how implemented object supports utility methods defined in super class 
 * SOAPMessage is up to implementation. 
 *
 */
public abstract class WaspSOAPMessage extends SOAPMessage implements Cloneable  {

    /**
     * getXMLProtocol documents exactly these three values, so a new protocol needs its own
     * constant here.
     */
    public static final String XML_PROTOCOL_SOAP11 = "soap11";
    public static final String XML_PROTOCOL_SOAP12 = "soap12";
    public static final String XML_PROTOCOL_HTTPGET = "httpget";

    /**
     * Returns XML protocol used in this message. One of:
     * - soap11
     * - soap12
     * - httpget
     * @return XML protocol used in this message.
     */
    public abstract String getXMLProtocol();

    /**
     * Returns SOAPAction attribute of content-type header or String "", if the SOAPAction
     * attribute is not present. The attribute is surrounded with double quotes if 
     * those were present. Undefined behaviour if InputMessage was not yet set.
     * DESIGN: SOAPAction attribute is parsed lazily, it is parsed for the first call and 
     * then value is cached, for future use.
     * @return SOAPAction attribute of content-type header value.
     */
    public abstract String getSOAPAction();

    /**
     * Sets the SOAPAction value of this message.
     */
    public abstract void setSOAPAction(String value);

    /**
     * Return the XML attachment type for received or set message, might be one of
     * AttachmentFormat.ATTTACHMENT_TYPE_DEFAULT/MTOM/SwA/DIME
     * 
     * @return  the XML attachment type.
     */
    public abstract String getAttachmentType();
    
    /**
     * Sets the intended attachment type for this message. 
     * 
     * @param value  the intended attachment type.
     */
    public abstract void setAttachmentType(String value);
    
    /**
     * Cleans the message.
     */
    public abstract void release();

    /**
     * Gets the message factory used by this SOAPMessage object.
     *
     * @return the MessageFactory object for this SOAPMessage object.
     */
    public abstract MessageFactory getMessageFactory();

    /**
     * Creates clone of this Message.
     */
    public abstract Object clone(); 
   
} // abstract class WaspSOAPMessage
