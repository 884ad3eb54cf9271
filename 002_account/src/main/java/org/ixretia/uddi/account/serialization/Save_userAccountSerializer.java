/*
 * Writes a Save_userAccount as XML: the outer element, an authInfo string child when present, then
 * a userAccount child when present, the same order the deserializer reads. The framework entry
 * picks a mapping table from the endpoint or client context, falling back to ExtensionMapping. A
 * mapping entry for the object's class under save_userAccount supplies the serializer and element
 * name to use; without one, this class writes the element as save_userAccount in the 5.0
 * namespace.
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
import org.ixretia.uddi.account.struct.Save_userAccount;
import org.ixretia.uddi.account.struct.UserAccount;
import org.ixretia.uddi.account.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Save_userAccountSerializer implements XMLSerializer,
		Serializer {
	/**
	 * Shared instance returned by getInstance; the class keeps no instance fields.
	 */
	public static final Save_userAccountSerializer serializer = new Save_userAccountSerializer();
	
	public static Save_userAccountSerializer getInstance() {
		return serializer;
	}


	/**
	 * Mapping choice mirrors the deserializer: client context data replaces the endpoint's, and a
	 * null result falls back to the default table.
	 */
	public void serialize(TokenWriter dataWriter, Object data,
			SerializationContext context, SerializationChain next)
			throws MessageCreatingException {

        String namespace = null;
        String local = null;

        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");

        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue serializationMappingValue = null;

        // The key combines the runtime class name with the element name. For example, a
        // Save_userAccount subclass registered with another element is written under that
        // element's namespace and local part by its registered serializer.
        if	((serializationMappingValue =(SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "save_userAccount")))) != null) {

            Serializer serializer = serializationMappingValue.getSerializer();
            namespace = serializationMappingValue.getElement().getNamespaceURI();
            local = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, local, mapping);
        }
        else
          serialize(dataWriter, data, "http://ixretia.com/uddi/account/5.0", "save_userAccount", mapping);
	}

	/**
	 * Opens the element, binds the empty prefix to its namespace, writes attributes and body, then
	 * closes it with leave. An IOException becomes a MessageCreatingException.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String local, Map mapping)
			throws MessageCreatingException {

		Save_userAccount uddiObject = ((Save_userAccount) data);
		try {
			dataWriter.enter(namespace, local);
			dataWriter.setPrefixForNamespace("", namespace);
			serializeAttribute(dataWriter, uddiObject, namespace, local, mapping);
			serializeBody(dataWriter, uddiObject, namespace, local, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * Save_userAccount has no XML attributes, so nothing is written.
	 */
	public void serializeAttribute(TokenWriter dataWriter, Save_userAccount uddiObject, String namespace, String local, Map mapping)
															throws MessageCreatingException {

		
	}

	/**
	 * Writes the children in the order authInfo then userAccount; a null mapping would fail on the
	 * first containsKey.
	 */
	public void serializeBody(TokenWriter dataWriter, Save_userAccount uddiObject, String namespace, String local, Map mapping)
													throws MessageCreatingException, IOException {

		
		SerializationMappingValue serializationMappingValue;


        String init;

        init = uddiObject.getAuthInfo();
		// An absent authInfo produces no element at all.
		if(!Helper.isNull(init)) {
            // Whether or not the mapping has an entry, authInfo is written as a string element
            // named authInfo in the 5.0 namespace.
            if(mapping.containsKey(new SerializationMappingKey(init.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "authInfo")))) {
                serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(init.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "authInfo")));
                StringSerializer.serialize(dataWriter, init, "http://ixretia.com/uddi/account/5.0", "authInfo");
            }

            else  StringSerializer.serialize(dataWriter, init, "http://ixretia.com/uddi/account/5.0", "authInfo");
        }

        UserAccount userAccount = uddiObject.getUserAccount();
        if(!Helper.isNull(userAccount)) {

            // A mapping entry for the userAccount's runtime class supplies both its serializer and
            // element name; otherwise UserAccountSerializer writes it as userAccount in the 5.0
            // namespace.
            if(mapping.containsKey(new SerializationMappingKey(userAccount.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "userAccount")))) {
                serializationMappingValue = (SerializationMappingValue) (mapping.get(new SerializationMappingKey(userAccount.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "userAccount"))));
                serializationMappingValue.getSerializer().serialize(dataWriter, userAccount, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            }

            else UserAccountSerializer.getInstance().serialize(dataWriter, userAccount, "http://ixretia.com/uddi/account/5.0", "userAccount", mapping);

        }

	}

	/**
	 * No references are collected for this type.
	 */
	public void grabReferences(Object data, SerializationContext ctx,
			SerializationChain next) throws MessageCreatingException {

	}

	public void init(Configurable conf) {
	}
    

    /**
     * Same mechanism identifier string as the matching deserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
    

}
