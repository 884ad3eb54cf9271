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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v3.struct.TModel;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for type tModel.
 *
 */
public class TModelSerializer implements XMLSerializer, Serializer{
	
	/**
	 * Single instance of this serializer.
	 */
	public static final TModelSerializer serializer = new TModelSerializer();
	
	/**
	 * Returns serializer.
	 * @return serializer
	 */
	public static TModelSerializer getInstance(){
		return serializer;
	}
	
	/**
	 * Serializes <code>data</code> to <code>dataWriter</code>.
	 * @param dataWriter token writer
	 * @param data data to be serialized
	 * @param context serialization context
	 * @param next serialization chain
	 * @throws MessageCreatingException if error occurs during serialization
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException{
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
        // A mapping registered for the runtime class and the tModel element replaces this
        // serializer, along with the element name it writes.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(),  new QName( "http://ixretia.com/uddi/taxonomy/v3/5.0",  "tModel")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter,data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter,data,"http://ixretia.com/uddi/taxonomy/v3/5.0","tModel",mapping);
        }
	}
	
	/**
	 * Serializes <code>data</code> to <code>dataWriter</code>.
	 * @param dataWriter token writer
	 * @param data data to be serialized
	 * @param namespace namespace of element in <code>dataWriter</code> in which the data will be serialized
	 * @param localName localName of element in <code>dataWriter</code> in which the data will be serialized
	 * @param mapping mapping for custom serializers
	 * @throws MessageCreatingException if error occurs during serialization
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException{
		TModel uddiObject = (TModel)data;
		try {
			dataWriter.enter(namespace,localName);
			// Base attributes are written first and the tModelKeyV2 extension attribute after
			// them; all attributes must come before any body call writes child content.
			org.ixretia.uddi.client.v3.serialization.TModelSerializer.getInstance().serializeAttribute(dataWriter,uddiObject,namespace,localName,mapping);
			serializeAttribute(dataWriter,uddiObject,namespace,localName,mapping);
			// The extension body is empty, so the element content comes entirely from the base
			// serializer.
			org.ixretia.uddi.client.v3.serialization.TModelSerializer.getInstance().serializeBody(dataWriter,uddiObject,namespace,localName,mapping);
			serializeBody(dataWriter,uddiObject,namespace,localName,mapping);
			dataWriter.leave();
		} catch(IOException e){
			throw new MessageCreatingException(e);
		}
	}
	
	
	/**
	 * Writes attribute of object <code>uddiObject</code>.
	 * @param dataWriter token writer
	 * @param uddiObject object which attribute will be serialized
	 * @param namespace namespace of element in <code>dataWriter</code> in which the data will be serialized
	 * @param localName localName of element in <code>dataWriter</code> in which the data will be serialized
	 * @param mapping mapping for custom serializers
	 * @throws MessageCreatingException if error occurs during serialization
	 */
public void serializeAttribute(TokenWriter dataWriter, TModel uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException
	{
		String tModelKeyV2 = uddiObject.getTModelKeyV2();
		if (!Helper.isNull(tModelKeyV2)){
					// tModelKeyV2 is written as an unqualified attribute, which matches the
					// empty-namespace check the deserializer applies.
					StringSerializer.serializeAttribute(dataWriter,tModelKeyV2,"","tModelKeyV2");
		}
	}
	
	
	/**
	 * Writes body of object <code>uddiObject</code>.
	 * @param dataWriter token writer
	 * @param uddiObject object which body will be serialized
	 * @param namespace namespace of element in <code>dataWriter</code> in which the data will be serialized
	 * @param localName localName of element in <code>dataWriter</code> in which the data will be serialized
	 * @param mapping mapping for custom serializers
	 * @throws MessageCreatingException if error occurs during serialization
	 */
	public void serializeBody(TokenWriter dataWriter, TModel uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException
	{
	}
	/**
	 * Grab references to the complex type children for the purposes of multideference resolving.<BR> Empty in this case.
	 * @param data grabbed data
	 * @param context serialization context
	 * @param next serialization chain
	 * @throws MessageCreatingException if error occurs during grabbing references
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException{
	}
	
	/**
	 * Initializes serializer with <code>conf</code>.
	 * @param conf configuration parameters
	 */
	public void init( Configurable conf){}
	
	/** 
	 * Returns mechanism type.
	 * @return mechanism type (ixretia:xmlser/1.0)
	 */
	public String getMechanismType(){ 
		return "ixretia:xmlser/1.0";
	}
	
}
