/*
 * Turns a delete_service element in the urn:uddi-org:api_v2 namespace into a Delete_service
 * object. The framework entry deserialize(Tokenizer, Token, Class, ...) picks a deserialization
 * mapping from the current endpoint or client context. If that mapping registers a deserializer
 * for the element's name, it hands the element over; otherwise it runs the three-argument
 * deserialize. That method collects the element's attributes, then the private worker reads the
 * generic attribute, one authInfo child and a run of serviceKey children, in that order, and
 * requires all three. The worker returns the tokenizer's position so the caller can check that
 * nothing follows the last child.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.Delete_service;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_serviceDeserializer
     implements XMLDeserializer, Deserializer
{
    /**
     * Shared instance handed out by getInstance; the class has no other fields, so every call
     * keeps its parse state in locals.
     */
    public final static Delete_serviceDeserializer deserializer = new Delete_serviceDeserializer();

    public static Delete_serviceDeserializer getInstance() {
        return deserializer;
    }


    /**
     * Builds a fresh Delete_service from the element whose start token is given. The element must
     * end right after its last serviceKey child: the worker returns the current token type, and
     * anything other than END_TOKEN means an extra or out-of-order child is left.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) 
        throws MessageProcessingException
    {
        Delete_service  object = new Delete_service();

        // Attributes still to be consumed; the worker removes each one it reads, so any that
        // remain were not expected.
        Vector usedAttribute = new Vector();

            // XML Schema instance attributes such as xsi:type are skipped, so they never count as
            // unexpected; every other attribute is copied because token is refilled by readToken
            // later in the worker.
            for (int i = 0; i < token.getAttributeCount(); ++i) {
                Attribute att = token.getAttribute(i);
                if (!"http://www.w3.org/2001/XMLSchema-instance".equals(att.uri)) {
                    Attribute copy = new Attribute();
                    att.writeTo(copy);
                    usedAttribute.add(copy);
                }
            }
        
        try {
            // Skips whitespace to reach the first child or the end of the element; tok holds the
            // type of the token found there.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            // checkAttribute is true here, so any attribute left over after generic is read makes
            // the parse fail.
            tok = deserialize(dataTokenizer, token, mapping, object, usedAttribute, true, tok);
            if (tok != Tokenizer.END_TOKEN)
                throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());

            return object;
        }
        catch (IOException e) {
            throw new MessageProcessingException(e);    
        }  
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);    
        }
        catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Reads the attributes and children into object and returns the token type it stopped at; tok
     * is the current token type on entry. Example: for <delete_service
     * generic="2.0"><authInfo>a</authInfo><serviceKey>k1</serviceKey><serviceKey>k2</serviceKey></delete_service>
     * it sets generic to "2.0", authInfo to "a" and the key list to [k1, k2], then returns
     * END_TOKEN.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Delete_service object, Vector usedAttribute, boolean checkAttribute, int tok)
        throws MessageProcessingException
    {
        try {
            // Assigned by the serviceKey loop condition when a mapped deserializer handles the
            // current element.
            Deserializer deserializer = null;
            String authInfo = null;
            StringArrayList serviceKeyArrayList = null;
            // These locals stay null until their part is read, and the required checks at the end
            // test them for that.
            String generic = null;


            //START: deserialization of attributes
          {
            Iterator attrIter = usedAttribute.iterator();
            while (attrIter.hasNext()) {
             Attribute att = (Attribute)attrIter.next();
             // Only a generic attribute with a non-null value and no namespace URI, null or empty,
             // is taken. The loop stops at the first match, so a second generic attribute stays in
             // the list.
             if (att.value != null &&
                "generic".equals(att.localName) &&(
                ((att.uri == null || att.uri.length() == 0) && "".length() == 0) || (att.uri != null && att.uri.equals("")))) {

                  // StringDeserializer converts the raw attribute value; the result is copied into
                  // a new String before it is stored.
                  generic = new String(StringDeserializer.deserialize(att.value));
                  object.setGeneric(generic);

                    // Removing the attribute keeps it out of the unexpected-attribute check below.
                    attrIter.remove(); //attribute has been read
                  break;
             }
            }
          }
     
            //END: attribute deserialization

            if (checkAttribute && usedAttribute.size() != 0) {
              // Reached only when checkAttribute is true and attributes remain; builds a
              // comma-separated list of them for the error message.
              String strAtt = "";
              Iterator attrIter = usedAttribute.iterator();
              while(attrIter.hasNext()) {
                Attribute att = (Attribute)attrIter.next();
                if (strAtt.length() != 0) { strAtt = strAtt + ", " + att.toString(); }
                else { strAtt += att.toString(); }
              }
              throw new MessageProcessingException(new StringBuffer().append("Unexpected input attribute(s) ").append(strAtt).append(" in ").append(token.toString()).toString());
            }
          
            // extension records whether the current child matched by its standard name in
            // urn:uddi-org:api_v2 rather than through the mapping.
            boolean extension = false;
            // Refills token from the tokenizer's current position before the first child is
            // tested; each consumed child is followed by the same refill.
            dataTokenizer.readToken(token);

        //START: read authInfo element

          if (tok != Tokenizer.END_TOKEN &&
             ((extension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) ||
              (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
            // At most one authInfo is read, and it must come before any serviceKey. Either way its
            // content is read as a string, then the tokenizer moves to the next non-whitespace
            // token.
            if (extension) {
             authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                object.setAuthInfo(authInfo);

                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
            } 
            else {
                authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                object.setAuthInfo(authInfo);

                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
            }
        }

        //END: read authInfo element


        //START: read serviceKeyArrayList element
          if ((tok != Tokenizer.END_TOKEN &&
             (extension = "serviceKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) ||
              (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "serviceKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

          // Loops while the current element is a standard serviceKey or has a deserializer
          // registered under serviceKey. Because of short-circuiting, deserializer is reassigned
          // only when the standard-name test fails.
          while ((tok != Tokenizer.END_TOKEN &&
           (extension = "serviceKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) ||
            (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "serviceKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {

              // The list is created at the first key, so with no keys it stays null and the
              // required-element check fails.
              if (serviceKeyArrayList == null)
                serviceKeyArrayList = new StringArrayList();

             if (extension) {
                serviceKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
            }
            else{
                  // The mapped deserializer's result is cast to String; any other type raises
                  // ClassCastException, which the catch below wraps.
                  serviceKeyArrayList.add((String)deserializer.deserialize(dataTokenizer, token, mapping));
            }
            // Moves past the key to the next child or the element end before the loop condition is
            // tested again.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          } 

          object.setServiceKeyArrayList(serviceKeyArrayList);
         } 
        //END: read serviceKeyArrayList element

            //START: check for required elements
            if (authInfo == null)
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}authInfo).");
            // The checks run in the order authInfo, key list, generic, so only the first missing
            // part is reported.
            if (serviceKeyArrayList == null)
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}serviceKeyArrayList).");
            if (generic == null)
                throw new MessageProcessingException("Missing required input attribute (generic).");
            //END: check for required elements

            return tok;
        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);    
        }
        catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Runs the worker without rejecting leftover attributes, for a caller that supplies its own
     * attribute list and current token type. That caller must check the returned token itself.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Delete_service object, Vector usedAttribute, int tok) 
        throws MessageProcessingException
    {
        return deserialize(dataTokenizer, token, mapping, object, usedAttribute, false, tok);
    }


    /**
     * Framework entry point: chooses the mapping, then either delegates the whole element or
     * parses it here.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain next) 
        throws MessageProcessingException
    {
        Map mapping = null;

        // The endpoint context's deserializationMapping entry is taken first when an endpoint
        // context exists.
        ServiceEndpointContext ctx = Current.getServiceEndpointContext();
        if (ctx != null) 
            mapping = (Map)ctx.getContextData().get("deserializationMapping");

        // The client context, when present, replaces the endpoint's choice even if its own entry
        // is absent; a null result then falls back to ExtensionMapping.deserializationMapping.
        ServiceClientContext ctx2 = Current.getServiceClientContext();
        if (ctx2 != null)
        mapping = (Map)ctx2.getContextData().get("deserializationMapping");
        
        if (mapping == null) 
            mapping = ExtensionMapping.deserializationMapping;

        try {
            // The key pairs the delete_service name with the element's actual name, so a
            // registered deserializer for a renamed element takes the whole element and its result
            // is returned as is.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "delete_service"), 
                                       new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                Deserializer ser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "delete_service"), 
                                                                                                    new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
        
                return ser.deserialize(dataTokenizer, token, mapping);
            }
            else {
                return deserialize(dataTokenizer, token, mapping);
            }
        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }

    }


    /**
     * Identifies the serialization mechanism this deserializer belongs to.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }


    /**
     * No configuration is read.
     */
    public void init(Configurable conf) {
    }
}
