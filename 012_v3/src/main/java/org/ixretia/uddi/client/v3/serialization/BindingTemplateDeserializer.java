/*
 * Reads a bindingTemplate element from a token stream into a BindingTemplate object. The framework
 * entry point picks a deserialization mapping from the current context and sends the element
 * either to a deserializer mapped for its actual QName or to the three-argument deserialize. That
 * method collects the element's non-xsi attributes, moves to the first child and calls the private
 * worker. The worker consumes the bindingKey and serviceKey attributes, rejects leftovers when
 * asked to, and reads the children in a fixed order: descriptions, accessPoint or
 * hostingRedirector, tModelInstanceDetails with its tModelInstanceInfo entries, categoryBag, and
 * Signatures. The worker returns the token code where it stopped, and the top-level caller
 * requires that code to be END_TOKEN.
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
import org.ixretia.uddi.client.base.ElementArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.ElementDeserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.AccessPoint;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.HostingRedirector;
import org.ixretia.uddi.client.v3.struct.TModelInstanceInfo;
import org.ixretia.uddi.client.v3.struct.TModelInstanceInfoArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.w3c.dom.Element;

public class BindingTemplateDeserializer implements XMLDeserializer, Deserializer {

    /**
    * Holds reference to itself for static access.
    */
    public static final BindingTemplateDeserializer deserializer = new BindingTemplateDeserializer();

    /**
    * Returns reference to itself.
    */
    public static BindingTemplateDeserializer getInstance() {
        // Callers share this one instance; all parsing state lives in locals and parameters.
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        BindingTemplate bindingTemplate = new BindingTemplate();
        // usedAttribute starts with every attribute of the element. The worker removes the
        // attributes it recognises, so whatever remains counts as unknown.
        Vector usedAttribute = new Vector();

        // initialize usedAttribute
        for (int i=0; i < token.getAttributeCount (); i++) {
            Attribute currentAttribute = token.getAttribute (i);
            // Attributes in the XML Schema instance namespace, such as xsi:type, are never added
            // and so are never reported as unknown.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(currentAttribute.uri)) {
                Attribute usedAtt = new Attribute();
                // Each attribute is kept in its own Attribute object rather than as a reference to
                // the token's entry.
                currentAttribute.writeTo(usedAtt);
                usedAttribute.add(usedAtt);
            }
        }

        try {
            // The worker expects tok to point already at the first non-whitespace token after the
            // start tag.
            int tok = SerializationHelper.nextNonWhitespace (dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, bindingTemplate, usedAttribute, true, tok);
            // Any other code means a child was left unconsumed. For example, a second categoryBag
            // or a child out of schema order stops the worker and is reported here by name.
            if (tok != Tokenizer.END_TOKEN) {
               throw new MessageProcessingException ("Unexpected input element {"+dataTokenizer.getNamespace ()+"}"+dataTokenizer.getLocalName ());
            }

        } catch (IOException e) {
            throw new MessageProcessingException (e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException (e);
        } catch (Exception e) {
            throw new MessageProcessingException (e);
        }

        return bindingTemplate;
    }

    /**
     * The worker fills bindingTemplate in place and returns the current token code. checkAttribute
     * decides whether leftover attributes are an error.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BindingTemplate bindingTemplate, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

        try {
            // Holds the most recent mapped deserializer; the description, tModelInstanceInfo and
            // Signature loop conditions assign it as a side effect.
            Deserializer               deserializer = null;
            DescriptionArrayList       descriptionArrayListField = null;
            AccessPoint                accessPointField = null;
            HostingRedirector          hostingRedirectorField = null;
            TModelInstanceInfoArrayList tModelInstanceInfoArrayListField = null;
            CategoryBag                categoryBagField = null;
            ElementArrayList             signatureArrayListField = null;

            {
                String bindingKeyAttr = null;
                String serviceKeyAttr = null;

                // get attribute bindingKey
                Iterator iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute)iterator.next ();
                    // Only the first unqualified attribute named bindingKey is consumed, because
                    // of the break. A duplicate stays in usedAttribute and is reported as unknown
                    // when checkAttribute is true.
                    if ((attribute.value != null) &&  "bindingKey".equals(attribute.localName)) {
                        // The test accepts only an attribute whose uri is null or empty, meaning
                        // one with no namespace.
                        if (((attribute.uri == null || attribute.uri.length() == 0) && ("".length() == 0)) || (attribute.uri != null && attribute.uri.equals(""))) {
                            bindingKeyAttr = new String (StringDeserializer.deserialize (attribute.value));
                            bindingTemplate.setBindingKey (bindingKeyAttr);
                            iterator.remove ();
                            break;
                        }
                    }
                }

                // get attribute serviceKey
                iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute)iterator.next ();
                    // Same rule as bindingKey: only the first unqualified serviceKey attribute is
                    // taken and removed.
                    if ((attribute.value != null) &&  "serviceKey".equals(attribute.localName)) {
                        if (((attribute.uri == null || attribute.uri.length() == 0) && ("".length() == 0)) || (attribute.uri != null && attribute.uri.equals(""))) {
                            serviceKeyAttr = new String (StringDeserializer.deserialize (attribute.value));
                            bindingTemplate.setServiceKey (serviceKeyAttr);
                            iterator.remove ();
                            break;
                        }
                    }
                }
            }

            // The public six-argument overload passes false, so there any attributes left over are
            // not checked.
            if (checkAttribute && (usedAttribute.size () != 0)) {

                String attributeString = "";
                // prepare unknown attributes
                Iterator iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute)iterator.next ();
                    // Joins the leftovers with commas; for leftovers a and b the message lists "a,
                    // b".
                    if (attributeString.length() != 0) {
                        attributeString = attributeString + ", " + attribute.toString ();
                    } else {
                        attributeString = attributeString + attribute.toString();
                    }
                }
                throw new MessageProcessingException ("Unexpected input attribute(s) "+attributeString+" in "+token.toString ());
            }

			// isNotExtension records whether the last name test matched the standard v3 element.
			// It is set inside the conditions below, and it picks the built-in deserializer over
			// the mapped one.
			boolean isNotExtension = false;

            // Refills token from the tokenizer's position, so the child deserializer receives the
            // current child's token.
            dataTokenizer.readToken (token);
            // deserialize descriptionArrayList - May occur repeatedly.
            if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "description"), new QName(dataTokenizer.getNamespace (), dataTokenizer.getLocalName ())))) {
                // Because of short-circuit evaluation, the mapping is only consulted when the
                // standard test fails. A standard element therefore never overwrites deserializer
                // and is routed by isNotExtension.
                while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "description"), new QName(dataTokenizer.getNamespace (), dataTokenizer.getLocalName ())))) !=null)) {
                        // checking if the array is already initialized
                        if (descriptionArrayListField == null) {
                            descriptionArrayListField = new DescriptionArrayList ();
                        }
                        if (isNotExtension) {
                        	descriptionArrayListField.add((Description)DescriptionDeserializer.getInstance().deserialize (dataTokenizer, token, mapping));
                        }
                        else {
                        	descriptionArrayListField.add((Description)deserializer.deserialize(dataTokenizer, token, mapping));
                        }

                        // Moves to the next sibling and reloads token, so the loop test sees the
                        // following child.
                        tok = SerializationHelper.nextNonWhitespace (dataTokenizer);
                        dataTokenizer.readToken (token);
                };
                // The loop ends on the first child that is neither kind, which stays current for
                // the next step.
                bindingTemplate.setDescriptionArrayList (descriptionArrayListField);
            }
            // deserialize {urn:uddi-org:api_v3}AccessPoint Element - May not occur repeatedly.
                // cannot occur together with ({urn:uddi-org:api_v3}hostingRedirector)
            if ((tok != Tokenizer.END_TOKEN) && (((isNotExtension = "accessPoint".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "accessPoint"), new QName(dataTokenizer.getNamespace (), dataTokenizer.getLocalName())))))) {
				if (isNotExtension) {

                	accessPointField = (AccessPoint)AccessPointDeserializer.getInstance().deserialize (dataTokenizer, token, mapping);
                	bindingTemplate.setAccessPoint (accessPointField);
                	tok = SerializationHelper.nextNonWhitespace (dataTokenizer);
                	dataTokenizer.readToken (token);

				} else {

					// containsKey only tested membership, so the substitute deserializer is
					// fetched here.
					deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "accessPoint"), new QName(dataTokenizer.getNamespace (), dataTokenizer.getLocalName ())));

					accessPointField = (AccessPoint)deserializer.deserialize (dataTokenizer, token, mapping);
					bindingTemplate.setAccessPoint (accessPointField);
                	tok = SerializationHelper.nextNonWhitespace (dataTokenizer);
                	dataTokenizer.readToken (token);

				}

            } else if ((tok != Tokenizer.END_TOKEN) && (((isNotExtension = "hostingRedirector".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "hostingRedirector"), new QName(dataTokenizer.getNamespace (), dataTokenizer.getLocalName())))))) {
				if (isNotExtension) {

	                // Uses the built-in HostingRedirectorDeserializer for the standard v3 element.
	                hostingRedirectorField = (HostingRedirector)HostingRedirectorDeserializer.getInstance().deserialize (dataTokenizer, token, mapping);
	                bindingTemplate.setHostingRedirector (hostingRedirectorField);
	                tok = SerializationHelper.nextNonWhitespace (dataTokenizer);
	                dataTokenizer.readToken (token);

				} else {

					// A substitute element registered for hostingRedirector is read by its mapped
					// deserializer.
					deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "hostingRedirector"), new QName(dataTokenizer.getNamespace (), dataTokenizer.getLocalName ())));

					hostingRedirectorField = (HostingRedirector)deserializer.deserialize (dataTokenizer, token, mapping);
					bindingTemplate.setHostingRedirector (hostingRedirectorField);
                	tok = SerializationHelper.nextNonWhitespace (dataTokenizer);
                	dataTokenizer.readToken (token);

				}
            }

            // deserialize {urn:uddi-org:api_v3}TModelInstanceDetails Element - May not occur repeatedly.
            if ((tok != Tokenizer.END_TOKEN) && "tModelInstanceDetails".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {

                // check attributes
                dataTokenizer.readToken (token);

                // The tModelInstanceDetails wrapper is matched only under its standard name and
                // may carry only xsi attributes. Any other attribute aborts, with a message naming
                // the current element rather than the attribute.
                for (int i=0; i < token.getAttributeCount (); i++) {
                    Attribute currentAttribute = token.getAttribute (i);
                    if (!"http://www.w3.org/2001/XMLSchema-instance".equals(currentAttribute.uri)) {
                        throw new MessageProcessingException ("Unexpected input attribute {"+dataTokenizer.getNamespace ()+"}"+dataTokenizer.getLocalName ());
                    }
                }

                // Steps from the wrapper's start tag to its first child.
                tok = SerializationHelper.nextNonWhitespace (dataTokenizer);
                dataTokenizer.readToken (token);
                // deserialize tModelInstanceInfoArrayList - May occur repeatedly.
                if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "tModelInstanceInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelInstanceInfo"), new QName(dataTokenizer.getNamespace (), dataTokenizer.getLocalName ())))) {
                    while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "tModelInstanceInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelInstanceInfo"), new QName(dataTokenizer.getNamespace (), dataTokenizer.getLocalName ())))) !=null)) {
                            // checking if the array is already initialized
                            if (tModelInstanceInfoArrayListField == null) {
                                tModelInstanceInfoArrayListField = new TModelInstanceInfoArrayList ();
                            }
                            if (isNotExtension) {
	                            tModelInstanceInfoArrayListField.add((TModelInstanceInfo)TModelInstanceInfoDeserializer.getInstance().deserialize (dataTokenizer, token, mapping));
                            }
                            else {
                            	tModelInstanceInfoArrayListField.add((TModelInstanceInfo)deserializer.deserialize (dataTokenizer, token, mapping));
                            }
                            tok = SerializationHelper.nextNonWhitespace (dataTokenizer);
                            dataTokenizer.readToken (token);
                    };
                    bindingTemplate.setTModelInstanceInfoArrayList (tModelInstanceInfoArrayListField);
                }

                // Once the info entries end, typically at the wrapper's closing token, this
                // advance moves to the element after tModelInstanceDetails.
                tok = SerializationHelper.nextNonWhitespace (dataTokenizer);
                dataTokenizer.readToken (token);
            }

            // deserialize {urn:uddi-org:api_v3}CategoryBag Element - May not occur repeatedly.
            if ((tok != Tokenizer.END_TOKEN) && (((isNotExtension = "categoryBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "categoryBag"), new QName(dataTokenizer.getNamespace (), dataTokenizer.getLocalName())))))) {

				// categoryBag is optional and read at most once, either by the built-in
				// deserializer or by a mapped substitute.
				if (isNotExtension) {
                	categoryBagField = (CategoryBag)CategoryBagDeserializer.getInstance().deserialize (dataTokenizer, token, mapping);
                	bindingTemplate.setCategoryBag (categoryBagField);
                	tok = SerializationHelper.nextNonWhitespace (dataTokenizer);
                	dataTokenizer.readToken (token);
				} else {
					deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "categoryBag"), new QName(dataTokenizer.getNamespace (), dataTokenizer.getLocalName ())));

					categoryBagField = (CategoryBag)deserializer.deserialize (dataTokenizer, token, mapping);
                	bindingTemplate.setCategoryBag (categoryBagField);
                	tok = SerializationHelper.nextNonWhitespace (dataTokenizer);
                	dataTokenizer.readToken (token);
				}

            }

            // deserialize signatureArrayList - May occur repeatedly.
            if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "Signature".equals(dataTokenizer.getLocalName()) && "http://www.w3.org/2000/09/xmldsig#".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://www.w3.org/2000/09/xmldsig#", "Signature"), new QName(dataTokenizer.getNamespace (), dataTokenizer.getLocalName())))) {
                while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "Signature".equals(dataTokenizer.getLocalName()) && "http://www.w3.org/2000/09/xmldsig#".equals(dataTokenizer.getNamespace()))) || ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://www.w3.org/2000/09/xmldsig#", "Signature"), new QName(dataTokenizer.getNamespace (), dataTokenizer.getLocalName ())))) !=null)) {
                        // checking if the array is already initialized
                        if (signatureArrayListField == null) {
                            signatureArrayListField = new ElementArrayList ();
                        }
                        if (isNotExtension) {
	                        // The standard Signature is kept as a DOM Element, and
	                        // ElementDeserializer is not given the mapping.
	                        signatureArrayListField.add(ElementDeserializer.deserialize (dataTokenizer, token));
                        }
                        else {
                        	signatureArrayListField.add((Element)deserializer.deserialize (dataTokenizer, token, mapping));
                        }
                        tok = SerializationHelper.nextNonWhitespace (dataTokenizer);
                        dataTokenizer.readToken (token);
                };
                bindingTemplate.setSignatureArrayList (signatureArrayListField);
            }

            // This choice is checked only after all children are read, so a template lacking both
            // accessPoint and hostingRedirector fails even when everything else parsed.
            if ((accessPointField == null) && (hostingRedirectorField == null)) {
                throw new MessageProcessingException ("Missing required input element. The following elements from the choice must be set better ({urn:uddi-org:api_v3}accessPoint, {urn:uddi-org:api_v3}hostingRedirector).");
            }

            // The code is END_TOKEN when the element's content was fully consumed.
            return tok;

        } catch (TokenizerException ex) {
            // Tokenizer errors and any other failure, including those from child deserializers,
            // leave this method as MessageProcessingException.
            throw new MessageProcessingException (ex);
        } catch (Exception ex) {
            throw new MessageProcessingException (ex);
        }

    }

    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BindingTemplate bindingTemplate, Vector usedAttribute, int tok) throws MessageProcessingException {
        // Runs the worker without the leftover-attribute check and returns the stopping token.
        // Checking that code is left to the caller, unlike the three-argument deserialize.
        return deserialize(dataTokenizer, token, mapping, bindingTemplate, usedAttribute, false, tok);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

		Map mapping = null;

		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			// Same precedence as serialization: when a client context exists, its entry replaces
			// the endpoint's mapping, and a null result falls back to ExtensionMapping.
			mapping       = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
		}

		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping       = (Map)serviceClientContext.getContextData().get("deserializationMapping");
		}

		if (mapping == null) {
        	mapping = ExtensionMapping.deserializationMapping;
		}

		try {
        	// The key pairs the default bindingTemplate QName with the element's actual QName, so
        	// an element registered as a substitute goes to its own deserializer.
        	if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace (), dataTokenizer.getLocalName ())))) {
            	return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace (), dataTokenizer.getLocalName ())))).deserialize (dataTokenizer, token, mapping);
        	} else {
            	// Unmapped elements take the built-in path, which also rejects unknown attributes.
            	return deserialize (dataTokenizer, token, mapping);
        	}
		} catch (TokenizerException e) {
			// Tokenizer failures raised here are reported as MessageProcessingException.
			throw new MessageProcessingException (e);
		}
    }

    public String getMechanismType() {
        // Matches the mechanism type reported by the serializers in this package.
        return "ixretia:xmlser/1.0";
    }

    /**
     * No configuration is read; the mapping comes from the context at call time.
     */
    public void init(Configurable conf) {
    }


}
