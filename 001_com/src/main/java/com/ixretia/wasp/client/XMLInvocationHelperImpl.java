/*
 * Sends SOAP requests from the client side and returns their responses, in a blocking form, in an
 * asynchronous form built on an AsyncConversation, and in a one-way form. A blocking call first
 * runs the outbound handler chain (direction 2) on a SOAPMessageContext. It then opens a
 * connection, which is either a GET whose URI carries the serialized message or a POST whose body
 * is the message, reads the reply, and runs the input chain (direction 1) or the fault chain
 * (direction 12) on it. An asynchronous call runs the outbound handlers on the caller's thread and
 * queues a MessageQueue.MessageHolder with AsyncRuntimeManager; endCall later waits for the reply
 * and runs the inbound handlers. Every message context carries the caller's
 * CurrentImpl.ThreadLocals under "core.current.threadlocals", and a non-null response confirms the
 * active input sequence message.
 */
package com.ixretia.wasp.client;

import com.garnetor.debug.Category;
import com.garnetor.soap.MustUnderstandException;
import com.ixretia.wasp.async.AsyncCallbackService;
import com.ixretia.wasp.async.AsyncConversationImpl;
import com.ixretia.wasp.async.AsyncRuntimeManager;
import com.ixretia.wasp.async.MessageQueue;
import com.ixretia.wasp.rpc.handler.HandlerChainInvoker;
import com.ixretia.wasp.rpc.handler.SOAPMessageContextFactory;
import com.ixretia.wasp.soap.GETInputMessageWrapper;
import com.ixretia.wasp.webservice.CurrentImpl;
import com.ixretia.wasp.webservice.ServiceClientImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.garnetor.transport.Connection;
import org.garnetor.transport.InputMessage;
import org.garnetor.transport.TransportMethod;
import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.interceptor.StopProcessingException;
import org.garnetor.xml.TokenizerException;
import org.ixretia.wasp.async.AsyncCallback;
import org.ixretia.wasp.async.AsyncConversation;
import org.ixretia.wasp.async.TimeoutException;
import org.ixretia.wasp.client.RAWInvocationHelper;
import org.ixretia.wasp.client.XMLInvocationException;
import org.ixretia.wasp.handler.HandlerRepository;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.soap.MessageSource;
import org.ixretia.wasp.soap.MessageSourceFactory;
import org.ixretia.wasp.soap.UnsupportedMessageTypeException;
import org.ixretia.wasp.soap.WaspInternalSOAPMessage;
import org.ixretia.wasp.soap.WaspMessageFactory;
import org.ixretia.wasp.soap.WaspSOAPMessage;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.LookupException;
import org.ixretia.wasp.webservice.ServiceClient;

public class XMLInvocationHelperImpl {
   /**
    * Logger for failures that are logged rather than thrown: sequence confirmation, parsing in
    * handleShortResponse and service lookup in sendRequest.
    */
   private static Category log = Category.getCategory("com.ixretia.wasp.client.XMLInvocationHelperImpl");

   /**
    * Shared factory that wraps a connection's InputMessage as a MessageSource, so that _receive
    * can build the response message from it.
    */
   private static MessageSourceFactory messageSourceFactory = MessageSourceFactory.newInstance();

   /**
    * Lazily created singleton. It holds no instance fields, so the static entry points use it only
    * to reach the private helper methods.
    */
   private static XMLInvocationHelperImpl instance;

   /**
    * The method is synchronized, so concurrent first callers still create only one instance.
    */
   private synchronized static XMLInvocationHelperImpl getInstance() {
      if (instance == null)
         instance = new XMLInvocationHelperImpl();
      return instance;
   }

   /**
    * The ICurrent implementation from Context. beginCall and endCall look it up on first use and
    * then share it through this static field.
    */
   private static CurrentImpl current;

   /**
    * Sends the request and receives the response for the operation. The resulting message needs to be released
    * after use.
    *
    * @param message message to send.
    * @param serviceClient current ServiceClient.
    * @param setupContexts <code>true</code> if "blocking" call should perform setup of current contexts (Call context,
    *                      ServiceClient context and processing type) and handler chain; <code>false</code> otherwise.
    * @return result message
    * @throws XMLInvocationException
    * @throws RemoteException
    */
   public static SOAPMessage call(SOAPMessage message, ServiceClient serviceClient, boolean setupContexts) throws XMLInvocationException, RemoteException {
      // The new context stores the calling thread's ThreadLocals. _receive later reads their call
      // context to decide whether the reply is a fault.
      SOAPMessageContext soapMessageContext = XMLInvocationHelperImpl.getInstance().createAndSetupMessageContext(message);
      return XMLInvocationHelperImpl.getInstance()._call(soapMessageContext, serviceClient, setupContexts);
   }

   /**
    * Confirms the current message of the active input sequence, but only when that sequence does
    * not require explicit confirmation. A SequenceException is logged, not thrown, so a failed
    * confirmation never fails the call. Callers invoke this only after they have a non-null
    * response or after a handler stopped processing.
    */
   private static void _confirmCurrentInputMessage() {
      Sequence sequence = null;
      try {
         sequence = Sequence.getActiveInputSequence();
         if (sequence != null) {
            if (!sequence.isExplicitConfirmation()) {
               sequence.confirmCurrentMessage();
            }
         }
      } catch (SequenceException e) {
         // A null sequence here means getActiveInputSequence itself threw, so there is no ID or
         // message number to report.
         if (sequence == null) {
            log.error("Cannot confirm the message!!");
         } else {
            log.error("Cannot confirm the message " + sequence.getID() + " - " + sequence.getCurrentMessageNumber());
         }
      }
   }

