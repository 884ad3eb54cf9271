/*
 * Writes a BindingDetail object as an XML element, by default bindingDetail in the
 * urn:uddi-org:api_v3 namespace, and lets a context-supplied mapping swap in a different
 * serializer or element name for the object and each of its children. The framework entry point
 * chooses the mapping, then either hands the whole object to a mapped serializer or calls the
 * five-argument serialize. That method opens the element, writes the truncated attribute, writes
 * the body and closes the element. The body writes the optional listDescription and then each
 * binding template, checking the same mapping for each child's runtime class before falling back
 * to ListDescriptionSerializer or BindingTemplateSerializer.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.BindingDetail;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BindingDetailSerializer implements XMLSerializer, Serializer {

    /**
    * Holds reference to itself for static access.
    */
    public final static BindingDetailSerializer serializer = new BindingDetailSerializer();

    /**
    * Returns reference to itself.
    */
    public static BindingDetailSerializer getInstance() {
        // Callers share this one instance; the class keeps no per-call state, since the mapping
        // travels as a parameter.
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;

		// The client context is read after the endpoint context, so when a client context exists
		// its entry replaces the endpoint's mapping. That holds even when the entry is null, in
		// which case the global ExtensionMapping is used.
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping       = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
		}

		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping       = (Map)serviceClientContext.getContextData().get("serializationMapping");
		}

		if (mapping == null) {
           	mapping = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue serializationMappingValue = null;

    	// The key pairs the runtime class name with the default element name. A subclass
    	// registered in the mapping gets its own serializer and element QName, and anything
    	// unregistered is written by this class under bindingDetail.
    	if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName (), new QName("urn:uddi-org:api_v3", "bindingDetail")))) != null ) {

        	// The mapped serializer receives the same mapping, so nested children are resolved
        	// against it too.
        	Serializer serializer2use = serializationMappingValue.getSerializer ();

        	String namespace2use = serializationMappingValue.getElement ().getNamespaceURI ();
        	String localname2use = serializationMappingValue.getElement ().getLocalPart ();

        	serializer2use.serialize(dataWriter, data, namespace2use, localname2use, mapping);
        }
    	else {
        	//default
        	this.serialize(dataWriter, data, "urn:uddi-org:api_v3", "bindingDetail", mapping);
    	}
	}

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localname, Map mapping) throws MessageCreatingException {
        BindingDetail uddiObject = (BindingDetail)data;

		try {
			dataWriter.enter(namespace, localname);
    		// Binds the empty prefix to this element's namespace on the writer.
    		dataWriter.setPrefixForNamespace("", namespace);

			// Attributes are written before any child content, the order the start tag needs.
			serializeAttribute(dataWriter, uddiObject, namespace, localname, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localname, mapping);

			dataWriter.leave();
		} catch (IOException e){
			// Writer I/O failures surface as MessageCreatingException, the only checked exception
			// this method declares.
			throw new MessageCreatingException(e);
		}

    }

	public void serializeAttribute(TokenWriter dataWriter, BindingDetail uddiObject, String namespace, String localname, Map mapping) throws MessageCreatingException {
        Boolean truncatedField = uddiObject.getTruncated();
        // A null truncated value, as Helper.isNull judges it, leaves the attribute out entirely.
        if (!Helper.isNull(truncatedField)) {
            // Written with an empty namespace, so the attribute is unqualified.
            BooleanSerializer.serializeAttribute(dataWriter, truncatedField, "", "truncated");
        }
	}

    public void serializeBody(TokenWriter dataWriter, BindingDetail uddiObject, String namespace, String localname, Map mapping) throws MessageCreatingException, IOException {

		ListDescription listDescriptionField = uddiObject.getListDescription();
        if (!Helper.isNull(listDescriptionField)) {

        	// The lookup is keyed on the child's own runtime class, independent of how the parent
        	// was resolved.
        	if (mapping.containsKey(new SerializationMappingKey(listDescriptionField.getClass().getName (), new QName("urn:uddi-org:api_v3", "listDescription")))) {
        		SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(listDescriptionField.getClass().getName (), new QName("urn:uddi-org:api_v3", "listDescription")));

        		Serializer serializer2use = serializationMappingValue.getSerializer ();

        		String namespace2use = serializationMappingValue.getElement ().getNamespaceURI ();
        		String localname2use = serializationMappingValue.getElement ().getLocalPart ();

        		serializer2use.serialize(dataWriter, listDescriptionField, namespace2use, localname2use, mapping);
			}
			else {
				// The default writes listDescription in the v3 namespace through the shared
				// ListDescriptionSerializer.
				ListDescriptionSerializer.getInstance().serialize(dataWriter, listDescriptionField, "urn:uddi-org:api_v3", "listDescription", mapping);
			}
        }

		BindingTemplateArrayList bindingTemplateArrayListField = uddiObject.getBindingTemplateArrayList();
        // A null list and an empty list both produce no bindingTemplate elements.
        if (!Helper.isNull(bindingTemplateArrayListField) && bindingTemplateArrayListField.size() > 0) {

			Serializer serializer = null;
			String 	   namespace2use = null;
            String 	   localname2use = null;
			SerializationMappingValue serializationMappingValue = null;

            BindingTemplateArrayListIterator iterator = bindingTemplateArrayListField.bindingTemplateArrayListIterator();

    		while (iterator.hasNext()) {
                BindingTemplate listMember = iterator.next();

				// The lookup is repeated for every member, so a list mixing subclasses can write
				// each member with a different serializer and element name, in list order.
				if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(listMember.getClass().getName (), new QName("urn:uddi-org:api_v3", "bindingTemplate")))) != null) {

        			serializer = serializationMappingValue.getSerializer ();

        			namespace2use = serializationMappingValue.getElement ().getNamespaceURI ();
        			localname2use = serializationMappingValue.getElement ().getLocalPart ();

        			serializer.serialize(dataWriter, listMember, namespace2use, localname2use, mapping);
        		}
        		else {
        			// Unmapped members are written as bindingTemplate elements by
        			// BindingTemplateSerializer.
        			BindingTemplateSerializer.getInstance().serialize(dataWriter, listMember, "urn:uddi-org:api_v3", "bindingTemplate", mapping);
        		}

            }
        }
    }


    /**
     * Nothing is collected here, since the object graph is written inline with no references.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable conf) {
    }

    public String getMechanismType() {
        // The same mechanism string is returned by BindingTemplateDeserializer.
        return "ixretia:xmlser/1.0";
    }
}
