package org.ixretia.uddi.client.v3.ext.struct;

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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.ext.serialization.ContactInfosDeserializer;
import org.ixretia.uddi.client.v3.ext.serialization.ContactInfosSerializer;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * UDDI Data Structure.
 *
 *
 * Metadata definition:
 * The contactInfos element encodes an aggregate contactInfo structure.
 * This element contains the following subelement:
 *
 * <pre>
 * 	&lt;!ELEMENT contactInfos (contactInfo)+>
 * </pre>
 *
 */
public class ContactInfos
	extends UDDIObject
	implements Cloneable, Serializable {

	/**
	 * Required by the schema; may be null after the no-argument constructor until addContactInfo
	 * is called.
	 */
	protected ContactInfoArrayList contactInfoArrayList;


	public ContactInfos() {
	}

	/**
	 * A null list throws at once; an empty list is accepted here and rejected only by check().
	 */
	public ContactInfos(ContactInfoArrayList contactInfoArrayList) throws InvalidParameterException {
		/* required */
		setContactInfoArrayList(contactInfoArrayList);
	}


	/**
	 * Method addContactInfo.
	 * This method is an aid to APIs that deal with the contactInfo repeating element.
	 *
	 * @param item ContactInfo
	 */

	public void addContactInfo(ContactInfo item) {
		// Creates the list on first use so adding works on an object built with the no-argument
		// constructor.
		if (contactInfoArrayList == null) {
			contactInfoArrayList = new ContactInfoArrayList();
		}
		contactInfoArrayList.add(item);
	}

	public ContactInfoArrayList getContactInfoArrayList() {
		return contactInfoArrayList;
	}

	public void setContactInfoArrayList(ContactInfoArrayList contactInfoArrayList) throws InvalidParameterException {
		// Only null is rejected; emptiness is left for check().
		if (contactInfoArrayList == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "contactInfoArrayList"));
		}
		this.contactInfoArrayList = contactInfoArrayList;
	}


	/**
	 * Serializes the content of the object to the XML inside <code>contactInfos</code> element.
	 *
	 * @return a <b>String</b> with the serialized object.
	 */

	public String toXML() {
		// All serialization and deserialization overloads share this namespace and element name,
		// which must stay in step for round trips.
		return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfos", ContactInfosSerializer.getInstance());
	}


	/**
	 * Appends to the specified <b>StringBuffer</b> the serialized object.
	 * Serializes the content of the object to the XML inside <code>contactInfos</code> element.
	 *
	 * @param stringBuffer the <b>StringBuffer</b> where the result will be appended.
	 */

	public void toXML(StringBuffer stringBuffer) {
		Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfos", ContactInfosSerializer.getInstance(), stringBuffer);
	}


	/**
	 * Serializes the content of the object inside an element added to the specified <b>Document</b>.
	 * Serializes the content of the object to the XML inside <code>contactInfos</code> element.
	 *
	 * @param document the <b>Document</b> where the root element for the object will be added.
	 * @return the <b>Element</b> added to the document that was passed as parameter.
	 */

	public Element toXML(Document document) {
		return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfos", ContactInfosSerializer.getInstance(), document);
	}


	/**
		 * Writes the serialized content of this object to the specified <b>Writer</b>.
		 * Serializes the content of the object to the XML inside <code>contactInfos</code> element.
		 *
	 * @param writer the <b>Writer</b> where to write the object.
	 */

	public void toXML(Writer writer) {
		Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfos", ContactInfosSerializer.getInstance(), writer);
	}


	/**
	 * Writes the serialized content of this object to the specified <b>TokenWriter</b>.
	 * Serializes the content of the object to the XML inside <code>contactInfos</code> element.
	 *
	 * @param tokenWriter the <b>TokenWriter</b> where to write the object.
	 */

	public void toXML(TokenWriter tokenWriter) {
		Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfos", ContactInfosSerializer.getInstance(), tokenWriter);
	}


	/**
	 * Writes the serialized content of this object to the specified <b>TokenWriter</b>,
	 * using the specified <b>Map</b> of prefixes to namespaces used.
	 * Serializes the content of the object to the XML inside <code>contactInfos</code> element.
	 *
	 * @param tokenWriter the <b>TokenWriter</b> where to write the object.
	 * @param namespaces a <b>Map</b> of prefixes to namespaces that are being used
	 *        elsewere to encode part of the XML document.
	 */

	public void toXML(TokenWriter tokenWriter, Map namespaces) {
		Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfos", ContactInfosSerializer.getInstance(), tokenWriter, namespaces);
	}


	/**
	 * Deserializes this object from the specified XML. The XML must have top element equal to
	 * <code>contactInfos</code>.
	 *
	 * @param data String with the XML data that will be parsed
	 * @return a <b>ContactInfos</b> with the deserialized object;
	 */

	public static ContactInfos fromXML(String data) throws InvalidParameterException, WrappedException {
		return (ContactInfos)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfos", ContactInfosDeserializer.getInstance(), data);
	}


	/**
	 * Deserializes an instance of <code>ContactInfos</code> from
	 * the <b>Element</b> specified.
	 *
	 * @param element the DOM <b>Element</b> with the XML.
	 * @return a ContactInfos instance deserialized.
	 */

	public static ContactInfos fromXML(Element element) throws InvalidParameterException, WrappedException {
		return (ContactInfos)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfos", ContactInfosDeserializer.getInstance(), element);
	}


	/**
	 * Deserializes an instance of <code>ContactInfos</code> from a <b>Reader</b>.
	 *
	 * @param reader a Reader where to read from.
	 * @return a ContactInfos instance deserialized.
	 */

	public static ContactInfos fromXML(Reader reader) throws InvalidParameterException, WrappedException {
		return (ContactInfos)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfos", ContactInfosDeserializer.getInstance(), reader);
	}


	/**
	 * Deserializes an instance of <code>ContactInfos</code> from a Tokenizer interface.
	 *
	 * @param tokenizer a character based tokenizer positioned over the <code>contactInfos</code> element.
	 * @return a ContactInfos instance deserialized.
	 */

	public static ContactInfos fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (ContactInfos)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfos", ContactInfosDeserializer.getInstance(), tokenizer);
	}


	/**
	 * Deserializes an instance of <code>ContactInfos</code> from a Tokenizer interface.
	 *
	 * @param tokenizer a character based tokenizer positioned over the <code>contactInfos</code> element.
	 * @param namespaces a <b>Map</b> of prefixes to namespaces that are being used
	 *        elsewere to encode the XML document.
	 * @return a ContactInfos instance deserialized.
	 */

	public static ContactInfos fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
		return (ContactInfos)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfos", ContactInfosDeserializer.getInstance(), tokenizer, namespaces);
	}


	/**
	 * Checks this UDDIObject and recursively all objects that are part of it according to thei
	 * cardinality. If this object or any of it subobjects are invalid by check criteria, the method
	 * throws InvalidParameterException. This method asserts the existance of required objects, but
	 * does not asserts the correctness of the content, like the maximum length of its properties.
	 *
	 * @throws InvalidParameterException if this object or any of it subobjects is invalid.
	 */

	public void check() throws InvalidParameterException {
		super.check();

		/* contactInfoArrayList */
		if (contactInfoArrayList == null || contactInfoArrayList.size() < 1) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ContactInfos.contactInfoArrayList"));
		}
		// The list's own check runs only after it is known to be present and non-empty.
		contactInfoArrayList.check();
	}


	/**
	 * Normalizes this UDDIObject and recursively all objects that are part of it.
	 * Every object containing list with zero length and all optional object that are null AND all
	 * recursive references to such empty lists and objects are removed from this UDDIObject.
	 *
	 * @return true if the top level object is empty after normalization and call to this method
	 *         was recursive.
	 */

	public boolean normalize() {
		// True means nothing remains, so the enclosing object may drop this element.
		boolean removeThis = true;

		if (contactInfoArrayList != null) {
			// An empty list after normalizing is set to null so no empty element is written.
			if (((UDDIList)contactInfoArrayList).normalize()) {
				contactInfoArrayList = null;
			} else {
				removeThis = false;
			}
		}

		return removeThis;
	}


	/**
	 * Returns a deep copy of this <CODE>UDDIObject</CODE> object.
	 */

	public Object clone()
		throws CloneNotSupportedException {
		// Shallow copy first; the only mutable field is then replaced with its own clone.
		ContactInfos theClone = (ContactInfos)super.clone();

		if (this.contactInfoArrayList != null) {
			// The clone gets a separate list object rather than sharing the original's.
			theClone.contactInfoArrayList = (ContactInfoArrayList)((UDDIList)this.contactInfoArrayList).clone();
		}

		return theClone;
	}


	/**
	 * Compares this <CODE>UDDIObject</CODE> object to other object.
	 *
	 * @param other object to compare
	 * @return true if the <CODE>other</CODE>object is an object of the same class
	 * and all its properties equals to equivalent properties of this object.
	 */

	public boolean equals(Object other) {

		if (this == other) {
			return true;
		}

		if (!(other instanceof ContactInfos)) {
			return false;
		}

		ContactInfos o = (ContactInfos)other;

		/* required attributes */
		if (contactInfoArrayList != null ? !contactInfoArrayList.equals(o.contactInfoArrayList) : o.contactInfoArrayList != null) {
			return false;
		}

		return true;
	}


	/**
	 * Returns a hash code value for this <CODE>UDDIObject</CODE> object.
	 *
	 * @return a hash code value for this object.
	 */
	public int hashCode() {
		// Folds in the superclass hash, then the list, with multiplier 29, consistent with equals.
		int result = super.hashCode();
		result = 29 * result + (contactInfoArrayList != null ? ((UDDIList)contactInfoArrayList).hashCode() : 0);
		return result;
	}

}
