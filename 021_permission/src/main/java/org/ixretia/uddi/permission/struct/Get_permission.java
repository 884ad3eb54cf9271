/*
 * Models the get_permission request: an optional authInfo string and a list of principals. The
 * toXML overloads pass the object, its fixed namespace and element name, and the singleton
 * Get_permissionSerializer to Helper.serialize, and the static fromXML overloads do the reverse
 * through Get_permissionDeserializer. Setters store values without validation; check() is where
 * the principal list gets validated.
 */
package org.ixretia.uddi.permission.struct;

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
import org.ixretia.uddi.permission.serialization.Get_permissionDeserializer;
import org.ixretia.uddi.permission.serialization.Get_permissionSerializer;
import org.ixretia.uddi.permission.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * UDDI permissionPlugin element get_permission
 */
public class Get_permission extends UDDIObject implements Cloneable, Serializable {
	protected  String authInfo;
	/**
	 * Null until a principal is added or a list is set.
	 */
	protected PrincipalArrayList principalArrayList;

	public Get_permission() {
	}

	/**
	 * Goes through the setters; neither rejects null, so null arguments simply leave the fields
	 * empty.
	 */
	public Get_permission(String authInfo,PrincipalArrayList principalArrayList) throws InvalidParameterException {
		setAuthInfo(authInfo);
		setPrincipalArrayList(principalArrayList);
	}

	public String getAuthInfo() { return authInfo; }
	public void setAuthInfo(String authInfo) 
	{
		this.authInfo = authInfo;
	}

	/**
	 * Creates the list lazily on the first call, so a fresh object holds null rather than an empty
	 * list; the item is not checked here.
	 */
	public void addPrincipal(Principal item) {
		if (principalArrayList==null) principalArrayList = new PrincipalArrayList();
		principalArrayList.add(item);
	}
	public PrincipalArrayList getPrincipalArrayList() { return principalArrayList; }
	/**
	 * Replaces the list outright, null included; items are validated only when check() runs.
	 */
	public void setPrincipalArrayList(PrincipalArrayList principalArrayList) throws InvalidParameterException {
		this.principalArrayList = principalArrayList;
	}
	/**
	 * Every toXML overload passes the same namespace, element name and serializer, differing only
	 * in output target: string, buffer, DOM element, writer or token writer.
	 */
	public String toXML() { return Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "get_permission", Get_permissionSerializer.getInstance()); }
	public void toXML(StringBuffer b) { Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "get_permission", Get_permissionSerializer.getInstance(), b); }
	public Element toXML(Document document) {
		return Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "get_permission", Get_permissionSerializer.getInstance(), document);
	}
	public void toXML(Writer w) { Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "get_permission", Get_permissionSerializer.getInstance(), w); }
	public void toXML(TokenWriter t) { Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "get_permission", Get_permissionSerializer.getInstance(), t); }
	public void toXML(TokenWriter t, Map context) { Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "get_permission", Get_permissionSerializer.getInstance(), t, context); }

	/**
	 * Each fromXML overload parses through the singleton deserializer and casts Helper's result to
	 * Get_permission.
	 */
	public static Get_permission fromXML(String xml) throws InvalidParameterException, WrappedException { return (Get_permission)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "get_permission", Get_permissionDeserializer.getInstance(), xml); }
	public static Get_permission fromXML(Element dom) throws InvalidParameterException, WrappedException { return (Get_permission)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "get_permission", Get_permissionDeserializer.getInstance(), dom); }
	public static Get_permission fromXML(Reader r) throws InvalidParameterException, WrappedException { return (Get_permission)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "get_permission", Get_permissionDeserializer.getInstance(), r); }
	public static Get_permission fromXML(Tokenizer t) throws InvalidParameterException, WrappedException { return (Get_permission)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "get_permission", Get_permissionDeserializer.getInstance(), t); }
	public static Get_permission fromXML(Tokenizer t,Map context) throws InvalidParameterException, WrappedException { return (Get_permission)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "get_permission", Get_permissionDeserializer.getInstance(), t, context); }

	/**
	 * Runs the base check first, then the principal list's; a null list passes.
	 */
	public void check() throws InvalidParameterException {
		super.check();
		if (principalArrayList!=null)  principalArrayList.check();
	}


	/**
	 * When the list's own normalize reports true, the field is set to null so the list is left
	 * out.
	 */
	public boolean normalize() {
		boolean result = true;
		result = false;
		if (principalArrayList!=null) {
			if ( ((UDDIList)principalArrayList).normalize()) {
				principalArrayList = null;
			}
			else result = false;
		}
		return result;
	}

	/**
	 * super.clone copies only field references, so the copy is given the list's own clone instead
	 * of the original's list reference.
	 */
	public Object clone() throws CloneNotSupportedException {
		Get_permission theClone = (Get_permission)super.clone();
		if (principalArrayList!=null) theClone.principalArrayList = (PrincipalArrayList)((UDDIList)principalArrayList).clone();
		return theClone;		
	}

	public boolean equals(Object obj) {
		if (this==obj) return true;
		if  (!(obj instanceof Get_permission)) return false;
		final Get_permission other = (Get_permission) obj;
		if (((authInfo != null)?(!authInfo.equals(other.authInfo)):(other.authInfo!=null))) return false;
		if (((principalArrayList != null)?(!principalArrayList.equals(other.principalArrayList)):(other.principalArrayList!=null))) return false;
		return true;
	}

	/**
	 * Folds the base hash, authInfo and the list with multiplier 29; with both fields null and
	 * base hash 2 the result is 29*(29*2+0)+0 = 1682.
	 */
	public int hashCode() {
		int result;
		result=super.hashCode();
		result = 29*result+(authInfo != null ? authInfo.hashCode() : 0);
		result = 29*result+(principalArrayList != null ? ((UDDIList)principalArrayList).hashCode() : 0);
		return result;
	}
}
