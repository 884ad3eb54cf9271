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
import org.ixretia.uddi.client.v3.serialization.TModelInstanceDetailsDeserializer;
import org.ixretia.uddi.client.v3.serialization.TModelInstanceDetailsSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * List of tModelInstanceInfo.
 *
 */
public class TModelInstanceDetails extends UDDIObject implements Cloneable, Serializable {

	/**
	 * A list of tModelInstanceInfo-s.
	 */
	protected TModelInstanceInfoArrayList tModelInstanceInfoArrayList;

	/**
	 * The Default constructor.
	 */
	public TModelInstanceDetails() {
	}

	/**
	 * 
	 * @param tModelInstanceInfoArrayList  A list of tModelInstanceInfo-s.
	 */
	public TModelInstanceDetails(TModelInstanceInfoArrayList tModelInstanceInfoArrayList) throws InvalidParameterException {
		// Construction goes through the setter, so passing null throws. Only the no-argument
		// constructor leaves the list unset.
		setTModelInstanceInfoArrayList(tModelInstanceInfoArrayList);
	}

	/**
	 * 
	 * Add a new item to the collection of
	 * {@link org.ixretia.uddi.client.v3.struct.TModelInstanceInfo} items.
	 * If the collection didn't exist before this call, a new collection is
	 * created.
	 * 
	 * @param item the 
			object to add to this collection.
	 */
	public void addTModelInstanceInfo(TModelInstanceInfo item) {
		// The list is created lazily, so adding works on an object built with the default
		// constructor. The added item is not validated here.
		if (tModelInstanceInfoArrayList == null) {
			tModelInstanceInfoArrayList = new TModelInstanceInfoArrayList();
		}
		tModelInstanceInfoArrayList.add(item);
	}

