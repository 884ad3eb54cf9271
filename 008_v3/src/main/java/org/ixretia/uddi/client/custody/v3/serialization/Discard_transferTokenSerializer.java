/*
 * Writes a Discard_transferToken as XML, mirroring what Discard_transferTokenDeserializer parses.
 * The framework entry point resolves a serialization mapping from the endpoint context, then the
 * client context, then ExtensionMapping. A serializer registered for the object's class and the
 * standard element name then writes the whole element under its own element name. Otherwise the
 * element is written under the default name, with its namespace as the default namespace and no
 * attributes. Its body holds an optional authInfo followed by either the transferToken or a keyBag
 * of key elements, in the order the deserializer expects.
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
import org.ixretia.uddi.client.custody.v3.struct.Discard_transferToken;
import org.ixretia.uddi.client.custody.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.custody.v3.struct.TransferToken;
import org.ixretia.uddi.client.custody.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Discard_transferTokenSerializer implements XMLSerializer, Serializer {

    /**
     * Shared single instance; the class keeps no per-call state.
     */
    public static final Discard_transferTokenSerializer serializer = new Discard_transferTokenSerializer();

    public static Discard_transferTokenSerializer getInstance() {
        return serializer;
    }


    /**
     * A current client context replaces any endpoint mapping, even when it holds none, and a null
     * result falls back to the default mapping.
     */
    public void serialize(TokenWriter dataWriter, Object o, SerializationContext serializationContext, SerializationChain serializationChain) throws MessageCreatingException {
        Map mapping = null;

        ServiceEndpointContext sec = Current.getServiceEndpointContext();
        if (sec != null) {
            mapping = (Map) sec.getContextData().get("serializationMapping");
        }
        ServiceClientContext scc = Current.getServiceClientContext();
        if (scc != null) {
            mapping = (Map) scc.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue smv = null;

        // The key is the object's runtime class name plus the standard element QName, so a
        // subclass can be mapped on its own. The mapped value also supplies the element name to
        // write.
        if ((smv = (SerializationMappingValue) mapping.get(new SerializationMappingKey(o.getClass().getName(), new QName("urn:uddi-org:custody_v3", "discard_transferToken")))) != null) {

            Serializer serializer = smv.getSerializer();
            String namespace = smv.getElement().getNamespaceURI();
            String localName = smv.getElement().getLocalPart();
            serializer.serialize(dataWriter, o, namespace, localName, mapping);
        }
        else {
            serialize(dataWriter, o, "urn:uddi-org:custody_v3", "discard_transferToken", mapping);
        }
    }

    /**
     * data must be a Discard_transferToken, or the cast throws ClassCastException. The enter call
     * is balanced by leave once the attributes and body are written.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Discard_transferToken uddiObject = (Discard_transferToken) data;

        try {
            dataWriter.enter(namespace, localName);
            // Binding the namespace to the empty prefix makes it the default namespace inside this
            // element.
            dataWriter.setPrefixForNamespace("", namespace);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);


            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        }
        catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes no attributes for this type.
     */
    public void serializeAttribute(TokenWriter dataWriter, Discard_transferToken uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }

    /**
     * Writes the children in schema order: authInfo first, then exactly one alternative of the
     * choice.
     */
    public void serializeBody(TokenWriter dataWriter, Discard_transferToken uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        SerializationMappingValue smv = null;
        String authInfo = uddiObject.getAuthInfo();

        // authInfo is written under the api_v3 authInfo name when present.
        if (!Helper.isNull(authInfo)) {
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
                smv = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));

                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            }
            else {

                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            }
        }

        TransferToken transferToken = uddiObject.getTransferToken();

        // The choice favours transferToken. When it is present, any keyArrayList is left out, so
        // an object holding both a token and three keys produces only the transferToken element.
        if (!Helper.isNull(transferToken)) {
            // A mapped serializer writes the token under the mapped element name; otherwise
            // TransferTokenSerializer writes it under the standard custody_v3 transferToken name.
            if (mapping.containsKey(new SerializationMappingKey(transferToken.getClass().getName(), new QName("urn:uddi-org:custody_v3", "transferToken")))) {
                smv = (SerializationMappingValue) mapping.get(new SerializationMappingKey(transferToken.getClass().getName(), new QName("urn:uddi-org:custody_v3", "transferToken")));
                smv.getSerializer().serialize(dataWriter, transferToken, smv.getElement().getNamespaceURI(), smv.getElement().getLocalPart(), mapping);
            }
            else {

                TransferTokenSerializer.getInstance().serialize(dataWriter, transferToken, "urn:uddi-org:custody_v3", "transferToken", mapping);
            }
        }
        else {

            StringArrayList keyArrayList = uddiObject.getKeyArrayList();
            if (!Helper.isNull(keyArrayList)) {

                // The keyBag wrapper is opened once and closed after all the keys are written.
                dataWriter.enter("urn:uddi-org:custody_v3", "keyBag");
                Serializer s = null;
                String n = null;
                String t = null;

                for (StringArrayListIterator iterator = keyArrayList.stringArrayListIterator(); iterator.hasNext();) {

                    String temp = iterator.next();
                    // Each key is looked up by the String class name and the standard key name, so
                    // a mapped serializer can write it under another element name.
                    if ((smv = (SerializationMappingValue) mapping.get(new SerializationMappingKey(temp.getClass().getName(), new QName("urn:uddi-org:custody_v3", "key")))) != null) {

                        s = smv.getSerializer();
                        n = smv.getElement().getNamespaceURI();
                        t = smv.getElement().getLocalPart();
                        s.serialize(dataWriter, temp, n, t, mapping);
                    }
                    else {

                        StringSerializer.serialize(dataWriter, temp, "urn:uddi-org:custody_v3", "key");
                    }
                }

                dataWriter.leave();
            }
        }
    }

    /**
     * Collects no references for this type.
     */
    public void grabReferences(Object o, SerializationContext serializationContext, SerializationChain serializationChain) throws MessageCreatingException {
    }

    /**
     * Reads no configuration.
     */
    public void init(Configurable configurable) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
