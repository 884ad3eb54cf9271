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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.RelatedBusinessInfoDeserializer;
import org.ixretia.uddi.client.v2.serialization.RelatedBusinessInfoSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * UDDIObject building an cloneable interface:
 *  - creation/destruction
 *  You can clone each UDDI_* object by calling clone() method.
 *  - checking created object (check()) and normalization (normalize())
 *  For serialization in XML this object implements an Serializeble interface
 */
public class RelatedBusinessInfo extends UDDIObject implements Cloneable, Serializable {


	protected String businessKey = "";
	protected NameArrayList nameArrayList;
	protected DescriptionArrayList descriptionArrayList;
	protected SharedRelationshipsArrayList sharedRelationshipsArrayList;

	/** The empty constructor. */
	public RelatedBusinessInfo () {
	}

	/**
	 * The constructor with essential parameters
	 *
	 * @param businessKey specifies the key to a business entity related to the business represented at
     * 					  the top of the structure.
	 * @param nameArrayList the nameArrayList of the related business object
	 * @param sharedRelationshipsArrayList the sharedRelationshipsArrayList of the related business object
	 *
	 */
	public RelatedBusinessInfo (
								String businessKey,
								NameArrayList nameArrayList,
								SharedRelationshipsArrayList sharedRelationshipsArrayList ) throws InvalidParameterException {
		// The setters do the validation. A null name or shared-relationships list throws here. The
		// key is trimmed and checked before either list is looked at, and descriptionArrayList
		// stays null.
		setBusinessKey( businessKey );
		setNameArrayList( nameArrayList );
		setSharedRelationshipsArrayList( sharedRelationshipsArrayList );
	}

	/**
	 * The constructor with essential an all other valid parameters
	 *
	 * @param businessKey specifies the key to a business entity related to the business represented at
     * 					  the top of the structure.
	 * @param nameArrayList the nameArrayList of the related business object
	 * @param sharedRelationshipsArrayList the sharedRelationshipsArrayList of the related business object
	 * @param descriptionArrayList the descriptionArrayList of the related business object
	 *
	 */
	public RelatedBusinessInfo (
		String businessKey,
		NameArrayList nameArrayList,
		SharedRelationshipsArrayList sharedRelationshipsArrayList,
		DescriptionArrayList descriptionArrayList) throws InvalidParameterException {

		// This takes the same validation path as the three-argument constructor. A null
		// descriptionArrayList is accepted and leaves the field null.
		setBusinessKey( businessKey );
		setNameArrayList( nameArrayList );
		setSharedRelationshipsArrayList( sharedRelationshipsArrayList );
		setDescriptionArrayList( descriptionArrayList );
		}

	/**
	 * The get method for the businessKey
	 * REQUIRED
	 *
	 * @return the current value of the businessKey
	 */
	public String getBusinessKey() {	return businessKey ;	}

