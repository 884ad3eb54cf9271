/*
 * Holds one subscription result: a required coverage period and subscription, exactly one of nine
 * payload alternatives (eight detail or list structures, or a list of assertion status items), and
 * optional chunk token, key bags and availability flag. Each payload setter first calls
 * clearChoice, so the payload set last is the only one kept and earlier ones are dropped without
 * notice. check() enforces the required fields and the single-payload rule, then validates each
 * child it reaches. The XML methods all hand the same namespace and element name to Helper
 * together with a shared serializer or deserializer. clone, equals and hashCode all work field by
 * field over the same fourteen fields.
 */
package org.ixretia.uddi.client.subscription.v3.struct;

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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.subscription.v3.serialization.SubscriptionResultsListDeserializer;
import org.ixretia.uddi.client.subscription.v3.serialization.SubscriptionResultsListSerializer;
import org.ixretia.uddi.client.subscription.v3.util.Helper;
import org.ixretia.uddi.client.v3.struct.AssertionStatusItem;
import org.ixretia.uddi.client.v3.struct.AssertionStatusItemArrayList;
import org.ixretia.uddi.client.v3.struct.BindingDetail;
import org.ixretia.uddi.client.v3.struct.BusinessDetail;
import org.ixretia.uddi.client.v3.struct.BusinessList;
import org.ixretia.uddi.client.v3.struct.RelatedBusinessesList;
import org.ixretia.uddi.client.v3.struct.ServiceDetail;
import org.ixretia.uddi.client.v3.struct.ServiceList;
import org.ixretia.uddi.client.v3.struct.TModelDetail;
import org.ixretia.uddi.client.v3.struct.TModelList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Shared state is the set of fields below; the nine payload fields form one mutually exclusive
 * group that clearChoice resets together, while chunkToken, keyBagArrayList and
 * someResultsUnavailable sit outside that group and survive any payload change.
 */
public class SubscriptionResultsList extends UDDIObject implements Cloneable, Serializable {
    /**
     * Optional; when set through setChunkToken it is null or at most 255 characters long.
     */
    protected String chunkToken;
    /**
     * Required; setCoveragePeriod and check() both reject null, though the no-argument constructor
     * leaves it null until set.
     */
    protected CoveragePeriod coveragePeriod;
    /**
     * Required in the same way as coveragePeriod, with its own null check in the setter and again
     * in check().
     */
    protected Subscription subscription;
    /**
     * First of the nine payload alternatives, running through assertionStatusItemArrayList; at
     * most one of them may be non-null for check() to pass.
     */
    protected BindingDetail bindingDetail;
    protected BusinessDetail businessDetail;
    protected ServiceDetail serviceDetail;
    protected TModelDetail tModelDetail;
    protected BusinessList businessList;
    protected RelatedBusinessesList relatedBusinessesList;
    protected ServiceList serviceList;
    protected TModelList tModelList;
    /**
     * The ninth payload alternative; check() demands it only when none of the other eight payloads
     * is set, and addAssertionStatusItem creates it on first use.
     */
    protected AssertionStatusItemArrayList assertionStatusItemArrayList;
    /**
     * Not part of the payload group, so clearChoice never touches it and it can accompany any
     * payload; check() validates it only when present.
     */
    protected KeyBagArrayList keyBagArrayList;
    /**
     * Three-state flag: null means not given, distinct from an explicit false, and equals treats
     * null and false as different.
     */
    protected Boolean someResultsUnavailable;

    /**
     * Leaves every field null, including the two required ones, so check() throws until
     * setCoveragePeriod and setSubscription have been called.
     */
    public SubscriptionResultsList() {
    }

    /**
     * Runs the setters in order, so a null argument throws InvalidParameterException from the
     * first setter that receives one; the payload setter comes last and its clearChoice cannot
     * disturb the two required fields.
     */
    public SubscriptionResultsList(CoveragePeriod coveragePeriod, Subscription subscription, BindingDetail bindingDetail) throws InvalidParameterException {
        setCoveragePeriod(coveragePeriod);
        setSubscription(subscription);
        setBindingDetail(bindingDetail);
    }

