/*
 * Turns a call on a dynamic proxy into one SOAP 1.1 request and response for a UDDI service.
 * invoke serializes the first argument lazily into the request body through MyFiller, optionally
 * adds a MessageAttachment as an attachment part, and sends the message through the provider
 * connection to the ServiceClient endpoint. A fault goes to parseFault, which throws, with
 * subclasses decoding the detail in parseFaultBody; otherwise the result is a response attachment
 * or comes from the return type's static fromXML with deserializationMapping. When an attachment
 * stream is returned, the response message is released only when that stream is closed.
 */
package org.ixretia.uddi.client;

import com.garnetor.wasp.serialization.SerializationHelper;
import com.ixretia.jaxm.messaging.ProviderConnectionImpl;
import com.ixretia.wasp.soap.util.SAAJUtils;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

import javax.xml.messaging.ProviderConnection;
import javax.xml.rpc.soap.SOAPFaultException;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.Detail;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

import org.garnetor.wasp.types.MessageAttachment;
import org.garnetor.wasp.types.ResponseMessageAttachment;
import org.garnetor.xml.ElementFinalizingTokenizerWrapper;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.wasp.messaging.WaspProviderConnection;
import org.ixretia.wasp.soap.FirstElementSkippingTokenizer;
import org.ixretia.wasp.soap.SOAPElementContent;
import org.ixretia.wasp.soap.WaspInternalSOAPMessage;
import org.ixretia.wasp.soap.util.LazyFillingTokenizer;
import org.ixretia.wasp.webservice.ServiceClient;

/**
 *  Jaxrpc like client binding support for UDDI
 *
 */
public abstract class UDDIClientProxy implements InvocationHandler
{
    private MessageFactory messageFactory;

    /**
     * One connection per proxy; field initializers run before constructor bodies, so it already
     * exists when both constructors create the SOAP 1.1 message factory from it.
     */
    private WaspProviderConnection providerConnection = new ProviderConnectionImpl();

    private ServiceClient serviceClient;

    /** deserialization mapping */
    protected Map deserializationMapping;

    /** serialization mapping used when the request is written (null for the default one) */
    protected Map serializationMapping;

    /**
     *  This is UDDIClientProxy protected constructor.
     *  @param serviceClient the service client
     */
    protected UDDIClientProxy(ServiceClient serviceClient) throws SOAPException
    {
        messageFactory = ((ProviderConnection) providerConnection).createMessageFactory("soap11");
        this.serviceClient = serviceClient;
    }

    /**
     * This is UDDIClientProxy protected constructor.
     * @param serviceUrl the service URL
     */
    protected UDDIClientProxy(String serviceUrl) throws SOAPException
    {
        messageFactory = ((ProviderConnection) providerConnection).createMessageFactory("soap11");
        // Builds a fresh client aimed at the given URL, in place of the one the other constructor
        // accepts.
        serviceClient = ServiceClient.create();
        serviceClient.setServiceURL(serviceUrl);
    }

    /**
     * Returns the Service client.
     * @return the Service client
     */
    public ServiceClient getServiceClient()
    {
        return serviceClient;
    }

    /**
     * Static method that invokes a static no-argument method of the named class
     * @param className
     * @param methodName
     * @return the Object returned by the method
     * @throws UDDIException
     */
    protected static Object getClassInstance(String className, String methodName ) throws UDDIException
    {
        try
        {
            // The null receiver and null argument array mean only a public static method taking no
            // parameters can be called; its return value is passed back as is.
            return (Class.forName(className).getMethod(methodName, null).invoke(null, null));
        }
        catch (ClassCastException e)
        {
            // Every reflective failure is wrapped with the same code 10500, keeping the original
            // exception as cause, so callers cannot tell the cases apart by code.
            throw new UDDIException(10500, e);
        }
        catch (ClassNotFoundException e)
        {
            throw new UDDIException(10500, e);
        }
        catch (IllegalAccessException e)
        {
            throw new UDDIException(10500, e);
        }
        catch (NoSuchMethodException e)
        {
            throw new UDDIException(10500, e);
        }
        catch (InvocationTargetException e)
        {
            throw new UDDIException(10500, e);
        }
    }

