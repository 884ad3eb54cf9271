/*
 * Holds a discovery URL value with an optional useType and converts it to and from XML as the
 * discoveryURL element in the urn:uddi-org:api_v3 namespace. Both setters accept null. Otherwise
 * they run the string through StringHelper.whitespaceCollapse before checking its length, so the
 * limits apply to the collapsed text and the collapsed form is what gets stored. check() then
 * requires value to be present, while useType may stay null. All toXML and fromXML overloads pass
 * the same namespace, element name, and DiscoveryURLSerializer or DiscoveryURLDeserializer
 * singleton to Helper, and differ only in the input or output form.
 */
package org.ixretia.uddi.client.v3.struct;

import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.util.StringHelper;

public class DiscoveryURL extends org.ixretia.uddi.client.base.UDDIObject implements java.lang.Cloneable, java.io.Serializable {
	private String useType;
	private String value;

	public DiscoveryURL() {
	}

	public DiscoveryURL(String value) throws org.ixretia.uddi.InvalidParameterException {
		setValue(value);
	}

	/**
	 * value is set first, so an invalid value throws before useType is looked at and no object is
	 * returned.
	 */
	public DiscoveryURL(String value, String usetype)
			throws org.ixretia.uddi.InvalidParameterException {
		setValue(value);
		setUseType(usetype);
	}

	public String getValue() {
		return value;
	}

