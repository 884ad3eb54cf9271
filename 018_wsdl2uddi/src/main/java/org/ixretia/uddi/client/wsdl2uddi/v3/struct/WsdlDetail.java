package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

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
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.WsdlDetailDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.WsdlDetailSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  This class represents in UDDI register <b>wsdlDetail</b> element. This element holds all the data originated from <b>wsdl</b> element + user data from <b>wsdlMapping</b> element.
 */
public class WsdlDetail extends UDDIObject implements Cloneable, Serializable {

    /**
     *  WSDL document.
     *  @see         #getWsdl()
     *  @see         #setWsdl(Wsdl)
     */
    protected Wsdl wsdl;

    /**
     *  User mappings for the WSDL elements.
     *  @see         #getWsdlMapping()
     *  @see         #setWsdlMapping(WsdlMapping)
     */
    protected WsdlMapping wsdlMapping;

    /**
     *  Default constructor. Creates empty <b>WsdlDetail</b> object.
     */
    public WsdlDetail() {

    }

    /**
     *  Constructs whole object at once.
     *  @param   wsdl                   {@link #setWsdl(Wsdl)}
     *  @throws  InvalidParameterException  if {@link #setWsdl(Wsdl)} throws it.
     */
    public WsdlDetail(Wsdl wsdl) throws InvalidParameterException {
        // The wsdl is required, so this constructor fails rather than build a detail without one;
        // the mapping stays null until set.
        setWsdl(wsdl);
    }

    /**
     *  Constructs whole object at once.
     *  @param   wsdl                   {@link #setWsdl(Wsdl)}
     *  @param   wsdlMapping            {@link #setWsdlMapping(WsdlMapping)}
     *  @throws  InvalidParameterException  if {@link #setWsdl(Wsdl)} throws it.
     */
    public WsdlDetail(Wsdl wsdl, WsdlMapping wsdlMapping) throws InvalidParameterException {
        // The wsdl is validated first, so a null wsdl throws before any mapping is stored.
        setWsdl(wsdl);
        // The mapping is optional and accepted as null here, unlike the wsdl.
        setWsdlMapping(wsdlMapping);
    }

    /**
     *  Gets the WSDL document.
     *  @return      the WSDL document, or <b>null</b> if not set.
     */
    public Wsdl getWsdl() {
        return wsdl;
    }

    /**
     *  Sets the WSDL document.
     *  @param   wsdl  the WSDL document; must not be <b>null</b>.
     *  @throws  InvalidParameterException  if <i>wsdl</i> is <b>null</b>.
     */
    public void setWsdl(Wsdl wsdl) throws InvalidParameterException {
        // check for missing required content
        if (wsdl == null) {
            // A null wsdl is rejected at set time, so through this setter the field can only move
            // from null to a value, never back to null.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlDetail.wsdl"));
        }
        // The caller's object is stored as given, so later changes to it show through this detail.
        this.wsdl = wsdl;
    }

    /**
     *  Gets the user mappings for the WSDL elements.
     *  @return      the user mappings for the WSDL elements, or <b>null</b> if not set.
     */
    public WsdlMapping getWsdlMapping() {
        return wsdlMapping;
    }

    /**
     *  Sets the user mappings for the WSDL elements.
     *  @param   wsdlMapping  the user mappings for the WSDL elements, or <b>null</b> to erase.
     */
    public void setWsdlMapping(WsdlMapping wsdlMapping) {
        // Null is allowed and erases the mapping; no validation runs here, it is deferred to
        // check().
        this.wsdlMapping = wsdlMapping;
    }

    /**
     *  Serializes this object to XML.
     *  @return      the XML serialization of the object.
     */
    public String toXML() {
        // Every serializer and deserializer in this class uses the same namespace and element
        // name, so changing one without the others breaks round trips.
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail", WsdlDetailSerializer.getInstance());
    }

