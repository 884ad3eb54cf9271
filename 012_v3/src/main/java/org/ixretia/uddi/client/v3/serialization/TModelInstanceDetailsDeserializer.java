/*
 * Reads a UDDI v3 tModelInstanceDetails element from a token stream into a TModelInstanceDetails
 * object holding a list of TModelInstanceInfo entries. The framework entry point takes a
 * deserializer map from the endpoint context, then the client context, then the ExtensionMapping
 * default. It then lets a mapped deserializer take the whole element or parses it itself. The
 * built-in parse copies the start tag's attributes, then a private worker rejects leftover
 * attributes, collects at least one child and returns the next token type, which must be the
 * closing tag.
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
import org.ixretia.uddi.client.v3.struct.TModelInstanceDetails;
import org.ixretia.uddi.client.v3.struct.TModelInstanceInfo;
import org.ixretia.uddi.client.v3.struct.TModelInstanceInfoArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelInstanceDetailsDeserializer
    implements XMLDeserializer, Deserializer
{
    /**
     * Shared instance; no per-call state is held in fields, so one object serves all calls.
     */
    public static final TModelInstanceDetailsDeserializer deserializer =
        new TModelInstanceDetailsDeserializer();

    public static TModelInstanceDetailsDeserializer getInstance()
    {
        return deserializer;
    }

    /**
     * token must hold the tModelInstanceDetails start tag, since its attributes are read before
     * parsing moves on.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
        throws MessageProcessingException
    {
        TModelInstanceDetails tModelInstanceDetails = new TModelInstanceDetails();

        // Copies are kept because token is reloaded by readToken for every child;
        // XMLSchema-instance attributes are left out and never reported.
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
            // Moves to the first non-whitespace token after the start tag, the starting position
            // the worker expects.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, tModelInstanceDetails, usedAttribute, true, tok);
            // A token other than the end tag means the worker halted on a child it could not
            // accept; for example, an unmapped {urn:x}bar after one tModelInstanceInfo is reported
            // by name here.
            if (tok != Tokenizer.END_TOKEN)
            {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return tModelInstanceDetails;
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
     * Worker used by both public entry points. checkAttribute decides whether leftover attributes
     * fail the parse, and tok is the type of the current token.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelInstanceDetails tModelInstanceDetails, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException
    {
        try
        {
            Deserializer deserializer = null;
            TModelInstanceInfoArrayList tModelInstanceInfoArrayList = null;

            // Every remaining attribute is unexpected; the message lists their toString forms
            // separated by ", ".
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

            // Fills token with the current element so a child deserializer gets its start tag.
            dataTokenizer.readToken(token);
            // A child is accepted if it is {urn:uddi-org:api_v3}tModelInstanceInfo, setting
            // isNotExtension, or if the map has a deserializer keyed by the tModelInstanceInfo
            // QName paired with the actual element name.
            if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "tModelInstanceInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelInstanceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))
            {
                // Re-tests the same condition for every child. With || short-circuiting, the map
                // lookup that sets deserializer runs only when the element is not a plain
                // tModelInstanceInfo.
                while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "tModelInstanceInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelInstanceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null))
                {
                    // Built lazily, so a null list after the loop means no child was read.
                    if(tModelInstanceInfoArrayList == null)
                        tModelInstanceInfoArrayList = new TModelInstanceInfoArrayList();

                    // Plain elements go to TModelInstanceInfoDeserializer; extension elements go
                    // to the deserializer found by the loop test.
                    if (isNotExtension)
                        tModelInstanceInfoArrayList.add((TModelInstanceInfo)TModelInstanceInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    else
                        tModelInstanceInfoArrayList.add((TModelInstanceInfo)deserializer.deserialize(dataTokenizer, token, mapping));

                    // Skips whitespace to the next sibling or the closing tag and reloads token
                    // for the next loop test.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }

                tModelInstanceDetails.setTModelInstanceInfoArrayList(tModelInstanceInfoArrayList);
            }

                    
            // At least one child is required. Zero children, or an unaccepted first child, fails
            // here instead of producing an empty list.
            if (tModelInstanceInfoArrayList == null)
                throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}tModelInstanceInfoArrayList).");

            // Hands back the token type after the last child; the caller requires END_TOKEN.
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
     * Same parse without the leftover-attribute check; the caller passes the target object, the
     * attribute list and the current token type.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelInstanceDetails tModelInstanceDetails, Vector usedAttribute, int tok) throws MessageProcessingException
    {
        return deserialize(dataTokenizer, token, mapping, tModelInstanceDetails, usedAttribute, false, tok);
    }

    /**
     * Map choice: the endpoint context's deserializationMapping entry is read first. A client
     * context, if present, replaces it even with null. A still-null map falls back to
     * ExtensionMapping's default.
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
            // An entry keyed by the tModelInstanceDetails QName and the actual element name hands
            // the whole element to that deserializer; otherwise the built-in parse runs.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelInstanceDetails"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            {
                Deserializer deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelInstanceDetails"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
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
