/*
 * Holds a person's name text with an optional language, validating the name's length as it is set
 * and converting the object to and from XML through Helper with the element name personName.
 * setValue collapses whitespace through StringHelper before checking a range of 1 to 255
 * characters, while the language is stored exactly as given with no check. A null name is allowed
 * until check() runs, which rejects it as a missing required element. equals and hashCode both use
 * the name and the language.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;

/**	 
 * <tt>PersonName</tt>
 * 
 *	
 */
public class PersonName extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, Serializable {
	/**
	 * Stored as passed to setLang, with no trimming, length limit or format check.
	 */
	private String lang; // optional
	/**
	 * Null until set; otherwise collapsed text of 1 to 255 characters.
	 */
	private String value; // required, max 255

	// Constructors
	public PersonName() {
	}

	public PersonName(String value) throws InvalidParameterException {
		setValue(value);
	}

	/**
	 * setValue runs first and may throw; setLang itself never throws.
	 */
	public PersonName(String value, String lang) throws InvalidParameterException {
		setValue(value);
		setLang(lang);
	}

	// Getter & setters
	public String getValue() {
		return value;
	}

	/**
	 * Null clears the field without checks. Otherwise the collapsed text must have length 1 to
	 * 255: for example 256 characters throw E_NAME_TOO_LONG, and input whose collapsed form has
	 * length 0 throws E_NAME_TOO_SHORT.
	 */
	public void setValue(String value) throws InvalidParameterException {
		if (value != null) {
			value = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(value);
	
			if (value.length() < 1)
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {
					"1"
				}));
	
			if (value.length() > 255)
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {
					"255"
				}));
	
			// TODO check non-roman support
		}

		this.value = value;
	}	
	
	public String getLang() {
		return lang;
	}

	/**
	 * Accepts any string or null without validation, unlike setValue.
	 */
	public void setLang(String lang) {
		this.lang = lang;
	}

	// XML
	public String toXML() {
		// Same Helper call as the other overloads, returning the result as a string rather than
		// writing to a target.
		return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "personName", org.ixretia.uddi.client.v3.serialization.PersonNameSerializer.getInstance());
	}

	public void toXML(StringBuffer buffer) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "personName", org.ixretia.uddi.client.v3.serialization.PersonNameSerializer.getInstance(), buffer);
	}

	public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
		return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "personName", org.ixretia.uddi.client.v3.serialization.PersonNameSerializer.getInstance(), document);
	}

	public void toXML(java.io.Writer writer) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "personName", org.ixretia.uddi.client.v3.serialization.PersonNameSerializer.getInstance(), writer);
	}

	public void toXML(org.garnetor.xml.TokenWriter writer) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "personName", org.ixretia.uddi.client.v3.serialization.PersonNameSerializer.getInstance(), writer);
	}

	public void toXML(org.garnetor.xml.TokenWriter writer, java.util.Map namespaces) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "personName", org.ixretia.uddi.client.v3.serialization.PersonNameSerializer.getInstance(), writer, namespaces);
	}

	public static PersonName fromXML(String xml) throws InvalidParameterException, WrappedException {
		// Casting the deserialized result throws ClassCastException if it is not a PersonName.
		return (PersonName) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "personName", org.ixretia.uddi.client.v3.serialization.PersonNameDeserializer.getInstance(), xml);
	}

	public static PersonName fromXML(org.w3c.dom.Element node) throws InvalidParameterException, WrappedException {
		return (PersonName) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "personName", org.ixretia.uddi.client.v3.serialization.PersonNameDeserializer.getInstance(), node);
	}

	public static PersonName fromXML(java.io.Reader reader) throws InvalidParameterException, WrappedException {
		return (PersonName) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "personName", org.ixretia.uddi.client.v3.serialization.PersonNameDeserializer.getInstance(), reader);
	}

	public static PersonName fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (PersonName) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "personName", org.ixretia.uddi.client.v3.serialization.PersonNameDeserializer.getInstance(), tokenizer);
	}

	public static PersonName fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map namespaces) throws InvalidParameterException, WrappedException {
		return (PersonName) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "personName", org.ixretia.uddi.client.v3.serialization.PersonNameDeserializer.getInstance(), tokenizer, namespaces);
	}

	// Utility methods
	public void check() throws InvalidParameterException {
		// Superclass rules run first; a null name fails here as E_MISSING_REQUIRED_ELEMENT.
		super.check();

		if (value == null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "PersonName.value"));
	}

	/* TODO??? interface Normalizalizable*/
	public boolean normalize() {
		// Only reports state: true when both name and language are null, false otherwise; nothing
		// is altered.
		boolean result = true;

		if (value != null)
			result = false;
		if (lang != null)
			result = false;
	
		return result;
	}

	public Object clone() throws java.lang.CloneNotSupportedException {
		// No fields are adjusted after the superclass clone.
		PersonName theClone = (PersonName) super.clone();
	
		return theClone;		
	}	

	public boolean equals(Object object) {
		if (this == object)
			return true;

		if (!(object instanceof PersonName))
			return false;

		final PersonName other = (PersonName) object;

		// Null-safe comparison of the name, then of the language; both must match.
		if (!(value != null ? value.equals(other.value) : other.value == null))
			return false;
		if (!(lang != null ? lang.equals(other.lang) : other.lang == null))
			return false;

		return true;
	}

	public int hashCode() {
		int result;
		// The superclass hash is folded with the name hash and then the language hash, each step
		// multiplying by 29.
		result = super.hashCode();
		result = 29 * result + (value != null ? value.hashCode() : 0);
		result = 29 * result + (lang != null ? lang.hashCode() : 0);

		return result;			
	}
}
