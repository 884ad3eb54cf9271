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
import org.ixretia.uddi.client.v3.serialization.Find_relatedBusinessesDeserializer;
import org.ixretia.uddi.client.v3.serialization.Find_relatedBusinessesSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Arguments of the UDDI v3 <code>find_relatedBusinesses</code> request.
 * Exactly one of businessKey, fromKey and toKey is set.
 */
public class Find_relatedBusinesses extends UDDIObject implements Cloneable, Serializable {
    /**
     * Discriminator values for the constructors, selecting which of businessKey, fromKey or toKey
     * receives attr0.
     */
    public static final int DISC_BUSINESSKEY = 0;    public static final int DISC_FROMKEY = 1;    public static final int DISC_TOKEY = 2;
    /**
     * An authentication token.
     */
    protected String authInfo;
    /**
     * Optional find qualifiers. Each stored item has, after whitespace collapsing, a length from 1
     * to 255.
     */
    protected StringArrayList findQualifierArrayList;
    /**
     * The key of the business to return related businesses for.
     */
    protected String businessKey;
    /**
     * The key of the business from which a relationship is established.
     */
    protected String fromKey;
    /**
     * The key of the business toward which a relationship is established.
     */
    protected String toKey;
    /**
     * A keyedReference to a categorization or identifier system
     */
    protected KeyedReference keyedReference;
    /**
     * Optional limit on the number of results. No range check is made here.
     */
    protected Integer maxRows;
    /**
     * Position in the result list from which results are returned.
     */
    protected Integer listHead;

    /**
     * Constructor without parameters.
     */
    public Find_relatedBusinesses() {
    }

