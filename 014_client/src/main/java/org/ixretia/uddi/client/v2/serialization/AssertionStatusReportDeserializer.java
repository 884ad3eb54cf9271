/*
 * Reads an assertionStatusReport element from a token stream into an AssertionStatusReport. The
 * framework entry point chooses a deserialization mapping from the current endpoint or client
 * context, or else the static ExtensionMapping table. If a deserializer is registered for the
 * element name, it hands off to that one. Otherwise the three-argument deserialize copies the
 * element's attributes and the private worker does the parsing: it consumes the generic and
 * operator attributes, reads a run of assertionStatusItem children into a list, and checks that
 * both attributes were present. The worker returns the tokenizer state after the children, so the
 * caller can confirm it reached the end of the element.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.AssertionStatusItem;
import org.ixretia.uddi.client.v2.struct.AssertionStatusItemArrayList;
import org.ixretia.uddi.client.v2.struct.AssertionStatusReport;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AssertionStatusReportDeserializer implements XMLDeserializer, Deserializer {


    /**
     * Shared instance returned by getInstance; no state is kept between calls, since each report
     * and attribute list is created per call.
     */
    public static final AssertionStatusReportDeserializer deserializer = new AssertionStatusReportDeserializer();

    public static AssertionStatusReportDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Returns the report only when the children are followed by the end of this element. Any other
     * token is reported with the name of the element the tokenizer is on, and every failure
     * surfaces as MessageProcessingException.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token dataToken, Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
        AssertionStatusReport assertionStatusReport = new AssertionStatusReport();


        // Attributes are copied out of dataToken because the worker later overwrites that token
        // with readToken. Attributes in the XML Schema instance namespace, such as xsi:type, are
        // left out so they never count as unexpected.
        Vector usedAttribute = new Vector();
        for(int i = 0; i < dataToken.getAttributeCount(); i++) {
            Attribute a = dataToken.getAttribute(i);
            if(!"http://www.w3.org/2001/XMLSchema-instance".equals(a.uri)) {
                Attribute clone = new Attribute();
                a.writeTo(clone);
                usedAttribute.add(clone);
            }
        }

        int tok = 0;
        try {

            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // checkAttribute is true here, so any attribute other than generic and operator makes
            // the read fail.
            tok = deserialize(dataTokenizer, dataToken, mapping, assertionStatusReport, usedAttribute, true, tok);
            // 3 marks the end of the enclosing element
            if(tok == Tokenizer.END_TOKEN) {
                return assertionStatusReport;
            } else {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch(IOException ex) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(ex);
        } catch(org.garnetor.xml.TokenizerException ex) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(ex);
        } catch(java.lang.Exception ex) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(ex);
        }
    }

    /**
     * Works in place on the caller's report and attribute list, removing each attribute it uses.
     * tokenResult is the tokenizer state at the first child, and the value returned is the state
     * after the last child read.
     */
    private int deserialize(Tokenizer dataTokenizer, Token dataToken, Map mapping, AssertionStatusReport assertionStatusReport, Vector usedAttribute, boolean checkAttribute, int tokenResult) throws org.garnetor.xmlrpc.MessageProcessingException {

        try {

            Deserializer deser = null;
            AssertionStatusItemArrayList assertionStatusItemArrayList1 = null;
            String generic = null;
            String operator = null;


            Iterator it3 = usedAttribute.iterator();
            while(it3.hasNext()) {
                Attribute a = (Attribute)it3.next();
                // Takes the first generic attribute with a null or empty namespace and removes it.
                // A generic attribute in another namespace is not taken and stays in the list as
                // unexpected.
                if(a.value != null && "generic".equals(a.localName) && ((a.uri == null || a.uri.length() == 0) || (a.uri != null && a.uri.equals("")))) {
                    generic = new String(StringDeserializer.deserialize(a.value));
                    assertionStatusReport.setGeneric(generic);
                    it3.remove();
                    break;
                }
            }

            Iterator it4 = usedAttribute.iterator();
            while(it4.hasNext()) {
                Attribute a4 = (Attribute)it4.next();
                // Same rule for operator: first unqualified match only, removed once used.
                if(a4.value != null && "operator".equals(a4.localName) && ((a4.uri == null || a4.uri.length() == 0) || (a4.uri != null && a4.uri.equals("")))) {
                    operator = new String(StringDeserializer.deserialize(a4.value));
                    assertionStatusReport.setOperator(operator);
                    it4.remove();
                    break;
                }
            }

            // Leftover attributes are joined with commas into the error text. With checkAttribute
            // off, they stay in usedAttribute for the caller instead.
            if(checkAttribute && usedAttribute.size() != 0) {
                String unusedList = "";
                Iterator it = usedAttribute.iterator();
                while(it.hasNext()) {
                    Attribute a = (Attribute)it.next();
                    if(unusedList.length() != 0) {
                        unusedList = unusedList + ", " + a.toString();
                    } else {
                        unusedList = unusedList + a.toString();
                    }
                }
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + unusedList + " in " + dataToken.toString());
            }

            boolean wasFound = false;
            // Fills dataToken with the tokenizer's current token before its name is tested and
            // before a child deserializer reads it.
            dataTokenizer.readToken(dataToken);
            // A child counts as an item when it is {urn:uddi-org:api_v2}assertionStatusItem, or
            // when the mapping registers a deserializer for its element name under
            // assertionStatusItem. wasFound records which case applied.
            if(tokenResult != Tokenizer.END_TOKEN && (wasFound = "assertionStatusItem".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "assertionStatusItem"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                while(tokenResult != Tokenizer.END_TOKEN && (wasFound = "assertionStatusItem".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || (deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "assertionStatusItem"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // The list is created on the first item; when no child qualifies, the report's
                    // list is never set.
                    if(assertionStatusItemArrayList1 == null) {
                        assertionStatusItemArrayList1 = new AssertionStatusItemArrayList();
                    }
                    // Standard element names go to the built-in AssertionStatusItemDeserializer;
                    // other names go to the deserializer fetched from the mapping in the loop
                    // test.
                    if(wasFound) {
                        assertionStatusItemArrayList1.add((AssertionStatusItem)AssertionStatusItemDeserializer.getInstance().deserialize(dataTokenizer, dataToken, mapping));
                    } else {
                        assertionStatusItemArrayList1.add((AssertionStatusItem)deser.deserialize(dataTokenizer, dataToken, mapping));
                    }
                    // Moves past whitespace to the next sibling and reloads dataToken, so the loop
                    // test sees that sibling's name.
                    tokenResult = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(dataToken);
                }

                assertionStatusReport.setAssertionStatusItemArrayList(assertionStatusItemArrayList1);

            }

            // Required attributes are checked only after the children, so a report missing generic
            // still reads its items before it fails.
            if(generic == null) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input attribute (generic).");
            }

            if(operator == null) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input attribute (operator).");
            }


            return tokenResult;
        } catch(org.garnetor.xml.TokenizerException ex) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(ex);
        } catch(java.lang.Exception ex) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(ex);
        }


    }

    /**
     * Runs the same worker with attribute checking off; the caller supplies the attribute list and
     * the initial token state.
     */
    public int deserialize(Tokenizer dataTokenizer, Token dataToken, Map mapping, AssertionStatusReport assertionStatusReport, Vector usedAttribute, int tokenResult) throws org.garnetor.xmlrpc.MessageProcessingException {
        return(deserialize(dataTokenizer, dataToken, mapping, assertionStatusReport, usedAttribute, false, tokenResult));
    }

    /**
     * Framework entry point: picks the mapping the same way as the serializers, with the client
     * context read last and the static table as fallback. A deserializer registered for the
     * current element name under assertionStatusReport then takes over.
     */
    public Object deserialize(Tokenizer parser, Token dataToken, Class clazz, org.garnetor.wasp.serialization.DeserializationContext ctx, org.garnetor.wasp.serialization.DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext cxt = Current.getServiceEndpointContext();
        if (cxt != null) {
            mapping = (Map)cxt.getContextData().get("deserializationMapping");
        }
        ServiceClientContext scc = Current.getServiceClientContext();
        if (scc != null) {
            mapping = (Map)scc.getContextData().get("deserializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "assertionStatusReport"), new QName(parser.getNamespace(), parser.getLocalName())))) {
                Deserializer deserializer1 = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "assertionStatusReport"), new QName(parser.getNamespace(), parser.getLocalName())));
                return deserializer1.deserialize(parser, dataToken, mapping);
            } else {
                return deserialize(parser, dataToken, mapping);
            }
        } catch (TokenizerException ex) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(ex);
        }

    }

    /**
     * Same mechanism name as the serializers in this package.
     */
    public java.lang.String getMechanismType() {
        return("ixretia:xmlser/1.0");
    }

    public void init(org.garnetor.config.Configurable conf) {
    }

}
