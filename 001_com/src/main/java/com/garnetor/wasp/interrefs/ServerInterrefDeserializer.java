/*
 * On the server side, decodes an interface reference into the local service object when its
 * instance ID names a service registered in the current endpoint's WSRegistry. Otherwise it defers
 * to the handling inherited from ClientInterrefDeserializer. The mapping repository name is also
 * taken from the endpoint context when one exists.
 */
package com.garnetor.wasp.interrefs;

import java.util.Map;

import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.Deserializer;
import org.garnetor.wasp.server.WSRegistry;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.garnetor.xmlrpc.encoding.EncodingTokenizer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ServerInterrefDeserializer extends ClientInterrefDeserializer {

  public String getMechanismType() {
    return Deserializer.MECHANISM_TYPE;
  }
  
  public Object deserialize(EncodingTokenizer data, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
    // Without a service endpoint context the call is not running inside a service, so the client
    // behaviour is used unchanged.
    ServiceEndpointContext wsCtx = Current.getServiceEndpointContext();
    if (wsCtx == null) {
      return super.deserialize(data, targetClass, context, chain);
    } else {
      WSRegistry wsReg = (WSRegistry)wsCtx.getContextData().get("core.ws_registry");
      if (wsReg == null) {
        throw new MessageProcessingException("Cannot get WSRegistry instance!");
      }
      
      ServiceReference sRef = decodeServiceReference(data, context);
      
      String instanceID = sRef.getInstanceID();
      
      Object ret;
      // A reference with no instance ID, or with one not registered in this server, is passed to
      // deserializeServiceReference.
      if (instanceID != null) {
        ret = wsReg.getService(instanceID);
        if (ret != null) {
          // service instance registered in the server, use it
          return ret;
        }

      } 
      // service instance not registered in the server; create proxy and return it
      return deserializeServiceReference(sRef, targetClass, context);
    }
  }

  /**
   * Outside an endpoint this falls back to the inherited name. Inside one it returns the context
   * value, which may be null; PortTypeMappingRegistryImpl treats null as the default repository.
   */
  protected String getPortTypeMappingRegistryConfigName() {
    ServiceEndpointContext wsc = Current.getServiceEndpointContext();
    if (wsc == null) {
      // No services
      return super.getPortTypeMappingRegistryConfigName();
    }
    Map context = wsc.getContextData();
    return (String)context.get("wasp.JavaAdaptor.PortTypeMappingRegistryConfig");
  }

}
