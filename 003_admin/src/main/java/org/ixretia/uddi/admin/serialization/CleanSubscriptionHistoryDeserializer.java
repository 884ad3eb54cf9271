/*
 * Reads a cleanSubscriptionHistory XML element into a CleanSubscriptionHistory object. The
 * framework entry point picks a deserialization mapping from the current endpoint or client
 * context, falling back to ExtensionMapping's default, and hands the whole element to a registered
 * replacement deserializer when the mapping has one for it. Otherwise the Map-taking deserialize
 * records the element's attributes, rejects any that are present, and reads at most one authInfo
 * and then at most one olderThan child, in that order. One shared instance is exposed through the
 * static field and getInstance.
 */
package org.ixretia.uddi.admin.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Date;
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
import org.ixretia.uddi.admin.struct.CleanSubscriptionHistory;
import org.ixretia.uddi.admin.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.DateDeserializer;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CleanSubscriptionHistoryDeserializer implements XMLDeserializer, Deserializer {
    public static final CleanSubscriptionHistoryDeserializer deserializer = new CleanSubscriptionHistoryDeserializer();

    public static CleanSubscriptionHistoryDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        CleanSubscriptionHistory uddiObject = new CleanSubscriptionHistory();
        Vector usedAttribute = new Vector();
        // Attributes are copied because the same Token object is refilled later by readToken,
        // which would overwrite them.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            org.garnetor.xml.Attribute attr = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as xsi:type, are left out and
            // so never cause a rejection.
            if (!UDDI_NAMESPACE_URI_SCHEMA_XSI.equals(attr.uri)) {
                org.garnetor.xml.Attribute attrCopy = new org.garnetor.xml.Attribute();
                attr.writeTo(attrCopy);
                usedAttribute.add(attrCopy);
            }
        }
        int tok;
        try {
            // Skips whitespace to the first child or the end tag; the token kind found is passed
            // to the private deserialize, which returns the kind left after the last child it
            // read.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, true, tok);
            // Anything but the end tag after the two optional children is rejected; for example,
            // olderThan followed by authInfo fails, because the authInfo pass stops at olderThan,
            // olderThan is read, and authInfo is then left over.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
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
     * root is true only from the Map-taking entry point, so the six-argument public overload skips
     * the attribute check.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map _defaultMapping, CleanSubscriptionHistory uddiObject, Vector usedAttribute, boolean root, int tok) throws MessageProcessingException {
        Deserializer deserializer;
        boolean extension;
        try {
            String authInfo = null;
            Date olderThan = null;
            // Any recorded attribute makes the element invalid, and all of them are named in the
            // message, joined with ", ".
            if ((root) && (usedAttribute.size() != 0)) {
                String attrList = "";
                for (Iterator e = usedAttribute.iterator(); e.hasNext();) {
                    org.garnetor.xml.Attribute attr = (org.garnetor.xml.Attribute)e.next();
                    if (attrList.length() != 0) {
                        attrList += ", " + attr.toString();
                    } else {
                        attrList += attr.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attrList + " in " + token.toString());
            }
             // Loads the current start tag into token, which the String and Date deserializers
             // receive along with the tokenizer.
             dataTokenizer.readToken(token);
            // Each for(;;) block runs at most once and ends in break, so each child is read at
            // most once; a repeated authInfo is not consumed here and is rejected by the caller.
            for (;;) {
               if (tok == Tokenizer.END_TOKEN) break;

               extension = false;
                if (dataTokenizer.getLocalName().equals("authInfo") && dataTokenizer.getNamespace().equals("urn:uddi-org:api_v3")) {
                } else {
                    // An element with another name is still read as authInfo when the mapping
                    // registers it as a substitute for the UDDI v3 authInfo; otherwise the block
                    // stops without consuming it, leaving it for the olderThan block or the
                    // caller.
                    if(!_defaultMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                        break;
                    }
                    extension = true;
                }

                
                if (extension) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    uddiObject.setAuthInfo(authInfo);

                    // Moves to the next element and refills token so the following block sees it.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    uddiObject.setAuthInfo(authInfo);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                break;
            }
            for (;;) {
               if (tok == Tokenizer.END_TOKEN) break;

               extension = false;
                // The same one-pass pattern applies to olderThan in the administration namespace,
                // whose text is parsed by DateDeserializer.
                if (dataTokenizer.getLocalName().equals("olderThan") && dataTokenizer.getNamespace().equals("http://ixretia.com/uddi/administrationUtils/5.0")) {
                } else {
                    if(!_defaultMapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/administrationUtils/5.0", "olderThan"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                        break;
                    }
                    extension = true;
                }

                
                if (extension) {
                    olderThan = DateDeserializer.deserialize(dataTokenizer, token);
                    uddiObject.setOlderThan(olderThan);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    olderThan = DateDeserializer.deserialize(dataTokenizer, token);
                    uddiObject.setOlderThan(olderThan);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                break;
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        // The returned kind lets the caller tell whether the element's end tag was reached.
        return tok;
    }

    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, CleanSubscriptionHistory uddiObject, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, false, tok);
    }

    /**
     * The client context is read after the endpoint context, so when both exist the client's entry
     * replaces the endpoint's; if the result is null, ExtensionMapping.deserializationMapping is
     * used.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class objectClass, DeserializationContext deserializationContext, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
        if (endpointContext != null) {
            mapping = (Map)endpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext clientContext = Current.getServiceClientContext();
        if (clientContext != null) {
            mapping = (Map)clientContext.getContextData().get("deserializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs this element's QName with the QName at the tokenizer's position, so an
            // element registered as a substitute for cleanSubscriptionHistory is passed whole to
            // its own Deserializer.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/administrationUtils/5.0", "cleanSubscriptionHistory"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/administrationUtils/5.0", "cleanSubscriptionHistory"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } 
            return deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same mechanism string as CleanSubscriptionHistorySerializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable confArg) {
    }

    /**
     * Namespace whose attributes the attribute check ignores.
     */
    private static final String UDDI_NAMESPACE_URI_SCHEMA_XSI = "http://www.w3.org/2001/XMLSchema-instance";

}
