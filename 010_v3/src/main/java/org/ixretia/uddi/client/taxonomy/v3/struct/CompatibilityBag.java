/*
 * Holds a list of Compatibility entries and converts it to and from XML under the element name
 * compatibilityBag in the taxonomy namespace. Each toXML overload passes this object, the
 * namespace, the element name and the shared serializer instance to Helper.serialize; the
 * overloads differ only in the output target. Each static fromXML overload passes the matching
 * deserializer to Helper.deserialize and casts the result. The list may be null while the object
 * is being built: addCompatibility creates it lazily, but the setter rejects null. check requires
 * at least one entry and then delegates to the list's own check, and normalize drops the list once
 * the list reports itself empty.
 */
package org.ixretia.uddi.client.taxonomy.v3.struct;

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
import org.ixretia.uddi.client.taxonomy.v3.serialization.CompatibilityBagDeserializer;
import org.ixretia.uddi.client.taxonomy.v3.serialization.CompatibilityBagSerializer;
import org.ixretia.uddi.client.taxonomy.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CompatibilityBag extends UDDIObject implements Cloneable, Serializable {
	/**
	 * Null until it is set or until the first addCompatibility call; check() requires it to be
	 * non-null and non-empty, and normalize() may reset it to null.
	 */
	protected CompatibilityArrayList compatibilityArrayList;

	public CompatibilityBag() {
	}

	public CompatibilityBag(CompatibilityArrayList compatibilityArrayList) throws InvalidParameterException {
		setCompatibilityArrayList(compatibilityArrayList);
	}

	/**
	 * Creates the list on first use, so adding works on an object built with the no-arg
	 * constructor.
	 */
	public void addCompatibility(Compatibility compatibility) {
		if (this.compatibilityArrayList == null)
			this.compatibilityArrayList = new CompatibilityArrayList();
		this.compatibilityArrayList.add(compatibility);
	}

	public CompatibilityArrayList getCompatibilityArrayList() {
		return compatibilityArrayList;
	}

	/**
	 * Null is rejected with E_MISSING_REQUIRED_ELEMENT; otherwise the given list is stored by
	 * reference, so later changes to it show through this object.
	 */
	public void setCompatibilityArrayList(CompatibilityArrayList compatibilityArrayList) throws InvalidParameterException {
		if (compatibilityArrayList == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "compatibilityArrayList"));
		}
		this.compatibilityArrayList = compatibilityArrayList;
	}

	/**
	 * Returns the XML text from Helper.serialize; the other overloads build the same element into
	 * a StringBuffer, a DOM Document, a Writer or a TokenWriter.
	 */
	public String toXML() {
		return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibilityBag", CompatibilityBagSerializer.getInstance());
	}

	public void toXML(StringBuffer buffer) {
		Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibilityBag", CompatibilityBagSerializer.getInstance(), buffer);
	}

	public Element toXML(Document document) {
		return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibilityBag", CompatibilityBagSerializer.getInstance(), document);
	}

	public void toXML(Writer writer) {
		Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibilityBag", CompatibilityBagSerializer.getInstance(), writer);
	}

	public void toXML(TokenWriter writer) {
		Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibilityBag", CompatibilityBagSerializer.getInstance(), writer);
	}

	public void toXML(TokenWriter writer, Map namespaceMap) {
		Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibilityBag", CompatibilityBagSerializer.getInstance(), writer, namespaceMap);
	}

	/**
	 * The cast assumes the deserializer builds a CompatibilityBag; any other result type would
	 * raise ClassCastException.
	 */
	public static CompatibilityBag fromXML(String xml) throws InvalidParameterException, WrappedException {
		return (CompatibilityBag)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibilityBag", CompatibilityBagDeserializer.getInstance(), xml);
	}

	public static CompatibilityBag fromXML(Element element) throws InvalidParameterException, WrappedException {
		return (CompatibilityBag)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibilityBag", CompatibilityBagDeserializer.getInstance(), element);
	}

	public static CompatibilityBag fromXML(Reader reader) throws InvalidParameterException, WrappedException {
		return (CompatibilityBag)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibilityBag", CompatibilityBagDeserializer.getInstance(), reader);
	}

	public static CompatibilityBag fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (CompatibilityBag)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibilityBag", CompatibilityBagDeserializer.getInstance(), tokenizer);
	}

	public static CompatibilityBag fromXML(Tokenizer tokenizer, Map namespaceMap) throws InvalidParameterException, WrappedException {
		return (CompatibilityBag)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibilityBag", CompatibilityBagDeserializer.getInstance(), tokenizer, namespaceMap);
	}

	public void check() throws InvalidParameterException {
		// Base-class rules run before the rules for this class.
		super.check();

		// An empty list fails the same way as a null one: a bag built with new
		// CompatibilityBag(new CompatibilityArrayList()) passes the setter but fails here because
		// size is 0.
		if (compatibilityArrayList == null || compatibilityArrayList.size() < 1) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "CompatibilityBag.compatibilityArrayList"));
		} else {
			// Entries are validated only when the list is non-empty.
			compatibilityArrayList.check();
		}
	}

	/**
	 * Returns true when nothing is left, that is, when the list is null or when the list's own
	 * normalize reports it empty, in which case the field is replaced with null.
	 */
	public boolean normalize() {
		boolean isEmpty = true;

		if (compatibilityArrayList != null) {
			boolean _compatibilityArrayList = ((UDDIList)compatibilityArrayList).normalize();
			if (_compatibilityArrayList)
				compatibilityArrayList = null;
			else
				isEmpty = false;
		}

		return isEmpty;
	}

	public Object clone() throws CloneNotSupportedException {
		// super.clone copies the field reference, so the list is then cloned to keep the copy from
		// sharing this object's list.
		CompatibilityBag theClone = (CompatibilityBag)super.clone();

		if (compatibilityArrayList != null)
			theClone.compatibilityArrayList = (CompatibilityArrayList)((UDDIList)compatibilityArrayList).clone();

		return theClone;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof CompatibilityBag))
			return false;
		final CompatibilityBag _this = (CompatibilityBag)obj;

		// Two bags are equal when both lists are null or when the lists are equal by their own
		// equals.
		if ((compatibilityArrayList != null ? !compatibilityArrayList.equals(_this.compatibilityArrayList) : _this.compatibilityArrayList != null))
			return false;

		return true;
	}

	public int hashCode() {
		int hash = super.hashCode();
		// Folds the list's hash into the parent hash with multiplier 29; a null list contributes
		// 0.
		hash = 29 * hash + (compatibilityArrayList != null ? ((UDDIList)compatibilityArrayList).hashCode() : 0);
		return hash;
	}

}
