/*
 * Represents a UDDI v3 description: a text value plus an optional language code. When the value is
 * non-null it is whitespace-collapsed and must be 1 to 255 characters long, and the language is
 * stored unchecked. The toXML overloads and static fromXML factories use Helper with the api_v3
 * namespace, the description element name and the Description serializer or deserializer
 * singleton. A null value is allowed while the object is being built but is rejected by check, and
 * normalize reports whether both fields are null so an enclosing structure can treat the
 * description as omitted.
 */
package org.ixretia.uddi.client.v3.struct;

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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.DescriptionDeserializer;
import org.ixretia.uddi.client.v3.serialization.DescriptionSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Description  extends UDDIObject  implements Cloneable, Serializable {
    
//-----------------------------------------------------------------------------
// Members 
//-----------------------------------------------------------------------------
    /**Text of the description.*/
    private java.lang.String value; 
    /**Language of the description (xml:lang).*/
    private String lang; 
    

//-----------------------------------------------------------------------------
// Constructors 
//-----------------------------------------------------------------------------
    public Description(){}


    /**
     * Goes through setValue, so the collapse and length rules apply; a null value is accepted here
     * and leaves the object failing check.
     */
    public Description(String value) 
    throws InvalidParameterException {
        setValue(value);
    }


    /**
     * The value is validated first, and the language is then stored as given, including null.
     */
    public Description(String value, String lang) 
    throws InvalidParameterException {
        setValue(value);
        setLang(lang);
    }


//-----------------------------------------------------------------------------
// method setter and getter 
//-----------------------------------------------------------------------------
    public java.lang.String getValue() {
        return value;
    }


    /**
     setter for <code>value</code> member.
     Whitespace is collapsed; a non-null value must contain 1 to 255 characters.
     */
    public void setValue(java.lang.String value) 
    throws InvalidParameterException {
        // Null skips both checks and is stored as null; only a non-null input is collapsed and
        // measured.
        if (value != null) {
                value=StringHelper.whitespaceCollapse(value);
                // A string that collapses to zero characters throws E_NAME_TOO_SHORT instead of
                // being stored as an empty description.
                if (value.length() < 1 ) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
                                                         ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));
                }
                // The upper bound is also measured after collapsing: 255 characters pass and 256
                // throw E_NAME_TOO_LONG.
                if (value.length()>255) {
                   throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                   ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
                }
        }
        // Reached only when the checks pass, so after either exception the earlier value is kept
        // unchanged.
        this.value = value;
    }


    public String getLang() {
        return lang;
    }


    /**
     * No length or format check is made; any string, or null, is kept as the language.
     */
    public void setLang(String lang) {
        this.lang = lang;
    }


//-----------------------------------------------------------------------------
// methods for XML-serialization 
//-----------------------------------------------------------------------------
    public String toXML() {
        // The toXML forms share the namespace, element name and serializer singleton and differ
        // only in where the output goes; this form returns a String.
        return Helper.serialize(this,
                                "urn:uddi-org:api_v3",
                                "description", DescriptionSerializer.getInstance());
    }


    /**
     * Appends the serialized description to the caller's StringBuffer.
     */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this,
                         "urn:uddi-org:api_v3",
                         "description", DescriptionSerializer.getInstance(), sb);
    }


    /**
     * Returns the Element Helper.serialize produces for the given Document.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this,
                                "urn:uddi-org:api_v3",
                                "description", DescriptionSerializer.getInstance(), document);
    }


    public void toXML(Writer writer) {
        Helper.serialize(this,
                         "urn:uddi-org:api_v3",
                         "description", DescriptionSerializer.getInstance(), writer);
    }


    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this,
                         "urn:uddi-org:api_v3",
                         "description", DescriptionSerializer.getInstance(), tokenWriter);
    }


    /**
     * Forwards the caller's in-scope namespace map to Helper.serialize together with the
     * TokenWriter.
     */
    public void toXML(TokenWriter tokenWriter, Map inScopeNamespaces) {
        Helper.serialize(this,
                         "urn:uddi-org:api_v3",
                         "description", DescriptionSerializer.getInstance(), tokenWriter,
                         inScopeNamespaces);
    }


