/*
 * Reads a UDDI v2 dispositionReport element from a tokenizer into a DispositionReport object. The
 * context-aware entry point picks a deserialization mapping from the current endpoint or client
 * context, or falls back to ExtensionMapping's default. It then hands the element either to a
 * deserializer registered for its name or to the built-in path. The built-in path copies the start
 * tag's attributes, and the private worker consumes the generic, operator and truncated attributes
 * and the result children; registered deserializers can take over individual result elements. The
 * worker returns the token it stopped on, and the caller requires that token to be the element's
 * end.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.DispositionReport;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Result;
import org.ixretia.uddi.client.v2.struct.ResultArrayList;
import org.ixretia.uddi.client.v2.struct.Truncated;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DispositionReportDeserializer implements XMLDeserializer, Deserializer {
    /**
     * One shared instance, returned by getInstance; the class holds no fields, so all state lives
     * in the arguments of each call.
     */
    public static final DispositionReportDeserializer deserializer = new DispositionReportDeserializer();

    public static DispositionReportDeserializer getInstance() {
        return deserializer;
    }

    /**
     * @exclude
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        DispositionReport dispositionReport = new DispositionReport();

        // Collects copies of the start tag's attributes, leaving out any in the XML Schema
        // instance namespace such as xsi:type. The worker removes each attribute it recognises
        // from this list, so whatever remains is unexpected. The copies keep the list apart from
        // the token, which the worker later passes to readToken.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            
            if(! "http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)){
                Attribute copiedAttribute = new Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }

        try {
            // Skips whitespace to reach the first child token or the end tag. The worker returns
            // the token where it stopped; anything but END_TOKEN means an element follows the last
            // result, and this method reports it by namespace and local name.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = this.deserialize(dataTokenizer, token, mapping, dispositionReport, usedAttribute, true, tok);
            
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException(
                        "Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            // Tokenizer, I/O and any other exception are all rethrown as
            // MessageProcessingException, the only checked exception this method declares.
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

        return dispositionReport;
    }

    /**
     * Does the reading for both public entry points. With checkAttribute true, leftover attributes
     * are rejected; with false they pass through. At least one result and the generic and operator
     * attributes are required, while truncated is optional.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, DispositionReport dispositionReport,
                                    Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;

            // optional attribute declaration section
            ResultArrayList resultArrayList = null;
            String generic = null;
            String operator = null;
            Truncated truncated = null;
            // generic attribute
            Iterator iterator = usedAttribute.iterator();
            while (iterator.hasNext()) {
                Attribute attribute = (Attribute)iterator.next();

                // Takes the first attribute named generic with a non-null value and no namespace;
                // the whole namespace test reduces to a null or empty URI. Because it removes the
                // match and breaks, a second generic attribute stays in the list, and with
                // checkAttribute true that duplicate is reported as unexpected.
                if ((attribute.value != null) && "generic".equals(attribute.localName) &&
                        ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 ||
                                (attribute.uri != null && attribute.uri.equals("")))) {
                    generic = new String(StringDeserializer.deserialize(attribute.value));
                    dispositionReport.setGeneric(generic);

                    iterator.remove();

                    break;
                }
            }
            // operator attribute
            iterator = usedAttribute.iterator();
            while (iterator.hasNext()) {
                Attribute attribute = (Attribute)iterator.next();

                if ((attribute.value != null) && "operator".equals(attribute.localName) &&
                        ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 ||
                                (attribute.uri != null && attribute.uri.equals("")))) {
                    operator = new String(StringDeserializer.deserialize(attribute.value));
                    dispositionReport.setOperator(operator);

                    iterator.remove();

                    break;
                }
            }
            // truncated attribute
            iterator = usedAttribute.iterator();
            while (iterator.hasNext()) {
                Attribute attribute = (Attribute)iterator.next();

                if ((attribute.value != null) && "truncated".equals(attribute.localName) &&
                        ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 ||
                                (attribute.uri != null && attribute.uri.equals("")))) {
                    // truncated is parsed into the Truncated enumeration by EnumHelper rather than
                    // kept as a string.
                    truncated = ((Truncated)EnumHelper.deserializeEnumeration(Truncated.class, attribute.value, new Type(new QName("enumeration"))));
                    dispositionReport.setTruncated(truncated);

                    iterator.remove();

                    break;
                }
            }

            // check input attributes
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";

                iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute)iterator.next();

                    if (attributes.length() != 0) {
                        attributes += ", " + attribute.toString();
                    } else {
                        attributes += attribute.toString();
                    }
                }

                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            // required/optional children declaration section
            boolean isNotExtension = false;
            // Reads the current tokenizer position into token, which is what the child
            // deserializers receive.
            dataTokenizer.readToken(token);

            // iterate thru result set
            if (tok != Tokenizer.END_TOKEN &&
                (isNotExtension = "result".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) ||
                mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "result"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Each pass handles one child. The standard result element goes to
                // ResultDeserializer, and any other name found in the mapping goes to the
                // deserializer this condition just fetched. The loop stops at the end tag or at
                // the first element that is neither.
                while (tok != Tokenizer.END_TOKEN &&
                    (isNotExtension = "result".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) ||
                    (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "result"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // The list is created only when a first result is seen, so a report with no
                    // result children leaves it null and fails the check below.
                    if (resultArrayList == null) {
                        resultArrayList = new ResultArrayList();
                    }

                    if (isNotExtension) {
                        resultArrayList.add((Result)ResultDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        resultArrayList.add((Result)deserializer.deserialize(dataTokenizer, token, mapping));
                    }

                    // After each child, skips whitespace and reads the next sibling into token so
                    // the loop condition tests its name.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }

                dispositionReport.setResultArrayList(resultArrayList);
            }            

            // The required checks run after parsing, and a missing result list is reported before
            // a missing generic or operator.
            if (resultArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}resultArrayList).");
            }
            if (generic == null) {
                throw new MessageProcessingException("Missing required input attribute (generic).");
            }
            if (operator == null) {
                throw new MessageProcessingException("Missing required input attribute (operator).");
            }

            // Returns the token after the last result so the caller can confirm it is the end tag.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * @exclude
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, DispositionReport dispositionReport,
                           Vector usedAttribute, int tok) throws MessageProcessingException {
        // Public entry for callers that have already read the start tag and first token. Attribute
        // checking is off here, so unknown attributes left in usedAttribute are ignored.
        return deserialize(dataTokenizer, token, mapping, dispositionReport, usedAttribute, false, tok);
    }

    /**
     * @exclude
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context,
                                      DeserializationChain chain) throws MessageProcessingException {
        // get deserialization mapping
        Map mapping = null;

        // Looks up the mapping first in the endpoint context's deserializationMapping, then in the
        // client context's. The client value replaces the first whenever a client context exists,
        // even if its entry is absent. If the result is null, the static
        // ExtensionMapping.deserializationMapping is used.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();

        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // try to get deserializer from the mapping
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "dispositionReport"),
                                                                  new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // A deserializer registered under the dispositionReport slot for the element's
                // actual name takes the whole element; otherwise the built-in reader handles it.
                return ((Deserializer)(mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "dispositionReport"),
                                                                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * @exclude
     */
    public String getMechanismType() {
        // Identifies the mechanism this deserializer belongs to; the matching serializer returns
        // the same string.
        return "ixretia:xmlser/1.0";
    }

    /**
     * @exclude
     */
    public void init(Configurable conf) {}
}
