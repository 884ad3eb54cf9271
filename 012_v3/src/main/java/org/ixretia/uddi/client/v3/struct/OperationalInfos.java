/*
 * Holds a UDDI v3 operationalInfos value, which is an optional list of OperationalInfo entries
 * plus an optional truncated flag. It also converts that value to and from XML in the
 * urn:uddi-org:api_v3 namespace. Serializing and parsing go to Helper with the singleton
 * OperationalInfosSerializer or OperationalInfosDeserializer, so the methods here only pick the
 * element name and the form of input or output. check, normalize, clone, equals and hashCode each
 * handle the same two fields, with null meaning absent, so a new field must be added to all five.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.OperationalInfosDeserializer;
import org.ixretia.uddi.client.v3.serialization.OperationalInfosSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OperationalInfos extends UDDIObject implements Cloneable, Serializable {

	/**
	 * Optional list of entries; null means absent, and addOperationalInfo creates the list on
	 * first use.
	 */
	protected OperationalInfoArrayList operationalInfoArrayList;
	
	
	/**
	 * Optional flag; null means absent, and normalize, equals and hashCode keep that distinct from
	 * false.
	 */
	protected Boolean truncated;
	
	
	public OperationalInfos() {
	}
	
	public OperationalInfos(OperationalInfoArrayList operationalInfoArrayList, Boolean truncated) throws InvalidParameterException {
		setOperationalInfoArrayList(operationalInfoArrayList);
		setTruncated(truncated);
	}
	
	
	/**
	 * Creates the list lazily, so the first call on a fresh instance leaves a one-element list;
	 * later calls append in call order.
	 */
	public void addOperationalInfo(OperationalInfo i) {
		if(operationalInfoArrayList == null) operationalInfoArrayList = new OperationalInfoArrayList();

		operationalInfoArrayList.add(i);
	}
	
	
	public OperationalInfoArrayList getOperationalInfoArrayList() {
		return operationalInfoArrayList;
	}
	
	public void setOperationalInfoArrayList(OperationalInfoArrayList operationalInfoArrayList) throws InvalidParameterException {
		this.operationalInfoArrayList = operationalInfoArrayList;
	}
	
	
	public Boolean getTruncated() {
		return truncated;
	}
	
	public void setTruncated(Boolean truncated) {
		this.truncated = truncated;
	}
	
	
	/**
	 * Every toXML overload writes the operationalInfos element through Helper and the shared
	 * serializer. They differ only in the target: a returned String, an appended StringBuffer, an
	 * Element of the given Document, a Writer, or a TokenWriter with an optional custom mapping.
	 */
	public String toXML() {
		return Helper.serialize(this, "urn:uddi-org:api_v3", "operationalInfos", OperationalInfosSerializer.getInstance());
	}
	
	public void toXML(StringBuffer stringBuffer) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "operationalInfos", OperationalInfosSerializer.getInstance(), stringBuffer);
	}
	
	public Element toXML(Document document) {
		return Helper.serialize(this, "urn:uddi-org:api_v3", "operationalInfos", OperationalInfosSerializer.getInstance(), document);
	}
	
	public void toXML(Writer writer) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "operationalInfos", OperationalInfosSerializer.getInstance(), writer);
	}
	
	public void toXML(TokenWriter tokenWriter) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "operationalInfos", OperationalInfosSerializer.getInstance(), tokenWriter);
	}
	
	public void toXML(TokenWriter tokenWriter, Map customMapping) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "operationalInfos", OperationalInfosSerializer.getInstance(), tokenWriter, customMapping);
	}
	
	
	/**
	 * Each fromXML overload has Helper read an operationalInfos element from the given source and
	 * casts the result to OperationalInfos.
	 */
	public static OperationalInfos fromXML(String xmlString) throws InvalidParameterException, WrappedException {
		return (OperationalInfos)Helper.deserialize("urn:uddi-org:api_v3", "operationalInfos", OperationalInfosDeserializer.getInstance(), xmlString);
	}
	
	public static OperationalInfos fromXML(Element domTree) throws InvalidParameterException, WrappedException {
		return (OperationalInfos)Helper.deserialize("urn:uddi-org:api_v3", "operationalInfos", OperationalInfosDeserializer.getInstance(), domTree);
	}
	
	public static OperationalInfos fromXML(Reader reader) throws InvalidParameterException, WrappedException {
		return (OperationalInfos)Helper.deserialize("urn:uddi-org:api_v3", "operationalInfos", OperationalInfosDeserializer.getInstance(), reader);
	}
	
	public static OperationalInfos fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (OperationalInfos)Helper.deserialize("urn:uddi-org:api_v3", "operationalInfos", OperationalInfosDeserializer.getInstance(), tokenizer);
	}
	
	public static OperationalInfos fromXML(Tokenizer tokenizer, Map customMapping) throws InvalidParameterException, WrappedException {
		return (OperationalInfos)Helper.deserialize("urn:uddi-org:api_v3", "operationalInfos", OperationalInfosDeserializer.getInstance(), tokenizer, customMapping);
	}
	
	
	/**
	 * Runs the base check first and then the list's own check; the truncated flag needs no check.
	 */
	public void check() throws InvalidParameterException {
		super.check();
		if (operationalInfoArrayList != null) operationalInfoArrayList.check();
	}
	
	/**
	 * Returns true when nothing worth keeping is left, so an enclosing object can drop this one.
	 * Example: a list whose normalize returns true and a null truncated give list = null and a
	 * true result, while truncated = FALSE alone makes the result false.
	 */
	public boolean normalize() {
		boolean canBeNull = true;
		
		if (operationalInfoArrayList != null) {
			if (operationalInfoArrayList.normalize()) operationalInfoArrayList = null;
			else canBeNull = false;
		}
		
		if (truncated != null) canBeNull = false;
		return canBeNull;
	}
	
	public Object clone() throws CloneNotSupportedException {
		OperationalInfos theClone = (OperationalInfos)super.clone();
		
		if (operationalInfoArrayList != null) theClone.operationalInfoArrayList = (OperationalInfoArrayList)operationalInfoArrayList.clone();
	
		// A fresh Boolean of the same value, so the clone holds its own flag object.
		if (truncated != null) theClone.truncated = new Boolean(truncated.booleanValue());	
	
		return theClone;
	}
	
	/**
	 * Null-aware comparison of both fields: both null counts as equal, and one null as unequal.
	 */
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof OperationalInfos)) return false;
		OperationalInfos other = (OperationalInfos)obj;
		
		if (operationalInfoArrayList != null) {
			if (!operationalInfoArrayList.equals(other.operationalInfoArrayList)) return false;
		} else if (other.operationalInfoArrayList != null) return false;
			
		if (truncated != null) {
			if (!truncated.equals(other.truncated)) return false;
		} else if (other.truncated != null) return false;
			
		return true;
	}
	
	/**
	 * Folds the base hash and both fields with multiplier 29, with null counting as 0. Example:
	 * base h, list hash a and truncated TRUE (hash 1231) give 29*(29*h + a) + 1231.
	 */
	public int hashCode() {
		int hash = super.hashCode();
		
		hash = 29*hash + (operationalInfoArrayList != null ? operationalInfoArrayList.hashCode() : 0);
		hash = 29*hash + (truncated != null ? truncated.hashCode() : 0);
		
		return hash;
	}
}
