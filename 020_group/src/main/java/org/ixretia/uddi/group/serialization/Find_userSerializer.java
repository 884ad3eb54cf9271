/*
 * Writes a Find_user object as XML, mirroring Find_userDeserializer. The framework entry point
 * resolves a serialization mapping from the current service context. It then either hands the
 * object to a mapped serializer with the mapped element name or writes it itself as find_user in
 * the group namespace. The element writer opens the element, lets Find_userAccountSerializer and
 * this class write attributes and then body content, and closes it; groupName is the only field
 * this class writes itself.
 */
package org.ixretia.uddi.group.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.account.serialization.Find_userAccountSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.Find_user;
import org.ixretia.uddi.group.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_userSerializer implements XMLSerializer, Serializer {

public static final Find_userSerializer serializer = new Find_userSerializer();

public static Find_userSerializer getInstance() {
        return serializer;
}
        
/**
 * A client-context mapping overrides an endpoint one even when its entry is null, and null falls
 * back to ExtensionMapping.serializationMapping. The key uses the runtime class name of data, so a
 * subclass registered under its own name can get its own serializer and element name.
 */
public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
Map mapping = null;
ServiceEndpointContext seContext = Current.getServiceEndpointContext();
if (seContext != null) {
   mapping = (Map)seContext.getContextData().get("serializationMapping");
}
ServiceClientContext scContext = Current.getServiceClientContext();
if (scContext != null) {
        mapping = (Map)scContext.getContextData().get("serializationMapping");
}
if (mapping == null) {
        mapping = ExtensionMapping.serializationMapping;
}
SerializationMappingValue mv = null;
if ((mv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "find_user")))) != null) {
Serializer ser = mv.getSerializer();
String elementNamespace = mv.getElement().getNamespaceURI();
String elementName = mv.getElement().getLocalPart();
ser.serialize(dataWriter, data, elementNamespace, elementName, mapping);
        } else {
        serialize(dataWriter, data, "http://ixretia.com/uddi/group/5.0", "find_user", mapping);
        }
  }

/**
 * data must be a Find_user, or the cast throws ClassCastException before anything is written.
 */
public void serialize(TokenWriter dataWriter, Object data, String elementNamespace, String elementName, Map mapping) throws MessageCreatingException {
Find_user uddiObject = (Find_user)data;

try {
                dataWriter.enter(elementNamespace, elementName);
                // Set right after enter so the default namespace binding is in place before any
                // attribute or child is written.
                dataWriter.setPrefixForNamespace("", elementNamespace);
                
// Both attribute writers run before either body writer because attributes belong to the start tag
// and must come before child content; in each phase account-level output comes first.
Find_userAccountSerializer.getInstance().serializeAttribute(dataWriter, uddiObject, elementNamespace, elementName, mapping);
serializeAttribute(dataWriter, uddiObject, elementNamespace, elementName, mapping);
Find_userAccountSerializer.getInstance().serializeBody(dataWriter, uddiObject, elementNamespace, elementName, mapping);
serializeBody(dataWriter, uddiObject, elementNamespace, elementName, mapping);
                
                dataWriter.leave();
} catch (IOException e) {
        // IOException from the writers, including serializeBody, is rethrown as
        // MessageCreatingException.
        throw new MessageCreatingException(e);
}
}
        
/**
 * Find_user adds no attributes of its own, so this writes nothing.
 */
public void serializeAttribute(TokenWriter dataWriter, Find_user uddiObject, String elementNamespace, String elementName, Map mapping) throws MessageCreatingException {        }
        
public void serializeBody(TokenWriter dataWriter, Find_user uddiObject, String elementNamespace, String elementName, Map mapping) throws MessageCreatingException, IOException {
        String groupNameField = null;
        //serialize field
        groupNameField = uddiObject.getGroupName();
        // A groupName that Helper.isNull reports as null is left out, and Find_userDeserializer
        // rejects a find_user without groupName.
        if (!Helper.isNull(groupNameField)) {
                SerializationMappingValue mv = null;
                // Whether or not the mapping has an entry for this class under groupName,
                // StringSerializer writes the value as the groupName element in the group
                // namespace.
                if (mapping.containsKey(new SerializationMappingKey(groupNameField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "groupName")))) {
                        mv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(groupNameField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "groupName")));
                        StringSerializer.serialize(dataWriter, groupNameField, "http://ixretia.com/uddi/group/5.0", "groupName");
                } else {
                        StringSerializer.serialize(dataWriter, groupNameField, "http://ixretia.com/uddi/group/5.0", "groupName");
                }
         }
        
  }

public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {}

public void init(Configurable conf){
}

/**
 * Same identifier that Find_userDeserializer returns.
 */
public String getMechanismType() {
        return "ixretia:xmlser/1.0";
}
}
