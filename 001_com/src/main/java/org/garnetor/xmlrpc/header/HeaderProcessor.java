package org.garnetor.xmlrpc.header;

import org.garnetor.xmlrpc.Message;

/**
 * Processes the headers of the messages passing through a handler chain, in both
 * directions and for faults.
 */
public interface HeaderProcessor {

  /**
   * Processes the headers of an incoming message.
   */
  public void processInput(Message message) throws HeaderProcessingException;

  /**
   * Processes the headers of an outgoing message.
   */
  public void processOutput(Message message) throws HeaderProcessingException;

  /**
   * Processes the headers of an incoming fault message.
   */
  public void processInputFault(Message message) throws HeaderProcessingException;

  /**
   * Processes the headers of an outgoing fault message.
   */
  public void processOutputFault(Message message) throws HeaderProcessingException;
}
