package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

/**
 * Request body for the UDDI v2 get_authToken call. All three fields are required and must be
 * non-null. The generic field starts as "2.0".
 */
public class Get_authToken extends UDDIObject implements Cloneable, Serializable {

	/**
	 * Leaves userID and cred null, so check() fails until both are set.
	 */
	public Get_authToken() {
	}

	/**
	 * Each argument goes through its setter, so a null argument throws InvalidParameterException.
	 */
	public Get_authToken(
			String generic,
			String userID,
			String cred)
	throws InvalidParameterException {
		setGeneric(generic);
		setUserID(userID);
		setCred(cred);
	}

	/**
	 * Defaults to "2.0", so the no-argument constructor yields a usable generic. setGeneric still
	 * refuses null.
	 */
	protected String generic = "2.0";

	public String getGeneric() {
		return generic;
	}

	/**
	 * Only null is refused. The value is stored untrimmed with no length limit, so an empty string
	 * passes here and in check(). setUserID and setCred follow the same rule.
	 */
	public void setGeneric(String generic)
	throws InvalidParameterException {
		if (generic == null) {
			throw new InvalidParameterException(
				org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Get_authToken.generic"));
		}

		this.generic = generic;
	}

	protected String userID;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID)
	throws InvalidParameterException {
		if (userID == null) {
			throw new InvalidParameterException(
				org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Get_authToken.userID"));
		}

		this.userID = userID;
	}

	protected String cred;

	public String getCred() {
		return cred;
	}

	public void setCred(String cred)
	throws InvalidParameterException {
		if (cred == null) {
			throw new InvalidParameterException(
				org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Get_authToken.cred"));
		}

		this.cred = cred;
	}

	/**
	 * Transform this Java object into XML representation as an element with qualified
	 * name <code>get_authToken</code> in the UDDI Version 2.0 namespace.
	 *
	 * @return  String   XML representation
	 */
	public String toXML() {
		// Every toXML and fromXML overload uses the same namespace and element name. They must
		// stay in step, or XML written here cannot be read back by fromXML.
		return org.ixretia.uddi.client.v2.util.Helper.serialize(
			this, 
			"urn:uddi-org:api_v2", 
			"get_authToken", 
			org.ixretia.uddi.client.v2.serialization.Get_authTokenSerializer.getInstance());
	}

	/**
	 * Transform this Java object into XML representation as an element with qualified
	 * name <code>get_authToken</code> in the UDDI Version 2.0 namespace.
	 *
	 * @param   XMLBuffer
	 */
	public void toXML(
			StringBuffer XMLBuffer) {
		org.ixretia.uddi.client.v2.util.Helper.serialize(
			this, 
			"urn:uddi-org:api_v2", 
			"get_authToken", 
			org.ixretia.uddi.client.v2.serialization.Get_authTokenSerializer.getInstance(),
			XMLBuffer);
	}

	/**
	 * Transform this Java object into XML representation as an element with qualified
	 * name <code>get_authToken</code> in the UDDI Version 2.0 namespace.
	 *
	 * @param   XMLDoc
	 * @return  Element   XML representation
	 */
	public org.w3c.dom.Element toXML(
			org.w3c.dom.Document XMLDoc) {
		return org.ixretia.uddi.client.v2.util.Helper.serialize(
			this, 
			"urn:uddi-org:api_v2", 
			"get_authToken", 
			org.ixretia.uddi.client.v2.serialization.Get_authTokenSerializer.getInstance(),
			XMLDoc);
	}

	/**
	 * Transform this Java object into XML representation as an element with qualified
	 * name <code>get_authToken</code> in the UDDI Version 2.0 namespace.
	 *
	 * @param   writer
	 */
	public void toXML(
			java.io.Writer writer) {
		org.ixretia.uddi.client.v2.util.Helper.serialize(
			this, 
			"urn:uddi-org:api_v2", 
			"get_authToken", 
			org.ixretia.uddi.client.v2.serialization.Get_authTokenSerializer.getInstance(),
			writer);
	}

	/**
	 * Transform this Java object into XML representation as an element with qualified
	 * name <code>get_authToken</code> in the UDDI Version 2.0 namespace.
	 *
	 * @param   XMLWriter
	 */
	public void toXML(
			org.garnetor.xml.TokenWriter XMLWriter) {
		org.ixretia.uddi.client.v2.util.Helper.serialize(
			this, 
			"urn:uddi-org:api_v2", 
			"get_authToken", 
			org.ixretia.uddi.client.v2.serialization.Get_authTokenSerializer.getInstance(),
			XMLWriter);
	}

	/**
	 * Transform this Java object into XML representation as an element with qualified
	 * name <code>get_authToken</code> in the UDDI Version 2.0 namespace.
	 *
	 * @param   XMLWriter
	 * @param   nsMap
	 */
	public void toXML(
			org.garnetor.xml.TokenWriter XMLWriter,
			java.util.Map nsMap) {
		org.ixretia.uddi.client.v2.util.Helper.serialize(
			this, 
			"urn:uddi-org:api_v2", 
			"get_authToken", 
			org.ixretia.uddi.client.v2.serialization.Get_authTokenSerializer.getInstance(),
			XMLWriter,
			nsMap);
	}

	/**
	 * Transform XML representation into Java object.
	 *
	 * @param XMLText String with XML representation.
	 * @return Java object.
	 * @throws InvalidParameterException
	 * @throws WrappedException
	 */
	public static Get_authToken fromXML(
			String XMLText)
	throws org.ixretia.uddi.InvalidParameterException, WrappedException {
		return (Get_authToken) org.ixretia.uddi.client.v2.util.Helper.deserialize(
			"urn:uddi-org:api_v2", 
			"get_authToken", 
			org.ixretia.uddi.client.v2.serialization.Get_authTokenDeserializer.getInstance(),
			XMLText);
	}

	/**
	 * Transform XML representation into Java object.
	 *
	 * @param XMLelem XML Element with XML representation.
	 * @return Java object.
	 * @throws InvalidParameterException
	 * @throws WrappedException
	 */
	public static Get_authToken fromXML(
			org.w3c.dom.Element XMLelem)
	throws org.ixretia.uddi.InvalidParameterException, WrappedException {
		return (Get_authToken) org.ixretia.uddi.client.v2.util.Helper.deserialize(
			"urn:uddi-org:api_v2", 
			"get_authToken", 
			org.ixretia.uddi.client.v2.serialization.Get_authTokenDeserializer.getInstance(),
			XMLelem);
	}

	/**
	 * Transform XML representation into Java object.
	 *
	 * @param reader Reader whose stream of characters represents the XML representation.
	 * @return Java object.
	 * @throws InvalidParameterException
	 * @throws WrappedException
	 */
	public static Get_authToken fromXML(
			java.io.Reader reader)
	throws org.ixretia.uddi.InvalidParameterException, WrappedException {
		return (Get_authToken) org.ixretia.uddi.client.v2.util.Helper.deserialize(
			"urn:uddi-org:api_v2", 
			"get_authToken", 
			org.ixretia.uddi.client.v2.serialization.Get_authTokenDeserializer.getInstance(),
			reader);
	}

	/**
	 * Transform XML representation into Java object.
	 *
	 * @param tok Tokenizer which encapsulates a stream of XML content
	 * @return Java object.
	 * @throws InvalidParameterException
	 * @throws WrappedException
	 */
	public static Get_authToken fromXML(
			org.garnetor.xml.Tokenizer tok)
	throws org.ixretia.uddi.InvalidParameterException, WrappedException {
		return (Get_authToken) org.ixretia.uddi.client.v2.util.Helper.deserialize(
			"urn:uddi-org:api_v2", 
			"get_authToken", 
			org.ixretia.uddi.client.v2.serialization.Get_authTokenDeserializer.getInstance(),
			tok);
	}

	/**
	 * Transform XML representation into Java object.
	 *
	 * @param tok Tokenizer which encapsulates a stream of XML content
	 * @param nsToUri Map for namespace lookup.
	 * @return Java object.
	 * @throws InvalidParameterException
	 * @throws WrappedException
	 */
	public static Get_authToken fromXML(
			org.garnetor.xml.Tokenizer tok,
			java.util.Map nsToUri)
	throws org.ixretia.uddi.InvalidParameterException, WrappedException {
		return (Get_authToken) org.ixretia.uddi.client.v2.util.Helper.deserialize(
			"urn:uddi-org:api_v2", 
			"get_authToken", 
			org.ixretia.uddi.client.v2.serialization.Get_authTokenDeserializer.getInstance(),
			tok,
			nsToUri);
	}

	/**
	 * Checks that the required properties of this object are set.
	 * Will throw an InvalidParameterException when detecting violations.
	 *
	 * @throws InvalidParameterException
	 */
	public void check()
	throws InvalidParameterException {
		super.check();

		// The setters already refuse null. But the no-argument constructor leaves userID and cred
		// null, and the protected fields can be assigned without the setters. These tests catch
		// such an incomplete request.
		if (generic == null) {
			throw new InvalidParameterException(
				org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Get_authToken.generic"));
		}

		if (userID == null) {
			throw new InvalidParameterException(
				org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Get_authToken.userID"));
		}

		if (cred == null) {
			throw new InvalidParameterException(
				org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Get_authToken.cred"));
		}
		return;
	}

	/**
	 * Normalizes this object.
	 */
	public boolean normalize() {
		// Returns false whatever the fields hold, so this object is never reported as empty and no
		// field is cleared.
		boolean isEmpty = true;
		isEmpty = false;
		isEmpty = false;
		isEmpty = false;
		return isEmpty;
	}

	/**
	 * Creates a clone of this object.
	 */
	public Object clone()
	throws CloneNotSupportedException {
		// A shallow copy is enough here because every field is an immutable String.
		Get_authToken theClone = (Get_authToken) super.clone();
	
		return theClone;
	}

	/**
	 * Compares this object to the specified object. The result is true if and
	 * only if the argument is not null and is an object of the same type with
	 * the same values for the fields generic, userID and cred.
	 *
	 * @param obj Object to compare this object with.
	 * @return true if and only if the objects are equal.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
	
		if (!(obj instanceof Get_authToken))
			return false;
	
		Get_authToken that = (Get_authToken) obj;
	
		// A null field equals only a null field. Non-null values are compared case-sensitively
		// with String.equals.
		if (((this.generic != null) ? (!this.generic.equals(that.generic)) : (that.generic != null)))
			return false;
	
		if (((this.userID != null) ? (!this.userID.equals(that.userID)) : (that.userID != null)))
			return false;
	
		if (((this.cred != null) ? (!this.cred.equals(that.cred)) : (that.cred != null)))
			return false;
	
		return true;
	}

	/**
	 * Returns a hash code value for the object.
	 */
	public int hashCode() {
		int result = super.hashCode();
	
		// Each step multiplies by 29 and adds the field hash, counting null as 0. Starting from r,
		// the result is r*24389 + g*841 + u*29 + c, where g, u and c are the hashes of generic,
		// userID and cred. The arithmetic wraps on int overflow.
		result = 29 * result + ((generic != null) ? generic.hashCode() : 0);
	
		result = 29 * result + ((userID != null) ? userID.hashCode() : 0);
	
		result = 29 * result + ((cred != null) ? cred.hashCode() : 0);
	
		return result;
	}

}
