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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.Delete_publisherAssertionsDeserializer;
import org.ixretia.uddi.client.v3.serialization.Delete_publisherAssertionsSerializer;
import org.ixretia.uddi.client.v3.util.Helper;

/**
 *
 * UDDI v3 delete_publisherAssertions request.
 *
 */
public class Delete_publisherAssertions extends UDDIObject implements Cloneable, Serializable{
	/**
	 *
	 * Field authInfo.
	 *
	 */
	protected String authInfo;

	/**
	 *
	 * Field publisherAssertionArrayList.
	 *
	 */
	protected PublisherAssertionArrayList publisherAssertionArrayList;

	/**
	 *
	 * Creates a new empty instance of class Delete_publisherAssertions.
	 *
	 */
	public Delete_publisherAssertions() {
	}

	/**
	 *
	 * Creates a new Delete_publisherAssertions with set publisherAssertionArrayList.
	 *
	 * @param publisherAssertionArrayList
	 * @throws InvalidParameterException
	 */
	public Delete_publisherAssertions(PublisherAssertionArrayList publisherAssertionArrayList)
		throws InvalidParameterException
	{
		// Uses the setter, so a null list throws here. The list is stored as given, and its
		// assertions are not validated until check().
		setPublisherAssertionArrayList(publisherAssertionArrayList);
	}

        /**
         *
         * Creates a new Delete_publisherAssertions with set arrayList and authInfo.
         *
         * @param publisherAssertionArrayList
         * @param authInfo
         * @throws InvalidParameterException
         */
        public Delete_publisherAssertions(PublisherAssertionArrayList
                publisherAssertionArrayList, String authInfo)
                throws InvalidParameterException {
                // The list is set first, so a null list throws before authInfo is assigned.
                // authInfo may be null.
                setPublisherAssertionArrayList(publisherAssertionArrayList);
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
		// Any value is accepted, including null. A non-null authInfo prevents normalize() from
		// returning true.
		this.authInfo = authInfo;
	}

	/**
	 *
	 * Adds a new publisherAssertion to the publisherAssertionArrayList.
	 *
	 * @param item
	 *
	 */
	public void addPublisherAssertion(PublisherAssertion item) {
		// No check is made on the item here, unlike the string-key classes. The contents are
		// validated only when check() delegates to the list.
		if (publisherAssertionArrayList == null)
			publisherAssertionArrayList = new PublisherAssertionArrayList();

		// The list is created lazily on the first add, and duplicates are not detected.
		publisherAssertionArrayList.add(item);
	}

	/**
	 *
	 * Gets publisherAssertionArrayList.
	 *
	 */
	public PublisherAssertionArrayList getPublisherAssertionArrayList() {
		return publisherAssertionArrayList;
	}

