/*
 * Reads a hostingRedirector element into a HostingRedirector object. It takes its one required
 * bindingKey attribute and allows no child content. The framework entry resolves a deserialization
 * mapping and may hand the element to a registered deserializer. Otherwise the standalone
 * deserialize builds the attribute list and calls the private worker, then checks that the element
 * ends there. The worker consumes bindingKey from the shared attribute list by removing it. With
 * checking on, anything left in the list is rejected.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.HostingRedirector;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class HostingRedirectorDeserializer implements XMLDeserializer, Deserializer {
  
  /**
   * A single shared instance returned by getInstance; the class has no per-call state.
   */
  public static final HostingRedirectorDeserializer deserializer = new HostingRedirectorDeserializer();

  public static HostingRedirectorDeserializer getInstance() {
    return deserializer;
  }

  /**
   * Standalone entry: copies the start tag's attributes into a working list, runs the worker with
   * strict attribute checking, then requires the end tag.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    HostingRedirector hostingRedirector = new HostingRedirector();
    Vector usedAttributes = new Vector();

    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);

      // Attributes in the XML Schema instance namespace (for example xsi:type) are dropped here,
      // so they are never reported as unexpected.
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        Attribute attr = new Attribute();
        // The worker removes entries as it consumes them, so it works on a copy and leaves token
        // itself alone.
        attribute.writeTo(attr);
        usedAttributes.add(attr);
      }
    }

    try {
      // t is the type of the first non-whitespace token after the start tag.
      int t = SerializationHelper.nextNonWhitespace(dataTokenizer);

      t = deserialize(dataTokenizer, token, mapping, hostingRedirector, usedAttributes, true, t);

      // 3 is the end-tag token
      if (t != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
    }
    catch (IOException e) {
      throw new MessageProcessingException(e);
    }
    catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
    catch (Exception e) {
      // Every failure, including MessageProcessingExceptions raised inside, leaves this method
      // wrapped as a MessageProcessingException.
      throw new MessageProcessingException(e);
    }
    return hostingRedirector;
  }
  
/**
 * Worker shared by both public overloads: extracts bindingKey, optionally rejects leftover
 * attributes, and returns t unchanged because no child elements are read.
 */
private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, HostingRedirector hostingRedirector, Vector usedAttributes, boolean checkAttributes, int t) throws MessageProcessingException {
    String bindingKey = null;
    try {
Deserializer deserializer = null;

      Iterator iterator = usedAttributes.iterator();

      while (iterator.hasNext()) {
        Attribute attribute = (Attribute) iterator.next();

        // Only the first bindingKey with a non-null value is taken, then removed so the leftover
        // check ignores it. The break means a second bindingKey stays in the list and is reported
        // as unexpected when checking is on.
        if (attribute.value != null && "bindingKey".equals(attribute.localName)) {
          // True exactly when the attribute has no namespace (uri null or empty), so a
          // namespace-qualified bindingKey is not accepted here.
          if (((attribute.uri == null || attribute.uri.length() == 0) && "" .length() == 0) || (attribute.uri != null && attribute.uri.equals(""))) {
            bindingKey = new String(StringDeserializer.deserialize(attribute.value));
            hostingRedirector.setBindingKey(bindingKey);

            iterator.remove();
            break;
          }
        }
      }

      if (checkAttributes) {
        // Leftovers are joined with ", ". For example, two extras a and b give "Unexpected input
        // attribute(s) a, b in ..." with the token text appended.
        if (usedAttributes.size() != 0) {
          String attrs = "";
          iterator = usedAttributes.iterator();

          while (iterator.hasNext()) {
            Attribute attribute = (Attribute) iterator.next();

            if (attrs.length() != 0) {
              attrs += (", " + attribute.toString());
            }
            else {
              attrs += attribute.toString();
            }
          }
          throw new MessageProcessingException("Unexpected input attribute(s) " + attrs + " in " + token.toString());
        }
      }

      boolean extType = false;

      // Refills token from the tokenizer's current position before returning.
      dataTokenizer.readToken(token);

      
      
      // The required-attribute check runs whether or not checkAttributes is set.
      if (bindingKey == null) {
        throw new MessageProcessingException("Missing required input attribute (bindingKey).");
      }
      
// Since t is returned as received, the caller's end-token check requires the end tag to follow the
// start tag directly.
return t;

    }
    catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
    catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }
  /**
   * Same parsing without the leftover-attribute check: the caller supplies the attribute list and
   * the current token type, and extra attributes are tolerated.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, HostingRedirector hostingRedirector, Vector usedAttributes, int t) throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, hostingRedirector, usedAttributes, false, t);
  }
  
/**
 * Framework entry. It resolves the mapping the same way the serializer does (client context
 * overrides endpoint, static table as fallback). It then looks up (schema type hostingRedirector,
 * actual element name); a registered deserializer takes precedence over this class's own parsing.
 */
public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
    Map mapping = null;
    ServiceEndpointContext   serviceEndpointContext  = Current.getServiceEndpointContext();
    ServiceClientContext     serviceClientContext    = Current.getServiceClientContext();
    if (serviceEndpointContext != null) {
      mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
    }
    if (serviceClientContext != null) {
      mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
    }
    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }
    try {
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "hostingRedirector"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "hostingRedirector"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      }
      else {
        return deserialize(dataTokenizer, token, mapping);
      }
    }
    catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }

  public String getMechanismType() { return "ixretia:xmlser/1.0"; }
  public void init(Configurable configuration) { }

}
