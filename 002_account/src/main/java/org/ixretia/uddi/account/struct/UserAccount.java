/*
 * Holds one user account record as a mutable bean of strings, dates, flags, per-kind limits and a
 * property list, and converts it to and from XML. Each string setter enforces a length of 1 to 255
 * characters. Login name, email, full name and language code are also refused when null, and the
 * constructors go through these setters, so a bad argument aborts construction. check()
 * re-verifies the four required fields and the property list, which matters for objects made with
 * the no-argument constructor or whose protected fields were assigned directly. normalize()
 * reports whether the record carries no data, clone() copies its mutable parts, and equals and
 * hashCode cover all twenty-six fields. Every XML method passes a fixed namespace, the element
 * name userAccount and the serializer or deserializer singleton to Helper.
 */
package org.ixretia.uddi.account.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Date;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.account.serialization.UserAccountDeserializer;
import org.ixretia.uddi.account.serialization.UserAccountSerializer;
import org.ixretia.uddi.account.util.Helper;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * All twenty-six fields are protected, so subclasses and same-package code can assign them without
 * the setter checks. For that path check() is the only guard, and it tests only for null, not
 * length.
 */
public class UserAccount extends UDDIObject implements Cloneable, Serializable {
    /**
     * Required. setLoginName and check() both reject null, and the setter limits the length to 1
     * to 255 characters.
     */
    protected String loginName;
    /**
     * Optional. It may be null, but when set it must be 1 to 255 characters long. It takes part in
     * equals and hashCode like every other field.
     */
    protected String password;
    protected String email;
    protected String fullName;
    protected String description;
    protected String languageCode;
    protected String businessName;
    protected String phone;
    protected String alternatePhone;
    protected String address;
    protected String city;
    protected String stateProvince;
    protected String country;
    protected String zip;
    /**
     * Stored by reference. getExpiration hands out the same Date object, so a caller that mutates
     * it changes this record; only clone() makes a separate copy.
     */
    protected Date expiration;
    /**
     * Tri-state: null, TRUE or FALSE. Nothing in this class links it to expiration; null counts as
     * unset in normalize and as a distinct value in equals.
     */
    protected Boolean expires;
    protected Boolean external;
    protected Boolean blocked;
    /**
     * Stays null until addProperty or setPropertyArrayList runs. normalize() may set it back to
     * null when the list reports itself empty.
     */
    protected PropertyArrayList propertyArrayList;
    /**
     * None of the six limit fields has a range or sign check here, so zero, negative or null
     * values are stored as given. Each one is compared, hashed and cloned on its own.
     */
    protected Integer businessesLimit;
    protected Integer servicesLimit;
    protected Integer bindingsLimit;
    protected Integer tModelsLimit;
    protected Integer assertionsLimit;
    protected Integer subscriptionsLimit;
    /**
     * Stored by reference, like expiration, and copied only by clone().
     */
    protected Date lastLoginTime;

    /**
     * Leaves every field null, including the four required ones. Such an object fails check()
     * until they are set, and normalize() on it returns true.
     */
    public UserAccount () {
    }

    /**
     * Sets only the required fields, through their setters in this order, so the first bad
     * argument decides the exception. With a valid login name and a null email, for example, the
     * error message names UserAccount.email. All optional fields stay null.
     */
    public UserAccount(String loginName, String email, String fullName, String languageCode) throws InvalidParameterException {
        setLoginName(loginName);
        setEmail(email);
        setFullName(fullName);
        setLanguageCode(languageCode);
    }

