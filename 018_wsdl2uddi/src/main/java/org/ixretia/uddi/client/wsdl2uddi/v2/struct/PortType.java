package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.struct.TModel;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.PortTypeDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.PortTypeSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Port type entry that refers to its tModel either by key or by a full TModel structure, never
 * both; name and namespace are required, publishingMethod is optional.
 */
public class PortType extends UDDIObject implements Cloneable, Serializable {

	// Element tModelKey (choice with tModel)
	protected String tModelKey;

	// Element tModel (choice with tModelKey)
	protected TModel tModel;

	// Element name
	// MIN 1
	protected String name;

	// Element namespace
	// MIN 1
	protected String namespace;

	// Element publishingMethod
	// MIN 0
	protected PublishingMethod publishingMethod;


	// Constructors
	public PortType(){
		// Leaves every field null, so check() rejects the object until a tModel or key, name and
		// namespace are set.
		super();
	}

	
	/**
	 * For description of construction parameters <br> see member variable description. 
 	 * @param tModelKey TModel key.
  	 * @param name Name.
  	 * @param namespace Namespace.
 	 */  
	public PortType(String tModelKey, String name, String namespace)
		throws InvalidParameterException {

		// Each setter validates its own argument, so a null or invalid value aborts construction
		// with InvalidParameterException.
		setTModelKey(tModelKey);
		setName(name);
		setNamespace(namespace);
	} 

	
	/**
	 * For description of construction parameters <br> see member variable description. 
 	 * @param tModelKey TModel key.
  	 * @param name Name.
  	 * @param namespace Namespace.
 	 */  
	public PortType(String tModelKey, String name, String namespace, PublishingMethod publishingMethod)
		throws InvalidParameterException {

		// Same as the three-argument key constructor; publishingMethod may be null because its
		// setter does not validate.
		setTModelKey(tModelKey);
		setName(name);
		setNamespace(namespace);
		setPublishingMethod(publishingMethod);
	}

	
 	/**
 	 * For description of construction parameters <br> see member variable description. 
 	 * @param tModel TModel structure.
  	 * @param name Name.
  	 * @param namespace Namespace.
 	 */  
	public PortType(TModel tModel, String name, String namespace)
		throws InvalidParameterException {

		// Uses the structure branch of the choice; setTModel clears any key first.
		setTModel(tModel);
		setName(name);
		setNamespace(namespace);
	} 

	
 	/**
 	 * For description of construction parameters <br> see member variable description. 
 	 * @param tModel TModel structure.
  	 * @param name Name.
  	 * @param namespace Namespace.
 	 */  
	public PortType(TModel tModel, String name, String namespace, PublishingMethod publishingMethod)
		throws InvalidParameterException {

		setTModel(tModel);
		setName(name);
		setNamespace(namespace);
		setPublishingMethod(publishingMethod);
	}

	
	/**
	 * Returns TModel key.
 	 * @return TModel key.
 	 */  
	public String getTModelKey() {
		return tModelKey;
	} 	 

