/*
 * Reads a transfer_custody XML element from a token stream into a Transfer_custody object. The
 * framework entry point picks a deserialization mapping from the current endpoint or client
 * context, or the shared default. It then either hands the whole element to a mapped delegate or
 * calls the Map-based deserialize, which strips schema-instance attributes and runs the private
 * worker. The worker reads transferToken, a keyBag of key strings and transferOperationalInfo in
 * that order, each through its default deserializer or a delegate found in the mapping, and fails
 * if any of the three is missing. Each step leaves the tokenizer on the next non-whitespace token,
 * and the worker returns that token's type so the caller can check for the closing tag.
 */
package org.ixretia.uddi.client.custody.v3.serialization;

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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.custody.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.custody.v3.struct.TransferOperationalInfo;
import org.ixretia.uddi.client.custody.v3.struct.TransferToken;
import org.ixretia.uddi.client.custody.v3.struct.Transfer_custody;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Transfer_custodyDeserializer implements XMLDeserializer, Deserializer {
  /**
   * Shared instance; the class has no instance fields, so one object can serve every call.
   */
  public static final Transfer_custodyDeserializer deserializer = new Transfer_custodyDeserializer();

  public Transfer_custodyDeserializer() {
  }

  public static Transfer_custodyDeserializer getInstance() {return deserializer;}

  /**
   * Entry for callers that already hold a mapping; token describes the transfer_custody start
   * element, so its attributes are read here before the worker moves the tokenizer on.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    Transfer_custody result = new Transfer_custody();

    //
    // filter out all schema instance attributes.
    //
    Vector attributes = new Vector();
    // Keeps every attribute outside the XML Schema instance namespace, so xsi:type or xsi:nil
    // never count as unexpected; copies are taken because the worker passes this same Token to
    // readToken, which refills it.
    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attr = token.getAttribute(i);
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
        Attribute cloned = new Attribute();
        attr.writeTo(cloned);
        attributes.add(cloned);
      }
    }

    try {
      // Moves to the first child; if the element is empty this is END_TOKEN and the worker later
      // fails on the missing transferToken.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

      // checkAttributes is true here, so any attribute left after filtering makes the worker
      // throw.
      tok = deserialize(dataTokenizer, token, mapping, result, attributes, true, tok);
      // The worker returns the type of the token after transferOperationalInfo; anything other
      // than the end of transfer_custody means an extra or out-of-order child.
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() +
                                             "}" + dataTokenizer.getLocalName());

      }
      return result;

    } catch (IOException e) {
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Shared by both Map-based overloads: tok is the type of the current token, and on return the
   * tokenizer is on the token after the last child consumed.
   */
  private int deserialize(Tokenizer dataTokenizer,
                           Token token,
                           Map mapping,
                           Transfer_custody result,
                           Vector attributes, boolean checkAttributes, int tok
                           ) throws MessageProcessingException {
    int tok_internal = -1;

    //
    // declarations for element deserialization
    //
    Deserializer delegate = null;
    // Reused for each child: true when the child has its default name in the custody namespace, so
    // the built-in deserializer runs; false means a delegate from the mapping must be used.
    boolean extensionFlag = false;

    //
    // deserialization of element transferToken {urn:uddi-org:custody_v3}
    //
    TransferToken element_transferToken = null;


    //
    // deserialization of element keyArrayList {urn:uddi-org:custody_v3}
    //
    StringArrayList element_keyArrayList = null;

    //
    // deserialization of element transferOperationalInfo {urn:uddi-org:custody_v3}
    //
    TransferOperationalInfo element_transferOperationalInfo = null;


    try {
      //
      // Don't check for attributes surplus, if caller doesn't want it.
      //
      if (checkAttributes && attributes.size() != 0) {
        String unexpectedAttributes = "";
        Iterator unexpectedAttributesIterator = attributes.iterator();

        while (unexpectedAttributesIterator.hasNext()) {
          Attribute unexpectedAttribute = (Attribute) unexpectedAttributesIterator.next();

          if (unexpectedAttributes.length() != 0)
            unexpectedAttributes += ", " + unexpectedAttribute.toString();
          else
            unexpectedAttributes += unexpectedAttribute.toString();
        }

        throw new MessageProcessingException("Unexpected input attribute(s) " + unexpectedAttributes + " in " + token.toString());
      }


      tok_internal = tok;
      // Loads the current child's name and attributes into token so the name tests below see this
      // child.
      dataTokenizer.readToken(token);

      // The default name is tested first and the || short-circuits, so the mapping is consulted
      // only for other names, keyed by the expected QName plus the actual element QName; if
      // neither matches, transferToken stays null and the required check below throws.
      if (tok_internal != Tokenizer.END_TOKEN && (
        (extensionFlag = "transferToken".equals(dataTokenizer.getLocalName())
        && "urn:uddi-org:custody_v3".equals(dataTokenizer.getNamespace()))
        || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "transferToken"),
        new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))
      )) {
        if (extensionFlag) {
          element_transferToken = (TransferToken)TransferTokenDeserializer.getInstance()
            .deserialize(dataTokenizer, token, mapping);
          result.setTransferToken(element_transferToken);
          // After the child deserializer returns, advances to the next sibling and loads it so the
          // keyBag test sees it.
          tok_internal = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } else {
          delegate = (Deserializer)mapping.get(new DeserializationMappingKey(
            new QName("urn:uddi-org:custody_v3", "transferToken"), 
            new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())));
          element_transferToken = (TransferToken) delegate.deserialize(dataTokenizer, token, mapping);
          result.setTransferToken(element_transferToken);
          tok_internal = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }



      // keyBag is a wrapper matched only by its default name, with no mapping lookup; if it is
      // absent the list stays null and the required check throws.
      if (tok_internal != Tokenizer.END_TOKEN && "keyBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:custody_v3".equals(dataTokenizer.getNamespace())) {
        element_keyArrayList = new StringArrayList();
        result.setKeyArrayList(element_keyArrayList);
        dataTokenizer.readToken(token);
        // keyBag must carry no attributes at all.
        if (token.getAttributeCount() != 0)
          throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() +"}"+ dataTokenizer.getLocalName());

        // Steps into keyBag's first child; END_TOKEN here means an empty keyBag, and the key loop
        // is skipped.
        tok_internal = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);

        if (tok_internal != Tokenizer.END_TOKEN && 
          (extensionFlag = "key".equals(dataTokenizer.getLocalName())
          && "urn:uddi-org:custody_v3".equals(dataTokenizer.getNamespace()))
          || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "key"),
          new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))
        ) {
          // Each pass reads one key, either as a plain string under the default name or through
          // the mapping delegate cast to String, so <key>a</key><key>b</key> yields the list [a,
          // b]; the loop stops at the first token that neither matches nor has a mapping entry,
          // normally the keyBag end tag.
          while (tok_internal != Tokenizer.END_TOKEN && 
              (extensionFlag = "key".equals(dataTokenizer.getLocalName())
              && "urn:uddi-org:custody_v3".equals(dataTokenizer.getNamespace()))
              || (delegate = (Deserializer)mapping.get(new DeserializationMappingKey(
                new QName("urn:uddi-org:custody_v3", "key"), 
                new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) != null
              ) {
            if (element_keyArrayList == null) {
              element_keyArrayList = new StringArrayList();
            }
            if (extensionFlag) {
              element_keyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
            } else {
              element_keyArrayList.add((String)delegate.deserialize(dataTokenizer, token,mapping));
            }
            tok_internal = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
          // Also set above, so an empty keyBag gives result an empty list.
          result.setKeyArrayList(element_keyArrayList);
        }

        // Moves past the keyBag end tag to keyBag's next sibling.
        tok_internal = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
      }


      // Same matching rule as for transferToken: default name first, then a mapping entry for the
      // actual element name.
      if (tok_internal != Tokenizer.END_TOKEN && (
        (extensionFlag = "transferOperationalInfo".equals(dataTokenizer.getLocalName())
        && "urn:uddi-org:custody_v3".equals(dataTokenizer.getNamespace()))
        || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "transferOperationalInfo"),
        new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))
      )) {
        if (extensionFlag) {
          element_transferOperationalInfo = (TransferOperationalInfo)TransferOperationalInfoDeserializer.getInstance()
            .deserialize(dataTokenizer, token, mapping);
          result.setTransferOperationalInfo(element_transferOperationalInfo);
          tok_internal = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } else {
          delegate = (Deserializer)mapping.get(new DeserializationMappingKey(
            new QName("urn:uddi-org:custody_v3", "transferOperationalInfo"), 
            new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())));
          element_transferOperationalInfo = (TransferOperationalInfo) delegate.deserialize(dataTokenizer, token, mapping);
          result.setTransferOperationalInfo(element_transferOperationalInfo);
          tok_internal = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }


      // check for a required field
      if (element_transferToken == null)
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:custody_v3}transferToken).");

      // check for a required field
      if (element_keyArrayList == null)
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:custody_v3}keyArrayList).");

      // check for a required field
      if (element_transferOperationalInfo == null)
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:custody_v3}transferOperationalInfo).");

    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }

    // Type of the token after the last child read; the Map-based entry expects the end of
    // transfer_custody here.
    return tok_internal;
  }

  /**
   * Deserializes the content without checking for unexpected attributes.
   */
  public int deserialize(Tokenizer dataTokenizer,
                          Token token,
                          Map mapping,
                          Transfer_custody result,
                          Vector attributes, int tok
                          ) throws MessageProcessingException {

    // Same worker with the attribute check off, so whatever is in attributes is left unchecked.
    return deserialize(dataTokenizer, token, mapping, result, attributes, false, tok);
  }



  /**
   * Framework entry; valueType, context and next are not used.
   */
  public Object deserialize(Tokenizer dataTokenizer, 
                            Token token, 
                            Class valueType, 
                            DeserializationContext context, 
                            DeserializationChain next) throws MessageProcessingException {

    Map mapping = null;
    // When both contexts exist, the client context's mapping replaces the endpoint's; the default
    // mapping is used only when neither supplies one.
    ServiceEndpointContext ctx = Current.getServiceEndpointContext();
    if (ctx != null) {
      mapping = (Map)ctx.getContextData().get("deserializationMapping");
    }
    ServiceClientContext ctx2 = Current.getServiceClientContext();
    if (ctx2 != null) {
      mapping = (Map)ctx2.getContextData().get("deserializationMapping");
    }
    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }

    try {
      // An entry for transfer_custody plus the actual element name hands the whole element to that
      // deserializer; otherwise the built-in path runs.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "transfer_custody"), 
          new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) {
        return ((Deserializer)mapping.get(new DeserializationMappingKey(
                            new QName("urn:uddi-org:custody_v3", "transfer_custody"), 
                            new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      }
      return deserialize(dataTokenizer,token,mapping);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Mechanism identifier, the same string the matching serializer returns.
   */
  public String getMechanismType()
  {
    return "ixretia:xmlser/1.0";
  }

  /**
   * Nothing to configure.
   */
  public void init(Configurable conf) {}
}
