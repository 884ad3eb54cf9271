package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.ServicesDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.ServicesSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** 
 * A list of <code>service</code> elements and publishing method.
 */
public class Services extends UDDIObject implements Cloneable, Serializable {
	protected ServiceArrayList serviceArrayList;

	protected PublishingMethod publishingMethod;

	public Services() {
	}

	/**
	 * Neither argument is checked for null here, so nulls are accepted and simply stored.
	 */
	public Services(ServiceArrayList serviceArrayList, PublishingMethod publishingMethod) throws InvalidParameterException {
		setServiceArrayList(serviceArrayList);
		setPublishingMethod(publishingMethod);
	}

	/**
	 * Creates the list on first use, so callers can add services without setting a list first.
	 */
	public void addService(Service item) {
		if (serviceArrayList == null) {
			serviceArrayList = new ServiceArrayList();
		}
		serviceArrayList.add(item);
	}

	public ServiceArrayList getServiceArrayList() {
		return serviceArrayList;
	}

	/** 
	 * Set the serviceArrayList attribute. 
	 * 
	 * @param serviceArrayList serviceArrayList
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown on invalid parameter
	 * @see #Services
	 */
	public void setServiceArrayList(ServiceArrayList serviceArrayList) throws InvalidParameterException {
		// Stores the caller's list itself, so later changes to that list show up here.
		this.serviceArrayList = serviceArrayList;
	}

	public PublishingMethod getPublishingMethod() {
		return publishingMethod;
	}

	/** 
	 * Set the publishingMethod attribute. 
	 * 
	 * @param publishingMethod publishingMethod
	 * @see #Services
	 */
	public void setPublishingMethod(PublishingMethod publishingMethod) {
		this.publishingMethod = publishingMethod;
	}

