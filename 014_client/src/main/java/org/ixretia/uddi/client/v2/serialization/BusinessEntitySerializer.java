/*
 * Writes a UDDI v2 BusinessEntity as an XML element through a TokenWriter, sending each nested
 * part to a pluggable serializer. The context-based serialize picks a mapping table from the
 * current service context, or the static default, and uses it to choose who writes the entity and
 * under what element name. When nothing is registered, the five-argument serialize opens the
 * element, writes the attributes, writes the child content and closes the element. The body writes
 * child groups in a fixed order, and every child is dispatched through the same mapping table. The
 * table is passed down with each call, so nested serializers use the same overrides.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.BusinessEntity;
import org.ixretia.uddi.client.v2.struct.BusinessService;
import org.ixretia.uddi.client.v2.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v2.struct.BusinessServiceArrayListIterator;
import org.ixretia.uddi.client.v2.struct.CategoryBag;
import org.ixretia.uddi.client.v2.struct.Contact;
import org.ixretia.uddi.client.v2.struct.ContactArrayList;
import org.ixretia.uddi.client.v2.struct.ContactArrayListIterator;
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v2.struct.DiscoveryURL;
import org.ixretia.uddi.client.v2.struct.DiscoveryURLArrayList;
import org.ixretia.uddi.client.v2.struct.DiscoveryURLArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.IdentifierBag;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.NameArrayList;
import org.ixretia.uddi.client.v2.struct.NameArrayListIterator;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Implements the framework's XMLSerializer contract (context-based serialize, grabReferences,
 * init, getMechanismType) and the project's Serializer contract, whose five-argument serialize is
 * what parent serializers call for nested elements.
 */
public class BusinessEntitySerializer implements XMLSerializer, Serializer
{
     /**
      * The class declares no instance fields, so this one shared instance can serve every call;
      * other serializers reach it through getInstance.
      */
     public static final BusinessEntitySerializer serializer = new BusinessEntitySerializer();
   
    public static BusinessEntitySerializer getInstance()
    {
        return serializer;
    }

