package org.garnetor.wasp;

/**
 * Attachment of a response message, under the older package name.
 */
public class ResponseMessageAttachment extends MessageAttachment {

  /**
   * Adds no state; only the type marks the attachment as a response's.
   */
  public ResponseMessageAttachment() {
  }
}
