/*
 * Holds one binding entry: either a tModel key string or a TModel object (a two-way choice), plus
 * a required name and namespace and an optional publishing method. The setters reject null,
 * enforce a 255-character limit and throw InvalidParameterException, and each setter for the
 * choice clears both choice fields before storing. The toXML and static fromXML overloads pass
 * this object, a fixed namespace URI, the element name "binding" and the shared BindingSerializer
 * or BindingDeserializer instance to Helper. The check method validates the whole structure,
 * normalize reports whether anything is left after empty parts are pruned, and clone, equals and
 * hashCode cover all five fields.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.BindingDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.BindingSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Binding extends UDDIObject implements Cloneable, Serializable {
    /**
     * Key side of the choice with tModel; after any call to setTModelKey or setTModel, at most one
     * of the two is non-null.
     */
    protected String tModelKey;
    protected TModel tModel;
    protected String name;
    protected String namespace;
    protected PublishingMethod publishingMethod;

    /**
     * Leaves every field null, so check fails on the missing name until the setters are called.
     */
    public Binding() {
    }

    /**
     * Goes through the setters so the null and length rules apply; a null argument throws before
     * later fields are set.
     */
    public Binding(String tModelKey, String name, String namespace) throws InvalidParameterException {
        setTModelKey(tModelKey);
        setName(name);
        setNamespace(namespace);
    }

    public Binding(String tModelKey, String name, String namespace, PublishingMethod publishingMethod) throws InvalidParameterException {
        setTModelKey(tModelKey);
        setName(name);
        setNamespace(namespace);
        setPublishingMethod(publishingMethod);
    }

    /**
     * Same as the key form, but takes the TModel side of the choice; the key stays null.
     */
    public Binding(TModel tModel, String name, String namespace) throws InvalidParameterException {
        setTModel(tModel);
        setName(name);
        setNamespace(namespace);
    }

    public Binding(TModel tModel, String name, String namespace, PublishingMethod publishingMethod) throws InvalidParameterException {
        setTModel(tModel);
        setName(name);
        setNamespace(namespace);
        setPublishingMethod(publishingMethod);
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String tModelKey) throws InvalidParameterException {
        // Null is rejected before clearChoice runs, so a null argument leaves the current choice
        // untouched.
        if (tModelKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Binding.tModelKey"));
        }
        // Clearing both fields here lets a caller switch from the TModel form to the key form; if
        // the length check below throws, both choice fields are left null.
        clearChoice();
        if (tModelKey != null) {
            // The 255 limit is checked against the collapsed value, not the raw argument.
            tModelKey = StringHelper.whitespaceCollapse(tModelKey);
            if (tModelKey.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }
        this.tModelKey = tModelKey;
    }

    public TModel getTModel() {
        return tModel;
    }

    public void setTModel(TModel tModel) throws InvalidParameterException {
        if (tModel == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Binding.tModel"));
        }
        // Drops any previously set key so only the object form remains.
        clearChoice();
        this.tModel = tModel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) throws InvalidParameterException {
        if (name == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Binding.name"));
        }
        // Unlike the key, the name is stored as given, with no whitespace collapsing; a
        // 256-character name throws E_NAME_TOO_LONG.
        if (name != null && name.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) throws InvalidParameterException {
        if (namespace == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Binding.namespace"));
        }
        // Same 255-character limit as the name, measured on the raw string.
        if (namespace != null && namespace.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        this.namespace = namespace;
    }

    /**
     * @return wsdl2uddi.publishingMethod
     */
    public PublishingMethod getPublishingMethod() {
        return publishingMethod;
    }

    /**
     * @param publishingMethod wsdl2uddi.publishingMethod
     */
    public void setPublishingMethod(PublishingMethod publishingMethod) {
        // Accepts null, unlike the other setters, which makes this the only optional field; check
        // skips it when null.
        this.publishingMethod = publishingMethod;
    }

    private void clearChoice() {
        tModelKey = null;
        tModel = null;
    }

    /**
     * Every toXML overload uses the same namespace URI and "binding" element name; only the output
     * target differs.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map extensionSerializationMapping) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingSerializer.getInstance(), tokenWriter, extensionSerializationMapping);
    }

    /**
     * Each fromXML overload names the same namespace and element and casts Helper's result to
     * Binding.
     */
    public static Binding fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Binding)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingDeserializer.getInstance(), xml);
    }

    public static Binding fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Binding)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingDeserializer.getInstance(), element);
    }

    public static Binding fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Binding)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingDeserializer.getInstance(), reader);
    }

    public static Binding fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Binding)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingDeserializer.getInstance(), tokenizer);
    }

    public static Binding fromXML(Tokenizer tokenizer, Map extensionDeserializationMapping) throws InvalidParameterException, WrappedException {
        return (Binding)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingDeserializer.getInstance(), tokenizer, extensionDeserializationMapping);
    }

    /**
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        // Base checks run first, then the choice, the required strings and the nested objects.
        super.check();
        // A binding holding both a key and a TModel is rejected with E_UNSUPPORTED; with neither
        // set, this block raises nothing.
        if (tModelKey != null) {
            if (tModel != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "Binding"));
            }
        } else {
            if (tModel != null) {
                // The nested TModel is validated recursively, so its errors surface from this
                // call.
                tModel.check();
                if (tModelKey != null) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "Binding"));
                }
            }
        }
        // The required fields are checked again here because the no-arg constructor leaves them
        // null.
        if (name == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Binding.name"));
        }
        if (namespace == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Binding.namespace"));
        }
        if (publishingMethod != null) {
            publishingMethod.check();
        }
    }

    /**
     * @return boolean
     */
    public boolean normalize() {
        // Starts as "empty" and turns false as soon as any data survives; there is no early
        // return, so empty nested objects are still pruned after result is false.
        boolean result = true;

        // Plain string fields cannot be pruned, so any one that is set makes the binding
        // non-empty.
        if (tModelKey != null) {
            result = false;
        }
        if (tModel != null) {
            // A nested TModel that normalizes to empty is dropped rather than counted; for
            // example, a binding with only an empty publishingMethod ends with that field null and
            // returns true.
            if (((UDDIObject)tModel).normalize()) {
                tModel = null;
            } else {
                result = false;
            }
        }
        if (name != null) {
            result = false;
        }
        if (namespace != null) {
            result = false;
        }
        if (publishingMethod != null) {
            if (((UDDIObject)publishingMethod).normalize()) {
                publishingMethod = null;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * @return Object
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // The copy from super.clone shares the nested objects, so tModel and publishingMethod are
        // replaced with clones of them; string fields are immutable and can stay shared.
        Binding theClone = (Binding)super.clone();
        if (tModel != null) {
            theClone.tModel = (TModel)tModel.clone();
        }
        if (publishingMethod != null) {
            theClone.publishingMethod = (PublishingMethod)((UDDIObject)publishingMethod).clone();
        }
        return theClone;
    }

    /**
     * @return boolean
     * @param o Object
     */
    public boolean equals(Object o) {
        // Compares all five fields null-safely, so a key-form binding never equals a TModel-form
        // binding with the same name and namespace.
        if (this == o) return true;
        if (!(o instanceof Binding)) {
            return false;
        }
        Binding other = (Binding)o;
        if ((tModelKey != null ? !tModelKey.equals(other.tModelKey) : other.tModelKey != null)) {
            return false;
        }
        if ((tModel != null ? !tModel.equals(other.tModel) : other.tModel != null)) {
            return false;
        }
        if ((name != null ? !name.equals(other.name) : other.name != null)) {
            return false;
        }
        if ((namespace != null ? !namespace.equals(other.namespace) : other.namespace != null)) {
            return false;
        }
        if ((publishingMethod != null ? !publishingMethod.equals(other.publishingMethod) : other.publishingMethod != null)) {
            return false;
        }
        return true;
    }

    /**
     * @return int
     */
    public int hashCode() {
        // Folds each field into the running value as 29 * result + hash, with 0 for null; with all
        // fields null this gives super.hashCode() * 20511149, wrapping on int overflow.
        int result = super.hashCode();
        result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);
        result = 29 * result + (tModel != null ? tModel.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (namespace != null ? namespace.hashCode() : 0);
        result = 29 * result + (publishingMethod != null ? ((UDDIObject)publishingMethod).hashCode() : 0);
        return result;
    }
}
