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
import org.ixretia.uddi.account.serialization.Save_userAccountDeserializer;
import org.ixretia.uddi.account.serialization.Save_userAccountSerializer;
import org.ixretia.uddi.account.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Implement <code>Save_userAccount</code> element type used to create/modify
 * user account.  
 *
 */
public class Save_userAccount extends UDDIObject implements Cloneable, Serializable {
  
  /* Instance members */
  protected String authInfo;
  /**
   * Required field: the setter and check() reject null, and check() also validates the nested
   * account.
   */
  protected UserAccount userAccount;
  
  /**
   * Creates new <code>Save_userAccount</code> instance.
   */
  public Save_userAccount() {
  }
  
  /**
   * Creates new <code>Save_userAccount</code> instance and initilaze  
   * required fields.
   *
   * @param userAccount UserAccount to be saved
   * 
   * @throws InvalidParameterException on illegal argument value
   */
  public Save_userAccount(UserAccount userAccount) throws InvalidParameterException {
	  // Goes through the setter so a null account fails at construction.
	  setUserAccount(userAccount); 
  } 
  
  /**
   * Creates new <code>Save_userAccount</code> instance and initilaze 
   * required fields.
   *
   * @param userAccount UserAccount to be saved
   * @param authInfo authentication information
   * 
   * @throws InvalidParameterException on illegal argument value
   */
  public Save_userAccount(UserAccount userAccount, String authInfo) throws InvalidParameterException {
	  // The account is validated before authInfo is stored, so a null account throws first.
	  setUserAccount(userAccount);
    // authInfo is optional and stored without any check.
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
    this.authInfo = authInfo;
  }
  
  /**
   * Retrieves user account.
   * 
   * @return current value of userAccount field
   */
  public UserAccount getUserAccount() {
    return userAccount;
  }
  
  /**
   * Assigns new value to user account.
   *
   * @param userAccount new value to be assigned to userAccount field
   * 
   * @throws InvalidParameterException null not allowed
   */
  public void setUserAccount(UserAccount userAccount) throws InvalidParameterException {
    // Null is refused with the missing-required-element code; the account itself is validated only
    // later, by check().
    if (userAccount == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_userAccount.userAccount"));
    }
    
    // Stores the caller's object, not a copy, so later changes to that account show up in this
    // request.
    this.userAccount = userAccount;
  }
  
