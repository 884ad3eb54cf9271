/*
 * Holds the identifier, message text and sender of a request body as a value object, and converts
 * it to and from XML elements named requestBody in the approval namespace. Every toXML and fromXML
 * overload hands Helper this object, the same namespace and local name, and the shared serializer
 * or deserializer instance. The overloads differ only in where the XML goes to or comes from: a
 * string, a buffer, a DOM document, a writer or a token stream. The request identifier is the one
 * required field. Its setter rejects null and values over 255 characters, and check() tests it
 * again for objects built through the no-argument constructor.
 */
package org.ixretia.uddi.approval.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.approval.v3.serialization.RequestBodyDeserializer;
import org.ixretia.uddi.approval.v3.serialization.RequestBodySerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RequestBody extends UDDIObject implements Cloneable, Serializable {

	// elements
	protected String requestId;
	protected String message;
	protected String sender;


	// constructors
	public RequestBody() {
	}

	/**
	 * Goes through setRequestId, so a null or over-long identifier throws before the object is
	 * returned; message and sender stay null.
	 */
	public RequestBody(String requestId) throws InvalidParameterException {
		setRequestId(requestId);
	}

	/**
	 * The identifier is set first, so an invalid one throws before message or sender are assigned.
	 */
	public RequestBody(String requestId, String message, String sender) throws InvalidParameterException {
		setRequestId(requestId);
		setMessage(message);
		setSender(sender);
	}

	// methods for elements
	public String getRequestId() {
		return requestId;
	}

	/**
	 * Null throws E_MISSING_REQUIRED_ELEMENT and a length above 255 throws E_NAME_TOO_LONG. For
	 * example, a 255-character id is stored, while a 256-character id is rejected and the previous
	 * value is kept. An empty string passes, since no lower bound is tested.
	 */
	public void setRequestId(String requestId) throws InvalidParameterException {
		if (requestId == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
			                                    ResourceBundle.getString("EXC_IsNull_P1", "RequestBody.requestId"));
		}

		if ((requestId != null) && (requestId.length() > 255)) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
			                                    ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
		}

		this.requestId = requestId;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Message and sender accept any value, including null, with no length or presence checks.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}


	// conversion methods
	public String toXML() {
		// Returns the serialized text; the other overloads write into the given buffer, writer or
		// token writer, or build and return an element owned by the given document.
		return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestBody",
		                        RequestBodySerializer.getInstance());
	}

	public void toXML(StringBuffer stringBuffer) {
		Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestBody",
		                 RequestBodySerializer.getInstance(), stringBuffer);
	}

	public Element toXML(Document document) {
		return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestBody",
		                        RequestBodySerializer.getInstance(), document);
	}

	public void toXML(Writer writer) {
		Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestBody",
		                 RequestBodySerializer.getInstance(), writer);
	}

	public void toXML(TokenWriter tokenWriter) {
		Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestBody",
		                 RequestBodySerializer.getInstance(), tokenWriter);
	}

	/**
	 * The attribute map is passed unchanged to Helper together with the token writer.
	 */
	public void toXML(TokenWriter tokenWriter, Map attributesToAppend) {
		Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestBody",
		                 RequestBodySerializer.getInstance(), tokenWriter, attributesToAppend);
	}

	public static RequestBody fromXML(String string) throws InvalidParameterException, WrappedException {
		// Helper's result is cast to RequestBody; parse or validation failures surface as the
		// declared InvalidParameterException or WrappedException.
		return (RequestBody) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "requestBody",
		                                   RequestBodyDeserializer.getInstance(), string);
	}

	public static RequestBody fromXML(Element element) throws InvalidParameterException, WrappedException {
		return (RequestBody) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "requestBody",
		                                   RequestBodyDeserializer.getInstance(), element);
	}

	public static RequestBody fromXML(Reader reader) throws InvalidParameterException, WrappedException {
		return (RequestBody) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "requestBody",
		                                   RequestBodyDeserializer.getInstance(), reader);
	}

	public static RequestBody fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (RequestBody) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "requestBody",
		                                   RequestBodyDeserializer.getInstance(), tokenizer);
	}

	/**
	 * childNamespaces is handed on to Helper together with the tokenizer.
	 */
	public static RequestBody fromXML(Tokenizer tokenizer, Map childNamespaces) throws InvalidParameterException, WrappedException {
		return (RequestBody) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "requestBody",
		                                   RequestBodyDeserializer.getInstance(), tokenizer, childNamespaces);
	}


	// validation methods
	public void check() throws InvalidParameterException {
		// Superclass checks run first; then requestId is required, since the no-argument
		// constructor leaves it null.
		super.check();

		// checking required elements

		if (requestId == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
			                                    ResourceBundle.getString("EXC_IsNull_P1", "RequestBody.requestId"));
		}
	}

	public boolean normalize() {
		boolean result = false;

		return result;
	}

	public Object clone() throws CloneNotSupportedException {
		// The field-by-field copy from super.clone() is enough here because all three fields are
		// immutable Strings, so sharing them cannot carry changes from one copy to the other.
		RequestBody theClone = (RequestBody) super.clone();

		return theClone;
	}

	/**
	 * Two instances are equal when each of the three fields is equal or both are null.
	 */
	public boolean equals(Object object) {
		if (this == object) return true;
		if (!(object instanceof RequestBody)) return false;

		RequestBody other = (RequestBody) object;

		if (requestId != null ? !requestId.equals(other.requestId) : other.requestId != null) return false;
		if (message != null ? !message.equals(other.message) : other.message != null) return false;
		if (sender != null ? !sender.equals(other.sender) : other.sender != null) return false;

		return true;
	}

	public int hashCode() {
		int result;
		result = super.hashCode();
		// Each field is folded in with multiplier 29, and null counts as 0. With super hash h and
		// only requestId set, with hash r, the result is (29*h + r) * 841.
		result = 29 * result + (requestId != null ? requestId.hashCode() : 0);
		result = 29 * result + (message != null ? message.hashCode() : 0);
		result = 29 * result + (sender != null ? sender.hashCode() : 0);
		return result;
	}


}
