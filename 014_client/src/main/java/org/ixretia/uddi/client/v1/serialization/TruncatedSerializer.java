/*
 * Writes a Truncated enumeration value as a "truncated" element whose only content is the value's
 * enumeration string. The framework entry point picks a serialization mapping from the current
 * call context, with the client context taking precedence and a global default as fallback. It
 * then delegates to a serializer registered for the value's runtime class or writes the standard
 * element itself. The element carries no attributes.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Truncated;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TruncatedSerializer implements XMLSerializer, Serializer {
  /**
   * Shared instance; the class keeps no per-call state.
   */
  public final static TruncatedSerializer serializer = new TruncatedSerializer();


  public static TruncatedSerializer getInstance() {
    return serializer;
  }

  /**
   * The mapping key pairs the runtime class name of o with {urn:uddi-org:api}truncated; o must not
   * be null, because its class is read.
   */
  public void serialize(TokenWriter tokenWriter, Object o, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
    Map serializationMapping = null;
    ServiceEndpointContext seCtx = Current.getServiceEndpointContext();
    if (seCtx != null) {
      serializationMapping = (Map) seCtx.getContextData().get("serializationMapping");
    }
    ServiceClientContext scCtx = Current.getServiceClientContext();
    // Read after the endpoint context, so a client context's entry, even a missing one, replaces
    // the endpoint's.
    if (scCtx != null) {
      serializationMapping = (Map) scCtx.getContextData().get("serializationMapping");
    }

    if (serializationMapping == null) {
      serializationMapping = ExtensionMapping.serializationMapping;
    }

    SerializationMappingValue smv = null;
    if ((smv = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(o.getClass().getName(), new QName("urn:uddi-org:api", "truncated"))))!=null) {
      Serializer serializer = smv.getSerializer();
      String elNsUri = smv.getElement().getNamespaceURI();
      String elName = smv.getElement().getLocalPart();
      serializer.serialize(tokenWriter, o, elNsUri, elName, serializationMapping);
    } else {
      // No override is registered, so the standard namespace and the name "truncated" are used.
      serialize(tokenWriter, o, "urn:uddi-org:api", "truncated", serializationMapping);
    }
  }


  /**
   * Opens the element, writes attributes, then the text body, then closes it; writer IOExceptions
   * become MessageCreatingException.
   */
  public void serialize(TokenWriter tokenWriter, Object o, String namespace, String localName, Map serializationMapping) throws MessageCreatingException {
    Truncated truncated = (Truncated) o;

    try {
      tokenWriter.enter(namespace, localName);
      serializeAttribute(tokenWriter, truncated, namespace, localName, serializationMapping);
      serializeBody(tokenWriter, truncated, namespace, localName, serializationMapping);
      tokenWriter.leave();
    } catch(IOException ex) {
      throw new MessageCreatingException(ex);
    }
  }

  /**
   * The element has no attributes, so nothing is written here.
   */
  public void serializeAttribute(TokenWriter tokenWriter, Truncated truncated, String namespace, String localName, Map serializationMapping) throws MessageCreatingException {

  }


  public void serializeBody(TokenWriter tokenWriter, Truncated truncated, String namespace, String localName, Map serializationMapping) throws MessageCreatingException, IOException {
    // value
    if(!Helper.isNull(truncated)) {
      try {
        // EnumHelper gives the string form of the constant; any failure in lookup or writing is
        // rethrown as MessageCreatingException.
        String value = EnumHelper.getEnumValue(truncated);
        tokenWriter.writeContent(value);
      } catch(Exception ex) {
        throw new MessageCreatingException(ex);
      }
    }
  }


  /**
   * Collects nothing; the value is written inline.
   */
  public void grabReferences(Object o, SerializationContext context, SerializationChain chain) throws MessageCreatingException {

  }


  public void init(Configurable configurable) {
  }


  /**
   * Same mechanism identifier as the matching deserializer.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

}
