/*
 * Holds a UDDI version 2 assertion status report and moves it to and from XML. Its state is an
 * optional list of assertion status items plus the required generic and operator strings. Setters
 * validate each value as it arrives, while check() validates the whole object afterwards, which
 * covers objects built with the no-arg constructor or the add method. Every toXML and fromXML
 * overload hands Helper the object, the namespace urn:uddi-org:api_v2, the element name
 * assertionStatusReport and the matching serializer or deserializer singleton. normalize, clone,
 * equals and hashCode all treat the item list and the two strings as the object's state.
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
import org.ixretia.uddi.client.v2.serialization.AssertionStatusReportDeserializer;
import org.ixretia.uddi.client.v2.serialization.AssertionStatusReportSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AssertionStatusReport extends UDDIObject implements Cloneable,
        Serializable {

    /**
     * Leaves generic at 2.0 and both operator and the item list null, so check() fails until
     * setOperator has been called.
     */
    public AssertionStatusReport() {}

    /**
     * Routes both values through their setters, so null is rejected and operator is trimmed and
     * length-limited; generic is set first, so a null generic fails before operator is examined.
     */
    public AssertionStatusReport(String generic, String operator)
            throws InvalidParameterException {
        this.setGeneric(generic);
        this.setOperator(operator);
    }

    /**
     * Same as the two-argument form, then stores the list as given, null included.
     */
    public AssertionStatusReport(String generic, String operator,
            AssertionStatusItemArrayList assertionStatusItemArrayList)
            throws InvalidParameterException {
        this.setGeneric(generic);
        this.setOperator(operator);
        this.setAssertionStatusItemArrayList(assertionStatusItemArrayList);
    }

    /**
     * Lazy initialization of this list. Method add child elements to the list.
     * @param assertionStatusItem    assertionStatusItem element
     *                   created by the method
     */
    public void addAssertionStatusItem(
            AssertionStatusItem assertionStatusItem) {
        // Creates the list on first use, so items can be added even if the list was never set or
        // was cleared by a null setter call or by normalize().
        if (this.assertionStatusItemArrayList == null) {
            this.assertionStatusItemArrayList = new AssertionStatusItemArrayList();
        }
        this.assertionStatusItemArrayList.add(assertionStatusItem);
    }

    /**
     * Get list of assertionStatusItem.
     * @return    List of assertionStatusItems.
     */
    public AssertionStatusItemArrayList getAssertionStatusItemArrayList() {
        // Returns the field itself, so changes made through the returned list show up in this
        // object; null when no list has been set or added to.
        return this.assertionStatusItemArrayList;
    }

    public void setAssertionStatusItemArrayList(AssertionStatusItemArrayList assertionStatusItemArrayList)
            throws InvalidParameterException {
        // Nothing is validated here despite the declared exception; the items are checked only
        // when check() runs.
        this.assertionStatusItemArrayList = assertionStatusItemArrayList;
    }

    protected AssertionStatusItemArrayList assertionStatusItemArrayList;

    /**
     * Defaults to 2.0 so the no-arg constructor yields a value; setGeneric stores any non-null
     * string without trimming or a length limit.
     */
    protected String generic = "2.0";

    public String getGeneric() {
        return this.generic;
    }

    public void setGeneric(String generic)
            throws InvalidParameterException {
        if (generic == null) {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusReport.generic")
                    );
        }
        this.generic = generic;
    }

    /**
     * Null until setOperator runs; setOperator itself never stores null.
     */
    protected String operator;

    public String getOperator() {
        return this.operator;
    }

    public void setOperator(String operator)
            throws InvalidParameterException {
        if (operator == null) {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusReport.operator")
                    );
        }
        if (operator != null) {
            // Trimming happens before the length test, so surrounding whitespace never counts
            // toward the limit; for example "  abc " is stored as "abc".
            operator = operator.trim();
            if (operator.length() > Constants.L_OPERATOR[1]) {
                // When SERVER_FLAG is 1, an over-long value is cut to its first L_OPERATOR[1]
                // characters; otherwise the call throws E_NAME_TOO_LONG with the trimmed length
                // and the limit as message arguments, and the field keeps its old value.
                if (Constants.SERVER_FLAG == 1) {
                    operator = operator.substring(0, Constants.L_OPERATOR[1]);
                } else {
                    throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                            ResourceBundle.getString("EXC_NameTooLong_P2",
                                new Object[]{String.valueOf(operator.length()),
                                String.valueOf(Constants.L_OPERATOR[1])}));
                }
            }
        }
        this.operator = operator;
    }


    /**
     * The toXML overloads differ only in their target: this one returns a String, the others write
     * to a StringBuffer, build an Element in a Document, or write to a Writer or TokenWriter, the
     * last also taking a namespace map.
     */
    public String toXML() {
        return Helper.serialize(this
                , "urn:uddi-org:api_v2", "assertionStatusReport"
                , AssertionStatusReportSerializer.getInstance());
        
    }

    public void toXML(StringBuffer buffer) {
        Helper.serialize(this
                , "urn:uddi-org:api_v2", "assertionStatusReport"
                , AssertionStatusReportSerializer.getInstance(), buffer);
        
    }


    public Element toXML(Document document) {
        return Helper.serialize(this
                , "urn:uddi-org:api_v2", "assertionStatusReport"
                , AssertionStatusReportSerializer.getInstance(), document);
        
    }


    public void toXML(Writer writer) {
        Helper.serialize(this
                , "urn:uddi-org:api_v2", "assertionStatusReport"
                , AssertionStatusReportSerializer.getInstance(), writer);
        
    }


    public void toXML(TokenWriter writer) {
        Helper.serialize(this
                , "urn:uddi-org:api_v2", "assertionStatusReport"
                , AssertionStatusReportSerializer.getInstance(), writer);
        
    }


    public void toXML(TokenWriter writer, Map namespaces) {
        Helper.serialize(this
                , "urn:uddi-org:api_v2", "assertionStatusReport"
                , AssertionStatusReportSerializer.getInstance(), writer, namespaces);
        
    }

    /**
     * The fromXML overloads differ only in their source (String, Element, Reader, Tokenizer, or
     * Tokenizer with a namespace map), and each casts what Helper.deserialize returns to this
     * class.
     */
    public static AssertionStatusReport fromXML(String xml)
            throws InvalidParameterException, WrappedException {
        return (AssertionStatusReport) Helper.deserialize(
                "urn:uddi-org:api_v2", "assertionStatusReport"
                , AssertionStatusReportDeserializer.getInstance(), xml);
    }

    public static AssertionStatusReport fromXML(Element xml)
            throws InvalidParameterException, WrappedException {
        return (AssertionStatusReport) Helper.deserialize(
                "urn:uddi-org:api_v2", "assertionStatusReport"
                , AssertionStatusReportDeserializer.getInstance(), xml);
    }

    public static AssertionStatusReport fromXML(Reader xml)
            throws InvalidParameterException, WrappedException {
        return (AssertionStatusReport) Helper.deserialize(
                "urn:uddi-org:api_v2", "assertionStatusReport"
                , AssertionStatusReportDeserializer.getInstance(), xml);
    }

    public static AssertionStatusReport fromXML(Tokenizer xml)
            throws InvalidParameterException, WrappedException {
        return (AssertionStatusReport) Helper.deserialize(
                "urn:uddi-org:api_v2", "assertionStatusReport"
                , AssertionStatusReportDeserializer.getInstance(), xml);
    }

    public static AssertionStatusReport fromXML(Tokenizer xml, Map namespaces)
            throws InvalidParameterException, WrappedException {
        return (AssertionStatusReport) Helper.deserialize(
                "urn:uddi-org:api_v2", "assertionStatusReport"
                , AssertionStatusReportDeserializer.getInstance(), xml, namespaces);
    }


    // ---- validators ----

    public void check() throws InvalidParameterException {
        // The base check runs first, then the nested list's check, then the required strings; the
        // first failure throws, so later problems go unreported until it is fixed.
        super.check();
        // check assertionStatusItemArrayList
        if (this.assertionStatusItemArrayList != null) {
            this.assertionStatusItemArrayList.check();
        }

        // check generic
        if (generic == null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusReport.generic")
                );
        }
        // check operator
        if (operator == null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusReport.operator")
                );
        }
    }


    /**
     * Normalize this object according to UDDI schema.
     * <p>It sets optional collections that have size of zero
     * or modified collections (see normalize method in UDDIList descendats)
     * to null.</p>
     *
     * @return true - if nothing remains in this object after normalization
     */
    public boolean normalize() {
        // Starts as true, meaning nothing is left; the nested list's own normalize decides whether
        // the list is dropped.
        boolean ret = true;
        if (this.assertionStatusItemArrayList != null) {
            if (this.assertionStatusItemArrayList.normalize()) {
                // The list reported itself as empty after normalizing, so the field is set to
                // null.
                this.assertionStatusItemArrayList = null;
            } else {
                ret = false;
            }
        }
        // These two assignments set ret to false whatever happened above, so the method returns
        // false for this class; only its effect on the list varies.
        ret = false; // add oter attributes here
        ret = false; // add other elements here
        return ret;
    }


    /**
     * Clone object. Object is really cloned i.e. all included lists
     * and the other objects are cloned too. It is not shallow copy.
     * @return    clone of this object
     */
    public Object clone() throws CloneNotSupportedException {
        // clone this object
        AssertionStatusReport clone =
                (AssertionStatusReport)super.clone();
        // super.clone copies field references, so the list is cloned separately to keep items
        // added to the copy out of the original; the strings are immutable and can be shared.
        if (this.assertionStatusItemArrayList != null){
            clone.assertionStatusItemArrayList = (AssertionStatusItemArrayList) this.assertionStatusItemArrayList.clone();
        }
        return clone;
    }

    /**
     * Returns <code>true</code> if this object is the same as the obj
     * argument.
     * @return    <code>true</code> if this object is the same as the obj
     *          argument.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof AssertionStatusReport))
            return false;
        AssertionStatusReport tmp = (AssertionStatusReport)obj;
        // diff collects a mismatch in any of the three fields; each comparison is null-safe, with
        // null matching only null, and instanceof lets subclass instances compare equal.
        boolean diff = false;
        // compare elements (AssertionStatusItemArrayList assertionStatusItemArrayList)
        if (this.assertionStatusItemArrayList != null) {
            diff |= !this.assertionStatusItemArrayList.equals(tmp.assertionStatusItemArrayList);
        } else {
            diff |= tmp.assertionStatusItemArrayList != null;
        }
        // compare attributes (String generic)
        if (this.generic != null) {
            diff |= !this.generic.equals(tmp.generic);
        } else {
            diff |= tmp.generic != null;
        }
        // compare attributes (String operator)
        if (this.operator != null) {
            diff |= !this.operator.equals(tmp.operator);
        } else {
            diff |= tmp.operator != null;
        }
        return !diff;
    }

    /**
     * Returns a hash code value for the object.
     * @return    a hash code value for the object.
     */
    public int hashCode() {
        // Starts from the base class hash and folds in each field as result = 29 * result +
        // fieldHash, with null giving 0; for base hash h, a null list, generic 2.0 and a null
        // operator this is (29 * 29 * h + "2.0".hashCode()) * 29.
        int result = super.hashCode();
        result = 29 * result + ((this.assertionStatusItemArrayList != null) ? this.assertionStatusItemArrayList.hashCode() : 0);
        result = 29 * result + ((this.generic != null) ? this.generic.hashCode() : 0);
        result = 29 * result + ((this.operator != null) ? this.operator.hashCode() : 0);
        return result;
    }

}
