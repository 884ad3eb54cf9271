/*
 * Turns a portInfos XML element read from a Tokenizer into a PortInfos object that holds a list of
 * PortInfo entries. The framework entry point picks a deserialization mapping from the current
 * endpoint or client context, falling back to ExtensionMapping. It hands the whole element to a
 * mapped deserializer when one is registered for the incoming element name. Otherwise the
 * map-based deserialize copies the element's attributes, and the private worker rejects any that
 * remain, collects one or more portInfo children and returns the token kind that follows them.
 * Each child may itself be read by a deserializer registered for an extension element instead of
 * PortInfoDeserializer.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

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
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfoArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfos;

public class PortInfosDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer
{

    /**
     * Shared instance; every method keeps its working data in locals and parameters, so the one
     * object serves all calls through getInstance.
     */
    public static final PortInfosDeserializer deserializer = new PortInfosDeserializer();

    public static PortInfosDeserializer getInstance()
    {
        return deserializer;
    }

    /**
     * Reads the element whose start tag is in token. It returns only when the children are
     * followed exactly by the element's end token; anything else there makes it throw, naming the
     * unexpected element.
     */
    public Object deserialize (Tokenizer dataTokenizer, Token token, java.util.Map mapping)
        throws MessageProcessingException
    {
        PortInfos portInfos = new PortInfos ();
        // process attributes
        java.util.Vector usedAttribute = new java.util.Vector ();
        Attribute attribute = null;
        // Attributes in the XML Schema instance namespace, such as xsi:type, are skipped. Every
        // other attribute is copied into usedAttribute, because token is refilled by later
        // readToken calls and would lose the originals.
        for (int i = 0; i < token.getAttributeCount (); i += 1)
        {
            attribute = token.getAttribute (i);
            // XML schema-instance namespace attributes will be ignored
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals (attribute.uri))
            {
                Attribute attributeCopy = new Attribute ();
                attribute.writeTo (attributeCopy);
                usedAttribute.add (attributeCopy);
            }
        }

        try
        {
            // Moves past whitespace to the first child or the end tag. Its kind in tok goes to the
            // worker, which returns the kind of the item after the last child.
            int tok = SerializationHelper.nextNonWhitespace (dataTokenizer);
            tok = deserialize (dataTokenizer, token, mapping, portInfos, usedAttribute, true, tok);
            // anything but the end of the element is unexpected here
            if (tok != Tokenizer.END_TOKEN)
                throw new MessageProcessingException ("Unexpected input element {" +
                                                      dataTokenizer.getNamespace () + "}" +
                                                      dataTokenizer.getLocalName ());
            return portInfos;
        }
        catch (java.io.IOException e)
        {
            throw new MessageProcessingException (e);
        }
        catch (TokenizerException e)
        {
            throw new MessageProcessingException (e);
        }
        catch (Exception e)
        {
            throw new MessageProcessingException (e);
        }
    }

    /**
     * Worker shared by both entry points. With checkAttribute set, any copied attribute is an
     * error because this element accepts none here. It then reads the portInfo sequence into
     * portInfos and returns the token kind found after it.
     */
    private int deserialize (Tokenizer dataTokenizer, Token token, java.util.Map mapping,
                             PortInfos portInfos, java.util.Vector usedAttribute, boolean checkAttribute,
                             int tok)
        throws MessageProcessingException
    {
        try
        {
            org.ixretia.uddi.client.serialization.Deserializer deserializer = null;
            PortInfoArrayList portInfoArrayList = null;

            if (checkAttribute && usedAttribute.size () != 0)
            {
                // Builds a comma-separated list for the error message; for example, attributes a
                // and b give "a, b".
                String attributes = "";
                java.util.Iterator iterator = usedAttribute.iterator ();
                Attribute attribute = null;
                while (iterator.hasNext ())
                {
                    attribute = (Attribute) iterator.next ();
                    if (attributes.length () != 0)
                        attributes = attributes + ", " + attribute.toString ();
                    else
                        attributes = attributes + attribute.toString ();
                }
                throw new MessageProcessingException ("Unexpected input attribute(s) " +
                                                      attributes + " in " + token.toString ());
            }

            // sequence portInfoArrayList

                boolean isNotExtension = false;

                // Refreshes token from the tokenizer's current position before the child name
                // checks; the loop repeats this after each child.
                dataTokenizer.readToken (token);

                // resolve element's data

                if ((tok != Tokenizer.END_TOKEN) &&
                    (isNotExtension = ("portInfo".equals (dataTokenizer.getLocalName()) &&
                                       "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals (dataTokenizer.getNamespace()))) ||
                    mapping.containsKey (new org.ixretia.uddi.client.serialization.DeserializationMappingKey (new javax.xml.namespace.QName ("http://ixretia.com/uddi/wsdl2uddi/v2/5.0","portInfo"),
                                                                                                    new javax.xml.namespace.QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                {
                    // Same test as above, but on the extension path the mapped deserializer is
                    // stored in deserializer. When the built-in name matches, the ||
                    // short-circuits and no lookup happens, so isNotExtension alone decides which
                    // deserializer reads the child.
                    while ((tok != Tokenizer.END_TOKEN) &&
                           (isNotExtension = ("portInfo".equals (dataTokenizer.getLocalName() ) &&
                                              "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals (dataTokenizer.getNamespace()))) ||
                           (deserializer = (org.ixretia.uddi.client.serialization.Deserializer)mapping.get (new org.ixretia.uddi.client.serialization.DeserializationMappingKey (new javax.xml.namespace.QName ("http://ixretia.com/uddi/wsdl2uddi/v2/5.0","portInfo"),
                                                                                                     new javax.xml.namespace.QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)
                    {
                        // portInfo element or a registered extension of it
                        if (portInfoArrayList == null) portInfoArrayList = new PortInfoArrayList ();

                        // Each child deserializer consumes its whole element: PortInfoDeserializer
                        // reads the base element, and the mapped one reads an extension element.
                        if (isNotExtension)
                            portInfoArrayList.add ((PortInfo)PortInfoDeserializer.
                                                   getInstance ().deserialize (dataTokenizer, token, mapping));
                        else
                            portInfoArrayList.add ((PortInfo)deserializer.deserialize (dataTokenizer, token, mapping));

                        // Skips whitespace to the next sibling or the end tag; the loop stops once
                        // tok is the end token or the next child does not match.
                        tok = SerializationHelper.nextNonWhitespace (dataTokenizer);

                        dataTokenizer.readToken (token);
                    }
                    // Reached only after at least one child matched, so the list stored here is
                    // non-null.
                    portInfos.setPortInfoArrayList (portInfoArrayList);
                }

                // If no child matched, the list is still null and this throws, so a portInfos
                // element without any portInfo child is rejected.
                if (portInfoArrayList == null)
                {
                    throw new MessageProcessingException (
                        "Missing required input element ({http://ixretia.com/uddi/wsdl2uddi/v2/5.0}portInfoArrayList).");
                }

                return tok;
        }
        catch (TokenizerException e)
        {
            throw new MessageProcessingException (e);
        }
        catch (Exception e)
        {
            throw new MessageProcessingException (e);
        }
    }

    /**
     * Public form of the worker that skips the attribute check. The caller supplies the attribute
     * list, the target PortInfos and the current token kind, and gets back the kind after the
     * portInfo sequence.
     */
    public int deserialize (Tokenizer dataTokenizer, Token token, java.util.Map mapping,
                         PortInfos portInfos, java.util.Vector usedAttribute, int tok)
        throws MessageProcessingException
    {
        return deserialize (dataTokenizer, token, mapping, portInfos, usedAttribute, false, tok);
    }

    /**
     * Framework entry point: it resolves which mapping applies, then either delegates the element
     * or reads it with the map-based deserialize above.
     */
    public Object deserialize (Tokenizer dataTokenizer, Token token, Class targetClass,
                               DeserializationContext context, DeserializationChain chain)
        throws MessageProcessingException
    {
        org.ixretia.uddi.client.serialization.Deserializer deserializer = null;
        java.util.Map mapping = null;

        org.ixretia.wasp.webservice.ServiceEndpointContext current = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();

        if (current != null)
            mapping = (java.util.Map)current.getContextData().get("deserializationMapping");

        // A client context, when present, replaces whatever the endpoint context gave, even with
        // null. The static ExtensionMapping table is used only when no mapping was found.
        org.ixretia.wasp.webservice.ServiceClientContext ctx = org.ixretia.wasp.webservice.Current.getServiceClientContext();

        if (ctx != null)
            mapping = (java.util.Map)ctx.getContextData().get("deserializationMapping");

        if (mapping == null)
            mapping = ExtensionMapping.deserializationMapping;

        try
        {
            if (mapping.containsKey (new DeserializationMappingKey (new javax.xml.namespace.QName ("http://ixretia.com/uddi/wsdl2uddi/v2/5.0","portInfos"),
                                                                    new javax.xml.namespace.QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            {
                deserializer = (Deserializer)mapping.get (new DeserializationMappingKey (new javax.xml.namespace.QName ("http://ixretia.com/uddi/wsdl2uddi/v2/5.0","portInfos"),
                                                                                         new javax.xml.namespace.QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                return deserializer.deserialize (dataTokenizer, token, mapping);
            }
            return deserialize (dataTokenizer, token, mapping);
        }
        catch (TokenizerException e)
        {
            throw new MessageProcessingException (e);
        }
    }

    /**
     * Names the serialization mechanism under which this deserializer is registered;
     * PortInfosSerializer reports the same string.
     */
    public String getMechanismType ()
    {
        return "ixretia:xmlser/1.0";
    }

    /**
     * No configuration is read.
     */
    public void init(Configurable conf)
    {
    }
}
