/*
 * Writes a Save request object as an XML element through a TokenWriter, letting a serialization
 * mapping send the whole object or any single child to another Serializer. The framework entry
 * point picks the mapping from the current service context, or a static default, and chooses who
 * writes the top element. The element-level serialize then opens the element, writes the body and
 * closes it. The body's children always come out in a fixed order: approver, each requestor, then
 * authInfo. The same mapping map is passed down unchanged, so nested serializers see the same
 * overrides.
 */
package org.ixretia.uddi.approval.management.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.approval.management.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;

/**
 * Serves both the framework XMLSerializer contract, with a context and chain, and the client
 * Serializer contract, with namespace, element and mapping; the first contract funnels into the
 * second.
 */
public class SaveSerializer implements org.garnetor.wasp.serialization.XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {

   /**
    * Shared stateless instance; the class keeps no fields of its own, so one object can serve
    * every call.
    */
   public static final SaveSerializer serializer = new SaveSerializer();
   public static SaveSerializer getInstance() {
      return serializer;
   }

    /**
     * Framework entry point; the context and chain arguments are not used, and the mapping is
     * found from the thread's current service context instead.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

        Map mapping = null;
        // The endpoint context is read first and the client context second, so when both exist the
        // client context's entry replaces the endpoint's one, even with null.
        org.ixretia.wasp.webservice.ServiceEndpointContext ctx1 = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if (ctx1 != null) {
           mapping = (Map) ctx1.getContextData().get("serializationMapping");
        }
        org.ixretia.wasp.webservice.ServiceClientContext ctx2 = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if (ctx2 != null) {
           mapping = (Map) ctx2.getContextData().get("serializationMapping");
        }
        // A null here, from no context or no entry, falls back to the static ExtensionMapping
        // table, so the code below always has a non-null map.
        if ( mapping == null ) mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue smv = null;
        // The key pairs the runtime class name with the save QName, so a subclass of Save can be
        // mapped to its own serializer and element name; with no entry, this class writes the
        // object itself as save in the approval namespace.
        if ( ( smv = (SerializationMappingValue) mapping.get( new SerializationMappingKey(
           data.getClass().getName(), new QName( "http://ixretia.com/uddi/approval_management/5.0", "save" ) ) ) ) != null ) {
           org.ixretia.uddi.client.serialization.Serializer ser = smv.getSerializer();
           String namespace = smv.getElement().getNamespaceURI();
           String element = smv.getElement().getLocalPart();
           ser.serialize(dataWriter, data, namespace, element, mapping);
        }
        else this.serialize(dataWriter, data, "http://ixretia.com/uddi/approval_management/5.0", "save", mapping);

    }

    /**
     * Element-level writer; data must be a Save or the cast below throws ClassCastException, and
     * mapping must be non-null because serializeBody looks children up in it.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String element, Map mapping) throws MessageCreatingException{

        org.ixretia.uddi.approval.management.struct.Save uuObj = (org.ixretia.uddi.approval.management.struct.Save)data;

        try {
            dataWriter.enter(namespace, element);
            // Binds the element's namespace as the default one, so the element and same-namespace
            // children can be written without a prefix.
            dataWriter.setPrefixForNamespace("", namespace); 

            // Attributes are written before the body, because attributes must be on the writer
            // before any child element is entered.
            serializeAttribute(dataWriter, uuObj, namespace, element, mapping);

            serializeBody(dataWriter, uuObj, namespace, element, mapping);

            // Closes the element opened by enter; it is skipped when an IOException escapes, and
            // that exception is then wrapped below.
            dataWriter.leave();
        }
        catch (IOException e) {
            // Writer I/O failures leave this method only as MessageCreatingException, the single
            // checked type the serialize signature declares.
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, org.ixretia.uddi.approval.management.struct.Save uuObj, String namespace, String element, Map mapping) throws MessageCreatingException {
        // NOT YET HERE !!!!
    }
   
    /**
     * Writes the child elements in this order: approver, requestors, authInfo. A child is left out
     * entirely when Helper.isNull reports it null, and for requestors also when the list is empty.
     */
    public void serializeBody(TokenWriter dataWriter, org.ixretia.uddi.approval.management.struct.Save uuObj, String namespace, String element, Map mapping) throws MessageCreatingException, IOException {

         // get principal approver
         org.ixretia.uddi.approval.management.struct.Principal obj1 = uuObj.getApprover(); 
         // serialize approver
         if ( !org.ixretia.uddi.approval.management.util.Helper.isNull( obj1 ) ) {
           // A mapping entry for the approver's runtime class under approver decides both the
           // serializer and the element name; otherwise PrincipalSerializer writes it as approver
           // in the approval namespace.
           if ( mapping.containsKey( new SerializationMappingKey(
                obj1.getClass().getName(), new QName( "http://ixretia.com/uddi/approval_management/5.0", "approver" ) ) ) ) {

              SerializationMappingValue smv = null;
              smv = (SerializationMappingValue) mapping.get( new SerializationMappingKey(
                 obj1.getClass().getName(), new QName( "http://ixretia.com/uddi/approval_management/5.0", "approver" ) ) );

              org.ixretia.uddi.client.serialization.Serializer ser = smv.getSerializer();
              String namespace1 = smv.getElement().getNamespaceURI();
              String element1 = smv.getElement().getLocalPart();
              ser.serialize(dataWriter, obj1, namespace1, element1, mapping);
           }
           else org.ixretia.uddi.approval.management.serialization.PrincipalSerializer.getInstance().serialize(dataWriter, obj1, "http://ixretia.com/uddi/approval_management/5.0", "approver", mapping);
         }
   

         // get principalArrayList requestorArrayList
         org.ixretia.uddi.approval.management.struct.PrincipalArrayList arrayList1 = uuObj.getRequestorArrayList();
         // serialize requestor

         if ( !org.ixretia.uddi.approval.management.util.Helper.isNull(arrayList1) && arrayList1.size() > 0 ) {

           // These holders are reassigned on each mapped iteration, so a value from an earlier
           // requestor is never reused for a later one.
           org.ixretia.uddi.client.serialization.Serializer ser = null;
           String namespace1 = null;
           String element1 = null;

           SerializationMappingValue smv = null;
           // Each requestor becomes its own requestor element with no wrapping list element; two
           // requestors give two sibling elements.
           org.ixretia.uddi.approval.management.struct.PrincipalArrayListIterator req = arrayList1.principalArrayListIterator();
        
           while ( req.hasNext() ) {

              org.ixretia.uddi.approval.management.struct.Principal obj3 = req.next();

              // The lookup is repeated for every item, so Principal subclasses mixed in one list
              // can each go to a different mapped serializer.
              if ( ( smv = (SerializationMappingValue) mapping.get( new SerializationMappingKey(
                 obj3.getClass().getName(), new QName( "http://ixretia.com/uddi/approval_management/5.0", "requestor" ) ) ) ) != null ) {

                 ser = smv.getSerializer();
                 namespace1 = smv.getElement().getNamespaceURI();
                 element1 = smv.getElement().getLocalPart();
                 ser.serialize(dataWriter, obj3, namespace1, element1, mapping);
              }
              else org.ixretia.uddi.approval.management.serialization.PrincipalSerializer.getInstance().serialize(dataWriter, obj3, "http://ixretia.com/uddi/approval_management/5.0", "requestor", mapping);
           }
         }

         // get string authInfo
         String obj4 = uuObj.getAuthInfo(); 
         // serialize authInfo
         if ( !org.ixretia.uddi.approval.management.util.Helper.isNull( obj4 ) ) {
           // authInfo is written as a plain text element named authInfo in the approval namespace
           // through StringSerializer.
           if ( mapping.containsKey( new SerializationMappingKey(
              obj4.getClass().getName(), new QName( "http://ixretia.com/uddi/approval_management/5.0", "authInfo" ) ) ) ) {

              SerializationMappingValue smv = null;
              smv = (SerializationMappingValue) mapping.get( new SerializationMappingKey(
                 obj4.getClass().getName(), new QName( "http://ixretia.com/uddi/approval_management/5.0", "authInfo" ) ) );

              org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, obj4, "http://ixretia.com/uddi/approval_management/5.0", "authInfo");
           }
           // standard processing
           else org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, obj4, "http://ixretia.com/uddi/approval_management/5.0", "authInfo");
         }
    }

    public void grabReferences(Object obj, SerializationContext context, SerializationChain chain) throws MessageCreatingException {

        // NOT YET HERE !!!!

    }

    public void init(org.garnetor.config.Configurable configurable) { }

    public String getMechanismType() { 
        // Fixed identifier of the serialization mechanism this serializer belongs to.
        return "ixretia:xmlser/1.0"; 
    }

}
