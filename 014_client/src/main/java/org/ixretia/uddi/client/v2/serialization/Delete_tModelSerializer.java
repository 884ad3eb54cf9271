/*
 * Writes a Delete_tModel object as a delete_tModel element in the urn:uddi-org:api_v2 namespace
 * through a TokenWriter. The framework entry serialize(TokenWriter, Object, SerializationContext,
 * SerializationChain) picks a serialization mapping from the current call context. When that
 * mapping names another serializer for the object's class, the whole object goes to that
 * serializer. Otherwise the five-argument serialize opens the element, writes the generic
 * attribute and then the authInfo and tModelKey children. The same mapping is passed down, so each
 * tModelKey can be redirected as well.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.Delete_tModel;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_tModelSerializer implements XMLSerializer, Serializer {
    /**
     * Static single instance of this serializer.
     */
    public final static Delete_tModelSerializer serializer = new Delete_tModelSerializer();
    /**
     * Constructor
     */
    public Delete_tModelSerializer() {
    }
    /**
     * Returns static single instance of this serializer.
     */
    public static Delete_tModelSerializer getInstance() {
        return serializer;
    }
    /**
     * Serializes an object.
     * @param dataWriter Data writer.
     * @param data Object to be serialized.
     * @param context Serialization context.
     * @param next Next serializer in the chain.
     * @exception MessageCreatingException
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        // The endpoint context is read first and the client context second, so the client entry
        // wins when both exist. A client context without a serializationMapping entry resets
        // mapping to null even if the endpoint supplied one, and the default below then applies.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        
        // mapping == null == one is called serialize() directly, mapping defined in ExtensionMapping.java is used
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        
        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the runtime class name of data with the default element, e.g. the
        // Delete_tModel class name with {urn:uddi-org:api_v2}delete_tModel. A hit supplies both
        // the serializer and the element name to write, so a mapping can rename the element or
        // replace the writer.
        if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "delete_tModel")))) != null) {
              Serializer serializer = serializationMappingValue.getSerializer();
              String uri = serializationMappingValue.getElement().getNamespaceURI();
              String name = serializationMappingValue.getElement().getLocalPart();
              serializer.serialize(dataWriter, data, uri, name, mapping);
        } else {
            // No entry for this class: write under the default element name.
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "delete_tModel", mapping);
        }
    }
    /**
     * Serializes an object.
     * @param dataWriter Data writer.
     * @param data Object to be serialized.
     * @param namespace Namespace.
     * @param name Name.
     * @exception MessageCreatingException
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping) throws MessageCreatingException {
        // The cast fails for anything but a Delete_tModel, and writer IOExceptions are wrapped so
        // callers see only MessageCreatingException.
        Delete_tModel uddiObject = (Delete_tModel)data;
        try {
            dataWriter.enter(namespace, name);
            // Making the element namespace the default (empty prefix) right after enter lets
            // children in the same namespace be written without a prefix.
            dataWriter.setPrefixForNamespace("", namespace);
            // Attributes are written before the body so they attach to the start tag ahead of any
            // child element.
            serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);
            serializeBody(dataWriter, uddiObject, namespace, name, mapping);
            dataWriter.leave();
        } catch (java.io.IOException e) {
            throw new MessageCreatingException(e);
        }
    }
    public void serializeAttribute(TokenWriter dataWriter, Delete_tModel uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException {
        //generic
        String local_generic = uddiObject.getGeneric();
        // generic is written as an unqualified attribute and left out entirely when Helper.isNull
        // reports it absent.
        if (Helper.isNull(local_generic) == false) {
            StringSerializer.serializeAttribute(dataWriter, local_generic, "", "generic");
        }
    }
    public void serializeBody(TokenWriter dataWriter, Delete_tModel uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException, IOException {
        // authInfo
        String local_authInfo = uddiObject.getAuthInfo();
        // authInfo is a single child written before the keys, and it is skipped when absent; both
        // branches write it with StringSerializer under the fixed name authInfo.
        if (Helper.isNull(local_authInfo) == false) {
            if (mapping.containsKey(new SerializationMappingKey(local_authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")))) {
                SerializationMappingValue value_authInfo = 
                (SerializationMappingValue) mapping.get(new SerializationMappingKey(local_authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));
                StringSerializer.serialize(dataWriter, local_authInfo, "urn:uddi-org:api_v2", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, local_authInfo, "urn:uddi-org:api_v2", "authInfo");
            }
        }
        // tModelKeyArrayList
        StringArrayList local_tModelKeyArrayList = uddiObject.getTModelKeyArrayList();
        // A null or empty list writes nothing; otherwise each key becomes its own tModelKey
        // element in iteration order, so three keys give three sibling elements.
        if (Helper.isNull(local_tModelKeyArrayList) == false && local_tModelKeyArrayList.size() > 0) {
            Serializer serializer=null;
            String uri;
            String name1;
            SerializationMappingValue serializationMappingValue_tModelKey=null;
            StringArrayListIterator it_tModelKey = local_tModelKeyArrayList.stringArrayListIterator();
            while (it_tModelKey.hasNext() == true) {
                String tModelKey = it_tModelKey.next();
                // Keys are Strings, so the lookup key is always the String class name with
                // {urn:uddi-org:api_v2}tModelKey, and one mapping entry redirects every key.
                if ((serializationMappingValue_tModelKey = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(tModelKey.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModelKey")))) != null) {
                    serializer = serializationMappingValue_tModelKey.getSerializer();
                    uri = serializationMappingValue_tModelKey.getElement().getNamespaceURI();
                    name1 = serializationMappingValue_tModelKey.getElement().getLocalPart();
                    serializer.serialize(dataWriter,tModelKey,uri,name1, mapping);
                } else {
                    StringSerializer.serialize(dataWriter,tModelKey,"urn:uddi-org:api_v2","tModelKey");
                }
            }
        }
    }
    /**
     * Grabs references.
     * @param data Object whose references will be grabbed.
     * @param context Serialization context.
     * @param next Next serializer in the chain.
     * @exception MessageCreatingException
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }
    /**
     * Nothing is configured; the serializer works only from its arguments and the context mapping.
     */
    public void init(Configurable configurable) {
    }
    public String getMechanismType() {
        // Same mechanism identifier that the Description and Direction deserializers return.
        return "ixretia:xmlser/1.0";
    }
}
