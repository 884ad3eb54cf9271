/*
 * Models a save_taxonomy request that carries an authInfo string and a list of Taxonomy entries;
 * it builds directly on UDDIObject rather than on a tModel request type. Callers fill an instance
 * through the constructor, the setters or addTaxonomy and validate it with check(). The instance
 * is converted to and from XML through Helper, using the taxonomy namespace, the element name
 * save_taxonomy and the matching serializer or deserializer singleton. equals() and hashCode()
 * cover both fields, while clone() replaces only the list.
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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.taxonomy.v3.serialization.Save_taxonomyDeserializer;
import org.ixretia.uddi.client.taxonomy.v3.serialization.Save_taxonomySerializer;
import org.ixretia.uddi.client.taxonomy.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Save_taxonomy extends UDDIObject implements Cloneable, Serializable {

    /**
     * check() does not examine this field, so null or any string passes validation here; equals()
     * and hashCode() still include it.
     */
    protected String authInfo;

    /**
     * Null when no taxonomy has been added or set; normalize() also resets it to null when the
     * list reports empty.
     */
    protected TaxonomyArrayList taxonomyArrayList;

    public Save_taxonomy() {
        super();
    }

    public Save_taxonomy(
        String authInfo,
        TaxonomyArrayList taxonomyArrayList
    ) throws InvalidParameterException {
        super();
        setAuthInfo(authInfo);
        // The constructor has to declare InvalidParameterException because setTaxonomyArrayList
        // declares it; the list is stored by reference, not copied.
        setTaxonomyArrayList(taxonomyArrayList);
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void addTaxonomy(Taxonomy item) {
        // Creates the list lazily, so addTaxonomy works on a freshly constructed request or after
        // the list has been set to null.
        if (taxonomyArrayList == null)
            taxonomyArrayList = new TaxonomyArrayList();
        taxonomyArrayList.add(item);
    }

    public TaxonomyArrayList getTaxonomyArrayList() {
        return taxonomyArrayList;
    }

    public void setTaxonomyArrayList(TaxonomyArrayList taxonomyArrayList) throws InvalidParameterException {
        this.taxonomyArrayList = taxonomyArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "save_taxonomy", Save_taxonomySerializer.getInstance());
    }

    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "save_taxonomy", Save_taxonomySerializer.getInstance(), sb);
    }

    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "save_taxonomy", Save_taxonomySerializer.getInstance(), doc);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "save_taxonomy", Save_taxonomySerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "save_taxonomy", Save_taxonomySerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map associations) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "save_taxonomy", Save_taxonomySerializer.getInstance(), tokenWriter, associations);
    }

    public static Save_taxonomy fromXML(String xml) throws InvalidParameterException, WrappedException {
        // Returns Save_taxonomy directly; the cast means a deserializer result of any other type
        // fails with ClassCastException.
        return (Save_taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "save_taxonomy", Save_taxonomyDeserializer.getInstance(), xml);
    }

    public static Save_taxonomy fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Save_taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "save_taxonomy", Save_taxonomyDeserializer.getInstance(), element);
    }

    public static Save_taxonomy fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Save_taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "save_taxonomy", Save_taxonomyDeserializer.getInstance(), reader);
    }

    public static Save_taxonomy fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Save_taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "save_taxonomy", Save_taxonomyDeserializer.getInstance(), tokenizer);
    }

    public static Save_taxonomy fromXML(Tokenizer tokenizer, Map references) throws InvalidParameterException, WrappedException {
        return (Save_taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "save_taxonomy", Save_taxonomyDeserializer.getInstance(), tokenizer, references);
    }

    public void check() throws InvalidParameterException {
        // Inherited checks run first; after that only a non-null list is validated, and an empty
        // list is not rejected here, unlike the lists in find_taxonomy.
        super.check();
        if (taxonomyArrayList != null) {
            taxonomyArrayList.check();
        }
    }

    /**
     * Returns false in every case, because authInfo counts as content even when null; the list is
     * still normalized and is dropped to null if it reports empty.
     */
    public boolean normalize() {
        boolean emptyAfterNormalize = true;
        // authInfo is never cleared
        emptyAfterNormalize = false;
        if (taxonomyArrayList != null) {
            if (taxonomyArrayList.normalize()) {
                taxonomyArrayList = null;
            } else {
                emptyAfterNormalize = false;
            }
        }
        return emptyAfterNormalize;
    }

    public Object clone() throws CloneNotSupportedException {
        Save_taxonomy theClone = (Save_taxonomy) super.clone();
        // A non-null list is replaced by the result of its own clone(); authInfo is left as
        // super.clone() returned it.
        if (taxonomyArrayList != null) {
            theClone.taxonomyArrayList = (TaxonomyArrayList) taxonomyArrayList.clone();
        }
        return theClone;
    }

    public boolean equals(Object anObject) {
        if (this == anObject)
            return true;
        if (!(anObject instanceof Save_taxonomy))
            return false;
        Save_taxonomy another = (Save_taxonomy)anObject;
        // Both fields are compared null-safely: a null field equals only a null field in the other
        // object.
        if ((authInfo != null) ? !authInfo.equals(another.authInfo) : (another.authInfo != null))
            return false;
        if ((taxonomyArrayList != null) ? !taxonomyArrayList.equals(another.taxonomyArrayList) : (another.taxonomyArrayList != null))
            return false;
        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // Each field is folded in with a multiplier of 29; for example, with a superclass hash of
        // 1, authInfo null and the list null, the result is 29*(29*1+0)+0 = 841.
        result = 29*result + ((authInfo != null) ? authInfo.hashCode() : 0);
        result = 29*result + ((taxonomyArrayList != null) ? taxonomyArrayList.hashCode() : 0);
        return result;
    }
}
