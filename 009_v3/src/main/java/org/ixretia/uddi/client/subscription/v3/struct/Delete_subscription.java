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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.subscription.v3.serialization.Delete_subscriptionDeserializer;
import org.ixretia.uddi.client.subscription.v3.serialization.Delete_subscriptionSerializer;
import org.ixretia.uddi.client.subscription.v3.util.Helper;
import org.ixretia.uddi.client.util.StringHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class delete_subscription for UDDI subscription messages.
 *
 * <p>Element delete_subscription removes an existing subscription.</p>
 */
public class Delete_subscription extends UDDIObject implements Cloneable,
        Serializable {
    /**
     * Variable authInfo.
     * <p>An optional authentication token to support the security model under
     * which UDDI is being operated.</p>
     */
    protected String authInfo;
    /**
     * Variable subscriptionKeyArrayList.
     * <p>The subscriptionKeyArrayList contains one or more subscription
     * identifiers.</p>
     */
    protected StringArrayList subscriptionKeyArrayList;

    /**
     * Class delete_subscription for UDDI subscription messages.
     */
    public Delete_subscription() {
    }

    /**
     * Delete_subscription constructor.
     *
     * @param subscriptionKeyArrayList contains one or more subscription identifiers
     * @throws InvalidParameterException if subscriptionKeyArrayList is null
     */
    public Delete_subscription(StringArrayList subscriptionKeyArrayList) throws InvalidParameterException {
        // The setter rejects a null list but accepts an empty one. Emptiness is caught only by
        // check().
        setSubscriptionKeyArrayList(subscriptionKeyArrayList);
    }

    /**
     * Delete_subscription constructor.
     *
     * @param subscriptionKeyArrayList contains one or more subscription identifiers
     * @param authInfo          An optional authentication token to support the security model under which UDDI is
     *                          being operated.
     * @throws InvalidParameterException if subscriptionKeyArrayList is null
     */
    public Delete_subscription(StringArrayList subscriptionKeyArrayList, String authInfo)
            throws InvalidParameterException {
        setSubscriptionKeyArrayList(subscriptionKeyArrayList);
        // The key list is set first, so a null list throws before authInfo is assigned.
        setAuthInfo(authInfo);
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
     * Adds one item of subscriptionKeyArrayList.
     *
     * @param item subscription key to add
     * @throws InvalidParameterException if item is null
     */
    public void addSubscriptionKey(String item) throws InvalidParameterException {
        // A null key is rejected before anything is stored. The list is created on the first add,
        // so it stays null until a key arrives.
        if (item == null)
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString(
                            "EXC_IsNull_P1", "subscriptionKeyArrayList.item"));
        // Keys are whitespace-collapsed on entry, so two keys that differ only in spacing are
        // stored identically.
        item = StringHelper.whitespaceCollapse(item);

        if (subscriptionKeyArrayList == null)
            subscriptionKeyArrayList = new StringArrayList();

        subscriptionKeyArrayList.add(item);
    }

    /**
     * Gets subscriptionKeyArrayList contains one or more subscription identifiers.
     *
     * @return subscriptionKeyArrayList
     */
    public StringArrayList getSubscriptionKeyArrayList() {
        return subscriptionKeyArrayList;
    }

    /**
     * Sets subscriptionKeyArrayList contains one or more subscription identifiers.
     *
     * @param subscriptionKeyArrayList contains one or more subscription identifiers
     * @throws InvalidParameterException if subscriptionKeyArrayList is null
     */
    public void setSubscriptionKeyArrayList(StringArrayList subscriptionKeyArrayList)
            throws InvalidParameterException {
        // A null list is a missing required element. Passing an empty list is allowed here.
        if (subscriptionKeyArrayList == null)
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "subscriptionKeyArrayList"));
        if (subscriptionKeyArrayList != null) {
            StringArrayListIterator i = subscriptionKeyArrayList.stringArrayListIterator();
            StringArrayList normalized = new StringArrayList();
            while (i.hasNext()) {
                String obj = i.next();
                obj = StringHelper.whitespaceCollapse(obj);
                normalized.add(obj);
            }
            subscriptionKeyArrayList = normalized;
        }
        // A new list of the collapsed keys is stored, as addSubscriptionKey stores them, so later
        // changes to the caller's list do not change this message.
        this.subscriptionKeyArrayList = subscriptionKeyArrayList;
    }

    /**
     * All toXML overloads write delete_subscription in namespace urn:uddi-org:sub_v3 through the
     * same serializer.
     */
    public String toXML() {
        return Helper.serialize(this,
                "urn:uddi-org:sub_v3", "delete_subscription",
                Delete_subscriptionSerializer.getInstance());
    }

    public void toXML(StringBuffer buffer) {
        Helper.serialize(this,
                "urn:uddi-org:sub_v3", "delete_subscription",
                Delete_subscriptionSerializer.getInstance(),
                buffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this,
                "urn:uddi-org:sub_v3", "delete_subscription",
                Delete_subscriptionSerializer.getInstance(),
                document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this,
                "urn:uddi-org:sub_v3", "delete_subscription",
                Delete_subscriptionSerializer.getInstance(),
                writer);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this,
                "urn:uddi-org:sub_v3", "delete_subscription",
                Delete_subscriptionSerializer.getInstance(),
                writer);
    }

    public void toXML(TokenWriter writer, Map extMap) {
        Helper.serialize(this,
                "urn:uddi-org:sub_v3", "delete_subscription",
                Delete_subscriptionSerializer.getInstance(),
                writer, extMap);
    }

    /**
     * All fromXML overloads read delete_subscription in namespace urn:uddi-org:sub_v3 and cast the
     * deserializer result.
     */
    public static Delete_subscription fromXML(String xml)
            throws InvalidParameterException, WrappedException {
        return (Delete_subscription) Helper.deserialize(
                "urn:uddi-org:sub_v3", "delete_subscription",
                Delete_subscriptionDeserializer.getInstance(),
                xml);
    }

    public static Delete_subscription fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return (Delete_subscription) Helper.deserialize(
                "urn:uddi-org:sub_v3", "delete_subscription",
                Delete_subscriptionDeserializer.getInstance(),
                element);
    }

    public static Delete_subscription fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (Delete_subscription) Helper.deserialize(
                "urn:uddi-org:sub_v3", "delete_subscription",
                Delete_subscriptionDeserializer.getInstance(),
                reader);
    }

    public static Delete_subscription fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (Delete_subscription) Helper.deserialize(
                "urn:uddi-org:sub_v3", "delete_subscription",
                Delete_subscriptionDeserializer.getInstance(),
                tokenizer);
    }

    public static Delete_subscription fromXML(Tokenizer tokenizer, Map extMap)
            throws InvalidParameterException, WrappedException {
        return (Delete_subscription) Helper.deserialize(
                "urn:uddi-org:sub_v3", "delete_subscription",
                Delete_subscriptionDeserializer.getInstance(),
                tokenizer, extMap);
    }

    public void check() throws InvalidParameterException {
        super.check();
        // At least one key is required. Both a null list and a zero-size list fail with the same
        // missing-element code.
        if (subscriptionKeyArrayList == null || !(subscriptionKeyArrayList.size() >= 1))
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1",
                            "Delete_subscription.subscriptionKeyArrayList"));
    }

    public boolean normalize() {
        boolean empty = true;
        empty = false; // authInfo
        // If the key list reports itself empty it is replaced by null. A later check() then fails
        // for the missing keys.
        if (subscriptionKeyArrayList !=  null) {
            if (subscriptionKeyArrayList.normalize())
                subscriptionKeyArrayList = null;
            else
                empty = false;
        }
        return empty;
    }

    public Object clone() throws CloneNotSupportedException {
        Delete_subscription clone = (Delete_subscription)super.clone();
        // The key list is cloned so the copy can be changed independently. authInfo is a String
        // and is shared as is.
        if (subscriptionKeyArrayList != null)
            clone.subscriptionKeyArrayList = (StringArrayList) subscriptionKeyArrayList.clone();
        return clone;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof Delete_subscription))
            return false;

        Delete_subscription cmp = (Delete_subscription) other;
        if ((authInfo != null) ? !authInfo.equals(cmp.authInfo) : cmp.authInfo != null)
            return false;
        // The lists are compared with their own equals, so the key order and any duplicates take
        // part in the result.
        if ((subscriptionKeyArrayList != null) ? !subscriptionKeyArrayList.equals(cmp.subscriptionKeyArrayList) : cmp.subscriptionKeyArrayList != null)
            return false;
        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (subscriptionKeyArrayList != null ? subscriptionKeyArrayList.hashCode() : 0);
        return result;
    }
}
