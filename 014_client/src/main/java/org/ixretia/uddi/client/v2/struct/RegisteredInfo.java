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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.RegisteredInfoDeserializer;
import org.ixretia.uddi.client.v2.serialization.RegisteredInfoSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Registered Info Structure
 */
public class RegisteredInfo extends UDDIObject implements Cloneable, Serializable {

    /**
     * Business Information Primary Datastructure
     */
    protected BusinessInfoArrayList  businessInfoArrayList;

    /**
     * TModel Information
     */
    protected TModelInfoArrayList  tModelInfoArrayList;

    /**
     * Default constructor
     */
    public RegisteredInfo() {
    }
    
    /**
     * Constructor
     * @param generic - value of the member field generic
     * @param operator - value of the member field operator
     * @throws InvalidParameterException
     */
    public RegisteredInfo(
        String generic,
        String operator)
        throws InvalidParameterException {

        // Both lists and truncated stay null with this constructor.
        setGeneric(generic);
        setOperator(operator);
    }

    /**
     * Constructor
     * @param generic - value of the member field generic
     * @param operator - value of the member field operator
     * @param businessInfoArrayList - value of the member field businessInfoArrayList
     * @param tModelInfoArrayList - value of the member field tModelInfoArrayList
     * @param truncated - value of the member field truncated
     * @throws InvalidParameterException
     */
    public RegisteredInfo(
        String generic,
        String operator,
        BusinessInfoArrayList businessInfoArrayList,
        TModelInfoArrayList tModelInfoArrayList,
        Truncated truncated)
        throws InvalidParameterException {

        // setGeneric and setOperator make a null generic or operator throw; both lists and
        // truncated may be null.
        setGeneric(generic);
        setOperator(operator);
        setBusinessInfoArrayList(businessInfoArrayList);
        setTModelInfoArrayList(tModelInfoArrayList);
        setTruncated(truncated);
    }

    // add item to the array
    public void addBusinessInfo(
        BusinessInfo item) {
        // The business list is created on the first add.
        if (this.businessInfoArrayList == null) {
            this.businessInfoArrayList = new BusinessInfoArrayList();
        }
        this.businessInfoArrayList.add(item);
    }
    
    /**
     * Return the value of member field 'businessInfoArrayList'
     * @return - the value of member field 'businessInfoArrayList'
     */
    public BusinessInfoArrayList getBusinessInfoArrayList() {
        return businessInfoArrayList;
    }

    /**
     * Set the value of member field 'businessInfoArrayList'
     * @param businessInfoArrayList the new value of member field 'businessInfoArrayList'
     * @throws InvalidParameterException
     */
    public void setBusinessInfoArrayList(
        BusinessInfoArrayList businessInfoArrayList)
        throws InvalidParameterException {

        // The caller's list itself is kept, so later changes to it show through this object; null
        // means no business entries.
        this.businessInfoArrayList = businessInfoArrayList;
    }

    // add item to the array
    public void addTModelInfo(
        TModelInfo item) {
        // The tModel list is created on the first add.
        if (this.tModelInfoArrayList == null) {
            this.tModelInfoArrayList = new TModelInfoArrayList();
        }
        this.tModelInfoArrayList.add(item);
    }
    
    /**
     * Return the value of member field 'tModelInfoArrayList'
     * @return - the value of member field 'tModelInfoArrayList'
     * TModel Information
     */
    public TModelInfoArrayList getTModelInfoArrayList() {
        return tModelInfoArrayList;
    }

    /**
     * Set the value of member field 'tModelInfoArrayList'
     * TModel Information
     * @param tModelInfoArrayList the new value of member field 'tModelInfoArrayList'
     * TModel Information
     * @throws InvalidParameterException
     */
    public void setTModelInfoArrayList(
        TModelInfoArrayList tModelInfoArrayList)
        throws InvalidParameterException {

        // The caller's list itself is kept; null means no tModel entries.
        this.tModelInfoArrayList = tModelInfoArrayList;
    }

    /**
     * Generic Field
     */
    protected String generic = "2.0";

    /**
     * Operator Field
     */
    protected String operator;

    /**
     * Truncated Field
     */
    protected Truncated  truncated;
    
    /**
     * Return the value of member field 'generic'
     * @return - the value of member field 'generic'
     */
    public String getGeneric() {
        return generic;
    }

