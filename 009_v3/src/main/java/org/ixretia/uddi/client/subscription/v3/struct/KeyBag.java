/*
 * Holds one subscription key bag: a deleted flag plus a choice of one list of key strings, either
 * tModel, business, service or binding keys. The constructor picks the list by a discriminator.
 * Each add and set method validates its strings and then calls clearChoice, which drops the other
 * three lists so that only one stays present. check() confirms that exactly one list is present.
 * The toXML and fromXML overloads hand the object to a shared Helper with a KeyBag serializer or
 * deserializer, under the keyBag element of the sub_v3 namespace.
 */
package org.ixretia.uddi.client.subscription.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

public class KeyBag extends UDDIObject implements Cloneable, Serializable {

	/**
	 * Discriminator values accepted by the three-argument constructor, one for each choice list;
	 * any other int makes that constructor throw E_UNSUPPORTED.
	 */
	public static final int DISC_TMODELKEYARRAYLIST = 0;	
	public static final int DISC_BUSINESSKEYARRAYLIST = 1;	
	public static final int DISC_SERVICEKEYARRAYLIST = 2;	
	public static final int DISC_BINDINGKEYARRAYLIST = 3;	

	/**
	 * Flag stored beside the key list; equals, hashCode and the constructor use it, but check()
	 * does not validate it.
	 */
	protected boolean deleted;

// Choice
	protected org.ixretia.uddi.client.base.StringArrayList tModelKeyArrayList;
	/**
	 * Together with tModelKeyArrayList above, these are the four choice lists. The constructor,
	 * add and set methods leave at most one of them non-null. Subclasses can still assign the
	 * protected fields directly, so check() is what confirms that exactly one is set.
	 */
	protected org.ixretia.uddi.client.base.StringArrayList businessKeyArrayList;
	protected org.ixretia.uddi.client.base.StringArrayList serviceKeyArrayList;
	protected org.ixretia.uddi.client.base.StringArrayList bindingKeyArrayList;
// ~Choices


	public KeyBag() {
	}

	/**
	 * Sets the flag first, then routes the list through the matching setter, so it gets the same
	 * null check, 255-character check and copying as a direct set call. The four ifs test distinct
	 * constants, so testDisc ends at 1 for disc 0 to 3 and at 0 otherwise. Example: disc 2 stores
	 * the list as serviceKeyArrayList, while disc 7 matches nothing and throws E_UNSUPPORTED.
	 */
	public KeyBag(
		boolean deleted,
		int disc,
		org.ixretia.uddi.client.base.StringArrayList stringArrayList
		) throws org.ixretia.uddi.InvalidParameterException
	{

		this.setDeleted(deleted);
	
// Choice
		int testDisc = 0; // Validation variable for checking of choice.

		if (disc == DISC_TMODELKEYARRAYLIST) {
			testDisc++;
			this.setTModelKeyArrayList(stringArrayList);
		}
		if (disc == DISC_BUSINESSKEYARRAYLIST) {
			testDisc++;
			this.setBusinessKeyArrayList(stringArrayList);
		}
		if (disc == DISC_SERVICEKEYARRAYLIST) {
			testDisc++;
			this.setServiceKeyArrayList(stringArrayList);
		}
		if (disc == DISC_BINDINGKEYARRAYLIST) {
			testDisc++;
			this.setBindingKeyArrayList(stringArrayList);
		}

		if (testDisc == 0) {
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, "Value of discriminator is not allowed.");
		}
// ~Choice
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	
	/**
	 * Appends one key to the tModel list and validates it before any state changes: null throws
	 * E_MISSING_REQUIRED_ELEMENT, and a value longer than 255 characters throws E_NAME_TOO_LONG.
	 */
	public void addTModelKey( String item ) throws org.ixretia.uddi.InvalidParameterException {

		if (item == null)
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));

		item = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(item);

		// The 255 limit applies to the value that whitespaceCollapse returns, not to the raw
		// argument.
		if (item.length() > 255)
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"} ));

// Choice
		if (tModelKeyArrayList == null)
			tModelKeyArrayList = new org.ixretia.uddi.client.base.StringArrayList();
		// The current list is held in temp because clearChoice nulls all four fields; restoring it
		// afterwards keeps the keys already added while dropping any other choice. Example: with
		// businessKeyArrayList holding one key, addTModelKey("k") leaves only tModelKeyArrayList,
		// containing k.
		org.ixretia.uddi.client.base.StringArrayList temp = tModelKeyArrayList;

		clearChoice();
		tModelKeyArrayList = temp;
		tModelKeyArrayList.add( item );
