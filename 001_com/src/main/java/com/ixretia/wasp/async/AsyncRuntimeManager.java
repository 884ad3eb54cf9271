package com.ixretia.wasp.async;

import com.garnetor.debug.Category;
import com.ixretia.wasp.client.XMLInvocationHelperImpl;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.client.XMLInvocationException;
import org.ixretia.wasp.webservice.LookupException;

/**
 * Runtime of asynchronous calls: a small pool of daemon threads that take queued messages, send
 * them with XMLInvocationHelperImpl.sendReceiveMsg and deliver the outcome to the conversation
 * of the message. The pool grows with the number of active jobs (conversations begun and not yet
 * finished) up to MAX_WORKERS threads. As the frontend of the callback service it acknowledges
 * the one-way replies of submitted conversations still awaiting their reply.
 */
public class AsyncRuntimeManager implements AsyncCallbackService.Frontend {
    private static Category log = Category.getCategory("com.ixretia.wasp.async.AsyncRuntimeManager");

    /**
     * Most threads sending messages at once.
     */
    private static final int MAX_WORKERS = 4;

    /**
     * Handler position past the end of any input chain, so the exchange runs no input handlers;
     * endCall runs them on the caller's thread with the contexts of the conversation.
     */
    private static final int NO_INPUT_HANDLERS = Integer.MAX_VALUE;

    /**
     * Message context property holding the conversation of a request.
     */
    private static final String ASYNC_RESULT = "runtime.invocation.async.asyncresult";

    /**
     * Created lazily and only inside the synchronized getInstance, so all callers share one
     * runtime.
     */
    private static AsyncRuntimeManager instance;

    private MessageQueue queue = new MessageQueue();
    private Vector workers = new Vector();
    /**
     * Correlation ID to conversation, from submit until the reply; Hashtable's own locking covers
     * replyArrived and oneWayAck, which do not lock the manager.
     */
    private Hashtable awaiting = new Hashtable();
    private int activeJobs;
    private boolean destroyed;

    /**
     * Returns the runtime, creating it on the first call.
     */
    public synchronized static AsyncRuntimeManager getInstance() {
        if (instance == null)
            instance = new AsyncRuntimeManager();
        return instance;
    }

    /**
     * Readies the runtime for the conversation.
     *
     * @throws LookupException if the runtime has been destroyed
     */
    public synchronized void setup(AsyncConversationImpl async) throws LookupException {
        // Only the destroyed flag is checked here; the job is counted in submitMsg.
        if (destroyed)
            throw new LookupException("The asynchronous runtime has been destroyed; conversation " + async.getCorrelationID() + " cannot start");
    }

    /**
     * Counts one more active job.
     */
    public synchronized void incresseActiveJobs() {
        activeJobs++;
    }

    /**
     * Counts one job less; called when a conversation finishes.
     */
    synchronized void jobFinished() {
        activeJobs--;
    }

    /**
     * Queues the message to be sent as a new active job, starting another worker when all
     * workers may be busy.
     */
    public synchronized void submitMsg(MessageQueue.MessageHolder message) {
        AsyncConversationImpl async = (AsyncConversationImpl) message.msg.getProperty(ASYNC_RESULT);
        // Registered before queuing, so a one-way acknowledgement arriving after the send finds
        // the conversation.
        awaiting.put(async.getCorrelationID(), async);
        incresseActiveJobs();
        // The count is raised first; e.g. 2 workers and 3 active jobs start a third, while 4
        // workers never grow further.
        if (workers.size() < activeJobs && workers.size() < MAX_WORKERS) {
            Worker worker = new Worker("AsyncRuntimeWorker-" + workers.size());
            workers.addElement(worker);
            worker.start();
        }
        // Queued after any new worker starts; an idle worker waiting in take picks it up.
        queue.put(message);
    }

    /**
     * Forgets the conversation once its reply has arrived.
     */
    void replyArrived(String correlationID) {
        awaiting.remove(correlationID);
    }

    /**
     * Delivers a one-way reply to the conversation with the correlation ID; a conversation that
     * already has its reply, or is unknown, is left alone.
     */
    public void oneWayAck(String correlationId) {
        AsyncConversationImpl async = (AsyncConversationImpl) awaiting.get(correlationId);
        // An ID already replied to or never submitted is ignored.
        if (async != null)
            async.onMessage(new AsyncCallbackService.OneWayResponseMessage(correlationId));
    }

    /**
     * Stops the runtime: the workers end after their current exchange, the conversations of the
     * messages still queued get an exception, and no conversation can start any more.
     */
    public void destroy() {
        synchronized (this) {
            destroyed = true;
            // Clearing the list does not stop threads; they end when the closed queue makes take
            // return null.
            workers.removeAllElements();
        }
        // Closed outside the manager's lock; the messages never sent get an exception, which also
        // wakes their endInvoke.
        Vector left = queue.close();
        for (int i = 0; i < left.size(); i++) {
            MessageQueue.MessageHolder message = (MessageQueue.MessageHolder) left.elementAt(i);
            AsyncConversationImpl async = (AsyncConversationImpl) message.msg.getProperty(ASYNC_RESULT);
            async.onException(new RemoteException("The asynchronous runtime was destroyed before the message was sent"));
        }
    }

    /**
     * Sends one message and delivers its response or failure to its conversation. When the
     * exchange returns no response, it has already told the conversation (one-way or empty reply).
     */
    private static void process(MessageQueue.MessageHolder message) {
        AsyncConversationImpl async = (AsyncConversationImpl) message.msg.getProperty(ASYNC_RESULT);
        try {
            // Input handlers are skipped here; endCall runs them on the caller's thread.
            SOAPMessage response = XMLInvocationHelperImpl.sendReceiveMsg(message, NO_INPUT_HANDLERS);
            // Null means the exchange already told the conversation, so delivering again would
            // overwrite it.
            if (response != null)
                async.onMessage(response);
        } catch (LookupException e) {
            async.onException(new XMLInvocationException("Lookup exception while creating connection", e));
        } catch (RemoteException e) {
            async.onException(e);
        } catch (RuntimeException e) {
            log.error("Asynchronous call " + async.getCorrelationID() + " failed", e);
            async.onException(new RemoteException("Asynchronous call failed", e));
        }
    }

    /**
     * Thread taking messages from the queue until it is closed.
     */
    private class Worker extends Thread {

        Worker(String name) {
            super(name);
            // Daemon threads do not keep the JVM alive when only they remain.
            setDaemon(true);
        }

        public void run() {
            try {
                MessageQueue.MessageHolder message;
                // Null from take means the queue was closed, which ends this worker.
                while ((message = queue.take()) != null) {
                    process(message);
                }
            } catch (InterruptedException e) {
                // An interrupt ends only this worker; the others keep taking messages.
                log.warn("Asynchronous runtime worker " + getName() + " interrupted", e);
            }
        }
    }
}
