package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.Set_publisherAssertionsDeserializer;
import org.ixretia.uddi.client.v3.serialization.Set_publisherAssertionsSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Request object for the UDDI v3 set_publisherAssertions call. Neither field is required at this
 * level: the setters accept null, and check() validates the assertion list only when it is
 * present.
 */
public class Set_publisherAssertions extends UDDIObject implements Cloneable, Serializable {

    protected String authInfo;
    protected PublisherAssertionArrayList publisherAssertionArrayList;

    // Constructors

    public Set_publisherAssertions() {
    }

    /**
     * Nothing is validated here, so both arguments may be null. The InvalidParameterException is
     * only declared, because setPublisherAssertionArrayList declares it.
     */
    public Set_publisherAssertions(String authInfo, PublisherAssertionArrayList publisherAssertionArrayList) throws InvalidParameterException {
        setAuthInfo(authInfo);
        setPublisherAssertionArrayList(publisherAssertionArrayList);
    }

    // Accessors


    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Sets field authInfo.
     *
     * @param authInfo
     */
    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * Adds item to field publisherAssertionArrayList of type PublisherAssertion.
     *
     * @param item added element of type PublisherAssertion.
     */
    public void addPublisherAssertion(PublisherAssertion item) {
        // The list is created on first use, so adding works on a default-constructed instance. It
        // also works after normalize() has set the list to null.
        if (publisherAssertionArrayList == null) {
            publisherAssertionArrayList = new PublisherAssertionArrayList();
        }
        publisherAssertionArrayList.add(item);
    }


    /**
     * Gets field publisherAssertionArrayList of type PublisherAssertionArrayList.
     *
     * @return array of PublisherAssertionArrayList instances.
     */
    public PublisherAssertionArrayList getPublisherAssertionArrayList() {
        return publisherAssertionArrayList;
    }

    /**
     * Sets field publisherAssertionArrayList of type PublisherAssertionArrayList.
     *
     * @param publisherAssertionArrayList
     * @throws InvalidParameterException declared, not thrown here.
     */
    public void setPublisherAssertionArrayList(PublisherAssertionArrayList publisherAssertionArrayList) throws InvalidParameterException {
        this.publisherAssertionArrayList = publisherAssertionArrayList;
    }


    // Serialization calls

    /**
     * Serializes instance of class Set_publisherAssertions into its XML representation.
     *
     * @return XML String that represents this instance.
     */
    public String toXML() {
        // Every toXML and fromXML overload uses the same namespace and element name. Change them
        // all together, or output from one form can no longer be read by another.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsSerializer.getInstance());
    }

