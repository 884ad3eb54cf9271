/*
 * Turns an add_publisherAssertions XML element into an Add_publisherAssertions object. The
 * framework entry point chooses a mapping from the endpoint or client context, or the
 * ExtensionMapping default, and delegates to a mapped Deserializer when one is registered for the
 * element's actual name. Otherwise parsing runs in a fixed order: the generic attribute, an
 * optional check for outside attributes, one authInfo child, then a run of publisherAssertion
 * children. Each child is read through a token reloaded from the tokenizer after every advance. A
 * mapping can stand in a substitute element for either child, and authInfo, at least one assertion
 * and generic are all required.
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
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.Add_publisherAssertions;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.PublisherAssertion;
import org.ixretia.uddi.client.v2.struct.PublisherAssertionArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Add_publisherAssertionsDeserializer implements XMLDeserializer, Deserializer {
  public static final Add_publisherAssertionsDeserializer deserializer = new Add_publisherAssertionsDeserializer();

  public static Add_publisherAssertionsDeserializer getInstance() {
    return deserializer;
  }

  /**
   * The attribute copies let the shared parser remove generic without changing the token;
   * attributes in the XML Schema instance namespace are never counted.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    Add_publisherAssertions struct = new Add_publisherAssertions();
    Attribute att; 
    Vector usedAttribute = new Vector(); 
    for (int i = 0; i < token.getAttributeCount(); i++) {
      att = token.getAttribute(i);
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(att.uri)) {
        Attribute usedAtt = new Attribute();
        att.writeTo(usedAtt);
        usedAttribute.add(usedAtt);
      }
    }

    try {
      // Whitespace is skipped because this element holds only child elements, not text.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      tok = deserialize(dataTokenizer, token, mapping, struct, usedAttribute, true, tok);
      // Any element left after the assertions is rejected, e.g. an authInfo placed after them,
      // since the parser reads authInfo only before the first assertion.
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }

      return struct;
    } catch (IOException ioe) {
      throw new MessageProcessingException(ioe);
    } catch (TokenizerException te) {
      throw new MessageProcessingException(te);
    } catch (Exception ex) {
      throw new MessageProcessingException(ex);
    }
  }

  /**
   * Shared parser that returns the token following the last publisherAssertion it consumed.
   * checkAttribute has the same meaning as in the other deserializers: the public overload passes
   * false, so leftover attributes are tolerated.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Add_publisherAssertions struct, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
    try {
      Deserializer deser = null;
      Iterator it;
      String attr_authInfo = null;
      PublisherAssertionArrayList elem_publisherAssertionArrayList = null;
      String attr_generic = null;
      Attribute att; 

      it = usedAttribute.iterator();
      while(it.hasNext()) {
        att = (Attribute)it.next();
        if (att.value == null) {
          continue;
        }
        // Takes the first generic attribute with no namespace or an empty one; with checkAttribute
        // true, a duplicate stays in the list and is reported as unexpected.
        if ("generic".equals(att.localName) && ((att.uri == null || att.uri.length() == 0) && "".length() == 0 || (att.uri != null && att.uri.equals("")))) {
          attr_generic = new String(StringDeserializer.deserialize(att.value));
          struct.setGeneric(attr_generic);
          it.remove();
          break;
        }
      }

      if (checkAttribute && usedAttribute.size() != 0) {
        String attrstr = ""; 
        it = usedAttribute.iterator();
        while(it.hasNext()) {
          att = (Attribute)it.next();
          if (attrstr.length() != 0) {
            attrstr = attrstr + ", " + att.toString();
          }
          else {
            attrstr = attrstr + att.toString();
          }
        }
        throw new MessageProcessingException("Unexpected input attribute(s) " + attrstr + " in " + token.toString());
      }
      boolean authInfo_in_elements = false;
      boolean publisherAssertionArrayList_in_elements = false;
      // Refills token from the tokenizer's current position, so the child parsers below receive
      // the start token of the element they begin on.
      dataTokenizer.readToken(token);

      // authInfo is accepted under its own UDDI v2 name, or under a substitute name that the
      // mapping pairs with authInfo. Both cases read it as a plain string.
      if (tok != Tokenizer.END_TOKEN && ((authInfo_in_elements = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))
              || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
        if (authInfo_in_elements) {
          attr_authInfo = StringDeserializer.deserialize(dataTokenizer, token);
          struct.setAuthInfo(attr_authInfo);
          // Moves past the authInfo element and any whitespace, then reloads token for the next
          // child.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
        else {
          attr_authInfo = StringDeserializer.deserialize(dataTokenizer, token);
          struct.setAuthInfo(attr_authInfo);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }

      if (tok != Tokenizer.END_TOKEN && (publisherAssertionArrayList_in_elements = "publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))
           || mapping.containsKey(
              new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        // Consumes consecutive assertion elements. The && short-circuits, so for a
        // publisherAssertion name the mapping is not consulted and the built-in deserializer runs.
        // For any other name, deser is set by the lookup in this condition and used below.
        while ((tok != Tokenizer.END_TOKEN && (publisherAssertionArrayList_in_elements = "publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))
                || (deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
          // The list is created only when an assertion is actually read, so null later means none
          // was seen; two publisherAssertion children give a list of size 2.
          if (elem_publisherAssertionArrayList == null) {
            elem_publisherAssertionArrayList = new PublisherAssertionArrayList();
          }
          if (publisherAssertionArrayList_in_elements) {
            elem_publisherAssertionArrayList.add((PublisherAssertion)PublisherAssertionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
          }
          else {
            elem_publisherAssertionArrayList.add((PublisherAssertion)deser.deserialize(dataTokenizer, token, mapping));
          }
          // Steps to the next sibling, skipping whitespace, and reloads token before the loop
          // condition tests that sibling's name.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
        struct.setPublisherAssertionArrayList(elem_publisherAssertionArrayList);
      }

      // The required checks run only after all children are read. For example, an element with
      // generic and authInfo but no assertions fails with the publisherAssertionArrayList message.
      if (attr_authInfo == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}authInfo).");
      }

      if (elem_publisherAssertionArrayList == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}publisherAssertionArrayList).");
      }

      if (attr_generic == null) {
        throw new MessageProcessingException("Missing required input attribute (generic).");
      }

      return tok;
    } catch (TokenizerException te) {
      throw new MessageProcessingException(te);
    } catch (Exception ex) {
      throw new MessageProcessingException(ex);
    }

  }

  /**
   * Public form for callers that handle attributes themselves; outside attributes left in
   * usedAttribute are not treated as errors.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Add_publisherAssertions struct, Vector usedAttribute, int tok) throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, struct, usedAttribute, false, tok);
  }

  /**
   * Mapping choice matches the other deserializers: a client context's entry replaces the
   * endpoint's, and only a null result falls back to ExtensionMapping.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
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
      // The key pairs add_publisherAssertions with the actual element name, so a registered
      // substitute element is handed whole to its own Deserializer.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "add_publisherAssertions"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "add_publisherAssertions"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      }
      else {
        return deserialize(dataTokenizer, token, mapping);
      }
    } catch (TokenizerException te) {
      throw new MessageProcessingException(te);
    }
  }

  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
  public void init(Configurable conf) {
  }
}
