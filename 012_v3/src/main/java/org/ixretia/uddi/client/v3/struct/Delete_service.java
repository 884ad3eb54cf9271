/*
 * Holds a UDDI v3 delete_service request: an optional authInfo token and a list of service keys.
 * Each key is whitespace-collapsed and limited to 255 characters whether it arrives through
 * addServiceKey or setServiceKeyArrayList. The toXML overloads and static fromXML factories pass
 * the object to Helper with the api_v3 namespace, the delete_service element name and the
 * Delete_service serializer or deserializer singleton. check requires at least one key, and
 * normalize reports whether every field is at its default and may null out the key list, so
 * calling normalize before check can make check fail. clone, equals and hashCode all cover both
 * fields.
 */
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
import org.ixretia.uddi.client.v3.serialization.Delete_serviceDeserializer;
import org.ixretia.uddi.client.v3.serialization.Delete_serviceSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Delete_service  extends UDDIObject  implements Cloneable, Serializable {
    
//-----------------------------------------------------------------------------
// Members 
//-----------------------------------------------------------------------------
    /**This characteristic attribute contains a token previously obtained via the get_authToken() message.*/
    protected String authInfo; 
    /**Keys of the services to delete; at least one is required.*/
    protected StringArrayList serviceKeyArrayList; 
    

//-----------------------------------------------------------------------------
// Constructors 
//-----------------------------------------------------------------------------
    public Delete_service(){}


    /**
     * Routes through setServiceKeyArrayList, so the constructor gets the same null and length
     * checks and stores a normalized copy; a null list throws E_MISSING_REQUIRED_ELEMENT.
     */
    public Delete_service(StringArrayList serviceKeyArrayList) 
    throws InvalidParameterException {
        setServiceKeyArrayList(serviceKeyArrayList);
    }


    /**
     * Only the key list is validated; authInfo may be null, which leaves the request without a
     * token.
     */
    public Delete_service(StringArrayList serviceKeyArrayList, String authInfo) 
    throws InvalidParameterException {
        setServiceKeyArrayList(serviceKeyArrayList);
        setAuthInfo(authInfo);
    }


//-----------------------------------------------------------------------------
// method setter and getter 
//-----------------------------------------------------------------------------
    public String getAuthInfo() {
        return authInfo;
    }


    /**
     * Accepts any value, including null, which normalize, equals and hashCode then treat as an
     * absent token.
     */
    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }


    /**
     * Appends one key and creates the list on first use, so a request built with the no-argument
     * constructor can be filled one key at a time.
     */
    public void addServiceKey(String item) throws InvalidParameterException{
           // A null item is refused with E_MISSING_REQUIRED_ELEMENT before any collapsing or
           // length check is attempted.
           if (item == null) {
           throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                               ResourceBundle.getString("EXC_IsNull_P1", "serviceKeyArrayList.item"));
        }
           // The limit is measured on the collapsed string, not the raw input: a key that is 256
           // characters after collapsing throws E_NAME_TOO_LONG, and one of 255 is added.
           item=StringHelper.whitespaceCollapse(item);
           if (item.length()>255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                                    ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
        }
        // Because the list is created lazily, getServiceKeyArrayList returns null until a key is
        // added or a list is set.
        if (serviceKeyArrayList==null)
            serviceKeyArrayList=new StringArrayList();
            serviceKeyArrayList.add(item);
    }
    

    /**
     * Returns the stored list itself, so items added through it skip the collapsing and
     * 255-character checks that the setters apply.
     */
    public StringArrayList getServiceKeyArrayList() {
        return serviceKeyArrayList;
    }


    public void setServiceKeyArrayList(StringArrayList serviceKeyArrayList) 
    throws InvalidParameterException {
        // Only null is refused here; an empty list is accepted and stored, and the one-key minimum
        // is enforced later by check.
        if (serviceKeyArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "serviceKeyArrayList"));
        }
        
        
            StringArrayListIterator serviceKeyArrayListIt=null;
            StringArrayList normalized=new StringArrayList();
            if (serviceKeyArrayList!=null){
                // check the valid item 
                String item;
                serviceKeyArrayListIt=serviceKeyArrayList.stringArrayListIterator();
                // Validation and copying happen in one pass, so if any item is longer than 255
                // characters the method throws before the assignment below and the field keeps its
                // previous list.
                while(serviceKeyArrayListIt.hasNext()){
                    item=serviceKeyArrayListIt.next();
                   item=StringHelper.whitespaceCollapse(item);
                   if (item.length()>255){
                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
                    }
                    normalized.add(item);
                }
            }
            
        // A new list of the collapsed keys is stored, as addServiceKey would store them, so later
        // changes made through the caller's reference do not change this request.
        this.serviceKeyArrayList = normalized;
    }


