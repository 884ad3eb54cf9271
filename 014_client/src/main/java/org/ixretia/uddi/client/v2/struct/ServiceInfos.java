/*
 * Models the UDDI version 2 "serviceInfos" element, a container whose only content is an optional
 * ServiceInfoArrayList. Entries are added one at a time through addServiceInfo, which creates the
 * list on demand, or the whole list is swapped in through the setter. Serialization and parsing go
 * through Helper with the "serviceInfos" element name and the ServiceInfosSerializer and
 * ServiceInfosDeserializer singletons. check, normalize, clone, equals and hashCode look only at
 * the list, so to equals a container with no list and one with an empty list are different.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.ServiceInfosDeserializer;
import org.ixretia.uddi.client.v2.serialization.ServiceInfosSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceInfos extends UDDIObject implements Cloneable, Serializable {
    //    ------------------------------------------------------------------------------------------------------------
    //    UDDI V2 specific attributes and element access methods
    //    ------------------------------------------------------------------------------------------------------------

    public ServiceInfos(
    ) {
    }

    /**
     * The setter declares InvalidParameterException but stores the list as given, including null.
     */
    public ServiceInfos(
      final ServiceInfoArrayList pServiceInfoArrayList
    ) throws InvalidParameterException {
        setServiceInfoArrayList(pServiceInfoArrayList);
    }

    /**
     * Add item to the serviceInfo list.
     */
    public void addServiceInfo(
      final ServiceInfo pItem
    ) {
        // The list is created on first use, so getServiceInfoArrayList returns null until the
        // first add or set.
        if (this.serviceInfoArrayList == null)
            this.serviceInfoArrayList = new ServiceInfoArrayList();
        this.serviceInfoArrayList.add(pItem);
    }

    public ServiceInfoArrayList getServiceInfoArrayList(
    ) {
        return this.serviceInfoArrayList;
    }

    public void setServiceInfoArrayList(
      final ServiceInfoArrayList pServiceInfoArrayList
    ) throws InvalidParameterException {
        // Keeps the caller's list object itself, so changes the caller makes to it afterwards are
        // visible here.
        this.serviceInfoArrayList = pServiceInfoArrayList;
    }

    /**
     * Null means no entries were supplied; to equals this is different from an empty list.
     */
    protected ServiceInfoArrayList serviceInfoArrayList;


//    ------------------------------------------------------------------------------------------------------------
//    implementation of toXML methods
//    ------------------------------------------------------------------------------------------------------------

    /**
     * Serialize the object.
     */
    public String toXML(
    ) {
        // Returns the element as a string; the other overloads differ only in where the same
        // output goes.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "serviceInfos", ServiceInfosSerializer.getInstance());
    }

    /**
     * Serialize the object.
     */
    public void toXML(
      final StringBuffer pBuffer
    ) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "serviceInfos", ServiceInfosSerializer.getInstance(), pBuffer);
    }

    /**
     * Serialize the object.
     */
    public Element toXML(
      final Document pDocument
    ) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "serviceInfos", ServiceInfosSerializer.getInstance(), pDocument);
    }

    /**
     * Serialize the object.
     */
    public void toXML(
      final Writer pWriter
    ) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "serviceInfos", ServiceInfosSerializer.getInstance(), pWriter);
    }

    /**
     * Serialize the object.
     */
    public void toXML(
      final TokenWriter pWriter
    ) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "serviceInfos", ServiceInfosSerializer.getInstance(), pWriter);
    }

    /**
     * Serialize the object.
     */
    public void toXML(
      final TokenWriter pWriter,
      final Map pMapping
    ) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "serviceInfos", ServiceInfosSerializer.getInstance(), pWriter, pMapping);
    }

