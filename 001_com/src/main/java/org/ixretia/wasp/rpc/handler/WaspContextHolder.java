/*
 * Extends the context holder with a SOAP message and exposes only static factories, whose names
 * tell whether the maps are copied (createClone) or shared (create). Every factory keeps the
 * message reference exactly as given. The message is not part of the externalized form, which the
 * superclass writes as the two maps only.
 */
package org.ixretia.wasp.rpc.handler;

import java.util.Map;

import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.webservice.CallContext;

/**
 * WaspContextHolder is used for serialization of context data needed for bookmarking.
 */

public class WaspContextHolder extends ContextHolder{
    
  static final long serialVersionUID = -518258356159798525L;


  /**
   * Set only by the private constructors, so it is null in an instance built by the public no-arg
   * constructor and filled by readExternal.
   */
  SOAPMessage soapMessage;
  
  /**
   * Public no-arg constructor required by Externalizable.
   */
  public WaspContextHolder(){
  }
  
  private WaspContextHolder(CallContext cc, Map messageProperties, SOAPMessage message, boolean clone){
    super(cc, messageProperties, clone);
    this.soapMessage = message;
  }
  
  private WaspContextHolder(ContextHolder ch, SOAPMessage message, boolean clone){
    super(ch, clone);
    this.soapMessage = message;
  }
  
  public SOAPMessage getSoapMessage() {
    return soapMessage;
  }
  
  /**
   * explicit factory methods to prevent accidental mess with references 
   */
  public static WaspContextHolder createClone(CallContext cc, Map messageProperties, SOAPMessage message){
    return new WaspContextHolder(cc, messageProperties, message, true);
  }
  
  /**
   * Copies another holder's two maps into new HashMaps and pairs them with the given message.
   */
  public static WaspContextHolder createClone(ContextHolder ch, SOAPMessage message){
    return new WaspContextHolder(ch, message, true);
  }
  
  public static WaspContextHolder create(CallContext cc, Map messageProperties, SOAPMessage message){
    return new WaspContextHolder(cc, messageProperties, message, false);
  }
  
  /**
   * Shares the other holder's map references, so changes made through either holder appear in
   * both.
   */
  public static WaspContextHolder create(ContextHolder ch, SOAPMessage message){
    return new WaspContextHolder(ch, message, false);
  }
  
}
