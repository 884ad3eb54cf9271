/*
 * Represents a UDDI version 2 find_binding request: a required list of tModel keys, a generic
 * version string, a service key, and optional authInfo, find qualifiers and maxRows. Its setters
 * trim, bound-check and check the layout of keys as they are stored. When Constants.SERVER_FLAG is
 * 1, over-long authInfo is truncated instead of rejected and keys are lower-cased. Whether an
 * over-long key is rejected or truncated depends on UDDIVersion.getCurrentVersion(). Instances go
 * to and from XML through Helper with the find_binding serializer and deserializer, and check()
 * checks required fields before a request is sent.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.Find_bindingDeserializer;
import org.ixretia.uddi.client.v2.serialization.Find_bindingSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Cloneable and Serializable; clone() gives the two lists and maxRows their own copies, so a clone
 * can be changed without touching this object's lists.
 */
public class Find_binding extends UDDIObject implements Cloneable, Serializable{
   
/**
 * Optional; null means no authInfo, and any stored value has already been trimmed and bounded by
 * setAuthInfo.
 */
protected String authInfo;

/**
 * Created lazily by addFindQualifier; stays null until a qualifier is added or a list is set.
 */
protected StringArrayList findQualifierArrayList;

/**
 * Required by check(), which rejects null or empty; each stored entry is a trimmed, checked key or
 * "".
 */
protected StringArrayList tModelKeyArrayList;





public Find_binding(){}

/**
 * Setters run in this order, so a null list fails before generic or serviceKey is checked; any
 * InvalidParameterException leaves the caller without an object.
 */
public Find_binding(StringArrayList tModelKeyArrayList, String generic, String serviceKey) throws InvalidParameterException{
	this.setTModelKeyArrayList(tModelKeyArrayList);
	this.setGeneric(generic);
	this.setServiceKey(serviceKey);
}

/**
 * Same as the three-argument form plus the optional fields; authInfo may still throw when it is
 * too long and SERVER_FLAG is not 1.
 */
public Find_binding(StringArrayList tModelKeyArrayList, String generic, String serviceKey, String authInfo, StringArrayList findQualifierArrayList, Integer maxRows) throws InvalidParameterException{
	this.setTModelKeyArrayList(tModelKeyArrayList);
	this.setGeneric(generic);
	this.setServiceKey(serviceKey);
	this.setAuthInfo(authInfo);
	this.setFindQualifierArrayList(findQualifierArrayList);
	this.setMaxRows(maxRows);
}






public String getAuthInfo(){
	return this.authInfo;
}

/**
 * A null value is stored as null; otherwise the trimmed value is compared with the upper bound
 * Constants.L_AUTH_INFO[1].
 */
public void setAuthInfo(String authInfo) throws InvalidParameterException {
	if (authInfo != null)
	{
		authInfo = authInfo.trim();
		if (authInfo.length() > Constants.L_AUTH_INFO[1])
		{
			// In server mode the value is cut to the bound; otherwise the error message carries
			// both the actual length and the allowed maximum.
			if (Constants.SERVER_FLAG == 1)
			{
				authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[1]);
			}
			else
			{
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
						ResourceBundle.getString("EXC_NameTooLong_P2",
								new Object[] {String.valueOf(authInfo.length()),
										String.valueOf(Constants.L_AUTH_INFO[1])}));
			}
		}
	}

	this.authInfo = authInfo;
}
	/**
	 * Adds the qualifier as given, with no trimming or check, creating the list on first use.
	 */
	public void addFindQualifier(String item) {
		if (this.findQualifierArrayList == null)
		{
			this.findQualifierArrayList = new StringArrayList();
		}

		this.findQualifierArrayList.add(item);
	}



public StringArrayList getFindQualifierArrayList(){
	return this.findQualifierArrayList;
}

/**
 * Stores the reference as is, null included, so later changes to the caller's list show up here.
 */
