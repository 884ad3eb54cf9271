/*
 * Holds an addApprover request: a required Principal approver and an optional authInfo string. XML
 * conversion in both directions goes through Helper, paired with the AddApprover serializer and
 * deserializer under the approval-management namespace and the addApprover element name. Both the
 * setter and check() refuse a null approver. clone() copies the approver deeply, and equals and
 * hashCode are built from the two fields.
 */
package org.ixretia.uddi.approval.management.struct;

import java.util.Map;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.approval.management.serialization.AddApproverDeserializer;
import org.ixretia.uddi.approval.management.serialization.AddApproverSerializer;
import org.ixretia.uddi.approval.management.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;

public class AddApprover extends UDDIObject implements java.lang.Cloneable, java.io.Serializable
{
  /**
   * Required; setApprover and check both reject null. It is only null after the no-arg constructor
   * until it is set.
   */
  protected Principal approver;
  /**
   * Optional; null is accepted and simply left out of comparisons' null checks.
   */
  protected String authInfo;

  /**
   * Leaves approver null, so check() throws until setApprover is called.
   */
  public AddApprover() {}

  public AddApprover(Principal approver) throws InvalidParameterException
  {
    setApprover( approver );
  }

  /**
   * setApprover runs first, so a null approver throws before authInfo is stored.
   */
  public AddApprover(Principal approver, String authInfo) throws InvalidParameterException
  {
    setApprover( approver );
    setAuthInfo( authInfo );
  }

  public Principal getApprover() { return approver; }
  public void setApprover(Principal approver) throws InvalidParameterException {
    
    // A missing approver is reported with the missing-required-element code and a message naming
    // AddApprover.approver.
    if ( approver == null )
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "AddApprover.approver" ) );
    
    this.approver = approver;
  }

  public String getAuthInfo() { return authInfo; }
  public void setAuthInfo(String authInfo) {
    this.authInfo = authInfo;
  }

  public String toXML() {
    // Every toXML overload uses the same namespace, element name and serializer and differs only
    // in the output target; the last overload also passes a caller mapping.
    return Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "addApprover", AddApproverSerializer.getInstance());
  }

  public void toXML(StringBuffer content) {
    Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "addApprover", AddApproverSerializer.getInstance(), content);
  }

  public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
    return Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "addApprover", AddApproverSerializer.getInstance(), document);
  }

  public void toXML(java.io.Writer out) {
    Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "addApprover", AddApproverSerializer.getInstance(), out);
  }

  public void toXML(org.garnetor.xml.TokenWriter t) {
    Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "addApprover", AddApproverSerializer.getInstance(), t);
  }

  public void toXML(org.garnetor.xml.TokenWriter t, Map mapping) {
    Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "addApprover", AddApproverSerializer.getInstance(), t, mapping);
  }

  public static AddApprover fromXML(String xmlSrc)
         throws InvalidParameterException, WrappedException
  {
    // The cast assumes the deserializer builds an AddApprover for the addApprover element.
    return (AddApprover) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "addApprover", AddApproverDeserializer.getInstance(), xmlSrc);
  }

  public static AddApprover fromXML(org.w3c.dom.Element xmlElm)
         throws InvalidParameterException, WrappedException
  {
    return (AddApprover) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "addApprover", AddApproverDeserializer.getInstance(), xmlElm);
  }

  public static AddApprover fromXML(java.io.Reader reader)
         throws InvalidParameterException, WrappedException
  {
    return (AddApprover) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "addApprover", AddApproverDeserializer.getInstance(), reader);
  }

  public static AddApprover fromXML(org.garnetor.xml.Tokenizer tokenizer)
         throws InvalidParameterException, WrappedException
  {
    return (AddApprover) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "addApprover", AddApproverDeserializer.getInstance(), tokenizer);
  }

  public static AddApprover fromXML(org.garnetor.xml.Tokenizer tokenizer, Map mapping)
         throws InvalidParameterException, WrappedException
  {
    return (AddApprover) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "addApprover", AddApproverDeserializer.getInstance(), tokenizer, mapping);
  }

  /**
   * The superclass check runs first, then the approver is required and validated in turn, so its
   * own check errors come out from here.
   */
  public void check() throws InvalidParameterException
  {
    super.check();
    
    if ( approver == null )
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "AddApprover.approver" ) );
        
    // Recursion into the approver lets its own rules fail this request.
    approver.check();
  
  }

  /**
   * Clears the approver when its own normalize reports it empty. The final assignment makes the
   * returned value false whatever the approver held.
   */
  public boolean normalize() {
    boolean isEmpty = true;

    if ( approver != null ) {
      if ( approver.normalize() )
        approver = null;
      else isEmpty = false;
    }
    isEmpty = false;
    return isEmpty;
  }

  public Object clone() throws java.lang.CloneNotSupportedException {
    AddApprover theClone = (AddApprover) super.clone();
    
    if (approver != null) {
      // The approver is cloned so changes to the copy's Principal do not reach this object.
      // authInfo is an immutable String and stays shared.
      theClone.approver = (Principal)approver.clone();
    }

    return theClone;
  }

  public boolean equals(Object other) {
    if ( this == other ) {
      return true;
    }
    if ( !( other instanceof AddApprover ) ) {
      return false;
    }
    AddApprover that = ( AddApprover ) other;
    // This null-aware comparison counts two null approvers as equal, and a null against a non-null
    // one as different.
    if ( ( approver != null ) ? ( !approver.equals( that.approver ) ) :( that.approver != null ) ) {
      return false;
    }

    if ( ( authInfo != null ) ? ( !authInfo.equals( that.authInfo ) ) :( that.authInfo != null ) ) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    int result = super.hashCode();
    // Hash built from super.hashCode() h, folded with 29 per field: with both fields null the
    // result is 29*29*h = 841*h.
    result = 29 * result + (( approver != null ) ? approver.hashCode() : 0);
    result = 29 * result + (( authInfo != null ) ? authInfo.hashCode() : 0);
    return result;
  }

}
