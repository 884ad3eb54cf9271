package org.ixretia.uddi.client.v2.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.TModelDetailDeserializer;
import org.ixretia.uddi.client.v2.serialization.TModelDetailSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Details related to the generic type of tModel being kept.
 *
 * @see org.ixretia.uddi.client.v2.struct.TModel
 */
public class TModelDetail extends UDDIObject implements Cloneable, Serializable {
    /**
     * Creates a new UDDI <code>TModelDetail</code> object.
     */
    public TModelDetail() {
    }


    /**
     * Creates a new UDDI <code>TModelDetail</code> object.
     *
     * @param tModelArrayList
     * @param generic
     * @param operator
     * @throws org.ixretia.uddi.InvalidParameterException
     *          .
     */

    public TModelDetail(TModelArrayList tModelArrayList, String generic, String operator) throws org.ixretia.uddi.InvalidParameterException {
        // The setters run in this order, so when several arguments are null, the list is the one
        // reported.
        this.setTModelArrayList(tModelArrayList);
        this.setGeneric(generic);
        this.setOperator(operator);
    }


    /**
     * Creates a new UDDI <code>TModelDetail</code> object.
     *
     * @param tModelArrayList
     * @param generic
     * @param operator
     * @param truncated
     * @throws org.ixretia.uddi.InvalidParameterException
     *          .
     */

    public TModelDetail(TModelArrayList tModelArrayList, String generic, String operator, Truncated truncated) throws org.ixretia.uddi.InvalidParameterException {
        this.setTModelArrayList(tModelArrayList);
        this.setGeneric(generic);
        this.setOperator(operator);
        // Truncated is optional, and null is accepted here as in its setter.
        this.setTruncated(truncated);
    }


    /**
     * Adds a <code>tModel</code> to this <code>TModelDetail</code>.
     *
     * @param item <code>tModel</code> that will be added
     */

    public void addTModel(org.ixretia.uddi.client.v2.struct.TModel item) {
        // The list is created lazily so addTModel also works after the no-argument constructor,
        // where the list is still null.
        if (this.tModelArrayList == null) {
            this.tModelArrayList = new org.ixretia.uddi.client.v2.struct.TModelArrayList();
        }
        this.tModelArrayList.add(item);
    }

    /**
     * Array of <code>tModel</code> elements.
     */

    protected org.ixretia.uddi.client.v2.struct.TModelArrayList tModelArrayList;

    /**
     * Gets the value of <code>tModelArrayList</code>.
     * <p/>
     * This element carries <code>tModel</code> elements.
     *
     * @return <code>tModelArrayList</code> elements.
     * @see org.ixretia.uddi.client.v2.struct.TModelArrayList
     */

    public TModelArrayList getTModelArrayList() {
        return this.tModelArrayList;
    }

    /**
     * Sets the value of <code>tModelArrayList</code>.
     * <p/>
     * This element carries <code>tModel</code> elements.
     *
     * @param tModelArrayList New value of property tModelArrayList.
     */

