/*
 * Reads a principal element into a Principal object: the element's text becomes its value, and an
 * optional unqualified principalType attribute becomes its PrincipalType enum. The framework entry
 * deserialize chooses a deserialization mapping and hands off to a Deserializer registered for the
 * pair made of principal and the element actually being read. If none is registered, the
 * three-argument deserialize collects the non-xsi attributes, moves the tokenizer past the start
 * tag and runs the private worker. The worker consumes the attribute, rejects leftovers when
 * checking is on, reads the content, and returns the next event, which must be the element's end.
 * The public six-argument overload runs the worker without the leftover check, so the caller
 * handles the remaining attributes.
 */
package org.ixretia.uddi.permission.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Iterator;
import java.util.Vector;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.permission.struct.ExtensionMapping;
import org.ixretia.uddi.permission.struct.Principal;

/**
 * Shared singleton with no instance fields; the only static state is the lazily loaded
 * PrincipalType class.
 */
public class PrincipalDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, Deserializer {

  //-------------------------------------------
  // singleton
  //-------------------------------------------
  public static final PrincipalDeserializer deserializer = new PrincipalDeserializer();
  
  /**
  * Returns instance of this deserializer.
  */
  public static PrincipalDeserializer getInstance() {
    return deserializer;
  }

  //-------------------------------------------
  // XMLDeserializer interface
  //-------------------------------------------
  /**
  * @see org.ixretia.uddi.client.serialization.Deserializer#deserialize( Tokenizer dataTokenizer, Token token, java.util.Map mapping)
  */
  public java.lang.Object deserialize( Tokenizer dataTokenizer, Token token, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
    Principal uddiObject = new Principal();
    Vector attributes = new Vector();
    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attr = token.getAttribute(i);
      // Schema-instance attributes are dropped here, so they never count as unexpected input.
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
        Attribute usedAttribute = new Attribute();
        attr.writeTo(usedAttribute);
        attributes.add(usedAttribute);
      }
    }
    try {
      // Moves past the start tag, because the worker expects the first event after it.
      int eventType = dataTokenizer.next();
      eventType = deserialize(dataTokenizer, token, mapping, uddiObject, attributes, true, eventType);
      // After the worker returns, the tokenizer must be at this element's end; a child element or
      // any other event is reported by its qualified name.
      if (eventType != Tokenizer.END_TOKEN) {
        throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
      return uddiObject;
    }
    catch (java.io.IOException ioex) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(ioex);
    } catch (org.garnetor.xml.TokenizerException te) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(te);
    } catch (java.lang.Exception e) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(e);
    }
  }

  /**
   * The checkAttributes flag decides whether unconsumed attributes are an error; the result is the
   * event that follows the content.
   */
  private int deserialize( Tokenizer dataTokenizer, Token token, java.util.Map mapping, Principal uddiObject, Vector attributes, boolean checkAttributes, int eventType) throws org.garnetor.xmlrpc.MessageProcessingException {
    try {          
      Deserializer deserializer = null;
      java.lang.String value_ = null;
      org.ixretia.uddi.permission.struct.PrincipalType principalType_ = null;
      
      // deserialize attributes
      Iterator it = attributes.iterator();
      while (it.hasNext()) {
        Attribute attribute = (Attribute)it.next();
        // Attributes without a value are skipped but stay in the vector, so with checking on they
        // are reported as unexpected.
        if (attribute.value == null) {
          continue;
        }
        
                
        // Matches only a principalType attribute with no namespace or an empty namespace; a
        // namespaced principalType is left over and rejected.
        if ("principalType".equals(attribute.localName) && ((attribute.uri == null||attribute.uri.length()==0) && ("".length() == 0) || (attribute.uri != null && attribute.uri.equals(""))) ) {
          // The enum class is loaded on first use and cached in the static field for later calls.
          if (principalTypeClass == null) {
            principalTypeClass = loadClass("org.ixretia.uddi.permission.struct.PrincipalType");
          }
          // EnumHelper turns the attribute text into the enum constant; any exception it raises is
          // wrapped by the catch-all below.
          principalType_ = (org.ixretia.uddi.permission.struct.PrincipalType)EnumHelper.deserializeEnumeration(principalTypeClass, attribute.value, new org.garnetor.xml.schema.Type(new javax.xml.namespace.QName("enumeration")));
          
          uddiObject.setPrincipalType(principalType_);
          // Removing the consumed attribute keeps it out of the leftover check; the loop stops at
          // the first match because this is the only recognised attribute.
          it.remove();
          break;
        }
      }
      // For example, attributes principalType and lang leave only lang in the vector, giving
      // "Unexpected input attribute(s)" followed by lang and the start token; several leftovers
      // are joined with commas.
      if (checkAttributes && attributes.size() != 0) {
        java.lang.String attrString = "";
        it = attributes.iterator();
        while (it.hasNext()) {
          Attribute attr = (Attribute)it.next();
          if (attrString.length() != 0) {
            attrString = attrString + ", " + attr.toString();
          } else {
            attrString = attrString + attr.toString();
          }
        }
        throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + attrString + " in " + token.toString());
      }
            
      boolean parsingExtension2 = false;
      // Text is read only when the next event is content; without a content event value_ stays
      // null.
      if (eventType == Tokenizer.CONTENT) {
        value_ = dataTokenizer.readContent();
        uddiObject.setValue(value_);
        // Skips whitespace so that the returned event is the next significant one, normally the
        // end of the element.
        eventType = SerializationHelper.nextNonWhitespace(dataTokenizer);
       }
      // The value is required: an element that yields no content event is rejected even if
      // principalType was set.
      if (value_ == null)
        throw new MessageProcessingException("Missing required input element ({"+"http://ixretia.com/uddi/permission/5.0"+"}value).");
      
      //return event type
      return eventType;
    }
    catch (org.garnetor.xml.TokenizerException te) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(te);
    } catch (java.lang.Exception e) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(e);
    }            
  }  
  
  /**
  * @see org.garnetor.wasp.serialization.XMLDeserializer#deserialize( Tokenizer dataTokenizer, Token token, java.lang.Class targetClass, org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain next )
  */
  public java.lang.Object deserialize( Tokenizer dataTokenizer, Token token, java.lang.Class targetClass, org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain next ) throws org.garnetor.xmlrpc.MessageProcessingException {
    java.util.Map mapping = null;
    org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      // The mapping is resolved in the same way as in the serializers, but under the
      // deserialization key.
      mapping = (java.util.Map)(serviceEndpointContext.getContextData().get("deserializationMapping"));
    }
    org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (java.util.Map)(serviceClientContext.getContextData().get("deserializationMapping"));
    }
    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }
    
    try {
      // The key pairs the declared element name, principal, with the element currently under the
      // tokenizer, so an override can be registered per actual element name.
      if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0","principal"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
        return ((Deserializer)(mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0","principal"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))).deserialize(dataTokenizer, token, mapping);
      else
        return this.deserialize(dataTokenizer, token, mapping);
    } catch (org.garnetor.xml.TokenizerException te) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(te);
    }
  }
  /**
   * Fills a Principal supplied by the caller and returns the next event type; leftover attributes
   * are not checked, and the caller must already have advanced past the start tag.
   */
  public int deserialize( Tokenizer dataTokenizer, Token token, java.util.Map mapping, Principal uddiObject, Vector attributes, int eventType) throws org.garnetor.xmlrpc.MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, uddiObject, attributes, false, eventType);
  }    
 /**
  * @see org.garnetor.wasp.serialization.XMLDeserializer#getMechanismType()
  */
  public java.lang.String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  public void init( org.garnetor.config.Configurable conf ) {
  }
  /**
   * Turns a missing class into NoClassDefFoundError; being an Error, it is not caught by the
   * worker's catch of Exception.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  /**
   * Stays null until the first principalType attribute or element is decoded.
   */
  static Class principalTypeClass;
  

}