    /**
     * Same as the three-argument form, then adds the extras; keyBagArrayList and
     * someResultsUnavailable accept null, while a chunkToken over 255 characters throws after the
     * payload has already been stored.
     */
    public SubscriptionResultsList(CoveragePeriod coveragePeriod, Subscription subscription, BindingDetail bindingDetail, String chunkToken, KeyBagArrayList keyBagArrayList, Boolean someResultsUnavailable) throws InvalidParameterException {
        setCoveragePeriod(coveragePeriod);
        setSubscription(subscription);
        setBindingDetail(bindingDetail);
        setChunkToken(chunkToken);
        setKeyBagArrayList(keyBagArrayList);
        setSomeResultsUnavailable(someResultsUnavailable);
    }

    /**
     * Builds a result whose payload is a business detail; each payload-specific constructor pair
     * below repeats this pattern for one alternative.
     */
    public SubscriptionResultsList(CoveragePeriod coveragePeriod, Subscription subscription, BusinessDetail businessDetail) throws InvalidParameterException {
        setCoveragePeriod(coveragePeriod);
        setSubscription(subscription);
        setBusinessDetail(businessDetail);
    }

    public SubscriptionResultsList(CoveragePeriod coveragePeriod, Subscription subscription, BusinessDetail businessDetail, String chunkToken, KeyBagArrayList keyBagArrayList, Boolean someResultsUnavailable) throws InvalidParameterException {
        setCoveragePeriod(coveragePeriod);
        setSubscription(subscription);
        setBusinessDetail(businessDetail);
        setChunkToken(chunkToken);
        setKeyBagArrayList(keyBagArrayList);
        setSomeResultsUnavailable(someResultsUnavailable);
    }

    public SubscriptionResultsList(CoveragePeriod coveragePeriod, Subscription subscription, ServiceDetail serviceDetail) throws InvalidParameterException {
        setCoveragePeriod(coveragePeriod);
        setSubscription(subscription);
        setServiceDetail(serviceDetail);
    }

    public SubscriptionResultsList(CoveragePeriod coveragePeriod, Subscription subscription, ServiceDetail serviceDetail, String chunkToken, KeyBagArrayList keyBagArrayList, Boolean someResultsUnavailable) throws InvalidParameterException {
        setCoveragePeriod(coveragePeriod);
        setSubscription(subscription);
        setServiceDetail(serviceDetail);
        setChunkToken(chunkToken);
        setKeyBagArrayList(keyBagArrayList);
        setSomeResultsUnavailable(someResultsUnavailable);
    }

    public SubscriptionResultsList(CoveragePeriod coveragePeriod, Subscription subscription, TModelDetail tModelDetail) throws InvalidParameterException {
        setCoveragePeriod(coveragePeriod);
        setSubscription(subscription);
        setTModelDetail(tModelDetail);
    }

    public SubscriptionResultsList(CoveragePeriod coveragePeriod, Subscription subscription, TModelDetail tModelDetail, String chunkToken, KeyBagArrayList keyBagArrayList, Boolean someResultsUnavailable) throws InvalidParameterException {
        setCoveragePeriod(coveragePeriod);
        setSubscription(subscription);
        setTModelDetail(tModelDetail);
        setChunkToken(chunkToken);
        setKeyBagArrayList(keyBagArrayList);
        setSomeResultsUnavailable(someResultsUnavailable);
    }

    public SubscriptionResultsList(CoveragePeriod coveragePeriod, Subscription subscription, BusinessList businessList) throws InvalidParameterException {
        setCoveragePeriod(coveragePeriod);
        setSubscription(subscription);
        setBusinessList(businessList);
    }

    public SubscriptionResultsList(CoveragePeriod coveragePeriod, Subscription subscription, BusinessList businessList, String chunkToken, KeyBagArrayList keyBagArrayList, Boolean someResultsUnavailable) throws InvalidParameterException {
        setCoveragePeriod(coveragePeriod);
        setSubscription(subscription);
        setBusinessList(businessList);
        setChunkToken(chunkToken);
        setKeyBagArrayList(keyBagArrayList);
        setSomeResultsUnavailable(someResultsUnavailable);
    }

    public SubscriptionResultsList(CoveragePeriod coveragePeriod, Subscription subscription, RelatedBusinessesList relatedBusinessesList) throws InvalidParameterException {
        setCoveragePeriod(coveragePeriod);
        setSubscription(subscription);
        setRelatedBusinessesList(relatedBusinessesList);
    }

    public SubscriptionResultsList(CoveragePeriod coveragePeriod, Subscription subscription, RelatedBusinessesList relatedBusinessesList, String chunkToken, KeyBagArrayList keyBagArrayList, Boolean someResultsUnavailable) throws InvalidParameterException {
        setCoveragePeriod(coveragePeriod);
        setSubscription(subscription);
        setRelatedBusinessesList(relatedBusinessesList);
        setChunkToken(chunkToken);
        setKeyBagArrayList(keyBagArrayList);
        setSomeResultsUnavailable(someResultsUnavailable);
    }

