/*
 * Hands out consecutive integers starting at 0, one per call.
 */
package com.ixretia.wasp.dd.xml;

class Counter {
    // ------------------------------------------------------------ MEMBER VARS

    private int _state = 0;

    public int advance() {
        return _state++;
    }

}
