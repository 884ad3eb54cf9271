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
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.BusinessService;
import org.ixretia.uddi.client.v2.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Save_service;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserialization for the Save_service class
 **/
public class Save_serviceDeserializer implements XMLDeserializer, Deserializer {
  /** Singleton instance of this deserializer **/
  public static final Save_serviceDeserializer deserializer =
    new Save_serviceDeserializer();

  /**
   * Get the singleton
   * @return Deserializer
   **/
  public static Save_serviceDeserializer getInstance() {
    return deserializer;
  }

  /**
   * Deserialize a save_service element
   *
   * @param 	dataTokenizer	Contains data to be deserialized
   * @param 	mapping 	extension mapping
   * @param 	token 		Token for save_service element
   * @return 			Save_service Java object holding deserialized data
   * @throws 	MessageProcessingException  if some problem occures
   **/
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
    throws MessageProcessingException {

    Save_service save_service = new Save_service();

    //read attributes
    Vector usedAttribute = new Vector();
    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);
      // Attributes in the XML Schema instance namespace, such as xsi:type, are dropped here, so
      // they never count as unexpected attributes further down.
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        // A copy is stored because the token is read into again later, and that would overwrite
        // the attribute data held by the original.
        Attribute copy = new Attribute();
        attribute.writeTo(copy);
        usedAttribute.add(copy);
      }
    }
    try {
      // Move to next token
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      // checkAttribute is true here, so any attribute other than generic makes the whole element
      // fail; the public six-argument overload passes false and leaves the leftovers to its
      // caller.
      tok = deserialize(dataTokenizer, token, mapping, save_service, usedAttribute, true, tok);

      // Must be end of save_service (3 = end element)
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
    } catch (IOException e) {
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
    return save_service;
  }

  /**
   * Deserialize a save_service element
   *
   * @param 	dataTokenizer	Contains data to be deserialized
   * @param 	mapping 	extension mapping
   * @param 	token 		Token for save_service element
   * @param 	save_service 	Java object to hold deserialized data
   * @param 	usedAttribute 	Attributes
   * @param 	checkAttribute 	check attributes
   * @param 	tok 		current token type
   * @return 			next token
   * @throws 	MessageProcessingException  if some problem occures
   **/
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Save_service save_service, Vector usedAttribute, boolean checkAttribute, int tok)
    throws MessageProcessingException {

    try {
      Deserializer deserializer = null;

      String authInfo = null;
      BusinessServiceArrayList businessServiceArrayList = null;
      String generic = null;

      //read attributes
      Attribute attribute = null;
      Iterator iterator = usedAttribute.iterator();
      while (iterator.hasNext()) {
        attribute = (Attribute) iterator.next();
        // An attribute with a null value is skipped and stays in usedAttribute, so when
        // checkAttribute is true it is reported as unexpected.
        if (attribute.value == null) continue;

        if ("generic".equals(attribute.localName)) {
          // Only an unqualified generic attribute is accepted, one with a null or empty namespace
          // URI. A namespaced generic is left in the list and is rejected as unexpected.
          if (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals(""))) {
            generic = new String(StringDeserializer.deserialize(attribute.value));

            save_service.setGeneric(generic);
            // Removing the attribute from the shared Vector marks it as consumed; only the first
            // matching generic is taken, and a duplicate stays behind and trips the check below.
            iterator.remove();
            break;
          }
        }
      }
      if ((checkAttribute) && (usedAttribute.size() != 0)) {
        String attributes = "";
        Iterator attributeIterator = usedAttribute.iterator();
        while (attributeIterator.hasNext()) {
          Attribute myAttribute = (Attribute) attributeIterator.next();
          if (attributes.length() != 0) {
            attributes = attributes + ", " + myAttribute.toString();
          } else {
            attributes = attributes + myAttribute.toString();
          }
        }
        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }

      boolean isone = false;

      // The current tokenizer position is copied into token before each child test, so a child
      // deserializer is handed the token of its own start element.
      dataTokenizer.readToken(token);
      // authInfo is optional at this step: it matches either {urn:uddi-org:api_v2}authInfo itself
      // or any element the extension mapping registers as a substitute for it. Both cases are read
      // as a plain string.
      if ((tok != Tokenizer.END_TOKEN) && ((isone = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
        if (isone) {
          authInfo = StringDeserializer.deserialize(dataTokenizer, token);
          save_service.setAuthInfo(authInfo);
          // Get next token
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } else {

          authInfo = StringDeserializer.deserialize(dataTokenizer, token);
          save_service.setAuthInfo(authInfo);
          // Get next token
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }

      // This condition is written differently from the authInfo one: the mapping lookup is not
      // guarded by tok != 3. That means an end element whose name happens to be mapped can still
      // enter this block.
      if (((tok != Tokenizer.END_TOKEN) && (isone = "businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
        // The loop repeats for as many consecutive businessService elements as follow. A mapped
        // substitute name picks its own deserializer, which is assigned inside the condition.
        while (((tok != Tokenizer.END_TOKEN) && (isone = "businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
          // The list is created only once at least one element has matched, so a missing
          // businessService leaves it null and the check below fails.
          if (businessServiceArrayList == null) {
            businessServiceArrayList = new BusinessServiceArrayList();
          }

          if (isone) {
            businessServiceArrayList.add((BusinessService) BusinessServiceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
          } else {
            businessServiceArrayList.add((BusinessService) deserializer.deserialize(dataTokenizer, token, mapping));
          }
          // Get next token
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
        save_service.setBusinessServiceArrayList(businessServiceArrayList);
      }

      // The required parts are checked only after all children have been read. As a result, a
      // missing element is reported before a missing generic attribute, even though the attribute
      // was read first.
      if (authInfo == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}authInfo).");
      }

      if (businessServiceArrayList == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}businessServiceArrayList).");
      }

      if (generic == null) {
        throw new MessageProcessingException("Missing required input attribute (generic).");
      }

      // Return next token
      return tok;
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Deserialize a save_service element
   *
   * @param 	dataTokenizer	Contains data to be deserialized
   * @param 	token 		Token for save_service element
   * @param 	save_service 	Java object to hold deserialized data
   * @param 	usedAttribute 	Attributes
   * @param 	mapping 	extension mapping
   * @param 	tok 		current token type
   * @return 			next token
   * @throws 	MessageProcessingException  if some problem occures
   **/
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Save_service save_service, Vector usedAttribute, int tok)
    throws MessageProcessingException {
    // This overload never rejects leftover attributes. It suits a caller that has consumed or
    // checked the attributes itself, for instance an extension type wrapping this element.
    return deserialize(dataTokenizer, token, mapping, save_service, usedAttribute, false, tok);
  }

  /**
   * Deserialize identified element
   *
   * @param 	dataTokenizer	Contains data to be deserialized
   * @param 	token 		Token for save_service element
   * @param 	targetClass 	Target class to be deserialized to
   * @param 	context 	Deserialization context
   * @param 	chain 		Deserialization chain
   * @return 			Java object holding deserialized data
   * @throws 	MessageProcessingException  if some problem occures
   **/
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
    throws MessageProcessingException {
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    // A client context, when present, takes precedence over the endpoint context's mapping. The
    // static ExtensionMapping default is used only when neither context supplies one.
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
    Deserializer deserializer;
    try {
      // If the element's actual name is registered as a replacement for save_service, the whole
      // element is handed to that deserializer. Otherwise it is parsed here with the standard
      // layout.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "save_service"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "save_service"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
        return deserializer.deserialize(dataTokenizer, token, mapping);
      } else {
        return deserialize(dataTokenizer, token, mapping);
      }
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Init method
   * @param config serializer configuration
   */
  public void init(Configurable config) {
  }

  /**
   * @return supported mechanism
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
