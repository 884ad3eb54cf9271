/*
 * Turns an XML request element read from a tokenizer into a Request object. The element may carry
 * only attributes from the XML Schema instance namespace, and its children must come in the fixed
 * order requestId, requestorName, time, approvalKeys, message. The framework entry point picks a
 * name-mapping table from the current endpoint or client context, falling back to the static
 * extension table. It then either hands the whole element to a deserializer registered for it in
 * that table or parses it through the public three-argument method. That method gathers stray
 * attributes, moves to the first child and calls the private worker, which walks the children
 * sharing the Token and the current token code and returns that code so the caller can confirm the
 * element ended.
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
import org.ixretia.uddi.approval.v3.struct.ApprovalKeys;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.Request;
import org.ixretia.uddi.client.serialization.DateDeserializer;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;

/**
 * Keeps no per-call state, so a single shared instance serves every caller through both the
 * framework's XML deserializer contract and the library's own Deserializer contract used as values
 * in the mapping table.
 */
public class RequestDeserializer implements XMLDeserializer, Deserializer {
  public static final RequestDeserializer deserializer = new RequestDeserializer();

  public static RequestDeserializer getInstance() {
    return deserializer;
  }

  /**
   * Builds a fresh Request for the element the token currently describes and fails unless its
   * children parse completely up to the end tag.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping)
    throws MessageProcessingException {

    Request serialized = new Request();
    // Holds copies of every attribute outside the schema-instance namespace, which the worker
    // rejects, so only schema-instance attributes may appear on the element.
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
      // Moves to the first child element, or straight to the end tag for an empty element, before
      // the worker inspects it.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      tok = deserialize(dataTokenizer, token, deserializationMapping, serialized, usedAttribute, true, tok);

      // Anything left after the last recognised child, such as an unknown or out-of-order element,
      // stops here and is reported by its qualified name.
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
   * Worker that fills the given Request from the children in fixed order and returns the token
   * code reached after them; checkAttribute decides whether leftover attributes are an error.
   */
  private int deserialize(Tokenizer dataTokenizer,
                          Token token,
                          Map deserializationMapping,
                          org.ixretia.uddi.approval.v3.struct.Request serialized,
                          Vector usedAttribute,
                          boolean checkAttribute,
                          int tok)
    throws MessageProcessingException {

    try {
      Deserializer deserializer = null;
      String requestId = null;
      String requestorName = null;
      java.util.Date time = null;
      org.ixretia.uddi.approval.v3.struct.ApprovalKeys approvalKeys = null;
      String message = null;
      if (checkAttribute && usedAttribute.size() != 0) {
        String name = "";

        for (java.util.Iterator iter = usedAttribute.iterator(); iter.hasNext(); ) {
          Attribute attr = (Attribute) iter.next();

          // With two leftover attributes a and b the message lists them as "a, b", the separator
          // being added only after the first entry.
          if (name.length() != 0) {
            name = name + ", " + attr.toString();
          } else {
            name = name + attr.toString();
          }
        }

        throw new MessageProcessingException("Unexpected input attribute(s) " + name + " in " + token.toString());
      }

      boolean originalName = false;

      // Loads the current child's details into the shared token, which each child parser below
      // starts from.
      dataTokenizer.readToken(token);

      // Each field block runs only while the parent has not ended. A child matches by its standard
      // name in the approval namespace, or by a mapping entry pairing that standard name with the
      // child's actual qualified name; a block that does not match consumes nothing, so the same
      // child is tried against the next field.
      if (tok != Tokenizer.END_TOKEN) {
        boolean mapped = false;
        if (!(originalName = "requestId".equals(dataTokenizer.getLocalName())
          && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()))) {
          // For example, an entry keyed by the standard requestId name and some custom-namespace
          // id name lets an element with that custom name fill requestId.
          DeserializationMappingKey key
            = new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "requestId"),
            new QName(dataTokenizer.getNamespace(),
              dataTokenizer.getLocalName()));
          mapped = deserializationMapping.containsKey(key);
        }

        if (originalName || mapped) {
          // Both branches read the value as text, so a mapping entry only changes which element
          // name is accepted here.
          if (originalName) {
            requestId = StringDeserializer.deserialize(dataTokenizer, token);
            serialized.setRequestId(requestId);
            // Steps past the consumed child and reloads the token, so the next block sees the
            // following sibling or the end tag.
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
            // Time is read by the date parser; as with the text fields, a mapping entry only
            // renames the accepted element.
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

      if (tok != Tokenizer.END_TOKEN) {
        boolean mapped = false;
        if (!(originalName = "approvalKeys".equals(dataTokenizer.getLocalName())
          && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()))) {
          DeserializationMappingKey key
            = new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "approvalKeys"),
            new QName(dataTokenizer.getNamespace(),
              dataTokenizer.getLocalName()));
          mapped = deserializationMapping.containsKey(key);
        }

