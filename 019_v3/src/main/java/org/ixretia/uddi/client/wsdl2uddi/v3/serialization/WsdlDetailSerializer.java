/*
 * Writes a WsdlDetail object as one XML element through a TokenWriter, with its Wsdl and
 * WsdlMapping children nested inside it. The framework entry point first chooses a serialization
 * mapping: the client context's entry over the endpoint context's, else the static
 * ExtensionMapping table. It then looks for a serializer registered for the object's runtime class
 * and the wsdlDetail element name, and writes the element itself only when none is found. The same
 * mapping is passed down so that each child can also be redirected to a registered serializer
 * before falling back to WsdlSerializer or WsdlMappingSerializer.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlDetail;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class WsdlDetailSerializer
    implements XMLSerializer, Serializer {

    /**
     * Shared instance; the class holds no per-call state, so one object can serve every call.
     */
    public static final WsdlDetailSerializer serializer = new WsdlDetailSerializer();

    public static WsdlDetailSerializer getInstance() {
        return serializer;
    }

     /**
      * Nothing is configured; the serializer takes all its settings from the mapping passed in
      * each call.
      */
     public void init(Configurable c) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Does nothing, so no references are collected for this type before serialize runs.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
    }

     // XMLSerializer method
     public void serialize(TokenWriter dataWriter, Object data,
                           SerializationContext context, SerializationChain next)
             throws MessageCreatingException {
         // Stays null unless a context supplies a mapping; the fallback below then guarantees a
         // non-null map before lookup.
         Map mapping = null;

         // mapping held by the service endpoint context
         ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
         if (serviceEndpointContext != null) {
             mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
         }

         // mapping held by the service client context, overrides the endpoint one
         ServiceClientContext serviceClientContext = Current.getServiceClientContext();
         // When a client context exists, its lookup replaces the endpoint's result even if it
         // returns null, and that null falls to the static table below, not back to the endpoint
         // mapping.
         if (serviceClientContext != null) {
             mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
         }

         if (mapping == null) {
             mapping = ExtensionMapping.serializationMapping;
         }

         SerializationMappingValue serializationMappingValue = null;
         // The key pairs the runtime class name with the default element QName, so a subclass of
         // WsdlDetail finds a different entry than WsdlDetail itself; a registered value supplies
         // both the serializer and the element name to write.
         if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail")))) != null) {
             Serializer serializer = serializationMappingValue.getSerializer();
             String namespace = serializationMappingValue.getElement().getNamespaceURI();
             String localName = serializationMappingValue.getElement().getLocalPart();

             serializer.serialize(dataWriter, data, namespace, localName, mapping);
         } else {
             // No override is registered, so this instance writes the element under its default
             // name.
             serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail", mapping);
         }
     }

     /**
      * Casts data to WsdlDetail, opens the element, writes attributes and then the body, and
      * closes it; any IOException from the writer is rethrown as a MessageCreatingException.
      */
     public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
             throws MessageCreatingException {

         WsdlDetail uddiObject = (WsdlDetail) data;

         try {
             dataWriter.enter(namespace, localName);
             // Maps the empty prefix to this element's namespace right after the element is
             // opened.
             dataWriter.setPrefixForNamespace("", namespace);
             serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
             serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
             dataWriter.leave();
         } catch (IOException e) {
             throw new MessageCreatingException(e);
         }
     }

     /**
      * WsdlDetail has no XML attributes, so this step writes nothing.
      */
     public void serializeAttribute(TokenWriter dataWriter, WsdlDetail uddiObject, String namespace, String localName, Map mapping)
             throws MessageCreatingException {
     }

     /**
      * Children are written in a fixed order, wsdl before wsdlMapping, which sets their order in
      * the output; a child that Helper.isNull reports as null is left out entirely.
      */
     public void serializeBody(TokenWriter dataWriter, WsdlDetail uddiObject, String namespace, String localName, Map mapping)
             throws MessageCreatingException, IOException {

         Wsdl wsdlField = uddiObject.getWsdl();
         if (!Helper.isNull(wsdlField)) {
             // Same override rule as the entry point: the key uses the child's runtime class and
             // default element name, and a registered serializer may also rename the element.
             if (mapping.containsKey(new SerializationMappingKey(wsdlField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl")))) {
                 SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(wsdlField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl")));

                 serializationMappingValue.getSerializer().serialize(dataWriter, wsdlField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
             } else {
                 WsdlSerializer.getInstance().serialize(dataWriter, wsdlField, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl", mapping);
             }
         }

         WsdlMapping wsdlMappingField = uddiObject.getWsdlMapping();
         // Same handling as the wsdl child, keyed on the wsdlMapping element name and falling back
         // to WsdlMappingSerializer.
         if (!Helper.isNull(wsdlMappingField)) {
             if (mapping.containsKey(new SerializationMappingKey(wsdlMappingField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping")))) {
                 SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(wsdlMappingField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping")));

                 serializationMappingValue.getSerializer().serialize(dataWriter, wsdlMappingField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
             } else {
                 WsdlMappingSerializer.getInstance().serialize(dataWriter, wsdlMappingField, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping", mapping);
             }
         }
     }
 }
