/*
 * Holds a list of binding templates for the UDDI v3 bindingTemplates element and converts it to
 * and from XML. Each toXML overload and each static fromXML factory hands Helper the namespace
 * urn:uddi-org:api_v3, the element name bindingTemplates and the shared serializer or
 * deserializer; only the target or source type differs. The list is null after the no-argument
 * constructor and is created lazily by addBindingTemplate, while the setter and the other
 * constructor refuse null. check() demands a non-empty list, and normalize() clears a list that
 * reports itself empty.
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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.BindingTemplatesDeserializer;
import org.ixretia.uddi.client.v3.serialization.BindingTemplatesSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BindingTemplates extends UDDIObject implements Cloneable, Serializable {

    /**
     * Null until set or until the first addBindingTemplate call; check, normalize, clone, equals
     * and hashCode each test for null before using it.
     */
    protected BindingTemplateArrayList bindingTemplateArrayList;
    
    public BindingTemplates() {
    }

    /**
     * Goes through the setter, so a null list throws InvalidParameterException here too.
     */
    public BindingTemplates(BindingTemplateArrayList bindingTemplateArrayList) throws InvalidParameterException {
        
        setBindingTemplateArrayList(bindingTemplateArrayList);
    }
    
    /**
     * Creates the list on first use, so items can be added to an object built with the no-argument
     * constructor.
     */
    public void addBindingTemplate(BindingTemplate item) {
        if (this.bindingTemplateArrayList == null)
            this.bindingTemplateArrayList = new BindingTemplateArrayList();
        this.bindingTemplateArrayList.add(item);
    }

    
    public BindingTemplateArrayList getBindingTemplateArrayList() {
        return bindingTemplateArrayList;
    }

    
    /**
     * Rejects null with E_MISSING_REQUIRED_ELEMENT; the caller's list is stored by reference, so
     * later changes to it show through this object.
     */
    public void setBindingTemplateArrayList(BindingTemplateArrayList bindingTemplateArrayList) throws InvalidParameterException {
        if (bindingTemplateArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "bindingTemplateArrayList"));
        }
        this.bindingTemplateArrayList = bindingTemplateArrayList;
    }


    
    /**
     * Every toXML overload differs only in its output: a returned String, an appended
     * StringBuffer, an Element for the given Document, a Writer or a TokenWriter, optionally with
     * a namespace map.
     */
    public String toXML() {
        return Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "bindingTemplates",
                BindingTemplatesSerializer.getInstance());
    }

    
    public void toXML(StringBuffer buffer) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "bindingTemplates",
                BindingTemplatesSerializer.getInstance(),
                buffer);
    }

    
    public Element toXML(Document document) {
        return Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "bindingTemplates",
                BindingTemplatesSerializer.getInstance(),
                document);
    }

    
    public void toXML(Writer writer) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "bindingTemplates",
                BindingTemplatesSerializer.getInstance(),
                writer);
    }

    
    public void toXML(TokenWriter writer) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "bindingTemplates",
                BindingTemplatesSerializer.getInstance(),
                writer);
    }

    
    public void toXML(TokenWriter writer, Map namespaces) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "bindingTemplates",
                BindingTemplatesSerializer.getInstance(),
                writer,
                namespaces);
    }
    
    
    /**
     * The fromXML factories mirror toXML, passing the same namespace and element name with the
     * deserializer and casting Helper's result to BindingTemplates.
     */
    public static BindingTemplates fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (BindingTemplates) Helper.deserialize("urn:uddi-org:api_v3",
                "bindingTemplates",
                BindingTemplatesDeserializer.getInstance(),
                xml);
    }

    
    public static BindingTemplates fromXML(Element root) throws InvalidParameterException, WrappedException {
        return (BindingTemplates) Helper.deserialize("urn:uddi-org:api_v3",
                "bindingTemplates",
                BindingTemplatesDeserializer.getInstance(),
                root);
    }

    
    public static BindingTemplates fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (BindingTemplates) Helper.deserialize("urn:uddi-org:api_v3",
                "bindingTemplates",
                BindingTemplatesDeserializer.getInstance(),
                reader);
    }

    
    public static BindingTemplates fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (BindingTemplates) Helper.deserialize("urn:uddi-org:api_v3",
                "bindingTemplates",
                BindingTemplatesDeserializer.getInstance(),
                tokenizer);
    }

    
    public static BindingTemplates fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
        return (BindingTemplates) Helper.deserialize("urn:uddi-org:api_v3",
                "bindingTemplates",
                BindingTemplatesDeserializer.getInstance(),
                tokenizer,
                namespaces);
    }


    
    public void check() throws InvalidParameterException {
        super.check();

        // The null test comes first so size() is never called on null; an empty list fails the
        // same way as a missing one.
        if (bindingTemplateArrayList == null || bindingTemplateArrayList.size() < 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BindingTemplates.bindingTemplateArrayList"));
        }

        
        bindingTemplateArrayList.check();

    }

    
    /**
     * Returns true when nothing remains: the list was already null, or its own normalize returned
     * true and the field was cleared. A list whose normalize returns false stays and makes this
     * return false.
     */
    public boolean normalize() {
        boolean canDelete = true;

        if (bindingTemplateArrayList != null) {
            if (bindingTemplateArrayList.normalize()) {
                bindingTemplateArrayList = null;
            }
            else {
                canDelete = false;
            }
        }

        return canDelete;
    }

    
    public Object clone() throws CloneNotSupportedException {
        BindingTemplates o = (BindingTemplates) super.clone();

        // The copy gets the result of the list's own clone instead of the original reference; a
        // null list stays null.
        if (bindingTemplateArrayList != null) {
            o.bindingTemplateArrayList = (BindingTemplateArrayList) bindingTemplateArrayList.clone();
        }

        return o;
    }

    
    public boolean equals(Object obj) {
        if(this == obj) return true;

        if(!(obj instanceof BindingTemplates)) return false;
        BindingTemplates bindingTemplates = (BindingTemplates)obj;

        // Two objects with null lists are equal; a null list never equals a non-null one.
        if(bindingTemplateArrayList != null ? !bindingTemplateArrayList.equals(bindingTemplates.bindingTemplateArrayList) : bindingTemplates.bindingTemplateArrayList != null) return false;

        return true;
    }

    
    public int hashCode() {
        int result = super.hashCode();

        // With a null list the result is 29 times the superclass hash.
        result = 29 * result + (bindingTemplateArrayList != null ? bindingTemplateArrayList.hashCode() : 0);

        return result;
    }

}
