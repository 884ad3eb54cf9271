/*
 * Holds a UDDI v2 businessDetailExt result: a list of extended business entities plus generic,
 * operator and an optional truncated marker. Setters reject null for the required values and trim
 * and length-limit the operator. The toXML and fromXML overloads hand the object to Helper with
 * one namespace, one element name and the matching serializer or deserializer singleton. check()
 * validates the whole tree before use, normalize() prunes empty children, and clone, equals and
 * hashCode give it value semantics over the same four fields.
 */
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
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.BusinessDetailExtDeserializer;
import org.ixretia.uddi.client.v2.serialization.BusinessDetailExtSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BusinessDetailExt extends UDDIObject implements Cloneable, Serializable {

  /**
   * Stays null after the no-arg constructor until a list is set or the first entity is added.
   */
  protected BusinessEntityExtArrayList businessEntityExtArrayList;

  /**
   * Leaves the list and operator null, so check() fails until both are supplied; generic keeps its
   * "2.0" default.
   */
  public BusinessDetailExt() {
  }

  /**
   * Routes every argument through its setter, so a null argument throws and operator is trimmed
   * and length-checked; truncated stays null.
   */
  public BusinessDetailExt( BusinessEntityExtArrayList businessEntityExtArrayList,
                            String generic,
                            String operator
                            ) throws InvalidParameterException {
    setBusinessEntityExtArrayList( businessEntityExtArrayList );
    setGeneric( generic );
    setOperator( operator );
  }

  public BusinessDetailExt( BusinessEntityExtArrayList businessEntityExtArrayList,
                            String generic,
                            String operator,
                            Truncated truncated
                            ) throws InvalidParameterException {
    setBusinessEntityExtArrayList( businessEntityExtArrayList );
    setGeneric( generic );
    setOperator( operator );
    setTruncated( truncated );
  }

  /**
   * Creates the list lazily, so entities can be added to an object built with the no-arg
   * constructor.
   */
  public void addBusinessEntityExt( BusinessEntityExt item ){
    if( this.businessEntityExtArrayList == null ){
      this.businessEntityExtArrayList = new BusinessEntityExtArrayList();
    }
        this.businessEntityExtArrayList.add( item );
  }

  public BusinessEntityExtArrayList getBusinessEntityExtArrayList() {
    return( this.businessEntityExtArrayList );
  }

  /**
   * Only null is rejected here; an empty list is accepted and is reported only later by check().
   */
  public void setBusinessEntityExtArrayList( BusinessEntityExtArrayList businessEntityExtArrayList ) throws InvalidParameterException {
    if( businessEntityExtArrayList == null ) {
      throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                           ResourceBundle.getString( "EXC_IsNull_P1", "businessEntityExtArrayList" ) );
    }
    this.businessEntityExtArrayList = businessEntityExtArrayList;
  }

  /**
   * Defaults to the v2 API version string; setGeneric only guards against null and does not check
   * the value.
   */
  protected String generic = "2.0";

  public String getGeneric() {
    return( this.generic );
  }

  public void setGeneric( String generic ) throws InvalidParameterException {
    if( generic == null ) {
      throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                           ResourceBundle.getString( "EXC_IsNull_P1", "BusinessDetailExt.generic" ) );
    }
    this.generic = generic;
  }

  protected String operator;

  public String getOperator() {
    return( this.operator );
  }

  public void setOperator( String operator ) throws InvalidParameterException {
    if( operator == null ) {
      throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                           ResourceBundle.getString( "EXC_IsNull_P1", "BusinessDetailExt.operator" ) );
    }
    if ( operator != null ){
      // Trimming happens before the length test, so surrounding blanks do not count: "  abc  " is
      // stored and measured as "abc".
      operator = operator.trim();
      // The limit is Constants.L_OPERATOR[1]. With SERVER_FLAG equal to 1 an overlong value is cut
      // to that many characters, keeping its start. Otherwise E_NAME_TOO_LONG is thrown with the
      // actual and allowed lengths: with a limit of 255, a 300-character name becomes its first
      // 255 characters on the server and throws on the client.
      if (operator.length() > Constants.L_OPERATOR[1]){
          if (Constants.SERVER_FLAG == 1) {
            operator = operator.substring( 0, Constants.L_OPERATOR[1] );
          } else {
            throw new InvalidParameterException( InvalidParameterErrorCodes.E_NAME_TOO_LONG,
              ResourceBundle.getString( "EXC_NameTooLong_P2", new Object[]{ String.valueOf(operator.length()), String.valueOf(Constants.L_OPERATOR[1])} ));
          }
      }
    }
    this.operator = operator;
  }

  protected Truncated truncated;

  public Truncated getTruncated() {
    return( this.truncated );
  }

  /**
   * No validation; null marks the element as absent and is skipped by check().
   */
  public void setTruncated( Truncated truncated ){
    this.truncated = truncated;
  }

  /**
   * Every toXML overload differs only in the output target (string, buffer, DOM document, writer,
   * token stream with optional attributes); element name and namespace stay the same.
   */
  public String toXML(){
    return Helper.serialize(this, "urn:uddi-org:api_v2", "businessDetailExt", BusinessDetailExtSerializer.getInstance());
  }

  public void toXML( StringBuffer buffer){
    Helper.serialize (this, "urn:uddi-org:api_v2", "businessDetailExt", BusinessDetailExtSerializer.getInstance(), buffer);
  }

  public Element toXML (Document document) {
    return Helper.serialize (this, "urn:uddi-org:api_v2", "businessDetailExt", BusinessDetailExtSerializer.getInstance(), document);
  }

  public void toXML (Writer writer) {
    Helper.serialize (this, "urn:uddi-org:api_v2", "businessDetailExt", BusinessDetailExtSerializer.getInstance(), writer);
  }

  public void toXML (TokenWriter output) {
    Helper.serialize (this, "urn:uddi-org:api_v2", "businessDetailExt", BusinessDetailExtSerializer.getInstance(), output);
  }

  public void toXML (TokenWriter output, Map attributes) {
    Helper.serialize (this, "urn:uddi-org:api_v2", "businessDetailExt", BusinessDetailExtSerializer.getInstance(), output, attributes);
  }

  /**
   * Parses the input with the deserializer singleton and casts the result; parse problems surface
   * as InvalidParameterException or WrappedException.
   */
  public static BusinessDetailExt fromXML (String s) throws InvalidParameterException, WrappedException{
    return (BusinessDetailExt)Helper.deserialize ("urn:uddi-org:api_v2", "businessDetailExt", BusinessDetailExtDeserializer.getInstance(), s);
  }

  public static BusinessDetailExt fromXML (Element element) throws InvalidParameterException, WrappedException {
    return (BusinessDetailExt)Helper.deserialize ("urn:uddi-org:api_v2", "businessDetailExt", BusinessDetailExtDeserializer.getInstance(), element);
  }

  public static BusinessDetailExt fromXML (Reader reader) throws InvalidParameterException, WrappedException {
    return (BusinessDetailExt)Helper.deserialize ("urn:uddi-org:api_v2", "businessDetailExt", BusinessDetailExtDeserializer.getInstance(), reader);
  }

  public static BusinessDetailExt fromXML (Tokenizer input) throws InvalidParameterException, WrappedException {
    return (BusinessDetailExt)Helper.deserialize ("urn:uddi-org:api_v2", "businessDetailExt", BusinessDetailExtDeserializer.getInstance(), input);
  }

  public static BusinessDetailExt fromXML (Tokenizer input, Map attributes) throws InvalidParameterException, WrappedException {
    return (BusinessDetailExt)Helper.deserialize ("urn:uddi-org:api_v2", "businessDetailExt", BusinessDetailExtDeserializer.getInstance(), input, attributes);
  }

  /**
   * Catches states the setters cannot prevent, because the protected fields may be written
   * directly or left unset by the no-arg constructor.
   */
  public void check() throws InvalidParameterException {
    super.check();
    // Unlike setBusinessEntityExtArrayList, an empty list is rejected here; a non-empty one is
    // checked element by element through its own check().
    if (businessEntityExtArrayList == null || businessEntityExtArrayList.size() < 1) {
      throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessDetailExt.businessEntityExtArrayList"));
    } else {
      businessEntityExtArrayList.check ();
    }
    if (generic == null) {
      throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessDetailExt.generic"));
    }
    if (operator == null) {
      throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessDetailExt.operator"));
    } 
    // Truncated is optional, so it is validated only when present.
    if (truncated != null) {
      truncated.check ();
    }
  }

  /** @returns true if object is empty (and should be removed by a parent object) */
  public boolean normalize () {
    // Because the flag is forced to true below, this method always returns false: the object is
    // never reported as empty, even when its list and truncated are pruned away.
    boolean oneElementFilled = false;
    if (businessEntityExtArrayList != null) {
      // The list's normalize returns true when it holds nothing worth keeping, in which case the
      // field is dropped to null.
      if (((UDDIList)businessEntityExtArrayList).normalize ()) { 
        businessEntityExtArrayList = null;
      } else {
        oneElementFilled = true;
      }
    }
    // operator and generic are required, so they always count as filled
    oneElementFilled = true;
    oneElementFilled = true;
    if (truncated != null) {
      // The same pruning rule as for the list: an empty truncated child is replaced by null.
      if (((UDDIObject)truncated).normalize ()) {
        truncated = null;
      } else {
        oneElementFilled = true;
      }
    }
    return ! oneElementFilled;
  }

  public Object clone() throws CloneNotSupportedException {
    // super.clone copies the fields shallowly; the list and truncated are then cloned through
    // their own clone so the copy does not share them, while the immutable strings can be shared.
    BusinessDetailExt theClone = (BusinessDetailExt)super.clone();

    if (businessEntityExtArrayList != null) theClone.businessEntityExtArrayList = (BusinessEntityExtArrayList)((UDDIList)businessEntityExtArrayList).clone ();
    if (truncated != null) theClone.truncated = (Truncated)((UDDIObject)truncated).clone ();
    return theClone;
  }

  /**
   * Compares the four fields null-safely, so two objects whose fields are both null in the same
   * places count as equal.
   */
  public boolean equals( Object o ) {
    if( this == o )
      return true;
    if( !( o instanceof BusinessDetailExt ) )
      return false;
    final BusinessDetailExt that = ( BusinessDetailExt )o;
    if( businessEntityExtArrayList != null ? !businessEntityExtArrayList.equals( that.businessEntityExtArrayList ) : that.businessEntityExtArrayList != null )
      return false;
    if( generic != null ? !generic.equals( that.generic ) : that.generic != null )
      return false;
    if( operator != null ? !operator.equals( that.operator ) : that.operator != null )
      return false;
    if( truncated != null ? !truncated.equals( that.truncated ) : that.truncated != null )
      return false;

    return true;
  }

  public int hashCode() {
    // Folds each field in with multiplier 29 after the superclass hash; a null field adds 0, so
    // fields a, b, c, d give ((((s*29+a)*29+b)*29+c)*29+d).
    int result = super.hashCode();
    result = 29 * result + ( businessEntityExtArrayList != null ? businessEntityExtArrayList.hashCode() : 0 );
    result = 29 * result + ( generic != null ? generic.hashCode() : 0 );
    result = 29 * result + ( operator != null ? operator.hashCode() : 0 );
    result = 29 * result + ( truncated != null ? truncated.hashCode() : 0 );
    return result;
  }

}
