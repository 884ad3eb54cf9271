/*
 * Writes a Get_taxonomy object as an XML element. The chain entry point picks a serialization
 * mapping from the current endpoint or client context, or falls back to the static
 * ExtensionMapping table. If that mapping has an entry for the object's class under get_taxonomy,
 * it hands off to that serializer with the element name from the entry; otherwise it writes a
 * get_taxonomy element itself. Writing opens the element and emits the Get_tModelDetail attributes
 * and then brief. It then emits the Get_tModelDetail body and this type's own body, which is
 * empty, and closes the element.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v3.struct.Get_taxonomy;
import org.ixretia.uddi.client.v3.serialization.Get_tModelDetailSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_taxonomySerializer implements XMLSerializer, Serializer {
    
    /**
     * Single shared instance; the class keeps no per-call fields.
     */
    public static final Get_taxonomySerializer serializer = new Get_taxonomySerializer();

    public static Get_taxonomySerializer getInstance() {
        return serializer;
    }


    /**
     * When a client context exists, its entry replaces the endpoint's even if the client has none;
     * a null result then falls back to ExtensionMapping.serializationMapping.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext serializationContext, SerializationChain serializationChain) throws MessageCreatingException { 
        Map mapping = null;
        ServiceEndpointContext sepCtx = Current.getServiceEndpointContext();
        if (sepCtx != null) {
            mapping = (Map) sepCtx.getContextData().get("serializationMapping");
        }
        ServiceClientContext sclCtx = Current.getServiceClientContext();
        if (sclCtx != null) {
            mapping = (Map) sclCtx.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue value = null;
        // The key uses the runtime class name of data together with the get_taxonomy name, so only
        // an entry registered under that exact class name matches.
        if ((value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "get_taxonomy")))) != null) {
            Serializer s = value.getSerializer();
            String namespace = value.getElement().getNamespaceURI();
            String localName = value.getElement().getLocalPart();
            // The registered serializer writes under the namespace and local name stored in the
            // mapping entry, not get_taxonomy.
            s.serialize(dataWriter, data, namespace, localName, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/taxonomy/v3/5.0", "get_taxonomy", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // Data of any other class fails this cast with a ClassCastException; only IOException is
        // converted to MessageCreatingException below.
        Get_taxonomy uddiObject = (Get_taxonomy) data;

        try {
            dataWriter.enter(namespace, localName);
            // Maps the empty prefix to the element's own namespace.
            dataWriter.setPrefixForNamespace("", namespace);



            // Both attribute steps run before either body step, and the Get_tModelDetail part
            // comes first in each pair.
            Get_tModelDetailSerializer.getInstance().serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping); 
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            Get_tModelDetailSerializer.getInstance().serializeBody(dataWriter, uddiObject, namespace, localName, mapping); 
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }


    public void grabReferences(Object data, SerializationContext serializationContext, SerializationChain serializationChain) throws MessageCreatingException { 
    //  no refs allowed
    }

    public void serializeAttribute(TokenWriter dataWriter, Get_taxonomy uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    
        // brief is written only when Helper.isNull reports a value, as an attribute named brief
        // with an empty namespace, the form the deserializer matches.
        Boolean brief = uddiObject.getBrief();
        if (!Helper.isNull(brief)) {
            BooleanSerializer.serializeAttribute(dataWriter, brief, "", "brief");
        }
    }

    /**
     * Get_taxonomy adds no child elements, so there is nothing to write here.
     */
    public void serializeBody(TokenWriter dataWriter, Get_taxonomy uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
    
    }



    public void init(Configurable conf) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
