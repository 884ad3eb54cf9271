/*
 * Converts a BindingTemplate into XML tokens for a UDDI v3 message. The framework entry point
 * first picks a serialization mapping from the current call context. It then either hands the
 * object to the serializer that mapping names or writes a bindingTemplate element itself: open the
 * element, write its attributes, write its child elements, close it. Children go out in a fixed
 * order: descriptions, then accessPoint or hostingRedirector, then a tModelInstanceDetails
 * wrapper, then categoryBag, then signatures. Each child is looked up in the same mapping by its
 * runtime class name and default element name, and falls back to the matching singleton serializer
 * when the mapping has no entry.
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
import org.ixretia.uddi.client.base.ElementArrayList;
import org.ixretia.uddi.client.base.ElementArrayListIterator;
import org.ixretia.uddi.client.serialization.ElementSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.AccessPoint;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.HostingRedirector;
import org.ixretia.uddi.client.v3.struct.TModelInstanceInfo;
import org.ixretia.uddi.client.v3.struct.TModelInstanceInfoArrayList;
import org.ixretia.uddi.client.v3.struct.TModelInstanceInfoArrayListIterator;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.w3c.dom.Element;

/**
 * <code>BindingTemplateSerializer</code> is UDDI action-specific implementation of 
 *  XMLSerializer that serializes <code>BindingTemplate</code> object.
 *
 * @see BindingTemplate
 */
public class BindingTemplateSerializer implements XMLSerializer, Serializer {

  /** Holds instance reference on <code>BindingTemplateSerializer</code> instance */
  public final static BindingTemplateSerializer serializer = new BindingTemplateSerializer();

  /**
   * The class keeps no per-call state, so callers share the one instance held in the static field
   * instead of creating their own.
   */
  public static BindingTemplateSerializer getInstance() {
    return (serializer);
  }

  /**
   * Serializes object stored in <code>dataWriter</code> to UDDI message
   * This method is called from UDDI action -> UDDI action is created.
   *
   * @param dataWriter Token writer
   * @param data       Object to be serialized
   *
   * @throws MessageCreatingException
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    // The mapping is resolved afresh on every call from thread-bound context data, so different
    // services or clients can register different extension serializers.
    Map                   mapping = null;
    ServiceEndpointContext serviceEndpointContext = null;
    ServiceClientContext  serviceClientContext    = null;
    
    serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
    }
    
    // The client context is read second, so when both contexts exist its value replaces the
    // endpoint's. That includes a null value, which then falls through to the global mapping.
    serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
    }

    // ExtensionMapping.serializationMapping is the last fallback, so mapping is never null when
    // the lookups below run.
    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }

    SerializationMappingValue serializationMappingValue = null;

    // The key pairs the runtime class name with the standard element name. A subclass registered
    // under {urn:uddi-org:api_v3}bindingTemplate is written by its own serializer, under whatever
    // element its mapping value names. data must be non-null, because getClass is called on it.
    if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingTemplate")))) != null) {
      Serializer serializer    = serializationMappingValue.getSerializer();
      String     namespaceUri  = serializationMappingValue.getElement().getNamespaceURI();
      String     localName     = serializationMappingValue.getElement().getLocalPart();

      // The mapping is passed down so that nested children resolve their extension serializers
      // against the same table.
      serializer.serialize(dataWriter, data, namespaceUri, localName, mapping);
    } else {
      // With no override, the object is written under the standard v3 namespace and element name
      // by the explicit-tag overload below.
      serialize(dataWriter, data, "urn:uddi-org:api_v3", "bindingTemplate", mapping);
    }
  }

  /**
   * Serializes object stored in <code>dataWriter</code> to UDDI message using explicit tags
   * This method is called from UDDI structure -> UDDI structure is created.
   *
   * @param dataWriter Token writer
   * @param data Object to be serialized
   * @param namespace Namespace of entity
   * @param localName Local name of entity
   * @param mapping Serialization mapping
   *
   * @throws MessageCreatingException
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
    // The cast means that any object that is not a BindingTemplate fails here with a
    // ClassCastException.
    BindingTemplate uddiObject = (BindingTemplate)data;

    try {
      dataWriter.enter(namespace, localName);
      // Attributes are written right after enter, before any child content, so that they belong to
      // the element just opened.
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
    } catch (IOException e) {
      // I/O failures from the writer are rethrown as MessageCreatingException. leave is skipped in
      // that case, so the element stays open in the writer.
      throw (new MessageCreatingException(e));
    }
  }

  /**
   * Serializes attributes of BindingTemplate to DataWriter.
   * This method is called from UDDI action or UDDI structure
   *
   * @param dataWriter Token writer
   * @param uddiObject Object to be serialized
   * @param namespace Namespace of entity
   * @param localName Local name of entity
   * @param mapping Serialization mapping
   *
   * @throws MessageCreatingException
   */
  public void serializeAttribute(TokenWriter dataWriter, BindingTemplate uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    String bindingKeyField   = uddiObject.getBindingKey();
    String serviceKeyField   = uddiObject.getServiceKey();

    // Each key attribute is written only when Helper.isNull does not report it absent. Both
    // attributes go into the empty namespace, not the element's namespace.
    if (!Helper.isNull(bindingKeyField)) {
      StringSerializer.serializeAttribute(dataWriter, bindingKeyField, "", "bindingKey");
    }
    if (!Helper.isNull(serviceKeyField)) {
      StringSerializer.serializeAttribute(dataWriter, serviceKeyField, "", "serviceKey");
    }
  }

