/*
 * Reads a principals XML element into a Principals object holding a list of Principal entries. The
 * chain entry point picks a deserialization mapping from the service context or the
 * ExtensionMapping default. It then delegates to a deserializer registered for the element's name,
 * or runs the built-in path. The built-in path copies the element's attributes and rejects any
 * that remain. Next it consumes consecutive principal children, each through PrincipalDeserializer
 * or a mapped deserializer, and finally requires the end token. The Tokenizer position and the
 * reused Token are state that every step advances and refills.
 */
package org.ixretia.uddi.permission.serialization;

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
import org.ixretia.uddi.permission.struct.ExtensionMapping;
import org.ixretia.uddi.permission.struct.Principal;
import org.ixretia.uddi.permission.struct.PrincipalArrayList;
import org.ixretia.uddi.permission.struct.Principals;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PrincipalsDeserializer implements XMLDeserializer, Deserializer {

    public static final PrincipalsDeserializer deserializer = new PrincipalsDeserializer();

    public PrincipalsDeserializer() {
        super();
    }

    public static PrincipalsDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
        throws MessageProcessingException {
    
        Principals uddiObject = new Principals();
        // Collects every attribute outside the XML Schema instance namespace. Copies are taken
        // because later readToken calls refill the same Token.
        Vector usedAttribute = new Vector();
        Attribute attribute = null;
        for (int i = 0; i < token.getAttributeCount(); i++) {
            attribute = token.getAttribute(i);
            if (! "http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // Skips whitespace to the first child or the end token; the returned token type drives
            // the loop in the worker.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, true, tok);
            // Anything other than the principals end token here, such as an unrecognised child
            // element, is rejected with its qualified name.
            if (tok != Tokenizer.END_TOKEN)
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            return uddiObject;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Shared worker: optionally rejects leftover attributes, then reads the principal children. It
     * returns the token type that follows them, for the caller to check.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Principals uddiObject, Vector usedAttribute,
                            boolean checkAttribute, int tok) throws MessageProcessingException {
        boolean isNotExtension = false;
        try {
            Deserializer deserializer = null;
            PrincipalArrayList principalArrayList = null;

            // Check list of unhandled attributes.
            if (checkAttribute) {
                // No attribute is handled for principals, so with checkAttribute set even one
                // non-xsi attribute fails the element. All leftovers are joined with commas in the
                // message.
                if (usedAttribute.size() != 0) {
                    String attributes = "";
                    for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) {
                        Attribute attribute = (Attribute)iterator.next();
                        if (attributes.length() != 0)
                            attributes = attributes + ", " + attribute.toString();
                        else
                            attributes = attributes + attribute.toString();
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
                }
            }

            // Loads the current element into the reused token, so child deserializers start from
            // it.
            dataTokenizer.readToken(token);
            // Because && binds tighter than ||, this reads as: the element is principal in the
            // permission namespace while not at an end token, or the mapping has a deserializer
            // for this element under the principal key. isNotExtension records whether the first
            // case matched.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "principal".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/permission/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/permission/5.0", "principal"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Loops over consecutive principal children. When the default element matches, the
                // short-circuit skips the mapping lookup, so deserializer keeps its previous
                // value.
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = "principal".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/permission/5.0".equals(dataTokenizer.getNamespace())) ||
                       ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/permission/5.0", "principal"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
                    // Created on the first child only, so an element with no principal children
                    // leaves the list unset rather than empty.
                    if (principalArrayList == null)
                        principalArrayList = new PrincipalArrayList();
                    if (isNotExtension) {
                        principalArrayList.add((Principal)PrincipalDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        principalArrayList.add((Principal)deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // Advance past the child and load the next element before the condition is
                    // tested again.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                uddiObject.setPrincipalArrayList(principalArrayList);
            }
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Entry for callers that have already dealt with attributes and advanced to the first child.
     * The attribute check is skipped, and the returned token type is left to the caller.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Principals uddiObject, Vector usedAttribute, int tok)
        throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, false, tok);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
        throws MessageProcessingException {

        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            // Same order as the serializers, under deserializationMapping: the client context,
            // read second, wins when present, and a null result falls back to ExtensionMapping.
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs the principals element with the current element's name. A registered
            // deserializer then reads the whole element in place of the built-in path below.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/permission/5.0", "principals"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/permission/5.0", "principals"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same mechanism identifier as the serializers.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }

}
