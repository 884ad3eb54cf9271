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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.Get_wsdlServiceInfoDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.Get_wsdlServiceInfoSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The get_wsdlServiceInfo request. Holds exactly one of wsdl, serviceKey, bindingKey or tModelKey.
 *
 */
public class Get_wsdlServiceInfo extends UDDIObject implements Cloneable, Serializable {

	/** Discriminator: serviceKey. */
	public final static int DISC_SERVICEKEY = 0;

	/** Discriminator: bindingKey. */
	public final static int DISC_BINDINGKEY = 1;

	/** Discriminator: tModelKey. */
	public final static int DISC_TMODELKEY = 2;

	/** UDDI AuthInfo. An opaque string that is used for conveying the authentication token to calls from one service to the other. */
	protected String    authInfo;

	/** The service description. Choice */
	protected Wsdl       wsdl;

	/** Service key. Choice */
	protected String    serviceKey;

	/** Binding key. Choice */
	protected String    bindingKey;

	/** tModel key. Choice */
	protected String    tModelKey;

	/** Primary constructor.*/
	public Get_wsdlServiceInfo() {
	}

	/** Constructor with mandatory attributes.
	 * @param wsdl The service description. */
	public Get_wsdlServiceInfo(Wsdl wsdl)
		throws InvalidParameterException {
		// The wsdl setter rejects null, so this form always yields a request whose choice is the
		// wsdl.
		setWsdl(wsdl);
	}

	/** Constructor with mandatory attributes.
	 * @param wsdl The service description.
	 * @param authInfo UDDI AuthInfo. An opaque string that is used for conveying the authentication token to calls from one service to the other. */
	public Get_wsdlServiceInfo(Wsdl wsdl, String authInfo)
		throws InvalidParameterException {
		// Null authInfo is accepted here; only the wsdl is mandatory.
		setWsdl(wsdl);
		setAuthInfo(authInfo);
	}