	/**
	 *
	 * Sets publisherAssertionArrayList.
	 *
	 * @param publisherAssertionArrayList
	 * @throws InvalidParameterException if publisherAssertionArrayList is null
	 */
	public void setPublisherAssertionArrayList(PublisherAssertionArrayList publisherAssertionArrayList) throws InvalidParameterException {
		// Only null is refused. An empty list passes here and is rejected later by check().
		if (publisherAssertionArrayList == null) {
			throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "publisherAssertionArrayList"));
		}

		// The caller's list is kept by reference. Unlike the key setters, no per-item validation
		// runs at this point.
		this.publisherAssertionArrayList = publisherAssertionArrayList;
	}

	/**
	 *
	 * Returns the string representation of this structure in XML format.
	 *
	 */
	public String toXML() {
		// All serialization overloads pair the v3 namespace with the delete_publisherAssertions
		// element, the same pair the fromXML methods use.
		return Helper.serialize(this,
			"urn:uddi-org:api_v3",
			"delete_publisherAssertions",
			Delete_publisherAssertionsSerializer.getInstance());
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
			"delete_publisherAssertions",
			Delete_publisherAssertionsSerializer.getInstance(),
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
			"delete_publisherAssertions",
			Delete_publisherAssertionsSerializer.getInstance(),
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
			"delete_publisherAssertions",
			Delete_publisherAssertionsSerializer.getInstance(),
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
			"delete_publisherAssertions",
			Delete_publisherAssertionsSerializer.getInstance(),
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
			"delete_publisherAssertions",
			Delete_publisherAssertionsSerializer.getInstance(),
			tokenWriter,
                        options);
	}

	/**
	 *
	 * Creates class Delete_publisherAssertions from its string representation in XML format.
	 *
	 * @param xml string containing XML representation of the structure
	 * @return new Delete_publisherAssertions instatnce
	 * @throws InvalidParameterException if UDDI structure is invalid
	 * @throws WrappedException in case of errors during serialization
	 */
	public static Delete_publisherAssertions fromXML (String xml) throws InvalidParameterException, WrappedException {

		// The cast relies on the delete_publisherAssertions deserializer producing this class.
		return (Delete_publisherAssertions) Helper.deserialize(
			"urn:uddi-org:api_v3",
			"delete_publisherAssertions",
			Delete_publisherAssertionsDeserializer.getInstance(),
                        xml);
	}

	/**
	 *
	 * Creates class Delete_publisherAssertions from its XML element representation.
	 *
	 * @param element element containing XML representation of the structure
	 * @return new Delete_publisherAssertions instatnce
	 * @throws InvalidParameterException if UDDI structure is invalid
	 * @throws WrappedException in case of errors during serialization
	 */
	public static Delete_publisherAssertions fromXML (org.w3c.dom.Element element) throws InvalidParameterException, WrappedException {

		return (Delete_publisherAssertions) Helper.deserialize(
			"urn:uddi-org:api_v3",
			"delete_publisherAssertions",
			Delete_publisherAssertionsDeserializer.getInstance(),
                        element);
	}

	/**
	 *
	 * Creates class Delete_publisherAssertions input from its reader.
	 *
	 * @param reader input reader
	 * @return new Delete_publisherAssertions instatnce
	 * @throws InvalidParameterException if UDDI structure is invalid
	 * @throws WrappedException in case of errors during serialization
	 */
	public static Delete_publisherAssertions fromXML (Reader reader) throws InvalidParameterException, WrappedException {

		return (Delete_publisherAssertions) Helper.deserialize(
			"urn:uddi-org:api_v3",
			"delete_publisherAssertions",
			Delete_publisherAssertionsDeserializer.getInstance(),
                        reader);
	}

	/**
	 *
	 * Creates class Delete_publisherAssertions input from tokenizer
	 *
	 * @param tokenizer containing XML representation of the structure
	 * @return new Delete_publisherAssertions instatnce
	 * @throws InvalidParameterException if UDDI structure is invalid
	 * @throws WrappedException in case of errors during serialization
	 */
	public static Delete_publisherAssertions fromXML (Tokenizer tokenizer) throws InvalidParameterException, WrappedException {

		return (Delete_publisherAssertions) Helper.deserialize(
			"urn:uddi-org:api_v3",
			"delete_publisherAssertions",
			Delete_publisherAssertionsDeserializer.getInstance(),
                        tokenizer);
	}

	/**
	 *
	 * Creates class Delete_publisherAssertions from tokenizer
	 *
	 * @param tokenizer containing XML representation of the structure
	 * @return new Delete_publisherAssertions instatnce
	 * @throws InvalidParameterException if UDDI structure is invalid
	 * @throws WrappedException in case of errors during serialization
	 */
	public static Delete_publisherAssertions fromXML (Tokenizer tokenizer, Map options) throws InvalidParameterException, WrappedException {

		return (Delete_publisherAssertions) Helper.deserialize(
			"urn:uddi-org:api_v3",
			"delete_publisherAssertions",
			Delete_publisherAssertionsDeserializer.getInstance(),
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
		// Superclass checks come first.
		super.check();
		// At least one publisherAssertion is required, so null and empty lists are rejected with
		// the same error.
		if (this.publisherAssertionArrayList == null || publisherAssertionArrayList.size() < 1) {
			throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "Delete_publisherAssertions.publisherAssertionArrayList"));
		}
		// The list's own check runs only after the size test, so it always sees a non-empty list.
		// This is where the assertions themselves are validated.
		publisherAssertionArrayList.check();
	}


	/**
	 *
	 * Removes optional fields if possible.
	 *
	 * @return true if all its fields can be 'normalized'
	 */
	public boolean normalize() {
		// Returns true only when authInfo is null and the assertion list is absent or normalizes
		// away. authInfo is not cleared here.
		boolean normFlag = true;
		if (authInfo != null) {
			normFlag = false;
		}

		if (publisherAssertionArrayList != null) {
			if (publisherAssertionArrayList.normalize()) {
			      // A list that normalizes away is dropped, so it is omitted.
			      publisherAssertionArrayList = null;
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
		// The shallow copy shares authInfo, which is an immutable String.
		Delete_publisherAssertions theClone = (Delete_publisherAssertions) super.clone();

		// The assertion list is cloned rather than shared, so adding to the clone's list does not
		// affect this instance.
		if (this.publisherAssertionArrayList != null)
			theClone.publisherAssertionArrayList = (PublisherAssertionArrayList) publisherAssertionArrayList.clone();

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

		// instanceof lets a subclass instance with equal fields compare equal.
		if (!(obj instanceof Delete_publisherAssertions)) {
			return false;
		}

		Delete_publisherAssertions o = (Delete_publisherAssertions) obj;
		if (this.authInfo != null ? !this.authInfo.equals(o.authInfo) :
                o.authInfo != null)
			return false;
		if (this.publisherAssertionArrayList != null ? !this.publisherAssertionArrayList.equals(o.publisherAssertionArrayList) :
                o.publisherAssertionArrayList != null)
			return false;

		return true;
	}

	/**
	 *
	 * Returns hash code of this object.
	 *
	 */
	public int hashCode() {
		// Each field contributes 0 when null, using multiplier 29. With both fields null the
		// result is 29 * (29 * s), which is 841 times the superclass hash.
		int result = super.hashCode();

		result = 29 * result + (this.authInfo != null ? authInfo.hashCode() : 0);
		result = 29 * result + (this.publisherAssertionArrayList != null ? publisherAssertionArrayList.hashCode() : 0);

		return result;
	}
}
