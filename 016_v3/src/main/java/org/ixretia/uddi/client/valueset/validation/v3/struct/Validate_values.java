package org.ixretia.uddi.client.valueset.validation.v3.struct;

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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.v3.struct.BusinessEntityArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessService;
import org.ixretia.uddi.client.v3.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v3.struct.PublisherAssertion;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.v3.struct.TModelArrayList;
import org.ixretia.uddi.client.valueset.validation.v3.serialization.Validate_valuesDeserializer;
import org.ixretia.uddi.client.valueset.validation.v3.serialization.Validate_valuesSerializer;
import org.ixretia.uddi.client.valueset.validation.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Request body for validate_values. It carries an optional authInfo and exactly one of five lists,
 * which form a choice: business entities, business services, binding templates, tModels or
 * publisher assertions. The setters and add methods keep at most one list non-null by clearing the
 * choice first. Objects built with the no-argument constructor, or read from XML, have no list
 * until one is set, and check() rejects that state.
 */
public class Validate_values extends UDDIObject implements Cloneable, Serializable {


    //========================================================================
    // V a r i a b l e s
    //========================================================================

    /**
     * Optional attribute used to convey a previously acquired authentication
     * token, if required. Refer to the appropriate Publisher's Agreement for the
     * format and parsing rules. Refer to get_authToken for more details.
     */
    protected String authInfo;

    /**
     * body of the element
     */
    protected BusinessEntityArrayList businessEntityArrayList;

    /**
     * body of the element
     */
    protected BusinessServiceArrayList businessServiceArrayList;

    /**
     * body of the element
     */
    protected BindingTemplateArrayList bindingTemplateArrayList;

    /**
     * body of the element
     */
    protected TModelArrayList tModelArrayList;

    /**
     * body of the element
     */
    protected PublisherAssertionArrayList publisherAssertionArrayList;


    //========================================================================
    // C o n s t r u c t o r s
    //========================================================================

    /**
     * Creates new Validate_values.
     */
    public Validate_values() {
    }

    /**
     * Creates new Validate_values.
     *
     * @param businessEntityArrayList
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     */
    public Validate_values(BusinessEntityArrayList businessEntityArrayList) throws InvalidParameterException {
        // The setter rejects null and clears the other choice lists, so a null argument makes the
        // constructor throw InvalidParameterException.
        setBusinessEntityArrayList(businessEntityArrayList);
    }

    /**
     * Creates new Validate_values.
     *
     * @param businessEntityArrayList
     * @param authInfo Optional attribute used to convey a previously acquired
     *        authentication token, if required. Refer to the appropriate Publisher's
     *        Agreement for the format and parsing rules. Refer to get_authToken for
     *        more details.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     */
    public Validate_values(BusinessEntityArrayList businessEntityArrayList, String authInfo) throws InvalidParameterException {
        setBusinessEntityArrayList(businessEntityArrayList);
        // authInfo is set after the list and may be null. The list setter never touches authInfo,
        // so the order only matters if the list setter throws, in which case authInfo is never
        // set.
        setAuthInfo(authInfo);
    }

    /**
     * Creates new Validate_values.
     *
     * @param businessServiceArrayList
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     */
    public Validate_values(BusinessServiceArrayList businessServiceArrayList) throws InvalidParameterException {
        setBusinessServiceArrayList(businessServiceArrayList);
    }

    /**
     * Creates new Validate_values.
     *
     * @param businessServiceArrayList
     * @param authInfo Optional attribute used to convey a previously acquired
     *        authentication token, if required. Refer to the appropriate Publisher's
     *        Agreement for the format and parsing rules. Refer to get_authToken for
     *        more details.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     */
    public Validate_values(BusinessServiceArrayList businessServiceArrayList, String authInfo) throws InvalidParameterException {
        setBusinessServiceArrayList(businessServiceArrayList);
        setAuthInfo(authInfo);
    }

    /**
     * Creates new Validate_values.
     *
     * @param bindingTemplateArrayList
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     */
    public Validate_values(BindingTemplateArrayList bindingTemplateArrayList) throws InvalidParameterException {
        setBindingTemplateArrayList(bindingTemplateArrayList);
    }