    /**
     * Set the value of member field 'generic'
     * @param generic the new value of member field 'generic'
     * @throws InvalidParameterException
     */
    public void setGeneric(
        String generic)
        throws InvalidParameterException {

        // Generic is neither trimmed nor length-checked; only null is refused. Until it is set,
        // the field keeps "2.0".
        if (generic==null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "RegisteredInfo.generic")
            );
        }
        this.generic = generic;
    }

    /**
     * Return the value of member field 'operator'
     * @return - the value of member field 'operator'
     * Operator field
     */
    public String getOperator() {
        return operator;
    }

    /**
     * Set the value of member field 'operator'
     * Operator field
     * @param operator the new value of member field 'operator'
     * Operator field
     * @throws InvalidParameterException
     */
    public void setOperator(
        String operator)
        throws InvalidParameterException {

        if (operator==null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "RegisteredInfo.operator")
            );
        }
        if (operator!=null){
            operator = operator.trim();
            // Trimming happens before the length check, so surrounding spaces never count; element
            // 1 of L_OPERATOR is the maximum length. With a limit of 10, " abcdefghijkl" trims to
            // 12 characters and is either rejected or cut to "abcdefghij".
            if (operator.length() > Constants.L_OPERATOR[1]){
                // Only when SERVER_FLAG is 1 is an overlong operator shortened; in every other
                // mode it is refused with E_NAME_TOO_LONG.
                if (Constants.SERVER_FLAG != 1){
                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(operator.length()), String.valueOf(Constants.L_OPERATOR[1])})
                    );
                }else {
                    operator = operator.substring(0,Constants.L_OPERATOR[1]);                        
                }
            }
        }
        
        this.operator = operator;
    }

    /**
     * Return the value of member field 'truncated'
     * @return - the value of member field 'truncated'
     */
    public Truncated getTruncated() {
        return truncated;
    }

    /**
     * Set the value of member field 'truncated'
     * @param truncated the new value of member field 'truncated'
     */
    public void setTruncated(
        Truncated truncated) {

        // Truncated is optional: no validation happens here and null is accepted; check validates
        // it only when present.
        this.truncated = truncated;
    }

    /**
     * The <b>natural</b> string representation (XML)
     * @return the natural string representation (XML)
     */
    public String toXML(){
        // Every XML form uses namespace urn:uddi-org:api_v2 and element registeredInfo; fromXML
        // uses the same pair, so a change here must be made there too.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "registeredInfo", RegisteredInfoSerializer.getInstance());
    }

    public void toXML(StringBuffer sb){
        Helper.serialize(this, "urn:uddi-org:api_v2", "registeredInfo", RegisteredInfoSerializer.getInstance(), sb);
    }

    public Element toXML(Document doc){
        return Helper.serialize(this, "urn:uddi-org:api_v2", "registeredInfo", RegisteredInfoSerializer.getInstance(), doc);
    }

    public void toXML(Writer writer){
        Helper.serialize(this, "urn:uddi-org:api_v2", "registeredInfo", RegisteredInfoSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter){
        Helper.serialize(this, "urn:uddi-org:api_v2", "registeredInfo", RegisteredInfoSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map prefiz_table){
        Helper.serialize(this, "urn:uddi-org:api_v2", "registeredInfo", RegisteredInfoSerializer.getInstance(), tokenWriter, prefiz_table);
    }
    

    public static RegisteredInfo fromXML(String s) throws InvalidParameterException, WrappedException {
        // The cast relies on RegisteredInfoDeserializer returning a RegisteredInfo.
        return (RegisteredInfo)Helper.deserialize("urn:uddi-org:api_v2", "registeredInfo", RegisteredInfoDeserializer.getInstance(), s);
    }

    public static RegisteredInfo fromXML(Element e) throws InvalidParameterException, WrappedException {
        return (RegisteredInfo)Helper.deserialize("urn:uddi-org:api_v2", "registeredInfo", RegisteredInfoDeserializer.getInstance(), e);
    }

    public static RegisteredInfo fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (RegisteredInfo)Helper.deserialize("urn:uddi-org:api_v2", "registeredInfo", RegisteredInfoDeserializer.getInstance(), reader);
    }

    public static RegisteredInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (RegisteredInfo)Helper.deserialize("urn:uddi-org:api_v2", "registeredInfo", RegisteredInfoDeserializer.getInstance(), tokenizer);
    }

    public static RegisteredInfo fromXML(Tokenizer tokenizer, Map prefiz_table) throws InvalidParameterException, WrappedException {
        return (RegisteredInfo)Helper.deserialize("urn:uddi-org:api_v2", "registeredInfo", RegisteredInfoDeserializer.getInstance(), tokenizer, prefiz_table);
    }
    
    /**
     * Is called, to perform full object check. Throws an InvalidParameterException, if something goes wrong.
     * @throws InvalidParameterException
     */
    public void check()
        throws InvalidParameterException {    

       super .check();
        
        // Both nested lists are checked before this object's own fields, so errors inside them are
        // reported first.
        if (businessInfoArrayList!=null) {
            businessInfoArrayList.check();
        }
        if (tModelInfoArrayList!=null) {
            tModelInfoArrayList.check();
        }

        // The setters refuse null, but the default constructor leaves operator null, so this
        // catches an instance that was never filled in; lengths are not rechecked here.
        if (generic==null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "RegisteredInfo.generic")
            );
        }

        if (operator==null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "RegisteredInfo.operator")
            );
        }
        // Truncated is validated last, and only when set.
        if (truncated!=null) {
            truncated.check();
        }
    }

    /**
     * Normalize this structure. 
     * @return true - structure is empty
     *          false - struct is not empty
     */
    public boolean normalize() {
        boolean bIsEmpty=true;
        //businessInfoArrayList
        if (businessInfoArrayList!=null) {
            if (businessInfoArrayList.normalize()) {
                // An empty business list is set to null rather than kept.
                businessInfoArrayList=null;
            } else {bIsEmpty=false;}
        } 
        
        //tModelInfoArrayList
        if (tModelInfoArrayList!=null) {
            if (tModelInfoArrayList.normalize()) {
                // An empty tModel list is set to null rather than kept.
                tModelInfoArrayList=null;
            } else {bIsEmpty=false;}
        } 
        
        //generic
        bIsEmpty=false;
        
        //operator
        bIsEmpty=false;
        
        //truncated
        if (truncated!=null) {
            if (truncated.normalize()) {
                // Truncated is dropped when its own normalize reports it empty, so it is then left
                // out.
                truncated=null;
            } else {bIsEmpty=false;}
        } 
        
        // Generic and operator always count as present, so this always returns false, even after
        // both lists and truncated have been dropped.
        return bIsEmpty;
    }
    
    /**
     * Return a deep copy of the object
     * @return - a deep copy of the object
     */
    public Object clone() throws CloneNotSupportedException {
        RegisteredInfo theClone = (RegisteredInfo)super.clone();
        //member businessInfoArrayList
        if (businessInfoArrayList!=null) {
            // super.clone copies only references, so each list is cloned to keep the copy
            // independent.
            theClone.businessInfoArrayList = (BusinessInfoArrayList)businessInfoArrayList.clone();
        }
        //member tModelInfoArrayList
        if (tModelInfoArrayList!=null) {
            theClone.tModelInfoArrayList = (TModelInfoArrayList)tModelInfoArrayList.clone();
        }
        //member generic (immutable)
        //member operator (immutable)
        //member truncated
        if (truncated!=null) {
            // Truncated is mutable, unlike the strings, so it is cloned too.
            theClone.truncated = (Truncated)truncated.clone();
        }
        return theClone;
    }    
    
    /**
     * Compare for equality the given object with this object
     * @param obj - the object to compare with this object
     * @return true - the given object is equal to this object<br>
     *         false - the given object is not equal to this object
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RegisteredInfo)) return false;
        RegisteredInfo other = (RegisteredInfo)obj;        
        // A null list equals only a null list, not an empty one.
        if (businessInfoArrayList != null? (businessInfoArrayList.equals(other.businessInfoArrayList) == false) : other.businessInfoArrayList != null) return false;
        if (tModelInfoArrayList != null? (tModelInfoArrayList.equals(other.tModelInfoArrayList) == false) : other.tModelInfoArrayList != null) return false;
        if (generic != null? (generic.equals(other.generic) == false) : other.generic != null) return false;
        if (operator != null? (operator.equals(other.operator) == false) : other.operator != null) return false;
        if (truncated != null? (truncated.equals(other.truncated) == false) : other.truncated != null) return false;
        return true;
    }    
    
    /**
     * Return the hash code
     * @return - the hash code
     */
    public int hashCode() {
        int signature = super.hashCode();
        // Each field is folded in with factor 29 and a null field adds 0; the fields match those
        // compared in equals.
        signature = signature*29 + (businessInfoArrayList != null? businessInfoArrayList.hashCode() : 0);
        signature = signature*29 + (tModelInfoArrayList != null? tModelInfoArrayList.hashCode() : 0);
        signature = signature*29 + (generic != null? generic.hashCode() : 0);
        signature = signature*29 + (operator != null? operator.hashCode() : 0);
        signature = signature*29 + (truncated != null? truncated.hashCode() : 0);
        return signature;
    }
}
