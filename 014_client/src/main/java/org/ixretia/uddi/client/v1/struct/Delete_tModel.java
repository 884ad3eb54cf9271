/*
 * Holds the data of a delete_tModel request: an authInfo string, a list of tModel keys and a
 * generic string. The setters and addTModelKey check and reshape input as it arrives, by trimming
 * it, enforcing length limits and checking the uuid key format. Whether an over-long value is cut
 * or rejected depends on Constants.SERVER_FLAG and UDDIVersion. toXML and fromXML hand the object
 * to Helper with the delete_tModel serializer or deserializer singleton, and check() confirms the
 * required fields before the object is sent.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Reader;
import java.io.Writer;

import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.v1.serialization.Delete_tModelDeserializer;
import org.ixretia.uddi.client.v1.serialization.Delete_tModelSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Element;

/**
 * Cloneable is backed by a clone that copies the key list, and equals and hashCode compare all
 * three fields.
 */
public class Delete_tModel extends org.ixretia.uddi.client.base.UDDIObject implements java.lang.Cloneable, java.io.Serializable {

    /* Fields */

    protected String authInfo;
    /**
     * Null until addTModelKey or setTModelKeyArrayList fills it, and it holds keys only in the
     * trimmed and checked form those methods produce.
     */
    protected org.ixretia.uddi.client.base.StringArrayList tModelKeyArrayList;

    /* Constructors */

    public Delete_tModel() {}
    
    /**
     * Goes through the setters so the same null and format checks apply, in the order authInfo,
     * keys, generic; the first failure throws and the rest are not set.
     */
    public Delete_tModel(String authInfo, org.ixretia.uddi.client.base.StringArrayList tModelKeyArrayList, String generic) 
    throws org.ixretia.uddi.InvalidParameterException
    {
        this.setAuthInfo(authInfo);
        this.setTModelKeyArrayList(tModelKeyArrayList);
        this.setGeneric(generic);
    }

    public String getAuthInfo() {
        return this.authInfo;
    }

