/*
 * Reads a UDDI v3 operationalInfo element into an OperationalInfo object. The context-taking
 * deserialize picks a mapping table from the client or endpoint context, or ExtensionMapping. It
 * hands the element to a registered Deserializer when its name is mapped; otherwise the classic
 * deserialize copies the non-xsi attributes, steps to the first child and calls the private
 * worker. The worker takes the entityKey attribute, then reads the optional children created,
 * modified, modifiedIncludingChildren, nodeID and authorizedName in that fixed order, each either
 * in the api_v3 namespace or under a mapped name. The classic entry then requires the element's
 * end token.
 */
package org.ixretia.uddi.client.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Date;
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
import org.ixretia.uddi.client.serialization.DateDeserializer;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.OperationalInfo;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class OperationalInfoDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Shared instance returned by getInstance; the class holds no other state.
	 */
	public static final OperationalInfoDeserializer deserializer = new OperationalInfoDeserializer();
	
	public static OperationalInfoDeserializer getInstance() {
		return deserializer;
	}
	
	/**
	 * Classic deserialize
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		OperationalInfo ti = new OperationalInfo(); 
	
		// Attributes in the xsi namespace, such as xsi:type, are skipped; the rest are copied into
		// fresh objects because token is refilled by readToken inside the worker.
		Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attr = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
				Attribute newAttr = new Attribute();
				attr.writeTo(newAttr);
				usedAttribute.add(newAttr);
			}
		}	

		try {
			// Moves the tokenizer to the first child start or to the end of operationalInfo; the
			// worker takes this token code and returns the one after the last child it consumed.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

			// deserialize attribute, body and children
			tok = deserialize(dataTokenizer, token, mapping, ti, usedAttribute, true, tok);

			// unexpected input (3 marks the end of the element)
			if (tok != Tokenizer.END_TOKEN) {
				// A child that is left over, for example nodeID placed before created, stops the
				// ordered matching and is reported here by its namespace and local name.
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}

			// return the object
			return ti;
		} catch (IOException ex) {
			throw new MessageProcessingException(ex);
		} catch (TokenizerException ex) {
			throw new MessageProcessingException(ex);
		} catch (Exception ex) {
			throw new MessageProcessingException(ex);
		}
	}
	
	/**
	 * Deserializes attributes and body (children)
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, OperationalInfo ti, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		// When checkAttribute is true, leftover attributes are an error; the public overload
		// passes false and leaves them in usedAttribute for its caller.
		try {
            Deserializer deserializer = null;

			// the child elements
			Date created = null;
			Date modified = null;
			Date modifiedIncludingChildren = null;
			String nodeID = null;
			String authorizedName = null;
		
			// entityKey is the attribute of OperationalInfo element, required
			String entityKey = null;

			// Only the first unqualified entityKey attribute with a non-null value is taken and
			// removed from the list; a second one stays there and, under checkAttribute, is
			// reported as unexpected.
			Iterator i = usedAttribute.iterator();
			while (i.hasNext()) {
				Attribute attribute = (Attribute)i.next();
				if (attribute.value != null) {
					if ("entityKey".equals(attribute.localName) && 
						((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || 
							(attribute.uri != null && attribute.uri.equals(""))))
					{
						entityKey = new String(StringDeserializer.deserialize(attribute.value));
						ti.setEntityKey(entityKey);
						i.remove();
						break;
					}
				}
			}

			// handle unexpected input attribute
			if (checkAttribute && usedAttribute.size() != 0) {
				// Joins the leftover attributes with ", " for the message, so leftovers a and b
				// give "a, b".
				String badAttrString = "";

				i = usedAttribute.iterator();
				while (i.hasNext()) {
					Attribute attribute = (Attribute)i.next();
					if (badAttrString.length() != 0) {
						badAttrString = badAttrString + ", " + attribute.toString();
					} else {
						badAttrString = badAttrString + attribute.toString();
					}
				}

				throw new MessageProcessingException("Unexpected input attribute(s) " + badAttrString + " in " + token.toString());
			}
			
			// deserialize the children
			boolean inOriginalNamespace = false;
			// Loads the current child's start tag into token, which the Date and String
			// deserializers read from; after each consumed child, the next non-whitespace token is
			// fetched and read the same way.
			dataTokenizer.readToken(token);

			// try to find the element "created"
			if (tok != Tokenizer.END_TOKEN) {
				// A child matches when it is {urn:uddi-org:api_v3}created, or when the mapping has
				// a key that pairs that default name with the child's actual QName; otherwise the
				// tokenizer stays where it is for the next check.
				if ("created".equals(dataTokenizer.getLocalName()) &&
					"urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
					inOriginalNamespace = true;
				}

				if (inOriginalNamespace || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "created"), 
						new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
					if (inOriginalNamespace) {
					
						created = DateDeserializer.deserialize(dataTokenizer, token); 
					
								// set the field "created" of the object
								ti.setCreated(created);


						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					} else {
						// custom mapping
						
						created = DateDeserializer.deserialize(dataTokenizer, token);

							// set the field "created" of the object
							ti.setCreated(created);
						
						
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				}
			}
			

			// try to find the element "modified"
			inOriginalNamespace = false;

			// Each later check runs only while the end tag has not been reached, so a missing
			// optional child passes control to the next name in the sequence.
			if (tok != Tokenizer.END_TOKEN) {
				if ("modified".equals(dataTokenizer.getLocalName()) &&
					"urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
					inOriginalNamespace = true;
				}

				if (inOriginalNamespace || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "modified"), 
						new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
					if (inOriginalNamespace) {
					
						modified = DateDeserializer.deserialize(dataTokenizer, token); 
					
								// set the field "modified" of the object
								ti.setModified(modified);


						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					} else {
						// custom mapping
						
						modified = DateDeserializer.deserialize(dataTokenizer, token);

							// set the field "modified" of the object
							ti.setModified(modified);
						
						
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				}
			}
			

			// try to find the element "modifiedIncludingChildren"
			inOriginalNamespace = false;

			if (tok != Tokenizer.END_TOKEN) {
				if ("modifiedIncludingChildren".equals(dataTokenizer.getLocalName()) &&
					"urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
					inOriginalNamespace = true;
				}

				if (inOriginalNamespace || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "modifiedIncludingChildren"), 
						new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
					if (inOriginalNamespace) {
					
						modifiedIncludingChildren = DateDeserializer.deserialize(dataTokenizer, token); 
					
								// set the field "modifiedIncludingChildren" of the object
								ti.setModifiedIncludingChildren(modifiedIncludingChildren);


						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					} else {
						// custom mapping
						
						modifiedIncludingChildren = DateDeserializer.deserialize(dataTokenizer, token);

							// set the field "modifiedIncludingChildren" of the object
							ti.setModifiedIncludingChildren(modifiedIncludingChildren);
						
						
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				}
			}
			

			// try to find the element "nodeID"
			inOriginalNamespace = false;

			// nodeID and authorizedName are read as strings, while the three earlier children are
			// read as dates.
			if (tok != Tokenizer.END_TOKEN) {
				if ("nodeID".equals(dataTokenizer.getLocalName()) &&
					"urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
					inOriginalNamespace = true;
				}

				if (inOriginalNamespace || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "nodeID"), 
						new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
					if (inOriginalNamespace) {
					
						nodeID = StringDeserializer.deserialize(dataTokenizer, token); 
					
								// set the field "nodeID" of the object
								ti.setNodeID(nodeID);


						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					} else {
						// custom mapping
						
						nodeID = StringDeserializer.deserialize(dataTokenizer, token);

							// set the field "nodeID" of the object
							ti.setNodeID(nodeID);
						
						
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				}
			}
			

			// try to find the element "authorizedName"
			inOriginalNamespace = false;

			if (tok != Tokenizer.END_TOKEN) {
				if ("authorizedName".equals(dataTokenizer.getLocalName()) &&
					"urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
					inOriginalNamespace = true;
				}

				if (inOriginalNamespace || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authorizedName"), 
						new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
					if (inOriginalNamespace) {
					
						authorizedName = StringDeserializer.deserialize(dataTokenizer, token); 
					
								// set the field "authorizedName" of the object
								ti.setAuthorizedName(authorizedName);


						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					} else {
						// custom mapping
						
						authorizedName = StringDeserializer.deserialize(dataTokenizer, token);

							// set the field "authorizedName" of the object
							ti.setAuthorizedName(authorizedName);
						
						
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				}
			}
			
	
			// check for the required attribute
			if (entityKey == null){
				// The missing entityKey is reported only after the children have been read, so an
				// error in a child surfaces first.
				throw new MessageProcessingException("Missing required input attribute (entityKey).");
			}



			// Returns END_TOKEN when every child matched, or the code of the first child that did
			// not fit the sequence.
			return tok;
		} catch (TokenizerException ex) {
			throw new MessageProcessingException(ex);
		} catch (Exception ex) {
			throw new MessageProcessingException(ex);
		}
	}
	
	/**
	 * Deserializes attributes and body (children)
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, OperationalInfo ti, Vector usedAttribute, int tok) throws MessageProcessingException {
		// Runs the same worker without the unexpected-attribute check.
		return this.deserialize(dataTokenizer, token, mapping, ti, usedAttribute, false, tok);
	}
	
    /**
     * Picks the mapping table in the same order as the serializers: the client context over the
     * endpoint context, then ExtensionMapping.deserializationMapping.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class compositeClass, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {
	Map mapping = null;
	ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
	if (serviceEndpointContext != null) {
	    mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
	}
	ServiceClientContext serviceClientContext = Current.getServiceClientContext();
	if (serviceClientContext != null) {
	    mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
	}
	if (mapping == null) {
	    mapping = ExtensionMapping.deserializationMapping;
	}
	
	try {
	    // The key pairs the default {urn:uddi-org:api_v3}operationalInfo with the element actually
	    // being read, so an alias, or even the default name, can be routed to another
	    // Deserializer, which receives the same mapping table.
	    if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "operationalInfo"), 
				    new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
		return ((Deserializer)mapping.get(new DeserializationMappingKey(
						      new QName("urn:uddi-org:api_v3", "operationalInfo"), 
						      new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
	    } else {
		// With no entry, the element is read by this class.
		return deserialize(dataTokenizer, token, mapping);
	    }
	} catch (TokenizerException ex) {
	    throw new MessageProcessingException(ex);
	} 
    }
	
	/**
	 * Takes no configuration; the shared instance needs no setup.
	 */
	public void init(Configurable conf) {
	}
	
	public String getMechanismType(){
		return "ixretia:xmlser/1.0";
	}	
}
