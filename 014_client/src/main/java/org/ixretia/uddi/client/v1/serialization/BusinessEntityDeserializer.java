/*
 * Turns a businessEntity element from the urn:uddi-org:api namespace into a BusinessEntity by
 * pulling tokens from a Tokenizer. The context-based entry point picks a deserialization mapping
 * from the current service context. It then either hands the element to a Deserializer registered
 * for its actual QName or runs the map-based entry. The map-based entry copies the element's
 * non-xsi attributes, moves to the first child and calls the private worker. The worker consumes
 * the known attributes, then reads the children in a fixed order, sharing one Token that each
 * readToken call overwrites. It requires name and businessKey.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v1.struct.BusinessEntity;
import org.ixretia.uddi.client.v1.struct.BusinessService;
import org.ixretia.uddi.client.v1.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v1.struct.CategoryBag;
import org.ixretia.uddi.client.v1.struct.Contact;
import org.ixretia.uddi.client.v1.struct.ContactArrayList;
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v1.struct.DiscoveryURL;
import org.ixretia.uddi.client.v1.struct.DiscoveryURLArrayList;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.IdentifierBag;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer of XML Schema element businessEntity from namespace urn:uddi-org:api.
 * 
 */
public class BusinessEntityDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Instance.
     */
    public static final BusinessEntityDeserializer deserializer = new BusinessEntityDeserializer();

    /**
     * Gets instance of deserializer.
     * 
     * @return Instance of deserializer.
     */
    public static BusinessEntityDeserializer getInstance() {
        // The class keeps no instance fields, so this one shared instance can serve every call.
        return deserializer;
    }
    /**
     * deserialize method for type BusinessEntity.
     *
     * @param dataTokenizer Tokenizer.
     * @param token Tokenizer token.
     * @param mapping deserialization mapping.
     *
     * @return deserialized method as object.
     *
     * @throws MessageProcessingException
     */
    public Object deserialize(final Tokenizer dataTokenizer, final Token token, final Map mapping) throws MessageProcessingException {
        // A new struct is built per call, so calls never share parsed state.
        BusinessEntity businessEntity = new BusinessEntity();
        
     //attributes
        final Vector usedAttribute = new Vector();
         
         // Attributes in the XML Schema instance namespace are left out so they never reach the
         // worker's unexpected-attribute check; every other attribute must be consumed or the
         // parse fails.
         for(int i = 0;i< token.getAttributeCount();i++) {
             final Attribute attribute = token.getAttribute(i);
             if(!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // Each kept attribute is written into its own Attribute object, because the worker
                // later reuses token for child elements through readToken.
                final Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
             } 
         }
        
        try {
	    	// Skips whitespace so the worker starts on the first real child token, or on the end
	    	// token of an empty element.
	    	int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            
            // Passing true makes any attribute the worker did not consume an error; the public
            // six-argument overload passes false instead.
            tok = deserialize(dataTokenizer, token, mapping, businessEntity, usedAttribute, true, tok);
            
            // The worker stops at the first child it does not recognise. Anything other than the
            // end token here means an element the schema order did not allow, or one that came out
            // of order.
            if(tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // Every other failure, including runtime errors from the nested deserializers, reaches
            // the caller as a MessageProcessingException.
            throw new MessageProcessingException(e);
        }
        return businessEntity;
    }

    /**
     * deserialize method for type BusinessEntity.
     *
     * @param dataTokenizer Tokenizer.
     * @param token Tokenizer token.
     * @param mapping deserialization mapping.
     * @param businessEntity Struct object.
     * @param usedAttribute Used attributes in element.
     * @param tok Current tokenizer state.
     *
     * @return Tokenizer state after deserialization.
     *
     * @throws MessageProcessingException
     */
    public int deserialize(final Tokenizer dataTokenizer, final Token token, final Map mapping, final BusinessEntity businessEntity, final Vector usedAttribute, int tok) throws MessageProcessingException {
        // Does not reject leftover attributes and does not check for the end token. The caller
        // keeps the remaining attributes and must handle whatever token is returned.
        return deserialize(dataTokenizer, token, mapping, businessEntity, usedAttribute, false, tok);
    }

    /**
     * deserialize method for type BusinessEntity.
     *
     * 
     * @param dataTokenizer Tokenizer.
     * @param token Tokenizer token.
     * @param class1 class.
     * @param deserializationContext deserialization context.
     * @param deserializationChain deserialization chain.
     *
     * @return deserialized method as object.
     *
     * @throws MessageProcessingException
     */
     
     public Object deserialize(final Tokenizer dataTokenizer, final Token token, final Class class1, final DeserializationContext deserializationContext,
                               final DeserializationChain deserializationChain) throws MessageProcessingException {
                               
        // The mapping is looked up from the endpoint context first and then from the client
        // context.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if(serviceEndpointContext != null) {
             mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if(serviceClientContext != null) {
             // When a client context is present, its lookup replaces whatever the endpoint context
             // gave, even when the client context holds no entry. In that case mapping becomes
             // null and the default below applies.
             mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        if(mapping == null) {
            // Fallback used when neither context supplies a mapping.
            mapping = ExtensionMapping.deserializationMapping;  
        }
        try {
            // The key pairs the declared element QName with the element actually found. A mapping
            // entry for that pair takes over the whole element, for example a registered
            // deserializer for an element in another namespace.
            if(mapping.containsKey(new DeserializationMappingKey( new QName("urn:uddi-org:api","businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey( new QName("urn:uddi-org:api","businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                // No override is registered, so this class parses the element itself using the
                // chosen mapping.
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } 
     }

    /**
    * deserialize method for type BusinessEntity.
    *
    * @param dataTokenizer Tokenizer.
    * @param token Tokenizer token.
    * @param mapping deserialization mapping.
    * @param businessEntity Struct object.
    * @param usedAttribute Used attributes in element.
    * @param tok Current tokenizer state.
    * @param checkAttribute check unknown attributes.
    *
    * @return Tokenizer state after deserialization.
    *
    * @throws MessageProcessingException
    */
    private int deserialize(final Tokenizer dataTokenizer, final Token token, final Map mapping, final BusinessEntity businessEntity, final Vector usedAttribute, final boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
                // Set as a side effect inside the repeated-element loop conditions when a mapped
                // deserializer matches the current child, and used in the else branches of those
                // loops.
                Deserializer deserializerComponentsInStruct = null;
                DiscoveryURLArrayList discoveryURLArrayList = null;
                
                String name = null;
                
                DescriptionArrayList descriptionArrayList = null;
                
                ContactArrayList contactArrayList = null;
                
                BusinessServiceArrayList businessServiceArrayList = null;
                
                IdentifierBag identifierBag = null;
                
                CategoryBag categoryBag = null;
                
                // Each known attribute is searched for separately and removed once found, so
                // whatever is left after the three searches is unknown.
                final Iterator it = usedAttribute.iterator();
                
                String businessKey0 = null;
                
                while(it.hasNext()) {
                    final Attribute attribute = (Attribute)it.next();
                    
                    // Matches an unqualified businessKey whose value is not null: a null or empty
                    // uri passes, and the middle term is always true. Only the first match is
                    // removed (see break). A second businessKey attribute stays in the list and,
                    // when checkAttribute is true, is reported as unexpected.
                    if(attribute.value!=null && "businessKey".equals(attribute.localName) && ((attribute.uri== null || attribute.uri.length() == 0) && "".length() == 0|| (attribute.uri != null && attribute.uri.equals("") ) )) {
                        // StringDeserializer converts the raw attribute text into the stored key.
                        businessKey0 = new String(StringDeserializer.deserialize(attribute.value));
                        
                            businessEntity.setBusinessKey(businessKey0);
                        
                        it.remove();
                        break;
                    }
                }
                
                final Iterator it2 = usedAttribute.iterator();
                
                // operator is optional; when it is absent the struct's operator is simply never
                // set.
                String operator0 = null;
                
                while(it2.hasNext()) {
                    final Attribute attribute = (Attribute)it2.next();
                    
                    if(attribute.value!=null && "operator".equals(attribute.localName) && ((attribute.uri== null || attribute.uri.length() == 0) && "".length() == 0|| (attribute.uri != null && attribute.uri.equals("") ) )) {
                        operator0 = new String(StringDeserializer.deserialize(attribute.value));
                        
                            businessEntity.setOperator(operator0);
                        
                        it2.remove();
                        break;
                    }
                }
                
                final Iterator it3 = usedAttribute.iterator();
                
                // authorizedName is optional as well. Unlike businessKey, it is not checked after
                // the children are read.
                String authorizedName0 = null;
                
                while(it3.hasNext()) {
                    final Attribute attribute = (Attribute)it3.next();
                    
                    if(attribute.value!=null && "authorizedName".equals(attribute.localName) && ((attribute.uri== null || attribute.uri.length() == 0) && "".length() == 0|| (attribute.uri != null && attribute.uri.equals("") ) )) {
                        authorizedName0 = new String(StringDeserializer.deserialize(attribute.value));
                        
                            businessEntity.setAuthorizedName(authorizedName0);
                        
                        it3.remove();
                        break;
                    }
                }

            if(checkAttribute) {
                // Only unmatched attributes remain at this point. For example, a stray foo
                // attribute plus a duplicate operator attribute gives a message listing both,
                // separated by ", ".
                if(usedAttribute.size() != 0) {
                    String attributes = "";
                    for(Iterator it4 = usedAttribute.iterator(); it4.hasNext();) {
                        final Attribute attribute = (Attribute)it4.next();
                        
                        if(attributes.length() !=0) {
                            attributes += ", " + attribute.toString();    
                        } else {
                            attributes += attribute.toString();                       
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) "+attributes+" in "+token.toString());
                }
                        
            }

                // Reassigned by each child test. True means the child is the standard
                // urn:uddi-org:api element and this package's own deserializer handles it; false
                // means a mapping entry matched instead.
                boolean useExtensionDeserializer = false;
                
             // Loads the current child's name and attributes into token before any of the tests
             // below read them.
             dataTokenizer.readToken(token); 
            
                // The discoveryURLs wrapper is only recognised by its exact QName. No mapping
                // lookup applies to the wrapper itself.
                if(tok!= Tokenizer.END_TOKEN && "discoveryURLs".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) {
                        
                            dataTokenizer.readToken(token);
                                    
                            // The wrapper may carry no attributes at all.
                            if(token.getAttributeCount() != 0) {
                                throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                            }
                                    
                         // Moves from the wrapper's start to its first child, or to its end token
                         // when the wrapper is empty.
                         tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                         dataTokenizer.readToken(token);
                    
                      // Java evaluates this as (not end and standard discoveryURL) OR (mapping
                      // holds a key for this child). If the wrapper is empty, the loop is skipped
                      // and no list is set.
                      if(tok!= Tokenizer.END_TOKEN && ((useExtensionDeserializer = ("discoveryURL".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()) ))) || mapping.containsKey( new DeserializationMappingKey( new QName("urn:uddi-org:api","discoveryURL"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                      
                          // The assignment inside the condition stores the mapped deserializer for
                          // the else branch. When the child is the standard element, the OR
                          // short-circuits and the stored value is not touched.
                          while(tok!= Tokenizer.END_TOKEN &&  ((useExtensionDeserializer = ("discoveryURL".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()) ))) || (deserializerComponentsInStruct = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api","discoveryURL"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))!= null   ) {
                           
                           // The list is created only when at least one item is present, so a
                           // wrapper with no items never sets a list on the struct.
                           if(discoveryURLArrayList == null) {
                               discoveryURLArrayList = new DiscoveryURLArrayList();
                           }
                                
                          if(useExtensionDeserializer) {
                           
                           discoveryURLArrayList.add((DiscoveryURL)DiscoveryURLDeserializer.getInstance().deserialize(dataTokenizer, token, mapping)); 
                           
                          } else {
                           discoveryURLArrayList.add((DiscoveryURL)deserializerComponentsInStruct.deserialize(dataTokenizer, token, mapping));
                          }
                          
                          // After each item, moves to the next sibling inside the wrapper. The
                          // loop ends on the wrapper's end token or on the first child that
                          // neither test accepts.
                          tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                          dataTokenizer.readToken(token);
                      }
                      
                  	  businessEntity.setDiscoveryURLArrayList(discoveryURLArrayList);
                	  
                  	  }
                  	 
                     // Steps past the wrapper's closing tag so the next test sees the following
                     // businessEntity child.
                     tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                     dataTokenizer.readToken(token);
                     
                  }
                
                if(tok!= Tokenizer.END_TOKEN) {
                    // name is read only when it comes here in order. If it appears after, say,
                    // categoryBag, no test consumes it and the required-name check below throws.
                    if( ((useExtensionDeserializer = ("name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()) ))) || mapping.containsKey( new DeserializationMappingKey( new QName("urn:uddi-org:api","name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                        
                        if(useExtensionDeserializer) {
                        
                        // Both branches read the element's text through StringDeserializer,
                        // whether the element matched by exact QName or through the mapping. The
                        // mapping entry only decides whether the element is accepted.
                        name = StringDeserializer.deserialize(dataTokenizer, token);
                            
                            businessEntity.setName(name);
                            
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                        dataTokenizer.readToken(token);    
                        
                        } else {
                        
                        name = StringDeserializer.deserialize(dataTokenizer, token);
                            
                            businessEntity.setName(name);
                            
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                        dataTokenizer.readToken(token);    
                        
                        }
                    }    
                }
                
                  // Descriptions repeat directly under businessEntity with no wrapper element.
                  // Otherwise the same loop rules as the discoveryURL items apply.
                  if(tok!= Tokenizer.END_TOKEN && ((useExtensionDeserializer = ("description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()) ))) || mapping.containsKey( new DeserializationMappingKey( new QName("urn:uddi-org:api","description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                      while(tok!= Tokenizer.END_TOKEN &&  ((useExtensionDeserializer = ("description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()) ))) || (deserializerComponentsInStruct = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api","description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))!= null   ) {
                          
                          if(descriptionArrayList == null) {
                              descriptionArrayList = new DescriptionArrayList();
                          }
                          
                          if(useExtensionDeserializer) {
                          descriptionArrayList.add((Description)DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                           
                          } else {
                          
                          descriptionArrayList.add((Description)deserializerComponentsInStruct.deserialize(dataTokenizer, token, mapping));
                          
                          }
                          // Advances to the next sibling of businessEntity. The loop stops at the
                          // first child that is not a description.
                          tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                          dataTokenizer.readToken(token);
                      }
                      
                  	  businessEntity.setDescriptionArrayList(descriptionArrayList);
                   }
                
                    // Same wrapper handling as discoveryURLs: only the exact QName is accepted,
                    // the wrapper may carry no attributes, and its items are collected lazily.
                    if(tok!= Tokenizer.END_TOKEN && "contacts".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) {
                            
                                dataTokenizer.readToken(token);
                                        
                                if(token.getAttributeCount() != 0) {
                                    throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                                }
                                
                            tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                            dataTokenizer.readToken(token);
                        
                          if(tok!= Tokenizer.END_TOKEN && (useExtensionDeserializer = ("contact".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()) )) || mapping.containsKey( new DeserializationMappingKey( new QName("urn:uddi-org:api","contact"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) { 
                          
                              while(tok!= Tokenizer.END_TOKEN &&  ((useExtensionDeserializer = ("contact".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()) ))) || (deserializerComponentsInStruct = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api","contact"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))!= null   ) {
                               
                               if(contactArrayList == null) {
                                   contactArrayList = new ContactArrayList();
                               }
                              
                              if(useExtensionDeserializer) {
                               
                             contactArrayList.add((Contact)ContactDeserializer.getInstance().deserialize(dataTokenizer, token, mapping)); 
                              
                             } else {
                               contactArrayList.add((Contact)deserializerComponentsInStruct.deserialize(dataTokenizer, token, mapping));
                                }
                              
                              tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                              dataTokenizer.readToken(token);
                          }
                          
                    	  businessEntity.setContactArrayList(contactArrayList);
                    	  
                      }
                    
                    // Runs whether or not any contact was read, so an empty contacts wrapper is
                    // skipped as well.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                    dataTokenizer.readToken(token);
                    }
                
                    // businessServices follows contacts and is handled by the same
                    // wrapper-and-loop pattern.
                    if(tok!= Tokenizer.END_TOKEN && "businessServices".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) {
                        
                                dataTokenizer.readToken(token);
                                        
                                if(token.getAttributeCount() != 0) {
                                    throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                                }
                                
                            tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                            dataTokenizer.readToken(token);
                        
                          if(tok!= Tokenizer.END_TOKEN && (useExtensionDeserializer = ("businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()) ))|| mapping.containsKey( new DeserializationMappingKey( new QName("urn:uddi-org:api","businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                              
                              while(tok!= Tokenizer.END_TOKEN &&  ((useExtensionDeserializer = ("businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()) ))) || (deserializerComponentsInStruct = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api","businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))!= null   ) {
                               
                               if(businessServiceArrayList == null) {
                                   businessServiceArrayList = new BusinessServiceArrayList();
                               }
                              
                              if(useExtensionDeserializer) {
                                businessServiceArrayList.add((BusinessService)BusinessServiceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                              
                               } else {
                              
                               businessServiceArrayList.add((BusinessService)deserializerComponentsInStruct.deserialize(dataTokenizer, token, mapping));
                               }
                              
                              tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                              dataTokenizer.readToken(token);
                          }
                          
                    	  businessEntity.setBusinessServiceArrayList(businessServiceArrayList);
                    	  
                      }
                    
                    // Steps past the businessServices closing tag onto the next child.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                    dataTokenizer.readToken(token);
                    } 
                
                     if(tok!= Tokenizer.END_TOKEN) {
                         // identifierBag is a single optional child. It is accepted by its exact
                         // QName or by a mapping entry for the found QName.
                         if( (useExtensionDeserializer = ("identifierBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace() ))) || mapping.containsKey( new DeserializationMappingKey( new QName("urn:uddi-org:api","identifierBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                             
                                 if(useExtensionDeserializer) {
                                     identifierBag =(IdentifierBag)IdentifierBagDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                            
                                     businessEntity.setIdentifierBag(identifierBag);
                           
                                     tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                                     dataTokenizer.readToken(token);
                                 } else {
                           
                                     // The mapped deserializer is looked up again with the same
                                     // key that the containsKey test used.
                                     identifierBag =(IdentifierBag)((Deserializer)mapping.get(new DeserializationMappingKey( new QName("urn:uddi-org:api","identifierBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);        
                                     businessEntity.setIdentifierBag(identifierBag);
                                     
                                      tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                                      dataTokenizer.readToken(token);
                                      
                                 }
                        }
                     }
                    
                     if(tok!= Tokenizer.END_TOKEN) {
                         // categoryBag is the last optional child. Whatever token follows it is
                         // returned to the caller unchanged.
                         if( (useExtensionDeserializer = ("categoryBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace() ))) || mapping.containsKey( new DeserializationMappingKey( new QName("urn:uddi-org:api","categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                             
                                 if(useExtensionDeserializer) {
                                     categoryBag =(CategoryBag)CategoryBagDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                            
                                     businessEntity.setCategoryBag(categoryBag);
                           
                                     tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                                     dataTokenizer.readToken(token);
                                 } else {
                           
                                     categoryBag =(CategoryBag)((Deserializer)mapping.get(new DeserializationMappingKey( new QName("urn:uddi-org:api","categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);        
                                     businessEntity.setCategoryBag(categoryBag);
                                     
                                      tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                                      dataTokenizer.readToken(token);
                                     
                                 }
                        }
                     }
                     
                     // Required-field checks run only after all children have been read. If both
                     // name and businessKey are missing, the name message is the one reported.
                     if(name == null) {
                        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}name).");
                     }
                    
                         // businessKey is enforced here even though it was read from the
                         // attributes at the start.
                         if(businessKey0 == null) {
                            
                            throw new MessageProcessingException("Missing required input attribute (businessKey).");   
                            
                         }
             
            // Returns the state of the first token not consumed. The map-based entry requires this
            // to be the end token of businessEntity.
            return tok;
            
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Deserializer init method.
     * 
     * @param conf Configurable.
     */
    public void init(final Configurable conf) {
    }

    /**
    * Gets mechanism type.
    * 
    * @return String as "ixretia:xmlser/1.0"
    */
    public String getMechanismType() {
        // Identifies the serialization mechanism that this deserializer belongs to.
        return "ixretia:xmlser/1.0";
    }
 }
