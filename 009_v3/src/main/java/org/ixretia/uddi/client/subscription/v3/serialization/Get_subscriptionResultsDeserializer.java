/*
 * Turns a get_subscriptionResults XML element into a Get_subscriptionResults object. The framework
 * entry point (the context-based deserialize) first chooses a deserialization mapping. It then
 * either hands the element to a deserializer registered for it or calls the three-argument
 * deserialize. That method collects the element's attributes and passes them to the private
 * worker. The worker reads the children in a fixed order: authInfo, subscriptionKey,
 * coveragePeriod, chunkToken. Each child is checked once, at most one of each is read, and the
 * worker then requires subscriptionKey and coveragePeriod. The tokenizer position and the shared
 * Token object are advanced together after each child, so every step depends on the previous one
 * leaving them on the next non-whitespace token.
 */
package org.ixretia.uddi.client.subscription.v3.serialization;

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
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/** Deserializer for the {urn:uddi-org:sub_v3}get_subscriptionResults
 */
public class Get_subscriptionResultsDeserializer implements XMLDeserializer, Deserializer {
    /**
     * The class has no instance fields, so one shared instance serves every caller, and
     * getInstance returns it.
     */
    public static final Get_subscriptionResultsDeserializer deserializer = new Get_subscriptionResultsDeserializer();

    /** Returns an instance of the {@link Get_subscriptionResultsDeserializer} class.
     * @return an instance of the {@link Get_subscriptionResultsDeserializer} class
     * @see java.lang.Object
     */
    public static Get_subscriptionResultsDeserializer getInstance() {
        return deserializer;
    }

