package org.ixretia.uddi.client.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.struct.ExtensionMapping;
import org.ixretia.uddi.client.struct.ListDescription;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serialization engine for <b><a href='ListDescription.html'>ListDescription</a></b> object. It performs serialization of
 * <a href='ListDescription.html'>ListDescription</a>  java object to xml.
 * It is used in serialization chain.
 * <p>Serialization mechanism is define by type of the <code>Serializer</code></p>
 * <p><b>NOTE:</b><br> Annotations <code>//@!element</code> and <code>@!begin</code><code>@!end</code>indicate where  code for adding extensions must be inserted.
 * </p>
 *
 * @see    ListDescription
 * @see    Serializer
 */
public class ListDescriptionSerializer implements XMLSerializer, Serializer {
    /**
     * Shared stateless instance used by getInstance.
     */
    public static final ListDescriptionSerializer serializer = new ListDescriptionSerializer();
    //@!begin
    //@!end

    public static ListDescriptionSerializer getInstance() {
        // Every call returns the same shared instance. The class holds no per-call fields, so
        // callers need not create their own.
        return serializer;
    }

    /**
     * Method for higher level of serialization where you don't have to define start tags and end tags.
     * It is performed automatically.
     * It overrides definition in <a href='org.garnetor.wasp.serialization.Serializer'>
     * org.garnetor.wasp.serialization.Serializer</a> interface
     *
     * @param  dataWriter
     * @param  data object that should be serialized
     * @param  context context of serialization.
     * @param  next rest of the mechanism chain
     * @see    TokenWriter
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

        // Stays null until a context supplies a map. The fallback below then makes it non-null
        // before any lookup.
        Map mapping = null;

        // main way hou to pass dynamically map on server side
        ServiceEndpointContext serviceContext = Current.getServiceEndpointContext();
        // Reads a per-call serialization map from the server context; the client context read next
        // takes priority when both exist.
        if (serviceContext != null) mapping = (Map) serviceContext.getContextData().get("serializationMapping");

        // main way hou to pass dynamically map on client side
        ServiceClientContext clientContext = Current.getServiceClientContext();
        // This assignment runs whenever a client context exists, even if it holds no
        // "serializationMapping" entry. In that case a map taken from the server context is
        // replaced by null, and the default map applies. The stored value must be a Map or the
        // cast fails.
        if (clientContext != null) mapping = (Map) clientContext.getContextData().get("serializationMapping");

        //if no extensions defined use default map
        if (mapping == null) mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue serializationMappingValue = null;
        // The key is the runtime class name plus the default element name, so a subclass of
        // ListDescription can be given its own serializer and element name.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription")))) != null) {
            // This local shadows the static field of the same name. The user serializer receives
            // the same mapping, so nested lookups keep seeing the user entries.
            Serializer serializer = serializationMappingValue.getSerializer();

            //remap namespace and element
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            // The user mapping may rename the element; both namespace and local name come from the
            // mapped QName.
            String name = serializationMappingValue.getElement().getLocalPart();

            //serialize with user defined serializer
            serializer.serialize(dataWriter, data, namespace, name, mapping);
        } else
            // or defualt serialization 
            serialize(dataWriter, data, "http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription", mapping);
    }

    /**
     * Method that initializes serialization mechanism. It creates new element, writes its attributes and body.
     *
     * @param  dataWriter
     * @param  data object that should be serialized
     * @param  namespace for serializing
     * @param  localName local name for serializing
     * @param  mapping map of user defined {@link org.ixretia.uddi.client.serialization.SerializationMappingKey} and {@link org.ixretia.uddi.client.serialization.SerializationMappingValue} how to ser deffined types.
     * @see    TokenWriter
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {

        //cast - type check (it is done one level upper)
        ListDescription uddiObject = (ListDescription) data;

        // enter, attributes, body and leave must run in this order; attributes have to be written
        // before any child content opens.
        try {
            //create element with "<tag "
            dataWriter.enter(namespace, localName);

            // parse attributes
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

            // parse elements
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            //close the element
            dataWriter.leave();

        } catch (IOException e) {
            // if error 
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Method that serializes attributes of {@link ListDescription} to xml.
     * This method is for internal serialization mechanism.
     *
     * @param  dataWriter
     * @param  uddiObject
     * @param  namespace for serializing
     * @param  localName local name for serializing
     * @param  mapping map of user defined {@link org.ixretia.uddi.client.serialization.SerializationMappingKey} and {@link org.ixretia.uddi.client.serialization.SerializationMappingValue} how to ser deffined types.
     */
    public void serializeAttribute(TokenWriter dataWriter, ListDescription uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        //@!attribute
    }

