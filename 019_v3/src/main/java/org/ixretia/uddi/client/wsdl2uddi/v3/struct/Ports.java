package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortsDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortsSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
* <p>Class <code>Ports</code> represents a &lt;ports&gt;
* element.
* The <code>ports</code> element provides a way for the requestor to
* specify which WSDL port elements in a WSDL document should be used.
*/
public class Ports extends org.ixretia.uddi.client.base.UDDIObject
               implements Cloneable, java.io.Serializable{

    /**
     * Null means no list was set. check, normalize, clone, equals and hashCode all treat null as a
     * valid state.
     */
    protected PortArrayList portArrayList;

    /**
    * Default constructor.
    */
    public Ports() {
    }

    /**
    * Constructs a <code>Ports</code> object with its
    * required data.
    *
    * @param portArrayList is a list of <code>Port</code>
    * objects.
    * @exception InvalidParameterException is thrown if there was any error
    * in portArrayList
    */
    public Ports(PortArrayList portArrayList)
        throws org.ixretia.uddi.InvalidParameterException {
        // The list is stored as given, and null is accepted.
        setPortArrayList(portArrayList);
    }

    /**
     * Add new Port object to the internal portArrayList List,
     * creating a new one first if necessary.
     * @param item for adding to list.
     */
    public void addPort(Port item) {
        // Created lazily on the first add, so an untouched Ports keeps a null list.
        if(portArrayList == null) {
            portArrayList = new PortArrayList();
        }
        portArrayList.add(item);
    }

    /**
    * Returns <a href="../../../../org/ixretia/uddi/client/wsdl2uddi/v3/struct/PortArrayList.html"><i>list</i>
    * of <code>Port</code> objects</a> in WSDL document
    *
    * @return list of <code>Port</code> objects associated
    * with <code>ports</code>.
    * @see #setPortArrayList
    */
    public PortArrayList getPortArrayList() {
        return portArrayList;
    }

    /**
    * Sets the associated <i>list</i> of <code>Port</code>
    * objects of <code>ports</code> to the list specified.
    *
    * @param portArrayList Containing a <i>list</i> of Port objects.
    * @exception InvalidParameterException is thrown if there was any error
    * in portArrayList
    * @see #getPortArrayList
    */
    public void setPortArrayList(PortArrayList portArrayList)
        throws org.ixretia.uddi.InvalidParameterException {
        // Keeps the caller's list without copying it and without validating it, despite the
        // declared exception; later changes by the caller show here.
        this.portArrayList = portArrayList;
    }

    /**
    * Gives XML representation of the object
    *
    * @return XML representation of the object
    */
    public String toXML() {
        // The namespace and element name must match what PortsDeserializer expects, or fromXML
        // cannot read this output back.
        return Helper.serialize(this,
            "http://ixretia.com/uddi/wsdl2uddi/v3/5.0","ports",
            PortsSerializer.getInstance());
    }

    /**
    * Appends XML representation of the object to StringBuffer
    * Useful for its speed
    *
    * @param buffer StringBuffer to which XML will be appended
    */
    public void toXML(StringBuffer buffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0","ports",
            PortsSerializer.getInstance(),
            buffer);
    }

    /**
    * Appends XML representation of the object to Document as a new Element.
    * Useful for its speed
    *
    * @param doc Document to which XML will be appended
    */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0","ports",
            PortsSerializer.getInstance(),
            doc);
    }

    /**
    * Appends XML representation of the object to Writer
    * Useful for its speed
    *
    * @param writer Writer to which XML will be appended
    */
    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0","ports",
            PortsSerializer.getInstance(),
            writer);
    }

    /**
    * Appends XML representation of the object to TokenWriter as a new Element.
    * Useful for its speed
    *
    * @param writer TokenWriter to which XML will be appended
    */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0","ports",
            PortsSerializer.getInstance(),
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
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0","ports",
            PortsSerializer.getInstance(),
            writer,namespaceBindings);
    }

    /**
    * Parses object from XML representation
    *
    * @param xml String containing XML representation of object
    * @return object of ports created from given XML
    */
    public static Ports fromXML(String xml)
            throws org.ixretia.uddi.InvalidParameterException,WrappedException {
        return (Ports)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0","ports",PortsDeserializer.getInstance(),xml);
    }

    /**
    * Parses object from XML representation
    *
    * @param element Element which contains XML representation of object
    * @return object of ports created from given XML
    */
    public static Ports fromXML(Element element)
            throws org.ixretia.uddi.InvalidParameterException,WrappedException {
        return (Ports)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0","ports",PortsDeserializer.getInstance(),element);
    }

    /**
    * Parses object from XML representation
    *
    * @param reader Reader that contains XML representation of object
    * @return object of ports created from given XML
    */
    public static Ports fromXML(Reader reader)
            throws org.ixretia.uddi.InvalidParameterException,WrappedException {
        return (Ports)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0","ports",PortsDeserializer.getInstance(),reader);
    }

    /**
    * Parses object from XML representation
    *
    * @param tokenizer Tokenizer that is before StartElement of element that contains XML representation of object
    * @return object of ports created from given XML
    */
    public static Ports fromXML(Tokenizer tokenizer)
            throws org.ixretia.uddi.InvalidParameterException,WrappedException {
        return (Ports)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0","ports",PortsDeserializer.getInstance(),tokenizer);
    }

    /**
    * Parses object from XML representation
    *
    * @param tokenizer Tokenizer that is before StartElement of element that contains XML representation of object
    * @param namespaceBindings prefix to namespace mapping of element wrapping the object.
    * @return object of ports created from given XML
    */
    public static Ports fromXML(Tokenizer tokenizer,Map namespaceBindings)
            throws org.ixretia.uddi.InvalidParameterException,WrappedException {
        return (Ports)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0","ports",PortsDeserializer.getInstance(),tokenizer,namespaceBindings);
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
        if (portArrayList != null) portArrayList.check();
    }

    /**
    * Normalizes object. Normalization consists of removing
    * null or empty collections and filling empty
    * string elements with nulls.
    * @return true, if object is empty
    */
    public boolean normalize() {
        boolean isEmpty = true;
        if (portArrayList != null) {
            // A list that normalizes to empty is dropped to null, so normalized objects never
            // carry an empty list.
            if (portArrayList.normalize()) {
                portArrayList = null;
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
        Ports newPorts = (Ports)super.clone();
        if (portArrayList != null)
            newPorts.portArrayList = (PortArrayList)portArrayList.clone();
        return newPorts;
    }

    /**
    * Returns true if object is equal to this object.
    *
    * @param obj Object of Ports to be compared.
    * @return true if object is equal to this object
    */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Ports)) return false;
        Ports ports = (Ports)obj;
        // Two objects are equal when both lists are null or the lists are equal. An empty list is
        // not equal to null, so normalize first to compare them reliably.
        if (portArrayList != null ? !portArrayList.equals(ports.portArrayList) : ports.portArrayList != null) return false;
        return true;
    }

    /**
    * Returns hash code of an object
    * @return hash of an object
    */
    public int hashCode() {
        int result = super.hashCode();
        // Uses 29 as the multiplier, and a null list adds 0.
        result = 29 * result + (portArrayList != null ? portArrayList.hashCode() : 0);
        return result;
    }

}
