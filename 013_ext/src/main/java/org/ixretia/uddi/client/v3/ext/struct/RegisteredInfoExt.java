/*
 * Holds registered-info data plus two optional lists, one of service infos and one of binding
 * templates; when check() runs, each list must be either null or non-empty. Items are appended to
 * lists created on first use, or whole lists are set by reference, with no validation at that
 * point. check() runs the base check and then each present list's own check. normalize() drops
 * lists that report themselves redundant, and clone, equals and hashCode extend the base versions
 * with both lists. Every toXML and fromXML overload delegates to Helper with one namespace, the
 * element name registeredInfoExt, and a single serializer or deserializer instance.
 */
package org.ixretia.uddi.client.v3.ext.struct;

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
import org.ixretia.uddi.client.v3.ext.serialization.RegisteredInfoExtDeserializer;
import org.ixretia.uddi.client.v3.ext.serialization.RegisteredInfoExtSerializer;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.RegisteredInfo;
import org.ixretia.uddi.client.v3.struct.ServiceInfo;
import org.ixretia.uddi.client.v3.struct.ServiceInfoArrayList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
* RegisteredInfo extended with optional lists of service infos and
*  binding templates.
*/
public class RegisteredInfoExt extends RegisteredInfo implements java.lang.Cloneable, Serializable {
	
	/**
	* list of service infos
	*/
	protected ServiceInfoArrayList serviceInfoArrayList;
	
	/**
	* list of binding templates
	*/
	protected BindingTemplateArrayList bindingTemplateArrayList;
	
	/**
	* Default constructor
	*/
	public RegisteredInfoExt() {
		super();
	}
	
	/**
	* Parameterized constructor.
	* @param serviceInfoArrayList list of service infos
	* @param bindingTemplateArrayList list of binding templates
	*/
	public RegisteredInfoExt(ServiceInfoArrayList serviceInfoArrayList,
		BindingTemplateArrayList bindingTemplateArrayList) throws
		InvalidParameterException {
		super();
		// Both setters store their arguments as given, so null or empty lists are accepted here,
		// and only check() rejects an empty one.
		setServiceInfoArrayList(serviceInfoArrayList);
		setBindingTemplateArrayList(bindingTemplateArrayList);
	}
	
	/*---------------------------------------------------------------------------
	Property methods
	---------------------------------------------------------------------------*/
	/**
	* Add new value to the list of <code>ServiceInfo</code> elements in <i>serviceInfoArrayList</i> struct.
	* @param item ServiceInfo item to be added.
	*/
	public void addServiceInfo(ServiceInfo
		item) {
		// The list is created on the first add. The item is appended without any check, so an
		// invalid service info surfaces only when check() calls the list's own check.
		if (serviceInfoArrayList == null)
			serviceInfoArrayList = new ServiceInfoArrayList();
		serviceInfoArrayList.add(item);
	}
	
	/**
	* Accessor method for property <i>serviceInfoArrayList</i>
	* @return Value of property <b>serviceInfoArrayList</b>.
	*/
	public ServiceInfoArrayList getServiceInfoArrayList() {
		return this.serviceInfoArrayList;
	}
	
	/**
	* Setter method for property<i>serviceInfoArrayList</i>
	* @param serviceInfoArrayList  New value of property <b>serviceInfoArrayList</b>.
	*/
	public void setServiceInfoArrayList(ServiceInfoArrayList serviceInfoArrayList) {
		// The caller's list object is stored directly, so later changes the caller makes to that
		// list show up in this object.
		this.serviceInfoArrayList = serviceInfoArrayList;
	}
	
	/**
	* Add new value to the list of <code>BindingTemplate</code> elements in <i>bindingTemplateArrayList</i> struct.
	* @param item BindingTemplate item to be added.
	*/
	public void addBindingTemplate(BindingTemplate item) {
		// Created on the first add like the service-info list; no validation happens until
		// check().
		if (bindingTemplateArrayList == null)
			bindingTemplateArrayList = new BindingTemplateArrayList();
		bindingTemplateArrayList.add(item);
	}
	
	/**
	* Accessor method for property <i>bindingTemplateArrayList</i>
	* @return Value of property <b>bindingTemplateArrayList</b>.
	*/
	public BindingTemplateArrayList getBindingTemplateArrayList() {
		return this.bindingTemplateArrayList;
	}
	
	/**
	* Setter method for property<i>bindingTemplateArrayList</i>
	* @param bindingTemplateArrayList  New value of property <b>bindingTemplateArrayList</b>.
	*/
	public void setBindingTemplateArrayList(BindingTemplateArrayList
		bindingTemplateArrayList) {
		// Stored by reference with no check, unlike QualifiedKeyedReference's setter, which copies
		// and validates its entries.
		this.bindingTemplateArrayList = bindingTemplateArrayList;
	}
	
	/*--------------------------------------------------------------------------
	Serialization methods
	--------------------------------------------------------------------------*/
	
