/*
 * Reads a UDDI v2 businessServices XML element into a BusinessServices object. The framework entry
 * point chooses a deserialization mapping from the endpoint or client context, or from the default
 * extension mapping. It delegates the whole element when a mapped deserializer is registered for
 * it and otherwise parses the element itself. Parsing rejects leftover attributes, collects each
 * consecutive businessService child (or a child mapped in place of businessService) into a list,
 * and requires the element's end to follow. Each child is read by BusinessServiceDeserializer or
 * by the mapped deserializer.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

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
import org.ixretia.uddi.client.v2.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v2.struct.BusinessServices;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessServicesDeserializer implements XMLDeserializer, Deserializer{
    /**
     * Single shared instance returned by getInstance; it holds no per-call state.
     */
    public final static BusinessServicesDeserializer deserializer = new BusinessServicesDeserializer();
    public static BusinessServicesDeserializer getInstance(){return deserializer;}

    /**
     * Parses a businessServices element whose start token is already current. Attributes are
     * copied so that later readToken calls, which reuse the same token, cannot change them.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException{
        BusinessServicesDeserializer attributeDeserializer = this;
        BusinessServices dest = new BusinessServices();
        Vector attributes = new Vector();
        {for (int i = 0; i < token.getAttributeCount(); i++) {
        Attribute attribute = token.getAttribute(i);
        // Attributes in the XML Schema instance namespace are skipped, so for example an xsi:type
        // on the element does not count as unexpected.
        if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            Attribute a = new Attribute();
            attribute.writeTo(a);
            attributes.add(a);
        }
        }}
        try {
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // The head flag is true, so any attribute left after filtering makes the call fail.
            tok = attributeDeserializer.deserialize(dataTokenizer, token, mapping, dest, attributes, true, tok);
            // 3 marks the end of the enclosing element
            if (tok != Tokenizer.END_TOKEN) throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            return dest;
            }
        catch (java.io.IOException ioe) {throw new MessageProcessingException(ioe);}
        catch (TokenizerException toke) {throw new MessageProcessingException(toke);}
        catch (Exception e) {throw new MessageProcessingException(e);}
    }
    /**
     * Returns the first token after the consumed children, and the caller checks it; every
     * exception is rethrown as MessageProcessingException.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessServices dest, Vector attributes, boolean fIsHead, int tok) throws MessageProcessingException{
    try{
        Deserializer elementDeserializer = null;
        BusinessServiceArrayList arrayList = null;

        // Builds a comma-separated list of the leftover attributes for the message, for example
        // two attributes a and b give "a, b".
        if (fIsHead && attributes.size() != 0) {
            String str = "";
            for (Iterator iterator = attributes.iterator(); iterator.hasNext();){
                Attribute attribute = (Attribute)iterator.next();
                if (str.length() != 0)str = str + ", " + attribute.toString();
                else str = str + attribute.toString();
            }
            throw new MessageProcessingException("Unexpected input attribute(s) " + str + " in " + token.toString());
        }
        // Loads the current element's data into token before the name test, since the child
        // deserializers are handed this same token.
        boolean isToken = false;dataTokenizer.readToken(token);
        // A child is accepted when it is the standard businessService element or when the mapping
        // registers a deserializer for its name in place of businessService; isToken records which
        // of the two applies.
        if (tok != Tokenizer.END_TOKEN && (isToken = "businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            while (tok != Tokenizer.END_TOKEN && (isToken = "businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || (elementDeserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                // The list is created lazily, so an element with no businessService children
                // leaves the destination's list unset.
                if (arrayList == null) arrayList = new BusinessServiceArrayList();
                // The standard child goes to BusinessServiceDeserializer; a mapped child uses the
                // deserializer found by the loop condition.
                if (isToken) arrayList.add((org.ixretia.uddi.client.v2.struct.BusinessService)BusinessServiceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                else arrayList.add((org.ixretia.uddi.client.v2.struct.BusinessService)elementDeserializer.deserialize(dataTokenizer, token, mapping));

                // Moves past whitespace to the next child or end token and reloads token so the
                // loop condition tests the new element.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
                }
            dest.setBusinessServiceArrayList(arrayList);
            }
            return tok;}
        catch (org.garnetor.xml.TokenizerException toke) {throw new MessageProcessingException(toke);}
        catch (Exception e) {throw new MessageProcessingException(e);}
    }

    /**
     * Public variant that passes false for the head flag, so leftover attributes are not rejected
     * here.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessServices dest, Vector attributes, int tok) throws MessageProcessingException{
        return deserialize(dataTokenizer, token, mapping, dest, attributes, false, tok);
    }

    /**
     * Framework entry point; targetClass, context and next are not used, and the client context's
     * mapping replaces the endpoint's when both contexts are present.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {

        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
                mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");

        if (mapping == null) mapping = org.ixretia.uddi.client.v2.struct.ExtensionMapping.deserializationMapping;
        try {
            // The key pairs businessServices with the name of the element actually being read, so
            // a registered alternative element name routes the whole element to its own
            // deserializer.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessServices"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                Deserializer deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessServices"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                return deserializer.deserialize(dataTokenizer, token, mapping);
            }
            else return deserialize(dataTokenizer, token, mapping);
        }
        catch(TokenizerException e){
            throw new MessageProcessingException(e);
        }
    }
    /**
     * Identifies the serialization mechanism shared with the serializers here.
     */
    public String getMechanismType(){
        return "ixretia:xmlser/1.0";
    }
    public void init(org.garnetor.config.Configurable conf){
    }
}
