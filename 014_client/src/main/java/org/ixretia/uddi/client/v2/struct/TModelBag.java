package org.ixretia.uddi.client.v2.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.TModelBagDeserializer;
import org.ixretia.uddi.client.v2.serialization.TModelBagSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <code>tModelBag</code> structure is an array of <code>TModelKey</code> elements.
 * This structure is used in queries to give results only for UDDI Registry entries
 * that are associated with every tModelKey provided in the collection.
 * <p/>
 * When used as a criterion in a query, it must have at least one <code>tModelKey</code>.
 */
public class TModelBag extends UDDIObject implements Cloneable, Serializable {

    /**
     * Creates a new UDDI <code>TModelBag</code> object.
     */
    public TModelBag() {
    }


    /**
     * Creates a new UDDI <code>TModelBag</code> object.
     *
     * @param tModelKeyArrayList
     * @throws org.ixretia.uddi.InvalidParameterException
     *          .
     */

    public TModelBag(StringArrayList tModelKeyArrayList) throws org.ixretia.uddi.InvalidParameterException {
        // This goes through the setter, so a null list is rejected at construction and every entry
        // is validated just as in later updates.
        this.setTModelKeyArrayList(tModelKeyArrayList);
    }


    /**
     * Adds a <code>tModelKey</code> to this <code>TModelBag</code>.
     * <p/>
     * If <code>item</code> is null then
     * <code>InvalidParameterException</code> is thrown.
     *
     * @param item <code>tModelKey</code> that will be added
     */

