package com.ixretia.wasp.async;

/**
 * Callback side of asynchronous calls: the replies that reach a conversation without a SOAP
 * response, and the frontend through which such replies are acknowledged.
 */
public class AsyncCallbackService {

    /**
     * Reply of a one-way exchange: it tells the conversation with the correlation ID that the
     * request was delivered and that no SOAP response will follow.
     */
    public static class OneWayResponseMessage {
        /**
         * Package-visible and set only in the constructor; AsyncConversationImpl reads it to log
         * which conversation the one-way reply names.
         */
        final String correlationId;

        public OneWayResponseMessage(String correlationId) {
            this.correlationId = correlationId;
        }
    }

    /**
     * Frontend of the callback service used by client bookmarks.
     */
    public interface Frontend {

        /**
         * Acknowledges the one-way request of the conversation with the correlation ID.
         */
        public void oneWayAck(String correlationId);
    }
}
