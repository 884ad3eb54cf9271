package com.ixretia.saaj.soap.pools;

import com.ixretia.saaj.soap.AttachmentPartImpl;

import javax.xml.soap.AttachmentPart;

/**
 * Source of attachment parts. Every call gives a new, empty part.
 */
public class AttachmentPartPool {

    /**
     * Returns an empty attachment part.
     */
    public static AttachmentPart getAttachmentPart() {
        // A new part is made per call, so no two callers ever share one.
        return new AttachmentPartImpl();
    }
}
