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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.group.serialization.Get_groupDeserializer;
import org.ixretia.uddi.group.serialization.Get_groupSerializer;
import org.ixretia.uddi.group.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Get group detail
 */
public class Get_group extends UDDIObject implements Cloneable, Serializable {
  /**
   * Optional; null means absent. normalize() counts any non-null value, even an empty string, as
   * content.
   */
  protected String authInfo;
  /**
   * Required by check(), which needs it non-null with at least one name. The setter rejects only
   * null, so an empty list is caught only when check() runs.
   */
  protected StringArrayList nameArrayList;
  protected Boolean brief;

  /**
   *  Constructs new instance of Get_group
   */
  public Get_group() {}

  /**
   *  Constructs a new instance of Get_group with fixed attributes
   *
   * @param nameArrayList   Array of groupName
   * @exception InvalidParameterException
   */
  public
      Get_group(
        StringArrayList nameArrayList
      )
      throws InvalidParameterException
  {
    // Goes through the setter so that a null list throws InvalidParameterException here rather
    // than surfacing later.
    setNameArrayList( nameArrayList );
  }

  /**
   *  Constructs a new instance of Get_group with fixed attributes
   *
   * @param nameArrayList   Array of groupName
   * @param authInfo   authInfo attribute
   * @param brief   brief attribute
   * @exception InvalidParameterException
   */
  public
      Get_group(
        StringArrayList nameArrayList,
        String authInfo,
        Boolean brief
      )
      throws InvalidParameterException
  {
    // A null list throws before authInfo and brief are assigned. authInfo and brief may both be
    // null.
    setNameArrayList( nameArrayList );
    setAuthInfo( authInfo );
    setBrief( brief );
  }

  /**
   *  Gets value of <code>authInfo</code> attribute.
   *  @return value of <code>authInfo</code>.
   */
  public
      String getAuthInfo(
      )
  {
    return authInfo;
  }

  /**
   *  Sets value of <code>authInfo</code> attribute.
   *  @param authInfo new value of <code>authInfo</code>.
   */
  public
      void setAuthInfo(
        String authInfo
      )
  {
    this.authInfo = authInfo;
  }

  /**
   * Adds value to <code>nameArrayList</code> array.
   * @param item value to be added to <code>nameArrayList</code> array.
   */
  public void addName( String item ) {
    // Created on first use so that addName works on an instance built with the no-arg constructor.
    if (nameArrayList == null)
      nameArrayList = new StringArrayList();
    nameArrayList.add(item);
  }
  
  /**
   *  Gets value of <code>nameArrayList</code> element.
   *  @return value of <code>nameArrayList</code>.
   */
  public
      StringArrayList getNameArrayList(
      )
  {
    // Returns the field itself, not a copy, so changes made through the returned list change this
    // request.
    return nameArrayList;
  }

