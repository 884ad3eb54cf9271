/*
 * Writes an AssertionStatusReport as a UDDI v3 assertionStatusReport element whose children are
 * its assertion status items. The framework entry point chooses a mapping table from the current
 * service context and delegates to a mapped serializer when the report's class has an entry.
 * Otherwise it opens the element, writes no attributes and serializes each item in list order.
 * Each item goes to its own mapped serializer or to AssertionStatusItemSerializer.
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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.struct.AssertionStatusItem;
import org.ixretia.uddi.client.v3.struct.AssertionStatusItemArrayList;
import org.ixretia.uddi.client.v3.struct.AssertionStatusItemArrayListIterator;
import org.ixretia.uddi.client.v3.struct.AssertionStatusReport;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Stateless, so one shared instance serves all calls through serializer and getInstance.
 */
public class AssertionStatusReportSerializer implements XMLSerializer, Serializer {

	public static final AssertionStatusReportSerializer serializer = new AssertionStatusReportSerializer();

	public static AssertionStatusReportSerializer getInstance() {
								
		return serializer;
	}

  	/**
  	 * Framework entry point; the mapping table comes from the service context, with the static
  	 * ExtensionMapping table as the fallback.
  	 */
  	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

		Map mapping = null;

		
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}
		
		// Read second, so when both contexts exist the client's serializationMapping wins.
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}

		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
			
		SerializationMappingValue serializationMappingValue = null;

  		// A registered report subclass can be written by another serializer under another element
  		// name.
  		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "assertionStatusReport"))))!=null) {
  			Serializer serializer = serializationMappingValue.getSerializer();
  			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
    		String localPart = serializationMappingValue.getElement().getLocalPart();
    		
    		serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
  		} else {
  			serialize(dataWriter, data, "urn:uddi-org:api_v3", "assertionStatusReport", mapping);
  		}
    }

  	/**
  	 * data must be an AssertionStatusReport; the cast is done before any output.
  	 */
  	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
	
		AssertionStatusReport uddiObject = (AssertionStatusReport) data;
	
		try	{
		
			dataWriter.enter(namespace, localName);
			// Binds the empty prefix to the element's namespace once the element is open, so
			// children in that namespace can be written without a prefix.
			dataWriter.setPrefixForNamespace("", namespace);

			// write attributes
            
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

			// write elements

			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

			dataWriter.leave();
		} catch (IOException ex) {
			throw new MessageCreatingException(ex);
		}
	}
		
	/**
	 * The report element carries no attributes.
	 */
	public void serializeAttribute(TokenWriter dataWriter, AssertionStatusReport uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
	}

	public void serializeBody(TokenWriter dataWriter, AssertionStatusReport uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException  {

		// write elements
				
		AssertionStatusItemArrayList assertionStatusItemArrayList = uddiObject.getAssertionStatusItemArrayList();

		// A null or empty list leaves the element with no children, so an empty
		// assertionStatusReport is still written.
		if (!Helper.isNull(assertionStatusItemArrayList) && assertionStatusItemArrayList.size() > 0) {
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			
			// Items are written in iterator order, and each item's runtime class is looked up
			// separately, so one list may mix mapped and default items.
			for (AssertionStatusItemArrayListIterator iterator = assertionStatusItemArrayList.assertionStatusItemArrayListIterator(); iterator.hasNext();) {
				AssertionStatusItem item = iterator.next();
				
      			if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "assertionStatusItem"))))!=null) {
      				serializer = serializationMappingValue.getSerializer();
      				namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
         			localPart = serializationMappingValue.getElement().getLocalPart();
         			serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
  				} else {
  					// Unmapped items use the default item serializer under the v3
  					// assertionStatusItem element, and the mapping is passed on for their nested
  					// fields.
  					AssertionStatusItemSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "assertionStatusItem", mapping);
  				}
			}
		}

	}

	/**
	 * No references are collected; everything is written inline.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	public void init(Configurable configurable) {
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
