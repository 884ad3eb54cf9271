/*
 * Reads a businessDetailExt XML element into a new BusinessDetailExt. The framework entry point
 * chooses a deserialization mapping, hands the element to a registered deserializer when one
 * matches its name, and otherwise uses the token-based deserialize. That method copies the
 * element's attributes, skipping those in the XML Schema instance namespace, and the private
 * worker takes the generic, operator and truncated attributes from that copy, rejects leftovers
 * when asked to, and then reads businessEntityExt children until a non-matching token. generic,
 * operator and at least one entity are required, and errors surface as MessageProcessingException.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.BusinessDetailExt;
import org.ixretia.uddi.client.v1.struct.BusinessEntityExtArrayList;
import org.ixretia.uddi.client.v1.struct.Truncated;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/*
 * XML Deserializer for object of type { urn:uddi-org:api }businessDetailExt
 *
 */
public class BusinessDetailExtDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

    /**
     * Shared instance returned by getInstance; the class keeps no per-call state in fields, and
     * the only static field caches a Class.
     */
    static public final BusinessDetailExtDeserializer deserializer = new BusinessDetailExtDeserializer();

    static public BusinessDetailExtDeserializer getInstance() { return deserializer; }

    
    /**
     * Attributes are copied because the worker later calls readToken(token), which refills the
     * same Token. Schema-instance attributes such as xsi:type are skipped, so they are never
     * reported as unexpected.
     */
    public Object deserialize(
        Tokenizer dataTokenizer,
        Token token,
        Map mapping
    ) throws MessageProcessingException {

        BusinessDetailExt object = new BusinessDetailExt();
        Vector usedAttribute = new Vector();
        {
                    Attribute attribute;
                    for (int i = 0; i < token.getAttributeCount(); i++) {
                            attribute = token.getAttribute(i);
                            if ( ! "http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri) ) { 
                                    Attribute cloned = new Attribute();
                                    attribute.writeTo(cloned);
                                    usedAttribute.add(cloned);
                            }
                    }
        }

        try {
            // The first non-whitespace token after the start tag becomes the worker's starting
            // next value.
            int next = SerializationHelper.nextNonWhitespace(dataTokenizer);
            
            // checkAttribute is true here, so any attribute the worker does not consume causes an
            // error.
            next = this.deserialize(dataTokenizer, token, mapping, object, usedAttribute, true, next);            
            
            // token type 3 is the end tag of the enclosing element
            if (next != Tokenizer.END_TOKEN) {
                    throw new MessageProcessingException("Unexpected input element {"
                                    + dataTokenizer.getNamespace() + "}" +  dataTokenizer.getLocalName());
            }           
            return object;

        } catch (IOException e) {
            throw new MessageProcessingException (e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException (e);
        } catch (Exception e) {
            throw new MessageProcessingException (e);
        }
    }
            
    /**
     * Consumes matching attributes from usedAttribute, fills object, and returns the token type
     * that follows the last child read, which callers compare with END_TOKEN.
     */
    private int deserialize(
        Tokenizer dataTokenizer, Token token, Map mapping,
        BusinessDetailExt object, Vector usedAttribute, boolean checkAttribute, int next
    ) throws MessageProcessingException {

        try {

            // used deserializers
            Deserializer deserializer = null;                       
                        
            org.ixretia.uddi.client.v1.struct.BusinessEntityExtArrayList businessEntityExtVector = null;
            java.lang.String generic = null;
            java.lang.String operator = null;
            org.ixretia.uddi.client.v1.struct.Truncated truncated = null;
        

            // Handle attribute "generic" 
            Iterator iter_generic = usedAttribute.iterator();
            
            // The first attribute named generic with a non-null value and no namespace is used and
            // removed; a duplicate stays in the list and is reported as unexpected when
            // checkAttribute is true.
            while ( iter_generic.hasNext() ) {

                Attribute attribute_generic = (Attribute) iter_generic.next();

                if ( attribute_generic.value == null ) continue;
                if ( ! "generic".equals(attribute_generic.localName) ) continue;
                // True when the attribute's uri is null or empty, meaning an unqualified
                // attribute.
                if ( 
                        (
                            (   attribute_generic.uri == null || attribute_generic.uri.length() == 0 ) &&
                                    "".length() == 0
                        ) || (
                            attribute_generic.uri != null && 
                            attribute_generic.uri.equals("")
                        )
                ) {

                    // The raw attribute text is converted by StringDeserializer and stored on both
                    // the local and the object.
                    generic = new String(StringDeserializer.deserialize(attribute_generic.value));
                    object.setGeneric(generic);
                    iter_generic.remove();
                    break;

                }
            }                   


            // Handle attribute "operator" 
            Iterator iter_operator = usedAttribute.iterator();
            
            // Same matching rule as generic: first unqualified operator with a value wins and is
            // removed.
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
            
            // Same matching rule again, for truncated.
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

                    // The Truncated class is looked up once and cached in truncatedClass; an
                    // unknown enumeration value makes EnumHelper throw, and the outer catch wraps
                    // it.
                    truncated = (Truncated)EnumHelper.deserializeEnumeration(truncatedClass == null ? (truncatedClass = classForName("org.ixretia.uddi.client.v1.struct.Truncated")) : truncatedClass, attribute_truncated.value, new Type(new QName("enumeration")));
                    object.setTruncated(truncated);
                    iter_truncated.remove();
                    break;

                }
            }                   


            
            // Example: with generic="1.0", operator="x" and foo="y", only foo remains after the
            // three loops, and the message names it together with the element token.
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

            
               
        
            // selector records whether the current child is businessEntityExt in the UDDI
            // namespace, as opposed to a mapped substitute element.
            boolean selector = false;

            
                //at least one element                      
                        
            
                dataTokenizer.readToken(token);
            
                        
                // Because && binds tighter than ||, the mapping test runs whatever next is, while
                // the name test needs next to differ from END_TOKEN.
                if (next != Tokenizer.END_TOKEN && (selector = ("businessEntityExt".equals(dataTokenizer.getLocalName())
                                    && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())))
                        || mapping.containsKey(new DeserializationMappingKey(
                                        new QName("urn:uddi-org:api","businessEntityExt"), 
                                        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())
                                   ))
                ) {
        
                    // Each pass reads one child: the built-in entity deserializer when selector is
                    // true, otherwise the mapped deserializer assigned in this condition. The loop
                    // stops at the first element that neither matches nor is mapped, and that
                    // token is returned as next.
                    while (next != Tokenizer.END_TOKEN && (selector = ("businessEntityExt".equals(dataTokenizer.getLocalName())
                                        && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api","businessEntityExt"), 
                                        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                                                  )  != null) {
                            // The list is created only when a child is read, so it stays null when
                            // the element has no entities.
                            if (businessEntityExtVector == null) {
                                businessEntityExtVector = new BusinessEntityExtArrayList();
                            }
                            if (selector) {
                                                                                                                        
                        businessEntityExtVector.add((org.ixretia.uddi.client.v1.struct.BusinessEntityExt) BusinessEntityExtDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));                                            
                             } else {
                                businessEntityExtVector.add((org.ixretia.uddi.client.v1.struct.BusinessEntityExt) deserializer.deserialize(dataTokenizer, token, mapping));
                            }
                                                        
                                    // Advances past whitespace and reloads token so the next pass
                                    // tests the following element's name.
                                    next = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                    dataTokenizer.readToken(token);                                        
                            }
        
                    object.setBusinessEntityExtArrayList(businessEntityExtVector);                            
                
                }            
                  
                                       
            
            // Required checks run after parsing, in this order: entities first, then generic, then
            // operator.
            if (businessEntityExtVector == null) {
                        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}businessEntityExtArrayList).");
            }
            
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
     * Lets a caller run the worker with its own attribute list and starting token; checkAttribute
     * is false, so unmatched attributes stay in usedAttribute without error.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessDetailExt object, Vector usedAttribute, int next)
    throws MessageProcessingException{
    	return deserialize(dataTokenizer, token, mapping, object, usedAttribute, false, next);
    }

    /**
     * Mapping is chosen like in the serializers: endpoint context, then client context, which
     * overrides it, then the static extension mapping. The key pairs the fixed businessDetailExt
     * name with the actual element name; a match hands the whole element to that deserializer.
     * clazz and the context and chain arguments are not used.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class clazz,
            DeserializationContext deserializationContext, DeserializationChain deserializationChain) throws MessageProcessingException {
		Map mapping = null;
		ServiceEndpointContext sec = Current.getServiceEndpointContext();
		if(sec != null) mapping = (Map)sec.getContextData().get("deserializationMapping");
		ServiceClientContext scc = Current.getServiceClientContext();
		if(scc != null) mapping = (Map)scc.getContextData().get("deserializationMapping");
		if(mapping == null) mapping = org.ixretia.uddi.client.v1.struct.ExtensionMapping.deserializationMapping;

        // map
        try {
            if(mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api","businessDetailExt"),
                    new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api","businessDetailExt"),
                        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }

            // default
            return this.deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }
    	
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
    public void init(Configurable config) {}
    /**
     * Holds the Truncated class after the truncated attribute is first read, so later reads skip
     * Class.forName.
     */
    static Class truncatedClass;
    /**
     * A missing class becomes NoClassDefFoundError with the original message, an Error that the
     * worker's catch of Exception does not catch.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
}
