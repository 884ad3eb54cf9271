/*
 * Writes an AddApprover as an XML element. The framework entry point picks a serialization mapping
 * from the endpoint or client context, or else the static default. It then either hands the object
 * to an extension serializer registered for its runtime class and the addApprover slot, or writes
 * the standard addApprover element. That element is opened, its default prefix is bound, the
 * attribute part and then the approver and authInfo children are written in that order, and it is
 * closed; null fields are left out.
 */
package org.ixretia.uddi.approval.management.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.approval.management.struct.AddApprover;
import org.ixretia.uddi.approval.management.struct.ExtensionMapping;
import org.ixretia.uddi.approval.management.struct.Principal;
import org.ixretia.uddi.approval.management.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/** Serializer for class org.ixretia.uddi.approval.management.struct.AddApprover
 */

public class AddApproverSerializer implements XMLSerializer, Serializer {

    public static final AddApproverSerializer serializer = new AddApproverSerializer();

    public static AddApproverSerializer getInstance()
    {
        return serializer;
    }


    /**
     * ctx and callMe are not consulted; the mapping is chosen in the same order as in
     * AddApproverDeserializer.
     */
    public void serialize(TokenWriter dataWriter, Object dataToSerialize, SerializationContext ctx, SerializationChain callMe) throws MessageCreatingException
    {
        Map mapping = null;
        //try getting mapping from ServiceEndpoint mapping
        ServiceEndpointContext sec = Current.getServiceEndpointContext();
        if (sec != null)
        {
            mapping = (Map) sec.getContextData().get("serializationMapping");
        }
        //if not found then try to get mapping from ServiceClient
        ServiceClientContext scc = Current.getServiceClientContext();
        if (scc != null)
        {
            mapping = (Map) scc.getContextData().get("serializationMapping");
        }
        //if not found then use default mapping
        if (mapping == null)
        {
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue extension = null;
        // The key pairs the object's runtime class name with the addApprover slot, so a subclass
        // can be mapped to its own serializer.
        if ((extension = (SerializationMappingValue) mapping.get(new SerializationMappingKey(dataToSerialize.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "addApprover")))) != null) {
            Serializer serializer1 = extension.getSerializer();
            String extNamespace = extension.getElement().getNamespaceURI();
            String extName = extension.getElement().getLocalPart();
            // The extension's registered QName, not addApprover, supplies the element's namespace
            // and name.
            serializer1.serialize(dataWriter, dataToSerialize, extNamespace, extName, mapping);
        } else {
            serialize(dataWriter, dataToSerialize, "http://ixretia.com/uddi/approval_management/5.0", "addApprover", mapping);
        }

    }

    public void serialize(TokenWriter dataWriter, Object dataToSerialize, String namespace, String name, Map mapping) throws MessageCreatingException
    {
         AddApprover uddiObject = (AddApprover) dataToSerialize;
        try
        {
            dataWriter.enter(namespace, name);
            // Binding the empty prefix to the element namespace makes it the default namespace, so
            // children in that namespace need no prefix.
            dataWriter.setPrefixForNamespace("", namespace);
 // put attributes into element
            serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);
 // put elements into element
            serializeBody(dataWriter, uddiObject, namespace, name, mapping);
            dataWriter.leave();
        }
        catch (IOException e)
        {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes nothing; the element carries no attributes.
     */
    public void serializeAttribute(TokenWriter dataWriter, AddApprover uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException
    {
    }

    /**
     * Children are written as approver and then authInfo, the order AddApproverDeserializer reads
     * them in; reversed, that reader would miss the approver and fail.
     */
    public void serializeBody(TokenWriter dataWriter, AddApprover uddiObject, String namespace, String name, Map mapping)
            throws MessageCreatingException, IOException
    {

        Principal approver = uddiObject.getApprover();

        // Helper.isNull decides omission, so an absent approver is simply not written, although
        // the reader requires one.
        if (!Helper.isNull(approver))
        {
            // The extension is looked up by the approver's runtime class, so a Principal subclass
            // can have its own serializer and element name.
            if (mapping.containsKey(new SerializationMappingKey(approver.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "approver"))))
            {
                SerializationMappingValue extension = (SerializationMappingValue) mapping.get(new SerializationMappingKey(approver.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "approver")));
                extension.getSerializer().serialize(dataWriter, approver, extension.getElement().getNamespaceURI(), extension.getElement().getLocalPart(), mapping);
            }
            else
            {
                // The default path writes the approver through the shared PrincipalSerializer
                // under the name approver.
                PrincipalSerializer.getInstance().serialize(dataWriter, approver, "http://ixretia.com/uddi/approval_management/5.0", "approver", mapping);
            }
        }


        String authInfo = uddiObject.getAuthInfo();

        // authInfo is optional and is written as a text element only when present.
        if (!Helper.isNull(authInfo))
        {
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "authInfo"))))
            {
                SerializationMappingValue extension = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval_management/5.0", "authInfo");
            }
            else
            {
                StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval_management/5.0", "authInfo");
            }
        }

    }

    /**
     * Does nothing; the object is written inline with no reference collection.
     */
    public void grabReferences(Object dataToGrabReferencesFrom, SerializationContext ctx, SerializationChain callme) throws MessageCreatingException
    {

    }

    public void init(Configurable conf)
    {
    }

    /**
     * Mechanism name matches the one AddApproverDeserializer reports.
     */
    public String getMechanismType()
    {
        return "ixretia:xmlser/1.0";
     }


}
