/*
 * Holds the taxonomyInfos element as one optional TaxonomyInfoArrayList, which addTaxonomyInfo
 * creates on first use. Each toXML and fromXML overload passes the same namespace URI and local
 * name, plus one shared serializer or deserializer instance, to Helper; the overloads differ only
 * in the sink or source. check, normalize, clone, equals and hashCode pass the work on to the list
 * when it is non-null and skip it when it is null.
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
import org.ixretia.uddi.client.taxonomy.v3.serialization.TaxonomyInfosDeserializer;
import org.ixretia.uddi.client.taxonomy.v3.serialization.TaxonomyInfosSerializer;
import org.ixretia.uddi.client.taxonomy.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Java object for <code>taxonomyInfos</code> element from <code>http://ixretia.com/uddi/taxonomy/v3/5.0</code> namespace.
 */
public class TaxonomyInfos extends UDDIObject implements Cloneable, Serializable {


	/// Members

   protected TaxonomyInfoArrayList taxonomyInfoArrayList;
  
  
  ///	Constructors

  public TaxonomyInfos() {}

  public TaxonomyInfos(TaxonomyInfoArrayList taxonomyInfoArrayList) throws InvalidParameterException {
    // Assigns through the setter, so both ways of filling the object share one assignment path; a
    // null argument leaves the list unset.
    setTaxonomyInfoArrayList(taxonomyInfoArrayList);
  }

  
  ///	Access

  public void addTaxonomyInfo(TaxonomyInfo item) {
    // A null list stands for "no entries", so an object built with the no-arg constructor can take
    // items without a prior setTaxonomyInfoArrayList call.
    if (taxonomyInfoArrayList == null) {
      taxonomyInfoArrayList = new TaxonomyInfoArrayList();
    }
    taxonomyInfoArrayList.add(item);
  }  

  public TaxonomyInfoArrayList getTaxonomyInfoArrayList() {
    // Returns the field itself, so changes made through the result alter this object; the result
    // is null until a set or the first add.
    return taxonomyInfoArrayList;
  }

  public void setTaxonomyInfoArrayList(TaxonomyInfoArrayList taxonomyInfoArrayList) throws InvalidParameterException {       
    // Stores the reference as given; passing null drops all entries.
    this.taxonomyInfoArrayList = taxonomyInfoArrayList;
  }

  

  ///	Conversion methods

  public String toXML() {
    // Uses the same namespace URI and local name as every fromXML overload below, so output from
    // here reads back through them.
    return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfos", TaxonomyInfosSerializer.getInstance());
  }

  public void toXML(StringBuffer accumulator) {
    // Appends the serialized element to the caller's buffer instead of returning a new string.
    Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfos", TaxonomyInfosSerializer.getInstance(), accumulator);
  }

  public Element toXML(Document ownerDocument) {
    // Builds the element with ownerDocument as its factory and returns it.
    return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfos", TaxonomyInfosSerializer.getInstance(), ownerDocument);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfos", TaxonomyInfosSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfos", TaxonomyInfosSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer, Map attributes) {
    // The attributes map goes to the serializer together with the token writer.
    Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfos", TaxonomyInfosSerializer.getInstance(), writer, attributes);
  }

  public static TaxonomyInfos fromXML(String xmlText) throws InvalidParameterException, org.garnetor.util.WrappedException {
    // Helper returns a general object, so the result is cast to this type.
    return (TaxonomyInfos)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfos", TaxonomyInfosDeserializer.getInstance(), xmlText);
  }

  public static TaxonomyInfos fromXML(Element element) throws InvalidParameterException, org.garnetor.util.WrappedException {
    return (TaxonomyInfos)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfos", TaxonomyInfosDeserializer.getInstance(), element);
  }

  public static TaxonomyInfos fromXML(Reader reader) throws InvalidParameterException, org.garnetor.util.WrappedException {
    return (TaxonomyInfos)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfos", TaxonomyInfosDeserializer.getInstance(), reader);
  }

  public static TaxonomyInfos fromXML(Tokenizer tokenizer) throws InvalidParameterException, org.garnetor.util.WrappedException {
    return (TaxonomyInfos)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfos", TaxonomyInfosDeserializer.getInstance(), tokenizer);
  }

  public static TaxonomyInfos fromXML(Tokenizer tokenizer, Map attributes) throws InvalidParameterException, org.garnetor.util.WrappedException {
     // Variant for a tokenizer whose element attributes have already been read into a map.
     return (TaxonomyInfos)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfos", TaxonomyInfosDeserializer.getInstance(), tokenizer, attributes);
  }



  ///	Object methods

  public void check() throws InvalidParameterException {
    // Base checks run first, then the nested list; the first InvalidParameterException stops the
    // check and reaches the caller.
    super.check();
    if (taxonomyInfoArrayList != null) taxonomyInfoArrayList.check();
  }

  public boolean normalize() {
    boolean normalized = true;
    // When the list's normalize returns true, the field becomes null and this method still returns
    // true; when it returns false, the list stays and the result is false. For example, a list
    // that reports true leaves this object with a null list and a result of true.
    if (taxonomyInfoArrayList != null) if (taxonomyInfoArrayList.normalize()) taxonomyInfoArrayList = null; else normalized = false;
    return normalized;
  }

  public Object clone() throws CloneNotSupportedException {
    TaxonomyInfos clone = (TaxonomyInfos)super.clone();
    // super.clone copies only the reference, so the list is cloned as well, and later adds to the
    // clone do not reach the original.
    if (taxonomyInfoArrayList != null) clone.taxonomyInfoArrayList = (TaxonomyInfoArrayList)taxonomyInfoArrayList.clone();
    return clone;
  } 

  public boolean equals(final Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof TaxonomyInfos)) return false;
    final TaxonomyInfos other = (TaxonomyInfos)obj;
    // Null-safe comparison: two null lists are equal, and a null list never equals a non-null one.
    if ((taxonomyInfoArrayList != null) ? !taxonomyInfoArrayList.equals(other.taxonomyInfoArrayList) : other.taxonomyInfoArrayList != null) return false;
    return true;
  } 

  public int hashCode() {
    int result = super.hashCode();
    // Combines with multiplier 29; a null list adds 0, so the result is then 29 times the base
    // hash.
    result = 29 * result + ((taxonomyInfoArrayList != null) ? taxonomyInfoArrayList.hashCode() : 0);
    return result;
  } 

}
