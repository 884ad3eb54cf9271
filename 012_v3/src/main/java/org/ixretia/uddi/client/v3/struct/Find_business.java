package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The XML structure find_business.
 */
public class Find_business extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, java.io.Serializable
{
	// This element's authenticated information
	protected java.lang.String authInfo; 

	// The results returned will be affected by these qualifiers
	protected org.ixretia.uddi.client.base.StringArrayList findQualifierArrayList; 

	// Find businesses whose names match these values
	protected org.ixretia.uddi.client.v3.struct.NameArrayList nameArrayList; // Name

	// Find businesses which have these business identifiers
	protected org.ixretia.uddi.client.v3.struct.IdentifierBag identifierBag; 

	// Find businesses which have registrations within the specified categories
	protected org.ixretia.uddi.client.v3.struct.CategoryBag categoryBag; 

	// Find businesses which have listings that are classified according to
	// particular UDDI type taxonomies
	protected org.ixretia.uddi.client.base.StringArrayList tModelKeyArrayList; // TModelKey

	// tModel search criteria
	protected org.ixretia.uddi.client.v3.struct.Find_tModel find_tModel; 

	// Search criteria
	protected org.ixretia.uddi.client.v3.struct.DiscoveryURLArrayList discoveryURLArrayList; // DiscoveryURL

	// qualifies find_relatedBusinesses list
	protected org.ixretia.uddi.client.v3.struct.Find_relatedBusinesses find_relatedBusinesses; 

	// Controls the number of rows that are returned
	protected java.lang.Integer maxRows; 

	// used in delayed list requests
	protected java.lang.Integer listHead; 
    
    // No-args constructor
    public Find_business(){}

	// Constructor
	public Find_business(java.lang.String authInfo, org.ixretia.uddi.client.base.StringArrayList findQualifierArrayList, org.ixretia.uddi.client.v3.struct.NameArrayList nameArrayList, org.ixretia.uddi.client.v3.struct.IdentifierBag identifierBag, org.ixretia.uddi.client.v3.struct.CategoryBag categoryBag, org.ixretia.uddi.client.base.StringArrayList tModelKeyArrayList, org.ixretia.uddi.client.v3.struct.Find_tModel find_tModel, org.ixretia.uddi.client.v3.struct.DiscoveryURLArrayList discoveryURLArrayList, org.ixretia.uddi.client.v3.struct.Find_relatedBusinesses find_relatedBusinesses, java.lang.Integer maxRows, java.lang.Integer listHead) throws org.ixretia.uddi.InvalidParameterException
	{
		// Routing through the setters applies their list validation during construction. If a
		// qualifier or tModel key is out of range, the constructor throws and no object is
		// produced.
		setAuthInfo(authInfo);
		setFindQualifierArrayList(findQualifierArrayList);
		setNameArrayList(nameArrayList);
		setIdentifierBag(identifierBag);
		setCategoryBag(categoryBag);
		setTModelKeyArrayList(tModelKeyArrayList);
		setFind_tModel(find_tModel);
		setDiscoveryURLArrayList(discoveryURLArrayList);
		setFind_relatedBusinesses(find_relatedBusinesses);
		setMaxRows(maxRows);
		setListHead(listHead);
	}

	/**
	 * Gets this element's authenticated information.
	 */
	public java.lang.String getAuthInfo()
	{
		return authInfo;
	}

	/**
	 * Sets this element's authenticated information.
	 */
	public void setAuthInfo(java.lang.String authInfo)
	{
		this.authInfo = authInfo;
	}

