/*
 * Turns a categorizationBag XML element into a CategorizationBag holding one or more
 * Categorization values. The framework entry point picks a deserialization map from the current
 * endpoint or client context, or falls back to the default extension map. If that map has a
 * deserializer registered for the element's name, it handles the element; otherwise the element is
 * parsed here. Parsing rejects attributes outside the xsi namespace, then walks the child
 * elements, sending each categorization child to CategorizationDeserializer or to a mapped
 * replacement. The shared Token is refilled as the parse moves from child to child.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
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
import org.ixretia.uddi.client.taxonomy.v3.struct.Categorization;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategorizationArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategorizationBag;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CategorizationBagDeserializer implements XMLDeserializer, Deserializer {

	 public static final CategorizationBagDeserializer deserializer = new CategorizationBagDeserializer();

	 public static CategorizationBagDeserializer getInstance() {
	  return deserializer;
	 }

	 /**
	  * Expects token to hold the bag's start tag. Returns a bag whose list holds each parsed child
	  * in document order.
	  */
	 public Object deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping) throws MessageProcessingException {
		  
		   CategorizationBag categorizationBag = new CategorizationBag();
		   // Collects every attribute outside the XML Schema instance namespace; any entry left
		   // here makes the attribute check fail.
		   Vector usedAttribute = new Vector();
		   // xsi namespace attrs are always allowed
		   for (int i = 0; i < token.getAttributeCount(); i++) {
		   	  Attribute attribute = token.getAttribute(i);
		   	  if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
		   	  	Attribute attributeCopy = new Attribute();
		   	  	attribute.writeTo(attributeCopy);
		   	  	usedAttribute.add(attributeCopy);
		   	  }
		   }

		  try {
		   			   
		    // Skips whitespace to reach the first child's start tag or, for an empty element, the
		    // end tag.
		    int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);			
			tok = deserialize(dataTokenizer, token, mapping, categorizationBag, usedAttribute, true, tok);
		   // The child loop stops at the first token that is neither a default nor a mapped
		   // categorization element, so any other element found there is reported by its qualified
		   // name.
		   if (tok != Tokenizer.END_TOKEN) {
		    throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
		   }
		   return categorizationBag;
		  } catch (IOException e) {
		   throw new MessageProcessingException(e);
		  } catch (TokenizerException e) {
		   throw new MessageProcessingException(e);
		  }  catch (Exception e) {
		   throw new MessageProcessingException(e);
		  }
	 }

	 /**
	  * Core parse for both public paths. tok must be the first non-whitespace token inside the
	  * bag, and the returned value is the token that ended the child loop. Example: two
	  * categorization children followed by the closing tag give a list of size two and return
	  * END_TOKEN.
	  */
	 private int deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, CategorizationBag categorizationBag, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
	  try {
		  
	   Deserializer deserializer = null;
	   CategorizationArrayList categorizationArrayList = null;

		// With checkAttribute true, any collected attribute aborts the parse; all of them are
		// listed, comma separated, with the enclosing token.
		if (checkAttribute) {	  
		    if (usedAttribute.size() != 0) {
		         String attributes = "";
		         for (Iterator it = usedAttribute.iterator(); it.hasNext();) {
		             Attribute attribute = (Attribute)it.next();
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
		   boolean extensionMechanism = false;
		   // Refreshes token from the tokenizer's current position, so each child deserializer
		   // receives that child's element data.
		   dataTokenizer.readToken(token); 		   

		   // A child qualifies when it is the default categorization element, which sets
		   // extensionMechanism to true, or when the map registers a deserializer for the
		   // categorization slot under the child's qualified name.
		   if (tok != Tokenizer.END_TOKEN && (extensionMechanism = "categorization".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) ||
		     mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorization"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
		     while (tok != Tokenizer.END_TOKEN && (extensionMechanism = "categorization".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) ||
		     (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorization"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
		      // The list is created only once a qualifying child is seen, so it stays null when
		      // there is none.
		      if (categorizationArrayList == null) {
		       categorizationArrayList = new CategorizationArrayList();
		      }
		      if (extensionMechanism) {
		        categorizationArrayList.add((Categorization)CategorizationDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
		      } else {
		        categorizationArrayList.add((Categorization)deserializer.deserialize(dataTokenizer, token, mapping));
		      }
		      // Moves to the next sibling and refreshes token before the loop test reads the
		      // element name again.
		      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
		      dataTokenizer.readToken(token);
		     }
		     categorizationBag.setCategorizationArrayList(categorizationArrayList);
		   }		

	   // At least one categorization child is required, so an empty bag, or one whose first child
	   // does not qualify, fails here.
	   if (categorizationArrayList == null) {
	    throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/taxonomy/v3/5.0}categorizationArrayList).");
	   }
	   return tok;
	  } catch (TokenizerException e) {
	   throw new MessageProcessingException(e);
	  } catch (Exception e) {
	   throw new MessageProcessingException(e);
	  }
	 }

	 /**
	  * Runs the same parse with the attribute check off. The caller must supply the first
	  * non-whitespace token and check the returned token itself.
	  */
	 public int deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, CategorizationBag categorizationBag, Vector usedAttribute, int tok) throws MessageProcessingException {
		 return deserialize(dataTokenizer, token, mapping, categorizationBag, usedAttribute, false, tok);
	 }

	 /**
	  * When a client context exists, its map replaces the one from the endpoint context; if
	  * neither supplies a map, the default extension map is used.
	  */
	 public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
	  java.util.Map mapping = null;
	  // first check if there is an mapping in top-level endpoint
	  ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
	  if (serviceEndpointContext != null) {
	   mapping = (java.util.Map)serviceEndpointContext.getContextData().get("deserializationMapping");
	  }

	  // then check if there is an mapping in client context
	  ServiceClientContext serviceClientContext = Current.getServiceClientContext();
	  if (serviceClientContext != null) {
	   mapping = (java.util.Map)serviceClientContext.getContextData().get("deserializationMapping");
	  }

	  // no mapping defined, use default mapping
	  if (mapping == null) {
	   mapping = ExtensionMapping.deserializationMapping;
	  }

	  try {
	   // A deserializer registered for the categorizationBag slot under the current element's name
	   // takes over the whole element.
	   if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorizationBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
	    return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorizationBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
	   }
	   return deserialize(dataTokenizer, token, mapping);
	  } catch (TokenizerException e) {
	   throw new MessageProcessingException(e);
	  }
	 }

	 public String getMechanismType() {
	  return "ixretia:xmlser/1.0";
	 }

	 public void init(Configurable conf) {
	 }

	}
