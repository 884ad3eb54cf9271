/*
 * Holds the ServiceInfo list carried by the UDDI v3 serviceInfos element and converts it to and
 * from XML. Each toXML overload passes this object, the urn:uddi-org:api_v3 namespace, the
 * serviceInfos element name and the shared ServiceInfosSerializer to Helper.serialize; only the
 * output target differs. Each fromXML does the reverse through Helper.deserialize and
 * ServiceInfosDeserializer. check requires a non-empty list, normalize drops an empty one, and
 * equals and hashCode depend on the list field.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Writer;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.ServiceInfosDeserializer;
import org.ixretia.uddi.client.v3.serialization.ServiceInfosSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Element;

public class ServiceInfos extends UDDIObject implements Cloneable, java.io.Serializable {

	/**
	 * Stays null until it is set or until the first addServiceInfo call, so an object built with
	 * the no-argument constructor fails check until then.
	 */
	protected ServiceInfoArrayList serviceInfoArrayList;

	public ServiceInfos() {
	}

	public ServiceInfos(ServiceInfoArrayList serviceInfoArrayList) throws InvalidParameterException {
		setServiceInfoArrayList(serviceInfoArrayList);
	}

	public void addServiceInfo(ServiceInfo item) {
		// Creates the list on first use, so items can be added to an object built with the
		// no-argument constructor.
		if (serviceInfoArrayList == null)
			serviceInfoArrayList = new ServiceInfoArrayList();
		serviceInfoArrayList.add(item);
	}

	public ServiceInfoArrayList getServiceInfoArrayList() {
		return serviceInfoArrayList;
	}

	public void setServiceInfoArrayList(ServiceInfoArrayList serviceInfoArrayList) throws InvalidParameterException{
		// Null is refused here, and so by the one-argument constructor too. An empty list is
		// accepted and is only caught later by check.
		if(serviceInfoArrayList == null){
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "serviceInfoArrayList"));
		}
		this.serviceInfoArrayList = serviceInfoArrayList;
	}

	public String toXML() {
		return Helper.serialize(this,
				"urn:uddi-org:api_v3",
				"serviceInfos",
				ServiceInfosSerializer.getInstance());
	}

	public void toXML(StringBuffer buffer) {
		Helper.serialize(this,
				"urn:uddi-org:api_v3",
				"serviceInfos",
				ServiceInfosSerializer.getInstance(),
				buffer);
	}

	public Element toXML(org.w3c.dom.Document doc) {
		return Helper.serialize(this,
				"urn:uddi-org:api_v3",
				"serviceInfos",
				ServiceInfosSerializer.getInstance(),
				doc);
	}

	public void toXML(Writer writer) {
		Helper.serialize(this,
				"urn:uddi-org:api_v3",
				"serviceInfos",
				ServiceInfosSerializer.getInstance(),
				writer);
	}

	public void toXML(org.garnetor.xml.TokenWriter tw) {
		Helper.serialize(this,
				"urn:uddi-org:api_v3",
				"serviceInfos",
				ServiceInfosSerializer.getInstance(),
				tw);
	}

	public void toXML(org.garnetor.xml.TokenWriter tw, java.util.Map namespaces) {
		Helper.serialize(this,
				"urn:uddi-org:api_v3",
				"serviceInfos",
				ServiceInfosSerializer.getInstance(),
				tw, namespaces);
	}

	public static ServiceInfos fromXML(String xml) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return
		(ServiceInfos)Helper.deserialize(
				"urn:uddi-org:api_v3",
				"serviceInfos",
				ServiceInfosDeserializer.getInstance(),
				xml);
	}

	public static ServiceInfos fromXML(Element elm) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return
		(ServiceInfos)Helper.deserialize(
				"urn:uddi-org:api_v3",
				"serviceInfos",
				ServiceInfosDeserializer.getInstance(),
				elm);
	}

	public static ServiceInfos fromXML(Reader reader) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return
		(ServiceInfos)Helper.deserialize(
				"urn:uddi-org:api_v3",
				"serviceInfos",
				ServiceInfosDeserializer.getInstance(),
				reader);
	}

	public static ServiceInfos fromXML(org.garnetor.xml.Tokenizer tk) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return
		(ServiceInfos)Helper.deserialize(
				"urn:uddi-org:api_v3",
				"serviceInfos",
				ServiceInfosDeserializer.getInstance(),
				tk);
	}

	public static ServiceInfos fromXML(org.garnetor.xml.Tokenizer tk, java.util.Map namespaces) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return
		(ServiceInfos)Helper.deserialize(
				"urn:uddi-org:api_v3",
				"serviceInfos",
				ServiceInfosDeserializer.getInstance(),
				tk, namespaces);
	}

	public void check() throws InvalidParameterException {
		super.check();
	
		// A null list and an empty list get the same missing-element code and message. The items
		// themselves are checked only when at least one is present.
		if (serviceInfoArrayList == null || serviceInfoArrayList.size() < 1)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ServiceInfos.serviceInfoArrayList"));
		serviceInfoArrayList.check();
	}

	public boolean normalize() {
		boolean allElementsNull = true;
	
		if (serviceInfoArrayList != null) {
			// If the list's own normalize reports it empty, the field is set to null and true is
			// returned, telling the caller this element holds nothing.
			if (serviceInfoArrayList.normalize()) serviceInfoArrayList = null;
			else allElementsNull = false;
		}
	
		return allElementsNull;
	}

	public Object clone() throws CloneNotSupportedException {
	
		ServiceInfos theClone = (ServiceInfos)super.clone();
	
		if (serviceInfoArrayList != null)
			theClone.serviceInfoArrayList = (ServiceInfoArrayList)serviceInfoArrayList.clone();
	
		return theClone;
	}

	public boolean equals(Object o) {
	
		if (this == o)
			return true;
		if (!(o instanceof ServiceInfos))
			return false;
	
		ServiceInfos other = (ServiceInfos)o;
		// Only the list field is compared. Two null lists are equal, and a null list never equals
		// a present one, even an empty one.
		if (serviceInfoArrayList != null ? !serviceInfoArrayList.equals(other.serviceInfoArrayList) : other.serviceInfoArrayList != null)
			return false;
	
		return true;
	}

	public int hashCode() {
		int result = super.hashCode();
	
		// Folds the list hash into the superclass hash with multiplier 29. For example, a super
		// hash of 7 and a list hash of 100 give 29*7+100 = 303; a null list adds 0.
		result = 29*result + (serviceInfoArrayList != null ? serviceInfoArrayList.hashCode() : 0);
	
		return result;
	}

}