	/** 
	 * Serialize this object to a String using a default encoding. 
	 * 
	 * @return String containing XML representation of an object using
	 * a default encoding.
	 */
	public String toXML() {
		return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "services", ServicesSerializer.getInstance());
	}

	/** 
	 * Serialize this object to a StringBuffer. 
	 * 
	 * @param sb StringBuffer to write data
	 */
	public void toXML(StringBuffer sb) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "services", ServicesSerializer.getInstance(), sb);
	}

	/** 
	 * Serialize this object to a DOM Node. 
	 * 
	 * @param document Document to create element in.
	 * @return Element representing serialized object.
	 */
	public Element toXML(Document document) {
		return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "services", ServicesSerializer.getInstance(), document);
	}

	/** 
	 * Serialize this object to a Writer. 
	 * 
	 * @param os Writer to write data.
	 */
	public void toXML(Writer os) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "services", ServicesSerializer.getInstance(), os);
	}

	/** 
	 * Serialize this object to a TokenWriter. 
	 * 
	 * @param out TokenWriter to write data.
	 */
	public void toXML(TokenWriter out) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "services", ServicesSerializer.getInstance(), out);
	}

	/** 
	 * Serialize this object to a TokenWriter. 
	 * 
	 * @param out TokenWriter to write data.
	 * @param mapping QName mappings.
	 */
	public void toXML(TokenWriter out, Map mapping) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "services", ServicesSerializer.getInstance(), out, mapping);
	}

	/** 
	 * Create Services object from String. 
	 * 
	 * @param xml XML data.
	 * @return new instance of object representation from XML data.
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown to indicate that supplied data is not valid. 
	 * @exception org.garnetor.util.WrappedException Thrown on low level exception. 
	 */
	public static Services fromXML(String xml) throws InvalidParameterException, WrappedException {
		return (Services)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "services", ServicesDeserializer.getInstance(), xml);
	}

	/** 
	 * Create Services object from DOM Element. 
	 * 
	 * @param element Element to deserialize.
	 * @return new instance of object representation from DOM Element.
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown to indicate that supplied DOM Element is not valid. 
	 * @exception org.garnetor.util.WrappedException Thrown on low level exception. 
	 */
	public static Services fromXML(Element element) throws InvalidParameterException, WrappedException {
		return (Services)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "services", ServicesDeserializer.getInstance(), element);
	}

	/** 
	 * Create Services object from Reader. 
	 * 
	 * @param is Reader.
	 * @return new instance of object representation from XML data.
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown to indicate that supplied data is not valid. 
	 * @exception org.garnetor.util.WrappedException Thrown on low level exception. 
	 */
	public static Services fromXML(Reader is) throws InvalidParameterException, WrappedException {
		return (Services)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "services", ServicesDeserializer.getInstance(), is);
	}

	/** 
	 * Create Services object from Tokenizer. 
	 * 
	 * @param tok Tokenizer.
	 * @return new instance of object representation from XML data.
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown to indicate that supplied data is not valid. 
	 * @exception org.garnetor.util.WrappedException Thrown on low level exception. 
	 */
	public static Services fromXML(Tokenizer tok) throws InvalidParameterException, WrappedException {
		return (Services)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "services", ServicesDeserializer.getInstance(), tok);
	}

	/** 
	 * Create Services object from Tokenizer. 
	 * 
	 * @param tok Tokenizer.
	 * @param namespaceMapping QName mappings.
	 * @return new instance of object representation from XML data.
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown to indicate that supplied data is not valid. 
	 * @exception org.garnetor.util.WrappedException Thrown on low level exception. 
	 */
	public static Services fromXML(Tokenizer tok, Map namespaceMapping) throws InvalidParameterException, WrappedException {
		return (Services)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "services", ServicesDeserializer.getInstance(), tok, namespaceMapping);
	}

	/** 
	 * Check object validity. All the fields in this
	 * object must satisfy the requirements specified in XML Schema. 
	 * 
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown on invalid parameter
	 */
	public void check() throws InvalidParameterException {
		super.check();
		if (serviceArrayList != null) {
			serviceArrayList.check();
		}
		if (publishingMethod != null) {
			publishingMethod.check();
		}
	}

	/**
	 * Returns true only when nothing is left, meaning this object could be dropped by its owner.
	 */
	public boolean normalize() {
		boolean ret = true;
		if (serviceArrayList != null) {
			// A child that reports itself empty is replaced by null so it is not written out as an
			// empty element.
			if (serviceArrayList.normalize()) {
				serviceArrayList = null;
			} else {
				ret = false;
			}
		}
		if (publishingMethod != null) {
			if (publishingMethod.normalize()) {
				publishingMethod = null;
			} else {
				ret = false;
			}
		}
		return ret;
	}

	/**
	 * Copies the list and the method, so changing the clone leaves the original alone.
	 */
	public Object clone() throws CloneNotSupportedException {
		Services ret = (Services)super.clone();
		if (serviceArrayList != null) {
			ret.serviceArrayList = (ServiceArrayList)serviceArrayList.clone();
		}
		if (publishingMethod != null) {
			ret.publishingMethod = (PublishingMethod)publishingMethod.clone();
		}
		return ret;
	}

	/**
	 * Two objects are equal when both fields match, where null matches only null.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Services)) {
			return false;
		}
		Services n = (Services)obj;
		if ((serviceArrayList != null) ? (!serviceArrayList.equals(n.serviceArrayList)) : (n.serviceArrayList != null)) {
			return false;
		}
		if ((publishingMethod != null) ? (!publishingMethod.equals(n.publishingMethod)) : (n.publishingMethod != null)) {
			return false;
		}
		return true;
	}

	/**
	 * Combines the base hash with each field using the factor 29; a null field adds 0, so it uses
	 * the same fields as equals.
	 */
	public int hashCode() {
		int hash = super.hashCode();
		hash = 29 * hash + ((serviceArrayList != null) ? serviceArrayList.hashCode() : 0);
		hash = 29 * hash + ((publishingMethod != null) ? publishingMethod.hashCode() : 0);
		return hash;
	}
}
