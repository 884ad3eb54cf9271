/*
 * Describes a WSDL port type by name and namespace. It refers to its tModel either by key string
 * or by a full TModel object, and can carry an optional PublishingMethod. Both choice setters run
 * clearChoice first, so through the setters only one of key and TModel is ever held. check rejects
 * the case where both are present and requires name and namespace. toXML and fromXML use Helper
 * with the element name "portType" in the same namespace as PortInfos, and normalize reports
 * whether nothing but normalizable sub-objects remain.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortTypeDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortTypeSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The fields are declared after the accessors. The no-argument constructor leaves every field
 * null, so check() fails on such an object until name and namespace are set.
 */
public class PortType extends UDDIObject implements Cloneable, Serializable {


    public PortType() {
    }

    /**
     * Each setter throws on null or over-long input, so a failed constructor returns no object at
     * all. This form and the next pick the key alternative; the two TModel forms pick the object
     * alternative.
     */
    public PortType(String tModelKey, String name, String namespace) throws InvalidParameterException {
        setTModelKey(tModelKey);
        setName(name);
        setNamespace(namespace);
    }

    public PortType(String tModelKey, String name, String namespace, PublishingMethod publishingMethod) throws InvalidParameterException {
        setTModelKey(tModelKey);
        setName(name);
        setNamespace(namespace);
        setPublishingMethod(publishingMethod);
    }

    public PortType(TModel tModel, String name, String namespace) throws InvalidParameterException {
        setTModel(tModel);
        setName(name);
        setNamespace(namespace);
    }

    public PortType(TModel tModel, String name, String namespace, PublishingMethod publishingMethod) throws InvalidParameterException {
        setTModel(tModel);
        setName(name);
        setNamespace(namespace);
        setPublishingMethod(publishingMethod);
    }

    public String getTModelKey() {
        return tModelKey;
    }

