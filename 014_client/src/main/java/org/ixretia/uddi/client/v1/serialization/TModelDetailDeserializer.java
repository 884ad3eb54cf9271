/*
 * Turns a UDDI v1 tModelDetail element into a TModelDetail object. The framework entry point
 * chooses the deserialization mapping and hands the element to a registered extension reader or to
 * the built-in one. The built-in reader takes the unqualified generic, operator and truncated
 * attributes and rejects any others. It then reads a run of tModel children, standard or mapped
 * extensions, and expects the element to end after them. At least one tModel and both generic and
 * operator are required. truncated is optional and is parsed as an enumeration through a class
 * that is loaded once and cached.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.TModel;
import org.ixretia.uddi.client.v1.struct.TModelArrayList;
import org.ixretia.uddi.client.v1.struct.TModelDetail;
import org.ixretia.uddi.client.v1.struct.Truncated;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelDetailDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance. Inside the private reader, a local variable with the same name holds the
     * mapped tModel reader and hides this field.
     */
    public static final TModelDetailDeserializer deserializer = new TModelDetailDeserializer();

    public static TModelDetailDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer,
                              Token token,
                              Map mapping) throws MessageProcessingException {
        // Filled in place by the private reader and returned once the end of the element is
        // confirmed.
        TModelDetail proxy = new TModelDetail();
        // Copies are kept because the same token is refilled by readToken while children are read.
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // advance to the subelement
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            // deserialize
            tok = deserialize(dataTokenizer, token, mapping, proxy, usedAttribute, true, tok);

            // E.g. tModel children followed by any other element end up here with that element's
            // name in the message.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

        } catch (IOException e) {
            // All failures leave as MessageProcessingException, the only checked type declared.
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return proxy;
    }

    /**
     * Reads attributes and children starting at tok. The required-field checks at the end run
     * whether or not checkAttribute is set.
     */
    private int deserialize(Tokenizer dataTokenizer,
                            Token token,
                            Map mapping,
                            TModelDetail proxy,
                            Vector usedAttribute,
                            boolean checkAttribute,
                            int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            TModelArrayList tModelArrayList = null;

            String generic = null;

            String operator = null;

            Truncated truncated = null;

            // Three separate passes each take at most one attribute: the first one with the given
            // name, no namespace and a non-null value. Removing it keeps it out of the leftover
            // check.
            for (Iterator attIter = usedAttribute.iterator(); attIter.hasNext(); ) {
                Attribute attribute = (Attribute) attIter.next();
                if (attribute.value != null &&
                    "generic".equals(attribute.localName) &&
                    ((attribute.uri == null || attribute.uri.length() == 0) && ("").length() == 0 ||
                     attribute.uri != null && attribute.uri.equals(""))) {

                    generic = new String(StringDeserializer.deserialize(attribute.value));

                    proxy.setGeneric(generic);
                    attIter.remove();
                    break;
                }
            }

            for (Iterator attIter = usedAttribute.iterator(); attIter.hasNext(); ) {
                Attribute attribute = (Attribute) attIter.next();
                if (attribute.value != null &&
                    "operator".equals(attribute.localName) &&
                    ((attribute.uri == null || attribute.uri.length() == 0) && ("").length() == 0 ||
                     attribute.uri != null && attribute.uri.equals(""))) {

                    operator = new String(StringDeserializer.deserialize(attribute.value));

                    proxy.setOperator(operator);
                    attIter.remove();
                    break;
                }
            }

            for (Iterator attIter = usedAttribute.iterator(); attIter.hasNext(); ) {
                Attribute attribute = (Attribute) attIter.next();
                if (attribute.value != null &&
                    "truncated".equals(attribute.localName) &&
                    ((attribute.uri == null || attribute.uri.length() == 0) && ("").length() == 0 ||
                     attribute.uri != null && attribute.uri.equals(""))) {

                    // The Truncated class is resolved by name on first use and kept in
                    // truncatedClass for later calls; EnumHelper converts the attribute text
                    // against it.
                    truncated = (Truncated) EnumHelper.deserializeEnumeration(truncatedClass == null ? truncatedClass = classForName("org.ixretia.uddi.client.v1.struct.Truncated") : truncatedClass,
                                                                              attribute.value,
                                                                              new Type(new QName("enumeration")));

                    proxy.setTruncated(truncated);
                    attIter.remove();
                    break;
                }
            }

            // E.g. generic, operator and a stray lang: the first two were removed above, so the
            // error lists only lang.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                for (Iterator attIter = usedAttribute.iterator(); attIter.hasNext(); ) {
                    Attribute attribute = (Attribute) attIter.next();
                    if (attributes.length() != 0)
                        attributes = attributes + ", " + attribute.toString();
                    else
                        attributes = attributes + attribute.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            //loop for subelements
            boolean isNotExtension = false;
            // Loads the current start tag into token, so the tModel readers receive the child's
            // name and attributes.
            dataTokenizer.readToken(token);

            // A child is accepted either as a plain UDDI v1 tModel or as an element registered in
            // the mapping as a tModel extension.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "tModel".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
                mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Each pass records in isNotExtension whether the child is the standard tModel;
                // otherwise the local deserializer gets the mapped reader, and the loop ends at
                // the first child that matches neither.
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = "tModel".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
                       (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // Created lazily, so it stays null when no tModel child is read; the check
                    // below relies on that.
                    if (tModelArrayList == null)
                        tModelArrayList = new TModelArrayList();
                    if (isNotExtension) {
                        tModelArrayList.add((TModel) TModelDeserializer.getInstance().deserialize(dataTokenizer,
                                                                                                  token,
                                                                                                  mapping));
                    } else {
                        tModelArrayList.add((TModel) deserializer.deserialize(dataTokenizer,
                                                                              token,
                                                                              mapping));
                    }
                    // Advancing past whitespace and reloading token prepare the loop condition for
                    // the next child.
                    tok =
                    SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                proxy.setTModelArrayList(tModelArrayList);
            }

            // A null list means no tModel child was read, e.g. an empty tModelDetail. The message
            // names the list property, not the child element.
            if (tModelArrayList == null)
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}tModelArrayList).");

            // generic and operator are checked only after the children have been read. A missing
            // truncated is allowed.
            if (generic == null)
                throw new MessageProcessingException("Missing required input attribute (generic).");

            if (operator == null)
                throw new MessageProcessingException("Missing required input attribute (operator).");

            // The caller requires this to be the end of tModelDetail.
            return tok;


        } catch (TokenizerException e) {
            // TokenizerException and other exceptions become MessageProcessingException.
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * This convenience method is used by serializers/delegators
     * that extend this one to deserialize this object.
     *
     * @param dataTokenizer data to be deserialized
     * @param token         token reused while reading
     * @param mapping       extension mapping
     * @param proxy         proxy to be initialized
     * @param usedAttribute attributes not yet used by the current
     *                      class hierarchy
     * @param tok           current token type
     * @return next token to process
     */
    public int deserialize(Tokenizer dataTokenizer,
                           Token token,
                           Map mapping,
                           TModelDetail proxy,
                           Vector usedAttribute,
                           int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, proxy, usedAttribute, false, tok);
    }

    public Object deserialize(Tokenizer dataTokenizer,
                              Token token,
                              Class targetClass,
                              DeserializationContext context,
                              DeserializationChain chain) throws MessageProcessingException {

        // Client context's entry overrides the endpoint's whenever a client context exists, even
        // if absent; null falls back to the default table.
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
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // A mapping entry for the element being read, under the tModelDetail key, hands the
            // whole element to that reader.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer,
                                                                                                                                                                                                                         token,
                                                                                                                                                                                                                         mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same mechanism string as the other readers and writers in this package.
     */
    public String getMechanismType() {

        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable config) {
    }

    // cached class of the truncated enumeration, loaded lazily
    static Class truncatedClass;

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error, which passes the catch
     * (Exception) blocks of the reader without being wrapped.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
