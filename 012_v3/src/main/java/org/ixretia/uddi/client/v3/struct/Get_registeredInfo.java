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
import org.ixretia.uddi.client.v3.serialization.Get_registeredInfoDeserializer;
import org.ixretia.uddi.client.v3.serialization.Get_registeredInfoSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Request object for the UDDI v3 get_registeredInfo call: a required InfoSelection plus optional
 * authInfo.
 */
public class Get_registeredInfo extends UDDIObject implements Cloneable, Serializable {

	protected String authInfo;
	protected InfoSelection infoSelection;
	
	public Get_registeredInfo() {
	}
	
	/**
	 * Rejects a null selection right away instead of waiting for check().
	 */
	public Get_registeredInfo(InfoSelection infoSelection) throws InvalidParameterException {
		setInfoSelection(infoSelection);
	
	}	
	
	/**
	 * The selection is validated first, so a null selection throws before authInfo is assigned.
	 */
	public Get_registeredInfo(InfoSelection infoSelection, String authInfo) throws InvalidParameterException {
		setInfoSelection(infoSelection);
		setAuthInfo(authInfo);
	
	}	
	
	

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public InfoSelection getInfoSelection() {
        return infoSelection;
    }

    /**
     * Null is rejected so an object built through setters always has a selection; the no-argument
     * constructor can still leave it null.
     */
    public void setInfoSelection(InfoSelection infoSelection) throws InvalidParameterException {
        if (infoSelection == null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                        ResourceBundle.getString("EXC_IsNull_P1", "Get_registeredInfo.infoSelection"));
                                        
        }