// ~Choice
	}


	
	public org.ixretia.uddi.client.base.StringArrayList getTModelKeyArrayList() {

		return tModelKeyArrayList;
	}

	
	/**
	 * Replaces the choice with the given list after checking that each item is at most 255
	 * characters once whitespace is collapsed; the items are stored collapsed, in a new list, as
	 * addTModelKey stores them.
	 */
	public void setTModelKeyArrayList( org.ixretia.uddi.client.base.StringArrayList tModelKeyArrayList ) throws org.ixretia.uddi.InvalidParameterException {

		if (tModelKeyArrayList == null)
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList"));

		if (tModelKeyArrayList != null) {
			org.ixretia.uddi.client.base.StringArrayList normalized = new org.ixretia.uddi.client.base.StringArrayList();
			for (org.ixretia.uddi.client.base.StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();iterator.hasNext();) {
				String item = iterator.next();
				item = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(item);
				// An over-long item throws here, before clearChoice runs, so a rejected list
				// leaves the previous choice and its keys as they were.
				if (item.length() > 255)
					throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"} ));
				normalized.add(item);
				}
			tModelKeyArrayList = normalized;
		}
// Choice
	
		clearChoice();
			// Assigned only after clearChoice, since clearing afterwards would null the list just
			// set.
			this.tModelKeyArrayList = tModelKeyArrayList;
// ~Choice
	}

	
	/**
	 * Same validation and choice handling as addTModelKey, applied to the business key list; a
	 * call here discards any tModel, service or binding keys already held.
	 */
	public void addBusinessKey( String item ) throws org.ixretia.uddi.InvalidParameterException {

		if (item == null)
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "businessKeyArrayList.item"));

		item = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(item);

		if (item.length() > 255)
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"} ));

// Choice
		if (businessKeyArrayList == null)
			businessKeyArrayList = new org.ixretia.uddi.client.base.StringArrayList();
		org.ixretia.uddi.client.base.StringArrayList temp = businessKeyArrayList;

		clearChoice();
		businessKeyArrayList = temp;
		businessKeyArrayList.add( item );
// ~Choice
	}


	
	public org.ixretia.uddi.client.base.StringArrayList getBusinessKeyArrayList() {

		return businessKeyArrayList;
	}

	
	/**
	 * Rejects a null list, then copies each item into a new list after whitespaceCollapse and the
	 * 255-character check. The caller's list is not stored, so later changes to it don't reach
	 * this object, and any failing item leaves the current state unchanged.
	 */
	public void setBusinessKeyArrayList( org.ixretia.uddi.client.base.StringArrayList businessKeyArrayList ) throws org.ixretia.uddi.InvalidParameterException {

		if (businessKeyArrayList == null)
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "businessKeyArrayList"));

		if (businessKeyArrayList != null) {
			org.ixretia.uddi.client.base.StringArrayList normalized = new org.ixretia.uddi.client.base.StringArrayList();
			for (org.ixretia.uddi.client.base.StringArrayListIterator iterator = businessKeyArrayList.stringArrayListIterator();iterator.hasNext();) {
				String item = iterator.next();
				item = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(item);
				if (item.length() > 255)
					throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"} ));
				normalized.add(item);
				}
			businessKeyArrayList = normalized;
		}
// Choice
	
		clearChoice();
			// Assigned after clearChoice, so the business list becomes the only choice present.
			this.businessKeyArrayList = businessKeyArrayList;
// ~Choice
	}

	
	/**
	 * Same validation and choice handling as addTModelKey, applied to the service key list; a call
	 * here drops any tModel, business or binding keys already held.
	 */
	public void addServiceKey( String item ) throws org.ixretia.uddi.InvalidParameterException {

		if (item == null)
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "serviceKeyArrayList.item"));

		item = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(item);

		if (item.length() > 255)
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"} ));

// Choice
		if (serviceKeyArrayList == null)
			serviceKeyArrayList = new org.ixretia.uddi.client.base.StringArrayList();
		org.ixretia.uddi.client.base.StringArrayList temp = serviceKeyArrayList;

		clearChoice();
		serviceKeyArrayList = temp;
		serviceKeyArrayList.add( item );
