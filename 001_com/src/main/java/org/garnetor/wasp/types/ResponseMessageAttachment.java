package org.garnetor.wasp.types;

/**
 * An attachment received with a response, such as a downloaded file returned by a method.
 */
public class ResponseMessageAttachment extends MessageAttachment {

  /**
   * Creates an empty attachment; it is filled from the received response.
   */
  public ResponseMessageAttachment() {
  }
}
