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
import org.ixretia.uddi.client.v3.serialization.Get_businessDetailDeserializer;
import org.ixretia.uddi.client.v3.serialization.Get_businessDetailSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Argument structure of the get_businessDetail call. It carries the keys of
 * the businessEntity structures whose full details are requested.
 */
public class Get_businessDetail
        extends UDDIObject
        implements Cloneable, Serializable
{

    /**
     * Constructs an empty instance of Get_businessDetail.
     */
    public Get_businessDetail()
    {
    }


    /**
     * Goes through the setter, so a null list throws here and the object is never built; an empty
     * list is accepted here but later fails check().
     */
    public Get_businessDetail(StringArrayList businessKeyArrayList)
            throws InvalidParameterException
    {
        setBusinessKeyArrayList( businessKeyArrayList );
    }

    /**
     * Keys are validated before authInfo is stored, so a rejected key list aborts construction. A
     * null authInfo is allowed.
     */
    public Get_businessDetail(StringArrayList businessKeyArrayList, String authInfo)
            throws InvalidParameterException
    {
        setBusinessKeyArrayList( businessKeyArrayList );
        setAuthInfo( authInfo );
    }


    /**
     * Authentication information of the caller, may be null.
     */
    public String getAuthInfo()
    {
        return this.authInfo;
    }

    /**
     * Authentication information of the caller, may be null.
     */
    public void setAuthInfo(String newAuthInfo)
    {
        this.authInfo = newAuthInfo;
    }

    /**
     * Not validated; null means no authentication data. It counts in equals, hashCode and
     * normalize.
     */
    protected String authInfo;

    /**
     * Adds one businessKey value to the list, collapsing its whitespace.
     */
    public void addBusinessKey(String item)
            throws InvalidParameterException
    {
		// A null item is rejected before it is collapsed, because collapsing and measuring need a
		// real string.
		if (item == null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "businessKeyArrayList.item") );
                // The collapsed form is what gets measured and stored, so the 255 limit applies
                // after collapsing, not to the raw input.
                item = StringHelper.whitespaceCollapse( item );
                if( item.length() > 255 )
                    throw new InvalidParameterException( InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));

        // A default-constructed instance has no list, so the first add creates it. Duplicates are
        // not filtered: adding the same key twice stores it twice.
        if (businessKeyArrayList == null)
		businessKeyArrayList = new StringArrayList();
        businessKeyArrayList.add(item);
    }

    /**
     * A list of one or more businessKey values.
     */
    public StringArrayList getBusinessKeyArrayList()
    {
        // Returns the stored list itself, not a copy. Edits made through it are seen by
        // serialization, equals and hashCode.
        return businessKeyArrayList;
    }

    /**
     * A list of one or more businessKey values.
     */
    public void setBusinessKeyArrayList(StringArrayList newbusinessKeyArrayList)
            throws InvalidParameterException
    {
        // the list must not be null and no key may be longer than 255 characters
        if (newbusinessKeyArrayList == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "businessKeyArrayList") );
        if (newbusinessKeyArrayList != null)
        {
                StringArrayListIterator iter = newbusinessKeyArrayList.stringArrayListIterator();
                StringArrayList normalized = new StringArrayList();
                    while (iter.hasNext())
                    {
                        // Each item is collapsed, measured and stored in that form, as
                        // addBusinessKey does.
                        String item = iter.next();
                        item = StringHelper.whitespaceCollapse( item );
                        // One over-long key rejects the whole list. The field keeps its previous
                        // value because the assignment comes after the loop.
                        if( item.length() > 255 )
                            throw new InvalidParameterException( InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
                        normalized.add(item);
                    }
                newbusinessKeyArrayList = normalized;
        }

        // A new list is stored, so later changes to the caller's list do not show up here.
        this.businessKeyArrayList = newbusinessKeyArrayList;
    }

    /**
     * Null until set or until the first add. normalize() may reset it to null.
     */
    protected StringArrayList businessKeyArrayList;

    /**
     * Returns XML representation of instance of this object This XML
     * representation complies with <code>get_businessDetail</code> element of
     * &quot;UDDI Version 3.0 schema&quot;.
     *
     * @return compliant XML
     */
    public String toXML()
    {
        // Every toXML and fromXML overload uses this namespace and element name, so they must
        // change together.
        return Helper.serialize( this, "urn:uddi-org:api_v3", "get_businessDetail" , Get_businessDetailSerializer.getInstance());
    }

    /**
     * Adds XML representation of instance of this object at end of input
     * buffer. This XML representation complies with
     * <code>get_businessDetail</code> element of &quot;UDDI Version 3.0
     * schema&quot;.
     *
     * @param xml object to which XML will be append
     */
    public void toXML(StringBuffer xml)
    {
        Helper.serialize( this, "urn:uddi-org:api_v3", "get_businessDetail",  Get_businessDetailSerializer.getInstance() , xml);
    }

    /**
     * Creates element <code>get_businessDetail</code> in the input Document
     * representing this object. This XML representation complies
     * with <code>get_businessDetail</code> element of &quot;UDDI Version 3.0
     * schema&quot;.
     *
     * @param document object to which XML will be append
     * @return <code>get_businessDetail</code> element
     */
    public Element toXML(Document document)
    {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "get_businessDetail" , Get_businessDetailSerializer.getInstance() , document);
    }

    /**
     * Stream XML representation of instance of this object into Writer.  This
     * XML representation complies with
     * <code>get_businessDetail</code> element of &quot;UDDI Version 3.0
     * schema&quot;.
     *
     * @param xml object to which XML will be appended
     */
    public void toXML(Writer xml)
    {
        Helper.serialize(this, "urn:uddi-org:api_v3", "get_businessDetail" , Get_businessDetailSerializer.getInstance() , xml);
    }


    /**
     * Add XML representation of instance of this object to TokenWriter.
     * This XML representation complies with <code>get_businessDetail</code>
     * element of &quot;UDDI Version 3.0 schema&quot;.
     *
     * @param tokenWriter object to which XML will be appended
     */
    public void toXML(TokenWriter tokenWriter)
    {
        Helper.serialize(this, "urn:uddi-org:api_v3", "get_businessDetail" , Get_businessDetailSerializer.getInstance() , tokenWriter);
    }

    /**
     * Add XML representation of instance of this object to TokenWriter.
     * This XML representation complies with <code>get_businessDetail</code>
     * element of &quot;UDDI Version 3.0 schema&quot;. This version of
     * <code>toXML</code> allow passing extended serializers.
     *
     * @param tokenWriter object to which XML will be appended
     * @param extendedSerializers map of extended serializers (serializer key, serializer)
     */
    public void toXML(TokenWriter tokenWriter, Map extendedSerializers)
    {
        // The extended serializer map is handed to Helper unchanged, alongside the fixed
        // serializer instance.
        Helper.serialize(this, "urn:uddi-org:api_v3", "get_businessDetail" , Get_businessDetailSerializer.getInstance() , tokenWriter, extendedSerializers);
    }

    /**
     * Constructs and initializes the value of this object from a String
     * containing XML. The XML must comply with
     * <code>get_businessDetail</code> element of &quot;UDDI Version 3.0
     * schema&quot; or with type defined by &quot;UDDI Version 3.0 schema&quot;.
     *
     * @return object initialized to value represented by the XML
     * @throws InvalidParameterException input XML stream is not root element or
     * has wrong type
     * @throws WrappedException XML parsing error
     */
    static public Get_businessDetail fromXML(String xml)
            throws InvalidParameterException, WrappedException
    {
        // The deserializer result is cast to this class, so the namespace, element name and
        // deserializer must match this type.
        return (Get_businessDetail)Helper.deserialize("urn:uddi-org:api_v3",  "get_businessDetail" , Get_businessDetailDeserializer.getInstance() , xml );
    }

    /**
     * Constructs and initializes the value of this object from a DOM element
     * containing XML. The XML must comply with
     * <code>get_businessDetail</code> element of &quot;UDDI Version 3.0
     * schema&quot; or with type defined by &quot;UDDI Version 3.0 schema&quot;.
     *
     * @return object initialized to value represented by the XML
     * @throws InvalidParameterException input XML stream is not root element or
     * has wrong type
     * @throws WrappedException XML parsing error
     */
    static public Get_businessDetail fromXML(Element xml)
            throws InvalidParameterException, WrappedException
    {
        return (Get_businessDetail)Helper.deserialize("urn:uddi-org:api_v3",  "get_businessDetail" , Get_businessDetailDeserializer.getInstance() , xml );
    }

    /**
     * Constructs and initializes the value of this object from a Reader
     * containing XML. The XML must comply with
     * <code>get_businessDetail</code> element of &quot;UDDI Version 3.0
     * schema&quot; or with type defined by &quot;UDDI Version 3.0 schema&quot;.
     *
     * @return object initialized to value represented by the XML
     * @throws InvalidParameterException input XML stream is not root element or
     * has wrong type
     * @throws WrappedException XML parsing error
     */
    static public Get_businessDetail fromXML(Reader xml)
            throws InvalidParameterException, WrappedException
    {
        return (Get_businessDetail)Helper.deserialize("urn:uddi-org:api_v3",  "get_businessDetail" , Get_businessDetailDeserializer.getInstance() , xml );
    }

    /**
     * Constructs and initializes the value of this object from a Tokenizer
     * containing XML. The XML must comply with
     * <code>get_businessDetail</code> element of &quot;UDDI Version 3.0
     * schema&quot; or with type defined by &quot;UDDI Version 3.0 schema&quot;.
     *
     * @return object initialized to value represented by the XML
     * @throws InvalidParameterException input XML stream is not root element or
     * has wrong type
     * @throws WrappedException XML parsing error
     */
    static public Get_businessDetail fromXML(Tokenizer xml)
            throws InvalidParameterException, WrappedException
    {
        return (Get_businessDetail)Helper.deserialize("urn:uddi-org:api_v3",  "get_businessDetail" , Get_businessDetailDeserializer.getInstance() , xml );
    }

    /**
     * Constructs and initializes the value of this object from a Tokenizer
     * containing XML. The XML must comply with
     * <code>get_businessDetail</code> element of &quot;UDDI Version 3.0
     * schema&quot; or with type defined by &quot;UDDI Version 3.0 schema&quot;. This
     * version of fromXML allow passing extended deserializers.
     *
     * @param extendedDeserializers map of extended deserializers (deserializer
     * key, deserializer instance)
     * @return object initialized to value represented by the XML
     * @throws InvalidParameterException input XML stream is not root element or
     * has wrong type
     * @throws WrappedException XML parsing error
     */
    static public Get_businessDetail fromXML(Tokenizer tokenizer,
            Map extendedDeserializers)
            throws InvalidParameterException, WrappedException
    {
        return (Get_businessDetail)Helper.deserialize("urn:uddi-org:api_v3",  "get_businessDetail" , Get_businessDetailDeserializer.getInstance() , tokenizer, extendedDeserializers);
    }

    /**
     * Checks if instance of this class conforms to
     * &quot;UDDI Version 3.0 schema&quot;: at least one businessKey is required.
     */
    public void check()
            throws InvalidParameterException
    {
        // Base-class rules are checked first, so their errors are reported before a missing-key
        // error.
        super.check();
        // An empty list is rejected with the same error code as a null list.
        if (businessKeyArrayList == null || businessKeyArrayList.size() < 1)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_businessDetail.businessKeyArrayList") );

    }

    /**
     * Removes an empty key list from this object. It is intended only for
     * serialization. Does not make any check.
     *
     * @return true if the object holds no authInfo and no keys.
     */
    public boolean normalize()
    {
        // Starts as empty and becomes non-empty as soon as any content is found.
        boolean empty = true;
        if (authInfo != null)
            empty = false;
        if (businessKeyArrayList != null)
        {
            // When the list reports itself empty it is dropped to null. After this, check() fails
            // on this object.
            if (businessKeyArrayList.normalize())
                businessKeyArrayList = null;
            else
                empty = false;
        }
        return empty;
    }

    /**
     * Creates and returns a copy of this object with its own key list.
     *
     * @return a clone of this instance
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException
    {
        // The field copy is shallow. Sharing authInfo is fine because String is immutable.
        Get_businessDetail theClone = (Get_businessDetail)super.clone();
        // A null list stays null in the clone. Otherwise the clone gets its own list object, so
        // adding keys to it does not change the original.
        if (businessKeyArrayList != null)
            theClone.businessKeyArrayList = (StringArrayList)businessKeyArrayList.clone();
        return theClone;
    }

    /**
     * Method returns if two instances are equal. It can be used for equality
     * checking in unit test cases. For this to work data part of equal
     * structures must contain all attributes, parts (including arrays) must be
     * in same order, etc. It means it checks of structural equality.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // instanceof lets a subclass instance compare equal to this class.
        if (!(obj instanceof Get_businessDetail))
        {
            return false;
        }
        Get_businessDetail other = (Get_businessDetail)obj;
        // Null-safe comparison: two null values count as equal.
        if (authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null)
            return false;
        if (businessKeyArrayList != null ? !businessKeyArrayList.equals(other.businessKeyArrayList) : other.businessKeyArrayList != null)
            return false;
        return true;
    }

    /**
     * Returns a hash code for this instance. This method generates value which
     * can be used in hash tables for faster implementation of small &quot;sets&quot;
     * based on equals method.
     */
    public int hashCode()
    {
        // Starts from the base-class hash. With base value h, a null authInfo and no list, the
        // result is 29*(29*h+0)+0 = 841*h.
        int result = super.hashCode();
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (businessKeyArrayList != null ? businessKeyArrayList.hashCode() : 0);
        return result;
    }

}
