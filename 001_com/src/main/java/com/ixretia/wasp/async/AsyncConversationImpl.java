package com.ixretia.wasp.async;

import com.garnetor.debug.Category;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.UUID;

import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPMessage;

import org.garnetor.transport.InputMessage;
import org.garnetor.util.RuntimeWrappedException;
import org.ixretia.wasp.async.AsyncCallback;
import org.ixretia.wasp.async.AsyncConversation;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.ServiceClient;

/**
 * One asynchronous call of a client. The runtime delivers its outcome through onMessage (or
 * onException), and endInvoke waits for it. The wait is limited by the client's
 * "wasp.transport.connection.timeout" (milliseconds, 0 or unset for no limit), counted from
 * invocationStarted.
 */
public class AsyncConversationImpl implements AsyncConversation {
    private static Category log = Category.getCategory("com.ixretia.wasp.async.AsyncConversationImpl");

    /**
     * Fixed at construction and distinct per conversation, so it can key the runtime's table of
     * conversations awaiting a reply.
     */
    private final String correlationID = UUID.randomUUID().toString();
    private ServiceClient serviceClient;
    private SOAPMessageContext soapMessageContext;
    private CallContext callContext;
    private AsyncCallback callback;
    private long startTime;
    private long timeout;
    private boolean responseReady;
    private SOAPMessage response;
    private RemoteException exception;
    private boolean finished;

    public AsyncConversationImpl(ServiceClient serviceClient) {
        this.serviceClient = serviceClient;
    }

    /**
     * Marks the start of the call, from which its timeout is counted.
     */
    public void invocationStarted() {
        Object time = serviceClient.getCallContext().getContextData().get(CallContext.TRANSPORT_CONNECTION_TIMEOUT);
        // Unset gives 0, meaning endInvoke waits without limit; a non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        timeout = (time == null) ? 0 : Long.parseLong(time.toString());
        // The deadline is startTime + timeout; e.g. start 1000 and timeout 5000 give a deadline of
        // 6000.
        startTime = System.currentTimeMillis();
    }

    public synchronized void setCallback(AsyncCallback callback) {
        this.callback = callback;
    }

    public synchronized boolean isResponseReady() {
        return responseReady;
    }

    /**
     * Ends the conversation once; the runtime stops counting it as an active job.
     */
    public void finish() {
        // The flag is tested and set under the lock, so a second finish returns before counting
        // the job off again.
        synchronized (this) {
            if (finished)
                return;
            finished = true;
        }
        // Called after leaving this conversation's lock, so the runtime's lock is never taken
        // while holding it.
        AsyncRuntimeManager.getInstance().jobFinished();
    }

    /**
     * Returns the ID that correlates replies with this conversation.
     */
    public String getCorrelationID() {
        return correlationID;
    }

    public SOAPMessageContext getSoapMessageContext() {
        return soapMessageContext;
    }

    public void setSoapMessageContext(SOAPMessageContext soapMessageContext) {
        this.soapMessageContext = soapMessageContext;
    }

    /**
     * Returns the call context of the request, installed again while the response is processed.
     */
    public CallContext getCallContext() {
        return callContext;
    }

    public void setCallContext(CallContext callContext) {
        this.callContext = callContext;
    }

    public ServiceClient getServiceClient() {
        return serviceClient;
    }

    public void setServiceClient(ServiceClient serviceClient) {
        this.serviceClient = serviceClient;
    }

    /**
     * Returns true when no response has arrived and the deadline of the call has passed at the
     * given time.
     */
    public synchronized boolean isTimeouted(long time) {
        // With start 1000 and timeout 5000 this is true from time 6000 on; a timeout of 0 never
        // times out.
        return !responseReady && timeout > 0 && time >= startTime + timeout;
    }

    /**
     * Delivers the SOAP response of the call.
     */
    public void onMessage(SOAPMessage message) {
        deliver(message, null);
    }

    /**
     * Delivers a transport reply without a SOAP response (202 Accepted, 204 No Content); the reply
     * is closed.
     */
    public void onMessage(InputMessage message) {
        try {
            // A reply that cannot be closed is only logged; the conversation is still told the
            // call is over.
            message.close();
        } catch (IOException e) {
            log.warn("Cannot close the reply of conversation " + correlationID, e);
        }
        deliver(null, null);
    }

    /**
     * Delivers the reply of a one-way exchange, which has no SOAP response.
     */
    public void onMessage(AsyncCallbackService.OneWayResponseMessage message) {
        log.debug("One-way reply of conversation " + message.correlationId);
        deliver(null, null);
    }

    /**
     * Delivers the failure of the call; endInvoke throws it.
     */
    void onException(RemoteException e) {
        deliver(null, e);
    }

    private void deliver(SOAPMessage message, RemoteException e) {
        AsyncCallback toTell;
        synchronized (this) {
            // A second delivery overwrites the first; state and wake-up happen under one lock so
            // endInvoke never sees half of it.
            response = message;
            exception = e;
            responseReady = true;
            toTell = callback;
            notifyAll();
        }
        // Removing the ID makes a later oneWayAck for this conversation find nothing and do
        // nothing.
        AsyncRuntimeManager.getInstance().replyArrived(correlationID);
        // The callback was read under the lock but runs outside it, on the delivering thread, so
        // waiters are not held up.
        if (toTell != null)
            toTell.onResponse(this);
    }

    /**
     * Waits for the outcome of the call. The resulting message needs to be released after use.
     *
     * @return the response, or null for a reply without a SOAP response and when the deadline
     *         passed first (the callback is then told of the timeout)
     * @throws RemoteException the failure of the call
     */
    public SOAPMessage endInvoke() throws RemoteException {
        AsyncCallback toTell;
        synchronized (this) {
            try {
                // Looping guards against wake-ups without a delivery; the time left is recomputed
                // each pass, e.g. deadline 6000 at 5200 waits 800.
                while (!responseReady) {
                    if (timeout <= 0) {
                        wait();
                    } else {
                        long left = startTime + timeout - System.currentTimeMillis();
                        if (left <= 0)
                            break;
                        wait(left);
                    }
                }
            } catch (InterruptedException e) {
                throw new RuntimeWrappedException(e);
            }
            // Checked again after the loop, since the reply may have come just as the deadline
            // passed.
            if (responseReady) {
                if (exception != null)
                    throw exception;
                return response;
            }
            toTell = callback;
        }
        // The timeout callback runs outside the lock; the conversation keeps no response and
        // endInvoke returns null.
        if (toTell != null)
            toTell.onTimeout(this);
        return null;
    }
}
