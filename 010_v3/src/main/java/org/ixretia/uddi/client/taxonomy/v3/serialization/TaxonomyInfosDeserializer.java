/*
 * Reads a taxonomyInfos element from a Tokenizer into a TaxonomyInfos object. The framework entry
 * point picks a deserialization mapping table in the same order as the serializers (client, then
 * endpoint, then ExtensionMapping). It hands the whole element to a deserializer registered for
 * the current element name, or else to the public three-argument deserialize. That method rejects
 * any attribute outside the XML Schema instance namespace. A shared private loop then collects
 * consecutive taxonomyInfo children, or registered substitutes for them, into a
 * TaxonomyInfoArrayList, and the method requires the element's end token after the last child.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfo;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfoArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfos;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 *  TaxonomyInfosDeserializer.java
 *  Deserializer class for TaxonomyInfos object
 *
 */


public class TaxonomyInfosDeserializer
    implements XMLDeserializer, Deserializer
{
    /**
     * Shared instance returned by getInstance; the class has no fields, so the one object serves
     * every call.
     */
    public static final TaxonomyInfosDeserializer deserializer = new TaxonomyInfosDeserializer();

    public static TaxonomyInfosDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Collects a copy of every attribute except those in the XML Schema instance namespace.
     * Because the loop below runs with checkAttribute true, any collected attribute fails the
     * whole read. For example, <taxonomyInfos foo="1"> fails while xsi:type does not.
     */
    public Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
        TaxonomyInfos taxonomyInfos = new TaxonomyInfos();
        Vector usedAttribute = new Vector();
        
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copiedAttribute = new Attribute();

                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }

        try {
            // Skips whitespace to the first real token after the start tag, and the loop begins
            // its check from this token.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, taxonomyInfos, usedAttribute, true, tok);

            // The loop stops at the first token it cannot accept. Anything other than the end tag,
            // such as an unknown child element, is reported with its {namespace}localName.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return taxonomyInfos;
        }
        catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Returns the token type that ended the child loop, so the caller can check it. The
     * taxonomyInfos object passed in is filled in place.
     */
    private int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping, TaxonomyInfos taxonomyInfos, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        try {
            org.ixretia.uddi.client.serialization.Deserializer deserializer = null;

            TaxonomyInfoArrayList taxonomyInfoArrayList = null;
            boolean targetMember = false;

            // When checking is on, every collected attribute is joined into one message. For
            // example, attributes a and b become "a, b", followed by the token text.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";

                for (java.util.Iterator i = usedAttribute.iterator(); i.hasNext();) {
                    Attribute attribute = (Attribute)i.next();

                    if (attributes.length() != 0) {
                        attributes += ", " + attribute.toString();
                    } else {
                        attributes += attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            
            boolean isNotExtension = false;
            // Loads the tokenizer's current position into token, so the child deserializer
            // receives the child's start tag.
            dataTokenizer.readToken(token);

            // A child is accepted when it is {taxonomy ns}taxonomyInfo and the token is not the
            // end, or when the mapping holds a deserializer for the pair ({taxonomy
            // ns}taxonomyInfo, current element name). isNotExtension records which case matched.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "taxonomyInfo".equals(dataTokenizer.getLocalName()) && ("http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())))
                || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
            ) {
                // The same test repeats for every sibling. For a mapped substitute element it also
                // fetches that deserializer. For the default element the lookup is skipped by
                // short-circuiting, and isNotExtension then routes the child to
                // TaxonomyInfoDeserializer.
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = "taxonomyInfo".equals(dataTokenizer.getLocalName()) && ("http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())))
                || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // The list is created only once a child is accepted. For an empty
                    // <taxonomyInfos/> the first token is the end, the outer test fails, and
                    // setTaxonomyInfoArrayList is never called.
                    if (targetMember == false) {
                        taxonomyInfoArrayList = new TaxonomyInfoArrayList();
                        targetMember = true;
                    }

                    if (isNotExtension) {
                        taxonomyInfoArrayList.add((TaxonomyInfo)TaxonomyInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        taxonomyInfoArrayList.add((TaxonomyInfo)deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    
                    // After each child, the loop moves to the next non-whitespace token and
                    // reloads token, so the loop test sees the following sibling or the closing
                    // tag.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    
                    
                    dataTokenizer.readToken(token);
                }
                
                taxonomyInfos.setTaxonomyInfoArrayList(taxonomyInfoArrayList);
            }
            
            return tok;
        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Runs the same child loop with the attribute check turned off. Attribute validation is then
     * left to the caller.
     */
    public int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping, TaxonomyInfos taxonomyInfos, java.util.Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, taxonomyInfos, usedAttribute, false, tok);
    }

    /**
     * Chooses the mapping table from the client context, then the endpoint context, then the
     * static table. A deserializer registered for ({taxonomy ns}taxonomyInfos, current element
     * name) takes over the whole element; otherwise the built-in reader runs.
     */
    public Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.lang.Class targetClass, org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();

        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
                throw new MessageProcessingException(e);
        }
    }
    
    /**
     * Returns the same mechanism identifier as the serializers in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
    
    public void init(Configurable conf) {
    }
}
