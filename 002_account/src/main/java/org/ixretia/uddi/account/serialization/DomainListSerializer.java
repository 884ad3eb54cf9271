/*
 * Writes a DomainList as a domainList XML element, the counterpart of DomainListDeserializer. The
 * element gets an optional truncated attribute, then an optional listDescription child, then one
 * domain element per string. The framework entry point chooses a serialization mapping from the
 * current service context. It then either delegates the whole object to a serializer registered
 * for its class, or writes the element itself with the default namespace and name. The mapping is
 * passed down so nested listDescription and domain values can also be written by registered
 * serializers. Writer I/O errors surface as MessageCreatingException.
 */
package org.ixretia.uddi.account.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.account.struct.DomainList;
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.account.util.Helper;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.ListDescriptionSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.struct.ListDescription;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DomainListSerializer implements XMLSerializer, Serializer {
	/**
	 * Shared instance returned by getInstance; no per-call state is kept in fields.
	 */
	public static final DomainListSerializer serializer = new DomainListSerializer();
	
	/**
     * @return instance of DomainListSerializer
     */
	public static DomainListSerializer getInstance() {
		return serializer;
	}
	
	/**
     * Serializes SOAP representation of DomainList.
     *
     * @param dataWriter            Token writer.
     * @param data                  Data to be serialized.
     * @param serializationContext  Global seriliazation context.
     * @param serializationChain    Current serialization chain.
     */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext serializationContext, SerializationChain serializationChain) throws MessageCreatingException {
        // Same lookup order as the deserializer: the client context's serializationMapping
        // overrides the endpoint's, and the static ExtensionMapping.serializationMapping is used
        // when neither supplies one.
        Map mapping = null;
        
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}
		
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}

		if (mapping == null)
			mapping = ExtensionMapping.serializationMapping;

        Serializer serializer = null;
        String namespace = null;
        String name = null;

        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the runtime class name of data with the domainList element. An entry for
        // that class therefore supplies both the serializer and the element name to write.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "domainList")))) != null) {
            serializer = serializationMappingValue.getSerializer();
            namespace = serializationMappingValue.getElement().getNamespaceURI();
            name = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, name, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/account/5.0", "domainList", mapping);
        }		
	}
	
	/**
     * Serializes SOAP representation of DomainList.
     *
     * @param dataWriter        Token writer.
     * @param data              Data to be serialized.
     * @param namespace         Data's element namespace.
     * @param localName         Data's element local name.
     * @param mapping
     */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // Data that is not a DomainList fails here with ClassCastException before anything is
        // written.
        DomainList uddiObject = (DomainList) data;

        try {

            // Attributes are written after enter and before the body, and leave closes the element
            // opened here.
            dataWriter.enter(namespace, localName);
 
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();

        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
	}

    public void serializeAttribute(TokenWriter dataWriter, DomainList uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {	
		Object objectValue = null;

        // truncated is written only when Helper.isNull reports it present, with an empty namespace
        // so the deserializer's unqualified match finds it.
        objectValue = uddiObject.getTruncated();
        if (!Helper.isNull(objectValue)) {
        	Boolean value = (Boolean) objectValue;
        	BooleanSerializer.serializeAttribute(dataWriter, value, "", "truncated");
        }     
	}

    public void serializeBody(TokenWriter dataWriter, DomainList uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {	
		Object objectValue = null;

        objectValue = uddiObject.getListDescription();
        if (!Helper.isNull(objectValue)) {
            ListDescription value = (ListDescription) objectValue;
            // A serializer registered for the value's runtime class and listDescription replaces
            // the core ListDescriptionSerializer and may write a different element name.
            if (mapping.containsKey(new SerializationMappingKey(value.getClass().getName(), new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(value.getClass().getName(), new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription")));
                serializationMappingValue.getSerializer().serialize(dataWriter, value, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                // listDescription goes out before any domain, because the deserializer only checks
                // for it as the first child.
                ListDescriptionSerializer.getInstance().serialize(dataWriter, value, "http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription", mapping);
            } 
        }      

        objectValue = uddiObject.getDomainArrayList();
        // A null or empty list writes no domain elements; on reading back, setDomainArrayList is
        // then not called.
        if ((!Helper.isNull(objectValue)) && ((StringArrayList)objectValue).size() > 0) {

            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;

            SerializationMappingValue serializationMappingValue = null;
			StringArrayListIterator iterator = ((StringArrayList) objectValue).stringArrayListIterator();
	        while (iterator.hasNext()) {
	            String value = iterator.next();

                // The lookup is repeated per entry and keyed by the entry's class name, which is
                // java.lang.String for every entry, so one mapping entry governs the whole list.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(value.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "domain")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, value, namespaceURI, localPart, mapping);
                } else {
                    // Default: each string becomes a domain element in the account namespace, in
                    // list order.
                    StringSerializer.serialize(dataWriter, value, "http://ixretia.com/uddi/account/5.0", "domain");
                }
	                
			}
        }
    }

    /**
     * Does nothing; all content is written inline by serialize.
     */
    public void grabReferences(Object data, SerializationContext serializationContext, SerializationChain serializationChain) throws MessageCreatingException {
	}

    public void init(Configurable conf) {
	}
	
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
