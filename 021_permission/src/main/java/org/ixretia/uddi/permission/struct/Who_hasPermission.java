/*
 * Holds a required PermissionDescriptor and an optional authInfo string, and converts them to and
 * from XML under the element name who_hasPermission in the permission namespace. Every toXML and
 * fromXML overload passes that same namespace and name, together with the class's serializer or
 * deserializer singleton, to Helper, which does the actual reading and writing.
 * setPermissionDescriptor and check both reject a null descriptor. The no-argument constructor
 * leaves the descriptor null, so an object built that way fails check until a descriptor is set.
 * clone deep-copies the descriptor, and equals compares both fields.
 */
package org.ixretia.uddi.permission.struct;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;

public class Who_hasPermission extends UDDIObject implements Cloneable, java.io.Serializable {
    /**
     * Optional: setAuthInfo accepts any value, including null, with no check.
     */
    protected String authInfo;
    /**
     * Required: setPermissionDescriptor and check both reject null, but the no-argument
     * constructor leaves it null.
     */
    protected PermissionDescriptor permissionDescriptor;

    /**
     * Leaves both fields null, so check throws until setPermissionDescriptor is called with a
     * non-null value.
     */
    public Who_hasPermission() {}

    public Who_hasPermission(
        PermissionDescriptor permissionDescriptor
    ) throws InvalidParameterException {
        setPermissionDescriptor(permissionDescriptor);
    }

    public Who_hasPermission(
        PermissionDescriptor permissionDescriptor,
        String authInfo
    ) throws InvalidParameterException {
        // The descriptor is set first, so a null descriptor throws before authInfo is stored, and
        // the object is never returned.
        setPermissionDescriptor(permissionDescriptor);
        setAuthInfo(authInfo);
    }

    public String getAuthInfo() {
        return this.authInfo;
    }

    public void setAuthInfo(
        String authInfo
    ) {
        this.authInfo = authInfo;
    }

    public PermissionDescriptor getPermissionDescriptor() {
        return this.permissionDescriptor;
    }

    public void setPermissionDescriptor(
        PermissionDescriptor permissionDescriptor
    ) throws InvalidParameterException {
        // Rejects null with E_MISSING_REQUIRED_ELEMENT and a localized message naming the field;
        // on failure the previous value is kept because the assignment below is skipped.
        if (permissionDescriptor == null) {
             throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Who_hasPermission.permissionDescriptor"));
        }
        this.permissionDescriptor = permissionDescriptor;
    }

    public String toXML() {
        // Writes the object to a new String; failures surface as the unchecked
        // RuntimeWrappedException from Helper, not as a checked exception.
        return org.ixretia.uddi.permission.util.Helper.serialize(this,
                                                "http://ixretia.com/uddi/permission/5.0",
                                                "who_hasPermission",
                                                org.ixretia.uddi.permission.serialization.Who_hasPermissionSerializer.getInstance());
    }

    public void toXML(
        StringBuffer buffer
    ) {
        // Appends to the end of the caller's buffer the same XML string that toXML() returns.
        org.ixretia.uddi.permission.util.Helper.serialize(this,
                                                "http://ixretia.com/uddi/permission/5.0",
                                                "who_hasPermission",
                                                org.ixretia.uddi.permission.serialization.Who_hasPermissionSerializer.getInstance(),
                                                buffer);
    }

    public org.w3c.dom.Element toXML(
        org.w3c.dom.Document document
    ) {
        // Builds the element inside the given document and returns the first root element Helper
        // recorded.
        return org.ixretia.uddi.permission.util.Helper.serialize(this,
                                                 "http://ixretia.com/uddi/permission/5.0",
                                                 "who_hasPermission",
                                                 org.ixretia.uddi.permission.serialization.Who_hasPermissionSerializer.getInstance(),
                                                 document);
    }

    public void toXML(
        java.io.Writer writer
    ) {
        org.ixretia.uddi.permission.util.Helper.serialize(this,
                                                "http://ixretia.com/uddi/permission/5.0",
                                                "who_hasPermission",
                                                org.ixretia.uddi.permission.serialization.Who_hasPermissionSerializer.getInstance(),
                                                writer);
    }

    public void toXML(
        org.garnetor.xml.TokenWriter tokenWriter
    ) {
        // Helper wraps the caller's writer in a UDDITokenWriter before the serializer writes to
        // it.
        org.ixretia.uddi.permission.util.Helper.serialize(this,
                                                "http://ixretia.com/uddi/permission/5.0",
                                                "who_hasPermission",
                                                org.ixretia.uddi.permission.serialization.Who_hasPermissionSerializer.getInstance(),
                                                tokenWriter);
    }

    public void toXML(
        org.garnetor.xml.TokenWriter tokenWriter,
        java.util.Map mapping
    ) {
        // Entries in mapping are laid over a copy of the default serialization mapping, so they
        // override the defaults for this call only and neither map is changed.
        org.ixretia.uddi.permission.util.Helper.serialize(this,
                                                "http://ixretia.com/uddi/permission/5.0",
                                                "who_hasPermission",
                                                org.ixretia.uddi.permission.serialization.Who_hasPermissionSerializer.getInstance(),
                                                tokenWriter,
                                                mapping);
    }