//-----------------------------------------------------------------------------
// methods for XML-serialization 
//-----------------------------------------------------------------------------
    public String toXML() {
        // Every toXML overload passes the same namespace, element name and serializer singleton to
        // Helper.serialize and differs only in the output target; this one returns the XML as a
        // String.
        return Helper.serialize(this,
                                "urn:uddi-org:api_v3",
                                "delete_service", Delete_serviceSerializer.getInstance());
    }


    /**
     * Appends the output to the caller's StringBuffer instead of returning a String.
     */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this,
                         "urn:uddi-org:api_v3",
                         "delete_service", Delete_serviceSerializer.getInstance(), sb);
    }


    /**
     * Returns the Element that Helper.serialize produces for the given DOM Document.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this,
                                "urn:uddi-org:api_v3",
                                "delete_service", Delete_serviceSerializer.getInstance(), document);
    }


    /**
     * Sends the output to the caller's Writer.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this,
                         "urn:uddi-org:api_v3",
                         "delete_service", Delete_serviceSerializer.getInstance(), writer);
    }


    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this,
                         "urn:uddi-org:api_v3",
                         "delete_service", Delete_serviceSerializer.getInstance(), tokenWriter);
    }


    /**
     * Also hands inScopeNamespaces, the caller's map of namespaces already in scope, to
     * Helper.serialize.
     */
    public void toXML(TokenWriter tokenWriter, Map inScopeNamespaces) {
        Helper.serialize(this,
                         "urn:uddi-org:api_v3",
                         "delete_service", Delete_serviceSerializer.getInstance(), tokenWriter,
                         inScopeNamespaces);
    }


//-----------------------------------------------------------------------------
// methods for deserialization 
//-----------------------------------------------------------------------------
    public static Delete_service fromXML(String s)
    throws InvalidParameterException,
           WrappedException {
        // Each fromXML factory asks Helper.deserialize for a delete_service element in the api_v3
        // namespace using the deserializer singleton and casts the result; failures surface as
        // InvalidParameterException or WrappedException.
        return (Delete_service) Helper.deserialize(
                                                       "urn:uddi-org:api_v3",
                                                       "delete_service",
                                                       Delete_serviceDeserializer.getInstance(), s);
    }


    public static Delete_service fromXML(Element element)
    throws InvalidParameterException,
           WrappedException {
        return (Delete_service) Helper.deserialize(
                                                       "urn:uddi-org:api_v3",
                                                       "delete_service",
                                                       Delete_serviceDeserializer.getInstance(), element);
    }


    public static Delete_service fromXML(Reader reader)
    throws InvalidParameterException,
           WrappedException {
        return (Delete_service) Helper.deserialize(
                                                       "urn:uddi-org:api_v3",
                                                       "delete_service",
                                                       Delete_serviceDeserializer.getInstance(), reader);
    }


    public static Delete_service fromXML(Tokenizer tokenizer)
    throws InvalidParameterException,
           WrappedException {
        return (Delete_service) Helper.deserialize(
                                                       "urn:uddi-org:api_v3",
                                                       "delete_service",
                                                       Delete_serviceDeserializer.getInstance(), tokenizer);
    }


    public static Delete_service fromXML(Tokenizer tokenizer, Map inScopeNamespaces)
    throws InvalidParameterException,
           WrappedException {
        return (Delete_service) Helper.deserialize(
                                                       "urn:uddi-org:api_v3",
                                                       "delete_service",
                                                       Delete_serviceDeserializer.getInstance(),
                                                       tokenizer,
                                                       inScopeNamespaces);
    }


//-----------------------------------------------------------------------------
// Undocumented methods
//-----------------------------------------------------------------------------
    /**
     * UDDI-internal method for checking validity of UDDI structure.
     */
        public void check() throws InvalidParameterException
         {
            // The base checks run first, then the one-key minimum: a null list and an empty list
            // both throw E_MISSING_REQUIRED_ELEMENT, so a request made with the no-argument
            // constructor fails until a key is added.
            super.check();
            if (serviceKeyArrayList==null||serviceKeyArrayList.size()<1)
            throw new InvalidParameterException(
                                                                                     InvalidParameterErrorCodes.
                                                                                     E_MISSING_REQUIRED_ELEMENT,
                                                                                     ResourceBundle.
                                                                                     getString("EXC_IsNull_P1",
                                                                                               "Delete_service.serviceKeyArrayList"));
    }


    /** UDDI-internal method for checking if UDDI structure has all default values.
     *  This is used to determine if the object can be considered as omitted in the parent structure.
     */
    public boolean normalize() {
        // Starts as default and becomes false as soon as any field holds a non-default value.
        boolean isDefault=true;
        if (authInfo != null) {isDefault = false;}

        if (serviceKeyArrayList != null) {

            // When the list reports itself default it is replaced by null, a side effect that
            // makes a later call to check throw.
            if (serviceKeyArrayList.normalize()) {serviceKeyArrayList = null;}
            else {isDefault = false;}
        }

        return isDefault;
    }


//-----------------------------------------------------------------------------
// Object methods 
//-----------------------------------------------------------------------------
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies field references, so the key list is cloned separately to keep the
        // clone and the original from sharing one list; authInfo is an immutable String and can be
        // shared.
        Delete_service theClone = (Delete_service) super.clone();
        if (serviceKeyArrayList != null)
            theClone.serviceKeyArrayList = (StringArrayList)serviceKeyArrayList.clone();
        return theClone;
    }


    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Delete_service))
            return false;

        final Delete_service delete_Service = (Delete_service)o;

        // Both fields are compared null-safely: two nulls match, while a null and a non-null do
        // not.
        if (authInfo != null ? !authInfo.equals(delete_Service.authInfo) :
            delete_Service.authInfo!= null)
            return false;
        if (serviceKeyArrayList !=
            null ? !serviceKeyArrayList.equals(delete_Service.serviceKeyArrayList) :
            delete_Service.serviceKeyArrayList != null)
            return false;

        return true;
    }


    public int hashCode() {
        // Combines the base hash with each field using multiplier 29; with both fields null the
        // result is 29 * 29 = 841 times super.hashCode(), wrapping on int overflow.
        int result = super.hashCode();
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (serviceKeyArrayList != null ? serviceKeyArrayList.hashCode() : 0);
        return result;
    }


}
