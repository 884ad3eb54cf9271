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
import org.ixretia.uddi.client.taxonomy.v31.serialization.TaxonomyInfoDeserializer;
import org.ixretia.uddi.client.taxonomy.v31.serialization.TaxonomyInfoSerializer;
import org.ixretia.uddi.client.taxonomy.v31.util.Helper;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.struct.TModelInfo;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Enables clients to discover a taxonomy in the registry
 */
public class TaxonomyInfo extends org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfo implements Cloneable, Serializable {

    /** Name of any of the defined taxonomyTypes which contains data ordered by this taxonomy. */
    protected String isOrderedBy;

    /** Default constructor */
    public TaxonomyInfo() {
        super();
    }

    /**
     * Initializing constructor.
     *
     * @param isOrderedBy
     * @throws org.ixretia.uddi.InvalidParameterException
     * @see #setIsOrderedBy
     */
    public TaxonomyInfo(String isOrderedBy) throws InvalidParameterException {
        super();
        // A null value is allowed and leaves the ordering unset, but a non-null value longer than
        // 255 characters makes this constructor throw.
        setIsOrderedBy(isOrderedBy);
    }

    /** Get the value of field isOrderedBy */
    public String getIsOrderedBy() {
        return isOrderedBy;
    }

    /**
     * Set the value of field isOrderedBy
     *
     * @param isOrderedBy
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public void setIsOrderedBy(String isOrderedBy) throws InvalidParameterException {
        if (isOrderedBy != null) {
            // Whitespace is collapsed before the length is measured, so the 255-character limit
            // applies to the collapsed text. For example, "a   b" is stored as "a b" and counts as
            // 3 characters.
            isOrderedBy = StringHelper.whitespaceCollapse(isOrderedBy);
            if (isOrderedBy.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }
        // Only the collapsed form is stored, so equals and hashCode compare collapsed values.
        this.isOrderedBy = isOrderedBy;
    }


    /** @return xml representation */
    public String toXML() {
        // Every toXML overload writes the element "taxonomyInfo" in the 5.5 namespace with the
        // v3.1 serializer.
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomyInfo", TaxonomyInfoSerializer.getInstance());
    }

    /**
     * Append xml representation into the string buffer
     *
     * @param sb
     */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomyInfo", TaxonomyInfoSerializer.getInstance(), sb);
    }

    /**
     * Append xml representation as child of the <I>parent</I> node
     *
     * @param parent
     */
    public Element toXML(Document parent) {
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomyInfo", TaxonomyInfoSerializer.getInstance(), parent);
    }

    /**
     * Write xml representation into the output writer.
     *
     * @param writer
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomyInfo", TaxonomyInfoSerializer.getInstance(), writer);
    }

    /**
     * Write xml representation by tokens
     *
     * @param tokenWriter
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomyInfo", TaxonomyInfoSerializer.getInstance(), tokenWriter);
    }

    /**
     * Write xml representation by tokens
     *
     * @param tokenWriter
     */
    public void toXML(TokenWriter tokenWriter, Map extensionSerialized) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomyInfo", TaxonomyInfoSerializer.getInstance(), tokenWriter, extensionSerialized);
    }

    /**
     * Initialize from xml representation.
     *
     * @param xml
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static org.ixretia.uddi.client.v3.struct.TModelInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
        // The method is declared to return TModelInfo, but the result is cast to this v3.1 class,
        // so any other deserialized type throws ClassCastException.
        return (TaxonomyInfo) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomyInfo", TaxonomyInfoDeserializer.getInstance(), xml);
    }

    /**
     * Initialize from xml DOM.
     *
     * @param xml
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static org.ixretia.uddi.client.v3.struct.TModelInfo fromXML(Element xml) throws InvalidParameterException, WrappedException {
        return (TaxonomyInfo) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomyInfo", TaxonomyInfoDeserializer.getInstance(), xml);
    }

    /**
     * Initialize from xml representation in reader.
     *
     * @param reader
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static org.ixretia.uddi.client.v3.struct.TModelInfo fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (TaxonomyInfo) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomyInfo", TaxonomyInfoDeserializer.getInstance(), reader);
    }

    /**
     * Initialize from xml token reader.
     *
     * @param tokenizer
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static org.ixretia.uddi.client.v3.struct.TModelInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (TaxonomyInfo) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomyInfo", TaxonomyInfoDeserializer.getInstance(), tokenizer);
    }

    /**
     * Initialize from xml token reader.
     *
     * @param tokenizer
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static org.ixretia.uddi.client.v3.struct.TModelInfo fromXML(Tokenizer tokenizer, java.util.Map extensionDeserialized) throws InvalidParameterException, WrappedException {
        return (TaxonomyInfo) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomyInfo", TaxonomyInfoDeserializer.getInstance(), tokenizer, extensionDeserialized);
    }

    /**
     * Check object validity (validity of fields and their combination). If something is wrong, throw
     * <CODE>InvalidParameterException</CODE> with appropriate error code.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        // Validation is left entirely to the inherited check, because isOrderedBy is already
        // length-limited by its setter.
        super.check();
    }

    /** Set empty (zero length or null) Strings or Vectors and embedded UDDIObjects to null. */
    public boolean normalize() {
        boolean result = true;
        // Any non-null isOrderedBy, even one that collapses to an empty string, keeps the object
        // non-empty; the field is never cleared here.
        if (isOrderedBy != null) {
            result = false;
        }
        result = super.normalize() && result;
        return result;
    }


    /**
     * Return copy of self.
     *
     * @return clone
     */
    public Object clone() throws CloneNotSupportedException {
        // A field copy is enough here, because isOrderedBy is an immutable String.
        TaxonomyInfo theClone = (TaxonomyInfo) super.clone();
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
        if (!(other instanceof TaxonomyInfo)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        TaxonomyInfo o = (TaxonomyInfo) other;
        // Null-safe comparison: two null values are equal, and a null and a non-null value are
        // not.
        if (isOrderedBy != null ? (!isOrderedBy.equals(o.isOrderedBy)) : (o.isOrderedBy != null)) {
            return false;
        }
        return true;
    }


    /** @return hash code of object */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (isOrderedBy != null ? isOrderedBy.hashCode() : 0);
        return result;
    }

}