    public static Who_hasPermission fromXML(
        String data
    ) throws InvalidParameterException, org.garnetor.util.WrappedException {
        // Parses through a pooled tokenizer. An InvalidParameterException from the content is
        // rethrown as is. Any other failure, including a root element that does not match and has
        // no mapping entry, arrives as WrappedException.
        return (Who_hasPermission)org.ixretia.uddi.permission.util.Helper.deserialize("http://ixretia.com/uddi/permission/5.0",
                                                       "who_hasPermission",
                                                       org.ixretia.uddi.permission.serialization.Who_hasPermissionDeserializer.getInstance(),
                                                       data);
    }

    public static Who_hasPermission fromXML(
        org.w3c.dom.Element data
    ) throws InvalidParameterException, org.garnetor.util.WrappedException {
        // Reads directly from the DOM element through a fresh Element2Tokenizer, without the
        // tokenizer pool.
        return (Who_hasPermission)org.ixretia.uddi.permission.util.Helper.deserialize("http://ixretia.com/uddi/permission/5.0",
                                                       "who_hasPermission",
                                                       org.ixretia.uddi.permission.serialization.Who_hasPermissionDeserializer.getInstance(),
                                                       data);
    }

    public static Who_hasPermission fromXML(
        java.io.Reader data
    ) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Who_hasPermission)org.ixretia.uddi.permission.util.Helper.deserialize("http://ixretia.com/uddi/permission/5.0",
                                                       "who_hasPermission",
                                                       org.ixretia.uddi.permission.serialization.Who_hasPermissionDeserializer.getInstance(),
                                                       data);
    }

    public static Who_hasPermission fromXML(
        org.garnetor.xml.Tokenizer tokenizer
    ) throws InvalidParameterException, org.garnetor.util.WrappedException {
        // Reading starts at the tokenizer's current position, and after the object is read the
        // tokenizer must report END_TOKEN, or a WrappedException is thrown.
        return (Who_hasPermission)org.ixretia.uddi.permission.util.Helper.deserialize("http://ixretia.com/uddi/permission/5.0",
                                                       "who_hasPermission",
                                                       org.ixretia.uddi.permission.serialization.Who_hasPermissionDeserializer.getInstance(),
                                                       tokenizer);
    }

    public static Who_hasPermission fromXML(
        org.garnetor.xml.Tokenizer tokenizer,
        java.util.Map mapping
    ) throws InvalidParameterException, org.garnetor.util.WrappedException {
        // A mapping entry keyed by the expected who_hasPermission name and the actual element name
        // found selects a substitute deserializer in place of Who_hasPermissionDeserializer.
        return (Who_hasPermission)org.ixretia.uddi.permission.util.Helper.deserialize("http://ixretia.com/uddi/permission/5.0",
                                                       "who_hasPermission",
                                                       org.ixretia.uddi.permission.serialization.Who_hasPermissionDeserializer.getInstance(),
                                                       tokenizer,
                                                       mapping);
    }

    public void check() throws InvalidParameterException {
        // Parent checks run first, so a parent failure is reported before the descriptor is
        // examined.
        super.check();

        if (permissionDescriptor == null) {
             throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Who_hasPermission.permissionDescriptor"));
        }
        // Validation recurses into the descriptor, and its own errors propagate unchanged.
        permissionDescriptor.check();
    }

    public boolean normalize() {
        // The result is false on every path: it is set false here and afterwards only ever
        // assigned false.
        boolean normalizeThis = true;
        normalizeThis = false;

        if (permissionDescriptor != null) {
            // When the descriptor's normalize reports true, the descriptor is dropped by setting
            // the field to null directly, bypassing the setter's null check; check then rejects
            // the object.
            if (permissionDescriptor.normalize()) {
                permissionDescriptor = null;
            } else {
                normalizeThis = false;
            }
        }


        return normalizeThis;
    }

    public Object clone() throws CloneNotSupportedException {
        // super.clone copies both references; authInfo can stay shared because String is
        // immutable.
        Who_hasPermission theClone = (Who_hasPermission)super.clone();

        if (permissionDescriptor != null) {
            // Replaces the copied reference with the result of the descriptor's own clone.
            theClone.permissionDescriptor = (PermissionDescriptor)permissionDescriptor.clone();
        }

        return theClone;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Who_hasPermission)) {
            return false;
        }

        Who_hasPermission otherObj = (Who_hasPermission)other;

        // Null-safe comparison: two nulls match, while a null and a non-null do not. Parent state
        // is not compared, only these two fields.
        if (authInfo != null ? !authInfo.equals(otherObj.authInfo) : otherObj.authInfo != null) {
            return false;
        }

        if (permissionDescriptor != null ? !permissionDescriptor.equals(otherObj.permissionDescriptor) : otherObj.permissionDescriptor != null) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Starts from the parent hash and folds in each field with multiplier 29, a null field
        // counting as 0. For a parent hash of 1, a null authInfo and a descriptor hash of 5, the
        // result is 29*(29*1+0)+5 = 846.
        int result = super.hashCode();

        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (permissionDescriptor != null ? permissionDescriptor.hashCode() : 0);

        return result;
    }
}
