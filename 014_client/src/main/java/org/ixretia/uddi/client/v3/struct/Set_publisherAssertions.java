/*
 * Holds an authentication string and an optional list of publisher assertions, and converts that
 * pair to and from XML as the "set_publisherAssertions" element in the "urn:uddi-org:api_v3"
 * namespace. Every toXML overload and fromXML factory passes the same namespace, element name and
 * shared serializer or deserializer instance to Helper, and they differ only in where the XML goes
 * to or comes from. check validates the assertion list when one is present. normalize, clone,
 * equals and hashCode work from the same two fields.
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
import org.ixretia.uddi.client.v3.serialization.Set_publisherAssertionsDeserializer;
import org.ixretia.uddi.client.v3.serialization.Set_publisherAssertionsSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Set_publisherAssertions extends UDDIObject implements Cloneable, Serializable {

	/**
	 * Passed through as given: setAuthInfo accepts null, and neither check nor normalize looks at
	 * this value.
	 */
	protected String authInfo;
	/**
	 * Optional; stays null until it is set or until the first addPublisherAssertion call creates
	 * it.
	 */
	protected PublisherAssertionArrayList publisherAssertionArrayList;

	public Set_publisherAssertions() {
	}


	/**
	 * Goes through the setters, so any rule later added to them also applies here; at present
	 * neither setter rejects null.
	 */
	public Set_publisherAssertions(String authInfo, PublisherAssertionArrayList publisherAssertionArrayList) throws InvalidParameterException {
		setAuthInfo(authInfo);
		setPublisherAssertionArrayList(publisherAssertionArrayList);
	}


	public String getAuthInfo() {
		return this.authInfo;
	}

	public void setAuthInfo(String authInfo)  {
		this.authInfo = authInfo;
	}


	/**
	 * Creates the list on first use, so an object built with the no-argument constructor can be
	 * filled one assertion at a time.
	 */
	public void addPublisherAssertion(PublisherAssertion item) {
		if(publisherAssertionArrayList == null) {
			publisherAssertionArrayList = new PublisherAssertionArrayList();
		}
		publisherAssertionArrayList.add(item);
	}

	public PublisherAssertionArrayList getPublisherAssertionArrayList() {
		return this.publisherAssertionArrayList;
	}

	/**
	 * Declares InvalidParameterException but performs no check, so passing null simply clears the
	 * list.
	 */
	public void setPublisherAssertionArrayList(PublisherAssertionArrayList publisherAssertionArrayList) throws InvalidParameterException {
		this.publisherAssertionArrayList = publisherAssertionArrayList;
	}


	/**
	 * Returns the whole object as an XML string; the overloads below write the same element into a
	 * buffer, a DOM document, a writer or a token stream instead.
	 */
	public String toXML() {
		return Helper.serialize(this, "urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsSerializer.getInstance());
	}

	public void toXML(StringBuffer sb) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsSerializer.getInstance(), sb);
	}

	public Element toXML(Document document) {
		return Helper.serialize(this, "urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsSerializer.getInstance(), document);
	}

	public void toXML(Writer writer) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsSerializer.getInstance(), writer);
	}

	public void toXML(TokenWriter tokenWriter) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsSerializer.getInstance(), tokenWriter);
	}

	/**
	 * The caller's namespace map is handed to Helper unchanged, together with the fixed namespace
	 * and element name.
	 */
	public void toXML(TokenWriter tokenWriter, Map NSprefixByURI) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsSerializer.getInstance(), tokenWriter, NSprefixByURI);
	}

	/**
	 * The cast relies on Helper returning an instance of this class when it is given this class's
	 * deserializer.
	 */
	public static Set_publisherAssertions fromXML(String xml) throws InvalidParameterException, WrappedException {
		return (Set_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsDeserializer.getInstance(), xml);
	}

	public static Set_publisherAssertions fromXML(Element element) throws InvalidParameterException, WrappedException {
		return (Set_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsDeserializer.getInstance(), element);
	}

	public static Set_publisherAssertions fromXML(Reader reader) throws InvalidParameterException, WrappedException {
		return (Set_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsDeserializer.getInstance(), reader);
	}

	public static Set_publisherAssertions fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (Set_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsDeserializer.getInstance(), tokenizer);
	}

	public static Set_publisherAssertions fromXML(Tokenizer tokenizer, Map prefixURIByNS) throws InvalidParameterException, WrappedException {
		return (Set_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsDeserializer.getInstance(), tokenizer, prefixURIByNS);
	}

	/**
	 * Runs the inherited checks first, then validates the assertion list only when it exists; a
	 * null list passes without error.
	 */
	public void check() throws InvalidParameterException {
		super.check();
		if(publisherAssertionArrayList != null) {
			publisherAssertionArrayList.check();
		}
	}

	/**
	 * If the assertion list's own normalize returns true, the list is replaced by null; authInfo
	 * is never changed here.
	 */
	public boolean normalize() {
		boolean haveChildren = true;

		haveChildren = false;

		if(publisherAssertionArrayList != null) {
			if(publisherAssertionArrayList.normalize()) {
				publisherAssertionArrayList = null;
			} else {
				haveChildren = false;
			}
		}

		return haveChildren;
	}

	/**
	 * super.clone copies fields shallowly, so the list is cloned separately to give the copy its
	 * own list; authInfo stays shared, which is harmless for an immutable String.
	 */
	public Object clone() throws CloneNotSupportedException {
		Set_publisherAssertions theClone = (Set_publisherAssertions)super.clone();
		if(publisherAssertionArrayList != null) {
			theClone.publisherAssertionArrayList = (PublisherAssertionArrayList)publisherAssertionArrayList.clone();
		}

		return theClone;
	}

	/**
	 * Compares both fields, and a null field matches only a null field; state held in the
	 * superclass is not compared.
	 */
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(!(obj instanceof Set_publisherAssertions)) return false;
		final Set_publisherAssertions other = (Set_publisherAssertions) obj;
		if(authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null) return false;
		if(publisherAssertionArrayList != null ? !publisherAssertionArrayList.equals(other.publisherAssertionArrayList) : other.publisherAssertionArrayList != null) return false;
		return true;
	}

	/**
	 * Starts from the inherited hash and folds in each field with multiplier 29, with null
	 * counting as 0; for an inherited hash h, authInfo hash a and a null list, the result is
	 * 29*(29*h + a).
	 */
	public int hashCode() {
		int result = super.hashCode();
		result = 29*result + (authInfo != null ? authInfo.hashCode() : 0);
		result = 29*result + (publisherAssertionArrayList != null ? publisherAssertionArrayList.hashCode() : 0);
		return result;
	}
}
