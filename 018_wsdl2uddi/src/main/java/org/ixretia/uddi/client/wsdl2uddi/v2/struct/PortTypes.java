package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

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
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.PortTypesDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.PortTypesSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XML container for zero or more PortType entries; a null list means the element is absent.
 */
public class PortTypes extends UDDIObject implements Cloneable, Serializable {

	// Element portTypeArrayList
	// MIN 0  
	protected PortTypeArrayList portTypeArrayList;

	// Constructors
	public PortTypes(){
		super();
	}

	/**
	 * For description of construction parameters <br> see member variable description. 
 	 * @param portTypeArrayList PortTypeArrayList.
 	 */  
	public PortTypes(PortTypeArrayList portTypeArrayList)
		throws InvalidParameterException {

		// Stores the list as given, including null; no validation happens here.
		setPortTypeArrayList(portTypeArrayList);
	}


	/**
	 * Adds PortType to list.
 	 * @param portType PortType.
 	 */  
	public void addPortType(PortType portType) {
		// Creates the list lazily, so the first added port type turns a null list into a
		// one-element list.
		if (portTypeArrayList == null) {
			portTypeArrayList = new PortTypeArrayList();
		} 
		// Null or duplicate entries are not filtered here.
		portTypeArrayList.add(portType);
	}


	/**
	 * Returns PortTypeArrayList.
 	 * @return PortTypeArrayList.
 	 */  
	public PortTypeArrayList getPortTypeArrayList() {
		return portTypeArrayList;
	} 	 

	/**
	 * Sets PortTypeArrayList.
 	 * @param portTypeArrayList PortTypeArrayList.
 	 */  
	public void setPortTypeArrayList(PortTypeArrayList portTypeArrayList)
		throws InvalidParameterException {

		// Keeps a reference to the caller's list, so later changes to it are seen by this object.
		this.portTypeArrayList = portTypeArrayList; 
	}


	// XML methods
	/**
	 * Returns XML representation of object.
 	 * @return XML representation of object.
 	 */  
	public String toXML() {
		// Uses the local name "portTypes" in the same namespace as PortType.
		return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portTypes", PortTypesSerializer.getInstance());
	}

