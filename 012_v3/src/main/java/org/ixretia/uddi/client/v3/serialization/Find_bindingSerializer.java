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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Find_binding;
import org.ixretia.uddi.client.v3.struct.Find_tModel;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for UDDI struct Find_binding
 */
public class Find_bindingSerializer implements XMLSerializer, Serializer {

    /** Singleton instance of the class. */
    public static final Find_bindingSerializer serializer = new Find_bindingSerializer();

    /**
     * Gets a singleton instance.
     *
     * @return the singleton instance.
     */
    public static Find_bindingSerializer getInstance() {
        // The instance holds no state, so one shared instance serves all callers.
        return serializer;
    }

    /**
     * Serializes an object.  <p/> This method is used in mapped serialization.
     *
     * @param dataWriter the stream to write serialized data to.
     * @param data       object to serialize.
     * @param context    the serialization context describing the object being
     *                   serialized.
     * @param next       the next item in the serialization chain.
     * @throws org.garnetor.xmlrpc.MessageCreatingException
     *          in case of serialization failure.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException {

        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            // A client context found here overrides any mapping taken from the endpoint context,
            // so when both exist the client's mapping wins, even when the client has none and the
            // lookup gives null.
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        // With no per-call mapping the shared ExtensionMapping table is used, so the mapping is
        // never null past this line.
        if (mapping == null) mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue serializationMappingValue = null;
        // A mapping entry keyed by the runtime class name and the find_binding element lets
        // another serializer and element name replace the defaults; with no entry the object is
        // written as find_binding in the UDDI v3 namespace.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_binding")))) != null){
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, namespace, localName, mapping);
        }
        else {
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "find_binding", mapping);
        }
     }

    /**
     * Serializes an object with the given QName.
     *
     * @param dataWriter the stream to write serialized data to.
     * @param data       object to serialize.
     * @param namespace  namespace of the serialized element.
     * @param localName  local name of the serialized element.
     * @param mapping    serilaization mapping.
     * @throws org.garnetor.xmlrpc.MessageCreatingException
     *          in case of serialization failure.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
        throws MessageCreatingException {

        // The data must be a Find_binding; any other type fails here with a ClassCastException
        // before anything is written.
        Find_binding uddiObject = (Find_binding) data;

        try {
            dataWriter.enter(namespace, localName);
            // Binding the empty prefix to the element's own namespace makes it the default
            // namespace, so child elements written in the same namespace need no prefix.
            dataWriter.setPrefixForNamespace("", namespace);

            // Attributes must be written before the body because the writer attaches attributes to
            // the element it entered last; once a child element is entered they would land on the
            // wrong element.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            
            dataWriter.leave();
        } catch (IOException e) {
            // IOException from the token writer is wrapped so callers deal only with
            // MessageCreatingException.
            throw new MessageCreatingException(e);
        }
     }

    /**
     * Serialize objects as attributes
     *
     * @param dataWriter the stream to write serialized data to.
     * @param uddiObject UDDI object to serialize.
     * @param namespace  namespace of the serialized element.
     * @param localName  local name of the serialized element.
     * @param mapping    serilaization mapping.
     * @throws org.garnetor.xmlrpc.MessageCreatingException
     *          in case of serialization failure.
     */
    public void serializeAttribute(TokenWriter dataWriter, Find_binding uddiObject, String namespace, String localName, Map mapping)
        throws MessageCreatingException {

        // Each attribute is written only when set, so a null maxRows, serviceKey or listHead
        // leaves that attribute out rather than writing an empty value.
        Integer maxRows = uddiObject.getMaxRows();
        if (!Helper.isNull(maxRows)) {
            IntegerSerializer.serializeAttribute(dataWriter, maxRows, "", "maxRows");
        }
        String serviceKey = uddiObject.getServiceKey();
        if (!Helper.isNull(serviceKey)) {
            StringSerializer.serializeAttribute(dataWriter, serviceKey, "", "serviceKey");
        }
        Integer listHead = uddiObject.getListHead();
        if (!Helper.isNull(listHead)) {
            IntegerSerializer.serializeAttribute(dataWriter, listHead, "", "listHead");
        }

     }
    
