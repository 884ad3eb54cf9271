/*
 * Writes an Approve object as an XML element through a TokenWriter. The framework entry point
 * picks a mapping table from the current endpoint context, then the client context, and falls back
 * to the static ExtensionMapping table. It uses that table to look for a replacement serializer
 * and element name, keyed by the object's runtime class and the approve element. Without a match
 * it writes the element itself: it opens the tag, binds the namespace as the default, and lets
 * RequestBodySerializer write its shared attributes and body before this class's own. The only
 * content of its own is an optional authInfo child.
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
import org.ixretia.uddi.approval.v3.struct.Approve;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;

/**
 * Approve serializer.
 */

public class ApproveSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance returned by getInstance; the class declares no instance fields, so one
	 * object can serve every call.
	 */
	public final static ApproveSerializer serializer = new ApproveSerializer();

	/**
	 * Returns instance of <code>ApproveSerializer</code>
	 */
	public static  ApproveSerializer getInstance() {
      return serializer;
	}


	// implementation of XMLSerializer interface
	public void serialize(TokenWriter dataWriter,
						  Object data,
						  org.garnetor.wasp.serialization.
						  SerializationContext ctx,
						  SerializationChain next) throws
		  org.garnetor.xmlrpc.MessageCreatingException {


		// Starts as null so that the static table is used when neither context supplies one.
		Map serializationMapping = null;

                // obtain serialization mapping
		org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.
			getServiceEndpointContext();

           	if (serviceEndpointContext != null)
			serializationMapping = (Map) serviceEndpointContext.getContextData().get(
				"serializationMapping");

	   	// The client context is checked second, so its entry replaces the endpoint's. If a client
	   	// context exists but holds no entry, the value becomes null again and the static table is
	   	// used even when the endpoint had one.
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
		   		"http://ixretia.com/uddi/approval/5.0", "approve")))) != null) {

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
			// Without a mapping, the overload below writes the default approve element, and the
			// same table is passed down for nested lookups.
			serialize(dataWriter,
						data,
						"http://ixretia.com/uddi/approval/5.0",
						"approve",
						serializationMapping);
		}
	}

	/**
	 * Writes one element named by namespace and localName; data must be an Approve, or the cast
	 * throws ClassCastException. Attributes are written before any body content because they
	 * belong to the start tag opened by enter.
	 */
	public void serialize(TokenWriter dataWriter,
		   			      Object data,
			   	              String namespace,
	   		         	      String localName,
		   			      Map serializationMapping
		   			      ) throws org.garnetor.xmlrpc.MessageCreatingException {



  	        Approve uddiObject = (Approve) data;

                try {

			// open beginning tag
            		dataWriter.enter(namespace, localName);

	       		// bind default namespace
	       		dataWriter.setPrefixForNamespace("", namespace);

	       		// serialize attributes and namespace declarations (if any)
                        RequestBodySerializer.getInstance().serializeAttribute(dataWriter, uddiObject, namespace, localName, serializationMapping);
                        // This class's own attribute step writes nothing, so only the attributes
                        // from RequestBodySerializer appear.
                        serializeAttribute(dataWriter, uddiObject, namespace, localName, serializationMapping);

	       		// serialize body
                        RequestBodySerializer.getInstance().serializeBody(dataWriter, uddiObject, namespace, localName, serializationMapping);
                        // The shared body content is written first, so authInfo follows any
                        // children written by RequestBodySerializer.
                        serializeBody(dataWriter, uddiObject, namespace, localName, serializationMapping);

	   		// close the element tag
	       		dataWriter.leave();

                }
                catch (IOException e) {
			// Writer I/O failures are wrapped so that callers only ever see
			// MessageCreatingException.
			throw new org.garnetor.xmlrpc.MessageCreatingException(e);
                }
    	}

    	public void serializeAttribute(TokenWriter dataWriter,
                       	       Approve uddiObject,
                       	       String namespace,
                       	       String localName,
                       	       Map  serializationMapping
                       	       ) throws org.garnetor.xmlrpc.MessageCreatingException {
    	}

    	public void serializeBody(TokenWriter dataWriter,
                   	      Approve uddiObject,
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
         * Returns the same mechanism string as the other serializers and deserializers in this
         * package.
         */
        public String getMechanismType() {
                return "ixretia:xmlser/1.0";
        }

        public void init(Configurable conf) {
		// no action
	}

	/**
	 * Collects no references: it returns without using obj, sc or chain.
	 */
	public void grabReferences(Object obj, SerializationContext sc, SerializationChain chain) throws org.garnetor.xmlrpc.MessageCreatingException {

		return;
	}


}
