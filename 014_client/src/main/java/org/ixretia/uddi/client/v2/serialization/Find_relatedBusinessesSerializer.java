package org.ixretia.uddi.client.v2.serialization;

import java.util.Map;

import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.Find_relatedBusinesses;
import org.ixretia.uddi.client.v2.struct.KeyedReference;
import org.ixretia.uddi.client.v2.util.Helper;

/**
 * Serializer of find_relatedBusinesses object.
 *
 * @see Find_relatedBusinesses
 *
 * <pre>
 * &lt;xs:complexType name='find_relatedBusinesses' xmlns:xs="http://www.w3.org/2001/XMLSchema"&gt;
 *   &lt;xs:sequence&gt;
 *     &lt;xs:element ref="tns:findQualifiers" minOccurs="0"/&gt;
 *     &lt;xs:element ref="tns:businessKey"/&gt;
 *     &lt;xs:element ref="tns:keyedReference" minOccurs="0"/&gt;
 *   &lt;/xs:sequence&gt;
 *   &lt;xs:attribute name="generic" type="xs:string" use="required"/&gt;
 *   &lt;xs:attribute name="maxRows" type="xs:int"/&gt;
 * &lt;/xs:complexType&gt;
 * </pre>
 */
public class Find_relatedBusinessesSerializer implements org.garnetor.wasp.serialization.XMLSerializer, Serializer {

    /**
     * A single shared instance; serialization keeps no state between calls.
     */
    static final public Find_relatedBusinessesSerializer serializer = new Find_relatedBusinessesSerializer();
    static public Find_relatedBusinessesSerializer getInstance() {
        return serializer;
    }