    /**
     * Serialize objects as element body
     *
     * @param dataWriter the stream to write serialized data to.
     * @param uddiObject UDDI object to serialize.
     * @param namespace  namespace of the serialized element.
     * @param localName  local name of the serialized element.
     * @param mapping    serilaization mapping.
     * @throws org.garnetor.xmlrpc.MessageCreatingException
     *          in case of serialization failure.
     */
    public void serializeBody(TokenWriter dataWriter, Find_binding uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException, IOException {


        // Body elements are written in a fixed order: authInfo, findQualifiers, tModelBag,
        // find_tModel, categoryBag. Changing it changes the element order in the produced XML.
        String authInfo = uddiObject.getAuthInfo();

        if (!Helper.isNull(authInfo)) {
            // Both branches write authInfo with StringSerializer under the default name, so a
            // mapping entry for authInfo does not change its output.
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))){
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            }
            else {
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            }
        }

        StringArrayList findQualifierArrayList = uddiObject.getFindQualifierArrayList();
        // The findQualifiers wrapper is written only when the list holds at least one entry, so an
        // empty list gives no element instead of an empty one.
        if (!Helper.isNull(findQualifierArrayList) && findQualifierArrayList.size() > 0) {
            dataWriter.enter("urn:uddi-org:api_v3", "findQualifiers");

            Serializer serializer = null;
            String tmpNamespace = null;
            String tmpLocalName = null;

            SerializationMappingValue serializationMappingValue = null;
            StringArrayListIterator arrayListIterator= findQualifierArrayList.stringArrayListIterator();
            while( arrayListIterator.hasNext()) {
                String findQualifier = arrayListIterator.next();

                // Each entry is looked up in the mapping on its own, so one mapped entry does not
                // carry over to the next; an unmapped entry falls back to a findQualifier string
                // element.
                if (( serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(findQualifier.getClass().getName(), new QName("urn:uddi-org:api_v3", "findQualifier")))) != null){
                    serializer = serializationMappingValue.getSerializer();
                    tmpNamespace = serializationMappingValue.getElement().getNamespaceURI();
                    tmpLocalName = serializationMappingValue.getElement().getLocalPart();

                    serializer.serialize(dataWriter, findQualifier, tmpNamespace, tmpLocalName, mapping);
                }
                else {
                    StringSerializer.serialize(dataWriter, findQualifier, "urn:uddi-org:api_v3", "findQualifier");
                }
            }

            dataWriter.leave();
        }


        StringArrayList tModelKeyArrayList = uddiObject.getTModelKeyArrayList();
        // The tModelBag wrapper is likewise skipped for a null or empty key list.
        if (!Helper.isNull(tModelKeyArrayList) && tModelKeyArrayList.size() > 0) {
            dataWriter.enter("urn:uddi-org:api_v3", "tModelBag");

            Serializer serializer = null;
            String tmpNamespace = null;
            String tmpLocalName = null;

            SerializationMappingValue serializationMappingValue = null;
            StringArrayListIterator arrayListIterator= tModelKeyArrayList.stringArrayListIterator();
            while( arrayListIterator.hasNext()) {
                String tModelKey = arrayListIterator.next();

                // As with the qualifiers, every key is looked up separately and falls back to a
                // plain tModelKey element.
                if (( serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(tModelKey.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelKey")))) != null){
                    serializer = serializationMappingValue.getSerializer();
                    tmpNamespace = serializationMappingValue.getElement().getNamespaceURI();
                    tmpLocalName = serializationMappingValue.getElement().getLocalPart();

                    serializer.serialize(dataWriter, tModelKey, tmpNamespace, tmpLocalName, mapping);
                }
                else {
                    StringSerializer.serialize(dataWriter, tModelKey, "urn:uddi-org:api_v3", "tModelKey");
                }
            }

            dataWriter.leave();
        }


        Find_tModel find_tModel = uddiObject.getFind_tModel();

        if (!Helper.isNull(find_tModel)) {
            // A mapping entry for the nested find_tModel chooses its serializer and element name;
            // without one the standard Find_tModelSerializer writes it as find_tModel. The same
            // mapping is passed down so nested elements follow the same overrides.
            if (mapping.containsKey(new SerializationMappingKey(find_tModel.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_tModel")))){
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(find_tModel.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_tModel")));
                serializationMappingValue.getSerializer().serialize(dataWriter, find_tModel, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            }
            else {
                org.ixretia.uddi.client.v3.serialization.Find_tModelSerializer.getInstance().serialize(dataWriter, find_tModel, "urn:uddi-org:api_v3", "find_tModel", mapping);
            }
        }


        CategoryBag categoryBag = uddiObject.getCategoryBag();

        if (!Helper.isNull(categoryBag)) {
            // The category bag follows the same rule: a mapped serializer and element if an entry
            // exists, otherwise CategoryBagSerializer with the categoryBag element.
            if (mapping.containsKey(new SerializationMappingKey(categoryBag.getClass().getName(), new QName("urn:uddi-org:api_v3", "categoryBag")))){
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(categoryBag.getClass().getName(), new QName("urn:uddi-org:api_v3", "categoryBag")));
                serializationMappingValue.getSerializer().serialize(dataWriter, categoryBag, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            }
            else {
                org.ixretia.uddi.client.v3.serialization.CategoryBagSerializer.getInstance().serialize(dataWriter, categoryBag, "urn:uddi-org:api_v3", "categoryBag", mapping);
            }
        }


     }

    /**
     * Place to implement call-back references used in serialization into the
     * serialization context.  <p/> This method is used in mapped serialization.
     * <p/> In a call-back, a context reference and the calling serializer must
     * be provided: <pre>
     * context.setReference("test", new Integer(10), this);
     * </pre> <p/> The context reference is a key-value pair with an arbitrary
     * key name.
     *
     * @param data    the object that is serialized.
     * @param context the current serialization context.
     * @param next    the next item in the chain of responsibility.
     * @throws org.garnetor.xmlrpc.MessageCreatingException
     *          if some error occurs.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
            throws MessageCreatingException {

        // no references

    }

    /**
     * Initializes the serializer.
     *
     * @param config configuration object of the serialization mechanism.
     */
    public void init(Configurable config) {
      // no init params
    }

    /**
     * Gets the serialization mechanism type.
     *
     * @return the mechanism type identifier.
     */
    public String getMechanismType() {
        // The mechanism type names the serialization framework this serializer registers with.
        return "ixretia:xmlser/1.0";
    }
    
}
