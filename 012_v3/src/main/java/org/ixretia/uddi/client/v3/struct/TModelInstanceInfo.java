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
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.TModelInstanceInfoDeserializer;
import org.ixretia.uddi.client.v3.serialization.TModelInstanceInfoSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Describes a tModelInstanceInfo
 *
 */
public class TModelInstanceInfo extends UDDIObject implements Cloneable, Serializable {

	/**
	 * A list of descriptions.
	 */
	protected DescriptionArrayList descriptionArrayList;

	/**
	 * instanceDetails
	 */
	protected InstanceDetails instanceDetails;

	/**
	 * tModelKey
	 */
	protected String tModelKey;

	/**
	 * The Default constructor.
	 */
	public TModelInstanceInfo() {
	}

	/**
	 * 
	 * @param tModelKey the tModelKey
	 *     cannot be null
	 */
	public TModelInstanceInfo(String tModelKey) throws InvalidParameterException {
		// Only the key is required. Descriptions and instance details stay null until set.
		setTModelKey(tModelKey);
	}

	/**
	 * 
	 * @param descriptionArrayList  A list of descriptions.
	 * @param instanceDetails the instanceDetails
	 * @param tModelKey the tModelKey
	 *     cannot be null
	 */
	public TModelInstanceInfo(String tModelKey, DescriptionArrayList descriptionArrayList, InstanceDetails instanceDetails) throws InvalidParameterException {
		// The key is set first, so if it is rejected, the optional setters never run.
		setTModelKey(tModelKey);
		setDescriptionArrayList(descriptionArrayList);
		setInstanceDetails(instanceDetails);
	}

	/**
	 * 
	 * Add a new item to the collection of
	 * {@link org.ixretia.uddi.client.v3.struct.Description} items.
	 * If the collection didn't exist before this call, a new collection is
	 * created.
	 * 
	 * @param item the 
			object to add to this collection.
	 */
	public void addDescription(Description item) {
		if (descriptionArrayList == null) {
			descriptionArrayList = new DescriptionArrayList();
		}
		descriptionArrayList.add(item);
	}