        // Stores the caller's instance itself, not a copy, so later changes to it are seen here.
        this.infoSelection = infoSelection;
    }


	
	/**
	 * Returns Get_registeredInfo object serialized in to XML.
	 */
	public String toXML() {
		return Helper.serialize(this,  "urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoSerializer.getInstance());
	}
	
	
	/**
	 * Writes Get_registeredInfo object serialized in to XML to the string buffer.
	 *
	 * @param sb The string buffer to which put the Get_registeredInfo object serialized in to XML.
	 */
	public void toXML(StringBuffer sb) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoSerializer.getInstance(), sb);
	}
	
	
	/**
	 * Returns <code>Element</code> object which is a result of serialization of Get_registeredInfo object to XML using document as context.
	 */
	public Element toXML(Document document) {
		return Helper.serialize(this, "urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoSerializer.getInstance(), document);
	}
	
	
	/**
	 * Writes Get_registeredInfo object serialized in to XML to the writer.
	 *
	 * @param writer The writer to which put the Get_registeredInfo object serialized in to XML.
	 */
	public void toXML(Writer writer) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoSerializer.getInstance(), writer);
	}
	
	
	/**
	 * Writes Get_registeredInfo object serialized in to XML to the token writer.
	 *
	 * @param tokenwriter The token writer to which put the Get_registeredInfo object serialized in to XML.
	 */
	public void toXML(TokenWriter tokenwriter) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoSerializer.getInstance(), tokenwriter);
	}
	
	
	/**
	 * Writes Get_registeredInfo object serialized in to XML to the token writer.
	 *
	 * @param tokenwriter The token writer to which put the Get_registeredInfo object serialized in to XML.
	 * @param inGeneralNamespace A map (Map object where key = prefix, value = namespace URI) of namespaces, which has to be defined externaly for UDDI general namespace.
	 */
	public void toXML(TokenWriter tokenwriter, Map inGeneralNamespace) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoSerializer.getInstance(), tokenwriter, inGeneralNamespace);
	}
	
	
	/**
	 * Deserializes Get_registeredInfo object from the XML data stored in the string.
	 *
	 * @param xml String containing XML data with serialized Get_registeredInfo object
	 * @returns New instance of Get_registeredInfo object which was deserialized from the XML data.
	 * @throws InvalidParameterException Thrown if XML data does not represent valid Get_registeredInfos structure.
	 */
	public static Get_registeredInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
		return (Get_registeredInfo) Helper.deserialize("urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoDeserializer.getInstance(), xml);
	}
	
	
	/**
	 * Deserializes Get_registeredInfo object from the XML element.
	 *
	 * @param element XML element which represents serialized Get_registeredInfo object
	 * @returns New instance of Get_registeredInfo object which was deserialized from the element.
	 * @throws InvalidParameterException Thrown if Element does not represent valid Get_registeredInfos structure.
	 */
	public static Get_registeredInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
		return (Get_registeredInfo) Helper.deserialize("urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoDeserializer.getInstance(), element);
	}
	
	
	/**
	 * Deserializes Get_registeredInfo object from the XML representation stored in the reader.
	 *
	 * @param reader reader which contains XML data with serialized Get_registeredInfo object
	 * @returns New instance of Get_registeredInfo object which was deserialized from the XML data.
	 * @throws InvalidParameterException Thrown if XML data does not represent valid Get_registeredInfos structure.
	 */
	public static Get_registeredInfo fromXML(Reader reader) throws InvalidParameterException, WrappedException {
		return (Get_registeredInfo) Helper.deserialize("urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoDeserializer.getInstance(), reader);
	}
	
	
	/**
	 * Deserializes Get_registeredInfo object from the XML representation provided by the token stream <code>Tokenizer</code>.
	 *
	 * @param tokenizer a token stream containing XML data with serialized Get_registeredInfo object
	 * @returns New instance of Get_registeredInfo object which was deserialized from the XML data.
	 * @throws InvalidParameterException Thrown if XML data does not represent valid Get_registeredInfos structure.
	 */
	public static Get_registeredInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (Get_registeredInfo) Helper.deserialize("urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoDeserializer.getInstance(), tokenizer);
	}

    /**
     * Deserializes Get_registeredInfo object from the XML representation provided by the token stream <code>Tokenizer</code>.
     *
     * @param tokenizer a token stream containing XML data with serialized Get_registeredInfo object
     * @param inGeneralNamespace A map (Map object where key = prefix, value = namespace URI) of namespaces, which has to be defined externaly for UDDI general namespace.
     * @returns New instance of Get_registeredInfo object which was deserialized from the XML data.
     * @throws InvalidParameterException Thrown if XML data does not represent valid Get_registeredInfos structure.
     */
    public static Get_registeredInfo fromXML(Tokenizer tokenizer, Map inGeneralNamespace) throws InvalidParameterException, WrappedException {
        return (Get_registeredInfo) Helper
                .deserialize("urn:uddi-org:api_v3", "get_registeredInfo", Get_registeredInfoDeserializer.getInstance(), tokenizer, inGeneralNamespace);
    }


	/**
	 * Checks if Get_registeredInfo object is valid.
	 *
	 * @throws InvalidParameterException if Get_registeredInfo object is not valid.
	 */
	public void check() throws InvalidParameterException {
		super.check();


	    // This null check is needed because objects built with the no-argument constructor or by
	    // deserialization may skip the setter.
	    if (infoSelection == null)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                        ResourceBundle.getString("EXC_IsNull_P1", "Get_registeredInfo.infoSelection"));


	    // Validation then descends into the selection, so an invalid selection fails the whole
	    // request.
	    infoSelection.check();
    		
		
		
	}

	/**
	 * Normalizes Get_registeredInfo object and its info selection.
	 *
	 * @return true if the object has no members left to serialize.
	 */
	public boolean normalize() {
		boolean normalize = true;

		if(authInfo != null)
			normalize = false;

		// A present selection always counts as content, whatever its own normalize() returns, so
		// it is never dropped to null.
		if(infoSelection != null) {
			infoSelection.normalize();
			normalize = false;
		}

	    return normalize;

	}

	/**
	 * Creates a copy of this object.
	 *
	 * @return The copy of Get_registeredInfo object.
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone() is shallow; the selection is cloned separately so the copy does not share
		// a mutable member with the original.
		Get_registeredInfo ret = (Get_registeredInfo) super.clone();


		if(infoSelection != null) {
		 	ret.infoSelection = (InfoSelection)infoSelection.clone();
		 }

		return ret;
	}

	/**
	 * Compares authInfo and infoSelection; null fields compare equal only to null.
	 */
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Get_registeredInfo)) return false;
		Get_registeredInfo other = (Get_registeredInfo) obj;

		if( authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null ) return false;
		if( infoSelection != null ? !infoSelection.equals(other.infoSelection) : other.infoSelection != null ) return false;

		return true;
	}

	public int hashCode() {
		// Combines the superclass hash with authInfo and infoSelection, multiplying by 29 at each
		// step.
		int result = super.hashCode();

		result = 29 * result + ( authInfo != null ? authInfo.hashCode() : 0 );
		result = 29 * result + ( infoSelection != null ? infoSelection.hashCode() : 0 );

		return result;
	}

}
