/*
 * Holds one service entry for publishing. It is identified by exactly one of three choices: a
 * service key, a business key or a full BusinessService. It also carries a required name and
 * namespace, an optional list of ports and an optional publishing method. Each setter for the
 * choice first clears all three choice fields, so setting one discards the others; check verifies
 * that at most one is set, validates nested parts and requires name and namespace. The toXML and
 * fromXML overloads all hand the same namespace URI, element name "service" and serializer or
 * deserializer singleton to Helper, differing only in the source or target.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.ixretia.uddi.client.v3.struct.BusinessService;

public class Service extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, Serializable {

	/**
	 * Discriminator codes accepted by the key-based constructors: 0 stores the value as the
	 * service key, 1 as the business key.
	 */
	public final static int DISC_SERVICEKEY = 0;
	public final static int DISC_BUSINESSKEY = 1;	
	
	/**
	 * serviceKey, businessKey and businessService form a choice; clearChoice resets all three
	 * together.
	 */
	protected String serviceKey;
	protected String businessKey;

	protected BusinessService businessService;
	protected PortArrayList portArrayList;

	protected String name;
	protected String namespace;
	
	protected PublishingMethod publishingMethod;



	/**
	 * Leaves every field null; such an object fails check until name and namespace are set.
	 */
	public Service() {}


	/**
	 * At most one of the two if-tests can match, so disc ends at 1 for a valid code and 0
	 * otherwise; for example discriminator 2 throws E_UNSUPPORTED before name or namespace are
	 * touched. A null value, or one longer than 255 characters after whitespace collapsing, throws
	 * from the setter.
	 */
	public Service(int discriminator, String value, String name, String namespace) throws org.ixretia.uddi.InvalidParameterException {
		int disc = 0; 
		if (discriminator == DISC_SERVICEKEY) { disc++; setServiceKey(value); }
		if (discriminator == DISC_BUSINESSKEY) { disc++; setBusinessKey(value); }

		if (disc < 1) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, "Value of discriminator is not allowed.");
		setName(name);
		setNamespace(namespace);
	}


	/**
	 * Same key selection as the four-argument form, then also stores the port list and publishing
	 * method, both of which may be null.
	 */
	public Service(int discriminator, String value, String name, String namespace, PortArrayList portArrayList, PublishingMethod publishingMethod) throws org.ixretia.uddi.InvalidParameterException {
		int disc = 0; 
		if (discriminator == DISC_SERVICEKEY) { disc++; setServiceKey(value); }
		if (discriminator == DISC_BUSINESSKEY) { disc++; setBusinessKey(value); }

		if (disc < 1) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, "Value of discriminator is not allowed.");
		setName(name);
		setNamespace(namespace);
		setPortArrayList(portArrayList);
		setPublishingMethod(publishingMethod);
	}


	/**
	 * Identifies the service by a full BusinessService; a null one throws
	 * E_MISSING_REQUIRED_ELEMENT.
	 */
	public Service(BusinessService businessService, String name, String namespace) throws org.ixretia.uddi.InvalidParameterException {
		setBusinessService(businessService);
		setName(name);
		setNamespace(namespace);
	}


	public Service(BusinessService businessService, String name, String namespace, PortArrayList portArrayList, PublishingMethod publishingMethod) throws org.ixretia.uddi.InvalidParameterException {
		setBusinessService(businessService);
		setName(name);
		setNamespace(namespace);
		setPortArrayList(portArrayList);
		setPublishingMethod(publishingMethod);
	}


	public String getServiceKey() {
		return serviceKey;
	}


	/**
	 * Rejects null with E_MISSING_REQUIRED_ELEMENT, then clears the whole choice before the length
	 * test, so an over-long key throws with serviceKey, businessKey and businessService all
	 * already null.
	 */
	public void setServiceKey(String s) throws org.ixretia.uddi.InvalidParameterException {

		if (s == null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Service.serviceKey"));

		clearChoice();

		if (s != null) {
			// The 255-character limit is tested on the result of whitespaceCollapse, and that
			// result, not the argument, is what gets stored.
			s = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(s);
			if (s.length() > 255) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
		}

		this.serviceKey = s;
	}


	public String getBusinessKey() {
		return businessKey;
	}


	/**
	 * Follows the same steps as setServiceKey: null is rejected, the choice is cleared, then the
	 * collapsed value is length-checked and stored.
	 */
	public void setBusinessKey(String s) throws org.ixretia.uddi.InvalidParameterException {

		if (s == null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Service.businessKey"));

		clearChoice();

		if (s != null) {
			s = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(s);
			if (s.length() > 255) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
		}

		this.businessKey = s;
	}


	public BusinessService getBusinessService() {
		return businessService;
	}


	/**
	 * Setting a BusinessService discards any service key or business key held before.
	 */
	public void setBusinessService(BusinessService businessService) throws org.ixretia.uddi.InvalidParameterException {

		if (businessService == null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Service.businessService"));

		clearChoice();

		this.businessService = businessService;
	}


	/**
	 * Creates the port list on first use, so ports can be added to a Service built without one.
	 */
	public void addPort(Port item) {
		if ( this.portArrayList == null) this.portArrayList = new PortArrayList();
		this.portArrayList.add(item);

	}


	public PortArrayList getPortArrayList() {
		return portArrayList;
	}


	/**
	 * Unlike the other setters for non-optional data, accepts null, which removes the port list.
	 */
	public void setPortArrayList(PortArrayList portArrayList) {


		this.portArrayList = portArrayList;
	}


	public String getName() {
		return name;
	}


	/**
	 * Unlike the key setters, the name is stored as given, without whitespace collapsing; a
	 * 256-character name throws E_NAME_TOO_LONG while one of 255 passes.
	 */
	public void setName(String s) throws org.ixretia.uddi.InvalidParameterException {

		if (s == null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Service.name"));

		if (s != null && s.length() > 255) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));

		this.name = s;
	}


	public String getNamespace() {
		return namespace;
	}


	/**
	 * Same rules as setName: required, at most 255 characters, stored unmodified.
	 */
	public void setNamespace(String s) throws org.ixretia.uddi.InvalidParameterException {

		if (s == null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Service.namespace"));

		if (s != null && s.length() > 255) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));

		this.namespace = s;
	}


	public PublishingMethod getPublishingMethod() {
		return publishingMethod;
	}


	/**
	 * Null is allowed and means no publishing method is given; check and normalize skip it.
	 */
	public void setPublishingMethod(PublishingMethod publishingMethod) {


		this.publishingMethod = publishingMethod;
	}


	/**
	 * Resets the whole choice so that whichever choice setter runs next leaves exactly one of the
	 * three set.
	 */
	private void clearChoice() {
		this.serviceKey = null;
		this.businessKey = null;

		this.businessService = null;

	}


	/**
	 * Returns the XML as a string; the other overloads write into a buffer, a DOM document, a
	 * Writer or a TokenWriter.
	 */
	public String toXML() {
		return org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.ServiceSerializer.getInstance());
	}


	public void toXML(StringBuffer buffer) {
		org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.ServiceSerializer.getInstance(), buffer);
	}


	public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
		return org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.ServiceSerializer.getInstance(), document);
	}


	public void toXML(Writer writer) {
		org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.ServiceSerializer.getInstance(), writer);
	}


	public void toXML(org.garnetor.xml.TokenWriter writer) {
		org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.ServiceSerializer.getInstance(), writer);
	}


	public void toXML(org.garnetor.xml.TokenWriter writer, java.util.Map namespaces) {
		org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.ServiceSerializer.getInstance(), writer, namespaces);
	}


	/**
	 * Helper.deserialize returns an Object that is cast to Service; the other fromXML overloads
	 * read from a DOM element, a Reader or a Tokenizer the same way.
	 */
	public static Service fromXML(String xml) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return (Service)org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.ServiceDeserializer.getInstance(), xml);
	}


	public static Service fromXML(org.w3c.dom.Element element) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return (Service)org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.ServiceDeserializer.getInstance(), element);
	}


	public static Service fromXML(Reader reader) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return (Service)org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.ServiceDeserializer.getInstance(), reader);
	}


	public static Service fromXML(org.garnetor.xml.Tokenizer tokenizer) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return (Service)org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.ServiceDeserializer.getInstance(), tokenizer);
	}


	public static Service fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map namespaces) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return (Service)org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.ServiceDeserializer.getInstance(), tokenizer, namespaces);
	}



	/**
	 * Runs super.check first, then the choice rules: whichever of serviceKey, businessKey or
	 * businessService is found first must be the only one set. An object with none of the three
	 * set passes this part and fails only if name or namespace is null.
	 */
	public void check() throws org.ixretia.uddi.InvalidParameterException {
		super.check();
		if (serviceKey != null) {
			if (businessKey != null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "Service"));
			if (businessService != null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "Service"));
		}
		else if (businessKey != null) {
			if (serviceKey != null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "Service"));
			if (businessService != null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "Service"));
		}
		else if (businessService != null) {
			// The nested BusinessService is validated before the exclusivity tests, so its own
			// errors surface first.
			businessService.check();
			if (serviceKey != null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "Service"));
			if (businessKey != null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "Service"));
		}
		// Ports and publishing method are optional and only checked when present; name and
		// namespace must be non-null.
		if (portArrayList != null) portArrayList.check();
		if (name == null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Service.name"));
		if (namespace == null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Service.namespace"));
		if (publishingMethod != null) publishingMethod.check();
	}


	/**
	 * Returns true only if the object holds nothing: every plain field is null and every nested
	 * part normalizes to empty. Nested parts that report empty are set to null as a side effect,
	 * so a Service whose port list normalizes to empty loses that list even when the method
	 * returns false.
	 */
	public boolean normalize() {
		boolean normalized= true;

		if (serviceKey != null) {
			normalized= false; 
		}

		if (businessKey != null) {
			normalized= false; 
		}

		if (businessService != null) {
			if (businessService.normalize()) { 
				businessService = null;
			} else {
				normalized= false; 
			}
		}

		if (portArrayList != null) {
			if (portArrayList.normalize()) {
				portArrayList = null;
			} else {
				normalized= false;
			}
		}

		if (name != null) {
			normalized= false; 
		}

		if (namespace != null) {
			normalized= false; 
		}

		if (publishingMethod != null) { 
			if (publishingMethod.normalize()) { 
				publishingMethod = null;
			} else {
				normalized= false; 
			}
		}


		return normalized;
	}

	/**
	 * Nested objects get their own clones so changes to a copy's BusinessService, port list or
	 * publishing method do not reach the original; the String fields need no copy because strings
	 * are immutable.
	 */
	public Object clone() throws CloneNotSupportedException {
		Service clone = (Service)super.clone();

		if (businessService != null) {
			clone.businessService = (BusinessService)this.businessService.clone();
		}

		if (portArrayList != null) {
			clone.portArrayList = (PortArrayList)this.portArrayList.clone();
		}

		if (publishingMethod != null) {
			clone.publishingMethod = (PublishingMethod)this.publishingMethod.clone();
		}



		return clone;
	}

	/**
	 * Compares all seven fields with null-safe equality, two nulls counting as equal;
	 * publishingMethod compares by discriminator through PublishingMethod.equals.
	 */
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Service)) return false;

		Service that = (Service)obj;


		if (serviceKey != null ? !serviceKey.equals(that.serviceKey) : that.serviceKey != null) return false;

		if (businessKey != null ? !businessKey.equals(that.businessKey) : that.businessKey != null) return false;

		if (businessService != null ? !businessService.equals(that.businessService) : that.businessService != null) return false;

		if (portArrayList != null ? !portArrayList.equals(that.portArrayList) : that.portArrayList != null) return false;

		if (name != null ? !name.equals(that.name) : that.name != null) return false;

		if (namespace != null ? !namespace.equals(that.namespace) : that.namespace != null) return false;

		if (publishingMethod != null ? !publishingMethod.equals(that.publishingMethod) : that.publishingMethod != null) return false;

		return true;
	}

	/**
	 * Starts from super.hashCode and folds in each field with multiplier 29, a null field
	 * contributing 0, in the same field order that equals checks.
	 */
	public int hashCode() {
		int result= super.hashCode();

		result= 29*result + (serviceKey != null ? serviceKey.hashCode() : 0);
		result= 29*result + (businessKey != null ? businessKey.hashCode() : 0);
		result= 29*result + (businessService != null ? businessService.hashCode() : 0);
		result= 29*result + (portArrayList != null ? portArrayList.hashCode() : 0);
		result= 29*result + (name != null ? name.hashCode() : 0);
		result= 29*result + (namespace != null ? namespace.hashCode() : 0);
		result= 29*result + (publishingMethod != null ? publishingMethod.hashCode() : 0);

		return result;
	}
}