	/**
	 * Sets TModel key.
 	 * @param tModelKey TModel key.
 	 */  
	public void setTModelKey(String tModelKey)
		throws InvalidParameterException {

		// Null is refused here, so the trailing else that stores an empty key is reached only
		// through the inner null test and never in practice.
		if (tModelKey==null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","PortType.tModelKey"));
		else {
			// Clears both choice fields before validating, so a key rejected below leaves the
			// object with neither a key nor a tModel.
			clearChoice();

			if (tModelKey != null)
				{
					// Surrounding whitespace is dropped before any length or format test, so "
					// uuid:... " validates the same as the trimmed key.
					tModelKey = tModelKey.trim();
					// A blank or all-whitespace key is stored as an empty string and skips format
					// validation entirely.
					if (tModelKey.length() == 0)
						tModelKey = "";
					else {
					// A key exceeding max length is rejected for unknown version and version 1,
					// otherwise it is truncated.
					if (tModelKey.length() > Constants.L_TMODEL_KEY[1])
					{
						// The reaction to an over-long key depends on the protocol version in
						// effect when the setter runs, so the same input may fail or be shortened.
						switch (UDDIVersion.getCurrentVersion())
						{
							case -1:
							case 1:
								throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2",new Object[]{"TModelKey",tModelKey}));
					
							// Any version other than -1 and 1 keeps only the first allowed
							// characters, and the shortened key must still pass the uuid checks
							// below.
							default:
								// truncate for other cases
							tModelKey = tModelKey.substring(0, Constants.L_TMODEL_KEY[1]);
						}
					}

					// The lower-case copy is used only for the prefix test and for server-side
					// storage; the client keeps the caller's casing.
					String tmptModelKey=tModelKey.toLowerCase();

					// The "uuid:" prefix is matched case-insensitively, so "UUID:" is accepted.
					if (tmptModelKey.startsWith("uuid:"));
					else
						throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2",new Object[]{"TModelKey",tModelKey}));
		
					// Drops the five-character prefix; only the remainder must match the UUID
					// length.
					char[] ch=(tModelKey.substring(5)).toCharArray();
					if (ch.length != Constants.L_UUID[0]) {
						throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
					} else {
						// Hyphens are required at offsets 8, 13, 18 and 23 of the part after the
						// prefix, and every other character must be a hex digit in either case.
						for (int i=0; i < ch.length; i++) {
							switch (i) {
								case 8:
								case 13:
								case 18:
								// A correct hyphen leaves the switch through break, so the hex
								// test that follows applies only to the other offsets.
								case 23:{ 	if (ch[i] != '-')
												throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
											else
												break;
										}
								default: if (!((ch[i]>='0')&&(ch[i]<='9')||
											(ch[i]>='a')&&(ch[i]<='f')||
											(ch[i]>='A')&&(ch[i]<='F')))
											{throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);}									
							}
						}
						// server side keeps the key in lower case
						if (org.ixretia.uddi.client.Constants.SERVER_FLAG==1)
							tModelKey=tmptModelKey;
					}
					}
				}
			else
				tModelKey = "";
		}

		// Assigned only after every check passes; any exception leaves the field null because of
		// clearChoice.
		this.tModelKey = tModelKey;
	}


	/**
	 * Returns TModel.
 	 * @return TModel.
 	 */  
	public TModel getTModel() {
		return tModel;
	} 	 

	/**
	 * Sets TModel.
 	 * @param tModel TModel.
 	 */  
	public void setTModel(TModel tModel)
		throws InvalidParameterException {

		// A null tModel is rejected before clearChoice, so a failed call keeps the previous key or
		// tModel in place.
		if (tModel==null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","PortType.tModel"));

		clearChoice();

		// The caller's instance is stored as given; later changes to it show up in this object.
		this.tModel = tModel; 
	}


	/**
	 * Returns name.
 	 * @return name.
 	 */  
	public String getName() {
		return name;
	} 	 

	/**
	 * Sets name.
 	 * @param name Name.
 	 */  
	public void setName(String name)
		throws InvalidParameterException {

		if (name==null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","PortType.name"));
		// Limit is 255 characters, checked on the untrimmed value; 256 characters fails, 255
		// passes. The empty string is accepted.
		if (name!=null && name.length()>255)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1",new Object[] {"255"}));

		this.name = name; 
	}


	/**
	 * Returns namespace.
 	 * @return namespace.
 	 */  
	public String getNamespace() {
		return namespace;
	} 	 

	/**
	 * Sets namespace.
 	 * @param namespace Namespace.
 	 */  
	public void setNamespace(String namespace)
		throws InvalidParameterException {

		if (namespace==null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","PortType.namespace"));
		// Same 255-character rule as name.
		if (namespace!=null && namespace.length()>255)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1",new Object[] {"255"}));

		this.namespace = namespace; 
	}


	/**
	 * Returns publishing method.
 	 * @return publishing method.
 	 */  
	public PublishingMethod getPublishingMethod() {
		return publishingMethod;
	} 	 

	/**
	 * Sets publishing method.
 	 * @param publishingMethod publishing method.
 	 */  
	public void setPublishingMethod(PublishingMethod publishingMethod)
		{

		// Null is accepted and means the optional element is absent.
		this.publishingMethod = publishingMethod; 
	}


	/**
	 * Enforces the choice rule: setting one alternative discards the other.
	 */
	private void clearChoice() {
		tModelKey = null;
		tModel = null;
	} 

	
	// XML methods
	/**
	 * Returns XML representation of object.
 	 * @return XML representation of object.
 	 */  
	public String toXML() {
		// All XML forms use the same namespace and the local name "portType"; serializer and
		// deserializer must agree on both.
		return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType", PortTypeSerializer.getInstance());
	}

	/**
	 * Appends XML representation of object to string buffer.
 	 * @param stringBuffer String buffer for the xml representation of the object.
 	 */  
	public void toXML(StringBuffer stringBuffer) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType", PortTypeSerializer.getInstance(), stringBuffer);
	}

	/**
	 * Appends XML representation of object to DOM document.
 	 * @param document DOM document for the xml representation of the object.
 	 */		
	public Element toXML(Document document) {
		return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType", PortTypeSerializer.getInstance(), document);
	}
	
	
	/**
	 * Appends XML representation of object to writer.
 	 * @param writer Writer for the xml representation of the object.
 	 */		
	public void toXML(Writer writer) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType", PortTypeSerializer.getInstance(), writer);
	}
	
	
	/**
	 * Appends XML representation of object to Garnetor Token Writer.
 	 * @param writer Garnetor writer for the xml representation of the object.
 	 */	
	public void toXML(TokenWriter writer) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType", PortTypeSerializer.getInstance(), writer);
	}
	
