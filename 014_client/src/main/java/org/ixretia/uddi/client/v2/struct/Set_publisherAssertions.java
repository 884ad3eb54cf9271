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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.Set_publisherAssertionsDeserializer;
import org.ixretia.uddi.client.v2.serialization.Set_publisherAssertionsSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** 
 * This function is the primary entry point used by publishers to manage assertions.
 * It is used to save the complete set of assertions a publisher wishes to assert and have associated with them.
 * In order to manipulate assertions, the publisher must be authorized to access the endpoints associated with the entities being
 * related by the assertion.
 * It is important to note that each individual assertion is only made visible to the uddi-org:relationships tmodel key if and only if both parties assert the same assertion.
 */
public class Set_publisherAssertions extends UDDIObject implements Cloneable, Serializable
{
    /** 
     * This function is the primary entry point used by publishers to manage assertions.
     * It is used to save the complete set of assertions a publisher wishes to assert and have associated with them.
     * In order to manipulate assertions, the publisher must be authorized to access the endpoints associated with the entities being
     * related by the assertion.
     * It is important to note that each individual assertion is only made visible to the uddi-org:relationships tmodel key if and only if both parties assert the same assertion.
     */
    public Set_publisherAssertions()
    {
        // authInfo stays null here, so check() rejects the object until setAuthInfo is called.
        // generic keeps its "2.0" default.
        super();
    }
    /** 
     * This function is the primary entry point used by publishers to manage assertions.
     * It is used to save the complete set of assertions a publisher wishes to assert and have associated with them.
     * In order to manipulate assertions, the publisher must be authorized to access the endpoints associated with the entities being
     * related by the assertion.
     * It is important to note that each individual assertion is only made visible to the uddi-org:relationships tmodel key if and only if both parties assert the same assertion.
     * @param pAuthInfo An authorization token.
     * @param pGeneric The generic attribute must be set to the version of the specification that determines the format of the message. The value for this specification is "2.0."
     */
    public Set_publisherAssertions(String pAuthInfo, String pGeneric)
      throws InvalidParameterException
    {
        super();
        // authInfo is set first, so a null token, or an overlong one off the server, throws before
        // generic is examined.
        setAuthInfo(pAuthInfo);
        setGeneric(pGeneric);
    }
    /** 
     * This function is the primary entry point used by publishers to manage assertions.
     * It is used to save the complete set of assertions a publisher wishes to assert and have associated with them.
     * In order to manipulate assertions, the publisher must be authorized to access the endpoints associated with the entities being
     * related by the assertion.
     * It is important to note that each individual assertion is only made visible to the uddi-org:relationships tmodel key if and only if both parties assert the same assertion.
     * @param pAuthInfo An authorization token.
     * @param pGeneric The generic attribute must be set to the version of the specification that determines the format of the message. The value for this specification is "2.0."
     * @param pPublisherAssertionArrayList PublisherAssertion array.
     */
    public Set_publisherAssertions(String pAuthInfo, String pGeneric, PublisherAssertionArrayList pPublisherAssertionArrayList)
      throws InvalidParameterException
    {
        super();
        setAuthInfo(pAuthInfo);
        setGeneric(pGeneric);
        // The list is stored by reference, not copied, and null is accepted, meaning no assertions
        // are carried.
        setPublisherAssertionArrayList(pPublisherAssertionArrayList);
    }
    
    
     /**
      * Required. The token is trimmed and bounded by Constants.L_AUTH_INFO[1] in setAuthInfo.
      */
     protected String authInfo;
    
    /** 
     * An authorization token.
     */
     public String getAuthInfo()
     {
         return authInfo;
     }
    
