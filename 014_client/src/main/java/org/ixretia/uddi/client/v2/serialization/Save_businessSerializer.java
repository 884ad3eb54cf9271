/*
 * Writes a Save_business object to a TokenWriter as an XML element: a generic attribute, an
 * optional authInfo child, then one child per business entity and one per upload register string.
 * The framework entry point first picks a serialization map from the current call context. It then
 * either delegates the whole object to a serializer registered for its class or calls the element
 * writer here. The element writer opens the element, writes the attribute and then the body, and
 * closes it. Every business entity and string is looked up in the same map, with
 * BusinessEntitySerializer and StringSerializer as fallbacks.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.BusinessEntity;
import org.ixretia.uddi.client.v2.struct.BusinessEntityArrayList;
import org.ixretia.uddi.client.v2.struct.BusinessEntityArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Save_business;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Save_businessSerializer implements XMLSerializer, Serializer {

    
    /**
     * Single shared instance assigned in the static block; the class has no instance fields.
     */
    public static final Save_businessSerializer serializer;
    public static Save_businessSerializer getInstance() {
      return serializer;
    }
    /**
     * Framework entry point. The map comes from endpoint context data, then client context data,
     * then ExtensionMapping.serializationMapping. An existing client context always replaces the
     * endpoint's value, so a client without the entry causes a fallback to the default map.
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
        // A mapping keyed by the runtime class name and the save_business QName takes over the
        // whole object, including the element name it writes.
        if ((smv = (SerializationMappingValue) sMap
                .get(new SerializationMappingKey(data.getClass().getName(),
                        new QName("urn:uddi-org:api_v2", "save_business"))))
                != null) {
            Serializer s = smv.getSerializer();
            String ns =smv.getElement().getNamespaceURI();
            String ln =smv.getElement().getLocalPart();;
            s.serialize(dataWriter, data, ns, ln, sMap);
            return;
        }
        // No mapping for this class: write the standard save_business element.
        serialize(dataWriter, data, "urn:uddi-org:api_v2", "save_business",
                sMap);
    }

    /**
     * Writes one element whose name comes from the arguments. data must be a Save_business or the
     * cast throws ClassCastException. Writer IOException becomes MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data,
            String namespace, String localName, Map sMap)
            throws MessageCreatingException {
        Save_business uddiObject = (Save_business)data;
        try {
          dataWriter.enter(namespace, localName);
          // The element's namespace becomes the default namespace, so same-namespace children are
          // written unprefixed.
          dataWriter.setPrefixForNamespace("", namespace);
          
          // The attribute is written right after enter, before any child element.
          serializeAttribute(dataWriter, uddiObject, namespace, localName, sMap);
          serializeBody(dataWriter, uddiObject, namespace, localName, sMap);
          dataWriter.leave();
        } catch (IOException e) {
          throw new MessageCreatingException(e);
        }
    }
    
    public void serializeAttribute(TokenWriter dataWriter, 
                       Save_business uddiObject, 
                       String namespace, 
                       String localName, 
                       Map sMap)
      throws MessageCreatingException {
        

        // generic is written with an empty namespace, and skipped when Helper.isNull reports it
        // null.
        String generic = uddiObject.getGeneric();
        if (!Helper.isNull(generic)) {
            StringSerializer.serializeAttribute(dataWriter, generic, "", 
                    "generic");
        }
    }
    
    public void serializeBody(TokenWriter dataWriter, 
                       Save_business uddiObject, 
                       String namespace, 
                       String localName, 
                       Map sMap)
      throws MessageCreatingException, IOException {
           
        

        // authInfo is optional. Both branches write it through StringSerializer as an authInfo
        // element in urn:uddi-org:api_v2.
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
        
        BusinessEntityArrayList businessEntityArrayList = uddiObject.getBusinessEntityArrayList();
        // A null or empty list writes nothing; otherwise children keep list order. Each entity is
        // looked up by its own runtime class name. For example, with three entities where only the
        // middle one's class is registered, the outer two become businessEntity elements from
        // BusinessEntitySerializer, and the middle one uses the mapped serializer and element
        // name.
        if (!Helper.isNull(businessEntityArrayList) && businessEntityArrayList.size() > 0) {
            BusinessEntityArrayListIterator itListbusinessEntityArrayList = businessEntityArrayList.businessEntityArrayListIterator();
            Serializer currentSerializerbusinessEntityArrayList = null;
            String currentNamespacebusinessEntityArrayList = null;
            String currentLocalNamebusinessEntityArrayList = null;
            SerializationMappingValue smvbusinessEntityArrayList = null;
            while(itListbusinessEntityArrayList.hasNext()) {
                BusinessEntity businessEntityArrayListItem = itListbusinessEntityArrayList.next();

                if ((smvbusinessEntityArrayList = (SerializationMappingValue) sMap.get(new SerializationMappingKey(
                        businessEntityArrayListItem.getClass().getName(),
                        new QName("urn:uddi-org:api_v2",
                                "businessEntity")))) != null) {
                    currentSerializerbusinessEntityArrayList = smvbusinessEntityArrayList.getSerializer();
                    currentNamespacebusinessEntityArrayList = smvbusinessEntityArrayList.getElement()
                            .getNamespaceURI();
                    currentLocalNamebusinessEntityArrayList = smvbusinessEntityArrayList.getElement()
                            .getLocalPart();
                    ;
                    currentSerializerbusinessEntityArrayList.serialize(dataWriter,
                            businessEntityArrayListItem,
                            currentNamespacebusinessEntityArrayList,
                            currentLocalNamebusinessEntityArrayList, sMap);
                } else {
                    BusinessEntitySerializer.getInstance()
                            .serialize(
                                    dataWriter,
                                    businessEntityArrayListItem,
                                    "urn:uddi-org:api_v2",
                                    "businessEntity", sMap);
                }
            }
        }
        
        // Upload register entries are keyed by the String class name and the uploadRegister QName,
        // so one mapping covers every entry. Without a mapping, each string becomes its own
        // uploadRegister element; for example, two entries give two sibling elements.
        StringArrayList uploadRegisterArrayList = uddiObject.getUploadRegisterArrayList();
        if (!Helper.isNull(uploadRegisterArrayList) && uploadRegisterArrayList.size() > 0) {
            StringArrayListIterator itListuploadRegisterArrayList = uploadRegisterArrayList.stringArrayListIterator();
            Serializer currentSerializeruploadRegisterArrayList = null;
            String currentNamespaceuploadRegisterArrayList = null;
            String currentLocalNameuploadRegisterArrayList = null;
            SerializationMappingValue smvuploadRegisterArrayList = null;
            while(itListuploadRegisterArrayList.hasNext()) {
                String uploadRegisterArrayListItem = itListuploadRegisterArrayList.next();

                if ((smvuploadRegisterArrayList = (SerializationMappingValue) sMap.get(new SerializationMappingKey(
                        uploadRegisterArrayListItem.getClass().getName(),
                        new QName("urn:uddi-org:api_v2",
                                "uploadRegister")))) != null) {
                    currentSerializeruploadRegisterArrayList = smvuploadRegisterArrayList.getSerializer();
                    currentNamespaceuploadRegisterArrayList = smvuploadRegisterArrayList.getElement()
                            .getNamespaceURI();
                    currentLocalNameuploadRegisterArrayList = smvuploadRegisterArrayList.getElement()
                            .getLocalPart();
                    ;
                    currentSerializeruploadRegisterArrayList.serialize(dataWriter,
                            uploadRegisterArrayListItem,
                            currentNamespaceuploadRegisterArrayList,
                            currentLocalNameuploadRegisterArrayList, sMap);
                } else {
                    StringSerializer.serialize(         dataWriter,
                                    uploadRegisterArrayListItem,
                                    "urn:uddi-org:api_v2",
                                    "uploadRegister");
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
     * Mechanism identifier, shared with the other serializer and the deserializer in this package.
     */
    public String getMechanismType() {
      return "ixretia:xmlser/1.0";
    }

    public void init(Configurable configurable) {
    }

    static {
        // instantiation
        serializer = new Save_businessSerializer();
    }

}
