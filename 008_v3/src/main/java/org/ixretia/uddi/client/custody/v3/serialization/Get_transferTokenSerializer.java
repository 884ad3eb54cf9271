/*
 * Writes a Get_transferToken struct as a custody get_transferToken XML element. The framework
 * entry point resolves a serialization mapping from the current call context. It then either
 * passes the whole struct to a serializer registered for its class and element name or writes it
 * here. Writing opens the element and makes its namespace the default, then writes the optional
 * api_v3 authInfo and a keyBag holding one key element per string. Each key may go through its own
 * mapped serializer.
 */
package org.ixretia.uddi.client.custody.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.custody.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.custody.v3.struct.Get_transferToken;
import org.ixretia.uddi.client.custody.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_transferTokenSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance; the class has no other fields, so one object serves every call.
     */
    public static final Get_transferTokenSerializer serializer = new Get_transferTokenSerializer();

    public static Get_transferTokenSerializer getInstance() {return serializer;}

    /**
     * The endpoint context's serializationMapping is read first, and the client context's value
     * replaces it whenever a client context exists. With no map from either, the ExtensionMapping
     * default applies.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {


    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
        mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");}





    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
        mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");}
    if (mapping == null) {
        mapping = ExtensionMapping.serializationMapping;}
    SerializationMappingValue serializationMappingValue = null;
    // Looks up by the runtime class name of data and the standard element name. A hit supplies
    // both the serializer and the element name it writes under.
    if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:custody_v3", "get_transferToken")))) != null) {
        Serializer serializer = serializationMappingValue.getSerializer();
        String namespace = serializationMappingValue.getElement().getNamespaceURI();
        String localName = serializationMappingValue.getElement().getLocalPart();
        serializer.serialize(dataWriter, data, namespace, localName, mapping);} else {
            serialize(dataWriter, data, "urn:uddi-org:custody_v3", "get_transferToken", mapping);}

    }

    /**
     * data must be a Get_transferToken, or the cast throws ClassCastException. enter and leave
     * bracket the element, so everything the attribute and body steps write nests inside it.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Get_transferToken uddiObject = (Get_transferToken)data;

        try {
            dataWriter.enter(namespace, localName);
            // Binding the empty prefix makes namespace the default, so children in that namespace
            // need no prefix.
            dataWriter.setPrefixForNamespace("", namespace);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();

        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }


    }

    /**
     * Get_transferToken has no XML attributes, so nothing is written.
     */
    public void serializeAttribute(TokenWriter dataWriter, Get_transferToken uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {}

    /**
     * Children follow schema order: authInfo first, then keyBag, which is the order the
     * deserializer expects.
     */
    public void serializeBody(TokenWriter dataWriter, Get_transferToken uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

    String authInfo = null;
    String key = null;

    authInfo = uddiObject.getAuthInfo();
    // authInfo is optional and skipped when Helper.isNull reports it absent. Otherwise it is
    // written as the api_v3 authInfo element.
    if (!Helper.isNull(authInfo)) {
        if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
          SerializationMappingValue serializationMappingValue = null;
          serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));



          StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");} else {
              StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");}}


    StringArrayList keyArrayList = uddiObject.getKeyArrayList();
    // keyBag is written even for a null or empty list, as an empty element, because the
    // deserializer rejects input that has no keyBag.
    dataWriter.enter("urn:uddi-org:custody_v3", "keyBag");
    if (!Helper.isNull(keyArrayList) && (keyArrayList.size() > 0)) {
      Serializer serializer = null;
      String namespaceURI = null;
      String localPart = null;
      SerializationMappingValue  serializationMappingValue = null;
      for (StringArrayListIterator i = keyArrayList.stringArrayListIterator(); i.hasNext(); ) {
        key = i.next();

        // Each key is looked up by its class name and the custody key element. With no entry it is
        // written as plain text, e.g. keys k1 and k2 give two key elements, k1 then k2, inside
        // keyBag.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(key.getClass().getName(), new QName("urn:uddi-org:custody_v3", "key")))) != null) {
          serializer = serializationMappingValue.getSerializer();
          namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
          localPart = serializationMappingValue.getElement().getLocalPart();
          serializer.serialize(dataWriter, key, namespaceURI, localPart, mapping);} else {
    StringSerializer.serialize(dataWriter, key, "urn:uddi-org:custody_v3", "key");}}}
          // Closes keyBag, balancing the enter above whether or not any key was written.
          dataWriter.leave();


    }

    /**
     * No references are gathered for this type.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {}

    public void init(Configurable configurable) {}

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
