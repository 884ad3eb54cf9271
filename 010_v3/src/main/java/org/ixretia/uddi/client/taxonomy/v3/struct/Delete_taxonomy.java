/*
 * Adds no fields of its own to Delete_tModel and only rebinds XML conversion to the taxonomy
 * namespace, using the element name delete_taxonomy and its own serializer and deserializer. Each
 * toXML overload passes this object to Helper.serialize with a different output target. Each
 * static fromXML overload passes the deserializer to Helper.deserialize, casts the result to
 * Delete_taxonomy and returns it under the declared Delete_tModel type. check, normalize, clone,
 * equals and hashCode defer to the parent; the only addition is a type test in equals.
 */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.taxonomy.v3.serialization.Delete_taxonomyDeserializer;
import org.ixretia.uddi.client.taxonomy.v3.serialization.Delete_taxonomySerializer;
import org.ixretia.uddi.client.taxonomy.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Delete_taxonomy extends org.ixretia.uddi.client.v3.struct.Delete_tModel implements Cloneable, Serializable {
	public Delete_taxonomy() {
	}

	/**
	 * Returns the XML text from Helper.serialize; the other overloads build the same element into
	 * a StringBuffer, a DOM Document, a Writer or a TokenWriter.
	 */
	public String toXML() {
		return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "delete_taxonomy", Delete_taxonomySerializer.getInstance());
	}

	public void toXML(StringBuffer buffer) {
		Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "delete_taxonomy", Delete_taxonomySerializer.getInstance(), buffer);
	}

	public Element toXML(Document document) {
		return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "delete_taxonomy", Delete_taxonomySerializer.getInstance(), document);
	}

	public void toXML(Writer writer) {
		Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "delete_taxonomy", Delete_taxonomySerializer.getInstance(), writer);
	}

	public void toXML(TokenWriter writer) {
		Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "delete_taxonomy", Delete_taxonomySerializer.getInstance(), writer);
	}

	public void toXML(TokenWriter writer, Map namespaceMap) {
		Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "delete_taxonomy", Delete_taxonomySerializer.getInstance(), writer, namespaceMap);
	}

	/**
	 * The object built is a Delete_taxonomy but is returned typed as Delete_tModel, so callers
	 * that need the taxonomy type must cast it back.
	 */
	public static org.ixretia.uddi.client.v3.struct.Delete_tModel fromXML(String xml) throws InvalidParameterException, WrappedException {
		return (Delete_taxonomy)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "delete_taxonomy", Delete_taxonomyDeserializer.getInstance(), xml);
	}

	public static org.ixretia.uddi.client.v3.struct.Delete_tModel fromXML(Element element) throws InvalidParameterException, WrappedException {
		return (Delete_taxonomy)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "delete_taxonomy", Delete_taxonomyDeserializer.getInstance(), element);
	}

	public static org.ixretia.uddi.client.v3.struct.Delete_tModel fromXML(Reader reader) throws InvalidParameterException, WrappedException {
		return (Delete_taxonomy)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "delete_taxonomy", Delete_taxonomyDeserializer.getInstance(), reader);
	}

	public static org.ixretia.uddi.client.v3.struct.Delete_tModel fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (Delete_taxonomy)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "delete_taxonomy", Delete_taxonomyDeserializer.getInstance(), tokenizer);
	}

	public static org.ixretia.uddi.client.v3.struct.Delete_tModel fromXML(Tokenizer tokenizer, Map namespaceMap) throws InvalidParameterException, WrappedException {
		return (Delete_taxonomy)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "delete_taxonomy", Delete_taxonomyDeserializer.getInstance(), tokenizer, namespaceMap);
	}

	public void check() throws InvalidParameterException {
		// All validation comes from the parent, since this class has no fields of its own to
		// check.
		super.check();
	}

	public boolean normalize() {
		boolean isEmpty = true;
		// Starts from true and ANDs in the parent's result, so the returned value is exactly what
		// the parent's normalize returns.
		isEmpty = isEmpty && super.normalize();

		return isEmpty;
	}

	public Object clone() throws CloneNotSupportedException {
		// With no fields of its own, the parent's clone result needs only the cast.
		Delete_taxonomy theClone = (Delete_taxonomy)super.clone();
		return theClone;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The other object must be a Delete_taxonomy before inherited state is compared through
		// super.equals, so a plain Delete_tModel holding the same data is not equal to this one.
		if (!(obj instanceof org.ixretia.uddi.client.taxonomy.v3.struct.Delete_taxonomy))
			return false;
		if (!super.equals(obj))
			return false;
		final org.ixretia.uddi.client.taxonomy.v3.struct.Delete_taxonomy _this = (org.ixretia.uddi.client.taxonomy.v3.struct.Delete_taxonomy)obj;

		return true;
	}

	public int hashCode() {
		// Uses the parent hash unchanged, which matches equals comparing only inherited state.
		int hash = super.hashCode();
		return hash;
	}

}
