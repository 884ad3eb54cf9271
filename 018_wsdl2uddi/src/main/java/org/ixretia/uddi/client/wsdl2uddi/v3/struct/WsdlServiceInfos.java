package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.WsdlServiceInfosDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.WsdlServiceInfosSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;

/**
 * Structure represent UDDI xml <code> WsdlServiceInfos </code> element <br>
 */
public class WsdlServiceInfos extends UDDIObject implements java.lang.Cloneable, java.io.Serializable {

    protected ListDescription listDescription;
    protected WsdlServiceInfoArrayList wsdlServiceInfoArrayList;

    public WsdlServiceInfos() {
        super();
    }

    /**
     * Create a <code>WsdlServiceInfos</code> instance.
     *
     * @param listDescription
     * @param wsdlServiceInfoArrayList
     * @throws InvalidParameterException on invalid parameters
     */
    public WsdlServiceInfos(ListDescription listDescription, WsdlServiceInfoArrayList wsdlServiceInfoArrayList) throws InvalidParameterException {
        super();
        // Goes through the setters, so any rule a setter enforces also applies to constructor
        // arguments; null values are stored as given.
        setListDescription(listDescription);
        setWsdlServiceInfoArrayList(wsdlServiceInfoArrayList);
    }

    /**
     * Returns the value of the <code> listDescription </code> member.
     *
     * @return the value of the <code> listDescription </code> member
     * @see #setListDescription
     */
    public ListDescription getListDescription() {
        return listDescription;
    }

    /**
     * Sets the value of the <code> listDescription </code> member.
     *
     * @param listDescription value of the <code> listDescription </code>
     *                        member
     */
    public void setListDescription(ListDescription listDescription) {
        this.listDescription = listDescription;
    }

    /**
     * Inserts an item to the <code> wsdlServiceInfoArrayList </code>
     * list.
     *
     * @param wsdlServiceInfo to be inserted
     */
    public void addWsdlServiceInfo(WsdlServiceInfo wsdlServiceInfo) {
        // The list is created lazily on the first add, so getWsdlServiceInfoArrayList() may return
        // null until something has been added or set.
        if (this.wsdlServiceInfoArrayList == null) {
            this.wsdlServiceInfoArrayList = new WsdlServiceInfoArrayList();
        }
        this.wsdlServiceInfoArrayList.add(wsdlServiceInfo);
    }

    /**
     * Returns the value of the <code> wsdlServiceInfoArrayList </code>
     * member.
     *
     * @return the value of the <code> wsdlServiceInfoArrayList </code>
     *         member
     * @see #setWsdlServiceInfoArrayList
     */
    public WsdlServiceInfoArrayList getWsdlServiceInfoArrayList() {
        return wsdlServiceInfoArrayList;
    }

    /**
     * Sets the value of the <code> wsdlServiceInfoArrayList </code>
     * member.
     *
     * @param wsdlServiceInfoArrayList value of the <code>
     *                                 wsdlServiceInfoArrayList </code> member
     * @throws InvalidParameterException on invalid parameters
     */
    public void setWsdlServiceInfoArrayList(WsdlServiceInfoArrayList wsdlServiceInfoArrayList) throws InvalidParameterException {
        this.wsdlServiceInfoArrayList = wsdlServiceInfoArrayList;
    }

