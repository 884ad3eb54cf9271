package org.ixretia.uddi.client.valueset.caching.v3.struct;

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
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.valueset.caching.v3.serialization.Get_allValidValuesDeserializer;
import org.ixretia.uddi.client.valueset.caching.v3.serialization.Get_allValidValuesSerializer;
import org.ixretia.uddi.client.valueset.caching.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This is an implementation of the inquiry API element get_allValidValues.
 */
public class Get_allValidValues extends UDDIObject implements Cloneable, Serializable
{
    /**
     * Generic part of the authentication information. Syntax depends on the
     * registry used.
     */
    protected String authInfo;

    /** Key of the valuesetCaching tModel */
    protected String tModelKey;

    /** Valuesetcaching protocol-specific opaque data to get the next chunk */
    protected String chunkToken;

    /**
     * Constructor
     */
    public Get_allValidValues()
    {
    }

    /**
     * Constructor
     *
     * <pre>
     * <!ELEMENT get_allValidValues (authInfo?, tModelKey, chunkToken?)>
     * </pre>
     *
     * @param tModelKey
     * @throws InvalidParameterException
     */
    public Get_allValidValues(String tModelKey) throws InvalidParameterException
    {
        // Construction goes through the setter, so a null key fails here with a missing-element
        // error and the stored key is always whitespace-collapsed and at most 255 characters long.
        setTModelKey(tModelKey);
    }

    /**
     * Constructor
     *
     * <pre>
     * <!ELEMENT get_allValidValues (authInfo?, tModelKey, chunkToken?)>
     * </pre>
     *
     * @param tModelKey
     * @param authInfo
     * @param chunkToken
     * @throws InvalidParameterException
     */
    public Get_allValidValues(String tModelKey, String authInfo, String chunkToken)
        throws InvalidParameterException
    {
        // The key is set first, so a null or overlong key throws before authInfo or chunkToken are
        // looked at, and the half-built object is never returned.
        setTModelKey(tModelKey);
        setAuthInfo(authInfo);
        // The chunk token is stored exactly as given, without whitespace collapsing; only its
        // length is limited.
        setChunkToken(chunkToken);
    }

    /**
     * Returns authorization information previously obtained.
     * @return authorization information
     */
    public String getAuthInfo()
    {
        return authInfo;
    }

    /**
     * Allows authorization information obtained previously to be stored.
     *
     * <pre>
     * <!ELEMENT authInfo (#PCDATA)>
     * </pre>
     *
     * @param authInfo authorization information
     */
    public void setAuthInfo(String authInfo)
    {
        // No checks are made here, so null and any length are accepted; null means the authInfo
        // element is absent.
        this.authInfo = authInfo;
    }



    /**
     * Returns key of the valuesetCaching tModel
     * @return tModelKey
     */
    public String getTModelKey()
    {
        return tModelKey;
    }

