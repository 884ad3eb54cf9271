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
import org.ixretia.uddi.group.serialization.GroupsDeserializer;
import org.ixretia.uddi.group.serialization.GroupsSerializer;
import org.ixretia.uddi.group.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Groups is the container for a list of group structures.
 * 
 * 
 */
public class Groups extends UDDIObject implements Cloneable, Serializable {

    /**
     * Required by the schema. The setter refuses null and check() refuses an empty list, but the
     * no-arg constructor and normalize() can still leave it null.
     */
    protected GroupArrayList groupArrayList; //ArrayList of Group, minOccurs: 1, maxOccurs: unbounded

    public Groups() {
    }

    /**
     * Fails with InvalidParameterException when given null, via the setter.
     */
    public Groups(GroupArrayList groupArrayList) throws InvalidParameterException {
        setGroupArrayList(groupArrayList);
    }

    /**
     * Add a new Group to the groupArrayList of Groups.
     * The groupArrayList will be initialized if it is null.
     * This method does not check parameter in the global context.
     *
     * @param item The Group object to add.
     */
    public void addGroup(Group item) {
        if (groupArrayList == null) {
            groupArrayList = new GroupArrayList();
        }

        groupArrayList.add(item);
    }

    /**
     * @return Returns the groupArrayList.
     */
    public GroupArrayList getGroupArrayList() {
        return groupArrayList;
    }

    /**
     * @param groupArrayList The groupArrayList to set.
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public void setGroupArrayList(GroupArrayList groupArrayList) throws InvalidParameterException {
        if (groupArrayList == null)
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "groupArrayList"));
        this.groupArrayList = groupArrayList;
    }

    /**
     * Returns the XML Serialization of an object as a String.
     * This method will not check parameters in the global context.
     *
     * @return String
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groups", GroupsSerializer.getInstance());
    }

    /**
     * Returns the XML Serialization of an object as a StringBuffer.
     * This method will not check parameters in the global context.
     *
     * @param stringBuffer The result of the serialization will be written into this StringBuffer.
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groups", GroupsSerializer.getInstance(), stringBuffer);
    }

    /**
     * Returns the XML Serialization of an object as a Document.
     * This method will not check parameters in the global context.
     *
     * @param document The result of the serialization will be written into this Document.
     * @return Element
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groups", GroupsSerializer.getInstance(), document);
    }

    /**
     * Returns the XML Serialization of an object.
     * This method will not check parameters in the global context.
     *
     * @param writer The result of the serialization will be written here.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groups", GroupsSerializer.getInstance(), writer);
    }

    /**
     * Returns the XML Serialization of an object.
     * This method will not check parameters in the global context.
     *
     * @param tokenWriter The result of the serialization will be written here.
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groups", GroupsSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map namespaceContext) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "groups", GroupsSerializer.getInstance(), tokenWriter, namespaceContext);
    }

    /**
     * Creates the object from XML.
     * This method will not check parameters in the global context.
     *
     * @param xml The xml representations as a String to create the object from.
     * @return Groups
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static Groups fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Groups) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groups", GroupsDeserializer.getInstance(), xml);
    }

    /**
     * Creates the object from XML.
     * This method will not check parameters in the global context.
     *
     * @param element The xml representations as a Element to create the object from.
     * @return Groups
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static Groups fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Groups) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groups", GroupsDeserializer.getInstance(), element);
    }

    /**
     * Creates the object from XML.
     * This method will not check parameters in the global context.
     *
     * @param reader The xml representations as a Reader to create the object from.
     * @return Groups
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static Groups fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Groups) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groups", GroupsDeserializer.getInstance(), reader);
    }

    /**
     * Creates the object from XML.
     * This method will not check parameters in the global context.
     *
     * @param tokenizer The xml representations as a Tokenizer to create the object from.
     * @return Groups
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static Groups fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Groups) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groups", GroupsDeserializer.getInstance(), tokenizer);
    }

    public static Groups fromXML(Tokenizer tokenizer, Map namespaceContext) throws InvalidParameterException, WrappedException {
        return (Groups) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "groups", GroupsDeserializer.getInstance(), tokenizer, namespaceContext);
    }

    /**
     * Checks the object in the local context.
     * This method will check only the local scoped parameters.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        super.check();
        // Only a list with at least one entry is checked recursively. The early return skips the
        // throw below.
        if (groupArrayList != null && groupArrayList.size() >= 1) {
            groupArrayList.check();
            return;
        }

        throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "Groups.groupArrayList"));
    }


    /**
     * @see org.ixretia.uddi.client.base.UDDIObject#normalize()
     */
    public boolean normalize() {
        boolean result = true;

        if (groupArrayList != null) {
            if (groupArrayList.normalize()) {
                this.groupArrayList = null;
            }
            else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Deep-copies the list so adding to the clone leaves the original unchanged.
     */
    public Object clone() throws CloneNotSupportedException {
        Groups theClone = (Groups) super.clone();

        if (this.groupArrayList != null) {
            theClone.groupArrayList = (GroupArrayList) this.groupArrayList.clone();
        }

        return theClone;
    }

    /**
     * Equality rests on the list alone, compared null-safely.
     */
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof Groups)) {
            return false;
        }
        final Groups org_ixretia_uddi_group_struct_Groups = (Groups) that;
        if (this.groupArrayList != null ?
                !this.groupArrayList.equals(org_ixretia_uddi_group_struct_Groups.groupArrayList) : org_ixretia_uddi_group_struct_Groups.groupArrayList != null) {
            return false;
        }
        return true;
    }

    /**
     * Uses the inherited hash times 29 plus the list hash, or 0 for a null list.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (this.groupArrayList != null ? this.groupArrayList.hashCode() : 0);
        return result;
    }
}
