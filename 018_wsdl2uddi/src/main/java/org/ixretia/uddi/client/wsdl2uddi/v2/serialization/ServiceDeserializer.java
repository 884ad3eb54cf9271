/*
 * Reads a wsdl2uddi v2 service element from a token stream into a Service object. The
 * XMLDeserializer entry point picks a mapping table and then does one of two things: it hands the
 * element to a deserializer registered for it, or it calls the three-argument deserialize. That
 * method copies the element's attributes into a vector and runs the private worker. The worker
 * consumes the name, namespace and publishingMethod attributes, then reads at most one of
 * serviceKey, businessKey or businessService, followed by an optional ports list. The worker
 * returns the type of the last token it read, so the caller can check that the element ended where
 * it should.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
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
import org.ixretia.uddi.client.v2.serialization.BusinessServiceDeserializer;
import org.ixretia.uddi.client.v2.struct.BusinessService;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Port;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PublishingMethod;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Service;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for converting input
 * from a stream to {@link org.ixretia.uddi.client.wsdl2uddi.v2.struct.Service} object.
 *
 * @see org.ixretia.uddi.client.wsdl2uddi.v2.struct.Service
 * 
 */
public class ServiceDeserializer implements XMLDeserializer, Deserializer {

   // singleton example
   public static final ServiceDeserializer deserializer = new ServiceDeserializer();

