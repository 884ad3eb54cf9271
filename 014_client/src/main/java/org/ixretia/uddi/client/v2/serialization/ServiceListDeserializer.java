/*
 * Reads a UDDI v2 serviceList element into a ServiceList object. The framework entry point picks a
 * deserialization mapping from the current endpoint or client context, or else the static
 * extension mapping. It then hands the element either to a mapped deserializer or to the map-based
 * deserialize. That method copies the element's non-xsi attributes and calls the private worker
 * with fromRoot set. The worker takes the generic, operator and truncated attributes, rejects any
 * leftover attributes at the root, then reads the serviceInfos wrapper and its serviceInfo
 * children and returns the token that follows them. The generic and operator attributes and the
 * serviceInfos element are required; if one is missing, a MessageProcessingException is thrown.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.ServiceInfo;
import org.ixretia.uddi.client.v2.struct.ServiceInfoArrayList;
import org.ixretia.uddi.client.v2.struct.ServiceList;
import org.ixretia.uddi.client.v2.struct.Truncated;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for serviceList.
 */
public class ServiceListDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, Deserializer {
	
	/**
	 * Shared instance returned by getInstance; there are no instance fields, so one object can
	 * serve every call.
	 */
	public static final ServiceListDeserializer deserializer = new ServiceListDeserializer();
	
	/**
	 * Get an instance of the Deserializer
	 * 
	 * @return org.ixretia.uddi.client.v2.serialization.ServiceListDeserializer
	 */
	public static ServiceListDeserializer getInstance() {
		return deserializer;
	}
	
