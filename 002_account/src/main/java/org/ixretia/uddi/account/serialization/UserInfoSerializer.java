/*
 * Writes a UserInfo object as an XML element in the account 5.0 namespace. The framework entry
 * point picks a serialization mapping from the current call context. If a serializer is registered
 * for the object's runtime class, that serializer takes over; otherwise the Serializer-interface
 * method opens the element, writes no attributes, writes up to four string children and closes it.
 * UserInfosSerializer calls that same method through the shared instance for each item in its
 * list.
 */
package org.ixretia.uddi.account.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class UserInfoSerializer implements XMLSerializer, Serializer {
    /**
     * Shared instance returned by getInstance; the class has no instance fields, so one object can
     * serve every call.
     */
    public static final UserInfoSerializer serializer = new UserInfoSerializer();

    /*
     * Get singleton instance.
     *
     * @return Singleton instance.
     */
    public static UserInfoSerializer getInstance() {
        return serializer;
    }

    public UserInfoSerializer() {
    }


    /******    XMLSerializer interface  ******/
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // The client context is checked after the endpoint context, so whenever a client context
        // exists its entry replaces the endpoint's, even with null. Only a null result falls back
        // to ExtensionMapping.serializationMapping.
        Map mapping = null;
        
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if(serviceEndpointContext != null)
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if(serviceClientContext != null)
            mapping = (Map)serviceClientContext .getContextData().get("serializationMapping");

        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;


        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the runtime class name with the userInfo QName, so a registered subclass
        // gets its own serializer and element name. For example, a plain UserInfo with no entry is
        // written as userInfo in the account namespace.
        if ((serializationMappingValue=(SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "userInfo"))))!=null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/account/5.0", "userInfo", mapping);
        }

    }
    
    /******    Serializer interface  ******/
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // Throws ClassCastException when data is not a UserInfo; the entry point above passes the
        // object through unchanged.
        UserInfo uddiObject = (UserInfo)data;
        try{
            // Attributes are written right after the element is opened and before any child,
            // because XML attributes belong to the start tag; leave must come after the body to
            // close the same element.
            dataWriter.enter(namespace, localName);
            
            // write attributes
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            
            // write element(s)
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            
            dataWriter.leave();
        } catch(IOException e) {
            // Writer failures surface to callers only as MessageCreatingException.
            throw new MessageCreatingException(e);
        }
    }
    
    /**
     * Writes nothing, so a userInfo element never carries attributes from this class, though the
     * method is still called between enter and serializeBody.
     */
    public void serializeAttribute(TokenWriter dataWriter, UserInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        
    }
    
    public void serializeBody(TokenWriter dataWriter, UserInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        
		// Children are written in a fixed order: loginName, fullName, description, email. Each is
		// a string element in the account namespace written through StringSerializer. A field for
		// which Helper.isNull returns true is omitted, so an object with all four unset yields an
		// empty userInfo element.
		String loginName = uddiObject.getLoginName();
		if (!Helper.isNull(loginName)) {
			if (mapping.containsKey(new SerializationMappingKey(loginName.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0","loginName")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(loginName.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "loginName")));
				StringSerializer.serialize(dataWriter, loginName, "http://ixretia.com/uddi/account/5.0", "loginName");
			} else {
				StringSerializer.serialize(dataWriter, loginName, "http://ixretia.com/uddi/account/5.0", "loginName");
			}
		}
 		String fullName = uddiObject.getFullName();
 		if (!Helper.isNull(fullName)) {
 			if (mapping.containsKey(new SerializationMappingKey(fullName.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0","fullName")))) {
 				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(fullName.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "fullName")));
 				StringSerializer.serialize(dataWriter, fullName, "http://ixretia.com/uddi/account/5.0", "fullName");
 			} else {
 				StringSerializer.serialize(dataWriter, fullName, "http://ixretia.com/uddi/account/5.0", "fullName");
 			}
 		}
 		String description = uddiObject.getDescription();
 		if (!Helper.isNull(description)) {
 			if (mapping.containsKey(new SerializationMappingKey(description.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0","description")))) {
 				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(description.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "description")));
 				StringSerializer.serialize(dataWriter, description, "http://ixretia.com/uddi/account/5.0", "description");
 			} else {
 				StringSerializer.serialize(dataWriter, description, "http://ixretia.com/uddi/account/5.0", "description");
 			}
 		}
        String email = uddiObject.getEmail();
        if (!Helper.isNull(email)) {
            if (mapping.containsKey(new SerializationMappingKey(email.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0","email")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(email.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "email")));
                StringSerializer.serialize(dataWriter, email, "http://ixretia.com/uddi/account/5.0", "email");
            } else {
                StringSerializer.serialize(dataWriter, email, "http://ixretia.com/uddi/account/5.0", "email");
            }
        }
    }
    
    /**
     * Does nothing, so no referenced objects are gathered for this type before writing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    /**
     * Ignores the configuration; this serializer reads no settings.
     */
    public void init(Configurable configurable) {
    }

    public String getMechanismType() {
        // The same mechanism string is returned by UserInfosSerializer and UserInfosDeserializer.
        return "ixretia:xmlser/1.0";
    }
}
