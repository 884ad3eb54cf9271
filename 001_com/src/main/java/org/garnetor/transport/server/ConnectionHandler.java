package org.garnetor.transport.server;

/**
 * Receiver of the connections a server transport accepts.
 */
public interface ConnectionHandler {
}