    /**
     * Parses the SOAP fault and converts it into Exception.
     */
    protected void parseFault(SOAPFault fault) throws Exception
    {
        // This method only ever ends by throwing.
        if(fault == null)
            throw new RuntimeException("Unable to deserialize fault - NO FAULT");

        Detail detail = fault.getDetail();
        if(detail != null)
        {
            // The detail's token stream is taken and moved past leading whitespace before the
            // subclass reads it.
            Tokenizer tokenizer = ((SOAPElementContent) detail).getContent();
            SerializationHelper.nextNonWhitespace(tokenizer);

            // find body
            SOAPElement body = null;
            // The loop keeps the last element child, skipping text nodes; with two element
            // children, the second one is passed on.
            for(Iterator it = detail.getChildElements(); it.hasNext(); ) {
                Object obj = it.next();
                if(obj instanceof SOAPElement) {
                    body = (SOAPElement)obj;
                }
            }
            // When the detail has no element child, the generic SOAPFaultException below is
            // thrown.
            if(body != null) {
                // A subclass may throw a more specific exception here; if it returns normally, the
                // generic fault exception below is still thrown.
                parseFaultBody(tokenizer, body, fault);
            }
        }
        // The fault code string is turned into a QName using the fault code element, and the
        // original detail travels with the exception.
        SOAPElement faultCode = SAAJUtils.getFaultCodeElement(fault);
        throw new SOAPFaultException(SAAJUtils.stringToQName(faultCode, fault.getFaultCode()), fault.getFaultString(), fault.getFaultActor(), fault.getDetail());
    }

    /**
     * Parses the SOAP fault body.
     */
    protected abstract void parseFaultBody(Tokenizer tokenizer, SOAPElement body, SOAPFault fault) throws Exception;