  /**
   * Serializes element data uf BindingTemplate to DataWriter.
   *  This method is called from UDDI action or UDDI structure
   *
   * @param dataWriter Token writer
   * @param uddiObject Object to be serialized
   * @param namespace Namespace of entity
   * @param localName Local name of entity
   * @param mapping Serialization mapping
   *
   * @throws MessageCreatingException
   */
  public void serializeBody(TokenWriter dataWriter, BindingTemplate uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
    DescriptionArrayList descriptionArrayListField    = uddiObject.getDescriptionArrayList();

    // A null or empty description list writes nothing. Otherwise each entry is written as a
    // sibling element directly under bindingTemplate, with no wrapper.
    if (!Helper.isNull(descriptionArrayListField) && (descriptionArrayListField.size() > 0)) {
      // For extension mapping
      Serializer              serializer            = null;
      String                  extensionNamespace    = null;
      String                  extensionName         = null;
      SerializationMappingValue serializationMappingValue = null;

      for (DescriptionArrayListIterator iter = descriptionArrayListField.descriptionArrayListIterator(); iter.hasNext();) {
        Description descriptionField = iter.next();
        // Each description is looked up separately by its own runtime class, so one list can mix
        // extension subclasses and plain Description objects.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(descriptionField.getClass().getName(), new QName("urn:uddi-org:api_v3", "description")))) != null) {
          serializer         = serializationMappingValue.getSerializer();
          extensionNamespace = serializationMappingValue.getElement().getNamespaceURI();
          extensionName      = serializationMappingValue.getElement().getLocalPart();
          serializer.serialize(dataWriter, descriptionField, extensionNamespace, extensionName, mapping);
        } else {
          // The default path always uses the v3 namespace and the name description, whatever
          // namespace and localName this method was called with.
          DescriptionSerializer.getInstance().serialize(dataWriter, descriptionField, "urn:uddi-org:api_v3", "description", mapping);
        }
      }
    }

    AccessPoint accessPointField = uddiObject.getAccessPoint();

    // Only one of accessPoint and hostingRedirector is written. When an access point is present,
    // any hosting redirector on the object is ignored.
    if (!Helper.isNull(accessPointField)) {
      // containsKey followed by get builds the same key twice. An entry whose value is null would
      // pass the containsKey check and then fail on smv.getSerializer().
      if (mapping.containsKey(new SerializationMappingKey(accessPointField.getClass().getName(), new QName("urn:uddi-org:api_v3", "accessPoint")))) {
        SerializationMappingValue smv  = (SerializationMappingValue)mapping.get(new SerializationMappingKey(accessPointField.getClass().getName(), new QName("urn:uddi-org:api_v3", "accessPoint")));
        Serializer            serializer = smv.getSerializer();
        serializer.serialize(dataWriter, accessPointField, smv.getElement().getNamespaceURI(), smv.getElement().getLocalPart(), mapping);
      } else {
        AccessPointSerializer.getInstance().serialize(dataWriter, accessPointField, "urn:uddi-org:api_v3", "accessPoint", mapping);
      }
    } else {
      // The hosting redirector is reached only when the access point is absent, and it is skipped
      // too if it is also absent.
      HostingRedirector hostingRedirectorField = uddiObject.getHostingRedirector();

      if (!Helper.isNull(hostingRedirectorField)) {
        if (mapping.containsKey(new SerializationMappingKey(hostingRedirectorField.getClass().getName(), new QName("urn:uddi-org:api_v3", "hostingRedirector")))) {
          SerializationMappingValue smv  = (SerializationMappingValue)mapping.get(new SerializationMappingKey(hostingRedirectorField.getClass().getName(), new QName("urn:uddi-org:api_v3", "hostingRedirector")));
          Serializer            serializer = smv.getSerializer();
          serializer.serialize(dataWriter, hostingRedirectorField, smv.getElement().getNamespaceURI(), smv.getElement().getLocalPart(), mapping);
        } else {
          HostingRedirectorSerializer.getInstance().serialize(dataWriter, hostingRedirectorField, "urn:uddi-org:api_v3", "hostingRedirector", mapping);
        }
      }
    }

    TModelInstanceInfoArrayList tModelInstanceInfoArrayListField = uddiObject.getTModelInstanceInfoArrayList();