public void setFindQualifierArrayList(StringArrayList findQualifierArrayList) {
	this.findQualifierArrayList = findQualifierArrayList;
}
	/**
	 * Checks one key with the same rules setTModelKeyArrayList applies to each entry, then appends
	 * it, creating the list if needed.
	 */
	public void addTModelKey(String item) throws InvalidParameterException {
		if (item == null)
		{
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
					ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));
		}

		item = item.trim();
		if (item.length() != 0)
		{
			if (item.length() > Constants.L_TMODEL_KEY[1])
			{
				// When getCurrentVersion() is -1 or 1 an over-long key is rejected; for any other
				// version it is truncated to Constants.L_TMODEL_KEY[1] and still checked below.
				switch (UDDIVersion.getCurrentVersion())
				{
					case -1 :
					case 1 :
						throw new InvalidParameterException(
								InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString(
								"EXC_InvalidKeyPassed_P2", new Object[] { "TModelKey", item }));
					default :
						item = item.substring(0, Constants.L_TMODEL_KEY[1]);
				}
			}

			// The lower-cased copy is used only for the prefix test, so "UUID:" and "uuid:" are
			// both accepted; the stored key keeps its case unless SERVER_FLAG is 1.
			String tmpitem = item.toLowerCase();
			if (tmpitem.startsWith("uuid:"))
			{
				// Text after the five-character "uuid:" prefix must have length
				// Constants.L_UUID[0], or the key is rejected.
				char[] ch = item.substring(5).toCharArray();
				if (ch.length == Constants.L_UUID[0])
				{
					for (int i = 0; i < ch.length; i++)
					{
						// Positions 8, 13, 18 and 23 must be '-', which splits the text into hex
						// groups of 8, 4, 4 and 4 characters before the last group; every other
						// position must be a hex digit in either case, so a 'g' at position 3
						// throws with the key as the message.
						switch (i)
						{
							case 8 :
							case 13 :
							case 18 :
							case 23 :
								if (ch[i] == '-')
								{
									continue;
								}
								else
								{
									throw new InvalidParameterException(
											InvalidParameterErrorCodes.E_UNSUPPORTED, item);
								}
							default :
								if ((ch[i] >= '0' && ch[i] <= '9')
										|| (ch[i] >= 'a' && ch[i] <= 'f')
										|| (ch[i] >= 'A' && ch[i] <= 'F'))
								{
									continue;
								}
								else
								{
									throw new InvalidParameterException(
											InvalidParameterErrorCodes.E_UNSUPPORTED, item);
								}
						}

					}
				}
				else
				{
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
							ResourceBundle.getString("EXC_InvalidUUIDLength"));
				}
			}
			else
			{
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
						ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey", item}));
			}
			// The lower-cased copy replaces the key only in server mode.
			if (Constants.SERVER_FLAG == 1)
			{
				item = tmpitem;
			}
		}
		else
		{
			// A key that is blank after trimming is kept as an empty entry, not rejected.
			item = "";
		}

		// Reached only after the key passed every check, so a rejected key never creates the list.
		if (this.tModelKeyArrayList == null)
		{
			this.tModelKeyArrayList = new StringArrayList();
		}

		this.tModelKeyArrayList.add(item);
	}



public StringArrayList getTModelKeyArrayList(){
	return this.tModelKeyArrayList;
}

/**
 * Rejects a null list, then checks every entry the way addTModelKey does and stores a new list of
 * the results; the caller's list is not changed.
 */
