/*
 * Writes a Get_category object as XML. The framework entry chooses a mapping table the same way
 * the deserializer does, then delegates to a serializer registered for the object's concrete class
 * and get_category, using that entry's element name. If nothing is registered, it writes
 * get_category in the category namespace itself. The five-argument serialize opens the element and
 * binds its namespace as the default prefix. It then writes the maxRows and listHead attributes,
 * followed by the getQualifier and keyedReference children in the order the deserializer expects,
 * and closes the element.
 */
package org.ixretia.uddi.client.category.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.category.v3.struct.GetQualifier;
import org.ixretia.uddi.client.category.v3.struct.Get_category;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceSerializer;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_categorySerializer implements XMLSerializer, Serializer {
  /**
   * Shared instance; the class keeps no instance state, so one object serves all calls.
   */
  public final static Get_categorySerializer serializer = new Get_categorySerializer();

  public static Get_categorySerializer getInstance() {
    return serializer;
  }

  /**
   * Left empty: this type collects no references before writing.
   */
  public void grabReferences(Object object, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
  }

  public void init(Configurable configurable) {
  }

  /**
   * The client context's mapping overrides the endpoint's when both are set, and ExtensionMapping
   * is used when neither supplies one.
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
    Map mapping = null;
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

    SerializationMappingValue serializationMappingValue = null;
    // The key uses the runtime class name, so a subclass of Get_category can be mapped to its own
    // serializer and element name.
    if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "get_category")))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();
      String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      String localPart = serializationMappingValue.getElement().getLocalPart();
      serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
    } else {
      serialize(dataWriter, data, "http://ixretia.com/uddi/category/v3/5.0", "get_category", mapping);
    }
  }

  /**
   * data must be a Get_category, or the cast throws ClassCastException. The element name comes
   * from the caller, so a mapped name can be reused with this body.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
    Get_category uddiObject = (Get_category) data;

    try {
      dataWriter.enter(namespace, localName);
      // Binds the element's namespace as the default, so same-namespace children such as
      // getQualifier can be written unprefixed.
      dataWriter.setPrefixForNamespace("", namespace);

      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

      dataWriter.leave();
    } catch (IOException e) {
      throw new MessageCreatingException(e);
    }
  }

  /**
   * Called right after enter, before any child, so both attributes land on the opened element.
   * Each is written unqualified to match the deserializer's empty-namespace check, and is skipped
   * when Helper.isNull reports it absent.
   */
  public void serializeAttribute(TokenWriter dataWriter, Get_category uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    Integer maxRows = uddiObject.getMaxRows();
    if (!Helper.isNull(maxRows)) {
      IntegerSerializer.serializeAttribute(dataWriter, maxRows, "", "maxRows");
    }
    Integer listHead = uddiObject.getListHead();
    if (!Helper.isNull(listHead)) {
      IntegerSerializer.serializeAttribute(dataWriter, listHead, "", "listHead");
    }
  }

  /**
   * Children that Helper.isNull reports absent are skipped without error here; only the
   * deserializer requires both children. keyedReference goes in the UDDI v3 namespace, unlike its
   * parent.
   */
  public void serializeBody(TokenWriter dataWriter, Get_category uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
    GetQualifier getQualifier = uddiObject.getGetQualifier();
    if (!Helper.isNull(getQualifier)) {
      // A serializer registered for the child's concrete class may replace the default one and
      // also rename the written element.
      if (mapping.containsKey(new SerializationMappingKey(getQualifier.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "getQualifier")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(getQualifier.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "getQualifier")));
        serializationMappingValue.getSerializer().serialize(dataWriter, getQualifier, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
      } else {
        GetQualifierSerializer.getInstance().serialize(dataWriter, getQualifier, "http://ixretia.com/uddi/category/v3/5.0", "getQualifier", mapping);
      }
    }
    KeyedReference keyedReference = uddiObject.getKeyedReference();
    if (!Helper.isNull(keyedReference)) {
      if (mapping.containsKey(new SerializationMappingKey(keyedReference.getClass().getName(), new QName("urn:uddi-org:api_v3", "keyedReference")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(keyedReference.getClass().getName(), new QName("urn:uddi-org:api_v3", "keyedReference")));
        serializationMappingValue.getSerializer().serialize(dataWriter, keyedReference, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
      } else {
        KeyedReferenceSerializer.getInstance().serialize(dataWriter, keyedReference, "urn:uddi-org:api_v3", "keyedReference", mapping);
      }
    }
  }

  /**
   * Matches the deserializer's mechanism identifier.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