    /** Deserializes a {@link org.garnetor.xml.Token} to {@link org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults}.
     * @param dataTokenizer {@link org.garnetor.xml.Tokenizer} which points to a token which will be deserialized
     * @param token {@link org.garnetor.xml.Token} which will be deserialized
     * @param mapping mapping between XML elements and deserializators
     * @return {@link org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults} resulting object
     * @exception {@link org.garnetor.xmlrpc.MessageProcessingException} if deserialization fails
     * @see org.ixretia.uddi.client.serialization.Deserializer
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        // Fields left unset here stay at the struct's defaults when their optional child is
        // absent.
        org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults get_subscriptionResults = new org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults();
        // Collects every attribute outside the XML Schema instance namespace. When the worker is
        // called with testReturnTokenEnd true, a non-empty list is rejected. For example, xsi:type
        // alone passes, while foo="x" fails.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); ++i) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                // The same Token object is later passed to readToken again, so a copy keeps these
                // attribute values for the error message built in the worker.
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        int tok;
        try {
            // Skips whitespace to reach the first child or the end of this element. The returned
            // token type is what the worker tests before each child.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, get_subscriptionResults, usedAttribute, true, tok);
            // After the worker, only the end of this element is acceptable. A second chunkToken,
            // or an element matching none of the four checks, is still current here and is
            // reported by name.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException ioe) {
            // I/O and tokenizer failures are rethrown as MessageProcessingException, so callers
            // deal with one exception type.
            throw new MessageProcessingException(ioe);
        } catch (TokenizerException te) {
            throw new MessageProcessingException(te);
        } catch (Exception ex) {
            throw new MessageProcessingException(ex);
        }
        return get_subscriptionResults;
    }

    /** Reads the child elements in schema order into the given object and returns the type of the token that follows them. */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults get_subscriptionResults, Vector usedAttribute, boolean testReturnTokenEnd, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            String authInfo = null;
            String subscriptionKey = null;
            org.ixretia.uddi.client.subscription.v3.struct.CoveragePeriod coveragePeriod = null;
            String chunkToken = null;
            // Only the three-argument public deserialize passes true. The six-argument overload
            // passes false and skips this attribute check.
            if (testReturnTokenEnd && (usedAttribute.size() != 0)) {
                // Builds a comma-separated list; attributes a and b give "a, b".
                String requiredAttribute = "";
                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    Attribute attr = (Attribute)iterator.next();
                    if (requiredAttribute.length() != 0) {
                        requiredAttribute = requiredAttribute + ", " + attr.toString();
                    } else {
                        requiredAttribute = requiredAttribute + attr.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + requiredAttribute + " in " + token.toString());
            }
            // The assignment inside each condition below sets this flag again for every child, so
            // it always refers to the element currently under the tokenizer.
            boolean isNotExtension = false;
            // Refreshes the shared token from the tokenizer's current position before the first
            // child check, so the child deserializers get the child's start element.
            dataTokenizer.readToken(token);
            // A child matches in two cases: its name is exactly {urn:uddi-org:api_v3}authInfo, or
            // the mapping holds a key pairing that schema name with the element's actual name.
            // When tok is END_TOKEN the test short-circuits and the optional child is skipped.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    // The content is read as text. The tokenizer then moves to the next
                    // non-whitespace token and the token is refreshed, ready for the next check.
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    get_subscriptionResults.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    // For a mapped substitute element the content is also read as text, and the
                    // next token is set up in the same way.
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    get_subscriptionResults.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // subscriptionKey and the later children belong to urn:uddi-org:sub_v3, while authInfo
            // belongs to the api_v3 namespace.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "subscriptionKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:sub_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "subscriptionKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    subscriptionKey = StringDeserializer.deserialize(dataTokenizer, token);
                    get_subscriptionResults.setSubscriptionKey(subscriptionKey);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    subscriptionKey = StringDeserializer.deserialize(dataTokenizer, token);
                    get_subscriptionResults.setSubscriptionKey(subscriptionKey);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // coveragePeriod is a structured child, so both branches hand the tokenizer to another
            // deserializer rather than reading text.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "coveragePeriod".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:sub_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "coveragePeriod"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    // The schema-named element goes to the CoveragePeriod deserializer, which
                    // receives the same mapping so its own children can use extensions.
                    coveragePeriod = (org.ixretia.uddi.client.subscription.v3.struct.CoveragePeriod)org.ixretia.uddi.client.subscription.v3.serialization.CoveragePeriodDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    get_subscriptionResults.setCoveragePeriod(coveragePeriod);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    // For a mapped substitute, the deserializer registered under the same key
                    // builds the value. Its result must be a CoveragePeriod, or the cast fails and
                    // the exception is wrapped below.
                    coveragePeriod = (org.ixretia.uddi.client.subscription.v3.struct.CoveragePeriod)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "coveragePeriod"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    get_subscriptionResults.setCoveragePeriod(coveragePeriod);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // chunkToken is the last optional child. Whatever token follows it is returned to the
            // caller for checking.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "chunkToken".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:sub_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "chunkToken"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    chunkToken = StringDeserializer.deserialize(dataTokenizer, token);
                    get_subscriptionResults.setChunkToken(chunkToken);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    chunkToken = StringDeserializer.deserialize(dataTokenizer, token);
                    get_subscriptionResults.setChunkToken(chunkToken);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // The required checks run only after all four optional checks. For example, children
            // in the order chunkToken then subscriptionKey leave subscriptionKey unread, and the
            // failure is reported here as a missing element.
            if (subscriptionKey == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:sub_v3}subscriptionKey).");
            }

            if (coveragePeriod == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:sub_v3}coveragePeriod).");
            }

            // This is the token type after the last child consumed. The caller decides whether it
            // is acceptable.
            return tok;
        } catch (TokenizerException te) {
            // Tokenizer errors and any other failure, including a bad cast or a null from an
            // extension, are rethrown as MessageProcessingException.
            throw new MessageProcessingException(te);
        } catch (Exception ex) {
            throw new MessageProcessingException(ex);
        }
    }

    /** Deserializes the child elements of {@link org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults} without checking attributes.
     * @param dataTokenizer {@link org.garnetor.xml.Tokenizer} which points to a token which will be deserialized
     * @param token {@link org.garnetor.xml.Token} which will be deserialized
     * @param mapping mapping between XML elements and deserializators
     * @param get_subscriptionResults object which receives the deserialized values
     * @param usedAttribute attributes of the element
     * @param tok type of the current token
     * @return type of the token following the deserialized elements
     * @exception {@link org.garnetor.xmlrpc.MessageProcessingException} if deserialization fails
     * @see org.ixretia.uddi.client.serialization.Deserializer
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults get_subscriptionResults, Vector usedAttribute, int tok) throws MessageProcessingException {

        // Passing false lets a caller that handles the attributes itself reuse the child parsing
        // without the unexpected-attribute check.
        return deserialize(dataTokenizer, token, mapping, get_subscriptionResults, usedAttribute, false, tok);
    }

   /** Deserializes an XML element to {@link org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults}.
    * @param dataTokenizer {@link org.garnetor.xml.Tokenizer} which points to a token which will be deserialized
    * @param token {@link org.garnetor.xml.Token} which will be deserialized
    * @param targetClass class of the resulting object
    * @param context deserialization's context
    * @param chain next deserialization in the chain
    * @return {@link org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults} resulting object
    * @exception {@link org.garnetor.xmlrpc.MessageProcessingException} if deserialization fails
    * @see org.garnetor.wasp.serialization.XMLDeserializer
    * @see org.garnetor.wasp.serialization.DeserializationChain
    */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

        // The mapping comes from the current call context when one is available, falling back to
        // the static default.
        Map mapping = null;
        ServiceEndpointContext serviceContext = Current.getServiceEndpointContext();
        if (serviceContext != null) {
            mapping = (Map)serviceContext.getContextData().get("deserializationMapping");
        }
        // The client context is read after the endpoint context. When both exist, the client's
        // entry replaces the endpoint's, even if the client has no entry and the result is null.
        ServiceClientContext clientContext = Current.getServiceClientContext();
        if (clientContext != null) {
            mapping = (Map)clientContext.getContextData().get("deserializationMapping");
        }

        // The static ExtensionMapping default applies when neither context supplied a mapping.
        if (mapping == null) {
            mapping = org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs the schema name of this element with the element actually under the
            // tokenizer. When a deserializer is registered for that pair, it handles the whole
            // element instead of this class.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "get_subscriptionResults"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // The registered deserializer gets the same tokenizer, token and mapping, and its
                // result is returned as is.
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "get_subscriptionResults"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                // Without a registered override, parsing goes through the three-argument method,
                // which enforces the attribute check and the end-of-element check.
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException te) {
            // A TokenizerException from reading the element's name is rethrown as
            // MessageProcessingException, as on the other entry paths.
            throw new MessageProcessingException(te);
        }
    }

    public String getMechanismType() {
        // Identifies the serialization mechanism this deserializer belongs to, and matches the
        // value returned by the matching serializer.
        return "ixretia:xmlser/1.0";
    }

    /** Configure deserializer extension.
     * @param conf Configurable object.
     */
    public void init(Configurable conf) {}
}
