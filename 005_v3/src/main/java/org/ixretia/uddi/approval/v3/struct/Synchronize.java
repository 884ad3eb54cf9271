package org.ixretia.uddi.approval.v3.struct;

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
import org.ixretia.uddi.approval.v3.serialization.SynchronizeDeserializer;
import org.ixretia.uddi.approval.v3.serialization.SynchronizeSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <code>synchronize</code> element.
 *
 */
public class Synchronize extends UDDIObject implements Cloneable, Serializable {


// ------------------------------------------------------------------------------------
// Member variables
// ------------------------------------------------------------------------------------

    /**
    * Maps to <code>synchronizationType</code>. Required.
    */
    protected SynchronizationType synchronizationType;

    /**
    * Maps to <code>requestorName</code>. Optional, 1 to 255 characters.
    */
    protected String requestorName;

    /**
    * Maps to <code>authInfo</code> element. Optional.
    */
    protected String authInfo;

// ------------------------------------------------------------------------------------
// Member methods
// ------------------------------------------------------------------------------------

    /**
    * Constructs a default object.
    */
    public Synchronize() {
    }

    /**
    * Constructs with mandatory parameters.
    *
    * @param synchronizationType see {@link #setSynchronizationType}.
    * @exception InvalidParameterException if some other invariant is not met.
    */
    public Synchronize(SynchronizationType synchronizationType )  throws InvalidParameterException {
        // The required synchronizationType is validated on construction, so this constructor
        // rejects null with InvalidParameterException.
        setSynchronizationType(synchronizationType);
    }

    /**
    * Constructs with all parameters.
    *
    * @param synchronizationType see {@link #setSynchronizationType}.
    * @param requestorName see {@link #setRequestorName}.
    * @param authInfo see {@link #setAuthInfo}.
    * @exception InvalidParameterException if some other invariant is not met.
    */
    public Synchronize(SynchronizationType synchronizationType, String requestorName, String authInfo) throws InvalidParameterException {
        // synchronizationType is set first, so a null type fails before requestorName length is
        // checked; if requestorName is invalid, the object is never returned.
        setSynchronizationType(synchronizationType);
        setRequestorName(requestorName);
        setAuthInfo(authInfo);
    }

    /**
    * Gets value of {@link #synchronizationType synchronizationType} member variable.
    */
    public SynchronizationType getSynchronizationType() {
        return synchronizationType;
    }

    /**
    * Sets value of {@link #synchronizationType synchronizationType} member variable.
    */
    public void setSynchronizationType( SynchronizationType synchronizationType ) throws InvalidParameterException {

        // Null is rejected because the type is required; the same rule is enforced again in
        // check() for objects built through the default constructor or deserialization.
        if(synchronizationType == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Synchronize.synchronizationType"));
        }

        this.synchronizationType = synchronizationType;
    }

    /**
    * Gets value of {@link #requestorName requestorName} member variable.
    */
    public String getRequestorName() {
        return requestorName;
    }

    /**
    * Sets value of {@link #requestorName requestorName} member variable.
    * @exception InvalidParameterException if <code>requestorName</code>
    *        contents is invalid.
    */
    public void setRequestorName( String requestorName ) throws InvalidParameterException {
        // Null is allowed and means the name is absent; only a non-null value is range-checked.
        if(requestorName != null) {

            // An empty string is rejected instead of being treated as absent.
            if(requestorName.length() < 1) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
            }

            // The limit counts Java chars, so a 255-char string passes and a 256-char string
            // throws E_NAME_TOO_LONG.
            if(requestorName.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }

        this.requestorName = requestorName;
    }