    /**
     * Runs every setter in parameter order, so the first failing string argument throws and no
     * object is returned. Dates, flags, limits and the property list are stored as given, not
     * copied, so the caller still shares them.
     */
    public UserAccount(String loginName, String email, String fullName, String languageCode, String password, String description, String businessName, String phone, String alternatePhone, String address, String city, String stateProvince, String country, String zip, Date expiration, Boolean expires, Boolean external, Boolean blocked, PropertyArrayList propertyArrayList, Integer businessesLimit, Integer servicesLimit, Integer bindingsLimit, Integer tModelsLimit, Integer assertionsLimit, Integer subscriptionsLimit, Date lastLoginTime) throws InvalidParameterException {
        setLoginName(loginName);
        setEmail(email);
        setFullName(fullName);
        setLanguageCode(languageCode);
        setPassword(password);
        setDescription(description);
        setBusinessName(businessName);
        setPhone(phone);
        setAlternatePhone(alternatePhone);
        setAddress(address);
        setCity(city);
        setStateProvince(stateProvince);
        setCountry(country);
        setZip(zip);
        setExpiration(expiration);
        setExpires(expires);
        setExternal(external);
        setBlocked(blocked);
        setPropertyArrayList(propertyArrayList);
        setBusinessesLimit(businessesLimit);
        setServicesLimit(servicesLimit);
        setBindingsLimit(bindingsLimit);
        setTModelsLimit(tModelsLimit);
        setAssertionsLimit(assertionsLimit);
        setSubscriptionsLimit(subscriptionsLimit);
        setLastLoginTime(lastLoginTime);
    }

    public String getLoginName() {
        return loginName;
    }
    /**
     * Null gives E_MISSING_REQUIRED_ELEMENT. An empty string gives E_NAME_TOO_SHORT, and 256
     * characters gives E_NAME_TOO_LONG. Lengths from 1 up to exactly 255 pass. The length messages
     * carry only the bound, not the field name.
     */
    public void setLoginName(String loginName) throws InvalidParameterException {
        if (loginName == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "UserAccount.loginName"));
        if (loginName != null) {
            if (loginName.length() < 1)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
            if (loginName.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        }
        // The assignment comes after every check, so a call that throws leaves the previous value
        // in place.
        this.loginName= loginName;
    }

