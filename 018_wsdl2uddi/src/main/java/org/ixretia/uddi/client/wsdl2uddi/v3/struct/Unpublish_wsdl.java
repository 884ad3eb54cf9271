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
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Unpublish_wsdlDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Unpublish_wsdlSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** 
 * An <code>unpublish_wsdl</code> element with a required <code>wsdlDetail</code> and an optional <code>authInfo</code>.
 */
public class Unpublish_wsdl extends UDDIObject implements Cloneable, Serializable {
	protected String authInfo;

	protected WsdlDetail wsdlDetail;

	/**
	 * Leaves wsdlDetail null; such an object fails check until a detail is set.
	 */
	public Unpublish_wsdl() {
	}

	public Unpublish_wsdl(WsdlDetail wsdlDetail) throws InvalidParameterException {
		setWsdlDetail(wsdlDetail);
	}

	public Unpublish_wsdl(WsdlDetail wsdlDetail, String authInfo) throws InvalidParameterException {
		setWsdlDetail(wsdlDetail);
		setAuthInfo(authInfo);
	}

	public String getAuthInfo() {
		return authInfo;
	}

	/** 
	 * Set the authInfo attribute. 
	 * 
	 * @param authInfo String value.
	 * @see #Unpublish_wsdl
	 */
	public void setAuthInfo(String authInfo) {
		this.authInfo = authInfo;
	}

	public WsdlDetail getWsdlDetail() {
		return wsdlDetail;
	}

	/** 
	 * Set the wsdlDetail attribute. 
	 * 
	 * @param wsdlDetail wsdlDetail
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown on invalid parameter
	 * @see #Unpublish_wsdl
	 */
	public void setWsdlDetail(WsdlDetail wsdlDetail) throws InvalidParameterException {
		if (wsdlDetail == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Unpublish_wsdl.wsdlDetail"));
		}
		this.wsdlDetail = wsdlDetail;
	}

