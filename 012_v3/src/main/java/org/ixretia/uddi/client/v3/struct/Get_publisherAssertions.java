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
import org.ixretia.uddi.client.v3.serialization.Get_publisherAssertionsDeserializer;
import org.ixretia.uddi.client.v3.serialization.Get_publisherAssertionsSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Request object for the UDDI v3 get_publisherAssertions call; its only member is the optional
 * authInfo.
 */
public class Get_publisherAssertions extends UDDIObject implements Cloneable, Serializable {

	protected String authInfo;
	
	public Get_publisherAssertions() {
	}
	
	/**
	 * Declares InvalidParameterException for signature consistency with the other request types,
	 * although setAuthInfo never throws.
	 */
	public Get_publisherAssertions(String authInfo) throws InvalidParameterException {
		setAuthInfo(authInfo);
	
	}	
	
	

    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Accepts null, which means no authInfo element is sent.
     */
    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }


	
	/**
	 * Returns Get_publisherAssertions object serialized in to XML.
	 */
	public String toXML() {
		return Helper.serialize(this,  "urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsSerializer.getInstance());
	}
	
	
	/**
	 * Writes Get_publisherAssertions object serialized in to XML to the string buffer.
	 *
	 * @param sb The string buffer to which put the Get_publisherAssertions object serialized in to XML.
	 */
	public void toXML(StringBuffer sb) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsSerializer.getInstance(), sb);
	}
	
	
	/**
	 * Returns <code>Element</code> object which is a result of serialization of Get_publisherAssertions object to XML using document as context.
	 */
	public Element toXML(Document document) {
		return Helper.serialize(this, "urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsSerializer.getInstance(), document);
	}
	
	
	/**
	 * Writes Get_publisherAssertions object serialized in to XML to the writer.
	 *
	 * @param writer The writer to which put the Get_publisherAssertions object serialized in to XML.
	 */
	public void toXML(Writer writer) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsSerializer.getInstance(), writer);
	}
	
	
	/**
	 * Writes Get_publisherAssertions object serialized in to XML to the token writer.
	 *
	 * @param tokenwriter The token writer to which put the Get_publisherAssertions object serialized in to XML.
	 */
	public void toXML(TokenWriter tokenwriter) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsSerializer.getInstance(), tokenwriter);
	}
	
	
	/**
	 * Writes Get_publisherAssertions object serialized in to XML to the token writer.
	 *
	 * @param tokenwriter The token writer to which put the Get_publisherAssertions object serialized in to XML.
	 * @param inGeneralNamespace A map (Map object where key = prefix, value = namespace URI) of namespaces, which has to be defined externaly for UDDI general namespace.
	 */
	public void toXML(TokenWriter tokenwriter, Map inGeneralNamespace) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsSerializer.getInstance(), tokenwriter, inGeneralNamespace);
	}
	
	
	/**
	 * Deserializes Get_publisherAssertions object from the XML data stored in the string.
	 *
	 * @param xml String containing XML data with serialized Get_publisherAssertions object
	 * @returns New instance of Get_publisherAssertions object which was deserialized from the XML data.
	 * @throws InvalidParameterException Thrown if XML data does not represent valid Get_publisherAssertionss structure.
	 */
	public static Get_publisherAssertions fromXML(String xml) throws InvalidParameterException, WrappedException {
		return (Get_publisherAssertions) Helper.deserialize("urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsDeserializer.getInstance(), xml);
	}
	
	
	/**
	 * Deserializes Get_publisherAssertions object from the XML element.
	 *
	 * @param element XML element which represents serialized Get_publisherAssertions object
	 * @returns New instance of Get_publisherAssertions object which was deserialized from the element.
	 * @throws InvalidParameterException Thrown if Element does not represent valid Get_publisherAssertionss structure.
	 */
	public static Get_publisherAssertions fromXML(Element element) throws InvalidParameterException, WrappedException {
		return (Get_publisherAssertions) Helper.deserialize("urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsDeserializer.getInstance(), element);
	}
	
	
	/**
	 * Deserializes Get_publisherAssertions object from the XML representation stored in the reader.
	 *
	 * @param reader reader which contains XML data with serialized Get_publisherAssertions object
	 * @returns New instance of Get_publisherAssertions object which was deserialized from the XML data.
	 * @throws InvalidParameterException Thrown if XML data does not represent valid Get_publisherAssertionss structure.
	 */
	public static Get_publisherAssertions fromXML(Reader reader) throws InvalidParameterException, WrappedException {
		return (Get_publisherAssertions) Helper.deserialize("urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsDeserializer.getInstance(), reader);
	}
	
	
	/**
	 * Deserializes Get_publisherAssertions object from the XML representation provided by the token stream <code>Tokenizer</code>.
	 *
	 * @param tokenizer a token stream containing XML data with serialized Get_publisherAssertions object
	 * @returns New instance of Get_publisherAssertions object which was deserialized from the XML data.
	 * @throws InvalidParameterException Thrown if XML data does not represent valid Get_publisherAssertionss structure.
	 */
	public static Get_publisherAssertions fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (Get_publisherAssertions) Helper.deserialize("urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsDeserializer.getInstance(), tokenizer);
	}

    /**
     * Deserializes Get_publisherAssertions object from the XML representation provided by the token stream <code>Tokenizer</code>.
     *
     * @param tokenizer a token stream containing XML data with serialized Get_publisherAssertions object
     * @param inGeneralNamespace A map (Map object where key = prefix, value = namespace URI) of namespaces, which has to be defined externaly for UDDI general namespace.
     * @returns New instance of Get_publisherAssertions object which was deserialized from the XML data.
     * @throws InvalidParameterException Thrown if XML data does not represent valid Get_publisherAssertionss structure.
     */
    public static Get_publisherAssertions fromXML(Tokenizer tokenizer, Map inGeneralNamespace) throws InvalidParameterException, WrappedException {
        return (Get_publisherAssertions) Helper
                .deserialize("urn:uddi-org:api_v3", "get_publisherAssertions", Get_publisherAssertionsDeserializer.getInstance(), tokenizer, inGeneralNamespace);
    }


	/**
	 * Checks if Get_publisherAssertions object is valid.
	 *
	 * @throws InvalidParameterException if Get_publisherAssertions object is not valid.
	 */
	public void check() throws InvalidParameterException {
		// No fields of its own are required, because authInfo is optional, so validation is left
		// entirely to UDDIObject.
		super.check();


	}

	/**
	 * Normalizes Get_publisherAssertions object.
	 *
	 * @return true if the object has no members left to serialize.
	 */
	public boolean normalize() {
		// Returns true only when authInfo is null, meaning the serialized request has no child
		// content.
		boolean normalize = true;

		if(authInfo != null)
			normalize = false;

	    return normalize;

	}

	/**
	 * Creates a copy of this object.
	 *
	 * @return The copy of Get_publisherAssertions object.
	 */
	public Object clone() throws CloneNotSupportedException {
		// A shallow copy is enough, since the only field is an immutable String.
		Get_publisherAssertions ret = (Get_publisherAssertions) super.clone();


		return ret;
	}

	/**
	 * Two instances are equal when their authInfo values are equal or both null.
	 */
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Get_publisherAssertions)) return false;
		Get_publisherAssertions other = (Get_publisherAssertions) obj;

		if( authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null ) return false;

		return true;
	}

	public int hashCode() {
		// Combines the superclass hash with authInfo using multiplier 29; null contributes 0.
		int result = super.hashCode();

		result = 29 * result + ( authInfo != null ? authInfo.hashCode() : 0 );

		return result;
	}

}
