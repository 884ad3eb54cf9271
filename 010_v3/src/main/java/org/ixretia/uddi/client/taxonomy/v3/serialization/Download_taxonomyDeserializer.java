/*
 * Reads a download_taxonomy XML element into a Download_taxonomy object. The framework entry
 * deserialize chooses a mapping table from the current endpoint or client context, or a default
 * one. It hands off to any deserializer registered for the element actually found; otherwise the
 * three-argument deserialize collects the element's non-xsi attributes. The private worker then
 * reads the optional authInfo child and the required tModelKey child, in that order. After the
 * worker returns, the next token must close the element, so any extra or out-of-order child is
 * rejected.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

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
import org.ixretia.uddi.client.taxonomy.v3.struct.Download_taxonomy;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Download_taxonomyDeserializer implements XMLDeserializer, Deserializer {

   static public final Download_taxonomyDeserializer deserializer = new Download_taxonomyDeserializer();

   public static Download_taxonomyDeserializer getInstance() {
      return deserializer;
   }

   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
       throws MessageProcessingException {

      Download_taxonomy deserialized = new Download_taxonomy();
      // Attributes outside the XMLSchema-instance namespace are copied out of the token, which the
      // worker later passes to readToken; xsi attributes such as xsi:type are skipped, and any
      // other attribute makes the check in the worker fail.
      Vector usedAttribute = new Vector();
      for (int i = 0; i < token.getAttributeCount(); i++) {
         Attribute attribute = token.getAttribute(i);
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            Attribute copy = new Attribute();
            attribute.writeTo(copy);
            usedAttribute.add(copy);
         }
      }

      try {
          // Skips whitespace to reach the first child or the end tag; this token type is passed
          // into the worker and returned from it.
          int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          tok = deserialize(dataTokenizer, token, mapping, deserialized, usedAttribute, true, tok);

          // Anything left after tModelKey is an error; for example, an authInfo placed after
          // tModelKey is not read by the worker and is reported here as an unexpected element.
          if (tok != Tokenizer.END_TOKEN)
              // got unknown element - error
              throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

      } catch (java.io.IOException ioe) {
          throw new MessageProcessingException(ioe);
      } catch (TokenizerException te) {
          throw new MessageProcessingException(te);
      } catch (Exception e) {
          // This catch-all also wraps the MessageProcessingException thrown just above, so callers
          // see that error as the cause of another one.
          throw new MessageProcessingException(e);
      }
      return deserialized;
   }

   /**
    * Reads the children in schema order and returns the token type after the last one consumed;
    * tok holds the type from the latest nextNonWhitespace, and each match advances it. With
    * checkAttribute set, any collected attribute fails the call before anything is read; for
    * example, an element carrying id="1" is rejected, with all such attributes listed
    * comma-separated.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Download_taxonomy object, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
       try {

           Deserializer deserializer = null;

           String authInfo = null;
           String tModelKey = null;

           if (checkAttribute && usedAttribute.size() != 0) {
               // invalid attributes
               String attributes = "";

               Iterator iterator = usedAttribute.iterator();
               while (iterator.hasNext()) {
                   Attribute attribute = (Attribute) iterator.next();
                   if (attributes.length() != 0)
                       attributes = attributes + ", " + attribute.toString();
                   else attributes = attributes + attribute.toString();
               }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
           }

        /* ### authInfo at {http://ixretia.com/uddi/taxonomy/v3/5.0} ### */

           boolean isNotExtension = false;

           dataTokenizer.readToken(token);

           // A child matches either by its exact name in the taxonomy namespace or when the
           // mapping has a key pairing the expected authInfo QName with the actual element name;
           // both cases read the text as a string. authInfo is optional, so with no match the
           // current token is simply left for the tModelKey test.
           if (tok != Tokenizer.END_TOKEN&&((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName())&&"http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) || (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
               //an element with expected type is here

               if(isNotExtension){
                   authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);

                     object.setAuthInfo(authInfo);

                     // Moves past the consumed child to the next non-whitespace token and reads
                     // it, so the next test sees the following sibling or the end tag.
                     tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                     dataTokenizer.readToken(token);
               } else {
                   authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);


                   object.setAuthInfo(authInfo);

                   tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                   dataTokenizer.readToken(token);
               }
           }

        /* ### tModelKey at {urn:uddi-org:api_v3} ### */

           if (tok != Tokenizer.END_TOKEN&&((isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName())&&"urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
               //an element with expected type is here

               if(isNotExtension){
                   tModelKey = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);

                     object.setTModelKey(tModelKey);

                     tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                     dataTokenizer.readToken(token);
               } else {
                   tModelKey = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);


                   object.setTModelKey(tModelKey);

                   tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                   dataTokenizer.readToken(token);
               }
           }

           // tModelKey is required and stays null here when no matching child was read, for
           // example when download_taxonomy holds only authInfo; this message is then caught below
           // and wrapped again.
           if (tModelKey == null) {
               throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}tModelKey).");
           }

           return tok;
       } catch (TokenizerException te) {
           throw new MessageProcessingException(te);
       } catch (Exception e) {
           throw new MessageProcessingException(e);
       }
   }

   /**
    * Runs the same parse without rejecting attributes; the returned token type lets the caller
    * continue reading from where the worker stopped.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Download_taxonomy object, Vector usedAttribute, int tok)
           throws MessageProcessingException {
       return deserialize(dataTokenizer, token, mapping, object, usedAttribute, false, tok);
   }

   public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context,
      DeserializationChain chain) throws MessageProcessingException {

      // Same selection rule as the serializers: the client context's value overrides the
      // endpoint's, and a null result falls back to ExtensionMapping's default deserialization
      // table.
      Map mapping = null;
        ServiceEndpointContext serviceEndpointContext=Current.getServiceEndpointContext();
        if(serviceEndpointContext!=null){
           mapping=(Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext=Current.getServiceClientContext();
        if(serviceClientContext!=null){
           mapping=(Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) mapping=org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping.deserializationMapping;
        try {
            // The key pairs the download_taxonomy QName with the element actually found, so a
            // registered deserializer can handle a substituted element name; otherwise the
            // built-in parse runs.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "download_taxonomy"),
                    new QName(dataTokenizer.getNamespace(),
                            dataTokenizer.getLocalName())))) {
                Deserializer deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "download_taxonomy"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                return deserializer.deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException te) {
            throw new MessageProcessingException(te);
        }
    }

   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

   public void init(Configurable configurable) {
      // nothing
   }
}
