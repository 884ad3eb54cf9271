/*
 * Models a related-businesses result: a business key, generic and operator strings, an optional
 * list of related-business entries and an optional truncated marker, with XML conversion under the
 * UDDI v2 element relatedBusinessesList. The setters validate as they store: setBusinessKey trims
 * the key and checks that it has UUID shape, setOperator trims and bounds the length, and
 * setGeneric rejects null. The constructors call these setters, so the same rules apply at
 * construction. The toXML and fromXML overloads pass this class's serializer and deserializer
 * singletons to Helper. check re-verifies the required fields and cascades into the nested list
 * and truncated marker, which clone also copies deeply.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.RelatedBusinessesListDeserializer;
import org.ixretia.uddi.client.v2.serialization.RelatedBusinessesListSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RelatedBusinessesList extends UDDIObject implements Cloneable, Serializable {



	/**
	 * All three strings must be non-null, or InvalidParameterException is thrown. The list and the
	 * truncated marker stay null.
	 */
	public RelatedBusinessesList(
		String businessKey,
		String generic,
		String operator
		) throws InvalidParameterException
	{
		setBusinessKey(businessKey);
		setGeneric(generic);
		setOperator(operator);
	}

	/**
	 * Setters run in this order and the first failure throws. For example, an invalid operator is
	 * reported only after businessKey and generic have been assigned.
	 */
	public RelatedBusinessesList(
		String businessKey,
		String generic,
		String operator,
		RelatedBusinessInfoArrayList relatedBusinessInfoArrayList,
		Truncated truncated
		) throws InvalidParameterException
	{
		setBusinessKey(businessKey);
		setGeneric(generic);
		setOperator(operator);
		setRelatedBusinessInfoArrayList(relatedBusinessInfoArrayList);
		setTruncated(truncated);
	}

	/**
	 * Leaves businessKey as "", generic as "2.0" and operator as null, so check fails until an
	 * operator is set.
	 */
	public RelatedBusinessesList() {
	}

	/**
	 * Defaults to the empty string. Blank input to the setter is also normalized to "".
	 */
	protected String businessKey = "";

	public String getBusinessKey() {
		return businessKey;
	}

	/**
	 * Null throws. Otherwise the key is trimmed, cut down or rejected if over-long, checked for
	 * UUID shape, and possibly lowercased before it is stored. For example, "   " trims to empty
	 * and is stored as "" without any UUID check.
	 */
	public void setBusinessKey(String businessKey) throws InvalidParameterException {
		if (businessKey == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessesList.businessKey"));
		if (businessKey != null) {
			businessKey = businessKey.trim();
			if (businessKey.length() != 0) {
				// When the key is longer than Constants.L_BASE_KEY[1] and the current version is
				// -1 or 1, it is rejected. For any other version it is cut to that length, and the
				// exact-length check below still applies to the result.
				if (businessKey.length() > Constants.L_BASE_KEY[1]) {
					switch (UDDIVersion.getCurrentVersion()) {
						case -1 :
						case 1 :
							throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"BaseKey", businessKey}));
						default:
							businessKey = businessKey.substring(0, Constants.L_BASE_KEY[1]);
							break;
					}
				}
				// check that the key is a UUID: hex digits with dashes at fixed positions
				char[] ch = businessKey.toCharArray();
				// After trimming and any truncation, the length must equal Constants.L_UUID[0]
				// exactly.
				if (ch.length != Constants.L_UUID[0]) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));

					// Indexes 8, 13, 18 and 23 must be '-', and every other character must be a
					// hex digit in either case. For example, a key whose eighth character (index
					// 7) is 'g' fails, and the exception message carries the key.
					for (int i = 0; i < ch.length; i++)
						switch (i) {
						case 8:
						case 13:
						case 18:
						case 23:
							if (ch[i] != '-') throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, businessKey);
							break;
						default:
							if (!((ch[i] >= '0' && ch[i] <= '9') || (ch[i] >= 'a' && ch[i] <= 'f') || (ch[i] >= 'A' && ch[i] <= 'F'))) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, businessKey);

						}
					// Lowercasing happens only when SERVER_FLAG is 1. Otherwise case is kept, and
					// equals compares keys case-sensitively.
					if ((org.ixretia.uddi.client.Constants.SERVER_FLAG) == 1){
						businessKey = businessKey.toLowerCase();
					}
			} else {
				// Blank input skips all UUID checks.
				businessKey = "";
			}
		}
		this.businessKey = businessKey;
	}

	/**
	 * Null means no entries. It is created lazily by addRelatedBusinessInfo.
	 */
	protected RelatedBusinessInfoArrayList relatedBusinessInfoArrayList;

	public void addRelatedBusinessInfo(RelatedBusinessInfo item)
	{
		if (relatedBusinessInfoArrayList == null) relatedBusinessInfoArrayList = new RelatedBusinessInfoArrayList();
		relatedBusinessInfoArrayList.add(item);
	}

	public RelatedBusinessInfoArrayList getRelatedBusinessInfoArrayList()
	{
		return relatedBusinessInfoArrayList;
	}

	public void setRelatedBusinessInfoArrayList(RelatedBusinessInfoArrayList relatedBusinessInfoArrayList) throws InvalidParameterException {
		this.relatedBusinessInfoArrayList = relatedBusinessInfoArrayList;
	}

	/**
	 * Defaults to "2.0". The setter rejects null but stores any other value untrimmed and
	 * unchecked.
	 */
	protected String generic = "2.0";

	public String getGeneric()
	{
		return generic;
	}

	public void setGeneric(String generic) throws InvalidParameterException {
		if (generic == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessesList.generic"));
		this.generic = generic;
	}

	protected String operator;

	public String getOperator()
	{
		return operator;
	}

	public void setOperator(String operator) throws InvalidParameterException
	{
		// Null throws. Empty text after trimming is accepted.
		if(operator == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessesList.operator"));
		if (operator != null) {
			operator = operator.trim();
			// Over Constants.L_OPERATOR[1] characters, the operator is rejected with
			// E_NAME_TOO_LONG, and the message gives the actual and maximum lengths, unless
			// SERVER_FLAG is 1. In that case it is silently cut to the maximum.
			if (operator.length() > Constants.L_OPERATOR[1]) {
				if ((org.ixretia.uddi.client.Constants.SERVER_FLAG) != 1){
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {String.valueOf(operator.length()), String.valueOf(Constants.L_OPERATOR[1])}));
				}else{
					operator = operator.substring(0, Constants.L_OPERATOR[1]);
				}
			}
		}
		this.operator = operator;
	}

	/**
	 * Stored without validation. Null is allowed, and a present value is checked only in check().
	 */
	protected Truncated truncated;

	public Truncated getTruncated()
	{
		return truncated;
	}

	public void setTruncated(Truncated truncated)
	{
		this.truncated = truncated;
	}

	/**
	 * Each toXML overload differs only in its output target; all use the same namespace, element
	 * name and serializer.
	 */
	public String toXML() {
		return Helper.serialize(this, "urn:uddi-org:api_v2", "relatedBusinessesList", RelatedBusinessesListSerializer.getInstance());
	}

	public void toXML(StringBuffer stringBuffer) {
		Helper.serialize(this, "urn:uddi-org:api_v2", "relatedBusinessesList", RelatedBusinessesListSerializer.getInstance(), stringBuffer);
	}

	public Element toXML(Document document) {
		return Helper.serialize(this, "urn:uddi-org:api_v2", "relatedBusinessesList", RelatedBusinessesListSerializer.getInstance(), document);
	}

	public void toXML(Writer writer) {
		Helper.serialize(this, "urn:uddi-org:api_v2", "relatedBusinessesList", RelatedBusinessesListSerializer.getInstance(), writer);
	}

	public void toXML(TokenWriter tokenWriter) {
		Helper.serialize(this, "urn:uddi-org:api_v2", "relatedBusinessesList", RelatedBusinessesListSerializer.getInstance(), tokenWriter);
	}

	public void toXML(TokenWriter tokenWriter, Map namespaceMapping) {
		Helper.serialize(this, "urn:uddi-org:api_v2", "relatedBusinessesList", RelatedBusinessesListSerializer.getInstance(), tokenWriter, namespaceMapping);
	}

	/**
	 * Uses the same namespace and element name as toXML, and casts the deserializer's result to
	 * this class.
	 */
	public static RelatedBusinessesList fromXML(String string) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return (RelatedBusinessesList)Helper.deserialize("urn:uddi-org:api_v2", "relatedBusinessesList", RelatedBusinessesListDeserializer.getInstance(), string);
	}

	public static RelatedBusinessesList fromXML(Element element) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return (RelatedBusinessesList)Helper.deserialize("urn:uddi-org:api_v2", "relatedBusinessesList", RelatedBusinessesListDeserializer.getInstance(), element);
	}

	public static RelatedBusinessesList fromXML(Reader reader) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return (RelatedBusinessesList)Helper.deserialize("urn:uddi-org:api_v2", "relatedBusinessesList", RelatedBusinessesListDeserializer.getInstance(), reader);
	}

	public static RelatedBusinessesList fromXML(Tokenizer tokenizer) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return (RelatedBusinessesList)Helper.deserialize("urn:uddi-org:api_v2", "relatedBusinessesList", RelatedBusinessesListDeserializer.getInstance(), tokenizer);
	}

	public static RelatedBusinessesList fromXML(Tokenizer tokenizer, Map namespaceMapping) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return (RelatedBusinessesList)Helper.deserialize("urn:uddi-org:api_v2", "relatedBusinessesList", RelatedBusinessesListDeserializer.getInstance(), tokenizer, namespaceMapping);
	}

	/**
	 * Fields are verified in this order: businessKey, list, generic, operator, truncated. The
	 * first failure is thrown. The null checks also catch values never set through a setter, such
	 * as operator after the no-arg constructor.
	 */
	public void check() throws InvalidParameterException {
		super.check();
		if (businessKey == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessesList.businessKey"));
		if (relatedBusinessInfoArrayList != null) {
			relatedBusinessInfoArrayList.check();
		}
		if (generic == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessesList.generic"));
		if (operator == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessesList.operator"));
		if (truncated != null) {
			truncated.check();
		}
	}


	public boolean normalize() {
		boolean result = true;
		result = false;
		// A nested object whose own normalize returns true is replaced by null and is treated as
		// absent from then on.
		if (relatedBusinessInfoArrayList != null) {
			if (relatedBusinessInfoArrayList.normalize()) this.relatedBusinessInfoArrayList = null; else result = false;
		}
		result = false;
		result = false;
		if (truncated != null) {
			if (truncated.normalize()) this.truncated = null; else result = false;
		}
		return result;
	}


	/**
	 * Strings are immutable and stay shared. The list and the truncated marker are cloned, so
	 * changes to them in the copy do not reach the original.
	 */
	public Object clone() throws CloneNotSupportedException {
		RelatedBusinessesList theClone = (RelatedBusinessesList)super.clone();
		if (this.relatedBusinessInfoArrayList != null) theClone.relatedBusinessInfoArrayList = (RelatedBusinessInfoArrayList)relatedBusinessInfoArrayList.clone();
		if (this.truncated != null) theClone.truncated = (Truncated)truncated.clone();
		return theClone;
	}


	/**
	 * Compares all five fields with null-safe equality. businessKey and operator are compared
	 * exactly as stored, including case.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof RelatedBusinessesList)) return false;

		final RelatedBusinessesList relatedBusinessesList = (RelatedBusinessesList)o;

		if ((businessKey != null) ? !businessKey.equals(relatedBusinessesList.businessKey) : relatedBusinessesList.businessKey != null) return false;
		if ((relatedBusinessInfoArrayList != null) ? !relatedBusinessInfoArrayList.equals(relatedBusinessesList.relatedBusinessInfoArrayList) : relatedBusinessesList.relatedBusinessInfoArrayList != null) return false;
		if ((generic != null) ? !generic.equals(relatedBusinessesList.generic) : relatedBusinessesList.generic != null) return false;
		if ((operator != null) ? !operator.equals(relatedBusinessesList.operator) : relatedBusinessesList.operator != null) return false;
		if ((truncated != null) ? !truncated.equals(relatedBusinessesList.truncated) : relatedBusinessesList.truncated != null) return false;

		return true;
	}

	/**
	 * Covers the same fields as equals, in the same order, folding each in with multiplier 29
	 * after super.hashCode. A null field adds 0.
	 */
	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + ((businessKey != null) ? businessKey.hashCode() : 0);
		result = 29 * result + ((relatedBusinessInfoArrayList != null) ? relatedBusinessInfoArrayList.hashCode() : 0);
		result = 29 * result + ((generic != null) ? generic.hashCode() : 0);
		result = 29 * result + ((operator != null) ? operator.hashCode() : 0);
		result = 29 * result + ((truncated != null) ? truncated.hashCode() : 0);
		return result;
	}

 }