	//
	// Getters & Setters
	//
	/**
	 * Get A list of descriptions.
	 * 
	 * @return the list.
	 */
	public DescriptionArrayList getDescriptionArrayList() {
		return descriptionArrayList;
	}
	/**
	 * Set A list of descriptions.
	 * 
	 * @param descriptionArrayList  A list of descriptions.
	 */
	public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList)
		throws InvalidParameterException {
		// Unlike setTModelKey, this setter accepts null and throws nothing, despite its throws
		// clause.
		this.descriptionArrayList = descriptionArrayList;
	}
	/**
	 * Get the instanceDetails.
	 * 
	 * @return the instanceDetails .
	 */
	public InstanceDetails getInstanceDetails() {
		return instanceDetails;
	}
	/**
	 * Set the instanceDetails.
	 * 
	 * @param instanceDetails the instanceDetails
	 */
	public void setInstanceDetails(InstanceDetails instanceDetails) {
		this.instanceDetails = instanceDetails;
	}
	/**
	 * Get the tModelKey.
	 * 
	 * @return the tModelKey .
	 */
	public String getTModelKey() {
		return tModelKey;
	}
	/**
	 * Set the tModelKey; whitespace is collapsed and the result may have
	 * at most 255 characters.
	 * 
	 * @param tModelKey the tModelKey
	 *     cannot be null
	 */
	public void setTModelKey(String tModelKey)
		throws InvalidParameterException {
		// A null key is rejected with the missing-element code before any collapsing.
		if (tModelKey == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "TModelInstanceInfo.tModelKey"));
		}
		if (tModelKey != null) {
			// The 255-character limit is tested on the value returned by whitespaceCollapse, not
			// on the raw argument, and that returned value is what gets stored. A longer raw key
			// can still pass if collapsing shortens it to 255 or fewer.
			tModelKey = StringHelper.whitespaceCollapse(tModelKey);
			if (tModelKey.length() > 255) {
				// Too long maps to E_NAME_TOO_LONG, with "255" passed as the message parameter.
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
					ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
			}
		}
		this.tModelKey = tModelKey;
	}

	//
	// Serialization stuff
	//
	/**
	 * Serialize object to UDDI XML format.
	 *
	 * @result XML format of TModelInstanceInfo object.
	 */
	public String toXML() {
		return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceInfo",
			TModelInstanceInfoSerializer.getInstance());
	}

	/**
	 * Serialize object to UDDI XML format to the given StringBuffer.
	 *
	 * @param output StringBuffer to be filled with a result.
	 */
	public void toXML(StringBuffer output) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceInfo",
			TModelInstanceInfoSerializer.getInstance(), output);
	}

	/**
	 * Serialize object to UDDI XML format into DOM Element.
	 *
	 * @param document a Document which will be used as factory for new DOM nodes
	 * @return Element with an object.
	 */
	public Element toXML(Document document) {
		return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceInfo",
			TModelInstanceInfoSerializer.getInstance(), document);
	}

	/**
	 * Serialize object to UDDI XML format to the given Writer.
	 *
	 * @param output a Writer to be filled with a result.
	 */
	public void toXML(Writer output) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceInfo",
			TModelInstanceInfoSerializer.getInstance(), output);
	}

	/**
	 * Serialize object to UDDI XML format to the given TokenWriter.
	 *
	 * @param output a TokenWriter to be filled with a result.
	 */
	public void toXML(TokenWriter output) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceInfo",
			TModelInstanceInfoSerializer.getInstance(), output);
	}

	/**
	 * Serialize object to UDDI XML format to the given TokenWriter.
	 *
	 * @param output a TokenWriter to be filled with a result.
	 * @param namespaceMapping namespace mapping to use.
	 */
	public void toXML(TokenWriter output, Map namespaceMapping) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceInfo",
			TModelInstanceInfoSerializer.getInstance(), output, namespaceMapping);
	}

	/**
	 * Deserialize TModelInstanceInfo object from UDDI XML format.
	 *
	 * @param input string with XML to be deserialized.
	 * @return created object.
	 */
	public static TModelInstanceInfo fromXML(String input)
		throws InvalidParameterException, WrappedException {
		// The shared helper's result is cast to this type. The element name and namespace must
		// match what toXML writes.
		return (TModelInstanceInfo)Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceInfo",
			TModelInstanceInfoDeserializer.getInstance(), input);
	}

	/**
	 * Deserialize TModelInstanceInfo object from UDDI XML format contained in DOM Element.
	 *
	 * @param input Element containing UDDI XML format of TModelInstanceInfo object.
	 * @return created object.
	 */
	public static TModelInstanceInfo fromXML(Element input)
		throws InvalidParameterException, WrappedException {
		return (TModelInstanceInfo)Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceInfo",
			TModelInstanceInfoDeserializer.getInstance(), input);
	}

	/**
	 * Deserialize TModelInstanceInfo object from UDDI XML format.
	 *
	 * @param input a Reader containing UDDI XML format of TModelInstanceInfo object.
	 * @return created object.
	 */
	public static TModelInstanceInfo fromXML(Reader input)
		throws InvalidParameterException, WrappedException {
		return (TModelInstanceInfo)Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceInfo",
			TModelInstanceInfoDeserializer.getInstance(), input);
	}

	/**
	 * Deserialize TModelInstanceInfo object from UDDI XML format.
	 *
	 * @param input a Tokenizer containing UDDI XML format of TModelInstanceInfo object.
	 * @return created object.
	 */
	public static TModelInstanceInfo fromXML(Tokenizer input)
		throws InvalidParameterException, WrappedException {
		return (TModelInstanceInfo)Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceInfo",
			TModelInstanceInfoDeserializer.getInstance(), input);
	}

	/**
	 * Deserialize TModelInstanceInfo object from UDDI XML format.
	 *
	 * @param input a Tokenizer containing UDDI XML format of TModelInstanceInfo object.
	 * @param namespacePrefixes namespace prefixes to use.
	 * @return created object.
	 */
	public static TModelInstanceInfo fromXML(Tokenizer input, Map namespacePrefixes)
		throws InvalidParameterException, WrappedException {
		return (TModelInstanceInfo)Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceInfo",
			TModelInstanceInfoDeserializer.getInstance(), input, namespacePrefixes);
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
		super.check();

		// Both optional parts are validated only when present. Their absence is never an error.
		if (descriptionArrayList != null) {
			descriptionArrayList.check();
		}
		if (instanceDetails != null) {
			instanceDetails.check();
		}
		// The key is re-tested because the default constructor leaves it null. Only null is
		// rejected here; the 255-character limit is enforced only by setTModelKey.
		if (tModelKey == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "TModelInstanceInfo.tModelKey"));
		}
	}

	/**
	 * Normalize this object. Can cause side effects on object attributes.
	 * Collections are nullified if they are empty array. *
	 */
	public boolean normalize() {
		boolean normalizable = true;
		if (descriptionArrayList != null) {
			if (descriptionArrayList.normalize()) {
				descriptionArrayList = null;
			} else {
				normalizable = false;
			}
		}
		if (instanceDetails != null) {
			if (instanceDetails.normalize()) {
				instanceDetails = null;
			} else {
				normalizable = false;
			}
		}
		// A non-null key always makes this object non-normalizable. Only an instance with no key
		// and with empty or absent nested parts reports true. The nested parts above are still
		// normalized, and possibly nulled, even when a key is present.
		if (tModelKey != null) {
			normalizable = false;
		}

		return normalizable;
	}

	//
	// Overriding common methods
	//
	/**
	 * Clone TModelInstanceInfo object.
	 *
	 * @return cloned object.
	 */
	public Object clone() throws CloneNotSupportedException {
		// tModelKey is a String and is immutable, so the reference copied by super.clone() is left
		// shared. Only the two mutable parts are replaced with clones.
		TModelInstanceInfo theClone = (TModelInstanceInfo)super.clone();
		if (descriptionArrayList != null) {
			theClone.descriptionArrayList = (DescriptionArrayList)descriptionArrayList.clone();
		}
		if (instanceDetails != null) {
			theClone.instanceDetails = (InstanceDetails)instanceDetails.clone();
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
		if (!(other instanceof TModelInstanceInfo)) return false;

		final TModelInstanceInfo theOther = (TModelInstanceInfo)other;
		// Each field is compared null-safely. Null matches only null, so an absent description
		// list differs from an empty one.
		if (descriptionArrayList != null ?
			!descriptionArrayList.equals(theOther.descriptionArrayList) :
			theOther.descriptionArrayList != null) return false;
		if (instanceDetails != null ?
			!instanceDetails.equals(theOther.instanceDetails) :
			theOther.instanceDetails != null) return false;
		if (tModelKey != null ?
			!tModelKey.equals(theOther.tModelKey) :
			theOther.tModelKey != null) return false;

		return true;
	}

	/**
	 * Generates hash code for this object.
	 *
	 * @return this object's hash code.
	 */
	public int hashCode() {
		// Fields are folded in declaration order, so reordering these lines changes every hash.
		// With an inherited hash of 0, descriptions 1, instance details 2 and key 3: 29 * (29 *
		// (29 * 0 + 1) + 2) + 3 = 902.
		int result = super.hashCode();
		result = 29 * result + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
		result = 29 * result + (instanceDetails != null ? instanceDetails.hashCode() : 0);
		result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);
		return result;
	}
}