   /**
    * Returns the shared instance; the class has no instance fields, so one object can serve every
    * call.
    */
   public static ServiceDeserializer getInstance() {
      return deserializer;
   }

   


   
   /**
    * Entry point for mapping-driven dispatch, with token holding the current start element. It
    * returns a complete Service. It throws MessageProcessingException when the element has extra
    * attributes, an unexpected child, or no name or namespace.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
      // implements Deserializer
      Service service = new Service();
      // Worklist for the worker: each attribute it recognises is removed from this vector, so
      // whatever is left over is unexpected.
      java.util.Vector usedAttribute = new java.util.Vector();
      Attribute attribute = null;
      Attribute newAttribute = null;

      for (int i=0; i < token.getAttributeCount(); i++) {
         attribute = token.getAttribute(i);
         // Attributes in the XML Schema instance namespace, such as xsi:type, are dropped here, so
         // they are never matched or reported as unexpected.
         if (! "http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            newAttribute = new Attribute();
            // A copy is kept because the same token object is refilled by later readToken calls.
            attribute.writeTo(newAttribute);
            usedAttribute.add(newAttribute);
         } 
      }
      try {
         // Moves to the first non-whitespace item inside the element; its token type becomes the
         // worker's starting tok.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         // checkAttribute is true here, so any attribute left after name, namespace and
         // publishingMethod have been consumed makes the call fail.
         tok = deserialize(dataTokenizer, token, mapping, service, usedAttribute, true, tok);
         // Once the worker has read every known child, the current token must be the end of the
         // service element; any other element means an unknown or out-of-order child.
         if (tok != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException(
               "Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName()
            );
         }
         return service;
      } catch (IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Worker shared by both overloads. It fills service, removes the attributes it consumes from
    * usedAttribute, reads child elements in schema order, and returns the token type it stopped
    * on. checkAttribute decides whether leftover attributes are an error or are left in the vector
    * for the caller.
    */
   private int deserialize(
      Tokenizer dataTokenizer, Token token, Map mapping, Service service, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
      try {
         // Set inside each element test to tell a direct match on the expected name apart from a
         // match found only through the mapping table.
         boolean isNotExtension = false;
         Deserializer deserializer = null;
         String serviceKey = null;
         String businessKey = null;
         BusinessService businessService = null;
         PortArrayList portArrayList = null;
         String name = null;
         String namespace = null;
         PublishingMethod publishingMethod = null;

         Attribute attribute = null;
         java.util.Iterator iterator = usedAttribute.iterator();

         // deserialize attribute
         while (iterator.hasNext()) {
            attribute = (Attribute)iterator.next();
            // Accepts only an unqualified name attribute, meaning its namespace is null or empty.
            // The first match is taken and removed, so a second name attribute stays in the vector
            // and, with checkAttribute set, is reported as unexpected.
            if (attribute.value != null && "name".equals(attribute.localName) && 
                  (
                     (attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || 
                     (attribute.uri != null && attribute.uri.equals(""))
                  )
            ) {
               name = new String(StringDeserializer.deserialize(attribute.value));
               service.setName(name);
               iterator.remove();
               break;
            }
         }         
         // A fresh iterator is needed because the previous loop may have stopped early and removed
         // an entry.
         iterator = usedAttribute.iterator();

         while (iterator.hasNext()) {
            attribute = (Attribute)iterator.next();
            if (attribute.value != null && "namespace".equals(attribute.localName) && 
                  (
                     (attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || 
                     (attribute.uri != null && attribute.uri.equals(""))
                  )
            ) {
               namespace = new String(StringDeserializer.deserialize(attribute.value));
               service.setNamespace(namespace);
               iterator.remove();
               break;
            }
         }         
         iterator = usedAttribute.iterator();

         while (iterator.hasNext()) {
            attribute = (Attribute)iterator.next();
            // publishingMethod is optional; unlike name and namespace, its absence is not checked
            // below.
            if (attribute.value != null && "publishingMethod".equals(attribute.localName) && 
                  (
                     (attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || 
                     (attribute.uri != null && attribute.uri.equals(""))
                  )
            ) {
               // EnumHelper turns the raw attribute text into a constant of the PublishingMethod
               // enumeration class.
               publishingMethod = (PublishingMethod)EnumHelper.deserializeEnumeration(
                           PublishingMethod.class, attribute.value, new Type(new QName("enumeration"))
                        );
               service.setPublishingMethod(publishingMethod);
               iterator.remove();
               break;
            }
         }         
         iterator = usedAttribute.iterator();

         // With checkAttribute set, every unconsumed attribute goes into one message, joined with
         // ", ". For example, two stray attributes a and b give "a, b".
         if (checkAttribute && usedAttribute.size() != 0) {
            String attributes = "";
            // collect the attributes
            while (iterator.hasNext()) {
               attribute = (Attribute)iterator.next();
               if (attributes.length() != 0) {
                  attributes = attributes + ", " + attribute.toString();
               } else {
                  attributes = attributes + attribute.toString();
               }
            }
            throw new MessageProcessingException(
               "Unexpected input attribute(s) " + attributes + " in " + token.toString()
            );
         }

         // Refreshes token from the tokenizer's current position before the child elements are
         // tested.
         dataTokenizer.readToken(token);

         // deserialize [element] serviceKey
         if (
            tok != Tokenizer.END_TOKEN
            && (
               (
                  isNotExtension = "serviceKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())
               ) 
               || mapping.containsKey(
                  new DeserializationMappingKey(
                     new QName("urn:uddi-org:api_v2", "serviceKey"), 
                     new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())
                  )
               )
            )
         ) {
            // The serviceKey, businessKey and businessService tests form an else-if chain, so only
            // the first of them present is read. If a second one follows, it is not consumed here
            // and fails the caller's end-token check. An element accepted through the mapping
            // table is still read as a plain string, just like a direct match.
            if (isNotExtension) {
               serviceKey = StringDeserializer.deserialize(dataTokenizer, token);
               service.setServiceKey(serviceKey);
               // step to next tokken
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               // Each branch ends by advancing to the next non-whitespace token and refreshing
               // token, which leaves the state the next test expects.
               dataTokenizer.readToken(token);
            } else {
               serviceKey = StringDeserializer.deserialize(dataTokenizer, token);
               service.setServiceKey(serviceKey);
               // step to next tokken
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }


         } 
         // deserialize [element] businessKey
         else if (
            tok != Tokenizer.END_TOKEN
            && (
               (
                  isNotExtension = "businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())
               ) 
               || mapping.containsKey(
                  new DeserializationMappingKey(
                     new QName("urn:uddi-org:api_v2", "businessKey"), 
                     new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())
                  )
               )
            )
         ) {
            if (isNotExtension) {
               businessKey = StringDeserializer.deserialize(dataTokenizer, token);
               service.setBusinessKey(businessKey);
               // step to next tokken
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            } else {
               businessKey = StringDeserializer.deserialize(dataTokenizer, token);
               service.setBusinessKey(businessKey);
               // step to next tokken
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }


         } 
         // deserialize [element] businessService
         else if (
            tok != Tokenizer.END_TOKEN
            && (
               (
                  isNotExtension = "businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())
               ) 
               || mapping.containsKey(
                  new DeserializationMappingKey(
                     new QName("urn:uddi-org:api_v2", "businessService"), 
                     new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())
                  )
               )
            )
         ) {
            // A directly matched businessService goes to the v2 BusinessServiceDeserializer; an
            // element matched through the mapping table goes to the deserializer registered for
            // its name.
            if (isNotExtension) {
               businessService = (BusinessService)BusinessServiceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
               service.setBusinessService(businessService);

               // step to next tokken
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            } else {
               businessService = (BusinessService)(
                  (Deserializer)mapping.get(
                     new DeserializationMappingKey(
                        new QName("urn:uddi-org:api_v2", "businessService"), 
                        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())
                     )
                  )
               ).deserialize(dataTokenizer, token, mapping);
               service.setBusinessService(businessService);

               // step to next tokken
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }


         } 
         // deserialize [element] ports

         if (
            tok != Tokenizer.END_TOKEN
            && (
               (
                  "ports".equals(dataTokenizer.getLocalName()) 
                  && "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace())
               )
            )
         ) {
            // read the following token
            dataTokenizer.readToken(token);

            // check for attributes left
            if (token.getAttributeCount() != 0) {
               // The ports element is a bare wrapper, so any attribute on it is rejected.
               throw new MessageProcessingException(
                  "Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName()
               );
            }

            // step to next tokken
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // Moves to the first child of ports, which is either a port element or the wrapper's
            // end token.
            dataTokenizer.readToken(token);

            // Port elements are recognised by name in the wsdl2uddi namespace or through the
            // mapping table. The port list is set on the Service only when this block runs.
            if (
               tok != Tokenizer.END_TOKEN
               && (
                  isNotExtension = "port".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace())
               ) 
               || mapping.containsKey(
                  new DeserializationMappingKey(
                     new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port"), 
                     new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())
                  )
               )
            ) {
               // deserialize array (zero to unlimited) of [element] port
               while (
                  tok != Tokenizer.END_TOKEN
                  && (
                     isNotExtension = "port".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace())
                  ) 
                  || (deserializer = (Deserializer)mapping.get(
                     new DeserializationMappingKey(
                        new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port"), 
                        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())
                     )
                  )) != null
               ) {
                  // add value
                  if (portArrayList == null) {
                     // Created lazily, so the list exists only once a port has been read. For
                     // example, three port children give a list of three entries in document
                     // order.
                     portArrayList = new PortArrayList();
                  }

                  if (isNotExtension) {
                      // Directly matched ports are read by PortDeserializer.
                      portArrayList.add((Port)PortDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));

                     // step to next tokken
                     tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                     dataTokenizer.readToken(token);
                  } else {
                      // deserializer was assigned by the loop test, which only performs the
                      // mapping lookup when the direct name match has failed, as it has on this
                      // path.
                      portArrayList.add((Port)deserializer.deserialize(dataTokenizer, token, mapping));

                     // step to next tokken
                     tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                     dataTokenizer.readToken(token);
                  }
               }
               // set the deserializad array
               service.setPortArrayList(portArrayList);
            }
            // step to next tokken
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // Steps past the end of the ports wrapper to whatever follows, normally the end of the
            // service element.
            dataTokenizer.readToken(token);

         } 
         // check for required
         if (name == null) {
            // name and namespace are required. They are checked only after the children are
            // consumed, so content errors such as an attribute on ports are reported before a
            // missing name.
            throw new MessageProcessingException(
               "Missing required input attribute (name)."
            );
         }
         if (namespace == null) {
            throw new MessageProcessingException(
               "Missing required input attribute (namespace)."
            );
         }

         // return the last readed token number
         return tok;
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Variant with checkAttribute false: unrecognised attributes stay in usedAttribute instead of
    * being rejected. The caller passes in the current token type as tok and must handle the one
    * returned.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Service service, java.util.Vector usedAttribute, int tok) throws MessageProcessingException {
      return deserialize(dataTokenizer, token, mapping, service, usedAttribute, false, tok);
   }

   /**
    * Framework entry point. The mapping table is taken from the current endpoint context, then
    * from the client context, and otherwise from ExtensionMapping.deserializationMapping.
    */
   public Object deserialize(Tokenizer dataTokenizer,
                             Token token,
                             Class type,
                             org.garnetor.wasp.serialization.DeserializationContext context,
                             org.garnetor.wasp.serialization.DeserializationChain next)
      throws MessageProcessingException {
      // override XMLDeserializer.deserialize to enable mapping from service, servant or as internal system mechanism
      Map mapping = null;

      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

      if (serviceEndpointContext != null) {
         mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
      }

      ServiceClientContext serviceClientContext = Current.getServiceClientContext();

      if (serviceClientContext != null) {
         // The client context is read second, so when both contexts exist its value wins. If it
         // holds no "deserializationMapping" entry, mapping becomes null again and the default
         // table is used, even if the endpoint had a table.
         mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
      }

      if (mapping == null) {
         mapping = ExtensionMapping.deserializationMapping;
      }
      try {
         // A deserializer registered for the current element name under the service key takes over
         // the whole element; otherwise this class parses it itself.
         if (
            mapping.containsKey(
               new DeserializationMappingKey(
                  new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "service"), 
                  new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())
               )
            )
         ) {
            return ((Deserializer)mapping.get(
               new DeserializationMappingKey(
                  new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "service"), 
                  new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())
               )
            )).deserialize(dataTokenizer, token, mapping); 
         } else {
            return deserialize(dataTokenizer, token, mapping); 
         }
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Names the serialization mechanism; ServiceSerializer reports the same string.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

   /**
    * No configuration is read.
    */
   public void init(Configurable conf) {
   }
}
