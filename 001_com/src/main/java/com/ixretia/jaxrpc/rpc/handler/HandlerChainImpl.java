/*
 * Runs an ordered list of JAX-RPC handlers over a message context: requests go forward from a
 * start index, responses and faults go backward toward index 0. Handler instances are created
 * lazily on the first handling call from the handler infos, and each handler's declared headers
 * are collected so that mustUnderstand headers can be checked before requests or responses,
 * depending on the processing type. When a handler returns false or throws, the chain stores that
 * handler's instance name in the message context, so a later response or fault pass resumes from
 * the same handler. Instances are shared per class through a pool supplied at init, except header
 * processors, which get their own adaptor.
 */
package com.ixretia.jaxrpc.rpc.handler;

import com.garnetor.soap.MustUnderstandException;
import com.ixretia.wasp.rpc.handler.HPAdaptor;
import com.ixretia.wasp.rpc.handler.HandlerRepositoryException;
import com.ixretia.wasp.rpc.handler.WaspHandlerInfoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.Handler;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;

import org.garnetor.wasp.SoapFaultException;
import org.garnetor.xmlrpc.Constants;
import org.garnetor.xmlrpc.header.HeaderProcessor;
import org.ixretia.wasp.handler.HandlerRepository;
import org.ixretia.wasp.handler.WaspHandlerInfo;
import org.ixretia.wasp.rpc.handler.WaspHandlerChain;
import org.ixretia.wasp.rpc.handler.soap.WaspSOAPMessageContext;

/**
 * A class that represents an ordered list of JAX-RPC handler instances for a single binding.
 */

public class HandlerChainImpl extends ArrayList implements WaspHandlerChain {
    /**
     * List of org.ixretia.wasp.handler.WaspHandlerInfo objects that will compose this chain.
     */
    private List handlerInfos;


    /**
     * Did this chain already load handler instances?
     */
    private boolean initialized = false;


    /**
     * The list of roles configured for this handler chain. By default a  "next" role is applicable
     */
    private String[] roles = {"http://schemas.xmlsoap.org/soap/actor/next", Constants.URI_SOAP12_ACTOR_NEXT};

    /**
     * List of headers that are understood by all handlers in this chain
     */
    private List understoodHeaders = new ArrayList();


    /**
     * Context property key holding the instance name of the handler where processing last stopped;
     * backward passes read it to find their start.
     */
    private static String CURRENT_POSITION = "current.position.in.chain";
    /**
     * Context property key for the WaspHandlerInfo of the handler being run, written by
     * setCurrentHandler.
     */
    private static String CURRENT_HANDLER_INFO = "current.handler.info";

    private PositionHelper positionHelper;

    /**
     * Pool of handler instances keyed by Class; getHandler reads from it and adds to it, and
     * whoever passes the same map to other chains shares these instances.
     */
    private Map clazzTohandlerInstance;

    /**
     * 2 checks mustUnderstand headers before handleRequest, 1 before handleResponse; any other
     * value skips the check.
     */
    private int processingType; // decides in which direction mustUnderstand headers are checked

    /**
     * Indexed like the chain itself: entry i is set on the context before handler i runs in
     * request and response passes, so it needs at least size() entries.
     */
    private HandlerRepository.DirectionPositionEntry[] positions;

    /**
     * Translates between a chain index and the instance name stored in the context, using a list
     * whose index i holds the name of handler i.
     */
    class PositionHelper {

        List currentPositionToRealPosition = new ArrayList();

        /**
         * Last valid index of the name list, fixed at construction; -1 when the list is empty.
         */
        final int maxPosition;

        public PositionHelper(List currentPositionToRealPosition) {
            this.currentPositionToRealPosition = currentPositionToRealPosition;
            this.maxPosition = currentPositionToRealPosition.size() -1;
        }

        /**
         * With no stored name, backward passes start at the last index; otherwise at the index of
         * the stored name, which is -1 if the name is not in the list, so no handler runs.
         */
        public int getResponseStartPosition(MessageContext msgCtx) {
            String instanceName = (String) msgCtx.getProperty(CURRENT_POSITION);
            if (instanceName == null) {
                return maxPosition;
            }
            return realPositionToCurrentPosition(instanceName);
        }

