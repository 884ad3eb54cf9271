/*
 * Turns a UDDI v2 publisherAssertions element read from a Tokenizer into a PublisherAssertions
 * object. The framework entry point picks a mapping table from the current endpoint or client
 * context, falling back to ExtensionMapping. It then either hands the whole element to a mapped
 * deserializer or parses it here. Parsing copies the element's attributes and takes the
 * unqualified generic, operator and authorizedName values, all three of which are required. It
 * then reads consecutive publisherAssertion children, each through PublisherAssertionDeserializer
 * or a mapped extension deserializer.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.PublisherAssertion;
import org.ixretia.uddi.client.v2.struct.PublisherAssertionArrayList;
import org.ixretia.uddi.client.v2.struct.PublisherAssertions;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PublisherAssertionsDeserializer implements XMLDeserializer, Deserializer
	 {
  /**
   * One shared instance is enough because the class keeps no per-call state; every parse builds
   * its own PublisherAssertions and attribute vector.
   */
  public static final PublisherAssertionsDeserializer deserializer = new PublisherAssertionsDeserializer();

  public static PublisherAssertionsDeserializer getInstance() {
    return deserializer;
  }


  /**
   * Strict parse of a whole publisherAssertions element: token carries the start element's
   * attributes, and any attribute left over once the three known ones are taken makes the parse
   * fail.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
    PublisherAssertions PublisherAssertions = new PublisherAssertions();

    // collect all attributes, except the ones from the XML Schema instance namespace
    java.util.Vector usedAttribute = new java.util.Vector();
    // Each attribute is copied with writeTo so later removals from the vector don't touch token.
    // The XML Schema instance namespace (for example xsi:type) is skipped so it never counts as
    // unexpected.
    for (int i = 0; i < token.getAttributeCount(); i++) {
      org.garnetor.xml.Attribute attribute = token.getAttribute(i);
      if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) continue;

      org.garnetor.xml.Attribute copy = new org.garnetor.xml.Attribute();
      attribute.writeTo(copy);
      usedAttribute.add(copy);
    }

    try {
      // be sure we are positioned to next content token
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

      // Passing true turns leftover attributes into an error. The returned tok is the token type
      // after the last accepted child and must be the element's end tag, so an unrecognised child
      // element ends the parse with "Unexpected input element {ns}name".
      tok = deserialize(dataTokenizer, token, mapping, PublisherAssertions, usedAttribute, true , tok);
      if (tok != Tokenizer.END_TOKEN) throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

      return PublisherAssertions;
    } catch (java.io.IOException ioe) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(ioe);
    } catch (org.garnetor.xml.TokenizerException te) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(te);
    } catch (Exception e) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(e);
    }
  }


  /**
   * Core parser shared by both public overloads. It removes the attributes it uses from
   * usedAttribute, so the caller's vector is modified, reads the children, and returns the current
   * token type so the caller can check what follows.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, PublisherAssertions publisherAssertions, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
    try {

      Deserializer customDeserializer = null;

      PublisherAssertionArrayList publisherAssertionArrayList = null;
      String generic = null;
      String operator = null;
      String authorizedName = null;

      java.util.Iterator it = null;

      it = usedAttribute.iterator();
      while (it.hasNext()) {
        org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute) it.next();
        // The test reduces to a local name of generic with a null or empty uri. Only the first
        // match is taken and removed; a second copy stays in the vector and, under strict
        // checking, is reported as unexpected.
        if (attribute.value != null && "generic".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
          generic = new String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
          publisherAssertions.setGeneric(generic);
          it.remove();
          break;
        }
      }

      it = usedAttribute.iterator();
      while (it.hasNext()) {
        org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute) it.next();
        if (attribute.value != null && "operator".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
          operator = new String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
          publisherAssertions.setOperator(operator);
          it.remove();
          break;
        }
      }

      it = usedAttribute.iterator();
      while (it.hasNext()) {
        org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute) it.next();
        if (attribute.value != null && "authorizedName".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
          authorizedName = new String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
          publisherAssertions.setAuthorizedName(authorizedName);
          it.remove();
          break;
        }
      }

      // With checkAttribute false, leftovers stay in usedAttribute for the caller. With true,
      // their toString forms are joined by ", " into one error, so two stray attributes give "a,
      // b".
      if (checkAttribute && usedAttribute.size() != 0) {
        String attributes = "";
        it = usedAttribute.iterator();
        while (it.hasNext()) {
          org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute) it.next();
          if (attributes.length() != 0) attributes = attributes + ", " + attribute.toString();
          else attributes = attributes + attribute.toString();
        }
        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }

      boolean isNotExtension = false;

      // readToken fills token from the tokenizer's position; it is repeated after every child so
      // token matches the element being tested.
      dataTokenizer.readToken(token);

      {
        // A child is accepted when it is a uddi v2 publisherAssertion, or when the mapping has a
        // deserializer keyed by (publisherAssertion, the child's actual QName). isNotExtension is
        // assigned inside the test and records which case matched.
        if ((tok != Tokenizer.END_TOKEN && (isNotExtension = "publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

          {
            while ((tok != Tokenizer.END_TOKEN && (isNotExtension = "publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || (customDeserializer = (Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {

              // The list is only created once a child has been accepted.
              if (publisherAssertionArrayList == null) {
                publisherAssertionArrayList = new PublisherAssertionArrayList();
              }

              if ( isNotExtension ) {
                publisherAssertionArrayList.add((PublisherAssertion) PublisherAssertionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
              }
              else {
                publisherAssertionArrayList.add((PublisherAssertion) customDeserializer.deserialize(dataTokenizer, token, mapping));
              }

              // After each child, whitespace is skipped and token reloaded. The loop stops at the
              // first element that is neither recognised nor mapped, or at the end tag.
              tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
              dataTokenizer.readToken(token);
            }
            publisherAssertions.setPublisherAssertionArrayList(publisherAssertionArrayList);
          }
        }
      }

      // Required attributes are checked only after the children are read, so a missing attribute
      // fails the parse even when the body was valid.
      if (generic == null) throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input attribute (generic).");
      if (operator == null) throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input attribute (operator).");
      if (authorizedName == null) throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input attribute (authorizedName).");

      return tok;
    } catch (org.garnetor.xml.TokenizerException te) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(te);
    } catch (Exception e) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(e);
    }
  }


  /**
   * Lenient variant for callers that handle extra attributes themselves: unknown attributes stay
   * in usedAttribute instead of raising an error, and the returned token is left for the caller to
   * check.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, PublisherAssertions publisherAssertions, java.util.Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, publisherAssertions, usedAttribute, false, tok);
  }

  /**
   * Chain entry point. The client context's deserializationMapping entry replaces the endpoint's
   * even when that entry is absent; a null result then falls back to the static ExtensionMapping
   * table.
   */
  public Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, Class targetClass, org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain next) throws org.garnetor.xmlrpc.MessageProcessingException {
    java.util.Map mapping = null; 

    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

    if ( serviceEndpointContext != null ) {
      mapping = (java.util.Map) serviceEndpointContext.getContextData().get("deserializationMapping");
    }

    ServiceClientContext serviceClientContext = Current.getServiceClientContext();

    if ( serviceClientContext != null ) {
      mapping = (java.util.Map) serviceClientContext.getContextData().get("deserializationMapping");
    }

    if ( mapping == null ) {
      mapping = ExtensionMapping.deserializationMapping;
    }

    try {
      // An entry keyed by (publisherAssertions, the actual element QName) hands the whole parse to
      // another deserializer; otherwise the strict parser above runs.
      if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "publisherAssertions"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "publisherAssertions"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(
      		dataTokenizer, token, mapping);
    	} else {
        return deserialize(dataTokenizer, token, mapping);
      }

    } catch (org.garnetor.xml.TokenizerException e) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(e);
    }
  }


  public void init(Configurable conf) {}

  /**
   * The serializer returns the same mechanism string, pairing the two classes.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

}