public void setTModelKeyArrayList(StringArrayList tModelKeyArrayList) throws InvalidParameterException {
	if (tModelKeyArrayList == null)
	{
		throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList"));
	}

	if (tModelKeyArrayList != null)
	{
		String item;
		String tmpitem;
		char[] ch;

		// validates every key and stores it as addTModelKey would
		StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
		// Results are gathered here first, so if any entry throws, the field keeps its earlier
		// list.
		StringArrayList normalized = new StringArrayList();
		while (iterator.hasNext())
		{
			item = iterator.next();
			//inline check
			item = item.trim();
			if (item.length() != 0)
			{
				if (item.length() > Constants.L_TMODEL_KEY[1])
				{
					switch (UDDIVersion.getCurrentVersion())
					{
						case -1 :
						case 1 :
							throw new InvalidParameterException(
									InvalidParameterErrorCodes.E_UNSUPPORTED,
									ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
											new Object[] {"TModelKey", item}));
						default :
							item = item.substring(0, Constants.L_TMODEL_KEY[1]);
					}
				}
				//end of inline check

				tmpitem = item.toLowerCase();
				//inline check
				if (tmpitem.startsWith("uuid:"))
				{
					ch = item.substring(5).toCharArray();

					if (ch.length == Constants.L_UUID[0])
					{
						for (int i = 0; i < ch.length; i++)
						{
							switch (i)
							{
								case 8 :
								case 13 :
								case 18 :
								case 23 :
									if (ch[i] == '-')
									{
										continue;
									}
									else
									{
										throw new InvalidParameterException(
												InvalidParameterErrorCodes.E_UNSUPPORTED, item);
									}
								default :
									if ((ch[i] >= '0' && ch[i] <= '9')
											|| (ch[i] >= 'a' && ch[i] <= 'f')
											|| (ch[i] >= 'A' && ch[i] <= 'F'))
									{
										continue;
									}
									else
									{
										throw new InvalidParameterException(
												InvalidParameterErrorCodes.E_UNSUPPORTED, item);
									}
							}

						}

					}
					else
					{
						throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
								ResourceBundle.getString("EXC_InvalidUUIDLength"));
					}
				}
				else
				{
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
							ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
									new Object[] {"TModelKey", item}));
				}
				if (Constants.SERVER_FLAG == 1)
				{
					item = tmpitem;
				}
			}
			else
			{
				item = "";
			} //len!=0
			normalized.add(item);
		}
		// The checked copy, not the argument, becomes the stored list.
		tModelKeyArrayList = normalized;
	}

	this.tModelKeyArrayList = tModelKeyArrayList;
}

/**
 * Defaults to "2.0"; setGeneric rejects null but accepts any other string.
 */
protected String generic = "2.0";

	
public String getGeneric(){
	return this.generic;
}

/**
 * Only null is rejected; the value is neither trimmed nor compared with a version.
 */
public void setGeneric(String generic) 
	throws InvalidParameterException {
	if (generic == null)
	{
	
		throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
			ResourceBundle.getString("EXC_IsNull_P1", "Find_binding.generic"));

	}
	this.generic = generic;						
}

/**
 * Optional and unchecked; null means no row limit is sent.
 */
protected Integer maxRows;

public Integer getMaxRows(){
	return this.maxRows;
}

public void setMaxRows(Integer maxRows){
	this.maxRows = maxRows;
}protected String serviceKey = "";

public String getServiceKey() {
	return this.serviceKey;
}

/**
 * Like a tModel key, but without the "uuid:" prefix: the whole trimmed value must match the UUID
 * layout, and the length bound is Constants.L_BASE_KEY[1].
 */
