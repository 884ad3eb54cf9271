/*
 * Turns a businessEntityExt XML element into a BusinessEntityExt object by reading tokens from a
 * Tokenizer. The XMLDeserializer entry point picks a deserialization mapping from the current
 * endpoint or client context, or else the default in ExtensionMapping. It then either hands the
 * element to a mapped deserializer or parses it here. Parsing collects the non-xsi attributes,
 * after which the private worker reads a required businessEntity child and at most one further
 * element, kept as a DOM Element. The businessEntity child is read by BusinessEntityDeserializer
 * or by a mapped substitute. The shared singleton keeps no fields, so one instance serves every
 * call.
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
import org.ixretia.uddi.client.serialization.ElementDeserializer;
import org.ixretia.uddi.client.v2.struct.BusinessEntity;
import org.ixretia.uddi.client.v2.struct.BusinessEntityExt;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.w3c.dom.Element;

public class BusinessEntityExtDeserializer implements XMLDeserializer,
                                                      Deserializer {
  //
  // Constants
  //

  public static final BusinessEntityExtDeserializer deserializer = new BusinessEntityExtDeserializer();

  //
  // Static methods
  //

  public static BusinessEntityExtDeserializer getInstance() {
    return deserializer;
  }

  //
  // Implementation of Deserializer interface
  //

  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
          throws MessageProcessingException {
    BusinessEntityExt businessEntityExt = new BusinessEntityExt();
    // Gathered so the worker can reject them: businessEntityExt defines no attributes of its own,
    // so on this path any entry here ends in an exception.
    Vector usedAttribute = new Vector();
    //get attributes
    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);
      // Attributes in the XML Schema instance namespace, such as a type marker, are allowed and
      // skipped, so only attributes from other namespaces are copied.
      if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        continue;
      }
      // The attribute is written into a fresh Attribute, so the vector holds its own object rather
      // than the token's.
      Attribute copy = new Attribute();
      attribute.writeTo(copy);
      usedAttribute.add(copy);
    }
    // The worker runs with checkAttribute true, so a stray attribute fails here. The token type it
    // returns must then be the end of this element, or else the name of the leftover element is
    // reported.
    try {
      //skip whitespaces
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      //body
      tok = deserialize(dataTokenizer, token, mapping, businessEntityExt, usedAttribute, true, tok);
      // token type 3 marks the end of the element
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" +
                dataTokenizer.getNamespace() + "}" +
                dataTokenizer.getLocalName());
      }
    } catch (IOException ioe) {
      throw new MessageProcessingException(ioe);
    } catch (TokenizerException te) {
      throw new MessageProcessingException(te);
    } catch (Exception e) {
      // Any other failure, including those thrown by the worker, is rewrapped as
      // MessageProcessingException.
      throw new MessageProcessingException(e);
    }
    return businessEntityExt;
  }

  /**
   * Reads the children of businessEntityExt in order: businessEntity or a mapped substitute, then
   * one optional extra element. tok is the type of the current token on entry, and the returned
   * value is the type after the last child consumed. checkAttribute turns the attribute check on
   * or off.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
                          BusinessEntityExt businessEntityExt, Vector usedAttribute,
                          boolean checkAttribute, int tok) throws MessageProcessingException {
    try {
      Deserializer deserializer = null;

      //helper vars
      BusinessEntity businessEntity = null;
      Element any = null;
      // Joins the collected attributes into one message; for example, attributes a and b give "a,
      // b".
      if (checkAttribute && !(usedAttribute.size() == 0)) {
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
        throw new MessageProcessingException("Unexpected input attribute(s) " +
                attributes + " in " + token.toString());
      }
      boolean isNotExtension = false;
      //get first token
      dataTokenizer.readToken(token);
      // An END token straight away means the element is empty; that falls through to the
      // missing-businessEntity error below.
      if (tok != Tokenizer.END_TOKEN) {
        // The child counts as businessEntity if it has that exact name in the v2 namespace, or if
        // the mapping registers a substitute deserializer for its name. isNotExtension records
        // which case matched so the right deserializer is chosen below.
        if ((isNotExtension = "businessEntity".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) ||
                mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
          if (isNotExtension) {
            businessEntity = (BusinessEntity) BusinessEntityDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
            businessEntityExt.setBusinessEntity(businessEntity);
            // After the child is consumed, whitespace is skipped and the next token is loaded, so
            // the following step sees the next child.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          } else {
            // The same key built in the condition fetches the substitute deserializer, which
            // receives the mapping so its own children can be substituted too.
            businessEntity = (BusinessEntity) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            businessEntityExt.setBusinessEntity(businessEntity);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
        }
      }
      // Whatever element remains, whether it came first or followed businessEntity, is stored
      // whole as a DOM Element. Only one is taken, so a third child makes the caller's
      // end-of-element check fail.
      if (tok != Tokenizer.END_TOKEN) {
        any = ElementDeserializer.deserialize(dataTokenizer, token);
        businessEntityExt.setAny(any);
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
      }
      // businessEntity is required, so an element holding only an extra element, or no children at
      // all, fails here.
      if (businessEntity == null) {
        throw new MessageProcessingException("Missing required input element " +
                "({urn:uddi-org:api_v2}businessEntity).");
      }
      return tok;
    } catch (TokenizerException te) {
      throw new MessageProcessingException(te);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Public form for callers that have already handled the attributes themselves; it skips the
   * attribute check.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
                         BusinessEntityExt businessEntityExt, Vector usedAttribute,
                         int tok) throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, businessEntityExt, usedAttribute, false, tok);
  }


  //
  // Implementation of XMLDeserializer interface
  //
  public Object deserialize(Tokenizer tokenizer,
                            Token token,
                            Class targetClass,
                            DeserializationContext context,
                            DeserializationChain chain)
          throws MessageProcessingException {
    // The client context is read after the endpoint context, so when both exist the client's entry
    // wins. If that entry is absent, mapping becomes null and the default table is used, even when
    // the endpoint had one.
    Map mapping = null;
    ServiceEndpointContext sec = Current.getServiceEndpointContext();
    if (sec != null)
      mapping = (Map) sec.getContextData().get("deserializationMapping");
    ServiceClientContext scc = Current.getServiceClientContext();
    if (scc != null)
      mapping = (Map) scc.getContextData().get("deserializationMapping");
    if (mapping == null)
      mapping = org.ixretia.uddi.client.v2.struct.ExtensionMapping.deserializationMapping;
    try {
      // An entry keyed by businessEntityExt and the actual element name lets another deserializer
      // take the whole element; without one, this class parses it.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessEntityExt"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName()))))
        return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessEntityExt"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))).deserialize(tokenizer, token, mapping);
      else {
        return deserialize(tokenizer, token, mapping);
      }
    } catch (TokenizerException te) {
      throw new MessageProcessingException(te);
    }
  }

  //
  // Other methods
  //

  public String getMechanismType() {
    // Names the serialization mechanism; the matching serializer returns the same string.
    return "ixretia:xmlser/1.0";
  }

  /**
   * No configuration is used, so nothing is done.
   */
  public void init(Configurable configurable) {
  }
}