	/**
	 * The set method for the businessKey.
	 * REQUIRED
	 *
	 * @param businessKey the new businessKey
	 * @exception InvalidParameterException if businessKey value is not according to validation rules
	 */
	public void setBusinessKey( String businessKey )
		throws InvalidParameterException {
		// check if not null
		if (businessKey == null) {
			// Null is rejected outright. A blank key is accepted below and stored as the empty
			// string.
			throw new InvalidParameterException(
				InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessInfo.businessKey"));

		}
		// removing leading and trailing white spaces
		if (businessKey != null) {
			// Trimming happens before every length check, so surrounding spaces never count
			// against the limits.
			businessKey = businessKey.trim();
			// if entire string consists of spaces, then this is equivalent to NULL
			if (businessKey.length() != 0) {
				// too long keys are rejected for undefined or 1.x versions, otherwise cut
				if (businessKey.length() > Constants.L_BASE_KEY[1])
					switch(UDDIVersion.getCurrentVersion()) {
						// For version -1 or 1 an over-long key is rejected. Any other version cuts
						// it to Constants.L_BASE_KEY[1] characters.
						case -1:
						case 1:
							throw new InvalidParameterException(
								InvalidParameterErrorCodes.E_UNSUPPORTED,
								ResourceBundle.getString(
									"EXC_InvalidKeyPassed_P2",
									new Object[] {"BaseKey", businessKey}) );
						default:
							// A key cut here still has to pass the exact-length UUID check that
							// follows.
							businessKey = businessKey.substring(0, Constants.L_BASE_KEY[1]);
					};

		// checking UUID pattern
		char ch[] = businessKey.toCharArray();
		// An empty key never reaches this check. Any non-empty key must have exactly
		// Constants.L_UUID[0] characters.
		if ( ch.length != Constants.L_UUID[0])
			throw new InvalidParameterException(
				InvalidParameterErrorCodes.E_UNSUPPORTED,
				ResourceBundle.getString("EXC_InvalidUUIDLength")	);
		for (int i=0; i < ch.length; i++) {
			switch(i) {
				// Indexes 8, 13, 18 and 23 must be hyphens. They split the hex digits into groups
				// of 8, 4, 4 and 4, followed by the rest.
				case 8 :
				case 13 :
				case 18:
				case 23:
					if (ch[i] != '-')
						throw new InvalidParameterException( InvalidParameterErrorCodes.E_UNSUPPORTED, businessKey	);
					break;
				default:
					// Hex digits may be upper or lower case here. Case is folded only below, and
					// only when the server flag is set.
					if (  (ch[i]<'0' || ch[i]>'9' )
						&& (ch[i]<'a' || ch[i]>'f' )
						&& (ch[i]<'A' || ch[i]>'F' ))
						throw new InvalidParameterException( InvalidParameterErrorCodes.E_UNSUPPORTED, businessKey	);
				break;
				};

			} // end for
			// With SERVER_FLAG equal to 1 the key is stored lower-cased, so keys that differ only
			// in letter case end up equal in equals().
			if (Constants.SERVER_FLAG == 1)
				businessKey = businessKey.toLowerCase();
		}
		else {
			// A key of only whitespace is stored as the empty string rather than null.
			businessKey = "";
			}
		}

		// leaving the '' in the businessKey
		this.businessKey = businessKey;
	}
	/**
	 * Adds the value of Name to nameArrayList
	 */
	public void addName( Name item ) {
		// The list is created on first use, so getNameArrayList returns null until the first add
		// or set.
		if ( nameArrayList == null ) nameArrayList =  new NameArrayList();
		nameArrayList.add( item );
		}
	/**
	 * The get method for the nameArrayList.
	 * If nameArrayList wasn't set before then this get returns null
	 * REQUIRED
	 */
	public NameArrayList getNameArrayList() { return nameArrayList; }
	/**
	 * The set method for the nameArrayList.
	 * REQUIRED
	 */
	public void setNameArrayList( NameArrayList nameArrayList ) throws InvalidParameterException {
		// A non-null but empty list is accepted here; only check() rejects an empty list.
		if ( nameArrayList == null ) throw new InvalidParameterException(
			InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
			ResourceBundle.getString( "EXC_IsNull_P1", "nameArrayList"));
			this.nameArrayList = nameArrayList;
		}
	/**
	 * Adds the value of Description to descriptionArrayList
	 */
	public void addDescription( Description item ) {
		if ( descriptionArrayList == null ) descriptionArrayList =  new DescriptionArrayList();
		descriptionArrayList.add( item );
		}
	/**
	 * The get method for the descriptionArrayList.
	 * If descriptionArrayList wasn't set before then this get returns null
	 * NON-REQUIRED
	 */
	public DescriptionArrayList getDescriptionArrayList() { return descriptionArrayList; }
	/**
	 * The set method for the descriptionArrayList.
	 * NON-REQUIRED
	 */
	public void setDescriptionArrayList( DescriptionArrayList descriptionArrayList )
	throws InvalidParameterException {
		// There is no validation. Null clears the optional descriptions.
		this.descriptionArrayList = descriptionArrayList;
	}
	/**
	 * Adds the value of SharedRelationships to sharedRelationshipsArrayList
	 */
	public void addSharedRelationships( SharedRelationships item ) {
		if ( sharedRelationshipsArrayList == null )
			sharedRelationshipsArrayList =  new SharedRelationshipsArrayList();
		sharedRelationshipsArrayList.add( item );
		}
	/**
	 * The get method for the sharedRelationshipsArrayList.
	 * If sharedRelationshipsArrayList wasn't set before then this get returns null
	 * REQUIRED
	 */
	public SharedRelationshipsArrayList getSharedRelationshipsArrayList() { return sharedRelationshipsArrayList; }
	/**
	 * The set method for the sharedRelationshipsArrayList.
	 * REQUIRED
	 */
	public void setSharedRelationshipsArrayList( SharedRelationshipsArrayList sharedRelationshipsArrayList )
	throws InvalidParameterException {
		// As with names, null throws here, but an empty list passes until check().
		if ( sharedRelationshipsArrayList == null ) throw new InvalidParameterException(
			InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
			ResourceBundle.getString( "EXC_IsNull_P1", "sharedRelationshipsArrayList"));
		this.sharedRelationshipsArrayList = sharedRelationshipsArrayList;
		}

	/**
	 * Serializes this object to XML.
	 */
	public String toXML() {
		// Every serialization overload writes the element relatedBusinessInfo in the UDDI v2
		// namespace. The fromXML methods expect the same name and namespace.
		return Helper.serialize( this, "urn:uddi-org:api_v2","relatedBusinessInfo", RelatedBusinessInfoSerializer.getInstance() );
	}

	/**
	 * Serializes this object to XML.
	 */
	public void toXML( StringBuffer sb) {
		Helper.serialize( this, "urn:uddi-org:api_v2","relatedBusinessInfo",RelatedBusinessInfoSerializer.getInstance(), sb );
	}

	/**
	 * Serializes this object to XML.
	 */
	public Element toXML( Document doc ) {
		return Helper.serialize( this, "urn:uddi-org:api_v2","relatedBusinessInfo", RelatedBusinessInfoSerializer.getInstance(), doc);
	}

	/**
	 * Serializes this object to XML.
	 */
	public void toXML( Writer w ) {
		Helper.serialize( this, "urn:uddi-org:api_v2","relatedBusinessInfo", RelatedBusinessInfoSerializer.getInstance(), w );
	}

	/**
	 * Serializes this object to XML.
	 */
	public void toXML( TokenWriter tw ) {
		Helper.serialize( this, "urn:uddi-org:api_v2","relatedBusinessInfo", RelatedBusinessInfoSerializer.getInstance(), tw  );
	}

	/**
	 * Serializes this object to XML.
	 */
	public void toXML( TokenWriter tw , Map context ) {
		Helper.serialize( this, "urn:uddi-org:api_v2","relatedBusinessInfo", RelatedBusinessInfoSerializer.getInstance(), tw, context );
	}

	/**
	 * Deserializes an object from XML.
	 */
	public static RelatedBusinessInfo fromXML( String xml)
		throws InvalidParameterException, WrappedException {
		return (RelatedBusinessInfo)Helper.deserialize("urn:uddi-org:api_v2", "relatedBusinessInfo", RelatedBusinessInfoDeserializer.getInstance(), xml );
	}

	/**
	 * Deserializes an object from XML.
	 */
	public static RelatedBusinessInfo fromXML( Element node) 		   	throws InvalidParameterException, WrappedException 	{
		return (RelatedBusinessInfo)Helper.deserialize("urn:uddi-org:api_v2", "relatedBusinessInfo", RelatedBusinessInfoDeserializer.getInstance(), node );
	}

	/**
	 * Deserializes an object from XML.
	 */
	public static RelatedBusinessInfo fromXML( Reader r)
		throws InvalidParameterException, WrappedException {
		return (RelatedBusinessInfo)Helper.deserialize("urn:uddi-org:api_v2", "relatedBusinessInfo", RelatedBusinessInfoDeserializer.getInstance(), r );
	}

	/**
	 * Deserializes an object from XML.
	 */
	public static RelatedBusinessInfo fromXML( Tokenizer t)
		throws InvalidParameterException, WrappedException {
		return (RelatedBusinessInfo)Helper.deserialize("urn:uddi-org:api_v2", "relatedBusinessInfo", RelatedBusinessInfoDeserializer.getInstance(), t );
	}

	/**
	 * Deserializes an object from XML.
	 */
	public static RelatedBusinessInfo fromXML( Tokenizer t , Map context )
		throws InvalidParameterException, WrappedException {
		return (RelatedBusinessInfo)Helper.deserialize("urn:uddi-org:api_v2", "relatedBusinessInfo", RelatedBusinessInfoDeserializer.getInstance(), t, context );
	}

	/**
	 * Checks the validity of the object.
	 * @exception InvalidParameterException if data content is not wellformed
	 */
	public void check() throws InvalidParameterException {
		// The base-class checks run before the field checks.
		super.check();
		// checking required items

		if ( businessKey == null ) {
			// Only null is rejected here. The empty string stored for a blank key passes.
			throw new InvalidParameterException(
				InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessInfo.businessKey"));
		}
		// Names and shared relationships must each hold at least one entry. Descriptions may be
		// null or empty.
		if ( nameArrayList == null || nameArrayList.size() < 1 ) {
			throw new InvalidParameterException(
				InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessInfo.nameArrayList"));
		}
		// The elements are validated only after the list is known to be non-null and non-empty.
		nameArrayList.check();
		if ( descriptionArrayList != null ) descriptionArrayList.check();
		if ( sharedRelationshipsArrayList == null || sharedRelationshipsArrayList.size() < 1 ) {
			throw new InvalidParameterException(
				InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessInfo.sharedRelationshipsArrayList"));
		}
		sharedRelationshipsArrayList.check();
		}
		/**
		 * The normalize method; lists that normalize to nothing are dropped.
		 */
		public boolean normalize() {
			boolean result = true;
			result = false;
			// A list whose own normalize() returns true is set to null. A later check() then
			// reports a required list as missing.
			if ( nameArrayList != null ) {
				if ( ( (UDDIList)nameArrayList ).normalize() ) { nameArrayList = null; }
				else result = false;
			}
			if ( descriptionArrayList != null ) {
				if ( ( (UDDIList)descriptionArrayList ).normalize() ) { descriptionArrayList = null; }
				else result = false;
			}
			if ( sharedRelationshipsArrayList != null ) {
				if ( ( (UDDIList)sharedRelationshipsArrayList ).normalize() ) { sharedRelationshipsArrayList = null; }
				else result = false;
			}

		return result;
		}
		/**
		 * The cloning operation does an deep clone, so all contained lists
		 * are cloned as well by calling their 'clone' method.
		 *
		 * @exception CloneNotSupportedException may be throws in case of cloning not supported
		 */
		public Object clone() throws CloneNotSupportedException {
			// super.clone() copies the fields shallowly. businessKey is an immutable String and is
			// shared. Each non-null list below gets its own clone, so the copy and the original do
			// not share list instances. Null lists stay null.
			RelatedBusinessInfo result = (RelatedBusinessInfo)super.clone();
			if ( nameArrayList != null )
				result.nameArrayList = (NameArrayList)( (UDDIList)nameArrayList).clone();
			if ( descriptionArrayList != null )
				result.descriptionArrayList = (DescriptionArrayList)( (UDDIList)descriptionArrayList).clone();
			if ( sharedRelationshipsArrayList != null )
				result.sharedRelationshipsArrayList = (SharedRelationshipsArrayList)( (UDDIList)sharedRelationshipsArrayList).clone();
			return result;
			}
	public boolean equals( Object o ) {
		if ( this == o ) return true;
		if ( !(o instanceof RelatedBusinessInfo) ) return false;

		final RelatedBusinessInfo that = (RelatedBusinessInfo)o;
		// Each field is compared null-safely, and two null fields count as equal.
		if ( ( businessKey != null ? !businessKey.equals( that.businessKey ) : that.businessKey != null ) ) return false;
		if ( ( nameArrayList != null ? !nameArrayList.equals( that.nameArrayList ) : that.nameArrayList != null ) ) return false;
		if ( ( descriptionArrayList != null ? !descriptionArrayList.equals( that.descriptionArrayList ) : that.descriptionArrayList != null ) ) return false;
		if ( ( sharedRelationshipsArrayList != null ? !sharedRelationshipsArrayList.equals( that.sharedRelationshipsArrayList ) : that.sharedRelationshipsArrayList != null ) ) return false;

		return true;
	}

	public int hashCode() {
		int result; result = super.hashCode();
		// Fields are mixed in the same order as in equals, using multiplier 29. Overflow wraps as
		// normal int arithmetic.
		result = 29 * result + ( businessKey != null ? businessKey.hashCode() : 0 );
		result = 29 * result + ( nameArrayList != null ? ((UDDIList)nameArrayList).hashCode() : 0 );
		result = 29 * result + ( descriptionArrayList != null ? ((UDDIList)descriptionArrayList).hashCode() : 0 );
		result = 29 * result + ( sharedRelationshipsArrayList != null ?((UDDIList)sharedRelationshipsArrayList).hashCode() : 0 );
		return result;
	}

}
