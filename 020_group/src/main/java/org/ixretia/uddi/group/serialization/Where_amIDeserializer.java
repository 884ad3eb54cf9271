/*
 * Turns a where_amI XML element into a Where_amI object that holds an optional authInfo string and
 * a required loginName string. The framework entry point picks a deserialization mapping from the
 * current service context. It passes the element to a registered extension deserializer when one
 * is mapped for where_amI, and otherwise parses it here. The parse rejects non-xsi attributes,
 * then reads the two children strictly in order. Each child matches either by plain name in the
 * group namespace or as a mapped substitute, and one Tokenizer and Token are shared by all steps.
 */
package org.ixretia.uddi.group.serialization;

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
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.Where_amI;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Where_amIDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance returned by getInstance; parse state lives in locals and in the tokenizer
     * passed in.
     */
    public static final Where_amIDeserializer deserializer = new Where_amIDeserializer();

    public static Where_amIDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Expects the tokenizer on the where_amI start tag. The element must end right after
     * loginName. For example, with authInfo placed after loginName, the authInfo check fails,
     * loginName is read, tok is left on authInfo's start, and it is reported here as an unexpected
     * element.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Where_amI where_amI = new Where_amI();
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // Copies the attribute, because token is reused by later reads before the inner
                // parse reports it.
                Attribute savedAttribute = new Attribute();
                attribute.writeTo(savedAttribute);
                usedAttribute.add(savedAttribute);
            }
        }

        try {
		    	// tok is the type of the first non-whitespace child; the inner parse tests it
		    	// before loading it into token.
		    	int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, where_amI, usedAttribute, true, tok);
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return where_amI;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // Exceptions from the nested parse are rethrown wrapped in a
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        }

    }

    /**
     * Returns the token type it stopped on. tok must describe the current item, and that item must
     * not yet have been read into token. With checkAttribute true, any collected attribute aborts
     * the parse and all of them are listed.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Where_amI where_amI, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
         try {
		    	 Deserializer deserializer          = null;
		    	 boolean isNotExtension             = false;
         String authInfo                    = null;

         String loginName                   = null;


        if (checkAttribute) {
            if (usedAttribute.size() != 0) {
                String attributes = "";
                Iterator iterator = usedAttribute.iterator();

                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute) iterator.next();
                        // The separator goes only between entries, so two attributes produce "a,
                        // b".
                        if (attributes.length() != 0) {
                            attributes = attributes + ", " + attribute.toString();
                        } else {
                            attributes = attributes + attribute.toString();
                        }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
        }

         isNotExtension = false;
         // Loads the current item so that the name checks below see it.
         dataTokenizer.readToken(token);
         if(tok != Tokenizer.END_TOKEN) {
    		
             // authInfo is optional and must precede loginName. It matches as the plain element or
             // as any element the mapping registers as a substitute for authInfo, and both cases
             // are read as a string.
             if((isNotExtension =
                 ("authInfo".equals(dataTokenizer.getLocalName()) &&
                 "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace()))) || 
                 mapping.containsKey(new DeserializationMappingKey(
                    new QName("http://ixretia.com/uddi/group/5.0",
                         "authInfo"),
                    new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                if(isNotExtension) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    where_amI.setAuthInfo(authInfo);

                    // Advances and loads the next item for the loginName check.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    where_amI.setAuthInfo(authInfo);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }


             }
         }
    	
    		
         // When authInfo is absent, tok and token are still on the first child here, so loginName
         // can come first.
         if(tok != Tokenizer.END_TOKEN) {
             if((isNotExtension =
                 ("loginName".equals(dataTokenizer.getLocalName()) &&
                 "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace()))) || 
                 mapping.containsKey(new DeserializationMappingKey(
                    new QName("http://ixretia.com/uddi/group/5.0",
                         "loginName"),
                    new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                if(isNotExtension) {
                    loginName = StringDeserializer.deserialize(dataTokenizer, token);
                    where_amI.setLoginName(loginName);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    loginName = StringDeserializer.deserialize(dataTokenizer, token);
                    where_amI.setLoginName(loginName);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }


             }
         }
    	
    	    // Only the branches above assign loginName. It stays null when neither matched, or
    	    // when the string read returned null.
    	    if(loginName == null) {
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/group/5.0}loginName).");
            }

	         // The public entry point treats anything other than END_TOKEN here as a stray
	         // element.
	         return tok;

         } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
         } catch (Exception e) {
             throw new MessageProcessingException(e);
         }
    }

    /**
     * Runs the same child parse with the attribute rejection skipped. The caller supplies tok and
     * must check the returned token itself.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Where_amI where_amI, Vector usedAttribute, int tok) throws MessageProcessingException {
         return deserialize(dataTokenizer, token, mapping, where_amI, usedAttribute, false, tok);
    }

    /**
     * aClass, the context and the chain are unused. The client context, read second, overwrites
     * the endpoint mapping when present, even with null. The static ExtensionMapping table is the
     * fallback.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, java.lang.Class aClass, DeserializationContext deserializationContext, DeserializationChain deserializationChain) throws MessageProcessingException {
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if(serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if(serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }

        if(mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }


        try {
            // An entry keyed by where_amI plus the current element's name lets an extension
            // deserializer take over the whole element.
            if(mapping.containsKey(new DeserializationMappingKey(
                new QName("http://ixretia.com/uddi/group/5.0",
                 "where_amI"),
                new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

                return ((Deserializer) mapping.get(new DeserializationMappingKey(
                    new QName("http://ixretia.com/uddi/group/5.0",
                             "where_amI"),
                    new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }
            else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch(TokenizerException e) {
            throw new MessageProcessingException(e);
        }


    }

    /**
     * Returns the same mechanism string as the other serializers in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * No configuration is read.
     */
    public void init(Configurable configurable) {}
}
