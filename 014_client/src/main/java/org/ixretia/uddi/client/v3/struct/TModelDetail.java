/*
 * Holds a list of tModels together with a truncated flag, and converts to and from the UDDI
 * version 3 "tModelDetail" XML element by handing itself to a shared Helper along with a dedicated
 * serializer or deserializer. addTModel creates the list lazily, so it stays null until a first
 * tModel is added or a list is set. check, normalize, clone, equals and hashCode each walk the two
 * fields and skip any that are null. normalize drops the list when the list's own normalize
 * reports true, and clone copies the list through its own clone.
 */
package org.ixretia.uddi.client.v3.struct;

public class TModelDetail extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, java.io.Serializable {
	/**
	 * Null means no list. addTModel creates it on demand, and check, normalize, clone and equals
	 * treat null as absent rather than as an empty list.
	 */
	protected TModelArrayList tModelArrayList;
	/**
	 * Boxed so that null (flag not given) stays distinct from false; equals and hashCode treat two
	 * nulls as equal.
	 */
	protected java.lang.Boolean truncated;


	public TModelDetail() {
	}


	/**
	 * Goes through both setters, so any checks in them also apply here; neither setter as written
	 * rejects null.
	 */
	public TModelDetail(TModelArrayList tModelArrayList,
				java.lang.Boolean truncated) throws org.ixretia.uddi.InvalidParameterException {
		this.setTModelArrayList(tModelArrayList);
		this.setTruncated(truncated);
	}


	/**
	 * On a fresh object, the first call creates an empty TModelArrayList and adds item to it, and
	 * later calls append to that same list. A null item is handed to the list's add unchanged.
	 */
	public void addTModel(org.ixretia.uddi.client.v3.struct.TModel item) {
		if (this.tModelArrayList == null) {
			this.tModelArrayList = new TModelArrayList();
		}
		this.tModelArrayList.add(item);
	}


	public TModelArrayList getTModelArrayList() {
		return this.tModelArrayList;
	}


	public void setTModelArrayList(TModelArrayList tModelArrayList) throws org.ixretia.uddi.InvalidParameterException {
		this.tModelArrayList = tModelArrayList;
	}


	public java.lang.Boolean getTruncated() {
		return this.truncated;
	}


	public void setTruncated(java.lang.Boolean truncated) {
		this.truncated = truncated;
	}


	public java.lang.String toXML() {
		// Every toXML variant passes the same namespace, element name and serializer singleton.
		// Only the target differs: a string, a buffer, a DOM element, a writer, or a token writer
		// with or without a prefix map.
		return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "tModelDetail", org.ixretia.uddi.client.v3.serialization.TModelDetailSerializer.getInstance());
	}


	public void toXML(StringBuffer buffer) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "tModelDetail", org.ixretia.uddi.client.v3.serialization.TModelDetailSerializer.getInstance(), buffer);
	}


	public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
		return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "tModelDetail", org.ixretia.uddi.client.v3.serialization.TModelDetailSerializer.getInstance(), document);
	}


	public void toXML(java.io.Writer writer) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "tModelDetail", org.ixretia.uddi.client.v3.serialization.TModelDetailSerializer.getInstance(), writer);
	}


	public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "tModelDetail", org.ixretia.uddi.client.v3.serialization.TModelDetailSerializer.getInstance(), tokenWriter);
	}


	public void toXML(org.garnetor.xml.TokenWriter tokenWriter, java.util.Map prefixMap) {
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "tModelDetail", org.ixretia.uddi.client.v3.serialization.TModelDetailSerializer.getInstance(), tokenWriter, prefixMap);
	}


	public static org.ixretia.uddi.client.v3.struct.TModelDetail fromXML(java.lang.String s) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		// The Helper result is cast, so a deserializer that returned another type would throw
		// ClassCastException here.
		return (org.ixretia.uddi.client.v3.struct.TModelDetail)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "tModelDetail",  org.ixretia.uddi.client.v3.serialization.TModelDetailDeserializer.getInstance(), s);
	}


	public static org.ixretia.uddi.client.v3.struct.TModelDetail fromXML(org.w3c.dom.Element element) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return (org.ixretia.uddi.client.v3.struct.TModelDetail)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "tModelDetail", org.ixretia.uddi.client.v3.serialization.TModelDetailDeserializer.getInstance(), element);
	}


	public static org.ixretia.uddi.client.v3.struct.TModelDetail fromXML(java.io.Reader reader) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return (org.ixretia.uddi.client.v3.struct.TModelDetail)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "tModelDetail", org.ixretia.uddi.client.v3.serialization.TModelDetailDeserializer.getInstance(), reader);
	}


	public static org.ixretia.uddi.client.v3.struct.TModelDetail fromXML(org.garnetor.xml.Tokenizer tokenizer) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return (org.ixretia.uddi.client.v3.struct.TModelDetail)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "tModelDetail", org.ixretia.uddi.client.v3.serialization.TModelDetailDeserializer.getInstance(), tokenizer);
	}


	public static org.ixretia.uddi.client.v3.struct.TModelDetail fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map globalNamespaces) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return (org.ixretia.uddi.client.v3.struct.TModelDetail)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "tModelDetail", org.ixretia.uddi.client.v3.serialization.TModelDetailDeserializer.getInstance(), tokenizer, globalNamespaces);
	}


	public void check() throws org.ixretia.uddi.InvalidParameterException {
		// Parent checks run first. The list is checked only if present, because a missing list is
		// allowed.
		super.check();
		if (tModelArrayList != null) {
			tModelArrayList.check();
		}
	}


	/**
	 * Drops the tModel list when it normalizes to nothing; always returns false.
	 */
	public boolean normalize() {
		boolean changed = false;
		if (tModelArrayList != null) {
			// When the list reports that it normalized to nothing, the field is set to null so the
			// list is left out rather than kept empty.
			if (tModelArrayList.normalize()) tModelArrayList = null; else changed = false;
		}
		
		return changed;
	}


	public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
		// super.clone copies fields shallowly, so the lines below replace the references to keep
		// the clone from sharing the list with this object.
		TModelDetail theClone = (TModelDetail) super.clone();

		if (tModelArrayList != null) theClone.tModelArrayList = (TModelArrayList)tModelArrayList.clone();
		if (truncated != null) theClone.truncated = new java.lang.Boolean(truncated.booleanValue());

		return theClone;
	}


	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof TModelDetail)) {
			return false;
		}
		TModelDetail current = this;
		TModelDetail other = (TModelDetail)o;
		// Null-safe comparison: two null lists match, while a null and a non-null list do not.
		if (current.tModelArrayList != null ? !current.tModelArrayList.equals(other.tModelArrayList) : other.tModelArrayList != null) { return false; }
		if (current.truncated != null ? !current.truncated.equals(other.truncated) : other.truncated != null) { return false; }

		return true;
	}


	public int hashCode() {
		// Starts from the parent hash and folds in each field with multiplier 29, counting null as
		// 0. With both fields null and parent hash h, the result is 29*(29*h) = 841*h.
		int result = super.hashCode();
		result = 29 * result + (tModelArrayList != null ? tModelArrayList.hashCode() : 0);
		result = 29 * result + (truncated != null ? truncated.hashCode() : 0);

		return result;
	}


}
