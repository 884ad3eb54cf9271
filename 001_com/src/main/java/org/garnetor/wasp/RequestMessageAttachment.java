package org.garnetor.wasp;

/**
 * Attachment of a request message, under the older package name.
 */
public class RequestMessageAttachment extends MessageAttachment {

  /**
   * Adds no state; only the type marks the attachment as a request's.
   */
  public RequestMessageAttachment() {
  }
}
