package org.ixretia.uddi.client.subscription.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Date;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.wasp.serialization.xsdbuiltin.DateTimeException;
import org.garnetor.wasp.serialization.xsdbuiltin.Duration;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.subscription.v3.serialization.SubscriptionDeserializer;
import org.ixretia.uddi.client.subscription.v3.serialization.SubscriptionSerializer;
import org.ixretia.uddi.client.subscription.v3.util.Helper;
import org.ixretia.uddi.client.util.StringHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Subscription struct.
 *
 * <p>This class is JaxWrapping of Subscription type.</p>
 *
 *
 * @see org.ixretia.uddi.client.subscription.v3.serialization.SubscriptionDeserializer
 * @see org.ixretia.uddi.client.subscription.v3.serialization.SubscriptionSerializer
 */
public class Subscription extends UDDIObject implements Cloneable, Serializable {

    /**
     * subscriptionKey element
     */
    protected String subscriptionKey;

    /**
     * subscriptionFilter element
     * @label subscriptionFilter
     */
    protected SubscriptionFilter subscriptionFilter;

    /**
     * bindingKey element
     */
    protected String bindingKey;

    /**
     * notificationInterval element
     */
    protected Duration notificationInterval;

    /**
     * maxEntities element
     */
    protected int maxEntities;

    /**
     * expiresAfter element
     */
    protected Date expiresAfter;

    /**
     * brief element
     */
    protected Boolean brief;

    /**
     * Constructs empty Subscription
     */
    public Subscription() {
    }

    /**
     * Constructs Subscription with parameters.
     *
     * @param maxEntities a maxEntities element
     * @exception InvalidParameterException if bindingKey is longer than 255 characters
     */
    public Subscription(final String subscriptionKey, final SubscriptionFilter subscriptionFilter,
                        final String bindingKey, final Duration notificationInterval, final int maxEntities,
                        final Date expiresAfter, final Boolean brief)
    throws InvalidParameterException{
        // Setters run in field order. A bindingKey over 255 characters throws before
        // notificationInterval and the fields after it are set.
        setSubscriptionKey(subscriptionKey);
        setSubscriptionFilter(subscriptionFilter);
        setBindingKey(bindingKey);
        setNotificationInterval(notificationInterval);
        setMaxEntities(maxEntities);
        setExpiresAfter(expiresAfter);
        setBrief(brief);
    }

    /**
     * Gets a subscriptionKey element.
     *
     * @return the subscriptionKey element
     */
    public String getSubscriptionKey() {
        return subscriptionKey;
    }

    /**
     * Sets a subscriptionKey element. Whitespace is collapsed.
     *
     * @param subscriptionKey a new subscriptionKey element
     */
    public void setSubscriptionKey(String subscriptionKey) throws InvalidParameterException{
        // Null is stored as null, and only a non-null key is collapsed. Unlike bindingKey, no
        // length limit applies here.
        if (subscriptionKey != null) {
            subscriptionKey = StringHelper.whitespaceCollapse(subscriptionKey);
        }
        this.subscriptionKey = subscriptionKey;
    }

   /**
     * Gets a subscriptionFilter element.
     *
     * @return the subscriptionFilter element
     */
    public SubscriptionFilter getSubscriptionFilter() {
        return subscriptionFilter;
    }

    /**
     * Sets a subscriptionFilter element.
     *
     * @param subscriptionFilter a new subscriptionFilter element
     */
    public void setSubscriptionFilter(final SubscriptionFilter subscriptionFilter) {
        this.subscriptionFilter = subscriptionFilter;
    }

    /**
     * Gets a bindingKey element.
     *
     * @return the bindingKey element
     */
    public String getBindingKey() {
        return bindingKey;
    }

