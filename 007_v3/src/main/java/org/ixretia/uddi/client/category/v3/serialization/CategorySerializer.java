/*
 * Writes a single Category as XML: an element with optional disabled and leaf attributes and an
 * optional UDDI v3 keyedReference child. The framework entry point takes a serializer map from the
 * current service context, falling back to ExtensionMapping. It delegates to a mapped serializer
 * when the map has an entry for the object's class and the standard category element; otherwise it
 * writes the default element. CategoryListSerializer skips that entry point and calls the
 * five-argument serialize directly for each list item, passing its own map.
 */
package org.ixretia.uddi.client.category.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.category.v3.struct.Category;
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceSerializer;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CategorySerializer implements XMLSerializer, Serializer{

   /**
    * Shared instance, also used by CategoryListSerializer for unmapped items; the class has no
    * instance fields.
    */
   public static final CategorySerializer serializer = new CategorySerializer();

   public static CategorySerializer getInstance() {
      return serializer;
   }

   public CategorySerializer() {
   }

   public void init(Configurable conf) {
   }

   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain chain) throws MessageCreatingException {

      // Do the default serialization of our objects
      Map mapping = null;

      // mapping from the service endpoint context, if any
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      // A client context entry replaces the endpoint one, even when that entry is null. Only a
      // null result falls back to the default map.
      if (serviceEndpointContext != null) {
         mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
      }

      // mapping from the service client context, if any
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null) {
         mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
      }

      // fall back to the default extension mapping
      if (mapping == null)
         mapping = ExtensionMapping.serializationMapping;

      SerializationMappingValue serializationMappingValue = null;

       // The lookup uses the runtime class name with the standard category QName; a mapped
       // serializer writes the element name held in the mapping value.
       if ((serializationMappingValue = (SerializationMappingValue)(mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "category"))))) != null) {
         Serializer ser = serializationMappingValue.getSerializer();
         String name = serializationMappingValue.getElement().getNamespaceURI();
         String type = serializationMappingValue.getElement().getLocalPart();
         ser.serialize(dataWriter, data, name, type, mapping);
       } else
             serialize(dataWriter, data, "http://ixretia.com/uddi/category/v3/5.0", "category", mapping);
   }


    /**
     * Unlike CategoryListSerializer, no default namespace prefix is set here. The element is
     * opened, filled with its attributes first and then its body, and closed.
     */
    public void serialize(TokenWriter dataWriter, Object data, String name, String type, Map mapping) throws MessageCreatingException {
        //serialize Java data
        Category uddiObject = (Category)data;
        try {
            // name: namespace URI of the element, type: its local name
            dataWriter.enter(name, type);

            //attributes
            serializeAttribute(dataWriter, uddiObject, name, type, mapping);
            //our body
            serializeBody(dataWriter, uddiObject, name, type, mapping);

            dataWriter.leave();
        } catch (java.io.IOException e) {
            throw new MessageCreatingException(e);
        }

    }

    /**
     * Write object attributes to writer
     */
    public void serializeAttribute(TokenWriter dataWriter, Category uddiObject, String name, String type, Map mapping) throws MessageCreatingException {
        //disabled: java.lang.Boolean
        java.lang.Boolean offDisabled = uddiObject.getDisabled();
        // Each boolean attribute is written with an empty namespace and only when present; a null
        // value leaves the attribute out and does not write false.
        if (!org.ixretia.uddi.client.category.v3.util.Helper.isNull(offDisabled)) {
            BooleanSerializer.serializeAttribute(dataWriter, offDisabled, "", "disabled");
        }
        //leaf: java.lang.Boolean
        java.lang.Boolean offLeaf = uddiObject.getLeaf();
        if (!org.ixretia.uddi.client.category.v3.util.Helper.isNull(offLeaf)) {
            BooleanSerializer.serializeAttribute(dataWriter, offLeaf, "", "leaf");
        }
    }

    /**
     * Write child elements to writer
     */
    public void serializeBody(TokenWriter dataWriter, Category uddiObject, String name, String type, Map mapping) throws MessageCreatingException, IOException {
        //keyedReference: KeyedReference
        KeyedReference offKeyedReference = uddiObject.getKeyedReference();
        if (!org.ixretia.uddi.client.category.v3.util.Helper.isNull(offKeyedReference)) {
            // A mapped serializer is chosen by the keyedReference's runtime class together with
            // the UDDI v3 keyedReference QName, and it writes the element name stored in the
            // mapping value.
            if (mapping.containsKey(new SerializationMappingKey(offKeyedReference.getClass().getName(), new QName("urn:uddi-org:api_v3", "keyedReference")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)(mapping.get(new SerializationMappingKey(offKeyedReference.getClass().getName(), new QName("urn:uddi-org:api_v3", "keyedReference"))));
                Serializer ser = serializationMappingValue.getSerializer();
                ser.serialize(dataWriter, offKeyedReference, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            }
               else
               {
                  // With no mapping, the default serializer writes the standard keyedReference
                  // element in the UDDI v3 namespace.
                  KeyedReferenceSerializer.getInstance().serialize(dataWriter, offKeyedReference, "urn:uddi-org:api_v3", "keyedReference", mapping);
               }
        }

    }

    public void grabReferences(Object obj, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
    }

    /**
     * Same identifier as the other serializers and deserializers in this package return.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
