/*
 * Writes a Get_bindingDetail request as a get_bindingDetail XML element in the urn:uddi-org:api_v2
 * namespace through a TokenWriter. The framework entry serialize first picks a serialization
 * mapping from the current endpoint or client context, falling back to
 * ExtensionMapping.serializationMapping. If that mapping has a Serializer registered for the
 * object's class and element, the work is handed to it. Otherwise the five-argument serialize
 * opens the element, writes the generic attribute, then writes authInfo followed by each
 * bindingKey, and closes the element. One shared instance is exposed through getInstance, and the
 * class has no instance fields.
 */
package org.ixretia.uddi.client.v2.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Get_bindingDetail;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_bindingDetailSerializer implements XMLSerializer, Serializer {

    /**
     * Single shared instance returned by getInstance; the class keeps no instance fields, so every
     * caller can use this one object.
     */
    final static public Get_bindingDetailSerializer serializer = new Get_bindingDetailSerializer();

    public static Get_bindingDetailSerializer getInstance() {
        return serializer;
    }

    /**
     * This method checks if the mapping contains a record for the class of
     * graphToWrite and the get_bindingDetail element. If yes then writes
     * graphToWrite with the serializer and element of that record, otherwise
     * writes it as get_bindingDetail to the specified dataWriter.
     *
     * @param dataWriter  output stream where serialized data will be
     *                    written as XML.
     * @param graphToWrite a graph to be serialized.
     */
    public void serialize(TokenWriter dataWriter, Object graphToWrite,
            SerializationContext context, SerializationChain next)
            throws MessageCreatingException {

        Map mapping = null;

        // The client context is read after the endpoint context, so when both exist the client's
        // serializationMapping entry replaces the endpoint's; a null from the last lookup falls
        // through to the static default below.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue value = null;
        // The key pairs the runtime class name of graphToWrite with the get_bindingDetail QName,
        // so a subclass registered under its own class name can be written by a different
        // Serializer and element.
        if((value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(graphToWrite.getClass().getName(), new QName("urn:uddi-org:api_v2", "get_bindingDetail")))) != null) {

            Serializer ser = value.getSerializer();

            String localName = value.getElement().getNamespaceURI();
            String namespace = value.getElement().getLocalPart();
            // The mapped serializer receives the same mapping, so nested elements it writes keep
            // using this selection.
            ser.serialize(dataWriter, graphToWrite, localName, namespace, mapping);
        } else {
            // With no mapping entry the default element name is used and this class writes the
            // structure itself.
            serialize(dataWriter, graphToWrite, "urn:uddi-org:api_v2", "get_bindingDetail", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object graphToWrite, String suggestedNamespace, String suggestedName, Map mapping)
            throws MessageCreatingException {

        // The cast throws ClassCastException if graphToWrite is not a Get_bindingDetail; it is not
        // caught here.
        Get_bindingDetail gotht = (Get_bindingDetail)graphToWrite;

        try {
            /* entering token and setting namespace prefixes*/
            dataWriter.enter(suggestedNamespace, suggestedName);
            // Binding the empty prefix to the element's namespace makes it the default namespace,
            // so the v2 child elements can be written without a prefix.
            dataWriter.setPrefixForNamespace("", suggestedNamespace);

            // Attributes have to be written after enter and before any child content, which is why
            // serializeAttribute runs before serializeBody.
            serializeAttribute(dataWriter, gotht, suggestedNamespace, suggestedName, mapping);
            serializeBody(dataWriter, gotht, suggestedNamespace, suggestedName, mapping);

            dataWriter.leave();
        } catch (IOException ex) {
            // IO failures from the writer are wrapped so callers only ever see
            // MessageCreatingException.
            throw new MessageCreatingException(ex);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, Get_bindingDetail gotht, String suggestedNamespace, String suggestedName, Map mapping)
            throws MessageCreatingException {

        String tmp;

        tmp = gotht.getGeneric();
        // generic is written as an unqualified attribute and is left out entirely when
        // Helper.isNull reports it absent.
        if (Helper.isNull(tmp) == false) {
            StringSerializer.serializeAttribute(dataWriter, tmp, "", "generic");
        }
    }

    public void serializeBody(TokenWriter dataWriter, Get_bindingDetail gotht, String suggestedNamespace, String suggestedName, Map mapping)
            throws MessageCreatingException, IOException {

        String tmp;
        StringArrayList array;

        tmp = gotht.getAuthInfo();
        // authInfo is optional; both branches below write it as a plain string element, so the
        // mapping lookup does not change the output.
        if (Helper.isNull(tmp) == false) {
            SerializationMappingValue value = null;
            if(mapping.containsKey(new SerializationMappingKey(tmp.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")))) {
                value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(tmp.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));
                StringSerializer.serialize(dataWriter, tmp, "urn:uddi-org:api_v2", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, tmp, "urn:uddi-org:api_v2", "authInfo");
            }
        }

        array = gotht.getBindingKeyArrayList();
        // bindingKey elements are written one per list entry in list order; a null or empty list
        // writes nothing.
        if (Helper.isNull(array) == false) {
            if (array.size() > 0) {
                Serializer serializer2 = null;
                String namespace2 = null;
                String localName2 = null;
                SerializationMappingValue value2 = null;
                for (StringArrayListIterator iterator = array.stringArrayListIterator(); iterator.hasNext();) {
                    tmp = iterator.next();
                    // Each key is looked up separately by the runtime class of the string, so a
                    // mapped Serializer can supply its own element name and namespace for that
                    // entry.
                    if ((value2 = (SerializationMappingValue)mapping.get(new SerializationMappingKey(tmp.getClass().getName(), new QName("urn:uddi-org:api_v2", "bindingKey")))) != null) {
                        serializer2 = value2.getSerializer();
                        namespace2 = value2.getElement().getNamespaceURI();
                        localName2 = value2.getElement().getLocalPart();
                        serializer2.serialize(dataWriter, tmp, namespace2, localName2, mapping);
                    } else {
                        StringSerializer.serialize(dataWriter, tmp, "urn:uddi-org:api_v2", "bindingKey");
                    }
                }
            }
        }
    }

    public void grabReferences(Object obj, SerializationContext sc, SerializationChain sch) throws MessageCreatingException {
        // do nothing. get_bindingDetailSerializer does not refer to other typemappings.
    }

    public void init(Configurable configurable) {
        // intentionaly empty
    }

    /**
     * Mechanism identifier reported to the framework; it is the same string the deserializers in
     * this package return.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
