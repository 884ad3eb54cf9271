/*
 * Writes a TModelBag as an XML element through a TokenWriter. The framework entry `serialize`
 * picks the serialization mapping from the current endpoint or client context, falling back to
 * `ExtensionMapping.serializationMapping`. If that mapping registers a Serializer for the bag's
 * class, that serializer takes over and may use a different element name. Otherwise the
 * five-argument `serialize` opens the element, writes attributes (none) and the body, then closes
 * it. The body writes each tModel key as its own element, checking the mapping again per key
 * before falling back to StringSerializer.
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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.TModelBag;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelBagSerializer implements XMLSerializer, Serializer {

  /**
   * Shared instance returned by getInstance; the class has no instance fields, so one object
   * serves every call.
   */
  public static final TModelBagSerializer serializer = new TModelBagSerializer();

  public static TModelBagSerializer getInstance() {
    return serializer;
  }

  /**
   * The context and next arguments are not used; only the mapping found here drives the output.
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
    throws MessageCreatingException {

    Map mapping = null;

    // mapping obtain
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {

      mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
    }

    // The client context is checked after the endpoint context, so when a client context exists
    // its lookup replaces any mapping found above; a null result there falls through to the
    // default below.
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
    }

    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }

    SerializationMappingValue serializationMappingValue = null;

    // try to get extension mapping
    if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(
      data.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModelBag")))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();

      String namespace = serializationMappingValue.getElement().getNamespaceURI();

      String localName = serializationMappingValue.getElement().getLocalPart();

      serializer.serialize(dataWriter, data, namespace, localName, mapping);
    } else {
      // default serialization
      serialize(dataWriter, data, "urn:uddi-org:api_v2", "tModelBag", mapping);
    }
  }

  /**
   * Precondition: data must be a TModelBag or the cast throws ClassCastException. Each enter is
   * matched by leave, and a writer IOException is rethrown as MessageCreatingException.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
    throws MessageCreatingException {

    TModelBag uddiObject = (TModelBag) data;

    try {
      dataWriter.enter(namespace, localName);

      // serialize attributes of uddi object
      this.serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

      // serialize subelements of uddi object
      this.serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

      dataWriter.leave();
    } catch (IOException e) {
      throw new MessageCreatingException(e);
    }
  }

/**
 * Intentionally writes nothing; a tModelBag carries no attributes here.
 */
public void serializeAttribute(TokenWriter dataWriter, TModelBag uddiObject, String namespace, String localName, Map mapping)
    throws MessageCreatingException {

  }

public void serializeBody(TokenWriter dataWriter, TModelBag uddiObject, String namespace, String localName, Map mapping)
    throws MessageCreatingException, IOException {

  StringArrayList tModelKeyArrayList = uddiObject.getTModelKeyArrayList();

	// A null or empty key list writes no children, leaving an empty tModelBag element.
	if (!Helper.isNull(tModelKeyArrayList) && tModelKeyArrayList.size() > 0) {

	Serializer serializer = null;

	String namespace1 = null;
	String localName1 = null;

	SerializationMappingValue serializationMappingValue = null;

	for (StringArrayListIterator it = tModelKeyArrayList.stringArrayListIterator(); it.hasNext();) {

		String tModelKey = it.next();

		// Every entry is a String, so the lookup key is identical on each pass; the mapping is
		// still consulted once per key.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new
			SerializationMappingKey(tModelKey.getClass().getName(), new QName("urn:uddi-org:api_v2",
			"tModelKey")))) != null) {

			serializer = serializationMappingValue.getSerializer();

			namespace1 = serializationMappingValue.getElement().getNamespaceURI();

			localName1 = serializationMappingValue.getElement().getLocalPart();

			serializer.serialize(dataWriter, tModelKey, namespace1, localName1, mapping);

		} else {

			// Default output per key is a {urn:uddi-org:api_v2}tModelKey element whose text is the
			// key.
			StringSerializer.serialize(dataWriter, tModelKey, "urn:uddi-org:api_v2", "tModelKey");
		}
	}
	}

  }

  /**
   * No references to collect, so this does nothing.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next)
    throws MessageCreatingException {

  }

  public void init(Configurable conf) {

  }

  /**
   * Same mechanism tag as TModelDeserializer, so both sides register under one mechanism.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