   /**
    * Core of the blocking call. When setupContexts is true, startProcessing installs the client's
    * contexts and the finally block restores the saved ones, on both normal and exceptional exit.
    * When the client has an asynchronous transport, the call is carried out through beginCall and
    * a waiting listener instead of a direct connection.
    */
   private SOAPMessage _call(SOAPMessageContext soapMessageContext, ServiceClient serviceClient, boolean setupContexts) throws XMLInvocationException, RemoteException {

      ServiceClientImpl.CurrentSaver oldCurrent = null;
      if (setupContexts) {
         oldCurrent = ((ServiceClientImpl)serviceClient).startProcessing();
      }
      try {
         // beginCall is told not to set up contexts. The listener's getResponse calls endCall with
         // setupContexts true, and endCall installs the conversation's contexts and restores them
         // itself.
         if (serviceClient.getAsyncTransport() != null) {
            AsyncConversation ac = beginCall(soapMessageContext.getMessage(), serviceClient, false);
            final InvocatoinHelperCallbackListener listener = new InvocatoinHelperCallbackListener();
            ac.setCallback(listener);
            try {
               return listener.getResponse(ac);
            } catch (RemoteException e) {
               throw e;
            } finally {
               // finish runs even when getResponse throws, so the conversation is always closed on
               // this path.
               ac.finish();
            }
         }
         Connection con;
         try {
            // The transport method of the message's factory selects GET or POST. Both branches run
            // the outbound handlers before connecting, so handler changes reach the URI or the
            // request body. With GET no body is written, because the message is serialized into
            // the URI.
            if (((WaspMessageFactory)((WaspInternalSOAPMessage)soapMessageContext.getMessage()).getMessageFactory()).getTransportMethod().equals("get")) {
               processMessage(serviceClient, soapMessageContext);
               con = _connect(serviceClient, createGetUri(serviceClient, soapMessageContext));
            } else {
               processMessage(serviceClient, soapMessageContext);
               con = _connect(serviceClient);
               sendMessage(soapMessageContext.getMessage(), con);
            }
         } catch (StopProcessingException e) {
            _confirmCurrentInputMessage();
            return soapMessageContext.getMessage();
         }
         // _receive returns null for one-way, 202 and 204 replies. Only a real response confirms
         // the sequence input message.
         SOAPMessage response = _receive(con, serviceClient, soapMessageContext);
         if (response != null)
            _confirmCurrentInputMessage();
         return response;
      } finally {
         if (setupContexts) {
            ((ServiceClientImpl)serviceClient).endProcessing(oldCurrent);
         }
      }
   }

   /**
    * Sends the request.
    *
    * @param message message to send.
    * @param serviceClient current ServiceClient.
    * @throws RemoteException
    */
   public static void send(SOAPMessage message, ServiceClient serviceClient) throws RemoteException {
      // Marks the call context as one-way before the request is processed, then blocks until the
      // conversation completes. Any response message is released here, because the caller of send
      // receives none.
      serviceClient.getCallContext().getContextData().put("oneway.method", "true");
      ServiceClientImpl.CurrentSaver oldCurrent = ((ServiceClientImpl)serviceClient).startProcessing();
      try {
         AsyncConversation ac = beginCall(message, serviceClient, false);
         final InvocatoinHelperCallbackListener listener = new InvocatoinHelperCallbackListener();
         ac.setCallback(listener);
         try {
            // A RemoteException from getResponse is rethrown unchanged. The finally block still
            // finishes the conversation and then restores the saved contexts.
            WaspSOAPMessage responseMessage = (WaspSOAPMessage)listener.getResponse(ac);
            if (responseMessage != null)
               responseMessage.release();
         } catch (RemoteException e) {
            throw e;
         } finally {
            ac.finish();
         }
      } finally {
         ((ServiceClientImpl)serviceClient).endProcessing(oldCurrent);
      }
   }

   /**
    * Sends the request without waiting for it to complete.
    *
    * @param message message to send.
    * @param serviceClient current ServiceClient.
    * @return conversation of the sent request
    * @throws RemoteException
    */
   public static AsyncConversation beginSend(SOAPMessage message, ServiceClient serviceClient) throws RemoteException {
      // Same one-way marker as send. The conversation is returned at once, and the saved contexts
      // are restored before this method returns. The conversation keeps the call context it was
      // given in beginCall.
      serviceClient.getCallContext().getContextData().put("oneway.method", "true");
      ServiceClientImpl.CurrentSaver oldCurrent = ((ServiceClientImpl)serviceClient).startProcessing();
      try {
         return beginCall(message, serviceClient, false);
      } finally {
         ((ServiceClientImpl)serviceClient).endProcessing(oldCurrent);
      }
   }

   /**
    * Waits for a one-way conversation with the contexts set up; the message returned by endCall is
    * not passed back to the caller.
    */
   public static void endSend(AsyncConversation asyncConversation) throws RemoteException {
      endCall(asyncConversation, true);
   }

