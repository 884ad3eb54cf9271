/*
 * Reads a contacts element into a Contacts object. The framework entry point picks a
 * deserialization mapping and hands the element either to a deserializer mapped for the contacts
 * slot or to the Map-based deserialize. That method rejects any attribute other than an
 * XMLSchema-instance one, collects each following contact element (or each element mapped into the
 * contact slot) into a ContactArrayList, and then requires the element's end token. The public
 * six-argument overload does the same child reading without the attribute check, so enclosing
 * deserializers can reuse it.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.Contact;
import org.ixretia.uddi.client.v1.struct.ContactArrayList;
import org.ixretia.uddi.client.v1.struct.Contacts;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/** Contacts Deserializer
  */
public class ContactsDeserializer implements XMLDeserializer, Deserializer {
  /**
   * Shared instance returned by getInstance; the class keeps no per-call state in fields.
   */
  public final static ContactsDeserializer deserializer = new ContactsDeserializer(); 



  public static ContactsDeserializer getInstance() {
    return deserializer;
  }
 

  /**
   * Given a Tokenizer with the current body being of the given class
   * (which is the same as the output class from this deserializer)
   * returns the corresponding object.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping ) throws MessageProcessingException {  
    Contacts contacts = new Contacts();

    // Collect all non-XMLSchema attributes now (so they can be checked later).
    Vector usedAttribute = new Vector();
    // Each attribute is copied because the token object is refilled later by readToken, which
    // would overwrite the originals.
    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);
      // XMLSchema-instance attributes such as type hints are skipped, so only other attributes
      // count as unexpected.
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        Attribute copy = new Attribute();
        attribute.writeTo(copy);
        usedAttribute.add(copy);
      }
    }
    
    try {

      // tok holds the kind of the first non-whitespace token inside contacts; it is an END_TOKEN
      // when the element is empty.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

      // checkattribute is true here, so any collected attribute makes the worker throw, because
      // contacts takes no attributes.
      tok = deserialize(dataTokenizer, token, mapping, contacts, usedAttribute, true, tok);

      // The worker stops at the first child it cannot take. Anything other than the closing tag,
      // for example a stray uddi:phone, is reported with its namespace and local name.
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace()+
                "}" + dataTokenizer.getLocalName());
      }
      return contacts;
    } catch (IOException ex) {
      throw new MessageProcessingException(ex);
    } catch (TokenizerException ex) {
      throw new MessageProcessingException(ex);
    } catch (Exception ex) {
      // Every other exception, runtime ones included, is wrapped so that callers only see
      // MessageProcessingException.
      throw new MessageProcessingException(ex);
    }
  }



  /**
   * Worker shared by both public readers: it consumes consecutive contact children and returns the
   * token kind at which it stopped.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Contacts contacts, Vector usedAttribute, boolean checkattribute, int tok) throws MessageProcessingException{
    try {

      Deserializer d = null;
      ContactArrayList contactArrayList = null;

      // The message lists attributes separated by commas. For two attributes a and b, attrs
      // becomes "a, b".
      if (checkattribute && usedAttribute.size() != 0) {
        String attrs = "";
        for (Iterator eachAttribute = usedAttribute.iterator(); eachAttribute.hasNext(); ) {
          Attribute attribute = (Attribute) eachAttribute.next();
          if(attrs.length() != 0)
            attrs = attrs + ", " + attribute.toString();
          else
            attrs = attrs + attribute.toString();
        }
        throw new MessageProcessingException("Unexpected input attribute(s) " +
                                             attrs + " in " +
                                             token.toString());
      }

      boolean asterisk = false;

      // Refreshes the token with the current element so that a child deserializer sees its start
      // tag.
      dataTokenizer.readToken( token );

      // Because && binds tighter than ||, this reads as (not at the end and the element is uddi
      // contact) or (the mapping has a key for the contact slot with the current element name).
      // asterisk is assigned only when the first half is evaluated.
      if(tok != Tokenizer.END_TOKEN && (asterisk = "contact".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
        mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "contact"), new QName(dataTokenizer.getNamespace(),  dataTokenizer.getLocalName())))) {

        // Same test as above, but it also fetches the mapped deserializer d. When asterisk is true
        // the standard ContactDeserializer is used; otherwise d is used.
        while (tok != Tokenizer.END_TOKEN && (asterisk = "contact".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
          ((d = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "contact"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)){

          // The list is created only when the first child is accepted.
          if(contactArrayList == null) contactArrayList = new ContactArrayList();

          if(asterisk){
            contactArrayList.add((Contact)ContactDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
          }
          else{
            contactArrayList.add((Contact)d.deserialize(dataTokenizer, token, mapping));
          }

          // Moves to the next sibling and reloads the token, so the loop test checks the new
          // element name.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
        // Stores the collected list on the result; this runs only when the entry test above
        // passed.
        contacts.setContactArrayList(contactArrayList);

      }
      return tok;
    } catch (TokenizerException ex) {
      throw new MessageProcessingException(ex);
    } catch (Exception ex) {
      throw new MessageProcessingException(ex);
    }
  }



  /**
   * Variant without the attribute check, so the attributes a caller passes in are not rejected
   * here.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Contacts structElement, Vector usedAttribute, int tok) throws MessageProcessingException{
    return deserialize(dataTokenizer, token, mapping, structElement, usedAttribute, false, tok);
  }



  /**
   * Given a Tokenizer with the current body being of the given class
   * (which is the same as the output class from this deserializer)
   * returns the corresponding object.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class clazz, DeserializationContext context, DeserializationChain next ) throws MessageProcessingException {    
    // Same mapping precedence as the serializers, using the deserializationMapping key: the client
    // context overrides the endpoint context, and the static default is used when neither gives a
    // map.
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

    if(serviceEndpointContext != null){
      mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");      
    }

    ServiceClientContext serviceClientContext = Current.getServiceClientContext();

    if(serviceClientContext != null){
      mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
    }

    if(mapping == null){
      mapping = ExtensionMapping.deserializationMapping;
    }

    try {

     // The key pairs the contacts slot with the current element's actual name, which lets a
     // mapping supply a deserializer for a differently named element.
     if(mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "contacts"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

        Deserializer d = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "contacts"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));

        return d.deserialize(dataTokenizer, token, mapping);

      }
      else {

        // No mapping entry matches, so the element is parsed by the built-in reader above.
        return deserialize(dataTokenizer, token, mapping);

      }
    } catch (TokenizerException ex) {
      throw new MessageProcessingException(ex);
    }
  }



  /** Get type of serialization mechanism.
    */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }



  /**
   * Configuration is ignored; there are no settings.
   */
  public void init( Configurable conf ) {}
}
