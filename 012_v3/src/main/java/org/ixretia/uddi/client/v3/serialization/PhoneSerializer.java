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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Phone;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serialize the <phone></phone> tag.
 * <p>
 *
 * <b>Structure</b>
 * <pre>
 * &lt;element name="phone" type="uddi:phone" /&gt;
 *
 * &lt;complexType name="phone"&gt;
 *  &lt;simpleContent&gt;
 *   &lt;extension base="string"&gt;
 *    &lt;attribute name="useType" type="string" use="optional" /&gt;
 *   &lt;/extension&gt;
 *  &lt;/simpleContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
public class PhoneSerializer implements XMLSerializer, Serializer {

    /**
     * One shared instance serves every call; the class keeps no per-call state, so concurrent use
     * needs no locking.
     */
    public static final PhoneSerializer serializer = new PhoneSerializer();

    public static PhoneSerializer getInstance() {
        return serializer;
    }

	/**
	 * Serialize Phone
	 * 
	 * @param dataWriter
	 *            token writer
	 * @param data
	 *            object to be serialized
	 * @param context
	 *            serialization context
	 * @param chain
	 *            serialization chain
	 * @exception MessageCreatingException
	 *                when there has been an error during serialization
	 */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain chain)
        throws MessageCreatingException {

        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            // The mapping is looked up per call, so the same serializer can emit different
            // elements for different endpoints or clients.
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            // A client context, when present, overrides any endpoint mapping found above, even if
            // its own entry is null.
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }

        // With neither context supplying a mapping, the static default is used, so the map below
        // is never null.
        if (mapping == null) mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue serializationMappingValue = null;

        // The key pairs the runtime class name with the phone element, so a Phone subclass matches
        // only an entry registered for that subclass name.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "phone")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();

            // A mapped serializer writes under the element name given in the mapping, not the
            // standard phone.
            serializer.serialize(dataWriter, data, namespace, localName, mapping);
        }
        else {
            // No mapping entry: write the standard {urn:uddi-org:api_v3}phone element with this
            // class.
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "phone", mapping);
        }

    }

	/**
	 * Serialize Phone
	 * 
	 * @param dataWriter
	 *            token writer
	 * @param data
	 *            object to be serialized
	 * @param uri
	 *            namespace uri
	 * @param localName
	 *            local part of element name
	 * @param mapping
	 *            serializationMapping
	 * @exception MessageCreatingException
	 *                when there has been an error during serialization
	 */
    public void serialize(TokenWriter dataWriter, Object data, String uri, String localName, Map mapping) throws MessageCreatingException {

        // Throws ClassCastException if data is not a Phone; only Phone objects may be routed here.
        Phone uddiObject = (Phone) data;
        try {
            dataWriter.enter(uri, localName);

            // Attributes must be written before any content, so this call has to stay ahead of
            // serializeBody.
            serializeAttribute(dataWriter, uddiObject, uri, localName, mapping);

            serializeBody(dataWriter, uddiObject, uri, localName, mapping);

            dataWriter.leave();
        }
        catch (IOException e) {
            // IOException from the writer is wrapped so callers see only MessageCreatingException.
            throw new MessageCreatingException(e);
        }

    }

	/**
	 * Serialize attribute of element phone
	 * 
	 * @param dataWriter
	 *            token writer
	 * @param uddiObject
	 *            object Phone
	 * @param uri
	 *            namespace uri
	 * @param localName
	 *            local part of element name
	 * @param mapping =
	 *            serializationMapping
	 * @exception MessageCreatingException
	 *                when there has been an error during serialization
	 */
    public void serializeAttribute(TokenWriter dataWriter, Phone uddiObject, String uri, String localName, Map mapping) throws MessageCreatingException {

        String sValue = null;

        // attribute useType
        if (!Helper.isNull(sValue = uddiObject.getUseType())) {
            // The empty namespace writes useType unqualified, which is the form the deserializer
            // accepts.
            StringSerializer.serializeAttribute(dataWriter, sValue, "", "useType");
        }
    }

	/**
	 * Serialize body of element phone
	 * 
	 * @param dataWriter
	 *            token writer
	 * @param uddiObject
	 *            object Phone
	 * @param uri
	 *            namespace uri
	 * @param localName
	 *            local part of element name
	 * @param mapping =
	 *            serializationMapping
	 * @exception MessageCreatingException
	 *                when there has been an error during serialization
	 */
    public void serializeBody(TokenWriter dataWriter, Phone uddiObject, String uri, String localName, Map mapping)
        throws MessageCreatingException, IOException {

        String value = uddiObject.getValue();

        // A null value yields an empty element; the deserializer reads that back as an empty
        // string, not null.
        if (value != null) {
            // write value
            dataWriter.writeContent(uddiObject.getValue());
        }
    }


    /**
     * Serializer doesn't have to do anything to grab references.
     *
     * @param data    object being serialized
     * @param context serialization context			
     * @param chain   serialization chain
     */
	public void grabReferences(Object data, SerializationContext context, SerializationChain chain) throws MessageCreatingException { }

    /**
     * Initialise the serializer - no configuration required.
     *
     * @param configuration to init
     */
	public void init(Configurable configuration) { }


	public String getMechanismType() {
		// Same mechanism type as the other serializers here, so the framework treats them as one
		// family.
		return "ixretia:xmlser/1.0";
	}


}
