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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Phone;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserialize the <phone></phone> tag.
 * <p>
 *
 * <b>Structure</b>
 * <pre>
 * &lt;element name="phone" type="uddi:phone" /&gt;
 * &lt;complexType name="phone"&gt;
 * &lt;simpleContent&gt;
 *  &lt;extension base="string"&gt;
 *   &lt;attribute name="useType" type="string" use="optional" /&gt;
 *  &lt;/extension&gt;
 * &lt;/simpleContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
public class PhoneDeserializer implements XMLDeserializer, Deserializer {

    /**
     * One shared instance serves every call; the deserializer keeps no per-call state.
     */
    public static final PhoneDeserializer deserializer = new PhoneDeserializer();

    public static PhoneDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Deserialize Phone
     *
     * @param dataTokenizer     tokenizer
     * @param token             token
     * @param deserializationMapping  deserialization mapping
     * @return                  phone bean
     * @exception MessageProcessingException    when there has been an error during deserialization
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping) throws MessageProcessingException {

        // phone
        Phone phone = new Phone();

        // add all attributes to vector of attributes
        Vector attributes = new Vector();
        // Attributes are copied because the token may be reused by the tokenizer once it advances.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute a = token.getAttribute(i);
            // xsi attributes such as xsi:type are framework metadata and are dropped so they are
            // not reported as unexpected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(a.uri)) {
                Attribute toAdd = new Attribute();
                a.writeTo(toAdd);
                attributes.add(toAdd);
            }
        }

        try {
            // move to next tag
            int tokenReturn = dataTokenizer.next();

            // Passing true makes any attribute other than useType an error at this top level.
            tokenReturn = deserialize(dataTokenizer, token, deserializationMapping, phone, attributes, true, tokenReturn);

            if (tokenReturn != Tokenizer.END_TOKEN) {
                // After the content only the end tag may follow; a child element here means the
                // input does not fit the simple-content schema.
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        }
        catch (IOException e) {
            throw new MessageProcessingException(e);
        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
        catch (Exception e) {
            // Every failure, including runtime exceptions, is turned into
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        }

        return phone;
    }

    /**
     * Deserialize Phone
     *
     * @param dataTokenizer     tokenizer
     * @param token             token
     * @param deserializationMapping  deserialization mapping
     * @param result            target of deserialization
     * @param attributes        yet unprocessed attributes
     * @param checkAttributes   true if unprocessed attributes are an error
     * @param tokenReturn       current token
     * @return                  token following the element content
     * @exception MessageProcessingException    when there has been an error during deserialization
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping,
                            Phone result, Vector attributes,
                            boolean checkAttributes, int tokenReturn)
            throws MessageProcessingException {

        try {
            Deserializer deserializer = null;
            String sValue = null;

            // check for useType
            String useType = null;
            for (Iterator i = attributes.iterator(); i.hasNext() ;) {
                Attribute a = (Attribute) i.next();
                // Only an unqualified useType matches: the uri must be null or empty.
                if ((a.value != null && "useType".equals(a.localName)) &&
                        (((a.uri == null || a.uri.length() == 0) && "".length() == 0) ||
                        (a.uri != null && a.uri.equals("")))) {
                    // Removing the matched attribute leaves only unprocessed ones in the vector
                    // for the check below and for callers using the public overload.
                    useType = new String(StringDeserializer.deserialize(a.value));
                    result.setUseType(useType);
                    i.remove();
                    break;
                }
            }

            // Only the top-level call rejects leftovers; the public overload passes false, leaving
            // extra attributes for an extending caller.
            if (checkAttributes && attributes.size() != 0) {
                String attributesMsg = "";
                for (Iterator it = attributes.iterator(); it.hasNext();) {
                    Attribute a = (Attribute) it.next();
                    if (attributesMsg.length() != 0) {
                        // Leftover attributes are joined with ", ", for example two extras give
                        // "a, b".
                        attributesMsg = attributesMsg + ", " + a.toString();
                    }
                    else {
                        attributesMsg = attributesMsg + a.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributesMsg + " in " + token.toString());
            }

			boolean isNotExtension = false;

            if (tokenReturn == Tokenizer.CONTENT) {
                // get value
                sValue = dataTokenizer.readContent();
                result.setValue(sValue);
                // Whitespace after the text is skipped so the caller sees the end tag token (3)
                // directly.
                tokenReturn = SerializationHelper.nextNonWhitespace(dataTokenizer);
            }
            else {
                // No character data, as in <phone/>, gives an empty string value, not null.
                sValue = "";
                result.setValue("");
            }

            // check that element contains value
            if (sValue == null) {
                // Reached only if readContent returns null; the empty-element branch above always
                // sets a non-null value.
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}value).");
			}

			// The returned token lets the caller check what follows the content.
			return tokenReturn;
        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
        catch (Exception e) {
            throw new MessageProcessingException(e);
        }


    }

    /**
     * Deserialize Phone
     *
     * @param dataTokenizer     tokenizer
     * @param token             token
     * @param deserializationMapping  deserialization mapping
     * @param result            target of deserialization
     * @param attributes        yet unprocessed attributes
     * @param tokenReturn       current token
     * @return                  token following the element content
     * @exception MessageProcessingException    when there has been an error during deserialization
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping,
                           Phone result, Vector attributes, int tokenReturn)
            throws MessageProcessingException {

        // Entry point for callers extending phone: unprocessed attributes stay in the vector and
        // are not reported.
        return deserialize(dataTokenizer, token, deserializationMapping, result, attributes, false, tokenReturn);
    }

    /**
     * Deserialize Phone
     *
     * @param data          to be deserialized
     * @param token         of current element
     * @param clazz         reflection class
     * @param context       deserialization context
     * @param mapping       deserialization chain
     * @return          object
     * @exception MessageProcessingException     when there has been an error during deserialization
     */
    public Object deserialize(Tokenizer data, Token token, Class clazz, DeserializationContext context, DeserializationChain mapping)
            throws MessageProcessingException {

        Map deserializationMapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            // Like the serializers, a client context mapping replaces an endpoint one, and the
            // static default is used when neither supplies one.
            deserializationMapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			deserializationMapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
		}

        if (deserializationMapping == null) deserializationMapping = ExtensionMapping.deserializationMapping;

        try {
            // The key pairs the expected phone element with the actual element name read, so a
            // registered extension element gets its own deserializer.
            if (deserializationMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "phone"), new QName(data.getNamespace(), data.getLocalName()))))
                return ((Deserializer) deserializationMapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "phone"), new QName(data.getNamespace(), data.getLocalName())))).deserialize(data, token, deserializationMapping);
            else {
                // No extension registered: parse with the standard phone rules.
                return deserialize(data, token, deserializationMapping);
            }
        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }


    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }


    public void init(Configurable configuration) { }

}
