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
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.WsdlDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.WsdlSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** 
 * A <code>wsdl</code> element contains <code>wsdlLocation</code> element and optional <code>any</code> element
 */
public class Wsdl extends UDDIObject implements Cloneable, Serializable {
	protected String wsdlLocation;

	protected Element any;

	public Wsdl() {
	}

	public Wsdl(String wsdlLocation) throws InvalidParameterException {
		setWsdlLocation(wsdlLocation);
	}

	public Wsdl(String wsdlLocation, Element any) throws InvalidParameterException {
		setWsdlLocation(wsdlLocation);
		setAny(any);
	}

	public String getWsdlLocation() {
		return wsdlLocation;
	}

	/** 
	 * Set the wsdlLocation attribute. 
	 * 
	 * @param wsdlLocation wsdlLocation
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown on invalid parameter
	 * @see #Wsdl
	 */
	public void setWsdlLocation(String wsdlLocation) throws InvalidParameterException {
		if (wsdlLocation == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Wsdl.wsdlLocation"));
		}
		if (wsdlLocation != null) {
			// Length is measured after collapsing whitespace, so a value of only spaces ends up
			// too short; for example "  a  b " becomes "a b" with length 3.
			wsdlLocation = StringHelper.whitespaceCollapse(wsdlLocation);
			if (wsdlLocation.length() < 1) {
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));
			}
			// The limit counts characters of the collapsed value, so 4096 passes and 4097 fails.
			if (wsdlLocation.length() > 4096) {
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"4096"}));
			}
		}
		// The collapsed form is stored, not the raw argument, so the getter can return a different
		// string from the one passed in.
		this.wsdlLocation = wsdlLocation;
	}

	public Element getAny() {
		return any;
	}

	/** 
	 * Set the any attribute. 
	 * 
	 * @param any any
	 * @see #Wsdl
	 */
	public void setAny(Element any) {
		this.any = any;
	}

	/** 
	 * Serialize this object to a String using a default encoding. 
	 * 
	 * @return String containing XML representation of an object using
	 * a default encoding.
	 */
	public String toXML() {
		return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl", WsdlSerializer.getInstance());
	}

	/** 
	 * Serialize this object to a StringBuffer. 
	 * 
	 * @param sb StringBuffer to write data
	 */
	public void toXML(StringBuffer sb) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl", WsdlSerializer.getInstance(), sb);
	}

	/** 
	 * Serialize this object to a DOM Node. 
	 * 
	 * @param document Document to create element in.
	 * @return Element representing serialized object.
	 */
	public Element toXML(Document document) {
		return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl", WsdlSerializer.getInstance(), document);
	}

	/** 
	 * Serialize this object to a Writer. 
	 * 
	 * @param os Writer to write data.
	 */
	public void toXML(Writer os) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl", WsdlSerializer.getInstance(), os);
	}

	/** 
	 * Serialize this object to a TokenWriter. 
	 * 
	 * @param out TokenWriter to write data.
	 */
	public void toXML(TokenWriter out) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl", WsdlSerializer.getInstance(), out);
	}

	/** 
	 * Serialize this object to a TokenWriter. 
	 * 
	 * @param out TokenWriter to write data.
	 * @param mapping QName mappings.
	 */
	public void toXML(TokenWriter out, Map mapping) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl", WsdlSerializer.getInstance(), out, mapping);
	}

	/** 
	 * Create Wsdl object from String. 
	 * 
	 * @param xml XML data.
	 * @return new instance of object representation from XML data.
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown to indicate that supplied data is not valid. 
	 * @exception org.garnetor.util.WrappedException Thrown on low level exception. 
	 */
	public static Wsdl fromXML(String xml) throws InvalidParameterException, WrappedException {
		return (Wsdl)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl", WsdlDeserializer.getInstance(), xml);
	}

	/** 
	 * Create Wsdl object from DOM Element. 
	 * 
	 * @param element Element to deserialize.
	 * @return new instance of object representation from DOM Element.
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown to indicate that supplied DOM Element is not valid. 
	 * @exception org.garnetor.util.WrappedException Thrown on low level exception. 
	 */
	public static Wsdl fromXML(Element element) throws InvalidParameterException, WrappedException {
		return (Wsdl)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl", WsdlDeserializer.getInstance(), element);
	}

	/** 
	 * Create Wsdl object from Reader. 
	 * 
	 * @param is Reader.
	 * @return new instance of object representation from XML data.
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown to indicate that supplied data is not valid. 
	 * @exception org.garnetor.util.WrappedException Thrown on low level exception. 
	 */
	public static Wsdl fromXML(Reader is) throws InvalidParameterException, WrappedException {
		return (Wsdl)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl", WsdlDeserializer.getInstance(), is);
	}

	/** 
	 * Create Wsdl object from Tokenizer. 
	 * 
	 * @param tok Tokenizer.
	 * @return new instance of object representation from XML data.
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown to indicate that supplied data is not valid. 
	 * @exception org.garnetor.util.WrappedException Thrown on low level exception. 
	 */
	public static Wsdl fromXML(Tokenizer tok) throws InvalidParameterException, WrappedException {
		return (Wsdl)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl", WsdlDeserializer.getInstance(), tok);
	}

	/** 
	 * Create Wsdl object from Tokenizer. 
	 * 
	 * @param tok Tokenizer.
	 * @param namespaceMapping QName mappings.
	 * @return new instance of object representation from XML data.
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown to indicate that supplied data is not valid. 
	 * @exception org.garnetor.util.WrappedException Thrown on low level exception. 
	 */
	public static Wsdl fromXML(Tokenizer tok, Map namespaceMapping) throws InvalidParameterException, WrappedException {
		return (Wsdl)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl", WsdlDeserializer.getInstance(), tok, namespaceMapping);
	}

	/** 
	 * Check object validity. All the fields in this
	 * object must satisfy the requirements specified in XML Schema. 
	 * 
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown on invalid parameter
	 */
	public void check() throws InvalidParameterException {
		super.check();
		if (wsdlLocation == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Wsdl.wsdlLocation"));
		}
	}

	/**
	 * Returns true only when both fields are null, so a set location keeps the object.
	 */
	public boolean normalize() {
		boolean ret = true;
		if (wsdlLocation != null) {
			ret = false;
		}
		if (any != null) {
			ret = false;
		}
		return ret;
	}

	/**
	 * The element is copied deeply with cloneNode(true) so the clone and the original do not share
	 * DOM nodes; the location string can be shared.
	 */
	public Object clone() throws CloneNotSupportedException {
		Wsdl ret = (Wsdl)super.clone();
		if (any != null) {
			ret.any = (Element)any.cloneNode(true);
		}
		return ret;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Wsdl)) {
			return false;
		}
		Wsdl n = (Wsdl)obj;
		if ((wsdlLocation != null) ? (!wsdlLocation.equals(n.wsdlLocation)) : (n.wsdlLocation != null)) {
			return false;
		}
		// The element is compared with equals, not by DOM content, so a deep copy made by clone
		// may not count as equal.
		if ((any != null) ? (!any.equals(n.any)) : (n.any != null)) {
			return false;
		}
		return true;
	}

	/**
	 * Uses the same fields as equals, with factor 29 and 0 for a null field.
	 */
	public int hashCode() {
		int hash = super.hashCode();
		hash = 29 * hash + ((wsdlLocation != null) ? wsdlLocation.hashCode() : 0);
		hash = 29 * hash + ((any != null) ? any.hashCode() : 0);
		return hash;
	}
}
