/*
 * Holds a UDDI bindingDetail result: an optional list of binding templates, the mandatory generic
 * and operator attributes, and an optional truncated flag. Setters validate values as they arrive,
 * and check() re-validates the whole struct, first via super.check() and then by cascading into
 * the template list and truncated. normalize() prunes empty optional children before output. All
 * toXML and fromXML overloads hand the object to Helper with the same namespace, element name and
 * singleton serializer or deserializer, differing only in the target or source: string, buffer,
 * DOM, Writer or token stream.
 */
package org.ixretia.uddi.client.v1.struct;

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
import org.ixretia.uddi.client.v1.serialization.BindingDetailDeserializer;
import org.ixretia.uddi.client.v1.serialization.BindingDetailSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * UDDI struct bindingDetail.
 */

public class BindingDetail extends UDDIObject implements Cloneable, Serializable {

  /**
   * Array: bindingTemplate - optional array -
   */
  protected BindingTemplateArrayList bindingTemplateArrayList;

  /**
   * Empty constructor
   */
  public BindingDetail() {
  }

  /**
   * Constructor with mandatory elements and attributes
   */
  public BindingDetail( String generic, String operator ) throws InvalidParameterException {
    // A null generic throws here before operator is touched; the template list and truncated stay
    // null, so check() treats them as absent.
    setGeneric( generic );
    setOperator( operator );
  }

  /**
   * Constructor with all elements and attributes
   */
  public BindingDetail( String generic, String operator, BindingTemplateArrayList bindingTemplateArrayList, Truncated truncated ) throws InvalidParameterException {
    // Each setter runs in turn, so the first invalid value aborts construction; a null list and a
    // null truncated are accepted because their setters do not test for null.
    setGeneric( generic );
    setOperator( operator );
    setBindingTemplateArrayList( bindingTemplateArrayList );
    setTruncated( truncated );
  }

  /**
   *
   * Add new object to bindingTemplateArrayList<br>
   * Array: bindingTemplate - optional array <br>
   */
  public void addBindingTemplate( BindingTemplate item ) {
    // The list is created on the first add, so a null field means no templates were ever added;
    // normalize() may set it back to null when the list's own normalize() returns true.
    if ( bindingTemplateArrayList == null ) {
      bindingTemplateArrayList = new BindingTemplateArrayList();
    }
    bindingTemplateArrayList.add( item );
  }

  /**
   *
   * Get bindingTemplateArrayList.<br>
   * Array: bindingTemplate - optional array <br>
   *
   */
  public BindingTemplateArrayList getBindingTemplateArrayList() {
    return bindingTemplateArrayList;
  }

  /**
   *
   * Set bindingTemplateArrayList.<br>
   * Array: bindingTemplate - optional array <br>
   *
   */
  public void setBindingTemplateArrayList( BindingTemplateArrayList bindingTemplateArrayList ) throws InvalidParameterException {
    // Stores the caller's list reference itself, so later changes the caller makes to that list
    // show up here; null removes the element.
    this.bindingTemplateArrayList = bindingTemplateArrayList;
  }

  /**
   * Version of the API.<br>
   * <p>Attribute: generic <br />M - default=1.0</p>
   */
  protected String generic = "1.0";

  /**
   * Operator id - who actually is responsible for the
   * information within UDDI service<br>
   * <p>Attribute: operator <br />M</p>
   */
  protected String operator;

  /**
   * Flag indicating that query results has been truncated<br>
   * <p>Attribute: truncated</p>
   */
  protected Truncated truncated;

  /**
   * Get generic.<br>
   */
  public String getGeneric() {
    return generic;
  }

  /**
   * Set generic.<br>
   * <p>Mandatory, check for null</p>
   * <br /> Magic strings: EXC_IsNull_P1
   */
  public void setGeneric( String generic ) throws InvalidParameterException {
    // Unlike operator, generic is neither trimmed nor length-checked; any non-null string is
    // accepted as given.
    if ( generic == null ) {
      throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString( "EXC_IsNull_P1", "BindingDetail.generic" ) );
    }

