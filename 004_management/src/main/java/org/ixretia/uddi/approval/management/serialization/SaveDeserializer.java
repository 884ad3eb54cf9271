/*
 * Builds a Save from an XML element whose children, in fixed order, are one required approver
 * Principal, any number of requestor Principals and an optional authInfo string. The framework
 * entry chooses a mapping table as the other classes do, then delegates to a deserializer
 * registered for save, or runs the three-argument deserialize. That method collects the
 * non-schema-instance attributes, moves to the first meaningful child token, calls the private
 * worker and then demands the end of the element. The worker handles one block per child. Each
 * block looks at the current token kind c and element name, parses the child with the built-in or
 * a mapped deserializer, then advances; the updated c is returned to the caller.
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
import org.ixretia.uddi.approval.management.struct.ExtensionMapping;
import org.ixretia.uddi.approval.management.struct.Principal;
import org.ixretia.uddi.approval.management.struct.PrincipalArrayList;
import org.ixretia.uddi.approval.management.struct.Save;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class SaveDeserializer implements XMLDeserializer, Deserializer {

    public static final SaveDeserializer deserializer = new SaveDeserializer();

    public static SaveDeserializer getInstance() {
        return deserializer;
    }

    //Shared code
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        // The result is created up front and filled only through setters, so children that are
        // absent leave their fields untouched.
        Save result = new Save();

        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); ++i) {
            Attribute inputAttribute = token.getAttribute(i);

            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(inputAttribute.uri)) {
                Attribute clonedInputAttribute = new Attribute();
                inputAttribute.writeTo(clonedInputAttribute);
                usedAttribute.add(clonedInputAttribute);
            }
        }

        try {
            // The first non-whitespace token after the start tag is read here and passed in as c,
            // so the worker starts on the first child.
            int c = SerializationHelper.nextNonWhitespace(dataTokenizer);
            c = deserialize(dataTokenizer, token, mapping, result, usedAttribute, true, c);

            // After the worker returns, only the end of save is acceptable. An unknown child, or
            // an approver placed after a requestor, stops here with an unexpected-element error.
            if (!(c == Tokenizer.END_TOKEN)) {
                throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
            }
            return result;
        } catch (IOException ex) {
            throw new MessageProcessingException(ex);
        } catch (TokenizerException ex) {
            throw new MessageProcessingException(ex);
        } catch (Exception ex) {
            throw new MessageProcessingException(ex);
        }
    }

    // Extensible code
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Save result, Vector usedAttribute, boolean checkAttribute, int c) throws MessageProcessingException {
        try {
            Deserializer deserializer = null; //element's deserializer (taken from mapping)

            Principal _approver = null;
            PrincipalArrayList _requestorArrayList = null;
            String _authInfo = null;

            // Save has no attributes of its own, so with checking on, any collected attribute is
            // an error listing all of them.
            if (checkAttribute) {
                if (usedAttribute.size() != 0) {
                    String tokens = "";
                    for (Iterator it = usedAttribute.iterator(); it.hasNext();) {
                        org.garnetor.xml.Attribute attr = (org.garnetor.xml.Attribute)it.next();
                        if (tokens.length() != 0) {
                            tokens = tokens + ", " + attr.toString();
                        } else {
                            tokens += attr.toString();
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + tokens + " in "+token.toString());
                }
            }

            boolean extension = false;

            {
                // approver
                dataTokenizer.readToken(token);
                // The block is skipped when the element has already ended, or when the current
                // child is neither the default approver nor a name mapped under approver.
                // Otherwise extension records whether the default name matched. If the first child
                // is a requestor, approver stays null and the required check below fails.
                if ((c == Tokenizer.END_TOKEN) || (!(extension = ("approver".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace()))) && (!mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "approver"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
                } else if (extension) {
                    // The default approver name is parsed by PrincipalDeserializer. Then the
                    // tokenizer moves to the next meaningful token and loads it into token, so the
                    // next block tests that child's name.
                    _approver = (Principal)PrincipalDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    result.setApprover(_approver);
                    c = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    // A mapped element name is parsed by the deserializer registered for the pair
                    // of approver and this element. The tokenizer is then advanced in the same
                    // way.
                    _approver = (Principal)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "approver"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    result.setApprover(_approver);
                    c = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            {
                // requestor
                if (((c == Tokenizer.END_TOKEN) || !(extension = ("requestor".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace())))) && (!mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "requestor"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                } else {
                    // The loop runs once per consecutive child that is either the default
                    // requestor or has a deserializer mapped under requestor. The lookup in the
                    // condition also stores that deserializer for use in the body. Three requestor
                    // children produce a list of three.
                    while (((c != Tokenizer.END_TOKEN) && (extension = ("requestor".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace())))) || ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "requestor"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
                        // The list is created only when at least one requestor is found, so with
                        // none setRequestorArrayList is never called.
                        if (_requestorArrayList == null) {
                            _requestorArrayList = new PrincipalArrayList();
                        }
                        if (extension) {
                            _requestorArrayList.add( (Principal)PrincipalDeserializer.getInstance().deserialize(dataTokenizer, token, mapping) );
                        } else {
                            // The deserializer was fetched by the loop condition for this same
                            // element name.
                            _requestorArrayList.add( (Principal)deserializer.deserialize(dataTokenizer, token, mapping) );
                        }
                        c = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    result.setRequestorArrayList(_requestorArrayList);
                }
            }

            {
                // authInfo
                if ((c == Tokenizer.END_TOKEN) || (!(extension = ("authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace()))) && (!mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
                } else if (extension) {
                    // The authInfo text is read as a string, and the tokenizer is then advanced
                    // past it like the other blocks.
                    _authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    result.setAuthInfo(_authInfo);
                    c = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    // A mapped element name is also read with StringDeserializer.
                    _authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                    result.setAuthInfo(_authInfo);
                    c = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // The approver check runs only after every block has consumed its children, so a
            // missing approver is reported even when the rest parsed.
            if (_approver == null) {
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval_management/5.0}approver).");
            }
            // The current token kind is returned so the caller can check for the end of the
            // element or continue reading.
            return c;
        } catch (TokenizerException ex) {
            throw new MessageProcessingException(ex);
        } catch (Exception ex) {
            throw new MessageProcessingException(ex);
        }
    }

    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Save result, Vector usedAttribute, int c) throws MessageProcessingException {
        // Variant without the attribute check, for callers that handle attributes themselves; it
        // still returns the token kind reached.
        return this.deserialize(dataTokenizer, token, mapping, result, usedAttribute, false, c);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class objectClass, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {
        Map mapping = null;

        // The client context overrides the endpoint context whenever it exists, even with a null
        // entry; null then falls back to the static table.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if(serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if(serviceClientContext != null){
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }

        if(mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs the default save QName with the element the tokenizer is on. A
            // registered deserializer takes over parsing entirely, including its attribute
            // handling.
            if(mapping.containsKey(new DeserializationMappingKey((new QName("http://ixretia.com/uddi/approval_management/5.0", "save")), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)(mapping.get(new DeserializationMappingKey((new QName("http://ixretia.com/uddi/approval_management/5.0", "save")), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))).deserialize(dataTokenizer, token, mapping);
            } else {
                return this.deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException ex) {
            throw new MessageProcessingException(ex);
        }
    }

    /**
     * Same mechanism identifier as the other serializers and deserializers in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }

}
