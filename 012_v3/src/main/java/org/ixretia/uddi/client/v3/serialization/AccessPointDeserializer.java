/*
 * Turns an accessPoint element into an AccessPoint object, with its optional unqualified useType
 * attribute and its text content as the value. The framework entry point first looks for a
 * deserialization map, from the current endpoint context, then the client context, then the
 * ExtensionMapping defaults. It hands the element to a registered Deserializer when one is keyed
 * to this element, and otherwise parses it itself. The public four-argument method filters and
 * copies the attributes, and the shared private worker reads useType and the content. Other
 * deserializers call the six-argument overload with attributes already gathered.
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
import org.ixretia.uddi.client.v3.struct.AccessPoint;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Class that is responsible for deserialization entry:
 * <code>accessPoint</code> which is defined as follows.
 *
 * <pre>
 *       &lt;xsd:element name="accessPoint" type="tns:AccessPoint" abstract="true"/&gt;
 *       &lt;xsd:complexType name="AccessPoint" mixed="true" abstract="true"&gt;
 *               &lt;xsd:simpleContent&gt;
 *                       &lt;xsd:extension base="xsd:string"&gt;
 *                               &lt;xsd:attribute name="useType" type="xsd:string" use="optional"/&gt;
 *                       &lt;/xsd:extension&gt;
 *               &lt;/xsd:simpleContent&gt;
 *       &lt;/xsd:complexType&gt;
 * </pre>
 *
 */
public class AccessPointDeserializer implements XMLDeserializer,
        Deserializer {
    /**
     * Return one Deserializer instance for all entries. Stateless.
     */
    public static final AccessPointDeserializer deserializer = new AccessPointDeserializer();

    /**
     * The instance holds no state, so one shared object serves every caller and thread.
     */
    public static AccessPointDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Builds the attribute list, lets the worker read useType and the content, and then requires
     * that the element closes.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map map)
            throws MessageProcessingException {
        AccessPoint uddiObject = new AccessPoint();

        Vector atts = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            // XMLSchema-instance attributes such as xsi:type are skipped. Every other attribute is
            // copied into a fresh Attribute before the tokenizer advances, and the worker later
            // reads and removes the copies.
            Attribute att = token.getAttribute(i);
            // this attribute is from XMLSchema-instance, ignore it
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(att.uri)) {
                continue;
            }
            Attribute copy = new Attribute();
            att.writeTo(copy);
            atts.add(copy);
        }
        try {
            int tok = dataTokenizer.next();
            // Passing true makes any attribute other than useType an error.
            tok = deserialize(dataTokenizer, token, map, uddiObject, atts, true, tok);
            // the element has to be closed after its content
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {"
                        + dataTokenizer.getNamespace() + "}"
                        + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return uddiObject;
    }

    /**
     * Returns the token type that follows the content, leaving the tokenizer positioned there for
     * the caller.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map map,
            AccessPoint uddiObject, Vector atts, boolean checkAttributes, int tok)
            throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            Iterator it = null;

            // deserialize all attributes

            String useType = null;

            it = atts.iterator();
            while (it.hasNext()) {
                Attribute att = (Attribute) it.next();
                // Only an attribute with a non-null value, the local name useType and an empty or
                // null namespace matches.
                if ((att.value != null) && ("useType".equals(att.localName))
                    && ((((att.uri == null) || (att.uri.length() == 0)) && ("").length() == 0) || ((att.uri != null) && (att.uri
                            .equals(""))))) {
                    useType = new String(StringDeserializer.deserialize(att.value));
                    uddiObject.setUseType(useType);
                    // Removing the match keeps it out of the leftover check below. The break means
                    // only the first useType is taken, so a second one stays in the list.
                    it.remove();
                    break;
                }
            }

            // With two leftovers a and b, the message lists them as "a, b". The six-argument
            // overload skips this check and leaves unknown attributes in atts for its caller.
            if (checkAttributes && atts.size() != 0) {
                String attributes = "";

                it = atts.iterator();

                while (it.hasNext()) {
                    Attribute att = (Attribute) it.next();
                    if (attributes.length() != 0) {
                        attributes += ", " + att.toString();
                    } else {
                        attributes += att.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            // goto content of an entry //
            boolean isEmptyElement = false;
            String value;
            // An empty element has no CONTENT token, so its value becomes "" and tok is returned
            // unchanged.
            if (tok == Tokenizer.CONTENT) {
                value = dataTokenizer.readContent();
                uddiObject.setValue(value);
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            } else {
                value = "";
                uddiObject.setValue(value);
            }

            // This can only fail if readContent returned null.
            if (value == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}value).");
            }

            return tok;

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * It is used by other deserializers for deserialize inner content.
     * <p>
     * For more Help see deserialize method.
     *
     * @param uddiObject
     *            accessPoint to fill.
     * @return int token type from which the next reading continues.
     * @throws MessageProcessingException
     *             thrown if an error occure.
     */
    public int deserialize(Tokenizer dataTokenizer, Token t, java.util.Map map,
            AccessPoint uddiObject, Vector atts, int tok)
            throws org.garnetor.xmlrpc.MessageProcessingException {
        // Passes false, so attributes other than useType are neither reported nor rejected.
        return deserialize(dataTokenizer, t, map, uddiObject, atts, false, tok);
    }

    /**
     * The deserializer mapping can be defined for entry
     * <code>accessPoint</code> thru
     * {@link org.ixretia.wasp.webservice.ServiceClientContext#getContextData()}.
     * Before deserialization this method checks if on context
     * <code>deserializationMapping</code> key entry has registered
     * {@link org.ixretia.uddi.client.serialization.Deserializer} instance for
     * specified class. If mapping contains specified class, this object will be
     * used for deserialization, otherwise this deserializer will be used.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token t, Class cls,
            DeserializationContext dc, DeserializationChain chain)
            throws MessageProcessingException {
        // The client context's lookup runs last and replaces the endpoint's result whenever a
        // client context exists, even when its map entry is absent. The defaults apply only if
        // both lookups leave null.
        Map map = null;
        ServiceEndpointContext sec = Current.getServiceEndpointContext();
        if (sec != null) {
            map = (Map) sec.getContextData().get("deserializationMapping");
        }
        ServiceClientContext scc = Current.getServiceClientContext();
        if (scc != null) {
            map = (Map) scc.getContextData().get("deserializationMapping");
        }
        if (map == null) {
            map = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs the abstract accessPoint element with the actual element name at the
            // tokenizer, so a substituted element can have its own deserializer. The mapped
            // Deserializer receives the same map.
            if (map.containsKey(new DeserializationMappingKey(new QName(
                    "urn:uddi-org:api_v3", "accessPoint"), new QName(dataTokenizer
                    .getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) map.get(new DeserializationMappingKey(
                        new QName("urn:uddi-org:api_v3", "accessPoint"), new QName(
                                dataTokenizer.getNamespace(), dataTokenizer
                                        .getLocalName())))).deserialize(
                        dataTokenizer, t, map);
            }

            // With no mapping for this element, the built-in parsing above is used.
            return deserialize(dataTokenizer, t, map);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Both AccessPointDeserializer and AccessPointSerializer return this same mechanism string.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * There is no configuration to read, which fits the single shared stateless instance.
     */
    public void init(Configurable c) {
        // do nothing
    }
}
