package org.ixretia.uddi.client.v2.struct;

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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.DiscoveryURLsDeserializer;
import org.ixretia.uddi.client.v2.serialization.DiscoveryURLsSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds the list of discovery URLs for one UDDI v2 "discoveryURLs" element. check() requires the
 * list to be present and to hold at least one entry.
 */
public class DiscoveryURLs extends UDDIObject implements Cloneable, Serializable {

  protected DiscoveryURLArrayList discoveryURLArrayList;

  /**
   * Leaves the list null. Such an instance fails check() until a list is set or an item is added.
   */
  public DiscoveryURLs() {
  }

  /**
  * Constructor.
  * @throws InvalidParameterException if validation of the input parameters failed.
  */
  public DiscoveryURLs(DiscoveryURLArrayList discoveryURLArrayList) throws InvalidParameterException {

    // Goes through the setter, so a null list is rejected here as well.
    setDiscoveryURLArrayList(discoveryURLArrayList);
  }


  /**
   * Adds DiscoveryURL to DiscoveryURLArrayList.
   */
  public void addDiscoveryURL(DiscoveryURL item) {
    
    // The list is created lazily, so adding works on an instance built with the no-arg
    // constructor. The item itself is not checked for null.
    if (this.discoveryURLArrayList == null)
      this.discoveryURLArrayList = new DiscoveryURLArrayList();
    this.discoveryURLArrayList.add(item);
  }

  /**
   * Gets discoveryURLArrayList.
   */
  public DiscoveryURLArrayList getDiscoveryURLArrayList() {

    // Returns the stored list itself, so changes made through it change this object.
    return discoveryURLArrayList;
  }

  /**
   * Sets discoveryURLArrayList.
   * @throws InvalidParameterException if discoveryURLArrayList is null.
   */
  public void setDiscoveryURLArrayList(DiscoveryURLArrayList discoveryURLArrayList)
          throws InvalidParameterException {

    // Only null is rejected here. An empty list is accepted and only fails later, in check().
    if (discoveryURLArrayList == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "discoveryURLArrayList"));