	public String toXML(){
		// All six serialization overloads use this namespace and element name, matching the pair
		// passed by the fromXML methods.
		return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt",
		RegisteredInfoExtSerializer.getInstance());
	}
	
	public void toXML(StringBuffer dest){
		
		Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt",
		RegisteredInfoExtSerializer.getInstance(), dest);
	}
	
	public Element toXML(Document dest){
		
		return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt",
		RegisteredInfoExtSerializer.getInstance(), dest);
	}
	
	public void toXML(Writer dest){
		
		Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt",
		RegisteredInfoExtSerializer.getInstance(), dest);
	}
	
	public void toXML(TokenWriter dest){
		
		Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt",
		RegisteredInfoExtSerializer.getInstance(), dest);
	}
	
	public void toXML(TokenWriter dest, Map namespace2Prefix){
		
		Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt",
		RegisteredInfoExtSerializer.getInstance(), dest, namespace2Prefix);
	}
	
	/**
	 * The cast to RegisteredInfoExt fails with ClassCastException if the deserializer yields
	 * another type; otherwise callers may downcast the declared RegisteredInfo result.
	 */
	public static RegisteredInfo fromXML(java.lang.String src) throws InvalidParameterException, WrappedException{
		
		return (RegisteredInfoExt)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt",
		RegisteredInfoExtDeserializer.getInstance(),src);
	}
	
	public static RegisteredInfo fromXML(Element src) throws InvalidParameterException, WrappedException{
		
		return (RegisteredInfoExt)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt",
		RegisteredInfoExtDeserializer.getInstance(), src);
	}
	
	public static RegisteredInfo fromXML(Reader src) throws InvalidParameterException, WrappedException{
		
		return (RegisteredInfoExt)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt",
		RegisteredInfoExtDeserializer.getInstance(), src);
	}
	
	public static RegisteredInfo fromXML(Tokenizer src) throws InvalidParameterException, WrappedException{
		
		return (RegisteredInfoExt)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt",
		RegisteredInfoExtDeserializer.getInstance(), src);
	}
	
	public static RegisteredInfo fromXML(
		Tokenizer src, Map namespace2Prefix) throws
		InvalidParameterException, WrappedException{
		
		return (RegisteredInfoExt)Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt",
		RegisteredInfoExtDeserializer.getInstance(), src, namespace2Prefix);
	}
	
	/*--------------------------------------------------------------------------
	Other methods
	--------------------------------------------------------------------------*/
	public void check() throws InvalidParameterException {
		// The base is checked first. Then, for each list, null passes, empty throws a
		// missing-element error naming that list, and any other list checks its own items.
		super.check();
		if (serviceInfoArrayList != null) {
			// The size test comes before the list's own check, so an empty list is reported as
			// missing rather than passed on to be checked.
			if (serviceInfoArrayList.size() < 1)
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RegisteredInfoExt.serviceInfoArrayList"));
			
			serviceInfoArrayList.check();
		}
		if (bindingTemplateArrayList != null) {
			if (bindingTemplateArrayList.size() < 1)
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RegisteredInfoExt.bindingTemplateArrayList"));
			
			bindingTemplateArrayList.check();
		}
	}
	
	public boolean normalize() {
		// canBeNull starts true and is cleared by any list that is kept. The object can be dropped
		// only if both lists are null or redundant and the base also agrees.
		boolean canBeNull = true;
		// eliminating redundant sub structures
		if (serviceInfoArrayList != null) {
			if (serviceInfoArrayList.normalize())
				serviceInfoArrayList = null;
			else
				canBeNull = false;
		}
		if (bindingTemplateArrayList != null) {
			// Each list is handled independently, so a redundant service-info list can be dropped
			// while the binding templates remain.
			if (bindingTemplateArrayList.normalize())
				bindingTemplateArrayList = null;
			else
				canBeNull = false;
		}
		
		// super.normalize() runs before && evaluates canBeNull, so the base is normalized even
		// when a list was kept.
		canBeNull = super.normalize() && canBeNull;
		return canBeNull;
	}
	
	public Object clone() throws CloneNotSupportedException {
		// Both lists are cloned after the base clone so the copy holds its own list objects; null
		// lists stay null.
		RegisteredInfoExt theClone = (RegisteredInfoExt) super.clone();
		if (serviceInfoArrayList != null)
			theClone.serviceInfoArrayList = (ServiceInfoArrayList) serviceInfoArrayList.clone();
		if (bindingTemplateArrayList != null)
			theClone.bindingTemplateArrayList = (BindingTemplateArrayList) bindingTemplateArrayList.clone();
		
		return theClone;
	}
	
	public boolean equals(Object other) {
		if (this == other)
			return true;
		
		// Subclass instances pass this test, while a plain RegisteredInfo never equals one.
		if (!(other instanceof RegisteredInfoExt))
			return false;
		
		if (!super.equals(other))
			return false;
		
		RegisteredInfoExt another = (RegisteredInfoExt) other;
		// Each list is compared null-safely: both null counts as equal, and null against any list,
		// even an empty one, counts as unequal.
		if ((serviceInfoArrayList != null) ?
			!serviceInfoArrayList.equals(another.serviceInfoArrayList)
			: another.serviceInfoArrayList != null)
			return false;
		if ((bindingTemplateArrayList != null) ?
			!bindingTemplateArrayList.equals(another.bindingTemplateArrayList)
			: another.bindingTemplateArrayList != null)
			return false;
		
		return true;
	}
	
	public int hashCode() {
		int result;
		result = super.hashCode();
		// Both lists are mixed into the base hash in field order. For example, a base hash of 2
		// with both lists null gives 29 * (29 * 2 + 0) + 0 = 1682.
		result = 29 * result + ((serviceInfoArrayList != null) ? serviceInfoArrayList.hashCode() : 0);
		result = 29 * result + ((bindingTemplateArrayList != null) ?
			bindingTemplateArrayList.hashCode() : 0);
		return result;
	}
}
