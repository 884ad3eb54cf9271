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
import org.ixretia.uddi.client.subscription.v3.serialization.Save_subscriptionDeserializer;
import org.ixretia.uddi.client.subscription.v3.serialization.Save_subscriptionSerializer;
import org.ixretia.uddi.client.subscription.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Save_subscription struct.
 *
 * <p>This class is JaxWrapping of Save_subscription type.</p>
 *
 *
 * @see org.ixretia.uddi.client.subscription.v3.serialization.Save_subscriptionDeserializer
 * @see org.ixretia.uddi.client.subscription.v3.serialization.Save_subscriptionSerializer
 */
public class Save_subscription extends UDDIObject implements Cloneable, Serializable {

    /**
     * authInfo attribute
     */
    protected String authInfo;

    /**
     * subscription element
     * @label subscription
     */
    protected SubscriptionArrayList subscriptionArrayList;

    /**
     * Constructs empty Save_subscription
     */
    public Save_subscription() {
    }

    /**
     * Constructs Save_subscription with parameters.
     *
     * @param subscriptionArrayList a subscription element
     * @exception InvalidParameterException if subscription is not set
     */
    public Save_subscription(final SubscriptionArrayList subscriptionArrayList) throws InvalidParameterException {
        // Goes through the setter, so a null list is rejected at construction. The no-argument
        // constructor leaves the list null until it is set or added to.
        setSubscriptionArrayList(subscriptionArrayList);
    }

    /**
     * Constructs  Save_subscription with parameters.
     *
     * @param subscriptionArrayList a subscription element
     * @param authInfo a authInfo element
     * @exception InvalidParameterException if subscription is not set
     */
    public Save_subscription(final SubscriptionArrayList subscriptionArrayList, final String authInfo) throws InvalidParameterException {
        // The list is set first, so a null list throws before authInfo is stored.
        setSubscriptionArrayList(subscriptionArrayList);
        setAuthInfo(authInfo);
    }

    /**
     * Gets a authInfo attribute.
     *
     * @return the authInfo attribute
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Sets a authInfo attribute.
     *
     * @param authInfo a new authInfo attribute
     */
    public void setAuthInfo(final String authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * Adds a subscription element.
     *
     * @param subscription a new subscription element
     */
    public void addSubscription(final Subscription subscription) {
        // Creates the list on first use, so adding works on an object built with the no-argument
        // constructor. The subscription itself is not checked for null here.
        if (subscriptionArrayList == null)
            subscriptionArrayList = new SubscriptionArrayList();
        subscriptionArrayList.add(subscription);
    }

   /**
     * Gets a subscription element.
     *
     * @return the subscription element
     */
    public SubscriptionArrayList getSubscriptionArrayList() {
        return subscriptionArrayList;
    }

    /**
     * Set a subscription element.
     *
     * @param subscriptionArrayList a new subscription element
     * @exception InvalidParameterException if subscription is not set
     */
    public void setSubscriptionArrayList(final SubscriptionArrayList subscriptionArrayList) throws InvalidParameterException{
        // Only null is refused; an empty list is accepted here, and it is check() that requires at
        // least one subscription.
        if (subscriptionArrayList == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "subscriptionArrayList"));
        this.subscriptionArrayList = subscriptionArrayList;
    }

    /**
     * Serialize Save_subscription as XML String.
     *
     * @return XML encoded string
     */
    public String toXML() {
        // Every serializer overload uses this namespace and element name, and fromXML reads the
        // same pair. They must stay in step, or output from toXML will not read back.
        return Helper.serialize(this, "urn:uddi-org:sub_v3", "save_subscription",
                Save_subscriptionSerializer.getInstance());
    }

    /**
     * Serialize Save_subscription as XML StringBuffer.
     *
     * @param text buffer receiving the XML encoded string
     */
    public void toXML(final StringBuffer text) {
        Helper.serialize(this, "urn:uddi-org:sub_v3", "save_subscription",
                Save_subscriptionSerializer.getInstance(), text);
    }

    /**
     * Serialize Save_subscription as XML DOM.
     *
     * @return DOM element with decoded Save_subscription
     */
    public Element toXML(final Document document) {
        return Helper.serialize(this, "urn:uddi-org:sub_v3", "save_subscription",
                Save_subscriptionSerializer.getInstance(), document);
    }

    /**
     * Serialize Save_subscription as XML to a Writer.
     *
     * @param writer a Writer receiving the XML string
     */
    public void toXML(final Writer writer) {
        Helper.serialize(this, "urn:uddi-org:sub_v3", "save_subscription",
                Save_subscriptionSerializer.getInstance(), writer);
    }