  /**
   *  Sets value of <code>nameArrayList</code> element.
   *  @param nameArrayList new value of <code>nameArrayList</code>.
   * @exception InvalidParameterException
   */
  public
      void setNameArrayList(
        StringArrayList nameArrayList
      )
      throws InvalidParameterException
  {
    // Only null is refused; an empty list is accepted here and rejected later by check().
    if(nameArrayList == null)
    	throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "nameArrayList"));

    this.nameArrayList = nameArrayList;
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
   * Serializes this Get_group to String.
   * @return String - XML representation
   */
  public
      String toXML(
      )
  {
    // Every toXML and fromXML overload uses this same namespace and "get_group" element name.
    // Change them together, or output will no longer read back.
    return Helper.serialize( this, "http://ixretia.com/uddi/group/5.0", "get_group", Get_groupSerializer.getInstance() );
  }

  /**
   * Serializes this Get_group to StringBuffer.
   * @param stringBuffer String buffer to serialize to.
   */
  public
      void toXML(
        StringBuffer stringBuffer
      )
  {
    Helper.serialize( this, "http://ixretia.com/uddi/group/5.0", "get_group", Get_groupSerializer.getInstance(), stringBuffer );
  }

 /**
   * Serializes this Get_group to an org.w3c.dom.Document.
   * @param document org.w3c.dom.Document to be used as a document factory.
   */
  public
      Element toXML(
        Document document
      )
  {
    return Helper.serialize( this, "http://ixretia.com/uddi/group/5.0", "get_group", Get_groupSerializer.getInstance(), document );
  }

 /**
   * Serializes this Get_group to a Writer.
   * @param writer Writer to be used.
   */
  public
      void toXML(
        Writer writer
      )
  {
    Helper.serialize( this, "http://ixretia.com/uddi/group/5.0", "get_group", Get_groupSerializer.getInstance(), writer );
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
    Helper.serialize( this, "http://ixretia.com/uddi/group/5.0", "get_group", Get_groupSerializer.getInstance(), tokenWriter );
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
    Helper.serialize( this, "http://ixretia.com/uddi/group/5.0", "get_group", Get_groupSerializer.getInstance(), tokenWriter, prefixMap );
  }
  
  /**
   * Deserializes Get_group from String.
   * @param source String source.
   * @return Deserialized object.
   * @exception InvalidParameterException
   */
  public
      static Get_group fromXML(
        String source
      )
      throws
        InvalidParameterException,
        WrappedException
  {
    // The cast assumes Get_groupDeserializer builds a Get_group for this element.
    return (Get_group) Helper.deserialize( "http://ixretia.com/uddi/group/5.0", "get_group", Get_groupDeserializer.getInstance(), source);
  }

  /**
   * Deserializes Get_group from Element.
   * @param source org.w3c.dom.Element.
   * @return Deserialized object.
   * @exception InvalidParameterException
   */
  public
      static Get_group fromXML(
        Element source
      )
      throws
        InvalidParameterException,
        WrappedException
  {
    return (Get_group) Helper.deserialize( "http://ixretia.com/uddi/group/5.0", "get_group", Get_groupDeserializer.getInstance(), source);
  }

  /**
   * Deserializes Get_group from Reader.
   * @param source Reader source.
   * @return Deserialized object.
   * @exception InvalidParameterException
   */
  public
      static Get_group fromXML(
        Reader source
      )
      throws
        InvalidParameterException,
        WrappedException
  {
    return (Get_group) Helper.deserialize( "http://ixretia.com/uddi/group/5.0", "get_group", Get_groupDeserializer.getInstance(), source);
  }

  /**
   * Deserializes Get_group from org.garnetor.xml.Tokenizer.
   * @param tokenizer Tokenizer source to deserialize from.
   * @return Deserialized object.
   * @exception InvalidParameterException
   */
  public
      static Get_group fromXML(
        Tokenizer tokenizer
      )
      throws
        InvalidParameterException,
        WrappedException
  {
    return (Get_group) Helper.deserialize( "http://ixretia.com/uddi/group/5.0", "get_group", Get_groupDeserializer.getInstance(), tokenizer);
  }

  /**
   * Deserializes Get_group from org.garnetor.xml.Tokenizer.
   * If the prefixMap is provided, in case of exception it contains prefixMapping used
   * during the parse.
   * @param tokenizer Tokenizer source to deserialize from.
   * @param prefixMap Map to be filled with prefix Mappings.
   * @return Deserialized object.
   * @exception InvalidParameterException
   */
  public
      static Get_group fromXML(
        Tokenizer tokenizer,
        Map prefixMap
      ) throws
          InvalidParameterException,
          WrappedException
  {
    return (Get_group) Helper.deserialize( "http://ixretia.com/uddi/group/5.0", "get_group", Get_groupDeserializer.getInstance(), tokenizer, prefixMap);
  }

  // ---------------------------------------- //
  // -- validation --------------------------- //
  // ---------------------------------------- //

  /**
   * Validates this Get_group.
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

    // ---- check nameArrayList ---- //
    if (nameArrayList == null || nameArrayList.size() < 1)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "Get_group.nameArrayList"));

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
    // Starts as "empty" and is cleared by any field that holds content. For example, if authInfo
    // and brief are null and the name list normalizes away, the list is set to null and true is
    // returned. After that, check() fails until names are added again.
    boolean retValue = true;

    // ---- normalize authInfo ---- //
    if (authInfo != null)
      retValue = false;

    // ---- normalize nameArrayList ---- //
    if (nameArrayList != null) {
      // normalize and check result
      if (nameArrayList.normalize())
        // get rid of normalized structure
        nameArrayList = null;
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
    // super.clone() copies fields shallowly. authInfo is an immutable String and can be shared,
    // but the list must be cloned so that adding to the clone leaves the original untouched.
    Get_group theClone = (Get_group) super.clone();

    // ---- clone nameArrayList ---- //
    if (nameArrayList != null)
      theClone.nameArrayList = (StringArrayList) nameArrayList.clone();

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
    // instanceof rather than a class comparison, so a subclass instance with the same three fields
    // compares equal.
    if (!(o instanceof Get_group)) {
      return false;
    }

    final Get_group get_group = (Get_group) o;

    // ---- equals authInfo -- //
    if (authInfo != null ? !authInfo.equals(get_group.authInfo) : get_group.authInfo != null) {
      return false;
    }

    // ---- equals nameArrayList  -- //
    if (nameArrayList != null ? !nameArrayList.equals(get_group.nameArrayList) : get_group.nameArrayList != null) {
      return false;
    }

    // ---- equals brief -- //
    if (brief != null ? !brief.equals(get_group.brief) : get_group.brief != null) {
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
    // Each field is folded in with multiplier 29, and a null field adds 0. With all three fields
    // null, the result is 24389 × super.hashCode() (29³ = 24389).
    int result = super.hashCode();
    result = (29 * result) + (authInfo != null ? authInfo.hashCode() : 0);
    result = (29 * result) + (nameArrayList != null ? nameArrayList.hashCode() : 0);
    result = (29 * result) + (brief != null ? brief.hashCode() : 0);
    return result;
  }

}
