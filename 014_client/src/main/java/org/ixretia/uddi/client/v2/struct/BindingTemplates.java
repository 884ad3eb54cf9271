/*
 * Holds an optional list of binding templates and converts it to and from XML as the
 * bindingTemplates element in the urn:uddi-org:api_v2 namespace. Every toXML overload passes this
 * object, the namespace, the element name and the shared BindingTemplatesSerializer to
 * Helper.serialize, and they differ only in where the output goes. Every static fromXML overload
 * does the reverse through BindingTemplatesDeserializer and casts the result. check, normalize,
 * clone, equals and hashCode each act on the list only when it is non-null and treat a null list
 * as absent.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.BindingTemplatesDeserializer;
import org.ixretia.uddi.client.v2.serialization.BindingTemplatesSerializer;
import org.ixretia.uddi.client.v2.util.Helper;

/**
 * Wrapper for list of BindingTemplate(s)
 * <p>
 * @see org.ixretia.uddi.client.v2.struct.BindingTemplate
 */

public class BindingTemplates extends UDDIObject implements Cloneable, Serializable {

    public BindingTemplates() {}

    /**
     * May be null, and every method below tests for null before using it; a null list counts as
     * empty in normalize and equals only another null list in equals.
     */
    protected BindingTemplateArrayList bindingTemplateArrayList;

    /**
     * Getter
     */
    public BindingTemplateArrayList getBindingTemplateArrayList() {
        return this.bindingTemplateArrayList;
    }

    /**
     * Setter
     */
    public void setBindingTemplateArrayList(BindingTemplateArrayList _bindingTemplateArrayList) throws InvalidParameterException {

        // Stores the reference as given, null included, without validating it even though the
        // signature allows InvalidParameterException; the contents are validated only when check
        // is called.
        this.bindingTemplateArrayList = _bindingTemplateArrayList;

    }



    public String toXML() {
        // Returns the XML as a string, while the other overloads write into the caller's buffer,
        // DOM document, Writer or TokenWriter instead.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "bindingTemplates", BindingTemplatesSerializer.getInstance());
    }

    public void toXML(StringBuffer buffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "bindingTemplates", BindingTemplatesSerializer.getInstance(), buffer);
    }

    public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "bindingTemplates", BindingTemplatesSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "bindingTemplates", BindingTemplatesSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "bindingTemplates", BindingTemplatesSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer, Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "bindingTemplates", BindingTemplatesSerializer.getInstance(), writer, namespaces);
    }

    public static BindingTemplates fromXML(String input) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (BindingTemplates) Helper.deserialize("urn:uddi-org:api_v2", "bindingTemplates", BindingTemplatesDeserializer.getInstance(), input);
    }

    public static BindingTemplates fromXML(org.w3c.dom.Element input) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (BindingTemplates) Helper.deserialize("urn:uddi-org:api_v2", "bindingTemplates", BindingTemplatesDeserializer.getInstance(), input);
    }

    public static BindingTemplates fromXML(Reader input) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (BindingTemplates) Helper.deserialize("urn:uddi-org:api_v2", "bindingTemplates", BindingTemplatesDeserializer.getInstance(), input);
    }

    public static BindingTemplates fromXML(Tokenizer input) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (BindingTemplates) Helper.deserialize("urn:uddi-org:api_v2", "bindingTemplates", BindingTemplatesDeserializer.getInstance(), input);
    }

    public static BindingTemplates fromXML(Tokenizer input, Map namespaces) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        // The extra map is handed to the deserializer together with the tokenizer, and the cast to
        // BindingTemplates assumes the deserializer builds this type.
        return (BindingTemplates) Helper.deserialize("urn:uddi-org:api_v2", "bindingTemplates", BindingTemplatesDeserializer.getInstance(), input, namespaces);
    }
    /**
     * <p>
     * Checks that the structure is valid.
     * @exception InvalidParameterException if a check fails
     */

    public void check() throws InvalidParameterException {
        // The inherited checks run first, so a failure there is reported before any error inside
        // the list.
        super.check();
        if(this.bindingTemplateArrayList != null) {

            this.bindingTemplateArrayList.check();

        }
    }

    /**
     * Drops the list if it normalizes to empty. Returns true when nothing is left.
     **/

    public boolean normalize() {
        boolean is_empty = true;
        if(this.bindingTemplateArrayList != null) {
            // When the list reports itself empty after normalizing, the field is set to null
            // rather than keeping an empty list; for example, a list whose items all normalize
            // away leaves the field null and the method returns true.
            if(this.bindingTemplateArrayList.normalize()) {
                this.bindingTemplateArrayList = null;
            } else {
                is_empty = false;
            }
        }
        return is_empty;
    }


    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the field reference, so without the next step the copy and the
        // original would share one list object.
        BindingTemplates cloned = (BindingTemplates) super.clone();
        if (this.bindingTemplateArrayList != null) {
            cloned.bindingTemplateArrayList = (BindingTemplateArrayList) this.bindingTemplateArrayList.clone();
        }
        return cloned;
    }


    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BindingTemplates)) return false;
        BindingTemplates that = (BindingTemplates) obj;
        // Compares with nulls allowed: two null lists are equal, a null and a non-null list are
        // not, and otherwise the list's own equals decides.
        if ((this.bindingTemplateArrayList != null) ? !this.bindingTemplateArrayList.equals(that.bindingTemplateArrayList) : (that.bindingTemplateArrayList != null)) return false;

        return true;
    }


    public int hashCode() {
        int result = super.hashCode();
        // Mixes the inherited hash with the list's hash using the multiplier 29; a null list adds
        // 0, so in that case the result is 29 times the inherited hash.
        result = 29 * result + ((this.bindingTemplateArrayList != null) ? this.bindingTemplateArrayList.hashCode() : 0);

        return result;
    }


}
