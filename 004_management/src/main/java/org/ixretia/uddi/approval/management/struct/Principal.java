/*
 * Holds one principal: a required value string and an optional PrincipalType. The setters validate
 * values as they arrive, while check verifies the whole object later, including the required value
 * and the nested type. All toXML and fromXML overloads delegate to Helper with a fixed namespace,
 * the element name principal and the Principal serializer or deserializer; they differ only in the
 * source or target form. normalize, clone, equals and hashCode each handle the nested
 * principalType along with the value.
 */
package org.ixretia.uddi.approval.management.struct;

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
import org.ixretia.uddi.approval.management.serialization.PrincipalDeserializer;
import org.ixretia.uddi.approval.management.serialization.PrincipalSerializer;
import org.ixretia.uddi.approval.management.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * 
 * principal:
 * A principal given by its value and an optional principalType.
 */
public class Principal extends UDDIObject implements Cloneable, Serializable {


    ////////////////////////////////////////////////////////////////////////
    // Attributes
    ////////////////////////////////////////////////////////////////////////

    /**
     * Value of the principal
     * Min: 1,
     * Max: 1,
     */
    private String value;

    /**
     * PrincipalType of the principal
     * Min: 0,
     * Max: 1,
     */
    private PrincipalType principalType;


    ////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////

	/**
	 * Constructor - empty.
	 */
	public Principal() {
    }


	/**
	 * Constructor.
	 * @throws InvalidParameterException if any of the parameters is invalid
	 */
    public Principal(String value) throws InvalidParameterException {
        // Goes through setValue, so the length limits apply; null is accepted here and rejected
        // only later by check.
        setValue(value);
    }


	/**
	 * Constructor 2.
     * @throws InvalidParameterException if any of the parameters is invalid
	 */
    public Principal(String value, PrincipalType principalType) throws InvalidParameterException {
        // The value is validated first; if that throws, principalType is never set.
        setValue(value);
        setPrincipalType(principalType);
    }


    ////////////////////////////////////////////////////////////////////////
    // Accessors
    ////////////////////////////////////////////////////////////////////////

    /**
     * Gets the value value.
     */
    public String getValue() {
        return this.value;
    }
    
    /**
     * Sets the value value.
     */
    public void setValue(String value) throws InvalidParameterException {

    	// Null skips the length checks and clears the value; a missing value is reported by check,
    	// not here.
    	if (value != null) {
    	
			// Length is counted in Java chars, so the accepted range is 1 to 255 inclusive.
			if (value.length() < 1) {
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" } ));
			}
	
			// A 256-char value is rejected with E_NAME_TOO_LONG, while a 255-char value is stored.
			if (value.length() > 255) {
				throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" } ));
			}
		
		}    	
		// Reached only when the value is null or its length passed both limits.
		this.value = value;
    }


    /**
     * Gets the principalType value.
     */
    public PrincipalType getPrincipalType() {
        return this.principalType;
    }

    /**
     * Sets the principalType value.
     */
    public void setPrincipalType(PrincipalType principalType) {
        // No validation happens here; the nested type is checked only when check runs.
        this.principalType = principalType;
    }

    
    ////////////////////////////////////////////////////////////////////////
    // XML de(serialization)
    ////////////////////////////////////////////////////////////////////////    

