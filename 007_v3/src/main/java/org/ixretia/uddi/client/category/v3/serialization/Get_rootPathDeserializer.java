/*
 * Reads a get_rootPath element into a Get_rootPath object, following the same pattern as the
 * get_rootCategory deserializer but with no attributes of its own. The public deserialize copies
 * non-xsi attributes and advances to the first child. The private worker rejects any copied
 * attribute when asked to, then reads the single required keyedReference child, either with the
 * standard KeyedReferenceDeserializer or with an extension deserializer found in the mapping. The
 * framework entry point chooses the mapping from the call context and can hand the whole element
 * to a registered extension deserializer.
 */
package org.ixretia.uddi.client.category.v3.serialization;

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
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.category.v3.struct.Get_rootPath;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceDeserializer;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_rootPathDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance returned by getInstance; the class has no other fields.
     */
    public static final Get_rootPathDeserializer deserializer = new Get_rootPathDeserializer();

    public static Get_rootPathDeserializer getInstance(){
        return deserializer;
    }

    /**
     * token must describe the get_rootPath start tag, because its attributes are captured before
     * the tokenizer advances.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
            Get_rootPath get_rootPath = new Get_rootPath();
            Vector usedAttribute = new Vector();
            for(int i = 0; i < token.getAttributeCount(); i++){
                 Attribute attribute = token.getAttribute(i);
                 // Only xsi attributes are dropped; since this element accepts none of its own,
                 // any other attribute makes the strict path fail.
                 if(!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)){
                    Attribute copy = new Attribute();
                    attribute.writeTo(copy);
                    usedAttribute.add(copy);

                 }
            }

            try {
                int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                // The worker returns the token type after keyedReference, and that token must be
                // the element's end.
                tok = deserialize(dataTokenizer,token,mapping,get_rootPath,usedAttribute,true,tok);

                if(tok != Tokenizer.END_TOKEN)
                    throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace () + "}" + dataTokenizer.getLocalName ());
                return get_rootPath;
            } catch(IOException e) {
                throw new MessageProcessingException(e);
            } catch(TokenizerException e) {
                throw new MessageProcessingException(e);
            } catch(Exception e) {
                throw new MessageProcessingException(e);
            }

    }

    /**
     * Worker for both overloads that returns the token type following the consumed child. Nothing
     * is removed from usedAttribute here, so with checkAttribute true a single non-xsi attribute,
     * for example an unqualified maxRows, is enough to fail.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_rootPath get_rootPath,  Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try{
            Deserializer deserializer = null;
            KeyedReference keyedReference = null;
            if(checkAttribute){
                if(usedAttribute.size() != 0 ){
                        String attributes = "";
                        Iterator attributeIterator = usedAttribute.iterator();
                        while(attributeIterator.hasNext()){
                            Attribute attribute = (Attribute)attributeIterator.next();
                            if(attributes.length() != 0){
                                 attributes = attributes+", " + attribute.toString();
                            } else {
                                attributes = attributes + attribute.toString();
                            }
                        }
                        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in "+token.toString());
                }
            }
            {
                boolean isNotExtension = false;
                // Reloads token for the current child, so the keyedReference deserializer receives
                // that child's start tag and attributes.
                dataTokenizer.readToken(token);
                // Accepts the standard {urn:uddi-org:api_v3}keyedReference or any element the
                // mapping registers as its substitute; isNotExtension is set inside the condition
                // to record which case matched, and at END_TOKEN nothing is tested.
                if(tok != Tokenizer.END_TOKEN && ((isNotExtension = ("keyedReference".equals(dataTokenizer.getLocalName())&& "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))){
                    if(isNotExtension){
                        // A standard child is passed to the KeyedReferenceDeserializer singleton
                        // with the same mapping, so extensions nested inside it are resolved the
                        // same way.
                        keyedReference = (KeyedReference)KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer,token,mapping);
                        get_rootPath.setKeyedReference(keyedReference);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    } else {
                            // An extension child is parsed by the deserializer registered under
                            // the pair of standard and actual element names; its result must be a
                            // KeyedReference, or the cast throws and is wrapped below.
                            keyedReference = (KeyedReference)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","keyedReference"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer,token,mapping);get_rootPath.setKeyedReference(keyedReference);
                            // Moves past the child and reloads token, so the returned tok
                            // describes what follows keyedReference.
                            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(token);
                    }
                }
                // keyedReference is required, so an empty element or a different first child ends
                // here.
                if(keyedReference == null)
                    throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}keyedReference).");
            }
            return tok;

        }catch(TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch(Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Lenient variant with checkAttribute false: leftover attributes are not reported and stay in
     * usedAttribute for the caller.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_rootPath get_rootPath,  Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, get_rootPath, usedAttribute, false, tok);
    }

    /**
     * The mapping comes from the endpoint context, is overridden by the client context whenever
     * one exists, and falls back to ExtensionMapping.deserializationMapping when null. A
     * deserializer registered for the incoming element name then takes over the whole element;
     * otherwise the built-in parsing runs.
     */
    public  Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;
            ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
            if(serviceEndpointContext != null){
                mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
            }
            ServiceClientContext serviceClientContext = Current.getServiceClientContext();
            if(serviceClientContext != null){
                mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
            }
            if(mapping == null) mapping = ExtensionMapping.deserializationMapping;
            try {
                if(mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "get_rootPath"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))){
                    return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "get_rootPath"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer,token,mapping);
                } else {
                    return deserialize(dataTokenizer, token, mapping);
                }
            } catch(TokenizerException e){
                throw new MessageProcessingException(e);
            }
    }

    /**
     * Same mechanism string as the other serializers here report.
     */
    public String getMechanismType(){
        return "ixretia:xmlser/1.0";
    }

    /**
     * No configuration is read.
     */
    public void init(Configurable conf){
    }
}
