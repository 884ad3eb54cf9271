/*
 * Holds and validates the fields of a UDDI v1 find_binding request, and converts it to and from
 * XML in the "urn:uddi-org:api" namespace with the element name "find_binding". Setters trim the
 * input and check its length, and they check the shape of UUID keys before storing a value, so a
 * bad key fails when it is assigned. Two global switches decide what happens to input that does
 * not fit. UDDIVersion.getCurrentVersion() decides whether an over-long key is rejected or cut,
 * and Constants.SERVER_FLAG decides whether an over-long authInfo is cut and whether keys are
 * lowercased. check(), normalize(), clone(), equals() and hashCode() all work over the same six
 * fields.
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
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.Find_bindingDeserializer;
import org.ixretia.uddi.client.v1.serialization.Find_bindingSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Request structure of the UDDI v1 find_binding call.
 */
public class Find_binding extends UDDIObject implements Cloneable, Serializable {

	/**
	 * Leaves generic at "1.0", serviceKey at "" and both lists null, so check() fails on this
	 * object until at least one tModel key is added.
	 */
	public Find_binding() {
	}

	/**
	 * Runs the setters in the order tModelKeys, generic, serviceKey, so a null key list throws
	 * before the other two arguments are looked at.
	 */
	public Find_binding(StringArrayList tModelKeyArrayList, String generic, String serviceKey)
			throws InvalidParameterException {
		setTModelKeyArrayList(tModelKeyArrayList);
		setGeneric(generic);
		setServiceKey(serviceKey);
	}

	/**
	 * Runs the same validating setters as the three-argument constructor, then stores authInfo,
	 * the find qualifiers and maxRows; only authInfo among these three is checked.
	 */
	public Find_binding(StringArrayList tModelKeyArrayList, String generic, String serviceKey,
			String authInfo, StringArrayList findQualifierArrayList, Integer maxRows) throws InvalidParameterException {
		setTModelKeyArrayList(tModelKeyArrayList);
		setGeneric(generic);
		setServiceKey(serviceKey);
		setAuthInfo(authInfo);
		setFindQualifierArrayList(findQualifierArrayList);
		setMaxRows(maxRows);
	}

	//atribut authInfo
	protected String authInfo;

	//metoda, ktera vraci hodnotu atributu authInfo
	public String getAuthInfo() {
		return authInfo;
	}

