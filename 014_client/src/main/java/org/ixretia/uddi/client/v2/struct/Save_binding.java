/*
 * Builds the v2 save_binding request: an auth token, a list of binding templates, and a generic
 * version string that starts as 2.0. The setters reject null for all three, and the token setter
 * also trims and length-limits its value. check adds the rule that the template list holds at
 * least one entry, then checks the list itself. XML conversion goes through Helper with namespace
 * urn:uddi-org:api_v2, element save_binding, and the Save_binding serializer or deserializer
 * singleton. clone, equals and hashCode cover the same three fields.
 */
package org.ixretia.uddi.client.v2.struct;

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
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Class that represents uddi v2 save_binding
 */
public class Save_binding extends UDDIObject implements Cloneable, Serializable {

//Member variables

	protected String authInfo;
	/**
	 * check requires this to be non-null and non-empty, but the setter only rejects null, so an
	 * empty list can be set and then fails check later.
	 */
	protected BindingTemplateArrayList bindingTemplateArrayList;

//Constructors

/** Constructor without parameters */
	public Save_binding() {
	}
/** Constructor with required parameters */
	public Save_binding(String p_authInfo, BindingTemplateArrayList p_bindingTemplateArrayList, String p_generic) throws InvalidParameterException {
		// Goes through the validating setters, so a null argument or an over-long token makes
		// construction throw InvalidParameterException.
		setAuthInfo(p_authInfo);
		setBindingTemplateArrayList(p_bindingTemplateArrayList);
		setGeneric(p_generic);
	}

//Accessors

	public String getAuthInfo() {return authInfo;}

