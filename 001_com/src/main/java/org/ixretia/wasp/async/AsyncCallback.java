package org.ixretia.wasp.async;

/**
 * Told about the outcome of an asynchronous call.
 */
public interface AsyncCallback {

    /**
     * Called when the response (or the failure) of the conversation has arrived; it can then be
     * taken without waiting.
     */
    public void onResponse(AsyncConversation asyncConversation);

    /**
     * Called when the wait for the response of the conversation ended at its deadline.
     */
    public void onTimeout(AsyncConversation asyncConversation);
}
