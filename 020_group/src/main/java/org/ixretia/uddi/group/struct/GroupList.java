package org.ixretia.uddi.group.struct;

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
import org.ixretia.uddi.client.struct.ListDescription;
import org.ixretia.uddi.group.serialization.GroupListDeserializer;
import org.ixretia.uddi.group.serialization.GroupListSerializer;
import org.ixretia.uddi.group.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * GroupList specifies GroupInfo's returned in response to <find_group/> message. It includes descriptions and groupKeys for each group.
 * if the truncated message is not returned it is implied that the results are not truncated.
 * 
 * 
 */
public class GroupList extends UDDIObject implements Cloneable, Serializable {

    /**
     * Optional. When null, check() skips it and normalize() treats it as empty.
     */
    protected ListDescription listDescription; // minOccurs: 0, maxOccurs: 1
    /**
     * Null passes check(), but a non-null empty list is rejected there. This gives an effective
     * minimum of one entry only once the list exists.
     */
    protected GroupInfoArrayList groupInfoArrayList; //ArrayList of GroupInfo, minOccurs: 1, maxOccurs: unbounded
    /**
     * Optional. A null value must be read as "not truncated", not as unknown.
     */
    protected Boolean truncated; // minOccurs: 0, maxOccurs: 1

    public GroupList() {
    }

    /**
     * Every argument may be null, since none of the setters called here validates its input. The
     * declared exception is never thrown by this body.
     */
    public GroupList(ListDescription listDescription,
            GroupInfoArrayList groupInfoArrayList, Boolean truncated) throws InvalidParameterException {
        // Assignment order does not matter, because each setter only stores its field.
        setListDescription(listDescription);
        setGroupInfoArrayList(groupInfoArrayList);
        setTruncated(truncated);
    }

    /**
     * @return Returns the listDescription.
     */
    public ListDescription getListDescription() {
        return listDescription;
    }

    /**
     * @param listDescription The listDescription to set.
     */
    public void setListDescription(ListDescription listDescription) {
        this.listDescription = listDescription;
    }

    /**
     * Add a new GroupInfo to the groupInfoArrayList of GroupList.
     * The groupInfoArrayList will be initialized if it is null.
     * This method does not check parameter in the global context.
     *
     * @param item The GroupInfo object to add.
     */
    public void addGroupInfo(GroupInfo item) {
        if (groupInfoArrayList == null) {
            groupInfoArrayList = new GroupInfoArrayList();
        }
        groupInfoArrayList.add(item);
    }

    /**
     * @return Returns the groupInfoArrayList.
     */
    public GroupInfoArrayList getGroupInfoArrayList() {
        return groupInfoArrayList;
    }

    /**
     * @param groupInfoArrayList The groupInfoArrayList to set.
     */
    public void setGroupInfoArrayList(GroupInfoArrayList groupInfoArrayList) {
        this.groupInfoArrayList = groupInfoArrayList;
    }

    /**
     * @return Returns the truncated.
     */
    public Boolean getTruncated() {
        return truncated;
    }

    /**
     * @param truncated The truncated to set.
     */
    public void setTruncated(Boolean truncated) {
        this.truncated = truncated;
    }

