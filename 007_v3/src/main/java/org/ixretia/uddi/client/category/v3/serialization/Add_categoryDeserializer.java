/*
 * Turns an add_category XML element into an Add_category struct and serves two kinds of caller:
 * the SOAP framework calls the five-argument deserialize, which picks a mapping from the current
 * endpoint or client context, and other deserializers can call the Tokenizer-based methods
 * directly. Children are read in a fixed order, authInfo, category, parentKeyedReference, each
 * matched either by its standard name in the category namespace or through a
 * DeserializationMappingKey in the mapping. Only category is required; any leftover element, or
 * any attribute outside the XML Schema instance namespace, raises MessageProcessingException.
 */
package org.ixretia.uddi.client.category.v3.serialization;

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
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Add_categoryDeserializer implements XMLDeserializer, Deserializer
    {
    /**
     * Shared by every caller; the class keeps no fields, so all parse state lives in the
     * arguments.
     */
    public final static Add_categoryDeserializer deserializer = new Add_categoryDeserializer();

    public static Add_categoryDeserializer getInstance()
        { return deserializer; }

    /**
     * Reads one whole element: collects non-xsi attributes, steps to the first child, parses
     * children with the attribute check on, and then requires the element to end there.
     */
    public Object deserialize(final Tokenizer dataTokenizer, final Token token, final Map mapping) throws MessageProcessingException
        {
        org.ixretia.uddi.client.category.v3.struct.Add_category stub = new org.ixretia.uddi.client.category.v3.struct.Add_category();
        Vector usedAttributes = new Vector();
        for(int i = 0; i < token.getAttributeCount(); i++)
            {
            Attribute attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as xsi:type, are ignored;
            // others are copied into fresh Attribute objects, since the same token is refilled by
            // readToken during parsing.
            if(!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
                {
                Attribute attribute2 = new Attribute();
                attribute.writeTo(attribute2);
                usedAttributes.add(attribute2);
                }
            }
        try
            {
            // tok holds the kind of the first non-whitespace token; END_TOKEN here means an empty
            // element, which then fails the required category check.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, stub, usedAttributes, true, tok);
            // For example, an unknown element after parentKeyedReference leaves tok on its start,
            // and its namespace and name go into the error.
            if(tok != Tokenizer.END_TOKEN)
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            return stub;
            }
        catch(IOException e)
            {
            throw new MessageProcessingException(e);
            }
        catch(TokenizerException e)
            {
            throw new MessageProcessingException(e);
            }
        catch(Exception e)
            {
            throw new MessageProcessingException(e);
            }
        }

    /**
     * Parses the children into stub and returns the token kind after the last one consumed;
     * attributeQualityCheck decides whether leftover attributes are an error.
     */
    private int deserialize(final Tokenizer dataTokenizer, final Token token, final Map mapping, final org.ixretia.uddi.client.category.v3.struct.Add_category stub, final Vector usedAttributes, boolean attributeQualityCheck, int tok) throws MessageProcessingException
        {
        try
            {
            java.lang.String value_authInfo = null;
            org.ixretia.uddi.client.category.v3.struct.Category value_category = null;
            org.ixretia.uddi.client.v3.struct.KeyedReference value_parentKeyedReference = null;
            Deserializer stringDeserializer = null;
            Deserializer stubDeserializer = null;
            boolean standardName;

            // Any collected attribute fails the parse; the message lists each one's toString,
            // separated by commas.
            if(attributeQualityCheck && usedAttributes.size() != 0)
                {
                String stringList = "";
                Iterator i = usedAttributes.iterator();
                while(i.hasNext())
                    {
                    Attribute attribute = (Attribute)i.next();
                    if(stringList.length() != 0)
                        stringList = stringList + ", " + attribute.toString();
                    else stringList = stringList + attribute.toString();
                    }
                throw new MessageProcessingException("Unexpected input attribute(s) " + stringList + " in " + token.toString());
                }

            standardName = false;
            // Refreshes token with the current start element so nested deserializers and error
            // messages see it.
            dataTokenizer.readToken(token);
            // The assignment inside the test records whether the standard name matched; if it did
            // not, an element name registered in the mapping for authInfo is still accepted. Both
            // branches read the value as text.
            if(tok != Tokenizer.END_TOKEN && ((standardName = "authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/category/v3/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))
                if(standardName)
                    {
                    value_authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    stub.setAuthInfo(value_authInfo);
                    // After each child, tok and token move on to the next sibling so the next test
                    // sees it.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                    }
                else
                    {
                    value_authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    stub.setAuthInfo(value_authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                    }
            // The standard element uses CategoryDeserializer; a mapped element name uses whatever
            // Deserializer the mapping holds for it.
            if(tok != Tokenizer.END_TOKEN && ((standardName = "category".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/category/v3/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "category"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))
                if(standardName)
                    {
                    value_category = (org.ixretia.uddi.client.category.v3.struct.Category)CategoryDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    stub.setCategory(value_category);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                    }
                else
                    {
                    // The key matches the one just tested by containsKey, so this lookup finds
                    // that entry.
                    stubDeserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "category"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                    value_category = (org.ixretia.uddi.client.category.v3.struct.Category)stubDeserializer.deserialize(dataTokenizer, token, mapping);
                    stub.setCategory(value_category);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                    }
            // parentKeyedReference is optional and, when its name is standard, is read by the v3
            // KeyedReferenceDeserializer.
            if(tok != Tokenizer.END_TOKEN && ((standardName = "parentKeyedReference".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/category/v3/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "parentKeyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))
                if(standardName)
                    {
                    value_parentKeyedReference = (org.ixretia.uddi.client.v3.struct.KeyedReference)KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    stub.setParentKeyedReference(value_parentKeyedReference);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                    }
                else
                    {
                    stubDeserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "parentKeyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                    value_parentKeyedReference = (org.ixretia.uddi.client.v3.struct.KeyedReference)stubDeserializer.deserialize(dataTokenizer, token, mapping);
                    stub.setParentKeyedReference(value_parentKeyedReference);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                    }

            // Only category is mandatory. Order matters: with parentKeyedReference first, the
            // category test fails, parentKeyedReference is read, and this check then throws.
            if(value_category == null)
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/category/v3/5.0}category).");

            // The caller checks this value; anything other than END_TOKEN means unread content
            // remains.
            return tok;
            }
        catch(TokenizerException e)
            {
            throw new MessageProcessingException(e);
            }
        catch(Exception e)
            {
            throw new MessageProcessingException(e);
            }
        }

    /**
     * Public form that skips the attribute check, leaving attribute handling to the caller.
     */
    public int deserialize(final Tokenizer dataTokenizer, final Token token, final Map mapping, final org.ixretia.uddi.client.category.v3.struct.Add_category stub, final Vector usedAttributes, int tok) throws MessageProcessingException
        { return deserialize(dataTokenizer, token, mapping, stub, usedAttributes, false, tok); }

    /**
     * Framework entry point. It takes the deserializationMapping from the endpoint context, then
     * lets a client context replace it, even with null, and falls back to ExtensionMapping when
     * nothing is found.
     */
    public Object deserialize(final Tokenizer dataTokenizer, final Token token, final Class xmlClass, final DeserializationContext cntxt, final DeserializationChain chain) throws MessageProcessingException
        {
        Object o;
        Map mapping = null;

        ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
        if(endpointContext != null)
            mapping = (Map)endpointContext.getContextData().get("deserializationMapping");
        ServiceClientContext clientContext = Current.getServiceClientContext();
        if(clientContext != null)
            mapping = (Map)clientContext.getContextData().get("deserializationMapping");
        if(mapping == null)
            mapping = org.ixretia.uddi.client.category.v3.struct.ExtensionMapping.deserializationMapping;
        try
            {
            // If the mapping registers a deserializer for add_category under the current element's
            // name, parsing is handed to it entirely; otherwise this class parses the element.
            if(mapping.containsKey( new DeserializationMappingKey ( new QName("http://ixretia.com/uddi/category/v3/5.0", "add_category"), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()) ) ) )
                o = ((Deserializer)mapping.get( new DeserializationMappingKey ( new QName("http://ixretia.com/uddi/category/v3/5.0", "add_category"), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()) ) )).deserialize(dataTokenizer, token, mapping);
            else o = deserialize(dataTokenizer, token, mapping);
            }
        catch(TokenizerException e)
            {
            throw new MessageProcessingException(e);
            }
        return o;
        }

    /**
     * Same mechanism string as Add_categorySerializer returns.
     */
    public String getMechanismType()
        { return "ixretia:xmlser/1.0"; }

    /**
     * No settings are read; configuration is ignored.
     */
    public void init(Configurable initialConfiguration) {}
    }
