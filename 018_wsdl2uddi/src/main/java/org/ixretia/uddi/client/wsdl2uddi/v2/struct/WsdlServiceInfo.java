package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import java.io.Serializable;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.WsdlServiceInfoDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.WsdlServiceInfoSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;

/**
 * <code>WsdlServiceInfo</code> is equivalent of WSDL2UDDI (v2)
 * WSDL service information structure. It is a collection of various
 * data describing a WSDL service. In content model are included data
 * about service itself, for example name, namespace and similar and
 * ports information.
 */
public class WsdlServiceInfo extends UDDIObject implements Cloneable, Serializable {
    /**
     * Required by check(); the setter rejects null, collapses whitespace and keeps the length
     * within 1 to 4096 characters.
     */
    protected java.lang.String wsdlLocation;

    /**
     * Optional, unlike the other fields; check() accepts null but rejects a present list that has
     * no entries.
     */
    protected PortInfoArrayList portInfoArrayList;

    protected java.lang.String name;

    protected java.lang.String namespace;

    protected java.lang.String serviceKey;


    /**
     * Leaves every field null, so the instance fails check() until wsdlLocation, name, namespace
     * and serviceKey are all set.
     */
    public WsdlServiceInfo() {
    }

    /**
     * Each setter may throw, so an invalid argument aborts construction; portInfoArrayList stays
     * null here.
     */
    public WsdlServiceInfo(java.lang.String wsdlLocation, java.lang.String name, java.lang.String namespace, java.lang.String serviceKey) throws InvalidParameterException {
        setWsdlLocation(wsdlLocation);
        setName(name);
        setNamespace(namespace);
        setServiceKey(serviceKey);
    }

    /**
     * The port list is stored as given, without validation, and is shared with the caller rather
     * than copied.
     */
    public WsdlServiceInfo(java.lang.String wsdlLocation, java.lang.String name, java.lang.String namespace, java.lang.String serviceKey, PortInfoArrayList portInfoArrayList) throws InvalidParameterException {
        setWsdlLocation(wsdlLocation);
        setName(name);
        setNamespace(namespace);
        setServiceKey(serviceKey);
        setPortInfoArrayList(portInfoArrayList);
    }

    /**
     * Returns true only when every part is empty, but the unconditional assignments make the
     * result always false. The one side effect is dropping portInfoArrayList when its own
     * normalize() reports it empty.
     */
    public boolean normalize() {
        boolean allEmpty = true;

        allEmpty = false;

        if (portInfoArrayList != null) {
            // Replaces an empty port list with null, so serialization and equals see no list
            // instead of an empty one.
            if (portInfoArrayList.normalize()) portInfoArrayList = null;
            else allEmpty = false;
        }

        allEmpty = false;

        allEmpty = false;

        allEmpty = false;

        return allEmpty;
    }

    public java.lang.String getWsdlLocation() {
        return (this.wsdlLocation);
    }

