/*
 * Holds an addRequestor request: a required approver Principal, a required requestor Principal,
 * and an optional authInfo string. XML conversion in both directions goes through Helper with the
 * AddRequestor serializer and deserializer under the addRequestor element of the
 * approval-management namespace. The setters and check() both reject a null for either principal.
 * clone() copies both principals deeply, and equals and hashCode use all three fields.
 */
package org.ixretia.uddi.approval.management.struct;

import java.util.Map;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.approval.management.serialization.AddRequestorDeserializer;
import org.ixretia.uddi.approval.management.serialization.AddRequestorSerializer;
import org.ixretia.uddi.approval.management.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;

public class AddRequestor extends UDDIObject implements java.lang.Cloneable, java.io.Serializable
{
  /**
   * Required; rejected when null by setApprover and by check.
   */
  protected Principal approver;
  /**
   * Required; rejected when null by setRequestor and by check.
   */
  protected Principal requestor;
  protected String authInfo;

  /**
   * Leaves both principals null, so check() fails until both are set.
   */
  public AddRequestor() {}

  /**
   * The approver is set first, so when both arguments are null the error names the approver.
   */
  public AddRequestor(Principal approver, Principal requestor) throws InvalidParameterException
  {
    setApprover( approver );
    setRequestor( requestor );
  }

  /**
   * Setters run in order: approver, requestor, authInfo. The first null principal throws, and
   * fields set before it are discarded along with the object.
   */
  public AddRequestor(Principal approver, Principal requestor, String authInfo) throws InvalidParameterException
  {
    setApprover( approver );
    setRequestor( requestor );
    setAuthInfo( authInfo );
  }

  public Principal getApprover() { return approver; }
  public void setApprover(Principal approver) throws InvalidParameterException {
    
    // Reports the missing-required-element code with a message naming AddRequestor.approver.
    if ( approver == null )
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "AddRequestor.approver" ) );
    
    this.approver = approver;
  }

  public Principal getRequestor() { return requestor; }
  public void setRequestor(Principal requestor) throws InvalidParameterException {
    
    // Same rule as for the approver, with a message naming AddRequestor.requestor.
    if ( requestor == null )
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "AddRequestor.requestor" ) );
    
    this.requestor = requestor;
  }

  public String getAuthInfo() { return authInfo; }
  public void setAuthInfo(String authInfo) {
    this.authInfo = authInfo;
  }

  public String toXML() {
    // Every toXML overload shares the namespace, element name and serializer and differs only in
    // the output target; the last one also passes a caller mapping.
    return Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "addRequestor", AddRequestorSerializer.getInstance());
  }

  public void toXML(StringBuffer content) {
    Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "addRequestor", AddRequestorSerializer.getInstance(), content);
  }

  public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
    return Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "addRequestor", AddRequestorSerializer.getInstance(), document);
  }

  public void toXML(java.io.Writer out) {
    Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "addRequestor", AddRequestorSerializer.getInstance(), out);
  }

  public void toXML(org.garnetor.xml.TokenWriter t) {
    Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "addRequestor", AddRequestorSerializer.getInstance(), t);
  }

  public void toXML(org.garnetor.xml.TokenWriter t, Map mapping) {
    Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "addRequestor", AddRequestorSerializer.getInstance(), t, mapping);
  }

  public static AddRequestor fromXML(String xmlSrc)
         throws InvalidParameterException, WrappedException
  {
    // The cast relies on the deserializer returning an AddRequestor for the addRequestor element.
    return (AddRequestor) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "addRequestor", AddRequestorDeserializer.getInstance(), xmlSrc);
  }

  public static AddRequestor fromXML(org.w3c.dom.Element xmlElm)
         throws InvalidParameterException, WrappedException
  {
    return (AddRequestor) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "addRequestor", AddRequestorDeserializer.getInstance(), xmlElm);
  }

  public static AddRequestor fromXML(java.io.Reader reader)
         throws InvalidParameterException, WrappedException
  {
    return (AddRequestor) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "addRequestor", AddRequestorDeserializer.getInstance(), reader);
  }

  public static AddRequestor fromXML(org.garnetor.xml.Tokenizer tokenizer)
         throws InvalidParameterException, WrappedException
  {
    return (AddRequestor) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "addRequestor", AddRequestorDeserializer.getInstance(), tokenizer);
  }

  public static AddRequestor fromXML(org.garnetor.xml.Tokenizer tokenizer, Map mapping)
         throws InvalidParameterException, WrappedException
  {
    return (AddRequestor) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "addRequestor", AddRequestorDeserializer.getInstance(), tokenizer, mapping);
  }

  /**
   * Validation order is superclass, approver, then requestor, so a request missing both principals
   * reports the approver first.
   */
  public void check() throws InvalidParameterException
  {
    super.check();
    
    if ( approver == null )
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "AddRequestor.approver" ) );
        
    // The approver's own rules are checked before the requestor is looked at.
    approver.check();
  
    if ( requestor == null )
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "AddRequestor.requestor" ) );
        
    // A requestor that fails its own check fails the whole request.
    requestor.check();
  
  }

  /**
   * Each principal is cleared when its own normalize reports it empty. The final assignment makes
   * the return value false in every case.
   */
  public boolean normalize() {
    boolean isEmpty = true;

    if ( approver != null ) {
      if ( approver.normalize() )
        approver = null;
      else isEmpty = false;
    }

    if ( requestor != null ) {
      if ( requestor.normalize() )
        requestor = null;
      else isEmpty = false;
    }
    isEmpty = false;
    return isEmpty;
  }

  public Object clone() throws java.lang.CloneNotSupportedException {
    AddRequestor theClone = (AddRequestor) super.clone();
    
    if (approver != null) {
      // The principals are cloned one by one so the copy owns separate Principal objects; the
      // immutable authInfo String is shared.
      theClone.approver = (Principal)approver.clone();
    }

    if (requestor != null) {
      theClone.requestor = (Principal)requestor.clone();
    }

    return theClone;
  }

  public boolean equals(Object other) {
    if ( this == other ) {
      return true;
    }
    if ( !( other instanceof AddRequestor ) ) {
      return false;
    }
    AddRequestor that = ( AddRequestor ) other;
    // Each field uses the same null-aware test: two nulls are equal, and a null against a non-null
    // value is different.
    if ( ( approver != null ) ? ( !approver.equals( that.approver ) ) :( that.approver != null ) ) {
      return false;
    }

    if ( ( requestor != null ) ? ( !requestor.equals( that.requestor ) ) :( that.requestor != null ) ) {
      return false;
    }

    if ( ( authInfo != null ) ? ( !authInfo.equals( that.authInfo ) ) :( that.authInfo != null ) ) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    int result = super.hashCode();
    // Folding with 29 per field from super.hashCode() h: with all three fields null the result is
    // 29*29*29*h = 24389*h.
    result = 29 * result + (( approver != null ) ? approver.hashCode() : 0);
    result = 29 * result + (( requestor != null ) ? requestor.hashCode() : 0);
    result = 29 * result + (( authInfo != null ) ? authInfo.hashCode() : 0);
    return result;
  }

}
