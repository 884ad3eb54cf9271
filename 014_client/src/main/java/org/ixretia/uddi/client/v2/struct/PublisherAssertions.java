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
import org.ixretia.uddi.client.v2.serialization.PublisherAssertionsDeserializer;
import org.ixretia.uddi.client.v2.serialization.PublisherAssertionsSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Publisher Assertions Structure
 */
public class PublisherAssertions extends UDDIObject implements Cloneable, Serializable {

    /**
     * Publisher Assertion Datastructure
     */
    protected PublisherAssertionArrayList  publisherAssertionArrayList;
    
    /**
     * Default constructor
     */
    public PublisherAssertions() {
    }
    
    /**
     * Constructor
     * @param generic - value of the member field generic
     * @param operator - value of the member field operator
     * @param authorizedName - value of the member field authorizedName
     * @throws InvalidParameterException
     */
    public PublisherAssertions(
        String generic,
        String operator,
        String authorizedName)
        throws InvalidParameterException {

        // Each setter validates, so a null generic, operator or authorizedName makes construction
        // throw; the list stays null until assertions are added.
        setGeneric(generic);
        setOperator(operator);
        setAuthorizedName(authorizedName);
    }

    /**
     * Constructor
     * @param generic - value of the member field generic
     * @param operator - value of the member field operator
     * @param authorizedName - value of the member field authorizedName
     * @param publisherAssertionArrayList - value of the member field publisherAssertionArrayList
     * @throws InvalidParameterException
     */
    public PublisherAssertions(
        String generic,
        String operator,
        String authorizedName,
        PublisherAssertionArrayList publisherAssertionArrayList)
        throws InvalidParameterException {

        setGeneric(generic);
        setOperator(operator);
        setAuthorizedName(authorizedName);
        setPublisherAssertionArrayList(publisherAssertionArrayList);
    }

    // add item to the array
    public void addPublisherAssertion(
        PublisherAssertion item) {
        // The list is created on the first add, so an instance from the default constructor can
        // take assertions without calling the setter.
        if (this.publisherAssertionArrayList == null) {
            this.publisherAssertionArrayList = new PublisherAssertionArrayList();
        }
        this.publisherAssertionArrayList.add(item);
    }
    
    /**
     * Return the value of member field 'publisherAssertionArrayList'
     * @return - the value of member field 'publisherAssertionArrayList'
     */
    public PublisherAssertionArrayList getPublisherAssertionArrayList() {
        // This is the live list, or null if none was set, none was added, or normalize dropped it.
        return publisherAssertionArrayList;
    }

