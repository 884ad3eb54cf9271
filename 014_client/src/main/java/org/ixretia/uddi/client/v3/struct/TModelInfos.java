/*
 * Models the UDDI version 3 tModelInfos structure as a wrapper around one TModelInfoArrayList,
 * with XML conversion, validation, normalization, copying and equality. Items arrive through the
 * constructor, the setter, or addTModelInfo, which creates the list on first use. Every toXML and
 * fromXML overload hands Helper the element name tModelInfos, the urn:uddi-org:api_v3 namespace
 * and this type's serializer or deserializer singleton. The setter refuses only null, so an empty
 * list can be stored, and check is where the at-least-one-item rule is enforced.
 */
package org.ixretia.uddi.client.v3.struct;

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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.TModelInfosDeserializer;
import org.ixretia.uddi.client.v3.serialization.TModelInfosSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * @structure tModelInfos
 */

public class TModelInfos extends UDDIObject implements Cloneable, Serializable {

    /**
     * Null until it is set or until the first addTModelInfo call, and normalize can make it null
     * again, so every reader of this field tests for null first.
     */
    protected TModelInfoArrayList tModelInfoArrayList;

    public TModelInfos() {
    }

    /**
     * Goes through the setter, so a null list throws InvalidParameterException here too instead of
     * leaving the field null.
     */
    public TModelInfos(TModelInfoArrayList tModelInfoArrayList)
            throws InvalidParameterException {
        super();
        setTModelInfoArrayList(tModelInfoArrayList);
    }

    /**
     * Adds part 'tModelInfo' to sequence 'tModelInfoArrayList'.
     */
    public void addTModelInfo(TModelInfo item) {
        // Lazy creation lets a default-constructed object collect items without a prior setter
        // call.
        if (tModelInfoArrayList == null) {
            tModelInfoArrayList = new TModelInfoArrayList();
        }
        tModelInfoArrayList.add(item);
    }

    /**
     * @label tModelInfoArrayList
     */
    public TModelInfoArrayList getTModelInfoArrayList() {
        return tModelInfoArrayList;
    }

    /**
     * @label tModelInfoArrayList
     */
    public void setTModelInfoArrayList(
            TModelInfoArrayList tModelInfoArrayList)
            throws InvalidParameterException {
        // Only null is refused here; an empty list is accepted and is rejected later by check.
        if (tModelInfoArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "tModelInfoArrayList"));
        }
        this.tModelInfoArrayList = tModelInfoArrayList;
    }

    /**
     * The toXML overloads differ only in where the output goes; the element name and namespace
     * stay fixed for all of them.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfos", TModelInfosSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfos", TModelInfosSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfos", TModelInfosSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfos", TModelInfosSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfos", TModelInfosSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map options) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfos", TModelInfosSerializer.getInstance(), tokenWriter, options);
    }

    /**
     * Each fromXML overload casts Helper.deserialize's result, so the deserializer singleton must
     * produce a TModelInfos for this element.
     */
    public static TModelInfos fromXML(String xml)
            throws InvalidParameterException, WrappedException {
        return (TModelInfos) Helper.deserialize("urn:uddi-org:api_v3", "tModelInfos", TModelInfosDeserializer.getInstance(), xml);
    }

    public static TModelInfos fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return (TModelInfos) Helper.deserialize("urn:uddi-org:api_v3", "tModelInfos", TModelInfosDeserializer.getInstance(), element);
    }

    public static TModelInfos fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (TModelInfos) Helper.deserialize("urn:uddi-org:api_v3", "tModelInfos", TModelInfosDeserializer.getInstance(), reader);
    }

    public static TModelInfos fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (TModelInfos) Helper.deserialize("urn:uddi-org:api_v3", "tModelInfos", TModelInfosDeserializer.getInstance(), tokenizer);
    }

    public static TModelInfos fromXML(Tokenizer tokenizer, Map options)
            throws InvalidParameterException, WrappedException {
        return (TModelInfos) Helper.deserialize("urn:uddi-org:api_v3", "tModelInfos", TModelInfosDeserializer.getInstance(), tokenizer, options);
    }

    public void check()
            throws InvalidParameterException {
        // Superclass rules run first, so their failures surface before the list rule does.
        super.check();
        // Null and empty fail alike with E_MISSING_REQUIRED_ELEMENT: a list of size 0 is rejected,
        // while size 1 passes on to the list's own check of its items.
        if ((tModelInfoArrayList == null || tModelInfoArrayList.size() < 1)) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelInfos.tModelInfoArrayList"));
        } else {
            tModelInfoArrayList.check();
        }
    }

    /**
     * Returns true when the field ends up null, either because it already was or because the
     * list's normalize returned true and the field was cleared; a false from the list keeps the
     * list and returns false.
     */
    public boolean normalize() {
        boolean result = true;
        if (tModelInfoArrayList != null) {
            if (tModelInfoArrayList.normalize()) {
                tModelInfoArrayList = null;
            } else {
                result = false;
            }
        }
        return result;
    }

    public Object clone()
            throws java.lang.CloneNotSupportedException {
        // super.clone copies the field by reference, so the copy would share the original's list
        // until that reference is replaced with the list's own clone below.
        TModelInfos theClone = (TModelInfos) super.clone();

        if (tModelInfoArrayList != null) {
            theClone.tModelInfoArrayList = (TModelInfoArrayList) tModelInfoArrayList.clone();
        }
        return theClone;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TModelInfos)) {
            return false;
        }
        final TModelInfos other = (TModelInfos) o;

        // Two null lists count as equal; otherwise the result comes from the list's equals.
        if ((tModelInfoArrayList != null ? !tModelInfoArrayList.equals(other.tModelInfoArrayList) : other.tModelInfoArrayList != null)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = super.hashCode();

        // Example: with super.hashCode() equal to 3 and a null list, the result is 29 * 3 + 0 =
        // 87.
        result = 29 * result + (tModelInfoArrayList != null ? tModelInfoArrayList.hashCode() : 0);
        return result;
    }


}
