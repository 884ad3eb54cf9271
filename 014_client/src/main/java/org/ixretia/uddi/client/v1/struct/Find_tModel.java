/*
 * Holds the fields of a find_tModel request and moves them to and from XML in the
 * "urn:uddi-org:api" namespace. The fields are an auth string, find qualifiers, a name, identifier
 * and category bags, a generic version string and a row limit. Setters validate values as they
 * arrive, trimming and length-limiting strings, and check() validates the whole object again,
 * nested bags included, before use. Every toXML and fromXML overload hands off to Helper with the
 * shared serializer or deserializer singleton; they differ only in where the XML goes or comes
 * from. normalize() drops nested parts that report themselves empty, and clone, equals and
 * hashCode all cover the same set of fields.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.Find_tModelDeserializer;
import org.ixretia.uddi.client.v1.serialization.Find_tModelSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Find_tModel
    extends UDDIObject
    implements Cloneable, Serializable
{
    /**
     * These fields are protected, so code in this package or in a subclass can write them without
     * going through the setters; check() is what applies the rules again afterwards.
     */
    protected String authInfo;
    protected StringArrayList findQualifierArrayList;
    protected String name;
    protected IdentifierBag identifierBag;
    protected CategoryBag categoryBag;

    public Find_tModel()
    {
    }

    /**
     * Only the version string is set and every other field stays null; a null generic throws
     * InvalidParameterException.
     */
    public Find_tModel(String generic)
        throws InvalidParameterException
    {
        setGeneric(generic);
    }

    public Find_tModel(String generic,
                       String authInfo,
                       StringArrayList findQualifierArrayList,
                       String name,
                       IdentifierBag identifierBag,
                       CategoryBag categoryBag,
                       Integer maxRows)
        throws InvalidParameterException
    {
        // The setters run one after another, so the first one that rejects its value stops
        // construction and the later values are never applied. Null is accepted for every argument
        // except generic.
        setGeneric(generic);
        setAuthInfo(authInfo);
        setFindQualifierArrayList(findQualifierArrayList);
        setName(name);
        setIdentifierBag(identifierBag);
        setCategoryBag(categoryBag);
        setMaxRows(maxRows);
    }

    public String getAuthInfo()
    {
        return authInfo;
    }

    public void setAuthInfo(String authInfo)
        throws InvalidParameterException
    {
        // A null value is stored as null with no check; only a non-null value is trimmed and
        // measured.
        if (authInfo != null) {
            authInfo = authInfo.trim();
            // The limit applies to the trimmed length. With a limit of 4, "  abcdef " trims to
            // "abcdef" (6 characters), which is too long, so it either throws or becomes "abcd".
            if (authInfo.length() > Constants.L_AUTH_INFO[0]) {
                // Outside server mode a value that is too long is rejected with E_NAME_TOO_LONG,
                // reporting the actual and allowed lengths. When SERVER_FLAG is 1 the code falls
                // through to cutting the value down without an error.
                if (Constants.SERVER_FLAG != 1) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                                        ResourceBundle.getString("EXC_NameTooLong_P2",
                                                                                 new Object[]{String.valueOf(authInfo.length()),
                                                                                              String.valueOf(Constants.L_AUTH_INFO[0])}));
                }
                authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[0]);
            }
        }
        // An input that is all blanks arrives here as the empty string and is stored, whereas
        // setName rejects it.
        this.authInfo = authInfo;
    }

    /**
     * Adds findQualifier.
     * @param item value to be added
     */
    public void addFindQualifier(String item)
    {
        // The list is created only on the first add, so a new object keeps a null list until a
        // qualifier is added, and getFindQualifierArrayList can return null.
        if (findQualifierArrayList == null) {
            findQualifierArrayList = new StringArrayList();
        }
        findQualifierArrayList.add(item);
    }


    public StringArrayList getFindQualifierArrayList()
    {
        return findQualifierArrayList;
    }

    public void setFindQualifierArrayList(StringArrayList findQualifierArrayList)
    {
        // Stores the caller's list reference itself rather than a copy, so later changes the
        // caller makes to that list appear in this object.
        this.findQualifierArrayList = findQualifierArrayList;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
        throws InvalidParameterException
    {
        if (name != null) {
            name = name.trim();
            // A name that is empty after trimming is refused with E_UNSUPPORTED; null is different
            // and simply clears the name.
            if (name.length() == 0) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                    ResourceBundle.getString("EXC_IsNull_P1", "Name.name"));
            }

            // Uses the same length rule as setAuthInfo, measured after trimming against
            // Constants.L_NAME[0]: it throws unless SERVER_FLAG is 1, and otherwise keeps only the
            // first L_NAME[0] characters.
            if (name != null && name.length() > Constants.L_NAME[0]) {
                if (Constants.SERVER_FLAG != 1) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                                        ResourceBundle.getString("EXC_NameTooLong_P2",
                                                                                 new Object[]{String.valueOf(name.length()),
                                                                                              String.valueOf(Constants.L_NAME[0])}));
                }
                name = name.substring(0, Constants.L_NAME[0]);
            }
        }
        this.name = name;
    }

    public IdentifierBag getIdentifierBag()
    {
        return identifierBag;
    }

    public void setIdentifierBag(IdentifierBag identifierBag)
    {
        this.identifierBag = identifierBag;
    }

    public CategoryBag getCategoryBag()
    {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag categoryBag)
    {
        this.categoryBag = categoryBag;
    }

    /**
     * Defaults to "1.0", so an object made with the no-argument constructor already passes the
     * generic check.
     */
    protected String generic = "1.0";
    /**
     * Null means no row limit was given; the setter accepts any value, null included, with no
     * range check.
     */
    protected Integer maxRows;

    public String getGeneric()
    {
        return generic;
    }

    public void setGeneric(String generic)
        throws InvalidParameterException
    {
        // Null is the only value refused; any other string, the empty one included, is accepted as
        // the version.
        if (generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Find_tModel.generic"));
        }
        this.generic = generic;
    }

    public Integer getMaxRows()
    {
        return maxRows;
    }

    public void setMaxRows(Integer maxRows)
    {
        this.maxRows = maxRows;
    }

    /**
     * Returns XML representation of this object.
     */
    public String toXML()
    {
        // Every overload passes the same namespace, the element name "find_tModel" and the
        // serializer singleton. Changing the name or namespace therefore means changing all of
        // these together with the fromXML overloads.
        return Helper.serialize(this, "urn:uddi-org:api", "find_tModel", Find_tModelSerializer.getInstance());
    }

    /**
     * Serialize this object and appends resulting XML to given StringBuffer.
     */
    public void toXML(StringBuffer stringBuffer)
    {
        Helper.serialize(this, "urn:uddi-org:api", "find_tModel", Find_tModelSerializer.getInstance(),
                         stringBuffer);
    }

    /**
     * Serialize this object and appends resulting XML to given Document.
     */
    public Element toXML(Document document)
    {
        return Helper.serialize(this, "urn:uddi-org:api", "find_tModel", Find_tModelSerializer.getInstance(),
                                document);
    }

    /**
     * Serialize this object and writes resulting XML to given Writer.
     */
    public void toXML(Writer writer)
    {
        Helper.serialize(this, "urn:uddi-org:api", "find_tModel", Find_tModelSerializer.getInstance(),
                         writer);
    }

    /**
     * Serialize this object and writes resulting XML to given TokenWriter.
     */
    public void toXML(TokenWriter tokenWriter)
    {
        Helper.serialize(this, "urn:uddi-org:api", "find_tModel", Find_tModelSerializer.getInstance(),
                         tokenWriter);
    }

    /**
     * Serialize this object and writes resulting XML to given TokenWriter
     * using specified prefix to URI mapping and default namespace.
     */
    public void toXML(TokenWriter tokenWriter, Map mapping)
    {
        Helper.serialize(this, "urn:uddi-org:api", "find_tModel", Find_tModelSerializer.getInstance(),
                         tokenWriter, mapping);
    }

    /**
     * Deserializes XML read from String into a new object.
     */
    public static Find_tModel fromXML(String string)
        throws InvalidParameterException, WrappedException
    {
        // The cast depends on the deserializer producing a Find_tModel; any other type would fail
        // here with ClassCastException.
        return (Find_tModel)Helper.deserialize("urn:uddi-org:api", "find_tModel", Find_tModelDeserializer.getInstance(),
                                 string);
    }

    /**
     * Deserializes XML from given Element into a new object.
     */
    public static Find_tModel fromXML(Element element)
        throws InvalidParameterException, WrappedException
    {
        return (Find_tModel)Helper.deserialize("urn:uddi-org:api", "find_tModel", Find_tModelDeserializer.getInstance(),
                                 element);
    }

    /**
     * Deserializes XML read using Reader into a new object.
     */
    public static Find_tModel fromXML(Reader reader)
        throws InvalidParameterException, WrappedException
    {
        return (Find_tModel)Helper.deserialize("urn:uddi-org:api", "find_tModel", Find_tModelDeserializer.getInstance(),
                                 reader);
    }

    /**
     * Deserializes XML from given Tokenizer into a new object.
     */
    public static Find_tModel fromXML(Tokenizer tokenizer)
        throws InvalidParameterException, WrappedException
    {
        return (Find_tModel)Helper.deserialize("urn:uddi-org:api", "find_tModel", Find_tModelDeserializer.getInstance(),
                                 tokenizer);
    }

    /**
     * Deserializes XML from given Tokenizer using specified prefix to URI mapping and default namespace into
     * a new object.
     */
    public static Find_tModel fromXML(Tokenizer tokenizer, Map mapping)
        throws InvalidParameterException, WrappedException
    {
        return (Find_tModel)Helper.deserialize("urn:uddi-org:api", "find_tModel", Find_tModelDeserializer.getInstance(),
                                 tokenizer, mapping);
    }


    /**
      * Checks input argument.
      */
    public void check()
         throws InvalidParameterException
    {
        // The parent's checks run first, then each bag that is present checks itself; missing bags
        // are allowed, and the first failure is thrown as InvalidParameterException.
        super.check();

        if (identifierBag != null) {
            identifierBag.check();
        }

        if (categoryBag != null) {
            categoryBag.check();
        }
        // This repeats the setGeneric rule because the protected field may have been assigned
        // directly.
        if (generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Find_tModel.generic"));
        }

    }

    /**
     * Normalizes all nested objects, dropping those whose normalization reports them empty.
     * @return  always false
     */
    public boolean normalize()
    {
        boolean result = true;

        result = false;

        // A nested part whose normalize() returns true counts as empty and is dropped by setting
        // the field to null. After this method, findQualifierArrayList, identifierBag and
        // categoryBag are each either null or non-empty by their own test.
        if (findQualifierArrayList != null) {
            if (findQualifierArrayList.normalize()) {
                findQualifierArrayList = null;
            } else {
                result = false;
            }
        }

        result = false;

        if (identifierBag != null) {
            if (identifierBag.normalize()) {
                identifierBag = null;
            } else {
                result = false;
            }
        }

        if (categoryBag != null) {
            if (categoryBag.normalize()) {
                categoryBag = null;
            } else {
                result = false;
            }
        }

        result = false;
        result = false;
        return result;
    }


    /**
     * Clones Find Template.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // super.clone() copies every field by reference. The strings can stay shared because they
        // are immutable, while the list and the bags are cloned below so that edits to the copy do
        // not reach this object.
        final Find_tModel theClone = (Find_tModel)super.clone();

        if (findQualifierArrayList != null) {
            theClone.findQualifierArrayList = (StringArrayList)findQualifierArrayList.clone();
        }

        if (identifierBag != null) {
            theClone.identifierBag = (IdentifierBag)identifierBag.clone();
        }

        if (categoryBag != null) {
            theClone.categoryBag = (CategoryBag)categoryBag.clone();
        }

        if (maxRows != null) {
            // Integer is immutable, so this new box holds the same value that sharing the
            // reference would.
            theClone.maxRows = new Integer(maxRows.intValue());
        }
        return theClone;
    }


    /**
     * Returns true if this object represents the same template as given.
     */
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        // Because the test is instanceof, an instance of a subclass can compare equal to a
        // Find_tModel when these seven fields match.
        if (!(o instanceof Find_tModel)) {
            return false;
        }

        final Find_tModel other = (Find_tModel)o;

        // Each field gets the same null-aware test: two nulls count as equal, a single null does
        // not, and otherwise the field's equals() decides.
        if (authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null) {
            return false;
        }
        if (findQualifierArrayList != null ? !findQualifierArrayList.equals(other.findQualifierArrayList) : other.findQualifierArrayList != null) {
            return false;
        }
        if (name != null ? !name.equals(other.name) : other.name != null) {
            return false;
        }
        if (identifierBag != null ? !identifierBag.equals(other.identifierBag) : other.identifierBag != null) {
            return false;
        }
        if (categoryBag != null ? !categoryBag.equals(other.categoryBag) : other.categoryBag != null) {
            return false;
        }

        if (generic != null ? !generic.equals(other.generic) : other.generic != null) {
            return false;
        }
        if (maxRows != null ? !maxRows.equals(other.maxRows) : other.maxRows != null) {
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        // Starts from the parent's hash, then folds in each field that equals compares,
        // multiplying by 29 before each addition; a null field adds 0. With a parent hash of 1, a
        // null authInfo and a null list give 29 and then 841, and a name "a" (hash 97) then gives
        // 29*841+97 = 24486.
        int result = super.hashCode();
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (findQualifierArrayList != null ? findQualifierArrayList.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (identifierBag != null ? identifierBag.hashCode() : 0);
        result = 29 * result + (categoryBag != null ? categoryBag.hashCode() : 0);
        result = 29 * result + (generic != null ? generic.hashCode() : 0);
        result = 29 * result + (maxRows != null ? maxRows.hashCode() : 0);
        return result;
    }
}
