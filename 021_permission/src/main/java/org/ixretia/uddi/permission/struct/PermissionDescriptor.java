/*
 * Models a permission descriptor: a required type, a required name of 1 to 255 characters and an
 * optional list of action strings, each also 1 to 255 characters. Setters, addAction and the
 * argument constructors enforce these limits by throwing InvalidParameterException, while the
 * no-argument constructor leaves type and name null for check() to catch later. The toXML and
 * fromXML overloads delegate to Helper with the permissionDescriptor element name and the matching
 * singleton serializer or deserializer.
 */
package org.ixretia.uddi.permission.struct;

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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.permission.serialization.PermissionDescriptorDeserializer;
import org.ixretia.uddi.permission.serialization.PermissionDescriptorSerializer;
import org.ixretia.uddi.permission.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * UDDI permissionPlugin element permissionDescriptor
 */
public class PermissionDescriptor extends UDDIObject implements Cloneable, Serializable {
	/**
	 * Required; setType accepts any non-null string, including an empty one.
	 */
	protected String type;
	/**
	 * Required, 1 to 255 characters.
	 */
	protected String name;
	/**
	 * Null until an action is added or a list is set; every stored item has passed the length
	 * checks.
	 */
	protected StringArrayList actionArrayList;

	public PermissionDescriptor() {
	}

	/**
	 * Both argument constructors go through the setters, so a null type or an invalid name throws
	 * before the object is returned.
	 */
	public PermissionDescriptor(String type,String name) throws InvalidParameterException {
		setType(type);
		setName(name);
	}

	public PermissionDescriptor(String type,String name,StringArrayList actionArrayList) throws InvalidParameterException {
		setType(type);
		setName(name);
		setActionArrayList(actionArrayList);
	}

	public String getType() { return type; }
	public void setType(String type) throws InvalidParameterException
	{
		// Only null is rejected; unlike the name, the type has no length limit.
		if (type == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,	ResourceBundle.getString("EXC_IsNull_P1","PermissionDescriptor.type"));
		
		this.type = type;
	}

