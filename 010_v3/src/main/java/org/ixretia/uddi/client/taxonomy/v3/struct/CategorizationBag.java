/*
 * Holds a required list of Categorization values and converts it to and from XML under the element
 * name "categorizationBag" in a fixed namespace. Helper does the conversion, using the singleton
 * CategorizationBagSerializer or CategorizationBagDeserializer. The setter rejects a null list and
 * check rejects a null or empty one. The no-argument constructor, however, leaves the field null
 * until addCategorization or the setter fills it. normalize can set the field back to null, after
 * which check throws. clone, equals and hashCode treat the list as the only field declared in this
 * class.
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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.taxonomy.v3.serialization.CategorizationBagDeserializer;
import org.ixretia.uddi.client.taxonomy.v3.serialization.CategorizationBagSerializer;
import org.ixretia.uddi.client.taxonomy.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CategorizationBag
        extends UDDIObject
        implements Cloneable, Serializable {

    /**
     * Must hold at least one entry for check to pass. It can still be null after the no-argument
     * constructor or after normalize.
     */
    protected CategorizationArrayList categorizationArrayList;

    public CategorizationBag() {
    }

    /**
     * Delegates to the setter, so passing a null list throws here and no instance is returned.
     */
    public CategorizationBag(CategorizationArrayList aCategorizationArrayList)
            throws InvalidParameterException {

        setCategorizationArrayList(aCategorizationArrayList);

    }

    /**
     * Creates the list on first use. This lets an instance built with no arguments get a list
     * without passing through the setter's null test.
     */
    public void addCategorization(Categorization item) {
        if (categorizationArrayList == null) {
            categorizationArrayList = new CategorizationArrayList();
        }
        categorizationArrayList.add(item);
    }

    public CategorizationArrayList getCategorizationArrayList() {
        return categorizationArrayList;
    }

    /**
     * Throws with E_MISSING_REQUIRED_ELEMENT and a message naming categorizationArrayList when
     * given null. An empty list is accepted here and rejected only later by check.
     */
    public void setCategorizationArrayList(CategorizationArrayList aCategorizationArrayList)
            throws InvalidParameterException {

        if (aCategorizationArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "categorizationArrayList"));
        }

        categorizationArrayList = aCategorizationArrayList;

    }

    /**
     * The toXML overloads differ only in the output target; each passes the same namespace,
     * element name and serializer to Helper.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "categorizationBag", CategorizationBagSerializer.getInstance());
    }

    public void toXML(StringBuffer buff) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "categorizationBag", CategorizationBagSerializer.getInstance(), buff);
    }

    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "categorizationBag", CategorizationBagSerializer.getInstance(), doc);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "categorizationBag", CategorizationBagSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "categorizationBag", CategorizationBagSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer, Map nsTable) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "categorizationBag", CategorizationBagSerializer.getInstance(), writer,
                nsTable);
    }

    /**
     * Each fromXML overload reads the named element from its source through Helper and casts the
     * result to CategorizationBag, so the deserializer must produce that type.
     */
    public static CategorizationBag fromXML(String XML)
            throws InvalidParameterException, WrappedException {
        return (CategorizationBag) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorizationBag",
                CategorizationBagDeserializer.getInstance(), XML);
    }

    public static CategorizationBag fromXML(Element elem)
            throws InvalidParameterException, WrappedException {
        return (CategorizationBag) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorizationBag",
                CategorizationBagDeserializer.getInstance(), elem);
    }

    public static CategorizationBag fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (CategorizationBag) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorizationBag",
                CategorizationBagDeserializer.getInstance(), reader);
    }

    public static CategorizationBag fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (CategorizationBag) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorizationBag",
                CategorizationBagDeserializer.getInstance(), tokenizer);
    }

    public static CategorizationBag fromXML(Tokenizer tokenizer, Map nsTable)
            throws InvalidParameterException, WrappedException {
        return (CategorizationBag) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorizationBag",
                CategorizationBagDeserializer.getInstance(), tokenizer, nsTable);
    }

    /**
     * Runs the base checks, then requires a list with at least one entry. For example, a list of
     * size 0 throws with a message naming CategorizationBag.categorizationArrayList before the
     * list's own check runs.
     */
    public void check()
            throws InvalidParameterException {

        super.check();

        if ((categorizationArrayList == null) || (categorizationArrayList.size() < 1)) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "CategorizationBag.categorizationArrayList"));
        }

        categorizationArrayList.check();

    }

    /**
     * Returns true when there is no list, or when the list's normalize returns true, in which case
     * the field is dropped to null and a later check throws. A false from the list keeps it and
     * makes the result false.
     */
    public boolean normalize() {

        boolean all = true;

        if (categorizationArrayList != null) {
            if (((UDDIList) categorizationArrayList).normalize()) {
                categorizationArrayList = null;
            } else {
                all = false;
            }
        }

        return all;

    }

    /**
     * Performs a field-by-field clone of this instance.
     **/
    public Object clone()
            throws CloneNotSupportedException {

        CategorizationBag theClone = (CategorizationBag) super.clone();

        //-- handle categorizationArrayList
        if (this.categorizationArrayList != null) {

            // super.clone copied only the field reference, so the field is replaced with the
            // list's own clone instead of pointing at this instance's list.
            theClone.categorizationArrayList = (CategorizationArrayList) ((UDDIList) this.categorizationArrayList).clone();
        }

        return theClone;

    }

    /**
     * Performs a field-by-field compare of this instance.
     **/
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (!(o instanceof CategorizationBag)) {
            return false;
        }

        // Two instances are equal when both lists are null or this list's equals accepts the
        // other's; a null list and an empty list count as different.
        CategorizationBag other = (CategorizationBag) o;

        //-- handle categorizationArrayList
        if (this.categorizationArrayList != null ?
                (this.categorizationArrayList.equals(other.categorizationArrayList) == false) :
                other.categorizationArrayList != null) {

            return false;
        }

        return true;

    }

    /**
     * Returns a hash code value.
     **/
    public int hashCode() {

        int theHash = super.hashCode();

        // Combines the base hash and the list hash with the factor 29. For example, a base hash of
        // 2 and a list hash of 7 give 65, and a null list gives 58.
        theHash = 29 * theHash + (this.categorizationArrayList != null ? ((UDDIList) this.categorizationArrayList).hashCode() : 0);

        return theHash;

    }

}