    /**
     * Returns XML representation of this object.
     *
     * @return XML representation of this object
     */
    public String toXML() {
        // Every toXML and fromXML variant uses the same namespace and element name; changing one
        // without the others breaks round-tripping.
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfos",
                WsdlServiceInfosSerializer.getInstance());
    }

    /**
     * Adds XML representation of this object to the sring buffer.
     *
     * @param dataAccumulator string buffer for accumulation of XML code
     */
    public void toXML(StringBuffer dataAccumulator) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfos",
                WsdlServiceInfosSerializer.getInstance(), dataAccumulator);
    }

    /**
     * Adds XML representation of this object as node to the element.
     *
     * @param ownerElement owner element
     * @return serialized element
     */
    public org.w3c.dom.Element toXML(org.w3c.dom.Document ownerElement) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfos",
                WsdlServiceInfosSerializer.getInstance(), ownerElement);
    }

    /**
     * Writes XML representation of this object to the writer.
     *
     * @param writer writer to be written to
     */
    public void toXML(java.io.Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfos",
                WsdlServiceInfosSerializer.getInstance(), writer);
    }

    /**
     * Writes XML representation of this object to the tokenWriter.
     *
     * @param tokenWriter writer to be written to
     */
    public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfos",
                WsdlServiceInfosSerializer.getInstance(), tokenWriter);
    }

    /**
     * Writes XML representation of this object to the tokenWriter using extesion mapping.
     *
     * @param tokenWriter   writer to be written to
     * @param extensionMapp extension mapp
     */
     public void toXML(org.garnetor.xml.TokenWriter tokenWriter, java.util.Map extensionMapp) {
         // Entries in extensionMapp are laid over the default serialization mapping for this call
         // only.
         Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfos",
                 WsdlServiceInfosSerializer.getInstance(), tokenWriter, extensionMapp);
     }

    /**
     * Creates a <code>WsdlServiceInfos</code> instance from an XML code.
     *
     * @param reader XML serialization.
     * @return <code>WsdlServiceInfos</code> instance
     * @throws InvalidParameterException on invalid data
     * @throws WrappedException
     */
    public static WsdlServiceInfos fromXML(String reader) throws InvalidParameterException, WrappedException {
        // The String form is read through a StringReader, so it takes the same path and error
        // handling as the Reader form.
        return (WsdlServiceInfos)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                "wsdlServiceInfos", WsdlServiceInfosDeserializer.getInstance(), reader);
    }

    /**
     * Creates a <code>WsdlServiceInfos</code> instance from an XML code.
     *
     * @param ownerElement root element of the XML serialization.
     * @return <code>WsdlServiceInfos</code> instance
     * @throws InvalidParameterException on invalid data
     * @throws WrappedException
     */
    public static WsdlServiceInfos fromXML(org.w3c.dom.Element ownerElement) throws InvalidParameterException, WrappedException {
        return (WsdlServiceInfos)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfos",
                WsdlServiceInfosDeserializer.getInstance(), ownerElement);
    }

    /**
     * Creates a <code>WsdlServiceInfos</code> instance from an XML code.
     *
     * @param reader XML serialization.
     * @return <code>WsdlServiceInfos</code> instance
     * @throws InvalidParameterException on invalid data
     * @throws WrappedException
     */
    public static WsdlServiceInfos fromXML(java.io.Reader reader) throws InvalidParameterException, WrappedException {
        return (WsdlServiceInfos)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfos",
                WsdlServiceInfosDeserializer.getInstance(), reader);
    }

    /**
     * Creates a <code>WsdlServiceInfos</code> instance from a tokenizer
     * points to the private data of <code>customType</code> extension
     * element.
     *
     * @param tokenizer tokenizer points to the private data of <code>customType</code>
     *                  extension element
     * @return <code>WsdlServiceInfos</code> instance
     * @throws InvalidParameterException on invalid data
     * @throws WrappedException
     */
    public static WsdlServiceInfos fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        // With no extension map, only the default deserialization mapping is consulted.
        return (WsdlServiceInfos)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfos",
                WsdlServiceInfosDeserializer.getInstance(), tokenizer);
    }

    /**
     * Creates a <code>WsdlServiceInfos</code> instance from a tokenizer
     * points to the private data of <code>customType</code> extension
     * element.
     *
     * @param tokenizer     tokenizer points to the private data of <code>customType</code>
     *                      extension element
     * @param extensionMapp extesion mapp
     * @return <code>WsdlServiceInfos</code> instance
     * @throws InvalidParameterException on invalid data
     * @throws WrappedException
     */
     public static WsdlServiceInfos fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map extensionMapp) throws InvalidParameterException, WrappedException {
         // Entries in extensionMapp are laid over the default mapping for this call only; they win
         // on equal keys.
         return (WsdlServiceInfos)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfos",
                 WsdlServiceInfosDeserializer.getInstance(), tokenizer, extensionMapp);
     }

    /**
     * Checks the validity of this object.
     *
     * @throws InvalidParameterException if this object is invalid
     */
    public void check() throws InvalidParameterException {
        super.check();

        // Both members are optional: only members that are present are validated, and an object
        // with neither set passes as long as super.check() does.
        if (listDescription != null) {
            listDescription.check();
        }

        if (wsdlServiceInfoArrayList != null) {
            wsdlServiceInfoArrayList.check();
        }
    }

    /**
     * Normalize object and return if object can be deleted.
     *
     * @return true if object can be deleted
     */
    public boolean normalize() {
        // Starts as removable; any member that survives its own normalize() clears this flag, so
        // the result is true only when every present member normalized away or both were null to
        // begin with.
        boolean remove = true;

        // A member whose normalize() returns true is dropped to null here, so after this call a
        // null member also means "empty", not only "never set".
        if (listDescription != null) {
            if (listDescription.normalize()) {
                listDescription = null;
            } else {
                remove = false;
            }
        }

        if (wsdlServiceInfoArrayList != null) {
            if (wsdlServiceInfoArrayList.normalize()) {
                wsdlServiceInfoArrayList = null;
            } else {
                remove = false;
            }
        }

        return remove;
    }

    /**
     * Returns a copy of this object.
     *
     * @return the clone
     */
    public Object clone() throws java.lang.CloneNotSupportedException {
        // super.clone() copies the references, so the two members are then replaced with their own
        // clones to keep the copy from sharing mutable state with this object.
        WsdlServiceInfos theClone = (WsdlServiceInfos)super.clone();

        if (listDescription != null) {
            theClone.listDescription = (ListDescription)listDescription.clone();
        }
        if (wsdlServiceInfoArrayList != null) {
            theClone.wsdlServiceInfoArrayList = (WsdlServiceInfoArrayList)wsdlServiceInfoArrayList.clone();
        }

        return theClone;
    }

    /**
     * Compares this object to the other for equality.
     *
     * @param other object to be compared to this
     * @return <code>true</code> if objects are equal
     */
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WsdlServiceInfos)) {
            return false;
        }

        WsdlServiceInfos o = (WsdlServiceInfos)other;

        // Two null members count as equal; a null on only one side makes the objects unequal.
        if (listDescription != null ? !listDescription.equals(o.listDescription) : o.listDescription != null) {
            return false;
        }
        if (wsdlServiceInfoArrayList != null ? !wsdlServiceInfoArrayList.equals(o.wsdlServiceInfoArrayList) : o.wsdlServiceInfoArrayList != null) {
            return false;
        }

        return true;
    }

    /**
     * Return hash code of this object.
     *
     * @return hash code of this object
     */
    public int hashCode() {
        // Combines the superclass hash with both members using the multiplier 29; a null member
        // contributes 0, so (null, null) hashes to 29 * 29 * super.hashCode().
        int hash = super.hashCode();
        hash = 29 * hash + (listDescription != null ? listDescription.hashCode() : 0);
        hash = 29 * hash + (wsdlServiceInfoArrayList != null ? wsdlServiceInfoArrayList.hashCode() : 0);
        return hash;
    }

}