	/**
	 * Appends XML representation of object to Garnetor Token Writer,
     * using prefix mappings.
	 * @param writer Garnetor writer (TokenWriter) for the xml representation of the object.
     * @param prefixMappings Mapping from prefix to namespace.
 	 */	
	public void toXML(TokenWriter writer, Map prefixMappings) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType", PortTypeSerializer.getInstance(), writer, prefixMappings);
	}

	// Factory methods
	/**
	 * Creates object from XML representation in string.
 	 * @param xmlQuery XML representation of the object.
	 * @return Initialized object. 
 	 * @exception <code>InvalidParameterException InvalidParameterException</code>
	 * @exception <code>WrappedException WrappedException</code>
 	 */	
	public static PortType fromXML(String xmlQuery) throws InvalidParameterException, WrappedException {
		// The result is cast to PortType, so the deserializer has to yield that type for the same
		// namespace and element name.
		return (PortType)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType", PortTypeDeserializer.getInstance(), xmlQuery);
	}

	
	/**
	 * Creates object from XML representation in  DOM element.
 	 * @param elementToParse XML representation of the object.
	 * @return Initialized object. 
 	 * @exception <code>InvalidParameterException InvalidParameterException</code>
	 * @exception <code>WrappedException WrappedException</code>
 	 */		
	public static PortType fromXML(Element elementToParse)	throws InvalidParameterException, WrappedException {
		return (PortType)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType", PortTypeDeserializer.getInstance(), elementToParse);
	}

	
	/**
	 * Creates object from XML representation in reader.
 	 * @param reader XML representation of the object.
	 * @return Initialized object. 
 	 * @exception <code>InvalidParameterException InvalidParameterException</code>
	 * @exception <code>WrappedException WrappedException</code>
 	 */		
	public static PortType fromXML(Reader reader)	throws InvalidParameterException, WrappedException {
		return (PortType)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType", PortTypeDeserializer.getInstance(), reader);
	}
	
	
	/**
	 * Creates object from XML representation in Garnetor tokenizer.
 	 * @param tokenizer XML representation of the object.
	 * @return Initialized object. 
 	 * @exception <code>InvalidParameterException InvalidParameterException</code>
	 * @exception <code>WrappedException WrappedException</code>
 	 */		
	public static PortType fromXML(Tokenizer tokenizer)	throws InvalidParameterException, WrappedException {
		return (PortType)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType", PortTypeDeserializer.getInstance(), tokenizer);
	}
	
	
	/**
	 * Creates object from XML representation in Garnetor tokenizer.
     * using prefix mappings.
 	 * @param tokenizer XML representation of the object.
     * @param prefixMappings Mapping from prefix to namespace.
	 * @return Initialized object. 
 	 * @exception <code>InvalidParameterException InvalidParameterException</code>
	 * @exception <code>WrappedException WrappedException</code>
 	 */		
	public static PortType fromXML(Tokenizer tokenizer, Map prefixMappings)	throws InvalidParameterException, WrappedException {
		return (PortType)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType", PortTypeDeserializer.getInstance(), tokenizer, prefixMappings);
	}


	/** 
	 * Method verifies constraint of <code>PortType</code>.
	 * @exception org.ixretia.uddi.InvalidParameterException.
	 */
	public void check() throws InvalidParameterException {
		// Exactly one of tModelKey and tModel must be present; both or neither fails with
		// E_UNSUPPORTED.
		super.check();
		// Choice constraints
		if (tModelKey != null && tModel != null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "PortType"));
		} else if (tModelKey != null && tModel == null) {
		} else if (tModelKey == null && tModel != null) {
			// Only a full tModel is validated here; a key is taken as is, because its format is
			// checked in setTModelKey.
			tModel.check();
			if (tModelKey != null) {	// check TModel/TModelKey unique
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "PortType"));
			}		
		} else {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "PortType"));
		}
		
		// Check constraints  
		if (name == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "PortType.name"));
		}
		if (namespace == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "PortType.namespace"));
		}

		// Structure constraints
		if (publishingMethod != null) {
			// The optional publishingMethod is validated only when present.
			publishingMethod.check();
		}

	}
	/**
	 * A child whose own normalize() returns true is replaced by null.
	 */
	public boolean normalize() {
		boolean locSuccess = true; 
		locSuccess = false; 
		if (tModel != null) {
			if (tModel.normalize()) {
				tModel = null;
			} else {
				locSuccess = false; 
			}
		}
		locSuccess = false; 
		locSuccess = false; 
		if (publishingMethod != null) {
			if (publishingMethod.normalize()) {
				publishingMethod = null;
			} else {
				locSuccess = false; 
			}
		}
		return locSuccess; 
	}
	/**
	 * Clones objects.
	 * @return Clones objects.
	 * @exception <code>CloneNotSupportedException </code>
	 */
	public Object clone() throws CloneNotSupportedException { 
		// Deep-copies tModel and publishingMethod; the string fields are immutable and are shared
		// with the copy.
		PortType theClone = (PortType)super.clone();

		if (tModel != null) {
			theClone.tModel = (TModel)tModel.clone();
		}
		if (publishingMethod != null) {
			theClone.publishingMethod = (PublishingMethod)publishingMethod.clone();
		}
		return theClone;
	}
	/**
	 * Compares objects.
	 * @param obj Object for comparison.
	 * @return TRUE if objects are equivalent.
	 */
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof PortType)) return false; 

		PortType arg = (PortType)obj;
		// member variables equality
		if (tModelKey != null ? tModelKey.equals(arg.tModelKey) == false: arg.tModelKey == null? false:true) return false;
		if (tModel != null ? tModel.equals(arg.tModel) == false: arg.tModel == null? false:true) return false;
		if (name != null ? name.equals(arg.name) == false: arg.name == null? false:true) return false;
		if (namespace != null ? namespace.equals(arg.namespace) == false: arg.namespace == null? false:true) return false;
		if (publishingMethod != null ? publishingMethod.equals(arg.publishingMethod) == false: arg.publishingMethod == null? false:true) return false;

		return true;
	}
	/**
	 * Returns hash code.
	 * @return Hashcode.
	 */
	public int hashCode() {
		// Starts from the parent hash and folds each field in with factor 29, a null field adding
		// 0, e.g. with parent hash h and only name set: (29*(29*(29*h)) + name.hashCode()) * 29 *
		// 29.
		int _hashCode = super.hashCode();

		_hashCode = 29 * _hashCode + (tModelKey != null ? tModelKey.hashCode():0); 
		_hashCode = 29 * _hashCode + (tModel != null ? tModel.hashCode():0); 
		_hashCode = 29 * _hashCode + (name != null ? name.hashCode():0); 
		_hashCode = 29 * _hashCode + (namespace != null ? namespace.hashCode():0); 
		_hashCode = 29 * _hashCode + (publishingMethod != null ? publishingMethod.hashCode():0); 

		return _hashCode;
	}
}
