/*
 * Turns a UDDI v2 relatedBusinessesList element read from a Tokenizer into a
 * RelatedBusinessesList. The framework entry point picks a mapping table from the current service
 * context. It then either hands the element to a Deserializer registered for it or calls the
 * Map-based deserialize, which copies the element's non-xsi attributes into a Vector and passes
 * them, with the first child token, to the private worker. The worker consumes the generic,
 * operator and truncated attributes, reads businessKey and relatedBusinessInfos in that order,
 * checks the required parts, and returns the token that follows, which must end the element. The
 * Tokenizer and Token are shared and advanced at every step, so the reads must happen in this
 * order.
 */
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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.RelatedBusinessInfo;
import org.ixretia.uddi.client.v2.struct.RelatedBusinessInfoArrayList;
import org.ixretia.uddi.client.v2.struct.RelatedBusinessesList;
import org.ixretia.uddi.client.v2.struct.Truncated;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * UDDI RelatedBusinessesListDeserializer.
 */
public class RelatedBusinessesListDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance; the class declares no instance fields, so one object can serve every call.
     */
    static public final RelatedBusinessesListDeserializer deserializer = new RelatedBusinessesListDeserializer();

    static public RelatedBusinessesListDeserializer getInstance() { return deserializer; }
    /**
     * Deserializes complex object.
     *
     * @param dataTokenizer data tokenizer.
     * @param token token.
     * @param mapping mapping between class and deserializer.
     *
     * @return deserialized object
     *
     * @exception MessageProcessingException thrown when deserializing fails
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        // The result object is filled field by field as the worker reads attributes and children.
        RelatedBusinessesList relatedBusinessesList = new RelatedBusinessesList();

        // Holds copies of the attributes still to be consumed; the worker removes each one it
        // recognises, so anything left over is unknown.
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as xsi:type, are dropped here,
            // so they are never reported as unexpected.
            if(!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute a = new Attribute();
                // A copy is kept because the same Token object is refilled by the readToken calls
                // in the worker.
                attribute.writeTo(a);
                usedAttribute.add(a);
            }
        }

        try {
            // Moves to the first non-whitespace token after the start tag; the worker takes this
            // token type as its starting position.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // checkAttribute is true here, so any attribute the worker does not recognise makes
            // the call fail.
            tok = deserialize(dataTokenizer, token, mapping, relatedBusinessesList, usedAttribute, true, tok);


            // token type 3 ends the element
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element " +
                                                     "{" + dataTokenizer.getNamespace() + "}" +
                                                     dataTokenizer.getLocalName());
            }

            return relatedBusinessesList;

        } catch (IOException e) {
            // Every failure, including runtime exceptions, is rethrown as
            // MessageProcessingException, the only exception the method declares.
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch(Exception e) {
            throw new MessageProcessingException(e);
        }
   }

    /**
     * Worker shared by both public overloads. It takes the attribute copies in usedAttribute and
     * the current token type in tok, fills relatedBusinessesList, and returns the token type left
     * after the last part it consumed. When checkAttribute is false, unrecognised attributes stay
     * in usedAttribute for the caller instead of causing an error.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping
        , RelatedBusinessesList relatedBusinessesList
, Vector usedAttribute
        , boolean checkAttribute
            , int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;

            // These locals stay null until the matching part is read, and the required-field
            // checks at the end test them.
            String businessKey = null;

            RelatedBusinessInfoArrayList relatedBusinessInfoArrayList = null;

            String generic = null;
            String operator = null;
            Truncated truncated = null;

           { // reading attributes
              {
                  // Each attribute name is searched in its own pass. Only the first unqualified
                  // attribute with a non-null value and the wanted local name is taken and
                  // removed, so a second one stays in the Vector and is later reported as
                  // unexpected.
                  Iterator it = usedAttribute.iterator();
                  while(it.hasNext()) {
                      Attribute attribute = (Attribute)it.next();
                      if(attribute.value != null
                         && "generic".equals(attribute.localName)
                         && ( (((attribute == null || attribute.uri == null) || attribute.uri.length() == 0) && "".length() == 0) || attribute.uri.equals("") ))
                      {
                          // The attribute text is decoded by StringDeserializer before it is
                          // stored on the result.
                          generic = new String(StringDeserializer.deserialize(attribute.value));
                          relatedBusinessesList.setGeneric(generic);
                          it.remove();
                          break;
                      }
                  }
              }
              {
                  Iterator it = usedAttribute.iterator();
                  while(it.hasNext()) {
                      Attribute attribute = (Attribute)it.next();
                      if(attribute.value != null
                         && "operator".equals(attribute.localName)
                         && ( (((attribute == null || attribute.uri == null) || attribute.uri.length() == 0) && "".length() == 0) || attribute.uri.equals("") ))
                      {
                          operator = new String(StringDeserializer.deserialize(attribute.value));
                          relatedBusinessesList.setOperator(operator);
                          it.remove();
                          break;
                      }
                  }
              }
              {
                  Iterator it = usedAttribute.iterator();
                  while(it.hasNext()) {
                      Attribute attribute = (Attribute)it.next();
                      if(attribute.value != null
                         && "truncated".equals(attribute.localName)
                         && ( (((attribute == null || attribute.uri == null) || attribute.uri.length() == 0) && "".length() == 0) || attribute.uri.equals("") ))
                      {
                          // The Truncated class is loaded by name once and cached in
                          // truncatedClass; EnumHelper then maps the attribute text to a Truncated
                          // value.
                          truncated = (Truncated)EnumHelper.deserializeEnumeration(truncatedClass == null ? (truncatedClass = classForName("org.ixretia.uddi.client.v2.struct.Truncated")) : truncatedClass, attribute.value, new Type(new QName("enumeration")));
                          relatedBusinessesList.setTruncated(truncated);
                          it.remove();
                          break;
                      }
                  }
              }
                // Example: with generic, operator and an extra attribute foo, the three passes
                // remove the first two and leave foo, so the call fails with a message naming foo
                // and the start token.
                if(checkAttribute) {
                    // All input attributes should be processed
                    if(usedAttribute.size() != 0) {
                        String attributes = "";
                        Iterator iAttributes = usedAttribute.iterator();
                        while(iAttributes.hasNext()) {
                            Attribute attribute = (Attribute)iAttributes.next();
                            if(attributes.length() != 0) {
                                attributes += ", " + attribute.toString();
                            } else {
                                attributes += attribute.toString();
                            }
                        }
                        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
                    }

                }
           }

            boolean isNotExtension = false;

            // Fills token with the current token, the first child after the start tag, so its name
            // can be matched below.
            dataTokenizer.readToken(token);


            { // reading body


               // reading {urn:uddi-org:api_v2}businessKey
               if(tok != Tokenizer.END_TOKEN && ((isNotExtension = "businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                  if(isNotExtension) {
                      businessKey = StringDeserializer.deserialize(dataTokenizer, token);
                      relatedBusinessesList.setBusinessKey(businessKey);
                      // After a child is read, the tokenizer moves to the next non-whitespace
                      // token and the Token is refilled, keeping tok and token aligned for the
                      // next check.
                      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                      dataTokenizer.readToken(token);
                  } else {
                      { // extension
                          businessKey = StringDeserializer.deserialize(dataTokenizer, token);
                          relatedBusinessesList.setBusinessKey(businessKey);
                          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                          dataTokenizer.readToken(token);

                      }
                  }
               }


               // reading {urn:uddi-org:api_v2}relatedBusinessInfos
               if(tok != Tokenizer.END_TOKEN && "relatedBusinessInfos".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) {
                   relatedBusinessInfoArrayList = new RelatedBusinessInfoArrayList();
                   relatedBusinessesList.setRelatedBusinessInfoArrayList(relatedBusinessInfoArrayList);
                   // Reads the start token of relatedBusinessInfos so that its attribute count can
                   // be checked.
                   dataTokenizer.readToken(token);
                   if(token.getAttributeCount() != 0) { // there should not be any attributes
                       throw new MessageProcessingException("Unexpected input attribute " + "{" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                   }


                   // Moves to the first child of relatedBusinessInfos, or to its end token when it
                   // is empty.
                   tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                   dataTokenizer.readToken(token);

                   // Children are read while each one is either a relatedBusinessInfo element or
                   // has a Deserializer registered in the mapping for its name. In the second case
                   // the loop condition also stores that Deserializer for use in the extension
                   // branch.
                   if((tok != Tokenizer.END_TOKEN && (isNotExtension = "relatedBusinessInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "relatedBusinessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                      while((tok != Tokenizer.END_TOKEN && (isNotExtension = "relatedBusinessInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "relatedBusinessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                             if(relatedBusinessInfoArrayList == null) relatedBusinessInfoArrayList = new RelatedBusinessInfoArrayList();

                              if(isNotExtension) {
                                  // The child deserializer consumes the whole relatedBusinessInfo
                                  // element from the shared tokenizer.
                                  relatedBusinessInfoArrayList.add((RelatedBusinessInfo)(RelatedBusinessInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping)));
                              } else {
                                  { // extension

                                      relatedBusinessInfoArrayList.add((RelatedBusinessInfo)(deserializer.deserialize(dataTokenizer, token, mapping)));

                                  }
                              }

                              tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                              dataTokenizer.readToken(token);
                          }
                      relatedBusinessesList.setRelatedBusinessInfoArrayList(relatedBusinessInfoArrayList);
                  }

                  // Steps past the end of relatedBusinessInfos, so the returned tok is the token
                  // after it, which the Map-based caller requires to end relatedBusinessesList.
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
                  }

            } // reading body
            // verifying required fields
             if(businessKey == null) {
                        // businessKey, relatedBusinessInfos, generic and operator must all have
                        // been read; truncated is optional and is not checked.
                        throw new MessageProcessingException("Missing required " + "input element ({urn:uddi-org:api_v2}businessKey)" + ".");
                    }
             if(relatedBusinessInfoArrayList == null) {
                        throw new MessageProcessingException("Missing required " + "input element ({urn:uddi-org:api_v2}relatedBusinessInfoArrayList)" + ".");
                    }
             if(generic == null) {
                        throw new MessageProcessingException("Missing required " + "input attribute (generic)" + ".");
                    }
             if(operator == null) {
                        throw new MessageProcessingException("Missing required " + "input attribute (operator)" + ".");
                    }


            // Returns the token type after the last consumed part, for the caller to check.
            return tok;

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch(Exception e) {
            throw new MessageProcessingException(e);
        }
   }


    /**
     * Entry point that skips the unknown-attribute check. The caller passes its own attribute list
     * and token position, positioned as the Map-based overload does, and deals with any leftover
     * attributes itself.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping
        , RelatedBusinessesList relatedBusinessesList
        , Vector usedAttribute, int tok) throws MessageProcessingException {
    return  deserialize(dataTokenizer, token, mapping
        , relatedBusinessesList
        , usedAttribute
    , false, tok);
    }

    /**
     * Invoked to deserialize context data class into data tokenizer.
     *
     * @param dataTokenizer data tokenizer.
     * @param token token
     * @param targetClass - class of deserialized class
     * @param context - deserialization context
     * @param chain - deserialization chain
     *
     * @return object of type targetClass deserialized from context data.
     *
     * @exception MessageProcessingException thrown when deserializing fails.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
    throws MessageProcessingException {
        // When a client context exists, its entry replaces any endpoint-context value, even if
        // that entry is null. A null result falls back to ExtensionMapping.deserializationMapping.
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
            // A Deserializer registered for relatedBusinessesList under the current element's name
            // takes over the whole element; otherwise the built-in reading is used.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "relatedBusinessesList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "relatedBusinessesList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }

            return deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }


    }

    /**
     * Return mechanism type provided by this serializer.
     *
     * @return mechanism type
     */
    public String getMechanismType() {
        // The serializer for this type returns the same identifier.
        return "ixretia:xmlser/1.0";
    }

    /**
     * Called once this object is instantiated.
     *
     * @param conf Configurable object associated with this object.
     */
    public void init(Configurable conf) {
    }

      /**
       * Filled the first time a truncated attribute is parsed, then reused.
       */
      static Class truncatedClass;

         /**
          * Loads a class by name and turns a missing class into NoClassDefFoundError, so callers
          * need not handle a checked exception.
          */
         static Class classForName(String className) {
           try {
            return Class.forName(className);
            }   catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
              }
          }

}