        public void setResponseStartPosition(MessageContext msgCtx, int position) {
            // The position must be a valid index into the name list, or get throws
            // IndexOutOfBoundsException.
            String instanceName = (String) currentPositionToRealPosition.get(position);
            msgCtx.setProperty(CURRENT_POSITION, instanceName);
        }

        private int realPositionToCurrentPosition(String instanceName) {
            return currentPositionToRealPosition.indexOf(instanceName);
        }

        public void releaseStartPosition(MessageContext msgCtx) {
            // Clearing the property makes the next getResponseStartPosition fall back to
            // maxPosition.
            msgCtx.setProperty(CURRENT_POSITION, null);            
        }

        public void setCurrentHandler(MessageContext msgCtx, WaspHandlerInfo info) {
            msgCtx.setProperty(CURRENT_HANDLER_INFO, info);
        }
    }





    /**
     * Creates a new HandlerChain
     *
     * @param handlerInfos List of org.ixretia.wasp.handler.WaspHandlerInfo objects the chain will hold
     */
    public HandlerChainImpl(List handlerInfos,
                            List currentToRealMap,
                            Map instancePool,
                            int processingType,
                            HandlerRepository.DirectionPositionEntry[] positions) {
        // Only stores its arguments; handler instances are not created until the first handling
        // call.
        init(handlerInfos, currentToRealMap, instancePool, processingType, positions);
    }

    public void init(List handlerInfos,
                            List currentToRealMap,
                            Map instancePool,
                            int processingType,
                            HandlerRepository.DirectionPositionEntry[] positions) {

        this.handlerInfos = handlerInfos;
        // maxPosition is taken from the map's size here, so the map must already be complete.
        this.positionHelper = new PositionHelper(currentToRealMap);
        this.clazzTohandlerInstance = instancePool;
        this.processingType = processingType;
        this.positions = positions;        
    }

    /**
     * Appends one handler per info in list order, so chain index i corresponds to handlerInfos
     * index i, and accumulates their understood headers.
     */
    private void loadHandlerInstances() throws HandlerRepositoryException {
        for (int i = 0; i < handlerInfos.size(); i++) {
            Handler handler = null;
            WaspHandlerInfoImpl handlerInfo = (WaspHandlerInfoImpl) handlerInfos.get(i);
            handler = getHandler(handlerInfo);
            add(handler);
            // Collect understood headers from handler into the chain
            addUnderstoodHeaders(handler.getHeaders());
        }
    }

    private int getResponseStartPosition(MessageContext ctx) {
        return positionHelper.getResponseStartPosition(ctx);
    }

    private void setResponseStartPosition(MessageContext ctx, int i) {
        positionHelper.setResponseStartPosition(ctx, i);
    }

    private void releaseStartPosition(MessageContext ctx) {
        positionHelper.releaseStartPosition(ctx);
    }

    /**
     * Walks backward from the stored stop position (or the last index) to 0 and stops at the first
     * handler returning false; exceptions propagate without recording a position, and no position
     * entry is set on the context.
     */
    public boolean handleFault(MessageContext msgctx) {
        init();
        int startPosition = getResponseStartPosition(msgctx);

        for (int i = startPosition; i >= 0; i--) {
             //TODO what should happen when some exception is thrown ?
            boolean goFurther = ((Handler)get(i)).handleFault(msgctx);
            if (!goFurther) return false;

        }
        return true;
    }

    public boolean handleRequest(MessageContext msgctx) {
        return handleRequest(msgctx, 0);
    }

