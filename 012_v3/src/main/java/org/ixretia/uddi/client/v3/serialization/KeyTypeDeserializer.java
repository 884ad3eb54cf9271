/*
 * Reads a UDDI v3 keyType element into a KeyType enumeration value. The chain entry point picks a
 * deserialization map from the current endpoint or client context, or falls back to
 * ExtensionMapping.deserializationMapping. It then delegates to a deserializer registered for the
 * current element's name or parses the element itself. Parsing rejects any attribute outside the
 * XML Schema instance namespace and converts the text content through EnumHelper. It also requires
 * the end tag to follow that text.
 */
package org.ixretia.uddi.client.v3.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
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
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.KeyType;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class KeyTypeDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance returned by getInstance; the class has no instance fields.
     */
    public static final KeyTypeDeserializer deserializer = new KeyTypeDeserializer();

    public KeyTypeDeserializer() {
    }

    public static  KeyTypeDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Collects each attribute outside the XML Schema instance namespace; xsi attributes such as
     * xsi:type are tolerated. Copies are made with writeTo before being kept.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Vector usedAttribute = new Vector();

        for (int index = 0; index < token.getAttributeCount(); index++) {
            Attribute attribute = token.getAttribute(index);

            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute attributeCopy = new Attribute();
                attribute.writeTo(attributeCopy);
                usedAttribute.add(attributeCopy);
            }
        }

        return deserialize(dataTokenizer, token, mapping, usedAttribute, true);
    }

    private KeyType deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Vector usedAttribute, boolean create) throws MessageProcessingException {
        try {

                      
              // With create set, any collected attribute is an error. For example, attributes a
              // and b give the message text "a, b" followed by the token's own text.
              if ((create) && (usedAttribute.size() != 0)) {
                String attributes = "";
                Iterator aux = usedAttribute.iterator();

                while (aux.hasNext()) {
                    Attribute attribute = (Attribute) aux.next();

                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }

                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
      
       boolean used = false;      
       
                  // The first token after the start tag decides the outcome. Text is parsed as a
                  // constant, an immediate end tag leaves retVal null, and anything else, such as
                  // a child element, fails below.
                  int type = dataTokenizer.next();
                 KeyType retVal = null;
                            
                        if (type == Tokenizer.CONTENT) {
                            String enumString = dataTokenizer.readContent();
                                // After conversion, whitespace is skipped so blanks after the
                                // value are accepted before the end tag.
                                retVal = (KeyType)EnumHelper.deserializeEnumeration(org.ixretia.uddi.client.v3.struct.KeyType.class, enumString, new Type(new QName("enumeration")));                             type = SerializationHelper.nextNonWhitespace(dataTokenizer);}
          
                                    if (type != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
              }
                                  return retVal;  
      
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Consumes the element's content and end tag without the attribute check; the parsed value is
     * not returned.
     */
    public void deserialize(Tokenizer dataTokenizer, Token token, Map mapping, KeyType newKeyType, Vector usedAttribute) throws MessageProcessingException {
        deserialize(dataTokenizer, token, mapping, usedAttribute, false);
    }

    /**
     * Chain entry point. The map is resolved as in the serializers: an endpoint entry is read
     * first, a present client context overrides it, and the default registry is used when the
     * result is null.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {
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
            // The key pairs the standard keyType name with the QName of the element the tokenizer
            // is on, so a registration applies per element name. getNamespace and getLocalName may
            // throw TokenizerException, which is wrapped below.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyType"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                
                   // A registered deserializer gets the same token and map and produces the result
                   // in place of this class's parsing.
                   return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyType"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
             
              } else {
                
                   return deserialize(dataTokenizer, token, mapping);
             
              }
           } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
          }

    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }

}
