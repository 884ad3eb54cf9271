/*
 * Holds an optional list of related-business entries and converts it to and from XML in the UDDI
 * v2 namespace, under the element name relatedBusinessInfos. Every toXML overload hands the object
 * to Helper.serialize with the shared serializer singleton. Every fromXML overload calls
 * Helper.deserialize with the matching deserializer and casts the result. check, normalize, clone,
 * equals and hashCode each visit the single list field and treat null as absent. The list stays
 * null until a list is set or addRelatedBusinessInfo adds the first item.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.RelatedBusinessInfosDeserializer;
import org.ixretia.uddi.client.v2.serialization.RelatedBusinessInfosSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RelatedBusinessInfos extends UDDIObject implements Cloneable, Serializable {

	public RelatedBusinessInfos() {}


	/**
	 * Goes through the setter, so any rule added to setRelatedBusinessInfoArrayList also applies
	 * when an object is constructed.
	 */
	public RelatedBusinessInfos(RelatedBusinessInfoArrayList relatedBusinessInfoArrayList) throws InvalidParameterException {
		setRelatedBusinessInfoArrayList(relatedBusinessInfoArrayList);
	}


	/**
	 * Null means there are no entries. The setter stores the caller's list by reference, so later
	 * changes made through that list show up here.
	 */
	protected RelatedBusinessInfoArrayList relatedBusinessInfoArrayList;

	/**
	 * Creates the list on first use, so a new object needs no setup before items are added.
	 */
	public void addRelatedBusinessInfo(RelatedBusinessInfo item) {
		if (relatedBusinessInfoArrayList == null) relatedBusinessInfoArrayList = new RelatedBusinessInfoArrayList();
		relatedBusinessInfoArrayList.add(item);
	}

	/**
	 * Returns the live field, which may be null, rather than a copy.
	 */
	public RelatedBusinessInfoArrayList getRelatedBusinessInfoArrayList() {
		return relatedBusinessInfoArrayList;
	}

	public void setRelatedBusinessInfoArrayList(RelatedBusinessInfoArrayList relatedBusinessInfoArrayList) throws InvalidParameterException {
		this.relatedBusinessInfoArrayList = relatedBusinessInfoArrayList;
	}


	/**
	 * Each toXML overload differs only in where the output goes; namespace, element name and
	 * serializer are the same in all of them.
	 */
	public String toXML() {
		return Helper.serialize(this, "urn:uddi-org:api_v2", "relatedBusinessInfos", RelatedBusinessInfosSerializer.getInstance());
	}

	public void toXML(StringBuffer stringBuffer) {
		Helper.serialize(this, "urn:uddi-org:api_v2", "relatedBusinessInfos", RelatedBusinessInfosSerializer.getInstance(), stringBuffer);
	}

	public Element toXML(Document document) {
		return Helper.serialize(this, "urn:uddi-org:api_v2", "relatedBusinessInfos", RelatedBusinessInfosSerializer.getInstance(), document);
	}

	public void toXML(Writer writer) {
		Helper.serialize(this, "urn:uddi-org:api_v2", "relatedBusinessInfos", RelatedBusinessInfosSerializer.getInstance(), writer);
	}

	public void toXML(TokenWriter tokenWriter) {
		Helper.serialize(this, "urn:uddi-org:api_v2", "relatedBusinessInfos", RelatedBusinessInfosSerializer.getInstance(), tokenWriter);
	}

	public void toXML(TokenWriter tokenWriter, Map namespaceMapping) {
		Helper.serialize(this, "urn:uddi-org:api_v2", "relatedBusinessInfos", RelatedBusinessInfosSerializer.getInstance(), tokenWriter, namespaceMapping);
	}

	/**
	 * Uses the same namespace and element name as toXML, and casts the deserializer's result to
	 * this class.
	 */
	public static RelatedBusinessInfos fromXML(String string) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return (RelatedBusinessInfos)Helper.deserialize("urn:uddi-org:api_v2", "relatedBusinessInfos", RelatedBusinessInfosDeserializer.getInstance(), string);
	}

	public static RelatedBusinessInfos fromXML(Element element) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return (RelatedBusinessInfos)Helper.deserialize("urn:uddi-org:api_v2", "relatedBusinessInfos", RelatedBusinessInfosDeserializer.getInstance(), element);
	}

	public static RelatedBusinessInfos fromXML(Reader reader) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return (RelatedBusinessInfos)Helper.deserialize("urn:uddi-org:api_v2", "relatedBusinessInfos", RelatedBusinessInfosDeserializer.getInstance(), reader);
	}

	public static RelatedBusinessInfos fromXML(Tokenizer tokenizer) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return (RelatedBusinessInfos)Helper.deserialize("urn:uddi-org:api_v2", "relatedBusinessInfos", RelatedBusinessInfosDeserializer.getInstance(), tokenizer);
	}

	public static RelatedBusinessInfos fromXML(Tokenizer tokenizer, Map namespaceMapping) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return (RelatedBusinessInfos)Helper.deserialize("urn:uddi-org:api_v2", "relatedBusinessInfos", RelatedBusinessInfosDeserializer.getInstance(), tokenizer, namespaceMapping);
	}


	/**
	 * Runs the parent's check first. A null list passes; a present list is checked in full.
	 */
	public void check() throws InvalidParameterException {
		super.check();
		if (this.relatedBusinessInfoArrayList != null) {
			relatedBusinessInfoArrayList.check();
		}
	}

	/**
	 * Returns true when there is no list, or when the list's own normalize returns true; in that
	 * case the list is dropped to null. If the list returns false, it is kept and false is
	 * returned.
	 */
	public boolean normalize() {
		boolean result = true;
		if (this.relatedBusinessInfoArrayList != null) {
			if (relatedBusinessInfoArrayList.normalize()) this.relatedBusinessInfoArrayList = null; else result = false;
		}
		return result;
	}


	/**
	 * super.clone copies the field by reference. Cloning the list afterwards means that adding to
	 * the copy leaves the original untouched.
	 */
	public Object clone() throws CloneNotSupportedException {
		RelatedBusinessInfos theClone = (RelatedBusinessInfos)super.clone();
		if (this.relatedBusinessInfoArrayList != null) theClone.relatedBusinessInfoArrayList = (RelatedBusinessInfoArrayList)relatedBusinessInfoArrayList.clone();
		return theClone;
	}


	/**
	 * Compares only the list. Two objects with null lists are equal.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof RelatedBusinessInfos)) return false;

		final RelatedBusinessInfos relatedBusinessInfos = (RelatedBusinessInfos)o;


		if ((relatedBusinessInfoArrayList != null) ? !relatedBusinessInfoArrayList.equals(relatedBusinessInfos.relatedBusinessInfoArrayList) : relatedBusinessInfos.relatedBusinessInfoArrayList != null) return false;

		return true;
	}

	/**
	 * Starts from super.hashCode and folds in the list's hash with multiplier 29. A null list adds
	 * 0.
	 */
	public int hashCode() {
		int result = super.hashCode();

		result = 29 * result + ((relatedBusinessInfoArrayList != null) ? relatedBusinessInfoArrayList.hashCode() : 0);
		return result;
	}

 }
