/*
 * Writes a URLType enumeration value as an XML element whose text is the value's string form, the
 * shape URLTypeDeserializer reads back. The framework entry point chooses a mapping table from the
 * endpoint or client context. A serializer registered for the value's runtime class writes it
 * under its own element name; otherwise the value is written as {urn:uddi-org:api}URLType. No
 * attributes are written.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.URLType;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class URLTypeSerializer implements XMLSerializer, Serializer {

        public static final URLTypeSerializer serializer = new URLTypeSerializer();

        public static URLTypeSerializer getInstance() {
            return serializer;
        }

	public URLTypeSerializer() {
	}

    /**
     * The client context's mapping replaces the endpoint one whenever a client context exists, and
     * a null result falls back to ExtensionMapping's default table.
     */
    public void serialize(TokenWriter dataWriter, Object dataValue, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
		Map serializationMapping = null;
		ServiceEndpointContext sectx = Current.getServiceEndpointContext();
		if (sectx != null) {
			serializationMapping = (Map) sectx.getContextData().get("serializationMapping");
		}
		ServiceClientContext scctx = Current.getServiceClientContext();
		if (scctx != null) {
			serializationMapping = (Map) scctx.getContextData().get("serializationMapping");
			}
			if (serializationMapping == null) {
			serializationMapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue serializationMappingValue = null;
		// The key pairs the value's runtime class name with the URLType element name, so an entry
		// applies only to values of exactly that class.
		if ((serializationMappingValue = (SerializationMappingValue)serializationMapping.get(new SerializationMappingKey(dataValue.getClass().getName(), new QName("urn:uddi-org:api", "URLType")))) != null) {
				Serializer serializer = serializationMappingValue.getSerializer();
				String ns = serializationMappingValue.getElement().getNamespaceURI();
				String ln = serializationMappingValue.getElement().getLocalPart();

			serializer.serialize(dataWriter, dataValue, ns, ln, serializationMapping);
		} else {
			serialize(dataWriter, dataValue, "urn:uddi-org:api", "URLType", serializationMapping);
		}
	}

	/**
	 * Writes the start tag, attributes, body and end tag in that order, and leave must follow
	 * enter. A dataValue that is not a URLType fails the cast with ClassCastException before the
	 * try; I/O errors become MessageCreatingException.
	 */
	public void serialize(TokenWriter dataWriter, Object dataValue, String namespace, String localName, Map serializationMapping) throws MessageCreatingException {
		URLType uddiObject= (URLType) dataValue;		try {

			dataWriter.enter(namespace, localName);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, serializationMapping);			serializeBody(dataWriter, uddiObject, namespace, localName, serializationMapping);
			dataWriter.leave();		} catch (IOException e) {			throw new MessageCreatingException(e);		}   }

	/**
	 * Writes nothing, so the element carries no attributes.
	 */
	public void serializeAttribute(TokenWriter dataWriter,
                                          URLType uddiObject,
                                          String namespace,
                                          String localName,
                                          Map serializationMapping)
        throws MessageCreatingException {		}

	public void serializeBody(TokenWriter dataWriter,
                                     URLType uddiObject,
                                     String namespace,
                                     String localName,
                                     Map serializationMapping)
        throws MessageCreatingException, IOException {
            // When Helper.isNull reports the value as null, the element stays empty, which
            // URLTypeDeserializer reads back as null.
            if(!Helper.isNull(uddiObject)){
                try{
                    // EnumHelper turns the value into its string form; any failure there or while
                    // writing is wrapped in MessageCreatingException.
                    String strEnumValue = EnumHelper.getEnumValue(uddiObject);
                    dataWriter.writeContent(strEnumValue);
                }catch(Exception excp) {throw new MessageCreatingException(excp);}
            }

	}

	public void grabReferences(Object dataValue, SerializationContext context, SerializationChain chain) throws MessageCreatingException {}

        public void init(Configurable conf) {
        }

	public String getMechanismType(){
		return "ixretia:xmlser/1.0";
	}
}
