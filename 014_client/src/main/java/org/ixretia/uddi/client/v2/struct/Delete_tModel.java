/*
 * Holds and validates the arguments of a UDDI version 2 delete_tModel request: an authentication
 * token, a list of tModel keys and a generic version string that defaults to "2.0". Setters and
 * the adder check and normalise each value as it arrives, and check() confirms afterwards that all
 * required parts are present and the key list is not empty. The key rules in addTModelKey and
 * setTModelKeyArrayList are identical, so a change to one must be copied to the other.
 * Serialisation and parsing are handed to Helper together with the delete_tModel serializer or
 * deserializer singletons, under the urn:uddi-org:api_v2 namespace.
 */
package org.ixretia.uddi.client.v2.struct;

import java.util.Map;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.util.Helper;

/** UDDI Type*/
public class Delete_tModel
extends UDDIObject
implements Cloneable, java.io.Serializable {

    /** Field authInfo*/
    protected String authInfo;
    /** Field tModelKeyArrayList*/
    protected StringArrayList tModelKeyArrayList;

    /** Constructor */
    public Delete_tModel() {
    }

    /** Constructor */
    public Delete_tModel(String         param_authInfo, 
                         StringArrayList param_tModelKeyArrayList, 
                         String         param_generic) 
    throws 
      InvalidParameterException {
        
        // The setters run in this order and the first one to throw aborts construction, so a null
        // authInfo is reported before any key problem is found.
        setAuthInfo(param_authInfo);
        setTModelKeyArrayList(param_tModelKeyArrayList);
        setGeneric(param_generic);
    }

    /** Getter for authInfo*/
    public String getAuthInfo() {
        return this.authInfo;
    }

    /** Setter with syntax check for authInfo*/
    public void setAuthInfo(String param_authInfo) throws InvalidParameterException {
        // Syntax check for AuthInfo
        if (param_authInfo == null) {
            // A null token is rejected here, so only the no-argument constructor can leave
            // authInfo null, which check() then catches.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "Delete_tModel.authInfo"));
        }
        if (param_authInfo!= null) {
            // Trimming happens before the length test, so surrounding whitespace does not count
            // toward the limit.
            param_authInfo = param_authInfo.trim();
            if (param_authInfo.length() > Constants.L_AUTH_INFO[1]) {
                // With SERVER_FLAG equal to 1, an overlong token is cut to exactly L_AUTH_INFO[1]
                // characters; with any other value the call throws and the previous authInfo is
                // kept.
                if (Constants.SERVER_FLAG == 1) {
                    // cut at the end
                    param_authInfo = param_authInfo.substring(0, Constants.L_AUTH_INFO[1]);
                } else {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {String.valueOf(param_authInfo.length()), String.valueOf(Constants.L_AUTH_INFO[1])}));
                }
            }
        }
        this.authInfo = param_authInfo;
    }

    /** Adder with syntax check for tModelKeyArrayList*/
    public void addTModelKey(String item) throws InvalidParameterException {
        String tmpitem ;
        if (item == null) {
            // Nulls are refused outright, while a blank or whitespace-only key passes and is
            // stored as an empty string without any format check.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));
        }
        item = item.trim();
        if (item.length() == 0) {
            item = "";
        } else {
            if (item.length() > Constants.L_TMODEL_KEY[1]) {
                // When the trimmed key is longer than L_TMODEL_KEY[1], a current version of 1 or
                // -1 rejects it; any other version cuts it to that length and then checks the
                // shortened text.
                switch (UDDIVersion.getCurrentVersion()) {
                    case 1 :
                    case -1 : 
                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey", item}));
                        
                    default :
                        item =item.substring(0,Constants.L_TMODEL_KEY[1]);
                }            
            }
            // The lower-cased copy makes the prefix test case-insensitive, so "UUID:" and "uuid:"
            // are both accepted.
            tmpitem =item.toLowerCase();
            if (tmpitem.startsWith("uuid:")) {
                // The characters after the five-character prefix are tested, taken from the
                // trimmed key with its case kept; a key "uuid:" followed by nothing gives an empty
                // array and fails the length check unless L_UUID[0] is zero.
                char[] ch =item.substring("uuid:".length()).toCharArray();
                if ( ch.length != Constants.L_UUID[0]) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }
                for (int i =0;i<ch.length;i++) {
                    // Positions 8, 13, 18 and 23 must be hyphens, which matches the 8-4-4-4-12
                    // grouping of a textual UUID; every other position must be a hex digit in
                    // either case.
                    switch (i) {
                        case 8 :
                        case 13 :
                        case 18 :
                        case 23 :
                            if (ch[i] != '-') {
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,item);
                            }
                            break;
                        
                        default : if ( (ch[i] < '0' || ch[i] > '9') && (ch [i] <'a' || ch[i] > 'f') && (ch[i] <'A' || ch[i] > 'F')) {
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,item);
                        }
                        
                    }
                }
            } else {
                // Any non-blank key without the uuid: prefix is refused, so keys in other forms
                // cannot be added.
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey", item}));
            }
            if (Constants.SERVER_FLAG == 1) {
                // On the server side the lower-cased key is stored, so "UUID:AB…" and "uuid:ab…"
                // become the same entry; otherwise the caller's casing is kept.
                item = tmpitem ;
            }
        }
        // The list is created on first use, so after the no-argument constructor a single
        // addTModelKey call is enough to satisfy check().
        if (tModelKeyArrayList == null) {
            tModelKeyArrayList = new StringArrayList();
        }
        // Duplicates are not filtered; adding the same key twice stores it twice.
        tModelKeyArrayList.add(item);
    }

    /** Getter for tModelKeyArrayList*/
    public StringArrayList getTModelKeyArrayList() {
        // The stored list itself is returned, so changes made by the caller reach this object
        // without passing through the key checks.
        return this.tModelKeyArrayList;
    }

    /** Setter with syntax check for tModelKeyArrayList*/
    public void setTModelKeyArrayList(StringArrayList param_tModelKeyArrayList) throws InvalidParameterException {
        // Syntax check for TModelKeyArrayList
        String tmpitem ;
        // Checked keys are collected into a fresh list and assigned only at the end, so if any key
        // fails, the field keeps its previous list unchanged.
        StringArrayList normalized = new StringArrayList();
        if (param_tModelKeyArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList"));
        }
        if (param_tModelKeyArrayList!= null) {
            // Each key gets the same trim, length, prefix, UUID-shape and case handling as in
            // addTModelKey.
            StringArrayListIterator iterator = param_tModelKeyArrayList.stringArrayListIterator();
            while (iterator.hasNext()) {
                String item = iterator.next();
                // Each item is dereferenced here, so the list is expected to hold non-null
                // strings.
                item = item.trim();
                if (item.length() == 0) {
                    item = "";
                } else {
                    if (item.length() > Constants.L_TMODEL_KEY[1]) {
                        switch (UDDIVersion.getCurrentVersion()) {
                            case 1 :
                            case -1 : 
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey", item}));
                            
                            default : 
                                item =item.substring(0,Constants.L_TMODEL_KEY[1]);
                        }            
                    }
                    tmpitem =item.toLowerCase();
                    if (tmpitem.startsWith("uuid:")) {
                        char[] ch =item.substring("uuid:".length()).toCharArray();
                        if ( ch.length != Constants.L_UUID[0]) {
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                        }
                        for (int i =0;i<ch.length;i++) {
                            switch (i) {
                                case 8 :
                                case 13 :
                                case 18 :
                                case 23 :
                                    if (ch[i] != '-') {
                                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,item);
                                    }
                                    break;
                                
                                default : if ( (ch[i] < '0' || ch[i] > '9') && (ch [i] <'a' || ch[i] > 'f') && (ch[i] <'A' || ch[i] > 'F')) {
                                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,item);
                                }
                                
                            }
                        }
                    } else {
                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey", item}));
                    }
                    if (Constants.SERVER_FLAG == 1) {
                        item = tmpitem ;
                    }
                }
                // Blank items are kept as empty strings in their original position.
                normalized.add(item);
            }
        }
        // An empty input list is accepted here and stored as an empty list; check() later rejects
        // it as missing.
        this.tModelKeyArrayList = normalized;
    }

    /** Field generic*/
    protected String generic = "2.0";

    /** Getter for generic*/
    public String getGeneric() {
        return this.generic;
    }

    /** Setter with syntax check for generic*/
    public void setGeneric(String param_generic) throws InvalidParameterException {
        // Syntax check for Generic
        if (param_generic == null) {
            // Only null is refused; any other string, including an empty one, replaces the "2.0"
            // default.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "Delete_tModel.generic"));
        }
        this.generic = param_generic;
    }

    /** Write the object in XML format to a <code>java.lang.String</code> instance.*/
    public String toXML() {
        // Returns a new string; the other toXML overloads write the same element and namespace
        // into the target passed in.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "delete_tModel", org.ixretia.uddi.client.v2.serialization.Delete_tModelSerializer.getInstance());
    }

    /** Write the object in XML format to the specified <code>java.lang.StringBuffer</code> instance.*/
    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "delete_tModel", org.ixretia.uddi.client.v2.serialization.Delete_tModelSerializer.getInstance(), sb);
    }

    /** Write the object in XML format to the specified 
      * <code>org.w3c.dom.Document</code> instance.*/
    public org.w3c.dom.Element toXML(org.w3c.dom.Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "delete_tModel", org.ixretia.uddi.client.v2.serialization.Delete_tModelSerializer.getInstance(), doc);
    }

    /** Write the object in XML format to the specified 
      * <code>java.io.Writer</code> instance.*/
    public void toXML(java.io.Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "delete_tModel", org.ixretia.uddi.client.v2.serialization.Delete_tModelSerializer.getInstance(), writer);
    }

    /** Write the object in XML format to the specified 
      * <code>org.garnetor.xml.TokenWriter</code> instance.*/
    public void toXML(org.garnetor.xml.TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "delete_tModel", org.ixretia.uddi.client.v2.serialization.Delete_tModelSerializer.getInstance(), writer);
    }

    /** Write the object in XML format to the specified 
      * <code>org.garnetor.xml.TokenWriter</code> instance, using the given mappings.*/
    public void toXML(org.garnetor.xml.TokenWriter writer, Map mappings) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "delete_tModel", org.ixretia.uddi.client.v2.serialization.Delete_tModelSerializer.getInstance(), writer, mappings);
    }

    /** Reads the object from the string.*/
    public static Delete_tModel fromXML(String xml)
        throws
        InvalidParameterException,
        WrappedException
    {
        // The parsed result is cast to Delete_tModel, so the deserializer singleton must build
        // this type.
        return (Delete_tModel)Helper.deserialize("urn:uddi-org:api_v2" ,"delete_tModel", org.ixretia.uddi.client.v2.serialization.Delete_tModelDeserializer.getInstance(), xml);
    }

    /** Read the object from the specified <code>org.w3c.dom.Element</code> instance.*/
    public static Delete_tModel fromXML(org.w3c.dom.Element xml)
        throws
        InvalidParameterException,
        WrappedException
    {
        return (Delete_tModel)Helper.deserialize("urn:uddi-org:api_v2" ,"delete_tModel", org.ixretia.uddi.client.v2.serialization.Delete_tModelDeserializer.getInstance(), xml);
    }

    /** Read the object from the specified <code>java.io.Reader</code> instance.*/
    public static Delete_tModel fromXML(java.io.Reader reader)
        throws
        InvalidParameterException,
        WrappedException
    {
        return (Delete_tModel)Helper.deserialize("urn:uddi-org:api_v2" ,"delete_tModel", org.ixretia.uddi.client.v2.serialization.Delete_tModelDeserializer.getInstance(), reader);
    }

    /** Read the object from the specified <code>org.garnetor.xml.Tokenizer</code> instance.*/
    public static Delete_tModel fromXML(org.garnetor.xml.Tokenizer tokenizer) 
        throws
        InvalidParameterException,
        WrappedException
    {
        return (Delete_tModel)Helper.deserialize("urn:uddi-org:api_v2" ,"delete_tModel", org.ixretia.uddi.client.v2.serialization.Delete_tModelDeserializer.getInstance(), tokenizer);
    }

    /** Read the object from the specified <code>org.garnetor.xml.Tokenizer</code> instance,
      * using the given mappings.*/
    public static Delete_tModel fromXML(org.garnetor.xml.Tokenizer tokenizer, Map mappings) 
        throws
        InvalidParameterException,
        WrappedException
    {
        return (Delete_tModel)Helper.deserialize("urn:uddi-org:api_v2" ,"delete_tModel", org.ixretia.uddi.client.v2.serialization.Delete_tModelDeserializer.getInstance(), tokenizer, mappings);
    }

    /** Checks the object for existence of required fields, maximum and minimum 
      * occurrences of repeating elements.*/
    public void check() 
    throws
      InvalidParameterException {
        
        // The parent's checks run first, so its errors are reported before any field of this
        // request is checked.
        super.check();        
       if (authInfo == null) {
           throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
           ResourceBundle.getString("EXC_IsNull_P1", "Delete_tModel.authInfo"));
       }
       // A list with no keys fails just like a null list, because the request needs at least one
       // key.
       if (tModelKeyArrayList == null || tModelKeyArrayList.size() < 1) {
           throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
           ResourceBundle.getString("EXC_IsNull_P1", "Delete_tModel.tModelKeyArrayList"));
       }
        if (generic == null) {
           throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
           ResourceBundle.getString("EXC_IsNull_P1", "Delete_tModel.generic"));
       }        
    }

    /** Normalize this object for deletion. Inner object and this object 
      * are deleted only if they contain no more fields, which are not empty. 
      * Else the object is left untouched. The return value indicates the 
      * result of operation. False value means that there is at least one inner 
      * object or scalar value which cannot be reduced at this or lower level.*/
    public boolean normalize () {
        // The first assignment is overwritten straight away, so the method starts from false.
        boolean result = true;
        result = false;
        
        if (tModelKeyArrayList !=null) {
            // When the key list reports itself fully reducible, it is dropped by setting the field
            // to null.
            if (tModelKeyArrayList.normalize()) {
                tModelKeyArrayList = null;
            } else {
                result = false;
            }
        }
        result = false;
        // false is returned on every path, whether or not the key list was dropped.
        return result;
    }

    /** Clones this object.*/
    public Object clone() throws CloneNotSupportedException {
        
        // The inherited clone copies the fields one to one, so the two strings are shared, which
        // is harmless because strings cannot change.
        Delete_tModel theClone = (Delete_tModel)super.clone();
        
        if (tModelKeyArrayList != null) {
            // The key list gets its own copy so that adding to or removing from the clone's list
            // leaves the original's list as it was.
            theClone.tModelKeyArrayList = (StringArrayList) tModelKeyArrayList.clone();
        }        
        return theClone;
    }

    /** Compares this and other object.*/
    public boolean equals(Object other) {
        
        if (this == other) {
            return true;
        }
        if (!(other instanceof Delete_tModel)) {
            return false;
        }
        Delete_tModel that = (Delete_tModel) other;
        
        // Each field is compared null-safely: two nulls count as equal, and a null against a value
        // does not.
        if (this.authInfo != null ?
            !this.authInfo.equals(that.authInfo) : that.authInfo != null) {
            return false;
        }
        if (this.tModelKeyArrayList != null ?
            !this.tModelKeyArrayList.equals(that.tModelKeyArrayList) : that.tModelKeyArrayList != null) {
            return false;
        }
        if (this.generic != null ?
            !this.generic.equals(that.generic) : that.generic != null) {
            return false;
        }
        return true;
    }

    /** Hash code for this object.*/
    public int hashCode() {
        
        // Starting from the parent's hash, each field is folded in as 29 times the running value
        // plus its hash, with null counting as 0; for example, with all three fields null the
        // result is 24389 times the parent hash, with int overflow.
        int result = super.hashCode();
        result = 29 * result + (this.authInfo != null ? this.authInfo.hashCode() : 0);
        result = 29 * result + (this.tModelKeyArrayList != null ? this.tModelKeyArrayList.hashCode() : 0);
        result = 29 * result + (this.generic != null ? this.generic.hashCode() : 0);
        return result;
    }

}