    /**
     * This is a required element. Key of the valuesetcaching tModel
     *
     * <pre>
     * <!ELEMENT tModelKey (#PCDATA)>
     * </pre>
     *
     * @param tModelKey key of the valuesetcaching tModel, max length is 255
     * @throws InvalidParameterException when null is used or
     *         string is longer than 255 characters
     */
    public void setTModelKey(String tModelKey) throws InvalidParameterException
    {
        // Null is rejected at once with a missing-element error, the same code that check()
        // reports, so a set key and a checked key agree.
        if (tModelKey == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1",  "Get_allValidValues.tModelKey"));


        // This test is always true after the null check above; the block runs for every accepted
        // key.
        if (tModelKey != null)
        {
            // collapse whitespace
            tModelKey = StringHelper.whitespaceCollapse(tModelKey);
            // length should be at most 255
            if (255 < tModelKey.length())
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        // The collapsed form is what gets stored, so getTModelKey may return a string that differs
        // from the argument in its whitespace, and equals and hashCode compare that collapsed
        // form.
        this.tModelKey = tModelKey;
    }

    /**
     * Returns valuesetcaching protocol-specific opaque data
     * @return chunkToken
     */
    public String getChunkToken()
    {
        return chunkToken;
    }

    /**
     * Valuesetcaching protocol-specific opaque data. Do not set this element at first call. Use value obtained from returned result for next call.
     *
     * <pre>
     * <!ELEMENT chunkToken (#PCDATA)>
     * </pre>
     *
     * @param chunkToken valuesetcaching protocol-specific opaque data
     * @throws InvalidParameterException when string is longer than 255 characters
     */
    public void setChunkToken(String chunkToken) throws InvalidParameterException
    {
        // Null is allowed because the token is left out on the first call; an empty string is also
        // accepted, since only the upper bound is checked.
        if (chunkToken != null)
        {
            // The limit is checked on the raw string, so 255 characters, spaces included, pass and
            // 256 fail; unlike tModelKey, no collapsing shortens it first.
            if (255 < chunkToken.length())
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        this.chunkToken = chunkToken;
    }

    /**
     * Serializes object to XML. This method uses
     * {@link org.ixretia.uddi.client.valueset.caching.v3.serialization.Get_allValidValuesSerializer serializer}
     * for serialization.
     *
     * @return XML in form of string
     */
    public String toXML()
    {
        // Every toXML overload passes the same namespace and element name; keep them in step with
        // the fromXML overloads, or output written here cannot be read back.
        return Helper.serialize(this, "urn:uddi-org:vscache_v3", "get_allValidValues", Get_allValidValuesSerializer.getInstance());
    }

    /**
     * Serializes object to XML. This method uses
     * {@link org.ixretia.uddi.client.valueset.caching.v3.serialization.Get_allValidValuesSerializer serializer}
     * for serialization.
     *
     * @param buffer where to add serialized object
     */
    public void toXML(StringBuffer buffer)
    {
        Helper.serialize(this, "urn:uddi-org:vscache_v3", "get_allValidValues", Get_allValidValuesSerializer.getInstance(), buffer);
    }

    /**
     * Serializes object to XML. This method uses
     * {@link org.ixretia.uddi.client.valueset.caching.v3.serialization.Get_allValidValuesSerializer serializer}
     * for serialization.
     *
     * @param document where to create new {@link org.w3c.dom.Element element} with serialized object
     * @return created XML element
     */
    public Element toXML(Document document)
    {
        return Helper.serialize(this, "urn:uddi-org:vscache_v3", "get_allValidValues", Get_allValidValuesSerializer.getInstance(), document);
    }

    /**
     * Serializes object to XML. This method uses
     * {@link org.ixretia.uddi.client.valueset.caching.v3.serialization.Get_allValidValuesSerializer serializer}
     * for serialization.
     *
     * @param writer where to write serialized object
     */
    public void toXML(Writer writer)
    {
        Helper.serialize(this, "urn:uddi-org:vscache_v3", "get_allValidValues", Get_allValidValuesSerializer.getInstance(), writer);
    }

    /**
     * Serializes object to XML. This method uses
     * {@link org.ixretia.uddi.client.valueset.caching.v3.serialization.Get_allValidValuesSerializer serializer}
     * for serialization.
     *
     * @param tokenWriter where to write serialized object
     */
    public void toXML(TokenWriter tokenWriter)
    {
        Helper.serialize(this, "urn:uddi-org:vscache_v3", "get_allValidValues", Get_allValidValuesSerializer.getInstance(), tokenWriter);
    }

    /**
     * Serializes object to XML. This method uses
     * {@link org.ixretia.uddi.client.valueset.caching.v3.serialization.Get_allValidValuesSerializer serializer}
     * for serialization.
     *
     * @param tokenWriter where to write serialized object
     * @param mapping namespace mapping which should be used
     */
    public void toXML(TokenWriter tokenWriter, Map mapping)
    {
        Helper.serialize(this, "urn:uddi-org:vscache_v3", "get_allValidValues", Get_allValidValuesSerializer.getInstance(), tokenWriter, mapping);
    }

    /**
     * Deserializes object from XML. Note that this method can throw
     * {@link org.garnetor.util.WrappedException} exception which can be cause by
     * unrecognized and custom elements. This can be, for example, thrown
     * from {@link org.w3c.dom.DOMException} predecessor. This method uses
     * {@link Get_allValidValuesDeserializer deserializer}
     * for deserialization.
     *
     * @param xmlString which should be deserialized
     * @return created object
     * @throws InvalidParameterException whenever an exception occurs during
     *                                   deserialization
     * @throws WrappedException is exception wrapper
     */
    public static Get_allValidValues fromXML(String xmlString) throws InvalidParameterException, WrappedException
    {
        // The cast relies on the deserializer building a Get_allValidValues for this element name;
        // changing either side alone makes this throw ClassCastException.
        return (Get_allValidValues)Helper.deserialize("urn:uddi-org:vscache_v3", "get_allValidValues", Get_allValidValuesDeserializer.getInstance(), xmlString);
    }

    /**
     * Deserializes object from XML. Note that this method can throw
     * {@link org.garnetor.util.WrappedException} exception which can be cause by
     * unrecognized and custom elements. This can be, for example, thrown
     * from {@link org.w3c.dom.DOMException} predecessor. This method uses
     * {@link Get_allValidValuesDeserializer deserializer}
     * for deserialization.
     *
     * @param element which should be deserialized
     * @return created object
     * @throws InvalidParameterException whenever an exception occurs during
     *                                   deserialization
     * @throws WrappedException is exception wrapper
     */
    public static Get_allValidValues fromXML(Element element) throws InvalidParameterException, WrappedException
    {
        return (Get_allValidValues)Helper.deserialize("urn:uddi-org:vscache_v3", "get_allValidValues", Get_allValidValuesDeserializer.getInstance(), element);
    }

    /**
     * Deserializes object from XML. Note that this method can throw
     * {@link org.garnetor.util.WrappedException} exception which can be cause by
     * unrecognized and custom elements. This can be, for example, thrown
     * from {@link org.w3c.dom.DOMException} predecessor. This method uses
     * {@link Get_allValidValuesDeserializer deserializer}
     * for deserialization.
     *
     * @param reader which should be deserialized
     * @return created object
     * @throws InvalidParameterException whenever an exception occurs during
     *                                   deserialization
     * @throws WrappedException is exception wrapper
     */
    public static Get_allValidValues fromXML(Reader reader) throws InvalidParameterException, WrappedException
    {
        return (Get_allValidValues)Helper.deserialize("urn:uddi-org:vscache_v3", "get_allValidValues", Get_allValidValuesDeserializer.getInstance(), reader);
    }

    /**
     * Deserializes object from XML. Note that this method can throw
     * {@link org.garnetor.util.WrappedException} exception which can be cause by
     * unrecognized and custom elements. This can be, for example, thrown
     * from {@link org.w3c.dom.DOMException} predecessor. This method uses
     * {@link Get_allValidValuesDeserializer deserializer}
     * for deserialization.
     *
     * @param tokenizer which should be deserialized
     * @return created object
     * @throws InvalidParameterException whenever an exception occurs during
     *                                   deserialization
     * @throws WrappedException is exception wrapper
     */
    public static Get_allValidValues fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException
    {
        return (Get_allValidValues)Helper.deserialize("urn:uddi-org:vscache_v3", "get_allValidValues", Get_allValidValuesDeserializer.getInstance(), tokenizer);
    }

    /**
     * Deserializes object from XML. Note that this method can throw
     * {@link org.garnetor.util.WrappedException} exception which can be cause by
     * unrecognized and custom elements. This can be, for example, thrown
     * from {@link org.w3c.dom.DOMException} predecessor. This method uses
     * {@link Get_allValidValuesDeserializer deserializer}
     * for deserialization.
     *
     * @param tokenizer which should be deserialized
     * @param mapping namespace mapping which should be used
     * @return created object
     * @throws InvalidParameterException whenever an exception occurs during
     *                                   deserialization
     * @throws WrappedException is exception wrapper
     */
    public static Get_allValidValues fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException
    {
        return (Get_allValidValues)Helper.deserialize("urn:uddi-org:vscache_v3", "get_allValidValues", Get_allValidValuesDeserializer.getInstance(), tokenizer, mapping);
    }    

    /**
     * Checks required elements and restrictions applied to element Get_allValidValues.
     * The following restrictions are checked:
     *
     * <ul>
     *   <li>Required: tModelKey.</li>
     * </ul>
     *
     * @throws InvalidParameterException when some of the required elements is missing or
     *                                   when some of above mentioned limitations were violated
     */
    public void check() throws InvalidParameterException
    {
        // superclass checking
        super.check();

        // check if nonoptional element tModelKey is not set
        if (null == tModelKey)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_allValidValues.tModelKey"));
    }

    /**
     * Normalizes object. Removes empty collections and value objects. This
     * method uses recursion.
     *
     * @return <code>true</code> - when object can be removed, <code>false</code>
     * - otherwise
     */
    public boolean normalize()
    {
        // flag which says if the VO can be deleted because all its members are nulls
        boolean normal = true;

        // Each field clears the flag unconditionally, so this method always returns false and the
        // object is never reported as removable, even when every field is null.
        normal = false;

        normal = false;

        normal = false;

        // Always false, as explained above.
        return normal;
    }

    /**
     * Creates a clone of an object. The method traverses the object graph using
     * clone methods.
     *
     * @return clone of an object
     * @throws CloneNotSupportedException when an object cannot be cloned
     */
    public Object clone() throws CloneNotSupportedException
    {
        // The shallow copy is enough because all three fields are immutable strings, so the clone
        // can never change the original through them.
        Get_allValidValues get_allValidValues = (Get_allValidValues)super.clone();
        return get_allValidValues;
    }

    /**
     * Checks equality of two objects.
     *
     * @param object to compare with
     * @return <code>true</code> if objects are equal, <code>false</code>
     * otherwise
     */
    public boolean equals(Object object)
    {
        if (this == object)
            return true;
        // instanceof admits subclasses, so a subclass instance with equal fields compares equal to
        // this one.
        if (!(object instanceof Get_allValidValues))
            return false;
        Get_allValidValues other = (Get_allValidValues)object;

        // comparing AuthInfo
        if ((null != authInfo ?
            !authInfo.equals(other.authInfo) ? true : false
            :
            null != other.authInfo ? true : false))
            return false;

        // comparing TModelKey
        if ((null != tModelKey ?
            !tModelKey.equals(other.tModelKey) ? true : false
            :
            null != other.tModelKey ? true : false))
            return false;

        // comparing ChunkToken
        if ((null != chunkToken ?
            !chunkToken.equals(other.chunkToken) ? true : false
            :
            null != other.chunkToken ? true : false))
            return false;

        // Only the three fields are compared, and nothing from the superclass, while hashCode does
        // start from super.hashCode(); keep both in step when fields change.
        return true;
    }

    /**
     * Computes hash code.
     */
    public int hashCode()
    {
        // The result starts from the superclass hash and each field is folded in with factor 29,
        // null counting as 0; with a starting value h and all fields null the result is
        // 29*29*29*h.
        int result = super.hashCode();

        // computing AuthInfo
        result = 29 * result + (null != authInfo ? authInfo.hashCode() : 0);

        // computing TModelKey
        result = 29 * result + (null != tModelKey ? tModelKey.hashCode() : 0);

        // computing ChunkToken
        result = 29 * result + (null != chunkToken ? chunkToken.hashCode() : 0);

        // Field order matters: swapping two fields changes the value because each step multiplies
        // what came before by 29.
        return result;
    }
}
