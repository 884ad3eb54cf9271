/*
 * Turns a contacts element from the UDDI v2 namespace into a Contacts object that holds one or
 * more Contact entries. The framework entry point picks a deserialization mapping from the current
 * endpoint or client context and falls back to ExtensionMapping. If the mapping registers an
 * extension deserializer for the element, that deserializer takes over. Otherwise the
 * three-argument deserialize collects the element's non-xsi attributes, reads the children through
 * the private worker, and checks that the element then ends. The worker sends each standard
 * contact child to ContactDeserializer and each mapped extension child to its registered
 * Deserializer, passing the same mapping down.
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
import org.ixretia.uddi.client.v2.struct.Contact;
import org.ixretia.uddi.client.v2.struct.ContactArrayList;
import org.ixretia.uddi.client.v2.struct.Contacts;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ContactsDeserializer implements XMLDeserializer, Deserializer {
  /**
   * Single shared instance returned by getInstance; the class keeps no instance fields, so parse
   * state is not carried between calls through it.
   */
  public static final ContactsDeserializer deserializer = new ContactsDeserializer();

  public static ContactsDeserializer getInstance() {
    return deserializer;
  }

  /**
   * Parses a contacts element whose start tag is already in token. Attributes in the XML Schema
   * instance namespace, such as xsi:type, are skipped. Every other attribute is copied into
   * usedAttribute, and because checkAttribute is true below, any one of them makes the parse fail.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    Contacts contacts = new Contacts();

    Vector usedAttribute = new Vector();

    for( int i = 0; i < token.getAttributeCount(); i++ ) {
      Attribute attribute = token.getAttribute( i);
      if( "http://www.w3.org/2001/XMLSchema-instance".equals( attribute.uri) )
        continue;
      // The attribute is copied out because the same token object is later passed to readToken and
      // refilled for the child elements.
      Attribute copy = new Attribute();
      attribute.writeTo( copy);
      usedAttribute.add( copy);
    }

    try {
      // nextNonWhitespace skips text between tags and returns the type of the next token, which
      // the worker uses to tell a child element from the closing tag.
      int tok = SerializationHelper.nextNonWhitespace( dataTokenizer);
      // The worker returns the type of the token after the last child it consumed, so a trailing
      // element that is neither a contact nor a mapped extension is reported as unexpected.
      tok = deserialize( dataTokenizer, token, mapping, contacts, usedAttribute, true, tok);

      // token type 3 marks the end of the enclosing element
      if( tok != Tokenizer.END_TOKEN)
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
    }
    catch( IOException e) {
      // I/O and tokenizer failures, and any other exception raised while reading children, are
      // rethrown as MessageProcessingException with the original as cause.
      throw new MessageProcessingException( e);
    }
    catch( TokenizerException e) {
      throw new MessageProcessingException( e);
    }
    catch( Exception e) {
      throw new MessageProcessingException( e);
    }

    return contacts;
  }

  /**
   * Reads the children of a contacts element, reusing token for each one. On return, tok describes
   * the first token that did not match, and the caller checks it. checkAttribute decides whether
   * leftover entries in usedAttribute are an error.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Contacts contacts, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
    try {
      Deserializer deserializer = null;
      boolean isNotExtension = false;
      ContactArrayList contactArrayList = null;

      // Contacts defines no attributes of its own, so any attribute still listed is rejected; for
      // two leftovers a and b the message reads "Unexpected input attribute(s) a, b in" followed
      // by the token text.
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

      // Loads the current token so its namespace and local name can be compared with the contact
      // element.
      dataTokenizer.readToken( token);
      // By Java precedence this is (not at the end and the element is
      // {urn:uddi-org:api_v2}contact) or (the mapping holds an extension deserializer keyed by the
      // contact element and the actual element name). The loop repeats the same test but fetches
      // that deserializer instead of only checking for it.
      if(( tok != Tokenizer.END_TOKEN) && ( isNotExtension = ( "contact".equals( dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals( dataTokenizer.getNamespace()))) || mapping.containsKey( new DeserializationMappingKey( new QName( "urn:uddi-org:api_v2", "contact"), new QName( dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        while(( tok != Tokenizer.END_TOKEN) && ( isNotExtension = ( "contact".equals( dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals( dataTokenizer.getNamespace()))) || (( deserializer = (Deserializer) mapping.get( new DeserializationMappingKey( new QName( "urn:uddi-org:api_v2", "contact"), new QName( dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
          // The list is created on the first match, so it stays null when no contact was read;
          // that null drives the required-element check below.
          if( contactArrayList == null)
            contactArrayList = new ContactArrayList();
          // A standard contact goes to ContactDeserializer; otherwise the deserializer fetched in
          // the loop condition handles the extension element, and its result is cast to Contact.
          if( isNotExtension)
            contactArrayList.add(( Contact) ContactDeserializer.getInstance().deserialize(  dataTokenizer, token, mapping));
          else
            contactArrayList.add(( Contact) deserializer.deserialize(  dataTokenizer, token, mapping));
          // Advances past whitespace to the next sibling or the closing tag and reloads token for
          // the loop test; with three contact children the loop runs three times and leaves tok at
          // the closing tag.
          tok = SerializationHelper.nextNonWhitespace( dataTokenizer);
          dataTokenizer.readToken( token);
        }

        contacts.setContactArrayList( contactArrayList);
      }

      // At least one contact is required, so an empty contacts element, or one whose first child
      // does not match, fails here.
      if( contactArrayList == null)
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}contactArrayList).");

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
   * Variant for callers that supply their own attribute list and token type; it skips the
   * leftover-attribute check and leaves any remaining entries in usedAttribute to the caller.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Contacts contacts, Vector usedAttribute, int tok) throws MessageProcessingException {
    return deserialize( dataTokenizer, token, mapping, contacts, usedAttribute, false, tok);
  }

  // implementation of XMLDeserializer
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

    // The client context is consulted after the endpoint context, so when both exist the client
    // entry wins. If that entry is absent, mapping becomes null and falls back to
    // ExtensionMapping.deserializationMapping rather than to the endpoint mapping.
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
    if( mapping == null)
      mapping = ExtensionMapping.deserializationMapping;

    try {
      // An extension deserializer registered for the contacts element under the actual element
      // name parses the whole element in place of this class.
      if( mapping.containsKey( new DeserializationMappingKey( new QName( "urn:uddi-org:api_v2", "contacts"), new QName( dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
        return(( Deserializer) mapping.get( new DeserializationMappingKey( new QName( "urn:uddi-org:api_v2", "contacts"), new QName( dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize( dataTokenizer, token, mapping);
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