    /**
     * Converts object to XML string representation.
     */
    public String toXML() {
        // All toXML overloads pass the same namespace, element name and serializer to Helper; only
        // the output target differs.
        return Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "principal", PrincipalSerializer.getInstance());
    }

    /** 
     * Converts object to XML string representation using StringBuffer.
     */
    public void toXML(StringBuffer strBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "principal", PrincipalSerializer.getInstance(), strBuffer);
    }

    /** 
     * Converts object to XML DOM representation.
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "principal", PrincipalSerializer.getInstance(), doc);
    }

    /** 
     * Converts object to XML using Writer.
     */
    public void toXML(Writer w) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "principal", PrincipalSerializer.getInstance(), w);
    }

    /** 
     * Converts object to XML using TokenWriter.
     */
    public void toXML(TokenWriter tw) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "principal", PrincipalSerializer.getInstance(), tw);
    }

    /** 
     * Converts object to XML using TokenWriter (with prefix mapping allowed).
     */
    public void toXML(TokenWriter tw, Map nsURIToPrefixMap) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "principal", PrincipalSerializer.getInstance(), tw, nsURIToPrefixMap);
    }

    /** 
     * Converts XML string representation to the object.
     */
    public static Principal fromXML(String xmlContent) throws InvalidParameterException, WrappedException {
        // The cast expects PrincipalDeserializer to produce a Principal; every fromXML overload
        // uses the same namespace and element name as toXML.
        return (Principal)Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "principal", PrincipalDeserializer.getInstance(), xmlContent);
    }

    /** 
     * Converts XML DOM content to the object.
     */
    public static Principal fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Principal)Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "principal", PrincipalDeserializer.getInstance(), element);
    }

    /** 
     * Converts XML using Reader to the object.
     */
    public static Principal fromXML(Reader r) throws InvalidParameterException, WrappedException {
        return (Principal)Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "principal", PrincipalDeserializer.getInstance(), r);
    }

    /** 
     * Converts XML using Tokenizer to the object.
     */
    public static Principal fromXML(Tokenizer t) throws InvalidParameterException, WrappedException {
        return (Principal)Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "principal", PrincipalDeserializer.getInstance(), t);
    }

    /** 
     * Converts XML using Tokenizer to the object  (with prefix mapping allowed).
     */
    public static Principal fromXML(Tokenizer t, Map prefixToNSURIMap) throws InvalidParameterException, WrappedException {
        return (Principal)Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "principal", PrincipalDeserializer.getInstance(), t, prefixToNSURIMap);
    }


    ////////////////////////////////////////////////////////////////////////
    // UDDIObject
    ////////////////////////////////////////////////////////////////////////

    public void check() throws InvalidParameterException {
		// The parent's checks run before the principal's own checks.
		super.check();

        // Catches a null value, which the empty constructor and setValue both let through.
        if (value == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Principal.value"));
        }

        if (principalType != null) {
            // Validation recurses into the nested type, and any InvalidParameterException it
            // throws propagates to the caller.
            principalType.check();
        }

    }


    public boolean normalize() {
		boolean empty = true;
        // Forcing empty to false here means normalize always returns false, so a principal always
        // counts as non-empty.
        empty = false;

        if (principalType != null) {
        	// If the nested type reports itself empty after normalizing, the field is set to null
        	// to drop it.
        	if (((UDDIObject)principalType).normalize()) {
        		principalType = null;
        	} else {
        		empty = false;	
        	}
        }

        return empty;
    }

    
    public Object clone() throws CloneNotSupportedException {
        // Starts from the copy made by super.clone; only principalType is then replaced.
        final Principal clone = (Principal)super.clone();

		if (principalType != null) {
			// The copy gets the result of principalType's own clone rather than the same
			// reference.
			clone.principalType = (PrincipalType) ((UDDIObject)principalType).clone();
		}
        
		return clone;
	}

	
    ////////////////////////////////////////////////////////////////////////
    // java.lang.Object
    ////////////////////////////////////////////////////////////////////////


	public boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}
				
		if (!(obj instanceof Principal)) {
			return false;
		}
		
		final Principal principal = (Principal)obj;

        // Null-safe comparison: two principals with null values match, while a null and a non-null
        // value do not.
        if (this.value != null ? !this.value.equals(principal.value) : principal.value != null) {
            return false;
        }
        
        // The nested type is compared through PrincipalType.equals.
        if (this.principalType != null ? !this.principalType.equals(principal.principalType) : principal.principalType != null) {
            return false;
        }

        return true;
	}


    public int hashCode() {
        // Starts from the parent hash, then folds in value and principalType with multiplier 29,
        // using 0 for a null field.
        int result = super.hashCode();

		result = 29*result + (value != null ? value.hashCode() : 0);
		result = 29*result + (principalType != null ? principalType.hashCode() : 0);

        return result;
    }


}
