/*
 * Writes a save_binding request object as XML through a token writer. The framework entry point
 * picks a serialization map and either hands the whole object to a serializer mapped for its class
 * or writes the save_binding element itself. The map comes from the client context if one exists,
 * otherwise from the endpoint context, and falls back to the shared extension map. Writing the
 * element opens it, adds the generic attribute, then writes the authInfo child and one child per
 * binding template, and closes it. Attributes must go out before any child content.
 */
package org.ixretia.uddi.client.v1.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.BindingTemplate;
import org.ixretia.uddi.client.v1.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v1.struct.BindingTemplateArrayListIterator;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Save_binding;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * The static field and getInstance expose one shared instance; the class keeps no instance fields,
 * so that instance can serve every call.
 */
public class Save_bindingSerializer implements org.garnetor.wasp.serialization.XMLSerializer, Serializer {
  public static final Save_bindingSerializer serializer = new Save_bindingSerializer();

  public Save_bindingSerializer() {}

  public static Save_bindingSerializer getInstance() { return serializer; }

  public void serialize(org.garnetor.xml.TokenWriter dataWriter,
    Object data,
    org.garnetor.wasp.serialization.SerializationContext ctx,
    org.garnetor.wasp.serialization.SerializationChain chain) throws MessageCreatingException {


    /* use custom mapping */
    Map mapping = null;
    // The endpoint context is read first, so when a client context also exists its lookup
    // overwrites this result; a client context without a serializationMapping entry leaves null,
    // which then falls back below.
    ServiceEndpointContext strCtx = Current.getServiceEndpointContext();
    if (strCtx != null) {
      mapping = (Map)strCtx.getContextData().get("serializationMapping");
    }
    ServiceClientContext ctCtx = Current.getServiceClientContext();
    if (ctCtx != null) {
      mapping = (Map)ctCtx.getContextData().get("serializationMapping");
    } 
    // Reached when neither context supplies a map; the shared extension map is then used for this
    // element and passed down to every child.
    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }

    SerializationMappingValue smv = null;
    // The key pairs the runtime class name of the data with the save_binding QName. A subclass
    // registered under its own name can therefore be written by another serializer, and under the
    // element namespace and name carried by the mapping value.
    if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(),  new QName("urn:uddi-org:api", "save_binding")))) != null) {
      Serializer localSerializer = smv.getSerializer();
      String ns = smv.getElement().getNamespaceURI();
      String localName = smv.getElement().getLocalPart();
      localSerializer.serialize(dataWriter, data, ns, localName, mapping);
      return;
    }
    // No mapping entry for this class, so the standard element in the UDDI namespace is written
    // here.
    serialize(dataWriter,data,"urn:uddi-org:api","save_binding",mapping);
  }

  /**
   * Called by the entry point and by enclosing serializers that pass their own element name and
   * map. The data must be a Save_binding or the cast throws ClassCastException.
   */
  public void serialize(org.garnetor.xml.TokenWriter dataWriter,
    Object data, String uri, String name, Map mapping) throws MessageCreatingException {
    Save_binding uddiObject = (Save_binding) data;

    try {

      dataWriter.enter(uri, name);
      // Maps the empty prefix to the element's own namespace, so children written in that
      // namespace can use it unprefixed.
      dataWriter.setPrefixForNamespace("", uri);

      serializeAttribute(dataWriter, uddiObject, uri, name, mapping);
      serializeBody(dataWriter, uddiObject, uri, name, mapping);
    
      dataWriter.leave();
    } 
    catch (IOException ioE) {
      // I/O failures from the writer are wrapped, so callers only have to handle
      // MessageCreatingException.
      throw new MessageCreatingException(ioE);
    }
  }

  public void serializeAttribute(org.garnetor.xml.TokenWriter dataWriter, Save_binding uddiObject, String uri, String name, Map mapping) 
    throws MessageCreatingException {

    String generic = uddiObject.getGeneric();
    // The attribute is written without a namespace and is left out entirely when Helper.isNull
    // reports the value as null.
    if (!Helper.isNull(generic)) StringSerializer.serializeAttribute(dataWriter, generic,"","generic");
  }

  public void serializeBody(org.garnetor.xml.TokenWriter dataWriter, Save_binding uddiObject, String uri, String name, Map mapping) 
    throws MessageCreatingException, IOException {


    /* serialize authInfo (ordinal 0)*/
    // type: string
    // cardinality: 1
    String authInfo = uddiObject.getAuthInfo();
    // An absent authInfo writes no element; this method does not check the required cardinality.
    if (!Helper.isNull(authInfo)) {

      // lookup for mapped serializers 
      if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api", "authInfo")))) {

        // the mapped serializer is looked up, but the string is written by the default serializer
        SerializationMappingValue smv = null;
        smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(),  new QName("urn:uddi-org:api", "authInfo")));
        StringSerializer.serialize(dataWriter, authInfo,"urn:uddi-org:api","authInfo");
      }
      else {
      // mapped serializer not found, using default 
      StringSerializer.serialize(dataWriter, authInfo,"urn:uddi-org:api","authInfo");
      }
    }


    /* serialize bindingTemplate (ordinal 1)*/
    // type: bindingTemplate
    BindingTemplateArrayList bindingTemplateArrayList = uddiObject.getBindingTemplateArrayList();
    // A null list and an empty list both produce no bindingTemplate elements.
    if (!Helper.isNull(bindingTemplateArrayList) && bindingTemplateArrayList.size() > 0) {

      org.ixretia.uddi.client.serialization.Serializer localSerializer = null;
      String elementUri = null;
      String elementName = null;
      SerializationMappingValue smv = null;
      BindingTemplateArrayListIterator iterator = bindingTemplateArrayList.bindingTemplateArrayListIterator();
      while (iterator.hasNext()) {
        // Each template is looked up by its own runtime class, so a list that mixes subclasses can
        // send entries to different serializers.
        BindingTemplate element = iterator.next();

        // lookup for mapped serializers
        if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(element.getClass().getName(), new QName("urn:uddi-org:api", "bindingTemplate")))) != null) {
          localSerializer = smv.getSerializer();
          elementUri = smv.getElement().getNamespaceURI();
          elementName = smv.getElement().getLocalPart();
          localSerializer.serialize(dataWriter, element, elementUri, elementName, mapping);
        }
        // mapped serializer not found, using default
        else { 
          // The default path writes each unmapped template as a bindingTemplate element in the
          // UDDI namespace with the same map, so its own children can be remapped too.
          BindingTemplateSerializer.getInstance().serialize(dataWriter, element, "urn:uddi-org:api", "bindingTemplate", mapping);
        }
      }
    }
  }

  /**
   * No reference pre-pass is needed for this type; the method does nothing.
   */
  public void grabReferences(Object data, org.garnetor.wasp.serialization.SerializationContext ctx,
    org.garnetor.wasp.serialization.SerializationChain chain) throws MessageCreatingException {
  }
  
  public void init(Configurable conf) {
  }

  /**
   * Mechanism identifier reported to the framework; the other serializers and deserializers here
   * report the same string.
   */
  public String getMechanismType(){ return "ixretia:xmlser/1.0"; }
}