	/**
	 * Appends XML representation of object to string buffer.
 	 * @param stringBuffer String buffer for the xml representation of the object.
 	 */  
	public void toXML(StringBuffer stringBuffer) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portTypes", PortTypesSerializer.getInstance(), stringBuffer);
	}

	/**
	 * Appends XML representation of object to DOM document.
 	 * @param document DOM document for the xml representation of the object.
 	 */		
	public Element toXML(Document document) {
		return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portTypes", PortTypesSerializer.getInstance(), document);
	}
	
	
	/**
	 * Appends XML representation of object to writer.
 	 * @param writer Writer for the xml representation of the object.
 	 */		
	public void toXML(Writer writer) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portTypes", PortTypesSerializer.getInstance(), writer);
	}
	
	
	/**
	 * Appends XML representation of object to Garnetor Token Writer.
 	 * @param writer Garnetor writer for the xml representation of the object.
 	 */	
	public void toXML(TokenWriter writer) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portTypes", PortTypesSerializer.getInstance(), writer);
	}
	
	/**
	 * Appends XML representation of object to Garnetor Token Writer,
     * using prefix mappings.
	 * @param writer Garnetor writer (TokenWriter) for the xml representation of the object.
     * @param prefixMappings Mapping from prefix to namespace.
 	 */	
	public void toXML(TokenWriter writer, Map prefixMappings) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portTypes", PortTypesSerializer.getInstance(), writer, prefixMappings);
	}

	// Factory methods
	/**
	 * Creates object from XML representation in string.
 	 * @param xmlQuery XML representation of the object.
	 * @return Initialized object. 
 	 * @exception <code>InvalidParameterException InvalidParameterException</code>
	 * @exception <code>WrappedException WrappedException</code>
 	 */	
	public static PortTypes fromXML(String xmlQuery) throws InvalidParameterException, WrappedException {
		return (PortTypes)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portTypes", PortTypesDeserializer.getInstance(), xmlQuery);
	}

	
	/**
	 * Creates object from XML representation in  DOM element.
 	 * @param elementToParse XML representation of the object.
	 * @return Initialized object. 
 	 * @exception <code>InvalidParameterException InvalidParameterException</code>
	 * @exception <code>WrappedException WrappedException</code>
 	 */		
	public static PortTypes fromXML(Element elementToParse) throws InvalidParameterException, WrappedException {
		return (PortTypes)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portTypes", PortTypesDeserializer.getInstance(), elementToParse);
	}

	
	/**
	 * Creates object from XML representation in reader.
 	 * @param reader XML representation of the object.
	 * @return Initialized object. 
 	 * @exception <code>InvalidParameterException InvalidParameterException</code>
	 * @exception <code>WrappedException WrappedException</code>
 	 */		
	public static PortTypes fromXML(Reader reader) throws InvalidParameterException, WrappedException {
		return (PortTypes)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portTypes", PortTypesDeserializer.getInstance(), reader);
	}
	
	
	/**
	 * Creates object from XML representation in Garnetor tokenizer.
 	 * @param tokenizer XML representation of the object.
	 * @return Initialized object. 
 	 * @exception <code>InvalidParameterException InvalidParameterException</code>
	 * @exception <code>WrappedException WrappedException</code>
 	 */		
	public static PortTypes fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (PortTypes)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portTypes", PortTypesDeserializer.getInstance(), tokenizer);
	}
	
	
	/**
	 * Creates object from XML representation in Garnetor tokenizer.
     * using prefix mappings.
 	 * @param tokenizer XML representation of the object.
     * @param prefixMappings Mapping from prefix to namespace.
	 * @return Initialized object. 
 	 * @exception <code>InvalidParameterException InvalidParameterException</code>
	 * @exception <code>WrappedException WrappedException</code>
 	 */		
	public static PortTypes fromXML(Tokenizer tokenizer, Map prefixMappings) throws InvalidParameterException, WrappedException {
		return (PortTypes)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portTypes", PortTypesDeserializer.getInstance(), tokenizer, prefixMappings);
	}


	/** 
	 * Method verifies constraint of <code>PortTypes</code>.
	 * @exception org.ixretia.uddi.InvalidParameterException.
	 */
	public void check() throws InvalidParameterException {
		super.check();

		// Structure constraints
		if (portTypeArrayList != null) {
			// Checks the list only when present; an absent list passes check.
			portTypeArrayList.check();
		}

	}
	public boolean normalize() {
		boolean locSuccess = true; 
		if (portTypeArrayList != null) {
			// The cast makes the call go to the UDDIList normalize; a list whose normalize returns
			// true is dropped to null and the method then reports success.
			if (((UDDIList)portTypeArrayList).normalize()) {
				portTypeArrayList = null;
			} else {
				locSuccess = false; 
			}
		}
		return locSuccess; 
	}
	/**
	 * Clones objects.
	 * @return Clones objects.
	 * @exception <code>CloneNotSupportedException </code>
	 */
	public Object clone() throws CloneNotSupportedException { 
		PortTypes theClone = (PortTypes)super.clone();

		if (portTypeArrayList != null) {
			// Copies the list through its own clone(); whether the PortType elements are copied
			// depends on UDDIList.
			theClone.portTypeArrayList = (PortTypeArrayList)portTypeArrayList.clone();
		}
		return theClone;
	}
	/**
	 * Compares objects.
	 * @param obj Object for comparison.
	 * @return TRUE if objects are equivalent.
	 */
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof PortTypes)) return false; 

		PortTypes arg = (PortTypes)obj;
		// member variables equality
		if (portTypeArrayList != null ? portTypeArrayList.equals(arg.portTypeArrayList) == false: arg.portTypeArrayList == null? false:true) return false;

		return true;
	}
	/**
	 * Returns hash code.
	 * @return Hashcode.
	 */
	public int hashCode() {
		int _hashCode = super.hashCode();

		// Same 29-multiplier scheme as PortType, where a null list adds 0.
		_hashCode = 29 * _hashCode + (portTypeArrayList != null ? portTypeArrayList.hashCode():0); 

		return _hashCode;
	}
}
