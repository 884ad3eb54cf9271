/*
 * Writes a FindRequestor as XML, mirroring what FindRequestorDeserializer reads. The WASP entry
 * point picks a serialization mapping from the current endpoint context, then the client context,
 * then the ExtensionMapping default. It either hands the object to a serializer registered for its
 * runtime class and the findRequestor name, or writes it itself. Its own writer opens the element,
 * emits maxRows and listHead as attributes, then writes approverName, requestorName, each
 * findQualifier and authInfo, in the order the deserializer reads them, and closes the element.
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
import org.ixretia.uddi.approval.management.struct.ExtensionMapping;
import org.ixretia.uddi.approval.management.struct.FindQualifier;
import org.ixretia.uddi.approval.management.struct.FindQualifierArrayList;
import org.ixretia.uddi.approval.management.struct.FindQualifierArrayListIterator;
import org.ixretia.uddi.approval.management.struct.FindRequestor;
import org.ixretia.uddi.approval.management.util.Helper;
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Has no instance fields, so the shared instance in serializer carries no state between calls.
 */
public class FindRequestorSerializer implements XMLSerializer, Serializer {

  
//--------------------------/
//- Class/Member Variables -/
//--------------------------/

    public static final FindRequestorSerializer serializer = new FindRequestorSerializer();
    
    
//----------------/
//- Constructors -/
//----------------/

    public FindRequestorSerializer() {
        super();
    } //-- FindRequestorSerializer()

//-----------/
//- Methods -/
//-----------/


  public static FindRequestorSerializer getInstance() {
    // Returns the instance created when the class loads.
    return serializer;
  }


