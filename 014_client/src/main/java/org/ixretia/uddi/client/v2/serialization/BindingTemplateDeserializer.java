/*
 * Reads a UDDI v2 bindingTemplate element from a Tokenizer into a BindingTemplate. The framework
 * entry point chooses a deserialization mapping from the current endpoint or client context, then
 * either hands the element to a mapped deserializer or parses it here. Parsing copies the start
 * tag's attributes and takes serviceKey and bindingKey from them. It then reads children in a
 * fixed order: any descriptions, one accessPoint or hostingRedirector, then tModelInstanceDetails,
 * each with the default deserializer or one the mapping registers for that element. Required parts
 * are checked last, and the caller expects the bindingTemplate end tag to come next.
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
import org.ixretia.uddi.client.v2.struct.AccessPoint;
import org.ixretia.uddi.client.v2.struct.BindingTemplate;
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.HostingRedirector;
import org.ixretia.uddi.client.v2.struct.TModelInstanceInfo;
import org.ixretia.uddi.client.v2.struct.TModelInstanceInfoArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BindingTemplateDeserializer implements XMLDeserializer, Deserializer {
   /**
    * Shared instance returned by getInstance; the class has no instance fields, so one instance
    * can serve every call.
    */
   public static final BindingTemplateDeserializer deserializer = new BindingTemplateDeserializer();

   public static BindingTemplateDeserializer getInstance() {
      return deserializer;
   }

   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
      BindingTemplate bindingTemplate = new BindingTemplate();

      // Attributes are copied because the same token object is refilled by readToken while the
      // children are parsed. Attributes in the XML Schema instance namespace, such as xsi:type,
      // are dropped before any checks.
      Vector usedAttribute = new Vector();
      /* starting parsing generic attributes ...*/
      for (int attributeCounter = 0; attributeCounter < token.getAttributeCount(); attributeCounter++) {
         Attribute attribute = token.getAttribute(attributeCounter);
         if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            continue;
         }
         Attribute copy = new Attribute();
         attribute.writeTo(copy);
         usedAttribute.add(copy);
      }

      try {
         // Moves to the first non-whitespace token after the start tag. The worker receives it and
         // returns the token that follows the last child it consumed.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

         // With checkAttribute true, any attribute besides serviceKey and bindingKey is rejected.
         tok = deserialize(dataTokenizer, token, mapping, bindingTemplate, usedAttribute, true, tok);

         // 3 marks the end of the bindingTemplate element
         if (tok == Tokenizer.END_TOKEN) {
            // it's OK
         } else {
            // Anything other than the end tag here is a child the worker left unconsumed, for
            // example an unknown element placed after tModelInstanceDetails.
            throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
         }
         return bindingTemplate;

      } catch (IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         // Every failure, including tokenizer and I/O errors, reaches the caller as a
         // MessageProcessingException.
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Method for internal extensibility.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BindingTemplate bindingTemplate, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
      // Worker shared by both entry points. It consumes the attributes in usedAttribute and the
      // children starting at tok, fills bindingTemplate, and returns the first token after the
      // last child it consumed. With checkAttribute false, leftover attributes stay in
      // usedAttribute instead of causing a failure.
      try {
         Deserializer deserializer = null;
         DescriptionArrayList descriptionArrayList = null;
         AccessPoint accessPoint = null;
         HostingRedirector hostingRedirector = null;
         TModelInstanceInfoArrayList tModelInstanceInfoArrayList = null;
         String serviceKey = null;
         String bindingKey = null;

         Iterator attributeIterator;
         Attribute attribute;


         {
            attributeIterator = usedAttribute.iterator();
            while (attributeIterator.hasNext()) {
               attribute = (Attribute)attributeIterator.next();
               // Takes the first serviceKey attribute with a null or empty namespace URI and
               // removes it from the vector. A duplicate therefore stays behind and, when checking
               // is on, is reported as unexpected.
               if (attribute.value != null && "serviceKey".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                  serviceKey = new String(StringDeserializer.deserialize(attribute.value));
                  bindingTemplate.setServiceKey(serviceKey);
                  attributeIterator.remove();
                  break;
               }
            }
         }

         {
            attributeIterator = usedAttribute.iterator();
            while (attributeIterator.hasNext()) {
               attribute = (Attribute)attributeIterator.next();
               // bindingKey follows the same rule; removing matched attributes is what lets the
               // leftover check below find only unknown ones.
               if (attribute.value != null && "bindingKey".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                  bindingKey = new String(StringDeserializer.deserialize(attribute.value));
                  bindingTemplate.setBindingKey(bindingKey);
                  attributeIterator.remove();
                  break;
               }
            }
         }

         /* error if other attributes in stock */
         if (checkAttribute && usedAttribute.size() != 0) {
            // Leftover attributes are joined in vector order with ", " between them, and the
            // message also includes the start token.
            String unknownAttributes = "";
            for (attributeIterator = usedAttribute.iterator(); attributeIterator.hasNext();) {
               attribute = (Attribute)attributeIterator.next();
               if (unknownAttributes.length() != 0) {
                  unknownAttributes = unknownAttributes + ", " + attribute.toString();
               } else {
                  unknownAttributes = unknownAttributes + attribute.toString();
               }
            }
            throw new MessageProcessingException("Unexpected input attribute(s) " + unknownAttributes + " in " + token.toString());
         }
         /* ending parsing generic attributes */

         /* starting parsing elements */
         boolean	isNotExtension = false;
         // Refills token with the current element, so the name tests and child deserializers see
         // that element. From here on, the copied attributes are the only record of the
         // bindingTemplate's own attributes.
         dataTokenizer.readToken(token);

         // An element counts as a description either by its default v2 name, which sets
         // isNotExtension, or by a mapping entry keyed by the description QName and the element's
         // actual QName. The loop repeats this test for each following sibling and also fetches
         // the mapped deserializer.
         if ((tok != Tokenizer.END_TOKEN)
               && (isNotExtension = "description".equals(dataTokenizer.getLocalName())
               && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))
               || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))){
            while ((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("description".equals(dataTokenizer.getLocalName()))&&("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))
                  ||  ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {

               if (descriptionArrayList == null) {
                  descriptionArrayList = new DescriptionArrayList();
               }
               if (isNotExtension) {
                  Description d = (Description)DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                  /* skip empty descriptions */
                  if (!"".equals(d.getValue())) {
                     descriptionArrayList.add(d);
                  }
               } else {
                  // Descriptions from a mapped deserializer are added even when their value is
                  // empty, unlike the default path above.
                  descriptionArrayList.add((Description)deserializer.deserialize(dataTokenizer, token, mapping));
               }

               // Each iteration moves past the consumed element and refills token, so the loop
               // test sees the next sibling.
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
            // The list is set only when at least one description was kept; for example, two empty
            // default descriptions leave the template without a description list.
            if (descriptionArrayList.size() > 0) {
               bindingTemplate.setDescriptionArrayList(descriptionArrayList);
            }

         }


         // accessPoint and hostingRedirector form a choice: the else-if reads at most one of them.
         // A second choice element is left unconsumed, so tModelInstanceDetails is not found in
         // its place and the required-element check fails.
         if ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = "accessPoint".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "accessPoint"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
            if (isNotExtension) {
               accessPoint = (AccessPoint)AccessPointDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
               bindingTemplate.setAccessPoint(accessPoint);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);

            } else {
               // The mapped path looks up the deserializer again with the same key the test used,
               // so the test and the call always agree.
               accessPoint = (AccessPoint)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "accessPoint"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
               bindingTemplate.setAccessPoint(accessPoint);

               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }

         } else if ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = "hostingRedirector".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "hostingRedirector"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
            if (isNotExtension) {
               hostingRedirector = (HostingRedirector)HostingRedirectorDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
               bindingTemplate.setHostingRedirector(hostingRedirector);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);

            } else {
               hostingRedirector = (HostingRedirector)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "hostingRedirector"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
               bindingTemplate.setHostingRedirector(hostingRedirector);

               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }

         }


         // tModelInstanceDetails is matched only by its default v2 name; no mapping entry is
         // consulted for the wrapper itself.
         if ((tok != Tokenizer.END_TOKEN) && ("tModelInstanceDetails".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) {
            tModelInstanceInfoArrayList = new TModelInstanceInfoArrayList();
            bindingTemplate.setTModelInstanceInfoArrayList(tModelInstanceInfoArrayList);

            dataTokenizer.readToken(token);
            // The wrapper must carry no attributes at all, in any namespace.
            if (token.getAttributeCount() != 0) {
               throw new MessageProcessingException("Unexpected input attribute " + "{" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            // Steps into the wrapper: tok becomes its first child, or END_TOKEN when the wrapper
            // is empty.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);

            // An empty tModelInstanceDetails still produces an empty, non-null list, set on the
            // template above.
            if ((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("tModelInstanceInfo".equals(dataTokenizer.getLocalName()))&&("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) ) || (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModelInstanceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

               // Children are read with the default deserializer or one mapped for the
               // tModelInstanceInfo QName. The loop stops at the first child that matches neither,
               // normally the wrapper's end tag.
               while ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = ("tModelInstanceInfo".equals(dataTokenizer.getLocalName()))&&("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))) || ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModelInstanceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) ) {
                  if (tModelInstanceInfoArrayList == null) {
                     tModelInstanceInfoArrayList = new TModelInstanceInfoArrayList();
                  }
                  if (isNotExtension) {
                     tModelInstanceInfoArrayList.add((TModelInstanceInfo)TModelInstanceInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));

                  } else {
                     tModelInstanceInfoArrayList.add((TModelInstanceInfo)deserializer.deserialize(dataTokenizer, token, mapping));
                  }
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);

               }
               bindingTemplate.setTModelInstanceInfoArrayList(tModelInstanceInfoArrayList);
            }

            // Moves past the wrapper's end tag, assuming the loop stopped there, so the returned
            // tok is what follows tModelInstanceDetails, normally the bindingTemplate end tag.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);


         }

         /* ending parsing elements */

         /* error in stock are required elements which are missing */
         if (accessPoint == null && hostingRedirector == null) {
            throw new MessageProcessingException("Missing required input element. The following elements from the choice must be set better ({urn:uddi-org:api_v2}accessPoint, {urn:uddi-org:api_v2}hostingRedirector)." );
         }
         // Null means no tModelInstanceDetails element was found in its place; an empty wrapper
         // passes because its list was created up front.
         if (tModelInstanceInfoArrayList == null) {
            throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}tModelInstanceInfoArrayList)." );
         }

         /* error in stock are required attributes which are missing */
         if (bindingKey == null) {
            throw new MessageProcessingException("Missing required input attribute (bindingKey)." );
         }

         return tok;

      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Entry point for callers that parse bindingTemplate content inside their own element. They
    * supply copied attributes and tok at the first child. With checking off, attributes other than
    * serviceKey and bindingKey remain in usedAttribute for the caller.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BindingTemplate bindingTemplate,
         Vector usedAttribute, int tok) throws MessageProcessingException {

      return deserialize(dataTokenizer, token, mapping, bindingTemplate, usedAttribute, false, tok);
   }

   public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
      Map mapping = null;

      // Same selection rule as for serialization: a present client context replaces the endpoint's
      // map even when its own is null, and only a null result falls back to
      // ExtensionMapping.deserializationMapping.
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
         // The whole element goes to a deserializer registered for the bindingTemplate QName
         // paired with the current element's QName. Otherwise it is parsed here, and the chosen
         // mapping is passed down for child lookups.
         if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
         } else
            return deserialize(dataTokenizer, token, mapping);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
   }

   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

   public void init(Configurable conf) {
   }

}
