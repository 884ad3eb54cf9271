package org.ixretia.uddi.client.v3.struct;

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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.Delete_businessDeserializer;
import org.ixretia.uddi.client.v3.serialization.Delete_businessSerializer;
import org.ixretia.uddi.client.v3.util.Helper;

/**
 *
 * UDDI v3 delete_business request.
 *
 */
public class Delete_business extends UDDIObject implements Cloneable, Serializable{
	/**
	 *
	 * Field authInfo.
	 *
	 */
	protected String authInfo;

	/**
	 *
	 * Field businessKeyArrayList.
	 *
	 */
	protected StringArrayList businessKeyArrayList;

	/**
	 *
	 * Creates a new empty instance of class Delete_business.
	 *
	 */
	public Delete_business() {
	}

	/**
	 *
	 * Creates a new Delete_business with set businessKeyArrayList.
	 *
	 * @param businessKeyArrayList
	 * @throws InvalidParameterException
	 */
	public Delete_business(StringArrayList businessKeyArrayList)
		throws InvalidParameterException
	{
		// Goes through the setter, so a null list or a key over 255 characters fails here as well.
		// The keys are stored collapsed, in a new list.
		setBusinessKeyArrayList(businessKeyArrayList);
	}

        /**
         *
         * Creates a new Delete_business with set businessKeyArrayList and authInfo.
         *
         * @param businessKeyArrayList
         * @param authInfo
         * @throws InvalidParameterException
         */
        public Delete_business(StringArrayList businessKeyArrayList, String
                authInfo)
                throws InvalidParameterException {
                // Keys are validated before authInfo is assigned, so an invalid key list throws
                // before authInfo is set. A null authInfo is allowed.
                setBusinessKeyArrayList(businessKeyArrayList);
                setAuthInfo(authInfo);
        }

	/**
	 *
	 * Gets authInfo
	 *
	 */
	public String getAuthInfo() {
		return authInfo;
	}

	/**
	 *
	 * Sets authInfo.
	 *
	 */
	public void setAuthInfo(String authInfo) {
		// Accepted without checks, and null means no authInfo. Any non-null value keeps
		// normalize() from returning true.
		this.authInfo = authInfo;
	}