	/**
	 * Deserialize serviceList 
	 * 
	 * @param	dataTokenizer
	 * @param	tokenRef
	 * @param	mapping
	 * @exception   org.garnetor.xmlrpc.MessageProcessingException
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token tokenRef, Map mapping) throws MessageProcessingException {
		ServiceList objectRet = new ServiceList();
		Vector attributes = new Vector();
		// Each attribute is copied into a new Attribute with writeTo, so the kept list does not
		// depend on tokenRef, which is passed to readToken again later.
		for (int i = 0; i<tokenRef.getAttributeCount(); i++) {
			Attribute attr = tokenRef.getAttribute(i);
			//Throw out xsi:type and xsi:nil attributes.
			if (! "http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
				Attribute attrclone = new Attribute();
				attr.writeTo(attrclone);
				attributes.add(attrclone);
			}
		}
		try {
			    // Skips whitespace to reach the first child or the end token; the worker expects
			    // this token as its starting position.
			    int token = SerializationHelper.nextNonWhitespace(dataTokenizer);
			    token = deserialize(dataTokenizer, tokenRef, mapping, objectRet,  attributes, true , token);
			    // After the content, the worker must have reached the end of serviceList. Any
			    // other token, for example a second serviceInfos element, is reported as an
			    // unexpected element.
			    if (token != Tokenizer.END_TOKEN) {
				    throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			   }
		} catch(java.io.IOException ioe) { 
		 	// IO and tokenizer failures are wrapped so callers only see
		 	// MessageProcessingException.
		 	throw new MessageProcessingException(ioe);
		} catch(TokenizerException te) {
			throw new MessageProcessingException(te);
		} catch(Exception e) {
			throw new MessageProcessingException(e);
		}
		
		return objectRet;
	}
	
	/**
	 * Deserialize serviceList
	 * 
	 * @param	dataTokenizer
	 * @param	tokenRef
	 * @param	mapping
	 * @param	attributes
	 * @param	fromRoot
	 * @param	token
	 * 	
	 * @exception	org.garnetor.xmlrpc.MessageProcessingException
	 */
	private int deserialize(Tokenizer dataTokenizer, Token tokenRef, Map mapping, ServiceList objectRet, Vector attributes, boolean fromRoot , int token ) throws MessageProcessingException {
		try {
		    // Set by the loop condition below whenever the mapping supplies a substitute
		    // deserializer for a child element; the loop body then uses it.
		    Deserializer deserializer = null;
		    
			// These stay null until the matching attribute or element is found; the checks at the
			// end depend on that to detect what is required and missing.
			String generic = null; 
			String operator = null; 
			Truncated truncated = null; 
			
			ServiceInfoArrayList serviceInfoArrayList = null; 
			
            
			for(Iterator iterAttributes = attributes.iterator(); iterAttributes.hasNext(); ) {
				Attribute attr = (Attribute)iterAttributes.next();
				// Matches an unqualified attribute named generic (null or empty URI) with a
				// non-null value. Only the first match is used, and it is removed so it does not
				// count as a leftover.
				if (attr.value != null && ("generic").equals(attr.localName) && (((attr.uri == null || attr.uri.length() == 0) && ("").length() == 0) || (attr.uri != null && attr.uri.equals("")))) {
					// StringDeserializer converts the raw attribute text before it is stored on
					// the result.
					generic = new String(StringDeserializer.deserialize(attr.value));
					objectRet.setGeneric(generic );
					iterAttributes.remove();
					break;
				}
			}
            
			for(Iterator iterAttributes = attributes.iterator(); iterAttributes.hasNext(); ) {
				Attribute attr = (Attribute)iterAttributes.next();
				// Same rule as for generic, but for operator: the first unqualified match is taken
				// and then removed.
				if (attr.value != null && ("operator").equals(attr.localName) && (((attr.uri == null || attr.uri.length() == 0) && ("").length() == 0) || (attr.uri != null && attr.uri.equals("")))) {
					operator = new String(StringDeserializer.deserialize(attr.value));
					objectRet.setOperator(operator );
					iterAttributes.remove();
					break;
				}
			}
            
			for(Iterator iterAttributes = attributes.iterator(); iterAttributes.hasNext(); ) {
				Attribute attr = (Attribute)iterAttributes.next();
				if (attr.value != null && ("truncated").equals(attr.localName) && (((attr.uri == null || attr.uri.length() == 0) && ("").length() == 0) || (attr.uri != null && attr.uri.equals("")))) {
					// The truncated text is converted to a Truncated value through EnumHelper. A
					// conversion failure reaches the outer catch and is wrapped. This attribute is
					// optional, so nothing checks for its absence later.
					truncated = (Truncated)(EnumHelper.deserializeEnumeration(Truncated.class, attr.value, new Type(new javax.xml.namespace.QName("enumeration")))); 
					objectRet.setTruncated(truncated );
					iterAttributes.remove();
					break;
				}
			}
            
	    // Only the top-level call rejects leftover attributes. For example, if foo and bar remain,
	    // the message lists both, separated by a comma, followed by the element token.
	    if(fromRoot && attributes.size() != 0) {
		String attstr = "";
		for(Iterator iter = attributes.iterator(); iter.hasNext(); ) {
		    Attribute atts = (Attribute)iter.next();
		    // The separator goes in only before the second and later items.
		    if(attstr.length() != 0)
			attstr += (", " + atts.toString());
		    else
			attstr += atts.toString();
		}
		throw new MessageProcessingException("Unexpected input attribute(s) " + attstr + " in " + tokenRef.toString());
	    }
		    boolean isValid = false;
		    // tokenRef is loaded from the current token, so it describes the element that is about
		    // to be checked.
		    dataTokenizer.readToken(tokenRef);
		    // deserialize element: serviceInfoArrayList
		    if (token != Tokenizer.END_TOKEN && ("serviceInfos").equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v2").equals(dataTokenizer.getNamespace())) {
		        // The list is attached right away, so an empty serviceInfos element still produces
		        // a non-null empty list and passes the required check.
		        serviceInfoArrayList = new ServiceInfoArrayList();
		        objectRet.setServiceInfoArrayList(serviceInfoArrayList);

			        dataTokenizer.readToken(tokenRef);
					// The serviceInfos wrapper itself may not carry any attributes.
					if (tokenRef.getAttributeCount() != 0) {
						throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName() );
					}
					// Moves to the first child of serviceInfos, or to its end token if it is
					// empty.
					token = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(tokenRef);

			    // Enters only if the child is a standard serviceInfo, or if the mapping registers
			    // the actual element name as a substitute for serviceInfo; the key is the pair
			    // (standard QName, actual QName).
			    if ((token != Tokenizer.END_TOKEN && (isValid = ("serviceInfo").equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v2").equals(dataTokenizer.getNamespace()))) || 
			    		mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "serviceInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) { 
			    	// The condition also assigns isValid and deserializer, which the body uses to
			    	// choose between the default and the mapped deserializer. The loop stops at
			    	// the first child that matches neither, normally the end of serviceInfos.
			    	while ((token != Tokenizer.END_TOKEN && (isValid = ("serviceInfo").equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v2").equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "serviceInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) { 
			    		if (serviceInfoArrayList == null) {
				    		serviceInfoArrayList = new ServiceInfoArrayList();
				    	}
			            if (isValid) {
				            ServiceInfoDeserializer deserializerServiceInfo = ServiceInfoDeserializer.getInstance();
				            serviceInfoArrayList.add((ServiceInfo)deserializerServiceInfo.deserialize(dataTokenizer, tokenRef, mapping));
				        } else {
				    		serviceInfoArrayList.add((ServiceInfo)deserializer.deserialize(dataTokenizer, tokenRef, mapping));
				        }
			            // After each child, the tokenizer moves to the next sibling and tokenRef
			            // is reloaded, so the loop test and the next child deserializer see that
			            // sibling.
			            token = SerializationHelper.nextNonWhitespace(dataTokenizer);
			            dataTokenizer.readToken(tokenRef);
			        }
			        // set serviceInfoArrayList
					objectRet.setServiceInfoArrayList(serviceInfoArrayList);
			    }
				// Steps past the end of serviceInfos, even when it had no children. The resulting
				// token is returned to the caller.
				token = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(tokenRef);
		    }
			
			// check that the serviceInfos element was deserialized
			if ( serviceInfoArrayList == null ) {
			    throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}serviceInfoArrayList).");
			}
		    if (generic == null) {
			    throw new MessageProcessingException("Missing required input attribute (generic).");
		    }
		    if (operator == null) {
			    throw new MessageProcessingException("Missing required input attribute (operator).");
		    }
			// This is the first non-whitespace token after serviceInfos; the top-level caller
			// requires it to be END_TOKEN.
			return token;
		} catch(TokenizerException te) {
			throw new MessageProcessingException(te);
		} catch(Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Inner deserialize
	 * 
	 * @param	dataTokenizer
	 * @param	tokenRef
	 * @param	mapping
	 * @param	objectRet
	 * @param	attributes
	 * @param	token
	 * 	
	 * @exception	org.garnetor.xmlrpc.MessageProcessingException
	 */
	public int deserialize(Tokenizer dataTokenizer, Token tokenRef, Map mapping, ServiceList objectRet, Vector attributes, int token ) throws MessageProcessingException {
		// Passes fromRoot as false, so attributes that were not consumed are tolerated. The caller
		// supplies attributes that were already collected and the current token.
		return deserialize(dataTokenizer, tokenRef, mapping, objectRet, attributes, false, token);
	}

	/**
	 * Deserialize object
	 * 
	 * @param	dataTokenizer
	 * @param	tokenRef
	 * @param	objecttype
	 * @param	context
	 * @param	chain
	 * 	
	 * @exception	org.garnetor.xmlrpc.MessageProcessingException
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token tokenRef, Class objecttype, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
	    // The mapping is chosen the same way as in the serializers: endpoint context, then client
	    // context, then the static default.
	    Map mapping = null;
        ServiceEndpointContext serviceEndpointContext =  Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
    	ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
    		mapping = org.ixretia.uddi.client.v2.struct.ExtensionMapping.deserializationMapping;
    	}
		try {
	    	// The key pairs the standard serviceList QName with the actual element's QName. A hit
	    	// means a substitute deserializer is registered for this element name, and it reads
	    	// the whole element.
	    	if (mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "serviceList"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
	    		Deserializer deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "serviceList"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
	    		return deserializer.deserialize(dataTokenizer, tokenRef, mapping);
	    	} else {
	    		// Default path through the map-based deserialize, which checks attributes at the
	    		// root level.
	    		return deserialize(dataTokenizer, tokenRef, mapping);
	    	}
		} catch(TokenizerException te) {
			throw new MessageProcessingException(te);
		}
	}
	
    public String getMechanismType() {
        // Same mechanism identifier as the matching serializers.
        return "ixretia:xmlser/1.0";
    }
	
	/**
	 * Reads no configuration.
	 */
	public void init(Configurable conf) {
        // not implemented
    }

}