	public void setAuthInfo(String p_authInfo) throws InvalidParameterException {
		// A null token is rejected with E_MISSING_REQUIRED_ELEMENT before any trimming.
		if (p_authInfo == null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_binding.authInfo"));
		if (p_authInfo != null) {
			// The length limit applies to the trimmed value, so surrounding spaces never count.
			// For example, if the second entry of Constants.L_AUTH_INFO were 4, the input ' abcdef
			// ' trims to six characters. With SERVER_FLAG other than 1 this throws E_NAME_TOO_LONG
			// reporting 6 and 4; with SERVER_FLAG equal to 1 the stored value is 'abcd'.
			p_authInfo = p_authInfo.trim();
			if (p_authInfo.length() > Constants.L_AUTH_INFO[1])
				if (Constants.SERVER_FLAG != 1)
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(p_authInfo.length()), String.valueOf(Constants.L_AUTH_INFO[1])}));
				else
					p_authInfo = p_authInfo.substring(0, Constants.L_AUTH_INFO[1]);
		}

		// The trimmed, possibly truncated value is what gets stored, not the argument as passed.
		authInfo = p_authInfo;
	}

	public void addBindingTemplate(BindingTemplate p_bindingTemplate) {
		// Creates the list on first use, so templates can be added one at a time without calling
		// the setter; a null template is passed on to add without a check here.
		if (bindingTemplateArrayList == null) bindingTemplateArrayList = new BindingTemplateArrayList();
		bindingTemplateArrayList.add(p_bindingTemplate);
	}
	public BindingTemplateArrayList getBindingTemplateArrayList() {return bindingTemplateArrayList;}
	public void setBindingTemplateArrayList(BindingTemplateArrayList p_bindingTemplateArrayList) throws InvalidParameterException {
		if (p_bindingTemplateArrayList == null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "bindingTemplateArrayList"));
		bindingTemplateArrayList = p_bindingTemplateArrayList;
	}

	/**
	 * Field initializers run before any constructor body, so the default 2.0 is in place after the
	 * no-argument constructor, and the three-argument constructor then replaces it.
	 */
	protected String generic = "2.0";
	public String getGeneric() {return generic;}
	public void setGeneric(String p_generic) throws InvalidParameterException {
		if (p_generic == null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_binding.generic"));
		// Unlike authInfo, the value is stored as given, with no trimming and no length check.
		generic = p_generic;
	}

//XML

	public String toXML() {
		return Helper.serialize(this, "urn:uddi-org:api_v2", "save_binding", org.ixretia.uddi.client.v2.serialization.Save_bindingSerializer.getInstance());
	}
	public void toXML(StringBuffer p_stringBuffer) {
		Helper.serialize(this, "urn:uddi-org:api_v2", "save_binding", org.ixretia.uddi.client.v2.serialization.Save_bindingSerializer.getInstance(), p_stringBuffer);
	}
	public Element toXML(Document p_document) {
		return Helper.serialize(this, "urn:uddi-org:api_v2", "save_binding", org.ixretia.uddi.client.v2.serialization.Save_bindingSerializer.getInstance(), p_document);
	}
	public void toXML(Writer p_writer) {
		Helper.serialize(this, "urn:uddi-org:api_v2", "save_binding", org.ixretia.uddi.client.v2.serialization.Save_bindingSerializer.getInstance(), p_writer);
	}
	public void toXML(TokenWriter p_tokenWriter) {
		Helper.serialize(this, "urn:uddi-org:api_v2", "save_binding", org.ixretia.uddi.client.v2.serialization.Save_bindingSerializer.getInstance(), p_tokenWriter);
	}
	public void toXML(TokenWriter p_tokenWriter, Map p_prefixMapping) {
		Helper.serialize(this, "urn:uddi-org:api_v2", "save_binding", org.ixretia.uddi.client.v2.serialization.Save_bindingSerializer.getInstance(), p_tokenWriter, p_prefixMapping);
	}
	public static Save_binding fromXML(String p_string) throws InvalidParameterException, WrappedException {
		return (Save_binding) Helper.deserialize("urn:uddi-org:api_v2", "save_binding", org.ixretia.uddi.client.v2.serialization.Save_bindingDeserializer.getInstance(), p_string);
	}
	public static Save_binding fromXML(Element p_element) throws InvalidParameterException, WrappedException {
		return (Save_binding) Helper.deserialize("urn:uddi-org:api_v2", "save_binding", org.ixretia.uddi.client.v2.serialization.Save_bindingDeserializer.getInstance(), p_element);
	}
	public static Save_binding fromXML(Reader p_reader) throws InvalidParameterException, WrappedException {
		return (Save_binding) Helper.deserialize("urn:uddi-org:api_v2", "save_binding", org.ixretia.uddi.client.v2.serialization.Save_bindingDeserializer.getInstance(), p_reader);
	}
	public static Save_binding fromXML(Tokenizer p_tokenizer) throws InvalidParameterException, WrappedException {
		return (Save_binding) Helper.deserialize("urn:uddi-org:api_v2", "save_binding", org.ixretia.uddi.client.v2.serialization.Save_bindingDeserializer.getInstance(), p_tokenizer);
	}
	public static Save_binding fromXML(Tokenizer p_tokenizer, Map p_namespaceMapping) throws InvalidParameterException, WrappedException {
		return (Save_binding) Helper.deserialize("urn:uddi-org:api_v2", "save_binding", org.ixretia.uddi.client.v2.serialization.Save_bindingDeserializer.getInstance(), p_tokenizer, p_namespaceMapping);
	}

//Common

/** Ensures object integrity */
	public void check() throws InvalidParameterException {
		super.check();
		// Checks run in field order and stop at the first failure, so a missing token is reported
		// before any problem with the templates.
		if (authInfo == null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_binding.authInfo"));
		if (bindingTemplateArrayList == null || bindingTemplateArrayList.size() < 1)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_binding.bindingTemplateArrayList"));
		// Reached only once the list is known to be non-null with at least one entry.
		bindingTemplateArrayList.check();
		if (generic == null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_binding.generic"));
	}
/** Removes empty lists and elements */
	public boolean normalize() {
		boolean empty = true;

		// An empty template list is set to null here, after which check reports the list as
		// missing. authInfo and generic are strings and are left as they are.
		if (bindingTemplateArrayList != null) {if (bindingTemplateArrayList.normalize()) bindingTemplateArrayList = null; else empty = false;}

//Never reported as empty
		empty = false;

		return empty;
	}
	public Object clone() throws CloneNotSupportedException {
		Save_binding theClone = (Save_binding) super.clone();
		// The strings are immutable and may be shared, so only the template list needs its own
		// copy.
		if (bindingTemplateArrayList != null) theClone.bindingTemplateArrayList = (BindingTemplateArrayList) bindingTemplateArrayList.clone();
		return theClone;
	}
	public boolean equals(Object p_obj) {
		if (this == p_obj) return true;
		if (!(p_obj instanceof Save_binding)) return false;
		Save_binding theObj = (Save_binding) p_obj;

		// Null-safe comparison for each field: both null match, but one null does not.
		if (authInfo != null ? !authInfo.equals(theObj.authInfo) : theObj.authInfo != null) return false;
		if (bindingTemplateArrayList != null ? !bindingTemplateArrayList.equals(theObj.bindingTemplateArrayList) : theObj.bindingTemplateArrayList != null) return false;
		if (generic != null ? !generic.equals(theObj.generic) : theObj.generic != null) return false;

		return true;
	}
	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
		result = 29 * result + (bindingTemplateArrayList != null ? bindingTemplateArrayList.hashCode() : 0);
		result = 29 * result + (generic != null ? generic.hashCode() : 0);
		// Same 29-multiplier scheme as Result, over the same three fields that equals compares.
		return result;
	}
}
