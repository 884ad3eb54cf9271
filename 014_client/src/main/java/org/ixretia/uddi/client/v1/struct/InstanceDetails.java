/*
 * Groups optional descriptions, an overview document and an instance parameter string, and
 * converts them to and from the "instanceDetails" element of the "urn:uddi-org:api" namespace.
 * Every toXML and fromXML overload forwards to Helper with that namespace, element name and a
 * shared serializer or deserializer, differing only in source or target. Any field may be null.
 * check validates only the non-null nested parts. normalize clears nested parts that report
 * nothing worth keeping and signals whether the whole object ended up empty. clone copies the
 * nested objects so the copy can be changed without touching the original.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.InstanceDetailsDeserializer;
import org.ixretia.uddi.client.v1.serialization.InstanceDetailsSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class InstanceDetails extends UDDIObject implements Cloneable, Serializable {

  /**
   * Created lazily by addDescription; may be null, including after normalize drops it.
   */
  protected DescriptionArrayList descriptionArrayList;
  protected OverviewDoc overviewDoc;
  /**
   * Plain string that check does not validate and normalize never clears.
   */
  protected String instanceParms;

  public InstanceDetails () {}

  /**
   * Routes each argument through its setter in field order, so the fields are stored exactly as
   * given, nulls included.
   */
  public InstanceDetails (
    DescriptionArrayList descriptionArrayList,
    OverviewDoc overviewDoc,
    String instanceParms
  ) throws InvalidParameterException {
      setDescriptionArrayList(descriptionArrayList);
      setOverviewDoc(overviewDoc);
      setInstanceParms(instanceParms);
  }

  /**
   * Creates the list on first use, so this works after the no-arg constructor or after normalize
   * has set the list to null.
   */
  public void addDescription(Description description) {
    if (this.descriptionArrayList == null) this.descriptionArrayList = new DescriptionArrayList();
    this.descriptionArrayList.add(description);
  }

  public DescriptionArrayList getDescriptionArrayList() {
    return this.descriptionArrayList;
  }

  public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
      this.descriptionArrayList = descriptionArrayList;
  }

  public OverviewDoc getOverviewDoc() {
    return this.overviewDoc;
  }

  public void setOverviewDoc(OverviewDoc overviewDoc) {
      this.overviewDoc = overviewDoc;
  }

  public String getInstanceParms() {
    return this.instanceParms;
  }

  public void setInstanceParms(String instanceParms) {
      this.instanceParms = instanceParms;
  }

  /**
   * Returns the serialized text, while the other overloads write into the caller's buffer,
   * document, writer or token stream.
   */
  public String toXML() {
    return Helper.serialize(this, "urn:uddi-org:api", "instanceDetails", InstanceDetailsSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api", "instanceDetails", InstanceDetailsSerializer.getInstance(), stringBuffer);
  }
  public Element toXML(Document document) {
      return Helper.serialize(this, "urn:uddi-org:api", "instanceDetails", InstanceDetailsSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
      Helper.serialize(this, "urn:uddi-org:api", "instanceDetails", InstanceDetailsSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer) {
      Helper.serialize(this, "urn:uddi-org:api", "instanceDetails", InstanceDetailsSerializer.getInstance(), writer);
  }
  public void toXML (TokenWriter writer, Map context) {
      Helper.serialize(this, "urn:uddi-org:api", "instanceDetails", InstanceDetailsSerializer.getInstance(), writer, context);
  }

  /**
   * The cast relies on the deserializer producing an InstanceDetails for this element name, as in
   * every fromXML overload here.
   */
  public static InstanceDetails fromXML(String xml) throws InvalidParameterException, WrappedException {
    return (InstanceDetails)Helper.deserialize("urn:uddi-org:api", "instanceDetails", InstanceDetailsDeserializer.getInstance(), xml);
  }

  public static InstanceDetails fromXML(Element element) throws InvalidParameterException, WrappedException {
      return (InstanceDetails)Helper.deserialize("urn:uddi-org:api", "instanceDetails", InstanceDetailsDeserializer.getInstance(), element);
  }

  public static InstanceDetails fromXML(Reader reader) throws InvalidParameterException, WrappedException {
      return (InstanceDetails)Helper.deserialize("urn:uddi-org:api", "instanceDetails", InstanceDetailsDeserializer.getInstance(), reader);
  }

  public static InstanceDetails fromXML(Tokenizer source) throws InvalidParameterException, WrappedException {
      return (InstanceDetails)Helper.deserialize("urn:uddi-org:api", "instanceDetails", InstanceDetailsDeserializer.getInstance(), source);
  }

  public static InstanceDetails fromXML(Tokenizer source, Map context) throws InvalidParameterException, WrappedException {
     return (InstanceDetails)Helper.deserialize("urn:uddi-org:api", "instanceDetails", InstanceDetailsDeserializer.getInstance(), source, context);
  }

  /**
   * Runs the base check first, then the descriptions, then the overview document. Null fields are
   * skipped, and instanceParms is never checked.
   */
  public void check() throws InvalidParameterException {
    super.check();
    if (this.descriptionArrayList != null)
      this.descriptionArrayList.check();
    if (this.overviewDoc != null)
      this.overviewDoc.check();
  }

  /**
   * Returns true only when all three fields end up null. Each nested part whose normalize returns
   * true is set to null; a part returning false is kept and makes the result false. Every field is
   * visited even after the result turns false, so each part that can be cleared is cleared. Any
   * non-null instanceParms makes the result false. For example, descriptions that normalize to
   * true, a null overview document and null instanceParms give true, and descriptionArrayList
   * becomes null.
   */
  public boolean normalize () {
      boolean result = true;
      if (descriptionArrayList != null) {
          if (descriptionArrayList.normalize())
              descriptionArrayList = null;
          else
              result = false;
      }
      if (overviewDoc != null) {
          if (overviewDoc.normalize())
              overviewDoc = null;
          else
              result = false;
      }
      if (instanceParms != null)
          result = false;
      return result;
  }

  /**
   * The description list and overview document are cloned, while instanceParms is shared; String
   * is immutable, so sharing it cannot carry changes between the copies.
   */
  public Object clone() throws CloneNotSupportedException {
    InstanceDetails theClone = (InstanceDetails)super.clone();

    if (descriptionArrayList != null)
      theClone.descriptionArrayList = (DescriptionArrayList)this.descriptionArrayList.clone();
    if (overviewDoc != null)
      theClone.overviewDoc = (OverviewDoc)this.overviewDoc.clone();

    return theClone;
  }

  public boolean equals(Object that) {
    if (this == that) return true;
    if (!(that instanceof InstanceDetails)) return false;

    InstanceDetails other = (InstanceDetails)that;

    // Each field is compared null-safely, and all three must match for the objects to be equal.
    if (descriptionArrayList != null ? !descriptionArrayList.equals(other.descriptionArrayList) : other.descriptionArrayList != null) return false;
    if (overviewDoc != null ? !overviewDoc.equals(other.overviewDoc) : other.overviewDoc != null) return false;
    if (instanceParms != null ? !instanceParms.equals(other.instanceParms) : other.instanceParms != null) return false;

    return true;
  }

  public int hashCode() {
    // Starts from the base hash and folds in each field with multiplier 29 in declaration order, a
    // null field counting as 0. Reordering these lines changes the resulting values.
    int result = super.hashCode();
    result = 29 * result + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
    result = 29 * result + (overviewDoc != null ? overviewDoc.hashCode() : 0);
    result = 29 * result + (instanceParms != null ? instanceParms.hashCode() : 0);
    return result;
  }

}