    /**
     * Set the value of member field 'publisherAssertionArrayList'
     * @param publisherAssertionArrayList the new value of member field 'publisherAssertionArrayList'
     * @throws InvalidParameterException
     */
    public void setPublisherAssertionArrayList(
        PublisherAssertionArrayList publisherAssertionArrayList)
        throws InvalidParameterException {

        // The caller's list itself is kept, so later changes to it show through this object; null
        // is accepted and means no assertions.
        this.publisherAssertionArrayList = publisherAssertionArrayList;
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
     * The UDDI Publisher's Authorized Name
     */
    protected String authorizedName;
    
    /**
     * Return the value of member field 'generic'
     * @return - the value of member field 'generic'
     */
    public String getGeneric() {
        return generic;
    }

    /**
     * Set the value of member field 'generic'
     * Generic Field
     * @param generic the new value of member field 'generic'
     * Generic Field
     * @throws InvalidParameterException
     */
    public void setGeneric(
        String generic)
        throws InvalidParameterException {

        // Unlike operator and authorizedName, generic is neither trimmed nor length-checked; only
        // null is refused. Until it is set, the field keeps "2.0".
        if (generic==null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertions.generic")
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
                ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertions.operator")
            );
        }
        if (operator!=null){
            operator = operator.trim();
            // Trimming happens before the length check, so surrounding spaces never count against
            // the limit; element 1 of L_OPERATOR is used as the maximum length. With a limit of
            // 10, "  abcdefghijkl " trims to 12 characters and is either rejected or cut to
            // "abcdefghij".
            if (operator.length() > Constants.L_OPERATOR[1]){
                // Only when SERVER_FLAG is 1 is an overlong operator shortened to the limit; in
                // every other mode it is refused with E_NAME_TOO_LONG.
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
     * Return the value of member field 'authorizedName'
     * The UDDI Publisher's Authorized Name
     * @return - the value of member field 'authorizedName'
     * The UDDI Publisher's Authorized Name
     */
    public String getAuthorizedName() {
        return authorizedName;
    }

    /**
     * Set the value of member field 'authorizedName'
     * The UDDI Publisher's Authorized Name
     * @param authorizedName the new value of member field 'authorizedName'
     * The UDDI Publisher's Authorized Name
     * @throws InvalidParameterException
     */
    public void setAuthorizedName(
        String authorizedName)
        throws InvalidParameterException {

        if (authorizedName==null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertions.authorizedName")
            );
        }
        if (authorizedName!=null){
            authorizedName = authorizedName.trim();
            // Same rule as operator, with element 1 of L_AUTHORIZED_NAME as the limit: the value
            // is trimmed first, then rejected, or cut to the limit when SERVER_FLAG is 1.
            if (authorizedName.length() > Constants.L_AUTHORIZED_NAME[1]){
                if (Constants.SERVER_FLAG != 1){
                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(authorizedName.length()), String.valueOf(Constants.L_AUTHORIZED_NAME[1])})
                    );
                }else {
                    authorizedName = authorizedName.substring(0,Constants.L_AUTHORIZED_NAME[1]);                        
                }
            }
        }
        
