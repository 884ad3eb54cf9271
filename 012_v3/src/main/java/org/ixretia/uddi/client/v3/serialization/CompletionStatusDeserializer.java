/*
 * Reads a UDDI v3 completionStatus element into a CompletionStatus enumeration value. The entry
 * point taking a DeserializationContext picks a mapping table from the current endpoint or client
 * context, or else the default extension mapping. If that table holds a deserializer for the
 * incoming element name, reading is handed to it; otherwise this class reads the element itself.
 * Reading rejects any attribute outside the XML Schema instance namespace, turns the text content
 * into an enumeration constant, and requires the element to end right after that text.
 */
package org.ixretia.uddi.client.v3.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.v3.struct.CompletionStatus;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CompletionStatusDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

  public static final CompletionStatusDeserializer deserializer = new CompletionStatusDeserializer();

  public static CompletionStatusDeserializer getInstance() {
    return deserializer;
  }

  public CompletionStatusDeserializer() {
  }

  /**
   * Copies each attribute that is not in the XML Schema instance namespace into the vector, so
   * xsi:type and similar pass silently but anything else makes the private overload fail.
   */
  public java.lang.Object deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping) throws MessageProcessingException {
    // check attribute
    Vector usedAttribute = new Vector();

    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);
        if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
          Attribute copiedAttribute = new Attribute();
          attribute.writeTo(copiedAttribute);
          usedAttribute.add(copiedAttribute);
      }
    }

    return deserialize(dataTokenizer, token, mapping, usedAttribute,true);
  }

  /**
   * With checkAtt true, a non-empty attribute list fails at once; for example attributes a and b
   * give the message "Unexpected input attribute(s) a, b in" followed by the token. An empty
   * element returns null, since the first token is then the end token.
   */
  private CompletionStatus deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, Vector usedAttribute,boolean checkAtt)
      throws MessageProcessingException {
    try {
    org.ixretia.uddi.client.serialization.Deserializer deserializer = null;

    // check attribute
    if (checkAtt && (usedAttribute.size() != 0)) {
        String attributes = "";
        Iterator iterator = usedAttribute.iterator();
        while (iterator.hasNext()) {
          Attribute attribute = (Attribute) iterator.next();
          if (attributes.length() != 0) {
            attributes = attributes + ", " + attribute.toString();
          } else {
            attributes = attributes + attribute.toString();
          }
        }
        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }

    boolean isNotExtension = false;

    // Moves past the start tag; the next token is either the text content or, for an empty
    // element, the end tag.
    int tokenType = dataTokenizer.next();

    CompletionStatus object = null;
    // character content holds the enumeration value
    if (tokenType == Tokenizer.CONTENT) {
        String enumerationValue = dataTokenizer.readContent();
        object = (CompletionStatus)EnumHelper.deserializeEnumeration(org.ixretia.uddi.client.v3.struct.CompletionStatus.class, enumerationValue, new Type(new QName("enumeration")));
      // Whitespace after the text is skipped so that formatting before the closing tag is
      // accepted.
      tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
    }

    // the element must be closed here
    if (tokenType != Tokenizer.END_TOKEN)
      throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

    return object;
    } catch (IOException e) {
      throw new MessageProcessingException(e);
    } catch (org.garnetor.xml.TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Runs the same read with the attribute check turned off, for callers that have already dealt
   * with the attributes themselves.
   */
  public void deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, CompletionStatus object, Vector usedAttribute) throws MessageProcessingException {
    deserialize(dataTokenizer, token, mapping, usedAttribute,false);
  }

  public java.lang.Object deserialize(
      Tokenizer in, Token token, Class cls, DeserializationContext deserializationContext, DeserializationChain deserializationChain)
      throws MessageProcessingException {

    java.util.Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (java.util.Map) serviceEndpointContext.getContextData().get("deserializationMapping");
    }

    // A client context is checked after the endpoint context and replaces its mapping whenever
    // present, even with null, which then falls back to the default below.
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (java.util.Map) serviceClientContext.getContextData().get("deserializationMapping");
    }

    if (mapping == null) {
      mapping = org.ixretia.uddi.client.v3.struct.ExtensionMapping.deserializationMapping;
    }

    // read
    try {
      // The key pairs the completionStatus element name with the element actually read, so a
      // substitute element gets its own registered deserializer.
      if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "completionStatus"), new QName(in.getNamespace(), in.getLocalName())))) {
        org.ixretia.uddi.client.serialization.Deserializer mappedDeserializer = (org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "completionStatus"), new QName(in.getNamespace(), in.getLocalName())));
        return mappedDeserializer.deserialize(in, token, mapping);
      } else
        return deserialize(in, token, mapping);
    } catch (org.garnetor.xml.TokenizerException e) {
        throw new MessageProcessingException(e);
    }
  }

  /**
   * Must match the serializer's mechanism string so both belong to the same serialization
   * mechanism.
   */
  public java.lang.String getMechanismType() {
    return ("ixretia:xmlser/1.0");
  }

  public void init(Configurable configurable) {
    // do nothing
  }

}
