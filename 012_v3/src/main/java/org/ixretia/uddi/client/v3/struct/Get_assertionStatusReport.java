/*
 * Holds the inputs of a get_assertionStatusReport request: an authInfo string and an optional
 * CompletionStatus. Setters store values without checks, so validation waits for check, which only
 * descends into a non-null completionStatus. The toXML and fromXML overloads delegate to Helper
 * with the api_v3 namespace, the element name get_assertionStatusReport and the matching
 * serializer or deserializer singleton, and clone, equals and hashCode cover both fields.
 */
package org.ixretia.uddi.client.v3.struct;

import java.util.Map;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.Get_assertionStatusReportDeserializer;
import org.ixretia.uddi.client.v3.serialization.Get_assertionStatusReportSerializer;
import org.ixretia.uddi.client.v3.util.Helper;


public class Get_assertionStatusReport extends UDDIObject implements Cloneable, java.io.Serializable  {

  protected String authInfo;
  protected CompletionStatus completionStatus;


  public Get_assertionStatusReport() {
  }
  

  /**
   * Declares InvalidParameterException, though neither setter it calls throws, so any pair of
   * values, including two nulls, is accepted.
   */
  public Get_assertionStatusReport(String authInfo, CompletionStatus completionStatus  ) throws InvalidParameterException {
    setAuthInfo(authInfo);
    setCompletionStatus(completionStatus);
  }
  
  public String getAuthInfo() {
    return authInfo;
  }
  
  public void setAuthInfo(String authInfo) {
    this.authInfo = authInfo;
  }
  

  public CompletionStatus getCompletionStatus() {
    return completionStatus;
  }
  
  public void setCompletionStatus(CompletionStatus completionStatus) {
    this.completionStatus = completionStatus;
  }
  





  /**
   * Each toXML overload writes the same get_assertionStatusReport element and differs only in
   * target: a returned String, a StringBuffer, a DOM Element in doc, a Writer, or a TokenWriter
   * with or without a namespaces map.
   */
  public String toXML() {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportSerializer.getInstance()); 
  }
  
  
  public void toXML(StringBuffer buf) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportSerializer.getInstance(), buf); 
  }
  
  
  public org.w3c.dom.Element toXML(org.w3c.dom.Document doc) {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportSerializer.getInstance(), doc); 
  }
  
  
  public void toXML(java.io.Writer stream) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportSerializer.getInstance(), stream); 
  }
  
  
  public void toXML(org.garnetor.xml.TokenWriter stream) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportSerializer.getInstance(), stream); 
  }

  public void toXML(org.garnetor.xml.TokenWriter stream, Map namespaces) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportSerializer.getInstance(), stream, namespaces); 
  }
  
  /**
   * Each fromXML overload reads from a different source and casts Helper's result, relying on the
   * deserializer singleton to return this type.
   */
  public static Get_assertionStatusReport fromXML(String xml) throws org.ixretia.uddi.InvalidParameterException,
                                                                     org.garnetor.util.WrappedException {
    return (Get_assertionStatusReport)Helper.deserialize("urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportDeserializer.getInstance(), xml); 
  }

  public static Get_assertionStatusReport fromXML(org.w3c.dom.Element elem) throws org.ixretia.uddi.InvalidParameterException,
                                                                                   org.garnetor.util.WrappedException {
    return (Get_assertionStatusReport)Helper.deserialize("urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportDeserializer.getInstance(), elem); 
  }

  public static Get_assertionStatusReport fromXML(java.io.Reader reader) throws org.ixretia.uddi.InvalidParameterException,
                                                                                org.garnetor.util.WrappedException {
    return (Get_assertionStatusReport)Helper.deserialize("urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportDeserializer.getInstance(), reader); 
  }

  public static Get_assertionStatusReport fromXML(org.garnetor.xml.Tokenizer stream) throws org.ixretia.uddi.InvalidParameterException,
                                                                                        org.garnetor.util.WrappedException {
    return (Get_assertionStatusReport)Helper.deserialize("urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportDeserializer.getInstance(), stream); 
  }

  public static Get_assertionStatusReport fromXML(org.garnetor.xml.Tokenizer stream, Map namespaces) throws org.ixretia.uddi.InvalidParameterException,
                                                                                                         org.garnetor.util.WrappedException {
    return (Get_assertionStatusReport)Helper.deserialize("urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportDeserializer.getInstance(), stream, namespaces); 
  }
  

  /**
   * Leaves authInfo unchecked, and a null completionStatus passes, so only a present status can
   * make this fail beyond the superclass check.
   */
  public void check() throws org.ixretia.uddi.InvalidParameterException {
    super.check();
    if (completionStatus != null) {
      completionStatus.check();
    }
  
  }
  
  /**
   * Returns true only when authInfo is null and completionStatus is null or normalizes to empty,
   * in which case it is set to null; authInfo is never altered.
   */
  public boolean normalize() {
    boolean empty = true;

    if (authInfo != null) 
      empty = false;
  
    if (completionStatus != null) {
      if (completionStatus.normalize()) { 
        completionStatus = null;
      } else {
        empty = false;
      }
    }
  


    return empty;
    
  }

  /**
   * Only completionStatus needs its own clone after the shallow copy; authInfo is an immutable
   * string and is shared.
   */
  public Object clone() throws CloneNotSupportedException {
    Get_assertionStatusReport theClone = (Get_assertionStatusReport)super.clone();
    
    if (completionStatus != null) {
      theClone.completionStatus =  (CompletionStatus)completionStatus.clone();
    }
  

    return theClone;
  }

  /**
   * Null-safe comparison of both fields where two nulls match; instanceof admits subclasses and
   * superclass state is not compared.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Get_assertionStatusReport)) {
      return false;
    }

    Get_assertionStatusReport other = (Get_assertionStatusReport)obj;
    
    if (!(authInfo != null ? authInfo.equals(other.authInfo) : other.authInfo == null)) {
      return false;
    }

    if (!(completionStatus != null ? completionStatus.equals(other.completionStatus) : other.completionStatus == null)) {
      return false;
    }

    return true;
  }

  /**
   * With superclass hash h, authInfo hash a and completionStatus hash c the result is 841*h + 29*a
   * + c in int arithmetic, with 0 standing in for a null field.
   */
  public int hashCode() {
    int hash = super.hashCode();

    hash = 29*hash + (authInfo != null ? authInfo.hashCode() : 0);
    hash = 29*hash + (completionStatus != null ? completionStatus.hashCode() : 0);

    return hash;
  }

}
