/*
 * Turns a delete_publisherAssertions XML element into a Delete_publisherAssertions object. The
 * WASP entry point picks a deserialization mapping from the current endpoint or client context, or
 * the default ExtensionMapping. It then either hands the element to a deserializer registered for
 * it or parses it here. Parsing copies the start tag's attributes, takes the generic attribute,
 * then reads an authInfo child followed by one or more publisherAssertion children. The token
 * position is threaded through the calls as an int, and the outer call requires the element to end
 * right after the last child.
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
import org.ixretia.uddi.client.v2.struct.Delete_publisherAssertions;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.PublisherAssertion;
import org.ixretia.uddi.client.v2.struct.PublisherAssertionArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for Delete_publisherAssertions.<p>
 *
 * Package: <b><a href="unspc:interface:urn:uddi-org:api_v2::spi:">urn:uddi-org:api_v2</a>::<font color="red">Delete_publisherAssertions</font></b><p> <p><p> Intended to delete one or more existing assertions regarding the
 * relationships between businesses.<p> <p><p>
 * Elements:<p><table border="1"><caption>Elements</caption><tr><th>Name</th><th>Type</th>
 * <th>Cardinality</th></tr><td>authInfo</td><td><a href="unspc:struct:urn:uddi-org:api_v2::authToken">authToken</a></td><td><i>1</i>..1</td><tr><td>publisherAssertionArrayList
 * </td><td><a href="unspc:struct:urn:uddi-org:api_v2::publisherAssertionArrayList">publisherAssertionArrayList</a></td><td><i>1</i>..1</td></table><p>
 * Attributes:<p><table border="1"><caption>Attributes</caption><tr><th>Name</th><th>Type</th>
 * </tr><td>generic</td><td>xsd:string</td></table>
 */
public class Delete_publisherAssertionsDeserializer implements XMLDeserializer, Deserializer {

  /**
   * Single shared instance; the class keeps no per-call fields, so one instance serves every call.
   */
  public final static Delete_publisherAssertionsDeserializer deserializer = new Delete_publisherAssertionsDeserializer();

  public static Delete_publisherAssertionsDeserializer getInstance() {
    return deserializer;
  }

