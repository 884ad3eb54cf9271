/*
 * Turns a save_group XML element into a Save_group object. The framework entry point picks a
 * deserialization mapping from the current service context. It hands the element to a registered
 * extension deserializer when the mapping names one, and otherwise parses the element itself.
 * Parsing rejects non-xsi attributes, then reads an optional authInfo child and a required groups
 * wrapper whose group children become Group objects, through GroupDeserializer or through
 * deserializers the mapping registers for substitute elements. One Tokenizer and one Token are
 * shared by every step and advanced in lockstep: each step reads its element, moves to the next
 * non-whitespace item and reloads the token before the next name check.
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
import org.ixretia.uddi.group.struct.Group;
import org.ixretia.uddi.group.struct.GroupArrayList;
import org.ixretia.uddi.group.struct.Save_group;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Save_groupDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance returned by getInstance; the parse methods keep their state in locals and in
     * the tokenizer passed in.
     */
    public static final Save_groupDeserializer deserializer = new Save_groupDeserializer();

    public static Save_groupDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Expects the tokenizer to be on the save_group start tag, with its data in token. The parse
     * succeeds only if the inner parse stops on the END_TOKEN of save_group, so an unknown element
     * after groups is reported here as unexpected.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Save_group save_group = new Save_group();
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // Copies the attribute, because token is overwritten by later reads before the
                // inner parse reports it.
                Attribute savedAttribute = new Attribute();
                attribute.writeTo(savedAttribute);
                usedAttribute.add(savedAttribute);
            }
        }

        try {
		    	// tok is the type of the first non-whitespace item inside save_group; the inner
		    	// parse tests it before loading that item into token.
		    	int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, save_group, usedAttribute, true, tok);
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return save_group;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // Any other exception from the nested parse is rethrown wrapped in a
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        }

    }

    /**
     * Fills save_group from its children in fixed order and returns the token type it stopped on.
     * Precondition: tok describes the current item, and that item has not yet been read into
     * token. With checkAttribute true, any collected attribute aborts the parse before any child
     * is read.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Save_group save_group, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
         try {
		    	 Deserializer deserializer          = null;
		    	 boolean isNotExtension             = false;
         String authInfo                    = null;

         GroupArrayList groupArrayList          = null;


        if (checkAttribute) {
            if (usedAttribute.size() != 0) {
                String attributes = "";
                Iterator iterator = usedAttribute.iterator();

                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute) iterator.next();
                        // The separator goes only between entries, so two attributes produce "a,
                        // b" with no leading comma.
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
         // Loads the current item so that the name and namespace checks below see it.
         dataTokenizer.readToken(token);
         if(tok != Tokenizer.END_TOKEN) {
    		
             // authInfo is optional and must come first. It matches as the plain element in the
             // group namespace or as any element the mapping registers as a substitute for
             // authInfo, and both cases are read as a string.
             if((isNotExtension =
                 ("authInfo".equals(dataTokenizer.getLocalName()) &&
                 "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace()))) || 
                 mapping.containsKey(new DeserializationMappingKey(
                    new QName("http://ixretia.com/uddi/group/5.0",
                         "authInfo"),
                    new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                if(isNotExtension) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    save_group.setAuthInfo(authInfo);

                    // Advances past authInfo and loads the next item for the groups check.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    save_group.setAuthInfo(authInfo);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }


             }
         }
    	
    		
         // groups is the only required child. When it is absent, groupArrayList stays null and the
         // check after this block throws.
         if(tok != Tokenizer.END_TOKEN &&
             "groups".equals(dataTokenizer.getLocalName()) &&
             "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) {
                    // Created as soon as groups is seen, so even an empty groups element passes
                    // the required check.
                    groupArrayList = new GroupArrayList();
                    dataTokenizer.readToken(token);
                    // Any attribute on groups outside the XML Schema instance namespace aborts the
                    // parse.
                    for (int i = 0; i < token.getAttributeCount(); i++) {
     		   Attribute attribute = token.getAttribute(i);
                        if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                            throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                        }
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                    // setGroupArrayList is reached only through this branch, which needs the first
                    // child to be group or a mapped substitute; an empty groups element leaves the
                    // Save_group list unset.
                    if((tok != Tokenizer.END_TOKEN && (isNotExtension = ("group".equals(dataTokenizer.getLocalName()) &&
                        "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())))) || 
                        mapping.containsKey(new DeserializationMappingKey(
                        new QName("http://ixretia.com/uddi/group/5.0",
                            "group"),
                        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                            // Loops while the current child is a plain group element or has a
                            // deserializer mapped for group. The mapping lookup runs only when the
                            // plain-name test fails, and its result stays in deserializer for the
                            // else branch.
                            while((tok != Tokenizer.END_TOKEN && (isNotExtension =
                                ("group".equals(dataTokenizer.getLocalName()) &&
                                    "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())))) || (deserializer =  (Deserializer) mapping.get(new DeserializationMappingKey(
                                    new QName("http://ixretia.com/uddi/group/5.0",
                                        "group"),
                                    new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {

                               if(groupArrayList == null) {
                                     groupArrayList = new GroupArrayList();
                               }

                               if(isNotExtension) {
                                 // Each Group deserializer consumes its own element; the next
                                 // non-whitespace item is then loaded for the loop test.
                                 groupArrayList.add((Group)GroupDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));

                                 tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                 dataTokenizer.readToken(token);
                               }
                               else {
                                 groupArrayList.add((Group)deserializer.deserialize(dataTokenizer, token, mapping));

                                 tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                 dataTokenizer.readToken(token);
                               }

                        }
                        save_group.setGroupArrayList(groupArrayList);
                    }
                    // Steps past the groups end tag, so tok describes what follows groups,
                    // normally the end of save_group.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                 }
    	
    	    // groupArrayList is null only when no groups element was read; the message names
    	    // groupArrayList rather than groups.
    	    if(groupArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/group/5.0}groupArrayList).");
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
     * Runs the same child parse with the attribute rejection skipped, so usedAttribute is ignored.
     * The caller supplies tok from its own nextNonWhitespace call and must check the returned
     * token itself.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Save_group save_group, Vector usedAttribute, int tok) throws MessageProcessingException {
         return deserialize(dataTokenizer, token, mapping, save_group, usedAttribute, false, tok);
    }

    /**
     * aClass, the context and the chain are unused. The client context is read after the endpoint
     * context, so when present it overwrites the endpoint mapping, even with null. The static
     * ExtensionMapping table is used when both give nothing.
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
            // An entry keyed by save_group plus the current element's name lets an extension
            // deserializer take over the whole element; otherwise the built-in parse runs.
            if(mapping.containsKey(new DeserializationMappingKey(
                new QName("http://ixretia.com/uddi/group/5.0",
                 "save_group"),
                new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

                return ((Deserializer) mapping.get(new DeserializationMappingKey(
                    new QName("http://ixretia.com/uddi/group/5.0",
                             "save_group"),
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
     * Returns the same mechanism string as Save_groupSerializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * No configuration is read.
     */
    public void init(Configurable configurable) {}
}
