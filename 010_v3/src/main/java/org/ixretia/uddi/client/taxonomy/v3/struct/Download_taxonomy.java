/*
 * Carries a required tModelKey and an optional authInfo for a download_taxonomy request, and
 * converts them to and from XML in the taxonomy namespace. The key setter collapses whitespace and
 * bounds the length before storing, while authInfo is stored as given. The toXML overloads pass
 * this object to Helper.serialize with the chosen output target. The static fromXML overloads pass
 * the matching deserializer to Helper.deserialize and cast the result. check enforces only the
 * key's presence, while equals and hashCode cover both fields.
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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.taxonomy.v3.serialization.Download_taxonomyDeserializer;
import org.ixretia.uddi.client.taxonomy.v3.serialization.Download_taxonomySerializer;
import org.ixretia.uddi.client.taxonomy.v3.util.Helper;
import org.ixretia.uddi.client.util.StringHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Download_taxonomy extends UDDIObject implements Cloneable, Serializable {
	/**
	 * Optional; the setter applies no validation or normalization.
	 */
	protected String authInfo;
	/**
	 * Required; when set through the setter it holds the whitespace-collapsed value and is at most
	 * 255 characters long.
	 */
	protected String tModelKey;

	public Download_taxonomy() {
	}

	/**
	 * The key goes through the setter, so a null or over-long key makes construction fail.
	 */
	public Download_taxonomy(String tModelKey) throws InvalidParameterException {
		setTModelKey(tModelKey);
	}

	public Download_taxonomy(String tModelKey, String authInfo) throws InvalidParameterException {
		// The key is set first, so an invalid key throws before authInfo is assigned.
		setTModelKey(tModelKey);
		setAuthInfo(authInfo);
	}

	public String getAuthInfo() {
		return authInfo;
	}

	public void setAuthInfo(String authInfo) {
		this.authInfo = authInfo;
	}

	public String getTModelKey() {
		return tModelKey;
	}

	public void setTModelKey(String tModelKey) throws InvalidParameterException {
		// A null key fails with E_MISSING_REQUIRED_ELEMENT before any collapsing is attempted.
		if (tModelKey == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Download_taxonomy.tModelKey"));
		}
		if (tModelKey != null) {
			// Length is checked on the collapsed value rather than the raw input, so the 255 limit
			// applies to what is actually stored.
			tModelKey = StringHelper.whitespaceCollapse(tModelKey);
			// A value of 256 or more characters after collapsing is rejected with E_NAME_TOO_LONG,
			// while exactly 255 is accepted.
			if (tModelKey.length() > 255)
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
		}
		this.tModelKey = tModelKey;
	}

	/**
	 * Returns the XML text from Helper.serialize; the other overloads build the same element into
	 * a StringBuffer, a DOM Document, a Writer or a TokenWriter.
	 */
	public String toXML() {
		return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "download_taxonomy", Download_taxonomySerializer.getInstance());
	}

	public void toXML(StringBuffer buffer) {
		Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "download_taxonomy", Download_taxonomySerializer.getInstance(), buffer);
	}

	public Element toXML(Document document) {
		return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "download_taxonomy", Download_taxonomySerializer.getInstance(), document);
	}

	public void toXML(Writer writer) {
		Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "download_taxonomy", Download_taxonomySerializer.getInstance(), writer);
	}

	public void toXML(TokenWriter writer) {
		Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "download_taxonomy", Download_taxonomySerializer.getInstance(), writer);
	}

	public void toXML(TokenWriter writer, Map namespaceMap) {
		Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "download_taxonomy", Download_taxonomySerializer.getInstance(), writer, namespaceMap);
	}

	/**
	 * The cast assumes the deserializer builds a Download_taxonomy; any other result type would
	 * raise ClassCastException.
	 */
	public static Download_taxonomy fromXML(String xml) throws InvalidParameterException, WrappedException {
		return (Download_taxonomy)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "download_taxonomy", Download_taxonomyDeserializer.getInstance(), xml);
	}

	public static Download_taxonomy fromXML(Element element) throws InvalidParameterException, WrappedException {
		return (Download_taxonomy)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "download_taxonomy", Download_taxonomyDeserializer.getInstance(), element);
	}

	public static Download_taxonomy fromXML(Reader reader) throws InvalidParameterException, WrappedException {
		return (Download_taxonomy)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "download_taxonomy", Download_taxonomyDeserializer.getInstance(), reader);
	}

	public static Download_taxonomy fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (Download_taxonomy)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "download_taxonomy", Download_taxonomyDeserializer.getInstance(), tokenizer);
	}

	public static Download_taxonomy fromXML(Tokenizer tokenizer, Map namespaceMap) throws InvalidParameterException, WrappedException {
		return (Download_taxonomy)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "download_taxonomy", Download_taxonomyDeserializer.getInstance(), tokenizer, namespaceMap);
	}

	public void check() throws InvalidParameterException {
		super.check();

		// The field is protected and the no-arg constructor leaves it null, so its presence is
		// checked here and not only in the setter; authInfo may stay null.
		if (tModelKey == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Download_taxonomy.tModelKey"));
		}
	}

	public boolean normalize() {
		boolean isEmpty = true;

		boolean _authInfo = false;
		_authInfo = false;

		if (_authInfo) {
			authInfo = null;
		} else
			isEmpty = false;

		return isEmpty;
	}

	public Object clone() throws CloneNotSupportedException {
		// super.clone copies both String references, and because Strings are immutable no deeper
		// copy follows.
		Download_taxonomy theClone = (Download_taxonomy)super.clone();

		return theClone;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof org.ixretia.uddi.client.taxonomy.v3.struct.Download_taxonomy))
			return false;
		final org.ixretia.uddi.client.taxonomy.v3.struct.Download_taxonomy _this = (org.ixretia.uddi.client.taxonomy.v3.struct.Download_taxonomy)obj;

		// Fields are compared with null-tolerant equality, so two requests with the same key but
		// different authInfo are not equal.
		if ((authInfo != null ? !authInfo.equals(_this.authInfo) : _this.authInfo != null))
			return false;
		if ((tModelKey != null ? !tModelKey.equals(_this.tModelKey) : _this.tModelKey != null))
			return false;

		return true;
	}

	public int hashCode() {
		int hash = super.hashCode();
		// Each field is folded in with multiplier 29 and a null contributes 0; with both fields
		// null the result is 29 * 29 * super.hashCode().
		hash = 29 * hash + (authInfo != null ? authInfo.hashCode() : 0);
		hash = 29 * hash + (tModelKey != null ? tModelKey.hashCode() : 0);
		return hash;
	}

}
