/*
 * Holds a UDDI v2 result: a numeric errno plus optional ErrInfo and KeyType parts. Conversion to
 * and from XML is handed to Helper, always with namespace urn:uddi-org:api_v2, element name
 * result, and the ResultSerializer or ResultDeserializer singleton. check validates whichever
 * nested parts are present, and normalize prunes nested parts that report themselves empty. clone,
 * equals and hashCode all cover the same three fields, so a clone compares equal to its source.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Class that represents uddi v2 result
 */
public class Result extends UDDIObject implements Cloneable, Serializable {

//Member variables

	protected ErrInfo errInfo;
	protected KeyType keyType;
	/**
	 * Plain int with no range check, so it stays 0 when the no-argument constructor is used.
	 */
	protected int errno;

//Constructors

/** Constructor without parameters */
	public Result() {
	}
/** Constructor with required parameters */
	public Result(int p_errno) throws InvalidParameterException {
		setErrno(p_errno);
	}
/** Constructor with parameters */
	public Result(int p_errno, ErrInfo p_errInfo, KeyType p_keyType) throws InvalidParameterException {
		// Runs the three setters in order; none of them validates, so a null ErrInfo or KeyType is
		// accepted and the field is left null.
		setErrno(p_errno);
		setErrInfo(p_errInfo);
		setKeyType(p_keyType);
	}

//Accessors

	public ErrInfo getErrInfo() {return errInfo;}

	public void setErrInfo(ErrInfo p_errInfo) {errInfo = p_errInfo;}

	public KeyType getKeyType() {return keyType;}

	public void setKeyType(KeyType p_keyType) {keyType = p_keyType;}

	public int getErrno() {return errno;}

	public void setErrno(int p_errno) {errno = p_errno;}

//XML

	public String toXML() {
		// The toXML overloads differ only in the output target passed to Helper; the namespace,
		// element name and serializer are the same in all six.
		return Helper.serialize(this, "urn:uddi-org:api_v2", "result", org.ixretia.uddi.client.v2.serialization.ResultSerializer.getInstance());
	}
	public void toXML(StringBuffer p_stringBuffer) {
		Helper.serialize(this, "urn:uddi-org:api_v2", "result", org.ixretia.uddi.client.v2.serialization.ResultSerializer.getInstance(), p_stringBuffer);
	}
	public Element toXML(Document p_document) {
		return Helper.serialize(this, "urn:uddi-org:api_v2", "result", org.ixretia.uddi.client.v2.serialization.ResultSerializer.getInstance(), p_document);
	}
	public void toXML(Writer p_writer) {
		Helper.serialize(this, "urn:uddi-org:api_v2", "result", org.ixretia.uddi.client.v2.serialization.ResultSerializer.getInstance(), p_writer);
	}
	public void toXML(TokenWriter p_tokenWriter) {
		Helper.serialize(this, "urn:uddi-org:api_v2", "result", org.ixretia.uddi.client.v2.serialization.ResultSerializer.getInstance(), p_tokenWriter);
	}
	public void toXML(TokenWriter p_tokenWriter, Map p_prefixMapping) {
		Helper.serialize(this, "urn:uddi-org:api_v2", "result", org.ixretia.uddi.client.v2.serialization.ResultSerializer.getInstance(), p_tokenWriter, p_prefixMapping);
	}
	public static Result fromXML(String p_string) throws InvalidParameterException, WrappedException {
		// The cast to Result relies on ResultDeserializer returning that type for a result
		// element.
		return (Result) Helper.deserialize("urn:uddi-org:api_v2", "result", org.ixretia.uddi.client.v2.serialization.ResultDeserializer.getInstance(), p_string);
	}
	public static Result fromXML(Element p_element) throws InvalidParameterException, WrappedException {
		return (Result) Helper.deserialize("urn:uddi-org:api_v2", "result", org.ixretia.uddi.client.v2.serialization.ResultDeserializer.getInstance(), p_element);
	}
	public static Result fromXML(Reader p_reader) throws InvalidParameterException, WrappedException {
		return (Result) Helper.deserialize("urn:uddi-org:api_v2", "result", org.ixretia.uddi.client.v2.serialization.ResultDeserializer.getInstance(), p_reader);
	}
	public static Result fromXML(Tokenizer p_tokenizer) throws InvalidParameterException, WrappedException {
		return (Result) Helper.deserialize("urn:uddi-org:api_v2", "result", org.ixretia.uddi.client.v2.serialization.ResultDeserializer.getInstance(), p_tokenizer);
	}
	public static Result fromXML(Tokenizer p_tokenizer, Map p_namespaceMapping) throws InvalidParameterException, WrappedException {
		return (Result) Helper.deserialize("urn:uddi-org:api_v2", "result", org.ixretia.uddi.client.v2.serialization.ResultDeserializer.getInstance(), p_tokenizer, p_namespaceMapping);
	}

//Common

/** Ensures object integrity */
	public void check() throws InvalidParameterException {
		// Nested parts are optional, so only non-null ones are checked; errno is not checked at
		// all.
		super.check();
		if (errInfo != null) errInfo.check();
		if (keyType != null) keyType.check();
	}
/** Removes empty lists and elements */
	public boolean normalize() {
		boolean empty = true;

		// A nested part whose normalize returns true is dropped by setting the field to null, so
		// after this call each remaining part holds content.
		if (errInfo != null) {if (errInfo.normalize()) errInfo = null; else empty = false;}
		if (keyType != null) {if (keyType.normalize()) keyType = null; else empty = false;}

//Never reported as empty
		empty = false;

		// Returns false in every case, even when both nested parts were removed; the pruning above
		// still takes effect.
		return empty;
	}
	public Object clone() throws CloneNotSupportedException {
		Result theClone = (Result) super.clone();
		// Object.clone copies errno and the references, so the nested parts are cloned here to
		// keep the copy from sharing them with this object.
		if (errInfo != null) theClone.errInfo = (ErrInfo) errInfo.clone();
		if (keyType != null) theClone.keyType = (KeyType) keyType.clone();
		return theClone;
	}
	public boolean equals(Object p_obj) {
		if (this == p_obj) return true;
		if (!(p_obj instanceof Result)) return false;
		Result theObj = (Result) p_obj;

		// Null-safe comparison: two null parts match, but a null and a non-null part do not.
		if (errInfo != null ? !errInfo.equals(theObj.errInfo) : theObj.errInfo != null) return false;
		if (keyType != null ? !keyType.equals(theObj.keyType) : theObj.keyType != null) return false;
		if (errno != theObj.errno) return false;

		return true;
	}
	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + (errInfo != null ? errInfo.hashCode() : 0);
		result = 29 * result + (keyType != null ? keyType.hashCode() : 0);
		// Example with both parts null, errno 5 and a base hash h: the result goes from h to 29h,
		// then to 841h, then to 24389h + 5.
		result = 29 * result + errno;
		return result;
	}
}
