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
import org.ixretia.uddi.client.UDDIErrorCodes;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.DispositionReportDeserializer;
import org.ixretia.uddi.client.v2.serialization.DispositionReportSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A UDDI v2 disposition report: a required result list, required generic and operator attributes,
 * and an optional truncated marker.
 */
public class DispositionReport extends UDDIObject implements Cloneable, Serializable {

  protected ResultArrayList resultArrayList;

  public DispositionReport() {
  }

  /**
  * Constructor.
  * @throws InvalidParameterException if validation of the input parameters failed.
  */
  public DispositionReport(ResultArrayList resultArrayList, String generic, String operator) throws InvalidParameterException {

    // The setters run in order. The first one that throws stops construction, and the later fields
    // are not applied.
    setResultArrayList(resultArrayList);
    setGeneric(generic);
    setOperator(operator);
  }


  /**
  * Constructor.
  * @throws InvalidParameterException if validation of the input parameters failed.
  */
  public DispositionReport(ResultArrayList resultArrayList, String generic, String operator, Truncated truncated) throws InvalidParameterException {

    setResultArrayList(resultArrayList);
    setGeneric(generic);
    setOperator(operator);
    setTruncated(truncated);
  }

  /**
   * Adds Result to ResultArrayList.
   */
  public void addResult(Result item) {
    
    if (this.resultArrayList == null)
      this.resultArrayList = new ResultArrayList();
    this.resultArrayList.add(item);
  }

  /**
   * Gets resultArrayList.
   */
  public ResultArrayList getResultArrayList() {

    return resultArrayList;
  }

  /**
   * Sets resultArrayList.
   * @throws InvalidParameterException if resultArrayList is null.
   */
  public void setResultArrayList(ResultArrayList resultArrayList)
          throws InvalidParameterException {

    if (resultArrayList == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "resultArrayList"));