//    ------------------------------------------------------------------------------------------------------------
//    implementation of fromXML methods
//    ------------------------------------------------------------------------------------------------------------

    /**
     * Deserialize the object.
     */
    public static ServiceInfos fromXML(
      final String pXML
    ) throws InvalidParameterException,
             WrappedException {
        // The cast relies on ServiceInfosDeserializer returning a ServiceInfos; the declared
        // checked exceptions come from Helper.deserialize.
        return (ServiceInfos) Helper.deserialize("urn:uddi-org:api_v2", "serviceInfos", ServiceInfosDeserializer.getInstance(), pXML);
    }

    /**
     * Deserialize the object.
     */
    public static ServiceInfos fromXML(
      final Element pParent
    ) throws InvalidParameterException,
             WrappedException {
        return (ServiceInfos) Helper.deserialize("urn:uddi-org:api_v2", "serviceInfos", ServiceInfosDeserializer.getInstance(), pParent);
    }

    /**
     * Deserialize the object.
     */
    public static ServiceInfos fromXML(
      final Reader pReader
    ) throws InvalidParameterException,
             WrappedException {
        return (ServiceInfos) Helper.deserialize("urn:uddi-org:api_v2", "serviceInfos", ServiceInfosDeserializer.getInstance(), pReader);
    }

    /**
     * Deserialize the object.
     */
    public static ServiceInfos fromXML(
      final Tokenizer pTokenizer
    ) throws InvalidParameterException,
             WrappedException {
        return (ServiceInfos) Helper.deserialize("urn:uddi-org:api_v2", "serviceInfos", ServiceInfosDeserializer.getInstance(), pTokenizer);
    }

    /**
     * Deserialize the object.
     */
    public static ServiceInfos fromXML(
      final Tokenizer pTokenizer,
      final Map pMapping
    ) throws InvalidParameterException,
             WrappedException {
        return (ServiceInfos) Helper.deserialize("urn:uddi-org:api_v2", "serviceInfos", ServiceInfosDeserializer.getInstance(), pTokenizer, pMapping);
    }

//    ------------------------------------------------------------------------------------------------------------
//    implementation of methods
//    ------------------------------------------------------------------------------------------------------------

    /**
     *  Check the structure.
     */
    public void check() throws InvalidParameterException {
        // The parent is checked before the list, and a missing list is allowed.
        super.check();
        if (this.serviceInfoArrayList != null)
            this.serviceInfoArrayList.check();
    }

    /**
     * Normalize this object
     * @return true if normalized object is empty
     */
    public boolean normalize() {
        boolean isThisEmpty = true;
        // An entry list that normalizes to empty is dropped to null, so the result is true both
        // when no list was set and when the list emptied out; a null list returns true without
        // changing anything.
        if (this.serviceInfoArrayList != null)
            if (this.serviceInfoArrayList.normalize())
                this.serviceInfoArrayList = null;
            else isThisEmpty = false;
        return isThisEmpty;
    }


//    ------------------------------------------------------------------------------------------------------------
//    implementation of Cloneable and related methods
//    ------------------------------------------------------------------------------------------------------------


    /**
     * Clones this object, does not return null pointers, if object cannot be cloned
     * throws CloneNotSupportedException
     */
    public Object clone(
    ) throws CloneNotSupportedException {
        // The list is cloned separately, so adding or removing entries on the copy does not change
        // the original's list object.
        ServiceInfos theClone = (ServiceInfos)super.clone();
        if (this.serviceInfoArrayList != null)
            theClone.serviceInfoArrayList = (ServiceInfoArrayList)this.serviceInfoArrayList.clone();
        //------------------------------------------------------------------------------------------------------------
        return theClone;
    }

    /**
     *  Objects are equal when all their fields are equal.
     */
    public boolean equals(Object pObject) {
        //------------------------------------------------------------------------------------------------------------
        if (this == pObject)
            return true;
        //------------------------------------------------------------------------------------------------------------
        if (!(pObject instanceof ServiceInfos))
            return false;
        //------------------------------------------------------------------------------------------------------------
        ServiceInfos oNew = (ServiceInfos)pObject;
        //------------------------------------------------------------------------------------------------------------
        if (this.serviceInfoArrayList != null ? !this.serviceInfoArrayList.equals(oNew.serviceInfoArrayList) : oNew.serviceInfoArrayList != null)
            return false;
        //------------------------------------------------------------------------------------------------------------
        return true;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Uses the same scheme as ServiceInfo.hashCode: the parent hash times 29, plus the list
        // hash, or plus 0 when there is no list.
        int result = super.hashCode();
        result = 29 * result + (this.serviceInfoArrayList != null ? this.serviceInfoArrayList.hashCode() : 0);
        return result;
    }
}
