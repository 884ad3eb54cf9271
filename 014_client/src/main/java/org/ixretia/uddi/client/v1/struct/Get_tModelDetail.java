/*
 * Holds the parameters of a UDDI version 1 get_tModelDetail request: a list of tModel keys, an
 * optional authInfo string and the generic attribute, which starts as "1.0". The setters validate
 * and normalize input as it arrives. Keys are trimmed and checked to be "uuid:" followed by a
 * dashed hex UUID, and they are lowercased when Constants.SERVER_FLAG is 1. The toXML and fromXML
 * overloads pass the object to Helper with the namespace "urn:uddi-org:api", the element name
 * get_tModelDetail and the matching serializer or deserializer singleton. check() is the final
 * gate: it requires at least one key and a non-null generic.
 */
package org.ixretia.uddi.client.v1.struct;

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
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.Get_tModelDetailDeserializer;
import org.ixretia.uddi.client.v1.serialization.Get_tModelDetailSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An instance made with the no-argument constructor has no key list, so check() fails until
 * addTModelKey or setTModelKeyArrayList supplies at least one key.
 */
public class Get_tModelDetail extends UDDIObject implements Cloneable, Serializable {

    // Constructors
    public Get_tModelDetail() {}

    /**
     * Runs the same validation as the setters, keys first; if either setter throws, the exception
     * propagates and no object is returned.
     */
    public Get_tModelDetail(StringArrayList tModelKeyArrayList , String generic) throws InvalidParameterException {
        setTModelKeyArrayList(tModelKeyArrayList);
        setGeneric(generic);
    }

    /**
     * Like the two-argument form, but it also stores authInfo, which may be null; authInfo is
     * validated last, so a bad key is reported before an over-long authInfo.
     */
    public Get_tModelDetail(StringArrayList tModelKeyArrayList , String generic , String authInfo) throws InvalidParameterException {
        setTModelKeyArrayList(tModelKeyArrayList);
        setGeneric(generic);
        setAuthInfo(authInfo);
    }

