package org.ixretia.uddi.account.struct;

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
import org.ixretia.uddi.account.serialization.Get_userAccountDeserializer;
import org.ixretia.uddi.account.serialization.Get_userAccountSerializer;
import org.ixretia.uddi.account.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Implement <code>Get_userAccount</code> element type used to retrieve 
 * information about specified account.  
 *
 */
public class Get_userAccount extends UDDIObject implements Cloneable, Serializable {
  
  /* Instance members */
  protected String authInfo;
  /**
   * Required field: the setter and check() both reject null here, while authInfo may stay null.
   */
  protected String loginName;
  
  /**
   * Creates new <code>Get_userAccount</code> instance.
   */
  public Get_userAccount() {
  }
  
  /**
   * Creates new <code>Get_userAccount</code> instance and initilaze  
   * required fields.
   *
   * @param loginName managed user account's loginName
   * 
   * @throws InvalidParameterException on illegal argument value
   */
  public Get_userAccount(String loginName) throws InvalidParameterException {
	  // Goes through the setter so a null login name fails at construction with the same error
	  // that check() reports.
	  setLoginName(loginName); 
  } 
  
  /**
   * Creates new <code>Get_userAccount</code> instance and initilaze  
   * required fields.
   *
   * @param loginName managed user's login name
   * @param authInfo authentication information
   * 
   * @throws InvalidParameterException on illegal argument value
   */
  public Get_userAccount(String loginName, String authInfo) throws InvalidParameterException {
	  // The login name is validated first, so a null login name throws before authInfo is
	  // assigned.
	  setLoginName(loginName); 
    // authInfo has no null check, so null is accepted here and means the request carries no
    // authentication information.
    setAuthInfo(authInfo); 
  }
  
  /**
   * Retrieves authentication information for managed user.
   * 
   * @return current value of authInfo field
   */
  public String getAuthInfo() {
    return authInfo;
  }
  
  /**
   * Assigns new value to authentication information for managed user.
   * 
   * @param authInfo new value to be assigned to authInfo field
   */
  public void setAuthInfo(String authInfo) {
    // No validation: any value, including null or an empty string, is stored as given.
    this.authInfo = authInfo;
  }
  
  /**
   * Retrieves login name of managed user account.
   * 
   * @return current value of loginName field
   */
  public String getLoginName() {
    return loginName;
  }
  
  /**
   * Assigns new value to loginName field.
   *
   * @param loginName new value to be assigned to loginName field
   * 
   * @throws InvalidParameterException null not allowed
   */
  public void setLoginName(String loginName) throws InvalidParameterException {
    // Null is rejected with the missing-required-element code instead of being stored and caught
    // later by check(); an empty string is still accepted.
    if (loginName == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_userAccount.loginName"));
    }
    
    // Only reached for non-null values, so a failed call leaves the previous login name unchanged.
    this.loginName = loginName;
  }
  
