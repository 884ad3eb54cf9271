/*
 * Holds one UDDI version 2 tModel: a required name and key, plus optional descriptions, overview
 * document, identifier and category bags, operator and authorized name. The setters validate and
 * normalize strings as they arrive. How they treat bad input depends on Constants.SERVER_FLAG and
 * the current UDDIVersion. check() later validates the whole tree by calling check() on each
 * present child. Every toXML and fromXML overload hands the work to Helper with the api_v2
 * namespace, the tModel element name and the singleton TModelSerializer or TModelDeserializer.
 * equals and hashCode cover all eight fields, and clone deep-copies the five child structures.
 */
package org.ixretia.uddi.client.v2.struct;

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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.TModelDeserializer;
import org.ixretia.uddi.client.v2.serialization.TModelSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TModel extends UDDIObject implements Cloneable, Serializable {

    /**
     * Required: setName rejects null and check() fails on null, although the no-argument
     * constructor leaves it null until it is set.
     */
    protected Name name;
    /**
     * Data type: DescriptionArrayList
     */
    protected DescriptionArrayList descriptionArrayList;
    /**
     * Optional, like identifierBag and categoryBag below; null means absent, and check, normalize,
     * clone and equals all handle a null child without calling into it.
     */
    protected OverviewDoc overviewDoc;
    protected IdentifierBag identifierBag;
    protected CategoryBag categoryBag;

    /**
     * Leaves name null and tModelKey empty, so check() fails until setName is called.
     */
    public TModel() {
        super();
    }

    /**
     * Both values go through the validating setters, so a null name, or a key that breaks
     * setTModelKey's format rules, throws InvalidParameterException from the constructor.
     */
    public TModel(Name name, String TModelKey) throws InvalidParameterException {
        super();

        setName(name);
        setTModelKey(TModelKey);
    }

    public TModel(Name name,
                  String TModelKey,
                  DescriptionArrayList descriptionArrayList,
                  OverviewDoc overviewDoc,
                  IdentifierBag identifierBag,
                  CategoryBag categoryBag,
                  String operator,
                  String authorizedName
    ) throws InvalidParameterException {
        super();

        // The setters run in this order, so the first bad value decides which exception is thrown:
        // name, then key, then operator, then authorizedName; the four optional structure setters
        // accept null.
        setName(name);
        setTModelKey(TModelKey);
        setDescriptionArrayList(descriptionArrayList);
        setOverviewDoc(overviewDoc);
        setIdentifierBag(identifierBag);
        setCategoryBag(categoryBag);
        setOperator(operator);
        setAuthorizedName(authorizedName);
    }

    public Name getName() {
        return this.name;
    }

    public void setName(Name name) throws InvalidParameterException {
        if (name == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModel.name"));
        this.name = name;
    }

    /**
     * Adds an <code>Description</code> item to this <code>TModel</code>.
     *
     * @param item <code>Description</code> item to be added.
     */
    public void addDescription(Description item) {
        // Creates the list lazily on first add, so getDescriptionArrayList returns null until a
        // description is added or a list is set.
        if (this.descriptionArrayList == null)
            this.descriptionArrayList = new DescriptionArrayList();
        this.descriptionArrayList.add(item);
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return this.descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
        // Accepts null, which clears the descriptions; no validation is done despite the declared
        // exception.
        this.descriptionArrayList = descriptionArrayList;
    }

    public OverviewDoc getOverviewDoc() {
        return this.overviewDoc;
    }

    public void setOverviewDoc(OverviewDoc overviewDoc) {
        this.overviewDoc = overviewDoc;
    }

    public IdentifierBag getIdentifierBag() {
        return this.identifierBag;
    }

    public void setIdentifierBag(IdentifierBag identifierBag) {
        this.identifierBag = identifierBag;
    }

    public CategoryBag getCategoryBag() {
        return this.categoryBag;
    }

    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    /**
     * Starts as the empty string rather than null, so a default-constructed TModel passes the
     * tModelKey null test in check().
     */
    protected String tModelKey = "";
    protected String operator;
    protected String authorizedName;


    /**
     * Returns current uddi:tModelKey value, which is a string of maximum
     * length of Constants.L_TMODEL_KEY[1].
     *
     * @return uddi:tModelKey
     */
    public String getTModelKey() {
        return this.tModelKey;
    }

    /**
     * Null throws E_MISSING_REQUIRED_ELEMENT. A key that is blank after trimming is stored as ""
     * with no further checks. Any other key is trimmed, length-capped, prefix-checked and then
     * checked character by character, in that order.
     */
    public void setTModelKey(String tModelKey) throws InvalidParameterException {
        if (tModelKey == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModel.tModelKey"));

        if (tModelKey != null)
            if ((tModelKey = tModelKey.trim()).length() == 0) {
                tModelKey = "";
            } else {

                // The length is measured after trimming; when the version allows truncation, the
                // shortened key must still pass the UUID checks below.
                if (tModelKey.length() > Constants.L_TMODEL_KEY[1]) {
                    // over-long keys are rejected for versions -1 and 1, truncated otherwise
                    switch (UDDIVersion.getCurrentVersion()) {
                        case -1:
                        case 1:
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", tModelKey}));
                        default:
                            tModelKey = tModelKey.substring(0, Constants.L_TMODEL_KEY[1]);
                            break;
                    }
                }

                // The prefix test uses this lowercased copy, so "UUID:" and "uuid:" both pass; the
                // original casing is kept unless SERVER_FLAG is 1.
                String tmptModelKey = tModelKey.toLowerCase();
                if (!tmptModelKey.startsWith("uuid:")) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", tModelKey}));
                } else {
                    // Example: "uuid:0a1b2c3d-4e5f-6a7b-8c9d-0e1f2a3b4c5d" leaves a 36-character
                    // remainder. It passes only if that length equals L_UUID[0], if '-' sits at
                    // indexes 8, 13, 18 and 23, and if every other character is a hex digit of
                    // either case.
                    char[] ch = tModelKey.substring(5).toCharArray();
                    if (ch.length != Constants.L_UUID[0])
                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                    // The two throws in this loop use the key itself as the message, unlike the
                    // bundle messages above.
                    for (int i = 0; i < ch.length; i++)
                        switch (i) {
                            case 8:
                            case 13:
                            case 18:
                            case 23:
                                if (ch[i] != '-')
                                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
                                break;
                            default:
                                if ((ch[i] < '0' || ch[i] > '9') &&
                                        (ch[i] < 'a' || ch[i] > 'f') &&
                                        (ch[i] < 'A' || ch[i] > 'F')) {
                                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
                                }
                                break;
                        }

                    /** Convert tModelKey to lowercase if this is the SERVER
                     *
                     */
                    if (Constants.SERVER_FLAG == 1)
                        tModelKey = tmptModelKey;
                }
            }
        // Reached both for the blank case, which stores "", and for a validated key, which is
        // stored lowercased only when SERVER_FLAG is 1.
        this.tModelKey = tModelKey;
    }

    /**
     * Returns current uddi:operator value, which is a string of maximum
     * length of Constants.L_OPERATOR[1].
     *
     * @return uddi:operator
     */
    public String getOperator() {
        return this.operator;
    }

    /**
     * Null is stored as null. Any other value is trimmed; if it is still longer than
     * L_OPERATOR[1], a server build (SERVER_FLAG 1) truncates it, and otherwise E_NAME_TOO_LONG is
     * thrown with the actual length and the limit.
     */
    public void setOperator(String operator) throws InvalidParameterException {
        if (operator != null)
            if ((operator = operator.trim()).length() > Constants.L_OPERATOR[1]) {
                if (Constants.SERVER_FLAG == 1)
                    operator = operator.substring(0, Constants.L_OPERATOR[1]);
                else
                    throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                            ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{
                                String.valueOf(operator.length()), String.valueOf(Constants.L_OPERATOR[1])
                            }));
            }
        this.operator = operator;
    }

    /**
     * Returns current uddi:authorizedName value, which is a string of maximum
     * length of Constants.L_AUTHORIZED_NAME[1].
     *
     * @return uddi:authorizedName
     */
    public String getAuthorizedName() {
        return this.authorizedName;
    }

    /**
     * Follows the same rules as setOperator, with the L_AUTHORIZED_NAME limit.
     */
    public void setAuthorizedName(String authorizedName) throws InvalidParameterException {
        if (authorizedName != null)
            if ((authorizedName = authorizedName.trim()).length() > Constants.L_AUTHORIZED_NAME[1]) {
                if (Constants.SERVER_FLAG == 1)
                    authorizedName = authorizedName.substring(0, Constants.L_AUTHORIZED_NAME[1]);
                else
                    throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                            ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{
                                String.valueOf(authorizedName.length()), String.valueOf(Constants.L_AUTHORIZED_NAME[1])
                            }));
            }
        this.authorizedName = authorizedName;
    }

    /**
     * Returns the XML as a String. The other overloads write into a StringBuffer, a Writer or a
     * TokenWriter, or build an Element in the given DOM Document.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModel", TModelSerializer.getInstance());
    }

    public void toXML(StringBuffer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModel", TModelSerializer.getInstance(), writer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModel", TModelSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModel", TModelSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModel", TModelSerializer.getInstance(), tokenWriter);
    }

    /**
     * Same as the TokenWriter overload, but passes the caller's namespaces map through to Helper.
     */
    public void toXML(TokenWriter tokenWriter, Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModel", TModelSerializer.getInstance(), tokenWriter, namespaces);
    }

    /**
     * Each fromXML overload reads a tModel element in the api_v2 namespace from its source and
     * casts Helper's result to TModel.
     */
    public static TModel fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (TModel) Helper.deserialize("urn:uddi-org:api_v2", "tModel", TModelDeserializer.getInstance(), xml);
    }

    public static TModel fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (TModel) Helper.deserialize("urn:uddi-org:api_v2", "tModel", TModelDeserializer.getInstance(), element);
    }

    public static TModel fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (TModel) Helper.deserialize("urn:uddi-org:api_v2", "tModel", TModelDeserializer.getInstance(), reader);
    }

    public static TModel fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (TModel) Helper.deserialize("urn:uddi-org:api_v2", "tModel", TModelDeserializer.getInstance(), tokenizer);
    }

    public static TModel fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
        return (TModel) Helper.deserialize("urn:uddi-org:api_v2", "tModel", TModelDeserializer.getInstance(), tokenizer, namespaces);
    }

    /**
     * Runs the superclass check first, then requires name, checks each present child in turn, and
     * requires a non-null key; the key's format is enforced only by setTModelKey.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (this.name == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModel.name"));
        name.check();
        if (descriptionArrayList != null)
            descriptionArrayList.check();
        if (overviewDoc != null)
            overviewDoc.check();
        if (identifierBag != null)
            identifierBag.check();
        if (categoryBag != null)
            categoryBag.check();
        if (this.tModelKey == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModel.tModelKey"));
        // operator - no check
        // authorized - no check
    }

    /**
     * Calls normalize on each present child and sets to null any child that returns true. The
     * result is then forced to false, so this method always returns false whatever the children
     * report.
     */
    public boolean normalize() {
        boolean result = true;

        if (this.name != null)
            if (name.normalize())
                name = null;
            else
                result = false;

        if (this.descriptionArrayList != null)
            if (descriptionArrayList.normalize())
                descriptionArrayList = null;
            else
                result = false;

        if (this.overviewDoc != null)
            if (overviewDoc.normalize())
                overviewDoc = null;
            else
                result = false;

        if (this.identifierBag != null)
            if (identifierBag.normalize())
                identifierBag = null;
            else
                result = false;

        if (this.categoryBag != null)
            if (categoryBag.normalize())
                categoryBag = null;
            else
                result = false;

        // tModelKey, operator and authorizedName always count as not normalized
        result = false;
        result = false;
        result = false;
        return result;
    }

    /**
     * super.clone copies every field by reference, which is harmless for the immutable strings.
     * The five child structures are then replaced with their own clones, so the copy can be
     * changed without affecting this object.
     */
    public Object clone() throws CloneNotSupportedException {
        TModel theClone = (TModel) super.clone();

        if (this.name != null)
            theClone.name = (Name) name.clone();

        if (this.descriptionArrayList != null)
            theClone.descriptionArrayList = (DescriptionArrayList) descriptionArrayList.clone();

        if (this.overviewDoc != null)
            theClone.overviewDoc = (OverviewDoc) overviewDoc.clone();

        if (this.identifierBag != null)
            theClone.identifierBag = (IdentifierBag) identifierBag.clone();

        if (this.categoryBag != null)
            theClone.categoryBag = (CategoryBag) categoryBag.clone();

        return theClone;
    }

    /**
     * Compares all eight fields with null-safe equals; superclass state is not compared.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TModel)) return false;

        final TModel other = (TModel) o;

        if (name != null ? !name.equals(other.name) : other.name != null) return false;
        if (descriptionArrayList != null ? !descriptionArrayList.equals(other.descriptionArrayList) : other.descriptionArrayList != null)
            return false;
        if (overviewDoc != null ? !overviewDoc.equals(other.overviewDoc) : other.overviewDoc != null) return false;
        if (identifierBag != null ? !identifierBag.equals(other.identifierBag) : other.identifierBag != null) return false;
        if (categoryBag != null ? !categoryBag.equals(other.categoryBag) : other.categoryBag != null) return false;
        if (tModelKey != null ? !tModelKey.equals(other.tModelKey) : other.tModelKey != null) return false;
        if (operator != null ? !operator.equals(other.operator) : other.operator != null) return false;
        if (authorizedName != null ? !authorizedName.equals(other.authorizedName) : other.authorizedName != null) return false;

        return true;
    }

    /**
     * Starts from super.hashCode() and folds in each field with multiplier 29, using 0 for null
     * fields.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
        result = 29 * result + (overviewDoc != null ? overviewDoc.hashCode() : 0);
        result = 29 * result + (identifierBag != null ? identifierBag.hashCode() : 0);
        result = 29 * result + (categoryBag != null ? categoryBag.hashCode() : 0);
        result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);
        result = 29 * result + (operator != null ? operator.hashCode() : 0);
        result = 29 * result + (authorizedName != null ? authorizedName.hashCode() : 0);
        return result;
    }
}
