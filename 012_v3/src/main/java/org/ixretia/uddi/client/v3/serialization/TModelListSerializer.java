package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.TModelList;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Writes a TModelList as a tModelList element, or as whatever element a serializer registered in
 * the mapping for the data's runtime class names.
 */
public class TModelListSerializer implements XMLSerializer, Serializer {

    // singleton instance
    public static final TModelListSerializer serializer = new TModelListSerializer();

    public static TModelListSerializer getInstance() {
        return serializer;
    }

    /**
    * Serializes object, passed as the first argument, to the xml structure
    *
    * @param dataWriter TokenWriter, which wraps xml under construction
    *
    * @param data Instance of the Object to be serialized
    *
    * @param context serialization context
    *
    * @param next serialization chain
    *
    * @exception MessageCreatingException
    */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;

        // construct mapping
        ServiceEndpointContext srvSideContext = Current.getServiceEndpointContext();
        if (srvSideContext != null) {
            // The client context is read after the endpoint context, so its mapping takes
            // precedence. The static default applies only when neither context yields a mapping.
            mapping = (Map)srvSideContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext cliSideContext = Current.getServiceClientContext();
        if (cliSideContext != null) {
            mapping = (Map)cliSideContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;
        // The lookup is keyed on the concrete class name, so a subclass of TModelList can get its
        // own serializer and element name.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelList")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();
            // the serializer registered for this data class may write an element
            // with a different namespace and localName
            serializer.serialize(dataWriter, data, namespace, localName, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "tModelList", mapping);
        }
    }

    /**
    * Serializes object, given as the first argument to xml structure - specified by the second argument.
    *
    * @param dataWriter TokenWriter, which wraps xml under construction
    *
    * @param data Object which represents xml structure
    *
    * @param namespace of global element, which is being serialized
    *
    * @param localName of global element, which is being serialized
    *
    * @param mapping serialization mapping with user defined serializers
    *
    * @exception MessageCreatingException
    */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // Data must be a TModelList, or this cast throws ClassCastException.
        TModelList uddiObject = (TModelList)data;

        try {
            // global element tModelList
            dataWriter.enter(namespace, localName);
            // add default namespace
            dataWriter.setPrefixForNamespace("", namespace);

            // Attributes are written before the body because they must precede any child content
            // in the start tag.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            // global element tModelList
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
    * Serializes attributes for tModelList element, which is being serialized
    *
    * @param dataWriter TokenWriter, which wraps xml under construction
    *
    * @param uddiObject Instance of the Object to be serialized
    *
    * @param namespace of global element, which is being serialized
    *
    * @param localName of global element, which is being serialized
    *
    * @param mapping serialization mapping with user defined serializers
    *
    * @exception MessageCreatingException
    */
    public void serializeAttribute(TokenWriter dataWriter, TModelList uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // attributes
        Boolean truncated = uddiObject.getTruncated();
        // A null truncated is omitted altogether rather than written as false. It is written
        // unqualified, matching what the deserializer accepts.
        if (!Helper.isNull(truncated)) {
            BooleanSerializer.serializeAttribute(dataWriter, truncated, "", "truncated");
        }
    }

    /**
    * Serializes body of tModelList element, which is being serialized (subelements)
    *
    * @param dataWriter TokenWriter, which wraps xml under construction
    *
    * @param uddiObject Instance of the Object to be serialized
    *
    * @param namespace of global element, which is being serialized
    *
    * @param localName of global element, which is being serialized
    *
    * @param mapping serialization mapping with user defined serializers
    *
    * @exception MessageCreatingException
    */
    public void serializeBody(TokenWriter dataWriter, TModelList uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        // subelements
        org.ixretia.uddi.client.v3.struct.ListDescription listDescriptionField = uddiObject.getListDescription();
        if (!Helper.isNull(listDescriptionField)) {
            // A mapped serializer chooses its own element name, which allows an extension element
            // in place of listDescription.
            if (mapping.containsKey(new SerializationMappingKey(listDescriptionField.getClass().getName(), new QName("urn:uddi-org:api_v3", "listDescription")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(listDescriptionField.getClass().getName(), new QName("urn:uddi-org:api_v3", "listDescription")));
                serializationMappingValue.getSerializer().serialize(dataWriter, listDescriptionField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                ListDescriptionSerializer.getInstance().serialize(dataWriter, listDescriptionField, "urn:uddi-org:api_v3", "listDescription", mapping);
            }
        }

        org.ixretia.uddi.client.v3.struct.TModelInfoArrayList tModelInfoArrayList = uddiObject.getTModelInfoArrayList();
        // The tModelInfos wrapper is written only when there is at least one entry, so both a null
        // list and an empty list produce no element. Reading such a document back therefore leaves
        // the list null.
        if (!Helper.isNull(tModelInfoArrayList) && tModelInfoArrayList.size() > 0) {
            dataWriter.enter("urn:uddi-org:api_v3", "tModelInfos");
            Serializer serializer = null;
            String nspace = null;
            String lName = null;
            SerializationMappingValue serializationMappingValue = null;
            for (org.ixretia.uddi.client.v3.struct.TModelInfoArrayListIterator iterator = tModelInfoArrayList.tModelInfoArrayListIterator(); iterator.hasNext();) {
                org.ixretia.uddi.client.v3.struct.TModelInfo tModelInfo = iterator.next();
                // The mapping is looked up again for every item because entries can be of
                // different runtime subclasses.
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(tModelInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelInfo")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    nspace = serializationMappingValue.getElement().getNamespaceURI();
                    lName = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, tModelInfo, nspace, lName, mapping);
                } else {
                    TModelInfoSerializer.getInstance().serialize(dataWriter, tModelInfo, "urn:uddi-org:api_v3", "tModelInfo", mapping);
                }
            }
            // Closes tModelInfos. This must pair with the enter above, or the following elements
            // would nest inside it.
            dataWriter.leave();
        }
    }

    /**
    * Makes object available for further use in chain; nothing to do here.
    *
    * @param object - Object to be added to the collection of
    * externally referenced objects.
    *
    * @param context serialization context
    *
    * @param next serialization chain
    *
    * @exception MessageCreatingException
    */
    public void grabReferences(Object object, SerializationContext context, SerializationChain next) throws MessageCreatingException {

    }

    /**
    * Initializes the serializer; there is nothing to configure.
    *
    * @param configurable the configuration
    *
    */
    public void init(Configurable configurable)
    {}


    // Serialization mechanism type this serializer
    // deals with.
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }


}