  /**
   * Serialize wrapped data represented by this object into string 
   * using serialize format correpsodning to target format.
   * 
   * @return serialized element
   */
  public String toXML() {
    // Every serialization overload passes the same namespace URI, element name and serializer
    // singleton; changing one of them in only some overloads would make the output differ by
    // target type.
    return Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "get_userAccount", Get_userAccountSerializer.getInstance());
  }
  
  /**
   * Serialize wrapped data represented by this object into StringBuffer
   * using serialize format correpsodning to target format.
   *
   * @param result buffer to be used
   */
  public void toXML(StringBuffer result) {
    Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "get_userAccount", Get_userAccountSerializer.getInstance(), result);
  }
  
  /**
   * Serialize wrapped data represented by this object into Element
   * using serialize format correpsodning to target format.
   *
   * @param doc document to be used
   * 
   * @return serialized element
   */
  public Element toXML(Document doc) {
    return Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "get_userAccount", Get_userAccountSerializer.getInstance(), doc);
  }
  
  /**
   * Serialize wrapped data represented by this object into Writer
   * using serialize format correpsodning to target format.
   *
   * @param writer writer to be used
   */
  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "get_userAccount", Get_userAccountSerializer.getInstance(), writer);
  }
  
  /**
   * Serialize wrapped data represented by this object into TokenWriter
   * using serialize format correpsodning to target format.
   *
   * @param writer tokenWriter to be used
   */
  public void toXML(TokenWriter writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "get_userAccount", Get_userAccountSerializer.getInstance(), writer);
  }
  
  /**
   * Serialize wrapped data represented by this object into TokenWriter
   * using serialize format correpsodning to target format.
   *
   * @param writer tokenWriter to be used
   * @param nss namespace mapping to be used
   */
  public void toXML(TokenWriter writer, Map nss) {
    Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "get_userAccount", Get_userAccountSerializer.getInstance(), writer, nss);
  }
  
  /**
   * Unserialize string into instance populated with deserialized data.<br>
   * <i>Thread safe callable.</i>
   * 
   * @param root root element to deserialize
   * 
   * @return deserialized element
   */
  public static Get_userAccount fromXML(String root) throws InvalidParameterException, WrappedException {
    // The deserialized object is cast to this class, so the deserializer singleton and the element
    // name must stay paired with this type or the cast fails at runtime.
    return (Get_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "get_userAccount", Get_userAccountDeserializer.getInstance(), root);
  }
  
  /**
   * Unserialize string into instance populated with deserialized data.<br>
   * <i>Thread safe callable.</i>
   * 
   * @param root root element to deserialize
   * 
   * @return deserialized element
   */
  public static Get_userAccount fromXML(Element root) throws InvalidParameterException, WrappedException {
    return (Get_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "get_userAccount", Get_userAccountDeserializer.getInstance(), root);
  }
  /**
   * Unserialize string into instance populated with deserialized data.<br>
   * <i>Thread safe callable.</i>
   * 
   * @param root root element to deserialize
   * 
   * @return deserialized element
   */
  public static Get_userAccount fromXML(Reader root) throws InvalidParameterException, WrappedException {
    return (Get_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "get_userAccount", Get_userAccountDeserializer.getInstance(), root);
  }
  
  /**
   * Unserialize TokenReader into instance populated with deserialized data.<br>
   * <i>Thread safe callable.</i>
   * 
   * @param tokenizer tokenizer to be used
   * 
   * @return deserialized element 
   */
  public static Get_userAccount fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (Get_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "get_userAccount", Get_userAccountDeserializer.getInstance(), tokenizer);
  }
  
  /**
   * Unserialize TokenReader into instance populated with deserialized data.<br>
   * <i>Thread safe callable.</i>
   * 
   * @param tokenizer tokenizer to be used
   * @param pns prefix namespace mapping to be used
   * 
   * @return deserialized element
   */
  public static Get_userAccount fromXML(Tokenizer tokenizer, Map pns) throws InvalidParameterException, WrappedException {
    return (Get_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "get_userAccount", Get_userAccountDeserializer.getInstance(), tokenizer, pns);
  }
  
  /**
   * Check current instance if it conforms to UDDI requirements.<br>
   * <i>This method is not thread safe.</i>
   * 
   * @throws InvalidParameterException when instance is not valid
   */
  public void check() throws InvalidParameterException {
    // Superclass validation runs first, so its failures are reported before the login-name rule
    // below.
    super.check();
    
    // Repeats the setter rule for instances built with the no-argument constructor or filled by a
    // deserializer that bypassed setLoginName.
    if (this.loginName == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_userAccount.loginName"));
    }
  }
  
  /**
   * Normalize current instance to simplify it according to UDDI 
   * requirements and prepare it for later serialization.<br>
   * <i>This method is not thread safe.</i>
   * 
   * @return true when instance is empty and should not be serialized.
   */
  public boolean normalize() {
    boolean empty = true;
    empty = false;
    empty = false;
    
    return empty;
  }
  
  /**
   * Performs hard clone of current instance, new one will has the same 
   * members values as current instance.<br>
   * <i>This method is not thread safe.</i>
   * 
   * @return hard clone of current instance.
   * @exception CloneNotSupportedException superclass does not support cloning
   */
  public Object clone() throws CloneNotSupportedException {
    // Both fields are immutable Strings, so the copy made by super.clone() can share them without
    // a deeper copy.
    Get_userAccount result = (Get_userAccount)super.clone();
    
    return result;
  }
  
  /**
   * Indicates whether other object is "equal to" this object.<br>
   * <i>This method is not thread safe.</i>
   *
   * @param obj reference object with which to compare
   * 
   * @return true when object are equal, false otherwise
   */
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof Get_userAccount)) return false;
    
    Get_userAccount other = (Get_userAccount)obj;
    
    // Null-safe comparison: two null values count as equal, but a null and a non-null value do
    // not.
    if ((this.authInfo != null) ? !this.authInfo.equals(other.authInfo) : (other.authInfo != null)) return false;
    if ((this.loginName != null) ? !this.loginName.equals(other.loginName) : (other.loginName != null)) return false;
    
    return true;
  }
  
  /**
   * Return hash code of current instance.
   * 
   * @return hash code 
   */
  public int hashCode() {
    // Starts from the superclass hash and folds in each field with multiplier 29, in field order.
    int hash = super.hashCode();
    
    // A null field adds 0. Example: if the superclass hash is 1, authInfo is null and the
    // loginName hash is 5, then hash = 29*1 + 0 = 29, and the next step gives 29*29 + 5 = 846.
    hash = 29*hash + (this.authInfo != null ? this.authInfo.hashCode() : 0);
    hash = 29*hash + (this.loginName != null ? this.loginName.hashCode() : 0);
    
    return hash;
  }
  

}
