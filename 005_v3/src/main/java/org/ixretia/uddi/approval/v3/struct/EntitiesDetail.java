/*
 * Holds the five optional lists that make up an entitiesDetail element: business entities,
 * business services, binding templates, tModels and publisher assertions. Callers fill it through
 * the constructor, the setters or the add methods, and then convert it to or from XML through
 * Helper with the matching serializer or deserializer singleton. Null marks an absent list
 * throughout. check, normalize, clone, equals and hashCode each treat a null list as absent and
 * pass any non-null one to that list's own method. normalize is the only method that changes the
 * lists after they are filled: it drops lists that report themselves removable.
 */
package org.ixretia.uddi.approval.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.approval.v3.serialization.EntitiesDetailDeserializer;
import org.ixretia.uddi.approval.v3.serialization.EntitiesDetailSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.v3.struct.BusinessEntityArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessService;
import org.ixretia.uddi.client.v3.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v3.struct.PublisherAssertion;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.v3.struct.TModelArrayList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  Corresponding element: entitiesDetail
 */
public class EntitiesDetail extends UDDIObject implements Cloneable, Serializable {

    /**
     * Each of these five lists stays null until a setter assigns it or the matching add method
     * first creates it, so callers of the getters must handle null.
     */
    protected BusinessEntityArrayList businessEntityArrayList;
    protected BusinessServiceArrayList businessServiceArrayList;
    protected BindingTemplateArrayList bindingTemplateArrayList;
    protected TModelArrayList tModelArrayList;
    protected PublisherAssertionArrayList publisherAssertionArrayList;

    public EntitiesDetail() {
    }

    /**
     * Calls the five setters in field order. The setters do no validation, so any argument may be
     * null, which leaves that list absent.
     */
    public EntitiesDetail(BusinessEntityArrayList aBusinessEntityArrayList, BusinessServiceArrayList aBusinessServiceArrayList, BindingTemplateArrayList aBindingTemplateArrayList, TModelArrayList aTModelArrayList, PublisherAssertionArrayList aPublisherAssertionArrayList)
            throws InvalidParameterException {

        setBusinessEntityArrayList(aBusinessEntityArrayList);
        setBusinessServiceArrayList(aBusinessServiceArrayList);
        setBindingTemplateArrayList(aBindingTemplateArrayList);
        setTModelArrayList(aTModelArrayList);
        setPublisherAssertionArrayList(aPublisherAssertionArrayList);

    }

    /**
     * Creates the list on the first call, so adding to a fresh instance works without a prior set.
     * A null item is passed on to the list unchanged.
     */
    public void addBusinessEntity(BusinessEntity anItem) {

        if (businessEntityArrayList == null) {
            businessEntityArrayList = new BusinessEntityArrayList();
        }
        businessEntityArrayList.add(anItem);

    }

    /**
     * Returns the held list itself, so changes made through it are seen by this object.
     */
    public BusinessEntityArrayList getBusinessEntityArrayList() {

        return businessEntityArrayList;

    }

    /**
     * Assigns the reference as given, with no copy and no null check. Passing null removes the
     * list. The same holds for the other four setters.
     */
    public void setBusinessEntityArrayList(BusinessEntityArrayList aBusinessEntityArrayList)
            throws InvalidParameterException {

        businessEntityArrayList = aBusinessEntityArrayList;

    }

    public void addBusinessService(BusinessService anItem) {

        if (businessServiceArrayList == null) {
            businessServiceArrayList = new BusinessServiceArrayList();
        }
        businessServiceArrayList.add(anItem);

    }

    public BusinessServiceArrayList getBusinessServiceArrayList() {

        return businessServiceArrayList;

    }

    public void setBusinessServiceArrayList(BusinessServiceArrayList aBusinessServiceArrayList)
            throws InvalidParameterException {

        businessServiceArrayList = aBusinessServiceArrayList;

    }

    public void addBindingTemplate(BindingTemplate anItem) {

        if (bindingTemplateArrayList == null) {
            bindingTemplateArrayList = new BindingTemplateArrayList();
        }
        bindingTemplateArrayList.add(anItem);

    }

    public BindingTemplateArrayList getBindingTemplateArrayList() {

        return bindingTemplateArrayList;

    }

    public void setBindingTemplateArrayList(BindingTemplateArrayList aBindingTemplateArrayList)
            throws InvalidParameterException {

        bindingTemplateArrayList = aBindingTemplateArrayList;

    }

    public void addTModel(TModel anItem) {

        if (tModelArrayList == null) {
            tModelArrayList = new TModelArrayList();
        }
        tModelArrayList.add(anItem);

    }

