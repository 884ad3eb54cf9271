package org.ixretia.uddi.client.subscription.v3.struct;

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
import org.ixretia.uddi.client.subscription.v3.serialization.Get_subscriptionResultsDeserializer;
import org.ixretia.uddi.client.subscription.v3.serialization.Get_subscriptionResultsSerializer;
import org.ixretia.uddi.client.subscription.v3.util.Helper;
import org.ixretia.uddi.client.util.StringHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class get_subscriptionResults for UDDI subscription messages.
 *
 * <p>Element get_subscriptionResults requests the results of the subscription
 * indicated by subscriptionKey for the given coverage period, optionally
 * continuing from a chunkToken.</p>
 */
public class Get_subscriptionResults extends UDDIObject implements Cloneable,
        Serializable {
    /**
     * Variable authInfo.
     * <p>An optional authentication token to support the security model under
     * which UDDI is being operated.</p>
     */
    protected String authInfo;
    /**
     * Variable subscriptionKey.
     * <p>A subscription identifier.</p>
     */
    protected String subscriptionKey;
    /**
     * Variable coveragePeriod.
     * <p>The coveragePeriod element represents a period of time to use when
     * querying for entities.</p>
     */
    protected CoveragePeriod coveragePeriod;
    /**
     * Variable chunkToken.
     * <p>Subsequent use of the chunkToken element allows the client to page
     * through the collection. The chunkToken maxLength is 255 characters.</p>
     */
    protected String chunkToken;

    /**
     * Class get_subscriptionResults for UDDI subscription messages.
     */
    public Get_subscriptionResults() {
    }

    /**
     * get_subscriptionResults constructor.
     *
     * @param subscriptionKey identifier
     * @param coveragePeriod  to query
     * @throws InvalidParameterException if subscriptionKey or coveragePeriod is null
     */
    public Get_subscriptionResults(String subscriptionKey, CoveragePeriod coveragePeriod)
            throws InvalidParameterException {
        // Both required values go through their setters, so a null for either throws here.
        setSubscriptionKey(subscriptionKey);
        setCoveragePeriod(coveragePeriod);
    }

    /**
     * Get_subscriptionResults constructor.
     *
     * @param subscriptionKey identifier
     * @param coveragePeriod  to query
     * @param authInfo        An optional authentication token to support the security model under which UDDI is
     *                        being operated.
     * @param chunkToken      token to page through the collection
     * @throws InvalidParameterException if a required value is null or chunkToken is too long
     */
    public Get_subscriptionResults(String subscriptionKey, CoveragePeriod coveragePeriod,
                                   String authInfo, String chunkToken) throws InvalidParameterException {
        setSubscriptionKey(subscriptionKey);
        setCoveragePeriod(coveragePeriod);
        setAuthInfo(authInfo);
        // chunkToken is set last, so an over-long token throws after the other fields are already
        // assigned.
        setChunkToken(chunkToken);
    }

    /**
     * Gets authInfo an optional authentication token to support the security model under which UDDI is being operated.
     *
     * @return authInfo
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Sets authInfo an optional authentication token to support the security model under which UDDI is being operated.
     *
     * @param authInfo An optional authentication token to support the security model under which UDDI is being
     *                 operated.
     */
    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * Gets subscriptionKey a subscription identifier.
     *
     * @return subscriptionKey
     */
    public String getSubscriptionKey() {
        return subscriptionKey;
    }

    /**
     * Sets subscriptionKey a subscription identifier.
     *
     * @param subscriptionKey A subscription identifier.
     * @throws InvalidParameterException if subscriptionKey is null
     */
    public void setSubscriptionKey(String subscriptionKey) throws InvalidParameterException {
        // The null check runs before collapsing, so the stored key is never null once set through
        // here.
        if (subscriptionKey == null)
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString(
                            "EXC_IsNull_P1", "Get_subscriptionResults.subscriptionKey"));
        if (subscriptionKey != null)
            subscriptionKey = StringHelper.whitespaceCollapse(subscriptionKey);
        this.subscriptionKey = subscriptionKey;
    }

    /**
     * Gets coveragePeriod the coveragePeriod element represents a period of time to use when querying for entities.
     *
     * @return coveragePeriod
     */
    public CoveragePeriod getCoveragePeriod() {
        return coveragePeriod;
    }

    /**
     * Sets coveragePeriod the coveragePeriod element represents a period of time to use when querying for entities.
     *
     * @param coveragePeriod The coveragePeriod element represents a period of time to use when querying for entities.
     * @throws InvalidParameterException if coveragePeriod is null
     */
    public void setCoveragePeriod(CoveragePeriod coveragePeriod) throws InvalidParameterException {
        // The period object is stored by reference, not copied, so changes made through it later
        // show up here.
        if (coveragePeriod == null)
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString(
                            "EXC_IsNull_P1", "Get_subscriptionResults.coveragePeriod"));
        this.coveragePeriod = coveragePeriod;
    }

    /**
     * Gets chunkToken subsequent use of the chunkToken element allows the client to page through the collection. The
     * chunkToken maxLength is 255 characters.
     *
     * @return chunkToken
     */
    public String getChunkToken() {
        return chunkToken;
    }

    /**
     * Sets chunkToken subsequent use of the chunkToken element allows the client to page through the collection. The
     * chunkToken maxLength is 255 characters.
     *
     * @param chunkToken subsequent use of the chunkToken element allows the client to page through the collection. The
     *                   chunkToken maxLength is 255 characters.
     * @throws InvalidParameterException if chunkToken is longer than 255 characters
     */
    public void setChunkToken(String chunkToken) throws InvalidParameterException {
        // null is allowed, meaning no paging. A length of 255 is accepted and 256 or more is
        // rejected with a name-too-long code.
        if (chunkToken != null)
            if ((chunkToken.length() > 255))
                throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        this.chunkToken = chunkToken;
    }

    /**
     * All toXML overloads write get_subscriptionResults in namespace urn:uddi-org:sub_v3.
     */
    public String toXML() {
        return Helper.serialize(this,
                "urn:uddi-org:sub_v3", "get_subscriptionResults",
                Get_subscriptionResultsSerializer.getInstance());
    }

    public void toXML(StringBuffer buffer) {
        Helper.serialize(this,
                "urn:uddi-org:sub_v3", "get_subscriptionResults",
                Get_subscriptionResultsSerializer.getInstance(),
                buffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this,
                "urn:uddi-org:sub_v3", "get_subscriptionResults",
                Get_subscriptionResultsSerializer.getInstance(),
                document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this,
                "urn:uddi-org:sub_v3", "get_subscriptionResults",
                Get_subscriptionResultsSerializer.getInstance(),
                writer);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this,
                "urn:uddi-org:sub_v3", "get_subscriptionResults",
                Get_subscriptionResultsSerializer.getInstance(),
                writer);
    }

    public void toXML(TokenWriter writer, Map extMap) {
        Helper.serialize(this,
                "urn:uddi-org:sub_v3", "get_subscriptionResults",
                Get_subscriptionResultsSerializer.getInstance(),
                writer, extMap);
    }

    /**
     * All fromXML overloads read get_subscriptionResults in namespace urn:uddi-org:sub_v3 and cast
     * the deserializer result.
     */
    public static Get_subscriptionResults fromXML(String xml)
            throws InvalidParameterException, WrappedException {
        return (Get_subscriptionResults) Helper.deserialize(
                "urn:uddi-org:sub_v3", "get_subscriptionResults",
                Get_subscriptionResultsDeserializer.getInstance(),
                xml);
    }

    public static Get_subscriptionResults fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return (Get_subscriptionResults) Helper.deserialize(
                "urn:uddi-org:sub_v3", "get_subscriptionResults",
                Get_subscriptionResultsDeserializer.getInstance(),
                element);
    }

    public static Get_subscriptionResults fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (Get_subscriptionResults) Helper.deserialize(
                "urn:uddi-org:sub_v3", "get_subscriptionResults",
                Get_subscriptionResultsDeserializer.getInstance(),
                reader);
    }

    public static Get_subscriptionResults fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (Get_subscriptionResults) Helper.deserialize(
                "urn:uddi-org:sub_v3", "get_subscriptionResults",
                Get_subscriptionResultsDeserializer.getInstance(),
                tokenizer);
    }

    public static Get_subscriptionResults fromXML(Tokenizer tokenizer, Map extMap)
            throws InvalidParameterException, WrappedException {
        return (Get_subscriptionResults) Helper.deserialize(
                "urn:uddi-org:sub_v3", "get_subscriptionResults",
                Get_subscriptionResultsDeserializer.getInstance(),
                tokenizer, extMap);
    }

    public void check() throws InvalidParameterException {
        super.check();
        // The fields are checked again here because deserialized or subclassed objects may not
        // have gone through the setters.
        if (subscriptionKey == null)
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1",
                            "Get_subscriptionResults.subscriptionKey"));
        if (coveragePeriod == null)
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1",
                            "Get_subscriptionResults.coveragePeriod"));
        // The nested period is validated only after the null test, so this call never sees a null
        // coveragePeriod.
        coveragePeriod.check();
    }

    public boolean normalize() {
        boolean empty = true;
        empty = false; // authInfo
        empty = false; // subscriptionKey
        if (coveragePeriod !=  null) {
            // A period that reports itself empty is dropped. CoveragePeriod.normalize always
            // returns false, so it is kept.
            if (coveragePeriod.normalize())
                coveragePeriod = null;
            else
                empty = false;
        }
        empty = false; // chunkToken
        return empty;
    }

    public Object clone() throws CloneNotSupportedException {
        Get_subscriptionResults clone = (Get_subscriptionResults)super.clone();
        // The period is deep-cloned so its Dates are not shared. The String fields are shared
        // because they are immutable.
        if (coveragePeriod != null)
            clone.coveragePeriod = (CoveragePeriod) coveragePeriod.clone();
        return clone;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof Get_subscriptionResults))
            return false;

        Get_subscriptionResults cmp = (Get_subscriptionResults) other;
        if ((authInfo != null) ? !authInfo.equals(cmp.authInfo) : cmp.authInfo != null)
            return false;
        if ((subscriptionKey != null) ? !subscriptionKey.equals(cmp.subscriptionKey) : cmp.subscriptionKey != null)
            return false;
        if ((coveragePeriod != null) ? !coveragePeriod.equals(cmp.coveragePeriod) : cmp.coveragePeriod != null)
            return false;
        if ((chunkToken != null) ? !chunkToken.equals(cmp.chunkToken) : cmp.chunkToken != null)
            return false;
        return true;
    }

    public int hashCode() {
        // Same scheme as the other messages: factor 29 per field, with 0 for a null field, in the
        // order authInfo, subscriptionKey, coveragePeriod, chunkToken.
        int result = super.hashCode();
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (subscriptionKey != null ? subscriptionKey.hashCode() : 0);
        result = 29 * result + (coveragePeriod != null ? coveragePeriod.hashCode() : 0);
        result = 29 * result + (chunkToken != null ? chunkToken.hashCode() : 0);
        return result;
    }
}
