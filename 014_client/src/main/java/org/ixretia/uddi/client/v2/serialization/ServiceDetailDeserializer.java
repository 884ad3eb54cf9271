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
import org.ixretia.uddi.client.v2.struct.BusinessService;
import org.ixretia.uddi.client.v2.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.ServiceDetail;
import org.ixretia.uddi.client.v2.struct.Truncated;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Class provides deserialization for <code>ServiceDetail</code> data type.
 *<pre>
 * Name                           : serviceDetail
 * Type of schema                 : complexType
 * Name space                     : urn:uddi-org:api_v2
 *
 * Simple static fields.
 * <ul>
 *<li>attribute generic, type=xsd:string</li>
 *<li>attribute operator, type=xsd:string</li>
 *<li>attribute truncated, type=Truncated</li>
 *<li>element businessService, type=BusinessService</li>
 * </ul>
 *
 * Arrays of static fields:
 * <ul>
 *<li>element businessService, type=BusinessService</li>
 * </ul>
 *
 *</pre>
 */
                             
public class ServiceDetailDeserializer implements XMLDeserializer, Deserializer {

    /**
    * The one and only instance of this Deserializer.
    */
    public static final ServiceDetailDeserializer deserializer
        = new ServiceDetailDeserializer();

    /** Constructor ServiceDetailDeserializer.
    *
    * Do not instance this class. Use <code>ServiceDetailDeserializer.getInstance</code> instead.
    */
    public ServiceDetailDeserializer() {
    }

    /** Get an instance.
    *
    * @return <code>ServiceDetailDeserializer</code> instance.
    */
    public static ServiceDetailDeserializer getInstance() {
        return deserializer;
    }

    /** Deserialize an XML Serialization into a ServiceDetail object.
    *
    * @param dataTokenizer contains data to deserialize
    * @param token just read token
    * @param mapping between element name and deserializer to actual message
    * @throws MessageProcessingException if there are problems creating
    * the message
    */
    public Object deserialize (
            Tokenizer dataTokenizer,
            Token token,
            Map mapping)
        throws MessageProcessingException {

        // Every entry point builds a fresh ServiceDetail, so the shared singleton keeps no
        // per-call state.
        ServiceDetail serviceDetailToDeserialize
            = new ServiceDetail();
        // Only attributes outside the XML Schema instance namespace land here; the private
        // overload removes each one it recognizes, so whatever is left counts as unexpected.
        Vector usedAttribute = new Vector();
        Attribute attribute;
        int tok;

        // Collect attributes outside the XML Schema instance namespace
        for(int i = 0; i < token.getAttributeCount(); i++) {
            attribute = token.getAttribute(i);

            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // A copy is stored rather than the attribute itself, so the list is independent of
                // the token, which readToken refills before the elements are read.
                Attribute attributeCopy = new Attribute();
                attribute.writeTo(attributeCopy);
                usedAttribute.add(attributeCopy);
            }
        }

