/*
 * Writes a TModelDetail as one XML element with optional generic, operator and truncated
 * attributes and one child element per tModel in its list. The framework entry point picks a
 * mapping table and either hands the whole object to an extension serializer registered for its
 * runtime class or writes the element itself. Writing the element brackets attribute output and
 * then body output between enter and leave. Each list item gets its own mapping lookup and
 * otherwise goes to TModelSerializer. The same mapping object is passed down every call, so nested
 * items see the same extensions as their parent.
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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.TModel;
import org.ixretia.uddi.client.v1.struct.TModelArrayList;
import org.ixretia.uddi.client.v1.struct.TModelArrayListIterator;
import org.ixretia.uddi.client.v1.struct.TModelDetail;
import org.ixretia.uddi.client.v1.struct.Truncated;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelDetailSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; the class has no fields, so every call gets its
     * writer and mapping as arguments.
     */
    public static final TModelDetailSerializer serializer = new TModelDetailSerializer();

    public static TModelDetailSerializer getInstance() {
        return serializer;
    }

    /**
     * Framework entry point: an extension serializer registered for the runtime class of the data
     * takes over with its own element name; otherwise the default tModelDetail element in the UDDI
     * v1 namespace is written.
     */
    public void serialize(TokenWriter dataWriter,
                          Object data,
                          SerializationContext ctx,
                          SerializationChain chain) throws MessageCreatingException {
        // Mapping choice: if a client context exists, its serializationMapping entry wins, even
        // when that entry is null. Otherwise the endpoint context's entry is used. A null result
        // falls back to the static ExtensionMapping table.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue smv = null;

        // The key pairs the runtime class name with the default element QName. A registered
        // subclass of TModelDetail is therefore written by its own serializer under its own
        // element name, for example a mapped element in another namespace.
        if ((smv = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "tModelDetail")))) != null) {
            Serializer serializer = smv.getSerializer();
            String uri = smv.getElement().getNamespaceURI();
            String localName = smv.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, uri, localName, mapping);
        } else {
            // No extension is registered, so the element is written here under the standard UDDI
            // v1 name.
            serialize(dataWriter, data, "urn:uddi-org:api", "tModelDetail", mapping);
        }
    }

    /**
     * Attributes must follow enter and come before any child element, so the order of these steps
     * matters. The cast fails with ClassCastException for data that is not a TModelDetail.
     */
    public void serialize(TokenWriter dataWriter,
                          Object data,
                          String uri,
                          String localName,
                          Map mapping) throws MessageCreatingException {
        TModelDetail obj = (TModelDetail) data;

        try {
            dataWriter.enter(uri, localName);
            // Binds the element's namespace as the default, so children written later under the
            // same uri need no prefix.
            dataWriter.setPrefixForNamespace("", uri);
            // serialize attributes
            serializeAttribute(dataWriter, obj, uri, localName, mapping);
            // serialize body (subelements, character data)
            serializeBody(dataWriter, obj, uri, localName, mapping);
            dataWriter.leave();

        } catch (IOException e) {
            // Writer I/O failures surface as MessageCreatingException, the only checked exception
            // callers handle.
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Each attribute is written only when Helper.isNull rejects it as absent. All three use an
     * empty namespace, so they appear unqualified.
     */
    public void serializeAttribute(TokenWriter dataWriter,
                                   TModelDetail obj,
                                   String uri,
                                   String localName,
                                   Map mapping) throws MessageCreatingException {
        // serialize attributes
        // attribute generic
        String generic = obj.getGeneric();

        if (!Helper.isNull(generic))
            StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
        // attribute operator
        String operator = obj.getOperator();

        if (!Helper.isNull(operator))
            StringSerializer.serializeAttribute(dataWriter, operator, "", "operator");
        // attribute truncated
        Truncated truncated = obj.getTruncated();

        if (!Helper.isNull(truncated)) {
            try {
                // EnumHelper turns the Truncated value into its XML string. Any failure in that
                // conversion is wrapped, which keeps the method's throws clause unchanged.
                StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(truncated), "", "truncated");
            } catch (Exception e) {
                throw new MessageCreatingException(e);
            }
        }
    }

    public void serializeBody(TokenWriter dataWriter,
                              TModelDetail obj,
                              String uri,
                              String localName,
                              Map mapping) throws MessageCreatingException, IOException {
        // serialize subelements
        // element tModelArrayList
        TModelArrayList tModelArrayList = obj.getTModelArrayList();

        if (!Helper.isNull(tModelArrayList)) {
            // A null or empty list writes no children, which leaves the tModelDetail element with
            // attributes only.
            if (tModelArrayList.size() > 0) {
                Serializer serializer = null;
                String suri = null;
                String slocalName = null;
                SerializationMappingValue smv = null;

                TModelArrayListIterator tMAILIter = tModelArrayList.tModelArrayListIterator();

                while (tMAILIter.hasNext()) {
                    TModel listItem = tMAILIter.next();

                    // The lookup is repeated for every item, so a list that mixes TModel
                    // subclasses can route each item to a different serializer and element name.
                    if ((smv = (SerializationMappingValue) mapping.get(new SerializationMappingKey(listItem.getClass().getName(), new QName("urn:uddi-org:api", "tModel")))) != null) {
                        serializer = smv.getSerializer();
                        suri = smv.getElement().getNamespaceURI();
                        slocalName = smv.getElement().getLocalPart();
                        serializer.serialize(dataWriter,
                                             listItem,
                                             suri,
                                             slocalName,
                                             mapping);
                    } else {
                        // Default path: the item is written as a tModel element in the UDDI v1
                        // namespace.
                        TModelSerializer.getInstance().serialize(dataWriter,
                                                                 listItem,
                                                                 "urn:uddi-org:api",
                                                                 "tModel",
                                                                 mapping);
                    }
                }
            }
        }
    }

    /**
     * Does nothing; this serializer collects no references before writing.
     */
    public void grabReferences(Object data,
                               SerializationContext ctx,
                               SerializationChain chain) throws MessageCreatingException {
    }

    public void init(Configurable config) {
    }

    /**
     * Same mechanism identifier as the matching deserializers, which ties this class to that
     * serialization scheme.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
