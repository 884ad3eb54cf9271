/*
 * Turns a UDDI v3 find_business request read from a pull tokenizer into a Find_business struct,
 * taking maxRows and listHead from the element's attributes and the child elements in a fixed
 * order. The context-aware entry picks the deserialization mapping, then either hands the whole
 * element to a mapped deserializer or runs the three-argument path. That path copies the element's
 * attributes, walks the children through the private worker, and requires the closing tag to
 * follow. The worker checks each optional child once, in schema order, and can use a mapped
 * deserializer for an extension element that stands in for a standard one.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.DiscoveryURL;
import org.ixretia.uddi.client.v3.struct.DiscoveryURLArrayList;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Find_business;
import org.ixretia.uddi.client.v3.struct.Find_relatedBusinesses;
import org.ixretia.uddi.client.v3.struct.Find_tModel;
import org.ixretia.uddi.client.v3.struct.IdentifierBag;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Implements both the framework's XMLDeserializer entry point and the project's Deserializer
 * interface, so it can be reached through a deserialization context or called directly with an
 * explicit mapping; its only field is the shared static instance, and all parsing state lives in
 * locals and parameters.
 */
public class Find_businessDeserializer implements XMLDeserializer, Deserializer{

    /**
     * Deserializer instance
     */
    public static final Find_businessDeserializer deserializer = new Find_businessDeserializer();

    /**
     * Get deserializer instance.
     * @return instance of Find_businessDeserializer
     */
    public static Find_businessDeserializer getInstance() {
        // Callers such as other struct deserializers get the same single instance; this works
        // because no per-call state is kept on the object.
        return Find_businessDeserializer.deserializer;
    }

