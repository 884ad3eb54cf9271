/*
 * Writes a Find_service object as an XML element in the UDDI v3 namespace through a TokenWriter.
 * The chain entry point picks a serialization mapping table from the current endpoint or client
 * context, falling back to ExtensionMapping.serializationMapping. It then either hands the whole
 * object to an override serializer registered for its class and the find_service name, or writes
 * it itself. Writing it itself means opening the element, adding the maxRows, businessKey and
 * listHead attributes, then emitting child elements in a fixed order. At each child, the same
 * mapping table is consulted for an override keyed by the value's runtime class name and its
 * default element name.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Find_service;
import org.ixretia.uddi.client.v3.struct.Find_tModel;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.ixretia.uddi.client.v3.struct.NameArrayListIterator;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * XMLSerializer for org/ixretia/uddi/client/v3/struct/Find_service
 */
public class Find_serviceSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; the class keeps no instance state, so one object
     * can serve every call.
     */
    public final static Find_serviceSerializer serializer = new Find_serviceSerializer();

    public static Find_serviceSerializer getInstance() {
        return serializer;
    }

    /**
     * Entry point used by the serialization chain; it resolves the mapping table here and passes
     * it down, so every nested serializer sees the same table.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

        Map mapping = null;
        
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }

        // A client context is read after the endpoint context, so when one exists its lookup
        // replaces the endpoint result, even when the client context has no serializationMapping
        // entry and the lookup yields null.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }

        // With no table from either context, the shared default table is used, so the lookups
        // below always have a map to query.
        if (mapping == null) 
            mapping = ExtensionMapping.serializationMapping;            
        
        SerializationMappingValue serializationMappingValue = null;
        
        // The key pairs the runtime class name with the find_service QName, so a subclass of
        // Find_service matches only an entry registered under its own class name; a hit supplies
        // both the serializer and the element name, letting an override rename the element.
        if ( (serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_service"))) ) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart    = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            // No override found: the object is written by this class under the default UDDI v3
            // name.
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "find_service", mapping);
        }

    }

    /**
     * Writes one complete element: start tag, attributes, children, end tag; the mapping passed in
     * is forwarded to every child serializer.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {

        Find_service uddiObject = (Find_service) data;

        try {

            dataWriter.enter(namespace, localName);
            // Binds the empty prefix to the element's namespace, making it the default namespace
            // for this element and its children.
            dataWriter.setPrefixForNamespace("", namespace);

            // attributes
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

            // body
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();

        } catch (IOException e) {
            // An IOException from the writer is wrapped so callers only deal with
            // MessageCreatingException.
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Each attribute is written with an empty namespace, i.e. unqualified, and only when
     * Helper.isNull does not report the value as absent; for example, a null listHead produces no
     * listHead attribute.
     */
    public void serializeAttribute(TokenWriter dataWriter, Find_service uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {

        Integer maxRows = uddiObject.getMaxRows();
        if (!Helper.isNull(maxRows)) {
            IntegerSerializer.serializeAttribute(dataWriter, maxRows, "", "maxRows"); 
        }

        String businessKey = uddiObject.getBusinessKey();
        if (!Helper.isNull(businessKey))
            StringSerializer.serializeAttribute(dataWriter, businessKey, "", "businessKey"); 

        Integer listHead = uddiObject.getListHead();
        if (!Helper.isNull(listHead)) {
            IntegerSerializer.serializeAttribute(dataWriter, listHead, "", "listHead"); 
        }
    }

    /**
     * Children are written in this order: authInfo, findQualifiers, name, categoryBag, tModelBag,
     * find_tModel; reordering these blocks changes the order of elements in the output.
     */
    public void serializeBody(TokenWriter dataWriter, Find_service uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {


      // authInfo is written as a plain string element named authInfo in the UDDI v3 namespace.
      String authInfoField = uddiObject.getAuthInfo();
      if (!Helper.isNull(authInfoField)) {
          if ( mapping.containsKey( new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
              SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")) );
              StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
          } else {
              StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo"); 
          }
      }

      StringArrayList findQualifierArrayList = uddiObject.getFindQualifierArrayList();
      // An empty or absent list writes nothing at all, not even an empty findQualifiers wrapper; a
      // list of two strings yields one wrapper holding two findQualifier children.
      if (!Helper.isNull(findQualifierArrayList) && findQualifierArrayList.size() > 0) {
          dataWriter.enter("urn:uddi-org:api_v3", "findQualifiers");
          Serializer serializer           = null;
          String namespaceURI             = null;
          String localPart                = null;
          SerializationMappingValue serializationMappingValue = null;

          StringArrayListIterator iterator = findQualifierArrayList.stringArrayListIterator();
          while(iterator.hasNext()) {
              String findQualifier = iterator.next();
              // The key uses the item's class name, java.lang.String for these entries, with the
              // findQualifier QName; a hit lets a registered serializer write the item under its
              // own element name.
              if ( (serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(findQualifier.getClass().getName(), new QName("urn:uddi-org:api_v3", "findQualifier"))) ) != null) {
                   serializer = serializationMappingValue.getSerializer();
                   namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                   localPart    = serializationMappingValue.getElement().getLocalPart();
                   serializer.serialize(dataWriter, findQualifier, namespaceURI, localPart, mapping);
              } else {
                   StringSerializer.serialize(dataWriter, findQualifier, "urn:uddi-org:api_v3", "findQualifier");
              }
          }
          // Closes the findQualifiers wrapper opened before the loop; the enter and leave must
          // stay paired around the items.
          dataWriter.leave();
      }

      NameArrayList nameArrayList = uddiObject.getNameArrayList();
      // Unlike the qualifiers, names get no wrapper element: each Name is written as a sibling
      // element directly inside the find_service element.
      if (!Helper.isNull(nameArrayList) && nameArrayList.size() > 0) {
          Serializer serializer           = null;
          String namespaceURI             = null;
          String localPart                = null;
          SerializationMappingValue serializationMappingValue = null;

          NameArrayListIterator iterator = nameArrayList.nameArrayListIterator();
          while(iterator.hasNext()) {
              Name name = iterator.next();
              if ( (serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(name.getClass().getName(), new QName("urn:uddi-org:api_v3", "name"))) ) != null) {
                   serializer = serializationMappingValue.getSerializer();
                   namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                   localPart    = serializationMappingValue.getElement().getLocalPart();
                   serializer.serialize(dataWriter, name, namespaceURI, localPart, mapping);
              } else {
                   // Default path delegates to NameSerializer with the same mapping, so overrides
                   // also apply inside each name.
                   NameSerializer.getInstance().serialize(dataWriter, name, "urn:uddi-org:api_v3", "name",mapping);
              }
          }
      }

      CategoryBag categoryBagField = uddiObject.getCategoryBag();
      if (!Helper.isNull(categoryBagField)) {
          // An override registered for the bag's runtime class and the categoryBag name wins;
          // otherwise CategoryBagSerializer writes it under the default name.
          if ( mapping.containsKey( new SerializationMappingKey(categoryBagField.getClass().getName(), new QName("urn:uddi-org:api_v3", "categoryBag")))) {
              SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(categoryBagField.getClass().getName(), new QName("urn:uddi-org:api_v3", "categoryBag")) );
              Serializer serializerX = serializationMappingValue.getSerializer();
              serializerX.serialize(dataWriter, categoryBagField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
          } else {
              CategoryBagSerializer.getInstance().serialize(dataWriter, categoryBagField, "urn:uddi-org:api_v3", "categoryBag",mapping);
          }
      }

      StringArrayList tModelKeyArrayList = uddiObject.getTModelKeyArrayList();
      if (!Helper.isNull(tModelKeyArrayList) && tModelKeyArrayList.size() > 0) {
          // tModel keys are grouped in a tModelBag wrapper, written only when the list holds at
          // least one key, with one tModelKey child per string.
          dataWriter.enter("urn:uddi-org:api_v3", "tModelBag");
          Serializer serializer           = null;
          String namespaceURI             = null;
          String localPart                = null;
          SerializationMappingValue serializationMappingValue = null;

          StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
          while(iterator.hasNext()) {
              String tModelKey = iterator.next();
              if ( (serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(tModelKey.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelKey"))) ) != null) {
                   serializer = serializationMappingValue.getSerializer();
                   namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                   localPart    = serializationMappingValue.getElement().getLocalPart();
                   serializer.serialize(dataWriter, tModelKey, namespaceURI, localPart, mapping);
              } else {
                   StringSerializer.serialize(dataWriter, tModelKey, "urn:uddi-org:api_v3", "tModelKey"); 
              }
          }
          // Closes the tModelBag wrapper; it must match the enter above the loop.
          dataWriter.leave();
      }

      // A nested find_tModel query is written last, by an override serializer if mapped, else by
      // Find_tModelSerializer, which receives the same mapping table.
      Find_tModel find_tModelField = uddiObject.getFind_tModel();
      if (!Helper.isNull(find_tModelField)) {
          if ( mapping.containsKey( new SerializationMappingKey(find_tModelField.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_tModel")))) {
              SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(find_tModelField.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_tModel")) );
              Serializer serializerX = serializationMappingValue.getSerializer();
              serializerX.serialize(dataWriter, find_tModelField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
          } else {
              Find_tModelSerializer.getInstance().serialize(dataWriter, find_tModelField, "urn:uddi-org:api_v3", "find_tModel",mapping);
          }
      }
    }

    public void grabReferences(Object object, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
    }

    public void init(Configurable config) {
    }

    public String getMechanismType() {
	// Constant mechanism identifier reported to the serialization framework for this serializer.
	return "ixretia:xmlser/1.0";
    }

}
