/*
 * Models the get_category element as a mutable value object: a required GetQualifier and
 * KeyedReference, plus optional maxRows and listHead Integers. The two required fields are guarded
 * by their setters and again by check(), while the no-arg constructor leaves them null until set.
 * Every toXML and fromXML overload hands the same namespace and local name to Helper, together
 * with the matching Get_category serializer or deserializer singleton, so writing and reading use
 * the same element name. clone, equals and hashCode all walk the same four fields, null-aware, and
 * reach the children through their own methods.
 */
package org.ixretia.uddi.client.category.v3.struct;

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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.category.v3.serialization.Get_categoryDeserializer;
import org.ixretia.uddi.client.category.v3.serialization.Get_categorySerializer;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Get_category extends UDDIObject implements Cloneable, Serializable {

  protected GetQualifier getQualifier;
  protected KeyedReference keyedReference;
  protected Integer maxRows;
  protected Integer listHead;

  /**
   * Leaves every field null; the object fails check() until setGetQualifier and setKeyedReference
   * have been called.
   */
  public Get_category() {
  }


  public Get_category(GetQualifier getQualifier, KeyedReference keyedReference) throws InvalidParameterException {
    setGetQualifier(getQualifier);
    setKeyedReference(keyedReference);
  }

  /**
   * Runs through the setters in field order, so a null qualifier throws before the keyed reference
   * is looked at; maxRows and listHead may be null.
   */
  public Get_category(GetQualifier getQualifier, KeyedReference keyedReference, Integer maxRows, Integer listHead) throws InvalidParameterException {
    setGetQualifier(getQualifier);
    setKeyedReference(keyedReference);
    setMaxRows(maxRows);
    setListHead(listHead);
  }


  public GetQualifier getGetQualifier() {
    return getQualifier;
  }

  /**
   * Rejects null with E_MISSING_REQUIRED_ELEMENT, and the message names the field as
   * Get_category.getQualifier; a non-null value is stored as the same reference.
   */
  public void setGetQualifier(GetQualifier getQualifier) throws InvalidParameterException {
    if (getQualifier == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
      ResourceBundle.getString("EXC_IsNull_P1", "Get_category.getQualifier"));
    this.getQualifier = getQualifier;
  }


  public KeyedReference getKeyedReference() {
    return keyedReference;
  }

  public void setKeyedReference(KeyedReference keyedReference) throws InvalidParameterException {
    if (keyedReference == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
      ResourceBundle.getString("EXC_IsNull_P1", "Get_category.keyedReference"));
    this.keyedReference = keyedReference;
  }


  public Integer getMaxRows() {
    return maxRows;
  }

  /**
   * No range check: null, zero and negative values are all stored as given.
   */
  public void setMaxRows(Integer maxRows) {
    this.maxRows = maxRows;
  }


  public Integer getListHead() {
    return listHead;
  }

  public void setListHead(Integer listHead) {
    this.listHead = listHead;
  }


  /**
   * The toXML overloads differ only in the output target handed to Helper; namespace, local name
   * and serializer are identical in each.
   */
  public String toXML() {
    return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "get_category", Get_categorySerializer.getInstance());
  }

  public void toXML(StringBuffer output) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "get_category", Get_categorySerializer.getInstance(), output);
  }

  public Element toXML(Document output) {
    return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "get_category", Get_categorySerializer.getInstance(), output);
  }

  public void toXML(Writer output) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "get_category", Get_categorySerializer.getInstance(), output);
  }

  public void toXML(TokenWriter output) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "get_category", Get_categorySerializer.getInstance(), output);
  }

  public void toXML(TokenWriter output, Map prefixes) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "get_category", Get_categorySerializer.getInstance(), output, prefixes);
  }


  /**
   * The cast assumes the deserializer singleton produced a Get_category; any other result would
   * raise ClassCastException here.
   */
  public static Get_category fromXML(String data) throws InvalidParameterException, WrappedException {
    return (Get_category)Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "get_category", Get_categoryDeserializer.getInstance(), data);
  }

  public static Get_category fromXML(Element data) throws InvalidParameterException, WrappedException {
    return (Get_category)Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "get_category", Get_categoryDeserializer.getInstance(), data);
  }

  public static Get_category fromXML(Reader data) throws InvalidParameterException, WrappedException {
    return (Get_category)Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "get_category", Get_categoryDeserializer.getInstance(), data);
  }

  public static Get_category fromXML(Tokenizer data) throws InvalidParameterException, WrappedException {
    return (Get_category)Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "get_category", Get_categoryDeserializer.getInstance(), data);
  }

  public static Get_category fromXML(Tokenizer data, Map prefixes) throws InvalidParameterException, WrappedException {
    return (Get_category)Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "get_category", Get_categoryDeserializer.getInstance(), data, prefixes);
  }


  /**
   * Validates the inherited part first, then checks each required child for presence and
   * recursively through its own check(); maxRows and listHead are not validated.
   */
  public void check() throws InvalidParameterException {
    super.check();

    if (getQualifier == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
      ResourceBundle.getString("EXC_IsNull_P1", "Get_category.getQualifier"));
    getQualifier.check();

    if (keyedReference == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
      ResourceBundle.getString("EXC_IsNull_P1", "Get_category.keyedReference"));
    keyedReference.check();
  }

  /**
   * A child whose normalize() returns true is replaced by null, which empties a required field so
   * a later check() throws; a child returning false marks this object as not trimmable.
   */
  public boolean normalize() {
    boolean canTrimWs = true;

    if (getQualifier != null) {
      if (((UDDIObject)getQualifier).normalize()) {
        getQualifier = null;
      } else { canTrimWs = false; }
    }

    if (keyedReference != null) {
      if (keyedReference.normalize()) {
        keyedReference = null;
      } else { canTrimWs = false; }
    }

    // Both branches assign false, so normalize always returns false for this class and its
    // subclasses, whatever the children reported.
    if (getClass() == Get_category.class) {
      canTrimWs = false;
    } else { canTrimWs = false; }

    return canTrimWs;
  }



  /**
   * super.clone copies fields shallowly; the blocks below replace each non-null child with its own
   * clone, so the copy shares no child object with the original.
   */
  public Object clone() throws CloneNotSupportedException {
    Get_category theClone = (Get_category)super.clone();

    if (getQualifier != null) {
      theClone.getQualifier = (GetQualifier)((UDDIObject)getQualifier).clone();
    }

    if (keyedReference != null) {
      theClone.keyedReference = (KeyedReference)keyedReference.clone();
    }

    if (maxRows != null) {
      // Re-boxes the value, so the clone holds a distinct Integer object with the same int value.
      theClone.maxRows = new Integer(maxRows.intValue());
    }

    if (listHead != null) {
      theClone.listHead = new Integer(listHead.intValue());
    }

    return theClone;
  }

  public boolean equals(Object obj) {
    if (this == obj) return true;
    // Uses instanceof rather than a class comparison, so a subclass instance can equal a plain
    // Get_category with the same fields; inherited UDDIObject state is not compared.
    if (!(obj instanceof Get_category)) return false;

    Get_category other = (Get_category)obj;

    // Each line is a null-aware comparison: two nulls match, a null against a value does not,
    // otherwise the field's own equals decides.
    if ((getQualifier != null) ? !getQualifier.equals(other.getQualifier) : other.getQualifier != null) return false;
    if ((keyedReference != null) ? !keyedReference.equals(other.keyedReference) : other.keyedReference != null) return false;
    if ((maxRows != null) ? !maxRows.equals(other.maxRows) : other.maxRows != null) return false;
    if ((listHead != null) ? !listHead.equals(other.listHead) : other.listHead != null) return false;

    return true;
  }

  public int hashCode() {
    int result;

    result = super.hashCode();
    // Folds each field in with multiplier 29, a null adding 0, starting from UDDIObject.hashCode()
    // h: with only maxRows = 3 set the result is 29*(29*(29*(29*h)+0)+3)+0 = 707281*h + 87,
    // wrapping on int overflow.
    result = 29 * result + ((getQualifier != null) ? ((UDDIObject)getQualifier).hashCode() : 0);
    result = 29 * result + ((keyedReference != null) ? keyedReference.hashCode() : 0);
    result = 29 * result + ((maxRows != null) ? maxRows.hashCode() : 0);
    result = 29 * result + ((listHead != null) ? listHead.hashCode() : 0);

    return result;
  }

}
