/*
 * Holds the UDDI v1 delete_service request: an authentication token, a list of service keys and a
 * generic version string. Each setter trims, length-checks and validates its input before storing
 * it, so a populated object normally holds already-normalized values. The toXML overloads and
 * static fromXML factories hand the object to Helper, paired with the matching serializer or
 * deserializer, under the "urn:uddi-org:api" namespace and the "delete_service" element name.
 * check() is the final gate that required parts are present. Behaviour on over-long input depends
 * on the global Constants.SERVER_FLAG and UDDIVersion.getCurrentVersion(): the value is cut in
 * some modes and rejected in others.
 */
package org.ixretia.uddi.client.v1.struct;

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
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.Delete_serviceDeserializer;
import org.ixretia.uddi.client.v1.serialization.Delete_serviceSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Delete_service extends UDDIObject implements Cloneable, Serializable
{
    
    //==========================================================================
    //Constructors
    public Delete_service()
    {
    }
    
    
    /**
     * Runs the three setters in argument order, so every value gets the same trimming and
     * validation as a direct setter call. The first invalid argument throws, and no object is
     * handed back. The no-argument constructor skips all of this and leaves authInfo and the key
     * list null, which check() rejects until they are set.
     */
    public Delete_service(String authInfo, StringArrayList serviceKeyArrayList, String generic) throws InvalidParameterException
    {
        setAuthInfo(authInfo);
        setServiceKeyArrayList(serviceKeyArrayList);
        setGeneric(generic);
    }
    
    
    
    //==========================================================================
    //Instance Variables
    
    //------------------------------------------------------------------
    // authInfo
    //------------------------------------------------------------------
    protected String authInfo;
    
    public String getAuthInfo()
    {
        return authInfo;
    }
    
    
    /**
     * Null is refused with E_MISSING_REQUIRED_ELEMENT before any trimming happens. The length
     * limit is applied to the trimmed text, so surrounding spaces never count against it.
     */
    public void setAuthInfo(String authInfo) throws InvalidParameterException
    {
        //--------------------------------------
        // null check
        if (authInfo == null)
        {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Delete_service.authInfo")
                    );
        }
        
        
        //--------------------------------------
        // trim, max length
        if (authInfo != null)
        {
            authInfo = authInfo.trim();
            
            // An over-long token is silently cut to Constants.L_AUTH_INFO[0] characters when
            // SERVER_FLAG is 1. In any other mode it fails with E_NAME_TOO_LONG, and the message
            // reports the trimmed length against the limit.
            if (authInfo.length() > Constants.L_AUTH_INFO[0])
                if (Constants.SERVER_FLAG==1)
                    authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[0]);
                else
                    throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                            ResourceBundle.getString(
                            "EXC_NameTooLong_P2",
                            new Object[]
                            {
                                String.valueOf(authInfo.length()),
                                        String.valueOf(Constants.L_AUTH_INFO[0])
                            }
                            )
                            );
        }
        
        
        // The field is only assigned after every check has passed, so a failed call leaves the
        // previous token in place.
        this.authInfo = authInfo;
    }
    
    
    
    //------------------------------------------------------------------
    // serviceKeyArrayList
    //------------------------------------------------------------------
    protected StringArrayList serviceKeyArrayList;
    
    /**
     * Appends one key after validating it. A null key throws, but a blank or all-space key is
     * stored as "" without further checks. The list is created lazily on the first add, and
     * duplicates are not filtered.
     */
    public void addServiceKey(String item) throws InvalidParameterException
    {
        //--------------------------------------
        // null, empty string check 
        if (item == null)
        {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "serviceKeyArrayList.item")
                    );
        }
        item = item.trim();
        
        if (item.length() != 0)
        {
            
            
            //--------------------------------------
            // base key check
            if (item.length() > Constants.L_BASE_KEY[0])
                switch (UDDIVersion.getCurrentVersion())
                {
                    case -1 :
                    case 0 :
                    {
                        throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_UNSUPPORTED,
                                ResourceBundle.getString(
                                "EXC_InvalidKeyPassed_P2",
                                new Object[]
                                {
                                    "BaseKey",
                                            item
                                }
                                )
                                );
                    }
                        
                    default :
                        item = item.substring(0, Constants.L_BASE_KEY[0]);
                        break;
                }
            
            
            
            //--------------------------------------
            // uuid check
            char[] ch = item.toCharArray();
            
            // After any cutting, the key must be exactly Constants.L_UUID[0] characters long.
            // Otherwise it fails with E_UNSUPPORTED before any character is examined.
            if (ch.length != Constants.L_UUID[0])
            {
                throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_UNSUPPORTED,
                        ResourceBundle.getString("EXC_InvalidUUIDLength")
                        );
            }
            
            // Scans the characters in the layout of a textual UUID. Indexes 8, 13, 18 and 23 must
            // be '-', which gives the 8-4-4-4 grouping, and every other index must be a hex digit
            // in either case. A '-' at index 7, or a 'g' anywhere, throws E_UNSUPPORTED with the
            // key as the message.
            for (int i = 0; i < ch.length; i++)
            {
                switch (i)
                {
                    case 8:
                    case 13:
                    case 18:
                    case 23:
                    {
                        if (ch[i] != '-')
                        {
                            throw new InvalidParameterException(
                                    InvalidParameterErrorCodes.E_UNSUPPORTED,
                                    item
                                    );
                        }
                        break;
                    }
                    
                    default :
                    {
                        if (((ch[i] < '0') || (ch[i] > '9')) && ((ch[i] < 'a') || (ch[i] > 'f')) && ((ch[i] < 'A') || (ch[i] > 'F')))
                        {
                            throw new InvalidParameterException(
                                    InvalidParameterErrorCodes.E_UNSUPPORTED,
                                    item
                                    );
                        }
                        break;
                    }
                }
            }
            
            // Keys are lowercased only in server mode, so "ABCDEF01-…" is stored as "abcdef01-…".
            // In client mode the original case is kept, and equals() then treats differently cased
            // keys as different.
            if (Constants.SERVER_FLAG==1)
                item = item.toLowerCase();
                
                
                
                
        }
        else 
            item = "";
        
        
        if (this.serviceKeyArrayList == null)
            this.serviceKeyArrayList = new StringArrayList();
        
        // An exception from any earlier check means nothing is appended, and the existing list is
        // left unchanged.
        this.serviceKeyArrayList.add(item);
        
        
        
        
        
    }
    
    public StringArrayList getServiceKeyArrayList()
    {
        return serviceKeyArrayList;
    }
    
    /**
     * Validates every entry of the supplied list with the same rules as addServiceKey. A null list
     * throws, but an empty list is accepted here and only rejected later by check().
     */
    public void setServiceKeyArrayList(StringArrayList serviceKeyArrayList) throws InvalidParameterException
    {
        //--------------------------------------
        // null check
        if (serviceKeyArrayList == null)
        {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "serviceKeyArrayList")
                    );
        }
        // The validated values go into a fresh list rather than the caller's. If any entry throws
        // partway through, the field keeps its previous list, because the assignment happens only
        // after the loop finishes.
        StringArrayList normalized = new StringArrayList();
        
        
        
        if (serviceKeyArrayList != null)
        {
            
            //--------------------------------------
            // rules
            for (StringArrayListIterator i = serviceKeyArrayList.stringArrayListIterator(); i.hasNext(); )
            {
                // Each entry is trimmed, cut or lowercased as in addServiceKey, and the resulting
                // values are collected into the list stored below.
                String item = i.next();
                item = item.trim();
                
                if (item.length() != 0)
                {
                    
                    //--------------------------------------
                    // base key check
                    if (item.length() > Constants.L_BASE_KEY[0])
                        switch (UDDIVersion.getCurrentVersion())
                        {
                            case -1 :
                            case 0 :
                            {
                                throw new InvalidParameterException(
                                        InvalidParameterErrorCodes.E_UNSUPPORTED,
                                        ResourceBundle.getString(
                                        "EXC_InvalidKeyPassed_P2",
                                        new Object[]
                                        {
                                            "BaseKey",
                                                    item
                                        }
                                        )
                                        );
                            }
                                
                            default :
                                item = item.substring(0, Constants.L_BASE_KEY[0]);
                                break;
                        }
                        
                        
                        
                        //--------------------------------------
                        // uuid check
                        char[] ch = item.toCharArray();
                        
                        if (ch.length != Constants.L_UUID[0])
                        {
                            throw new InvalidParameterException(
                                    InvalidParameterErrorCodes.E_UNSUPPORTED,
                                    ResourceBundle.getString("EXC_InvalidUUIDLength")
                                    );
                        }
                        
                        for (int j = 0; j < ch.length; j++)
                        {
                            switch (j)
                            {
                                case 8:
                                case 13:
                                case 18:
                                case 23:
                                {
                                    if (ch[j] != '-')
                                    {
                                        throw new InvalidParameterException(
                                                InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                item
                                                );
                                    }
                                    break;
                                }
                                
                                default :
                                {
                                    if (((ch[j] < '0') || (ch[j] > '9')) && ((ch[j] < 'a') || (ch[j] > 'f')) && ((ch[j] < 'A') || (ch[j] > 'F')))
                                    {
                                        throw new InvalidParameterException(
                                                InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                item
                                                );
                                    }
                                    break;
                                }
                            }
                        }
                        
                        if (Constants.SERVER_FLAG==1)
                            item = item.toLowerCase();
                }
                else 
                    item = "";
                normalized.add(item);
            }
            
        }
        
        
        // Replaces the whole key list, discarding any keys added earlier through addServiceKey.
        this.serviceKeyArrayList = normalized;
    }
    
    
    
    
    
    //------------------------------------------------------------------
    // generic
    //------------------------------------------------------------------
    protected String generic = "1.0";
    
    public String getGeneric()
    {
        return generic;
    }
    
    
    /**
     * Only null is refused. Unlike the other setters, the value is stored without trimming or any
     * length or format check.
     */
    public void setGeneric(String generic) throws InvalidParameterException
    {
        if (generic == null)
        {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Delete_service.generic")
                    );
        }
        this.generic = generic;
    }
    
    
    
    
    
    //==========================================================================
    // Serializers
    public String toXML()
    {
        // Every toXML overload delegates in the same way and differs only in the output target: a
        // returned String, an appended StringBuffer, a DOM Element built in the given Document, a
        // Writer, or a TokenWriter, optionally with a namespace prefix map.
        return Helper.serialize(this, "urn:uddi-org:api", "delete_service", Delete_serviceSerializer.getInstance());
    }
    
    
    public void toXML(StringBuffer sb)
    {
        Helper.serialize(this, "urn:uddi-org:api", "delete_service", Delete_serviceSerializer.getInstance(), sb);
    }
    
    
    public Element toXML(Document doc)
    {
        return Helper.serialize(this, "urn:uddi-org:api", "delete_service", Delete_serviceSerializer.getInstance(), doc);
    }
    
    
    public void toXML(Writer writer)
    {
        Helper.serialize(this, "urn:uddi-org:api", "delete_service", Delete_serviceSerializer.getInstance(), writer);
    }
    
    
    public void toXML(TokenWriter output)
    {
        Helper.serialize(this, "urn:uddi-org:api", "delete_service", Delete_serviceSerializer.getInstance(), output);
    }
    
    
    public void toXML(TokenWriter output, Map nsmapping)
    {
        // Passes the caller's namespace mapping through to the serializer together with the
        // TokenWriter.
        Helper.serialize(this, "urn:uddi-org:api", "delete_service", Delete_serviceSerializer.getInstance(), output, nsmapping);
    }
    
    
    
    //==========================================================================
    // Deserializers
    public static Delete_service fromXML(String xmlText) throws InvalidParameterException, WrappedException
    {
        // Each fromXML overload parses with Delete_serviceDeserializer for the delete_service
        // element and casts Helper's result to this type. They differ only in the input source,
        // and parse or validation problems surface as the declared InvalidParameterException or
        // WrappedException.
        return (Delete_service) Helper.deserialize("urn:uddi-org:api", "delete_service", Delete_serviceDeserializer.getInstance(), xmlText);
    }
    
    
    public static Delete_service fromXML(Element xmlText) throws InvalidParameterException, WrappedException
    {
        return (Delete_service) Helper.deserialize("urn:uddi-org:api", "delete_service", Delete_serviceDeserializer.getInstance(), xmlText);
    }
    
    
    public static Delete_service fromXML(Reader xmlText) throws InvalidParameterException, WrappedException
    {
        return (Delete_service) Helper.deserialize("urn:uddi-org:api", "delete_service", Delete_serviceDeserializer.getInstance(), xmlText);
    }
    
    
    public static Delete_service fromXML(Tokenizer xmlText) throws InvalidParameterException, WrappedException
    {
        return (Delete_service) Helper.deserialize("urn:uddi-org:api", "delete_service", Delete_serviceDeserializer.getInstance(), xmlText);
    }
    
    
    public static Delete_service fromXML(Tokenizer xmlText, Map nsmapping) throws InvalidParameterException, WrappedException
    {
        // Passes the caller's namespace mapping through to the deserializer together with the
        // Tokenizer.
        return (Delete_service) Helper.deserialize("urn:uddi-org:api", "delete_service", Delete_serviceDeserializer.getInstance(), xmlText, nsmapping);
    }
    
    
    
    //==========================================================================
    public void check() throws InvalidParameterException
    {
        // The superclass rules are checked first, and their exception takes precedence over the
        // field checks that follow.
        super.check();
        
        
        // Catches the state left by the no-argument constructor or a deserializer that set no
        // token. The setters alone cannot produce a null token here.
        if (authInfo == null)
        {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Delete_service.authInfo")
                    );
        }
        
        
        
        
        
        
        // At least one key is required. An entry stored as "" still counts toward the size, so a
        // list holding only blank keys passes this check.
        if (serviceKeyArrayList == null || serviceKeyArrayList.size() < 1)
        {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Delete_service.serviceKeyArrayList")
                    );
        }
        
        
        
        if (generic == null)
        {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Delete_service.generic")
                    );
        }
        
        
        
        
        
        
        
        
        
    }
    
    
    //==========================================================================
    public boolean normalize()
    {
        // The flag is cleared on every path, so this method returns false in every case. Its only
        // lasting effect is dropping the key list to null when StringArrayList.normalize() reports
        // true.
        boolean empty = true;
        
        empty = false;
        
        
        
        
        // A null list is left as it is. A non-null list is normalized in place first, and the
        // field is cleared only when that call returns true.
        if (serviceKeyArrayList != null)
        {
            if (serviceKeyArrayList.normalize())
                serviceKeyArrayList = null;
            else
                empty = false;
        }
        
        
        
        empty = false;
        
        
        
        return empty;
    }
    
    
    //==========================================================================
    //==========================================================================
    //Object implementation
    
    
    public Object clone() throws CloneNotSupportedException
    {
        // Object.clone copies the fields shallowly. The two String fields can be shared because
        // strings are immutable.
        Delete_service theClone = (Delete_service) super.clone();
        
        
        
        // The key list is replaced with its own clone() result, so the copy does not keep the
        // original's list reference. A null list stays null in the copy.
        if (serviceKeyArrayList != null)
            theClone.serviceKeyArrayList = (StringArrayList) serviceKeyArrayList.clone();
        
        return theClone;
    }
    
    
    
    
    /**
     * Two requests are equal when their token, key list and generic value all match, with null
     * equal only to null. Key order and case matter here, because the comparison is delegated to
     * String.equals and StringArrayList.equals.
     */
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (!(o instanceof Delete_service))
            return false;
        
        
        Delete_service other = (Delete_service) o;
        
        
        
        
        
        // If authInfo is null, the objects match only when other.authInfo is also null. Otherwise
        // the tokens are compared with String.equals.
        if (
                (
                (authInfo != null
                ? !authInfo.equals(other.authInfo)
                : other.authInfo != null
                )
                )
                )
            return false;
        
        
        
        if (
                (
                (serviceKeyArrayList != null
                ? !serviceKeyArrayList.equals(other.serviceKeyArrayList)
                : other.serviceKeyArrayList != null
                )
                )
                )
            return false;
        
        
        
        
        if (
                (
                (generic != null
                ? !generic.equals(other.generic)
                : other.generic != null
                )
                )
                )
            return false;
        
        
        return true;
    }
    
    
    /**
     * Combines the superclass hash with the three fields in a fixed order, multiplying by 29 each
     * step. A null field contributes 0. For example, with a superclass hash h and only authInfo
     * set, the result is 29*(29*(29*h + authInfo.hashCode()) + 0) + 0.
     */
    public int hashCode()
    {
        // start with superclass's hash code
        int result = super.hashCode();
        
        
        
        
        result = 29 * result + (authInfo != null
                ? authInfo.hashCode()
                : 0
                );
        
        
        
        // The key list contributes its own hashCode, so reordering or changing the case of keys
        // generally changes the result.
        result = 29 * result + (serviceKeyArrayList != null
                ? serviceKeyArrayList.hashCode()
                : 0
                );
        
        
        result = 29 * result + (generic != null
                ? generic.hashCode()
                : 0
                );
        
        
        return result;
        
    }
    
    
    
    
    
    
}
