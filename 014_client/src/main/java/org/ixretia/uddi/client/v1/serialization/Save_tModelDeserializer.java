/*
 * Turns a UDDI save_tModel XML element into a Save_tModel object, reading the generic attribute
 * and then the authInfo, tModel and uploadRegister children in that fixed order. The framework
 * entry point picks a mapping table from the current endpoint or client context, or falls back to
 * the default extension table. That table can swap in another deserializer for the whole element
 * or for any child, keyed by the standard element name and the actual one. The public
 * three-argument method gathers the attributes and checks the closing tag. The private worker
 * fills the object and enforces that authInfo and generic are present.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Save_tModel;
import org.ixretia.uddi.client.v1.struct.TModel;
import org.ixretia.uddi.client.v1.struct.TModelArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Save_tModelDeserializer implements XMLDeserializer, Deserializer
{
    /**
     * Shared instance; the class keeps no per-call state in fields, so one instance can serve
     * every call.
     */
    public static final Save_tModelDeserializer deserializer = new Save_tModelDeserializer();

    public static Save_tModelDeserializer getInstance()
    {
        return deserializer;
    }

    public Save_tModelDeserializer() {}

    /**
     * Reads a whole save_tModel element whose start tag is in token, and rejects attributes other
     * than generic and any element that follows the known children.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
        throws MessageProcessingException
    {
        Save_tModel save_tModel = new Save_tModel();
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++)
        {
            Attribute attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace (for example a type marker) are
            // skipped, so they never count as unexpected below.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // A copy is kept because the worker later reads the next token into this same
                // token object, and the values must still be there.
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try
        {
            // position tokenizer on first non-whitespace token
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // at this point, there tokenizer is pointing either to START TAG or END TAG
            // of element maked by this deserializer

            // read this element
            tok = deserialize(dataTokenizer, token, mapping, save_tModel, usedAttribute, true, tok);
            // Anything but the closing tag here is an error. For example, a tModel placed after an
            // uploadRegister ends the uploadRegister loop with tok still on that tModel, and the
            // message names {urn:uddi-org:api}tModel.
            if (tok != Tokenizer.END_TOKEN) {
                           throw new MessageProcessingException(
                               new StringBuffer()
                                   .append("Unexpected input element {")
                                   .append(dataTokenizer.getNamespace())
                                   .append("}")
                                   .append(dataTokenizer.getLocalName())
                                   .toString()
                           );
            }
            return save_tModel;
        }
        catch (java.io.IOException e)
        {
            throw new MessageProcessingException(e);
        }
        catch (org.garnetor.xml.TokenizerException e)
        {
            throw new MessageProcessingException(e);
        }
        catch (java.lang.Exception e)
        {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Fills save_tModel from the remaining attributes and the child elements, and returns the
     * token type where reading stopped, which should be the closing tag. With checkAttribute
     * false, attributes other than generic are left in usedAttribute instead of raising an error.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Save_tModel save_tModel, Vector usedAttribute, boolean checkAttribute, int tok)
        throws MessageProcessingException
    {
        try
        {
            Deserializer deserializer = null;
            String authInfo = null;
            TModelArrayList tModelArrayList = null;
            StringArrayList uploadRegisterArrayList = null;

            String generic = null;
            {
                Iterator iterator = usedAttribute.iterator();

                while (iterator.hasNext())
                {
                    Attribute attribute = (Attribute)iterator.next();
                    // Only an unqualified generic attribute (null or empty namespace) with a value
                    // matches. The first match is decoded, stored and removed from the list, so it
                    // is not reported as unexpected.
                    if ((attribute.value != null) &&
                        "generic".equals(attribute.localName) &&
                            (((attribute.uri == null || attribute.uri.length() == 0) &&
                              "".length() == 0) ||
                              ((attribute.uri != null) && attribute.uri.equals(""))))
                    {
                        generic = new String(StringDeserializer.deserialize(attribute.value));
                        save_tModel.setGeneric(generic);
                        iterator.remove();
                        break;
                    }
                }
            }
            // Whatever is still in the list was not consumed. The message joins the attributes
            // with ", ", for example "a, b", and adds the start tag.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                Iterator i = usedAttribute.iterator();
                while (i.hasNext()) {
                    Attribute attribute = (Attribute)i.next();
                    if (attributes.length() != 0) {
                        attributes = new StringBuffer().append(attributes).append(", ").append(attribute.toString()).toString();
                    }
                    else {
                        attributes = new StringBuffer().append(attributes).append(attribute.toString()).toString();                    }
                }
                throw new MessageProcessingException(new StringBuffer().append("Unexpected input attribute(s) ").append(attributes).append(" in ").append(token.toString()).toString());
            }
            boolean isNotExtension = false;
            // Loads the tokenizer's current element into token so that the child deserializers
            // below start from that tag.
            dataTokenizer.readToken(token);
            // authInfo matches either under its standard name or under any element name that the
            // mapping lists as a replacement for {urn:uddi-org:api}authInfo. Both ways it is read
            // as a plain string.
            if (tok != Tokenizer.END_TOKEN &&
                    (
                    (isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) &&
                "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))
                || mapping.containsKey
                      (new DeserializationMappingKey
                      (new QName("urn:uddi-org:api", "authInfo"),
                       new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                    )
            {
                if (isNotExtension) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    save_tModel.setAuthInfo(authInfo);
                    // Each branch steps past whitespace to the next tag and loads it into token,
                    // so that the following test sees the next element's name.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    save_tModel.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Zero or more tModel children may follow. The list is only stored when at least one
            // is found here.
            if (tok != Tokenizer.END_TOKEN &&
                    (isNotExtension = "tModel".equals(dataTokenizer.getLocalName()) &&
                "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))
                || mapping.containsKey
                      (new DeserializationMappingKey
                      (new QName("urn:uddi-org:api", "tModel"),
                       new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                    )
            {
                // The loop goes on while each next element is either a standard tModel or an
                // element the mapping ties to tModel. In the second case mapping.get also hands
                // back the deserializer to use.
                while (tok != Tokenizer.END_TOKEN &&
                    (isNotExtension = "tModel".equals(dataTokenizer.getLocalName()) &&
                        "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
                        (
                    (deserializer = (Deserializer)mapping.get
                    (new DeserializationMappingKey
                     (new QName("urn:uddi-org:api", "tModel"),
                      new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)
                )
                {
                    // The list is created only when the first item is about to be added.
                    if (tModelArrayList == null) {
                        tModelArrayList = new TModelArrayList();
                    }

                    if( isNotExtension ) {
                        // Standard tModel elements go to the shared TModelDeserializer. Mapped
                        // ones use the deserializer returned by the loop test.
                        tModelArrayList.add((TModel)TModelDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    }
                    else {
                        tModelArrayList.add((TModel)deserializer.deserialize(dataTokenizer, token, mapping));
                    }

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                save_tModel.setTModelArrayList(tModelArrayList);
            }
            if (tok != Tokenizer.END_TOKEN &&
                    (isNotExtension = "uploadRegister".equals(dataTokenizer.getLocalName()) &&
                "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))
                || mapping.containsKey
                      (new DeserializationMappingKey
                      (new QName("urn:uddi-org:api", "uploadRegister"),
                       new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                    )
            {
                // uploadRegister children are read the same way as tModel, but each value is a
                // string.
                while (tok != Tokenizer.END_TOKEN &&
                    (isNotExtension = "uploadRegister".equals(dataTokenizer.getLocalName()) &&
                        "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
                        (
                    (deserializer = (Deserializer)mapping.get
                    (new DeserializationMappingKey
                     (new QName("urn:uddi-org:api", "uploadRegister"),
                      new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)
                )
                {
                    if (uploadRegisterArrayList == null) {
                        uploadRegisterArrayList = new StringArrayList();
                    }

                    if( isNotExtension ) {
                        uploadRegisterArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    }
                    else {
                        uploadRegisterArrayList.add((String)deserializer.deserialize(dataTokenizer, token, mapping));
                    }

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                save_tModel.setUploadRegisterArrayList(uploadRegisterArrayList);
            }


            // These checks come after all children are read, so an element with no authInfo, or a
            // save_tModel without generic, fails even though the blocks above are optional.
            if (authInfo == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}authInfo).");
            }
            if (generic == null) {
                throw new MessageProcessingException("Missing required input attribute (generic).");
            }

            return tok;
        }
        catch (org.garnetor.xml.TokenizerException e)
        {
            throw new MessageProcessingException(e);
        }
        catch (java.lang.Exception e)
        {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Lets another deserializer reuse this body reading on an element it has already opened.
     * Leftover attributes are tolerated, and the caller must check for the closing tag itself.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Save_tModel save_tModel, Vector usedAttribute, int tok)
        throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, save_tModel, usedAttribute, false, tok);
    }

    /**
     * Framework entry point. It chooses the mapping table and then either hands the element to a
     * registered replacement or reads it here.
     */
    public Object deserialize(
        Tokenizer dataTokenizer,
        Token token,
        Class targetClass,
        DeserializationContext context,
        DeserializationChain chain) throws MessageProcessingException {

        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
                mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        // The client context is checked second, so when both contexts exist its entry wins, even a
        // null one, which then falls back to the default table.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
                mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }

        if (mapping == null) mapping = ExtensionMapping.deserializationMapping;

    try {
        // The key pairs the standard save_tModel name with the actual element name. A hit means a
        // registered deserializer reads the whole element instead.
        if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "save_tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "save_tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
        }
        else {
            return deserialize(dataTokenizer, token, mapping);
        }
        }
        catch (TokenizerException e) {
        throw new MessageProcessingException(e);
        }
    }

        /**
         * Fixed identifier of the serialization mechanism this class belongs to.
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
