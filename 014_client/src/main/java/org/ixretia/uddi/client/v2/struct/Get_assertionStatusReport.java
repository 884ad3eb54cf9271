/*
 * Represents a get_assertionStatusReport request with a required authInfo token, a required
 * generic version string defaulting to "2.0", and an optional completionStatus. Setters enforce
 * the required and length rules as values come in, and check() repeats the null tests over the
 * whole object. The toXML and fromXML overloads all route through Helper with the v2 namespace,
 * the get_assertionStatusReport element and the matching singleton serializer or deserializer.
 * Equality, hashing and cloning cover the same three fields.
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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.Get_assertionStatusReportDeserializer;
import org.ixretia.uddi.client.v2.serialization.Get_assertionStatusReportSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Get_assertionStatusReport holds the get_assertionStatusReport request
 */
public class Get_assertionStatusReport
  extends UDDIObject
  implements Cloneable, Serializable
{

  
  //
  // authInfo ///////////////
  //

  protected String authInfo;

  /**
   * Returns the authInfo
   *
   * @return authInfo
   */
  public String getAuthInfo()
  {
    return authInfo;
  }

  /**
   * Sets the authInfo
   *
   * @param authInfo - the new value
   */
  public void setAuthInfo(String authInfo)
    throws InvalidParameterException
  {
    // Null is refused because authInfo is required in this request, and the field keeps its old
    // value when this throws.
    if (authInfo == null)
    {
      throw new InvalidParameterException(
        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1","Get_assertionStatusReport.authInfo"));
    }
    if (authInfo != null)
    {
      // Leading and trailing whitespace is trimmed before measuring, so padding never counts
      // toward the limit.
      String checkedString = authInfo.trim();
      if (checkedString.length() > Constants.L_AUTH_INFO[1])
      {
        // With SERVER_FLAG equal to 1, an over-long value is cut to the limit in element 1 of
        // Constants.L_AUTH_INFO, so a limit of 10 turns 15 trimmed characters into the first 10.
        // Otherwise the value is rejected, with both lengths in the message.
        if (Constants.SERVER_FLAG == 1)
        {
          // take only allowed length
          checkedString = checkedString.substring(0, Constants.L_AUTH_INFO[1]);
        }
        else
        {
          throw new InvalidParameterException(
            InvalidParameterErrorCodes.E_NAME_TOO_LONG,
            ResourceBundle.getString("EXC_NameTooLong_P2", new
            Object[]
            {
              String.valueOf(checkedString.length()),
              String.valueOf(Constants.L_AUTH_INFO[1])
            }));
        }
      }
      authInfo = checkedString;
    }
    // The trimmed, possibly shortened value is stored, not the caller's original string.
    this.authInfo = authInfo;
  }

  //
  // completionStatus ///////////////
  //

  protected String completionStatus;
  
  /**
   * Returns the completionStatus
   *
   * @return completionStatus
   */
  public String getCompletionStatus()
  {
    return completionStatus;
  }

  /**
   * Sets the completionStatus
   *
   * @param completionStatus - the new value
   */
  public void setCompletionStatus(String completionStatus)
  {
    // Stored as given, with no null or length check, since completionStatus is optional.
    this.completionStatus = completionStatus;
  }
  
  //
  // generic ///////////////
  //

  protected String generic = "2.0";

  /**
   * Returns the generic
   *
   * @return generic
   */
  public String getGeneric()
  {
    return generic;
  }

  /**
   * Sets the generic
   *
   * @param generic - the new value
   */
  public void setGeneric(String generic)
    throws InvalidParameterException
  {
    // generic is required, so null is refused and the existing value, "2.0" by default, stays in
    // place.
    if (generic == null)
    {
      throw new InvalidParameterException(
        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1","Get_assertionStatusReport.generic"));
    }
    this.generic = generic;
  }
  
  /**
   * Leaves authInfo null, so check() fails until setAuthInfo is called with a value.
   */
  public Get_assertionStatusReport()
  {
  }

  /**
   * You have to set all required elements
   *
   */
  public Get_assertionStatusReport(
    String authInfo,
    String generic
    )
    throws InvalidParameterException
  {
    // authInfo is set first, so a null or too-long token fails before generic is examined.
    setAuthInfo(authInfo);
    setGeneric(generic);
  }

  /**
   * You have to set all required elements without defaults and optional
   *
   */
  public Get_assertionStatusReport(
    String authInfo,
    String generic,
    String completionStatus
    )
    throws InvalidParameterException
  {
    setAuthInfo(authInfo);
    setGeneric(generic);
    setCompletionStatus(completionStatus);
  }

  /**
   * Returns the request as XML text. The overloads below write the same element into a buffer, a
   * new element of a given Document, a Writer or a TokenWriter.
   */
  public String toXML()
  {
    return Helper.serialize(this, "urn:uddi-org:api_v2", "get_assertionStatusReport",
      Get_assertionStatusReportSerializer.getInstance());
  }
  
  public void toXML(StringBuffer stringBuffer)
  {
    Helper.serialize(this, "urn:uddi-org:api_v2", "get_assertionStatusReport",
      Get_assertionStatusReportSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document)
  {
    return Helper.serialize(this, "urn:uddi-org:api_v2", "get_assertionStatusReport",
      Get_assertionStatusReportSerializer.getInstance(), document);
  }

  public void toXML(Writer writer)
  {
    Helper.serialize(this, "urn:uddi-org:api_v2", "get_assertionStatusReport",
                     Get_assertionStatusReportSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter)
  {
    Helper.serialize(this, "urn:uddi-org:api_v2", "get_assertionStatusReport",
      Get_assertionStatusReportSerializer.getInstance(), tokenWriter);
  }

  /**
   * The map supplies bindings from namespace URI to prefix for the TokenWriter output.
   */
  public void toXML(TokenWriter tokenWriter,Map nsURIToPrefixMapping)
  {
    Helper.serialize(this, "urn:uddi-org:api_v2", "get_assertionStatusReport",
                     Get_assertionStatusReportSerializer.getInstance(),
                     tokenWriter,nsURIToPrefixMapping);
  }
  
  /**
   * Each fromXML overload parses the element from a different source and casts Helper's result to
   * this type. Callers must handle the declared InvalidParameterException and WrappedException.
   */
  static public Get_assertionStatusReport fromXML(String xml)
    throws InvalidParameterException, WrappedException
  {
    return (Get_assertionStatusReport) Helper.deserialize("urn:uddi-org:api_v2",
      "get_assertionStatusReport", Get_assertionStatusReportDeserializer.getInstance(), xml);
  }

  static public Get_assertionStatusReport fromXML(Element element)
    throws InvalidParameterException, WrappedException
  {
    return (Get_assertionStatusReport) Helper.deserialize("urn:uddi-org:api_v2",
      "get_assertionStatusReport", Get_assertionStatusReportDeserializer.getInstance(), element);
  }

  static public Get_assertionStatusReport fromXML(Reader reader)
    throws InvalidParameterException, WrappedException
  {
    return (Get_assertionStatusReport) Helper.deserialize("urn:uddi-org:api_v2",
      "get_assertionStatusReport", Get_assertionStatusReportDeserializer.getInstance(), reader);
  }

  static public Get_assertionStatusReport fromXML(Tokenizer tokenizer)
    throws InvalidParameterException, WrappedException
  {
    return (Get_assertionStatusReport) Helper.deserialize("urn:uddi-org:api_v2",
      "get_assertionStatusReport", Get_assertionStatusReportDeserializer.getInstance(), tokenizer);
  }

  static public Get_assertionStatusReport fromXML(Tokenizer tokenizer,Map prefixToNSURIMapping)
    throws InvalidParameterException, WrappedException
  {
    return (Get_assertionStatusReport) Helper.deserialize("urn:uddi-org:api_v2",
      "get_assertionStatusReport", Get_assertionStatusReportDeserializer.getInstance(), tokenizer,prefixToNSURIMapping);
  }

  /**
   * Repeats the setters' null tests because the no-argument constructor leaves authInfo null and
   * the protected fields can be assigned directly.
   */
  public void check()
    throws InvalidParameterException
  {
    super.check();
    if (authInfo == null)
    {
      throw new InvalidParameterException(
        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1","Get_assertionStatusReport.authInfo"));
    }
    if (generic == null)
    {
      throw new InvalidParameterException(
        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1","Get_assertionStatusReport.generic"));
    }
  }

  /**
   * There are no nested parts to prune, so this changes nothing and returns false.
   */
  public boolean normalize()
  {
    boolean modified = true;
    modified = false;
    modified = false;
    modified = false;
    return modified;
  }
  
  /**
   * A shallow copy is enough because all three fields are immutable Strings, so neither copy can
   * change the other.
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    // first have shallow clone
    Get_assertionStatusReport theClone = (Get_assertionStatusReport)super.clone();
    return theClone;
  }
  
  /**
   * Compares authInfo, completionStatus and generic with null-safe equality, in which two nulls
   * match.
   */
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (!(obj instanceof Get_assertionStatusReport))
    {
      return false;
    }
    Get_assertionStatusReport test = (Get_assertionStatusReport)obj;
    if (authInfo != null ? !authInfo.equals(test.authInfo) : test.authInfo != null)
    {
      return false;
    }
    if (completionStatus != null ? !completionStatus.equals(test.completionStatus) : test.completionStatus != null)
    {
      return false;
    }
    if (generic != null ? !generic.equals(test.generic) : test.generic != null)
    {
      return false;
    }
    return true;
  }

  /**
   * Starts from the base class hash and folds in each field as 29 times the running result plus
   * its hash, with null counting as 0.
   */
  public int hashCode()
  {
    int result = super.hashCode();
    result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
    result = 29 * result + (completionStatus != null ? completionStatus.hashCode() : 0);
    result = 29 * result + (generic != null ? generic.hashCode() : 0);
    return result;
  }
}
