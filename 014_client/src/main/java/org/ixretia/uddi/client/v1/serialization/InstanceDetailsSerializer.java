/*
 * Writes an InstanceDetails object as an XML element with up to three kinds of children in a fixed
 * order: each description, then the overview document, then the instance parameters. The framework
 * entry point takes a serialization mapping from the current call context, falling back to a
 * static one. It then either hands the whole object to a serializer registered for its runtime
 * class or writes the default element itself. Descriptions and the overview document each go
 * through their own mapping lookup, with DescriptionSerializer and OverviewDocSerializer as
 * fallbacks. Instance parameters are always written as plain text.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.InstanceDetails;
import org.ixretia.uddi.client.v1.struct.OverviewDoc;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class InstanceDetailsSerializer implements XMLSerializer, Serializer {
  
  /**
   * Shared stateless instance returned by getInstance.
   */
  public static final InstanceDetailsSerializer serializer = new InstanceDetailsSerializer();

  public static InstanceDetailsSerializer getInstance() {
    return serializer;
  }

  
  /**
   * Framework entry point; context and next are unused, and the mapping resolved here is passed to
   * every child serializer.
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException 
  {      
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
        mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
    }
    // The client context is checked last, so its entry replaces the endpoint's even when it is
    // null, which then falls back to the static mapping.
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();      
    if (serviceClientContext != null) {
        mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
    }
    if (mapping == null) 
             mapping = ExtensionMapping.serializationMapping;

    SerializationMappingValue mappingValue = null;
    // Looks up a serializer by runtime class name and default element; a registered subclass is
    // written by that serializer under its mapped element name.
    mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "instanceDetails"))); 
    if (mappingValue != null) {
          Serializer serializer = mappingValue.getSerializer();
          String namespace = mappingValue.getElement().getNamespaceURI();
          String localName = mappingValue.getElement().getLocalPart();
          serializer.serialize(dataWriter, data, namespace, localName, mapping);  
    } else {
        serialize(dataWriter, data, "urn:uddi-org:api", "instanceDetails", mapping);
    }
  }
  
  /**
   * Element open, attributes, body and close run in this order so the children nest inside the
   * element; writer IOExceptions become MessageCreatingException.
   */
  public void serialize(TokenWriter dataWriter, Object data, String ns, String name, Map mapping) throws MessageCreatingException {
      InstanceDetails obj = (InstanceDetails)data;
      try {
        dataWriter.enter(ns, name);
        serializeAttribute(dataWriter, obj, ns, name, mapping);
        serializeBody(dataWriter, obj, ns, name, mapping);
        dataWriter.leave();
      } catch (IOException e) {
        throw new MessageCreatingException(e);
      }
  }

  /**
   * instanceDetails has no XML attributes, so nothing is written.
   */
  public void serializeAttribute(TokenWriter dataWriter, InstanceDetails obj, String ns, String name, Map mapping) throws MessageCreatingException {
  }
  
  /**
   * Child order here matches the order InstanceDetailsDeserializer expects: descriptions, then
   * overviewDoc, then instanceParms.
   */
  public void serializeBody(TokenWriter dataWriter, InstanceDetails obj, String ns, String name, Map mapping) throws MessageCreatingException, IOException 
  {
      DescriptionArrayList descriptionArrayList = obj.getDescriptionArrayList();
      // A null or empty description list writes no description elements.
      if (!Helper.isNull(descriptionArrayList) && descriptionArrayList.size() > 0) {
          SerializationMappingValue mappingValue = null;
          Serializer serializer = null;
          String ns2 = null;
          String name2 = null;
          for (DescriptionArrayListIterator i = descriptionArrayList.descriptionArrayListIterator(); i.hasNext();) {
              Description value = i.next();
              // Each description is looked up by its own runtime class, so mixed subclasses each
              // get their own serializer and element name.
              if ((mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(value.getClass().getName(), new QName("urn:uddi-org:api", "description")))) != null) {

                  serializer = mappingValue.getSerializer();
                  ns2 = mappingValue.getElement().getNamespaceURI();
                  name2 = mappingValue.getElement().getLocalPart();
                  serializer.serialize(dataWriter, value, ns2, name2, mapping);
              } else {
                  // Unregistered descriptions use the default serializer and element name.
                  DescriptionSerializer.getInstance().serialize(dataWriter, value, "urn:uddi-org:api", "description", mapping);
              }
          }
      }
      OverviewDoc overviewDoc = obj.getOverviewDoc();
      // A null overview document is omitted rather than written as an empty element.
      if (!Helper.isNull(overviewDoc)) {
           // containsKey and get use the same key, so mappingValue is non-null inside this branch
           // unless the entry itself maps to null.
           if (mapping.containsKey(new SerializationMappingKey(overviewDoc.getClass().getName(), new QName("urn:uddi-org:api", "overviewDoc")))) {
             SerializationMappingValue mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(overviewDoc.getClass().getName(), new QName("urn:uddi-org:api", "overviewDoc")));
             Serializer serializer = mappingValue.getSerializer();
             String namespace = mappingValue.getElement().getNamespaceURI();
             String localName = mappingValue.getElement().getLocalPart();
             serializer.serialize(dataWriter, overviewDoc, namespace, localName, mapping);                  
           } else {
             // Without a registered serializer the overview document is written under the default
             // overviewDoc element.
             OverviewDocSerializer.getInstance().serialize(dataWriter, overviewDoc, "urn:uddi-org:api", "overviewDoc", mapping);
           }
      }
      String instanceParms = obj.getInstanceParms();
      // A null instanceParms writes no element.
      if (!Helper.isNull(instanceParms)) {
           // Both branches write the string with StringSerializer under the default instanceParms
           // name, so a mapping entry does not change the output.
           if (mapping.containsKey(new SerializationMappingKey(instanceParms.getClass().getName(), new QName("urn:uddi-org:api", "instanceParms")))) {
             SerializationMappingValue mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(instanceParms.getClass().getName(), new QName("urn:uddi-org:api", "instanceParms")));
             StringSerializer.serialize(dataWriter, instanceParms, "urn:uddi-org:api", "instanceParms");            
           } else {
             StringSerializer.serialize(dataWriter, instanceParms, "urn:uddi-org:api", "instanceParms");
           }
      }        
  }
  
  /**
   * No references are gathered; all content is written inline by serialize.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
  }
  public void init(Configurable entity) {
  }
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
