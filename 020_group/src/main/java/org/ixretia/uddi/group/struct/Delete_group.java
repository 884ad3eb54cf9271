/*
 * Request structure for deleting one or more groups by name. It holds an optional authInfo string
 * and a required list of names. setNameArrayList rejects null, and the argument constructors go
 * through it, but only check() insists that the list is non-empty. toXML and fromXML convert to
 * and from the delete_group element in the group namespace, using Helper and the Delete_group
 * serializer and deserializer singletons. normalize, clone, equals and hashCode each cover the
 * same two fields.
 */
package org.ixretia.uddi.group.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.UDDIObject;

public class Delete_group extends UDDIObject implements Cloneable, Serializable {
    /**
     * Optional; neither its setter nor check() in this class applies any rule to it.
     */
    protected String authInfo;
    /**
     * Group names to delete; check() requires it to be non-null and to hold at least one entry.
     */
    protected StringArrayList nameArrayList;

public Delete_group() {
}

    /**
     * Routed through the setter so that a null list throws E_MISSING_REQUIRED_ELEMENT at
     * construction.
     */
    public Delete_group(StringArrayList nameArrayList) throws InvalidParameterException {
        setNameArrayList(nameArrayList);
    }

    /**
     * The list is validated first; authInfo is stored afterwards without any check.
     */
    public Delete_group(StringArrayList nameArrayList, String authInfo) throws InvalidParameterException {
        setNameArrayList(nameArrayList);
                setAuthInfo(authInfo);
    }

public String getAuthInfo() {
        return authInfo;
    }

public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

/**
 * Creates the list on first use, so names can be added to an object built with the no-argument
 * constructor. The name itself is not checked here.
 */
public void addName(String item) {
        if (nameArrayList == null) {
            nameArrayList = new StringArrayList();
        }
        nameArrayList.add(item);
    }

public StringArrayList getNameArrayList() {
        return nameArrayList;
    }

/**
 * Rejects only null. An empty list is stored and fails later, in check().
 */
public void setNameArrayList(StringArrayList nameArrayList) throws InvalidParameterException {
        if (nameArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1","nameArrayList"));
        }
        this.nameArrayList = nameArrayList;
    }

/**
* Returns string representation of current object
* @return xml string representation of current object
**/
    public String toXML() {
        // Every toXML overload passes delete_group in the group namespace and the Delete_group
        // serializer singleton to a Helper.serialize overload. The overloads differ only in where
        // the XML goes.
        return org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "delete_group", org.ixretia.uddi.group.serialization.Delete_groupSerializer.getInstance());
    }

    /**
* Writes object into StringBuffer in XML format.
* @param stringBuffer
**/

    public void toXML(StringBuffer stringBuffer) {
        org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "delete_group", org.ixretia.uddi.group.serialization.Delete_groupSerializer.getInstance(), stringBuffer);
    }

/**
* Returns DOM representation of current object
* @return DOM element representation of current object
**/

    public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
        return org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "delete_group", org.ixretia.uddi.group.serialization.Delete_groupSerializer.getInstance(), document);
    }

/**
* Writes object into java.io.Writer in XML format.
* @param writer
**/

    public void toXML(Writer writer) {
        org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "delete_group", org.ixretia.uddi.group.serialization.Delete_groupSerializer.getInstance(), writer);
    }

/**
* Writes object into TokenWriter in XML format.
* @param tokenWriter
**/
    public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
        org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "delete_group", org.ixretia.uddi.group.serialization.Delete_groupSerializer.getInstance(), tokenWriter);
    }

/**
* Writes object into TokenWriter in XML format.
* @param tokenWriter the writer
* @param mapping the serialization map
**/

    public void toXML(org.garnetor.xml.TokenWriter tokenWriter, Map mapping) {
        org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "delete_group", org.ixretia.uddi.group.serialization.Delete_groupSerializer.getInstance(), tokenWriter, mapping);
    }

/**
* Creates new object from the given XML representation.
* @param xml xml representation of the object
**/
public static Delete_group fromXML(String xml) throws InvalidParameterException, WrappedException {
        // Every fromXML overload reads a delete_group element through the Delete_group
        // deserializer singleton and casts the result.
        return (Delete_group) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "delete_group", org.ixretia.uddi.group.serialization.Delete_groupDeserializer.getInstance(), xml);
    }
/**
* Creates object from DOM Element
* @param element
**/
public static Delete_group fromXML(org.w3c.dom.Element element) throws InvalidParameterException, WrappedException {
        return (Delete_group) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "delete_group", org.ixretia.uddi.group.serialization.Delete_groupDeserializer.getInstance(), element);
    }
/**
* Creates new object from the given XML representation.
* @param reader
**/
public static Delete_group fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Delete_group) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "delete_group", org.ixretia.uddi.group.serialization.Delete_groupDeserializer.getInstance(), reader);
    }
/**
* Creates new object from the given XML representation.
* @param tokenizer
**/
public static Delete_group fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Delete_group) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "delete_group", org.ixretia.uddi.group.serialization.Delete_groupDeserializer.getInstance(), tokenizer);
    }
/**
* Creates new object from the given XML representation.
* @param tokenizer
* @param mapping the deserialization mapping
**/
public static Delete_group fromXML(org.garnetor.xml.Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
        return (Delete_group) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "delete_group", org.ixretia.uddi.group.serialization.Delete_groupDeserializer.getInstance(), tokenizer, mapping);
    }

/**
 * Runs the base-class rules first, then requires at least one name. For example, a list built with
 * no addName calls fails with E_MISSING_REQUIRED_ELEMENT.
 */
public void check() throws InvalidParameterException {
        super.check();
                        if (nameArrayList == null ||
            nameArrayList.size() < 1)
        {
        throw new InvalidParameterException(
        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                        ResourceBundle.getString("EXC_IsNull_P1", "Delete_group.nameArrayList"));
        }
                
            }

    /**
     * Returns true only when authInfo is null and the name list is null or reports true from its
     * own normalize(). In that last case the list is set to null.
     */
    public boolean normalize() {
        boolean result=true;
        if (authInfo!=null)
            result=false;
        if (nameArrayList != null)
        {
            if (nameArrayList.normalize())
                nameArrayList = null;
            else
                result = false;
        }
        return result;
    }

    /**
     * The name list is cloned on its own so the copy does not share the original's list object;
     * authInfo is shared as an immutable string.
     */
    public Object clone() throws CloneNotSupportedException {
        Delete_group theClone;
        theClone = (Delete_group) super.clone();
        
        if (nameArrayList != null)
        {
            theClone.nameArrayList = (StringArrayList) nameArrayList.clone();
        }

        return theClone;
    }

/**
 * Equal when authInfo and the name list match; a null on both sides counts as a match.
 */
public boolean equals(Object obj) {
        if (this == obj)
        return true;
        if (!(obj instanceof Delete_group))
            return false;
        Delete_group v = (Delete_group) obj;

        if (authInfo != null ? !authInfo.equals(v.authInfo) : v.authInfo != null)
            return false;
                if (nameArrayList != null ? !nameArrayList.equals(v.nameArrayList) : v.nameArrayList != null)
            return false;

        return true;
    }

/**
 * Base hash folded with each field using multiplier 29, with null adding 0. For example, with
 * authInfo null the result is 29*(29*s)+n, where s is the base hash and n is the list hash.
 */
public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (nameArrayList != null ? nameArrayList.hashCode() : 0);

        return result;
    }
}
