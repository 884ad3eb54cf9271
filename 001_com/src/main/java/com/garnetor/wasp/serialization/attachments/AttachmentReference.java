/*
 * Wraps a MessageAttachment and the schema type it was read under as a Reference, so a
 * deserializer can register the attachment and later set or read it through the Reference methods.
 */
package com.garnetor.wasp.serialization.attachments;

import org.garnetor.wasp.serialization.Reference;
import org.garnetor.wasp.types.MessageAttachment;
import org.garnetor.xml.schema.Type;

public class AttachmentReference implements Reference
{
   private Type type;
   private MessageAttachment messageAttachment;

   public AttachmentReference(Type type, MessageAttachment messageAttachment)
   {
      this.type = type;
      this.messageAttachment = messageAttachment;
   }

   public Type getSchemaType()
   {
      return type;
   }

   /**
    * Does nothing: this holder keeps no follow-on reference, so chaining onto it has no effect.
    */
   public void setNextReference(Reference nextReference)
   {
   }

   public Object getObjectValue()
   {
      return messageAttachment;
   }

   public void setObjectValue(Object _value)
   {
      messageAttachment = (MessageAttachment)_value;
   }

   public Class getValueClass()
   {
      // Null until an attachment is held, since the class comes from the held value.
      return messageAttachment != null ? messageAttachment.getClass() : null;
   }

}
