/*
 * Writes a DeleteApprover object as XML in the UDDI approval-management namespace, mirroring
 * DeleteApproverDeserializer. The framework entry point resolves a serialization mapping from the
 * current service context. It then either delegates to a serializer registered for the object's
 * class and the deleteApprover element, or writes the standard element itself. The main method
 * opens the element, makes its namespace the default, writes attributes (none) and then the body,
 * and closes the element. The body emits approver before authInfo, the order in which the
 * deserializer reads them.
 */
package org.ixretia.uddi.approval.management.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.approval.management.struct.DeleteApprover;
import org.ixretia.uddi.approval.management.struct.ExtensionMapping;
import org.ixretia.uddi.approval.management.struct.Principal;
import org.ixretia.uddi.approval.management.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DeleteApproverSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance returned by getInstance; no per-call state is kept in fields.
	 */
	public static final DeleteApproverSerializer serializer = new DeleteApproverSerializer(); 

	public static DeleteApproverSerializer getInstance(){
		return serializer;
	} 

	/*
	----------------------------------------------------------------------------------------
 						Prepare serialization
	----------------------------------------------------------------------------------------
	*/
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
		// Same resolution as on the reading side, using the serializationMapping entry. A client
		// context's value replaces the endpoint's even when it is null, and null falls back to
		// ExtensionMapping.serializationMapping.
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if(serviceEndpointContext != null)
			mapping =(Map)serviceEndpointContext.getContextData().get("serializationMapping");
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if(serviceClientContext != null)
			mapping =(Map)serviceClientContext.getContextData().get("serializationMapping");
		if(mapping == null)
			mapping = ExtensionMapping.serializationMapping;		

	    SerializationMappingValue smv = null;		
		// The key is the runtime class name of data plus the deleteApprover QName. A subclass
		// registered in the mapping therefore gets its own serializer, and the element namespace
		// and local name stored in the mapping value.
		if((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "deleteApprover")))) != null){
				Serializer serializer = smv.getSerializer();
				String namespace = smv.getElement().getNamespaceURI();
				String element = smv.getElement().getLocalPart();
				serializer.serialize(dataWriter, data, namespace, element, mapping);				
		}else
			serialize(dataWriter, data, "http://ixretia.com/uddi/approval_management/5.0", "deleteApprover", mapping);				
	} 
	


	/*
	----------------------------------------------------------------------------------------
 						Main serialization method
	----------------------------------------------------------------------------------------
	*/
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String element, Map mapping) throws MessageCreatingException {
		// data must be a DeleteApprover; any other type raises ClassCastException here, outside
		// the IOException handling.
		DeleteApprover uddiObject = (DeleteApprover)data;
		try {
			// write a tag
			dataWriter.enter(namespace, element);
			// Binds the empty prefix to the element's namespace, so the element and its
			// same-namespace children can be written without a prefix.
			dataWriter.setPrefixForNamespace("", namespace);
 			 serializeAttribute(dataWriter, uddiObject, namespace, element, mapping);
  			 // The body has to be written between enter and leave so that its children land inside
  			 // this element.
  			 serializeBody(dataWriter, uddiObject, namespace, element, mapping);
        // close tag
            dataWriter.leave();
		}catch(IOException ioException){
			throw new MessageCreatingException(ioException);
		}
	}


	/*
	----------------------------------------------------------------------------------------
 						Attributes serialization
	----------------------------------------------------------------------------------------
	*/
	public void serializeAttribute(TokenWriter dataWriter, DeleteApprover uddiObject, String namespace, String element, Map mapping) throws MessageCreatingException {
	 }

	/*
	----------------------------------------------------------------------------------------
 						Body serialization
	----------------------------------------------------------------------------------------
	*/
	public void serializeBody(TokenWriter dataWriter, DeleteApprover uddiObject, String namespace, String element, Map mapping) throws MessageCreatingException, IOException {
			// When Helper.isNull reports approver as absent, no approver element is written and
			// the method goes on to authInfo.
			Principal approver = uddiObject.getApprover();
			if(!Helper.isNull(approver)){
				// A mapping entry keyed by the approver's runtime class and the approver element
				// replaces PrincipalSerializer. It may also write the value under another element
				// name.
				if(!mapping.containsKey(new SerializationMappingKey(approver.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "approver"))))
 					PrincipalSerializer.getInstance().serialize(dataWriter, approver, "http://ixretia.com/uddi/approval_management/5.0", "approver", mapping);
				else{
					SerializationMappingValue smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(approver.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "approver")));
					Serializer serializer = smv.getSerializer();
					serializer.serialize(dataWriter, approver, smv.getElement().getNamespaceURI(), smv.getElement().getLocalPart(), mapping);				
					}
			}
			 String authInfo = uddiObject.getAuthInfo();
			if(!Helper.isNull(authInfo)){
				// Either branch writes authInfo with StringSerializer as the standard authInfo
				// element; the mapping value read in the else branch does not change the output.
				if(!mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "authInfo"))))
 					StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval_management/5.0", "authInfo");
				else{
					SerializationMappingValue smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "authInfo")));
					StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval_management/5.0", "authInfo");				
					}
			}
	}

	/**
	 * Collects no references; the object is written in a single pass.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}




/**
 * Reads no configuration; the shared instance needs no setup before use.
 */
public void init(Configurable configurable) {
}

/**
 * Same mechanism identifier as DeleteApproverDeserializer, pairing the two for one serialization
 * mechanism.
 */
public String getMechanismType() {
	return "ixretia:xmlser/1.0";
}

}
