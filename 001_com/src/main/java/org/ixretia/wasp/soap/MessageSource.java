package org.ixretia.wasp.soap;

import java.io.IOException;
import java.util.Iterator;

import org.garnetor.xml.Tokenizer;

/**
 * MessageSource is a container for SOAP message. SOAP message can be either SOAP envelope
 * or SOAP envelope with attachments or WSDL portType based (for HttpGetTransport).
 *
 * DESIGN: MessageSource does not contain method getCurrentPart(). Parts cannot be returned with two methods,
 * because it is not speciflyzed if multiple calls to getCurrentPart represents the
 * same part once or different part each time. Implementation could depend on streaming dispatch,
 * or it could produce parts each getParts call.
 *
 */

public interface  MessageSource extends MimeHeadersSource {


    public String getXMLProtocol();

    /**
     * Returns a Tokenizer to read the XML part of whole SOAP message.
     * May throw WaspRuntimeException if it is not
     * possible to return tokenizer. (swa on callback stream without context :)
     * Tokenizer.getCurrentSource() method should return MessageSource for which
     * it traverses.
     *
     * @return Tokenizer implementation.
     */
    public Tokenizer getXMLPartTokenizer();

    /**
     * The only part accessor that declares IOException. The raw Iterator does not fix the element
     * type in the signature.
     */
    public Iterator getParts() throws IOException;

    /**
     * Returns MessagePart containing the envelope of this message.
     * @return the envelope of this message.
     */
    public MessagePart getXMLPart();

    /**
     * Sets whether this source is closed automatically and the listener
     * to be notified when it is closed.
     */
    public void setAutoClose(boolean autoclose, AutoCloseListener listener);

    /**
     * Cleans memory resources. MessageSource is not a lightweight object
     * and should be released if it is kept for a long time.
     */
    public void release();

    public String getAttachmentType();

    /**
     * Causes message to be cached on first access to Tokenizer or MessagePart.
     * This feature is usually used when caching transport was not asked of
     * parts with high enough priority.
     */
    public void cache();

    
} // interface MessageSource
