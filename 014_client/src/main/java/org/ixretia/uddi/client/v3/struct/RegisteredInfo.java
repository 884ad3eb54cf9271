/*
 * Groups an optional list of business infos, an optional list of tModel infos and an optional
 * truncated flag, each null until set. Values enter through the constructor, setters or add
 * methods and are stored without checks. check() then rejects a list that is present but empty,
 * and normalize() drops lists that report themselves empty. Every toXML and fromXML overload
 * passes the same namespace and element name to Helper with this type's serializer or
 * deserializer, so only the output or input form differs. clone, equals and hashCode each cover
 * the same three fields.
 */
package org.ixretia.uddi.client.v3.struct;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;

/**
 * Business and tModel infos, with a truncated flag.
 */
public class RegisteredInfo extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, java.io.Serializable {

	/**
	 * Elements of type 'businessInfo'
	 */
	protected org.ixretia.uddi.client.v3.struct.BusinessInfoArrayList businessInfoArrayList;

	/**
	 * Elements of type 'tModelInfo'
	 */
	protected org.ixretia.uddi.client.v3.struct.TModelInfoArrayList tModelInfoArrayList;

	/**
	 * Attribute 'truncated'
	 */
	protected java.lang.Boolean truncated;


	public RegisteredInfo() {
	}

	public RegisteredInfo(
		final org.ixretia.uddi.client.v3.struct.BusinessInfoArrayList businessInfoArrayList,
		final org.ixretia.uddi.client.v3.struct.TModelInfoArrayList tModelInfoArrayList,
		final java.lang.Boolean truncated )throws InvalidParameterException {

		// Each argument is stored as given through its setter; null is allowed for all three, and
		// nothing is validated until check() is called.
		setBusinessInfoArrayList(businessInfoArrayList);
		setTModelInfoArrayList(tModelInfoArrayList);
		setTruncated(truncated);
	}

	// Element of type 'businessInfo'
	public void addBusinessInfo(final BusinessInfo item) {

		// Creates the list on first use, so a null list becomes a one-item list rather than
		// staying null.
		if (businessInfoArrayList == null) {
			businessInfoArrayList = new org.ixretia.uddi.client.v3.struct.BusinessInfoArrayList();
		}

		// Delegates to the typed list's add; the item itself is not checked here.
		businessInfoArrayList.add(item);
	}

	/**
	 * Elements of type 'businessInfo'
	 */
	public org.ixretia.uddi.client.v3.struct.BusinessInfoArrayList getBusinessInfoArrayList() {
		return businessInfoArrayList;
	}

	/**
	 * Elements of type 'businessInfo'
	 */
	public void setBusinessInfoArrayList(final org.ixretia.uddi.client.v3.struct.BusinessInfoArrayList businessInfoArrayList)  {

		// Keeps the caller's list itself rather than a copy, so later changes to that list show in
		// this object; null clears the field.
		this.businessInfoArrayList = businessInfoArrayList;
	}

	// Element of type 'tModelInfo'
	public void addTModelInfo(final TModelInfo item) {

		if (tModelInfoArrayList == null) {
			tModelInfoArrayList = new org.ixretia.uddi.client.v3.struct.TModelInfoArrayList();
		}

		tModelInfoArrayList.add(item);
	}

	/**
	 * Elements of type 'tModelInfo'
	 */
	public org.ixretia.uddi.client.v3.struct.TModelInfoArrayList getTModelInfoArrayList() {
		return tModelInfoArrayList;
	}

	/**
	 * Elements of type 'tModelInfo'
	 */
	public void setTModelInfoArrayList(final org.ixretia.uddi.client.v3.struct.TModelInfoArrayList tModelInfoArrayList)  {

		this.tModelInfoArrayList = tModelInfoArrayList;
	}


	/**
	 * Attribute 'truncated'
	 */
	public java.lang.Boolean getTruncated() {
		return truncated;
	}

	/**
	 * Attribute 'truncated'
	 */
	public void setTruncated(final java.lang.Boolean truncated)  {

		// Null means the attribute is absent; clone, equals and hashCode all treat null separately
		// from false.
		this.truncated = truncated;
	}


	/**
	 * Serialization into XML.
	 */
	public String toXML() {

		return org.ixretia.uddi.client.v3.util.Helper.serialize(this,
			"urn:uddi-org:api_v3", "registeredInfo",
			org.ixretia.uddi.client.v3.serialization.RegisteredInfoSerializer.getInstance());
	}