	/** 
	 * Serialize this object to a String using a default encoding. 
	 * 
	 * @return String containing XML representation of an object using
	 * a default encoding.
	 */
	public String toXML() {
		return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "unpublish_wsdl", Unpublish_wsdlSerializer.getInstance());
	}

	/** 
	 * Serialize this object to a StringBuffer. 
	 * 
	 * @param sb StringBuffer to write data
	 */
	public void toXML(StringBuffer sb) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "unpublish_wsdl", Unpublish_wsdlSerializer.getInstance(), sb);
	}

	/** 
	 * Serialize this object to a DOM Node. 
	 * 
	 * @param document Document to create element in.
	 * @return Element representing serialized object.
	 */
	public Element toXML(Document document) {
		return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "unpublish_wsdl", Unpublish_wsdlSerializer.getInstance(), document);
	}

	/** 
	 * Serialize this object to a Writer. 
	 * 
	 * @param os Writer to write data.
	 */
	public void toXML(Writer os) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "unpublish_wsdl", Unpublish_wsdlSerializer.getInstance(), os);
	}

	/** 
	 * Serialize this object to a TokenWriter. 
	 * 
	 * @param out TokenWriter to write data.
	 */
	public void toXML(TokenWriter out) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "unpublish_wsdl", Unpublish_wsdlSerializer.getInstance(), out);
	}

	/** 
	 * Serialize this object to a TokenWriter. 
	 * 
	 * @param out TokenWriter to write data.
	 * @param mapping QName mappings.
	 */
	public void toXML(TokenWriter out, Map mapping) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "unpublish_wsdl", Unpublish_wsdlSerializer.getInstance(), out, mapping);
	}

	/** 
	 * Create Unpublish_wsdl object from String. 
	 * 
	 * @param xml XML data.
	 * @return new instance of object representation from XML data.
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown to indicate that supplied data is not valid. 
	 * @exception org.garnetor.util.WrappedException Thrown on low level exception. 
	 */
	public static Unpublish_wsdl fromXML(String xml) throws InvalidParameterException, WrappedException {
		return (Unpublish_wsdl)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "unpublish_wsdl", Unpublish_wsdlDeserializer.getInstance(), xml);
	}

	/** 
	 * Create Unpublish_wsdl object from DOM Element. 
	 * 
	 * @param element Element to deserialize.
	 * @return new instance of object representation from DOM Element.
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown to indicate that supplied DOM Element is not valid. 
	 * @exception org.garnetor.util.WrappedException Thrown on low level exception. 
	 */
	public static Unpublish_wsdl fromXML(Element element) throws InvalidParameterException, WrappedException {
		return (Unpublish_wsdl)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "unpublish_wsdl", Unpublish_wsdlDeserializer.getInstance(), element);
	}

	/** 
	 * Create Unpublish_wsdl object from Reader. 
	 * 
	 * @param is Reader.
	 * @return new instance of object representation from XML data.
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown to indicate that supplied data is not valid. 
	 * @exception org.garnetor.util.WrappedException Thrown on low level exception. 
	 */
	public static Unpublish_wsdl fromXML(Reader is) throws InvalidParameterException, WrappedException {
		return (Unpublish_wsdl)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "unpublish_wsdl", Unpublish_wsdlDeserializer.getInstance(), is);
	}

	/** 
	 * Create Unpublish_wsdl object from Tokenizer. 
	 * 
	 * @param tok Tokenizer.
	 * @return new instance of object representation from XML data.
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown to indicate that supplied data is not valid. 
	 * @exception org.garnetor.util.WrappedException Thrown on low level exception. 
	 */
	public static Unpublish_wsdl fromXML(Tokenizer tok) throws InvalidParameterException, WrappedException {
		return (Unpublish_wsdl)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "unpublish_wsdl", Unpublish_wsdlDeserializer.getInstance(), tok);
	}

	/** 
	 * Create Unpublish_wsdl object from Tokenizer. 
	 * 
	 * @param tok Tokenizer.
	 * @param namespaceMapping QName mappings.
	 * @return new instance of object representation from XML data.
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown to indicate that supplied data is not valid. 
	 * @exception org.garnetor.util.WrappedException Thrown on low level exception. 
	 */
	public static Unpublish_wsdl fromXML(Tokenizer tok, Map namespaceMapping) throws InvalidParameterException, WrappedException {
		return (Unpublish_wsdl)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "unpublish_wsdl", Unpublish_wsdlDeserializer.getInstance(), tok, namespaceMapping);
	}

	/** 
	 * Check object validity. All the fields in this
	 * object must satisfy the requirements specified in XML Schema. 
	 * 
	 * @exception org.ixretia.uddi.InvalidParameterException Thrown on invalid parameter
	 */
	public void check() throws InvalidParameterException {
		super.check();
		if (wsdlDetail == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Unpublish_wsdl.wsdlDetail"));
		}
		wsdlDetail.check();
	}

	/**
	 * Returns true only when both fields are null, so a request with a detail is never reported
	 * empty.
	 */
	public boolean normalize() {
		boolean ret = true;
		if (authInfo != null) {
			ret = false;
		}
		if (wsdlDetail != null) {
			// Its result is ignored: the required detail is kept even when it reports itself
			// empty, as removing it would make the object invalid.
			wsdlDetail.normalize();
			ret = false;
		}
		return ret;
	}

	/**
	 * The detail is copied, while authInfo is shared, which is fine because strings cannot be
	 * changed.
	 */
	public Object clone() throws CloneNotSupportedException {
		Unpublish_wsdl ret = (Unpublish_wsdl)super.clone();
		if (wsdlDetail != null) {
			ret.wsdlDetail = (WsdlDetail)wsdlDetail.clone();
		}
		return ret;
	}

	/**
	 * Both fields are compared, with null equal only to null.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Unpublish_wsdl)) {
			return false;
		}
		Unpublish_wsdl n = (Unpublish_wsdl)obj;
		if ((authInfo != null) ? (!authInfo.equals(n.authInfo)) : (n.authInfo != null)) {
			return false;
		}
		if ((wsdlDetail != null) ? (!wsdlDetail.equals(n.wsdlDetail)) : (n.wsdlDetail != null)) {
			return false;
		}
		return true;
	}

	/**
	 * Uses the same fields as equals, with factor 29 and 0 for a null field.
	 */
	public int hashCode() {
		int hash = super.hashCode();
		hash = 29 * hash + ((authInfo != null) ? authInfo.hashCode() : 0);
		hash = 29 * hash + ((wsdlDetail != null) ? wsdlDetail.hashCode() : 0);
		return hash;
	}
}