    /**
     * Throws InvalidParameterException for null, for a value that is empty after whitespace
     * collapse, or for one longer than 4096 characters.
     */
    public void setWsdlLocation(java.lang.String wsdlLocation) throws InvalidParameterException {
        if (wsdlLocation == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlServiceInfo.wsdlLocation"));
        }

        if (wsdlLocation != null) {
            // Collapsing runs first, so the length limits apply to the collapsed form; for example
            // "  a   b " becomes "a b", three characters.
            wsdlLocation = StringHelper.whitespaceCollapse(wsdlLocation);
            // A value made only of whitespace collapses to empty and is rejected here.
            if (wsdlLocation.length() < 1) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
            }
            if (wsdlLocation.length() > 4096) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"4096"}));
            }
        }

        this.wsdlLocation = wsdlLocation;
    }

    /**
     * Adds port information to the collection of ports informations.
     *
     * @param item the information about port to be added
     */
    public void addPortInfo(PortInfo item) {
        if (portInfoArrayList == null) portInfoArrayList = new PortInfoArrayList();
        portInfoArrayList.add(item);
    }

    public PortInfoArrayList getPortInfoArrayList() {
        return (this.portInfoArrayList);
    }

    /**
     * Accepts null and stores the reference without copying, so later changes to the caller's list
     * show through here.
     */
    public void setPortInfoArrayList(PortInfoArrayList portInfoArrayList) {
        this.portInfoArrayList = portInfoArrayList;
    }

    public java.lang.String getName() {
        return (this.name);
    }

    /**
     * Null is rejected and more than 255 characters is too long; an empty name is accepted, and no
     * trimming is done.
     */
    public void setName(java.lang.String name) throws InvalidParameterException {
        if (name == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlServiceInfo.name"));
        }

        if (name != null) {
            if (name.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }

        this.name = name;
    }

    public java.lang.String getNamespace() {
        return (this.namespace);
    }

    /**
     * Same rules as setName: non-null and at most 255 characters, stored without trimming.
     */
    public void setNamespace(java.lang.String namespace) throws InvalidParameterException {
        if (namespace == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlServiceInfo.namespace"));
        }

        if (namespace != null) {
            if (namespace.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }

        this.namespace = namespace;
    }

    public java.lang.String getServiceKey() {
        return (this.serviceKey);
    }

    /**
     * Accepts a blank key as the empty string; otherwise the key must be a 36-character UUID made
     * of hex digits and dashes.
     */
    public void setServiceKey(java.lang.String serviceKey) throws InvalidParameterException {
        if (serviceKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlServiceInfo.serviceKey"));
        }

        if (serviceKey != null) {
            // Trimming happens before every length check, so surrounding spaces never count
            // against the limits.
            serviceKey = serviceKey.trim();
            if (serviceKey.length() == 0) {

                // A blank key is kept as "" instead of failing; check() only rejects null.
                serviceKey = "";
            } else {
                // An over-long key is rejected when UDDIVersion reports -1 or 1, and is otherwise
                // cut to the limit before the UUID check.
                if (serviceKey.length() > Constants.L_BASE_KEY[1]) {
                    switch (UDDIVersion.getCurrentVersion()) {
                        case -1:
                        case 1:
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"BaseKey", serviceKey}));
                        default:
                            serviceKey = serviceKey.substring(0, Constants.L_BASE_KEY[1]);
                            break;
                    }
                }
                // the key must be in UUID form: hex digits with dashes at positions 8, 13, 18 and 23
                char[] ch = serviceKey.toCharArray();
                // The length test runs after any truncation, so a truncated key must still match
                // the UUID length exactly.
                if (ch.length != Constants.L_UUID[0]) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }
                for (int i = 0; i < ch.length; i++) {
                    switch (i) {
                        case 8:
                        case 13:
                        case 18:
                        case 23:
                            if (ch[i] != '-') {
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, serviceKey);
                            }
                            break;
                        default:
                            // Mixed-case hex passes here; lowercasing is applied only afterwards
                            // and only on the server side.
                            if (ch[i] >= '0' && ch[i] <= '9' || ch[i] >= 'a' && ch[i] <= 'f' || ch[i] >= 'A' && ch[i] <= 'F') {
                            } else {
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, serviceKey);
                            }
                    }
                }
                // Lowercasing makes keys that differ only in case equal on the server; the client
                // keeps the key exactly as given.
                if (Constants.SERVER_FLAG == 1) {
                    serviceKey = serviceKey.toLowerCase();
                }
            }
        }

        this.serviceKey = serviceKey;
    }

    /**
     * Serializes this WsdlService Info into its xml document form representation and returns
     * String containing this xml document. To get new Document, this methods
     * uses plugged (or default) implementation of parser subsystem.
     *
     * @return the string representation of this WsdlServiceInfo
     */
    public java.lang.String toXML() {
        // All serialize and deserialize overloads must use the same namespace and element name so
        // that output can be read back.
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfo", WsdlServiceInfoSerializer.getInstance());
    }


    /**
     * Serializes this WsdlServiceInfo into its xml document form representation and puts
     * this xml document into supplied <code>StringBuffer</code>. To get new Document, this methods
     * uses plugged (or default) implementation of parser subsystem.
     *
     * @param container result is put into this parameter
     */
    public void toXML(java.lang.StringBuffer container) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfo", WsdlServiceInfoSerializer.getInstance(), container);
    }


    /**
     * Serializes this WsdlServiceInfo into its xml document form representation and creates
     * new Element in supplied <code>Document</code> document. This Element is returned. To get new Document, this methods
     * uses plugged (or default) implementation of parser subsystem.
     *
     * @param document the document where new element is created
     * @return newly created xml document representation of this WsdlServiceInfo
     */
    public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfo", WsdlServiceInfoSerializer.getInstance(), document);
    }


    /**
     * Serializes this WsdlServiceInfo into its xml document form representation and outputs this xml document
     * to supplied output writer. To get new Document, this methods uses
     * plugged (or default) implementation of parser subsystem.
     *
     * @param out the output writer where xml document is written
     */
    public void toXML(java.io.Writer out) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfo", WsdlServiceInfoSerializer.getInstance(), out);
    }


    /**
     * Serializes this WsdlServiceInfo into its xml document form representation and outputs this xml document
     * to supplied output token writer.
     *
     * @param out the output token writer where xml document is written
     */
    public void toXML(org.garnetor.xml.TokenWriter out) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfo", WsdlServiceInfoSerializer.getInstance(), out);
    }


    /**
     * Serializes this WsdlServiceInfo into its xml document form representation and outputs this xml document
     * to supplied output token writer.
     *
     * @param out     the output token writer where xml document is written
     * @param mapping mapping between namespace and prefixes (keys are namespaces, values are prefixes)
     */
    public void toXML(org.garnetor.xml.TokenWriter out, java.util.Map mapping) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfo", WsdlServiceInfoSerializer.getInstance(), out, mapping);
    }


    /**
     * Deserializes new instance of WsdlServiceInfo from its xml document representation
     * contained in the <code>String</code> xmlDoc.

     * To get new Document, this methods
     * uses plugged (or default) implementation of parser subsystem.
     *
     * @param xmlDoc source of data, obtained from seserialization of xml document into String
     * @return instance of this class created from xml document
     * @throws WrappedException if errors from parser subsystem are returned
     */
    public static WsdlServiceInfo fromXML(java.lang.String xmlDoc) throws InvalidParameterException, WrappedException {
        return (WsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfo", WsdlServiceInfoDeserializer.getInstance(), xmlDoc);
    }


    /**
     * Deserializes new instance of WsdlServiceInfo from its xml document representation
     * contained in the <code>Element</code> xmlDoc. To get new Document, this methods
     * uses plugged (or default) implementation of parser subsystem.
     *
     * @param xmlDoc source of data, subtree where representation of desired object is stored
     * @return instance of this class created from xml document
     * @throws WrappedException if errors from parser subsystem are returned
     */
    public static WsdlServiceInfo fromXML(org.w3c.dom.Element xmlDoc) throws InvalidParameterException, WrappedException {
        return (WsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfo", WsdlServiceInfoDeserializer.getInstance(), xmlDoc);
    }


    /**
     * Deserializes new instance of WsdlServiceInfo from its xml document representation
     * contained in the <code>Reader</code> in. To get new Document, this methods
     * uses plugged (or default) implementation of parser subsystem.
     *
     * @param in source of data, obtained from contents of given <code>Reader</code>
     * @return instance of this class created from xml document
     * @throws WrappedException if errors from parser subsystem are returned
     */
    public static WsdlServiceInfo fromXML(java.io.Reader in) throws InvalidParameterException, WrappedException {
        return (WsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfo", WsdlServiceInfoDeserializer.getInstance(), in);
    }


    /**
     * Deserializes new instance of WsdlServiceInfo from its xml document representation
     * contained in the <code>Tokenizer</code> in. To get new Document, this methods
     * uses plugged (or default) implementation of parser subsystem.
     *
     * @param in source of data, obtained from contents of given <code>Tokenizer</code>
     * @return instance of this class created from xml document
     * @throws WrappedException if errors from parser subsystem are returned
     */
    public static WsdlServiceInfo fromXML(org.garnetor.xml.Tokenizer in) throws InvalidParameterException, WrappedException {
        return (WsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfo", WsdlServiceInfoDeserializer.getInstance(), in);
    }


    /**
     * Deserializes new instance of WsdlServiceInfo from its xml document representation
     * contained in the <code>Tokenizer</code> in. To get new Document, this methods
     * uses plugged (or default) implementation of parser subsystem.
     *
     * @param mapping mapping between prefixes and namespaces (keys are prefixes, values are namespaces)
     * @param in      source of data, obtained from contents of given <code>Tokenizer</code>
     * @return instance of this class created from xml document
     * @throws WrappedException if errors from parser subsystem are returned
     */
    public static WsdlServiceInfo fromXML(org.garnetor.xml.Tokenizer in, java.util.Map mapping) throws InvalidParameterException, WrappedException {
        return (WsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfo", WsdlServiceInfoDeserializer.getInstance(), in, mapping);
    }


    /**
     * Validates the assembled object, including instances built without the setters, such as by
     * the no-argument constructor; the length and UUID rules are not checked again.
     */
    public void check() throws InvalidParameterException {
        super.check();

        if (wsdlLocation == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlServiceInfo.wsdlLocation"));
        }

        // An empty port list counts as missing; call normalize() first to turn an empty list into
        // null if that should pass.
        if (portInfoArrayList != null) {
            if (portInfoArrayList.size() < 1) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlServiceInfo.portInfoArrayList"));
            }
            // Checks each port only after the size test has passed.
            portInfoArrayList.check();
        }

        if (name == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlServiceInfo.name"));
        }

        if (namespace == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlServiceInfo.namespace"));
        }

        if (serviceKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlServiceInfo.serviceKey"));
        }

    }

    /**
     * Creates and returns a copy of this object.
     * <p/>
     * <p/>The precise meaning of "copy" may depend on the class of the object. The general
     * intent is that, for any object <tt>x</tt>, the expression:
     * <blockquote>
     * <pre>
     * x.clone() != x</pre></blockquote>
     * will be true, and that the expression:
     * <blockquote>
     * <pre>
     * x.clone().getClass() == x.getClass()</pre></blockquote>
     * will be <tt>true</tt>, but these are not absolute requirements.
     * While it is typically the case that:
     * <blockquote>
     * <pre>
     * x.clone().equals(x)</pre></blockquote>
     * will be <tt>true</tt>, this is not an absolute requirement.
     * <p/>
     * By convention, the returned object should be obtained by calling
     * <tt>super.clone</tt>.  If a class and all of its superclasses (except
     * <tt>Object</tt>) obey this convention, it will be the case that
     * <tt>x.clone().getClass() == x.getClass()</tt>.
     * <p/>
     * By convention, the object returned by this method should be independent
     * of this object (which is being cloned).  To achieve this independence,
     * it may be necessary to modify one or more fields of the object returned
     * by <tt>super.clone</tt> before returning it.  Typically, this means
     * copying any mutable objects that comprise the internal "deep structure"
     * of the object being cloned and replacing the references to these
     * objects with references to the copies.  If a class contains only
     * primitive fields or references to immutable objects, then it is usually
     * the case that no fields in the object returned by <tt>super.clone</tt>
     * need to be modified.
     * <p/>
     * The method <tt>clone</tt> for class <tt>Object</tt> performs a
     * specific cloning operation. First, if the class of this object does
     * not implement the interface <tt>Cloneable</tt>, then a
     * <tt>CloneNotSupportedException</tt> exception is thrown. Note that all
     * arrays are considered to implement the interface <tt>Cloneable</tt>.
     * Otherwise, this method creates a new instance of the class of this
     * object and initializes all its fields with exactly the contents of
     * the corresponding fields of this object, as if by assignment; the
     * contents of the fields are not themselves cloned. Thus, this method
     * performs a "shallow copy" of this object, not a "deep copy" operation.
     * <p/>
     * The class <tt>Object</tt> does not itself implement the interface
     * <tt>Cloneable</tt>, so calling the <tt>clone</tt> method on an object
     * whose class is <tt>Object</tt> will result in throwing an
     * exception at run time.
     *
     * @return a clone of this instance.
     * @throws CloneNotSupportedException if the object's class does not
     *                                    support the <code>Cloneable</code> interface. Subclasses
     *                                    that override the <code>clone</code> method can also
     *                                    throw this exception to indicate that an instance cannot
     *                                    be cloned.
     * @see java.lang.Cloneable
     */
    public java.lang.Object clone() throws CloneNotSupportedException {
        // Strings are immutable and are shared; only the port list gets its own copy, to the depth
        // that its clone() gives.
        WsdlServiceInfo theClone = (WsdlServiceInfo) super.clone();


        if (portInfoArrayList != null) {
            theClone.portInfoArrayList = (PortInfoArrayList) portInfoArrayList.clone();
        }


        return theClone;
    }


    /**
     * Compares supplied Object <code>o</code> with this instance for logical
     * equality. Primitive data members are compared using <code>==</code> and
     * <code>equals</code> method is used to compare object data members.
     * Two <code>Vector</code>s are considered to be equal defined by list equality
     * evaluation in accord with JavaDoc of this method.
     * <p/>
     * If the supplied object is not comparable to this instance, <code>false</code> is returned.
     *
     * @param o the instance to be compared with this instance for logical equality.
     * @return <code>true</code> if supplied instance <code>o</code> is logically equal to this instance
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (!(o instanceof WsdlServiceInfo)) return false;

        WsdlServiceInfo other = (WsdlServiceInfo) o;


        // Compares the stored values, so two instances equal only when their stored strings match
        // exactly.
        if (wsdlLocation != null ? !wsdlLocation.equals(other.wsdlLocation) : other.wsdlLocation != null)
            return false;

        // An empty port list and a null one are not equal, which is another reason to call
        // normalize() before comparing.
        if (portInfoArrayList != null ? !portInfoArrayList.equals(other.portInfoArrayList) : other.portInfoArrayList != null)
            return false;

        if (name != null ? !name.equals(other.name) : other.name != null) return false;

        if (namespace != null ? !namespace.equals(other.namespace) : other.namespace != null) return false;

        if (serviceKey != null ? !serviceKey.equals(other.serviceKey) : other.serviceKey != null) return false;


        return true;
    }

    /**
     * Returns a hash code value for this instance.
     * Hash code is based on primitive members of this class and the
     * hash code of object data members.
     *
     * @return a hash code value for this instance.
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Starts from the UDDIObject hash, so that hash must stay consistent with equals for equal
        // instances to share a hash code.
        int result = super.hashCode();

        // Each field is folded in with multiplier 29, so field order affects the result; null
        // fields contribute 0.
        result = 29 * result + (wsdlLocation != null ? wsdlLocation.hashCode() : 0);
        result = 29 * result + (portInfoArrayList != null ? portInfoArrayList.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (namespace != null ? namespace.hashCode() : 0);
        result = 29 * result + (serviceKey != null ? serviceKey.hashCode() : 0);


        return result;
    }

}
