/*
 * Holds a user list result made of a list description, user info entries and a truncated flag, and
 * converts it to and from XML as element "userList" in the account namespace. Each toXML overload
 * passes the object and the shared serializer instance to Helper.serialize, which merges any
 * caller mapping over the default extension mapping. Each fromXML overload goes through
 * Helper.deserialize, which requires the input to end right after the element it reads. check
 * validates nested parts, normalize drops nested parts, clone copies deeply, and equals and
 * hashCode go field by field.
 */
package org.ixretia.uddi.account.struct;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.account.util.Helper;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.struct.ListDescription;

public class UserList extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, java.io.Serializable {
	// Members 
	protected ListDescription listDescription;
	protected UserInfoArrayList userInfoArrayList;
	protected Boolean truncated;
	// Constructors 
	public UserList() {
	}

	/**
	 * The setters only assign, so no validation runs here; call check() to validate the assembled
	 * list.
	 */
	public UserList(ListDescription listDescription, UserInfoArrayList userInfoArrayList, Boolean truncated) throws InvalidParameterException {
		setListDescription(listDescription);
		setUserInfoArrayList(userInfoArrayList);
		setTruncated(truncated);
	}

	// Member Access Methods 
	public ListDescription getListDescription() {
		return this.listDescription;
	}

	public void setListDescription(ListDescription listDescription) {
		this.listDescription = listDescription;
	}

	/**
	 * The list is created on first use, so an instance built with the no-argument constructor can
	 * be filled item by item.
	 */
	public void addUserInfo(UserInfo anItem) {
		if (this.userInfoArrayList == null) {
			this.userInfoArrayList = new UserInfoArrayList();
		}
		this.userInfoArrayList.add(anItem);
	}

	public UserInfoArrayList getUserInfoArrayList() {
		return this.userInfoArrayList;
	}

	public void setUserInfoArrayList(UserInfoArrayList userInfoArrayList) {
		this.userInfoArrayList = userInfoArrayList;
	}

	public Boolean getTruncated() {
		return this.truncated;
	}

	public void setTruncated(Boolean truncated) {
		this.truncated = truncated;
	}

	// Conversion Methods 
	public String toXML() {
		// Helper writes through an indenting XML writer into a StringWriter and returns its text;
		// any failure is rethrown as a RuntimeWrappedException.
		return Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userList", org.ixretia.uddi.account.serialization.UserListSerializer.getInstance());
	}

	/**
	 * Builds the whole XML string first, then appends it to the end of the buffer.
	 */
	public void toXML(StringBuffer result) {
		Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userList", org.ixretia.uddi.account.serialization.UserListSerializer.getInstance(), result);
	}

	/**
	 * Writes into a Writer2Element on the given document and returns the first root element it
	 * produced.
	 */
	public org.w3c.dom.Element toXML(org.w3c.dom.Document doc) {
		return Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userList", org.ixretia.uddi.account.serialization.UserListSerializer.getInstance(), doc);
	}

	public void toXML(java.io.Writer result) {
		Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userList", org.ixretia.uddi.account.serialization.UserListSerializer.getInstance(), result);
	}

	public void toXML(org.garnetor.xml.TokenWriter writer) {
		Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userList", org.ixretia.uddi.account.serialization.UserListSerializer.getInstance(), writer);
	}

	/**
	 * Caller entries are copied over the default extension mapping, so a caller key replaces a
	 * default with the same key, and the caller's map is not changed.
	 */
	public void toXML(org.garnetor.xml.TokenWriter writer, java.util.Map mapping) {
		Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userList", org.ixretia.uddi.account.serialization.UserListSerializer.getInstance(), writer, mapping);
	}

