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
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserialization engine for <b><a href='Name.html'>Name</a></b> object. It performs deserialization of
 * xml to <a href='Name.html'>Name</a>  java object.
 * It is used in deserialization chain.
 * <p>Deserialization mechanism is define by type of the <code>Deserializer</code></p>
 * <p><b>NOTE:</b><br> Annotations <code>//@!element</code> and <code>@!begin</code><code>@!end</code>indicate where  code for adding extensions must be inserted.
 * </p>
 *
 * @see    Name
 * @see    Deserializer
 */
public class NameDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared stateless instance.
     */
    public static final NameDeserializer deserializer = new NameDeserializer();

    public static NameDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Method that initializes new Name java object and starts deserialization of the xml.
     * This method is for overriding deserialization mechanism.
     *
     * @param     dataTokenizer - XML Tokenizer
     * @param     token
     * @param     mapping map of user defined {@link org.ixretia.uddi.client.serialization.DeserializationMappingKey} and {@link org.ixretia.uddi.client.serialization.DeserializationMappingValue} how to deserialize deffined types.
     * @return    Object of java type deserialized from input.
     * @exception MessageProcessingException
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Name name = new Name();
        Vector usedAttribute = new Vector();

        // store attributes, except those from the XML Schema instance namespace
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // xsi attributes are excluded so a type hint does not count as unexpected; xml:lang is
            // taken out later.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                // Copied because the tokenizer reuses its token across reads.
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {

            // Uses next rather than skipping whitespace, because whitespace here can be part of
            // the text value.
            int tok = dataTokenizer.next();
            //@!begin
            //@!end
            tok = deserialize(dataTokenizer, token, mapping, name, usedAttribute, true, tok);
            // Only an end token is accepted after the text; a child element inside name fails the
            // parse.
            if (tok != Tokenizer.END_TOKEN) throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return name;
    }

    /**
     * <p>NOTE: use method without checkAttribute if using this method or do not use it at all</p>
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Name name, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer ds = null;
            //@!attribute
            String valueField = null;

            // Default value
            String lang = null;

            // take the xml:lang attribute out of the stored attributes
            Iterator it = usedAttribute.iterator();
            while (it.hasNext()) {
                Attribute a = (Attribute) it.next();
                // Matches lang only in the XML namespace; the no-namespace branch can never hold
                // since that URI's length is never 0, so a bare lang attribute stays unexpected.
                if (a.value != null && "lang".equals(a.localName) && ((a.uri == null || a.uri.length() == 0) && "http://www.w3.org/XML/1998/namespace".length() == 0 || a.uri != null && a.uri.equals("http://www.w3.org/XML/1998/namespace"))) {
                    lang = new String(StringDeserializer.deserialize(a.value));
                    name.setLang(lang);
                    // Removed so the leftover check below does not reject xml:lang; only the first
                    // match is taken.
                    it.remove();
                    break;
                }
            }
            // Leftover attributes are rejected only from the top-level entry point.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attr = "";
                it = usedAttribute.iterator();
                while (it.hasNext()) {
                    Attribute a = (Attribute) it.next();
                    if (attr.length() != 0) {
                        attr = attr + ", " + a.toString();
                    } else {
                        attr = attr + a.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attr + " in " + token.toString());
            }

            boolean optional = false;

            // parse extensions
            //@!begin
            //@!end

            // test if optional field has content
            if (tok == Tokenizer.CONTENT) {
                //@!element
                //@!optional
                valueField = dataTokenizer.readContent();

                name.setValue(valueField);
                // Moves past whitespace to the closing token checked by the caller.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            }
            //or setting default value
            else {
                // An empty element yields an empty string rather than null, so the required-value
                // check below cannot fail on this path.
                valueField = "";
                name.setValue(valueField);

            }
            //end if optional

            //Value
            if (valueField == null) throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}value).");

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e2) {
            throw new MessageProcessingException(e2);
        }
        return tok;
    }

    /**
     * Method that fills the given Name java object from the xml.
     * This method is for internal deserialization mechanism.
     *
     * @param     dataTokenizer
     * @param     token
     * @param     mapping map of user defined {@link org.ixretia.uddi.client.serialization.DeserializationMappingKey} and {@link org.ixretia.uddi.client.serialization.DeserializationMappingValue} how to deserialize deffined types.
     * @param     name Name java object that sets values from the xml
     * @param     usedAttribute attributes to pass on another instance
     * @param     tok position of tokenizer
     * @return    new position of tokenizer
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Name name, Vector usedAttribute, int tok) throws MessageProcessingException {
        // Embedded form: attributes beyond xml:lang are not checked, and the caller decides about
        // the remaining token.
        return deserialize(dataTokenizer, token, mapping, name, usedAttribute, false, tok);
    }

    /**
     * Method that deserializes {java.lang.Object}. It overrides definition in
     * <a href='org.garnetor.wasp.serialization.Deserializer'>
     * org.garnetor.wasp.serialization.Deserializer</a> interface
     *
     * @param  dataTokenizer
     * @param  token
     * @param  targetClass type of requested deserialized object
     * @param  context user defined deserialization context.
     * @param  chain rest of the deserialization chain to assign control to.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;

        // main way hou to pass dynamically map on server side
        ServiceEndpointContext serviceContext = Current.getServiceEndpointContext();
        if (serviceContext != null) mapping = (Map) serviceContext.getContextData().get("deserializationMapping");

        // main way hou to pass dynamically map on client side
        ServiceClientContext clientContext = Current.getServiceClientContext();
        // The client-side map takes priority over the server-side map when both are set.
        if (clientContext != null) mapping = (Map) clientContext.getContextData().get("deserializationMapping");

        //if no extensions defined use default map
        if (mapping == null) mapping = ExtensionMapping.deserializationMapping;

        try {
            // testing mapping
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

                // return user defined deserializer if exists
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }

        //or deserialize with local deserializer
        return deserialize(dataTokenizer, token, mapping);
    }

    /**
     * Method that returns the mechanism type
     */
    public String getMechanismType() {
        // Same mechanism type as the other serializers in this package.
        return "ixretia:xmlser/1.0";
    }

    /**
     * <p><b>NOTE: the configuration is not supported, please do not use this method.</b></p>
     */
    public void init(Configurable conf) {
    }

}
