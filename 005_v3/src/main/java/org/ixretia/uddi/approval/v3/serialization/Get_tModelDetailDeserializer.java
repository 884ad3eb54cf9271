/*
 * Reads a UDDI v3 get_tModelDetail element with the approval extension into a Get_tModelDetail
 * struct. The framework entry point picks a mapping table from the current endpoint or client
 * context, or else the extension default, and hands off to a registered override if one matches.
 * Otherwise the base v3 deserializer consumes the standard content first and this class then takes
 * the requestId attribute. Both steps share one list of the element's attributes and pass along
 * the current token. The read must then end at the element's end token.
 */
package org.ixretia.uddi.approval.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_tModelDetailDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, Deserializer {

  public final static Get_tModelDetailDeserializer deserializer = new Get_tModelDetailDeserializer();

  public static Get_tModelDetailDeserializer getInstance() {
    return deserializer;
  }

  public Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
    org.ixretia.uddi.approval.v3.struct.Get_tModelDetail get_tModelDetail = new org.ixretia.uddi.approval.v3.struct.Get_tModelDetail();

    java.util.Vector usedAttribute = new java.util.Vector();

    // Builds a separate list of the element's attributes, skipping those in the XML Schema
    // instance namespace such as xsi:type; the later steps remove each attribute they consume from
    // this list.
    for (int i = 0; i < token.getAttributeCount(); ++i) { // copy attributes
      org.garnetor.xml.Attribute attr = token.getAttribute(i);
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
        org.garnetor.xml.Attribute a2 = new org.garnetor.xml.Attribute();
        attr.writeTo(a2);
        usedAttribute.add(a2);
      }
    }


    try {

      // The first non-whitespace token is passed to the base step, which returns the token that
      // follows its content; that token is then passed to the extension step.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

      // base UDDI v3 content first, then the approval extension attributes
      tok = org.ixretia.uddi.client.v3.serialization.Get_tModelDetailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping, get_tModelDetail, usedAttribute, tok);

      // checkAttribute is true here because this is the outermost reader: any attribute that
      // neither the base step nor this class consumed is an error.
      tok = this.deserialize(dataTokenizer, token, mapping, get_tModelDetail, usedAttribute, true, tok);

      // After both steps the element must be fully read, so anything other than its end token is
      // reported by namespace and local name.
      if (tok != Tokenizer.END_TOKEN) {
        throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }

    } catch (java.io.IOException e) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(e);
    } catch (org.garnetor.xml.TokenizerException e) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(e);
    } catch (Exception e) {
      // Every other failure, including runtime errors, is also wrapped in
      // MessageProcessingException, so callers see only that one exception type.
      throw new org.garnetor.xmlrpc.MessageProcessingException(e);
    }

    return get_tModelDetail;
  }

  /**
   * Consumes the unqualified requestId attribute and, when checkAttribute is set, rejects any
   * leftover attributes. It returns tok unchanged.
   */
  private int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping, org.ixretia.uddi.approval.v3.struct.Get_tModelDetail get_tModelDetail, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
    //attribute: {}requestId required

    try {


      org.ixretia.uddi.client.serialization.Deserializer objectDeserializer = null;


      java.lang.String requestId = null;
      for (java.util.Iterator iterAttr = usedAttribute.iterator(); iterAttr.hasNext();) {
        org.garnetor.xml.Attribute current = (org.garnetor.xml.Attribute) iterAttr.next();
        if (current.value != null) {
          // Matches only a requestId attribute with no namespace, meaning a null or empty uri.
          if ("requestId".equals(current.localName) && ((current.uri == null || current.uri.length() == 0) && ("".length() == 0) || (current.uri != null && current.uri.equals("")))) {
            requestId = new java.lang.String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(current.value));
            get_tModelDetail.setRequestId(requestId);
            // Removing the attribute once it is consumed keeps it out of the leftover check below.
            iterAttr.remove();
            break;
          }
        }
      }


      // Leftovers are joined with ", ", so two stray attributes a and b give "a, b" in the
      // message.
      if (checkAttribute && usedAttribute.size() != 0) {
        String attributes = "";
        java.util.Iterator iterAttr = usedAttribute.iterator();
        while (iterAttr.hasNext()) {
          org.garnetor.xml.Attribute current = (org.garnetor.xml.Attribute) iterAttr.next();
          if (attributes.length() != 0) {
            attributes = attributes + ", " + current.toString();
          } else {
            attributes = attributes + current.toString();
          }
        }
        throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }

      boolean extensionElement = false;
      dataTokenizer.readToken(token);

      // requestId is required, so the message fails when it is absent even if every other check
      // passed.
      if (requestId == null) {
        throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input attribute (requestId).");
      }

    } catch (org.garnetor.xml.TokenizerException e) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(e);
    } catch (Exception e) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(e);
    }

    return tok;
  }

  // deserialization for extension

  public int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping, org.ixretia.uddi.approval.v3.struct.Get_tModelDetail get_tModelDetail, java.util.Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
    // Chaining entry for other deserializers: it passes checkAttribute false, so leftover
    // attributes stay in the list for the caller to judge.
    return this.deserialize(dataTokenizer, token, mapping, get_tModelDetail, usedAttribute, false, tok);
  }


  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {

    Map mapping = null;
    // The client context is read after the endpoint context, so when both exist the client's value
    // wins, even a null, which then falls back to the default table.
    ServiceEndpointContext seContext = Current.getServiceEndpointContext();
    if (seContext != null) {
      mapping = (Map) seContext.getContextData().get("deserializationMapping");
    }
    ServiceClientContext scContext = Current.getServiceClientContext();
    if (scContext != null) {
      mapping = (Map) scContext.getContextData().get("deserializationMapping");
    }

    if (mapping == null) {
      mapping = org.ixretia.uddi.approval.v3.struct.ExtensionMapping.deserializationMapping;
    }

    try {
      // The key pairs this element's qualified name with the tokenizer's current element name; a
      // registered deserializer for that pair replaces the built-in reading entirely.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "get_tModelDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "get_tModelDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      } else {
        return deserialize(dataTokenizer, token, mapping);
      }
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Takes no configuration.
   */
  public void init(Configurable configurable) {
  }

  /**
   * Names the serialization mechanism this deserializer belongs to; the serializer reports the
   * same value.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
