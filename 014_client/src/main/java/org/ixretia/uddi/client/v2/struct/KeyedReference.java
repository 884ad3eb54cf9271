/*
 * Holds one UDDI v2 keyedReference: a required key value, plus an optional tModel key and key
 * name. Each setter trims and checks its value before storing it. The constructors go through the
 * same setters, so a value that fails stops construction with InvalidParameterException. XML
 * conversion in both directions goes through Helper, with the v2 namespace, the element name
 * keyedReference and the matching serializer or deserializer singleton. Constants.SERVER_FLAG
 * decides whether over-long names and values are cut or rejected and whether tModel keys are
 * stored lowercased; UDDIVersion decides whether over-long tModel keys are cut or rejected.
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
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.KeyedReferenceDeserializer;
import org.ixretia.uddi.client.v2.serialization.KeyedReferenceSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class KeyedReference extends UDDIObject implements Cloneable, Serializable {

	/**
	 * Leaves keyValue null, so check() rejects the object until setKeyValue is called.
	 */
	public KeyedReference() {
	}

	public KeyedReference(String keyValue) throws InvalidParameterException {
		setKeyValue(keyValue);
	}

	/**
	 * The setters run in this order, so a bad keyValue throws before the tModel key or name is
	 * looked at.
	 */
	public KeyedReference(String keyValue, String tModelKey, String keyName)
		throws InvalidParameterException {
		setKeyValue(keyValue);
		setTModelKey(tModelKey);
		setKeyName(keyName);
	}
	
	/**
	 * Starts as the empty string; the setter stores null when given null, and "" when the input is
	 * blank after trimming.
	 */
	protected String tModelKey = "";

	public String getTModelKey() {
		return tModelKey;
	}

	/**
	 * Accepts a tModel key written as uuid: followed by a hyphenated hex UUID. After trimming, a
	 * key longer than L_TMODEL_KEY[1] is rejected when the current version is -1 or 1 and is cut
	 * to that length otherwise. A cut key must still pass the checks below.
	 */
	public void setTModelKey(String tModelKey)
		throws InvalidParameterException {
		if (tModelKey != null) {
			tModelKey = tModelKey.trim();
			if (tModelKey.length() == 0)
				tModelKey = "";
			else {
				if (tModelKey.length() > Constants.L_TMODEL_KEY[1]) {
					switch (UDDIVersion.getCurrentVersion()) {
						case -1 :
						case 1 :
                            // TODO: this error code is not related to error condition
							throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
								ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
								new Object[] { "TModelKey", tModelKey }));
						default:
							tModelKey = tModelKey.substring(0, Constants.L_TMODEL_KEY[1]);
					}
				}
				// The prefix test uses this lowercased copy, so UUID: and uuid: both pass, while
				// the stored key keeps the caller's case unless SERVER_FLAG is 1.
				String tmptModelKey= tModelKey.toLowerCase();
				if (! tmptModelKey.startsWith("uuid:")) {
                    // TODO: this error code is not related to error condition
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
						ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
							new Object[] {"TModelKey", tModelKey }));

				}
				// Skips the five characters of uuid:, so the UUID part alone must be exactly
				// L_UUID[0] characters long.
				char []chars = tModelKey.substring(5).toCharArray();
				int i = 0;
				if (chars.length != Constants.L_UUID[0])
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, 
						ResourceBundle.getString("EXC_InvalidUUIDLength"));
				
				// Index 8, 13, 18 and 23 of the UUID part must be hyphens, and every other index
				// must be a hex digit in either case. For uuid:abcdefgh-..., the g at index 6
				// fails the hex test.
				for (i = 0; i < chars.length; i++) {
					switch (i) {
						case 8 :
						case 13 :
						case 18 :
						case 23 :
							if (chars[i] != '-')
								throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
							break;
						default :
							if ((chars[i] >= '0' && chars[i] <= '9')
								|| (chars[i] >= 'a' && chars[i] <= 'f')
								|| (chars[i] >= 'A' && chars[i] <= 'F'))
								continue;
							else
								throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
					}
				}
				
				// With SERVER_FLAG at 1, the whole key, prefix included, is stored lowercased.
				if (Constants.SERVER_FLAG == 1) 
					tModelKey = tmptModelKey;

			}
		}
		this.tModelKey = tModelKey;
	}

	protected String keyName;

	public String getKeyName() {
		return keyName;
	}

	/**
	 * Accepts null and stores it as null. A trimmed name longer than L_KEY_NAME[1] is cut to that
	 * length when SERVER_FLAG is 1; otherwise E_NAME_TOO_LONG reports the actual length and the
	 * limit.
	 */
	public void setKeyName(String keyName) throws InvalidParameterException {
		if (keyName != null) {
			keyName = keyName.trim();
			if (keyName.length() > Constants.L_KEY_NAME[1]) {
				if (Constants.SERVER_FLAG == 1) {
					keyName = keyName.substring(0, Constants.L_KEY_NAME[1]);
				} else {
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
						ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {String.valueOf(keyName.length()), String.valueOf(Constants.L_KEY_NAME[1])}));
				}
			}
		}
		this.keyName = keyName;
	}

	protected String keyValue;

	public String getKeyValue() {
		return keyValue;
	}

	/**
	 * Unlike the other setters, this one refuses null with E_MISSING_REQUIRED_ELEMENT. The trimmed
	 * value then follows the key-name limit rule using L_KEY_VALUE[1]: it is cut when SERVER_FLAG
	 * is 1 and rejected otherwise.
	 */
	public void setKeyValue(String keyValue)
		throws InvalidParameterException {
        if ( keyValue == null ) {
            throw new InvalidParameterException( 
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                ResourceBundle.getString( "EXC_IsNull_P1", "KeyedReference.keyValue" )
            );
        }
            
		if (keyValue != null) {
			keyValue = keyValue.trim();
			if (keyValue.length() > Constants.L_KEY_VALUE[1]) {
				if (Constants.SERVER_FLAG == 1) {
					keyValue = keyValue.substring(0, Constants.L_KEY_VALUE[1]);
				} else {
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
								ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {String.valueOf(keyValue.length()), String.valueOf(Constants.L_KEY_VALUE[1])}));
				}
			}
		}
		this.keyValue = keyValue;
	}

	/**
	 * The toXML overloads differ only in the target handed to Helper.serialize: a returned string,
	 * an appended buffer, a new DOM element, a Writer, or a TokenWriter with an optional namespace
	 * map.
	 */
	public String toXML(){
		return Helper.serialize(this, "urn:uddi-org:api_v2", "keyedReference", KeyedReferenceSerializer.getInstance());
	}

	public void toXML(StringBuffer buffer){
		Helper.serialize(this, "urn:uddi-org:api_v2", "keyedReference", KeyedReferenceSerializer.getInstance(), buffer);
	}

	public Element toXML(Document document){
		return Helper.serialize(this, "urn:uddi-org:api_v2", "keyedReference", KeyedReferenceSerializer.getInstance(), document);
	}

	public void toXML(Writer output){
		Helper.serialize(this, "urn:uddi-org:api_v2", "keyedReference", KeyedReferenceSerializer.getInstance(), output);
	}

	public void toXML(TokenWriter output){
		Helper.serialize(this, "urn:uddi-org:api_v2", "keyedReference", KeyedReferenceSerializer.getInstance(), output);
	}

	public void toXML(TokenWriter output, Map namespaces){
		Helper.serialize(this, "urn:uddi-org:api_v2", "keyedReference", KeyedReferenceSerializer.getInstance(), output, namespaces);
	}

	/**
	 * Each fromXML overload reads one keyedReference element in the v2 namespace from its source
	 * and casts Helper's result; it may throw InvalidParameterException or WrappedException, as
	 * declared.
	 */
	public static KeyedReference fromXML(String input)
		throws InvalidParameterException, WrappedException {
		return (KeyedReference)Helper.deserialize("urn:uddi-org:api_v2", "keyedReference", KeyedReferenceDeserializer.getInstance(), input);
	}

	public static KeyedReference fromXML(Element input)
		throws InvalidParameterException, WrappedException {
		return (KeyedReference)Helper.deserialize("urn:uddi-org:api_v2", "keyedReference", KeyedReferenceDeserializer.getInstance(), input);
	}

	public static KeyedReference fromXML(Reader input)
		throws InvalidParameterException, WrappedException {
		return (KeyedReference)Helper.deserialize("urn:uddi-org:api_v2", "keyedReference", KeyedReferenceDeserializer.getInstance(), input);
	}

	public static KeyedReference fromXML(Tokenizer input)
		throws InvalidParameterException, WrappedException {
		return (KeyedReference)Helper.deserialize("urn:uddi-org:api_v2", "keyedReference", KeyedReferenceDeserializer.getInstance(), input);
	}

	public static KeyedReference fromXML(Tokenizer input, Map namespaces)
		throws InvalidParameterException, WrappedException {
		return (KeyedReference)Helper.deserialize("urn:uddi-org:api_v2", "keyedReference", KeyedReferenceDeserializer.getInstance(), input, namespaces);
	}
	
	/**
	 * After the base check, requires keyValue to be set; the tModel key and the name are optional
	 * and are not tested here.
	 */
	public void check() throws InvalidParameterException {
        super.check();
		if (this.keyValue == null)
            throw new InvalidParameterException( 
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                ResourceBundle.getString( "EXC_IsNull_P1", "KeyedReference.keyValue" )
            );
	}

	/**
	 * Every path sets result to false, so this always returns false and changes no field.
	 */
	public boolean normalize()  {
		boolean result = true;
		
		result = false;

		result = false;

		result = false;

		return result;
	}

	/**
	 * Returns UDDIObject.clone's result cast to this type; no field is reassigned here.
	 */
	public Object clone() throws CloneNotSupportedException {
		KeyedReference theClone = null;

		theClone = (KeyedReference)super.clone();
		
		return theClone;
	}

	/**
	 * Two references are equal when tModel key, key name and key value all match, with null
	 * matching only null. The comparison is case-sensitive, so keys that differ only in case are
	 * unequal unless SERVER_FLAG lowercased both.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof KeyedReference)) return false;

		final KeyedReference other = (KeyedReference) o;

		if (tModelKey != null ? !tModelKey.equals(other.tModelKey) : other.tModelKey != null) return false;
		if (keyName != null ? !keyName.equals(other.keyName) : other.keyName != null) return false;
		if (keyValue != null ? !keyValue.equals(other.keyValue) : other.keyValue != null) return false;

		return true;
	}

	/**
	 * Starts from UDDIObject's hash and folds in the three fields with multiplier 29, counting
	 * null as 0.
	 */
	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);
		result = 29 * result + (keyName != null ? keyName.hashCode() : 0);
		result = 29 * result + (keyValue != null ? keyValue.hashCode() : 0);
		return result;
	}
	
}
