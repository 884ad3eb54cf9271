/*
 * Turns the XML of a subscription filter into a SubscriptionFilter that holds one of ten UDDI v3
 * find or get requests. The framework entry point picks a deserialization mapping from the current
 * service context. It then either hands the whole element to a deserializer registered in that
 * mapping or falls back to the three-argument method. That method rejects attributes outside the
 * XSI namespace, reads the one choice element through the private worker, and requires the end
 * token to follow. For each choice the worker uses the stock deserializer when the element has the
 * expected name in the UDDI v3 namespace, and otherwise the deserializer the mapping registers for
 * the element's actual name. The tokenizer and token are shared by every step: each step leaves
 * the tokenizer on the next non-whitespace token and reloads the token from it.
 */
package org.ixretia.uddi.client.subscription.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.subscription.v3.struct.SubscriptionFilter;
import org.ixretia.uddi.client.v3.serialization.Find_bindingDeserializer;
import org.ixretia.uddi.client.v3.serialization.Find_businessDeserializer;
import org.ixretia.uddi.client.v3.serialization.Find_relatedBusinessesDeserializer;
import org.ixretia.uddi.client.v3.serialization.Find_serviceDeserializer;
import org.ixretia.uddi.client.v3.serialization.Find_tModelDeserializer;
import org.ixretia.uddi.client.v3.serialization.Get_assertionStatusReportDeserializer;
import org.ixretia.uddi.client.v3.serialization.Get_bindingDetailDeserializer;
import org.ixretia.uddi.client.v3.serialization.Get_businessDetailDeserializer;
import org.ixretia.uddi.client.v3.serialization.Get_serviceDetailDeserializer;
import org.ixretia.uddi.client.v3.serialization.Get_tModelDetailDeserializer;
import org.ixretia.uddi.client.v3.struct.Find_binding;
import org.ixretia.uddi.client.v3.struct.Find_business;
import org.ixretia.uddi.client.v3.struct.Find_relatedBusinesses;
import org.ixretia.uddi.client.v3.struct.Find_service;
import org.ixretia.uddi.client.v3.struct.Find_tModel;
import org.ixretia.uddi.client.v3.struct.Get_assertionStatusReport;
import org.ixretia.uddi.client.v3.struct.Get_bindingDetail;
import org.ixretia.uddi.client.v3.struct.Get_businessDetail;
import org.ixretia.uddi.client.v3.struct.Get_serviceDetail;
import org.ixretia.uddi.client.v3.struct.Get_tModelDetail;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serves both the framework's XMLDeserializer contract and the project's own Deserializer
 * contract, so the framework or another deserializer can call it. It has no instance fields, so
 * one instance can serve every call.
 */
