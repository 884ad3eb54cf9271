/*
 * Reads a categorization element whose text content names a Categorization enumeration value, and
 * returns that value. The framework entry point picks a deserialization map from the endpoint or
 * client context, or falls back to the default extension map. If that map has a deserializer
 * registered for the categorization slot under the element's name, it handles the element;
 * otherwise the element is parsed here. Parsing rejects attributes outside the xsi namespace,
 * reads at most one text token, converts it through EnumHelper and requires the end tag next.
 * CategorizationBagDeserializer calls the three-argument method for each default child.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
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
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.taxonomy.v3.struct.Categorization;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CategorizationDeserializer implements XMLDeserializer, Deserializer {

	 public static final CategorizationDeserializer deserializer = new CategorizationDeserializer();

	 public static CategorizationDeserializer getInstance() {
	  return deserializer;
	 }

	 /**
	  * Expects token to hold the element's start tag, with the tokenizer still on it, so the next
	  * token read is the element's content.
	  */
	 public Object deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping) throws MessageProcessingException {
		   // Non-xsi attributes are copied here; any one of them fails the check in the private
		   // parse.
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
		 return deserialize(dataTokenizer, token, mapping, usedAttribute, true);
	 }

	 /**
	  * Returns null for an empty element, because no content token is seen.
	  * CategorizationBagDeserializer adds that null to its list unchanged.
	  */
	 private Categorization deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, Vector usedAttribute, boolean checkAttribute) throws MessageProcessingException {
	  try {
	   Deserializer deserializer = null;
	   if (checkAttribute) {
					        		  
			 	    // Every offending attribute is listed, comma separated, with the element's
			 	    // token in the message.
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
		   // Takes the very next token, so text is only handled when it comes directly after the
		   // start tag.
		   int tok = dataTokenizer.next();

		   Categorization categorizationEnumValue = null;
		   String enumValue = "";
		   if (tok == Tokenizer.CONTENT) {
		    enumValue = dataTokenizer.readContent();
		    // EnumHelper maps the text to a Categorization constant using a generic enumeration
		    // type; any exception it throws is wrapped below as MessageProcessingException.
		    categorizationEnumValue = (Categorization)EnumHelper.deserializeEnumeration(Categorization.class, enumValue, new Type(new QName("enumeration")));
		    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
		   }
		   // Child elements are not allowed: after the optional text the end tag must follow.
		   // Example: categorization with text v yields CONTENT, then END_TOKEN, and returns the
		   // constant for v.
		   if (tok != Tokenizer.END_TOKEN) {  
		    throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
		   }
		   return categorizationEnumValue;
	  } catch (IOException e) {
	   throw new MessageProcessingException(e);
	  } catch (TokenizerException e) {
	   throw new MessageProcessingException(e);
	  } catch (Exception e) {
	   throw new MessageProcessingException(e);
	  }
	 }

	 /**
	  * Runs the same parse with the attribute check turned off.
	  */
	 public void deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, Categorization enumValue, Vector usedAttribute) throws MessageProcessingException {
	  deserialize(dataTokenizer, token, mapping, usedAttribute, false);
	 }

	 /**
	  * When a client context exists, its map replaces the endpoint's; if neither supplies a map,
	  * the default extension map is used.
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
	   // A deserializer registered for the categorization slot under the current element name
	   // handles the element instead.
	   if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorization"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
	    return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorization"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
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
