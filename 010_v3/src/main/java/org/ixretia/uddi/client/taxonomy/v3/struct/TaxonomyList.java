/*
 * Holds the taxonomyList element: an optional ListDescription, an optional TaxonomyInfoArrayList
 * that addTaxonomyInfo fills on demand, and a nullable Boolean truncated flag. Each toXML and
 * fromXML overload passes the fixed namespace URI and local name, with a shared serializer or
 * deserializer instance, to Helper for one kind of sink or source. check and normalize visit the
 * non-null description and list in declaration order, while clone, equals and hashCode also cover
 * truncated.
 */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.taxonomy.v3.serialization.TaxonomyListDeserializer;
import org.ixretia.uddi.client.taxonomy.v3.serialization.TaxonomyListSerializer;
import org.ixretia.uddi.client.taxonomy.v3.util.Helper;
import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Java object for <code>taxonomyList</code> element from <code>http://ixretia.com/uddi/taxonomy/v3/5.0</code> namespace.
 */
public class TaxonomyList extends UDDIObject implements Cloneable, Serializable {


	/// Members

   protected ListDescription listDescription;
   /**
    * Null means no entries; addTaxonomyInfo creates the list when it is first needed.
    */
   protected TaxonomyInfoArrayList taxonomyInfoArrayList;
  
  /**
   * A Boolean wrapper, so the flag has three states: null (unset), true and false.
   */
  protected Boolean truncated;
  
  
  ///	Constructors

  public TaxonomyList() {}

  /**
   * Each argument goes through its setter and may be null.
   */
  public TaxonomyList(ListDescription listDescription, TaxonomyInfoArrayList taxonomyInfoArrayList, Boolean truncated) throws InvalidParameterException {
    setListDescription(listDescription);
    setTaxonomyInfoArrayList(taxonomyInfoArrayList);
    setTruncated(truncated);
  }

  
  ///	Access

  public ListDescription getListDescription() {
    // Returns the stored reference, not a copy.
    return listDescription;
  }

  public void setListDescription(ListDescription listDescription) {
	 this.listDescription = listDescription;
  }

  public void addTaxonomyInfo(TaxonomyInfo item) {
    // Creates the list lazily, so a freshly built object can take items at once.
    if (taxonomyInfoArrayList == null) {
      taxonomyInfoArrayList = new TaxonomyInfoArrayList();
    }
    taxonomyInfoArrayList.add(item);
  }  

  public TaxonomyInfoArrayList getTaxonomyInfoArrayList() {
    return taxonomyInfoArrayList;
  }

  public void setTaxonomyInfoArrayList(TaxonomyInfoArrayList taxonomyInfoArrayList) {
    // Replaces the whole list; null discards every entry.
    this.taxonomyInfoArrayList = taxonomyInfoArrayList;
  }

  public Boolean getTruncated() {
    return truncated;
  }

  public void setTruncated(Boolean truncated) {
    // Null leaves the flag unset.
    this.truncated = truncated;
  }
  

  ///	Conversion methods

  public String toXML() {
    // Uses the same namespace URI and local name as the fromXML overloads below, so the two sides
    // match for a round trip.
    return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyList", TaxonomyListSerializer.getInstance());
  }

  public void toXML(StringBuffer accumulator) {
    // Appends to the caller's buffer rather than returning a string.
    Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyList", TaxonomyListSerializer.getInstance(), accumulator);
  }

  public Element toXML(Document ownerDocument) {
    // Builds the element with ownerDocument as its factory and returns it.
    return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyList", TaxonomyListSerializer.getInstance(), ownerDocument);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyList", TaxonomyListSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyList", TaxonomyListSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer, Map attributes) {
    // Passes the caller's attribute map to the serializer together with the writer.
    Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyList", TaxonomyListSerializer.getInstance(), writer, attributes);
  }

