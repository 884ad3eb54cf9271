/*
 * Holds one tModelInfo entry, a name and a tModel key, checking each value as it is set and
 * converting the object to and from the "tModelInfo" element in the "urn:uddi-org:api" namespace.
 * The setters trim their input, then reject or cut overlong values depending on SERVER_FLAG and
 * the current UDDI version. A non-blank key must be "uuid:" followed by hex digits with dashes at
 * fixed positions. Every toXML and fromXML overload hands the work to Helper with the serializer
 * or deserializer singleton. check tests again that both fields are non-null, and equals and
 * hashCode compare the two strings.
 */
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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.TModelInfoDeserializer;
import org.ixretia.uddi.client.v1.serialization.TModelInfoSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TModelInfo extends UDDIObject implements Cloneable, Serializable {
	

	/**
	 * Null until setName succeeds; after that it is trimmed, non-empty and no longer than
	 * Constants.L_NAME[0].
	 */
	protected String name;
	public TModelInfo() {
	}

	/**
	 * The name is set first, so an invalid name throws before the key is looked at.
	 */
	public TModelInfo(String name, String tModelKey) throws InvalidParameterException {
		setName(name);
		setTModelKey(tModelKey);
	}

	public String getName() {
		return this.name;
	}

	/*
	 * Mandatory element with variable length.
	 */
	public void setName(String name) throws InvalidParameterException {
		if (name == null) {
			throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelInfo.name") );
		}

		if (name != null) {
			// Trimming comes before the empty and length tests, so "   " fails as empty and "
			// alpha  " is stored as "alpha"; the length limit counts only the trimmed text.
			name = name.trim();
			
			if (name.length() == 0) {
				throw new InvalidParameterException( InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_IsNull_P1", "Name.name") );
			}
			
			if (name != null && name.length() > org.ixretia.uddi.client.Constants.L_NAME[0]) {
				// When SERVER_FLAG is 1, an overlong name is cut to its first L_NAME[0] characters
				// without error; any other value rejects it with E_NAME_TOO_LONG and reports the
				// actual and allowed lengths.
				if (org.ixretia.uddi.client.Constants.SERVER_FLAG != 1) {
					throw new InvalidParameterException( InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {
						String.valueOf(name.length()),
						String.valueOf(org.ixretia.uddi.client.Constants.L_NAME[0])
					}));
				}
				else {
					name = name.substring(0, org.ixretia.uddi.client.Constants.L_NAME[0]);
				}
			}
		}

		this.name = name;
	}

	/**
	 * Starts as "" rather than null, and the setter also stores "" for a blank key, so an object
	 * with no key still passes check.
	 */
	protected String tModelKey = "";

	public String getTModelKey() {
		return this.tModelKey;
	}

	/*
	 * Mandatory attribute with variable length.
	 */
	public void setTModelKey(String tModelKey) throws InvalidParameterException {
		if (tModelKey == null) {
			throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelInfo.tModelKey") );
		}

		if (tModelKey != null) {
			tModelKey = tModelKey.trim();
			// A blank key is accepted and stored as "" without any of the uuid format checks
			// below.
			if (tModelKey.length() == 0) {
				tModelKey = "";
			}
			else {
				if(tModelKey.length() > org.ixretia.uddi.client.Constants.L_TMODEL_KEY[0]){
					// Versions -1 and 0 reject an overlong key; any other version cuts it to
					// L_TMODEL_KEY[0] characters before the format checks, so the shortened text
					// must still pass them.
					switch(org.ixretia.uddi.client.UDDIVersion.getCurrentVersion()) {
					case -1:
					case 0:
						throw new InvalidParameterException( InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", tModelKey}) );
					default:
						tModelKey = tModelKey.substring(0, org.ixretia.uddi.client.Constants.L_TMODEL_KEY[0]);
						break;
					}
				}
				// The lowercase copy makes the "uuid:" prefix test case-insensitive, and it is the
				// value stored when SERVER_FLAG is 1.
				String tmptModelKey = tModelKey.toLowerCase();
				if (!tmptModelKey.startsWith("uuid:")) {
					throw new InvalidParameterException( InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", tModelKey}) );
				}
				else {
					// Skips the five characters of "uuid:" and requires the rest to be exactly
					// L_UUID[0] characters long.
					char[] ch = tModelKey.substring(5).toCharArray();
					if (ch.length != org.ixretia.uddi.client.Constants.L_UUID[0])
						throw new InvalidParameterException( InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength") );
					// Positions 8, 13, 18 and 23 must be dashes and every other position a hex
					// digit in either case, which gives groups of 8, 4, 4, 4 and the remainder;
					// for example "uuid:0A1b2c3d-0000-1111-2222-333344445555" passes, while a dash
					// at position 9 fails.
					for (int i=0; i<ch.length; i++)
						switch (i)
					{
					         case 8:
					         case 13:
					         case 18:
					         case 23:
					                 if (ch[i] != '-')
									throw new InvalidParameterException( InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
					                 break;
					         default:
					                 if ( (ch[i] < '0' || ch[i] > '9') &&
					                 	(ch[i] < 'a' || ch[i] > 'f')&&
					                 	(ch[i] < 'A' || ch[i] > 'F'))
								throw new InvalidParameterException( InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
					 	}
				}
				// With the flag at 1 the key is stored lowercased, so keys that differ only in
				// case become equal; otherwise the case of the trimmed input is kept.
				if (org.ixretia.uddi.client.Constants.SERVER_FLAG == 1) {
					tModelKey = tmptModelKey;
				}
			}
		}

		this.tModelKey = tModelKey;
	}

	/**
	 * Each toXML overload passes the same namespace and element name with the serializer
	 * singleton; they differ only in the target: a returned string, an appended buffer, a new DOM
	 * element, a writer, or a token stream with an optional mapping.
	 */
	public String toXML() {
		return Helper.serialize(this, "urn:uddi-org:api", "tModelInfo", TModelInfoSerializer.getInstance() );
	}

	public void toXML(StringBuffer stringBuffer) {
		Helper.serialize(this, "urn:uddi-org:api", "tModelInfo", TModelInfoSerializer.getInstance(), stringBuffer );
	}

	public Element toXML(Document document) {
		return Helper.serialize(this, "urn:uddi-org:api", "tModelInfo", TModelInfoSerializer.getInstance(), document );
	}

	public void toXML(Writer writer) {
		Helper.serialize(this, "urn:uddi-org:api", "tModelInfo", TModelInfoSerializer.getInstance(), writer );
	}

	public void toXML(TokenWriter tokenWriter) {
		Helper.serialize(this, "urn:uddi-org:api", "tModelInfo", TModelInfoSerializer.getInstance(), tokenWriter );
	}

	public void toXML(TokenWriter tokenWriter, Map mapping) {
		Helper.serialize(this, "urn:uddi-org:api", "tModelInfo", TModelInfoSerializer.getInstance(), tokenWriter, mapping );
	}

	/**
	 * The fromXML overloads parse the given source as a tModelInfo element in the same namespace
	 * and cast the result; problems surface as InvalidParameterException or WrappedException.
	 */
	public static TModelInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
		return (TModelInfo)Helper.deserialize("urn:uddi-org:api", "tModelInfo", TModelInfoDeserializer.getInstance(), xml );
	}

	public static TModelInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
		return (TModelInfo)Helper.deserialize("urn:uddi-org:api", "tModelInfo", TModelInfoDeserializer.getInstance(), element );
	}

	public static TModelInfo fromXML(Reader reader) throws InvalidParameterException, WrappedException {
		return (TModelInfo)Helper.deserialize("urn:uddi-org:api", "tModelInfo", TModelInfoDeserializer.getInstance(), reader );
	}

	public static TModelInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
		return (TModelInfo)Helper.deserialize("urn:uddi-org:api", "tModelInfo", TModelInfoDeserializer.getInstance(), tokenizer );
	}

	public static TModelInfo fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
		return (TModelInfo)Helper.deserialize("urn:uddi-org:api", "tModelInfo", TModelInfoDeserializer.getInstance(), tokenizer, mapping );
	}

	public void check() throws InvalidParameterException {
		super.check();

		// The setters refuse null, so this mainly catches an object from the no-arg constructor
		// whose name was never set.
		if ( name == null) {
			throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelInfo.name") );
		}

		if ( tModelKey == null) {
			throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelInfo.tModelKey") );
		}
	}

	/**
	 * Always returns false, whatever the field values.
	 */
	public boolean normalize() {
		boolean result = true;
		result = false;
		result = false;

		return result;
	}

	public Object clone() throws CloneNotSupportedException {
		// Both fields are immutable Strings, so the shallow copy from super.clone needs no further
		// field copying.
		TModelInfo theClone = (TModelInfo)super.clone();

		return theClone;
	}

	public boolean equals(Object o) {
		if ( this == o ) return true;
		if ( !( o instanceof TModelInfo ) ) return false;
		
		final TModelInfo other = (TModelInfo)o;

		// Compares name and key by exact string equality, with null equal only to null; case in
		// the key matters unless the server lowercased it.
		if ( ( name != null ? !name.equals(other.name) : other.name!= null ) ) return false;
		if ( ( tModelKey != null ? !tModelKey.equals(other.tModelKey) : other.tModelKey!= null ) ) return false;

		return true;
	}

	public int hashCode() {
		// Starts from the superclass hash and folds in each field with multiplier 29, using 0 for
		// a null field.
		int result = super.hashCode();
		result = 29 * result + (name != null ? name.hashCode() : 0);
		result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);

		return result;
	}
}
