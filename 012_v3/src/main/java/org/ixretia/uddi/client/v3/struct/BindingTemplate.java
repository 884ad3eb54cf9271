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
import org.ixretia.uddi.client.base.ElementArrayList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.BindingTemplateDeserializer;
import org.ixretia.uddi.client.v3.serialization.BindingTemplateSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The BindingTemplate structure contains information necessary to bind to a
 * service endpoint. It includes an AccessPoint or a HostingRedirector to the endpoint
 * used to access the service, and references to the tModels that further qualify this
 * access point, or that encapsulate additional metadata.
 * <p/>
 * BindingKey identifies a bindingTemplate structure.
 * <p/>
 * ServiceKey identifies a businessService structure.
 */
public class BindingTemplate extends UDDIObject implements Cloneable, Serializable {
  /**
   * Optional list of descriptions; null means none were given, which is distinct from an empty
   * list.
   */
  protected DescriptionArrayList descriptionArrayList;
  protected AccessPoint accessPoint;
  /**
   * At most one of accessPoint and hostingRedirector is meant to be set; the setters clear the
   * other one, and check() rejects both or neither.
   */
  protected HostingRedirector hostingRedirector;
  protected TModelInstanceInfoArrayList tModelInstanceInfoArrayList;
  protected CategoryBag categoryBag;
  /**
   * Holds DOM signature elements; it is checked, normalized, cloned and compared like the other
   * lists.
   */
  protected ElementArrayList SignatureArrayList;
  protected String bindingKey;
  protected String serviceKey;


  /**
   * Leaves both choice fields null, so check() fails until one of them is set.
   */
  public BindingTemplate() { }

  /**
   * Constructs BindingTemplate with accessPoint choice option
   */
  public BindingTemplate(AccessPoint accessPoint) throws InvalidParameterException {
    setAccessPoint(accessPoint);
  }

  /**
   * Constructs BindingTemplate with accessPoint choice option
   */
  public BindingTemplate(AccessPoint accessPoint, DescriptionArrayList descriptionArrayList, TModelInstanceInfoArrayList tModelInstanceInfoArrayList, CategoryBag categoryBag, ElementArrayList SignatureArrayList, String bindingKey, String serviceKey)
          throws InvalidParameterException {
    // The choice is set first, so a null accessPoint throws before any other field is assigned.
    setAccessPoint(accessPoint);
    setDescriptionArrayList(descriptionArrayList);
    setTModelInstanceInfoArrayList(tModelInstanceInfoArrayList);
    setCategoryBag(categoryBag);
    setSignatureArrayList(SignatureArrayList);
    setBindingKey(bindingKey);
    setServiceKey(serviceKey);
  }

  /**
   * Constructs BindingTemplate with hostingRedirector choice option
   */
  public BindingTemplate(HostingRedirector hostingRedirector) throws InvalidParameterException {
    setHostingRedirector(hostingRedirector);
  }

  /**
   * Constructs BindingTemplate with hostingRedirector choice option
   */
  public BindingTemplate(HostingRedirector hostingRedirector, DescriptionArrayList descriptionArrayList, TModelInstanceInfoArrayList tModelInstanceInfoArrayList, CategoryBag categoryBag, ElementArrayList SignatureArrayList, String bindingKey, String serviceKey)
          throws InvalidParameterException {
    // The choice is set first, so a null hostingRedirector throws before any other field is
    // assigned.
    setHostingRedirector(hostingRedirector);
    setDescriptionArrayList(descriptionArrayList);
    setTModelInstanceInfoArrayList(tModelInstanceInfoArrayList);
    setCategoryBag(categoryBag);
    setSignatureArrayList(SignatureArrayList);
    setBindingKey(bindingKey);
    setServiceKey(serviceKey);
  }

  /**
   * Appends one Description to descriptionList
   */
  public void addDescription(Description item) {
    // The list is created on first use, so the getter returns null until something is added or
    // set.
    if (descriptionArrayList == null) {
      descriptionArrayList = new DescriptionArrayList();
    }
    descriptionArrayList.add(item);
  }

  /**
   * Gets descriptionList
   */
  public DescriptionArrayList getDescriptionArrayList() {
    return descriptionArrayList;
  }