	/**
	 * The string is read through a pooled tokenizer that is returned to the pool when reading
	 * ends. An InvalidParameterException, including one wrapped in a WrappedException or
	 * InvocationTargetException, is rethrown as is; other failures become a WrappedException.
	 */
	public static UserList fromXML(String xml) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return (UserList)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userList", org.ixretia.uddi.account.serialization.UserListDeserializer.getInstance(), xml);
	}

	public static UserList fromXML(org.w3c.dom.Element element) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return (UserList)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userList", org.ixretia.uddi.account.serialization.UserListDeserializer.getInstance(), element);
	}

	public static UserList fromXML(java.io.Reader reader) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return (UserList)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userList", org.ixretia.uddi.account.serialization.UserListDeserializer.getInstance(), reader);
	}

	public static UserList fromXML(org.garnetor.xml.Tokenizer tokenizer) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return (UserList)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userList", org.ixretia.uddi.account.serialization.UserListDeserializer.getInstance(), tokenizer);
	}

	/**
	 * An extension deserializer registered for the pair of expected and actual element names is
	 * preferred; otherwise the names must match "userList" in the account namespace. Any other
	 * element, or content left after the element, is rejected with "Unexpected input element".
	 */
	public static UserList fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map mapping) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
		return (UserList)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userList", org.ixretia.uddi.account.serialization.UserListDeserializer.getInstance(), tokenizer, mapping);
	}

	// Misc Methods 
	public void check() throws InvalidParameterException {
		super.check();
		if (this.listDescription != null) {
			this.listDescription.check();
		}
		if (this.userInfoArrayList != null) {
			if (this.userInfoArrayList.size() < 1) {
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "UserList.userInfoArrayList"));
			}
			this.userInfoArrayList.check();
		}
	}

	/**
	 * A nested part whose own normalize returns true is replaced by null on this object.
	 */
	public boolean normalize() {
		boolean result = true;
		if (this.listDescription != null) {
			if (this.listDescription.normalize()) {
				this.listDescription = null;
			} else {
				result = false;
			}
		}
		if (this.userInfoArrayList != null) {
			if (((UDDIList)this.userInfoArrayList).normalize()) {
				this.userInfoArrayList = null;
			} else {
				result = false;
			}
		}
		return result = false;
	}

	/**
	 * super.clone copies the references; each non-null field is then replaced by its own copy, so
	 * the clone and the original share no nested objects.
	 */
	public Object clone() throws CloneNotSupportedException {
		UserList theClone = (UserList)super.clone();
		if (this.listDescription != null) {
			theClone.listDescription = (ListDescription)this.listDescription.clone();
		}
		if (this.userInfoArrayList != null) {
			theClone.userInfoArrayList = (UserInfoArrayList)((UDDIList)this.userInfoArrayList).clone();
		}
		if (this.truncated != null) {
			theClone.truncated = new Boolean(this.truncated.booleanValue());
		}
		return theClone;
	}

	public boolean equals(Object arg) {
		if (this == arg) {
			return true;
		}
		if (!(arg instanceof UserList)) {
			return false;
		}
		UserList theOther = (UserList)arg;
		// Two null fields count as equal, and null against non-null counts as different.
		if (this.listDescription != null ? !this.listDescription.equals(theOther.listDescription) : theOther.listDescription != null) {
			return false;
		}
		if (this.userInfoArrayList != null ? !this.userInfoArrayList.equals(theOther.userInfoArrayList) : theOther.userInfoArrayList != null) {
			return false;
		}
		if (this.truncated != null ? !this.truncated.equals(theOther.truncated) : theOther.truncated != null) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		// Starts from the superclass hash and folds in each field with factor 29, with null
		// counted as 0. If the superclass gives 1 and all fields are null, the result is 29 * (29
		// * (29 * 1)) = 24389.
		int result = super.hashCode();
		result = 29 * result + (this.listDescription != null ? this.listDescription.hashCode() : 0);
		result = 29 * result + (this.userInfoArrayList != null ? this.userInfoArrayList.hashCode() : 0);
		result = 29 * result + (this.truncated != null ? this.truncated.hashCode() : 0);
		return result;
	}


}
