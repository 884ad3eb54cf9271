/*
 * Holds a phone number with an optional use type, validates lengths when either is set, and maps
 * the object to and from XML through Helper with the element name phone. Both setters first
 * collapse whitespace through StringHelper, then the number must have 1 to 50 characters and the
 * use type at most 255. A null number is accepted by the setter and constructors and is only
 * rejected when check() runs. equals and hashCode combine the number and use type.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;

/**	 
 * <tt>Phone</tt>
 * 
 */
public class Phone extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, Serializable {
	/**
	 * Null when unset; setUseType limits it to 255 collapsed characters and allows an empty
	 * result.
	 */
	private String useType; // optional
	/**
	 * Null until set; otherwise collapsed text of 1 to 50 characters.
	 */
	private String value; // required, max 50

	// Constructors
	public Phone() {
	}

	public Phone(String value) throws InvalidParameterException {
		setValue(value);
	}

	/**
	 * setValue runs first, so a bad number throws before the use type is validated.
	 */
	public Phone(String value, String useType) throws InvalidParameterException {
		setValue(value);
		setUseType(useType);
	}

	// Getter & setters
	public String getValue() {
		return value;
	}

	/**
	 * Null skips validation and clears the number. Otherwise the collapsed length decides: 0
	 * throws E_NAME_TOO_SHORT, 51 throws E_NAME_TOO_LONG, and 50 is accepted.
	 */
	public void setValue(String value) throws InvalidParameterException {
		if (value != null) {
			value = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(value);
	
			if (value.length() < 1)
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {
					"1"
				}));
	
			if (value.length() > 50)
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {
					"50"
				}));
	
			// TODO check non-roman support
		}

		this.value = value;
	}
	
	
	public String getUseType() {
		return useType;
	}

	/**
	 * There is no minimum, so only a collapsed length over 255 is rejected, with E_NAME_TOO_LONG.
	 */
	public void setUseType(String useType) throws InvalidParameterException {
		if (useType != null) {
			useType = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(useType);
	
			if (useType.length() > 255)
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {
					"255"
				}));
		}

		this.useType = useType;
	}

	// XML
	public String toXML() {
		// Returns the serialized phone element as a string; the other overloads send the same
		// output to a buffer, DOM document, writer or token writer.
		return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "phone", org.ixretia.uddi.client.v3.serialization.PhoneSerializer.getInstance());
	}

	public void toXML(StringBuffer buffer) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "phone", org.ixretia.uddi.client.v3.serialization.PhoneSerializer.getInstance(), buffer);
	}

	public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
		return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "phone", org.ixretia.uddi.client.v3.serialization.PhoneSerializer.getInstance(), document);
	}

	public void toXML(java.io.Writer writer) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "phone", org.ixretia.uddi.client.v3.serialization.PhoneSerializer.getInstance(), writer);
	}

	public void toXML(org.garnetor.xml.TokenWriter writer) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "phone", org.ixretia.uddi.client.v3.serialization.PhoneSerializer.getInstance(), writer);
	}

	public void toXML(org.garnetor.xml.TokenWriter writer, java.util.Map namespaces) {
		// Passes the caller's namespaces map through to Helper with the token writer.
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "phone", org.ixretia.uddi.client.v3.serialization.PhoneSerializer.getInstance(), writer, namespaces);
	}

	public static Phone fromXML(String xml) throws InvalidParameterException, WrappedException {
		// The cast throws ClassCastException if the deserializer yields another type.
		return (Phone) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "phone", org.ixretia.uddi.client.v3.serialization.PhoneDeserializer.getInstance(), xml);
	}

	public static Phone fromXML(org.w3c.dom.Element node) throws InvalidParameterException, WrappedException {
		return (Phone) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "phone", org.ixretia.uddi.client.v3.serialization.PhoneDeserializer.getInstance(), node);
	}

	public static Phone fromXML(java.io.Reader reader) throws InvalidParameterException, WrappedException {
		return (Phone) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "phone", org.ixretia.uddi.client.v3.serialization.PhoneDeserializer.getInstance(), reader);
	}

	public static Phone fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (Phone) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "phone", org.ixretia.uddi.client.v3.serialization.PhoneDeserializer.getInstance(), tokenizer);
	}

	public static Phone fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map namespaces) throws InvalidParameterException, WrappedException {
		return (Phone) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "phone", org.ixretia.uddi.client.v3.serialization.PhoneDeserializer.getInstance(), tokenizer, namespaces);
	}

	// Utility methods
	public void check() throws InvalidParameterException {
		// After the superclass checks, a missing number is reported as E_MISSING_REQUIRED_ELEMENT.
		super.check();

		if (value == null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Phone.value"));
	}

	/* TODO??? interface Normalizalizable*/
	public boolean normalize() {
		// Read-only test: true only if both number and use type are null.
		boolean result = true;

		if (value != null)
			result = false;
		if (useType != null)
			result = false;

		return result;
	}

	public Object clone() throws java.lang.CloneNotSupportedException {
		// No per-field copying follows the superclass clone.
		Phone theClone = (Phone) super.clone();
	
		return theClone;		
	}

	public boolean equals(Object object) {
		if (this == object)
			return true;

		if (!(object instanceof Phone))
			return false;

		final Phone other = (Phone) object;

		// Both fields must match, with null equal only to null.
		if (!(value != null ? value.equals(other.value) : other.value == null))
			return false;
		if (!(useType != null ? useType.equals(other.useType) : other.useType == null))
			return false;

		return true;
	}

	public int hashCode() {
		int result;
		result = super.hashCode();
		// Each field folds in after multiplying by 29; for a Phone with only a number set, the
		// result is 29 * (29 * super.hashCode() + value.hashCode()).
		result = 29 * result + (value != null ? value.hashCode() : 0);
		result = 29 * result + (useType != null ? useType.hashCode() : 0);

		return result;			
	}
}
