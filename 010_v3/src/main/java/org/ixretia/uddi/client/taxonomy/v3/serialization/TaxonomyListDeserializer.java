/*
 * Reads a taxonomyList XML element into a TaxonomyList object: an optional truncated attribute,
 * then an optional listDescription child, then an optional taxonomyInfos wrapper holding
 * taxonomyInfo children. The framework entry looks up a deserialization mapping from the current
 * service context. It then either hands the element to a registered replacement deserializer or
 * parses it itself. Parsing copies the element's attributes first, consumes the known one and
 * reads the children in schema order. Each child is read either by its built-in deserializer or by
 * a mapped one chosen by its actual element name. The shared token is refilled after each step.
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
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfo;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfoArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyList;
import org.ixretia.uddi.client.v3.serialization.ListDescriptionDeserializer;
import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Keeps no instance fields; everything a parse needs travels through parameters, so the single
 * static instance can be shared.
 */
public class TaxonomyListDeserializer implements XMLDeserializer, Deserializer {

   public static final TaxonomyListDeserializer deserializer =
      new TaxonomyListDeserializer();

   public static TaxonomyListDeserializer getInstance() {
      return deserializer;
   }


   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
      throws MessageProcessingException {
      TaxonomyList uddiObject = new TaxonomyList();

      // Attributes in the XML Schema instance namespace, such as xsi:type, are left out so they
      // never count as unexpected. The rest are copied so they stay intact after the token is
      // refilled by later readToken calls.
      Vector usedAttribute = new Vector();
      for (int k = 0; k < token.getAttributeCount(); k++) {
         Attribute attribute = token.getAttribute(k);
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            Attribute attributeCopy = new Attribute();
            attribute.writeTo(attributeCopy);
            usedAttribute.add(attributeCopy);
         }
      }

