package org.ixretia.uddi.client.v2.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
* <code>org.ixretia.uddi.client.v2.struct.BindingDetail</code> represents
* the <code>&lt;bindingDetail&gt;</code> element.
* It contains these fields :
* <ul compact>
* <li>org.ixretia.uddi.client.v2.struct.BindingTemplateArrayList</li>
* <li>generic</li>
* <li>operator</li>
* <li>truncated</li>
* </ul>
*<p><strong>XML Representation</strong><br>
*<pre>&lt;bindingDetail
*  [<a href="BindingTemplateArrayList.html">BindingTemplateArrayList</a>]
* /&gt;</pre>
*/
public class BindingDetail extends UDDIObject implements Cloneable, Serializable {

    /**
    *Standard Constructor.
    */
    public BindingDetail() 	{}

    /**
    *Constructor.
    *@param generic the generic version number of UDDI schema.
    *@param operator the operator.
    */
    public BindingDetail(String generic, String operator)
    throws org.ixretia.uddi.InvalidParameterException {
        // Both setters validate, so this constructor throws InvalidParameterException for a null
        // generic or operator, or for an overlong operator when SERVER_FLAG is not 1.
        setGeneric(generic);
        setOperator(operator);
    }

    /**
     * Full constructor.
     * @param generic The generic value
     * @param operator The operator
     * @param bindingTemplateArrayList The binding template Array List.
     * @param truncated  The truncated attribute.
     */
    public BindingDetail(String generic, String operator, BindingTemplateArrayList bindingTemplateArrayList,
                         Truncated truncated)
            throws org.ixretia.uddi.InvalidParameterException {
        // The fields are set in declaration order. The list and truncated setters accept null, so
        // only generic and operator can make this constructor fail.
        setGeneric(generic);
        setOperator(operator);
        setBindingTemplateArrayList(bindingTemplateArrayList);
        setTruncated(truncated);
    }

    /**
     * Add a binding template to BindingTemplateArrayList.
     * @param item BindingTemplate to be added.
     */
    public void addBindingTemplate(BindingTemplate item)
    {
        // The list is created lazily, so a detail with no templates keeps a null list. Adding the
        // first template creates it.
        if (bindingTemplateArrayList == null) {
            bindingTemplateArrayList = new BindingTemplateArrayList();
        }

        bindingTemplateArrayList.add(item);
    }

    public BindingTemplateArrayList getBindingTemplateArrayList() {
        return bindingTemplateArrayList;
    }

    public void setBindingTemplateArrayList(BindingTemplateArrayList bindingTemplateArrayList) throws InvalidParameterException
    {
        // The list is stored by reference, not copied, so later changes to the caller's list show
        // up in this object.
        this.bindingTemplateArrayList = bindingTemplateArrayList;
    }

    protected BindingTemplateArrayList bindingTemplateArrayList;

    /**
     * Defaults to "2.0", so an object built with the no-argument constructor already has generic
     * set but still has a null operator. check() fails on it until setOperator is called.
     */
    protected String generic = "2.0";
    protected String operator;
    protected Truncated truncated;

    public String getGeneric() { return generic; }
    public void setGeneric(String generic) throws org.ixretia.uddi.InvalidParameterException {

        // generic is required. Null is rejected, but any other string, including one that differs
        // from "2.0", is stored as given.
        if (generic == null) {

            throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1","BindingDetail.generic"));
        }

        this.generic = generic;

    }

    public String getOperator() { return operator; }

