package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.WsdlServiceInfosDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.WsdlServiceInfosSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * UDDI <code>&lt;wsdlServiceInfos&gt;</code> element.
 */
public class WsdlServiceInfos extends UDDIObject implements Cloneable, Serializable {

    /** Field <code>wsdlServiceInfoArrayList</code> with Java type {@link WsdlServiceInfoArrayList}. */
    protected WsdlServiceInfoArrayList wsdlServiceInfoArrayList;

    /** @see org.ixretia.uddi.client.base.UDDIObject#UDDIObject */
    public WsdlServiceInfos() {
        // Starts with no list. The field stays null until an item is added or a list is set.
        super();
    }
    
    /** 
     * Appends a new {@link WsdlServiceInfo} instance at the end of the {@link WsdlServiceInfoArrayList}.
     *
     * @param item a {@link WsdlServiceInfo} element to be added at the end of the {@link WsdlServiceInfoArrayList}.
     */
    public void addWsdlServiceInfo(WsdlServiceInfo item) {
        // A list that is absent, whether never set or set to null, is created on the first add, so
        // adding never fails on a null field.
        if (wsdlServiceInfoArrayList == null) {
            wsdlServiceInfoArrayList = new WsdlServiceInfoArrayList();
        }

        // The item is added as given; a null item is not rejected here.
        wsdlServiceInfoArrayList.add(item);
    }

    /**
     * Getter for Field <code>wsdlServiceInfoArrayList</code>.
     *
     * @return Field wsdlServiceInfoArrayList with Java type {@link WsdlServiceInfoArrayList}.
     */
    public WsdlServiceInfoArrayList getWsdlServiceInfoArrayList() {
        // Returns the stored list itself, not a copy. It is null when none has been set or
        // normalize dropped it.
        return wsdlServiceInfoArrayList;
    }

    /**
     * Setter for Field <code>wsdlServiceInfoArrayList</code>.
     *
     * @param wsdlServiceInfoArrayList new value for Field wsdlServiceInfoArrayList
     * @exception org.ixretia.uddi.InvalidParameterException
     */
    public void setWsdlServiceInfoArrayList(WsdlServiceInfoArrayList wsdlServiceInfoArrayList ) throws InvalidParameterException {
        // Only the reference is stored. The caller and this object share the list, so later
        // changes on either side are visible to both.
        this.wsdlServiceInfoArrayList = wsdlServiceInfoArrayList;
    }

    /**
     * Creates XML representation of this object as a String.
     *
     * @return a String with the XML representation of this object.
     */
    public String toXML() {
        // Every toXML and fromXML here uses this namespace and local name. Keep them identical,
        // because deserialization rejects a root element whose name differs unless an extension
        // mapping covers it.
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfos", WsdlServiceInfosSerializer.getInstance());
    }

    /**
     * Creates XML representation of this object, and writes it to the provided StringBuffer stringBuffer.
     *
     * @param stringBuffer the StringBuffer where the XML representation of this object is written.
     */
    public void toXML(StringBuffer stringBuffer) {
        // Appends to the given buffer instead of returning a new String. The root name matches the
        // other toXML variants.
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfos", WsdlServiceInfosSerializer.getInstance(), stringBuffer);
    }
    