        // Every failure, including unexpected runtime exceptions, surfaces to the caller as
        // MessageProcessingException.
        try {
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            // Call deserialization
            tok = deserialize (dataTokenizer, token, mapping, serviceDetailToDeserialize, usedAttribute, true, tok);

            /* All has been deserialized there is nothing other to read */
            if (tok != Tokenizer.END_TOKEN) {
                // Reached when the element loop stops on a token that is neither the end token nor
                // a businessService element or mapped extension, for example an unknown child
                // element.
                throw new MessageProcessingException("Unexpected input element {"
                    + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch(IOException e) {
            throw new MessageProcessingException(e);
        } catch(TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch(Exception e) {
            throw new MessageProcessingException(e);
        }
        return serviceDetailToDeserialize;
    }

    /** Deserialize an XML Serialization into a ServiceDetail object.
    *
    * @param dataTokenizer contains data to deserialize
    * @param token just read token
    * @param mapping between element name and deserializer to actual message
    * @param serviceDetailToDeserialize object which should have been deserialize
    * @param usedAttribute list of attributes of surrounding element used in the input tokenizer
    * @param checkAttribute indicates that we should check if not unrecognized attribute is present
    * @param tok current token
    * @throws MessageProcessingException if there are problems creating
    * the message
    */
    private int deserialize(
            Tokenizer dataTokenizer,
            Token token,
            Map mapping,
            ServiceDetail
            serviceDetailToDeserialize,
            Vector usedAttribute,
            boolean checkAttribute,
            int tok)
        throws MessageProcessingException {

        try {

            Deserializer deserializer = null;
            BusinessServiceArrayList businessServiceArrayList = null;

            String generic = null;
            String operator = null;
            Truncated truncated = null;

            // Each attribute is matched at most once; the break keeps a duplicate "generic" in the
            // list, so the strict check below rejects it.
            Iterator genericIterator = usedAttribute.iterator();
            while (genericIterator.hasNext()) {
                Attribute attribute = (Attribute)genericIterator.next();

                /* Not null are only the recognized attribute */
                if (attribute.value != null
                    && "generic".equals(attribute.localName)
                    && ((attribute.uri == null || attribute.uri.length() == 0)
                        && "".length() == 0 ||
                        (attribute.uri != null && attribute.uri.equals(""))
                    )) {
                    /* Attribute is recognized */

                    generic =
                        new String(
                            StringDeserializer.deserialize(
                                    attribute.value));
                    // The value is set on the object as soon as it is found, so a later failure
                    // still leaves a partly filled object behind.
                    serviceDetailToDeserialize.setGeneric(generic);
                    genericIterator.remove();
                    break;
                }
            }
            Iterator operatorIterator = usedAttribute.iterator();
            while (operatorIterator.hasNext()) {
                Attribute attribute = (Attribute)operatorIterator.next();

                /* Not null are only the recognized attribute */
                if (attribute.value != null
                    && "operator".equals(attribute.localName)
                    && ((attribute.uri == null || attribute.uri.length() == 0)
                        && "".length() == 0 ||
                        (attribute.uri != null && attribute.uri.equals(""))
                    )) {
                    /* Attribute is recognized */

                    operator =
                        new String(
                            StringDeserializer.deserialize(
                                    attribute.value));
                    serviceDetailToDeserialize.setOperator(operator);
                    operatorIterator.remove();
                    break;
                }
            }
            // Truncated is an enumeration and is converted through EnumHelper; unlike generic and
            // operator it is optional and raises no error when absent.
            Iterator truncatedIterator = usedAttribute.iterator();
            while (truncatedIterator.hasNext()) {
                Attribute attribute = (Attribute)truncatedIterator.next();

                /* Not null are only the recognized attribute */
                if (attribute.value != null
                    && "truncated".equals(attribute.localName)
                    && ((attribute.uri == null || attribute.uri.length() == 0)
                        && "".length() == 0 ||
                        (attribute.uri != null && attribute.uri.equals(""))
                    )) {
                    /* Attribute is recognized */

                    truncated =
                        (Truncated)EnumHelper.deserializeEnumeration(truncatedClass == null ? (truncatedClass = loadClass("org.ixretia.uddi.client.v2.struct.Truncated")) : truncatedClass, attribute.value, new Type(new QName("enumeration")));
                    serviceDetailToDeserialize.setTruncated(truncated);
                    truncatedIterator.remove();
                    break;
                }
            }

            /* All has been deserialized we should check if no other attribute is present */
            if (checkAttribute && usedAttribute.size() != 0) {
                // Joins the leftover attributes with ", " so that the error lists all of them at
                // once, for example "a=1, b=2".
                String attributes = "";
                Iterator attributesIterator = usedAttribute.iterator();

                while (attributesIterator.hasNext()) {
                    Attribute attribute = (Attribute)attributesIterator.next();

                    if (attributes.length() != 0) {
                        attributes
                            = attributes + ", " + attribute.toString();
                    } else  {
                        attributes
                            = attributes + attribute.toString();
                    }
                }

                throw new MessageProcessingException(
                    "Unexpected input attribute(s) " + attributes + " in "
                    + token.toString());
            }
            // This is true for the standard businessService element and false for an element
            // accepted only through the extension mapping, whose deserializer is then taken from
            // the mapping.
            boolean isNotExtension = false;

            // Refreshes the token so that the element deserializers below see the current child's
            // name and attributes rather than those of serviceDetail.
            dataTokenizer.readToken(token);
            // The outer test uses containsKey and the loop uses get, so an extension key mapped to
            // a null deserializer passes the test, but the loop then never runs.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension =
                "businessService".equals(dataTokenizer.getLocalName())
                && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))

            || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))


            ) {
            // The loop keeps consuming consecutive businessService elements, standard or mapped,
            // until the end token or a different element; tok is returned so that the caller can
            // check what stopped it.
            while (tok != Tokenizer.END_TOKEN && (isNotExtension =
                "businessService".equals(dataTokenizer.getLocalName())
                && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))
                ||
                (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                != null) {

                        // The list is created lazily, so a detail without businessService elements
                        // keeps a null list.
                        if (businessServiceArrayList == null) {
                            businessServiceArrayList
                                = new BusinessServiceArrayList();
                        }
                        if (isNotExtension) {
                            businessServiceArrayList.add((BusinessService)BusinessServiceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                        }
                        else {
                            businessServiceArrayList.add((BusinessService)deserializer.deserialize(dataTokenizer, token, mapping));
                        }

                    // Moves to the next significant token after the child is consumed; the
                    // refreshed token is what the next iteration's child deserializer receives.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }

                serviceDetailToDeserialize.setBusinessServiceArrayList(businessServiceArrayList);
            }

            // The required-attribute checks run only after the elements are consumed, so a missing
            // generic or operator is reported even when the body is valid.
            if (generic == null) {
                throw new MessageProcessingException("Missing required input attribute (generic).");
            }

            if (operator == null) {
                throw new MessageProcessingException("Missing required input attribute (operator).");
            }
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch(Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /** Deserialize an XML Serialization into a ServiceDetail object.
    *
    * This method deserializes into an existing object. Unlike
    * "deserialize(Tokenizer, Token, Map)" it does not report unrecognized attributes.
    *
    * @param dataTokenizer contains data to deserialize
    * @param token just read token
    * @param mapping between element name and deserializer to actual message
    * @param serviceDetailToDeserialize object which should have been deserialize
    * @param usedAttribute list of attributes of surrounding element used in the input tokenizer
    * @param tok current token
    * @throws MessageProcessingException if there are problems creating
    * the message
    */
    public int deserialize(
            Tokenizer dataTokenizer,
            Token token,
            Map mapping,
            ServiceDetail
            serviceDetailToDeserialize,
            Vector usedAttribute,
            int tok)
        throws MessageProcessingException {

        // Passing false skips the unexpected-attribute check, so attributes meant for an enclosing
        // type may remain in usedAttribute.
        return deserialize(dataTokenizer, token, mapping, serviceDetailToDeserialize, usedAttribute, false, tok);
    }

    /**
     * The framework entry point resolves which mapping to use and, if one is registered for this
     * element, delegates to an extension deserializer.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        // When both contexts exist, the client context's mapping wins because it is assigned
        // second.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        // Falls back to the static extension mapping when neither context supplies one.
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "serviceDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return  ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "serviceDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                    .deserialize(dataTokenizer, token, mapping);
            }
            return deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    // Returns "ixretia:xmlser/1.0" on each call.
    public String getMechanismType() { return "ixretia:xmlser/1.0"; }

    // Dummy implementation of Configurable interface.
    public void init(Configurable conf) {
    }

    // Lazily loaded Truncated class
    static Class truncatedClass;


    /**
     * A missing class is rethrown as NoClassDefFoundError, an Error, so callers cannot mistake it
     * for a recoverable checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
