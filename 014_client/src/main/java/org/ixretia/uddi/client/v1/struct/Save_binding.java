package org.ixretia.uddi.client.v1.struct;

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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.Save_bindingDeserializer;
import org.ixretia.uddi.client.v1.serialization.Save_bindingSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class represents the save_binding element.
 * It holds the authorization token, the bindingTemplate structures
 * to be saved and the generic version indicator.
 * At least one bindingTemplate must be supplied.
 */
public class Save_binding extends UDDIObject implements Cloneable, Serializable {

    /**
     * Required. The setter rejects null, trims the value and enforces the length limit.
     */
    protected String authInfo;

    /**
     * Required and must be non-empty when check() runs. It is still null after the default
     * constructor, or after normalize() drops an empty list.
     */
    protected BindingTemplateArrayList bindingTemplateArrayList;

    /**
     * Default constructor.
     */
    public Save_binding() {
    }

    /**
     * Creates new element for save_binding request with given arguments.
     *
     * @param authInfo the authInfo to set
     * @param bindingTemplateArrayList the bindingTemplateArrayList to set 
     * @param generic the generic to set 
     * @throws InvalidParameterException if some fields are not set well
     */
    public Save_binding(String authInfo, BindingTemplateArrayList bindingTemplateArrayList, String generic)
                throws InvalidParameterException {

        // Each setter throws on null, so any null argument aborts construction.
        setAuthInfo(authInfo);
        setBindingTemplateArrayList(bindingTemplateArrayList);
        setGeneric(generic);
    }

