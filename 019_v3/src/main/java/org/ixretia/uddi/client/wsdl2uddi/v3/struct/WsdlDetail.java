/*
 * Holds a WSDL description plus an optional WSDL-to-UDDI mapping and moves them between objects
 * and XML under the element name "wsdlDetail". The wsdl child is required: setWsdl and check()
 * both reject null, while the mapping may stay null throughout. Every toXML and fromXML overload
 * hands the same namespace URI and element name to Helper, together with the serializer or
 * deserializer singleton; only the source or target differs. check(), normalize(), clone(),
 * equals() and hashCode() each recurse into whichever of the two children is non-null.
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
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.WsdlDetailDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.WsdlDetailSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This type is implements WsdlDetail.
 */
public class WsdlDetail extends UDDIObject implements Cloneable, Serializable {

    /**
     * Required child; the no-arg constructor leaves it null, and check() then throws until setWsdl
     * supplies one.
     */
    protected Wsdl wsdl;
    /**
     * Optional child; check() and normalize() skip it when null, and normalize() may reset it to
     * null.
     */
    protected WsdlMapping wsdlMapping;

    /**
     * Leaves both children null, so the instance only passes check() after setWsdl has been
     * called.
     */
    public WsdlDetail() {
    }

    /**
     * Creates a new instance of WsdlDetail filling the required items.
     */
    public WsdlDetail(Wsdl wsdl) throws InvalidParameterException {
        setWsdl(wsdl);
    }

    /**
     * Creates a new instance of WsdlDetail filling the required items.
     */
    public WsdlDetail(Wsdl wsdl, WsdlMapping wsdlMapping) throws InvalidParameterException {
        // The wsdl is validated first, so a null wsdl throws before the mapping is assigned.
        setWsdl(wsdl);
        setWsdlMapping(wsdlMapping);
    }

    /**
     * Returns Wsdl.
     */
    public Wsdl getWsdl() {
        return wsdl;
    }

    /**
     * Sets Wsdl.
     */
    public void setWsdl(Wsdl wsdl)
    throws InvalidParameterException {
        // Null is rejected with the missing-required-element code and a message naming
        // "WsdlDetail.wsdl", and the field keeps its previous value.
        if (wsdl == null) {
            throw new InvalidParameterException(
                org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString(
                    "EXC_IsNull_P1", "WsdlDetail.wsdl"));
        }
        this.wsdl = wsdl;
    }

    /**
     * Returns WsdlMapping.
     */
    public WsdlMapping getWsdlMapping() {
        return wsdlMapping;
    }

    /**
     * Sets WsdlMapping.
     */
    public void setWsdlMapping(WsdlMapping wsdlMapping) {
        this.wsdlMapping = wsdlMapping;
    }

