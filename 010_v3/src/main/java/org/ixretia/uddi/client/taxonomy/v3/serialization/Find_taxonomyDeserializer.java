/*
 * Reads a find_taxonomy XML element into a Find_taxonomy object. The framework entry point chooses
 * a mapping table and either hands the whole element to a deserializer registered for the element
 * name, or runs the built-in path. The built-in path collects the element's attributes, skipping
 * XML Schema instance ones, and passes that same list and the stream position first to
 * Find_tModelDeserializer and then to the private overload here. The private overload takes the
 * check and unvalidatable attributes and then reads an optional compatibilityBag followed by an
 * optional categorizationBag. Any element still left before the end token is rejected.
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
import org.ixretia.uddi.client.taxonomy.v3.struct.Find_taxonomy;
import org.ixretia.uddi.client.v3.serialization.Find_tModelDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_taxonomyDeserializer implements XMLDeserializer,
    Deserializer {
  /**
   * Shared stateless instance; all parsing state lives in locals and parameters, so one instance
   * serves every call.
   */
  public static final Find_taxonomyDeserializer deserializer = new Find_taxonomyDeserializer();

  public static Find_taxonomyDeserializer getInstance() {
    return deserializer;
  }

  /**
   * Built-in path; the attribute list built here is the one later steps take entries from.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token,
      Map mapping) throws MessageProcessingException {

    Find_taxonomy find_taxonomy = new Find_taxonomy();

    Vector usedAttribute = new Vector();
    int count = token.getAttributeCount();
    for (int i = 0; i < count; i++) {
      Attribute inAttribute = token.getAttribute(i);

      // Schema-instance attributes such as xsi:type are dropped here, so they never reach the
      // leftover-attribute check.
      if ("http://www.w3.org/2001/XMLSchema-instance".equals(inAttribute.uri)) {
        continue;
      }

      // Each kept attribute is written into a new Attribute, and that copy is what goes into the
      // list.
      Attribute attr = new Attribute();
      inAttribute.writeTo(attr);
      usedAttribute.add(attr);
    }

    try {
      // Moves to the first non-whitespace token inside the element; this position is threaded
      // through every later step.
      int currentPosition = SerializationHelper.nextNonWhitespace(dataTokenizer);

      currentPosition = Find_tModelDeserializer.getInstance().deserialize(
          dataTokenizer, token, mapping, find_taxonomy, usedAttribute,
          currentPosition);

      // checkAttribute is true here, so any attribute neither Find_tModelDeserializer nor this
      // class takes is reported as an error.
      currentPosition = deserialize(dataTokenizer, token, mapping,
          find_taxonomy, usedAttribute, true, currentPosition);

      // Bags must come in the order compatibilityBag, then categorizationBag; a categorizationBag
      // followed by a compatibilityBag leaves the second bag unread, and it fails here.
      if (currentPosition != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {"
            + dataTokenizer.getNamespace() + "}"
            + dataTokenizer.getLocalName());
      }
    } catch (IOException ioe) {
      throw new MessageProcessingException(ioe);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception ex) {
      throw new MessageProcessingException(ex);
    }

    return find_taxonomy;
  }

  /**
   * Reads this type's own attributes and bag elements and returns the position after them. With
   * checkAttribute false, leftover attributes are left for the caller instead of raising an error.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
      Find_taxonomy find_taxonomy, Vector usedAttribute, boolean checkAttribute,
      int currentPosition) throws MessageProcessingException {
    try {

      //helper variables
      Deserializer deserializer = null;
      CompatibilityArrayList localcompatibilityBag = null;
      CategorizationArrayList localcategorizationBag = null;

      Iterator it = null;
      Attribute tmpAttr = null;
      Boolean tmpboolean = null;

      it = usedAttribute.iterator();
      while (it.hasNext()) {
        tmpAttr = (Attribute) it.next();
        // Matches an attribute named check that has no namespace, either a null URI or an empty
        // one.
        if (tmpAttr.value != null && "check".equals(tmpAttr.localName)
        		&& (((tmpAttr.uri == null || tmpAttr.uri.length() == 0) && "".length() == 0) || 
        	    (tmpAttr.uri != null && tmpAttr.uri.equals("")))) {
          tmpboolean = new Boolean(StringDeserializer.deserialize(tmpAttr.value));
          find_taxonomy.setCheck(tmpboolean);
          // Removing the entry marks it as used. Because of the break, only the first match is
          // taken, so a second check attribute stays in the list and triggers the leftover error
          // when checking is on.
          it.remove();
          break;
        }
      }

      it = usedAttribute.iterator();
      while (it.hasNext()) {
        tmpAttr = (Attribute) it.next();
        if (tmpAttr.value != null
            && "unvalidatable".equals(tmpAttr.localName)
            && (((tmpAttr.uri == null || tmpAttr.uri.length() == 0) && "".length() == 0) || (tmpAttr.uri != null && tmpAttr.uri.equals("")))) {
          tmpboolean = new Boolean(StringDeserializer.deserialize(tmpAttr.value));
          find_taxonomy.setUnvalidatable(tmpboolean);
          it.remove();
          break;
        }
      }

      // Whatever is still in the list was taken by no one. For example, foo="1" and bar="2" give
      // "Unexpected input attribute(s) foo..., bar... in ..." with the entries joined by ", ".
      if (checkAttribute && usedAttribute.size() != 0) {
        String error = "";
        it = usedAttribute.iterator();
        while (it.hasNext()) {
          tmpAttr = (Attribute) it.next();
          if (error.length() != 0) {
            error = error + ", " + tmpAttr.toString();
          } else {
            error = error + tmpAttr.toString();
          }
        }
        throw new MessageProcessingException(
            "Unexpected input attribute(s) " + error
                + " in " + token.toString());
      }
      boolean isGenericElement = false;
      // Refreshes token from the tokenizer before the element name checks below.
      dataTokenizer.readToken(token);

      //compatibilityBag
      if ((currentPosition != Tokenizer.END_TOKEN) && ("compatibilityBag".equals(dataTokenizer.getLocalName()) && 
          ("http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())))) {
        dataTokenizer.readToken(token);

        // The bag element itself may carry no attributes.
        if (token.getAttributeCount() != 0) {
          throw new MessageProcessingException("Unexpected input attribute {"
              + dataTokenizer.getNamespace() + "}"
              + dataTokenizer.getLocalName());
        }

        currentPosition = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);

        //Compatibility
        if (((currentPosition != Tokenizer.END_TOKEN) && (isGenericElement = "compatibility".equals(dataTokenizer.getLocalName()) && 
            "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace()))) || 
            mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", 
            "compatibility"), new QName(dataTokenizer.getNamespace(), 
                dataTokenizer.getLocalName())))) {
          
          // The assignments inside the condition carry state: isGenericElement records a standard
          // element, and otherwise deserializer holds the mapped handler for the current element
          // name. Each pass of the loop uses whichever one applies.
          while (((currentPosition != Tokenizer.END_TOKEN) && (isGenericElement = "compatibility".equals(dataTokenizer.getLocalName()) && 
              "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace()))) ||                 
              ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", 
              "compatibility"), new QName(dataTokenizer.getNamespace(), 
                  dataTokenizer.getLocalName())))) != null)) {
              
            // The list is created only when the first item is read, so a bag with no recognised
            // items leaves the property unset.
            if (localcompatibilityBag == null) {
              localcompatibilityBag = new CompatibilityArrayList();
            }

            if (isGenericElement) {
              localcompatibilityBag.add((Compatibility) org.ixretia.uddi.client.taxonomy.v3.serialization.CompatibilityDeserializer.getInstance().deserialize(
                  dataTokenizer, token, mapping));
            } else {
              localcompatibilityBag.add((Compatibility) deserializer.deserialize(dataTokenizer,
                  token, mapping));
            }

            // Moves to the next sibling; the loop stops at the first token that is neither a
            // standard nor a mapped item.
            currentPosition = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);

          }

          find_taxonomy.setCompatibilityArrayList(localcompatibilityBag);
        }

        // Steps past the bag's closing tag to whatever follows the bag.
        currentPosition = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
      }

      //categorizationBag
      if ((currentPosition != Tokenizer.END_TOKEN) && ("categorizationBag".equals(dataTokenizer.getLocalName()) && 
          ("http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())))) {
        dataTokenizer.readToken(token);

        if (token.getAttributeCount() != 0) {
          throw new MessageProcessingException("Unexpected input attribute {"
              + dataTokenizer.getNamespace() + "}"
              + dataTokenizer.getLocalName());
        }

        currentPosition = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);

        //Categorization
        if (((currentPosition != Tokenizer.END_TOKEN) && (isGenericElement = "categorization".equals(dataTokenizer.getLocalName()) && 
            "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace()))) || 
            mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", 
            "categorization"), new QName(dataTokenizer.getNamespace(), 
                dataTokenizer.getLocalName())))) {
          
          // Same dual dispatch as for compatibility items, keyed on the categorization slot.
          while (((currentPosition != Tokenizer.END_TOKEN) && (isGenericElement = "categorization".equals(dataTokenizer.getLocalName()) && 
              "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace()))) ||                 
              ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", 
              "categorization"), new QName(dataTokenizer.getNamespace(), 
                  dataTokenizer.getLocalName())))) != null)) {
              
            if (localcategorizationBag == null) {
              localcategorizationBag = new CategorizationArrayList();
            }

            if (isGenericElement) {
              localcategorizationBag.add((Categorization) org.ixretia.uddi.client.taxonomy.v3.serialization.CategorizationDeserializer.getInstance().deserialize(
                  dataTokenizer, token, mapping));
            } else {
              localcategorizationBag.add((Categorization) deserializer.deserialize(dataTokenizer,
                  token, mapping));
            }

            currentPosition = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);

          }

          // Left unset when no item was read, matching the lazy creation above.
          find_taxonomy.setCategorizationArrayList(localcategorizationBag);
        }

        currentPosition = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
      }

    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception ex) {
      throw new MessageProcessingException(ex);
    }

    // The caller compares this position to the end token to detect trailing elements.
    return currentPosition;
  }

  /**
   * Entry for another deserializer that chains into this one after its own step. It does not check
   * for leftover attributes.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
      Find_taxonomy find_taxonomy, Vector usedAttribute, int currentPosition)
      throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, find_taxonomy,
        usedAttribute, false, currentPosition);
  }

  /**
   * Framework entry point. It chooses a mapping table and then decides whether a registered
   * override or the built-in path reads the element.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token,
      Class targetClass, DeserializationContext context,
      DeserializationChain next) throws MessageProcessingException {

    Map mapping = null;

    // The client context is consulted after the endpoint context, so its mapping wins when both
    // exist. A context without the key leaves mapping null, which sends it to the default below.
    ServiceEndpointContext cont1 = Current.getServiceEndpointContext();
    if (cont1 != null) {
      mapping = (Map) cont1.getContextData().get("deserializationMapping");
    }

    ServiceClientContext cont2 = Current.getServiceClientContext();
    if (cont2 != null) {
      mapping = (Map) cont2.getContextData().get("deserializationMapping");
    }

    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }

    try {
      // The key pairs the find_taxonomy slot with the element name actually read. If the mapping
      // registers an override for that pair, the override reads the whole element using the same
      // mapping.
      if (mapping.containsKey(new DeserializationMappingKey(
          new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "find_taxonomy"),
          new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", 
            "find_taxonomy"), new QName(dataTokenizer.getNamespace(),
                dataTokenizer.getLocalName())))).deserialize(dataTokenizer,
            token, mapping);
      }

      return deserialize(dataTokenizer, token, mapping);

    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Returns the same mechanism string as Find_taxonomySerializer.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  public void init(Configurable conf) {

  }
}
