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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.group.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Where_amI extends UDDIObject implements Cloneable, Serializable {

  protected java.lang.String authInfo;
  /**
   * Required; it stays null only when the object is built with the no-arg constructor, and check()
   * then fails.
   */
  protected java.lang.String loginName;

  public java.lang.String getAuthInfo() {
    return authInfo;
  }

  public void setAuthInfo(java.lang.String authInfo) {
    this.authInfo = authInfo;
  }

  public java.lang.String getLoginName() {
    return loginName;
  }

  /**
   * Only null is rejected; an empty string is stored as given.
   */
  public void setLoginName(java.lang.String loginName) throws InvalidParameterException {
    if (loginName == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Where_amI.loginName"));

    this.loginName = loginName;
  }

  /**
   * Serializes through a StringWriter in Helper; serializer errors surface as an unchecked
   * RuntimeWrappedException.
   */
  public String toXML() {
    return Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "where_amI", org.ixretia.uddi.group.serialization.Where_amISerializer.getInstance());
  }

  public void toXML(StringBuffer buffer) {
    Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "where_amI", org.ixretia.uddi.group.serialization.Where_amISerializer.getInstance(), buffer);
  }

  /**
   * The element is built in the supplied document, and Helper returns the first root element
   * written.
   */
  public Element toXML(Document factory) {
    return Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "where_amI", org.ixretia.uddi.group.serialization.Where_amISerializer.getInstance(), factory);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "where_amI", org.ixretia.uddi.group.serialization.Where_amISerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "where_amI", org.ixretia.uddi.group.serialization.Where_amISerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer, Map mapping) {
    Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "where_amI", org.ixretia.uddi.group.serialization.Where_amISerializer.getInstance(), writer, mapping);
  }

  /**
   * An InvalidParameterException from parsing is rethrown as itself; other failures, including an
   * unexpected root element, come back as WrappedException.
   */
  public static org.ixretia.uddi.group.struct.Where_amI fromXML(String data) throws InvalidParameterException, WrappedException {
    return (org.ixretia.uddi.group.struct.Where_amI) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "where_amI", org.ixretia.uddi.group.serialization.Where_amIDeserializer.getInstance(), data);
  }

  public static org.ixretia.uddi.group.struct.Where_amI fromXML(Element data) throws InvalidParameterException, WrappedException {
    return (org.ixretia.uddi.group.struct.Where_amI) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "where_amI", org.ixretia.uddi.group.serialization.Where_amIDeserializer.getInstance(), data);
  }

  public static org.ixretia.uddi.group.struct.Where_amI fromXML(Reader data) throws InvalidParameterException, WrappedException {
    return (org.ixretia.uddi.group.struct.Where_amI) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "where_amI", org.ixretia.uddi.group.serialization.Where_amIDeserializer.getInstance(), data);
  }

  public static org.ixretia.uddi.group.struct.Where_amI fromXML(Tokenizer dataTokenizer) throws InvalidParameterException, WrappedException {
    return (org.ixretia.uddi.group.struct.Where_amI) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "where_amI", org.ixretia.uddi.group.serialization.Where_amIDeserializer.getInstance(), dataTokenizer);
  }

  public static org.ixretia.uddi.group.struct.Where_amI fromXML(Tokenizer dataTokenizer, Map mapping) throws InvalidParameterException, WrappedException {
    return (org.ixretia.uddi.group.struct.Where_amI) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "where_amI", org.ixretia.uddi.group.serialization.Where_amIDeserializer.getInstance(), dataTokenizer, mapping);
  }


  /**
   * Runs the base-class checks first, then rejects a missing loginName with
   * E_MISSING_REQUIRED_ELEMENT.
   */
  public void check() throws InvalidParameterException {
    super.check();

    if (loginName == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Where_amI.loginName"));
  }

  /**
   * Returns true only when both authInfo and loginName are null; unlike list-holding structs,
   * nothing is cleared here.
   */
  public boolean normalize() {
    boolean noCondition = true;
    if (authInfo != null)
      noCondition = false;
    if (loginName != null)
      noCondition = false;
    return noCondition;
  }


  /**
   * The field copy from super.clone is enough because both fields are immutable Strings.
   */
  public Object clone() throws CloneNotSupportedException {
    Where_amI clone = (Where_amI) super.clone();
    return clone;
  }


  /**
   * Compares both fields, treating two nulls as equal and a null against a value as different.
   */
  public boolean equals(java.lang.Object obj) {
    if (this == obj)
      return true;

    if (!(obj instanceof Where_amI))
      return false;

    Where_amI obj2 = (Where_amI) obj;

    if (authInfo != null ? !authInfo.equals(obj2.authInfo) : obj2.authInfo != null)
      return false;

    if (loginName != null ? !loginName.equals(obj2.loginName) : obj2.loginName != null)
      return false;

    return true;
  }

  /**
   * Starts from super.hashCode and folds in each field with multiplier 29; a null field adds 0.
   */
  public int hashCode() {
    int result = super.hashCode();

    result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
    result = 29 * result + (loginName != null ? loginName.hashCode() : 0);
    return result;
  }


  public Where_amI() {
  }

  /**
   * Uses the setter, so a null login name throws at construction.
   */
  public Where_amI(java.lang.String _loginName) throws InvalidParameterException {
    setLoginName(_loginName);
  }

  /**
   * loginName is set first, so a null name throws before authInfo is assigned.
   */
  public Where_amI(java.lang.String _loginName, java.lang.String _authInfo) throws InvalidParameterException {
    setLoginName(_loginName);
    setAuthInfo(_authInfo);
  }

}
