package org.ixretia.uddi.group.struct;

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
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserInfoArrayList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.group.serialization.GroupDeserializer;
import org.ixretia.uddi.group.serialization.GroupSerializer;
import org.ixretia.uddi.group.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Detailed information about a group.
 */
public class Group extends UDDIObject implements Cloneable, Serializable {
  /**
   * Required: both setGroupInfo and check() reject null.
   */
  protected GroupInfo groupInfo;
  /**
   * Optional. When present, check() requires at least one entry, so null and empty are not
   * interchangeable: null passes, empty fails.
   */
  protected UserInfoArrayList userInfoArrayList;
  /**
   * Optional; normalize() counts any non-null value as content.
   */
  protected Boolean brief;

  /**
   *  Constructs new instance of Group
   */
  public Group() {}

  /**
   *  Constructs a new instance of Group with fixed attributes
   *
   * @param groupInfo    groupInfo element
   * @exception InvalidParameterException
   */
  public
      Group(
        GroupInfo groupInfo
      )
      throws InvalidParameterException
  {
    // Uses the setter so that a null groupInfo fails at construction.
    setGroupInfo( groupInfo );
  }

  /**
   *  Constructs a new instance of Group with fixed attributes
   *
   * @param groupInfo    groupInfo element
   * @param userInfoArrayList   Array of userInfo
   * @param brief   brief attribute
   * @exception InvalidParameterException
   */
  public
      Group(
        GroupInfo groupInfo,
        UserInfoArrayList userInfoArrayList,
        Boolean brief
      )
      throws InvalidParameterException
  {
    // groupInfo is validated first; userInfoArrayList and brief are stored without checks and may
    // be null.
    setGroupInfo( groupInfo );
    setUserInfoArrayList( userInfoArrayList );
    setBrief( brief );
  }

  /**
   *  Gets value of <code>groupInfo</code> element.
   *  @return value of <code>groupInfo</code>.
   */
  public
      GroupInfo getGroupInfo(
      )
  {
    return groupInfo;
  }

  /**
   *  Sets value of <code>groupInfo</code> element.
   *  @param groupInfo new value of <code>groupInfo</code>.
   * @exception InvalidParameterException
   */
  public
      void setGroupInfo(
        GroupInfo groupInfo
      )
      throws InvalidParameterException
  {
    if(groupInfo == null)
    	throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Group.groupInfo"));

    this.groupInfo = groupInfo;
  }

  /**
   * Adds value to <code>userInfoArrayList</code> array.
   * @param item value to be added to <code>userInfoArrayList</code> array.
   */
  public void addUserInfo( UserInfo item ) {
    // Created on first use so that adding users works after the no-arg constructor.
    if (userInfoArrayList == null)
      userInfoArrayList = new UserInfoArrayList();
    userInfoArrayList.add(item);
  }
  
  /**
   *  Gets value of <code>userInfoArrayList</code> element.
   *  @return value of <code>userInfoArrayList</code>.
   */
  public
      UserInfoArrayList getUserInfoArrayList(
      )
  {
    return userInfoArrayList;
  }

  /**
   *  Sets value of <code>userInfoArrayList</code> element.
   *  @param userInfoArrayList new value of <code>userInfoArrayList</code>.
   */
  public
      void setUserInfoArrayList(
        UserInfoArrayList userInfoArrayList
      )
  {
    // No validation here. An empty list is stored as-is and only rejected by check().
    this.userInfoArrayList = userInfoArrayList;
  }
  
  /**
   *  Gets value of <code>brief</code> attribute.
   *  @return value of <code>brief</code>.
   */
  public
      Boolean getBrief(
      )
  {
    return brief;
  }

  /**
   *  Sets value of <code>brief</code> attribute.
   *  @param brief new value of <code>brief</code>.
   */
  public
      void setBrief(
        Boolean brief
      )
  {
    this.brief = brief;
  }

  // ---------------------------------------- //
  // -- (de)serialization -------------------- //
  // ---------------------------------------- //

  /**
   * Serializes this Group to String.
   * @return String - XML representation
   */
  public
      String toXML(
      )
  {
    return Helper.serialize( this, "http://ixretia.com/uddi/group/5.0", "group", GroupSerializer.getInstance() );
  }