  /**
   * context and chain are not consulted; data must be a FindRequestor unless the mapping routes
   * its class to another serializer.
   */
  public void serialize(TokenWriter tokenWriter, Object data, SerializationContext context,
                                        SerializationChain chain) throws org.garnetor.xmlrpc.MessageCreatingException
  {
      java.util.Map mapping = null;
        
      // As in the deserializer, a client context, when present, replaces the endpoint entry even
      // with null, which then falls back to the default mapping.
      ServiceEndpointContext serviceEndpointContext =  Current.getServiceEndpointContext();
      if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
         }
         ServiceClientContext serviceClientContext = Current.getServiceClientContext();
         if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
         }
         if (mapping == null) { mapping = ExtensionMapping.serializationMapping; }
         
         SerializationMappingValue value = null;
         // The key combines data's runtime class name with the findRequestor name, so a registered
         // subclass can get its own serializer and element name.
         if((value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(),new QName("http://ixretia.com/uddi/approval_management/5.0", "findRequestor")))) != null) 
         {
            Serializer ser = value.getSerializer();
            String ucdNamespace = value.getElement().getNamespaceURI();
            String ucdLocalName = value.getElement().getLocalPart();
            ser.serialize(tokenWriter,data, ucdNamespace, ucdLocalName,  mapping);
         } else {
            serialize(tokenWriter,data, "http://ixretia.com/uddi/approval_management/5.0", "findRequestor",  mapping);
         }

  }

  /**
   * mapping must be non-null, because serializeBody queries it for every non-null field. Data that
   * is not a FindRequestor fails the cast with ClassCastException, which is not wrapped.
   */
  public void serialize(TokenWriter tokenWriter, Object data, String namespace, String rootLocalName, java.util.Map mapping)
        throws org.garnetor.xmlrpc.MessageCreatingException
    {
    
       FindRequestor st = (FindRequestor) data;

        try{
            //-- write name and namespace
            tokenWriter.enter(namespace , rootLocalName);
          // The empty prefix makes namespace the default namespace, so children written in it need
          // no prefix.
          tokenWriter.setPrefixForNamespace("", namespace);
                // serialize attributes
    
            serializeAttribute(tokenWriter, st, namespace,rootLocalName, mapping);
            
            // The attributes were written while the start tag was still open, before any child;
            // the body elements follow.
            serializeBody(tokenWriter, st, namespace,rootLocalName, mapping);

            //-- leave the current namespace and scope
            tokenWriter.leave();
        }
        catch(IOException ex){
            throw new MessageCreatingException(ex);
        }


    }
            
  public void serializeAttribute(org.garnetor.xml.TokenWriter tokenWriter, FindRequestor st, String namespace, String rootLocalName, java.util.Map mapping)
       throws org.garnetor.xmlrpc.MessageCreatingException
  {

      //-- serialize attributes
         
   Integer maxRows = st.getMaxRows();
   
   // When Helper.isNull reports maxRows as absent, no attribute is written. The attribute is
   // otherwise written with an empty namespace, which matches the unqualified check on reading.
   if ( !Helper.isNull(maxRows)) {
       
      IntegerSerializer.serializeAttribute(tokenWriter, maxRows, "", "maxRows" );
      
   }
         
   Integer listHead = st.getListHead();
   
   if ( !Helper.isNull(listHead)) {
       
      IntegerSerializer.serializeAttribute(tokenWriter, listHead, "", "listHead" );
      
   }
      
   
  }    
  public void serializeBody(org.garnetor.xml.TokenWriter tokenWriter, FindRequestor st, String namespace, String rootLocalName, java.util.Map mapping)
       throws org.garnetor.xmlrpc.MessageCreatingException, java.io.IOException
  {


      // -----------------
      // serialize element
      // -----------------

		// Serialize approverName
	String approverName = st.getApproverName();
   
   if ( !Helper.isNull(approverName)) {
       	// Both branches write under the fixed namespace and approverName name; the mapping lookup
       	// does not change the output.
       	if(mapping.containsKey(new SerializationMappingKey(approverName.getClass().getName(),new QName("http://ixretia.com/uddi/approval_management/5.0", "approverName")))) {
			SerializationMappingValue value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(approverName.getClass().getName(),new QName("http://ixretia.com/uddi/approval_management/5.0", "approverName")));
			
			StringSerializer.serialize(tokenWriter, approverName, "http://ixretia.com/uddi/approval_management/5.0", "approverName");
		} else {
         StringSerializer.serialize(tokenWriter, approverName, "http://ixretia.com/uddi/approval_management/5.0", "approverName");
		}
   }
      
   
		

		// Serialize requestorName
	String requestorName = st.getRequestorName();
   
   // The deserializer requires both names, so an object missing either one produces XML that the
   // strict reader rejects.
   if ( !Helper.isNull(requestorName)) {
       	if(mapping.containsKey(new SerializationMappingKey(requestorName.getClass().getName(),new QName("http://ixretia.com/uddi/approval_management/5.0", "requestorName")))) {
			SerializationMappingValue value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(requestorName.getClass().getName(),new QName("http://ixretia.com/uddi/approval_management/5.0", "requestorName")));
			
			StringSerializer.serialize(tokenWriter, requestorName, "http://ixretia.com/uddi/approval_management/5.0", "requestorName");
		} else {
         StringSerializer.serialize(tokenWriter, requestorName, "http://ixretia.com/uddi/approval_management/5.0", "requestorName");
		}
   }
      
   
		

		// Serialize findQualifier
   FindQualifierArrayList findQualifiers = st.getFindQualifierArrayList();
   // An empty list writes nothing, exactly as a null one does.
   if ( !Helper.isNull(findQualifiers) && (findQualifiers.size() > 0)) {

         Serializer ser1 = null;
        String uddiNS = null;
        String uddiLN = null;
        SerializationMappingValue value1 = null;

        FindQualifierArrayListIterator itor = findQualifiers.findQualifierArrayListIterator();
      while(itor.hasNext()){
            FindQualifier findQualifierListItem = itor.next();
            // Each item is looked up by its own runtime class, so items of different types can use
            // different registered serializers and element names. Items with no registration go to
            // FindQualifierSerializer under findQualifier.
            if( (value1 = (SerializationMappingValue)mapping.get(
                                         new SerializationMappingKey(findQualifierListItem.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0","findQualifier")))) != null)
            {
                ser1 = value1.getSerializer();
                uddiNS = value1.getElement().getNamespaceURI();
                uddiLN = value1.getElement().getLocalPart();
                ser1.serialize(tokenWriter,findQualifierListItem, uddiNS, uddiLN,  mapping);

            } else {
                FindQualifierSerializer.getInstance().serialize(tokenWriter,findQualifierListItem, "http://ixretia.com/uddi/approval_management/5.0", "findQualifier",  mapping);
            }
      }
   }
      
   
		

		// Serialize authInfo
	String authInfo = st.getAuthInfo();
   
   // authInfo is written last, the position where the deserializer looks for it after the
   // qualifiers.
   if ( !Helper.isNull(authInfo)) {
       	if(mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(),new QName("http://ixretia.com/uddi/approval_management/5.0", "authInfo")))) {
			SerializationMappingValue value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(),new QName("http://ixretia.com/uddi/approval_management/5.0", "authInfo")));
			
			StringSerializer.serialize(tokenWriter, authInfo, "http://ixretia.com/uddi/approval_management/5.0", "authInfo");
		} else {
         StringSerializer.serialize(tokenWriter, authInfo, "http://ixretia.com/uddi/approval_management/5.0", "authInfo");
		}
   }
      
   
  }

  /**
   * Does nothing; this serializer records no references before writing.
   */
  public void grabReferences(Object data, SerializationContext context,
                                           SerializationChain chain)
        throws org.garnetor.xmlrpc.MessageCreatingException
    {
     }
  public void init(Configurable configurable) {
    }

    /**
     * Matches the mechanism identifier returned by FindRequestorDeserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