   /**
    * Attaches serviceClient to the conversation before waiting, through the three-argument
    * endCall.
    */
   public static void endSend(AsyncConversation asyncConversation, ServiceClient serviceClient) throws RemoteException {
      endCall(asyncConversation, serviceClient, true);
   }

   /**
    * Resumes the inbound chain at fromPosition for a response that is already in the context. A
    * fromPosition of -1 skips the handlers and returns the context unchanged. A SOAPException from
    * hasFault is logged, and no handlers run in that case. The method returns null when a handler
    * marked the message empty.
    */
   public static SOAPMessageContext handleShortResponse(SOAPMessageContext soapMessageContext, ServiceClient serviceClient,
                                                           int fromPosition) throws RemoteException {
      if (fromPosition == -1)
         return soapMessageContext;
      XMLInvocationHelperImpl instance = XMLInvocationHelperImpl.getInstance();
      String processingID = ((ServiceClientImpl)serviceClient).getHandlersID();
      try {
         WaspInternalSOAPMessage message = ((WaspInternalSOAPMessage)soapMessageContext.getMessage());
         boolean fault = message.hasFault(Current.getCallContext());
         // 12 = fault direction, 1 = input direction
         instance.invokeHandlers(processingID, soapMessageContext, fault ? 12 : 1, fromPosition, -1);
      } catch (SOAPException e) {
         log.error("Can't parse message", e);
      }
      if ((soapMessageContext.getProperty("SOAPMessage.empty") != null))
         return null;
      return soapMessageContext;
   }

   /**
    * Continues a request whose outbound chain already reached position.getOutChainPosition(). For
    * example, an out position of 3 resumes output handlers at 4. If a handler stops processing,
    * nothing is sent and the result is null. Otherwise the message is sent, and inbound handlers
    * run up to getInChainPosition() + 1. The method returns null when the message is marked empty,
    * when no response arrived, or when the service lookup fails, which is logged.
    */
   public static SOAPMessageContext sendRequest(SOAPMessageContext soapMessageContext, ServiceClient serviceClient, HandlerRepository.DirectionPositionEntry position) throws RemoteException {
      boolean sendMessage = true;
      XMLInvocationHelperImpl instance = XMLInvocationHelperImpl.getInstance();
      try {
         instance.processMessage(serviceClient, soapMessageContext, position.getOutChainPosition() + 1);
      } catch (StopProcessingException e) {
         sendMessage = false;
      }
      if ((soapMessageContext.getProperty("SOAPMessage.empty") != null))
         return null;
      // Captures this thread's current contexts so that sendReceiveMsg can install them on the
      // thread locals before connecting.
      ServiceClientImpl.CurrentSaver saver = new ServiceClientImpl.CurrentSaver(Current.getCallContext(), Current.getServiceClientContext(), Current.getProcessingType());
      try {
         SOAPMessage response = null;
         if (sendMessage) {
            response = sendReceiveMsg(new MessageQueue.MessageHolder(soapMessageContext, serviceClient, saver), position.getInChainPosition() + 1);
         }
         if ((soapMessageContext.getProperty("SOAPMessage.empty") != null) || (response == null))
            return null;
         return soapMessageContext;
      } catch (LookupException e) {
         log.error("Can't lookup service", e);
         return null;
      }
   }

   /**
    * Sends the request and returns without waiting for the response.
    *
    * @param message message to send.
    * @param serviceClient current ServiceClient.
    * @param setupContexts <code>true</code> if "blocking" call should perform setup of current contexts (Call context,
    *                      ServiceClient context and processing type) and handler chain; <code>false</code> otherwise.
    * @return conversation used to wait for the response
    * @throws XMLInvocationException
    * @throws RemoteException
    */
   public static AsyncConversation beginCall(SOAPMessage message, ServiceClient serviceClient, boolean setupContexts) throws XMLInvocationException, RemoteException {
      // The order of steps matters here. First the conversation is registered with the runtime.
      // Next the context, call context and async back-reference are set, and outbound handlers run
      // on the calling thread. Only then is the message queued. A caller that later invokes
      // endCall receives the response and runs the inbound handlers.
      ServiceClientImpl.CurrentSaver oldCurrent = null;
      if (setupContexts) {
         oldCurrent = ((ServiceClientImpl)serviceClient).startProcessing();
      }
      try {
         AsyncConversationImpl async = new AsyncConversationImpl(serviceClient);

         // invocationStarted is called on the new conversation before AsyncRuntimeManager.setup
         // registers it.
         async.invocationStarted();

         try {
            // A failed runtime lookup ends the call before any handler has run.
            AsyncRuntimeManager.getInstance().setup(async);
         } catch (LookupException e) {
            // cannot lookup runtime
            // cannot do anything
            throw new XMLInvocationException("Lookup exception while creating connection", e);
         }
         XMLInvocationHelperImpl instance = XMLInvocationHelperImpl.getInstance();

         SOAPMessageContext soapMessageContext = instance.createAndSetupMessageContext(message);
         async.setSoapMessageContext(soapMessageContext);

         // The saver from cloneCurrentSaver provides the call context stored on the conversation
         // and set on the shared current. The same saver travels with the queued holder.
         ServiceClientImpl.CurrentSaver saver = ((ServiceClientImpl)serviceClient).cloneCurrentSaver();

         async.setCallContext(saver.callContext);
         if (current == null) {
            current = (CurrentImpl)Context.getInstance("org.ixretia.wasp.webservice.ICurrent");
         }
         current.setCallContext(saver.callContext);

         // Lets _receive find this conversation. It uses it for replies that carry no SOAP body: a
         // one-way transport or a 202 or 204 status.
         soapMessageContext.setProperty("runtime.invocation.async.asyncresult", async);
         // process outgoing handlers synchronously, then submit the message to the processing queue

         try {
            // Outbound handlers finish before submitMsg, so the queued holder carries a message
            // that has already been processed.
            instance.processMessage(serviceClient, soapMessageContext);
         } catch (StopProcessingException stop) {
            // outgoing handlers stopped processing of message
            // a response message may already be available
            SOAPMessage msg = soapMessageContext.getMessage();
            // Whatever message a stopping handler left in the context is delivered to the
            // conversation as its response. Instead of submitMsg, incresseActiveJobs is called,
            // and the message is never queued.
            if (msg != null) {
               async.onMessage(msg);
            }
            AsyncRuntimeManager.getInstance().incresseActiveJobs();
            return async;
         }

         // sendReceiveMsg takes this holder type and installs the holder's saver contexts on the
         // thread locals before sending.
         AsyncRuntimeManager.getInstance().submitMsg(new MessageQueue.MessageHolder(soapMessageContext, serviceClient, saver));

         return async;
      } finally {
         if (setupContexts) {
            ((ServiceClientImpl)serviceClient).endProcessing(oldCurrent);
         }
      }
   }