    /**
     * Null is rejected before anything changes, leaving the current choice intact.
     */
    public void setTModelKey(String tModelKey) throws InvalidParameterException {
        if (tModelKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "PortType.tModelKey"));
        }
        // Both alternatives are cleared before the length test, so an over-long key that is then
        // rejected leaves the object with neither a key nor a TModel.
        clearChoice();

        if (tModelKey != null) {
            // Whitespace is collapsed first and the 255-character limit applies to the collapsed
            // result; a 256-character value after collapsing raises E_NAME_TOO_LONG.
            tModelKey = StringHelper.whitespaceCollapse(tModelKey);
            if (tModelKey.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }

        this.tModelKey = tModelKey;
    }

    public TModel getTModel() {
        return tModel;
    }

    /**
     * Clearing first discards any previously set key, keeping the two alternatives exclusive.
     */
    public void setTModel(TModel tModel) throws InvalidParameterException {
        if (tModel == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "PortType.tModel"));
        }
        clearChoice();
        this.tModel = tModel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) throws InvalidParameterException {
        if (name == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "PortType.name"));
        }

        if (name != null) {
            // Unlike the key, the name is measured as given, without whitespace collapsing; 255
            // characters are allowed and 256 are rejected.
            if (name.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }

        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    /**
     * Same rule as the name: required, measured as given and limited to 255 characters.
     */
    public void setNamespace(String namespace) throws InvalidParameterException {
        if (namespace == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "PortType.namespace"));
        }

        if (namespace != null) {
            if (namespace.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }

        this.namespace = namespace;
    }

    public PublishingMethod getPublishingMethod() {
        return publishingMethod;
    }

    /**
     * Optional, with no checks: null is accepted and simply removes the publishing method.
     */
    public void setPublishingMethod(PublishingMethod publishingMethod) {
        this.publishingMethod = publishingMethod;
    }

    /**
     * Resets both alternatives so that whichever setter runs next leaves exactly one of them set.
     */
    private void clearChoice() {
        tModelKey = null;
        tModel = null;
    }

    /**
     * Key alternative to tModel; it holds the whitespace-collapsed string once set through the
     * setter.
     */
    protected String tModelKey;

    /**
     * Object alternative to tModelKey; check() validates it only when no key is set.
     */
    protected TModel tModel;

    protected String name;

    protected String namespace;

    protected PublishingMethod publishingMethod;


    /**
     * Serializes with PortTypeSerializer; the other overloads target a StringBuffer, a DOM
     * Document, a Writer or a TokenWriter, and the last one also passes the contexts map.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType", PortTypeSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType", PortTypeSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType", PortTypeSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType", PortTypeSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType", PortTypeSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map contexts) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType", PortTypeSerializer.getInstance(), tokenWriter, contexts);
    }

    /**
     * The cast assumes PortTypeDeserializer builds a PortType for the "portType" element; the
     * Tokenizer-with-contexts overload passes the map through unchanged.
     */
    public static PortType fromXML(String xmlData) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (PortType) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType", PortTypeDeserializer.getInstance(), xmlData);
    }

    public static PortType fromXML(Element xmlData) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (PortType) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType", PortTypeDeserializer.getInstance(), xmlData);
    }

    public static PortType fromXML(Reader xmlData) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (PortType) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType", PortTypeDeserializer.getInstance(), xmlData);
    }

    public static PortType fromXML(Tokenizer tokenizer) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (PortType) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType", PortTypeDeserializer.getInstance(), tokenizer);
    }

    public static PortType fromXML(Tokenizer tokenizer, Map contexts) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (PortType) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType", PortTypeDeserializer.getInstance(), tokenizer, contexts);
    }

    public void check() throws InvalidParameterException {
        super.check();

        // When both alternatives are set, which only direct field access can cause, E_UNSUPPORTED
        // is raised. A key alone passes without further checks.
        if ( tModelKey != null ) {
            if ( tModel != null )
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "PortType" ));
        }
        else
            if ( tModel != null ) {
                // The TModel is validated on its own terms only in the branch where no key is
                // present.
                tModel.check();
                if ( tModelKey != null )
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "PortType" ));
            }

        // Name and namespace are required here even though the setters already reject null,
        // because the fields are protected and the default constructor leaves them null.
        if ((name == null))
            throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                 ResourceBundle.getString(
                                                                          "EXC_IsNull_P1", "PortType.name") );
        if ((namespace == null))
            throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                 ResourceBundle.getString(
                                                                          "EXC_IsNull_P1", "PortType.namespace") );
        // The publishing method is optional and is validated only when present.
        if ( publishingMethod!= null)
            publishingMethod.check();
    }

    /**
     * Plain string fields count as content, so any non-null key, name or namespace makes the
     * result false. The nested tModel and publishingMethod are set to null when their own
     * normalize returns true. For example, a default-constructed PortType returns true, while one
     * with only a name returns false.
     */
    public boolean normalize() {
        boolean retVal = true;
        if ( tModelKey != null )
            retVal = false;
        if ( tModel != null )
            if (tModel.normalize())
                tModel = null;
            else
                retVal = false;
        if ( name != null )
            retVal = false;
        if ( namespace != null )
            retVal = false;
        if ( publishingMethod!= null)
            if (publishingMethod.normalize())
                publishingMethod = null;
            else
                retVal = false;

        return retVal;
    }

    /**
     * super.clone copies all references. The strings are immutable and can be shared, but tModel
     * and publishingMethod are replaced with their own clones so the copy does not share them.
     */
    public Object clone()
      throws CloneNotSupportedException
  {
    PortType theClone = (PortType)super.clone();

    if ( tModel != null )
        theClone.tModel = (TModel)tModel.clone();

    if ( publishingMethod!= null)
        theClone.publishingMethod = (PublishingMethod)publishingMethod.clone();

    return theClone;
  }

  /**
   * All five fields are compared with null-safe equality, so two objects with the same nulls in
   * the same places are equal. The base class state is not compared.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PortType)) return false;
    PortType bo = (PortType)o;

    if (tModelKey != null ? !tModelKey.equals(bo.tModelKey) : bo.tModelKey != null) return false;
      if (tModel != null ? !tModel.equals(bo.tModel) : bo.tModel != null) return false;
      if (name != null ? !name.equals(bo.name) : bo.name != null) return false;
      if (namespace != null ? !namespace.equals(bo.namespace) : bo.namespace != null) return false;
      if (publishingMethod != null ? !publishingMethod.equals(bo.publishingMethod) : bo.publishingMethod != null) return false;

      return true;
  }

  /**
   * Combines the base hash with each field in the same order that equals compares them, using
   * multiplier 29 and 0 for a null field.
   */
  public int hashCode() {
    int result = super.hashCode();
    result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);
    result = 29 * result + (tModel != null ? tModel.hashCode() : 0);
    result = 29 * result + (name != null ? name.hashCode() : 0);
    result = 29 * result + (namespace != null ? namespace.hashCode() : 0);
    result = 29 * result + (publishingMethod != null ? publishingMethod.hashCode() : 0);

    return result;
  }

}
