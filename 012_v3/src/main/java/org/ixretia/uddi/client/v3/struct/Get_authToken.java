/*
 * Holds the userID and cred strings of a get_authToken request. Both are required: the setters
 * refuse null with E_MISSING_REQUIRED_ELEMENT, and check repeats the test because the no-argument
 * constructor leaves both fields null. The toXML and fromXML overloads delegate to Helper with the
 * api_v3 namespace and element name get_authToken, and equals and hashCode compare the two
 * strings.
 */
package org.ixretia.uddi.client.v3.struct;

import java.util.Map;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.Get_authTokenDeserializer;
import org.ixretia.uddi.client.v3.serialization.Get_authTokenSerializer;
import org.ixretia.uddi.client.v3.util.Helper;


public class Get_authToken extends UDDIObject implements Cloneable, java.io.Serializable  {

  protected String userID;
  protected String cred;


  public Get_authToken() {
  }
  

  /**
   * userID is set first, so when both arguments are null the error names userID and cred is never
   * reached.
   */
  public Get_authToken(String userID, String cred  ) throws InvalidParameterException {
    setUserID(userID);
    setCred(cred);
  }
  
  public String getUserID() {
    return userID;
  }
  
  /**
   * Only null is rejected; an empty string is stored as given.
   */
  public void setUserID(String userID) throws InvalidParameterException{
    if (userID == null) 
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_authToken.userID"));
    this.userID = userID;
  }
  

  public String getCred() {
    return cred;
  }
  
  public void setCred(String cred) throws InvalidParameterException{
    if (cred == null) 
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_authToken.cred"));
    this.cred = cred;
  }
  





  /**
   * Each toXML overload writes the same get_authToken element and differs only in target: String,
   * StringBuffer, DOM Element, Writer, or TokenWriter with or without a namespaces map.
   */
  public String toXML() {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "get_authToken", Get_authTokenSerializer.getInstance()); 
  }
  
  
  public void toXML(StringBuffer buf) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "get_authToken", Get_authTokenSerializer.getInstance(), buf); 
  }
  
  
  public org.w3c.dom.Element toXML(org.w3c.dom.Document doc) {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "get_authToken", Get_authTokenSerializer.getInstance(), doc); 
  }
  
  
  public void toXML(java.io.Writer stream) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "get_authToken", Get_authTokenSerializer.getInstance(), stream); 
  }
  
  
  public void toXML(org.garnetor.xml.TokenWriter stream) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "get_authToken", Get_authTokenSerializer.getInstance(), stream); 
  }

  public void toXML(org.garnetor.xml.TokenWriter stream, Map namespaces) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "get_authToken", Get_authTokenSerializer.getInstance(), stream, namespaces); 
  }
  
  /**
   * Each fromXML overload casts Helper's result, relying on the get_authToken deserializer
   * singleton to return this type.
   */
  public static Get_authToken fromXML(String xml) throws org.ixretia.uddi.InvalidParameterException,
                                                         org.garnetor.util.WrappedException {
    return (Get_authToken)Helper.deserialize("urn:uddi-org:api_v3", "get_authToken", Get_authTokenDeserializer.getInstance(), xml); 
  }

  public static Get_authToken fromXML(org.w3c.dom.Element elem) throws org.ixretia.uddi.InvalidParameterException,
                                                                       org.garnetor.util.WrappedException {
    return (Get_authToken)Helper.deserialize("urn:uddi-org:api_v3", "get_authToken", Get_authTokenDeserializer.getInstance(), elem); 
  }

  public static Get_authToken fromXML(java.io.Reader reader) throws org.ixretia.uddi.InvalidParameterException,
                                                                    org.garnetor.util.WrappedException {
    return (Get_authToken)Helper.deserialize("urn:uddi-org:api_v3", "get_authToken", Get_authTokenDeserializer.getInstance(), reader); 
  }

  public static Get_authToken fromXML(org.garnetor.xml.Tokenizer stream) throws org.ixretia.uddi.InvalidParameterException,
                                                                            org.garnetor.util.WrappedException {
    return (Get_authToken)Helper.deserialize("urn:uddi-org:api_v3", "get_authToken", Get_authTokenDeserializer.getInstance(), stream); 
  }

  public static Get_authToken fromXML(org.garnetor.xml.Tokenizer stream, Map namespaces) throws org.ixretia.uddi.InvalidParameterException,
                                                                                             org.garnetor.util.WrappedException {
    return (Get_authToken)Helper.deserialize("urn:uddi-org:api_v3", "get_authToken", Get_authTokenDeserializer.getInstance(), stream, namespaces); 
  }
  

  /**
   * Catches objects built with the no-argument constructor or otherwise left with null fields,
   * since the setters alone cannot guarantee both values; userID is tested first.
   */
  public void check() throws org.ixretia.uddi.InvalidParameterException {
    super.check();
    if (userID == null) {
      throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Get_authToken.userID"));
    }
  
    if (cred == null) {
      throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Get_authToken.cred"));
    }
  
  }
  
  /**
   * Reports empty only when both strings are null and never clears a field, as there are no child
   * objects to prune; a token with either value set returns false.
   */
  public boolean normalize() {
    boolean empty = true;

    if (userID != null) 
      empty = false;


    if (cred != null) 
      empty = false;



    return empty;
    
  }

  /**
   * The shallow copy from super.clone is enough because both fields are immutable strings, which
   * the clone shares.
   */
  public Object clone() throws CloneNotSupportedException {
    Get_authToken theClone = (Get_authToken)super.clone();
    
  

    return theClone;
  }

  /**
   * Null-safe comparison of userID then cred, where two nulls match; instanceof admits subclasses
   * and superclass state is not compared.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Get_authToken)) {
      return false;
    }

    Get_authToken other = (Get_authToken)obj;
    
    if (!(userID != null ? userID.equals(other.userID) : other.userID == null)) {
      return false;
    }

    if (!(cred != null ? cred.equals(other.cred) : other.cred == null)) {
      return false;
    }

    return true;
  }

  /**
   * With superclass hash h, userID hash u and cred hash c the result is 841*h + 29*u + c in int
   * arithmetic, which can overflow and wrap.
   */
  public int hashCode() {
    int hash = super.hashCode();

    hash = 29*hash + (userID != null ? userID.hashCode() : 0);
    hash = 29*hash + (cred != null ? cred.hashCode() : 0);

    return hash;
  }

}
