/*
 * Reads a TaxonomyInfo element from a Tokenizer. The framework entry point picks a mapping table
 * the same way as the serializers and hands the element to a registered deserializer when one
 * exists; otherwise the three-argument deserialize does the work. That method copies the element's
 * non-xsi attributes into a Vector. It lets TModelInfoDeserializer fill the members it handles,
 * then calls the private method. The private method consumes the check and unvalidatable
 * attributes, rejects any attribute still left and reads a categorizationBag and then a
 * compatibilityBag, both required. It returns the current token code, which must be END_TOKEN for
 * the element to be accepted.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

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
import org.ixretia.uddi.client.serialization.BooleanDeserializer;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.taxonomy.v3.struct.Categorization;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategorizationArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.Compatibility;
import org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfo;
import org.ixretia.uddi.client.v3.serialization.TModelInfoDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TaxonomyInfoDeserializer implements XMLDeserializer, Deserializer {
    //Singleton
    public static final TaxonomyInfoDeserializer deserializer = new TaxonomyInfoDeserializer();

    public TaxonomyInfoDeserializer() {
    }

    public static TaxonomyInfoDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        TaxonomyInfo uddiObject = new TaxonomyInfo();
        int tok = -1;
        // Each step that recognises an attribute removes it from this Vector, so whatever remains
        // at the end counts as unexpected.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); ++i) {
            Attribute attribute = token.getAttribute(i);
            // Schema-instance attributes such as xsi:type are skipped so they are never reported
            // as unexpected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // Copies are kept because the same token object is later overwritten by readToken
                // calls.
                Attribute attributeCopy = new Attribute();
                attribute.writeTo(attributeCopy);
                usedAttribute.add(attributeCopy);
            }
        }
        try {
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // TModelInfoDeserializer reads the members it knows into this same object, may remove
            // attributes from the shared Vector, and returns the token it stopped on.
            tok = TModelInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, tok);
            // Passing true makes the private method reject leftover attributes, because this
            // object is the outermost type being read.
            tok = deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, true, tok);
            // After every member, anything other than the element's end means an unknown child
            // element.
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
        return uddiObject;
    }

    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TaxonomyInfo uddiObject, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            // elements representing the struct members
            Deserializer deserializer = null;
            CategorizationArrayList categorizationArrayList = null;
            CompatibilityArrayList compatibilityArrayList = null;
            // attributes stored after deserialization
            boolean check = false;

            Boolean unvalidatable = null;
            {
                Iterator iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute) iterator.next();
                    // Matches an unqualified check attribute, where uri is null, empty or equal to
                    // the empty string; only the first match is used.
                    if (attribute.value != null && "check".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && ("".length() == 0) || attribute.uri != null && attribute.uri.equals(""))) {
                        // The parsed value is kept in a primitive boolean, so a check attribute
                        // that is absent leaves the object's check untouched rather than setting
                        // it to false.
                        check = BooleanDeserializer.deserialize(attribute.value);
                        uddiObject.setCheck(check);
                        iterator.remove();
                        break;
                    }
                }
            }

            {
                Iterator iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attribute.value != null && "unvalidatable".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && ("".length() == 0) || attribute.uri != null && attribute.uri.equals(""))) {
                        // Boolean(String) is true only for "true" in any letter case, so a value
                        // such as "1" yields false.
                        unvalidatable = new Boolean(StringDeserializer.deserialize(attribute.value));
                        uddiObject.setUnvalidatable(unvalidatable);
                        iterator.remove();
                        break;
                    }
                }
            }
            // Only the outermost call reports leftovers, joining them with commas into one error
            // that also shows the start token.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                Iterator iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0)
                        attributes += (", " + attribute.toString());
                    else
                        attributes += attribute.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            boolean isNotExtension = false;
            // Refreshes token with the current position before the name checks below read the
            // tokenizer.
            dataTokenizer.readToken(token);
            // The bag is optional while parsing but enforced later; when the element is absent,
            // parsing falls through to the compatibilityBag check.
            if (tok != Tokenizer.END_TOKEN && "categorizationBag".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) {

                categorizationArrayList = new CategorizationArrayList();

                dataTokenizer.readToken(token);
                // The bag element itself accepts no attributes.
                if (token.getAttributeCount() != 0) {
                    throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                }
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
                // Entry test: either a standard categorization element in the taxonomy namespace,
                // or an element the mapping registers as an extension of categorization;
                // isNotExtension records which case applied.
                if (tok != Tokenizer.END_TOKEN && (isNotExtension = "categorization".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorization"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    // The loop repeats the test for each child; in the extension case mapping.get
                    // stores the deserializer the body uses, while in the standard case
                    // short-circuiting leaves deserializer unused.
                    while (tok != Tokenizer.END_TOKEN && (isNotExtension = "categorization".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorization"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                        if (categorizationArrayList == null) {
                            categorizationArrayList = new CategorizationArrayList();
                        }
                        if (isNotExtension) {
                            categorizationArrayList.add((Categorization) CategorizationDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                        } else {
                            categorizationArrayList.add((Categorization) deserializer.deserialize(dataTokenizer, token, mapping));
                        }
                        // Advances past whitespace to the next child; the loop ends at the bag's
                        // end token or at the first element that matches neither case.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    // The setter runs only when at least one child matched; an empty bag still
                    // leaves the local list non-null, so the required check below passes while the
                    // object's list stays unset.
                    uddiObject.setCategorizationArrayList(categorizationArrayList);
                }

                // Steps past the bag's end token to the next sibling or the parent's end.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
            }

            // The compatibilityBag is only looked for after the categorization step, so the order
            // matters: if compatibilityBag comes first, that step is skipped, the compatibility
            // bag is read and parsing then fails with the missing categorizationArrayList error.
            if (tok != Tokenizer.END_TOKEN && "compatibilityBag".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) {

                compatibilityArrayList = new CompatibilityArrayList();

                dataTokenizer.readToken(token);
                if (token.getAttributeCount() != 0) {
                    throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                }
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
                if (tok != Tokenizer.END_TOKEN && (isNotExtension = "compatibility".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibility"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    while (tok != Tokenizer.END_TOKEN && (isNotExtension = "compatibility".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibility"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                        if (compatibilityArrayList == null) {
                            compatibilityArrayList = new CompatibilityArrayList();
                        }
                        if (isNotExtension) {
                            compatibilityArrayList.add((Compatibility) CompatibilityDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                        } else {
                            compatibilityArrayList.add((Compatibility) deserializer.deserialize(dataTokenizer, token, mapping));
                        }
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    uddiObject.setCompatibilityArrayList(compatibilityArrayList);
                }

                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
            }
            // Both bags must have appeared; a missing one raises an error naming the list field
            // rather than the XML element.
            if (categorizationArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/taxonomy/v3/5.0}categorizationArrayList).");
            }
            if (compatibilityArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/taxonomy/v3/5.0}compatibilityArrayList).");
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        // The token code after the last member is returned so the caller can verify it is at the
        // element's end.
        return tok;
    }

    /**
     * Leaves leftover attributes unchecked, so a caller reading a type built on TaxonomyInfo can
     * consume its own attributes from the same Vector before checking.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TaxonomyInfo uddiObject, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, false, tok);
    }

    /**
     * Framework entry point; the mapping is chosen with client context over endpoint context over
     * the static default, as in the serializers.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping.deserializationMapping;
        }
        try {
            // The key pairs the base taxonomyInfo element with the actual element name, so a
            // registered extension element is read entirely by its own deserializer.
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    // Info BPI

    public String getMechanismType() {
        // Identifies the serialization mechanism this deserializer belongs to, the same value the
        // serializers report.
        return "ixretia:xmlser/1.0";
    }

    // EOF Info BPI

    // Configurable BPI
    public void init(Configurable conf) {
    }

}
