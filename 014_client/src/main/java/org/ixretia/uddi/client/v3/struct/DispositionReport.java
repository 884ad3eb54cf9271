/*
 * Carries the list of result entries and an optional truncated flag for a UDDI v3
 * dispositionReport element. It converts to and from XML in the urn:uddi-org:api_v3 namespace
 * through Helper, using the DispositionReport serializer and deserializer singletons.
 * containsErrno scans the results for an error number, and isSuccess builds on it to recognise a
 * report made of exactly one errno 0 entry, the form the shared DISPOSITION_REPORT_SUCCESS
 * constant is filled with. check() requires at least one result, while clone, equals and hashCode
 * cover both fields.
 */
package org.ixretia.uddi.client.v3.struct;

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
import org.ixretia.uddi.client.UDDIErrorCodes;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.DispositionReportDeserializer;
import org.ixretia.uddi.client.v3.serialization.DispositionReportSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DispositionReport extends UDDIObject implements Cloneable, Serializable {
    /**
     * Null until a list is set or a result is added; check() requires at least one entry.
     */
    protected ResultArrayList resultArrayList;
    /**
     * Optional; null means the flag is absent, and check() does not look at it.
     */
    protected Boolean truncated;

    public DispositionReport() {
    }

    public DispositionReport(ResultArrayList resultArrayList) throws InvalidParameterException {
        this.setResultArrayList(resultArrayList);
    }

    /**
     * The result list is set first, so a null list throws before truncated is touched.
     */
    public DispositionReport(ResultArrayList resultArrayList,
                             Boolean truncated) throws InvalidParameterException {
        this.setResultArrayList(resultArrayList);
        this.setTruncated(truncated);
    }

    /**
     * Creates the list on the first added result.
     */
    public void addResult(Result item) {
        if(this.resultArrayList == null) {
            this.resultArrayList = new ResultArrayList();
        }
        this.resultArrayList.add(item);
    }

    public ResultArrayList getResultArrayList() {
        return this.resultArrayList;
    }

    /**
     * Null is rejected with E_MISSING_REQUIRED_ELEMENT before the field changes; an empty list
     * passes here and is refused only by check().
     */
    public void setResultArrayList(ResultArrayList resultArrayList) throws InvalidParameterException {
        if(resultArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "resultArrayList"));
        }
        this.resultArrayList = resultArrayList;
    }

    public Boolean getTruncated() {
        return this.truncated;
    }

    public void setTruncated(Boolean truncated) {
        this.truncated = truncated;
    }

    /**
     * Walks the results in order and returns true at the first whose getErrno() equals errno; a
     * null or empty list yields false.
     */
    public boolean containsErrno(int errno) {
          if(this.resultArrayList != null) {
              ResultArrayListIterator iter = this.resultArrayList.resultArrayListIterator();
              Result result;
              while(iter.hasNext()) {
                  result = (Result) iter.next();
                  if(result.getErrno() == errno) {
                      return true;
                  }
              }
          }
          return false;
      }

      public boolean isSuccess() {
          // Success needs exactly one result; a null list, an empty one, or two entries where one
          // has errno 0 all return false.
          if((this.resultArrayList == null) || (this.resultArrayList.size() != 1)) {
              return false;
          }

          // With exactly one entry, this reduces to whether that entry's errno is 0.
          return this.containsErrno(0);
      }

    /**
     * One shared instance for all users; its list can be reached through getResultArrayList, so a
     * change made to it is seen everywhere the constant is used.
     */
    public static final DispositionReport DISPOSITION_REPORT_SUCCESS  = new DispositionReport();

    static {
        try {
            // Runs after the field initializer above, because static initialization follows
            // textual order. It fills the constant with one errno 0 result whose ErrInfo takes the
            // code and message UDDIErrorCodes gives for 0, so isSuccess() on the constant returns
            // true.
            DISPOSITION_REPORT_SUCCESS .setResultArrayList(new ResultArrayList(new Result(0, new ErrInfo(UDDIErrorCodes.getCode(0), UDDIErrorCodes.getMessage(0)), null)));
        } catch(InvalidParameterException ipEx) {
            // Cannot happen: the list passed is never null
        }
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "dispositionReport", DispositionReportSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "dispositionReport", DispositionReportSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document ownerDocument) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "dispositionReport", DispositionReportSerializer.getInstance(), ownerDocument);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "dispositionReport", DispositionReportSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "dispositionReport", DispositionReportSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map nsContext) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "dispositionReport", DispositionReportSerializer.getInstance(), tokenWriter, nsContext);
    }

    public static DispositionReport fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v3", "dispositionReport", DispositionReportDeserializer.getInstance(), xml);
    }

    public static DispositionReport fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v3", "dispositionReport", DispositionReportDeserializer.getInstance(), element);
    }

    public static DispositionReport fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v3", "dispositionReport", DispositionReportDeserializer.getInstance(), reader);
    }

    public static DispositionReport fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v3", "dispositionReport", DispositionReportDeserializer.getInstance(), tokenizer);
    }

    public static DispositionReport fromXML(Tokenizer tokenizer, Map nsContext) throws InvalidParameterException, WrappedException {
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v3", "dispositionReport", DispositionReportDeserializer.getInstance(), tokenizer, nsContext);
    }

    public void check() throws InvalidParameterException {
        super.check();
        // Null or zero results both raise the missing-element error; only after that does the list
        // check its entries.
        if((this.resultArrayList == null) || (this.resultArrayList.size() < 1)) {throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "DispositionReport.resultArrayList"));}
        this.resultArrayList.check();
    }

    /**
     * The list is dropped when its own normalize reports it empty, but the result is then set to
     * false. Callers never see this report as empty, even with no results left.
     */
    public boolean normalize() {
        boolean isEmpty = true;

        if(this.resultArrayList != null) {
            if(((UDDIList) this.resultArrayList).normalize()) {
                this.resultArrayList = null;
            } else {
                isEmpty = false;
            }
        }

        isEmpty = false;
        return isEmpty;
    }

    public Object clone() throws CloneNotSupportedException {
        // super.clone copies both references; the list reference is then replaced with the list's
        // clone.
        DispositionReport theClone = (DispositionReport)super.clone();
        if(this.resultArrayList != null) {
            theClone.resultArrayList = (ResultArrayList) ((UDDIList)this.resultArrayList).clone();
        }
        if(this.truncated != null) {
            // A new Boolean with the same value makes the clone's flag a separate object; equals
            // still holds, because Boolean compares by value.
            theClone.truncated = new Boolean(this.truncated.booleanValue());
        }
        return theClone;
    }

    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(!(obj instanceof DispositionReport)) {
            return false;
        }

        DispositionReport dobj = (DispositionReport) obj;
        // Each field is compared null-safely, and null equals only null.
        if((this.resultArrayList != null)?(!this.resultArrayList.equals(dobj.resultArrayList)):(dobj.resultArrayList != null)) { return false; }
        if((this.truncated != null)?(!this.truncated.equals(dobj.truncated)):(dobj.truncated != null)) { return false; }

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + ((this.resultArrayList != null)?((UDDIList) this.resultArrayList).hashCode():0);
        // Each field is folded in with multiplier 29; a null field adds 0.
        result = 29 * result + ((this.truncated != null)?this.truncated.hashCode():0);
        return result;
    }
}
