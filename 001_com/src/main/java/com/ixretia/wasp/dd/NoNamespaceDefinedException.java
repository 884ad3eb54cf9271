/*
 * Checked exception with an optional message that adds nothing beyond Exception.
 */
package com.ixretia.wasp.dd;

public class NoNamespaceDefinedException extends Exception {
    public NoNamespaceDefinedException() {
        super();
    }
    
    public NoNamespaceDefinedException(String message) {
        super(message);
    }
}