	//metoda, ktera nastavuje hodnotu atributu authInfo
	//too long values are rejected, or cut off when SERVER_FLAG is 1
	public void setAuthInfo(String authInfo) throws InvalidParameterException {
		// A null authInfo is stored as null; any other value is trimmed before its length is
		// measured, so surrounding spaces never count against L_AUTH_INFO[0].
		if (authInfo != null) {
			authInfo = authInfo.trim();
			// When the value is too long, it is rejected with E_NAME_TOO_LONG unless SERVER_FLAG
			// is 1, in which case only its first L_AUTH_INFO[0] characters are kept.
			if (authInfo.length() > Constants.L_AUTH_INFO[0])
				if (Constants.SERVER_FLAG != 1) {
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
							ResourceBundle.getString("EXC_NameTooLong_P2",
							new Object[]{String.valueOf(authInfo.length()), String.valueOf(Constants.L_AUTH_INFO[0])}));
				} else
					authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[0]);
		}
		this.authInfo = authInfo;
	}


	/**
	 * Creates the qualifier list on first use; items are appended as given, without trimming, null
	 * checks or deduplication.
	 */
	public void addFindQualifier(String item) {
		if (findQualifierArrayList == null) findQualifierArrayList = new StringArrayList();
		findQualifierArrayList.add(item);
		return;
	}

	//attribut seznamu hodnot retezcu
	protected StringArrayList findQualifierArrayList;

	public StringArrayList getFindQualifierArrayList() {
		return findQualifierArrayList;
	}

	/**
	 * Keeps the caller's list object itself, unlike setTModelKeyArrayList, so later changes to
	 * that list show up in this request.
	 */
	public void setFindQualifierArrayList(StringArrayList findQualifierArrayList) {
		this.findQualifierArrayList = findQualifierArrayList;
		return;
	}


	/**
	 * A null item is refused, but an item that is blank after trimming is accepted and stored as
	 * "".
	 */
	public void addTModelKey(String item) throws InvalidParameterException {
		if (item == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));
		//kontrola zda neni retezec prazdny
		item = item.trim();
		// Applies the same rules as each entry in setTModelKeyArrayList, but appends one key to
		// the existing list, creating the list if needed.
		if (item.length() != 0) {
			int i;
			char[] ch;
			//check length
			if (item.length() > Constants.L_TMODEL_KEY[0])
				switch (UDDIVersion.getCurrentVersion()) {
					case -1:
					case 0:
						//klic se neorizne, ale vyhodi se chyba o nevalidnosti
						throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
								ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", item}));
					default:
						item = item.substring(0, Constants.L_TMODEL_KEY[0]);
						break;
				}
			// The "uuid:" prefix is matched on a lowercased copy, so "UUID:" or "Uuid:" also
			// passes; the original case is kept unless SERVER_FLAG is 1.
			String tmpitem = item.toLowerCase();
			//prefix check
			if (!tmpitem.startsWith("uuid:"))
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
						ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", item}));
			//check length + hexaCheck
			ch = item.substring(5).toCharArray();
			// If a too-long key was cut, it passes only if the cut leaves exactly L_UUID[0]
			// characters after the five-character prefix.
			if (ch.length != Constants.L_UUID[0])
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
						ResourceBundle.getString("EXC_InvalidUUIDLength"));
			// Hyphens are required at offsets 8, 13, 18 and 23 after the prefix, and every other
			// character must be a hex digit of either case, so "uuid:" followed by a hex run with
			// no hyphens fails at offset 8.
			for (i = 0; i < ch.length; i++)
				switch (i) {
					case 8:
					case 13:
					case 18:
					case 23:
						if (ch[i] != '-') throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
						break;
					default:
						if (!((ch[i] >= '0' && ch[i] <= '9') ||
								(ch[i] >= 'a' && ch[i] <= 'f') ||
								(ch[i] >= 'A' && ch[i] <= 'F')
						)) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
				}
			// For example, " UUID:AB12…" is stored as "uuid:ab12…" when SERVER_FLAG is 1, and as
			// "UUID:AB12…" (trimmed only) otherwise.
			if (Constants.SERVER_FLAG == 1) item = tmpitem;
		} else item = "";
		// Duplicates are not filtered, so adding the same key twice stores it twice.
		if (tModelKeyArrayList == null) tModelKeyArrayList = new StringArrayList();
		tModelKeyArrayList.add(item);
		return;
	}

	//attribut seznamu elementu
	protected StringArrayList tModelKeyArrayList;

	//metoda, ktera vraci hodnotu atributu seznamu elementu
	public StringArrayList getTModelKeyArrayList() {
		return tModelKeyArrayList;
	}

	//metoda, ktera nastavuje hodnotu atributu seznamu elementu
	public void setTModelKeyArrayList(StringArrayList tModelKeyArrayList) throws InvalidParameterException {
		// A null list is refused, but an empty list is accepted here; check() is the call that
		// later demands at least one key.
		if (tModelKeyArrayList == null) throw new InvalidParameterException(
				InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList"));
		if (tModelKeyArrayList != null) {
			// Entries are validated here, and the trimmed, cut or lowercased items are stored in a
			// new list.
			StringArrayList normalized = new StringArrayList();
			// Any failing entry throws before the field is touched, so the previous key list stays
			// in place when validation fails.
			StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
			while (iterator.hasNext()) {
				int i;
				char[] ch;
				// Each entry is trimmed; an entry that is blank after trimming becomes "" rather
				// than being validated or dropped.
				String item = iterator.next();
				//kontrola zda neni retezec prazdny
				item = item.trim();
				if (item.length() != 0) {
					//check length
					if (item.length() > Constants.L_TMODEL_KEY[0])
						switch (UDDIVersion.getCurrentVersion()) {
							case -1:
							case 0:
								//klic se neorizne, ale vyhodi se chyba o nevalidnosti
								throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
										ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", item}));
							default:
								item = item.substring(0, Constants.L_TMODEL_KEY[0]);
								break;
						}
					String tmpitem = item.toLowerCase();
					//prefix check
					if (!tmpitem.startsWith("uuid:"))
						throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
								ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", item}));
					//check length + hexaCheck
					ch = item.substring(5).toCharArray();
					if (ch.length != Constants.L_UUID[0])
						throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
								ResourceBundle.getString("EXC_InvalidUUIDLength"));
					for (i = 0; i < ch.length; i++)
						switch (i) {
							case 8:
							case 13:
							case 18:
							case 23:
								if (ch[i] != '-') throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
								break;
							default:
								if (!((ch[i] >= '0' && ch[i] <= '9') ||
										(ch[i] >= 'a' && ch[i] <= 'f') ||
										(ch[i] >= 'A' && ch[i] <= 'F')
								)) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
						}
					if (Constants.SERVER_FLAG == 1) item = tmpitem;
				} else item = "";
				// Normalized entries keep their input order, so list positions still match the
				// caller's list.
				normalized.add(item);
			}
			tModelKeyArrayList = normalized;
		}
		// The field ends up holding the new normalized list, not the caller's object, so later
		// edits to the caller's list are not seen.
		this.tModelKeyArrayList = tModelKeyArrayList;
		return;
	}


	//atribut identifikujici dotaz
	protected String generic = "1.0";

	//metoda, ktera vraci hodnotu atributu identifikujici dotaz
	public String getGeneric() {
		return generic;
	}

	//metoda, ktera nastavuje hodnotu atributu identifikujici dotaz
	public void setGeneric(String generic) throws InvalidParameterException {
		// Only null is refused; any other string, including "", replaces the default "1.0" as it
		// is.
		if (generic == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "Find_binding.generic"));
		this.generic = generic;
		return;
	}


	//atribut vymezujici mnozstvi pozadovanych dat
	protected Integer maxRows;

	//metoda, ktera vraci hodnotu atributu vymezujiciho mnozstvi pozadovanych dat
	public Integer getMaxRows() {
		return maxRows;
	}

	//metoda, ktera nastavuje hodnotu atributu vymezujiciho mnozstvi pozadovanych dat
	public void setMaxRows(Integer maxRows) {
		// Stored without range checks, so null, zero or negative values are kept as given.
		this.maxRows = maxRows;
	}


	//atribut obsahujici klic klicovaneho elementu
	protected String serviceKey = "";

	//metoda, ktera vraci hodnotu atributu obsahujiciho klic klicovaneho elementu
	public String getServiceKey() {
		return serviceKey;
	}

	//metoda, ktera nastavuje hodnotu atributu obsahujiciho klic klicovaneho elementu
	public void setServiceKey(String serviceKey) throws InvalidParameterException {
		// Null is refused, but a value that is blank after trimming is stored as "", matching the
		// field's default.
		if (serviceKey == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "Find_binding.serviceKey"));
		if (serviceKey != null) {
			int i;
			char[] ch;
			serviceKey = serviceKey.trim();
			if (serviceKey.length() != 0) {
				// Over-long keys follow the same version switch as tModel keys, checked against
				// L_BASE_KEY[0]: versions -1 and 0 throw and any other version cuts the key.
				if (serviceKey.length() > Constants.L_BASE_KEY[0])
					switch (UDDIVersion.getCurrentVersion()) {
						case -1:
						case 0:
							//klic se neorizne, ale vyhodi se chyba o nevalidnosti
							throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
									ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"BaseKey", serviceKey}));
						default:
							serviceKey = serviceKey.substring(0, Constants.L_BASE_KEY[0]);
							break;
					}
				// Unlike tModel keys, a service key has no "uuid:" prefix, so the whole string
				// must be exactly L_UUID[0] characters long, with hyphens at offsets 8, 13, 18 and
				// 23.
				ch = serviceKey.toCharArray();
				if (ch.length != Constants.L_UUID[0])
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
							ResourceBundle.getString("EXC_InvalidUUIDLength"));
				for (i = 0; i < ch.length; i++)
					switch (i) {
						case 8:
						case 13:
						case 18:
						case 23:
							if (ch[i] != '-') throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, serviceKey);
							break;
						default:
							if (!((ch[i] >= '0' && ch[i] <= '9') ||
									(ch[i] >= 'a' && ch[i] <= 'f') ||
									(ch[i] >= 'A' && ch[i] <= 'F')
							)) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, serviceKey);
					}
				// Lowercasing happens only after validation and only when SERVER_FLAG is 1;
				// otherwise a mixed-case key is stored as given.
				if (Constants.SERVER_FLAG == 1) serviceKey = serviceKey.toLowerCase();
			} else serviceKey = "";
		}
		this.serviceKey = serviceKey;
		return;
	}


	/**
	 * Every toXML overload hands this object to Helper.serialize with the same namespace, element
	 * name and shared serializer instance; they differ only in the output target.
	 */
	public String toXML() {
		return Helper.serialize(this,
				"urn:uddi-org:api", "find_binding",
				Find_bindingSerializer.getInstance());
	}

	public void toXML(StringBuffer stringBuffer) {
		Helper.serialize(this,
				"urn:uddi-org:api", "find_binding",
				Find_bindingSerializer.getInstance(), stringBuffer);
	}

	public Element toXML(Document document) {
		return Helper.serialize(this,
				"urn:uddi-org:api", "find_binding",
				Find_bindingSerializer.getInstance(), document);
	}

	public void toXML(Writer writer) {
		Helper.serialize(this,
				"urn:uddi-org:api", "find_binding",
				Find_bindingSerializer.getInstance(), writer);
	}

	public void toXML(TokenWriter tokenWriter) {
		Helper.serialize(this,
				"urn:uddi-org:api", "find_binding",
				Find_bindingSerializer.getInstance(), tokenWriter);
	}

	public void toXML(TokenWriter tokenWriter, Map additionalNamespaces) {
		Helper.serialize(this,
				"urn:uddi-org:api", "find_binding",
				Find_bindingSerializer.getInstance(), tokenWriter, additionalNamespaces);
	}

	/**
	 * Every fromXML overload asks Helper.deserialize for a find_binding element in the same
	 * namespace and casts the result to Find_binding.
	 */
	public static Find_binding fromXML(String data) throws InvalidParameterException,
			WrappedException {
		return (Find_binding) Helper.deserialize(
				"urn:uddi-org:api", "find_binding",
				Find_bindingDeserializer.getInstance(), data);
	}

	public static Find_binding fromXML(Element element)
			throws InvalidParameterException, WrappedException {
		return (Find_binding) Helper.deserialize(
				"urn:uddi-org:api", "find_binding",
				Find_bindingDeserializer.getInstance(), element);
	}

	public static Find_binding fromXML(Reader reader)
			throws InvalidParameterException, WrappedException {
		return (Find_binding) Helper.deserialize(
				"urn:uddi-org:api", "find_binding",
				Find_bindingDeserializer.getInstance(), reader);
	}

	public static Find_binding fromXML(Tokenizer tokenizer)
			throws InvalidParameterException, WrappedException {
		return (Find_binding) Helper.deserialize(
				"urn:uddi-org:api", "find_binding",
				Find_bindingDeserializer.getInstance(), tokenizer);
	}

	public static Find_binding fromXML(Tokenizer tokenizer, Map knownNamespaces)
			throws InvalidParameterException, WrappedException {
		return (Find_binding) Helper.deserialize(
				"urn:uddi-org:api", "find_binding",
				Find_bindingDeserializer.getInstance(), tokenizer, knownNamespaces);
	}

	//kontrola spravnosti dat
	public void check() throws InvalidParameterException {
		// Runs the superclass checks first, then the required-field checks in order: the key list
		// (non-null and non-empty), then generic, then serviceKey.
		super.check();
		// A list that holds only "" entries still passes, because only its size is tested.
		if (tModelKeyArrayList == null || tModelKeyArrayList.size() < 1)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
					ResourceBundle.getString("EXC_IsNull_P1", "Find_binding.tModelKeyArrayList"));
		if (generic == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "Find_binding.generic"));
		if (serviceKey == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "Find_binding.serviceKey"));
		return;
	}


	/**
	 * Norm methods.
	 * Return true if it is necessary to delete parent link to this data object or return false otherwise
	 */
	public boolean normalize() {
		// Any child list whose own normalize() returns true is set to null, which drops it from
		// this object.
		boolean result = true;
		if (result) result = false;
		if (findQualifierArrayList != null) {
			if (findQualifierArrayList.normalize())
				findQualifierArrayList = null;
			else result = false;
		}
		if (tModelKeyArrayList != null) {
			if (tModelKeyArrayList.normalize())
				tModelKeyArrayList = null;
			else result = false;
		}
		// The method returns false on every path, so a caller never removes its link to this
		// request because of this result.
		result = false;
		result = false;
		result = false;
		return result;
	}

	/**
	 * Clone of class instance
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone() copies the fields by reference; the strings can be shared because they are
		// immutable, but the lists are cloned below.
		Find_binding theClone = (Find_binding) super.clone();
		// The cloned lists mean that adding keys or qualifiers to the clone does not change this
		// object, as long as StringArrayList.clone copies its contents.
		if (findQualifierArrayList != null) {
			theClone.findQualifierArrayList = (StringArrayList) findQualifierArrayList.clone();
		}
		if (tModelKeyArrayList != null) {
			theClone.tModelKeyArrayList = (StringArrayList) tModelKeyArrayList.clone();
		}
		// maxRows is copied by its int value, so the clone holds an equal Integer.
		if (maxRows != null) {
			theClone.maxRows = new Integer(maxRows.intValue());
		}
		return theClone;
	}


	/**
	 * Implementation of Java equals method in the context of this class.
	 *
	 * @param o the object with which we compare this
	 */
	public boolean equals(Object o) {
		// Compares all six fields with null-aware equality, so two requests with null authInfo and
		// equal other fields are equal; superclass state is not compared.
		if (this == o) return true;
		if (!(o instanceof Find_binding)) return false;
		final Find_binding other = (Find_binding) o;
		// String fields are compared by exact case, so keys that differ only in case make two
		// requests unequal.
		if (authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null) return false;
		if (findQualifierArrayList != null ? !findQualifierArrayList.equals(other.findQualifierArrayList) : other.findQualifierArrayList != null)
			return false;
		if (tModelKeyArrayList != null ? !tModelKeyArrayList.equals(other.tModelKeyArrayList) : other.tModelKeyArrayList != null)
			return false;
		if (generic != null ? !generic.equals(other.generic) : other.generic != null) return false;
		if (maxRows != null ? !maxRows.equals(other.maxRows) : other.maxRows != null) return false;
		if (serviceKey != null ? !serviceKey.equals(other.serviceKey) : other.serviceKey != null) return false;
		return true;
	}

	/**
	 * Computes hash code.
	 */
	public int hashCode() {
		// Starts from the superclass hash and folds in each field in the same order as equals,
		// multiplying by 29 at each step; a null field adds 0.
		int result = super.hashCode();
		result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
		result = 29 * result + (findQualifierArrayList != null ? findQualifierArrayList.hashCode() : 0);
		result = 29 * result + (tModelKeyArrayList != null ? tModelKeyArrayList.hashCode() : 0);
		result = 29 * result + (generic != null ? generic.hashCode() : 0);
		result = 29 * result + (maxRows != null ? maxRows.hashCode() : 0);
		result = 29 * result + (serviceKey != null ? serviceKey.hashCode() : 0);
		return result;
	}
}
