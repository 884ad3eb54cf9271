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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v1.struct.Address;
import org.ixretia.uddi.client.v1.struct.AddressArrayList;
import org.ixretia.uddi.client.v1.struct.Contact;
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v1.struct.Email;
import org.ixretia.uddi.client.v1.struct.EmailArrayList;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Phone;
import org.ixretia.uddi.client.v1.struct.PhoneArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for {@link Contact Contact}.
 * <p>
 * 0-1 attributes, 0-n subelements, 0-n extensions, (most specific) extension has precedence.<br>
 * <UL>
 * <LI>class Contact (subelement)
 * <LI>subelements order: personName
 * <LI>ordered subelements arrays: descriptionArrayList, phoneArrayList, emailArrayList,
 * addressArrayList
 * </UL>
 *
 */
public class ContactDeserializer implements XMLDeserializer, Deserializer {
	
  public static final ContactDeserializer deserializer = new ContactDeserializer();
  
  public static ContactDeserializer getInstance() {
    return deserializer;
  }
  
  /**
   * Deserializes all attributes and elements of the actual entity of the Contact class.
   *
   * @param dataTokenizer XMP parsing tools.
   * @param curToken Direct handle to the tokens analyzed through the dataTokenizer, in order to
   *                 reduce memory consumption by allowing reuse their elements.
   * @param mapping Extensions mapping used in this context.
   *
   * @exception MessageProcessingException The XML in the dataTokenizer is not an XML representation
   *                                       of Contact class according to the iAPI specification. So contact object can not be created correctly.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token curToken, Map mapping) throws MessageProcessingException {
    // Attributes are copied into usedAttribute, and recognised ones are removed later. Anything
    // left over is reported as unexpected.
    Contact object = new Contact();
    
    Vector usedAttribute = new Vector();
    Attribute helpAttr = null;
    // store (to classify as unused later) current token attributes
    for(int i = 0; i < curToken.getAttributeCount(); i++) {
      helpAttr = curToken.getAttribute(i);
      // pass schema instance attr
      if ("http://www.w3.org/2001/XMLSchema-instance".equals(helpAttr.uri)) continue;
      
      // Each attribute is copied because curToken is reused by later readToken calls, which would
      // overwrite the originals.
      Attribute temp = new Attribute();
      helpAttr.writeTo(temp);
      usedAttribute.add(temp);
    }
    
    try {
      int actToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
      actToken = deserialize(dataTokenizer, curToken, mapping, object, usedAttribute, true, actToken);
      
      // Token type 3 is the value the subelement loops stop on, so this method treats it as the
      // end of the contact element. Any other value means an element remained that none of the
      // loops accepted.
      if (actToken != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
      
      return object;
    } catch (IOException e) {
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }
  
  /**
   * Deserializes the attributes and subelements of the class Contact.
   *
   * @param dataTokenizer XMP parsing tools.
   * @param curToken Direct handle to the tokens analyzed through the dataTokenizer, in order to
   *                 reduce memory consumption by allowing reuse their elements.
   * @param mapping Extensions mapping used in this context.
   * @param object Contact object which will be used for saving details got from XML.
   * @param usedAttribute Vector of the actual Entity used attribute(s), which have to be removed
   *                      from the input.
   * @param checkAttribute Whether attributes left unused are reported as an error.
   *
   * @return int currently read token type (read from the dataTokenizer for each next subelement).
   *
   * @exception MessageProcessingException The XML in the dataTokenizer is not an XML representation
   *                                       of Contact class according to the iAPI specification. So contact object can not be created correctly.
   */
  private int deserialize(Tokenizer dataTokenizer, Token curToken, Map mapping, Contact object, Vector usedAttribute, boolean checkAttribute, int actToken) throws MessageProcessingException {
    try {
      Deserializer deserializer = null;
      
      // subelements values
      DescriptionArrayList descriptionArrayList = null;
      String personName = null;  // required
      PhoneArrayList phoneArrayList = null;
      EmailArrayList emailArrayList = null;
      AddressArrayList addressArrayList = null;
      
      {
        // Get Attributes
        String useTypeStr = null;
        Attribute attr;
        Iterator iterAttr = usedAttribute.iterator();
        while (iterAttr.hasNext()) {
          attr = (Attribute)iterAttr.next();
          // The attribute matches only when useType has no namespace: a null or empty uri.
          if (attr.value != null &&
            "useType".equals(attr.localName) &&
            ((attr.uri == null || attr.uri.length() == 0) && "".length() == 0 || attr.uri != null && attr.uri.equals(""))) {
            useTypeStr = new String(StringDeserializer.deserialize(attr.value));
            object.setUseType(useTypeStr);
            // The matched attribute is removed so the leftover check below does not report it.
            iterAttr.remove();
            break;
          }
        }
      }// END attribute(s)
      
      // Unused attributes are an error only when not called from a derived deserializer.
      if (checkAttribute == true && usedAttribute.size() != 0) {
        String attrString ="";
        Iterator iterAttr = usedAttribute.iterator();
        Attribute attr;
        while (iterAttr.hasNext()) {
          attr = (Attribute)iterAttr.next();
          if (attrString.length() != 0) {
            attrString = attrString + ", " + attr.toString();
          } else {
            attrString = attrString + attr.toString();
          }
        }
        throw new MessageProcessingException("Unexpected input attribute(s) " + attrString + " in " + curToken.toString());
      }
      // Get subelements (XMP order = XSD order).
      boolean baseClassElement = false;
      // ########## Extensions and base class mix algorithm Get description subelement(s)
      dataTokenizer.readToken(curToken);
      // Here && binds tighter than ||. A mapped extension element is therefore accepted even when
      // actToken is 3, while base elements require actToken != 3.
      if (actToken != Tokenizer.END_TOKEN && (baseClassElement = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        
        // Descriptions are read in a loop because the element repeats. A mapping hit also sets
        // deserializer, which the else branch below relies on.
        while (actToken != Tokenizer.END_TOKEN && (baseClassElement = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))!= null) {
          // Get element value.
          if (descriptionArrayList == null) {
            descriptionArrayList = new DescriptionArrayList();
          }
          if (baseClassElement) {
            descriptionArrayList.add((Description) DescriptionDeserializer.getInstance().deserialize(dataTokenizer, curToken, mapping));
          } else {
            descriptionArrayList.add((Description) deserializer.deserialize(dataTokenizer, curToken, mapping));
          }
          // After each child, the loop moves to the next non-whitespace token and reloads
          // curToken, so the next condition sees the following sibling.
          actToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(curToken);
        }
        // The list is set only if at least one description was read. Otherwise the Contact keeps
        // its default value.
        object.setDescriptionArrayList(descriptionArrayList);
      }// END subelement(s).
			// ########## Extensions and base class mix algorithm Get personName subelement
      if (actToken != Tokenizer.END_TOKEN && ((baseClassElement = "personName".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "personName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
        // A mapped personName is still read as plain text. No extension deserializer is called for
        // it.
        if (baseClassElement) { // basic component deserializer handler
          // Get element value -> String
          personName = StringDeserializer.deserialize(dataTokenizer, curToken);
          object.setPersonName(personName);
          actToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(curToken);
        }  else {
          personName = StringDeserializer.deserialize(dataTokenizer, curToken);
          object.setPersonName(personName);
          actToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(curToken);
        }
      }// END subelement(s).
      // ########## Extensions and base class mix algorithm Get phone subelement(s)
      if (actToken != Tokenizer.END_TOKEN && (baseClassElement = "phone".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "phone"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        
        while (actToken != Tokenizer.END_TOKEN && (baseClassElement = "phone".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "phone"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))!= null) {
          // Get element value.
          if (phoneArrayList == null) {
            phoneArrayList = new PhoneArrayList();
          }
          if (baseClassElement) {
            phoneArrayList.add((Phone) PhoneDeserializer.getInstance().deserialize(dataTokenizer, curToken, mapping));
          } else {
            phoneArrayList.add((Phone) deserializer.deserialize(dataTokenizer, curToken, mapping));
          }
          actToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(curToken);
        }
        object.setPhoneArrayList(phoneArrayList);
      }// END subelement(s).
      // ########## Extensions and base class mix algorithm Get email subelement(s)
      if (actToken != Tokenizer.END_TOKEN && (baseClassElement = "email".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "email"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        
        while (actToken != Tokenizer.END_TOKEN && (baseClassElement = "email".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "email"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))!= null) {
          // Get element value.
          if (emailArrayList == null) {
            emailArrayList = new EmailArrayList();
          }
          if (baseClassElement) {
            emailArrayList.add((Email) EmailDeserializer.getInstance().deserialize(dataTokenizer, curToken, mapping));
          } else {
            emailArrayList.add((Email) deserializer.deserialize(dataTokenizer, curToken, mapping));
          }
          actToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(curToken);
        }
        object.setEmailArrayList(emailArrayList);
      }// END subelement(s).	
      // ########## Extensions and base class mix algorithm Get address subelement(s)
      if (actToken != Tokenizer.END_TOKEN && (baseClassElement = "address".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "address"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        
        while (actToken != Tokenizer.END_TOKEN && (baseClassElement = "address".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "address"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))!= null) {
          // Get element value.
          if (addressArrayList == null) {
            addressArrayList = new AddressArrayList();
          }
          if (baseClassElement) {
            addressArrayList.add((Address) AddressDeserializer.getInstance().deserialize(dataTokenizer, curToken, mapping));
          } else {
            addressArrayList.add((Address) deserializer.deserialize(dataTokenizer, curToken, mapping));
          }
          actToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(curToken);
        }
        object.setAddressArrayList(addressArrayList);
      }// END subelement(s).
      
      // Check of required values
      if (personName == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}personName).");
      }
      return actToken;
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }
  
  /**
   * Used by derived extension classes that want to deserialize base class (Contact) values.
   */
  public int deserialize(Tokenizer dataTokenizer, Token curToken, Map mapping, Contact object, Vector usedAttribute, int actToken) throws MessageProcessingException {
    return deserialize(dataTokenizer, curToken, mapping, object, usedAttribute, false, actToken);
  }
  
  /**
   * Deserializes all attributes and elements from the XML token stream to the object builded of the
   * Contact class. Tokenizer dataTokenizer should be positioned before STag of the Contact object
   * which will be build.
   *
   * @param dataTokenizer XMP parsing tools.
   * @param curToken Direct handle to the tokens analyzed through the dataTokenizer, in order to
   *                 reduce memory consumption by allowing reuse their elements.
   * @param sourceClass UDDI entity class to choose deserialization mapping for sub-classes.
   * @param context Context holding values attribute.
   * @param next Deserialization chain to process return value.
   * @return Deserialized Contact.
   * @throws MessageProcessingException The XML in the dataTokenizer is not XML Contact
   *                                    representation according to the iAPI specification. So contact object can not be created correctly.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token curToken, Class sourceClass, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {
    Map mapping = null;
    
    // As in serialization, the client context's mapping overrides the endpoint's, and the default
    // applies only when neither has one.
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null){
      mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
    }
    
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null){
      mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
    }
    
    if (mapping == null) {                       // if mapping is not set used default one.
      mapping = ExtensionMapping.deserializationMapping;
    }
    
    try {
      // An extension registered for the contact element, keyed by the current element's QName,
      // takes over the whole element.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "contact"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        // use extension deserializer to deserialize
        return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "contact"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, curToken, mapping);
      }
      
      return deserialize(dataTokenizer, curToken, mapping);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }
  
  public void init(Configurable config)  {
    // Nothing to do
  }
  
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
  
}
