/*
 * Holds the parameters of a UDDI version 2 find_business request and converts them to and from XML
 * in the urn:uddi-org:api_v2 namespace. Setters and add methods validate and normalize input as it
 * arrives. Auth info is trimmed and length-limited, and tModel keys are trimmed, length-limited
 * and checked against a uuid: key pattern. The toXML and fromXML methods hand the instance to
 * Helper with a dedicated serializer or deserializer. check() validates the assembled object and
 * its child structures, and list fields stay null until first added to or set.
 */
package org.ixretia.uddi.client.v2.struct;

import java.util.Map;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Fields are protected and mutable, so same-package code and subclasses can bypass the validating
 * setters. Cloning deep-copies the list and bag fields.
 */
public class Find_business extends UDDIObject implements Cloneable, java.io.Serializable {

    /**
     * Trimmed and possibly truncated auth token. Null means no value was given.
     */
    protected String authInfo;
    /**
     * Method getAuthInfo - returns property authInfo.
     */
    public String getAuthInfo() {
          return this.authInfo;
    }
    /**
     * Method setAuthInfo - sets property authInfo.
     */
    public void setAuthInfo(String authInfo) throws InvalidParameterException {

        String tmp = null;
        // Null passes through unchanged. Only non-null values are trimmed and length-checked, and
        // a value that trims to nothing is stored as an empty string.
        if(authInfo != null) {
            tmp = authInfo.trim();
            // Length is measured after trimming, so surrounding whitespace never counts toward the
            // L_AUTH_INFO[1] limit.
            if(tmp.length() > Constants.L_AUTH_INFO[1]) {
                // Unless SERVER_FLAG is 1, an overlong value is rejected with its actual length
                // and the limit in the message. When SERVER_FLAG is 1 the value is cut to the
                // limit on the next step instead.
                if(Constants.SERVER_FLAG != 1) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", 
                            new Object[] { String.valueOf(tmp.length()), String.valueOf(Constants.L_AUTH_INFO[1]) } ));
                }
                tmp = tmp.substring(0,Constants.L_AUTH_INFO[1]);
            }
            // Reassigning the parameter lets the single store below handle both the null case and
            // the normalized case.
            authInfo = tmp;
        }
        this.authInfo = authInfo;
        }
        
    /**
     * Find qualifiers are stored as given, with no validation in this class.
     */
    protected StringArrayList findQualifierArrayList;
    /**
     * Method addFindQualifier - adds item to findQualifierArrayList
     */
    public void addFindQualifier(String item) {
        // Lazy creation keeps the list null until the first qualifier, so an untouched request
        // carries no qualifier list at all.
        if (this.findQualifierArrayList == null) {
            this.findQualifierArrayList = new StringArrayList();
        }
        this.findQualifierArrayList.add(item);
        }
    /**
     * Method getFindQualifierArrayList - returns property findQualifierArrayList.
     */
    public StringArrayList getFindQualifierArrayList() {
          return this.findQualifierArrayList;
    }
    /**
     * Method setFindQualifierArrayList - sets property findQualifierArrayList.
     */
    public void setFindQualifierArrayList(StringArrayList findQualifierArrayList) {
        this.findQualifierArrayList = findQualifierArrayList;
        }
        
    /**
     * Names are checked only later, through nameArrayList.check() inside check().
     */
    protected NameArrayList nameArrayList;
    /**
     * Method addName - adds name to nameArrayList
     */
    public void addName(Name item) {
        // Same lazy creation as the qualifier list. Items are added without checking here.
        if (this.nameArrayList == null) {
            this.nameArrayList = new NameArrayList();
        }
        this.nameArrayList.add(item);
        }
    /**
     * Method getNameArrayList - returns property nameArrayList.
     */
    public NameArrayList getNameArrayList() {
          return this.nameArrayList;
    }
    /**
     * Method setNameArrayList - sets property nameArrayList.
     */
    public void setNameArrayList(NameArrayList nameArrayList) throws InvalidParameterException {
        // Stored as given with no per-item validation, unlike setTModelKeyArrayList.
        this.nameArrayList = nameArrayList;
        }
        
    protected IdentifierBag identifierBag;
    /**
     * Method getIdentifierBag - returns property identifierBag.
     */
    public IdentifierBag getIdentifierBag() {
          return this.identifierBag;
    }
    /**
     * Method setIdentifierBag - sets property identifierBag.
     */
    public void setIdentifierBag(IdentifierBag identifierBag) {

        this.identifierBag = identifierBag;
        }
        
    protected CategoryBag categoryBag;
    /**
     * Method getCategoryBag - returns property categoryBag.
     */
    public CategoryBag getCategoryBag() {
          return this.categoryBag;
    }
    /**
     * Method setCategoryBag - sets property categoryBag.
     */
    public void setCategoryBag(CategoryBag categoryBag) {

        this.categoryBag = categoryBag;
        }
        
    /**
     * Holds tModel keys as empty strings or uuid: keys that passed the format checks in
     * addTModelKey or setTModelKeyArrayList. The getter returns this same list object, so anything
     * added through it skips those checks.
     */
    protected StringArrayList tModelKeyArrayList;
    /**
     * Method addTModelKey - adds item to tModelKeyArrayList
     */
    public void addTModelKey(String item) throws InvalidParameterException {
            String tmpitem = null;
            // Null is rejected outright, whereas a key that is blank after trimming is accepted
            // and stored as an empty string by the else branch.
            if (item == null) {
            throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item")); }
            item = item.trim();
            if(item.length() != 0) {
                // Overlong keys are an error when the current version is -1 or 1. For any other
                // version they are truncated to L_TMODEL_KEY[1] characters and must still pass the
                // format checks that follow.
                if(item.length() > Constants.L_TMODEL_KEY[1]) {
                int version = UDDIVersion.getCurrentVersion();
                if (version == -1 || version == 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
                                              new Object[] { "TModelKey" ,   item } ));
                    } else {
                        item = item.substring(0,Constants.L_TMODEL_KEY[1]);
                    }
                }
                // The lowercase copy drives the prefix test, so UUID:, Uuid: and uuid: all pass.
                // It also becomes the stored value when SERVER_FLAG is 1.
                tmpitem = item.toLowerCase();
                if(!tmpitem.startsWith("uuid:")) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey" , item}));}
                // Drops the five-character uuid: prefix. The remainder must have exactly L_UUID[0]
                // characters or the key is refused.
                char ch[] = item.substring(5).toCharArray();
                if(ch.length != Constants.L_UUID[0]) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }
                // Offsets 8, 13, 18 and 23 of the remainder must be dashes, and every other offset
                // must be a hex digit of either case. For example, a remainder starting
                // 0123abcd-EF passes its first eleven checks, while a G at offset 9 or an
                // underscore at offset 8 throws with the key as the message.
                for(int chi=0; chi < ch.length; chi++) {
                    switch(chi) {
                        case 8 :
                        case 13:
                        case 18:
                        case 23: {
                            if(ch[chi] != '-')
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                            break;
                        }
                    default: {
                        if( ((ch[chi] < '0') || ch[chi] > '9') &&
                            ((ch[chi] < 'a') || ch[chi] > 'f') &&
                            ((ch[chi] < 'A') || ch[chi] > 'F')) {
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                            }
                        }
                    }
                }
                // Server mode stores the lowercase form, so keys that differ only in case become
                // identical strings. Otherwise the caller's casing is kept.
                if(Constants.SERVER_FLAG == 1) {
                    item = tmpitem;
                }
            }
            else { item = ""; }
        // Created lazily, so the field stays null until the first key is added.
        if (this.tModelKeyArrayList == null) {
            this.tModelKeyArrayList = new StringArrayList();
        }
        this.tModelKeyArrayList.add(item);
        }
    /**
     * Method getTModelKeyArrayList - returns property tModelKeyArrayList.
     */
    public StringArrayList getTModelKeyArrayList() {
          return this.tModelKeyArrayList;
    }
    /**
     * Method setTModelKeyArrayList - sets property tModelKeyArrayList.
     */
    public void setTModelKeyArrayList(StringArrayList tModelKeyArrayList) throws InvalidParameterException {
        // Builds a fresh list and only reads the caller's list, so the stored list holds the
        // trimmed, possibly truncated or lowercased keys. Any invalid key aborts the whole call
        // and leaves the previous field value in place.
        if(tModelKeyArrayList != null) {
            String tmpitem = null;
            StringArrayList normalized = new StringArrayList();
            StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
            while (iterator.hasNext()) {
                String item = iterator.next();
                // Each item is trimmed and then validated by the same rules as addTModelKey, and
                // blank items become empty strings.
                item = item.trim();
                tmpitem = null;
                if(item.length() != 0) {
                    if(item.length() > Constants.L_TMODEL_KEY[1]) {
                        int version = UDDIVersion.getCurrentVersion();
                        if (version == -1 || version == 1) {
                            throw new InvalidParameterException(
                                                    InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                    ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
                                                    new Object[] { "TModelKey" ,   item } ));
                        } else {
                            item = item.substring(0,Constants.L_TMODEL_KEY[1]);
                        }
                    }
                    tmpitem = item.toLowerCase();
                    if(!tmpitem.startsWith("uuid:")) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey" , item}));
                    }
                    char ch[] = item.substring(5).toCharArray();
                    if(ch.length != Constants.L_UUID[0]) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                    }
                    for(int chi=0; chi < ch.length; chi++) {
                        switch(chi) {
                            case 8 :
                            case 13:
                            case 18:
                            case 23: {
                                if(ch[chi] != '-') {
                                    throw new InvalidParameterException( InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                                }
                                break;
                            }
                            default: {
                                if( ((ch[chi] < '0') || ch[chi] > '9') &&
                                    ((ch[chi] < 'a') || ch[chi] > 'f') &&
                                    ((ch[chi] < 'A') || ch[chi] > 'F')) {
                                    throw new InvalidParameterException( InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                                    }
                                }
                            }
                        }
                    // Same server-mode lowercasing as addTModelKey.
                    if(Constants.SERVER_FLAG == 1) {
                        item = tmpitem;
                    }
                } else { item = ""; }
                normalized.add(item);
            }
            tModelKeyArrayList = normalized;
            }
        // A null argument skips normalization and clears the field.
        this.tModelKeyArrayList = tModelKeyArrayList;
        }
        
    protected DiscoveryURLArrayList discoveryURLArrayList;
    /**
     * Method addDiscoveryURL - adds item to discoveryURLArrayList
     */
    public void addDiscoveryURL(DiscoveryURL item) {
        // Created lazily like the other lists. Each URL is checked only when check() runs
        // discoveryURLArrayList.check().
        if (this.discoveryURLArrayList == null) {
            this.discoveryURLArrayList = new DiscoveryURLArrayList();
        }
        this.discoveryURLArrayList.add(item);
        }
    /**
     * Method getDiscoveryURLArrayList - returns property discoveryURLArrayList.
     */
    public DiscoveryURLArrayList getDiscoveryURLArrayList() {
          return this.discoveryURLArrayList;
    }
    /**
     * Method setDiscoveryURLArrayList - sets property discoveryURLArrayList.
     */
    public void setDiscoveryURLArrayList(DiscoveryURLArrayList discoveryURLArrayList) {

        this.discoveryURLArrayList = discoveryURLArrayList;
        }
        
    /**
     * Defaults to 2.0, so an object built with the no-argument constructor already passes the
     * generic null test in check().
     */
    protected String generic = "2.0";
    /**
     * @return Returns the generic attribute
     */
    public String getGeneric() {
        return generic;
    }
    /**
     * @param generic generic attribute
     */
    public void setGeneric(String generic) throws InvalidParameterException {
        // Null is refused here, so generic stays non-null unless the protected field is assigned
        // directly.
        if (generic == null) throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_business.generic"));
        this.generic = generic;
    }
    /**
     * Optional row limit, where null means not set. No range check is applied, so zero or negative
     * values are stored as given.
     */
    protected Integer maxRows;
    /**
     * @return Returns the maxRows.
     */
    public Integer getMaxRows() {
        return maxRows;
    }
    /**
     * @param maxRows The maxRows to set.
     */
    public void setMaxRows(Integer maxRows) {
        this.maxRows = maxRows;
    }
    /**
     * @param generic 
     * @param authInfo 
     * @param findQualifierArrayList 
     * @param nameArrayList 
     * @param identifierBag 
     * @param categoryBag 
     * @param tModelKeyArrayList 
     * @param discoveryURLArrayList 
     * @param maxRows optional attribute
     */
    public Find_business(String generic, String authInfo, StringArrayList findQualifierArrayList, NameArrayList nameArrayList, org.ixretia.uddi.client.v2.struct.IdentifierBag identifierBag, org.ixretia.uddi.client.v2.struct.CategoryBag categoryBag, StringArrayList tModelKeyArrayList, org.ixretia.uddi.client.v2.struct.DiscoveryURLArrayList discoveryURLArrayList, Integer maxRows) throws InvalidParameterException {
        // Every argument goes through its setter, so the full constructor applies the same
        // trimming and key validation as building the object step by step. setGeneric runs first,
        // so a null generic fails before any other field is touched.
        this.setGeneric(generic);
        this.setAuthInfo(authInfo);
        this.setFindQualifierArrayList(findQualifierArrayList);
        this.setNameArrayList(nameArrayList);
        this.setIdentifierBag(identifierBag);
        this.setCategoryBag(categoryBag);
        // An invalid tModel key throws here and no object is returned. A null key list is accepted
        // and simply leaves the field null.
        this.setTModelKeyArrayList(tModelKeyArrayList);
        this.setDiscoveryURLArrayList(discoveryURLArrayList);
        this.setMaxRows(maxRows);
    }
    /**
     * @param generic
     */
    public Find_business(String generic) throws InvalidParameterException {
        // Only generic is set. Every other field stays null until set or added.
        this.setGeneric(generic);
    }
    /**
     * default constructor
     */
    public Find_business() {
    }

    /**
     * Serializes the instance of the class to the String in XML format.
     * @return the serialized object in XML format
     */    
    public String toXML() {
        // All toXML variants pass the same namespace, element name and singleton serializer to
        // Helper. They differ only in the output target: a returned string, an appended buffer, a
        // DOM element for a given document, a writer or a token writer.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "find_business",  org.ixretia.uddi.client.v2.serialization.Find_businessSerializer.getInstance());
    }
    /**
     * Serializes the instance of the class to the StringBuffer
     * @param stringBuffer
     */ 
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "find_business",  org.ixretia.uddi.client.v2.serialization.Find_businessSerializer.getInstance(), stringBuffer);
    }
    /**
     * Serializes the instance of the class to the Element of DOM
     * @param document Document This document have to be parent document, 
     *                 where is this Find_business serialized to (for namespace is used this document).
     * @return Element of DOM, this Element can be work with in this document
     */ 
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "find_business",  org.ixretia.uddi.client.v2.serialization.Find_businessSerializer.getInstance(), document);
    }
    /**
     * Serializes the instance of the class to the Writer
     * @param writer
     */ 
    public void toXML(java.io.Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "find_business",  org.ixretia.uddi.client.v2.serialization.Find_businessSerializer.getInstance(), writer);
    }
    /**
     * Serializes the instance of the class to the Token Writer
     * @param tokenWriter
     */ 
    public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "find_business",  org.ixretia.uddi.client.v2.serialization.Find_businessSerializer.getInstance(), tokenWriter);
    }
    /**
     * Serializes the instance of the class to the Token Writer
     * @param tokenWriter
     */ 
    public void toXML(org.garnetor.xml.TokenWriter tokenWriter, Map namespaces) {
        // The namespaces map is passed through to Helper unchanged together with the token writer.
        Helper.serialize(this, "urn:uddi-org:api_v2", "find_business",  org.ixretia.uddi.client.v2.serialization.Find_businessSerializer.getInstance(), tokenWriter, namespaces);
    }
    /**
     * Deserializes the instance of the class from the String.
     */  
    public static Find_business fromXML(String xml) throws InvalidParameterException, WrappedException {
        // The fromXML variants share the namespace and element name used by toXML, so output
        // written by one can be read back by the other. If Helper returns any other type, the cast
        // throws ClassCastException.
        return  (Find_business) Helper.deserialize("urn:uddi-org:api_v2", "find_business",  org.ixretia.uddi.client.v2.serialization.Find_businessDeserializer.getInstance(), xml);
    }
    /**
     * Deserializes the instance of the class from the Element.
     */  
    public static Find_business fromXML(Element xml) throws InvalidParameterException, WrappedException {
        return  (Find_business) Helper.deserialize("urn:uddi-org:api_v2", "find_business",  org.ixretia.uddi.client.v2.serialization.Find_businessDeserializer.getInstance(), xml);
    }
    /**
     * Deserializes the instance of the class from the Reader
     * @param reader
     */  
    public static Find_business fromXML(java.io.Reader reader) throws InvalidParameterException, WrappedException {
        return  (Find_business) Helper.deserialize("urn:uddi-org:api_v2", "find_business",  org.ixretia.uddi.client.v2.serialization.Find_businessDeserializer.getInstance(), reader);
    }
    /**
     * Reads from a tokenizer. The overload below also passes a map of resolved entities through to
     * Helper.
     */
    public static Find_business fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return  (Find_business) Helper.deserialize("urn:uddi-org:api_v2", "find_business",  org.ixretia.uddi.client.v2.serialization.Find_businessDeserializer.getInstance(), tokenizer);
    }
    public static Find_business fromXML(org.garnetor.xml.Tokenizer tokenizer, Map resolvedEntities) throws InvalidParameterException, WrappedException {
        return  (Find_business) Helper.deserialize("urn:uddi-org:api_v2", "find_business",  org.ixretia.uddi.client.v2.serialization.Find_businessDeserializer.getInstance(), tokenizer, resolvedEntities);
    }
  /**
   * Runs the base class check, then the names, identifier bag and category bag, then the tModel
   * key and discovery URL lists, and finally generic. The first failure throws and stops the rest.
   */
  public void check() throws InvalidParameterException {
    super.check();
    if(this.nameArrayList != null) this.nameArrayList.check();
    if(this.identifierBag != null) this.identifierBag.check();
    if(this.categoryBag != null) this.categoryBag.check();
    // A list that is present but empty is an error, whereas a null list is allowed. Individual
    // keys are not rechecked here.
    if(this.tModelKeyArrayList!= null) {
        if ( this.tModelKeyArrayList.size() < 1) throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_business.tModelKeyArrayList"));
        }
    // Same empty-list rule for discovery URLs. A non-empty list then runs its own check.
    if(this.discoveryURLArrayList!= null) {
        if ( this.discoveryURLArrayList.size() < 1) throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_business.discoveryURLArrayList"));
                 this.discoveryURLArrayList.check();
        }
    if ( this.generic == null) throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_business.generic"));
  }
  
  /**
   * Each non-null child whose own normalize() returns true is set to null, and children returning
   * false are kept. authInfo, generic and maxRows are never altered here.
   */
  public boolean normalize() {
    boolean result = true; result = false;
    if(this.findQualifierArrayList != null) {
        if( this.findQualifierArrayList.normalize()) this.findQualifierArrayList = null;
 		else result = false;
    }
    if(this.nameArrayList != null) {
        if( this.nameArrayList.normalize()) this.nameArrayList = null;
 		else result = false;
    }
    if(this.identifierBag != null) {
        if( this.identifierBag.normalize()) this.identifierBag = null;
 		else result = false;
    }
    if(this.categoryBag != null) {
        if( this.categoryBag.normalize()) this.categoryBag = null;
 		else result = false;
    }
    if(this.tModelKeyArrayList!= null) {
        if( this.tModelKeyArrayList.normalize()) this.tModelKeyArrayList = null;
 		else result = false;
    }
    if(this.discoveryURLArrayList!= null) {
        if( this.discoveryURLArrayList.normalize()) this.discoveryURLArrayList = null;
 		else result = false;
    }
    return result;
  }
  /**
   * super.clone() copies every field shallowly, so each list and bag is replaced with its own
   * clone and changes to the copy do not reach the original. Strings stay shared because they are
   * immutable, and maxRows gets a new Integer holding the same value.
   */
  public Object clone() throws CloneNotSupportedException {
    Find_business theClone = (Find_business) super.clone();
	if(this.findQualifierArrayList != null) theClone.findQualifierArrayList = (StringArrayList) this.findQualifierArrayList.clone();
	if(this.nameArrayList != null) theClone.nameArrayList = (NameArrayList) this.nameArrayList.clone();
	if(this.identifierBag != null) theClone.identifierBag = (IdentifierBag) this.identifierBag.clone();
	if(this.categoryBag != null) theClone.categoryBag = (CategoryBag) this.categoryBag.clone();
	if(this.tModelKeyArrayList != null) theClone.tModelKeyArrayList = (StringArrayList) this.tModelKeyArrayList.clone();
	if(this.discoveryURLArrayList != null) theClone.discoveryURLArrayList = (DiscoveryURLArrayList) this.discoveryURLArrayList.clone();
	if(this.maxRows != null) theClone.maxRows = new Integer(maxRows.intValue());
    return theClone;
  }

    public boolean equals(Object obj) {

        if(this == obj)
            return true;

        // instanceof rejects null and also admits subclass instances.
        if(!(obj instanceof Find_business))
            return false;

        Find_business other = (Find_business) obj;

        // Each field is compared null-safely, so two nulls match but null against a value does
        // not. The comparison returns at the first difference.
        if(this.authInfo != null ? !this.authInfo.equals(other.authInfo) : other.authInfo != null) return false;
        if(this.findQualifierArrayList != null ? !this.findQualifierArrayList.equals(other.findQualifierArrayList) : other.findQualifierArrayList != null) return false;
        if(this.nameArrayList != null ? !this.nameArrayList.equals(other.nameArrayList) : other.nameArrayList != null) return false;
        if(this.identifierBag != null ? !this.identifierBag.equals(other.identifierBag) : other.identifierBag != null) return false;
        if(this.categoryBag != null ? !this.categoryBag.equals(other.categoryBag) : other.categoryBag != null) return false;
        if(this.tModelKeyArrayList != null ? !this.tModelKeyArrayList.equals(other.tModelKeyArrayList) : other.tModelKeyArrayList != null) return false;
        if(this.discoveryURLArrayList != null ? !this.discoveryURLArrayList.equals(other.discoveryURLArrayList) : other.discoveryURLArrayList != null) return false;
        if(this.generic != null ? !this.generic.equals(other.generic) : other.generic != null) return false;
        if(this.maxRows != null ? !this.maxRows.equals(other.maxRows) : other.maxRows != null) return false;

        return true;
    }

    public int  hashCode() {
        // Starts from the inherited hash and folds in every field in declaration order with
        // multiplier 29, counting null as 0. For example, from a start value h a null authInfo
        // gives 29*h, and each later field multiplies the running total by 29 again before adding
        // its own hash, with overflow wrapping silently.
        int result = super.hashCode();
        final int multiplier = 29;
        result = multiplier * result + ((this.authInfo != null) ? this.authInfo.hashCode() : 0);
result = multiplier * result + ((this.findQualifierArrayList != null) ? this.findQualifierArrayList.hashCode() : 0);
result = multiplier * result + ((this.nameArrayList != null) ? this.nameArrayList.hashCode() : 0);
result = multiplier * result + ((this.identifierBag != null) ? this.identifierBag.hashCode() : 0);
result = multiplier * result + ((this.categoryBag != null) ? this.categoryBag.hashCode() : 0);
result = multiplier * result + ((this.tModelKeyArrayList != null) ? this.tModelKeyArrayList.hashCode() : 0);
result = multiplier * result + ((this.discoveryURLArrayList != null) ? this.discoveryURLArrayList.hashCode() : 0);
result = multiplier * result + ((this.generic != null) ? this.generic.hashCode() : 0);
result = multiplier * result + ((this.maxRows != null) ? this.maxRows.hashCode() : 0);
        return result;
    }
}