        this.authorizedName = authorizedName;
    }

    /**
     * The <b>natural</b> string representation (XML)
     * @return the natural string representation (XML)
     */
    public String toXML(){
        // Every XML form uses namespace urn:uddi-org:api_v2 and element publisherAssertions;
        // fromXML uses the same pair, so a change here must be made there too.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "publisherAssertions", PublisherAssertionsSerializer.getInstance());
    }

    public void toXML(StringBuffer sb){
        Helper.serialize(this, "urn:uddi-org:api_v2", "publisherAssertions", PublisherAssertionsSerializer.getInstance(), sb);
    }

    public Element toXML(Document doc){
        return Helper.serialize(this, "urn:uddi-org:api_v2", "publisherAssertions", PublisherAssertionsSerializer.getInstance(), doc);
    }

    public void toXML(Writer writer){
        Helper.serialize(this, "urn:uddi-org:api_v2", "publisherAssertions", PublisherAssertionsSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter){
        Helper.serialize(this, "urn:uddi-org:api_v2", "publisherAssertions", PublisherAssertionsSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map prefiz_table){
        Helper.serialize(this, "urn:uddi-org:api_v2", "publisherAssertions", PublisherAssertionsSerializer.getInstance(), tokenWriter, prefiz_table);
    }
    

    public static PublisherAssertions fromXML(String s) throws InvalidParameterException, WrappedException {
        // The cast relies on PublisherAssertionsDeserializer returning a PublisherAssertions.
        return (PublisherAssertions)Helper.deserialize("urn:uddi-org:api_v2", "publisherAssertions", PublisherAssertionsDeserializer.getInstance(), s);
    }

    public static PublisherAssertions fromXML(Element e) throws InvalidParameterException, WrappedException {
        return (PublisherAssertions)Helper.deserialize("urn:uddi-org:api_v2", "publisherAssertions", PublisherAssertionsDeserializer.getInstance(), e);
    }

    public static PublisherAssertions fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (PublisherAssertions)Helper.deserialize("urn:uddi-org:api_v2", "publisherAssertions", PublisherAssertionsDeserializer.getInstance(), reader);
    }

    public static PublisherAssertions fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (PublisherAssertions)Helper.deserialize("urn:uddi-org:api_v2", "publisherAssertions", PublisherAssertionsDeserializer.getInstance(), tokenizer);
    }

    public static PublisherAssertions fromXML(Tokenizer tokenizer, Map prefiz_table) throws InvalidParameterException, WrappedException {
        return (PublisherAssertions)Helper.deserialize("urn:uddi-org:api_v2", "publisherAssertions", PublisherAssertionsDeserializer.getInstance(), tokenizer, prefiz_table);
    }
    
    /**
     * Is called, to perform full object check. Throws an InvalidParameterException, if something goes wrong.
     * @throws InvalidParameterException
     */
    public void check()
        throws InvalidParameterException {    

       super .check();
        
        // The nested list is checked before this object's own fields, so an error inside an
        // assertion is reported first.
        if (publisherAssertionArrayList!=null) {
            publisherAssertionArrayList.check();
        }

        // The setters refuse null, but the default constructor leaves operator and authorizedName
        // null, so this catches instances that were never filled in. Only null is tested here;
        // trimming and length limits are applied only by the setters.
        if (generic==null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertions.generic")
            );
        }

        if (operator==null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertions.operator")
            );
        }
            if (authorizedName==null) {
                throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertions.authorizedName")
                );
            }
    }

    /**
     * Normalize this structure. 
     * @return true - structure is empty
     *          false - struct is not empty
     */
    public boolean normalize() {
        boolean bIsEmpty=true;
        //publisherAssertionArrayList
        if (publisherAssertionArrayList!=null) {
            if (publisherAssertionArrayList.normalize()) {
                // A list that reports itself empty is dropped, so the assertions are then absent
                // rather than held as an empty list.
                publisherAssertionArrayList=null;
            } else {bIsEmpty=false;}
        } 
        
        //generic
        bIsEmpty=false;
        
        //operator
        bIsEmpty=false;
        
        //authorizedName
        bIsEmpty=false;
        
        // Generic, operator and authorizedName always count as present, so this always returns
        // false, even with no assertions.
        return bIsEmpty;
    }
    
    /**
     * Return a deep copy of the object
     * @return - a deep copy of the object
     */
    public Object clone() throws CloneNotSupportedException {
        PublisherAssertions theClone = (PublisherAssertions)super.clone();
        //member publisherAssertionArrayList
        if (publisherAssertionArrayList!=null) {
            // super.clone copies only the list reference, so the list is cloned to keep the copy's
            // assertions separate from this object's.
            theClone.publisherAssertionArrayList = (PublisherAssertionArrayList)publisherAssertionArrayList.clone();
        }
        //member generic (immutable)
        //member operator (immutable)
        //member authorizedName (immutable)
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
        if (!(obj instanceof PublisherAssertions)) return false;
        PublisherAssertions other = (PublisherAssertions)obj;        
        // A null list equals only a null list, not an empty one.
        if (publisherAssertionArrayList != null? (publisherAssertionArrayList.equals(other.publisherAssertionArrayList) == false) : other.publisherAssertionArrayList != null) return false;
        if (generic != null? (generic.equals(other.generic) == false) : other.generic != null) return false;
        if (operator != null? (operator.equals(other.operator) == false) : other.operator != null) return false;
        if (authorizedName != null? (authorizedName.equals(other.authorizedName) == false) : other.authorizedName != null) return false;
        return true;
    }    
    
    /**
     * Return the hash code
     * @return - the hash code
     */
    public int hashCode() {
        int signature = super.hashCode();
        // Each field is folded in with factor 29 and a null field adds 0; the fields are the same
        // ones compared in equals, so equal objects agree on them.
        signature = signature*29 + (publisherAssertionArrayList != null? publisherAssertionArrayList.hashCode() : 0);
        signature = signature*29 + (generic != null? generic.hashCode() : 0);
        signature = signature*29 + (operator != null? operator.hashCode() : 0);
        signature = signature*29 + (authorizedName != null? authorizedName.hashCode() : 0);
        return signature;
    }
}
