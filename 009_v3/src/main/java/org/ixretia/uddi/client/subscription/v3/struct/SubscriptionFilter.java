package org.ixretia.uddi.client.subscription.v3.struct;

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
import org.ixretia.uddi.client.subscription.v3.serialization.SubscriptionFilterDeserializer;
import org.ixretia.uddi.client.subscription.v3.serialization.SubscriptionFilterSerializer;
import org.ixretia.uddi.client.subscription.v3.util.Helper;
import org.ixretia.uddi.client.v3.struct.Find_binding;
import org.ixretia.uddi.client.v3.struct.Find_business;
import org.ixretia.uddi.client.v3.struct.Find_relatedBusinesses;
import org.ixretia.uddi.client.v3.struct.Find_service;
import org.ixretia.uddi.client.v3.struct.Find_tModel;
import org.ixretia.uddi.client.v3.struct.Get_assertionStatusReport;
import org.ixretia.uddi.client.v3.struct.Get_bindingDetail;
import org.ixretia.uddi.client.v3.struct.Get_businessDetail;
import org.ixretia.uddi.client.v3.struct.Get_serviceDetail;
import org.ixretia.uddi.client.v3.struct.Get_tModelDetail;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Represents an enclosed filter for desired queries.
 * <br><br>
 * The conditions on the various arguments are specified as follows:
 * <br><br>
 * <i>Required:</i> The XML document MUST contain this element/attribute.
 * <br><br>
 * <i>Optional:</i> The XML document MAY contain this element/attribute.
 * <br><br>
 * <i>Forbidden:</i> The XML document MUST NOT contain this element/attribute.
 */
public class SubscriptionFilter extends UDDIObject implements Cloneable, Serializable {

  /**
   * <i>Required:</i> A choice of elements that represent the specific individual find_xx message
   * that can be used as a filter for the query.
   */
  protected Find_binding find_binding;

  /**
   * <i>Required:</i> A choice of elements that represent the specific individual find_xx message
   * that can be used as a filter for the query.
   */
  protected Find_business find_business;

  /**
   * <i>Required:</i> A choice of elements that represent the specific individual find_xx message
   * that can be used as a filter for the query.
   */
  protected Find_relatedBusinesses find_relatedBusinesses;

  /**
   * <i>Required:</i> A choice of elements that represent the specific individual find_xx message
   * that can be used as a filter for the query.
   */
  protected Find_service find_service;

  /**
   * <i>Required:</i> A choice of elements that represent the specific individual find_xx message
   * that can be used as a filter for the query.
   */
  protected Find_tModel find_tModel;

  /**
   * <i>Required:</i> A choice of elements that represent the specific individual find_xx message
   * that can be used as a filter for the query.
   */
  protected Get_bindingDetail get_bindingDetail;

  /**
   * <i>Required:</i> A choice of elements that represent the specific individual find_xx message
   * that can be used as a filter for the query.
   */
  protected Get_businessDetail get_businessDetail;

  /**
   * <i>Required:</i> A choice of elements that represent the specific individual find_xx message
   * that can be used as a filter for the query.
   */
  protected Get_serviceDetail get_serviceDetail;

  /**
   * <i>Required:</i> A choice of elements that represent the specific individual find_xx message
   * that can be used as a filter for the query.
   */
  protected Get_tModelDetail get_tModelDetail;

  /**
   * <i>Required:</i> A choice of elements that represent the specific individual find_xx message
   * that can be used as a filter for the query.
   */
  protected Get_assertionStatusReport get_assertionStatusReport;

  /**
   * Default SubscriptionFilter constructor.
   */
  public SubscriptionFilter() {
  }

  /**
   * SubscriptionFilter constructor.
   *
   * @param find_binding
   * @throws InvalidParameterException
   */
  public SubscriptionFilter(Find_binding find_binding) throws InvalidParameterException {
    // Goes through the setter, so a null argument throws InvalidParameterException instead of
    // building an empty filter.
    this.setFind_binding(find_binding);
  }

  /**
   * SubscriptionFilter constructor.
   *
   * @param find_business
   * @throws InvalidParameterException
   */
  public SubscriptionFilter(Find_business find_business) throws InvalidParameterException {
    // Uses the setter, so null is rejected and exactly one choice is set.
    this.setFind_business(find_business);
  }

