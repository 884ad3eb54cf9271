/*
 * Holds the data of a domainList XML element: an optional ListDescription, a list of domain
 * strings and a Boolean truncated flag. Domains can be set as a whole list or added one at a time,
 * in which case the list is created on first use. Serialization and parsing go through Helper with
 * the fixed namespace, the element name domainList, and singleton serializer and deserializer
 * objects. check() validates only the nested ListDescription, and normalize() drops nested parts
 * whose own normalize() returns true. clone() copies the nested objects, so the copy does not
 * share them.
 */
package org.ixretia.uddi.account.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.account.serialization.DomainListDeserializer;
import org.ixretia.uddi.account.serialization.DomainListSerializer;
import org.ixretia.uddi.account.util.Helper;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.struct.ListDescription;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DomainList extends UDDIObject implements Cloneable, Serializable {
        /**
         * Paging data about the list; may be null, and it is the only field check() validates.
         */
        protected ListDescription listDescription;
        /**
         * Created lazily by addDomain; stays null until a domain is added or a list is set.
         */
        protected StringArrayList domainArrayList;
        /**
         * Boxed, so an absent flag (null) differs from false.
         */
        protected Boolean truncated;


    public DomainList() {
    }

    /**
     * Every argument may be null, because none of the setters used here rejects a value.
     */
    public DomainList(ListDescription listDescription, StringArrayList domainArrayList, Boolean truncated) throws InvalidParameterException {
        setListDescription(listDescription);
        setDomainArrayList(domainArrayList);
        setTruncated(truncated);
    }


    public ListDescription getListDescription() {
        return listDescription;
    }

    public void setListDescription(ListDescription listDescription) {
        this.listDescription = listDescription;
    }


    /**
     * Creates the list on the first call, so domains can be added to a new DomainList without
     * calling setDomainArrayList first.
     */
    public void addDomain(String domain) {
        if (domainArrayList == null)
            domainArrayList = new StringArrayList();
        domainArrayList.add(domain);
    }

    public StringArrayList getDomainArrayList() {
        return domainArrayList;
    }

    /**
     * Stores the caller's object itself rather than a copy, so later changes the caller makes to
     * that list show up here.
     */
    public void setDomainArrayList(StringArrayList domainArrayList) throws InvalidParameterException {

        this.domainArrayList = domainArrayList;
    }

    public Boolean getTruncated() {
        return truncated;
    }

    public void setTruncated(Boolean truncated) {
        this.truncated = truncated;
    }






    /**
     * The six toXML overloads share one namespace, element name and serializer and differ only in
     * where the XML goes: String, StringBuffer, DOM Element, Writer, or TokenWriter with an
     * optional Map.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "domainList", DomainListSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "domainList", DomainListSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "domainList", DomainListSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "domainList", DomainListSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "domainList", DomainListSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map map) {
        Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "domainList", DomainListSerializer.getInstance(), tokenWriter, map);
    }





    /**
     * Each fromXML overload parses through the singleton deserializer and casts; the cast throws
     * ClassCastException if Helper returns another type.
     */
    public static DomainList fromXML(String string) throws InvalidParameterException, WrappedException {
        return (DomainList)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "domainList", DomainListDeserializer.getInstance(), string);
    }

    public static DomainList fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (DomainList)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "domainList", DomainListDeserializer.getInstance(), element);
    }

    public static DomainList fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (DomainList)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "domainList", DomainListDeserializer.getInstance(), reader);
    }

    public static DomainList fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (DomainList)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "domainList", DomainListDeserializer.getInstance(), tokenizer);
    }

    public static DomainList fromXML(Tokenizer tokenizer, Map map) throws InvalidParameterException, WrappedException {
        return (DomainList)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "domainList", DomainListDeserializer.getInstance(), tokenizer, map);
    }








    /**
     * Runs the inherited checks first, then checks the nested ListDescription if present; the
     * domain strings and the truncated flag are not validated.
     */
    public void check() throws InvalidParameterException {
        super.check();

        if (listDescription != null)
            listDescription.check();
            }

    /**
     * A nested part whose normalize() returns true is set to null; otherwise the flag is cleared.
     * The final assignment clears the flag anyway, so after the nested parts are processed the
     * method returns false in every case.
     */
    public boolean normalize() {
        boolean normalized = true;

        if (listDescription != null) {if (listDescription.normalize()) listDescription = null; else normalized = false;}

        if (domainArrayList != null) {if (domainArrayList.normalize()) domainArrayList = null; else normalized = false;}

        normalized = false;

        return normalized;
    }



    /**
     * After the shallow copy, listDescription and domainArrayList are cloned, so edits to the
     * copy's nested objects leave the original alone; truncated is rebuilt as a new Boolean with
     * the same value.
     */
    public Object clone() throws CloneNotSupportedException {
        DomainList theClone = (DomainList) super.clone();


            if (listDescription != null)
                theClone.listDescription = (ListDescription) listDescription.clone();


            if (domainArrayList != null)
                theClone.domainArrayList = (StringArrayList) domainArrayList.clone();

         if (truncated != null)
                theClone.truncated = new Boolean(truncated.booleanValue());


        return theClone;
    }

    /**
     * Equal when all three fields are equal by their own equals(), with null matching only null.
     */
    public boolean equals(Object object) {
        if (this == object)
            return true;

        if (!(object instanceof DomainList))
            return false;

        final DomainList other = (DomainList) object;

                if (((listDescription != null) ? (!listDescription.equals(other.listDescription)) : (other.listDescription != null)))
                    return false;

                if (((domainArrayList != null) ? (!domainArrayList.equals(other.domainArrayList)) : (other.domainArrayList != null)))
                    return false;

                if (((truncated != null) ? (!truncated.equals(other.truncated)) : (other.truncated != null)))
                    return false;


        return true;
    }

    /**
     * Uses the same 29-multiplier scheme over the inherited hash; with inherited hash h and all
     * fields null, the result is 29*29*29*h = 24389h.
     */
    public int hashCode() {
        int result = super.hashCode();
                result = 29 * result + ((listDescription != null) ? listDescription.hashCode() : 0);
                result = 29 * result + ((domainArrayList != null) ? domainArrayList.hashCode() : 0);
                result = 29 * result + ((truncated != null) ? truncated.hashCode() : 0);


        return result;
    }

}
