package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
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
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.serialization.BindingTemplateDeserializer;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Port;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PublishingMethod;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Reads a port element from the UDDI v3 WSDL mapping: a required name attribute, an optional
 * publishingMethod attribute, then at most one child, either bindingKey or bindingTemplate. The
 * child is tried in that order, so a bindingTemplate that follows a bindingKey is never read, and
 * the caller then fails because the end state was not reached.
 */
public class PortDeserializer
   implements XMLDeserializer, Deserializer
{

   /** Deserializer instance (singleton). */
   public static final PortDeserializer deserializer = new PortDeserializer();


   /**
    * Method returns deserializer instance.
    * @return Deserializer singleton instance.
    */
   public static PortDeserializer getInstance() {
      return deserializer;
   } // getInstance



   /**
    * Method deserializes data.
    * @param dataTokenizer Stream with data.
    * @param token The token has already been parsed and this method should go to children.
    * @param mapping Custom deserilization mapping.
    * @return Deserialized port object.
    * @throws MessageProcessingException
    */
   public Object deserialize(final Tokenizer dataTokenizer, Token token, Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
      // A fresh Port is built on every call, so the shared singleton holds no per-message state.
      Port uddiObject = new Port();

      // prepare attributes
      Vector attribute = new Vector();   // will store unhandled attributes
      // Attributes are copied into a private vector because the strict pass removes the recognized
      // ones and reports whatever remains. Attributes in the schema-instance namespace are skipped
      // so that xsi:type never counts as unexpected.
      for (int i=0; i<token.getAttributeCount(); i++) {
         Attribute a = token.getAttribute(i);
         // ignore types, they are already set
         if ("http://www.w3.org/2001/XMLSchema-instance".equals(a.uri))
            continue;
         Attribute jwaspattribute = new Attribute();
         a.writeTo(jwaspattribute);
         attribute.add(jwaspattribute);
      }
      // deserialize attributes and body element
      try {
         // go to (first)children
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         // deserialize
         tok = deserialize(dataTokenizer, token, mapping, uddiObject, attribute, true, tok);
         // end element
         if (tok != Tokenizer.END_TOKEN)
            throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
         // success
         return uddiObject;
      } catch (IOException io) {
         throw new MessageProcessingException(io);
      } catch (TokenizerException te) {
         throw new MessageProcessingException(te);
      } catch (Exception x) {
         throw new MessageProcessingException(x);
      }
   } // deserialize

   /**
    * Method deserializes object, but current element must be already parsed.
    * @param dataTokenizer Stream with data.
    * @param token Current element must be a content of this token. To read children elements is
    * necessary to call readToken on dataTokenizer and return IN NON TERMINAL STATE!
    * One of parser's state TEXT, START or END (see constants in TokenizerState)
    * @param mapping Custom deserilization mapping.
    * @param uddiObject Deserialized data will be placed here.
    * @param attribute Unused attribute vector member.
    * @param strict Flag specifies if unused attribute will generate exception.
    * @param tok Current parser state. State END means that <b>it is</b> end of the element and no child elements are available.
    * @return State to which the parser ends.
    * @throws MessageProcessingException
    */
   private int deserialize(final Tokenizer dataTokenizer, Token token, Map mapping, Port uddiObject, Vector attribute, boolean strict, int tok) throws MessageProcessingException {
      // The deserializer and a_name locals are only assigned or left unused; the fields that count
      // are name, publishingMethod and the single child.
      try {
         Deserializer deserializer = null;
         BindingTemplate bindingTemplate = null;
         String bindingKey = null;
         String name = null;
         PublishingMethod publishingMethod = null;
         String a_name;

         // go through inline parameters
         for (Iterator i=attribute.iterator(); i.hasNext();) {
            Attribute a = (Attribute) i.next();
            // Only an unqualified attribute is accepted, meaning a null or empty uri. The first
            // match wins and is removed, so a second unqualified name attribute stays in the
            // vector and makes strict mode fail.
            if (a.value != null &&
               "name".equals(a.localName) &&
               (("".equals(a.uri) || (a.uri == null || a.uri.length() == 0)) && "".length() == 0 || a.uri != null && a.uri.equals(""))) {
               a_name = new String(StringDeserializer.deserialize(a.value));
               name = a_name;
               uddiObject.setName(name);
               i.remove();
               break;
            }
         }
         for (Iterator i=attribute.iterator(); i.hasNext();) {
            Attribute a = (Attribute) i.next();
            // The value goes through the PublishingMethod enumeration helper, so a value that is
            // not a known constant fails inside it and reaches the caller wrapped as a
            // MessageProcessingException.
            if (a.value != null &&
               "publishingMethod".equals(a.localName) &&
               (("".equals(a.uri) || (a.uri == null || a.uri.length() == 0)) && "".length() == 0 || a.uri != null && a.uri.equals(""))) {
               publishingMethod = (PublishingMethod) EnumHelper.deserializeEnumeration(PublishingMethod.class, a.value, new Type(new QName("enumeration")));
               uddiObject.setPublishingMethod(publishingMethod);
               i.remove();
               break;
            }
         }

         // handle unrecognized parameters - they are in list "attribute"
         if (strict && attribute.size() != 0) {
            String s = "";
            for (Iterator i=attribute.iterator(); i.hasNext();) {
               Attribute a = (Attribute) i.next();
               // Joins the leftovers with ", " and no leading separator. For example, attributes a
               // and b give "a, b".
               if (s.length() != 0)   // for nice look - output at the oposite situation looks strange
                  s = s + ", " + a.toString();
               else s = s + a.toString();
            }
            throw new MessageProcessingException("Unexpected input attribute(s) "+s+" in "+token.toString());
         }

         // elements: either bindingKey or bindingTemplate
         boolean found = false;

         // new token - from current level-token
         dataTokenizer.readToken(token);

         // read input element (if not END yet)
         if (tok != Tokenizer.END_TOKEN) {
            // child handling
            found = ("bindingKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))));
            // A mapped element is read here as plain text, not through the mapped deserializer as
            // the bindingTemplate branch does. Either branch leaves tok at the next state after
            // the element, and readToken refreshes token for the following step.
            if (found) {
               // default deserialization
               if ("bindingKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
                  // element value found - copy it to structure
                  bindingKey = StringDeserializer.deserialize(dataTokenizer, token);
                  uddiObject.setBindingKey(bindingKey);
                  // ends with TokenizerState.END
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);   // next token after element
                  // new token
                  dataTokenizer.readToken(token);
               } else {
                  // mapped element, read as a plain string as well
                  bindingKey = StringDeserializer.deserialize(dataTokenizer, token);
                  uddiObject.setBindingKey(bindingKey);
                  // ends with TokenizerState.END
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);   // next token after element
                  // new token
                  dataTokenizer.readToken(token);
               }
            }
         }

         // read input element (if not END yet and no bindingKey was read)
         if (tok != Tokenizer.END_TOKEN && !found) {
            // child handling
            found = ("bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))));
            // Reached only when no bindingKey was matched. The custom branch looks up the mapping
            // entry with the same key that containsKey just tested, so the entry is not null here,
            // but it must be a Deserializer.
            if (found) {
               // default deserialization
               if ("bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
                  // element value found - copy it to structure
                  bindingTemplate = (BindingTemplate) BindingTemplateDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                  uddiObject.setBindingTemplate(bindingTemplate);
                  // ends with TokenizerState.END
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);   // next token after element
                  // new token
                  dataTokenizer.readToken(token);
               } else {
                  // custom deserialization
                  bindingTemplate = (BindingTemplate) ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                  uddiObject.setBindingTemplate(bindingTemplate);
                  // ends with TokenizerState.END
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);   // next token after element
                  // new token
                  dataTokenizer.readToken(token);
               }
            }
         }

         //cardinality
         if (name == null)
            throw new MessageProcessingException("Missing required input attribute (name).");


         // State 3 means the end of the port element. The strict caller treats anything else as an
         // unexpected trailing element.
         return tok;
      } catch (TokenizerException t) {
         throw new MessageProcessingException(t);
      } catch (Exception x) {
         throw new MessageProcessingException(x);
      }
   } // deserialize


   /**
    * Method deserializes object, but current element must be already parsed.
    * This method uses non-strict mode, unused attributes are not reported.
    * @param dataTokenizer Stream with data.
    * @param token Current element must be a content of this token. To read children elements is
    * necessary to call readToken on dataTokenizer and return IN NON TERMINAL STATE!
    * One of parser's state TEXT, START or END (see constants in TokenizerState)
    * @param mapping Custom deserilization mapping.
    * @param uddiObject Deserialized data will be placed here.
    * @param attribute Unused attribute vector member.
    * @param tok Current parser state. State END means that <b>it is</b> end of the element and no child elements are available.
    * @return State to which the parser ends.
    * @throws MessageProcessingException
    */
   public int deserialize(final Tokenizer dataTokenizer, Token token, Map mapping, Port uddiObject, Vector attribute, int tok) throws MessageProcessingException {
      // Non-strict entry for callers that handle extra attributes themselves; it still enforces
      // the name rule.
      return deserialize(dataTokenizer, token, mapping, uddiObject, attribute, false, tok);
   }

   /**
    * {@inheritDoc}
    */
   public Object deserialize(final Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
      // The client context's mapping replaces the endpoint's when both exist, and the static
      // ExtensionMapping is used only if both yield null. A context with no entry also falls
      // through to the static mapping.
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if(serviceEndpointContext != null) {
         mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
      }
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if(serviceClientContext != null) {
         mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
      }
      if(mapping == null) {
         mapping = ExtensionMapping.deserializationMapping;
      }
      try {
         // A registered override for {wsdl2uddi ns}port, keyed by the element actually being read,
         // takes over the whole element. Otherwise the default path is used.
         if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
         }
         return deserialize(dataTokenizer, token, mapping);
      } catch (TokenizerException t) {
         throw new MessageProcessingException(t);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String getMechanismType() {return "ixretia:xmlser/1.0";}


   /**
    * {@inheritDoc}
    */
   public void init(Configurable config) {
      // nothing to initialize
   }
   }
