/*
 * Models a UDDI v3 delete_tModel request made of an optional authInfo token and the keys of the
 * tModels to remove. Keys are whitespace-collapsed and capped at 255 characters on entry through
 * addTModelKey or setTModelKeyArrayList. Serialization and parsing go through Helper with the
 * api_v3 namespace, the delete_tModel element name and the Delete_tModel serializer or
 * deserializer singleton. check enforces a non-empty key list, while normalize reports an
 * all-default request and can set the list to null, so normalize must not precede a check that is
 * expected to pass. clone, equals and hashCode cover both fields.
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
import org.ixretia.uddi.client.v3.serialization.Delete_tModelDeserializer;
import org.ixretia.uddi.client.v3.serialization.Delete_tModelSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Delete_tModel  extends UDDIObject  implements Cloneable, Serializable {
    
//-----------------------------------------------------------------------------
// Members 
//-----------------------------------------------------------------------------
    /**This characteristic attribute contains a token previously obtained via the get_authToken() message.*/
    protected String authInfo; 
    /**Keys of the tModels to delete; at least one is required.*/
    protected StringArrayList tModelKeyArrayList; 
    

//-----------------------------------------------------------------------------
// Constructors 
//-----------------------------------------------------------------------------
    public Delete_tModel(){}


    /**
     * Delegates to setTModelKeyArrayList, so a null list throws E_MISSING_REQUIRED_ELEMENT and an
     * over-long key throws E_NAME_TOO_LONG from the constructor.
     */
    public Delete_tModel(StringArrayList tModelKeyArrayList) 
    throws InvalidParameterException {
        setTModelKeyArrayList(tModelKeyArrayList);
    }


    /**
     * The token is stored without checks, and null is allowed; only the keys are validated.
     */
    public Delete_tModel(StringArrayList tModelKeyArrayList, String authInfo) 
    throws InvalidParameterException {
        setTModelKeyArrayList(tModelKeyArrayList);
        setAuthInfo(authInfo);
    }


//-----------------------------------------------------------------------------
// method setter and getter 
//-----------------------------------------------------------------------------
    public String getAuthInfo() {
        return authInfo;
    }


    /**
     * Any string or null is accepted; null is what normalize and equals treat as no token.
     */
    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }


    /**
     * Adds a single key, creating the list if none exists yet, so keys can be collected one by one
     * after the no-argument constructor.
     */
    public void addTModelKey(String item) throws InvalidParameterException{
           // Null is rejected up front with E_MISSING_REQUIRED_ELEMENT, before the collapse and
           // the length test.
           if (item == null) {
           throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                               ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));
        }
           // The length test uses the collapsed form: if collapsing leaves 255 characters the key
           // is kept, and if it leaves 256 the call throws E_NAME_TOO_LONG.
           item=StringHelper.whitespaceCollapse(item);
           if (item.length()>255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                                    ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
        }
        // The list exists only after the first add or set, so getTModelKeyArrayList can return
        // null before then.
        if (tModelKeyArrayList==null)
            tModelKeyArrayList=new StringArrayList();
            tModelKeyArrayList.add(item);
    }
    

    /**
     * Hands out the live list rather than a copy; anything added through it is not collapsed or
     * length-checked.
     */
    public StringArrayList getTModelKeyArrayList() {
        return tModelKeyArrayList;
    }


    public void setTModelKeyArrayList(StringArrayList tModelKeyArrayList) 
    throws InvalidParameterException {
        // A null list is the only input refused here; an empty one passes and is caught by check
        // instead.
        if (tModelKeyArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList"));
        }
        
        
            StringArrayListIterator tModelKeyArrayListIt=null;
            StringArrayList normalized=new StringArrayList();
            if (tModelKeyArrayList!=null){
                // check the valid item 
                String item;
                tModelKeyArrayListIt=tModelKeyArrayList.stringArrayListIterator();
                // Each item is collapsed, measured and copied in turn, and an over-long item
                // throws before the field is replaced, leaving the earlier list in place.
                while(tModelKeyArrayListIt.hasNext()){
                    item=tModelKeyArrayListIt.next();
                   item=StringHelper.whitespaceCollapse(item);
                   if (item.length()>255){
                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
                    }
                    normalized.add(item);
                }
            }
            
        // A new list of the collapsed keys is stored, as addTModelKey would store them, so the
        // caller does not share it with this request.
        this.tModelKeyArrayList = normalized;
    }


//-----------------------------------------------------------------------------
// methods for XML-serialization 
//-----------------------------------------------------------------------------
    public String toXML() {
        // All toXML variants share the namespace, element name and serializer singleton passed to
        // Helper.serialize; this one yields a String.
        return Helper.serialize(this,
                                "urn:uddi-org:api_v3",
                                "delete_tModel", Delete_tModelSerializer.getInstance());
    }


    /**
     * Writes into the supplied StringBuffer rather than returning text.
     */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this,
                         "urn:uddi-org:api_v3",
                         "delete_tModel", Delete_tModelSerializer.getInstance(), sb);
    }


    /**
     * Returns the Element built for the supplied DOM Document by Helper.serialize.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this,
                                "urn:uddi-org:api_v3",
                                "delete_tModel", Delete_tModelSerializer.getInstance(), document);
    }


    /**
     * Streams the output to the supplied Writer.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this,
                         "urn:uddi-org:api_v3",
                         "delete_tModel", Delete_tModelSerializer.getInstance(), writer);
    }


    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this,
                         "urn:uddi-org:api_v3",
                         "delete_tModel", Delete_tModelSerializer.getInstance(), tokenWriter);
    }


    /**
     * Passes the caller's in-scope namespace map through to Helper.serialize alongside the
     * TokenWriter.
     */
    public void toXML(TokenWriter tokenWriter, Map inScopeNamespaces) {
        Helper.serialize(this,
                         "urn:uddi-org:api_v3",
                         "delete_tModel", Delete_tModelSerializer.getInstance(), tokenWriter,
                         inScopeNamespaces);
    }