   /**
    * Builds a fresh context from the factory, sets the message, and attaches the ThreadLocals of
    * the calling thread's current.
    */
   private SOAPMessageContext createAndSetupMessageContext(SOAPMessage message) {
      SOAPMessageContext soapMessageContext = SOAPMessageContextFactory.newInstance();
      soapMessageContext.setMessage(message);
      setupMessageContext(soapMessageContext, getCurrent().getThreadLocals());
      return soapMessageContext;
   }

   /**
    * Readers fetch these locals with the key "core.current.threadlocals", in _receive, endCall and
    * sendReceiveMsg.
    */
   private void setupMessageContext(SOAPMessageContext context, CurrentImpl.ThreadLocals contexts) {
      context.setProperty("core.current.threadlocals", contexts);
   }

   /**
    * Waiting for response message of asynchronous call. The resulting message needs to be released
    * after use.
    *
    * @param asyncResult asyncConversation contained by request
    * @param setupContexts <code>true</code> if "blocking" call should perform setup of current contexts (Call context,
    *                      ServiceClient context and processing type) and handler chain; <code>false</code> otherwise.
    * @return response
    * @throws XMLInvocationException
    * @throws RemoteException
    */
   public static SOAPMessage endCall(AsyncConversation asyncResult, ServiceClient serviceClient, boolean setupContexts) throws XMLInvocationException, RemoteException {
      ((AsyncConversationImpl)asyncResult).setServiceClient(serviceClient);
      // Sets the client on the conversation first, so the two-argument endCall reads this client
      // for contexts, handler IDs and the protocol.
      return endCall(asyncResult, setupContexts);
   }

