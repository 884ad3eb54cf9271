package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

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
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Find_wsdlMappingDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Find_wsdlMappingSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Request with a required wsdl, an optional authInfo and an optional list of find-qualifier
 * strings.
 */
public class Find_wsdlMapping extends UDDIObject implements Cloneable, Serializable {

  protected String authInfo;

  protected StringArrayList findQualifierArrayList;

  protected Wsdl wsdl;

  /**
   * Creates a new Find_wsdlMapping.
   */
  public Find_wsdlMapping() {

  }

  /**
   * Creates a new Find_wsdlMapping with some data.
   *
   * @param wsdl Data to be used in this instance.
   */
  public Find_wsdlMapping(Wsdl wsdl) throws InvalidParameterException {
    // Throws on a null wsdl, so only the no-argument constructor can leave wsdl null.
    setWsdl(wsdl);
  }

  /**
   * Creates a new Find_wsdlMapping with some data.
   *  @param wsdl WSDL definition.
   * @param authInfo Identity and authorization token (if required).
   * @param findQualifierArrayList Array list of find qualifiers.
   */
  public Find_wsdlMapping(Wsdl wsdl, String authInfo, StringArrayList findQualifierArrayList) throws InvalidParameterException {
    // Any setter may throw, in which case no instance is returned to the caller.
    setWsdl(wsdl);
    setAuthInfo(authInfo);
    setFindQualifierArrayList(findQualifierArrayList);
  }

  /**
   * Returns identity and authorization token (if required).
   *
   * @return Identity and authorization token (if required).
   */
  public String getAuthInfo() {
    return authInfo;
  }

  /**
   * Sets identity and authorization token (if required).
   *
   * @param authInfo New identity and authorization token (if required).
   */
  public void setAuthInfo(String authInfo) {
    this.authInfo = authInfo;
  }

