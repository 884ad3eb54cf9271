/*
 * Turns a taxonomy XML element into a Taxonomy object by reading the element's attributes and then
 * its child elements in a fixed order. The public three-argument deserialize copies the start
 * tag's attributes, leaving out XML Schema instance ones. It hands them to the private worker and
 * requires the worker to stop on an end token. The worker consumes the check, unvalidatable and
 * brief attributes. It then reads a required tModel, optional compatibilityBag and
 * categorizationBag wrappers, and an optional validation, each either in its schema namespace or
 * through a substitute Deserializer found in the mapping. The framework entry point picks that
 * mapping from the current call context before parsing starts.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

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
import org.ixretia.uddi.client.taxonomy.v3.struct.Categorization;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategorizationArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.Compatibility;
import org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.Validation;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * XML deserializer, converting input data to a {@link Taxonomy} object. 
 * This class is thread-safe, so it's enough to have one instance for
 * all invocations.
 */
public class TaxonomyDeserializer implements XMLDeserializer, Deserializer {
  
  /**
   * Shared instance. The class declares no instance fields, so callers such as
   * TaxonomyDetailDeserializer reuse it through getInstance.
   */
  public static final TaxonomyDeserializer deserializer = new TaxonomyDeserializer();
  public static TaxonomyDeserializer getInstance() { return deserializer; }

        
  /**
   * Entry for callers that already hold the taxonomy start token and a mapping. Attributes are
   * copied out of token first because the worker later reads each new token into this same Token
   * object, which overwrites them.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    Taxonomy taxonomy = new Taxonomy();
    Vector usedAttribute = new Vector();
    for(int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);
      // Attributes in the XML Schema instance namespace, such as a type marker, are dropped here
      // so they are never reported as unexpected later.
      if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) continue;
      Attribute copy = new Attribute();
      attribute.writeTo(copy);
      usedAttribute.add(copy);
    }
    try {
      // Moves to the first child, or to the end tag of an empty element. The worker expects this
      // token code as its starting point.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      tok = deserialize(dataTokenizer, token, mapping, taxonomy, usedAttribute, true, tok);
      // Anything left before the element's end means a child was out of order or not recognized.
      // For example, a categorizationBag placed after validation is still pending when the worker
      // returns, so the call fails here.
      if (tok != Tokenizer.END_TOKEN) throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      return taxonomy;
    } catch (IOException e) {
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Worker shared by both public paths. checkAttribute decides whether leftover attributes are an
   * error, and tok must be the code of the token the tokenizer currently sits on. Returns the code
   * of the first token it did not consume.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Taxonomy taxonomy, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
    try {
      Deserializer deserializer = null;
      TModel tModel = null;
      CompatibilityArrayList compatibilityArrayList = null;
      CategorizationArrayList categorizationArrayList = null;
      Validation validation = null;
      java.lang.Boolean check = null;
      java.lang.Boolean unvalidatable = null;
      java.lang.Boolean brief = null;
      // Each of the three attribute loops takes only the first matching attribute and removes it
      // from usedAttribute. Any further match stays in the vector.
      Iterator checkIterator = usedAttribute.iterator();
      while(checkIterator.hasNext()) {
        Attribute attribute = (Attribute)checkIterator.next();
        // Attributes without a value are skipped and remain in the vector.
        if (attribute.value == null) continue;
        // The namespace test accepts only attributes whose namespace URI is null or empty, so a
        // namespace-qualified check attribute is not taken here.
        if ("check".equals(attribute.localName) &&
          ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || 
           attribute.uri != null && attribute.uri.equals(""))) {
          // Boolean(String) yields true only for "true" in any letter case, so a parsed value such
          // as "1" gives false rather than an error.
          check = new java.lang.Boolean(StringDeserializer.deserialize(attribute.value));
          taxonomy.setCheck(check);
          checkIterator.remove();
          break;
        }
      }
      Iterator unvalidatableIterator = usedAttribute.iterator();
      while(unvalidatableIterator.hasNext()) {
        Attribute attribute = (Attribute)unvalidatableIterator.next();
        if (attribute.value == null) continue;
        if ("unvalidatable".equals(attribute.localName) &&
          ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || 
           attribute.uri != null && attribute.uri.equals(""))) {
          unvalidatable = new java.lang.Boolean(StringDeserializer.deserialize(attribute.value));
          taxonomy.setUnvalidatable(unvalidatable);
          unvalidatableIterator.remove();
          break;
        }
      }
      Iterator briefIterator = usedAttribute.iterator();
      while(briefIterator.hasNext()) {
        Attribute attribute = (Attribute)briefIterator.next();
        if (attribute.value == null) continue;
        if ("brief".equals(attribute.localName) &&
          ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || 
           attribute.uri != null && attribute.uri.equals(""))) {
          brief = new java.lang.Boolean(StringDeserializer.deserialize(attribute.value));
          taxonomy.setBrief(brief);
          briefIterator.remove();
          break;
        }
      }
      // Only the top-level call rejects leftovers; with checkAttribute false they stay in
      // usedAttribute for the caller. Several leftovers are listed in the message joined by a
      // comma and a space.
      if (checkAttribute) {
        if (usedAttribute.size() != 0) {
          String attributes = "";
          Iterator attributeIterator = usedAttribute.iterator();
          while(attributeIterator.hasNext()) {
            Attribute attribute = (Attribute)attributeIterator.next();
            if (attributes.length() != 0) attributes = attributes + ", " + attribute.toString();
            else attributes = attributes + attribute.toString();
          }
          throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
        }
      }
      boolean isNotExtension = false;
      // Loads the current token's name and attributes so the element tests below see the first
      // child.
      dataTokenizer.readToken(token);
      // isNotExtension is set inside the condition. It is true for a tModel in the UDDI v3
      // namespace; otherwise the mapping is asked for a deserializer registered as a substitute
      // for tModel under the actual element name.
      if (tok != Tokenizer.END_TOKEN && 
        ((isNotExtension = "tModel".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
        mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
        if (isNotExtension) {
          tModel = (TModel)org.ixretia.uddi.client.v3.serialization.TModelDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
          taxonomy.setTModel(tModel);
          // The child deserializer returns at the child's end, so the next non-whitespace token is
          // fetched and loaded before the next child test.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } else {
          tModel = (TModel)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
          taxonomy.setTModel(tModel);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }
      // The bag wrapper is matched only by exact name and namespace; no mapping lookup applies to
      // the wrapper itself.
      if (tok != Tokenizer.END_TOKEN && "compatibilityBag".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) {
        dataTokenizer.readToken(token);
        // The wrapper may carry no attributes at all, not even schema instance ones.
        if (token.getAttributeCount() != 0) throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName()); 
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
        if (tok != Tokenizer.END_TOKEN &&
          (isNotExtension = "compatibility".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) ||
          mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibility"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
          // The namespace test runs first. When it succeeds, the mapping lookup is skipped and the
          // built-in CompatibilityDeserializer is used; otherwise deserializer is reassigned from
          // the mapping.
          while (tok != Tokenizer.END_TOKEN && (isNotExtension = "compatibility".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) || 
            (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibility"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
            // The list is created lazily, so a bag whose first child does not match never reaches
            // setCompatibilityArrayList.
            if (compatibilityArrayList == null) compatibilityArrayList = new CompatibilityArrayList();
            if (isNotExtension) compatibilityArrayList.add((Compatibility)CompatibilityDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
            else compatibilityArrayList.add((Compatibility)deserializer.deserialize(dataTokenizer, token, mapping));
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
          taxonomy.setCompatibilityArrayList(compatibilityArrayList);
        }
        // Steps past the token that ended the loop, which for a well-formed bag is its closing
        // tag, to reach the next sibling.
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
      }
      // Handled the same way as compatibilityBag, with categorization children and
      // CategorizationDeserializer.
      if (tok != Tokenizer.END_TOKEN && "categorizationBag".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) {
        dataTokenizer.readToken(token);
        if (token.getAttributeCount() != 0) throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName()); 
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
        if (tok != Tokenizer.END_TOKEN &&
          (isNotExtension = "categorization".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) ||
          mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorization"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
          while (tok != Tokenizer.END_TOKEN && (isNotExtension = "categorization".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) || 
            (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorization"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
            if (categorizationArrayList == null) categorizationArrayList = new CategorizationArrayList();
            if (isNotExtension) categorizationArrayList.add((Categorization)CategorizationDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
            else categorizationArrayList.add((Categorization)deserializer.deserialize(dataTokenizer, token, mapping));
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
          taxonomy.setCategorizationArrayList(categorizationArrayList);
        }
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
      }
      // validation is optional and is read at most once. A second validation remains unconsumed
      // and makes the public entry fail.
      if (tok != Tokenizer.END_TOKEN && 
        ((isNotExtension = "validation".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) ||
        mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "validation"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
        if (isNotExtension) {
          validation = (Validation)ValidationDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
          taxonomy.setValidation(validation);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } else {
          validation = (Validation)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "validation"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
          taxonomy.setValidation(validation);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }
      // The tModel check comes last, so a missing tModel is reported only after the other children
      // have parsed without error.
      if (tModel == null) throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}tModel).");
      return tok;
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * For deserializers that parse a taxonomy's content as part of their own element. Attributes are
   * not checked, and whatever the three known attributes leave behind stays in usedAttribute. The
   * caller passes the current token code and gets back the first unconsumed one.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Taxonomy taxonomy, Vector usedAttribute, int tok) throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, taxonomy, usedAttribute, false, tok);
  }

  /**
   * Framework entry. The client context's mapping is read after the endpoint context's, so
   * whenever a client context exists its value replaces the endpoint one, even if that value is
   * null. A null result falls back to the static ExtensionMapping table.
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
    if (mapping == null) mapping = ExtensionMapping.deserializationMapping;
    try {
      // A mapping entry keyed by taxonomy and the actual element name hands the whole element to
      // that deserializer; otherwise the element is parsed here.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      } else {
        return deserialize(dataTokenizer, token, mapping);
      }
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }
  
  /**
   * Returns the same identifier string that TaxonomyDetailDeserializer reports.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  public void init(Configurable conf) {}

}
