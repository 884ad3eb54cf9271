package com.garnetor.soap;

/**
 * Serialised envelope kept for sending again. The SAAJ part only holds a reference to it; an
 * envelope is always written from its tree.
 */
public class EnvelopeOutCache {

    /**
     * Has no fields, so creating one keeps no envelope bytes.
     */
    public EnvelopeOutCache() {
    }
}
