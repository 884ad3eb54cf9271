/*
 * Reads a save_tModel XML element into a Save_tModel object. The public three-argument deserialize
 * copies the element's attributes, leaving out XML Schema instance ones. It hands them and the
 * tokenizer to a private core that takes the generic attribute and then the authInfo, tModel and
 * uploadRegister children in that fixed order. Each child is read either in standard form or
 * through a deserializer found in the mapping. The framework entry point picks that mapping from
 * the current endpoint or client context, and may hand the whole element to a mapped replacement;
 * parsing fails when authInfo or generic is missing or anything unexpected remains.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Map;

import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.Save_tModel;
import org.ixretia.uddi.client.v2.struct.TModel;

/**
 * Implements both the framework's XMLDeserializer and the client's own Deserializer interface, so
 * it can be driven by the framework or called with an already chosen mapping, the way it calls
 * TModelDeserializer itself.
 */
public class Save_tModelDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

    /**
     * Shared instance returned by getInstance; the class keeps no per-call state in fields, so one
     * instance can serve every call.
     */
    public final static Save_tModelDeserializer deserializer = new Save_tModelDeserializer();

    public Save_tModelDeserializer() {
    }

    public static Save_tModelDeserializer getInstance() {
        return deserializer;
    }

    /**
     * The token is the element's start tag; this path ignores any replacement deserializer in the
     * mapping for the element itself and parses it directly.
     */
    public Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping)
         throws org.garnetor.xmlrpc.MessageProcessingException {
        Save_tModel save_tModel = new Save_tModel();
        // Holds copies of the attributes still to be consumed; the core removes each one it
        // recognises and treats whatever is left as unexpected.
        java.util.Vector usedAttribute = new java.util.Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            org.garnetor.xml.Attribute attribute = token.getAttribute(i);
            // Schema-instance attributes such as xsi:type are left out, so they are never reported
            // as unexpected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // make copy to avoid override
                org.garnetor.xml.Attribute copiedAttribute = new org.garnetor.xml.Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }

        try {
            // Moves past whitespace to the first child or the end tag; the core relies on nextTok
            // describing that current position.
            int nextTok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            nextTok = deserialize(dataTokenizer, token, mapping, save_tModel, usedAttribute, true, nextTok);
            // After the core returns, the tokenizer must stand on the end tag; for example, a
            // tModel placed after an uploadRegister is never consumed by the fixed-order scan and
            // is named in this error.
            if (nextTok != Tokenizer.END_TOKEN) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
            }

            return save_tModel;

        } catch (java.io.IOException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }

    }

    // checkAttribute: reject attributes left unconsumed
    private int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping, Save_tModel save_tModel, java.util.Vector usedAttribute, boolean checkAttribute, int nextTok)
         throws org.garnetor.xmlrpc.MessageProcessingException {

        try {
            org.ixretia.uddi.client.serialization.Deserializer elementDeserializer = null;
            String authInfo = null;
            org.ixretia.uddi.client.v2.struct.TModelArrayList tModelArrayList = null;
            StringArrayList uploadRegisterArrayList = null;
            String generic = null;

            // Takes the first generic attribute that has a non-null value and no or an empty
            // namespace: it is decoded, stored and removed, and the loop stops, so a second
            // generic attribute stays in the vector and counts as unexpected.
            java.util.Iterator attribs = usedAttribute.iterator();
            while (attribs.hasNext()) {
                org.garnetor.xml.Attribute a = (org.garnetor.xml.Attribute)attribs.next();

                if ((a.value != null) && ("generic".equals(a.localName) && (((a.uri == null) || (a.uri.length() == 0)) && ("".length() == 0) || (a.uri != null) && (a.uri.equals(""))))) {
                    generic = new String(StringDeserializer.deserialize(a.value));
                    save_tModel.setGeneric(generic);
                    attribs.remove();
                    break;
                }
            }

            // With checkAttribute set, any attribute still in the vector is an error; the message
            // joins the string forms of all leftovers with ", " and names the start token.
            if (checkAttribute && (usedAttribute.size() != 0)) {
                String s = "";
                attribs = usedAttribute.iterator();
                while (attribs.hasNext()) {
                    org.garnetor.xml.Attribute a = (org.garnetor.xml.Attribute)attribs.next();
                    if (s.length() != 0) {
                        s += ", " + a.toString();
                    } else {
                        s += a.toString();
                    }
                }
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + s + " in " + token.toString());
            }

            boolean stdSyntax = false;
            // Reads the current child token before the name checks; every branch below repeats
            // nextNonWhitespace and readToken after consuming an element, so the next check sees
            // the following one.
            dataTokenizer.readToken(token);
            // authInfo is taken at most once, matched either by its standard name in the UDDI v2
            // namespace or by a mapping key pairing that name with the actual element name; both
            // cases read its text as a string.
            if (nextTok != Tokenizer.END_TOKEN && ( (stdSyntax = ("authInfo".equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "authInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                if (stdSyntax) {
                    authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                    save_tModel.setAuthInfo(authInfo);
                    nextTok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                    save_tModel.setAuthInfo(authInfo);
                    nextTok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }


            }
            if (nextTok != Tokenizer.END_TOKEN && (stdSyntax = ("tModel".equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "tModel"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

                // Consumes consecutive tModel elements; stdSyntax selects TModelDeserializer,
                // otherwise the deserializer fetched from the mapping inside this same condition
                // is used, which lets an extension element stand in for a tModel.
                while ((nextTok != Tokenizer.END_TOKEN && ( stdSyntax = ("tModel".equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))) || (elementDeserializer = (org.ixretia.uddi.client.serialization.Deserializer)mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "tModel"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
                    // The list is created on the first matched element, so no list object exists
                    // until a tModel has been seen.
                    if (tModelArrayList == null) {
                        tModelArrayList = new org.ixretia.uddi.client.v2.struct.TModelArrayList();
                    }

                    if (stdSyntax) {
                        tModelArrayList.add((TModel)TModelDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        tModelArrayList.add((TModel)elementDeserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    nextTok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                save_tModel.setTModelArrayList(tModelArrayList);
            }
            if (nextTok != Tokenizer.END_TOKEN && (stdSyntax = ("uploadRegister".equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "uploadRegister"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

                // Same scheme for repeated uploadRegister strings; for mapped elements the result
                // of the mapped deserializer is cast to String.
                while ((nextTok != Tokenizer.END_TOKEN && ( stdSyntax = ("uploadRegister".equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))) || (elementDeserializer = (org.ixretia.uddi.client.serialization.Deserializer)mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "uploadRegister"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
                    if (uploadRegisterArrayList == null) {
                        uploadRegisterArrayList = new StringArrayList();
                    }

                    if (stdSyntax) {
                        uploadRegisterArrayList.add(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token));
                    } else {
                        uploadRegisterArrayList.add((String)elementDeserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    nextTok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                save_tModel.setUploadRegisterArrayList(uploadRegisterArrayList);
            }

            // Required values are checked only after all children are read, authInfo first, so an
            // element lacking both is reported as missing authInfo.
            if ((authInfo == null)) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}authInfo).");
            }
            if ((generic == null)) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input attribute (generic).");
            }
            // Returns the position after the last consumed child, for the caller's end-tag check.
            return nextTok;

        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    // does not check unknown attributes
    public int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping, Save_tModel save_tModel, java.util.Vector usedAttribute, int nextTok)
         throws org.garnetor.xmlrpc.MessageProcessingException {

        // For callers that handle their own attributes: attributes left in the vector are not
        // rejected, but generic and authInfo are still required.
        return deserialize(dataTokenizer, token, mapping, save_tModel, usedAttribute, false, nextTok);
    }

    public Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, Class targetClass, org.garnetor.wasp.serialization.DeserializationContext deserializationContext, org.garnetor.wasp.serialization.DeserializationChain deserializationChain)
         throws org.garnetor.xmlrpc.MessageProcessingException {

        Map mapping = null;

        // A mapping stored in the client context overrides one from the endpoint context; with
        // neither, the static ExtensionMapping table is used.
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = org.ixretia.uddi.client.v2.struct.ExtensionMapping.deserializationMapping;
        }

        try {
            // If the mapping registers a deserializer for save_tModel under the current element's
            // name, the whole element goes to it; otherwise the built-in parsing runs.
            if (mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "save_tModel"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((org.ixretia.uddi.client.serialization.Deserializer)mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "save_tModel"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    /**
     * Same mechanism identifier as Save_tModelSerializer reports.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(org.garnetor.config.Configurable configurable) {
    }
}
