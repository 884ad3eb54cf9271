/*
 * Holds the required collection of PortInfo entries and moves it to and from XML. Every toXML
 * overload hands this object to Helper.serialize with the same namespace, the element name
 * "portInfos" and the shared PortInfosSerializer. Every fromXML overload mirrors this through
 * Helper.deserialize and PortInfosDeserializer. check enforces that the collection exists and is
 * non-empty. normalize can drop the collection entirely, so calling check after a normalize that
 * returned true fails.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortInfosDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortInfosSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PortInfos
  extends UDDIObject
  implements Cloneable, Serializable
{
 /**
  * Null until set or until the first addPortInfo. Protected, so subclasses and same-package code
  * can replace it without the null test in the setter.
  */
 protected PortInfoArrayList portInfoArrayList;


  public PortInfos() {
  };

  /**
   * Goes through the setter, so a null list is rejected here as well.
   */
  public PortInfos(PortInfoArrayList portInfoArrayList)
    throws InvalidParameterException
  {
    setPortInfoArrayList( portInfoArrayList );

  };

  /**
   * Creates the list lazily, which makes this the way to populate an object built with the
   * no-argument constructor.
   */
  public void addPortInfo(PortInfo item) {
    if (portInfoArrayList == null) {
      portInfoArrayList = new PortInfoArrayList();
    }

    portInfoArrayList.add(item);
  }

  public PortInfoArrayList getPortInfoArrayList() {
    return portInfoArrayList;
  }

  public void setPortInfoArrayList(PortInfoArrayList portInfoArrayList)
    throws InvalidParameterException
  {
    if (portInfoArrayList == null)
      throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                           ResourceBundle.getString("EXC_IsNull_P1",
                                                                    "portInfoArrayList") );
    // Stores the caller's reference, not a copy, so later changes the caller makes to that list
    // show through this object.
    this.portInfoArrayList = portInfoArrayList;
  }

  /**
   * Returns the XML as a string; the other overloads write into a StringBuffer, a DOM Document, a
   * Writer or a TokenWriter, with the same namespace and element name.
   */
  public String toXML()
  {
    return Helper.serialize( this,
                             "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                             "portInfos",
                             PortInfosSerializer.getInstance() );
  }

  public void toXML(StringBuffer stringBuffer)
  {
    Helper.serialize( this,
                      "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                      "portInfos",
                      PortInfosSerializer.getInstance(), stringBuffer );
  }

  public Element toXML(Document document)
  {
    return Helper.serialize( this,
                             "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                             "portInfos",
                             PortInfosSerializer.getInstance(), document );
  }

  public void toXML(Writer writer)
  {
    Helper.serialize( this,
                      "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                      "portInfos",
                      PortInfosSerializer.getInstance(), writer );
  }

  public void toXML(TokenWriter tokenWriter)
  {
    Helper.serialize( this,
                      "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                      "portInfos",
                      PortInfosSerializer.getInstance(), tokenWriter );
  }

  public void toXML(TokenWriter tokenWriter, Map contexts)
  {
    Helper.serialize( this,
                      "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                      "portInfos",
                      PortInfosSerializer.getInstance(), tokenWriter, contexts );
  }

  /**
   * The cast relies on PortInfosDeserializer producing a PortInfos for the "portInfos" element in
   * this namespace.
   */
  public static PortInfos fromXML(String xmlData)
    throws InvalidParameterException,org.garnetor.util.WrappedException
  {
    return (PortInfos)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                          "portInfos",
                                          PortInfosDeserializer.getInstance(),
                                          xmlData );
  }

  public static PortInfos fromXML(Element xmlData)
    throws InvalidParameterException,org.garnetor.util.WrappedException
  {
    return (PortInfos)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                          "portInfos",
                                          PortInfosDeserializer.getInstance(),
                                          xmlData );
  }

  public static PortInfos fromXML(Reader xmlData)
    throws InvalidParameterException,org.garnetor.util.WrappedException
  {
    return (PortInfos)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                          "portInfos",
                                          PortInfosDeserializer.getInstance(),
                                          xmlData );
  }

  public static PortInfos fromXML(Tokenizer tokenizer)
    throws InvalidParameterException,org.garnetor.util.WrappedException
  {
    return (PortInfos)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                          "portInfos",
                                          PortInfosDeserializer.getInstance(),
                                          tokenizer );
  }

  public static PortInfos fromXML(Tokenizer tokenizer, Map contexts)
    throws InvalidParameterException,org.garnetor.util.WrappedException
  {
    return (PortInfos)Helper.deserialize( "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                          "portInfos",
                                          PortInfosDeserializer.getInstance(),
                                          tokenizer,
                                          contexts );
  }

  public void check()
    throws InvalidParameterException
  {
    super.check();

    // A present but empty list fails just like a missing one; for example, a list with size() 0
    // raises E_MISSING_REQUIRED_ELEMENT before its own check runs.
    if ((portInfoArrayList == null) || (portInfoArrayList.size() < 1))
      throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                           ResourceBundle.getString(
                                                                    "EXC_IsNull_P1", "PortInfos.portInfoArrayList") );
    // The element-level validation is delegated to the list only after the emptiness test has
    // passed.
    portInfoArrayList.check();
  }

  /**
   * Returns true only when the list is absent or its own normalize returns true. In the second
   * case the field is also set to null, so a later check() fails.
   */
  public boolean normalize() {
    boolean retVal = true;
    if (portInfoArrayList != null)
      if (portInfoArrayList.normalize())
        portInfoArrayList = null;
      else
        retVal = false;

    return retVal;
  }

  public Object clone()
    throws CloneNotSupportedException
  {
    PortInfos theClone = (PortInfos)super.clone();

    // super.clone copies the field reference; replacing it with the list's clone stops the
    // original and the clone from sharing one list object.
    if (portInfoArrayList != null)
      theClone.portInfoArrayList = (PortInfoArrayList)portInfoArrayList.clone();

    return theClone;
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PortInfos)) return false;
    PortInfos bo = (PortInfos)o;

    // Two null lists count as equal; otherwise the comparison is delegated to
    // PortInfoArrayList.equals. The base class state is not compared here.
    if (portInfoArrayList != null ? !portInfoArrayList.equals(bo.portInfoArrayList) : bo.portInfoArrayList != null) return false;

    return true;
  }

  public int hashCode() {
    int result = super.hashCode();
    // Standard 29-multiplier combination in which a null list contributes 0; for example, a base
    // hash h and list hash L give 29*h + L.
    result = 29 * result + (portInfoArrayList != null ? portInfoArrayList.hashCode() : 0);

    return result;
  }
}
