/*
 * Reads an element whose text is a PrincipalType enum value and returns the matching constant, or
 * null when the element has no content. The framework entry deserialize resolves the
 * deserialization mapping and delegates to a Deserializer registered for principalType and the
 * actual element name. If none is registered, the three-argument deserialize gathers the non-xsi
 * attributes and runs the private worker with attribute checking on. Unlike PrincipalDeserializer,
 * the worker itself advances past the start tag and enforces that the element ends after its
 * content. The public five-argument overload runs the worker without the attribute check and does
 * not pass back the decoded value.
 */
package org.ixretia.uddi.permission.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Iterator;
import java.util.Vector;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.permission.struct.ExtensionMapping;

/**
 * Shared singleton; the only state is the static cached enum class.
 */
public class PrincipalTypeDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, Deserializer {

  //-------------------------------------------
  // singleton
  //-------------------------------------------
  public static final PrincipalTypeDeserializer deserializer = new PrincipalTypeDeserializer();
  
  /**
  * Returns instance of this deserializer.
  */
  public static PrincipalTypeDeserializer getInstance() {
    return deserializer;
  }

  //-------------------------------------------
  // XMLDeserializer interface
  //-------------------------------------------
  /**
  * @see org.ixretia.uddi.client.serialization.Deserializer#deserialize( Tokenizer dataTokenizer, Token token,  java.util.Map mapping)
  */
  public java.lang.Object deserialize( Tokenizer dataTokenizer, Token token, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
    Vector attributes = new Vector();
    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attr = token.getAttribute(i);
      // Schema-instance attributes are excluded before checking, so they are never reported.
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
        Attribute usedAttribute = new Attribute();
        attr.writeTo(usedAttribute);
        attributes.add(usedAttribute);
      }
    }
    return deserialize(dataTokenizer, token, mapping, attributes, true);
  }

  /**
   * The tokenizer must still be on the start tag, because this method reads the following event
   * itself.
   */
  private org.ixretia.uddi.permission.struct.PrincipalType deserialize( Tokenizer dataTokenizer, Token token, java.util.Map mapping, Vector attributes, boolean checkAttributes) throws org.garnetor.xmlrpc.MessageProcessingException {
    try {          
      Deserializer deserializer = null;
      // This element carries no attributes, so any non-xsi attribute is an error; for example, a
      // single lang attribute produces "Unexpected input attribute(s)" with lang and the token.
      if (checkAttributes && attributes.size() != 0) {
        java.lang.String attrString = "";
        Iterator it = attributes.iterator();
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
      // Takes the first event after the start tag: content for a value, or the end token for an
      // empty element.
      int eventType = dataTokenizer.next();
      org.ixretia.uddi.permission.struct.PrincipalType principalType = null;
      // With no content, the result stays null and is returned without error, unlike Principal's
      // required value.
      if (eventType == Tokenizer.CONTENT) {
        java.lang.String content = dataTokenizer.readContent();
        // Loads the enum class once and keeps it in the static field; this field is separate from
        // PrincipalDeserializer's.
        if (principalTypeClass == null) {
          principalTypeClass = loadClass("org.ixretia.uddi.permission.struct.PrincipalType");
        }
        // Any exception raised while converting the text to a constant is wrapped as
        // MessageProcessingException by the catch-all below.
        principalType = (org.ixretia.uddi.permission.struct.PrincipalType)EnumHelper.deserializeEnumeration(principalTypeClass, content, new org.garnetor.xml.schema.Type(new javax.xml.namespace.QName("enumeration")));
        
        // Skips whitespace so that only a real end token passes the check that follows.
        eventType = SerializationHelper.nextNonWhitespace(dataTokenizer);
      }
      // Anything other than the element's end, such as a nested element, is rejected and named.
      if (eventType != Tokenizer.END_TOKEN) {
        throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
      //return principal type
      return principalType;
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
  * @see org.garnetor.wasp.serialization.XMLDeserializer#deserialize( Tokenizer dataTokenizer, Token token, java.lang.Class targetClass, org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain next )
  */
  public java.lang.Object deserialize( Tokenizer dataTokenizer, Token token, java.lang.Class targetClass, org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain next ) throws org.garnetor.xmlrpc.MessageProcessingException{
    java.util.Map mapping = null;
    org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      // The client context overrides the endpoint context, and the static ExtensionMapping table
      // is the last fallback.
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
      // The key pairs the declared name principalType with the element under the tokenizer,
      // allowing a per-element override.
      if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0", "principalType"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
        return ((Deserializer)(mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0", "principalType"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))).deserialize(dataTokenizer, token, mapping);
      else
        return this.deserialize(dataTokenizer, token, mapping);
    } catch (org.garnetor.xml.TokenizerException te) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(te);
    }
  }
  /**
   * Runs the worker without the attribute check; the principalType argument is not filled in, and
   * the decoded constant is dropped.
   */
  public void deserialize( Tokenizer dataTokenizer, Token token, java.util.Map mapping, org.ixretia.uddi.permission.struct.PrincipalType principalType, Vector attributes) throws org.garnetor.xmlrpc.MessageProcessingException {
    deserialize(dataTokenizer, token, mapping, attributes, false);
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
   * A missing class becomes NoClassDefFoundError, which escapes the worker's catch of Exception.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  /**
   * Remains null until the first content is decoded.
   */
  static Class principalTypeClass;
  

}
