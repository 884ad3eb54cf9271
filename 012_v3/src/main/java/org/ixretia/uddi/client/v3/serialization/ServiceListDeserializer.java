/*
 * Turns a UDDI v3 serviceList XML element, read token by token, into a ServiceList object. The
 * framework entry point picks a deserialization mapping from the current endpoint or client
 * context, or else the static ExtensionMapping table. It then hands the element either to a
 * replacement deserializer registered in that mapping or to this class's own parsing. That parsing
 * copies the element's non-xsi attributes and takes the unqualified truncated attribute. It then
 * reads an optional listDescription child and an optional serviceInfos wrapper whose serviceInfo
 * children are gathered into a ServiceInfoArrayList. Each child goes to the v3 deserializer for
 * its type or to one the mapping registers under the expected QName paired with the actual element
 * QName.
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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.ixretia.uddi.client.v3.struct.ServiceInfo;
import org.ixretia.uddi.client.v3.struct.ServiceInfoArrayList;
import org.ixretia.uddi.client.v3.struct.ServiceList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Implements both the framework's XMLDeserializer and the client's Deserializer, so it can be
 * called by the framework with a context or directly by other deserializers with only a mapping.
 */
public class ServiceListDeserializer implements XMLDeserializer, Deserializer {
	
	/**
	 * Shared instance; the class keeps no instance fields, so one object serves every call.
	 */
	public static final ServiceListDeserializer deserializer = new ServiceListDeserializer();

	public static ServiceListDeserializer getInstance() {
        return deserializer;
    }
	