    public void setOperator(String operator) throws org.ixretia.uddi.InvalidParameterException {

        // A null operator is rejected here, so a set operator is never null afterwards.
        if (operator == null) {
            throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1","BindingDetail.operator"));
        }

        if (operator != null) {

            operator = operator.trim();

            // The operator is trimmed before the length test, so surrounding whitespace never
            // counts toward the limit. When SERVER_FLAG is 1 an overlong value is cut to the limit
            // instead of rejected. With a limit of 10, a 12-character operator keeps its first 10
            // characters; otherwise the call throws E_NAME_TOO_LONG, reporting 12 and 10.
            if (operator.length() > org.ixretia.uddi.client.Constants.L_OPERATOR[1]) {

                if (org.ixretia.uddi.client.Constants.SERVER_FLAG == 1) {

                    operator = operator.substring(0, org.ixretia.uddi.client.Constants.L_OPERATOR[1]);
                } else {

                    throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {  String.valueOf(operator.length()), String.valueOf(org.ixretia.uddi.client.Constants.L_OPERATOR[1]) } ));
                }
            }
        }

        this.operator = operator;
    }


    public Truncated getTruncated() { return truncated; }
    public void setTruncated(Truncated truncated) { this.truncated = truncated; }


    /**
    * Returns instance of this object represented as an XML fragment.
    */
    public String toXML() {

        // Every toXML variant uses the "urn:uddi-org:api_v2" namespace and the "bindingDetail"
        // element name. These must match the names that fromXML passes to the deserializer, or a
        // round trip fails.
        return org.ixretia.uddi.client.v2.util.Helper.serialize(
                                    this,
                                    "urn:uddi-org:api_v2",
                                    "bindingDetail",
                                    org.ixretia.uddi.client.v2.serialization.BindingDetailSerializer.getInstance());
    }

    /**
    * store this class instance as XML fragment into StringBuffer object.
    *@param stringBuffer the buffer into which the fragment is written.
    */
    public void toXML(StringBuffer stringBuffer) {

        org.ixretia.uddi.client.v2.util.Helper.serialize(
                                    this,
                                    "urn:uddi-org:api_v2",
                                    "bindingDetail",
                                    org.ixretia.uddi.client.v2.serialization.BindingDetailSerializer.getInstance(),
                                    stringBuffer);
    }

    /**
    * Returns instance of this object represented as an XML DOM Element.
    *@param document the Document object used as a Factory for creating the Element.
    */
    public Element toXML(Document document) {

        return org.ixretia.uddi.client.v2.util.Helper.serialize(
                                    this,
                                    "urn:uddi-org:api_v2",
                                    "bindingDetail",
                                    org.ixretia.uddi.client.v2.serialization.BindingDetailSerializer.getInstance(),
                                    document);
    }

    /**
    * store this class instance as XML fragment into Writer object.
    *@param writer the writer.
    */
    public void toXML(Writer writer) {

        org.ixretia.uddi.client.v2.util.Helper.serialize(
                                    this,
                                    "urn:uddi-org:api_v2",
                                    "bindingDetail",
                                    org.ixretia.uddi.client.v2.serialization.BindingDetailSerializer.getInstance(),
                                    writer);
    }

    /**
    * store this class instance as XML fragment into TokenWriter object.
    *@param tokenWriter the token writer.
    */
    public void toXML(TokenWriter tokenWriter) {

        org.ixretia.uddi.client.v2.util.Helper.serialize(
                                    this,
                                    "urn:uddi-org:api_v2",
                                    "bindingDetail",
                                    org.ixretia.uddi.client.v2.serialization.BindingDetailSerializer.getInstance(),
                                    tokenWriter);
    }

    /**
    * store this class instance as XML fragment into TokenWriter object.
    *@param tokenWriter the token writer.
    *@param sMap namespace prefixes map
    */
    public void toXML(TokenWriter tokenWriter, Map sMap) {

        // The prefix map lets the caller control the namespace prefixes written into the token
        // stream.
        org.ixretia.uddi.client.v2.util.Helper.serialize(
                                    this,
                                    "urn:uddi-org:api_v2",
                                    "bindingDetail",
                                    org.ixretia.uddi.client.v2.serialization.BindingDetailSerializer.getInstance(),
                                    tokenWriter,
                                    sMap);
    }

    /**
    *Create a BindingDetail object from the XML fragment.
    *@param xml the XML fragment.
    *@return  BindingDetail object.
    *@throws org.ixretia.uddi.InvalidParameterException thrown when a structure check did not pass.
    *@throws org.garnetor.util.WrappedException thrown in case of parsing error.
    */
    public static BindingDetail fromXML(String xml)
    throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {

        // The cast relies on BindingDetailDeserializer producing a BindingDetail for the
        // bindingDetail element. Structure errors surface as InvalidParameterException and parse
        // errors as WrappedException.
        return (BindingDetail) org.ixretia.uddi.client.v2.util.Helper.deserialize(
                                           "urn:uddi-org:api_v2",
                                           "bindingDetail",
                                           org.ixretia.uddi.client.v2.serialization.BindingDetailDeserializer.getInstance(),
                                           xml);
    }

    /**
    *Create a BindingDetail object from the XML fragment.
    *it assumes the fragment is unmodified DOM Element which represents the object.
    *@param element XML fragment in the form of DOM Element.
    *@return  BindingDetail object.
    *@throws org.ixretia.uddi.InvalidParameterException thrown when a structure check did not pass.
    *@throws org.garnetor.util.WrappedException thrown in case of parsing error.
    */
    public static BindingDetail fromXML(Element element)
    throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {

        return (BindingDetail) org.ixretia.uddi.client.v2.util.Helper.deserialize(
                                           "urn:uddi-org:api_v2",
                                           "bindingDetail",
                                           org.ixretia.uddi.client.v2.serialization.BindingDetailDeserializer.getInstance(),
                                           element);
    }

    /**
    *Create a BindingDetail object from the XML fragment.
    *@param reader the reader.
    *@return  BindingDetail object.
    *@throws org.ixretia.uddi.InvalidParameterException thrown when a structure check did not pass.
    *@throws org.garnetor.util.WrappedException thrown in case of parsing error.
    */
    public static BindingDetail fromXML(Reader reader)
    throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {

        return (BindingDetail) org.ixretia.uddi.client.v2.util.Helper.deserialize(
                                           "urn:uddi-org:api_v2",
                                           "bindingDetail",
                                           org.ixretia.uddi.client.v2.serialization.BindingDetailDeserializer.getInstance(),
                                           reader);
    }

    /**
    *Create a BindingDetail object from the XML fragment.
    *@param tokenizer tokenizer.
    *@return  BindingDetail object.
    *@throws org.ixretia.uddi.InvalidParameterException thrown when a structure check did not pass.
    *@throws org.garnetor.util.WrappedException thrown in case of parsing error.
    */
    public static BindingDetail fromXML(Tokenizer tokenizer)
    throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {

        return (BindingDetail) org.ixretia.uddi.client.v2.util.Helper.deserialize(
                                           "urn:uddi-org:api_v2",
                                           "bindingDetail",
                                           org.ixretia.uddi.client.v2.serialization.BindingDetailDeserializer.getInstance(),
                                           tokenizer);
    }

    /**
    *Create a BindingDetail object from the XML fragment.
    *@param tokenizer tokenizer.
    *@param sMap namespace prefixes map
    *@return  BindingDetail object.
    *@throws org.ixretia.uddi.InvalidParameterException thrown when a structure check did not pass.
    *@throws org.garnetor.util.WrappedException thrown in case of parsing error.
    */
    public static BindingDetail fromXML(Tokenizer tokenizer, Map sMap)
    throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {

        // The prefix map supplies namespace prefixes already declared in the surrounding document
        // being read.
        return (BindingDetail) org.ixretia.uddi.client.v2.util.Helper.deserialize(
                                           "urn:uddi-org:api_v2",
                                           "bindingDetail",
                                           org.ixretia.uddi.client.v2.serialization.BindingDetailDeserializer.getInstance(),
                                           tokenizer, sMap);
    }

    /**
    * Check the class for consistency.
    *@throws org.ixretia.uddi.InvalidParameterException if a check did not pass.
    */
    public void check() throws org.ixretia.uddi.InvalidParameterException {

        // Nested structures are checked before this object's own required fields. The first
        // failing check throws, and later checks are not reached.
        super.check();

        // A null list is allowed. Only a present list is checked.
        if (bindingTemplateArrayList != null) { bindingTemplateArrayList.check(); }

        if (generic == null) {
            throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1","BindingDetail.generic"));
        }

        if (operator == null) {
            throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1","BindingDetail.operator"));
        }

        // truncated is optional, so it is validated only when present.
        if (truncated != null) { truncated.check(); }

    }

    /**
    * Normalize the class and nested invoked classes.
    *@return boolean The result is true if class has become empty.
    */
    public boolean normalize() {

        boolean result = true;

        // An empty nested list is dropped to null so that it is not serialized. A non-empty list
        // keeps the object from counting as empty.
        if (bindingTemplateArrayList != null) {
            if (bindingTemplateArrayList.normalize()) {
                bindingTemplateArrayList = null;
            }
            else {
                result = false;
            }
        }

        result = false;

        result = false;

        // A truncated value that normalizes to empty is removed the same way as the list.
        if (truncated != null) {
            if (((UDDIObject) truncated).normalize()) {
                truncated = null;
            }
            else {
                result = false;
            }
        }

        return result;

    }

    /**
    * Make a deep copy of this object.
    */
    public Object clone()
    throws CloneNotSupportedException {

        // super.clone copies all fields shallowly. generic and operator are immutable strings and
        // can be shared, while the list and truncated are replaced below with their own clones.
        BindingDetail theClone = (BindingDetail)super.clone();

        if (bindingTemplateArrayList != null) {
            // Cloning the list keeps additions to the clone from reaching this object's list.
            theClone.bindingTemplateArrayList = (BindingTemplateArrayList) (bindingTemplateArrayList).clone();
        }

        if (truncated != null) {
            theClone.truncated = (Truncated) (((UDDIObject) truncated)).clone();
        }

        return theClone;

    }

    /**
    * Compares this <code>BindingDetail</code> to the specified
    * object. The result is <code>true</code> if and only if the
    * argument is a <code>BindingDetail</code> object that
    * represents the same data as this object.
    *
    * @param o the object to compare this <code>BindingDetail</code> against.
    * @return <code>true</code> if the <code>BindingDetail</code>
    * are equal; <code>false</code> otherwise.
    */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BindingDetail)) return false;

        BindingDetail other=(BindingDetail)o;

        // Each field comparison treats two nulls as equal and a null against a non-null as
        // unequal, so objects with absent optional parts still compare.
        if ((this.bindingTemplateArrayList!=null? !this.bindingTemplateArrayList.equals(other.bindingTemplateArrayList):other.bindingTemplateArrayList!=null)) return false;
        if ((this.generic!=null? !this.generic.equals(other.generic):other.generic!=null)) return false;
        if ((this.operator!=null? !this.operator.equals(other.operator):other.operator!=null)) return false;
        if ((this.truncated!=null? !this.truncated.equals(other.truncated):other.truncated!=null)) return false;

        return true;
    }

    /**
    * Return a hash code for this object.
    *
    * @return a hash code for this object.
    */
    public int hashCode() {
        // Combines the field hashes with multiplier 29, using 0 for null fields, over the same
        // four fields that equals compares.
        int result=super.hashCode();
        result=29*result+(bindingTemplateArrayList!=null? bindingTemplateArrayList.hashCode():0);
        result=29*result+(generic!=null? generic.hashCode():0);
        result=29*result+(operator!=null? operator.hashCode():0);
        result=29*result+(truncated!=null? truncated.hashCode():0);
        return result;
    }
}
