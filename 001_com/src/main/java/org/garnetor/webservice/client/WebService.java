package org.garnetor.webservice.client;

/**
 * Marks a client proxy of a web service, or the invocation handler behind one.
 */
public interface WebService {
}
