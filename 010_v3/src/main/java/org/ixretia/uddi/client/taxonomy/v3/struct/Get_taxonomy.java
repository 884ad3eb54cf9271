/*
 * Models a get_taxonomy request: a tModel detail lookup, since it inherits Get_tModelDetail, with
 * one extra optional Boolean, brief. XML conversion goes through Helper with the taxonomy
 * namespace, the element name get_taxonomy and the matching serializer or deserializer singleton,
 * so the toXML and fromXML overloads differ only in their source or target form. check() adds
 * nothing to the inherited validation, while normalize(), equals(), hashCode() and clone() each
 * build on the superclass result and then handle brief.
 */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.taxonomy.v3.serialization.Get_taxonomyDeserializer;
import org.ixretia.uddi.client.taxonomy.v3.serialization.Get_taxonomySerializer;
import org.ixretia.uddi.client.taxonomy.v3.util.Helper;
import org.ixretia.uddi.client.v3.struct.Get_tModelDetail;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Get_taxonomy extends Get_tModelDetail implements Cloneable, Serializable {

    /**
     * Null is a distinct state: equals() matches it only with null, and hashCode() adds 0 for it
     * instead of the hash of FALSE.
     */
    protected Boolean brief;

    public Get_taxonomy() {
        super();
    }

    public Get_taxonomy(
        Boolean brief
    ) throws InvalidParameterException {
        super();
        // brief has no validation, so any value, including null, is accepted here.
        setBrief(brief);
    }

    public Boolean getBrief() {
        return brief;
    }

    public void setBrief(Boolean brief) {
        this.brief = brief;
    }

    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "get_taxonomy", Get_taxonomySerializer.getInstance());
    }

    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "get_taxonomy", Get_taxonomySerializer.getInstance(), sb);
    }

    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "get_taxonomy", Get_taxonomySerializer.getInstance(), doc);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "get_taxonomy", Get_taxonomySerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "get_taxonomy", Get_taxonomySerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map associations) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "get_taxonomy", Get_taxonomySerializer.getInstance(), tokenWriter, associations);
    }

    public static org.ixretia.uddi.client.v3.struct.Get_tModelDetail fromXML(String xml) throws InvalidParameterException, WrappedException {
        // The declared return type is Get_tModelDetail, but the cast to Get_taxonomy means a
        // deserializer result of any other type fails with ClassCastException.
        return (Get_taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "get_taxonomy", Get_taxonomyDeserializer.getInstance(), xml);
    }

    public static org.ixretia.uddi.client.v3.struct.Get_tModelDetail fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Get_taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "get_taxonomy", Get_taxonomyDeserializer.getInstance(), element);
    }

    public static org.ixretia.uddi.client.v3.struct.Get_tModelDetail fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Get_taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "get_taxonomy", Get_taxonomyDeserializer.getInstance(), reader);
    }

    public static org.ixretia.uddi.client.v3.struct.Get_tModelDetail fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Get_taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "get_taxonomy", Get_taxonomyDeserializer.getInstance(), tokenizer);
    }

    public static org.ixretia.uddi.client.v3.struct.Get_tModelDetail fromXML(Tokenizer tokenizer, Map references) throws InvalidParameterException, WrappedException {
        return (Get_taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "get_taxonomy", Get_taxonomyDeserializer.getInstance(), tokenizer, references);
    }

    public void check() throws InvalidParameterException {
        // brief needs no checking, so validation is exactly the inherited Get_tModelDetail
        // check().
        super.check();
    }

    /**
     * brief counts as content even when null, so this method always returns false.
     */
    public boolean normalize() {
        boolean emptyAfterNormalize = true;
        // brief is never cleared
        emptyAfterNormalize = false;
        // super.normalize() is evaluated first for its side effects; the false flag then fixes the
        // result.
        return super.normalize() && emptyAfterNormalize;
    }

    public Object clone() throws CloneNotSupportedException {
        Get_taxonomy theClone = (Get_taxonomy) super.clone();
        if (brief != null) {
            // A new Boolean with the same value; equals() compares by value, so the clone still
            // equals the original.
            theClone.brief = new Boolean(brief.booleanValue());
        }
        return theClone;
    }

    public boolean equals(Object anObject) {
        if (this == anObject)
            return true;
        if (!(anObject instanceof Get_taxonomy))
            return false;
        // The superclass comparison runs before brief, so a difference in an inherited field
        // returns false without looking at brief.
        if (!(super.equals(anObject)))
            return false;
        Get_taxonomy another = (Get_taxonomy)anObject;
        if ((brief != null) ? !brief.equals(another.brief) : (another.brief != null))
            return false;
        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // Boolean.hashCode() is 1231 for TRUE and 1237 for FALSE; for example, with a superclass
        // hash of 2 and brief TRUE the result is 58 + 1231 = 1289, and with brief null it is 58.
        result = 29*result + ((brief != null) ? brief.hashCode() : 0);
        return result;
    }
}
