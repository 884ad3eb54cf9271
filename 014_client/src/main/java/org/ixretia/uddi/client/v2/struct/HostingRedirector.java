package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.HostingRedirectorDeserializer;
import org.ixretia.uddi.client.v2.serialization.HostingRedirectorSerializer;

/**
 * UDDI v2 hostingRedirector element. It holds only the bindingKey of the bindingTemplate the
 * redirection points to.
 */
public class HostingRedirector extends UDDIObject implements Cloneable, Serializable {
    /**
     * bindingKey starts as "", not null, so check() passes on a default-built instance.
     */
    public HostingRedirector() {
    }
    

    /**
     * Runs the full setBindingKey validation, so an ill-formed key fails construction.
     */
    public HostingRedirector(String bindingKey) throws InvalidParameterException {
        setBindingKey(bindingKey);
    }
    

	/**
	 * Key of the bindingTemplate the redirection points to.
	 */
	protected java.lang.String bindingKey = "";
	

	
	/**
	 * Returns the bindingKey.
	 * 
	 * @return java.lang.String
	 */
	public java.lang.String getBindingKey() {
		return bindingKey;
	}

	/**
	 * Sets the bindingKey.
	 * 
	 * @param bindingKey The bindingKey to set
	 * @exception InvalidParameterException whenever the value of the
	 * <i>bindingKey</i> is null, length greater than <i>Constants.L_BASE_KEY[1]</i>, 
	 * or length differ from length of <i>Constants.L_UUID[0]</i> - UUID
	 * @see org.ixretia.uddi.client.Constants#L_BASE_KEY
	 * @see org.ixretia.uddi.client.Constants#L_UUID
     */
	public void setBindingKey(java.lang.String bindingKey) throws InvalidParameterException {
		// Null is refused. A blank key is trimmed to "" and stored without the UUID checks.
		if (bindingKey == null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "HostingRedirector.bindingKey"));
	