    /**
     * Constructor for discriminator with attributes of type String
     */
    public Find_relatedBusinesses(int disc, String attr0)
         throws InvalidParameterException    {

        // det counts the matched discriminators. The three values 0, 1 and 2 are distinct, so at
        // most one branch runs, and det is 0 only for an unsupported value.
        int det = 0;

        if (disc == DISC_BUSINESSKEY) {
            det++;
            setBusinessKey(attr0);
        }
        if (disc == DISC_FROMKEY) {
            det++;
            setFromKey(attr0);
        }
        if (disc == DISC_TOKEY) {
            det++;
            setToKey(attr0);
        }
        // An unsupported discriminator throws before any key is set, so the object is never
        // published with no choice key.
        if (det == 0) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, "Value of discriminator is not allowed.");
        }
    }

    /**
     * Constructor with parameters.
     */
    public Find_relatedBusinesses(int disc, String attr0, String authInfo, StringArrayList findQualifierArrayList,
    		KeyedReference keyedReference, Integer maxRows, Integer listHead) throws InvalidParameterException {

        // Same discriminator rule as the two-argument constructor. The key is set first, so an
        // invalid disc fails before the optional fields are touched.
        int det = 0;

        if (disc == DISC_BUSINESSKEY) {
            det++;
            setBusinessKey(attr0);
        }
        if (disc == DISC_FROMKEY) {
            det++;
            setFromKey(attr0);
        }
        if (disc == DISC_TOKEY) {
            det++;
            setToKey(attr0);
        }
        if (det == 0) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, "Value of discriminator is not allowed.");
        }
        setAuthInfo(authInfo);
        // This can throw if any qualifier collapses to an empty string or is longer than 255
        // characters. The chosen key is already set when it does.
        setFindQualifierArrayList(findQualifierArrayList);
        setKeyedReference(keyedReference);
        setMaxRows(maxRows);
        setListHead(listHead);
    }

    /**
     * Get the authInfo property.
     * 
     * An authentication token.
     * 
     * @return (String) authInfo
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Set the authInfo property.
     * 
     * An authentication token.
     * 
     * @param (String) authInfo
     *
     */
    public void setAuthInfo(String authInfo) {
        // authInfo is stored without any length or whitespace check.
        this.authInfo = authInfo;
    }

    /**
     * Add a find qualifier to the findQualifierArrayList.
     * The value is whitespace-collapsed and must be 1 to 255 characters long.
     *
     * @param (String) findQualifierArrayList.item
     */
    public void addFindQualifier(String item) throws InvalidParameterException {
    	
		
        if (item == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "findQualifierArrayList.item"));
        }
		
		//Whitespace
		item = StringHelper.whitespaceCollapse(item);
		//minLength
		if (!(item.length() >= 1)) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { new String("1") }));
        }
		//maxLength
		if (!(item.length() <= 255)) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { new String("255") }));
        }
		
        // The list is created lazily, so a request that never adds a qualifier keeps it null and
        // omits it from check() and normalize().
        if (findQualifierArrayList == null) {
            findQualifierArrayList = new StringArrayList();
        }

        findQualifierArrayList.add(item);
    }

    /**
     * Get the findQualifierArrayList property.
     * 
     * This element is a collection that holds object of type: String.
     * 
     * @return (StringArrayList) findQualifierArrayList
     *
     */
    public StringArrayList getFindQualifierArrayList() {
        return findQualifierArrayList;
    }

    /**
     * Set the findQualifierArrayList property.
     * 
     * Each item, after whitespace collapsing, must be 1 to 255 characters long.
     * 
     * @param (StringArrayList) findQualifierArrayList
     *
     */
    public void setFindQualifierArrayList(StringArrayList findQualifierArrayList)
        throws InvalidParameterException    {

        if (findQualifierArrayList != null) {
            StringArrayListIterator items = findQualifierArrayList.stringArrayListIterator();
            StringArrayList normalized = new StringArrayList();
            while (items.hasNext()) {
                // The collapsed copy is checked and stored in a new list, as addFindQualifier
                // does. For example, "  a  b " is checked and stored as "a b" (length 3).
                String item = items.next();
				//Whitespace
				item = StringHelper.whitespaceCollapse(item);
				//minLength
				if (!(item.length() >= 1)) {
    		        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { new String("1") }));
		        }
				//maxLength
				if (!(item.length() <= 255)) {
    		        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { new String("255") }));
		        }
				normalized.add(item);
            }
            findQualifierArrayList = normalized;
        }
        // A null list is accepted without checks and clears the qualifiers. An empty list passes
        // here, but check() later rejects it.
        this.findQualifierArrayList = findQualifierArrayList;
    }

    /**
     * Get the businessKey property.
     * 
     * The key of the business to return related businesses for 
     * 
     * @return (String) businessKey
     */
    public String getBusinessKey() {
        return businessKey;
    }

    /**
     * Set the businessKey property.
     * 
     * The key of the business to return related businesses for 
     * 
     * @param (String) businessKey
     *
     */
    public void setBusinessKey(String businessKey)
        throws InvalidParameterException    {
		
        // Null is rejected before clearChoice. Passing null therefore never wipes the other keys;
        // it only throws.
        if (businessKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_relatedBusinesses.businessKey"));
        }
        // Clearing the other two choice keys before validating means a too-long value still throws
        // after fromKey and toKey are already null. A failed call can therefore leave none of the
        // three keys set.
        clearChoice("businessKey");
		
		if ( (businessKey) != null) {
		    //Whitespace
		    businessKey = StringHelper.whitespaceCollapse(businessKey);
		    //maxLength
		    if (!(businessKey.length() <= 255)) {
    		    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { new String("255") }));
		    }
		}
        this.businessKey = businessKey;
    }

    /**
     * Get the fromKey property.
     * 
     * The key of the business from which a relationship is established 
     * 
     * @return (String) fromKey
     */
    public String getFromKey() {
        return fromKey;
    }

    /**
     * Set the fromKey property.
     * 
     * The key of the business from which a relationship is established 
     * 
     * @param (String) fromKey
     *
     */
    public void setFromKey(String fromKey)
        throws InvalidParameterException    {
		
        if (fromKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_relatedBusinesses.fromKey"));
        }
        // Other choice keys are cleared before the length check, so a rejected fromKey still
        // leaves businessKey and toKey null.
        clearChoice("fromKey");
		
		if ( (fromKey) != null) {
		    //Whitespace
		    fromKey = StringHelper.whitespaceCollapse(fromKey);
		    //maxLength
		    if (!(fromKey.length() <= 255)) {
    		    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { new String("255") }));
		    }
		}
        this.fromKey = fromKey;
    }

    /**
     * Get the toKey property.
     * 
     * The key of the business toward which a relationship is established 
     * 
     * @return (String) toKey
     */
    public String getToKey() {
        return toKey;
    }

    /**
     * Set the toKey property.
     * 
     * The key of the business toward which a relationship is established 
     * 
     * @param (String) toKey
     *
     */
    public void setToKey(String toKey) throws InvalidParameterException {
		
        if (toKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_relatedBusinesses.toKey"));
        }
        // Other choice keys are cleared before the length check, so a rejected toKey still leaves
        // businessKey and fromKey null.
        clearChoice("toKey");
		
		if ( (toKey) != null) {
		    //Whitespace
		    toKey = StringHelper.whitespaceCollapse(toKey);
		    //maxLength
		    if (!(toKey.length() <= 255)) {
    		    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { new String("255") }));
		    }
		}
        this.toKey = toKey;
    }

    /**
     * Get the keyedReference property.
     * 
     * A <code>keyedReference</code> to a categorization or identifier system
     * 
     * @return (KeyedReference) keyedReference
     * @see KeyedReference
     */
    public KeyedReference getKeyedReference() {
        return keyedReference;
    }

    /**
     * Set the keyedReference property.
     * 
     * A <code>keyedReference</code> to a categorization or identifier system 
     * 
     * @param (KeyedReference) keyedReference
     * @see KeyedReference
     */
    public void setKeyedReference(KeyedReference keyedReference) {
        // A null value is allowed and leaves the reference out of check() and normalize().
        this.keyedReference = keyedReference;
    }

    /**
     * Get the maxRows property.
     * 
     * Indicates the maximum number of structures to return. 
     * 
     * @return (Integer) maxRows
     */
    public Integer getMaxRows() {
        return maxRows;
    }

    /**
     * Set the maxRows property.
     * 
     * Indicates the maximum number of structures to return. 
     * 
     * @param (Integer) maxRows
     *
     */
    public void setMaxRows(Integer maxRows) {
        // Stored without a range check. Null means no limit is sent.
        this.maxRows = maxRows;
    }

    /**
     * Get the listHead property.
     * 
     * Position in the result list from which results are returned.
     * 
     * @return (Integer) listHead
     */
    public Integer getListHead() {
        return listHead;
    }

    /**
     * Set the listHead property.
     * 
     * Position in the result list from which results are returned.
     * 
     * @param (Integer) listHead
     *
     */
    public void setListHead(Integer listHead) {
        // Stored without a range check. Null means the default start position.
        this.listHead = listHead;
    }

    // Clears the other keys of the businessKey/fromKey/toKey choice.
    private void clearChoice(String fieldName)    {

        // The field name must match one of the three literals exactly. Any other string leaves all
        // keys untouched.
        if (fieldName.equals("businessKey")) {
            fromKey = null;
            toKey = null;
            return;
        }
        if (fieldName.equals("fromKey")) {
            businessKey = null;
            toKey = null;
            return;
        }
        if (fieldName.equals("toKey")) {
            businessKey = null;
            fromKey = null;
            return;
        }
    }

    /**
     * Serialize <code>Find_relatedBusinesses</code> object to string.
     *
     * @see Find_relatedBusinessesSerializer
     */
    public String toXML() {
        // All serializers use the UDDI v3 namespace and the element name find_relatedBusinesses.
        // Deserialization in fromXML must use the same pair to round-trip.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesSerializer.getInstance());
    }

    /**
     * Serialize <code>Find_relatedBusinesses</code> object to string buffer.
     *
     * @see Find_relatedBusinessesSerializer
     */
    public void toXML(StringBuffer buf) {

        Helper.serialize(this, "urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesSerializer.getInstance(), buf);
    }

    /**
     * Serialize <code>Find_relatedBusinesses</code> object to <code>Element</code> object.
     *
     * @see Find_relatedBusinessesSerializer
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesSerializer.getInstance(), doc);
    }

    /**
     * Serialize <code>Find_relatedBusinesses</code> object to <code>Writer</code> object.
     *
     * @see Find_relatedBusinessesSerializer
     */
    public void toXML(Writer out) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesSerializer.getInstance(), out);
    }

    /**
     * Serialize <code>Find_relatedBusinesses</code> object to <code>TokenWriter</code> object.
     *
     * @see Find_relatedBusinessesSerializer
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesSerializer.getInstance(), tokenWriter);
    }

    /**
     * Serialize <code>Find_relatedBusinesses</code> object to <code>TokenWriter</code> object using specified
     * namespace - prefix map.
     *
     * @see Find_relatedBusinessesSerializer
     */
    public void toXML(TokenWriter tokenWriter, Map nsMap) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesSerializer.getInstance(), tokenWriter, nsMap);
    }

    /**
     * Deserialize <code>Find_relatedBusinesses</code> class from <code>String</code> object which
     * contains serialized version of <code>Find_relatedBusinesses</code> object.
     *
     * @see Find_relatedBusinessesDeserializer
     */
    public static Find_relatedBusinesses fromXML(String xml) throws InvalidParameterException, WrappedException {
        // The result is cast to this class. The deserializer is expected to produce a
        // Find_relatedBusinesses for this element name.
        return (Find_relatedBusinesses) Helper.deserialize("urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesDeserializer.getInstance(), xml);
    }

    /**
     * Deserialize <code>Find_relatedBusinesses</code> class from <code>Element</code> object which
     * contains serialized version of <code>Find_relatedBusinesses</code> object.
     *
     * @see Find_relatedBusinessesDeserializer
     */
    public static Find_relatedBusinesses fromXML(Element xml) throws InvalidParameterException, WrappedException {
        return (Find_relatedBusinesses) Helper.deserialize("urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesDeserializer.getInstance(), xml);
    }

    /**
     * Deserialize <code>Find_relatedBusinesses</code> class from <code>Reader</code> object which
     * contains serialized version of <code>Find_relatedBusinesses</code> object.
     *
     * @see Find_relatedBusinessesDeserializer
     */
    public static Find_relatedBusinesses fromXML(Reader in) throws InvalidParameterException, WrappedException {
        return (Find_relatedBusinesses) Helper.deserialize("urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesDeserializer.getInstance(), in);
    }

    /**
     * Deserialize <code>Find_relatedBusinesses</code> class from <code>Tokenizer</code> object which
     * contains serialized version of <code>Find_relatedBusinesses</code> object.
     *
     * @see Find_relatedBusinessesDeserializer
     */
    public static Find_relatedBusinesses fromXML(Tokenizer in) throws InvalidParameterException, WrappedException {
        return (Find_relatedBusinesses) Helper.deserialize("urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesDeserializer.getInstance(), in);
    }

    /**
     * Deserialize <code>Find_relatedBusinesses</code> class from <code>Tokenizer</code> object using
     * specified namespace - prefix map which
     * contains serialized version of <code>Find_relatedBusinesses</code> object.
     *
     * @see Find_relatedBusinessesDeserializer
     */
    public static Find_relatedBusinesses fromXML(Tokenizer in, Map nsMap) throws InvalidParameterException, WrappedException {
        return (Find_relatedBusinesses) Helper.deserialize("urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesDeserializer.getInstance(), in, nsMap);
    }

    /**
     * Validates the object: a set findQualifierArrayList must not be empty,
     * exactly one of businessKey, fromKey and toKey must be set, and the
     * keyedReference is checked recursively.
     *
     * @see InvalidParameterException
     */
    public void check()
        throws InvalidParameterException    {
        // Superclass validation runs first, so its errors take precedence over the choice and
        // qualifier rules below.
        super.check();
        // A null list means "no qualifiers" and is allowed. A present but empty list is rejected
        // as a missing required element.
        if ((findQualifierArrayList != null) && (findQualifierArrayList.size() < 1)) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_relatedBusinesses.findQualifierArrayList"));
        }

        // businessKey: Choice rules  

        if (businessKey != null) {
            if (fromKey != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_relatedBusinesses"));
            }
            if (toKey != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_relatedBusinesses"));
            }
        } else {
            if (fromKey != null) {
                if (businessKey != null) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_relatedBusinesses"));
                }
                if (toKey != null) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_relatedBusinesses"));
                }
            } else {
                if (toKey != null) {
                    if (businessKey != null) {
                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_relatedBusinesses"));
                    }
                    if (fromKey != null) {
                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_relatedBusinesses"));
                    }
                } else {
                    // Reached when all three keys are null, as with new Find_relatedBusinesses()
                    // before any setter is called.
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_relatedBusinesses"));
                }
            }
        }

        //check elements recursively
        if (keyedReference != null)
            keyedReference.check();
    }

    /**
     * Normalizes child elements, dropping those that normalize to empty.
     *
     * Returns <code>true</code> if no element of the object is set.
     */
    public boolean normalize() {
        // The object counts as empty only if every field is null, or if every nested part
        // normalizes to empty. For example, an object holding only maxRows = 10 returns false.
        boolean delete = true;

        if (!(authInfo == null))
            delete = false;
        if (findQualifierArrayList != null) {
            // A qualifier list that normalizes to empty is dropped to null, so a later check()
            // does not reject it as an empty list.
            if (findQualifierArrayList.normalize()) {
                findQualifierArrayList = null;
            } else
                delete = false;
        }

        // businessKey: Choice rules  

        if (businessKey != null) {
            delete = false;
        }

        // fromKey: Choice rules  

        if (fromKey != null) {
            delete = false;
        }

        // toKey: Choice rules  

        if (toKey != null) {
            delete = false;
        }
        if (keyedReference != null) {
            // A keyedReference that normalizes to empty is removed rather than kept as an empty
            // element.
            if (keyedReference.normalize())
                keyedReference = null;
            else
                delete = false;
        }
        if (!(maxRows == null))
            delete = false;
        if (!(listHead == null))
            delete = false;
        return delete;
    }

    /**
     * Create deep copy of object.
     *
     * The findQualifierArrayList, keyedReference, maxRows and listHead
     * values are copied as well.
     */
    public Object clone() throws CloneNotSupportedException {

        // super.clone() copies field references shallowly. The mutable list and keyedReference are
        // replaced below, so the copy does not share them with the original. The Strings stay
        // shared.
        Find_relatedBusinesses helper = (Find_relatedBusinesses)super.clone();

        if (findQualifierArrayList != null) {
            helper.findQualifierArrayList = (StringArrayList)findQualifierArrayList.clone();
        }

        //Clone object values
        if (keyedReference != null) {
            helper.keyedReference = (KeyedReference)keyedReference.clone();
        }

        //Clone Integer values
        if (maxRows != null) {
        	// A new Integer is made even though Integer is immutable. An equal value results, with
        	// a separate instance.
        	helper.maxRows = new Integer(maxRows.intValue());
        }

        //Clone Integer values
        if (listHead != null) {
        	helper.listHead = new Integer(listHead.intValue());
        }
        return helper;
    }

    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (!(obj instanceof Find_relatedBusinesses))
            return false;

        Find_relatedBusinesses helper = (Find_relatedBusinesses)obj;

        // Each field compares equal when both sides are null or both are equal by equals(). A null
        // field differs from an empty string or an empty list.
        if ((authInfo != null) ? !authInfo.equals(helper.authInfo) : !(helper.authInfo == null))
            return false;
        if ((findQualifierArrayList != null) ? !findQualifierArrayList.equals(helper.findQualifierArrayList) : !(helper.findQualifierArrayList == null))
            return false;
        if ((businessKey != null) ? !businessKey.equals(helper.businessKey) : !(helper.businessKey == null))
            return false;
        if ((fromKey != null) ? !fromKey.equals(helper.fromKey) : !(helper.fromKey == null))
            return false;
        if ((toKey != null) ? !toKey.equals(helper.toKey) : !(helper.toKey == null))
            return false;
        if ((keyedReference != null) ? !keyedReference.equals(helper.keyedReference) : !(helper.keyedReference == null))
            return false;
        if ((maxRows != null) ? !maxRows.equals(helper.maxRows) : !(helper.maxRows == null))
            return false;
        if ((listHead != null) ? !listHead.equals(helper.listHead) : !(helper.listHead == null))
            return false;
        return true;
    }

    public int hashCode() {

        int result;

        // The hash starts from the superclass hash, while equals compares only this class's
        // fields.
        result = super.hashCode();
        // Standard 29-multiplier fold over the fields, in the same order as equals. Null fields
        // contribute 0. Overflow simply wraps in int arithmetic.
        result = 29 * result + ((authInfo != null) ? authInfo.hashCode() : 0);
        result = 29 * result + ((findQualifierArrayList != null) ? findQualifierArrayList.hashCode() : 0);
        result = 29 * result + ((businessKey != null) ? businessKey.hashCode() : 0);
        result = 29 * result + ((fromKey != null) ? fromKey.hashCode() : 0);
        result = 29 * result + ((toKey != null) ? toKey.hashCode() : 0);
        result = 29 * result + ((keyedReference != null) ? keyedReference.hashCode() : 0);
        result = 29 * result + ((maxRows != null) ? maxRows.hashCode() : 0);
        result = 29 * result + ((listHead != null) ? listHead.hashCode() : 0);
        return result;
    }
}
