package com.garnetor.soap;

/**
 * Cache of received envelopes, keyed by the envelope id a transport header carries.
 */
public class EnvelopeCaching {
    /**
     * Lower-case name of the transport header carrying the envelope id.
     */
    public static final String HTTP_HEADER_NAME_LC = "x-envelope-id";

    /**
     * Has no fields, so an instance holds no envelopes and only identifies the cache of an
     * endpoint.
     */
    public EnvelopeCaching() {
    }
}