  /**
   * Serialize wrapped data represented by this object into string 
   * using serialize format correpsodning to target format.
   * 
   * @return serialized element
   */
  public String toXML() {
    // All serialization overloads share the same namespace URI, the element name
    // "save_userAccount" and the serializer singleton.
    return Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "save_userAccount", Save_userAccountSerializer.getInstance());
  }
  
  /**
   * Serialize wrapped data represented by this object into StringBuffer
   * using serialize format correpsodning to target format.
   *
   * @param result buffer to be used
   */
  public void toXML(StringBuffer result) {
    Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "save_userAccount", Save_userAccountSerializer.getInstance(), result);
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
    return Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "save_userAccount", Save_userAccountSerializer.getInstance(), doc);
  }
  
  /**
   * Serialize wrapped data represented by this object into Writer
   * using serialize format correpsodning to target format.
   *
   * @param writer writer to be used
   */
  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "save_userAccount", Save_userAccountSerializer.getInstance(), writer);
  }
  
  /**
   * Serialize wrapped data represented by this object into TokenWriter
   * using serialize format correpsodning to target format.
   *
   * @param writer tokenWriter to be used
   */
  public void toXML(TokenWriter writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "save_userAccount", Save_userAccountSerializer.getInstance(), writer);
  }
  
  /**
   * Serialize wrapped data represented by this object into TokenWriter
   * using serialize format correpsodning to target format.
   *
   * @param writer tokenWriter to be used
   * @param nss namespace mapping to be used
   */
  public void toXML(TokenWriter writer, Map nss) {
    Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "save_userAccount", Save_userAccountSerializer.getInstance(), writer, nss);
  }
  
  /**
   * Unserialize string into instance populated with deserialized data.<br>
   * <i>Thread safe callable.</i>
   * 
   * @param root root element to deserialize
   * 
   * @return deserialized element
   */
  public static Save_userAccount fromXML(String root) throws InvalidParameterException, WrappedException {
    // The deserialized result is cast to this class, so the element name and the deserializer must
    // stay paired with it.
    return (Save_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "save_userAccount", Save_userAccountDeserializer.getInstance(), root);
  }
  
  /**
   * Unserialize string into instance populated with deserialized data.<br>
   * <i>Thread safe callable.</i>
   * 
   * @param root root element to deserialize
   * 
   * @return deserialized element
   */
  public static Save_userAccount fromXML(Element root) throws InvalidParameterException, WrappedException {
    return (Save_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "save_userAccount", Save_userAccountDeserializer.getInstance(), root);
  }
  /**
   * Unserialize string into instance populated with deserialized data.<br>
   * <i>Thread safe callable.</i>
   * 
   * @param root root element to deserialize
   * 
   * @return deserialized element
   */
  public static Save_userAccount fromXML(Reader root) throws InvalidParameterException, WrappedException {
    return (Save_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "save_userAccount", Save_userAccountDeserializer.getInstance(), root);
  }
  
  /**
   * Unserialize TokenReader into instance populated with deserialized data.<br>
   * <i>Thread safe callable.</i>
   * 
   * @param tokenizer tokenizer to be used
   * 
   * @return deserialized element 
   */
  public static Save_userAccount fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (Save_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "save_userAccount", Save_userAccountDeserializer.getInstance(), tokenizer);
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
  public static Save_userAccount fromXML(Tokenizer tokenizer, Map pns) throws InvalidParameterException, WrappedException {
    return (Save_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "save_userAccount", Save_userAccountDeserializer.getInstance(), tokenizer, pns);
  }
  
  /**
   * Check current instance if it conforms to UDDI requirements.<br>
   * <i>This method is not thread safe.</i>
   * 
   * @throws InvalidParameterException when instance is not valid
   */
  public void check() throws InvalidParameterException {
    // Superclass validation runs first, then the presence of the account is checked, then its
    // contents.
    super.check();
    
    // Catches accounts left null by the no-argument constructor, by deserialization, or by
    // normalize() dropping an empty nested account.
    if (this.userAccount == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_userAccount.userAccount"));
    }
    
    // Validation goes down into the nested account, so its errors come out of this check as well.
    this.userAccount.check();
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
    // A nested account that reports itself empty is dropped, so a later check() will throw because
    // the account is missing.
    if (this.userAccount != null) {
      if (this.userAccount.normalize()) {
        this.userAccount = null;
      } else {
        empty = false;
      }
    }
    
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
    // super.clone() copies the field references; the account is then replaced with its own clone
    // so that the two objects do not share mutable state.
    Save_userAccount result = (Save_userAccount)super.clone();
    
    if (this.userAccount != null) {
      // Any CloneNotSupportedException thrown by the nested clone propagates to the caller.
      result.userAccount = (UserAccount)this.userAccount.clone();
    }
    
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
    if (!(obj instanceof Save_userAccount)) return false;
    
    Save_userAccount other = (Save_userAccount)obj;
    
    // Null-safe field comparison: both null counts as equal, and the account is compared with its
    // own equals().
    if ((this.authInfo != null) ? !this.authInfo.equals(other.authInfo) : (other.authInfo != null)) return false;
    if ((this.userAccount != null) ? !this.userAccount.equals(other.userAccount) : (other.userAccount != null)) return false;
    
    return true;
  }
  
  /**
   * Return hash code of current instance.
   * 
   * @return hash code 
   */
  public int hashCode() {
    // Uses the same scheme as the other structures: start from the superclass hash, then for each
    // field compute 29*hash plus the field hash, adding 0 for null.
    int hash = super.hashCode();
    
    hash = 29*hash + (this.authInfo != null ? this.authInfo.hashCode() : 0);
    hash = 29*hash + (this.userAccount != null ? this.userAccount.hashCode() : 0);
    
    return hash;
  }
  

}
