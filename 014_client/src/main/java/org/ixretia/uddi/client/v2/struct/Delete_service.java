/*
 * Holds the parameters of a UDDI version 2 delete_service request (an authorization token, a list
 * of service keys and the generic API version attribute) and validates each value as it is set.
 * The token setter trims the value and checks its length. Each service key, whether added singly
 * or as a whole list, is trimmed, length-checked, matched against the hyphenated hexadecimal UUID
 * layout and, on the server side, lowercased. The toXML and fromXML overloads pass the object to
 * Helper with the api_v2 namespace, the element name delete_service and the matching serializer or
 * deserializer singleton. check() enforces the required fields before use, normalize() drops a key
 * list that comes out empty, and clone, equals and hashCode cover the three fields.
 */
package org.ixretia.uddi.client.v2.struct;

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
import org.ixretia.uddi.client.v2.serialization.Delete_serviceDeserializer;
import org.ixretia.uddi.client.v2.serialization.Delete_serviceSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Extends UDDIObject, whose check(), clone() and hashCode() run first in the overrides below.
 */
public class Delete_service extends UDDIObject implements Cloneable, Serializable {
    
    /**
     * Null until set; the setter never stores null, and check() rejects an object whose token is
     * still null.
     */
    protected String authInfo;
    
    /**
     *  Authorization token.
     */
    public String getAuthInfo() {
        return authInfo;
    }
    
