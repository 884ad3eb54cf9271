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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.valueset.caching.v3.serialization.ValidValuesListDeserializer;
import org.ixretia.uddi.client.valueset.caching.v3.serialization.ValidValuesListSerializer;
import org.ixretia.uddi.client.valueset.caching.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This is an implementation of the inquiry API element validValuesList.
 */
public class ValidValuesList extends UDDIObject implements Cloneable, Serializable
{
    /**
     * Valuesetcaching protocol-specific opaque data.
     */
    protected String chunkToken;

    /**
     * List of all string values in the value-set.
     */
    protected StringArrayList keyValueArrayList;

    /**
     * Constructor
     */
    public ValidValuesList()
    {
    }

    /**
     * Constructor
     *
     * <pre>
     * <!ELEMENT validValuesList (chunkToken?, (keyValue)*)>
     * </pre>
     *
     * @param chunkToken
     * @param keyValueArrayList
     * @throws InvalidParameterException
     */
    public ValidValuesList(String chunkToken, StringArrayList keyValueArrayList) throws InvalidParameterException
    {
        // The chunk token is checked and set before the list, so an overlong token throws before
        // any list item is checked.
        setChunkToken(chunkToken);
        // Items in the list are checked and stored in their collapsed form, in a new list.
        setKeyValueArrayList(keyValueArrayList);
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
     * Valuesetcaching protocol-specific opaque data. Use returned value for next call of get_allValidValues.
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
        // Null is allowed, meaning no further chunk; only the length is limited, and no whitespace
        // collapsing is done.
        if (chunkToken != null)
        {
            if (255 < chunkToken.length())
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        this.chunkToken = chunkToken;
    }




    /**
     * Adds string to the keyValueArrayList. This
     * method will create new collection if it has not been created so far.
     *
     * @param string to be added
     * @exception InvalidParameterException if such data is provided, what could mean client/developer error
     */
    public void addKeyValue(String string) throws InvalidParameterException
    {
        // A null item is rejected before the list is created, so a failed add never leaves an
        // empty list behind.
        if (null == string)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1",  "keyValueArrayList.item"));

        // This test is always true after the null check above.
        if (string != null)
        {
            // collapse whitespace
                string = StringHelper.whitespaceCollapse(string);
                // length should be at least 1
                if (1 > string.length())
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
                // length should be at most 255
                if (255 < string.length())
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        // The list is created lazily, so it stays null until the first successful add, and
        // normalize and equals treat null and empty differently.
        if (null == keyValueArrayList)
        {
            keyValueArrayList = new StringArrayList();
        }

        // The collapsed string is added here, the same form setKeyValueArrayList stores.
        keyValueArrayList.add(string);
    }

    /**
     * Returns list string values in the value-set.
     * @return string
     */
    public StringArrayList getKeyValueArrayList()
    {
        return keyValueArrayList;
    }

    /**
     * This is an optional element, so it can be null, but when it is set, it can not be zero-length.
     * String values in the value-set.
     *
     * <pre>
     * <!ELEMENT keyValue (#PCDATA)>
     * </pre>
     *
     * @param keyValueArrayList keyValueArrayList of string, max length is 255, min length is 1
     * @throws InvalidParameterException when zero or more then 255 characters long string is used
     */
    public void setKeyValueArrayList(StringArrayList keyValueArrayList) throws InvalidParameterException
    {
        // A null list is accepted and clears the field.
        if (keyValueArrayList != null)
        {
            String string;
            StringArrayListIterator stringArrayListIterator = keyValueArrayList.stringArrayListIterator();
            StringArrayList normalized = new StringArrayList();
            while (stringArrayListIterator.hasNext())
            {
                // A null item makes the collapse or length call below fail instead of giving the
                // missing-element error that addKeyValue gives.
                string = stringArrayListIterator.next();
                // collapse whitespace
                string = StringHelper.whitespaceCollapse(string);
                // length should be at least 1
                if (1 > string.length())
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
                // length should be at most 255
                if (255 < string.length())
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
                normalized.add(string);
            }
            keyValueArrayList = normalized;
        }
        // A new list of the collapsed strings is stored, as addKeyValue stores them, so later
        // changes to the caller's list do not reach this object.
        this.keyValueArrayList = keyValueArrayList;
    }

    /**
     * Serializes object to XML. This method uses
     * {@link org.ixretia.uddi.client.valueset.caching.v3.serialization.ValidValuesListSerializer serializer}
     * for serialization.
     *
     * @return XML in form of string
     */
    public String toXML()
    {
        // The element name and namespace must match fromXML for output to read back in.
        return Helper.serialize(this, "urn:uddi-org:vscache_v3", "validValuesList", ValidValuesListSerializer.getInstance());
    }

    /**
     * Serializes object to XML. This method uses
     * {@link org.ixretia.uddi.client.valueset.caching.v3.serialization.ValidValuesListSerializer serializer}
     * for serialization.
     *
     * @param buffer where to add serialized object
     */
    public void toXML(StringBuffer buffer)
    {
        Helper.serialize(this, "urn:uddi-org:vscache_v3", "validValuesList", ValidValuesListSerializer.getInstance(), buffer);
    }

    /**
     * Serializes object to XML. This method uses
     * {@link org.ixretia.uddi.client.valueset.caching.v3.serialization.ValidValuesListSerializer serializer}
     * for serialization.
     *
     * @param document where to create new {@link org.w3c.dom.Element element} with serialized object
     * @return created XML element
     */
    public Element toXML(Document document)
    {
        return Helper.serialize(this, "urn:uddi-org:vscache_v3", "validValuesList", ValidValuesListSerializer.getInstance(), document);
    }

    /**
     * Serializes object to XML. This method uses
     * {@link org.ixretia.uddi.client.valueset.caching.v3.serialization.ValidValuesListSerializer serializer}
     * for serialization.
     *
     * @param writer where to write serialized object
     */
    public void toXML(Writer writer)
    {
        Helper.serialize(this, "urn:uddi-org:vscache_v3", "validValuesList", ValidValuesListSerializer.getInstance(), writer);
    }

    /**
     * Serializes object to XML. This method uses
     * {@link org.ixretia.uddi.client.valueset.caching.v3.serialization.ValidValuesListSerializer serializer}
     * for serialization.
     *
     * @param tokenWriter where to write serialized object
     */
    public void toXML(TokenWriter tokenWriter)
    {
        Helper.serialize(this, "urn:uddi-org:vscache_v3", "validValuesList", ValidValuesListSerializer.getInstance(), tokenWriter);
    }

    /**
     * Serializes object to XML. This method uses
     * {@link org.ixretia.uddi.client.valueset.caching.v3.serialization.ValidValuesListSerializer serializer}
     * for serialization.
     *
     * @param tokenWriter where to write serialized object
     * @param mapping namespace mapping which should be used
     */
    public void toXML(TokenWriter tokenWriter, Map mapping)
    {
        Helper.serialize(this, "urn:uddi-org:vscache_v3", "validValuesList", ValidValuesListSerializer.getInstance(), tokenWriter, mapping);
    }

    /**
     * Deserializes object from XML. Note that this method can throw
     * {@link org.garnetor.util.WrappedException} exception which can be cause by
     * unrecognized and custom elements. This can be, for example, thrown
     * from {@link org.w3c.dom.DOMException} predecessor. This method uses
     * {@link ValidValuesListDeserializer deserializer}
     * for deserialization.
     *
     * @param xmlString which should be deserialized
     * @return created object
     * @throws InvalidParameterException whenever an exception occurs during
     *                                   deserialization
     * @throws WrappedException is exception wrapper
     */
    public static ValidValuesList fromXML(String xmlString) throws InvalidParameterException, WrappedException
    {
        // The cast depends on the deserializer registered for validValuesList producing a
        // ValidValuesList.
        return (ValidValuesList)Helper.deserialize("urn:uddi-org:vscache_v3", "validValuesList", ValidValuesListDeserializer.getInstance(), xmlString);
    }

    /**
     * Deserializes object from XML. Note that this method can throw
     * {@link org.garnetor.util.WrappedException} exception which can be cause by
     * unrecognized and custom elements. This can be, for example, thrown
     * from {@link org.w3c.dom.DOMException} predecessor. This method uses
     * {@link ValidValuesListDeserializer deserializer}
     * for deserialization.
     *
     * @param element which should be deserialized
     * @return created object
     * @throws InvalidParameterException whenever an exception occurs during
     *                                   deserialization
     * @throws WrappedException is exception wrapper
     */
    public static ValidValuesList fromXML(Element element) throws InvalidParameterException, WrappedException
    {
        return (ValidValuesList)Helper.deserialize("urn:uddi-org:vscache_v3", "validValuesList", ValidValuesListDeserializer.getInstance(), element);
    }

    /**
     * Deserializes object from XML. Note that this method can throw
     * {@link org.garnetor.util.WrappedException} exception which can be cause by
     * unrecognized and custom elements. This can be, for example, thrown
     * from {@link org.w3c.dom.DOMException} predecessor. This method uses
     * {@link ValidValuesListDeserializer deserializer}
     * for deserialization.
     *
     * @param reader which should be deserialized
     * @return created object
     * @throws InvalidParameterException whenever an exception occurs during
     *                                   deserialization
     * @throws WrappedException is exception wrapper
     */
    public static ValidValuesList fromXML(Reader reader) throws InvalidParameterException, WrappedException
    {
        return (ValidValuesList)Helper.deserialize("urn:uddi-org:vscache_v3", "validValuesList", ValidValuesListDeserializer.getInstance(), reader);
    }

    /**
     * Deserializes object from XML. Note that this method can throw
     * {@link org.garnetor.util.WrappedException} exception which can be cause by
     * unrecognized and custom elements. This can be, for example, thrown
     * from {@link org.w3c.dom.DOMException} predecessor. This method uses
     * {@link ValidValuesListDeserializer deserializer}
     * for deserialization.
     *
     * @param tokenizer which should be deserialized
     * @return created object
     * @throws InvalidParameterException whenever an exception occurs during
     *                                   deserialization
     * @throws WrappedException is exception wrapper
     */
    public static ValidValuesList fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException
    {
        return (ValidValuesList)Helper.deserialize("urn:uddi-org:vscache_v3", "validValuesList", ValidValuesListDeserializer.getInstance(), tokenizer);
    }

    /**
     * Deserializes object from XML. Note that this method can throw
     * {@link org.garnetor.util.WrappedException} exception which can be cause by
     * unrecognized and custom elements. This can be, for example, thrown
     * from {@link org.w3c.dom.DOMException} predecessor. This method uses
     * {@link ValidValuesListDeserializer deserializer}
     * for deserialization.
     *
     * @param tokenizer which should be deserialized
     * @param mapping namespace mapping which should be used
     * @return created object
     * @throws InvalidParameterException whenever an exception occurs during
     *                                   deserialization
     * @throws WrappedException is exception wrapper
     */
    public static ValidValuesList fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException
    {
        return (ValidValuesList)Helper.deserialize("urn:uddi-org:vscache_v3", "validValuesList", ValidValuesListDeserializer.getInstance(), tokenizer, mapping);
    }    

    /**
     * Checks restrictions applied to element ValidValuesList by the superclass.
     *
     * @throws InvalidParameterException when some of the superclass limitations were violated
     */
    public void check() throws InvalidParameterException
    {
        // superclass checking
        super.check();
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

        // This clears the flag before the list is examined, so the method always returns false;
        // the list branch below can still drop a list that normalizes to empty.
        normal = false;

        // A list whose own normalize reports it removable is set to null, so an empty list and a
        // missing list end up the same after normalization.
        if (null != keyValueArrayList)
            if (keyValueArrayList.normalize())
                keyValueArrayList = null;
            else
                normal = false;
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
        // super.clone copies the list reference, so the list is cloned below; without that, adding
        // to the clone would change the original.
        ValidValuesList validValuesList = (ValidValuesList)super.clone();

        // cloning collection attribute KeyValue
        if (null != keyValueArrayList)
        {
            // The list clone is only as deep as StringArrayList.clone, but its strings are
            // immutable, so sharing them is harmless.
            validValuesList.keyValueArrayList = (StringArrayList)keyValueArrayList.clone();
        }

        return validValuesList;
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
        if (!(object instanceof ValidValuesList))
            return false;
        // Null and empty lists count as different here, so call normalize on both objects before
        // comparing if that matters.
        ValidValuesList other = (ValidValuesList)object;

        // comparing ChunkToken
        if ((null != chunkToken ?
            !chunkToken.equals(other.chunkToken) ? true : false
            :
            null != other.chunkToken ? true : false))
            return false;

        // comparing KeyValueArrayList
        if ((null != keyValueArrayList ?
            !keyValueArrayList.equals(other.keyValueArrayList) ? true : false
            :
            null != other.keyValueArrayList ? true : false))
            return false;

        // Only chunkToken and the list are compared; hashCode also includes super.hashCode(), so
        // keep the two in step.
        return true;
    }

    /**
     * Computes hash code.
     */
    public int hashCode()
    {
        // The result is folded as h, then 29*h plus the chunkToken hash, then 29 times that plus
        // the list hash, with null fields counting as 0.
        int result = super.hashCode();

        // computing ChunkToken
        result = 29 * result + (null != chunkToken ? chunkToken.hashCode() : 0);

        // computing KeyValueArrayList
        result = 29 * result + (null != keyValueArrayList ? keyValueArrayList.hashCode() : 0);

        return result;
    }
}
