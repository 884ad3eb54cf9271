package org.ixretia.uddi.approval.management.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.approval.management.serialization.PrincipalListDeserializer;
import org.ixretia.uddi.approval.management.serialization.PrincipalListSerializer;
import org.ixretia.uddi.approval.management.util.Helper;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.struct.ListDescription;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A list of principal objects together with its list description and truncation flag.
 *
 * @see Helper
 */
public class PrincipalList extends UDDIObject implements Cloneable, Serializable {

    protected ListDescription listDescription;
    protected PrincipalArrayList principalArrayList;
    protected Boolean truncated;

    /**
     * Empty constructor.
     */
    public PrincipalList() {
    }

    /**
     * Constructor setting all fields.
     */
    public PrincipalList(ListDescription listDescription, PrincipalArrayList principalArrayList, Boolean truncated)
        throws InvalidParameterException {
        setListDescription(listDescription);
        setPrincipalArrayList(principalArrayList);
        setTruncated(truncated);
    }


    public ListDescription getListDescription() {
        return this.listDescription;
    }

    /**
     * Assigns the given ListDescription to this PrincipalList's list description field.
     *
     * @param listDescription The ListDescription to set in this PrincipalList.
     *
     */
    public void setListDescription(ListDescription listDescription) {
        this.listDescription = listDescription;
    }


    /**
     *  Add the specified item to the collection, creating the collection first if it
     *  does not exist.
     */
    public void addPrincipal(Principal item) {
        // Created lazily, so the getter returns null until something is added or a list is set.
        if (this.principalArrayList == null) {
            this.principalArrayList = new PrincipalArrayList();
        }
        this.principalArrayList.add(item);
    }

    public PrincipalArrayList getPrincipalArrayList() {
        return this.principalArrayList;
    }

    /**
     * Assigns the given PrincipalArrayList to this PrincipalList's principal array list field.
     *
     * @param principalArrayList The PrincipalArrayList to set in this PrincipalList.
     *
     */
    public void setPrincipalArrayList(PrincipalArrayList principalArrayList)
        throws InvalidParameterException {
        // Takes the reference as given, so later changes to the caller's list show here.
        this.principalArrayList = principalArrayList;
    }


    public Boolean getTruncated() {
        return this.truncated;
    }

    /**
     * Assigns the given Boolean to this PrincipalList's truncated field.
     *
     * @param truncated The Boolean to set in this PrincipalList.
     *
     */
    public void setTruncated(Boolean truncated) {
        this.truncated = truncated;
    }