    public boolean handleRequest(MessageContext msgctx, int position) {
        init();
        // The check runs once, before any handler, so a failing header stops the request before
        // handler 0.
        if (processingType == 2) {
          checkMustUnderstand(msgctx);
        }
        boolean goFurther = true;
        // Example: with three handlers where handler 1 returns false, the name at index 1 is
        // stored and false returned; a later handleResponse then runs handlers 1 and 0 only.
        for(int i=position;i<size();i++) {        	
              try {
                  ((WaspSOAPMessageContext)msgctx).setPosition(positions[i]);
                  goFurther = ((Handler)get(i)).handleRequest(msgctx);
              } catch (RuntimeException e) {
                  // Records the failing handler before rethrowing, so fault handling can start
                  // from it.
                  setResponseStartPosition(msgctx, i);
                  throw e;
              }
              if(!goFurther) {
                  setResponseStartPosition(msgctx, i);
                return false;
            }
        }
        return true;
    }

    public boolean handleResponse(MessageContext msgctx) {
        return  handleResponse(msgctx,-1,-1);
    }

    public boolean handleResponse(MessageContext msgctx,
                                  int fromPosition,
                                  int toPosition) {
        init();
        if (processingType == 1) {
            checkMustUnderstand(msgctx);
        }
        // -1 for either bound means the full range, from the last handler down to 0.
        if(fromPosition == -1) {
            fromPosition = (size()-1);
        }
        if(toPosition == -1) {
            toPosition = 0;
        }

        int currentPosition = getResponseStartPosition(msgctx);
        // Takes the smaller of the stored start and fromPosition; with a stored start of 2 and
        // fromPosition 1 the pass begins at 1.
        currentPosition = (currentPosition > fromPosition) ? fromPosition : currentPosition;

        // toPosition is inclusive, so handler toPosition still runs.
        for (int i = currentPosition; i >= toPosition; i--) {
            boolean goFurther;
            try {
                ((WaspSOAPMessageContext)msgctx).setPosition(positions[i]);
                goFurther = ((Handler)get(i)).handleResponse(msgctx);
            } catch (RuntimeException e) {
                setResponseStartPosition(msgctx, i);
                throw e;
            }
            if (!goFurther) {
                setResponseStartPosition(msgctx, i);
                return false;
            }
        }
        return true;
    }

    /**
     * Same bounds and start clamping as the ranged handleResponse, but it sets no position entry
     * and records no stop position on false or on an exception.
     */
    public boolean handleFault(MessageContext msgctx,
                               int fromPosition,
                               int toPosition){
         init();

        if(fromPosition == -1) {
            fromPosition = (size()-1);
        }

        if(toPosition == -1) {
            toPosition = 0;
        }

        int startPosition = getResponseStartPosition(msgctx);

        startPosition = (startPosition > fromPosition) ? fromPosition : startPosition;
        
        for (int i = startPosition; i >= toPosition; i--) {
             //TODO what should happen when some exception is thrown ?
            boolean goFurther = ((Handler)get(i)).handleFault(msgctx);
            if (!goFurther) return false;

        }
        return true;
     }

    /**
     * Loads the handler instances on the first call to the handling methods, guarded by the "initialized" flag.
     * NOT a part of JAX-RPC specification.
     *
     * @throws javax.xml.rpc.JAXRPCException if exception occured during populating this instance
     */
    private void init() throws JAXRPCException {

        // Synchronizing on the chain makes concurrent first calls load instances only once; the
        // flag is set only after loading returns normally.
        try {
            synchronized (this) {
                if (!initialized) {
                    loadHandlerInstances();
                    initialized = true;
                }
            }
        } catch (HandlerRepositoryException e) {
            // Repository failures become the unchecked JAXRPCException, which handler callers
            // receive instead of a checked exception.
            throw new JAXRPCException("Unable to initialize handler chain!", e);
        }
    }

    /**
     * Accepts configuration but does nothing with it.
     */
    public void init(Map config) {
    }

    public void destroy() {
        // Removes the instances but leaves initialized true, so later handling calls do not reload
        // them.
        this.clear();
    }

    public void setRoles(String[] soapActorNames) {
       roles = soapActorNames;
    }

    public String[] getRoles() {
        return roles;
    }

    /**
     * A null array is ignored; duplicates across handlers are simply kept, which does not affect
     * the contains check.
     */
    private void addUnderstoodHeaders(QName[] understoodHeaders) {
        if (understoodHeaders == null) {
            return;
        }
        this.understoodHeaders.addAll(Arrays.asList(understoodHeaders));
    }