    public void addTModelKey(String item) throws org.ixretia.uddi.InvalidParameterException {
        // A null key is refused outright. A blank key is accepted below and stored as an empty
        // string.
        if (item == null)
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));
        // Whitespace is stripped before any length or format test, so padding never counts toward
        // the length or breaks the prefix check. For example, "  uuid:..." is tested as
        // "uuid:...".
        item = item.trim();
        // A key that is blank after trimming skips every UUID check and is added as an empty
        // string.
        if (item.length() == 0)
            item = "";
        else {
            // An over-long key is rejected when the current version is -1 or 1. For any other
            // version it is cut to L_TMODEL_KEY[1] characters and then checked, so a cut key can
            // still fail the prefix, length or character checks below.
            if (item.length() > org.ixretia.uddi.client.Constants.L_TMODEL_KEY[1]) {
                switch (org.ixretia.uddi.client.UDDIVersion.getCurrentVersion()) {
                    case -1:
                    case 1:
                        throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", item}));
                    default:
                        item = item.substring(0, org.ixretia.uddi.client.Constants.L_TMODEL_KEY[1]);
                }
            }
            // The prefix test runs on this lower-cased copy, so "UUID:" and "uuid:" both pass. The
            // copy is reused when SERVER_FLAG is 1.
            String tmpitem = item.toLowerCase();
            if (!tmpitem.startsWith("uuid:"))
                throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", item}));
            // Index 5 skips the five characters of "uuid:", so only the body after the prefix is
            // compared with L_UUID[0].
            char[] ch = item.substring(5).toCharArray();
            if (ch.length != org.ixretia.uddi.client.Constants.L_UUID[0])
                throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_InvalidUUIDLength"));
            // Positions 8, 13, 18 and 23 of the body must be hyphens, and every other position
            // must be a hex digit of either case. This is the 8-4-4-4-12 grouping of a textual
            // UUID.
            for (int i = 0; i < ch.length; i++)
                switch (i) {
                    case 8:
                    case 13:
                    case 18:
                    case 23:
                        if (ch[i] != '-')
                            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                        break;
                    default:
                        if (!(ch[i] >= '0' && ch[i] <= '9' || ch[i] >= 'a' && ch[i] <= 'f' || ch[i] >= 'A' && ch[i] <= 'F'))
                            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                }
            // Only when SERVER_FLAG is 1 is the lower-cased form stored. Otherwise the trimmed key
            // keeps its letter case, so " UUID:AB..." is stored as "uuid:ab..." on the server and
            // as "UUID:AB..." elsewhere.
            if (org.ixretia.uddi.client.Constants.SERVER_FLAG == 1) {
                item = tmpitem;
            }
        }
        // The list is created lazily because the no-argument constructor leaves it null.
        if (this.tModelKeyArrayList == null) {
            this.tModelKeyArrayList = new StringArrayList();
        }
        this.tModelKeyArrayList.add(item);
    }

    /**
     * Array of <code>TModelKey</code> elements.
     */

    protected StringArrayList tModelKeyArrayList;

    /**
     * Gets the array of tModelKeys of this <code>TModelBag</code>.
     *
     * @return this <code>TModelKeyArray</code> object, represented by <code>StringArrayList</code>.
     * @see org.ixretia.uddi.client.base.StringArrayList
     */
    public StringArrayList getTModelKeyArrayList() {
        return this.tModelKeyArrayList;
    }

    /**
     * Sets new array list of tModelKeys for this <code>TModelBag</code>.
     * <p/>
     * If <code>tModelKeyArrayList</code> is <code>null</code>, <code>InvalidParameterException</code>
     * is thrown
     *
     * @param tModelKeyArrayList new tModelKeyArray that this <code>TModelBag</code> will have.
     * @throws org.ixretia.uddi.InvalidParameterException
     */

    public void setTModelKeyArrayList(StringArrayList tModelKeyArrayList) throws org.ixretia.uddi.InvalidParameterException {
        // Null is refused, but an empty list is accepted here. Only check() demands at least one
        // key.
        if (tModelKeyArrayList == null)
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList"));
        if (tModelKeyArrayList != null) {
            // Each entry is checked by the same rules as addTModelKey. The first bad entry throws
            // before the assignment at the end, so the field keeps its previous value.
            StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
            StringArrayList normalized = new StringArrayList();
            while (iterator.hasNext()) {
                String item = iterator.next();
                item = item.trim();
                if (item.length() == 0)
                    item = "";
                else {
                    if (item.length() > org.ixretia.uddi.client.Constants.L_TMODEL_KEY[1]) {
                        switch (org.ixretia.uddi.client.UDDIVersion.getCurrentVersion()) {
                            case -1:
                            case 1:
                                throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", item}));
                            default:
                                item = item.substring(0, org.ixretia.uddi.client.Constants.L_TMODEL_KEY[1]);
                        }
                    }
                    String tmpitem = item.toLowerCase();
                    if (!tmpitem.startsWith("uuid:"))
                        throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", item}));
                    char[] ch = item.substring(5).toCharArray();
                    if (ch.length != org.ixretia.uddi.client.Constants.L_UUID[0])
                        throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_InvalidUUIDLength"));
                    for (int i = 0; i < ch.length; i++)
                        switch (i) {
                            case 8:
                            case 13:
                            case 18:
                            case 23:
                                if (ch[i] != '-')
                                    throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                                break;
                            default:
                                if (!(ch[i] >= '0' && ch[i] <= '9' || ch[i] >= 'a' && ch[i] <= 'f' || ch[i] >= 'A' && ch[i] <= 'F'))
                                    throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                        }
                    if (org.ixretia.uddi.client.Constants.SERVER_FLAG == 1) {
                        item = tmpitem;
                    }
                }
                normalized.add(item);
            }
            tModelKeyArrayList = normalized;
        }
        this.tModelKeyArrayList = tModelKeyArrayList;
    }

    /**
     * Creates the XML form of <code>TModelBag</code>.
     *
     * @return XML output
     */
    public String toXML() {
        // Every toXML and fromXML overload uses this same namespace and element name. Keep them in
        // step so output can be read back by the matching deserializer.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModelBag", TModelBagSerializer.getInstance());
    }

    /**
     * Serializes this <code>TModelBag</code> into the given StringBuffer.
     *
     * @param stringBuffer StringBuffer for XML version of <code>TModelBag</code>.
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelBag", TModelBagSerializer.getInstance(), stringBuffer);
    }

    /**
     * Serializes this <code>TModelBag</code> into an element of the given document.
     *
     * @param document Document in which the formatted <code>TModelBag</code> element is created
     * @return created <code>TModelBag</code> object element.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModelBag", TModelBagSerializer.getInstance(), document);
    }

    /**
     * Serializes this <code>TModelBag</code> into the given Writer.
     *
     * @param writer Writer that will be filled with formated element.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelBag", TModelBagSerializer.getInstance(), writer);
    }

    /**
     * Serializes this <code>TModelBag</code> into the given TokenWriter.
     *
     * @param tokenWriter TokenWriter that will be filled with formated element.
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelBag", TModelBagSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, java.util.Map mapping) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelBag", TModelBagSerializer.getInstance(), tokenWriter, mapping);
    }

    /**
     * Creates <code>TModelBag</code> object element from the specified <code>String</code> object.
     *
     * @param xml XML representation of <code>TModelBag</code> object.
     * @return new <code>TModelBag</code> object element.
     * @throws org.ixretia.uddi.InvalidParameterException
     */


    public static TModelBag fromXML(String xml) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        // The cast relies on TModelBagDeserializer producing a TModelBag. A different deserializer
        // here would fail with ClassCastException.
        return (TModelBag) Helper.deserialize("urn:uddi-org:api_v2", "tModelBag", TModelBagDeserializer.getInstance(), xml);
    }

    /**
     * Creates <code>TModelBag</code> object element from the specified <code>Element</code>.
     *
     * @param element <code>Element</code> representation of <code>TModelBag</code> object.
     * @return new <code>TModelBag</code> object element.
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public static TModelBag fromXML(Element element) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (TModelBag) Helper.deserialize("urn:uddi-org:api_v2", "tModelBag", TModelBagDeserializer.getInstance(), element);
    }

    public static TModelBag fromXML(Reader reader) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (TModelBag) Helper.deserialize("urn:uddi-org:api_v2", "tModelBag", TModelBagDeserializer.getInstance(), reader);
    }

    public static TModelBag fromXML(Tokenizer tokenizer) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (TModelBag) Helper.deserialize("urn:uddi-org:api_v2", "tModelBag", TModelBagDeserializer.getInstance(), tokenizer);
    }


    public static TModelBag fromXML(Tokenizer tokenizer, java.util.Map mapping) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (TModelBag) Helper.deserialize("urn:uddi-org:api_v2", "tModelBag", TModelBagDeserializer.getInstance(), tokenizer, mapping);
    }

    /**
     * Verifies that <code>tModelKeyArrayList</code> field has at least 1 <code>tModelKey</code>.
     * If <code>tModelKeyArrayList</code> has less than 1 member then <code>InvalidParameterException</code>
     * is thrown
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     */

    public void check() throws org.ixretia.uddi.InvalidParameterException {
        // Base checks run first. Then an absent or empty key list is refused, because a bag used
        // as a query criterion needs at least one tModelKey.
        super.check();
        /* tModelKeyArrayList */
        if (tModelKeyArrayList == null || tModelKeyArrayList.size() < 1)
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "TModelBag.tModelKeyArrayList"));
    }

    /**
     * This returns true only when the list is absent, or when the list's own normalize() returns
     * true, in which case the field is dropped to null.
     */
    public boolean normalize() {
        boolean result = true;
        /* tModelKeyArrayList */
        if (tModelKeyArrayList != null)
            if (tModelKeyArrayList.normalize())
                tModelKeyArrayList = null;
            else
                result &= false;
        return result;
    }

    public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
        // super.clone() copies only the field reference, so the list is cloned separately. Without
        // this, adding a key to the clone would also change this bag.
        TModelBag theClone = (TModelBag) super.clone();
        if (tModelKeyArrayList != null)
            theClone.tModelKeyArrayList = (StringArrayList) tModelKeyArrayList.clone();
        return theClone;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TModelBag)) return false;
        final TModelBag other = (TModelBag) o;
        // Two bags are equal exactly when their key lists are equal or both are null.
        if (tModelKeyArrayList != null ? !tModelKeyArrayList.equals(other.tModelKeyArrayList) : other.tModelKeyArrayList != null) return false;
        return true;
    }

    public int hashCode() {
        // The base hash and the list hash are folded with factor 29. A null list contributes 0.
        int result = super.hashCode();
        result = 29 * result + (tModelKeyArrayList != null ? tModelKeyArrayList.hashCode() : 0);
        return result;
    }
}
