/*
 * Turns a UDDI v3 result element into a Result object: the keyType and errno attributes become
 * fields and an optional errInfo child becomes the error detail. The context-aware entry point
 * picks a mapping of element names to deserializers and may hand the whole element to a registered
 * extension deserializer. Otherwise the three-argument method collects the attributes, the private
 * worker reads them and the body, and the element must end right after. The six-argument overload
 * runs the same worker but does not report unknown attributes.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.serialization.IntegerDeserializer;
import org.ixretia.uddi.client.v3.struct.ErrInfo;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.KeyType;
import org.ixretia.uddi.client.v3.struct.Result;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ResultDeserializer implements XMLDeserializer, Deserializer {
    public static final ResultDeserializer deserializer = new ResultDeserializer();

    public ResultDeserializer() {
    }

    public static ResultDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Expects the tokenizer just past the start tag held in token; returns the filled Result or a
     * MessageProcessingException that also wraps any I/O, tokenizer or other failure.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Result result = new Result();
        Vector usedAttribute = new Vector();

        // Each attribute outside the XML Schema instance namespace is copied into a new Attribute,
        // so the list does not depend on token, which later readToken calls refill.
        for (int i = 0; i < token.getAttributeCount(); ++i) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute attr = new Attribute();
                attribute.writeTo(attr);
                usedAttribute.add(attr);
            }
        }

        try {
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = this.deserialize(dataTokenizer, token, mapping, result, usedAttribute, true, tok);
            // The worker returns the code of the item after the last child it consumed; anything
            // but this element's end means an unrecognised child, e.g. a second errInfo.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            } else {
                return result;
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Matched attributes are removed from usedAttribute, so whatever remains afterwards is exactly
     * what was not recognised.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Result result, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            ErrInfo errInfo = null;
            KeyType keyType = null;
            int errno = 0;

            Attribute attribute;
            for(Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) {
                attribute = (Attribute)iterator.next();
                // Matches only an unqualified keyType (null or empty namespace) and converts its
                // text to a KeyType constant; break stops at the first match, so a duplicate stays
                // in the list.
                if(attribute.value != null && "keyType".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                    keyType = (KeyType)EnumHelper.deserializeEnumeration(KeyType.class, attribute.value, new Type(new QName("enumeration")));
                    result.setKeyType(keyType);
                    iterator.remove();
                    break;
                }
            }

            for(Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) {
                attribute = (Attribute)iterator.next();
                if(attribute.value != null && "errno".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                    // When errno is absent setErrno is never called and the Result keeps the errno
                    // it was constructed with.
                    errno = IntegerDeserializer.deserialize(attribute.value);
                    result.setErrno(errno);
                    iterator.remove();
                    break;
                }
            }

            // In strict mode any leftover attribute fails the element; the loop joins them with
            // commas, e.g. leftovers a and b give "a, b".
            if(checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";

                Attribute unexpected;
                for(Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); attributes = attributes + unexpected.toString()) {
                    unexpected = (Attribute)iterator.next();
                    if(attributes.length() != 0) {
                        attributes = attributes + ", ";
                    }
                }

                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            } else {
                boolean isNotExtension = false;
                // Loads the current item into token so a child deserializer sees the child's start
                // tag.
                dataTokenizer.readToken(token);
                if(tok != Tokenizer.END_TOKEN) {
                    // A v3 errInfo goes to ErrInfoDeserializer; any other name is accepted only if
                    // the mapping registers it under the key errInfo plus the child's qualified
                    // name.
                    if ("errInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
                        isNotExtension = true;
                    }

                    if (isNotExtension || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "errInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                        if (isNotExtension) {
                            errInfo = (ErrInfo)ErrInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                            result.setErrInfo(errInfo);
                            // Moves to the next non-whitespace item and loads it, so the caller
                            // can check that it is the end tag.
                            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(token);
                        } else {
                            Deserializer extensionDeserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "errInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                            errInfo = (ErrInfo)extensionDeserializer.deserialize(dataTokenizer, token, mapping);
                            result.setErrInfo(errInfo);
                            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(token);
                        }
                    }
                }

                // When no errInfo matched, tok is unchanged and still points at the unrecognised
                // child or the end tag.
                return tok;
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Runs the worker with checking off; unmatched attributes remain in usedAttribute and raise no
     * error.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Result result, Vector usedAttribute, int tok) throws MessageProcessingException {
        return this.deserialize(dataTokenizer, token, mapping, result, usedAttribute, false, tok);
    }

    /**
     * The client context is read after the endpoint context, so its deserializationMapping wins
     * when both have one; with neither, the static ExtensionMapping default applies.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext sepc = Current.getServiceEndpointContext();
        if(sepc != null) {
            mapping = (Map)sepc.getContextData().get("deserializationMapping");
        }

        ServiceClientContext scc = Current.getServiceClientContext();
        if(scc != null) {
            mapping = (Map)scc.getContextData().get("deserializationMapping");
        }

        if(mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // A deserializer registered for the current element as a substitute for result reads
            // it entirely; otherwise the built-in logic does. targetClass, context and chain are
            // not consulted.
            return mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "result"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))?((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "result"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping):this.deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same mechanism identifier that ResultSerializer reports.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }

}