    /**
     * Method that serialize elements from {@link ListDescription} to xml
     * It performs main loop thru the object's fields.
     * And call it's particular serializers
     *
     * @param  dataWriter
     * @param  uddiObject
     * @param  namespace for serializing
     * @param  localName local name for serializing
     * @param  mapping map of user defined {@link org.ixretia.uddi.client.serialization.SerializationMappingKey} and {@link org.ixretia.uddi.client.serialization.SerializationMappingValue} how to ser deffined types.
     */
    public void serializeBody(TokenWriter dataWriter, ListDescription uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        //get nested element
        int includeCountField = uddiObject.getIncludeCount();

        //TEST - Test element for user defined mapping
        if (mapping.containsKey(new SerializationMappingKey("int", new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "includeCount")))) {
            // The looked-up mapping value is not used; both branches write includeCount with the
            // integer serializer, so a user mapping does not change the output.
            SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey("int", new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "includeCount")));

            // includeCount is always written, even when 0, because int fields carry no absent
            // state.
            IntegerSerializer.serialize(dataWriter, includeCountField, "http://ixretia.com/uddi/uddiclient-core/5.0", "includeCount");
        }
        //or serialize using  given mechanism
        else IntegerSerializer.serialize(dataWriter, includeCountField, "http://ixretia.com/uddi/uddiclient-core/5.0", "includeCount");
        //end mapping
        //get nested element
        int actualCountField = uddiObject.getActualCount();

        //TEST - Test element for user defined mapping
        if (mapping.containsKey(new SerializationMappingKey("int", new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "actualCount")))) {
            // As above, a mapping for actualCount does not change the output.
            SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey("int", new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "actualCount")));

            // Elements are written in the same fixed order the deserializer expects: includeCount,
            // actualCount, listHead.
            IntegerSerializer.serialize(dataWriter, actualCountField, "http://ixretia.com/uddi/uddiclient-core/5.0", "actualCount");
        }
        //or serialize using  given mechanism
        else IntegerSerializer.serialize(dataWriter, actualCountField, "http://ixretia.com/uddi/uddiclient-core/5.0", "actualCount");
        //end mapping
        //get nested element
        int listHeadField = uddiObject.getListHead();

        //TEST - Test element for user defined mapping
        if (mapping.containsKey(new SerializationMappingKey("int", new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listHead")))) {
            // As above, a mapping for listHead does not change the output.
            SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey("int", new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listHead")));

            // listHead is the last child written before the element is closed in serialize.
            IntegerSerializer.serialize(dataWriter, listHeadField, "http://ixretia.com/uddi/uddiclient-core/5.0", "listHead");
        }
        //or serialize using  given mechanism
        else IntegerSerializer.serialize(dataWriter, listHeadField, "http://ixretia.com/uddi/uddiclient-core/5.0", "listHead");
        //end mapping
    }

    /**
     * Method for grabbing references. Right now unused.
     * It overrides definition in <a href='org.garnetor.wasp.serialization.Serializer'>
     * org.garnetor.wasp.serialization.Serializer</a> interface
     *
     * @param  data object that should be serialized
     * @param  context context of serialization.
     * @param  next rest of the mechanism chain
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    /**
     * <p><b>NOTE: the configuration is not supported, please do not use this method.</b></p>
     */
    public void init(Configurable configurable) {
    }

    /**
     * Method that returns the mechanism type
     */
    public String getMechanismType() {
        // Same mechanism type as ListDescriptionDeserializer so the pair is selected together.
        return "ixretia:xmlser/1.0";
    }

}
