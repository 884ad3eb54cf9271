/*
 * Reads a save_business element from a Tokenizer into a new Save_business object. The framework
 * entry point picks a deserialization map from the call context. It then either delegates the
 * whole element to a registered Deserializer or runs the built-in reader. The built-in reader
 * copies the start tag's non-XSI attributes, and the private worker consumes the generic
 * attribute. The worker then reads children in fixed order: an authInfo, then repeated
 * businessEntity, then repeated uploadRegister elements; each may also match through a mapped
 * element name. A missing authInfo or generic, leftover attributes, or unread trailing content
 * fail with MessageProcessingException.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.BusinessEntity;
import org.ixretia.uddi.client.v2.struct.BusinessEntityArrayList;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Save_business;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Save_businessDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Single shared instance set in the static block; the class has no instance fields.
     */
    public static final Save_businessDeserializer deserializer;
    
    public static Save_businessDeserializer getInstance() {
        return deserializer;
    }
    
    /**
     * Built-in reader, where token is the save_business start tag. Attributes are copied into new
     * Attribute objects because token is later refilled by readToken. Attributes in the XML Schema
     * instance namespace, such as xsi:type, are skipped, so they never count as unexpected.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map sMap)
        throws MessageProcessingException {
        Save_business uddiObject = new Save_business();
        Vector usedAttributeValues = new Vector();
        
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute aa = new Attribute();
                attribute.writeTo(aa);
                usedAttributeValues.add(aa);
            }
        }
        try {
            // Move to the first non-whitespace token after the start tag; its type tells whether
            // any child follows.
            int currentToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // true selects final mode, where leftover attributes are an error.
            currentToken = deserialize(dataTokenizer, token, sMap, uddiObject, 
                    usedAttributeValues, true, currentToken);
            
            // token type 3 marks the end of the enclosing element
            if (currentToken != Tokenizer.END_TOKEN) {
                // Whatever is still unread is reported here with its qualified name. For example,
                // an authInfo placed after a businessEntity is never consumed by the worker.
                throw new MessageProcessingException("Unexpected input element {" +
                    dataTokenizer.getNamespace() + "}" +
                    dataTokenizer.getLocalName());
            }
            return uddiObject;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Worker shared by both entry points. It returns the type of the token after the last child it
     * consumed, which is END_TOKEN when the element closed right after. The authInfo and generic
     * locals stay null unless read, which the required checks at the end rely on.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map sMap, 
            Save_business uddiObject, Vector usedAttributeValues, 
            boolean finalDeserialization, int currentToken) 
        throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
          String authInfo = null;
          BusinessEntityArrayList businessEntityArrayList = null;
          StringArrayList uploadRegisterArrayList = null;

            String generic = null;
            Iterator iterator =  usedAttributeValues.iterator();
            // Takes only the first generic attribute that has a non-null value and no namespace
            // (null or empty uri). That attribute is removed from the vector so it is not counted
            // as unexpected. A generic attribute carrying a namespace stays in the vector and, in
            // final mode, triggers the error below.
            while (iterator.hasNext()) {
                Attribute attr = (Attribute)iterator.next();
                if (attr.value != null) {
                    if ("generic".equals(attr.localName)) {
                        if (((attr.uri == null || attr.uri.length() == 0) &&
                                        "".length() == 0) ||
                                (attr.uri != null && attr.uri.equals("")) ) {
                            generic = new String(StringDeserializer.deserialize(attr.value));
                            uddiObject.setGeneric(generic);
                            iterator.remove();
                            break;
                        }
                    }
                }
            }
            // In final mode every remaining attribute is rejected. They are joined with a comma
            // and space, so two stray attributes appear as one list in a single message.
            if (finalDeserialization && usedAttributeValues.size() != 0) {
                String attrs = "";
                iterator =  usedAttributeValues.iterator();
                while (iterator.hasNext()) {
                    Attribute attr = (Attribute)iterator.next();
                    if (attrs.length() != 0) {
                        attrs = attrs + ", " + attr.toString();
                    } else {
                        attrs = attrs + attr.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " +
                        attrs +
                        " in " + token.toString());
            }

            // loop for elements
            boolean hasNext = false;
            // Load the token under the cursor into token, so the name checks and nested
            // deserializers see the current element.
            dataTokenizer.readToken(token);

            // authInfo matches by its literal qualified name (hasNext true) or by a mapping from
            // the expected authInfo QName to the actual name. Both cases are read as a string.
            // Every child read then ends the same way: skip whitespace, record the token type, and
            // reload token.
            if ((currentToken != Tokenizer.END_TOKEN) && ((hasNext = "authInfo".equals(dataTokenizer.getLocalName()) && 
                    "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) ||
                    sMap.containsKey(new DeserializationMappingKey(
                            new QName("urn:uddi-org:api_v2", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (hasNext) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    uddiObject.setAuthInfo(authInfo);
                    currentToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                        authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    uddiObject.setAuthInfo(authInfo);
                    currentToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            if (((currentToken != Tokenizer.END_TOKEN) && (hasNext = "businessEntity".equals(dataTokenizer.getLocalName()) && 
                    "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) ||
                    sMap.containsKey(new DeserializationMappingKey(
                            new QName("urn:uddi-org:api_v2", "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Reads consecutive businessEntity elements. Because of short-circuit evaluation,
                // the mapped deserializer is fetched only when the literal name fails, and it is
                // used only then. The list is created on the first element read.
                while (((currentToken != Tokenizer.END_TOKEN) && (hasNext = "businessEntity".equals(dataTokenizer.getLocalName()) && 
                            "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) ||
                        (deserializer = (Deserializer) sMap
                                .get(new DeserializationMappingKey(
                                        new QName("urn:uddi-org:api_v2", "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (businessEntityArrayList == null) {
                        businessEntityArrayList = new BusinessEntityArrayList();
                    }
                    if (hasNext) {
                        // A literal match goes to BusinessEntityDeserializer; otherwise the mapped
                        // deserializer's result is cast to BusinessEntity.
                        businessEntityArrayList.add((BusinessEntity) BusinessEntityDeserializer
                            .getInstance().deserialize(dataTokenizer, token,
                                sMap));
                    } else {
                        businessEntityArrayList.add((BusinessEntity) deserializer.deserialize(
                            dataTokenizer, token, sMap));
                    }
                    currentToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                uddiObject.setBusinessEntityArrayList(businessEntityArrayList);
            }

            if (((currentToken != Tokenizer.END_TOKEN) && (hasNext = "uploadRegister".equals(dataTokenizer.getLocalName()) && 
                    "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) ||
                    sMap.containsKey(new DeserializationMappingKey(
                            new QName("urn:uddi-org:api_v2", "uploadRegister"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Same loop for repeated uploadRegister elements, read as strings; a mapped
                // deserializer must return a String.
                while (((currentToken != Tokenizer.END_TOKEN) && (hasNext = "uploadRegister".equals(dataTokenizer.getLocalName()) && 
                            "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) ||
                        (deserializer = (Deserializer) sMap
                                .get(new DeserializationMappingKey(
                                        new QName("urn:uddi-org:api_v2", "uploadRegister"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (uploadRegisterArrayList == null) {
                        uploadRegisterArrayList = new StringArrayList();
                    }
                    if (hasNext) {
                        uploadRegisterArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    } else {
                        uploadRegisterArrayList.add((String) deserializer.deserialize(
                            dataTokenizer, token, sMap));
                    }
                    currentToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                uddiObject.setUploadRegisterArrayList(uploadRegisterArrayList);
            }

            // These checks run only after all children are consumed. authInfo is checked first, so
            // an element missing both authInfo and generic reports authInfo.
            if (authInfo == null) {
                throw new MessageProcessingException("Missing required input element ({" +
                        "urn:uddi-org:api_v2" +
                        "}" + "authInfo" + ").");
            }
            if (generic == null) {
            throw new MessageProcessingException("Missing required input attribute (generic).");
            }
            return currentToken;
        } catch (TokenizerException e) {
          throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }
    
    /**
     * Non-final variant for a caller that supplies the object, attribute vector and current token.
     * Leftover attributes stay in the vector instead of raising an error, and the returned token
     * type lets the caller continue reading.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map sMap, 
                   Save_business uddiObject, 
                   Vector usedAttributeValues, 
                   int currentToken) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, sMap, uddiObject, usedAttributeValues, 
                false, currentToken);
    }

    /**
     * Framework entry point. The map is resolved like the serializer's, using the
     * deserializationMapping key: endpoint data, then client data overwriting it, then
     * ExtensionMapping.deserializationMapping when the result is null.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token,
            Class targetClass, DeserializationContext deserializationContext,
            DeserializationChain chain) throws MessageProcessingException {
        Map sMap = null;
        ServiceEndpointContext sec = Current.getServiceEndpointContext();
        if (sec != null) {
            sMap = (Map) sec.getContextData().get("deserializationMapping");
        }
        ServiceClientContext scc = Current.getServiceClientContext();
        if (scc != null) {
            sMap = (Map) scc.getContextData().get("deserializationMapping");
        }
        if (sMap == null) {
            sMap = ExtensionMapping.deserializationMapping;
        }

        try {
        // A mapping from the expected save_business QName to the element under the cursor hands
        // the whole element to that Deserializer.
        if (sMap
              .containsKey(new DeserializationMappingKey(
                      new QName("urn:uddi-org:api_v2", "save_business"),
                      new QName(dataTokenizer.getNamespace(),
                              dataTokenizer.getLocalName())))) {
          return ((Deserializer) sMap.get(new DeserializationMappingKey(
              new QName("urn:uddi-org:api_v2", "save_business"),
              new QName(dataTokenizer.getNamespace(), dataTokenizer
                  .getLocalName())))).deserialize(dataTokenizer, token, sMap);
        }
        return deserialize(dataTokenizer, token, sMap);
            } catch (TokenizerException e) {
                throw new MessageProcessingException(e);
            }
    }
    
  /**
   * Mechanism identifier, matching the serializers in this package.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  public void init(Configurable configurable) {
  }

    static {
        // instantiation
        deserializer = new Save_businessDeserializer();
    }

}