    /**
     *  Authorization token.
     */
    public void setAuthInfo(final String aAuthInfo) throws InvalidParameterException {
        // Trimming comes before the length test, so surrounding whitespace never counts toward the
        // limit; for example "  tok  " is stored as "tok".
        String authInfo_temp = aAuthInfo;
        
        if (aAuthInfo == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Delete_service.authInfo"));
        }
        
        // trim and check the length
        if (aAuthInfo != null) {
            authInfo_temp = aAuthInfo.trim();
            // The limit is the second entry of Constants.L_AUTH_INFO, compared against the trimmed
            // length.
            if (authInfo_temp.length() > Constants.L_AUTH_INFO[1]) {
                // only the server truncates, otherwise an over-long value is rejected
                if (Constants.SERVER_FLAG != 1) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                                        ResourceBundle.getString("EXC_NameTooLong_P2",
                                                                                 new Object[] { String.valueOf(authInfo_temp.
                                                                                                               length()),
                                                                                                String.valueOf(Constants.L_AUTH_INFO[1]) }));
                }
                // Reached only when SERVER_FLAG is 1, because the other branch throws; keeps the
                // first L_AUTH_INFO[1] characters of the trimmed token.
                authInfo_temp = authInfo_temp.substring(0, Constants.L_AUTH_INFO[1]);
            }
            
        }
        
        this.authInfo = authInfo_temp;
    }
    
    /**
     * Null until the first addServiceKey or setServiceKeyArrayList call; normalize() may set it
     * back to null, and check() requires it to be non-null with at least one entry.
     */
    protected StringArrayList serviceKeyArrayList;
    
    /**
     *  A uuid_key for a specific service.
     */
    public void addServiceKey(String aServiceKey) throws InvalidParameterException {
        // Appends one key after applying the same trim, length, format and case rules that
        // setServiceKeyArrayList applies to each entry; an invalid key throws before anything is
        // added.
        String serviceKey = aServiceKey;
        
        if (aServiceKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1",
                                                                         "serviceKeyArrayList.item"));
        }
        
        // trimming
        serviceKey = serviceKey.trim();
        // A key that is blank after trimming is stored as "" and skips every UUID check below, yet
        // it still counts as an entry for check().
        if (serviceKey.length() == 0) {
            serviceKey = "";
        } else {
            
            // The limit is the second entry of Constants.L_BASE_KEY; whether an over-long key is
            // rejected or cut depends on the value returned by UDDIVersion.getCurrentVersion().
            if (serviceKey.length() > Constants.L_BASE_KEY[1]) {
                // versions -1 and 1 reject over-long keys, others truncate
                switch (UDDIVersion.getCurrentVersion()) {
                    case -1:
                    case 1: {
                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                            ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
                                                                                     new Object[] { "BaseKey",
                                                                                                    serviceKey }));
                    }
                    default: {
                        // Any other version truncates, and the shortened key still has to pass the
                        // exact-length and format checks that follow.
                        serviceKey = serviceKey.substring(0, Constants.L_BASE_KEY[1]);
                    }
                }
            }
            
            char[] cArry = serviceKey.toCharArray();
            
            // The key must have exactly L_UUID[0] characters, whether or not it was truncated
            // above.
            if (cArry.length != Constants.L_UUID[0]) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                    ResourceBundle.getString("EXC_InvalidUUIDLength"));
            }
            
            // validate the UUID format
            for (int i = 0; i < cArry.length; i++) {
                // Hyphens are required at indexes 8, 13, 18 and 23 and hex digits of either case
                // everywhere else; "0123abcd-0000-1111-2222-ABCDEF012345" passes, while a 'g' at
                // any index or a digit at index 8 throws with the key as the message.
                switch (i) {
                    case 8 :
                    case 13 :
                    case 18 :
                    case 23 :
                        if (cArry[i] != '-') throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                                                 serviceKey);
                        break;
                    default :
                        if (!((cArry[i] >= '0' && cArry[i] <= '9') || (cArry[i] >= 'a' && cArry[i] <= 'f') || (cArry[i] >= 'A' && cArry[i] <= 'F')))
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                                serviceKey);
                }
            }
            
            // Server side, lowercase UUIDs as keys
            if (Constants.SERVER_FLAG == 1) {
                // Applied only after validation, so "…-ABCDEF012345" is stored as "…-abcdef012345"
                // and keys differing only in case compare equal on the server.
                serviceKey = serviceKey.toLowerCase();
            }
        }
        
        // Created on first use, so a default-constructed object can be built up one key at a time.
        if (serviceKeyArrayList == null) serviceKeyArrayList = new StringArrayList();
        serviceKeyArrayList.add(serviceKey);
    }
    /**
     *  A uuid_key for a specific service.
     */
    public StringArrayList getServiceKeyArrayList() {
        return serviceKeyArrayList;
    }
    
    /**
     *  A uuid_key for a specific service.
     */
    public void setServiceKeyArrayList(StringArrayList aServiceKeyArrayList) throws InvalidParameterException {
        // Builds a fresh list rather than keeping the caller's, so each entry can be trimmed and
        // lowercased without touching the argument.
        StringArrayList serviceKeyArrayList_temp = aServiceKeyArrayList;
        String serviceKey;
        StringArrayListIterator keyIterator;
        
        if (aServiceKeyArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "serviceKeyArrayList"));
        }
        
        if (aServiceKeyArrayList != null) {
            serviceKeyArrayList_temp = new StringArrayList();
            keyIterator = aServiceKeyArrayList.stringArrayListIterator();
            while (keyIterator.hasNext()) {
                // Every entry goes through the same rules as in addServiceKey: trim, blank becomes
                // "", a length limit that depends on the version, exact UUID length, hex layout,
                // and lowercasing on the server.
                serviceKey = keyIterator.next();
                
                // trimming
                serviceKey = serviceKey.trim();
                // A blank entry is kept as "" and the loop moves on without any format check.
                if (serviceKey.length() == 0) {
                    serviceKey = "";
                    serviceKeyArrayList_temp.add(serviceKey);
                    continue;
                }
                
                // Over-long entries either throw or are truncated, depending on the value returned
                // by UDDIVersion.getCurrentVersion().
                if (serviceKey.length() > Constants.L_BASE_KEY[1]) {
                    // versions -1 and 1 reject over-long keys, others truncate
                    switch (UDDIVersion.getCurrentVersion()) {
                        case -1: 
                        case 1: {
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                                ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
                                                                                         new Object[] { "BaseKey",
                                                                                                        serviceKey }));
                        }
                        default: {
                            serviceKey = serviceKey.substring(0, Constants.L_BASE_KEY[1]);
                        }
                    }
                }
                
                
                // After any truncation the entry must still have exactly L_UUID[0] characters.
                char[] cArry = serviceKey.toCharArray();
                if (cArry.length != Constants.L_UUID[0]) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                        ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }
                
                // validate the UUID format
                for (int i = 0; i < cArry.length; i++) {
                    // The same hyphen positions and hex-digit rule as in addServiceKey; an
                    // offending entry aborts the whole call.
                    switch (i) {
                        case 8 :
                        case 13 :
                        case 18 :
                        case 23 :
                            if (cArry[i] != '-') throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                                                     serviceKey);
                            break;
                        default :
                            if (!((cArry[i] >= '0' && cArry[i] <= '9') || (cArry[i] >= 'a' && cArry[i] <= 'f') || (cArry[i] >= 'A' && cArry[i] <= 'F')))
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                                    serviceKey);
                    }
                }
                
                // lowercase UUID keys for servers
                if (Constants.SERVER_FLAG == 1) {
                    // Lowercased only when SERVER_FLAG is 1; otherwise the entry keeps the case it
                    // was given.
                    serviceKey = serviceKey.toLowerCase();
                }
                serviceKeyArrayList_temp.add(serviceKey);
            }
        }
        
        // Assigned only after every entry has passed, so any exception in the loop leaves the
        // previous list in place.
        this.serviceKeyArrayList = serviceKeyArrayList_temp;
    }
    
    /**
     * Defaults to "2.0", so a default-constructed object already meets the check() requirement for
     * this attribute.
     */
    protected String generic = "2.0";
    
    /**
     *  Required attribute indicating version of API expected.
     */
    public String getGeneric() {
        return generic;
    }
    
    /**
     *  Required attribute indicating version of API expected.
     */
    public void setGeneric(String generic) throws InvalidParameterException {
        // Unlike the other setters, the value is stored exactly as given, with no trimming or
        // length limit.
        if (generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Delete_service.generic"));
        }
        
        this.generic = generic;
    }
    
    
    /**
     * Leaves authInfo and the key list null, so check() fails until both have been supplied.
     */
    public Delete_service() {
        super();
    }
    
    /**
     * Runs the validating setters in field order; a null or invalid argument throws before any
     * later field is set.
     */
    public Delete_service(String aAuthInfo,
                          StringArrayList aServiceKeyArrayList,
                          String aGeneric) throws InvalidParameterException {
        
        this.setAuthInfo(aAuthInfo);
        
        this.setServiceKeyArrayList(aServiceKeyArrayList);
        
        this.setGeneric(aGeneric);
    }
    
    /**
     * Serializes this object to string.
     *
     * @return Serialized string representation
     */
    public String toXML() {
        // Every serialization overload uses the same namespace, element name and serializer
        // singleton and differs only in where the output goes.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "delete_service",
                                Delete_serviceSerializer.getInstance());
    }
    
    /**
     * Serializes this object to string buffer.
     *
     * @param sb StringBuffer (with an element being already present)
     */
    public void toXML(StringBuffer sb) {
        // Appends the serialized form to the buffer the caller supplies instead of returning a new
        // string.
        Helper.serialize(this, "urn:uddi-org:api_v2", "delete_service",
                         Delete_serviceSerializer.getInstance(), sb);
    }
    
    /**
     * Serializes this object as a DOM element.
     *
     * @param document the owner of newly created element
     * @return DOM element
     */
    public Element toXML(Document document) {
        // The element is created through the given document, which becomes its owner.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "delete_service",
                                Delete_serviceSerializer.getInstance(), document);
    }
    
    /**
     * Serialize this object to writer.
     * @param writer the writer to use.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "delete_service",
                         Delete_serviceSerializer.getInstance(), writer);
    }

    /**
     * Serialize this object.
     * @param tokenWriter the token writer to use.
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "delete_service",
                         Delete_serviceSerializer.getInstance(), tokenWriter);
    }
    
    /**
     * Serialize this object.
     * @param tokenWriter the token writer to use.
     * @param nsMap the NamespaceContext to use.
     */
    public void toXML(TokenWriter tokenWriter, Map nsMap) {
        // The map is passed through to Helper along with the token writer.
        Helper.serialize(this, "urn:uddi-org:api_v2", "delete_service",
                         Delete_serviceSerializer.getInstance(), tokenWriter,
                         nsMap);
    }
    
    /**
     * Deserializes from string
     *
     * @param xmlString Serialized object.
     * @return Deserialized object
     */
    public static Delete_service fromXML(String xmlString) 
        throws InvalidParameterException, WrappedException {
        // Helper returns a general object, which is cast here; every fromXML overload uses the
        // api_v2 namespace, delete_service and the matching deserializer singleton.
        return (Delete_service) Helper.deserialize("urn:uddi-org:api_v2",
                                                   "delete_service",
                                                   Delete_serviceDeserializer.getInstance(),
                                                   xmlString);
    }
    
    /**
     * Deserializes from DOM element.
     *
     * @param elem Serialized object.
     * @return Deserialized object
     */
    public static Delete_service fromXML(Element elem) 
        throws InvalidParameterException, WrappedException {
        // Reads from an existing DOM element rather than parsing text.
        return (Delete_service) Helper.deserialize("urn:uddi-org:api_v2",
                                                   "delete_service",
                                                   Delete_serviceDeserializer.getInstance(),
                                                   elem);
    }
    
    /**
     * Deserializes this element from reader.
     *
     * @param reader the reader to use.
     */
    public static Delete_service fromXML(Reader reader) 
        throws InvalidParameterException, WrappedException {
        return (Delete_service) Helper.deserialize("urn:uddi-org:api_v2",
                                                   "delete_service",
                                                   Delete_serviceDeserializer.getInstance(),
                                                   reader);
    }
    
    /**
     * Deserializes this element from tokenizer.
     *
     * @param tokenizer the tokenizer to use.
     */
    public static Delete_service fromXML(Tokenizer tokenizer) 
        throws InvalidParameterException, WrappedException {
        return (Delete_service) Helper.deserialize("urn:uddi-org:api_v2",
                                                   "delete_service",
                                                   Delete_serviceDeserializer.getInstance(),
                                                   tokenizer);
    }
    
    /**
     * Deserializes this element from tokenizer.
     *
     * @param tokenizer the tokenizer to use.
     * @param nsMap the NamespaceContext to use.
     */
    public static Delete_service fromXML(Tokenizer tokenizer,
                                         Map nsMap) throws InvalidParameterException, WrappedException {
        // Like the tokenizer overload above, but the namespace map is also passed through to
        // Helper.
        return (Delete_service) Helper.deserialize("urn:uddi-org:api_v2",
                                                   "delete_service",
                                                   Delete_serviceDeserializer.getInstance(),
                                                   tokenizer,
                                                   nsMap);
    }
    
    /**
     * Runs the superclass check first, then requires a non-null token, a key list with at least
     * one entry, and a non-null generic attribute.
     */
    public void check() throws InvalidParameterException {
        super.check();
        
        if (authInfo == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Delete_service.authInfo"));
        }
        
        // A list that exists but is empty fails the same way as a missing one.
        if (serviceKeyArrayList == null || serviceKeyArrayList.size() < 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1",
                                                                         "Delete_service.serviceKeyArrayList"));
        }
        
        if (generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Delete_service.generic"));
        }
        
    }
    
    /**
     * Normalizes the service key list and drops it when it turns out empty.
     * 
     * @return always false
     */
    public boolean normalize() {
        // StringArrayList.normalize() returning true makes this method discard the list by setting
        // it to null, after which check() would reject the object.
        boolean empty = true;
        
        empty = false;
        if (serviceKeyArrayList != null) {
            boolean l_empty = serviceKeyArrayList.normalize();
            if (l_empty) {
                serviceKeyArrayList = null;
            } else {
                empty = false;
            }
        }
        
        empty = false;
        
        return empty;
    }
    
    public Object clone() throws CloneNotSupportedException {
        // super.clone() copies the fields, and the key list is then replaced by its own clone() so
        // the two objects do not share one list reference; the string fields are immutable and can
        // be shared.
        Delete_service clone = (Delete_service) super.clone();
        
        if (serviceKeyArrayList != null)
            clone.serviceKeyArrayList = (StringArrayList) serviceKeyArrayList.clone();
        
        return clone;
    }
    
    public boolean equals(Object anObject) {
        if (this == anObject) return true;
        if (!(anObject instanceof Delete_service)) return false;
        final Delete_service obj = (Delete_service) anObject;
        
        // Each field is compared null-safely: two nulls match, while null against a value does
        // not.
        if (((authInfo != null) ? (!authInfo.equals(obj.authInfo)) : (obj.authInfo != null)))
            return false;
        
        if (((serviceKeyArrayList != null) ? (!serviceKeyArrayList.equals(obj.serviceKeyArrayList)) : (obj.serviceKeyArrayList != null)))
            return false;
        
        if (((generic != null) ? (!generic.equals(obj.generic)) : (obj.generic != null)))
            return false;
        
        return true;
    }
    
    public int hashCode() {
        // Starts from the superclass hash and folds in each field with multiplier 29, using 0 for
        // a null field.
        int result = super.hashCode();
        result = 29 * result + ((authInfo != null) ? authInfo.hashCode() : 0);
        result = 29 * result + ((serviceKeyArrayList != null) ? serviceKeyArrayList.hashCode() : 0);
        result = 29 * result + ((generic != null) ? generic.hashCode() : 0);
        return result;
    }
}