	public String getName() { return name; }
	public void setName(String name) throws InvalidParameterException
	{
		// Null fails first with a missing-element code, then length: "" gives E_NAME_TOO_SHORT, a
		// 256-character name gives E_NAME_TOO_LONG, and 1 to 255 characters is stored.
		if (name == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,	ResourceBundle.getString("EXC_IsNull_P1","PermissionDescriptor.name"));
		if (name != null) {
			if (name.length() < 1) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,ResourceBundle.getString("EXC_ValueTooShort_P1",new Object[] {"1"}));
			if (name.length() > 255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,ResourceBundle.getString("EXC_ValueTooLong_P1",new Object[] {"255"}));
		}
		this.name = name;
	}

	/**
	 * Applies the same null and 1-to-255 length checks as setName to the single action, then
	 * creates the list lazily; nothing is added when a check throws.
	 */
	public void addAction(String item) throws InvalidParameterException {
		if (item==null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","actionArrayList.item"));
		if (item.length() < 1) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,ResourceBundle.getString("EXC_ValueTooShort_P1",new Object[] {"1"}));
		if (item.length() > 255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,ResourceBundle.getString("EXC_ValueTooLong_P1",new Object[] {"255"}));
		if (actionArrayList==null) actionArrayList = new StringArrayList();
		actionArrayList.add(item);
	}
	public StringArrayList getActionArrayList() { return actionArrayList; }
	/**
	 * Every item is checked before the field changes, so one out-of-range action leaves the
	 * previous list in place; a null argument clears the actions.
	 */
	public void setActionArrayList(StringArrayList actionArrayList) throws InvalidParameterException {
		if (actionArrayList!=null) {
			for(StringArrayListIterator sit = actionArrayList.stringArrayListIterator(); sit.hasNext(); ) {
				String item = sit.next();
				if (item.length() < 1) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,ResourceBundle.getString("EXC_ValueTooShort_P1",new Object[] {"1"}));
				if (item.length() > 255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,ResourceBundle.getString("EXC_ValueTooLong_P1",new Object[] {"255"}));
			}
			this.actionArrayList = actionArrayList;
		}
		else this.actionArrayList = actionArrayList;
	}
	/**
	 * All toXML overloads pass the permissionDescriptor element name and singleton serializer to
	 * Helper.serialize, differing only in output target.
	 */
	public String toXML() { return Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "permissionDescriptor", PermissionDescriptorSerializer.getInstance()); }
	public void toXML(StringBuffer b) { Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "permissionDescriptor", PermissionDescriptorSerializer.getInstance(), b); }
	public Element toXML(Document document) {
		return Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "permissionDescriptor", PermissionDescriptorSerializer.getInstance(), document);
	}
	public void toXML(Writer w) { Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "permissionDescriptor", PermissionDescriptorSerializer.getInstance(), w); }
	public void toXML(TokenWriter t) { Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "permissionDescriptor", PermissionDescriptorSerializer.getInstance(), t); }
	public void toXML(TokenWriter t, Map context) { Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "permissionDescriptor", PermissionDescriptorSerializer.getInstance(), t, context); }

	/**
	 * Each fromXML overload parses through the singleton deserializer and casts Helper's result to
	 * PermissionDescriptor.
	 */
	public static PermissionDescriptor fromXML(String xml) throws InvalidParameterException, WrappedException { return (PermissionDescriptor)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "permissionDescriptor", PermissionDescriptorDeserializer.getInstance(), xml); }
	public static PermissionDescriptor fromXML(Element dom) throws InvalidParameterException, WrappedException { return (PermissionDescriptor)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "permissionDescriptor", PermissionDescriptorDeserializer.getInstance(), dom); }
	public static PermissionDescriptor fromXML(Reader r) throws InvalidParameterException, WrappedException { return (PermissionDescriptor)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "permissionDescriptor", PermissionDescriptorDeserializer.getInstance(), r); }
	public static PermissionDescriptor fromXML(Tokenizer t) throws InvalidParameterException, WrappedException { return (PermissionDescriptor)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "permissionDescriptor", PermissionDescriptorDeserializer.getInstance(), t); }
	public static PermissionDescriptor fromXML(Tokenizer t,Map context) throws InvalidParameterException, WrappedException { return (PermissionDescriptor)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "permissionDescriptor", PermissionDescriptorDeserializer.getInstance(), t, context); }

	/**
	 * Needed because the no-argument constructor leaves type and name null; name length and
	 * actions are not rechecked here.
	 */
	public void check() throws InvalidParameterException {
		super.check();
		if (type==null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,	ResourceBundle.getString("EXC_IsNull_P1","PermissionDescriptor.type"));
		if (name==null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,	ResourceBundle.getString("EXC_IsNull_P1","PermissionDescriptor.name"));
	}


	/**
	 * Sets the action list to null when the list's own normalize reports true.
	 */
	public boolean normalize() {
		boolean result = true;
		result = false;
		result = false;
		if (actionArrayList!=null) {
			if ( actionArrayList.normalize()) {
				actionArrayList = null;
			}
			else result = false;
		}
		return result;
	}

	/**
	 * super.clone copies only field references, so the copy is given the action list's own clone
	 * in place of the original's list.
	 */
	public Object clone() throws CloneNotSupportedException {
		PermissionDescriptor theClone = (PermissionDescriptor)super.clone();
		if (actionArrayList!=null) theClone.actionArrayList = (StringArrayList)actionArrayList.clone();
		return theClone;		
	}

	/**
	 * Equal when type, name and actions all match, with null matching only null.
	 */
	public boolean equals(Object obj) {
		if (this==obj) return true;
		if  (!(obj instanceof PermissionDescriptor)) return false;
		final PermissionDescriptor other = (PermissionDescriptor) obj;
		if (((type != null)?(!type.equals(other.type)):(other.type!=null))) return false;
		if (((name != null)?(!name.equals(other.name)):(other.name!=null))) return false;
		if (((actionArrayList != null)?(!actionArrayList.equals(other.actionArrayList)):(other.actionArrayList!=null))) return false;
		return true;
	}

	/**
	 * Folds the base hash, then type, name and actions, with multiplier 29; with all three null
	 * and base hash 1 the result is ((29+0)*29+0)*29+0 = 24389.
	 */
	public int hashCode() {
		int result;
		result=super.hashCode();
		result = 29*result+(type != null ? type.hashCode() : 0);
		result = 29*result+(name != null ? name.hashCode() : 0);
		result = 29*result+(actionArrayList != null ? actionArrayList.hashCode() : 0);
		return result;
	}
}
