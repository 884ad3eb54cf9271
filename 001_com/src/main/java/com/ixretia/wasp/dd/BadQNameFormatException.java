/*
 * Checked exception that carries only a caller-supplied message and no cause.
 */
package com.ixretia.wasp.dd;

public class BadQNameFormatException extends Exception {

    public BadQNameFormatException(String msg) {
        super(msg);
    }

}
