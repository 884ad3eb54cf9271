/*
 * Turns an addApprover XML element into an AddApprover object. The framework entry point picks an
 * element-to-deserializer mapping from the current endpoint or client context, falling back to the
 * static default. If an extension deserializer is registered for the element, it handles the whole
 * element. Otherwise the element's attributes are collected and rejected, an approver child and
 * then an optional authInfo child are read (each either native or through a mapping extension),
 * and the approver must be present and the element must end there.
 */
package org.ixretia.uddi.approval.management.serialization;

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
import org.ixretia.uddi.approval.management.struct.AddApprover;
import org.ixretia.uddi.approval.management.struct.ExtensionMapping;
import org.ixretia.uddi.approval.management.struct.Principal;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/** Deserializer for class org.ixretia.uddi.approval.management.struct.AddApprover
 */

public class AddApproverDeserializer implements XMLDeserializer, Deserializer
{

    public static final AddApproverDeserializer deserializer = new AddApproverDeserializer();

    public static AddApproverDeserializer getInstance()
    {
        return deserializer;
    }


    /**
     * Reads the element whose start token is given and returns the filled AddApprover; IO and
     * tokenizer errors, and any other exception, come back wrapped in MessageProcessingException.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
            throws MessageProcessingException
    {
        AddApprover uddiObject = new AddApprover();
        Vector usedAttribute = new Vector();
        Attribute attr;
        for (int i = 0; i < token.getAttributeCount(); i++)
        {
            attr = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as xsi:type, are tolerated;
            // every other attribute goes into usedAttribute, and since none is consumed here, any
            // one of them later makes the element invalid.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri))
            {
                Attribute a = new Attribute();
                attr.writeTo(a);
                usedAttribute.add(a);       // add attribute, that have not been used by functions
            }
        }

        try
        {
            // Moves past whitespace text to the first child or to the end tag; the resulting token
            // type is handed to the body reader.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            tok = deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, true, tok);
            // END_TOKEN means every child was consumed; anything else, such as a second approver
            // or an unknown element, is left unread and reported by its qualified name.
            if (tok == Tokenizer.END_TOKEN)
            {
                return uddiObject;        
            }
            else
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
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
     * Reads the children in a fixed order and returns the token type reached after the last
     * consumed child; checkAttribute decides whether leftover attributes are an error.
     */
    private int deserialize (Tokenizer dataTokenizer, Token token, Map mapping, AddApprover uddiObject, Vector usedAttribute, boolean checkAttribute, int tok)
            throws MessageProcessingException
    {
        try
        {
            Deserializer deserializer = null;        // for extensions matching
            Principal approver = null;
            String authInfo = null;

            // testing attributes
            if (checkAttribute && usedAttribute.size() != 0)
            {
                // Builds a comma-separated list for the error message; for example, two stray
                // attributes a and b give "a, b".
                String attributes = "";
                for (Iterator iter = usedAttribute.iterator(); iter.hasNext();)
                {
                    Attribute attr = (Attribute) iter.next();
                    if (attributes.length() != 0)
                        attributes = attributes + ", " + attr.toString();
                    else
                        attributes = attributes + attr.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            boolean isNotExtension = false;

            // Refreshes token so it describes the tokenizer's current position before the child
            // name is tested.
            dataTokenizer.readToken(token);
// testing input elements and their deserialization
            if (tok != Tokenizer.END_TOKEN)
            {
                // A child counts as native only when both the local name approver and the approval
                // management namespace match.
                isNotExtension =
                        "approver".equals(dataTokenizer.getLocalName())
                        && "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace());
                // A child is also accepted when the mapping has a key pairing the approver slot
                // with the child's actual qualified name, so a foreign element can stand in for
                // approver. If neither holds, the approver slot is skipped and the child stays
                // current for the authInfo test.
                if (isNotExtension

                        || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "approver"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                        )
                {
                    if (isNotExtension)
                    {
                        approver = (Principal) PrincipalDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                        uddiObject.setApprover(approver);
                        // After each consumed child, the tokenizer advances past whitespace and
                        // the token is reread, so the next test sees the following sibling or the
                        // end tag.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    else
                    {
                         // extension element
                        approver = (Principal) ((Deserializer) (mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "approver"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))
                                .deserialize(dataTokenizer, token, mapping);
                        uddiObject.setApprover(approver);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            }
            if (tok != Tokenizer.END_TOKEN)
            {
                isNotExtension =
                        "authInfo".equals(dataTokenizer.getLocalName())
                        && "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace());
                if (isNotExtension

                        || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                        )
                {
                    if (isNotExtension)
                    {

                // authInfo is read as the element's text content.
                authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                uddiObject.setAuthInfo(authInfo);
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
                    }
                    else
                    {
                         // extension element

                        authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                        uddiObject.setAuthInfo(authInfo);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            }
    // required parameters check
            if (approver == null)
            {
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval_management/5.0}approver).");
            }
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
     * Public variant that skips the leftover-attribute check and returns the token type after the
     * last consumed child instead of testing for the end tag.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, AddApprover uddiObject, Vector usedAttribute, int tok)
            throws MessageProcessingException
    {
        return deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, false, tok);
    }

    /**
     * Framework entry point; wantedClass, ctx and returnInto are not consulted.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class wantedClass, DeserializationContext ctx, DeserializationChain returnInto)
            throws MessageProcessingException
    {
        Map mapping = null;
        //try getting mapping from ServiceEndpoint mapping
        ServiceEndpointContext sec = Current.getServiceEndpointContext();
        // The endpoint context is checked first and the client context second; when a client
        // context exists, its lookup result overwrites whatever the endpoint gave.
        if (sec != null)
        {
            mapping = (Map) sec.getContextData().get("deserializationMapping");
        }
        //if not found then try to get mapping from ServiceClient
        ServiceClientContext scc = Current.getServiceClientContext();
        if (scc != null)
        {
            mapping = (Map) scc.getContextData().get("deserializationMapping");
        }
       //if not found then use default mapping
        if (mapping == null)
        {
            mapping = ExtensionMapping.deserializationMapping;
        }
        try
        {
            // An extension registered for the addApprover slot under the current element's
            // qualified name takes over the whole element and receives the same mapping.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "addApprover"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "addApprover"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }
            return deserialize(dataTokenizer, token, mapping);
        }
        catch (TokenizerException e)
        {
            throw new MessageProcessingException(e);
        }
    }

    public void init(Configurable conf)
    {
      
    }

    /**
     * Names the serialization mechanism; AddApproverSerializer reports the same string.
     */
    public String getMechanismType()
    {
        return "ixretia:xmlser/1.0";
    }


}