    // The tModelInstanceDetails wrapper is opened only for a non-empty list, so an empty list
    // leaves no empty wrapper element in the output.
    if (!Helper.isNull(tModelInstanceInfoArrayListField) && (tModelInstanceInfoArrayListField.size() > 0)) {
        // The wrapper is always written under the v3 namespace. An extension mapping can rename
        // the tModelInstanceInfo children but not this wrapper.
        dataWriter.enter("urn:uddi-org:api_v3", "tModelInstanceDetails");
        // For extension mapping
        Serializer              serializer            = null;
        String                  extensionNamespace    = null;
        String                  extensionName         = null;
        SerializationMappingValue serializationMappingValue = null;
        for (TModelInstanceInfoArrayListIterator iter = tModelInstanceInfoArrayListField.tModelInstanceInfoArrayListIterator(); iter.hasNext();) {
          TModelInstanceInfo tModelInstanceInfoField = iter.next();
          // Entries are looked up one by one, in the same way as descriptions, under the default
          // name tModelInstanceInfo.
          if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(tModelInstanceInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelInstanceInfo")))) != null) {
            serializer         = serializationMappingValue.getSerializer();
            extensionNamespace = serializationMappingValue.getElement().getNamespaceURI();
            extensionName      = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, tModelInstanceInfoField, extensionNamespace, extensionName, mapping);
          } else {
            TModelInstanceInfoSerializer.getInstance().serialize(dataWriter, tModelInstanceInfoField, "urn:uddi-org:api_v3", "tModelInstanceInfo", mapping);
          }
        }
        // This leave closes the wrapper opened above, and it must stay inside the same branch so
        // that enter and leave calls remain paired.
        dataWriter.leave();
    }

    CategoryBag categoryBagField = uddiObject.getCategoryBag();

    // The category bag is written after the tModelInstanceDetails, as a single optional child,
    // using the same mapping-or-default choice as accessPoint.
    if (!Helper.isNull(categoryBagField)) {
      if (mapping.containsKey(new SerializationMappingKey(categoryBagField.getClass().getName(), new QName("urn:uddi-org:api_v3", "categoryBag")))) {
        SerializationMappingValue smv  = (SerializationMappingValue)mapping.get(new SerializationMappingKey(categoryBagField.getClass().getName(), new QName("urn:uddi-org:api_v3", "categoryBag")));
        Serializer            serializer = smv.getSerializer();
        serializer.serialize(dataWriter, categoryBagField, smv.getElement().getNamespaceURI(), smv.getElement().getLocalPart(), mapping);
      } else {
        CategoryBagSerializer.getInstance().serialize(dataWriter, categoryBagField, "urn:uddi-org:api_v3", "categoryBag", mapping);
      }
    }

    ElementArrayList signatureArrayListField = uddiObject.getSignatureArrayList();

    // Signatures are DOM Element objects held in an ElementArrayList, not UDDI structures. They
    // are written last, after every UDDI child.
    if (!Helper.isNull(signatureArrayListField) && (signatureArrayListField.size() > 0)) {
      // For extension mapping
      Serializer              serializer            = null;
      String                  extensionNamespace    = null;
      String                  extensionName         = null;
      SerializationMappingValue serializationMappingValue = null;
      for (ElementArrayListIterator iter = signatureArrayListField.elementArrayListIterator(); iter.hasNext();) {
        Element signatureField = iter.next();
        // The key uses the runtime class of the DOM element implementation. An override therefore
        // has to be registered under that implementation's class name together with the XML-DSig
        // Signature name.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(signatureField.getClass().getName(), new QName("http://www.w3.org/2000/09/xmldsig#", "Signature")))) != null) {
          serializer         = serializationMappingValue.getSerializer();
          extensionNamespace = serializationMappingValue.getElement().getNamespaceURI();
          extensionName      = serializationMappingValue.getElement().getLocalPart();
          serializer.serialize(dataWriter, signatureField, extensionNamespace, extensionName, mapping);
        } else {
          // ElementSerializer is called statically with the XML-DSig namespace, and unlike the
          // other defaults it takes no mapping argument.
          ElementSerializer.serialize(dataWriter, signatureField, "http://www.w3.org/2000/09/xmldsig#", "Signature");
        }
      }
    }
  }

  /**
   * Grab all references from object that are managed by wasp
   *
   * @param data Object to get references from
   */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
  }

  /**
	 * Initialize serializer
	 *
	 * @param conf Configuration of serializer
	 */
	public void init(Configurable conf) {
	}

	/**
	 * Get serializer mechanism type.
	 *
	 * @return Mechanism type of this serializer.
	*/
	public String getMechanismType() {
		// Returns the same fixed mechanism identifier as BindingTemplatesDeserializer, so both are
		// reported under the same mechanism type.
		return ("ixretia:xmlser/1.0");
	}
}
