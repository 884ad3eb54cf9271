/*
 * Builds a BusinessDetail object from a businessDetail element in the UDDI v2 namespace. The
 * public entry methods pick a deserializer mapping and either hand the element to a registered
 * override or run the built-in path. The built-in path copies the start tag's attributes and fills
 * generic, operator and truncated from them. It then reads any businessEntity children into a list
 * and requires the tokenizer to end on the element's end tag. The Tokenizer and Token are shared
 * with the child deserializers, which advance them in turn.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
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
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.BusinessDetail;
import org.ixretia.uddi.client.v2.struct.BusinessEntityArrayList;
import org.ixretia.uddi.client.v2.struct.Truncated;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/*
 * XML Deserializer for object of type { urn:uddi-org:api_v2 }businessDetail
 *
 */
public class BusinessDetailDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

    /**
     * Shared instance. The class keeps no per-call state, only the lazily cached truncatedClass,
     * so one instance serves all callers.
     */
    static public final BusinessDetailDeserializer deserializer = new BusinessDetailDeserializer();

    /**
     * Returns the shared instance, the same way the child deserializer is obtained below.
     */
    static public BusinessDetailDeserializer getInstance() { return deserializer; }

    
    /**
     * Built-in path. It expects the tokenizer on the businessDetail start tag, with token holding
     * that tag, and reads the element through to its end tag. Leftover attributes are rejected
     * here because checkAttribute is passed as true.
     */
    public Object deserialize(
        Tokenizer dataTokenizer,
        Token token,
        Map mapping
    ) throws MessageProcessingException {

        BusinessDetail object = new BusinessDetail();
        // Holds the attributes not yet consumed. Each handler below removes the one it reads, so
        // whatever is left afterwards is unexpected.
        Vector usedAttribute = new Vector();
        {
                    Attribute attribute;
                    for (int i = 0; i < token.getAttributeCount(); i++) {
                            attribute = token.getAttribute(i);
                            // Attributes in the XML Schema instance namespace are left out, so
                            // they are never reported as unexpected.
                            if ( ! "http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri) ) { 
                                    // A copy is stored because the same Token is later refilled by
                                    // readToken for each child element, which would overwrite
                                    // these attributes.
                                    Attribute cloned = new Attribute();
                                    attribute.writeTo(cloned);
                                    usedAttribute.add(cloned);
                            }
                    }
        }

        try {
            // Skips whitespace and returns the kind of the next token. The private method carries
            // this value forward and returns the kind seen after the last child.
            int next = SerializationHelper.nextNonWhitespace(dataTokenizer);
            
            next = this.deserialize(dataTokenizer, token, mapping, object, usedAttribute, true, next);            
            
            // token type 3 is the end tag of the enclosing element
            if (next != Tokenizer.END_TOKEN) {
                    // Anything other than the end tag here, such as an unknown element after the
                    // last businessEntity, stops parsing, and the message gives that element's
                    // qualified name.
                    throw new MessageProcessingException("Unexpected input element {"
                                    + dataTokenizer.getNamespace() + "}" +  dataTokenizer.getLocalName());
            }           
            return object;

        } catch (IOException e) {
            throw new MessageProcessingException (e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException (e);
        } catch (Exception e) {
            // Every failure, including the MessageProcessingExceptions raised inside the try
            // block, is wrapped in a new MessageProcessingException.
            throw new MessageProcessingException (e);
        }
    }
            
    /**
     * Fills object from the attributes and children and returns the kind of the token after the
     * last child. checkAttribute decides whether attributes not consumed here are an error.
     */
    private int deserialize(
        Tokenizer dataTokenizer, Token token, Map mapping,
        BusinessDetail object, Vector usedAttribute, boolean checkAttribute, int next
    ) throws MessageProcessingException {

        try {

            // used deserializers
            Deserializer deserializer = null;                       
                        
            org.ixretia.uddi.client.v2.struct.BusinessEntityArrayList businessEntityVector = null;
            java.lang.String generic = null;
            java.lang.String operator = null;
            org.ixretia.uddi.client.v2.struct.Truncated truncated = null;
        

            // Handle attribute "generic" 
            Iterator iter_generic = usedAttribute.iterator();
            
            // Takes the first unqualified attribute named generic with a non-null value, stores it
            // and removes it from the list. A generic attribute in some other namespace is not
            // matched and stays in the list.
            while ( iter_generic.hasNext() ) {

                Attribute attribute_generic = (Attribute) iter_generic.next();

                if ( attribute_generic.value == null ) continue;
                if ( ! "generic".equals(attribute_generic.localName) ) continue;
                // Accepts only an attribute whose uri is null or empty, that is, one with no
                // namespace.
                if ( 
                        (
                            (   attribute_generic.uri == null || attribute_generic.uri.length() == 0 ) &&
                                    "".length() == 0
                        ) || (
                            attribute_generic.uri != null && 
                            attribute_generic.uri.equals("")
                        )
                ) {

                    generic = new String(StringDeserializer.deserialize(attribute_generic.value));
                    object.setGeneric(generic);
                    iter_generic.remove();
                    break;

                }
            }                   


            // Handle attribute "operator" 
            Iterator iter_operator = usedAttribute.iterator();
            
            // Same search and removal for the required operator attribute.
            while ( iter_operator.hasNext() ) {

                Attribute attribute_operator = (Attribute) iter_operator.next();

                if ( attribute_operator.value == null ) continue;
                if ( ! "operator".equals(attribute_operator.localName) ) continue;
                if ( 
                        (
                            (   attribute_operator.uri == null || attribute_operator.uri.length() == 0 ) &&
                                    "".length() == 0
                        ) || (
                            attribute_operator.uri != null && 
                            attribute_operator.uri.equals("")
                        )
                ) {

                    operator = new String(StringDeserializer.deserialize(attribute_operator.value));
                    object.setOperator(operator);
                    iter_operator.remove();
                    break;

                }
            }                   


            // Handle attribute "truncated" 
            Iterator iter_truncated = usedAttribute.iterator();
            
            while ( iter_truncated.hasNext() ) {

                Attribute attribute_truncated = (Attribute) iter_truncated.next();

                if ( attribute_truncated.value == null ) continue;
                if ( ! "truncated".equals(attribute_truncated.localName) ) continue;
                if ( 
                        (
                            (   attribute_truncated.uri == null || attribute_truncated.uri.length() == 0 ) &&
                                    "".length() == 0
                        ) || (
                            attribute_truncated.uri != null && 
                            attribute_truncated.uri.equals("")
                        )
                ) {

                    // truncated is optional. Its text is converted by EnumHelper into a Truncated
                    // value, and the Class is looked up by name once and then cached in
                    // truncatedClass.
                    truncated = (Truncated)EnumHelper.deserializeEnumeration(truncatedClass == null ? (truncatedClass = classForName("org.ixretia.uddi.client.v2.struct.Truncated")) : truncatedClass, attribute_truncated.value, new Type(new QName("enumeration")));
                    object.setTruncated(truncated);
                    iter_truncated.remove();
                    break;

                }
            }                   


            
            // Example: generic="a", operator="b" and extra="c" leave only extra in the list, so
            // parsing stops here and the message names it. Two leftover attributes would be joined
            // with ", ".
            if (checkAttribute && usedAttribute.size() != 0) {

                String additionalAttributes = "";
                Iterator checker = usedAttribute.iterator();

                while ( checker.hasNext() ) {
                        Attribute item = (Attribute) checker.next();
                        if (additionalAttributes.length() != 0) {
                                additionalAttributes +=  ", " + item.toString();
                        }
                        else {
                                additionalAttributes +=  item.toString();
                        }
                }

                throw new MessageProcessingException("Unexpected input attribute(s) " +
                        additionalAttributes + " in " + token.toString());
            }

            
               
        
            boolean selector = false;

            
                // Refills token with the tokenizer's current element, so the first child's
                // deserializer sees its own tag and attributes.
                dataTokenizer.readToken(token);
            
                        
                // && binds tighter than ||. The block is entered when the element is not the end
                // tag and is a businessEntity in the UDDI v2 namespace, or when the mapping holds
                // an entry keyed by businessEntity and this element's name. selector records
                // whether the built-in name matched.
                if (next != Tokenizer.END_TOKEN && (selector = ("businessEntity".equals(dataTokenizer.getLocalName())
                                    && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))
                        || mapping.containsKey(new DeserializationMappingKey(
                                        new QName("urn:uddi-org:api_v2","businessEntity"), 
                                        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())
                                   ))
                ) {
        
                    // Applies the same test to each child, this time fetching the mapped
                    // deserializer. The built-in name is tested first, so a mapping entry for the
                    // standard businessEntity name itself is never used.
                    while (next != Tokenizer.END_TOKEN && (selector = ("businessEntity".equals(dataTokenizer.getLocalName())
                                        && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","businessEntity"), 
                                        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                                                  )  != null) {
                            // The list is created only for the first child. With no matching
                            // child, setBusinessEntityArrayList is never called, and no error
                            // follows.
                            if (businessEntityVector == null) {
                                businessEntityVector = new BusinessEntityArrayList();
                            }
                            if (selector) {
                                                                                                                        
                        businessEntityVector.add((org.ixretia.uddi.client.v2.struct.BusinessEntity) BusinessEntityDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));                                            
                             } else {
                                businessEntityVector.add((org.ixretia.uddi.client.v2.struct.BusinessEntity) deserializer.deserialize(dataTokenizer, token, mapping));
                            }
                                                        
                                    // Moves past the child and reloads token, so the loop test and
                                    // the next child see the following element. At the parent's
                                    // end tag, next becomes END_TOKEN and the loop stops.
                                    next = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                    dataTokenizer.readToken(token);                                        
                            }
        
                    object.setBusinessEntityArrayList(businessEntityVector);                            
                
                }            
                  
                                       
            
            // generic and operator are required. They are checked only after the children are
            // read, so an error in a child is reported before a missing attribute.
            if (generic == null) {
                        throw new MessageProcessingException("Missing required input attribute (generic).");
            }
            
            if (operator == null) {
                        throw new MessageProcessingException("Missing required input attribute (operator).");
            }
            
            return next;
            
                  
        
        } catch (TokenizerException e) {
            throw new MessageProcessingException (e);
        } catch (Exception e) {
            throw new MessageProcessingException (e);
        }

    }
        
    /**
     * For callers that keep the attribute list themselves. It fills object from the given
     * attributes and next, but leaves unmatched attributes in usedAttribute instead of rejecting
     * them.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessDetail object, Vector usedAttribute, int next)
    throws MessageProcessingException{
    	return deserialize(dataTokenizer, token, mapping, object, usedAttribute, false, next);
    }

    /**
     * Framework entry point; clazz, deserializationContext and deserializationChain are not used.
     * The tokenizer must already be on the start tag, because that element's name selects any
     * override.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class clazz,
            DeserializationContext deserializationContext, DeserializationChain deserializationChain) throws MessageProcessingException {
		// When a client context exists, its mapping replaces the endpoint's, even if its own
		// lookup returns null. The static ExtensionMapping is used only if the result is still
		// null after both lookups.
		Map mapping = null;
		ServiceEndpointContext sec = Current.getServiceEndpointContext();
		if(sec != null) mapping = (Map)sec.getContextData().get("deserializationMapping");
		ServiceClientContext scc = Current.getServiceClientContext();
		if(scc != null) mapping = (Map)scc.getContextData().get("deserializationMapping");
		if(mapping == null) mapping = org.ixretia.uddi.client.v2.struct.ExtensionMapping.deserializationMapping;

        // map
        try {
            // The key pairs the businessDetail type with the actual element name. A registered
            // override handles the whole element, and the built-in path is skipped.
            if(mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","businessDetail"),
                    new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","businessDetail"),
                        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }

            // default
            return this.deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }
    	
	public String getMechanismType() {
		// Fixed identifier of the serialization mechanism this deserializer is registered under.
		return "ixretia:xmlser/1.0";
	}
    /**
     * No configuration is read.
     */
    public void init(Configurable config) {}
    /**
     * Cached Class for Truncated, filled the first time a truncated attribute is read.
     */
    static Class truncatedClass;
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // NoClassDefFoundError is an Error rather than an Exception, so it passes unwrapped
            // through the catch (Exception) blocks of the deserialize methods.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
}