    this.resultArrayList = resultArrayList;
  }

  /**
   * generic defaults to "2.0", so a no-arg instance already passes the generic check. operator has
   * no default and must be set before check() succeeds.
   */
  protected String generic = "2.0";

  protected String operator;

  protected Truncated truncated;

  /**
  * getGeneric.
  */
  public String getGeneric() {

    return this.generic;
  }

  /**
  * setGeneric.
  */
  public void setGeneric(String arg) throws InvalidParameterException {

    if (arg == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "DispositionReport.generic"));
    this.generic = arg;
  }

  /**
  * getOperator.
  */
  public String getOperator() {

    return this.operator;
  }

  /**
  * setOperator.
  */
  public void setOperator(String arg) throws InvalidParameterException {

    // operator is required. Null is rejected, but an empty string is accepted, as the shared
    // success instance uses "".
    if (arg == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "DispositionReport.operator"));

    if (arg != null) {
      // Trimming happens before the length check, so surrounding whitespace does not count toward
      // the limit.
      arg = arg.trim();
      if (arg.length() > Constants.L_OPERATOR[1]) {
        // Off the server, a too-long operator throws E_NAME_TOO_LONG, citing both the actual
        // length and the limit. For example, with a limit of 10, a 12-character trimmed value
        // throws on the client but keeps its first 10 characters on the server.
        if (Constants.SERVER_FLAG != 1)  // on the server, too long values are truncated instead
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {String.valueOf(arg.length()), String.valueOf(Constants.L_OPERATOR[1])}));
        else
          arg = arg.substring(0, Constants.L_OPERATOR[1]);
      }
    }

    this.operator = arg;
  }

  /**
  * getTruncated.
  */
  public Truncated getTruncated() {

    return this.truncated;
  }

  /**
  * setTruncated.
  */
  public void setTruncated(Truncated arg) {

    // truncated is optional. Passing null clears it.
    this.truncated = arg;
  }

  /**
  * Method checks, if specified error code exists.
  */
  public boolean containsErrno(int errno) {

    // A null list yields false. Results are scanned in order, and the first match returns.
    if (resultArrayList != null) {
      ResultArrayListIterator iter = resultArrayList.resultArrayListIterator();
      while (iter.hasNext()) {
        Result result = iter.next();
        if (result.getErrno() == errno)
          return true;
      }
    }
    return false;
  }

  /**
   * Checks whether the report holds exactly one result with errno 0.
   */
  public boolean isSuccess() {

    // Needs exactly one result. A report holding one result with errno 0 and a second result with
    // any errno returns false.
    return resultArrayList != null && resultArrayList.size() == 1 && containsErrno(0);
  }

  /**
   * Commonly used static instance.
   */
   public static final DispositionReport DISPOSITION_REPORT_SUCCESS = new DispositionReport();
  static {
      try {
        // One instance is shared by every user of the class. Calling a setter on it changes what
        // every caller sees.
        DISPOSITION_REPORT_SUCCESS.setResultArrayList(new ResultArrayList(new Result(0, new ErrInfo(UDDIErrorCodes.getCode(0), UDDIErrorCodes.getMessage(0)), null)));
        DISPOSITION_REPORT_SUCCESS.setGeneric("2.0");
        DISPOSITION_REPORT_SUCCESS.setOperator("");
      } catch (InvalidParameterException e) {}
  }

  /**
   * Serializes this struct to string.
   */
  public String toXML() {

    return Helper.serialize(this, "urn:uddi-org:api_v2", "dispositionReport", DispositionReportSerializer.getInstance());
  }

  /**
   * Serializes this struct to string buffer.
   */
  public void toXML(StringBuffer dest) {

    Helper.serialize(this, "urn:uddi-org:api_v2", "dispositionReport", DispositionReportSerializer.getInstance(), dest);
  }

  /**
   * Serializes this struct to XML DOM element.
   */
  public Element toXML(Document document) {

    return Helper.serialize(this, "urn:uddi-org:api_v2", "dispositionReport", DispositionReportSerializer.getInstance(), document);
  }

  /**
   * Serializes this struct to writer.
   */
  public void toXML(Writer dest) {

    Helper.serialize(this, "urn:uddi-org:api_v2", "dispositionReport", DispositionReportSerializer.getInstance(), dest);
  }

  /**
  * Serializes this struct to token writer.
  */
  public void toXML(TokenWriter dest) {

    Helper.serialize(this, "urn:uddi-org:api_v2", "dispositionReport", DispositionReportSerializer.getInstance(), dest);
  }

  /**
  * Serializes this struct to token writer.
  */
  public void toXML(TokenWriter dest, Map namespacePrefixMap) {

    Helper.serialize(this, "urn:uddi-org:api_v2", "dispositionReport", DispositionReportSerializer.getInstance(), dest, namespacePrefixMap);
  }

  /*
   * Deserializer methods.
   */

  /**
  * Creates an instance of the class and de-serializes it from given string.
  * @throws InvalidParameterException if validation of the input parameters failed.
   * @throws WrappedException if input source cannot be parsed.
  */
  public static DispositionReport fromXML(String source) throws InvalidParameterException, WrappedException {

    return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v2", "dispositionReport", DispositionReportDeserializer.getInstance(), source);
  }

  /**
  * Creates an instance of the class and de-serializes it from given DOM element.
  * @throws InvalidParameterException if validation of the input parameters failed.
   * @throws WrappedException if input source cannot be parsed.
  */
  public static DispositionReport fromXML(Element source) throws InvalidParameterException, WrappedException {

    return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v2", "dispositionReport", DispositionReportDeserializer.getInstance(), source);
  }

  /**
  * Creates an instance of the class and de-serializes it from given Reader.
  * @throws InvalidParameterException if validation of the input parameters failed.
   * @throws WrappedException if input source cannot be parsed.
  */
  public static DispositionReport fromXML(Reader source) throws InvalidParameterException, WrappedException {

    return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v2", "dispositionReport", DispositionReportDeserializer.getInstance(), source);
  }

  /**
  * Creates an instance of the struct and de-serializes it from given token reader.
  * @throws InvalidParameterException if validation of the input parameters failed.
   * @throws WrappedException if input source cannot be parsed.
  */
  public static DispositionReport fromXML(Tokenizer source) throws InvalidParameterException, WrappedException {

    return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v2", "dispositionReport", DispositionReportDeserializer.getInstance(), source);
  }

  /**
  * Creates an instance of the struct and de-serializes it from given token reader.
  * @throws InvalidParameterException if validation of the input parameters failed.
   * @throws WrappedException if input source cannot be parsed.
  */
  public static DispositionReport fromXML(Tokenizer source, Map namespaceURIMap) throws InvalidParameterException, WrappedException {

    return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v2", "dispositionReport", DispositionReportDeserializer.getInstance(), source, namespaceURIMap);
  }

  /*
   * Validator methods.
   */

  /**
   * Validates the object.
   * @throws InvalidParameterException if validation of the struct failed.
   */
  public void check() throws InvalidParameterException {

    super.check();

    // An empty result list fails the same way as a null one. Each result is validated only after
    // this.
    if (this.resultArrayList == null || this.resultArrayList.size() < 1)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "DispositionReport.resultArrayList"));
    this.resultArrayList.check();

    if (this.generic == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "DispositionReport.generic"));
    
    if (this.operator == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "DispositionReport.operator"));

    // truncated is optional and is validated only when present.
    if (this.truncated != null)
      this.truncated.check();
  }

  /**
   * Normalizes the object.
   * @return true if Object is empty else false.
   */
  public boolean normalize() {

    boolean ret = true;

    if (this.resultArrayList != null) {

      // An empty result list is dropped to null.
      if (this.resultArrayList.normalize())
        this.resultArrayList = null;
      else
        ret = false;
    }

    // generic and operator are required, so the object is never empty
    ret = false;
    ret = false;

    if (this.truncated != null) {

      // An empty truncated marker is dropped to null.
      if (this.truncated.normalize())
        this.truncated = null;
      else
        ret = false;
    }
    // Always returns false. The method still runs for its side effect of clearing empty children.
    return ret;
  }

  public Object clone() throws CloneNotSupportedException {

    DispositionReport theClone = (DispositionReport) super.clone();

    // The list and truncated are copied, while generic and operator are Strings, which are
    // immutable, so sharing them is harmless.
    if (this.resultArrayList != null)
      theClone.resultArrayList = (ResultArrayList) ((UDDIList) this.resultArrayList).clone();

    if (this.truncated != null)
      theClone.truncated = (Truncated) ((UDDIObject) this.truncated).clone();
    return theClone;
  }

  /**
  * Compares DispositionReport with this object
  * @param obj object to compare
  */
  public boolean equals(Object obj) {

    if (this == obj) return true;
    if (!(obj instanceof DispositionReport)) return false;

    DispositionReport theObject = (DispositionReport) obj;

    // All four fields take part. A field that is null on both sides counts as equal.
    if (this.resultArrayList != null ? !this.resultArrayList.equals(theObject.resultArrayList) : theObject.resultArrayList != null)
      return false;
    if (this.generic != null ? !this.generic.equals(theObject.generic) : theObject.generic != null)
      return false;
    if (this.operator != null ? !this.operator.equals(theObject.operator) : theObject.operator != null)
      return false;
    if (this.truncated != null ? !this.truncated.equals(theObject.truncated) : theObject.truncated != null)
      return false;
    return true;
  }

  /**
  * Get the hash code of this object.
  */
  public int hashCode() {

    int result = super.hashCode();

    // Each field folds in as result = 29 * result + hash. With a super hash of 1 and field hashes
    // 2, 3, 4, 5, this gives ((29 * 1 + 2) * 29 + 3) * 29 + 4 = 26162, then 26162 * 29 + 5 =
    // 758703.
    result = 29 * result + (this.resultArrayList != null ? ((UDDIList) this.resultArrayList).hashCode() : 0);
    result = 29 * result + (this.generic != null ? this.generic.hashCode() : 0);
    result = 29 * result + (this.operator != null ? this.operator.hashCode() : 0);
    result = 29 * result + (this.truncated != null ? ((UDDIObject) this.truncated).hashCode() : 0);
    return result;
  }
}
