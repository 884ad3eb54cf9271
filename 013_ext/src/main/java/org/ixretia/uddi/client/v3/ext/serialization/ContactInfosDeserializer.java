package org.ixretia.uddi.client.v3.ext.serialization;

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
import org.ixretia.uddi.client.v3.ext.struct.ContactInfo;
import org.ixretia.uddi.client.v3.ext.struct.ContactInfoArrayList;
import org.ixretia.uddi.client.v3.ext.struct.ContactInfos;
import org.ixretia.uddi.client.v3.ext.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for class ContactInfos.
 *
 */

public class ContactInfosDeserializer implements XMLDeserializer, Deserializer {


    /**
     * deserializer instance.
     */

    public static final ContactInfosDeserializer deserializer = new ContactInfosDeserializer();


    /**
     * Return
     * ContactInfosDeserializer instance.
     *
     * @return ContactInfosDeserializer instance.
     */
    public static ContactInfosDeserializer getInstance() {
        return deserializer;
     }

    /**
     * This method deserializes ContactInfos from passed Tokenizer to UDDI Object ContactInfos.
     *
     * @param dataTokenizer Tokenizer used for deserialization. Current token
     * is start element ContactInfos
     * @param token empty Token buffer.
     * @param mapping Map containing pairs of DeserializationMappingKey and Deserializer.
     * @return deserialized object.
     * @exception MessageProcessingException is thrown when deserialization fails.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

            // Attributes outside the XML Schema instance namespace are copied into usedAttribute,
            // because the token buffer is reused by later reads and its attributes would be
            // overwritten.
            ContactInfos uddiObject = new ContactInfos();
            Attribute attribute = null;
            Vector usedAttribute = new Vector();
            for (int k = 0; k < token.getAttributeCount(); k++) {
                attribute = token.getAttribute(k);
                if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                    Attribute copiedAttribute = new Attribute();
                    attribute.writeTo(copiedAttribute);
                    usedAttribute.add(copiedAttribute);
                }
            }
            try {
                int tok;
                // tok is the type of the first non-whitespace token after the start element; for
                // example an element with no children gives 3 straight away.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                // checkAttribute is true on this path, so any copied non-xsi attribute makes the
                // parse fail before any child is read.
                tok = deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, true, tok);

                // The inner parse returns on the first child it does not accept; unless that token
                // has type 3, the element holds something unexpected and its name is reported.
                if (tok != Tokenizer.END_TOKEN) {

                        throw   new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" +
                            dataTokenizer.getLocalName());
                }

                return uddiObject;
            }
            catch (IOException ioe) {
                throw new MessageProcessingException(ioe);
            }
            catch (TokenizerException xe) {
                throw new MessageProcessingException(xe);
            }

            catch (Exception e) {
                // Any other failure, including a ClassCastException from a mapped deserializer, is
                // wrapped so callers only see MessageProcessingException.
                throw new MessageProcessingException(e);
            }

    }


    /**
     * This method deserializes ContactInfos from passed Tokenizer to UDDI Object ContactInfos.
     *
     * @param dataTokenizer Tokenizer used for deserialization. Current token is the first subelement.
     * @param token Buffer token used for buffering the deserialized token from the Tokenizer.
     * @param uddiObject An object which the deserialized XML data will mapped to.
     * @param usedAttribute Object with used attribute.
     * @param checkAttribute If true, any attribute other than xsi ones is rejected.
     * @param tok First Token from Tokenizer.
     * @param mapping Map containing pairs of DeserializationMappingKey and Deserializer.
     * @return token with type of next subelement or the end token
     * @exception MessageProcessingException Is thrown when deserialization fails.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ContactInfos uddiObject, Vector usedAttribute,
                              boolean checkAttribute, int tok)
            throws MessageProcessingException {

        try {

            Deserializer deserializer = null;
            String value;
            Attribute attribute;
            ContactInfoArrayList  contactInfoArrayList = null;

            // Listing the attributes comma separated gives one error naming all of them, for
            // example "a, b".
            if (checkAttribute) {
                if (usedAttribute.size() != 0) {
                    value = "";
                    Iterator usedAttributes = usedAttribute.iterator();
                    while (usedAttributes.hasNext()) {
                        attribute = (Attribute)usedAttributes.next();
                        if (value.length() != 0) {
                             value += ", "  + attribute.toString();
                         }else
                             value += attribute.toString();
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + value +
                                                                        " in " + token.toString());
                }
            }
            boolean isNotExtension = false;
            // The current token is read into the buffer so the tokenizer name and namespace checks
            // below refer to this child.
            dataTokenizer.readToken(token);

            // A child is accepted if it is contactInfo in the extension namespace, or if the
            // mapping has a deserializer for its element name under the contactInfo parent key;
            // the tok != 3 check stops an end token from being taken as a child.
            if ((tok != Tokenizer.END_TOKEN &&
                    (isNotExtension = ("contactInfo".equals(dataTokenizer.getLocalName())  && "http://ixretia.com/uddi/api/v3/ext/5.0".equals(dataTokenizer.getNamespace())))) ||
                mapping.containsKey(new DeserializationMappingKey( new QName("http://ixretia.com/uddi/api/v3/ext/5.0","contactInfo"), new QName( dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) {

                // The loop repeats the same test; when the assignment inside it yields a mapped
                // deserializer, isNotExtension stays false, which selects that deserializer below.
                while ((tok != Tokenizer.END_TOKEN &&
                        (isNotExtension = ("contactInfo".equals(dataTokenizer.getLocalName())  && "http://ixretia.com/uddi/api/v3/ext/5.0".equals(dataTokenizer.getNamespace())))) ||
                       (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(
                         new QName("http://ixretia.com/uddi/api/v3/ext/5.0","contactInfo"), new QName( dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) != null) {

                    if (contactInfoArrayList == null)
                       contactInfoArrayList = new ContactInfoArrayList();

                    if (isNotExtension)
                        contactInfoArrayList.add((ContactInfo)ContactInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                     else
                    contactInfoArrayList.add((ContactInfo)deserializer.deserialize(dataTokenizer, token, mapping));


                    // Each child deserializer consumes its own element; the next significant token
                    // is then read so the loop condition sees the following sibling or the end
                    // token.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }

                uddiObject.setContactInfoArrayList(contactInfoArrayList);
             }

              // At least one contactInfo is required; an empty contactInfos element is rejected
              // even when reached through the public overload.
              if (contactInfoArrayList == null)
                  throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/api/v3/ext/5.0}contactInfoArrayList).");

              return tok;
        }


        catch (TokenizerException xe) {
            throw new MessageProcessingException(xe);
        }
        catch (Exception e) {
            throw new MessageProcessingException(e);
        }

    }


    /**
     * This method deserializes ContactInfos from passed Tokenizer to UDDI Object ContactInfos.
     *
     * @param dataTokenizer Tokenizer used for deserialization. Current token is the first subelement.
     * @param token Buffer token used for buffering the deserialized token from the Tokenizer.
     * @param uddiObject An Object which the deserialized XML data will mapped to
     * @param tok First Token from Tokenizer
     * @param mapping Map containing pairs of DeserializationMappingKey and Deserializer.
     * @param usedAttribute Object with used attribute.
     * @return token with type of next subelement or the end token
     * @exception MessageProcessingException Is thrown when deserialization fails.
     */

    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ContactInfos uddiObject, Vector usedAttribute, int tok)
            throws MessageProcessingException {

         // This overload skips the attribute check, for callers that have already dealt with
         // attributes.
         return deserialize(dataTokenizer, token,mapping,uddiObject, usedAttribute,false,tok);

    }

    /**
     * Deserializes object of given class from passed Tokenizer, using the
     * deserializer mapped for the current element if there is one.
     *
     * @param dataTokenizer Tokenizer used for serialization. Current token
     * is start element uddiObject or some item of list.
     * @param token empty Token buffer.
     * @param cls A class of deserialized object.
     * @param context DeserializationContext used for deserialization.
     * @param next DeserializationChain with all other registered Deserializers.
     * @return deserialized object.
     * @exception MessageProcessingException Is thrown when deserialization fails.
     */

    public Object deserialize(Tokenizer dataTokenizer, Token token,
                              Class cls, DeserializationContext context,
                              DeserializationChain next)
            throws MessageProcessingException {

          // As in the serializer, the client context mapping overrides the endpoint one, and the
          // static extension mapping is the fallback.
          Map mapping = null;
          ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
          if (serviceEndpointContext != null) {
              mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
          }
          ServiceClientContext serviceClientContext = Current.getServiceClientContext();
          if (serviceClientContext != null) {
              mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
          }
          if (mapping == null)
              mapping = ExtensionMapping.deserializationMapping;

          try {

              // A deserializer registered for the current element name under the contactInfos key
              // takes over the whole element, including its attributes and children.
              if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/api/v3/ext/5.0","contactInfos"),new QName( dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) {
                   Deserializer deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(
                               new QName("http://ixretia.com/uddi/api/v3/ext/5.0","contactInfos"), new QName( dataTokenizer.getNamespace(),dataTokenizer.getLocalName())));
                   return deserializer.deserialize(dataTokenizer, token, mapping);
             } else
                  return deserialize(dataTokenizer, token, mapping);
         }
         catch (TokenizerException xe) {
             throw new MessageProcessingException(xe);
         }

    }

    /**
     * Returns the mechanism type which is supported.
     *
     * @return mechanism type which is supported.
     */

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Inits the deserializer.
     *
     * @param conf a Configurable object.
     */
    public void init(Configurable conf) {
    }

}
