/*
 * Holds the upload_taxonomy element, whose only state is the authInfo string. Each toXML and
 * fromXML overload passes the fixed namespace URI and local name, with a shared serializer or
 * deserializer instance, to Helper for one kind of sink or source. equals and hashCode compare and
 * hash authInfo, while check and clone rely on UDDIObject alone.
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
import org.ixretia.uddi.client.taxonomy.v3.serialization.Upload_taxonomyDeserializer;
import org.ixretia.uddi.client.taxonomy.v3.serialization.Upload_taxonomySerializer;
import org.ixretia.uddi.client.taxonomy.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Java object for <code>upload_taxonomy</code> element from <code>http://ixretia.com/uddi/taxonomy/v3/5.0</code> namespace.
 */
public class Upload_taxonomy extends UDDIObject implements Cloneable, Serializable {


	/// Members

   protected String authInfo;
  
  
  ///	Constructors

  public Upload_taxonomy() {}

  /**
   * Assigns through the setter; a null argument leaves authInfo unset.
   */
  public Upload_taxonomy(String authInfo) throws InvalidParameterException {
    setAuthInfo(authInfo);
  }

  
  ///	Access

  public String getAuthInfo() {
    return authInfo;
  }

  public void setAuthInfo(String authInfo) {
    // Stores the string as given, with no checking at this point.
    this.authInfo = authInfo;
  }
  

  ///	Conversion methods

  public String toXML() {
    // Uses the same namespace URI and local name that the fromXML overloads expect.
    return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "upload_taxonomy", Upload_taxonomySerializer.getInstance());
  }

  public void toXML(StringBuffer accumulator) {
    // Appends the serialized element to the caller's buffer.
    Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "upload_taxonomy", Upload_taxonomySerializer.getInstance(), accumulator);
  }

  public Element toXML(Document ownerDocument) {
    // Builds the element with ownerDocument as its factory and returns it.
    return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "upload_taxonomy", Upload_taxonomySerializer.getInstance(), ownerDocument);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "upload_taxonomy", Upload_taxonomySerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "upload_taxonomy", Upload_taxonomySerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer, Map attributes) {
    // Passes the attribute map to the serializer together with the writer.
    Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "upload_taxonomy", Upload_taxonomySerializer.getInstance(), writer, attributes);
  }

  public static Upload_taxonomy fromXML(String xmlText) throws InvalidParameterException, org.garnetor.util.WrappedException {
    // Helper returns a general object, so the result is cast to Upload_taxonomy.
    return (Upload_taxonomy)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "upload_taxonomy", Upload_taxonomyDeserializer.getInstance(), xmlText);
  }

  public static Upload_taxonomy fromXML(Element element) throws InvalidParameterException, org.garnetor.util.WrappedException {
    return (Upload_taxonomy)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "upload_taxonomy", Upload_taxonomyDeserializer.getInstance(), element);
  }

  public static Upload_taxonomy fromXML(Reader reader) throws InvalidParameterException, org.garnetor.util.WrappedException {
    return (Upload_taxonomy)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "upload_taxonomy", Upload_taxonomyDeserializer.getInstance(), reader);
  }

  public static Upload_taxonomy fromXML(Tokenizer tokenizer) throws InvalidParameterException, org.garnetor.util.WrappedException {
    return (Upload_taxonomy)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "upload_taxonomy", Upload_taxonomyDeserializer.getInstance(), tokenizer);
  }

  public static Upload_taxonomy fromXML(Tokenizer tokenizer, Map attributes) throws InvalidParameterException, org.garnetor.util.WrappedException {
     // Variant for a tokenizer whose attributes have already been read into a map.
     return (Upload_taxonomy)Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "upload_taxonomy", Upload_taxonomyDeserializer.getInstance(), tokenizer, attributes);
  }



  ///	Object methods

  public void check() throws InvalidParameterException {
    // Only the base-class checks run; authInfo itself gets no check here.
    super.check();
  }

  public boolean normalize() {
    // No field is cleared and the result is false in every case, whereas in TaxonomyInfos a true
    // result lets the holder set its field to null.
    boolean normalized = true;
    normalized = false;
    return normalized;
  }

  public Object clone() throws CloneNotSupportedException {
    // String is immutable, so sharing the authInfo reference that super.clone copied needs no
    // further step.
    Upload_taxonomy clone = (Upload_taxonomy)super.clone();
    return clone;
  } 

  public boolean equals(final Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof Upload_taxonomy)) return false;
    final Upload_taxonomy other = (Upload_taxonomy)obj;
    // Null-safe, case-sensitive comparison: two null values are equal, and null never equals a set
    // value.
    if ((authInfo != null) ? !authInfo.equals(other.authInfo) : other.authInfo != null) return false;
    return true;
  } 

  public int hashCode() {
    int result = super.hashCode();
    // For authInfo "ab", String.hashCode is 97*31 + 98 = 3105, so the result is 29*h + 3105, where
    // h is the base hash; a null authInfo adds 0.
    result = 29 * result + ((authInfo != null) ? authInfo.hashCode() : 0);
    return result;
  } 

}
