/*
 * Builds the request that adds publisher assertions, carrying an optional authentication token and
 * a required list of assertions, and converts it to and from XML as the add_publisherAssertions
 * element of the urn:uddi-org:api_v3 namespace. The list can be supplied whole through
 * setPublisherAssertionArrayList, which refuses null, or grown one item at a time through
 * addPublisherAssertion, which creates it on first use. check, normalize, clone, equals and
 * hashCode each go down into the list, so the list's own versions of those methods are part of
 * this class's behaviour. Serialization and parsing are left to Helper with the matching
 * serializer or deserializer instance.
 */
package org.ixretia.uddi.client.v3.struct;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.Add_publisherAssertionsDeserializer;
import org.ixretia.uddi.client.v3.serialization.Add_publisherAssertionsSerializer;
import org.ixretia.uddi.client.v3.util.Helper;

public class Add_publisherAssertions
  extends UDDIObject
  implements Cloneable, java.io.Serializable
{
  /**
   * Leaves both fields null; check fails until at least one assertion has been added.
   */
  public Add_publisherAssertions()
  {
  }

  public Add_publisherAssertions(PublisherAssertionArrayList
                                 publisherAssertionArrayList) throws
    InvalidParameterException
  {
    this.setPublisherAssertionArrayList(publisherAssertionArrayList);
  }

  public Add_publisherAssertions(PublisherAssertionArrayList
                                 publisherAssertionArrayList,
                                 String authInfo) throws
    InvalidParameterException
  {
    this.setPublisherAssertionArrayList(publisherAssertionArrayList);
    // If the list setter throws, construction stops before authInfo is set.
    this.setAuthInfo(authInfo);
  }

  /**
   * Stored exactly as given; setAuthInfo applies no whitespace handling and no length limit.
   */
  protected String authInfo;
  protected PublisherAssertionArrayList publisherAssertionArrayList;

  public String getAuthInfo()
  {
    return authInfo;
  }

  public void setAuthInfo(String authInfo)
  {
    this.authInfo = authInfo;
  }

  public void addPublisherAssertion(PublisherAssertion item)
  {
    // Creates the list on first use, so callers can build the request item by item without first
    // calling setPublisherAssertionArrayList.
    if (publisherAssertionArrayList == null) {
      publisherAssertionArrayList = new PublisherAssertionArrayList();
    }
    publisherAssertionArrayList.add(item);
  }

  public PublisherAssertionArrayList getPublisherAssertionArrayList()
  {
    return publisherAssertionArrayList;
  }

  public void setPublisherAssertionArrayList(PublisherAssertionArrayList
                                             publisherAssertionArrayList) throws
    InvalidParameterException
  {
    // Null is rejected here, but an empty list is accepted; check catches the empty case later.
    if (publisherAssertionArrayList == null) {
      throw new InvalidParameterException(
        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "publisherAssertionArrayList"));
    }
    this.publisherAssertionArrayList = publisherAssertionArrayList;
  }
  public String toXML()
  {
    return Helper.serialize(this, "urn:uddi-org:api_v3",
                            "add_publisherAssertions",
                            Add_publisherAssertionsSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer)
  {
    Helper.serialize(this, "urn:uddi-org:api_v3", "add_publisherAssertions",
                     Add_publisherAssertionsSerializer.getInstance(), stringBuffer);
  }

  public org.w3c.dom.Element toXML(org.w3c.dom.Document document)
  {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "add_publisherAssertions",
                            Add_publisherAssertionsSerializer.getInstance(),
                            document);
  }

  public void toXML(java.io.Writer writer)
  {
    Helper.serialize(this, "urn:uddi-org:api_v3", "add_publisherAssertions",
                     Add_publisherAssertionsSerializer.getInstance(), writer);
  }

  public void toXML(org.garnetor.xml.TokenWriter tokenWriter)
  {
    Helper.serialize(this, "urn:uddi-org:api_v3", "add_publisherAssertions",
                     Add_publisherAssertionsSerializer.getInstance(), tokenWriter);
  }

  public void toXML(org.garnetor.xml.TokenWriter tokenWriter,
                    java.util.Map namespaceMapping)
  {
    Helper.serialize(this, "urn:uddi-org:api_v3", "add_publisherAssertions",
                     Add_publisherAssertionsSerializer.getInstance(), tokenWriter,
                     namespaceMapping);
  }

  public static Add_publisherAssertions fromXML(String xml) throws
    InvalidParameterException, org.garnetor.util.WrappedException
  {
    return (Add_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v3",
                                                  "add_publisherAssertions",
        Add_publisherAssertionsDeserializer.getInstance(), xml);
  }

  public static Add_publisherAssertions fromXML(org.w3c.dom.Element element)
    throws
    InvalidParameterException,
    org.garnetor.util.WrappedException
  {
    return (Add_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v3",
                                                  "add_publisherAssertions",
        Add_publisherAssertionsDeserializer.getInstance(), element);
  }

  public static Add_publisherAssertions fromXML(java.io.Reader reader) throws
    InvalidParameterException,
    org.garnetor.util.WrappedException
  {
    return (Add_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v3",
                                                  "add_publisherAssertions",
        Add_publisherAssertionsDeserializer.getInstance(), reader);
  }

  public static Add_publisherAssertions fromXML(org.garnetor.xml.Tokenizer tokenizer)
    throws
    InvalidParameterException,
    org.garnetor.util.WrappedException
  {
    return (Add_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v3",
                                                  "add_publisherAssertions",
        Add_publisherAssertionsDeserializer.getInstance(), tokenizer);
  }

  public static Add_publisherAssertions fromXML(org.garnetor.xml.Tokenizer tokenizer,
                                          java.util.Map namespaceMapping) throws
    InvalidParameterException,
    org.garnetor.util.WrappedException
  {
    return (Add_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v3",
                                                  "add_publisherAssertions",
        Add_publisherAssertionsDeserializer.getInstance(), tokenizer, namespaceMapping);
  }

  public void check() throws InvalidParameterException
  {
    super.check();
    // At least one assertion is required: a null list and a list of size 0 both raise
    // E_MISSING_REQUIRED_ELEMENT with the same message.
    if (publisherAssertionArrayList == null ||
        publisherAssertionArrayList.size() < 1) {
      throw new InvalidParameterException(
        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1",
                                 "Add_publisherAssertions.publisherAssertionArrayList"));
    }
    // Leaves the checks on each assertion to the list once the list is known to be present and
    // non-empty.
    publisherAssertionArrayList.check();
  }

  public boolean normalize()
  {
    // The result stays true only if authInfo is null and the list is either null or normalizes to
    // empty.
    boolean result = true;
    if (authInfo != null) {
      result = false;
    }
    if (publisherAssertionArrayList != null) {
      // A list that normalizes to empty is set to null, so no empty list is kept after this call;
      // any remaining content makes the result false.
      if (publisherAssertionArrayList.normalize()) {
        publisherAssertionArrayList = null;
      }
      else {
        result = false;
      }
    }
    return result;
  }

  public Object clone() throws CloneNotSupportedException
  {
    Add_publisherAssertions theClone = (Add_publisherAssertions)super.clone();
    // Gives the copy the list's own clone instead of the shared reference, so adding to the copy
    // does not change the original; authInfo, a String, can stay shared.
    if (publisherAssertionArrayList != null) {
      theClone.publisherAssertionArrayList =
          (PublisherAssertionArrayList)publisherAssertionArrayList.clone();
    }
    return theClone;
  }

  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (!(o instanceof Add_publisherAssertions)) return false;

    final Add_publisherAssertions other = (Add_publisherAssertions)o;

    // Compares authInfo and then the list, each null-safely; list equality is whatever
    // PublisherAssertionArrayList.equals defines.
    if (authInfo != null ? !authInfo.equals(other.authInfo) :
        other.authInfo != null) {
      return false;
    }
    if (publisherAssertionArrayList != null ?
        !publisherAssertionArrayList.equals(
        other.publisherAssertionArrayList) :
        other.publisherAssertionArrayList != null) {
      return false;
    }

    return true;
  }

  public int hashCode()
  {
    // Folds the inherited hash, then authInfo, then the list with multiplier 29, using 0 for a
    // null field, in the same order that equals compares them.
    int result = super.hashCode();
    result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
    result = 29 * result +
        (publisherAssertionArrayList != null ?
         publisherAssertionArrayList.hashCode() : 0);
    return result;
  }
}