    /**
     * Serializes to string.
     */
    public String toXML() {
        // Builds the whole XML text in one call, passing this object, the fixed namespace URI, the
        // element name "wsdlDetail" and the shared serializer singleton.
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail",
            WsdlDetailSerializer.getInstance());
    }

    /**
     * Serializes to StringBuffer.
     */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail",
            WsdlDetailSerializer.getInstance(), sb);
    }

    /**
     * Serializes to DOM Document.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail",
            WsdlDetailSerializer.getInstance(), document);
    }

    /**
     * Serializes to writer.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail",
            WsdlDetailSerializer.getInstance(), writer);
    }

    /**
     * Serializes to TokenWriter.
     */
    public void toXML(TokenWriter tw) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail",
            WsdlDetailSerializer.getInstance(), tw);
    }

    /**
     * Serializes to TokenWriter.
     */
    public void toXML(TokenWriter tw, Map prefixMap) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail",
            WsdlDetailSerializer.getInstance(), tw, prefixMap);
    }

    /**
     * Deserializes from string.
     */
    public static WsdlDetail fromXML(String data)
    throws InvalidParameterException, WrappedException {
        // Each fromXML overload parses the input against the same namespace and element name, and
        // the cast relies on the deserializer producing a WsdlDetail.
        return (WsdlDetail)Helper.deserialize(
            "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail",
            WsdlDetailDeserializer.getInstance(), data);
    }

    /**
     * Deserializes from DOM Element.
     */
    public static WsdlDetail fromXML(Element data)
    throws InvalidParameterException, WrappedException {
        return (WsdlDetail)Helper.deserialize(
            "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail",
            WsdlDetailDeserializer.getInstance(), data);
    }

    /**
     * Deserializes from reader.
     */
    public static WsdlDetail fromXML(Reader reader)
    throws InvalidParameterException, WrappedException {
        return (WsdlDetail)Helper.deserialize(
            "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail",
            WsdlDetailDeserializer.getInstance(), reader);
    }

    /**
     * Deserializes from Tokenizer.
     */
    public static WsdlDetail fromXML(Tokenizer tokenizer)
    throws InvalidParameterException, WrappedException {
        return (WsdlDetail)Helper.deserialize(
            "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail",
            WsdlDetailDeserializer.getInstance(), tokenizer);
    }

    /**
     * Deserializes from Tokenizer.
     */
    public static WsdlDetail fromXML(Tokenizer tokenizer, Map prefixMap)
    throws InvalidParameterException, WrappedException {
        return (WsdlDetail)Helper.deserialize(
            "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail",
            WsdlDetailDeserializer.getInstance(), tokenizer, prefixMap);
    }

    /**
     * Checks correctness of this structure.
     */
    public void check()
    throws InvalidParameterException {
        // Base-class checks run first; then the required wsdl is checked, and only then are the
        // children validated recursively.
        super.check();
        if (wsdl == null) {
            throw new InvalidParameterException(
                org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString(
                    "EXC_IsNull_P1", "WsdlDetail.wsdl"));
        }
        wsdl.check();
        if (wsdlMapping != null) {
            wsdlMapping.check();
        }
    }

    /**
     * Normalize toplevel text inlined elements by whitespace collapsing;
     * and return true if no attribute and element left (otherwise false).
     */
    public boolean normalize() {
        // Starts out as "empty", and any child that survives normalization flips it to false.
        boolean allNull = true;

        if (wsdl != null) {
            // The result of wsdl.normalize() is ignored, so the wsdl is never dropped, and its
            // presence alone makes this method return false.
            wsdl.normalize();
            allNull = false;
        }
        if (wsdlMapping != null) {
            if (wsdlMapping.normalize()) {
                // An empty mapping is discarded so that it no longer counts as content.
                wsdlMapping = null;
            } else {
                allNull = false;
            }
        }
        return allNull;
    }

    public Object clone() throws CloneNotSupportedException {
        // super.clone() copies the field references, and each non-null child is then replaced by
        // its own clone so the copy does not share them with this object.
        WsdlDetail d = (WsdlDetail)super.clone();
        if (wsdl != null) {
            d.wsdl = (Wsdl)wsdl.clone();
        }
        if (wsdlMapping != null) {
            d.wsdlMapping = (WsdlMapping)wsdlMapping.clone();
        }
        return d;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WsdlDetail)) {
            return false;
        }
        WsdlDetail that = (WsdlDetail)o;

        // Null-safe comparison: two null wsdl values count as equal, while null against non-null
        // does not.
        if ((this.wsdl != null) ? !this.wsdl.equals(that.wsdl) : (that.wsdl != null)) {
            return false;
        }
        if ((this.wsdlMapping != null) ? !this.wsdlMapping.equals(that.wsdlMapping) : (that.wsdlMapping != null)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Starts from the base-class hash, then folds in each child as result = 29 * result +
        // childHash, using 0 for null; with base hash 1, wsdl hash 5 and no mapping the result is
        // 29 * (29 * 1 + 5) + 0 = 986.
        int result = super.hashCode();

        result = 29 * result + ((wsdl != null) ? wsdl.hashCode() : 0);
        result = 29 * result + ((wsdlMapping != null) ? wsdlMapping.hashCode() : 0);

        return result;
    }


}
