/*
 * Reads a get_businessDetail element back into a Get_businessDetail object. The framework entry
 * point picks the deserialization mapping in this order: endpoint context, then client context,
 * then the static ExtensionMapping table. It delegates to a deserializer registered for the
 * current element, or else to the three-argument deserialize. That method copies the start tag's
 * attributes, moves to the first non-whitespace token and runs the private worker. The worker
 * consumes the generic attribute, an optional authInfo child and one or more businessKey children,
 * and returns the token it stopped on, which must be the element's end. The public six-argument
 * overload runs the same worker but leaves unclaimed attributes in usedAttrs instead of rejecting
 * them.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.v1.struct.Get_businessDetail;

public class Get_businessDetailDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer,Deserializer {

       /**
        * The class has no instance fields, so this single instance is shared by all callers.
        */
       public static final Get_businessDetailDeserializer
        deserializer = new Get_businessDetailDeserializer();

    public static Get_businessDetailDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
        
        Get_businessDetail uddiObject = new Get_businessDetail();
        Vector usedAttrs = new Vector();
       
        // Every attribute outside the XML Schema instance namespace is copied into usedAttrs, so
        // attributes such as xsi:type are never treated as unexpected. Copies are made with
        // writeTo so the list does not rely on the token object, which later readToken calls
        // refill.
        for (int i = 0; i < token.getAttributeCount(); i++)
            {
                org.garnetor.xml.Attribute attr = token.getAttribute(i);
                if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri))
                {
                    org.garnetor.xml.Attribute clone = new org.garnetor.xml.Attribute();
                    attr.writeTo(clone);
                    usedAttrs.add(clone);
                }
            }
        try {
            // The first non-whitespace token type is passed to the worker as returnedToken. This
            // lets the worker tell an element that closes at once (END_TOKEN) from one with
            // children.
            int returnedToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
            
            returnedToken = deserialize(dataTokenizer, token, mapping, uddiObject, usedAttrs, true, returnedToken);
            // token type 3 is the closing tag of the element
            if( returnedToken != Tokenizer.END_TOKEN )
            {
                // Reaching this point means the worker stopped on something other than the end of
                // the element, such as an unknown child. The message names it as
                // {namespace}localName.
                throw new org.garnetor.xmlrpc.MessageProcessingException(
                    new StringBuffer().append("Unexpected input element {").append(dataTokenizer.getNamespace()).append("}").append(dataTokenizer.getLocalName()).toString()
                );
            }

            
            return uddiObject;
        } catch (java.io.IOException ioe) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(ioe);
        } catch (org.garnetor.xml.TokenizerException te) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(te);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    
    /**
     * checkAttr decides whether attributes still in usedAttrs after the generic pass are an error.
     * The worker mutates usedAttrs and uddiObject, and returns the type of the token after the
     * last child it read.
     */
    private int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, Map mapping, Get_businessDetail uddiObject, Vector usedAttrs, boolean checkAttr, int returnedToken) throws org.garnetor.xmlrpc.MessageProcessingException {
        
        try {
         
            java.lang.String stringValue = null;
            Deserializer deserializer = null;
            java.lang.String generic = null;
            // Deserialize attributes
            
            {
                    
                // Attributes with a null value are skipped. The first generic attribute without a
                // namespace is stored, removed from usedAttrs and ends the scan. A second generic
                // therefore stays in the list and counts as unexpected when checkAttr is set.
                for (Iterator  i = usedAttrs.iterator(); i.hasNext(); ) {
                    org.garnetor.xml.Attribute a = (org.garnetor.xml.Attribute) i.next();
                    if (a.value == null) continue;
                   
                    if ("generic".equals(a.localName)){                       
                        if (((a.uri == null || a.uri.length() == 0) && "".length() == 0) || (a.uri != null && a.uri.equals(""))) {            
                            generic= new String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(a.value));
                            uddiObject.setGeneric(generic);
                            i.remove();
                            break;
                        }
                    }
                }       
            }
            // Each leftover attribute is listed, separated by ", ". For example, two unknown
            // attributes a and b produce a message "Unexpected input attribute(s) a, b in"
            // followed by the start token.
            if (checkAttr && usedAttrs.size() != 0)
            {
                StringBuffer attrSet = new StringBuffer();
                for (Iterator  i = usedAttrs.iterator(); i.hasNext(); ) {
                    org.garnetor.xml.Attribute a = (org.garnetor.xml.Attribute) i.next();
                    if (attrSet.length() != 0)
                    {
                        attrSet.append(", ").append(a.toString());
                    }
                    else
                    {
                        attrSet.append(a.toString());
                    }
                }
               
                throw new org.garnetor.xmlrpc.MessageProcessingException(
                    new StringBuffer().append("Unexpected input attribute(s) ").append(attrSet.toString()).append(" in ").append(token.toString()).toString()
                );
            }
            

            // Deserialize subelements

            boolean isDefaultMapping = false;
            // After the token is loaded, at most one authInfo child is accepted. It matches either
            // when the element is {urn:uddi-org:api}authInfo itself (isDefaultMapping) or when the
            // mapping has an entry for the authInfo slot keyed by the element's actual QName.
            dataTokenizer.readToken(token); // read another token

            // check input element(s)
                                                                                  
           if( returnedToken != Tokenizer.END_TOKEN &&                           
                (((isDefaultMapping = "authInfo" .equals(dataTokenizer.getLocalName()) && 
                  "urn:uddi-org:api" .equals(dataTokenizer.getNamespace()))
                 || mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api","authInfo"),new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
              // deserialize
            
                if (isDefaultMapping) {
                    {                
                        stringValue =  org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                        uddiObject.setAuthInfo(stringValue);                       
                        // After each child, the next non-whitespace token is read and loaded, so
                        // the following check sees the next sibling or the closing tag.
                        returnedToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token); // read another token  
                    }                                  
                }
               else 
               {
                  // An element accepted only through the mapping is also read as plain text by
                  // StringDeserializer.
                  stringValue =  org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);                 
                  uddiObject.setAuthInfo(stringValue);                    
                  returnedToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token); // read another token                 
           }  
        }
            // The list stays null until the first businessKey matches, and that null is how the
            // required-element check below detects absence.
            StringArrayList bindingKeyList = null;
            java.lang.String bindingKey = null;  
            // Loops while the current element is {urn:uddi-org:api}businessKey, or while the
            // mapping yields a Deserializer for the businessKey slot keyed by this element's
            // QName. In the second case that deserializer parses the element and its result is
            // cast to String. For example, two businessKey children with text k1 and k2, then the
            // end tag, give the list [k1, k2].
            if((returnedToken != Tokenizer.END_TOKEN && 
                ((isDefaultMapping = "businessKey" .equals(dataTokenizer.getLocalName()) &&
                  "urn:uddi-org:api".equals(dataTokenizer.getNamespace())))
                || mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api","businessKey"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))){ 
                 // deserialize 
                    while (((returnedToken != Tokenizer.END_TOKEN && (isDefaultMapping =
                        ("businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())))) ||
                        (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api","businessKey"),
                        new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {                        
                            if(bindingKeyList == null){
                                bindingKeyList = new StringArrayList();        
                            }                           
                            if (isDefaultMapping) {
                                bindingKey = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);                        
                            }else{                        
                                bindingKey= (String) deserializer.deserialize(dataTokenizer,token,mapping);
                            }                        
                            bindingKeyList.add(bindingKey);
                            returnedToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(token); // read another token       
                   }
                   uddiObject.setBusinessKeyArrayList(bindingKeyList);                                          
            }

            // At least one businessKey is required; for example, an element holding only authInfo
            // fails here. The error names businessKeyArrayList.
            if(bindingKeyList == null){
               throw new org.garnetor.xmlrpc.MessageProcessingException(
                    new StringBuffer().append("Missing required input element ({").append("urn:uddi-org:api").append("}").append("businessKeyArrayList").append(").").toString());
            }                                                          
            // The generic attribute is also required. It is checked only after the children, so a
            // missing key is reported before a missing attribute.
            if (generic == null) {
              throw new org.garnetor.xmlrpc.MessageProcessingException(
                    new StringBuffer().append("Missing required input attribute (").append("generic").append(").").toString());
            }

            return returnedToken;
        } catch (org.garnetor.xml.TokenizerException te) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(te);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(  e );
        }
    }
    
    /**
     * Same worker with checkAttr false. Unclaimed attributes stay in usedAttrs for the caller, and
     * the returned token type is left for the caller to check.
     */
    public int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, Map mapping, Get_businessDetail uddiObject, Vector usedAttrs, int returnedToken) throws org.garnetor.xmlrpc.MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, uddiObject, usedAttrs, false, returnedToken);
    }
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(org.garnetor.config.Configurable configurable) {
        //this serializer should not take any configuration
    }
    
    /**
     * The client context is read after the endpoint context, so its "deserializationMapping" wins
     * when both exist. A client context lacking that entry resets mapping to null, and the static
     * table is used. A deserializer registered under {urn:uddi-org:api}get_businessDetail and the
     * current element's QName handles the whole element with the same mapping. Otherwise the
     * default three-argument path runs. Only TokenizerException is wrapped here; the inner methods
     * already convert other failures.
     */
    public Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, Class targetClass, org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {
        Map mapping = null;
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (java.util.Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (java.util.Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
         
        if (mapping == null){          
            mapping = org.ixretia.uddi.client.v1.struct.ExtensionMapping.deserializationMapping;
        }
        
        try{               
            if (mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api","get_businessDetail"), 
                       new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))){
                           
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api","get_businessDetail"), 
                        new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }else{
                  return deserialize(dataTokenizer, token, mapping);
            }
            
        }catch(org.garnetor.xml.TokenizerException te){
            throw new MessageProcessingException(te);
        }
        
    }     
   
}
