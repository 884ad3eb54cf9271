/*
 * Reads a {urn:uddi-org:api_v3}tModelInfo element into a new TModelInfo. The framework entry point
 * chooses a deserialization mapping table from the current call context, or the static default. It
 * then either delegates to a deserializer registered for the actual element name or uses the
 * three-argument deserialize. That method copies the start tag's attributes and advances to the
 * first child. It then runs the private worker, which claims tModelKey, rejects leftover
 * attributes, and reads one optional name and then any number of description children in order.
 * The worker returns the token type after the last child it consumed, and the caller requires that
 * to be the element's end.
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
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.TModelInfo;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelInfoDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance returned by getInstance; deserialization state lives in locals and in the
     * TModelInfo being built, not in fields.
     */
    public static final TModelInfoDeserializer deserializer = new TModelInfoDeserializer();

    public TModelInfoDeserializer() {

    }

    public static TModelInfoDeserializer getInstance() {
        return deserializer;
    }

    /**
     * The token argument holds the tModelInfo start tag when this is called.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        TModelInfo uddiObject = new TModelInfo();
        // Working list of attribute copies; the worker removes each attribute it claims, so
        // whatever remains was not recognised.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attr = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as xsi:type, are skipped so
            // they never count as unexpected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
                // Copies are stored so the list does not depend on the token object, which the
                // worker later refills through readToken.
                Attribute copy = new Attribute();
                attr.writeTo(copy);
                usedAttribute.add(copy);
            }
        }
        try {
            // Moves past whitespace to the first child or the end tag and passes that token type
            // on as tok.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, true, tok);
            // Anything left after name and descriptions fails here. For example, an unknown
            // {urn:x}extra element after the last description makes tok a start token, and the
            // error names {urn:x}extra.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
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
     * Worker shared by both public overloads. tok must be the type of the token the tokenizer is
     * currently on, and the returned value is the type of the first token not consumed.
     * checkAttribute decides whether unclaimed attributes are an error.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelInfo uddiObject, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            String tModelKey = null;
            Name nameField = null;
            DescriptionArrayList descriptionArrayList = null;
            Deserializer extDeserializer = null;
            Iterator i = usedAttribute.iterator();
            // Only the first unqualified tModelKey with a non-null value is taken; the break stops
            // the scan, so a second matching attribute stays in the list.
            while (i.hasNext()) {
                Attribute attr = (Attribute) i.next();
                if (attr.value != null) {
                    if ("tModelKey".equals(attr.localName)) {
                        // The test accepts the attribute when its uri is null or empty, meaning an
                        // unqualified attribute.
                        if (((attr.uri == null || attr.uri.length() == 0) && "".length() == 0) || (attr.uri != null && attr.uri.equals(""))) {
                            tModelKey = new String(StringDeserializer.deserialize(attr.value));
                            uddiObject.setTModelKey(tModelKey);
                            // Removing the claimed attribute keeps it out of the
                            // unexpected-attribute check below.
                            i.remove();
                            break;
                        }
                    }
                }
            }
            // For example, a start tag with tModelKey and an unqualified foo attribute leaves only
            // foo here and fails with "Unexpected input attribute(s) foo in …".
            if (checkAttribute) {
                if (usedAttribute.size() != 0) {
                    String attrName = "";
                    Iterator iter = usedAttribute.iterator();
                    while (iter.hasNext()) {
                        Attribute at = (Attribute) iter.next();
                        if (attrName.length() != 0)
                            attrName += ", " + at.toString();
                        else
                            attrName += at.toString();
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + attrName + " in " + token.toString());
                }
            }
            boolean isUddiMember = false;
            // Refills token from the tokenizer's current position, so a nested deserializer
            // receives the child's start tag.
            dataTokenizer.readToken(token);
            if (tok != Tokenizer.END_TOKEN) {
                isUddiMember = ("name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()));
                // A name child is recognised either as the standard element or as any element
                // registered in the mapping as a replacement for the standard name. Anything else
                // leaves nameField null.
                if (isUddiMember || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    if (isUddiMember) {
                        nameField = (Name) NameDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                        uddiObject.setName(nameField);
                        // After each consumed child, the tokenizer moves to the next
                        // non-whitespace token and token is refilled, keeping tok and token in
                        // step for the next test.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    } else {
                        nameField = (Name) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                        uddiObject.setName(nameField);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            }
            // Descriptions are only looked for after the name slot, so their order in the input
            // must match this sequence.
            if ((tok != Tokenizer.END_TOKEN && (isUddiMember = ("description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // The condition sets isUddiMember first and looks up an extension deserializer
                // only when the element is not a standard description; the branch below relies on
                // whichever of the two was set.
                while ((tok != Tokenizer.END_TOKEN && (isUddiMember = ("description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))) || (extDeserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // The list is created on the first description, so with no descriptions
                    // setDescriptionArrayList is never called.
                    if (descriptionArrayList == null) {
                        descriptionArrayList = new DescriptionArrayList();
                    }
                    if (isUddiMember) {
                        descriptionArrayList.add((Description) DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        descriptionArrayList.add((Description) extDeserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                uddiObject.setDescriptionArrayList(descriptionArrayList);
            }
            // Required checks run after the children are read. The name check comes first, so
            // input missing both name and tModelKey reports the missing name.
            if (nameField == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}name).");
            }
            if (tModelKey == null) {
                throw new MessageProcessingException("Missing required input attribute (tModelKey).");
            }
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Public variant that skips the unexpected-attribute check and leaves unclaimed attributes in
     * usedAttribute for the caller to handle.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelInfo uddiObject, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, false, tok);
    }

    /**
     * Framework entry point. The mapping table is chosen as in the serializers: client context
     * over endpoint context, then the static default.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetType, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext serviceContext = Current.getServiceEndpointContext();
        if (serviceContext != null) {
            mapping = (Map) serviceContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            // The key pairs the expected tModelInfo name with the actual element name, so an
            // element such as {urn:x}myInfo is handled only if a deserializer is registered for
            // that pair.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public void init(Configurable c) {
    }

    /**
     * Mechanism identifier matching the one the serializers report.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