    /**
     * A null value throws, so the field never becomes null through this setter.
     */
    public void setAuthInfo(String authInfo) throws org.ixretia.uddi.InvalidParameterException {
        if (authInfo == null)
            throw new org.ixretia.uddi.InvalidParameterException(
            	org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Delete_tModel.authInfo"));
        if (authInfo != null) {
            // Trimming comes before the length test, so surrounding whitespace never counts toward
            // the limit.
            authInfo = authInfo.trim();
            // Too long after trimming: with SERVER_FLAG 1 the value is cut to L_AUTH_INFO[0]
            // characters, otherwise an E_NAME_TOO_LONG exception reports both the actual length
            // and the limit.
            if(authInfo.length() > org.ixretia.uddi.client.Constants.L_AUTH_INFO[0]) 
            if(org.ixretia.uddi.client.Constants.SERVER_FLAG==1)
                authInfo = authInfo.substring(0,org.ixretia.uddi.client.Constants.L_AUTH_INFO[0]);
            else throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] { String.valueOf(authInfo.length()), String.valueOf(org.ixretia.uddi.client.Constants.L_AUTH_INFO[0]) }));
        }
        this.authInfo = authInfo;
    }

    /**
     * Appends one key after the same checks setTModelKeyArrayList runs on each element, creating
     * the list on first use.
     */
    public void addTModelKey(String item) throws org.ixretia.uddi.InvalidParameterException{
        if (item == null)
            throw new org.ixretia.uddi.InvalidParameterException( org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));
        item=item.trim();
        // A blank key is not rejected; it is stored as an empty string and skips the format
        // checks.
        if(item.length()==0) item="";
        else{
            if(item.length() > org.ixretia.uddi.client.Constants.L_TMODEL_KEY[0])  {
                // An over-long key is rejected when the current version is -1 or 0; for any other
                // version it is cut to L_TMODEL_KEY[0] characters and then still has to pass the
                // format checks below.
                switch (org.ixretia.uddi.client.UDDIVersion.getCurrentVersion()){
                case -1:
                case 0:
                    throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey",item}));
                default:
                    item=item.substring(0, org.ixretia.uddi.client.Constants.L_TMODEL_KEY[0]);
                }
            }
            // The prefix test uses a lowercased copy, so "UUID:" and "uuid:" both pass, while the
            // character checks below run on the key in the case it was given.
            String tmpitem=item.toLowerCase();
            if(!tmpitem.startsWith("uuid:")) 
                throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey",item}));                
            char[] ch=item.substring(5).toCharArray();
            // The text after the five-character prefix must be exactly L_UUID[0] characters long.
            if(ch.length!=org.ixretia.uddi.client.Constants.L_UUID[0]) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_InvalidUUIDLength"));
            for(int i=0;i<ch.length;i++){
                switch(i){ 
                // Positions 8, 13, 18 and 23 of the text after the prefix must be hyphens; every
                // other position must be a hex digit in either case.
                case 8: case 13: case 18: case 23:
                    if(ch[i]!='-') throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                    break;
                default:
                    if(!(((ch[i]>='0') && (ch[i]<='9')) || ((ch[i]>='a') && (ch[i]<='f')) || ((ch[i]>='A') && (ch[i]<='F')))) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                }
            }
            // With SERVER_FLAG 1 the lowercased form is stored, so "uuid:AB..." is kept as
            // "uuid:ab..."; otherwise the key keeps the case it was given.
            if(org.ixretia.uddi.client.Constants.SERVER_FLAG==1) item=tmpitem;
        }
        // Lazily creating the list lets a default-constructed object take keys without a prior
        // setTModelKeyArrayList call.
        if (this.tModelKeyArrayList == null)
            this.tModelKeyArrayList = new org.ixretia.uddi.client.base.StringArrayList();
        this.tModelKeyArrayList.add(item);
    }

    public org.ixretia.uddi.client.base.StringArrayList getTModelKeyArrayList() {
        return this.tModelKeyArrayList;
    }

    /**
     * Unlike addTModelKey, this replaces the whole list, and a null list throws instead of being
     * accepted.
     */
    public void setTModelKeyArrayList(org.ixretia.uddi.client.base.StringArrayList tModelKeyArrayList) throws org.ixretia.uddi.InvalidParameterException {
        if (tModelKeyArrayList == null)
            throw new org.ixretia.uddi.InvalidParameterException( org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList"));
        if (tModelKeyArrayList != null) {
            // Each element gets the same checks as in addTModelKey, and the first bad key throws.
            // The field is assigned only after every element passes, so a failed call leaves the
            // previous list in place. A new list holding the keys as addTModelKey would store them
            // is kept, so later changes to the caller's list do not affect it.
            org.ixretia.uddi.client.base.StringArrayList normalized = new org.ixretia.uddi.client.base.StringArrayList();
            for(StringArrayListIterator i=tModelKeyArrayList.stringArrayListIterator();i.hasNext();){
                String item=i.next();
                item=item.trim();
                if(item.length()==0) item="";
                else{
                    // Same version-dependent choice as in addTModelKey: versions -1 and 0 reject
                    // an over-long key, and others truncate it.
                    if(item.length() > org.ixretia.uddi.client.Constants.L_TMODEL_KEY[0])  {
                        switch (org.ixretia.uddi.client.UDDIVersion.getCurrentVersion()){
                        case -1:
                        case 0:
                            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey",item}));
                        default:
                            item=item.substring(0, org.ixretia.uddi.client.Constants.L_TMODEL_KEY[0]);
                        }
                    }
                    String tmpitem=item.toLowerCase();
                    if(!tmpitem.startsWith("uuid:")) 
                        throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey",item}));                
                    char[] ch=item.substring(5).toCharArray();
                    if(ch.length!=org.ixretia.uddi.client.Constants.L_UUID[0]) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_InvalidUUIDLength"));
                    for(int j=0;j<ch.length;j++){
                        switch(j){ 
                        case 8: case 13: case 18: case 23:
                            if(ch[j]!='-') throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                            break;
                        default:
                            if(!(((ch[j]>='0') && (ch[j]<='9')) || ((ch[j]>='a') && (ch[j]<='f')) || ((ch[j]>='A') && (ch[j]<='F')))) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                        }
                    }
                    // Only the copy placed in the new list is lowercased; the caller's list is
                    // never written to.
                    if(org.ixretia.uddi.client.Constants.SERVER_FLAG==1) item=tmpitem;
                }
                normalized.add(item);
            }
            tModelKeyArrayList = normalized;
        }
        // At this point the parameter refers to the new list, so the caller's object is not kept.
        this.tModelKeyArrayList = tModelKeyArrayList;
    }

    /**
     * Defaults to "1.0", so a default-constructed object already passes the generic part of
     * check().
     */
    protected String generic="1.0";
    
    public String getGeneric() {return generic;}

    /**
     * Accepts any non-null string as given, without trimming or length checks.
     */
    public void setGeneric(String generic) throws org.ixretia.uddi.InvalidParameterException{
        if (generic == null)
            throw new org.ixretia.uddi.InvalidParameterException( org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Delete_tModel.generic"));
        this.generic=generic;
    }
    
    /* Methods */

	/**
	 * Marshal the object into XML string.
	 *
	 * @return XML, ready to be send to SERVER  
	 *
	 */
    public String toXML() {
        // Every toXML overload writes the same element, delete_tModel in the urn:uddi-org:api
        // namespace, through the serializer singleton, and they differ only in the output target.
        return Helper.serialize(this, "urn:uddi-org:api",
          	"delete_tModel", Delete_tModelSerializer.getInstance());
    }
  	public void toXML(StringBuffer o) {
        Helper.serialize(this,"urn:uddi-org:api",
          	"delete_tModel", Delete_tModelSerializer.getInstance(), o);
  	}
    /**
     * Builds the element with the given DOM Document and returns it to the caller.
     */
    public Element toXML(org.w3c.dom.Document o) {
       	return Helper.serialize(this, "urn:uddi-org:api",
          	"delete_tModel", Delete_tModelSerializer.getInstance(),o);
    }
	public void toXML(Writer o) {
        Helper.serialize(this,"urn:uddi-org:api",
          	"delete_tModel", Delete_tModelSerializer.getInstance(), o);
	}
    public void toXML(org.garnetor.xml.TokenWriter o) {
        Helper.serialize(this, "urn:uddi-org:api",
          	"delete_tModel", Delete_tModelSerializer.getInstance(),o);
    }
    public void toXML(org.garnetor.xml.TokenWriter o, java.util.Map p) {
        Helper.serialize(this, "urn:uddi-org:api",
          	"delete_tModel", Delete_tModelSerializer.getInstance(),o,p);
    }                   

	/**
	 * Unmarshal the object from XML string.
	 *
	 * @return Object unmarshaled from the XML    
	 *
	 */
    public static Delete_tModel fromXML(String i) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        // Every fromXML overload reads the same element name and namespace with the deserializer
        // singleton and casts the result, and they differ only in the input source.
        return (Delete_tModel) Helper.deserialize("urn:uddi-org:api",
            "delete_tModel", Delete_tModelDeserializer.getInstance(),i);
    }
    public static Delete_tModel fromXML(Element i) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (Delete_tModel) Helper.deserialize("urn:uddi-org:api",
            "delete_tModel", Delete_tModelDeserializer.getInstance(), i);
    }
	public static Delete_tModel fromXML(Reader i) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (Delete_tModel) Helper.deserialize("urn:uddi-org:api",
            "delete_tModel", Delete_tModelDeserializer.getInstance(), i);
    }
    public static Delete_tModel fromXML(org.garnetor.xml.Tokenizer i) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (Delete_tModel) Helper.deserialize("urn:uddi-org:api",
            "delete_tModel", Delete_tModelDeserializer.getInstance(), i);
    }
    public static Delete_tModel fromXML(org.garnetor.xml.Tokenizer i, java.util.Map p) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (Delete_tModel) Helper.deserialize("urn:uddi-org:api",
            "delete_tModel", Delete_tModelDeserializer.getInstance(), i, p);
    }

	/**
	 * Check data validity conditions.
	 * Exception is thrown if invalid data detected.
     *
	 */
    public void check() throws org.ixretia.uddi.InvalidParameterException {
        // The base class checks run first, so a failure there is reported before any field of this
        // class is looked at.
        super.check();
        if(authInfo == null)
            throw new org.ixretia.uddi.InvalidParameterException( org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Delete_tModel.authInfo"));
        // An empty key list fails the same way a null one does; a default-constructed object fails
        // here, or on authInfo above, until both are filled.
        if(tModelKeyArrayList == null || tModelKeyArrayList.size()<1)
            throw new org.ixretia.uddi.InvalidParameterException( org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Delete_tModel.tModelKeyArrayList"));
        if(generic == null)
            throw new org.ixretia.uddi.InvalidParameterException( org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Delete_tModel.generic"));
    }
    /**
     * Returns false on every path. The key list is set to null only when its own normalize()
     * returns true, so a later check() would then fail for missing keys.
     */
    public boolean normalize(){
        boolean ret=true;
        ret=false;
        if(tModelKeyArrayList != null) {
            if( tModelKeyArrayList.normalize()) tModelKeyArrayList=null;
            else ret=false;
        }
        ret=false;
        return ret;
    }
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies field references; authInfo and generic are Strings, so sharing them
        // is harmless.
        Delete_tModel theClone = (Delete_tModel) super.clone();
        if (tModelKeyArrayList != null)
            theClone.tModelKeyArrayList = (org.ixretia.uddi.client.base.StringArrayList) tModelKeyArrayList.clone();
        return theClone;
    }
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Delete_tModel))
            return false;
        Delete_tModel temp = (Delete_tModel) obj;
        // Each field is compared null-safely, so two nulls count as equal and a null never equals
        // a non-null value.
        if ((authInfo != null) ? !authInfo.equals(temp.authInfo) : temp.authInfo != null)
            return false;
        if ((tModelKeyArrayList != null) ? !tModelKeyArrayList.equals(temp.tModelKeyArrayList) : temp.tModelKeyArrayList != null)
            return false;
        if ((generic != null) ? !generic.equals(temp.generic) : temp.generic != null)
            return false;
        return true;
    }
    public int hashCode() {
        // Starts from the base class hash and folds in each field with multiplier 29, using 0 for
        // a null field.
        int _result = super.hashCode();
        _result = 29 * _result + ((authInfo != null) ? authInfo.hashCode() : 0);
        _result = 29 * _result + ((tModelKeyArrayList != null) ? tModelKeyArrayList.hashCode() : 0);
        _result = 29 * _result + ((generic != null) ? generic.hashCode() : 0);
        return _result;
    }
}