  /**
   * SubscriptionFilter constructor.
   *
   * @param find_relatedBusinesses
   * @throws InvalidParameterException
   */
  public SubscriptionFilter(Find_relatedBusinesses find_relatedBusinesses) throws InvalidParameterException {
    // Uses the setter, so null is rejected and exactly one choice is set.
    this.setFind_relatedBusinesses(find_relatedBusinesses);
  }

  /**
   * SubscriptionFilter constructor.
   *
   * @param find_service
   * @throws InvalidParameterException
   */
  public SubscriptionFilter(Find_service find_service) throws InvalidParameterException {
    // Uses the setter, so null is rejected and exactly one choice is set.
    this.setFind_service(find_service);
  }

  /**
   * SubscriptionFilter constructor.
   *
   * @param find_tModel
   * @throws InvalidParameterException
   */
  public SubscriptionFilter(Find_tModel find_tModel) throws InvalidParameterException {
    // Uses the setter, so null is rejected and exactly one choice is set.
    this.setFind_tModel(find_tModel);
  }

  /**
   * SubscriptionFilter constructor.
   *
   * @param get_bindingDetail
   * @throws InvalidParameterException
   */
  public SubscriptionFilter(Get_bindingDetail get_bindingDetail) throws InvalidParameterException {
    // Uses the setter, so null is rejected and exactly one choice is set.
    this.setGet_bindingDetail(get_bindingDetail);
  }

  /**
   * SubscriptionFilter constructor.
   *
   * @param get_businessDetail
   * @throws InvalidParameterException
   */
  public SubscriptionFilter(Get_businessDetail get_businessDetail) throws InvalidParameterException {
    // Uses the setter, so null is rejected and exactly one choice is set.
    this.setGet_businessDetail(get_businessDetail);
  }

  /**
   * SubscriptionFilter constructor.
   *
   * @param get_serviceDetail
   * @throws InvalidParameterException
   */
  public SubscriptionFilter(Get_serviceDetail get_serviceDetail) throws InvalidParameterException {
    // Uses the setter, so null is rejected and exactly one choice is set.
    this.setGet_serviceDetail(get_serviceDetail);
  }

  /**
   * SubscriptionFilter constructor.
   *
   * @param get_tModelDetail
   * @throws InvalidParameterException
   */
  public SubscriptionFilter(Get_tModelDetail get_tModelDetail) throws InvalidParameterException {
    // Uses the setter, so null is rejected and exactly one choice is set.
    this.setGet_tModelDetail(get_tModelDetail);
  }

  /**
   * SubscriptionFilter constructor.
   *
   * @param get_assertionStatusReport
   * @throws InvalidParameterException
   */
  public SubscriptionFilter(Get_assertionStatusReport get_assertionStatusReport) throws InvalidParameterException {
    // Uses the setter, so null is rejected and exactly one choice is set.
    this.setGet_assertionStatusReport(get_assertionStatusReport);
  }

  /**
   * Get find_binding.
   *
   * @return <code>Find_binding find_binding</code>.
   */
  public Find_binding getFind_binding() {
    return find_binding;
  }

