package org.ixretia.uddi.client.v3.struct;

import org.ixretia.uddi.InvalidParameterException;

/**
 * publisherAssertions: a structure containing 0, 1 or more
 * publisherAssertion elements.
 */
public class PublisherAssertions extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, java.io.Serializable {

	/**
	 * Elements of type 'publisherAssertion'
	 */
	protected org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList publisherAssertionArrayList;


	public PublisherAssertions() {
	}

	public PublisherAssertions(final org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList publisherAssertionArrayList) throws InvalidParameterException {
		setPublisherAssertionArrayList(publisherAssertionArrayList);
	}

	// Element of type 'publisherAssertion'
	public void addPublisherAssertion(final PublisherAssertion item) {
		if (publisherAssertionArrayList == null) {
			// The list is created on first add, so a null list means no element was ever added or
			// set.
			publisherAssertionArrayList = new org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList();
		}

		publisherAssertionArrayList.add(item);
	}

	/**
	 * Elements of type 'publisherAssertion'
	 */
	public org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList getPublisherAssertionArrayList() {
		return publisherAssertionArrayList;
	}

	/**
	 * Elements of type 'publisherAssertion'
	 */
	public void setPublisherAssertionArrayList(final org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList publisherAssertionArrayList) throws InvalidParameterException {
		// The caller's list is stored as-is, including null, without validation. Later changes
		// made through the caller's reference show up here.
		this.publisherAssertionArrayList = publisherAssertionArrayList;
	}

	/**
	 * Serialization into XML.
	 */
	public String toXML() {

		// Every toXML overload uses this namespace and element name. They must match the fromXML
		// overloads for a round trip to work.
		return org.ixretia.uddi.client.v3.util.Helper.serialize(this,
			"urn:uddi-org:api_v3", "publisherAssertions",
			org.ixretia.uddi.client.v3.serialization.PublisherAssertionsSerializer.getInstance());
	}

	/**
	 * Serialization into StringBuffer in XML.
	 *
	 * @param stringBuffer Output StringBuffer
	 */
	public void toXML(final StringBuffer stringBuffer) {

		org.ixretia.uddi.client.v3.util.Helper.serialize(this,
			"urn:uddi-org:api_v3", "publisherAssertions",
			org.ixretia.uddi.client.v3.serialization.PublisherAssertionsSerializer.getInstance(), stringBuffer);
	}

	/**
	 * Serialization into DOM tree.
	 */
	public org.w3c.dom.Element toXML(final org.w3c.dom.Document document) {

		return org.ixretia.uddi.client.v3.util.Helper.serialize(this,
			"urn:uddi-org:api_v3", "publisherAssertions",
			org.ixretia.uddi.client.v3.serialization.PublisherAssertionsSerializer.getInstance(), document);
	}

	/**
	 * Serialization into java.io.Writer in XML.
	 *
	 * @param writer Output Writer
	 */
	public void toXML(final java.io.Writer writer) {

		org.ixretia.uddi.client.v3.util.Helper.serialize(this,
			"urn:uddi-org:api_v3", "publisherAssertions",
			org.ixretia.uddi.client.v3.serialization.PublisherAssertionsSerializer.getInstance(), writer);
	}

	/**
	 * Serialization into TokenWriter.
	 *
	 * @param tokenWriter Output token writer
	 */
	public void toXML(final org.garnetor.xml.TokenWriter tokenWriter) {

		org.ixretia.uddi.client.v3.util.Helper.serialize(this,
			"urn:uddi-org:api_v3", "publisherAssertions",
			org.ixretia.uddi.client.v3.serialization.PublisherAssertionsSerializer.getInstance(), tokenWriter);
	}

	/**
	 * Serialization into TokenWriter.
	 *
	 * @param tokenWriter Output token writer
	 * @param mapping namespace mapping
	 */
	public void toXML(final org.garnetor.xml.TokenWriter tokenWriter, final java.util.Map mapping) {

		org.ixretia.uddi.client.v3.util.Helper.serialize(this,
			"urn:uddi-org:api_v3", "publisherAssertions",
			org.ixretia.uddi.client.v3.serialization.PublisherAssertionsSerializer.getInstance(), tokenWriter, mapping);
	}