		if (bindingKey != null){
			bindingKey = bindingKey.trim();
			if(bindingKey.length() != 0){
				// The if governs the whole switch, so only keys longer than L_BASE_KEY[1] consult
				// the version. Versions -1 and 1 reject them. Other versions truncate them, and
				// the truncated key must still pass the length check below.
				if (bindingKey.length() > org.ixretia.uddi.client.Constants.L_BASE_KEY[1])

				switch (UDDIVersion.getCurrentVersion()){
					case -1:
					case 1:
						throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"BaseKey", bindingKey}));
					default:
						bindingKey = bindingKey.substring(0, org.ixretia.uddi.client.Constants.L_BASE_KEY[1]);
				}

					// Unlike tModel keys, there is no "uuid:" prefix here. The whole trimmed key
					// must be exactly L_UUID[0] characters long.
					char[] ch = bindingKey.toCharArray();
					if (ch.length != org.ixretia.uddi.client.Constants.L_UUID[0])
						throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
					// Offsets 8, 13, 18 and 23 must be hyphens. Every other character must be a
					// hex digit of either case.
					for (int i = 0; i < ch.length; i++) {
						switch (i) {
							case 8:
							case 13:
							case 18:
							case 23:
								if (ch[i] != '-')
									throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, bindingKey);
								break;
							default:
								if (!((ch[i] >= '0' && ch[i] <= '9') ||
									  (ch[i] >= 'a' && ch[i] <= 'f') ||
									  (ch[i] >= 'A' && ch[i] <= 'F')))
									throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, bindingKey);
					}
				}
				// Server mode stores the key lowercased. Otherwise the case is kept as given.
				if (org.ixretia.uddi.client.Constants.SERVER_FLAG == 1)
					bindingKey = bindingKey.toLowerCase();
			}
			else
				bindingKey = "";
		}
		this.bindingKey = bindingKey;
	}

	
    
	/**
	* Serialize the structure HostingRedirector to xml
	* @return xml as String
     */	
	public String toXML() {
	   // All toXML overloads share the namespace and element name used by fromXML, so the output
	   // is read back by the matching deserializer.
	   return org.ixretia.uddi.client.v2.util.Helper.serialize(this, "urn:uddi-org:api_v2", "hostingRedirector", HostingRedirectorSerializer.getInstance());
    }

	
    /**
     * Serialize the structure HostingRedirector to xml
     * @param buffer the <code>StringBuffer</code> to print into
     */
    public void toXML(StringBuffer buffer) {
       org.ixretia.uddi.client.v2.util.Helper.serialize(this, "urn:uddi-org:api_v2", "hostingRedirector", HostingRedirectorSerializer.getInstance(), buffer);
    }

    
	/**
	 * Serialize the structure HostingRedirector to xml
	 * @param document the <code>org.w3c.dom.Document</code> to print into
	 * @return element as Element
	 */
	public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
		return org.ixretia.uddi.client.v2.util.Helper.serialize(this, "urn:uddi-org:api_v2", "hostingRedirector", HostingRedirectorSerializer.getInstance(), document);
	}


	/**
	 * Serialize the structure HostingRedirector to xml
	 * @param writer the <code>java.io.Writer</code> to print into
	 */
	public void toXML(java.io.Writer writer) {
		org.ixretia.uddi.client.v2.util.Helper.serialize(this, "urn:uddi-org:api_v2", "hostingRedirector", HostingRedirectorSerializer.getInstance(), writer);
	}


	/**
	 * Serialize the structure HostingRedirector to xml
	 * @param writer the <code>org.garnetor.xml.TokenWriter</code> to print into
	 */
	public void toXML(org.garnetor.xml.TokenWriter writer) {
		org.ixretia.uddi.client.v2.util.Helper.serialize(this, "urn:uddi-org:api_v2", "hostingRedirector", HostingRedirectorSerializer.getInstance(), writer);
	}


	/**
	 * Serialize the structure HostingRedirector to xml
	 * @param writer the <code>org.garnetor.xml.TokenWriter</code> to print into
	 * @param types the <code>java.util.Map</code> to compute typemap for, can be <code>null</code>
	 */
	public void toXML(org.garnetor.xml.TokenWriter writer, java.util.Map types) {
		org.ixretia.uddi.client.v2.util.Helper.serialize(this, "urn:uddi-org:api_v2", "hostingRedirector", HostingRedirectorSerializer.getInstance(), writer, types);
	}
    

	/**
	* Deserialize the structure HostingRedirector from xml
	* @param xml the <code>String</code> representation
	* @return <b>HostingRedirector</b> as <code>HostingRedirector</code>
     */		
	public static HostingRedirector fromXML(String xml) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return (HostingRedirector) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "hostingRedirector", HostingRedirectorDeserializer.getInstance(), xml);
	}


    /**
     * Deserialize the structure HostingRedirector from xml
     * @param element the <code>org.w3c.dom.Element</code> representation
     * @return <b>HostingRedirector</b> as <code>HostingRedirector</code>
     */
    public static HostingRedirector fromXML(org.w3c.dom.Element element) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (HostingRedirector) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "hostingRedirector", HostingRedirectorDeserializer.getInstance(), element);
    }


	/**
	 * Deserialize the structure HostingRedirector from xml
	 * @param reader the <code>java.io.Reader</code> to read data from
	 * @return <b>HostingRedirector</b> as <code>HostingRedirector</code>
	 */
	public static HostingRedirector fromXML(java.io.Reader reader) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return (HostingRedirector) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "hostingRedirector", HostingRedirectorDeserializer.getInstance(), reader);
	}


	/**
	 * Deserialize the structure HostingRedirector from xml
	 * @param tokenizer the <code>org.garnetor.xml.Tokenizer</code> to read data from
	 * @return <b>HostingRedirector</b> as <code>HostingRedirector</code>
	 */
	public static HostingRedirector fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return (HostingRedirector) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "hostingRedirector", HostingRedirectorDeserializer.getInstance(), tokenizer);
	}


	/**
	 * Deserialize the structure HostingRedirector from xml
	 * @param tokenizer the <code>org.garnetor.xml.Tokenizer</code> to read data from
	 * @param types the <code>java.util.Map</code> to compute typemap for, can be <code>null</code>
	 * @return <b>HostingRedirector</b> as <code>HostingRedirector</code>
	 */
	public static HostingRedirector fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map types) throws InvalidParameterException, org.garnetor.util.WrappedException {
		return (HostingRedirector) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "hostingRedirector", HostingRedirectorDeserializer.getInstance(), tokenizer, types);
	}
        
	
	/**
	 * Performs high-level validity check for the bean object.
	 * @exception InvalidParameterException whenever is empty value of
	 * <i>bindingKey</i>.
	 */
	public void check() throws InvalidParameterException{
		super.check();
		
		// Only null is rejected here; the empty string passes.
		if (bindingKey == null){
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "HostingRedirector.bindingKey"));
		}
	}

    
    /**
     * Normalize the data of the complex type.
     * @return true, if the complex type matches to the null-value
     */
    public boolean normalize() {
        // Returns false on every path, so this element is never treated as null-valued.
        boolean matchNull = true;
            matchNull = false;
        return matchNull;
    }
	
    
	/**
	 * Returns a clone of the structure
	 */
	public Object clone() throws CloneNotSupportedException{
		// The field copy from super.clone() is enough because the only field declared here is an
		// immutable String.
		HostingRedirector theClone = (HostingRedirector) super.clone();
		

		return theClone;
	}
	

	/**
	 * Comparision of <i>HostingRedirector</i> object <i>object</i>
	 * to this
	 */
	public boolean equals(Object object) {
		if(object == this) return true;
		if(!(object instanceof HostingRedirector)) return false;
		HostingRedirector that = (HostingRedirector) object;
		// True when both keys are null or the keys are equal.
		if(!((this.bindingKey != null) ? !this.bindingKey.equals(that.bindingKey) : (that.bindingKey != null))) {
			return true;
		}
		return false;
	}
	

	/**
	 * Computes hash code for <i>HostingRedirector</i>
	 */
	public int hashCode() {
	    int result = super.hashCode();
		// For example, the result is 29 * super.hashCode() + bindingKey.hashCode(), or + 0 when
		// bindingKey is null.
		result = 29 * result + (bindingKey != null ? bindingKey.hashCode() : 0);
		return result;
	}
}
