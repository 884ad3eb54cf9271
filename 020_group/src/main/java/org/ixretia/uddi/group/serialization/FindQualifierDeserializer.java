/*
 * Reads a findQualifier element whose text content is one value of the FindQualifier enumeration.
 * The framework entry point chooses a mapping table from the current context or the static
 * default. It then either delegates to a registered deserializer or parses the element itself.
 * Self-parsing collects the element's attributes outside the schema-instance namespace, rejects
 * any of them, converts the text with EnumHelper and requires the end tag right after it.
 */
package org.ixretia.uddi.group.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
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
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.FindQualifier;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class FindQualifierDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer
{
    final public static FindQualifierDeserializer deserializer = new FindQualifierDeserializer();        

    public static FindQualifierDeserializer getInstance()
    {
        return deserializer;
    }

    /**
     * The tokenizer must be on the findQualifier start tag. Every attribute outside the XML Schema
     * instance namespace is copied, because token is reused; any copy found makes the worker fail.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException
    {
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

        Object obj = deserialize(dataTokenizer, token, mapping, usedAttribute, true);
        return obj;
    }

    /**
     * checkAttribute false skips the attribute rejection. Returns null when the element has no
     * text, as in <findQualifier/>.
     */
    private FindQualifier deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Vector usedAttribute, boolean checkAttribute) throws MessageProcessingException
    {
        try {
            org.ixretia.uddi.client.serialization.Deserializer des = null;

            if (!checkAttribute || usedAttribute.size() == 0)
            {
                boolean prefixedType = false;
            }
            else
            {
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

            // Steps to the first event inside the element; only text content is converted, and any
            // other event must be the end tag.
            int event = dataTokenizer.next();
            FindQualifier val = null;

            if (event == Tokenizer.CONTENT)
            {
                String value = dataTokenizer.readContent();

                // The FindQualifier Class is looked up by name once and cached in
                // findQualifierClass. EnumHelper then maps the raw text to the matching
                // enumeration instance, and any failure there is wrapped below as a
                // MessageProcessingException.
                val = (FindQualifier)(EnumHelper.deserializeEnumeration(findQualifierClass != null ? findQualifierClass : (findQualifierClass = classForName("org.ixretia.uddi.group.struct.FindQualifier")), value, new Type(new javax.xml.namespace.QName("enumeration"))));

                // Skips whitespace after the text, so only the end tag may follow.
                event = SerializationHelper.nextNonWhitespace(dataTokenizer);
            }

            // A child element instead of text, e.g. <findQualifier><x/></findQualifier>, arrives
            // here on the start tag of x and is reported with its namespace and local name.
            if (event != Tokenizer.END_TOKEN)
            {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return val;
        }
        catch (IOException e)
        {
            throw new MessageProcessingException(e);
        }
        catch (TokenizerException e)
        {
            throw new MessageProcessingException(e);
        }
        catch (Exception ex)
        {
            throw new MessageProcessingException(ex);
        }
    }

    /**
     * Runs the same read with the attribute check turned off; the tokenizer must be on the
     * findQualifier start tag.
     */
    public void deserialize(Tokenizer dataTokenizer, Token token, Map mapping, FindQualifier findQualifier, Vector usedAttribute) throws MessageProcessingException
    {
        deserialize(dataTokenizer, token, mapping, usedAttribute, false);
    }    

    /**
     * Looks up the mapping in the endpoint context, then in a client context when present, which
     * overrides it, then in the static ExtensionMapping table. A deserializer registered for the
     * findQualifier slot and the actual element name takes over the whole element.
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
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            {
                Deserializer deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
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

    public String getMechanismType()
    {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable config)
    {
        return;
    }

	/**
	 * Lazily filled cache for the FindQualifier Class. It is not synchronized, so concurrent first
	 * calls may each do the lookup and store the same result.
	 */
	static Class findQualifierClass;
	/**
	 * Turns a missing class into a NoClassDefFoundError with the original exception as its cause,
	 * so callers need not handle the checked ClassNotFoundException.
	 */
	static Class classForName(String x0) {
		try {
			return Class.forName(x0);
		} catch (ClassNotFoundException x1) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
		}
	}
}
