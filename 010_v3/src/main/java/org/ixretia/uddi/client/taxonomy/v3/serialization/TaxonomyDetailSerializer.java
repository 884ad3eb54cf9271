/*
 * Writes a TaxonomyDetail object as an XML element through a TokenWriter. The framework entry
 * point takes its mapping table from the current client context, else the endpoint context, else a
 * static default. That table can hand the object to another serializer registered for its class.
 * Otherwise the five-argument serialize opens the element, writes the truncated attribute, writes
 * each Taxonomy child and closes the element. Children are looked up in the same table, with
 * TaxonomySerializer as the fallback, and IOException from the writer is rethrown as
 * MessageCreatingException.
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
import org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyArrayListIterator;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyDetail;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TaxonomyDetailSerializer implements XMLSerializer, Serializer {
    /**
     * Shared instance returned by getInstance; the class keeps no per-call state, so one instance
     * serves every call.
     */
    public final static TaxonomyDetailSerializer serializer = new TaxonomyDetailSerializer();

    public TaxonomyDetailSerializer() {
    }

    public static TaxonomyDetailSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        // The client context is read after the endpoint context, so when both exist its entry
        // wins; a client context without an entry sets mapping back to null, and the default table
        // is then used.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the runtime class name with the taxonomyDetail element, so a registered
        // subclass is written by its own serializer under its own element name instead of the code
        // below.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyDetail")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyDetail", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        TaxonomyDetail uddiObject = (TaxonomyDetail) data;
        try {
            dataWriter.enter(namespace, localName);
            // Binding the element's namespace as the default prefix lets the nested taxonomy
            // elements in the same namespace be written without a prefix.
            dataWriter.setPrefixForNamespace("", namespace);
            // Attributes are written before the body because they belong to the start tag opened
            // by enter.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, TaxonomyDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Boolean variable = uddiObject.getTruncated();
        // A null truncated value is left out of the output entirely; when present it is written as
        // an unqualified attribute.
        if (!Helper.isNull(variable)) {
            BooleanSerializer.serializeAttribute(dataWriter, variable, "", "truncated");
        }
    }

    public void serializeBody(TokenWriter dataWriter, TaxonomyDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        TaxonomyArrayList arrayList = uddiObject.getTaxonomyArrayList();
        // A null or empty list produces an empty taxonomyDetail element with no children.
        if (!Helper.isNull(arrayList) && arrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            TaxonomyArrayListIterator iterator = arrayList.taxonomyArrayListIterator();
            while (iterator.hasNext()) {
                Taxonomy item = iterator.next();
                // The table is consulted per item, so one list can mix registered Taxonomy
                // subclasses with plain items written by TaxonomySerializer.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    org.ixretia.uddi.client.taxonomy.v3.serialization.TaxonomySerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy", mapping);
                }
            }
        }
    }

    /**
     * Nothing is collected here, because this serializer writes its values inline.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    // EOF Serializer BPI

    // Configurable BPI
    public void init(Configurable conf) {
    }

    // EOF Configurable BPI

    // Info BPI

    public String getMechanismType() {
        // Identifies the serialization mechanism this serializer belongs to, the same value the
        // matching deserializer reports.
        return "ixretia:xmlser/1.0";
    }
}
