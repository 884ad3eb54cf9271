/*
 * Reads a UDDI bindingTemplate element from a tokenizer into a BindingTemplate, checking its
 * attributes, the order of its children and which of them are required. The framework entry point
 * chooses a deserialization mapping and either hands the whole element to a registered extension
 * deserializer or calls the public helper. That helper collects the element's attributes, and the
 * private worker then reads serviceKey and bindingKey. The worker goes on to read descriptions,
 * then accessPoint or hostingRedirector, then the tModelInstanceDetails wrapper, in that order.
 * For each child the mapping can supply a replacement deserializer, keyed by the expected UDDI
 * name and the element name actually found.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.AccessPoint;
import org.ixretia.uddi.client.v1.struct.BindingTemplate;
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.HostingRedirector;
import org.ixretia.uddi.client.v1.struct.TModelInstanceInfo;
import org.ixretia.uddi.client.v1.struct.TModelInstanceInfoArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Stateless, so the single shared instance below can be used by any number of callers; every call
 * builds its own BindingTemplate and attribute list.
 */
public class BindingTemplateDeserializer implements XMLDeserializer, Deserializer {

   public final static BindingTemplateDeserializer deserializer = new BindingTemplateDeserializer();

   public BindingTemplateDeserializer() {}

   public static BindingTemplateDeserializer getInstance() {
      return deserializer;
   }

   /**
    * Helper method.
    **/
   public Object deserialize(Tokenizer dataTokenizer, Token token,
                             Map mapping) throws MessageProcessingException {
      // Attributes in the XML Schema instance namespace, such as a type marker, are dropped before
      // checking, so they never count as unexpected. The rest are copied out because the same
      // token object is refilled by readToken further down.
      BindingTemplate bindingTemplate = new BindingTemplate();
      Vector usedAttribute = new Vector();
      Attribute attribute;
      for (int i = 0; i < token.getAttributeCount(); i++) {
         attribute = token.getAttribute(i);
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            Attribute copy = new Attribute();
            attribute.writeTo(copy);
            usedAttribute.add(copy);
         }
      }

