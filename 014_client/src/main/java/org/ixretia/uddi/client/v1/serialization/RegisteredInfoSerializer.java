/*
 * Writes a RegisteredInfo as a registeredInfo XML element in urn:uddi-org:api through a
 * TokenWriter, producing the layout the matching deserializer reads. The framework entry finds a
 * serialization mapping from the call context and lets a mapped extension serializer write the
 * object under its own element name. Otherwise the element is written here: attributes first, then
 * the businessInfos and tModelInfos wrappers. Each list item is looked up again by its runtime
 * class, so subclass instances can be written by their own serializer.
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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.BusinessInfo;
import org.ixretia.uddi.client.v1.struct.BusinessInfoArrayList;
import org.ixretia.uddi.client.v1.struct.BusinessInfoArrayListIterator;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.RegisteredInfo;
import org.ixretia.uddi.client.v1.struct.TModelInfo;
import org.ixretia.uddi.client.v1.struct.TModelInfoArrayList;
import org.ixretia.uddi.client.v1.struct.TModelInfoArrayListIterator;
import org.ixretia.uddi.client.v1.struct.Truncated;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RegisteredInfoSerializer implements XMLSerializer, Serializer {

    /**
     * Holds no per-call state, so one shared instance serves every call.
     */
    public static final RegisteredInfoSerializer serializer = new RegisteredInfoSerializer();

    public static RegisteredInfoSerializer getInstance() {
        return serializer;
    }

    /**
     * The mapping is chosen as in the deserializer, with the client context overriding the
     * endpoint context and ExtensionMapping as the fallback. The lookup key is the object's
     * runtime class name plus the registeredInfo element.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext _ctx = Current.getServiceEndpointContext();
        if (_ctx != null) {
            mapping = (Map) _ctx.getContextData().get("serializationMapping");
        }
        ServiceClientContext _ctx1 = Current.getServiceClientContext();
        if (_ctx1 != null) {
            mapping = (Map) _ctx1.getContextData().get("serializationMapping");
        }
        if (null == mapping) {
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "registeredInfo")))) != null) {
            Serializer serializer = null;
            serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else
            serialize(dataWriter, data, "urn:uddi-org:api","registeredInfo", mapping);
    }

    /**
     * Opens the element and binds the empty prefix to its namespace. Attributes are written before
     * the body because they belong to the still-open start tag.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        RegisteredInfo uddiObject = (RegisteredInfo) data;
        try {
            dataWriter.enter(namespace, localName);
            dataWriter.setPrefixForNamespace("", namespace);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException ex) {
            throw new MessageCreatingException(ex);
        }
    }

    /**
     * Each attribute is written without a namespace, and only when Helper.isNull does not report
     * it. The deserializer requires generic and operator, so leaving either unset produces XML it
     * rejects.
     */
    public void serializeAttribute(TokenWriter dataWriter, RegisteredInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
            String attGeneric = uddiObject.getGeneric();
            if (!Helper.isNull(attGeneric)) {
                StringSerializer.serializeAttribute(dataWriter, attGeneric, "", "generic");
            }
            String attOperator = uddiObject.getOperator();
            if (!Helper.isNull(attOperator)) {
                StringSerializer.serializeAttribute(dataWriter, attOperator, "", "operator");
            }
            Truncated attTruncated = uddiObject.getTruncated();
            if (!Helper.isNull(attTruncated)) {
                try {
                  // Truncated is written as the string EnumHelper gives for the constant, and any
                  // failure there becomes a MessageCreatingException.
                  StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(attTruncated), "", "truncated");
                } catch (Exception ex) {
                  throw new MessageCreatingException(ex);
                }
            }
    }

    /**
     * Both wrappers are always written, empty when the list is null or has no items, because the
     * deserializer rejects a registeredInfo without either one.
     */
    public void serializeBody(TokenWriter dataWriter, RegisteredInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

        SerializationMappingValue serializationMappingValue = null;
        BusinessInfoArrayList businessInfoArrayList = uddiObject.getBusinessInfoArrayList();
        dataWriter.enter("urn:uddi-org:api", "businessInfos");
        if (!Helper.isNull(businessInfoArrayList) && businessInfoArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            for (BusinessInfoArrayListIterator itr = businessInfoArrayList.businessInfoArrayListIterator(); itr.hasNext();) {
                BusinessInfo temp = itr.next();
                // Looks up the item's runtime class; a hit writes it with the mapped serializer
                // under that element name, otherwise the standard businessInfo serializer writes
                // it.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(temp.getClass().getName(), new QName("urn:uddi-org:api", "businessInfo")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, temp, namespaceURI, localPart, mapping);
                } else
                    (BusinessInfoSerializer.getInstance()).serialize(dataWriter, temp, "urn:uddi-org:api", "businessInfo", mapping);
            }
        }
        // Closes businessInfos before tModelInfos opens, the order the deserializer reads them in.
        dataWriter.leave();
        TModelInfoArrayList tModelInfoArrayList = uddiObject.getTModelInfoArrayList();
        dataWriter.enter("urn:uddi-org:api", "tModelInfos");
        if (!Helper.isNull(tModelInfoArrayList) && tModelInfoArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            for (TModelInfoArrayListIterator itr = tModelInfoArrayList.tModelInfoArrayListIterator(); itr.hasNext();) {
                TModelInfo temp = itr.next();
                // Same lookup as for businessInfo items, keyed by the tModelInfo element.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(temp.getClass().getName(), new QName("urn:uddi-org:api", "tModelInfo")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, temp, namespaceURI, localPart, mapping);
                } else
                    (TModelInfoSerializer.getInstance()).serialize(dataWriter, temp, "urn:uddi-org:api", "tModelInfo", mapping);
            }
        }
        dataWriter.leave();
    }

    /**
     * Collects no references; the method body is empty.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    public String getMechanismType() {
      return "ixretia:xmlser/1.0";
    }
}