    /** 
     * An authorization token.
     */
     public void setAuthInfo(String s)
         throws InvalidParameterException
     {
         // Null is always rejected, even on the server where an overlong value would instead be
         // cut.
         if (s == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,  ResourceBundle.getString("EXC_IsNull_P1", "Set_publisherAssertions.authInfo"));
         
         if (s != null)
         {
            // Trimming happens before the length test, so only the remaining characters count
            // toward the bound. A token of only spaces becomes "" here, and check() only tests for
            // null.
            s = s.trim();
            // Element [1] of Constants.L_AUTH_INFO is the upper bound. On the server a token 3
            // characters over it loses its last 3 characters.
            if (s.length() > Constants.L_AUTH_INFO[1]) {
                // outside the server an overlong value is rejected, on the server it is cut
                if(Constants.SERVER_FLAG != 1) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                                          ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(s.length()), String.valueOf(Constants.L_AUTH_INFO[1])}));
                else s = s.substring(0, Constants.L_AUTH_INFO[1]);
            }
         }        
         authInfo = s;
         
     
     }
    
     
     protected PublisherAssertionArrayList publisherAssertionArrayList;
    
    /** 
     * Add an item to the publisherAssertionArrayList.
     */
     public void addPublisherAssertion(PublisherAssertion pPublisherAssertionArrayList)
     {
         // The list is created on first use, so adding works whether it was never set, was set to
         // null, or was cleared by normalize().
         if(publisherAssertionArrayList == null) publisherAssertionArrayList = new PublisherAssertionArrayList();
         publisherAssertionArrayList.add(pPublisherAssertionArrayList);
     }
    
    /** 
     * Get the publisherAssertionArrayList.
     */
     public PublisherAssertionArrayList getPublisherAssertionArrayList()
     {
         return this.publisherAssertionArrayList;
     }
    
    /** 
     * Set the publisherAssertionArrayList.
     */
     public void setPublisherAssertionArrayList(PublisherAssertionArrayList pPublisherAssertionArrayList)
         throws InvalidParameterException
     {
         this.publisherAssertionArrayList = pPublisherAssertionArrayList;
     }
    
     
    
     /**
      * This default is what the no-arg constructor and the deserializer start from until
      * setGeneric replaces it.
      */
     protected String generic = "2.0";
    
    /** 
     * The generic attribute must be set to the version of the specification that determines the format of the message. The value for this specification is "2.0."
     */
     public String getGeneric()
     {
         return generic;
     }
    
    /** 
     * The generic attribute must be set to the version of the specification that determines the format of the message. The value for this specification is "2.0."
     */
     public void setGeneric(String s)
         throws InvalidParameterException
     {
         // Only null is rejected. Unlike authInfo, generic is not trimmed or length-checked.
         if (s == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,  ResourceBundle.getString("EXC_IsNull_P1", "Set_publisherAssertions.generic"));
         
         generic = s;
         
     
     }
    
    
    /** 
     * Produces the given object as a string containing an XML-document.
     * @return a string containing the XML-document
     */
    public String toXML()
    {
        // All toXML and fromXML overloads share this namespace and element name. Keep both sides
        // matching.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "set_publisherAssertions", Set_publisherAssertionsSerializer.getInstance());
    }
    
    /** 
     * Appends the given object as an XML-document to the StringBuffer.
     * @param b a StringBuffer
     */
    public void toXML(StringBuffer b)
    {
        Helper.serialize(this, "urn:uddi-org:api_v2", "set_publisherAssertions", Set_publisherAssertionsSerializer.getInstance(), b);
    }
    
    /** 
     * Produces the given object as an Element of the given Document.
     * @param doc A Document
     * @return An Element
     */
    public Element toXML(Document doc)
    {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "set_publisherAssertions", Set_publisherAssertionsSerializer.getInstance(), doc);
    }
    
    /** 
     * Writes the given object as an XML-document into the Writer.
     * @param w A java.io.Writer
     */
    public void toXML(Writer w)
    {
        Helper.serialize(this, "urn:uddi-org:api_v2", "set_publisherAssertions", Set_publisherAssertionsSerializer.getInstance(), w);
    }
    
    /**
     * Writes the object as an XML document into the given TokenWriter.
     * @param pTw the TokenWriter
     */
    public void toXML(TokenWriter pTw) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "set_publisherAssertions", Set_publisherAssertionsSerializer.getInstance(), pTw);
    }

    /**
     * Writes the object as an XML document into the given TokenWriter.
     * @param pTw the TokenWriter
     */
    public void toXML(TokenWriter pTw, Map pSchemaLocations) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "set_publisherAssertions", Set_publisherAssertionsSerializer.getInstance(), pTw, pSchemaLocations);
    }
    
    /**
     * Parses a xml-document and build an object out of it.
     * @param xmlDocument the xml-document (see the schema)
     * @return the resulting object
     * @exception InvalidParameterException
     * @exception WrappedException
     */
    public static Set_publisherAssertions fromXML(String xmlDocument)
      throws InvalidParameterException, WrappedException
    {
      // The cast assumes Set_publisherAssertionsDeserializer builds an instance of this class for
      // this element.
      return (Set_publisherAssertions) Helper.deserialize("urn:uddi-org:api_v2", "set_publisherAssertions", Set_publisherAssertionsDeserializer.getInstance(), xmlDocument);
    }
    
    /** 
     * Build an object out of the given Element.
     *
     * @param pElement The Element.
     *
     * @return The object.
     *
     * @exception InvalidParameterException if any parameter was set to an invalid value or null.
     */
    public static Set_publisherAssertions fromXML(Element pElement)
      throws InvalidParameterException, WrappedException
    {
      return (Set_publisherAssertions) Helper.deserialize("urn:uddi-org:api_v2", "set_publisherAssertions", Set_publisherAssertionsDeserializer.getInstance(), pElement);
    }
    /** 
     * Build an object out of the given java.io.Reader.
     *
     * @param r The java.io.Reader.
     *
     * @return The object.
     *
     * @exception InvalidParameterException if any parameter was set to an invalid value or null.
     */
    public static Set_publisherAssertions fromXML(Reader r)
        throws InvalidParameterException, WrappedException {
        return (Set_publisherAssertions) Helper.deserialize("urn:uddi-org:api_v2", "set_publisherAssertions", Set_publisherAssertionsDeserializer.getInstance(), r);
    }

    /** 
     * Build an object out of the given Tokenizer.
     *
     * @param pTokenizer The Tokenizer.
     *
     * @return The object.
     *
     * @exception InvalidParameterException if any parameter was set to an invalid value or null.
     */
    public static Set_publisherAssertions fromXML(Tokenizer pTokenizer)
        throws InvalidParameterException, WrappedException {
        return (Set_publisherAssertions) Helper.deserialize("urn:uddi-org:api_v2", "set_publisherAssertions", Set_publisherAssertionsDeserializer.getInstance(), pTokenizer);
    }

    /**
     * Build an object out of the given Tokenizer.
     *
     * @param pTokenizer The Tokenizer.
     *
     * @return The object.
     *
     * @exception InvalidParameterException if any parameter was set to an invalid value or null.
     */
    public static Set_publisherAssertions fromXML(Tokenizer pTokenizer, Map pSchemaLocations)
        throws InvalidParameterException, WrappedException {
        return (Set_publisherAssertions) Helper.deserialize("urn:uddi-org:api_v2", "set_publisherAssertions", Set_publisherAssertionsDeserializer.getInstance(), pTokenizer, pSchemaLocations);
    }

    /** 
     * Check the attributes for valid values.
     *
     * @exception InvalidParameterException If an attribute was initialized with an invalid value or not at all.
     */
    public void check()
        throws InvalidParameterException
    {
         
        // Base-class rules are checked first, then authInfo, then the optional list, then generic.
        // The first failure is the one reported.
        super.check();

        // This fails for an instance built with the no-arg constructor until setAuthInfo is
        // called.
        if (authInfo == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,  ResourceBundle.getString("EXC_IsNull_P1", "Set_publisherAssertions.authInfo"));
         
        if (publisherAssertionArrayList != null) publisherAssertionArrayList.check();
         
        if (generic == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,  ResourceBundle.getString("EXC_IsNull_P1", "Set_publisherAssertions.generic"));
         
    }
     
    /**
     * Normalizes the object.
     *
     * @return true if object is empty after normalization.
     */
    public boolean normalize()
    {
        boolean res_arr_item;
        boolean result = true;
        // authInfo and generic are always present, so the object is never empty
        result = false;
        if (publisherAssertionArrayList != null)
        {
            res_arr_item = publisherAssertionArrayList.normalize();
            // A list that normalizes to empty is replaced by null rather than kept as an empty
            // list.
            if (res_arr_item) publisherAssertionArrayList = null;
            else result = false;
        }
        result = false;
        // This always returns false, since the required fields mean the object never counts as
        // empty. The list is still normalized for its side effect.
        return result;
    }
    
    /** 
     * Clones the object.
     * @return the clone
     */
    public Object clone()
       throws CloneNotSupportedException
    {        
        // super.clone() copies fields shallowly. Only the assertion list is cloned so the copy's
        // list can change independently. authInfo and generic are immutable strings and stay
        // shared.
        Set_publisherAssertions theClone = (Set_publisherAssertions) super.clone();
        if (publisherAssertionArrayList != null) theClone.publisherAssertionArrayList = (PublisherAssertionArrayList) publisherAssertionArrayList.clone();
        return theClone;
    }
        
    
    /** 
     * Checks if pObject is equal to this object.
     * This object equals pObject if both have same classes and
     * all attributes and subelements are equal.
     *
     * @param pObject The object to compare to.
     *
     * @return true if objects are equal.
     */
    public boolean equals(Object pObject)
    {
        if (this == pObject) return true;
        if (!(pObject instanceof Set_publisherAssertions)) return false;
        Set_publisherAssertions other = (Set_publisherAssertions) pObject;
        // A field that is null on both sides counts as equal. List comparison is left to
        // PublisherAssertionArrayList.equals.
        if((authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null)) return false;
        if((publisherAssertionArrayList != null ? !publisherAssertionArrayList.equals(other.publisherAssertionArrayList) : other.publisherAssertionArrayList != null)) return false;
        if((generic != null ? !generic.equals(other.generic) : other.generic != null)) return false;
        return true;
    }
    
    /** 
     * Computes the hash code of the object. 
     *
     * @return the hash code value.
     */
    public int hashCode()
    {
        int result = super.hashCode();
        // Each step multiplies by 29 and adds the field's hash, with null adding 0. For example, a
        // super hash of 1 with all three fields null gives 29^3 = 24389.
        result = 29 * result + ((authInfo!=null)?authInfo.hashCode():0);
        result = 29 * result + ((publisherAssertionArrayList!=null)?publisherAssertionArrayList.hashCode():0);
        result = 29 * result + ((generic!=null)?generic.hashCode():0);
        return result;
    }
    
}
