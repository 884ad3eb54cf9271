/*
 * Turns a bindingDetail XML element into a BindingDetail object. It reads an optional unqualified
 * truncated attribute, an optional listDescription child, and then zero or more bindingTemplate
 * children, each read by its own deserializer or by one registered in the mapping under a
 * substitute name. The entry points work as in the other deserializers: the five-argument method
 * chooses the mapping table, the three-argument method collects attributes and requires the
 * closing tag at the end, and the six-argument overload skips the attribute check. The private
 * worker consumes the children in schema order and returns the token that follows the last one it
 * accepted.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.BindingDetail;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * The BindingDetailDeserializer class is a custom deserializer used for BindingDetail objects with generated
 * code.
 */
public class BindingDetailDeserializer implements XMLDeserializer, Deserializer {

   /**
    * Shared instance returned by getInstance; the class has no instance fields.
    */
   public static final BindingDetailDeserializer deserializer = new BindingDetailDeserializer();

   public static BindingDetailDeserializer getInstance() {
      return deserializer;
   }

   /**
    * Default generated constructor.
    */
   public BindingDetailDeserializer() {
      // default constructor
   }

   /**
    * Deserializer interface methods
    */

   /**
      * Deserializes XML structure to the object. DataTokenizer points to the first XML token.
      *
      * @param dataTokenizer Data tokenizer that provides access to the pull parser interface.
      * @param token The helper token.
      * @param mapping The deserialization mapping.
      * @return The deserialized instance.
      * @throws MessageProcessingException
      */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

      // Created up front so the worker can fill it through setters.
      BindingDetail instance = new BindingDetail();

