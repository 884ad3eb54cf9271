package org.ixretia.uddi.client.v1.struct;

import java.io.Reader;
import java.io.Writer;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.v1.serialization.Delete_businessDeserializer;
import org.ixretia.uddi.client.v1.serialization.Delete_businessSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;


/**
 * delete_business is used to remove one or more businesses from the Business
 *                         Registration.
 *                     
 * <br><br><b>Direct child elements:</b>
 * <ul>
 *   <li>authInfo</li>
 *   <li>businessKeyArrayList</li>
 * </ul>
 * <br><br><b>Base class:</b>
 * org.ixretia.uddi.client.base.UDDIObject
 * @see org.ixretia.uddi.client.base.UDDIObject
 */
public class Delete_business
	extends org.ixretia.uddi.client.base.UDDIObject 
	implements Cloneable, java.io.Serializable
{ 
	
	
	// protected fields
	/**
	 * String which contains the actual authInfo Element
	 */      
	protected String authInfo;
	
	/**
	 * ArrayList which contains the actual businessKeyArrayList Element
	 */      
	protected StringArrayList businessKeyArrayList;
	
	
	/**
	 * constructor
	 */
	public Delete_business()
	{
	}


	/**
	 * constructor
	 * @param authInfo
	 * @param businessKeyArrayList
	 * @param generic
	 *
	 * @exception InvalidParameterException
	 */
	public Delete_business(String authInfo, StringArrayList businessKeyArrayList, String generic) 
		throws org.ixretia.uddi.InvalidParameterException
	{
		// Goes through the setters so the constructor applies the same null, trim and length
		// rules. A null argument throws before later fields are set.
		setAuthInfo (authInfo);
		setBusinessKeyArrayList (businessKeyArrayList);
		// generic defaults to "1.0" and is only replaced when a non-null value is given.
		setGeneric (generic);
	}





	/**
	 * This method returns the authInfo for this api entity
	 * @return String
	 */
	public String getAuthInfo()
	{
		return authInfo;
	}

	


	/**
	 * This method sets the authInfo for this api entity
	 * @param authInfo
	 * @exception InvalidParameterException
	 */
 	
	public void setAuthInfo (String 
	authInfo) throws org.ixretia.uddi.InvalidParameterException
	
	{
		// Check null

		if (authInfo == null) 
		{
			throw new org.ixretia.uddi.InvalidParameterException(
							InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
							ResourceBundle.getString(
								"EXC_IsNull_P1", 
								"Delete_business.authInfo"
							)
						);				
		}
		
/** if string is not null, we have to take care of string length;
      a server truncates an overlong value, a client rejects it
   */
 if (authInfo != null)
 {

  // Trimming comes before the length test, so surrounding whitespace does not count toward
  // L_AUTH_INFO.
  authInfo = authInfo.trim();
  if ( authInfo.length() > Constants.L_AUTH_INFO[0] ) { 

    // On the server an overlong authInfo is cut to L_AUTH_INFO characters. Elsewhere it is
    // rejected, and the message gives the trimmed length and the limit.
    if ( Constants.SERVER_FLAG == 1 ) {
     authInfo = authInfo.substring(0,Constants.L_AUTH_INFO[0]);
    }
    else {
    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
    			ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {String.valueOf(authInfo.length()),String.valueOf(Constants.L_AUTH_INFO[0])})); 
   }
  }
 }
		// Finally set authInfo
		this.authInfo = authInfo;
	}
	
	


	/**
	 * This method adds to ArrayList which contains the businessKeyArrayList Element
	 * @param businessKey
	 * @exception InvalidParameterException
	 */
 	 
	public void addBusinessKey (String 
	businessKey) throws org.ixretia.uddi.InvalidParameterException
	
	{
		// Check null

		
		if (businessKey == null) 
		{
			throw new org.ixretia.uddi.InvalidParameterException(
							InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
							ResourceBundle.getString(
								"EXC_IsNull_P1", 
								"businessKeyArrayList.item"
							)
						);				
		}
/** if string is not null, we have to take care of string length and take care of
      the uuid structure and characters inside the uuid
  */


 
 businessKey  = businessKey.trim();
 if ( businessKey .length() != 0 ) {

  
 if ( businessKey.length() > Constants.L_BASE_KEY[0] ) { 
      	// A key longer than L_BASE_KEY is rejected when the current version is -1 or 0. Under any
      	// other version it is cut down to L_BASE_KEY characters and checked further.
      	switch (UDDIVersion.getCurrentVersion()) {
	case -1:
	case 0:
		throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, 
			ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"BaseKey", businessKey}));
	default:
		businessKey = businessKey.substring(0, Constants.L_BASE_KEY[0]);
		break;
	}
 }

  char[] ubi  = businessKey.toCharArray();

  // The length check comes after any truncation, so a key cut down to L_BASE_KEY must still have
  // exactly L_UUID characters, or it is rejected here.
  if ( ubi.length !=  Constants.L_UUID[0]) {
   throw new InvalidParameterException(
    	InvalidParameterErrorCodes.E_UNSUPPORTED, 
        ResourceBundle.getString("EXC_InvalidUUIDLength")); 
  }

  for ( int i = 0 ; i < ubi.length ; i++)
  {
	// Positions 8, 13, 18 and 23 must hold '-' and every other position a hex digit of either
	// case, giving the 8-4-4-4-12 grouping, e.g. 0a1b2c3d-4e5f-6071-8293-a4b5c6d7e8f9. Any other
	// character rejects the whole key, with the key itself as the message.
	switch (i) 
	{
	
	case 8:
	case 13:
	case 18:
	case 23:
		if (ubi[i] != '-')
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, businessKey);
		break;
	default:
		if (!
					 ((ubi[i] >= '0' && ubi[i] <= '9') ||
					  (ubi[i] >= 'a' && ubi[i] <= 'f') ||
					  (ubi[i] >= 'A' && ubi[i] <= 'F')
					 ))
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, businessKey);
	}
  }
 		// Only the server lowercases keys, so equal keys in different case compare equal there. A
 		// client keeps the case it was given.
 		if ( Constants.SERVER_FLAG == 1 ){
 			  businessKey = businessKey.toLowerCase();
 		}
 
 } 
 else {
	// A key that is blank after trimming skips all UUID checks and is stored as an empty string,
	// not rejected.
	businessKey = "";
 }

		// Add businessKey to the list
		if ( businessKeyArrayList == null ) //create the ArrayList
		{
			businessKeyArrayList = new StringArrayList();

		}
		// The list is created on first add, so adding works on an object made with the no-argument
		// constructor.
		businessKeyArrayList.add(businessKey);
	}
	


	/**
	 * This method returns the ArrayList which contains the businessKeyArrayList Element
	 * @return StringArrayList
	
	 */
	public StringArrayList getBusinessKeyArrayList()
	{
		return businessKeyArrayList;
	}

	


	/**
	 * This method sets complete the ArrayList which contains the businessKeyArrayList Element
	 * @param businessKeyArrayList
	 * @exception InvalidParameterException
	 */
 	
	public void setBusinessKeyArrayList (StringArrayList 
	businessKeyArrayList) throws org.ixretia.uddi.InvalidParameterException
	
	{
		// Check null

		if (businessKeyArrayList == null) 
		{
			throw new org.ixretia.uddi.InvalidParameterException(
							InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
							ResourceBundle.getString(
								"EXC_IsNull_P1", 
								"businessKeyArrayList"
							)
						);				
		}
		
/** if list is not null, we have to take care of string length and take care of
      the uuid structure and characters inside the uuid of each item
  */
 if (businessKeyArrayList != null)
 {

  // Each item is trimmed and put through the same length and UUID checks as addBusinessKey. A bad
  // item throws before the field is assigned, so the earlier list stays in place.
  StringArrayListIterator iterator = businessKeyArrayList.stringArrayListIterator();
  StringArrayList normalized = new StringArrayList();
  while ( iterator.hasNext() )
  { 
   // The trimmed, truncated or lowercased value is collected into the list that gets stored.
   String i = iterator.next();
   i = i.trim();
   if ( i .length() != 0 ) {
   
  
   if ( i.length() > Constants.L_BASE_KEY[0] ) { 
      	switch (UDDIVersion.getCurrentVersion()) {
	case -1:
	case 0:
		throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, 
			ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"BaseKey", i}));
	default:
		i = i.substring(0, Constants.L_BASE_KEY[0]);
		break;
	}
   }

   char[] ubi         = i.toCharArray();

   if ( ubi.length !=  Constants.L_UUID[0]) {
    throw new InvalidParameterException(
     	InvalidParameterErrorCodes.E_UNSUPPORTED, 
        ResourceBundle.getString("EXC_InvalidUUIDLength")); 
   }

   for ( int j = 0 ; j < ubi.length ; j++)
   {
		switch (j) 
		{
		case 8:
		case 13:
		case 18:
		case 23:
			if (ubi[j] != '-')
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, i);
			break;
		default:
			if (!
					 ((ubi[j] >= '0' && ubi[j] <= '9') ||
					  (ubi[j] >= 'a' && ubi[j] <= 'f') ||
					  (ubi[j] >= 'A' && ubi[j] <= 'F')
					 ))
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, i);
		}
   }
 		if ( Constants.SERVER_FLAG == 1 ){
 			  i = i.toLowerCase();
 	   	}
  
   } 
   else {
    // As in addBusinessKey, an item blank after trimming passes without the UUID checks.
    i = "";
   }
   normalized.add(i);
 }		  
  businessKeyArrayList = normalized;
}
		// Finally set businessKeyArrayList
		this.businessKeyArrayList = businessKeyArrayList;
	}
	
	

	/**
	* This protected field contains the actual generic
	* @see #getGeneric()
	*/      
 	protected String generic = "1.0";		
	/**
	 * This method returns the generic attribute for this api entity
	 * @return String
	 */
	public String getGeneric()
	{
		return generic;
	}

	


	/**
	 * This method sets the generic attribute for this api entity
	 * @param generic
	 * @exception InvalidParameterException
	 */
 	
	public void setGeneric (String 
	generic) throws org.ixretia.uddi.InvalidParameterException
	
	{
		// Check null

		if (generic == null) 
		{
			throw new org.ixretia.uddi.InvalidParameterException(
							InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
							ResourceBundle.getString(
								"EXC_IsNull_P1", 
								"Delete_business.generic"
							)
						);				
		}
		
		// Finally set generic
		this.generic = generic;
	}
	
	



	
	/**
	 * Generate xml string for this class. See description in UDDIObject
	 * @return java.lang.String
	 */
	public String toXML()
	{
		// Every toXML variant writes the element delete_business in namespace urn:uddi-org:api
		// through the same serializer instance, so all output forms match.
		return org.ixretia.uddi.client.v1.util.Helper.serialize(this, "urn:uddi-org:api", "delete_business", Delete_businessSerializer.getInstance());
	}
	
	/**
	 * Append xml string for this class to the given buffer. See description in UDDIObject
	 * @param s (StringBuffer)
	 */
	public void toXML(StringBuffer s)
	{
		org.ixretia.uddi.client.v1.util.Helper.serialize(this, "urn:uddi-org:api", "delete_business", Delete_businessSerializer.getInstance(), s);
	}
			
	/**
	 * Generate xml document (DOM) for this class. See description in UDDIObject
	 * @return org.w3c.dom.Element
	 * @param d (Document)
	 */
	public Element toXML(Document d)
	{
		return org.ixretia.uddi.client.v1.util.Helper.serialize(this, "urn:uddi-org:api", "delete_business", Delete_businessSerializer.getInstance(), d);
	}

	/**
	 * Write xml for this class to the given writer. See description in UDDIObject
	 * @param s (Writer)
	 */
	public void toXML(Writer s)
	{
		org.ixretia.uddi.client.v1.util.Helper.serialize(this, "urn:uddi-org:api", "delete_business", Delete_businessSerializer.getInstance(), s);
	}
	

	/**
	 * Write xml for this class to the given token writer. See description in UDDIObject
	 * @param tw (TokenWriter)
	 */
	public void toXML(TokenWriter tw)
	{
		org.ixretia.uddi.client.v1.util.Helper.serialize(this, "urn:uddi-org:api", "delete_business", Delete_businessSerializer.getInstance(), tw);
	}
	
	/**
	 * Write xml for this class to the given token writer. See description in UDDIObject
	 * @param tw (TokenWriter)
	 * @param xmlMapping (Map)
	 */
	public void toXML(TokenWriter tw, java.util.Map xmlMapping)
	{
		org.ixretia.uddi.client.v1.util.Helper.serialize(this, "urn:uddi-org:api", "delete_business", Delete_businessSerializer.getInstance(), tw, xmlMapping);
	}
	

	/**
	 * Reads object from string. See description in UDDIObject
	 * @param text java.lang.String
	 */
	public static Delete_business fromXML(String text) throws InvalidParameterException, WrappedException
	{
		// Every fromXML variant reads delete_business in namespace urn:uddi-org:api and casts the
		// result. Parse errors come out as WrappedException or InvalidParameterException.
		return (Delete_business) org.ixretia.uddi.client.v1.util.Helper.deserialize("urn:uddi-org:api", "delete_business", Delete_businessDeserializer.getInstance(), text);
	}

	/**
	 * Reads object from DOM (W3C). See description in UDDIObject
	 * @param input org.w3c.dom.Element
	 */
	public static Delete_business fromXML(Element input) throws InvalidParameterException, WrappedException
	{
		return (Delete_business) org.ixretia.uddi.client.v1.util.Helper.deserialize("urn:uddi-org:api", "delete_business", Delete_businessDeserializer.getInstance(), input);
	}
	
	/**
	 * Reads object from reader. See description in UDDIObject
	 * @param r java.io.Reader
	 */
	public static Delete_business fromXML(Reader r) throws InvalidParameterException, WrappedException
	{
		return (Delete_business) org.ixretia.uddi.client.v1.util.Helper.deserialize("urn:uddi-org:api", "delete_business", Delete_businessDeserializer.getInstance(), r);
	}

	/**
	 * Reads object from org.garnetor.xml.Tokenizer. See description in UDDIObject
	 * @param xmlReader org.garnetor.xml.Tokenizer
	 */
	public static Delete_business fromXML(org.garnetor.xml.Tokenizer xmlReader) throws InvalidParameterException, WrappedException
	{
		return (Delete_business) org.ixretia.uddi.client.v1.util.Helper.deserialize("urn:uddi-org:api", "delete_business", Delete_businessDeserializer.getInstance(), xmlReader);
	}

	/**
	 * Reads object from org.garnetor.xml.Tokenizer. See description in UDDIObject
	 * @param xmlReader org.garnetor.xml.Tokenizer
	 * @param xmlMapping java.util.Map
	 */
	public static Delete_business fromXML(org.garnetor.xml.Tokenizer xmlReader, java.util.Map xmlMapping) throws InvalidParameterException, WrappedException
	{
		return (Delete_business) org.ixretia.uddi.client.v1.util.Helper.deserialize("urn:uddi-org:api", "delete_business", Delete_businessDeserializer.getInstance(), xmlReader, xmlMapping);
	}
	
	/**
	 * Validate complete class according to UDDI rules
	 * throws InvalidParameterException if my check fails
	 * @see org.ixretia.uddi.client.base.UDDIObject
	 */
	public void check() throws InvalidParameterException
	{
		// The same rules are checked again here, because fields can change after the setters ran,
		// for example through normalize().
		super.check();
		// authInfo is required
	if (authInfo == null) 
	{
		throw new org.ixretia.uddi.InvalidParameterException(
				InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
				ResourceBundle.getString(
					"EXC_IsNull_P1", 
					"Delete_business.authInfo"
				)
		);				
	}
		// businessKeyArrayList is required and must not be empty
		if  ((businessKeyArrayList == null) || (! (businessKeyArrayList.size() >= 1)))
			throw new org.ixretia.uddi.InvalidParameterException(
					InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
					ResourceBundle.getString(
					"EXC_IsNull_P1", 
					"Delete_business.businessKeyArrayList"
					)
			);		
		// generic is required
	if (generic == null) 
	{
		throw new org.ixretia.uddi.InvalidParameterException(
				InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
				ResourceBundle.getString(
					"EXC_IsNull_P1", 
					"Delete_business.generic"
				)
		);				
	}
	}
	
	/**
	 * Normalize class
	 * @see org.ixretia.uddi.client.base.UDDIObject
	 */
	public boolean normalize()
	{
		// delete_business itself is never optimised
		boolean optimizable = false;
		// delete_business never reports itself as optimizable, so normalize() always returns false
		// whatever the list does.
		optimizable = false;

		// and now for each clazz element
		if  (businessKeyArrayList != null)
		{
			// if this is a normalized class, we can kill the member	
			if (businessKeyArrayList.normalize())
			{
				// A list that reports itself normalized is dropped to null. check() would then
				// fail on this object until keys are added again.
				businessKeyArrayList = null;
			}	
			else
			{
				optimizable = false;				
			}												
		}
		return optimizable;
	}
	/**
	 * Clone this object
	 * @see org.ixretia.uddi.client.base.UDDIObject 
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// The super.clone() copy shares the list with this object, so the list is cloned
		// separately. Its String items are immutable and may stay shared.
		Delete_business clone = (Delete_business)super.clone();
		
		if (businessKeyArrayList != null) 
		{ 
			// The list is cloned only when present, so a null list stays null in the copy.
			clone.businessKeyArrayList = (StringArrayList)businessKeyArrayList.clone();  
		}	
		return clone;	
	}

	/**
	 * Check two objects for equality based on the data they contain
	 * @see org.ixretia.uddi.client.base.UDDIObject
	 * @returns boolean flag if the two objects are equal
	 */	
	public boolean equals(Object obj)
	{
		if(this == obj) {
			return true;
		}
		if(!(obj instanceof Delete_business)) {
			return false;
		}
		Delete_business rhs = (Delete_business)obj;

		// Two nulls count as equal. Fields from the superclass are not compared here.
		if( (this.authInfo != null) ? (!this.authInfo.equals(rhs.authInfo)) : (rhs.authInfo != null))
		{
	    	return false;
	    }
	
		if( (this.businessKeyArrayList != null) ? (!this.businessKeyArrayList.equals(rhs.businessKeyArrayList)) : (rhs.businessKeyArrayList != null))
		{
	    	return false;
	    }
	
		if( (this.generic != null) ? (!this.generic.equals(rhs.generic)) : (rhs.generic != null))
		{
	    	return false;
	    }
	

		return true;
	}
	/**
	 * Return hash code for this object based on data it contains
	 * @see org.ixretia.uddi.client.base.UDDIObject
	 * @returns int hashcode
	 */	
	public int hashCode()
	{
		// Starts from the superclass hash, then folds in each field with multiplier 29. A null
		// field adds 0.
		int result = super.hashCode();
		result = 29 * result + ((authInfo != null) ? authInfo.hashCode() : 0);
		result = 29 * result + ((businessKeyArrayList != null) ? businessKeyArrayList.hashCode() : 0);
		result = 29 * result + ((generic != null) ? generic.hashCode() : 0);

		return result;
	}
}
