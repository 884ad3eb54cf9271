/*
 * Reads an instanceDetails XML element into an InstanceDetails object. The framework entry point
 * resolves a deserialization mapping from the current call context and either hands the element to
 * a deserializer registered for it or parses it here. Parsing rejects any attribute outside the
 * XML Schema instance namespace. It then reads children in a fixed order: any number of
 * description elements, at most one overviewDoc, and at most one instanceParms. Child elements are
 * matched either by their default names or through mapping entries keyed by the default name and
 * the actual element name. Parsing must end exactly at the closing tag, or the whole read fails
 * with MessageProcessingException.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.InstanceDetails;
import org.ixretia.uddi.client.v1.struct.OverviewDoc;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class InstanceDetailsDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared stateless instance returned by getInstance; every parse works on local variables
     * only.
     */
    public static final InstanceDetailsDeserializer deserializer = new InstanceDetailsDeserializer();
    
    public static InstanceDetailsDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Parses the element the tokenizer stands on, using the given mapping for child elements, and
     * returns a new InstanceDetails.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        InstanceDetails obj = new InstanceDetails();
        Vector foundedAttributes = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attr = token.getAttribute(i);
            // Schema-instance attributes such as xsi:type are skipped, so only other attributes
            // count as unexpected.
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri))
                continue;
            // Each attribute is copied into its own object so the list does not depend on token,
            // which readToken later refills.
            Attribute copyAttr = new Attribute();
            attr.writeTo(copyAttr);
            foundedAttributes.add(copyAttr);
        }
        
        try {
            // t holds the token type of the first non-whitespace item after the start tag; the
            // helper returns the type where it stopped.
            int t = SerializationHelper.nextNonWhitespace(dataTokenizer);
            t = deserialize(dataTokenizer, token, mapping, obj, foundedAttributes, true, t);
            // token type 3 is the end of the enclosing element
            if (t == Tokenizer.END_TOKEN) {
            } else {
                throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+ dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);                
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return obj;
    }
    
    /**
     * Shared parser body; with checkAttributes true, any collected attribute aborts the parse
     * before a child is read.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, InstanceDetails obj, Vector foundedAttributes, boolean checkAttributes, int t) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            DescriptionArrayList descriptionArrayList = null;
            OverviewDoc overviewDoc = null;
            String instanceParms = null;

            
            // isGood records whether the current element matched by its default name, which
            // selects the built-in child deserializer over a mapped one.
            boolean isGood = false;
            if (checkAttributes && foundedAttributes.size() != 0) {
                String attributes = "";
                // Builds a comma-separated list of all offending attributes, for example two
                // attributes give "a, b", so the error names each one.
                for (Iterator i = foundedAttributes.iterator(); i.hasNext(); ) {
                    Attribute attr = (Attribute)i.next();
                    if (attributes.length() != 0)
                        attributes += ", " + attr.toString();
                    else
                        attributes += attr.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            } else {                
                    // Fills token from the tokenizer's current position before the name checks and
                    // before child deserializers receive it.
                    dataTokenizer.readToken(token);
                    // The loop is entered only if the first child is a description, matched by
                    // default name or through a mapping entry; otherwise descriptionArrayList
                    // stays unset on obj.
                    if ((t != Tokenizer.END_TOKEN && (isGood = ("description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()) )) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                         while ( (((t != Tokenizer.END_TOKEN && (isGood = ("description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()) ) ))  || ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)))) {

                            if (descriptionArrayList == null) {
                                descriptionArrayList = new DescriptionArrayList();
                            }
                            // Default-named elements use DescriptionDeserializer; others use the
                            // deserializer fetched from the mapping in the loop condition.
                            if (isGood) descriptionArrayList.add((Description)DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping)); else
                                descriptionArrayList.add((Description)deserializer.deserialize(dataTokenizer, token, mapping));
                            // After each child, the next non-whitespace token and a refilled token
                            // let the loop test the following sibling.
                            t = SerializationHelper.nextNonWhitespace(dataTokenizer);
                             dataTokenizer.readToken(token);
                        }             
                        // For example, two description children followed by overviewDoc leave a
                        // two-item list and stop the loop at overviewDoc, which the next block
                        // consumes.
                        obj.setDescriptionArrayList(descriptionArrayList);                      
                    }                    

                    // At most one overviewDoc is read, and only after the descriptions; an
                    // overviewDoc placed before a description is left unread and makes the caller
                    // report an unexpected element.
                    if ((t != Tokenizer.END_TOKEN && (isGood = ("overviewDoc".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()) )) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "overviewDoc"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                        
                        if (isGood) {overviewDoc = (OverviewDoc)OverviewDocDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                                obj.setOverviewDoc(overviewDoc);
                                t = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(token);
                        } else {
                            // The mapped deserializer is looked up again under the same key that
                            // containsKey just confirmed.
                            overviewDoc = (OverviewDoc)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "overviewDoc"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                            obj.setOverviewDoc(overviewDoc);

                            t = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(token);
                        }
                    }       

                    // instanceParms comes last; both branches read its text with
                    // StringDeserializer, so a mapping entry only makes the element name
                    // acceptable.
                    if ((t != Tokenizer.END_TOKEN && (isGood = ("instanceParms".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()) )) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "instanceParms"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                        
                        if (isGood) {instanceParms =  StringDeserializer.deserialize(dataTokenizer, token);
                                obj.setInstanceParms(instanceParms);
                                t = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(token);
                        } else {
                            instanceParms =  StringDeserializer.deserialize(dataTokenizer, token);
                            obj.setInstanceParms(instanceParms);

                            t = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(token);
                        }
                    }              


            }
            // Returns the token type where parsing stopped; the caller decides whether that is the
            // closing tag.
            return t;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);                
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }
    
    /**
     * Variant with the attribute check off, so collected attributes are ignored; children are read
     * starting from token type t, and the end-tag check is left to the caller.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, InstanceDetails obj, Vector foundedAttributes, int t)  throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, obj, foundedAttributes, false, t);
    }
    
    /**
     * Framework entry point; targetClass, context and chain are not used.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        // Read after the endpoint context, so a client context overrides it even with a null
        // entry, which then falls back to the static mapping.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();      
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) 
            mapping = ExtensionMapping.deserializationMapping;

        try {
            // The key pairs the default instanceDetails name with the actual element name, so a
            // renamed or extended element can be routed to its registered deserializer.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "instanceDetails"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "instanceDetails"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);                
        }            
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
    public void init(Configurable entity) {}

 
}
