/*
 * Turns a delete_binding element from the UDDI v2 namespace into a Delete_binding object with its
 * generic attribute, its authInfo text and one or more bindingKey strings. The framework entry
 * point picks a deserialization mapping from the current endpoint or client context and falls back
 * to ExtensionMapping. If the mapping registers an extension deserializer for the element, that
 * deserializer takes over. Otherwise the three-argument deserialize collects the non-xsi
 * attributes and calls the private worker. The worker takes the generic attribute, reads authInfo
 * and then the bindingKey children in that order, and enforces the required parts. The caller then
 * requires that the element ends.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.Delete_binding;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_bindingDeserializer implements XMLDeserializer, Deserializer {
  /**
   * Shared instance returned by getInstance; the class holds no instance fields.
   */
  public static final Delete_bindingDeserializer deserializer = new Delete_bindingDeserializer();

  public static Delete_bindingDeserializer getInstance() {
    return deserializer;
  }

  /**
   * Parses a delete_binding element whose start tag is in token. Non-xsi attributes are copied
   * into usedAttribute, so the worker can take generic out of the list and reject whatever
   * remains.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    Delete_binding delete_binding = new Delete_binding();

    Vector usedAttribute = new Vector();

    for( int i = 0; i < token.getAttributeCount(); i++ ) {
      Attribute attribute = token.getAttribute( i);
      if( "http://www.w3.org/2001/XMLSchema-instance".equals( attribute.uri) )
        continue;
      Attribute copy = new Attribute();
      attribute.writeTo( copy);
      usedAttribute.add( copy);
    }

    try {
      // The type of the first non-whitespace token after the start tag goes to the worker, which
      // returns the type of the token after the last child it consumed.
      int tok = SerializationHelper.nextNonWhitespace( dataTokenizer);
      tok = deserialize( dataTokenizer, token, mapping, delete_binding, usedAttribute, true, tok);

      // token type 3 marks the end of the enclosing element
      if( tok != Tokenizer.END_TOKEN)
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
    }
    catch( IOException e) {
      throw new MessageProcessingException( e);
    }
    catch( TokenizerException e) {
      throw new MessageProcessingException( e);
    }
    catch( Exception e) {
      throw new MessageProcessingException( e);
    }

    return delete_binding;
  }

  /**
   * Works in three stages: the attributes, then authInfo if it is the first child, then the run of
   * bindingKey children. The required checks run only after all three stages, so bindingKey
   * elements are read even when authInfo is missing.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Delete_binding delete_binding, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
    try {
      Deserializer deserializer = null;
      boolean isNotExtension = false;
      String authInfo = null;
      StringArrayList bindingKeyArrayList = null;

      String generic = null;
      // Taking generic out of usedAttribute keeps it out of the leftover check, and it is also
      // removed when the public variant turns that check off.
      for( Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
        Attribute attribute = ( Attribute) iterator.next();
        // The attribute must be named generic, have a non-null value and have no namespace; a
        // null, empty or "" URI all pass the test.
        if(( attribute.value != null) && "generic".equals( attribute.localName) && (((( attribute.uri == null) || ( attribute.uri.length() == 0)) && ( "".length() == 0)) || (( attribute.uri != null) && ( attribute.uri.equals( ""))))) {
          // StringDeserializer converts the raw attribute value. The local generic keeps the
          // result, and if it is still null at the end, the attribute is reported as missing.
          generic = new String( StringDeserializer.deserialize( attribute.value));
          delete_binding.setGeneric( generic);
          iterator.remove();
          // Only the first matching generic is taken; a second one stays in the list and fails the
          // leftover check when checkAttribute is true.
          break;
        }
      }
      // Any attribute left besides generic is rejected here, listed comma-separated in the same
      // way as in ContactsDeserializer.
      if( checkAttribute && ( usedAttribute.size() != 0)) {
        String attributes = "";
        for( Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
          Attribute attribute = ( Attribute) iterator.next();
          if( attributes.length() != 0)
            attributes = attributes + ", " + attribute.toString();
          else
            attributes = attributes + attribute.toString();
        }

        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }

      dataTokenizer.readToken( token);
      // authInfo is accepted only as the first child, either as {urn:uddi-org:api_v2}authInfo or
      // as an element the mapping registers as an authInfo extension.
      if( tok != Tokenizer.END_TOKEN) {
        if(( isNotExtension = ( "authInfo".equals( dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals( dataTokenizer.getNamespace()))) || mapping.containsKey( new DeserializationMappingKey( new QName( "urn:uddi-org:api_v2", "authInfo"), new QName( dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
          // Both branches read the element text with StringDeserializer, then advance to the next
          // non-whitespace token and reload token for the bindingKey test.
          if( isNotExtension) {
            authInfo = StringDeserializer.deserialize( dataTokenizer, token);
            delete_binding.setAuthInfo( authInfo);
            tok = SerializationHelper.nextNonWhitespace( dataTokenizer);
            dataTokenizer.readToken( token);
          }
          else {
            authInfo = StringDeserializer.deserialize( dataTokenizer, token);
            delete_binding.setAuthInfo( authInfo);
            tok = SerializationHelper.nextNonWhitespace( dataTokenizer);
            dataTokenizer.readToken( token);
          }
        }
      }

      // Uses the same precedence as the contact test in ContactsDeserializer: a standard
      // bindingKey element, or any element the mapping registers as a bindingKey extension, starts
      // the run.
      if(( tok != Tokenizer.END_TOKEN) && ( isNotExtension = ( "bindingKey".equals( dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals( dataTokenizer.getNamespace()))) || mapping.containsKey( new DeserializationMappingKey( new QName( "urn:uddi-org:api_v2", "bindingKey"), new QName( dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        while(( tok != Tokenizer.END_TOKEN) && ( isNotExtension = ( "bindingKey".equals( dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals( dataTokenizer.getNamespace()))) || (( deserializer = (Deserializer) mapping.get( new DeserializationMappingKey( new QName( "urn:uddi-org:api_v2", "bindingKey"), new QName( dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
          // The list is created on the first key, so it stays null when no bindingKey child was
          // read.
          if( bindingKeyArrayList == null)
            bindingKeyArrayList = new StringArrayList();
          // Standard keys are read as element text by StringDeserializer; an extension key uses
          // the deserializer fetched in the loop condition and must return a String.
          if( isNotExtension)
            bindingKeyArrayList.add( StringDeserializer.deserialize( dataTokenizer, token));
          else
            bindingKeyArrayList.add(( String) deserializer.deserialize(  dataTokenizer, token, mapping));
          // Moves to the next sibling or the closing tag; with keys k1 and k2 the list ends as
          // [k1, k2] and tok is left at the closing tag.
          tok = SerializationHelper.nextNonWhitespace( dataTokenizer);
          dataTokenizer.readToken( token);
        }

        delete_binding.setBindingKeyArrayList( bindingKeyArrayList);
      }

      // The checks run in this order, so an element that lacks both authInfo and generic reports
      // authInfo; a delete_binding with generic and two bindingKey children but no authInfo fails
      // here.
      if( authInfo == null)
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}authInfo).");
      if( bindingKeyArrayList == null)
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}bindingKeyArrayList).");
      if( generic == null)
        throw new MessageProcessingException("Missing required input attribute (generic).");

      return( tok);
    }
    catch( TokenizerException e) {
      throw new MessageProcessingException( e);
    }
    catch( Exception e) {
      throw new MessageProcessingException( e);
    }
  }

  /**
   * Variant without the leftover-attribute check; it still removes generic from the caller's
   * usedAttribute and still requires authInfo, at least one bindingKey and generic.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Delete_binding delete_binding, Vector usedAttribute, int tok) throws MessageProcessingException {
    return deserialize( dataTokenizer, token, mapping, delete_binding, usedAttribute, false, tok);
  }

  // implementation of XMLDeserializer
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

    // A client context entry overrides the endpoint entry, even when it is null, and a null
    // mapping falls back to ExtensionMapping.deserializationMapping.
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
    if( mapping == null)
      mapping = ExtensionMapping.deserializationMapping;

    try {
      // An extension deserializer registered for delete_binding under the actual element name
      // takes over the whole element.
      if( mapping.containsKey( new DeserializationMappingKey( new QName( "urn:uddi-org:api_v2", "delete_binding"), new QName( dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
        return(( Deserializer) mapping.get( new DeserializationMappingKey( new QName( "urn:uddi-org:api_v2", "delete_binding"), new QName( dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize( dataTokenizer, token, mapping);
      return deserialize( dataTokenizer, token, mapping);
    }
    catch( TokenizerException e) {
      throw new MessageProcessingException( e);
    }
  }

  public void init(Configurable conf) {
  }

  /**
   * Get a mechanism type.
   *
   * @return Mechanism type.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

}
