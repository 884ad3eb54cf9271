/*
 * Reads a tModelInstanceInfo XML element into a TModelInstanceInfo object. The public entry copies
 * the element's attributes, skipping XML Schema instance ones, moves to the first child and calls
 * the private worker. The worker takes the tModelKey attribute and, in strict mode, rejects any
 * other attributes left over. It then reads zero or more description children, followed by at most
 * one instanceDetails child, and returns the current token type. Each child may be the standard
 * UDDI v3 element or an extension element registered in the deserialization mapping under the
 * standard element's QName. The caller must then be on the element's end token.
 */
package org.ixretia.uddi.client.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.InstanceDetails;
import org.ixretia.uddi.client.v3.struct.TModelInstanceInfo;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for TModelInstanceInfo.
 * 
 */
public class TModelInstanceInfoDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance returned by getInstance; no per-call state is kept in fields.
     */
    public final static TModelInstanceInfoDeserializer deserializer = new TModelInstanceInfoDeserializer();

    public static TModelInstanceInfoDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Expects the tokenizer positioned on the element's start token, which is passed in token; the
     * attributes are taken from that token.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
        TModelInstanceInfo tModelInstanceInfo = new TModelInstanceInfo();

        int tok;

        // Collects the attributes still to be handled; the worker removes the ones it consumes, so
        // whatever remains is unknown.
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);

            // skip schema information attributes
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                continue;
            }

            // Copies each attribute before the worker reuses the same token object in readToken
            // calls.
            Attribute copy = new Attribute();
            attribute.writeTo(copy);
            usedAttribute.add(copy);
        }

        try {
            // Skips whitespace to the first child or the end token; tok holds the token type the
            // worker starts from.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            tok = this.deserialize(dataTokenizer, token, mapping, tModelInstanceInfo, usedAttribute, true, tok);
            // Any token other than the end token means a child arrived out of place. For example,
            // a description after instanceDetails, or a second instanceDetails, is left unread and
            // reported here.
            if (tok != Tokenizer.END_TOKEN) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return tModelInstanceInfo;

        } catch (IOException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }

    }

    /**
     * Worker shared by both public paths. checkAttribute chooses whether leftover attributes are
     * an error, tok is the current token type on entry, and the return value is the token type
     * after the last child consumed.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelInstanceInfo tModelInstanceInfo, Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        try {
            Deserializer deserializer = null;
            DescriptionArrayList _descriptionArrayList = null;
            InstanceDetails _instanceDetails = null;
            String tModelKey = null;

            // read attributes

            // reading attribute tModelKey

            for (Iterator it = usedAttribute.iterator(); it.hasNext();) {
                Attribute attribute = (Attribute)it.next();
                if (attribute.value != null && "tModelKey".equals(attribute.localName)) {
                    if (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || ((attribute.uri != null && attribute.uri.equals("")))) {
                        tModelKey = new String(StringDeserializer.deserialize(attribute.value));
                        tModelInstanceInfo.setTModelKey(tModelKey);
                        it.remove();
                        break;
                    }
                }
            }

            // In strict mode every remaining attribute is listed in the error, joined with ", ".
            if (checkAttribute) {
                if (usedAttribute.size() != 0) {
                    String attributes = "";
                    for (Iterator it = usedAttribute.iterator(); it.hasNext();) {
                        Attribute attribute = (Attribute)it.next();
                        if (attributes.length() != 0) {
                            attributes = attributes + ", " + attribute.toString();
                        } else {
                            attributes = attributes + attribute.toString();
                        }
                    }
                    throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
                }
            }

            // processing children

            boolean isNotExtension = false;
            // Loads the current token into token so that nested deserializers receive the child's
            // start token.
            dataTokenizer.readToken(token);
            // The description block is entered when the current element is the standard
            // description or an element mapped as an extension of it. isNotExtension records which
            // of the two matched.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Repeats for each consecutive description sibling. When the element is not the
                // standard one, deserializer holds the mapped extension deserializer fetched in
                // this same condition.
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {

                    // The list is created only when the first description is read.
                    if (_descriptionArrayList == null) {
                        _descriptionArrayList = new DescriptionArrayList();
                    }

                    if (isNotExtension) {
                        _descriptionArrayList.add((Description)DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        _descriptionArrayList.add((Description)deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // After each child, the tokenizer advances past whitespace and token is
                    // reloaded, so the loop condition tests the next sibling.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);

                }
                tModelInstanceInfo.setDescriptionArrayList(_descriptionArrayList);
            }

            // At most one instanceDetails is read; there is no loop, so a second one is left for
            // the caller to reject.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "instanceDetails".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "instanceDetails"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    _instanceDetails = (InstanceDetails)InstanceDetailsDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    tModelInstanceInfo.setInstanceDetails(_instanceDetails);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    // Extension case: the mapped deserializer is fetched again with the same key
                    // that containsKey just matched.
                    _instanceDetails = (InstanceDetails)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "instanceDetails"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    tModelInstanceInfo.setInstanceDetails(_instanceDetails);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);

                }
            }

            // arrived at the end of the object
            // check required attributes

            if (tModelKey == null) {
                // The required-attribute check runs only after all children are parsed, so a
                // missing tModelKey is reported even when the body is valid.
                throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input attribute (tModelKey).");
            }

            return tok;

        } catch (TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    /**
     * Lenient variant: leftover attributes are not rejected, so a caller that reads further
     * attributes itself can pass the rest through.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelInstanceInfo tModelInstanceInfo, Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        return this.deserialize(dataTokenizer, token, mapping, tModelInstanceInfo, usedAttribute, false, tok);
    }

    /**
     * Framework entry point. The mapping is chosen as in the serializers: the client context's
     * "deserializationMapping" overrides the endpoint's, and the static default is used when none
     * is found. If the current element is registered for tModelInstanceInfo, the whole element
     * goes to that deserializer.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain next) throws org.garnetor.xmlrpc.MessageProcessingException {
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
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelInstanceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelInstanceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return this.deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    /**
     * Mechanism identifier matching the serializers.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * No configuration is read.
     */
    public void init(org.garnetor.config.Configurable conf) {}

}
