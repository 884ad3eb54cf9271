package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.v3.serialization.AccessPointDeserializer;
import org.ixretia.uddi.client.v3.struct.AccessPoint;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortInfo;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Reads portInfo: the name and bindingKey attributes and a single accessPoint child, all three
 * required. Unlike port, there is no alternative child.
 */
public class PortInfoDeserializer
   implements XMLDeserializer, Deserializer
{

   /** Deserializer instance (singleton). */
   public static final PortInfoDeserializer deserializer = new PortInfoDeserializer();


   /**
    * Method returns deserializer instance.
    * @return Deserializer singleton instance.
    */
   public static PortInfoDeserializer getInstance() {
      return deserializer;
   } // getInstance



   /**
    * Method deserializes data.
    * @param dataTokenizer Stream with data.
    * @param token The token has already been parsed and this method should go to children.
    * @param mapping Custom deserilization mapping.
    * @return Deserialized port info object.
    * @throws MessageProcessingException
    */
   public Object deserialize(final Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
      // A new PortInfo is built per call; the singleton keeps no state.
      PortInfo uddiObject = new PortInfo();

      // prepare attributes
      Vector attribute = new Vector();   // will store unhandled attributes
      // Attributes other than schema-instance ones are copied so that recognized ones can be
      // removed and any leftovers reported in strict mode.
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
   private int deserialize(final Tokenizer dataTokenizer, Token token, Map mapping, PortInfo uddiObject, Vector attribute, boolean strict, int tok) throws MessageProcessingException {
      try {
         Deserializer deserializer = null;
         AccessPoint accessPoint = null;
         String name = null;
         String bindingKey = null;
         String a_name;
         String a_bindingKey;

         // go through inline parameters
         for (Iterator i=attribute.iterator(); i.hasNext();) {
            Attribute a = (Attribute) i.next();
            // Only unqualified attributes match, meaning a null or empty uri. Only the first
            // matching attribute is consumed, so a duplicate remains and trips the strict check.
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
            if (a.value != null &&
               "bindingKey".equals(a.localName) &&
               (("".equals(a.uri) || (a.uri == null || a.uri.length() == 0)) && "".length() == 0 || a.uri != null && a.uri.equals(""))) {
               a_bindingKey = new String(StringDeserializer.deserialize(a.value));
               bindingKey = a_bindingKey;
               uddiObject.setBindingKey(bindingKey);
               i.remove();
               break;
            }
         }

         // handle unrecognized parameters - they are in list "attribute"
         if (strict && attribute.size() != 0) {
            String s = "";
            for (Iterator i=attribute.iterator(); i.hasNext();) {
               Attribute a = (Attribute) i.next();
               if (s.length() != 0)   // for nice look - output at the oposite situation looks strange
                  s = s + ", " + a.toString();
               else s = s + a.toString();
            }
            throw new MessageProcessingException("Unexpected input attribute(s) "+s+" in "+token.toString());
         }

         // elements
         boolean found = false;

         // new token - from current level-token
         dataTokenizer.readToken(token);

         // read input element (if not END yet)
         if (tok != Tokenizer.END_TOKEN) {
            // child handling
            found = ("accessPoint".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "accessPoint"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))));
            // The mapped branch calls the registered Deserializer found under the same key that
            // was just tested. Both branches move tok past the element and refresh token.
            if (found) {
               // default deserialization
               if ("accessPoint".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
                  // element value found - copy it to structure
                  accessPoint = (AccessPoint) AccessPointDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                  uddiObject.setAccessPoint(accessPoint);
                  // ends with TokenizerState.END
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);   // next token after element
                  // new token
                  dataTokenizer.readToken(token);
               } else {
                  // custom deserialization
                  accessPoint = (AccessPoint) ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "accessPoint"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                  uddiObject.setAccessPoint(accessPoint);
                  // ends with TokenizerState.END
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);   // next token after element
                  // new token
                  dataTokenizer.readToken(token);
               }
            }
         }

         //cardinality
         if (accessPoint == null)
            throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}accessPoint).");
         if (name == null)
            throw new MessageProcessingException("Missing required input attribute (name).");
         if (bindingKey == null)
            throw new MessageProcessingException("Missing required input attribute (bindingKey).");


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
   public int deserialize(final Tokenizer dataTokenizer, Token token, Map mapping, PortInfo uddiObject, Vector attribute, int tok) throws MessageProcessingException {
      // Non-strict variant: unknown attributes pass, but all three required values are still
      // enforced.
      return deserialize(dataTokenizer, token, mapping, uddiObject, attribute, false, tok);
   }

   /**
    * {@inheritDoc}
    */
   public Object deserialize(final Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
      // The client-context mapping overrides the endpoint mapping. The static ExtensionMapping is
      // the fallback when neither supplies one.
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
         // A mapping entry for portInfo, keyed by the incoming element name, replaces default
         // parsing completely.
         if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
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