    /**
    * Gets value of {@link #authInfo authInfo} member variable.
    */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
    * Sets value of {@link #authInfo authInfo} member variable.
    */
    public void setAuthInfo( String authInfo ) {
        // authInfo is stored without any length or null check.
        this.authInfo = authInfo;
    }

// ------------------------------------------------------------------------------------
// from UDDIObject
// ------------------------------------------------------------------------------------

    /**
    * Gets string representation of an object.
    *
    * @return string representation of this object.
    */
    public String toXML() {

        // The namespace and element name here must match those used in fromXML for round trips to
        // work.
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0","synchronize", SynchronizeSerializer.getInstance());
    }

    /**
    * Gets string representation of an object.
    *
    * @param buffer buffer, where to put string representation of this object.
    */
    public void toXML(StringBuffer buffer) {

        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0","synchronize", SynchronizeSerializer.getInstance(), buffer);
    }

    /**
    * Gets string representation of an object.
    *
    * @param document empty document, where an element generated from this object
    *                 will be placed
    * @return element representation of this object.
    */
    public Element toXML(Document document) {

        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0","synchronize", SynchronizeSerializer.getInstance(), document);
    }

    /**
    * Gets string representation of an object.
    *
    * @param writer writer where string representation of this object is
    *        serialized.
    */
    public void toXML(Writer writer) {

        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0","synchronize", SynchronizeSerializer.getInstance(), writer);
    }

    /**
    * Gets string representation of an object.
    *
    * @param writer writer where string representation of this object is
    *        serialized.
    */
    public void toXML(TokenWriter writer) {

        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0","synchronize", SynchronizeSerializer.getInstance(), writer);
    }

    /**
    * Serializes this UDDIObject to XML.
    *
    * @param writer writer to serialize this object
    * @param namespaceMapping a map containing mapping for namespace prefixes
    *        used in the object, key values are <code>String</code> instances
    *        representing namespace
    *        names, map values are arrays of <code>String</code> instances,
    *        i.e. String[] arrays;
    *        String[0] is namespace prefix, String[1] is namespace value, e.g.
    *        <code>{String[]{"ns", "namespace"}}</code>.
    */
    public void toXML(TokenWriter writer, Map namespaceMapping) {

        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0","synchronize", SynchronizeSerializer.getInstance(), writer, namespaceMapping);
    }

    /**
    * Creates an object from its string representation.
    *
    * @param string string representation of this object.
    */
    public static Synchronize fromXML(String string) throws InvalidParameterException, WrappedException {

        // The result is cast to Synchronize, relying on SynchronizeDeserializer producing that
        // type.
        return (Synchronize)Helper.deserialize("http://ixretia.com/uddi/approval/5.0","synchronize", SynchronizeDeserializer.getInstance(), string);
    }

    /**
    * Creates an object from its string representation.
    *
    * @param element string representation of this object.
    */
    public static Synchronize fromXML(Element element) throws InvalidParameterException, WrappedException {

        return (Synchronize)Helper.deserialize("http://ixretia.com/uddi/approval/5.0","synchronize", SynchronizeDeserializer.getInstance(), element);
    }

    /**
    * Creates an object from its string representation.
    *
    * @param reader reader, from which a string representation of this object
    *        is be deserialized.
    */
    public static Synchronize fromXML(Reader reader) throws InvalidParameterException, WrappedException {

        return (Synchronize)Helper.deserialize("http://ixretia.com/uddi/approval/5.0","synchronize", SynchronizeDeserializer.getInstance(), reader);
    }

    /**
    * Creates an object from its string representation.
    *
    * @param tokenizer tokenizer, from which a string representation of this
    *        object is deserialized.
    */
    public static Synchronize fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {

        return (Synchronize)Helper.deserialize("http://ixretia.com/uddi/approval/5.0","synchronize", SynchronizeDeserializer.getInstance(), tokenizer);
    }

    /**
    * Deserializes this UDDIObject from XML.
    *
    * @param tokenizer tokenizer, from which a string representation of
    *        this object is deserialized
    * @param namespaceMapping a map containing mapping for namespace prefixes
    *        used in the object, key values are <code>String</code> instances
    *        representing namespace
    *        names, map values are arrays of <code>String</code> instances,
    *        i.e. String[] arrays;
    *        String[0] is namespace prefix, String[1] is namespace value, e.g.
    *        <code>{String[]{"ns", "namespace"}}</code>.
    */
    public static Synchronize fromXML(Tokenizer tokenizer, Map namespaceMapping) throws InvalidParameterException, WrappedException {

        return (Synchronize)Helper.deserialize("http://ixretia.com/uddi/approval/5.0","synchronize", SynchronizeDeserializer.getInstance(), tokenizer, namespaceMapping);
    }

    /**
    * Checks the conformance of an object to object model.
    *
    * @exception InvalidParameterException if some invariant is not met.
    */
    public void check() throws InvalidParameterException {

        super.check();

        // A default-constructed Synchronize fails here until a type is set, because the field is
        // mandatory.
        if(synchronizationType == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Synchronize.synchronizationType"));
        }
        // requestorName and authInfo are not rechecked here; their rules are enforced only in the
        // setters.
        synchronizationType.check();
    }

    /**
    * Normalizes an object, dropping member objects that normalize to empty.
    *
    * @return always false.
    */
    public boolean normalize() {
        boolean isNormalized = true;

        // synchronizationType
        if(synchronizationType != null) {
            // If the type normalizes to empty it is set to null, which makes a later check() throw
            // for the missing required element.
            if(synchronizationType.normalize()) {
                synchronizationType = null;
            } else {
                isNormalized = false;
            }
        }

        // The result is forced to false regardless of the child, so a caller never drops a
        // Synchronize as empty.
        isNormalized = false;
        isNormalized = false;
        return isNormalized;
    }

    /**
    * Clones an object.
    */
    public Object clone() throws CloneNotSupportedException {
        // Only synchronizationType is replaced with a clone; the two String fields are shared,
        // which is harmless because strings are immutable.
        Synchronize theClone = (Synchronize) super.clone();

        // synchronizationType
        if(synchronizationType != null) {
            theClone.synchronizationType = (SynchronizationType) synchronizationType.clone();
        }

        return theClone;
    }

    /**
    * Checks objects equality.
    *
    * @return true if objects are equal.
    */
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }

        if(object instanceof Synchronize) {
            Synchronize castedObject = (Synchronize) object;
            // All three fields take part in equality, with null equal only to null; the type is
            // compared by discriminator.
            if(synchronizationType != null ? !synchronizationType.equals(castedObject.synchronizationType) : castedObject.synchronizationType != null) return false;
            if(requestorName != null ? !requestorName.equals(castedObject.requestorName) : castedObject.requestorName != null) return false;
            if(authInfo != null ? !authInfo.equals(castedObject.authInfo) : castedObject.authInfo != null) return false;
        } else {
            return false;
        }

        return true;
    }

    /**
    * Returns a hashcode of an object.
    *
    * @return hashcode.
    */
    public int hashCode() {
        // The fields are folded in the same order as in equals with multiplier 29; with all fields
        // null the result is 29*29*29*super.hashCode().
        int result = super.hashCode();
        result = 29 * result + (synchronizationType != null ? synchronizationType.hashCode() : 0);
        result = 29 * result + (requestorName != null ? requestorName.hashCode() : 0);
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        return result;
    }
}
