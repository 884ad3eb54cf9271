package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.Get_tModelDetailDeserializer;
import org.ixretia.uddi.client.v2.serialization.Get_tModelDetailSerializer;

/**
 * Request bean for the UDDI v2 get_tModelDetail call: a list of tModel keys, optional authInfo and
 * the generic version string. Keys are validated as they enter through the setters, and check()
 * adds the rule that at least one key is present.
 */
public class Get_tModelDetail extends UDDIObject implements Cloneable, Serializable {
    /**
     * Leaves tModelKeyArrayList null and generic at "2.0", so check() fails until a key is added.
     */
    public Get_tModelDetail() {
    }
    

    /**
     * Keys are set before generic. A null list or a null generic throws InvalidParameterException.
     */
    public Get_tModelDetail(org.ixretia.uddi.client.base.StringArrayList tModelKeyArrayList, String generic) throws InvalidParameterException {
        setTModelKeyArrayList(tModelKeyArrayList);
        setGeneric(generic);
    }
    

	/**
	 * Optional authentication information.
	 */
	protected java.lang.String authInfo;
	

	/**
	 * A <b>StringArrayList</b> collection of tModelKey String elements.
	 */
	protected org.ixretia.uddi.client.base.StringArrayList tModelKeyArrayList;
	


	/**
	 * Constructor setting the keys, the version and the authentication information.
	 */
	public Get_tModelDetail(org.ixretia.uddi.client.base.StringArrayList tModelKeyArrayList, String generic, String authInfo) throws InvalidParameterException {
		setTModelKeyArrayList(tModelKeyArrayList);
		setGeneric(generic);
		setAuthInfo(authInfo);
	}

	
	/**
	 * Returns the authInfo.
	 * 
	 * @return java.lang.String
	 */
	public java.lang.String getAuthInfo() {
		return authInfo;
	}