    this.discoveryURLArrayList = discoveryURLArrayList;
  }

  /**
   * Serializes this struct to string.
   */
  public String toXML() {

    // All toXML and fromXML variants use the same namespace and element name. If either changes
    // here, change it everywhere, or serialized output will not parse back.
    return Helper.serialize(this, "urn:uddi-org:api_v2", "discoveryURLs", DiscoveryURLsSerializer.getInstance());
  }

  /**
   * Serializes this struct to string buffer.
   */
  public void toXML(StringBuffer dest) {

    Helper.serialize(this, "urn:uddi-org:api_v2", "discoveryURLs", DiscoveryURLsSerializer.getInstance(), dest);
  }

  /**
   * Serializes this struct to XML DOM element.
   */
  public Element toXML(Document document) {

    return Helper.serialize(this, "urn:uddi-org:api_v2", "discoveryURLs", DiscoveryURLsSerializer.getInstance(), document);
  }

  /**
   * Serializes this struct to writer.
   */
  public void toXML(Writer dest) {

    Helper.serialize(this, "urn:uddi-org:api_v2", "discoveryURLs", DiscoveryURLsSerializer.getInstance(), dest);
  }

  /**
  * Serializes this struct to token writer.
  */
  public void toXML(TokenWriter dest) {

    Helper.serialize(this, "urn:uddi-org:api_v2", "discoveryURLs", DiscoveryURLsSerializer.getInstance(), dest);
  }

  /**
  * Serializes this struct to token writer.
  */
  public void toXML(TokenWriter dest, Map namespacePrefixMap) {

    Helper.serialize(this, "urn:uddi-org:api_v2", "discoveryURLs", DiscoveryURLsSerializer.getInstance(), dest, namespacePrefixMap);
  }

  /*
   * Deserializer methods.
   */

  /**
  * Creates an instance of the class and de-serializes it from given string.
  * @throws InvalidParameterException if validation of the input parameters failed.
   * @throws WrappedException if input source cannot be parsed.
  */
  public static DiscoveryURLs fromXML(String source) throws InvalidParameterException, WrappedException {

    // The cast relies on the deserializer returning a DiscoveryURLs for this element name.
    return (DiscoveryURLs) Helper.deserialize("urn:uddi-org:api_v2", "discoveryURLs", DiscoveryURLsDeserializer.getInstance(), source);
  }

  /**
  * Creates an instance of the class and de-serializes it from given DOM element.
  * @throws InvalidParameterException if validation of the input parameters failed.
   * @throws WrappedException if input source cannot be parsed.
  */
  public static DiscoveryURLs fromXML(Element source) throws InvalidParameterException, WrappedException {

    return (DiscoveryURLs) Helper.deserialize("urn:uddi-org:api_v2", "discoveryURLs", DiscoveryURLsDeserializer.getInstance(), source);
  }

  /**
  * Creates an instance of the class and de-serializes it from given Reader.
  * @throws InvalidParameterException if validation of the input parameters failed.
   * @throws WrappedException if input source cannot be parsed.
  */
  public static DiscoveryURLs fromXML(Reader source) throws InvalidParameterException, WrappedException {

    return (DiscoveryURLs) Helper.deserialize("urn:uddi-org:api_v2", "discoveryURLs", DiscoveryURLsDeserializer.getInstance(), source);
  }

  /**
  * Creates an instance of the struct and de-serializes it from given token reader.
  * @throws InvalidParameterException if validation of the input parameters failed.
   * @throws WrappedException if input source cannot be parsed.
  */
  public static DiscoveryURLs fromXML(Tokenizer source) throws InvalidParameterException, WrappedException {

    return (DiscoveryURLs) Helper.deserialize("urn:uddi-org:api_v2", "discoveryURLs", DiscoveryURLsDeserializer.getInstance(), source);
  }

  /**
  * Creates an instance of the struct and de-serializes it from given token reader.
  * @throws InvalidParameterException if validation of the input parameters failed.
   * @throws WrappedException if input source cannot be parsed.
  */
  public static DiscoveryURLs fromXML(Tokenizer source, Map namespaceURIMap) throws InvalidParameterException, WrappedException {

    return (DiscoveryURLs) Helper.deserialize("urn:uddi-org:api_v2", "discoveryURLs", DiscoveryURLsDeserializer.getInstance(), source, namespaceURIMap);
  }

  /*
   * Validator methods.
   */

  /**
   * Validates the object.
   * @throws InvalidParameterException if validation of the struct failed.
   */
  public void check() throws InvalidParameterException {

    super.check();

    // An empty list fails the same way as a null one, reported as a missing required element. The
    // entries are validated only after this.
    if (this.discoveryURLArrayList == null || this.discoveryURLArrayList.size() < 1)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "DiscoveryURLs.discoveryURLArrayList"));
    this.discoveryURLArrayList.check();
  }

  /**
   * Normalizes the object.
   * @return true if Object is empty else false.
   */
  public boolean normalize() {

    boolean ret = true;

    if (this.discoveryURLArrayList != null) {

      // If the list normalizes to empty, it is dropped to null so the object reports itself empty.
      // A list that is already null also leaves ret true.
      if (this.discoveryURLArrayList.normalize())
        this.discoveryURLArrayList = null;
      else
        ret = false;
    }
    return ret;
  }

  public Object clone() throws CloneNotSupportedException {

    DiscoveryURLs theClone = (DiscoveryURLs) super.clone();

    // The list is cloned explicitly because super.clone() alone would leave the original and the
    // clone sharing one list.
    if (this.discoveryURLArrayList != null)
      theClone.discoveryURLArrayList = (DiscoveryURLArrayList) ((UDDIList) this.discoveryURLArrayList).clone();
    return theClone;
  }

  /**
  * Compares DiscoveryURLs with this object
  * @param obj object to compare
  */
  public boolean equals(Object obj) {

    if (this == obj) return true;
    if (!(obj instanceof DiscoveryURLs)) return false;

    DiscoveryURLs theObject = (DiscoveryURLs) obj;

    // Two instances whose lists are both null count as equal.
    if (this.discoveryURLArrayList != null ? !this.discoveryURLArrayList.equals(theObject.discoveryURLArrayList) : theObject.discoveryURLArrayList != null)
      return false;
    return true;
  }

  /**
  * Get the hash code of this object.
  */
  public int hashCode() {

    int result = super.hashCode();

    // With a super hash of 1 and a list hash of 5, this gives 29 * 1 + 5 = 34. A null list
    // contributes 0.
    result = 29 * result + (this.discoveryURLArrayList != null ? ((UDDIList) this.discoveryURLArrayList).hashCode() : 0);
    return result;
  }
}
