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
import org.ixretia.uddi.client.v3.serialization.Delete_bindingDeserializer;
import org.ixretia.uddi.client.v3.serialization.Delete_bindingSerializer;
import org.ixretia.uddi.client.v3.util.Helper;

/**
 *
 * UDDI v3 delete_binding request.
 *
 */
public class Delete_binding extends UDDIObject implements Cloneable, Serializable{
	/**
	 *
	 * Field authInfo.
	 *
	 */
	protected String authInfo;

	/**
	 *
	 * Field bindingKeyArrayList.
	 *
	 */
	protected StringArrayList bindingKeyArrayList;

	/**
	 *
	 * Creates a new empty instance of class Delete_binding.
	 *
	 */
	public Delete_binding() {
	}

	/**
	 *
	 * Creates a new Delete_binding with set bindingKeyArrayList.
	 *
	 * @param bindingKeyArrayList
	 * @throws InvalidParameterException
	 */
	public Delete_binding(StringArrayList bindingKeyArrayList)
		throws InvalidParameterException
	{
		// Goes through the setter, so a null list or a key longer than 255 characters is rejected
		// here too. The keys are stored collapsed, in a new list.
		setBindingKeyArrayList(bindingKeyArrayList);
	}

        /**
         *
         * Creates a new Delete_binding with set bindingKeyArrayList and authInfo.
         *
         * @param bindingKeyArrayList
         * @param authInfo
         * @throws InvalidParameterException
         */
        public Delete_binding(StringArrayList bindingKeyArrayList, String
                authInfo)
                throws InvalidParameterException {
                // Keys are set first, so if they fail validation the exception leaves before
                // authInfo is touched. authInfo itself may be null.
                setBindingKeyArrayList(bindingKeyArrayList);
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
		// No validation is done here. Null is accepted and means no authInfo, while normalize()
		// treats any non-null value as content.
		this.authInfo = authInfo;
	}

