package org.ixretia.uddi.client.v1.serialization;

import java.io.IOException;
import java.util.Map;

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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Get_authToken;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 *  Get_authTokenSerializer - serializer for <b>@{urn:uddi-org:api}get_authToken</b> element
 */
public class Get_authTokenSerializer implements XMLSerializer, Serializer { 
    /**
     * Shared stateless instance returned by getInstance.
     */
    public static final Get_authTokenSerializer serializer = new Get_authTokenSerializer();

    /**
     * getInstance method returns the default instance of the serializer
     */
    public static Get_authTokenSerializer getInstance() { 
	return serializer;
    }

    /**
     * serialize method serializes uddi object into TokenWriter.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	// Set default mapping
	Map mapping = null;
	// Read specific objects mapping for this serializer from the context, first try to read it
	// from service endpoint context.
	ServiceEndpointContext seCtx = Current.getServiceEndpointContext();
	// The endpoint context is read first. A client context, if present, replaces its mapping
	// below.
	if (seCtx != null) { 
	    // get mapping as object
	    mapping = (Map)seCtx.getContextData().get("serializationMapping");
	}
    
	// now when we have client call context check there if there is also required mapping
	ServiceClientContext scCtx = Current.getServiceClientContext();
	// This replaces the endpoint mapping even when the client data has no entry. In that case
	// mapping becomes null and the static default applies.
	if (scCtx != null) { 
	    // get mapping as object
	    mapping = (Map)scCtx.getContextData().get("serializationMapping");
	}
	
	// if there is none find & use default (static one)
	if (mapping == null) {
	    mapping = ExtensionMapping.serializationMapping;
	}
		
	// Serialize extension element if available.
	SerializationMappingValue value = null;
	// An extension entry keyed by the runtime class name and the element name replaces both the
	// serializer and the written element name.
	if ((value = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api","get_authToken")))) != null) {
	    // serialize the object using extension
	    Serializer serializer = value.getSerializer(); 
	    // A matching entry has to carry an element name; a null one fails here. The two parts of
	    // the QName become the written element name.
	    String namespace = value.getElement().getNamespaceURI();
	    String localName = value.getElement().getLocalPart();
	    serializer.serialize(dataWriter, data, namespace, localName, mapping);
	} else {
	    // With no extension entry, the element is written under its standard UDDI v1 name.
	    serialize(dataWriter, data, "urn:uddi-org:api", "get_authToken", mapping);
	}
    }
    
    /**
     * serialize method serializes uddi object into TokenWriter as an element with the given name.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
	
	// cast object to precise uddi struct
	Get_authToken uddiObject = (Get_authToken) data;

	// The order matters. Attributes are written after enter and before any body content, so they
	// belong to this element's start tag.
	try {
	    // now start writing data
	    // begin use localName as element name
	    dataWriter.enter(namespace, localName);
	    // Binds the element namespace as the default, so the child content needs no prefix; the
	    // attributes are unqualified anyway.
	    dataWriter.setPrefixForNamespace("", namespace);
			
	    // serialize attributes from instance
	    serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

	    // serialize elements from instance
	    serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

	    // now when element is completely filled end it
	    dataWriter.leave();
	} catch (IOException ioex) {
	    // I/O failures are wrapped so callers handle only MessageCreatingException.
	    throw new MessageCreatingException(ioex);
	}
    }
    
    /**
     *  grabReferences does nothing for this element.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    /**
     * serializeAttribute writes the attributes of the element which are not null.
     */
    public void serializeAttribute(TokenWriter dataWriter, Get_authToken uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
	// serialize attribute <b>generic</b> if is not null
	String blank_generic = uddiObject.getGeneric(); 

	// A null attribute is left out, not written empty; the deserializer then rejects the message
	// because all three attributes are required.
	if (!Helper.isNull(blank_generic)){ 
	    // The empty namespace writes the attribute unqualified, which is what the deserializer's
	    // no-namespace match expects.
	    StringSerializer.serializeAttribute(dataWriter, blank_generic, "", "generic");
		}

	// serialize attribute <b>userID</b> if is not null
	String userID = uddiObject.getUserID(); 

	if (!Helper.isNull(userID)){ 
	    StringSerializer.serializeAttribute(dataWriter, userID, "", "userID");
		}

	// serialize attribute <b>cred</b> if is not null
	String cred = uddiObject.getCred(); 

	// Each attribute is checked on its own. For example, with only cred null, the element gets
	// generic and userID.
	if (!Helper.isNull(cred)){ 
	    StringSerializer.serializeAttribute(dataWriter, cred, "", "cred");
		}

    }
    
    /**
     * serializeBody writes the content of the element; this element has none.
     */
    public void serializeBody(TokenWriter dataWriter, Get_authToken uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
    }

    /**
     * Configuration is not used; the serializer has no settings.
     */
    public void init(Configurable config) { 
    }
    /**
     * This is the same mechanism identifier as the matching deserializer's.
     */
    public String getMechanismType() { 
	return "ixretia:xmlser/1.0";
    }
}
