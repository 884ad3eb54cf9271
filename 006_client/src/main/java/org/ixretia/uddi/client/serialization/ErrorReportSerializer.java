package org.ixretia.uddi.client.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.struct.ErrorReport;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This class provides serialization of ErrorReport.
 */
public class ErrorReportSerializer implements XMLSerializer, Serializer {

  /**
   * Shared stateless instance.
   */
  public static final ErrorReportSerializer serializer = new ErrorReportSerializer();

  /**
   * Returns unique instance of ErrorReportSerializer
   * @return unique instance of ErrorReportSerializer
   */
  public static ErrorReportSerializer getInstance() {
    return serializer;
  }

  /**
   * Serialize ErrorReport into dataWriter with name corresponding
   * to element name. This method looks up appropriate 
   * serializer within extension mapping.
   *
   * @param dataWriter TokenWriter to write to
   * @param obj serialized object (expected to be instance of ErrorReport)
   * @param context serialization context
   * @param next next mechanism with same type in serialization chain
   */
  public void serialize(TokenWriter dataWriter, Object obj, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    Map extensions = null;
    ServiceEndpointContext sectx = Current.getServiceEndpointContext();
    if (sectx != null) {
      Map attr = sectx.getContextData();
      extensions = (Map)attr.get("serializationMapping");        
    } 
    ServiceClientContext scctx = Current.getServiceClientContext();
    if (scctx != null) {
      Map attr = scctx.getContextData();
      // As in deserialization, the client context mapping wins over the endpoint one when both
      // exist.
      extensions = (Map)attr.get("serializationMapping");        
    } 
    if (extensions == null) {
      extensions = org.ixretia.uddi.client.struct.ExtensionMapping.serializationMapping;
    }
    SerializationMappingValue sss = null;
    // Lookup is keyed by the runtime class name, so a subclass of ErrorReport can have its own
    // serializer and element name.
    if ((sss = (SerializationMappingValue)extensions.get(
      new SerializationMappingKey(obj.getClass().getName(), 
      new QName(
        "http://ixretia.com/uddi/uddiclient-core/5.0"
        ,"errorReport")))) != null)
    {
      Serializer s = sss.getSerializer();
      String ns = sss.getElement().getNamespaceURI();
      String en = sss.getElement().getLocalPart();
      // The registered serializer writes under its own element name, not errorReport.
      s.serialize(dataWriter, obj, ns, en, extensions);
    } else {
      serialize(dataWriter, obj, "http://ixretia.com/uddi/uddiclient-core/5.0" , "errorReport", extensions);
    }
  }

  /**
   * Serialize ErrorReport into dataWriter with name corresponding
   * to element name.
   *
   * @param dataWriter TokenWriter to write to
   * @param obj serialized object (expected to be instance of ErrorReport)
   * @param elementNs The namespace of the element name
   * @param elementName element name
   * @param mechanismMap map of mechanism types
   */
  public void serialize(TokenWriter dataWriter, Object obj, String elementNs, String elementName, Map mechanismMap) throws MessageCreatingException {
    // A non-ErrorReport object fails with ClassCastException, which is not wrapped.
    ErrorReport data = (ErrorReport)obj;
    try {
      dataWriter.enter(elementNs, elementName);
      // Attributes must be written after enter and before any body content.
      serializeAttribute(dataWriter, data, elementNs, elementName, mechanismMap);
      serializeBody(dataWriter, data, elementNs, elementName, mechanismMap);
      dataWriter.leave();
    } catch (IOException e) {
      throw new MessageCreatingException(e);
    }
  }
  

  /**
   * Serialize attributes of data as XML attributes into dataWriter.
   * @param dataWriter TokenWriter to write to
   * @param data serialized object (expected to be instance of ErrorReport)
   * @param elementNs The namespace of the element name
   * @param elementName element name
   * @param mechanismMap map of mechanism types
   */
  public void serializeAttribute(TokenWriter dataWriter, ErrorReport data, String elementNs, String elementName, Map mechanismMap) throws MessageCreatingException {
    String id;
    int errorCode;
    id = data.getId();
    // id is omitted when Helper.isNull says it is empty; errorCode is always written, even when it
    // is 0.
    if (!Helper.isNull(id)) {
      StringSerializer.serializeAttribute(dataWriter, id, "", "id");
    } 
    errorCode = data.getErrorCode();
    IntegerSerializer.serializeAttribute(dataWriter, errorCode, "", "errorCode");
  }

  /**
   * Serialize body of the data into dataWriter.
   * @param dataWriter TokenWriter to write to
   * @param data serialized object (expected to be instance of ErrorReport)
   * @param elementNs The namespace of the element name
   * @param elementName element name
   * @param mechanismMap map of mechanism types
   */
  public void serializeBody(TokenWriter dataWriter, ErrorReport data, String elementNs, String elementName, Map mechanismMap) throws MessageCreatingException, IOException {
    // The text value is written as is.
    dataWriter.writeContent(data.getValue());
  }


  /**
   * The implementation of this method is empty.
   * @param data serialized object (expected to be instance of ErrorReport)
   * @param context SerializationContext
   * @param next next mechanism with same type in serialization chain
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
  }

  /**
   * Initialize this mechanism type with Configurable object.
   * The implementation of this method is empty.
   * @param config contains configuration.
   */ 
  public void init(Configurable config) {
  }

  /**
   * Returns the SOAP mechanism type of the mechanism 
   * this serializer belongs to
   * @return the SOAP mechanism type of the mechanism 
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0"; 
  }

}