	/**
	 * Deserialization from XML.
	 */
	public static PublisherAssertions fromXML(String text)
		throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		// The namespace and local name must match those written by toXML.
		return ((PublisherAssertions) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "publisherAssertions", org.ixretia.uddi.client.v3.serialization.PublisherAssertionsDeserializer.getInstance(), text));
	}

	/**
	 * Deserialization from XML.
	 * @param element DOM element in which data are located.
	 */
	public static PublisherAssertions fromXML(org.w3c.dom.Element element)
		throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return ((PublisherAssertions) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "publisherAssertions", org.ixretia.uddi.client.v3.serialization.PublisherAssertionsDeserializer.getInstance(), element));
	}

	/**
	 * Deserialization from XML.
	 * @param reader Reader from which XML data are read.
	 */
	public static PublisherAssertions fromXML(java.io.Reader reader)
		throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return ((PublisherAssertions) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "publisherAssertions", org.ixretia.uddi.client.v3.serialization.PublisherAssertionsDeserializer.getInstance(), reader));
	}

	/**
	 * Deserialization from XML.
	 * @param tokenizer Tokenizer from which XML data are read.
	 */
	public static PublisherAssertions fromXML(org.garnetor.xml.Tokenizer tokenizer)
		throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return ((PublisherAssertions) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "publisherAssertions", org.ixretia.uddi.client.v3.serialization.PublisherAssertionsDeserializer.getInstance(), tokenizer));
	}

	/**
	 * Deserialization from XML.
	 * @param tokenizer Tokenizer from which XML data are read.
	 * @param mapping namespace mapping
	 */
	public static PublisherAssertions fromXML(org.garnetor.xml.Tokenizer tokenizer, final java.util.Map mapping)
		throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return ((PublisherAssertions) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "publisherAssertions", org.ixretia.uddi.client.v3.serialization.PublisherAssertionsDeserializer.getInstance(), tokenizer, mapping));
	}

	/**
	 * @throws org.ixretia.uddi.InvalidParameterException Thrown if actual value doesn't
	 * satisfy data type definition.
	 */
	public void check() throws org.ixretia.uddi.InvalidParameterException {
		super.check();

		/**
		 * Elements of type 'publisherAssertion'
		 */
		if (publisherAssertionArrayList != null) {
			// A null list passes, because the structure allows zero publisherAssertion elements.
			publisherAssertionArrayList.check();
		}
	}

	/**
	 * Normalize value.
	 * @return true if element or attribute is empty.
	 */
	public boolean normalize() {
		// Starts true so that an absent list counts as empty. Only a list that survives
		// normalization marks this object as non-empty.
		boolean erased = true;
		if (publisherAssertionArrayList != null) {
			if (((org.ixretia.uddi.client.base.UDDIList) publisherAssertionArrayList).normalize()) {
				// A list that reports itself empty is dropped to null. After normalize, an emptied
				// list and a never-set list compare equal.
				publisherAssertionArrayList = null;
			} else {
				erased = false;
			}
		}

		return erased;
	}

	/**
	 * @return Deep copy.
	 */
	public Object clone() throws CloneNotSupportedException {
		PublisherAssertions clone_ = (PublisherAssertions) super.clone();
		if (publisherAssertionArrayList != null) {
			// Replaces the list reference copied by super.clone() with the list's own clone, so
			// the two objects do not hold the same list instance.
			clone_.publisherAssertionArrayList = (PublisherAssertionArrayList) ((org.ixretia.uddi.client.base.UDDIList) publisherAssertionArrayList).clone();
		}
		return clone_;
	}

	public boolean equals(final Object o) {

		if (this == o) return true;
		if (!(o instanceof PublisherAssertions)) {
			return false;
		} else {
			PublisherAssertions helper = (PublisherAssertions) o;

			// A null list and an empty list are unequal here. Normalize both objects first to
			// compare by content only.
			if ((publisherAssertionArrayList != null) ? !publisherAssertionArrayList.equals(helper.publisherAssertionArrayList) : helper.publisherAssertionArrayList != null) return false;

			return true;
		}
	}

	public int hashCode() {
		int result = super.hashCode();
		// A null list contributes 0. With super.hashCode() = h and list hash L, the result is 29*h
		// + L.
		result = 29 * result + (publisherAssertionArrayList == null ? 0 : ((org.ixretia.uddi.client.base.UDDIList) publisherAssertionArrayList).hashCode());
		return result;
	}
}
