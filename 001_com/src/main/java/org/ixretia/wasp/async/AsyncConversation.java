package org.ixretia.wasp.async;

/**
 * One asynchronous call in progress: the request has been sent and its response is awaited.
 */
public interface AsyncConversation {

    /**
     * Sets the callback told when the response arrives or the wait for it times out. A response
     * that arrived before the callback was set is not told again; check isResponseReady.
     */
    public void setCallback(AsyncCallback callback);

    /**
     * Returns true once the response, an empty one-way reply or the failure of the call has
     * arrived.
     */
    public boolean isResponseReady();

    /**
     * Ends the conversation; it no longer counts as an active job of the runtime.
     */
    public void finish();
}
