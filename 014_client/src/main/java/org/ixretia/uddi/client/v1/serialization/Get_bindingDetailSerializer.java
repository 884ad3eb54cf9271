/*
 * Writes a Get_bindingDetail object as one XML element. By default that element is
 * get_bindingDetail in the urn:uddi-org:api namespace, with an optional generic attribute, an
 * optional authInfo child and one bindingKey child per key in its list. The framework entry point
 * first chooses a serialization mapping: the current endpoint context, then the current client
 * context, then the static ExtensionMapping table. If that mapping registers a serializer for this
 * class and element, the whole object is handed to it; otherwise the four-argument serialize
 * writes the element. That same mapping is passed down and consulted again for every bindingKey.
 */
package org.ixretia.uddi.client.v1.serialization;

import java.util.Map;

import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.Get_bindingDetail;

public class Get_bindingDetailSerializer implements org.garnetor.wasp.serialization.XMLSerializer,Serializer {

    /**
     * The class declares no instance fields, so this one shared instance can serve every call
     * through getInstance.
     */
    public static final Get_bindingDetailSerializer
        serializer = new Get_bindingDetailSerializer();

    public static Get_bindingDetailSerializer getInstance() {
        return serializer;
    }

    public void serialize(org.garnetor.xml.TokenWriter dataWriter, Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
        Map mapping = null;

        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (java.util.Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }

        // The client context is checked after the endpoint context, so its mapping wins when both
        // exist. A client context whose data lacks "serializationMapping" sets mapping back to
        // null, and the static table is then used.
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (java.util.Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        
        if (mapping == null){          
            mapping = org.ixretia.uddi.client.v1.struct.ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;
        // The lookup key is the runtime class name plus the default element QName, for example the
        // class name of the data with {urn:uddi-org:api}get_bindingDetail. On a hit, the
        // registered serializer writes the object under the element name stored in the mapping
        // value, so a mapping can rename the root element.
        if ( (serializationMappingValue = 
            (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api","get_bindingDetail")))) != null){
            
            Serializer serializer =   serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String element = serializationMappingValue.getElement().getLocalPart();              
            serializer.serialize(dataWriter, data, namespace, element, mapping);            
        }else{      
            serialize(dataWriter, data, "urn:uddi-org:api", "get_bindingDetail", mapping);
        }
    }

    /**
     * data must be a Get_bindingDetail, or the cast fails with ClassCastException before anything
     * is written. Any IOException from the writer is rethrown wrapped in MessageCreatingException.
     */
    public void serialize(org.garnetor.xml.TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
        Get_bindingDetail uddiObject = (Get_bindingDetail) data;
      
        try {
            dataWriter.enter(namespace, localName);
            // The element's namespace becomes the default (empty-prefix) namespace for what is
            // written inside it.
            dataWriter.setPrefixForNamespace("", namespace);
            // Attributes are written right after enter and before any child, because they belong
            // to the start tag that enter opened.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
            
        } catch (java.io.IOException e) {
            throw new org.garnetor.xmlrpc.MessageCreatingException(e);
        }
        
    }

    
    /**
     * generic goes out as an unqualified attribute (empty namespace) only when Helper.isNull
     * reports a value. Otherwise the element carries no generic attribute.
     */
    public void serializeAttribute(org.garnetor.xml.TokenWriter dataWriter, Get_bindingDetail uddiObject, String namespace, String localName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
        java.lang.String generic = null;
        generic = uddiObject.getGeneric();
            if (!org.ixretia.uddi.client.v1.util.Helper.isNull(generic)) {
                org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute(dataWriter, generic, "","generic"); 
            }
        
    }

    
    /**
     * Children are written in a fixed order, authInfo first and then the bindingKeys, and always
     * in urn:uddi-org:api whatever namespace argument was passed in. No authInfo element is
     * written when Helper.isNull reports it absent.
     */
    public void serializeBody(org.garnetor.xml.TokenWriter dataWriter, Get_bindingDetail uddiObject, String namespace, String localName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, java.io.IOException {
        
            String authInfo = uddiObject.getAuthInfo();
            if (!org.ixretia.uddi.client.v1.util.Helper.isNull(authInfo)) {
              if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api","authInfo")))){ 
                SerializationMappingValue serializationMappingValue = 
                    (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api","authInfo")));                
                StringSerializer.serialize(dataWriter, authInfo,"urn:uddi-org:api","authInfo");
              }else{                      
                StringSerializer.serialize(dataWriter, authInfo,"urn:uddi-org:api","authInfo");
              }
            }
            
            StringArrayList bindingKeyList = uddiObject.getBindingKeyArrayList();
            if (!org.ixretia.uddi.client.v1.util.Helper.isNull(bindingKeyList)) {
                // A null or empty key list produces no bindingKey elements at all.
                if (bindingKeyList.size() > 0){                    
                    Serializer serializer = null;
                    String namespaceURI = null;
                    String localNameStr =null;
                    SerializationMappingValue serializationMappingValue=null;
                        for (StringArrayListIterator iterator= bindingKeyList.stringArrayListIterator();iterator.hasNext();){                          
                            String str= iterator.next(); 
                            // The mapping is looked up once per key, keyed by String's class name
                            // and the bindingKey element. A hit lets the registered serializer
                            // choose the element name. For example, three keys and no entry give
                            // three bindingKey elements, written in list order by
                            // StringSerializer.
                            if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(str.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api","bindingKey")))) != null){
                            
                                serializer =   serializationMappingValue.getSerializer();
                                namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                                localNameStr = serializationMappingValue.getElement().getLocalPart();
                              
                                serializer.serialize(dataWriter, str, namespaceURI, localNameStr, mapping);
                            }else{                        
                                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, str, "urn:uddi-org:api", "bindingKey");
                            }                     
                        }//end for
                }//end if length > 0
            }//if not null


    }
    
  
    /**
     * The body is empty, so nothing is recorded in the context before serialize runs.
     */
    public void grabReferences(Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
    }

    /**
     * The same mechanism string is returned by the deserializers in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(org.garnetor.config.Configurable configurable) {
        //this serializer should not take any configuration
    }

   


}