    /**
     * Proxy method for Find_relatedBusinesses serialization.
     * @param dataWriter XML data writer
     * @param data Find_relatedBusinesses object for serialization.
     * @param context serialization context
     * @param chain helper class that knows about other serializers.
     * @exception MessageCreatingException if error occurs during serialization process
     * @see XMLSerializer#serialize
     */
    public void serialize(org.garnetor.xml.TokenWriter dataWriter,
                          Object data,
                          SerializationContext context,
                          SerializationChain chain) throws org.garnetor.xmlrpc.MessageCreatingException {

         // Same precedence as the deserializer: the client-context mapping overrides the endpoint
         // one, and the static ExtensionMapping is used only when neither is present.
         Map serializationMapping = null;

         org.ixretia.wasp.webservice.ServiceEndpointContext endpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
         if (endpointContext != null) serializationMapping = (Map) endpointContext.getContextData().get("serializationMapping");

         org.ixretia.wasp.webservice.ServiceClientContext clientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
         if (clientContext != null) serializationMapping = (Map) clientContext.getContextData().get("serializationMapping");

         if (serializationMapping == null) serializationMapping = org.ixretia.uddi.client.v2.struct.ExtensionMapping.serializationMapping;

         SerializationMappingValue smv = null;

         // The lookup is keyed by runtime class name and element. A subclass registered in the
         // mapping is written by its own serializer under its own element name.
         if ((smv = (SerializationMappingValue)serializationMapping.get(new SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2","find_relatedBusinesses"))))!= null) {
             Serializer serializer = smv.getSerializer();

             String namespace = smv.getElement().getNamespaceURI();
             String name = smv.getElement().getLocalPart();
             serializer.serialize(dataWriter, data, namespace , name, serializationMapping);
         } else serialize(dataWriter, data, "urn:uddi-org:api_v2", "find_relatedBusinesses", serializationMapping);
    }

    /**
     * Proxy method for Find_relatedBusinesses serialization.
     * @param dataWriter XML data writer
     * @param data Find_relatedBusinesses object for serialization.
     * @param namespace namespace of the serialized element
     * @param name name of serialized element
     * @param chain Extension Mapping holder.
     * @exception MessageCreatingException if error occurs during serialization process
     * @see XMLSerializer#serialize
     */
    public void serialize(org.garnetor.xml.TokenWriter dataWriter,
                          Object data,
                          String namespace,
                          String name,
                          Map chain) throws org.garnetor.xmlrpc.MessageCreatingException {

      Find_relatedBusinesses find_relatedBusinesses = (Find_relatedBusinesses)data;

        try {
          dataWriter.enter(namespace, name);
          // Binds the element's namespace as the default prefix, so unprefixed children written
          // with the same URI need no prefix declarations.
          dataWriter.setPrefixForNamespace("" , namespace);

          // Attributes must be written before any child content, while the start tag is still
          // open.
          serializeAttribute(dataWriter, find_relatedBusinesses, namespace, name, chain);
          serializeBody(dataWriter, find_relatedBusinesses, namespace, name, chain);

          dataWriter.leave();
        } catch (java.io.IOException e) {
             throw new org.garnetor.xmlrpc.MessageCreatingException(e);
        }
    }

    /**
         * Serialize attribute.
         * @param find_relatedBusinesses Find_relatedBusinesses for serialization
         * @param dataWriter XML data writer
     * @param namespace namespace of the serialized element
     * @param name name of serialized element
     * @param chain Extension Mapping holder.
         */
    public void serializeAttribute(org.garnetor.xml.TokenWriter dataWriter,
                                   Find_relatedBusinesses find_relatedBusinesses,
                                   String namespace,
                                   String name,
                                   Map chain) throws org.garnetor.xmlrpc.MessageCreatingException {

        String generic = find_relatedBusinesses.getGeneric();
            // generic is required on input but is silently skipped here when null. The
            // deserializer then rejects the resulting message.
            if (!Helper.isNull(generic)) {
                StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
            }
        Integer maxRows = find_relatedBusinesses.getMaxRows();
            if (!Helper.isNull(maxRows)) {
                IntegerSerializer.serializeAttribute(dataWriter, maxRows, "", "maxRows");
            }
    }

    /**
     * Serialize body.
     * @param dataWriter XML data writer
     * @param find_relatedBusinesses  Find_relatedBusinesses to be serialized
     * @param namespace namespace of the serialized element
     * @param name name of serialized element
     * @param chain  Extension Mapping holder
     */
    public void serializeBody(org.garnetor.xml.TokenWriter dataWriter, Find_relatedBusinesses find_relatedBusinesses , String namespace, String name, Map chain) throws org.garnetor.xmlrpc.MessageCreatingException,java.io.IOException {

      String authInfo = find_relatedBusinesses.getAuthInfo();
      if ((!Helper.isNull(authInfo))) {
          // Whether or not a mapping exists for authInfo, it is always written as a plain string
          // under its standard name; the looked-up mapping value is not used.
          if (chain.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "authInfo")))) {
             SerializationMappingValue smv = null;

             smv = (SerializationMappingValue)chain.get(new SerializationMappingKey(authInfo.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "authInfo")));
             StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
          } else StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");


      }
      StringArrayList findQualifierArrayList = find_relatedBusinesses.getFindQualifierArrayList();
      // An empty qualifier list writes no wrapper at all. This matches the deserializer, which
      // leaves a null list for an empty wrapper.
      if ((!Helper.isNull(findQualifierArrayList))&&(findQualifierArrayList.size()>0)) {
          dataWriter.enter("urn:uddi-org:api_v2","findQualifiers");
          Serializer serializer = null;
          String namespace1 = null;
          String name1 = null;
          SerializationMappingValue smv = null;

          StringArrayListIterator iterator = findQualifierArrayList.stringArrayListIterator();
          while(iterator.hasNext()) {
              String findQualifier = iterator.next();
              // Each qualifier may be redirected to an extension serializer and element name.
              // Otherwise it is written as a plain findQualifier string.
              if ((smv = (SerializationMappingValue)chain.get(new SerializationMappingKey(findQualifier.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "findQualifier"))))!= null) {
                  serializer = smv.getSerializer();

                  namespace1 = smv.getElement().getNamespaceURI();
                  name1 = smv.getElement().getLocalPart();
                  serializer.serialize(dataWriter, findQualifier, namespace1 , name1, chain);
              } else StringSerializer.serialize(dataWriter, findQualifier, "urn:uddi-org:api_v2", "findQualifier");

          }
          dataWriter.leave();
      }
      String businessKey = find_relatedBusinesses.getBusinessKey();
      // A null businessKey is omitted without error, even though the deserializer requires it.
      if (!(Helper.isNull(businessKey))) {
          if (chain.containsKey(new SerializationMappingKey(businessKey.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "businessKey")))) {
             SerializationMappingValue smv = null;

             smv = (SerializationMappingValue)chain.get(new SerializationMappingKey(businessKey.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "businessKey")));
             // As with authInfo, the mapping is consulted but the key is always written as a plain
             // businessKey string.
             StringSerializer.serialize(dataWriter, businessKey, "urn:uddi-org:api_v2", "businessKey");
          } else StringSerializer.serialize(dataWriter, businessKey, "urn:uddi-org:api_v2", "businessKey");


      }
      KeyedReference keyedReference = find_relatedBusinesses.getKeyedReference();
      if (!Helper.isNull(keyedReference)) {
          if (chain.containsKey(new SerializationMappingKey(keyedReference.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "keyedReference")))) {
             SerializationMappingValue smv = null;

             smv = (SerializationMappingValue)chain.get(new SerializationMappingKey(keyedReference.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "keyedReference")));
             // Only keyedReference honors a mapped serializer and element name; the default writes
             // it through KeyedReferenceSerializer under its standard name.
             smv.getSerializer().serialize(dataWriter, keyedReference, smv.getElement().getNamespaceURI() , smv.getElement().getLocalPart(),chain);
          } else KeyedReferenceSerializer.getInstance().serialize(dataWriter, keyedReference, "urn:uddi-org:api_v2" , "keyedReference", chain);


      }
    }
     /**
         * Grabs references of the serialized object.
     * @param data  object for serialization
     * @param context serialization context
         * @param chain helper class that knows about other serializers.
         * @throws MessageCreatingException
         */
    public void grabReferences(Object data,
                               SerializationContext context,
                               SerializationChain chain) throws org.garnetor.xmlrpc.MessageCreatingException {
        // nothing to grab
    }

    /**
     * Initialization method.
     * @param configurable initialization object
     */
    public void init(org.garnetor.config.Configurable configurable) {
    }
    /**
     * This identifier tells what machanism of serialization
     * does this serializer supports.
     * @return object
     */
    public String getMechanismType() {
        // Must match the deserializer's mechanism type so that the pair is used together.
        return "ixretia:xmlser/1.0";
    }
}
