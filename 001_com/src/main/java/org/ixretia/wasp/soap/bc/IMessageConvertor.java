/*
 * Declares two-way conversion between WaspSOAPMessage and Message, plus building a Message from a
 * URL, factory and connection; MessageConvertor forwards its static calls to one implementation.
 */
package org.ixretia.wasp.soap.bc;

import org.garnetor.transport.Connection;
import org.garnetor.xmlrpc.Message;
import org.ixretia.wasp.soap.WaspMessageFactory;
import org.ixretia.wasp.soap.WaspSOAPMessage;

public interface IMessageConvertor {

  public Message getMessage(WaspSOAPMessage message);

  public Message convertSOAPMessage(WaspSOAPMessage message, boolean isResponseDummy, boolean returnMapOnlyIfExists);

  public WaspSOAPMessage convertMessage(Message waspMessage);

  public Message createMessage(String url, WaspMessageFactory factory, Connection connection);

}