    /**
     * Creates XML representation of this object, and writes it to the provided Document document.
     *
     * @param document the Document where the XML representation of this object is added.
     * @return The newly added Element which contains the XML representation of this object.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfos", WsdlServiceInfosSerializer.getInstance(), document);
    }

    /**
     * Creates XML representation of this object, and writes in to provided Writer writer.
     *
     * @param writer the Writer where the XML representation of this object is written.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfos", WsdlServiceInfosSerializer.getInstance(), writer);
    }
    
    /**
     * Creates XML representation of this object, and writes it to the provided TokenWriter writer.
     *
     * @param writer the TokenWriter where the XML representation of this object is written.
     */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfos", WsdlServiceInfosSerializer.getInstance(), writer);
    }

    /**
     * Creates XML representation of this object, and writes it to the provided TokenWriter writer.
     *
     * @param writer the TokenWriter where the XML representation of this object is written.
     * @param extensionSerializationMapping a serialization specifier which overrides the default inner data serialization.
     */
    public void toXML(TokenWriter writer, Map extensionSerializationMapping) {
        // Same root name and serializer as the plain TokenWriter variant. Only the extension
        // mapping is added.
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfos", WsdlServiceInfosSerializer.getInstance(), writer, extensionSerializationMapping);
    }

  /**
   * Creates new <code>WsdlServiceInfos</code> instance using the provided <code>String</code> data.
   *
   * @return WsdlServiceInfos a new <code>WsdlServiceInfos</code> instance
   * @param data the data from which the <code>WsdlServiceInfos</code> instance is created as a String.
   * @exception org.ixretia.uddi.InvalidParameterException if the data are not valid.
   * @exception org.garnetor.util.WrappedException when an exception occurres during deserialization 
   */
    public static WsdlServiceInfos fromXML(String data) throws InvalidParameterException, WrappedException {
        // The cast assumes the chosen deserializer returns a WsdlServiceInfos. An extension
        // deserializer registered for this root must do the same, or this throws
        // ClassCastException.
        return (WsdlServiceInfos)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfos", WsdlServiceInfosDeserializer.getInstance(), data);
    }

    /**
     * Creates new <code>WsdlServiceInfos</code> instance using the provided Element data.
     *
     * @return WsdlServiceInfos a new <code>WsdlServiceInfos</code> instance
     * @param data the data from which the <code>WsdlServiceInfos</code> instance is created as an Element.
     * @exception org.ixretia.uddi.InvalidParameterException if the data are not valid.
     * @exception org.garnetor.util.WrappedException when an exception occurres during deserialization 
     */
    public static WsdlServiceInfos fromXML(Element data) throws InvalidParameterException, WrappedException {
        // The cast rule described for fromXML(String) applies to every fromXML variant.
        return (WsdlServiceInfos)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfos", WsdlServiceInfosDeserializer.getInstance(), data);
    }

    /**
     * Creates new <code>WsdlServiceInfos</code> instance using the provided Reader data.
     *
     * @return WsdlServiceInfos a new <code>WsdlServiceInfos</code> instance
     * @param data the data from which the <code>WsdlServiceInfos</code> instance is created, as a Reader.
     * @exception org.ixretia.uddi.InvalidParameterException if the data are not valid.
     * @exception org.garnetor.util.WrappedException when an exception occurres during deserialization 
     */
    public static WsdlServiceInfos fromXML(Reader data) throws InvalidParameterException, WrappedException {
        return (WsdlServiceInfos)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfos", WsdlServiceInfosDeserializer.getInstance(), data);
    }

    /**
     * Creates new <code>WsdlServiceInfos</code> instance using the provided Tokenizer data.
     *
     * @return WsdlServiceInfos a new <code>WsdlServiceInfos</code> instance
     * @param data the data from which the <code>WsdlServiceInfos</code> instance is created, as a Tokenizer.
     * @exception org.ixretia.uddi.InvalidParameterException if the data are not valid.
     * @exception org.garnetor.util.WrappedException when an exception occurres during deserialization 
     */
    public static WsdlServiceInfos fromXML(Tokenizer data) throws InvalidParameterException, WrappedException {
        return (WsdlServiceInfos)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfos", WsdlServiceInfosDeserializer.getInstance(), data);
    }

    /**
     * Creates new <code>WsdlServiceInfos</code> instance using the provided Tokenizer data and deserialization specifier.
     *
     * @return WsdlServiceInfos a new <code>WsdlServiceInfos</code> instance
     * @param data the data from which the <code>WsdlServiceInfos</code> instance is created, as a Tokenizer.
     * @param extensionDeserializationMapping a deserialization specifier which overrides the default inner data deserialization.
     * @exception org.ixretia.uddi.InvalidParameterException if the data are not valid.
     * @exception org.garnetor.util.WrappedException when an exception occurres during deserialization 
     */
    public static WsdlServiceInfos fromXML(Tokenizer data, Map extensionDeserializationMapping) throws InvalidParameterException, WrappedException {
        // The mapping is passed along with the default deserializer. The cast still requires a
        // WsdlServiceInfos result.
        return (WsdlServiceInfos)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfos", WsdlServiceInfosDeserializer.getInstance(), data, extensionDeserializationMapping);
    }

    /**
     * Checks this object.
     *
     * @exception <code>InvalidParameterException</code> if this object does not 
     * satisfy the uddi specification.
     */
    public void check() throws InvalidParameterException {
        // Base checks run first, so a base failure is reported before any list entry is checked.
        super.check();

        // An absent list is valid; only a present list is checked, and any
        // InvalidParameterException from it propagates unchanged.
        if (wsdlServiceInfoArrayList != null) {
            wsdlServiceInfoArrayList.check();
        }
    }

    /** @see org.ixretia.uddi.client.base.UDDIObject#normalize */
    public boolean normalize() {
        // With no list, this returns true. A list whose normalize returns true is dropped to null
        // and the result stays true. Any other list is kept and the result becomes false.
        boolean isPublished = true;

        // An absent list adds nothing and leaves the result true.
        if (wsdlServiceInfoArrayList != null) {
            if (wsdlServiceInfoArrayList.normalize()) {
                // After this, check skips the list, and equals treats the object like one that
                // never had a list.
                wsdlServiceInfoArrayList = null;
            } else {
                // The list is kept as its own normalize left it, and false is returned.
                isPublished = false;
            }

        }

        return isPublished;
    }

    /**
     * Clone implementation
     */
    public Object clone() throws CloneNotSupportedException {
        WsdlServiceInfos theClone;

        // super.clone copies fields by reference, so the list is cloned separately to keep the
        // clone from sharing it with the original.
        theClone = (WsdlServiceInfos)super.clone();

        if (this.wsdlServiceInfoArrayList != null) {
            // The list's own clone decides whether the entries inside are copied too.
            theClone.wsdlServiceInfoArrayList = (WsdlServiceInfoArrayList)this.wsdlServiceInfoArrayList.clone();
        }

        // A null list stays null in the clone, because super.clone copied the null reference.
        return theClone;
    }

    /**
     * Equals implementation.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            // Same reference, so equal without comparing fields.
            return true; //by definition. 
        } else {
            // Also false for null, since instanceof fails on null. Instances of subclasses pass
            // this test.
            if (!(obj instanceof WsdlServiceInfos)) {
                return false;
            }
        }

        // Only the list takes part in the comparison. No other field is read.
        WsdlServiceInfos other = (WsdlServiceInfos)obj;

        // A null list equals only another null list, so an empty list and a null list make the
        // objects unequal.
        if (!(this.wsdlServiceInfoArrayList != null ? this.wsdlServiceInfoArrayList.equals(other.wsdlServiceInfoArrayList) : other.wsdlServiceInfoArrayList == null)) {
            return false;
        }

        return true;
    }

    /**
     * Hash code implementation.
     */
    public int hashCode() {
        // Starts from the base class hash, then mixes in the list.
        int result;

        // A null list contributes 0, which matches equals treating two null lists as equal.
        result = super.hashCode();

        //Use prime number
        result = 29 * result + (this.wsdlServiceInfoArrayList == null ? 0 : this.wsdlServiceInfoArrayList.hashCode());

        // Example: base hash 7 and list hash 3 give 29 * 7 + 3 = 206. With a null list the same
        // base gives 203.
        return result;
    }

}