	/**
	 * Adds the qualifier.
	 *
	 * @throws InvalidParameterException
	 *            on nullpointer or wrong string length.
	 */
	public void addFindQualifier(java.lang.String item) throws org.ixretia.uddi.InvalidParameterException
	{
		// Null is rejected before collapsing, since whitespaceCollapse is called on the item
		// directly.
		if (item == null)
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "findQualifierArrayList.item"));
		// The item is collapsed before measuring and the collapsed value is what gets stored. The
		// length limits of 1 to 255 apply to that collapsed form.
		item = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(item);
		if (item.length() < 1)
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_SHORT, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { new String("1") }));
		if (item.length() > 255)
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { new String("255") }));
		// The list is created lazily on the first add, so it stays null, and absent from check(),
		// until something is added.
		if (findQualifierArrayList == null)
			findQualifierArrayList = new org.ixretia.uddi.client.base.StringArrayList();
		findQualifierArrayList.add(item);
	}

	/**
	 * Returns the find qualifier array list.
	 */
	public org.ixretia.uddi.client.base.StringArrayList getFindQualifierArrayList()
	{
		return findQualifierArrayList;
	}

	/**
	 * Sets the findQualifierArrayList.
	 *
	 * @throws InvalidParameterException
	 *            Error. It checks the whitespace-collapsed string length
	 *            of each item
	 */
	public void setFindQualifierArrayList(org.ixretia.uddi.client.base.StringArrayList newList) throws org.ixretia.uddi.InvalidParameterException
	{
		if (newList != null)
		{
			org.ixretia.uddi.client.base.StringArrayListIterator iterator= newList.stringArrayListIterator();
			org.ixretia.uddi.client.base.StringArrayList normalized= new org.ixretia.uddi.client.base.StringArrayList();

			while(iterator.hasNext())
			{
				java.lang.String item = iterator.next();
				item= org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(item);
				if (item.length() < 1)
					throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_SHORT, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { new String("1") }));
				if (item.length() > 255)
					throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { new String("255") }));
				normalized.add(item);
			}
			newList= normalized;
		}

		// A new list of the collapsed items is stored, as addFindQualifier stores them. Every item is
		// checked before this assignment, so a rejected list leaves the previous list in place.
		findQualifierArrayList= newList;
	}

	/**
	 * Adds a name object.
	 */
	public void addName(org.ixretia.uddi.client.v3.struct.Name item)
	{
		// The name list is created on first use. Items are added without any null or content check
		// at this point.
		if (nameArrayList == null)
			nameArrayList= new org.ixretia.uddi.client.v3.struct.NameArrayList();
		nameArrayList.add(item);
	}

	/**
	 * Returns the name list.
	 */
	public org.ixretia.uddi.client.v3.struct.NameArrayList getNameArrayList()
	{
		return nameArrayList;
	}

	/**
	 * Sets the name list.
	 */
	public void setNameArrayList(org.ixretia.uddi.client.v3.struct.NameArrayList newNameArrayList) throws org.ixretia.uddi.InvalidParameterException
	{
		// No validation is done here even though the method declares InvalidParameterException.
		// Name rules are applied only by nameArrayList.check() inside check().
		this.nameArrayList= newNameArrayList;
	}

	/**
	 * Gets the identifierbag object.
	 */
	public org.ixretia.uddi.client.v3.struct.IdentifierBag getIdentifierBag()
	{
		return this.identifierBag;
	}

	/**
	 * Sets the identifierbag object.
	 */
	public void setIdentifierBag(org.ixretia.uddi.client.v3.struct.IdentifierBag identifierBag)
	{
		this.identifierBag= identifierBag;
	}

	/**
	 * Gets the categoryBag object.
	 */
	public org.ixretia.uddi.client.v3.struct.CategoryBag getCategoryBag()
	{
		return this.categoryBag;
	}

	/**
	 * Sets the categoryBag object.
	 */
	public void setCategoryBag(org.ixretia.uddi.client.v3.struct.CategoryBag categoryBag)
	{
		this.categoryBag= categoryBag;
	}

	/**
	 * Adds the tModelKey object.
	 *
	 * @throws InvalidParameterException
	 *            on nullpointer or wrong string length.
	 */
	public void addTModelKey(java.lang.String item) throws org.ixretia.uddi.InvalidParameterException
	{
		if (item == null)
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));
		item = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(item);
		// Only the upper bound of 255 applies to tModel keys. There is no minimum, so a key that
		// collapses to an empty string is accepted, unlike find qualifiers.
		if (item.length() > 255)
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { new String("255") }));
		if (tModelKeyArrayList == null)
			tModelKeyArrayList = new org.ixretia.uddi.client.base.StringArrayList();
		tModelKeyArrayList.add(item);
	}

	/**
	 * Returns the tModelKey list.
	 */
	public org.ixretia.uddi.client.base.StringArrayList getTModelKeyArrayList()
	{
		return tModelKeyArrayList;
	}

	/**
	 * Sets the tModelKey list
	 *
	 * @throws InvalidParameterException
	 *            Error. It checks the whitespace-collapsed string length
	 *            of each item
	 */
	public void setTModelKeyArrayList(org.ixretia.uddi.client.base.StringArrayList newList) throws org.ixretia.uddi.InvalidParameterException
	{
		if(newList != null)
		{
			org.ixretia.uddi.client.base.StringArrayListIterator iterator= newList.stringArrayListIterator();
			org.ixretia.uddi.client.base.StringArrayList normalized= new org.ixretia.uddi.client.base.StringArrayList();

			while (iterator.hasNext())
			{
				java.lang.String item = iterator.next();
				item = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(item);
				if (item.length() > 255)
					throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { new String("255") }));
				normalized.add(item);
			}
			newList= normalized;
		}

		// As with the find qualifiers, the items are stored collapsed, in a new list, as addTModelKey
		// stores them. All items pass before the field is replaced, so on an exception the old list
		// stays.
		tModelKeyArrayList = newList;
	}

	/**
	 * Gets a find_tModel object.
	 */
	public org.ixretia.uddi.client.v3.struct.Find_tModel getFind_tModel()
	{
		return this.find_tModel;
	}

	/**
	 * Sets a find_tModel object.
	 */
	public void setFind_tModel(org.ixretia.uddi.client.v3.struct.Find_tModel find_tModel)
	{
		this.find_tModel= find_tModel;
	}

	/**
	 * Adds the discoveryURL element.
	 */
	public void addDiscoveryURL(org.ixretia.uddi.client.v3.struct.DiscoveryURL item)
	{
		// The discoveryURL list is created on first use. Its items are only validated when check()
		// runs.
		if (discoveryURLArrayList == null)
			discoveryURLArrayList = new org.ixretia.uddi.client.v3.struct.DiscoveryURLArrayList();
		discoveryURLArrayList.add(item);
	}

	/**
	 * Returns the discoveryURL list.
	 */
	public org.ixretia.uddi.client.v3.struct.DiscoveryURLArrayList getDiscoveryURLArrayList()
	{
		return discoveryURLArrayList;
	}

	/**
	 * Sets the discoveryURL list.
	 */
	public void setDiscoveryURLArrayList(org.ixretia.uddi.client.v3.struct.DiscoveryURLArrayList newDiscoveryURLArrayList)
	{
		discoveryURLArrayList = newDiscoveryURLArrayList;
	}

	/**
	 * Returns a find_relatedBusinesses element.
	 */
	public org.ixretia.uddi.client.v3.struct.Find_relatedBusinesses getFind_relatedBusinesses()
	{
		return this.find_relatedBusinesses;
	}

	/**
	 * Sets a find_relatedBusinesses element.
	 */
	public void setFind_relatedBusinesses(org.ixretia.uddi.client.v3.struct.Find_relatedBusinesses find_relatedBusinesses)
	{
		this.find_relatedBusinesses= find_relatedBusinesses;
	}

	/**
	 * Gets the maximum rows to be returned value.
	 */
	public java.lang.Integer getMaxRows()
	{
		return this.maxRows;
	}

	/**
	 * Sets the maximum rows to be returned value.
	 */
	public void setMaxRows(java.lang.Integer maxRows)
	{
		// null means the element is omitted. No range is enforced on the value.
		this.maxRows= maxRows;
	}

	/**
	 * Gets the needed value for delayed list processing.
	 */
	public java.lang.Integer getListHead()
	{
		return this.listHead;
	}

	/**
	 * Sets the needed value for delayed list processing.
	 */
	public void setListHead(java.lang.Integer listHead)
	{
		// null means the element is omitted. Like maxRows, any non-null value keeps the object
		// from being removed by normalize().
		this.listHead= listHead;
	}

	/**
	 * This marshals the object into an UDDI XML string.
	 */
	public String toXML()
	{
		// Every toXML overload writes the element find_business in the UDDI v3 namespace with the
		// same serializer instance. Only the output target differs.
		return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "find_business", org.ixretia.uddi.client.v3.serialization.Find_businessSerializer.getInstance());
	}

	/**
	 * This marshals the object into a StringBuffer.
	 */
	public void toXML(StringBuffer buffer)
	{
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "find_business", org.ixretia.uddi.client.v3.serialization.Find_businessSerializer.getInstance(), buffer);
	}

	/**
	 * This marshals the object into an existing DOM Document.
	 */
	public Element toXML(Document parent)
	{
		return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "find_business", org.ixretia.uddi.client.v3.serialization.Find_businessSerializer.getInstance(), parent);
	}

	/**
	 * This marshals the object into an existing Writer.
	 */
	public void toXML(Writer writer)
	{
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "find_business", org.ixretia.uddi.client.v3.serialization.Find_businessSerializer.getInstance(), writer);
	}

	/**
	 * This marshals the object into an existing TokenWriter.
	 */
	public void toXML(TokenWriter writer)
	{
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "find_business", org.ixretia.uddi.client.v3.serialization.Find_businessSerializer.getInstance(), writer);
	}

	/**
	 * This marshals the object into an existing TokenWriter and namespace map.
	 */
	public void toXML(TokenWriter writer, Map namespaceMap)
	{
		org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "find_business", org.ixretia.uddi.client.v3.serialization.Find_businessSerializer.getInstance(), writer, namespaceMap);
	}

	/**
	 * This unmarshals a find_business object from a UDDI XML string.
	 */
	public static Find_business fromXML(String xmlString) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException
	{
		// The deserializer's result is cast to Find_business. All fromXML overloads read the same
		// element name and namespace and may throw InvalidParameterException or WrappedException.
		return (Find_business)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "find_business", org.ixretia.uddi.client.v3.serialization.Find_businessDeserializer.getInstance(), xmlString);
	}

	/**
	 * This unmarshals a find_business object from a parent element.
	 */
	public static Find_business fromXML(Element parent) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException
	{
		return (Find_business)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "find_business", org.ixretia.uddi.client.v3.serialization.Find_businessDeserializer.getInstance(), parent);
	}

	/**
	 * This unmarshals a find_business object from an existing Reader.
	 */
	public static Find_business fromXML(Reader reader) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException
	{
		return (Find_business)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "find_business", org.ixretia.uddi.client.v3.serialization.Find_businessDeserializer.getInstance(), reader);
	}

	/**
	 * This unmarshals a find_business object from an existing Tokenizer.
	 */
	static public Find_business fromXML(Tokenizer tokenizer) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException
	{
		return (Find_business)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "find_business", org.ixretia.uddi.client.v3.serialization.Find_businessDeserializer.getInstance(), tokenizer);
	}

	/**
	 * This unmarshals a find_business object from an existing Tokenizer and namespace map.
	 */
	static public Find_business fromXML(Tokenizer tokenizer, Map namespaceMap) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException
	{
		return (Find_business)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "find_business", org.ixretia.uddi.client.v3.serialization.Find_businessDeserializer.getInstance(), tokenizer, namespaceMap);
	}

	/**
	 * Checks all objects, which must meet some conditions, like a string length for example.
	 *
	 * @throws InvalidParameterException
	 *             Error.
	 */
	public void check() throws org.ixretia.uddi.InvalidParameterException
	{
		// authInfo, maxRows and listHead are not validated here. Only the lists and nested
		// structures carry rules.
		super.check();
		if(findQualifierArrayList != null)
		{
			// A null list means the element is omitted and is allowed. A present but empty list is
			// rejected, so callers wanting no qualifiers must leave the field null or normalize
			// first.
			if(findQualifierArrayList.size() < 1)
				throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Find_business.findQualifierArrayList"));
		}

		if (nameArrayList != null)
			nameArrayList.check();

		if (identifierBag != null)
			identifierBag.check();

		if (categoryBag != null)
			categoryBag.check();

		// Only the size is checked here. Item lengths are enforced when keys are added or the list
		// is set, not when the list is changed later through its own methods.
		if (tModelKeyArrayList != null && tModelKeyArrayList.size() < 1)
			throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Find_business.tModelKeyArrayList"));

		if (find_tModel != null)
			find_tModel.check();

		if (discoveryURLArrayList != null)
		{
			// The emptiness test runs before the items' own check, so an empty list fails with the
			// missing-element error rather than anything from the list.
			if (discoveryURLArrayList.size() < 1)
				throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Find_business.discoveryURLArrayList"));
			discoveryURLArrayList.check();
		}

		if (find_relatedBusinesses != null)
			find_relatedBusinesses.check();
	}
 
	/**
	 * If there is no data in any element, true is returned, otherwise false.
	 */
	public boolean normalize()
	{
		// Starts as "nothing here" and is cleared by any field that still holds data. Emptied
		// children are nulled along the way, so this call changes the object even when it returns
		// false.
		boolean removeObject= true;

		// Any non-null authInfo counts as data, even an empty string, because its content is not
		// examined.
		if (authInfo != null)
			removeObject= false;

		if (findQualifierArrayList !=null)
		{
			// A child that reports itself empty is set to null rather than kept, so a later
			// check() treats it as omitted instead of rejecting an empty list with
			// E_MISSING_REQUIRED_ELEMENT.
			if (findQualifierArrayList.normalize())
				findQualifierArrayList= null;
			else
				removeObject= false;
		}

		if (nameArrayList != null)
		{
			if (nameArrayList.normalize())
				nameArrayList= null;
			else
				removeObject= false;
		}

		if (identifierBag != null)
		{
			if (identifierBag.normalize())
				identifierBag= null;
			else
				removeObject= false;
		}

		if (categoryBag != null)
		{
			if (categoryBag.normalize())
				categoryBag= null;
			else
				removeObject= false;
		}

		if (tModelKeyArrayList != null)
		{
			if (tModelKeyArrayList.normalize())
				tModelKeyArrayList= null;
			else
				removeObject= false;
		}

		if (find_tModel != null)
		{
			if (find_tModel.normalize())
				find_tModel= null;
			else
				removeObject= false;
		}

		if (discoveryURLArrayList != null)
		{
			if (discoveryURLArrayList.normalize())
				discoveryURLArrayList= null;
			else
				removeObject= false;
		}

		if (find_relatedBusinesses != null)
		{
			if (find_relatedBusinesses.normalize())
				find_relatedBusinesses= null;
			else
				removeObject= false;
		}

		// A non-null maxRows or listHead keeps the object, whatever its value, including zero.
		if (maxRows != null)
			removeObject= false;

		if (listHead != null)
			removeObject= false;

		return removeObject;
	}
 
	/**
	 * Returns a "deep" copy of this object.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// super.clone() copies the fields shallowly. The mutable children are replaced with their
		// own clones below so the copy shares no lists or bags with this object. authInfo is a
		// String and stays shared.
		Find_business theClone= (Find_business)super.clone();

		if (findQualifierArrayList != null)
			theClone.findQualifierArrayList= (org.ixretia.uddi.client.base.StringArrayList)findQualifierArrayList.clone();

		if (nameArrayList != null)
			theClone.nameArrayList= (org.ixretia.uddi.client.v3.struct.NameArrayList)nameArrayList.clone();

		if (identifierBag != null)
			theClone.identifierBag= (org.ixretia.uddi.client.v3.struct.IdentifierBag)identifierBag.clone();

		if (categoryBag != null)
			theClone.categoryBag= (org.ixretia.uddi.client.v3.struct.CategoryBag)categoryBag.clone();

		if (tModelKeyArrayList != null)
			theClone.tModelKeyArrayList= (org.ixretia.uddi.client.base.StringArrayList)tModelKeyArrayList.clone();

		if (find_tModel != null)
			theClone.find_tModel= (org.ixretia.uddi.client.v3.struct.Find_tModel)find_tModel.clone();

		if (discoveryURLArrayList != null)
			theClone.discoveryURLArrayList= (org.ixretia.uddi.client.v3.struct.DiscoveryURLArrayList)discoveryURLArrayList.clone();

		if (find_relatedBusinesses != null)
			theClone.find_relatedBusinesses= (org.ixretia.uddi.client.v3.struct.Find_relatedBusinesses)find_relatedBusinesses.clone();

		// A new Integer with the same value is stored. It still compares equal to the original
		// through equals.
		if (maxRows != null)
			theClone.maxRows= new java.lang.Integer(maxRows.intValue());
 
		if (listHead != null)
			theClone.listHead= new java.lang.Integer(listHead.intValue());

		return theClone;
	}

	public boolean equals(java.lang.Object o)
	{
		if (this == o) return true;
		// instanceof rather than a class comparison means an instance of a subclass can compare
		// equal to this type.
		if (!(o instanceof Find_business)) return false;

		final Find_business other = (Find_business) o;

		// Each field is compared null-safely: two nulls match, and one null against a value does
		// not.
		if(authInfo!=null ? !authInfo.equals(other.authInfo) : other.authInfo != null)
			return false;
		if(findQualifierArrayList!=null ? !findQualifierArrayList.equals(other.findQualifierArrayList) : other.findQualifierArrayList != null)
			return false;
		if(nameArrayList!=null ? !nameArrayList.equals(other.nameArrayList) : other.nameArrayList != null)
			return false;
		if(identifierBag!=null ? !identifierBag.equals(other.identifierBag) : other.identifierBag != null)
			return false;
		if(categoryBag!=null ? !categoryBag.equals(other.categoryBag) : other.categoryBag != null)
			return false;
		if(tModelKeyArrayList!=null ? !tModelKeyArrayList.equals(other.tModelKeyArrayList) : other.tModelKeyArrayList != null)
			return false;
		if(find_tModel!=null ? !find_tModel.equals(other.find_tModel) : other.find_tModel != null)
			return false;
		if(discoveryURLArrayList!=null ? !discoveryURLArrayList.equals(other.discoveryURLArrayList) : other.discoveryURLArrayList != null)
			return false;
		if(find_relatedBusinesses!=null ? !find_relatedBusinesses.equals(other.find_relatedBusinesses) : other.find_relatedBusinesses != null)
			return false;
		if(maxRows!=null ? !maxRows.equals(other.maxRows) : other.maxRows != null)
			return false;
		if(listHead!=null ? !listHead.equals(other.listHead) : other.listHead != null)
			return false;

		return true;
	}

	public int hashCode()
	{
		int result;

		// The fields are folded in the same order equals compares them, each step multiplying by
		// 29. For example, with a super hash of 1 and only authInfo set to a value hashing to 5,
		// the result after the next line is 29 * 1 + 5 = 34. Each later null field then multiplies
		// by 29 and adds 0.
		result= super.hashCode();
		result= 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
		result= 29 * result + (findQualifierArrayList != null ? findQualifierArrayList.hashCode() : 0);
		result= 29 * result + (nameArrayList != null ? nameArrayList.hashCode() : 0);
		result= 29 * result + (identifierBag != null ? identifierBag.hashCode() : 0);
		result= 29 * result + (categoryBag != null ? categoryBag.hashCode() : 0);
		result= 29 * result + (tModelKeyArrayList != null ? tModelKeyArrayList.hashCode() : 0);
		result= 29 * result + (find_tModel != null ? find_tModel.hashCode() : 0);
		result= 29 * result + (discoveryURLArrayList != null ? discoveryURLArrayList.hashCode() : 0);
		result= 29 * result + (find_relatedBusinesses != null ? find_relatedBusinesses.hashCode() : 0);
		result= 29 * result + (maxRows != null ? maxRows.hashCode() : 0);
		result= 29 * result + (listHead != null ? listHead.hashCode() : 0);
		return result;
	}
}