	/**
	 * Requires the tokenizer to stand on the serviceList start element described by token, and
	 * leaves the tokenizer on that element's end token.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        ServiceList serviceList = new org.ixretia.uddi.client.v3.struct.ServiceList();
		// Holds copies of the attributes, because token is refilled by readToken once the children
		// are read and would lose them.
		Vector usedAttribute = new Vector();
		// copy and remember used attributes
		// tokenizer should not be moved because non-whitespace 
		// has not been read from the input yet
		Attribute a;
		for ( int i = 0; i<token.getAttributeCount(); i++ ) {
			a=token.getAttribute(i);
			// xsi attributes are ignored
			if ( !"http://www.w3.org/2001/XMLSchema-instance".equals(a.uri) ){
				// store a copy of the attribute
				Attribute aToAdd = new Attribute();
				a.writeTo(aToAdd);
				usedAttribute.add(aToAdd);
			}
		}
        try {
            // Moves to the first child start element, or straight to the end token for an empty
            // serviceList; the returned type drives which child blocks run.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // Passing true for checkAttribute makes any attribute other than truncated an error.
            tok = deserialize(dataTokenizer, token, mapping, serviceList, usedAttribute, true, tok);
			// Any token other than the serviceList end here means a child was not recognised; an
			// unknown element after serviceInfos, for example, stops both child blocks and is
			// reported by its name.
			if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return serviceList;
        }catch(IOException e) {
            throw new MessageProcessingException(e);
        }catch(TokenizerException e) {
            throw new MessageProcessingException(e);
        }catch(Exception e) {
            throw new MessageProcessingException(e);
        }
    }
    
    /**
     * Core parser shared by both entry points: tok is the type of the token the tokenizer is on,
     * and the return is the type after the last child it recognised, so the caller can check for
     * the end token.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ServiceList serviceList, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            ListDescription listDescriptionField = null;
            ServiceInfoArrayList serviceInfoArrayList = null;
            Boolean truncated= null;
            Attribute attribute = null;
            // process attribute
            for (Iterator e=usedAttribute.iterator(); e.hasNext();) {
				attribute = (Attribute) e.next();
                
				// Attributes without a value are left in the list, so with checkAttribute they
				// still trigger the error below.
				if ( attribute.value == null ) {
					continue;
				}
                
				// Matches only an unqualified truncated attribute, with a null or empty namespace;
				// a namespaced one stays in the list.
				if ("truncated".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && ("".length() == 0) || ((attribute.uri != null && attribute.uri.equals("")))) ) {
					truncated = new Boolean(StringDeserializer.deserialize(attribute.value));
                    serviceList.setTruncated(truncated);
					// Removing it and stopping at the first match leaves only the other attributes
					// behind; a second truncated attribute would remain and be reported.
					e.remove();
					break;
				}
            }
			// some attributes not part of us are present ?
			if ( checkAttribute && usedAttribute.size() !=0 ) {
				String attributes = "";
				// Joins leftovers with commas: the body adds the separator and the update clause
				// appends the attribute, so two leftovers a and b give their string forms as "a,
				// b".
				for (Iterator i = usedAttribute.iterator(); i.hasNext(); attributes += attribute.toString()) {
					attribute = (Attribute) i.next();
					if (attributes.length() != 0) {
						attributes +=  ", ";
					}
				}
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            // Set by the name tests below: true selects the built-in v3 deserializer, false the
            // one the mapping registers for the actual element name.
            boolean isNotExtension = false;
            // Loads the current start element into token so the child deserializer receives its
            // name and attributes.
            dataTokenizer.readToken(token);
            // listDescription is optional: either the default v3 element or an element the mapping
            // registers as its substitute is accepted, and anything else falls through to the
            // serviceInfos check.
            if( tok != Tokenizer.END_TOKEN && ((isNotExtension = "listDescription".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) ){
                if (isNotExtension) {
                    listDescriptionField = (ListDescription)org.ixretia.uddi.client.v3.serialization.ListDescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    serviceList.setListDescription(listDescriptionField);
                    // Step past the child and reload token, keeping tok and token in step for the
                    // next test.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    listDescriptionField = (ListDescription)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    serviceList.setListDescription(listDescriptionField);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // serviceInfos is a plain wrapper with no object of its own, so it is parsed inline
            // rather than by a child deserializer.
            if( tok != Tokenizer.END_TOKEN && "serviceInfos".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()) ) {
                dataTokenizer.readToken(token);
                // The wrapper carries no data attributes; any attribute outside the xsi namespace
                // is rejected.
                for ( int i = 0; i < token.getAttributeCount(); i++ ) {
					Attribute a = token.getAttribute(i);
					// only xsi attributes are allowed here
					if ( !"http://www.w3.org/2001/XMLSchema-instance".equals(a.uri) ) {
						throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
					}
                }
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
                if( tok != Tokenizer.END_TOKEN && (isNotExtension = "serviceInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {
                      // Loops while each sibling is a default or mapped serviceInfo, storing the
                      // looked-up deserializer for the mapped case; the first other token ends the
                      // loop.
                      while(tok != Tokenizer.END_TOKEN && (isNotExtension = "serviceInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null ) {
                          // The list is created only when a first item is read.
                          if (serviceInfoArrayList == null) {
                              serviceInfoArrayList = new ServiceInfoArrayList();
                          }
                          if (isNotExtension) {
                             serviceInfoArrayList.add((ServiceInfo)org.ixretia.uddi.client.v3.serialization.ServiceInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                          } else {
                              serviceInfoArrayList.add((ServiceInfo)deserializer.deserialize(dataTokenizer, token, mapping));
                          }
                          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						  dataTokenizer.readToken(token);
                      } // while
                        serviceList.setServiceInfoArrayList(serviceInfoArrayList);
                 }
                // Step past the serviceInfos end token so tok reflects what follows the wrapper,
                // normally the serviceList end.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
            }
            return tok;
        }catch(TokenizerException e) {
            throw new MessageProcessingException(e);
        }catch(Exception e) {
            throw new MessageProcessingException(e);
        }
    }

	/**
	 * Same parse without the leftover-attribute check; attributes other than truncated remain in
	 * the vector the caller passed.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ServiceList serviceList, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, serviceList, usedAttribute, false, tok);
	}

    /**
     * Framework entry point. The client context's mapping is read after the endpoint's, so when
     * both contexts exist the client one wins, and if it holds no mapping the static table is
     * used.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException{
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
        mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
        mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
           mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            // A key pairs the expected serviceList QName with the actual element QName; for
            // example an element {urn:x}myList is delegated when the mapping holds a key for
            // serviceList and {urn:x}myList.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }else {
                return deserialize(dataTokenizer, token, mapping);
            }
        }catch(TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

	/**
	 * Names the serialization mechanism; the matching serializers return the same string.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {
	}
}