    /**
     * Creates new Validate_values.
     *
     * @param bindingTemplateArrayList
     * @param authInfo Optional attribute used to convey a previously acquired
     *        authentication token, if required. Refer to the appropriate Publisher's
     *        Agreement for the format and parsing rules. Refer to get_authToken for
     *        more details.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     */
    public Validate_values(BindingTemplateArrayList bindingTemplateArrayList, String authInfo) throws InvalidParameterException {
        setBindingTemplateArrayList(bindingTemplateArrayList);
        setAuthInfo(authInfo);
    }

    /**
     * Creates new Validate_values.
     *
     * @param tModelArrayList
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     */
    public Validate_values(TModelArrayList tModelArrayList) throws InvalidParameterException {
        setTModelArrayList(tModelArrayList);
    }

    /**
     * Creates new Validate_values.
     *
     * @param tModelArrayList
     * @param authInfo Optional attribute used to convey a previously acquired
     *        authentication token, if required. Refer to the appropriate Publisher's
     *        Agreement for the format and parsing rules. Refer to get_authToken for
     *        more details.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     */
    public Validate_values(TModelArrayList tModelArrayList, String authInfo) throws InvalidParameterException {
        setTModelArrayList(tModelArrayList);
        setAuthInfo(authInfo);
    }

    /**
     * Creates new Validate_values.
     *
     * @param publisherAssertionArrayList
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     */
    public Validate_values(PublisherAssertionArrayList publisherAssertionArrayList) throws InvalidParameterException {
        setPublisherAssertionArrayList(publisherAssertionArrayList);
    }

    /**
     * Creates new Validate_values.
     *
     * @param publisherAssertionArrayList
     * @param authInfo Optional attribute used to convey a previously acquired
     *        authentication token, if required. Refer to the appropriate Publisher's
     *        Agreement for the format and parsing rules. Refer to get_authToken for
     *        more details.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     */
    public Validate_values(PublisherAssertionArrayList publisherAssertionArrayList, String authInfo) throws InvalidParameterException {
        setPublisherAssertionArrayList(publisherAssertionArrayList);
        setAuthInfo(authInfo);
    }


    //========================================================================
    // G e t   &   S e t   M e t h o d s
    //========================================================================

    /**
     * Get the "authInfo" attribute.
     */
    public String getAuthInfo() {
      return authInfo;
    }

    /**
     * Set the "authInfo" attribute.
     */
    public void setAuthInfo(String authInfo) {
      // authInfo is not validated here, and null is allowed because the attribute is optional.
      this.authInfo = authInfo;
    }

    /**
     * Appends businessEntity to the businessEntityArrayList.
     *
     * @param item business entity for append 
     */
    public void addBusinessEntity(BusinessEntity item) {
        // The list is created first so that an add on an empty object picks this branch of the
        // choice rather than failing.
        if (businessEntityArrayList == null) {
            businessEntityArrayList = new BusinessEntityArrayList();
        }

        // clearChoice() nulls every list, including this one, so the reference must be saved and
        // put back. Without this the item would go into a list that is no longer reachable, and
        // the other branches would survive. For example, adding an entity to an object holding two
        // tModels leaves one entity and no tModels.
        BusinessEntityArrayList temp = businessEntityArrayList;     // Store the old
        clearChoice();   // Clear the complete choice
        businessEntityArrayList = temp;                             // Restore the old

        // The item is appended as given, and a null item is not rejected here.
        businessEntityArrayList.add(item);          // Add a businessEntity
    }

    /**
     * Get the "businessEntityArrayList" element.
     *
     * @return an array of businessEntity
     * 
     */
    public BusinessEntityArrayList getBusinessEntityArrayList() {
        // Returns the live list, not a copy, so callers can change the object's contents through
        // it.
        return businessEntityArrayList;
    }

