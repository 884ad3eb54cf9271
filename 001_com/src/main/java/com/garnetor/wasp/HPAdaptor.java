package com.garnetor.wasp;

import com.ixretia.wasp.webservice.CurrentImpl;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;

import org.garnetor.xmlrpc.Message;
import org.garnetor.xmlrpc.header.HeaderProcessingException;
import org.garnetor.xmlrpc.header.HeaderProcessor;
import org.ixretia.wasp.soap.WaspSOAPMessage;
import org.ixretia.wasp.soap.bc.MessageConvertor;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;

/**
 * Adapts a header processor to a JAX-RPC handler. Requests and responses are
 * routed by the side the handler runs on to one of four hooks: a request is
 * client output or server input, a response is server output or client input.
 * Subclasses override the hooks they need; the others do nothing.
 */
public abstract class HPAdaptor extends GenericHandler {

   /** Message context property holding the contexts of the call. */
   private static final String THREAD_LOCALS_PROPERTY = "core.current.threadlocals";

   /** Processing type of the client side. */
   private static final int CLIENT = 1;

   private final HeaderProcessor hpInstance;
   private final String name;
   private final QName[] headers;

   /**
    * Creates the handler.
    *
    * @param hp the adapted header processor
    * @param name name of the handler
    * @param role SOAP role the processor acts in
    * @param headers the headers the processor understands
    */
   protected HPAdaptor(HeaderProcessor hp, String name, String role, QName[] headers) {
      this.hpInstance = hp;
      this.name = name;
      this.headers = headers;
   }

   /**
    * Returns the adapted header processor.
    */
   public HeaderProcessor getHPInstance() {
      return hpInstance;
   }

   public QName[] getHeaders() {
      return headers;
   }

   /**
    * Calls {@link #processClientOutput} on the client side and
    * {@link #processServerInput} on the server side.
    */
   public boolean handleRequest(MessageContext context) {
      try {
         // Any processing type other than CLIENT takes the server path.
         if (getProcessingType(context) == CLIENT) {
            processClientOutput(context);
         } else {
            processServerInput(context);
         }
      } catch (HeaderProcessingException e) {
         // Only the message text of e is kept; its cause is not chained. The unchecked
         // JAXRPCException is what the handler signature allows.
         throw new JAXRPCException("Exception during processing " + name + ". " + e);
      }
      // Returning true always continues the handler chain; processing is stopped only by an
      // exception.
      return true;
   }

   /**
    * Calls {@link #processClientInput} on the client side and
    * {@link #processServerOutput} on the server side.
    */
   public boolean handleResponse(MessageContext context) {
      try {
         if (getProcessingType(context) == CLIENT) {
            processClientInput(context);
         } else {
            processServerOutput(context);
         }
      } catch (HeaderProcessingException e) {
         throw new JAXRPCException("Exception during processing " + name + ". " + e);
      }
      return true;
   }

   /**
    * Handles a response leaving the server.
    */
   protected void processServerOutput(MessageContext context) throws HeaderProcessingException {
   }

   /**
    * Handles a request leaving the client.
    */
   protected void processClientOutput(MessageContext context) throws HeaderProcessingException {
   }

   /**
    * Handles a request arriving at the server.
    */
   protected void processServerInput(MessageContext context) throws HeaderProcessingException {
   }

   /**
    * Handles a response arriving at the client.
    */
   protected void processClientInput(MessageContext context) throws HeaderProcessingException {
   }

   /**
    * Returns the data of the call context of the message: the call whose
    * contexts the message context carries, else the current call of the thread.
    */
   protected Map getCallContextData(MessageContext context) {
      CurrentImpl.ThreadLocals locals = getThreadLocals(context);
      // Thread locals stored in the message context win over those of the current thread.
      CallContext callContext = locals != null ? locals.callContext : Current.getCallContext();
      return callContext.getContextData();
   }

   /**
    * Converts the SOAP message of the context to the message header
    * processors work on (headers only).
    *
    * @param context a SOAP message context
    * @param isInput true for an incoming message
    */
   protected Message convertMessage(MessageContext context, boolean isInput) {
      // Both casts throw ClassCastException unless the context is a SOAP message context holding a
      // WaspSOAPMessage.
      WaspSOAPMessage message = (WaspSOAPMessage) ((SOAPMessageContext) context).getMessage();
      return MessageConvertor.convertSOAPMessage(message, isInput, false);
   }

   private int getProcessingType(MessageContext context) {
      CurrentImpl.ThreadLocals locals = getThreadLocals(context);
      // Same precedence as getCallContextData: carried thread locals first, then the current
      // thread.
      return locals != null ? locals.processingType : Current.getProcessingType();
   }

   private static CurrentImpl.ThreadLocals getThreadLocals(MessageContext context) {
      // Null when the property is absent; a value of another type throws ClassCastException.
      return (CurrentImpl.ThreadLocals) context.getProperty(THREAD_LOCALS_PROPERTY);
   }
}