	/**
	 * Sets the authInfo.
	 * 
	 * @param authInfo The authInfo to set
	 * @exception InvalidParameterException whenever length of the
	 * <i>authInfo</i> is greater than <i>Constants.L_AUTH_INFO[1]</i>
	 * @see org.ixretia.uddi.client.Constants#L_AUTH_INFO
	 */
	public void setAuthInfo(java.lang.String authInfo) throws InvalidParameterException {
		// Null authInfo is stored as null. Otherwise the value is trimmed first, so surrounding
		// whitespace does not count toward the L_AUTH_INFO[1] limit.
		if (authInfo != null){
			authInfo = authInfo.trim();
			// Over the limit, server mode (SERVER_FLAG == 1) cuts the value to exactly
			// L_AUTH_INFO[1] characters, and any other mode rejects it with E_NAME_TOO_LONG.
			if (authInfo.length() > org.ixretia.uddi.client.Constants.L_AUTH_INFO[1])
				if (org.ixretia.uddi.client.Constants.SERVER_FLAG == 1)
					authInfo = authInfo.substring(0, org.ixretia.uddi.client.Constants.L_AUTH_INFO[1]);
				else
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {String.valueOf(authInfo.length()), String.valueOf(org.ixretia.uddi.client.Constants.L_AUTH_INFO[1])}));
		}
		this.authInfo = authInfo;
	}

	
	/**
	 * Adds the tModelKey String to the collection of occurrences in <b>StringArrayList</b>.
	 * 
	 * @param tModelKey The tModelKey to add
	 * @exception InvalidParameterException whenever the value of the
	 * <i>tModelKey</i> is null, length greater than <i>Constants.L_TMODEL_KEY[1]</i>, 
	 * if does`t start by <i>uuid:</i> or length differ from 
	 * length of <i>Constants.L_UUID[0]</i>
	 * @see org.ixretia.uddi.client.Constants#L_TMODEL_KEY
	 * @see org.ixretia.uddi.client.Constants#L_UUID
	 */
	public void addTModelKey(String tModelKey) throws InvalidParameterException {
	
		// Null is rejected, but a blank key is not: it is trimmed to "" and appended as an empty
		// entry without the format checks.
		if (tModelKey == null)
	 		throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));
		tModelKey = tModelKey.trim();
		if(tModelKey.length() != 0){
			// The if governs the whole switch, so the version is consulted only for keys longer
			// than L_TMODEL_KEY[1]. Versions -1 and 1 reject such keys. Any other version
			// truncates them, and the shortened key must still pass the checks below.
			if (tModelKey.length() > org.ixretia.uddi.client.Constants.L_TMODEL_KEY[1])

				switch (UDDIVersion.getCurrentVersion()){
					case -1:
					case 1:
						throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey", tModelKey}));
					default:
						tModelKey = tModelKey.substring(0, org.ixretia.uddi.client.Constants.L_TMODEL_KEY[1]);
				}

			// The prefix test is case-insensitive, so "UUID:" passes. The UUID part is taken from
			// the original string, so hex letters of either case are accepted.
			String tmpitem = tModelKey.toLowerCase();
			if (!tmpitem.startsWith("uuid:"))
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey", tModelKey}));
			// Only the part after the five-character "uuid:" prefix is measured against L_UUID[0].
			char[] ch = tModelKey.substring(5).toCharArray();

			if (ch.length != org.ixretia.uddi.client.Constants.L_UUID[0])
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
			// Offsets 8, 13, 18 and 23 must be hyphens and every other character a hex digit. This
			// gives groups of 8, 4, 4 and 4 hex digits before the last group.
			for (int i = 0; i < ch.length; i++) {
				switch (i) {
					case 8:
					case 13:
					case 18:
					case 23:
						if (ch[i] != '-')
							throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
						break;
					default:
						if (!((ch[i] >= '0' && ch[i] <= '9') ||
							  (ch[i] >= 'a' && ch[i] <= 'f') ||
							  (ch[i] >= 'A' && ch[i] <= 'F')))
							throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
				}
			}
			// In server mode the stored key is the lowercased form. Otherwise the trimmed key
			// keeps its original case.
			if (org.ixretia.uddi.client.Constants.SERVER_FLAG == 1)
				tModelKey = tmpitem;
		}
		else
			tModelKey = "";

		// The list is created on the first add, so a bean from the default constructor can collect
		// keys one at a time.
		if (tModelKeyArrayList == null)
			tModelKeyArrayList = new org.ixretia.uddi.client.base.StringArrayList();
		tModelKeyArrayList.add(tModelKey);

	}

	
	/**
	 * Returns the tModelKeyArrayList.
	 * 
	 * @return org.ixretia.uddi.client.base.StringArrayList
	 */
	public org.ixretia.uddi.client.base.StringArrayList getTModelKeyArrayList() {
		return tModelKeyArrayList;
	}

	/**
	 * Sets the tModelKeyArrayList.
	 * 
	 * @param tModelKeyArrayList The tModelKeyArrayList to set
	 * @exception InvalidParameterException whenever the collection value 
	 * of the <i>tModelKeyArrayList</i> is null, length greater than 
	 * <i>Constants.L_TMODEL_KEY[1]</i>, if does`t start by 
	 * <i>uuid:</i> or length differ from length of <i>Constants.L_UUID[0]</i>
	 * @see org.ixretia.uddi.client.Constants#L_TMODEL_KEY
	 * @see org.ixretia.uddi.client.Constants#L_UUID
     */
	public void setTModelKeyArrayList(org.ixretia.uddi.client.base.StringArrayList tModelKeyArrayList) throws InvalidParameterException {
		// The list must be non-null. An empty list is accepted here and only check() rejects it.
		if (tModelKeyArrayList == null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList"));
	
		org.ixretia.uddi.client.base.StringArrayList normalizedList = new org.ixretia.uddi.client.base.StringArrayList();
		if (tModelKeyArrayList != null) {
			// Each element goes through the same trim, length, prefix and UUID checks as
			// addTModelKey. The first failing element throws, and the field keeps its previous
			// value.
			StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
			while (iterator.hasNext()){
				String tModelKey = iterator.next();
				tModelKey = tModelKey.trim();
				if(tModelKey.length() != 0){
					if (tModelKey.length() > org.ixretia.uddi.client.Constants.L_TMODEL_KEY[1])

					switch (UDDIVersion.getCurrentVersion()){
						case -1:
						case 1:
							throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey", tModelKey}));
						default:
							tModelKey = tModelKey.substring(0, org.ixretia.uddi.client.Constants.L_TMODEL_KEY[1]);
					}

					String tmpitem = tModelKey.toLowerCase();
					if (!tmpitem.startsWith("uuid:"))
						throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey", tModelKey}));
					char[] ch = tModelKey.substring(5).toCharArray();

					if (ch.length != org.ixretia.uddi.client.Constants.L_UUID[0])
						throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
					for (int i = 0; i < ch.length; i++) {
						switch (i) {
							case 8:
							case 13:
							case 18:
							case 23:
								if (ch[i] != '-')
									throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
								break;
							default:
								if (!((ch[i] >= '0' && ch[i] <= '9') ||
									  (ch[i] >= 'a' && ch[i] <= 'f') ||
									  (ch[i] >= 'A' && ch[i] <= 'F')))
									throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
						}
					}
					if (org.ixretia.uddi.client.Constants.SERVER_FLAG == 1)
						tModelKey = tmpitem;
					}
				else
					tModelKey = "";
				normalizedList.add(tModelKey);
			}
		}
		// A new list holding the normalized keys is stored, not the caller's list, so later changes
		// to the caller's list do not show through this bean.
		this.tModelKeyArrayList = normalizedList;
	}

	
    
    /**
     * Version of request to be used on the target node.
     */
    protected String generic = "2.0";
    
    /**
     * Get version of request to be used on the target node.
     */
    public String getGeneric() {
        return generic;
    }
    
    /**
     * Set version of request to be used on the target node.
     */
    public void setGeneric(String generic) throws InvalidParameterException {
        // Null is refused so that check() and serialization can rely on a version string. Any
        // non-null value is accepted, including an empty one.
        if (generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_tModelDetail.generic"));
        }
        this.generic = generic;
    }

    
	/**
	* Serialize the structure Get_tModelDetail to xml
	* @return xml as String
     */	
	public String toXML() {
	   // Every toXML overload uses the same namespace and element name, so all outputs describe
	   // the same get_tModelDetail element.
	   return org.ixretia.uddi.client.v2.util.Helper.serialize(this, "urn:uddi-org:api_v2", "get_tModelDetail", Get_tModelDetailSerializer.getInstance());
    }

	
    /**
     * Serialize the structure Get_tModelDetail to xml
     * @param buffer the <code>StringBuffer</code> to print into
     */
    public void toXML(StringBuffer buffer) {
       org.ixretia.uddi.client.v2.util.Helper.serialize(this, "urn:uddi-org:api_v2", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(), buffer);
    }

    
	/**
	 * Serialize the structure Get_tModelDetail to xml
	 * @param document the <code>org.w3c.dom.Document</code> to print into
	 * @return element as Element
	 */
	public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
		return org.ixretia.uddi.client.v2.util.Helper.serialize(this, "urn:uddi-org:api_v2", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(), document);
	}


	/**
	 * Serialize the structure Get_tModelDetail to xml
	 * @param writer the <code>java.io.Writer</code> to print into
	 */
	public void toXML(java.io.Writer writer) {
		org.ixretia.uddi.client.v2.util.Helper.serialize(this, "urn:uddi-org:api_v2", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(), writer);
	}


	/**
	 * Serialize the structure Get_tModelDetail to xml
	 * @param writer the <code>org.garnetor.xml.TokenWriter</code> to print into
	 */
	public void toXML(org.garnetor.xml.TokenWriter writer) {
		org.ixretia.uddi.client.v2.util.Helper.serialize(this, "urn:uddi-org:api_v2", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(), writer);
	}


	/**
	 * Serialize the structure Get_tModelDetail to xml
	 * @param writer the <code>org.garnetor.xml.TokenWriter</code> to print into
	 * @param types the <code>java.util.Map</code> to compute typemap for, can be <code>null</code>
	 */
	public void toXML(org.garnetor.xml.TokenWriter writer, java.util.Map types) {
		org.ixretia.uddi.client.v2.util.Helper.serialize(this, "urn:uddi-org:api_v2", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(), writer, types);
	}
    

	/**
	* Deserialize the structure Get_tModelDetail from xml
	* @param xml the <code>String</code> representation
	* @return <b>Get_tModelDetail</b> as <code>Get_tModelDetail</code>
     */		
	public static Get_tModelDetail fromXML(String xml) throws InvalidParameterException, org.garnetor.util.WrappedException {
		// The cast assumes the deserializer returns a Get_tModelDetail for this element name.
		return (Get_tModelDetail) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), xml);
	}


    /**
     * Deserialize the structure Get_tModelDetail from xml
     * @param element the <code>org.w3c.dom.Element</code> representation
     * @return <b>Get_tModelDetail</b> as <code>Get_tModelDetail</code>
     */
    public static Get_tModelDetail fromXML(org.w3c.dom.Element element) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Get_tModelDetail) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), element);
    }


	/**
	 * Deserialize the structure Get_tModelDetail from xml
	 * @param reader the <code>java.io.Reader</code> to read data from
	 * @return <b>Get_tModelDetail</b> as <code>Get_tModelDetail</code>
	 */
	public static Get_tModelDetail fromXML(java.io.Reader reader) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return (Get_tModelDetail) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), reader);
	}


	/**
	 * Deserialize the structure Get_tModelDetail from xml
	 * @param tokenizer the <code>org.garnetor.xml.Tokenizer</code> to read data from
	 * @return <b>Get_tModelDetail</b> as <code>Get_tModelDetail</code>
	 */
	public static Get_tModelDetail fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return (Get_tModelDetail) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), tokenizer);
	}


	/**
	 * Deserialize the structure Get_tModelDetail from xml
	 * @param tokenizer the <code>org.garnetor.xml.Tokenizer</code> to read data from
	 * @param types the <code>java.util.Map</code> to compute typemap for, can be <code>null</code>
	 * @return <b>Get_tModelDetail</b> as <code>Get_tModelDetail</code>
	 */
	public static Get_tModelDetail fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map types) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return (Get_tModelDetail) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), tokenizer, types);
	}
        
	
	/**
	 * Performs high-level validity check for the bean object.
	 * @exception InvalidParameterException whenever is empty value of
	 * <i>tModelKeyArrayList</i> or <i>generic</i>.
	 */
	public void check() throws InvalidParameterException{
		super.check();
		
		// Needs a non-null list with at least one entry. An entry stored as "" counts.
		if (tModelKeyArrayList == null || !(tModelKeyArrayList.size() >= 1))
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_tModelDetail.tModelKeyArrayList"));
		
    if (generic == null){
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_tModelDetail.generic"));
		}
	}

    
    /**
     * Normalize the data of the complex type.
     * @return true, if the complex type matches to the null-value
     */
    public boolean normalize() {
        // The result is false on every path. The only effect is dropping tModelKeyArrayList when
        // the list's own normalize() reports that it matches the null value.
        boolean matchNull = true;
            matchNull = false;
        if (tModelKeyArrayList != null){
                if (tModelKeyArrayList.normalize()){
                    tModelKeyArrayList = null;
                }
                else
                    matchNull = false;
            }
            matchNull = false;
        return matchNull;
    }
	
    
	/**
	 * Returns a clone of the structure
	 */
	public Object clone() throws CloneNotSupportedException{
		Get_tModelDetail theClone = (Get_tModelDetail) super.clone();
		
		
		// The key list is cloned so that adding keys to the copy does not change this object. The
		// strings are immutable and are shared.
		if (tModelKeyArrayList != null )
			theClone.tModelKeyArrayList = (org.ixretia.uddi.client.base.StringArrayList) tModelKeyArrayList.clone() ;
			

		return theClone;
	}
	

	/**
	 * Comparision of <i>Get_tModelDetail</i> object <i>object</i>
	 * to this
	 */
	public boolean equals(Object object) {
		if(object == this) return true;
		if(!(object instanceof Get_tModelDetail)) return false;
		Get_tModelDetail that = (Get_tModelDetail) object;
		// Each nested test reads "fields equal": both are null or equals() is true. All three
		// fields must match.
		if(!((this.authInfo != null) ? !this.authInfo.equals(that.authInfo) : (that.authInfo != null))) {
			if(!((this.tModelKeyArrayList != null) ? !this.tModelKeyArrayList.equals(that.tModelKeyArrayList) : (that.tModelKeyArrayList != null))) {
				if(!((this.generic != null) ? !this.generic.equals(that.generic) : (that.generic != null))) {
					return true;
				}
			}
		}
		return false;
	}
	

	/**
	 * Computes hash code for <i>Get_tModelDetail</i>
	 */
	public int hashCode() {
	    // Fields are combined with multiplier 29, and a null field contributes 0. For example, a
	    // running result r becomes 29*r + authInfo.hashCode().
	    int result = super.hashCode();
		result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
		result = 29 * result + (tModelKeyArrayList != null ? tModelKeyArrayList.hashCode() : 0);
        result = 29 * result + (generic != null ? generic.hashCode() : 0);
		return result;
	}
}
