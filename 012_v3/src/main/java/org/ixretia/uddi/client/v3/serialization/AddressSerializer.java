/*
 * Writes a UDDI v3 Address object as an XML address element through a TokenWriter. The chain entry
 * point chooses a serialization mapping from the current endpoint or client context, or else the
 * ExtensionMapping default. It then either hands the object to a mapped serializer or writes it
 * itself. Writing goes in this order: start tag, attributes, one child per address line, end tag.
 * The same mapping is passed down to every nested serializer, so custom element names apply
 * throughout the tree.
 */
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
import org.ixretia.uddi.client.v3.struct.Address;
import org.ixretia.uddi.client.v3.struct.AddressLine;
import org.ixretia.uddi.client.v3.struct.AddressLineArrayList;
import org.ixretia.uddi.client.v3.struct.AddressLineArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AddressSerializer implements XMLSerializer, Serializer {


    /**
     * Shared instance returned by getInstance; the class keeps no per-call state in instance
     * fields, so one object can serve every call.
     */
    public static final AddressSerializer serializer = new AddressSerializer();

    public static AddressSerializer getInstance(){
        return serializer;
    }// end getInstance()


    // implementation of serializer interface


    /**
     * Serialization from XML serialization chain
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
        // The mapping comes from the current contexts. A client context, when present, replaces
        // whatever the endpoint context supplied, even with null. A null result then falls back to
        // the static default in ExtensionMapping.
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext =  Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
        {
         mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }

        ServiceClientContext serviceClientContext =  Current.getServiceClientContext();
        if (serviceClientContext != null)
        {
         mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }

        if (mapping == null)
        {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;

        // The key pairs the runtime class name of data with the standard address element. A
        // registered subclass of Address therefore goes to its own serializer and is written under
        // the element name stored in its mapping entry rather than as address.
        if( ( serializationMappingValue = (SerializationMappingValue)mapping.get ( new SerializationMappingKey( data.getClass().getName(), new QName("urn:uddi-org:api_v3", "address"))) ) != null)
        {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String name = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize (dataWriter, data, namespace, name, mapping); 
        }
        else
        {
            // No mapping entry, so the object is written as a standard
            // {urn:uddi-org:api_v3}address element.
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "address", mapping);
        }
    }// end serialize ( TokenWriter, Object, SerializationContext, SerializationChain )


    /**
     * Serialization from items serialization
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping)
            throws MessageCreatingException{
        // A data object that is not an Address fails here with a ClassCastException before
        // anything is written.
        Address uddiObject = (Address)data;

        // The order enter, attributes, body, leave is needed: attributes can only join the open
        // start tag before any child content, and leave closes the element opened here. An
        // IOException from the writer is rethrown as MessageCreatingException.
        try{
            /** serialize element start tag */
            dataWriter.enter(namespace, name);
            /** serialize attributes */
            serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);
            /** serialize body */
            serializeBody(dataWriter, uddiObject, namespace, name,  mapping);
            /** write end element */
            dataWriter.leave();

        }catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    } // end serialize ( TokenWriter, Object, String, String, Map )


    /**
     * Attribute serialization
     */
    public void serializeAttribute(TokenWriter dataWriter, Address uddiObject, String namespace, String name, Map mapping)
            throws MessageCreatingException{

        /** serialize attribute */
        String lang = uddiObject.getLang();
        // Each attribute is written only when Helper.isNull does not report it null. lang goes
        // into the XML namespace, so it appears as xml:lang; the three below use the empty
        // namespace and so are unqualified.
        if (!Helper.isNull(lang)){
            StringSerializer.serializeAttribute(dataWriter, lang, "http://www.w3.org/XML/1998/namespace", "lang");
        }// end if()

        /** serialize attribute */
        String useType = uddiObject.getUseType();
        if (!Helper.isNull(useType)){
            StringSerializer.serializeAttribute(dataWriter, useType, "", "useType");
        }// end if()

        /** serialize attribute */
        String sortCode = uddiObject.getSortCode();
        if (!Helper.isNull(sortCode)){
            StringSerializer.serializeAttribute(dataWriter, sortCode, "", "sortCode");
        }// end if()

        /** serialize attribute */
        String tModelKey = uddiObject.getTModelKey();
        if (!Helper.isNull(tModelKey)){
            StringSerializer.serializeAttribute(dataWriter, tModelKey, "", "tModelKey");
        }// end if()
    }// end serializeAttribute ( TokenWriter, Address, String, String, Map )


    /**
     * Body serialization
     */
    public void serializeBody(TokenWriter dataWriter, Address uddiObject, String namespace, String name, Map mapping)
            throws MessageCreatingException, IOException {
        Serializer serializer = null;
        String objectNamespace = null;
        String objectLocalPart = null;

        SerializationMappingValue serializationMappingValue = null;

        /** serialize element */
        AddressLineArrayList addressLineArrayList = uddiObject.getAddressLineArrayList();
        // A null or empty list writes no children, leaving the element with attributes only.
        if (!Helper.isNull(addressLineArrayList) && addressLineArrayList.size()>0){
            AddressLineArrayListIterator iterator = addressLineArrayList.addressLineArrayListIterator();
            AddressLine item;
            while (iterator.hasNext()){
                item = iterator.next();
                // Each line is looked up by its own runtime class, so lines of different classes
                // in one list may go to different serializers. Unmapped lines are written by
                // AddressLineSerializer as standard addressLine elements.
                if( ( serializationMappingValue = (SerializationMappingValue)mapping.get (
                            new SerializationMappingKey(
                                    item.getClass().getName(),
                                    new QName ( "urn:uddi-org:api_v3", "addressLine" )
                            ) ) ) != null)
                {
                    serializer = serializationMappingValue.getSerializer();
                    objectNamespace = serializationMappingValue.getElement().getNamespaceURI();
                    objectLocalPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize (dataWriter, item, objectNamespace, objectLocalPart, mapping); 
                }
                else
                    AddressLineSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "addressLine", mapping);
            }
        }
    }// end serializeBody ( TokenWriter, Address, String, String, Map )


    /**
     * Add other references to chain from serialization body
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // Nothing is added to the chain, since the whole Address, lines included, is written
        // inline by serialize.
        return;
    }// end grabReferences(Object, SerializationContext, SerializationChain)

    /** implementation of mechanism interface */

    public void init(Configurable configurable) {
        // No configuration is read.
        return;
    }// end init(Configurable)

    /**
     * Names the serialization mechanism; AssertionStatusItemDeserializer reports the same string.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }// end getMechanismType()
}// end class
