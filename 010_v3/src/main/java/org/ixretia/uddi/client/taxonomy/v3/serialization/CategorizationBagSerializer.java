/*
 * Writes a CategorizationBag as a categorizationBag element with one child per Categorization. The
 * framework entry point picks a serialization map from the endpoint or client context, or falls
 * back to the default extension map. If that map registers a serializer for the bag's runtime
 * class and slot, that serializer writes the bag under the mapped element name; otherwise it is
 * written here under the default name. The body repeats the same class-based lookup for each
 * Categorization and falls back to CategorizationSerializer.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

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
import org.ixretia.uddi.client.taxonomy.v3.struct.CategorizationArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategorizationArrayListIterator;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategorizationBag;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CategorizationBagSerializer implements XMLSerializer, Serializer {

	 public static final CategorizationBagSerializer serializer = new CategorizationBagSerializer();

	 public static CategorizationBagSerializer getInstance() {
	  return serializer;
	 }

	 /**
	  * When a client context exists, its map replaces the endpoint's; if neither supplies a map,
	  * the default extension map is used.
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
	  // The key uses the runtime class name, so a subclass of CategorizationBag needs its own map
	  // entry to be redirected.
	  if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorizationBag")))) != null) {
	   Serializer serializer = smv.getSerializer();
	   String ns = smv.getElement().getNamespaceURI();
	   String ln = smv.getElement().getLocalPart();
	   serializer.serialize(dataWriter, data, ns, ln, mapping);
	  } else {
	   serialize(dataWriter, data, "http://ixretia.com/uddi/taxonomy/v3/5.0", "categorizationBag", mapping);
	  }
	 }

	 /**
	  * Writes the start tag, attributes, body and end tag in that order. data must be a
	  * CategorizationBag or the cast fails.
	  */
	 public void serialize(TokenWriter dataWriter, Object data, String ns, String ln, java.util.Map mapping) throws MessageCreatingException {
	  CategorizationBag uddiObject = (CategorizationBag)data;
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
	  * Writes nothing, so the element carries no attributes, which matches
	  * CategorizationBagDeserializer rejecting any non-xsi attribute.
	  */
	 public void serializeAttribute(TokenWriter dataWriter, CategorizationBag uddiObject, String ns, String ln, java.util.Map mapping) throws MessageCreatingException {
	 }

	 public void serializeBody(TokenWriter dataWriter, CategorizationBag uddiObject, String ns, String ln, java.util.Map mapping) throws MessageCreatingException, IOException {
	   CategorizationArrayList categorizationArrayList = uddiObject.getCategorizationArrayList();
	   // A null or empty list writes no children, leaving an empty categorizationBag element,
	   // which CategorizationBagDeserializer reports as missing its required child.
	   if (!Helper.isNull(categorizationArrayList) && categorizationArrayList.size() > 0) {
	    Serializer serializer = null;
	    String ens = null;
	    String eln = null;
	    SerializationMappingValue smv = null;
	    // Children are written in list order, so a round trip through
	    // CategorizationBagDeserializer keeps their order.
	    for (CategorizationArrayListIterator iter = categorizationArrayList.categorizationArrayListIterator(); iter.hasNext();) {
	     Categorization cat = iter.next();

	     // Each child is looked up by its own runtime class, so entries in one bag may go to
	     // different serializers and element names.
	     if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(cat.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorization")))) != null) {
	      serializer = smv.getSerializer();
	      ens = smv.getElement().getNamespaceURI();
	      eln = smv.getElement().getLocalPart();
	      serializer.serialize(dataWriter, cat, ens, eln, mapping);
	     } else {
	      CategorizationSerializer.getInstance().serialize(dataWriter, cat, "http://ixretia.com/uddi/taxonomy/v3/5.0", "categorization", mapping);
	     }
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