    /**
     * Sets a bindingKey element. Whitespace is collapsed.
     *
     * @param bindingKey a new bindingKey element
     * @exception InvalidParameterException if bindingKey is longer than 255 characters
     */
    public void setBindingKey(String bindingKey) throws InvalidParameterException{
        if (bindingKey != null) {
            bindingKey = StringHelper.whitespaceCollapse(bindingKey);
            // The limit is tested after collapsing. A 260-character key whose whitespace collapses
            // to 250 characters is accepted.
            if (bindingKey.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                            ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
        }
        // Assignment follows the check, so a rejected value leaves the previous bindingKey in
        // place.
        this.bindingKey = bindingKey;
    }

    /**
     * Gets a notificationInterval element.
     *
     * @return the notificationInterval element
     */
    public Duration getNotificationInterval() {
        return notificationInterval;
    }

    /**
     * Sets a notificationInterval element.
     *
     * @param notificationInterval a new notificationInterval element
     */
    public void setNotificationInterval(final Duration notificationInterval) {
        this.notificationInterval = notificationInterval;
    }

    /**
     * Gets the maxEntities element.
     *
     * @return a maxEntities element
     */
    public int getMaxEntities() {
        return maxEntities;
    }

    /**
     * Sets the maxEntities attribute.
     *
     * @param maxEntities a new maxEntities attribute
     */
    public void setMaxEntities(final int maxEntities) {
        // There is no range check; zero, negative and any other int is stored and compared as
        // given.
        this.maxEntities = maxEntities;
    }

    /**
     * Gets the expiresAfter element.
     *
     * @return a expiresAfter element
     */
    public Date getExpiresAfter() {
        return expiresAfter;
    }

    /**
     * Sets the expiresAfter element.
     *
     * @param expiresAfter a new expiresAfter element
     */
    public void setExpiresAfter(final Date expiresAfter) {
        // The Date is stored by reference, so later changes the caller makes to it show through
        // here. clone copies it.
        this.expiresAfter = expiresAfter;
    }

    /**
     * Gets a brief element.
     *
     * @return the brief element
     */
    public Boolean getBrief() {
        return brief;
    }

    /**
     * Sets a brief element.
     *
     * @param brief a new brief element
     */
    public void setBrief(final Boolean brief) {
        this.brief = brief;
    }

    /**
     * Serialize Subscription as XML String.
     *
     * @return XML encoded string
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:sub_v3", "subscription",
                SubscriptionSerializer.getInstance());
    }

    /**
     * Serialize Subscription as XML StringBuffer.
     *
     * @param text buffer receiving the XML encoded string
     */
    public void toXML(final StringBuffer text) {
        Helper.serialize(this, "urn:uddi-org:sub_v3", "subscription",
                SubscriptionSerializer.getInstance(), text);
    }

    /**
     * Serialize Subscription as XML DOM.
     *
     * @return DOM element with decoded Subscription
     */
    public Element toXML(final Document document) {
        return Helper.serialize(this, "urn:uddi-org:sub_v3", "subscription",
                SubscriptionSerializer.getInstance(), document);
    }

    /**
     * Serialize Subscription as XML to a Writer.
     *
     * @param writer a Writer receiving the XML string
     */
    public void toXML(final Writer writer) {
        Helper.serialize(this, "urn:uddi-org:sub_v3", "subscription",
                SubscriptionSerializer.getInstance(), writer);
    }

    /**
     * Serialize Subscription as XML to a TokenWriter.
     *
     * @param writer a TokenWriter receiving the XML
     */
    public void toXML(final TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:sub_v3", "subscription",
                SubscriptionSerializer.getInstance(), writer);
    }

    /**
     * Serialize Subscription as XML to a TokenWriter.
     *
     * @param writer a TokenWriter receiving the XML
     * @param namespacePrefixMapping a TokenWriter namespacePrefixMapping (or null)
     */
    public void toXML(final TokenWriter writer, final Map namespacePrefixMapping) {
        Helper.serialize(this, "urn:uddi-org:sub_v3", "subscription",
                SubscriptionSerializer.getInstance(), writer, namespacePrefixMapping);
    }

    /**
     * Deserialize Subscription from XML string.
     *
     * @return deserialized Subscription
     * @exception InvalidParameterException
     * @exception WrappedException
     */
    public static Subscription fromXML(final String xml) throws InvalidParameterException, WrappedException {
        return (Subscription) Helper.deserialize("urn:uddi-org:sub_v3", "subscription",
            SubscriptionDeserializer.getInstance(), xml);
    }

    /**
     * Deserialize Subscription from XML DOM.
     *
     * @return deserialized Subscription
     * @exception InvalidParameterException
     * @exception WrappedException
     */
    public static Subscription fromXML(final Element xml) throws InvalidParameterException, WrappedException {
        return (Subscription) Helper.deserialize("urn:uddi-org:sub_v3", "subscription",
            SubscriptionDeserializer.getInstance(), xml);
    }

    /**
     * Deserialize Subscription from XML Reader.
     *
     * @return deserialized Subscription
     * @exception InvalidParameterException
     * @exception WrappedException
     */
    public static Subscription fromXML(final Reader xml) throws InvalidParameterException, WrappedException {
        return (Subscription) Helper.deserialize("urn:uddi-org:sub_v3", "subscription",
            SubscriptionDeserializer.getInstance(), xml);
    }

    /**
     * Deserialize Subscription from XML TokenReader.
     *
     * @return deserialized Subscription
     * @exception InvalidParameterException
     * @exception WrappedException
     */
    public static Subscription fromXML(final Tokenizer xml) throws InvalidParameterException, WrappedException {
        return (Subscription) Helper.deserialize("urn:uddi-org:sub_v3", "subscription",
            SubscriptionDeserializer.getInstance(), xml);
    }

