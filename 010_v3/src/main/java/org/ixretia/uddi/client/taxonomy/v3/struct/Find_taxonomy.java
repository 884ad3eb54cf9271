/*
 * Models a find_taxonomy request: a tModel search, since it inherits Find_tModel, extended with
 * optional lists of compatibility and categorization entries and two Boolean flags, check and
 * unvalidatable. Callers fill an instance through the constructors, the setters or the lazy add
 * methods. The instance is then converted to and from XML through Helper, using one fixed
 * namespace, the element name find_taxonomy and the matching serializer or deserializer singleton.
 * check() validates the inherited fields first and then each list that is present; normalize()
 * drops lists that come back empty so that a later check() does not reject them. equals, hashCode
 * and clone all handle the same four fields on top of the superclass state.
 */
package org.ixretia.uddi.client.taxonomy.v3.struct;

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
import org.ixretia.uddi.client.taxonomy.v3.serialization.Find_taxonomyDeserializer;
import org.ixretia.uddi.client.taxonomy.v3.serialization.Find_taxonomySerializer;
import org.ixretia.uddi.client.taxonomy.v3.util.Helper;
import org.ixretia.uddi.client.v3.struct.Find_tModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Find_taxonomy extends Find_tModel implements Cloneable, Serializable {

    /**
     * Null means the element is absent; check() accepts null but rejects a non-null list with zero
     * entries.
     */
    protected CompatibilityArrayList compatibilityArrayList;

    protected CategorizationArrayList categorizationArrayList;

    /**
     * Null is kept as its own state: equals() matches null only with null, and hashCode() adds 0
     * for it rather than the hash of FALSE.
     */
    protected Boolean check;

    protected Boolean unvalidatable;

    public Find_taxonomy() {
        super();
    }

    public Find_taxonomy(
        CompatibilityArrayList compatibilityArrayList,
        CategorizationArrayList categorizationArrayList,
        Boolean check,
        Boolean unvalidatable
    ) throws InvalidParameterException {
        super();
        // The setters only assign, so the caller's list objects are kept by reference and later
        // changes the caller makes to them show up in this request.
        setCompatibilityArrayList(compatibilityArrayList);
        setCategorizationArrayList(categorizationArrayList);
        setCheck(check);
        setUnvalidatable(unvalidatable);
    }

    public void addCompatibility(Compatibility item) {
        // Creates the list on first use, so entries can be added after the no-argument
        // constructor, or after a setter stored null, without a separate setup call.
        if (compatibilityArrayList == null)
            compatibilityArrayList = new CompatibilityArrayList();
        compatibilityArrayList.add(item);
    }

    public CompatibilityArrayList getCompatibilityArrayList() {
        return compatibilityArrayList;
    }

    public void setCompatibilityArrayList(CompatibilityArrayList compatibilityArrayList) {
        this.compatibilityArrayList = compatibilityArrayList;
    }

    public void addCategorization(Categorization item) {
        if (categorizationArrayList == null)
            categorizationArrayList = new CategorizationArrayList();
        categorizationArrayList.add(item);
    }

    public CategorizationArrayList getCategorizationArrayList() {
        return categorizationArrayList;
    }

    public void setCategorizationArrayList(CategorizationArrayList categorizationArrayList) {
        this.categorizationArrayList = categorizationArrayList;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    public Boolean getUnvalidatable() {
        return unvalidatable;
    }

    public void setUnvalidatable(Boolean unvalidatable) {
        this.unvalidatable = unvalidatable;
    }

    public String toXML() {
        // Every toXML overload passes the same namespace, element name and serializer singleton to
        // Helper; they differ only in the target form: string, buffer, DOM element, Writer or
        // TokenWriter, with or without an associations map.
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "find_taxonomy", Find_taxonomySerializer.getInstance());
    }

    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "find_taxonomy", Find_taxonomySerializer.getInstance(), sb);
    }

    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "find_taxonomy", Find_taxonomySerializer.getInstance(), doc);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "find_taxonomy", Find_taxonomySerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "find_taxonomy", Find_taxonomySerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map associations) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "find_taxonomy", Find_taxonomySerializer.getInstance(), tokenWriter, associations);
    }

    /**
     * Declared to return Find_tModel, but the cast means any other result type from the
     * deserializer fails with ClassCastException instead of being returned.
     */
    public static org.ixretia.uddi.client.v3.struct.Find_tModel fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Find_taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "find_taxonomy", Find_taxonomyDeserializer.getInstance(), xml);
    }

    public static org.ixretia.uddi.client.v3.struct.Find_tModel fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Find_taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "find_taxonomy", Find_taxonomyDeserializer.getInstance(), element);
    }

    public static org.ixretia.uddi.client.v3.struct.Find_tModel fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Find_taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "find_taxonomy", Find_taxonomyDeserializer.getInstance(), reader);
    }

    public static org.ixretia.uddi.client.v3.struct.Find_tModel fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Find_taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "find_taxonomy", Find_taxonomyDeserializer.getInstance(), tokenizer);
    }

    public static org.ixretia.uddi.client.v3.struct.Find_tModel fromXML(Tokenizer tokenizer, Map references) throws InvalidParameterException, WrappedException {
        return (Find_taxonomy) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "find_taxonomy", Find_taxonomyDeserializer.getInstance(), tokenizer, references);
    }

    public void check() throws InvalidParameterException {
        // Inherited checks run first, so a fault in a Find_tModel field is reported before any
        // fault in the lists.
        super.check();
        if (compatibilityArrayList != null) {
            // A present but empty list is rejected with E_MISSING_REQUIRED_ELEMENT; for example, a
            // list of size 0 throws here, while a null field passes.
            if (compatibilityArrayList.size() < 1)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","Find_taxonomy.compatibilityArrayList"));
            // The entries themselves are validated by the list's own check() only after the size
            // test passes.
            compatibilityArrayList.check();
        }
        if (categorizationArrayList != null) {
            if (categorizationArrayList.size() < 1)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","Find_taxonomy.categorizationArrayList"));
            categorizationArrayList.check();
        }
    }

    /**
     * Returns false in every case, because the two Boolean flags count as content; the lists are
     * still normalized and super.normalize() still runs for its side effects.
     */
    public boolean normalize() {
        boolean emptyAfterNormalize = true;
        if (compatibilityArrayList != null) {
            // A list whose normalize() reports true is set to null, so check(), which throws on a
            // non-null empty list, treats it as absent instead.
            if (compatibilityArrayList.normalize()) {
                compatibilityArrayList = null;
            } else {
                emptyAfterNormalize = false;
            }
        }
        if (categorizationArrayList != null) {
            if (categorizationArrayList.normalize()) {
                categorizationArrayList = null;
            } else {
                emptyAfterNormalize = false;
            }
        }
        // check and unvalidatable are never cleared
        emptyAfterNormalize = false;
        emptyAfterNormalize = false;
        // super.normalize() sits on the left of &&, so it is always evaluated; with
        // emptyAfterNormalize false, the whole expression is false.
        return super.normalize() && emptyAfterNormalize;
    }

    public Object clone() throws CloneNotSupportedException {
        // Each non-null list field is replaced by the result of that list's clone(); null fields
        // are left as super.clone() returned them.
        Find_taxonomy theClone = (Find_taxonomy) super.clone();
        if (compatibilityArrayList != null) {
            theClone.compatibilityArrayList = (CompatibilityArrayList) compatibilityArrayList.clone();
        }
        if (categorizationArrayList != null) {
            theClone.categorizationArrayList = (CategorizationArrayList) categorizationArrayList.clone();
        }
        if (check != null) {
            // A new Boolean with the same value; Boolean.equals compares values, so equals() still
            // finds the clone and the original equal on this field.
            theClone.check = new Boolean(check.booleanValue());
        }
        if (unvalidatable != null) {
            theClone.unvalidatable = new Boolean(unvalidatable.booleanValue());
        }
        return theClone;
    }

    public boolean equals(Object anObject) {
        if (this == anObject)
            return true;
        if (!(anObject instanceof Find_taxonomy))
            return false;
        // The superclass fields are compared before the four fields below, and any difference
        // there returns false at once.
        if (!(super.equals(anObject)))
            return false;
        Find_taxonomy another = (Find_taxonomy)anObject;
        if ((compatibilityArrayList != null) ? !compatibilityArrayList.equals(another.compatibilityArrayList) : (another.compatibilityArrayList != null))
            return false;
        if ((categorizationArrayList != null) ? !categorizationArrayList.equals(another.categorizationArrayList) : (another.categorizationArrayList != null))
            return false;
        if ((check != null) ? !check.equals(another.check) : (another.check != null))
            return false;
        if ((unvalidatable != null) ? !unvalidatable.equals(another.unvalidatable) : (another.unvalidatable != null))
            return false;
        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // Folds in the same four fields that equals() compares, multiplying by 29 at each step;
        // with all four null and a superclass hash of 1, the result is 29^4 = 707281, and larger
        // values wrap on int overflow.
        result = 29*result + ((compatibilityArrayList != null) ? compatibilityArrayList.hashCode() : 0);
        result = 29*result + ((categorizationArrayList != null) ? categorizationArrayList.hashCode() : 0);
        result = 29*result + ((check != null) ? check.hashCode() : 0);
        result = 29*result + ((unvalidatable != null) ? unvalidatable.hashCode() : 0);
        return result;
    }
}
