/*
 * Reads a UDDI v3 relatedBusinessInfos element from a Tokenizer into a RelatedBusinessInfos
 * object. The framework entry point gets a deserialization mapping from the call context, then
 * either hands the whole element to a mapped deserializer or runs the default path. The default
 * path rejects any attribute outside the XMLSchema-instance namespace. It then collects one or
 * more consecutive relatedBusinessInfo children, standard or mapped, into a list and requires the
 * closing tag to follow. The public six-argument deserialize runs the same child loop without the
 * attribute check, for callers that pass the current token type themselves.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.RelatedBusinessInfo;
import org.ixretia.uddi.client.v3.struct.RelatedBusinessInfoArrayList;
import org.ixretia.uddi.client.v3.struct.RelatedBusinessInfos;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RelatedBusinessInfosDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * A single stateless instance; all per-parse data lives in parameters and locals.
	 */
	public static final RelatedBusinessInfosDeserializer deserializer = new RelatedBusinessInfosDeserializer();

	public static RelatedBusinessInfosDeserializer getInstance() {
		return deserializer;
    }

	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		RelatedBusinessInfos relatedBusinessInfos = new RelatedBusinessInfos();
     	// Holds copies of every attribute outside the xsi namespace, and any entry here later
     	// makes the private deserialize reject the element.
     	Vector usedAttribute = new Vector();
     	
     	// collect all attributes outside the XMLSchema-instance namespace
     	for (int i = 0; i < token.getAttributeCount(); i++) {
 			Attribute attribute = token.getAttribute(i);
 			// Attributes in the XMLSchema-instance namespace, such as xsi:type, are tolerated and
 			// skipped; every other attribute counts as unexpected.
 			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
 		       	Attribute attributeCopy = new Attribute();
 				attribute.writeTo(attributeCopy);
 				usedAttribute.add(attributeCopy);
 			}
     	}

	   	try {
	     	int tok;
	     	// Moves past whitespace to the first child, and the returned token type is what the
	     	// child loop tests first.
	     	tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

   			tok = deserialize(dataTokenizer, token, mapping, relatedBusinessInfos, usedAttribute, true, tok);
	     	// After the child loop, the only accepted stopping point is the end of
	     	// relatedBusinessInfos; any element found there instead is reported by its namespace
	     	// and local name.
	     	if (tok != Tokenizer.END_TOKEN) {
	     		throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
	     	}			

		}
		catch(IOException e) {
	     	throw new MessageProcessingException(e);
		}
		catch(TokenizerException e) {
	     	throw new MessageProcessingException(e);
		}
		catch(Exception e) {
	     	throw new MessageProcessingException(e);
		}

	    return relatedBusinessInfos;
	}

	/**
	 * Returns the token type at which the child loop stopped, so the caller can check what follows
	 * the children.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, RelatedBusinessInfos relatedBusinessInfos, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
	    	Deserializer deserializer = null;
			RelatedBusinessInfoArrayList relatedBusinessInfoArrayList = null;
			boolean isNotExtension;
			if (checkAttribute) 
			{
	    		// For example, two non-xsi attributes a and b produce one message that lists both,
	    		// joined by a comma and a space, followed by the start token's text.
	    		if (usedAttribute.size() != 0) {
	    			String attributes = "";
	    			Iterator iterator = usedAttribute.iterator();
	    			while (iterator.hasNext()) {
	    				Attribute attribute = (Attribute)iterator.next();
	    				if (attributes.length() != 0) {
	    					attributes = attributes + ", " + attribute.toString();
	    				}
	    				else {
	    					attributes = attributes + attribute.toString();    					
	    				}
	    			}
		    		throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
	    		}			
			}
			
			
     		// process content of element
			isNotExtension = (false);

			// Loads the tokenizer's current token into token, so the child deserializers below
			// receive the child's start token rather than the parent's.
			dataTokenizer.readToken(token);
			// && binds tighter than ||, so the mapping test is evaluated even when tok is
			// END_TOKEN. The branch is entered for the standard
			// {urn:uddi-org:api_v3}relatedBusinessInfo child, or for any element the mapping
			// registers under relatedBusinessInfo.
			if ((tok != Tokenizer.END_TOKEN) 
				&& (isNotExtension = "relatedBusinessInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "relatedBusinessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
 				// Same test as the if, except the mapping side also captures the mapped
 				// deserializer. When the standard name matches, || short-circuits and deserializer
 				// keeps its old value, which is why isNotExtension chooses the branch below.
 				while ((tok != Tokenizer.END_TOKEN) 
 						&& (isNotExtension = "relatedBusinessInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "relatedBusinessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)
						) {
					// The list is created lazily, so it stays null when no child matched and the
					// check after the loop can detect that.
					if (relatedBusinessInfoArrayList == null) {
    	   				relatedBusinessInfoArrayList = new RelatedBusinessInfoArrayList();				
					}
						
					if (isNotExtension) {
						relatedBusinessInfoArrayList.add((RelatedBusinessInfo)RelatedBusinessInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));					
					}
					else {
	    				relatedBusinessInfoArrayList.add((RelatedBusinessInfo)deserializer.deserialize(dataTokenizer, token, mapping));
	    			}
   					// Advances to the next sibling or the parent's end tag and reloads token
   					// before the condition runs again. With two children, the second pass lands on
   					// the end tag, tok becomes END_TOKEN, and the loop exits with two items unless
   					// the mapping matches the end tag's name.
   					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
   					dataTokenizer.readToken(token);
				}				
				relatedBusinessInfos.setRelatedBusinessInfoArrayList(relatedBusinessInfoArrayList);
			}		
			
			// At least one relatedBusinessInfo child is required, so an empty relatedBusinessInfos
			// element fails here.
			if (relatedBusinessInfoArrayList == null) {
    			throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}relatedBusinessInfoArrayList).");			
			}
			
			
		}
		catch(TokenizerException e) {
	     	throw new MessageProcessingException(e);
		}
		catch(Exception e) {
	     	throw new MessageProcessingException(e);
		}

    	return tok;
	}

	/**
	 * Skips the attribute check. tok must be the type of the token the tokenizer is currently
	 * positioned on.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, RelatedBusinessInfos relatedBusinessInfos, Vector usedAttribute, int tok) throws MessageProcessingException {
    	return deserialize(dataTokenizer, token, mapping, relatedBusinessInfos, usedAttribute, false, tok);
    }

	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;
	    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
	    if (serviceEndpointContext != null) {
	        mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
	    }
	    
	    // As in the serializers, a client context that is present overrides the endpoint result,
	    // even with null, and a null mapping then falls back to
	    // ExtensionMapping.deserializationMapping.
	    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
	    if (serviceClientContext != null) {
	        mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
	    }
	    
	    if (mapping == null) {
	        mapping = ExtensionMapping.deserializationMapping;
	    }        
	    
    	try {
			// The key pairs the expected relatedBusinessInfos QName with the actual element name.
			// A deserializer registered for a differently named element therefore replaces the
			// whole default parse, attribute check included.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "relatedBusinessInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "relatedBusinessInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			}
			else {
				return deserialize(dataTokenizer, token, mapping);
			}
    	}
    	catch (TokenizerException e) {
        	throw new MessageProcessingException(e);
    	}
	}

	//Get serialization mechanism.
    public String getMechanismType() {
		return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
	}
}