    /**
     * Set the "businessEntityArrayList" element.
     *
     * @param businessEntityArrayList 
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *         If businessEntityArrayList is null
     */
    public void setBusinessEntityArrayList(BusinessEntityArrayList businessEntityArrayList) throws InvalidParameterException {
        // Unlike the add methods, the setter does not accept null, because null would leave no
        // branch of the choice selected.
        if (businessEntityArrayList == null) {   //Check as element
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "businessEntityArrayList"));
        }
        // Clearing happens only after the null check passes, so a rejected call leaves the
        // previous choice untouched.
        clearChoice();                // Clear the complete choice
        // The caller's list is stored by reference, and changes made to it later show through this
        // object.
        this.businessEntityArrayList = businessEntityArrayList;

    }

    /**
     * Appends businessService to the businessServiceArrayList.
     *
     * @param item business service for append 
     */
    public void addBusinessService(BusinessService item) {
        // Same store, clear and restore pattern as addBusinessEntity, so the service list survives
        // and every other branch is dropped.
        if (businessServiceArrayList == null) {
            businessServiceArrayList = new BusinessServiceArrayList();
        }

        BusinessServiceArrayList temp = businessServiceArrayList;     // Store the old
        clearChoice();   // Clear the complete choice
        businessServiceArrayList = temp;                             // Restore the old

        businessServiceArrayList.add(item);          // Add a businessService
    }

    /**
     * Get the "businessServiceArrayList" element.
     *
     * @return an array of businessService
     * 
     */
    public BusinessServiceArrayList getBusinessServiceArrayList() {
        return businessServiceArrayList;
    }

    /**
     * Set the "businessServiceArrayList" element.
     *
     * @param businessServiceArrayList 
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *         If businessServiceArrayList is null
     */
    public void setBusinessServiceArrayList(BusinessServiceArrayList businessServiceArrayList) throws InvalidParameterException {
        // A null list would leave the choice empty, so it is refused before anything is cleared.
        if (businessServiceArrayList == null) {   //Check as element
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "businessServiceArrayList"));
        }
        clearChoice();                // Clear the complete choice
        this.businessServiceArrayList = businessServiceArrayList;

    }

    /**
     * Appends bindingTemplate to the bindingTemplateArrayList.
     *
     * @param item binding template for append 
     */
    public void addBindingTemplate(BindingTemplate item) {
        // Same store, clear and restore pattern as addBusinessEntity; it keeps the binding
        // template list and drops the other branches.
        if (bindingTemplateArrayList == null) {
            bindingTemplateArrayList = new BindingTemplateArrayList();
        }

        BindingTemplateArrayList temp = bindingTemplateArrayList;     // Store the old
        clearChoice();   // Clear the complete choice
        bindingTemplateArrayList = temp;                             // Restore the old

        bindingTemplateArrayList.add(item);          // Add a bindingTemplate
    }

    /**
     * Get the "bindingTemplateArrayList" element.
     *
     * @return an array of bindingTemplate
     * 
     */
    public BindingTemplateArrayList getBindingTemplateArrayList() {
        return bindingTemplateArrayList;
    }

    /**
     * Set the "bindingTemplateArrayList" element.
     *
     * @param bindingTemplateArrayList 
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *         If bindingTemplateArrayList is null
     */
    public void setBindingTemplateArrayList(BindingTemplateArrayList bindingTemplateArrayList) throws InvalidParameterException {
        // The null check comes before clearChoice(), so a failed call keeps the current branch.
        if (bindingTemplateArrayList == null) {   //Check as element
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "bindingTemplateArrayList"));
        }
        clearChoice();                // Clear the complete choice
        this.bindingTemplateArrayList = bindingTemplateArrayList;

    }

    /**
     * Appends tModel to the tModelArrayList.
     *
     * @param item tModel for append 
     */
    public void addTModel(TModel item) {
        // Same store, clear and restore pattern as addBusinessEntity; it keeps the tModel list and
        // drops the other branches.
        if (tModelArrayList == null) {
            tModelArrayList = new TModelArrayList();
        }

        TModelArrayList temp = tModelArrayList;     // Store the old
        clearChoice();   // Clear the complete choice
        tModelArrayList = temp;                             // Restore the old

        tModelArrayList.add(item);          // Add a tModel
    }

    /**
     * Get the "tModelArrayList" element.
     *
     * @return an array of tModel
     * 
     */
    public TModelArrayList getTModelArrayList() {
        return tModelArrayList;
    }

    /**
     * Set the "tModelArrayList" element.
     *
     * @param tModelArrayList 
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *         If tModelArrayList is null
     */
    public void setTModelArrayList(TModelArrayList tModelArrayList) throws InvalidParameterException {
        // The null check comes before clearChoice(), so a failed call keeps the current branch.
        if (tModelArrayList == null) {   //Check as element
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "tModelArrayList"));
        }
        clearChoice();                // Clear the complete choice
        this.tModelArrayList = tModelArrayList;

    }

    /**
     * Appends publisherAssertion to the publisherAssertionArrayList.
     *
     * @param item publisher assertion for append 
     */
    public void addPublisherAssertion(PublisherAssertion item) {
        // Same store, clear and restore pattern as addBusinessEntity; it keeps the publisher
        // assertion list and drops the other branches.
        if (publisherAssertionArrayList == null) {
            publisherAssertionArrayList = new PublisherAssertionArrayList();
        }

        PublisherAssertionArrayList temp = publisherAssertionArrayList;     // Store the old
        clearChoice();   // Clear the complete choice
        publisherAssertionArrayList = temp;                             // Restore the old

        publisherAssertionArrayList.add(item);          // Add a publisherAssertion
    }

    /**
     * Get the "publisherAssertionArrayList" element.
     *
     * @return an array of publisherAssertion
     * 
     */
    public PublisherAssertionArrayList getPublisherAssertionArrayList() {
        return publisherAssertionArrayList;
    }

    /**
     * Set the "publisherAssertionArrayList" element.
     *
     * @param publisherAssertionArrayList 
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *         If publisherAssertionArrayList is null
     */
    public void setPublisherAssertionArrayList(PublisherAssertionArrayList publisherAssertionArrayList) throws InvalidParameterException {
        // The null check comes before clearChoice(), so a failed call keeps the current branch.
        if (publisherAssertionArrayList == null) {   //Check as element
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "publisherAssertionArrayList"));
        }
        clearChoice();                // Clear the complete choice
        this.publisherAssertionArrayList = publisherAssertionArrayList;

    }


    //========================================================================
    // M e t h o d s
    //========================================================================

  /**
   * Reset the complete choice.
   */
    private void clearChoice() {
        // Nulls all five choice lists and leaves authInfo alone. Every setter and add method
        // relies on this to keep the choice exclusive.
        businessEntityArrayList = null;
        businessServiceArrayList = null;
        bindingTemplateArrayList = null;
        tModelArrayList = null;
        publisherAssertionArrayList = null;
    }

    // Functions for the conversion to XML *************************************

    /**
     * Converts this object to XML.
     */
    public String toXML() {
        // Every serialization overload uses the same namespace and element name as the matching
        // fromXML overloads; changing one side alone breaks round trips.
        return Helper.serialize(this, "urn:uddi-org:vs_v3", "validate_values", Validate_valuesSerializer.getInstance());
    }

    /**
     * Converts this object to XML. Returns the result in the specified StringBuffer.
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:vs_v3", "validate_values", Validate_valuesSerializer.getInstance(), stringBuffer);
    }

    /**
     * Converts this object to XML. Returns the result as an XML fragment.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:vs_v3", "validate_values", Validate_valuesSerializer.getInstance(), document);
    }

    /**
     * Converts this object to XML. Writes the result on the specified Writer.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:vs_v3", "validate_values", Validate_valuesSerializer.getInstance(), writer);
    }

    /**
     * Converts this object to XML. Writes the result on the specified TokenWriter.
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:vs_v3", "validate_values", Validate_valuesSerializer.getInstance(), tokenWriter);
    }

    /**
     * Converts this object to XML. Writes the result on the specified TokenWriter. A user defined id mapping will be used while elements are serialized.
     */
    public void toXML(TokenWriter tokenWriter, Map mapping) {
        // The caller's mapping is passed through to the serializer for element ids.
        Helper.serialize(this, "urn:uddi-org:vs_v3", "validate_values", Validate_valuesSerializer.getInstance(), tokenWriter, mapping);
    }

    // Functions for the conversion from XML ***********************************

    /**
     * Converts XML to a new Validate_values object. Parses the XML string and creates the corresponding object.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     * @throws org.garnetor.util.WrappedException
     *
     */
    public static Validate_values fromXML(String xmlDocument) throws InvalidParameterException, WrappedException {
        // The cast assumes the deserializer returns a Validate_values. Parse failures surface as
        // InvalidParameterException or WrappedException.
        return (Validate_values) Helper.deserialize("urn:uddi-org:vs_v3", "validate_values", Validate_valuesDeserializer.getInstance(), xmlDocument);
    }

    /**
     * Converts XML to a new Validate_values object. Creates the corresponding object from the XML fragment.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     * @throws org.garnetor.util.WrappedException
     *
     */
    public static Validate_values fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Validate_values) Helper.deserialize("urn:uddi-org:vs_v3", "validate_values", Validate_valuesDeserializer.getInstance(), element);
    }

    /**
     * Converts XML to a new Validate_values object. Parses the XML document and creates the corresponding object.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     * @throws org.garnetor.util.WrappedException
     *
     */
    public static Validate_values fromXML(Reader xmlDocument) throws InvalidParameterException, WrappedException {
        return (Validate_values) Helper.deserialize("urn:uddi-org:vs_v3", "validate_values", Validate_valuesDeserializer.getInstance(), xmlDocument);
    }

    /**
     * Converts XML to a new Validate_values object. Parses the XML document and creates the corresponding object.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     * @throws org.garnetor.util.WrappedException
     *
     */
    public static Validate_values fromXML(Tokenizer deserializer) throws InvalidParameterException, WrappedException {
        return (Validate_values) Helper.deserialize("urn:uddi-org:vs_v3", "validate_values", Validate_valuesDeserializer.getInstance(), deserializer);
    }

    /**
     * Converts XML to a new Validate_values object. Parses the XML document and creates the corresponding object.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     * @throws org.garnetor.util.WrappedException
     *
     */
    public static Validate_values fromXML(Tokenizer deserializer, Map mapping) throws InvalidParameterException, WrappedException {
        // The mapping is handed to the deserializer together with the tokenizer.
        return (Validate_values) Helper.deserialize("urn:uddi-org:vs_v3", "validate_values", Validate_valuesDeserializer.getInstance(), deserializer, mapping);
    }

    // Functions for the UDDI functionality ************************************

  /**
   * Checks whether the required element 'validate_values' has been set.
   *
   * @throws InvalidParameterException
   * If an exception occurs during the validation.
   * If the element 'validate_values' has not been set.
   * If the syntax of the elements contents is invalid.
   */
  public void check() throws InvalidParameterException {
    // The base check runs first, so its failures are reported before any choice error.
    super.check();


    // The first non-null list in the order entity, service, template, tModel, assertion is checked
    // for content. Any other non-null list then fails with E_UNSUPPORTED. When no list is set, the
    // final else throws the same error, so exactly one branch must be present.
    if (businessEntityArrayList != null) {
        // The list's own content check runs before the exclusivity tests, so a bad item is
        // reported even when several branches are set.
        businessEntityArrayList.check();
        if (businessServiceArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
        if (bindingTemplateArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
        if (tModelArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
        if (publisherAssertionArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
    } else if (businessServiceArrayList != null) {
        businessServiceArrayList.check();
        if (businessEntityArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
        if (bindingTemplateArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
        if (tModelArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
        if (publisherAssertionArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
    } else if (bindingTemplateArrayList != null) {
        bindingTemplateArrayList.check();
        if (businessEntityArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
        if (businessServiceArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
        if (tModelArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
        if (publisherAssertionArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
    } else if (tModelArrayList != null) {
        tModelArrayList.check();
        if (businessEntityArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
        if (businessServiceArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
        if (bindingTemplateArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
        if (publisherAssertionArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
    } else if (publisherAssertionArrayList != null) {
        publisherAssertionArrayList.check();
        if (businessEntityArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
        if (businessServiceArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
        if (bindingTemplateArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
        if (tModelArrayList != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );
    } else throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Validate_values") );

  }

  /**
   * Performs normalization on all elements of a uddi object.
   * Normalization removes optional children and attributes of a UDDI data structure
   * that have been set to their default value, resulting in the removal
   * of these children and attributes.
   */
  public boolean normalize() {
    // Each list whose own normalize() returns true is dropped to null, and the value returned is
    // false. authInfo is not normalized here.
    boolean result = true;

    result = false;
      if (businessEntityArrayList != null) {
          if (((UDDIList)businessEntityArrayList).normalize())
              businessEntityArrayList = null;
          else  result = false;
      }
      if (businessServiceArrayList != null) {
          if (((UDDIList)businessServiceArrayList ).normalize())
              businessServiceArrayList = null;
          else  result = false;
      }
      if (bindingTemplateArrayList != null) {
          if (((UDDIList)bindingTemplateArrayList).normalize())
              bindingTemplateArrayList = null;
          else  result = false;
      }
      if (tModelArrayList != null) {
          if (((UDDIList)tModelArrayList).normalize())
              tModelArrayList = null;
          else  result = false;
      }
      if (publisherAssertionArrayList != null) {
          if (((UDDIList)publisherAssertionArrayList).normalize())
              publisherAssertionArrayList = null;
          else  result = false;
      }

    return result;
  }

  // Functions for the cloning ***********************************************

  /**
   * Creates a clone of this Validate_values object.
   */
  public Object clone() throws CloneNotSupportedException {
    // super.clone() copies authInfo and the list references. Each non-null list is then cloned so
    // that the copy does not share list objects with this one.
    Validate_values theClone = (Validate_values)super.clone();

    if (businessEntityArrayList != null) theClone.businessEntityArrayList = (BusinessEntityArrayList) ((UDDIList)businessEntityArrayList).clone();
    if (businessServiceArrayList != null) theClone.businessServiceArrayList = (BusinessServiceArrayList) ((UDDIList)businessServiceArrayList).clone();
    if (bindingTemplateArrayList != null) theClone.bindingTemplateArrayList = (BindingTemplateArrayList) ((UDDIList)bindingTemplateArrayList).clone();
    if (tModelArrayList != null) theClone.tModelArrayList = (TModelArrayList) ((UDDIList)tModelArrayList).clone();
    if (publisherAssertionArrayList != null) theClone.publisherAssertionArrayList = (PublisherAssertionArrayList) ((UDDIList)publisherAssertionArrayList).clone();

    return theClone;
  }

  /**
   * Indicates whether some other object is "equal to" this one.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Validate_values)) return false;


    final Validate_values other = (Validate_values) o;

    // authInfo takes part in equality, and two null values count as equal. The same null-safe
    // pattern is applied to each list below.
    if (authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null) return false;

    if (businessEntityArrayList != null ? !businessEntityArrayList.equals(other.businessEntityArrayList) : other.businessEntityArrayList != null) return false;

    if (businessServiceArrayList != null ? !businessServiceArrayList.equals(other.businessServiceArrayList) : other.businessServiceArrayList != null) return false;

    if (bindingTemplateArrayList != null ? !bindingTemplateArrayList.equals(other.bindingTemplateArrayList) : other.bindingTemplateArrayList != null) return false;

    if (tModelArrayList != null ? !tModelArrayList.equals(other.tModelArrayList) : other.tModelArrayList != null) return false;

    if (publisherAssertionArrayList != null ? !publisherAssertionArrayList.equals(other.publisherAssertionArrayList) : other.publisherAssertionArrayList != null) return false;


    return true;
  }

  /**
   * Returns a hash code value for this Validate_values object.
   */
  public int hashCode() {
    int result;
    // The hash starts from the inherited hashCode() and folds in each field with multiplier 29,
    // with null counting as 0. For example, if super gives 1 and only authInfo is set with hash 5,
    // the steps are 29*1+5=34, then 29*34=986, and so on through the five lists.
    result = super.hashCode();

    result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);

    result = 29 * result + (businessEntityArrayList != null ? ((UDDIList) businessEntityArrayList).hashCode() : 0);

    result = 29 * result + (businessServiceArrayList != null ? ((UDDIList) businessServiceArrayList).hashCode() : 0);

    result = 29 * result + (bindingTemplateArrayList != null ? ((UDDIList) bindingTemplateArrayList).hashCode() : 0);

    result = 29 * result + (tModelArrayList != null ? ((UDDIList) tModelArrayList).hashCode() : 0);

    result = 29 * result + (publisherAssertionArrayList != null ? ((UDDIList) publisherAssertionArrayList).hashCode() : 0);


    return result;
  }
}