    public TModelArrayList getTModelArrayList() {

        return tModelArrayList;

    }

    public void setTModelArrayList(TModelArrayList aTModelArrayList)
            throws InvalidParameterException {

        tModelArrayList = aTModelArrayList;

    }

    public void addPublisherAssertion(PublisherAssertion anItem) {

        if (publisherAssertionArrayList == null) {
            publisherAssertionArrayList = new PublisherAssertionArrayList();
        }
        publisherAssertionArrayList.add(anItem);

    }

    public PublisherAssertionArrayList getPublisherAssertionArrayList() {

        return publisherAssertionArrayList;

    }

    public void setPublisherAssertionArrayList(PublisherAssertionArrayList aPublisherAssertionArrayList)
            throws InvalidParameterException {

        publisherAssertionArrayList = aPublisherAssertionArrayList;

    }

    /**
     * Serializes this object as the entitiesDetail element in the approval namespace using the
     * shared serializer instance. The other toXML overloads pass the same arguments and differ
     * only in where the output goes.
     */
    public String toXML() {

        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "entitiesDetail", EntitiesDetailSerializer.getInstance());

    }

    /**
     * Returns nothing, so the output is only available through the buffer supplied by the caller.
     */
    public void toXML(StringBuffer buffer) {

        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "entitiesDetail", EntitiesDetailSerializer.getInstance(), buffer);

    }

    /**
     * Returns the element that Helper builds against the given DOM document.
     */
    public Element toXML(Document doc) {

        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "entitiesDetail", EntitiesDetailSerializer.getInstance(), doc);

    }

    public void toXML(Writer writer) {

        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "entitiesDetail", EntitiesDetailSerializer.getInstance(), writer);

    }

    public void toXML(TokenWriter writer) {

        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "entitiesDetail", EntitiesDetailSerializer.getInstance(), writer);

    }

    /**
     * Also passes the caller's namespace map to Helper together with the token writer.
     */
    public void toXML(TokenWriter writer, Map nsMap) {

        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "entitiesDetail", EntitiesDetailSerializer.getInstance(), writer, nsMap);

    }

    /**
     * Each fromXML overload has Helper read an entitiesDetail element with the shared deserializer
     * from a different kind of input, then casts the result to this type. Helper's exceptions pass
     * straight to the caller.
     */
    public static EntitiesDetail fromXML(String xmlStr)
            throws InvalidParameterException, WrappedException {

        return (EntitiesDetail) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "entitiesDetail", EntitiesDetailDeserializer.getInstance(), xmlStr);

    }

    public static EntitiesDetail fromXML(Element el)
            throws InvalidParameterException, WrappedException {

        return (EntitiesDetail) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "entitiesDetail", EntitiesDetailDeserializer.getInstance(), el);

    }

    public static EntitiesDetail fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {

        return (EntitiesDetail) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "entitiesDetail", EntitiesDetailDeserializer.getInstance(), reader);

    }

    public static EntitiesDetail fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {

        return (EntitiesDetail) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "entitiesDetail", EntitiesDetailDeserializer.getInstance(), tokenizer);

    }

    public static EntitiesDetail fromXML(Tokenizer tokenizer, Map nsMap)
            throws InvalidParameterException, WrappedException {

        return (EntitiesDetail) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "entitiesDetail", EntitiesDetailDeserializer.getInstance(), tokenizer, nsMap);

    }


    /**
     * Runs the base class check first, then the check of each present list in field order. The
     * first exception stops the run, so lists later in the order are not checked. An instance with
     * every list null passes the checks made here.
     */
    public void check()
            throws InvalidParameterException {

        super.check();

        if (businessEntityArrayList != null) {

            businessEntityArrayList.check();
        }
        if (businessServiceArrayList != null) {

            businessServiceArrayList.check();
        }
        if (bindingTemplateArrayList != null) {

            bindingTemplateArrayList.check();
        }
        if (tModelArrayList != null) {

            tModelArrayList.check();
        }
        if (publisherAssertionArrayList != null) {

            publisherAssertionArrayList.check();
        }

    }

    /**
     * Normalizes every present list. A list whose normalize returns true is set to null, and one
     * that returns false keeps this object alive. For example, an entity list that returns true
     * and a tModel list that returns false leave the entity list null and make this method return
     * false. It returns true only when no list is left, which includes the case where every list
     * was null from the start.
     */
    public boolean normalize() {

        boolean canDelete = true;

        if (businessEntityArrayList != null) {
            // The cast selects UDDIList's normalize. There is no early exit, so every list is
            // normalized even after canDelete has become false.
            if (((UDDIList) businessEntityArrayList).normalize()) {
                businessEntityArrayList = null;
            } else {
                canDelete = false;
            }
        }
        if (businessServiceArrayList != null) {
            if (((UDDIList) businessServiceArrayList).normalize()) {
                businessServiceArrayList = null;
            } else {
                canDelete = false;
            }
        }
        if (bindingTemplateArrayList != null) {
            if (((UDDIList) bindingTemplateArrayList).normalize()) {
                bindingTemplateArrayList = null;
            } else {
                canDelete = false;
            }
        }
        if (tModelArrayList != null) {
            if (((UDDIList) tModelArrayList).normalize()) {
                tModelArrayList = null;
            } else {
                canDelete = false;
            }
        }
        if (publisherAssertionArrayList != null) {
            if (((UDDIList) publisherAssertionArrayList).normalize()) {
                publisherAssertionArrayList = null;
            } else {
                canDelete = false;
            }
        }

        return canDelete;

    }

    /**
     * super.clone copies the five references, so the copy would share the original's lists. Each
     * present list is then replaced with the result of its own clone, and null lists stay null in
     * the copy.
     */
    public Object clone()
            throws CloneNotSupportedException {

        EntitiesDetail aClone = (EntitiesDetail) super.clone();

        if (businessEntityArrayList != null) {
            aClone.businessEntityArrayList = (BusinessEntityArrayList) ((UDDIList) businessEntityArrayList).clone();
        }
        if (businessServiceArrayList != null) {
            aClone.businessServiceArrayList = (BusinessServiceArrayList) ((UDDIList) businessServiceArrayList).clone();
        }
        if (bindingTemplateArrayList != null) {
            aClone.bindingTemplateArrayList = (BindingTemplateArrayList) ((UDDIList) bindingTemplateArrayList).clone();
        }
        if (tModelArrayList != null) {
            aClone.tModelArrayList = (TModelArrayList) ((UDDIList) tModelArrayList).clone();
        }
        if (publisherAssertionArrayList != null) {
            aClone.publisherAssertionArrayList = (PublisherAssertionArrayList) ((UDDIList) publisherAssertionArrayList).clone();
        }
        return aClone;

    }

    /**
     * Compares the five lists pairwise, using each list's equals. Two nulls count as equal, but
     * null and an empty list do not, because the null side only matches null. The base class state
     * is not compared here.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EntitiesDetail)) return false;

        final EntitiesDetail entitiesDetail = (EntitiesDetail) obj;

        if (businessEntityArrayList != null ? !businessEntityArrayList.equals(entitiesDetail.businessEntityArrayList) : entitiesDetail.businessEntityArrayList != null) return false;
        if (businessServiceArrayList != null ? !businessServiceArrayList.equals(entitiesDetail.businessServiceArrayList) : entitiesDetail.businessServiceArrayList != null) return false;
        if (bindingTemplateArrayList != null ? !bindingTemplateArrayList.equals(entitiesDetail.bindingTemplateArrayList) : entitiesDetail.bindingTemplateArrayList != null) return false;
        if (tModelArrayList != null ? !tModelArrayList.equals(entitiesDetail.tModelArrayList) : entitiesDetail.tModelArrayList != null) return false;
        if (publisherAssertionArrayList != null ? !publisherAssertionArrayList.equals(entitiesDetail.publisherAssertionArrayList) : entitiesDetail.publisherAssertionArrayList != null) return false;

        return true;
    }

    /**
     * Starts from super.hashCode() and folds in each list's hash with the multiplier 29, counting
     * a null list as 0. With every list null and a base hash h, the result is 29^5·h, which is
     * 20511149·h wrapping in int arithmetic.
     */
    public int hashCode() {
        int result;
        result = super.hashCode();
        result = 29 * result + (businessEntityArrayList != null ? ((UDDIList) businessEntityArrayList).hashCode() : 0);
        result = 29 * result + (businessServiceArrayList != null ? ((UDDIList) businessServiceArrayList).hashCode() : 0);
        result = 29 * result + (bindingTemplateArrayList != null ? ((UDDIList) bindingTemplateArrayList).hashCode() : 0);
        result = 29 * result + (tModelArrayList != null ? ((UDDIList) tModelArrayList).hashCode() : 0);
        result = 29 * result + (publisherAssertionArrayList != null ? ((UDDIList) publisherAssertionArrayList).hashCode() : 0);
        return result;
    }
}
