package org.garnetor.wasp.types;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 *
 * MessageAttachment.
 *
 */

public class MessageAttachment {
  // attributes

  /**
   *  Content type property for attachment.
   */
  protected String contentType;

  /**
   *  Content id property for attachment.
   */
  protected String contentId;

  /**
   * Content location property for attachment.
   */
  protected String contentLocation;

  /**
   * Attachment stream.
   */
  protected InputStream attachmentStream;

  /**
   * Internal attachment implementation reference, used by runtime implementation.
   */
  protected MessageAttachment attachmentImplementation;

  /**
   * Returns an InputStream of attachment.
   * If attachment stream is not available, null value will be returned.
   *
   * @return attachment stream or null
   * @exception java.io.IOException
   */
  public InputStream getData() throws IOException {
    // While a delegate is set, every getter reads from the delegate and ignores the local fields.
    if (attachmentImplementation != null) {
      return attachmentImplementation.getData();
    }

    return attachmentStream;
  }

  /**
   * Sets attachment stream.
   *
   * @param attachment stream
   * @exception java.io.IOException
   */
  public void setData(InputStream attachmentStream) throws IOException {
    // The delegate's values are copied first, which ends delegation, so this setter's value is not
    // hidden by a getter that still reads the delegate.
    copyImplementation();
    this.attachmentStream = attachmentStream;
  }

  /**
   * Returns the content type for this attachment.
   * @return value of the Content-Type
   *
   * @exception java.io.IOException
   */
  public String getContentType() throws IOException {
    if (attachmentImplementation != null) {
      return attachmentImplementation.getContentType();
    }

    return contentType;
  }

  /**
   * Sets the content type for this attachment.
   * @param Content-Type
   * @exception java.io.IOException
   */
  public void setContentType(String contentType) throws IOException {
    copyImplementation();
    this.contentType = contentType;
  }

  /**
   * Returns the content id for this attachment.
   * If no Content-Id is defined internal implementation can generate it.
   *
   * @return value of the Content-Id
   * @exception java.io.IOException
   */
  public String getContentId() throws IOException {
    if (attachmentImplementation != null) {
      return attachmentImplementation.getContentId();
    }

    // An id is generated only when neither Content-Id nor Content-Location is set. Once stored, it
    // is returned unchanged on later calls.
    if ((contentId == null) && (contentLocation == null)) {
      //if both attributes are null then generate and set contentId
      generateContentId();
    }

    return contentId;
  }

  /**
   * Sets the content id for this attachment.
   *
   * @param Content-Id
   * @exception java.io.IOException
   */
  public void setContentId(String contentId) throws IOException {
    copyImplementation();
    this.contentId = contentId;
  }

  /**
   * Returns the content location for this attachment.
   * @return value of the Content-Location
   * @exception java.io.IOException
   */
  public String getContentLocation() throws IOException {
    if (attachmentImplementation != null) {
      return attachmentImplementation.getContentLocation();
    }

    return contentLocation;
  }

  /**
   * Sets the content location for this attachment.
   *
   * @param Content-Location
   * @exception java.io.IOException
   */
  public void setContentLocation(String contentLocation)
    throws IOException {
    copyImplementation();
    this.contentLocation = contentLocation;
  }

  //Generates Content-Id.
  private static String GUID_PREFIX = null;
  private static long GUID_COUNT = 0;

  private void generateContentId() {
    // The lock is the MessageAttachment Class object, so all instances share it when touching the
    // static prefix and counter.
    synchronized (messageAttachmentClass == null
        ? messageAttachmentClass = classForName(
          "org.garnetor.wasp.types.MessageAttachment")
        : messageAttachmentClass) {
      // The prefix is built once per loaded class: three random longs in hex, each followed by
      // '-'. Long.toHexString does not pad, so each part can be shorter than 16 digits. The
      // counter starts at a random long.
      if (GUID_PREFIX == null) {
        GUID_PREFIX = "";

        Random rnd = new Random();

        for (int i = 0; i < 3; i++) {
          GUID_PREFIX += Long.toHexString(rnd.nextLong());
          GUID_PREFIX += "-";
        }

        GUID_COUNT = rnd.nextLong();
      }

      // The post-increment gives each call a new suffix; the counter wraps after 2^64 calls.
      contentId = GUID_PREFIX + Long.toHexString(GUID_COUNT++);
    }
  }

  static Class messageAttachmentClass;

  public void setAttachment(MessageAttachment attachment) {
    // Replaces the delegate without clearing the local fields; they are only hidden while a
    // delegate is set.
    attachmentImplementation = attachment;
  }

  private void copyImplementation() throws IOException {
    if (attachmentImplementation != null) {
      attachmentStream = attachmentImplementation.getData();
      contentType = attachmentImplementation.getContentType();
      // Reading the id through the delegate's getter may generate one on the delegate.
      contentId = attachmentImplementation.getContentId();
      contentLocation = attachmentImplementation.getContentLocation();

      // Cleared last, after all values are copied, so that the getters switch to the local fields.
      attachmentImplementation = null;
    }
  }

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException cnfe) {
      // Turns the checked exception into an Error so that callers need no catch.
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
