/*
 * Turns a UDDI v1 serviceList XML element into a ServiceList object: the required generic and
 * operator attributes, the optional truncated enumeration attribute, and a required serviceInfos
 * wrapper whose serviceInfo children go into a ServiceInfoArrayList. The context-aware deserialize
 * entry chooses a deserialization mapping. It then either hands the element to a deserializer
 * registered for it or runs the built-in path, which copies the element's attributes and calls the
 * private worker. The worker consumes the attributes it knows, rejects leftovers, then walks the
 * child tokens, sending each serviceInfo child to ServiceInfoDeserializer or to a mapped extension
 * deserializer. It returns the last token type so the caller can confirm the element closed.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.ServiceInfo;
import org.ixretia.uddi.client.v1.struct.ServiceInfoArrayList;
import org.ixretia.uddi.client.v1.struct.ServiceList;
import org.ixretia.uddi.client.v1.struct.Truncated;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This class deserializes XML to structure of objects.
 * 
 */
public class ServiceListDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance returned by getInstance; the class has no instance fields, so one object
     * serves every call.
     */
    public final static ServiceListDeserializer deserializer = new ServiceListDeserializer();

    // lazily resolved class of the truncated enumeration
    static Class truncatedClass;

    /**
     * Returns instance of this deserializer. This deserializer is singleton.
     * 
     * @return instance of this deserializer
     */
    public static ServiceListDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Deserializes data.
     * 
     * @param dataTokenizer
     *            the input tokenizer
     * @param token
     *            the token next to the last one
     *            used by <code>dataTokenizer</code>
     * @param mapping deserialization mapping
     * @return root object of type org.ixretia.uddi.client.v1.struct.ServiceList
     * @exception MessageProcessingException if exception occurs during
     *            deserialization process.
     */
    public Object deserialize(Tokenizer dataTokenizer,
    	                          Token token, Map mapping) throws MessageProcessingException {
        // Result object filled in by the worker below; it is returned only when parsing ends on
        // the element's end token.
        ServiceList serviceList = new ServiceList();
        Attribute attribute;
        Vector usedAttribute = new Vector();
        // Copies every attribute except those in the XML Schema instance namespace, such as
        // xsi:type, so the worker only sees attributes it must map or reject; the copies keep
        // their values after readToken later refills the same token object.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        } // for
        try {
            // Advances to the first non-whitespace token inside the element; the worker takes this
            // token type as its starting position.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, serviceList, usedAttribute, true, tok);
            // After the worker returns, the tokenizer must stand on the closing tag of
            // serviceList; any other token, for example a second serviceInfos element, is reported
            // by its qualified name.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return serviceList;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Fills serviceList from the attributes in usedAttribute, removing each one it recognises, and
     * then reads content starting from token type tok. checkAttribute decides whether leftover
     * attributes are an error. Returns the type of the token after the content, which for a
     * well-formed element is the end token.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ServiceList serviceList, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        Deserializer deserializer = null;
        Attribute attribute;
        Iterator iterator;
        ServiceInfoArrayList serviceInfoArrayList = null;
        String generic = null;
        String operator = null;
        Truncated truncated = null;
        try {
            // Each of the three attribute loops takes the first match that has a non-null value
            // and an empty or missing namespace, stores it, removes it from the vector and stops;
            // a second attribute with the same name stays behind and is then reported as
            // unexpected.
            for (iterator = usedAttribute.iterator(); iterator.hasNext();) {
                attribute = (Attribute)iterator.next();
                if (attribute.value == null) {
                    continue;
                }

                // Attribute generic>1.. of type string
                if ("generic".equals(attribute.localName) &&
                    ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 ||
                    (attribute.uri != null && attribute.uri.equals("")))) {
                    // The value goes through StringDeserializer and is kept both in a local, for
                    // the required-attribute check at the end, and on the result.
                    generic = new String(StringDeserializer.deserialize(attribute.value));
                    serviceList.setGeneric(generic);
                    iterator.remove(); break;
                }
            }

            for (iterator = usedAttribute.iterator(); iterator.hasNext();) {
                attribute = (Attribute)iterator.next();
                if (attribute.value == null) {
                    continue;
                }

                // Attribute operator>1.. of type string
                if ("operator".equals(attribute.localName) &&
                    ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 ||
                    (attribute.uri != null && attribute.uri.equals("")))) {
                    operator = new String(StringDeserializer.deserialize(attribute.value));
                    serviceList.setOperator(operator);
                    iterator.remove(); break;
                }
            }

            for (iterator = usedAttribute.iterator(); iterator.hasNext();) {
                attribute = (Attribute)iterator.next();
                if (attribute.value == null) {
                    continue;
                }

                // Attribute truncated>0..1 of type enumeration
                if ("truncated".equals(attribute.localName) &&
                    ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 ||
                    (attribute.uri != null && attribute.uri.equals("")))) {
                    
                    // The Truncated class is resolved on first use and cached in truncatedClass;
                    // EnumHelper then maps the raw attribute text to the matching Truncated value.
                    truncated = (Truncated)EnumHelper.deserializeEnumeration((truncatedClass==null) ? (truncatedClass = ServiceListDeserializer.classForName("org.ixretia.uddi.client.v1.struct.Truncated")) : truncatedClass, attribute.value, new Type(new QName("enumeration")));
                    serviceList.setTruncated(truncated);
                    iterator.remove(); break;
                }
            }

            // Whatever is still in usedAttribute was not recognised. For example, generic,
            // operator and foo on the element leave only foo, and the error reads "Unexpected
            // input attribute(s) " followed by foo's text and the element token.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                for (iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    attribute = (Attribute)iterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString(); 
                    } else {
                        attributes = attributes + attribute.toString(); 
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            boolean isNotExtension = false;
            // Loads the current token so its local name and namespace can be tested; serviceInfos
            // is only accepted in the urn:uddi-org:api namespace.
            dataTokenizer.readToken(token);
            if (tok != Tokenizer.END_TOKEN && "serviceInfos".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) {
                serviceInfoArrayList = new ServiceInfoArrayList();
                serviceList.setServiceInfoArrayList(serviceInfoArrayList);
                dataTokenizer.readToken(token);
                // The serviceInfos wrapper may carry no attributes at all, xsi ones included,
                // because the raw token is checked rather than a filtered copy.
                if (token.getAttributeCount() != 0) {
                    throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                }
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
                // A child is accepted either when it is a serviceInfo element in urn:uddi-org:api,
                // which sets isNotExtension, or when the mapping holds a deserializer keyed by the
                // serviceInfo QName paired with the child's own QName. The while condition repeats
                // this test for each child and keeps the found deserializer for the extension
                // branch.
                if (tok != Tokenizer.END_TOKEN && (isNotExtension = "serviceInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "serviceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    while (tok != Tokenizer.END_TOKEN && (isNotExtension = "serviceInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "serviceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                        if (serviceInfoArrayList == null) {
                            serviceInfoArrayList = new ServiceInfoArrayList();
                        }
                        if (isNotExtension) {
                            serviceInfoArrayList.add((ServiceInfo)ServiceInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                        } else {
                            serviceInfoArrayList.add((ServiceInfo)deserializer.deserialize(dataTokenizer, token, mapping));
                        }
                        // Moves past the child just parsed; the loop stops at the first child that
                        // neither matches nor is mapped, or at the end token of serviceInfos.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    } // while
                    // Also set above, so an empty serviceInfos gives serviceList an empty list.
                    serviceList.setServiceInfoArrayList(serviceInfoArrayList);
                } //if
                // Steps past the end of serviceInfos so the returned tok describes what follows
                // it, normally the end of serviceList.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
            } // if

            // check required element and attributes
            if (serviceInfoArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}serviceInfoArrayList).");
            } 
            if (generic == null) {
                throw new MessageProcessingException("Missing required input attribute (generic).");
            } 
            if (operator == null) {
                throw new MessageProcessingException("Missing required input attribute (operator).");
            } 
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /* Deserializes content without checking for unexpected attributes */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ServiceList serviceList, Vector usedAttribute, int tok) throws MessageProcessingException{
        // Runs the same parsing but leaves unmatched attributes in usedAttribute instead of
        // rejecting them; the caller supplies the starting token type and checks the returned one
        // itself.
        return deserialize(dataTokenizer, token, mapping, serviceList, usedAttribute, false, tok);
    }

    /**
     * Deserialize data.
     * 
     * @param dataTokenizer the input tokenizer
     * @param token the token next to the last one
     *            used by <code>dataTokenizer</code>
     * @param targetClass the target java class for deserialization
     * @param context deserialization context
     * @param chain chain of deserializers
     * @return root object of type org.ixretia.uddi.client.v1.struct.ServiceList
     * @exception MessageProcessingException if
     *            exception occurs during deserialization process.
     */
    public Object deserialize(Tokenizer dataTokenizer,
                              Token token, Class targetClass, DeserializationContext context,
                              DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;
        
        // The endpoint context's map is read first. The client context's lookup replaces it
        // whenever a client context exists, even when that lookup yields null. A null result falls
        // back to the static ExtensionMapping table.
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
            // A deserializer registered for the pair of the serviceList QName and the element's
            // actual QName takes over the whole element with the same mapping; otherwise the
            // built-in path runs.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "serviceList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "serviceList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Initialization of this deserializer.
     * 
     * @param conf JavaBean holding configuration of this deserializer
     */
    public void init(Configurable conf) {
    }

    /**
     * Returns type of mechanism supported by this deserializer.
     * 
     * @return mechanism type supported by this deserializer
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError, so
     * callers need no checked-exception handling.
     */
    static Class classForName(String className) {
         try {
             return Class.forName(className);
         } catch (ClassNotFoundException e) {
             throw new NoClassDefFoundError(e.getMessage());
         }
    }
}
