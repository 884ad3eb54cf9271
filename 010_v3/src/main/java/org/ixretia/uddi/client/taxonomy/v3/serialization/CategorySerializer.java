/*
 * Writes a Category object as XML, including its nested category list. The chain entry point picks
 * the mapping table and looks up a serializer by the object's runtime class. If none is found, it
 * writes the element under the default taxonomy name. Each element is entered, given its
 * attributes, filled with its children and then left, and every child in the list gets its own
 * class-based lookup.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

import java.io.IOException;

import org.garnetor.config.Configurable;
import org.garnetor.xml.TokenWriter;
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.util.Helper;

/**
*
* This class serializes "category" objects.
*
*/
public class CategorySerializer implements org.garnetor.wasp.serialization.XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {

	/**
	 * Shared instance reused for nested categories that have no mapping entry; the class declares
	 * no instance fields.
	 */
	public static final CategorySerializer serializer = new CategorySerializer();

	public static CategorySerializer getInstance() {
		return serializer;
	}


	/**
	 * Method that converts instance of class Category to XML element
	 *
	 * @param dataWriter actual writer
	 * @param data object that must be converted to XML element
	 * @exception org.garnetor.xmlrpc.MessageCreatingException
	 */
	public void serialize(TokenWriter dataWriter, Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
		// The mapping is chosen the same way as on the reading side, but under the
		// "serializationMapping" key: a client context's entry overrides the endpoint's, and null
		// falls back to the static table.
		java.util.Map mapping = null;

		org.ixretia.wasp.webservice.ServiceEndpointContext sec = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
		if (sec != null ) {
			mapping = (java.util.Map) sec.getContextData().get("serializationMapping");
		}

		org.ixretia.wasp.webservice.ServiceClientContext scc = org.ixretia.wasp.webservice.Current.getServiceClientContext();
		if (scc != null ) {
			mapping = (java.util.Map) scc.getContextData().get("serializationMapping");
		}
		
		if (mapping == null) {
			mapping = org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping.serializationMapping;
		}

		org.ixretia.uddi.client.serialization.SerializationMappingValue mappingValue = null;
		// The key uses data's runtime class name, so a registered subclass can be written by
		// another serializer under another element name.
		if ((mappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "category")))) != null) {
			Serializer serializer = mappingValue.getSerializer();

			String namespace = mappingValue.getElement().getNamespaceURI();
			String name = mappingValue.getElement().getLocalPart();

			serializer.serialize(dataWriter, data, namespace, name, mapping);
		} else {
			// With no mapping entry, the object is written as {taxonomy ns}category.
			serialize(dataWriter, data, "http://ixretia.com/uddi/taxonomy/v3/5.0", "category", mapping);
		}
	}

	public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
		org.ixretia.uddi.client.taxonomy.v3.struct.Category uddiObject= (org.ixretia.uddi.client.taxonomy.v3.struct.Category) data;
		try {
			// Attributes are written right after enter and before the body, since child elements
			// must follow the start tag's attributes.
			dataWriter.enter(namespace, name);
			//Serialize attributes
			serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);
			//Serialize elements
			serializeBody(dataWriter, uddiObject, namespace, name, mapping);

			dataWriter.leave();

		} catch (IOException e) {
			throw new org.garnetor.xmlrpc.MessageCreatingException(e);
		}
	}

	/**
	 * Each attribute is written unqualified (empty namespace) and skipped when Helper.isNull
	 * reports the value absent, so a missing disabled flag produces no attribute at all.
	 */
	public void serializeAttribute(TokenWriter dataWriter, org.ixretia.uddi.client.taxonomy.v3.struct.Category uddiObject, String namespace, String name, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
		String _tmpResult;
		_tmpResult = uddiObject.getKeyName();
		if (!Helper.isNull(_tmpResult)) {
			StringSerializer.serializeAttribute(dataWriter, _tmpResult, "", "keyName");
		}
		_tmpResult = uddiObject.getKeyValue();
		if (!Helper.isNull(_tmpResult)) {
			StringSerializer.serializeAttribute(dataWriter, _tmpResult, "", "keyValue");
		}
		java.lang.Boolean _tmpResult2;
		_tmpResult2 = uddiObject.getDisabled();
		if (!Helper.isNull(_tmpResult2)) {
			BooleanSerializer.serializeAttribute(dataWriter, _tmpResult2, "", "disabled");
		}
	}

	public void serializeBody(TokenWriter dataWriter, org.ixretia.uddi.client.taxonomy.v3.struct.Category uddiObject, String namespace, String name, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, IOException {
		org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayList _tmpResult;
		_tmpResult = uddiObject.getCategoryArrayList();
		// A null list and an empty list both produce no child elements.
		if (!Helper.isNull(_tmpResult)) {
			if ( _tmpResult.size() > 0 ) {
				Serializer serializer = null;
				String namespaceURI = null; 
				String localPart = null;
				org.ixretia.uddi.client.serialization.SerializationMappingValue mappingValue = null;
				
				for( org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayListIterator it = _tmpResult.categoryArrayListIterator(); it.hasNext(); ) {
					org.ixretia.uddi.client.taxonomy.v3.struct.Category item = it.next();
					// The lookup is repeated for every item by its own runtime class, so one list
					// can mix default and mapped element names.
					if ((mappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(item.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "category")))) != null) {
						serializer = mappingValue.getSerializer();
						namespaceURI = mappingValue.getElement().getNamespaceURI();
						localPart = mappingValue.getElement().getLocalPart();
						serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
					} else {
						// Unmapped items recurse through this class under the default element
						// name.
						CategorySerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/taxonomy/v3/5.0", "category", mapping);
					}
				}
			}
		}
	}

	/**
	 * No references are collected, so the chain gets nothing from this step.
	 */
	public void grabReferences(Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
	}

	public void init(Configurable conf) {
	}

	public String getMechanismType() {
		// Mechanism identifier, the same string as the deserializers return.
		return "ixretia:xmlser/1.0";
	}
}
