/*
 * Models the UDDI version 3 tModelInstanceDetails structure, which holds a single
 * TModelInstanceInfoArrayList, and adds XML conversion, validation, normalization, cloning and
 * value equality. The list can be supplied whole through the constructor or setter, or built up
 * one item at a time with addTModelInstanceInfo. Output and input go through Helper, which always
 * receives the element name tModelInstanceDetails, the urn:uddi-org:api_v3 namespace and this
 * type's serializer or deserializer singleton. A null list is refused when set, but an empty one
 * is only refused by check, so callers that build the object by hand should call check before
 * relying on it.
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
import org.ixretia.uddi.client.v3.serialization.TModelInstanceDetailsDeserializer;
import org.ixretia.uddi.client.v3.serialization.TModelInstanceDetailsSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * @structure tModelInstanceDetails
 */

public class TModelInstanceDetails extends UDDIObject implements Cloneable, Serializable {

    /**
     * Null after the no-argument constructor and after a normalize that drops the list;
     * addTModelInstanceInfo and the setter are the ways to fill it.
     */
    protected TModelInstanceInfoArrayList tModelInstanceInfoArrayList;

    public TModelInstanceDetails() {
    }

    /**
     * Delegates to the setter so that passing null fails at construction with
     * E_MISSING_REQUIRED_ELEMENT.
     */
    public TModelInstanceDetails(TModelInstanceInfoArrayList tModelInstanceInfoArrayList)
            throws InvalidParameterException {
        super();
        setTModelInstanceInfoArrayList(tModelInstanceInfoArrayList);
    }

    /**
     * Adds part 'tModelInstanceInfo' to sequence 'tModelInstanceInfoArrayList'.
     */
    public void addTModelInstanceInfo(TModelInstanceInfo item) {
        // Creates the list on first use, so adding works on an object built with the no-argument
        // constructor.
        if (tModelInstanceInfoArrayList == null) {
            tModelInstanceInfoArrayList = new TModelInstanceInfoArrayList();
        }
        tModelInstanceInfoArrayList.add(item);
    }

    /**
     * @label tModelInstanceInfoArrayList
     */
    public TModelInstanceInfoArrayList getTModelInstanceInfoArrayList() {
        return tModelInstanceInfoArrayList;
    }

    /**
     * @label tModelInstanceInfoArrayList
     */
    public void setTModelInstanceInfoArrayList(
            TModelInstanceInfoArrayList tModelInstanceInfoArrayList)
            throws InvalidParameterException {
        // The error text names only the field, while check names it with the class prefix; both
        // use E_MISSING_REQUIRED_ELEMENT.
        if (tModelInstanceInfoArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "tModelInstanceInfoArrayList"));
        }
        this.tModelInstanceInfoArrayList = tModelInstanceInfoArrayList;
    }

    /**
     * All toXML overloads share the element name and namespace; they differ only in the target,
     * from a returned String to a StringBuffer, DOM Document, Writer or TokenWriter with optional
     * options map.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceDetails", TModelInstanceDetailsSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceDetails", TModelInstanceDetailsSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceDetails", TModelInstanceDetailsSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceDetails", TModelInstanceDetailsSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceDetails", TModelInstanceDetailsSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map options) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceDetails", TModelInstanceDetailsSerializer.getInstance(), tokenWriter, options);
    }

    /**
     * The cast in every fromXML overload relies on the deserializer singleton returning a
     * TModelInstanceDetails; failures surface as InvalidParameterException or WrappedException.
     */
    public static TModelInstanceDetails fromXML(String xml)
            throws InvalidParameterException, WrappedException {
        return (TModelInstanceDetails) Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceDetails", TModelInstanceDetailsDeserializer.getInstance(), xml);
    }

    public static TModelInstanceDetails fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return (TModelInstanceDetails) Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceDetails", TModelInstanceDetailsDeserializer.getInstance(), element);
    }

    public static TModelInstanceDetails fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (TModelInstanceDetails) Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceDetails", TModelInstanceDetailsDeserializer.getInstance(), reader);
    }

    public static TModelInstanceDetails fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (TModelInstanceDetails) Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceDetails", TModelInstanceDetailsDeserializer.getInstance(), tokenizer);
    }

    public static TModelInstanceDetails fromXML(Tokenizer tokenizer, Map options)
            throws InvalidParameterException, WrappedException {
        return (TModelInstanceDetails) Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceDetails", TModelInstanceDetailsDeserializer.getInstance(), tokenizer, options);
    }

    public void check()
            throws InvalidParameterException {
        // The superclass check runs before the list rule, so its errors take precedence.
        super.check();
        // A list that is null or has size 0 fails; with one or more items, validation passes down
        // to the list's own check.
        if ((tModelInstanceInfoArrayList == null || tModelInstanceInfoArrayList.size() < 1)) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelInstanceDetails.tModelInstanceInfoArrayList"));
        } else {
            tModelInstanceInfoArrayList.check();
        }
    }

    /**
     * Reports true only when no list remains, either because none was set or because the list's
     * normalize returned true and the field was cleared; otherwise the list is kept and false is
     * returned.
     */
    public boolean normalize() {
        boolean result = true;
        if (tModelInstanceInfoArrayList != null) {
            if (tModelInstanceInfoArrayList.normalize()) {
                tModelInstanceInfoArrayList = null;
            } else {
                result = false;
            }
        }
        return result;
    }

    public Object clone()
            throws java.lang.CloneNotSupportedException {
        // The shallow copy from super.clone would share the list reference, so it is swapped for
        // the list's clone when a list is present.
        TModelInstanceDetails theClone = (TModelInstanceDetails) super.clone();

        if (tModelInstanceInfoArrayList != null) {
            theClone.tModelInstanceInfoArrayList = (TModelInstanceInfoArrayList) tModelInstanceInfoArrayList.clone();
        }
        return theClone;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TModelInstanceDetails)) {
            return false;
        }
        final TModelInstanceDetails other = (TModelInstanceDetails) o;

        // Null on both sides counts as equal; otherwise the list's own equals decides.
        if ((tModelInstanceInfoArrayList != null ? !tModelInstanceInfoArrayList.equals(other.tModelInstanceInfoArrayList) : other.tModelInstanceInfoArrayList != null)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = super.hashCode();

        // Example: with super.hashCode() equal to 2 and a null list, the result is 29 * 2 + 0 =
        // 58.
        result = 29 * result + (tModelInstanceInfoArrayList != null ? tModelInstanceInfoArrayList.hashCode() : 0);
        return result;
    }


}