	/**
	 * Null is stored as null without checks; check() rejects it later.
	 */
	public void setValue(String value) throws org.ixretia.uddi.InvalidParameterException {
		if (value != null) {
			value = StringHelper.whitespaceCollapse(value);
			// After collapsing, the length must be 1 to 4096. A collapsed result of length 0
			// throws E_NAME_TOO_SHORT, and one of 4097 characters throws E_NAME_TOO_LONG.
			if (value.length() < 1)
				throw new org.ixretia.uddi.InvalidParameterException(
						org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
						ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
			if (value.length() > 4096)
				throw new org.ixretia.uddi.InvalidParameterException(
						org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG,
						ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "4096" }));
		}
		this.value = value;
	}

	public String getUseType() {
		return useType;
	}

	public void setUseType(String useType)
			throws org.ixretia.uddi.InvalidParameterException {
		// Unlike value, useType has no minimum length, so an empty string is stored. Only a
		// collapsed length above 255 is rejected, with E_NAME_TOO_LONG.
		if (useType != null) {
			useType = StringHelper.whitespaceCollapse(useType);
			if (useType.length() > 255)
				throw new org.ixretia.uddi.InvalidParameterException(
						org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG,
						ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
		}
		this.useType = useType;
	}

	public String toXML() {
		return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3",
				"discoveryURL",
				org.ixretia.uddi.client.v3.serialization.DiscoveryURLSerializer.getInstance());
	}

	public void toXML(StringBuffer stringBuffer) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3",
				"discoveryURL",
				org.ixretia.uddi.client.v3.serialization.DiscoveryURLSerializer
						.getInstance(), stringBuffer);
	}

	public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
		return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3",
				"discoveryURL",
				org.ixretia.uddi.client.v3.serialization.DiscoveryURLSerializer
						.getInstance(), document);
	}

	public void toXML(java.io.Writer writer) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3",
				"discoveryURL",
				org.ixretia.uddi.client.v3.serialization.DiscoveryURLSerializer.getInstance(),
				writer);
	}

	public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3",
				"discoveryURL",
				org.ixretia.uddi.client.v3.serialization.DiscoveryURLSerializer.getInstance(),
				tokenWriter);
	}

	public void toXML(org.garnetor.xml.TokenWriter tokenWriter,
			java.util.Map schemaLocations) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3",
				"discoveryURL",
				org.ixretia.uddi.client.v3.serialization.DiscoveryURLSerializer.getInstance(),
				tokenWriter, schemaLocations);
	}

	/**
	 * Each fromXML variant returns the deserialized object cast to DiscoveryURL and declares
	 * InvalidParameterException and WrappedException.
	 */
	public static DiscoveryURL fromXML(String in)
			throws org.ixretia.uddi.InvalidParameterException,
			org.garnetor.util.WrappedException {
		return (DiscoveryURL) org.ixretia.uddi.client.v3.util.Helper.deserialize(
				"urn:uddi-org:api_v3", "discoveryURL",
				org.ixretia.uddi.client.v3.serialization.DiscoveryURLDeserializer.getInstance(), in);
	}

	public static DiscoveryURL fromXML(org.w3c.dom.Element in)
			throws org.ixretia.uddi.InvalidParameterException,
			org.garnetor.util.WrappedException {
		return (DiscoveryURL) org.ixretia.uddi.client.v3.util.Helper.deserialize(
				"urn:uddi-org:api_v3", "discoveryURL",
				org.ixretia.uddi.client.v3.serialization.DiscoveryURLDeserializer.getInstance(), in);
	}

	public static DiscoveryURL fromXML(java.io.Reader in)
			throws org.ixretia.uddi.InvalidParameterException,
			org.garnetor.util.WrappedException {
		return (DiscoveryURL) org.ixretia.uddi.client.v3.util.Helper.deserialize(
				"urn:uddi-org:api_v3", "discoveryURL",
				org.ixretia.uddi.client.v3.serialization.DiscoveryURLDeserializer.getInstance(), in);
	}

	public static DiscoveryURL fromXML(org.garnetor.xml.Tokenizer in)
			throws org.ixretia.uddi.InvalidParameterException,
			org.garnetor.util.WrappedException {
		return (DiscoveryURL) org.ixretia.uddi.client.v3.util.Helper.deserialize(
				"urn:uddi-org:api_v3", "discoveryURL",
				org.ixretia.uddi.client.v3.serialization.DiscoveryURLDeserializer.getInstance(), in);
	}

	public static DiscoveryURL fromXML(org.garnetor.xml.Tokenizer in,
			java.util.Map schemaLocations)
			throws org.ixretia.uddi.InvalidParameterException,
			org.garnetor.util.WrappedException {
		return (DiscoveryURL) org.ixretia.uddi.client.v3.util.Helper.deserialize(
				"urn:uddi-org:api_v3", "discoveryURL",
				org.ixretia.uddi.client.v3.serialization.DiscoveryURLDeserializer.getInstance(), in, schemaLocations);
	}

	/**
	 * Only value is required here; a null useType passes.
	 */
	public void check() throws org.ixretia.uddi.InvalidParameterException {
		super.check();

		if (value == null)
			throw new org.ixretia.uddi.InvalidParameterException(
					org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
					ResourceBundle.getString("EXC_IsNull_P1", "DiscoveryURL.value"));
	}

	/**
	 * Returns true only when both value and useType are null; if either field is set the result is
	 * false.
	 */
	public boolean normalize() {
		boolean result = true;
		if (value != null) result = false;
		if (useType != null) result = false;

		return result;
	}

	/**
	 * Both fields are immutable Strings, so the clone and the original can share them.
	 */
	public Object clone() throws CloneNotSupportedException {
		DiscoveryURL theClone = (DiscoveryURL)super.clone();

		return theClone;
	}

	/**
	 * Compares value and then useType, each in a null-safe way, so two objects with both fields
	 * null are equal.
	 */
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof DiscoveryURL))
			return false;

		final DiscoveryURL other = (DiscoveryURL) o;

		if (value != null ? !value.equals(other.value) : other.value != null)
			return false;
		if (useType != null ? !useType.equals(other.useType) : other.useType != null)
			return false;

		return true;
	}

	/**
	 * Folds in value and then useType with multiplier 29, counting null as 0. With both fields
	 * null the result is 29 * 29 * super.hashCode(), that is 841 times the base hash.
	 */
	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + (value != null ? value.hashCode() : 0);
		result = 29 * result + (useType != null ? useType.hashCode() : 0);

		return result;
	}
}
