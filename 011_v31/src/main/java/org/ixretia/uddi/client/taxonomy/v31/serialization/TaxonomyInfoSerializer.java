/*
 * Writes a TaxonomyInfo as XML. The framework entry takes a serialization map from the endpoint or
 * client context, defaulting to ExtensionMapping. If the map has a serializer for the object's
 * runtime class and the taxonomyInfo element, that serializer writes the object; otherwise this
 * class writes a taxonomyInfo element itself. Writing an element layers the v3 serializer's output
 * with this class's: both attribute passes run before both body passes. This layer adds only the
 * optional unqualified isOrderedBy attribute and no child content.
 */
package org.ixretia.uddi.client.taxonomy.v31.serialization;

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
import org.ixretia.uddi.client.taxonomy.v31.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v31.struct.TaxonomyInfo;
import org.ixretia.uddi.client.taxonomy.v31.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for org.ixretia.uddi.client.taxonomy.v31.struct.TaxonomyInfo type.
 */
public class TaxonomyInfoSerializer extends Object implements Serializer, XMLSerializer
{

    public final static TaxonomyInfoSerializer serializer = new TaxonomyInfoSerializer();

    public static TaxonomyInfoSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter output, Object data, SerializationContext context, SerializationChain serializationChain) throws MessageCreatingException
    {
          // When both contexts exist, the client context's map overrides the endpoint's. A client
          // context without a map entry resets the value to null, and the default then applies.
          Map serializationMapping = null;
          ServiceEndpointContext serviceContext = Current.getServiceEndpointContext();
          if (serviceContext != null)
              serializationMapping = (Map)serviceContext.getContextData().get("serializationMapping");
          ServiceClientContext clientContext = Current.getServiceClientContext();
          if (clientContext != null)
              serializationMapping = (Map)clientContext.getContextData().get("serializationMapping");

          if (serializationMapping == null)
              serializationMapping = ExtensionMapping.serializationMapping;

          SerializationMappingValue mapped = null;
          // The key pairs the runtime class name with the taxonomyInfo element. A subclass can
          // therefore be registered with its own serializer, and the mapped element supplies the
          // namespace and local name to write.
          if ((mapped = (SerializationMappingValue)serializationMapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomyInfo")))) != null) {
              Serializer ser = mapped.getSerializer();
              String namespace = mapped.getElement().getNamespaceURI();
              String localName = mapped.getElement().getLocalPart();
              // The map is passed along so that nested values are written with the same mappings.
              ser.serialize(output, data, namespace, localName, serializationMapping);
          } else
              serialize(output, data, "http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomyInfo", serializationMapping);
    }


    public void serialize(TokenWriter dataWriter, Object data, String nameSpace, String localName, Map ser) throws MessageCreatingException
    {
        // data must be a TaxonomyInfo, or this cast throws ClassCastException.
        TaxonomyInfo info = (TaxonomyInfo)data;
        // Both attribute passes run before either body pass, which keeps every attribute ahead of
        // any child content inside the element.
        try
        {
            // tag start - taxonomyInfo
            dataWriter.enter(nameSpace, localName);
            // serialize uddi object attributes - taxonomyInfo
            org.ixretia.uddi.client.taxonomy.v3.serialization.TaxonomyInfoSerializer.getInstance().serializeAttribute(dataWriter, info, nameSpace, localName, ser);
            // serialize my attributes - taxonomyInfo
            serializeAttribute(dataWriter, info, nameSpace, localName, ser);
            // serialize uddi object body - taxonomyInfo
            org.ixretia.uddi.client.taxonomy.v3.serialization.TaxonomyInfoSerializer.getInstance().serializeBody(dataWriter, info, nameSpace, localName, ser);
            // serialize my body - taxonomyInfo
            serializeBody(dataWriter, info, nameSpace, localName, ser);
            // tag end - taxonomyInfo
            dataWriter.leave();
        }
        catch(java.io.IOException ex) {
            // An I/O failure from the writer is reported as a MessageCreatingException.
            throw new MessageCreatingException(ex);
        }
    }


    public void serializeAttribute(TokenWriter dataWriter, TaxonomyInfo uddiObj, String nameSpace, String localName, Map ser) throws MessageCreatingException
    {
        String isOrderedByObj = uddiObj.getIsOrderedBy();
        // The attribute is written with an empty namespace, which matches the deserializer, since
        // it accepts only an unqualified isOrderedBy. It is omitted when Helper.isNull reports the
        // value as null.
        if (!Helper.isNull(isOrderedByObj))
            StringSerializer.serializeAttribute(dataWriter, isOrderedByObj, "", "isOrderedBy");
    }

    /**
     * Left empty because this layer adds no child elements to taxonomyInfo.
     */
    public void serializeBody(TokenWriter dataWriter, TaxonomyInfo uddiObj, String nameSpace, String localName, Map ser) throws MessageCreatingException, IOException
    {
    }


    /**
     * Collects no references, so the serialization chain gets nothing from this type.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain serializationChain)
        throws MessageCreatingException
    {

    }

    public void init(Configurable cfg) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }


}
