/*
 * Reads an overviewDoc element from a tokenizer into an OverviewDoc: zero or more description
 * children, then at most one overviewURL child, then the closing tag. The framework entry point
 * picks a deserializer map from the current call context. It either hands the whole element to a
 * registered replacement or falls through to the three-argument method. That method copies the
 * element's attributes that are outside the XML Schema instance namespace and runs the private
 * worker, which rejects leftover attributes when checking is on and fills the object field by
 * field. The public six-argument overload runs the same worker without the attribute check.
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
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.OverviewDoc;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * One shared instance is exposed through the public field and getInstance, and the class keeps no
 * per-call state in fields.
 */
public class OverviewDocDeserializer implements XMLDeserializer, Deserializer {

  // Singleton
  public static final OverviewDocDeserializer deserializer = new OverviewDocDeserializer();
  public static OverviewDocDeserializer getInstance() { return deserializer; }

  
  // Deserialization mechanism from Deserializer interface

  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    // The result is returned even when no child elements are present, in which case neither field
    // is set.
    OverviewDoc overviewDoc = new OverviewDoc();

    // Each kept attribute is copied into a new Attribute, because the worker later overwrites the
    // same token with readToken.
    Vector usedAttribute = new Vector();
    for(int i=0; i<token.getAttributeCount(); i++) {
      Attribute a = token.getAttribute(i);
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(a.uri)) {
        // skip attributes in the XML Schema instance namespace
        Attribute a2 = new Attribute();
        a.writeTo(a2);
        usedAttribute.add(a2);
      }
    }

    try {
      // The first non-whitespace token after the start tag decides which optional children are
      // tried; for an empty element it is already the end token.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      // checkAttribute is true here, and overviewDoc consumes no attributes, so any attribute
      // copied above makes the worker throw.
      tok = deserialize(dataTokenizer, token, mapping, overviewDoc, usedAttribute, true, tok);
      // token type 3 ends the element
      if (tok != Tokenizer.END_TOKEN) {    
         // Reached when the worker stopped on a child it does not match, for example a description
         // after overviewURL or a second overviewURL; the message names that child.
         throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
      }
    } catch (IOException e) {
        // IO failures, tokenizer failures and any other exception, including a
        // MessageProcessingException from the worker, are wrapped, so callers only ever see
        // MessageProcessingException.
        throw new MessageProcessingException(e);
    } catch (TokenizerException e) { 
        throw new MessageProcessingException(e);
    } catch (Exception e) { 
        throw new MessageProcessingException(e);
    }

    return overviewDoc;
  }


  /**
   * Shared by both public overloads. On entry, tok is the type of the current token and the
   * tokenizer's name accessors describe that same token. It returns the token type it stopped on
   * so the caller can verify the end tag.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, OverviewDoc overviewDoc, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
    try {
      Deserializer deser = null;
      
// check attributes
    if(checkAttribute) {
      // With checking on, a non-empty list fails the element; the message joins each attribute's
      // toString with commas and names the start token.
      if (usedAttribute.size() != 0) {
        String attrs = "";
        Iterator it = usedAttribute.iterator();
        while(it.hasNext()) {
          Attribute a = (Attribute)it.next();
          if (attrs.length() != 0) {
            attrs += (", " + a.toString());
          } else {
            attrs += (a.toString());
          }
        }
        throw new MessageProcessingException("Unexpected input attribute(s) "+attrs+" in "+token.toString());
      }
    }

    boolean description = false; // is element called description found
    // Loads the current token into token before the children are matched, so nested deserializers
    // receive the child's start token.
    dataTokenizer.readToken(token);

// optional sequence

    DescriptionArrayList descriptionArrayList = null;
    // A child counts as a description either by the UDDI v2 name or by a mapping entry that
    // registers its QName as a substitute for description; the flag records whether the plain name
    // matched.
    if ( tok != Tokenizer.END_TOKEN && 
      (description = ("description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))
      || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {


        // The test is repeated for each following sibling; in the mapped case the registered
        // deserializer is kept in deser for the body below.
        while ( tok != Tokenizer.END_TOKEN && 
          (description = ("description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))
          || (deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
      
          // The list is created lazily, so an overviewDoc without descriptions leaves the field
          // unset instead of holding an empty list.
          if (descriptionArrayList == null) {
            descriptionArrayList = new DescriptionArrayList();          
          }
          if (description) {
            // A plain description goes to the shared DescriptionDeserializer, while a mapped
            // substitute uses its registered deserializer; either result must be a Description for
            // the cast to succeed.
            descriptionArrayList.add((Description)DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
          } else {
            descriptionArrayList.add((Description)deser.deserialize(dataTokenizer, token, mapping));
          }
          // Advances past whitespace to the next sibling and reloads token, so the state matches
          // what it was on loop entry.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }

        overviewDoc.setDescriptionArrayList(descriptionArrayList);
    }

// optional overviewURL element

    String overviewURL = null;
    // overviewURL is only tried after the descriptions, so an overviewURL that comes before a
    // description is read and then the description is left for the caller's end check to reject.
    // The flag variable is reused here to record whether the exact name matched.
    if ( tok != Tokenizer.END_TOKEN && 
      ((description = ("overviewURL".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))
      || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "overviewURL"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) ) {

      // Both branches read the element's text as a string, store it, and advance to the following
      // token, so mapped and plain names end up with the same result.
      if (description) {
        overviewURL = StringDeserializer.deserialize(dataTokenizer, token);
        overviewDoc.setOverviewURL(overviewURL);
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
      } else {
        overviewURL = StringDeserializer.deserialize(dataTokenizer, token);
        overviewDoc.setOverviewURL(overviewURL);
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
      }
    }


      return tok;
    } catch (TokenizerException e) { 
        throw new MessageProcessingException(e);
    } catch (Exception e) { 
        throw new MessageProcessingException(e);
    }

  }


  /**
   * Runs the worker with attribute checking off, which leaves any unconsumed attributes in
   * usedAttribute; the caller must check the returned token type.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, OverviewDoc overviewDoc, Vector usedAttribute, int tok) throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, overviewDoc, usedAttribute, false, tok);
  }

  /**
   * The mapping comes from the endpoint context data, then from the client context data, which
   * replaces the endpoint value whenever a client context exists, even when its entry is null. A
   * null result falls back to the static ExtensionMapping default. For example, an endpoint map
   * plus a client context with no entry ends on the default.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
    Map mapping = null;
    ServiceEndpointContext m = Current.getServiceEndpointContext();
    if (m != null) {
      mapping = (Map)m.getContextData().get("deserializationMapping");
    }
    ServiceClientContext sc = Current.getServiceClientContext();
    if (sc != null) {
      mapping = (Map)sc.getContextData().get("deserializationMapping");
    }
    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }  
    try {
        // A deserializer registered for the current element's QName under overviewDoc takes over
        // the whole element, including its attributes and end tag.
        if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "overviewDoc"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
          return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "overviewDoc"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
        } else {
          return deserialize(dataTokenizer, token, mapping);          
        }
    } catch (TokenizerException e) { 
        throw new MessageProcessingException(e);
    }
  }


  // Infrastructure methods

  public void init(Configurable conf) {
  }

  /**
   * The same mechanism string is returned by every serializer and deserializer in this package
   * shown here.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

}
