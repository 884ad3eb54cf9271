/*
 * Reads an errorReport XML element into an ErrorReport object, taking an errorCode attribute and a
 * required text value. The framework entry point selects a deserialization mapping, from the
 * client context, the endpoint context or the static default, and lets a registered deserializer
 * take over when the mapping names one for the current element. Otherwise, attributes outside the
 * XML Schema instance namespace are copied into a work list and the tokenizer is advanced past the
 * start tag. The private worker then consumes errorCode, rejects any leftover attributes, reads
 * the content and returns the next token, which must be the end of the element.
 */
package org.ixretia.uddi.approval.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.approval.v3.struct.ErrorReport;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ErrorReportDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {
    /**
     * Shared instance; the class keeps no per-call state.
     */
    public static final ErrorReportDeserializer deserializer = new ErrorReportDeserializer();


    public static ErrorReportDeserializer getInstance() {
        return deserializer;
    }


    /**
    * The initialization method.
    */
    public void init(Configurable conf) {
    }


    public Object deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping) throws MessageProcessingException {
        ErrorReport errorReport = new ErrorReport();

        // The copies let the worker remove matched attributes from the list without altering the
        // token itself.
        Vector usedAttribute = new Vector();
        Attribute attribute;
        for (int i = 0; i < token.getAttributeCount() ; i++) {
            attribute = token.getAttribute(i);
            // xsi attributes such as xsi:type are dropped here, so they never count as unexpected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute attributeCopy = new Attribute();
                attribute.writeTo(attributeCopy);
                usedAttribute.add(attributeCopy);
            }
        }

        try {
            // Moves past the start tag; the worker expects either text content or the end tag
            // next.
            int tok = dataTokenizer.next();
            tok = deserialize(dataTokenizer, token, mapping, errorReport, usedAttribute, true, tok);
            // Any token other than the end tag, such as a child element, is rejected, and the
            // message names that element.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return errorReport;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    private int deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, ErrorReport errorReport, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            int errorCode = 0;
            String value = null;

            {
            Attribute attr;
            Iterator iter = usedAttribute.iterator();
            while (iter.hasNext()) {
                attr = (Attribute)iter.next();
                // Matches errorCode only when the attribute has no namespace, that is a null or
                // empty URI. Only the first match is removed, so a repeated errorCode stays in the
                // list and is reported as unexpected when checking is on.
                if (attr.value != null && attr.localName.equals("errorCode") && (((attr.uri == null || attr.uri.length() == 0) && "".length() == 0) || (attr.uri != null && attr.uri.equals("")))) {
                    // A value that does not parse as an integer fails here, and the catch below
                    // wraps the failure.
                    errorCode = org.ixretia.uddi.client.serialization.IntegerDeserializer.deserialize(attr.value);
                    errorReport.setErrorCode(errorCode);
                    iter.remove();
                    break;
                }
            }
            }


            // With checking on, leftover attributes are listed comma-separated together with the
            // token text; for example, lang="en" next to errorCode fails here.
            if (checkAttribute && usedAttribute.size() != 0) {
                StringBuffer buffer = new StringBuffer();
                Iterator iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attr = (Attribute)iterator.next();
                    if (buffer.length() != 0) {
                        buffer.append(", ");
                    }
                    buffer.append(attr.toString());
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + buffer.toString() + " in " + token.toString());
            }
            boolean isNotExtension = false;
            // For <errorReport errorCode="10110">text</errorReport>, the code is 10110 and the
            // value is "text"; whitespace after the content is skipped to reach the end tag.
            if (tok == Tokenizer.CONTENT) {
                value = dataTokenizer.readContent();
                errorReport.setValue(value);
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            }

            // An empty element such as <errorReport errorCode="1"/> never reaches the content
            // branch, so it fails as missing input.
            if (value == null) {
                throw new MessageProcessingException("Missing required input element");
            }

            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Skips the leftover-attribute check, leaving unmatched entries in usedAttribute for the
     * calling deserializer to handle.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ErrorReport errorReport, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, errorReport, usedAttribute, false, tok);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass,org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain next) throws MessageProcessingException {
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        // When both contexts are current, the client context's value replaces the endpoint's, even
        // when that value is null.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs the errorReport type QName in the core namespace with the element name
            // at the tokenizer's current position, so an override can apply to one element name
            // only.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "errorReport"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "errorReport"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }

            // Default path: parse with this class's own rules against the chosen mapping.
            return deserialize(dataTokenizer, token, mapping);

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }    
    }

    /**
    * Returns the unique mechanism type name.
    * @return A mechanism type name.
    */
    public String getMechanismType() {
        // Must equal the mechanism type of the matching serializer.
        return "ixretia:xmlser/1.0";
    }
}
