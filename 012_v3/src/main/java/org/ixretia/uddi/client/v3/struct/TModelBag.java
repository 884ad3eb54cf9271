/*
 * Holds the list of tModel keys of a UDDI v3 tModelBag, which must hold at least one key. Both
 * ways of filling the list, addTModelKey and setTModelKeyArrayList, collapse each key and reject
 * one longer than 255 characters. check() separately demands at least one key. XML conversion goes
 * through Helper with the element name "tModelBag" and the TModelBag serializer or deserializer.
 * normalize, clone, equals and hashCode cover the single field.
 */
package org.ixretia.uddi.client.v3.struct;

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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.TModelBagDeserializer;
import org.ixretia.uddi.client.v3.serialization.TModelBagSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TModelBag extends UDDIObject 
                      implements Cloneable, Serializable {

    /**
     * Stays null until the first key is added or a list is set.
     */
    protected StringArrayList tModelKeyArrayList;

    public TModelBag() {}

    /**
     * Goes through setTModelKeyArrayList, so a null list throws, and the keys are collapsed and
     * checked for length.
     */
    public TModelBag(StringArrayList tModelKeyArrayList) 
        throws InvalidParameterException {
        setTModelKeyArrayList(tModelKeyArrayList);
    }
    
    public void addTModelKey(String item) 
        throws InvalidParameterException {
        // A null key is refused, whereas an empty string passes this method.
        if (item == null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));        
        }
        // The key is collapsed before the length test, so the 255-character limit applies to the
        // collapsed value.
        item = StringHelper.whitespaceCollapse(item);
        if (item.length() > 255)
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                ResourceBundle.getString("EXC_ValueTooLong_P1",
                                         new Object[] {"255"}));
        // The list is created only after the key has passed its checks, so a rejected first key
        // leaves the field null.
        if (tModelKeyArrayList == null) {
            tModelKeyArrayList = new StringArrayList();
        }
        tModelKeyArrayList.add(item);
    }
    
    public StringArrayList getTModelKeyArrayList() {
        return tModelKeyArrayList;
    }

    /**
     * A null list is rejected. Each key must be at most 255 characters after collapsing. The keys
     * are stored in their collapsed form, in a new list, as addTModelKey stores them.
     */
    public void setTModelKeyArrayList(StringArrayList tModelKeyArrayList) 
        throws InvalidParameterException {
        // Null is refused here, unlike in TModel's optional setters, but an empty list is
        // accepted. The rule that a bag needs at least one key is left to check().
        if (tModelKeyArrayList == null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList"));        
        }
        if (tModelKeyArrayList != null) {
            StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
            // The keys go into a fresh list, and the field is assigned only after the loop. If any
            // key is too long, the exception leaves the previous list in place.
            StringArrayList normalized = new StringArrayList();
            while (iterator.hasNext()) {
                String item = iterator.next();
                item = StringHelper.whitespaceCollapse(item);
                if (item.length() > 255)
                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_ValueTooLong_P1",
                                                 new Object[] {"255"}));
                normalized.add(item);
            }
            tModelKeyArrayList = normalized;
        }
        this.tModelKeyArrayList = tModelKeyArrayList;
    }

    /**
     * Serializes the bag as a "tModelBag" element in the v3 namespace. The overloads differ only
     * in the target: a string, a buffer, a DOM document, a writer or a token writer.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelBag", TModelBagSerializer.getInstance());
    }
    
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelBag", TModelBagSerializer.getInstance(), stringBuffer);
    }
    
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelBag", TModelBagSerializer.getInstance(), document);
    }
    
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelBag", TModelBagSerializer.getInstance(), writer);
    }
    
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelBag", TModelBagSerializer.getInstance(), tokenWriter);
    }
    
    public void toXML(TokenWriter tokenWriter, Map customSerializers) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelBag", TModelBagSerializer.getInstance(), tokenWriter, customSerializers);
    }
    
    /**
     * Each fromXML overload reads the "tModelBag" element from a different source and casts
     * Helper's result to TModelBag.
     */
    public static TModelBag fromXML(String string)
        throws InvalidParameterException, WrappedException {
        return (TModelBag)Helper.deserialize("urn:uddi-org:api_v3", "tModelBag", TModelBagDeserializer.getInstance(), string);
    }
    
    public static TModelBag fromXML(Element element)
        throws InvalidParameterException, WrappedException {
        return (TModelBag)Helper.deserialize("urn:uddi-org:api_v3", "tModelBag", TModelBagDeserializer.getInstance(), element);
    }
    
    public static TModelBag fromXML(Reader reader)
        throws InvalidParameterException, WrappedException {
        return (TModelBag)Helper.deserialize("urn:uddi-org:api_v3", "tModelBag", TModelBagDeserializer.getInstance(), reader);
    }
    
    public static TModelBag fromXML(Tokenizer tokenizer)
        throws InvalidParameterException, WrappedException {
        return (TModelBag)Helper.deserialize("urn:uddi-org:api_v3", "tModelBag", TModelBagDeserializer.getInstance(), tokenizer);
    }
    
    public static TModelBag fromXML(Tokenizer tokenizer, Map customDeserializers)
        throws InvalidParameterException, WrappedException {
        return (TModelBag)Helper.deserialize("urn:uddi-org:api_v3", "tModelBag", TModelBagDeserializer.getInstance(), tokenizer, customDeserializers);
    }
    
    
        /**
         * Requires at least one key. A bag built with new TModelBag(), or given an empty list,
         * passes the setters but fails here with E_MISSING_REQUIRED_ELEMENT. The keys themselves
         * are not checked again; their length rule is applied when they are added or set.
         */
        public void check() 
            throws InvalidParameterException {
            super.check();
            if (tModelKeyArrayList == null || tModelKeyArrayList.size() < 1) {
                throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "TModelBag.tModelKeyArrayList"));        
            }
        }

    /**
     * Reports empty when there is no list or when the list's own normalize reports empty, in which
     * case the list is dropped. A bag normalized to empty then fails check().
     */
    public boolean normalize() {
        boolean result = true;
        if (tModelKeyArrayList != null) {
            if (tModelKeyArrayList.normalize()) {
                tModelKeyArrayList = null;
            }
            else {
                result = false;
            }
        }
        return result;
    }

    /**
     * The copy gets its own list object, so adding keys to the copy does not change the original.
     */
    public Object clone() 
        throws CloneNotSupportedException {
        TModelBag theClone = (TModelBag)super.clone();
        if (tModelKeyArrayList != null) {
            theClone.tModelKeyArrayList = (StringArrayList)tModelKeyArrayList.clone();
        }
        return theClone;
    }

    /**
     * Two bags are equal when both lists are null or when the lists are equal.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TModelBag)) {
            return false;
        }
        TModelBag other = (TModelBag)object;
        if (tModelKeyArrayList != null ? !tModelKeyArrayList.equals(other.tModelKeyArrayList) : other.tModelKeyArrayList != null) {
            return false;
        }
        return true;
    }

    /**
     * With a null list the result is 29 times super.hashCode().
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (tModelKeyArrayList != null ? tModelKeyArrayList.hashCode() : 0);
        return result;
    }
}
