/*
 * Writes an OperationalInfo as an XML element, {urn:uddi-org:api_v3}operationalInfo by default,
 * with an unqualified entityKey attribute and optional child elements. The context-taking
 * serialize picks the mapping table from the client or endpoint context, or ExtensionMapping. It
 * hands off to a registered serializer, with the mapped element name, when the object's runtime
 * class has an entry. Otherwise the five-argument serialize opens the element, writes the
 * attribute, writes the body and closes it. Children come out in the order created, modified,
 * modifiedIncludingChildren, nodeID, authorizedName, which is the order
 * OperationalInfoDeserializer reads them in.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.DateSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.OperationalInfo;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class OperationalInfoSerializer implements XMLSerializer, Serializer {
	/**
	 * Shared instance returned by getInstance; the class has no other fields.
	 */
	public static final OperationalInfoSerializer serializer = new OperationalInfoSerializer();

	/**
	 * Get the serializer
	 */
	public static OperationalInfoSerializer getInstance() {
		return serializer;
	}

	/**
	 * Serialize the object to the token stream
	 */

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        String namespace = "urn:uddi-org:api_v3";
        String element = "operationalInfo";
        SerializationMappingValue mappingValue = null;
        Map mapping = null;
        // The client context is read after the endpoint context and replaces its result, even with
        // null; null then falls back to ExtensionMapping.serializationMapping.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        // check for the extension mapping
        if ((mappingValue =
                (SerializationMappingValue)mapping.get(new SerializationMappingKey(
                    data.getClass().getName(), new QName(namespace, element)))) != null) {
            /* override the namespace and element */
            Serializer serializer = mappingValue.getSerializer();
            namespace = mappingValue.getElement().getNamespaceURI();
            element = mappingValue.getElement().getLocalPart();
            // The mapped serializer gets the replaced namespace and local name together with the
            // same mapping table.
            serializer.serialize(dataWriter, data, namespace, element, mapping);
        } else {
            // With no entry for this runtime class and the default QName, the element is written
            // here under the default name.
            serialize(dataWriter, data, namespace, element, mapping);
        }
    }

	/**
	 * Data must be an OperationalInfo or the cast fails; the attribute must be written after enter
	 * and before the child elements, and writer IOExceptions become MessageCreatingException.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String element, Map mapping) throws MessageCreatingException {
		OperationalInfo uddiObject = (OperationalInfo)data;

		try {
			// begin the element
			dataWriter.enter(namespace, element);

			// serialize the attributes
			this.serializeAttribute(dataWriter, uddiObject, namespace, element, mapping);

			// serialize the body
			this.serializeBody(dataWriter, uddiObject, namespace, element, mapping);

			// close the element
			dataWriter.leave();
		} catch (IOException ex) {
			throw new MessageCreatingException(ex);
		}
	}

	public void serializeAttribute(TokenWriter dataWriter, OperationalInfo uddiObject, String namespace, String element, Map mapping) 
		throws MessageCreatingException {
		String entityKeyField = uddiObject.getEntityKey();

		// The empty namespace makes entityKey unqualified, which is how the deserializer looks for
		// it; when Helper.isNull reports it null, the attribute is left out, and reading that
		// output back fails with the missing entityKey error.
		if (!Helper.isNull(entityKeyField)) {
			StringSerializer.serializeAttribute(
				dataWriter, 
				entityKeyField, 
				"", 
				"entityKey");
		}

		// no optional attribute
	}

	public void serializeBody(TokenWriter dataWriter, OperationalInfo uddiObject, String namespace, String element, Map mapping) 
		throws MessageCreatingException, IOException 
	{
		// serialize the optional elements
		Date createdField = uddiObject.getCreated();
		// The writes below must keep this order, because the deserializer accepts these children
		// only in this sequence and treats an out-of-order one as unexpected input.
		Date modifiedField = uddiObject.getModified();
		Date modifiedIncludingChildrenField = uddiObject.getModifiedIncludingChildren();
		String nodeIDField = uddiObject.getNodeID();
		String authorizedNameField = uddiObject.getAuthorizedName();

		// field "created" of the class can be Date
		if (!Helper.isNull(createdField)) {
			// Each field is skipped when Helper.isNull reports it null; a present field is written
			// as a child element in the api_v3 namespace, with the key built from its runtime
			// class name, here a Date.
			if (mapping.containsKey(new SerializationMappingKey(createdField.getClass().getName(), new QName("urn:uddi-org:api_v3", "created")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(
					createdField.getClass().getName(), new QName("urn:uddi-org:api_v3", "created")));
				
				DateSerializer.serialize(dataWriter, createdField, "urn:uddi-org:api_v3", "created");
			} else {
				DateSerializer.serialize(
					dataWriter, 
					createdField, 
				"urn:uddi-org:api_v3", 
				"created"
				);
			}
		}

		// field "modified" of the class can be Date
		if (!Helper.isNull(modifiedField)) {
			if (mapping.containsKey(new SerializationMappingKey(modifiedField.getClass().getName(), new QName("urn:uddi-org:api_v3", "modified")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(
					modifiedField.getClass().getName(), new QName("urn:uddi-org:api_v3", "modified")));
				
				DateSerializer.serialize(dataWriter, modifiedField, "urn:uddi-org:api_v3", "modified");
			} else {
				DateSerializer.serialize(
					dataWriter, 
					modifiedField, 
				"urn:uddi-org:api_v3", 
				"modified"
				);
			}
		}

		// field "modifiedIncludingChildren" of the class can be Date
		if (!Helper.isNull(modifiedIncludingChildrenField)) {
			if (mapping.containsKey(new SerializationMappingKey(modifiedIncludingChildrenField.getClass().getName(), new QName("urn:uddi-org:api_v3", "modifiedIncludingChildren")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(
					modifiedIncludingChildrenField.getClass().getName(), new QName("urn:uddi-org:api_v3", "modifiedIncludingChildren")));
				
				DateSerializer.serialize(dataWriter, modifiedIncludingChildrenField, "urn:uddi-org:api_v3", "modifiedIncludingChildren");
			} else {
				DateSerializer.serialize(
					dataWriter, 
					modifiedIncludingChildrenField, 
				"urn:uddi-org:api_v3", 
				"modifiedIncludingChildren"
				);
			}
		}

		// field "nodeID" of the class can be String
		if (!Helper.isNull(nodeIDField)) {
			// nodeID and authorizedName go through StringSerializer, while the three date fields
			// above go through DateSerializer.
			if (mapping.containsKey(new SerializationMappingKey(nodeIDField.getClass().getName(), new QName("urn:uddi-org:api_v3", "nodeID")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(
					nodeIDField.getClass().getName(), new QName("urn:uddi-org:api_v3", "nodeID")));
				
				StringSerializer.serialize(dataWriter, nodeIDField, "urn:uddi-org:api_v3", "nodeID");
			} else {
				StringSerializer.serialize(
					dataWriter, 
					nodeIDField, 
				"urn:uddi-org:api_v3", 
				"nodeID"
				);
			}
		}

		// field "authorizedName" of the class can be String
		if (!Helper.isNull(authorizedNameField)) {
			if (mapping.containsKey(new SerializationMappingKey(authorizedNameField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authorizedName")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(
					authorizedNameField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authorizedName")));
				
				StringSerializer.serialize(dataWriter, authorizedNameField, "urn:uddi-org:api_v3", "authorizedName");
			} else {
				StringSerializer.serialize(
					dataWriter, 
					authorizedNameField, 
				"urn:uddi-org:api_v3", 
				"authorizedName"
				);
			}
		}
	}

	/**
	 * Collect references
	 */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}
	
	
	/**
	 * Takes no configuration; the shared instance needs no setup.
	 */
	public void init(Configurable conf) {
	}

	/**
	 * Return the mechanism type
	 */
	public String getMechanismType(){
		// This string matches the one returned by the deserializer for operationalInfo.
		return "ixretia:xmlser/1.0";
	}	
}
