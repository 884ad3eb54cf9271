/*
 * Reads a get_rootCategory element from the tokenizer into a Get_rootCategory object. The public
 * three-argument deserialize copies the element's attributes, except those in the XML Schema
 * instance namespace, and advances to the first non-whitespace token. It then hands both to the
 * private worker, which consumes the unqualified maxRows and listHead attributes, rejects any
 * attributes left over, and reads the single required tModelKey child. The framework entry point
 * first picks a deserialization mapping from the current call context; if that mapping registers a
 * deserializer for the incoming element name, it delegates the whole element to it.
 */
package org.ixretia.uddi.client.category.v3.serialization;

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
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.category.v3.struct.Get_rootCategory;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_rootCategoryDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance returned by getInstance; the class has no other fields, so one instance
     * serves all callers.
     */
    public static final Get_rootCategoryDeserializer deserializer = new Get_rootCategoryDeserializer();

    public static Get_rootCategoryDeserializer getInstance(){
        return deserializer;
    }

    /**
     * token must describe the element's start tag, because its attributes are read from token
     * before the tokenizer is advanced.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
            Get_rootCategory get_rootCategory = new Get_rootCategory();
            Vector usedAttribute = new Vector();
            for(int i = 0; i < token.getAttributeCount(); i++){
                 Attribute attribute = token.getAttribute(i);
                 // Attributes such as xsi:type or xsi:nil are left out here, so they are never
                 // reported as unexpected below; each kept attribute is copied into a new
                 // Attribute rather than stored as the object read from token.
                 if(!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)){
                    Attribute copy = new Attribute();
                    attribute.writeTo(copy);
                    usedAttribute.add(copy);

                 }
            }

            try {
                // Moves past whitespace to the first child or the end tag; the worker receives
                // this token type and returns the one after the content it consumed.
                int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                tok = deserialize(dataTokenizer,token,mapping,get_rootCategory,usedAttribute,true,tok);

                // After the tModelKey child only the element's end may follow, so any further
                // child element fails here with its qualified name.
                if(tok != Tokenizer.END_TOKEN)
                    throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace () + "}" + dataTokenizer.getLocalName ());
                return get_rootCategory;
            } catch(IOException e) {
                throw new MessageProcessingException(e);
            } catch(TokenizerException e) {
                throw new MessageProcessingException(e);
            } catch(Exception e) {
                throw new MessageProcessingException(e);
            }

    }

    /**
     * Shared by both deserialize overloads: it fills get_rootCategory from usedAttribute and from
     * the child elements starting at tok, and returns the token type that follows the consumed
     * content. Attributes it accepts are removed from usedAttribute, and checkAttribute decides
     * whether any that remain are an error.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_rootCategory get_rootCategory,  Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try{
            Deserializer deserializer = null;
            String tModelKey = null;
            Integer maxRows = null;
            Integer listHead = null;
            {
                Iterator it = usedAttribute.iterator();
                while(it.hasNext()){
                    Attribute attribute = (Attribute)it.next();
                    if(attribute.value == null)
                        continue;
                    if(!"maxRows".equals(attribute.localName))
                        continue;
                    // The attribute counts only when it has no namespace, meaning a null or empty
                    // uri, so a namespaced maxRows is skipped and stays in the list. Only the
                    // first match is consumed: with two maxRows attributes the second remains and
                    // is rejected below when checkAttribute is true.
                    if(((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals(""))){
                        // Any failure while converting the value to an Integer is caught at the
                        // bottom of the method and rethrown as MessageProcessingException.
                        maxRows = new Integer(StringDeserializer.deserialize(attribute.value));
                        get_rootCategory.setMaxRows(maxRows);
                        it.remove();
                        break;
                    }
                }
                // A fresh iterator is needed because the first loop may have stopped early at its
                // break; listHead follows the same rules as maxRows.
                it = usedAttribute.iterator();
                while(it.hasNext()){
                    Attribute attribute = (Attribute)it.next();
                    if(attribute.value == null)
                        continue;
                    if(!"listHead".equals(attribute.localName))
                        continue;
                    if(((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals(""))){
                        listHead = new Integer(StringDeserializer.deserialize(attribute.value));
                        get_rootCategory.setListHead(listHead);
                        it.remove();
                        break;
                    }
                }
            }
            if(checkAttribute){
                // Anything still in the list was not recognised; the toString forms of the
                // attributes are joined with ", " and reported together with the element's token.
                if(usedAttribute.size() != 0 ){
                        String attributes = "";
                        Iterator attributeIterator = usedAttribute.iterator();
                        while(attributeIterator.hasNext()){
                            Attribute attribute = (Attribute)attributeIterator.next();
                            if(attributes.length() != 0){
                                 attributes = attributes+", " + attribute.toString();
                            } else {
                                attributes = attributes + attribute.toString();
                            }
                        }
                        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in "+token.toString());
                }
            }
            {
                boolean isNotExtension = false;
                // Loads the current child into token; the parent's attributes were already copied
                // and the error message above has already used token, so overwriting it here loses
                // nothing needed later.
                dataTokenizer.readToken(token);
                // The child is accepted either as the standard {urn:uddi-org:api_v3}tModelKey,
                // which sets isNotExtension, or as any element the mapping registers as a
                // substitute for it; the assignment inside the condition records which case
                // matched. At END_TOKEN nothing is tested, and the missing-element check below
                // fires.
                if(tok != Tokenizer.END_TOKEN && ((isNotExtension = ("tModelKey".equals(dataTokenizer.getLocalName())&& "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))){
                    if(isNotExtension){
                        tModelKey = StringDeserializer.deserialize(dataTokenizer,token);
                        get_rootCategory.setTModelKey(tModelKey);
                        // Advances past the consumed child and reloads token, so the returned tok
                        // describes whatever follows tModelKey.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    } else {
                            tModelKey = StringDeserializer.deserialize(dataTokenizer,token);get_rootCategory.setTModelKey(tModelKey);
                            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(token);
                    }
                }
                // tModelKey is required, so it is an error to reach here without it, whether the
                // element had no children or its first child was something else.
                if(tModelKey == null)
                    throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}tModelKey).");
            }
            return tok;

        }catch(TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch(Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Lenient variant with checkAttribute false: attributes left over after maxRows and listHead
     * stay in usedAttribute for the caller instead of causing an error.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_rootCategory get_rootCategory,  Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, get_rootCategory, usedAttribute, false, tok);
    }

    /**
     * The endpoint context's mapping is read first, then replaced by the client context's entry
     * whenever a client context exists, even if that entry is null; a null result falls back to
     * ExtensionMapping.deserializationMapping.
     */
    public  Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;
            ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
            if(serviceEndpointContext != null){
                mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
            }
            ServiceClientContext serviceClientContext = Current.getServiceClientContext();
            if(serviceClientContext != null){
                mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
            }
            if(mapping == null) mapping = ExtensionMapping.deserializationMapping;
            try {
                // The key pairs the get_rootCategory element with the incoming element name, so a
                // deserializer registered for that name takes over the whole element; otherwise
                // the built-in parsing runs.
                if(mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "get_rootCategory"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))){
                    return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "get_rootCategory"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer,token,mapping);
                } else {
                    return deserialize(dataTokenizer, token, mapping);
                }
            } catch(TokenizerException e){
                throw new MessageProcessingException(e);
            }
    }

    /**
     * Same mechanism string as the matching serializer reports.
     */
    public String getMechanismType(){
        return "ixretia:xmlser/1.0";
    }

    /**
     * No configuration is read.
     */
    public void init(Configurable conf){
    }
}
