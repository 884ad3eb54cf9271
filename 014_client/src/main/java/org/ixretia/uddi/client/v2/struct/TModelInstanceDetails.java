/*
 * Holds an optional list of TModelInstanceInfo entries and converts it to and from the UDDI v2 XML
 * element tModelInstanceDetails. Every toXML and fromXML overload hands Helper the same namespace
 * and element name, together with this type's serializer or deserializer singleton; the overloads
 * differ only in the output sink or input source. The list is created lazily by
 * addTModelInstanceInfo and can be replaced through the setter. It may be null, and check,
 * normalize, clone, equals and hashCode all treat a null list as absent rather than failing.
 * normalize sets the list back to null when the list's own normalize returns true.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.TModelInstanceDetailsDeserializer;
import org.ixretia.uddi.client.v2.serialization.TModelInstanceDetailsSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TModelInstanceDetails extends UDDIObject implements Cloneable, Serializable {

  public TModelInstanceDetails() {
  }

  /**
   * Delegates to the setter, so this constructor can declare InvalidParameterException even though
   * the setter only stores the reference.
   */
  public TModelInstanceDetails(TModelInstanceInfoArrayList tModelInstanceInfoArrayList) throws InvalidParameterException {
    setTModelInstanceInfoArrayList(tModelInstanceInfoArrayList);
  }

  /**
   * Creates the list on first use, so entries can be added to an instance built with the
   * no-argument constructor; the item is passed to the list's add without any test.
   */
  public void addTModelInstanceInfo(TModelInstanceInfo item) {
    if (tModelInstanceInfoArrayList == null)
      tModelInstanceInfoArrayList = new TModelInstanceInfoArrayList();
    tModelInstanceInfoArrayList.add(item);
  }

  /**
   * Null until an entry is added or a list is set; every method below tests it for null before
   * using it.
   */
  protected TModelInstanceInfoArrayList tModelInstanceInfoArrayList;

  public TModelInstanceInfoArrayList getTModelInstanceInfoArrayList() {
    return tModelInstanceInfoArrayList;
  }

  /**
   * Stores the given reference as is, including null, without copying it, so later changes to the
   * caller's list show up here.
   */
  public void setTModelInstanceInfoArrayList(TModelInstanceInfoArrayList tModelInstanceInfoArrayList) throws InvalidParameterException {
    this.tModelInstanceInfoArrayList = tModelInstanceInfoArrayList;
  }

  /**
   * Serialize into XML
   */
  public String toXML() {
    // Returns the serialized text; the overloads below write the same element into a buffer, DOM
    // document, Writer or TokenWriter instead.
    return Helper.serialize(this, "urn:uddi-org:api_v2",
            "tModelInstanceDetails", TModelInstanceDetailsSerializer.getInstance()
    );
  }

  /**
   * Serialize into XML
   */
  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api_v2",
            "tModelInstanceDetails", TModelInstanceDetailsSerializer.getInstance(), stringBuffer
    );
  }

  /**
   * Serialize into XML
   */
  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api_v2",
            "tModelInstanceDetails", TModelInstanceDetailsSerializer.getInstance(), document
    );
  }

  /**
   * Serialize into XML
   */
  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api_v2",
            "tModelInstanceDetails", TModelInstanceDetailsSerializer.getInstance(), writer
    );
  }

  /**
   * Serialize into XML
   */
  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api_v2",
            "tModelInstanceDetails", TModelInstanceDetailsSerializer.getInstance(), tokenWriter
    );
  }

  /**
   * Serialize into XML
   */
  public void toXML(TokenWriter tokenWriter, Map mapping) {
    // The mapping map is handed to Helper unchanged, alongside the token writer.
    Helper.serialize(this, "urn:uddi-org:api_v2",
            "tModelInstanceDetails", TModelInstanceDetailsSerializer.getInstance(), tokenWriter, mapping
    );
  }

  /**
   * Deserialize from XML
   */
  public static TModelInstanceDetails fromXML(String xml) throws InvalidParameterException, WrappedException {
    // Helper's result is cast to this type; the namespace and element name match those used by
    // toXML.
    return (TModelInstanceDetails)Helper.deserialize("urn:uddi-org:api_v2",
            "tModelInstanceDetails", TModelInstanceDetailsDeserializer.getInstance(), xml
    );
  }

  /**
   * Deserialize from XML
   */
  public static TModelInstanceDetails fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (TModelInstanceDetails)Helper.deserialize("urn:uddi-org:api_v2",
            "tModelInstanceDetails", TModelInstanceDetailsDeserializer.getInstance(), element
    );
  }

  /**
   * Deserialize from XML
   */
  public static TModelInstanceDetails fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (TModelInstanceDetails)Helper.deserialize("urn:uddi-org:api_v2",
            "tModelInstanceDetails", TModelInstanceDetailsDeserializer.getInstance(), reader
    );
  }

  /**
   * Deserialize from XML
   */
  public static TModelInstanceDetails fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (TModelInstanceDetails)Helper.deserialize("urn:uddi-org:api_v2",
            "tModelInstanceDetails", TModelInstanceDetailsDeserializer.getInstance(), tokenizer
    );
  }

  /**
   * Deserialize from XML
   */
  public static TModelInstanceDetails fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
    return (TModelInstanceDetails)Helper.deserialize("urn:uddi-org:api_v2",
            "tModelInstanceDetails", TModelInstanceDetailsDeserializer.getInstance(), tokenizer, mapping
    );
  }

  /**
   * Check for filled mandatory fields, for empty elements and for correct formatted fields.
   * If any is broken an appropriate Exception is thrown.
   */
  public void check() throws InvalidParameterException {
    super.check();
    // A null list is allowed and skipped, so an instance with no entries passes unless the base
    // check fails.
    if (tModelInstanceInfoArrayList != null)
      tModelInstanceInfoArrayList.check();

  }

  /**
   * Clean the instance structure. And all the empty UDDIList elements will be set to null.
   */
  public boolean normalize() {
    // Starts as true so that an absent list counts as normalized; a list whose normalize returns
    // true is dropped to null and true is returned, while one returning false is kept and false is
    // returned.
    boolean result = true;

    if (tModelInstanceInfoArrayList != null)
      if (tModelInstanceInfoArrayList.normalize()) {
        tModelInstanceInfoArrayList = null;
      } else
        result = false;

    return result;
  }

  /**
   * Clone the instance structure, including its UDDIList members.
   */
  public Object clone() throws CloneNotSupportedException {
    TModelInstanceDetails theClone = (TModelInstanceDetails)super.clone();

    // super.clone copies only the field reference, so the list is cloned separately to keep the
    // copy from sharing the same list object with this instance.
    if (tModelInstanceInfoArrayList != null)
      theClone.tModelInstanceInfoArrayList = (TModelInstanceInfoArrayList)tModelInstanceInfoArrayList.clone();

    return theClone;
  }

  /**
   * Overridden equals method
   * @param o Object to compare
   * @return True if the compared parameter has same values as the current object
   */

  public boolean equals(Object o) {
    if (this == o)
      return true;
    // instanceof admits subclasses and rejects null, so equals(null) returns false.
    if (!(o instanceof TModelInstanceDetails))
      return false;

    final TModelInstanceDetails other = (TModelInstanceDetails)o;

    // Null-safe comparison: two null lists match, while a null list never matches a non-null one,
    // not even an empty one.
    if (this.tModelInstanceInfoArrayList != null ? !this.tModelInstanceInfoArrayList.equals(other.tModelInstanceInfoArrayList) : other.tModelInstanceInfoArrayList != null) return false;

    return true;
  }

  /**
   * Overridden hashCode method
   * @return hashCode for this object
   */

  public int hashCode() {
    int result;
    result = super.hashCode();
    // Mixes the base hash with the list hash using multiplier 29; with a null list the result is
    // 29 times super.hashCode().
    result = 29 * result + (tModelInstanceInfoArrayList != null ? tModelInstanceInfoArrayList.hashCode() : 0);

    return result;
  }

}
