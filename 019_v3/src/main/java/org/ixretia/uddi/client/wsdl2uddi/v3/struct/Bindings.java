/*
 * Wraps an optional BindingArrayList as the "bindings" element. addBinding creates the list on
 * first use, and the setter stores whatever list it is given, including null. Serialization and
 * parsing go through Helper with the same namespace URI as Binding and the element name
 * "bindings". The check, normalize, clone, equals and hashCode methods all delegate to the list
 * when it is present.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.BindingsDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.BindingsSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Bindings extends UDDIObject implements Cloneable, Serializable {
    /**
     * Null until addBinding or the setter supplies a list; equals treats a null list and an empty
     * list as different, and normalize can turn an empty one back into null.
     */
    protected BindingArrayList bindingArrayList;

    public Bindings() {
    }

    public Bindings(BindingArrayList bindingArrayList) throws InvalidParameterException {
        setBindingArrayList(bindingArrayList);
    }

    /**
     * Creates the list on first use, so callers can add to a freshly built Bindings without
     * setting a list first.
     */
    public void addBinding(Binding item) {
        if (bindingArrayList == null) {
            bindingArrayList = new BindingArrayList();
        }
        bindingArrayList.add(item);
    }

    public BindingArrayList getBindingArrayList() {
        return bindingArrayList;
    }

    public void setBindingArrayList(BindingArrayList bindingArrayList) throws InvalidParameterException {
        // Stores the caller's list itself, so later changes to that list show up here; null is
        // accepted and clears the field.
        this.bindingArrayList = bindingArrayList;
    }

    /**
     * The toXML overloads differ only in the output target; each writes a "bindings" element in
     * the fixed namespace.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map extensionSerializationMapping) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsSerializer.getInstance(), tokenWriter, extensionSerializationMapping);
    }

    /**
     * Each fromXML overload expects the "bindings" element and casts Helper's result to Bindings.
     */
    public static Bindings fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Bindings)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsDeserializer.getInstance(), xml);
    }

    public static Bindings fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Bindings)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsDeserializer.getInstance(), element);
    }

    public static Bindings fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Bindings)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsDeserializer.getInstance(), reader);
    }

    public static Bindings fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Bindings)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsDeserializer.getInstance(), tokenizer);
    }

    public static Bindings fromXML(Tokenizer tokenizer, Map extensionDeserializationMapping) throws InvalidParameterException, WrappedException {
        return (Bindings)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsDeserializer.getInstance(), tokenizer, extensionDeserializationMapping);
    }

    /**
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        super.check();
        // A missing list passes; a present one is validated through UDDIList.check, since
        // BindingArrayList.check only calls its superclass.
        if (bindingArrayList != null) {
            bindingArrayList.check();
        }
    }

    /**
     * @return boolean
     */
    public boolean normalize() {
        boolean result = true;

        if (bindingArrayList != null) {
            // A list that normalizes to empty is replaced by null, and the method then reports
            // true; any remaining content makes it false.
            if (((UDDIList)bindingArrayList).normalize()) {
                bindingArrayList = null;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * @return Object
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        Bindings theClone = (Bindings)super.clone();
        if (bindingArrayList != null) {
            // The copy from super.clone would share the list, so it is replaced with a clone of
            // the list.
            theClone.bindingArrayList = (BindingArrayList)((UDDIList)bindingArrayList).clone();
        }
        return theClone;
    }

    /**
     * @return boolean
     * @param o Object
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Bindings)) {
            return false;
        }
        Bindings other = (Bindings)o;
        // Only the list is compared; two instances that both hold null lists are equal.
        if ((bindingArrayList != null ? !bindingArrayList.equals(other.bindingArrayList) : other.bindingArrayList != null)) {
            return false;
        }
        return true;
    }

    /**
     * @return int
     */
    public int hashCode() {
        int result = super.hashCode();
        // Same 29 * result + hash folding as Binding, with 0 for a null list.
        result = 29 * result + (bindingArrayList != null ? ((UDDIList)bindingArrayList).hashCode() : 0);
        return result;
    }
}
