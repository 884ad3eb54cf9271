/*
 * Reads a UDDI v3 relatedBusinessesList element from a Tokenizer into a RelatedBusinessesList. The
 * framework entry point picks a deserialization mapping from the current service context. It then
 * either hands the element to a mapped Deserializer or to the Map-taking deserialize, which copies
 * the element's non-xsi attributes and drives the private worker. The worker takes the optional
 * truncated attribute, then reads child elements strictly in the order listDescription,
 * businessKey, relatedBusinessInfos. Each child is read either as the standard v3 element or
 * through a mapping entry keyed by the standard name plus the actual element name. It returns the
 * type of the first token it did not consume, and the caller checks that this is the closing tag.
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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.ixretia.uddi.client.v3.struct.RelatedBusinessInfo;
import org.ixretia.uddi.client.v3.struct.RelatedBusinessInfoArrayList;
import org.ixretia.uddi.client.v3.struct.RelatedBusinessesList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Has no instance fields, so the shared instance from getInstance can serve every call; all
 * parsing state lives in locals and in the Tokenizer and Token passed in.
 */
public class RelatedBusinessesListDeserializer implements XMLDeserializer, Deserializer {


    /**
     * Returns <CODE>RelatedBusinessesList</CODE> instance.
     *
     * @return <CODE>RelatedBusinessesList</CODE> in <code>Object</code>.
     * @exception MessageProcessingException if error occurred.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map                mapping ) throws MessageProcessingException {
        RelatedBusinessesList relatedBusinessesList     = new RelatedBusinessesList();
        // Attributes are copied out because the same Token object is refilled by later readToken
        // calls; xsi attributes are left out so they are never reported as unexpected.
        Vector                usedAttribute                           = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // skip xsi:* attributes
                if (!("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))) {
                    Attribute copy = new Attribute();
                    attribute.writeTo(copy);
                    usedAttribute.add(copy);
                }
        }

        try {
            int tokenType;
            // Positions the tokenizer on the first child, or on the closing tag of an empty
            // element, so the worker starts with a valid tokenType.
            tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tokenType = deserialize(dataTokenizer, token, mapping,
                    relatedBusinessesList, usedAttribute, true, tokenType);
            // Any token other than the end tag means a child came out of order or was unknown. For
            // example, a second businessKey after relatedBusinessInfos stops the worker early and
            // is rejected here.
            if (tokenType != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {"
                    + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return relatedBusinessesList;
        } catch (IOException ioex) {
            throw new MessageProcessingException(ioex);
        } catch (TokenizerException te) {
            throw new MessageProcessingException(te);
        } catch (Exception ex) {
            throw new MessageProcessingException(ex);
        }
    }

    /**
     * checkAttribute decides whether leftover attributes are an error. tokenType must be the type
     * of the token the tokenizer currently stands on, and the returned value is the type of the
     * first token after the last child consumed.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token,
    Map                mapping,
    RelatedBusinessesList relatedBusinessesList,
    Vector                usedAttribute,
    boolean                checkAttribute,
    int                    tokenType)
    throws MessageProcessingException {

        try {

            Deserializer         deserializer         = null;
            ListDescription         listDescription         = null;
            String                     businessKey             = null;
            RelatedBusinessInfoArrayList    relatedBusinessInfoArrayList     = null;
            RelatedBusinessInfo     relatedBusinessInfo     = null;
            Boolean                             truncated = null;

            for (Iterator it = usedAttribute.iterator(); it.hasNext();) {
                Attribute attribute = (Attribute) it.next();

                // Matches only an unqualified truncated attribute with a value, since the uri test
                // accepts just null or empty. Because of the break only the first match is taken,
                // so a duplicate stays in the vector and is reported below when checkAttribute is
                // true.
                if (attribute.value != null   &&
                    "truncated".equals(attribute.localName) &&
                    (((attribute.uri == null || attribute.uri.length() == 0) &&
                    "".length() == 0) || (attribute.uri != null                 &&
                    attribute.uri.equals("")))
                 ) {
                    truncated = new Boolean(StringDeserializer.deserialize(attribute.value));
                    relatedBusinessesList.setTruncated(truncated);
                    // Removing the matched attribute keeps it out of the unexpected-attribute
                    // check that follows.
                    it.remove();
                    break;
                }
            }


            if (checkAttribute) {
                // Any attribute still left, e.g. foo="1" beside truncated, is listed
                // comma-separated in the error together with the element's token.
                if (usedAttribute.size() != 0) {
                    String         attributes = "";
                    Attribute    attribute;
                    for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                        attribute = (Attribute) iterator.next();
                        if (attributes.length() != 0)
                        attributes += ", " + attribute.toString();
                        else
                        attributes += attribute.toString();
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) "
                        + attributes + " in " + token.toString());
                }
            }

            boolean isNotExtension = false;

            // Loads the current start tag into token so the element deserializers below see its
            // attributes; every branch that consumes a child repeats this after advancing.
            dataTokenizer.readToken(token);
            // isNotExtension is set as a side effect: true for the standard v3 listDescription,
            // otherwise the mapping is asked for the standard name paired with the actual element
            // name. When neither matches, listDescription stays unset and the same token is
            // offered to the businessKey test.
            if (tokenType != Tokenizer.END_TOKEN &&
            ((isNotExtension = ("listDescription".equals(dataTokenizer.getLocalName()) &&
            "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
            mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","listDescription"), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))))
            {
                if(isNotExtension ) {

                // Deserialize the standard element

                listDescription = (ListDescription) ListDescriptionDeserializer.getInstance().deserialize(dataTokenizer, token,
                    mapping);
                relatedBusinessesList.setListDescription(listDescription);
                // Skips whitespace to the next sibling and reloads token, so tokenType and token
                // stay in step for the next test.
                tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);

                } else {

                // Deserialize it as an extension

                deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "listDescription")
                    , new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())));
                // The mapped Deserializer must return a ListDescription or the cast fails and is
                // wrapped as a MessageProcessingException.
                listDescription = (ListDescription) deserializer.deserialize(dataTokenizer, token,
                    mapping);
                    relatedBusinessesList.setListDescription(listDescription);
                    tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Same standard-or-mapped test for businessKey; if the child is absent nothing fails
            // here, and the check happens at the end of the method.
            if (tokenType != Tokenizer.END_TOKEN &&
            ((isNotExtension = ("businessKey".equals(dataTokenizer.getLocalName()) &&
            "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
            mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","businessKey"), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))))
            {
                if(isNotExtension ) {

                // Deserialize the standard element

                businessKey = StringDeserializer.deserialize(dataTokenizer, token);
                relatedBusinessesList.setBusinessKey(businessKey);
                tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);

                } else {

                // Mapped elements are read as plain strings as well

                businessKey = StringDeserializer.deserialize(dataTokenizer, token);
                relatedBusinessesList.setBusinessKey(businessKey);
                tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
                }
            }
            // The wrapper is matched only by its standard name, never through the mapping.
            if (tokenType != Tokenizer.END_TOKEN &&
            "relatedBusinessInfos".equals(dataTokenizer.getLocalName()) &&
            "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
            {
                dataTokenizer.readToken(token);

                // Any non-xsi attribute on the wrapper is rejected; the message names the element
                // rather than the attribute.
                for (int i = 0; i < token.getAttributeCount(); i++) {
                    Attribute attribute = token.getAttribute(i);
                    // skip xsi:* attributes
                    if (!("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))) {
                        throw new MessageProcessingException("Unexpected input attribute {"
                            + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                    }
                }
                tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
                // If the first child is neither a standard nor a mapped relatedBusinessInfo, the
                // list property is not set at all.
                if ((tokenType != Tokenizer.END_TOKEN &&
                (isNotExtension = ("relatedBusinessInfo".equals(dataTokenizer.getLocalName()) &&
                "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))) ||
                mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","relatedBusinessInfo"), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))
                {
                    // Loops while each sibling is a standard relatedBusinessInfo or has a mapped
                    // Deserializer. Because of short-circuiting, deserializer is only looked up
                    // when the standard test fails, which is the only case where the extension
                    // branch uses it.
                    while((tokenType != Tokenizer.END_TOKEN &&
                    (isNotExtension = ("relatedBusinessInfo".equals(dataTokenizer.getLocalName()) &&
                    "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))) ||
                    (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "relatedBusinessInfo")
                        , new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))  != null
                    )
                    {
                        // Created lazily on the first item read.
                        if (relatedBusinessInfoArrayList == null) relatedBusinessInfoArrayList = new RelatedBusinessInfoArrayList();

                        if(isNotExtension ) {

                        // Deserialize the standard element

                            relatedBusinessInfo = (RelatedBusinessInfo) RelatedBusinessInfoDeserializer.getInstance().deserialize(dataTokenizer,
                            token, mapping);
                            relatedBusinessInfoArrayList.add(relatedBusinessInfo);
                        } else {

                        // Deserialize it as an extension


                            relatedBusinessInfo = (RelatedBusinessInfo) deserializer.deserialize(dataTokenizer,
                            token, mapping);
                            relatedBusinessInfoArrayList.add(relatedBusinessInfo);
                        }
                        tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                relatedBusinessesList.setRelatedBusinessInfoArrayList(relatedBusinessInfoArrayList);
                }
                // Steps over the wrapper's closing tag so tokenType describes whatever follows
                // relatedBusinessInfos.
                tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
            }
            // businessKey is the only required child: a list holding just listDescription and
            // relatedBusinessInfos fails here even though every child parsed.
            if (businessKey == null)
            throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}businessKey).");

            return tokenType;
        }
        catch (TokenizerException tex) {
            throw new MessageProcessingException(tex);
        }
        catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Runs the worker with checkAttribute false, so any attributes left in usedAttribute after
     * truncated is taken are ignored. The caller must already have positioned the tokenizer and
     * must pass the current tokenType.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token,
    Map mapping,
    RelatedBusinessesList    relatedBusinessesList,
    Vector            usedAttribute,
    int                tokenType)
    throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, relatedBusinessesList,
            usedAttribute, false, tokenType);
    }


    public static final RelatedBusinessesListDeserializer deserializer = new RelatedBusinessesListDeserializer();

    public static RelatedBusinessesListDeserializer getInstance() {
        return deserializer;
    }

    public void init(Configurable conf) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {

        // A client context replaces whatever the endpoint context supplied, even with null. Only a
        // null result falls back to the global ExtensionMapping table.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

        if (serviceEndpointContext != null)
        {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
        {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null)
        {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs the standard relatedBusinessesList name with the element actually
            // found, so a registered extension element is handed whole to its own Deserializer.
            if(mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "relatedBusinessesList"),
                new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

                return ((Deserializer) mapping.get(new DeserializationMappingKey(
                        new QName("urn:uddi-org:api_v3", "relatedBusinessesList"),
                        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).
                        deserialize(dataTokenizer, token, mapping);
            }
            else {
                // With no mapping entry, the element is parsed as the standard one using the
                // chosen map, which still decides how nested extension children are read.
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch(TokenizerException te) {
            throw new MessageProcessingException(te);
        }
    }
}