	/**
	 *
	 * Adds a new businessKey to the businessKeyArrayList.
	 *
	 * @param item
	 * @throws InvalidParameterException if item is null
	 */
	public void addBusinessKey(String item) throws InvalidParameterException {
		// Null must be rejected before whitespaceCollapse runs on the item.
		if (item == null)
		{
			throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "businessKeyArrayList.item"));
		}
		// The stored key is the collapsed form, not the argument as passed.
		item = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(item);
		// The 255-character limit applies after collapsing: a 255-character key is accepted and a
		// 256-character one throws E_NAME_TOO_LONG. Nothing is added when this throws.
		if (item.length()>255) {
			Object[] params = new Object[1];
			params[0] = "255";
			throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
					org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", params));
		}
		// The list does not exist until the first key is added.
		if (businessKeyArrayList == null)
			businessKeyArrayList = new StringArrayList();

		// No duplicate check is made, so repeated keys are kept.
		businessKeyArrayList.add(item);
	}

	/**
	 *
	 * Gets businessKeyArrayList.
	 *
	 */
	public StringArrayList getBusinessKeyArrayList() {
		return businessKeyArrayList;
	}

	/**
	 *
	 * Sets businessKeyArrayList.
	 *
	 * @param businessKeyArrayList
	 * @throws InvalidParameterException if businessKeyArrayList is null
	 */
	public void setBusinessKeyArrayList(StringArrayList businessKeyArrayList) throws InvalidParameterException {
		// Only null is refused here. An empty list is accepted, and check() reports it later.
		if (businessKeyArrayList == null) {
			throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "businessKeyArrayList"));
		}

		StringArrayList normalized = new StringArrayList();
		if (businessKeyArrayList != null) {
			// Items are collapsed and stored in that form, as addBusinessKey does.
			StringArrayListIterator it = businessKeyArrayList.stringArrayListIterator();
			while (it.hasNext()) {
				String tmpStringItem = it.next();
				tmpStringItem = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(tmpStringItem);
				if (tmpStringItem.length()>255) {
					Object[] params = new Object[1];
					params[0] = "255";
					throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
							org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", params));
				}
				normalized.add(tmpStringItem);
			}
		}

		// This is reached only if every item passed, so a rejected list leaves the old one
		// untouched. A new list is stored, so keys added to the caller's list afterwards do not
		// show up here.
		this.businessKeyArrayList = normalized;
	}

	/**
	 *
	 * Returns the string representation of this structure in XML format.
	 *
	 */
	public String toXML() {
		// All toXML overloads use the v3 namespace and the delete_business element, matching what
		// the fromXML methods pass.
		return Helper.serialize(this,
			"urn:uddi-org:api_v3",
			"delete_business",
			Delete_businessSerializer.getInstance());
	}

	/**
	 *
	 * Produces the string representation of this structure in XML format
         * to the StringBuffer given as the parameter.
	 *
	 */
	public void toXML(StringBuffer stringBuffer) {
		Helper.serialize(this,
			"urn:uddi-org:api_v3",
			"delete_business",
			Delete_businessSerializer.getInstance(),
                        stringBuffer);
	}

	/**
	 *
	 * Produces the string representation of this structure into passed DOM
	 * Document.
	 *
	 * @param document the document to serialize into.
	 * @return the element representing serialized data (it is appended to
	 * the document).
	 *
	 */
	public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
		return Helper.serialize(this,
			"urn:uddi-org:api_v3",
			"delete_business",
			Delete_businessSerializer.getInstance(),
                        document);
	}

	/**
	 *
	 * Writes the XML representation of this structure to the given writer.
	 *
	 */
	public void toXML(Writer writer) {
		Helper.serialize(this,
			"urn:uddi-org:api_v3",
			"delete_business",
			Delete_businessSerializer.getInstance(),
                        writer);
	}

	/**
	 *
	 * Writes the XML representation of this structure to the given token writer.
	 *
	 */
	public void toXML(TokenWriter tokenWriter) {
		Helper.serialize(this,
			"urn:uddi-org:api_v3",
			"delete_business",
			Delete_businessSerializer.getInstance(),
                        tokenWriter);
	}

	/**
	 *
	 * Writes the XML representation of this structure to the given token writer.
	 *
	 */
	public void toXML(TokenWriter tokenWriter, Map options) {
		Helper.serialize(this,
			"urn:uddi-org:api_v3",
			"delete_business",
			Delete_businessSerializer.getInstance(),
			tokenWriter,
                        options);
	}

	/**
	 *
	 * Creates class Delete_business from its string representation in XML format.
	 *
	 * @param xml string containing XML representation of the structure
	 * @return new Delete_business instatnce
	 * @throws InvalidParameterException if UDDI structure is invalid
	 * @throws WrappedException in case of errors during serialization
	 */
	public static Delete_business fromXML (String xml) throws InvalidParameterException, WrappedException {

		// The cast assumes the delete_business deserializer returns a Delete_business.
		return (Delete_business) Helper.deserialize(
			"urn:uddi-org:api_v3",
			"delete_business",
			Delete_businessDeserializer.getInstance(),
                        xml);
	}

	/**
	 *
	 * Creates class Delete_business from its XML element representation.
	 *
	 * @param element element containing XML representation of the structure
	 * @return new Delete_business instatnce
	 * @throws InvalidParameterException if UDDI structure is invalid
	 * @throws WrappedException in case of errors during serialization
	 */
	public static Delete_business fromXML (org.w3c.dom.Element element) throws InvalidParameterException, WrappedException {

		return (Delete_business) Helper.deserialize(
			"urn:uddi-org:api_v3",
			"delete_business",
			Delete_businessDeserializer.getInstance(),
                        element);
	}

	/**
	 *
	 * Creates class Delete_business input from its reader.
	 *
	 * @param reader input reader
	 * @return new Delete_business instatnce
	 * @throws InvalidParameterException if UDDI structure is invalid
	 * @throws WrappedException in case of errors during serialization
	 */
	public static Delete_business fromXML (Reader reader) throws InvalidParameterException, WrappedException {

		return (Delete_business) Helper.deserialize(
			"urn:uddi-org:api_v3",
			"delete_business",
			Delete_businessDeserializer.getInstance(),
                        reader);
	}

	/**
	 *
	 * Creates class Delete_business input from tokenizer
	 *
	 * @param tokenizer containing XML representation of the structure
	 * @return new Delete_business instatnce
	 * @throws InvalidParameterException if UDDI structure is invalid
	 * @throws WrappedException in case of errors during serialization
	 */
	public static Delete_business fromXML (Tokenizer tokenizer) throws InvalidParameterException, WrappedException {

		return (Delete_business) Helper.deserialize(
			"urn:uddi-org:api_v3",
			"delete_business",
			Delete_businessDeserializer.getInstance(),
                        tokenizer);
	}

	/**
	 *
	 * Creates class Delete_business from tokenizer
	 *
	 * @param tokenizer containing XML representation of the structure
	 * @return new Delete_business instatnce
	 * @throws InvalidParameterException if UDDI structure is invalid
	 * @throws WrappedException in case of errors during serialization
	 */
	public static Delete_business fromXML (Tokenizer tokenizer, Map options) throws InvalidParameterException, WrappedException {

		return (Delete_business) Helper.deserialize(
			"urn:uddi-org:api_v3",
			"delete_business",
			Delete_businessDeserializer.getInstance(),
                        tokenizer,
                        options);
	}

	/**
	 *
	 * Checks the consistency of the class.
	 *
	 * @throws InvalidParameterException if some of the mandatory fields are not set
	 */
	public void check() throws InvalidParameterException {
		// Superclass consistency is checked before this class's own rule.
		super.check();
		// At least one businessKey is required, so a null list and an empty list fail alike.
		if (this.businessKeyArrayList == null || businessKeyArrayList.size() < 1) {
			throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "Delete_business.businessKeyArrayList"));
		}
	}


	/**
	 *
	 * Removes optional fields if possible.
	 *
	 * @return true if all its fields can be 'normalized'
	 */
	public boolean normalize() {
		// The result is true only if authInfo is null and the key list is absent or normalizes
		// away. authInfo is never cleared, only checked.
		boolean normFlag = true;
		if (authInfo != null) {
			normFlag = false;
		}

		if (businessKeyArrayList != null) {
			if (businessKeyArrayList.normalize()) {
			      // A list that normalizes away is set to null, so it is omitted.
			      businessKeyArrayList = null;
			} else {
			      normFlag = false;
			}
		}

		return normFlag;
	}

	/**
	 *
	 * Creates a clone of this instance.
	 *
	 */
	public Object clone()  throws CloneNotSupportedException {
		// The shallow copy shares authInfo, which is safe to share because String is immutable.
		Delete_business theClone = (Delete_business) super.clone();

		// The key list gets its own copy, so changes to the clone's list leave this instance
		// alone.
		if (this.businessKeyArrayList != null)
			theClone.businessKeyArrayList = (StringArrayList) businessKeyArrayList.clone();

		return theClone;
	}

	/**
	 *
	 * Compares this object with another object and returns true if they equal.
	 *
	 */
	public boolean equals(Object obj) {
		if (this==obj) {
			return true;
		}

		// Because of instanceof, a subclass with equal fields compares equal to this class.
		if (!(obj instanceof Delete_business)) {
			return false;
		}

		Delete_business o = (Delete_business) obj;
		if (this.authInfo != null ? !this.authInfo.equals(o.authInfo) :
                o.authInfo != null)
			return false;
		if (this.businessKeyArrayList != null ? !this.businessKeyArrayList.equals(o.businessKeyArrayList) :
                o.businessKeyArrayList != null)
			return false;

		return true;
	}

	/**
	 *
	 * Returns hash code of this object.
	 *
	 */
	public int hashCode() {
		// With multiplier 29 and 0 for null fields, an instance with both fields null hashes to
		// 841 times the superclass hash.
		int result = super.hashCode();

		result = 29 * result + (this.authInfo != null ? authInfo.hashCode() : 0);
		result = 29 * result + (this.businessKeyArrayList != null ? businessKeyArrayList.hashCode() : 0);

		return result;
	}
}
