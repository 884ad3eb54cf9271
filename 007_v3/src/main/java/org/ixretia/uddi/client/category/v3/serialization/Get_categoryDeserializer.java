/*
 * Turns a get_category XML element into a Get_category object. The framework entry method picks a
 * mapping table from the current endpoint or client context, falling back to ExtensionMapping, and
 * may hand the whole element to a deserializer registered there. Otherwise the three-argument
 * deserialize copies the element's attributes and the private worker consumes the maxRows and
 * listHead attributes. The worker then reads a getQualifier child and a keyedReference child,
 * strictly in that order, each through its own deserializer or one registered in the mapping. The
 * tokenizer position moves between steps as the int tok value that each step returns, and missing
 * children, leftover attributes or extra elements raise MessageProcessingException.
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
import org.ixretia.uddi.client.category.v3.struct.GetQualifier;
import org.ixretia.uddi.client.category.v3.struct.Get_category;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceDeserializer;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_categoryDeserializer implements XMLDeserializer, Deserializer {
  /**
   * Shared instance returned by getInstance; the class has no instance fields, so all parse state
   * lives in method arguments.
   */
  public final static Get_categoryDeserializer deserializer = new Get_categoryDeserializer();

  public static Get_categoryDeserializer getInstance() {
    return deserializer;
  }

  /**
   * The token holds the start tag already read. Attributes in the XMLSchema-instance namespace,
   * such as xsi:type, are skipped so they never count as unexpected. Copies are kept because
   * readToken later overwrites this same token object.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    Get_category get_category = new Get_category();
    Vector usedAttribute = new Vector();
    int i = 0;
    for (i = 0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        Attribute copy = new Attribute();
        attribute.writeTo(copy);
        usedAttribute.add(copy);
      }
    }

    try {
      int tok;
      // Moves past whitespace after the start tag; the worker treats END_TOKEN here as an empty
      // element, which then fails the required-child checks.
      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      tok = deserialize(dataTokenizer, token, mapping, get_category, usedAttribute, true, tok);
      // The worker returns the token after the last child it accepted, so anything but the end tag
      // is an extra or out-of-place child element.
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
    return get_category;
  }

  /**
   * Only the three-argument entry passes checkAttribute as true; the public six-argument overload
   * passes false, so unrecognised attributes stay in usedAttribute instead of causing an error.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_category get_category, Vector usedAttribute, boolean checkAttribute, int tok)
      throws MessageProcessingException {
    try {
      Deserializer deserializer = null;
      GetQualifier getQualifier = null;
      KeyedReference keyedReference = null;
      Integer maxRows = null;
      Integer listHead = null;

      // The condition accepts only an unqualified attribute, one whose namespace is null or empty.
      // Each recognised attribute is removed from usedAttribute, so whatever remains afterwards is
      // unrecognised. For example, maxRows="10" sets 10, while a non-numeric value makes the
      // Integer constructor throw, and the outer catch wraps that error.
      Iterator maxRowsIterator = usedAttribute.iterator();
      while (maxRowsIterator.hasNext()) {
        Attribute attribute = (Attribute) maxRowsIterator.next();
        if (attribute.value != null && "maxRows".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) {
          maxRows = new Integer(StringDeserializer.deserialize(attribute.value));
          get_category.setMaxRows(maxRows);
          maxRowsIterator.remove();
          break;
        }
      }
      Iterator listHeadIterator = usedAttribute.iterator();
      while (listHeadIterator.hasNext()) {
        Attribute attribute = (Attribute) listHeadIterator.next();
        if (attribute.value != null && "listHead".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) {
          listHead = new Integer(StringDeserializer.deserialize(attribute.value));
          get_category.setListHead(listHead);
          listHeadIterator.remove();
          break;
        }
      }
      // Remaining attributes are joined with ", " into the error text, for example "a, b".
      if (checkAttribute && usedAttribute.size() != 0) {
        String attributes = "";
        Iterator attributeIterator = usedAttribute.iterator();
        while (attributeIterator.hasNext()) {
          Attribute attribute = (Attribute) attributeIterator.next();
          if (attributes.length() != 0) {
            attributes += ", " + attribute.toString();
          } else {
            attributes += attribute.toString();
          }
        }
        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }

      boolean matchesDirectName = false;
      // Refreshes token to describe the current child so it can act as that child's start tag when
      // passed to the child deserializer.
      dataTokenizer.readToken(token);
      // The child is accepted if it is getQualifier in the category namespace, or if the mapping
      // registers a deserializer keyed by the expected name paired with the actual element name,
      // which lets a substitute element stand in. The mapping is only consulted when the direct
      // name check fails.
      if (tok != Tokenizer.END_TOKEN && ((matchesDirectName = "getQualifier".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/category/v3/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "getQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
        if (matchesDirectName) {
          getQualifier = (GetQualifier) GetQualifierDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
          get_category.setGetQualifier(getQualifier);
          // After the child is consumed, this skips to the next sibling or the parent's end tag
          // and reloads token for the next check.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } else {
          getQualifier = (GetQualifier) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "getQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
          get_category.setGetQualifier(getQualifier);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }
      // The same test is made for keyedReference in the UDDI v3 namespace. If keyedReference comes
      // first in the input, the getQualifier test fails, keyedReference is still read, and the
      // missing-getQualifier error follows.
      if (tok != Tokenizer.END_TOKEN && ((matchesDirectName = "keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
        if (matchesDirectName) {
          keyedReference = (KeyedReference) KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
          get_category.setKeyedReference(keyedReference);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } else {
          keyedReference = (KeyedReference) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
          get_category.setKeyedReference(keyedReference);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }
      // Both children are required; either one absent aborts the whole element.
      if (getQualifier == null) {
        throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/category/v3/5.0}getQualifier).");
      }
      if (keyedReference == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}keyedReference).");
      }
      return tok;
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * For callers that parse get_category content themselves: attributes are not strictly checked,
   * and tok must already hold the first non-whitespace token after the start tag.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_category get_category, Vector usedAttribute, int tok) throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, get_category, usedAttribute, false, tok);
  }

  /**
   * The client context is read after the endpoint context, so its mapping wins when both are
   * present.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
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
      // The key pairs the expected get_category name with the actual element name, and a hit hands
      // the entire element to the registered deserializer.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "get_category"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "get_category"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      }
      return deserialize(dataTokenizer, token, mapping);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }

  public void init(Configurable configurable) {
  }

  /**
   * Matches the serializer's mechanism identifier.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
