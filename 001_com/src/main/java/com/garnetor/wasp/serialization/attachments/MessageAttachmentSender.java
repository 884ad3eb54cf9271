/*
 * Streams queued attachments as successive parts of an OutputMessage, through Runnable so it can
 * run on a thread of its own. The constructor snapshots the caller's call context so run can
 * install it on the thread that sends. addAttachment and addAttachments must be called before run,
 * which reads the queue in groups of four entries. An exception in run is kept in the exception
 * field rather than thrown, and the message is closed only when every part was written.
 */
package com.garnetor.wasp.serialization.attachments;

import com.garnetor.debug.Category;
import com.garnetor.util.HierarchicalMap;
import com.ixretia.wasp.webservice.CallContextImpl;
import com.ixretia.wasp.webservice.CurrentImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import org.garnetor.transport.OutputMessage;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.types.MessageAttachment;
import org.ixretia.wasp.webservice.Current;

public class MessageAttachmentSender implements Runnable {

   // thread that is sending attachment

   ArrayList attachmentsToSend = new ArrayList ();
   OutputMessage outmsg;
   /**
    * Holds the exception that stopped run; the shown code sets it only in that catch.
    */
   Exception exception;
   CallContextImpl cContext;
   private static final Category cat = Category.getCategory("com.garnetor.wasp.serialization.attachments.MessageAttachmentSender");


   public MessageAttachmentSender(OutputMessage out) {
      super();
      outmsg = out;

      // clone context
      Map old = Current.getCallContext().getContextData();
      Map newcc = null;
      // The clone is taken while holding the map's lock so it does not interleave with other
      // synchronized changes; the cast requires the context data to be a HierarchicalMap.
      synchronized (old) {
         newcc = (Map) ((HierarchicalMap)old).clone();
      }

      // 1: processing on the service client side
      if (Current.getProcessingType() == 1) {
         cContext = new CallContextImpl(Current.getServiceClientContext().getContextData());
      }
      else {
         cContext = new CallContextImpl(Current.getServiceEndpointContext().getContextData());
      }
      // The chosen base context supplies the context object, but its data is replaced by the
      // cloned map, so run sees the caller's data as it was at construction.
      cContext.setContextData(newcc);

   }

   public void addAttachment(MessageAttachment attachment) throws IOException {
      // Each attachment adds four entries in fixed order (data, content type, content id, content
      // location); run reads them with a stride of four, so this order must match.
      attachmentsToSend.add(attachment.getData());
      attachmentsToSend.add(attachment.getContentType());
      attachmentsToSend.add(attachment.getContentId());
      attachmentsToSend.add(attachment.getContentLocation());
   }

   public void addAttachments(MessageAttachment[] attachments) throws IOException {
	  for (int i=0; i<attachments.length; i++) {
	   addAttachment(attachments[i]);
      }   
   }


   public void run() {

      // Installs the snapshot context on the running thread before any part is written.
      CurrentImpl current = (CurrentImpl) Context.getInstance("org.ixretia.wasp.webservice.ICurrent");
      current.setCallContext(cContext);
      try {
         for (int i=0; i<attachmentsToSend.size(); i+=4) {
            InputStream data = (InputStream)attachmentsToSend.get(i);
            String contentType = (String)attachmentsToSend.get(i+1);
            String contentId = (String)attachmentsToSend.get(i+2);
            String contentLocation = (String)attachmentsToSend.get(i+3);

            // Every group of four starts a new part, even one that carries no data.
            outmsg.nextPart();
            if (data == null) {
               // no attachment

               outmsg.setContentType("application/octet-stream");
               if (contentLocation != null) {
                  outmsg.setStringHeader("Content-Location", contentLocation);
               }
               if (contentId != null) {
                  outmsg.setStringHeader("Content-Id", contentId);
               }
            }
            else {
               // attachment with data
               if (contentType != null) {
                  outmsg.setContentType(contentType);
               }
               else {
                  outmsg.setContentType("application/octet-stream");
               }
               if (contentLocation != null) {
                  outmsg.setStringHeader("Content-Location", contentLocation);
               }
               if (contentId != null) {
                  outmsg.setStringHeader("Content-Id", contentId);
               }
               
               copyData(outmsg, data);
            }
         }
         // Reached only after all parts were written; an exception skips the close.
         outmsg.close();
      }
      catch (Exception e) {
         exception = e;
      }

   }


   private static void copyData(OutputMessage out, InputStream input) throws IOException {
      byte buf[] = new byte[4096];
      int wrt = 0;
      if (input != null) {
         int cnt;
         // Copies in 4096-byte chunks until read returns 0 or -1, then closes the input and
         // flushes the output.
         while ((cnt = input.read(buf)) > 0) {
            out.write(buf, 0, cnt);
            wrt += cnt;
         }
      }
      input.close();
      out.flush();
   }

}