	/**
	 * Serialization into StringBuffer in XML.
	 *
	 * @param stringBuffer Output StringBuffer
	 */
	public void toXML(final StringBuffer stringBuffer) {

		org.ixretia.uddi.client.v3.util.Helper.serialize(this,
			"urn:uddi-org:api_v3", "registeredInfo",
			org.ixretia.uddi.client.v3.serialization.RegisteredInfoSerializer.getInstance(), stringBuffer);
	}

	/**
	 * Serialization into DOM tree.
	 */
	public org.w3c.dom.Element toXML(final org.w3c.dom.Document document) {

		return org.ixretia.uddi.client.v3.util.Helper.serialize(this,
			"urn:uddi-org:api_v3", "registeredInfo",
			org.ixretia.uddi.client.v3.serialization.RegisteredInfoSerializer.getInstance(), document);
	}

	/**
	 * Serialization into java.io.Writer in XML.
	 *
	 * @param writer Output Writer
	 */
	public void toXML(final java.io.Writer writer) {

		org.ixretia.uddi.client.v3.util.Helper.serialize(this,
			"urn:uddi-org:api_v3", "registeredInfo",
			org.ixretia.uddi.client.v3.serialization.RegisteredInfoSerializer.getInstance(), writer);
	}

	/**
	 * Serialization into TokenWriter.
	 *
	 * @param tokenWriter Output token writer
	 */
	public void toXML(final org.garnetor.xml.TokenWriter tokenWriter) {

		org.ixretia.uddi.client.v3.util.Helper.serialize(this,
			"urn:uddi-org:api_v3", "registeredInfo",
			org.ixretia.uddi.client.v3.serialization.RegisteredInfoSerializer.getInstance(), tokenWriter);
	}

	/**
	 * Serialization into TokenWriter.
	 *
	 * @param tokenWriter Output token writer
	 * @param mapping namespace mapping
	 */
	public void toXML(final org.garnetor.xml.TokenWriter tokenWriter, final java.util.Map mapping) {

		org.ixretia.uddi.client.v3.util.Helper.serialize(this,
			"urn:uddi-org:api_v3", "registeredInfo",
			org.ixretia.uddi.client.v3.serialization.RegisteredInfoSerializer.getInstance(), tokenWriter, mapping);
	}

