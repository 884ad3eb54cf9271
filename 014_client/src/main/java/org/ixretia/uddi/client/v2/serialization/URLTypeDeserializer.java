package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.URLType;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 *  Deserializer for URLType schema. 
 */
public class URLTypeDeserializer implements XMLDeserializer, Deserializer {

   public static final URLTypeDeserializer deserializer = new URLTypeDeserializer();

   /** Returns instance of <code>URLTypeDeserializer</code>. */
   public static URLTypeDeserializer getInstance() {
      return deserializer;
   }

    /**
    Desearilize URLType
    @param dataTokenizer Tokenizer to read data from
    @param token Token to reuse
          @param mapping Customer mapping
    @return Object of URLType
    @throws MessageProcessingException SOAP failure
   */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
      throws MessageProcessingException {
      // Attributes outside the XML Schema instance namespace are copied, so xsi attributes such as
      // type or nil are never counted as unexpected.
      Vector usedAttribute = new Vector();
      Attribute attribute;
      Attribute newAttribute;
       for(int i=0; i < token.getAttributeCount(); i++) {
            attribute = token.getAttribute(i);
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            newAttribute = new Attribute();
            attribute.writeTo(newAttribute);
            usedAttribute.add(newAttribute);
         }
      }
      // Passing true makes the private overload reject any copied attribute, because URLType
      // declares no attributes of its own.
      return deserialize(dataTokenizer, token, mapping, usedAttribute, true);
   }

   /**
    Desearilize URLType
    @param dataTokenizer Tokenizer to read data from
    @param token Token to reuse
          @param mapping Customer mapping
    @param usedAttribute Attributes to process
    @param checkAttribute true, if attributes has to be checked
    @return Object of URLType
    @throws MessageProcessingException SOAP failure
   */
   private URLType deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Vector usedAttribute, boolean checkAttribute)
      throws MessageProcessingException {
      try {
         Deserializer deserializer = null;
         Attribute attribute;
         // The non-short-circuit & still evaluates both sides; the error is raised only when
         // checking is on and at least one attribute is left.
         if (checkAttribute & usedAttribute.size() != 0) {
            String attributes = "";
            Iterator iterator = usedAttribute.iterator();
            while(iterator.hasNext()) {
               attribute = (Attribute) iterator.next();
               if (attributes.length() != 0) {
                  attributes = attributes + ", " + attribute.toString();
               } else {
                  attributes = attributes + attribute.toString();
               }
            }
            // All leftover attributes are listed comma separated, for example "a=1, b=2", so a
            // single failure reports every offender.
            throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
         }
         boolean isNotExtension = false;
         URLType deserializedObject = null;

         // Only one token is read here: text content leads to enumeration parsing, while any other
         // token must already be the element end.
         int id = dataTokenizer.next();
         // element has text content holding the enumeration value
         if (id == Tokenizer.CONTENT) {
            String content = dataTokenizer.readContent();
            // The class lookup is cached in uRLTypeClass on first use; an unknown enumeration
            // string surfaces as a MessageProcessingException through the catch below.
            deserializedObject = (URLType)EnumHelper.deserializeEnumeration(uRLTypeClass == null ? (uRLTypeClass = classForName("org.ixretia.uddi.client.v2.struct.URLType")) : uRLTypeClass, content, new Type(new QName("enumeration")));
            // Whitespace after the text is skipped so that trailing formatting before the closing
            // tag is accepted.
            id = SerializationHelper.nextNonWhitespace(dataTokenizer);
         }
         // the element must end here
         if (id != Tokenizer.END_TOKEN) throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

         // An empty element yields null instead of an enumeration value.
         return deserializedObject;
      } catch (IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         // Every failure, including runtime ones, is wrapped so that callers only ever see
         // MessageProcessingException.
         throw new MessageProcessingException(e);
      }
   }

    /**
    Desearilize URLType
    @param dataTokenizer Tokenizer to read data from
    @param token Token to reuse
          @param mapping Customer mapping
    @param uddiObject object to desearilize to
    @param usedAttribute Attributes to process
    @throws MessageProcessingException SOAP failure
   */
   public void deserialize(Tokenizer dataTokenizer, Token token, Map mapping, URLType uddiObject, Vector usedAttribute)
      throws MessageProcessingException {
      // This overload is used when an enclosing deserializer has already handled the attributes,
      // so leftover ones are not rejected; the uddiObject argument is ignored and the result is
      // discarded.
      deserialize(dataTokenizer, token, mapping, usedAttribute, false);
   }

   /**
    Desearilize URLType
    @param dataTokenizer Tokenizer to read data from
    @param token Token to reuse
       @param cls the desearilized object should be instance of this class or one of its subclass, otherwise<code>MessageProcessingExecption</code> is thrown
    @return Object of URLType
    @throws MessageProcessingException SOAP failure
   */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class cls, DeserializationContext deserializationContext, DeserializationChain deserializationChain) throws MessageProcessingException {
      Map mapping = null;
      ServiceEndpointContext currentServiceEndpointContext = Current.getServiceEndpointContext();
      // A client context, when present, overrides the endpoint context mapping because it is read
      // second.
      if (currentServiceEndpointContext != null) mapping = (Map) currentServiceEndpointContext.getContextData().get("deserializationMapping");
      ServiceClientContext currentServiceClientContext = Current.getServiceClientContext();
      if (currentServiceClientContext != null) mapping = (Map) currentServiceClientContext.getContextData().get("deserializationMapping");
      // The static extension mapping is the fallback when neither context supplies one, so mapping
      // is never null below.
      if (mapping == null) mapping = ExtensionMapping.deserializationMapping;
      try {
         // A registered custom deserializer for this element name takes precedence over the
         // built-in parsing.
         if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "URLType"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "URLType"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
         else return deserialize(dataTokenizer, token, mapping);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
    }

   /**    Returns Mechanism type    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

   /** Initializes de/serializer */
   public void init(Configurable conf) {
   }

   static Class uRLTypeClass;

   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // A missing class is reported as an Error, not a checked exception, so it escapes the
         // catch blocks of the callers.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