   /**
    * Waits for the conversation's message and runs the inbound handlers on it. With setupContexts
    * true, the thread locals are saved and replaced by the conversation's call context, its
    * client's context and processingType 1. In the finally block, Current's call context data is
    * copied into the client's call context, and then endProcessing restores the saved locals. A
    * null message becomes a TimeoutException if the conversation timed out as of now; otherwise
    * the method returns null.
    */
   public static SOAPMessage endCall(AsyncConversation asyncResult, boolean setupContexts) throws RemoteException {
      ServiceClientImpl.CurrentSaver oldCurrent = null;
      ServiceClient serviceClient = null;
      try {
         if (setupContexts) {
            if (current == null) {
               current = (CurrentImpl)Context.getInstance("org.ixretia.wasp.webservice.ICurrent");
            }

            CurrentImpl.ThreadLocals threadLocals = current.getThreadLocals();

            oldCurrent = new ServiceClientImpl.CurrentSaver(
               threadLocals.callContext, threadLocals.serviceClientContext, threadLocals.processingType
            );
            threadLocals.callContext = ((AsyncConversationImpl)asyncResult).getCallContext();
            threadLocals.serviceClientContext = ((AsyncConversationImpl)asyncResult).getServiceClient().getContext();
            threadLocals.processingType = 1;
         }

         serviceClient = ((AsyncConversationImpl)asyncResult).getServiceClient();

         XMLInvocationHelperImpl instance = XMLInvocationHelperImpl.getInstance();

         SOAPMessage message = instance.waitForMessage(asyncResult);

         if (message == null) {
            if (((AsyncConversationImpl)asyncResult).isTimeouted(System.currentTimeMillis())) {
               // the conversation timed out
               throw new TimeoutException();
            } else {
               return null;
            }
         }

         String processingID = (String)serviceClient.getContext().getContextData().get("core.handler.processing.id");

         String protocol = ((WaspSOAPMessage)message).getXMLProtocol();
         // The protocol is stored only if the call context has none yet, so a protocol saved when
         // the request was processed is kept.
         instance.saveProtocol2CallContext(serviceClient.getCallContext(), protocol);

         SOAPMessageContext soapMessageContext = ((AsyncConversationImpl)asyncResult).getSoapMessageContext();
         // When the conversation has no context, a new one is built from this thread's locals and
         // stored on the conversation. Otherwise the existing context, which carries the locals
         // attached in beginCall, receives the message.
         if (soapMessageContext == null) {
            soapMessageContext = instance.createAndSetupMessageContext(message);
            ((AsyncConversationImpl)asyncResult).setSoapMessageContext(soapMessageContext);
         } else {
            soapMessageContext.setMessage(message);
         }

         // process input message handlers
         int direction;
         try {
            // The fault check uses the call context stored in the message context, not necessarily
            // the thread's current one.
            CurrentImpl.ThreadLocals threadLocals = (CurrentImpl.ThreadLocals)(soapMessageContext.getProperty("core.current.threadlocals"));

            boolean isFault = ((WaspInternalSOAPMessage)message).hasFault(threadLocals.callContext);
            direction = isFault ? 12 : 1;
         } catch (SOAPException e) {
            throw new XMLInvocationException("Exception while processing incoming message", e);
         }

         // If the conversation's call context has a "serverbookmark.message.number", it becomes
         // the active input sequence's current message number. The later
         // _confirmCurrentInputMessage then confirms that number.
         ISequence sequence = (ISequence)Sequence.getActiveInputSequence();
         if (sequence != null) {
            Long messageNumber = (Long) ((AsyncConversationImpl)asyncResult).getCallContext().getContextData().get("serverbookmark.message.number");
            if (messageNumber != null) {
               try {
                  sequence.setCurrentMessageNumber(messageNumber);
               } catch (SequenceException e) {
                  log.error("Cannot set current message number", e);
                  // Only the SequenceException's message is carried into the RemoteException; the
                  // exception itself is not attached as its cause.
                  throw new RemoteException(e.getMessage());
               }
            }
         }

         // The whole input or fault chain runs, because invokeHandlers with three arguments passes
         // -1 for both positions. Handlers may replace the context's message, so the response is
         // read back from the context afterwards.
         instance.invokeHandlers(processingID, soapMessageContext, direction);

         SOAPMessage response = soapMessageContext.getMessage();
         if (response != null)
            _confirmCurrentInputMessage();

         return response;
      } finally {
         if (setupContexts) {
            ((ServiceClientImpl)serviceClient).getCallContext().getContextData().putAll(Current.getCallContext().getContextData());
            ((ServiceClientImpl)serviceClient).endProcessing(oldCurrent);
         }
      }
   }

   /**
    * Opens a POST connection to the client's service URL. Lookup, stop-processing and I/O failures
    * are all wrapped in XMLInvocationException.
    */
   private static Connection _connect(ServiceClient serviceClient) throws XMLInvocationException {
      try {
         Connection con = RAWInvocationHelper.createConnection(serviceClient, serviceClient.getServiceURL(), TransportMethod.POST);
         return con;
      } catch (LookupException e) {
         throw new XMLInvocationException("Lookup exception while creating connection", e);
      } catch (org.garnetor.wasp.interceptor.StopProcessingException e) {
         throw new XMLInvocationException("Stop processing exception while creating connection", e);
      } catch (IOException e) {
         throw new XMLInvocationException("Exception while creating connection", e);
      }
   }

   /**
    * GET variant. The target is the URI built by createGetUri, not the bare service URL.
    */
   private static Connection _connect(ServiceClient serviceClient, String uri) throws XMLInvocationException {
      try {
         Connection con = RAWInvocationHelper.createConnection(serviceClient, uri, TransportMethod.GET);
         return con;
      } catch (LookupException e) {
         throw new XMLInvocationException("Lookup exception while creating connection", e);
      } catch (org.garnetor.wasp.interceptor.StopProcessingException e) {
         throw new XMLInvocationException("Stop processing exception while creating connection", e);
      } catch (IOException e) {
         throw new XMLInvocationException("Exception while creating connection", e);
      }
   }

   /**
    * Serializes the message into the connection's output. On an IOException, any input message
    * already open is closed, with failures to close ignored, before the error is wrapped.
    */
   private void sendMessage(SOAPMessage message, Connection con) throws XMLInvocationException {
      try {
         message.writeTo(con.getOutputMessage());
      } catch (SOAPException e) {
         throw new XMLInvocationException("Exception while writing soap message to output stream", e);
      } catch (IOException e) {
         InputMessage inputMessage = con.getInputMessage();
         if (inputMessage != null){
            try {
               inputMessage.close();
            } catch (IOException e1) {
            }
         }
         throw new XMLInvocationException("Exception while writing message to output stream", e);
      }
   }

   /**
    * getServiceURL is called only for its LookupException, so an endpoint that cannot be resolved
    * fails before any handler runs. The returned URL is discarded.
    */
   private void processMessage(ServiceClient serviceClient, SOAPMessageContext soapMessageContext) throws RemoteException, StopProcessingException {
      try {
         serviceClient.getServiceURL();
      } catch (LookupException e) {
         throw new XMLInvocationException("Lookup exception while creating connection", e);
      }

      processHandlers(serviceClient, soapMessageContext);
   }