  /**
   * Serializes this Group to StringBuffer.
   * @param stringBuffer String buffer to serialize to.
   */
  public
      void toXML(
        StringBuffer stringBuffer
      )
  {
    Helper.serialize( this, "http://ixretia.com/uddi/group/5.0", "group", GroupSerializer.getInstance(), stringBuffer );
  }

 /**
   * Serializes this Group to an org.w3c.dom.Document.
   * @param document org.w3c.dom.Document to be used as a document factory.
   */
  public
      Element toXML(
        Document document
      )
  {
    return Helper.serialize( this, "http://ixretia.com/uddi/group/5.0", "group", GroupSerializer.getInstance(), document );
  }

 /**
   * Serializes this Group to a Writer.
   * @param writer Writer to be used.
   */
  public
      void toXML(
        Writer writer
      )
  {
    Helper.serialize( this, "http://ixretia.com/uddi/group/5.0", "group", GroupSerializer.getInstance(), writer );
  }

  /**
   * Serializes this object to TokenWriter.
   * @param tokenWriter TokenWrite to serialize this object into.
   */
  public
      void toXML(
        TokenWriter tokenWriter
      )
  {
    Helper.serialize( this, "http://ixretia.com/uddi/group/5.0", "group", GroupSerializer.getInstance(), tokenWriter );
  }

  /**
   * Serializes this object to TokenWriter.
   * @param tokenWriter TokenWrite to serialize this object into.
   * @param prefixMap Map with prefixMappings
   */
  public
      void toXML(
        TokenWriter tokenWriter,
        Map prefixMap
      )
  {
    Helper.serialize( this, "http://ixretia.com/uddi/group/5.0", "group", GroupSerializer.getInstance(), tokenWriter, prefixMap );
  }

  /**
   * Deserializes Group from String.
   * @param source String source.
   * @return Deserialized object.
   * @exception InvalidParameterException
   */
  public
      static Group fromXML(
        String source
      )
      throws
        InvalidParameterException,
        WrappedException
  {
    return (Group) Helper.deserialize( "http://ixretia.com/uddi/group/5.0", "group", GroupDeserializer.getInstance(), source);
  }

  /**
   * Deserializes Group from Element.
   * @param source org.w3c.dom.Element.
   * @return Deserialized object.
   * @exception InvalidParameterException
   */
  public
      static Group fromXML(
        Element source
      )
      throws
        InvalidParameterException,
        WrappedException
  {
    return (Group) Helper.deserialize( "http://ixretia.com/uddi/group/5.0", "group", GroupDeserializer.getInstance(), source);
  }

  /**
   * Deserializes Group from Reader.
   * @param source Reader source.
   * @return Deserialized object.
   * @exception InvalidParameterException
   */
  public
      static Group fromXML(
        Reader source
      )
      throws
        InvalidParameterException,
        WrappedException
  {
    return (Group) Helper.deserialize( "http://ixretia.com/uddi/group/5.0", "group", GroupDeserializer.getInstance(), source);
  }

  /**
   * Deserializes Group from org.garnetor.xml.Tokenizer.
   * @param tokenizer Tokenizer source to deserialize from.
   * @return Deserialized object.
   * @exception InvalidParameterException
   */
  public
      static Group fromXML(
        Tokenizer tokenizer
      )
      throws
        InvalidParameterException,
        WrappedException
  {
    return (Group) Helper.deserialize( "http://ixretia.com/uddi/group/5.0", "group", GroupDeserializer.getInstance(), tokenizer);
  }

  /**
   * Deserializes Group from org.garnetor.xml.Tokenizer.
   * If the prefixMap is provided, in case of exception it contains prefixMapping used
   * during the parse.
   * @param tokenizer Tokenizer source to deserialize from.
   * @param prefixMap Map to be filled with prefix Mappings.
   * @return Deserialized object.
   * @exception InvalidParameterException
   */
  public
      static Group fromXML(
        Tokenizer tokenizer,
        Map prefixMap
      ) throws
          InvalidParameterException,
          WrappedException
  {
    return (Group) Helper.deserialize( "http://ixretia.com/uddi/group/5.0", "group", GroupDeserializer.getInstance(), tokenizer, prefixMap);
  }

