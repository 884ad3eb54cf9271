/*
 * Writes a Categorization enumeration value as the text of a categorization element. The framework
 * entry point picks a serialization map from the endpoint or client context, or falls back to the
 * default extension map. If that map registers a serializer for the value's runtime class and
 * slot, that serializer writes the value under the mapped element name; otherwise the value is
 * written here under the default name. For each child without a map entry,
 * CategorizationBagSerializer calls the five-argument serialize directly.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.taxonomy.v3.struct.Categorization;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CategorizationSerializer implements XMLSerializer, Serializer {

	 public static final CategorizationSerializer serializer = new CategorizationSerializer();

	 public static CategorizationSerializer getInstance() {
	  return serializer;
	 }

	 /**
	  * When a client context exists, its map replaces the endpoint's; otherwise the default
	  * extension map is used.
	  */
	 public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	  java.util.Map mapping = null;
	  // first check if there is an mapping in top-level endpoint
	  ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
	  if (serviceEndpointContext != null) {
	   mapping = (java.util.Map)serviceEndpointContext.getContextData().get("serializationMapping");
	  }

	  // then check if there is an mapping in client context
	  ServiceClientContext serviceClientContext = Current.getServiceClientContext();
	  if (serviceClientContext != null) {
	   mapping = (java.util.Map)serviceClientContext.getContextData().get("serializationMapping");
	  }

	  // no mapping defined, use default mapping
	  if (mapping == null) {
	   mapping = ExtensionMapping.serializationMapping;
	  }

	  SerializationMappingValue smv = null;
	  // The key uses the runtime class name, so only an entry for that exact class redirects the
	  // value.
	  if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorization")))) != null) {
	   Serializer serializer = smv.getSerializer();
	   String ns = smv.getElement().getNamespaceURI();
	   String ln = smv.getElement().getLocalPart();
	   serializer.serialize(dataWriter, data, ns, ln, mapping);
	  } else {
	   serialize(dataWriter, data, "http://ixretia.com/uddi/taxonomy/v3/5.0", "categorization", mapping);
	  }
	 }

	 /**
	  * Writes the start tag, attributes, text body and end tag in that order. data must be a
	  * Categorization or the cast fails.
	  */
	 public void serialize(TokenWriter dataWriter, Object data, String ns, String ln, java.util.Map mapping) throws MessageCreatingException {
	  Categorization uddiObject = (Categorization)data;
	  try {
		      dataWriter.enter(ns, ln);
	   
			  serializeAttribute(dataWriter, uddiObject, ns, ln, mapping);
	   
	   serializeBody(dataWriter, uddiObject, ns, ln, mapping);
	   dataWriter.leave();
	  } catch (IOException e) {
	   throw new MessageCreatingException(e);
	  }
	 }

	 /**
	  * Writes no attributes, which matches CategorizationDeserializer rejecting any non-xsi
	  * attribute.
	  */
	 public void serializeAttribute(TokenWriter dataWriter, Categorization uddiObject, String ns, String ln, java.util.Map mapping) throws MessageCreatingException {
	 }

	 public void serializeBody(TokenWriter dataWriter, Categorization uddiObject, String ns, String ln, java.util.Map mapping) throws MessageCreatingException, IOException {
	  // A null value still gets its start and end tags from serialize but no text, and
	  // CategorizationDeserializer reads such an empty element back as null.
	  if (!Helper.isNull(uddiObject)) {
	   try {
	    // EnumHelper turns the constant into its text form. Any exception from this step or from
	    // writeContent is wrapped as MessageCreatingException.
	    String enumValue = EnumHelper.getEnumValue((Object)uddiObject);
	    dataWriter.writeContent(enumValue);
	   } catch (Exception e) {
	    throw new MessageCreatingException(e);
	   }
	  }
	 }

	 public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	  }

	 public void init(Configurable conf) {
	 }

	 public String getMechanismType() {
	  return "ixretia:xmlser/1.0";
	 }
	}