   /**
    * Same as the two-argument form, but the outbound chain starts at position instead of at the
    * beginning.
    */
   private void processMessage(ServiceClient serviceClient, SOAPMessageContext soapMessageContext, int position) throws RemoteException, StopProcessingException {
      try {
         serviceClient.getServiceURL();
      } catch (LookupException e) {
         throw new XMLInvocationException("Lookup exception while creating connection", e);
      }

      processHandlers(serviceClient, soapMessageContext, position);
   }

   private static String createGetUri(ServiceClient serviceClient, SOAPMessageContext soapMessageContext)
      throws RemoteException {
      WaspInternalSOAPMessage message = (WaspInternalSOAPMessage)soapMessageContext.getMessage();
      try {
         StringBuffer uri = new StringBuffer();
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         message.writeTo(out);
         String uriLast = out.toString();
         String portLocation = null;
         try {
            portLocation = serviceClient.getServiceURL();
         } catch (LookupException e) {
            throw new RemoteException("Can't get port location", e);
         }
         uri.append(portLocation);
         if (uriLast == null)
            uriLast = "";
         if (portLocation == null)
            portLocation = "";
         if (portLocation.length() != 0 && portLocation.charAt(portLocation.length() - 1) != '/'
            && uriLast.length() != 0 && uriLast.charAt(0) != '/') {
            uri.append('/');
         }
         if (uriLast.length() != 0 && uriLast.charAt(0) == '/') {
            uri.append(uriLast.substring(1));
         } else {
            uri.append(uriLast);
         }
         return uri.toString();
      } catch (SOAPException e) {
         throw new RemoteException("Can't serialize message.", e);
      } catch (IOException e) {
         throw new RemoteException("Can't serialize message.", e);
      }
   }

   /**
    * Saves the message's protocol, then runs the full outbound chain under the client's handler
    * processing ID. Status 2 is turned into StopProcessingException. On any stop, the input chain
    * runs over the same context unless "SOAPMessage.empty" is set, so a message left by the
    * handler is processed as the response. The exception is then rethrown so callers skip sending.
    */
   private void processHandlers(ServiceClient serviceClient, SOAPMessageContext soapMessageContext) throws RemoteException, StopProcessingException {
      // save protocol
      SOAPMessage message = soapMessageContext.getMessage();
      String protocol = ((WaspSOAPMessage)message).getXMLProtocol();
      saveProtocol2CallContext(serviceClient.getCallContext(), protocol);

      //process outgoing message
      String processingID = (String)serviceClient.getContext().getContextData().get("core.handler.processing.id");

      try {
         HandlerChainInvoker.State state = invokeHandlers(processingID, soapMessageContext, 2);
         // status 2: a handler stopped the processing
         if (state.statusCode == 2) {
            throw new StopProcessingException();
         }
      } catch (StopProcessingException e) {
         if (soapMessageContext.getProperty("SOAPMessage.empty") == null)
            invokeHandlers(processingID, soapMessageContext, 1);
         throw e;
      }
   }

   /**
    * Same as the two-argument form, but output handlers start at fromPosition. The input pass that
    * runs after a stop still covers the whole chain.
    */
   private void processHandlers(ServiceClient serviceClient, SOAPMessageContext soapMessageContext, int fromPosition) throws RemoteException, StopProcessingException {
      // save protocol
      SOAPMessage message = soapMessageContext.getMessage();
      String protocol = ((WaspSOAPMessage)message).getXMLProtocol();
      saveProtocol2CallContext(serviceClient.getCallContext(), protocol);

      //process outgoing message
      String processingID = (String)serviceClient.getContext().getContextData().get("core.handler.processing.id");

      try {

         HandlerChainInvoker.State state = invokeHandlers(processingID, soapMessageContext, 2, fromPosition, -1);
         // status 2: a handler stopped the processing
         if (state.statusCode == 2) {
            throw new StopProcessingException();
         }
      } catch (StopProcessingException e) {
         if (soapMessageContext.getProperty("SOAPMessage.empty") == null)
            invokeHandlers(processingID, soapMessageContext, 1);
         throw e;
      }
   }

   /**
    * Runs inbound handlers from the start to the end of the chain.
    */
   private SOAPMessage _receive(Connection con, ServiceClient serviceClient, SOAPMessageContext soapMessageContext) throws XMLInvocationException, RemoteException {
      return _receive(con, serviceClient, soapMessageContext, -1);
   }