  // ---------------------------------------- //
  // -- validation --------------------------- //
  // ---------------------------------------- //

  /**
   * Validates this Group.
   * @exception InvalidParameterException
   */
  public
      void check(
      )
      throws
        InvalidParameterException
  {

    // ---- call superclass ---- //
    super.check();

    // ---- check groupInfo ---- //
    if (groupInfo == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "Group.groupInfo"));

    // Runs only after the null test above, which keeps this call from throwing
    // NullPointerException on a missing groupInfo.
    groupInfo.check();

    // ---- check userInfoArrayList ---- //
    if (userInfoArrayList != null) {
      // A present but empty list is an error, while an absent (null) list is allowed.
      if (userInfoArrayList.size() < 1)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Group.userInfoArrayList"));
      // After the size test passes, validation of the entries is left to the list.
      userInfoArrayList.check();
    }

  }

  // ---------------------------------------- //
  // -- normalization ------------------------ //
  // ---------------------------------------- //

  /**
   * Returns true if this object is 'null'.
   * @return boolean normalisation result
   */
  public
      boolean normalize(
      )
  {
    // A Group counts as empty only when groupInfo is null, the user list normalizes away (and is
    // dropped to null), and brief is null.
    boolean retValue = true;

    // ---- normalize groupInfo ---- //
    if (groupInfo != null) {
      // required element, kept even when its content normalizes away
      groupInfo.normalize();
      // The result of groupInfo.normalize() is ignored; a present groupInfo always makes this
      // Group non-empty.
      retValue = false;
    }

    // ---- normalize userInfoArrayList ---- //
    if (userInfoArrayList != null) {
      // normalize and check result
      if (userInfoArrayList.normalize())
        // get rid of normalized structure
        userInfoArrayList = null;
      else
        retValue = false;
    }

    // ---- normalize brief ---- //
    if (brief != null)
      retValue = false;

    return retValue;
  }

  // ---------------------------------------- //
  // -- misc. stuff -------------------------- //
  // ---------------------------------------- //

  /**
   * Creates and returnes clone of this object.
   * @return Object
   * @exception CloneNotSupportedException
   */
  public
      Object clone(
      ) throws CloneNotSupportedException
  {
    // groupInfo and the user list are cloned so that edits to the clone do not reach this object's
    // nested structures.
    Group theClone = (Group) super.clone();

    // ---- clone groupInfo ---- //
    if (groupInfo != null)
      theClone.groupInfo = (GroupInfo) groupInfo.clone();

    // ---- clone userInfoArrayList ---- //
    if (userInfoArrayList != null)
      theClone.userInfoArrayList = (UserInfoArrayList) userInfoArrayList.clone();

    // ---- clone brief ---- //
    if (brief != null)
      theClone.brief = new Boolean(brief.booleanValue());

    // ---- return clone ---- //
    return theClone;
  }

  /**
   * Determines whether this object  is equal with object o passed in..
   * @param o Object to match.
   * @return boolean 'true' if objects are equal.
   */
  public
      boolean equals(
        Object o
      )
  {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Group)) {
      return false;
    }

    final Group group = (Group) o;

    // ---- equals groupInfo -- //
    if (groupInfo != null ? !groupInfo.equals(group.groupInfo) : group.groupInfo != null) {
      return false;
    }

    // ---- equals userInfoArrayList  -- //
    if (userInfoArrayList != null ? !userInfoArrayList.equals(group.userInfoArrayList) : group.userInfoArrayList != null) {
      return false;
    }

    // ---- equals brief -- //
    if (brief != null ? !brief.equals(group.brief) : group.brief != null) {
      return false;
    }

    return true;
  }

  /**
   * Returns hash code value for this object.
   * @return int hash code value.
   */
  public
      int hashCode(
      )
  {
    // Same scheme as Get_group: multiplier 29, and 0 for each null field. For example, with all
    // fields null the result is 24389 × super.hashCode().
    int result = super.hashCode();
    result = (29 * result) + (groupInfo != null ? groupInfo.hashCode() : 0);
    result = (29 * result) + (userInfoArrayList != null ? userInfoArrayList.hashCode() : 0);
    result = (29 * result) + (brief != null ? brief.hashCode() : 0);
    return result;
  }

}
