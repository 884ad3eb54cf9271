package org.ixretia.uddi.group.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

/**
 * <p>Container of group information entities.</p>
 */
public class GroupInfos extends UDDIObject implements Cloneable, java.io.Serializable {

    /** <p>List of group entities which contain group information data.</p> */
    protected org.ixretia.uddi.group.struct.GroupInfoArrayList groupInfoArrayList;

    /**
     * <p>Default constructor. Creates new empty object.</p>
     */
    public GroupInfos() {}

    /**
     * <p>Constructor which keeps attributes and create object.</p>
     * @param groupInfoArrayList value of property groupInfoArrayList.
     * @throws InvalidParameterException if any of parameters is <code>null</code>, or value of primitive type is not in correct range. Context of error includes the name of failed property.
     */
    public GroupInfos(org.ixretia.uddi.group.struct.GroupInfoArrayList groupInfoArrayList) throws org.ixretia.uddi.InvalidParameterException {
        // check input arguments
        setGroupInfoArrayList(groupInfoArrayList);
    }

    /**
     * <p>Adds new object to list that belong to property groupInfoArrayList.</p>
     * @param item what to add
     */
    public void addGroupInfo(org.ixretia.uddi.group.struct.GroupInfo item) {
        // The list is created lazily, so a container built with the default constructor can still
        // take items.
        if (this.groupInfoArrayList == null) this.groupInfoArrayList = new org.ixretia.uddi.group.struct.GroupInfoArrayList();
        this.groupInfoArrayList.add(item);
    }

    /**
     * <p>Returns value of property groupInfoArrayList.</p>
     * List restrictions of objects are the following:<ul><li>Type: GroupInfo
     * </li><li>Min. number of elements: <code>1</code>
     * </li></ul>
     * @return value of property groupInfoArrayList.
     */
    public org.ixretia.uddi.group.struct.GroupInfoArrayList getGroupInfoArrayList() {
        // Returns the live list, not a copy; changes through it alter this container. Null if
        // nothing was ever set or added.
        return this.groupInfoArrayList;
    }

