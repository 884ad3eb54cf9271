/*
 * Writes a Principals object as a principals element that contains one child for each Principal in
 * its list. The context-driven serialize picks the mapping table from the service context or the
 * ExtensionMapping default. It then delegates to a serializer registered for the object's runtime
 * class, or writes the object under the default principals element. serializeBody repeats that
 * lookup for each list item against the principal element, falling back to PrincipalSerializer.
 * The same table is passed down so nested types resolve through it as well.
 */
package org.ixretia.uddi.permission.serialization;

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
import org.ixretia.uddi.permission.struct.ExtensionMapping;
import org.ixretia.uddi.permission.struct.Principal;
import org.ixretia.uddi.permission.struct.PrincipalArrayList;
import org.ixretia.uddi.permission.struct.PrincipalArrayListIterator;
import org.ixretia.uddi.permission.struct.Principals;
import org.ixretia.uddi.permission.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PrincipalsSerializer implements XMLSerializer, Serializer {

    public static final PrincipalsSerializer serializer = new PrincipalsSerializer();

    public PrincipalsSerializer() {
        super();
    }

    public static PrincipalsSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // Client context read second: when both contexts exist its entry wins, and a missing entry
        // leaves mapping null for the default below.
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;
        // A serializer registered for this runtime class under the principals key replaces both
        // the writer and the element name.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(),
                                                                                                           new QName("http://ixretia.com/uddi/permission/5.0",
                                                                                                                      "principals")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/permission/5.0", "principals", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
        throws MessageCreatingException {
        // Only Principals is accepted; other types fail with a ClassCastException before the
        // element is opened.
        Principals uddiObject = (Principals)data;

        try {
            // write this token
            dataWriter.enter(namespace, localName);
            // Binds the empty prefix to this element's namespace right after opening it, before
            // any attribute or child is written.
            dataWriter.setPrefixForNamespace("", namespace);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            // enter and leave must stay paired around the body; an IOException from any step is
            // rethrown as MessageCreatingException.
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, Principals uddiObject, String namespace, String localName, Map mapping)
        throws MessageCreatingException {
    }

    public void serializeBody(TokenWriter dataWriter, Principals uddiObject, String namespace, String localName, Map mapping)
        throws MessageCreatingException, IOException {
        // serialize elements/attrs
        PrincipalArrayList principalArrayList = uddiObject.getPrincipalArrayList();
        // A null or empty list writes no children, which leaves an empty principals element.
        if (! Helper.isNull(principalArrayList)) {
            if (principalArrayList.size() > 0) {
                // Reused across iterations; a mapped hit overwrites all three before they are
                // used.
                Serializer serializer = null;
                String namespaceURI = null;
                String localPart = null;
                SerializationMappingValue serializationMappingValue = null;
                for (PrincipalArrayListIterator iterator = principalArrayList.principalArrayListIterator(); iterator.hasNext();) {
                    Principal item = iterator.next();
                    // Looked up for each item by its runtime class, so a list mixing Principal
                    // subclasses can route each item to a different serializer and element name.
                    if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/permission/5.0","principal")))) != null) {
                        serializer = serializationMappingValue.getSerializer();
                        namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                        localPart = serializationMappingValue.getElement().getLocalPart();
                        serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                    } else {
                        // Unmapped items go through PrincipalSerializer under the default
                        // principal element, with the same mapping passed on.
                        PrincipalSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/permission/5.0","principal", mapping);
                    }
                }
            }
        }
    }

    /**
     * Empty: no references are gathered before writing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Same identifier as the other serializer and the deserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
