/*
 * Writes a TModelBag as XML through a TokenWriter: one tModelBag element with a tModelKey child
 * for each key in the bag. The framework entry point resolves a serialization mapping from the
 * current service context. It then either hands the whole element to a mapped serializer or writes
 * the element itself through the name-based overload, which runs enter, attributes, body and leave
 * in that order. Inside the body each key is looked up in the mapping again, so single keys can be
 * written by another serializer.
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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.TModelBag;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelBagSerializer implements XMLSerializer, Serializer {
    
    public static final TModelBagSerializer serializer = new TModelBagSerializer();
    
    static public TModelBagSerializer getInstance() {
        return serializer;
    }
    
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;

        // The endpoint mapping is read first. A client context, when present, replaces it with its
        // own value even if that value is null, and only a null result falls back to the
        // ExtensionMapping table.
        ServiceEndpointContext sec = Current.getServiceEndpointContext();

        if (sec != null) {
            mapping = (Map)sec.getContextData().get("serializationMapping");
        }
        
        ServiceClientContext scc = Current.getServiceClientContext();
        
        if (scc != null) {
            mapping = (Map)scc.getContextData().get("serializationMapping");
        }
        
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        
        SerializationMappingValue smv = null;
        
        // The key pairs the runtime class name of data with the standard tModelBag QName. A hit
        // hands the object and the mapped element name to the serializer registered for that key.
        if ((smv = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(),(new QName("urn:uddi-org:api","tModelBag"))))) != null) {
            Serializer sz;
            
            sz = smv.getSerializer();
            
            String namespace;
            String localname;
            namespace = smv.getElement().getNamespaceURI();        
            localname = smv.getElement().getLocalPart();
            sz.serialize(dataWriter, data, namespace, localname, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api", "tModelBag", mapping);
        }

    }
    
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localname, Map mapping) throws MessageCreatingException {
        
        TModelBag uddiObject = (TModelBag)data;
        
        try {
            // enter and leave must stay paired around attributes and body, or the element is left
            // open in the writer. IOException from the writer leaves as MessageCreatingException.
            dataWriter.enter(namespace, localname);

            serializeAttribute(dataWriter, uddiObject, namespace, localname, mapping);

            serializeBody(dataWriter, uddiObject, namespace, localname, mapping);

            dataWriter.leave();
        } catch (IOException ioe) {
            throw new MessageCreatingException(ioe);
        }
    }
    
    /**
     * The tModelBag element carries no attributes, so this writes nothing between enter and the
     * body.
     */
    public void serializeAttribute(TokenWriter dataWriter, TModelBag uddiObject, String namespace, String localname, Map mapping) throws MessageCreatingException {
    }
    
    public void serializeBody(TokenWriter dataWriter, TModelBag uddiObject, String namespace, String localname, Map mapping) throws MessageCreatingException, IOException {
        
        StringArrayList value = null;
        
        // When the key list fails the Helper.isNull check or is empty, no children are written and
        // the element stays empty.
        if (!Helper.isNull(value = uddiObject.getTModelKeyArrayList()) && value.size() > 0) {
            
            Serializer sz = null;
            String namespace_ = null;
            String localname_ = null;
            boolean used = false;
            SerializationMappingValue  smv = null;

            for (StringArrayListIterator iter =  value.stringArrayListIterator(); iter.hasNext();) {

                String s = iter.next();
                // The lookup uses the key's class name, which is java.lang.String for every key,
                // together with the tModelKey QName, so one mapping entry covers all keys of the
                // bag.
                if ( (smv = (SerializationMappingValue) mapping.get(new SerializationMappingKey(s.getClass().getName(),(new QName("urn:uddi-org:api","tModelKey"))))) != null) {
                    
                    sz = smv.getSerializer();
                    
                    namespace_ = smv.getElement().getNamespaceURI();
                    localname_ = smv.getElement().getLocalPart();
                    sz.serialize(dataWriter, s, namespace_, localname_, mapping);
                    used = true;
                } else {
                    used = false;
                }
                
                // Without a mapped serializer, each key becomes a plain
                // {urn:uddi-org:api}tModelKey element. For keys "a" and "b" and no matching entry,
                // two such elements are written in list order.
                if (!used) {
                    StringSerializer.serialize(dataWriter,s,"urn:uddi-org:api","tModelKey"); 
                }
                
            }
        }
    }
    
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }
    
    public void init(Configurable configurable) {
    }
    
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
    
}
