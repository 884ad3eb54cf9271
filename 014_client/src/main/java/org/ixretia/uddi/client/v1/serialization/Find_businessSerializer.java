/*
 * Writes a Find_business request object through a TokenWriter as a find_business XML element in
 * the urn:uddi-org:api namespace. The framework entry point picks a serialization mapping from the
 * current call context. It then either passes the whole object to a mapped extension serializer or
 * calls the five-argument serialize. That method opens the element, writes its attributes, writes
 * its child elements and closes it. The same mapping is passed down to every nested call, so each
 * child value can also be sent to a mapped serializer, chosen by its runtime class name and its
 * element QName.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.CategoryBag;
import org.ixretia.uddi.client.v1.struct.DiscoveryURL;
import org.ixretia.uddi.client.v1.struct.DiscoveryURLArrayList;
import org.ixretia.uddi.client.v1.struct.DiscoveryURLArrayListIterator;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Find_business;
import org.ixretia.uddi.client.v1.struct.IdentifierBag;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_businessSerializer implements XMLSerializer, Serializer {

    /**
     * One shared instance, returned by getInstance and used by other serializers. The methods keep
     * their working state only in arguments and locals, never in fields.
     */
    public static final Find_businessSerializer serializer = new Find_businessSerializer();

    public static Find_businessSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

        Map mapping = null;

        // Both contexts are read in turn. The client context is read last, so when both exist its
        // "serializationMapping" entry wins. If the client context exists but has no such entry,
        // mapping ends up null and falls through to the default, even when the endpoint context
        // supplied a mapping.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null ) {
           mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null ) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }


        // if context is null, use default mapping
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        //
        // Use extension if it present in serialization mapping, otherwise use original serialization procedure
        //
        SerializationMappingValue serializationMappingValue = null;
        // The lookup key is the object's runtime class name paired with the find_business QName.
        // On a hit, the extension serializer writes the whole object under the element name stored
        // in the mapping, and serializeAttribute and serializeBody here are not run for it.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api","find_business")) )) != null) {
            Serializer serializer =  serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, localName, mapping);

        } else {
            // Without an extension entry the default element name is used. The chosen mapping is
            // still passed on, so nested values can be redirected.
            serialize( dataWriter, data, "urn:uddi-org:api", "find_business", mapping );
        }


    }

    
    public void serialize( TokenWriter dataWriter, Object data, String namespace,
                                   String localName, Map mapping ) throws MessageCreatingException {

        // Any object that is not a Find_business fails here with a ClassCastException before
        // anything is written.
        Find_business uddiObject = (Find_business) data;  

        try {
            // The element is entered first and its namespace is then bound to the empty prefix, so
            // it and its unprefixed children are written in that default namespace.
            dataWriter.enter( namespace, localName);
            dataWriter.setPrefixForNamespace("", namespace);

            // Attributes belong to the element just entered, so they must be written before
            // serializeBody opens any child element.
            serializeAttribute( dataWriter, uddiObject, namespace, localName, mapping );
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);   
            dataWriter.leave();

        } catch ( java.io.IOException e ) {
            // IOExceptions from the writer or from body serialization are wrapped so callers only
            // see MessageCreatingException.
            throw new MessageCreatingException( e );
        }
    }

    
    /**
     * Adds the unqualified attributes generic and maxRows to the open element, each only when
     * Helper.isNull reports the value as present. maxRows is written through IntegerSerializer, so
     * it keeps its Integer form, for example 10 becomes maxRows="10".
     */
    public void serializeAttribute( TokenWriter dataWriter, Find_business uddiObject, String namespace,
                                   String localName, Map mapping ) throws MessageCreatingException {

      String generic = uddiObject.getGeneric();
      if (!Helper.isNull(generic)) {
          StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
      }

      Integer maxRows = uddiObject.getMaxRows();
      if (!Helper.isNull(maxRows)) {
          IntegerSerializer.serializeAttribute(dataWriter, maxRows, "", "maxRows");
      }

    }    

    
    /**
     * Writes the child elements in a fixed order: authInfo, findQualifiers, name, identifierBag,
     * categoryBag, tModelBag, discoveryURLs. Each value that Helper.isNull reports as absent is
     * skipped entirely, and the IOException from the writer is left for the caller to wrap.
     */
    public void serializeBody( TokenWriter dataWriter, Find_business uddiObject, 
                          String namespace, String localName, Map mapping )
                          throws MessageCreatingException, IOException {

        String authInfo = uddiObject.getAuthInfo();
        if (!Helper.isNull(authInfo)) {
            if (mapping.containsKey( new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api","authInfo"))) )  {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api","authInfo"))) ;
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
            }

        }


        StringArrayList findQualifierArrayList = uddiObject.getFindQualifierArrayList();
        if (!Helper.isNull(findQualifierArrayList)) { 
        // An empty qualifier list writes no findQualifiers wrapper at all. A list of two strings
        // writes one wrapper holding two findQualifier children.
        if (findQualifierArrayList.size() > 0) {
            dataWriter.enter( "urn:uddi-org:api" , "findQualifiers" );
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            for (StringArrayListIterator iterator = findQualifierArrayList.stringArrayListIterator(); iterator.hasNext();) {

                String item = iterator.next();

                // Each item is looked up on its own. For a String item the key is java.lang.String
                // with the findQualifier QName, so one mapping entry redirects every qualifier,
                // and the mapped serializer chooses the element name.
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api","findQualifier")) )) != null) {
                    serializer =  serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api", "findQualifier");
                }
            }
            // Closes the findQualifiers wrapper opened above. The enter and leave calls must stay
            // paired so later children are not nested inside it.
            dataWriter.leave();
        } 
        }

        String name = uddiObject.getName();
        if (!Helper.isNull(name)) {
            if (mapping.containsKey( new SerializationMappingKey(name.getClass().getName(), new QName("urn:uddi-org:api","name"))) )  {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(name.getClass().getName(), new QName("urn:uddi-org:api","name")) );
                StringSerializer.serialize(dataWriter, name, "urn:uddi-org:api", "name");
            } else {
                StringSerializer.serialize(dataWriter, name, "urn:uddi-org:api", "name");
            }
        }


        IdentifierBag identifierBag = uddiObject.getIdentifierBag();
        if (!Helper.isNull(identifierBag)) {
            // When the mapping has an entry for this bag's runtime class and the identifierBag
            // QName, that serializer writes it under its mapped element name. Otherwise
            // IdentifierBagSerializer writes it as identifierBag. Either way the mapping is passed
            // down for the bag's own children.
            if (mapping.containsKey( new SerializationMappingKey(identifierBag.getClass().getName(), new QName("urn:uddi-org:api","identifierBag"))) )  {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(identifierBag.getClass().getName(), new QName("urn:uddi-org:api","identifierBag"))) ;
                Serializer serializer =  serializationMappingValue.getSerializer();
                String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                String localPart = serializationMappingValue.getElement().getLocalPart();
                serializer.serialize(dataWriter, identifierBag, namespaceURI, localPart, mapping);
            } else {
                IdentifierBagSerializer.getInstance().serialize(dataWriter, identifierBag, "urn:uddi-org:api", "identifierBag", mapping);
            }
        }


        CategoryBag categoryBag = uddiObject.getCategoryBag();
        if (!Helper.isNull(categoryBag)) {
            // Follows the same choice as identifierBag: a mapped serializer when an entry exists,
            // otherwise CategoryBagSerializer under the categoryBag name.
            if (mapping.containsKey( new SerializationMappingKey(categoryBag.getClass().getName(), new QName("urn:uddi-org:api","categoryBag"))) )  {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(categoryBag.getClass().getName(), new QName("urn:uddi-org:api","categoryBag"))) ;
                Serializer serializer =  serializationMappingValue.getSerializer();
                String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                String localPart = serializationMappingValue.getElement().getLocalPart();
                serializer.serialize(dataWriter, categoryBag, namespaceURI, localPart, mapping);
            } else {
                CategoryBagSerializer.getInstance().serialize(dataWriter, categoryBag, "urn:uddi-org:api", "categoryBag", mapping);
            }
        }

        StringArrayList tModelKeyArrayList = uddiObject.getTModelKeyArrayList();
        if (!Helper.isNull(tModelKeyArrayList)) {
        // tModel keys are wrapped in a tModelBag element only when at least one key exists. Each
        // key is written as tModelKey unless its class and QName pair is mapped.
        if (tModelKeyArrayList.size() > 0) {
            dataWriter.enter( "urn:uddi-org:api" , "tModelBag" );
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            for (StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator(); iterator.hasNext();) {

                String item = iterator.next();

                if ((serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api","tModelKey")))) != null) {
                    serializer =  serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api", "tModelKey");
                }
            }
            dataWriter.leave();
        }
        }


        DiscoveryURLArrayList discoveryURLArrayList = uddiObject.getDiscoveryURLArrayList();
        if (!Helper.isNull(discoveryURLArrayList)) {
        if (discoveryURLArrayList.size() > 0) {
            dataWriter.enter( "urn:uddi-org:api" , "discoveryURLs" );
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            for (DiscoveryURLArrayListIterator iterator = discoveryURLArrayList.discoveryURLArrayListIterator(); iterator.hasNext();) {

                DiscoveryURL item = iterator.next();
                // The key uses the item's runtime class name, so an item whose class is a subclass
                // of DiscoveryURL matches only an entry registered under that subclass name.
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api","discoveryURL")))) != null) {
                    serializer =  serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    DiscoveryURLSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api", "discoveryURL",mapping);
                }
            }
                // Closes the discoveryURLs wrapper, which is the last element written inside
                // find_business.
                dataWriter.leave();
        } 
        }

    }

    
    /**
     * The body is empty, so a call returns without touching the data.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }    

    public void init(Configurable factory) {
    }

    /**
     * Returns a fixed mechanism identifier string to the framework.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }


}
