package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.Get_assertionStatusReportDeserializer;
import org.ixretia.uddi.client.v3.serialization.Get_assertionStatusReportSerializer;
import org.ixretia.uddi.client.v3.util.Helper;

/**
 * Class implementing interface element "get_assertionStatusReport" in namespace
 * "urn:uddi-org:api_v3". 
 * The get_assertionStatusReportAPI call returns an assertion status report 
 *structure corresponding  to a specific collection.
 *
 *
 *
 * <p>
 * Interface defintion: <blockquote><pre>
 * &lt;xsd:element name=&quot;get_assertionStatusReport&quot; type=&quot;tns:get_assertionStatusReport&quot;/&gt;
 * </pre></blockquote>
 * </p>
 *
 */
public class Get_assertionStatusReport extends UDDIObject implements Cloneable, Serializable {
  /**
   *Authentication token used for Publisher API calls.	
   */
  protected String authInfo;

  /**
   *Specifies the type of completion report to be returned to the caller. Valid 
   *values are complete, toDo, done.
   */
  protected CompletionStatus completionStatus;


  // public constructor
  public Get_assertionStatusReport () {
    
  } /* constructor */

  /**
   * Constructor initializing the object with required values
   */
  public Get_assertionStatusReport(String authInfo, CompletionStatus completionStatus)
  throws org.ixretia.uddi.InvalidParameterException {
    // No validation happens in this constructor, although it declares InvalidParameterException.
    // Both values are stored as given, and check() is not run.
    setAuthInfo(authInfo);
    setCompletionStatus(completionStatus);
  } /* constructor */

  /**
   * Gets element "authInfo" from the object.
   * 
   * @return String value
   * 
   */
  public String getAuthInfo() {
    return this.authInfo;
  } /* getAuthInfo () */

  /**
   * Sets element "authInfo" to the object.
   * 
   * @param String value
   * 
   */
  public void setAuthInfo(String authInfo) {
    this.authInfo = authInfo;
  } /* setAuthInfo () */

  /**
   * Gets complex type element "completionStatus" from the object.
   * 
   * @return CompletionStatus value
   * 
   */
  public CompletionStatus getCompletionStatus() {
    return this.completionStatus;
  } /* getCompletionStatus () */

  /**
   * Sets complex type element "completionStatus" to the object.
   * 
   * @param CompletionStatus value
   * 
   */
  public void setCompletionStatus(CompletionStatus completionStatus) {
    this.completionStatus = completionStatus;
  } /* setCompletionStatus () */


  /**
   * Serializes this object.
   *
   * @return String XML representation of this element
   */
  public String toXML() {
    // Every serialization overload writes the element get_assertionStatusReport in namespace
    // urn:uddi-org:api_v3 through the same serializer. They differ only in the output target.
    return Helper.serialize(this, "urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportSerializer.getInstance());
  } /* toXML () */

  /**
   * Serializes this object.
   *
   * @param writer stream for printing the XML representation of the object
   */
  public void toXML(java.io.Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportSerializer.getInstance(), writer);
  } /* toXML () */

