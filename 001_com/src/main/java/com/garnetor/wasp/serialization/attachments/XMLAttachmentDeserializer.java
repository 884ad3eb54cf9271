/*
 * Turns an attachment placeholder element into an empty attachment object and registers it under
 * the element's reference id, so the context can later set the attachment through the holder. The
 * id comes from SerializationHelper.getReference or, failing that, getDimeReference; with neither,
 * the token is skipped and null returned. The concrete class is picked by testing targetClass
 * against five attachment classes in a fixed order, each Class loaded once and cached in a static
 * field.
 */
package com.garnetor.wasp.serialization.attachments;

import com.garnetor.wasp.serialization.SerializationHelper;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.RequestMessageAttachment;
import org.garnetor.wasp.ResponseMessageAttachment;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.wasp.types.MessageAttachment;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageProcessingException;

public class XMLAttachmentDeserializer implements XMLDeserializer {
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context,
                               DeserializationChain chain) throws MessageProcessingException {
      try {
         String ref = SerializationHelper.getReference(token);
         
         // Without either reference there is nothing to register, so the token is consumed and
         // null returned.
         if (ref == null) {
            ref = SerializationHelper.getDimeReference(token);

            if (ref == null) {
               dataTokenizer.next();
               return null;
            }
         }

         MessageAttachment messageAttachment;
         // The first class that targetClass is a subtype of wins, so a target fitting several gets
         // the earliest match. Example: a targetClass of
         // org.garnetor.wasp.RequestMessageAttachment passes this first test and yields a
         // RequestMessageAttachment.
         if (requestMessageAttachmentClass == null) {
           requestMessageAttachmentClass = loadClass("org.garnetor.wasp.RequestMessageAttachment");
         }
         if (requestMessageAttachmentClass.isAssignableFrom(targetClass)) {
            messageAttachment = new RequestMessageAttachment();
         } else {
           if (responseMessageAttachmentClass == null) {
              responseMessageAttachmentClass = loadClass("org.garnetor.wasp.ResponseMessageAttachment");
           }
           if (responseMessageAttachmentClass.isAssignableFrom(targetClass)) {
              messageAttachment = new ResponseMessageAttachment();
           } else {
              if (messageAttachmentClass == null) {
                 messageAttachmentClass = loadClass("org.garnetor.wasp.MessageAttachment");
              }
              if (messageAttachmentClass.isAssignableFrom(targetClass)) {
                 messageAttachment = new org.garnetor.wasp.MessageAttachment();
              } else {
                 if (typesRequestMessageAttachmentClass == null) {
                    typesRequestMessageAttachmentClass = loadClass("org.garnetor.wasp.types.RequestMessageAttachment");
                 }
                 if (typesRequestMessageAttachmentClass.isAssignableFrom(targetClass)) {
                    messageAttachment = new org.garnetor.wasp.types.RequestMessageAttachment();
                 } else {
                    if (typesResponseMessageAttachmentClass == null) {
                       typesResponseMessageAttachmentClass = loadClass("org.garnetor.wasp.types.ResponseMessageAttachment");
                    }
                    if (typesResponseMessageAttachmentClass.isAssignableFrom(targetClass)) {
                       messageAttachment = new org.garnetor.wasp.types.ResponseMessageAttachment();
                    } else {
                       // Fallback when targetClass is a subtype of none of the five classes, for
                       // example a targetClass of Object.
                       messageAttachment = new MessageAttachment();
                    }
                 }
              }
           }
         }

         // The holder carries the schema type current at this point and is keyed in the context by
         // the reference id.
         AttachmentReference holder = new AttachmentReference(context.getCurrentConstructSchemaType(), messageAttachment);
         context.addReference(ref, holder);

         // Advances past the current token before returning, as on the null path.
         dataTokenizer.next();

         return messageAttachment;
      }
      catch (MessageProcessingException mpe) {
         throw mpe;
      }
      catch (RuntimeException nfe) {
         throw nfe;
      }
      catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Filled on first use by deserialize and reused afterwards.
    */
   static Class requestMessageAttachmentClass;
   static Class responseMessageAttachmentClass;
   static Class messageAttachmentClass;
   static Class typesRequestMessageAttachmentClass;
   static Class typesResponseMessageAttachmentClass;

   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

   public void init(Configurable conf) {

   }
   
   /**
    * A missing class becomes NoClassDefFoundError, an Error that the catch blocks in deserialize
    * do not intercept.
    */
   static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
   }

}
