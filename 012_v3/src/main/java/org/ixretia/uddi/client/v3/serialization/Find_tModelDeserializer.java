/*
 * Reads a UDDI v3 find_tModel element from a tokenizer into a Find_tModel object, and lets a
 * deserialization mapping swap in other deserializers for the whole element or for single
 * children. The framework entry point picks the mapping from the current endpoint or client
 * context, or from a default table, and either hands the element to a mapped deserializer or
 * parses it itself. Parsing first copies the element's non-xsi attributes, reads maxRows and
 * listHead from them, then reads the optional children authInfo, findQualifiers, name,
 * identifierBag and categoryBag in that fixed order. The same Token object is refilled after each
 * child, and the end of the element is checked once at the end.
 */
package org.ixretia.uddi.client.v3.serialization;

import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for {@link org.ixretia.uddi.client.v3.struct.Find_tModel}
 * 
 * @see org.ixretia.uddi.client.v3.struct.Find_tModel
 * 
 */
public class Find_tModelDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer,
        org.ixretia.uddi.client.serialization.Deserializer {

    /**
     * Deserializer instance
     */
    public static final Find_tModelDeserializer deserializer = new Find_tModelDeserializer();

    /**
     * Gets deserializer instance
     * 
     * @return deserializer
     */
    public static Find_tModelDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Parses one find_tModel element using the given mapping and requires every attribute outside
     * the xsi namespace to be consumed. IO, tokenizer and any other exceptions, including number
     * format errors from maxRows or listHead, all reach the caller as MessageProcessingException.
     */
    public java.lang.Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer,
            org.garnetor.xml.Token token, java.util.Map mapping) throws MessageProcessingException {
        org.ixretia.uddi.client.v3.struct.Find_tModel find_tModel = new org.ixretia.uddi.client.v3.struct.Find_tModel();
        java.util.Vector usedAttribute = new java.util.Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            org.garnetor.xml.Attribute attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as xsi:type, are skipped. The
            // rest are copied because later readToken calls refill this same token.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                org.garnetor.xml.Attribute copiedAttribute = new org.garnetor.xml.Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }
        try {
            // Moves to the first non-whitespace token inside find_tModel, which the helper below
            // expects as its starting tok.
            int tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
            // checkAttribute is true, so any attribute other than maxRows or listHead causes an
            // error in the helper.
            tok = deserialize(dataTokenizer, token, mapping, find_tModel, usedAttribute, true, tok);
            // After the known children the next token must close find_tModel. An unknown or
            // out-of-order element stays unconsumed and is reported here. For example, a name that
            // appears after categoryBag is not matched by the helper, so it is rejected here.
            if (tok != Tokenizer.END_TOKEN) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {"
                        + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return find_tModel;
        } catch (java.io.IOException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (java.lang.Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    /**
     * Fills find_tModel from the attributes left in usedAttribute and from the child elements,
     * starting at the token type tok. It returns the type of the first token that it did not
     * consume. Each child is optional but is matched only in schema order, and each consumed child
     * is followed by a move to the next non-whitespace token and a readToken that reloads token
     * for the next test.
     */
    private int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token,
            java.util.Map mapping, org.ixretia.uddi.client.v3.struct.Find_tModel find_tModel,
            java.util.Vector usedAttribute, boolean checkAttribute, int tok)
            throws MessageProcessingException {
        try {
            boolean isNotExtension;
            org.ixretia.uddi.client.serialization.Deserializer deserializer = null;
            java.lang.String authInfo = null;
            org.ixretia.uddi.client.base.StringArrayList findQualifierArrayList = null;
            org.ixretia.uddi.client.v3.struct.Name name = null;
            org.ixretia.uddi.client.v3.struct.IdentifierBag identifierBag = null;
            org.ixretia.uddi.client.v3.struct.CategoryBag categoryBag = null;
            java.lang.Integer maxRows = null;
            java.lang.Integer listHead = null;

            // maxRows must have no namespace (a null or empty uri). Only its first occurrence is
            // taken, and it is removed from usedAttribute so that the leftover check below does
            // not report it.
            for (java.util.Iterator maxRowsIterator = usedAttribute.iterator(); maxRowsIterator.hasNext();) {
                org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute) maxRowsIterator.next();
                if (attribute.value != null
                        && "maxRows".equals(attribute.localName)
                        && (((attribute.uri == null || attribute.uri.length() == 0)
                                && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) {
                    // A value that is not a decimal integer, for example "ten", throws here and is
                    // wrapped as MessageProcessingException by the catch at the end.
                    maxRows = new java.lang.Integer(
                            org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
                    find_tModel.setMaxRows(maxRows);
                    maxRowsIterator.remove();
                    break;
                }
            }

            // Handled the same way as maxRows, so maxRows="10" listHead="1" sets both fields and
            // empties usedAttribute.
            for (java.util.Iterator listHeadIterator = usedAttribute.iterator(); listHeadIterator.hasNext();) {
                org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute) listHeadIterator.next();
                if (attribute.value != null
                        && "listHead".equals(attribute.localName)
                        && (((attribute.uri == null || attribute.uri.length() == 0)
                                && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) {
                    listHead = new java.lang.Integer(
                            org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
                    find_tModel.setListHead(listHead);
                    listHeadIterator.remove();
                    break;
                }
            }

            // Any attribute still left is unknown. With checkAttribute true they are joined, comma
            // separated, into one error message. For example, foo="x" produces an error that names
            // that attribute and the element token.
            if (checkAttribute && usedAttribute.size() != 0) {
                java.lang.String attributes = "";
                for (java.util.Iterator attributesIterator = usedAttribute.iterator(); attributesIterator.hasNext();) {
                    org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute) attributesIterator.next();
                    if (attributes.length() != 0) {
                        attributes += ", " + attribute.toString();
                    } else {
                        attributes += attribute.toString();
                    }
                }
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) "
                        + attributes + " in " + token.toString());
            }

            isNotExtension = false;
            // Loads the current position into token before the child elements are compared by
            // name.
            dataTokenizer.readToken(token);

            // An element matches if it is uddi v3 authInfo, or if the mapping registers its actual
            // qualified name as a substitute for authInfo. isNotExtension records which case
            // applied.
            if (tok != Tokenizer.END_TOKEN
                    && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName())
                            && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                    || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(
                            new javax.xml.namespace.QName("urn:uddi-org:api_v3", "authInfo"),
                            new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(
                            dataTokenizer, token);
                    find_tModel.setAuthInfo(authInfo);
                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(
                            dataTokenizer, token);
                    find_tModel.setAuthInfo(authInfo);
                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            if (tok != Tokenizer.END_TOKEN
                    && "findQualifiers".equals(dataTokenizer.getLocalName())
                    && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
                // Loads the findQualifiers start token so that its own attributes can be checked.
                dataTokenizer.readToken(token);

                // findQualifiers accepts only xsi attributes. Any other attribute is an error that
                // names the element.
                for (int i = 0; i < token.getAttributeCount(); i++) {
                    org.garnetor.xml.Attribute attribute = token.getAttribute(i);
                    if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                        throw new org.garnetor.xmlrpc.MessageProcessingException(
                                "Unexpected input attribute {" + dataTokenizer.getNamespace() + "}"
                                        + dataTokenizer.getLocalName());
                    }
                }

                // Steps into the first findQualifier child, or onto the end token of
                // findQualifiers if it is empty.
                tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);

                if (tok != Tokenizer.END_TOKEN
                        && (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName())
                                && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                        || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(
                                new javax.xml.namespace.QName("urn:uddi-org:api_v3", "findQualifier"),
                                new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    // Collects consecutive findQualifier children. An extension element is
                    // accepted when the mapping returns a deserializer for its qualified name, and
                    // that deserializer's result must be a String. For example, two children "a"
                    // and "b" give the list [a, b], and the loop stops on the findQualifiers end
                    // token.
                    while (tok != Tokenizer.END_TOKEN
                            && (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName())
                                    && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                            || (deserializer = (org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(
                                    new javax.xml.namespace.QName("urn:uddi-org:api_v3", "findQualifier"),
                                    new javax.xml.namespace.QName(dataTokenizer.getNamespace(),
                                            dataTokenizer.getLocalName())))) != null) {
                        // The list is created lazily, so it is created only when at least one
                        // qualifier is read.
                        if (findQualifierArrayList == null) {
                            findQualifierArrayList = new org.ixretia.uddi.client.base.StringArrayList();
                        }
                        if (isNotExtension) {
                            findQualifierArrayList.add(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(
                                    dataTokenizer, token));
                        } else {
                            findQualifierArrayList.add((java.lang.String) deserializer.deserialize(dataTokenizer,
                                    token, mapping));
                        }
                        tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    find_tModel.setFindQualifierArrayList(findQualifierArrayList);
                }
                // Steps past the end token of findQualifiers to the next sibling.
                tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
            }

            if (tok != Tokenizer.END_TOKEN
                    && ((isNotExtension = "name".equals(dataTokenizer.getLocalName())
                            && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                    || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(
                            new javax.xml.namespace.QName("urn:uddi-org:api_v3", "name"),
                            new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                // The standard name element goes to NameDeserializer. A mapped substitute element
                // goes to the deserializer stored under its mapping key.
                if (isNotExtension) {
                    name = (org.ixretia.uddi.client.v3.struct.Name) org.ixretia.uddi.client.v3.serialization.NameDeserializer.getInstance().deserialize(
                            dataTokenizer, token, mapping);
                    find_tModel.setName(name);
                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    name = (org.ixretia.uddi.client.v3.struct.Name) ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(
                            new javax.xml.namespace.QName("urn:uddi-org:api_v3", "name"),
                            new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                            .deserialize(dataTokenizer, token, mapping);
                    find_tModel.setName(name);
                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // identifierBag is matched only after name, with the same standard-or-mapped choice.
            if (tok != Tokenizer.END_TOKEN
                    && ((isNotExtension = "identifierBag".equals(dataTokenizer.getLocalName())
                            && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                    || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(
                            new javax.xml.namespace.QName("urn:uddi-org:api_v3", "identifierBag"),
                            new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    identifierBag = (org.ixretia.uddi.client.v3.struct.IdentifierBag) org.ixretia.uddi.client.v3.serialization.IdentifierBagDeserializer.getInstance().deserialize(
                            dataTokenizer, token, mapping);
                    find_tModel.setIdentifierBag(identifierBag);
                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    identifierBag = (org.ixretia.uddi.client.v3.struct.IdentifierBag) ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(
                            new javax.xml.namespace.QName("urn:uddi-org:api_v3", "identifierBag"),
                            new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                            .deserialize(dataTokenizer, token, mapping);
                    find_tModel.setIdentifierBag(identifierBag);
                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // categoryBag is the last child that is recognised. Whatever token follows it is
            // returned for the caller to check.
            if (tok != Tokenizer.END_TOKEN
                    && ((isNotExtension = "categoryBag".equals(dataTokenizer.getLocalName())
                            && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                    || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(
                            new javax.xml.namespace.QName("urn:uddi-org:api_v3", "categoryBag"),
                            new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    categoryBag = (org.ixretia.uddi.client.v3.struct.CategoryBag) org.ixretia.uddi.client.v3.serialization.CategoryBagDeserializer.getInstance().deserialize(
                            dataTokenizer, token, mapping);
                    find_tModel.setCategoryBag(categoryBag);
                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                    return tok;
                } else {
                    categoryBag = (org.ixretia.uddi.client.v3.struct.CategoryBag) ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(
                            new javax.xml.namespace.QName("urn:uddi-org:api_v3", "categoryBag"),
                            new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer
                                    .getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    find_tModel.setCategoryBag(categoryBag);
                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            return tok;
        } catch (org.garnetor.xml.TokenizerException e) {
            // Tokenizer and all other exceptions raised during parsing are rethrown as
            // MessageProcessingException.
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (java.lang.Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    /**
     * Deserializes the find_tModel content into the given object without reporting unexpected attributes.
     * 
     * @return the type of the token following the deserialized content
     * @throws MessageProcessingException
     */
    public int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token,
            java.util.Map mapping, org.ixretia.uddi.client.v3.struct.Find_tModel find_tModel,
            java.util.Vector usedAttribute, int tok) throws MessageProcessingException {
        // Runs the same parsing with checkAttribute false, so attributes other than maxRows and
        // listHead are left in usedAttribute instead of raising an error. The caller must supply
        // the attribute copies and a tok that already points at the first child.
        return deserialize(dataTokenizer, token, mapping, find_tModel, usedAttribute, false, tok);
    }

    /**
     * Framework entry point. When both contexts exist, the client context's mapping replaces the
     * endpoint's. If neither supplies one, the static ExtensionMapping table is used.
     */
    public java.lang.Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer,
            org.garnetor.xml.Token token, java.lang.Class targetClass,
            org.garnetor.wasp.serialization.DeserializationContext context,
            org.garnetor.wasp.serialization.DeserializationChain chain) throws MessageProcessingException {
        java.util.Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (java.util.Map) (serviceEndpointContext.getContextData()).get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (java.util.Map) (serviceClientContext.getContextData()).get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = org.ixretia.uddi.client.v3.struct.ExtensionMapping.deserializationMapping;
        }

        try {
            // If the mapping names a deserializer for this element's actual qualified name in
            // place of find_tModel, the whole element is delegated to it and the built-in parsing
            // is skipped.
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(
                    new javax.xml.namespace.QName("urn:uddi-org:api_v3", "find_tModel"),
                    new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(
                        new javax.xml.namespace.QName("urn:uddi-org:api_v3", "find_tModel"),
                        new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                        .deserialize(dataTokenizer, token, mapping);
            }

            return deserialize(dataTokenizer, token, mapping);
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    /**
     * No configuration is read, and the shared instance needs no setup.
     */
    public void init(org.garnetor.config.Configurable conf) {
    }

    /**
     * Reports the same mechanism identifier as Find_tModelSerializer.
     */
    public java.lang.String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