  /**
   * Serializes this object.
   *
   * @param buffer string buffer to print XML into
   */
  public void toXML(java.lang.StringBuffer buffer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportSerializer.getInstance(), buffer);
  } /* toXML () */

  /**
   * Serializes this object.
   *
   * @param document XML document where to store serialized form of the object
   * @return XML element for optional insertion into XML document <code>document</code>
   */
  public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportSerializer.getInstance(), document);
  } /* toXML () */

  /**
   * Serializes this object.
   *
   * @param tokenWriter token writer for printing the XML representation of the object
   */
  public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportSerializer.getInstance(), tokenWriter);
  } /* toXML () */

  /**
   * Serializes this object.
   *
   * @param tokenWriter token writer for printing the XML representation of the object
   * @param namespaces where to store newly defined namespaces
   */
  public void toXML(org.garnetor.xml.TokenWriter tokenWriter, java.util.Map namespaces) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportSerializer.getInstance(), tokenWriter, namespaces);
  } /* toXML () */

  /**
   * Extracts this object from XML representation.
   *
   * @param xml XML representation of this object
   * @return a new object from XML representation.
   */
  public static Get_assertionStatusReport fromXML(String xml) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException
  {
    // Every deserialization overload reads the same element name and namespace, and the result is
    // cast to Get_assertionStatusReport.
    return (Get_assertionStatusReport)Helper.deserialize("urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportDeserializer.getInstance(), xml);
  } /* fromXML () */

  /**
   * Extracts this object from XML representation.
   *
   * @param element XML representation of this object
   * @return a new object from XML representation.
   */
  public static Get_assertionStatusReport fromXML(org.w3c.dom.Element element) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException
  {
    return (Get_assertionStatusReport)Helper.deserialize("urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportDeserializer.getInstance(), element);
  } /* fromXML () */

  /**
   * Extracts this object from XML representation.
   *
   * @param reader XML representation of this object
   * @return a new object from XML representation.
   */
  public static Get_assertionStatusReport fromXML(java.io.Reader reader) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException
  {
    return (Get_assertionStatusReport)Helper.deserialize("urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportDeserializer.getInstance(), reader);
  } /* fromXML () */

  /**
   * Extracts this object from XML representation.
   *
   * @param tokenizer XML representation of this object
   * @return a new object from XML representation.
   */
  public static Get_assertionStatusReport fromXML(org.garnetor.xml.Tokenizer tokenizer) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException
  {
    return (Get_assertionStatusReport)Helper.deserialize("urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportDeserializer.getInstance(), tokenizer);
  } /* fromXML () */

  /**
   * Extracts this object from XML representation.
   *
   * @param tokenizer XML representation of this object
   * @return a new object from XML representation.
   */
  public static Get_assertionStatusReport fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map namespaces)
  throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException
  {
    return (Get_assertionStatusReport)Helper.deserialize("urn:uddi-org:api_v3", "get_assertionStatusReport", Get_assertionStatusReportDeserializer.getInstance(), tokenizer, namespaces);
  } /* fromXML () */

  /**
   * Checks validity of this object.
   *
   * @exception InvalidParameterException Thrown when some attributes or elements are not set or
   *                                      they contain invalid values
   */
  public void check() throws org.ixretia.uddi.InvalidParameterException {
    // Superclass checks run first. completionStatus is checked only when present, so a missing one
    // passes, and authInfo gets no check here.
    super.check();
    if(completionStatus != null) {
      completionStatus.check();
    } /* if */
  } /* check() */

  /**
   * Normalization transforms the object into canonical form, for example: empty ArrayLists are removed
   * from the object. Forms of logical element such as VoidType or Empty can be changed to some other
   * equivalent form, or unnecessary elements (for example elements having some default values) can be
   * removed. However, the normalization should aggressively change the order of values in arrays.
   * Consider the following example. There is an object which has array element
   * <code>arrayElement</code>
   * of the array <code>ArrayList</code>. The order of elements in the array is "b", "a" and "c".
   * The object is not normalized. After normalization, function equalsNormalized will return true
   * on this object and the same object, where order of elements in the array <code>arrayElement</code>
   * is "a", "b" and "c".
   *
   * @return <code>true</code> when this object will be empty after normalization, <code>false</code>
   *  otherwise
   */
  public boolean normalize() {
    boolean empty = true;

    // The loop body runs exactly once. The do-while(false) form gives a block that a break could
    // leave early.
    do { // try
      empty = false;

      // If completionStatus normalizes to empty, it is set to null and then counts as absent in
      // equals() and hashCode(). authInfo is left unchanged.
      if(this.completionStatus != null) {
        if(this.completionStatus.normalize()) {
          this.completionStatus = null;
        }
        else {
          empty = false;
        } /* if */
      } /* if */
    
    } while(false);
    
    return empty;
  } /* normalize */

  public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
    // completionStatus is cloned so the copy can be changed independently. authInfo is a String
    // and is not reassigned here.
    Get_assertionStatusReport theClone = (Get_assertionStatusReport) super.clone();
    if(this.completionStatus != null) {
      theClone.completionStatus = (CompletionStatus) this.completionStatus.clone();
    }
    return (java.lang.Object) theClone;
  } /* clone */

  public boolean equals(Object other) {
    if(this == other) {
      return true;
    }
    if(!(other instanceof Get_assertionStatusReport)) {
      return false;
    }
    Get_assertionStatusReport rhs = (Get_assertionStatusReport) other;
    // Both fields are compared null-safely: two nulls match, and null against non-null does not.
    // Superclass state is not compared.
    if(this.authInfo!=null?!this.authInfo.equals(rhs.authInfo):rhs.authInfo!=null) {
      return false;
    }
    if(this.completionStatus!=null?!this.completionStatus.equals(rhs.completionStatus):rhs.completionStatus!=null) {
      return false;
    }
    return true;
  } /* equals() */

  public int hashCode() {
    // The fields fold in as c = 29*c + h, with a null field counting 0. For example, if
    // super.hashCode() gave 0 and only authInfo were set with hash a, c would end as 29*a. Int
    // arithmetic wraps on overflow.
    int c=super.hashCode();
    c=29*c+(this.authInfo != null?this.authInfo.hashCode():0);
    c=29*c+(this.completionStatus != null?this.completionStatus.hashCode():0);
    return c;
  } /* hashCode() */

} /* Get_assertionStatusReport */
