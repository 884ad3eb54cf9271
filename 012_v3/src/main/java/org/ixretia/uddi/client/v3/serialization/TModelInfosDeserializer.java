/*
 * Reads a UDDI v3 tModelInfos element from a token stream into a TModelInfos object holding a list
 * of TModelInfo entries. The framework entry point picks a deserializer map from the current
 * endpoint or client context, or else the ExtensionMapping default. It then either hands the whole
 * element to a mapped deserializer or parses it itself. The built-in parse first copies the start
 * tag's attributes, then a private worker rejects leftover attributes, reads one or more children
 * and returns the next token type, which must be the enclosing end tag.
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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.TModelInfo;
import org.ixretia.uddi.client.v3.struct.TModelInfoArrayList;
import org.ixretia.uddi.client.v3.struct.TModelInfos;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelInfosDeserializer
    implements XMLDeserializer, Deserializer
{
    /**
     * Shared instance; the class keeps no per-call state in fields, so one object serves every
     * call.
     */
    public static final TModelInfosDeserializer deserializer =
        new TModelInfosDeserializer();

    public static TModelInfosDeserializer getInstance()
    {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
        throws MessageProcessingException
    {
        TModelInfos tModelInfos = new TModelInfos();

        // Attributes in the XMLSchema-instance namespace are skipped; the rest are copied because
        // token is overwritten by readToken for each child, which would lose them.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++)
        {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
            {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try
        {
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, tModelInfos, usedAttribute, true, tok);
            // Anything but the end tag here means the worker stopped on an element it could not
            // accept; for example, an unmapped {urn:x}foo after two tModelInfo children fails with
            // that name in the message.
            if (tok != Tokenizer.END_TOKEN)
            {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return tModelInfos;
        }
        catch (IOException e)
        {
            throw new MessageProcessingException(e);
        }
        catch (TokenizerException e)
        {
            throw new MessageProcessingException(e);
        }
        catch (Exception e)
        {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Worker behind both public entry points. checkAttribute decides whether leftover attributes
     * fail the parse, and tok is the type of the token the tokenizer currently sits on.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelInfos tModelInfos, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException
    {
        try
        {
            Deserializer deserializer = null;
            TModelInfoArrayList tModelInfoArrayList = null;

            // Every copied attribute counts as unexpected; the message joins their toString forms
            // with ", ".
            if (checkAttribute && (usedAttribute.size() != 0))
            {
                String attributes = "";
                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();)
                {
                    Attribute attribute = (Attribute)iterator.next();
                    if (attributes.length() != 0)
                        attributes += ", " + attribute.toString();
                    else
                        attributes += attribute.toString();
                }

                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }


            boolean isNotExtension = false;

            // Loads the current element's name and attributes into token, so a child deserializer
            // receives its start tag.
            dataTokenizer.readToken(token);
            // A child is accepted if it is {urn:uddi-org:api_v3}tModelInfo, which sets
            // isNotExtension, or if the map holds a deserializer keyed by the tModelInfo QName
            // paired with the actual element name.
            if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "tModelInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))
            {
                // Re-tests the same condition for each child. Because || short-circuits,
                // deserializer is fetched from the map only when the element is not a plain
                // tModelInfo.
                while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "tModelInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null))
                {
                    // Created lazily, so a null list afterwards means no child was read.
                    if(tModelInfoArrayList == null)
                        tModelInfoArrayList = new TModelInfoArrayList();

                    if (isNotExtension)
                        tModelInfoArrayList.add((TModelInfo)TModelInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    else
                        tModelInfoArrayList.add((TModelInfo)deserializer.deserialize(dataTokenizer, token, mapping));

                    // Skips whitespace to the next sibling or the closing tag and reloads token,
                    // so the loop test sees the new element's name.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }

                tModelInfos.setTModelInfoArrayList(tModelInfoArrayList);
            }

                    
            // At least one child is required. An element with no children, or whose first child is
            // not accepted, fails here instead of yielding an empty list.
            if (tModelInfoArrayList == null)
                throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}tModelInfoArrayList).");

            return tok;
        }
        catch (TokenizerException e)
        {
            throw new MessageProcessingException(e);
        }
        catch (Exception e)
        {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Runs the same parse without the leftover-attribute check; the caller supplies the target
     * object, the attribute list and the current token type.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelInfos tModelInfos, Vector usedAttribute, int tok) throws MessageProcessingException
    {
        return deserialize(dataTokenizer, token, mapping, tModelInfos, usedAttribute, false, tok);
    }

    /**
     * Map choice: the endpoint context's deserializationMapping entry is used first. When a client
     * context exists, its entry replaces it, even if that entry is null. If the result is still
     * null, ExtensionMapping's default map is used.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException
    {
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

        if (serviceEndpointContext != null)
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();

        if (serviceClientContext != null)
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");

        if (mapping == null)
            mapping = ExtensionMapping.deserializationMapping;

        try
        {
            // An entry keyed by the tModelInfos QName and the actual element name hands the whole
            // element to that deserializer; otherwise the built-in parse runs.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            {
                Deserializer deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                return deserializer.deserialize(dataTokenizer, token, mapping);
            }
            else
                return deserialize(dataTokenizer, token, mapping);
        }
        catch (TokenizerException e)
        {
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType()
    {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf)
    {}
}
