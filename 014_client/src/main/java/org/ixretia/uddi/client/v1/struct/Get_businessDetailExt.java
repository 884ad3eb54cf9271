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
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.Get_businessDetailExtDeserializer;
import org.ixretia.uddi.client.v1.serialization.Get_businessDetailExtSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The object represents the UDDI API's Get_businessDetailExt type.
 * 
 */
public class Get_businessDetailExt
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
		// A null token is allowed and stored as null, since authInfo is optional here; check()
		// does not require it.
		if(authInfo!=null){
			authInfo=authInfo.trim();
			// An auth token longer than L_AUTH_INFO[0] after trimming is rejected on the client,
			// but truncated when SERVER_FLAG is 1. For example, with a limit of n, an n+3
			// character token keeps its first n characters.
			if(authInfo.length()>Constants.L_AUTH_INFO[0]){
				if(Constants.SERVER_FLAG!=1)
					throw new  InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,ResourceBundle.getString("EXC_NameTooLong_P2",new Object[]{String.valueOf(authInfo.length()),String.valueOf(Constants.L_AUTH_INFO[0])}));
				else
					authInfo=authInfo.substring(0,Constants.L_AUTH_INFO[0]);
			}
		}
		this.authInfo=authInfo;
	}
	/** businessKeyArrayList */
	protected StringArrayList businessKeyArrayList=null;
	/** addBusinessKey */
	public void addBusinessKey(String item)throws InvalidParameterException{
		if(item==null){
			throw new  InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,ResourceBundle.getString("EXC_IsNull_P1","businessKeyArrayList.item"));
		}
		item=item.trim();
		// A key that is empty or only whitespace is stored as an empty string and skips the UUID
		// test entirely.
		if(item.length()==0)
			item="";
		else{
			// The length cut happens before the UUID test. Under version -1 or 0 an over-long key
			// is rejected outright; under any other version it is cut to L_BASE_KEY[0] characters
			// and must still pass the UUID test below.
			if(item.length()>Constants.L_BASE_KEY[0]){
				switch(UDDIVersion.getCurrentVersion()){
				case -1:
				case 0:
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,ResourceBundle.getString("EXC_InvalidKeyPassed_P2",new Object[]{"BaseKey",item}));
				default:
					item=item.substring(0,Constants.L_BASE_KEY[0]);
				}
			}
			// check if it is a UUID.
			char[] ch = item.toCharArray();
			if (ch.length != Constants.L_UUID[0])
				throw new InvalidParameterException(
					InvalidParameterErrorCodes.E_UNSUPPORTED,
					ResourceBundle.getString("EXC_InvalidUUIDLength"));
			// The hyphens must sit at indexes 8, 13, 18 and 23, which is the 8-4-4-4-12 grouping.
			// Every other character must be a hex digit in either case.
			for (int i = 0; i < ch.length; i++) {
				switch (i) {
					case 8 :
					case 13 :
					case 18 :
					case 23 :
						if (ch[i] != '-')
							throw new InvalidParameterException(
								InvalidParameterErrorCodes.E_UNSUPPORTED,
								item);
						break;
					default :
						if (((ch[i] < '0') || (ch[i] > '9'))
							&& ((ch[i] < 'a') || (ch[i] > 'f'))
							&& ((ch[i] < 'A') || (ch[i] > 'F')))
							throw new InvalidParameterException(
								InvalidParameterErrorCodes.E_UNSUPPORTED,
								item);
				}
			}
			// On the server the key is lowercased after validation, so keys that differ only in
			// letter case are stored identically.
			if (Constants.SERVER_FLAG == 1)
				item = item.toLowerCase();
		}
		// The list is created lazily on the first add, so it stays null until a key is added or a
		// list is set.
		if(businessKeyArrayList==null)
			businessKeyArrayList=new StringArrayList();
		businessKeyArrayList.add(item);
	}
	/** getBusinessKeyArrayList */
	public StringArrayList getBusinessKeyArrayList(){
		return businessKeyArrayList;
	}
	/** setBusinessKeyArrayList */
	public void setBusinessKeyArrayList(StringArrayList businessKeyArrayList)throws InvalidParameterException{
		// A null list is rejected, but an empty one is accepted here; check() is what enforces at
		// least one key.
		if(businessKeyArrayList==null){
			throw new  InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,ResourceBundle.getString("EXC_IsNull_P1","businessKeyArrayList"));
		}
		if(businessKeyArrayList!=null){
			// Each entry is run through the same trim, length and UUID rules as addBusinessKey,
			// and the first failing entry aborts the call with an exception.
			StringArrayList normalized=new StringArrayList();
			for(StringArrayListIterator iterator=businessKeyArrayList.stringArrayListIterator();iterator.hasNext();){
				String item=iterator.next();
				item=item.trim();
				if(item.length()==0)
					item = "";
				else{
					if (item.length() > Constants.L_BASE_KEY[0]) {
						switch (UDDIVersion.getCurrentVersion()) {
							case -1 :
							case 0 :
								{
									throw new InvalidParameterException(
										InvalidParameterErrorCodes.E_UNSUPPORTED,
										ResourceBundle.getString(
											"EXC_InvalidKeyPassed_P2",
											new Object[] { "BaseKey", item }));
								}
							default :
								item = item.substring(0, Constants.L_BASE_KEY[0]);
						}
					}
					char[] ch = item.toCharArray();
					if (ch.length != Constants.L_UUID[0])
						throw new InvalidParameterException(
							InvalidParameterErrorCodes.E_UNSUPPORTED,
							ResourceBundle.getString("EXC_InvalidUUIDLength"));
					for (int i = 0; i < ch.length; i++) {
						switch (i) {
							case 8 :
							case 13 :
							case 18 :
							case 23 :
								{
									if (ch[i] != '-')
										throw new InvalidParameterException(
											InvalidParameterErrorCodes.E_UNSUPPORTED,
											item);
								}
								break;
							default :
								{
									if (((ch[i] < '0') || (ch[i] > '9'))
										&& ((ch[i] < 'a') || (ch[i] > 'f'))
										&& ((ch[i] < 'A') || (ch[i] > 'F')))
										throw new InvalidParameterException(
											InvalidParameterErrorCodes.E_UNSUPPORTED,
											item);
								}
						}
					}
					if (Constants.SERVER_FLAG == 1)
						item = item.toLowerCase();
				}
				normalized.add(item);
			}
			businessKeyArrayList=normalized;
		}
		// A new list holding the normalized keys is kept, so later changes to the caller's list
		// do not show up in this request.
		this.businessKeyArrayList=businessKeyArrayList;
	}
	/** generic */
	protected String generic = "1.0";
	/** getGeneric */
	public String getGeneric(){
		return generic;
	}
	/** setGeneric */
	public void setGeneric(String generic)throws InvalidParameterException{
		// Unlike authInfo, generic may never be null.
		if (generic==null){
			throw new  InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,ResourceBundle.getString("EXC_IsNull_P1","Get_businessDetailExt.generic"));
		}
		this.generic = generic;
	}
	
	
	/**
	 * Default constructor.
	 */
	public Get_businessDetailExt(){}
	
	/**
	 * Constructor.
	 * 
	 * @param businessKeyArrayList StringArrayList
	 * @param generic String
	 */
	public Get_businessDetailExt(
		StringArrayList businessKeyArrayList,
		String generic)throws InvalidParameterException{
		
		// The keys are validated before generic, so with several bad arguments the key error is
		// the one reported.
		setBusinessKeyArrayList(businessKeyArrayList);
		setGeneric(generic);
	}
	/**
	 * Constructor.
	 * 
	 * @param businessKeyArrayList StringArrayList
	 * @param generic String
	 * @param authInfo String
	 */
	public Get_businessDetailExt(
		StringArrayList businessKeyArrayList,
		String generic,
		String authInfo)throws InvalidParameterException{
		
		setBusinessKeyArrayList(businessKeyArrayList);
		setGeneric(generic);
		// authInfo is set last and may be null.
		setAuthInfo(authInfo);
	}
	/**
	 * Returns a Element/XML String representation of the object.
	 * 
	 * @return the XML String equivalent of the instance.
	 */
	public String toXML() {
		// Every toXML overload writes the element get_businessDetailExt in namespace
		// urn:uddi-org:api. The fromXML methods read the same name, so the two must be changed
		// together.
		return Helper.serialize(this,"urn:uddi-org:api","get_businessDetailExt",Get_businessDetailExtSerializer.getInstance());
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
		
		Helper.serialize(this,"urn:uddi-org:api","get_businessDetailExt",Get_businessDetailExtSerializer.getInstance(),stringBuffer);
	}
	/**
	 * Returns a wrapped XML representation of the object as an <code>Element</code>.
	 *
	 * @param doc
	 *     The <code>Document</code> used to create the XML nodes describing
	 *     this object.
	 */
	public Element toXML(Document doc) {
		return Helper.serialize(this,"urn:uddi-org:api","get_businessDetailExt",Get_businessDetailExtSerializer.getInstance(),doc);
	}
	/**
	 * Places the Element/XML String representation of the object in the
	 * <code>Writer</code>.
	 *
	 * @param writer
	 *     External <code>Writer</code> object to append the XML String.
	 */
	public void toXML(Writer writer) {
		
		Helper.serialize(this,"urn:uddi-org:api","get_businessDetailExt",Get_businessDetailExtSerializer.getInstance(),writer);
	}
	/**
	 * Places the Element/XML String representation of the object in the
	 * <code>TokenWriter</code>.
	 *
	 * @param tokenWriter External <code>TokenWriter</code> for appending XML.
	 */
	public void toXML(TokenWriter tokenWriter) {
		
		Helper.serialize(this,"urn:uddi-org:api","get_businessDetailExt",Get_businessDetailExtSerializer.getInstance(),tokenWriter);
	}
	/**
	 * Places the Element/XML String representation of the object in the
	 * <code>TokenWriter</code>.
	 *
	 * @param tokenWriter External <code>TokenWriter</code> for appending XML.
	 * @param namespaces Map of predeclared namespace uris and prefixes		
	 */
	public void toXML(TokenWriter tokenWriter,Map namespaces) {
		
		Helper.serialize(this,"urn:uddi-org:api","get_businessDetailExt",Get_businessDetailExtSerializer.getInstance(),tokenWriter,namespaces);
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
	public static Get_businessDetailExt fromXML(String string)
			throws
				InvalidParameterException,
				WrappedException {

		// The cast assumes the deserializer always builds a Get_businessDetailExt for this
		// element.
		return (Get_businessDetailExt) Helper.deserialize("urn:uddi-org:api","get_businessDetailExt",Get_businessDetailExtDeserializer.getInstance(),string);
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
	public static Get_businessDetailExt fromXML(Element element)
			throws
				InvalidParameterException,
				WrappedException {

		return (Get_businessDetailExt) Helper.deserialize("urn:uddi-org:api","get_businessDetailExt",Get_businessDetailExtDeserializer.getInstance(),element);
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
	public static Get_businessDetailExt fromXML(Reader reader)
		throws
			InvalidParameterException,
			WrappedException {
		return (Get_businessDetailExt) Helper.deserialize("urn:uddi-org:api","get_businessDetailExt",Get_businessDetailExtDeserializer.getInstance(),reader);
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
	public static Get_businessDetailExt fromXML(Tokenizer tokenizer)
		throws
			InvalidParameterException,
						WrappedException {
		return (Get_businessDetailExt) Helper.deserialize("urn:uddi-org:api","get_businessDetailExt",Get_businessDetailExtDeserializer.getInstance(),tokenizer);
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
	public static Get_businessDetailExt fromXML(Tokenizer tokenizer,Map namespaces)
		throws
			InvalidParameterException,
			WrappedException {
		return (Get_businessDetailExt) Helper.deserialize("urn:uddi-org:api","get_businessDetailExt",Get_businessDetailExtDeserializer.getInstance(),tokenizer,namespaces);
	}


	/**
	 * Check if minimal requirements for this object are passed: every mandatory
	 * field is set to a non-null value.
	 * @exception org.ixretia.uddi.InvalidParameterException
	 */
	public void check()throws InvalidParameterException{
		super.check();
		// A request needs at least one business key; both a null list and an empty list fail here.
		if(businessKeyArrayList==null||businessKeyArrayList.size()<1)
			throw new  InvalidParameterException(
				InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1","Get_businessDetailExt.businessKeyArrayList"));
		if(generic==null)
			throw new  InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,ResourceBundle.getString("EXC_IsNull_P1","Get_businessDetailExt.generic"));
	}
	
	/**
	 * Normalizes an object. 
	 * The business key list is dropped when it normalizes to empty.
	 * Always returns false, since the object has required fields.
	 */
	public boolean normalize(){
		boolean retVal=false;
		if(businessKeyArrayList!=null){
			// When the list reports it normalized to empty, it is dropped to null. A later check()
			// then fails for the missing keys.
			if(businessKeyArrayList.normalize()){
				businessKeyArrayList=null;
			}
		}
		// This always returns false, so callers never treat the whole request as removable.
		return retVal;
	}
	/**
	 * Returns a copy of this object; the business key list is cloned too.
	 */
	public Object clone()throws CloneNotSupportedException {
		Get_businessDetailExt clone=(Get_businessDetailExt)super.clone();
		// The key list is cloned so that adding to the copy does not change the original; the
		// String fields need no copy.
		if(businessKeyArrayList!=null)
			clone.businessKeyArrayList=(StringArrayList)businessKeyArrayList.clone();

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
		if (!(object instanceof Get_businessDetailExt)) return false;

		final Get_businessDetailExt other = (Get_businessDetailExt) object;
		// The fields are compared null-safely, and two nulls count as equal.
		if((authInfo!=null?!authInfo.equals(other.authInfo):other.authInfo!=null))
			return false;
		if((businessKeyArrayList!=null?!businessKeyArrayList.equals(other.businessKeyArrayList):other.businessKeyArrayList!=null))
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
		// Each field is folded in with multiplier 29, and a null field contributes 0. This keeps
		// the hash consistent with equals.
		result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
		result = 29 * result + (businessKeyArrayList != null ? businessKeyArrayList.hashCode() : 0);
		result = 29 * result + (generic != null ? generic.hashCode() : 0);
		return result;
	}

	

}
