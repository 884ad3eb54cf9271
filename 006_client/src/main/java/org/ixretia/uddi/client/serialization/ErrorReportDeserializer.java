package org.ixretia.uddi.client.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.struct.ErrorReport;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This class provides deserialization of ErrorReport.
 */
public class ErrorReportDeserializer implements XMLDeserializer, Deserializer {
  
  /**
   * Shared stateless instance; the class keeps no per-call fields.
   */
  public static final ErrorReportDeserializer deserializer = new ErrorReportDeserializer();

  /**
   * Returns the unique instance of ErrorReportDeserializer
   * @return the unique instance of ErrorReportDeserializer
   */
  public static ErrorReportDeserializer getInstance() {
    return deserializer; 
  }
  
  /**
   * Deserialize ErrorReport type (used for deserialization attached type).
   * @param dataTokenizer Tokenizer to read input
   * @param token token to parse
   * @param rootMechanism map of mechanism types
   * @return ErrorReport type parsed from dataTokenizer
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map rootMechanism) throws MessageProcessingException {
    // Attributes are copied before reading further because the token may be reused by the
    // tokenizer.
    ErrorReport data =  new ErrorReport();
    Vector attributes = new Vector();
    for(int i = 0; i < token.getAttributeCount(); i++){
      Attribute a = token.getAttribute(i);
      // Schema-instance attributes are dropped up front, so they never count as unexpected.
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(a.uri)) {
        Attribute copy = new Attribute();
        a.writeTo(copy);
        attributes.add(copy);
      }
    }
    try {
      int tokenType = dataTokenizer.next();
      // Strict mode: any attribute left after id and errorCode is consumed raises an error.
      tokenType = deserialize(dataTokenizer, token, rootMechanism, data, attributes, true, tokenType);
      if (tokenType != Tokenizer.END_TOKEN) {
        // Only an end tag may follow the content; nested elements are rejected.
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
    } catch (IOException e) {
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    } 
    return data;
  }
  
  /**
   * Consumes the known attributes from the vector, removing each, so callers deriving from this
   * type can see what remains.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map rootMechanism, ErrorReport data, Vector attributes, boolean testAttributes, int tokenType) throws MessageProcessingException {
    try {
      Deserializer helper;
      String id = null;
      int errorCode = 0;
      String value = null;

      helper = null;
    for (Iterator i = attributes.iterator(); i.hasNext(); ) {
      Attribute a = (Attribute)i.next();
      // The attribute must have no namespace; an empty or absent uri both match. Only the first
      // matching id is taken.
      if ((a.value != null) && "id".equals(a.localName) && (((a.uri == null || a.uri.length() == 0) && "".length() == 0) || (a.uri != null && a.uri.equals("")))) {
        id = new String(StringDeserializer.deserialize(a.value));
        data.setId(id);
        i.remove();
        break;
      }
    }
    for (Iterator i = attributes.iterator(); i.hasNext(); ) {
      Attribute a = (Attribute)i.next();
      if ((a.value != null) && "errorCode".equals(a.localName) && (((a.uri == null || a.uri.length() == 0) && "".length() == 0) || (a.uri != null && a.uri.equals("")))) {
        // A non-numeric errorCode throws NumberFormatException, wrapped below. Absent errorCode
        // leaves the report's default.
        errorCode = IntegerDeserializer.deserialize(a.value);
        data.setErrorCode(errorCode);
        i.remove();
        break;
      }
    }
    // When called from another complex type the check is skipped, since leftover attributes may
    // belong to that type.
    if (testAttributes && attributes.size() != 0) {
      String restAttributes = "";
      for (Iterator i = attributes.iterator(); i.hasNext(); ) {
        Attribute a = (Attribute)i.next();
        if (restAttributes.length() != 0) {
          restAttributes = restAttributes + ", " + a.toString();
        }
        else {
          restAttributes = restAttributes + a.toString();
        }
      }
      throw new MessageProcessingException("Unexpected input attribute(s) " + restAttributes + " in " + token.toString());
    }
    boolean contentExtended = false;
    if (tokenType == Tokenizer.CONTENT) {
      value = dataTokenizer.readContent();
      data.setValue(value);
      tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
    } else {
      // An empty element gives value "" rather than null, so the null check below only fires if
      // readContent returned null.
      value = "";
      data.setValue("");
    }
    if (value == null) {
      throw new MessageProcessingException("Missing required input attribute (value).");
    }
    return tokenType;
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }
  
  
  /**
   * Deserialize ErrorReport from dataTokenizer in context of an another complex type.
   * @param dataTokenizer Tokenizer to read input.
   * @param token Current token.
   * @param rootMechanism map of mechanism types
   * @param data Partially initialized instance of ErrorReport.
   * @param attributes Attributes not parsed yet.
   * @param tokenType Actual token type
   * @return tokenType Type of actual token.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map rootMechanism, ErrorReport data, Vector attributes, int tokenType) throws MessageProcessingException {
    return deserialize(dataTokenizer, token, rootMechanism, data, attributes, false, tokenType);
  }

  /**
   * Deserialize ErrorReport type. This method looks up 
   * appropriate deserializer in mechanism type extension
   * of deserialization element list.
   *
   * @param dataTokenizer Tokenizer to read input
   * @param token Current token
   * @return Data object, implemented by org.ixretia.uddi.client.struct.ErrorReport.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class mainType, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {
    Map extensions = null;
    // The client context is read after the endpoint context, so a client mapping overrides an
    // endpoint one; either may be null.
    ServiceEndpointContext sectx = Current.getServiceEndpointContext();
    if (sectx != null) {
      Map attr = sectx.getContextData();
      extensions = (Map)attr.get("deserializationMapping");        
    } 
    ServiceClientContext scctx = Current.getServiceClientContext();
    if (scctx != null) {
      Map attr = scctx.getContextData();
      extensions = (Map)attr.get("deserializationMapping");        
    } 
    if (extensions == null) {
      // Falls back to the static global mapping when neither context provides one.
      extensions = org.ixretia.uddi.client.struct.ExtensionMapping.deserializationMapping;
    }
    try {
      // A registered extension for this element name takes over deserialization entirely;
      // otherwise the built-in parser is used.
      if (extensions.containsKey(
        new DeserializationMappingKey(
          new QName(
            "http://ixretia.com/uddi/uddiclient-core/5.0"
            ,"errorReport")
            , new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer)extensions.get(
          new DeserializationMappingKey(
            new QName(
              "http://ixretia.com/uddi/uddiclient-core/5.0"
              ,"errorReport")
            , new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, extensions);
      } else {
        return deserialize(dataTokenizer, token, extensions);
      }
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Returns the SOAP mechanism type of the mechanism 
   * this deserializer belongs to
   * @return the SOAP mechanism type of the mechanism 
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0"; 
  }
  
  /**
   * Initialize this mechanism type with Configurable object.
   * The implementation of this method is empty.
   * @param config contains configuration.
   */ 
  public void init(Configurable config) {
  }
}
