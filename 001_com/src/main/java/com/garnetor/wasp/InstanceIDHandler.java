/*
 * Adapts InstanceIDHeaderProcessor to the handler chain. On output, the id stored in the call
 * context under "wasp.service.instance.id" goes to the processor, and nothing happens when it is
 * absent. On input, every converted message is handed to processInput.
 */
package com.garnetor.wasp;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.MessageContext;

import org.garnetor.xmlrpc.Message;
import org.garnetor.xmlrpc.header.HeaderProcessingException;

public class InstanceIDHandler extends HPAdaptor {
   /**
    * Field initializers run after the super(...) call in the constructor completes, so this cast
    * sees the processor state the superclass has by then.
    */
   private InstanceIDHeaderProcessor hp=
		(InstanceIDHeaderProcessor)getHPInstance();
   
   public InstanceIDHandler() {
      super(	new InstanceIDHeaderProcessor(),
               "X-WASP-ID-HEADER",
               "0",
               new QName[] { InstanceIDHeaderProcessor.INSTID_QNAME }
           );
   }
   
   //server output handling
   protected void processServerOutput(MessageContext context) throws HeaderProcessingException {
      // call hp only if we actually have instid
      Map callContext=getCallContextData(context);
      Object id=callContext.get("wasp.service.instance.id");
      // dont create instid header, if not needed
      if (id!=null) {
         Object incommingID=callContext.get("com.garnetor.wasp.InstanceIDHeaderProcessor.incommingID");
         // If the request already carried the same id, no header is written back. A missing
         // incoming id never equals the non-null id, so the header is written.
         if (!id.equals(incommingID)) {
            hp.processServerOutput(convertMessage(context,false),id);
         }
      }
   }
   
   protected void processClientOutput(MessageContext context) throws HeaderProcessingException {
      Map callContext=getCallContextData(context);
      Object id=callContext.get("wasp.service.instance.id");
      // dont create instid header, if not needed
      if (id!=null) {
         // Unlike the server side, the client writes the header whenever an id exists.
         hp.processClientOutput(convertMessage(context,false),id);
      }
   }
   
   //server input handling
   protected void processServerInput(MessageContext context) throws HeaderProcessingException {
      hp.processInput(convertMessage(context,false));
   }
   
   protected void processClientInput(MessageContext context) throws HeaderProcessingException {
      hp.processInput(convertMessage(context,false));
   }
   
   protected Message convertMessage(MessageContext context, boolean isInput) {
      return super.convertMessage(context,isInput);
   }
   
}