    /**
     *  Serializes this object to XML and appends the result to the passed <i>buf</i> StringBuffer.
     *  @param   buf
     *                             the buffer to append XML serialization to.
     */
    public void toXML(StringBuffer buf) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail", WsdlDetailSerializer.getInstance(), buf);
    }

    /**
     *  Serializes this object to an XML element of the passed <i>doc</i> DOM document.
     *  @param   doc  the document used to create the XML element.
     *  @return      the created XML element.
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail", WsdlDetailSerializer.getInstance(), doc);
    }

    /**
     *  Serializes this object to XML and writes the result into the passed <i>out</i> Writer.
     *  @param   out
     *                             the Writer to output XML serialization of the object to.
     */
    public void toXML(Writer out) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail", WsdlDetailSerializer.getInstance(), out);
    }

    /**
     *  Serializes this object to XML and writes the result into the passed <i>out</i> TokenWriter.
     *  @param   out
     *                             the TokenWriter to output XML serialization of the object to.
     */
    public void toXML(TokenWriter out) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail", WsdlDetailSerializer.getInstance(), out);
    }

    /**
     *  Serializes this object to XML and writes the result into the passed <i>out</i> TokenWriter.
     *  @param   out
     *                             the TokenWriter to output XML serialization of the object to.
     *  @param   ns2prefix          the associative map instance holding namespace to prefix mappings.
     */
    public void toXML(TokenWriter out, Map ns2prefix) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail", WsdlDetailSerializer.getInstance(), out, ns2prefix);
    }

    /**
     *  Deserializes XML to this object.
     *  @param   xml                the String representation of the object to be deserialized.
     *  @return                       new instance of XML serialized object.
     *  @throws  WrappedException         if underlying parser reports error.
     *  @throws  InvalidParameterException
     *              if resulting object does not conform to the data constraints.
     */
    public static WsdlDetail fromXML(String xml) throws InvalidParameterException, WrappedException {
        // The cast relies on the deserializer producing a WsdlDetail for this element name.
        return (WsdlDetail)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail", WsdlDetailDeserializer.getInstance(), xml);
    }

    /**
     *  Deserializes XML to this object.
     *  @param   xml                the DOM representation of the object to be deserialized.
     *  @return                       new instance of XML serialized object.
     *  @throws  WrappedException         if underlying parser reports error.
     *  @throws  InvalidParameterException
     *              if resulting object does not conform to the data constraints.
     */
    public static WsdlDetail fromXML(Element xml) throws InvalidParameterException, WrappedException {
        return (WsdlDetail)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail", WsdlDetailDeserializer.getInstance(), xml);
    }

    /**
     *  Deserializes XML to this object.
     *  @param   xml                the Reader representation of the object to be deserialized.
     *  @return                       new instance of XML serialized object.
     *  @throws  WrappedException         if underlying parser reports error.
     *  @throws  InvalidParameterException
     *              if resulting object does not conform to the data constraints.
     */
    public static WsdlDetail fromXML(Reader xml) throws InvalidParameterException, WrappedException {
        return (WsdlDetail)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail", WsdlDetailDeserializer.getInstance(), xml);
    }

    /**
     *  Deserializes XML to this object.
     *  @param   xml                the Tokenizer representation of the object to be deserialized.
     *  @return                       new instance of XML serialized object.
     *  @throws  WrappedException         if underlying parser reports error.
     *  @throws  InvalidParameterException
     *              if resulting object does not conform to the data constraints.
     */
    public static WsdlDetail fromXML(Tokenizer xml) throws InvalidParameterException, WrappedException {
        return (WsdlDetail)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail", WsdlDetailDeserializer.getInstance(), xml);
    }

    /**
     *  Deserializes XML to this object.
     *  @param   xml                the Tokenizer representation of the object to be deserialized.
     *  @param   ns2prefix          the associative map instance holding namespace to prefix mappings.
     *  @return                       new instance of XML serialized object.
     *  @throws  WrappedException         if underlying parser reports error.
     *  @throws  InvalidParameterException
     *              if resulting object does not conform to the data constraints.
     */
    public static WsdlDetail fromXML(Tokenizer xml, Map ns2prefix) throws InvalidParameterException, WrappedException {
        return (WsdlDetail)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail", WsdlDetailDeserializer.getInstance(), xml, ns2prefix);
    }

    /**
     *  Checks if the stored data conforms to the UDDI constraint rules specified for the type.
     *  @throws  InvalidParameterException If data doesn't match the constraint rules.
     */
    public void check() throws InvalidParameterException {
        // The wsdl is checked again here because the default constructor and deserialization can
        // leave it null without going through the setter.
        super.check();
        // check required content
        if (wsdl == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlDetail.wsdl"));
        }
        // check contained elements
        wsdl.check();

        // A missing mapping is valid; only a present one is validated.
        if (wsdlMapping != null) {
            // check contained elements
            wsdlMapping.check();
        }
    }

    /**
     *  Normalizes this structure and return true if this structure has become logically empty
     *  (i.e. it holds no data).
     *  @return      true if after normalization this structure has nothing to hold any data.
     */
    public boolean normalize() {
        // Starts as empty and becomes non-empty once any field turns out to hold data.
        boolean empty = true;

        // check whether required content present
        if (wsdl != null) {
            // The wsdl's own emptiness result is ignored: a present wsdl is never dropped, so a
            // detail with a wsdl never reports itself empty.
            wsdl.normalize();
            empty = false;
        }

        if (wsdlMapping != null) {
            // An empty mapping is dropped so it does not serialize as an empty element.
            if (wsdlMapping.normalize()) {
                wsdlMapping = null;
            }
            else {
                empty = false;
            }
        }

        // True only when the wsdl is null and the mapping is null or was dropped as empty.
        return empty;
    }

    /**
     *  Clones the structure.
     *  @return     copy of this structure.
     *  @throws     CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // The shallow copy from super.clone() shares both fields; they are replaced below with
        // their own clones so edits to the copy do not reach this object.
        WsdlDetail theClone = (WsdlDetail)super.clone();

        // the member fields
        if (wsdl != null) {
            theClone.wsdl = (Wsdl)wsdl.clone();
        }
        if (wsdlMapping != null) {
            theClone.wsdlMapping = (WsdlMapping)wsdlMapping.clone();
        }

        return theClone;
    }

    /**
     *  Checks the equality of the object with another.
     *  @param  that  another object to be compared for equality.
     *  @return       true if this and <i>that</i> objects are equal. False otherwise.
     */
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }

        // An instanceof test rather than a class comparison, so a subclass instance can compare
        // equal to a WsdlDetail.
        if (!(that instanceof WsdlDetail)) {
            return false;
        }

        final WsdlDetail thatStruct = (WsdlDetail) that;

// the member fields

        if (wsdl != null ? !wsdl.equals(thatStruct.wsdl) : thatStruct.wsdl != null) {
            return false;
        }
        // Two null mappings compare equal, and so do two mappings that are equal but separate
        // objects.
        if (wsdlMapping != null ? !wsdlMapping.equals(thatStruct.wsdlMapping) : thatStruct.wsdlMapping != null) {
            return false;
        }

        return true;
    }

    /**
     *  Calculates the hash-code for the object.
     *  @return  hash-code for the object.
     */
    public int hashCode() {
        // Starts from the superclass hash so the state held by UDDIObject is included, matching
        // equals only if that hash also agrees for equal objects.
        int result = super.hashCode();

// the member fields

        result = 29 * result + (wsdl != null ? wsdl.hashCode() : 0);
        // Null fields add 0, so a detail with no mapping and one with a mapping whose hash is 0
        // give the same result, which is allowed.
        result = 29 * result + (wsdlMapping != null ? wsdlMapping.hashCode() : 0);

        return result;
    }

}
