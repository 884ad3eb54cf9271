/*
 * Reads an XML requestInfo element into a RequestInfo object. The element may carry only
 * attributes from the XML Schema instance namespace, and its children must be requestId,
 * requestorName and time in that order, each of them required. The framework entry point reads a
 * name-mapping table from the endpoint context and then from the client context, the later read
 * replacing the earlier, and uses the static extension table when the result is null. It then
 * either delegates the whole element to a deserializer registered for it or parses it through the
 * three-argument method, which gathers stray attributes, moves to the first child and runs the
 * private worker sharing the Token and the current token code.
 */
package org.ixretia.uddi.approval.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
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
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.RequestInfo;
import org.ixretia.uddi.client.serialization.DateDeserializer;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;

/**
 * Has no instance fields, so the one shared instance can be handed to any caller as either a
 * framework XML deserializer or a mapping-table Deserializer.
 */
public class RequestInfoDeserializer implements XMLDeserializer, Deserializer {
  public static final RequestInfoDeserializer deserializer = new RequestInfoDeserializer();

  public static RequestInfoDeserializer getInstance() {
    return deserializer;
  }

  /**
   * Creates a new RequestInfo and succeeds only if the three children are read and the element's
   * end tag follows directly.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping)
    throws MessageProcessingException {

    RequestInfo serialized = new RequestInfo();
    // Copies of the non-schema-instance attributes; any entry here makes the worker reject the
    // element.
    Vector usedAttribute = new Vector();

    for (int t = 0; t < token.getAttributeCount(); t++) {
      Attribute attr = token.getAttribute(t);

      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
        Attribute ac = new Attribute();
        attr.writeTo(ac);

        usedAttribute.add(ac);
      }
    }

    try {
      // Positions the tokenizer on the first child, or on the end tag when the element is empty.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      tok = deserialize(dataTokenizer, token, deserializationMapping, serialized, usedAttribute, true, tok);

      // An extra child after time, or one out of order, leaves the tokenizer short of the end tag
      // and is reported here by its qualified name.
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {"
          + dataTokenizer.getNamespace() + "}"
          + dataTokenizer.getLocalName());
      }

      return serialized;

    } catch (IOException ioException) {
      throw new MessageProcessingException(ioException);
    } catch (TokenizerException tokenizerException) {
      throw new MessageProcessingException(tokenizerException);
    } catch (Exception ex) {
      throw new MessageProcessingException(ex);
    }
  }

  /**
   * Fills RequestInfo from requestId, requestorName and time in that order and returns the token
   * code after the last matched child; checkAttribute turns the leftover-attribute check on or
   * off.
   */
  private int deserialize(Tokenizer dataTokenizer,
                          Token token,
                          Map deserializationMapping,
                          org.ixretia.uddi.approval.v3.struct.RequestInfo serialized,
                          Vector usedAttribute,
                          boolean checkAttribute,
                          int tok)
    throws MessageProcessingException {

    try {
      Deserializer deserializer = null;
      String requestId = null;
      String requestorName = null;
      java.util.Date time = null;
      if (checkAttribute && usedAttribute.size() != 0) {
        String name = "";

        for (java.util.Iterator iter = usedAttribute.iterator(); iter.hasNext(); ) {
          Attribute attr = (Attribute) iter.next();

          // The separator is added only after the first entry, so leftover attributes a and b
          // appear as "a, b".
          if (name.length() != 0) {
            name = name + ", " + attr.toString();
          } else {
            name = name + attr.toString();
          }
        }

        throw new MessageProcessingException("Unexpected input attribute(s) " + name + " in " + token.toString());
      }

      boolean originalName = false;

      // Refreshes the shared token with the current child so the text and date parsers start from
      // it.
      dataTokenizer.readToken(token);

      // A child fits this field by its standard name in the approval namespace or through a
      // mapping entry keyed by that standard name and its actual name; if neither holds, nothing
      // is consumed and the next block sees the same child.
      if (tok != Tokenizer.END_TOKEN) {
        boolean mapped = false;
        if (!(originalName = "requestId".equals(dataTokenizer.getLocalName())
          && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()))) {
          DeserializationMappingKey key
            = new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "requestId"),
            new QName(dataTokenizer.getNamespace(),
              dataTokenizer.getLocalName()));
          mapped = deserializationMapping.containsKey(key);
        }

