package org.ixretia.uddi.client.subscription.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Date;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.subscription.v3.serialization.CoveragePeriodDeserializer;
import org.ixretia.uddi.client.subscription.v3.serialization.CoveragePeriodSerializer;
import org.ixretia.uddi.client.subscription.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class coveragePeriod for UDDI subscription messages.
 *
 * <p>A coveragePeriod element represents a period of time to use when querying
 * for entities.</p>
 */
public class CoveragePeriod extends UDDIObject implements Cloneable,
        Serializable {
    /**
     * Variable startPoint.
     * <p>The attribute startPoint indicates the earliest date time that a
     * returning entity could have been created or modified within the
     * specified coverage period.</p>
     */
    protected Date startPoint;
    /**
     * Variable endPoint.
     * <p>The attribute endPoint indicates the latest time that a returning
     * entity could have been created or modified within the specified coverage
     * period.</p>
     */
    protected Date endPoint;

    /**
     * Class coveragePeriod for UDDI subscription messages.
     */
    public CoveragePeriod() {
    }

    /**
     * coveragePeriod constructor.
     *
     * @param startPoint indicates the earliest date time that a returning entity could have been created or modified
     *                   within the specified coverage period.
     * @param endPoint   indicates the latest time that a returning entity could have been created or modified within
     *                   the specified coverage period.
     * @throws InvalidParameterException declared for consistency with the other message constructors
     */
    public CoveragePeriod(Date startPoint, java.util.Date endPoint) throws InvalidParameterException {
        // Both points go through the setters, so any rule added to a setter also applies here.
        setStartPoint(startPoint);
        setEndPoint(endPoint);
    }

    /**
     * Gets startPoint indicates the earliest date time that a returning entity could have been created or modified
     * within the specified coverage period.
     *
     * @return startPoint
     */
    public Date getStartPoint() {
        return startPoint;
    }

    /**
     * Sets startPoint indicates the earliest date time that a returning entity could have been created or modified
     * within the specified coverage period.
     *
     * @param startPoint indicates the earliest date time that a returning entity could have been created or modified
     *                   within the specified coverage period.
     */
    public void setStartPoint(Date startPoint) {
        // Stores the given Date reference as is, so later changes to that Date object show up in
        // this period.
        this.startPoint = startPoint;
    }

    /**
     * Gets the endPoint indicates the latest time that a returning entity could have been created or modified within
     * the specified coverage period.
     *
     * @return endPoint
     */
    public Date getEndPoint() {
        return endPoint;
    }

    /**
     * Sets endPoint indicates the latest time that a returning entity could have been created or modified within the
     * specified coverage period.
     *
     * @param endPoint indicates the latest time that a returning entity could have been created or modified within the
     *                 specified coverage period.
     */
    public void setEndPoint(Date endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * All toXML overloads write the element coveragePeriod in namespace urn:uddi-org:sub_v3. They
     * differ only in the target they write to.
     */
    public String toXML() {
        return Helper.serialize(this,
                "urn:uddi-org:sub_v3", "coveragePeriod",
                CoveragePeriodSerializer.getInstance());
    }

    public void toXML(StringBuffer buffer) {
        Helper.serialize(this,
                "urn:uddi-org:sub_v3", "coveragePeriod",
                CoveragePeriodSerializer.getInstance(),
                buffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this,
                "urn:uddi-org:sub_v3", "coveragePeriod",
                CoveragePeriodSerializer.getInstance(),
                document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this,
                "urn:uddi-org:sub_v3", "coveragePeriod",
                CoveragePeriodSerializer.getInstance(),
                writer);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this,
                "urn:uddi-org:sub_v3", "coveragePeriod",
                CoveragePeriodSerializer.getInstance(),
                writer);
    }

    public void toXML(TokenWriter writer, Map extMap) {
        Helper.serialize(this,
                "urn:uddi-org:sub_v3", "coveragePeriod",
                CoveragePeriodSerializer.getInstance(),
                writer, extMap);
    }

    /**
     * All fromXML overloads expect the element coveragePeriod in namespace urn:uddi-org:sub_v3 and
     * cast the result of the shared deserializer.
     */
    public static CoveragePeriod fromXML(String xml)
            throws InvalidParameterException, WrappedException {
        return (CoveragePeriod) Helper.deserialize(
                "urn:uddi-org:sub_v3", "coveragePeriod",
                CoveragePeriodDeserializer.getInstance(),
                xml);
    }

    public static CoveragePeriod fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return (CoveragePeriod) Helper.deserialize(
                "urn:uddi-org:sub_v3", "coveragePeriod",
                CoveragePeriodDeserializer.getInstance(),
                element);
    }

    public static CoveragePeriod fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (CoveragePeriod) Helper.deserialize(
                "urn:uddi-org:sub_v3", "coveragePeriod",
                CoveragePeriodDeserializer.getInstance(),
                reader);
    }

    public static CoveragePeriod fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (CoveragePeriod) Helper.deserialize(
                "urn:uddi-org:sub_v3", "coveragePeriod",
                CoveragePeriodDeserializer.getInstance(),
                tokenizer);
    }

    public static CoveragePeriod fromXML(Tokenizer tokenizer, Map extMap)
            throws InvalidParameterException, WrappedException {
        return (CoveragePeriod) Helper.deserialize(
                "urn:uddi-org:sub_v3", "coveragePeriod",
                CoveragePeriodDeserializer.getInstance(),
                tokenizer, extMap);
    }

    public void check() throws InvalidParameterException {
        // There are no rules of its own here: either point may be null, and the order of
        // startPoint and endPoint is not compared.
        super.check();
    }

    /**
     * Always returns false, so an enclosing message never drops a period as empty, even if both
     * points are null.
     */
    public boolean normalize() {
        boolean empty = true;
        empty = false; // startPoint
        empty = false; // endPoint
        return empty;
    }

    public Object clone() throws CloneNotSupportedException {
        // Date is mutable, so each point is copied by its millisecond value. Otherwise the clone
        // and the source would share and change the same Date.
        CoveragePeriod clone = (CoveragePeriod)super.clone();
        if (startPoint != null)
            clone.startPoint = new Date(startPoint.getTime());
        if (endPoint != null)
            clone.endPoint = new Date(endPoint.getTime());
        return clone;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof CoveragePeriod))
            return false;

        CoveragePeriod cmp = (CoveragePeriod) other;
        // Two null points count as equal. A null point never equals a set one.
        if ((startPoint != null) ? !startPoint.equals(cmp.startPoint) : cmp.startPoint != null)
            return false;
        if ((endPoint != null) ? !endPoint.equals(cmp.endPoint) : cmp.endPoint != null)
            return false;
        return true;
    }

    public int hashCode() {
        // Starts from the inherited hash and folds in each field with factor 29. For example, with
        // a base of 1 and field hashes 2 and 3: 29*1+2 = 31, then 29*31+3 = 902. A null field adds
        // 0.
        int result = super.hashCode();
        result = 29 * result + (startPoint != null ? startPoint.hashCode() : 0);
        result = 29 * result + (endPoint != null ? endPoint.hashCode() : 0);
        return result;
    }
}
