package org.ixretia.uddi.client.taxonomy.v31.struct;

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
import org.ixretia.uddi.client.taxonomy.v31.serialization.TransformationDeserializer;
import org.ixretia.uddi.client.taxonomy.v31.serialization.TransformationSerializer;
import org.ixretia.uddi.client.taxonomy.v31.util.Helper;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds one of two alternatives: a tModel together with a bindingTemplate, or a tModelKey alone.
 * Each setter clears the alternative it does not belong to.
 */
public class Transformation extends UDDIObject implements Cloneable, Serializable {

    protected TModel tModel;

    protected BindingTemplate bindingTemplate;

    protected String tModelKey;

    /** Default constructor */
    public Transformation() {
        super();
    }

    /**
     * Initializing constructor. This constructor sets values for all required and non-constant members.
     *
     * @param tModel
     * @throws org.ixretia.uddi.InvalidParameterException
     * @see TModel
     * @see #setTModel
     * @see #getTModel
     * @param bindingTemplate
     * @see BindingTemplate
     * @see #setBindingTemplate
     * @see #getBindingTemplate
     */
    public Transformation(TModel tModel, BindingTemplate bindingTemplate) throws InvalidParameterException {
        super();
        // The tModel is set first; setting the bindingTemplate afterwards also clears the
        // tModelKey, so both members of the pair survive.
        setTModel(tModel);
        setBindingTemplate(bindingTemplate);
    }

    /**
     * Initializing constructor. This constructor sets values for all required and non-constant members.
     *
     * @param tModelKey
     * @throws org.ixretia.uddi.InvalidParameterException
     * @see #setTModelKey
     * @see #getTModelKey
     */
    public Transformation(String tModelKey) throws InvalidParameterException {
        super();
        setTModelKey(tModelKey);
    }

    /** Get the value of field tModel */
    public TModel getTModel() {
        return tModel;
    }

    /**
     * Set the value of field tModel
     *
     * @param tModel
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public void setTModel(TModel tModel) throws InvalidParameterException {
        // Null is rejected rather than used to clear the field; switch alternatives by setting the
        // tModelKey instead.
        if (tModel == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Transformation.tModel"));
        }
        // Setting tModel discards any tModelKey but keeps an existing bindingTemplate, because the
        // two belong to the same alternative.
        clearChoice("tModel");
        this.tModel = tModel;
    }

    /** Get the value of field bindingTemplate */
    public BindingTemplate getBindingTemplate() {
        return bindingTemplate;
    }

    /**
     * Set the value of field bindingTemplate
     *
     * @param bindingTemplate
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public void setBindingTemplate(BindingTemplate bindingTemplate) throws InvalidParameterException {
        if (bindingTemplate == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Transformation.bindingTemplate"));
        }
        // Like tModel, the bindingTemplate is half of the pair, so it clears only the tModelKey.
        clearChoice("bindingTemplate");
        this.bindingTemplate = bindingTemplate;
    }

    /** Get the value of field tModelKey */
    public String getTModelKey() {
        return tModelKey;
    }

    /**
     * Set the value of field tModelKey
     *
     * @param tModelKey
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public void setTModelKey(String tModelKey) throws InvalidParameterException {
        if (tModelKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Transformation.tModelKey"));
        }
        // Setting the key wipes both tModel and bindingTemplate, even when the key is later
        // rejected as too long.
        clearChoice("tModelKey");
        if (tModelKey != null) {
            // The 255-character limit is measured after whitespace is collapsed.
            tModelKey = StringHelper.whitespaceCollapse(tModelKey);
            if (tModelKey.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }
        this.tModelKey = tModelKey;
    }

    /**
     * skipName is the member being set; only members of the other alternative are nulled. An
     * unknown name changes nothing.
     */
    private void clearChoice(String skipName) {
        if (skipName.equals("tModel")) {
            this.tModelKey = null;

        } else if (skipName.equals("bindingTemplate")) {
            this.tModelKey = null;

        } else if (skipName.equals("tModelKey")) {
            this.tModel = null;
            this.bindingTemplate = null;

        }
    }

