/*
 * Writes a KeyType enumeration value as a UDDI v3 keyType element whose text is the constant's
 * string value. The chain entry point picks a serialization map from the current endpoint or
 * client context, or falls back to ExtensionMapping.serializationMapping. It then delegates to a
 * serializer registered for the value's class and element name, or writes the element itself with
 * no attributes.
 */
package org.ixretia.uddi.client.v3.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.KeyType;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class KeyTypeSerializer implements XMLSerializer, Serializer {
   	  /**
   	   * Shared instance returned by getInstance; there are no instance fields.
   	   */
   	  public static final KeyTypeSerializer serializer = new KeyTypeSerializer();

    public  static KeyTypeSerializer getInstance() {
        return serializer;
    }

   	   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // The endpoint map is read first; a present client context overrides it even with an
        // absent entry, and the default registry fills in a null result.
        Map mapping = null; ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
   	   	   	 if(serviceEndpointContext != null){
      	 		mapping =(Map)serviceEndpointContext.getContextData().get("serializationMapping");
   	   	   	 }
         ServiceClientContext serviceClientContext = Current.getServiceClientContext();
          	  	 if(serviceClientContext != null){
                     mapping =(Map)serviceClientContext.getContextData().get("serializationMapping");
            	  	 }
                	  	 if(mapping == null){
        		   	   	mapping =ExtensionMapping.serializationMapping;
        		   	     }

                                  SerializationMappingValue serializationMappingValue = null;
        // The key is the value's runtime class name with the standard keyType QName. A hit
        // supplies both the writer and the element name.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "keyType")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(
                                dataWriter,
                                data,
                                namespaceURI,
                                localPart,
                                mapping
            );

                    } else {
                        // No registration: write the standard keyType element through this class's
                        // five-argument method.
                        serialize(
                                dataWriter,
                                data,
                                "urn:uddi-org:api_v3",
                                "keyType",
                                mapping
            );
                    }
                }

   	    /**
   	     * Casts data to KeyType, so other types fail before output. An IOException from the writer
   	     * becomes MessageCreatingException; if it occurs after enter, leave is not reached.
   	     */
   	    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        KeyType uddiObject = (KeyType) data;
        try {

               dataWriter.enter(namespace, localName);
                               serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
                                                              serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
                    dataWriter.leave();
                                } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes no attributes for keyType.
     */
    public void serializeAttribute(TokenWriter dataWriter, KeyType uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
          }

    public void serializeBody(TokenWriter dataWriter, KeyType uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException

                  {
                          
                          // When Helper.isNull rejects the value, the element is written empty.
                          // Otherwise its text is the value EnumHelper reports for the constant,
                          // and any failure there is wrapped in MessageCreatingException.
                          if (!Helper.isNull(uddiObject)) {
              String enumValue;
              try {
                  enumValue = EnumHelper.getEnumValue(uddiObject);
                  dataWriter.writeContent(enumValue);
              } catch (Exception e) {
                  throw new MessageCreatingException(e);
              }
          }

      
         }

    /**
     * Does nothing; no references are gathered before writing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
          }

    public void init(Configurable configurable) {}

    /**
     * Same mechanism identifier as the other serializers in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