      try {
         // Moves past whitespace to the first child of bindingTemplate, or to its end tag when it
         // has no children.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         // Passes true for checkAttribute, so any attribute other than serviceKey and bindingKey
         // makes the read fail.
         tok = deserialize(dataTokenizer, token, mapping, bindingTemplate,
                 usedAttribute, true, tok);
         // token 3 ends the enclosing element
         if (tok != Tokenizer.END_TOKEN) {
            // The worker stops at the first child it does not recognise. If anything other than
            // the end tag is left, that child is reported by name.
            throw new MessageProcessingException(
                    "Unexpected input element {" + dataTokenizer.getNamespace() +
                     "}" + dataTokenizer.getLocalName());
         }
         return bindingTemplate;
      } catch (IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Method for deserialization of object using tokenizer, already pointed
    * to first whitespace token.
    *
    * @see org.garnetor.xml.Tokenizer
    **/
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
                           BindingTemplate bindingTemplate,
                           Vector usedAttribute,
                           boolean checkAttribute,
                           int tok) throws MessageProcessingException {

      // Expects tok to be the first non-whitespace token after the start tag. Returns the token
      // type left after the last child it consumed, so the caller can check for the closing tag.
      try {
         Deserializer deserializer = null;
         boolean isNotExtension = false;
         DescriptionArrayList descriptionArrayList = null;
         AccessPoint accessPoint = null;
         HostingRedirector hostingRedirector = null;
         TModelInstanceInfoArrayList tModelInstanceInfoArrayList = null;
         String serviceKey = null;
         String bindingKey = null;
         Attribute attribute;
         // Takes the first attribute named serviceKey whose namespace is null or empty. It is
         // removed from the list so the leftover check below does not report it, and break stops
         // at that first match.
         for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
            attribute = (Attribute) iterator.next();
            if (attribute.value != null && "serviceKey".equals(attribute.localName) &&
                    ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 ||
                    (attribute.uri != null && attribute.uri.equals("")))) {
               serviceKey = (new String(StringDeserializer.deserialize(attribute.value)));
               bindingTemplate.setServiceKey(serviceKey);
               iterator.remove();
               break;
            }
         }
         // bindingKey is found the same way. Unlike serviceKey, it is checked as required once the
         // children have been read.
         for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
            attribute = (Attribute) iterator.next();
            if (attribute.value != null && "bindingKey".equals(attribute.localName) &&
                    ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 ||
                    (attribute.uri != null && attribute.uri.equals("")))) {
               bindingKey = (new String(StringDeserializer.deserialize(attribute.value)));
               bindingTemplate.setBindingKey(bindingKey);
               iterator.remove();
               break;
            }
         }

         // Only the public helper path turns this check on. The overload that takes tok passes
         // false, so it tolerates leftovers. Example: with bindingKey="k" and foo="x", only foo
         // stays in the list and the message lists foo followed by the token text.
         if (checkAttribute && usedAttribute.size() != 0) {
            String attributes = "";
            for (Iterator it = usedAttribute.iterator(); it.hasNext();) {
               attribute = (Attribute) it.next();
               if (attributes.length() != 0) {
                  attributes = attributes + ", " + attribute.toString();
                  continue;
               }
               attributes = attributes + attribute.toString();
            }
            throw new MessageProcessingException("Unexpected input attribute(s) " +
                    attributes + " in " + token.toString());
         }
         // Loads the current child into token, because the nested deserializers read their start
         // tag from it.
         dataTokenizer.readToken(token);

         // A child counts as a description when it is the built-in urn:uddi-org:api description
         // element. It also counts when the mapping holds an entry for the pair (description slot,
         // actual element name), which lets an extension element take the description's place.
         if (tok != Tokenizer.END_TOKEN && (isNotExtension =
                 "description".equals(dataTokenizer.getLocalName()) &&
                 "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
                 (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
            // On each pass, isNotExtension and deserializer are reassigned from the current
            // element, so built-in and extension descriptions can be mixed in one run. The loop
            // ends at the first element that is neither.
            while (tok != Tokenizer.END_TOKEN && (isNotExtension =
                    "description".equals(dataTokenizer.getLocalName()) &&
                    "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
                    (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
               // The list is created on the first match only.
               if (descriptionArrayList == null) {
                  descriptionArrayList = new DescriptionArrayList();
               }
               if (isNotExtension) {
                  descriptionArrayList.add((Description) DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
               } else {
                  descriptionArrayList.add((Description) deserializer.deserialize(dataTokenizer, token, mapping));
               }
               // Each nested deserializer consumes its own element. Here the worker skips
               // whitespace to the next sibling and reloads token before the loop condition is
               // tested again.
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
            bindingTemplate.setDescriptionArrayList(descriptionArrayList);
         }
         // accessPoint and hostingRedirector are alternatives. hostingRedirector is tried only
         // when the current child is not an accessPoint, so at most one of them is read.
         if (tok != Tokenizer.END_TOKEN && ((isNotExtension =
                 "accessPoint".equals(dataTokenizer.getLocalName()) &&
                 "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
                 (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "accessPoint"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {

            if (isNotExtension) {
               accessPoint = (AccessPoint) AccessPointDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
               bindingTemplate.setAccessPoint(accessPoint);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            } else {
               // The extension deserializer is looked up again with the same key that the
               // containsKey test just matched.
               accessPoint = (AccessPoint)((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "accessPoint"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
               bindingTemplate.setAccessPoint(accessPoint);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }


         } else {
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension =
                    "hostingRedirector".equals(dataTokenizer.getLocalName()) &&
                    "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
                    (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "hostingRedirector"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {

               if (isNotExtension) {
                  hostingRedirector = (HostingRedirector) HostingRedirectorDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                  bindingTemplate.setHostingRedirector(hostingRedirector);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               } else {
                  hostingRedirector = (HostingRedirector)((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "hostingRedirector"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                  bindingTemplate.setHostingRedirector(hostingRedirector);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
            }
         }
         // The wrapper is matched by its literal name only, with no mapping lookup. The list is
         // created as soon as the wrapper is seen, so an empty tModelInstanceDetails still
         // satisfies the required check below.
         if (tok != Tokenizer.END_TOKEN &&
                 "tModelInstanceDetails".equals(dataTokenizer.getLocalName()) &&
                 "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) {
            tModelInstanceInfoArrayList = new TModelInstanceInfoArrayList();
            dataTokenizer.readToken(token);
            // token now holds the wrapper itself, which may not carry attributes.
            if (token.getAttributeCount() != 0) {
               throw new MessageProcessingException("Unexpected input attribute {" +
                       dataTokenizer.getNamespace() + "}" +
                       dataTokenizer.getLocalName());
            }
            // Steps into the wrapper to its first child, or to its end tag when it is empty.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
            if (tok != Tokenizer.END_TOKEN && (isNotExtension =
                    "tModelInstanceInfo".equals(dataTokenizer.getLocalName()) &&
                    "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
                    (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelInstanceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
               // Same mixed built-in and extension loop as for descriptions, applied to
               // tModelInstanceInfo children.
               while (tok != Tokenizer.END_TOKEN && (isNotExtension =
                       "tModelInstanceInfo".equals(dataTokenizer.getLocalName()) &&
                       "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
                       (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelInstanceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                  if (tModelInstanceInfoArrayList == null) {
                     tModelInstanceInfoArrayList = new TModelInstanceInfoArrayList();
                  }
                  if (isNotExtension) {
                     tModelInstanceInfoArrayList.add((TModelInstanceInfo) TModelInstanceInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                  } else {
                     tModelInstanceInfoArrayList.add((TModelInstanceInfo) deserializer.deserialize(dataTokenizer, token, mapping));
                  }
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
               bindingTemplate.setTModelInstanceInfoArrayList(tModelInstanceInfoArrayList);
            }
            // The inner loop stops at the wrapper's end tag. This step moves past it to whatever
            // follows inside bindingTemplate.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
         }
         // Required-content checks run only after all children have been read. Example: a
         // bindingTemplate carrying a bindingKey and only a tModelInstanceDetails child fails here
         // because neither access element was found.
         if (accessPoint == null && hostingRedirector == null) {
            throw new MessageProcessingException("Missing required input element. The following elements from the choice must be set better ({urn:uddi-org:api}accessPoint, {urn:uddi-org:api}hostingRedirector).");
         }
         if (tModelInstanceInfoArrayList == null) {
            throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}tModelInstanceInfoArrayList).");
         }
         // serviceKey is optional. A missing bindingKey is reported only after the element checks
         // have passed.
         if (bindingKey == null) {
            throw new MessageProcessingException("Missing required input attribute (bindingKey).");
         }
         return (tok);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Method for deserialization of object using tokenizer, already pointed
    * to first whitespace token.
    *
    * @see org.garnetor.xml.Tokenizer
    **/
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
                          BindingTemplate bindingTemplate, Vector usedAttribute,
                          int tok) throws MessageProcessingException {
      return deserialize(dataTokenizer, token, mapping, bindingTemplate,
              usedAttribute, false, tok);
   }

   /**
    * Called by the framework to deserialize datastream into
    * arbitrary Java object.
    * @param dataTokenizer a tokenizer positioned to current element
    * we should deserialize
    * @param token token used in deserialization
    * @param targetClass target class we are trying to create
    * @param context deserialization context
    * @param chain next element in deserialization chain
    * @return a deserialized value
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token,
                             Class targetClass, DeserializationContext context,
                             DeserializationChain chain) throws
           MessageProcessingException {
      // Chooses the mapping. An endpoint context is read first, and a client context, if present,
      // replaces that value even when it holds no mapping. If neither supplies one, the static
      // extension mapping is used.
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.
              getServiceEndpointContext();
      if (serviceEndpointContext != null) {
         mapping = (Map) serviceEndpointContext.getContextData().get(
                 "deserializationMapping");
      }
      ServiceClientContext serviceClientContext = Current.
              getServiceClientContext();
      if (serviceClientContext != null) {
         mapping = (Map) serviceClientContext.getContextData().get(
                 "deserializationMapping");
      }
      if (mapping == null) {
         mapping = ExtensionMapping.deserializationMapping;
      }
      try {
         // When the mapping registers a deserializer for the pair (bindingTemplate slot, actual
         // element name), the entire element goes to it and none of this class's checks run.
         if (mapping.containsKey(new DeserializationMappingKey(
                 new QName("urn:uddi-org:api", "bindingTemplate"),
                 new QName(dataTokenizer.getNamespace(),
                         dataTokenizer.getLocalName())))) {
            return ((Deserializer) mapping.get(new DeserializationMappingKey(
                    new QName("urn:uddi-org:api", "bindingTemplate"),
                    new QName(dataTokenizer.getNamespace(),
                            dataTokenizer.getLocalName())))).
                    deserialize(dataTokenizer, token, mapping);
         }
         return (deserialize(dataTokenizer, token, mapping));
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Returns mechanism type.
    * @return mechanism name
    */
   public String getMechanismType() {
      // Same mechanism string as the matching serializer.
      return ("ixretia:xmlser/1.0");
   }

   /**
    * Nothing to initialize.
    * @param conf a configuration for the extension
    */
   public void init(Configurable conf) {}
}
