package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;

/**
 * Request body for the UDDI v2 get_bindingDetail call. It holds one or more binding keys, a
 * required generic value starting at "2.0", and an optional authInfo.
 */
public class Get_bindingDetail extends UDDIObject implements Cloneable, Serializable {

	public Get_bindingDetail() {
	}

	/**
	 * Leaves authInfo null. A null list or generic throws through its setter.
	 */
	public Get_bindingDetail(
			StringArrayList bindingKeyArrayList,
			String generic)
	throws InvalidParameterException {
		setBindingKeyArrayList(bindingKeyArrayList);
		setGeneric(generic);
	}

	public Get_bindingDetail(
			StringArrayList bindingKeyArrayList,
			String generic,
			String authInfo)
	throws InvalidParameterException {
		setBindingKeyArrayList(bindingKeyArrayList);
		setGeneric(generic);
		setAuthInfo(authInfo);
	}

	protected String authInfo;

	public String getAuthInfo() {
		return authInfo;
	}

	public void setAuthInfo(String authInfo)
	throws InvalidParameterException {
		// Whitespace is trimmed before the length test, so it never counts toward the limit. An
		// over-long value throws unless SERVER_FLAG is 1, in which case only its first
		// L_AUTH_INFO[1] characters are kept. A null value is stored as null, since authInfo is
		// optional.
		if (authInfo != null) {
			authInfo = authInfo.trim();
			if (authInfo.length() > org.ixretia.uddi.client.Constants.L_AUTH_INFO[1]) {
				if (org.ixretia.uddi.client.Constants.SERVER_FLAG != 1)
					throw new InvalidParameterException(
						org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG,
						org.ixretia.uddi.ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {
							String.valueOf(authInfo.length()), String.valueOf(org.ixretia.uddi.client.Constants.L_AUTH_INFO[1])
						}));

				authInfo = authInfo.substring(0, org.ixretia.uddi.client.Constants.L_AUTH_INFO[1]);
			}
		}
		this.authInfo = authInfo;
	}

	/**
		*	This method is used to add specified binding key to the bindingKeyArrayList. It
		*	can be used by client code to fill the bindingKeyArrayList list, if the input
		*	list is not passed as parameter to the
		*	Get_bindingDetail implementation. The key is trimmed and checked to be a UUID.
		*
		*	@param  item - a item to be added to the bindingKeyArrayList list.
		*/
	public void addBindingKey(
			String item)
	throws InvalidParameterException {
		// A null item throws. Otherwise the trimmed, and possibly shortened or lowercased, key is
		// what gets stored.
		if (item == null)
			throw new InvalidParameterException(
				org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "bindingKeyArrayList.item"));

		String s = item.trim();
		// A key that is empty after trimming is stored as "" and skips the UUID checks.
		if (s.length() != 0) {
			if (s.length() > org.ixretia.uddi.client.Constants.L_BASE_KEY[1]) {
				// Under versions -1 and 1 an over-long key throws. Under any other version it is
				// cut to its first L_BASE_KEY[1] characters and must still pass the UUID length
				// and format checks.
				switch (org.ixretia.uddi.client.UDDIVersion.getCurrentVersion()) {
					case -1:
					case 1:
						throw new InvalidParameterException(
							org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED,
							org.ixretia.uddi.ResourceBundle.getString(
								"EXC_InvalidKeyPassed_P2",
								new Object[] { "BaseKey", s }));

					default:
						s = s.substring(0, org.ixretia.uddi.client.Constants.L_BASE_KEY[1]);
						break;
				}
			}
			char[] chKey = s.toCharArray();

			if (chKey.length != org.ixretia.uddi.client.Constants.L_UUID[0])
				throw new InvalidParameterException(
					org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED,
					org.ixretia.uddi.ResourceBundle.getString("EXC_InvalidUUIDLength"));
			// Positions 8, 13, 18 and 23 must hold '-', which are the breaks of the 8-4-4-4-12
			// grouping. Every other position must be a hex digit in either case. Any other
			// character throws with the key as the message.
			for (int x = 0; x < chKey.length; ++x) {
				switch (x) {
					case 8 :
					case 13 :
					case 18 :
					case 23 :
						if (chKey[x] != '-')
							throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, s);
						break;

					default :
						if ((chKey[x] >= '0' && chKey[x] <= '9') || (chKey[x] >= 'a' && chKey[x] <= 'f') || (chKey[x] >= 'A' && chKey[x] <= 'F') );
						else
							throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, s);
						break;
				}
			}
			// Only when SERVER_FLAG is 1 is the key lowercased. Otherwise the key keeps the case
			// it was given.
			if (org.ixretia.uddi.client.Constants.SERVER_FLAG == 1)
				s = s.toLowerCase();
		} else
			s = "";

		// The list is created on first use, so keys can be added after the no-argument
		// constructor.
		if (bindingKeyArrayList == null)
			bindingKeyArrayList = new StringArrayList();
		bindingKeyArrayList.add(s);
	}

	protected StringArrayList bindingKeyArrayList;

	public StringArrayList getBindingKeyArrayList() {
		return bindingKeyArrayList;
	}

	public void setBindingKeyArrayList(StringArrayList bindingKeyArrayList)
	throws InvalidParameterException {
		if (bindingKeyArrayList == null) {
			throw new InvalidParameterException(
				org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "bindingKeyArrayList"));
		}

		// Validates each key and stores it as addBindingKey would
		StringArrayListIterator it = null;
		StringArrayList normalized = new StringArrayList();

		if (bindingKeyArrayList != null) {
			it = bindingKeyArrayList.stringArrayListIterator();
			while (it.hasNext()) {
				String s = it.next().trim();

				// A key that is blank or all whitespace passes without any length or format check.
				if (s.length() != 0) {
					if (s.length() > org.ixretia.uddi.client.Constants.L_BASE_KEY[1]) {
						switch (org.ixretia.uddi.client.UDDIVersion.getCurrentVersion()) {
							case -1:
							case 1:
								throw new InvalidParameterException(
									org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED,
									org.ixretia.uddi.ResourceBundle.getString(
										"EXC_InvalidKeyPassed_P2",
										new Object[] { "BaseKey", s }));

							default :
								s = s.substring(0, org.ixretia.uddi.client.Constants.L_BASE_KEY[1]);
						}
					}
					char[] chKey = s.toCharArray();

					if (chKey.length != org.ixretia.uddi.client.Constants.L_UUID[0])
						throw new InvalidParameterException(
							org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED,
							org.ixretia.uddi.ResourceBundle.getString("EXC_InvalidUUIDLength"));
					for (int x = 0; x < chKey.length; ++x) {
						switch (x) {
							case 8 :
							case 13 :
							case 18 :
							case 23 :
								if (chKey[x] != '-')
									throw new InvalidParameterException(
										org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED,
										s);
								break;

							default :
								if ((chKey[x] >= '0' && chKey[x] <= '9') || (chKey[x] >= 'a' && chKey[x] <= 'f') || (chKey[x] >= 'A' && chKey[x] <= 'F') );
								else
									throw new InvalidParameterException(
										org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED,
										s);
						}
					}
					if (org.ixretia.uddi.client.Constants.SERVER_FLAG == 1)
						s = s.toLowerCase();
				} else
					s = "";
				normalized.add(s);
			}
		}

		// Every key was validated before this point. An invalid key throws first, so the previous
		// list stays in place.
		this.bindingKeyArrayList = normalized;
	}

	protected String generic = "2.0";

	public String getGeneric() {
		return generic;
	}

	public void setGeneric(String generic)
	throws InvalidParameterException {
		if (generic == null) {
			throw new InvalidParameterException(
				org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Get_bindingDetail.generic"));
		}

		this.generic = generic;
	}

	/**
	 * Transform this Java object into XML representation as an element with qualified
	 * name <code>get_bindingDetail</code> in the UDDI Version 2.0 namespace.
	 *
	 * @return  String   XML representation
	 */
	public String toXML() {
		// Every toXML and fromXML overload uses the same namespace and element name. They must
		// stay in step, or XML written here cannot be read back by fromXML.
		return org.ixretia.uddi.client.v2.util.Helper.serialize(
			this, 
			"urn:uddi-org:api_v2", 
			"get_bindingDetail", 
			org.ixretia.uddi.client.v2.serialization.Get_bindingDetailSerializer.getInstance());
	}

	/**
	 * Transform this Java object into XML representation as an element with qualified
	 * name <code>get_bindingDetail</code> in the UDDI Version 2.0 namespace.
	 *
	 * @param   XMLBuffer
	 */
	public void toXML(
			StringBuffer XMLBuffer) {
		org.ixretia.uddi.client.v2.util.Helper.serialize(
			this, 
			"urn:uddi-org:api_v2", 
			"get_bindingDetail", 
			org.ixretia.uddi.client.v2.serialization.Get_bindingDetailSerializer.getInstance(),
			XMLBuffer);
	}

	/**
	 * Transform this Java object into XML representation as an element with qualified
	 * name <code>get_bindingDetail</code> in the UDDI Version 2.0 namespace.
	 *
	 * @param   XMLDoc
	 * @return  Element   XML representation
	 */
	public org.w3c.dom.Element toXML(
			org.w3c.dom.Document XMLDoc) {
		return org.ixretia.uddi.client.v2.util.Helper.serialize(
			this, 
			"urn:uddi-org:api_v2", 
			"get_bindingDetail", 
			org.ixretia.uddi.client.v2.serialization.Get_bindingDetailSerializer.getInstance(),
			XMLDoc);
	}

	/**
	 * Transform this Java object into XML representation as an element with qualified
	 * name <code>get_bindingDetail</code> in the UDDI Version 2.0 namespace.
	 *
	 * @param   writer
	 */
	public void toXML(
			java.io.Writer writer) {
		org.ixretia.uddi.client.v2.util.Helper.serialize(
			this, 
			"urn:uddi-org:api_v2", 
			"get_bindingDetail", 
			org.ixretia.uddi.client.v2.serialization.Get_bindingDetailSerializer.getInstance(),
			writer);
	}

	/**
	 * Transform this Java object into XML representation as an element with qualified
	 * name <code>get_bindingDetail</code> in the UDDI Version 2.0 namespace.
	 *
	 * @param   XMLWriter
	 */
	public void toXML(
			org.garnetor.xml.TokenWriter XMLWriter) {
		org.ixretia.uddi.client.v2.util.Helper.serialize(
			this, 
			"urn:uddi-org:api_v2", 
			"get_bindingDetail", 
			org.ixretia.uddi.client.v2.serialization.Get_bindingDetailSerializer.getInstance(),
			XMLWriter);
	}

	/**
	 * Transform this Java object into XML representation as an element with qualified
	 * name <code>get_bindingDetail</code> in the UDDI Version 2.0 namespace.
	 *
	 * @param   XMLWriter
	 * @param   nsMap
	 */
	public void toXML(
			org.garnetor.xml.TokenWriter XMLWriter,
			java.util.Map nsMap) {
		org.ixretia.uddi.client.v2.util.Helper.serialize(
			this, 
			"urn:uddi-org:api_v2", 
			"get_bindingDetail", 
			org.ixretia.uddi.client.v2.serialization.Get_bindingDetailSerializer.getInstance(),
			XMLWriter,
			nsMap);
	}

	/**
	 * Transform XML representation into Java object.
	 *
	 * @param XMLText String with XML representation.
	 * @return Java object.
	 * @throws InvalidParameterException
	 * @throws WrappedException
	 */
	public static Get_bindingDetail fromXML(
			String XMLText)
	throws org.ixretia.uddi.InvalidParameterException, WrappedException {
		return (Get_bindingDetail) org.ixretia.uddi.client.v2.util.Helper.deserialize(
			"urn:uddi-org:api_v2", 
			"get_bindingDetail", 
			org.ixretia.uddi.client.v2.serialization.Get_bindingDetailDeserializer.getInstance(),
			XMLText);
	}

	/**
	 * Transform XML representation into Java object.
	 *
	 * @param XMLelem XML Element with XML representation.
	 * @return Java object.
	 * @throws InvalidParameterException
	 * @throws WrappedException
	 */
	public static Get_bindingDetail fromXML(
			org.w3c.dom.Element XMLelem)
	throws org.ixretia.uddi.InvalidParameterException, WrappedException {
		return (Get_bindingDetail) org.ixretia.uddi.client.v2.util.Helper.deserialize(
			"urn:uddi-org:api_v2", 
			"get_bindingDetail", 
			org.ixretia.uddi.client.v2.serialization.Get_bindingDetailDeserializer.getInstance(),
			XMLelem);
	}

	/**
	 * Transform XML representation into Java object.
	 *
	 * @param reader Reader whose stream of characters represents the XML representation.
	 * @return Java object.
	 * @throws InvalidParameterException
	 * @throws WrappedException
	 */
	public static Get_bindingDetail fromXML(
			java.io.Reader reader)
	throws org.ixretia.uddi.InvalidParameterException, WrappedException {
		return (Get_bindingDetail) org.ixretia.uddi.client.v2.util.Helper.deserialize(
			"urn:uddi-org:api_v2", 
			"get_bindingDetail", 
			org.ixretia.uddi.client.v2.serialization.Get_bindingDetailDeserializer.getInstance(),
			reader);
	}

	/**
	 * Transform XML representation into Java object.
	 *
	 * @param tok Tokenizer which encapsulates a stream of XML content
	 * @return Java object.
	 * @throws InvalidParameterException
	 * @throws WrappedException
	 */
	public static Get_bindingDetail fromXML(
			org.garnetor.xml.Tokenizer tok)
	throws org.ixretia.uddi.InvalidParameterException, WrappedException {
		return (Get_bindingDetail) org.ixretia.uddi.client.v2.util.Helper.deserialize(
			"urn:uddi-org:api_v2", 
			"get_bindingDetail", 
			org.ixretia.uddi.client.v2.serialization.Get_bindingDetailDeserializer.getInstance(),
			tok);
	}

	/**
	 * Transform XML representation into Java object.
	 *
	 * @param tok Tokenizer which encapsulates a stream of XML content
	 * @param nsToUri Map for namespace lookup.
	 * @return Java object.
	 * @throws InvalidParameterException
	 * @throws WrappedException
	 */
	public static Get_bindingDetail fromXML(
			org.garnetor.xml.Tokenizer tok,
			java.util.Map nsToUri)
	throws org.ixretia.uddi.InvalidParameterException, WrappedException {
		return (Get_bindingDetail) org.ixretia.uddi.client.v2.util.Helper.deserialize(
			"urn:uddi-org:api_v2", 
			"get_bindingDetail", 
			org.ixretia.uddi.client.v2.serialization.Get_bindingDetailDeserializer.getInstance(),
			tok,
			nsToUri);
	}

	/**
	 * Checks that the required properties of this object are set.
	 * Will throw an InvalidParameterException when detecting violations.
	 *
	 * @throws InvalidParameterException
	 */
	public void check()
	throws InvalidParameterException {
		super.check();

		// An empty list fails the same way as a missing one, because at least one key is required.
		// The keys are not revalidated here. authInfo is optional and is not tested.
		if (bindingKeyArrayList == null || !(bindingKeyArrayList.size() >= 1)) {
			throw new InvalidParameterException(
				org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Get_bindingDetail.bindingKeyArrayList"));
		}

		if (generic == null) {
			throw new InvalidParameterException(
				org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Get_bindingDetail.generic"));
		}
		return;
	}

	/**
	 * Normalizes this object.
	 */
	public boolean normalize() {
		boolean isEmpty = true;
		isEmpty = false;
		// When the list's normalize() returns true, the list is set to null, and check() then
		// rejects this object. The method itself returns false in every case.
		if (bindingKeyArrayList != null)
			if (bindingKeyArrayList.normalize()) {
				bindingKeyArrayList = null;
			} else
				isEmpty = false;

		isEmpty = false;
		return isEmpty;
	}

	/**
	 * Creates a clone of this object with its own copy of the binding key list.
	 */
	public Object clone()
	throws CloneNotSupportedException {
		// The clone receives the list returned by StringArrayList.clone(), not the original's
		// reference. Adding keys through the clone's addBindingKey therefore goes to that list.
		// The Strings are shared because they are immutable.
		Get_bindingDetail theClone = (Get_bindingDetail) super.clone();
	
		if (bindingKeyArrayList != null)
			theClone.bindingKeyArrayList = (StringArrayList) bindingKeyArrayList.clone();
	
		return theClone;
	}

	/**
	 * Compares this object to the specified object. The result is true if and
	 * only if the argument is not null and is an object of the same type with
	 * the same values for the fields authInfo, bindingKeyArrayList and generic.
	 *
	 * @param obj Object to compare this object with.
	 * @return true if and only if the objects are equal.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
	
		if (!(obj instanceof Get_bindingDetail))
			return false;
	
		Get_bindingDetail that = (Get_bindingDetail) obj;
	
		// authInfo takes part in equality. Two requests for the same keys are unequal when only
		// one of them carries authInfo.
		if (((this.authInfo != null) ? (!this.authInfo.equals(that.authInfo)) : (that.authInfo != null)))
			return false;
	
		if (((this.bindingKeyArrayList != null) ? (!this.bindingKeyArrayList.equals(that.bindingKeyArrayList)) : (that.bindingKeyArrayList != null)))
			return false;
	
		if (((this.generic != null) ? (!this.generic.equals(that.generic)) : (that.generic != null)))
			return false;
	
		return true;
	}

	/**
	 * Returns a hash code value for the object.
	 */
	public int hashCode() {
		int result = super.hashCode();
	
		// Each step multiplies by 29 and adds the field hash, counting null as 0. Starting from r,
		// the result is r*24389 + a*841 + k*29 + g, where a, k and g are the hashes of authInfo,
		// the key list and generic. The arithmetic wraps on int overflow.
		result = 29 * result + ((authInfo != null) ? authInfo.hashCode() : 0);
	
		result = 29 * result + ((bindingKeyArrayList != null) ? bindingKeyArrayList.hashCode() : 0);
	
		result = 29 * result + ((generic != null) ? generic.hashCode() : 0);
	
		return result;
	}

}
