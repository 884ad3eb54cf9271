/*
 * Wraps an optional list of keyed references and maps it to and from the categoryBag element in
 * namespace urn:uddi-org:api, passing Helper that name together with the category bag serializer
 * or deserializer. The list is created lazily by addKeyedReference. check validates it only when
 * present, and normalize sets it to null once it reports itself empty, so an empty bag can be
 * recognised by its container. clone, equals and hashCode each cover the same single field.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.CategoryBagDeserializer;
import org.ixretia.uddi.client.v1.serialization.CategoryBagSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * keyedReferenceArrayList is the only state; null means the bag holds no references.
 */
public class CategoryBag extends UDDIObject implements Cloneable, Serializable {
    protected KeyedReferenceArrayList keyedReferenceArrayList;

    public CategoryBag() {}


    /**
     * Assigns through the setter, which currently accepts any value including null.
     */
    public CategoryBag(KeyedReferenceArrayList keyedReferenceArrayList) throws InvalidParameterException {
        setKeyedReferenceArrayList(keyedReferenceArrayList);

    }







    /**
     * Builds the list on the first add, so a bag that was never added to keeps a null list.
     */
    public void addKeyedReference(KeyedReference item) {
        if (keyedReferenceArrayList == null)
            keyedReferenceArrayList = new KeyedReferenceArrayList();

        keyedReferenceArrayList.add(item);
    }

    /**
     * Hands back the stored list itself, so callers that modify it change this bag.
     */
    public KeyedReferenceArrayList getKeyedReferenceArrayList() {
        return keyedReferenceArrayList;
    }

    public void setKeyedReferenceArrayList(KeyedReferenceArrayList keyedReferenceArrayList) throws InvalidParameterException {
        this.keyedReferenceArrayList = keyedReferenceArrayList;
    }


    /**
     * Each toXML overload differs only in where the output goes. This form returns the text, and
     * the Document form returns the created element.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api", "categoryBag", CategoryBagSerializer.getInstance());
    }

    public void toXML(StringBuffer buffer) {
        Helper.serialize(this, "urn:uddi-org:api", "categoryBag", CategoryBagSerializer.getInstance(), buffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api", "categoryBag", CategoryBagSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api", "categoryBag", CategoryBagSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api", "categoryBag", CategoryBagSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer, Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:api", "categoryBag", CategoryBagSerializer.getInstance(), writer, namespaces);
    }


    /**
     * Casts the deserializer's result to CategoryBag; bad input surfaces as
     * InvalidParameterException or WrappedException.
     */
    public static CategoryBag fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (CategoryBag) Helper.deserialize("urn:uddi-org:api", "categoryBag", CategoryBagDeserializer.getInstance(), xml);
    }

    public static CategoryBag fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (CategoryBag) Helper.deserialize("urn:uddi-org:api", "categoryBag", CategoryBagDeserializer.getInstance(), element);
    }

    public static CategoryBag fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (CategoryBag) Helper.deserialize("urn:uddi-org:api", "categoryBag", CategoryBagDeserializer.getInstance(), reader);
    }

    public static CategoryBag fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (CategoryBag) Helper.deserialize("urn:uddi-org:api", "categoryBag", CategoryBagDeserializer.getInstance(), tokenizer);
    }

    public static CategoryBag fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
        return (CategoryBag) Helper.deserialize("urn:uddi-org:api", "categoryBag", CategoryBagDeserializer.getInstance(), tokenizer, namespaces);
    }


    /**
     * Inherited checks run first, then the list's own check; a null list passes.
     */
    public void check() throws InvalidParameterException {
        super.check();


        if (keyedReferenceArrayList != null) {
            keyedReferenceArrayList.check();
        }


    }


    /**
     * true means the bag is empty. That holds either because the list was null, or because the
     * list's normalize returned true and the list was dropped. Example: a list that normalizes to
     * empty becomes null and the bag returns true; a list with remaining entries stays and the bag
     * returns false.
     */
    public boolean normalize() {
        boolean ret = true;

        if (keyedReferenceArrayList != null) {
            if (keyedReferenceArrayList.normalize()) {
                keyedReferenceArrayList = null;
            } else {
                ret = false;
            }
        }


        return ret;
    }

    /**
     * Replaces the reference copied by super.clone with the list's clone() result whenever the
     * list is not null.
     */
    public Object clone() throws CloneNotSupportedException {
        CategoryBag theClone = (CategoryBag) super.clone();


        if (keyedReferenceArrayList != null)
            theClone.keyedReferenceArrayList = (KeyedReferenceArrayList) keyedReferenceArrayList.clone();


        return theClone;
    }

    /**
     * Only keyedReferenceArrayList is compared, using a null-aware test, so two bags with null
     * lists are equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CategoryBag)) return false;

        final CategoryBag categoryBag = (CategoryBag) o;


        if (keyedReferenceArrayList != null ? !keyedReferenceArrayList.equals(categoryBag.keyedReferenceArrayList) : categoryBag.keyedReferenceArrayList != null) return false;


        return true;
    }

    /**
     * Computes 29 times the superclass hash plus the list hash, where a null list contributes 0.
     */
    public int hashCode() {
        int result = super.hashCode();

        result = 29 * result + (keyedReferenceArrayList != null ? keyedReferenceArrayList.hashCode() : 0);

        return result;
    }

}