    /**
     * Returns the XML Serialization of an object as a String.
     * This method will not check parameters in the global context.
     *
     * @return String
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupList", GroupListSerializer.getInstance());
    }

    /**
     * Returns the XML Serialization of an object as a StringBuffer.
     * This method will not check parameters in the global context.
     *
     * @param stringBuffer The result of the serialization will be written into this StringBuffer.
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupList", GroupListSerializer.getInstance(), stringBuffer);
    }

    /**
     * Returns the XML Serialization of an object as a Document.
     * This method will not check parameters in the global context.
     *
     * @param document The result of the serialization will be written into this Document.
     * @return Element
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupList", GroupListSerializer.getInstance(), document);
    }

    /**
     * Returns the XML Serialization of an object.
     * This method will not check parameters in the global context.
     *
     * @param writer The result of the serialization will be written here.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupList", GroupListSerializer.getInstance(), writer);
    }

    /**
     * Returns the XML Serialization of an object.
     * This method will not check parameters in the global context.
     *
     * @param tokenWriter The result of the serialization will be written here.
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupList", GroupListSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map namespaceContext) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groupList", GroupListSerializer.getInstance(), tokenWriter, namespaceContext);
    }

    /**
     * Creates the object from XML.
     * This method will not check parameters in the global context.
     *
     * @param xml The xml representations as a String to create the object from.
     * @return GroupList
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static GroupList fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (GroupList) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupList", GroupListDeserializer.getInstance(), xml);
    }

    /**
     * Creates the object from XML.
     * This method will not check parameters in the global context.
     *
     * @param element The xml representations as a Element to create the object from.
     * @return GroupList
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static GroupList fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (GroupList) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupList", GroupListDeserializer.getInstance(), element);
    }

    /**
     * Creates the object from XML.
     * This method will not check parameters in the global context.
     *
     * @param reader The xml representations as a Reader to create the object from.
     * @return GroupList
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static GroupList fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (GroupList) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupList", GroupListDeserializer.getInstance(), reader);
    }

    /**
     * Creates the object from XML.
     * This method will not check parameters in the global context.
     *
     * @param tokenizer The xml representations as a Tokenizer to create the object from.
     * @return GroupList
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static GroupList fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (GroupList) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupList", GroupListDeserializer.getInstance(), tokenizer);
    }

    public static GroupList fromXML(Tokenizer tokenizer, Map namespaceContext) throws InvalidParameterException, WrappedException {
        return (GroupList) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groupList", GroupListDeserializer.getInstance(), tokenizer, namespaceContext);
    }

    /**
     * Checks the object in the local context.
     * This method will check only the local scoped parameters.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (listDescription != null) {
            listDescription.check();
        }
        // Rejects a present but empty list with E_MISSING_REQUIRED_ELEMENT. A missing list is
        // accepted.
        if (groupInfoArrayList != null) {
            if (groupInfoArrayList.size() < 1)
                throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                        ResourceBundle.getString("EXC_IsNull_P1", "GroupList.groupInfoArrayList"));
            groupInfoArrayList.check();
        }
    }

    /**
     * @see org.ixretia.uddi.client.base.UDDIObject#normalize()
     */
    public boolean normalize() {
        boolean result = true;

        if (listDescription != null) {
            if (listDescription.normalize()) {
                this.listDescription = null;
            }
            else {
                result = false;
            }
        }

        if (groupInfoArrayList != null) {
            if (groupInfoArrayList.normalize()) {
                this.groupInfoArrayList = null;
            }
            else {
                result = false;
            }
        }

        // A non-null truncated flag, even FALSE, counts as content and keeps the object non-empty.
        if (truncated != null) {
            result = false;
        }

        return result;
    }

    /**
     * Deep-copies the description and the list so the clone can be modified independently. The
     * Boolean is rebuilt from its primitive value.
     */
    public Object clone() throws CloneNotSupportedException {
        GroupList theClone = (GroupList) super.clone();

        if (this.listDescription != null) {
            theClone.listDescription = (ListDescription) this.listDescription.clone();
        }
        if (this.groupInfoArrayList != null) {
            theClone.groupInfoArrayList = (GroupInfoArrayList) this.groupInfoArrayList.clone();
        }
        if (this.truncated != null) {
            theClone.truncated = new Boolean(this.truncated.booleanValue());
        }

        return theClone;
    }

    /**
     * Compares all three fields with null-safe equality. Two nulls are equal, and a null never
     * equals a non-null value.
     */
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof GroupList)) {
            return false;
        }
        final GroupList org_ixretia_uddi_group_struct_GroupList = (GroupList) that;
        if (this.listDescription != null ?
                !this.listDescription.equals(org_ixretia_uddi_group_struct_GroupList.listDescription) : org_ixretia_uddi_group_struct_GroupList.listDescription != null) {
            return false;
        }
        if (this.groupInfoArrayList != null ?
                !this.groupInfoArrayList.equals(org_ixretia_uddi_group_struct_GroupList.groupInfoArrayList) : org_ixretia_uddi_group_struct_GroupList.groupInfoArrayList != null) {
            return false;
        }
        if (this.truncated != null ?
                !this.truncated.equals(org_ixretia_uddi_group_struct_GroupList.truncated) : org_ixretia_uddi_group_struct_GroupList.truncated != null) {
            return false;
        }
        return true;
    }

    /**
     * Combines the inherited hash with each field using multiplier 29, with null contributing 0.
     * For example, a base of 1 with all fields null gives ((1*29)*29)*29 = 24389. This must stay
     * consistent with equals().
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (this.listDescription != null ? this.listDescription.hashCode() : 0);
        result = 29 * result + (this.groupInfoArrayList != null ? this.groupInfoArrayList.hashCode() : 0);
        result = 29 * result + (this.truncated != null ? this.truncated.hashCode() : 0);
        return result;
    }
}
