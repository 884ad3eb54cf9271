package org.ixretia.uddi.group.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

/**
 * <p>Information about a user group.</p>
 */
public class GroupInfo extends UDDIObject implements Cloneable, java.io.Serializable {

    /** <p>Name of user group.</p> */
    protected String name;
    /** <p>User group description.</p> */
    protected String description;
    /** <p>User group owner.</p> */
    protected String owner;
    /** <p>Group is private</p> */
    protected Boolean privateGroup;
    /** <p>Group is external</p> */
    protected Boolean external;

    /**
     * <p>Default constructor. Creates new empty object.</p>
     */
    public GroupInfo() {}

    /**
     * <p>Constructor which keeps attributes and create object.</p>
     * @param name value of property name.
     * @param owner value of property owner.
     * @throws InvalidParameterException if any of parameters is <code>null</code>, or value of primitive type is not in correct range. Context of error includes the name of failed property.
     */
    public GroupInfo(java.lang.String name, java.lang.String owner) throws org.ixretia.uddi.InvalidParameterException {
        // check input arguments
        setName(name);
        // Name is validated before owner, so when both are bad the reported error is about the
        // name and the owner is left unset.
        setOwner(owner);
    }

    /**
     * <p>Constructor which keeps attributes and create object.</p>
     * @param name value of property name.
     * @param owner value of property owner.
     * @param description value of property description.
     * @param privateGroup value of property privateGroup.
     * @param external value of property external.
     * @throws InvalidParameterException if any of parameters is <code>null</code>, or value of primitive type is not in correct range. Context of error includes the name of failed property.
     */
    public GroupInfo(java.lang.String name, java.lang.String owner, java.lang.String description, java.lang.Boolean privateGroup, java.lang.Boolean external) throws org.ixretia.uddi.InvalidParameterException {
        // check input arguments
        setName(name);
        // Only name and owner are validated; description, privateGroup and external are assigned
        // as given, null included.
        setOwner(owner);
        setDescription(description);
        setPrivateGroup(privateGroup);
        setExternal(external);
    }

    /**
     * <p>Returns value of property name.</p><p><b>Name of user group.</b></p>
     * @return value of property name.
     */
    public java.lang.String getName() {
        return this.name;
    }

