/*
 * Models the UDDI v3 serviceList result: an optional list description, an optional ServiceInfo
 * list and an optional truncated flag. XML conversion works the same way as in ServiceInfos, but
 * with the serviceList element name and the ServiceList serializer and deserializer. Unlike
 * ServiceInfos, each field may be null: the setters accept null, and check validates only what is
 * present. normalize prunes empty children, and clone, equals and hashCode each go over the three
 * fields in declaration order.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Writer;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.ServiceListDeserializer;
import org.ixretia.uddi.client.v3.serialization.ServiceListSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Element;

public class ServiceList extends UDDIObject implements Cloneable, java.io.Serializable {

	/**
	 * Optional. When set, check validates it and normalize may replace it with null.
	 */
	protected ListDescription listDescription;
	protected ServiceInfoArrayList serviceInfoArrayList;
	/**
	 * Three states: null means absent and is kept apart from Boolean.FALSE by equals, hashCode and
	 * normalize.
	 */
	protected Boolean truncated;

	public ServiceList() {
	}

	/**
	 * None of these setters checks for null, so this constructor accepts null for all three
	 * arguments, although it declares InvalidParameterException.
	 */
	public ServiceList(ListDescription listDescription, ServiceInfoArrayList serviceInfoArrayList, Boolean truncated) throws InvalidParameterException {
		setListDescription(listDescription);
		setServiceInfoArrayList(serviceInfoArrayList);
		setTruncated(truncated);
	}

	public ListDescription getListDescription() {
		return listDescription;
	}

	public void setListDescription(ListDescription listDescription) {
		this.listDescription = listDescription;
	}

	public void addServiceInfo(ServiceInfo item) {
		// Creates the list on first use, so items can be added even when it was never set.
		if (serviceInfoArrayList == null)
			serviceInfoArrayList = new ServiceInfoArrayList();
		serviceInfoArrayList.add(item);
	}

	public ServiceInfoArrayList getServiceInfoArrayList() {
		return serviceInfoArrayList;
	}

	public void setServiceInfoArrayList(ServiceInfoArrayList serviceInfoArrayList) {
		this.serviceInfoArrayList = serviceInfoArrayList;
	}

	public Boolean getTruncated() {
		return truncated;
	}

	public void setTruncated(Boolean truncated) {
		this.truncated = truncated;
	}

	public String toXML() {
		return Helper.serialize(this,
				"urn:uddi-org:api_v3",
				"serviceList",
				ServiceListSerializer.getInstance());
	}

	public void toXML(StringBuffer buffer) {
		Helper.serialize(this,
				"urn:uddi-org:api_v3",
				"serviceList",
				ServiceListSerializer.getInstance(),
				buffer);
	}

	public Element toXML(org.w3c.dom.Document doc) {
		return Helper.serialize(this,
				"urn:uddi-org:api_v3",
				"serviceList",
				ServiceListSerializer.getInstance(),
				doc);
	}

	public void toXML(Writer writer) {
		Helper.serialize(this,
				"urn:uddi-org:api_v3",
				"serviceList",
				ServiceListSerializer.getInstance(),
				writer);
	}

	public void toXML(org.garnetor.xml.TokenWriter tw) {
		Helper.serialize(this,
				"urn:uddi-org:api_v3",
				"serviceList",
				ServiceListSerializer.getInstance(),
				tw);
	}

	public void toXML(org.garnetor.xml.TokenWriter tw, java.util.Map namespaces) {
		Helper.serialize(this,
				"urn:uddi-org:api_v3",
				"serviceList",
				ServiceListSerializer.getInstance(),
				tw, namespaces);
	}

	public static ServiceList fromXML(String xml) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return
		(ServiceList)Helper.deserialize(
				"urn:uddi-org:api_v3",
				"serviceList",
				ServiceListDeserializer.getInstance(),
				xml);
	}

	public static ServiceList fromXML(Element elm) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return
		(ServiceList)Helper.deserialize(
				"urn:uddi-org:api_v3",
				"serviceList",
				ServiceListDeserializer.getInstance(),
				elm);
	}

	public static ServiceList fromXML(Reader reader) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return
		(ServiceList)Helper.deserialize(
				"urn:uddi-org:api_v3",
				"serviceList",
				ServiceListDeserializer.getInstance(),
				reader);
	}

	public static ServiceList fromXML(org.garnetor.xml.Tokenizer tk) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return
		(ServiceList)Helper.deserialize(
				"urn:uddi-org:api_v3",
				"serviceList",
				ServiceListDeserializer.getInstance(),
				tk);
	}

	public static ServiceList fromXML(org.garnetor.xml.Tokenizer tk, java.util.Map namespaces) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return
		(ServiceList)Helper.deserialize(
				"urn:uddi-org:api_v3",
				"serviceList",
				ServiceListDeserializer.getInstance(),
				tk, namespaces);
	}

	public void check() throws InvalidParameterException {
		super.check();
	
		// A null description passes, since each part is checked only when present.
		if (listDescription != null)
			listDescription.check();
	
		if (serviceInfoArrayList != null) {
			// A present list with zero items fails with the missing-element code, while a null
			// list passes this check.
			if (serviceInfoArrayList.size() < 1)
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ServiceList.serviceInfoArrayList"));
			serviceInfoArrayList.check();
		}
	}

	public boolean normalize() {
		boolean allElementsNull = true;
	
		if (listDescription != null) {
			// A child whose own normalize reports it empty is set to null and counts as absent.
			if (listDescription.normalize()) listDescription = null;
			else allElementsNull = false;
		}
	
		if (serviceInfoArrayList != null) {
			if (serviceInfoArrayList.normalize()) serviceInfoArrayList = null;
			else allElementsNull = false;
		}
	
		// Any non-null flag, FALSE included, makes the element count as non-empty. For example,
		// with the description and list both normalized away and truncated set to FALSE, normalize
		// returns false.
		if (truncated != null) allElementsNull = false;
	
		return allElementsNull;
	}

	public Object clone() throws CloneNotSupportedException {
	
		ServiceList theClone = (ServiceList)super.clone();
	
		if (listDescription != null)
			theClone.listDescription = (ListDescription)listDescription.clone();
	
		if (serviceInfoArrayList != null)
			theClone.serviceInfoArrayList = (ServiceInfoArrayList)serviceInfoArrayList.clone();
	
		if (truncated != null)
			theClone.truncated = new Boolean(truncated.booleanValue());
	
		return theClone;
	}

	public boolean equals(Object o) {
	
		if (this == o)
			return true;
		if (!(o instanceof ServiceList))
			return false;
	
		ServiceList other = (ServiceList)o;
		// Each field matches only an equal value, and null matches only null, so a null truncated
		// is not equal to FALSE.
		if (listDescription != null ? !listDescription.equals(other.listDescription) : other.listDescription != null)
			return false;
	
		if (serviceInfoArrayList != null ? !serviceInfoArrayList.equals(other.serviceInfoArrayList) : other.serviceInfoArrayList != null)
			return false;
	
		if (truncated != null ? !truncated.equals(other.truncated) : other.truncated != null)
			return false;
	
		return true;
	}

	public int hashCode() {
		int result = super.hashCode();
	
		// Starting from super hash h, the result is ((29h + d)*29 + l)*29 + t, where d, l and t
		// are the field hashes and 0 is used for each null field.
		result = 29*result + (listDescription != null ? listDescription.hashCode() : 0);
		result = 29*result + (serviceInfoArrayList != null ? serviceInfoArrayList.hashCode() : 0);
		result = 29*result + (truncated != null ? truncated.hashCode() : 0);
	
		return result;
	}

}