    /**
     * Fails on the first header element marked mustUnderstand whose qualified name no handler in
     * this chain declared; the roles of this chain are not consulted here.
     */
    private void checkMustUnderstand(MessageContext mc) {

        // OPTIMIZATION, BEWARE
        // MessageSource puts this property into MC if there is at least
        // one header block present in the SOAP message
        if (!mc.containsProperty("MessageSourceImpl.headerPresent")) {
            return;
        }

        SOAPMessage soapMessage = ((SOAPMessageContext)mc).getMessage();
        SOAPHeader header = null;
        try {
            // A SOAPException while reaching the header is turned into an unchecked
            // SoapFaultException.
            header = soapMessage.getSOAPPart().getEnvelope().getHeader();
        } catch (SOAPException e) {
            // Should not happen, this exception is not
            // in signature
            throw new SoapFaultException();
        }

        if (header == null) {
            return;
        }

        Iterator headers = header.getChildElements();
        while (headers.hasNext()) {
            Object o = headers.next();
            // Text and other non-header children are skipped.
            if (!(o instanceof SOAPHeaderElement)) {
                continue;
            }
            SOAPHeaderElement headerEl = (SOAPHeaderElement) o;
            if (!headerEl.getMustUnderstand()) {
                continue;
            }

            Name name = headerEl.getElementName();
            // Matching uses namespace URI and local name only, so the prefix does not matter.
            QName qname = new QName (name.getURI(), name.getLocalName());
            if (!this.understoodHeaders.contains(qname)) {
                // not in list -> fault
                throw new MustUnderstandException(new QName[] {qname});
            }
        }
    }

    /**
     * Appends each info and then each handler instance using their own toString, without
     * separators.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        Iterator it = handlerInfos.iterator();
        sb.append("Handler chain\n");
        sb.append(" Handler infos\n");
        while(it.hasNext()) {
            WaspHandlerInfo hi = (WaspHandlerInfo)it.next();
            sb.append(hi);
        }
        sb.append(" Handler classes\n");
        it=iterator();
        while(it.hasNext()) {
            sb.append(it.next());
        }

        return sb.toString();
    }

    /** Get a jax-rpc handler class instance. A handler class that is not a HeaderProcessor
    *  must be a jax-rpc Handler. If the handler class implements HeaderProcessor interface
    *  it is wrapped in an adaptor and gets its own instance. Otherwise the instance is
    *  shared per class through the instance pool.
    *  Before return of method the jax-rpc handler is initialized.
    * */
    private Handler getHandler(WaspHandlerInfoImpl handlerInfo) throws HandlerRepositoryException {
       // A handler already set on the info wins; otherwise the pool is checked, except for
       // HeaderProcessor classes, which always get a fresh adaptor.
       Class clazz = handlerInfo.getHandlerClass();
       Handler handler = handlerInfo.getHandlerInstance();
       if (null == handler) {
          if (!HeaderProcessor.class.
               isAssignableFrom(clazz)) {
             handler = (Handler)clazzTohandlerInstance.get(clazz);
          }
       }
       if (handler == null) {
          Object instance;
          try {
             // Requires an accessible no-argument constructor; either failure is reported with the
             // class name.
             instance = clazz.newInstance();
          } catch (InstantiationException e) {
             throw new HandlerRepositoryException("Unable to instantiate jax-rpc handler:" + clazz.getName());
          } catch (IllegalAccessException e) {
             throw new HandlerRepositoryException("Unable to instantiate jax-rpc handler:" + clazz.getName());
          }
          if (instance instanceof HeaderProcessor) {
             handler = new HPAdaptor((HeaderProcessor)instance, handlerInfo);
          } else {
             handler = (Handler)instance;
          }
          handlerInfo.setHandlerInstance(handler);
          // The adaptor is pooled too, but lookup skips the pool for HeaderProcessor classes, so
          // each such info keeps its own adaptor.
          clazzTohandlerInstance.put(clazz, handler);
       }

       // Runs on every call, including when a pooled instance is reused for another info.
       handlerInfo.initHandler();
       return handler;
    }

}
