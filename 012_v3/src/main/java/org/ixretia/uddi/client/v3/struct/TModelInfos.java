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
import org.ixretia.uddi.client.v3.serialization.TModelInfosDeserializer;
import org.ixretia.uddi.client.v3.serialization.TModelInfosSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * List of tModelInfo; used in tModelList to return minimal information
 * about found tModels.
 *
 */
public class TModelInfos extends UDDIObject implements Cloneable, Serializable {

	/**
	 * A list of tModelInfos.
	 */
	protected TModelInfoArrayList tModelInfoArrayList;

	/**
	 * The Default constructor.
	 */
	public TModelInfos() {
	}

	/**
	 * 
	 * @param tModelInfoArrayList  A list of tModelInfos.
	 */
	public TModelInfos(TModelInfoArrayList tModelInfoArrayList) throws InvalidParameterException {
		// Going through the setter means a null list is rejected at construction. The default
		// constructor is the only way to start with no list.
		setTModelInfoArrayList(tModelInfoArrayList);
	}

	/**
	 * 
	 * Add a new item to the collection of
	 * {@link org.ixretia.uddi.client.v3.struct.TModelInfo} items.
	 * If the collection didn't exist before this call, a new collection is
	 * created.
	 * 
	 * @param item the 
			object to add to this collection.
	 */
	public void addTModelInfo(TModelInfo item) {
		// The list is created on first use, so this works after the default constructor. The item
		// is appended as given, with no validation.
		if (tModelInfoArrayList == null) {
			tModelInfoArrayList = new TModelInfoArrayList();
		}
		tModelInfoArrayList.add(item);
	}

