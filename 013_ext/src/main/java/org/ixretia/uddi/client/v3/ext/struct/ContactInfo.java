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
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.ext.serialization.ContactInfoDeserializer;
import org.ixretia.uddi.client.v3.ext.serialization.ContactInfoSerializer;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.ixretia.uddi.client.v3.struct.PersonName;
import org.ixretia.uddi.client.v3.struct.PersonNameArrayList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * UDDI Data Structure.
 *
 *
 * Metadata definition:
 * The contactInfo element encodes information about a point of contact.
 * This datum is represented as a UDDI entity as follows:
 *
 * <pre>
 * 	&lt;!ELEMENT contactInfo ((personName)+)>
 *	&lt;!ATTLIST contactInfo
 *		useType				CDATA	#IMPLIED
 *	>
 * </pre>
 *
 */
public class ContactInfo
	extends UDDIObject
	implements Cloneable, Serializable {

	/**
	 * Required by the schema; the no-argument constructor and addPersonName can leave it null
	 * until the first name is added, so check() is what enforces it.
	 */
	protected PersonNameArrayList personNameArrayList;
	/**
	 * Optional attribute, stored whitespace-collapsed and at most 255 characters when set through
	 * setUseType.
	 */
	protected String useType;


	/**
	 * Leaves both fields null; the object fails check() until at least one person name is added.
	 */
	public ContactInfo() {
	}

	public ContactInfo(PersonNameArrayList personNameArrayList) throws InvalidParameterException {
		setPersonNameArrayList(personNameArrayList);
	}

	/**
	 * The list is set first, so a null list throws before useType is looked at.
	 */
	public ContactInfo(PersonNameArrayList personNameArrayList, String useType) throws InvalidParameterException {
		/* required */
		setPersonNameArrayList(personNameArrayList);
		/* optional */
		setUseType(useType);
	}


	/**
	 * Method addPersonName.
	 * This method is an aid to APIs that deal with the personName repeating element.
	 *
	 * @param item PersonName
	 */

	public void addPersonName(PersonName item) {
		// Lazily creates the list so this works after the no-argument constructor; a null item is
		// appended as given.
		if (personNameArrayList == null) {
			personNameArrayList = new PersonNameArrayList();
		}
		personNameArrayList.add(item);
	}

	public PersonNameArrayList getPersonNameArrayList() {
		return personNameArrayList;
	}

	public void setPersonNameArrayList(PersonNameArrayList personNameArrayList) throws InvalidParameterException {
		// Only null is rejected here; an empty list is accepted and is caught later by check().
		if (personNameArrayList == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "personNameArrayList"));
		}
		this.personNameArrayList = personNameArrayList;
	}

	public String getUseType() {
		return useType;
	}

	public void setUseType(String useType) throws InvalidParameterException {
		if (useType != null) {
			// The length limit is applied after collapsing whitespace, so an input longer than 255
			// characters can still pass if its runs of spaces shrink it to 255 or fewer.
			useType = StringHelper.whitespaceCollapse(useType);
			// Exactly 255 characters is allowed; 256 throws and the old value is kept.
			if (useType.length() > 255) {
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
			}
		}
		// A null argument clears the attribute.
		this.useType = useType;
	}

	/**
	 * Serializes the content of the object to the XML inside <code>contactInfo</code> element.
	 *
	 * @return a <b>String</b> with the serialized object.
	 */

	public String toXML() {
		// All toXML and fromXML overloads share this namespace and element name; changing one
		// without the others would break round trips.
		return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo", ContactInfoSerializer.getInstance());
	}


	/**
	 * Appends to the specified <b>StringBuffer</b> the serialized object.
	 * Serializes the content of the object to the XML inside <code>contactInfo</code> element.
	 *
	 * @param stringBuffer the <b>StringBuffer</b> where the result will be appended.
	 */

	public void toXML(StringBuffer stringBuffer) {
		Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo", ContactInfoSerializer.getInstance(), stringBuffer);
	}


	/**
	 * Serializes the content of the object inside an element added to the specified <b>Document</b>.
	 * Serializes the content of the object to the XML inside <code>contactInfo</code> element.
	 *
	 * @param document the <b>Document</b> where the root element for the object will be added.
	 * @return the <b>Element</b> added to the document that was passed as parameter.
	 */

	public Element toXML(Document document) {
		return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo", ContactInfoSerializer.getInstance(), document);
	}


	/**
		 * Writes the serialized content of this object to the specified <b>Writer</b>.
		 * Serializes the content of the object to the XML inside <code>contactInfo</code> element.
		 *
	 * @param writer the <b>Writer</b> where to write the object.
	 */

	public void toXML(Writer writer) {
		Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo", ContactInfoSerializer.getInstance(), writer);
	}


	/**
	 * Writes the serialized content of this object to the specified <b>TokenWriter</b>.
	 * Serializes the content of the object to the XML inside <code>contactInfo</code> element.
	 *
	 * @param tokenWriter the <b>TokenWriter</b> where to write the object.
	 */

	public void toXML(TokenWriter tokenWriter) {
		Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo", ContactInfoSerializer.getInstance(), tokenWriter);
	}


	/**
	 * Writes the serialized content of this object to the specified <b>TokenWriter</b>,
	 * using the specified <b>Map</b> of prefixes to namespaces used.
	 * Serializes the content of the object to the XML inside <code>contactInfo</code> element.
	 *
	 * @param tokenWriter the <b>TokenWriter</b> where to write the object.
	 * @param namespaces a <b>Map</b> of prefixes to namespaces that are being used
	 *        elsewere to encode part of the XML document.
	 */

	public void toXML(TokenWriter tokenWriter, Map namespaces) {
		Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo", ContactInfoSerializer.getInstance(), tokenWriter, namespaces);
	}


	/**
	 * Deserializes this object from the specified XML. The XML must have top element equal to
	 * <code>contactInfo</code>.
	 *
	 * @param data String with the XML data that will be parsed
	 * @return a <b>ContactInfo</b> with the deserialized object;
	 */

	public static ContactInfo fromXML(String data) throws InvalidParameterException, WrappedException {
		return (ContactInfo)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo", ContactInfoDeserializer.getInstance(), data);
	}


	/**
	 * Deserializes an instance of <code>ContactInfo</code> from
	 * the <b>Element</b> specified.
	 *
	 * @param element the DOM <b>Element</b> with the XML.
	 * @return a ContactInfo instance deserialized.
	 */

	public static ContactInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
		return (ContactInfo)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo", ContactInfoDeserializer.getInstance(), element);
	}


	/**
	 * Deserializes an instance of <code>ContactInfo</code> from a <b>Reader</b>.
	 *
	 * @param reader a Reader where to read from.
	 * @return a ContactInfo instance deserialized.
	 */

	public static ContactInfo fromXML(Reader reader) throws InvalidParameterException, WrappedException {
		return (ContactInfo)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo", ContactInfoDeserializer.getInstance(), reader);
	}


	/**
	 * Deserializes an instance of <code>ContactInfo</code> from a Tokenizer interface.
	 *
	 * @param tokenizer a character based tokenizer positioned over the <code>contactInfo</code> element.
	 * @return a ContactInfo instance deserialized.
	 */

	public static ContactInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (ContactInfo)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo", ContactInfoDeserializer.getInstance(), tokenizer);
	}


	/**
	 * Deserializes an instance of <code>ContactInfo</code> from a Tokenizer interface.
	 *
	 * @param tokenizer a character based tokenizer positioned over the <code>contactInfo</code> element.
	 * @param namespaces a <b>Map</b> of prefixes to namespaces that are being used
	 *        elsewere to encode the XML document.
	 * @return a ContactInfo instance deserialized.
	 */

	public static ContactInfo fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
		return (ContactInfo)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo", ContactInfoDeserializer.getInstance(), tokenizer, namespaces);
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

		/* personNameArrayList */
		if (personNameArrayList == null || personNameArrayList.size() < 1) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ContactInfo.personNameArrayList"));
		}
		// Runs only after the size test, so the list's own check never sees a null list.
		personNameArrayList.check();

		/* useType is optional */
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
		// Starts as removable and is cleared by any field that keeps content.
		boolean removeThis = true;

		if (personNameArrayList != null) {
			// If the list reports itself empty after normalizing, the reference is dropped so it
			// is not written out as an empty element.
			if (((UDDIList)personNameArrayList).normalize()) {
				personNameArrayList = null;
			} else {
				removeThis = false;
			}
		}

		// useType alone keeps the object; an empty string would also count as content here.
		if (useType != null) {
			removeThis = false;
		}

		return removeThis;
	}


	/**
	 * Returns a deep copy of this <CODE>UDDIObject</CODE> object.
	 */

	public Object clone()
		throws CloneNotSupportedException {
		// super.clone copies useType by reference, which is fine because strings are immutable.
		ContactInfo theClone = (ContactInfo)super.clone();

		if (this.personNameArrayList != null) {
			// The list is cloned separately so the copy does not share the original list object.
			theClone.personNameArrayList = (PersonNameArrayList)((UDDIList)this.personNameArrayList).clone();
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

		if (!(other instanceof ContactInfo)) {
			return false;
		}

		ContactInfo o = (ContactInfo)other;

		/* required attributes */
		if (personNameArrayList != null ? !personNameArrayList.equals(o.personNameArrayList) : o.personNameArrayList != null) {
			return false;
		}

		/* optional attributes */
		if (useType != null ? !useType.equals(o.useType) : o.useType != null) {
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
		// Mixes in the superclass hash, then each field with multiplier 29, in the same field
		// order equals uses.
		int result = super.hashCode();
		result = 29 * result + (personNameArrayList != null ? ((UDDIList)personNameArrayList).hashCode() : 0);
		result = 29 * result + (useType != null ? useType.hashCode() : 0);
		return result;
	}

}
