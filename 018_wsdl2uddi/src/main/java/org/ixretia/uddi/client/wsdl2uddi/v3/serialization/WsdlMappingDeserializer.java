/*
 * Reads a wsdlMapping XML element into a WsdlMapping object and plugs into the XML deserialization
 * framework. The framework entry finds a deserialization map in the current endpoint or client
 * context, falling back to ExtensionMapping's default. It then either hands the element to a
 * deserializer registered for it or parses it here. Parsing drops XML Schema instance attributes,
 * takes the optional publishingMethod attribute and, in strict mode, rejects any other attribute.
 * It then consumes child elements in a fixed order: businessKey or businessEntity, services,
 * bindings, portTypes. Each child is read by its built-in deserializer, or by one the map
 * registers for a substitute element name.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.serialization.BusinessEntityDeserializer;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Bindings;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortTypes;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PublishingMethod;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Services;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Has no instance fields; the only mutable state is the static publishingMethodClass cache, so the
 * one instance from getInstance serves all calls.
 */
public class WsdlMappingDeserializer implements XMLDeserializer, Deserializer { 

	public static final WsdlMappingDeserializer deserializer = new WsdlMappingDeserializer();
                 
	public static WsdlMappingDeserializer getInstance() {
		return deserializer;
	}
    
	/**
	 * Strict entry used when the map is already known: it builds a fresh WsdlMapping, reads the
	 * first non-whitespace token and runs the shared parse with attribute checking on. If parsing
	 * stops on any token type other than 3, some child was not consumed, and the call fails naming
	 * that element. For example, a services element placed after bindings is skipped by the
	 * services block, is still current after the portTypes block, and so causes this error.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map map) throws MessageProcessingException  {
		WsdlMapping wsdlMapping = new WsdlMapping();            

		// copy all attributes except those of the XML Schema instance namespace
		Vector attrVector = new Vector();
        	for( int i=0; i<token.getAttributeCount(); i++){                 
			Attribute attr = token.getAttribute(i);
                	// Only attributes whose namespace URI equals the XML Schema instance URI are
                	// dropped; unqualified attributes and those in other namespaces go on to the
                	// attribute check.
                	if ( !"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)){
                    		Attribute newAttr = new Attribute();
				attr.writeTo(newAttr);
				attrVector.add(newAttr);            
			}
		}                                                   

        	try{

            		// Whitespace is skipped so the shared parse starts from the type of the first
            		// meaningful token.
            		int token1 = SerializationHelper.nextNonWhitespace(dataTokenizer);

            		token1 = deserialize(dataTokenizer, token, map, wsdlMapping, attrVector, true, token1);
        
        		if (token1 != 3){
        			throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
        		}
        
        		return wsdlMapping; 
        
        	} catch (IOException e){
        		throw new MessageProcessingException(e);
        	} catch (TokenizerException e){
        		throw new MessageProcessingException(e);
        	} catch (Exception e){
        		// This clause also catches the MessageProcessingException thrown for an unexpected
        		// element, so that error reaches the caller wrapped inside another
        		// MessageProcessingException.
        		throw new MessageProcessingException(e);
		}                                                
	}

	
    /**
     * Shared parse behind both public entries. checkAttrs decides whether attributes left in
     * attrVector after publishingMethod is taken cause a failure. Each child block runs only while
     * token1 is not 3 and the current element matches that block's name, so the blocks form a
     * fixed-order sequence in which every element is optional. The returned token type tells the
     * caller whether the tokenizer still rests on an element that no block accepted.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map map, WsdlMapping wsdlMapping, Vector attrVector, boolean checkAttrs, int token1) throws MessageProcessingException{

    	try{
        	Deserializer deserializer = null;                                
            
        	String businessKey = null;
        	BusinessEntity businessEntity = null;
        	Services services = null;
        	Bindings bindings = null;
        	PortTypes portTypes = null;
        	
            	PublishingMethod publishingMethod = null;
            
            	// Assigned inside each child condition: true when the element carries the built-in
            	// name, false when it matched only through the map. It then chooses between the
            	// built-in and the mapped deserializer.
            	boolean exitState = false;
                        
        	// Only the first publishingMethod attribute with a non-null value and no namespace is
        	// taken and removed. A duplicate stays in the vector and, in strict mode, triggers the
        	// unexpected-attribute error.
        	for (Iterator iterator = attrVector.iterator(); iterator.hasNext(); ){
        		Attribute attr = (Attribute)iterator.next();

        		if (attr.value != null){
                                                                 
            			if ("publishingMethod".equals(attr.localName) && ((attr.uri == null || attr.uri.length() == 0)) && ("".length()==0 ||(attr.uri != null && attr.uri.equals("")))){
            				// The PublishingMethod class is looked up on first use and cached in
            				// publishingMethodClass. EnumHelper converts the attribute text into
            				// the matching enumeration value.
            				publishingMethod = (PublishingMethod)EnumHelper.deserializeEnumeration((publishingMethodClass == null) ? (publishingMethodClass = org.ixretia.uddi.client.wsdl2uddi.v3.serialization.WsdlMappingDeserializer.classForName("org.ixretia.uddi.client.wsdl2uddi.v3.struct.PublishingMethod")) : publishingMethodClass, attr.value, new Type(new QName("enumeration")));
            				wsdlMapping.setPublishingMethod(publishingMethod);
                        
            				iterator.remove();                         
            				break;                                      
            			}   
            		}                            
        	}
                        
            	// any attribute left over is not allowed here
            	if (checkAttrs && attrVector.size() != 0){
                                                   
            		// Joins the leftovers' toString forms with ", ", so two leftover attributes
            		// appear as the first, a comma and space, then the second.
            		String errMsg = "";
            		for(Iterator iterator = attrVector.iterator(); iterator.hasNext();){
            			Attribute attr = (Attribute)iterator.next();
                        if (errMsg.length()!=0){
                            errMsg += ", ";
                            errMsg += attr.toString();
                        } else {
                            errMsg += attr.toString();
                        }
                	}
                
            		throw new MessageProcessingException("Unexpected input attribute(s) " + errMsg +" in " + token.toString());                     
                                  
            }
                                                    
        	// Loads the tokenizer's current token into token, which each child deserializer then
        	// receives.
        	dataTokenizer.readToken(token);
         
        	// businessKey and businessEntity are alternatives: because of the else-if, at most one
        	// is read, and businessKey is tried first. An element matches when its namespace and
        	// local name equal the built-in name, or when the map registers it as a substitute for
        	// that name.
        	if (token1 != 3 &&
                ((exitState = "businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) 
                || map.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))){                  
                    	
            	// Both branches parse the key text with StringDeserializer; a mapped substitute
            	// name changes only which element is accepted.
            	if (exitState){
            		businessKey = StringDeserializer.deserialize(dataTokenizer, token);
                                  
            		wsdlMapping.setBusinessKey(businessKey); 
                        
            		// After each child, the parse moves to the next non-whitespace token and loads
            		// it, so the next block tests the following sibling.
            		token1 = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                      
            		dataTokenizer.readToken(token);
                            
            	} else {
            	
            		businessKey = StringDeserializer.deserialize(dataTokenizer, token);
         
            		wsdlMapping.setBusinessKey(businessKey); 
                        
            		token1 = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        
            		dataTokenizer.readToken(token);
            	}                
                       
        	} else if (token1 != 3 &&
                ((exitState = "businessEntity".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) 
                || map.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))){                  
                    	
            	if (exitState){
            		businessEntity = (BusinessEntity)BusinessEntityDeserializer.getInstance().deserialize(dataTokenizer, token, map);
                                  
            		wsdlMapping.setBusinessEntity(businessEntity); 
                        
            		token1 = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                      
            		dataTokenizer.readToken(token);
                            
            	} else {
            	
            		// The registered deserializer is fetched with the same key that matched: the
            		// built-in name paired with the actual element name.
            		businessEntity = (BusinessEntity)((Deserializer)map.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, map);
         
            		wsdlMapping.setBusinessEntity(businessEntity); 
                        
            		token1 = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        
            		dataTokenizer.readToken(token);
            	}                
                       
        	}   

        	// services, bindings and portTypes follow in that order. An element that appears
        	// before its slot is never revisited, so it stays unconsumed and makes the strict
        	// entry fail.
        	if (token1 != 3 &&
                ((exitState = "services".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace())) 
                || map.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "services"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))){                  
                    	
            	if (exitState){
            		services = (Services)ServicesDeserializer.getInstance().deserialize(dataTokenizer, token, map);
                                  
            		wsdlMapping.setServices(services); 
                        
            		token1 = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                      
            		dataTokenizer.readToken(token);
                            
            	} else {
            	
            		services = (Services)((Deserializer)map.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "services"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, map);
         
            		wsdlMapping.setServices(services); 
                        
            		token1 = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        
            		dataTokenizer.readToken(token);
            	}                
                       
        	}   

        	if (token1 != 3 &&
                ((exitState = "bindings".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace())) 
                || map.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))){                  
                    	
            	if (exitState){
            		bindings = (Bindings)BindingsDeserializer.getInstance().deserialize(dataTokenizer, token, map);
                                  
            		wsdlMapping.setBindings(bindings); 
                        
            		token1 = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                      
            		dataTokenizer.readToken(token);
                            
            	} else {
            	
            		bindings = (Bindings)((Deserializer)map.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, map);
         
            		wsdlMapping.setBindings(bindings); 
                        
            		token1 = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        
            		dataTokenizer.readToken(token);
            	}                
                       
        	}   

        	if (token1 != 3 &&
                ((exitState = "portTypes".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace())) 
                || map.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))){                  
                    	
            	if (exitState){
            		portTypes = (PortTypes)PortTypesDeserializer.getInstance().deserialize(dataTokenizer, token, map);
                                  
            		wsdlMapping.setPortTypes(portTypes); 
                        
            		token1 = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                      
            		dataTokenizer.readToken(token);
                            
            	} else {
            	
            		portTypes = (PortTypes)((Deserializer)map.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, map);
         
            		wsdlMapping.setPortTypes(portTypes); 
                        
            		token1 = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        
            		dataTokenizer.readToken(token);
            	}                
                       
        	}   
        
        	return token1;       
        
      	} catch (TokenizerException e){
   		// Failures from the tokenizer, the enum conversion or child deserializers are all rethrown
   		// as MessageProcessingException.
   		throw new MessageProcessingException(e);
	  	} catch (Exception e){       
    		throw new MessageProcessingException(e);
      	}
    }
    
    /**
     * Lenient variant for callers that have already collected the attributes and read the first
     * token themselves. Attributes other than publishingMethod are left in attrVector for the
     * caller instead of raising an error. The returned token type lets the caller continue parsing
     * or check the end itself.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map map, WsdlMapping wsdlMapping, Vector attrVector, int token1) throws MessageProcessingException{
    	return deserialize(dataTokenizer, token, map, wsdlMapping, attrVector, false, token1); 
	}
        
    
	/**
	 * Framework entry; clazz, the context and the chain are not used. The map comes from the
	 * endpoint context first, then from the client context, which replaces it whenever a client
	 * context exists, even if it holds no entry. With no map either way,
	 * ExtensionMapping.deserializationMapping is used.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class clazz, DeserializationContext deserializationContext, DeserializationChain deserializationChain)
                                                                                        throws MessageProcessingException {
                
        	Map map = null;
                                            
        	ServiceEndpointContext serviceEndpointContext;
        	if ((serviceEndpointContext = Current.getServiceEndpointContext()) != null) {
            		map = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");        
        	}
        	ServiceClientContext serviceClientContext;
        	if ((serviceClientContext = Current.getServiceClientContext()) != null) {
            		map = (Map)serviceClientContext.getContextData().get("deserializationMapping");        
        	}
                
        	if (map == null){
                	// fall back to the default extension mapping
            		map = ExtensionMapping.deserializationMapping;
        	}
        
        	try {
            	
        		// A deserializer registered for the pair of the built-in wsdlMapping name and the
        		// actual element name takes over the whole element; otherwise this class parses it
        		// strictly.
        		if (map.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0",  "wsdlMapping"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))){
                    
        			return ((Deserializer)map.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, map);
                
        		} else {
            	
        			return deserialize(dataTokenizer, token, map);
        		}                

		} catch (TokenizerException e){
			throw new MessageProcessingException(e);
		}
	}       
    
	/**
	 * The serializer returns the same mechanism identifier.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
        
	/**
	 * No configuration is read.
	 */
	public void init(Configurable configurable) {}
	
	
 	 
    /**
     * Turns a missing class into a NoClassDefFoundError whose cause is the ClassNotFoundException,
     * so callers handle no checked exception.
     */
    static Class classForName(String string){
        try{
            return Class.forName(string);
        } catch ( ClassNotFoundException classNotFoundException ) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classNotFoundException);
        }
    }
    
    // lazily resolved PublishingMethod class
    static Class publishingMethodClass;
}