        if (originalName || mapped) {
          if (originalName) {
            // A standard-named approvalKeys child is parsed by the nested keys deserializer, which
            // consumes its whole subtree.
            approvalKeys = (ApprovalKeys) ApprovalKeysDeserializer.getInstance().deserialize(dataTokenizer, token, deserializationMapping);
            serialized.setApprovalKeys(approvalKeys);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);

          } else {
            // For a renamed approvalKeys child, the deserializer stored as the mapping value under
            // that same key does the parsing instead of the built-in one.
            approvalKeys = (ApprovalKeys) ((Deserializer) deserializationMapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "approvalKeys"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, deserializationMapping);
            serialized.setApprovalKeys(approvalKeys);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
        }
      }

      // message is the last child and the only optional one; when absent it stays unset and no
      // check below covers it.
      if (tok != Tokenizer.END_TOKEN) {
        boolean mapped = false;
        if (!(originalName = "message".equals(dataTokenizer.getLocalName())
          && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()))) {
          DeserializationMappingKey key
            = new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "message"),
            new QName(dataTokenizer.getNamespace(),
              dataTokenizer.getLocalName()));
          mapped = deserializationMapping.containsKey(key);
        }

        if (originalName || mapped) {
          if (originalName) {
            message = StringDeserializer.deserialize(dataTokenizer, token);
            serialized.setMessage(message);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);

          } else {
            message = StringDeserializer.deserialize(dataTokenizer, token);
            serialized.setMessage(message);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
        }
      }

      // Checked only after every block has run, so a missing, misnamed or out-of-order requestId,
      // requestorName, time or approvalKeys fails here. For example, time placed before
      // requestorName lets time match, leaves requestorName null, and is reported as missing
      // requestorName.
      if (requestId == null) {
        throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval/5.0}requestId).");
      }

      if (requestorName == null) {
        throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval/5.0}requestorName).");
      }

      if (time == null) {
        throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval/5.0}time).");
      }

      if (approvalKeys == null) {
        throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval/5.0}approvalKeys).");
      }

      // Returned so the caller can tell whether the parent ended (END_TOKEN) or an extra child
      // remains.
      return tok;

    } catch (TokenizerException tokenizerException) {
      throw new MessageProcessingException(tokenizerException);
    } catch (Exception ex) {
      throw new MessageProcessingException(ex);
    }
  }

  /**
   * Runs the same worker with the attribute check turned off, for a caller that supplies its own
   * Request, attribute list and current token code and continues parsing from the returned code.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping, org.ixretia.uddi.approval.v3.struct.Request serialized, Vector usedAttribute, int tok) throws MessageProcessingException {
    return deserialize(dataTokenizer, token, deserializationMapping, serialized, usedAttribute, false, tok);
  }

  /**
   * Framework entry point that chooses between a registered replacement deserializer and the
   * parser in this class.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token,
                            Class clazz,
                            DeserializationContext context,
                            DeserializationChain deserializationChain)
    throws MessageProcessingException {
    Map deserializationMapping = null;
    org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext
      = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();

    // The client context is read after the endpoint context, so its value replaces the endpoint's.
    // If the endpoint has a table and a client context exists without one, the result is null and
    // the static extension table is used.
    if (serviceEndpointContext != null) {
      deserializationMapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
    }

    org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext
      = org.ixretia.wasp.webservice.Current.getServiceClientContext();

    if (serviceClientContext != null) {
      deserializationMapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
    }

    if (deserializationMapping == null) {
      deserializationMapping = ExtensionMapping.deserializationMapping;
    }

    try {
      DeserializationMappingKey key
        = new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "request"),
        new QName(dataTokenizer.getNamespace(),
          dataTokenizer.getLocalName()));

      // A deserializer registered for the pair of standard request name and actual element name
      // takes over the whole element; otherwise parsing stays in this class with the chosen table.
      if (deserializationMapping.containsKey(key)) {
        return ((Deserializer) deserializationMapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "request"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, deserializationMapping);
      }

      return deserialize(dataTokenizer, token, deserializationMapping);

    } catch (TokenizerException tokenizerException) {
      throw new MessageProcessingException(tokenizerException);
    }
  }

  /**
   * Names the serialization mechanism the framework files this deserializer under.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  public void init(Configurable configurable) {
  }
}