    /**
     * Returns the authInfo field value.
     * The authInfo is a string that is obtained using get_authToken call.
     *
     * @return String an authorization token.
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Set the authInfo field value. Truncates if necessary.
     *
     * @param authInfo an authorization token.
     * @exception InvalidParameterException If the field is not set according
     * to the schema format.
     */
    public void setAuthInfo(String authInfo) throws InvalidParameterException {

        if (authInfo == null){
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                ResourceBundle.getString("EXC_IsNull_P1", "Save_binding.authInfo"));
        }
        if (authInfo != null) {
            // Trimming happens before the length test, so surrounding whitespace does not count
            // against the limit. For example, "  abc  " is stored as "abc" and measured as 3.
            authInfo = authInfo.trim();
            if (authInfo.length() > Constants.L_AUTH_INFO[(0)]) {
                // With SERVER_FLAG set to 1, an over-long value is cut to the limit without error.
                // Otherwise E_NAME_TOO_LONG is thrown, reporting the trimmed length and the limit.
                if (Constants.SERVER_FLAG == 1) {
                    authInfo 
                        = authInfo.substring(0, Constants.L_AUTH_INFO[(0)]);
                }
                else {
                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_NAME_TOO_LONG, 
                        ResourceBundle.getString("EXC_NameTooLong_P2", 
                            new Object[]{
                                String.valueOf(authInfo.length()), 
                                String.valueOf(
                                    Constants.L_AUTH_INFO[(0)])
                            }
                        )
                    );
                }
            }
        }
        this.authInfo = authInfo;
    }

    /**
     * Add a new BindingTemplate to the list.
     *
     * @param item BindingTemplate to add
     */
    public void addBindingTemplate(BindingTemplate item) 
    {
        // Created on demand, so adding works after the default constructor or after normalize()
        // has dropped the list.
        if (bindingTemplateArrayList == null) {
            bindingTemplateArrayList 
                    = new BindingTemplateArrayList();
        }
        bindingTemplateArrayList.add(item);
    }

    /**
     * Returns the values stored in the list.
     * @return List of bindingTemplate elements.
     */
    public BindingTemplateArrayList getBindingTemplateArrayList() {
        // Returns the stored list itself, so changes made through it change this request.
        return bindingTemplateArrayList;
    }


    /**
     * Sets list with bindingtemplate objects.
     * @param value  bindingtemplate objects list
     * @exception InvalidParameterException If the field is not set according
     * to the schema format.
     */
    public void setBindingTemplateArrayList(BindingTemplateArrayList value) throws InvalidParameterException 
    {
        // Null is rejected here, but an empty list is accepted. Emptiness is caught only by
        // check().
        if (value == null){
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                ResourceBundle.getString("EXC_IsNull_P1", "bindingTemplateArrayList"));
        }
        // Stores the caller's list reference, so the caller's later changes to that list show up
        // here.
        this.bindingTemplateArrayList = value;
    }

    /**
     * Defaults to "1.0", so generic is set even after the default constructor.
     */
    protected String generic
        = "1.0";

    /**
     * Returns the generic field value.
     *
     * @return String A string containing a version indicator.
     * The default value is "1.0".
     */
    public String getGeneric() {
        return generic;
    }

    /**
     * Set the generic field value.
     *
     * @param generic  A string containing a version indicator.
     * @exception InvalidParameterException If the field is not set according
     * to the schema format.
     */
    public void setGeneric(String generic) throws InvalidParameterException {

        if (generic == null){
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                ResourceBundle.getString("EXC_IsNull_P1", "Save_binding.generic"));
        }
        this.generic = generic;
    }



    /**
     * Serializes this object into a suitable representation in XML.
     * For convenience a string is returned that contains a
     * character-representation of the XML tree.
     *
     * @return a string that holds this object in XML
     */
    public String toXML() {
        // The namespace and the element name "save_binding" must match those used by the fromXML
        // methods, or the output will not read back in.
        return Helper.serialize(this, "urn:uddi-org:api", "save_binding", Save_bindingSerializer.getInstance());
    }

    /**
     * Serializes this object into a suitable representation in XML.
     * The character-representation of the XML tree is appended
     * to the given buffer.
     *
     * @param buffer the buffer to be appended with the string
     */
    public void toXML(StringBuffer buffer) {
        Helper.serialize(this, "urn:uddi-org:api", "save_binding", Save_bindingSerializer.getInstance(), buffer);
    }

    /**
     * Serializes this object into a suitable representation in XML.
     * For convenience an XML DOM-tree is returned that contains the
     * representation of this object in XML.
     *
     * @param parent The document to be used during the serialization
     *               process.
     *
     * @return a hierarchy of XML-Element that holds this object in XML
     */
    public Element toXML(Document parent) {
        return Helper.serialize(this, "urn:uddi-org:api", "save_binding", Save_bindingSerializer.getInstance(), parent);
    }

    /**
     * Serializes this object into a suitable representation in XML.
     * Its content is written by <code>w</code>.
     *
     * @param w A writer for the serialized instance.
     */
    public void toXML(Writer w) {
        Helper.serialize(this, "urn:uddi-org:api", "save_binding", Save_bindingSerializer.getInstance(), w);
    }

    /**
     * Serializes this object into a suitable representation in XML.
     * Its content is written by <code>w</code>.
     *
     * @param w The writer to be used during the serialization
     *               process.
     */
    public void toXML(TokenWriter w) {
        Helper.serialize(this, "urn:uddi-org:api", "save_binding", Save_bindingSerializer.getInstance(), w);
    }

    /**
     * Serializes this object into a suitable representation in XML.
     * Its content is written by <code>w</code>.
     *
     * @param w The writer to be used during the serialization
     *               process.
     * @param namespaces if a namespace needs to be added again, including during the toplevel element.
     */
    public void toXML(TokenWriter w, Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:api", "save_binding", Save_bindingSerializer.getInstance(), w, namespaces);
    }

    /**
     * Deserializes a string that holds an XML object
     * to a real Java object. The string is parsed for that.
     *
     * @param xml a XML representation of this object in a string
     * @throws InvalidParameterException if some fields are not set well
     * @throws WrappedException if an error occurs during string parsing
     *
     * @return a newly allocated object
     */
    public static Save_binding fromXML(String xml)
        throws InvalidParameterException, WrappedException
    {
        // The cast assumes Save_bindingDeserializer builds a Save_binding. Any other type would
        // raise ClassCastException.
        return (Save_binding)Helper.deserialize("urn:uddi-org:api", "save_binding", Save_bindingDeserializer.getInstance(), xml);
    }

    /**
     * Deserializes a DOM-hierarchy that holds an XML object
     * to a real Java object. The DOM-tree is parsed for that.
     *
     * @param element a XML representation of this object in DOM
     * @throws InvalidParameterException if some fields are not set well
     * @throws WrappedException if an error occurs during DOM parsing
     *
     * @return a newly allocated object
     */
    public static Save_binding fromXML(Element element)
        throws InvalidParameterException, WrappedException
    {
        return (Save_binding)Helper.deserialize("urn:uddi-org:api", "save_binding", Save_bindingDeserializer.getInstance(), element);
    }

    /**
     * Deserializes a character stream that holds an XML object
     * to a real Java object. The stream is parsed for that.
     *
     * @param r a XML representation of this object in a character stream
     * @throws InvalidParameterException if some fields are not set well
     * @throws WrappedException if an error occurs during stream parsing
     * (i.e. XML format error)
     *
     * @return a newly allocated object
     */
    public static Save_binding fromXML(Reader r)
        throws InvalidParameterException, WrappedException
    {
        return (Save_binding)Helper.deserialize("urn:uddi-org:api", "save_binding", Save_bindingDeserializer.getInstance(), r);
    }

    /**
     * Deserializes a character stream that holds an XML object (or a part of it)
     * to a real Java object. The stream is parsed for that.
     *
     * @param r a characterTokenizer for this object
     * @throws InvalidParameterException if some fields are not set well
     * @throws WrappedException if an error occurs during stream parsing
     * (i.e. XML format error)
     *
     * @return a newly allocated object
     */
    public static Save_binding fromXML(Tokenizer r)
        throws InvalidParameterException, WrappedException
    {
        return (Save_binding)Helper.deserialize("urn:uddi-org:api", "save_binding", Save_bindingDeserializer.getInstance(), r);
    }

    /**
     * Deserializes a character stream that holds an XML object (or a part of it)
     * to a real Java object. The stream is parsed for that.
     *
     * @param r a characterTokenizer for this object
     * @param namespace the list of namespaces that is already defined for this type.
     * @throws InvalidParameterException if some fields are not set well
     * @throws WrappedException if an error occurs during stream parsing
     * (i.e. XML format error)
     *
     * @return a newly allocated object
     */
    public static Save_binding fromXML(Tokenizer r, Map namespace)
        throws InvalidParameterException, WrappedException
    {
        return (Save_binding)Helper.deserialize("urn:uddi-org:api", "save_binding", Save_bindingDeserializer.getInstance(), r, namespace);
    }


    /**
     * Checks if this object is well formed.
     * This checks all mandatory fields and the nested bindingTemplates.
     *
     * @throws InvalidParameterException If some fields are not set well.
     * The exception holds a message what went wrong.
     */
    public void check()
        throws InvalidParameterException
    {
        // Rules are checked in order: the base rules, then authInfo, then the list's presence,
        // then its contents, then generic. Only the first failure is reported.
        super.check();
        if (authInfo == null){
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                ResourceBundle.getString("EXC_IsNull_P1", "Save_binding.authInfo"));
        }
        // An empty list is reported with the same E_MISSING_REQUIRED_ELEMENT code as a missing
        // one.
        if (bindingTemplateArrayList == null || (bindingTemplateArrayList.size()<1)){
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                ResourceBundle.getString("EXC_IsNull_P1", 
                   "Save_binding.bindingTemplateArrayList"));
        }
        // Runs only after the null and empty test above, so the list's own elements are validated
        // here.
        bindingTemplateArrayList.check();
        // The setter rejects null, so this fires only when the protected field was assigned
        // directly.
        if (generic == null){
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                ResourceBundle.getString("EXC_IsNull_P1", "Save_binding.generic"));
        }
    }

    /**
     * Removes redundancy from the object. Nested objects that normalize
     * to nothing are dropped.
     *
     * @return true if the object had been erased completely (not the
     * case here)
     */
    public boolean normalize()
    {
        boolean rc = true;
        if (bindingTemplateArrayList != null) {
            // A list that normalizes to nothing becomes null. A later check() then fails on the
            // missing bindingTemplate list.
            if (((UDDIList)bindingTemplateArrayList).normalize()) {
                bindingTemplateArrayList = null;
            }
            else
                rc = false;
        }
        rc = false;  // because the object must contain generic
        return rc;
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        // super.clone shares the String fields, which are immutable. The list is the only mutable
        // field, so it alone is copied.
        Save_binding theClone = (Save_binding)super.clone();
        if (bindingTemplateArrayList != null) theClone.bindingTemplateArrayList = (BindingTemplateArrayList)((UDDIList)bindingTemplateArrayList).clone();
        return theClone;
    }

    public boolean equals(Object obj) {

        if (this==obj) return true;

        if (!(obj instanceof Save_binding)) return false;

        Save_binding other = (Save_binding)obj;

        // Null-tolerant comparison: two null fields count as equal, and a null field against a
        // non-null one counts as different.
        if ((this.authInfo != null ?
            !this.authInfo.equals(other.authInfo)
            :
            other.authInfo != null))
            return false;

        if ((this.bindingTemplateArrayList != null ?
            !this.bindingTemplateArrayList.equals(other.bindingTemplateArrayList)
            :
            other.bindingTemplateArrayList != null))
            return false;

        if ((this.generic != null ?
            !this.generic.equals(other.generic)
            :
            other.generic != null))
            return false;

        return true;
    }

    public int hashCode()
    {
        int result = super.hashCode();

        // Fields are folded in with a factor of 29, and a null field contributes 0. For example,
        // with base hash h, only generic set, and generic hashing to g, the result is
        // 29*(29*(29*h)) + g = 24389*h + g.
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (bindingTemplateArrayList != null ? ((UDDIList)bindingTemplateArrayList).hashCode() : 0);
        result = 29 * result + (generic != null ? generic.hashCode() : 0);

        return result;
    }



}
