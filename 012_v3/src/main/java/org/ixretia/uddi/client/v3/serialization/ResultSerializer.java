/*
 * Writes a Result as a UDDI v3 element: keyType and errno become attributes and a non-null ErrInfo
 * becomes a child element. The framework entry point chooses a serialization mapping from the
 * endpoint or client context or the ExtensionMapping default, and lets the mapping substitute
 * another serializer and element name for the Result's class. The five-argument serialize opens
 * the element, writes attributes, then the body, then closes it, passing the mapping on so the
 * errInfo child can be substituted the same way.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.ErrInfo;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.KeyType;
import org.ixretia.uddi.client.v3.struct.Result;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ResultSerializer implements XMLSerializer, Serializer {
    public static final ResultSerializer serializer = new ResultSerializer();

    public ResultSerializer() {
    }

    public static ResultSerializer getInstance() {
        return serializer;
    }

    /**
     * The client context is read last, so its serializationMapping overrides the endpoint's; the
     * static default is used only when neither supplies one.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Object mapping = null;
        ServiceEndpointContext sepc = Current.getServiceEndpointContext();
        if(sepc != null) {
            mapping = (Map)sepc.getContextData().get("serializationMapping");
        }

        ServiceClientContext scc = Current.getServiceClientContext();
        if(scc != null) {
            mapping = (Map)scc.getContextData().get("serializationMapping");
        }

        if(mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue smv = null;
        // The key pairs the runtime class name with the result element, so a registered subclass
        // of Result is written by its own serializer under its own element name; an unregistered
        // class is written as {urn:uddi-org:api_v3}result.
        if((smv = (SerializationMappingValue)((Map)mapping).get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "result")))) != null) {
            Serializer ser = smv.getSerializer();
            String urn = smv.getElement().getNamespaceURI();
            String name = smv.getElement().getLocalPart();
            ser.serialize(dataWriter, data, urn, name, (Map)mapping);
        } else {
            this.serialize(dataWriter, data, "urn:uddi-org:api_v3", "result", (Map)mapping);
        }

    }

    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    /**
     * data must be a Result or the cast throws; I/O errors from the writer are wrapped as
     * MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String urn, String name, Map mapping) throws MessageCreatingException {
        Result uddiObject = (Result)data;

        try {
            dataWriter.enter(urn, name);
            // Attributes are written right after enter and before any child content, as they
            // belong to the start tag just opened.
            this.serializeAttribute(dataWriter, uddiObject, urn, name, mapping);
            this.serializeBody(dataWriter, uddiObject, urn, name, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, Result uddiObject, String urn, String name, Map mapping) throws MessageCreatingException {
        KeyType keyType = uddiObject.getKeyType();
        // keyType is optional and omitted when Helper.isNull reports it null; otherwise its
        // enumeration value is written as an unqualified attribute.
        if(!Helper.isNull(keyType)) {
            try {
                StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(keyType), "", "keyType");
            } catch (Exception e) {
                throw new MessageCreatingException(e);
            }
        }

        // errno is a primitive int, so it is written every time, as errno="0" when never set.
        int errno = uddiObject.getErrno();
        IntegerSerializer.serializeAttribute(dataWriter, errno, "", "errno");
    }

    public void serializeBody(TokenWriter dataWriter, Result uddiObject, String urn, String name, Map mapping) throws MessageCreatingException, IOException {
        ErrInfo errInfoField = uddiObject.getErrInfo();
        if(!Helper.isNull(errInfoField)) {
            // The errInfo child is looked up by its runtime class and the errInfo element,
            // mirroring the outer lookup; without an entry it is written as a v3 errInfo.
            if(mapping.containsKey(new SerializationMappingKey(errInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "errInfo")))) {
                SerializationMappingValue smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(errInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "errInfo")));
                Serializer ser = smv.getSerializer();
                String urn1 = smv.getElement().getNamespaceURI();
                String name1 = smv.getElement().getLocalPart();
                ser.serialize(dataWriter, errInfoField, urn1, name1, mapping);
            } else {
                ErrInfoSerializer.getInstance().serialize(dataWriter, errInfoField, "urn:uddi-org:api_v3", "errInfo", mapping);
            }
        }

    }

    /**
     * Same identifier that ResultDeserializer reports.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }

}