// ~Choice
	}


	
	public org.ixretia.uddi.client.base.StringArrayList getServiceKeyArrayList() {

		return serviceKeyArrayList;
	}

	
	/**
	 * Validates and copies the items into a new list as setBusinessKeyArrayList does; a failure
	 * throws before clearChoice, so the earlier choice survives.
	 */
	public void setServiceKeyArrayList( org.ixretia.uddi.client.base.StringArrayList serviceKeyArrayList ) throws org.ixretia.uddi.InvalidParameterException {

		if (serviceKeyArrayList == null)
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "serviceKeyArrayList"));

		if (serviceKeyArrayList != null) {
			org.ixretia.uddi.client.base.StringArrayList normalized = new org.ixretia.uddi.client.base.StringArrayList();
			for (org.ixretia.uddi.client.base.StringArrayListIterator iterator = serviceKeyArrayList.stringArrayListIterator();iterator.hasNext();) {
				String item = iterator.next();
				item = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(item);
				if (item.length() > 255)
					throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"} ));
				normalized.add(item);
				}
			serviceKeyArrayList = normalized;
		}
// Choice
	
		clearChoice();
			// Assigned after clearChoice, so the service list becomes the only choice present.
			this.serviceKeyArrayList = serviceKeyArrayList;
// ~Choice
	}

	
	/**
	 * Same validation and choice handling as addTModelKey, applied to the binding key list; a call
	 * here drops the other three lists.
	 */
	public void addBindingKey( String item ) throws org.ixretia.uddi.InvalidParameterException {

		if (item == null)
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "bindingKeyArrayList.item"));

		item = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(item);

		if (item.length() > 255)
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"} ));

// Choice
		if (bindingKeyArrayList == null)
			bindingKeyArrayList = new org.ixretia.uddi.client.base.StringArrayList();
		org.ixretia.uddi.client.base.StringArrayList temp = bindingKeyArrayList;

		clearChoice();
		bindingKeyArrayList = temp;
		bindingKeyArrayList.add( item );
// ~Choice
	}


	
	public org.ixretia.uddi.client.base.StringArrayList getBindingKeyArrayList() {

		return bindingKeyArrayList;
	}

	
	/**
	 * Validates and copies the items into a new list as setBusinessKeyArrayList does; a null list
	 * or an item over 255 characters throws before anything is cleared.
	 */
	public void setBindingKeyArrayList( org.ixretia.uddi.client.base.StringArrayList bindingKeyArrayList ) throws org.ixretia.uddi.InvalidParameterException {

		if (bindingKeyArrayList == null)
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "bindingKeyArrayList"));

		if (bindingKeyArrayList != null) {
			org.ixretia.uddi.client.base.StringArrayList normalized = new org.ixretia.uddi.client.base.StringArrayList();
			for (org.ixretia.uddi.client.base.StringArrayListIterator iterator = bindingKeyArrayList.stringArrayListIterator();iterator.hasNext();) {
				String item = iterator.next();
				item = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(item);
				if (item.length() > 255)
					throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"} ));
				normalized.add(item);
				}
			bindingKeyArrayList = normalized;
		}
// Choice
	
		clearChoice();
			// Assigned after clearChoice, so the binding list becomes the only choice present.
			this.bindingKeyArrayList = bindingKeyArrayList;
