/*
 * Represents one listed request as a value object holding its identifier, the requestor's name and
 * a timestamp, all three required. The setters reject null and enforce length bounds, the full
 * constructor routes through them, and check() tests the three fields again for instances built
 * empty. Every toXML and fromXML overload passes this object, the approval namespace, the local
 * name requestInfo and the shared serializer or deserializer to Helper, varying only the
 * destination or source. Cloning copies the Date, and equals and hashCode cover all three fields.
 */
package org.ixretia.uddi.approval.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Date;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.approval.v3.serialization.RequestInfoDeserializer;
import org.ixretia.uddi.approval.v3.serialization.RequestInfoSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RequestInfo extends UDDIObject implements Cloneable, Serializable {

	// elements
	protected String requestId;
	protected String requestorName;
	protected Date time;


	// constructors
	public RequestInfo() {
	}

	/**
	 * Assigns in the order id, name, time; the first invalid value throws, and no instance is
	 * returned.
	 */
	public RequestInfo(String requestId, String requestorName, Date time) throws InvalidParameterException {
		setRequestId(requestId);
		setRequestorName(requestorName);
		setTime(time);
	}

	// methods for elements
	public String getRequestId() {
		return requestId;
	}

	/**
	 * Null gives E_MISSING_REQUIRED_ELEMENT and more than 255 characters gives E_NAME_TOO_LONG;
	 * the field changes only when both tests pass.
	 */
	public void setRequestId(String requestId) throws InvalidParameterException {
		if (requestId == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
			                                    ResourceBundle.getString("EXC_IsNull_P1", "RequestInfo.requestId"));
		}

		if ((requestId != null) && (requestId.length() > 255)) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
			                                    ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
		}

		this.requestId = requestId;
	}

	public String getRequestorName() {
		return requestorName;
	}

	/**
	 * Accepts lengths from 1 to 255. An empty name throws E_NAME_TOO_SHORT and a 256-character
	 * name throws E_NAME_TOO_LONG, so unlike requestId the empty string is refused.
	 */
	public void setRequestorName(String requestorName) throws InvalidParameterException {
		if (requestorName == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
			                                    ResourceBundle.getString("EXC_IsNull_P1", "RequestInfo.requestorName"));
		}

		if (requestorName != null) {
			if (requestorName.length() < 1)
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
				                                    ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));

			if (requestorName.length() > 255)
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
				                                    ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
		}

		this.requestorName = requestorName;
	}

	/**
	 * Returns the stored Date itself, not a copy, so changing it changes this object and its hash
	 * code.
	 */
	public Date getTime() {
		return time;
	}

	/**
	 * Stores the caller's Date reference, so later changes the caller makes to that Date show up
	 * in this object.
	 */
	public void setTime(Date time) throws InvalidParameterException {
		if (time == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
			                                    ResourceBundle.getString("EXC_IsNull_P1", "RequestInfo.time"));
		}

		this.time = time;
	}


	// conversion methods
	public String toXML() {
		// Returns the text form; the other overloads fill a buffer, writer or token writer, or
		// return a new element built in the given document.
		return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestInfo",
		                        RequestInfoSerializer.getInstance());
	}

	public void toXML(StringBuffer stringBuffer) {
		Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestInfo",
		                 RequestInfoSerializer.getInstance(), stringBuffer);
	}

	public Element toXML(Document document) {
		return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestInfo",
		                        RequestInfoSerializer.getInstance(), document);
	}

	public void toXML(Writer writer) {
		Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestInfo",
		                 RequestInfoSerializer.getInstance(), writer);
	}

	public void toXML(TokenWriter tokenWriter) {
		Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestInfo",
		                 RequestInfoSerializer.getInstance(), tokenWriter);
	}

	/**
	 * The attribute map is passed unchanged to Helper along with the token writer.
	 */
	public void toXML(TokenWriter tokenWriter, Map attributesToAppend) {
		Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestInfo",
		                 RequestInfoSerializer.getInstance(), tokenWriter, attributesToAppend);
	}

	/**
	 * Helper's result is cast to RequestInfo; failures surface as the declared exceptions.
	 */
	public static RequestInfo fromXML(String string) throws InvalidParameterException, WrappedException {
		return (RequestInfo) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "requestInfo",
		                                   RequestInfoDeserializer.getInstance(), string);
	}

	public static RequestInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
		return (RequestInfo) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "requestInfo",
		                                   RequestInfoDeserializer.getInstance(), element);
	}

	public static RequestInfo fromXML(Reader reader) throws InvalidParameterException, WrappedException {
		return (RequestInfo) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "requestInfo",
		                                   RequestInfoDeserializer.getInstance(), reader);
	}

	public static RequestInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (RequestInfo) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "requestInfo",
		                                   RequestInfoDeserializer.getInstance(), tokenizer);
	}

	public static RequestInfo fromXML(Tokenizer tokenizer, Map childNamespaces) throws InvalidParameterException, WrappedException {
		return (RequestInfo) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "requestInfo",
		                                   RequestInfoDeserializer.getInstance(), tokenizer, childNamespaces);
	}


	// validation methods
	public void check() throws InvalidParameterException {
		// Superclass checks run first, then the required fields are tested in the order id, name,
		// time, so only the first missing one is reported. Lengths are not tested again here.
		super.check();

		// checking required elements

		if (requestId == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
			                                    ResourceBundle.getString("EXC_IsNull_P1", "RequestInfo.requestId"));
		}

		if (requestorName == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
			                                    ResourceBundle.getString("EXC_IsNull_P1", "RequestInfo.requestorName"));
		}

		if (time == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
			                                    ResourceBundle.getString("EXC_IsNull_P1", "RequestInfo.time"));
		}
	}

	public boolean normalize() {
		boolean result = false;

		return result;
	}

	public Object clone() throws CloneNotSupportedException {
		// super.clone() copies field references. The Strings are immutable but Date is not, so
		// time gets a new Date with the same millisecond value, which keeps later changes to one
		// copy from reaching the other.
		RequestInfo theClone = (RequestInfo) super.clone();

		if (time != null) theClone.time = new Date(time.getTime());

		return theClone;
	}

	/**
	 * Fields are compared pairwise, with null equal only to null; Date equality compares
	 * millisecond values.
	 */
	public boolean equals(Object object) {
		if (this == object) return true;
		if (!(object instanceof RequestInfo)) return false;

		RequestInfo other = (RequestInfo) object;

		if (requestId != null ? !requestId.equals(other.requestId) : other.requestId != null) return false;
		if (requestorName != null ? !requestorName.equals(other.requestorName) : other.requestorName != null) return false;
		if (time != null ? !time.equals(other.time) : other.time != null) return false;

		return true;
	}

	public int hashCode() {
		int result;
		result = super.hashCode();
		// Each field is folded in with multiplier 29, and 0 for null, in the same order that
		// equals compares them.
		result = 29 * result + (requestId != null ? requestId.hashCode() : 0);
		result = 29 * result + (requestorName != null ? requestorName.hashCode() : 0);
		result = 29 * result + (time != null ? time.hashCode() : 0);
		return result;
	}


}
