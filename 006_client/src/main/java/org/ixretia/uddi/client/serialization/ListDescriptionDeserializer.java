package org.ixretia.uddi.client.serialization;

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
import org.ixretia.uddi.client.struct.ExtensionMapping;
import org.ixretia.uddi.client.struct.ListDescription;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserialization engine for <b><a href='ListDescription.html'>ListDescription</a></b> object. It performs deserialization of
 * xml to <a href='ListDescription.html'>ListDescription</a>  java object.
 * It is used in deserialization chain.
 * <p>Deserialization mechanism is define by type of the <code>Deserializer</code></p>
 * <p><b>NOTE:</b><br> Annotations <code>//@!element</code> and <code>@!begin</code><code>@!end</code>indicate where  code for adding extensions must be inserted.
 * </p>
 *
 * @see    ListDescription
 * @see    Deserializer
 */
public class ListDescriptionDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared stateless instance; the class holds no per-call fields, so one object serves every
     * caller.
     */
    public static final ListDescriptionDeserializer deserializer = new ListDescriptionDeserializer();

    /**
     * Any caller gets the same instance, which works because no per-call state is kept.
     */
    public static ListDescriptionDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Method that initializes new ListDescription java object and starts deserialization of the xml.
     * This method is for overriding deserialization mechanism.
     *
     * @param     dataTokenizer - XML Tokenizer
     * @param     token
     * @param     mapping map of user defined {@link org.ixretia.uddi.client.serialization.DeserializationMappingKey} and {@link org.ixretia.uddi.client.serialization.DeserializationMappingValue} how to deserialize deffined types.
     * @return    Object of java type deserialized from input.
     * @exception MessageProcessingException
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        // A new object per call. A child missing from the input leaves its setter uncalled, so the
        // object keeps its own defaults.
        ListDescription listDescription = new ListDescription();
        // Holds the attributes that are not in the XML Schema instance namespace. This type reads
        // no attributes, so any entry here fails the top-level parse.
        Vector usedAttribute = new Vector();

        // store attributes, except those from the XML Schema instance namespace
        for (int i = 0; i < token.getAttributeCount(); i++) {
            // Attributes are read from the token as passed in, before any later read replaces its
            // contents.
            Attribute attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace are dropped here so that a type hint
            // such as xsi:type is never reported as unexpected later.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                // The tokenizer reuses its token, so each attribute is copied before it is kept;
                // keeping the original would let the next read overwrite it.
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        // The nested parse receives the first non-whitespace token type as tok and refreshes the
        // token itself.
        try {

            // skip whitespaces
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            //@!begin
            //@!end
            tok = deserialize(dataTokenizer, token, mapping, listDescription, usedAttribute, true, tok);
            // Token type 3 is treated as the end of this element; anything else left after the
            // three known children is an unknown element and fails the whole parse.
            if (tok != Tokenizer.END_TOKEN) throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // Every failure, including unchecked ones from the nested parse, reaches the caller as
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        }
        // Reached only when the parse ended on END_TOKEN.
        return listDescription;
    }

    /**
     * <p>NOTE: use method without checkAttribute if using this method or do not use it at all</p>
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ListDescription listDescription, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer ds = null;
            //@!attribute
            int includeCountField = 0;
            // These locals start at 0 but reach the object only when their element is read.
            int actualCountField = 0;
            int listHeadField = 0;

            // Only the top-level entry point passes checkAttribute true; when this type is
            // embedded in another, leftover attributes belong to the outer caller and must not
            // fail here.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attr = "";
                Iterator it = usedAttribute.iterator();
                while (it.hasNext()) {
                    Attribute a = (Attribute) it.next();
                    // Joins the names with ", " only between entries, so two attributes print as
                    // "a, b" with no leading separator.
                    if (attr.length() != 0) {
                        attr = attr + ", " + a.toString();
                    } else {
                        attr = attr + a.toString();
                    }
                }
                // Thrown before any child is read, so no setter has run on the object.
                throw new MessageProcessingException("Unexpected input attribute(s) " + attr + " in " + token.toString());
            }

            // Set by each test below: true when the element is the standard one in the client core
            // namespace, false when it matched only through a user mapping. Both branches
            // currently parse the same way.
            boolean optional = false;

            // parse extensions
            //@!begin
            //@!end

            dataTokenizer.readToken(token);

            //first field
            //@!element
            if (tok != Tokenizer.END_TOKEN) {
                //TEST if element matches deserializable element
                if ((optional = ("includeCount".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/uddiclient-core/5.0".equals(dataTokenizer.getNamespace()))) ||
                    mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "includeCount"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                ) { // end test
                    // Through the mapping test, an element with a different name can stand in for
                    // includeCount when the map pairs it with the standard name. Its content is
                    // still read as an integer here.
                    if (optional) {
                        // Children are matched strictly in the order includeCount, actualCount,
                        // listHead; an element out of order is not consumed and is left for the
                        // end check, which rejects it.
                        includeCountField = IntegerDeserializer.deserialize(dataTokenizer, token);
                        // A value is set only when its element is present. For example, an input
                        // holding just listHead leaves includeCount and actualCount at the
                        // object's defaults.
                        listDescription.setIncludeCount(includeCountField);
                        // After each child the tokenizer moves to the next non-whitespace token
                        // and refreshes the token, so the next test sees the following element's
                        // name.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    } else {
                        includeCountField = IntegerDeserializer.deserialize(dataTokenizer, token);
                        listDescription.setIncludeCount(includeCountField);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            } //end optional element 

            //second field
            //@!element
            if (tok != Tokenizer.END_TOKEN) {
                //TEST if element matches deserializable element
                if ((optional = ("actualCount".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/uddiclient-core/5.0".equals(dataTokenizer.getNamespace()))) ||
                    mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "actualCount"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                ) { // end test
                    // When includeCount is absent, this test sees the same token. So any in-order
                    // subset of the three children is accepted, including none.
                    if (optional) {
                        actualCountField = IntegerDeserializer.deserialize(dataTokenizer, token);
                        listDescription.setActualCount(actualCountField);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    } else {
                        actualCountField = IntegerDeserializer.deserialize(dataTokenizer, token);
                        listDescription.setActualCount(actualCountField);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            } //end optional element 

            //ListHead
            //@!element
            if (tok != Tokenizer.END_TOKEN) {
                //TEST if element matches deserializable element
                if ((optional = ("listHead".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/uddiclient-core/5.0".equals(dataTokenizer.getNamespace()))) ||
                    mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listHead"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                ) { // end test
                    // This is the last known child. Whatever token follows is returned so the
                    // caller can make its end check.
                    if (optional) {
                        listHeadField = IntegerDeserializer.deserialize(dataTokenizer, token);
                        listDescription.setListHead(listHeadField);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    } else {
                        listHeadField = IntegerDeserializer.deserialize(dataTokenizer, token);
                        listDescription.setListHead(listHeadField);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            } //end optional element 
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e2) {
            // Any other failure in the child parses leaves as MessageProcessingException, so that
            // is the only type callers need to handle.
            throw new MessageProcessingException(e2);
        }
        // The token type after the last consumed child. END_TOKEN here means the element is
        // complete.
        return tok;
    }

    /**
     * Method that fills the given ListDescription java object from the xml.
     * This method is for internal deserialization mechanism.
     *
     * @param     dataTokenizer
     * @param     token
     * @param     mapping map of user defined {@link org.ixretia.uddi.client.serialization.DeserializationMappingKey} and {@link org.ixretia.uddi.client.serialization.DeserializationMappingValue} how to deserialize deffined types.
     * @param     listDescription ListDescription java object that sets values from the xml
     * @param     usedAttribute attributes to pass on another instance
     * @param     tok position of tokenizer
     * @return    new position of tokenizer
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ListDescription listDescription, Vector usedAttribute, int tok) throws MessageProcessingException {
        // Public form used when this type is parsed inside another element: attributes are not
        // checked, and the caller decides what a leftover token means.
        return deserialize(dataTokenizer, token, mapping, listDescription, usedAttribute, false, tok);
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
        // Stays null unless one of the context lookups below finds a map.
        Map mapping = null;

        // main way hou to pass dynamically map on server side
        ServiceEndpointContext serviceContext = Current.getServiceEndpointContext();
        // A client-side mapping, when present, overrides the server-side one because it is read
        // second.
        if (serviceContext != null) mapping = (Map) serviceContext.getContextData().get("deserializationMapping");

        // main way hou to pass dynamically map on client side
        ServiceClientContext clientContext = Current.getServiceClientContext();
        // A client context without a mapping sets this back to null, which drops a server-side map
        // and falls through to the default.
        if (clientContext != null) mapping = (Map) clientContext.getContextData().get("deserializationMapping");

        //if no extensions defined use default map
        if (mapping == null) mapping = ExtensionMapping.deserializationMapping;

        // The key pairs the standard listDescription name with the actual element name. On a
        // match, the registered Deserializer reads the whole element and this class reads nothing.
        try {
            // testing mapping
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

                // return user defined deserializer if exists
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            // Only TokenizerException is wrapped here; the local parse below wraps its own
            // failures.
            throw new MessageProcessingException(e);
        }

        //or deserialize with local deserializer
        return deserialize(dataTokenizer, token, mapping);
    }

    /**
     * Method that returns the mechanism type
     */
    public String getMechanismType() {
        // Must match the mechanism type of the paired serializer so both sides are chosen for the
        // same format.
        return "ixretia:xmlser/1.0";
    }

    /**
     * <p><b>NOTE: the configuration is not supported, please do not use this method.</b></p>
     */
    public void init(Configurable conf) {
    }

}
