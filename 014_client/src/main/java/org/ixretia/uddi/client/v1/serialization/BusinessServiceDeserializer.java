/*
 * Turns a UDDI v1 businessService XML element read from a shared Tokenizer into a BusinessService
 * struct. The framework entry point picks a deserialization mapping from the current client or
 * endpoint context, falling back to ExtensionMapping. It then either hands the element to a
 * deserializer registered for it or calls the three-argument deserialize. That method copies the
 * start tag's attributes, and the private worker consumes them and then the children name,
 * description, bindingTemplates and categoryBag, which must come in that order. Each step leaves
 * the tokenizer on the next non-whitespace token and passes that token's code along as tok.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer deserializes XML data into {@link
 * org.ixretia.uddi.client.v1.struct.BusinessService} class.
 *
 * @see org.ixretia.uddi.client.v1.struct.BusinessService
 */
public class BusinessServiceDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Shared instance returned by getInstance; the class has no instance fields, so this one
	 * object can serve every call.
	 */
	public static final org.ixretia.uddi.client.v1.serialization.BusinessServiceDeserializer deserializer
		= new org.ixretia.uddi.client.v1.serialization.BusinessServiceDeserializer();

	/**
	 * Gets instance of BusinessServiceDeserializer.
	 * @return An instance of this class.
	 */
	static public org.ixretia.uddi.client.v1.serialization.BusinessServiceDeserializer getInstance() {
		return deserializer;
	}
    public BusinessServiceDeserializer() {
    }
    public void init(Configurable c) {
    }

    /**
	 * The method is the implementation of an interface method. It is
	 * supposed to be called like parent mehod of whole deserialization
     * network. It loops trough tokenizer and fills <i>businessService</i>
     * object with data.
	 * @param dataTokenizer
	 * @param token An initial token - must be a start tag token.
	 * @return An object filled with data that was read from tokenizer.
     * @throws MessageProcessingException if deserialization can't be done
     * because of invalid input message.
	 * @see MessageProcessingException
	 */
    public Object deserialize(
        Tokenizer dataTokenizer, Token token, Map mapping)
        throws MessageProcessingException {
        // The worker fills this struct, and it is returned only if the element's end tag directly
        // follows the children the worker consumed.
        org.ixretia.uddi.client.v1.struct.BusinessService
            businessService = new org.ixretia.uddi.client.v1.struct.BusinessService();
        // Holds copies of the start tag's attributes; the worker removes each one it recognises,
        // so whatever is left over counts as unexpected.
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            org.garnetor.xml.Attribute attribute = token.getAttribute(i);
            // Schema-instance attributes such as xsi:type are skipped here, so they are never
            // reported as unexpected attributes.
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                continue;
            }
            // A copy is kept because the same Token object is passed to readToken for later
            // elements while this vector is still being read.
            org.garnetor.xml.Attribute copiedAttribute = new org.garnetor.xml.Attribute();
            attribute.writeTo(copiedAttribute);
            usedAttribute.add(copiedAttribute);
        }
        try {
            // Skips whitespace to the first child or to the end tag, giving the token code that
            // the worker expects as tok.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // checkAttribute is true here, so attributes left unrecognised cause an error; the
            // public six-argument overload passes false instead.
            tok = deserialize(dataTokenizer, token, mapping, businessService, usedAttribute, true, tok);
            // 3 is the end tag of the element
            if (tok != Tokenizer.END_TOKEN) {
                // Any token other than an end tag means the worker stopped at a sibling it does
                // not accept, for example an unknown element placed after categoryBag.
                throw new MessageProcessingException(
                    "Unexpected input element {" + dataTokenizer.getNamespace() + "}"
                    + dataTokenizer.getLocalName());
            }
            return businessService;
        }
        catch (IOException e) {
            // I/O, tokenizer and other failures are all rethrown as MessageProcessingException, so
            // callers handle a single exception type.
            throw new MessageProcessingException(e);
        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
        catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }
	/**
	 * The actual deserializing method. It reads attributes and child elements
	 * and fills the <i>businessService</i> object.
	 * 
	 * @param dataTokenizer
	 * @param token 
	 * @param mapping
	 * @return Next token.
	 * @throws MessageProcessingException if deserialization can't be done
	 *  because of invalid input message.
	 * @see MessageProcessingException
	 */
    private int deserialize(
        Tokenizer dataTokenizer, Token token, Map mapping,
        org.ixretia.uddi.client.v1.struct.BusinessService businessService,
        Vector usedAttribute, boolean checkAttribute, int tok)
        throws MessageProcessingException {
        try {
            // Filled from the mapping inside the description and bindingTemplate loop conditions
            // when a child is a registered substitute rather than the standard element.
            org.ixretia.uddi.client.serialization.Deserializer deserializer = null;
            boolean used = false;
            String name = null;
            org.ixretia.uddi.client.v1.struct.DescriptionArrayList descriptionArrayList = null;
            org.ixretia.uddi.client.v1.struct.BindingTemplateArrayList bindingTemplateArrayList = null;
            org.ixretia.uddi.client.v1.struct.CategoryBag categoryBag = null;
            String serviceKey = null;
            String businessKey = null;

            // First pass finds serviceKey; an attribute matches only if its uri is null or empty.
            // Attributes with a null value are skipped and stay in the vector, so they count as
            // leftovers.
            Iterator iter1 = usedAttribute.iterator();
                while (iter1.hasNext()) {
                    org.garnetor.xml.Attribute attr = (org.garnetor.xml.Attribute)iter1.next();
                    if( attr.value == null) {
                        continue;
                    }
                    if( "serviceKey".equals(attr.localName) && ( (attr.uri == null || attr.uri.length() == 0  ) && ("").length() == 0 || ( attr.uri != null  && attr.uri.equals("") ) ) ) {
                         // StringDeserializer converts the raw attribute text; the local copy is
                         // kept for the required-attribute check at the end.
                         serviceKey = new String(StringDeserializer.deserialize(attr.value));
                         businessService.setServiceKey(serviceKey);
                        // Removing the attribute through the iterator marks it as consumed for the
                        // leftover check below; break stops at the first match.
                        iter1.remove();
                        break;
                    }
                    }
            // Second pass for businessKey follows the same matching rules, but unlike serviceKey
            // this attribute is optional.
            iter1 = usedAttribute.iterator();
                while (iter1.hasNext()) {
                    org.garnetor.xml.Attribute attr = (org.garnetor.xml.Attribute)iter1.next();
                    if( attr.value == null) {
                        continue;
                    }
                    if( "businessKey".equals(attr.localName) && ( (attr.uri == null || attr.uri.length() == 0  ) && ("").length() == 0 || ( attr.uri != null  && attr.uri.equals("") ) ) ) {
                         businessKey = new String(StringDeserializer.deserialize(attr.value));
                         businessService.setBusinessKey(businessKey);
                        iter1.remove();
                        break;
                    }
                    }
             // Example: a start tag with serviceKey and an extra foo attribute leaves only foo in
             // the vector, so the message lists foo; several leftovers are joined with ", ".
             if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                Iterator iter = usedAttribute.iterator();
                while (iter.hasNext()) {
                    org.garnetor.xml.Attribute attr = (org.garnetor.xml.Attribute)iter.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attr.toString();
                        continue;
                    }
                    attributes += attr.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            used = false;
            // Loads the current element into token so that the child deserializers called below
            // receive the start tag of the element they parse.
            dataTokenizer.readToken(token);
            // name matches either as {urn:uddi-org:api}name or as any element the mapping
            // registers as a substitute for it; used records which case matched. Both branches
            // read the element with StringDeserializer.
            if (tok != Tokenizer.END_TOKEN && ((used =
                   "name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))
                                   || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api", "name"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                    if (used) {
                        name = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer,token);
                         businessService.setName(name);
                        // After each child, whitespace is skipped and token is refreshed, so the
                        // next check sees the following sibling.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                else {
                         name = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer,token);
                         businessService.setName(name);
                         tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
            }
            // Descriptions are optional and may repeat. The list is created lazily inside the loop
            // and stored on the struct once the run of matching siblings ends.
            if (tok != Tokenizer.END_TOKEN && (used =
                   "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))
                                   || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api", "description"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Loops while each sibling is a standard description or has a deserializer
                // registered in the mapping; that deserializer is captured here and used in the
                // else branch.
                while (tok != Tokenizer.END_TOKEN && (used =
                           "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))
                                           || (deserializer = (org.ixretia.uddi.client.serialization.Deserializer)mapping.get(
                                               new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                                               if ( descriptionArrayList == null )
                            descriptionArrayList = new org.ixretia.uddi.client.v1.struct.DescriptionArrayList();
                        if (used) {
                            descriptionArrayList.add(
                                (org.ixretia.uddi.client.v1.struct.Description)DescriptionDeserializer.getInstance().deserialize(
                                    dataTokenizer, token, mapping));
                        }
                        else {
                            descriptionArrayList.add(
                                (org.ixretia.uddi.client.v1.struct.Description)deserializer.deserialize(
                                    dataTokenizer, token, mapping));
                        }
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                 businessService.setDescriptionArrayList(descriptionArrayList);
            }
            // The bindingTemplates wrapper is matched only by its exact qualified name and has no
            // mapping substitute. The list is created as soon as the wrapper is seen, so even an
            // empty wrapper passes the required check below.
            if (tok != Tokenizer.END_TOKEN && "bindingTemplates".equals(dataTokenizer.getLocalName())
                       && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) {
                bindingTemplateArrayList = new org.ixretia.uddi.client.v1.struct.BindingTemplateArrayList();
                // Loads the wrapper's start tag into token so its attributes can be checked; the
                // wrapper must carry none.
                dataTokenizer.readToken(token);
                if (token.getAttributeCount() != 0) {
                    throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                }
                // Steps inside the wrapper to its first bindingTemplate, or to its end tag if it
                // is empty.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
                // Same matching rule as for description, with the standard bindingTemplate element
                // or a mapped substitute.
                if (tok != Tokenizer.END_TOKEN && (used =
                           "bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))
                                           || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api", "bindingTemplate"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    // Each bindingTemplate is parsed by BindingTemplateDeserializer or by the
                    // deserializer found in the mapping, and the tokenizer then moves on to the
                    // next sibling.
                    while (tok != Tokenizer.END_TOKEN && (used =
                               "bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))
                                               || (deserializer = (org.ixretia.uddi.client.serialization.Deserializer)mapping.get(
                                                   new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                                                   if ( bindingTemplateArrayList == null )
                            bindingTemplateArrayList = new org.ixretia.uddi.client.v1.struct.BindingTemplateArrayList();
                        if (used) {
                            bindingTemplateArrayList.add(
                                (org.ixretia.uddi.client.v1.struct.BindingTemplate)BindingTemplateDeserializer.getInstance().deserialize(
                                    dataTokenizer, token, mapping));
                        }
                        else {
                            bindingTemplateArrayList.add(
                                (org.ixretia.uddi.client.v1.struct.BindingTemplate)deserializer.deserialize(
                                    dataTokenizer, token, mapping));
                        }
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                     // Only reached when at least one bindingTemplate matched; an empty wrapper
                     // leaves the struct without a list even though the local list is non-null.
                     businessService.setBindingTemplateArrayList(bindingTemplateArrayList);
                }
                // After the loop, tok is the wrapper's end tag. For example, with bindingTemplates
                // followed by categoryBag, this step moves tok to categoryBag's start tag.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
            }
            // categoryBag is optional and occurs at most once; a mapped substitute's deserializer
            // is fetched again with mapping.get in the else branch.
            if (tok != Tokenizer.END_TOKEN && ((used =
                   "categoryBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))
                                   || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api", "categoryBag"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))  {
                if (used) {
                    categoryBag = (org.ixretia.uddi.client.v1.struct.CategoryBag)CategoryBagDeserializer.getInstance().deserialize(
                                       dataTokenizer, token, mapping);
                    businessService.setCategoryBag(categoryBag);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    categoryBag = (org.ixretia.uddi.client.v1.struct.CategoryBag)(
                                       (org.ixretia.uddi.client.serialization.Deserializer)mapping.get(
                                           new DeserializationMappingKey(new QName("urn:uddi-org:api", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(
                                       dataTokenizer, token, mapping);

                    businessService.setCategoryBag(categoryBag);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Required parts are checked only after all children are consumed: name, the
            // bindingTemplates wrapper and serviceKey. businessKey, descriptions and categoryBag
            // may be missing.
            if( name == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}name).");
            }
            if( bindingTemplateArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}bindingTemplateArrayList).");
            }
            if( serviceKey == null) {
                throw new MessageProcessingException("Missing required input attribute (serviceKey).");
            }
            // Should now be the businessService end tag; the three-argument caller throws if it is
            // not.
            return tok;
        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
        catch (Exception e) {
            throw new MessageProcessingException(e);
        }

    }

	/**
	 * The method calls the actual deserializing method without
	 * checking for unexpected attributes.
	 * 
	 * @param dataTokenizer
	 * @param token An initial token, must be a start tag.
	 * @param mapping
	 * @param businessService Business service data object to be filled 
	 * 	with data.
	 * @param usedAttribute Vector of attributes used in same recursion loop.
	 * @param tok Next token.
	 * @return Next token.
	 * @throws MessageProcessingException If deserialization can't be done
	 *  because of invalid input message.
	 * @see MessageProcessingException
	 */
    public int deserialize(
        Tokenizer dataTokenizer, Token token, Map mapping,
        org.ixretia.uddi.client.v1.struct.BusinessService businessService,
        Vector usedAttribute, int tok)
        throws MessageProcessingException {
        // With checkAttribute false, attributes this class does not recognise stay in
        // usedAttribute for the caller instead of raising an error; the caller must already have
        // advanced tok to the first child.
        return deserialize(dataTokenizer, token, mapping, businessService, usedAttribute, false, tok);
    }

	/**
	 * The method is the implementation of an interface method.
	 * Note: targetClass is ignored in this method.
	 * It calls actual deserializing method
	 * {@link #deserialize(Tokenizer dataTokenizer, Token token, Map mapping)} 
	 * or calls other deserialization if the input mapping contains the
	 * binded deserializer.
	 * 
	 * @param dataTokenizer
	 * @param token An initial token, must be a start tag.
	 */
    public Object deserialize(
        Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
        throws MessageProcessingException {
        // The endpoint mapping is read first and the client mapping second. When a client context
        // exists its value replaces the endpoint's, even if that value is null, in which case the
        // static default applies.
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
            // The key pairs the standard businessService name with the element's actual name; an
            // entry means a registered deserializer handles this element instead of this class.
            if (mapping.containsKey(
                new DeserializationMappingKey(
                    new QName("urn:uddi-org:api",    "businessService"),
                    new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((org.ixretia.uddi.client.serialization.Deserializer)
                    mapping.get(new DeserializationMappingKey(
                        new QName("urn:uddi-org:api",    "businessService"),
                        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                    ).deserialize(
                    dataTokenizer, token, mapping);
            }
            else {
                // targetClass, context and chain are not used on either path.
                return deserialize(dataTokenizer, token, mapping);
            }
        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

	/**
	 * The method is the implementation of an interface method.
	 * It returns type of serialization.
	 * @return Serialization type.
	 */
    public String getMechanismType() {
        // Identifies the serialization mechanism; BusinessServiceSerializer returns the same
        // string.
        return "ixretia:xmlser/1.0";
    }

}