   /**
    * Reads and processes the reply. A connection with no input message is treated as one-way: the
    * conversation stored in the context gets a OneWayResponseMessage for its correlation ID, and
    * the method returns null. Without a conversation this is an error. For a 202 or 204 status,
    * the input message goes to the conversation, or is closed if there is none, and the method
    * returns null. Any other status is parsed, and the input or fault chain runs up to toPosition.
    */
   private SOAPMessage _receive(Connection con, ServiceClient serviceClient, SOAPMessageContext soapMessageContext, int toPosition) throws XMLInvocationException, RemoteException {
      // read response
      WaspSOAPMessage wmessage = (WaspSOAPMessage)soapMessageContext.getMessage();
      WaspMessageFactory factory = (WaspMessageFactory) wmessage.getMessageFactory();
      try {
         if (con.getInputMessage() == null) {
            AsyncConversationImpl async = (AsyncConversationImpl) soapMessageContext.getProperty("runtime.invocation.async.asyncresult");
            if (async == null) {
               throw new RemoteException("You are performing blocking request-response call on one-way transport");
            }
            async.onMessage(new AsyncCallbackService.OneWayResponseMessage(async.getCorrelationID()));
            return null;
         }

         int sc = con.getInputMessage().getStatusCode();
         // 204 No Content, 202 Accepted
         if (sc == 204 || sc == 202) {
            AsyncConversationImpl async = (AsyncConversationImpl) soapMessageContext.getProperty("runtime.invocation.async.asyncresult");
            if (async != null) {
               async.onMessage(con.getInputMessage());
            } else {
               con.getInputMessage().close();
            }
            return null;
         }
         SOAPMessage response;
         boolean fault;
         try {
            InputMessage inputMessage = con.getInputMessage();
            // A GET reply is wrapped in GETInputMessageWrapper before it is parsed.
            if (factory.getTransportMethod().equals("get")) {
               inputMessage = new GETInputMessageWrapper(inputMessage);
            }
            MessageSource source = messageSourceFactory.getMessageSource(inputMessage, soapMessageContext);
            response = factory.createMessage(source);
            CurrentImpl.ThreadLocals threadLocals = (CurrentImpl.ThreadLocals) soapMessageContext.getProperty("core.current.threadlocals");
            fault = ((WaspInternalSOAPMessage)response).hasFault(threadLocals.callContext);
         } catch (SOAPException e) {
            // The HTTP status code is included in each parse error so that non-SOAP error pages
            // can be diagnosed.
            throw new XMLInvocationException("Exception while processing incoming message. Server returned error code: " + sc, e);
         } catch (TokenizerException e) {
            throw new XMLInvocationException("Exception while processing incoming message. Server returned error code: " + sc, e);
         } catch (UnsupportedMessageTypeException e) {
            throw new XMLInvocationException("Exception while processing incoming message. Server returned error code: " + sc, e);
         }

         soapMessageContext.setMessage(response);
         String handlersID = ((ServiceClientImpl)serviceClient).getHandlersID();
         // The handlers are selected by getHandlersID here, while processHandlers and endCall read
         // "core.handler.processing.id" from the client context.
         invokeHandlers(handlersID, soapMessageContext, fault ? 12 : 1, -1, toPosition);
         return soapMessageContext.getMessage();
      } catch (RemoteException e) {
         throw e;
      } catch (IOException e) {
         try {
            InputMessage inputMessage = con.getInputMessage();
            if (inputMessage != null)
               inputMessage.close();
         } catch (IOException e1) {
         }
         throw new XMLInvocationException("Exception while processing incoming message message. " + e.getMessage(), e);
      }
   }

   /**
    * Blocks in endInvoke on the conversation until a message or timeout. A null result is
    * interpreted by endCall.
    */
   private SOAPMessage waitForMessage(AsyncConversation asyncResult) throws RemoteException {
      return ((AsyncConversationImpl)asyncResult).endInvoke();
   }

   /**
    * Runs the whole chain by passing -1 as both the start and end position.
    */
   private HandlerChainInvoker.State invokeHandlers(String processingID, SOAPMessageContext soapMessageContext, int direction) throws RemoteException {
      return invokeHandlers(processingID, soapMessageContext, direction, -1 , -1);
   }

   /**
    * Dispatches on direction: 1 is input, 2 is output and 12 is fault; any other value throws
    * RuntimeException. Status 3, meaning a handler threw, is turned into a RemoteException. Status
    * 2 is returned for the caller to handle.
    */
   private HandlerChainInvoker.State invokeHandlers(String processingID, SOAPMessageContext soapMessageContext, int direction, int fromPostion, int toPosition) throws RemoteException {
      HandlerChainInvoker invoker = HandlerChainInvoker.getClientChainInvoker();
      HandlerChainInvoker.State state;
      switch (direction) {
         case 1: // input
            state = invoker.processInput(soapMessageContext, processingID, fromPostion, toPosition);
            break;
         case 2: // output
            state = invoker.processOutput(soapMessageContext, processingID, fromPostion, toPosition);
            break;
         case 12: // fault
            state = invoker.processFault(soapMessageContext, processingID, fromPostion, toPosition);
            break;
         default:
            throw new RuntimeException("Wrong direction: "+direction);
      }
      // status 3: a handler threw an exception
      if (state.statusCode == 3) {
         throwHandlerException(state.thrownException);
      }
      return state;
   }

   /**
    * For a MustUnderstandException, the message lists the unhandled header QNames separated by
    * commas, for example "{urn:a}h1,{urn:a}h2", and does not attach the cause. Any other exception
    * is wrapped as the cause of a generic RemoteException.
    */
   private void throwHandlerException(Exception e) throws RemoteException {
      if(e instanceof MustUnderstandException){
         QName[] cause = ((MustUnderstandException)e).getCauseHeaders();
         StringBuffer causeHeaders = new StringBuffer();
         for(int i = 0; i<cause.length; i++){
            causeHeaders.append(cause[i].toString());
            if(i<cause.length-1)
               causeHeaders.append(",");
         }
         throw new RemoteException("Runtime exception occured during processing of handlers." +
            "No handler found for must understand header:"+causeHeaders);
      }
      throw new RemoteException("Runtime exception occured during processing of handlers", e);
   }