  /**
   * Set find_binding.
   *
   * @param find_binding <code>Find_binding find_binding</code>
   * @throws InvalidParameterException            if <code>find_binding</code> is null.
   */
  public void setFind_binding(Find_binding find_binding)
    throws InvalidParameterException {
    // The null test comes before clearChoice(), so a rejected null leaves the previously chosen
    // element in place rather than an empty filter.
    if (find_binding == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionFilter.find_binding"));
    // Setting any choice clears all ten, which keeps the rule that at most one choice is set. For
    // example, setFind_business after setFind_binding leaves only find_business non-null.
    clearChoice();
    this.find_binding = find_binding;
  }

  /**
   * Get find_business.
   *
   * @return <code>Find_business find_business</code>.
   */
  public Find_business getFind_business() {
    return find_business;
  }

  /**
   * Set find_business.
   *
   * @param find_business <code>Find_business find_business</code>
   * @throws InvalidParameterException            if <code>find_business</code> is null.
   */
  public void setFind_business(Find_business find_business)
    throws InvalidParameterException {
    if (find_business == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionFilter.find_business"));
    // Clears the other choices. If this line were dropped, check() would later reject the object
    // for having two choices.
    clearChoice();
    this.find_business = find_business;
  }

  /**
   * Get find_relatedBusinesses.
   *
   * @return <code>Find_relatedBusinesses find_relatedBusinesses</code>.
   */
  public Find_relatedBusinesses getFind_relatedBusinesses() {
    return find_relatedBusinesses;
  }

  /**
   * Set find_relatedBusinesses.
   *
   * @param find_relatedBusinesses <code>Find_relatedBusinesses find_relatedBusinesses</code>
   * @throws InvalidParameterException            if <code>find_relatedBusinesses</code> is null.
   */
  public void setFind_relatedBusinesses(Find_relatedBusinesses find_relatedBusinesses)
    throws InvalidParameterException {
    if (find_relatedBusinesses == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionFilter.find_relatedBusinesses"));
    // Same one-of rule as the other setters: earlier choices are discarded.
    clearChoice();
    this.find_relatedBusinesses = find_relatedBusinesses;
  }

  /**
   * Get find_service.
   *
   * @return <code>Find_service find_service</code>.
   */
  public Find_service getFind_service() {
    return find_service;
  }

  /**
   * Set find_service.
   *
   * @param find_service <code>Find_service find_service</code>
   * @throws InvalidParameterException            if <code>find_service</code> is null.
   */
  public void setFind_service(Find_service find_service)
    throws InvalidParameterException {
    if (find_service == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionFilter.find_service"));
    // Same one-of rule: only find_service remains set after this call.
    clearChoice();
    this.find_service = find_service;
  }

  /**
   * Get find_tModel.
   *
   * @return <code>Find_tModel find_tModel</code>.
   */
  public Find_tModel getFind_tModel() {
    return find_tModel;
  }

  /**
   * Set find_tModel.
   *
   * @param find_tModel <code>Find_tModel find_tModel</code>
   * @throws InvalidParameterException            if <code>find_tModel</code> is null.
   */
  public void setFind_tModel(Find_tModel find_tModel)
    throws InvalidParameterException {
    if (find_tModel == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionFilter.find_tModel"));
    // Same one-of rule: only find_tModel remains set after this call.
    clearChoice();
    this.find_tModel = find_tModel;
  }

  /**
   * Get get_bindingDetail.
   *
   * @return <code>Get_bindingDetail get_bindingDetail</code>.
   */
  public Get_bindingDetail getGet_bindingDetail() {
    return get_bindingDetail;
  }

  /**
   * Set get_bindingDetail.
   *
   * @param get_bindingDetail <code>Get_bindingDetail get_bindingDetail</code>
   * @throws InvalidParameterException            if <code>get_bindingDetail</code> is null.
   */
  public void setGet_bindingDetail(Get_bindingDetail get_bindingDetail)
    throws InvalidParameterException {
    if (get_bindingDetail == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionFilter.get_bindingDetail"));
    // Same one-of rule: only get_bindingDetail remains set after this call.
    clearChoice();
    this.get_bindingDetail = get_bindingDetail;
  }

  /**
   * Get get_businessDetail.
   *
   * @return <code>Get_businessDetail get_businessDetail</code>.
   */
  public Get_businessDetail getGet_businessDetail() {
    return get_businessDetail;
  }

  /**
   * Set get_businessDetail.
   *
   * @param get_businessDetail <code>Get_businessDetail get_businessDetail</code>
   * @throws InvalidParameterException            if <code>get_businessDetail</code> is null.
   */
  public void setGet_businessDetail(Get_businessDetail get_businessDetail)
    throws InvalidParameterException {
    if (get_businessDetail == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionFilter.get_businessDetail"));
    // Same one-of rule: only get_businessDetail remains set after this call.
    clearChoice();
    this.get_businessDetail = get_businessDetail;
  }

  /**
   * Get get_serviceDetail.
   *
   * @return <code>Get_serviceDetail get_serviceDetail</code>.
   */
  public Get_serviceDetail getGet_serviceDetail() {
    return get_serviceDetail;
  }

  /**
   * Set get_serviceDetail.
   *
   * @param get_serviceDetail <code>Get_serviceDetail get_serviceDetail</code>
   * @throws InvalidParameterException            if <code>get_serviceDetail</code> is null.
   */
  public void setGet_serviceDetail(Get_serviceDetail get_serviceDetail)
    throws InvalidParameterException {
    if (get_serviceDetail == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionFilter.get_serviceDetail"));
    // Same one-of rule: only get_serviceDetail remains set after this call.
    clearChoice();
    this.get_serviceDetail = get_serviceDetail;
  }

  /**
   * Get get_tModelDetail.
   *
   * @return <code>Get_tModelDetail get_tModelDetail</code>.
   */
  public Get_tModelDetail getGet_tModelDetail() {
    return get_tModelDetail;
  }

  /**
   * Set get_tModelDetail.
   *
   * @param get_tModelDetail <code>Get_tModelDetail get_tModelDetail</code>
   * @throws InvalidParameterException            if <code>get_tModelDetail</code> is null.
   */
  public void setGet_tModelDetail(Get_tModelDetail get_tModelDetail)
    throws InvalidParameterException {
    if (get_tModelDetail == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionFilter.get_tModelDetail"));
    // Same one-of rule: only get_tModelDetail remains set after this call.
    clearChoice();
    this.get_tModelDetail = get_tModelDetail;
  }

  /**
   * Get get_assertionStatusReport.
   *
   * @return <code>Get_assertionStatusReport get_assertionStatusReport</code>.
   */
  public Get_assertionStatusReport getGet_assertionStatusReport() {
    return get_assertionStatusReport;
  }

  /**
   * Set get_assertionStatusReport.
   *
   * @param get_assertionStatusReport <code>Get_assertionStatusReport get_assertionStatusReport</code>
   * @throws InvalidParameterException            if <code>get_assertionStatusReport</code> is null.
   */
  public void setGet_assertionStatusReport(Get_assertionStatusReport get_assertionStatusReport)
    throws InvalidParameterException {
    if (get_assertionStatusReport == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionFilter.get_assertionStatusReport"));
    // Same one-of rule: only get_assertionStatusReport remains set after this call.
    clearChoice();
    this.get_assertionStatusReport = get_assertionStatusReport;
  }

  /**
   * Clear choice elements.
   */
  private void clearChoice() {
    // This resets all ten choice fields. A new choice field must be added here too, or it would
    // survive a call to another setter and break the one-of rule.
    find_binding = null;
    find_business = null;
    find_relatedBusinesses = null;
    find_service = null;
    find_tModel = null;
    get_bindingDetail = null;
    get_businessDetail = null;
    get_serviceDetail = null;
    get_tModelDetail = null;
    get_assertionStatusReport = null;
  }

  // serialization methods
  /**
   * Convert object to xml string. The properties of the <code>java.lang.Class</code> are
   * <pre>
   *   type: element
   *   namespace URI: urn:uddi-org:sub_v3
   *   local name: subscriptionFilter
   *   expected format: java.lang.String
   * </pre>
   */
  public String toXML() {
    // All serialize overloads use the same namespace and local name, and fromXML expects that same
    // pair. Changing one side alone breaks round-tripping.
    return Helper.serialize(this, "urn:uddi-org:sub_v3", "subscriptionFilter", SubscriptionFilterSerializer.getInstance());
  }

  /**
   * Convert object to xml string. The properties of the <code>java.lang.Class</code> are
   * <pre>
   *   type: element
   *   namespace URI: urn:uddi-org:sub_v3
   *   local name: subscriptionFilter
   *   expected format: java.lang.String
   * </pre>
   */
  public void toXML(StringBuffer buffer) {
    // Appends to the given buffer instead of returning a string.
    Helper.serialize(this, "urn:uddi-org:sub_v3", "subscriptionFilter", SubscriptionFilterSerializer.getInstance(), buffer);
  }

  /**
   * Convert object to xml DOM element. The properties of the <code>java.lang.Class</code> are
   * <pre>
   *   type: element
   *   namespace URI: urn:uddi-org:sub_v3
   *   local name: subscriptionFilter
   *   expected format: org.w3c.dom.Element
   * </pre>
   *
   * @return <code>org.w3c.dom.Element</code>
   */
  public Element toXML(Document document) {
    // The element is created with the supplied document as its owner.
    return Helper.serialize(this, "urn:uddi-org:sub_v3", "subscriptionFilter", SubscriptionFilterSerializer.getInstance(), document);
  }

  /**
   * Convert object to xml writer. The properties of the <code>java.lang.Class</code> are
   * <pre>
   *   type: element
   *   namespace URI: urn:uddi-org:sub_v3
   *   local name: subscriptionFilter
   *   expected format: java.io.Writer
   * </pre>
   */
  public void toXML(Writer writer) {
    // Writes directly to the writer.
    Helper.serialize(this, "urn:uddi-org:sub_v3", "subscriptionFilter", SubscriptionFilterSerializer.getInstance(), writer);
  }

  /**
   * Convert object to xml token writer. The properties of the <code>java.lang.Class</code> are
   * <pre>
   *   type: element
   *   namespace URI: urn:uddi-org:sub_v3
   *   local name: subscriptionFilter
   *   expected format: org.garnetor.xml.TokenWriter
   * </pre>
   */
  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:sub_v3", "subscriptionFilter", SubscriptionFilterSerializer.getInstance(), tokenWriter);
  }

  /**
   * Convert object to xml token writer. The properties of the <code>java.lang.Class</code> are
   * <pre>
   *   type: element
   *   namespace URI: urn:uddi-org:sub_v3
   *   local name: subscriptionFilter
   *   expected format: org.garnetor.xml.TokenWriter
   * </pre>
   */
  public void toXML(TokenWriter tokenWriter, Map inherited) {
    // The inherited map is passed through to the serializer unchanged.
    Helper.serialize(this, "urn:uddi-org:sub_v3", "subscriptionFilter", SubscriptionFilterSerializer.getInstance(), tokenWriter, inherited);
  }

  /**
   * Parse xml string from <code>java.lang.String</code>. The properties of the
   * <code>java.lang.Class</code> are
   * <pre>
   *   type: element
   *   namespace URI: urn:uddi-org:sub_v3
   *   local name: subscriptionFilter
   *   format: java.lang.String
   * </pre>
   *
   * @throws WrappedException
   * @throws org.ixretia.uddi.InvalidParameterException
   */
  public static SubscriptionFilter fromXML(java.lang.String xml)
    throws WrappedException, InvalidParameterException {
    // The cast assumes the deserializer for this element returns a SubscriptionFilter.
    return (SubscriptionFilter)Helper.deserialize("urn:uddi-org:sub_v3", "subscriptionFilter", SubscriptionFilterDeserializer.getInstance(), xml);
  }

  /**
   * Parse xml DOM element. The properties of the <code>java.lang.Class</code> are
   * <pre>
   *   type: element
   *   namespace URI: urn:uddi-org:sub_v3
   *   local name: subscriptionFilter
   *   format: org.w3c.dom.Element
   * </pre>
   *
   * @throws WrappedException
   * @throws org.ixretia.uddi.InvalidParameterException
   */
  public static SubscriptionFilter fromXML(org.w3c.dom.Element node)
    throws WrappedException, InvalidParameterException {
    // Same namespace and local name as the other fromXML overloads.
    return (SubscriptionFilter)Helper.deserialize("urn:uddi-org:sub_v3", "subscriptionFilter", SubscriptionFilterDeserializer.getInstance(), node);
  }

  /**
   * Parse xml reader. The properties of the <code>java.lang.Class</code> are
   * <pre>
   *   type: element
   *   namespace URI: urn:uddi-org:sub_v3
   *   local name: subscriptionFilter
   *   format: java.io.Reader
   * </pre>
   *
   * @throws WrappedException
   * @throws org.ixretia.uddi.InvalidParameterException
   */
  public static SubscriptionFilter fromXML(Reader reader)
    throws WrappedException, InvalidParameterException {
    // Reads the whole element from the reader.
    return (SubscriptionFilter)Helper.deserialize("urn:uddi-org:sub_v3", "subscriptionFilter", SubscriptionFilterDeserializer.getInstance(), reader);
  }

  /**
   * Parse xml token reader. The properties of the <code>java.lang.Class</code> are
   * <pre>
   *   type: element
   *   namespace URI: urn:uddi-org:sub_v3
   *   local name: subscriptionFilter
   *   format: org.garnetor.xml.Tokenizer
   * </pre>
   *
   * @throws WrappedException
   * @throws org.ixretia.uddi.InvalidParameterException
   */
  public static SubscriptionFilter fromXML(Tokenizer tokenizer)
    throws WrappedException, InvalidParameterException {
    // Reads from the tokenizer's current position.
    return (SubscriptionFilter)Helper.deserialize("urn:uddi-org:sub_v3", "subscriptionFilter", SubscriptionFilterDeserializer.getInstance(), tokenizer);
  }

  /**
   * Parse xml token reader. The properties of the <code>java.lang.Class</code> are
   * <pre>
   *   type: element
   *   namespace URI: urn:uddi-org:sub_v3
   *   local name: subscriptionFilter
   *   format: org.garnetor.xml.Tokenizer
   * </pre>
   *
   * @throws WrappedException
   * @throws org.ixretia.uddi.InvalidParameterException
   */
  public static SubscriptionFilter fromXML(Tokenizer tokenizer, Map inherited)
    throws WrappedException, InvalidParameterException {
    // The inherited map is passed through to the deserializer unchanged.
    return (SubscriptionFilter)Helper.deserialize("urn:uddi-org:sub_v3", "subscriptionFilter", SubscriptionFilterDeserializer.getInstance(), tokenizer, inherited);
  }

  /**
   * Check object data correctness. Exactly one choice element must be set; it is checked as well.
   * @throws InvalidParameterException
   * @see org.ixretia.uddi.client.base.UDDIObject#check()
   */
  public void check() throws InvalidParameterException {
    // Whatever the superclass checks runs first, so its errors come before any choice-specific
    // error.
    super.check();
    // Only the first non-null choice, in field order, gets its own check(). The other nine are
    // then only tested for being non-null. The setters already keep at most one choice set. These
    // sibling tests matter when the protected fields are written directly, by a subclass or any
    // code in this package.
    if (find_binding != null) {
      // The nested check runs before the sibling tests, so an invalid nested query is reported
      // even when a second choice is also set.
      find_binding.check();
      // Every sibling conflict throws E_UNSUPPORTED with the same message, so the exception does
      // not say which extra element was present.
      if (find_business != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_relatedBusinesses != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_service != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_tModel != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_bindingDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_businessDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_serviceDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_tModelDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_assertionStatusReport != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
    } else if (find_business != null) {
      // This branch is reached only when find_binding is null, so the following find_binding test
      // can never throw here. It is kept for symmetry with the other branches.
      find_business.check();
      if (find_binding != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_relatedBusinesses != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_service != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_tModel != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_bindingDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_businessDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_serviceDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_tModelDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_assertionStatusReport != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
    } else if (find_relatedBusinesses != null) {
      // Reached only when find_binding and find_business are null. The same holds in each later
      // branch: the tests for fields earlier in the order are always false.
      find_relatedBusinesses.check();
      if (find_binding != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_business != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_service != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_tModel != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_bindingDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_businessDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_serviceDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_tModelDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_assertionStatusReport != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
    } else if (find_service != null) {
      find_service.check();
      if (find_binding != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_business != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_relatedBusinesses != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_tModel != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_bindingDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_businessDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_serviceDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_tModelDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_assertionStatusReport != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
    } else if (find_tModel != null) {
      find_tModel.check();
      if (find_binding != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_business != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_relatedBusinesses != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_service != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_bindingDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_businessDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_serviceDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_tModelDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_assertionStatusReport != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
    } else if (get_bindingDetail != null) {
      get_bindingDetail.check();
      if (find_binding != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_business != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_relatedBusinesses != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_service != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_tModel != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_businessDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_serviceDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_tModelDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_assertionStatusReport != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
    } else if (get_businessDetail != null) {
      get_businessDetail.check();
      if (find_binding != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_business != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_relatedBusinesses != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_service != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_tModel != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_bindingDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_serviceDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_tModelDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_assertionStatusReport != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
    } else if (get_serviceDetail != null) {
      get_serviceDetail.check();
      if (find_binding != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_business != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_relatedBusinesses != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_service != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_tModel != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_bindingDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_businessDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_tModelDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_assertionStatusReport != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
    } else if (get_tModelDetail != null) {
      get_tModelDetail.check();
      if (find_binding != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_business != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_relatedBusinesses != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_service != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (find_tModel != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_bindingDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_businessDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_serviceDetail != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      if (get_assertionStatusReport != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
    } else {
      // This is the last choice in the order. Reaching here means the first nine fields are null,
      // which leaves this one as the only possible choice.
      if (get_assertionStatusReport != null) {
        get_assertionStatusReport.check();
        if (find_binding != null)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
        if (find_business != null)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
        if (find_relatedBusinesses != null)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
        if (find_service != null)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
        if (find_tModel != null)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
        if (get_bindingDetail != null)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
        if (get_businessDetail != null)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
        if (get_serviceDetail != null)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
        if (get_tModelDetail != null)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
      } else throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionFilter"));
    }
  }

  /**
   * Normalize object so its inner structures are as simple as possible.
   * @return boolean - true means this object is empty after cleanup was made (all inner structures were set to null).
   */
  public boolean normalize() {
    // This starts as true, so a filter with no choice set reports itself empty.
    boolean result = true;
    // A nested element that normalizes to empty is dropped to null. Any nested element that stays
    // non-empty makes the whole result false.
    if (find_binding != null) {
      // Once an empty nested query is nulled, a later check() on this object fails with the "no
      // choice" error.
      if (find_binding.normalize()) find_binding = null; else result = false;
    }
    if (find_business != null) {
      if (find_business.normalize()) find_business = null; else result = false;
    }
    if (find_relatedBusinesses != null) {
      if (find_relatedBusinesses.normalize()) find_relatedBusinesses = null; else result = false;
    }
    if (find_service != null) {
      if (find_service.normalize()) find_service = null; else result = false;
    }
    if (find_tModel != null) {
      if (find_tModel.normalize()) find_tModel = null; else result = false;
    }
    if (get_bindingDetail != null) {
      if (get_bindingDetail.normalize()) get_bindingDetail = null; else result = false;
    }
    if (get_businessDetail != null) {
      if (get_businessDetail.normalize()) get_businessDetail = null; else result = false;
    }
    if (get_serviceDetail != null) {
      if (get_serviceDetail.normalize()) get_serviceDetail = null; else result = false;
    }
    if (get_tModelDetail != null) {
      if (get_tModelDetail.normalize()) get_tModelDetail = null; else result = false;
    }
    if (get_assertionStatusReport != null) {
      // Every field is visited even after result turns false, so all nested elements are
      // normalized, not just the first.
      if (get_assertionStatusReport.normalize()) get_assertionStatusReport = null; else result = false;
    }
    // True only if every field is null on return, whether it was null before or was emptied here.
    return result;
  }

  /**
   * Make a clone of object, cloning the set choice elements as well.
   * @see org.ixretia.uddi.client.base.UDDIObject#clone()
   */
  public Object clone () throws CloneNotSupportedException {
    // The superclass clone copies the references, so both objects would share the same nested
    // query. Each set field is replaced with its own clone below to avoid that.
    SubscriptionFilter theClone = (SubscriptionFilter)super.clone();
    // Null fields are skipped and stay null in the copy, so the copy keeps the same single choice.
    if (find_binding != null) theClone.find_binding = (Find_binding)find_binding.clone();
    if (find_business != null) theClone.find_business = (Find_business)find_business.clone();
    if (find_relatedBusinesses != null) theClone.find_relatedBusinesses = (Find_relatedBusinesses)find_relatedBusinesses.clone();
    if (find_service != null) theClone.find_service = (Find_service)find_service.clone();
    if (find_tModel != null) theClone.find_tModel = (Find_tModel)find_tModel.clone();
    if (get_bindingDetail != null) theClone.get_bindingDetail = (Get_bindingDetail)get_bindingDetail.clone();
    if (get_businessDetail != null) theClone.get_businessDetail = (Get_businessDetail)get_businessDetail.clone();
    if (get_serviceDetail != null) theClone.get_serviceDetail = (Get_serviceDetail)get_serviceDetail.clone();
    if (get_tModelDetail != null) theClone.get_tModelDetail = (Get_tModelDetail)get_tModelDetail.clone();
    if (get_assertionStatusReport != null) theClone.get_assertionStatusReport = (Get_assertionStatusReport)get_assertionStatusReport.clone();
    // A CloneNotSupportedException from a nested clone propagates unchanged.
    return theClone;
  }

  /**
   * Compare two objects structurally.
   */
  public boolean equals(Object obj) {
    // The same instance is equal to itself without comparing any fields.
    if (this == obj)
      return true;

    // instanceof also returns false for null, so equals(null) is false. A subclass instance can
    // compare equal to a plain SubscriptionFilter.
    if (!(obj instanceof SubscriptionFilter))
      return false;

    SubscriptionFilter other = (SubscriptionFilter)obj;

    // Each field must be null in both objects or equal in both. A filter built with find_binding
    // never equals one built with find_business, even if their contents look alike.
    if (find_binding != null ? !find_binding.equals(other.find_binding) : other.find_binding != null) return false;
    if (find_business != null ? !find_business.equals(other.find_business) : other.find_business != null) return false;
    if (find_relatedBusinesses != null ? !find_relatedBusinesses.equals(other.find_relatedBusinesses) : other.find_relatedBusinesses != null) return false;
    if (find_service != null ? !find_service.equals(other.find_service) : other.find_service != null) return false;
    if (find_tModel != null ? !find_tModel.equals(other.find_tModel) : other.find_tModel != null) return false;
    if (get_bindingDetail != null ? !get_bindingDetail.equals(other.get_bindingDetail) : other.get_bindingDetail != null) return false;
    if (get_businessDetail != null ? !get_businessDetail.equals(other.get_businessDetail) : other.get_businessDetail != null) return false;
    if (get_serviceDetail != null ? !get_serviceDetail.equals(other.get_serviceDetail) : other.get_serviceDetail != null) return false;
    if (get_tModelDetail != null ? !get_tModelDetail.equals(other.get_tModelDetail) : other.get_tModelDetail != null) return false;
    if (get_assertionStatusReport != null ? !get_assertionStatusReport.equals(other.get_assertionStatusReport) : other.get_assertionStatusReport != null) return false;

    // Only the ten choice fields are compared here, and no superclass state.
    return true;
  }

  public int hashCode() {
    // The superclass hash is the seed, and each field is then folded in with a multiplier of 29.
    int result = super.hashCode();
    // A null field adds 0. For example, a seed of 1 and a first field hash of 5 give 29 * 1 + 5 =
    // 34. Int overflow over the ten steps wraps silently.
    result = 29 * result + (find_binding != null ? find_binding.hashCode() : 0);
    result = 29 * result + (find_business != null ? find_business.hashCode() : 0);
    result = 29 * result + (find_relatedBusinesses != null ? find_relatedBusinesses.hashCode() : 0);
    result = 29 * result + (find_service != null ? find_service.hashCode() : 0);
    result = 29 * result + (find_tModel != null ? find_tModel.hashCode() : 0);
    result = 29 * result + (get_bindingDetail != null ? get_bindingDetail.hashCode() : 0);
    result = 29 * result + (get_businessDetail != null ? get_businessDetail.hashCode() : 0);
    result = 29 * result + (get_serviceDetail != null ? get_serviceDetail.hashCode() : 0);
    result = 29 * result + (get_tModelDetail != null ? get_tModelDetail.hashCode() : 0);
    result = 29 * result + (get_assertionStatusReport != null ? get_assertionStatusReport.hashCode() : 0);
    // Equal objects get the same value only if they also share the superclass hash seed.
    return result;
  }
}