  /**
   * Sets descriptionList
   */
  public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
    this.descriptionArrayList = descriptionArrayList;
  }

  /**
   * Gets accessPoint
   */
  public AccessPoint getAccessPoint() {
    return accessPoint;
  }

  /**
   * Sets accessPoint. Choiced with hostingRedirector
   */
  public void setAccessPoint(AccessPoint accessPoint) throws InvalidParameterException {
    // Null is rejected, so this setter can never leave both choice fields empty.
    if (accessPoint == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BindingTemplate.accessPoint"));
    // Clears hostingRedirector, so switching choices through the setters always leaves exactly one
    // of the two set.
    clearChoice("accessPoint");
    this.accessPoint = accessPoint;
  }

  /**
   * Gets hostingRedirector
   */
  public HostingRedirector getHostingRedirector() {
    return hostingRedirector;
  }

  /**
   * Sets hostingRedirector. Choiced with accessPoint
   */
  public void setHostingRedirector(HostingRedirector hostingRedirector) throws InvalidParameterException {
    if (hostingRedirector == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BindingTemplate.hostingRedirector"));
    // Clears accessPoint, so the two choice fields are never both set through the setters.
    clearChoice("hostingRedirector");
    this.hostingRedirector = hostingRedirector;
  }

  /**
   * Appends one TModelInstanceInfo to tModelInstanceInfoList
   */
  public void addTModelInstanceInfo(TModelInstanceInfo item) {
    if (tModelInstanceInfoArrayList == null) {
      tModelInstanceInfoArrayList = new TModelInstanceInfoArrayList();
    }
    tModelInstanceInfoArrayList.add(item);
  }

  /**
   * Gets tModelInstanceInfoList
   */
  public TModelInstanceInfoArrayList getTModelInstanceInfoArrayList() {
    return tModelInstanceInfoArrayList;
  }

  /**
   * Sets tModelInstanceInfoList
   */
  public void setTModelInstanceInfoArrayList(TModelInstanceInfoArrayList tModelInstanceInfoArrayList) {
    this.tModelInstanceInfoArrayList = tModelInstanceInfoArrayList;
  }

  /**
   * Gets categoryBag
   */
  public CategoryBag getCategoryBag() {
    return categoryBag;
  }

  /**
   * Sets categoryBag
   */
  public void setCategoryBag(CategoryBag categoryBag) {
    this.categoryBag = categoryBag;
  }

  /**
   * Appends one Element to SignatureList
   */
  public void addSignature(Element item) {
    if (SignatureArrayList == null) {
      SignatureArrayList = new ElementArrayList();
    }
    SignatureArrayList.add(item);
  }

  /**
   * Gets SignatureList
   */
  public ElementArrayList getSignatureArrayList() {
    return SignatureArrayList;
  }

  /**
   * Sets SignatureList
   */
  public void setSignatureArrayList(ElementArrayList SignatureArrayList) throws InvalidParameterException {
    this.SignatureArrayList = SignatureArrayList;
  }

  /**
   * Gets bindingKey
   */
  public String getBindingKey() {
    return bindingKey;
  }

  /**
   * Sets bindingKey
   */
  public void setBindingKey(String bindingKey) throws InvalidParameterException {
    // Null is accepted and stored as is; it means the key is absent.
    if (bindingKey != null) {
      // The length is checked after collapsing, so the 255 limit applies to the stored form: 255
      // characters passes, 256 throws E_NAME_TOO_LONG.
      bindingKey = StringHelper.whitespaceCollapse(bindingKey);
      if (bindingKey.length() > 255)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
    }
    this.bindingKey = bindingKey;
  }

  /**
   * Gets serviceKey
   */
  public String getServiceKey() {
    return serviceKey;
  }

  /**
   * Sets serviceKey
   */
  public void setServiceKey(String serviceKey) throws InvalidParameterException {
    if (serviceKey != null) {
      // Same rule as bindingKey: the value is collapsed before the length check, and more than 255
      // characters after collapsing throws.
      serviceKey = StringHelper.whitespaceCollapse(serviceKey);
      if (serviceKey.length() > 255)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
    }
    this.serviceKey = serviceKey;
  }

  // ------------------------------------------------------------------------
  //  P R I V A T E   A N D   P R O T E C T E D   M E T H O D S
  // ------------------------------------------------------------------------

  private void clearChoice(String fieldName) {
    // The name given is the field being kept; its rival is cleared. Any other name leaves both
    // fields unchanged.
    if (fieldName.equals("accessPoint")) {
      hostingRedirector = null;
    } else if (fieldName.equals("hostingRedirector")) {
      accessPoint = null;
    }
  }

  // ------------------------------------------------------------------------
  //  XML   M A R S H A L L I N G
  // ------------------------------------------------------------------------

  public String toXML() {
    // All serializers use the namespace urn:uddi-org:api_v3 and the element name bindingTemplate,
    // and the fromXML methods expect the same pair; change them together.
    return Helper.serialize(this, "urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map namespaceMap) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateSerializer.getInstance(), tokenWriter, namespaceMap);
  }

  public static BindingTemplate fromXML(String uddiXML) throws InvalidParameterException, WrappedException {
    // Reads an element with the same namespace and name that toXML writes.
    return (BindingTemplate) Helper.deserialize("urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateDeserializer.getInstance(), uddiXML);
  }

  public static BindingTemplate fromXML(Element source) throws InvalidParameterException, WrappedException {
    return (BindingTemplate) Helper.deserialize("urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateDeserializer.getInstance(), source);
  }

  public static BindingTemplate fromXML(Reader uddiXMLReader) throws InvalidParameterException, WrappedException {
    return (BindingTemplate) Helper.deserialize("urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateDeserializer.getInstance(), uddiXMLReader);
  }

  public static BindingTemplate fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (BindingTemplate) Helper.deserialize("urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateDeserializer.getInstance(), tokenizer);
  }

  public static BindingTemplate fromXML(Tokenizer tokenizer, Map idMap) throws InvalidParameterException, WrappedException {
    return (BindingTemplate) Helper.deserialize("urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateDeserializer.getInstance(), tokenizer, idMap);
  }

  // ------------------------------------------------------------------------
  //  methods for semantic & structure checking and value normalization
  // ------------------------------------------------------------------------
  /**
   * Method for structure checking.
   *
   * @throws InvalidParameterException - thrown if the object is invalid.
   */
  public void check() throws InvalidParameterException {
    // Validation order: superclass rules, descriptions, the accessPoint/hostingRedirector choice,
    // tModel instances, category bag, then signatures. The first failure throws.
    super.check();
    // normal optionals
    if (descriptionArrayList != null)
      descriptionArrayList.check();
    // normal choice
    if (accessPoint != null) {
      // Exactly one choice must be present; having both, or neither, throws E_UNSUPPORTED.
      accessPoint.check();
      // other fields should be null
      if (hostingRedirector != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "BindingTemplate"));
    } else {
      // at least one field
      if (hostingRedirector == null) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "BindingTemplate"));
      } else {
        hostingRedirector.check();
        // other fields should be null
        if (accessPoint != null)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "BindingTemplate"));
      }
    }
    // minimum occurs
    if (tModelInstanceInfoArrayList != null) {
      // Null is allowed, but a present list must not be empty: null passes, size 0 throws
      // E_MISSING_REQUIRED_ELEMENT, size 1 passes.
      if (tModelInstanceInfoArrayList.size() < 1)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BindingTemplate.tModelInstanceInfoArrayList"));
      tModelInstanceInfoArrayList.check();
    }
    // normal optionals
    if (categoryBag != null)
      categoryBag.check();
    // normal optionals
    if (SignatureArrayList != null)
      SignatureArrayList.check();
  }

  /**
   * Drops every child whose own normalize() reports it empty. Returns true only if all children
   * became null and both keys are null.
   */
  public boolean normalize() {
    boolean result = true;
    // if it can be set null we do it
    if (descriptionArrayList != null) {
      // There is no early exit, so every child is normalized even after result has become false.
      if (descriptionArrayList.normalize()) {
        descriptionArrayList = null;
      } else {
        result = false;
      }
    }
    // if it can be set null we do it
    if (accessPoint != null) {
      if (accessPoint.normalize()) {
        accessPoint = null;
      } else {
        result = false;
      }
    }
    // if it can be set null we do it
    if (hostingRedirector != null) {
      if (hostingRedirector.normalize()) {
        hostingRedirector = null;
      } else {
        result = false;
      }
    }
    // if it can be set null we do it
    if (tModelInstanceInfoArrayList != null) {
      if (tModelInstanceInfoArrayList.normalize()) {
        tModelInstanceInfoArrayList = null;
      } else {
        result = false;
      }
    }
    // if it can be set null we do it
    if (categoryBag != null) {
      if (categoryBag.normalize()) {
        categoryBag = null;
      } else {
        result = false;
      }
    }
    // if it can be set null we do it
    if (SignatureArrayList != null) {
      if (SignatureArrayList.normalize()) {
        SignatureArrayList = null;
      } else {
        result = false;
      }
    }
    // normalizing of attribute bindingKey
    if (bindingKey != null) {
      // A key cannot be normalized away, so any key that is present keeps the template non-empty.
      result = false;
    }
    // normalizing of attribute serviceKey
    if (serviceKey != null) {
      result = false;
    }
    return result;
  }

  // ------------------------------------------------------------------------
  //  M I S C E L A N E O U S   M E T H O D S
  // ------------------------------------------------------------------------

  /**
   * Creates and returns a copy of this object.
   *
   * @return a clone of this instance.
   * @exception CloneNotSupportedException
   *                  if the object's class does not support the Cloneable interface. Subclasses that
   *                  override the clone method can also throw this exception to indicate that an instance
   *                  cannot be cloned.
   * @see java.lang.Cloneable
   */
  public Object clone() throws CloneNotSupportedException {
    // super.clone() copies the field references first; each nested structure or list below is then
    // replaced by its own clone, so the copy shares none of them with the original.
    BindingTemplate theClone = (BindingTemplate) super.clone();
    // normal list
    if (descriptionArrayList != null) {
      theClone.descriptionArrayList = (DescriptionArrayList) descriptionArrayList.clone();
    }
    // normal structure
    if (accessPoint != null) {
      theClone.accessPoint = (AccessPoint) accessPoint.clone();
    }
    // normal structure
    if (hostingRedirector != null) {
      theClone.hostingRedirector = (HostingRedirector) hostingRedirector.clone();
    }
    // normal list
    if (tModelInstanceInfoArrayList != null) {
      theClone.tModelInstanceInfoArrayList = (TModelInstanceInfoArrayList) tModelInstanceInfoArrayList.clone();
    }
    // normal structure
    if (categoryBag != null) {
      theClone.categoryBag = (CategoryBag) categoryBag.clone();
    }
    // normal anyList
    if (SignatureArrayList != null) {
      theClone.SignatureArrayList = (ElementArrayList) SignatureArrayList.clone();
    }
    // Strings are immutable, so they are not cloned
    return theClone;
  }

  /**
   * Indicates whether some other object is "equal to" this one.
   *
   * @param obj the reference object with which to compare.
   * @return <code>true</code> if this object is the same as the obj
   *         argument; <code>false</code> otherwise.
   */
  public boolean equals(Object obj) {
    // trivial
    if (this == obj)
      return true;
    // is same class
    if (!(obj instanceof BindingTemplate))
      return false;
    // is same field values
    BindingTemplate other = (BindingTemplate) obj;
    // Each field is compared in a null-safe way: two nulls are equal, and null against a value is
    // unequal.
    if (descriptionArrayList != null ? !descriptionArrayList.equals(other.descriptionArrayList) : other.descriptionArrayList != null)
      return false;
    if (accessPoint != null ? !accessPoint.equals(other.accessPoint) : other.accessPoint != null)
      return false;
    if (hostingRedirector != null ? !hostingRedirector.equals(other.hostingRedirector) : other.hostingRedirector != null)
      return false;
    if (tModelInstanceInfoArrayList != null ? !tModelInstanceInfoArrayList.equals(other.tModelInstanceInfoArrayList) : other.tModelInstanceInfoArrayList != null)
      return false;
    if (categoryBag != null ? !categoryBag.equals(other.categoryBag) : other.categoryBag != null)
      return false;
    if (SignatureArrayList != null ? !SignatureArrayList.equals(other.SignatureArrayList) : other.SignatureArrayList != null)
      return false;
    if (bindingKey != null ? !bindingKey.equals(other.bindingKey) : other.bindingKey != null)
      return false;
    if (serviceKey != null ? !serviceKey.equals(other.serviceKey) : other.serviceKey != null)
      return false;
    return true;
  }

  /**
   * Returns a hash code value for the object.
   *
   * @return a hash code value for this object.
   */
  public int hashCode() {
    // Combines the fields in the same order equals() compares them, using a multiplier of 29; null
    // fields contribute 0.
    int result = super.hashCode();
    result = 29 * result + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
    result = 29 * result + (accessPoint != null ? accessPoint.hashCode() : 0);
    result = 29 * result + (hostingRedirector != null ? hostingRedirector.hashCode() : 0);
    result = 29 * result + (tModelInstanceInfoArrayList != null ? tModelInstanceInfoArrayList.hashCode() : 0);
    result = 29 * result + (categoryBag != null ? categoryBag.hashCode() : 0);
    result = 29 * result + (SignatureArrayList != null ? SignatureArrayList.hashCode() : 0);
    result = 29 * result + (bindingKey != null ? bindingKey.hashCode() : 0);
    result = 29 * result + (serviceKey != null ? serviceKey.hashCode() : 0);
    return result;
  }

}