    /**
     * Optional; it stays null unless set, and setAuthInfo keeps a null argument as null.
     */
    protected String authInfo;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) throws InvalidParameterException {
        if (authInfo != null) {
            // The value is trimmed before the length test, so surrounding whitespace never counts
            // toward the limit.
            authInfo = authInfo.trim();
            if (authInfo.length() > Constants.L_AUTH_INFO[0]) {
                // In server mode an over-long value is cut to Constants.L_AUTH_INFO[0] characters;
                // otherwise the caller gets E_NAME_TOO_LONG with the actual and allowed lengths in
                // the message.
                if (Constants.SERVER_FLAG == 1) {
                    authInfo = authInfo.substring(0,Constants.L_AUTH_INFO[0]);
                }
                else
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,ResourceBundle.getString("EXC_NameTooLong_P2",new Object[] {String.valueOf(authInfo.length()),String.valueOf(Constants.L_AUTH_INFO[0])}));
            }

        }
        this.authInfo = authInfo;
    }

    /**
     * Null until the first key is added or a list is set. Entries are stored already trimmed and
     * validated, and blank input is kept as an "" entry.
     */
    protected StringArrayList tModelKeyArrayList;

    /**
     * Validates one key and appends it, creating the list on first use. A null item throws, while
     * a blank item is appended as an empty string without any format check.
     */
    public void addTModelKey(String item) throws InvalidParameterException {
        if (item == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","tModelKeyArrayList.item"));;
        item=item.trim();
        if (item.length()!=0) {
            // Over-long keys are rejected when UDDIVersion reports -1 or 0 and truncated to
            // Constants.L_TMODEL_KEY[0] characters for any other version. Truncation happens
            // before the prefix and UUID checks, so a truncated key must still pass them.
            if (item.length() > Constants.L_TMODEL_KEY[0]) {
                switch (UDDIVersion.getCurrentVersion()) {
                case -1:
                case 0:
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2",new Object[] {"TModelKey",item}));
                default:
                    item = item.substring(0,Constants.L_TMODEL_KEY[0]);
                    break;
                }
            }
            // The prefix test uses a lowercased copy, so "UUID:" and "Uuid:" are accepted as well
            // as "uuid:".
            String tmpitem = item.toLowerCase();
            if (!tmpitem.startsWith("uuid:")) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2",new Object[] {"TModelKey",item}));
            // skip the "uuid:" prefix
            char[] ch = item.substring(5).toCharArray();
            // The part after the five-character prefix must be exactly Constants.L_UUID[0]
            // characters long.
            if (ch.length!=Constants.L_UUID[0]) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
            for (int i=0;i<ch.length;i++) {
                // Positions 8, 13, 18 and 23 must be dashes, and every other position must be a
                // hex digit of either case. For example, "1234abcd-0000-1111-2222-33334444ABCD"
                // after the prefix passes the character checks. A "g" anywhere, or a dash at
                // position 9, throws with the key as the message.
                switch(i) {
                case 8:
                case 13:
                case 18:
                case 23:
                    if (ch[i]!='-') throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                    break;
                default:
                    if (!(((ch[i]>='0')&&(ch[i]<='9'))||
                    ((ch[i]>='a')&&(ch[i]<='f'))||
                    ((ch[i]>='A')&&(ch[i]<='F')))) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                }
            }
            // Server mode stores the lowercased copy, prefix included; client mode keeps the
            // caller's case.
            if (Constants.SERVER_FLAG == 1) item = tmpitem;
        } else item = "";
        if (tModelKeyArrayList==null) tModelKeyArrayList=new StringArrayList();
        tModelKeyArrayList.add(item);
    }

    /**
     * Returns the stored list itself, not a copy; it is null on a fresh instance until a key is
     * added or a list is set.
     */
    public StringArrayList getTModelKeyArrayList() {
        return tModelKeyArrayList;
    }

    /**
     * Rejects a null list. Each entry is checked with the same rules as addTModelKey, and the
     * first bad entry throws before anything is assigned. The normalized entries are then stored
     * in a new list.
     */
    public void setTModelKeyArrayList(StringArrayList tModelKeyArrayList) throws InvalidParameterException {
        if (tModelKeyArrayList == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","tModelKeyArrayList"));;
        // The caller's list is only read, so later changes to it do not reach this object.
        StringArrayList normalized = new StringArrayList();
        if (tModelKeyArrayList != null) {
            StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
            while (iterator.hasNext()) {
                String item = iterator.next();
                // Repeats the trim, length, prefix and UUID rules of addTModelKey entry by entry,
                // so a change to those rules has to be made in both methods to keep them
                // consistent.
                item=item.trim();
                if (item.length()!=0) {
                    if (item.length() > Constants.L_TMODEL_KEY[0]) {
                        switch (UDDIVersion.getCurrentVersion()) {
                        case -1:
                        case 0:
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2",new Object[] {"TModelKey",item}));
                        default:
                            item = item.substring(0,Constants.L_TMODEL_KEY[0]);
                            break;
                        }
                    }
                    String tmpitem = item.toLowerCase();
                    if (!tmpitem.startsWith("uuid:")) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2",new Object[] {"TModelKey",item}));
                    // skip the "uuid:" prefix
                    char[] ch = item.substring(5).toCharArray();
                    if (ch.length!=Constants.L_UUID[0]) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                    for (int i=0;i<ch.length;i++) {
                        switch(i) {
                        case 8:
                        case 13:
                        case 18:
                        case 23:
                            if (ch[i]!='-') throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                            break;
                        default:
                            if (!(((ch[i]>='0')&&(ch[i]<='9'))||
                            ((ch[i]>='a')&&(ch[i]<='f'))||
                            ((ch[i]>='A')&&(ch[i]<='F')))) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                        }
                    }
                    if (Constants.SERVER_FLAG == 1) item = tmpitem;
                } else item = "";
                normalized.add(item);
            }
        }
        // Reached only when every entry has passed. Order and duplicates are kept as given.
        this.tModelKeyArrayList = normalized;
    }

    /**
     * Defaults to "1.0"; setGeneric accepts any non-null string without trimming it or checking
     * its value.
     */
    protected String generic =  "1.0";

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String generic) throws InvalidParameterException {
        if (generic == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","Get_tModelDetail.generic"));;
        this.generic = generic;
    }

    /**
    * Returns UDDI/1.0 XML serialization.
    * @return UDDI/1.0 XML serialization.
    */
    public String toXML() {
        // Every toXML overload passes the same namespace and element name with the shared
        // serializer instance; the overloads differ only in the output target.
        return Helper.serialize(this, "urn:uddi-org:api", "get_tModelDetail", Get_tModelDetailSerializer.getInstance());
    }

    /**
    * Writes UDDI/1.0 XML serialization.
    */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(),stringBuffer);
    }

    /**
    * Returns UDDI/1.0 XML serialization.
    * @return UDDI/1.0 XML serialization.
    */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(), document);
    }

    /**
    * Writes UDDI/1.0 XML serialization.
    */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(), writer);
    }

    /**
    * Writes UDDI/1.0 XML serialization.
    */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(), tokenWriter);
    }

    /**
    * Writes UDDI/1.0 XML serialization.
    */
    public void toXML(TokenWriter tokenWriter, Map mapping) {
        Helper.serialize(this, "urn:uddi-org:api", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(), tokenWriter, mapping);
    }

    /**
    * Returns class instance deserialized from UDDI/1.0 XML serialization.
    * @param string String containing UDDI/1.0 XML serialization.
    * @return class instance.
    */
    public static Get_tModelDetail fromXML(String string) throws InvalidParameterException, WrappedException {
        // Each fromXML overload parses the get_tModelDetail element in that namespace with the
        // deserializer singleton and casts the result to this class.
        return (Get_tModelDetail)Helper.deserialize("urn:uddi-org:api", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), string);
    }

    /**
    * Returns class instance deserialized from UDDI/1.0 XML serialization.
    * @param element Element containing UDDI/1.0 XML serialization.
    * @return class instance.
    */
    public static Get_tModelDetail fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Get_tModelDetail)Helper.deserialize("urn:uddi-org:api", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), element);
    }

    /**
    * Returns class instance deserialized from UDDI/1.0 XML serialization.
    * @param reader Reader containing UDDI/1.0 XML serialization.
    * @return class instance.
    */
    public static Get_tModelDetail fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Get_tModelDetail)Helper.deserialize("urn:uddi-org:api", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), reader);
    }

    /**
    * Returns class instance deserialized from UDDI/1.0 XML serialization.
    * @param tokenizer XML pull parser resource containing UDDI/1.0 XML serialization.
    * @return class instance.
    */
    public static Get_tModelDetail fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Get_tModelDetail)Helper.deserialize("urn:uddi-org:api", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), tokenizer);
    }

    /**
    * Returns class instance deserialized from UDDI/1.0 XML serialization.
    * @param tokenizer XML pull parser resource containing UDDI/1.0 XML serialization.
    * @return class instance.
    */
    public static Get_tModelDetail fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
        return (Get_tModelDetail)Helper.deserialize("urn:uddi-org:api", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), tokenizer, mapping);
    }

    /**
    * Checks the class instance for invalid parameters.
    * @exception InvalidParameterException Is thrown if class instance contains invalid parameters.
    */
    public void check() throws InvalidParameterException {
        // The superclass checks run first. An empty list fails here, but a list holding only ""
        // entries passes, because the setters store blank keys rather than reject them.
        super.check();
        if ((tModelKeyArrayList == null)||(tModelKeyArrayList.size()<1))
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","Get_tModelDetail.tModelKeyArrayList"));

        if (generic == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","Get_tModelDetail.generic"));
    }

    /**
    * Normalize the class.
    * @return true, if class is normalized; false otherwise.
    */
    public boolean normalize() {
        boolean result = true;
        result = false;
        if (tModelKeyArrayList!=null) if (tModelKeyArrayList.normalize()) tModelKeyArrayList=null;
        else result = false;
        return result;
    }

    /**
    * Creates and returns a deep copy of the class instance.
    * @return deep copy of the class instance.
    */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the fields. The key list is then cloned, so adding keys to the copy
        // leaves the original's list alone, and the immutable String fields are shared.
        Get_tModelDetail theClone = (Get_tModelDetail) super.clone();
        if (tModelKeyArrayList!=null) theClone.tModelKeyArrayList = (StringArrayList) tModelKeyArrayList.clone();
        return theClone;
    }

    /**
    * Returns true if two class instances are equal.
    * @return true if two class instances are equal; false otherwise.
    */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Get_tModelDetail)) return false;

        final Get_tModelDetail getTModelDetail = (Get_tModelDetail) o;

        // Equality compares all three fields, treating two nulls as equal; the key lists are
        // compared with StringArrayList.equals.
        if ((authInfo != null ? !authInfo.equals(getTModelDetail.authInfo) : getTModelDetail.authInfo != null)) return false;
        if ((tModelKeyArrayList != null ? !tModelKeyArrayList.equals(getTModelDetail.tModelKeyArrayList) : getTModelDetail.tModelKeyArrayList != null)) return false;
        if ((generic != null ? !generic.equals(getTModelDetail.generic) : getTModelDetail.generic != null)) return false;

        return true;
    }

    /**
    * Returns the hash code value for this class instance.
    * @return the hash code.
    */
    public int hashCode() {
        int result = super.hashCode();
        // Each field is folded in with multiplier 29, and a null field adds 0. For example, with h
        // from super.hashCode() and a null authInfo, this step gives 29 * h.
        result = 29 * result + ((authInfo != null) ? authInfo.hashCode() : 0);
        result = 29 * result + ((tModelKeyArrayList != null) ? tModelKeyArrayList.hashCode() : 0);
        result = 29 * result + ((generic != null) ? generic.hashCode() : 0);
        return result;
    }

}