	/**
	 * Deserialization from XML.
	 */
	public static RegisteredInfo fromXML(String text)
		throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		// The cast assumes the deserializer produced a RegisteredInfo; both declared exceptions
		// pass to the caller, since nothing here catches them.
		return ((RegisteredInfo) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "registeredInfo", org.ixretia.uddi.client.v3.serialization.RegisteredInfoDeserializer.getInstance(), text));
	}

	/**
	 * Deserialization from XML.
	 * @param element DOM element in which data are located.
	 */
	public static RegisteredInfo fromXML(org.w3c.dom.Element element)
		throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return ((RegisteredInfo) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "registeredInfo", org.ixretia.uddi.client.v3.serialization.RegisteredInfoDeserializer.getInstance(), element));
	}

	/**
	 * Deserialization from XML.
	 * @param reader Reader from which XML data are read.
	 */
	public static RegisteredInfo fromXML(java.io.Reader reader)
		throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return ((RegisteredInfo) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "registeredInfo", org.ixretia.uddi.client.v3.serialization.RegisteredInfoDeserializer.getInstance(), reader));
	}

	/**
	 * Deserialization from XML.
	 * @param tokenizer Tokenizer from which XML data are read.
	 */
	public static RegisteredInfo fromXML(org.garnetor.xml.Tokenizer tokenizer)
		throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return ((RegisteredInfo) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "registeredInfo", org.ixretia.uddi.client.v3.serialization.RegisteredInfoDeserializer.getInstance(), tokenizer));
	}

	/**
	 * Deserialization from XML.
	 * @param tokenizer Tokenizer from which XML data are read.
	 * @param mapping namespace mapping
	 */
	public static RegisteredInfo fromXML(org.garnetor.xml.Tokenizer tokenizer, final java.util.Map mapping)
		throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return ((RegisteredInfo) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "registeredInfo", org.ixretia.uddi.client.v3.serialization.RegisteredInfoDeserializer.getInstance(), tokenizer, mapping));
	}

	/**
	 * @throws org.ixretia.uddi.InvalidParameterException Thrown if actual value doesn't
	 * satisfy data type definition.
	 */
	public void check() throws org.ixretia.uddi.InvalidParameterException {

		super.check();


		/**
		 * Elements of type 'businessInfo'
		 */
		if (businessInfoArrayList != null) {
			// A null list passes, but a present list with no items is rejected as a missing
			// required element. Business infos are tested first, so with both lists empty the
			// error names RegisteredInfo.businessInfoArrayList.
			if (businessInfoArrayList.size() < 1) {
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "RegisteredInfo.businessInfoArrayList"));
			}

			// Only after the size test are the list's own items validated.
			businessInfoArrayList.check();
		}

		/**
		 * Elements of type 'tModelInfo'
		 */
		if (tModelInfoArrayList != null) {
			// Same rule for the tModel list, reached only when the business list is null or has
			// passed.
			if (tModelInfoArrayList.size() < 1) {
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "RegisteredInfo.tModelInfoArrayList"));
			}

			tModelInfoArrayList.check();
		}
	}

	/**
	 * Normalize value.
	 * @return always false; this element is never treated as empty.
	 */
	public boolean normalize() {
		// Starts as true and is cleared when either list keeps content, but that value is
		// overwritten before returning.
		boolean erased = true;
		if (businessInfoArrayList != null) {
			// A list whose normalize() reports it empty is replaced by null, so a later check()
			// skips it instead of failing the size test.
			if (((org.ixretia.uddi.client.base.UDDIList) businessInfoArrayList).normalize()) {
				businessInfoArrayList = null;
			} else {
				erased = false;
			}
		}

		if (tModelInfoArrayList != null) {
			if (((org.ixretia.uddi.client.base.UDDIList) tModelInfoArrayList).normalize()) {
				tModelInfoArrayList = null;
			} else {
				erased = false;
			}
		}

		// Forced false whatever happened to the lists; truncated is never examined.
		erased = false;
		return erased;
	}

	/**
	 * @return Deep copy.
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone() copies field references. The steps below replace each non-null list with
		// the result of that list's own clone().
		RegisteredInfo clone_ = (RegisteredInfo) super.clone();

		if (businessInfoArrayList != null) {
			clone_.businessInfoArrayList = (BusinessInfoArrayList) ((org.ixretia.uddi.client.base.UDDIList) businessInfoArrayList).clone();
		}

		if (tModelInfoArrayList != null) {
			clone_.tModelInfoArrayList = (TModelInfoArrayList) ((org.ixretia.uddi.client.base.UDDIList) tModelInfoArrayList).clone();
		}

		if (truncated != null) {
			// A new Boolean with the same value; equals still holds against the original because
			// Boolean compares by value.
			clone_.truncated = new java.lang.Boolean(truncated.booleanValue());
		}

		return clone_;
	}

	public boolean equals(final Object o) {

		if (this == o) return true;
		if (!(o instanceof RegisteredInfo)) {
			return false;
		} else {
			RegisteredInfo helper = (RegisteredInfo) o;

			// Each field comparison is null-safe: two nulls match, while null against an empty
			// list, or null against Boolean.FALSE, does not.
			if ((businessInfoArrayList != null) ? !businessInfoArrayList.equals(helper.businessInfoArrayList) : helper.businessInfoArrayList != null) return false;
			if ((tModelInfoArrayList != null) ? !tModelInfoArrayList.equals(helper.tModelInfoArrayList) : helper.tModelInfoArrayList != null) return false;
			// Compared with Boolean.equals, so TRUE and a separately created true Boolean match.
			if ((truncated != null) ? !truncated.equals(helper.truncated) : helper.truncated != null) return false;

			return true;
		}
	}

	public int hashCode() {
		int result = super.hashCode();
		// Each field folds in as result = 29 * result + fieldHash, with 0 for null. With all three
		// fields null and a superclass hash h, this gives h * 24389, wrapping on int overflow.
		result = 29 * result + (businessInfoArrayList == null ? 0 : ((org.ixretia.uddi.client.base.UDDIList) businessInfoArrayList).hashCode());
		result = 29 * result + (tModelInfoArrayList == null ? 0 : ((org.ixretia.uddi.client.base.UDDIList) tModelInfoArrayList).hashCode());
		result = 29 * result + (truncated == null ? 0 : truncated.hashCode());
		return result;
	}

}