    public void setTModelArrayList(TModelArrayList tModelArrayList) throws InvalidParameterException {
        // Null is refused, but an empty list passes here. Only check() requires at least one
        // tModel.
        if (tModelArrayList == null)
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "tModelArrayList"));
        this.tModelArrayList = tModelArrayList;
    }

    /**
     * The version of UDDI supported by the Operator. For UDDI
     * version 2.03, the value of the generic attribute is 2.0
     */

    protected String generic = "2.0";

    /**
     * Gets the value of <code>generic</code>.
     * <p/>
     * The version of UDDI supported by the Operator. For UDDI
     * version 2.03, the value of the generic attribute is 2.0
     *
     * @return <code>generic</code> value.
     */

    public String getGeneric() {
        return this.generic;
    }

    /**
     * Sets the value of <code>generic</code>.
     * <p/>
     * The version of UDDI supported by the Operator. For UDDI
     * version 2.03, the value of the generic attribute is 2.0
     *
     * @param generic New value of property generic.
     */

    public void setGeneric(String generic) throws InvalidParameterException {
        // Only null is refused. Unlike operator, the value is neither trimmed nor length-checked,
        // and it stays "2.0" when never set.
        if (generic == null)
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "TModelDetail.generic"));
        this.generic = generic;
    }

    /**
     * Identifies the company (perhaps yourself) which the Operator
     * that administers this UDDI instance. This string is
     * squirreled away on the UDDI Operator and resides in the
     * operator attribute. Trust between Operators in different
     * nodes of a replicated UDDI is established by sharing publisher
     * keys in such a way that queries to different Operators will
     * always provide responses in which the operational integrity of
     * different Operators can be assured.
     */

    protected String operator;

    /**
     * Gets the value of <code>operator</code>.
     * <p/>
     * Identifies the company (perhaps yourself) which the Operator
     * that administers this UDDI instance. This string is
     * squirreled away on the UDDI Operator and resides in the
     * operator attribute. Trust between Operators in different
     * nodes of a replicated UDDI is established by sharing publisher
     * keys in such a way that queries to different Operators will
     * always provide responses in which the operational integrity of
     * different Operators can be assured.
     *
     * @return <code>operator</code> value.
     */

    public String getOperator() {
        return this.operator;
    }

    /**
     * Sets the value of <code>operator</code>.
     * <p/>
     * Identifies the company (perhaps yourself) which the Operator
     * that administers this UDDI instance. This string is
     * squirreled away on the UDDI Operator and resides in the
     * operator attribute. Trust between Operators in different
     * nodes of a replicated UDDI is established by sharing publisher
     * keys in such a way that queries to different Operators will
     * always provide responses in which the operational integrity of
     * different Operators can be assured.
     * <p/>
     * A value longer than the allowed length is rejected on the client
     * and truncated on the server.
     *
     * @param operator New value of property operator.
     */

    public void setOperator(String operator) throws InvalidParameterException {
        if (operator == null)
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "TModelDetail.operator"));
        if (operator != null) {
            // Trimming comes before the length test, so surrounding spaces never cause rejection
            // or truncation. For example, "  node  " is measured as 4 characters.
            operator = operator.trim();
            if (operator.length() > org.ixretia.uddi.client.Constants.L_OPERATOR[1]) {
                // Only when SERVER_FLAG is 1 is the value cut to exactly L_OPERATOR[1] characters.
                // The cut happens after trimming, so the stored value may end in a space that came
                // from inside the original text.
                if (org.ixretia.uddi.client.Constants.SERVER_FLAG != 1)
                    throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(operator.length()), String.valueOf(org.ixretia.uddi.client.Constants.L_OPERATOR[1])}));
                else
                    operator = operator.substring(0, org.ixretia.uddi.client.Constants.L_OPERATOR[1]);
            }
        }
        this.operator = operator;
    }

    /**
     * Truncation indicator of this result.
     */

    protected org.ixretia.uddi.client.v2.struct.Truncated truncated;

    public Truncated getTruncated() {
        return this.truncated;
    }

    /**
     * Sets the value of <code>truncated</code>.
     *
     * @param truncated New value of property truncated.
     */

    public void setTruncated(Truncated truncated) {
        // No validation happens here. A non-null value is checked later by check().
        this.truncated = truncated;
    }

    /**
     * Creates the XML form of <code>TModelDetail</code>.
     *
     * @return XML output
     */
    public String toXML() {
        // Every toXML and fromXML overload uses the same namespace and element name. Keep them in
        // step so output can be read back.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModelDetail", TModelDetailSerializer.getInstance());
    }

    /**
     * Serializes this <code>TModelDetail</code> into the given StringBuffer.
     *
     * @param stringBuffer StringBuffer for XML version of <code>TModelDetail</code>.
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelDetail", TModelDetailSerializer.getInstance(), stringBuffer);
    }

    /**
     * Serializes this <code>TModelDetail</code> into an element of the given document.
     *
     * @param document Document in which the formatted <code>TModelDetail</code> element is created
     * @return created <code>TModelDetail</code> object element.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModelDetail", TModelDetailSerializer.getInstance(), document);
    }

    /**
     * Serializes this <code>TModelDetail</code> into the given Writer.
     *
     * @param writer Writer that will be filled with formated element.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelDetail", TModelDetailSerializer.getInstance(), writer);
    }

    /**
     * Serializes this <code>TModelDetail</code> into the given TokenWriter.
     *
     * @param tokenWriter TokenWriter that will be filled with formated element.
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelDetail", TModelDetailSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, java.util.Map mapping) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelDetail", TModelDetailSerializer.getInstance(), tokenWriter, mapping);
    }

    /**
     * Creates <code>TModelDetail</code> object element from the specified <code>String</code> object.
     *
     * @param xml XML representation of <code>TModelDetail</code> object.
     * @return new <code>TModelDetail</code> object element.
     * @throws org.ixretia.uddi.InvalidParameterException
     */


    public static TModelDetail fromXML(String xml) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        // The cast relies on TModelDetailDeserializer producing a TModelDetail. A different
        // deserializer here would fail with ClassCastException.
        return (TModelDetail) Helper.deserialize("urn:uddi-org:api_v2", "tModelDetail", TModelDetailDeserializer.getInstance(), xml);
    }

    /**
     * Creates <code>TModelDetail</code> object element from the specified <code>Element</code>.
     *
     * @param element <code>Element</code> representation of <code>TModelDetail</code> object.
     * @return new <code>TModelDetail</code> object element.
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public static TModelDetail fromXML(Element element) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (TModelDetail) Helper.deserialize("urn:uddi-org:api_v2", "tModelDetail", TModelDetailDeserializer.getInstance(), element);
    }

    public static TModelDetail fromXML(Reader reader) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (TModelDetail) Helper.deserialize("urn:uddi-org:api_v2", "tModelDetail", TModelDetailDeserializer.getInstance(), reader);
    }

    public static TModelDetail fromXML(Tokenizer tokenizer) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (TModelDetail) Helper.deserialize("urn:uddi-org:api_v2", "tModelDetail", TModelDetailDeserializer.getInstance(), tokenizer);
    }


    public static TModelDetail fromXML(Tokenizer tokenizer, java.util.Map mapping) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (TModelDetail) Helper.deserialize("urn:uddi-org:api_v2", "tModelDetail", TModelDetailDeserializer.getInstance(), tokenizer, mapping);
    }

    /**
     * Verifies that:
     * tModelArrayList field is not empty.
     * generic field is not empty.
     * operator field is not empty.
     * truncated field, if present, is valid.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     */

    public void check() throws org.ixretia.uddi.InvalidParameterException {
        // Base checks run first. The list must be present and non-empty, and its tModels are then
        // checked in turn. Generic and operator must be set, and truncated is checked only when
        // present.
        super.check();
        /* tModelArrayList */
        if (tModelArrayList == null || tModelArrayList.size() < 1)
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "TModelDetail.tModelArrayList"));
        else
            tModelArrayList.check();
        /* generic */
        if (generic == null)
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "TModelDetail.generic"));
        /* operator */
        if (operator == null)
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "TModelDetail.operator"));
        /* truncated */
        if (truncated != null)
            truncated.check();
    }

    public boolean normalize() {
        boolean result = true;
        /* tModelArrayList */
        if (tModelArrayList != null)
            if (tModelArrayList.normalize())
                tModelArrayList = null;
            else
                result &= false;
        // The result is forced to false here, so normalize() always returns false for a
        // TModelDetail, since the required generic and operator are never treated as empty. The
        // list and truncated are still normalized, and each is dropped to null when its own
        // normalize() returns true.
        result &= false;
        result &= false;
        /* truncated */
        if (truncated != null)
            if (truncated.normalize())
                truncated = null;
            else
                result &= false;
        return result;
    }

    public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
        // The list and truncated are cloned so changes to the copy do not reach this object.
        // Generic and operator are immutable Strings, so sharing them is enough.
        TModelDetail theClone = (TModelDetail) super.clone();
        if (tModelArrayList != null)
            theClone.tModelArrayList = (org.ixretia.uddi.client.v2.struct.TModelArrayList) tModelArrayList.clone();
        if (truncated != null)
            theClone.truncated = (org.ixretia.uddi.client.v2.struct.Truncated) truncated.clone();
        return theClone;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TModelDetail)) return false;
        final TModelDetail other = (TModelDetail) o;
        // All four fields take part in equality, and a null field equals only a null field.
        if (tModelArrayList != null ? !tModelArrayList.equals(other.tModelArrayList) : other.tModelArrayList != null) return false;
        if (generic != null ? !generic.equals(other.generic) : other.generic != null) return false;
        if (operator != null ? !operator.equals(other.operator) : other.operator != null) return false;
        if (truncated != null ? !truncated.equals(other.truncated) : other.truncated != null) return false;
        return true;
    }

    public int hashCode() {
        // Each field is folded in with factor 29 on top of the base hash, and a null field
        // contributes 0.
        int result = super.hashCode();
        result = 29 * result + (tModelArrayList != null ? tModelArrayList.hashCode() : 0);
        result = 29 * result + (generic != null ? generic.hashCode() : 0);
        result = 29 * result + (operator != null ? operator.hashCode() : 0);
        result = 29 * result + (truncated != null ? truncated.hashCode() : 0);
        return result;
    }
}
