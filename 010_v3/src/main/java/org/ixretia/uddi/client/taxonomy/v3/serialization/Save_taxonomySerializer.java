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
import org.ixretia.uddi.client.taxonomy.v3.struct.Save_taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyArrayListIterator;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for type save_taxonomy.
 *
 */
public class Save_taxonomySerializer implements XMLSerializer, Serializer{
	
	/**
	 * Single instance of this serializer.
	 */
	public static final Save_taxonomySerializer serializer = new Save_taxonomySerializer();
	
	/**
	 * Returns serializer.
	 * @return serializer
	 */
	public static Save_taxonomySerializer getInstance(){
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
		// The mapping is resolved per call: an endpoint context is read first, then a client
		// context, and the client one wins when both exist, even if its entry is null; only when
		// neither gives a map does the static extension mapping apply.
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
		// A custom serializer registered for this runtime class and the save_taxonomy element
		// takes over completely, including the element name it writes; otherwise the built-in form
		// below is used.
		if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(),new QName(  "http://ixretia.com/uddi/taxonomy/v3/5.0", "save_taxonomy" )))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			serialize(dataWriter,data,"http://ixretia.com/uddi/taxonomy/v3/5.0","save_taxonomy",mapping);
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
		Save_taxonomy uddiObject = (Save_taxonomy)data;
		try {
			// The element's own namespace is bound as the default prefix, so child elements
			// written in the same namespace need no prefix.
			dataWriter.enter(namespace,localName);
			// set default namespace
			dataWriter.setPrefixForNamespace("",namespace);
			// Attributes must be written before the body, because once child content is written
			// the start tag can no longer take attributes.
			serializeAttribute(dataWriter,uddiObject,namespace,localName,mapping);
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
	public void serializeAttribute(TokenWriter dataWriter, Save_taxonomy uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException{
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
	public void serializeBody(TokenWriter dataWriter, Save_taxonomy uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException{
		// authInfo is written only when present, and always as the first child, ahead of any
		// taxonomy elements.
		String authInfo = uddiObject.getAuthInfo();
		if (!Helper.isNull(authInfo)){
			// Both branches write the same plain string element, so a mapping entry for authInfo
			// does not change the output.
			if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(),new QName(  "http://ixretia.com/uddi/taxonomy/v3/5.0", "authInfo" )))){
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(),new QName(  "http://ixretia.com/uddi/taxonomy/v3/5.0", "authInfo" )));
				StringSerializer.serialize(dataWriter,authInfo,"http://ixretia.com/uddi/taxonomy/v3/5.0","authInfo");
			} else {
				StringSerializer.serialize(dataWriter,authInfo,"http://ixretia.com/uddi/taxonomy/v3/5.0","authInfo");
			}
		}
		TaxonomyArrayList taxonomyArrayList = uddiObject.getTaxonomyArrayList();
		// A null or empty list writes no taxonomy elements at all rather than an empty wrapper.
		if (!Helper.isNull(taxonomyArrayList) && taxonomyArrayList.size() > 0){
			Serializer serializer = null ;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			for (TaxonomyArrayListIterator taxonomyArrayListIter= taxonomyArrayList.taxonomyArrayListIterator();taxonomyArrayListIter.hasNext();){
				Taxonomy tmp = taxonomyArrayListIter.next();
				// The lookup is repeated for each item because the key uses the item's runtime
				// class, so subclasses in one list can go to different serializers.
				if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(tmp.getClass().getName(), new QName(  "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy")))) != null){
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, tmp, namespaceURI,localPart, mapping);
				} else {
					// Without a mapping entry each item falls back to the shared
					// TaxonomySerializer under the element name taxonomy.
					TaxonomySerializer.getInstance().serialize(dataWriter, tmp, "http://ixretia.com/uddi/taxonomy/v3/5.0",  "taxonomy", mapping);
				}
			}
		}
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
	public void init( Configurable conf) {
	}
	
	/** 
	 * Returns mechanism type.
	 * @return mechanism type (ixretia:xmlser/1.0)
	 */
	public String getMechanismType() { 
		return "ixretia:xmlser/1.0";
	}
	
}