	//
	// Getters & Setters
	//
	/**
	 * Get a list of tModelInstanceInfo-s.
	 * 
	 * @return the list.
	 */
	public TModelInstanceInfoArrayList getTModelInstanceInfoArrayList() {
		return tModelInstanceInfoArrayList;
	}
	/**
	 * Set a list of tModelInstanceInfo-s.
	 * 
	 * @param tModelInstanceInfoArrayList  A list of tModelInstanceInfo-s.
	 *     cannot be null
	 */
	public void setTModelInstanceInfoArrayList(TModelInstanceInfoArrayList tModelInstanceInfoArrayList)
		throws InvalidParameterException {
		// Only null is refused. An empty list is stored and is caught later by check(), not here.
		if (tModelInstanceInfoArrayList == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "tModelInstanceInfoArrayList"));
		}
		this.tModelInstanceInfoArrayList = tModelInstanceInfoArrayList;
	}

	//
	// Serialization stuff
	//
	/**
	 * Serialize object to UDDI XML format.
	 *
	 * @result XML format of TModelInstanceDetails object.
	 */
	public String toXML() {
		// All serialization overloads share the element name "tModelInstanceDetails" and the
		// namespace "urn:uddi-org:api_v3". The matching fromXML methods look for exactly this
		// pair, so renaming one side alone breaks round trips.
		return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceDetails",
			TModelInstanceDetailsSerializer.getInstance());
	}

	/**
	 * Serialize object to UDDI XML format to the given StringBuffer.
	 *
	 * @param output StringBuffer to be filled with a result.
	 */
	public void toXML(StringBuffer output) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceDetails",
			TModelInstanceDetailsSerializer.getInstance(), output);
	}

	/**
	 * Serialize object to UDDI XML format into DOM Element.
	 *
	 * @param document a Document which will be used as factory for new DOM nodes
	 * @return Element with an object.
	 */
	public Element toXML(Document document) {
		return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceDetails",
			TModelInstanceDetailsSerializer.getInstance(), document);
	}

	/**
	 * Serialize object to UDDI XML format to the given Writer.
	 *
	 * @param output a Writer to be filled with a result.
	 */
	public void toXML(Writer output) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceDetails",
			TModelInstanceDetailsSerializer.getInstance(), output);
	}

	/**
	 * Serialize object to UDDI XML format to the given TokenWriter.
	 *
	 * @param output a TokenWriter to be filled with a result.
	 */
	public void toXML(TokenWriter output) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceDetails",
			TModelInstanceDetailsSerializer.getInstance(), output);
	}

	/**
	 * Serialize object to UDDI XML format to the given TokenWriter.
	 *
	 * @param output a TokenWriter to be filled with a result.
	 * @param namespaceMapping namespace mapping to use.
	 */
	public void toXML(TokenWriter output, Map namespaceMapping) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceDetails",
			TModelInstanceDetailsSerializer.getInstance(), output, namespaceMapping);
	}

	/**
	 * Deserialize TModelInstanceDetails object from UDDI XML format.
	 *
	 * @param input string with XML to be deserialized.
	 * @return created object.
	 */
	public static TModelInstanceDetails fromXML(String input)
		throws InvalidParameterException, WrappedException {
		// The shared helper's result is cast to this type. It expects the same element name and
		// namespace that toXML writes.
		return (TModelInstanceDetails)Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceDetails",
			TModelInstanceDetailsDeserializer.getInstance(), input);
	}

	/**
	 * Deserialize TModelInstanceDetails object from UDDI XML format contained in DOM Element.
	 *
	 * @param input Element containing UDDI XML format of TModelInstanceDetails object.
	 * @return created object.
	 */
	public static TModelInstanceDetails fromXML(Element input)
		throws InvalidParameterException, WrappedException {
		return (TModelInstanceDetails)Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceDetails",
			TModelInstanceDetailsDeserializer.getInstance(), input);
	}

	/**
	 * Deserialize TModelInstanceDetails object from UDDI XML format.
	 *
	 * @param input a Reader containing UDDI XML format of TModelInstanceDetails object.
	 * @return created object.
	 */
	public static TModelInstanceDetails fromXML(Reader input)
		throws InvalidParameterException, WrappedException {
		return (TModelInstanceDetails)Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceDetails",
			TModelInstanceDetailsDeserializer.getInstance(), input);
	}

	/**
	 * Deserialize TModelInstanceDetails object from UDDI XML format.
	 *
	 * @param input a Tokenizer containing UDDI XML format of TModelInstanceDetails object.
	 * @return created object.
	 */
	public static TModelInstanceDetails fromXML(Tokenizer input)
		throws InvalidParameterException, WrappedException {
		return (TModelInstanceDetails)Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceDetails",
			TModelInstanceDetailsDeserializer.getInstance(), input);
	}

	/**
	 * Deserialize TModelInstanceDetails object from UDDI XML format.
	 *
	 * @param input a Tokenizer containing UDDI XML format of TModelInstanceDetails object.
	 * @param namespacePrefixes namespace prefixes to use.
	 * @return created object.
	 */
	public static TModelInstanceDetails fromXML(Tokenizer input, Map namespacePrefixes)
		throws InvalidParameterException, WrappedException {
		return (TModelInstanceDetails)Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceDetails",
			TModelInstanceDetailsDeserializer.getInstance(), input, namespacePrefixes);
	}

    //
	// Check
	//
	/**
	 * Check this object for data consistency and completeness. Generated code
	 * checks all required properties are set and are in valid range of their type.
	 * Collections are checked for minimal/maximal number of items within.
	 * String type attributes are checked for minimal/maximal length.
	 *
	 * @throws org.ixretia.uddi.InvalidParameterException
	 */
	public void check() throws InvalidParameterException {
		// Inherited checks run before this class's own rule.
		super.check();

		// Both null and zero items fail with E_MISSING_REQUIRED_ELEMENT, so a valid object holds
		// at least one tModelInstanceInfo. Nested items are checked only once this rule passes.
		if (tModelInstanceInfoArrayList == null || tModelInstanceInfoArrayList.size() < 1) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "TModelInstanceDetails.tModelInstanceInfoArrayList"));
		} else {
			tModelInstanceInfoArrayList.check();
		}
	}

	/**
	 * Normalize this object. Can cause side effects on object attributes.
	 * Collections are nullified if they are empty array. *
	 */
	public boolean normalize() {
		boolean normalizable = true;
		if (tModelInstanceInfoArrayList != null) {
			// If the nested list normalizes away, the field becomes null and this object reports
			// true, so its owner may remove it. A normalized-away object then fails check(), which
			// rejects a null list.
			if (tModelInstanceInfoArrayList.normalize()) {
				tModelInstanceInfoArrayList = null;
			} else {
				normalizable = false;
			}
		}

		return normalizable;
	}

	//
	// Overriding common methods
	//
	/**
	 * Clone TModelInstanceDetails object.
	 *
	 * @return cloned object.
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone() leaves both objects pointing at one list. Assigning the list's clone gives
		// the copy its own list object.
		TModelInstanceDetails theClone = (TModelInstanceDetails)super.clone();
		if (tModelInstanceInfoArrayList != null) {
			theClone.tModelInstanceInfoArrayList = (TModelInstanceInfoArrayList)tModelInstanceInfoArrayList.clone();
		}
		return theClone;
	}

	/**
	 * Compare this object with an other one. All attributes are compared in each
	 * object.
	 *
	 * @param other an object to be compared with.
	 * @return true if the other object is equal; false otherwise
	 */
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof TModelInstanceDetails)) return false;

		final TModelInstanceDetails theOther = (TModelInstanceDetails)other;
		// Null-safe field comparison: two null lists are equal, but a null list and a non-null
		// list, even an empty one, are not.
		if (tModelInstanceInfoArrayList != null ?
			!tModelInstanceInfoArrayList.equals(theOther.tModelInstanceInfoArrayList) :
			theOther.tModelInstanceInfoArrayList != null) return false;

		return true;
	}

	/**
	 * Generates hash code for this object.
	 *
	 * @return this object's hash code.
	 */
	public int hashCode() {
		int result = super.hashCode();
		// Null contributes 0. An inherited hash of 2 and a list hash of 7 give 29 * 2 + 7 = 65.
		result = 29 * result + (tModelInstanceInfoArrayList != null ? tModelInstanceInfoArrayList.hashCode() : 0);
		return result;
	}
}
