/*
 * Turns a taxonomyDetail XML element into a TaxonomyDetail holding its truncated flag and a list
 * of Taxonomy children. The public three-argument deserialize copies the start tag's attributes
 * other than schema-instance ones. It calls the worker with attribute checking on and then
 * requires the worker to stop at an end token. The worker takes the truncated attribute, then
 * reads consecutive taxonomy elements, each through TaxonomyDeserializer or a substitute
 * Deserializer taken from the mapping. The framework entry picks the mapping from the current call
 * context and may hand the whole element to a mapped deserializer.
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
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyDetail;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * XML deserializer, converting input data to a {@link TaxonomyDetail} object. 
 * This class is thread-safe, so it's enough to have one instance for
 * all invocations.
 */
public class TaxonomyDetailDeserializer implements XMLDeserializer, Deserializer {
  
  /**
   * Shared instance. The class declares no instance fields, so one object serves every call.
   */
  public static final TaxonomyDetailDeserializer deserializer = new TaxonomyDetailDeserializer();
  public static TaxonomyDetailDeserializer getInstance() { return deserializer; }

        
  /**
   * Entry for callers holding the taxonomyDetail start token. Attributes are copied first because
   * the worker reads later tokens into the same Token object, which would overwrite them.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    TaxonomyDetail taxonomyDetail = new TaxonomyDetail();
    Vector usedAttribute = new Vector();
    for(int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);
      // Schema instance attributes are dropped so they never count as unexpected.
      if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) continue;
      Attribute copy = new Attribute();
      attribute.writeTo(copy);
      usedAttribute.add(copy);
    }
    try {
      // Positions on the first child, or on the end tag of an empty element, before the worker
      // starts.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      tok = deserialize(dataTokenizer, token, mapping, taxonomyDetail, usedAttribute, true, tok);
      // A token other than the end means an element that is neither a taxonomy nor a mapped
      // substitute stopped the loop.
      if (tok != Tokenizer.END_TOKEN) throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      return taxonomyDetail;
    } catch (IOException e) {
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Worker shared by both public paths. It returns the code of the first token not consumed, so
   * callers can check what follows.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TaxonomyDetail taxonomyDetail, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
    try {
      Deserializer deserializer = null;
      TaxonomyArrayList taxonomyArrayList = null;
      java.lang.Boolean truncated = null;
      // Only the first valued attribute named truncated with no namespace is consumed. Others stay
      // in the vector and fail the check below when checkAttribute is true.
      Iterator iterator = usedAttribute.iterator();
      while(iterator.hasNext()) {
        Attribute attribute = (Attribute)iterator.next();
        if (attribute.value == null) continue;
        if ("truncated".equals(attribute.localName) &&
          ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || 
           attribute.uri != null && attribute.uri.equals(""))) {
          // Boolean(String) yields true only for "true" in any letter case; any other parsed text
          // gives false.
          truncated = new java.lang.Boolean(StringDeserializer.deserialize(attribute.value));
          taxonomyDetail.setTruncated(truncated);
          iterator.remove();
          break;
        }
      }
      // With checkAttribute false, leftover attributes are left in usedAttribute for the caller to
      // handle.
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
      // Loads the current token so the name and namespace tests see the first child.
      dataTokenizer.readToken(token);
      if (tok != Tokenizer.END_TOKEN && 
        (isNotExtension = "taxonomy".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) ||
        mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        while(tok != Tokenizer.END_TOKEN && 
          (isNotExtension = "taxonomy".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) ||
          (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
          // A detail with no matching first child never calls setTaxonomyArrayList, so the list
          // keeps whatever TaxonomyDetail starts with.
          if (taxonomyArrayList == null) taxonomyArrayList = new TaxonomyArrayList();
          // Each taxonomy child is parsed with attribute checking on, so an unknown attribute on
          // any child fails the whole detail.
          if (isNotExtension) taxonomyArrayList.add((Taxonomy)TaxonomyDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
          else taxonomyArrayList.add((Taxonomy)deserializer.deserialize(dataTokenizer, token, mapping));
          // Advances past the child just parsed and loads the next token for the loop test.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
        taxonomyDetail.setTaxonomyArrayList(taxonomyArrayList);
      }
      // No child is required; for an empty taxonomyDetail this returns the token that follows its
      // start, normally END_TOKEN.
      return tok;
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * For deserializers that parse this content inside their own element. It skips the
   * leftover-attribute check and takes and returns token codes as the worker does.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TaxonomyDetail taxonomyDetail, Vector usedAttribute, int tok) throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, taxonomyDetail, usedAttribute, false, tok);
  }

  /**
   * Framework entry. The client context's mapping overrides the endpoint context's whenever a
   * client context exists, even if that mapping is null; a null mapping falls back to
   * ExtensionMapping.deserializationMapping.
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
      // A mapping entry keyed by taxonomyDetail and the actual element name takes over the whole
      // element; otherwise it is parsed here.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      } else {
        return deserialize(dataTokenizer, token, mapping);
      }
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }
  
  /**
   * Returns the same identifier string that TaxonomyDeserializer reports.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  public void init(Configurable conf) {}

}
