package org.garnetor.wasp;

/**
 * Message attachment under its older package name; it behaves as
 * {@link org.garnetor.wasp.types.MessageAttachment}.
 */
public class MessageAttachment extends org.garnetor.wasp.types.MessageAttachment {

  /**
   * Adds nothing; code using this name gets the behaviour of the types class.
   */
  public MessageAttachment() {
  }
}
