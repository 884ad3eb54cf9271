/*
 * Parses a get_businessDetail element in the approval namespace into a Get_businessDetail object.
 * The framework entry point looks in a mapping keyed by element name for a replacement
 * deserializer before anything else. Otherwise the default path copies the element's non-xsi
 * attributes into one list that two steps share: the client-level v3 deserializer goes first, then
 * this class's step claims the unqualified requestId attribute and rejects every attribute still
 * left. requestId must be present, and after both steps the current token must be the element's
 * end.
 */
package org.ixretia.uddi.approval.v3.serialization;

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
import org.ixretia.uddi.approval.v3.struct.Get_businessDetail;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Stateless, with no instance fields, so one shared instance handles all calls.
 */
public class Get_businessDetailDeserializer implements XMLDeserializer, Deserializer {

    public static final Get_businessDetailDeserializer deserializer = new Get_businessDetailDeserializer();

    /**
     * Gives back the shared instance; the client-level counterpart used below is obtained the same
     * way.
     */
    public static Get_businessDetailDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Default parsing path: token carries the start element's attributes; the call returns a
     * filled Get_businessDetail or throws.
     */
    public Object deserialize(Tokenizer dataTokenizer,
                              Token token, Map mapping) throws MessageProcessingException {

        Get_businessDetail get_businessDetail = new Get_businessDetail();

        // Attributes in the XML Schema instance namespace are skipped, so they never count as
        // unexpected; each remaining one is written into a new Attribute, and later steps remove
        // entries from that list.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))) {
                Attribute copiedAttribute = new Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }
        try {
            // The first non-whitespace token code is carried through both steps as tok.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // The client-level step sees the object and the attribute list before this class does,
            // so only what it leaves reaches the requestId search and the leftover check.
            tok = org.ixretia.uddi.client.v3.serialization.Get_businessDetailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping, get_businessDetail, usedAttribute, tok);
            tok = deserialize(dataTokenizer, token, mapping, get_businessDetail, usedAttribute, true, tok);
            // After both steps anything but the end token fails, with the tokenizer's current
            // namespace and local name in the message.
            if (!(tok == Tokenizer.END_TOKEN))
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return get_businessDetail;       
    }


    /**
     * Step used by both entry points: it pulls requestId out of the list, optionally rejects what
     * remains, then requires that requestId was found; tok is returned as received.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_businessDetail get_businessDetail, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;

            {
                String requestId = null;
                Iterator it = usedAttribute.iterator();

                // Claims the first requestId whose namespace is null or empty and whose value is
                // non-null, removes it so it is not reported as leftover, and stops; a namespaced
                // requestId stays in the list and is rejected as unexpected.
                while (it.hasNext()) {
                    Attribute attribute = (Attribute) it.next();
                    if (attribute.value != null && "requestId".equals(attribute.localName) &&
                            ((attribute.uri == null || attribute.uri.length() == 0) && "".length() ==
                                    0 || attribute.uri != null && attribute.uri.equals(""))) {
                        requestId = new String(StringDeserializer.deserialize(attribute.value));
                        get_businessDetail.setRequestId(requestId);
                        it.remove();
                        break;
                    }
                }
                // Only the strict call rejects leftovers: requestId="r1" with bar="y" leaves bar,
                // and the message lists it, comma-separated with any others, followed by the
                // token's text.
                if (checkAttribute) {
                    if (usedAttribute.size() != 0) {
                        String attributes = "";
                        Iterator beIt = usedAttribute.iterator();
                        while (beIt.hasNext()) {
                            Attribute attribute = (Attribute) beIt.next();
                            if (attributes.length() != 0)
                                attributes += ", " + attribute.toString();
                            else
                                attributes += attribute.toString();
                        }
                        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
                    }
                }
                boolean isNotExtension = false;
                // Refreshes the passed Token from the tokenizer before the required-attribute
                // check.
                dataTokenizer.readToken(token);

                // Comes after the leftover check, so an element with a stray attribute and no
                // requestId is reported for the stray attribute.
                if (requestId == null)
                    throw new MessageProcessingException("Missing required input attribute (requestId).");
            }
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Lenient variant, checkAttribute false: it stores requestId and removes it from the list,
     * keeps other attributes for the caller, and still throws when requestId is missing.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_businessDetail get_businessDetail, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, get_businessDetail, usedAttribute, false, tok);
    }

    /**
     * Framework entry point: the mapping is taken from the client context when one exists, else
     * the endpoint context, else the static ExtensionMapping default; a client context overrides
     * the endpoint's mapping even with a null entry, which then drops to the default.
     */
    public Object deserialize(Tokenizer dataTokenizer,
                              Token token, Class targetClass, DeserializationContext context,
                              DeserializationChain chain) throws MessageProcessingException {

        Map mapping = null;

        ServiceEndpointContext endpointCtx = Current.getServiceEndpointContext();
        if (endpointCtx != null) {
            mapping = (Map) endpointCtx.getContextData().get("deserializationMapping");
        }

        ServiceClientContext clientCtx = Current.getServiceClientContext();
        if (clientCtx != null) {
            mapping = (Map) clientCtx.getContextData().get("deserializationMapping");
        }

        if (mapping == null)
            mapping = org.ixretia.uddi.approval.v3.struct.ExtensionMapping.deserializationMapping;

        try {
            // The key joins the fixed get_businessDetail name to the element currently under the
            // tokenizer; a Deserializer registered for that pair takes over, otherwise this
            // class's default path runs.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "get_businessDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "get_businessDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }

    }

    /**
     * Matches the identifier the paired serializer returns.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * No configuration is read.
     */
    public void init(Configurable conf) {
    }

}
