/*
 * Models the get_rootCategory element: a required tModelKey string plus optional maxRows and
 * listHead Integers. setTModelKey is where the key is normalized and length-limited, and both
 * constructors that take a key route through it, while check() only tests that a key is present.
 * Serialization and parsing go through Helper with a fixed namespace, the local name
 * get_rootCategory and the matching serializer and deserializer singletons. clone, equals and
 * hashCode cover the three fields.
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
import org.ixretia.uddi.client.category.v3.serialization.Get_rootCategoryDeserializer;
import org.ixretia.uddi.client.category.v3.serialization.Get_rootCategorySerializer;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.ixretia.uddi.client.util.StringHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Get_rootCategory extends UDDIObject implements Cloneable, Serializable {

  protected String tModelKey;
  protected Integer maxRows;
  protected Integer listHead;

  /**
   * Leaves tModelKey null, so check() throws until setTModelKey succeeds.
   */
  public Get_rootCategory() {
  }


  public Get_rootCategory(String tModelKey) throws InvalidParameterException {
    setTModelKey(tModelKey);
  }

  public Get_rootCategory(String tModelKey, Integer maxRows, Integer listHead) throws InvalidParameterException {
    setTModelKey(tModelKey);
    setMaxRows(maxRows);
    setListHead(listHead);
  }


  public String getTModelKey() {
    return tModelKey;
  }

  /**
   * Order matters: null is rejected first, then the value passes through
   * StringHelper.whitespaceCollapse and the 255-character limit applies to that result, which is
   * also what gets stored; a collapsed result of 255 characters passes, 256 throws
   * E_NAME_TOO_LONG.
   */
  public void setTModelKey(String tModelKey) throws InvalidParameterException {
    if (tModelKey == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
      ResourceBundle.getString("EXC_IsNull_P1", "Get_rootCategory.tModelKey"));
    if (tModelKey != null) {
      tModelKey = StringHelper.whitespaceCollapse(tModelKey);
      if (tModelKey.length() > 255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
    }
    this.tModelKey = tModelKey;
  }


  public Integer getMaxRows() {
    return maxRows;
  }

  /**
   * Accepts any value including null; no bounds are enforced here or in check().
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
   * All toXML overloads pass the same namespace and local name; they differ only in the output
   * target given to Helper.
   */
  public String toXML() {
    return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "get_rootCategory", Get_rootCategorySerializer.getInstance());
  }

  public void toXML(StringBuffer output) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "get_rootCategory", Get_rootCategorySerializer.getInstance(), output);
  }

  public Element toXML(Document output) {
    return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "get_rootCategory", Get_rootCategorySerializer.getInstance(), output);
  }

  public void toXML(Writer output) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "get_rootCategory", Get_rootCategorySerializer.getInstance(), output);
  }

  public void toXML(TokenWriter output) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "get_rootCategory", Get_rootCategorySerializer.getInstance(), output);
  }

  public void toXML(TokenWriter output, Map prefixes) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "get_rootCategory", Get_rootCategorySerializer.getInstance(), output, prefixes);
  }


  /**
   * Parses through the Get_rootCategory deserializer and casts the result; the overloads differ
   * only in input source, and the last one also forwards the prefixes map.
   */
  public static Get_rootCategory fromXML(String data) throws InvalidParameterException, WrappedException {
    return (Get_rootCategory)Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "get_rootCategory", Get_rootCategoryDeserializer.getInstance(), data);
  }

  public static Get_rootCategory fromXML(Element data) throws InvalidParameterException, WrappedException {
    return (Get_rootCategory)Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "get_rootCategory", Get_rootCategoryDeserializer.getInstance(), data);
  }

  public static Get_rootCategory fromXML(Reader data) throws InvalidParameterException, WrappedException {
    return (Get_rootCategory)Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "get_rootCategory", Get_rootCategoryDeserializer.getInstance(), data);
  }

  public static Get_rootCategory fromXML(Tokenizer data) throws InvalidParameterException, WrappedException {
    return (Get_rootCategory)Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "get_rootCategory", Get_rootCategoryDeserializer.getInstance(), data);
  }

  public static Get_rootCategory fromXML(Tokenizer data, Map prefixes) throws InvalidParameterException, WrappedException {
    return (Get_rootCategory)Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "get_rootCategory", Get_rootCategoryDeserializer.getInstance(), data, prefixes);
  }


  /**
   * Tests only that tModelKey is present; the 255-character limit lives in setTModelKey and is not
   * rechecked here.
   */
  public void check() throws InvalidParameterException {
    super.check();

    if (tModelKey == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
      ResourceBundle.getString("EXC_IsNull_P1", "Get_rootCategory.tModelKey"));

  }

  /**
   * There are no child objects to normalize, and both branches of the class test assign false, so
   * this method always returns false.
   */
  public boolean normalize() {
    boolean canTrimWs = true;



    if (getClass() == Get_rootCategory.class) {
      canTrimWs = false;
    } else { canTrimWs = false; }

    return canTrimWs;
  }



  /**
   * tModelKey is carried over by the field copy in super.clone; String is immutable, so the shared
   * reference does not couple the two objects. Only the Integers are re-boxed.
   */
  public Object clone() throws CloneNotSupportedException {
    Get_rootCategory theClone = (Get_rootCategory)super.clone();



    if (maxRows != null) {
      theClone.maxRows = new Integer(maxRows.intValue());
    }

    if (listHead != null) {
      theClone.listHead = new Integer(listHead.intValue());
    }

    return theClone;
  }

  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof Get_rootCategory)) return false;

    Get_rootCategory other = (Get_rootCategory)obj;

    // Null-aware per-field comparison; because of instanceof, a subclass instance can equal a base
    // instance holding the same three values.
    if ((tModelKey != null) ? !tModelKey.equals(other.tModelKey) : other.tModelKey != null) return false;
    if ((maxRows != null) ? !maxRows.equals(other.maxRows) : other.maxRows != null) return false;
    if ((listHead != null) ? !listHead.equals(other.listHead) : other.listHead != null) return false;

    return true;
  }

  public int hashCode() {
    int result;

    result = super.hashCode();
    // Starting from UDDIObject.hashCode() h, each field is folded in with multiplier 29 and null
    // counting as 0: with only maxRows = 5 set, 29*(29*(29*h+0)+5)+0 = 24389*h + 145.
    result = 29 * result + ((tModelKey != null) ? tModelKey.hashCode() : 0);
    result = 29 * result + ((maxRows != null) ? maxRows.hashCode() : 0);
    result = 29 * result + ((listHead != null) ? listHead.hashCode() : 0);

    return result;
  }

}
