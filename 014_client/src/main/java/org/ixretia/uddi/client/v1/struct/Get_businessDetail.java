/*
 * Models a get_businessDetail request: a list of business keys, an optional authInfo string and a
 * generic attribute that defaults to "1.0", each passed through a validating setter before it is
 * stored. The key setters trim each key and keep blank keys as empty strings. They truncate or
 * reject overlong keys depending on UDDIVersion, require the configured UUID length and dashed hex
 * layout, and lowercase the key when SERVER_FLAG is 1. The toXML and fromXML overloads hand the
 * object to Helper with the get_businessDetail element name in the urn:uddi-org:api namespace and
 * the matching serializer or deserializer. check verifies required fields, and clone, equals and
 * hashCode cover the three fields.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.Get_businessDetailDeserializer;
import org.ixretia.uddi.client.v1.serialization.Get_businessDetailSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Get_businessDetail extends UDDIObject implements Cloneable, Serializable {

    public Get_businessDetail() {
    }

    /**
     * Both arguments go through their setters, so a null list or null generic throws
     * InvalidParameterException, and the stored key list is a normalized copy; keys are validated
     * before generic.
     */
    public Get_businessDetail(StringArrayList businessKeyArrayList, String generic) throws InvalidParameterException {
        setBusinessKeyArrayList(businessKeyArrayList);
        setGeneric(generic);
    }

    /**
     * Same as the two-argument form, then authInfo is trimmed and length-checked; a null authInfo
     * is accepted and left null.
     */
    public Get_businessDetail(StringArrayList businessKeyArrayList, String generic, String authInfo) throws InvalidParameterException {
        setBusinessKeyArrayList(businessKeyArrayList);
        setGeneric(generic);
        setAuthInfo(authInfo);
    }

    /**
     * Optional, with null meaning none; when set through setAuthInfo it holds the trimmed value,
     * at most L_AUTH_INFO[0] characters long.
     */
    protected String authInfo;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) throws InvalidParameterException {
        if (authInfo != null) {
    	    // Trimming happens before the length test, so surrounding whitespace does not count
    	    // toward the limit.
    	    authInfo = authInfo.trim();
            int length = authInfo.length();
	        if (length > org.ixretia.uddi.client.Constants.L_AUTH_INFO[0]) {
                // the server truncates, the client rejects
                if (org.ixretia.uddi.client.Constants.SERVER_FLAG == 1)
               		authInfo = authInfo.substring(0, org.ixretia.uddi.client.Constants.L_AUTH_INFO[0]);
		        else {
		            // The message carries the trimmed length and the limit; nothing is assigned,
		            // so the previous value stays.
		            throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG,
				    ResourceBundle.getString("EXC_NameTooLong_P2",
                    new Object[] {String.valueOf(authInfo.length()), String.valueOf(org.ixretia.uddi.client.Constants.L_AUTH_INFO[0])}));
                }
            }
        }
        // Stores null unchanged, otherwise the trimmed and possibly truncated string.
        this.authInfo = authInfo;
    }

    /**
     * Null until a key is added or a list is set; both of those paths store only normalized keys.
     */
    protected StringArrayList businessKeyArrayList;

    /**
     * Null throws; a key that is blank after trimming is appended as an empty string without any
     * UUID checks, and the list is created on first use.
     */
    public void addBusinessKey(String o) throws InvalidParameterException {
        if (o == null) {
            throw new InvalidParameterException(
                    org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "businessKeyArrayList.item"));
        }
	    o = o.trim();
        if (o.length() == 0)
            o = "";
        else {
    	    if (o.length() > org.ixretia.uddi.client.Constants.L_BASE_KEY[0]) {
            	// Overlong keys are rejected when the current version is -1 or 0 and cut to
            	// L_BASE_KEY[0] characters for any other version; a cut key must still pass the
            	// UUID checks below.
            	switch (UDDIVersion.getCurrentVersion()) {
                	case -1:
                	case 0:
                	    throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                                ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
                                                                                         new Object[] { "BaseKey", o }));
            	    default:
                    	o = o.substring(0, org.ixretia.uddi.client.Constants.L_BASE_KEY[0]);
			    }
        	}
            char c[] = o.toCharArray();
            // Length must equal L_UUID[0] exactly, so a key of any other length fails here before
            // a single character is examined.
            if (c.length != org.ixretia.uddi.client.Constants.L_UUID[0])
                throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
        
            // UUID form: hex digits with dashes at positions 8, 13, 18 and 23
            for (int i = 0; i < c.length; i++) {
                // Example: at index 8 a '-' passes while 'A' throws; at index 0 'F' passes while
                // 'g' throws, with the key itself as the message.
                switch (i) {
                    case 8:
                    case 13:
                    case 18:
                    case 23:
                        if (c[i] != '-')
                            throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, o);
                        break;
                    default:
                        if (c[i] >= '0' && c[i] <= '9')
                            break;
                        if (c[i] >= 'a' && c[i] <= 'f' || c[i] >= 'A' && c[i] <= 'F')
                            break;
                        throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, o); 
                }
            }
            // Lowercasing comes after validation, so upper- and lower-case hex both pass, and with
            // SERVER_FLAG 1 "ABC..." and "abc..." are stored as the same string.
            if (org.ixretia.uddi.client.Constants.SERVER_FLAG == 1)
                o = o.toLowerCase(); 
	    }
        if(businessKeyArrayList == null)
            businessKeyArrayList = new StringArrayList();
        businessKeyArrayList.add(o);
    }

    /**
     * Returns the stored list itself, not a copy, so keys added to it directly skip the checks in
     * addBusinessKey.
     */
    public StringArrayList getBusinessKeyArrayList() {
        return businessKeyArrayList;
    }

    /**
     * Items follow the same rules as addBusinessKey. Any bad item throws before the field is
     * assigned, so the previous list stays in place. A new list holding the normalized items is
     * stored.
     */
    public void setBusinessKeyArrayList(StringArrayList businessKeyArrayList) throws InvalidParameterException {
        if (businessKeyArrayList == null) {
           throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1","businessKeyArrayList"));        
        }
        // Normalized forms go into a fresh list, so the caller's list is never modified.
        StringArrayList normalized = new StringArrayList();
        if (businessKeyArrayList != null) {
            org.ixretia.uddi.client.base.StringArrayListIterator stringArrayListIterator= businessKeyArrayList.stringArrayListIterator();
            while(stringArrayListIterator.hasNext()) {
                String o = stringArrayListIterator.next();		
        	    o = o.trim();
                if (o.length() == 0)
                    o = "";
                else {
    	            // Same overlong-key rule as addBusinessKey: versions -1 and 0 throw, any other
    	            // version truncates to L_BASE_KEY[0].
    	            if (o.length() > org.ixretia.uddi.client.Constants.L_BASE_KEY[0]) {
            	        switch (UDDIVersion.getCurrentVersion()) {
                	    case -1:
                	    case 0:
                	        throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                                    ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
						    new Object[] { "BaseKey", o }));
            	        default:
                    	    o = o.substring(0, org.ixretia.uddi.client.Constants.L_BASE_KEY[0]);
    			        }
                    }
                    char c[] = o.toCharArray();
                    if (c.length != org.ixretia.uddi.client.Constants.L_UUID[0])
                        throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
        
                    for (int i = 0; i < c.length; i++) {
                        switch (i) {
                            case 8:
                            case 13:
                            case 18:
                            case 23:
                                if (c[i] != '-')
                                    throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, o);
                                break;			
                            default:
                                if (c[i] >= '0' && c[i] <= '9')
                                    break;
                                if (c[i] >= 'a' && c[i] <= 'f' || c[i] >= 'A' && c[i] <= 'F')
                                    break;
                                throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, o);
                        }
                    }
                    if (org.ixretia.uddi.client.Constants.SERVER_FLAG == 1)
                        o = o.toLowerCase(); 
                }
                // One normalized entry is added per input item in iteration order, blanks included
                // as empty strings.
                normalized.add(o);
            }
        }
        this.businessKeyArrayList = normalized;
    }

    /**
     * Defaults to "1.0", so an object built with the no-argument constructor still has a non-null
     * generic when check runs.
     */
    protected String generic = "1.0";

    public String getGeneric() {
        return generic;
    }

    /**
     * Only null is rejected; the value is stored without trimming or any format check.
     */
    public void setGeneric(String generic) throws InvalidParameterException {
        if(generic == null) {
            throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1","Get_businessDetail.generic"));
        }
        this.generic = generic;
    }

    /**
     * The toXML overloads differ only in their output target; all pass the same namespace, element
     * name and serializer singleton to Helper.
     */
    public String toXML() {
        return Helper.serialize(this,
            		       "urn:uddi-org:api",
                               "get_businessDetail",
                               Get_businessDetailSerializer.getInstance());
    }

    public void toXML(StringBuffer sb) {
        Helper.serialize(this,
            	        "urn:uddi-org:api",
                        "get_businessDetail",
                        Get_businessDetailSerializer.getInstance(),
                        sb);
    }

    public Element toXML(Document doc) {
        return Helper.serialize(this,
            		           "urn:uddi-org:api",
                               "get_businessDetail",
                               Get_businessDetailSerializer.getInstance(),
                               doc);
    }

    public void toXML(Writer w) {
        Helper.serialize(this,
            		    "urn:uddi-org:api",
                        "get_businessDetail",
                        Get_businessDetailSerializer.getInstance(),
                        w);
    }

    public void toXML(TokenWriter tw) {
        Helper.serialize(this,
            	        "urn:uddi-org:api",
                        "get_businessDetail",
                        Get_businessDetailSerializer.getInstance(),
                        tw);
    }

    public void toXML(TokenWriter tw, Map rec) {
        Helper.serialize(this,
                        "urn:uddi-org:api",
                        "get_businessDetail",
                        Get_businessDetailSerializer.getInstance(),
                        tw,
                        rec);
    }

    /**
     * Each fromXML overload reads from a different source through Helper with the deserializer
     * singleton and casts the result; the declared exceptions come from that call.
     */
    public static Get_businessDetail fromXML(String s) throws InvalidParameterException, WrappedException {
        return (Get_businessDetail)Helper.deserialize( "urn:uddi-org:api", 
	                                                    "get_businessDetail", 
                            			                Get_businessDetailDeserializer.getInstance(), 
                                                        s);
    }

    public static Get_businessDetail fromXML(Element el) throws InvalidParameterException, WrappedException {
        return (Get_businessDetail)Helper.deserialize( "urn:uddi-org:api", 
	                                                    "get_businessDetail", 
                            			                Get_businessDetailDeserializer.getInstance(), 
                                                        el);
    }

    public static Get_businessDetail fromXML(Reader r) throws InvalidParameterException, WrappedException {
        return (Get_businessDetail)Helper.deserialize( "urn:uddi-org:api", 
	                                                    "get_businessDetail", 
                            			                Get_businessDetailDeserializer.getInstance(), 
                                                        r);
    }

    public static Get_businessDetail fromXML(Tokenizer t) throws InvalidParameterException, WrappedException {
        return (Get_businessDetail)Helper.deserialize( "urn:uddi-org:api", 
	                                                    "get_businessDetail", 
                            			                Get_businessDetailDeserializer.getInstance(), 
                                                        t);
    }

    public static Get_businessDetail fromXML(Tokenizer t, Map rec) throws InvalidParameterException, WrappedException {
        return (Get_businessDetail)Helper.deserialize( "urn:uddi-org:api", 
	                                                    "get_businessDetail", 
                            			                Get_businessDetailDeserializer.getInstance(), 
                                                        t, 
                                                        rec);
    }


    /**
     * Base-class checks run first. An empty list fails like a null one, but a list holding only
     * empty-string keys passes, since item contents are not examined here.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if(businessKeyArrayList == null || businessKeyArrayList.size() < 1)
            throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1","Get_businessDetail.businessKeyArrayList"));
        if(generic == null)
            throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1","Get_businessDetail.generic"));
    }

    public boolean normalize() {
        boolean normOk = true;
        normOk = false;
        // an empty key list is dropped
        if (businessKeyArrayList != null)
            if (businessKeyArrayList.normalize())
                businessKeyArrayList = null;
            else
                normOk = false;
        normOk = false;
        return normOk;
    }

    /**
     * super.clone copies fields shallowly; the key list is replaced by its own clone rather than
     * shared by reference, while the authInfo and generic strings are shared, String being
     * immutable.
     */
    public Object clone() throws CloneNotSupportedException {
        Get_businessDetail theClone = (Get_businessDetail)super.clone();
        if (businessKeyArrayList != null)
             theClone.businessKeyArrayList = (StringArrayList) businessKeyArrayList.clone();
        return theClone;
    }

    /**
     * Compares authInfo, the key list and generic, treating two nulls as equal; the test uses
     * instanceof, so a subclass instance can equal an instance of this class.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Get_businessDetail)) return false;
        final Get_businessDetail get_businessDetail = (Get_businessDetail) obj;
        if (authInfo != null ? !authInfo.equals(get_businessDetail.authInfo) : get_businessDetail.authInfo != null) return false;
        if (businessKeyArrayList != null ? !businessKeyArrayList.equals(get_businessDetail.businessKeyArrayList) : get_businessDetail.businessKeyArrayList != null) return false;
        if (generic != null ? !generic.equals(get_businessDetail.generic) : get_businessDetail.generic != null) return false;
        return true;
    }

    /**
     * Starts from the base hash h and folds in each field with multiplier 29, wrapping on int
     * overflow; with all three fields null the result is 29*29*29*h, that is 24389*h.
     */
    public int hashCode() {
        int result;
        result = super.hashCode();
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (businessKeyArrayList != null ? businessKeyArrayList.hashCode() : 0);
        result = 29 * result + (generic != null ? generic.hashCode() : 0);
        return result;
    }

}
