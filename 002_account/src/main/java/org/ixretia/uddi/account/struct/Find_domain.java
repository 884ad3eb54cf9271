/*
 * Models a find_domain request that holds an optional authInfo string and optional maxRows and
 * listHead counts, all of which may be null. It converts to and from XML in the account 5.0
 * namespace through Helper, using the Find_domain serializer and deserializer singletons for the
 * "find_domain" element. clone, equals and hashCode cover all three fields. check runs only
 * UDDIObject's checks, because no field here is required.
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
import org.ixretia.uddi.account.serialization.Find_domainDeserializer;
import org.ixretia.uddi.account.serialization.Find_domainSerializer;
import org.ixretia.uddi.account.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Find_domain extends UDDIObject implements Cloneable, Serializable {

    protected String authInfo;

    protected Integer maxRows;

    protected Integer listHead;

    // Constructors
    public Find_domain() {
    }

    /**
     * None of these setters validates, so any combination is accepted, including all nulls,
     * despite the declared exception.
     */
    public Find_domain(String authInfo, Integer maxRows, Integer listHead) throws InvalidParameterException {
        setAuthInfo(authInfo);
        setMaxRows(maxRows);
        setListHead(listHead);
    }

    // Members

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public Integer getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(Integer maxRows) {
        this.maxRows = maxRows;
    }

    public Integer getListHead() {
        return listHead;
    }

    public void setListHead(Integer listHead) {
        this.listHead = listHead;
    }

    // XML
    public String toXML() {
        // The toXML overloads differ only in their target: a returned String, an appended
        // StringBuffer, a DOM Element built in the given Document, a Writer, or a TokenWriter with
        // an optional options map.
        return Helper.serialize(this,
                "http://ixretia.com/uddi/account/5.0", "find_domain", Find_domainSerializer.getInstance());
    }

    public void toXML(StringBuffer buffer) {
        Helper.serialize(this,
                "http://ixretia.com/uddi/account/5.0", "find_domain", Find_domainSerializer.getInstance(), buffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this,
                "http://ixretia.com/uddi/account/5.0", "find_domain", Find_domainSerializer.getInstance(), document);
    }

    public void toXML(Writer out) {
        Helper.serialize(this,
                "http://ixretia.com/uddi/account/5.0", "find_domain", Find_domainSerializer.getInstance(), out);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this,
                "http://ixretia.com/uddi/account/5.0", "find_domain", Find_domainSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer, Map options) {
        Helper.serialize(this,
                "http://ixretia.com/uddi/account/5.0", "find_domain", Find_domainSerializer.getInstance(), writer, options);
    }


    public static Find_domain fromXML(String xml)
    throws InvalidParameterException, WrappedException {
        // The cast relies on the deserializer returning a Find_domain for the "find_domain"
        // element; parse and validation errors surface as InvalidParameterException or
        // WrappedException.
        return (Find_domain)
                Helper.deserialize("http://ixretia.com/uddi/account/5.0", "find_domain", Find_domainDeserializer.getInstance(), xml);
    }

    public static Find_domain fromXML(Element element)
    throws InvalidParameterException, WrappedException {
        return (Find_domain)
                Helper.deserialize("http://ixretia.com/uddi/account/5.0", "find_domain", Find_domainDeserializer.getInstance(), element);
    }

    public static Find_domain fromXML(Reader characterStream)
    throws InvalidParameterException, WrappedException {
        return (Find_domain)
                Helper.deserialize("http://ixretia.com/uddi/account/5.0", "find_domain", Find_domainDeserializer.getInstance(), characterStream);
    }

    public static Find_domain fromXML(Tokenizer tokenizer)
    throws InvalidParameterException, WrappedException {
        return (Find_domain)
                Helper.deserialize("http://ixretia.com/uddi/account/5.0", "find_domain", Find_domainDeserializer.getInstance(), tokenizer);
    }

    public static Find_domain fromXML(Tokenizer tokenizer, Map options)
    throws InvalidParameterException, WrappedException {
        return (Find_domain)
                Helper.deserialize("http://ixretia.com/uddi/account/5.0", "find_domain", Find_domainDeserializer.getInstance(), tokenizer, options);
    }

    // Validation
    public void check() throws InvalidParameterException {
        super.check();
    }

    // normalization
    public boolean normalize() {
        // As written, ret is set to false after each field step, so this returns false and leaves
        // every field unchanged.
        boolean ret = true;
        // normalize authInfo;
        ret = false;
        // normalize maxRows;
        ret = false;
        // normalize Find_domain.listHead;
        ret = false;
        return ret;
    }

    // Cloning
    public Object clone() throws CloneNotSupportedException {
        Find_domain theClone = (Find_domain) super.clone();
        // Members handling
        if (maxRows != null) {
            theClone.maxRows = new Integer(maxRows.intValue());
        }
        if (listHead != null) {
            theClone.listHead = new Integer(listHead.intValue());
        }
        return theClone;
    }

    // Equals

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Find_domain)) {
            return false;
        }
        Find_domain that = (Find_domain) obj;
        // Members handling
        if (this.authInfo != null ? !this.authInfo.equals(that.authInfo) : that.authInfo != null) {
            return false;
        }
        if (this.maxRows != null ? !this.maxRows.equals(that.maxRows) : that.maxRows != null) {
            return false;
        }
        if (this.listHead != null ? !this.listHead.equals(that.listHead) : that.listHead != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Starts from the UDDIObject hash and folds in each field with multiplier 29, a null
        // counting as 0; with base h, authInfo null, maxRows 10 and listHead null, the result is
        // ((h*29)*29+10)*29, since Integer.hashCode is the value itself, and int overflow wraps.
        int hashCode = super.hashCode();
        hashCode = 29 * hashCode + (authInfo != null ? authInfo.hashCode() : 0);
        hashCode = 29 * hashCode + (maxRows != null ? maxRows.hashCode() : 0);
        hashCode = 29 * hashCode + (listHead != null ? listHead.hashCode() : 0);
        return hashCode;
    }
}
