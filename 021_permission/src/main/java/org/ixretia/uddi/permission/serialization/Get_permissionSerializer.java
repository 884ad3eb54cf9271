/*
 * Writes a Get_permission object as a get_permission element in the permission namespace, with an
 * optional authInfo child and a principals wrapper that holds one child per Principal. The
 * framework entry point chooses a serialization mapping from the endpoint or client context,
 * falling back to ExtensionMapping, and hands the object to a serializer registered for its class
 * when there is one. Otherwise serialize opens the element, calls serializeAttribute and then
 * serializeBody, and closes it. Each principal is likewise looked up in the mapping before falling
 * back to PrincipalSerializer.
 */
package org.ixretia.uddi.permission.serialization;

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
import org.ixretia.uddi.permission.struct.ExtensionMapping;
import org.ixretia.uddi.permission.struct.Get_permission;
import org.ixretia.uddi.permission.struct.Principal;
import org.ixretia.uddi.permission.struct.PrincipalArrayList;
import org.ixretia.uddi.permission.struct.PrincipalArrayListIterator;
import org.ixretia.uddi.permission.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
* Serializer of Get_permission class
*
*/
public class Get_permissionSerializer implements XMLSerializer, Serializer {

	private static final String NAMESPACE = "http://ixretia.com/uddi/permission/5.0";

	/**
	 * One shared instance serves all calls; no per-call state is kept in fields.
	 */
	public static final Get_permissionSerializer serializer = new Get_permissionSerializer();

	/** Get instance of serializer */
	public static Get_permissionSerializer getInstance() {
		return serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

    	  Map serializationMapping = null;
        Serializer serializer = null;

    	  ServiceEndpointContext serviceEndpointContext =
    	     Current.getServiceEndpointContext();

        // Mapping choice matches the deserializer: the client context, when present, overrides the
        // endpoint context, and ExtensionMapping.serializationMapping applies only when both give
        // null.
        if (serviceEndpointContext != null) {

	    		serializationMapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");

    	  }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();

        if (serviceClientContext != null) {

           serializationMapping = (Map) serviceClientContext.getContextData().get("serializationMapping");

        }

        if (serializationMapping == null) {

           serializationMapping = ExtensionMapping.serializationMapping;

        }

        SerializationMappingValue smv = null;

        // The key is the runtime class name plus the get_permission name, so a registered subclass
        // is written by its own serializer under the element name and namespace from the mapping
        // value.
        if ((smv = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(data.getClass().getName(), new QName(NAMESPACE, "get_permission")))) != null){

    	  	    serializer = smv.getSerializer();
    		    String ns = smv.getElement().getNamespaceURI();
 		        String ln = smv.getElement().getLocalPart();

            serializer.serialize(dataWriter,data,ns,ln,serializationMapping);

        } else {

   		        serialize(dataWriter, data, NAMESPACE, "get_permission",serializationMapping);

 	    }
	}

	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map serializationMapping) throws MessageCreatingException {
		Get_permission uddiObject = (Get_permission) data;

	  try {

    	  dataWriter.enter(namespace, localName);

       	// Declares namespace as the default namespace of this element.
       	dataWriter.setPrefixForNamespace("", namespace);

        serializeAttribute(dataWriter,uddiObject,namespace,localName,serializationMapping);
        serializeBody(dataWriter,uddiObject,namespace,localName,serializationMapping);

        // leave closes the element opened by enter; an IOException from any step becomes
        // MessageCreatingException.
        dataWriter.leave();
    } catch (IOException e) {

		    throw new MessageCreatingException(e);

	  }
	}

	public void serializeAttribute(TokenWriter dataWriter, Get_permission uddiObject, String namespace, String localName, Map serializationMapping) throws MessageCreatingException {

	}

	public void serializeBody(TokenWriter dataWriter, Get_permission uddiObject, String namespace, String localName, Map serializationMapping) throws MessageCreatingException, IOException {
	  Object value = null;
	  Object element = null;
	  Serializer serializer = null;
	  String ns = null;
	  String ln = null;
	  SerializationMappingValue smv = null;

		value = uddiObject.getAuthInfo();

  	// authInfo is written only when Helper.isNull reports a value; both branches write it through
  	// StringSerializer as authInfo in NAMESPACE, whatever the mapping holds.
  	if (!Helper.isNull((String)value)) {

            if (serializationMapping.containsKey(new SerializationMappingKey(value.getClass().getName(), new QName(NAMESPACE, "authInfo")))) {
		        smv = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(value.getClass().getName(), new QName(NAMESPACE, "authInfo")));
    		    StringSerializer.serialize(dataWriter, (String)value, NAMESPACE, "authInfo");

		    } else {

   		      StringSerializer.serialize(dataWriter, (String)value, NAMESPACE, "authInfo");

        }
    }

		value = uddiObject.getPrincipalArrayList();
		// The principals wrapper is written even for a null or empty list, so the output always
		// has the element that Get_permissionDeserializer requires.
		dataWriter.enter(NAMESPACE, "principals");

  	// Children are written only for a non-empty list; a list of two principals gives two child
  	// elements inside principals.
  	if (!Helper.isNull((PrincipalArrayList)value) && ((PrincipalArrayList)value).size() > 0 ) {

	  	PrincipalArrayListIterator plaListIterator = ((PrincipalArrayList)value).principalArrayListIterator();

			while (plaListIterator.hasNext()) {

  				element = plaListIterator.next();
				  smv = null;
		  		// Each element is looked up by its own class name, so Principal subclasses in one
		  		// list can use different serializers and element names.
		  		if ((smv = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(element.getClass().getName(), new QName(NAMESPACE, "principal")))) != null){
    		    serializer = smv.getSerializer();
    		    ns = smv.getElement().getNamespaceURI();
 		        ln = smv.getElement().getLocalPart();
            serializer.serialize(dataWriter,element,ns,ln,serializationMapping);

        } else {
          // Without a mapping, the element is cast to Principal and written as principal in
          // NAMESPACE.
          PrincipalSerializer.getInstance().serialize(dataWriter,(Principal)element,NAMESPACE, "principal",serializationMapping);
        }

			}

    }
	// Closes principals; serialize closes the outer get_permission element afterwards.
	dataWriter.leave();

	}

   public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
   }

    public void init(Configurable arg0) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
