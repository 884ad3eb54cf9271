/*
 * Represents a UDDI v3 subscription request that asks for the caller's active subscriptions and
 * carries nothing but an authentication token. Every toXML overload and every fromXML factory
 * passes the same namespace "urn:uddi-org:sub_v3" and element name "get_subscriptions" to Helper,
 * together with the singleton serializer or deserializer. The overloads differ only in where the
 * XML goes or comes from. Validation defers to the superclass, normalization changes nothing, and
 * equality depends on authInfo alone.
 */
package org.ixretia.uddi.client.subscription.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.subscription.v3.serialization.Get_subscriptionsDeserializer;
import org.ixretia.uddi.client.subscription.v3.serialization.Get_subscriptionsSerializer;
import org.ixretia.uddi.client.subscription.v3.util.Helper;

/**
 * Class is used to get all active subscriptions previously inserted by save_subscription APIs
 */
public class Get_subscriptions
    extends UDDIObject
    implements Cloneable, Serializable
{
    /**
     * Authentication token sent with the request; it may be null, since neither the no-argument
     * constructor nor the setter rejects it.
     */
    protected String authInfo;

    /**
     * Constructor.
     */
    public Get_subscriptions() {
    }

    /**
     * Constructor with required fields.
     */
    public Get_subscriptions(String authInfo)
            throws org.ixretia.uddi.InvalidParameterException {
        // Goes through the setter, so any later logic added to setAuthInfo also applies to
        // constructed objects.
        setAuthInfo(authInfo);
    }

    /**
     * used to obtain active subscriptions.
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * used to obtain active subscriptions.
     */
    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String toXML() {
        // Returns the whole message as a string; the other toXML overloads write the same content
        // into a buffer, DOM document, writer or token stream.
        return Helper.serialize(this, "urn:uddi-org:sub_v3", "get_subscriptions", Get_subscriptionsSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:sub_v3", "get_subscriptions", Get_subscriptionsSerializer.getInstance(), stringBuffer);
    }

    public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
        return Helper.serialize(this, "urn:uddi-org:sub_v3", "get_subscriptions", Get_subscriptionsSerializer.getInstance(), document);
    }

    public void toXML(java.io.Writer writer) {
        Helper.serialize(this, "urn:uddi-org:sub_v3", "get_subscriptions", Get_subscriptionsSerializer.getInstance(), writer);
    }

    public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:sub_v3", "get_subscriptions", Get_subscriptionsSerializer.getInstance(), tokenWriter);
    }

    public void toXML(org.garnetor.xml.TokenWriter tokenWriter, java.util.Map symbolMap) {
        // The symbol map is passed straight through to Helper alongside the token writer.
        Helper.serialize(this, "urn:uddi-org:sub_v3", "get_subscriptions", Get_subscriptionsSerializer.getInstance(), tokenWriter, symbolMap);
    }

    public static Get_subscriptions fromXML(String document)
            throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        // The cast depends on the get_subscriptions deserializer producing an instance of this
        // class; the element name and namespace must match the ones the toXML methods write.
        return (Get_subscriptions)Helper.deserialize("urn:uddi-org:sub_v3", "get_subscriptions", Get_subscriptionsDeserializer.getInstance(), document);
    }

    public static Get_subscriptions fromXML(org.w3c.dom.Element element)
            throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (Get_subscriptions)Helper.deserialize("urn:uddi-org:sub_v3", "get_subscriptions", Get_subscriptionsDeserializer.getInstance(), element);
    }

    public static Get_subscriptions fromXML(java.io.Reader reader)
            throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (Get_subscriptions)Helper.deserialize("urn:uddi-org:sub_v3", "get_subscriptions", Get_subscriptionsDeserializer.getInstance(), reader);
    }

    public static Get_subscriptions fromXML(org.garnetor.xml.Tokenizer tokenizer)
            throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (Get_subscriptions)Helper.deserialize("urn:uddi-org:sub_v3", "get_subscriptions", Get_subscriptionsDeserializer.getInstance(), tokenizer);
    }

    public static Get_subscriptions fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map symbolMap)
            throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        // Mirrors the token-writer overload with a symbol map, so a message written that way can
        // be read back with the matching map.
        return (Get_subscriptions)Helper.deserialize("urn:uddi-org:sub_v3", "get_subscriptions", Get_subscriptionsDeserializer.getInstance(), tokenizer, symbolMap);
    }

    public void check()
            throws org.ixretia.uddi.InvalidParameterException {
        //Structure checking
        super.check();
    }

    public boolean normalize() {
        // Always returns false because this class has no fields to rewrite.
        boolean changed = false;
        return changed;
    }

    public Object clone()
            throws CloneNotSupportedException {
        // No deep copy is needed for authInfo because a String is immutable, so sharing it between
        // the original and the clone is fine.
        Get_subscriptions theClone = (Get_subscriptions)super.clone();
        return theClone;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ( !(other instanceof Get_subscriptions)) {
            return false;
        }
        Get_subscriptions casted = (Get_subscriptions)other;

        // Null-safe comparison: two null tokens count as equal, and a null against a non-null
        // token does not.
        if ((this.authInfo == null) ? (casted.authInfo != null) :!this.authInfo.equals(casted.authInfo)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result;
        result = super.hashCode();
        // Uses the multiplier 29; a null authInfo adds 0, so the result is then 29 times the
        // superclass hash.
        result = 29*result + ((this.authInfo != null) ? this.authInfo.hashCode() : 0);
        return result;
    }
}
