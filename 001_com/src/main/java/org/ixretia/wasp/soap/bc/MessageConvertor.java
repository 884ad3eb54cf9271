/*
 * Forwards each static conversion call to one shared IMessageConvertor, created reflectively from
 * DEFAULT_FACTORY on first use and cached for later calls, so callers need neither an instance nor
 * the implementation class.
 */
package org.ixretia.wasp.soap.bc;

import org.garnetor.transport.Connection;
import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.xmlrpc.Message;
import org.ixretia.wasp.soap.WaspMessageFactory;
import org.ixretia.wasp.soap.WaspSOAPMessage;

/**
 * Bridge to the SAAJ message convertor implementation. The implementation is loaded
 * by class name, so this class has no compile-time dependency on it.
 */
public class MessageConvertor {

  public static final String DEFAULT_FACTORY = "com.ixretia.saaj.soap.bc.MessageConvertorImpl";

  /**
   * Stays null until the first delegating call; only getConvertor sets it.
   */
  private static IMessageConvertor impl = null;

  /**
   * Private so the class is used only through its static methods.
   */
  private MessageConvertor() {
  }

  private final static IMessageConvertor getConvertor()
  {
    if (impl == null) {
      impl = newInstance();
    }
    return impl;
  }

  private final static IMessageConvertor newInstance()
  {
    try {
        // The named class needs an accessible no-argument constructor; a class that does not
        // implement IMessageConvertor fails the cast with an unwrapped ClassCastException.
        return (IMessageConvertor)Class.forName(DEFAULT_FACTORY).newInstance();
    } catch (InstantiationException e) {
        // Checked reflection failures surface as RuntimeWrappedException; impl stays null, so the
        // next call tries loading again.
        throw new RuntimeWrappedException(e);
    } catch (IllegalAccessException e) {
        throw new RuntimeWrappedException(e);
    } catch (ClassNotFoundException e) {
        throw new RuntimeWrappedException(e);
    }
  }

  public final static Message getMessage(WaspSOAPMessage message)
  {
    return getConvertor().getMessage(message);
  }

  public final static Message convertSOAPMessage(WaspSOAPMessage soapMessage, boolean isResponseDummy, boolean returnMapOnlyIfExists)
  {
    return getConvertor().convertSOAPMessage(soapMessage, isResponseDummy, returnMapOnlyIfExists);        
  }

  public final static WaspSOAPMessage convertMessage(Message waspMessage)
  {
    return getConvertor().convertMessage(waspMessage);
  }

  public final static Message createMessage(String url, WaspMessageFactory factory, Connection connection)
  {
    return getConvertor().createMessage(url, factory, connection);
  }

}