      try {
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

         // Passing true makes any attribute other than truncated an error for a standalone
         // taxonomyList.
         tok =
            deserialize(
               dataTokenizer, token, mapping, uddiObject, usedAttribute, true, tok);

         // Once all known children are read, the element must be closed. Any other element still
         // pending is reported as unexpected, with its namespace and local name.
         if (tok != Tokenizer.END_TOKEN)
            throw new MessageProcessingException("Unexpected input element {"
               + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

         return uddiObject;
      }
      catch (IOException e) {
         throw new MessageProcessingException(e);
      }
      catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
      catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Does the actual parse and returns the token type reached after the last consumed child. The
    * public wrapper at the end of the class passes checkAttribute as false, so leftover attributes
    * are tolerated there.
    */
   private int deserialize(
      Tokenizer dataTokenizer,
      Token token,
      Map mapping,
      TaxonomyList uddiObject,
      Vector usedAttribute,
      boolean checkAttribute,
      int tok)
      throws MessageProcessingException {
      try {
         Deserializer deserializer = null;
         ListDescription listDescription = null;
         TaxonomyInfoArrayList taxonomyInfoArrayList = null;
         Boolean truncated = null;
         //              Deserialize XML attributes

         Iterator iterator = usedAttribute.iterator();
         while (iterator.hasNext()) {
            Attribute attribute = (Attribute) iterator.next();
            // Only an attribute with local name truncated, a non-null value and an empty or
            // missing namespace is taken; every other attribute is skipped here.
            if ((attribute.value == null)
               || (!"truncated".equals(attribute.localName))
               || !(((attribute.uri == null || attribute.uri.length() == 0)
                  && "".length() == 0)
               || (attribute.uri != null && attribute.uri.equals(""))))
               continue;

            // The Boolean(String) constructor yields true only when the string equals "true"
            // ignoring case. Any other text, such as "1", gives false.
            truncated = new Boolean(StringDeserializer.deserialize(attribute.value));
            uddiObject.setTruncated(truncated);
            // Removing the consumed attribute means only unrecognised ones remain for the check
            // below.
            iterator.remove();
            // Only the first matching attribute is consumed. A duplicate truncated stays in the
            // list and triggers the unexpected-attribute error when checking is on.
            break;
         }

         // check for additional invalid attributes
         if (checkAttribute && usedAttribute.size() != 0) {
            String attributes = "";
            for (Iterator iter = usedAttribute.iterator(); iter.hasNext();) {
               Attribute attribute = (Attribute) iter.next();
               // Builds a comma-separated list of every leftover attribute, e.g. "a, b", for the
               // error message.
               if (attributes.length() != 0) {
                  attributes = attributes + ", " + attribute.toString();
               } else {
                  attributes = attributes + attribute.toString();
               }
            }

            throw new MessageProcessingException(
               "Unexpected input attribute(s) "
                  + attributes
                  + " in "
                  + token.toString());
         }

         //              Deserialize XML body
         boolean basicDeserialize = false;

         // skip to body
         dataTokenizer.readToken(token);

         //              Deserialize listDescription
         if (tok != Tokenizer.END_TOKEN
            && ((basicDeserialize =
               "listDescription".equals(dataTokenizer.getLocalName())
                  && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
            || mapping.containsKey(
               new DeserializationMappingKey(
                  new QName("urn:uddi-org:api_v3", "listDescription"),
                  new QName(
                     dataTokenizer.getNamespace(),
                     dataTokenizer.getLocalName()))))) {

            // basicDeserialize is true only for the exact UDDI v3 listDescription element.
            // Otherwise the element was accepted because the mapping registers a substitute for
            // listDescription under its actual name, and that mapped deserializer is used instead.
            if (basicDeserialize) {
               listDescription =
                  (ListDescription) ListDescriptionDeserializer.getInstance().deserialize(
                     dataTokenizer,
                     token,
                     mapping);
               uddiObject.setListDescription(listDescription);
               // Advances to the next sibling so the taxonomyInfos check sees the element after
               // listDescription.
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            } else {
               listDescription =
                  (ListDescription) ((Deserializer) mapping.get(
                     new DeserializationMappingKey(
                        new QName("urn:uddi-org:api_v3", "listDescription"),
                        new QName(
                           dataTokenizer.getNamespace(),
                           dataTokenizer.getLocalName())))).deserialize(
                     dataTokenizer,
                     token,
                     mapping);
               uddiObject.setListDescription(listDescription);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
         }

         //              Deserialize taxonomyInfos
         if (tok != Tokenizer.END_TOKEN
            && "taxonomyInfos".equals(dataTokenizer.getLocalName())
            && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(
               dataTokenizer.getNamespace())) {
            // The taxonomyInfos wrapper itself may carry no attributes at all.
            dataTokenizer.readToken(token);
            if (token.getAttributeCount() != 0)
               throw new MessageProcessingException(
                  "Unexpected input attribute {"
                     + dataTokenizer.getNamespace()
                     + "}"
                     + dataTokenizer.getLocalName());

            // skip to body
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);

            if (tok != Tokenizer.END_TOKEN
               && (basicDeserialize =
                  "taxonomyInfo".equals(dataTokenizer.getLocalName())
                     && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(
                        dataTokenizer.getNamespace()))
               || mapping.containsKey(
                  new DeserializationMappingKey(
                     new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfo"),
                     new QName(
                        dataTokenizer.getNamespace(),
                        dataTokenizer.getLocalName())))) {
               // Each pass reads one child, either a literal taxonomyInfo or an element the
               // mapping registers as its substitute. The loop ends at the wrapper's end or at the
               // first child matching neither.
               while (tok != Tokenizer.END_TOKEN
                  && (basicDeserialize =
                     "taxonomyInfo".equals(dataTokenizer.getLocalName())
                        && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(
                           dataTokenizer.getNamespace()))
                  || ((deserializer =
                     (Deserializer) mapping.get(
                        new DeserializationMappingKey(
                           new QName(
                              "http://ixretia.com/uddi/taxonomy/v3/5.0",
                              "taxonomyInfo"),
                           new QName(
                              dataTokenizer.getNamespace(),
                              dataTokenizer.getLocalName())))))
                     != null) {
                  // The list is created only when a first item is found, so an empty wrapper
                  // leaves the TaxonomyList's list unset.
                  if (taxonomyInfoArrayList == null) {
                     taxonomyInfoArrayList = new TaxonomyInfoArrayList();
                  }

                  if (basicDeserialize) {
                     taxonomyInfoArrayList.add(
                        (TaxonomyInfo) TaxonomyInfoDeserializer.getInstance().deserialize(
                           dataTokenizer,
                           token,
                           mapping));
                  } else {
                     taxonomyInfoArrayList.add(
                        (TaxonomyInfo) deserializer.deserialize(
                           dataTokenizer,
                           token,
                           mapping));
                  }
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
               uddiObject.setTaxonomyInfoArrayList(taxonomyInfoArrayList);
            }
            // Steps past the close of the taxonomyInfos wrapper so the returned token refers to
            // whatever follows it.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
         }

         return tok;
      }
      catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
      catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Lets another deserializer fill a TaxonomyList from its own element without the strict
    * attribute check, passing in the attributes it has not consumed itself.
    */
   public int deserialize(
      Tokenizer dataTokenizer,
      Token token,
      Map mapping,
      TaxonomyList uddiObject,
      Vector usedAttribute,
      int tok)
      throws MessageProcessingException {
      return deserialize(
         dataTokenizer,
         token,
         mapping,
         uddiObject,
         usedAttribute,
         false,
         tok);
   }

   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

   public void init(Configurable conf) {
   }

   public Object deserialize(
      Tokenizer dataTokenizer,
      Token token,
      Class targetClass,
      DeserializationContext context,
      DeserializationChain chain)
      throws MessageProcessingException {

               //              get extension mapping  ...
      Map mapping = null;
      // The endpoint mapping is read first, but a client context, when present, replaces it. If
      // the client context yields no map, the static ExtensionMapping default is used, not the
      // endpoint's map.
      ServiceEndpointContext sec = Current.getServiceEndpointContext();
      if (sec != null) {
         mapping =
            (Map) sec.getContextData().get(
               "deserializationMapping");
      }
      ServiceClientContext scc = Current.getServiceClientContext();
      if (scc != null) {
         mapping =
            (Map) scc.getContextData().get("deserializationMapping");
      }

      if (mapping == null) {
         mapping = ExtensionMapping.deserializationMapping;
      }

      try {
         // The key pairs the schema element taxonomyList with the element actually found. A
         // registered entry means the element is a substitute whose own deserializer must handle
         // the whole element.
         if (mapping.containsKey(
            new DeserializationMappingKey(
               new QName(
                  "http://ixretia.com/uddi/taxonomy/v3/5.0",
                  "taxonomyList"),
               new QName(
                  dataTokenizer.getNamespace(),
                  dataTokenizer.getLocalName())))) {
            return ((Deserializer) mapping.get(
               new DeserializationMappingKey(
                  new QName(
                     "http://ixretia.com/uddi/taxonomy/v3/5.0",
                     "taxonomyList"),
                  new QName(
                     dataTokenizer.getNamespace(),
                     dataTokenizer.getLocalName())))).deserialize(
               dataTokenizer,
               token,
               mapping);

         } else {
            return deserialize(dataTokenizer, token, mapping);
         }
      }
      catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
   }
}
