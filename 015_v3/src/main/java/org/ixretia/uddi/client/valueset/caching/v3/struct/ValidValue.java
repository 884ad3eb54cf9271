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
import org.ixretia.uddi.client.valueset.caching.v3.serialization.ValidValueDeserializer;
import org.ixretia.uddi.client.valueset.caching.v3.serialization.ValidValueSerializer;
import org.ixretia.uddi.client.valueset.caching.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This is an implementation of the inquiry API element validValue.
 */
public class ValidValue extends UDDIObject implements Cloneable, Serializable
{
    /**
     * String value in the value-set.
     */
    protected String keyValue;

    /**
     * Constructor
     */
    public ValidValue()
    {
    }

    /**
     * Constructor
     *
     * <pre>
     * <!ELEMENT validValue (#PCDATA)>
     * </pre>
     *
     * @param keyValue
     * @throws InvalidParameterException
     */
    public ValidValue(String keyValue) throws InvalidParameterException
    {
        // The setter does the validation, so a null, blank or overlong value throws here and no
        // ValidValue is ever built with an invalid keyValue this way.
        setKeyValue(keyValue);
    }

 
    /**
     * Returns string value in the value-set
     * @return keyValue
     */
    public String getKeyValue()
    {
        return keyValue;
    }

    /**
     * String value in the value-set. This is a required element.
     *
     * <pre>
     * <!ELEMENT validValue (#PCDATA)>
     * </pre>
     *
     * @param keyValue string value in the value-set, max length is 255, min length is 1
     * @throws InvalidParameterException when null, zero or more then 255 characters long string is used
     */
    public void setKeyValue(String keyValue) throws InvalidParameterException
    {
        // Null is rejected as a missing required element, matching the check in check().
        if (keyValue == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1",  "ValidValue.keyValue"));

        // This test is always true after the null check above.
        if (keyValue != null)
        {
            // collapse whitespace
            keyValue = StringHelper.whitespaceCollapse(keyValue);
            // length should be at least 1
            if (1 > keyValue.length())
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
            // length should be at most 255
            if (255 < keyValue.length())
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        // The collapsed value is stored, so a value that is only whitespace collapses to length 0
        // and is rejected as too short; the accepted range after collapsing is 1 to 255
        // characters.
        this.keyValue = keyValue;
    }

    /**
     * Serializes object to XML. This method uses
     * {@link org.ixretia.uddi.client.valueset.caching.v3.serialization.ValidValueSerializer serializer}
     * for serialization.
     *
     * @return XML in form of string
     */
    public String toXML()
    {
        // The element name and namespace here must match those used in fromXML for output to read
        // back in.
        return Helper.serialize(this, "urn:uddi-org:vscache_v3", "validValue", ValidValueSerializer.getInstance());
    }

    /**
     * Serializes object to XML. This method uses
     * {@link org.ixretia.uddi.client.valueset.caching.v3.serialization.ValidValueSerializer serializer}
     * for serialization.
     *
     * @param buffer where to add serialized object
     */
    public void toXML(StringBuffer buffer)
    {
        Helper.serialize(this, "urn:uddi-org:vscache_v3", "validValue", ValidValueSerializer.getInstance(), buffer);
    }

    /**
     * Serializes object to XML. This method uses
     * {@link org.ixretia.uddi.client.valueset.caching.v3.serialization.ValidValueSerializer serializer}
     * for serialization.
     *
     * @param document where to create new {@link org.w3c.dom.Element element} with serialized object
     * @return created XML element
     */
    public Element toXML(Document document)
    {
        return Helper.serialize(this, "urn:uddi-org:vscache_v3", "validValue", ValidValueSerializer.getInstance(), document);
    }

    /**
     * Serializes object to XML. This method uses
     * {@link org.ixretia.uddi.client.valueset.caching.v3.serialization.ValidValueSerializer serializer}
     * for serialization.
     *
     * @param writer where to write serialized object
     */
    public void toXML(Writer writer)
    {
        Helper.serialize(this, "urn:uddi-org:vscache_v3", "validValue", ValidValueSerializer.getInstance(), writer);
    }

    /**
     * Serializes object to XML. This method uses
     * {@link org.ixretia.uddi.client.valueset.caching.v3.serialization.ValidValueSerializer serializer}
     * for serialization.
     *
     * @param tokenWriter where to write serialized object
     */
    public void toXML(TokenWriter tokenWriter)
    {
        Helper.serialize(this, "urn:uddi-org:vscache_v3", "validValue", ValidValueSerializer.getInstance(), tokenWriter);
    }

    /**
     * Serializes object to XML. This method uses
     * {@link org.ixretia.uddi.client.valueset.caching.v3.serialization.ValidValueSerializer serializer}
     * for serialization.
     *
     * @param tokenWriter where to write serialized object
     * @param mapping namespace mapping which should be used
     */
    public void toXML(TokenWriter tokenWriter, Map mapping)
    {
        Helper.serialize(this, "urn:uddi-org:vscache_v3", "validValue", ValidValueSerializer.getInstance(), tokenWriter, mapping);
    }

    /**
     * Deserializes object from XML. Note that this method can throw
     * {@link org.garnetor.util.WrappedException} exception which can be cause by
     * unrecognized and custom elements. This can be, for example, thrown
     * from {@link org.w3c.dom.DOMException} predecessor. This method uses
     * {@link ValidValueDeserializer deserializer}
     * for deserialization.
     *
     * @param xmlString which should be deserialized
     * @return created object
     * @throws InvalidParameterException whenever an exception occurs during
     *                                   deserialization
     * @throws WrappedException is exception wrapper
     */
    public static ValidValue fromXML(String xmlString) throws InvalidParameterException, WrappedException
    {
        // The cast depends on the deserializer registered for validValue producing a ValidValue.
        return (ValidValue)Helper.deserialize("urn:uddi-org:vscache_v3", "validValue", ValidValueDeserializer.getInstance(), xmlString);
    }

    /**
     * Deserializes object from XML. Note that this method can throw
     * {@link org.garnetor.util.WrappedException} exception which can be cause by
     * unrecognized and custom elements. This can be, for example, thrown
     * from {@link org.w3c.dom.DOMException} predecessor. This method uses
     * {@link ValidValueDeserializer deserializer}
     * for deserialization.
     *
     * @param element which should be deserialized
     * @return created object
     * @throws InvalidParameterException whenever an exception occurs during
     *                                   deserialization
     * @throws WrappedException is exception wrapper
     */
    public static ValidValue fromXML(Element element) throws InvalidParameterException, WrappedException
    {
        return (ValidValue)Helper.deserialize("urn:uddi-org:vscache_v3", "validValue", ValidValueDeserializer.getInstance(), element);
    }

    /**
     * Deserializes object from XML. Note that this method can throw
     * {@link org.garnetor.util.WrappedException} exception which can be cause by
     * unrecognized and custom elements. This can be, for example, thrown
     * from {@link org.w3c.dom.DOMException} predecessor. This method uses
     * {@link ValidValueDeserializer deserializer}
     * for deserialization.
     *
     * @param reader which should be deserialized
     * @return created object
     * @throws InvalidParameterException whenever an exception occurs during
     *                                   deserialization
     * @throws WrappedException is exception wrapper
     */
    public static ValidValue fromXML(Reader reader) throws InvalidParameterException, WrappedException
    {
        return (ValidValue)Helper.deserialize("urn:uddi-org:vscache_v3", "validValue", ValidValueDeserializer.getInstance(), reader);
    }

    /**
     * Deserializes object from XML. Note that this method can throw
     * {@link org.garnetor.util.WrappedException} exception which can be cause by
     * unrecognized and custom elements. This can be, for example, thrown
     * from {@link org.w3c.dom.DOMException} predecessor. This method uses
     * {@link ValidValueDeserializer deserializer}
     * for deserialization.
     *
     * @param tokenizer which should be deserialized
     * @return created object
     * @throws InvalidParameterException whenever an exception occurs during
     *                                   deserialization
     * @throws WrappedException is exception wrapper
     */
    public static ValidValue fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException
    {
        return (ValidValue)Helper.deserialize("urn:uddi-org:vscache_v3", "validValue", ValidValueDeserializer.getInstance(), tokenizer);
    }

    /**
     * Deserializes object from XML. Note that this method can throw
     * {@link org.garnetor.util.WrappedException} exception which can be cause by
     * unrecognized and custom elements. This can be, for example, thrown
     * from {@link org.w3c.dom.DOMException} predecessor. This method uses
     * {@link ValidValueDeserializer deserializer}
     * for deserialization.
     *
     * @param tokenizer which should be deserialized
     * @param mapping namespace mapping which should be used
     * @return created object
     * @throws InvalidParameterException whenever an exception occurs during
     *                                   deserialization
     * @throws WrappedException is exception wrapper
     */
    public static ValidValue fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException
    {
        return (ValidValue)Helper.deserialize("urn:uddi-org:vscache_v3", "validValue", ValidValueDeserializer.getInstance(), tokenizer, mapping);
    }    

    /**
     * Checks required elements and restrictions applied to element ValidValue.
     * The following restrictions are checked:
     *
     * <ul>
     *   <li>Required: keyValue.</li>
     * </ul>
     *
     * @throws InvalidParameterException when some of the required elements is missing or
     *                                   when some of above mentioned limitations were violated
     */
    public void check() throws InvalidParameterException
    {
        // superclass checking
        super.check();
        // check if nonoptional element keyValue is not set
        if (null == keyValue)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ValidValue.keyValue"));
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

        // The flag is cleared unconditionally, so this always returns false and a ValidValue is
        // never removed during normalization.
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
        // The shallow copy is enough because the only field is an immutable string.
        ValidValue validValue = (ValidValue)super.clone();
        return validValue;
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
        if (!(object instanceof ValidValue))
            return false;
        // instanceof lets subclass instances with the same keyValue compare equal.
        ValidValue other = (ValidValue)object;

        // comparing KeyValue
        if ((null != keyValue ?
            !keyValue.equals(other.keyValue) ? true : false
            :
            null != other.keyValue ? true : false))
            return false;

        // Only keyValue is compared, while hashCode also mixes in super.hashCode(); change both
        // together.
        return true;
    }

    /**
     * Computes hash code.
     */
    public int hashCode()
    {
        // The result is 29*super.hashCode() plus the keyValue hash, or 0 when keyValue is null.
        int result = super.hashCode();

        // computing KeyValue
        result = 29 * result + (null != keyValue ? keyValue.hashCode() : 0);

        return result;
    }
}
