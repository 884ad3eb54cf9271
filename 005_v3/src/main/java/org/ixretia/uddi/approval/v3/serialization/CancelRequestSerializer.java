/*
 * Writes a CancelRequest object as an XML element through a TokenWriter. The framework entry point
 * takes its mapping table from the endpoint context, then the client context, and falls back to
 * ExtensionMapping's static table. If the table maps the object's runtime class and the
 * cancelRequest element to another serializer, that serializer writes the element under the mapped
 * name. Otherwise the class opens the element, makes its namespace the default, and writes
 * RequestBodySerializer's attributes and body before its own optional authInfo child.
 */
package org.ixretia.uddi.approval.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.ixretia.uddi.approval.v3.struct.CancelRequest;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;

/**
 * CancelRequest serializer.
 */

public class CancelRequestSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance returned by getInstance; no instance fields exist, so one object can handle
	 * every call.
	 */
	public final static CancelRequestSerializer serializer = new CancelRequestSerializer();

	/**
	 * Returns instance of <code>CancelRequestSerializer</code>
	 */
	public static  CancelRequestSerializer getInstance() {
      return serializer;
	}


	// implementation of XMLSerializer interface
	public void serialize(TokenWriter dataWriter,
						  Object data,
						  org.garnetor.wasp.serialization.
						  SerializationContext ctx,
						  SerializationChain next) throws
		  org.garnetor.xmlrpc.MessageCreatingException {


		// Left as null when neither context holds a table, so the static table is used.
		Map serializationMapping = null;

                // obtain serialization mapping
		org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.
			getServiceEndpointContext();

           	if (serviceEndpointContext != null)
			serializationMapping = (Map) serviceEndpointContext.getContextData().get(
				"serializationMapping");

	   	// Because the client context is read last, it overrides the endpoint's table. A missing
	   	// entry there resets the value to null, so the static table is used.
	   	org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.
			getServiceClientContext();

		if (serviceClientContext != null)
			serializationMapping = (Map) serviceClientContext.getContextData().get(
				"serializationMapping");

		if (serializationMapping == null)
			serializationMapping = ExtensionMapping.serializationMapping;

		SerializationMappingValue val = null;

		if ((val = (SerializationMappingValue)serializationMapping.get(new SerializationMappingKey(
		   		data.getClass().getName(), new QName(
		   		"http://ixretia.com/uddi/approval/5.0", "cancelRequest")))) != null) {

			Serializer s = val.getSerializer();
			String ns = val.getElement().getNamespaceURI();
			String ln = val.getElement().getLocalPart();

			s.serialize(dataWriter,
						data,
						ns,
						ln,
						serializationMapping);
		}
		else {
			// With no mapping, the overload below writes cancelRequest itself, passing the table
			// on for nested lookups.
			serialize(dataWriter,
						data,
						"http://ixretia.com/uddi/approval/5.0",
						"cancelRequest",
						serializationMapping);
		}
	}

	/**
	 * data must be a CancelRequest, or the cast throws ClassCastException. Attributes precede body
	 * content because they belong to the start tag that enter opens.
	 */
	public void serialize(TokenWriter dataWriter,
		   			      Object data,
			   	              String namespace,
	   		         	      String localName,
		   			      Map serializationMapping
		   			      ) throws org.garnetor.xmlrpc.MessageCreatingException {



  	        CancelRequest uddiObject = (CancelRequest) data;

                try {

			// open beginning tag
            		dataWriter.enter(namespace, localName);

	       		// bind default namespace
	       		dataWriter.setPrefixForNamespace("", namespace);

	       		// serialize attributes and namespace declarations (if any)
                        RequestBodySerializer.getInstance().serializeAttribute(dataWriter, uddiObject, namespace, localName, serializationMapping);
                        // The local attribute step is empty, so only RequestBodySerializer's
                        // attributes are written.
                        serializeAttribute(dataWriter, uddiObject, namespace, localName, serializationMapping);

	       		// serialize body
                        RequestBodySerializer.getInstance().serializeBody(dataWriter, uddiObject, namespace, localName, serializationMapping);
                        // Shared children are written first, so authInfo comes after them in the
                        // output.
                        serializeBody(dataWriter, uddiObject, namespace, localName, serializationMapping);

	   		// close the element tag
	       		dataWriter.leave();

                }
                catch (IOException e) {
			// Writer I/O failures surface to callers as MessageCreatingException.
			throw new org.garnetor.xmlrpc.MessageCreatingException(e);
                }
    	}

    	public void serializeAttribute(TokenWriter dataWriter,
                       	       CancelRequest uddiObject,
                       	       String namespace,
                       	       String localName,
                       	       Map  serializationMapping
                       	       ) throws org.garnetor.xmlrpc.MessageCreatingException {
    	}

    	public void serializeBody(TokenWriter dataWriter,
                   	      CancelRequest uddiObject,
                   	      String namespace,
                   	      String localName,
                   	      Map  serializationMapping
                   	      ) throws org.garnetor.xmlrpc.MessageCreatingException, IOException {

		String authInfo = uddiObject.getAuthInfo();
		if (!Helper.isNull(authInfo)) {
			if (serializationMapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "authInfo")))) {
				SerializationMappingValue val = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "authInfo")));
				StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval/5.0", "authInfo");
			} else {
				StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval/5.0", "authInfo");
			}
		}
	}


        /**
         * Returns the same mechanism string that CancelRequestDeserializer returns.
         */
        public String getMechanismType() {
                return "ixretia:xmlser/1.0";
        }

        public void init(Configurable conf) {
		// no action
	}

	/**
	 * Does nothing with obj, sc or chain, so no references are collected.
	 */
	public void grabReferences(Object obj, SerializationContext sc, SerializationChain chain) throws org.garnetor.xmlrpc.MessageCreatingException {

		return;
	}


}