//-----------------------------------------------------------------------------
// methods for deserialization 
//-----------------------------------------------------------------------------
    public static Delete_tModel fromXML(String s)
    throws InvalidParameterException,
           WrappedException {
        // The fromXML factories all call Helper.deserialize with the api_v3 namespace, the
        // delete_tModel element name and the deserializer singleton, and cast what it returns;
        // errors come back as InvalidParameterException or WrappedException.
        return (Delete_tModel) Helper.deserialize(
                                                       "urn:uddi-org:api_v3",
                                                       "delete_tModel",
                                                       Delete_tModelDeserializer.getInstance(), s);
    }


    public static Delete_tModel fromXML(Element element)
    throws InvalidParameterException,
           WrappedException {
        return (Delete_tModel) Helper.deserialize(
                                                       "urn:uddi-org:api_v3",
                                                       "delete_tModel",
                                                       Delete_tModelDeserializer.getInstance(), element);
    }


    public static Delete_tModel fromXML(Reader reader)
    throws InvalidParameterException,
           WrappedException {
        return (Delete_tModel) Helper.deserialize(
                                                       "urn:uddi-org:api_v3",
                                                       "delete_tModel",
                                                       Delete_tModelDeserializer.getInstance(), reader);
    }


    public static Delete_tModel fromXML(Tokenizer tokenizer)
    throws InvalidParameterException,
           WrappedException {
        return (Delete_tModel) Helper.deserialize(
                                                       "urn:uddi-org:api_v3",
                                                       "delete_tModel",
                                                       Delete_tModelDeserializer.getInstance(), tokenizer);
    }


    public static Delete_tModel fromXML(Tokenizer tokenizer, Map inScopeNamespaces)
    throws InvalidParameterException,
           WrappedException {
        return (Delete_tModel) Helper.deserialize(
                                                       "urn:uddi-org:api_v3",
                                                       "delete_tModel",
                                                       Delete_tModelDeserializer.getInstance(),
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
            // After the inherited checks, a missing or empty key list throws
            // E_MISSING_REQUIRED_ELEMENT, so at least one tModel key must be present for the
            // request to pass.
            super.check();
            if (tModelKeyArrayList==null||tModelKeyArrayList.size()<1)
            throw new InvalidParameterException(
                                                                                     InvalidParameterErrorCodes.
                                                                                     E_MISSING_REQUIRED_ELEMENT,
                                                                                     ResourceBundle.
                                                                                     getString("EXC_IsNull_P1",
                                                                                               "Delete_tModel.tModelKeyArrayList"));
    }


    /** UDDI-internal method for checking if UDDI structure has all default values.
     *  This is used to determine if the object can be considered as omitted in the parent structure.
     */
    public boolean normalize() {
        // Assumes default and clears the flag for each field that still carries a value.
        boolean isDefault=true;
        if (authInfo != null) {isDefault = false;}

        if (tModelKeyArrayList != null) {

            // A list that normalizes to default is dropped to null here, which means check will
            // reject the request afterwards.
            if (tModelKeyArrayList.normalize()) {tModelKeyArrayList = null;}
            else {isDefault = false;}
        }

        return isDefault;
    }


//-----------------------------------------------------------------------------
// Object methods 
//-----------------------------------------------------------------------------
    public Object clone() throws CloneNotSupportedException {
        // The shallow copy from super.clone would share the key list, so it is cloned on its own;
        // the String token needs no copy.
        Delete_tModel theClone = (Delete_tModel) super.clone();
        if (tModelKeyArrayList != null)
            theClone.tModelKeyArrayList = (StringArrayList)tModelKeyArrayList.clone();
        return theClone;
    }


    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Delete_tModel))
            return false;

        final Delete_tModel delete_TModel = (Delete_tModel)o;

        // Null-safe field comparison: matching nulls are equal, and a null against a value is not.
        if (authInfo != null ? !authInfo.equals(delete_TModel.authInfo) : delete_TModel.authInfo !=
            null)
            return false;
        if (tModelKeyArrayList != null ? !tModelKeyArrayList.equals(delete_TModel.tModelKeyArrayList) :
            delete_TModel.tModelKeyArrayList != null)
            return false;

        return true;
    }


    public int hashCode() {
        int result = super.hashCode();
        // Uses the 29-multiplier scheme on top of the base hash; for example, with a null token
        // and a null list the result is 841 * super.hashCode(), wrapping on overflow.
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (tModelKeyArrayList != null ? tModelKeyArrayList.hashCode() : 0);
        return result;
    }


}
