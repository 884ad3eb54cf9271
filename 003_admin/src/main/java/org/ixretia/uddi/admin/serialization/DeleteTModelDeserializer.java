/*
 * Turns a deleteTModel XML element into a DeleteTModel object, reading an optional authInfo child
 * and then one or more tModelKey children, in that order. The framework entry point takes a
 * deserialization mapping from the current endpoint or client context, or from ExtensionMapping
 * when neither has one. It then hands the element to a mapped replacement deserializer or runs the
 * built-in parse. The parse passes the current tokenizer code through each step and returns the
 * code after the last child it consumed, so the caller can check that the element ends there.
 */
package org.ixretia.uddi.admin.serialization;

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
import org.ixretia.uddi.admin.struct.DeleteTModel;
import org.ixretia.uddi.admin.struct.ExtensionMapping;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DeleteTModelDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance handed out by getInstance; the class has no instance fields.
     */
    public static final org.ixretia.uddi.admin.serialization.DeleteTModelDeserializer deserializer = new DeleteTModelDeserializer();

    public static org.ixretia.uddi.admin.serialization.DeleteTModelDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Copies every attribute outside the XML Schema instance namespace into usedAttribute, so an
     * xsi:type passes but any other attribute makes the private parse fail.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        DeleteTModel deleteTModel = new DeleteTModel();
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
            // Moves to the first child, or to the end token for an empty element; the private
            // parse expects this code in tok.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, deleteTModel, usedAttribute, true, tok);
            // Example: for authInfo, two tModelKey children and then the closing tag, the returned
            // code is END_TOKEN and the object is returned; any other trailing child leads to this
            // error.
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
        return deleteTModel;
    }

    /**
     * Core parse shared by both entry points: tok is the code at the current tokenizer position,
     * and the result is the code of the first position not consumed.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, DeleteTModel deleteTModel, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            String authInfo = null;
            StringArrayList tModelKeyArrayList = null;
            // Only the single-argument entry point passes true; the public overload passes false,
            // so leftover attributes are not reported then.
            if (checkAttribute) {
                if (usedAttribute.size() != 0) {
                    String attributes = "";
                    Iterator iterator = usedAttribute.iterator();
                    while (iterator.hasNext()) {
                        Attribute attribute = (Attribute) iterator.next();

                        if (attributes.length() != 0) {
                            attributes = attributes + ", " + attribute.toString();
                        } else {
                            attributes = attributes + attribute.toString();
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
                }
            }

            boolean isNotExtension = false;

            // Refreshes token from the current tokenizer position so the name tests and string
            // readers below see the current child.
            dataTokenizer.readToken(token);


            // At most one authInfo is read, and it may be left out: the v3 authInfo element or any
            // element the mapping registers under the authInfo key, both read as plain text.
            if (tok != Tokenizer.END_TOKEN &&
                    ((isNotExtension =
                            dataTokenizer.getLocalName().equals("authInfo") && dataTokenizer.getNamespace().equals("urn:uddi-org:api_v3"))
                            ||
                            mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    deleteTModel.setAuthInfo(authInfo);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    deleteTModel.setAuthInfo(authInfo);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }


            // tModelKey children are read in a loop; each is the v3 tModelKey element or an
            // element with a deserializer registered under the tModelKey key, and that
            // deserializer then replaces the string reader.
            if (tok != Tokenizer.END_TOKEN &&
                    (isNotExtension =
                            dataTokenizer.getLocalName().equals("tModelKey") && dataTokenizer.getNamespace().equals("urn:uddi-org:api_v3"))
                            ||
                            mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                while (tok != Tokenizer.END_TOKEN &&
                        (isNotExtension =
                                dataTokenizer.getLocalName().equals("tModelKey") && dataTokenizer.getNamespace().equals("urn:uddi-org:api_v3"))
                                ||
                                (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // The list is created on the first key, so it stays null when no tModelKey
                    // child appears.
                    if (tModelKeyArrayList == null) {
                        tModelKeyArrayList = new StringArrayList();
                    }

                    if (isNotExtension) {
                        tModelKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    } else {

                        tModelKeyArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
                    }

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }


                deleteTModel.setTModelKeyArrayList(tModelKeyArrayList);
            }

            // At least one tModelKey is required: an element holding only authInfo, or nothing,
            // fails here even though authInfo was already set.
            if (tModelKeyArrayList == null) {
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
     * Same parse without the attribute check; usedAttribute is accepted but not examined.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, DeleteTModel deleteTModel, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, deleteTModel, usedAttribute, false, tok);
    }


    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        // Checked after the endpoint context, so when a client context exists its entry replaces
        // the endpoint's, even when that entry is absent and mapping becomes null.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs the admin deleteTModel name with the actual element name, so a
            // registered substitute element is passed, along with the same mapping, to its own
            // deserializer.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/administrationUtils/5.0", "deleteTModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/administrationUtils/5.0", "deleteTModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Returns the URI of mechanism this serializer is used for.
     *
     * @return java.lang.String the URI identifying the serializer or
     *         deserializer
     */
    public String getMechanismType() {
        // Same identifier that DeleteTModelSerializer returns.
        return "ixretia:xmlser/1.0";
    }

    /*
     * (non-Javadoc)
     * @see org.garnetor.config.Configurable#init(org.garnetor.config.Configurable)
     */
    public void init(Configurable conf) {
        //  nothing to do
    }

}