    /**
     * Serializes instance of class Set_publisherAssertions into its XML representation.
     *
     * @param sb Where to put the output (XML String that represents this instance)
     */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsSerializer.getInstance(), sb);
    }

    /**
     * Serializes instance of class Set_publisherAssertions into its DOM representation.
     *
     * @param doc Factory document.
     * @return DOM Element that represents this instance.
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsSerializer.getInstance(), doc);
    }

    /**
     * Serializes instance of class Set_publisherAssertions into a Writer.
     *
     * @param output Writer that receives the serialized object.
     */
    public void toXML(Writer output) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsSerializer.getInstance(), output);
    }

    /**
     * Serializes instance of class Set_publisherAssertions into a TokenWriter.
     *
     * @param output TokenWriter that receives the serialized object.
     */
    public void toXML(TokenWriter output) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsSerializer.getInstance(), output);
    }

    /**
     * Serializes instance of class Set_publisherAssertions into a TokenWriter.
     *
     * @param output    TokenWriter that receives the serialized object.
     * @param nsMapping Map containing namespace/prefix mapping to be used.
     */
    public void toXML(TokenWriter output, Map nsMapping) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsSerializer.getInstance(), output, nsMapping);
    }

    /**
     * Creates instance of class Set_publisherAssertions from an XML String.
     *
     * @param xml String that represents instance of this class.
     * @return instance of this class.
     * @throws org.garnetor.util.WrappedException
     *          If unexpected error occurs.
     * @throws InvalidParameterException
     *          If string is not well formed XML or is not valid representation of object conforming to DTD.
     */
    public static Set_publisherAssertions fromXML(String xml) throws InvalidParameterException, WrappedException {
        // The cast assumes the deserializer returns a Set_publisherAssertions. Any other result
        // type surfaces as ClassCastException, not InvalidParameterException.
        return (Set_publisherAssertions) Helper.deserialize("urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsDeserializer.getInstance(), xml);
    }

    /**
     * Creates instance of class Set_publisherAssertions from DOM Element.
     *
     * @param elm DOM Element that represents the object.
     * @return instance of this class.
     * @throws org.garnetor.util.WrappedException
     *          If unexpected error occurs.
     * @throws InvalidParameterException
     *          If DOM subtree is not valid XML representation of the object.
     */
    public static Set_publisherAssertions fromXML(Element elm) throws InvalidParameterException, WrappedException {
        return (Set_publisherAssertions) Helper.deserialize("urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsDeserializer.getInstance(), elm);
    }

    /**
     * Creates instance of class Set_publisherAssertions from a Reader.
     *
     * @param input Reader with input XML String that represents this instance.
     * @return instance of this class.
     * @throws org.garnetor.util.WrappedException
     *          If unexpected error occurs.
     * @throws InvalidParameterException
     *          If input character stream is not valid XML representation of the object.
     */
    public static Set_publisherAssertions fromXML(Reader input) throws InvalidParameterException, WrappedException {
        return (Set_publisherAssertions) Helper.deserialize("urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsDeserializer.getInstance(), input);
    }

    /**
     * Creates instance of class Set_publisherAssertions from a Tokenizer.
     *
     * @param input Tokenizer with input from server that contains this instance.
     * @return instance of this class.
     * @throws org.garnetor.util.WrappedException
     *          If unexpected error occurs.
     * @throws InvalidParameterException
     *          If input character stream is not valid XML representation of the object.
     */
    public static Set_publisherAssertions fromXML(Tokenizer input) throws InvalidParameterException, WrappedException {
        return (Set_publisherAssertions) Helper.deserialize("urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsDeserializer.getInstance(), input);
    }

    /**
     * Creates instance of class Set_publisherAssertions from a Tokenizer.
     *
     * @param input     Tokenizer with input from server that contains this instance.
     * @param nsMapping Map containing namespace/prefix mapping from input Tokenizer.
     * @return instance of this class.
     * @throws org.garnetor.util.WrappedException
     *          If unexpected error occurs.
     * @throws InvalidParameterException
     *          If input character stream is not valid XML representation of the object.
     */
    public static Set_publisherAssertions fromXML(Tokenizer input, Map nsMapping) throws InvalidParameterException, WrappedException {
        return (Set_publisherAssertions) Helper.deserialize("urn:uddi-org:api_v3", "set_publisherAssertions", Set_publisherAssertionsDeserializer.getInstance(), input, nsMapping);
    }


    /**
     * Checks object constraints (as defined in XML Schema).
     *
     * @throws InvalidParameterException
     *          If an object doesn't meet constraints.
     */
    public void check() throws InvalidParameterException {
        super.check();
        // A null assertion list is accepted. No minimum size is enforced here, unlike the keyed
        // reference list in SharedRelationships.
        if (publisherAssertionArrayList!=null) {
            publisherAssertionArrayList.check();
        }
    }


    /**
     * Returns true only when no content remains: authInfo is null, and the assertion list is
     * absent or normalizes to empty. authInfo itself is never changed.
     */
    public boolean normalize() {
        boolean result = true;
        if (authInfo!=null) result = false;
        if (publisherAssertionArrayList!=null) {
            if (publisherAssertionArrayList.normalize()) {
                // A list that reports itself empty is dropped, so getPublisherAssertionArrayList()
                // returns null afterwards.
                publisherAssertionArrayList = null;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * @see Object#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone() copies field references only. The list is cloned so that edits to the
        // clone's list do not show in the original; the authInfo String is shared.
        Set_publisherAssertions theClone = (Set_publisherAssertions) super.clone();
        if (publisherAssertionArrayList!=null) theClone.publisherAssertionArrayList = (PublisherAssertionArrayList) publisherAssertionArrayList.clone();
        return theClone;
    }


    /**
     * Compares for equality.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Set_publisherAssertions)) return false;
        Set_publisherAssertions that = (Set_publisherAssertions) o;
        // Null and non-null values differ. Two nulls are equal.
        if (this.authInfo != null ? !this.authInfo.equals(that.authInfo) : that.authInfo != null) return false;
        if (this.publisherAssertionArrayList != null ? !this.publisherAssertionArrayList.equals(that.publisherAssertionArrayList) : that.publisherAssertionArrayList != null) return false;
        return true;
    }

    /**
     * Returns hashCode.
     */
    public int hashCode() {
        int result = super.hashCode();
        // Fold each field into the running value with multiplier 29; a null field adds 0. For
        // example, with a start value of 1, authInfo hash 5 and no list: 29*1+5 = 34, then 29*34+0
        // = 986.
        result = 29 * result + (this.authInfo != null ? this.authInfo.hashCode() : 0);
        result = 29 * result + (this.publisherAssertionArrayList != null ? this.publisherAssertionArrayList.hashCode() : 0);
        return result;
    }


}
