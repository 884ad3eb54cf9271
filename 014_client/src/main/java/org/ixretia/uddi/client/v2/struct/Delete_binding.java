/*
 * Holds and validates the inputs of a UDDI v2 delete_binding request: an authentication string, a
 * list of binding keys, and a generic version string that defaults to "2.0". Each setter trims and
 * checks its value as it arrives. authInfo has a length cap, and each non-empty binding key has a
 * length cap and must have a hyphenated hexadecimal UUID layout. Flags in Constants and
 * UDDIVersion decide whether an over-long value is truncated or rejected. check() confirms the
 * object is complete before use, and every toXML and fromXML overload hands the object to Helper
 * with the fixed api_v2 namespace, the delete_binding element name and the matching serializer or
 * deserializer singleton.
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
import org.ixretia.uddi.client.v2.serialization.Delete_bindingDeserializer;
import org.ixretia.uddi.client.v2.serialization.Delete_bindingSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Equality, hashing and cloning all cover the same three fields: authInfo, the key list and
 * generic.
 */
public class Delete_binding extends UDDIObject implements Cloneable, Serializable {

    /**
     * Null until set; when set through setAuthInfo it is trimmed and no longer than
     * Constants.L_AUTH_INFO[1].
     */
    protected String authInfo;
    /**
     * Created lazily by addBindingKey or replaced whole by setBindingKeyArrayList; entries are
     * trimmed keys, possibly the empty string.
     */
    protected StringArrayList bindingKeyArrayList;

    /**
     * Leaves authInfo and the key list null and generic at its "2.0" default, so check() fails
     * until both are filled in.
     */
    public Delete_binding() {
    }


    /**
     * Runs each argument through its validating setter in turn, so a null argument or a malformed
     * key throws InvalidParameterException and no object is returned.
     */
    public Delete_binding(String authInfo, StringArrayList bindingKeyArrayList,
                          String generic)  throws InvalidParameterException {
        setAuthInfo(authInfo);
        setBindingKeyArrayList(bindingKeyArrayList);
        setGeneric(generic);
    }

