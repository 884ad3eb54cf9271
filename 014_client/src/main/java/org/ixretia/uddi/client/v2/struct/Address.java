package org.ixretia.uddi.client.v2.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.AddressDeserializer;
import org.ixretia.uddi.client.v2.serialization.AddressSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * UDDI v2 address: optional address lines, useType, sortCode and a tModelKey attribute that starts
 * as the empty string. No field is required, and check() only looks at the lines when they are
 * present.
 */
public class Address 
	extends UDDIObject
	implements Cloneable, Serializable {



	protected AddressLineArrayList addressLineArrayList;
	protected String useType;
	protected String sortCode;

	public Address() {
	}

	/**
	 * Goes through the setters, so trimming, length limits and the tModelKey format test all apply
	 * here and may throw.
	 */
	public Address(
		AddressLineArrayList addressLineArrayList,
		String useType,
		String sortCode,
		String tModelKey) throws InvalidParameterException {
		setAddressLineArrayList(addressLineArrayList);
		setUseType(useType);
		setSortCode(sortCode);
		setTModelKey(tModelKey);
	}

	/**
	 * Creates the line list on the first add when it is still null.
	 */
	public void addAddressLine(AddressLine item) {
		if (addressLineArrayList == null) {
			addressLineArrayList = new AddressLineArrayList();
		}
		addressLineArrayList.add(item);
	}

	public AddressLineArrayList getAddressLineArrayList() {
		return addressLineArrayList;
	}

	/**
	 * Null is accepted here and leaves the address without lines.
	 */
	public void setAddressLineArrayList(AddressLineArrayList addressLineArrayList)
		throws InvalidParameterException {
		this.addressLineArrayList = addressLineArrayList;
	}

	public String getUseType() {
		return useType;
	}

	/**
	 * Null stays null. Otherwise the value is trimmed and then held to Constants.L_USE_TYPE[1]: an
	 * error unless SERVER_FLAG is 1, in which case it is truncated.
	 */
	public void setUseType(String useType)
		throws InvalidParameterException {

		if (useType != null) {

			//trim the leading and trailing spaces.
			useType = useType.trim();

			//Check if the length of the data is valid.
			if (useType.length() > Constants.L_USE_TYPE[1]) {
				//If not considering this service is a client.
				if (Constants.SERVER_FLAG != 1)
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                      ResourceBundle.getString("EXC_NameTooLong_P2",
											                       new Object[]{String.valueOf(useType.length()),
	  											                                  String.valueOf(Constants.L_USE_TYPE[1])}));
				else {
					//Else if server.
					//Truncate the data (discard the data at index greater than maximum, i.e. L[1].
					useType = useType.substring(0, Constants.L_USE_TYPE[1]);
				}
			}

		}

		this.useType = useType;
	}

	public String getSortCode() {
		return sortCode;
	}

	/**
	 * Same rule as setUseType, with the limit Constants.L_SORT_CODE[1].
	 */
	public void setSortCode(String sortCode)
		throws InvalidParameterException {

		if (sortCode != null) {

			//trim the leading and trailing spaces.
			sortCode = sortCode.trim();

			//Check if the length of the data is valid.
			if (sortCode.length() > Constants.L_SORT_CODE[1]) {
				//If not considering this service is a client.
				if (Constants.SERVER_FLAG != 1)
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                      ResourceBundle.getString("EXC_NameTooLong_P2",
											                       new Object[]{String.valueOf(sortCode.length()),
	  											                                  String.valueOf(Constants.L_SORT_CODE[1])}));
				else {
					//Else if server.
					//Truncate the data (discard the data at index greater than maximum, i.e. L[1].
					sortCode = sortCode.substring(0, Constants.L_SORT_CODE[1]);
				}
			}

		}

		this.sortCode = sortCode;
	}

		protected String tModelKey = "";

		/**
		This attribute represents an optional key reference to a technical fingerprint
		concept. The most common use of this scheme is for identifying address formats
		and therefore determining language localization. Where multiple address structures
		or formats are repeated, other assigned or derived schemes may be used such as
		those described here.
		@return tModelKey- attribute.
		*/

		public String getTModelKey() {
			return this.tModelKey;
		}


		/**
		This attribute represents an optional key reference to a technical fingerprint
		concept. The most common use of this scheme is for identifying address formats
		and therefore determining language localization. Where multiple address structures
		or formats are repeated, other assigned or derived schemes may be used such as
		those described here.
		@param tModelKey attribute.
		@throws InvalidParameterException if this key is invalid.
		*/

		public void setTModelKey(String tModelKey) throws InvalidParameterException {

			// Null is stored as null, and a key that is empty after trimming is stored as "". Any
			// other key must be "uuid:" in any case, followed by exactly Constants.L_UUID[0]
			// characters: hex digits, with hyphens at positions 8, 13, 18 and 23. With 36
			// characters, that is the 8-4-4-4-12 layout.
			if (tModelKey != null) {
				//Trim the string.
				tModelKey = tModelKey.trim();
				if (tModelKey.length() != 0) {
					//Check if the length of the data is valid.
					if (tModelKey.length() > Constants.L_TMODEL_KEY[1]) {
						// An overlong key throws when the current version is -1 or 1. Any other
						// version truncates it to Constants.L_TMODEL_KEY[1], and the shortened key
						// then faces the format checks below.
						switch(UDDIVersion.getCurrentVersion()) {
							case -1:
							case 1:
								throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                   ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
									                                         new Object[]{"TModelKey",
									                                                      tModelKey}));
							default:
								//Truncate the data (discard the data at index greater than maximum, i.e. L[1].
								tModelKey = tModelKey.substring(0, Constants.L_TMODEL_KEY[1]);
								break;
						}
					}

					//Check if the key is valid or not.
					String tmptModelKey = tModelKey.toLowerCase();

					if (!(tmptModelKey.startsWith("uuid:"))) {
						throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
                                   new Object[]{"TModelKey", tModelKey}));
					}

					// Drops the five-character "uuid:" prefix, so the positions below count from
					// the first character after it. Digits are checked in their original case, so
					// upper-case hex passes.
					char[] ch = tModelKey.substring(5).toCharArray();

					if (ch.length != Constants.L_UUID[0]) {
						throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
					}
					for (int i = 0; i <ch.length; i++) {
						switch (i) {
							case(8):
							case(13):
							case(18):
							case(23):
									if (ch[i] != '-') {
										throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
									}
									break;
							default:
									if (!((ch[i] >= '0' && ch[i] <= '9') || (ch[i] >= 'a' && ch[i] <= 'f') || (ch[i] >= 'A' && ch[i] <= 'F'))) {
										throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
									}
						}
					}

					// Only when SERVER_FLAG is 1 is the stored key lowercased. Otherwise the
					// caller's case is kept, and that case matters to equals and hashCode.
					if (Constants.SERVER_FLAG == 1)
						tModelKey = tmptModelKey;

				}
				else
					tModelKey = "";
			}

			this.tModelKey = tModelKey;
		}


		/**
		 * All toXML and fromXML methods use the element address in namespace urn:uddi-org:api_v2.
		 */
		public String toXML() {
			return Helper.serialize(this,
			"urn:uddi-org:api_v2",
			"address",
			AddressSerializer.getInstance());
		}


		public void toXML(StringBuffer buffer) {
			Helper.serialize(this,
			"urn:uddi-org:api_v2",
			"address",
			AddressSerializer.getInstance(),
			buffer);
		}


		public Element toXML(Document document) {
			return Helper.serialize(this,
			"urn:uddi-org:api_v2",
			"address",
			AddressSerializer.getInstance(),
			document);
		}


		public void toXML(Writer writer) {
			Helper.serialize(this,
			"urn:uddi-org:api_v2",
			"address",
			AddressSerializer.getInstance(),
			writer);
		}


		public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
			Helper.serialize(this,
			"urn:uddi-org:api_v2",
			"address",
			AddressSerializer.getInstance(),
			tokenWriter);
		}


		public void toXML(org.garnetor.xml.TokenWriter tokenWriter, java.util.Map namespaces) {
			Helper.serialize(this,
			"urn:uddi-org:api_v2",
			"address",
			AddressSerializer.getInstance(),
			tokenWriter,
			namespaces);
		}


		public static Address fromXML(String string) throws InvalidParameterException, WrappedException {
			return (Address)
			Helper.deserialize("urn:uddi-org:api_v2",
			"address",
			AddressDeserializer.getInstance(),
			string);
		}


		public static Address fromXML(Element element) throws InvalidParameterException, WrappedException {
			return (Address)
			Helper.deserialize("urn:uddi-org:api_v2",
			"address",
			AddressDeserializer.getInstance(),
			element);
		}


		public static Address fromXML(Reader reader) throws InvalidParameterException, WrappedException {
			return (Address)
			Helper.deserialize("urn:uddi-org:api_v2",
			"address",
			AddressDeserializer.getInstance(),
			reader);
		}


		public static Address fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
			return (Address)
			Helper.deserialize("urn:uddi-org:api_v2",
			"address",
			AddressDeserializer.getInstance(),
			tokenizer);
		}

		public static Address fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map namespaces) throws InvalidParameterException, WrappedException {
			return (Address)
			Helper.deserialize("urn:uddi-org:api_v2",
			"address",
			AddressDeserializer.getInstance(),
			tokenizer,
			namespaces);
		}

	public void check()
		throws InvalidParameterException {
		super.check();

			if (addressLineArrayList != null) {
				addressLineArrayList.check();
		}
	}

	/**
	Normalizes the nested list, dropping it when it normalizes to empty.
	Always returns false.
	*/

	public boolean normalize() {
		boolean addressLineArrayListOK = true;
		if (addressLineArrayList != null) {
			// A line list whose normalize returns true becomes null. Lines are optional, so
			// check() still passes afterwards.
			if (((UDDIList)addressLineArrayList).normalize()) {
				addressLineArrayList = null;
			} else {addressLineArrayListOK = false;}
		}
		addressLineArrayListOK = false;

		boolean useTypeOK = true;
		useTypeOK = false;

		boolean sortCodeOK = true;
		sortCodeOK = false;

		boolean tModelKeyOK = true;
		tModelKeyOK = false;

		return addressLineArrayListOK && useTypeOK && sortCodeOK && tModelKeyOK;

	}

	public Object clone()
		throws CloneNotSupportedException {
		// super.clone shares the list reference, so the line list is cloned separately. The String
		// fields are immutable and may be shared.
		Address cloned = (Address)super.clone();


			if (addressLineArrayList != null)
			cloned.addressLineArrayList = (AddressLineArrayList)((UDDIList)addressLineArrayList).clone();
		return cloned;
	}


	/**
	 * Compares all four fields, treating two nulls as equal. Because tModelKey starts as "" and
	 * setTModelKey(null) stores null, a fresh address and one whose key was set to null are
	 * unequal.
	 */
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof Address)) {
			return false;
		}

		boolean eq;

		Address that = (Address) object;

		eq = (this.addressLineArrayList != null) ? !this.addressLineArrayList.equals(that.addressLineArrayList) : that.addressLineArrayList != null;
		if (eq) {
			return false;
		}
		eq = (this.useType != null) ? !this.useType.equals(that.useType) : that.useType != null;
		if (eq) {
			return false;
		}
		eq = (this.sortCode != null) ? !this.sortCode.equals(that.sortCode) : that.sortCode != null;
		if (eq) {
			return false;
		}
		eq = (this.tModelKey != null) ? !this.tModelKey.equals(that.tModelKey) : that.tModelKey != null;
		if (eq) {
			return false;
		}

		return true;
	}


    /**
     * Mixes super.hashCode() with each field using multiplier 29, and a null field adds 0.
     */
    public int hashCode() {
		int result;

		result = super.hashCode();
		result = 29 * result + (this.addressLineArrayList != null ? ((UDDIList)this.addressLineArrayList).hashCode() : 0);
		result = 29 * result + (this.useType != null ? this.useType.hashCode() : 0);
		result = 29 * result + (this.sortCode != null ? this.sortCode.hashCode() : 0);
		result = 29 * result + (this.tModelKey != null ? this.tModelKey.hashCode() : 0);

		return result;
    }
}
