package org.ixretia.uddi.account.struct;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.account.util.Helper;

/**
 * Account user data; loginName is the only required field, the others may be null.
 */
public class UserInfo
   extends org.ixretia.uddi.client.base.UDDIObject
   implements Cloneable, java.io.Serializable {
   
   /*****************************************************************************
    * Fields
    *****************************************************************************/

   /**
    * The user's login.
    */
    
   protected String loginName;


   /**
    * The user's full name.
    */
    
   protected String fullName;


   /**
    * The user's description.
    */
    
   protected String description;


   /**
    * The user's email.
    */
    
   protected String email;

   
   /*****************************************************************************
    * Constructors
    *****************************************************************************/
   
   /**
    * Default constructor.
    */
   public UserInfo() {
      super();
   }

   /**
    * Constructor allowing only mandatory fields to be set.
    */
   public UserInfo(
         String loginName) throws InvalidParameterException {
      super();
      // Goes through the setter so a null login name is rejected here and not only in check.
      this.setLoginName(loginName);
   }
   
   /**
    * Constructor allowing all fields to be set.
    */
   public UserInfo(
         String loginName,
         String fullName,
         String description,
         String email) throws InvalidParameterException {
      super();
      // Login name is set first so a null one fails before any optional field is assigned.
      this.setLoginName(loginName);
      this.setFullName(fullName);
      this.setDescription(description);
      this.setEmail(email);
   }

   /*****************************************************************************
    * Accessors
    *****************************************************************************/

   /**
    * Returns the user's login name.
    * @return login name
    */
   public String getLoginName() {
      return loginName;
   }

   /**
    * Sets the user's login name.
    * @param loginName the loginName to set
    */
   public void setLoginName(
         String loginName) throws InvalidParameterException {
      if (loginName == null) {
         // Same error code and message as check, so both paths report a missing login name alike.
         throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "UserInfo.loginName"));
      }
      this.loginName = loginName;
   }

   /**
    * Returns user's full name.
    * @return full name
    */
   public String getFullName() {
      return fullName;
   }

   /**
    * Sets the user's full name.
    * @param fullName the fullName to set
    */
   public void setFullName(
         String fullName) {
      // Optional fields take null without error; equals and hashCode treat null as a distinct
      // value.
      this.fullName = fullName;
   }

   /**
    * Returns the user's description.
    * @return description
    */
   public String getDescription() {
      return description;
   }

   /**
    * Sets the user's description.
    * @param description the description to set
    */
   public void setDescription(
         String description) {
      this.description = description;
   }

   /**
    * Returns the user's email.
    * @return email
    */
   public String getEmail() {
      return email;
   }

   /**
    * Sets the user's email.
    * @param email the email to set
    */
   public void setEmail(
         String email) {
      this.email = email;
   }

   /*****************************************************************************
    * Serialization / Deserialization methods
    *****************************************************************************/

	public String toXML() {
		// Every toXML and fromXML variant uses the same namespace and element name; changing one
		// and not the others breaks round trips.
		return org.ixretia.uddi.account.util.Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userInfo", org.ixretia.uddi.account.serialization.UserInfoSerializer.getInstance());
	}

	public void toXML(StringBuffer buf) {
		Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userInfo", org.ixretia.uddi.account.serialization.UserInfoSerializer.getInstance(), buf);
	}

	public org.w3c.dom.Element toXML(org.w3c.dom.Document doc) {
		return Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userInfo", org.ixretia.uddi.account.serialization.UserInfoSerializer.getInstance(), doc);
	}

	public void toXML(java.io.Writer out) {
		Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userInfo", org.ixretia.uddi.account.serialization.UserInfoSerializer.getInstance(), out);
	}

	public void toXML(org.garnetor.xml.TokenWriter w) {
		Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userInfo", org.ixretia.uddi.account.serialization.UserInfoSerializer.getInstance(), w);
	}

	public void toXML(org.garnetor.xml.TokenWriter w, java.util.Map namespaces) {
		Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userInfo", org.ixretia.uddi.account.serialization.UserInfoSerializer.getInstance(), w, namespaces);
	}

   public static UserInfo fromXML(java.lang.String str)
   	throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
      // Throws InvalidParameterException or WrappedException on bad input; the cast assumes the
      // deserializer builds a UserInfo.
      return (UserInfo)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userInfo", org.ixretia.uddi.account.serialization.UserInfoDeserializer.getInstance(), str);
   }
    
   public static UserInfo fromXML(org.w3c.dom.Element elem)
   	throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
      return (UserInfo)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userInfo", org.ixretia.uddi.account.serialization.UserInfoDeserializer.getInstance(), elem);
   }

   public static UserInfo fromXML(java.io.Reader rd)
   	throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
       return (UserInfo)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userInfo", org.ixretia.uddi.account.serialization.UserInfoDeserializer.getInstance(), rd);
   }

   public static UserInfo fromXML(org.garnetor.xml.Tokenizer t)
   	throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
       return (UserInfo)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userInfo", org.ixretia.uddi.account.serialization.UserInfoDeserializer.getInstance(), t);
   }

   public static UserInfo fromXML(org.garnetor.xml.Tokenizer t, java.util.Map namespaces)
   	throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
       return (UserInfo)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userInfo", org.ixretia.uddi.account.serialization.UserInfoDeserializer.getInstance(), t, namespaces);
   }
    
	/*****************************************************************************
    * Check and normalize methods
    *****************************************************************************/

   /**
    * Checks validity of <code>UserInfo</code>. <p>
    *
    * <b>Note: </b>In most cases, to ensure that objects
    * passed as method parameters meet UDDI specification requirements you should
    * use public object's methods for changing fields defined in the specification
    * (Java bean style) and check the object by calling {@link #check()}. In order to
    * distinguish <em>default</em> and <em>missing</em> attribute values, check() fails 
    * <em>only</em> when required elements have no values. An <code>InvalidParameterException</code> 
    * may be thrown if some required elements are missing or some elements have invalid 
    * values. Using get methods of <code>UserInfo</code> (implicit get methods) is safe 
    * way to get some attributes/sub-elements that are always present and meet 
    * specification requirements (including <em>default</em> values) true also in case 
    * of deserialized <code>UserInfo</code> objects.
    *
    * @exception InvalidParameterException if <code>UserInfo</code> is not valid or
    *    does not meet requirements on valid UDDI Data
    */
   public void check() throws InvalidParameterException {
      super.check();
        
      // Repeated here because fields are protected and deserialization may fill them without the
      // setter.
      if (loginName == null) {
         throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "UserInfo.loginName"));
      }
   }

   /**
    * Reports whether the object is empty; a <code>UserInfo</code> never is. <p>
    *
    * <b>Note:</b> Use as a pair with <code>check()</code>.
    */
    
   public boolean normalize() {
      // Every field counts as present, so the result is always false and a UserInfo is never
      // dropped as empty.
      boolean emptyObject = true;
        
      emptyObject = false;
        
      emptyObject = false;
        
      emptyObject = false;
        
      emptyObject = false;
        
      return emptyObject;
   }

   /*****************************************************************************
    * Basic methods
    *****************************************************************************/

   public Object clone() throws CloneNotSupportedException {
      // A shallow copy is enough since all fields are immutable Strings.
      UserInfo cloned = (UserInfo)super.clone();

      return cloned;
   }

   public boolean equals(Object object) {
      if (this == object) {
         return true;
      }

      if (!(object instanceof UserInfo)) {
         return false;
      }

      UserInfo userInfo = (UserInfo)object;
        
      // Two nulls compare equal; null and a value do not.
      if (loginName != null ? !loginName.equals(userInfo.loginName) : userInfo.loginName != null) {
         return false;
      }
        
      if (fullName != null ? !fullName.equals(userInfo.fullName) : userInfo.fullName != null) {
         return false;
      }
        
      if (description != null ? !description.equals(userInfo.description) : userInfo.description != null) {
         return false;
      }
        
      if (email != null ? !email.equals(userInfo.email) : userInfo.email != null) {
         return false;
      }
    
      return true;
   }

   public int hashCode() {
      // Folds the superclass hash, then each field with multiplier 29, null adding 0; with a base
      // of 0 and only loginName set to a value hashing to 1, the result is 1·29³ = 24389.
      int result = super.hashCode();

      result = 29 * result + (loginName != null ? loginName.hashCode() : 0);
    
      result = 29 * result + (fullName != null ? fullName.hashCode() : 0);
    
      result = 29 * result + (description != null ? description.hashCode() : 0);
    
      result = 29 * result + (email != null ? email.hashCode() : 0);

      return result;
   }

}