   /**
    * The ICurrent class is resolved on first use and cached in iCurrentClass. getCurrent looks up
    * the instance by this Class, while beginCall and endCall look it up by name.
    */
   static Class iCurrentClass;
   private CurrentImpl getCurrent() {
      return (CurrentImpl)Context.getInstance(iCurrentClass == null ? (iCurrentClass = classForName("org.ixretia.wasp.webservice.ICurrent")) : iCurrentClass);
   }

   /**
    * The first protocol written wins. The method returns true only when it stored the value, which
    * none of the callers here check.
    */
   private boolean saveProtocol2CallContext(CallContext ctx, String protocol) {
      Map data = ctx.getContextData();
      if (!data.containsKey("wasp.xml.protocol")) {
         data.put("wasp.xml.protocol", protocol);
         return true;
      }
      return false;
   }

   /**
    * Shuts down the shared AsyncRuntimeManager that beginCall and beginSend submit to.
    */
   public static void destroy() {
      AsyncRuntimeManager.getInstance().destroy();
   }

   /**
    * Sends a queued holder whose outbound handlers already ran. The holder's call context and
    * client context are installed on this thread's locals, with processingType 1 and no restore
    * afterwards, and those locals are attached to the message context. The method then connects by
    * GET or POST as _call does, receives the reply, and runs inbound handlers up to toPosition.
    */
   public static SOAPMessage sendReceiveMsg(MessageQueue.MessageHolder message, int toPosition) throws LookupException, RemoteException {
      XMLInvocationHelperImpl instance = XMLInvocationHelperImpl.getInstance();
      CurrentImpl.ThreadLocals threadLocals = instance.getCurrent().getThreadLocals();
      threadLocals.callContext = message.currentSaver.callContext;
      threadLocals.serviceClientContext = message.currentSaver.scContext;
      threadLocals.processingType = 1;
      instance.setupMessageContext(message.msg, threadLocals);
      // The client is taken from the saver's client context, not from the holder's client field.
      // receiveMessage reads the holder's client field instead.
      ServiceClient serviceClient = message.currentSaver.scContext.getServiceClient();
      Connection con;
      if (((WaspMessageFactory)((WaspInternalSOAPMessage)message.msg.getMessage()).getMessageFactory()).getTransportMethod().equals("get")) {
         con = _connect(serviceClient, createGetUri(serviceClient, message.msg));
      } else {
         con = _connect(serviceClient);
         instance.sendMessage(message.msg.getMessage(), con);
      }
      return instance.receiveMessage(message, con, toPosition);
   }

   /**
    * Runs the inbound chain to its end.
    */
   public static SOAPMessage sendReceiveMsg(MessageQueue.MessageHolder message) throws LookupException, RemoteException {
      return sendReceiveMsg(message, -1);
   }

   /**
    * getServiceURL is called first so that a failed lookup surfaces as LookupException before the
    * reply is read. The URL itself is not used.
    */
   private SOAPMessage receiveMessage(MessageQueue.MessageHolder currentMsg, Connection con, int toPosition) throws XMLInvocationException, LookupException, RemoteException {
      currentMsg.client.getServiceURL();
      return (WaspSOAPMessage)_receive(con, currentMsg.client, currentMsg.msg, toPosition);
   }

   /**
    * Turns ClassNotFoundException into NoClassDefFoundError, keeping only the message, so callers
    * need not handle a checked exception.
    */
   static Class classForName(String className){
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Callback for InvocatoinHelper to wait for server response.
    */
   private static final class InvocatoinHelperCallbackListener implements AsyncCallback {
      /**
       * Holds the result of endCall for the thread that called getResponse.
       */
      private SOAPMessage response;
      /**
       * Guarded by this object's monitor. onResponse or getResponse sets it, and once it is set,
       * later onResponse calls return without notifying.
       */
      private boolean responseReady;

      InvocatoinHelperCallbackListener() {
      }

      /**
       * Skips waiting when the conversation already reports a ready response. Otherwise it waits
       * on this monitor until onResponse sets the flag. The flag is then set so that a late
       * onResponse does nothing. endCall runs outside the lock with setupContexts true, and an
       * interrupt is rethrown wrapped in RuntimeWrappedException.
       */
      public SOAPMessage getResponse(AsyncConversation asyncConversation) throws RemoteException {
         try {
            synchronized(this) {
               if (!asyncConversation.isResponseReady()) {
                  while (!responseReady) {
                     wait();
                  }
               }
               responseReady = true;
            }
            response = XMLInvocationHelperImpl.endCall(asyncConversation, true);
         } catch (InterruptedException e) {
            throw new RuntimeWrappedException(e);
         }
         return response;
      }

      /**
       * Wakes the thread blocked in getResponse. A duplicate notification, or one arriving after
       * getResponse already proceeded, is ignored.
       */
      public void onResponse(AsyncConversation asyncConversation) {
         synchronized(this) {
            if (responseReady) {
               return;
            }
            responseReady = true;
            notify();
         }
      }

      /**
       * Does nothing. A thread waiting in getResponse leaves its wait only once responseReady is
       * set.
       */
      public void onTimeout(AsyncConversation asyncConversation) {
      }
   }
}