    this.generic = generic;
  }

  /**
   * Get operator.<br>
   */
  public String getOperator() {
    return operator;
  }

  /**
   * Set operator.<br>
   * <p>Mandatory, check for null</p>
   * <br /> Magic strings: EXC_IsNull_P1, EXC_NameTooLong_P2
   */
  public void setOperator( String operator ) throws InvalidParameterException {
    if ( operator == null ) {
      throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString( "EXC_IsNull_P1", "BindingDetail.operator" ) );
    }

    if ( operator != null ) {
      // Trimming happens before the length test, so surrounding whitespace never counts toward the
      // limit; with a limit of 10, for example, " abcdefghijkl " trims to 12 characters and then
      // fails the test.
      operator = operator.trim();
      if ( operator.length() > Constants.L_OPERATOR[0] ) {
        // When SERVER_FLAG is not 1 an overlong value throws E_NAME_TOO_LONG carrying the actual
        // and maximum lengths; when it is 1 the value is silently cut to its first L_OPERATOR[0]
        // characters, so "abcdefghijkl" under a limit of 10 becomes "abcdefghij".
        if ( Constants.SERVER_FLAG != 1 ) {
          throw new InvalidParameterException( InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString( "EXC_NameTooLong_P2", new Object[] {
            String.valueOf( operator.length() ), String.valueOf( Constants.L_OPERATOR[0] )
          } ) );
        } else {
          operator = operator.substring( 0, Constants.L_OPERATOR[0] );
        }
      }
    }

    this.operator = operator;
  }

  /**
   * Get truncated.<br>
   */
  public Truncated getTruncated() {
    return truncated;
  }

  /**
   * Set truncated.<br>
   */
  public void setTruncated( Truncated truncated ) {
    // No validation: null is accepted and simply clears the flag, and check() skips a null
    // truncated.
    this.truncated = truncated;
  }

  // de/serialization methods for String

  public String toXML() {
    // Every toXML overload passes this object with the namespace urn:uddi-org:api, the local name
    // bindingDetail and the shared serializer instance; only the output target differs.
    return Helper.serialize( this, "urn:uddi-org:api", "bindingDetail", BindingDetailSerializer.getInstance() );
  }

  public void toXML( StringBuffer buffer ) {
    Helper.serialize( this, "urn:uddi-org:api", "bindingDetail", BindingDetailSerializer.getInstance(), buffer );
  }

  // de/serialization methods for DOM
  public Element toXML( Document document )  {
    return Helper.serialize( this, "urn:uddi-org:api", "bindingDetail", BindingDetailSerializer.getInstance(), document );
  }

  // de/serialization methods for Writer
  public void toXML( Writer writer )  {
    Helper.serialize( this, "urn:uddi-org:api", "bindingDetail", BindingDetailSerializer.getInstance(), writer );
  }

  // de/serialization methods for garnetor.xml.TokenWriter
  public void toXML( TokenWriter tokenWriter ) {
    Helper.serialize( this, "urn:uddi-org:api", "bindingDetail", BindingDetailSerializer.getInstance(), tokenWriter );
  }

  /**
   * defaultNS is forwarded unchanged to Helper alongside the token writer.
   */
  public void toXML( TokenWriter tokenWriter, Map defaultNS ) {
    Helper.serialize( this, "urn:uddi-org:api", "bindingDetail", BindingDetailSerializer.getInstance(), tokenWriter, defaultNS );
  }

  // de/serialization methods for java.lang.String
  public static BindingDetail fromXML( String xml ) throws InvalidParameterException, WrappedException {
    // The deserializer's result is cast to BindingDetail; the same namespace and element name as
    // on the toXML side are expected.
    return (BindingDetail)Helper.deserialize( "urn:uddi-org:api", "bindingDetail", BindingDetailDeserializer.getInstance(), xml );
  }
  // de/serialization methods for org.w3c.dom.Element
  public static BindingDetail fromXML( Element root ) throws InvalidParameterException, WrappedException {
    return (BindingDetail)Helper.deserialize( "urn:uddi-org:api", "bindingDetail", BindingDetailDeserializer.getInstance(), root );
  }

  // de/serialization methods for java.io.Reader
  public static BindingDetail fromXML( Reader reader ) throws InvalidParameterException, WrappedException {
    return (BindingDetail)Helper.deserialize( "urn:uddi-org:api", "bindingDetail", BindingDetailDeserializer.getInstance(), reader );
  }

  // de/serialization methods for garnetor.xml.Tokenizer
  public static BindingDetail fromXML( Tokenizer t )  throws InvalidParameterException, WrappedException {
    return (BindingDetail)Helper.deserialize( "urn:uddi-org:api", "bindingDetail", BindingDetailDeserializer.getInstance(), t );
  }

  public static BindingDetail fromXML( Tokenizer t, Map defaultNS )  throws InvalidParameterException, WrappedException {
    return (BindingDetail)Helper.deserialize( "urn:uddi-org:api", "bindingDetail", BindingDetailDeserializer.getInstance(), t, defaultNS );
  }

  /**
   * Check a uddi-struct.
   *
   * @throws InvalidParameterException Check failed.
   * <br /> Magic strings: EXC_IsNull_P1
   */
  public void check() throws InvalidParameterException {
    // The superclass check runs first, so its failures are reported before any problem in this
    // struct's own members.
    super.check();
    if ( bindingTemplateArrayList != null ) {
      // Template errors surface before a missing generic or operator because the list is checked
      // first; a null list is legal since the element is optional.
      bindingTemplateArrayList.check();
    }

    if ( generic == null ) {
      throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString( "EXC_IsNull_P1", "BindingDetail.generic" ) );
    }

    if ( operator == null ) {
      throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString( "EXC_IsNull_P1", "BindingDetail.operator" ) );
    }

    if ( truncated != null ) {
      truncated.check();
    }

  }

  /**
   * Normalize uddi-struct - remove optional-empty elements
   * @return true if object should be set to null
   */
  public boolean normalize() {
    // Starts as true, meaning the whole object may be dropped, and is cleared as soon as any
    // member survives.
    boolean normalized = true;
    if ( bindingTemplateArrayList != null ) {
      // A list whose normalize() returns true is set to null, so an empty template list is not
      // kept.
      if ( ( (UDDIList)bindingTemplateArrayList ).normalize() ) {
       bindingTemplateArrayList = null;
      } else {
        normalized = false;
      }
    }
    // mandatory members keep the object from being empty
    normalized = false;
    normalized = false;
    // Because the mandatory attributes force normalized to false above, this method always returns
    // false; the truncated branch only matters for pruning the child. For example, with an empty
    // list and a truncated whose normalize() returns true, both fields become null and the result
    // is still false.
    if ( truncated != null ) {
      if ( ( (UDDIObject)truncated ).normalize() ) {
        truncated = null;
      } else {
        normalized = false;
      }
    }
    return normalized;
  }

  /**
   * Clone UDDI Struct.
   *
   * @return Cloned object
   * <br />Magic strings: no
   */
  public Object clone() throws CloneNotSupportedException {
    // Starts from the super.clone() result, then replaces the list and truncated references with
    // their own clones; generic and operator are immutable strings and can be shared between
    // copies.
    BindingDetail theClone = (BindingDetail)super.clone();

    if ( bindingTemplateArrayList != null ) {
      theClone.bindingTemplateArrayList = (BindingTemplateArrayList)( (UDDIList)bindingTemplateArrayList ).clone();
    }
    if ( truncated != null ) {
      theClone.truncated = (Truncated)( (UDDIObject)truncated ).clone();
    }
    return theClone;
  }

  /**
   * equals
   */
  public boolean equals( Object obj ) {
    if ( this == obj )
      return true;

    if( ! ( obj instanceof  BindingDetail ) )
      return false;

    BindingDetail other = (BindingDetail)obj;

    // Each field uses a null-aware comparison: two nulls match, a null against a non-null does
    // not, otherwise the field's own equals decides.
    if ( ( bindingTemplateArrayList != null ) ? ! bindingTemplateArrayList.equals( other.bindingTemplateArrayList ) : other.bindingTemplateArrayList != null )
      return false;

    if ( ( generic != null ) ? ! generic.equals( other.generic ): other.generic != null )
      return false;

    if ( ( operator != null ) ? ! operator.equals( other.operator ): other.operator != null )
      return false;

    if ( ( truncated != null ) ? ! truncated.equals( other.truncated ): other.truncated != null )
      return false;

    return true;
  }

  /**
   * Return hash code of object.
   */
  public int hashCode() {
    // Folds in the superclass hash and then each field with multiplier 29, using 0 for null. With
    // only generic set to "1.0" and a super hash s, the steps give 29s, then 841s + h, then two
    // more multiplications by 29, ending at 841 * (841s + h), where h is "1.0".hashCode().
    int result = super.hashCode();
    result = 29 * result + ( (  bindingTemplateArrayList != null ) ? ( (UDDIList)bindingTemplateArrayList ).hashCode() : 0 );
    result = 29 * result + ( (  generic != null ) ? generic.hashCode() : 0 );
    result = 29 * result + ( (  operator != null ) ? operator.hashCode() : 0 );
    result = 29 * result + ( (  truncated != null ) ? ( (UDDIObject)truncated ).hashCode() : 0 );
    return result;
  }
}
