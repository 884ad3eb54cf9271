/*
 * Writes a UDDI v2 find_binding request object to XML through a TokenWriter. The context-aware
 * serialize first picks a serialization mapping: the client context's, else the endpoint
 * context's, else the ExtensionMapping default. It then either hands the object to a serializer
 * mapped for its class and the find_binding element, or writes it with the local five-argument
 * serialize. That path opens the element and writes generic, maxRows and serviceKey as attributes
 * right after opening it, before any child. It then writes the body: authInfo, a findQualifiers
 * wrapper when qualifiers exist, and a tModelBag that is emitted in every case.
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
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Find_binding;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

// Serializer for Find_binding object
//


public class Find_bindingSerializer implements XMLSerializer, Serializer {
    /**
     * One shared instance, returned by getInstance; the class keeps no per-call state, so all
     * callers can use it.
     */
    public final static Find_bindingSerializer serializer = new Find_bindingSerializer();


    // return one instance of the class serializer
    public static Find_bindingSerializer getInstance(){
        return serializer;
    }

    // Serialize the object
    public void serialize(TokenWriter dataWriter, Object data,
                          SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
        // the client context mapping wins over the endpoint one, the default mapping is the fallback
        java.util.Map mapping = null;
        // The endpoint context is checked first, so a client context, when present, overwrites its
        // result even with null; a client context without a mapping entry therefore drops the
        // endpoint mapping and falls through to the default.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping =
                    (java.util.Map) serviceEndpointContext
                    .getContextData()
                    .get("serializationMapping");
   
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping =
                    (java.util.Map) serviceClientContext
                    .getContextData()
                    .get("serializationMapping");
    
        }
        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;
        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the runtime class name of data with the v2 find_binding QName, so a
        // Find_binding instance looks up (its class name, {urn:uddi-org:api_v2}find_binding); a
        // subclass gets a different key and can be routed to another serializer.
        if ((
                serializationMappingValue =
                (SerializationMappingValue) mapping
                .get(
                new SerializationMappingKey(
                data.getClass().getName(),
                new QName("urn:uddi-org:api_v2", "find_binding"))))
                != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String name = serializationMappingValue.getElement().getLocalPart();

       		// The mapped serializer writes under the element name taken from the mapping value,
       		// which may differ from find_binding, and receives the same mapping for its nested
       		// lookups.
       		serializer.serialize(dataWriter, data,namespace,name, mapping);
        } else
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "find_binding", mapping);
    }


    // Serialize the object
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping)
            throws MessageCreatingException {

        // Throws ClassCastException if data is not a Find_binding.
        Find_binding uddiObject = (Find_binding) data;

        try {
            dataWriter.enter(namespace, name);
            // Binds the empty prefix to the element's namespace before any attribute or child is
            // written.
            dataWriter.setPrefixForNamespace("", namespace);

            serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);

            serializeBody(dataWriter, uddiObject , namespace, name, mapping);

            dataWriter.leave();

        } catch (IOException e) {
            // IOException from the writer, including any raised inside serializeBody, is wrapped
            // so callers see only MessageCreatingException.
            throw new MessageCreatingException(e);
        }
    }


    // serialize the attributes
    public void serializeAttribute(TokenWriter dataWriter, Find_binding uddiObject , String namespace, String name, Map mapping)
            throws MessageCreatingException {

        // Attributes go in the empty namespace, and each is skipped when Helper.isNull reports it
        // absent, so a request with no maxRows carries no maxRows attribute.
        String generic = uddiObject.getGeneric();
        if (!Helper.isNull(generic))
            StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");

        Integer maxRows = uddiObject.getMaxRows();
        if (!Helper.isNull(maxRows))
            IntegerSerializer.serializeAttribute(dataWriter, maxRows, "", "maxRows");

        String serviceKey = uddiObject.getServiceKey();
        if (!Helper.isNull(serviceKey))
            StringSerializer.serializeAttribute(dataWriter, serviceKey, "", "serviceKey");
    }

    
    // serialize the body
    public void serializeBody(TokenWriter dataWriter, Find_binding uddiObject , String namespace, String name, Map mapping)
            throws MessageCreatingException, java.io.IOException {

        String authInfo = uddiObject.getAuthInfo();
        // authInfo is the first child element and is written only when present; mapping must be
        // non-null here, since containsKey is called on it whenever authInfo is set.
        if (!Helper.isNull(authInfo))
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")))) {
            	SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping
            	.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));
            	StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
            }
            else
        	StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
    
        // find qualifiers
        StringArrayList findQualifierArrayList = uddiObject.getFindQualifierArrayList();

        // The findQualifiers wrapper is written only for a non-null, non-empty list, so an empty
        // list produces no element at all.
        if (!Helper.isNull(findQualifierArrayList)) {
            if (findQualifierArrayList.size() > 0) {
                dataWriter.enter("urn:uddi-org:api_v2", "findQualifiers");

                // init the serialization objects
                Serializer serializer = null;
                String namesp = null;
                String nam = null;
                SerializationMappingValue serializationMappingValue = null;

                StringArrayListIterator findQualifierArrayListIterator = findQualifierArrayList.stringArrayListIterator();
                while (findQualifierArrayListIterator.hasNext()) {
                    String str = findQualifierArrayListIterator.next();
                    // Each qualifier is looked up by (java.lang.String, findQualifier); a mapped
                    // serializer may write it under another element name, otherwise it is written
                    // as findQualifier in the v2 namespace.
                    if ((
                            serializationMappingValue =
                            (SerializationMappingValue) mapping
                            .get(
                            new SerializationMappingKey(
                            str.getClass().getName(),
                            new QName("urn:uddi-org:api_v2", "findQualifier"))))
                            != null) {
                        // serializer, namesp and nam are reused across iterations but reassigned
                        // before each use, so no value leaks from one qualifier to the next.
                        serializer = serializationMappingValue.getSerializer();
                        namesp = serializationMappingValue.getElement().getNamespaceURI();
                        nam = serializationMappingValue.getElement().getLocalPart();
                        serializer.serialize(dataWriter, str,namesp,nam, mapping);
                    } else
                        StringSerializer.serialize(dataWriter, str, "urn:uddi-org:api_v2", "findQualifier");
                }
                dataWriter.leave();
            }
        }
        
        // tModel key serialization
        StringArrayList tmodelKeysArray = uddiObject.getTModelKeyArrayList();
        // tModelBag is opened before the null and size checks, so a missing or empty key list
        // still yields an empty tModelBag element.
        dataWriter.enter("urn:uddi-org:api_v2", "tModelBag");
        if (!Helper.isNull(tmodelKeysArray)) {

            if (tmodelKeysArray.size() > 0) {
                // init the serialization objects
                Serializer serializer = null;
                String namesp = null;
                String nam = null;
                SerializationMappingValue serializationMappingValue = null;

                StringArrayListIterator tmodelKeysArrayListIterator = tmodelKeysArray.stringArrayListIterator();
                while (tmodelKeysArrayListIterator.hasNext()) {
                    String str = tmodelKeysArrayListIterator.next();
                    // Same lookup scheme as the qualifiers, keyed on the tModelKey QName; unmapped
                    // keys are written as tModelKey elements.
                    if ((
                            serializationMappingValue =
                            (SerializationMappingValue) mapping
                            .get(
                            new SerializationMappingKey(
                            str.getClass().getName(),
                            new QName("urn:uddi-org:api_v2", "tModelKey"))))
                            != null) {
                        serializer = serializationMappingValue.getSerializer();
                        namesp = serializationMappingValue.getElement().getNamespaceURI();
                        nam = serializationMappingValue.getElement().getLocalPart();
                        serializer.serialize(dataWriter, str,namesp,nam, mapping);
                    } else
                        StringSerializer.serialize(dataWriter, str, "urn:uddi-org:api_v2", "tModelKey");
                }
            }
        }

        // Closes the tModelBag opened above; it runs whether or not any keys were written, keeping
        // enter and leave balanced.
        dataWriter.leave();
    }

    //-------------------------------------------------------------
    // there are no references to enlist
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
            throws org.garnetor.xmlrpc.MessageCreatingException {
    }

    /**
     * Ignores its configuration; the serializer has no settings, which is why the single shared
     * instance works for every caller.
     */
    public void init(Configurable configurable) {
    }

    /**
     * Returns the same fixed mechanism identifier on every call.
     */
    public String getMechanismType() {
          return "ixretia:xmlser/1.0";
    }
}