    /**
     * Deserialize data from XML stream to a Find_business struct.
     * @param dataTokenizer dataTokenizer instance
     * @param token current token
     * @param mapping deserialization mapping
     * @return instance of Find_business
     * @throws MessageProcessingException if exception occurs during deserialization
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        // The struct is filled in by setters as each child is recognised; children that are absent
        // leave their property untouched.
        Find_business find_business = new Find_business();
        // Holds copies of the element's own attributes; the worker removes each one it consumes,
        // so whatever is left at the end counts as unexpected.
        Vector usedAttribute = new Vector();

        // The attributes are copied now because the shared token is refilled with each child's
        // start tag later, which would overwrite these values.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as xsi:type or xsi:nil, are
            // left out, so they are never reported as unexpected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // Skips whitespace text so that tok is the kind of the first child's start tag, or the
            // end tag when the element is empty.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // Passing true makes the worker reject any attribute other than maxRows and listHead.
            tok = deserialize(dataTokenizer, token, mapping, find_business, usedAttribute, true, tok);
            // any token other than 3 here is an unexpected child element
            if (tok != Tokenizer.END_TOKEN) {
                // The tokenizer still sits on the element that broke the expected order. For
                // example, a name child followed by an authInfo child yields a message naming
                // {urn:uddi-org:api_v3}authInfo, because authInfo is only accepted before
                // findQualifiers and name.
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return find_business;
        } catch (IOException e) {
            // Tokenizer, I/O and any other failures, including a non-numeric maxRows, reach the
            // caller wrapped in a MessageProcessingException.
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Deserialize data from XML stream to a Find_business struct.
     * @param dataTokenizer dataTokenizer instance
     * @param token current token
     * @param mapping deserialization mapping
     * @param find_business instance of Find_business
     * @param usedAttribute instance of Vector containing attributes that should be checked
     * @param checkAttribute flag indicating whether to fail on attributes left unprocessed
     * @param tok current tokenizer position
     * @return tokenizer position
     * @throws MessageProcessingException if exception occurs during deserialization
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_business find_business, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        // Each child block expects the tokenizer on the current child's start tag with its token
        // loaded, and leaves it on the next sibling or the parent's end tag; the blocks must stay
        // in this order because none is revisited.
        try {
            // Reused by the repeating-child loops, whose conditions store the mapped deserializer
            // found for the current element so that the loop body can call it.
            Deserializer deserializer = null;

            String authInfo = null;
            StringArrayList findQualifierArrayList = null;
            NameArrayList nameArrayList = null;
            IdentifierBag identifierBag = null;
            CategoryBag categoryBag = null;
            StringArrayList tModelKeyArrayList = null;
            Find_tModel find_tModel = null;
            DiscoveryURLArrayList discoveryURLArrayList = null;
            Find_relatedBusinesses find_relatedBusinesses = null;

            Integer maxRows = null;
            Integer listHead = null;

            // Finds the first attribute with a value whose local name is maxRows and that has no
            // namespace; attributes whose value is null are passed over.
            Iterator maxRowsIterator = usedAttribute.iterator();

            maxRowsIterator: while (maxRowsIterator.hasNext()) {

                Attribute attribute = (Attribute) maxRowsIterator.next();
                if (attribute.value == null) {
                    continue maxRowsIterator;
                }
                // The namespace test holds only when the uri is null or empty, so a maxRows
                // carrying any namespace prefix is not treated as this attribute and stays in the
                // vector.
                if ("maxRows".equals(attribute.localName) && (attribute.uri == null || (attribute.uri.length() == 0) && ("").length() == 0 || (attribute.uri != null && attribute.uri.equals("")))) {
                    // The value goes through the string deserializer and is then parsed as a
                    // decimal integer; maxRows="20" sets 20, and a value such as "abc" throws
                    // NumberFormatException, which the catch below wraps.
                    maxRows = new Integer(StringDeserializer.deserialize(attribute.value));
                    find_business.setMaxRows(maxRows);
                    // Removing the consumed attribute keeps it out of the leftover check; the
                    // break stops after the first match.
                    maxRowsIterator.remove();
                    break;
                }
            }

            // Same search as for maxRows, run on the vector as already reduced by that step.
            Iterator listHeadIterator = usedAttribute.iterator();

            listHeadIterator: while (listHeadIterator.hasNext()) {

                Attribute attribute = (Attribute) listHeadIterator.next();
                if (attribute.value == null) {
                    continue listHeadIterator;
                }
                if ("listHead".equals(attribute.localName) && (attribute.uri == null || (attribute.uri.length() == 0) && ("").length() == 0 || (attribute.uri != null && attribute.uri.equals("")))) {
                    listHead = new Integer(StringDeserializer.deserialize(attribute.value));
                    find_business.setListHead(listHead);
                    listHeadIterator.remove();
                    break;
                }
            }

            // In strict mode, any attribute still in the vector fails the whole element; the
            // non-strict overload skips this so its caller can handle the leftovers itself.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                Iterator attributesIterator = usedAttribute.iterator();
                while (attributesIterator.hasNext()) {
                    Attribute attribute = (Attribute) attributesIterator.next();
                    // Joins the leftovers with ", ", so attributes foo and bar give "foo, bar" in
                    // the message, which also names the element token.
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            // true when the element is the standard UDDI v3 one rather than a mapped extension
            boolean isNotExtension = false;
            // Loads the first child's start tag into the shared token, replacing the parent
            // element's data, which was already copied above.
            dataTokenizer.readToken(token);
            // authInfo is accepted either as the standard element or as an element registered in
            // the mapping under the key pairing the standard authInfo name with the actual element
            // name.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    // Both branches read the element's text with the string deserializer, then
                    // move to the next non-whitespace token and load it for the following check.
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    find_business.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    find_business.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // findQualifiers is a wrapper element, matched only under its standard name, whose
            // findQualifier children are gathered into one list.
            if (tok != Tokenizer.END_TOKEN && "findQualifiers".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
                // Loads the wrapper's start tag so its attributes can be checked; only XML Schema
                // instance attributes are allowed, and any other attribute fails, with the message
                // naming the wrapper.
                dataTokenizer.readToken(token);
                for (int i = 0; i < token.getAttributeCount(); i++) {
                    Attribute attribute = token.getAttribute(i);
                    if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                        throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                    }
                }
                // Moves into the wrapper, to its first child or straight to its end tag when it is
                // empty.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
                if (tok != Tokenizer.END_TOKEN && (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    // Collects consecutive findQualifier children; each pass either sets
                    // isNotExtension for a standard element or fetches a mapped deserializer, and
                    // the loop stops at the first child that is neither.
                    while (tok != Tokenizer.END_TOKEN && (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                        // The list is created on the first match, so the setter below only ever
                        // receives a list holding at least one qualifier.
                        if (findQualifierArrayList == null) {
                            findQualifierArrayList = new StringArrayList();
                        }
                        if (isNotExtension) {
                            findQualifierArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                        } else {
                            // A mapped element is parsed by its registered deserializer, and the
                            // result must be a String, since it is cast before it is added.
                            findQualifierArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
                        }
                        // Each parsed child is followed by a skip to the next sibling and a token
                        // load, keeping the loop condition on the current element.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    find_business.setFindQualifierArrayList(findQualifierArrayList);
                }
                // Steps past the wrapper's end tag and loads the next sibling of findQualifiers;
                // this runs whether or not any qualifiers were found.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
            }

            // name has no wrapper, so repeated name elements sit directly under find_business and
            // no extra end tag is skipped after the loop.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = "name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (nameArrayList == null) {
                        nameArrayList = new NameArrayList();
                    }
                    if (isNotExtension) {
                        // Standard names are parsed by the shared NameDeserializer, which receives
                        // the same mapping so extensions nested inside a name also resolve.
                        nameArrayList.add((Name) NameDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        nameArrayList.add((Name) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                // Set only when the block was entered, after at least one name was added.
                find_business.setNameArrayList(nameArrayList);
            }

            // identifierBag is a single optional child, parsed by its own deserializer or by the
            // one mapped for the element found.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "identifierBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "identifierBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    identifierBag = (IdentifierBag) IdentifierBagDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    find_business.setIdentifierBag(identifierBag);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    // The mapped deserializer is fetched again from the mapping rather than reused
                    // from the loop variable, so it always matches the element now under the
                    // tokenizer.
                    identifierBag = (IdentifierBag) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "identifierBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    find_business.setIdentifierBag(identifierBag);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // categoryBag follows the same single-optional-child pattern as identifierBag.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "categoryBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    categoryBag = (CategoryBag) CategoryBagDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    find_business.setCategoryBag(categoryBag);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    categoryBag = (CategoryBag) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    find_business.setCategoryBag(categoryBag);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // tModelBag is handled like findQualifiers: a wrapper with only XML Schema instance
            // attributes allowed, holding repeated tModelKey strings.
            if (tok != Tokenizer.END_TOKEN && "tModelBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
                dataTokenizer.readToken(token);
                for (int i = 0; i < token.getAttributeCount(); i++) {
                    Attribute attribute = token.getAttribute(i);
                    if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                        throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                    }
                }
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
                // Enters the loop for a first child that is a standard tModelKey or has a mapped
                // replacement.
                if (tok != Tokenizer.END_TOKEN && (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    while (tok != Tokenizer.END_TOKEN && (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                        // Created on first use, so the setter below gets a list with at least one
                        // key.
                        if (tModelKeyArrayList == null) {
                            tModelKeyArrayList = new StringArrayList();
                        }
                        if (isNotExtension) {
                            tModelKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                        } else {
                            tModelKeyArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
                        }
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    find_business.setTModelKeyArrayList(tModelKeyArrayList);
                }
                // Leaves the tModelBag wrapper by skipping its end tag and loading the following
                // sibling.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
            }

            // An embedded find_tModel query is parsed by its own deserializer, or by the mapped
            // one, with this same mapping passed along.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "find_tModel".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    find_tModel = (Find_tModel) Find_tModelDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    find_business.setFind_tModel(find_tModel);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    find_tModel = (Find_tModel) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    find_business.setFind_tModel(find_tModel);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // discoveryURLs wraps repeated discoveryURL children, with the same attribute rule as
            // the other wrappers.
            if (tok != Tokenizer.END_TOKEN && "discoveryURLs".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
                dataTokenizer.readToken(token);
                for (int i = 0; i < token.getAttributeCount(); i++) {
                    Attribute attribute = token.getAttribute(i);
                    if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                        throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                    }
                }
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
                if (tok != Tokenizer.END_TOKEN && (isNotExtension = "discoveryURL".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "discoveryURL"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    while (tok != Tokenizer.END_TOKEN && (isNotExtension = "discoveryURL".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "discoveryURL"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                        if (discoveryURLArrayList == null) {
                            discoveryURLArrayList = new DiscoveryURLArrayList();
                        }
                        if (isNotExtension) {
                            // Each standard discoveryURL is parsed by DiscoveryURLDeserializer
                            // into a DiscoveryURL struct.
                            discoveryURLArrayList.add((DiscoveryURL) DiscoveryURLDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                        } else {
                            discoveryURLArrayList.add((DiscoveryURL) deserializer.deserialize(dataTokenizer, token, mapping));
                        }
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    find_business.setDiscoveryURLArrayList(discoveryURLArrayList);
                }
                // Skips the discoveryURLs end tag so the last optional child can be checked.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
            }

            // find_relatedBusinesses is the last child checked; after it the tokenizer should be
            // on the parent's end tag.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "find_relatedBusinesses".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_relatedBusinesses"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    find_relatedBusinesses = (Find_relatedBusinesses) Find_relatedBusinessesDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    find_business.setFind_relatedBusinesses(find_relatedBusinesses);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    find_relatedBusinesses = (Find_relatedBusinesses) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_relatedBusinesses"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    find_business.setFind_relatedBusinesses(find_relatedBusinesses);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // Returns the token kind where parsing stopped: the end tag when every child was
            // consumed, or the start tag of an element that did not fit the sequence, for the
            // caller to judge.
            return tok;
        } catch (TokenizerException e) {
            // Failures inside the worker, thrown ones included, leave it wrapped as a
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Deserialize data from XML stream to a Find_business struct.
     * @param dataTokenizer dataTokenizer instance
     * @param token current token
     * @param mapping deserialization mapping
     * @param find_business instance of Find_business
     * @param usedAttribute instance of Vector containing attributes that should be checked
     * @param tok current tokenizer position
     * @return tokenizer position
     * @throws MessageProcessingException if exception occurs during deserialization
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_business find_business, Vector usedAttribute, int tok) throws MessageProcessingException {
        // Non-strict entry point: unmatched attributes stay in usedAttribute without raising an
        // error, matched maxRows and listHead are removed from it, and the returned token kind is
        // not checked against the end tag.
        return deserialize(dataTokenizer, token, mapping, find_business, usedAttribute, false, tok);
    }


    /**
     * Deserialize data from XML stream to a Find_business struct, using the deserialization mapping of the current context.
     * @param dataTokenizer dataTokenizer instance
     * @param token current token
     * @param targetClass this parameter is ignored
     * @param context instance of DeserializationContext
     * @param chain instance of DeserializationChain
     * @return instance of Find_business
     * @throws MessageProcessingException if exception occurs during deserialization
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        // Chooses the mapping. A service endpoint context is consulted first; a client context,
        // when present, replaces that result even when it holds no mapping; the static extension
        // mapping is used whenever the result is still null.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            // If the mapping registers a deserializer for the element in place of find_business,
            // the whole element goes to it; otherwise this class parses it with the chosen
            // mapping.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_business"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_business"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            // Wraps a TokenizerException raised while reading the element's name for the lookup.
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Returns supported mechanism type.
     * @return supported mechanism type
     */
    public String getMechanismType() {
        // Identifies the serialization mechanism this deserializer is registered for.
        return "ixretia:xmlser/1.0";
    }

    /**
     * Initialize the instance of class according to configuration.
     * @param configurable the instance of configurable
     */
    public void init(Configurable configurable) {
    }
}