  public static TaxonomyList fromXML(String xmlText) throws InvalidParameterException, org.garnetor.util.WrappedException {
    // Helper returns a general object, so the result is cast to TaxonomyList.
    return (TaxonomyList)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyList", TaxonomyListDeserializer.getInstance(), xmlText);
  }

  public static TaxonomyList fromXML(Element element) throws InvalidParameterException, org.garnetor.util.WrappedException {
    return (TaxonomyList)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyList", TaxonomyListDeserializer.getInstance(), element);
  }

  public static TaxonomyList fromXML(Reader reader) throws InvalidParameterException, org.garnetor.util.WrappedException {
    return (TaxonomyList)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyList", TaxonomyListDeserializer.getInstance(), reader);
  }

  public static TaxonomyList fromXML(Tokenizer tokenizer) throws InvalidParameterException, org.garnetor.util.WrappedException {
    return (TaxonomyList)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyList", TaxonomyListDeserializer.getInstance(), tokenizer);
  }

  public static TaxonomyList fromXML(Tokenizer tokenizer, Map attributes) throws InvalidParameterException, org.garnetor.util.WrappedException {
     // Variant for a tokenizer whose attributes have already been read into a map.
     return (TaxonomyList)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyList", TaxonomyListDeserializer.getInstance(), tokenizer, attributes);
  }



  ///	Object methods

  public void check() throws InvalidParameterException {
    // Runs the base checks, then the description, then the list; truncated has no nested check,
    // and the first failure ends the call.
    super.check();
    if (listDescription != null) listDescription.check();
    if (taxonomyInfoArrayList != null) taxonomyInfoArrayList.check();
  }

  public boolean normalize() {
    boolean normalized = true;
    // A child whose normalize returns true is set to null; a child that returns false is kept and
    // clears the flag. The list on the next line follows the same rule.
    if (listDescription != null) if (listDescription.normalize()) listDescription = null; else normalized = false;
    if (taxonomyInfoArrayList != null) if (taxonomyInfoArrayList.normalize()) taxonomyInfoArrayList = null; else normalized = false;
    normalized = false;
    return normalized;
  }

  public Object clone() throws CloneNotSupportedException {
    TaxonomyList clone = (TaxonomyList)super.clone();
    // Both children are cloned so the copy shares neither of them with the original.
    if (listDescription != null) clone.listDescription = (ListDescription)listDescription.clone();
    if (taxonomyInfoArrayList != null) clone.taxonomyInfoArrayList = (TaxonomyInfoArrayList)taxonomyInfoArrayList.clone();
    // super.clone has already copied the reference; this line gives the clone its own Boolean with
    // the same value.
    if (truncated != null) clone.truncated = new Boolean(truncated.booleanValue());
    return clone;
  } 

  public boolean equals(final Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof TaxonomyList)) return false;
    final TaxonomyList other = (TaxonomyList)obj;
    if ((listDescription != null) ? !listDescription.equals(other.listDescription) : other.listDescription != null) return false;
    if ((taxonomyInfoArrayList != null) ? !taxonomyInfoArrayList.equals(other.taxonomyInfoArrayList) : other.taxonomyInfoArrayList != null) return false;
    // Boolean.equals compares values, so two distinct true objects count as equal.
    if ((truncated != null) ? !truncated.equals(other.truncated) : other.truncated != null) return false;
    return true;
  } 

  public int hashCode() {
    int result = super.hashCode();
    result = 29 * result + ((listDescription != null) ? listDescription.hashCode() : 0);
    result = 29 * result + ((taxonomyInfoArrayList != null) ? taxonomyInfoArrayList.hashCode() : 0);
    // Boolean.hashCode gives 1231 for true and 1237 for false. With base hash h, a null
    // description, a null list and truncated true, the result is 29*(29*(29*h)) + 1231 = 24389*h +
    // 1231.
    result = 29 * result + ((truncated != null) ? truncated.hashCode() : 0);
    return result;
  } 

}