	/** Constructor with mandatory attributes.
	 * @param disc Discriminator selecting which key is set. 
	 * @param key serviceKey, bindingKey or tModelKey. */
	public Get_wsdlServiceInfo(int disc, String key)
		throws InvalidParameterException {
		// The counter records whether any discriminator matched; a value outside 0..2 sets nothing
		// and throws.
		int i=0;
		if( disc == DISC_SERVICEKEY) {i++; setServiceKey(key);}
		if( disc == DISC_BINDINGKEY) {i++; setBindingKey(key);}
		if( disc == DISC_TMODELKEY) {i++; setTModelKey(key);}
		// On a bad discriminator the exception is thrown before authInfo would be set in the
		// three-argument form.
		if( i == 0) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, "Value of discriminator is not allowed.");
	}

	/** Constructor with mandatory attributes.
	 * @param disc Discriminator selecting which key is set. 
	 * @param key serviceKey, bindingKey or tModelKey. 
	 * @param authInfo UDDI AuthInfo. An opaque string that is used for conveying the authentication token to calls from one service to the other. */
	public Get_wsdlServiceInfo(int disc, String key, String authInfo)
		throws InvalidParameterException {
		int i=0;
		if( disc == DISC_SERVICEKEY) {i++; setServiceKey(key);}
		if( disc == DISC_BINDINGKEY) {i++; setBindingKey(key);}
		if( disc == DISC_TMODELKEY) {i++; setTModelKey(key);}
		if( i == 0) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, "Value of discriminator is not allowed.");
		// authInfo is set only after the key, so a key that fails validation stops construction
		// before authInfo is checked.
		setAuthInfo(authInfo);
	}

	/** Gets an attribute.
	 *  UDDI AuthInfo.  An opaque string that is used for conveying the authentication token to calls from one service to the other. */
	public String getAuthInfo() {
		return authInfo;
	}

	/** Sets an attribute.
	 *  UDDI AuthInfo.  An opaque string that is used for conveying the authentication token to calls from one service to the other.
	 * @exception E_nameTooLong	 *   Value is too long (on a server it is truncated instead). */
	public void setAuthInfo(String authInfo) 	throws InvalidParameterException {
		// Check parameter against authInfo length constraints
		if(authInfo != null) {
			authInfo = authInfo.trim();
            // Length is measured after trimming, so surrounding whitespace never counts toward
            // L_AUTH_INFO[1].
            if (authInfo.length() > org.ixretia.uddi.client.Constants.L_AUTH_INFO[1]) {
				// With SERVER_FLAG 1 the value is silently cut to the limit; any other flag value
				// makes an over-long value an error.
				if(org.ixretia.uddi.client.Constants.SERVER_FLAG == 1) {
					authInfo = authInfo.substring(0, org.ixretia.uddi.client.Constants.L_AUTH_INFO[1]);
				} else {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {
                                                            String.valueOf(authInfo.length()), String.valueOf(org.ixretia.uddi.client.Constants.L_AUTH_INFO[1]) }));
				}
			}
		}
		// Null is allowed and stored as is, leaving the request without authInfo.
		this.authInfo = authInfo;
	}

	/** Gets an object.
	 *  The service description  Choice */
	public Wsdl getWsdl() {
		return wsdl;
	}

	/** Sets an object and clears the other choice elements.
	 *  The service description
	 * @exception E_missingRequiredElement	 *   Mandatory subnode is missing. */
	public void setWsdl(Wsdl wsdl) 
		throws InvalidParameterException {
		// Checks parameter against constraints - element is not nullable
		if( wsdl == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_wsdlServiceInfo.wsdl"));
		// Clear all choice elements
		clearChoice();
		this.wsdl = wsdl;
	}

	/** Gets an attribute.
	 *  serviceKey. */
	public String getServiceKey() {
		return serviceKey;
	}

	/** Sets an attribute and clears the other choice elements.
	 *  serviceKey. Must be a UUID; too long keys are rejected for UDDI v1 and truncated otherwise.
	 * @exception E_unsupported	 *   Key passed was invalid.
	 * @exception E_missingRequiredElement	 *   Mandatory subnode is missing. */
	public void setServiceKey(String serviceKey) 
		throws InvalidParameterException {
		// Checks parameter against constraints - element is not nullable
		if( serviceKey == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_wsdlServiceInfo.serviceKey"));
		// Clear all choice elements
		clearChoice();
		// Always true here, since null was rejected above; clearChoice has already run, so a key
		// that fails validation leaves every choice field null.
		if(serviceKey != null) {
			// Test constraint - length
			serviceKey  = serviceKey.trim();
			// A blank or all-whitespace key skips every test and is stored as "", which still
			// counts as a set choice in check().
			if (serviceKey.length() != 0) {
				handleLength : {
                // Over-long keys are rejected when the current UDDI version is -1 or 1 and cut to
                // L_BASE_KEY[1] characters for any other version; the cut key must still pass the
                // UUID test below.
                if (serviceKey.length() > org.ixretia.uddi.client.Constants.L_BASE_KEY[1]) {
					switch (org.ixretia.uddi.client.UDDIVersion.getCurrentVersion()) {
						case -1:
						case 1:
						throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] { "BaseKey", serviceKey }));
					}
                    serviceKey = serviceKey.substring(0, org.ixretia.uddi.client.Constants.L_BASE_KEY[1]);
				}
				// This break only leaves the labelled block; control always reaches the pattern
				// test next.
				break handleLength;
			};

			// Test constraint - pattern
			{ char[] ch = serviceKey.toCharArray();
			// Key is trimmed and possibly truncated before this test, so only a value of exactly
			// L_UUID[0] characters survives; a length mismatch is reported separately from a bad
			// character.
			if(ch.length != org.ixretia.uddi.client.Constants.L_UUID[0]) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
			for(int i = 0;i < ch.length;i++) {
				switch(i) {
				// Positions 8, 13, 18 and 23 must be dashes, every other position a hex digit in
				// either case, so "0123abcd-0000-0000-0000-00000000abcd" passes (groups of
				// 8-4-4-4-12).
				case 8 : case 13 : case 18 : case 23: if(ch[i] != '-') throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, serviceKey);break;
				default : if(!((ch[i] >= '0' && ch[i] <= '9') || (ch[i] >= 'a' && ch[i] <= 'f')||(ch[i] >= 'A' && ch[i] <= 'F'))) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, serviceKey);
				}
			}
			// Only on the server is the key folded to lower case; a client keeps the caller's
			// casing, so equals and hashCode treat keys differing only in case as different there.
			if(org.ixretia.uddi.client.Constants.SERVER_FLAG == 1) serviceKey = serviceKey.toLowerCase();}
			}
			else
				serviceKey = ""; 
		}
		this.serviceKey = serviceKey;
	}

	/** Gets an attribute.
	 *  Binding key. */
	public String getBindingKey() {
		return bindingKey;
	}

	/** Sets an attribute and clears the other choice elements.
	 *  Binding key. Must be a UUID; too long keys are rejected for UDDI v1 and truncated otherwise.
	 * @exception E_unsupported	 *   Key passed was invalid.
	 * @exception E_missingRequiredElement	 *   Mandatory subnode is missing. */
	public void setBindingKey(String bindingKey) 
		throws InvalidParameterException {
		// Checks parameter against constraints - element is not nullable
		if( bindingKey == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_wsdlServiceInfo.bindingKey"));
		// Clear all choice elements
		clearChoice();
		if(bindingKey != null) {
			// Test constraint - length
			bindingKey  = bindingKey.trim();
			if (bindingKey.length() != 0) {
				handleLength : {
                if (bindingKey.length() > org.ixretia.uddi.client.Constants.L_BASE_KEY[1]) {
					switch (org.ixretia.uddi.client.UDDIVersion.getCurrentVersion()) {
						case -1:
						case 1:
						throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] { "BaseKey", bindingKey }));
					}
                    bindingKey = bindingKey.substring(0, org.ixretia.uddi.client.Constants.L_BASE_KEY[1]);
				}
				break handleLength;
			};

			// Test constraint - pattern
			{ char[] ch = bindingKey.toCharArray();
			if(ch.length != org.ixretia.uddi.client.Constants.L_UUID[0]) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
			for(int i = 0;i < ch.length;i++) {
				switch(i) {
				case 8 : case 13 : case 18 : case 23: if(ch[i] != '-') throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, bindingKey);break;
				default : if(!((ch[i] >= '0' && ch[i] <= '9') || (ch[i] >= 'a' && ch[i] <= 'f')||(ch[i] >= 'A' && ch[i] <= 'F'))) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, bindingKey);
				}
			}
			if(org.ixretia.uddi.client.Constants.SERVER_FLAG == 1) bindingKey = bindingKey.toLowerCase();}
			}
			else
				bindingKey = ""; 
		}
		this.bindingKey = bindingKey;
	}

	/** Gets an attribute.
	 *  tModel key. */
	public String getTModelKey() {
		return tModelKey;
	}

	/** Sets an attribute and clears the other choice elements.
	 *  tModel key. Must be "uuid:" followed by a UUID; too long keys are rejected for UDDI v1 and truncated otherwise.
	 * @exception E_unsupported	 *   Key passed was invalid.
	 * @exception E_missingRequiredElement	 *   Mandatory subnode is missing. */
	public void setTModelKey(String tModelKey) 
		throws InvalidParameterException {
		// Checks parameter against constraints - element is not nullable
		if( tModelKey == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_wsdlServiceInfo.tModelKey"));
		// Clear all choice elements
		clearChoice();
		if(tModelKey != null) {
			// Test constraint - length
			tModelKey  = tModelKey.trim();
			if (tModelKey.length() != 0) {
				handleLength : {
                // Same length rule as the base keys, but against L_TMODEL_KEY[1] and reported as a
                // TModelKey error.
                if (tModelKey.length() > org.ixretia.uddi.client.Constants.L_TMODEL_KEY[1]) {
					switch (org.ixretia.uddi.client.UDDIVersion.getCurrentVersion()) {
						case -1:
						case 1:
						throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] { "TModelKey", tModelKey }));
					}
                    tModelKey = tModelKey.substring(0, org.ixretia.uddi.client.Constants.L_TMODEL_KEY[1]);
				}
				break handleLength;
			};

			// Test constraint - pattern
			{ String tmptModelKey = tModelKey.toLowerCase();
			if(!tmptModelKey.startsWith("uuid:")) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] { "TModelKey", tModelKey }));
			// The prefix test ran on the lower-cased copy, so "UUID:" is accepted too; the five
			// prefix characters are dropped and the rest is checked like a plain UUID.
			char[] ch = tModelKey.substring(5).toCharArray();
			if(ch.length != org.ixretia.uddi.client.Constants.L_UUID[0]) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
			for(int i = 0;i < ch.length;i++) {
				switch(i) {
				case 8 : case 13 : case 18 : case 23: if(ch[i] != '-') throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);break;
				default : if(!((ch[i] >= '0' && ch[i] <= '9') || (ch[i] >= 'a' && ch[i] <= 'f')||(ch[i] >= 'A' && ch[i] <= 'F'))) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
				}
			}
			// The server stores the lower-cased copy, prefix included; a client keeps the trimmed
			// key with its original casing.
			if(org.ixretia.uddi.client.Constants.SERVER_FLAG == 1) tModelKey = tmptModelKey;}
			}
			else
				tModelKey = ""; 
		}
		this.tModelKey = tModelKey;
	}

	/** Clears choice elements. */
	private void clearChoice() {
		wsdl = null;
		serviceKey = null;
		bindingKey = null;
		tModelKey = null;
	}

	//------------------------------------------------
	// Serialize
	//------------------------------------------------

	/** Serializes object tree.
	 * @return XML document as String. */
	public String toXML() {
		// All serialize and deserialize forms use the same namespace and the element name
		// get_wsdlServiceInfo; changing one without the others breaks round trips.
		return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "get_wsdlServiceInfo", Get_wsdlServiceInfoSerializer.getInstance());
	}

	/** Serializes object tree.
	 * @param stringBuffer String output buffer. */
	public void toXML(StringBuffer stringBuffer) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "get_wsdlServiceInfo", Get_wsdlServiceInfoSerializer.getInstance(), stringBuffer);
	}

	/** Serializes object tree.
	 * @param document DOM document.
	 * @return Output DOM element. */
	public Element toXML(Document document) {
		return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "get_wsdlServiceInfo", Get_wsdlServiceInfoSerializer.getInstance(), document);
	}

	/** Serializes object tree.
	 * @param writer Char writer. */
	public void toXML(Writer writer) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "get_wsdlServiceInfo", Get_wsdlServiceInfoSerializer.getInstance(), writer);
	}

	/** Serializes object tree.
	 * @param tokenWriter Token writer. */
	public void toXML(TokenWriter tokenWriter) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "get_wsdlServiceInfo", Get_wsdlServiceInfoSerializer.getInstance(), tokenWriter);
	}

	/** Serializes object tree.
	 * @param tokenWriter Token writer.
	 * @param mapping Prefix to namespace mapping. */
	public void toXML(TokenWriter tokenWriter, Map mapping) {
		Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "get_wsdlServiceInfo", Get_wsdlServiceInfoSerializer.getInstance(), tokenWriter, mapping);
	}

	//------------------------------------------------
	// Deserialize
	//------------------------------------------------

	/** Deserializes object tree.
	 * @param xml String with XML data.
	 * @return Object tree root. */
	public static Get_wsdlServiceInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
		// The cast relies on the deserializer building a Get_wsdlServiceInfo for this element
		// name.
		return (Get_wsdlServiceInfo)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "get_wsdlServiceInfo", Get_wsdlServiceInfoDeserializer.getInstance(), xml);
	}

	/** Deserializes object tree.
	 * @param element Element with XML data to be processed.
	 * @return Object tree root. */
	public static Get_wsdlServiceInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
		return (Get_wsdlServiceInfo)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "get_wsdlServiceInfo", Get_wsdlServiceInfoDeserializer.getInstance(), element);
	}

	/** Deserializes object tree.
	 * @param reader Char reader with XML data.
	 * @return Object tree root. */
	public static Get_wsdlServiceInfo fromXML(Reader reader) throws InvalidParameterException, WrappedException {
		return (Get_wsdlServiceInfo)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "get_wsdlServiceInfo", Get_wsdlServiceInfoDeserializer.getInstance(), reader);
	}
    
	public static Get_wsdlServiceInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (Get_wsdlServiceInfo)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "get_wsdlServiceInfo", Get_wsdlServiceInfoDeserializer.getInstance(), tokenizer);
	}
    
	public static Get_wsdlServiceInfo fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
		return (Get_wsdlServiceInfo)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "get_wsdlServiceInfo", Get_wsdlServiceInfoDeserializer.getInstance(), tokenizer, mapping);
	}

	/** Checks object tree corectness. Function call check() for all subobjects.
	 * Exactly one choice element must be set.
	 * @exception InvalidParameterException when the object tree is not valid. */
	public void check() throws InvalidParameterException {
		// Each branch re-checks the other fields because fields can be set directly by subclasses
		// or the deserializer, bypassing the clearing setters.
		super.check();
		if( wsdl != null) {
			wsdl.check();
			if(serviceKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
			if(bindingKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
			if(tModelKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
		}
		else
		if(serviceKey != null) {
			if(wsdl != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
			if(bindingKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
			if(tModelKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
		}
		else
		if(bindingKey != null) {
			if(wsdl != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
			if(serviceKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
			if(tModelKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
		}
		else {
			if(tModelKey != null) {
				if(wsdl != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
				if(serviceKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
				if(bindingKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
			}
			else throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
		}
	}

	/** Normalizes object tree. Function call normalize() for all subobjects.
	 * @return Always false. */
	public boolean normalize() {
		// Every assignment ends at false, so the method always returns false whatever the wsdl
		// does.
		boolean result = true;
		result = false;
		result = false;
		if(wsdl != null) {
			// If the wsdl reports that it normalized to nothing, it is dropped, which can leave no
			// choice set and make a later check() fail.
			if(wsdl.normalize())
				wsdl = null;
			else
				result = false;
		}
		result = false;
		result = false;
		result = false;
		result = false;
		return result;
	}

	/** Clones object tree. Function call clone() for all subobjects.
	 * @return Returns cloned Get_wsdlServiceInfo object. */
	public Object clone() throws CloneNotSupportedException {
		// Strings are immutable and shared between original and clone; only the wsdl is cloned so
		// the two do not share a mutable description.
		Get_wsdlServiceInfo theClone = (Get_wsdlServiceInfo) super.clone();
		if(wsdl != null) theClone.wsdl = (Wsdl)wsdl.clone();
		return theClone;
	}

	/** Compares objects. */
	public boolean equals(Object o) {
		if (this == o) return true;
		if(!(o instanceof Get_wsdlServiceInfo)) return false;
		Get_wsdlServiceInfo other = (Get_wsdlServiceInfo)o;
		// Fields are compared null-safely; an empty key "" and a null key are unequal.
		if(((authInfo != null) ? (!authInfo.equals(other.authInfo)) : (other.authInfo !=null))) return false;
		if(((wsdl != null) ? (!wsdl.equals(other.wsdl)) : (other.wsdl !=null))) return false;
		if(((serviceKey != null) ? (!serviceKey.equals(other.serviceKey)) : (other.serviceKey !=null))) return false;
		if(((bindingKey != null) ? (!bindingKey.equals(other.bindingKey)) : (other.bindingKey !=null))) return false;
		if(((tModelKey != null) ? (!tModelKey.equals(other.tModelKey)) : (other.tModelKey !=null))) return false;
		return true;
	}

	/** Generates hash code. */
	public int hashCode() {
      	// Starts from the superclass hash, so two instances equal under equals have the same hash
      	// only if UDDIObject's hashCode is consistent with that.
      	int result = super.hashCode();
		// Each field folds in with multiplier 29, null counting as 0; e.g. with super hash 1 and
		// only authInfo set to a string hashing to 5, the value after this line is 29*1+5 = 34.
		result = 29 * result + ((authInfo != null) ? authInfo.hashCode() : 0);
		result = 29 * result + ((wsdl != null) ? wsdl.hashCode() : 0);
		result = 29 * result + ((serviceKey != null) ? serviceKey.hashCode() : 0);
		result = 29 * result + ((bindingKey != null) ? bindingKey.hashCode() : 0);
		result = 29 * result + ((tModelKey != null) ? tModelKey.hashCode() : 0);
		return result;
	}
}
