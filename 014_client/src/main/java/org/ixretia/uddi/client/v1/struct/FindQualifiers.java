/*
 * Holds an optional list of find-qualifier strings and converts it to and from the findQualifiers
 * element in the urn:uddi-org:api namespace, through Helper and singleton serializer objects. The
 * list may be null. addFindQualifier creates it on first use, and normalize drops it again when
 * the list's own normalize reports true. clone copies the list, so a copy never shares the list
 * object with its original. Equality and hashing depend only on the list, on top of the superclass
 * hash.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.FindQualifiersDeserializer;
import org.ixretia.uddi.client.v1.serialization.FindQualifiersSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FindQualifiers extends UDDIObject implements Cloneable, Serializable {

    /**
     * Null means no qualifiers were set. The getter returns it as is, so callers must handle null.
     */
    protected StringArrayList findQualifierArrayList;

    public FindQualifiers() {
    }

    public FindQualifiers(StringArrayList findQualifierArrayList) throws InvalidParameterException {
        setFindQualifierArrayList(findQualifierArrayList);
    }

    // convenience method: creates the list if it does not exist yet
    public void addFindQualifier(String value) {
        // Lazy creation lets a new object take qualifiers one at a time; two calls on a fresh
        // object leave a two-element list.
        if (this.findQualifierArrayList==null)
            this.findQualifierArrayList=new StringArrayList();

        this.findQualifierArrayList.add(value);
    }

    // methods that work with the attribute findQualifierArrayList
    public StringArrayList getFindQualifierArrayList(){
        return this.findQualifierArrayList;
    }

    /**
     * Stores the reference as given, including null, with no checks. No copy is made, so later
     * changes to the caller's list show up here.
     */
    public void setFindQualifierArrayList(StringArrayList findQualifierArrayList) throws InvalidParameterException {

        this.findQualifierArrayList = findQualifierArrayList;
    }


    public String toXML() {
        // Follows the same Helper pattern as the other overloads: namespace, element name and
        // serializer are fixed, and only the output form changes.
        return Helper.serialize(this, "urn:uddi-org:api", "findQualifiers", FindQualifiersSerializer.getInstance());
    }

    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "urn:uddi-org:api", "findQualifiers", FindQualifiersSerializer.getInstance(), sb);
    }

    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api", "findQualifiers", FindQualifiersSerializer.getInstance(), doc);
    }

    public void toXML(Writer w) {
        Helper.serialize(this, "urn:uddi-org:api", "findQualifiers", FindQualifiersSerializer.getInstance(), w);
    }

    public void toXML(TokenWriter w) {
        Helper.serialize(this, "urn:uddi-org:api", "findQualifiers", FindQualifiersSerializer.getInstance(), w);
    }

    public void toXML(TokenWriter w, Map mapping) {
        Helper.serialize(this, "urn:uddi-org:api", "findQualifiers", FindQualifiersSerializer.getInstance(), w, mapping);
    }

    /**
     * The cast relies on the deserializer producing a FindQualifiers for this element.
     */
    public static FindQualifiers fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (FindQualifiers)Helper.deserialize("urn:uddi-org:api", "findQualifiers", FindQualifiersDeserializer.getInstance(), xml);
    }

    public static FindQualifiers fromXML(Element xml) throws InvalidParameterException, WrappedException {
        return (FindQualifiers)Helper.deserialize("urn:uddi-org:api", "findQualifiers", FindQualifiersDeserializer.getInstance(), xml);
    }

    public static FindQualifiers fromXML(Reader r) throws InvalidParameterException, WrappedException {
        return (FindQualifiers)Helper.deserialize("urn:uddi-org:api", "findQualifiers", FindQualifiersDeserializer.getInstance(), r);
    }

    public static FindQualifiers fromXML(Tokenizer t) throws InvalidParameterException, WrappedException {
        return (FindQualifiers)Helper.deserialize("urn:uddi-org:api", "findQualifiers", FindQualifiersDeserializer.getInstance(), t);
    }

    public static FindQualifiers fromXML(Tokenizer t, Map mapping) throws InvalidParameterException, WrappedException {
        return (FindQualifiers)Helper.deserialize("urn:uddi-org:api", "findQualifiers", FindQualifiersDeserializer.getInstance(), t, mapping);
    }

    /**
     * Adds no checks of its own, since the list is optional.
     */
    public void check() throws InvalidParameterException {
        super.check();
    }

    /**
     * Returns true when nothing remains. A null list gives true. A list whose normalize returns
     * true is set to null and also gives true. A list whose normalize returns false is kept, and
     * the result is false.
     */
    public boolean normalize() {
        boolean normalized=true;

        // an empty list is replaced by null
            if (this.findQualifierArrayList!=null) {
                                            if (this.findQualifierArrayList.normalize()) {
                            this.findQualifierArrayList=null;
                        }
                        else {
                            normalized=false;
                        }
                    }

                return normalized;
    }

    public Object clone() throws CloneNotSupportedException {
        FindQualifiers theClone = (FindQualifiers)super.clone();

            // Without this copy, the clone and the original would share one StringArrayList, and
            // adding a qualifier to one would show in the other.
            if (this.findQualifierArrayList!=null)
                theClone.findQualifierArrayList = (StringArrayList)this.findQualifierArrayList.clone();
        return theClone;
    }


    public boolean equals(Object obj) {
        if (this==obj) {
            return true;
        }
        if (!(obj instanceof FindQualifiers)) {
            return false;
        }

        FindQualifiers theObject = (FindQualifiers)obj;
            // True when both lists are null or equal. A null list against an empty non-null list
            // counts as different.
            if (!(findQualifierArrayList!=null? !findQualifierArrayList.equals(theObject.findQualifierArrayList) : theObject.findQualifierArrayList!=null) )
                ;
            else
                return false;


        return true;
    }

    public int hashCode() {
        int result = super.hashCode();

            // A null list contributes 0, so in that case the result is 29 times the superclass
            // hash.
            result = 29*result + (findQualifierArrayList!=null ? findQualifierArrayList.hashCode() : 0);

        return result;
    }
}
