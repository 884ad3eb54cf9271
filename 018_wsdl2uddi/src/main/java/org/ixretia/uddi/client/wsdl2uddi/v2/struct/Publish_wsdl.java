/*
 * Request object that pairs a required WsdlDetail with an optional authInfo string, and converts
 * it to and from XML as the element "publish_wsdl" in the wsdl2uddi namespace through Helper and
 * the Publish_wsdl serializer or deserializer singleton. The setters validate on entry:
 * setWsdlDetail rejects null, and setAuthInfo trims the token and limits its length. The
 * no-argument constructor leaves wsdlDetail null, so check() repeats the null test before it
 * validates the detail. clone, equals and hashCode cover both fields.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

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
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.Publish_wsdlDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.Publish_wsdlSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Publish_wsdl
  extends UDDIObject
  implements Cloneable, Serializable {

  /**
   * Optional; when stored through setAuthInfo it is trimmed and no longer than
   * Constants.L_AUTH_INFO[1] characters.
   */
  protected String authInfo;

  /**
   * Required by setWsdlDetail and check, though the no-argument constructor leaves it null until
   * it is set.
   */
  protected WsdlDetail wsdlDetail;


  public Publish_wsdl() {
  }


  public Publish_wsdl(WsdlDetail wsdlDetail) throws InvalidParameterException {
    setWsdlDetail(wsdlDetail);
  }


  /**
   * Sets the detail first, so a null detail throws before authInfo is looked at.
   */
  public Publish_wsdl(WsdlDetail wsdlDetail, String authInfo) throws InvalidParameterException {
    setWsdlDetail(wsdlDetail);
    setAuthInfo(authInfo);
  }


  public String getAuthInfo() {
    return this.authInfo;
  }


  /**
   * Trims before measuring, so leading and trailing whitespace does not count toward the limit.
   * With a limit of 10 and a 12-character token, SERVER_FLAG == 1 keeps the first 10 characters,
   * and any other flag value throws E_NAME_TOO_LONG with a message built from 12 and 10. Null is
   * stored as null.
   */
  public void setAuthInfo(String authInfo) throws InvalidParameterException {
    if (authInfo != null) {
      authInfo = authInfo.trim();
      if (authInfo.length() > Constants.L_AUTH_INFO[1]) {
      if (Constants.SERVER_FLAG == 1) {
        authInfo = authInfo.substring(0,Constants.L_AUTH_INFO[1]);
      } else {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {String.valueOf(authInfo.length()), String.valueOf(Constants.L_AUTH_INFO[1])}));
      }}
    }
    this.authInfo = authInfo;
  }


  public WsdlDetail getWsdlDetail() {
    return this.wsdlDetail;
  }


  /**
   * Rejects null with E_MISSING_REQUIRED_ELEMENT and names the field in the message, so both
   * constructors that take a detail fail at once on null.
   */
  public void setWsdlDetail(WsdlDetail wsdlDetail) throws InvalidParameterException {
    if (wsdlDetail == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Publish_wsdl.wsdlDetail"));
    }
    this.wsdlDetail = wsdlDetail;
  }




  /**
   * Each toXML overload writes this request as the element "publish_wsdl" in the wsdl2uddi
   * namespace, to a new String, an appended StringBuffer, a DOM Element in the given Document, a
   * Writer, or a TokenWriter with an optional namespace map.
   */
  public String toXML() {
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "publish_wsdl", Publish_wsdlSerializer.getInstance());
  }




  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "publish_wsdl", Publish_wsdlSerializer.getInstance(), stringBuffer);
  }




  public Element toXML(Document document) {
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "publish_wsdl", Publish_wsdlSerializer.getInstance(), document);
  }




  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "publish_wsdl", Publish_wsdlSerializer.getInstance(), writer);
  }




  public void toXML(TokenWriter writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "publish_wsdl", Publish_wsdlSerializer.getInstance(), writer);
  }




  public void toXML(TokenWriter writer, Map namespaces) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "publish_wsdl", Publish_wsdlSerializer.getInstance(), writer, namespaces);
  }




  /**
   * Each fromXML overload reads a "publish_wsdl" element from the given source through the
   * Publish_wsdl deserializer and casts the Helper result.
   */
  public static Publish_wsdl fromXML(String xml) throws InvalidParameterException, WrappedException {
    return (Publish_wsdl) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "publish_wsdl", Publish_wsdlDeserializer.getInstance(), xml);
  }


  public static Publish_wsdl fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (Publish_wsdl) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "publish_wsdl", Publish_wsdlDeserializer.getInstance(), element);
  }


  public static Publish_wsdl fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (Publish_wsdl) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "publish_wsdl", Publish_wsdlDeserializer.getInstance(), reader);
  }


  public static Publish_wsdl fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (Publish_wsdl) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "publish_wsdl", Publish_wsdlDeserializer.getInstance(), tokenizer);
  }


  public static Publish_wsdl fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
    return (Publish_wsdl) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "publish_wsdl", Publish_wsdlDeserializer.getInstance(), tokenizer, namespaces);
  }


  /**
   * Repeats the null test from setWsdlDetail because an object made with the no-argument
   * constructor can reach this point without a detail; the detail then validates itself, and
   * authInfo is not checked again here.
   */
  public void check() throws InvalidParameterException {
    super.check();
    if (wsdlDetail == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Publish_wsdl.wsdlDetail"));
    }
    this.wsdlDetail.check();
  }


  public boolean normalize() {
    boolean normalizable = false;

    if (wsdlDetail != null) {
      if (wsdlDetail.normalize()) {
        wsdlDetail = null;
      } else {
        normalizable = false;
      }
    }

    return normalizable;
  }




  public Object clone() throws CloneNotSupportedException {

    // Shallow copy first; authInfo can stay shared because Java Strings are immutable, while the
    // detail is cloned so that later edits to one request's detail do not reach the other.
    Publish_wsdl theClone = (Publish_wsdl) super.clone();


    if (wsdlDetail != null) {
      theClone.wsdlDetail = (WsdlDetail) wsdlDetail.clone();
    }

    return theClone;
  }


  /**
  * Two objects are equal if they are of the same class and they contain identical values.
  */
  public boolean equals(Object object) {

    if (this == object) {
      return true;
    }

    if (!(object instanceof Publish_wsdl)) {
      return false;
    }

    // Compares authInfo and wsdlDetail with null-safe equals; no base-class state is consulted.
    Publish_wsdl object_ = (Publish_wsdl) object;

    // compare Strings
    if ((authInfo != null) ? !authInfo.equals(object_.authInfo) : object_.authInfo != null) {
      return false;
    }

    // compare references -- relational fields
    if ((wsdlDetail != null) ? !wsdlDetail.equals(object_.wsdlDetail) : object_.wsdlDetail != null) {
      return false;
    }

    return true;
  }


  /**
  * Overrides Object.hashCode().
  * The contract of equals() and hashCode() requires their consistent behavior.
  * Therefore, if equals() is overriden, developer must override hashCode().
  */
  public int hashCode() {
    int hash = super.hashCode();

    // Folds authInfo and then wsdlDetail into the base hash with the multiplier 29, so with base
    // hash h and both fields null the result is 29*29*h, that is 841*h.
    hash = 29 * hash + (authInfo != null ? authInfo.hashCode() : 0);
    hash = 29 * hash + (wsdlDetail != null ? wsdlDetail.hashCode() : 0);

    return hash;
  }

}
