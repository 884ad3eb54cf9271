/*
 * Reads a direction element whose text names a value of the Direction enumeration and returns the
 * matching Direction object. The framework entry picks a deserialization mapping from the call
 * context. It delegates to a deserializer registered for the current element, or else calls the
 * three-argument deserialize, which copies non-xsi attributes and runs the private worker in
 * strict mode. The worker rejects any attribute in strict mode, reads the text and converts it
 * through EnumHelper. The Direction class it needs is loaded on first use and then kept in a
 * static field.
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
import org.ixretia.uddi.client.v2.struct.Direction;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DirectionDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Static single instance of this deserializer.
     */
    public final static DirectionDeserializer deserializer = new DirectionDeserializer();
    /**
     * Constructor
     */
    public DirectionDeserializer() {
    }
    /**
     * Returns static single instance of this deserializer.
     */
    public static DirectionDeserializer getInstance() {
        return deserializer;
    }
    /**
     * Deserializes an object.
     * @param dataTokenizer Data tokenizer.
     * @param token A token passed to deserializer.
     * @return Deserialized object.
     * @exception MessageProcessingException
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
        // Copies every attribute except xsi ones so that the strict check below sees only real
        // attributes.
        Vector attributes = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Filter out attributes used for schema instance
            if  ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            } else {
                Attribute clonedAttribute = new Attribute();
                attribute.writeTo(clonedAttribute);
                attributes.add(clonedAttribute);
            }
        }
        return deserialize(dataTokenizer, token, mapping, attributes, true);
    }
    private Direction deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Vector attributes, boolean checkAttributesAndContent) throws org.garnetor.xmlrpc.MessageProcessingException {
        try {
            Deserializer deserializer=null;
            // Direction accepts no attributes, so in strict mode any non-xsi attribute fails, e.g.
            // <direction foo="1">.
            if (checkAttributesAndContent == true) {
                if (attributes.size() != 0) {
                    String attr = "";
                    Iterator it = attributes.iterator();
                    while (it.hasNext() == true) {
                        Attribute attribute = (Attribute) it.next();
                        if (attr.length() != 0) {
                            attr += ", " + attribute.toString();
                        } else {
                            attr += attribute.toString();
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + attr + " in " + token.toString());
                }
            }
            boolean readContent = false;
            // Unlike the Description worker, this one advances past the start tag and checks the
            // end token itself, so callers pass no token position.
            int tok = dataTokenizer.next();
            Object local_content=null;
            Direction local_unknown=null;
            Direction uddiObject=null;
            // With no text, e.g. an empty <direction/>, no conversion happens and null is
            // returned.
            if (tok == Tokenizer.CONTENT) {
                String value = dataTokenizer.readContent();
                // The class is loaded once and reused on later calls; EnumHelper maps the text to
                // a Direction value against an enumeration schema type.
                local_unknown = (Direction)EnumHelper.deserializeEnumeration(directionClass==null ? (directionClass = classForName("org.ixretia.uddi.client.v2.struct.Direction")) : directionClass, value, new Type(new QName("enumeration")));
                local_content = local_unknown;
                // A null conversion result leaves uddiObject null rather than failing the parse.
                if (local_content != null) {
                    uddiObject = (Direction)local_content;
                }
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            }
            // Only the element's end tag may follow the text; any other token, such as a nested
            // element, fails and names it.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
            }
            return uddiObject;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }
    /**
     * Lenient variant that skips the attribute check; the tokenizer must still sit on the start
     * tag because the worker reads the next token itself.
     */
    public void deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Direction uddiObject, Vector attributes) throws org.garnetor.xmlrpc.MessageProcessingException {
        deserialize(dataTokenizer, token, mapping, attributes, false);
    }
    /**
     * Deserializes an object.
     * @param dataTokenizer Data tokenizer.
     * @param token A token passed to deserializer.
     * @param targetClass
     * @param context DeserializationContext.
     * @param chain Next deserializer in the DeserializationChain
     * @return Deserialized object.
     * @exception MessageProcessingException
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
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
            // The key pairs the expected element {urn:uddi-org:api_v2}direction with the element
            // actually found, so a registered deserializer can take over the parse.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "direction"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "direction"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
    public void init(Configurable configurable) {
    }
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lazy lookup
     * inside an expression needs no try block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Cache for the Direction class, null until the first element with text is parsed.
     */
    static java.lang.Class directionClass;
}
