/*
 * Writes a Binding as an XML element. It opens the start tag, adds the name, namespace and
 * publishingMethod attributes when they are set, writes either a tModelKey or a tModel child, and
 * then closes the element. The framework entry point picks a serialization mapping the same way
 * the deserializer does. An entry for the object's runtime class can send the whole object, or its
 * tModel, to another serializer under a different element name.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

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
import org.ixretia.uddi.client.v2.serialization.TModelSerializer;
import org.ixretia.uddi.client.v2.struct.TModel;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Binding;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PublishingMethod;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * XML Serializer for {@link Binding}.
 */
public class BindingSerializer implements XMLSerializer, Serializer {

	// Singleton serializer
	public final static BindingSerializer serializer = new BindingSerializer();

	/**
	 * Stateless shared instance used by every call.
	 */
	public static BindingSerializer getInstance() {
		return serializer;
	}

	// NON-Javadoc in supeclass
	public void serialize(TokenWriter dataWriter, Object dataObject, SerializationContext ctx, SerializationChain chain) throws MessageCreatingException {
		// A client context mapping replaces an endpoint context mapping when both exist, and
		// ExtensionMapping.serializationMapping is the fallback.
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null ) {
			mapping = ((Map)serviceEndpointContext.getContextData().get("serializationMapping"));
		}
		
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null ) {
			mapping = ((Map)serviceClientContext.getContextData().get("serializationMapping"));
		}
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue value = null;

		if ((value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(
		dataObject.getClass().getName(),
		new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "binding")
	))) != null) {
			
		
			Serializer serializer = value.getSerializer();
			
			String namespace = value.getElement().getNamespaceURI();
			String localName = value.getElement().getLocalPart();
			
			serializer.serialize(dataWriter, dataObject, namespace, localName, mapping);
		} else {
			serialize(dataWriter, dataObject, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "binding", mapping);
		}
	}

	// NON-Javadoc in supeclass
	public void serialize(TokenWriter dataWriter, Object dataObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
	Binding uddiObject = (Binding)dataObject;

	try {
		// Attributes belong to the start tag, so serializeAttribute must run after enter and
		// before serializeBody writes any child.
		dataWriter.enter(namespace, localName);// Write start element
		serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
		serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
		dataWriter.leave();// Write end element
	} catch (java.io.IOException e) {
		throw new MessageCreatingException(e);
	}

}

/**
 * Each attribute is written with an empty namespace, and only when Helper.isNull reports it set.
 * publishingMethod is written as its enum value string, and any conversion failure is wrapped in
 * MessageCreatingException.
 */
public void serializeAttribute(TokenWriter dataWriter, Binding uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        
        // add name attribute
    {
        String nameField = uddiObject.getName();

        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(nameField)) {
            
            StringSerializer.serializeAttribute(dataWriter, nameField, "", "name");
            
        }
    }
        
        // add namespace attribute
    {
        String namespaceField = uddiObject.getNamespace();

        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(namespaceField)) {
            
            StringSerializer.serializeAttribute(dataWriter, namespaceField, "", "namespace");
            
        }
    }
        
{
            

        PublishingMethod publishingMethodField = uddiObject.getPublishingMethod();

        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(publishingMethodField)) {
            try {
                
                StringSerializer.serializeAttribute(
            dataWriter, 
            EnumHelper.getEnumValue(publishingMethodField), 
            "", 
            "publishingMethod");
            
            } catch (Exception e) {
                throw new MessageCreatingException(e);
            }
        }
        }
    }  //  end serializeAttribute

/**
 * tModelKey takes precedence, and tModel is written only when the key is unset. For example, a
 * Binding with both set produces only a tModelKey child, which matches the deserializer accepting
 * just one child.
 */
public void serializeBody(TokenWriter dataWriter, Binding uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        
        SerializationMappingValue value = null;
        
        // add tModelKey element
    {
        String tModelKeyField = uddiObject.getTModelKey();

        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(tModelKeyField)) {
          // Either branch writes the key as a urn:uddi-org:api_v2 tModelKey element through
          // StringSerializer.
          if (mapping.containsKey(new SerializationMappingKey(
    tModelKeyField.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModelKey")
	))) {
				value = (SerializationMappingValue) mapping.get(new SerializationMappingKey(
    tModelKeyField.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModelKey")
	));
				
				
				StringSerializer.serialize(dataWriter, tModelKeyField, "urn:uddi-org:api_v2", "tModelKey");
			} else {
				StringSerializer.serialize(dataWriter, tModelKeyField, "urn:uddi-org:api_v2", "tModelKey");
			}
            
            
          }else{
          
        // add tModel element
    {
        TModel tModelField = uddiObject.getTModel();

        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(tModelField)) {
          // A mapping entry for the TModel's runtime class supplies both the serializer and the
          // element name. Without one, TModelSerializer writes a standard urn:uddi-org:api_v2
          // tModel element.
          if (mapping.containsKey(new SerializationMappingKey(
    tModelField.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModel")
	))) {
				value = (SerializationMappingValue) mapping.get(new SerializationMappingKey(
    tModelField.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModel")
	));
				
				
				Serializer serializer = value.getSerializer();
				
				
				String elementNamespace = value.getElement().getNamespaceURI();
				String elementLocalName = value.getElement().getLocalPart();
				
				serializer.serialize(dataWriter, tModelField, elementNamespace, elementLocalName, mapping);
			} else {
				TModelSerializer.getInstance().serialize(dataWriter, tModelField, "urn:uddi-org:api_v2", "tModel", mapping);
			}
            
            
          
            
        }
    }
        }
    }
      
        }  //  end serializeBody

	// NON-Javadoc in supeclass
	public void grabReferences(Object object, SerializationContext ctx, SerializationChain chain) throws MessageCreatingException {
	}

	// NON-Javadoc in supeclass
	public String getMechanismType() {
		// Matches the deserializer's mechanism identifier.
		return "ixretia:xmlser/1.0";
	}

// NON-Javadoc in superclass 
	public void init(Configurable configurable) {}
}
