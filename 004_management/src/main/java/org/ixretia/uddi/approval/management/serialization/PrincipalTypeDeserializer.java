/*
 * Reads an XML element whose text content names a PrincipalType value and converts it to that
 * enumeration. The framework entry deserialize(Tokenizer, Token, Class, DeserializationContext,
 * DeserializationChain) selects a mapping table the same way the serializers do. It then either
 * delegates to a deserializer registered for the current element under the principalType key, or
 * runs the three-argument deserialize. That method gathers the element's attributes, except those
 * in the XML Schema instance namespace, and passes them to the private worker. The worker rejects
 * any such attribute, converts the text, and requires the element to end right after it. The
 * PrincipalType class is resolved on first use and cached in a static field.
 */
package org.ixretia.uddi.approval.management.serialization;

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
import org.ixretia.uddi.approval.management.struct.ExtensionMapping;
import org.ixretia.uddi.approval.management.struct.PrincipalType;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PrincipalTypeDeserializer implements XMLDeserializer, Deserializer {

    public static final PrincipalTypeDeserializer deserializer = new PrincipalTypeDeserializer();

    public static PrincipalTypeDeserializer getInstance() {
        return deserializer;
    }

    //Shared code
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        // Attributes in the XML Schema instance namespace (such as type or nil) are ignored. Every
        // other attribute is copied into a fresh Attribute, so the list does not share the token's
        // objects.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); ++i) {
            Attribute inputAttribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(inputAttribute.uri)) {
                Attribute clonedInputAttribute = new Attribute();
                inputAttribute.writeTo(clonedInputAttribute);
                usedAttribute.add(clonedInputAttribute);
            }
        }
        // Attribute checking is on here. PrincipalType has no attributes, so a principalType
        // element carrying foo="1" ends in an unexpected-attribute error.
        return deserialize(dataTokenizer, token, mapping, usedAttribute, true);
    }

    //Extensible code
    private PrincipalType deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Vector usedAttribute, boolean checkAttribute) throws MessageProcessingException {
        try {
            PrincipalType result = null;
            Deserializer deserializer = null;

            if (checkAttribute) {
                // Every offending attribute is listed in the message, joined with ", ", together
                // with the start token.
                if (usedAttribute.size() != 0) {
                    String tokens = "";
                    for (Iterator it = usedAttribute.iterator(); it.hasNext(); ) {
                        Attribute attr = (Attribute)it.next();
                        if (tokens.length() != 0) tokens = tokens + ", " + attr.toString();
                        else tokens += attr.toString();
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + tokens + " in "+token.toString());
                }
            }

            boolean extension = false;

            // The token right after the start tag decides the result: text content is converted,
            // anything else leaves result null. For an empty element the next token is END_TOKEN,
            // so null is returned with no error.
            int c = dataTokenizer.next();
            String _Content = null;
            {
                if (c == Tokenizer.CONTENT) {
                    _Content = dataTokenizer.readContent();
                    // The class is loaded once via loadClass and then reused from
                    // principalTypeClass. The text is matched against the enumeration typed as a
                    // plain enumeration QName.
                    result = (PrincipalType)EnumHelper.deserializeEnumeration(principalTypeClass == null ? (principalTypeClass = loadClass("org.ixretia.uddi.approval.management.struct.PrincipalType")) : principalTypeClass, _Content,
                            (new Type(new QName("enumeration"))));
                    // Whitespace after the text is skipped, so the end check below sees the next
                    // meaningful token.
                    c = SerializationHelper.nextNonWhitespace(dataTokenizer);
                }

            }
            // Anything other than the end of this element, such as a nested child, fails with a
            // message naming that element's namespace and local name.
            if (!(c == Tokenizer.END_TOKEN)) {
                throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
            }
            return result;
        } catch (IOException ex) {
            // IO, tokenizer and all other exceptions are all reported as
            // MessageProcessingException.
            throw new MessageProcessingException(ex);
        } catch (TokenizerException ex) {
            throw new MessageProcessingException(ex);
        } catch (Exception ex) {
            throw new MessageProcessingException(ex);
        }
    }

    public void deserialize(Tokenizer dataTokenizer, Token token, Map mapping, PrincipalType result, Vector usedAttribute) throws MessageProcessingException {
        // Runs the worker with attribute checking off, for callers that deal with attributes
        // themselves.
        this.deserialize(dataTokenizer, token, mapping, usedAttribute, false);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class objectClass, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {
        Map mapping = null;

        // The endpoint context is read first and the client context second, so a present client
        // context overrides it, even with a null entry. Only when both give null does the static
        // table apply.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if(serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if(serviceClientContext != null){
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }

        if(mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs the default principalType QName with the element the tokenizer is on,
            // so an alternative element name can be bound to another deserializer. The same key is
            // rebuilt for the lookup.
            if(mapping.containsKey(new DeserializationMappingKey((new QName("http://ixretia.com/uddi/approval_management/5.0", "principalType")), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)(mapping.get(new DeserializationMappingKey((new QName("http://ixretia.com/uddi/approval_management/5.0", "principalType")), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))).deserialize(dataTokenizer, token, mapping);
            } else {
                return this.deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException ex) {
            throw new MessageProcessingException(ex);
        }
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }

    /**
     * A missing class becomes NoClassDefFoundError, an Error. It therefore passes through the
     * worker's catch (Exception) clauses instead of being wrapped.
     */
    static Class loadClass(java.lang.String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Cache for the PrincipalType class; it stays null until the first conversion.
     */
    static Class principalTypeClass;
}