    /**
     * Converts this object to its textual XML representation and returns it as a string.
     *
     * @return A String containing a textual XML representation of this object.
     *
     * @see Helper
     */
    public String toXML() {
        // The namespace and element name must match the ones used in fromXML, or the round trip
        // fails.
        return Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "principalList", PrincipalListSerializer.getInstance());
    }

    /**
     * Converts this object to its textual XML representation and puts the resulting string
     * into the given StringBuffer.
     *
     * @param buf The StringBuffer to use to store the resulting string.
     *
     * @see Helper
     */
    public void toXML(StringBuffer buf) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "principalList", PrincipalListSerializer.getInstance(), buf);
    }

    /**
     * Converts this object to its textual representation using the given Document object and return
     * this XML representation as an element.
     *
     * @return An element containing the textual representation of this object.
     *
     * @see Helper
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "principalList", PrincipalListSerializer.getInstance(), doc);
    }

    /**
     * Converts this object to its textual XML representation and write the corresponding text
     * into the given Writer object.
     *
     * @see Helper
     */
    public void toXML(Writer w) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "principalList", PrincipalListSerializer.getInstance(), w);
    }

    /**
     * Converts this object to its textual XML representation using the given TokenWriter object.
     *
     * @see Helper
     */
    public void toXML(TokenWriter tw) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "principalList", PrincipalListSerializer.getInstance(), tw);
    }

    /**
     * Converts this object to its textual XML representation using the given TokenWriter object
     * and the given namespace/prefix mapping.
     *
     * @see Helper
     */
    public void toXML(TokenWriter tw, Map namespaces) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "principalList", PrincipalListSerializer.getInstance(), tw, namespaces);
    }

    /**
     * Creates an PrincipalList given a textual XML representation of an PrincipalList element.
     *
     * @see Helper
     */
    public static PrincipalList fromXML(String xml)
        throws InvalidParameterException, WrappedException {
        // Throws InvalidParameterException or WrappedException if the XML cannot be read as a
        // principalList element.
        return (PrincipalList) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "principalList", PrincipalListDeserializer.getInstance(), xml);
    }

    /**
     * Creates an PrincipalList given a Document element containing the textual XML representation of an
     * PrincipalList element.
     *
     * @see Helper
     */
    public static PrincipalList fromXML(Element el)
        throws InvalidParameterException, WrappedException {
        return (PrincipalList) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "principalList", PrincipalListDeserializer.getInstance(), el);
    }

    /**
     * Creates an PrincipalList given a Reader the reader gives access to the textual XML representation
     * of the object.
     *
     * @see Helper
     */
    public static PrincipalList fromXML(Reader r)
        throws InvalidParameterException, WrappedException {
        return (PrincipalList) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "principalList", PrincipalListDeserializer.getInstance(), r);
    }

    /**
     * Creates an PrincipalList given a Tokenizer, the tokenizer gives access to the textual XML representation
     * of the object.
     *
     * @see Helper
     */
    public static PrincipalList fromXML(Tokenizer tk)
        throws InvalidParameterException, WrappedException {
        return (PrincipalList) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "principalList", PrincipalListDeserializer.getInstance(), tk);
    }

    /**
     * Creates an PrincipalList given a Tokenizer, the tokenizer gives access to the textual XML representation
     * of the object.
     * Uses the given namespace/prefix mapping to interpret this representation.
     *
     * @see Helper
     */
    public static PrincipalList fromXML(Tokenizer tk, Map namespaces)
        throws InvalidParameterException, WrappedException {
        return (PrincipalList) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "principalList", PrincipalListDeserializer.getInstance(), tk, namespaces);
    }


    /**
     * Checks structural constraints.
     */
    public void check() throws InvalidParameterException {
        super.check();
        // Nested checks run only on fields that are set; both fields are optional.
        if (this.listDescription != null) {
            this.listDescription.check();
        }
        if (this.principalArrayList != null) {
            this.principalArrayList.check();
        }
    }

    /**
     * Drops the nested parts that normalize to empty. Always reports this object as not empty.
     */
    public boolean normalize()
    {
        boolean normal = true;

        // A nested part that reports itself empty is set to null, so it is left out when
        // serialized and compared.
        if (listDescription != null) {
            if (listDescription.normalize()) {
                listDescription = null;
            } else {
                normal = false;
            }
        }

        if (principalArrayList != null) {
            // Cast to UDDIList to reach the superclass normalize, because the typed list declares
            // none of its own.
            if (((UDDIList) principalArrayList).normalize()) {
                principalArrayList = null;
            } else {
                normal = false;
            }
        }

        // Whatever the nested parts did, the result is forced to false, so a caller never drops a
        // PrincipalList as empty even when both nested parts were cleared.
        normal = false;
        return normal;
    }

    /**
     * Returns a new PrincipalList which contains the same values as this PrincipalList.
     */
    public Object clone() throws CloneNotSupportedException {
        PrincipalList obj = (PrincipalList) super.clone();
        if (this.listDescription != null) {
            obj.listDescription = (ListDescription) this.listDescription.clone();
        }
        if (this.principalArrayList != null) {
            // Deep copy, so adding to the clone's list leaves this list unchanged.
            obj.principalArrayList = (PrincipalArrayList) ((UDDIList) this.principalArrayList).clone();
        }
        if (this.truncated != null) {
            // Boolean is immutable, so the copy is only for form; the flag can be shared with the
            // same effect.
            obj.truncated = new Boolean(this.truncated.booleanValue());
        }
        return obj;
    }

    /**
     * Returns true if the given object is equal to this PrincipalList. They are
     * considered equal if the given object is of the same type and all of theirs fields are
     * equal.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PrincipalList)) {
            return false;
        }
        PrincipalList other = (PrincipalList) object;
        // Null fields count as equal only to null fields, so an absent list differs from an empty
        // one.
        if ( (this.listDescription != null)? !this.listDescription.equals(other.listDescription) : other.listDescription != null ) {
            return false;
        }
        if ( (this.principalArrayList != null)? !this.principalArrayList.equals(other.principalArrayList) : other.principalArrayList != null ) {
            return false;
        }
        if ( (this.truncated != null)? !this.truncated.equals(other.truncated) : other.truncated != null ) {
            return false;
        }
        return true;
    }

    /**
     * Returns a hash code value for the object. This method is supported for the benefit of hashtables
     * such as those provided by java.util.Hashtable.
     */
    public int hashCode() {
        // Uses the same fields as equals, so equal objects give equal hash codes; for example,
        // with all fields null the result is the superclass hash times 29 cubed.
        int result = super.hashCode();
        result = 29 * result + ((this.listDescription != null)? this.listDescription.hashCode() : 0);
        result = 29 * result + ((this.principalArrayList != null)? ((UDDIList) this.principalArrayList).hashCode() : 0);
        result = 29 * result + ((this.truncated != null)? this.truncated.hashCode() : 0);
        return result;
    }
}
