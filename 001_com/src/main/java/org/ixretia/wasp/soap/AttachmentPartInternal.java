package org.ixretia.wasp.soap;

/**
 * Lets an attachment part be rebound through init to another MessagePart after it has been
 * created.
 */
public interface AttachmentPartInternal {

    /**
     * Returns underlying message part for this attachment.
     * @return the message part for this attachment.
     */
    public MessagePart getMessagePart();

    /**
     * Initializes this attachment part with a new message part.
     * @param part the message part to be associated with this attachment.
     */
    public void init(MessagePart part);

}
