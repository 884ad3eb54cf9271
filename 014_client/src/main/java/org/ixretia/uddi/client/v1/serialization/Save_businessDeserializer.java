/*
 * Reads a save_business element from an XML tokenizer into a Save_business object. The framework
 * entry point picks a deserialization map, preferring the client context over the endpoint context
 * and falling back to the extension map. It then either delegates the whole element to a mapped
 * deserializer or parses it here. Parsing first copies the start token's attributes, because the
 * token is later refilled by readToken. A private worker then takes the generic attribute and
 * reads the children in a fixed order: one authInfo, then any businessEntity elements, then any
 * uploadRegister elements. It returns the tokenizer state so that the caller can check for the
 * closing tag.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.v1.struct.BusinessEntity;
import org.ixretia.uddi.client.v1.struct.BusinessEntityArrayList;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Save_business;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Save_businessDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, Deserializer {
  public static final Save_businessDeserializer deserializer = new Save_businessDeserializer();

  public Save_businessDeserializer() {}

  public static Save_businessDeserializer getInstance() { return deserializer; }

  /**
   * Standalone entry for a save_business start token. It passes ignoreRestAttrs as true, so any
   * attribute other than generic or an XML Schema instance attribute makes the call fail.
   */
  public Object deserialize(org.garnetor.xml.Tokenizer tokenizer,
    org.garnetor.xml.Token token,
    java.util.Map sMapping) throws  MessageProcessingException {

    Save_business uddiObject = new Save_business();

        Vector attributes = new Vector();
    org.garnetor.xml.Attribute attr;
    for (int i=0; i<token.getAttributeCount(); i++) {
      attr = token.getAttribute(i);
      // Attributes in the XML Schema instance namespace, such as type hints, are skipped rather
      // than reported as unexpected.
      if ("http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) continue;
      org.garnetor.xml.Attribute copyAttr = new org.garnetor.xml.Attribute();
      attr.writeTo(copyAttr);
      attributes.add(copyAttr);
    }

    try {
              // Moves past whitespace to the first real token after the start tag; that token's
              // type becomes the state handed to the worker.
              int continueDeserialize  = SerializationHelper.nextNonWhitespace(tokenizer);
      // The worker returns the state after the last child it consumed. The check below requires
      // that state to be the end of save_business, so an unknown or out-of-order child raises an
      // error naming that element.
      continueDeserialize = this.deserialize(tokenizer, token, sMapping, uddiObject, attributes, true, continueDeserialize);
      // 3: end of the enclosing element
      if (continueDeserialize != Tokenizer.END_TOKEN) 
        throw new MessageProcessingException("Unexpected input element {"+tokenizer.getNamespace()+"}"+tokenizer.getLocalName());
    }
    catch (IOException ioE) {
      throw new MessageProcessingException(ioE);
    }
    catch (TokenizerException tokenizerE) {
      throw new MessageProcessingException(tokenizerE);
    }
    catch (Exception otherE) {
      // Any remaining exception from the parse is wrapped, so callers see only
      // MessageProcessingException.
      throw new MessageProcessingException(otherE);
    }
    return uddiObject;
  }

  /**
   * Worker shared by both overloads. It removes the consumed generic attribute from the attributes
   * vector, and ignoreRestAttrs decides whether leftover attributes are an error or stay for the
   * caller. continueDeserialize holds the type of the token ahead, and the return value is the
   * type after the last child consumed.
   */
  private int deserialize(org.garnetor.xml.Tokenizer tokenizer,
                          org.garnetor.xml.Token token,
            java.util.Map sMapping,
            Save_business uddiObject,
                          java.util.Vector attributes,
                          boolean ignoreRestAttrs,
                          int continueDeserialize) throws  MessageProcessingException {

          try {
    // True means the element ahead matched the standard UDDI name rather than a mapped one. Each
    // child condition below reassigns it.
    boolean customDeserializer = false;
    org.ixretia.uddi.client.serialization.Deserializer localDeserializer = null;

    String authInfo = null;
    BusinessEntityArrayList businessEntityArrayList = null;
    StringArrayList uploadRegisterArrayList = null;
    String generic = null;


    /* deserialize attributes */
    Iterator iterator = attributes.iterator();
    while (iterator.hasNext()) {
      org.garnetor.xml.Attribute attr = (org.garnetor.xml.Attribute)iterator.next();

      /* deserialize generic (ordinal 0) */
      // type: string
      // cardinality:1
      if (attr.value != null && "generic".equals(attr.localName) && ((attr.uri == null || attr.uri.length() == 0) && "".length() == 0 || attr.uri != null && attr.uri.equals(""))) {
        generic = new String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attr.value));
        uddiObject.setGeneric(generic);
        iterator.remove();
        break;
      }
    }

    // For example, a start tag with generic and lang leaves lang in the vector. The standalone
    // entry then fails and lists lang; the public overload with ignoreRestAttrs false leaves lang
    // for its caller.
    if (ignoreRestAttrs && attributes.size() != 0) {
      String attrsString = "";
      iterator = attributes.iterator();
      while (iterator.hasNext()) {
        org.garnetor.xml.Attribute attr = (org.garnetor.xml.Attribute)iterator.next();
        if (attrsString.length() != 0)
          attrsString += ", "+attr.toString();
        else attrsString += attr.toString();
      }
      throw new MessageProcessingException("Unexpected input attribute(s) "+attrsString+" in "+token.toString());
    }


            // Fills the token from the position reached by nextNonWhitespace, so the name checks
            // and child deserializers below see the element ahead.
            tokenizer.readToken(token);

    /* deserialize authInfo (ordinal 0) */
    if (continueDeserialize != Tokenizer.END_TOKEN && ((customDeserializer = "authInfo".equals(tokenizer.getLocalName()) && "urn:uddi-org:api".equals(tokenizer.getNamespace())) || sMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "authInfo"), new QName(tokenizer.getNamespace(),tokenizer.getLocalName()))))) {
      // for each authInfo
      // type: string
      // cardinality: 1            

      // standard element
      if (customDeserializer) {
        // A standard authInfo element is read as text. The next non-whitespace token then becomes
        // the state checked by the following child.
        authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(tokenizer, token);

        uddiObject.setAuthInfo(authInfo);

                  continueDeserialize   = SerializationHelper.nextNonWhitespace(tokenizer);
        tokenizer.readToken(token);
      }
      // mapped element, still read as a string
      else {
        // A mapping entry for authInfo only lets the element be accepted; its content is still
        // read by the string deserializer.
        authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(tokenizer, token);

        uddiObject.setAuthInfo(authInfo);

                  continueDeserialize   = SerializationHelper.nextNonWhitespace(tokenizer);
        tokenizer.readToken(token);
      }
    }
        
    /* deserialize businessEntity (ordinal 1) */
    if (continueDeserialize != Tokenizer.END_TOKEN && (customDeserializer = "businessEntity".equals(tokenizer.getLocalName()) && "urn:uddi-org:api".equals(tokenizer.getNamespace()))  || sMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessEntity"), new QName(tokenizer.getNamespace(),tokenizer.getLocalName())))) {
      // Keeps reading consecutive matching elements. When the name is not standard, the
      // deserializer found in this condition is stored in localDeserializer and used by the else
      // branch below.
      while (continueDeserialize != Tokenizer.END_TOKEN && (customDeserializer = "businessEntity".equals(tokenizer.getLocalName()) && "urn:uddi-org:api".equals(tokenizer.getNamespace())) || (localDeserializer = (org.ixretia.uddi.client.serialization.Deserializer)sMapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessEntity"), new QName(tokenizer.getNamespace(),tokenizer.getLocalName())))) != null) {

              // The list is created on the first match and collects every consecutive entry of the
              // run.
              if (businessEntityArrayList == null)  businessEntityArrayList = new BusinessEntityArrayList();

        if (customDeserializer) {
          businessEntityArrayList.add((BusinessEntity)BusinessEntityDeserializer.getInstance().deserialize(tokenizer, token, sMapping));
        }
        else businessEntityArrayList.add((BusinessEntity)localDeserializer.deserialize(tokenizer, token, sMapping));

                  continueDeserialize   = SerializationHelper.nextNonWhitespace(tokenizer);
        tokenizer.readToken(token);
      }
              // Stores the whole list once the run of businessEntity elements ends.
              uddiObject.setBusinessEntityArrayList(businessEntityArrayList);
    }
        
    /* deserialize uploadRegister (ordinal 2) */
    if (continueDeserialize != Tokenizer.END_TOKEN && (customDeserializer = "uploadRegister".equals(tokenizer.getLocalName()) && "urn:uddi-org:api".equals(tokenizer.getNamespace()))  || sMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "uploadRegister"), new QName(tokenizer.getNamespace(),tokenizer.getLocalName())))) {
      while (continueDeserialize != Tokenizer.END_TOKEN && (customDeserializer = "uploadRegister".equals(tokenizer.getLocalName()) && "urn:uddi-org:api".equals(tokenizer.getNamespace())) || (localDeserializer = (org.ixretia.uddi.client.serialization.Deserializer)sMapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "uploadRegister"), new QName(tokenizer.getNamespace(),tokenizer.getLocalName())))) != null) {

              if (uploadRegisterArrayList == null)  uploadRegisterArrayList = new StringArrayList();

        if (customDeserializer) {
          uploadRegisterArrayList.add(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(tokenizer, token));
        }
        else uploadRegisterArrayList.add((java.lang.String)localDeserializer.deserialize(tokenizer, token, sMapping));

                  continueDeserialize   = SerializationHelper.nextNonWhitespace(tokenizer);
        tokenizer.readToken(token);
      }
              uddiObject.setUploadRegisterArrayList(uploadRegisterArrayList);
    }
    // The required checks run only after all children are read, so a missing authInfo is reported
    // before a missing generic attribute even though the attribute is read first.
    if (authInfo == null) throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}authInfo).");
    if (generic == null) throw new MessageProcessingException("Missing required input attribute (generic).");

              return continueDeserialize ;
        } 
        catch (TokenizerException tokenizerE) {
          throw new MessageProcessingException(tokenizerE);
              }
          catch (Exception otherE) {
            throw new MessageProcessingException(otherE);
          }
  }

  /**
   * Overload for enclosing deserializers that share the token and attribute vector. Leftover
   * attributes are not rejected and stay in the vector for the caller.
   */
  public int deserialize(org.garnetor.xml.Tokenizer tokenizer,
              org.garnetor.xml.Token token,
              java.util.Map sMapping,
              Save_business uddiObject,
              java.util.Vector attributes,
              int continueDeserialize) throws  MessageProcessingException {
    return this.deserialize(tokenizer, token, sMapping, uddiObject, attributes, false, continueDeserialize);
  }

  /**
   * Framework entry point. The cls, ctx and chain arguments are not used; only the map chosen
   * below decides how the element is read.
   */
  public Object deserialize(org.garnetor.xml.Tokenizer tokenizer,
    org.garnetor.xml.Token token,
    java.lang.Class cls,
    org.garnetor.wasp.serialization.DeserializationContext ctx,
    org.garnetor.wasp.serialization.DeserializationChain chain) throws MessageProcessingException {

    /* use custom mapping */
    Map mapping = null;
    ServiceEndpointContext strCtx = Current.getServiceEndpointContext();
    if (strCtx != null) {
      mapping = (Map)strCtx.getContextData().get("deserializationMapping");
    }
    ServiceClientContext ctCtx = Current.getServiceClientContext();
    if (ctCtx != null) {
      mapping = (Map)ctCtx.getContextData().get("deserializationMapping");
    } 
    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }


    try {
      // The key pairs the save_business QName with the QName of the element actually ahead, so the
      // map can send the standard element, or a differently named one, to another deserializer.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "save_business"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))) {
       Deserializer ds = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "save_business"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())));
       return ds.deserialize(tokenizer, token, mapping);
     }
     else  {
       // No mapping entry exists, so the element is parsed here, and the chosen map is passed down
       // to every child deserializer.
       return deserialize(tokenizer,token,mapping);
     }
    }
    catch (TokenizerException tokenizerE) {
      throw new MessageProcessingException(tokenizerE);
    }
  }

  /**
   * Mechanism identifier reported to the framework.
   */
  public java.lang.String getMechanismType(){ return "ixretia:xmlser/1.0"; }

  public void init(Configurable conf){}
}
