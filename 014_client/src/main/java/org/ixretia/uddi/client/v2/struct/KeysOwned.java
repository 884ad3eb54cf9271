/*
 * Holds the fromKey and toKey of a UDDI v2 keysOwned element; both are optional and are checked by
 * near-identical setters as bare hyphenated UUIDs. Each setter trims, stores blank input as the
 * empty string, applies the version-dependent length rule and then the UUID layout check, and
 * lowercases only when Constants.SERVER_FLAG is 1. XML conversion in both directions goes through
 * Helper, with the v2 namespace, the element name keysOwned and the KeysOwned serializer and
 * deserializer singletons. check adds nothing beyond UDDIObject.check.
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
import org.ixretia.uddi.client.v2.serialization.KeysOwnedDeserializer;
import org.ixretia.uddi.client.v2.serialization.KeysOwnedSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class KeysOwned extends UDDIObject implements Cloneable, Serializable {
	/**
	 * Defaults to the empty string; null passed to the setter is stored as null.
	 */
	protected String fromKey = "";
	public String getFromKey() {
		return fromKey;
	}
	
	/**
	 * Unlike a tModel key, this key takes no uuid: prefix: the whole trimmed key is the UUID. A
	 * key longer than L_BASE_KEY[1] throws when the current version is -1 or 1; otherwise it is
	 * cut to that length before the layout check.
	 */
	public void setFromKey(String fromKey) throws InvalidParameterException {
		if (fromKey != null) {
			fromKey = fromKey.trim();
			if (fromKey.length() == 0)
				fromKey = "";
			else {
				if (fromKey.length() > Constants.L_BASE_KEY[1]) {
					switch (UDDIVersion.getCurrentVersion()) {
						case -1 :
						case 1 :
                            // TODO: this error code is not related to error condition
							throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
								ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
								new Object[] {"BaseKey", fromKey}));
						default:
							fromKey = fromKey.substring(0, Constants.L_BASE_KEY[1]);
					}
				}
				// The key must be exactly L_UUID[0] characters, with hyphens at index 8, 13, 18
				// and 23 and hex digits of either case everywhere else. A key still carrying a
				// uuid: prefix is rejected, either by the length test or because u is not a hex
				// digit.
				char []chars = fromKey.toCharArray();
				int i = 0;
				if (chars.length != Constants.L_UUID[0])
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, 
						ResourceBundle.getString("EXC_InvalidUUIDLength"));

				for (i = 0; i < chars.length; i++) {
					switch (i) {
						case 8 :
						case 13 :
						case 18 :
						case 23 :
							if (chars[i] != '-')
								throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, fromKey);
							break;
						default :
							if ((chars[i] >= '0' && chars[i] <= '9')
								|| (chars[i] >= 'a' && chars[i] <= 'f')
								|| (chars[i] >= 'A' && chars[i] <= 'F'))
								continue;
							else
								throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, fromKey);
					}
				}

				// Lowercasing comes after the checks, so mixed-case input is accepted and stored
				// in its own case unless SERVER_FLAG is 1.
				if (Constants.SERVER_FLAG == 1)
					fromKey = fromKey.toLowerCase();

			}
		}
		this.fromKey = fromKey;
	}

	/**
	 * Same default and null handling as fromKey.
	 */
	protected String toKey = "";
	
	public String getToKey() {
		return toKey;
	}
	
	/**
	 * Applies the rules of setFromKey unchanged; the two setters are separate copies, so a change
	 * to one must be repeated in the other.
	 */
	public void setToKey(String toKey) throws InvalidParameterException {
		if (toKey != null) {
			toKey = toKey.trim();
			if (toKey.length() == 0)
				toKey = "";
			else {
				if (toKey.length() > Constants.L_BASE_KEY[1]) {
					switch (UDDIVersion.getCurrentVersion()) {
						case -1 :
						case 1 :
                            // TODO: this error code is not related to error condition
							throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
								ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
								new Object[] {"BaseKey", toKey}));
						default:
							toKey = toKey.substring(0, Constants.L_BASE_KEY[1]);
					}
				}
				char []chars = toKey.toCharArray();
				int i = 0;
				if (chars.length != Constants.L_UUID[0])
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, 
						ResourceBundle.getString("EXC_InvalidUUIDLength")); 

				for (i = 0; i < chars.length; i++) {
					switch (i) {
						case 8 :
						case 13 :
						case 18 :
						case 23 :
							if (chars[i] != '-')
								throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, toKey);
							break;
						default :
							if ((chars[i] >= '0' && chars[i] <= '9')
								|| (chars[i] >= 'a' && chars[i] <= 'f')
								|| (chars[i] >= 'A' && chars[i] <= 'F'))
								continue;
							else
								throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, toKey);
					}
				}

				if (Constants.SERVER_FLAG == 1)
					toKey = toKey.toLowerCase();

			}
		}
		this.toKey = toKey;
	}

   	/**
   	 * Like the other toXML overloads, this differs only in the target passed to Helper.serialize.
   	 */
   	public String toXML(){
  		return Helper.serialize(this, "urn:uddi-org:api_v2", "keysOwned", KeysOwnedSerializer.getInstance());
   	}

	public void toXML(StringBuffer buffer){
	 	Helper.serialize(this, "urn:uddi-org:api_v2", "keysOwned", KeysOwnedSerializer.getInstance(), buffer);
	}

	public Element toXML(Document document){
		return Helper.serialize(this, "urn:uddi-org:api_v2", "keysOwned", KeysOwnedSerializer.getInstance(), document);
	}

	public void toXML(Writer output){
		Helper.serialize(this, "urn:uddi-org:api_v2", "keysOwned", KeysOwnedSerializer.getInstance(), output);
	}

	public void toXML(TokenWriter output){
		Helper.serialize(this, "urn:uddi-org:api_v2", "keysOwned", KeysOwnedSerializer.getInstance(), output);
	}

	public void toXML(TokenWriter output, Map namespaces){
		Helper.serialize(this, "urn:uddi-org:api_v2", "keysOwned", KeysOwnedSerializer.getInstance(), output, namespaces);
	}

	/**
	 * Each fromXML overload reads a keysOwned element in the v2 namespace and casts Helper's
	 * result.
	 */
	public static KeysOwned fromXML(String input)
		throws InvalidParameterException, WrappedException {
		return (KeysOwned)Helper.deserialize("urn:uddi-org:api_v2", "keysOwned", KeysOwnedDeserializer.getInstance(), input);
	}

	public static KeysOwned fromXML(Element input)
		throws InvalidParameterException, WrappedException {
		return (KeysOwned)Helper.deserialize("urn:uddi-org:api_v2", "keysOwned", KeysOwnedDeserializer.getInstance(), input);
	}

	public static KeysOwned fromXML(Reader input)
		throws InvalidParameterException, WrappedException {
		return (KeysOwned)Helper.deserialize("urn:uddi-org:api_v2", "keysOwned", KeysOwnedDeserializer.getInstance(), input);
	}

	public static KeysOwned fromXML(Tokenizer input)
		throws InvalidParameterException, WrappedException {
		return (KeysOwned)Helper.deserialize("urn:uddi-org:api_v2", "keysOwned", KeysOwnedDeserializer.getInstance(), input);
	}

	public static KeysOwned fromXML(Tokenizer input, Map namespaces)
		throws InvalidParameterException, WrappedException {
		return (KeysOwned)Helper.deserialize("urn:uddi-org:api_v2", "keysOwned", KeysOwnedDeserializer.getInstance(), input, namespaces);
	}
	
	public void check() throws InvalidParameterException {
        super.check();
	}

	/**
	 * Every assignment is false, so this always returns false without touching either key.
	 */
	public boolean normalize()  {
		boolean result = true;
		
		result = false;

		result = false;

		return result;
	}

	/**
	 * Returns UDDIObject.clone's result cast to KeysOwned; no field is reassigned.
	 */
	public Object clone() throws CloneNotSupportedException {
		KeysOwned theClone = null;

		theClone = (KeysOwned)super.clone();
		
		return theClone;
	}

	/**
	 * Equal when both keys match by a case-sensitive, null-safe comparison.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof KeysOwned)) return false;

		final KeysOwned other = (KeysOwned) o;

		if (fromKey != null ? !fromKey.equals(other.fromKey) : other.fromKey != null) return false;
		if (toKey != null ? !toKey.equals(other.toKey) : other.toKey != null) return false;

		return true;
	}

	/**
	 * Folds both keys into UDDIObject's hash with multiplier 29, counting null as 0.
	 */
	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + (fromKey != null ? fromKey.hashCode() : 0);
		result = 29 * result + (toKey != null ? toKey.hashCode() : 0);
		return result;
	}

}
