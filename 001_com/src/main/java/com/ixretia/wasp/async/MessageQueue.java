package com.ixretia.wasp.async;

import com.ixretia.wasp.webservice.ServiceClientImpl;

import java.util.Vector;

import javax.xml.rpc.handler.soap.SOAPMessageContext;

import org.ixretia.wasp.webservice.ServiceClient;

/**
 * First in, first out queue of the messages waiting to be sent by the asynchronous runtime.
 */
public class MessageQueue {

    private Vector messages = new Vector();
    private boolean closed;

    /**
     * A queued message: the context of the request, the client sending it and the thread contexts
     * the exchange runs with.
     */
    public static class MessageHolder {
        public SOAPMessageContext msg;
        public ServiceClient client;
        public ServiceClientImpl.CurrentSaver currentSaver;

        public MessageHolder(SOAPMessageContext msg, ServiceClient client, ServiceClientImpl.CurrentSaver currentSaver) {
            this.msg = msg;
            this.client = client;
            this.currentSaver = currentSaver;
        }
    }

    /**
     * Appends the message and wakes one waiting taker.
     */
    public synchronized void put(MessageHolder holder) {
        messages.addElement(holder);
        // One message can feed only one taker, so a single notify is enough.
        notify();
    }

    /**
     * Removes and returns the first message, waiting while the queue is empty.
     *
     * @return the message, or null once the queue is closed
     */
    public synchronized MessageHolder take() throws InterruptedException {
        // Looping guards against wake-ups that find the queue already emptied by another taker.
        while (messages.isEmpty() && !closed) {
            wait();
        }
        // Closed is tested first, so takers stop even if messages were put after close; those are
        // never returned.
        if (closed)
            return null;
        return (MessageHolder) messages.remove(0);
    }

    /**
     * Closes the queue: waiting and later takers get null.
     *
     * @return the messages that were still queued
     */
    public synchronized Vector close() {
        closed = true;
        Vector left = messages;
        // A fresh vector is swapped in, so the returned one is not changed by later puts.
        messages = new Vector();
        // Every waiting taker is woken so each can see the close and return null.
        notifyAll();
        return left;
    }
}
