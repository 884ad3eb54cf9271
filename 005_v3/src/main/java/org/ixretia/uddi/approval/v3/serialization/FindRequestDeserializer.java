/*
 * Builds a FindRequest from an XML element, reading the optional maxRows and listHead attributes
 * and, in this fixed order, the child elements requestorName, any number of findQualifier and
 * authInfo. The framework entry resolves a deserialization mapping in the same way as the
 * FindQualifier deserializer, then either delegates to a registered extension deserializer or
 * calls the attribute-collecting entry. That entry gathers non-xsi attributes, moves to the first
 * child and runs the private worker. The worker consumes known attributes, rejects leftovers,
 * parses children and returns the token where it stopped. The element is accepted only if that
 * token is the end of findRequest; each findQualifier child is parsed by FindQualifierDeserializer
 * or a mapped extension deserializer.
 */
package org.ixretia.uddi.approval.v3.serialization;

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
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.FindQualifier;
import org.ixretia.uddi.approval.v3.struct.FindQualifierArrayList;
import org.ixretia.uddi.approval.v3.struct.FindRequest;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class FindRequestDeserializer implements XMLDeserializer, Deserializer {

    public final static FindRequestDeserializer deserializer = new FindRequestDeserializer();

    public static FindRequestDeserializer getInstance() {
        return deserializer;
    }


    /**
     * A fresh FindRequest is filled in on each call, and non-xsi attributes are copied into a new
     * vector for the worker to consume.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        FindRequest findRequest = new FindRequest();
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {    // skip xsi attributes
            } else {
                Attribute attributeCopy = new Attribute();
                attribute.writeTo(attributeCopy);
                usedAttribute.add(attributeCopy);
            }
        }

        try {
            // Moves past whitespace to the first child or to the end token; the worker expects
            // this token in tok.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, findRequest, usedAttribute, true, tok);
            // A child the worker could not place, such as authInfo before requestorName or an
            // unknown element, leaves tok on that element and is reported here.
            if (tok == Tokenizer.END_TOKEN) {
                return findRequest;
            } else {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * <code>FindRequest</code> deserialization helper.
     *
     * @param dataTokenizer Tokenizer
     * @param token Token
     * @param mapping Map
     * @param usedAttribute Vector
     * @param checkAttribute boolean
     * @param tok Given token
     * @return next token
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, FindRequest findRequest, Vector usedAttribute, boolean checkAttribute, int tok)
          throws MessageProcessingException {
        try {
            Deserializer deserializer = null;



            // Requestor name
            String requestorName = null;


            // Find Qualifiers
            FindQualifierArrayList findQualifierArrayList = null;


            // Authentication Information
            String authInfo = null;


            // attributes
            Integer maxRows = null;
            Integer listHead = null;

            // Attributes matched below are removed through the iterator, so only unknown ones
            // remain for the leftover check.
            Iterator iterator = usedAttribute.iterator();

            // maxRows

            while (iterator.hasNext()) {
                Attribute attr = (Attribute) iterator.next();
                // Matches only an unqualified attribute that has a value: the URI must be null or
                // empty. The break takes just the first maxRows; a duplicate stays in the vector
                // and is rejected as unexpected when checkAttribute is true.
                if (attr.value != null && "maxRows".equals(attr.localName)
                      && ((attr.uri == null || attr.uri.length() == 0) && "".length() == 0 || (attr.uri != null && attr.uri.equals("")))
                      ) {
                    // The text must parse as an int: "25" gives 25, while "abc" or "3000000000"
                    // throws NumberFormatException, which the catch below turns into
                    // MessageProcessingException.
                    maxRows = new Integer(StringDeserializer.deserialize(attr.value));
                    findRequest.setMaxRows(maxRows);
                    iterator.remove();
                    break;
                }
            }
            // listHead
            iterator = usedAttribute.iterator();
            // The same rules apply to listHead, which is scanned with a fresh iterator because the
            // first loop may have stopped partway through the vector.
            while (iterator.hasNext()) {
                Attribute attr = (Attribute) iterator.next();
                if (attr.value != null && "listHead".equals(attr.localName)
                      && ((attr.uri == null || attr.uri.length() == 0) && "".length() == 0 || (attr.uri != null && attr.uri.equals("")))
                      ) {
                    listHead = new Integer(StringDeserializer.deserialize(attr.value));
                    findRequest.setListHead(listHead);
                    iterator.remove();
                    break;
                }
            }

            // The leftover check runs after both known attributes are consumed, so a request
            // carrying maxRows, listHead and foo reports only foo.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0)
                        attributes += ", " + attribute.toString();
                    else
                        attributes += attribute.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            boolean isNotExtension = false;


            // Called here and after every advance below, keeping token in step with the tokenizer
            // before it is passed to the string and findQualifier deserializers.
            dataTokenizer.readToken(token);


//          element requestorName

            if (tok != Tokenizer.END_TOKEN &&
                  ((isNotExtension = "requestorName".equals(dataTokenizer.getLocalName())
                  && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()))
                  || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "requestorName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                  ) {
                // Both branches read the element as a string and advance to the next sibling; the
                // mapping only widens which element names are accepted.
                if (isNotExtension) {

                    requestorName = StringDeserializer.deserialize(dataTokenizer, token);

                    findRequest.setRequestorName(requestorName);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {

                    requestorName = StringDeserializer.deserialize(dataTokenizer, token);

                    findRequest.setRequestorName(requestorName);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }




//          element findQualifier

            if (tok != Tokenizer.END_TOKEN &&
                  (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName())
                  && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()))
                  || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                  ) {
                // Repeats while the current element is a findQualifier, matched by default name or
                // through the mapping; when the default check fails, mapping.get stores the
                // extension Deserializer used below. For two qualifiers in a row the loop runs
                // twice, parsing each up to its end tag and skipping whitespace to the next
                // sibling.
                while (tok != Tokenizer.END_TOKEN &&
                      (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName())
                      && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()))
                      || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {



                    // The list is created on the first match, so a request without qualifiers
                    // keeps a null list.
                    if (findQualifierArrayList == null) {
                        findQualifierArrayList = new FindQualifierArrayList();
                    }
                    if (isNotExtension) {
                        // Default elements go through the public FindQualifierDeserializer entry,
                        // so non-xsi attributes on a findQualifier are rejected there.
                        findQualifierArrayList.add((FindQualifier) FindQualifierDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        findQualifierArrayList.add((FindQualifier) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                findRequest.setFindQualifierArrayList(findQualifierArrayList);
            }




//          element authInfo

            if (tok != Tokenizer.END_TOKEN &&
                  ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName())
                  && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()))
                  || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                  ) {
                if (isNotExtension) {

                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);

                    findRequest.setAuthInfo(authInfo);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {

                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);

                    findRequest.setAuthInfo(authInfo);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }


            // Returns the token after the last consumed child: the end token when every child
            // matched, otherwise the first element that did not fit.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same parsing with checkAttribute false: maxRows and listHead are still removed from the
     * vector and set on the given request, but other attributes stay in it unreported, and the
     * caller checks the returned token itself.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, FindRequest findRequest, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, findRequest, usedAttribute, false, tok);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        // A client context entry overrides the endpoint entry, and the static ExtensionMapping
        // table is the fallback when the chosen entry is null.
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
            // A mapping keyed by the findRequest schema name and the actual element name hands the
            // whole element to the registered Deserializer, bypassing the built-in attribute and
            // child handling.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "findRequest"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "findRequest"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        // Mechanism string shared with the FindQualifier serializer and deserializer.
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }
}