    /**
     * An authentication token obtained from a previous call to get_authToken
     */
    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo)
            throws InvalidParameterException {

        if (authInfo == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                                                ResourceBundle.getString("EXC_IsNull_P1", "Delete_binding.authInfo"));
        }      

        if ( authInfo != null ) {
            // Trimming happens before the length test, so surrounding whitespace never counts
            // toward the limit.
            authInfo = authInfo.trim();
            if ( authInfo.length() > Constants.L_AUTH_INFO[1] ) { 
                // Over-long values are cut to the limit when SERVER_FLAG is 1; otherwise the call
                // fails with E_NAME_TOO_LONG, reporting the actual and the allowed length.
                if ( Constants.SERVER_FLAG == 1 ) {
                    authInfo = authInfo.substring( 0, Constants.L_AUTH_INFO[1] );
                } else {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, 
                                                        ResourceBundle.getString("EXC_NameTooLong_P2", 
                                                                                 new Object[]{String.valueOf(authInfo.length()),
                                                                                              String.valueOf(Constants.L_AUTH_INFO[1])}));
                }
            }
        }
        this.authInfo = authInfo;
    }

    /**
     * Validates one key and appends it, applying the same rules that setBindingKeyArrayList
     * applies to each entry; the key is stored only if every check passes.
     */
    public void addBindingKey(String bindingKey)
            throws InvalidParameterException {

        if (bindingKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                                                ResourceBundle.getString("EXC_IsNull_P1", "bindingKeyArrayList.item"));
        }      

        bindingKey = bindingKey.trim();

        // A blank or whitespace-only key is kept as an empty string and skips the UUID checks
        // entirely.
        if ( bindingKey.length() == 0 ) {
            bindingKey = "";
        } else {
        
            if ( bindingKey.length() > Constants.L_BASE_KEY[1] ) {
                // Too-long keys throw when the current version is -1 or 1 and are truncated to
                // Constants.L_BASE_KEY[1] for any other value; truncation happens before the UUID
                // test, so a truncated key must still pass it.
                switch (UDDIVersion.getCurrentVersion()) {
                    case -1:
                    case 1: {
                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, 
                                                            ResourceBundle.getString("EXC_InvalidKeyPassed_P2", 
                                                                                     new Object[] {"BaseKey",bindingKey}));
                    }
                    default: {
                        bindingKey = bindingKey.substring( 0, Constants.L_BASE_KEY[1] ); 
                    }
                }   
            }
            //
            //check that bindingKey is a UUID; the server forces it into lowercase
            //
            {
                char[] chars = bindingKey.toCharArray();
                // The length must equal Constants.L_UUID[0] exactly; a shorter or longer key fails
                // here before any character is examined.
                if ( chars.length != Constants.L_UUID[0] ) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, 
                                                        ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }

                for ( int i=0; i < chars.length; i++ ) {
                    // Positions 8, 13, 18 and 23 must be hyphens and all others hex digits in
                    // either case, giving an 8-4-4-4-12 grouping. For example, "0123456g-..."
                    // fails at index 7 and "01234567_..." fails at index 8, and each reports the
                    // key itself as the message.
                    switch(i) {
                        case 8:
                        case 13:
                        case 18:
                        case 23: {
                            if ( chars[i] != '-' ) {
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, bindingKey);
                            }
                            break;
                        }
                        default: {
                            if ((chars[i] >= '0' && chars[i] <= '9') || (chars[i] >= 'a' && chars[i] <= 'f') || (chars[i] >= 'A' && chars[i] <= 'F') ) {
                                // This continue advances the for loop, not the switch.
                                continue;
                            } else {
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, bindingKey);
                            }
                        }
                    }
                }
                // The key is lowercased only when SERVER_FLAG is 1; otherwise mixed-case hex is
                // stored as given.
                if ( Constants.SERVER_FLAG == 1 ) {
                    bindingKey = bindingKey.toLowerCase();
                }
            }

        }       
        
        // Creating the list lazily lets keys be added to an object made with the no-argument
        // constructor.
        if ( this.bindingKeyArrayList == null ) {
            this.bindingKeyArrayList = new StringArrayList();
        }
        bindingKeyArrayList.add( bindingKey );
    }

    public StringArrayList getBindingKeyArrayList() {
        return bindingKeyArrayList;
    }

    /**
     * Builds a fresh list of normalized keys instead of storing the caller's list, and assigns it
     * only after every entry passes, so a failing key leaves the previous list untouched. An empty
     * input list is accepted here and rejected later by check().
     */
    public void setBindingKeyArrayList(StringArrayList bindingKeyArrayList)
            throws InvalidParameterException {

        if (bindingKeyArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                                                ResourceBundle.getString("EXC_IsNull_P1", "bindingKeyArrayList"));
        }      
        StringArrayList normalizedKeys = new StringArrayList();
        if ( bindingKeyArrayList != null ) {
          for ( StringArrayListIterator i = bindingKeyArrayList.stringArrayListIterator(); i.hasNext(); ) {

            // Each entry gets exactly the trimming, length, UUID and lowercasing treatment
            // described for addBindingKey.
            String bindingKey = i.next();
            bindingKey = bindingKey.trim();

            if ( bindingKey.length() == 0 ) {
                bindingKey = "";
            } else {
            
                if ( bindingKey.length() > Constants.L_BASE_KEY[1] ) {
                    switch (UDDIVersion.getCurrentVersion()) {
                        case -1:
                        case 1: {
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, 
                                                                ResourceBundle.getString("EXC_InvalidKeyPassed_P2", 
                                                                                         new Object[] {"BaseKey",bindingKey}));
                        }
                        default: {
                            bindingKey = bindingKey.substring( 0, Constants.L_BASE_KEY[1] ); 
                        }
                    }   
                }
                //
                //check that bindingKey is a UUID; the server forces it into lowercase
                //
                {
                    char[] chars = bindingKey.toCharArray();
                    if ( chars.length != Constants.L_UUID[0] ) {
                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, 
                                                            ResourceBundle.getString("EXC_InvalidUUIDLength"));
                    }

                    for ( int j=0; j < chars.length; j++ ) {
                        switch(j) {
                            case 8:
                            case 13:
                            case 18:
                            case 23: {
                                if ( chars[j] != '-' ) {
                                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, bindingKey);
                                }
                                break;
                            }
                            default: {
                                if ((chars[j] >= '0' && chars[j] <= '9') || (chars[j] >= 'a' && chars[j] <= 'f') || (chars[j] >= 'A' && chars[j] <= 'F') ) {
                                    continue;
                                } else {
                                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, bindingKey);
                                }
                            }
                        }
                    }
                    if ( Constants.SERVER_FLAG == 1 ) {
                        bindingKey = bindingKey.toLowerCase();
                    }
                }

            }       
            // Empty strings are kept, so the stored list has one entry per input entry, in the
            // same order.
            normalizedKeys.add( bindingKey );
          }
        }
        this.bindingKeyArrayList = normalizedKeys;
    }

    /**
     * The field initializer runs before any constructor body, so the three-argument constructor's
     * setGeneric call replaces this default.
     */
    protected String generic = "2.0";
    public String getGeneric() {
        return generic;
    }
    /**
     * Only null is rejected; any other string, including an empty one, is stored as given without
     * trimming.
     */
    public void setGeneric( String generic ) throws InvalidParameterException {
        if (generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                                                ResourceBundle.getString("EXC_IsNull_P1", "Delete_binding.generic"));
        }
        this.generic = generic;
    }

    /**
     * Every toXML overload passes the same namespace and element name with the serializer
     * singleton. They differ only in where the output goes: a returned string, an appended
     * StringBuffer, a DOM Element built in the given Document, a Writer or a TokenWriter.
     */
    public String toXML() {
        return Helper.serialize( this,  "urn:uddi-org:api_v2",  "delete_binding",  Delete_bindingSerializer.getInstance() );
    }
  
    public void toXML(StringBuffer sb) {
        Helper.serialize( this,  "urn:uddi-org:api_v2",  "delete_binding",  Delete_bindingSerializer.getInstance(),sb );
    }

    public Element toXML(Document document) {
        return Helper.serialize( this,  "urn:uddi-org:api_v2",  "delete_binding",  Delete_bindingSerializer.getInstance(),document );
    }

    public void toXML(Writer writer) {
        Helper.serialize( this,  "urn:uddi-org:api_v2",  "delete_binding",  Delete_bindingSerializer.getInstance(),writer );
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize( this,  "urn:uddi-org:api_v2",  "delete_binding",  Delete_bindingSerializer.getInstance(),writer );
    }

    /**
     * The nsMap is passed through to Helper alongside the writer.
     */
    public void toXML(TokenWriter writer, Map nsMap) {
        Helper.serialize( this,  "urn:uddi-org:api_v2",  "delete_binding",  Delete_bindingSerializer.getInstance(),writer, nsMap);
    }

    /**
     * Each fromXML overload reads a delete_binding element in the api_v2 namespace through the
     * deserializer singleton and casts Helper's result back to this type.
     */
    public static Delete_binding fromXML( String xml )
            throws InvalidParameterException, WrappedException {
        return (Delete_binding) Helper.deserialize(  "urn:uddi-org:api_v2",  "delete_binding",  Delete_bindingDeserializer.getInstance(), xml);
    }

    public static Delete_binding fromXML( Element xml )
            throws InvalidParameterException, WrappedException {
        return (Delete_binding) Helper.deserialize(  "urn:uddi-org:api_v2",  "delete_binding",  Delete_bindingDeserializer.getInstance(), xml);
    }

    public static Delete_binding fromXML( Reader reader )
            throws InvalidParameterException, WrappedException {
        return (Delete_binding) Helper.deserialize(  "urn:uddi-org:api_v2",  "delete_binding",  Delete_bindingDeserializer.getInstance(), reader);
    }

    public static Delete_binding fromXML( Tokenizer tokenizer )
            throws InvalidParameterException, WrappedException {
        return (Delete_binding) Helper.deserialize(  "urn:uddi-org:api_v2",  "delete_binding",  Delete_bindingDeserializer.getInstance(), tokenizer);
    }

    public static Delete_binding fromXML( Tokenizer tokenizer, Map nsMap )
            throws InvalidParameterException, WrappedException {
        return (Delete_binding) Helper.deserialize(  "urn:uddi-org:api_v2",  "delete_binding",  Delete_bindingDeserializer.getInstance(), tokenizer,nsMap);
    }

    /**
     * Runs the superclass check first, then requires authInfo, a key list with at least one entry,
     * and generic; the first missing one raises E_MISSING_REQUIRED_ELEMENT naming that field.
     */
    public void check() throws InvalidParameterException {
       super.check();
       if ( authInfo == null ) {
           throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                                               ResourceBundle.getString("EXC_IsNull_P1", "Delete_binding.authInfo"));
       }

       if (   (bindingKeyArrayList == null)
           || (bindingKeyArrayList.size() < 1)) {
           throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                                               ResourceBundle.getString("EXC_IsNull_P1", "Delete_binding.bindingKeyArrayList"));
       }


         if ( generic == null ) {
             throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                                                 ResourceBundle.getString("EXC_IsNull_P1", "Delete_binding.generic"));
         }
    }



    /**
     * The flag is cleared straight away and never set to true, so the method returns false on
     * every path.
     */
    public boolean normalize() {
        boolean normalized = true;
        normalized = false;
        if (  bindingKeyArrayList != null ) {
            // When the list's own normalize reports true, the list field is set to null, and
            // check() then rejects the object until keys are set again.
            if (  bindingKeyArrayList.normalize()) {
                 bindingKeyArrayList = null;
            } else {
                normalized = false;
            }
        }
        return ( normalized );
    }


    /**
     * super.clone copies field references, so the key list is replaced with the result of the
     * list's own clone, while the immutable strings can stay shared.
     */
    public Object clone()
            throws CloneNotSupportedException {
        Delete_binding clone = (Delete_binding)super.clone();
        if ( bindingKeyArrayList != null ) {
           clone.bindingKeyArrayList = ( StringArrayList ) bindingKeyArrayList.clone();
        }
        return (clone);
    }

    /**
     * Compares authInfo, the key list and generic with null-aware equality; superclass state is
     * not compared here.
     */
    public boolean equals (Object o) {
      if ( this == o ) return true;
      if ( !(o instanceof Delete_binding)) return false;
      Delete_binding that = (Delete_binding) o;
        if ( (this.authInfo != null) ? !this.authInfo.equals(that.authInfo) : that.authInfo != null) return false;
        if ( (this.bindingKeyArrayList != null) ? !this.bindingKeyArrayList.equals(that.bindingKeyArrayList) : that.bindingKeyArrayList != null) return false;
      if ( (this.generic != null) ? !this.generic.equals(that.generic) : that.generic != null ) return false;
      return true;
    }

    /**
     * Starts from the superclass hash and folds in each field with multiplier 29, with a null
     * field contributing 0.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (bindingKeyArrayList != null ? bindingKeyArrayList.hashCode() : 0);
      result = 29 * result + (generic != null ? generic.hashCode() : 0);
      return result;
    }
}