      // Copies all attributes except those in the XML Schema instance namespace; copies are taken
      // because readToken later refills the token.
      Vector usedAttribute = new Vector();
      for (int i = 0; i < token.getAttributeCount(); i++) {
         Attribute attribute = token.getAttribute(i);
         if (!("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))) {
            Attribute attributeCopy = new Attribute();
            attribute.writeTo(attributeCopy);
            usedAttribute.add(attributeCopy);
         }
      }

      try {
         // The first non-whitespace token inside bindingDetail is passed to the worker as tok.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         tok = deserialize(dataTokenizer, token, mapping, instance, usedAttribute, true, tok);

         // Any element left after the bindingTemplate run is rejected here, for example a second
         // listDescription or an unknown child.
         if (tok != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
         }

         return instance;

      } catch (IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Worker shared by both public entry points; checkAttribute is true only on the three-argument
    * path.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BindingDetail instance, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

      try {

         Deserializer customDeserializer = null;

         /**
          * Deserialize the truncated attribute.
          */
         /**
          * Deserialization of class members
         */

         ListDescription     _memberListDescription = null;
         BindingTemplateArrayList     _memberBindingTemplateArrayList = null;
         /**
          * Optional truncated attribute of the list.
          */
         Boolean _truncated = null;


         // Looks for a truncated attribute with no namespace, meaning a null or empty uri, and a
         // non-null value. Once the value is parsed to a Boolean and set, the attribute is removed
         // so the check below does not reject it. The loop breaks after the first match, so a
         // second truncated attribute stays in the list and fails the check.
         Iterator it = usedAttribute.iterator();
         while(it.hasNext()) {
            Attribute attribute = (Attribute)it.next();
            if ((attribute.value != null) && ("truncated".equals(attribute.localName))) {
               if (((attribute.uri == null || attribute.uri.length() == 0) &&
                    ("".length() == 0)) ||
                   ((attribute.uri != null) &&
                    (attribute.uri.equals("")))) {
                  _truncated = new Boolean(StringDeserializer.deserialize(attribute.value));
                  instance.setTruncated(_truncated);
                  it.remove();
                  break;
               }
            }
         }


         if (checkAttribute) {
            // With checking on, any attribute other than the consumed truncated one causes the
            // failure below.
            if (usedAttribute.size() != 0) {
               String attributes = "";
               for (Iterator i = usedAttribute.iterator(); i.hasNext(); ) {
                  Attribute attribute = (Attribute) i.next();
                  if (attributes.length() != 0) {
                     attributes += ", " + attribute.toString();
                  } else {
                     attributes += attribute.toString();
                  }
               }
               throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
         }

         boolean toInstance = false;
         // Refreshes token from the tokenizer before the name tests that follow.
         dataTokenizer.readToken(token);
         if (tok != Tokenizer.END_TOKEN)
         {
            // listDescription is optional. If the first child is not listDescription or a mapped
            // substitute, nothing is consumed and tok still points at that child.
            if ((toInstance = (("listDescription".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))) || (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
               if (toInstance) {
                  // The standard element name is read by ListDescriptionDeserializer, and a
                  // substitute name by the Deserializer registered for it.
                  _memberListDescription = (ListDescription)ListDescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                  instance.setListDescription(_memberListDescription);
                  // Steps past the listDescription element so the bindingTemplate test sees the
                  // next child.
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
               else {
                  _memberListDescription = (ListDescription)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                  instance.setListDescription(_memberListDescription);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
            }
         }


         // Entered when the current child is a bindingTemplate or a mapped substitute; otherwise
         // the instance's bindingTemplate list is never set.
         if ((tok != Tokenizer.END_TOKEN && (toInstance = (("bindingTemplate".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))))) || (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))
         {
            // The condition is re-evaluated for each child. customDeserializer is looked up only
            // when the direct name test fails. Example: two bindingTemplate children followed by
            // the closing tag give a list of two, and the loop exits at END_TOKEN unless a mapped
            // entry matches the tokenizer's current names.
            while ((tok != Tokenizer.END_TOKEN && (toInstance = (("bindingTemplate".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))))) || ((customDeserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
               // The list is created lazily, so it is created only when at least one template is
               // read.
               if (_memberBindingTemplateArrayList == null) {
                  _memberBindingTemplateArrayList = new BindingTemplateArrayList();
               }
               if (toInstance)   {
                  // Standard bindingTemplate elements go to BindingTemplateDeserializer;
                  // substitutes go to the Deserializer found in the loop condition.
                  _memberBindingTemplateArrayList.add((BindingTemplate)BindingTemplateDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
               }
               else   {
                  _memberBindingTemplateArrayList.add((BindingTemplate)customDeserializer.deserialize(dataTokenizer, token, mapping));
               }
               // Advances to the next child and refreshes token so the loop condition tests the
               // next element.
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
            // The setter is called once, after the whole run of templates has been read.
            instance.setBindingTemplateArrayList(_memberBindingTemplateArrayList);
         }



         // This token is END_TOKEN when every child was consumed; otherwise the three-argument
         // caller reports the element found there.
         return tok;
      
      }
      catch(TokenizerException e) {
         throw new MessageProcessingException(e);
      }
      catch(Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Custom deserializer interface method
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BindingDetail instance, Vector usedAttribute, int tok) throws MessageProcessingException {
      // Attribute checking is off, so the truncated attribute is still read but other attributes
      // are ignored.
      return deserialize(dataTokenizer, token, mapping, instance, usedAttribute, false, tok);
   }

   /**
    * XMLDeserializer interface method
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class target, DeserializationContext deserializationContext, DeserializationChain deserializationChain) throws MessageProcessingException {

      Map mapping = null;

      /** 
       * Check endpoint context.
       */
      ServiceEndpointContext endpointCtx = Current.getServiceEndpointContext();
      if (endpointCtx != null) {
         // The endpoint context's "deserializationMapping" entry is taken first, if there is an
         // endpoint context.
         mapping = (Map)endpointCtx.getContextData().get("deserializationMapping");
      }

      /** 
       * Check client context.
       */
      ServiceClientContext clientCtx = Current.getServiceClientContext();
      if (clientCtx != null) {
         // The client context is checked second, so its entry, even a null one, replaces the
         // endpoint entry.
         mapping = (Map)clientCtx.getContextData().get("deserializationMapping");
      }

      /**
       * Use default mapping
       */
      if (mapping==null) {
         // The default ExtensionMapping table applies when neither context supplied a mapping.
         mapping = ExtensionMapping.deserializationMapping;
      }

      try {
         // If a Deserializer is registered for the bindingDetail QName paired with the element
         // actually found, the whole element is handed to it.
         if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","bindingDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","bindingDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
         }
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }

      return deserialize(dataTokenizer, token, mapping);
   }

   /**
    * Identifier of the serialization mechanism; the same string as in the other serializers.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

   public void init(Configurable conf) {
      
   }
}