public void setServiceKey(String serviceKey) throws InvalidParameterException {
	if (serviceKey == null)
	{
		throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
				ResourceBundle.getString("EXC_IsNull_P1", "Find_binding.serviceKey"));
	}

	if (serviceKey != null)
	{
		//inline trim		
		serviceKey = serviceKey.trim();

		if (serviceKey.length() != 0)
		{
			if (serviceKey.length() > Constants.L_BASE_KEY[1])
			{
				switch (UDDIVersion.getCurrentVersion())
				{
					case -1 :
					case 1 :
						throw new InvalidParameterException(
								InvalidParameterErrorCodes.E_UNSUPPORTED,
								ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
									new Object[] {"BaseKey", serviceKey}));
					default :
						serviceKey = serviceKey.substring(0, Constants.L_BASE_KEY[1]);
				}
			}

			// Checks start at index 0 because service keys carry no prefix to strip.
			char[] ch = (serviceKey.toCharArray());

			if (ch.length == Constants.L_UUID[0])
			{
				for (int i = 0; i < ch.length; i++)
				{
					switch (i)
					{
						case 8 :
						case 13 :
						case 18 :
						case 23 :
							if (ch[i] == '-')
							{
								continue;
							}
							else
							{
								throw new InvalidParameterException(
										InvalidParameterErrorCodes.E_UNSUPPORTED, serviceKey);
							}
						default :
							if ((ch[i] >= '0' && ch[i] <= '9') || (ch[i] >= 'a' && ch[i] <= 'f')
									|| (ch[i] >= 'A' && ch[i] <= 'F'))
							{
								continue;
							}
							else
							{
								throw new InvalidParameterException(
										InvalidParameterErrorCodes.E_UNSUPPORTED, serviceKey);
							}
					} //switch
				}

			}
			else
			{
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
						ResourceBundle.getString("EXC_InvalidUUIDLength"));
			}

			// In server mode the stored key is lower-cased; otherwise its case is kept.
			if (Constants.SERVER_FLAG == 1)
			{
				serviceKey = serviceKey.toLowerCase();
			}
		} //len!=0
		else
		{
			serviceKey = "";
		}

	}
//endif

	this.serviceKey = serviceKey;
}
   
    /**
     * Every toXML overload calls Helper.serialize with the v2 namespace, the element name
     * find_binding and the shared serializer; they differ only in the target: a returned String, a
     * StringBuffer, a DOM Element, a Writer, or a TokenWriter with or without a namespace map.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "find_binding", Find_bindingSerializer.getInstance());
    }
    
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "find_binding", Find_bindingSerializer.getInstance(),
                         stringBuffer);
    }
    
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "find_binding", Find_bindingSerializer.getInstance(),
                                document);
    }    
    
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "find_binding", Find_bindingSerializer.getInstance(), writer);
    }
    
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "find_binding", Find_bindingSerializer.getInstance(),
                         tokenWriter);
    }
    
    public void toXML(TokenWriter tokenWriter, Map nsMap) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "find_binding", Find_bindingSerializer.getInstance(), tokenWriter,
                         nsMap);
    }
    
    /**
     * Each fromXML overload passes its source to Helper.deserialize with the same namespace and
     * element name and casts the result; parse and check errors reach the caller as the declared
     * exceptions.
     */
    public static Find_binding fromXML(String source) throws InvalidParameterException, WrappedException {
         return (Find_binding)Helper.deserialize("urn:uddi-org:api_v2", "find_binding", Find_bindingDeserializer.getInstance(), source);        
    }
    
    public static Find_binding fromXML(Element source) throws InvalidParameterException, WrappedException {
         return (Find_binding)Helper.deserialize("urn:uddi-org:api_v2", "find_binding", Find_bindingDeserializer.getInstance(), source);        
    }
    
    public static Find_binding fromXML(Reader source) throws InvalidParameterException, WrappedException {
         return (Find_binding)Helper.deserialize("urn:uddi-org:api_v2", "find_binding", Find_bindingDeserializer.getInstance(), source);        
    }
    
    public static Find_binding fromXML(Tokenizer source) throws InvalidParameterException, WrappedException {
         return (Find_binding)Helper.deserialize("urn:uddi-org:api_v2", "find_binding", Find_bindingDeserializer.getInstance(), source);        
    }
    
    public static Find_binding fromXML(Tokenizer source, Map nsMap) throws InvalidParameterException, WrappedException {
         return (Find_binding)Helper.deserialize("urn:uddi-org:api_v2", "find_binding", Find_bindingDeserializer.getInstance(), source, nsMap);        
    }
    
    /**
     * Runs the inherited checks first, then requires a non-empty tModel key list and non-null
     * generic and serviceKey; fields set directly or by deserialization may not have gone through
     * the setters' checks.
     */
    public void check() throws InvalidParameterException {
        super.check();

		if(tModelKeyArrayList == null || tModelKeyArrayList.size() < 1){			
		throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
			ResourceBundle.getString("EXC_IsNull_P1", "Find_binding.tModelKeyArrayList"));
		}
					
	if (this.generic == null)
	{
	
		throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
			ResourceBundle.getString("EXC_IsNull_P1", "Find_binding.generic"));

	}
	
							
	if (this.serviceKey == null)
	{
	
		throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
			ResourceBundle.getString("EXC_IsNull_P1", "Find_binding.serviceKey"));

	}
	
	
}