    /**
     * Deserialize Subscription from XML TokenReader.
     *
     * @param namespacePrefixMapping namespace to prefix string mapping
     * @return deserialized Subscription
     * @exception InvalidParameterException
     * @exception WrappedException
     */
    public static Subscription fromXML(final Tokenizer xml, final Map namespacePrefixMapping) throws InvalidParameterException, WrappedException {
        return (Subscription) Helper.deserialize("urn:uddi-org:sub_v3", "subscription",
            SubscriptionDeserializer.getInstance(), xml, namespacePrefixMapping);
    }

    /**
     * Checks that Subscription is valid. Checks validity of subscriptionFilter
     * element.
     *
     * @exception InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        // Only the filter is validated. subscriptionKey, bindingKey, maxEntities and the other
        // fields pass unchecked.
        super.check();
        if (subscriptionFilter != null)
            subscriptionFilter.check();
    }

    /**
     * Recursively normalizes subscriptionFilter element and removes it when it is empty.
     *
     * @return always false, Subscription is never reported as empty
     */
    public boolean normalize() {
        // Returns false on every path. The filter is set to null when its own normalize reports it
        // empty.
        boolean _ret = true;
        _ret = false;
        if (subscriptionFilter != null) {
            if (subscriptionFilter.normalize()) {
                subscriptionFilter = null;
            } else
                _ret = false;
        }
        return _ret;
    }

    /**
     * Clone Subscription and all its non-null elements.
     *
     * @exception CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone is shallow, so the mutable fields are replaced with copies below. The String
        // keys and maxEntities are copied as they are.
        Subscription theClone = (Subscription) super.clone();
        if (subscriptionFilter != null)
            theClone.subscriptionFilter = (SubscriptionFilter) subscriptionFilter.clone();
        if (notificationInterval != null) {
            try {
                // Duration is copied by re-parsing its string form. If that parse fails, the
                // DateTimeException becomes a CloneNotSupportedException without the original
                // cause.
                theClone.notificationInterval = new Duration(notificationInterval.toString());
            } catch (DateTimeException e) {
                throw new CloneNotSupportedException();
            }
        }
        if (expiresAfter != null)
            theClone.expiresAfter = new Date(expiresAfter.getTime());
        if (brief != null)
            theClone.brief = new Boolean(brief.booleanValue());
        return theClone;
    }

    /**
     * If <CODE>obj</CODE> is of <CODE>Subscription</CODE> type
     * and all its non-null data members are (deep) equal to this Subscription
     * data members then method returns true.
     *
     * @param obj any object
     * @return true if <CODE>obj</CODE> is deep equal to <CODE>this</CODE>
     */
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Subscription)) {
            return false;
        }
        final Subscription that = (Subscription) obj;
        // Each reference field uses the same null-safe test: both null or equal continues,
        // anything else returns false. maxEntities is compared with !=.
        if (!(this.subscriptionKey != null ? !this.subscriptionKey.equals(that.subscriptionKey) : that.subscriptionKey != null)) {

        } else {
            return false;
        }
        if (!(this.subscriptionFilter != null ? !this.subscriptionFilter.equals(that.subscriptionFilter) : that.subscriptionFilter != null)) {

        } else {
            return false;
        }
        if (!(this.bindingKey != null ? !this.bindingKey.equals(that.bindingKey) : that.bindingKey != null)) {

        } else {
            return false;
        }
        if (!(this.notificationInterval != null ? !this.notificationInterval.equals(that.notificationInterval) : that.notificationInterval != null)) {

        } else {
            return false;
        }
        if (this.maxEntities != that.maxEntities) {
            return false;
        }
        if (!(this.expiresAfter != null ? !this.expiresAfter.equals(that.expiresAfter) : that.expiresAfter != null)) {

        } else {
            return false;
        }
        if (!(this.brief != null ? !this.brief.equals(that.brief) : that.brief != null)) {

        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns hash code for Subscription.
     *
     * @return a hash code value for this Subscription
     */
    public int hashCode() {
        // Fold order is key, filter, bindingKey, interval, maxEntities, expiresAfter, brief, each
        // step times 29, and int overflow simply wraps. For example, a superclass hash of 0, all
        // references null and maxEntities 3 gives 3*29*29 = 2523.
        int _result = super.hashCode();
        _result = 29 * _result + (subscriptionKey != null ? subscriptionKey.hashCode() : 0);
        _result = 29 * _result + (subscriptionFilter != null ? subscriptionFilter.hashCode() : 0);
        _result = 29 * _result + (bindingKey != null ? bindingKey.hashCode() : 0);
        _result = 29 * _result + (notificationInterval != null ? notificationInterval.hashCode() : 0);
        _result = 29 * _result + maxEntities;
        _result = 29 * _result + (expiresAfter != null ? expiresAfter.hashCode() : 0);
        _result = 29 * _result + (brief != null ? brief.hashCode() : 0);
        return _result;
    }
}