    /**
     * Serialize Save_subscription as XML to a TokenWriter.
     *
     * @param writer a TokenWriter receiving the XML
     */
    public void toXML(final TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:sub_v3", "save_subscription",
                Save_subscriptionSerializer.getInstance(), writer);
    }

    /**
     * Serialize Save_subscription as XML to a TokenWriter.
     *
     * @param writer a TokenWriter receiving the XML
     * @param namespacePrefixMapping a TokenWriter namespacePrefixMapping (or null)
     */
    public void toXML(final TokenWriter writer, final Map namespacePrefixMapping) {
        Helper.serialize(this, "urn:uddi-org:sub_v3", "save_subscription",
                Save_subscriptionSerializer.getInstance(), writer, namespacePrefixMapping);
    }

    /**
     * Deserialize Save_subscription from XML string.
     *
     * @return deserialized Save_subscription
     * @exception InvalidParameterException
     * @exception WrappedException
     */
    public static Save_subscription fromXML(final String xml) throws InvalidParameterException, WrappedException {
        // The cast assumes the deserializer registered for this element builds a
        // Save_subscription.
        return (Save_subscription) Helper.deserialize("urn:uddi-org:sub_v3", "save_subscription",
            Save_subscriptionDeserializer.getInstance(), xml);
    }

    /**
     * Deserialize Save_subscription from XML DOM.
     *
     * @return deserialized Save_subscription
     * @exception InvalidParameterException
     * @exception WrappedException
     */
    public static Save_subscription fromXML(final Element xml) throws InvalidParameterException, WrappedException {
        return (Save_subscription) Helper.deserialize("urn:uddi-org:sub_v3", "save_subscription",
            Save_subscriptionDeserializer.getInstance(), xml);
    }

    /**
     * Deserialize Save_subscription from XML Reader.
     *
     * @return deserialized Save_subscription
     * @exception InvalidParameterException
     * @exception WrappedException
     */
    public static Save_subscription fromXML(final Reader xml) throws InvalidParameterException, WrappedException {
        return (Save_subscription) Helper.deserialize("urn:uddi-org:sub_v3", "save_subscription",
            Save_subscriptionDeserializer.getInstance(), xml);
    }

    /**
     * Deserialize Save_subscription from XML TokenReader.
     *
     * @return deserialized Save_subscription
     * @exception InvalidParameterException
     * @exception WrappedException
     */
    public static Save_subscription fromXML(final Tokenizer xml) throws InvalidParameterException, WrappedException {
        return (Save_subscription) Helper.deserialize("urn:uddi-org:sub_v3", "save_subscription",
            Save_subscriptionDeserializer.getInstance(), xml);
    }

    /**
     * Deserialize Save_subscription from XML TokenReader.
     *
     * @param namespacePrefixMapping namespace to prefix string mapping
     * @return deserialized Save_subscription
     * @exception InvalidParameterException
     * @exception WrappedException
     */
    public static Save_subscription fromXML(final Tokenizer xml, final Map namespacePrefixMapping) throws InvalidParameterException, WrappedException {
        return (Save_subscription) Helper.deserialize("urn:uddi-org:sub_v3", "save_subscription",
            Save_subscriptionDeserializer.getInstance(), xml, namespacePrefixMapping);
    }

    /**
     * Checks that Save_subscription is valid. Checks validity of subscription
     * element.
     *
     * @exception InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        // Base checks run first. Then a null or empty list fails with E_MISSING_REQUIRED_ELEMENT
        // before any element is checked. authInfo is not validated here.
        super.check();
        if (subscriptionArrayList == null || subscriptionArrayList.size() < 1)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_subscription.subscriptionArrayList"));
        subscriptionArrayList.check();
    }

    /**
     * Recursively normalizes subscription element and removes it when it is empty.
     *
     * @return always false, Save_subscription is never reported as empty
     */
    public boolean normalize() {
        // Every path returns false, so a Save_subscription is never dropped as empty. The list is
        // set to null when its own normalize reports it empty, and check() then fails on this
        // object.
        boolean _ret = true;
        _ret = false;
        if (subscriptionArrayList != null) {
            if (subscriptionArrayList.normalize()) {
                subscriptionArrayList = null;
            } else
                _ret = false;
        }
        return _ret;
    }

    /**
     * Clone Save_subscription and all its non-null elements.
     *
     * @exception CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly. authInfo is a String and is shared, while the list
        // is cloned, so changes to the clone's list do not reach this object.
        Save_subscription theClone = (Save_subscription) super.clone();
        if (subscriptionArrayList != null) {
            theClone.subscriptionArrayList = (SubscriptionArrayList) subscriptionArrayList.clone();
        }
        return theClone;
    }

    /**
     * If <CODE>obj</CODE> is of <CODE>Save_subscription</CODE> type
     * and all its non-null data members are (deep) equal to this Save_subscription
     * data members then method returns true.
     *
     * @param obj any object
     * @return true if <CODE>obj</CODE> is deep equal to <CODE>this</CODE>
     */
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Save_subscription)) {
            return false;
        }
        final Save_subscription that = (Save_subscription) obj;
        // Null-safe field comparison: both null or equal falls through to the next field, any
        // other case returns false.
        if (!(this.authInfo != null ? !this.authInfo.equals(that.authInfo) : that.authInfo != null)) {

        } else {
            return false;
        }
        if (!(this.subscriptionArrayList != null ? !this.subscriptionArrayList.equals(that.subscriptionArrayList) : that.subscriptionArrayList != null)) {

        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns hash code for Save_subscription.
     *
     * @return a hash code value for this Save_subscription
     */
    public int hashCode() {
        // Each field is folded in with multiplier 29. For example, a superclass hash of 1 with
        // authInfo and the list both null gives 29*(29*1+0)+0 = 841.
        int _result = super.hashCode();
        _result = 29 * _result + (authInfo != null ? authInfo.hashCode() : 0);
        _result = 29 * _result + (subscriptionArrayList != null ? subscriptionArrayList.hashCode() : 0);
        return _result;
    }
}