    /**
     *  Invokes the given method with the given arguments integrating them with the wrapped UDDIObject.
     *  @return The UDDIObject which is the response of the wrapped service.
     */
    public Object invoke(Object proxy, Method method, Object args[]) throws Throwable {

        Object obj = null;

        // Stays -1 when no argument is an attachment; if several are, the last one found wins.
        int attIndex = -1;

        // find out if attachment is exists.
        for (int i = 0; i < args.length; i++) {
            // The Class objects are looked up once and cached in the static fields below.
            Class attClass = messageAttachmentClass == null ? (messageAttachmentClass = loadClass("org.garnetor.wasp.types.MessageAttachment")) : messageAttachmentClass;
            if (attClass.isAssignableFrom(args[i].getClass()) || (typesRequestMessageAttachmentClass == null ? (typesRequestMessageAttachmentClass = loadClass("org.garnetor.wasp.types.RequestMessageAttachment")) : typesRequestMessageAttachmentClass).isAssignableFrom(args[i].getClass()))
                attIndex = i;
        }

        // Accepted shapes are one argument, or two of which one is an attachment: (object,
        // attachment) passes, while (object, object) or any three arguments are rejected. The
        // first argument is later cast to UDDIObject, so it must be the request object.
        if(args.length > 2 || (attIndex == -1 && args.length > 1))
            throw new UDDIException("Invalid parameters !!!");

        SOAPMessage requestMessage = null;
        SOAPMessage responseMessage = null;
        // Set when an attachment stream keeps the response message alive; the finally block then
        // leaves it unreleased.
        boolean hasResponseAttachment = false;

        try {
            requestMessage = messageFactory.createMessage();
            ((WaspInternalSOAPMessage)requestMessage).setEnvelopePrefix("");
            SOAPPart soapPart = requestMessage.getSOAPPart();
            SOAPEnvelope envelope = soapPart.getEnvelope();
            SOAPBody body = envelope.getBody();

            String cid = null;
            if (attIndex != -1) {
                // The attachment part is added first so that its content ID exists when MyFiller
                // writes the href; a part without an ID leaves cid null and no reference element
                // is written.
                AttachmentPart part = createAttachmentPart((MessageAttachment) args[attIndex], requestMessage);
                requestMessage.addAttachmentPart(part);
                cid = part.getContentId();
            }

            // The request body is not written now; MyFiller fills the token stream only when the
            // message is processed.
            LazyFillingTokenizer rw = new LazyFillingTokenizer(new MyFiller((UDDIObject) args[0], cid));
            ((WaspInternalSOAPMessage)requestMessage).setLazyFillingTokenizer(rw);
            Tokenizer elementWrapper = new FirstElementSkippingTokenizer(rw);
            // The inner wrapper is given the body and the outer one the envelope, matching how
            // those elements nest.
            Tokenizer tokenizer = new ElementFinalizingTokenizerWrapper(new ElementFinalizingTokenizerWrapper(elementWrapper, body), envelope);

            ((SOAPElementContent) body).setContent(tokenizer);

            ((WaspInternalSOAPMessage)requestMessage).startProcessing();

            // 4. to make call to server
            responseMessage = providerConnection.call(requestMessage, serviceClient);

            // 5. Returned SOAPMessage is transformed from Tokenizer into specific object.

            body = responseMessage.getSOAPPart().getEnvelope().getBody();

            Tokenizer _tokenizer = null;
            SOAPElementContent msgContent = null;

            // 6. deserialization resultant parameters

            if (body.hasFault()) {
                // parseFault always throws, so this return is never reached; the finally block
                // still releases both messages.
                parseFault((body).getFault());
                return obj;
            }

            msgContent = (SOAPElementContent)body;
            _tokenizer = msgContent.getContent();
            // Advances the response tokenizer once before its content is read by fromXML.
            _tokenizer.next();
            if (attIndex != -1) {
                // Only a ResponseMessageAttachment argument is filled from the response; a
                // request-only attachment is left untouched.
                if (((responseMessageAttachmentClass == null ? (responseMessageAttachmentClass = loadClass("org.garnetor.wasp.types.ResponseMessageAttachment")) : responseMessageAttachmentClass).isAssignableFrom(args[attIndex].getClass()))) {
                    // the response message stays open until the attachment stream is closed
                    hasResponseAttachment = true;
                    readAttachments((MessageAttachment) args[attIndex], responseMessage);
                }
            }

            // 7. getting return type

            if (method.getReturnType().equals(void.class)) {
                // Void methods return null, though a filled response attachment still holds the
                // response message open.
                return obj;
            }

            ResponseMessageAttachment responseAtt = null;
            if ((responseMessageAttachmentClass == null ? (responseMessageAttachmentClass = loadClass("org.garnetor.wasp.types.ResponseMessageAttachment")) : responseMessageAttachmentClass).isAssignableFrom(method.getReturnType())) {
               // The return type needs an accessible no-argument constructor; the new instance
               // receives the response attachment stream.
               responseAtt = (ResponseMessageAttachment) method.getReturnType().newInstance();
               hasResponseAttachment = true;
               readAttachments(responseAtt, responseMessage);
               return responseAtt;
            }

            // The return type must declare a static fromXML(Tokenizer, Map); it is called
            // reflectively with a null receiver and the current deserializationMapping, which may
            // be null.
            obj = method.getReturnType().getMethod("fromXML", new Class[] {tokenizerClass == null ? (tokenizerClass = loadClass("org.garnetor.xml.Tokenizer")) : tokenizerClass, mapClass == null ? (mapClass = loadClass("java.util.Map")) : mapClass }).invoke(null, new Object[] {_tokenizer, deserializationMapping });

        } finally {
            // The request is always released; the response only when no attachment stream took it
            // over.
            if (requestMessage != null)
                ((WaspInternalSOAPMessage)requestMessage).release();
            if (responseMessage != null && !hasResponseAttachment) {
                ((WaspInternalSOAPMessage)responseMessage).release();
            }
        }
        return obj;
    }

    //
    // Helpers
    //

