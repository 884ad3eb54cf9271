/*
 * Writes a BusinessList object as a UDDI v3 businessList XML element through a TokenWriter. The
 * framework entry point picks a map of extension serializers and hands the object to a serializer
 * registered for its runtime class when one exists. Otherwise the five-argument serialize opens
 * the element, writes the optional truncated attribute, and then writes the body: a
 * listDescription child and a businessInfos wrapper with one child per BusinessInfo. Each nested
 * child is also looked up in the map first. The same map is passed down, so nested serializers
 * resolve extensions the same way.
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
import org.ixretia.uddi.client.v3.struct.BusinessInfoArrayListIterator;
import org.ixretia.uddi.client.v3.struct.BusinessList;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessListSerializer implements XMLSerializer, Serializer {

  /**
   * Instance returned by getInstance; the class has no instance fields, so calls through it share
   * no state.
   */
  public static final BusinessListSerializer serializer = new BusinessListSerializer();

  public static BusinessListSerializer getInstance() {
    return serializer;
  }

  public BusinessListSerializer() {
  }

  public void init(Configurable conf) {
  }

  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
    }

    // When a client context exists, its lookup replaces whatever the endpoint context produced,
    // even when that lookup yields null.
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
    }

    // The static ExtensionMapping map is the fallback when neither context supplied one.
    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }

    SerializationMappingValue serializationMappingValue = null;
    // The key pairs the object's runtime class name with the businessList QName. For example, a
    // subclass of BusinessList registered under its own element is written by that registered
    // serializer under that element name instead of by this class.
    if ((serializationMappingValue = (SerializationMappingValue) (mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessList"))))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();
      String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      String localPart = serializationMappingValue.getElement().getLocalPart();
      serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
    } else {
      // With no registration, the object is written under the default v3 businessList element.
      serialize(dataWriter, data, "urn:uddi-org:api_v3", "businessList", mapping);
    }
    return;
  }

  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  /**
   * The caller must pass a BusinessList, or the cast throws ClassCastException. The attribute is
   * written right after enter and before the body, so it lands on the element just opened.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
    BusinessList uddiObject = (BusinessList) data;

    try {
      dataWriter.enter(namespace, localName);

      // Declares the element's namespace as the default namespace, so children in that same
      // namespace need no prefix.
      dataWriter.setPrefixForNamespace("", namespace);

      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

      dataWriter.leave();
    } catch (IOException ex) {
      // IOException from the writer is wrapped, so callers see only MessageCreatingException.
      throw new MessageCreatingException(ex);
    }
  }

  public void serializeAttribute(TokenWriter dataWriter, BusinessList uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    java.lang.Boolean truncated = uddiObject.getTruncated();
    // A null truncated value writes no attribute. The attribute is unqualified, with an empty
    // namespace and the local name truncated.
    if (!Helper.isNull(truncated)) {
      BooleanSerializer.serializeAttribute(dataWriter, truncated, "", "truncated");
    }
  }

  public void serializeBody(TokenWriter dataWriter, BusinessList uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
    org.ixretia.uddi.client.v3.struct.ListDescription listDescriptionField = uddiObject.getListDescription();
    if (!Helper.isNull(listDescriptionField)) {
      // The lookup uses the child's runtime class and the listDescription QName. A match sends the
      // child to the registered serializer under the registered element name; no match uses
      // ListDescriptionSerializer with the default name.
      if (mapping.containsKey(new SerializationMappingKey(listDescriptionField.getClass().getName(), new QName("urn:uddi-org:api_v3", "listDescription")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping.get(new SerializationMappingKey(listDescriptionField.getClass().getName(), new QName("urn:uddi-org:api_v3", "listDescription"))));
        serializationMappingValue.getSerializer().serialize(dataWriter, listDescriptionField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
      } else {
        org.ixretia.uddi.client.v3.serialization.ListDescriptionSerializer.getInstance().serialize(dataWriter, listDescriptionField, "urn:uddi-org:api_v3", "listDescription", mapping);
      }
    }

    org.ixretia.uddi.client.v3.struct.BusinessInfoArrayList businessInfoArrayList = uddiObject.getBusinessInfoArrayList();
    // A null list and an empty list both produce no businessInfos wrapper, so the two cases look
    // the same in the output.
    if (!Helper.isNull(businessInfoArrayList) && businessInfoArrayList.size() > 0) {
      {
        dataWriter.enter("urn:uddi-org:api_v3", "businessInfos");
        org.ixretia.uddi.client.serialization.Serializer serializer = null;
        java.lang.String namespaceURI = null;
        java.lang.String localPart = null;
        SerializationMappingValue serializationMappingValue = null;
        // Each item is looked up separately, so items of different runtime classes in one list can
        // go to different serializers.
        for (BusinessInfoArrayListIterator iterator = businessInfoArrayList.businessInfoArrayListIterator(); iterator.hasNext();) {
          org.ixretia.uddi.client.v3.struct.BusinessInfo item = iterator.next();
          // an extension serializer registered for the item's class wins over the default one
          if ((serializationMappingValue = (SerializationMappingValue) (mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessInfo"))))) != null) {
            serializer = serializationMappingValue.getSerializer();
            namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
          } else {
            org.ixretia.uddi.client.v3.serialization.BusinessInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "businessInfo", mapping);
          }
        }
        // Closes the businessInfos wrapper opened before the loop.
        dataWriter.leave();
      }
    }

  }

  /**
   * Collects nothing before serialization; the body is empty.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
  }
}