    /**
     * Framework entry point: it resolves the mapping table and the element name, then delegates.
     * The context and next arguments are not read here.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
    {
            
        Map mapping = null;           
        // The endpoint context is checked first and the client context second, so when both exist
        // the client lookup wins.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
        { 
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        } 
        // If a client context exists, its lookup replaces the endpoint result even when it yields
        // null; that null then falls through to the static default below.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
        { 
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        
        // Ensures the lookups below always have a table, so a context that carries no
        // "serializationMapping" entry still works.
        if (mapping == null)
        {
            mapping = ExtensionMapping.serializationMapping;
        }              
                    
        SerializationMappingValue serializationMappingValue = null;        
        // The key pairs the runtime class name of data with the businessEntity QName, so an
        // override is registered for a concrete class and a specific element rather than for the
        // type in general.
        if ((serializationMappingValue = ((SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessEntity")))))!= null)    
        {            
             // A mapping hit supplies both the serializer and the element name, so an override can
             // also rename or re-namespace the element it writes.
             Serializer serializer = serializationMappingValue.getSerializer();  
             String namespace = serializationMappingValue.getElement().getNamespaceURI();
             String localName = serializationMappingValue.getElement().getLocalPart();
             serializer.serialize(dataWriter, data, namespace, localName, mapping);    
        } else
        {       
                // No override: this class writes the entity under the standard v2 businessEntity
                // element.
                serialize(dataWriter, data, "urn:uddi-org:api_v2", "businessEntity", mapping);    
       }   
               
    }

    /**
     * Writes one complete element. data must be a BusinessEntity, or the cast throws
     * ClassCastException. Any IOException from the writer is rethrown as MessageCreatingException,
     * so callers only handle the one exception type.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException
    {
        BusinessEntity uddiObject = (BusinessEntity) data;
        try
        {
            dataWriter.enter(namespace, localName);
            // Attributes are written right after enter and before the body so that they belong to
            // the element just opened, ahead of any child tokens.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);             
            dataWriter.leave();
        }
        catch( IOException e )
        {
            throw new MessageCreatingException(e);
        }
    }
   
    
    /**
     * Writes up to three attributes. Each one is emitted only when Helper.isNull reports its value
     * as present; for example, an entity with only a businessKey gets just that attribute.
     */
    public void serializeAttribute(TokenWriter dataWriter, BusinessEntity uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException
    {
            String businessKey = uddiObject.getBusinessKey();            
            if (!Helper.isNull(businessKey))
            {                
                StringSerializer.serializeAttribute(dataWriter, businessKey, "", "businessKey");
            }                     
  
            String operator = uddiObject.getOperator();            
            if (!Helper.isNull(operator))
            {                
                StringSerializer.serializeAttribute(dataWriter, operator, "", "operator");
            }
            
            String authorizedName = uddiObject.getAuthorizedName();            
            if (!Helper.isNull(authorizedName))
            {            
                StringSerializer.serializeAttribute(dataWriter, authorizedName, "", "authorizedName");
            }         
    }
      
    /**
     * Emits children in this order: discoveryURLs, name, description, contacts, businessServices,
     * identifierBag, categoryBag. Reordering these blocks changes the document order of the
     * output. A list that is null or has size 0 is skipped entirely, so no empty wrapper element
     * is ever written.
     */
    public void serializeBody(TokenWriter dataWriter, BusinessEntity uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException
    {
        
        DiscoveryURLArrayList discoveryURLArrayList = uddiObject.getDiscoveryURLArrayList();
        if (!Helper.isNull(discoveryURLArrayList)&& discoveryURLArrayList.size() > 0)
        {
           // Discovery URLs are grouped under a discoveryURLs wrapper, which must be opened before
           // the loop and closed after it.
           dataWriter.enter("urn:uddi-org:api_v2", "discoveryURLs");
           // These holders are declared once outside the loop and reassigned for each item that
           // has a mapping hit.
           Serializer serializer = null;
           String namespaceValue = null;
           String localNameValue = null;
            SerializationMappingValue serializationMappingValue = null;
           DiscoveryURLArrayListIterator iterator = discoveryURLArrayList.discoveryURLArrayListIterator();
           while (iterator.hasNext())
            {
                DiscoveryURL item = iterator.next();
                // Each item is looked up by its own runtime class, so one list can mix items that
                // go to a custom serializer with items that use the default.
                if ((serializationMappingValue = ((SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "discoveryURL")))))!= null)    
                {
                    serializer = serializationMappingValue.getSerializer();                    
                    namespaceValue = serializationMappingValue.getElement().getNamespaceURI();
                    localNameValue = serializationMappingValue.getElement().getLocalPart(); 
                    serializer.serialize(dataWriter, item, namespaceValue, localNameValue, mapping);    
                }
                else
                { 
                    // Default path: the shared DiscoveryURLSerializer writes a standard
                    // discoveryURL element.
                    DiscoveryURLSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "discoveryURL", mapping);
                }
            }
            // Closes the discoveryURLs wrapper opened above. It sits outside the loop so all items
            // end up inside one wrapper.
            dataWriter.leave();
        }
                
        
        // Names have no wrapper; each name element becomes a direct child of the entity element.
        NameArrayList nameArrayList = uddiObject.getNameArrayList();
        if (!Helper.isNull(nameArrayList)&& nameArrayList.size() > 0)
        {
           Serializer serializer = null;
           String namespaceValue = null;
           String localNameValue = null;
           SerializationMappingValue serializationMappingValue = null;
           NameArrayListIterator iterator = nameArrayList.nameArrayListIterator();
           while (iterator.hasNext())
            {
                Name item = iterator.next();
                // Same per-item dispatch as for discovery URLs, keyed on the name QName.
                if ((serializationMappingValue = ((SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "name")))))!= null)    
                {
                    serializer = serializationMappingValue.getSerializer();  
                    namespaceValue = serializationMappingValue.getElement().getNamespaceURI();
                    localNameValue = serializationMappingValue.getElement().getLocalPart();                      
                    serializer.serialize(dataWriter, item, namespaceValue, localNameValue, mapping);    
                }
                else
                {
                    NameSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "name", mapping);
                }
            }         
        }        
         
         
        // Descriptions are also written as direct children with no wrapper, and they follow the
        // names.
        DescriptionArrayList descriptionArrayList = uddiObject.getDescriptionArrayList();
        if (!Helper.isNull(descriptionArrayList)&& descriptionArrayList.size() > 0)
        {
           Serializer serializer = null;
           String namespaceValue = null;
           String localNameValue = null;
            SerializationMappingValue serializationMappingValue = null;
            DescriptionArrayListIterator iterator = descriptionArrayList.descriptionArrayListIterator();
            
            while (iterator.hasNext())
            {
                Description item = iterator.next();
                // Per-item lookup keyed on the description QName; on a miss, DescriptionSerializer
                // writes the standard element.
                if ((serializationMappingValue = ((SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "description")))))!= null)    
                {
                    serializer = serializationMappingValue.getSerializer();  
                    namespaceValue = serializationMappingValue.getElement().getNamespaceURI();
                    localNameValue = serializationMappingValue.getElement().getLocalPart();                      
                    serializer.serialize(dataWriter, item, namespaceValue, localNameValue, mapping);    
                } else 
                {
                    DescriptionSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "description", mapping);
                }

            }         
        } 
        
        // Contacts are wrapped in a contacts element, which is opened here and closed after the
        // loop.
        ContactArrayList contactArrayList = uddiObject.getContactArrayList();
        if (!Helper.isNull(contactArrayList)&& contactArrayList.size() > 0)
        {
           dataWriter.enter("urn:uddi-org:api_v2", "contacts"); 
           Serializer serializer = null;
           String namespaceValue = null;
           String localNameValue = null;
            SerializationMappingValue serializationMappingValue = null;
            ContactArrayListIterator iterator = contactArrayList.contactArrayListIterator();
            
            while (iterator.hasNext())
            {
                Contact item = iterator.next();
                // Per-item lookup keyed on the contact QName, with ContactSerializer used on a
                // miss.
                if ((serializationMappingValue = ((SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "contact")))))!= null)    
                {
                    serializer = serializationMappingValue.getSerializer();  
                    namespaceValue = serializationMappingValue.getElement().getNamespaceURI();
                    localNameValue = serializationMappingValue.getElement().getLocalPart();                      
                    serializer.serialize(dataWriter, item, namespaceValue, localNameValue, mapping);    
                }
                else
                {   
                    ContactSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "contact", mapping);
                }

            }        
            // Closes the contacts wrapper after the last contact.
            dataWriter.leave(); 
        } 
                
        // Business services go under a businessServices wrapper, nesting each service's full
        // element inside this entity.
        BusinessServiceArrayList businessServiceArrayList = uddiObject.getBusinessServiceArrayList();
        if (!Helper.isNull(businessServiceArrayList)&& businessServiceArrayList.size() > 0)
        {
           dataWriter.enter("urn:uddi-org:api_v2", "businessServices"); 
           Serializer serializer = null;
           String namespaceValue = null;
           String localNameValue = null;
            SerializationMappingValue serializationMappingValue = null;
            BusinessServiceArrayListIterator iterator = businessServiceArrayList.businessServiceArrayListIterator();
            
            while (iterator.hasNext())
            {
                BusinessService item = iterator.next();
                // Per-item lookup keyed on the businessService QName, with
                // BusinessServiceSerializer used on a miss.
                if ((serializationMappingValue = ((SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessService")))))!= null)    
                {
                    serializer = serializationMappingValue.getSerializer();  
                    namespaceValue = serializationMappingValue.getElement().getNamespaceURI();
                    localNameValue = serializationMappingValue.getElement().getLocalPart();                      
                    serializer.serialize(dataWriter, item, namespaceValue, localNameValue, mapping);    
                }
                else
                {
                    BusinessServiceSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "businessService", mapping);
                }
            }        
            // Closes the businessServices wrapper after the last service.
            dataWriter.leave(); 
        }
             
        // identifierBag is a single optional child, not a list. This class writes no wrapper
        // because the bag's serializer writes the identifierBag element itself.
        IdentifierBag identifierBag = uddiObject.getIdentifierBag();
        if (!Helper.isNull(identifierBag))
        {             
            // containsKey picks the branch, and the same key is then rebuilt for get to obtain the
            // mapped serializer and element name.
            if (mapping.containsKey(new SerializationMappingKey(identifierBag.getClass().getName(), new QName("urn:uddi-org:api_v2", "identifierBag"))))
            {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(identifierBag.getClass().getName(), new QName("urn:uddi-org:api_v2", "identifierBag")));
                serializationMappingValue.getSerializer().serialize(dataWriter, identifierBag, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            }
            else 
            {    
                // Default path: IdentifierBagSerializer writes the standard identifierBag element.
                IdentifierBagSerializer.getInstance().serialize(dataWriter, identifierBag, "urn:uddi-org:api_v2", "identifierBag", mapping);
            }
        }
              
        // categoryBag is handled like identifierBag and is written last, after all other children.
        CategoryBag categoryBag = uddiObject.getCategoryBag(); 
        if (!Helper.isNull(categoryBag))
        {        
            if (mapping.containsKey(new SerializationMappingKey(categoryBag.getClass().getName(), new QName("urn:uddi-org:api_v2", "categoryBag"))))
            {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(categoryBag.getClass().getName(), new QName("urn:uddi-org:api_v2", "categoryBag")));
                serializationMappingValue.getSerializer().serialize(dataWriter, categoryBag, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            }
            else 
            {          
                CategoryBagSerializer.getInstance().serialize(dataWriter, categoryBag, "urn:uddi-org:api_v2", "categoryBag", mapping);
            }
        }         
    }

    /**
     * Intentionally empty: this serializer records no references for the framework to collect
     * before serialization.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
    {
    }

    /**
     * No configuration is read, so the shared instance needs no setup before use.
     */
    public void init(Configurable config)
    {
    }
 	
	/**
	 * Returns a constant mechanism identifier, the same for every call, which the framework reads
	 * to classify this serializer.
	 */
	public String getMechanismType()
	{
		return "ixretia:xmlser/1.0";
	}       
}