	/**
	 *
	 * Adds a new bindingKey to the bindingKeyArrayList.
	 *
	 * @param item
	 * @throws InvalidParameterException if item is null
	 */
	public void addBindingKey(String item) throws InvalidParameterException {
		// Null is rejected before collapsing, so whitespaceCollapse never receives null on this
		// path.
		if (item == null)
		{
			throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "bindingKeyArrayList.item"));
		}
		// The collapsed string is both measured and stored, so the stored key may differ from the
		// argument.
		item = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(item);
		// The limit is 255 characters after collapsing: 255 passes and 256 throws E_NAME_TOO_LONG.
		// When this throws, the list is neither created nor changed.
		if (item.length()>255) {
			Object[] params = new Object[1];
			params[0] = "255";
			throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
					org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", params));
		}

		// The list is created lazily when the first key is added.
		if (bindingKeyArrayList == null)
			bindingKeyArrayList = new StringArrayList();

		// Duplicates are not detected, so a key added twice appears twice.
		bindingKeyArrayList.add(item);
	}

	/**
	 *
	 * Gets bindingKeyArrayList.
	 *
	 */
	public StringArrayList getBindingKeyArrayList() {
		return bindingKeyArrayList;
	}

	/**
	 *
	 * Sets bindingKeyArrayList.
	 *
	 * @param bindingKeyArrayList
	 * @throws InvalidParameterException if bindingKeyArrayList is null
	 */
	public void setBindingKeyArrayList(StringArrayList bindingKeyArrayList) throws InvalidParameterException {
		// Null is rejected, but an empty list passes here. Emptiness is caught only by check().
		if (bindingKeyArrayList == null) {
			throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "bindingKeyArrayList"));
		}

		StringArrayList normalized = new StringArrayList();
		if (bindingKeyArrayList != null) {
			// Each item is collapsed, measured and stored in that form, as addBindingKey does.
			StringArrayListIterator it = bindingKeyArrayList.stringArrayListIterator();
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
		// This is assigned only after every item has passed, so a failed call leaves the previous
		// list in place. A new list is stored, so later changes to the caller's list do not show
		// up here.
		this.bindingKeyArrayList = normalized;
	}

	/**
	 *
	 * Returns the string representation of this structure in XML format.
	 *
	 */
	public String toXML() {
		// Every serialization overload uses the v3 namespace with the element name delete_binding,
		// and the fromXML methods pass the same pair.
		return Helper.serialize(this,
			"urn:uddi-org:api_v3",
			"delete_binding",
			Delete_bindingSerializer.getInstance());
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
			"delete_binding",
			Delete_bindingSerializer.getInstance(),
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
			"delete_binding",
			Delete_bindingSerializer.getInstance(),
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
			"delete_binding",
			Delete_bindingSerializer.getInstance(),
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
			"delete_binding",
			Delete_bindingSerializer.getInstance(),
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
			"delete_binding",
			Delete_bindingSerializer.getInstance(),
			tokenWriter,
                        options);
	}

	/**
	 *
	 * Creates class Delete_binding from its string representation in XML format.
	 *
	 * @param xml string containing XML representation of the structure
	 * @return new Delete_binding instatnce
	 * @throws InvalidParameterException if UDDI structure is invalid
	 * @throws WrappedException in case of errors during serialization
	 */
	public static Delete_binding fromXML (String xml) throws InvalidParameterException, WrappedException {

		// The cast relies on the delete_binding deserializer producing a Delete_binding.
		return (Delete_binding) Helper.deserialize(
			"urn:uddi-org:api_v3",
			"delete_binding",
			Delete_bindingDeserializer.getInstance(),
                        xml);
	}

	/**
	 *
	 * Creates class Delete_binding from its XML element representation.
	 *
	 * @param element element containing XML representation of the structure
	 * @return new Delete_binding instatnce
	 * @throws InvalidParameterException if UDDI structure is invalid
	 * @throws WrappedException in case of errors during serialization
	 */
	public static Delete_binding fromXML (org.w3c.dom.Element element) throws InvalidParameterException, WrappedException {

		return (Delete_binding) Helper.deserialize(
			"urn:uddi-org:api_v3",
			"delete_binding",
			Delete_bindingDeserializer.getInstance(),
                        element);
	}

	/**
	 *
	 * Creates class Delete_binding input from its reader.
	 *
	 * @param reader input reader
	 * @return new Delete_binding instatnce
	 * @throws InvalidParameterException if UDDI structure is invalid
	 * @throws WrappedException in case of errors during serialization
	 */
	public static Delete_binding fromXML (Reader reader) throws InvalidParameterException, WrappedException {

		return (Delete_binding) Helper.deserialize(
			"urn:uddi-org:api_v3",
			"delete_binding",
			Delete_bindingDeserializer.getInstance(),
                        reader);
	}

	/**
	 *
	 * Creates class Delete_binding input from tokenizer
	 *
	 * @param tokenizer containing XML representation of the structure
	 * @return new Delete_binding instatnce
	 * @throws InvalidParameterException if UDDI structure is invalid
	 * @throws WrappedException in case of errors during serialization
	 */
	public static Delete_binding fromXML (Tokenizer tokenizer) throws InvalidParameterException, WrappedException {

		return (Delete_binding) Helper.deserialize(
			"urn:uddi-org:api_v3",
			"delete_binding",
			Delete_bindingDeserializer.getInstance(),
                        tokenizer);
	}

	/**
	 *
	 * Creates class Delete_binding from tokenizer
	 *
	 * @param tokenizer containing XML representation of the structure
	 * @return new Delete_binding instatnce
	 * @throws InvalidParameterException if UDDI structure is invalid
	 * @throws WrappedException in case of errors during serialization
	 */
	public static Delete_binding fromXML (Tokenizer tokenizer, Map options) throws InvalidParameterException, WrappedException {

		return (Delete_binding) Helper.deserialize(
			"urn:uddi-org:api_v3",
			"delete_binding",
			Delete_bindingDeserializer.getInstance(),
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
		// Superclass checks run before the key list is examined.
		super.check();
		// Both a missing and an empty key list are rejected, so at least one bindingKey is
		// required.
		if (this.bindingKeyArrayList == null || bindingKeyArrayList.size() < 1) {
			throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "Delete_binding.bindingKeyArrayList"));
		}
	}


	/**
	 *
	 * Removes optional fields if possible.
	 *
	 * @return true if all its fields can be 'normalized'
	 */
	public boolean normalize() {
		// Returns true only when nothing remains to send: authInfo is null and the key list is
		// absent or normalizes away. authInfo is never cleared here; it only blocks the result.
		boolean normFlag = true;
		if (authInfo != null) {
			normFlag = false;
		}

		if (bindingKeyArrayList != null) {
			if (bindingKeyArrayList.normalize()) {
			      // A list that normalizes away is dropped, so it is left out entirely.
			      bindingKeyArrayList = null;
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
		// super.clone() copies fields shallowly, and authInfo is an immutable String that can be
		// shared.
		Delete_binding theClone = (Delete_binding) super.clone();

		// The list is cloned so that adding keys to the clone does not change this instance.
		if (this.bindingKeyArrayList != null)
			theClone.bindingKeyArrayList = (StringArrayList) bindingKeyArrayList.clone();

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

		// Because of instanceof, a subclass instance compares equal when both fields match.
		if (!(obj instanceof Delete_binding)) {
			return false;
		}

		Delete_binding o = (Delete_binding) obj;
		if (this.authInfo != null ? !this.authInfo.equals(o.authInfo) :
                o.authInfo != null)
			return false;
		if (this.bindingKeyArrayList != null ? !this.bindingKeyArrayList.equals(o.bindingKeyArrayList) :
                o.bindingKeyArrayList != null)
			return false;

		return true;
	}

	/**
	 *
	 * Returns hash code of this object.
	 *
	 */
	public int hashCode() {
		// Null fields contribute 0 and the multiplier is 29. With both fields null the result is
		// 841 times the superclass hash, since 29 * (29 * s) = 841 * s.
		int result = super.hashCode();

		result = 29 * result + (this.authInfo != null ? authInfo.hashCode() : 0);
		result = 29 * result + (this.bindingKeyArrayList != null ? bindingKeyArrayList.hashCode() : 0);

		return result;
	}
}
