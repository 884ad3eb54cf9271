/*
 * Writes a Taxonomy object as an XML element in the 5.5 taxonomy namespace. It reuses the v3
 * TaxonomySerializer for the inherited attributes and content, then appends the transformation
 * child. The framework entry point first picks the mapping table from the current call context. It
 * then either hands the object to a serializer registered for its class or writes the element
 * itself. The same mapping table is passed down through every nested call, so child elements
 * resolve their overrides from the same source.
 */
package org.ixretia.uddi.client.taxonomy.v31.serialization;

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
import org.ixretia.uddi.client.taxonomy.v31.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v31.struct.Taxonomy;
import org.ixretia.uddi.client.taxonomy.v31.struct.Transformation;
import org.ixretia.uddi.client.taxonomy.v31.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TaxonomySerializer implements XMLSerializer,Serializer{

    //************************* Singleton pattern *************************//
    public static final TaxonomySerializer serializer = new TaxonomySerializer();

    public static TaxonomySerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
            throws MessageCreatingException {

        // The client context is checked after the endpoint context, so when both exist the
        // client's entry wins even when it is absent. For example, an endpoint context holding map
        // A and a client context with no "serializationMapping" entry leave mapping null, and the
        // static ExtensionMapping table is used.
        Map mapping = null;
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

        SerializationMappingValue serializationMappingValue = null;
        // The lookup key pairs the runtime class name with the default element name, so a
        // registered entry can redirect output to another serializer and element name. With no
        // entry, the default taxonomy element is written here.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomy")))) != null) {
                Serializer serializer = serializationMappingValue.getSerializer();
                String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                String localPart = serializationMappingValue.getElement().getLocalPart();
                serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomy", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
            throws MessageCreatingException {
        Taxonomy uddiObject = (Taxonomy)data;
        try {
            // Opens the element, then writes the v3 base attributes, this class's attributes, the
            // v3 base body and finally this class's body. The transformation child therefore ends
            // up after all base content, just before leave closes the element.
            dataWriter.enter(namespace, localName);

            org.ixretia.uddi.client.taxonomy.v3.serialization.TaxonomySerializer.getInstance().serializeAttribute(dataWriter,uddiObject, namespace, localName, mapping);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

            org.ixretia.uddi.client.taxonomy.v3.serialization.TaxonomySerializer.getInstance().serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();
        } catch (IOException e) {
            // Writer I/O failures are wrapped, so callers see only MessageCreatingException.
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Adds no attributes beyond those the v3 base serializer writes.
     */
    public void serializeAttribute(TokenWriter dataWriter, Taxonomy uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException {

    }

    public void serializeBody(TokenWriter dataWriter, Taxonomy uddiObject, String namespace, String localName, Map mapping) 
            throws MessageCreatingException, IOException {
        /** serialize element transformation */

        Transformation transformationField = uddiObject.getTransformation();
        // The transformation child is optional: it is written only when Helper.isNull reports a
        // value, and otherwise nothing is emitted.
        if (!Helper.isNull(transformationField)) {
            // A mapping entry keyed by the value's class and the transformation element name
            // supplies a replacement serializer and element name. Without one,
            // TransformationSerializer writes the default element.
            if (mapping.containsKey(new SerializationMappingKey(transformationField.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(transformationField.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation")));
                serializationMappingValue.getSerializer().serialize(dataWriter, transformationField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                TransformationSerializer.getInstance().serialize(dataWriter, transformationField, "http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation", mapping);
            }
        }
    }

    /**
     * References are not collected; everything is written inline.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
	//not needed
    }

    public void init(Configurable configurable) {
    }

    /**
     * Returns the same mechanism identifier as the other serializers and deserializers in this
     * package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
