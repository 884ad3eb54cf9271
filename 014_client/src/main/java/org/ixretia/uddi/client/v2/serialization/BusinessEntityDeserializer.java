/*
 * Turns a UDDI v2 businessEntity XML element into a BusinessEntity object by walking a pull
 * tokenizer. The framework entry point picks a deserialization mapping from the current service
 * context, and the element-name pass either hands off to a mapped deserializer or parses the
 * element itself. Parsing runs in two phases: first the unqualified businessKey, operator and
 * authorizedName attributes, then the child elements in a fixed order. Each child goes to its own
 * v2 deserializer or to a mapped substitute. The Tokenizer and a single Token are shared by every
 * step and advanced in place, so the order of readToken and nextNonWhitespace calls decides which
 * element each check sees.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.BusinessEntity;
import org.ixretia.uddi.client.v2.struct.BusinessService;
import org.ixretia.uddi.client.v2.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v2.struct.CategoryBag;
import org.ixretia.uddi.client.v2.struct.Contact;
import org.ixretia.uddi.client.v2.struct.ContactArrayList;
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v2.struct.DiscoveryURL;
import org.ixretia.uddi.client.v2.struct.DiscoveryURLArrayList;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.IdentifierBag;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.NameArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessEntityDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance that getInstance returns; the class keeps no per-call state in fields, so
     * one instance serves every call.
     */
    public static final BusinessEntityDeserializer deserializer = new BusinessEntityDeserializer();
    public static BusinessEntityDeserializer getInstance() {
        return deserializer;
    }
    /**
     * Parses one businessEntity element, with the tokenizer on its start tag and token holding
     * that tag, and returns the filled object or throws MessageProcessingException. Unqualified
     * attributes are rejected here, because the private overload is called with checkAttribute set
     * to true.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        BusinessEntity businessEntity = new BusinessEntity();
        Vector usedAttribute = new Vector();
        for (int i=0; i<token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace are left out, so markers such as
            // xsi:type never count as unexpected attributes.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                // Each kept attribute is copied into a fresh Attribute, so the list holds its own
                // objects while the same token is refilled by later readToken calls.
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // Moves to the first non-whitespace item inside the element; its type is handed to the
            // overload as the starting tok.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            
            tok = deserialize(dataTokenizer, token, mapping, businessEntity, usedAttribute, true, tok);
            
            // When every known child has been consumed, the item left should be the closing tag;
            // anything else is a child that no branch accepted, and its qualified name goes into
            // the message.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
            }

            return businessEntity;
            
        } catch (IOException e) {
            // IOException, TokenizerException and any other failure all surface to callers as
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }
    
    /**
     * Does the actual parsing and returns the tokenizer state left after the last consumed child.
     * usedAttribute is changed in place: every attribute it recognises is removed. When
     * checkAttribute is false, any attributes still left stay in the list for the caller instead
     * of causing an error.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessEntity businessEntity, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            // Reused by every repeated-child loop to hold the mapped substitute deserializer found
            // for the current element, when there is one.
            Deserializer deserializer = null;
            DiscoveryURLArrayList discoveryURLArrayList = null;
            NameArrayList nameArrayList = null;
            DescriptionArrayList descriptionArrayList = null;
            ContactArrayList contactArrayList = null;
            BusinessServiceArrayList businessServiceArrayList = null;
            IdentifierBag identifierBag = null;
            CategoryBag categoryBag = null;
        
		String businessKey = null;
		String operator = null;
		String authorizedName = null;

            // The three scans below each take the first attribute with a non-null value, the
            // wanted local name and a null or empty namespace, store it and remove it. A second
            // attribute with the same name therefore stays in the list and later counts as
            // unexpected.
            for (Iterator iter = usedAttribute.iterator(); iter.hasNext(); ) {
                Attribute attribute = (Attribute)iter.next();
                if (attribute.value != null) {
					if ("businessKey".equals(attribute.localName)) {
						// The whole test reduces to the attribute having no namespace, because the
						// namespace it is compared with is empty.
						if (((attribute.uri == null || attribute.uri.length()==0) && "".length()==0) ||
					(attribute.uri != null && attribute.uri.equals(""))) {
							// The value passes through StringDeserializer before it is stored;
							// businessKey is also kept in a local for the required-attribute check
							// at the end.
							businessKey = new String(StringDeserializer.deserialize(attribute.value));
							businessEntity.setBusinessKey(businessKey);
							iter.remove();
							break;
						}
					}
				}
            }

            for (Iterator iter = usedAttribute.iterator(); iter.hasNext(); ) {
                Attribute attribute = (Attribute)iter.next();
                if (attribute.value != null) {
					if ("operator".equals(attribute.localName)) {
						if (((attribute.uri == null || attribute.uri.length()==0) && "".length()==0) ||
					(attribute.uri != null && attribute.uri.equals(""))) {
							operator = new String(StringDeserializer.deserialize(attribute.value));
							businessEntity.setOperator(operator);
							iter.remove();
							break;
						}
					}
				}
            }

            for (Iterator iter = usedAttribute.iterator(); iter.hasNext(); ) {
                Attribute attribute = (Attribute)iter.next();
                if (attribute.value != null) {
					if ("authorizedName".equals(attribute.localName)) {
						if (((attribute.uri == null || attribute.uri.length()==0) && "".length()==0) ||
					(attribute.uri != null && attribute.uri.equals(""))) {
							authorizedName = new String(StringDeserializer.deserialize(attribute.value));
							businessEntity.setAuthorizedName(authorizedName);
							iter.remove();
							break;
						}
					}
				}
            }


            // Leftovers mean attributes nobody claimed. For example, leftover attributes a and b
            // give the text "a, b" in the message, followed by the element token.
            if (checkAttribute && (usedAttribute.size() != 0)) {
                String attributes = "";
                for (Iterator iter = usedAttribute.iterator(); iter.hasNext(); ) {
                    Attribute attribute = (Attribute)iter.next();
                    if (attributes.length() != 0) {
                        attributes += ", "+attribute.toString();
                    } else {
                        attributes += attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) "+attributes+" in "+token.toString());
            }

// Shared by every child branch: true when the current element is the standard v2 element itself,
// false when a mapped substitute was matched instead.
boolean isNotExtension = false;


            // Refills token with the item the tokenizer is on, so the later attribute-count checks
            // look at the current tag.
            dataTokenizer.readToken(token);
		
			// The optional discoveryURLs wrapper must be the v2 element itself, with no
			// substitution, and must carry no attributes. Inside it, repeated discoveryURL
			// children are read until an element that is neither the v2 name nor mapped to it
			// appears.
			if ((tok != Tokenizer.END_TOKEN) && (("discoveryURLs".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))) {
			dataTokenizer.readToken(token);
        		if (token.getAttributeCount() != 0) {
                		throw new MessageProcessingException("Unexpected input attribute {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
        		}
			tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        		dataTokenizer.readToken(token);
			// The mapping key pairs the expected v2 QName with the actual element's QName, so an
			// element with another name is accepted only if a deserializer is registered for that
			// pairing.
			if ((tok != Tokenizer.END_TOKEN) && (isNotExtension = (("discoveryURL".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))))||
        	mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", 
                "discoveryURL"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
			// The loop test assigns both isNotExtension and deserializer as side effects; the body
			// reads them to choose between the standard DiscoveryURLDeserializer and the mapped
			// one.
			while ((tok != Tokenizer.END_TOKEN) && (isNotExtension = (("discoveryURL".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))))
									|| ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", 
                "discoveryURL"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) !=null)) {
                        if (discoveryURLArrayList == null)
                            discoveryURLArrayList = new DiscoveryURLArrayList();
		if (isNotExtension) {
			discoveryURLArrayList.add((DiscoveryURL)org.ixretia.uddi.client.v2.serialization.DiscoveryURLDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
		} else {
			discoveryURLArrayList.add((DiscoveryURL)deserializer.deserialize(dataTokenizer, token, mapping));
		}
			 // After each child the tokenizer moves to the next non-whitespace item and token is
			 // refilled, so the next loop test sees the following sibling.
			 tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        		 dataTokenizer.readToken(token);
                }

			// Runs only when at least one child matched, so an empty wrapper leaves the list
			// unset.
			businessEntity.setDiscoveryURLArrayList(discoveryURLArrayList);
		}

			// Steps past the wrapper's closing tag, so the next check sees the element after
			// discoveryURLs.
			tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        		dataTokenizer.readToken(token);
		}

			// name children follow without a wrapper and are repeatable. At least one is required;
			// that is enforced by the nameArrayList check at the end, not here.
			if ((tok != Tokenizer.END_TOKEN) && (isNotExtension = (("name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))))||
        	mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", 
                "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
			while ((tok != Tokenizer.END_TOKEN) && (isNotExtension = (("name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))))
									|| ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", 
                "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) !=null)) {
                        if (nameArrayList == null)
                            nameArrayList = new NameArrayList();
		if (isNotExtension) {
			// The standard NameDeserializer consumes the whole name element, leaving the tokenizer
			// on its end; the next two lines then move to the sibling.
			nameArrayList.add((Name)org.ixretia.uddi.client.v2.serialization.NameDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
		} else {
			nameArrayList.add((Name)deserializer.deserialize(dataTokenizer, token, mapping));
		}
			 tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        		 dataTokenizer.readToken(token);
                }

			businessEntity.setNameArrayList(nameArrayList);
		}

			// Optional, repeatable description children, read like names and without a wrapper
			// element.
			if ((tok != Tokenizer.END_TOKEN) && (isNotExtension = (("description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))))||
        	mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", 
                "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
			while ((tok != Tokenizer.END_TOKEN) && (isNotExtension = (("description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))))
									|| ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", 
                "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) !=null)) {
                        if (descriptionArrayList == null)
                            descriptionArrayList = new DescriptionArrayList();
		if (isNotExtension) {
			descriptionArrayList.add((Description)org.ixretia.uddi.client.v2.serialization.DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
		} else {
			descriptionArrayList.add((Description)deserializer.deserialize(dataTokenizer, token, mapping));
		}
			 tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        		 dataTokenizer.readToken(token);
                }

			businessEntity.setDescriptionArrayList(descriptionArrayList);
		}

			// The optional contacts wrapper follows the same pattern as discoveryURLs: no
			// attributes allowed, contact children read in a loop, then its closing tag skipped at
			// the end of the block.
			if ((tok != Tokenizer.END_TOKEN) && (("contacts".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))) {
			dataTokenizer.readToken(token);
        		if (token.getAttributeCount() != 0) {
                		throw new MessageProcessingException("Unexpected input attribute {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
        		}
			tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        		dataTokenizer.readToken(token);
			if ((tok != Tokenizer.END_TOKEN) && (isNotExtension = (("contact".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))))||
        	mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", 
                "contact"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
			while ((tok != Tokenizer.END_TOKEN) && (isNotExtension = (("contact".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))))
									|| ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", 
                "contact"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) !=null)) {
                        if (contactArrayList == null)
                            contactArrayList = new ContactArrayList();
		if (isNotExtension) {
			contactArrayList.add((Contact)org.ixretia.uddi.client.v2.serialization.ContactDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
		} else {
			contactArrayList.add((Contact)deserializer.deserialize(dataTokenizer, token, mapping));
		}
			 tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        		 dataTokenizer.readToken(token);
                }

			businessEntity.setContactArrayList(contactArrayList);
		}

			// Skips the contacts closing tag; if this were left out, the businessServices check
			// would see that end tag instead of the next sibling.
			tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        		dataTokenizer.readToken(token);
		}

			// The optional businessServices wrapper holds repeated businessService children, each
			// parsed by BusinessServiceDeserializer or by a mapped substitute.
			if ((tok != Tokenizer.END_TOKEN) && (("businessServices".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))) {
			dataTokenizer.readToken(token);
        		if (token.getAttributeCount() != 0) {
                		throw new MessageProcessingException("Unexpected input attribute {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
        		}
			tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        		dataTokenizer.readToken(token);
			if ((tok != Tokenizer.END_TOKEN) && (isNotExtension = (("businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))))||
        	mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", 
                "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
			while ((tok != Tokenizer.END_TOKEN) && (isNotExtension = (("businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))))
									|| ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", 
                "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) !=null)) {
                        if (businessServiceArrayList == null)
                            businessServiceArrayList = new BusinessServiceArrayList();
		if (isNotExtension) {
			businessServiceArrayList.add((BusinessService)org.ixretia.uddi.client.v2.serialization.BusinessServiceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
		} else {
			businessServiceArrayList.add((BusinessService)deserializer.deserialize(dataTokenizer, token, mapping));
		}
			 tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        		 dataTokenizer.readToken(token);
                }

			businessEntity.setBusinessServiceArrayList(businessServiceArrayList);
		}

			tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        		dataTokenizer.readToken(token);
		}

			// identifierBag may occur at most once: it is parsed by IdentifierBagDeserializer, or
			// by the mapped deserializer when only the mapping matches, then the tokenizer moves
			// to the next sibling.
			if ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = (("identifierBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))))||
        	mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", 
                "identifierBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
		if (isNotExtension) {
			identifierBag = (IdentifierBag)org.ixretia.uddi.client.v2.serialization.IdentifierBagDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
			businessEntity.setIdentifierBag(identifierBag);
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
		} else {
			// The same key as in the test above is looked up again to fetch the substitute
			// deserializer.
			identifierBag = (IdentifierBag)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "identifierBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).
				deserialize(dataTokenizer, token, mapping);
			businessEntity.setIdentifierBag(identifierBag);
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
		}

			}

			// categoryBag is the last optional single child and is handled exactly like
			// identifierBag.
			if ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = (("categoryBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))))||
        	mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", 
                "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
		if (isNotExtension) {
			categoryBag = (CategoryBag)org.ixretia.uddi.client.v2.serialization.CategoryBagDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
			businessEntity.setCategoryBag(categoryBag);
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
		} else {
			categoryBag = (CategoryBag)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).
				deserialize(dataTokenizer, token, mapping);
			businessEntity.setCategoryBag(categoryBag);
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
		}

			}


            // At least one name child is required; nameArrayList is still null only when the name
            // loop never ran.
            if (nameArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}nameArrayList).");
            }

            // businessKey is required; it stays null when no unqualified businessKey attribute
            // with a non-null value was found.
            if (businessKey == null) {
                throw new MessageProcessingException("Missing required input attribute (businessKey).");
            }

            // Returns the state after categoryBag or the last consumed child; the public entry
            // point expects END_TOKEN here.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Entry point for code that has already consumed some attributes and read the first content
     * item itself. It skips the unexpected-attribute check, so leftovers stay in usedAttribute for
     * the caller.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessEntity businessEntity, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, businessEntity, usedAttribute, false, tok);
    }
    public void init(Configurable conf) {
    }

    /**
     * Entry point used by the serialization framework. The client context's mapping is read after
     * the endpoint context's, so it wins when both are present;
     * ExtensionMapping.deserializationMapping is used only when neither supplies one.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
    	Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) 
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
            
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }        
        try {
        	// If a deserializer is registered for businessEntity under the actual element's QName,
        	// the whole element goes to it and this class parses nothing.
        	if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", 
                "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
        	    return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).
		    					deserialize(dataTokenizer, token, mapping);

		    // Otherwise this class parses the element itself, with the mapping chosen above passed
		    // down to every child deserializer.
		    return deserialize(dataTokenizer, token, mapping);
	    } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }
    
    public String getMechanismType() {
    	return "ixretia:xmlser/1.0";
    }
}
