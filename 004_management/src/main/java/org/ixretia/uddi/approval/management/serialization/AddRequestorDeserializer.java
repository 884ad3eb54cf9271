/*
 * Turns an addRequestor XML element read from a tokenizer into an AddRequestor holding an
 * approver, a requestor and an optional authInfo. The framework entry point picks a table of
 * custom deserializers from the current endpoint context, then the client context, else the shared
 * ExtensionMapping default. If that table maps the whole element, it hands off to the mapped
 * deserializer. Otherwise the public entry copies the element's attributes, moves to the first
 * child and runs the private sequence reader. That reader consumes the children in schema order,
 * matching each by its standard name or by a mapping key, and leaves the tokenizer on the token
 * after the last child it read.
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
import org.ixretia.uddi.approval.management.struct.AddRequestor;
import org.ixretia.uddi.approval.management.struct.ExtensionMapping;
import org.ixretia.uddi.approval.management.struct.Principal;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AddRequestorDeserializer implements XMLDeserializer, Deserializer {

    /**
     * One shared instance serves every call, since the class keeps no per-call fields.
     */
    public static final AddRequestorDeserializer deserializer = new AddRequestorDeserializer();

    public static AddRequestorDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Reads the whole element whose start token is given and returns the filled AddRequestor. It
     * fails if attributes are present, if approver or requestor is missing, or if anything other
     * than the closing tag follows the sequence.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        AddRequestor addRequestor = new AddRequestor();
        Vector usedAttribute = new Vector();
        Attribute attribute;
        Attribute copy;
        for (int i = 0; i < token.getAttributeCount(); i++) {
            attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as xsi:type, are ignored; any
            // other attribute is kept so the sequence reader can reject it, because this element
            // declares none.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                copy = new Attribute();
                // A copy is stored because token is refilled by later readToken calls while the
                // list is still needed.
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {

            // Skips whitespace so tok holds the type of the first child, or END_TOKEN for an empty
            // element.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            // Passing true makes any kept attribute an error, and the returned tok must mark the
            // end of this element.
            tok = deserialize(dataTokenizer, token, mapping, addRequestor, usedAttribute, true, tok);

            // For example, a fourth child, or an unmatched element in place of authInfo, leaves
            // tok on that element's start, so the message names it.
            if (tok != Tokenizer.END_TOKEN)
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            return addRequestor;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * <BR><DT><b>Schema:</b><DD><code> &lt;xsd:sequence&gt;
     * &lt;xsd:element ref="tns:approver"/&gt;
     * &lt;xsd:element ref="tns:requestor"/&gt;
     * &lt;xsd:element ref="tns:authInfo" minOccurs="0"/&gt;
     * &lt;/xsd:sequence&gt;
     * </code>
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, AddRequestor addRequestor, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        // Reads approver, requestor and authInfo in that fixed order, each at most once, and
        // stores each on addRequestor as soon as it is read. The tok value carries the current
        // token type from step to step and is returned to the caller. An element that matches
        // neither its standard name nor a mapping key is left unread, so the later steps skip it
        // and it stays current for the caller.
        try {
            Deserializer deserializer = null;

// Principal value object.
            Principal approver = null;
            boolean approverNotExtension = false;
// Principal value object.
            Principal requestor = null;
            boolean requestorNotExtension = false;
// Simple type element.
            String authInfo = null;
            boolean authInfoNotExtension = false;

            // Only the top-level call checks attributes; the six-argument public entry passes
            // false so an enclosing deserializer can reuse this sequence.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                Attribute attribute;
                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    attribute = (Attribute) iterator.next();
                    // The first attribute goes in without a separator and later ones follow ", ",
                    // so two attributes a and b read "a, b".
                    if (attributes.length() != 0)
                        attributes = attributes + ", " + attribute.toString();
                    else
                        attributes = attributes + attribute.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            // Deserialize element ref approver
            approverNotExtension = false;	// always check standard elements first
            // Fills token from the tokenizer's current position, so a child deserializer given
            // token starts on the child element.
            dataTokenizer.readToken(token);
            if (tok != Tokenizer.END_TOKEN) {
                // A standard match needs both the local name and the approval-management namespace
                // to agree.
                approverNotExtension = ("approver".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace()));
                // A non-standard element is accepted only when the mapping holds a deserializer
                // for the pair (expected approver name, actual element name).
                if (approverNotExtension || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "approver"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

                    // if found a standard element
                    if (approverNotExtension) {

                        // The child deserializer consumes the whole approver element, including
                        // its end tag handling, before this method moves on.
                        approver = (Principal) PrincipalDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                        addRequestor.setApprover(approver);

                        // This advance-and-reload pair follows every child read and keeps tok and
                        // token in step for the next name check.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                        // or custom element
                    } else {

                        // The mapped deserializer must return a Principal, or the cast fails and
                        // the error is wrapped below.
                        approver = (Principal) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "approver"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                        addRequestor.setApprover(approver);

                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            }
            // Deserialize element ref requestor
            requestorNotExtension = false;	// always check standard elements first
            if (tok != Tokenizer.END_TOKEN) {
                // Same matching as for approver; if approver was skipped, the same unread element
                // is tested again here.
                requestorNotExtension = ("requestor".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace()));
                if (requestorNotExtension || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "requestor"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

                    // if found a standard element
                    if (requestorNotExtension) {

                        requestor = (Principal) PrincipalDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                        addRequestor.setRequestor(requestor);

                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                        // or custom element
                    } else {

                        requestor = (Principal) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "requestor"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                        addRequestor.setRequestor(requestor);

                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            }
            // Deserialize element ref authInfo
            authInfoNotExtension = false;	// always check standard elements first
            // optional
            if (tok != Tokenizer.END_TOKEN) {
                // authInfo is optional, so an absent or unmatched element simply leaves it null
                // and is handed back to the caller.
                authInfoNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace()));
                if (authInfoNotExtension || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

                    // if found a standard element
                    if (authInfoNotExtension) {

                        // Reads the element's text content as a String.
                        authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                        addRequestor.setAuthInfo(authInfo);

                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                        // or custom element
                    } else {

                        authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                        addRequestor.setAuthInfo(authInfo);

                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            }
// Check for presence of required elements or attributes.
            if (approver == null)
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval_management/5.0}approver).");
            // The required checks run only after all three steps, so a missing approver is
            // reported even when a valid requestor was read.
            if (requestor == null)
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval_management/5.0}requestor).");
            // tok is END_TOKEN when every child was consumed; otherwise it marks the first child
            // that was not.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Lets an outer deserializer fill its own AddRequestor with attribute checks off. Unlike the
     * entry above, it does not require tok to end the element and leaves that to the caller.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, AddRequestor addRequestor, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, addRequestor, usedAttribute, false, tok);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class aClass, DeserializationContext deserializationContext, DeserializationChain deserializationChain) throws MessageProcessingException {
        Map mapping = null;
        // try to obtain deserialization mapping from service endpoint context
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        // try to obtain deserialization mapping from service client context
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // This runs after the endpoint lookup, so a client-context mapping wins when both exist. A
        // client context without the key resets mapping to null, which then falls back to the
        // default below.
        if (serviceClientContext != null) mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        if (mapping == null) mapping = ExtensionMapping.deserializationMapping;
        try {
            // The key pairs the standard addRequestor name with the actual element name; on a
            // match the registered deserializer reads the whole element.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "addRequestor"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "addRequestor"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else
                return deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Returns the mechanism identifier this deserializer is registered under, the same string the
     * serializer returns.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Takes no configuration.
     */
    public void init(Configurable configurable) {
        ;
    }
}
