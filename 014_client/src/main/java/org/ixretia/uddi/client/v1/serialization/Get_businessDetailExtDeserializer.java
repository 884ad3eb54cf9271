/*
 * Turns a get_businessDetailExt element into a Get_businessDetailExt object. The framework entry
 * point resolves the deserialization mapping from the endpoint context, then the client context,
 * then the static ExtensionMapping table. It then hands the element to a registered deserializer
 * or to the three-argument deserialize. That method gathers the start tag's attributes, steps to
 * the first non-whitespace token and calls the private worker. The worker fills generic, an
 * optional authInfo and a required list of businessKey values, and the caller insists the worker
 * stops on the element's end token. The six-argument public overload reuses the worker without
 * rejecting leftover attributes.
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
import org.ixretia.uddi.client.v1.struct.Get_businessDetailExt;

public class Get_businessDetailExtDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer,Deserializer {

    /**
     * With no instance fields in the class, this one instance is reused by every caller of
     * getInstance.
     */
    public static final Get_businessDetailExtDeserializer
        deserializer = new Get_businessDetailExtDeserializer();

    public static Get_businessDetailExtDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
        
        Get_businessDetailExt uddiObject = new Get_businessDetailExt();        
        Vector usedAttrs = new Vector();
       
        // Attributes in the XML Schema instance namespace are left out, so xsi attributes never
        // reach the unexpected-attribute check. The rest are copied through writeTo, so the list
        // stays independent of the token object that readToken later refills.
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
            int returnedToken;
            // The type of the first non-whitespace token is handed to the worker. An immediate
            // END_TOKEN means the element had no children.
            returnedToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
            
            returnedToken = deserialize(dataTokenizer, token, mapping, uddiObject, usedAttrs, true, returnedToken);
            // token type 3 is the closing tag of the element
            if( returnedToken != Tokenizer.END_TOKEN )
            {
                // The worker returned before the closing tag, so the token it stopped on is an
                // element it does not accept. That element's namespace and local name go into the
                // message.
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
     * Returns the type of the token following the last consumed child. With checkAttr true, any
     * attribute not claimed by the generic pass aborts deserialization.
     */
    private int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, Map mapping, Get_businessDetailExt uddiObject, Vector usedAttrs, boolean checkAttr, int returnedToken) throws org.garnetor.xmlrpc.MessageProcessingException {
        
        try {
            java.lang.String stringValue = null;
            Deserializer deserializer = null;
            java.lang.String generic = null;
            // Deserialize attributes
            
            {
                
                // Null-valued attributes are ignored. Only the first unqualified generic attribute
                // is taken: it is stored on the object, removed from usedAttrs, and the scan stops
                // there. Any further generic attribute is left behind as unclaimed.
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
            // Leftover attributes are joined with ", " into the error message. For example, one
            // unknown attribute x gives "Unexpected input attribute(s) x in" followed by the start
            // token.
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
            // With the token loaded, an optional single authInfo child is read next. It is
            // accepted when its QName is {urn:uddi-org:api}authInfo (isDefaultMapping true), or
            // when the mapping holds a key for the authInfo slot paired with the element's actual
            // QName.
            dataTokenizer.readToken(token); // read another token

            // check input element(s)
                                                                                  
           if( returnedToken != Tokenizer.END_TOKEN &&
                (((isDefaultMapping = "authInfo" .equals(dataTokenizer.getLocalName()) && 
                   "urn:uddi-org:api" .equals(dataTokenizer.getNamespace()))
                   || mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api","authInfo"),
                   new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
            
                // deserialize
               
                if (isDefaultMapping) {                  
                    {                                
                        stringValue = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);                        
                        uddiObject.setAuthInfo(stringValue);
                        // Skipping whitespace and loading the next token here positions the
                        // following check on the next sibling element or on the end tag.
                        returnedToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token); // read another token                                            
                    }
                       
                }
               else 
               {                                  
                  // A mapped alternative element is read as plain text by StringDeserializer as
                  // well.
                  stringValue = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                  
                  uddiObject.setAuthInfo(stringValue);
                  
                  returnedToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token); // read another token
                 
           }  
        }
            // The key list stays null until a first businessKey is read, so a null list afterwards
            // means none was present.
            StringArrayList bindingKeyList = null;
            java.lang.String bindingKey = null;  
            // Repeats while the element is {urn:uddi-org:api}businessKey, or while the mapping
            // returns a Deserializer for the businessKey slot and this element's QName. A mapped
            // element is parsed by that deserializer and its result cast to String. For example,
            // three businessKey children followed by the end tag yield a three-entry list in
            // document order, set as the businessKey list.
            if((returnedToken != Tokenizer.END_TOKEN &&
                ((isDefaultMapping = "businessKey" .equals(dataTokenizer.getLocalName()) &&
                  "urn:uddi-org:api".equals(dataTokenizer.getNamespace())))               
                || mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api","businessKey"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))){ 
                 
                    while (((returnedToken != Tokenizer.END_TOKEN && (isDefaultMapping =
                        ("businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())))) ||                          
                        (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(
                                 new javax.xml.namespace.QName("urn:uddi-org:api","businessKey"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
                            
                            if(bindingKeyList == null){
                                bindingKeyList = new StringArrayList();        
                            }                           
                            if (isDefaultMapping) {
                                bindingKey = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);                        
                            }else{
                              
                                bindingKey= (String) deserializer.deserialize(dataTokenizer,token,mapping);
                            }                        
                            bindingKeyList.add(bindingKey);
                            // Each pass advances past whitespace and loads the next token, so the
                            // loop condition tests the following sibling or the closing tag.
                            returnedToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(token); // read another token
                         
                       
                   }
                   uddiObject.setBusinessKeyArrayList(bindingKeyList);                                          
            }
            
            // At least one businessKey element is required. The message refers to
            // businessKeyArrayList.
            if(bindingKeyList == null){
               throw new org.garnetor.xmlrpc.MessageProcessingException(
                    new StringBuffer().append("Missing required input element ({").append("urn:uddi-org:api").append("}").append("businessKeyArrayList").append(").").toString());
            }                                                          
            // The generic attribute is required too, and it is checked after the children. When
            // both are missing, the businessKey error is the one reported.
            if (generic == null) {
                throw new org.garnetor.xmlrpc.MessageProcessingException(
                        new StringBuffer().append("Missing required input attribute (").append("generic").append(").").toString());
            }

            return returnedToken;
        } catch (org.garnetor.xml.TokenizerException te) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(te);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }
    
    /**
     * Delegates with checkAttr false. Attributes other than generic remain in usedAttrs, and the
     * caller must check the returned token itself.
     */
    public int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, Map mapping, Get_businessDetailExt uddiObject, Vector usedAttrs, int returnedToken) throws org.garnetor.xmlrpc.MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, uddiObject, usedAttrs, false, returnedToken);
    }
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(org.garnetor.config.Configurable configurable) {
        //this serializer should not take any configuration
    }
    
    /**
     * When both contexts exist, the client context's "deserializationMapping" replaces the
     * endpoint one. If the client context lacks the entry, mapping becomes null and the static
     * table applies. An entry under {urn:uddi-org:api}get_businessDetailExt and the current
     * element's QName routes the whole element to that deserializer, passing the same mapping
     * along. Any other element goes through the default path here. TokenizerException is the only
     * exception wrapped at this level.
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
            if (mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api","get_businessDetailExt"), 
                       new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))){
                           
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api","get_businessDetailExt"), 
                        new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }else{
                  return deserialize(dataTokenizer, token, mapping);
            }
            
        }catch(org.garnetor.xml.TokenizerException te){
            throw new MessageProcessingException(te);
        }
        
    }     
   
}
