package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.BindingDetailDeserializer;
import org.ixretia.uddi.client.v3.serialization.BindingDetailSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p/>
 * This class represents checked and cooked of BindingDetail element of UDDI XML structure.<br>
 * <br>
 * <p/>
 * File name: BindingDetail.java
 */
public class BindingDetail
        extends UDDIObject
        implements Cloneable, Serializable {

    //
    // Data members.
    //

    protected ListDescription listDescription;
    /**
     * Each of the three fields may be null, meaning the part is absent.
     */
    protected BindingTemplateArrayList bindingTemplateArrayList;
    /**
     * Boolean rather than boolean, so "not given" (null) stays distinct from false.
     */
    protected Boolean truncated;

    //
    // Constructors.
    //

    /**
     * Creates an empty instance.
     */
    public BindingDetail() {
        super();
    }

    /**
     * Constructs an instance and sets all fields.
     */
    public BindingDetail(
            ListDescription listDescription,
            BindingTemplateArrayList bindingTemplateArrayList,
            Boolean truncated)
            throws InvalidParameterException {
        super();
        // None of the setters reject null, so every field is optional in this constructor.
        setListDescription(listDescription);
        setBindingTemplateArrayList(bindingTemplateArrayList);
        setTruncated(truncated);
    }

    //
    // Accessors.
    //

    /**
     * gets listDescription
     */
    public ListDescription getListDescription() {
        return listDescription;
    }

    /**
     * sets listDescription
     */
    public void setListDescription(ListDescription listDescription) {
        this.listDescription = listDescription;
    }

    /**
     * adds the given bindingTemplate to bindingTemplateArrayList, creating the list if needed
     */
    public void addBindingTemplate(BindingTemplate item) {
        // The list is created lazily. getBindingTemplateArrayList returns null until the first add
        // or set.
        if (bindingTemplateArrayList == null) bindingTemplateArrayList = new BindingTemplateArrayList();
        bindingTemplateArrayList.add(item);
    }

    /**
     * gets bindingTemplateArrayList
     */
    public BindingTemplateArrayList getBindingTemplateArrayList() {
        // The held list itself is returned, so changes made by the caller affect this instance.
        return bindingTemplateArrayList;
    }

    /**
     * sets bindingTemplateArrayList
     */
    public void setBindingTemplateArrayList(BindingTemplateArrayList bindingTemplateArrayList)
            throws InvalidParameterException {
        this.bindingTemplateArrayList = bindingTemplateArrayList;
    }

    /**
     * gets truncated
     */
    public Boolean getTruncated() {
        return truncated;
    }

    /**
     * sets truncated
     */
    public void setTruncated(Boolean truncated) {
        this.truncated = truncated;
    }

    //
    // Serialization methods.
    //


    /**
     * Serializes well-formed BindingDetail to accepted string representation.
     */
    public String toXML() {
        // This namespace and element name must match the pair used by fromXML, or serialized
        // output will not read back through the deserializer.
        return Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "bindingDetail",
                BindingDetailSerializer.getInstance());
    }

    /**
     * Serializes well-formed BindingDetail to accepted string representation.
     */
    public void toXML(StringBuffer buf) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "bindingDetail",
                BindingDetailSerializer.getInstance(),
                buf);
    }


    /**
     * Serializes well-formed BindingDetail to accepted DOM representation.
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "bindingDetail",
                BindingDetailSerializer.getInstance(),
                doc);
    }

    /**
     * Serializes well-formed BindingDetail to accepted Writer representation.
     */
    public void toXML(Writer w) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "bindingDetail",
                BindingDetailSerializer.getInstance(),
                w);
    }

    /**
     * Serializes well-formed BindingDetail to accepted TokenWriter representation.
     */
    public void toXML(TokenWriter tw) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "bindingDetail",
                BindingDetailSerializer.getInstance(),
                tw);
    }

    /**
     * Serializes well-formed BindingDetail to accepted TokenWriter representation.
     */
    public void toXML(TokenWriter tw, Map namespaces) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "bindingDetail",
                BindingDetailSerializer.getInstance(),
                tw,
                namespaces);
    }

    //
    // Deserialization methods.
    //


    /**
     * Parses XML data to BindingDetail structure.
     */
    public static BindingDetail fromXML(String str)
            throws InvalidParameterException, WrappedException {
        return (BindingDetail) Helper.deserialize(
                "urn:uddi-org:api_v3",
                "bindingDetail",
                BindingDetailDeserializer.getInstance(),
                str);
    }


    /**
     * Parses XML data to BindingDetail structure.
     */
    public static BindingDetail fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return (BindingDetail) Helper.deserialize(
                "urn:uddi-org:api_v3",
                "bindingDetail",
                BindingDetailDeserializer.getInstance(),
                element);
    }


    /**
     * Parses XML data to BindingDetail structure.
     */
    public static BindingDetail fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (BindingDetail) Helper.deserialize(
                "urn:uddi-org:api_v3",
                "bindingDetail",
                BindingDetailDeserializer.getInstance(),
                reader);
    }

    /**
     * Parses XML data to BindingDetail structure.
     */
    public static BindingDetail fromXML(Tokenizer tk)
            throws InvalidParameterException, WrappedException {
        return (BindingDetail) Helper.deserialize(
                "urn:uddi-org:api_v3",
                "bindingDetail",
                BindingDetailDeserializer.getInstance(),
                tk);
    }

    /**
     * Parses XML data to BindingDetail structure.
     */
    public static BindingDetail fromXML(Tokenizer tk, Map namespaces)
            throws InvalidParameterException, WrappedException {
        return (BindingDetail) Helper.deserialize(
                "urn:uddi-org:api_v3",
                "bindingDetail",
                BindingDetailDeserializer.getInstance(),
                tk,
                namespaces);
    }

    //
    // Extended API method required by UDDIObject
    //

    /**
     * Performs a deep-check of this instance.
     */
    public void check()
            throws InvalidParameterException {
        super.check();

        // Check nested objects.

        if (listDescription != null) listDescription.check();
        // Only parts that are present are checked. Nothing in this method rejects a null field,
        // because no field here is required.
        if (bindingTemplateArrayList != null) bindingTemplateArrayList.check();
    }

    /**
     * Performs the set normalization of this instance.
     */
    public boolean normalize() {
        boolean aux = true;

        if (listDescription != null) {
            // normalize mutates this instance. A nested part that reports itself empty is dropped
            // by setting it to null.
            if (listDescription.normalize()) listDescription = null;
            else aux = false;
        }

        if (bindingTemplateArrayList != null) {
            // Same pruning for the template list. For example, if listDescription normalizes to
            // empty and the list holds templates, listDescription becomes null and the method
            // returns false.
            if (bindingTemplateArrayList.normalize()) bindingTemplateArrayList = null;
            else aux = false;
        }

        // truncated counts as content whether it is true or false, so only null leaves the
        // instance empty.
        if (truncated != null) aux = false;

        // The result is true only when all three fields are null after pruning.
        return aux;
    }

    //
    // Java Object basic methods.
    //


    /**
     * Returns a deep-copy of this instance.
     */
    public Object clone()
            throws CloneNotSupportedException {
        BindingDetail theClone = (BindingDetail) super.clone();

        // This is a deep copy. Nested objects are cloned, so edits to the clone's description or
        // template list do not reach the original.
        if (listDescription != null) theClone.listDescription = (ListDescription) listDescription.clone();
        if (bindingTemplateArrayList != null) theClone.bindingTemplateArrayList = (BindingTemplateArrayList) bindingTemplateArrayList.clone();
        // The Boolean is rebuilt with the same value. Its equals compares by value, so the clone
        // still equals the original.
        if (truncated != null) theClone.truncated = new Boolean(truncated.booleanValue());

        return theClone;
    }

    /**
     * Compares the content of this object and given object to determine content equality.
     */
    public boolean equals(Object that) {
        if (this == that) return true;
        if ((that instanceof BindingDetail) == false) return false;

        BindingDetail thatObj = (BindingDetail) that;

        if (this.listDescription != null ? !this.listDescription.equals(thatObj.listDescription) : thatObj.listDescription != null) return false;
        // A null list and a non-null empty list are unequal here. Running normalize on both sides
        // first makes them compare alike.
        if (this.bindingTemplateArrayList != null ? !this.bindingTemplateArrayList.equals(thatObj.bindingTemplateArrayList) : thatObj.bindingTemplateArrayList != null) return false;
        if (this.truncated != null ? !this.truncated.equals(thatObj.truncated) : thatObj.truncated != null) return false;

        return true;
    }

    /**
     * Returns a hash code of the object.
     */
    public int hashCode() {
        int result = super.hashCode();
        // Each field is folded in with multiplier 29, and null fields add 0. For example, with all
        // three null and superclass hash h, the result is 29*29*29*h = 24389*h.
        result = 29 * result + (listDescription != null ? listDescription.hashCode() : 0);
        result = 29 * result + (bindingTemplateArrayList != null ? bindingTemplateArrayList.hashCode() : 0);
        result = 29 * result + (truncated != null ? truncated.hashCode() : 0);
        return result;
    }

}
