/*
 * Reference that fills a MessageAttachment it wraps: setting a value copies the given attachment
 * into it, while reading yields null. Further references are chained as a linked list, each
 * appended at the end.
 */
package com.garnetor.wasp.serialization;

import org.garnetor.wasp.serialization.Reference;
import org.garnetor.wasp.types.MessageAttachment;
import org.garnetor.xml.schema.Type;

public class MessageAttachmentReference implements Reference {
  private MessageAttachment attachment;
  private Reference nextReference;
  private Type schemaType;

  public MessageAttachmentReference(MessageAttachment attachment, Type st) {
    this.attachment = attachment;
    this.schemaType = st;
  }

  public Type getSchemaType() {
    return schemaType;
  }

  /**
   * Appends at the tail: each link passes the new reference on until one with no successor stores
   * it.
   */
  public void setNextReference(Reference nextReference) {
    if (this.nextReference != null) {
      this.nextReference.setNextReference(nextReference);
    } else {
      this.nextReference = nextReference;
    }
  }

  public Object getObjectValue() {
    return null;
  }

  public void setObjectValue(Object val) {
    attachment.setAttachment((MessageAttachment) val);
  }

  /**
   * Holds the Class for MessageAttachment once it is loaded by name on the first call; a name that
   * cannot be resolved becomes NoClassDefFoundError.
   */
  static Class messageAttachmentClass;

  public Class getValueClass() {
    return messageAttachmentClass == null ? (messageAttachmentClass
            = classForName("org.garnetor.wasp.types.MessageAttachment"))
            : messageAttachmentClass;
  }

  static Class classForName(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
