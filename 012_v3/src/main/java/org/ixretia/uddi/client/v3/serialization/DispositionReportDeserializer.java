/*
 * Reads a UDDI v3 dispositionReport element from a token stream into a DispositionReport. The
 * framework entry point chooses a mapping table in this order: the server endpoint context, then
 * the client context, then the ExtensionMapping default. If that table registers a replacement
 * deserializer for the current element name, that deserializer handles the whole element.
 * Otherwise the three-argument deserialize copies the start tag's attributes and hands them to the
 * private worker. The worker consumes the truncated attribute, rejects any other attribute, and
 * reads one or more result children, each through ResultDeserializer or a mapped extension
 * deserializer.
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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.DispositionReport;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Result;
import org.ixretia.uddi.client.v3.struct.ResultArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DispositionReportDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Single shared instance returned by getInstance; the class has no instance fields, so one
     * object serves every call.
     */
    public static final DispositionReportDeserializer deserializer = new DispositionReportDeserializer();

    public static DispositionReportDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Built-in path for an element whose start token is already in token. The returned report
     * always holds at least one result, because the worker throws otherwise.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        DispositionReport dispositionReport = new DispositionReport();
        Vector usedAttribute = new Vector();

        // copy attributes
        for (int i = 0; i < token.getAttributeCount(); i++) {
            // The attributes are copied into a separate Vector before any reading starts, because
            // the worker refills token with readToken when it moves to the first child.
            Attribute attribute = token.getAttribute(i);
            // skip schema instance namespace
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
                continue;

            // Each attribute kept is written into a fresh Attribute, and the worker removes
            // matched entries from this Vector. Attributes in the schema-instance namespace never
            // reach it, so they are never reported as unexpected.
            Attribute copy = new Attribute();
            attribute.writeTo(copy);
            usedAttribute.add(copy);
        }

        try {
            // Skips whitespace between the start tag and the first child; tok holds the kind of
            // the first significant token, and the worker starts from it.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            // Passes true for checkAttribute, so any attribute other than truncated makes the
            // worker throw.
            tok = deserialize(dataTokenizer, token, mapping, dispositionReport, usedAttribute, true, tok);

            // After the last result the next token must close this element. Any other token is
            // reported with its qualified name, for example {urn:x}foo.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

        return dispositionReport;
    }

    /**
     * Worker shared by both public overloads. It returns the kind of the first significant token
     * after the last result, so the caller can check for the element's end. With checkAttribute
     * false, leftover attributes stay in usedAttribute instead of causing an error.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, DispositionReport dispositionReport, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            ResultArrayList resultArrayList = null;
            Boolean truncated = null;

            // Only the first truncated attribute with a non-null value and no namespace (null or
            // empty uri) is used. It is removed from the list so that the leftover check below
            // does not flag it.
            Iterator iterator = usedAttribute.iterator();
            while (iterator.hasNext()) {
                Attribute attribute = (Attribute) iterator.next();
                if (attribute.value != null &&
                        "truncated".equals(attribute.localName)
                        && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0
                        || attribute.uri != null && attribute.uri.equals(""))) {
                    truncated = new Boolean(StringDeserializer.deserialize(attribute.value));
                    dispositionReport.setTruncated(truncated);
                    iterator.remove();
                    break;
                }
            }

            // Builds a comma-separated list of every attribute that was not consumed. For example,
            // two extra attributes a and b give one message naming both, followed by the start
            // token.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0) {
                        attributes += ", " + attribute.toString();
                    } else {
                        attributes += attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            boolean isNotExtension = false;
            // Loads the current start tag, the first child, into token, so the name tests below
            // and the child deserializers see that element.
            dataTokenizer.readToken(token);
            if (tok != Tokenizer.END_TOKEN &&
                    (isNotExtension = ("result".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))
                    || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "result"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Repeats the same test for each sibling. On the extension side, the lookup also
                // stores the mapped deserializer in deserializer for use in the loop body.
                while (tok != Tokenizer.END_TOKEN &&
                        (isNotExtension = ("result".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))
                        || ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "result"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)
                        ) {
                    // The list is created only when the first result is found, so it stays null
                    // when no result child exists, and the check below then throws.
                    if (resultArrayList == null) {
                        resultArrayList = new ResultArrayList();
                    }
                    if (isNotExtension) {
                        // A plain v3 result goes to the built-in ResultDeserializer; an extension
                        // element goes to the deserializer fetched by the loop test.
                        resultArrayList.add((Result) ResultDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        resultArrayList.add((Result) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // Moves past whitespace to the next sibling and loads its start tag, so the
                    // loop test judges the new element.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                dispositionReport.setResultArrayList(resultArrayList);
            }

            // At least one result is required, so an element with no children fails here.
            if (resultArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}resultArrayList).");
            }

            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Public entry for callers that read the element's attributes themselves. It passes false for
     * checkAttribute, so unrecognised attributes are kept and not rejected.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, DispositionReport dispositionReport, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, dispositionReport, usedAttribute, false, tok);
    }

    /**
     * Framework entry point. The current element's name comes from the tokenizer, and the matching
     * start token comes in token.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;

        // server
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        // client
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // The client context is checked after the server context, so its entry wins when both
        // exist. If its entry is missing, mapping becomes null and falls back to ExtensionMapping.
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }

        // extension mapping
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        Deserializer deserializer = null;

        try {
            // The key pairs the standard dispositionReport name with the actual element name. A
            // registered entry takes over the whole element; otherwise the built-in path above
            // runs.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "dispositionReport"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "dispositionReport"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));

                return deserializer.deserialize(dataTokenizer, token, mapping);
            }
            return deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same mechanism identifier that DispositionReportSerializer reports.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Nothing to configure.
     */
    public void init(Configurable conf) {
    }
}
