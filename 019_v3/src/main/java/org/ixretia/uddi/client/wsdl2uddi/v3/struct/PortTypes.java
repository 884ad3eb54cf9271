package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortTypesDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortTypesSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
* <p>Class <code>PortTypes</code> represents a &lt;portTypes&gt;
* element.
* The <code>portTypes</code> element provides a way for the requestor to
* specify which WSDL portType elements in a WSDL document should be used.
*/
public class PortTypes extends org.ixretia.uddi.client.base.UDDIObject
               implements Cloneable, java.io.Serializable{

    /**
     * Null means no list was set. check, normalize, clone, equals and hashCode all treat null as a
     * valid state.
     */
    protected PortTypeArrayList portTypeArrayList;

    /**
    * Default constructor.
    */
    public PortTypes() {
    }

    /**
    * Constructs a <code>PortTypes</code> object with its required data;
    *
    * @param portTypeArrayList containing PortType objects
    * @exception InvalidParameterException is thrown if there was any error
    * in portTypeArrayList
    */
    public PortTypes(PortTypeArrayList portTypeArrayList)
        throws org.ixretia.uddi.InvalidParameterException {
        setPortTypeArrayList(portTypeArrayList);
    }

    /**
     * Add new PortType object to the internal portTypeArrayList List,
     * creating a new one first if necessary.
     * @param item for adding to list.
     */
    public void addPortType(PortType item) {
        // Created lazily on the first add, so an untouched PortTypes keeps a null list.
        if(portTypeArrayList == null) {
            portTypeArrayList = new PortTypeArrayList();
        }
        portTypeArrayList.add(item);
    }

    /**
    * Returns <a href="../../../../org/ixretia/uddi/client/wsdl2uddi/v3/struct/PortTypeArrayList.html"><i>list</i>
    * of <code>PortType</code> objects</a> in WSDL document.
    *
    * @return list of PortType objects associated with <code>portTypes</code>
    * @see #setPortTypeArrayList
    */
    public PortTypeArrayList getPortTypeArrayList() {
        return portTypeArrayList;
    }

    /**
    * Sets the associated <i>list</i> of <code>PortType</code> objects of
    * <code>portTypes</code> to the list specified.
    *
    * @param portTypeArrayList containing <i>list</i> of PortType objects
    * @exception InvalidParameterException is thrown if there was any error
    * in portTypeArrayList
    * @see #getPortTypeArrayList
    */
    public void setPortTypeArrayList(PortTypeArrayList portTypeArrayList)
        throws org.ixretia.uddi.InvalidParameterException {
        // Keeps the caller's list without copying it and without validating it, despite the
        // declared exception; later changes by the caller show here.
        this.portTypeArrayList = portTypeArrayList;
    }

    /**
    * Gives XML representation of the object
    *
    * @return XML representation of the object
    */
    public String    toXML() {
        // The namespace and element name must match what PortTypesDeserializer expects, or fromXML
        // cannot read this output back.
        return Helper.serialize(this,
            "http://ixretia.com/uddi/wsdl2uddi/v3/5.0","portTypes",
            PortTypesSerializer.getInstance());
    }

    /**
    * Appends XML representation of the object to StringBuffer
    * Useful for its speed
    *
    * @param buffer StringBuffer to which XML will be appended
    */
    public void toXML(StringBuffer buffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0","portTypes",
            PortTypesSerializer.getInstance(),
            buffer);
    }

    /**
    * Appends XML representation of the object to Document as a new Element.
    * Useful for its speed
    *
    * @param doc Document to which XML will be appended
    */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0","portTypes",
            PortTypesSerializer.getInstance(),
            doc);
    }

    /**
    * Appends XML representation of the object to Writer
    * Useful for its speed
    *
    * @param writer Writer to which XML will be appended
    */
    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0","portTypes",
            PortTypesSerializer.getInstance(),
            writer);
    }

    /**
    * Appends XML representation of the object to TokenWriter as a new Element.
    * Useful for its speed
    *
    * @param writer TokenWriter to which XML will be appended
    */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0","portTypes",
            PortTypesSerializer.getInstance(),
            writer);
    }

    /**
    * Appends XML representation of the object to TokenWriter. Prefix to namespace mapping
    * provided in second argument can be used when a new Element has to be created
    * with xmlns:prefix attribute. Attributes in this map are usually stored and passed
    * from the element being deserialized.
    *
    * @param writer TokenWriter to which XML will be appended
    * @param namespaceBindings prefix to namespace mapping (parsed attributes in form alias=namespace) from the element wrapping the object
    */
    public void toXML(TokenWriter writer,Map namespaceBindings) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0","portTypes",
            PortTypesSerializer.getInstance(),
            writer,namespaceBindings);
    }

    /**
    * Parses object from XML representation
    *
    * @param xml String containing XML representation of object
    * @return object of portTypes created from given XML
    */
    public static PortTypes fromXML(String xml)
            throws org.ixretia.uddi.InvalidParameterException,WrappedException {
        return (PortTypes)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0","portTypes",PortTypesDeserializer.getInstance(),xml);
    }

    /**
    * Parses object from XML representation
    *
    * @param element Element which contains XML representation of object
    * @return object of portTypes created from given XML
    */
    public static PortTypes fromXML(Element element)
            throws org.ixretia.uddi.InvalidParameterException,WrappedException {
        return (PortTypes)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0","portTypes",PortTypesDeserializer.getInstance(),element);
    }

    /**
    * Parses object from XML representation
    *
    * @param reader Reader that contains XML representation of object
    * @return object of portTypes created from given XML
    */
    public static PortTypes fromXML(Reader reader)
            throws org.ixretia.uddi.InvalidParameterException,WrappedException {
        return (PortTypes)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0","portTypes",PortTypesDeserializer.getInstance(),reader);
    }

    /**
    * Parses object from XML representation
    *
    * @param tokenizer Tokenizer that is before StartElement of element that contains XML representation of object
    * @return object of portTypes created from given XML
    */
    public static PortTypes fromXML(Tokenizer tokenizer)
            throws org.ixretia.uddi.InvalidParameterException,WrappedException {
        return (PortTypes)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0","portTypes",PortTypesDeserializer.getInstance(),tokenizer);
    }

    /**
    * Parses object from XML representation
    *
    * @param tokenizer Tokenizer that is before StartElement of element that contains XML representation of object
    * @param namespaceBindings prefix to namespace mapping of element wrapping the object.
    * @return object of portTypes created from given XML
    */
    public static PortTypes fromXML(Tokenizer tokenizer,Map namespaceBindings)
            throws org.ixretia.uddi.InvalidParameterException,WrappedException {
        return (PortTypes)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0","portTypes",PortTypesDeserializer.getInstance(),tokenizer,namespaceBindings);
    }

    /**
    * Validates correctness of object.
    *
    * @exception InvalidParameterException is thrown if there was an error
    * in correctness of object
    */
    public void check() throws org.ixretia.uddi.InvalidParameterException {
        super.check();
        // A null list passes validation; only a list that is present is checked.
        if (portTypeArrayList != null) portTypeArrayList.check();
    }

    /**
    * Normalizes object. Normalization consists of removing
    * null or empty collections and filling empty
    * string elements with nulls.
    * @return true, if object is empty
    */
    public boolean normalize() {
        boolean isEmpty = true;
        if (portTypeArrayList != null) {
            // A list that normalizes to empty is dropped to null, so normalized objects never
            // carry an empty list.
            if (portTypeArrayList.normalize()) {
                // Only a null list leaves the whole object reported as empty.
                portTypeArrayList = null;
            }
            else
                isEmpty = false;
        }
        return isEmpty;
    }

    /**
    * Returns clone of object.
    */
    public Object clone() throws CloneNotSupportedException{
        PortTypes newPortTypes = (PortTypes)super.clone();
        if (portTypeArrayList != null)
            newPortTypes.portTypeArrayList = (PortTypeArrayList)portTypeArrayList.clone();
        return newPortTypes;
    }

    /**
    * Returns true if object is equal to this object.
    *
    * @param obj Object of PortTypes to be compared.
    * @return true if object is equal to this object
    */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PortTypes)) return false;
        PortTypes portTypes = (PortTypes)obj;
        // Two objects are equal when both lists are null or the lists are equal. An empty list is
        // not equal to null, so normalize first to compare them reliably.
        if (portTypeArrayList != null ? !portTypeArrayList.equals(portTypes.portTypeArrayList) : portTypes.portTypeArrayList != null) return false;
        return true;
    }

    /**
    * Returns hash code of an object
    * @return hash of an object
    */
    public int hashCode() {
        int result = super.hashCode();
        // Uses 29 as the multiplier; a null list adds 0. This stays consistent with equals as long
        // as UDDIList.hashCode is consistent with its own equals.
        result = 29 * result + (portTypeArrayList != null ? portTypeArrayList.hashCode() : 0);
        return result;
    }

}
