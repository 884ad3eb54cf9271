/*
 * Holds a required Wsdl and an optional WsdlMapping and converts itself to and from XML as a
 * wsdlDetail element through Helper, using the WsdlDetailSerializer and WsdlDetailDeserializer
 * singletons. The rule that wsdl must be present is enforced twice: setWsdl rejects null at once,
 * and check() rejects a null field, which catches objects built with the no-argument constructor
 * or emptied by normalize(). check() then cascades to each present child's check(), normalize()
 * drops children whose own normalize reports true, and clone, equals and hashCode treat both
 * children as deep, null-safe members.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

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
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.WsdlDetailDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.WsdlDetailSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WsdlDetail extends UDDIObject implements Cloneable, Serializable {
    protected Wsdl wsdl;
    protected WsdlMapping wsdlMapping;

    /**
     * Leaves both children null, so check() fails until setWsdl is called; the XML deserializer
     * can start from this state and fill the fields afterwards.
     */
    public WsdlDetail() {
    }

    /**
     * Goes through setWsdl so a null argument throws E_MISSING_REQUIRED_ELEMENT instead of
     * building an invalid object.
     */
    public WsdlDetail(Wsdl wsdl) throws InvalidParameterException {
        setWsdl(wsdl);
    }

    public WsdlDetail(Wsdl wsdl, WsdlMapping wsdlMapping) throws InvalidParameterException {
        setWsdl(wsdl);
        setWsdlMapping(wsdlMapping);
    }

// ---------- Top-Level Children ----------

    public Wsdl getWsdl() {
        return wsdl;
    }

    /**
     * Only the wsdl child is mandatory, so only this setter validates; the resource-bundle message
     * names the field as WsdlDetail.wsdl so the error points at the missing element.
     */
    public void setWsdl(Wsdl wsdl) throws InvalidParameterException {
        if (wsdl == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlDetail.wsdl"));
        }

        this.wsdl = wsdl;
    }

    public WsdlMapping getWsdlMapping() {
        return wsdlMapping;
    }

    /**
     * The mapping is optional, so null is accepted here and simply leaves the mapping out of
     * check(), clone, equals and hashCode.
     */
    public void setWsdlMapping(WsdlMapping wsdlMapping) {
        this.wsdlMapping = wsdlMapping;
    }

// ---------- XML Serialization ----------

    public String toXML() {
        // Every toXML overload passes the same namespace, the element name wsdlDetail and the
        // serializer singleton to Helper; they differ only in the output target (string, buffer,
        // DOM element, Writer or TokenWriter).
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail", WsdlDetailSerializer.getInstance());
    }

    public void toXML(StringBuffer buffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail", WsdlDetailSerializer.getInstance(), buffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail", WsdlDetailSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail", WsdlDetailSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail", WsdlDetailSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map mapping) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail", WsdlDetailSerializer.getInstance(), tokenWriter, mapping);
    }

    /**
     * Each fromXML overload mirrors a toXML target and casts Helper's result to WsdlDetail; the
     * deserializer is expected to produce this type for a wsdlDetail element.
     */
    public static WsdlDetail fromXML(String text) throws InvalidParameterException, WrappedException {
        return (WsdlDetail)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail", WsdlDetailDeserializer.getInstance(), text);
    }

    public static WsdlDetail fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (WsdlDetail)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail", WsdlDetailDeserializer.getInstance(), element);
    }

    public static WsdlDetail fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (WsdlDetail)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail", WsdlDetailDeserializer.getInstance(), reader);
    }

    public static WsdlDetail fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (WsdlDetail)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail", WsdlDetailDeserializer.getInstance(), tokenizer);
    }

    public static WsdlDetail fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
        return (WsdlDetail)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail", WsdlDetailDeserializer.getInstance(), tokenizer, mapping);
    }

// ---------- Internal check logic ----------

    public void check() throws InvalidParameterException {
        // The parent's check runs first, then the required wsdl, then the optional mapping, so the
        // first failing level decides which InvalidParameterException is thrown.
        super.check();

        if (wsdl == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlDetail.wsdl"));
        }

        wsdl.check();
        
        if (wsdlMapping != null) {
            wsdlMapping.check();
        }
    }

// ---------- Internal normalize logic ----------

    public boolean normalize() {
        // Starts as true and turns false as soon as one present child reports that it did not
        // normalize to true. For example, if wsdl.normalize() returns true and
        // wsdlMapping.normalize() returns false, wsdl is set to null and the method returns false.
        // With both children null, it returns true.
        boolean returningJob = true;

        if (wsdl != null) {
            if (wsdl.normalize()) {
                wsdl = null;
            } else {
                returningJob = false;
            }
        }
        
        if (wsdlMapping != null) {
            if (wsdlMapping.normalize()) {
                wsdlMapping = null;
            } else {
                returningJob = false;
            }
        }
        
        return returningJob;
    }

// ---------- clone, equals and hashCode ----------

    public Object clone() throws CloneNotSupportedException {
        // super.clone() copies the references; the two children are then cloned as well, so
        // changes to the clone's wsdl or mapping do not reach this object.
        WsdlDetail theClone = (WsdlDetail)super.clone();

        if (wsdl != null) {
            theClone.wsdl = (Wsdl)wsdl.clone();
        }

        if (wsdlMapping != null) {
            theClone.wsdlMapping = (WsdlMapping)wsdlMapping.clone();
        }

        return theClone;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof WsdlDetail)) {
            return false;
        }

        WsdlDetail tmp = (WsdlDetail)obj;

        // Two nulls compare equal, and a null against a non-null is unequal; the superclass's
        // equals is not consulted.
        if (wsdl != null ? !wsdl.equals(tmp.wsdl) : tmp.wsdl != null) {
            return false;
        }

        if (wsdlMapping != null ? !wsdlMapping.equals(tmp.wsdlMapping) : tmp.wsdlMapping != null) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Mixes the superclass hash with each child's hash using the multiplier 29, with a null
        // child adding 0. For example, a null wsdl and a null mapping give 29 * (29 *
        // super.hashCode()).
        int result = super.hashCode();

        result = 29 * result + (wsdl != null ? wsdl.hashCode() : 0);
        result = 29 * result + (wsdlMapping != null ? wsdlMapping.hashCode() : 0);
        return result;
    }
}
