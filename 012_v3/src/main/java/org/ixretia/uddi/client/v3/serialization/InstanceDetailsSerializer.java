/*
 * Writes an InstanceDetails object as a UDDI v3 instanceDetails XML element through a TokenWriter.
 * The chain entry point picks a serialization map from the current endpoint or client context, or
 * falls back to ExtensionMapping.serializationMapping. It then either hands the object to a
 * serializer registered for its class and element name or writes the object itself. Writing opens
 * the element and adds no attributes. It then emits the description children, the overviewDoc
 * children and the instanceParms text, and closes the element. The same map is passed down and
 * drives the lookup for every child, and the class holds no instance state, so one shared instance
 * serves all callers.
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
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.InstanceDetails;
import org.ixretia.uddi.client.v3.struct.OverviewDoc;
import org.ixretia.uddi.client.v3.struct.OverviewDocArrayList;
import org.ixretia.uddi.client.v3.struct.OverviewDocArrayListIterator;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class InstanceDetailsSerializer implements XMLSerializer, Serializer {
   	  /**
   	   * Single shared instance returned by getInstance; the class has no instance fields, so
   	   * callers sharing it share no mutable state.
   	   */
   	  public static final InstanceDetailsSerializer serializer = new InstanceDetailsSerializer();

    public  static InstanceDetailsSerializer getInstance() {
        return serializer;
    }

   	   /**
   	    * Chain entry point: decides which map applies to this call and under which element name
   	    * the object is written.
   	    */
   	   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // The endpoint context's map is read first, under the key serializationMapping.
        Map mapping = null; ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
   	   	   	 if(serviceEndpointContext != null){
      	 		mapping =(Map)serviceEndpointContext.getContextData().get("serializationMapping");
   	   	   	 }
         // A present client context overrides the endpoint result even when it has no entry of its
         // own. In that case mapping becomes null and the default below is used.
         ServiceClientContext serviceClientContext = Current.getServiceClientContext();
          	  	 if(serviceClientContext != null){
                     mapping =(Map)serviceClientContext.getContextData().get("serializationMapping");
            	  	 }
                	  	 // Default registry, used when neither context supplied a map.
                	  	 if(mapping == null){
        		   	   	mapping =ExtensionMapping.serializationMapping;
        		   	     }

                                  SerializationMappingValue serializationMappingValue = null;
        // The key is the runtime class name plus the standard instanceDetails QName, so a subclass
        // is matched by its own class name. A hit also carries the element name to write, so a
        // registration can rename the element as well as replace the writer.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "instanceDetails")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(
                                dataWriter,
                                data,
                                namespaceURI,
                                localPart,
                                mapping
            );

                    } else {
                        // No registration for this class: write it with the standard UDDI v3
                        // element name through this class's own five-argument method.
                        serialize(
                                dataWriter,
                                data,
                                "urn:uddi-org:api_v3",
                                "instanceDetails",
                                mapping
            );
                    }
                }

   	    /**
   	     * Casts data to InstanceDetails, so any other type fails with ClassCastException before
   	     * anything is written. enter and leave bracket the attribute and body output. An
   	     * IOException from the writer is wrapped in MessageCreatingException, and if it happens
   	     * after enter, leave is not reached.
   	     */
   	    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        InstanceDetails uddiObject = (InstanceDetails) data;
        try {

               dataWriter.enter(namespace, localName);
                               serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
                                                              serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
                    dataWriter.leave();
                                } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes no attributes. It runs after enter and before the body, which is where attributes
     * must go so they precede child content.
     */
    public void serializeAttribute(TokenWriter dataWriter, InstanceDetails uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
          }

    /**
     * Child order is fixed: all descriptions, then all overviewDocs, then instanceParms.
     * instanceParms is written in both branches of the overviewDoc check, so it appears whether or
     * not any overviewDocs exist.
     */
    public void serializeBody(TokenWriter dataWriter, InstanceDetails uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException

            {
                      	  {

                  DescriptionArrayList descriptionArrayList = uddiObject.getDescriptionArrayList();
                                                                                                                                                                                                    // A null or empty description list emits no
                                                                                                                                                                                                    // description elements.
                                                                                                                                                                                                    if (!Helper.isNull(descriptionArrayList)  && descriptionArrayList.size() > 0){
                    Serializer serializer = null;
String namespaceURI = null;
String localPart = null;

                                                                                                                                          SerializationMappingValue serializationMappingValue = null;
                                        DescriptionArrayListIterator iterator = descriptionArrayList.descriptionArrayListIterator();
                        while (iterator.hasNext()){
                          Description description = iterator.next();
                                                                                                                                                                                                                  // The lookup is repeated for each element using that
                                                                                                                                                                                                                  // element's runtime class. A list mixing classes can
                                                                                                                                                                                                                  // therefore send each entry to a different
                                                                                                                                                                                                                  // serializer and element name.
                                                                                                                                                                                                                  if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(description.getClass().getName(), new QName("urn:uddi-org:api_v3", "description")))) != null) {
                                                         serializer = serializationMappingValue.getSerializer();
                             namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                             localPart = serializationMappingValue.getElement().getLocalPart();

                                                                            // The registered serializer receives the same map,
                                                                            // so its own children resolve through the same
                                                                            // registrations.
                                                                            serializer.serialize(
                                                                                                                                                                                                    dataWriter,
                                                                                         description,
                                           namespaceURI,
                                                                          localPart,
                                                                                                                                 mapping
              );

                                                                                                    } else {
                                                          
                                                                                        // An unregistered class is written as a standard
                                                                                        // description element by the shared
                                                                                        // DescriptionSerializer.
                                                                                        DescriptionSerializer.getInstance().serialize(
                                                                                                                                                                                                    dataWriter,
                                                                                         description,
                                           "urn:uddi-org:api_v3",
                                                                          "description",
                                                                                                                                 mapping
              );
                                                          
                                                      }
                                                                                                              }

                                                      }

                                                                                                                  }

                                OverviewDocArrayList overviewDocArrayList = uddiObject.getOverviewDocArrayList();
                                                                                                                                                                                                    // A null or empty overviewDoc list emits no
                                                                                                                                                                                                    // overviewDoc elements; control then goes to the
                                                                                                                                                                                                    // else branch, which still writes instanceParms.
                                                                                                                                                                                                    if (!Helper.isNull(overviewDocArrayList)  && overviewDocArrayList.size() > 0){
                    Serializer serializer = null;
String namespaceURI = null;
String localPart = null;

                                                                                                                                          SerializationMappingValue serializationMappingValue = null;
                                        OverviewDocArrayListIterator iterator = overviewDocArrayList.overviewDocArrayListIterator();
                        while (iterator.hasNext()){
                          OverviewDoc overviewDoc = iterator.next();
                                                                                                                                                                                                                  // Per-element lookup, as for descriptions: the key
                                                                                                                                                                                                                  // is the overviewDoc's runtime class with the
                                                                                                                                                                                                                  // standard overviewDoc QName.
                                                                                                                                                                                                                  if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(overviewDoc.getClass().getName(), new QName("urn:uddi-org:api_v3", "overviewDoc")))) != null) {
                                                         serializer = serializationMappingValue.getSerializer();
                             namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                             localPart = serializationMappingValue.getElement().getLocalPart();

                                                                            serializer.serialize(
                                                                                                                                                                                                    dataWriter,
                                                                                         overviewDoc,
                                           namespaceURI,
                                                                          localPart,
                                                                                                                                 mapping
              );

                                                                                                    } else {
                                                          
                                                                                        // An unregistered class is written as a standard
                                                                                        // overviewDoc element by the shared
                                                                                        // OverviewDocSerializer.
                                                                                        OverviewDocSerializer.getInstance().serialize(
                                                                                                                                                                                                    dataWriter,
                                                                                         overviewDoc,
                                           "urn:uddi-org:api_v3",
                                                                          "overviewDoc",
                                                                                                                                 mapping
              );
                                                          
                                                      }
                                                                                                              }

                                                      // instanceParms is plain text written after all
                                                      // overviewDocs; it is skipped when Helper.isNull
                                                      // rejects it.
                                                      String instanceParms = uddiObject.getInstanceParms();
                                                                                                                                                                                                    if (!Helper.isNull(instanceParms)) {
              // Both outcomes of this check write the value the same way: StringSerializer with
              // the standard instanceParms element name.
              if(mapping.containsKey(new SerializationMappingKey(instanceParms.getClass().getName(), new QName("urn:uddi-org:api_v3", "instanceParms"))) ){
                  SerializationMappingValue instanceParmsMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(instanceParms.getClass().getName(), new QName("urn:uddi-org:api_v3", "instanceParms")));
                 
                      StringSerializer.serialize(dataWriter, instanceParms, "urn:uddi-org:api_v3", "instanceParms");
                  
              }
              else
                                      StringSerializer.serialize(dataWriter, instanceParms, "urn:uddi-org:api_v3", "instanceParms");
              
          }

                                                            } else {
                                                      // Same instanceParms output as above, reached when
                                                      // there are no overviewDocs to write first.
                                                      String instanceParms = uddiObject.getInstanceParms();
                                                                                                                                                                                                    if (!Helper.isNull(instanceParms)) {
              if(mapping.containsKey(new SerializationMappingKey(instanceParms.getClass().getName(), new QName("urn:uddi-org:api_v3", "instanceParms"))) ){
                  SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(instanceParms.getClass().getName(), new QName("urn:uddi-org:api_v3", "instanceParms")));
                 
                      StringSerializer.serialize(dataWriter, instanceParms, "urn:uddi-org:api_v3", "instanceParms");
                  
              }
              else
                                      StringSerializer.serialize(dataWriter, instanceParms, "urn:uddi-org:api_v3", "instanceParms");
              
          }

                                                          }

         }

    /**
     * Does nothing; no references are gathered before writing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
          }

    public void init(Configurable configurable) {}

    /**
     * Same mechanism identifier as KeyTypeSerializer and KeyTypeDeserializer return.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