public class SubscriptionFilterDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

    public SubscriptionFilterDeserializer() {
    }

    /**
     * Shared instance returned by getInstance; since the class keeps no per-call data, sharing it
     * carries nothing from one parse to the next.
     */
    public final static SubscriptionFilterDeserializer deserializer =
            new SubscriptionFilterDeserializer();

    /**
     * Lets other deserializers reach this one the same way the worker reaches the stock find and
     * get deserializers.
     */
    public static SubscriptionFilterDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Configuration is ignored; no step in this class reads any setting.
     */
    public void init(Configurable conf) {
    }

    /**
     * Entry point for the start element of a subscription filter: the tokenizer must sit on that
     * element, and token must carry its attributes. Returns a new, filled SubscriptionFilter or
     * throws MessageProcessingException.
     */
    public Object deserialize(
            Tokenizer dataTokenizer,
            Token token,
            Map mapping)
            throws MessageProcessingException {

        // A new filter per call; the worker sets only the one choice it reads and leaves the other
        // nine unset.
        SubscriptionFilter subscriptionFilter=new SubscriptionFilter();
        // Collects the attributes that must not be present; the worker rejects the element if this
        // list is not empty.
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace pass without a check; every other
            // attribute makes the parse fail.
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            // Don't control XSI namespace
            } else {
                // Stores a copy made with writeTo, not the token's own attribute object, because
                // the token is reloaded later with readToken.
                Attribute attributeCopy = new Attribute();
                attribute.writeTo(attributeCopy);
                usedAttribute.add(attributeCopy);
            }

        }
        try {
            // Moves past whitespace to the first child, since the worker expects tok to be that
            // token already. For an empty element tok is the end token, and the worker then throws
            // for the missing choice.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            // checkAttribute is true here, so any collected attribute is rejected before a child
            // is read.
            tok = deserialize(dataTokenizer, token, mapping, subscriptionFilter, usedAttribute, true, tok);

            // The worker reads only one choice element, so a second child leaves tok on that
            // child's start. For example, find_binding followed by find_business fails here as
            // unexpected {urn:uddi-org:api_v3}find_business, a name read from the tokenizer's
            // current position.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
            }

            return subscriptionFilter;

        } catch (IOException ioe) {
            throw new MessageProcessingException(ioe);
        } catch (TokenizerException te) {
            throw new MessageProcessingException(te);
        } catch (Exception e) {
            // Tokenizer, I/O and any other failures, including those raised inside nested
            // deserializers, reach the caller as MessageProcessingException.
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Reads at most one element of the choice, starting at tok, and returns the first
     * non-whitespace token after it. checkAttribute decides whether usedAttribute must be empty.
     * Branches are tried in a fixed order from find_binding to get_assertionStatusReport. When the
     * mapping lets one element match several choices, the earliest branch takes it. The method
     * throws when no branch yields a value.
     */
    private int deserialize(
            Tokenizer dataTokenizer,
            Token token,
            Map mapping, SubscriptionFilter subscriptionFilter,
            Vector usedAttribute, boolean checkAttribute,
            int tok)
            throws MessageProcessingException {

        try {

            // Set from the mapping only in a branch that matched through the mapping; the stock
            // path never uses it.
            org.ixretia.uddi.client.serialization.Deserializer deser = null;

            /* Reads one element of the choice; the token following it is returned */

            /* Check attributes */

            Find_binding find_binding = null;
            // Each choice has one local that stays null unless its branch runs. The check after
            // the chain reads these locals to tell whether any element was read.
            Find_business find_business = null;
            Find_relatedBusinesses find_relatedBusinesses = null;
            Find_service find_service = null;
            Find_tModel find_tModel = null;
            Get_bindingDetail get_bindingDetail = null;
            Get_businessDetail get_businessDetail = null;
            Get_serviceDetail get_serviceDetail = null;
            Get_tModelDetail get_tModelDetail = null;
            Get_assertionStatusReport get_assertionStatusReport = null;

            // Only the public entry point asks for this check. The message joins each attribute's
            // toString with ", ", so attributes a and b give "Unexpected input attribute(s) a, b
            // in" followed by the token's text.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes="";
                Iterator iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute) iterator.next();

                    // The separator goes before every attribute except the first.
                    if (attributes.length() != 0) {
                        attributes += ", "+attribute.toString();
                    } else {
                        attributes += attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) "+attributes+" in "+token.toString());
            }


            // Reassigned inside each branch's condition. It is true only when the element has that
            // branch's name in the UDDI v3 namespace. Because || short-circuits, the mapping is
            // checked only when this flag is false.
            boolean isUDDIOrgInDefaultNamespace = false;
            // Loads the current element into token, so the nested deserializer gets that element's
            // attributes and not those of the subscription filter.
            dataTokenizer.readToken(token);
            // A branch matches by its exact name in the UDDI v3 namespace. It also matches by a
            // mapping key that pairs the expected QName with the element's actual QName, which
            // lets another element stand in for this choice. The end token matches no branch.
            if (tok != Tokenizer.END_TOKEN && ((isUDDIOrgInDefaultNamespace = ("find_binding".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_binding"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                // Native element: the stock deserializer for this request type parses it.
                if (isUDDIOrgInDefaultNamespace){
                find_binding = (Find_binding) Find_bindingDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                subscriptionFilter.setFind_binding(find_binding);
		// After the child, moves to the next non-whitespace token and loads it into token, leaving
		// both in the state the caller checks next.
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                dataTokenizer.readToken(token);
                } else{
                    // Built from the same key as in the condition, so the lookup returns the
                    // deserializer whose presence made this branch match.
                    deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_binding"),
                                                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                    // The result is cast to Find_binding; any exception from the cast or the call
                    // ends up wrapped in MessageProcessingException below.
                    find_binding = (Find_binding) deser.deserialize(dataTokenizer, token, mapping);
                    subscriptionFilter.setFind_binding(find_binding);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }  else

		
		if (tok != Tokenizer.END_TOKEN && ((isUDDIOrgInDefaultNamespace = ("find_business".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_business"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                // Same two-way pattern for find_business, reached only when find_binding matched
                // neither by name nor through the mapping.
                if (isUDDIOrgInDefaultNamespace){
                find_business = (Find_business) Find_businessDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                subscriptionFilter.setFind_business(find_business);
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                dataTokenizer.readToken(token);
                } else{
                    deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_business"),
                                                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                    find_business = (Find_business) deser.deserialize(dataTokenizer, token, mapping);
                    subscriptionFilter.setFind_business(find_business);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }  else

		
		if (tok != Tokenizer.END_TOKEN && ((isUDDIOrgInDefaultNamespace = ("find_relatedBusinesses".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_relatedBusinesses"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                // The find_relatedBusinesses branch; every branch moves the tokenizer and reloads
                // token in the same way, so the returned tok means the same thing whichever branch
                // ran.
                if (isUDDIOrgInDefaultNamespace){
                find_relatedBusinesses = (Find_relatedBusinesses) Find_relatedBusinessesDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                subscriptionFilter.setFind_relatedBusinesses(find_relatedBusinesses);
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                dataTokenizer.readToken(token);
                } else{
                    deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_relatedBusinesses"),
                                                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                    find_relatedBusinesses = (Find_relatedBusinesses) deser.deserialize(dataTokenizer, token, mapping);
                    subscriptionFilter.setFind_relatedBusinesses(find_relatedBusinesses);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }  else

		
		if (tok != Tokenizer.END_TOKEN && ((isUDDIOrgInDefaultNamespace = ("find_service".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_service"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                // The find_service branch. For input such as a find_service child in the UDDI v3
                // namespace, the four branches before this one fail and the stock
                // Find_serviceDeserializer runs; the next token is then the end token, which the
                // entry point accepts.
                if (isUDDIOrgInDefaultNamespace){
                find_service = (Find_service) Find_serviceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                subscriptionFilter.setFind_service(find_service);
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                dataTokenizer.readToken(token);
                } else{
                    deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_service"),
                                                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                    find_service = (Find_service) deser.deserialize(dataTokenizer, token, mapping);
                    subscriptionFilter.setFind_service(find_service);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }  else

		
		if (tok != Tokenizer.END_TOKEN && ((isUDDIOrgInDefaultNamespace = ("find_tModel".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                // The find_tModel branch, same pattern as the others.
                if (isUDDIOrgInDefaultNamespace){
                find_tModel = (Find_tModel) Find_tModelDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                subscriptionFilter.setFind_tModel(find_tModel);
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                dataTokenizer.readToken(token);
                } else{
                    deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_tModel"),
                                                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                    find_tModel = (Find_tModel) deser.deserialize(dataTokenizer, token, mapping);
                    subscriptionFilter.setFind_tModel(find_tModel);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }  else

		
		if (tok != Tokenizer.END_TOKEN && ((isUDDIOrgInDefaultNamespace = ("get_bindingDetail".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_bindingDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                // The get_bindingDetail branch; the get branches follow the same pattern as the
                // find branches.
                if (isUDDIOrgInDefaultNamespace){
                get_bindingDetail = (Get_bindingDetail) Get_bindingDetailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                subscriptionFilter.setGet_bindingDetail(get_bindingDetail);
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                dataTokenizer.readToken(token);
                } else{
                    deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_bindingDetail"),
                                                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                    get_bindingDetail = (Get_bindingDetail) deser.deserialize(dataTokenizer, token, mapping);
                    subscriptionFilter.setGet_bindingDetail(get_bindingDetail);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }  else

		
		if (tok != Tokenizer.END_TOKEN && ((isUDDIOrgInDefaultNamespace = ("get_businessDetail".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_businessDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                // The get_businessDetail branch, same pattern.
                if (isUDDIOrgInDefaultNamespace){
                get_businessDetail = (Get_businessDetail) Get_businessDetailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                subscriptionFilter.setGet_businessDetail(get_businessDetail);
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                dataTokenizer.readToken(token);
                } else{
                    deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_businessDetail"),
                                                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                    get_businessDetail = (Get_businessDetail) deser.deserialize(dataTokenizer, token, mapping);
                    subscriptionFilter.setGet_businessDetail(get_businessDetail);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }  else

		
		if (tok != Tokenizer.END_TOKEN && ((isUDDIOrgInDefaultNamespace = ("get_serviceDetail".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_serviceDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                // The get_serviceDetail branch, same pattern.
                if (isUDDIOrgInDefaultNamespace){
                get_serviceDetail = (Get_serviceDetail) Get_serviceDetailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                subscriptionFilter.setGet_serviceDetail(get_serviceDetail);
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                dataTokenizer.readToken(token);
                } else{
                    deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_serviceDetail"),
                                                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                    get_serviceDetail = (Get_serviceDetail) deser.deserialize(dataTokenizer, token, mapping);
                    subscriptionFilter.setGet_serviceDetail(get_serviceDetail);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }  else

		
		if (tok != Tokenizer.END_TOKEN && ((isUDDIOrgInDefaultNamespace = ("get_tModelDetail".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_tModelDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                // The get_tModelDetail branch, same pattern.
                if (isUDDIOrgInDefaultNamespace){
                get_tModelDetail = (Get_tModelDetail) Get_tModelDetailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                subscriptionFilter.setGet_tModelDetail(get_tModelDetail);
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                dataTokenizer.readToken(token);
                } else{
                    deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_tModelDetail"),
                                                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                    get_tModelDetail = (Get_tModelDetail) deser.deserialize(dataTokenizer, token, mapping);
                    subscriptionFilter.setGet_tModelDetail(get_tModelDetail);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }  else

		
		if (tok != Tokenizer.END_TOKEN && ((isUDDIOrgInDefaultNamespace = ("get_assertionStatusReport".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_assertionStatusReport"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                // The get_assertionStatusReport branch is tried last, so a mapping key that also
                // matches an earlier choice never reaches it.
                if (isUDDIOrgInDefaultNamespace){
                get_assertionStatusReport = (Get_assertionStatusReport) Get_assertionStatusReportDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                subscriptionFilter.setGet_assertionStatusReport(get_assertionStatusReport);
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                dataTokenizer.readToken(token);
                } else{
                    deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_assertionStatusReport"),
                                                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                    get_assertionStatusReport = (Get_assertionStatusReport) deser.deserialize(dataTokenizer, token, mapping);
                    subscriptionFilter.setGet_assertionStatusReport(get_assertionStatusReport);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            } 

            // Raised when tok was the end token, when the element matched no branch, or when the
            // chosen deserializer returned null. The check looks at the results, not at whether a
            // branch ran.
            if (find_binding == null && find_business == null && find_relatedBusinesses == null && find_service == null && find_tModel == null && get_bindingDetail == null && get_businessDetail == null && get_serviceDetail == null && get_tModelDetail == null && get_assertionStatusReport == null) {
                throw new MessageProcessingException("Missing required input element. The following elements from the choice must be set better ({urn:uddi-org:api_v3}find_binding, {urn:uddi-org:api_v3}find_business, {urn:uddi-org:api_v3}find_relatedBusinesses, {urn:uddi-org:api_v3}find_service, {urn:uddi-org:api_v3}find_tModel, {urn:uddi-org:api_v3}get_bindingDetail, {urn:uddi-org:api_v3}get_businessDetail, {urn:uddi-org:api_v3}get_serviceDetail, {urn:uddi-org:api_v3}get_tModelDetail, {urn:uddi-org:api_v3}get_assertionStatusReport).");
            }

            // The non-whitespace token that follows the consumed element; token already holds its
            // details.
            return tok;

        } catch (TokenizerException te) {
            throw new MessageProcessingException(te);
        } catch (Exception e) {
            // Every failure in the worker, from the tokenizer or from a nested deserializer,
            // leaves as MessageProcessingException.
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Public variant that passes checkAttribute as false, so usedAttribute is never examined and
     * the caller must handle the element's attributes itself. The caller supplies tok as the
     * current non-whitespace token, gets back the token after the choice element, and must check
     * for the end token itself.
     */
    public int deserialize(
            Tokenizer dataTokenizer,
            Token token,
            Map mapping, SubscriptionFilter subscriptionFilter,
            Vector usedAttribute,
            int tok)
            throws MessageProcessingException {
        // Delegates to the worker and differs from it only by the fixed false for checkAttribute.
        return deserialize(dataTokenizer, token, mapping, subscriptionFilter, usedAttribute, false, tok);
    }

    /**
     * Framework entry point; the result depends only on the tokenizer, the token and the mapping
     * chosen below.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class javatype, DeserializationContext context, DeserializationChain dc) throws MessageProcessingException {
        Map mapping = null;
        // The endpoint context's "deserializationMapping" entry is read first.
        ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
        if (endpointContext != null) {
            mapping = (Map) endpointContext.getContextData().get("deserializationMapping");
        }
        // A present client context always replaces what the endpoint gave, even when its own entry
        // is missing and yields null.
        ServiceClientContext clientContext = Current.getServiceClientContext();
        if (clientContext != null) {
            mapping = (Map) clientContext.getContextData().get("deserializationMapping");
        }
        // Any null result, including the case with neither context present, falls back to
        // ExtensionMapping's default mapping.
        if (mapping == null) {
            // if no mapping is found, use the default one
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs the subscriptionFilter QName in the sub_v3 namespace with the
            // element's actual QName. A registered deserializer then takes over the whole element,
            // attributes included.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "subscriptionFilter"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                Deserializer d = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "subscriptionFilter"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                return d.deserialize(dataTokenizer, token, mapping);
            }

            // Without a replacement, the built-in path runs with the same mapping, so the choice
            // elements inside can still be redirected.
            return deserialize(dataTokenizer, token, mapping);

        } catch (org.garnetor.xml.TokenizerException te) {
            throw new MessageProcessingException(te);
        }
    }

    /**
     * Fixed mechanism identifier that this deserializer reports to the framework.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