        if (originalName || mapped) {
          // Both branches parse the child as text; a mapping entry only widens which element name
          // is accepted.
          if (originalName) {
            requestId = StringDeserializer.deserialize(dataTokenizer, token);
            serialized.setRequestId(requestId);
            // Moves past the consumed child and reloads the token for the next sibling or the end
            // tag.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);

          } else {
            requestId = StringDeserializer.deserialize(dataTokenizer, token);
            serialized.setRequestId(requestId);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
        }
      }

      if (tok != Tokenizer.END_TOKEN) {
        boolean mapped = false;
        if (!(originalName = "requestorName".equals(dataTokenizer.getLocalName())
          && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()))) {
          DeserializationMappingKey key
            = new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "requestorName"),
            new QName(dataTokenizer.getNamespace(),
              dataTokenizer.getLocalName()));
          mapped = deserializationMapping.containsKey(key);
        }

        if (originalName || mapped) {
          if (originalName) {
            requestorName = StringDeserializer.deserialize(dataTokenizer, token);
            serialized.setRequestorName(requestorName);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);

          } else {
            requestorName = StringDeserializer.deserialize(dataTokenizer, token);
            serialized.setRequestorName(requestorName);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
        }
      }

      if (tok != Tokenizer.END_TOKEN) {
        boolean mapped = false;
        if (!(originalName = "time".equals(dataTokenizer.getLocalName())
          && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()))) {
          DeserializationMappingKey key
            = new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "time"),
            new QName(dataTokenizer.getNamespace(),
              dataTokenizer.getLocalName()));
          mapped = deserializationMapping.containsKey(key);
        }

        if (originalName || mapped) {
          if (originalName) {
            // The time child is parsed as a date whether it matched by standard or mapped name.
            time = DateDeserializer.deserialize(dataTokenizer, token);
            serialized.setTime(time);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);

          } else {
            time = DateDeserializer.deserialize(dataTokenizer, token);
            serialized.setTime(time);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
        }
      }

      // All three children are required and are checked only after the blocks run; for example, a
      // document with requestorName first leaves requestId null and fails here naming requestId.
      if (requestId == null) {
        throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval/5.0}requestId).");
      }

      if (requestorName == null) {
        throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval/5.0}requestorName).");
      }

      if (time == null) {
        throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval/5.0}time).");
      }

      // Lets the caller tell whether the parent has ended (END_TOKEN) or an unmatched child
      // remains.
      return tok;

    } catch (TokenizerException tokenizerException) {
      throw new MessageProcessingException(tokenizerException);
    } catch (Exception ex) {
      throw new MessageProcessingException(ex);
    }
  }

  /**
   * Worker entry without the attribute check, for a caller that already holds a RequestInfo,
   * attribute list and token code and carries on from the returned code.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping, org.ixretia.uddi.approval.v3.struct.RequestInfo serialized, Vector usedAttribute, int tok) throws MessageProcessingException {
    return deserialize(dataTokenizer, token, deserializationMapping, serialized, usedAttribute, false, tok);
  }

  /**
   * Entry point for the framework; it selects the mapping table and then lets a registered
   * deserializer or this class handle the element.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token,
                            Class clazz,
                            DeserializationContext context,
                            DeserializationChain deserializationChain)
    throws MessageProcessingException {
    Map deserializationMapping = null;
    org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext
      = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();

    if (serviceEndpointContext != null) {
      deserializationMapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
    }

    org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext
      = org.ixretia.wasp.webservice.Current.getServiceClientContext();

    // Reading the client context second means its table, or its lack of one, overrides the
    // endpoint's; a null result falls back to the static extension table.
    if (serviceClientContext != null) {
      deserializationMapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
    }

    if (deserializationMapping == null) {
      deserializationMapping = ExtensionMapping.deserializationMapping;
    }

    try {
      DeserializationMappingKey key
        = new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "requestInfo"),
        new QName(dataTokenizer.getNamespace(),
          dataTokenizer.getLocalName()));

      // When the table maps the standard requestInfo name to the actual element name, that entry's
      // deserializer parses the whole element instead of this class.
      if (deserializationMapping.containsKey(key)) {
        return ((Deserializer) deserializationMapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "requestInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, deserializationMapping);
      }

      return deserialize(dataTokenizer, token, deserializationMapping);

    } catch (TokenizerException tokenizerException) {
      throw new MessageProcessingException(tokenizerException);
    }
  }

  /**
   * Identifies the framework serialization mechanism this deserializer is registered under.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  public void init(Configurable configurable) {
  }
}