    public SubscriptionResultsList(CoveragePeriod coveragePeriod, Subscription subscription, ServiceList serviceList) throws InvalidParameterException {
        setCoveragePeriod(coveragePeriod);
        setSubscription(subscription);
        setServiceList(serviceList);
    }

    public SubscriptionResultsList(CoveragePeriod coveragePeriod, Subscription subscription, ServiceList serviceList, String chunkToken, KeyBagArrayList keyBagArrayList, Boolean someResultsUnavailable) throws InvalidParameterException {
        setCoveragePeriod(coveragePeriod);
        setSubscription(subscription);
        setServiceList(serviceList);
        setChunkToken(chunkToken);
        setKeyBagArrayList(keyBagArrayList);
        setSomeResultsUnavailable(someResultsUnavailable);
    }

    public SubscriptionResultsList(CoveragePeriod coveragePeriod, Subscription subscription, TModelList tModelList) throws InvalidParameterException {
        setCoveragePeriod(coveragePeriod);
        setSubscription(subscription);
        setTModelList(tModelList);
    }

    public SubscriptionResultsList(CoveragePeriod coveragePeriod, Subscription subscription, TModelList tModelList, String chunkToken, KeyBagArrayList keyBagArrayList, Boolean someResultsUnavailable) throws InvalidParameterException {
        setCoveragePeriod(coveragePeriod);
        setSubscription(subscription);
        setTModelList(tModelList);
        setChunkToken(chunkToken);
        setKeyBagArrayList(keyBagArrayList);
        setSomeResultsUnavailable(someResultsUnavailable);
    }

    /**
     * Sets only the required fields and leaves every payload null, so check() fails with
     * E_UNSUPPORTED until one payload is set or an assertion status item is added.
     */
    public SubscriptionResultsList(CoveragePeriod coveragePeriod, Subscription subscription) throws InvalidParameterException {
        setCoveragePeriod(coveragePeriod);
        setSubscription(subscription);
    }

    /**
     * Uses the assertion-status alternative; setAssertionStatusItemArrayList has no null check, so
     * passing null here leaves no payload and check() will reject the object.
     */
    public SubscriptionResultsList(CoveragePeriod coveragePeriod, Subscription subscription, String chunkToken, AssertionStatusItemArrayList assertionStatusItemArrayList, KeyBagArrayList keyBagArrayList, Boolean someResultsUnavailable) throws InvalidParameterException {
        setCoveragePeriod(coveragePeriod);
        setSubscription(subscription);
        setChunkToken(chunkToken);
        setAssertionStatusItemArrayList(assertionStatusItemArrayList);
        setKeyBagArrayList(keyBagArrayList);
        setSomeResultsUnavailable(someResultsUnavailable);
    }

    public String getChunkToken() {
        return chunkToken;
    }

