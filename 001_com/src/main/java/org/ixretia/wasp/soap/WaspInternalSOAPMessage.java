package org.ixretia.wasp.soap;

import com.garnetor.soap.EnvelopeOutCache;
import com.garnetor.wsdl.util.XmlUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;
import javax.xml.transform.sax.SAXSource;

import org.garnetor.wasp.wsdl.SOAPMethodInfo;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.ixretia.wasp.soap.util.LazyFillingTokenizer;
import org.ixretia.wasp.webservice.CallContext;

/**
 * Internal API between saaj implementation and the rest of wasp. This
 * interface can define some nonstandard functionality and utitlity methods.
 * The idea is that there should be one place to treat implementaion specific code.
 *
 */
public abstract class WaspInternalSOAPMessage extends WaspSOAPMessage {

    /**
     * MessageContext used for transport properties. Typically source for data.
     */
    public static final String GET_OPERATION_LOCATION = "get.operationLocation";

    /**
     * MessageContext used for transport application/x-www-form-urlencoded.
     */
    public static final String GET_OPERATION_ENCODING = "get.operationEncoding";

    /**
     * One map per message instance, not synchronized. getAttributes hands out this live map, so
     * writes made through it are seen by every holder.
     */
    private final Map attributes = new HashMap(); 

    /**
     * Flag that indicates if fault is present in the message.
     */
    public static final String SOAP_MCONTEXT_FAULT_NOT_PRESENT = "MessageSourceImpl.faultNotPresent";

    /**
     * Aliases of the XmlUtil constants, so both names refer to the same QName objects.
     */
    public final static QName URL_ENCODED = XmlUtil.HTTPURLENCODED_QNAME;
    public final static QName URL_REPLACEMENT = XmlUtil.HTTPURLREPLACEMENT_QNAME;

    /**
     * This class does not implement MessageSource. This declaration only parallels the method of
     * the same signature there.
     */
    public abstract void setAutoClose(boolean autoclose, AutoCloseListener listener);

    public abstract void cache();

    public abstract  Tokenizer getBodyTokenzier() throws TokenizerException, IOException, SOAPException;

    /**
     * Starts processing (ie lazy tokeinzation) of the message.
     */
    public abstract void startProcessing() throws SOAPException;

    /**
     * Used to set lazy tokenizer for filling the message using a tokenizer.
     */
    public abstract void setLazyFillingTokenizer(LazyFillingTokenizer lazy);

    public Map getAttributes() {
        return attributes;
    }

    /**
     * Cleans the state of message.
     */
    public void release() {
        // Subclasses that override release should call this method, or attributes survive the
        // release. Clearing also empties the map for anyone already holding it from getAttributes.
        attributes.clear();
    }

    /**
     * Returns the fault code of the Fault element
     * @return QName of faultCode.
     * @throws IllegalStateException  If message has no Fault
     */
    public abstract QName getFaultCode() throws IllegalStateException, SOAPException;


    /**
     * Writes all namespace declarations used in given set of namespaces.
     */
    public abstract void writeNamespaces(SOAPMethodInfo minfo, Set namespaces, boolean bare) throws SOAPException;

    /**
     * Sets envelope output cache for accessing amessage body buffered serialized
     * body. This can be used for communication optimization.
     */
    public abstract void setEnvelopeOutCache(EnvelopeOutCache out);

    public abstract boolean hasFault() throws SOAPException;

    public abstract boolean hasFault(CallContext context) throws SOAPException;

    public abstract void setEnvelopePrefix(String prefix) throws SOAPException;

    /**
     * Moves attachments from the given message to this one.
     * Note: this is method may be used by client side of transport. XOPInputStream
     * is manually created and attachments are extracted from its MessageSource, 
     * and then inserted to connection output stream. Extraction calls close on 
     * MessageSource and this would lead to incorrect close behaviour. This method
     * may be used for doing only move attachments without invoking auto close actions.
     */
    public abstract void moveAttachments(WaspInternalSOAPMessage wsm) throws SOAPException;

    public abstract void close() throws SOAPException;

    /**
     * Returns a Source representing the <code>Body</code> of this
     * <code>SOAPPart</code> object's SOAP envelope so it is
     * possible to stream line. Any attachments present are being streamed too.
     * This method is not avaiable for SOAPPart for streaming objects.
     *
     * @return A  <code>javax.xml.transform.Source</code> object with the
     * content of the SOAP body.
     * @exception SOAPException if there is a SOAP error
     */

    public abstract SAXSource getStreamSoapPartContent() throws SOAPException;

    /**
     * Argument roles differ: moveAttachments takes attachments from its argument into this
     * message.
     */
    public abstract void copyAttachmentsTo(WaspInternalSOAPMessage wsm) throws SOAPException;

}