    /**
     * <p>Assigns new value to property groupInfoArrayList.</p>
     * @param groupInfoArrayList      value to assign to property groupInfoArrayList.
     * List restrictions follow:<ul>
     * <li>Min. number of elements: <code>1</code>
     * </li></ul>
     * @throws InvalidParameterException if input value is <code>null</code>.
     */
    public void setGroupInfoArrayList(org.ixretia.uddi.group.struct.GroupInfoArrayList groupInfoArrayList) throws org.ixretia.uddi.InvalidParameterException {
        // check restriction
        if (groupInfoArrayList == null) {
            // Only null is refused here; an empty list is accepted and caught later by check().
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "groupInfoArrayList"));
        }
        // The list is stored by reference, so the caller and this container share it.
        this.groupInfoArrayList = groupInfoArrayList;
    }


    /**
     * <p>Default serialization method.</p>
     * @return XML serialization of this instance in String.
     */
    public java.lang.String toXML() {
        // All serialization overloads share this namespace and the element name "groupInfos".
        return org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupInfos", org.ixretia.uddi.group.serialization.GroupInfosSerializer.getInstance());
    }


    /**
     * <p>String buffer serialization method.</p>
     * @param stringBuffer instance of String buffer where the XML serialization of this class will be stored.
     */
    public void toXML(java.lang.StringBuffer stringBuffer) {
        org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupInfos", org.ixretia.uddi.group.serialization.GroupInfosSerializer.getInstance(), stringBuffer);
    }


    /**
     * <p>DOM serialization method.</p>
     * @param doc document where the DOM serialization of this instance will be stored.
     * @return created DOM element which contains DOM serialization of this instance.
     */
    public org.w3c.dom.Element toXML(org.w3c.dom.Document doc) {
        return org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupInfos", org.ixretia.uddi.group.serialization.GroupInfosSerializer.getInstance(), doc);
    }


    /**
     * <p>Stream serialization method.</p>
     * @param stream stream where the XML serialization of this instance will be written.
     */
    public void toXML(java.io.Writer stream) {
        org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupInfos", org.ixretia.uddi.group.serialization.GroupInfosSerializer.getInstance(), stream);
    }


    /**
     * <p>Stream serialization method.</p>
     * @param tw token writer where the XML serialization of this instance will be written.
     */
    public void toXML(org.garnetor.xml.TokenWriter tw) {
        org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupInfos", org.ixretia.uddi.group.serialization.GroupInfosSerializer.getInstance(), tw);
    }


    /**
     * <p>Stream serialization method.</p>
     * @param tw token writer where the XML serialization of this instance will be written.
     * @param nsMap a map which maps XML namespaces to prefixes
     */
    public void toXML(org.garnetor.xml.TokenWriter tw, java.util.Map nsMap) {
        org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupInfos", org.ixretia.uddi.group.serialization.GroupInfosSerializer.getInstance(), tw, nsMap);
    }


    /**
     * <p>Default deserialization method.</p>
     * @param xml String with XML representation.
     * @return an instance of this class which was deserialized from corresponding XML representation.
     * @throws InvalidParameterException if any of parameters is <code>null</code>, or value of primitive type is not in correct range. Context of error includes the name of failed property.
     * @throws WrappedException if error appeared during deserialization. This is wrapper of exceptions which were caught during deserialization.
     */
    public static org.ixretia.uddi.group.struct.GroupInfos fromXML(java.lang.String xml) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (org.ixretia.uddi.group.struct.GroupInfos) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupInfos", org.ixretia.uddi.group.serialization.GroupInfosDeserializer.getInstance(), xml);
    }


    /**
     * <p>DOM deserialization method.</p>
     * @param el DOM element which contains parsed XML representation.
     * @return an instance of this class which was deserialized from corresponding XML representation.
     * @throws InvalidParameterException if any of parameters is <code>null</code>, or value of primitive type is not in correct range. Context of error includes the name of failed property.
     * @throws WrappedException if error appeared during deserialization. This is wrapper of exceptions which were caught during deserialization.
     */
    public static org.ixretia.uddi.group.struct.GroupInfos fromXML(org.w3c.dom.Element el) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (org.ixretia.uddi.group.struct.GroupInfos) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupInfos", org.ixretia.uddi.group.serialization.GroupInfosDeserializer.getInstance(), el);
    }


    /**
     * <p>Stream deserialization method.</p>
     * @param stream stream with parsed XML representation.
     * @return an instance of this class which was deserialized from corresponding XML representation.
     * @throws InvalidParameterException if any of parameters is <code>null</code>, or value of primitive type is not in correct range. Context of error includes the name of failed property.
     * @throws WrappedException if error appeared during deserialization. This is wrapper of exceptions which were caught during deserialization.
     */
    public static org.ixretia.uddi.group.struct.GroupInfos fromXML(java.io.Reader stream) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (org.ixretia.uddi.group.struct.GroupInfos) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupInfos", org.ixretia.uddi.group.serialization.GroupInfosDeserializer.getInstance(), stream);
    }


    /**
     * <p>Stream deserialization method.</p>
     * @param tokenizer an instance of extended tokenizer which contains recognized XML.
     * @return an instance of this class which was deserialized from corresponding XML representation.
     * @throws InvalidParameterException if any of parameters is <code>null</code>, or value of primitive type is not in correct range. Context of error includes the name of failed property.
     * @throws WrappedException if error appeared during deserialization. This is wrapper of exceptions which were caught during deserialization.
     */
    public static org.ixretia.uddi.group.struct.GroupInfos fromXML(org.garnetor.xml.Tokenizer tokenizer) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (org.ixretia.uddi.group.struct.GroupInfos) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupInfos", org.ixretia.uddi.group.serialization.GroupInfosDeserializer.getInstance(), tokenizer);
    }


    /**
     * <p>Stream deserialization method.</p>
     * @param tokenizer an instance of extended tokenizer which contains recognized XML.
     * @param nsMap a map which maps prefixes to XML namespaces
     * @return an instance of this class which was deserialized from corresponding XML representation.
     * @throws InvalidParameterException if any of parameters is <code>null</code>, or value of primitive type is not in correct range. Context of error includes the name of failed property.
     * @throws WrappedException if error appeared during deserialization. This is wrapper of exceptions which were caught during deserialization.
     */
    public static org.ixretia.uddi.group.struct.GroupInfos fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map nsMap) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (org.ixretia.uddi.group.struct.GroupInfos) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupInfos", org.ixretia.uddi.group.serialization.GroupInfosDeserializer.getInstance(), tokenizer, nsMap);
    }


    /**
     * <p>Checks the value of attributes and elements for proper values, structure etc.
     * Set in the same manner as the XML document was validated.</p>
     * @throws InvalidParameterException if some of attributes or elements has not proper value or structure.
     */
    public void check() throws org.ixretia.uddi.InvalidParameterException {
        super.check();
        // check elements
        if ((this.groupInfoArrayList == null) || (this.groupInfoArrayList.size() < 1)) {
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "GroupInfos.groupInfoArrayList"));
        } else {
            // Each element is validated only after the size test passes.
            this.groupInfoArrayList.check();
        }
    }


    /**
     * Cleans optional elements with empty values. The list is dropped when
     * its normalization reports it as empty.
     * @return <code>true</code> if after normalization object doesn't contain any elements/arguments, <code>false</code> otherwise.
     */
    public boolean normalize() {
        boolean empty = true;
        if (this.groupInfoArrayList != null) {
            // An empty list is dropped to null so the container itself reports empty.
            if (this.groupInfoArrayList.normalize()) {
                this.groupInfoArrayList = null;
            } else {
                empty = false;
            }
        }
        // true means no data remains; check() would then reject this object.
        return empty;
    }


    /**
     * <p>Clones an object.</p>
     * @return the new instance with the same content as the current object.
     */
    public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
        GroupInfos theClone = (GroupInfos)super.clone();
        if (this.groupInfoArrayList != null) {
            // The list is cloned so the clone does not share the container's list.
            theClone.groupInfoArrayList = (org.ixretia.uddi.group.struct.GroupInfoArrayList)this.groupInfoArrayList.clone();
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
        if (!(otherObj instanceof GroupInfos))
            return false;
        GroupInfos other = (GroupInfos) otherObj;
        // Compares lists by content; a null list and an empty list are not equal here.
        if (this.groupInfoArrayList != null ? !this.groupInfoArrayList.equals(other.groupInfoArrayList) : other.groupInfoArrayList != null)
            return false;
        return true;
    }


    /**
     * <p>Returns hash code for this instance.</p>
     * @return the hash code of current instance.
     */
    public int hashCode () {
        int result = super.hashCode();
        // Folds in the list hash with multiplier 29, null counting as 0, matching how equals
        // treats nulls.
        result = 29 * result + (this.groupInfoArrayList != null ? this.groupInfoArrayList.hashCode(): 0);
        return result;
    }

}