    public String getPassword() {
        return password;
    }
    /**
     * Null is accepted and clears the password. An empty string is rejected with E_NAME_TOO_SHORT
     * rather than treated as clearing it.
     */
    public void setPassword(String password) throws InvalidParameterException {
        if (password != null) {
            if (password.length() < 1)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
            if (password.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        }
        this.password= password;
    }

    public String getEmail() {
        return email;
    }
    /**
     * Only presence and length are checked, not format: a one-character value such as "x" is
     * accepted.
     */
    public void setEmail(String email) throws InvalidParameterException {
        if (email == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "UserAccount.email"));
        if (email != null) {
            if (email.length() < 1)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
            if (email.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        }
        this.email= email;
    }

    public String getFullName() {
        return fullName;
    }
    /**
     * Same rules as setLoginName: required, and 1 to 255 characters.
     */
    public void setFullName(String fullName) throws InvalidParameterException {
        if (fullName == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "UserAccount.fullName"));
        if (fullName != null) {
            if (fullName.length() < 1)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
            if (fullName.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        }
        this.fullName= fullName;
    }

    public String getDescription() {
        return description;
    }
    /**
     * Optional. Null clears the value, while an empty or overlong string throws and keeps the old
     * one.
     */
    public void setDescription(String description) throws InvalidParameterException {
        if (description != null) {
            if (description.length() < 1)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
            if (description.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        }
        this.description= description;
    }

    public String getLanguageCode() {
        return languageCode;
    }
    /**
     * Required, but only its length is checked. Any string of 1 to 255 characters is stored, with
     * no check against a list of codes.
     */
    public void setLanguageCode(String languageCode) throws InvalidParameterException {
        if (languageCode == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "UserAccount.languageCode"));
        if (languageCode != null) {
            if (languageCode.length() < 1)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
            if (languageCode.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        }
        this.languageCode= languageCode;
    }

    public String getBusinessName() {
        return businessName;
    }
    /**
     * This optional-string pattern repeats unchanged through setZip. Null is allowed and clears
     * the field, the length must otherwise be 1 to 255, and every field reuses the
     * E_NAME_TOO_SHORT and E_NAME_TOO_LONG codes.
     */
    public void setBusinessName(String businessName) throws InvalidParameterException {
        if (businessName != null) {
            if (businessName.length() < 1)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
            if (businessName.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        }
        this.businessName= businessName;
    }

    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) throws InvalidParameterException {
        if (phone != null) {
            if (phone.length() < 1)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
            if (phone.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        }
        this.phone= phone;
    }

    public String getAlternatePhone() {
        return alternatePhone;
    }
    public void setAlternatePhone(String alternatePhone) throws InvalidParameterException {
        if (alternatePhone != null) {
            if (alternatePhone.length() < 1)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
            if (alternatePhone.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        }
        this.alternatePhone= alternatePhone;
    }

    public String getAddress() {
        return address;
    }
    public void setAddress(String address) throws InvalidParameterException {
        if (address != null) {
            if (address.length() < 1)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
            if (address.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        }
        this.address= address;
    }

    public String getCity() {
        return city;
    }
    public void setCity(String city) throws InvalidParameterException {
        if (city != null) {
            if (city.length() < 1)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
            if (city.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        }
        this.city= city;
    }

    public String getStateProvince() {
        return stateProvince;
    }
    public void setStateProvince(String stateProvince) throws InvalidParameterException {
        if (stateProvince != null) {
            if (stateProvince.length() < 1)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
            if (stateProvince.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        }
        this.stateProvince= stateProvince;
    }

    public String getCountry() {
        return country;
    }
    public void setCountry(String country) throws InvalidParameterException {
        if (country != null) {
            if (country.length() < 1)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
            if (country.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        }
        this.country= country;
    }

    public String getZip() {
        return zip;
    }
    public void setZip(String zip) throws InvalidParameterException {
        if (zip != null) {
            if (zip.length() < 1)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
            if (zip.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        }
        this.zip= zip;
    }

    public Date getExpiration() {
        return expiration;
    }
    /**
     * No validation. Null is accepted, and the caller's Date object is kept rather than copied.
     */
    public void setExpiration(Date expiration) {
        this.expiration= expiration;
    }

    public Boolean getExpires() {
        return expires;
    }
    /**
     * Stored independently of expiration; nothing in this class makes one depend on the other.
     */
    public void setExpires(Boolean expires) {
        this.expires= expires;
    }

    public Boolean getExternal() {
        return external;
    }
    public void setExternal(Boolean external) {
        this.external= external;
    }

    public Boolean getBlocked() {
        return blocked;
    }
    public void setBlocked(Boolean blocked) {
        this.blocked= blocked;
    }

    /**
     * Creates the list on first use, so callers can add items without calling setPropertyArrayList
     * first. The item goes to the list with no check here.
     */
    public void addProperty(Property item) {
        if (propertyArrayList == null)
            propertyArrayList= new PropertyArrayList();
        propertyArrayList.add(item);
    }
    public PropertyArrayList getPropertyArrayList() {
        return propertyArrayList;
    }
    /**
     * Declares InvalidParameterException but only assigns. Null is allowed and discards any list
     * that addProperty built.
     */
    public void setPropertyArrayList(PropertyArrayList propertyArrayList) throws InvalidParameterException {
        this.propertyArrayList= propertyArrayList;
    }

    public Integer getBusinessesLimit() {
        return businessesLimit;
    }
    /**
     * This and the other limit setters store the value with no check; null marks the limit as
     * unset.
     */
    public void setBusinessesLimit(Integer businessesLimit) {
        this.businessesLimit= businessesLimit;
    }

    public Integer getServicesLimit() {
        return servicesLimit;
    }
    public void setServicesLimit(Integer servicesLimit) {
        this.servicesLimit= servicesLimit;
    }

    public Integer getBindingsLimit() {
        return bindingsLimit;
    }
    public void setBindingsLimit(Integer bindingsLimit) {
        this.bindingsLimit= bindingsLimit;
    }

    public Integer getTModelsLimit() {
        return tModelsLimit;
    }
    public void setTModelsLimit(Integer tModelsLimit) {
        this.tModelsLimit= tModelsLimit;
    }

    public Integer getAssertionsLimit() {
        return assertionsLimit;
    }
    public void setAssertionsLimit(Integer assertionsLimit) {
        this.assertionsLimit= assertionsLimit;
    }

    public Integer getSubscriptionsLimit() {
        return subscriptionsLimit;
    }
    public void setSubscriptionsLimit(Integer subscriptionsLimit) {
        this.subscriptionsLimit= subscriptionsLimit;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }
    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime= lastLoginTime;
    }

    /**
     * Returns the record as an XML string. It uses the same namespace, element name and serializer
     * as every other toXML overload, which differ only in where the output goes.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userAccount", UserAccountSerializer.getInstance());
    }

    /**
     * Appends the XML to the caller's buffer instead of returning a new string.
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userAccount", UserAccountSerializer.getInstance(), stringBuffer);
    }

    /**
     * Returns the Element that Helper produces for the given DOM document.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userAccount", UserAccountSerializer.getInstance(), document);
    }

    /**
     * Sends the XML to the writer. Opening and closing the writer are left to the caller.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userAccount", UserAccountSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userAccount", UserAccountSerializer.getInstance(), tokenWriter);
    }

    /**
     * Passes a caller-supplied map through to Helper along with the token writer. How the map is
     * used is decided in Helper and the serializer.
     */
    public void toXML(TokenWriter tokenWriter, Map mapping) {
        Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "userAccount", UserAccountSerializer.getInstance(), tokenWriter, mapping);
    }

    /**
     * Uses the same namespace and element name as toXML, so the two form a matching pair. The cast
     * assumes the deserializer returns a UserAccount, and the declared exceptions come from
     * Helper.deserialize.
     */
    public static UserAccount fromXML(String string) throws InvalidParameterException, WrappedException {
        return (UserAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userAccount", UserAccountDeserializer.getInstance(), string);
    }

    public static UserAccount fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (UserAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userAccount", UserAccountDeserializer.getInstance(), element);
    }

    public static UserAccount fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (UserAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userAccount", UserAccountDeserializer.getInstance(), reader);
    }

    public static UserAccount fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (UserAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userAccount", UserAccountDeserializer.getInstance(), tokenizer);
    }

    /**
     * Mirrors toXML(TokenWriter, Map) and passes the mapping through to Helper.
     */
    public static UserAccount fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
        return (UserAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "userAccount", UserAccountDeserializer.getInstance(), tokenizer, mapping);
    }

    /**
     * Checks only for null in the required fields, not their lengths. It relies on the setters for
     * length, so values assigned directly bypass that rule.
     */
    public void check() throws InvalidParameterException {
        // Runs the base-class validation first, so its failures are reported before any
        // field-level error here.
        super.check();
        // The required fields are tested in the same order as the constructor sets them, so a
        // record missing several of them reports loginName first.
        if (loginName == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "UserAccount.loginName"));
        if (email == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "UserAccount.email"));
        if (fullName == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "UserAccount.fullName"));
        if (languageCode == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "UserAccount.languageCode"));
        // An absent property list is valid. A present one must pass its own check.
        if (propertyArrayList != null)
            propertyArrayList.check();
    }

    /**
     * Returns true only when the record holds no data. Every non-null field except the property
     * list forces false, so a record with just loginName set returns false. The method does not
     * stop at the first non-null field, because the property list branch below must still run.
     */
    public boolean normalize() {
        boolean result = true;

        if (loginName != null) {
            result = false;
        }
        if (password != null) {
            result = false;
        }
        if (email != null) {
            result = false;
        }
        if (fullName != null) {
            result = false;
        }
        if (description != null) {
            result = false;
        }
        if (languageCode != null) {
            result = false;
        }
        if (businessName != null) {
            result = false;
        }
        if (phone != null) {
            result = false;
        }
        if (alternatePhone != null) {
            result = false;
        }
        if (address != null) {
            result = false;
        }
        if (city != null) {
            result = false;
        }
        if (stateProvince != null) {
            result = false;
        }
        if (country != null) {
            result = false;
        }
        if (zip != null) {
            result = false;
        }
        if (expiration != null) {
            result = false;
        }
        if (expires != null) {
            result = false;
        }
        if (external != null) {
            result = false;
        }
        if (blocked != null) {
            result = false;
        }
        // An empty property list is dropped and does not count as data. A record whose only
        // content is a list that normalizes to empty ends with propertyArrayList set to null and
        // returns true. This side effect happens even when other fields have already made the
        // result false.
        if (propertyArrayList != null) {
            if (((UDDIList) propertyArrayList).normalize()) {
                propertyArrayList = null;
            } else {
                result = false;
            }
        }
        if (businessesLimit != null) {
            result = false;
        }
        if (servicesLimit != null) {
            result = false;
        }
        if (bindingsLimit != null) {
            result = false;
        }
        if (tModelsLimit != null) {
            result = false;
        }
        if (assertionsLimit != null) {
            result = false;
        }
        if (subscriptionsLimit != null) {
            result = false;
        }
        if (lastLoginTime != null) {
            result = false;
        }
        return result;
    }

    // copies the date, boxed and list fields so the clone does not share them
    public Object clone() throws CloneNotSupportedException {
        // super.clone() copies every field reference, so the String fields stay shared with the
        // original, which is harmless since strings are immutable.
        UserAccount theClone = (UserAccount)super.clone();

        if (expiration != null) {
            theClone.expiration= new Date(expiration.getTime());
        }
        if (expires != null) {
            theClone.expires= new Boolean(expires.booleanValue());
        }
        if (external != null) {
            theClone.external= new Boolean(external.booleanValue());
        }
        if (blocked != null) {
            theClone.blocked= new Boolean(blocked.booleanValue());
        }
        if (propertyArrayList != null) {
            // How deep the property copy goes depends on the list class's clone, which this code
            // relies on.
            theClone.propertyArrayList= (PropertyArrayList)((UDDIList) propertyArrayList).clone();
        }
        if (businessesLimit != null) {
            theClone.businessesLimit= new Integer(businessesLimit.intValue());
        }
        if (servicesLimit != null) {
            theClone.servicesLimit= new Integer(servicesLimit.intValue());
        }
        if (bindingsLimit != null) {
            theClone.bindingsLimit= new Integer(bindingsLimit.intValue());
        }
        if (tModelsLimit != null) {
            theClone.tModelsLimit= new Integer(tModelsLimit.intValue());
        }
        if (assertionsLimit != null) {
            theClone.assertionsLimit= new Integer(assertionsLimit.intValue());
        }
        if (subscriptionsLimit != null) {
            theClone.subscriptionsLimit= new Integer(subscriptionsLimit.intValue());
        }
        if (lastLoginTime != null) {
            theClone.lastLoginTime= new Date(lastLoginTime.getTime());
        }
        return theClone;
    }

    /**
     * Two accounts are equal when all twenty-six fields match, treating two nulls as equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because it uses instanceof, a subclass instance can equal a plain UserAccount when their
        // fields match.
        if (!(o instanceof UserAccount)) return false;

        final UserAccount userAccount = (UserAccount) o;

        // Each line applies the same null-safe test: it calls equals when this side is non-null,
        // and otherwise requires the other side to be null too.
        if (loginName != null ? !loginName.equals(userAccount.loginName) : userAccount.loginName != null) return false;
        if (password != null ? !password.equals(userAccount.password) : userAccount.password != null) return false;
        if (email != null ? !email.equals(userAccount.email) : userAccount.email != null) return false;
        if (fullName != null ? !fullName.equals(userAccount.fullName) : userAccount.fullName != null) return false;
        if (description != null ? !description.equals(userAccount.description) : userAccount.description != null) return false;
        if (languageCode != null ? !languageCode.equals(userAccount.languageCode) : userAccount.languageCode != null) return false;
        if (businessName != null ? !businessName.equals(userAccount.businessName) : userAccount.businessName != null) return false;
        if (phone != null ? !phone.equals(userAccount.phone) : userAccount.phone != null) return false;
        if (alternatePhone != null ? !alternatePhone.equals(userAccount.alternatePhone) : userAccount.alternatePhone != null) return false;
        if (address != null ? !address.equals(userAccount.address) : userAccount.address != null) return false;
        if (city != null ? !city.equals(userAccount.city) : userAccount.city != null) return false;
        if (stateProvince != null ? !stateProvince.equals(userAccount.stateProvince) : userAccount.stateProvince != null) return false;
        if (country != null ? !country.equals(userAccount.country) : userAccount.country != null) return false;
        if (zip != null ? !zip.equals(userAccount.zip) : userAccount.zip != null) return false;
        // Date.equals compares millisecond values, so two separate Date objects for the same
        // instant count as equal.
        if (expiration != null ? !expiration.equals(userAccount.expiration) : userAccount.expiration != null) return false;
        if (expires != null ? !expires.equals(userAccount.expires) : userAccount.expires != null) return false;
        if (external != null ? !external.equals(userAccount.external) : userAccount.external != null) return false;
        if (blocked != null ? !blocked.equals(userAccount.blocked) : userAccount.blocked != null) return false;
        // The property lists are compared with the list's own equals, so the result depends on how
        // that class defines equality.
        if (propertyArrayList != null ? !propertyArrayList.equals(userAccount.propertyArrayList) : userAccount.propertyArrayList != null) return false;
        if (businessesLimit != null ? !businessesLimit.equals(userAccount.businessesLimit) : userAccount.businessesLimit != null) return false;
        if (servicesLimit != null ? !servicesLimit.equals(userAccount.servicesLimit) : userAccount.servicesLimit != null) return false;
        if (bindingsLimit != null ? !bindingsLimit.equals(userAccount.bindingsLimit) : userAccount.bindingsLimit != null) return false;
        if (tModelsLimit != null ? !tModelsLimit.equals(userAccount.tModelsLimit) : userAccount.tModelsLimit != null) return false;
        if (assertionsLimit != null ? !assertionsLimit.equals(userAccount.assertionsLimit) : userAccount.assertionsLimit != null) return false;
        if (subscriptionsLimit != null ? !subscriptionsLimit.equals(userAccount.subscriptionsLimit) : userAccount.subscriptionsLimit != null) return false;
        if (lastLoginTime != null ? !lastLoginTime.equals(userAccount.lastLoginTime) : userAccount.lastLoginTime != null) return false;

        return true;
    }

    /**
     * Folds every field into one int, using 29 as the multiplier and 0 for a null field. Field
     * order matters: swapping the values of two fields changes the result.
     */
    public int hashCode() {
        int result;
        // The base-class hash seeds the result, and every field term is added on top of it.
        result = super.hashCode();
        // As an example, with seed h, loginName "a" (hash 97) and every other field null, this
        // step gives 29h + 97. The remaining 25 steps each multiply by 29 and add 0, ending at
        // (29h + 97) times 29 to the 25th, with int overflow wrapping silently.
        result = 29 * result + (loginName != null ? loginName.hashCode() : 0);
        result = 29 * result + (password != null ? password.hashCode() : 0);
        result = 29 * result + (email != null ? email.hashCode() : 0);
        result = 29 * result + (fullName != null ? fullName.hashCode() : 0);
        result = 29 * result + (description != null ? description.hashCode() : 0);
        result = 29 * result + (languageCode != null ? languageCode.hashCode() : 0);
        result = 29 * result + (businessName != null ? businessName.hashCode() : 0);
        result = 29 * result + (phone != null ? phone.hashCode() : 0);
        result = 29 * result + (alternatePhone != null ? alternatePhone.hashCode() : 0);
        result = 29 * result + (address != null ? address.hashCode() : 0);
        result = 29 * result + (city != null ? city.hashCode() : 0);
        result = 29 * result + (stateProvince != null ? stateProvince.hashCode() : 0);
        result = 29 * result + (country != null ? country.hashCode() : 0);
        result = 29 * result + (zip != null ? zip.hashCode() : 0);
        result = 29 * result + (expiration != null ? expiration.hashCode() : 0);
        result = 29 * result + (expires != null ? expires.hashCode() : 0);
        result = 29 * result + (external != null ? external.hashCode() : 0);
        result = 29 * result + (blocked != null ? blocked.hashCode() : 0);
        // Uses the list's own hashCode, which keeps it in step with the list comparison in equals.
        result = 29 * result + (propertyArrayList != null ? ((UDDIList) propertyArrayList).hashCode() : 0);
        result = 29 * result + (businessesLimit != null ? businessesLimit.hashCode() : 0);
        result = 29 * result + (servicesLimit != null ? servicesLimit.hashCode() : 0);
        result = 29 * result + (bindingsLimit != null ? bindingsLimit.hashCode() : 0);
        result = 29 * result + (tModelsLimit != null ? tModelsLimit.hashCode() : 0);
        result = 29 * result + (assertionsLimit != null ? assertionsLimit.hashCode() : 0);
        result = 29 * result + (subscriptionsLimit != null ? subscriptionsLimit.hashCode() : 0);
        result = 29 * result + (lastLoginTime != null ? lastLoginTime.hashCode() : 0);
        return result;
    }
}
