/*
 * Extends TModelInfo with taxonomy data: categorization and compatibility lists that check()
 * requires, a check flag and an optional unvalidatable flag. It converts itself to and from XML
 * under the element name taxonomyInfo. The setters reject a null list at once, while check() also
 * rejects an empty one, after running the inherited checks. All toXML and fromXML overloads
 * delegate to Helper with the same namespace, element name and shared serializer or deserializer,
 * differing only in source or target. normalize, clone, equals and hashCode each combine the
 * TModelInfo version with the four fields added here.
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
import org.ixretia.uddi.client.taxonomy.v3.serialization.TaxonomyInfoDeserializer;
import org.ixretia.uddi.client.taxonomy.v3.serialization.TaxonomyInfoSerializer;
import org.ixretia.uddi.client.taxonomy.v3.util.Helper;
import org.ixretia.uddi.client.v3.struct.TModelInfo;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TaxonomyInfo extends TModelInfo
        implements Cloneable, Serializable {

    // Attributes
    protected CategorizationArrayList categorizationArrayList; // attribute 
    /**
     * check() applies the same rule as for categorizationArrayList: non-null with at least one
     * entry.
     */
    protected CompatibilityArrayList compatibilityArrayList; // attribute 
    /**
     * A plain boolean, so it defaults to false and, unlike unvalidatable, can never be absent.
     */
    protected boolean check; // attribute

    // optional unvalidatable flag
    protected Boolean unvalidatable;

    /**
     * Creates new Empty <code>TaxonomyInfo.</code>
     */
    public TaxonomyInfo() {
        // Leaves both lists null; check() throws until each list gets at least one entry through a
        // setter or the add methods.
        super();
    }

    /**
     * Each list goes through its setter, so a null categorization list throws before the
     * compatibility list or the flag is set.
     */
    public TaxonomyInfo(CategorizationArrayList categorizationArrayList, CompatibilityArrayList compatibilityArrayList, boolean check)
            throws InvalidParameterException {
        setCategorizationArrayList(categorizationArrayList);
        setCompatibilityArrayList(compatibilityArrayList);
        setCheck(check);
    }

    /**
     * Behaves like the three-argument form, then also sets the unvalidatable flag, which may be
     * null.
     */
    public TaxonomyInfo(CategorizationArrayList categorizationArrayList, CompatibilityArrayList compatibilityArrayList, boolean check, Boolean unvalidatable)
            throws InvalidParameterException {
        setCategorizationArrayList(categorizationArrayList);
        setCompatibilityArrayList(compatibilityArrayList);
        setCheck(check);
        setUnvalidatable(unvalidatable);
    }

    //categorizationArrayList
    public void addCategorization(Categorization item) {
        // Creates the list on first use, so an instance built with the no-argument constructor can
        // be filled entry by entry.
        if (categorizationArrayList == null) {
            categorizationArrayList = new CategorizationArrayList();
        }
        categorizationArrayList.add(item);
    }

    public CategorizationArrayList getCategorizationArrayList() {
        return categorizationArrayList;
    }

    public void setCategorizationArrayList(CategorizationArrayList categorizationArrayList)
    throws InvalidParameterException {
        // Rejects null with E_MISSING_REQUIRED_ELEMENT; an empty list is accepted here and only
        // caught later by check().
        if (categorizationArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "categorizationArrayList"));
        }
        this.categorizationArrayList = categorizationArrayList;
    }

    //compatibilityArrayList
    public void addCompatibility(Compatibility item) {
        if (compatibilityArrayList == null) {
            compatibilityArrayList = new CompatibilityArrayList();
        }
        compatibilityArrayList.add(item);
    }

    public CompatibilityArrayList getCompatibilityArrayList() {
        return compatibilityArrayList;
    }

    public void setCompatibilityArrayList(CompatibilityArrayList compatibilityArrayList)
    throws InvalidParameterException {
        // Rejects null with the same rule and error code as setCategorizationArrayList.
        if (compatibilityArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "compatibilityArrayList"));
        }
        this.compatibilityArrayList = compatibilityArrayList;
    }

    //check

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    //unvalidatable
    public Boolean getUnvalidatable() {
        return unvalidatable;
    }

    public void setUnvalidatable(Boolean unvalidatable) {
        this.unvalidatable = unvalidatable;
    }

    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyInfo",
                TaxonomyInfoSerializer.getInstance());
    }

    public void toXML(StringBuffer xmlBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyInfo",
                TaxonomyInfoSerializer.getInstance(), xmlBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyInfo",
                TaxonomyInfoSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyInfo",
                TaxonomyInfoSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyInfo",
                TaxonomyInfoSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer, Map nsMap) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyInfo",
                TaxonomyInfoSerializer.getInstance(), writer, nsMap);
    }

    /**
     * Declared to return TModelInfo, but because of the cast any non-null result is a
     * TaxonomyInfo; a deserializer result of another type raises ClassCastException. Callers need
     * their own cast to reach the taxonomy fields.
     */
    public static TModelInfo fromXML(String xml)
    throws InvalidParameterException, WrappedException {
        return (TaxonomyInfo) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyInfo",
                TaxonomyInfoDeserializer.getInstance(), xml);
    }

    public static TModelInfo fromXML(Element element)
    throws InvalidParameterException, WrappedException {
        return (TaxonomyInfo) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyInfo",
                TaxonomyInfoDeserializer.getInstance(), element);
    }

    public static TModelInfo fromXML(Reader reader)
    throws InvalidParameterException, WrappedException {
        return (TaxonomyInfo) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyInfo",
                TaxonomyInfoDeserializer.getInstance(), reader);
    }

    public static TModelInfo fromXML(Tokenizer reader)
    throws InvalidParameterException, WrappedException {
        return (TaxonomyInfo) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyInfo",
                TaxonomyInfoDeserializer.getInstance(), reader);
    }

    public static TModelInfo fromXML(Tokenizer reader, Map nsMap)
    throws InvalidParameterException, WrappedException {
        return (TaxonomyInfo) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyInfo",
                TaxonomyInfoDeserializer.getInstance(), reader, nsMap);
    }

    public void check() throws InvalidParameterException {
        // Inherited checks run first, so a TModelInfo problem is reported before any list problem.
        super.check();
        // Null and empty are both errors, and the message names the field as
        // TaxonomyInfo.categorizationArrayList. The list's own check runs only once this test
        // passes.
        if (categorizationArrayList == null || categorizationArrayList.size() < 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1",
                            "TaxonomyInfo.categorizationArrayList"));
        }
        categorizationArrayList.check();
        // Compatibility is tested only after categorization has passed, so when both lists are
        // missing the categorization error is the one thrown.
        if (compatibilityArrayList == null || compatibilityArrayList.size() < 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1",
                            "TaxonomyInfo.compatibilityArrayList"));
        }
        compatibilityArrayList.check();
    }

    // Normalize the internal structure of this object. Delete zero length members,
    // set objects to 'null' instead of zero length lists, and return true
    // if object should be set to 'null'.

    public boolean normalize() {

        boolean result = true;

        // A list whose own normalize reports true is set to null. After that, check() rejects this
        // object until the list is supplied again.
        if (categorizationArrayList != null) {
            if ((categorizationArrayList).normalize()) {
                categorizationArrayList = null;
            } else {
                result = false;
            }
        }
        if (compatibilityArrayList != null) {
            if ((compatibilityArrayList).normalize()) {
                compatibilityArrayList = null;
            } else {
                result = false;
            }
        }
        // result is forced to false, so the method always returns false.
        result = false;
        result = false;
        // super.normalize() is still called, because && only short-circuits after its left
        // operand, but the method returns false whatever it reports.
        return super.normalize() && result;
    }

    // Create a copy of this object and all owned objects

    public Object clone() throws CloneNotSupportedException {
        TaxonomyInfo theClone;

        // The inherited clone holds this object's list references; below, each non-null list is
        // replaced by its own clone so the two objects don't share list instances.
        theClone = (TaxonomyInfo) super.clone();
        if (categorizationArrayList != null) {
            theClone.categorizationArrayList = (CategorizationArrayList) (categorizationArrayList).clone();
        }
        if (compatibilityArrayList != null) {
            theClone.compatibilityArrayList = (CompatibilityArrayList) (compatibilityArrayList).clone();
        }
        if (unvalidatable != null) {
            theClone.unvalidatable = new Boolean(unvalidatable.booleanValue());
        }
        return theClone;
    }

    // Compare this object with given object and return true if they have the same values

    public boolean equals(Object object) {
        boolean difference = false;

        if (this == object) {
            return true;
        }
        if (!(object instanceof TaxonomyInfo)) {
            return false;
        }
        // Inherited fields are compared before the local ones, so two infos that differ only in
        // TModelInfo data are unequal without comparing the lists.
        if (!super.equals(object)) {
            return false;
        }
        final TaxonomyInfo theObject = (TaxonomyInfo) object;

        // Null-safe comparison: null matches only null, and otherwise the list's equals decides;
        // compatibilityArrayList and unvalidatable are compared the same way.
        difference = (categorizationArrayList != null ? !categorizationArrayList.equals(theObject.categorizationArrayList) : theObject.categorizationArrayList != null);
        if (difference) {
            return false;
        }
        difference = (compatibilityArrayList != null ? !compatibilityArrayList.equals(theObject.compatibilityArrayList) : theObject.compatibilityArrayList != null);
        if (difference) {
            return false;
        }

        if (check != theObject.check) {
            return false;
        }

        difference = (unvalidatable != null ? !unvalidatable.equals(theObject.unvalidatable) : theObject.unvalidatable != null);
        if (difference) {
            return false;
        }

        return true;
    }

    // Calculate and return a hash code value for this object

    public int hashCode() {
        int code = super.hashCode();

        code = code * 29 + (categorizationArrayList != null ? (categorizationArrayList).hashCode() : 0);
        code = code * 29 + (compatibilityArrayList != null ? (compatibilityArrayList).hashCode() : 0);
        // The check flag adds 1 for true and 0 for false. Example: inherited code 0, both lists
        // null, check true and unvalidatable null give 0, then 0, then 0*29+1 = 1, then 1*29+0 =
        // 29.
        code = code * 29 + (check ? 1 : 0);
        code = code * 29 + (unvalidatable != null ? unvalidatable.hashCode() : 0);

        return code;
    }

}
