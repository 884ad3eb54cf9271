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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.TModelDeserializer;
import org.ixretia.uddi.client.v1.serialization.TModelSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Java class for TModel complex type.
 * 
 */
public class TModel
    extends UDDIObject
    implements Cloneable, Serializable
{

    protected String name;
    protected DescriptionArrayList descriptionArrayList;
    protected OverviewDoc overviewDoc;
    protected IdentifierBag identifierBag;
    protected CategoryBag categoryBag;

    /**
     * Constructs new TModel.
     * 
     * 
     */
    public TModel() {

        // This leaves name null and tModelKey empty, so check() fails until a name is set.
        super();
    }

    /**
     * Constructs new TModel.
     * 
     * @param name
     * @param tModelKey
     * 
     */
    public TModel(String name, String tModelKey) throws InvalidParameterException 
    {

        // Both setters refuse null, so this constructor throws InvalidParameterException unless it
        // gets a non-blank name and a key that is blank or a valid uuid: key.
        super();
        setName(name);
        setTModelKey(tModelKey);
    }

    /**
     * Full constructor.
     * 
     * @param name
     * @param tModelKey
     * @param descriptionArrayList
     * @param overviewDoc
     * @param identifierBag
     * @param categoryBag
     * @param operator 
     * @param authorizedName 
     * 
     */
    public TModel(

        String name, String tModelKey,
        DescriptionArrayList descriptionArrayList,
        OverviewDoc overviewDoc,
        IdentifierBag identifierBag,
        CategoryBag categoryBag,
        String operator,
        String authorizedName
    ) throws InvalidParameterException {

        // Every value goes through its setter, so the same trimming, length and key-format rules
        // apply as when fields are set one by one. Null is accepted for everything except name and
        // tModelKey.
        super();
        setName(name);
        setTModelKey(tModelKey);
        setDescriptionArrayList(descriptionArrayList);
        setOverviewDoc(overviewDoc);
        setIdentifierBag(identifierBag);
        setCategoryBag(categoryBag);
        setOperator(operator);
        setAuthorizedName(authorizedName);
    }

    /**
     * Gets the value of the name property.
     * @return possible object is {@link String}
     */
    public String getName() {

        return name;
    }

    /**
     * Sets the value of the name property.
     * @param value allowed object is {@link String}
     * @exception InvalidParameterException Thrown if the given flow parameter
     *            is considered to be invalid.
     * 
     */
    public void setName(String value) throws InvalidParameterException {

        // Null is refused before trimming, and a value that is blank after trimming is refused
        // too, so a stored name is never null or empty.
        if(value==null)
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                ResourceBundle.getString("EXC_IsNull_P1", "TModel.name")
            );

        if (value != null) {

            // Trimming happens before the length tests, so surrounding whitespace neither counts
            // toward the limit nor survives in the stored name.
            value = value.trim();

            if (value.length() == 0)
                throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_UNSUPPORTED, 
                    ResourceBundle.getString("EXC_IsNull_P1", "Name.name")
                );

            // Over-long names are cut to L_NAME[0] characters when SERVER_FLAG is 1 and rejected
            // with E_NAME_TOO_LONG otherwise. The error reports the trimmed length and the limit.
            if (value != null && value.length() > Constants.L_NAME[0])
                if(Constants.SERVER_FLAG == 1) {

                    value = value.substring(0, Constants.L_NAME[0]);
                } else {

                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_NAME_TOO_LONG, 
                        ResourceBundle.getString("EXC_NameTooLong_P2", 
                                                 new Object[] {
                                                     String.valueOf(value.length()), 
                                                     String.valueOf(Constants.L_NAME[0])
                                                 }
                        )
                    );
                }
        }

        name = value;
    }

    /**
     * Add a Description to this TModel.
     * @param item 
     * 
     */
    public void addDescription(Description item) {

        // The description list is created on first use, so getDescriptionArrayList() stays null
        // until a description is added or a list is set.
        if (descriptionArrayList == null)
            descriptionArrayList = new DescriptionArrayList();

        descriptionArrayList.add(item);
    }

    /**
     * Gets the value of the descriptionArrayList property.
     * @return possible object is {@link DescriptionArrayList}
     */
    public DescriptionArrayList getDescriptionArrayList() {

        return descriptionArrayList;
    }

    /**
     * Sets the value of the descriptionArrayList property.
     * @param value allowed object is {@link DescriptionArrayList}
     * @exception InvalidParameterException Thrown if the given flow parameter
     *            is considered to be invalid.
     * 
     */
    public void setDescriptionArrayList(DescriptionArrayList value)
        throws InvalidParameterException {

        descriptionArrayList = value;
    }

    /**
     * Gets the value of the overviewDoc property.
     * @return possible object is {@link OverviewDoc}
     */
    public OverviewDoc getOverviewDoc() {

        return overviewDoc;
    }

    /**
     * Sets the value of the overviewDoc property.
     * @param value allowed object is {@link OverviewDoc}
     */
    public void setOverviewDoc(OverviewDoc value) {

        overviewDoc = value;
    }

    /**
     * Gets the value of the identifierBag property.
     * @return possible object is {@link IdentifierBag}
     */
    public IdentifierBag getIdentifierBag() {

        return identifierBag;
    }

    /**
     * Sets the value of the identifierBag property.
     * @param value allowed object is {@link IdentifierBag}
     */
    public void setIdentifierBag(IdentifierBag value) {

        identifierBag = value;
    }

    /**
     * Gets the value of the categoryBag property.
     * @return possible object is {@link CategoryBag}
     */
    public CategoryBag getCategoryBag() {

        return categoryBag;
    }

    /**
     * Sets the value of the categoryBag property.
     * @param value allowed object is {@link CategoryBag}
     */
    public void setCategoryBag(CategoryBag value) {

        categoryBag = value;
    }

    /**
     * Defaults to the empty string, not null, so an object built with the no-argument constructor
     * passes the tModelKey null test in check().
     */
    protected String tModelKey = "";
    protected String operator;
    protected String authorizedName;

    /**
     * Gets the value of the tModelKey property.
     * @return possible object is {@link String}
     */
    public String getTModelKey() {

        return tModelKey;
    }

    /**
     * Sets the value of the tModelKey property.
     * @param value allowed object is {@link String}
     * @exception InvalidParameterException Thrown if the given flow parameter
     *            is considered to be invalid.
     * 
     */
    public void setTModelKey(String value)
        throws InvalidParameterException {

        // Null is refused here, so this setter never stores null.
        if(value==null) throw new InvalidParameterException(
                                   InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                                   ResourceBundle.getString("EXC_IsNull_P1", "TModel.tModelKey")
                               );

        if (value != null) {

            value = value.trim();

            // A blank key is stored as the empty string, which matches the field's default. Only
            // null is refused.
            if (value.length() == 0) {

                value = "";
            } else {

                // An over-long key is rejected when the current UDDI version is -1 or 0. For any
                // other version it is cut to L_TMODEL_KEY[0] characters, and the cut key must
                // still pass the uuid: format checks below.
                if (value.length() > Constants.L_TMODEL_KEY[0])
                    switch(UDDIVersion.getCurrentVersion()) {

                    case -1: 
                    case 0:
                        throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_UNSUPPORTED, 
                            ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
                                                     new Object[] {"TModelKey", value})
                        );

                    default: 
                        value = value.substring(0, Constants.L_TMODEL_KEY[0]);
                    }

                String tmptModelKey = value.toLowerCase();

                // The prefix test runs on a lowercased copy, so "UUID:" and "uuid:" are both
                // accepted. The text after the five-character prefix is what gets checked next.
                if (!tmptModelKey.startsWith("uuid:"))
                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_UNSUPPORTED, 
                        ResourceBundle.getString("EXC_InvalidKeyPassed_P2", 
                                                 new Object[] {"TModelKey", value})
                    );

                char [] ch = value.substring(5).toCharArray();

                // The body length must equal L_UUID[0] exactly. A short or long body fails here
                // before any character is inspected, so the loop below never indexes past the
                // array.
                if (ch.length != Constants.L_UUID[0])
                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_UNSUPPORTED, 
                        ResourceBundle.getString("EXC_InvalidUUIDLength")
                    );

                // Positions 8, 13, 18 and 23 must be '-', and every other position must be a hex
                // digit in either case. With a 36-character body this is the usual 8-4-4-4-12 UUID
                // layout, e.g. 1b2c3d4e-0000-1111-2222-333344445555.
                for (int i = 0; i < ch.length; ++i)
                    switch (i) {

                    case 8: case 13: case 18: case 23:

                        if (ch[i] != '-')
                            throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_UNSUPPORTED, 
                                value
                            );

                        break;

                    default:

                        if (! ((ch[i] >= '0' && ch[i] <= '9') ||
                               (ch[i] >= 'a' && ch[i] <= 'f') ||
                               (ch[i] >= 'A' && ch[i] <= 'F')))
                            throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_UNSUPPORTED, 
                                value
                            );
                    }

                // On the server the key is stored lowercased, so keys differing only in case
                // become equal under equals(). A client keeps the trimmed key in its given case.
                if (Constants.SERVER_FLAG == 1)
                    value = tmptModelKey;

            }
        }

        tModelKey = value;
    }

    /**
     * Gets the value of the operator property.
     * @return possible object is {@link String}
     */
    public String getOperator() {

        return operator;
    }

    /**
     * Sets the value of the operator property.
     * @param value allowed object is {@link String}
     * @exception InvalidParameterException Thrown if the given flow parameter
     *            is considered to be invalid.
     * 
     */
    public void setOperator(String value)
        throws InvalidParameterException {

        // Null is allowed and stored as null. A blank value is trimmed to the empty string and
        // kept, unlike name.
        if (value != null) {

            value = value.trim();

            // This follows the same length rule as name: truncate to L_OPERATOR[0] on the server,
            // or throw E_NAME_TOO_LONG on a client.
            if (value.length() > Constants.L_OPERATOR[0])
                if(Constants.SERVER_FLAG == 1) {

                    value = value.substring(0, Constants.L_OPERATOR[0]);
                } else {

                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_NAME_TOO_LONG, 
                        ResourceBundle.getString("EXC_NameTooLong_P2", 
                                                 new Object[] {
                                                     String.valueOf(value.length()), 
                                                     String.valueOf(Constants.L_OPERATOR[0])
                                                 }
                        )
                    );
                }
        }

        operator = value;
    }

    /**
     * Gets the value of the authorizedName property.
     * @return possible object is {@link String}
     */
    public String getAuthorizedName() {

        return authorizedName;
    }

    /**
     * Sets the value of the authorizedName property.
     * @param value allowed object is {@link String}
     * @exception InvalidParameterException Thrown if the given flow parameter
     *            is considered to be invalid.
     * 
     */
    public void setAuthorizedName(String value)
        throws InvalidParameterException {

        // Null is stored as null. Otherwise the trimmed value is checked against
        // L_AUTHORIZED_NAME[0] with the same server-truncate, client-throw rule as operator.
        if (value != null) {

            value = value.trim();

            if (value.length() > Constants.L_AUTHORIZED_NAME[0])
                if(Constants.SERVER_FLAG == 1) {

                    value = value.substring(0, Constants.L_AUTHORIZED_NAME[0]);
                } else {

                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_NAME_TOO_LONG, 
                        ResourceBundle.getString("EXC_NameTooLong_P2", 
                                                 new Object[] {
                                                     String.valueOf(value.length()), 
                                                     String.valueOf(Constants.L_AUTHORIZED_NAME[0])
                                                 }
                        )
                    );
                }
        }

        authorizedName = value;
    }

    /**
     * Returns this object as XML.
     * @return this object in XML as java.lang.String
     */
    public String toXML() {

        // All toXML overloads write a tModel element in the urn:uddi-org:api namespace. fromXML
        // reads the same name and namespace, so both must change together.
        return Helper.serialize(this, 
                                "urn:uddi-org:api", 
                                "tModel", 
                                TModelSerializer.getInstance());
    }

    /**
     * Gets XML from this object.
     * @param stringBuffer This object is put into the given
     *        java.lang.StringBuffer.
     * 
     */
    public void toXML(StringBuffer stringBuffer) {

        Helper.serialize(this, 
                         "urn:uddi-org:api", 
                         "tModel", 
                         TModelSerializer.getInstance(), 
                         stringBuffer);
    }

    /**
     * Gets XML from this object.
     * @param document Element is created for this object in the given
     *        org.w3c.dom.Document.
     * @return Element which holds this object.
     */
    public Element toXML(Document document) {

        return Helper.serialize(this, 
                                "urn:uddi-org:api", 
                                "tModel", 
                                TModelSerializer.getInstance(), 
                                document);
    }

    /**
     * Gets XML from this object.
     * @param writer This object is streamed to the given java.io.Writer.
     * 
     */
    public void toXML(Writer writer) {

        Helper.serialize(this, 
                         "urn:uddi-org:api", 
                         "tModel", 
                         TModelSerializer.getInstance(), 
                         writer);
    }

    /**
     * Gets XML from this object.
     * @param writer This object is streamed to the given
     *        org.garnetor.xml.TokenWriter.
     * 
     */
    public void toXML(TokenWriter writer) {

        Helper.serialize(this, 
                         "urn:uddi-org:api", 
                         "tModel", 
                         TModelSerializer.getInstance(), 
                         writer);
    }

    /**
     * Gets XML from this object.
     * @param writer This object is streamed to the given
     *        org.garnetor.xml.TokenWriter.
     * @param namespaces java.util.Map of namespaces, where prefix is the key
     *        and URI is the value.
     * 
     */
    public void toXML(TokenWriter writer, Map namespaces) {

        Helper.serialize(this, 
                         "urn:uddi-org:api", 
                         "tModel", 
                         TModelSerializer.getInstance(), 
                         writer, 
                         namespaces);
    }

    /**
     * Creates an instance of this object from given XML formated java.lang.String
     * @param xml
     * @return new instance
     * @exception InvalidParameterException Thrown if the given flow parameter
     *            is considered to be invalid.
     * @exception WrappedException org.garnetor.util.WrappedException
     */
    public static TModel fromXML(String xml)
        throws InvalidParameterException,WrappedException {

        // This expects a tModel element in urn:uddi-org:api, as written by toXML, and casts the
        // deserialized result to TModel.
        return (TModel) Helper.deserialize("urn:uddi-org:api", 
                                           "tModel", 
                                           TModelDeserializer.getInstance(), 
                                           xml);
    }

    /**
     * Creates an instance of this object from given XML formated org.w3c.dom.Element
     * @param element
     * @return new instance
     * @exception InvalidParameterException Thrown if the given flow parameter
     *            is considered to be invalid.
     * @exception WrappedException org.garnetor.util.WrappedException
     */
    public static TModel fromXML(Element element)
        throws InvalidParameterException,WrappedException {

        return (TModel) Helper.deserialize("urn:uddi-org:api", 
                                           "tModel", 
                                           TModelDeserializer.getInstance(), 
                                           element);
    }

    /**
     * Creates an instance of this object from given XML formated java.io.Reader
     * @param reader
     * @return new instance
     * @exception InvalidParameterException Thrown if the given flow parameter
     *            is considered to be invalid.
     * @exception WrappedException org.garnetor.util.WrappedException
     */
    public static TModel fromXML(Reader reader)
        throws InvalidParameterException,WrappedException {

        return (TModel) Helper.deserialize("urn:uddi-org:api", 
                                           "tModel", 
                                           TModelDeserializer.getInstance(), 
                                           reader);
    }

    /**
     * Creates an instance of this object from given XML formated org.garnetor.xml.Tokenizer
     * @param tokenizer
     * @return new instance
     * @exception InvalidParameterException Thrown if the given flow parameter
     *            is considered to be invalid.
     * @exception WrappedException org.garnetor.util.WrappedException
     */
    public static TModel fromXML(Tokenizer tokenizer)
        throws InvalidParameterException,WrappedException {

        return (TModel) Helper.deserialize("urn:uddi-org:api", 
                                           "tModel", 
                                           TModelDeserializer.getInstance(), 
                                           tokenizer);
    }

    /**
     * Creates an instance of this object from given XML formated org.garnetor.xml.Tokenizer
     * @param tokenizer
     * @param namespaces java.util.Map of namespaces, where prefix is the key and URI is the value.
     * @return new instance
     * @exception InvalidParameterException Thrown if the given flow parameter
     *            is considered to be invalid.
     * @exception WrappedException org.garnetor.util.WrappedException
     */
    public static TModel fromXML(Tokenizer tokenizer, Map namespaces)
        throws InvalidParameterException,WrappedException {

        return (TModel) Helper.deserialize("urn:uddi-org:api", 
                                           "tModel", 
                                           TModelDeserializer.getInstance(), 
                                           tokenizer, 
                                           namespaces);
    }

    /**
     * Checks the validity of this object
     * @exception InvalidParameterException Thrown if the given flow parameter
     *            is considered to be invalid.
     */
    public void check()
        throws InvalidParameterException {

        // Checks run in this order: inherited rules, then name, then each non-null nested part,
        // then the key. The first failure is the one reported.
        super.check();

        if(name==null)
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                ResourceBundle.getString("EXC_IsNull_P1", "TModel.name")
            );

        if(descriptionArrayList!=null)
            descriptionArrayList.check();

        if(overviewDoc!=null)
            overviewDoc.check();

        if(identifierBag!=null)
            identifierBag.check();

        if(categoryBag!=null)
            categoryBag.check();

        // setTModelKey never stores null and the field starts as "", so this only fails when the
        // field is assigned without the setter.
        if(tModelKey==null)
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                ResourceBundle.getString("EXC_IsNull_P1", "TModel.tModelKey")
            );
    }

    /**
     * Normalizes the nested properties and drops those which become empty.
     * @return always false, this object always keeps required properties
     */
    public boolean normalize() {

        // Each nested part whose normalize() returns true is set to null. The result is always
        // false because name and tModelKey are kept, so callers never see this object as empty.
        boolean normalized = true;

        normalized = false;

        // The list is normalized through its UDDIList type. A list that reports itself empty is
        // dropped to null rather than kept empty.
        if(descriptionArrayList!=null)
            if(((UDDIList)descriptionArrayList).normalize()) descriptionArrayList = null;
            else normalized = false;

        if(overviewDoc!=null)
            if(overviewDoc.normalize()) overviewDoc = null;
            else normalized = false;

        if(identifierBag!=null)
            if(identifierBag.normalize()) identifierBag = null;
            else normalized = false;

        if(categoryBag!=null)
            if(categoryBag.normalize()) categoryBag = null;
            else normalized = false;

        normalized = false;
        normalized = false;
        normalized = false;

        return normalized;
    }

    /**
     * clone
     * @exception java.lang.CloneNotSupportedException
     * 
     */
    public Object clone()
        throws CloneNotSupportedException
    {

        // super.clone() copies the fields shallowly. The Strings can be shared because they are
        // immutable, but the nested list and bags are replaced with their own clone() results
        // instead of being shared.
        TModel theClone = (TModel) super.clone();

        if(descriptionArrayList!=null)
            theClone.descriptionArrayList =
                (DescriptionArrayList) ((UDDIList)descriptionArrayList).clone();
        if(overviewDoc!=null)
            theClone.overviewDoc =
                (OverviewDoc) overviewDoc.clone();
        if(identifierBag!=null)
            theClone.identifierBag =
                (IdentifierBag) identifierBag.clone();
        if(categoryBag!=null)
            theClone.categoryBag =
                (CategoryBag) categoryBag.clone();

        return theClone;
    }

    /**
     * Tests the equality (not identity). If <code>o</code> is also an object
     * of this type, then all properties are compared for equality.
     * @param o object to compare
     * @see java.lang.Object#equals
     * @return true if they are equal
     * 
     */
    public boolean equals(Object o)
    {

        // All eight properties are compared, with two nulls counting as equal. Inherited state is
        // not compared here.
        if (this == o)
            return true;

        if (!(o instanceof TModel))
            return false;

        TModel other = (TModel) o;

        if(name != null ? !name.equals(other.name) : other.name != null)
            return false;
        if(descriptionArrayList != null ?
                   !descriptionArrayList.equals(other.descriptionArrayList) :
                   other.descriptionArrayList != null)
            return false;
        if(overviewDoc != null ? !overviewDoc.equals(other.overviewDoc) :
               other.overviewDoc != null)
            return false;
        if(identifierBag != null ?
               !identifierBag.equals(other.identifierBag) :
               other.identifierBag != null)
            return false;
        if(categoryBag != null ? !categoryBag.equals(other.categoryBag) :
               other.categoryBag != null)
            return false;
        if(tModelKey != null ? !tModelKey.equals(other.tModelKey) : other.tModelKey != null)
            return false;
        if(operator != null ? !operator.equals(other.operator) : other.operator != null)
            return false;
        if(authorizedName != null ?
               !authorizedName.equals(other.authorizedName) :
               other.authorizedName != null)
            return false;

        return true;
    }

    /**
     * returns hashCode
     * @see java.lang.Object#hashCode
     * @return hashCode
     */
    public int hashCode() {

        // The hash starts from super.hashCode() and folds in each property in field order as 29 *
        // result + hash, with 0 for null. For example, an inherited hash of 1 and a name hash of 2
        // give 31 after the first step; later steps wrap on int overflow.
        int result = super.hashCode();
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (descriptionArrayList != null ? ((UDDIList)descriptionArrayList).hashCode() : 0);
        result = 29 * result + (overviewDoc != null ? overviewDoc.hashCode() : 0);
        result = 29 * result + (identifierBag != null ? identifierBag.hashCode() : 0);
        result = 29 * result + (categoryBag != null ? categoryBag.hashCode() : 0);
        result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);
        result = 29 * result + (operator != null ? operator.hashCode() : 0);
        result = 29 * result + (authorizedName != null ? authorizedName.hashCode() : 0);

        return result;
    }
}
