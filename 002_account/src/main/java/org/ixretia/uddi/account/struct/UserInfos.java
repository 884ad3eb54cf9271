package org.ixretia.uddi.account.struct;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.account.util.Helper;

/**
 * Wrapper for a list of UserInfo; check requires at least one element.
 */
public class UserInfos
   extends org.ixretia.uddi.client.base.UDDIObject
   implements Cloneable, java.io.Serializable {
   
   /*****************************************************************************
    * Fields
    *****************************************************************************/

   /**
    * The list of UserInfo objects.
    */
    
   protected UserInfoArrayList userInfoArrayList;

   
   /*****************************************************************************
    * Constructors
    *****************************************************************************/
   
   /**
    * Default constructor.
    */
   public UserInfos() {
      super();
   }

   /**
    * Constructor allowing only mandatory fields to be set.
    */
   public UserInfos(
         UserInfoArrayList userInfoArrayList) throws InvalidParameterException {
      super();
      // The setter rejects null, though an empty list is accepted here and only check rejects it.
      this.setUserInfoArrayList(userInfoArrayList);
   }

   public void addUserInfo(UserInfo item) {
      if (userInfoArrayList == null) {
         // Created lazily so items can be added to an object made with the default constructor.
         userInfoArrayList = new UserInfoArrayList();
      }
      userInfoArrayList.add(item);
   }

   /*****************************************************************************
    * Accessors
    *****************************************************************************/

   /**
    * Returns the list of <code>UserInfo</code> objects.
    * @return arraylist
    */
   public UserInfoArrayList getUserInfoArrayList() {
      // Returns the live list, not a copy, and null if nothing was ever set or added.
      return userInfoArrayList;
   }

   /**
    * 
    * @param userInfoArrayList the userInfoArrayList to set
    */
   public void setUserInfoArrayList(
         UserInfoArrayList userInfoArrayList) throws InvalidParameterException {
      if (userInfoArrayList == null) {
         // Only null is refused; an empty list is allowed until check runs.
         throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "userInfoArrayList"));
      }
      this.userInfoArrayList = userInfoArrayList;
   }

   /*****************************************************************************
    * Serialization / Deserialization methods
    *****************************************************************************/

	public String toXML() {
		// All serialization variants share the namespace and the userInfos element name; change
		// them together.
		return org.ixretia.uddi.account.util.Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userInfos", org.ixretia.uddi.account.serialization.UserInfosSerializer.getInstance());
	}

	public void toXML(StringBuffer buf) {
		Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userInfos", org.ixretia.uddi.account.serialization.UserInfosSerializer.getInstance(), buf);
	}

	public org.w3c.dom.Element toXML(org.w3c.dom.Document doc) {
		return Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userInfos", org.ixretia.uddi.account.serialization.UserInfosSerializer.getInstance(), doc);
	}

	public void toXML(java.io.Writer out) {
		Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userInfos", org.ixretia.uddi.account.serialization.UserInfosSerializer.getInstance(), out);
	}

	public void toXML(org.garnetor.xml.TokenWriter w) {
		Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userInfos", org.ixretia.uddi.account.serialization.UserInfosSerializer.getInstance(), w);
	}

	public void toXML(org.garnetor.xml.TokenWriter w, java.util.Map namespaces) {
		Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userInfos", org.ixretia.uddi.account.serialization.UserInfosSerializer.getInstance(), w, namespaces);
	}

   public static UserInfos fromXML(java.lang.String str)
   	throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
      return (UserInfos)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userInfos", org.ixretia.uddi.account.serialization.UserInfosDeserializer.getInstance(), str);
   }
    
   public static UserInfos fromXML(org.w3c.dom.Element elem)
   	throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
      return (UserInfos)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userInfos", org.ixretia.uddi.account.serialization.UserInfosDeserializer.getInstance(), elem);
   }

   public static UserInfos fromXML(java.io.Reader rd)
   	throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
       return (UserInfos)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userInfos", org.ixretia.uddi.account.serialization.UserInfosDeserializer.getInstance(), rd);
   }

   public static UserInfos fromXML(org.garnetor.xml.Tokenizer t)
   	throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
       return (UserInfos)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userInfos", org.ixretia.uddi.account.serialization.UserInfosDeserializer.getInstance(), t);
   }

   public static UserInfos fromXML(org.garnetor.xml.Tokenizer t, java.util.Map namespaces)
   	throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
       return (UserInfos)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userInfos", org.ixretia.uddi.account.serialization.UserInfosDeserializer.getInstance(), t, namespaces);
   }
    
	/*****************************************************************************
    * Check and normalize methods
    *****************************************************************************/

   /**
    * Checks validity of <code>UserInfos</code>. <p>
    *
    * <b>Note: </b>In most cases, to ensure that objects
    * passed as method parameters meet UDDI specification requirements you should
    * use public object's methods for changing fields defined in the specification
    * (Java bean style) and check the object by calling {@link #check()}. In order to
    * distinguish <em>default</em> and <em>missing</em> attribute values, check() fails 
    * <em>only</em> when required elements have no values. An <code>InvalidParameterException</code> 
    * may be thrown if some required elements are missing or some elements have invalid 
    * values. Using get methods of <code>UserInfos</code> (implicit get methods) is safe 
    * way to get some attributes/sub-elements that are always present and meet 
    * specification requirements (including <em>default</em> values) true also in case 
    * of deserialized <code>UserInfos</code> objects.
    *
    * @exception InvalidParameterException if <code>UserInfos</code> is not valid or
    *    does not meet requirements on valid UDDI Data
    */
   public void check() throws InvalidParameterException {
      super.check();

      // Null and empty are both reported as a missing required element.
      if (userInfoArrayList == null || userInfoArrayList.size() < 1) {
         throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "UserInfos.userInfoArrayList"));
      }

      // Element checks are delegated to the list.
      userInfoArrayList.check();
        
   }

   /**
    * Normalizes the contained list and drops it when it turns out empty. <p>
    *
    * <b>Note:</b> Use as a pair with <code>check()</code>.
    *
    * @return true if the object is empty
    */
    
   public boolean normalize() {
      boolean emptyObject = true;
        
      if (userInfoArrayList != null) {
            
         // An empty list after normalizing is nulled, so the object reports itself empty.
         if (userInfoArrayList.normalize()) {
            userInfoArrayList = null;
         } else {
            emptyObject = false;
         }
            
      }
        
      return emptyObject;
   }

   /*****************************************************************************
    * Basic methods
    *****************************************************************************/

   public Object clone() throws CloneNotSupportedException {
      UserInfos cloned = (UserInfos)super.clone();

      if (userInfoArrayList != null) {
         // The list is cloned too, so the copy does not share it with the original.
         cloned.userInfoArrayList = (UserInfoArrayList)userInfoArrayList.clone();
      }
        
      return cloned;
   }

   public boolean equals(Object object) {
      if (this == object) {
         return true;
      }

      if (!(object instanceof UserInfos)) {
         return false;
      }

      UserInfos userInfos = (UserInfos)object;
        
      // A null list equals only another null list; an empty list is not equal to null.
      if (userInfoArrayList != null ? !userInfoArrayList.equals(userInfos.userInfoArrayList) : userInfos.userInfoArrayList != null) {
         return false;
      }
    
      return true;
   }

   public int hashCode() {
      int result = super.hashCode();

      // A null list adds 0, matching equals treating two nulls as equal.
      result = 29 * result + (userInfoArrayList != null ? userInfoArrayList.hashCode() : 0);

      return result;
   }

}
