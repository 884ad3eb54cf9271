/*
 * Holds a non-empty list of keyed references, a required direction and an optional list of
 * publisher assertions, and converts itself to and from the "sharedRelationships" element in the
 * "urn:uddi-org:api_v3" namespace through Helper. The setters for the two required parts reject
 * null with E_MISSING_REQUIRED_ELEMENT. The no-argument constructor and addKeyedReference bypass
 * those setters, so check repeats the rules at validation time and also requires at least one
 * keyed reference. normalize, clone, equals and hashCode each walk all three fields in the same
 * order.
 */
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
import org.ixretia.uddi.client.v3.serialization.SharedRelationshipsDeserializer;
import org.ixretia.uddi.client.v3.serialization.SharedRelationshipsSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SharedRelationships extends UDDIObject implements Cloneable, Serializable {

	/**
	 * Required. The setter refuses null but accepts an empty list, so the rule of at least one
	 * entry is enforced only in check.
	 */
	protected KeyedReferenceArrayList keyedReferenceArrayList;
	/**
	 * Optional; may stay null through construction, check and serialization.
	 */
	protected PublisherAssertionArrayList publisherAssertionArrayList;
	/**
	 * Required single value. It is null only before it is set, or after normalize drops it.
	 */
	protected Direction direction;

	/**
	 * Leaves both required fields null, so check fails until a keyed reference and a direction
	 * have been supplied.
	 */
	public SharedRelationships() {
	}


	/**
	 * The keyed reference list is set first, so a null list throws before the direction is
	 * examined.
	 */
	public SharedRelationships(KeyedReferenceArrayList keyedReferenceArrayList, Direction direction) throws InvalidParameterException {
		setKeyedReferenceArrayList(keyedReferenceArrayList);
		setDirection(direction);
	}


	/**
	 * The assertion list may be null here, because its setter performs no check.
	 */
	public SharedRelationships(KeyedReferenceArrayList keyedReferenceArrayList, Direction direction, PublisherAssertionArrayList publisherAssertionArrayList) throws InvalidParameterException {
		setKeyedReferenceArrayList(keyedReferenceArrayList);
		setDirection(direction);
		setPublisherAssertionArrayList(publisherAssertionArrayList);
	}


	/**
	 * Creates the list on first use; after this call the list is never null, so check's null test
	 * can then fail only on an empty list.
	 */
	public void addKeyedReference(KeyedReference item) {
		if(keyedReferenceArrayList == null) {
			keyedReferenceArrayList = new KeyedReferenceArrayList();
		}
		keyedReferenceArrayList.add(item);
	}

	public KeyedReferenceArrayList getKeyedReferenceArrayList() {
		return this.keyedReferenceArrayList;
	}

	/**
	 * Only the null case is rejected here; the lower bound of one entry is tested in check.
	 */
	public void setKeyedReferenceArrayList(KeyedReferenceArrayList keyedReferenceArrayList) throws InvalidParameterException {
		/* cardinality:  1..unbounded */
		if(keyedReferenceArrayList == null) {
			// The message is looked up under the key EXC_IsNull_P1, with the field name as its
			// single parameter.
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "keyedReferenceArrayList"));
		}

		this.keyedReferenceArrayList = keyedReferenceArrayList;
	}


	public void addPublisherAssertion(PublisherAssertion item) {
		if(publisherAssertionArrayList == null) {
			publisherAssertionArrayList = new PublisherAssertionArrayList();
		}
		publisherAssertionArrayList.add(item);
	}

	public PublisherAssertionArrayList getPublisherAssertionArrayList() {
		return this.publisherAssertionArrayList;
	}

	public void setPublisherAssertionArrayList(PublisherAssertionArrayList publisherAssertionArrayList) throws InvalidParameterException {
		this.publisherAssertionArrayList = publisherAssertionArrayList;
	}


	public Direction getDirection() {
		return this.direction;
	}

	public void setDirection(Direction direction) throws InvalidParameterException {
		/* cardinality:  1..1 */
		if(direction == null) {
			// Unlike the keyed-list setter, the parameter text here is prefixed with the class
			// name.
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SharedRelationships.direction"));
		}

		this.direction = direction;
	}


	public String toXML() {
		return Helper.serialize(this, "urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsSerializer.getInstance());
	}

	public void toXML(StringBuffer sb) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsSerializer.getInstance(), sb);
	}

	public Element toXML(Document document) {
		return Helper.serialize(this, "urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsSerializer.getInstance(), document);
	}

	public void toXML(Writer writer) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsSerializer.getInstance(), writer);
	}

	public void toXML(TokenWriter tokenWriter) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsSerializer.getInstance(), tokenWriter);
	}

	public void toXML(TokenWriter tokenWriter, Map NSprefixByURI) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsSerializer.getInstance(), tokenWriter, NSprefixByURI);
	}

	public static SharedRelationships fromXML(String xml) throws InvalidParameterException, WrappedException {
		return (SharedRelationships)Helper.deserialize("urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsDeserializer.getInstance(), xml);
	}

	public static SharedRelationships fromXML(Element element) throws InvalidParameterException, WrappedException {
		return (SharedRelationships)Helper.deserialize("urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsDeserializer.getInstance(), element);
	}

	public static SharedRelationships fromXML(Reader reader) throws InvalidParameterException, WrappedException {
		return (SharedRelationships)Helper.deserialize("urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsDeserializer.getInstance(), reader);
	}

	public static SharedRelationships fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (SharedRelationships)Helper.deserialize("urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsDeserializer.getInstance(), tokenizer);
	}

	public static SharedRelationships fromXML(Tokenizer tokenizer, Map prefixURIByNS) throws InvalidParameterException, WrappedException {
		return (SharedRelationships)Helper.deserialize("urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsDeserializer.getInstance(), tokenizer, prefixURIByNS);
	}

	/**
	 * Tests run in a fixed order and stop at the first failure: the inherited checks, then that
	 * the keyed list exists and has at least one entry, then the keyed list's own check, then the
	 * assertion list if present, and finally the direction. For example, an empty keyed list
	 * throws with "SharedRelationships.keyedReferenceArrayList" before the direction is looked at.
	 */
	public void check() throws InvalidParameterException {
		super.check();
		if(this.keyedReferenceArrayList == null || this.keyedReferenceArrayList.size() < 1) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SharedRelationships.keyedReferenceArrayList"));
		}
		keyedReferenceArrayList.check();
		if(publisherAssertionArrayList != null) {
			publisherAssertionArrayList.check();
		}
		if(direction == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SharedRelationships.direction"));
		}
		direction.check();
	}

	/**
	 * The result starts as true and becomes false as soon as any non-null child's normalize
	 * returns false. A child whose normalize returns true is replaced by null. For example, if the
	 * keyed list returns false and the direction returns true, the direction is set to null and
	 * the result is false. After this happens, check reports the dropped required field as
	 * missing.
	 */
	public boolean normalize() {
		boolean haveChildren = true;

		if(keyedReferenceArrayList != null) {
			if(keyedReferenceArrayList.normalize()) {
				keyedReferenceArrayList = null;
			} else {
				haveChildren = false;
			}
		}
		if(publisherAssertionArrayList != null) {
			if(publisherAssertionArrayList.normalize()) {
				publisherAssertionArrayList = null;
			} else {
				haveChildren = false;
			}
		}
		if(direction != null) {
			if(direction.normalize()) {
				direction = null;
			} else {
				haveChildren = false;
			}
		}

		return haveChildren;
	}

	/**
	 * All three fields are cloned one by one, so the copy shares no list or direction object with
	 * the original.
	 */
	public Object clone() throws CloneNotSupportedException {
		SharedRelationships theClone = (SharedRelationships)super.clone();
		if(keyedReferenceArrayList != null) {
			theClone.keyedReferenceArrayList = (KeyedReferenceArrayList)keyedReferenceArrayList.clone();
		}

		if(publisherAssertionArrayList != null) {
			theClone.publisherAssertionArrayList = (PublisherAssertionArrayList)publisherAssertionArrayList.clone();
		}

		if(direction != null) {
			theClone.direction = (Direction)direction.clone();
		}

		return theClone;
	}

	/**
	 * Each field must match, and a null field matches only a null field; state held in the
	 * superclass is not compared.
	 */
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(!(obj instanceof SharedRelationships)) return false;
		final SharedRelationships other = (SharedRelationships) obj;
		if(keyedReferenceArrayList != null ? !keyedReferenceArrayList.equals(other.keyedReferenceArrayList) : other.keyedReferenceArrayList != null) return false;
		if(publisherAssertionArrayList != null ? !publisherAssertionArrayList.equals(other.publisherAssertionArrayList) : other.publisherAssertionArrayList != null) return false;
		if(direction != null ? !direction.equals(other.direction) : other.direction != null) return false;
		return true;
	}

	/**
	 * Uses the same multiplier-29 fold over the inherited hash, in field order, with null fields
	 * counting as 0.
	 */
	public int hashCode() {
		int result = super.hashCode();
		result = 29*result + (keyedReferenceArrayList != null ? keyedReferenceArrayList.hashCode() : 0);
		result = 29*result + (publisherAssertionArrayList != null ? publisherAssertionArrayList.hashCode() : 0);
		result = 29*result + (direction != null ? direction.hashCode() : 0);
		return result;
	}
}