    /**
     * <p>Assigns new value to property name.</p>
     * @param name      value to assign to property name.
     * Max. length = 255
     * @throws InvalidParameterException if input value is <code>null</code>, or value of primitive type is not in correct range.
     */
    public void setName(java.lang.String name) throws org.ixretia.uddi.InvalidParameterException {
        // check restriction
        if (name == null) {
            // A null name is refused before the length checks, so the length tests below never see
            // null and the stored name stays non-null once set.
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "GroupInfo.name"));
        }
        // This test is always true here because null was rejected just above; the length limits
        // apply only to non-null values.
        if (name != null) {
            // The empty string is rejected, so a valid name has 1 to 255 characters.
            if (name.length() < 1) {
                throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_SHORT, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" } ));
            }
            // The limit counts Java chars (UTF-16 units), not bytes; a 255-char name passes, a
            // 256-char one is refused.
            if (name.length() > 255) {
                throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" } ));
            }
        }
        // The field changes only after every check passes, so a rejected value leaves the previous
        // name in place.
        this.name = name;
    }


    /**
     * <p>Returns value of property description.</p><p><b>User group description.</b></p>
     * @return value of property description.
     */
    public java.lang.String getDescription() {
        // May return null when the group was built with the default constructor or given a null
        // description.
        return this.description;
    }

    /**
     * <p>Assigns new value to property description.</p>
     * @param description      value to assign to property description.
     */
    public void setDescription(java.lang.String description) {
        // no restrictions check
        this.description = description;
    }


    /**
     * <p>Returns value of property owner.</p><p><b>User group owner.</b></p>
     * @return value of property owner.
     */
    public java.lang.String getOwner() {
        // Null only if the object came from the default constructor and setOwner was never called.
        return this.owner;
    }

    /**
     * <p>Assigns new value to property owner.</p>
     * @param owner      value to assign to property owner.
     * Max. length = 255
     * @throws InvalidParameterException if input value is <code>null</code>, or value of primitive type is not in correct range.
     */
    public void setOwner(java.lang.String owner) throws org.ixretia.uddi.InvalidParameterException {
        // check restriction
        if (owner == null) {
            // Owner gets the same rules as name: non-null and 1 to 255 characters, reported with
            // the same error codes.
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "GroupInfo.owner"));
        }
        if (owner != null) {
            if (owner.length() < 1) {
                throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_SHORT, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" } ));
            }
            // The message gives only the limit, not which field failed, so a too-long owner and a
            // too-long name produce the same text.
            if (owner.length() > 255) {
                throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" } ));
            }
        }
        // Assigned only after validation, so a failed call leaves the old owner unchanged.
        this.owner = owner;
    }


    /**
     * <p>Returns value of property privateGroup.</p><p><b>Group is private</b></p>
     * @return value of property privateGroup.
     */
    public java.lang.Boolean getPrivateGroup() {
        // Tri-state: null means unset, which normalize, equals and hashCode treat as different
        // from FALSE.
        return this.privateGroup;
    }

    /**
     * <p>Assigns new value to property privateGroup.</p>
     * @param privateGroup      value to assign to property privateGroup.
     */
    public void setPrivateGroup(java.lang.Boolean privateGroup) {
        // No validation; null clears the flag back to unset.
        this.privateGroup = privateGroup;
    }


    /**
     * <p>Returns value of property external.</p><p><b>Group is external</b></p>
     * @return value of property external.
     */
    public java.lang.Boolean getExternal() {
        return this.external;
    }

    /**
     * <p>Assigns new value to property external.</p>
     * @param external      value to assign to property external.
     */
    public void setExternal(java.lang.Boolean external) {
        // No validation; null clears the flag back to unset.
        this.external = external;
    }


    /**
     * <p>Default serialization method.</p>
     * @return XML serialization of this instance in String.
     */
    public java.lang.String toXML() {
        // All toXML and fromXML overloads share this namespace and the element name "groupInfo";
        // changing one in only some overloads breaks round trips.
        return org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupInfo", org.ixretia.uddi.group.serialization.GroupInfoSerializer.getInstance());
    }


    /**
     * <p>String buffer serialization method.</p>
     * @param stringBuffer instance of String buffer where the XML serialization of this class will be stored.
     */
    public void toXML(java.lang.StringBuffer stringBuffer) {
        org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupInfo", org.ixretia.uddi.group.serialization.GroupInfoSerializer.getInstance(), stringBuffer);
    }


    /**
     * <p>DOM serialization method.</p>
     * @param doc document where the DOM serialization of this instance will be stored.
     * @return created DOM element which contains DOM serialization of this instance.
     */
    public org.w3c.dom.Element toXML(org.w3c.dom.Document doc) {
        return org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupInfo", org.ixretia.uddi.group.serialization.GroupInfoSerializer.getInstance(), doc);
    }


    /**
     * <p>Stream serialization method.</p>
     * @param stream stream where the XML serialization of this instance will be written.
     */
    public void toXML(java.io.Writer stream) {
        org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupInfo", org.ixretia.uddi.group.serialization.GroupInfoSerializer.getInstance(), stream);
    }


    /**
     * <p>Stream serialization method.</p>
     * @param tw token writer where the XML serialization of this instance will be written.
     */
    public void toXML(org.garnetor.xml.TokenWriter tw) {
        org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupInfo", org.ixretia.uddi.group.serialization.GroupInfoSerializer.getInstance(), tw);
    }


    /**
     * <p>Stream serialization method.</p>
     * @param tw token writer where the XML serialization of this instance will be written.
     * @param nsMap a map which maps XML namespaces to prefixes
     */
    public void toXML(org.garnetor.xml.TokenWriter tw, java.util.Map nsMap) {
        org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupInfo", org.ixretia.uddi.group.serialization.GroupInfoSerializer.getInstance(), tw, nsMap);
    }


    /**
     * <p>Default deserialization method.</p>
     * @param xml String with XML representation.
     * @return an instance of this class which was deserialized from corresponding XML representation.
     * @throws InvalidParameterException if any of parameters is <code>null</code>, or value of primitive type is not in correct range. Context of error includes the name of failed property.
     * @throws WrappedException if error appeared during deserialization. This is wrapper of exceptions which were caught during deserialization.
     */
    public static org.ixretia.uddi.group.struct.GroupInfo fromXML(java.lang.String xml) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        // The cast relies on the deserializer returning a GroupInfo for the "groupInfo" element.
        return (org.ixretia.uddi.group.struct.GroupInfo) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupInfo", org.ixretia.uddi.group.serialization.GroupInfoDeserializer.getInstance(), xml);
    }


    /**
     * <p>DOM deserialization method.</p>
     * @param el DOM element which contains parsed XML representation.
     * @return an instance of this class which was deserialized from corresponding XML representation.
     * @throws InvalidParameterException if any of parameters is <code>null</code>, or value of primitive type is not in correct range. Context of error includes the name of failed property.
     * @throws WrappedException if error appeared during deserialization. This is wrapper of exceptions which were caught during deserialization.
     */
    public static org.ixretia.uddi.group.struct.GroupInfo fromXML(org.w3c.dom.Element el) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (org.ixretia.uddi.group.struct.GroupInfo) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupInfo", org.ixretia.uddi.group.serialization.GroupInfoDeserializer.getInstance(), el);
    }


    /**
     * <p>Stream deserialization method.</p>
     * @param stream stream with parsed XML representation.
     * @return an instance of this class which was deserialized from corresponding XML representation.
     * @throws InvalidParameterException if any of parameters is <code>null</code>, or value of primitive type is not in correct range. Context of error includes the name of failed property.
     * @throws WrappedException if error appeared during deserialization. This is wrapper of exceptions which were caught during deserialization.
     */
    public static org.ixretia.uddi.group.struct.GroupInfo fromXML(java.io.Reader stream) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (org.ixretia.uddi.group.struct.GroupInfo) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupInfo", org.ixretia.uddi.group.serialization.GroupInfoDeserializer.getInstance(), stream);
    }


    /**
     * <p>Stream deserialization method.</p>
     * @param tokenizer an instance of extended tokenizer which contains recognized XML.
     * @return an instance of this class which was deserialized from corresponding XML representation.
     * @throws InvalidParameterException if any of parameters is <code>null</code>, or value of primitive type is not in correct range. Context of error includes the name of failed property.
     * @throws WrappedException if error appeared during deserialization. This is wrapper of exceptions which were caught during deserialization.
     */
    public static org.ixretia.uddi.group.struct.GroupInfo fromXML(org.garnetor.xml.Tokenizer tokenizer) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (org.ixretia.uddi.group.struct.GroupInfo) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupInfo", org.ixretia.uddi.group.serialization.GroupInfoDeserializer.getInstance(), tokenizer);
    }


    /**
     * <p>Stream deserialization method.</p>
     * @param tokenizer an instance of extended tokenizer which contains recognized XML.
     * @param nsMap a map which maps prefixes to XML namespaces
     * @return an instance of this class which was deserialized from corresponding XML representation.
     * @throws InvalidParameterException if any of parameters is <code>null</code>, or value of primitive type is not in correct range. Context of error includes the name of failed property.
     * @throws WrappedException if error appeared during deserialization. This is wrapper of exceptions which were caught during deserialization.
     */
    public static org.ixretia.uddi.group.struct.GroupInfo fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map nsMap) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (org.ixretia.uddi.group.struct.GroupInfo) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupInfo", org.ixretia.uddi.group.serialization.GroupInfoDeserializer.getInstance(), tokenizer, nsMap);
    }


    /**
     * <p>Checks the value of attributes and elements for proper values, structure etc.
     * Set in the same manner as the XML document was validated.</p>
     * @throws InvalidParameterException if some of attributes or elements has not proper value or structure.
     */
    public void check() throws org.ixretia.uddi.InvalidParameterException {
        // Only nullness is checked here; length limits are enforced by the setters alone, so
        // values set another way are not rechecked.
        super.check();
        // check elements
        if (this.name == null) {
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "GroupInfo.name"));
        }
        if (this.owner == null) {
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "GroupInfo.owner"));
        }
    }


    /**
     * Checks whether this object contains any elements/attributes.
     * @return <code>true</code> if object doesn't contain any elements/arguments, <code>false</code> otherwise.
     */
    public boolean normalize() {
        // Returns true only when all five fields are null; unlike the name suggests, nothing is
        // cleared or changed.
        boolean empty = true;
        if (this.name != null) {
            empty = false;
        }
        if (this.description != null) {
            empty = false;
        }
        if (this.owner != null) {
            empty = false;
        }
        if (this.privateGroup != null) {
            empty = false;
        }
        if (this.external != null) {
            empty = false;
        }
        return empty;
    }


    /**
     * <p>Clones an object.</p>
     * @return the new instance with the same content as the current object.
     */
    public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
        // The super clone copies all fields shallowly; the Strings are shared, which is fine
        // because String is immutable.
        GroupInfo theClone = (GroupInfo)super.clone();
        if (this.privateGroup != null) {
            // Boolean is immutable too, so this fresh copy gives the clone equal content, not
            // different behaviour.
            theClone.privateGroup = new Boolean(this.privateGroup.booleanValue());
        }
        if (this.external != null) {
            theClone.external = new Boolean(this.external.booleanValue());
        }
        return theClone;
    }


    /**
     * <p>Compares an object with other object for equality.</p>
     * @param otherObj an instance of other object which will be compare with this object.
     * @return <code>true</code> if the instances have the same content; <code>false</code> otherwise.
     */
    public boolean equals (java.lang.Object otherObj) {
        if (this == otherObj)
            return true;
        // instanceof lets subclasses compare equal to a GroupInfo with the same field values.
        if (!(otherObj instanceof GroupInfo))
            return false;
        GroupInfo other = (GroupInfo) otherObj;
        // Each field is compared null-safely: two nulls are equal, null and non-null are not.
        if (this.name != null ? !this.name.equals(other.name) : other.name != null)
            return false;
        if (this.description != null ? !this.description.equals(other.description) : other.description != null)
            return false;
        if (this.owner != null ? !this.owner.equals(other.owner) : other.owner != null)
            return false;
        if (this.privateGroup != null ? !this.privateGroup.equals(other.privateGroup) : other.privateGroup != null)
            return false;
        if (this.external != null ? !this.external.equals(other.external) : other.external != null)
            return false;
        return true;
    }


    /**
     * <p>Returns hash code for this instance.</p>
     * @return the hash code of current instance.
     */
    public int hashCode () {
        // The result starts from the superclass hash, so equal objects share a hash only if the
        // superclass hash agrees for them.
        int result = super.hashCode();
        // Each field folds in with multiplier 29 and null counts as 0; for example a start of 0
        // and name hash 5 give 29*0+5 = 5.
        result = 29 * result + (this.name != null ? this.name.hashCode(): 0);
        result = 29 * result + (this.description != null ? this.description.hashCode(): 0);
        result = 29 * result + (this.owner != null ? this.owner.hashCode(): 0);
        result = 29 * result + (this.privateGroup != null ? this.privateGroup.hashCode(): 0);
        result = 29 * result + (this.external != null ? this.external.hashCode(): 0);
        return result;
    }

}
