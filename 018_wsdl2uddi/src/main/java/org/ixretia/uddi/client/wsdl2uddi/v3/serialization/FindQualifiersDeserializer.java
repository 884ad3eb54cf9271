/*
 * Reads a findQualifiers element into a FindQualifiers object holding a list of FindQualifier
 * values. The framework entry point picks a deserialization mapping the same way the serializers
 * do. If a deserializer is registered for the current element under the findQualifiers key, the
 * whole element goes to it. Otherwise the three-argument deserialize copies the non-xsi
 * attributes, skips whitespace and runs the private loop in strict mode. That loop rejects
 * leftover attributes and decodes each child in turn, through FindQualifierDeserializer or a
 * registered deserializer, until a child matches neither. The public six-argument overload runs
 * the same loop without the attribute check.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.FindQualifier;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.FindQualifierArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.FindQualifiers;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for the <code>&lt;findQualifiers&gt;</code> element.
 */

public class FindQualifiersDeserializer implements XMLDeserializer, Deserializer
{
    /**
     * Shared instance returned by getInstance; the class keeps no per-call state in fields.
     */
    public static final FindQualifiersDeserializer deserializer = new FindQualifiersDeserializer();

    /**
     * Public constructor
     */
    public FindQualifiersDeserializer() {};

    /**
     * Returns a singleton instance of this class
     */
    public static FindQualifiersDeserializer getInstance()
    {
        return deserializer;
    }

    /**
    * Deserialization of FindQualifiers
    */
    public Object deserialize(Tokenizer dataTokenizer, Token dataToken, java.util.Map mapping) throws MessageProcessingException
    {
        FindQualifiers target = new FindQualifiers();

        // Attributes are copied into new Attribute objects because dataToken is passed to
        // readToken later and is refilled there. Attributes in the XML Schema instance namespace,
        // such as xsi:type, are skipped and never reach the strict check.
        Vector usedAttribute = new Vector();
        Attribute a;
        for(int i=0; i < dataToken.getAttributeCount(); i++)
        {
            Attribute attribute = dataToken.getAttribute(i);
            if("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) continue; // xsi attributes are ignored
            a = new Attribute();
            attribute.writeTo(a);
            usedAttribute.add(a);
        }
        try
        {
            // tok is the kind of the first non-whitespace token after the start tag.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // strict=true makes any collected attribute an error.
            tok = deserialize(dataTokenizer, dataToken, mapping, target, usedAttribute, true, tok);
            // the closing tag is expected here
            if(tok != Tokenizer.END_TOKEN)
            {
                throw new MessageProcessingException("Unexpected input element "+"{"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
            }
            return(target);
        }
        catch(IOException e)
        {
            throw new MessageProcessingException(e);
        }
        catch(TokenizerException e)
        {
            throw new MessageProcessingException(e);
        }
        catch (Exception ex)
        {
            throw new MessageProcessingException(ex);
        }
    }

    /**
    * Deserialization of FindQualifiers
    */
    private int deserialize(Tokenizer dataTokenizer, Token dataToken, java.util.Map mapping, FindQualifiers target, Vector usedAttribute, boolean strict, int tok) throws MessageProcessingException
    {
        try
        {
            Deserializer deser = null;
            FindQualifierArrayList findQualifierArrayList = null;
            // Builds a comma-separated list of the leftover attributes for the error message; two
            // attributes a and b give "a, b".
            if(strict && usedAttribute.size() != 0)
            {
                String a = "";
                Iterator i = usedAttribute.iterator();
                while(i.hasNext())
                {
                    Attribute ia = (Attribute)i.next();
                    if(a.length() != 0)
                    {
                        a = a+", "+ia.toString();
                    }
                    else
                    {
                        a = a+ia.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) "+a+" in "+dataToken.toString());
            }
            boolean is_findQualifierArrayListSingle = false;
            // Loads the current token into dataToken so the child deserializer starts on the
            // child's start tag.
            dataTokenizer.readToken(dataToken);
            // Because && binds before ||, the test passes either when tok is not END_TOKEN and the
            // element is findQualifier in the wsdl2uddi namespace, or when the mapping has an
            // entry for this element under the findQualifier key. The assignment records whether
            // the first case held.
            if(tok != Tokenizer.END_TOKEN && (is_findQualifierArrayListSingle = "findQualifier".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            {
                // Same test as the if, but it fetches the registered deserializer into deser. The
                // lookup runs only when the built-in match failed, so deser is used only in that
                // case.
                while(tok != Tokenizer.END_TOKEN && (is_findQualifierArrayListSingle = "findQualifier".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace())) || (deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)
                {
                    // The list is created on the first matching child.
                    if(findQualifierArrayList == null)
                    {
                        findQualifierArrayList = new FindQualifierArrayList();
                    }
                    if(is_findQualifierArrayListSingle == true)
                    {
                        findQualifierArrayList.add((FindQualifier)FindQualifierDeserializer.getInstance().deserialize(dataTokenizer,dataToken, mapping));
                    }
                    else
                    {
                        findQualifierArrayList.add((FindQualifier)deser.deserialize(dataTokenizer,dataToken, mapping));
                    }
                    // Moves to the next non-whitespace token and refreshes dataToken before the
                    // loop test runs again.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(dataToken);
                }
                // Runs only when at least one child matched, so with no matching children the
                // target's list is never set here.
                target.setFindQualifierArrayList(findQualifierArrayList);
            }
            // Returns the token that ended the loop; the public three-argument method requires it
            // to be END_TOKEN.
            return(tok);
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
     * Non-strict entry for callers that handle the attributes themselves. usedAttribute is passed
     * through without being checked.
     */
    public int deserialize(Tokenizer dataTokenizer, Token dataToken, java.util.Map mapping, FindQualifiers target, Vector usedAttribute, int tok) throws MessageProcessingException
    {
        return(deserialize(dataTokenizer, dataToken, mapping, target, usedAttribute, false, tok));
    }

    /**
    * Deserializer entry method from XMLDeserializer
    */
    public Object deserialize(Tokenizer dataTokenizer, Token dataToken, Class targetType, DeserializationContext context, DeserializationChain next) throws MessageProcessingException
    {
        // The client context overrides the endpoint context. A missing entry leaves null, which
        // falls back to the static table.
        java.util.Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (java.util.Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (java.util.Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        } 

        try {
            // A registration keyed by findQualifiers and the current element's QName replaces this
            // class's handling of the whole element.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifiers"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            {
                return (((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifiers"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, dataToken, mapping));
            }
            else {
                // Default path: attribute check, child loop and end-tag check in the
                // three-argument method.
                return (deserialize(dataTokenizer, dataToken, mapping));
            }
        }   catch(TokenizerException e)  {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Matches the identifier returned by the serializers.
     */
    public String getMechanismType()
    {
        return("ixretia:xmlser/1.0");
    }

    /**
    * Method of configurable.
    */
    public void init(Configurable conf)
    {
    }
}