/**
 * Each list whose own normalize() returns true is set to null; the method returns false on every
 * path.
 */
public boolean normalize() {
	boolean result = true;

	result = false;

	if (this.findQualifierArrayList != null)
	{
		if (this.findQualifierArrayList.normalize())
		{
			this.findQualifierArrayList = null;
		}
		else
		{
			result = false;
		}
	}
	

	if (this.tModelKeyArrayList != null)
	{
		if (this.tModelKeyArrayList.normalize())
		{
			this.tModelKeyArrayList = null;
		}
		else
		{
			result = false;
		}
	}
	

	
	result = false;
				
	result = false;
	
	result = false;
	
	return result;
}






/**
 * Strings are shared with the original since they cannot change; only the lists and maxRows are
 * replaced.
 */
public Object clone() throws CloneNotSupportedException {
	Find_binding theClone = (Find_binding)super.clone();

	if (this.findQualifierArrayList != null)
	{
		theClone.findQualifierArrayList = (StringArrayList)this.findQualifierArrayList.clone();
	}

	if (this.tModelKeyArrayList != null)
	{
		theClone.tModelKeyArrayList = (StringArrayList)this.tModelKeyArrayList.clone();
	}


	if (this.maxRows != null)
	{
		theClone.maxRows = new Integer(this.maxRows.intValue());
	}

	return theClone;
}

/**
 * Two instances are equal when all six fields are equal, with null matching only null.
 */
public boolean equals(Object obj)
{
	if (this == obj) return true;

	if( !(obj instanceof Find_binding)) return false;
	Find_binding o=(Find_binding) obj;
//authInfo
	if ((this.authInfo != null) ? !this.authInfo.equals(o.authInfo) : (o.authInfo != null)) return false;

//findQualifierArrayList
	if ((this.findQualifierArrayList != null) ? !this.findQualifierArrayList.equals(o.findQualifierArrayList) : (o.findQualifierArrayList != null)) return false;

//tModelKeyArrayList
	if ((this.tModelKeyArrayList != null) ? !this.tModelKeyArrayList.equals(o.tModelKeyArrayList) : (o.tModelKeyArrayList != null)) return false;

//generic
	if ((this.generic != null) ? !this.generic.equals(o.generic) : (o.generic != null)) return false;

//maxRows
	if ((this.maxRows != null) ? !this.maxRows.equals(o.maxRows) : (o.maxRows != null)) return false;

//serviceKey
	if ((this.serviceKey != null) ? !this.serviceKey.equals(o.serviceKey) : (o.serviceKey != null)) return false;


	return true;
}

/**
 * Starts from the inherited hash and folds in the six fields in the order equals compares them,
 * multiplying by 29 at each step and using 0 for a null field.
 */
public int hashCode(){
	int result=super.hashCode();

	result=29*result+ ((this.authInfo!=null) ? this.authInfo.hashCode() : 0);
	result=29*result+ ((this.findQualifierArrayList!=null) ? this.findQualifierArrayList.hashCode() : 0);
	result=29*result+ ((this.tModelKeyArrayList!=null) ? this.tModelKeyArrayList.hashCode() : 0);
	result=29*result+ ((this.generic!=null) ? this.generic.hashCode() : 0);
	result=29*result+ ((this.maxRows!=null) ? this.maxRows.hashCode() : 0);
	result=29*result+ ((this.serviceKey!=null) ? this.serviceKey.hashCode() : 0);
	return result;
}
}
