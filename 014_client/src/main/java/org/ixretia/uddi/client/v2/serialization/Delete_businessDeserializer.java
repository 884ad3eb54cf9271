/*
 * Rebuilds a Delete_business object from a delete_business XML element that must carry a generic
 * attribute, an authInfo child and at least one businessKey child. The context-aware deserialize
 * entry point picks a deserialization mapping from the call context. It either hands the element
 * to a deserializer registered for it or calls the three-argument deserialize. That method copies
 * the start token's attributes, then runs a private worker that consumes the attribute and the
 * child elements in document order, advancing the tokenizer and the token together. Finally it
 * requires the element's end. The public int overload runs the same worker but does not reject
 * leftover attributes.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.Delete_business;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_businessDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance; parsed values live only in locals and in the new object, so no state
     * carries over between calls.
     */
    public static final Delete_businessDeserializer deserializer = new Delete_businessDeserializer();

    public static Delete_businessDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer,
        Token token, Map mapping) throws MessageProcessingException {
        Delete_business uddiObject = new Delete_business();

        // take input token attributes
        Vector usedAttribute = new Vector();
        Attribute aux;
        // Each attribute is copied into a new Attribute through writeTo, so the list keeps its own
        // values while the worker reads later tokens into the same token object.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            aux = token.getAttribute(i);
            // suppress xmlns:xsi
            if (!("http://www.w3.org/2001/XMLSchema-instance".equals(aux.uri))) {
                Attribute copy = new Attribute();
                aux.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {

            int tok;
            // avoid some weird whitespaces
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // checkAttribute is true here, so any attribute other than generic fails the parse.
            tok = deserialize(dataTokenizer, token,mapping, uddiObject, usedAttribute, true,tok);
            // Once authInfo and the run of keys have been read, anything other than the element's
            // end, such as an unknown child, is an error that names that child.
            if (tok != Tokenizer.END_TOKEN) {
               throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}"
                  + dataTokenizer.getLocalName());
            }
        } catch (IOException io) {
            throw new MessageProcessingException(io);
        } catch (TokenizerException te) {
            throw new MessageProcessingException(te);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

        return uddiObject;
    }

    /**
     * Fills uddiObject from usedAttribute and from the child elements. tok must hold the type of
     * the token the tokenizer is currently on, and the method returns the type of the last token
     * read, for the caller to compare with Tokenizer.END_TOKEN.
     */
    private int deserialize(Tokenizer dataTokenizer,
        Token token, Map mapping, Delete_business uddiObject, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

        try {
            Attribute aux;
            Deserializer delegateDeserializer = null;
            String authInfo = null;
            StringArrayList businessKeyArrayList = null;

            String generic = null;
            // iterating localName, uri list
            for(Iterator i = usedAttribute.iterator(); i.hasNext(); ) {
                aux = (Attribute)i.next();
              // Only the first generic attribute found is taken and removed, after which the loop
              // stops; whatever stays in usedAttribute was not consumed.
              if ((aux.value!=null) && ("generic".equals(aux.localName)
                && (((aux.uri == null || aux.uri.length() == 0)
                && "".length() == 0)
                || (aux.uri != null && aux.uri.equals("")))) ) {

                    generic = new String(StringDeserializer.deserialize(aux.value));
                    uddiObject.setGeneric(generic);
                    i.remove(); // remove from list
                    break;
                }
            }

            // For example, with attributes generic, a and b, generic is removed, and the message
            // lists a and b separated by a comma and a space.
            if (checkAttribute && usedAttribute.size() != 0) {
               String attributes = "";
               for(Iterator j = usedAttribute.iterator(); j.hasNext(); ) {
                   aux = (Attribute)j.next();
                   if (attributes.length() != 0) {
                      attributes += ", " + aux.toString();
                   } else {
                      attributes += aux.toString();
                   }
               }
               throw new MessageProcessingException("Unexpected input attribute(s) "+ attributes + " in " + token.toString() );
            }

            boolean isNotExtension = false;

            // reading following token
            dataTokenizer.readToken(token);
            // The token is refilled before the element name is inspected; the authInfo step is
            // skipped when the element has already ended.
            if (tok != Tokenizer.END_TOKEN) {
               // authInfo is accepted under its own UDDI v2 name or under any element name the
               // mapping registers for it. If it is missing, nothing fails here; the error is
               // raised only after the keys.
               isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace());
               if (isNotExtension ||
                   mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {

                  if (isNotExtension) {

                      authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                      uddiObject.setAuthInfo(authInfo);
                      // After each child, whitespace is skipped and the next token is loaded, so
                      // tok and token both describe the next sibling or the closing tag.
                      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                      // reading following token
                      dataTokenizer.readToken(token);

                  } else {

                      authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                      uddiObject.setAuthInfo(authInfo);
                      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                      // reading following token
                      dataTokenizer.readToken(token);
                  }
               }
            }
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))
                || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {

               // Reads consecutive businessKey elements, or mapped substitutes, until some other
               // element appears. For example, three businessKey children followed by the closing
               // tag give a list of three and leave tok at END_TOKEN.
               while (tok != Tokenizer.END_TOKEN && (isNotExtension = "businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))
                   || (delegateDeserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) != null) {

                   // The list is created only when the first key arrives, so it stays null when
                   // there are no keys, and the checks below reject that case.
                   if (businessKeyArrayList == null) {
                      businessKeyArrayList = new StringArrayList();
                   }
                   if (isNotExtension) {

                      businessKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));

                   } else {

                      // A substitute element is read by its registered deserializer, whose result
                      // must be a String.
                      businessKeyArrayList.add((String)delegateDeserializer.deserialize(dataTokenizer, token, mapping));
                   }

                   tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                   // reading following token
                   dataTokenizer.readToken(token);
               }
               uddiObject.setBusinessKeyArrayList(businessKeyArrayList);
            }

            // When several required parts are missing, authInfo is reported first, then the key
            // list, then generic.
            if (authInfo == null) {
               throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}authInfo).");
            }
            if (businessKeyArrayList == null) {
               throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}businessKeyArrayList).");
            }
            if (generic == null) {
               throw new MessageProcessingException("Missing required input attribute (generic).");
            }

        } catch (TokenizerException te) {
            throw new MessageProcessingException(te);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return tok;
    }

    /**
     * Runs the worker without rejecting leftover attributes, so any attribute other than generic
     * stays in usedAttribute for the caller.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Delete_business uddiObject, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token,mapping, uddiObject, usedAttribute, false,tok);
    }


    public Object deserialize(Tokenizer dataTokenizer, Token token,
        Class javaType, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {

        // Picks the mapping the same way the serializers do: the client context's entry replaces
        // the endpoint's entry, and the static table applies when the result is null.
        Map mapping = null;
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

            // The key pairs the expected delete_business name with the element name the tokenizer
            // is on, so a registered substitute element is handed whole to its deserializer.
            if ((mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "delete_business"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

               Deserializer d = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "delete_business"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));

               Object obj = d.deserialize(dataTokenizer, token, mapping);

               return obj;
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
    }

}