// ~Choice
	}

	/**
	 * Nulls all four choice lists. Every add and set method calls it, so the list that method
	 * fills ends up as the only non-null one.
	 */
	private void clearChoice() {

// Choice
		tModelKeyArrayList = null;
		businessKeyArrayList = null;
		serviceKeyArrayList = null;
		bindingKeyArrayList = null;
// ~Choice
	}

	/**
	 * Each toXML overload passes this object, the sub_v3 namespace, the element name keyBag and
	 * the shared KeyBagSerializer instance to Helper.serialize. The overloads differ only in the
	 * output target: a returned string, a StringBuffer, a DOM element, a Writer or a TokenWriter.
	 */
	public String toXML() {		
		return org.ixretia.uddi.client.subscription.v3.util.Helper.serialize(this, "urn:uddi-org:sub_v3", "keyBag", org.ixretia.uddi.client.subscription.v3.serialization.KeyBagSerializer.getInstance());
	}

	public void toXML(StringBuffer sb) {
		org.ixretia.uddi.client.subscription.v3.util.Helper.serialize(this, "urn:uddi-org:sub_v3", "keyBag", org.ixretia.uddi.client.subscription.v3.serialization.KeyBagSerializer.getInstance(), sb);
	}

	public org.w3c.dom.Element toXML(org.w3c.dom.Document document)  {
		return org.ixretia.uddi.client.subscription.v3.util.Helper.serialize(this, "urn:uddi-org:sub_v3", "keyBag", org.ixretia.uddi.client.subscription.v3.serialization.KeyBagSerializer.getInstance(), document);
	}

	public void toXML(java.io.Writer w)  {
		org.ixretia.uddi.client.subscription.v3.util.Helper.serialize(this, "urn:uddi-org:sub_v3", "keyBag", org.ixretia.uddi.client.subscription.v3.serialization.KeyBagSerializer.getInstance(), w);
	}

	public void toXML(org.garnetor.xml.TokenWriter writer) {		
		org.ixretia.uddi.client.subscription.v3.util.Helper.serialize(this, "urn:uddi-org:sub_v3", "keyBag", org.ixretia.uddi.client.subscription.v3.serialization.KeyBagSerializer.getInstance(), writer);
	}		

	/**
	 * The namespaces map is passed through to Helper.serialize along with the writer.
	 */
	public void toXML(org.garnetor.xml.TokenWriter writer, java.util.Map namespaces) {		
		org.ixretia.uddi.client.subscription.v3.util.Helper.serialize(this, "urn:uddi-org:sub_v3", "keyBag", org.ixretia.uddi.client.subscription.v3.serialization.KeyBagSerializer.getInstance(), writer, namespaces);
	}		

	/**
	 * Each fromXML overload asks Helper.deserialize to read a keyBag element of the sub_v3
	 * namespace with the KeyBagDeserializer instance, then casts the result to KeyBag. The input
	 * can be a string, a DOM element, a Reader or a Tokenizer.
	 */
	public static KeyBag fromXML(String xml) throws InvalidParameterException, org.garnetor.util.WrappedException	{
		return (KeyBag) org.ixretia.uddi.client.subscription.v3.util.Helper.deserialize("urn:uddi-org:sub_v3", "keyBag", org.ixretia.uddi.client.subscription.v3.serialization.KeyBagDeserializer.getInstance(), xml);
	}

	public static KeyBag fromXML(org.w3c.dom.Element element) throws InvalidParameterException, org.garnetor.util.WrappedException	{
		return (KeyBag) org.ixretia.uddi.client.subscription.v3.util.Helper.deserialize("urn:uddi-org:sub_v3", "keyBag", org.ixretia.uddi.client.subscription.v3.serialization.KeyBagDeserializer.getInstance(), element);
	}

	public static KeyBag fromXML(java.io.Reader r) throws InvalidParameterException, org.garnetor.util.WrappedException	{
		return (KeyBag) org.ixretia.uddi.client.subscription.v3.util.Helper.deserialize("urn:uddi-org:sub_v3", "keyBag", org.ixretia.uddi.client.subscription.v3.serialization.KeyBagDeserializer.getInstance(), r);
	}

	public static KeyBag fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, org.garnetor.util.WrappedException	{
		return (KeyBag) org.ixretia.uddi.client.subscription.v3.util.Helper.deserialize("urn:uddi-org:sub_v3", "keyBag", org.ixretia.uddi.client.subscription.v3.serialization.KeyBagDeserializer.getInstance(), tokenizer);
	}

	public static KeyBag fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map namespaces) throws InvalidParameterException, org.garnetor.util.WrappedException	{
		return (KeyBag) org.ixretia.uddi.client.subscription.v3.util.Helper.deserialize("urn:uddi-org:sub_v3", "keyBag", org.ixretia.uddi.client.subscription.v3.serialization.KeyBagDeserializer.getInstance(), tokenizer, namespaces);
	}


	/**
	 * Runs the inherited checks, then requires exactly one of the four lists to be non-null. The
	 * branch for the first non-null list throws E_UNSUPPORTED if any other list is also set, and
	 * the final else throws when none is set. Example: a KeyBag built with the no-argument
	 * constructor and never filled fails here.
	 */
	public void check() throws org.ixretia.uddi.InvalidParameterException  {

		super.check();

// Cardinality checks.

		// tModelKeyArrayList.
		if (tModelKeyArrayList != null) {
			if (businessKeyArrayList != null)
				throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "KeyBag"));
			if (serviceKeyArrayList != null)
				throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "KeyBag"));
			if (bindingKeyArrayList != null)
				throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "KeyBag"));
		}
		// businessKeyArrayList.
		else if (businessKeyArrayList != null) {
			if (tModelKeyArrayList != null)
				throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "KeyBag"));
			if (serviceKeyArrayList != null)
				throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "KeyBag"));
			if (bindingKeyArrayList != null)
				throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "KeyBag"));
		}
		// serviceKeyArrayList.
		else if (serviceKeyArrayList != null) {
			if (tModelKeyArrayList != null)
				throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "KeyBag"));
			if (businessKeyArrayList != null)
				throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "KeyBag"));
			if (bindingKeyArrayList != null)
				throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "KeyBag"));
		}
		// bindingKeyArrayList.
		else if (bindingKeyArrayList != null) {
			if (tModelKeyArrayList != null)
				throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "KeyBag"));
			if (businessKeyArrayList != null)
				throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "KeyBag"));
			if (serviceKeyArrayList != null)
				throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "KeyBag"));
		}
		// Choice check.
		else {
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "KeyBag"));
		}