  /**
   * Adds a new item to array list of find qualifiers.
   *
   * @param item Item to be added to the array list of find qualifiers.
   */
  public void addFindQualifier(String item) throws InvalidParameterException {
    // Null is rejected explicitly before any string operation touches the item.
    if (item == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "findQualifierArrayList.item"));
    }
    // The collapsed form is both checked and stored. Limits are 1 to 255 characters after
    // collapsing: 255 passes, while 256 fails with E_NAME_TOO_LONG.
    item = StringHelper.whitespaceCollapse(item);
    if (item.length() < 1) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
    }
    if (item.length() > 255) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
    }
    // The list is created only after the item passes validation, so a rejected first item leaves
    // the list null.
    if (findQualifierArrayList == null) {
      findQualifierArrayList = new StringArrayList();
    }
    findQualifierArrayList.add(item);
  }

  /**
   * Returns array list of find qualifiers.
   *
   * @return Array list of find qualifiers.
   */
  public StringArrayList getFindQualifierArrayList() {
    return findQualifierArrayList;
  }

  /**
   * Sets array list of find qualifiers.
   *
   * @param findQualifierArrayList New array list of find qualifiers.
   */
  public void setFindQualifierArrayList(StringArrayList findQualifierArrayList) throws InvalidParameterException {
    // Every item is checked before the field is assigned, so on any failure the previous list is
    // kept. As in addFindQualifier, the collapsed forms are checked and stored.
    if (findQualifierArrayList != null) {
      StringArrayListIterator iterator = findQualifierArrayList.stringArrayListIterator();
      StringArrayList normalized = new StringArrayList();
      while (iterator.hasNext()) {
        String item = iterator.next();
        item = StringHelper.whitespaceCollapse(item);
        if (item.length() < 1) {
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
        }
        if (item.length() > 255) {
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        normalized.add(item);
      }
      findQualifierArrayList = normalized;
    }
    // Stores a new list, not the caller's, so later changes to the caller's list do not reach it.
    this.findQualifierArrayList = findQualifierArrayList;
  }

  /**
   * Returns WSDL definition.
   *
   * @return WSDL definition.
   */
  public Wsdl getWsdl() {
    return wsdl;
  }

  /**
   * Sets WSDL definition.
   *
   * @param wsdl New WSDL definition.
   */
  public void setWsdl(Wsdl wsdl) throws InvalidParameterException {
    // Same null check as in check, because setWsdl is the only entry point apart from the
    // no-argument constructor.
    if (wsdl == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_wsdlMapping.wsdl"));
    }
    this.wsdl = wsdl;
  }

  /**
   * Returns a string that represents this Find_wsdlMapping as an XML document.
   */
  public String toXML() {
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlMapping", Find_wsdlMappingSerializer.getInstance());
  }

  /**
   * Fills a StringBuffer with the content of this Find_wsdlMapping in an XML document format.
   */
  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlMapping", Find_wsdlMappingSerializer.getInstance(), stringBuffer);
  }

  /**
   * Converts this Find_wsdlMapping into an XML document.
   *
   * @param document Owner DOM document of newly created DOM nodes.
   *
   * @return XML document.
   */
  public Element toXML(Document document) {
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlMapping", Find_wsdlMappingSerializer.getInstance(), document);
  }

  /**
   * Writes this Find_wsdlMapping to a Writer in an XML document format.
   */
  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlMapping", Find_wsdlMappingSerializer.getInstance(), writer);
  }

  /**
   * Writes this Find_wsdlMapping to a TokenWriter in an XML document format.
   */
  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlMapping", Find_wsdlMappingSerializer.getInstance(), tokenWriter);
  }

  /**
   * Writes this Find_wsdlMapping to a TokenWriter in an XML document format with namespace aliases.
   */
  public void toXML(TokenWriter tokenWriter, Map namespaceToAlias) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlMapping", Find_wsdlMappingSerializer.getInstance(), tokenWriter, namespaceToAlias);
  }

  /**
   * Creates a new instance from its XML document representation.
   *
   * @param xml String containing XML document representing an instance of Find_wsdlMapping.
   *
   * @return An instance of Find_wsdlMapping created from the XML document representation.
   */
  public static Find_wsdlMapping fromXML(String xml) throws InvalidParameterException, WrappedException {
    return (Find_wsdlMapping)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlMapping", Find_wsdlMappingDeserializer.getInstance(), xml);
  }

  /**
   * Creates a new instance from its XML document representation.
   *
   * @param xml Element containing XML document representing an instance of Find_wsdlMapping.
   *
   * @return An instance of Find_wsdlMapping created from the XML document representation.
   */
  public static Find_wsdlMapping fromXML(Element xml) throws InvalidParameterException, WrappedException {
    return (Find_wsdlMapping)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlMapping", Find_wsdlMappingDeserializer.getInstance(), xml);
  }

  /**
   * Creates a new instance from its XML document representation.
   *
   * @param xml Reader containing XML document representing an instance of Find_wsdlMapping.
   *
   * @return An instance of Find_wsdlMapping created from the XML document representation.
   */
  public static Find_wsdlMapping fromXML(Reader xml) throws InvalidParameterException, WrappedException {
    return (Find_wsdlMapping)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlMapping", Find_wsdlMappingDeserializer.getInstance(), xml);
  }

  /**
   * Creates a new instance from its XML document representation.
   *
   * @param xml Tokenizer containing XML document representing an instance of Find_wsdlMapping.
   *
   * @return An instance of Find_wsdlMapping created from the XML document representation.
   */
  public static Find_wsdlMapping fromXML(Tokenizer xml) throws InvalidParameterException, WrappedException {
    return (Find_wsdlMapping)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlMapping", Find_wsdlMappingDeserializer.getInstance(), xml);
  }

  /**
   * Creates a new instance from its XML document representation with namespace aliases.
   *
   * @param xml Tokenizer containing XML document representing an instance of Find_wsdlMapping.
   *
   * @return An instance of Find_wsdlMapping created from the XML document representation.
   */
  public static Find_wsdlMapping fromXML(Tokenizer xml, Map aliasToNamespace) throws InvalidParameterException, WrappedException {
    return (Find_wsdlMapping)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlMapping", Find_wsdlMappingDeserializer.getInstance(), xml, aliasToNamespace);
  }

  /**
   * Checks validity of the instance data.
   */
  public void check() throws InvalidParameterException {
    super.check();
    // Null means no qualifiers and is accepted, but a present, empty list is an error. Normalize
    // may replace the list with null.
    if (findQualifierArrayList != null && findQualifierArrayList.size() < 1) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_wsdlMapping.findQualifierArrayList"));
    }
    // Repeated here because the no-argument constructor leaves wsdl null.
    if (wsdl == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_wsdlMapping.wsdl"));
    }
    wsdl.check();
  }

  /**
   * Sets empty collections or strings which are allowed including null to null.
   */
  public boolean normalize() {
    boolean isNull = true;
    // authInfo is never cleared; any non-null value, even an empty one, counts as content.
    if (authInfo != null) {
      isNull = false;
    }
    if (findQualifierArrayList != null) {
      if (findQualifierArrayList.normalize()) {
        findQualifierArrayList = null;
      } else {
        isNull = false;
      }
    }
    if (wsdl != null) {
      // The wsdl's own normalize result is ignored. Being required, wsdl is kept even if it
      // reports empty, and its presence alone makes this object non-empty.
      wsdl.normalize();
      isNull = false;
    }
    return isNull;
  }

  /**
   * Creates and returns a copy of this Find_wsdlMapping.
   * @return a copy of this Find_wsdlMapping
   */
  public Object clone() throws CloneNotSupportedException {
    // The list and wsdl are cloned deeply so the copy can be changed independently. authInfo is an
    // immutable String, so sharing it is enough.
    Find_wsdlMapping theClone = (Find_wsdlMapping)super.clone();
    if (findQualifierArrayList != null) {
      theClone.findQualifierArrayList = (StringArrayList)findQualifierArrayList.clone();
    }
    if (wsdl != null) {
      theClone.wsdl = (Wsdl)wsdl.clone();
    }
    return theClone;
  }

  /**
   * Compares this Find_wsdlMapping with the specified object for equality. Returns "true" if the specified object is either equal to this Find_wsdlMapping or a Find_wsdlMapping with
   * the same data.
   *
   * @param o Object against which to test for equality.
   *
   * @return "true" if the objects are equal; "false" otherwise.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Find_wsdlMapping)) {
      return false;
    }
    Find_wsdlMapping other = (Find_wsdlMapping)o;
    // Each field is compared null-safely: two nulls match, while a null and a non-null never do.
    if (authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null) {
      return false;
    }
    if (findQualifierArrayList != null ? !findQualifierArrayList.equals(other.findQualifierArrayList) : other.findQualifierArrayList != null) {
      return false;
    }
    if (wsdl != null ? !wsdl.equals(other.wsdl) : other.wsdl != null) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    int result = super.hashCode();
    // Each field is folded in with factor 29, in declaration order; a null field contributes 0.
    result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
    result = 29 * result + (findQualifierArrayList != null ? findQualifierArrayList.hashCode() : 0);
    result = 29 * result + (wsdl != null ? wsdl.hashCode() : 0);
    return result;
  }
}
