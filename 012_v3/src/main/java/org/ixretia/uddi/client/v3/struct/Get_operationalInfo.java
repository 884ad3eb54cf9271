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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.Get_operationalInfoDeserializer;
import org.ixretia.uddi.client.v3.serialization.Get_operationalInfoSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Request object for the UDDI v3 get_operationalInfo call: one or more entity keys plus optional
 * authInfo. Keys are checked for length by the setters, but check() is what enforces that at least
 * one key is present.
 */
public class Get_operationalInfo extends UDDIObject implements Cloneable, Serializable {

	protected String authInfo;
	protected StringArrayList entityKeyArrayList;
	
	public Get_operationalInfo() {
	}
	
	/**
	 * Rejects a null list through setEntityKeyArrayList; an empty list is accepted here and only
	 * fails later in check().
	 */
	public Get_operationalInfo(StringArrayList entityKeyArrayList) throws InvalidParameterException {
		setEntityKeyArrayList(entityKeyArrayList);
	
	}	
	
	/**
	 * Keys are validated before authInfo is stored, so an invalid key list throws before any field
	 * is assigned.
	 */
	public Get_operationalInfo(StringArrayList entityKeyArrayList, String authInfo) throws InvalidParameterException {
		setEntityKeyArrayList(entityKeyArrayList);
		setAuthInfo(authInfo);
	
	}	
	
	

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * Appends one key after null, length and emptiness checks, creating the list lazily on first
     * use.
     */
    public void addEntityKey(String item) throws InvalidParameterException {
        if (item == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                        ResourceBundle.getString("EXC_IsNull_P1", "entityKeyArrayList.item"));
        } else {
            // Length limits apply to the whitespace-collapsed form, and that collapsed form is
            // what gets stored, so "  a   b " is kept as the shorter collapsed string.
            item = StringHelper.whitespaceCollapse(item);
            // The limit is 255 characters after collapsing; a 256-character key throws
            // E_NAME_TOO_LONG and leaves the list unchanged.
            if (item.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                    ResourceBundle.getString("EXC_ValueTooLong_P1",
                                        new Object[] {"255"}));

            // A key made only of whitespace collapses to empty and is rejected as too short.
            if (item.length() == 0)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
                                    ResourceBundle.getString("EXC_ValueTooShort_P1",
                                        new Object[]{"1"}));
        }
        // Lazy creation lets the no-argument constructor plus addEntityKey build a request without
        // calling the setter.
        if (this.entityKeyArrayList == null)
            this.entityKeyArrayList = new StringArrayList();
        this.entityKeyArrayList.add(item);
    }

    public StringArrayList getEntityKeyArrayList() {
        return entityKeyArrayList;
    }

    /**
     * Validates every element, then stores a new list of the collapsed items, as addEntityKey
     * would, so later changes to the caller's list do not show up here.
     */
    public void setEntityKeyArrayList(StringArrayList entityKeyArrayList) throws InvalidParameterException {
        if (entityKeyArrayList == null)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                        ResourceBundle.getString("EXC_IsNull_P1", "entityKeyArrayList"));

        // Always true after the null check above; the block runs unconditionally.
        if (entityKeyArrayList != null) {
            StringArrayListIterator it = entityKeyArrayList.stringArrayListIterator();
            StringArrayList normalized = new StringArrayList();
            while (it.hasNext()) {
                String item = it.next();
                // As in addEntityKey, the collapsed form is checked and stored.
                item = StringHelper.whitespaceCollapse(item);
                if (item.length() > 255)
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                        ResourceBundle.getString("EXC_ValueTooLong_P1",
                                            new Object[] {"255"}));

                // An item that is empty or only whitespace fails the whole call, and the field
                // keeps its previous value.
                if (item.length() == 0)
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
                                        ResourceBundle.getString("EXC_ValueTooShort_P1",
                                            new Object[]{"1"}));
                normalized.add(item);
            }
            entityKeyArrayList = normalized;
        }
        // Assigned only after all items pass, so a failing list never replaces the current one.
        this.entityKeyArrayList = entityKeyArrayList;
    }


	
	/**
	 * Returns Get_operationalInfo object serialized in to XML.
	 */
	public String toXML() {
		return Helper.serialize(this,  "urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoSerializer.getInstance());
	}
	
	
	/**
	 * Writes Get_operationalInfo object serialized in to XML to the string buffer.
	 *
	 * @param sb The string buffer to which put the Get_operationalInfo object serialized in to XML.
	 */
	public void toXML(StringBuffer sb) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoSerializer.getInstance(), sb);
	}
	
	
	/**
	 * Returns <code>Element</code> object which is a result of serialization of Get_operationalInfo object to XML using document as context.
	 */
	public Element toXML(Document document) {
		return Helper.serialize(this, "urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoSerializer.getInstance(), document);
	}
	
	
	/**
	 * Writes Get_operationalInfo object serialized in to XML to the writer.
	 *
	 * @param writer The writer to which put the Get_operationalInfo object serialized in to XML.
	 */
	public void toXML(Writer writer) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoSerializer.getInstance(), writer);
	}
	
	
	/**
	 * Writes Get_operationalInfo object serialized in to XML to the token writer.
	 *
	 * @param tokenwriter The token writer to which put the Get_operationalInfo object serialized in to XML.
	 */
	public void toXML(TokenWriter tokenwriter) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoSerializer.getInstance(), tokenwriter);
	}
	
	
	/**
	 * Writes Get_operationalInfo object serialized in to XML to the token writer.
	 *
	 * @param tokenwriter The token writer to which put the Get_operationalInfo object serialized in to XML.
	 * @param inGeneralNamespace A map (Map object where key = prefix, value = namespace URI) of namespaces, which has to be defined externaly for UDDI general namespace.
	 */
	public void toXML(TokenWriter tokenwriter, Map inGeneralNamespace) {
		Helper.serialize(this, "urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoSerializer.getInstance(), tokenwriter, inGeneralNamespace);
	}
	
	
	/**
	 * Deserializes Get_operationalInfo object from the XML data stored in the string.
	 *
	 * @param xml String containing XML data with serialized Get_operationalInfo object
	 * @returns New instance of Get_operationalInfo object which was deserialized from the XML data.
	 * @throws InvalidParameterException Thrown if XML data does not represent valid Get_operationalInfos structure.
	 */
	public static Get_operationalInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
		return (Get_operationalInfo) Helper.deserialize("urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoDeserializer.getInstance(), xml);
	}
	
	
	/**
	 * Deserializes Get_operationalInfo object from the XML element.
	 *
	 * @param element XML element which represents serialized Get_operationalInfo object
	 * @returns New instance of Get_operationalInfo object which was deserialized from the element.
	 * @throws InvalidParameterException Thrown if Element does not represent valid Get_operationalInfos structure.
	 */
	public static Get_operationalInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
		return (Get_operationalInfo) Helper.deserialize("urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoDeserializer.getInstance(), element);
	}
	
	
	/**
	 * Deserializes Get_operationalInfo object from the XML representation stored in the reader.
	 *
	 * @param reader reader which contains XML data with serialized Get_operationalInfo object
	 * @returns New instance of Get_operationalInfo object which was deserialized from the XML data.
	 * @throws InvalidParameterException Thrown if XML data does not represent valid Get_operationalInfos structure.
	 */
	public static Get_operationalInfo fromXML(Reader reader) throws InvalidParameterException, WrappedException {
		return (Get_operationalInfo) Helper.deserialize("urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoDeserializer.getInstance(), reader);
	}
	
	
	/**
	 * Deserializes Get_operationalInfo object from the XML representation provided by the token stream <code>Tokenizer</code>.
	 *
	 * @param tokenizer a token stream containing XML data with serialized Get_operationalInfo object
	 * @returns New instance of Get_operationalInfo object which was deserialized from the XML data.
	 * @throws InvalidParameterException Thrown if XML data does not represent valid Get_operationalInfos structure.
	 */
	public static Get_operationalInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (Get_operationalInfo) Helper.deserialize("urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoDeserializer.getInstance(), tokenizer);
	}

    /**
     * Deserializes Get_operationalInfo object from the XML representation provided by the token stream <code>Tokenizer</code>.
     *
     * @param tokenizer a token stream containing XML data with serialized Get_operationalInfo object
     * @param inGeneralNamespace A map (Map object where key = prefix, value = namespace URI) of namespaces, which has to be defined externaly for UDDI general namespace.
     * @returns New instance of Get_operationalInfo object which was deserialized from the XML data.
     * @throws InvalidParameterException Thrown if XML data does not represent valid Get_operationalInfos structure.
     */
    public static Get_operationalInfo fromXML(Tokenizer tokenizer, Map inGeneralNamespace) throws InvalidParameterException, WrappedException {
        return (Get_operationalInfo) Helper
                .deserialize("urn:uddi-org:api_v3", "get_operationalInfo", Get_operationalInfoDeserializer.getInstance(), tokenizer, inGeneralNamespace);
    }


	/**
	 * Checks if Get_operationalInfo object is valid.
	 *
	 * @throws InvalidParameterException if Get_operationalInfo object is not valid.
	 */
	public void check() throws InvalidParameterException {
		super.check();


    		 // Requires a non-null list holding at least one key; null and empty are both reported
    		 // as a missing required element.
    		 if( !(entityKeyArrayList != null && entityKeyArrayList.size() >= 1)) {

    				 throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
    									
    				 						ResourceBundle.getString("EXC_IsNull_P1", "Get_operationalInfo.entityKeyArrayList")
    				 					);
    		 }
    		
		
		
	}

	/**
	 * Normalizes Get_operationalInfo object; an entity key list that normalizes to empty is set to null.
	 *
	 * @return true if the object has no members left to serialize.
	 */
	public boolean normalize() {
		// Starts as true (nothing to serialize) and becomes false as soon as any member remains.
		boolean normalize = true;

		if(authInfo != null)
			normalize = false;

		if(entityKeyArrayList != null) {
			// When the list normalizes to empty it is dropped to null, so the serializer emits no
			// keys and a later check() fails.
			if(entityKeyArrayList.normalize() )
				entityKeyArrayList = null;
			else
				normalize = false;
		}

	    return normalize;

	}

	/**
	 * Creates a copy of this object.
	 *
	 * @return The copy of Get_operationalInfo object.
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone() is shallow; the key list is cloned separately so the copy and the original
		// do not share one list.
		Get_operationalInfo ret = (Get_operationalInfo) super.clone();


		if(entityKeyArrayList != null) {
		 	ret.entityKeyArrayList = (StringArrayList)entityKeyArrayList.clone();
		 }

		return ret;
	}

	/**
	 * Compares authInfo and the key list; null fields compare equal only to null.
	 */
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Get_operationalInfo)) return false;
		Get_operationalInfo other = (Get_operationalInfo) obj;

		if( authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null ) return false;
		if( entityKeyArrayList != null ? !entityKeyArrayList.equals(other.entityKeyArrayList) : other.entityKeyArrayList != null ) return false;

		return true;
	}

	public int hashCode() {
		// Starts from UDDIObject's hash and folds in each field with multiplier 29, in the same
		// field order that equals uses.
		int result = super.hashCode();

		result = 29 * result + ( authInfo != null ? authInfo.hashCode() : 0 );
		result = 29 * result + ( entityKeyArrayList != null ? entityKeyArrayList.hashCode() : 0 );

		return result;
	}

}
