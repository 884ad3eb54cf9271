/*
 * Writes a UDDI v2 find_business request object as XML through a TokenWriter. The framework entry
 * point picks a serialization mapping from the current endpoint or client context, falling back to
 * the default extension mapping. It uses that mapping to decide whether another serializer handles
 * the whole object; otherwise it emits the element itself, attributes first and then child
 * elements. The same mapping is passed down so each child value can likewise be redirected to a
 * mapped serializer and element name or written by its default serializer.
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
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.CategoryBag;
import org.ixretia.uddi.client.v2.struct.DiscoveryURL;
import org.ixretia.uddi.client.v2.struct.DiscoveryURLArrayList;
import org.ixretia.uddi.client.v2.struct.DiscoveryURLArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Find_business;
import org.ixretia.uddi.client.v2.struct.IdentifierBag;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.NameArrayList;
import org.ixretia.uddi.client.v2.struct.NameArrayListIterator;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * <br>Class name: org.ixretia.uddi.client.v2.serialization.Find_businessSerializer
 * <br>Interface name: org.garnetor.wasp.serialization.XMLSerializer
 */
public class Find_businessSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance handed out by getInstance; the class keeps no per-call fields, so one
	 * instance serves every call.
	 */
	public static final Find_businessSerializer serializer = new Find_businessSerializer();

	public static Find_businessSerializer getInstance() {
		return serializer;
	}

	/**
	 * Framework entry point: resolves the mapping and either delegates or writes the default
	 * find_business element; context and next are not consulted.
	 */
	public void serialize(
		TokenWriter dataWriter,
		Object data,
		SerializationContext context,
		SerializationChain next)
		throws MessageCreatingException {
	
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext =
			Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping =
				(Map) serviceEndpointContext.getContextData().get(
					"serializationMapping");
		}
		// The client context is checked after the endpoint context, so when both exist the
		// client's entry wins, even if it is null, in which case the fallback below applies.
		ServiceClientContext serviceClientContext =
			Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping =
				(Map) serviceClientContext.getContextData().get(
					"serializationMapping");
		}
		// Guarantees mapping is non-null for every lookup below and for all nested serializers
		// that receive it.
		if ( mapping == null ) {
			mapping = ExtensionMapping.serializationMapping;			
		}
		SerializationMappingValue serializationMappingValue = null;
		// The key is the runtime class name of data plus the element QName
		// {urn:uddi-org:api_v2}find_business; a Find_business instance with a registered entry is
		// handed to that entry's serializer under the entry's element name. A null data fails here
		// with a NullPointerException from getClass.
		if ((serializationMappingValue =
			(SerializationMappingValue) mapping.get(
				new SerializationMappingKey(
					data.getClass().getName(),
					new QName("urn:uddi-org:api_v2", "find_business"))))
			!= null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI =
				serializationMappingValue.getElement().getNamespaceURI();
			String localPart =
				serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data,
									namespaceURI,
									localPart,
									mapping);			
		}else {
			// No mapping entry, so this class writes the object itself under the default element
			// name.
			serialize(dataWriter, data, "urn:uddi-org:api_v2", "find_business", mapping);
		}
	}	
	
	/**
	 * Writes one complete element for data, which must be a Find_business or the cast throws
	 * ClassCastException. I/O failures from the writer are rethrown as MessageCreatingException.
	 */
	public void serialize(
		TokenWriter dataWriter,
		Object data,
		String namespace,
		String localName,
		Map mapping)
		throws MessageCreatingException {
		Find_business uddiObject = (Find_business)data;
		try {
			dataWriter.enter(namespace, localName);
			// Makes the element's namespace the default one, so the children written below in the
			// same namespace need no prefix.
			dataWriter.setPrefixForNamespace("", namespace);
			 
			// Attributes must be written while the element is open and before any child, which is
			// why serializeAttribute runs before serializeBody.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			
			dataWriter.leave();
		}catch (IOException e){
			throw new MessageCreatingException(e);
		}
	}
	
	/**
	 * Adds generic and maxRows as attributes with an empty namespace, so they are unqualified;
	 * each is skipped when Helper.isNull reports it absent.
	 */
	public void serializeAttribute( 
							TokenWriter dataWriter, 
							Find_business uddiObject,
							String namespace,
							String localName,
							Map mapping						
	)throws MessageCreatingException {

		
		String generic = uddiObject.getGeneric();
		if ( !Helper.isNull(generic) ) {
			StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
		}
	
		Integer maxRows = uddiObject.getMaxRows();
		if ( !Helper.isNull(maxRows) ) {
			IntegerSerializer.serializeAttribute(dataWriter, maxRows, "", "maxRows");
		}
	}
	
	/**
	 * Writes the child elements in a fixed order: authInfo, findQualifiers, name entries,
	 * identifierBag, categoryBag, tModelBag, discoveryURLs. Moving a block changes the order of
	 * elements in the output XML. Every absent value or empty list is skipped, so a request with
	 * nothing set produces only the bare element with its attributes.
	 */
	public void serializeBody( TokenWriter dataWriter, 
								Find_business uddiObject,
								String namespace,
								String localName,
								Map mapping						
	)throws MessageCreatingException, IOException {

		String authInfo = null;
		
		
		authInfo = uddiObject.getAuthInfo();
		// When present, authInfo becomes the first child, written by StringSerializer as an
		// authInfo element in the UDDI v2 namespace in either branch.
		if ( !Helper.isNull(authInfo) ) {
	
			if ( mapping.containsKey( new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")) ) ) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")) );
				StringSerializer.serialize(dataWriter, 
						authInfo, 
						"urn:uddi-org:api_v2",						
						"authInfo");
			}else {
				StringSerializer.serialize(dataWriter, 
						authInfo, 
						"urn:uddi-org:api_v2", 
						"authInfo");
			}
		 	
		}
		

		StringArrayList findQualifierArrayList = uddiObject.getFindQualifierArrayList();
		
		// The findQualifiers wrapper is opened only for a list with at least one entry, so an
		// empty list writes no empty wrapper element.
		if ( !Helper.isNull(findQualifierArrayList) && ( findQualifierArrayList.size() > 0 ) ) {
			dataWriter.enter("urn:uddi-org:api_v2", "findQualifiers");
						Serializer serializer = null;
			String namespaceURI = null;			
			String localPart = null;			
			SerializationMappingValue serializationMappingValue = null;
			
			String item = null;			
			StringArrayListIterator iterator = findQualifierArrayList.stringArrayListIterator();
			while (iterator.hasNext()) {
				item = iterator.next();
								// Each item is looked up by its own runtime class name with the
								// findQualifier QName; a hit uses the mapped serializer and
								// element name, otherwise the string is written as a findQualifier
								// element.
								if ( (serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "findQualifier"))) ) != null ) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				}else {
					StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v2", "findQualifier");
				}			
				 
			}
			dataWriter.leave();
		}

		

		NameArrayList nameArrayList = uddiObject.getNameArrayList();
		
		// Names get no wrapper element: each Name is written directly as a child of find_business,
		// one element per list entry.
		if ( !Helper.isNull(nameArrayList) && ( nameArrayList.size() > 0 ) ) {
						Serializer serializer = null;
			String namespaceURI = null;			
			String localPart = null;			
			SerializationMappingValue serializationMappingValue = null;
			
			Name item = null;			
			NameArrayListIterator iterator = nameArrayList.nameArrayListIterator();
			while (iterator.hasNext()) {
				item = iterator.next();
								// Same per-item lookup as for qualifiers, keyed on the Name's
								// runtime class and the name QName, with NameSerializer as the
								// default.
								if ( (serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "name"))) ) != null ) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				}else {
					NameSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "name", mapping);
				}			
				
			}
		}

		IdentifierBag identifierBag = null;
		
		 
		identifierBag = uddiObject.getIdentifierBag();
		if ( !Helper.isNull(identifierBag) ) {
						// A mapping entry for the bag's runtime class and the identifierBag QName
						// redirects the whole bag to another serializer and element name;
						// otherwise IdentifierBagSerializer writes the default element.
						if ( mapping.containsKey( new SerializationMappingKey(identifierBag.getClass().getName(), new QName("urn:uddi-org:api_v2", "identifierBag")) ) ) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(identifierBag.getClass().getName(), new QName("urn:uddi-org:api_v2", "identifierBag")) );
				Serializer serializer = serializationMappingValue.getSerializer();
				String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
				String localPart = serializationMappingValue.getElement().getLocalPart();
				serializer.serialize(dataWriter, identifierBag, namespaceURI, localPart, mapping);
			}else {				
				IdentifierBagSerializer.getInstance().serialize(dataWriter, identifierBag, "urn:uddi-org:api_v2", "identifierBag", mapping);
			}		 	
		}

		CategoryBag categoryBag = null;
		
		 
		categoryBag = uddiObject.getCategoryBag();
		if ( !Helper.isNull(categoryBag) ) {
						// Same redirection rule as for identifierBag, keyed on the categoryBag
						// QName, with CategoryBagSerializer as the default.
						if ( mapping.containsKey( new SerializationMappingKey(categoryBag.getClass().getName(), new QName("urn:uddi-org:api_v2", "categoryBag")) ) ) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(categoryBag.getClass().getName(), new QName("urn:uddi-org:api_v2", "categoryBag")) );
				Serializer serializer = serializationMappingValue.getSerializer();
				String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
				String localPart = serializationMappingValue.getElement().getLocalPart();
				serializer.serialize(dataWriter, categoryBag, namespaceURI, localPart, mapping);
			}else {				
				CategoryBagSerializer.getInstance().serialize(dataWriter, categoryBag, "urn:uddi-org:api_v2", "categoryBag", mapping);
			}		 	
		}

		

		StringArrayList tModelKeyArrayList = uddiObject.getTModelKeyArrayList();
		
		// tModel keys are grouped under a tModelBag wrapper, which is written only when the list
		// has at least one key.
		if ( !Helper.isNull(tModelKeyArrayList) && ( tModelKeyArrayList.size() > 0 ) ) {
			dataWriter.enter("urn:uddi-org:api_v2", "tModelBag");
						Serializer serializer = null;
			String namespaceURI = null;			
			String localPart = null;			
			SerializationMappingValue serializationMappingValue = null;
			
			String item = null;			
			StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
			while (iterator.hasNext()) {
				item = iterator.next();
								// Each key is looked up under the tModelKey QName; without an
								// entry it is written by StringSerializer as a tModelKey element
								// inside the bag.
								if ( (serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModelKey"))) ) != null ) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				}else {
					StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v2", "tModelKey");
				}			
				 
			}
			dataWriter.leave();
		}

		

		DiscoveryURLArrayList discoveryURLArrayList = uddiObject.getDiscoveryURLArrayList();
		
		// Discovery URLs are wrapped in discoveryURLs, again only for a non-empty list, and each
		// entry defaults to DiscoveryURLSerializer.
		if ( !Helper.isNull(discoveryURLArrayList) && ( discoveryURLArrayList.size() > 0 ) ) {
			dataWriter.enter("urn:uddi-org:api_v2", "discoveryURLs");
						Serializer serializer = null;
			String namespaceURI = null;			
			String localPart = null;			
			SerializationMappingValue serializationMappingValue = null;
			
			DiscoveryURL item = null;			
			DiscoveryURLArrayListIterator iterator = discoveryURLArrayList.discoveryURLArrayListIterator();
			while (iterator.hasNext()) {
				item = iterator.next();
								if ( (serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "discoveryURL"))) ) != null ) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				}else {
					DiscoveryURLSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "discoveryURL", mapping);
				}			
				 
			}
			// Closes the discoveryURLs wrapper; the find_business element itself is closed by the
			// caller in serialize.
			dataWriter.leave();
		}

	}
	
	/**
	 * Has an empty body, so calling it has no effect on data, context or the chain.
	 */
	public void grabReferences(	Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	
	}
	
	/**
	 * Has an empty body; the configuration passed in is not read.
	 */
	public void init(Configurable conf) { 		
	}
	
	/**
	 * Returns a fixed mechanism identifier string for this serializer.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
	
}
