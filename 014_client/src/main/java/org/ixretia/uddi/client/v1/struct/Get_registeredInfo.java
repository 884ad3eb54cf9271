package org.ixretia.uddi.client.v1.struct;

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
import org.ixretia.uddi.client.v1.serialization.Get_registeredInfoDeserializer;
import org.ixretia.uddi.client.v1.serialization.Get_registeredInfoSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The object represents the UDDI API's Get_registeredInfo type.
 * 
 */
public class Get_registeredInfo
	extends UDDIObject 
	implements Cloneable, Serializable {

	/** authInfo */
	protected String authInfo=null;
	/** getAuthInfo */
	public String getAuthInfo(){
		return authInfo;
	}
	/** setAuthInfo */
	public void setAuthInfo(String authInfo)throws InvalidParameterException{
		// Here authInfo is mandatory, so null is rejected before trimming.
		if (authInfo==null){
			throw new  InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,ResourceBundle.getString("EXC_IsNull_P1","Get_registeredInfo.authInfo"));
		}
		if(authInfo!=null){
			authInfo=authInfo.trim();
			// After trimming, a token over L_AUTH_INFO[0] characters is rejected on the client,
			// but cut to that length when SERVER_FLAG is 1. For example, with a limit of n, an n+2
			// character token keeps its first n characters.
			if(authInfo.length()>Constants.L_AUTH_INFO[0]){
				if(Constants.SERVER_FLAG!=1)
					throw new  InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,ResourceBundle.getString("EXC_NameTooLong_P2",new Object[]{String.valueOf(authInfo.length()),String.valueOf(Constants.L_AUTH_INFO[0])}));
				else
					authInfo=authInfo.substring(0,Constants.L_AUTH_INFO[0]);
			}
		}
		// Whitespace-only input is stored as an empty string, which still passes check() because
		// only null is tested there.
		this.authInfo=authInfo;
	}
	/** generic */
	protected String generic = "1.0";
	/** getGeneric */
	public String getGeneric(){
		return generic;
	}
	/** setGeneric */
	public void setGeneric(String generic)throws InvalidParameterException{
		// A null generic is rejected so that check() cannot later fail on it.
		if (generic==null){
			throw new  InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,ResourceBundle.getString("EXC_IsNull_P1","Get_registeredInfo.generic"));
		}
		this.generic = generic;
	}
	
	
	/**
	 * Default constructor.
	 */
	public Get_registeredInfo(){}
	
	/**
	 * Constructor.
	 * 
	 * @param authInfo String
	 * @param generic String
	 */
	public Get_registeredInfo(
		String authInfo,
		String generic)throws InvalidParameterException{
		
		// authInfo is validated first, so when both arguments are bad its error is the one
		// reported.
		setAuthInfo(authInfo);
		setGeneric(generic);
	}
	/**
	 * Returns a Element/XML String representation of the object.
	 * 
	 * @return the XML String equivalent of the instance.
	 */
	public String toXML() {
		// Every toXML overload writes the element get_registeredInfo in namespace
		// urn:uddi-org:api, which is the name and namespace fromXML expects.
		return Helper.serialize(this,"urn:uddi-org:api","get_registeredInfo",Get_registeredInfoSerializer.getInstance());
	}
	/**
	 * Places the Element/XML String representation of the object in the
	 * <code>StringBuffer</code>.
	 *
	 * @param stringBuffer
	 *     External <code>StringBuffer</code> object in which to put the
 	 *     XML String.
	 */
	public void toXML(StringBuffer stringBuffer) {
		
		Helper.serialize(this,"urn:uddi-org:api","get_registeredInfo",Get_registeredInfoSerializer.getInstance(),stringBuffer);
	}
	/**
	 * Returns a wrapped XML representation of the object as an <code>Element</code>.
	 *
	 * @param doc
	 *     The <code>Document</code> used to create the XML nodes describing
	 *     this object.
	 */
	public Element toXML(Document doc) {
		return Helper.serialize(this,"urn:uddi-org:api","get_registeredInfo",Get_registeredInfoSerializer.getInstance(),doc);
	}
	/**
	 * Places the Element/XML String representation of the object in the
	 * <code>Writer</code>.
	 *
	 * @param writer
	 *     External <code>Writer</code> object to append the XML String.
	 */
	public void toXML(Writer writer) {
		
		Helper.serialize(this,"urn:uddi-org:api","get_registeredInfo",Get_registeredInfoSerializer.getInstance(),writer);
	}
	/**
	 * Places the Element/XML String representation of the object in the
	 * <code>TokenWriter</code>.
	 *
	 * @param tokenWriter External <code>TokenWriter</code> for appending XML.
	 */
	public void toXML(TokenWriter tokenWriter) {
		
		Helper.serialize(this,"urn:uddi-org:api","get_registeredInfo",Get_registeredInfoSerializer.getInstance(),tokenWriter);
	}
	/**
	 * Places the Element/XML String representation of the object in the
	 * <code>TokenWriter</code>.
	 *
	 * @param tokenWriter External <code>TokenWriter</code> for appending XML.
	 * @param namespaces Map of predeclared namespace uris and prefixes		
	 */
	public void toXML(TokenWriter tokenWriter,Map namespaces) {
		
		Helper.serialize(this,"urn:uddi-org:api","get_registeredInfo",Get_registeredInfoSerializer.getInstance(),tokenWriter,namespaces);
	}
	/**
	 * Returns an object of this type from an original XML string representation.
	 *
	 * @param string
	 *     A <code>String</code> with an element equivalent formatted XML
	 *     String representing this object.
	 * @return An object of this type from an original XML string representation.
	 *
	 * @exception org.ixretia.uddi.InvalidParameterException
	 * @exception org.garnetor.util.WrappedException
	 */
	public static Get_registeredInfo fromXML(String string)
			throws
				InvalidParameterException,
				WrappedException {

		// The cast assumes the deserializer always builds a Get_registeredInfo for this element.
		return (Get_registeredInfo) Helper.deserialize("urn:uddi-org:api","get_registeredInfo",Get_registeredInfoDeserializer.getInstance(),string);
	}

	/**
	 * Returns an object of this type from an XML element.
	 * @param element
	 *     An XML <code>Element</code> representation of this object.
	 * @return An object of this type created from the XML element.
	 *
	 * @exception org.ixretia.uddi.InvalidParameterException
	 * @exception org.garnetor.util.WrappedException
	 */
	public static Get_registeredInfo fromXML(Element element)
			throws
				InvalidParameterException,
				WrappedException {

		return (Get_registeredInfo) Helper.deserialize("urn:uddi-org:api","get_registeredInfo",Get_registeredInfoDeserializer.getInstance(),element);
	}
	
	/**
	 * Returns an object of this type deserialized from a <code>Reader</code>.
	 * 
	 * @param reader
	 *     The <code>Reader</code> from which the UDDI object comes.
	 * @return An object of this type deserialized from the <code>Reader</code>.
	 * 
	 * @exception org.ixretia.uddi.InvalidParameterException
	 * @exception org.garnetor.util.WrappedException
	 */
	public static Get_registeredInfo fromXML(Reader reader)
		throws
			InvalidParameterException,
			WrappedException {
		return (Get_registeredInfo) Helper.deserialize("urn:uddi-org:api","get_registeredInfo",Get_registeredInfoDeserializer.getInstance(),reader);
	}
	/**
	 * Returns an object of this type from a <code>Tokenizer</code>.
	 * 
	 * @param tokenizer
	 * 		<code>Tokenizer</code> for deserialization of this UDDI object.
	 * @return An object of this type deserialized from the <code>Tokenizer</code>.
	 * 
	 * @exception org.ixretia.uddi.InvalidParameterException
	 * @exception org.garnetor.util.WrappedException
	 */
	public static Get_registeredInfo fromXML(Tokenizer tokenizer)
		throws
			InvalidParameterException,
						WrappedException {
		return (Get_registeredInfo) Helper.deserialize("urn:uddi-org:api","get_registeredInfo",Get_registeredInfoDeserializer.getInstance(),tokenizer);
	}

	/**
	 * Returns an object of this type from a <code>Tokenizer</code>.
	 * 
	 * @param tokenizer
	 * 		<code>Tokenizer</code> for deserialization of this UDDI object.
	 * @param namespaces Map of predeclared namespace uris and prefixes	
	 * @return An object of this type deserialized from the <code>Tokenizer</code>.
	 * 
	 * @exception org.ixretia.uddi.InvalidParameterException
	 * @exception org.garnetor.util.WrappedException
	 */
	public static Get_registeredInfo fromXML(Tokenizer tokenizer,Map namespaces)
		throws
			InvalidParameterException,
			WrappedException {
		return (Get_registeredInfo) Helper.deserialize("urn:uddi-org:api","get_registeredInfo",Get_registeredInfoDeserializer.getInstance(),tokenizer,namespaces);
	}


	/**
	 * Check if minimal requirements for this object are passed: every mandatory
	 * field is set to a non-null value.
	 * @exception org.ixretia.uddi.InvalidParameterException
	 */
	public void check()throws InvalidParameterException{
		super.check();
		// Both fields are required; an object made with the default constructor fails here until
		// authInfo is set.
		if(authInfo==null)
			throw new  InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,ResourceBundle.getString("EXC_IsNull_P1","Get_registeredInfo.authInfo"));
		if(generic==null)
			throw new  InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,ResourceBundle.getString("EXC_IsNull_P1","Get_registeredInfo.generic"));
	}
	
	/**
	 * Normalizes an object. 
	 * Always returns false, since the object has required fields.
	 */
	public boolean normalize(){
		// There is no list field to prune, so this always returns false.
		boolean retVal=false;
		return retVal;
	}
	/**
	 * Returns a copy of this object.
	 */
	public Object clone()throws CloneNotSupportedException {
		// A shallow copy is enough because both fields are immutable Strings.
		Get_registeredInfo clone=(Get_registeredInfo)super.clone();
		
		return clone;
	}
	/**
	 * Returns true if the calling object matches the input object, otherwise
	 * false is returned.
	 * 
	 * @param object the object to which equality is compared
	 */
	public boolean equals(Object object){
		if (this == object) return true;
		if (!(object instanceof Get_registeredInfo)) return false;

		final Get_registeredInfo other = (Get_registeredInfo) object;
		// The fields are compared null-safely, and two nulls count as equal.
		if((authInfo!=null?!authInfo.equals(other.authInfo):other.authInfo!=null))
			return false;
		if((generic!=null?!generic.equals(other.generic):other.generic!=null))
			return false;
		return true;
	}
	/**
	 * Returns a hashcode for this object.
	 */
	public int hashCode() {
		int result = super.hashCode();
		// A null field contributes 0 and each step multiplies by 29, matching the fields that
		// equals compares.
		result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
		result = 29 * result + (generic != null ? generic.hashCode() : 0);
		return result;
	}

	

}