  /**
   * Built-in parse, entered with the tokenizer on the element's start tag; it returns a filled
   * object or throws MessageProcessingException.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    Delete_publisherAssertions delete_publisherAssertions = new Delete_publisherAssertions();

    // The attributes are copied because token is later passed to readToken, which refills it with
    // the child elements.
    Vector usedAttribute = new Vector();
    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);
      // Attributes in the XML Schema instance namespace, such as xsi:type, are left out so they
      // are never reported as unexpected.
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        Attribute copiedAttribute = new Attribute();
        attribute.writeTo(copiedAttribute);
        usedAttribute.add(copiedAttribute);
      }
    }

    try {
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

      // checkAttribute is true here, so any attribute other than generic makes the parse fail.
      tok = deserialize(dataTokenizer, token, mapping, delete_publisherAssertions, usedAttribute, true, tok);

      // After the last recognised child the next token must close the element; any further
      // element, such as a second authInfo, is reported with its namespace and local name.
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
      return delete_publisherAssertions;
    } catch (IOException e) {
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Shared worker for both public paths. It consumes generic from usedAttribute and reads the
   * children in fixed order, authInfo first and then publisherAssertion. It returns the token code
   * that follows the last child it consumed.
   */
  private int deserialize(Tokenizer dataTokenizer,
                          Token token,
                          Map mapping,
                          Delete_publisherAssertions delete_publisherAssertions,
                          Vector usedAttribute,
                          boolean checkAttribute,
                          int tok) throws MessageProcessingException {
    try {

      Deserializer deserializer = null;

      String authInfo = null;
      PublisherAssertionArrayList publisherAssertionArrayList = null;
      String generic = null;


      Iterator iterator = usedAttribute.iterator();
      while (iterator.hasNext()) {
        Attribute attribute = (Attribute) iterator.next();
        // The attribute only counts when it has a value, its local name is generic and its
        // namespace is null or empty; a namespaced generic attribute stays in the list.
        if ((attribute.value != null) &&
            ("generic".equals(attribute.localName)) &&
            ((attribute.uri == null || attribute.uri.length()==0) && "".length()==0 ||
             (attribute.uri != null && attribute.uri.equals("")))) {
          generic = new String(StringDeserializer.deserialize(attribute.value));
          delete_publisherAssertions.setGeneric(generic);
          // Removing the match from the caller's Vector is what keeps generic out of the
          // unexpected-attribute check below; only the first match is taken.
          iterator.remove();
          break;
        }
      }


      // Example: attributes generic="2.0" and foo="x" leave foo in the list, so the message names
      // foo and the start token.
      if (checkAttribute && (usedAttribute.size() != 0)) {
        String attributes = "";
        Iterator attributeIterator = usedAttribute.iterator();
        while (attributeIterator.hasNext()) {
          Attribute attribute = (Attribute) attributeIterator.next();
          if (attributes.length() != 0) {
            attributes = attributes + ", " + attribute.toString();
          } else {
            attributes = attributes + attribute.toString();
          }
        }
        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }

      // Records whether the current child matched its standard UDDI v2 name, as opposed to
      // matching only through a mapping entry.
      boolean isNotExtension = false;

      // Loads the current child's data into token, so a child deserializer receives the element it
      // is positioned on.
      dataTokenizer.readToken(token);

        // authInfo matches either by its own name in the UDDI v2 namespace or by a mapping key
        // that pairs the authInfo QName with the element's actual QName. If neither matches,
        // authInfo stays null and the required check below fails.
        if ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || 
            mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

          if(isNotExtension) {
            authInfo = StringDeserializer.deserialize(dataTokenizer, token);
            delete_publisherAssertions.setAuthInfo(authInfo);
            // Each consumed child is followed by a move to the next non-whitespace token and a
            // token refresh, so the next test sees the following sibling.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          } else {
            authInfo = StringDeserializer.deserialize(dataTokenizer, token);
            delete_publisherAssertions.setAuthInfo(authInfo);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
        }

        // publisherAssertion elements appear directly as siblings, with no wrapping list element;
        // the list property is built from the run of consecutive matches.
        if ((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || 
            (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
          // For a child matched through the mapping, this condition also stores the mapped
          // deserializer in deserializer; standard children short-circuit before that lookup.
          while ((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || 
                 (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
            // The list is created only when the first item is seen, so a body without any
            // publisherAssertion leaves it null and fails the check below.
            if (publisherAssertionArrayList == null) {
              publisherAssertionArrayList  = new PublisherAssertionArrayList();
            }
            if(isNotExtension) {
              publisherAssertionArrayList.add((PublisherAssertion) PublisherAssertionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
            } else {
              publisherAssertionArrayList.add((PublisherAssertion) deserializer.deserialize(dataTokenizer, token, mapping));
            }
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
          delete_publisherAssertions.setPublisherAssertionArrayList(publisherAssertionArrayList);
        }

      // The required checks run only after parsing. A body with no children therefore reports the
      // missing authInfo before the missing list, and the missing generic attribute is reported
      // last.
      if (authInfo == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}authInfo).");
      }
      if (publisherAssertionArrayList == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}publisherAssertionArrayList).");
      }
      if (generic == null) {
        throw new MessageProcessingException("Missing required input attribute (generic).");
      }

      return tok;
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  // for mapping
  public int deserialize(Tokenizer dataTokenizer,
                         Token token,
                         Map mapping,
                         Delete_publisherAssertions delete_publisherAssertions,
                         Vector usedAttribute,
                         int tok) throws MessageProcessingException {
    // Used through a mapping: attribute checking is off, so attributes other than generic stay in
    // usedAttribute. tok must already hold the first non-whitespace token after the start tag.
    return this.deserialize(dataTokenizer, token, mapping, delete_publisherAssertions, usedAttribute, false, tok);
  }

  // this method is called by WASP
  public Object deserialize(Tokenizer dataTokenizer,
                            Token token,
                            Class targetClass,
                            DeserializationContext context,
                            DeserializationChain chain) throws MessageProcessingException {
    // A client context replaces whatever the endpoint context supplied. If the client context has
    // no entry, mapping becomes null again and the default ExtensionMapping table is used.
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if(serviceEndpointContext != null) {
      mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
    }
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if(serviceClientContext != null) {
      mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
    }
    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }
    try {
      // The key pairs the standard delete_publisherAssertions QName with the element actually
      // being read, so a registered replacement deserializer takes over the whole element.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "delete_publisherAssertions"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "delete_publisherAssertions"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      } else {
        return deserialize(dataTokenizer, token, mapping);
      }
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }

  public void init(Configurable cfg) {
  }

  /**
   * Matches the mechanism string returned by Delete_publisherAssertionsSerializer.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
