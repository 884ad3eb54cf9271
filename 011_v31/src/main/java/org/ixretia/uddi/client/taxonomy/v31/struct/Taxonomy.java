package org.ixretia.uddi.client.taxonomy.v31.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.taxonomy.v31.serialization.TaxonomyDeserializer;
import org.ixretia.uddi.client.taxonomy.v31.serialization.TaxonomySerializer;
import org.ixretia.uddi.client.taxonomy.v31.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Enables clients to discover a taxonomy in the registry
 */
public class Taxonomy extends org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy implements Cloneable, Serializable {

    /**
     * Optional element. Defines rules of data transformation from master taxonomy to harvested taxonomy
     */
    protected Transformation transformation;

    /** Default constructor */
    public Taxonomy() {
        super();
    }

    /**
     * Initializing constructor.
     *
     * @param transformation
     * @throws org.ixretia.uddi.InvalidParameterException
     * @see #setTransformation
     */
    public Taxonomy(org.ixretia.uddi.client.taxonomy.v31.struct.Transformation transformation) throws InvalidParameterException {
        // The v3 fields keep their defaults and only the transformation is set; a null
        // transformation is accepted.
        super();
        setTransformation(transformation);
    }

    /** Get the value of field transformation */
    public Transformation getTransformation() {
        return transformation;
    }

    /**
     * Set the value of field transformation
     *
     * @param transformation
     */
    public void setTransformation(Transformation transformation) {
        this.transformation = transformation;
    }


    /** @return xml representation */
    public String toXML() {
        // Every toXML overload writes the element "taxonomy" in the 5.5 namespace with the v3.1
        // serializer, so these overloads must change together.
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomy", TaxonomySerializer.getInstance());
    }

    /**
     * Append xml representation into the string buffer
     *
     * @param sb
     */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomy", TaxonomySerializer.getInstance(), sb);
    }

    /**
     * Append xml representation as child of the <I>parent</I> node
     *
     * @param parent
     */
    public Element toXML(Document parent) {
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomy", TaxonomySerializer.getInstance(), parent);
    }

    /**
     * Write xml representation into the output writer.
     *
     * @param writer
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomy", TaxonomySerializer.getInstance(), writer);
    }

    /**
     * Write xml representation by tokens
     *
     * @param tokenWriter
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomy", TaxonomySerializer.getInstance(), tokenWriter);
    }

    /**
     * Write xml representation by tokens
     *
     * @param tokenWriter
     */
    public void toXML(TokenWriter tokenWriter, Map extensionSerialization) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomy", TaxonomySerializer.getInstance(), tokenWriter, extensionSerialization);
    }

    /**
     * Initialize from xml representation.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy fromXML(String xml) throws InvalidParameterException, WrappedException {
        // The declared return type is the v3 Taxonomy, but the cast means the deserializer must
        // produce this v3.1 class or a ClassCastException is thrown.
        return (Taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomy", TaxonomyDeserializer.getInstance(), xml);
    }

    /**
     * Initialize from xml DOM.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy fromXML(Element xml) throws InvalidParameterException, WrappedException {
        return (Taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomy", TaxonomyDeserializer.getInstance(), xml);
    }

    /**
     * Initialize from xml representation in reader.
     *
     * @param reader
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomy", TaxonomyDeserializer.getInstance(), reader);
    }

    /**
     * Initialize from xml token reader.
     *
     * @param reader
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy fromXML(Tokenizer reader) throws InvalidParameterException, WrappedException {
        return (Taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomy", TaxonomyDeserializer.getInstance(), reader);
    }

    /**
     * Initialize from xml token reader.
     *
     * @param reader
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy fromXML(Tokenizer reader, java.util.Map extensionDeserialization) throws InvalidParameterException, WrappedException {
        return (Taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomy", TaxonomyDeserializer.getInstance(), reader, extensionDeserialization);
    }

    /**
     * Check object validity (validity of fields and their combination). If something is wrong, throw
     * <CODE>InvalidParameterException</CODE> with appropriate error code.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        super.check();
        // The transformation is optional, so it is validated only when present, and only after the
        // inherited fields pass.
        if (transformation != null) {
            transformation.check();
        }
    }

    /** Set empty (zero length or null) Strings or Vectors and embedded UDDIObjects to null. */
    public boolean normalize() {
        boolean result = true;
        if (transformation != null) {
            // An empty transformation is dropped, so the serialized form carries no empty
            // transformation element.
            if (transformation.normalize()) {
                 transformation = null;
            } else {
                result = false;
            }
        }
        // The inherited normalize runs first in this expression, so it is never skipped. The
        // result is true only when both the inherited part and the transformation are empty.
        result = super.normalize() && result;
        return result;
    }


    /**
     * Return copy of self.
     *
     * @return clone
     */
    public Object clone() throws CloneNotSupportedException {
        // The inherited clone copies the reference, so the transformation is cloned here to keep
        // the copy independent of the original.
        Taxonomy theClone = (Taxonomy) super.clone();
        if (transformation != null) {
            theClone.transformation = (org.ixretia.uddi.client.taxonomy.v31.struct.Transformation) transformation.clone();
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
        if (!(other instanceof Taxonomy)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        Taxonomy o = (Taxonomy) other;
        // Two null transformations count as equal; a null and a non-null transformation do not.
        if (transformation != null ? !transformation.equals(o.transformation) : o.transformation != null) {
            return false;
        }
        return true;
    }


    /** @return hash code of object */
    public int hashCode() {
        int result = super.hashCode();
        // The transformation is folded in with the same 29 multiplier as the inherited fields, so
        // objects that are equal by equals also get equal hash codes.
        result = 29 * result + (transformation != null ? transformation.hashCode() : 0);
        return result;
    }

}
