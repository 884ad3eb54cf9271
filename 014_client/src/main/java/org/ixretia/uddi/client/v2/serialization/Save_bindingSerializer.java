/*
 * Writes a Save_binding object to a TokenWriter as an XML element: a generic attribute, an
 * optional authInfo child, and one child per binding template. The framework entry point first
 * picks a serialization map from the current call context. It then either hands the whole object
 * to a serializer registered in that map or calls the element writer here. The element writer
 * opens the element, writes the attribute and then the body, and closes it. Each binding template
 * is looked up in the same map, falling back to BindingTemplateSerializer. The class has no
 * instance fields, so one shared instance is created in the static block.
 */
package org.ixretia.uddi.client.v2.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.BindingTemplate;
import org.ixretia.uddi.client.v2.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v2.struct.BindingTemplateArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Save_binding;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Save_bindingSerializer implements XMLSerializer, Serializer {

    
    /**
     * Single shared instance, assigned once in the static block; all per-call data travels through
     * method arguments.
     */
    public static final Save_bindingSerializer serializer;
    public static Save_bindingSerializer getInstance() {
      return serializer;
    }
    /**
     * Framework entry point. The map comes from endpoint context data, then client context data,
     * then ExtensionMapping.serializationMapping. The client lookup overwrites unconditionally. So
     * if both contexts exist and the client has no serializationMapping entry, sMap becomes null
     * and the default map is used, not the endpoint's.
     */
    public void serialize(TokenWriter dataWriter, Object data,
            SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
        Map sMap = null;
        ServiceEndpointContext sec = Current.getServiceEndpointContext();
        if (sec != null) {
            sMap = (Map) sec.getContextData().get("serializationMapping");
        }
        ServiceClientContext scc = Current.getServiceClientContext();
        if (scc != null) {
            sMap = (Map) scc.getContextData().get("serializationMapping");
        }
        if (sMap == null) {
            sMap = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue smv = null;
        // A mapping keyed by the object's runtime class name and the save_binding QName takes over
        // the whole object, including the element name written. For example, a registered subclass
        // can be written under its own element.
        if ((smv = (SerializationMappingValue) sMap
                .get(new SerializationMappingKey(data.getClass().getName(),
                        new QName("urn:uddi-org:api_v2", "save_binding"))))
                != null) {
            Serializer s = smv.getSerializer();
            String ns =smv.getElement().getNamespaceURI();
            String ln =smv.getElement().getLocalPart();;
            s.serialize(dataWriter, data, ns, ln, sMap);
            return;
        }
        // No mapping for this class: write the standard save_binding element.
        serialize(dataWriter, data, "urn:uddi-org:api_v2", "save_binding",
                sMap);
    }

    /**
     * Writes one element whose name comes from the arguments, so a mapping or an outer serializer
     * can rename it. data must be a Save_binding or the cast throws ClassCastException.
     * IOException from the writer is rethrown as MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data,
            String namespace, String localName, Map sMap)
            throws MessageCreatingException {
        Save_binding uddiObject = (Save_binding)data;
        try {
          dataWriter.enter(namespace, localName);
          // Binding the namespace to the empty prefix makes it the default namespace for the
          // children written below in that same namespace.
          dataWriter.setPrefixForNamespace("", namespace);
          
          // The attribute is emitted right after enter and before any child element; leave then
          // closes the element.
          serializeAttribute(dataWriter, uddiObject, namespace, localName, sMap);
          serializeBody(dataWriter, uddiObject, namespace, localName, sMap);
          dataWriter.leave();
        } catch (IOException e) {
          throw new MessageCreatingException(e);
        }
    }
    
    public void serializeAttribute(TokenWriter dataWriter, 
                       Save_binding uddiObject, 
                       String namespace, 
                       String localName, 
                       Map sMap)
      throws MessageCreatingException {
        

        // generic is written as an attribute with an empty namespace, and only when Helper.isNull
        // does not report it null.
        String generic = uddiObject.getGeneric();
        if (!Helper.isNull(generic)) {
            StringSerializer.serializeAttribute(dataWriter, generic, "", 
                    "generic");
        }
    }
    
    public void serializeBody(TokenWriter dataWriter, 
                       Save_binding uddiObject, 
                       String namespace, 
                       String localName, 
                       Map sMap)
      throws MessageCreatingException, IOException {
           
        
        

        // authInfo is optional here. Both branches write it through StringSerializer as an
        // authInfo element in urn:uddi-org:api_v2.
        String authInfo = uddiObject.getAuthInfo();
        if (!Helper.isNull(authInfo)) {
                    if (sMap.containsKey(new SerializationMappingKey(
                            authInfo.getClass().getName(),  new QName("urn:uddi-org:api_v2", 
                                    "authInfo")))) {
                        SerializationMappingValue smv = (SerializationMappingValue)sMap
                        .get(new SerializationMappingKey(
                                authInfo.getClass().getName(),  new QName("urn:uddi-org:api_v2", 
                                        "authInfo")));
                        String ns = "urn:uddi-org:api_v2";
                        String ln = "authInfo";
                        StringSerializer.serialize(dataWriter,authInfo,ns,ln);
                    } else {
                        StringSerializer.serialize(dataWriter, authInfo,
                                "urn:uddi-org:api_v2",
                                    "authInfo");
                    }
            }
        
        BindingTemplateArrayList bindingTemplateArrayList = uddiObject.getBindingTemplateArrayList();
        // A null or empty list writes nothing. Each template is looked up by its own runtime class
        // name. For example, in a list of two where only the second template's class is
        // registered, the first goes to BindingTemplateSerializer as bindingTemplate and the
        // second to the mapped serializer under its mapped element name.
        if (!Helper.isNull(bindingTemplateArrayList) && bindingTemplateArrayList.size() > 0) {
            BindingTemplateArrayListIterator itListbindingTemplateArrayList = bindingTemplateArrayList.bindingTemplateArrayListIterator();
            Serializer currentSerializerbindingTemplateArrayList = null;
            String currentNamespacebindingTemplateArrayList = null;
            String currentLocalNamebindingTemplateArrayList = null;
            SerializationMappingValue smvbindingTemplateArrayList = null;
            while(itListbindingTemplateArrayList.hasNext()) {
                BindingTemplate bindingTemplateArrayListItem = itListbindingTemplateArrayList.next();

                if ((smvbindingTemplateArrayList = (SerializationMappingValue) sMap.get(new SerializationMappingKey(
                        bindingTemplateArrayListItem.getClass().getName(),
                        new QName("urn:uddi-org:api_v2",
                                "bindingTemplate")))) != null) {
                    currentSerializerbindingTemplateArrayList = smvbindingTemplateArrayList.getSerializer();
                    currentNamespacebindingTemplateArrayList = smvbindingTemplateArrayList.getElement()
                            .getNamespaceURI();
                    currentLocalNamebindingTemplateArrayList = smvbindingTemplateArrayList.getElement()
                            .getLocalPart();
                    ;
                    currentSerializerbindingTemplateArrayList.serialize(dataWriter,
                            bindingTemplateArrayListItem,
                            currentNamespacebindingTemplateArrayList,
                            currentLocalNamebindingTemplateArrayList, sMap);
                } else {
                    BindingTemplateSerializer.getInstance()
                            .serialize(
                                    dataWriter,
                                    bindingTemplateArrayListItem,
                                    "urn:uddi-org:api_v2",
                                    "bindingTemplate", sMap);
                }
            }
        }
    }
    /**
     * Does nothing; nested objects are written directly in serializeBody.
     */
    public void grabReferences(java.lang.Object obj,
                               org.garnetor.wasp.serialization.SerializationContext serializationContext,
                               org.garnetor.wasp.serialization.SerializationChain chain)
                throws org.garnetor.xmlrpc.MessageCreatingException {
      
    }
    
    /**
     * Mechanism identifier reported to the framework; the other serializer and the deserializer
     * here return the same string.
     */
    public String getMechanismType() {
      return "ixretia:xmlser/1.0";
    }

    public void init(Configurable configurable) {
    }

    static {
        // instantiation
        serializer = new Save_bindingSerializer();
    }

}