//-----------------------------------------------------------------------------
// methods for deserialization 
//-----------------------------------------------------------------------------
    public static Description fromXML(String s)
    throws InvalidParameterException,
           WrappedException {
        // Parsing mirrors toXML: the same namespace and element name with the deserializer
        // singleton, and the result is cast to Description; failures surface as
        // InvalidParameterException or WrappedException.
        return (Description) Helper.deserialize(
                                                       "urn:uddi-org:api_v3",
                                                       "description",
                                                       DescriptionDeserializer.getInstance(), s);
    }


    public static Description fromXML(Element element)
    throws InvalidParameterException,
           WrappedException {
        return (Description) Helper.deserialize(
                                                       "urn:uddi-org:api_v3",
                                                       "description",
                                                       DescriptionDeserializer.getInstance(), element);
    }


    public static Description fromXML(Reader reader)
    throws InvalidParameterException,
           WrappedException {
        return (Description) Helper.deserialize(
                                                       "urn:uddi-org:api_v3",
                                                       "description",
                                                       DescriptionDeserializer.getInstance(), reader);
    }


    public static Description fromXML(Tokenizer tokenizer)
    throws InvalidParameterException,
           WrappedException {
        return (Description) Helper.deserialize(
                                                       "urn:uddi-org:api_v3",
                                                       "description",
                                                       DescriptionDeserializer.getInstance(), tokenizer);
    }


    public static Description fromXML(Tokenizer tokenizer, Map inScopeNamespaces)
    throws InvalidParameterException,
           WrappedException {
        return (Description) Helper.deserialize(
                                                       "urn:uddi-org:api_v3",
                                                       "description",
                                                       DescriptionDeserializer.getInstance(),
                                                       tokenizer,
                                                       inScopeNamespaces);
    }


//-----------------------------------------------------------------------------
// Undocumented methods
//-----------------------------------------------------------------------------
    /**
     * UDDI-internal method for checking validity of UDDI structure.
     */
        public void check() throws InvalidParameterException
         {super.check();
            // Only value is required and lang may stay null; a missing value throws
            // E_MISSING_REQUIRED_ELEMENT once the base checks have passed.
            if (value==null)
            throw new InvalidParameterException(
                                                                                     InvalidParameterErrorCodes.
                                                                                     E_MISSING_REQUIRED_ELEMENT,
                                                                                     ResourceBundle.
                                                                                     getString("EXC_IsNull_P1",
                                                                                               "Description.value"));
    }


    /** UDDI-internal method for checking if UDDI structure has all default values.
     *  This is used to determine if the object can be considered as omitted in the parent structure.
     */
    public boolean normalize() {
        // Returns true only when both value and lang are null; unlike the delete requests, no
        // field is reset here.
        boolean isDefault=true;
        if (value != null) {isDefault = false;}

         if (lang != null) {isDefault = false;}

        return isDefault;
    }


//-----------------------------------------------------------------------------
// Object methods 
//-----------------------------------------------------------------------------
    public Object clone()
        throws CloneNotSupportedException
    {
        // The shallow copy from super.clone is enough because both fields are immutable Strings.
        Description theClone = (Description)super.clone();
        return theClone;
    }




        public boolean equals(Object o)
        {
            if (this==o) return true;
            if (!(o instanceof Description)) return false;

            final Description description = (Description)o;

            // String.equals is case-sensitive, so values or languages that differ only in letter
            // case are unequal.
            if(value != null?!value.equals(description.value):description.value != null) return false;
            if(lang      != null?!lang.equals(description.lang):description.lang != null) return false;

            return true;
        }


        public int hashCode() {
            // Follows the same 29-multiplier scheme: for value "a" (hash 97) and a null lang, the
            // result is 29 * (29 * base + 97) = 841 * base + 2813, where base is super.hashCode().
            int result = super.hashCode();
            result = 29*result + (value != null? value.hashCode():0);
            result = 29*result + (lang      != null? lang.hashCode():0);
            return result;
        }
}