// ~Choice checks.

			}

	/**
	 * Asks each present list to normalize itself, and sets a list to null when that list's
	 * normalize() returns true.
	 */
	public boolean normalize() {

		boolean result = true;

		result = false;

		if (tModelKeyArrayList != null)
			if (tModelKeyArrayList.normalize())
				tModelKeyArrayList = null;
			else
				result = false;
		if (businessKeyArrayList != null)
			if (businessKeyArrayList.normalize())
				businessKeyArrayList = null;
			else
				result = false;
		if (serviceKeyArrayList != null)
			if (serviceKeyArrayList.normalize())
				serviceKeyArrayList = null;
			else
				result = false;
		if (bindingKeyArrayList != null)
			if (bindingKeyArrayList.normalize())
				bindingKeyArrayList = null;
			else
				result = false;


		return result;

	}

	/**
	 * Creates deep copy of object. All fields in object are copied by
	 * method <code>clone</code>.
	 *
	 * @return	deep copy of current object
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies the fields first; each non-null list is then replaced by that list's
		// own clone, so the copy and this object don't share list instances.
		KeyBag theClone = (KeyBag) super.clone();

		if (tModelKeyArrayList != null)
			theClone.tModelKeyArrayList = (org.ixretia.uddi.client.base.StringArrayList) tModelKeyArrayList.clone();
		if (businessKeyArrayList != null)
			theClone.businessKeyArrayList = (org.ixretia.uddi.client.base.StringArrayList) businessKeyArrayList.clone();
		if (serviceKeyArrayList != null)
			theClone.serviceKeyArrayList = (org.ixretia.uddi.client.base.StringArrayList) serviceKeyArrayList.clone();
		if (bindingKeyArrayList != null)
			theClone.bindingKeyArrayList = (org.ixretia.uddi.client.base.StringArrayList) bindingKeyArrayList.clone();


		return theClone;  
	}

	/**
	 * Compares the given object <code>o</code> with this object. Object <code>o</code>
	 * must be instance of the <code>KeyBag</code> class. The equality
	 * of all fields is checked with <code>equals</code> method.
	 *
	 * @return	<code>boolean</code> <code>true</code> if <code>this</code> is equal
	 *   to <code>o</code> otherwise return <code>false</code>.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (! (o instanceof KeyBag)) return false;
		final KeyBag c = (KeyBag) o;

		// Compares the flag and all four lists, where a null list equals only a null list;
		// inherited state is not compared.
		if (deleted != c.deleted) return false;
		if (tModelKeyArrayList != null ? !tModelKeyArrayList.equals(c.tModelKeyArrayList) : c.tModelKeyArrayList != null) return false;
		if (businessKeyArrayList != null ? !businessKeyArrayList.equals(c.businessKeyArrayList) : c.businessKeyArrayList != null) return false;
		if (serviceKeyArrayList != null ? !serviceKeyArrayList.equals(c.serviceKeyArrayList) : c.serviceKeyArrayList != null) return false;
		if (bindingKeyArrayList != null ? !bindingKeyArrayList.equals(c.bindingKeyArrayList) : c.bindingKeyArrayList != null) return false;

		return true;
	}

	/**
	 * Returns hash code value for the object.
	 * @return	an <code>int</code> computed using all fields in object.
	 */
	public int hashCode() {
		// Starts from the inherited hash and folds in the flag and each list with factor 29, using
		// 0 for a null list; int overflow simply wraps. Example: if super.hashCode() were 0, with
		// deleted true and all lists null, the steps give 1, 29, 841, 24389 and 707281.
		int result = super.hashCode();

		result = 29 * result + (deleted ? 1:0);
		result = 29 * result + (tModelKeyArrayList != null ? tModelKeyArrayList.hashCode() : 0);
		result = 29 * result + (businessKeyArrayList != null ? businessKeyArrayList.hashCode() : 0);
		result = 29 * result + (serviceKeyArrayList != null ? serviceKeyArrayList.hashCode() : 0);
		result = 29 * result + (bindingKeyArrayList != null ? bindingKeyArrayList.hashCode() : 0);

		return result;
	}
}