    /**
     * Rejects tokens longer than 255 characters; for example, a 256-character token throws
     * E_NAME_TOO_LONG and leaves the old value in place, a 255-character token is stored, and null
     * clears the field.
     */
    public void setChunkToken(String chunkToken) throws InvalidParameterException {
        // The limit is passed to the message lookup as the string "255" so the text can show it;
        // changing the numeric limit means changing both literals together.
        if (chunkToken != null && chunkToken.length() > 255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        this.chunkToken = chunkToken;
    }

    public CoveragePeriod getCoveragePeriod() {
        return coveragePeriod;
    }

    /**
     * Fails fast on null with E_MISSING_REQUIRED_ELEMENT, naming the field in the message; the
     * existing value is kept when it throws.
     */
    public void setCoveragePeriod(CoveragePeriod coveragePeriod) throws InvalidParameterException {
        if (coveragePeriod == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionResultsList.coveragePeriod"));
        this.coveragePeriod = coveragePeriod;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    /**
     * Same null rule as setCoveragePeriod; the new value is stored only after the check passes.
     */
    public void setSubscription(Subscription subscription) throws InvalidParameterException {
        if (subscription == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionResultsList.subscription"));
        this.subscription = subscription;
    }

    public BindingDetail getBindingDetail() {
        return bindingDetail;
    }

    /**
     * Null is rejected before clearChoice runs, so a failing call never wipes the payload already
     * held.
     */
    public void setBindingDetail(BindingDetail bindingDetail) throws InvalidParameterException {
        if (bindingDetail == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionResultsList.bindingDetail"));
        // Clearing before assigning keeps the single-payload rule: for example, setBusinessList
        // followed by setBindingDetail leaves only bindingDetail set, and getBusinessList then
        // returns null.
        clearChoice();
        this.bindingDetail = bindingDetail;
    }

    public BusinessDetail getBusinessDetail() {
        return businessDetail;
    }

    /**
     * Same pattern as setBindingDetail: null check, clear every payload, then store this one.
     */
    public void setBusinessDetail(BusinessDetail businessDetail) throws InvalidParameterException {
        if (businessDetail == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionResultsList.businessDetail"));
        clearChoice();
        this.businessDetail = businessDetail;
    }

    public ServiceDetail getServiceDetail() {
        return serviceDetail;
    }

    /**
     * Same pattern: a non-null service detail replaces whatever payload was held.
     */
    public void setServiceDetail(ServiceDetail serviceDetail) throws InvalidParameterException {
        if (serviceDetail == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionResultsList.serviceDetail"));
        clearChoice();
        this.serviceDetail = serviceDetail;
    }

    public TModelDetail getTModelDetail() {
        return tModelDetail;
    }

    /**
     * Same pattern, for the tModel detail alternative.
     */
    public void setTModelDetail(TModelDetail tModelDetail) throws InvalidParameterException {
        if (tModelDetail == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionResultsList.tModelDetail"));
        clearChoice();
        this.tModelDetail = tModelDetail;
    }

    public BusinessList getBusinessList() {
        return businessList;
    }

    /**
     * Same pattern, for the business list alternative.
     */
    public void setBusinessList(BusinessList businessList) throws InvalidParameterException {
        if (businessList == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionResultsList.businessList"));
        clearChoice();
        this.businessList = businessList;
    }

    public RelatedBusinessesList getRelatedBusinessesList() {
        return relatedBusinessesList;
    }

    /**
     * Same pattern, for the related businesses alternative.
     */
    public void setRelatedBusinessesList(RelatedBusinessesList relatedBusinessesList) throws InvalidParameterException {
        if (relatedBusinessesList == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionResultsList.relatedBusinessesList"));
        clearChoice();
        this.relatedBusinessesList = relatedBusinessesList;
    }

    public ServiceList getServiceList() {
        return serviceList;
    }

    /**
     * Same pattern, for the service list alternative.
     */
    public void setServiceList(ServiceList serviceList) throws InvalidParameterException {
        if (serviceList == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionResultsList.serviceList"));
        clearChoice();
        this.serviceList = serviceList;
    }

    public TModelList getTModelList() {
        return tModelList;
    }

    /**
     * Same pattern, for the tModel list alternative; after this call it is the only non-null
     * payload.
     */
    public void setTModelList(TModelList tModelList) throws InvalidParameterException {
        if (tModelList == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionResultsList.tModelList"));
        clearChoice();
        this.tModelList = tModelList;
    }

    /**
     * Appends one item to the assertion-status payload, creating the list on first use and
     * switching the payload to this alternative; a previously set detail or list is discarded.
     * Because of the save-and-restore below, repeated calls keep adding to the same list instead
     * of starting a new one.
     */
    public void addAssertionStatusItem(AssertionStatusItem item) {
        // Creating the list before the block matters: the block saves this reference, so the list
        // survives clearChoice even on the first call.
        if (assertionStatusItemArrayList == null) assertionStatusItemArrayList = new AssertionStatusItemArrayList();
{
            // clearChoice also nulls assertionStatusItemArrayList, so the list is held in a local,
            // the other eight payloads are cleared, and the list is put back; without this each
            // add would lose the items added before it.
            AssertionStatusItemArrayList temp = assertionStatusItemArrayList;
            clearChoice();
            assertionStatusItemArrayList = temp;
        }
        // The item goes in unchecked; a null item is not rejected here and any validation happens
        // in check().
        assertionStatusItemArrayList.add(item);
    }

    public AssertionStatusItemArrayList getAssertionStatusItemArrayList() {
        return assertionStatusItemArrayList;
    }

    /**
     * Unlike the other payload setters there is no null check, so passing null clears every
     * payload and leaves none; check() will then throw.
     */
    public void setAssertionStatusItemArrayList(AssertionStatusItemArrayList assertionStatusItemArrayList) throws InvalidParameterException {
        clearChoice();
        this.assertionStatusItemArrayList = assertionStatusItemArrayList;
    }

    /**
     * Key bags are not part of the payload group, so adding one never clears a payload; the list
     * is created lazily on the first call.
     */
    public void addKeyBag(KeyBag item) {
        if (keyBagArrayList == null) keyBagArrayList = new KeyBagArrayList();
        keyBagArrayList.add(item);
    }

    public KeyBagArrayList getKeyBagArrayList() {
        return keyBagArrayList;
    }

    /**
     * Accepts null, which removes all key bags; no validation happens until check().
     */
    public void setKeyBagArrayList(KeyBagArrayList keyBagArrayList) throws InvalidParameterException {
        this.keyBagArrayList = keyBagArrayList;
    }

    public Boolean getSomeResultsUnavailable() {
        return someResultsUnavailable;
    }

    /**
     * Stores the flag as given, null included; there is no validation.
     */
    public void setSomeResultsUnavailable(Boolean someResultsUnavailable) {
        this.someResultsUnavailable = someResultsUnavailable;
    }

    /**
     * Resets all nine payload fields at once; every payload setter and addAssertionStatusItem call
     * it so at most one alternative is ever non-null through these setters, while keyBagArrayList,
     * chunkToken and the two required fields are left alone.
     */
    private void clearChoice() {
        bindingDetail = null;
        businessDetail = null;
        serviceDetail = null;
        tModelDetail = null;
        businessList = null;
        relatedBusinessesList = null;
        serviceList = null;
        tModelList = null;
        assertionStatusItemArrayList = null;
    }

    /**
     * Serializes to a string by passing this object, the sub_v3 namespace, the element name and
     * the shared serializer instance to Helper; the overloads below differ only in where the
     * output goes.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:sub_v3", "subscriptionResultsList", SubscriptionResultsListSerializer.getInstance());
    }

    /**
     * Appends the XML to the caller's buffer rather than returning a new string.
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:sub_v3", "subscriptionResultsList", SubscriptionResultsListSerializer.getInstance(), stringBuffer);
    }

    /**
     * Builds the XML as a DOM element owned by the given document and returns it.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:sub_v3", "subscriptionResultsList", SubscriptionResultsListSerializer.getInstance(), document);
    }

    /**
     * Writes the XML to the caller's writer; the writer is not closed here.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:sub_v3", "subscriptionResultsList", SubscriptionResultsListSerializer.getInstance(), writer);
    }

    /**
     * Emits the XML as tokens to the given writer, sharing the same namespace and element name as
     * the other overloads.
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:sub_v3", "subscriptionResultsList", SubscriptionResultsListSerializer.getInstance(), tokenWriter);
    }

    /**
     * Same as the previous overload, with the mapping passed through to Helper unchanged.
     */
    public void toXML(TokenWriter tokenWriter, Map mapping) {
        Helper.serialize(this, "urn:uddi-org:sub_v3", "subscriptionResultsList", SubscriptionResultsListSerializer.getInstance(), tokenWriter, mapping);
    }

    /**
     * Parses a string into a new instance; Helper's result is cast, and failures surface as
     * InvalidParameterException or WrappedException.
     */
    public static SubscriptionResultsList fromXML(String string) throws InvalidParameterException, WrappedException {
        return (SubscriptionResultsList)Helper.deserialize("urn:uddi-org:sub_v3", "subscriptionResultsList", SubscriptionResultsListDeserializer.getInstance(), string);
    }

    /**
     * Reads from an existing DOM element using the same namespace and element name that toXML
     * writes.
     */
    public static SubscriptionResultsList fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (SubscriptionResultsList)Helper.deserialize("urn:uddi-org:sub_v3", "subscriptionResultsList", SubscriptionResultsListDeserializer.getInstance(), element);
    }

    /**
     * Reads the XML from a character stream; the reader is not closed here.
     */
    public static SubscriptionResultsList fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (SubscriptionResultsList)Helper.deserialize("urn:uddi-org:sub_v3", "subscriptionResultsList", SubscriptionResultsListDeserializer.getInstance(), reader);
    }

    /**
     * Reads from a tokenizer, the counterpart of toXML(TokenWriter).
     */
    public static SubscriptionResultsList fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (SubscriptionResultsList)Helper.deserialize("urn:uddi-org:sub_v3", "subscriptionResultsList", SubscriptionResultsListDeserializer.getInstance(), tokenizer);
    }

    /**
     * Same as the previous overload, with the mapping passed through to Helper unchanged.
     */
    public static SubscriptionResultsList fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
        return (SubscriptionResultsList)Helper.deserialize("urn:uddi-org:sub_v3", "subscriptionResultsList", SubscriptionResultsListDeserializer.getInstance(), tokenizer, mapping);
    }

    /**
     * Validates the whole object: the base check first, then the two required fields, then the
     * payload rule, then key bags. The first failure throws, so later fields are not examined.
     */
    public void check() throws InvalidParameterException {
        super.check();
        // A null required field gives E_MISSING_REQUIRED_ELEMENT, while every payload problem
        // below gives E_UNSUPPORTED; callers can tell the two kinds apart by code.
        if (coveragePeriod == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionResultsList.coveragePeriod"));
        }
         else {
            coveragePeriod.check();
        }
        if (subscription == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SubscriptionResultsList.subscription"));
        }
         else {
            subscription.check();
        }
        // The else-if chain picks the first non-null payload in declaration order, validates it,
        // then rejects the object if any other payload is also set. For example, with
        // bindingDetail and serviceList both set, this branch runs bindingDetail.check() and then
        // throws at the serviceList test.
        if (bindingDetail != null) {
            // The child is validated before the conflict tests, so an invalid child's own
            // exception comes out ahead of a conflict error.
            bindingDetail.check();
            if (businessDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (serviceDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (tModelDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (businessList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (relatedBusinessesList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (serviceList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (tModelList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (assertionStatusItemArrayList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
        }
         else if (businessDetail != null) {
            // Reached only when bindingDetail is null, so the bindingDetail test just below can
            // never throw here; each later branch repeats this redundancy for the fields ruled out
            // above it.
            businessDetail.check();
            if (bindingDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (serviceDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (tModelDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (businessList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (relatedBusinessesList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (serviceList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (tModelList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (assertionStatusItemArrayList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
        }
         else if (serviceDetail != null) {
            // Same shape as the branches above: validate the chosen payload, then throw
            // E_UNSUPPORTED if any of the other eight is non-null.
            serviceDetail.check();
            if (bindingDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (businessDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (tModelDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (businessList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (relatedBusinessesList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (serviceList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (tModelList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (assertionStatusItemArrayList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
        }
         else if (tModelDetail != null) {
            // Selected when the first three payloads are null and a tModel detail is present.
            tModelDetail.check();
            if (bindingDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (businessDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (serviceDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (businessList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (relatedBusinessesList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (serviceList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (tModelList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (assertionStatusItemArrayList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
        }
         else if (businessList != null) {
            // Selected when all four detail payloads are null and a business list is present.
            businessList.check();
            if (bindingDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (businessDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (serviceDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (tModelDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (relatedBusinessesList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (serviceList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (tModelList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (assertionStatusItemArrayList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
        }
         else if (relatedBusinessesList != null) {
            // Selected when a related businesses list is the first non-null payload in the chain.
            relatedBusinessesList.check();
            if (bindingDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (businessDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (serviceDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (tModelDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (businessList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (serviceList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (tModelList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (assertionStatusItemArrayList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
        }
         else if (serviceList != null) {
            // Selected when a service list is the first non-null payload in the chain.
            serviceList.check();
            if (bindingDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (businessDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (serviceDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (tModelDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (businessList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (relatedBusinessesList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (tModelList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (assertionStatusItemArrayList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
        }
         else if (tModelList != null) {
            // Last of the eight named alternatives; if this is null too, the final branch decides.
            tModelList.check();
            if (bindingDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (businessDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (serviceDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (tModelDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (businessList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (relatedBusinessesList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (serviceList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (assertionStatusItemArrayList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
        }
         else {
            // With none of the eight other payloads set, the assertion-status list is mandatory;
            // an object with no payload at all fails here with E_UNSUPPORTED. An empty list is not
            // rejected here, only passed to its own check.
            if (assertionStatusItemArrayList == null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
             else {
                assertionStatusItemArrayList.check();
            }
            // Every field tested from here on is already known to be null in this branch, so none
            // of these tests can throw.
            if (bindingDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (businessDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (serviceDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (tModelDetail != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (businessList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (relatedBusinessesList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (serviceList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
            if (tModelList != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "SubscriptionResultsList"));
            }
        }
        // Key bags are optional and checked only when present; they are validated after the
        // payload, so a payload error is reported first.
        if (keyBagArrayList != null) {
            keyBagArrayList.check();
        }
    }

    /**
     * Calls normalize on each non-null child in declaration order; a child that returns true is
     * set to null on this object. The method returns false in every case, whatever the children
     * report.
     */
    public boolean normalize() {
        // Both assignments here and the one before the return set result to false, so the else
        // branches below do not change the outcome.
        boolean result = true;
        result = false;
        // The required fields are treated like the rest, so a coverage period or subscription
        // whose normalize returns true becomes null and check() will then reject this object.
        if (this.coveragePeriod != null) {
            if (this.coveragePeriod.normalize()) this.coveragePeriod = null;
 else result = false;
        }
        if (this.subscription != null) {
            if (this.subscription.normalize()) this.subscription = null;
 else result = false;
        }
        if (this.bindingDetail != null) {
            if (this.bindingDetail.normalize()) this.bindingDetail = null;
 else result = false;
        }
        if (this.businessDetail != null) {
            if (this.businessDetail.normalize()) this.businessDetail = null;
 else result = false;
        }
        if (this.serviceDetail != null) {
            if (this.serviceDetail.normalize()) this.serviceDetail = null;
 else result = false;
        }
        if (this.tModelDetail != null) {
            if (this.tModelDetail.normalize()) this.tModelDetail = null;
 else result = false;
        }
        if (this.businessList != null) {
            if (this.businessList.normalize()) this.businessList = null;
 else result = false;
        }
        if (this.relatedBusinessesList != null) {
            if (this.relatedBusinessesList.normalize()) this.relatedBusinessesList = null;
 else result = false;
        }
        if (this.serviceList != null) {
            if (this.serviceList.normalize()) this.serviceList = null;
 else result = false;
        }
        if (this.tModelList != null) {
            if (this.tModelList.normalize()) this.tModelList = null;
 else result = false;
        }
        // A child is dropped only when its own normalize reports true; the order of these blocks
        // does not affect the result because each field is handled independently.
        if (this.assertionStatusItemArrayList != null) {
            if (this.assertionStatusItemArrayList.normalize()) this.assertionStatusItemArrayList = null;
 else result = false;
        }
        if (this.keyBagArrayList != null) {
            if (this.keyBagArrayList.normalize()) this.keyBagArrayList = null;
 else result = false;
        }
        result = false;
        return result;
    }

    /**
     * Starts from the shallow copy made by super.clone, then replaces each non-null child with its
     * own clone so the copy shares no mutable child with this object; chunkToken stays shared,
     * which is harmless since strings are immutable.
     */
    public Object clone() throws CloneNotSupportedException {
        SubscriptionResultsList theClone = (SubscriptionResultsList)super.clone();
        // Null children are skipped, so the copy keeps null where the original has null instead of
        // calling clone on it.
        if (this.coveragePeriod != null) theClone.coveragePeriod = (CoveragePeriod)this.coveragePeriod.clone();
        if (this.subscription != null) theClone.subscription = (Subscription)this.subscription.clone();
        if (this.bindingDetail != null) theClone.bindingDetail = (BindingDetail)this.bindingDetail.clone();
        if (this.businessDetail != null) theClone.businessDetail = (BusinessDetail)this.businessDetail.clone();
        if (this.serviceDetail != null) theClone.serviceDetail = (ServiceDetail)this.serviceDetail.clone();
        if (this.tModelDetail != null) theClone.tModelDetail = (TModelDetail)this.tModelDetail.clone();
        if (this.businessList != null) theClone.businessList = (BusinessList)this.businessList.clone();
        if (this.relatedBusinessesList != null) theClone.relatedBusinessesList = (RelatedBusinessesList)this.relatedBusinessesList.clone();
        if (this.serviceList != null) theClone.serviceList = (ServiceList)this.serviceList.clone();
        if (this.tModelList != null) theClone.tModelList = (TModelList)this.tModelList.clone();
        if (this.assertionStatusItemArrayList != null) theClone.assertionStatusItemArrayList = (AssertionStatusItemArrayList)this.assertionStatusItemArrayList.clone();
        if (this.keyBagArrayList != null) theClone.keyBagArrayList = (KeyBagArrayList)this.keyBagArrayList.clone();
        // Builds a fresh Boolean with the same value; equals still holds because Boolean compares
        // by value.
        if (this.someResultsUnavailable != null) theClone.someResultsUnavailable = new Boolean(this.someResultsUnavailable.booleanValue());
        return theClone;
    }

    /**
     * Compares all fourteen fields with null-aware equals; two nulls match, and a null against a
     * non-null never does. Nothing from the base class takes part in the comparison.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        // A subclass instance passes this test, so equality across a subclass relies on the
        // subclass not adding compared state.
        if (! (o instanceof SubscriptionResultsList)) return false;
        final SubscriptionResultsList other = (SubscriptionResultsList)o;
        // Each line uses the same pattern: if this side is non-null, delegate to its equals;
        // otherwise require the other side to be null.
        if (this.chunkToken != null ? !this.chunkToken.equals(other.chunkToken) : other.chunkToken != null) return false;
        if (this.coveragePeriod != null ? !this.coveragePeriod.equals(other.coveragePeriod) : other.coveragePeriod != null) return false;
        if (this.subscription != null ? !this.subscription.equals(other.subscription) : other.subscription != null) return false;
        if (this.bindingDetail != null ? !this.bindingDetail.equals(other.bindingDetail) : other.bindingDetail != null) return false;
        if (this.businessDetail != null ? !this.businessDetail.equals(other.businessDetail) : other.businessDetail != null) return false;
        if (this.serviceDetail != null ? !this.serviceDetail.equals(other.serviceDetail) : other.serviceDetail != null) return false;
        if (this.tModelDetail != null ? !this.tModelDetail.equals(other.tModelDetail) : other.tModelDetail != null) return false;
        if (this.businessList != null ? !this.businessList.equals(other.businessList) : other.businessList != null) return false;
        if (this.relatedBusinessesList != null ? !this.relatedBusinessesList.equals(other.relatedBusinessesList) : other.relatedBusinessesList != null) return false;
        if (this.serviceList != null ? !this.serviceList.equals(other.serviceList) : other.serviceList != null) return false;
        if (this.tModelList != null ? !this.tModelList.equals(other.tModelList) : other.tModelList != null) return false;
        if (this.assertionStatusItemArrayList != null ? !this.assertionStatusItemArrayList.equals(other.assertionStatusItemArrayList) : other.assertionStatusItemArrayList != null) return false;
        if (this.keyBagArrayList != null ? !this.keyBagArrayList.equals(other.keyBagArrayList) : other.keyBagArrayList != null) return false;
        if (this.someResultsUnavailable != null ? !this.someResultsUnavailable.equals(other.someResultsUnavailable) : other.someResultsUnavailable != null) return false;
        return true;
    }

    /**
     * Folds the fields in the same order equals compares them, each step computing 29 times the
     * running value plus the field's hash, with null counting as 0. For example, from a start of 1
     * and a chunkToken hash of 5, the running value becomes 29 × 1 + 5 = 34; a null coveragePeriod
     * then makes it 29 × 34 + 0 = 986.
     */
    public int hashCode() {
        // The running value starts from the base class hash rather than a constant, so this result
        // depends on what UDDIObject.hashCode returns.
        int result = super.hashCode();
        // int arithmetic wraps silently on overflow, which is acceptable for a hash; the fold
        // order must match the field order above so equal objects keep combining their parts the
        // same way.
        result = 29 * result + (this.chunkToken != null ? this.chunkToken.hashCode() : 0);
        result = 29 * result + (this.coveragePeriod != null ? this.coveragePeriod.hashCode() : 0);
        result = 29 * result + (this.subscription != null ? this.subscription.hashCode() : 0);
        result = 29 * result + (this.bindingDetail != null ? this.bindingDetail.hashCode() : 0);
        result = 29 * result + (this.businessDetail != null ? this.businessDetail.hashCode() : 0);
        result = 29 * result + (this.serviceDetail != null ? this.serviceDetail.hashCode() : 0);
        result = 29 * result + (this.tModelDetail != null ? this.tModelDetail.hashCode() : 0);
        result = 29 * result + (this.businessList != null ? this.businessList.hashCode() : 0);
        result = 29 * result + (this.relatedBusinessesList != null ? this.relatedBusinessesList.hashCode() : 0);
        result = 29 * result + (this.serviceList != null ? this.serviceList.hashCode() : 0);
        result = 29 * result + (this.tModelList != null ? this.tModelList.hashCode() : 0);
        result = 29 * result + (this.assertionStatusItemArrayList != null ? this.assertionStatusItemArrayList.hashCode() : 0);
        result = 29 * result + (this.keyBagArrayList != null ? this.keyBagArrayList.hashCode() : 0);
        result = 29 * result + (this.someResultsUnavailable != null ? this.someResultsUnavailable.hashCode() : 0);
        return result;
    }
}
