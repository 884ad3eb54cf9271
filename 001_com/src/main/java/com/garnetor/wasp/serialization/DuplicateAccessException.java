package com.garnetor.wasp.serialization;

/**
 * An exception, that indicates a duplicate access to a member.
 */
public class DuplicateAccessException extends Exception {
	/**
	 * Constructs a new exception object.
	 */
	public DuplicateAccessException() {
		// Checked, so it must be declared, as EnumHelper.getEnumValue does.
		super();
	} 
    
	/**
	 * Constructs a new exception object with the specified message.
	 */
	public DuplicateAccessException(String reason) {
		super(reason);
	}
}
