/*
 * Holds the single authInfo string of a discard_authToken request and converts it to and from XML
 * in the urn:uddi-org:api_v3 namespace. The setter and check() both reject a null authInfo,
 * because the no-argument constructor leaves it null until setAuthInfo is called. Every toXML
 * overload passes this object, the namespace, the element name and the Discard_authTokenSerializer
 * singleton to Helper.serialize, and the overloads differ only in the output target. Every fromXML
 * overload does the same with Discard_authTokenDeserializer and Helper.deserialize, then casts the
 * result.
 */
package org.ixretia.uddi.client.v3.struct;

import org.ixretia.uddi.ResourceBundle;

public class Discard_authToken extends org.ixretia.uddi.client.base.UDDIObject implements java.lang.Cloneable, java.io.Serializable {
	/**
	 * This field is required. It is protected rather than private, so subclasses and package code
	 * can assign it without the null check in setAuthInfo.
	 */
	protected String authInfo;

	public Discard_authToken() {
	}

	public Discard_authToken(String authInfo)
			throws org.ixretia.uddi.InvalidParameterException {
		setAuthInfo(authInfo);
	}

	public String getAuthInfo() {
		return authInfo;
	}

	/**
	 * A null argument throws E_MISSING_REQUIRED_ELEMENT and keeps the old value. Any other string,
	 * including an empty one, is stored unchanged.
	 */
	public void setAuthInfo(String authInfo)
			throws org.ixretia.uddi.InvalidParameterException {
		if (authInfo == null)
			throw new org.ixretia.uddi.InvalidParameterException(
					org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
					ResourceBundle.getString("EXC_IsNull_P1", "Discard_authToken.authInfo"));
		this.authInfo = authInfo;
	}

	/**
	 * Returns the XML as a String. The overloads below instead append to a StringBuffer, build a
	 * DOM Element in the given Document, write to a Writer, or emit through a TokenWriter,
	 * optionally with schema locations.
	 */
	public String toXML() {
		return org.ixretia.uddi.client.v3.util.Helper.serialize(this,
				"urn:uddi-org:api_v3", "discard_authToken",
				org.ixretia.uddi.client.v3.serialization.Discard_authTokenSerializer.getInstance());
	}

	public void toXML(StringBuffer stringBuffer) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this,
				"urn:uddi-org:api_v3", "discard_authToken",
				org.ixretia.uddi.client.v3.serialization.Discard_authTokenSerializer.getInstance(), stringBuffer);
	}

	public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
		return org.ixretia.uddi.client.v3.util.Helper.serialize(this,
				"urn:uddi-org:api_v3", "discard_authToken",
				org.ixretia.uddi.client.v3.serialization.Discard_authTokenSerializer.getInstance(), document);
	}

	public void toXML(java.io.Writer writer) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this,
				"urn:uddi-org:api_v3", "discard_authToken",
				org.ixretia.uddi.client.v3.serialization.Discard_authTokenSerializer.getInstance(), writer);
	}

	public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this,
				"urn:uddi-org:api_v3", "discard_authToken",
				org.ixretia.uddi.client.v3.serialization.Discard_authTokenSerializer.getInstance(), tokenWriter);
	}

	public void toXML(org.garnetor.xml.TokenWriter tokenWriter, java.util.Map schemaLocations) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this,
				"urn:uddi-org:api_v3", "discard_authToken",
				org.ixretia.uddi.client.v3.serialization.Discard_authTokenSerializer.getInstance(), tokenWriter, schemaLocations);
	}

	/**
	 * Parses a String. The overloads below read from a DOM Element, a Reader, or a Tokenizer with
	 * or without schema locations, and all declare InvalidParameterException and WrappedException.
	 */
	public static Discard_authToken fromXML(String in)
			throws org.ixretia.uddi.InvalidParameterException,
			org.garnetor.util.WrappedException {
		return (Discard_authToken) org.ixretia.uddi.client.v3.util.Helper.deserialize(
				"urn:uddi-org:api_v3", "discard_authToken",
				org.ixretia.uddi.client.v3.serialization.Discard_authTokenDeserializer.getInstance(), in);
	}

	public static Discard_authToken fromXML(org.w3c.dom.Element in)
			throws org.ixretia.uddi.InvalidParameterException,
			org.garnetor.util.WrappedException {
		return (Discard_authToken) org.ixretia.uddi.client.v3.util.Helper.deserialize(
				"urn:uddi-org:api_v3", "discard_authToken",
				org.ixretia.uddi.client.v3.serialization.Discard_authTokenDeserializer.getInstance(), in);
	}

	public static Discard_authToken fromXML(java.io.Reader in)
			throws org.ixretia.uddi.InvalidParameterException,
			org.garnetor.util.WrappedException {
		return (Discard_authToken) org.ixretia.uddi.client.v3.util.Helper.deserialize(
				"urn:uddi-org:api_v3", "discard_authToken",
				org.ixretia.uddi.client.v3.serialization.Discard_authTokenDeserializer.getInstance(), in);
	}

	public static Discard_authToken fromXML(org.garnetor.xml.Tokenizer in)
			throws org.ixretia.uddi.InvalidParameterException,
			org.garnetor.util.WrappedException {
		return (Discard_authToken) org.ixretia.uddi.client.v3.util.Helper.deserialize(
				"urn:uddi-org:api_v3", "discard_authToken",
				org.ixretia.uddi.client.v3.serialization.Discard_authTokenDeserializer.getInstance(), in);
	}

	public static Discard_authToken fromXML(org.garnetor.xml.Tokenizer in, java.util.Map schemaLocations)
			throws org.ixretia.uddi.InvalidParameterException,
			org.garnetor.util.WrappedException {
		return (Discard_authToken) org.ixretia.uddi.client.v3.util.Helper.deserialize(
				"urn:uddi-org:api_v3", "discard_authToken",
				org.ixretia.uddi.client.v3.serialization.Discard_authTokenDeserializer.getInstance(), in, schemaLocations);
	}

	/**
	 * Runs the base checks first and then requires authInfo, which matters for objects built with
	 * the no-argument constructor.
	 */
	public void check() throws org.ixretia.uddi.InvalidParameterException {
		super.check();
		if (authInfo == null)
			throw new org.ixretia.uddi.InvalidParameterException(
					org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
					ResourceBundle.getString("EXC_IsNull_P1", "Discard_authToken.authInfo"));
	}

	/**
	 * Returns true only when authInfo is null; a non-null value makes it return false.
	 */
	public boolean normalize() {
		boolean result = true;
		if (authInfo != null) result = false;

		return result;
	}

	/**
	 * authInfo is a String, which is immutable, so the clone can share it with the original.
	 */
	public Object clone() throws CloneNotSupportedException {
		Discard_authToken theClone = (Discard_authToken)super.clone();

		return theClone;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Discard_authToken))
			return false;

		final Discard_authToken other = (Discard_authToken) o;

		if (authInfo != null ? !authInfo.equals(other.authInfo)
				: other.authInfo != null)
			return false;

		return true;
	}

	/**
	 * Combines the base hash with authInfo, counting null as 0: result = 29 * super.hashCode() +
	 * authInfo.hashCode().
	 */
	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);

		return result;
	}
}
