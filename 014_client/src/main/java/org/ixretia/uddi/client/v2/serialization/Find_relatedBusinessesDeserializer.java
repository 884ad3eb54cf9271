/*
 * Turns a find_relatedBusinesses XML element, read token by token from a tokenizer, into a
 * Find_relatedBusinesses object. The framework entry point picks a map of extension deserializers
 * from the current endpoint or client context, or else a static default. It then either hands the
 * element to a mapped deserializer or runs the public three-argument deserialize. That method
 * copies the element's attributes, moves to the first child and calls the private worker. The
 * worker consumes the attributes, then reads the optional authInfo, findQualifiers, required
 * businessKey and optional keyedReference children in that fixed order, and returns the token type
 * left after the last child.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.Find_relatedBusinesses;
import org.ixretia.uddi.client.v2.struct.KeyedReference;

/**
 * Deserializer of find_relatedBusinesses object.
 *
 * @see Find_relatedBusinesses
 *
 * <pre>
 * &lt;xs:complexType name='find_relatedBusinesses' xmlns:xs="http://www.w3.org/2001/XMLSchema"&gt;
 *   &lt;xs:sequence&gt;
 *     &lt;xs:element ref="tns:findQualifiers" minOccurs="0"/&gt;
 *     &lt;xs:element ref="tns:businessKey"/&gt;
 *     &lt;xs:element ref="tns:keyedReference" minOccurs="0"/&gt;
 *   &lt;/xs:sequence&gt;
 *   &lt;xs:attribute name="generic" type="xs:string" use="required"/&gt;
 *   &lt;xs:attribute name="maxRows" type="xs:int"/&gt;
 * &lt;/xs:complexType&gt;
 * </pre>
 */
public class Find_relatedBusinessesDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, Deserializer {

