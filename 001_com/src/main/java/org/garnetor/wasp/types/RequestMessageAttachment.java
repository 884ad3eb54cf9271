package org.garnetor.wasp.types;

/**
 * An attachment sent with a request, such as an uploaded file passed as a method argument.
 */
public class RequestMessageAttachment extends MessageAttachment {

  /**
   * Creates an empty attachment; its data and content type are set before it is sent.
   */
  public RequestMessageAttachment() {
  }
}