    protected AttachmentPart createAttachmentPart(MessageAttachment att, SOAPMessage message) throws IOException {
        // A missing content type falls back to application/binary.
        String mimetype = att.getContentType();
        if (mimetype == null)
            mimetype = "application/binary";

        InputStream is = att.getData();

        // if data is not set and MessageAttachment is WASP RequestMessageAttacment or Types RequestMessageAttachment throw error !!!
        if (is == null) {
            // With no data, request attachment types are rejected with an IOException, while any
            // other attachment is sent as a zero-byte part.
            final Class waspReqMsgAttClass = waspRequestMessageAttachmentClass == null ? (waspRequestMessageAttachmentClass = loadClass("org.garnetor.wasp.RequestMessageAttachment")) : waspRequestMessageAttachmentClass;
            final Class typesReqMsgAttClass = typesRequestMessageAttachmentClass == null ? (typesRequestMessageAttachmentClass = loadClass("org.garnetor.wasp.types.RequestMessageAttachment")) : typesRequestMessageAttachmentClass;
            if (waspReqMsgAttClass.isAssignableFrom(att.getClass()) || typesReqMsgAttClass.isAssignableFrom(att.getClass()))
                throw new IOException("RequestMessageAttachment must have seted data.");
            else
                is = new ByteArrayInputStream(new byte[0]);
        }
        AttachmentPart attPart = message.createAttachmentPart(is, mimetype);
        String aux = att.getContentId();
        // Content ID and location are copied only when set, so a part may end up without an ID.
        if (aux != null) {
            attPart.setContentId(aux);
        }
        aux = att.getContentLocation();
        if (aux != null) {
            attPart.setContentLocation(aux);
        }
        return attPart;
    }

    protected MessageAttachment readAttachments(MessageAttachment messageAttachment, SOAPMessage msg) throws SOAPException, IOException {
        // Only the first attachment of the response is read; with no attachments the iterator's
        // next throws NoSuchElementException.
        AttachmentPart attachmentPart = (AttachmentPart)msg.getAttachments().next();

        // The content may already be a stream; otherwise the stream is taken from the data
        // handler.
        Object input = attachmentPart.getContent();
        InputStream is = null;
        if (input instanceof InputStream)
            is = (InputStream)input;
        else
            is = attachmentPart.getDataHandler().getInputStream();

        is = new ClosingStream(is, msg);
        // The caller gets the ClosingStream wrapper, so closing it releases the response message.
        messageAttachment.setData(is);
        return messageAttachment;
    }



    /**
     * Shared by all instances and filled lazily on first use.
     */
    static Class messageAttachmentClass;
    static Class typesRequestMessageAttachmentClass;
    static Class responseMessageAttachmentClass;
    static Class tokenizerClass;
    static Class mapClass;
    static Class waspRequestMessageAttachmentClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an error rather than a checked exception, so callers need no
            // catch clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * Ties the lifetime of a SOAP message to a stream read from it; close releases the message.
     */
    public static class ClosingStream extends FilterInputStream {
        SOAPMessage soapMessage;

        public ClosingStream(InputStream in, SOAPMessage soapMessage) {
            super(in);
            this.soapMessage = soapMessage;
        }

        public void close() throws IOException {
            if (soapMessage != null) {
                ((WaspInternalSOAPMessage)soapMessage).release();
            }
        }
    }


    /**
     * An inner class, so it reads the enclosing proxy's serializationMapping at the moment the
     * body is filled.
     */
    class MyFiller implements LazyFillingTokenizer.Filler {
        UDDIObject uddiObject;

        String attachmentId;

        public MyFiller(UDDIObject uddiObject, String cid) {
            this.uddiObject = uddiObject;
            attachmentId = cid;
        }

        /**
         * After the object's XML, an empty attachment element is written when a content ID was
         * given; with ID abc its href is cid:abc.
         */
        public void fillTokenWriter(TokenWriter writer) throws IOException, TokenizerException {
            uddiObject.toXML(writer, serializationMapping);
            if (attachmentId != null) {
                writer.enter("http://ixretia.com/uddi/attachment/5.0", "attachment");
                writer.writeAttribute("", "href", "cid:" + attachmentId);
                writer.leave();
            }
        }
    }


} // UDDIClientProxy
