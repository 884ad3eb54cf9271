/*
 * Wraps an optional TModelInfoArrayList as the "tModelInfos" element of the "urn:uddi-org:api"
 * namespace. The list stays null until it is set or until addTModelInfo creates it, and check,
 * normalize, clone, equals and hashCode all accept null as a valid state. The toXML and fromXML
 * overloads hand the work to Helper with the TModelInfos serializer and deserializer singletons.
 * Because normalize may reset the list to null, code that reads getTModelInfoArrayList must handle
 * null.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.TModelInfosDeserializer;
import org.ixretia.uddi.client.v1.serialization.TModelInfosSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TModelInfos extends UDDIObject implements Cloneable, Serializable {
	

	/**
	 * Null means there is no list; the getter and setter return and store this same reference, so
	 * it is shared with callers.
	 */
	protected TModelInfoArrayList tModelInfoArrayList;
	public TModelInfos() {
	}

	public TModelInfos(TModelInfoArrayList tModelInfoArrayList) throws InvalidParameterException {
		setTModelInfoArrayList(tModelInfoArrayList);
	}

	/**
	 * Creates the list on the first add, so a fresh object can be filled one entry at a time.
	 */
	public void addTModelInfo(TModelInfo item) {
		if (tModelInfoArrayList == null) {
			tModelInfoArrayList = new TModelInfoArrayList();
		}
		tModelInfoArrayList.add(item);
	}

	public TModelInfoArrayList getTModelInfoArrayList() {
		return this.tModelInfoArrayList;
	}

	/**
	 * Keeps the caller's list object itself, so later changes through either reference are seen by
	 * both; null is accepted and clears the list.
	 */
	public void setTModelInfoArrayList(TModelInfoArrayList tModelInfoArrayList) throws InvalidParameterException {
		this.tModelInfoArrayList = tModelInfoArrayList;
	}

	/**
	 * The toXML overloads differ only in output target, and the fromXML overloads below parse the
	 * matching source and cast the result.
	 */
	public String toXML() {
		return Helper.serialize(this, "urn:uddi-org:api", "tModelInfos", TModelInfosSerializer.getInstance() );
	}

	public void toXML(StringBuffer stringBuffer) {
		Helper.serialize(this, "urn:uddi-org:api", "tModelInfos", TModelInfosSerializer.getInstance(), stringBuffer );
	}

	public Element toXML(Document document) {
		return Helper.serialize(this, "urn:uddi-org:api", "tModelInfos", TModelInfosSerializer.getInstance(), document );
	}

	public void toXML(Writer writer) {
		Helper.serialize(this, "urn:uddi-org:api", "tModelInfos", TModelInfosSerializer.getInstance(), writer );
	}

	public void toXML(TokenWriter tokenWriter) {
		Helper.serialize(this, "urn:uddi-org:api", "tModelInfos", TModelInfosSerializer.getInstance(), tokenWriter );
	}

	public void toXML(TokenWriter tokenWriter, Map mapping) {
		Helper.serialize(this, "urn:uddi-org:api", "tModelInfos", TModelInfosSerializer.getInstance(), tokenWriter, mapping );
	}

	public static TModelInfos fromXML(String xml) throws InvalidParameterException, WrappedException {
		return (TModelInfos)Helper.deserialize("urn:uddi-org:api", "tModelInfos", TModelInfosDeserializer.getInstance(), xml );
	}

	public static TModelInfos fromXML(Element element) throws InvalidParameterException, WrappedException {
		return (TModelInfos)Helper.deserialize("urn:uddi-org:api", "tModelInfos", TModelInfosDeserializer.getInstance(), element );
	}

	public static TModelInfos fromXML(Reader reader) throws InvalidParameterException, WrappedException {
		return (TModelInfos)Helper.deserialize("urn:uddi-org:api", "tModelInfos", TModelInfosDeserializer.getInstance(), reader );
	}

	public static TModelInfos fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (TModelInfos)Helper.deserialize("urn:uddi-org:api", "tModelInfos", TModelInfosDeserializer.getInstance(), tokenizer );
	}

	public static TModelInfos fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
		return (TModelInfos)Helper.deserialize("urn:uddi-org:api", "tModelInfos", TModelInfosDeserializer.getInstance(), tokenizer, mapping );
	}

	public void check() throws InvalidParameterException {
		super.check();

		// A null list passes; otherwise the list's own check runs and may throw.
		if (tModelInfoArrayList != null) {
			tModelInfoArrayList.check();
		}
	}

	public boolean normalize() {
		boolean result = true;

		// If the list's normalize returns true, the list is dropped to null and this method
		// returns true; otherwise it returns false. With no list at all it returns true.
		if (tModelInfoArrayList != null) {
			if (((UDDIList) tModelInfoArrayList).normalize()) {
				tModelInfoArrayList = null;
			}
			else {
				result = false;
			}
		}

		return result;
	}

	public Object clone() throws CloneNotSupportedException {
		TModelInfos theClone = (TModelInfos)super.clone();

		if (tModelInfoArrayList != null) {
			// The clone gets its own list object from the list's clone instead of sharing the
			// original reference.
			theClone.tModelInfoArrayList = (TModelInfoArrayList)((UDDIList) tModelInfoArrayList).clone();
		}

		return theClone;
	}

	public boolean equals(Object o) {
		if ( this == o ) return true;
		if ( !( o instanceof TModelInfos ) ) return false;
		
		final TModelInfos other = (TModelInfos)o;

		// A null list equals only a null list, so an object holding an empty list and one holding
		// no list are not equal.
		if ( ( tModelInfoArrayList != null ? !tModelInfoArrayList.equals(other.tModelInfoArrayList) : other.tModelInfoArrayList!= null ) ) return false;

		return true;
	}

	public int hashCode() {
		int result = super.hashCode();
		// Folds the superclass hash and the list hash with multiplier 29; a null list contributes
		// 0.
		result = 29 * result + (tModelInfoArrayList != null ? tModelInfoArrayList.hashCode() : 0);

		return result;
	}
}