    /** @return xml representation */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation", TransformationSerializer.getInstance());
    }

    /**
     * Append xml representation into the string buffer
     *
     * @param sb
     */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation", TransformationSerializer.getInstance(), sb);
    }

    /**
     * Append xml representation as child of the <I>parent</I> node
     *
     * @param parent
     */
    public Element toXML(Document parent) {
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation", TransformationSerializer.getInstance(), parent);
    }

    /**
     * Write xml representation into the output writer.
     *
     * @param writer
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation", TransformationSerializer.getInstance(), writer);
    }

    /**
     * Write xml representation by tokens
     *
     * @param tokenWriter
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation", TransformationSerializer.getInstance(), tokenWriter);
    }

    /**
     * Write xml representation by tokens
     *
     * @param tokenWriter
     */
    public void toXML(TokenWriter tokenWriter, Map extensionSerialized) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation", TransformationSerializer.getInstance(), tokenWriter, extensionSerialized);
    }

    /**
     * Initialize from xml representation.
     *
     * @param xml
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static Transformation fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Transformation) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation", TransformationDeserializer.getInstance(), xml);
    }

    /**
     * Initialize from xml DOM.
     *
     * @param xml
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static Transformation fromXML(Element xml) throws InvalidParameterException, WrappedException {
        return (Transformation) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation", TransformationDeserializer.getInstance(), xml);
    }

    /**
     * Initialize from xml representation in reader.
     *
     * @param reader
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static Transformation fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Transformation) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation", TransformationDeserializer.getInstance(), reader);
    }

    /**
     * Initialize from xml token reader.
     *
     * @param tokenizer
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static Transformation fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Transformation) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation", TransformationDeserializer.getInstance(), tokenizer);
    }

    /**
     * Initialize from xml token reader.
     *
     * @param tokenizer
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static Transformation fromXML(Tokenizer tokenizer, java.util.Map extensionDeserialized) throws InvalidParameterException, WrappedException {
        return (Transformation) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation", TransformationDeserializer.getInstance(), tokenizer, extensionDeserialized);
    }

    /**
     * Check object validity (validity of fields and their combination). If something is wrong, throw
     * <CODE>InvalidParameterException</CODE> with appropriate error code.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        super.check();
        // With a tModel present, a bindingTemplate is required and a tModelKey must be absent;
        // both nested objects are checked.
        if (tModel != null) {
            tModel.check();
            if (bindingTemplate == null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Transformation.bindingTemplate"));
            }
            bindingTemplate.check();

            if (tModelKey != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Transformation"));
            }
        } else if (tModelKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Transformation"));
        } else {
            if (tModel != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Transformation"));
            }
            if (bindingTemplate != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Transformation"));
            }
        }
    }

    /** Set empty (zero length or null) Strings or Vectors and embedded UDDIObjects to null. */
    public boolean normalize() {
        boolean result = true;
        {
            // Each nested object that normalizes to empty is dropped, and any remaining content
            // makes the result false.
            if (tModel != null) {
                if (tModel.normalize()) {
                     tModel = null;
                } else {
                    result = false;
                }
            }
        }
        {
            if (bindingTemplate != null) {
                if (bindingTemplate.normalize()) {
                     bindingTemplate = null;
                } else {
                    result = false;
                }
            }
        }
        {
            // A non-null tModelKey is kept as it is and counts as content, even when it is empty.
            if (tModelKey != null) {
                result = false;
            }
        }
        return result;
    }


    /**
     * Return copy of self.
     *
     * @return clone
     */
    public Object clone() throws CloneNotSupportedException {
        Transformation theClone = (Transformation) super.clone();
        // The nested tModel and bindingTemplate are cloned so the copy can be changed without
        // touching the original. The String key is immutable, so sharing it is enough.
        if (tModel != null) {
            theClone.tModel = (TModel) tModel.clone();
        }
        if (bindingTemplate != null) {
            theClone.bindingTemplate = (BindingTemplate) bindingTemplate.clone();
        }
        return theClone;
    }


    /**
     * Equality. Field by field recursive comparation.
     *
     * @param other
     * @return equality
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Transformation)) {
            return false;
        }
        Transformation o = (Transformation) other;
        // Every member is compared null-safely; two null values are equal.
        if ((tModel!=null)?(!tModel.equals(o.tModel)):(o.tModel!=null)) {
            return false;
        }
        if ((bindingTemplate!=null)?(!bindingTemplate.equals(o.bindingTemplate)):(o.bindingTemplate!=null)) {
            return false;
        }
        if ((tModelKey!=null)?(!tModelKey.equals(o.tModelKey)):(o.tModelKey!=null)) {
            return false;
        }
        return true;
    }


    /** @return hash code of object */
    public int hashCode() {
        int result = super.hashCode();
        {
            // The fields are combined in declaration order with the multiplier 29, for example
            // ((super*29 + tModel)*29 + bindingTemplate)*29 + tModelKey.
            result = 29 * result + (tModel!=null?tModel.hashCode():0);
        }
        {
            result = 29 * result + (bindingTemplate!=null?bindingTemplate.hashCode():0);
        }
        {
            result = 29 * result + (tModelKey!=null?tModelKey.hashCode():0);
        }
        return result;
    }

}
