/*
 * Reads a permissionDescriptor XML element from a token stream into a PermissionDescriptor,
 * accepting child elements in the fixed order type, name, then zero or more action elements in the
 * permission 5.0 namespace. The framework entry point picks a mapping table from the current
 * endpoint or client context, or else the static extension table, and either hands the element to
 * a deserializer registered for it or parses it here. Parsing rejects attributes outside the XML
 * Schema instance namespace, then walks the children with one shared Tokenizer and Token, skipping
 * whitespace between them. The mapping can also register other element names in place of each
 * child, and the public overload exposes the child parsing while returning the next token.
 */
package org.ixretia.uddi.permission.serialization;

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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.permission.struct.ExtensionMapping;
import org.ixretia.uddi.permission.struct.PermissionDescriptor;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 *  Class responsible for deserializing PermissionDescriptor object <p>
 *
 */
public class PermissionDescriptorDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance returned by getInstance; the class has no instance fields, so all parsing
     * state lives in method arguments and locals.
     */
    public final static PermissionDescriptorDeserializer deserializer = new PermissionDescriptorDeserializer();

    public static PermissionDescriptorDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Parses the element whose start token is in token and returns the filled descriptor; it fails
     * when the element has non-xsi attributes, lacks type or name, or has a child left after the
     * recognized ones.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

        PermissionDescriptor permissionDescriptor = new PermissionDescriptor();

        // Each kept attribute is copied through writeTo into a fresh Attribute before token is
        // reused by the readToken calls in the child parser.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);

            // ignore attributes in the XML Schema instance namespace
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        int tok;

        try {
            // checkAttribute is passed as true, so any attribute collected above is rejected
            // before any child is read.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, permissionDescriptor, usedAttribute, true, tok);

            // The child parser returns the token after the last child it consumed, so anything but
            // END_TOKEN here is an unrecognized trailing child, e.g. an unregistered element after
            // the last action.
            if (tok != Tokenizer.END_TOKEN)
                throw new MessageProcessingException("Unexpected input element {" +
                                                     dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

            return permissionDescriptor;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * tok is the current token type and token is refilled from dataTokenizer before each check;
     * each matched child is consumed and tok advanced, so the steps run strictly as type, then
     * name, then actions.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
                              PermissionDescriptor permissionDescriptor, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException
    {
        try {

            Deserializer deserializer = null;
            String type = null, name = null;
            StringArrayList actionArrayList = null;

            // Only the top-level entry passes true; the public overload passes false, so the
            // attributes it is given are not checked here.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    Attribute attribute = (Attribute) iterator.next();

                    // Joins the attributes' toString values with ", ", adding no separator before
                    // the first.
                    if (attributes.length() != 0)
                        attributes += ", " + attribute.toString();
                    else
                        attributes += attribute.toString();
                }

                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            // Set inside each condition below: true for the namespace's own element, false when
            // only the mapping matched; when tok is END_TOKEN, short-circuiting skips the
            // assignment and the old value stays.
            boolean isNotExtension = false;

            dataTokenizer.readToken(token);

            // Accepts {permission 5.0}type or any element the mapping registers in place of type;
            // either way the content is read as a string.
            if (tok != Tokenizer.END_TOKEN &&
                    ((
                            isNotExtension =
                            ("type".equals(dataTokenizer.getLocalName()) &&
                            "http://ixretia.com/uddi/permission/5.0".equals(dataTokenizer.getNamespace()))
                    ) ||
                            mapping.containsKey(
                                    new DeserializationMappingKey(
                                            new QName("http://ixretia.com/uddi/permission/5.0", "type"),
                                            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                if (isNotExtension) {
                    type = StringDeserializer.deserialize(dataTokenizer, token);
                    permissionDescriptor.setType(type);
                    // Moves past the type element and refills token, so the name check sees the
                    // following child.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                } else {

                    type = (StringDeserializer.deserialize(dataTokenizer, token));
                    permissionDescriptor.setType(type);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                }
            }

            // Same rule as the type step, applied to name; if no name is present, tok stays on the
            // current child for the action step.
            if (tok != Tokenizer.END_TOKEN &&
                    ((
                            isNotExtension =
                    ("name".equals(dataTokenizer.getLocalName()) &&
                            "http://ixretia.com/uddi/permission/5.0".equals(dataTokenizer.getNamespace()))
                    ) ||
                            mapping.containsKey(
                                    new DeserializationMappingKey(
                                            new QName("http://ixretia.com/uddi/permission/5.0", "name"),
                                            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                if (isNotExtension) {
                    name = StringDeserializer.deserialize(dataTokenizer, token);
                    permissionDescriptor.setName(name);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                } else {

                    name = (StringDeserializer.deserialize(dataTokenizer, token));
                    permissionDescriptor.setName(name);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                }
            }

            if (tok != Tokenizer.END_TOKEN &&
                    (
                            isNotExtension =
                    ("action".equals(dataTokenizer.getLocalName()) &&
                            "http://ixretia.com/uddi/permission/5.0".equals(dataTokenizer.getNamespace()))
                    ) ||
                            mapping.containsKey(
                                    new DeserializationMappingKey(
                                            new QName("http://ixretia.com/uddi/permission/5.0", "action"),
                                            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

                // Consumes a run of consecutive action elements; an element matched only through
                // the mapping is parsed by the Deserializer stored there, and its result must be a
                // String.
                while (tok != Tokenizer.END_TOKEN &&
                    (
                            isNotExtension =
                    ("action".equals(dataTokenizer.getLocalName()) &&
                            "http://ixretia.com/uddi/permission/5.0".equals(dataTokenizer.getNamespace()))
                    ) ||  (
                        deserializer = (Deserializer) mapping.get(
                                new DeserializationMappingKey(
                                        new QName("http://ixretia.com/uddi/permission/5.0", "action"),
                                        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)
                {
                    // Created on the first action read; if the action block is never entered,
                    // setActionArrayList is not called.
                    if (actionArrayList == null) {
                        actionArrayList = new StringArrayList();
                    }

                    if (isNotExtension) {
                        actionArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    } else {
                        actionArrayList.add(
                                (String) deserializer.deserialize(dataTokenizer, token, mapping));
                    }

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                }

                permissionDescriptor.setActionArrayList(actionArrayList);

            }

            // Checked after all steps, so input holding only action elements is fully read and
            // then fails here.
            if (type == null)
                throw new MessageProcessingException("Missing required input element ({" + "http://ixretia.com/uddi/permission/5.0" + "}" + "type" + ").");

            if (name == null)
                throw new MessageProcessingException("Missing required input element ({" + "http://ixretia.com/uddi/permission/5.0" + "}" + "name" + ").");

            // Lets the caller check or continue from the token that follows the last consumed
            // child.
            return tok;

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /* API to use from other deserializers */

    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, PermissionDescriptor permissionDescriptor, Vector usedAttribute, int tok) throws MessageProcessingException {

        // Skips both the attribute check and the END_TOKEN check; the caller passes the current
        // token type and decides what follows the returned token.
        return deserialize(dataTokenizer, token, mapping, permissionDescriptor, usedAttribute, false, tok);
    }

    /* XMLDeserializer API */

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

        // A client context, when present, replaces the endpoint's value even with null; the static
        // ExtensionMapping table is used only if the result is still null.
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }
        
        try {
            // A deserializer registered under the key (permissionDescriptor, actual element name)
            // takes over the whole element; otherwise it is parsed here.
            if (mapping.containsKey(
                    new DeserializationMappingKey(new QName("http://ixretia.com/uddi/permission/5.0", "permissionDescriptor"),
                            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(
                        new DeserializationMappingKey(
                                new QName("http://ixretia.com/uddi/permission/5.0", "permissionDescriptor"),
                                new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).
                        deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public void init(Configurable conf) {
    }

    /**
     * Same mechanism identifier the matching serializer returns.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