    //Returns instance of Find_relatedBusinessesDeserializer
    static final public Find_relatedBusinessesDeserializer deserializer = new Find_relatedBusinessesDeserializer();
    /**
     * Returns the shared instance; the class has no instance fields, so all parsing state lives in
     * locals and in the tokenizer and token passed to each call.
     */
    static public Find_relatedBusinessesDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Creates Find_relatedBusinesses object and deserialize the input.
     * @param dataTokenizer  XML data tokenizer
     * @param token working token
     * @param chain XML deserialization mapping holder
     * @return Find_relatedBusinesses object
     * @see Find_relatedBusinesses
     */
    public Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer,
                              org.garnetor.xml.Token token,
                              Map chain) throws org.garnetor.xmlrpc.MessageProcessingException {
        // Created empty before parsing so the worker can fill it through its setters; it is
        // returned only if the element parses fully and ends on a closing token.
        Find_relatedBusinesses find_relatedBusinesses  = new Find_relatedBusinesses();
        //save all attributes
        Vector usedAttribute = new Vector();
        // Each kept attribute is copied into a new Attribute through writeTo, so the list holds
        // its own objects rather than entries of the token, which the worker later refills with
        // readToken.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            org.garnetor.xml.Attribute attribute = token.getAttribute(i);
            //Skip schema instance attributes
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // Attributes in the XML Schema instance namespace, such as a type or nil marker,
                // are left out, so they are neither mapped to fields nor reported as unexpected by
                // the worker.
                continue;
            } else {
                org.garnetor.xml.Attribute copy = new org.garnetor.xml.Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        //internal deserialization
        try {
            // Skips whitespace to the first child or the closing tag; the worker expects tokenType
            // to describe the token it will load next, not the start tag already held in token.
            int tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);

            //call internal deserialization method
            tokenType = deserialize(dataTokenizer, token, chain , find_relatedBusinesses, usedAttribute, true, tokenType);

            // token type 3 marks the closing element
            if (tokenType != Tokenizer.END_TOKEN) {
                // Reached when the worker stops on a child it does not accept, for example a
                // second keyedReference or findQualifiers placed after businessKey; the tokenizer
                // still sits on that element, so its name goes into the message.
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return find_relatedBusinesses;
        } catch (java.io.IOException e) {
            // Every failure inside the try, whether tokenizer I/O or an error raised during
            // parsing, leaves this method as a MessageProcessingException.
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    /**
     * Deserializes the input into the given Find_relatedBusinesses object.
     * @param dataTokenizer  XML data tokenizer
     * @param token working token
     * @param chain XML deserialization mapping holder
     * @param find_relatedBusinesses object for deserialization
     * @param usedAttribute vector of not used attributes
     * @param checkAttribute  true if an attribute checking is required
     * @param tokenType type of the next token
     * @return type of the next token
     * @see Find_relatedBusinesses
     */
    private int deserialize(org.garnetor.xml.Tokenizer dataTokenizer,
                            org.garnetor.xml.Token token,
                            Map chain ,
                            Find_relatedBusinesses find_relatedBusinesses,
                            Vector usedAttribute,
                            boolean checkAttribute,
                            int tokenType) throws org.garnetor.xmlrpc.MessageProcessingException {
        try {
            // Filled by the findQualifier loop condition with the extension deserializer mapped to
            // the current element, and used in the loop body when the item is not the standard
            // element.
            Deserializer deserializer = null;
            String authInfo = null;
            org.ixretia.uddi.client.base.StringArrayList findQualifierArrayList = null;
            // Values are kept in locals as well as set on the object, so the final checks can test
            // businessKey and generic for null.
            String businessKey = null;
            KeyedReference keyedReference = null;

            String generic = null;
            Integer maxRows = null;

            // First pass: the first attribute named generic with no namespace is converted, stored
            // and removed, and the loop stops there. A duplicate generic therefore stays in the
            // list and is reported as unexpected when checkAttribute is true.
            Iterator iterator = usedAttribute.iterator();
            while (iterator.hasNext()) {
                org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute)iterator.next();
                if ((attribute.value != null) && ("generic".equals(attribute.localName)) && ((((attribute.uri == null) || (attribute.uri.length() == 0)) && (("").length() == 0)) || ((attribute.uri != null) && (attribute.uri.equals((""))))) ) {
                   generic = new java.lang.String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
                   find_relatedBusinesses.setGeneric(generic);
                   iterator.remove();
                   break;
                }
            }
            // Second pass from a fresh iterator, for maxRows, which follows the same
            // first-match-and-remove rule.
            iterator = usedAttribute.iterator();
            while (iterator.hasNext()) {
                org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute)iterator.next();
                if ((attribute.value != null) && ("maxRows".equals(attribute.localName)) && ((((attribute.uri == null) || (attribute.uri.length() == 0)) && (("").length() == 0)) || ((attribute.uri != null) && (attribute.uri.equals((""))))) ) {
                   // The value is parsed with the Integer(String) constructor, so a non-numeric
                   // value such as "ten" throws NumberFormatException, which the catch at the end
                   // turns into a MessageProcessingException.
                   maxRows = new java.lang.Integer(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
                   find_relatedBusinesses.setMaxRows(maxRows);
                   iterator.remove();
                   break;
                }
            }
            // Anything left after generic and maxRows were removed is unexpected. For example,
            // leftovers a and b give the message "Unexpected input attribute(s) a, b in" followed
            // by the token text. When checkAttribute is false the leftovers stay in the vector for
            // the caller.
            if (checkAttribute) {
                if (usedAttribute.size() != 0) {
                    String attributes = "";
                    iterator = usedAttribute.iterator();
                    while(iterator.hasNext()) {
                        org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute)iterator.next();

                        // The separator is added only once the string is non-empty, so no leading
                        // comma appears.
                        if (attributes.length() != 0) attributes += ", " + attribute.toString();
                        else attributes += attribute.toString();
                    }
                    throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
                }
            }
            // Set inside each child condition: true when the child is the standard element in the
            // api_v2 namespace, false when only an extension mapping matched.
            boolean isNotExtension = false;
            // Loads the element the tokenizer now sits on into token; each later nextNonWhitespace
            // is followed by readToken for the same reason, so the child deserializers see the
            // current start tag.
            dataTokenizer.readToken(token);
            // authInfo is accepted either as the standard element or as any element the chain maps
            // to authInfo; both branches read it as a plain string.
            if (tokenType != Tokenizer.END_TOKEN && ((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || chain.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "authInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()) ))) ) {
                     if (isNotExtension) {
                       authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                       find_relatedBusinesses.setAuthInfo(authInfo);
                       // After each child the tokenizer advances past whitespace and tokenType is
                       // updated, so the next check sees the following sibling or the closing tag.
                       tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                       dataTokenizer.readToken(token);
                    } else {
                        authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                        find_relatedBusinesses.setAuthInfo(authInfo);
                        tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
            }
            // The findQualifiers wrapper itself is matched only by its standard name; extension
            // mapping applies only to the findQualifier items inside it.
            if (tokenType != Tokenizer.END_TOKEN && "findQualifiers".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) {
                dataTokenizer.readToken(token);
                // The wrapper must carry no attributes at all, including schema instance ones.
                if (token.getAttributeCount() != 0) {
                    throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                }
                // Steps inside the wrapper to its first item or, for an empty wrapper, to its
                // closing tag.
                tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
                if (tokenType != Tokenizer.END_TOKEN && (isNotExtension = ("findQualifier".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || chain.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "findQualifier"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()) ))) {
                    // Each pass reads one item, as a string for the standard element or through
                    // the deserializer the condition stored, then advances; the loop ends at the
                    // wrapper's closing tag or at an element that neither matches nor is mapped.
                    while (tokenType != Tokenizer.END_TOKEN && (isNotExtension = ("findQualifier".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer)chain.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "findQualifier"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()) ))) != null) {
                         // Created on the first item read, and reused for the rest.
                         if (findQualifierArrayList == null) findQualifierArrayList = new org.ixretia.uddi.client.base.StringArrayList();
                         if (isNotExtension) {
                           findQualifierArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                         } else {
                            findQualifierArrayList.add((String)deserializer.deserialize(dataTokenizer, token, chain));
                         }
                         tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                         dataTokenizer.readToken(token);
                    }
                    find_relatedBusinesses.setFindQualifierArrayList(findQualifierArrayList);
                }
                // Moves past the wrapper's closing tag to the sibling after findQualifiers.
                tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
            }
            // Like authInfo, businessKey is read as a plain string in both branches, so a mapped
            // extension element still yields a String.
            if (tokenType != Tokenizer.END_TOKEN && ((isNotExtension = ("businessKey".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || chain.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "businessKey"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()) ))) ) {
                     if (isNotExtension) {
                       businessKey = StringDeserializer.deserialize(dataTokenizer, token);
                       find_relatedBusinesses.setBusinessKey(businessKey);
                       tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                       dataTokenizer.readToken(token);
                    } else {
                        businessKey = StringDeserializer.deserialize(dataTokenizer, token);
                        find_relatedBusinesses.setBusinessKey(businessKey);
                        tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
            }
            // Here the branches differ: the standard element goes to the shared
            // KeyedReferenceDeserializer. An extension element goes to the deserializer the chain
            // maps to keyedReference, and the same chain is passed on for nested lookups.
            if (tokenType != Tokenizer.END_TOKEN && ((isNotExtension = ("keyedReference".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || chain.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "keyedReference"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()) ))) ) {
                     if (isNotExtension) {
                       keyedReference = (KeyedReference)KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, token, chain);
                       find_relatedBusinesses.setKeyedReference(keyedReference);
                       tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                       dataTokenizer.readToken(token);
                    } else {
                        keyedReference = (KeyedReference)( (Deserializer) chain.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2","keyedReference"),new javax.xml.namespace.QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))) ).deserialize(dataTokenizer,token,chain) ;
                        find_relatedBusinesses.setKeyedReference(keyedReference);
                        tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
            }
            // Required values are checked only after all children are read. businessKey is tested
            // first, so when both it and generic are missing, the element error is the one
            // reported.
            if (businessKey == null)
              throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}businessKey).");
            if (generic == null)
              throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input attribute (generic).");
            // The caller compares this value with the closing-token type to detect trailing
            // children.
            return tokenType;
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            // Wraps any other failure, such as a failed cast of a mapped deserializer's result, in
            // a MessageProcessingException.
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    /**
     * Deserializes the input into the given Find_relatedBusinesses object
     * without checking for unexpected attributes.
     */
    public int deserialize(org.garnetor.xml.Tokenizer dataTokenizer,
                              org.garnetor.xml.Token token,
                              Map chain ,
                              Find_relatedBusinesses find_relatedBusinesses,
                              Vector usedAttribute,
                              int tokenType) throws org.garnetor.xmlrpc.MessageProcessingException {
          // Passes checkAttribute as false, so attributes other than generic and maxRows stay in
          // usedAttribute instead of raising an error. tokenType must already be the next
          // non-whitespace token after the start tag.
          return deserialize(dataTokenizer, token, chain , find_relatedBusinesses, usedAttribute, false, tokenType);
    }
    /**
     * Proxy method for Find_relatedBusinesses deserialization.
     * @param dataTokenizer  XML data tokenizer
     * @param token working token
     * @param c object class for deserialization.
     * @param context serialization context
     * @param chain helper class that knows about other deserializers.
     * @exception MessageProcessingException if error occurs during deserialization process
     * @see XMLDeserializer#deserialize
     * @return object
     */
    public java.lang.Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.lang.Class c, DeserializationContext context, DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {

         // Resolves the extension map. The client context's entry is read last, so when a client
         // context exists it replaces the endpoint's value. A null result falls back to the static
         // default.
         Map deserializationMapping = null;

         org.ixretia.wasp.webservice.ServiceEndpointContext endpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
         if (endpointContext != null) deserializationMapping = (Map) endpointContext.getContextData().get("deserializationMapping");

         org.ixretia.wasp.webservice.ServiceClientContext clientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
         if (clientContext != null) deserializationMapping = (Map) clientContext.getContextData().get("deserializationMapping");

         if (deserializationMapping == null) deserializationMapping = org.ixretia.uddi.client.v2.struct.ExtensionMapping.deserializationMapping;

         try {
           // The key pairs the find_relatedBusinesses name with the current element's qualified
           // name. If it is mapped, that deserializer parses the whole element, with the same map
           // as its chain.
           if (deserializationMapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "find_relatedBusinesses"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
             return ( (Deserializer) deserializationMapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "find_relatedBusinesses"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ).deserialize(dataTokenizer,token,deserializationMapping);
           }
           // Otherwise the built-in parsing runs, with full checking of unexpected attributes and
           // the chosen map used for child extension lookups.
           return deserialize(dataTokenizer, token, deserializationMapping);
         } catch (org.garnetor.xml.TokenizerException e) {
           throw new org.garnetor.xmlrpc.MessageProcessingException(e);
         }

    }
    /**
     * Initialization method.
     * @param configurable initialization object
     */
    public void init(org.garnetor.config.Configurable configurable) {
    }
    /**
     * This identifier tells what machanism of serialization
     * does this deserializer supports.
     * @return object
     */
    public String getMechanismType() {
        // Returns the same mechanism identifier that the paired serializer reports.
        return "ixretia:xmlser/1.0";
    }
}