	//
	// Getters & Setters
	//
	/**
	 * Get a list of tModelInfos.
	 * 
	 * @return the list.
	 */
	public TModelInfoArrayList getTModelInfoArrayList() {
		return tModelInfoArrayList;
	}
	/**
	 * Set a list of tModelInfos.
	 * 
	 * @param tModelInfoArrayList  A list of tModelInfos.
	 *     cannot be null
	 */
	public void setTModelInfoArrayList(TModelInfoArrayList tModelInfoArrayList)
		throws InvalidParameterException {
		// Only null is rejected. An empty list is accepted here and is refused later by check().
		if (tModelInfoArrayList == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "tModelInfoArrayList"));
		}
		this.tModelInfoArrayList = tModelInfoArrayList;
	}

	//
	// Serialization stuff
	//
	/**
	 * Serialize object to UDDI XML format.
	 *
	 * @result XML format of TModelInfos object.
	 */
	public String toXML() {
		// Every toXML overload writes the element "tModelInfos" in namespace
		// "urn:uddi-org:api_v3". The fromXML overloads expect the same pair, so change both sides
		// together or the output can no longer be read back.
		return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfos",
			TModelInfosSerializer.getInstance());
	}

	/**
	 * Serialize object to UDDI XML format to the given StringBuffer.
	 *
	 * @param output StringBuffer to be filled with a result.
	 */
	public void toXML(StringBuffer output) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfos",
			TModelInfosSerializer.getInstance(), output);
	}

	/**
	 * Serialize object to UDDI XML format into DOM Element.
	 *
	 * @param document a Document which will be used as factory for new DOM nodes
	 * @return Element with an object.
	 */
	public Element toXML(Document document) {
		return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfos",
			TModelInfosSerializer.getInstance(), document);
	}

	/**
	 * Serialize object to UDDI XML format to the given Writer.
	 *
	 * @param output a Writer to be filled with a result.
	 */
	public void toXML(Writer output) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfos",
			TModelInfosSerializer.getInstance(), output);
	}

	/**
	 * Serialize object to UDDI XML format to the given TokenWriter.
	 *
	 * @param output a TokenWriter to be filled with a result.
	 */
	public void toXML(TokenWriter output) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfos",
			TModelInfosSerializer.getInstance(), output);
	}

	/**
	 * Serialize object to UDDI XML format to the given TokenWriter.
	 *
	 * @param output a TokenWriter to be filled with a result.
	 * @param namespaceMapping namespace mapping to use.
	 */
	public void toXML(TokenWriter output, Map namespaceMapping) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfos",
			TModelInfosSerializer.getInstance(), output, namespaceMapping);
	}

	/**
	 * Deserialize TModelInfos object from UDDI XML format.
	 *
	 * @param input string with XML to be deserialized.
	 * @return created object.
	 */
	public static TModelInfos fromXML(String input)
		throws InvalidParameterException, WrappedException {
		// The result of the shared helper is cast to this type. The namespace and element name
		// must match the ones toXML writes.
		return (TModelInfos)Helper.deserialize("urn:uddi-org:api_v3", "tModelInfos",
			TModelInfosDeserializer.getInstance(), input);
	}

	/**
	 * Deserialize TModelInfos object from UDDI XML format contained in DOM Element.
	 *
	 * @param input Element containing UDDI XML format of TModelInfos object.
	 * @return created object.
	 */
	public static TModelInfos fromXML(Element input)
		throws InvalidParameterException, WrappedException {
		return (TModelInfos)Helper.deserialize("urn:uddi-org:api_v3", "tModelInfos",
			TModelInfosDeserializer.getInstance(), input);
	}

	/**
	 * Deserialize TModelInfos object from UDDI XML format.
	 *
	 * @param input a Reader containing UDDI XML format of TModelInfos object.
	 * @return created object.
	 */
	public static TModelInfos fromXML(Reader input)
		throws InvalidParameterException, WrappedException {
		return (TModelInfos)Helper.deserialize("urn:uddi-org:api_v3", "tModelInfos",
			TModelInfosDeserializer.getInstance(), input);
	}

	/**
	 * Deserialize TModelInfos object from UDDI XML format.
	 *
	 * @param input a Tokenizer containing UDDI XML format of TModelInfos object.
	 * @return created object.
	 */
	public static TModelInfos fromXML(Tokenizer input)
		throws InvalidParameterException, WrappedException {
		return (TModelInfos)Helper.deserialize("urn:uddi-org:api_v3", "tModelInfos",
			TModelInfosDeserializer.getInstance(), input);
	}

	/**
	 * Deserialize TModelInfos object from UDDI XML format.
	 *
	 * @param input a Tokenizer containing UDDI XML format of TModelInfos object.
	 * @param namespacePrefixes namespace prefixes to use.
	 * @return created object.
	 */
	public static TModelInfos fromXML(Tokenizer input, Map namespacePrefixes)
		throws InvalidParameterException, WrappedException {
		return (TModelInfos)Helper.deserialize("urn:uddi-org:api_v3", "tModelInfos",
			TModelInfosDeserializer.getInstance(), input, namespacePrefixes);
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
		// Inherited checks run first, so their failures surface before this class's own rule.
		super.check();

		// A null list and an empty list both fail here with the same missing-element code, so at
		// least one tModelInfo is required. The setter lets an empty list through, so this is the
		// only place that catches it.
		if (tModelInfoArrayList == null || tModelInfoArrayList.size() < 1) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "TModelInfos.tModelInfoArrayList"));
		} else {
			tModelInfoArrayList.check();
		}
	}

	/**
	 * Normalize this object. Can cause side effects on object attributes.
	 * Collections are nullified if they are empty array. *
	 */
	public boolean normalize() {
		boolean normalizable = true;
		if (tModelInfoArrayList != null) {
			// If the list reports itself normalizable, it is dropped to null and this object
			// reports true, so the caller may drop it too. Once that happens, check() fails,
			// because it rejects a null list.
			if (tModelInfoArrayList.normalize()) {
				tModelInfoArrayList = null;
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
	 * Clone TModelInfos object.
	 *
	 * @return cloned object.
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone() copies the field reference. Replacing it with the list's own clone keeps
		// the copy from sharing the original's list object.
		TModelInfos theClone = (TModelInfos)super.clone();
		if (tModelInfoArrayList != null) {
			theClone.tModelInfoArrayList = (TModelInfoArrayList)tModelInfoArrayList.clone();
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
		if (!(other instanceof TModelInfos)) return false;

		final TModelInfos theOther = (TModelInfos)other;
		// Two objects with null lists are equal. A null list never equals a non-null one, even an
		// empty one.
		if (tModelInfoArrayList != null ?
			!tModelInfoArrayList.equals(theOther.tModelInfoArrayList) :
			theOther.tModelInfoArrayList != null) return false;

		return true;
	}

	/**
	 * Generates hash code for this object.
	 *
	 * @return this object's hash code.
	 */
	public int hashCode() {
		// The list hash is folded over the inherited hash, and null counts as 0. With an inherited
		// hash of 1 and a list hash of 5, the result is 29 * 1 + 5 = 34.
		int result = super.hashCode();
		result = 29 * result + (tModelInfoArrayList != null ? tModelInfoArrayList.hashCode() : 0);
		return result;
	}
}
