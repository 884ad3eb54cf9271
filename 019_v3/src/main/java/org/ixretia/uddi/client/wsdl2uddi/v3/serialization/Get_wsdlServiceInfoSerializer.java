/*
 * Writes a Get_wsdlServiceInfo object as an XML element, in the child layout that
 * Get_wsdlServiceInfoDeserializer reads. The framework entry point picks a mapping from the
 * current endpoint or client context, or else ExtensionMapping's default. It then either delegates
 * to a serializer registered for the object's class or writes the element itself under its default
 * name. Writing opens the element, binds its namespace to the empty prefix, adds no attributes and
 * emits the body. The body holds an optional authInfo followed by at most one choice child, taken
 * in the priority wsdl, serviceKey, bindingKey, tModelKey.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Get_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Holds no instance state; the shared instance in the serializer field serves every call, since
 * each method works only on its arguments and the context data.
 */
public class Get_wsdlServiceInfoSerializer implements XMLSerializer, Serializer {

    public static final Get_wsdlServiceInfoSerializer serializer = new Get_wsdlServiceInfoSerializer();

    public static Get_wsdlServiceInfoSerializer getInstance() {
        return serializer;
    }

    /**
     * Framework entry point; context and next are not used. data must be non-null, because its
     * runtime class name is part of the lookup key.
     */
    public void serialize(TokenWriter dataWriter, Object data,
            SerializationContext context, SerializationChain next)
            throws MessageCreatingException {


        // get mapping form current context
        Map mapping = null;
        // The client context is read after the endpoint context and overrides it. A client context
        // with no "serializationMapping" entry resets mapping to null, so the default is used.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            // if hasn't set default mapping
            mapping = ExtensionMapping.serializationMapping;
        }



        // if is new serializers for this type defined in serialization mapping
        SerializationMappingValue serializationMappingValue = null;
        // A registered value supplies both the serializer and the element name. For example, an
        // entry for Get_wsdlServiceInfo's class name that carries another QName makes that
        // serializer write the element under that QName.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "get_wsdlServiceInfo")))) != null) {
            // is, call new serializer
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, localName, mapping);

        } else {
            // serializers does'n exist, so call default serializer
            serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "get_wsdlServiceInfo", mapping);
        }

    }

    /**
     * Writes one complete element named by namespace and localName. Callers choose the name, so
     * the same body can appear under a mapped name; data must be a Get_wsdlServiceInfo or the cast
     * fails.
     */
    public void serialize(TokenWriter dataWriter, Object data,
            String namespace, String localName, Map mapping)
            throws MessageCreatingException {

        Get_wsdlServiceInfo uddiObject = (Get_wsdlServiceInfo)data;

        try {
            // enter and leave bracket the attributes and the body, which are written in that order
            // between them.
            dataWriter.enter(namespace, localName);

            // set namespace
            dataWriter.setPrefixForNamespace("", namespace);

            // serialize attributes
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            // serialize body
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }

    }

    /**
     * Writes nothing for this type; serialize calls it before serializeBody.
     */
    public void serializeAttribute(TokenWriter dataWriter, Get_wsdlServiceInfo uddiObject,
            String namespace, String localName, Map mapping) throws MessageCreatingException {

        // do nothing

    }

    /**
     * Writes the children in the order the deserializer expects them: authInfo first, then the
     * first choice value that is set.
     */
    public void serializeBody(TokenWriter dataWriter, Get_wsdlServiceInfo uddiObject,
            String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
    // normal element
        String authInfo = uddiObject.getAuthInfo();
        // authInfo is optional and written only when Helper.isNull does not report it absent. With
        // or without a mapping entry, it goes out through StringSerializer as
        // {urn:uddi-org:api_v3}authInfo.
        if (!Helper.isNull(authInfo)) {
            SerializationMappingValue serializationMappingValue;
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
                serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            }
        }

        Wsdl wsdl = uddiObject.getWsdl();
        // The nested else branches set the choice priority. An object with both serviceKey and
        // tModelKey set writes only serviceKey, and one with wsdl set writes only wsdl.
        if (!Helper.isNull(wsdl)) {
            SerializationMappingValue serializationMappingValue;
            // An entry keyed by the Wsdl value's runtime class supplies the serializer and the
            // element name; otherwise WsdlSerializer writes the default wsdl element.
            if (mapping.containsKey(new SerializationMappingKey(wsdl.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl")))) {
                serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(wsdl.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl")));
                serializationMappingValue.getSerializer().serialize(dataWriter, wsdl, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                WsdlSerializer.getInstance().serialize(dataWriter, wsdl, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl", mapping);
            }
        } else {
            String serviceKey = uddiObject.getServiceKey();
            if (!Helper.isNull(serviceKey)) {
                SerializationMappingValue serializationMappingValue;
                // Like authInfo, each key value is written by StringSerializer under its default
                // name, whatever the mapping holds.
                if (mapping.containsKey(new SerializationMappingKey(serviceKey.getClass().getName(), new QName("urn:uddi-org:api_v3", "serviceKey")))) {
                    serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(serviceKey.getClass().getName(), new QName("urn:uddi-org:api_v3", "serviceKey")));
                    StringSerializer.serialize(dataWriter, serviceKey, "urn:uddi-org:api_v3", "serviceKey");
                } else {
                    StringSerializer.serialize(dataWriter, serviceKey, "urn:uddi-org:api_v3", "serviceKey");
                }
            } else {
                String bindingKey = uddiObject.getBindingKey();
                if (!Helper.isNull(bindingKey)) {
                    SerializationMappingValue serializationMappingValue;
                    if (mapping.containsKey(new SerializationMappingKey(bindingKey.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingKey")))) {
                        serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(bindingKey.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingKey")));
                        StringSerializer.serialize(dataWriter, bindingKey, "urn:uddi-org:api_v3", "bindingKey");
                    } else {
                        StringSerializer.serialize(dataWriter, bindingKey, "urn:uddi-org:api_v3", "bindingKey");
                    }
                } else {
                    String tModelKey = uddiObject.getTModelKey();
                    // If tModelKey is absent as well, the body ends after authInfo, and the
                    // deserializer rejects such an element as missing a required choice.
                    if (!Helper.isNull(tModelKey)) {
                        SerializationMappingValue serializationMappingValue;
                        if (mapping.containsKey(new SerializationMappingKey(tModelKey.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelKey")))) {
                            serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(tModelKey.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelKey")));
                            StringSerializer.serialize(dataWriter, tModelKey, "urn:uddi-org:api_v3", "tModelKey");
                        } else {
                            StringSerializer.serialize(dataWriter, tModelKey, "urn:uddi-org:api_v3", "tModelKey");
                        }
                    }
                }
            }
        }

    }


    /**
     * Does nothing for this type; data, context and next are ignored.
     */
    public void grabReferences(Object data,
            SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
    }

    public void init(Configurable conf) {
    }


    /**
     * Returns mechanism type for serializer.
     *
     * @return mechanism type
     */

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
