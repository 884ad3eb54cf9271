/*
 * Holds an overview URL value and its optional use type, checks their lengths as they are set, and
 * turns the object to and from XML through the shared Helper. Both setters pass text through
 * StringHelper.whitespaceCollapse before the length limits, so the limits apply to the collapsed
 * text. The value may stay null until check() is called, which is where the required value is
 * enforced. Every toXML and fromXML overload hands the same namespace, the element name
 * overviewURL and a serializer or deserializer singleton to Helper, differing only in the source
 * or target.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;

/**	 
 * <tt>OverviewURL</tt>
 * 
 * 
 */
public class OverviewURL extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, Serializable {
	/**
	 * Null when unset; after setUseType it holds the collapsed text, at most 255 characters, and
	 * an empty result is accepted.
	 */
	private String useType; // optional, max 255
	/**
	 * Null until set; a non-null value is collapsed text of 1 to 4096 characters.
	 */
	private String value; // required, max 4096

	// Constructors
	public OverviewURL() {
	}

	public OverviewURL(String value) throws InvalidParameterException {
		setValue(value);
	}

	/**
	 * The value is set first, so an invalid value throws before the use type is looked at.
	 */
	public OverviewURL(String value, String useType) throws InvalidParameterException {
		setValue(value);
		setUseType(useType);
	}

	// Getter & setters
	public String getValue() {
		return value;
	}

	/**
	 * Null skips every check and clears the field, leaving check() to reject it later. For
	 * non-null input the collapsed text is measured: length 0 throws E_NAME_TOO_SHORT, 4097 throws
	 * E_NAME_TOO_LONG, and 4096 is stored.
	 */
	public void setValue(String value) throws InvalidParameterException {
		if (value != null) {
			value = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(value);
	
			if (value.length() < 1)
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {
					"1"
				}));
	
			if (value.length() > 4096)
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {
					"4096"
				}));
	
			// TODO check non-roman support
		}

		this.value = value;
	}
	
	
	public String getUseType() {
		return useType;
	}

	/**
	 * Unlike setValue there is no lower bound, so text whose collapsed form has length 0 is
	 * stored; only a collapsed length above 255 throws E_NAME_TOO_LONG.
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
		// Returns the XML as a string; the other overloads write the same output to the given
		// buffer, DOM document, writer or token writer instead.
		return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "overviewURL", org.ixretia.uddi.client.v3.serialization.OverviewURLSerializer.getInstance());
	}

	public void toXML(StringBuffer buffer) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "overviewURL", org.ixretia.uddi.client.v3.serialization.OverviewURLSerializer.getInstance(), buffer);
	}

	public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
		return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "overviewURL", org.ixretia.uddi.client.v3.serialization.OverviewURLSerializer.getInstance(), document);
	}

	public void toXML(java.io.Writer writer) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "overviewURL", org.ixretia.uddi.client.v3.serialization.OverviewURLSerializer.getInstance(), writer);
	}

	public void toXML(org.garnetor.xml.TokenWriter writer) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "overviewURL", org.ixretia.uddi.client.v3.serialization.OverviewURLSerializer.getInstance(), writer);
	}

	public void toXML(org.garnetor.xml.TokenWriter writer, java.util.Map namespaces) {
		// Passes the caller's namespaces map through to Helper along with the token writer.
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "overviewURL", org.ixretia.uddi.client.v3.serialization.OverviewURLSerializer.getInstance(), writer, namespaces);
	}

	public static OverviewURL fromXML(String xml) throws InvalidParameterException, WrappedException {
		// The cast throws ClassCastException if the deserializer returns anything other than an
		// OverviewURL.
		return (OverviewURL) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "overviewURL", org.ixretia.uddi.client.v3.serialization.OverviewURLDeserializer.getInstance(), xml);
	}

	public static OverviewURL fromXML(org.w3c.dom.Element node) throws InvalidParameterException, WrappedException {
		return (OverviewURL) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "overviewURL", org.ixretia.uddi.client.v3.serialization.OverviewURLDeserializer.getInstance(), node);
	}

	public static OverviewURL fromXML(java.io.Reader reader) throws InvalidParameterException, WrappedException {
		return (OverviewURL) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "overviewURL", org.ixretia.uddi.client.v3.serialization.OverviewURLDeserializer.getInstance(), reader);
	}

	public static OverviewURL fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (OverviewURL) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "overviewURL", org.ixretia.uddi.client.v3.serialization.OverviewURLDeserializer.getInstance(), tokenizer);
	}

	public static OverviewURL fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map namespaces) throws InvalidParameterException, WrappedException {
		return (OverviewURL) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "overviewURL", org.ixretia.uddi.client.v3.serialization.OverviewURLDeserializer.getInstance(), tokenizer, namespaces);
	}

	// Utility methods
	public void check() throws InvalidParameterException {
		// Superclass checks run first, then a null value is reported as
		// E_MISSING_REQUIRED_ELEMENT, since the no-argument constructor and setValue(null) both
		// leave it null.
		super.check();

		if (value == null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "OverviewURL.value"));
	}

	/* TODO??? interface Normalizalizable*/
	public boolean normalize() {
		// Changes nothing and returns true only when both fields are null; any non-null field
		// makes it false.
		boolean result = true;

		if (value != null)
			result = false;
		if (useType != null)
			result = false;

		return result;
	}

	public Object clone() throws java.lang.CloneNotSupportedException {
		// This class adds no copying of its own after the superclass clone.
		OverviewURL theClone = (OverviewURL) super.clone();
	
		return theClone;		
	}

	public boolean equals(Object object) {
		if (this == object)
			return true;

		// The instanceof test also accepts subclasses and rejects null.
		if (!(object instanceof OverviewURL))
			return false;

		final OverviewURL other = (OverviewURL) object;

		// Fields are compared null-safely: two null values count as equal, and both fields must
		// match.
		if (!(value != null ? value.equals(other.value) : other.value == null))
			return false;
		if (!(useType != null ? useType.equals(other.useType) : other.useType == null))
			return false;

		return true;
	}

	public int hashCode() {
		int result;
		// Mixes in the superclass hash, then folds each field with multiplier 29; with both fields
		// null the result is 29 * 29 * super.hashCode(), that is 841 times it.
		result = super.hashCode();
		result = 29 * result + (value != null ? value.hashCode() : 0);
		result = 29 * result + (useType != null ? useType.hashCode() : 0);

		return result;			
	}
}
