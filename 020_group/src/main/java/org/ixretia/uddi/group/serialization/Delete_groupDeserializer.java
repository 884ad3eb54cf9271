/*
 * Reads a delete_group XML element into a Delete_group object. The element may hold an optional
 * authInfo child, followed by one or more name children, all in the group 5.0 namespace. The
 * framework entry point picks a mapping table from the current client or endpoint context, or
 * falls back to the static ExtensionMapping table. It then either hands the element to a
 * deserializer registered for its name or parses it itself. Self-parsing first gathers the
 * element's attributes outside the schema-instance namespace; the private worker rejects any such
 * attribute, walks the children in order and returns the event after the last child, which the
 * caller requires to be the end tag.
 */
package org.ixretia.uddi.group.serialization;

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
import org.ixretia.uddi.group.struct.Delete_group;
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_groupDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer
{
    /**
     * Shared instance with no fields of its own; each call builds its own Delete_group and
     * attribute list, so the one instance can be reused across calls.
     */
    final public static Delete_groupDeserializer deserializer = new Delete_groupDeserializer();

    public static Delete_groupDeserializer getInstance()
    {
        return deserializer;
    }

    /**
     * Expects the tokenizer on the delete_group start tag, with token describing it. Attributes in
     * the XML Schema instance namespace, such as xsi:type, are ignored. Every other attribute is
     * copied into usedAttribute, because token is reused and overwritten as children are read, and
     * the worker later reports those copies. Example: <delete_group><name>g1</name></delete_group>
     * yields a Delete_group with no authInfo and names [g1].
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException
    {
        Delete_group obj = new Delete_group();
        Vector usedAttribute = new Vector();

        for (int counter = 0; counter < token.getAttributeCount(); counter++)
        {
            Attribute attr = token.getAttribute(counter);

            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri))
            {
                Attribute attrCopy = new Attribute();
                attr.writeTo(attrCopy);
                usedAttribute.add(attrCopy);
            }
        }

        try {
            // Moves past whitespace to the first child start tag, or to the end tag for an empty
            // element; the worker takes this event as its starting position.
            int event = SerializationHelper.nextNonWhitespace(dataTokenizer);
            event = deserialize(dataTokenizer, token, mapping, obj, usedAttribute, true, event);

            // After the last name the worker returns the following event; anything but the closing
            // tag, such as a trailing unknown element, is reported by its namespace and local
            // name.
            if (event != Tokenizer.END_TOKEN)
            {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return obj;
        }
        catch (IOException ex)
        {
            throw new MessageProcessingException(ex);
        }
        catch (TokenizerException ex)
        {
            throw new MessageProcessingException(ex);
        }
        catch (Exception ex)
        {
            throw new MessageProcessingException(ex);
        }
    }

    /**
     * With checkAttribute true, any collected attribute is an error; false skips that check. A
     * child is matched either by exact name in the group namespace or by a mapping key that pairs
     * the expected element QName with the element actually found. This lets a registered element
     * stand in for authInfo or name. Returns the event that follows the last child consumed.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Delete_group group, Vector usedAttribute, boolean checkAttribute, int event) throws MessageProcessingException
    {
        try {
            org.ixretia.uddi.client.serialization.Deserializer des = null;

            String authInfo = null;
            StringArrayList nameArrayList = null;

            if (!checkAttribute || usedAttribute.size() == 0)
            {
                boolean prefixedType = false;
                // Refreshes token from the current tokenizer position, so the string readers below
                // see the child element's start tag.
                dataTokenizer.readToken(token);

                // authInfo is optional; when the first child is something else, nothing is
                // consumed and the same position is then tested as a name.
                if ((event != Tokenizer.END_TOKEN) && (((prefixedType = "authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))))
                {
                    if (prefixedType)
                    {
                        authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                        group.setAuthInfo(authInfo);

                        // After each consumed child, whitespace is skipped and token is re-read,
                        // so the next test looks at the following sibling or at the parent's end
                        // tag.
                        event = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    else
                    {
                        authInfo = StringDeserializer.deserialize(dataTokenizer, token);

                        group.setAuthInfo(authInfo);
                        event = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }

                if (((event != Tokenizer.END_TOKEN) && (prefixedType = "name".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                {
                    // Loops over consecutive name siblings, or siblings for which the mapping
                    // holds a deserializer for the name slot; in that case des keeps that
                    // deserializer for the read below. Example:
                    // <name>a</name><name>b</name></delete_group> adds a, then b, and stops on the
                    // end tag.
                    while (((event != Tokenizer.END_TOKEN) && (prefixedType = "name".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace()))) || ((des = (org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null))
                    {
                        if (nameArrayList == null)
                        {
                            // The list is created only when the first name is seen, so a null list
                            // below means no name was read.
                            nameArrayList = new StringArrayList();
                        }

                        if (prefixedType)
                        {
                            nameArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                        }
                        else
                        {
                            nameArrayList.add((String)des.deserialize(dataTokenizer, token, mapping));
                        }

                        event = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }

                    // The names are set only after the loop, so Delete_group receives the complete
                    // list in document order.
                    group.setNameArrayList(nameArrayList);
                }
            }
            else
            {
                // Joins the collected attributes as comma-separated text for the error message;
                // two attributes give "first, second".
                String attributes = "";
                Attribute attr;
                Iterator iter = usedAttribute.iterator();
                while (iter.hasNext())
                {
                    attr = (Attribute)iter.next();
                    if (attributes.length() != 0)
                        attributes = attributes + ", " + attr.toString();
                    else
                        attributes = attributes + attr.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            // At least one name is required, so a delete_group with only authInfo, or with no
            // children, fails here.
            if (nameArrayList == null)
            {
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/group/5.0}nameArrayList).");
            }

            return event;
        }
        catch (TokenizerException ex)
        {
            throw new MessageProcessingException(ex);
        }
        catch (Exception ex)
        {
            throw new MessageProcessingException(ex);
        }
    }
    
    /**
     * Lets a caller fill an existing Delete_group with the attribute check turned off. event must
     * be the tokenizer's current event at the first child, and the returned event is the one after
     * the last child.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Delete_group group, Vector usedAttribute, int event) throws MessageProcessingException
    {
        return deserialize(dataTokenizer, token, mapping, group, usedAttribute, false, event);
    }

    /**
     * Framework entry point. The mapping is looked up in the endpoint context, then in the client
     * context when one exists. The client lookup replaces the endpoint result even when it is
     * null, in which case the static ExtensionMapping table is used.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException
    {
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
            // The key pairs the expected delete_group QName with the element actually on the
            // tokenizer, so a deserializer registered for that pair replaces the built-in parsing
            // entirely.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "delete_group"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            {
                Deserializer deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "delete_group"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                return deser.deserialize(dataTokenizer, token, mapping);
            }
            else
            {
                return deserialize(dataTokenizer, token, mapping);
            }
        }
        catch (TokenizerException e)
        {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Identifies the serialization mechanism this deserializer belongs to; the matching serializer
     * reports the same string.
     */
    public String getMechanismType()
    {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Reads no configuration; the instance needs no setup before use.
     */
    public void init(Configurable config)
    {
        return;
    }
}
