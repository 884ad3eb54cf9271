package com.garnetor.wasp;

import org.garnetor.xmlrpc.header.HeaderProcessor;

/**
 * An interface for processor of SOAP headers belonging to a particular SOAP 
 * role and section.
 */
public interface HProcessor extends HeaderProcessor {
   /** 
    * Tells if this instance of HeaderProcessor needed to create a SOAP header 
    * for the message it processed. 
    * 
    * @return true if SOAP header was created, otherwise false
    */
   boolean wasHeaderCreated();
}
