/*
 * Turns a get_taxonomy XML element into a Get_taxonomy object. The three-argument deserialize
 * collects the element's non-xsi attributes into a working list. It first passes the tokenizer,
 * mapping, new object and that list to Get_tModelDetailDeserializer, then runs this class's own
 * step, which takes the brief attribute and fails on any attribute still left. The chain entry
 * point picks a mapping from the current endpoint or client context, or falls back to the static
 * ExtensionMapping table, and gives the whole element to a registered extension deserializer when
 * one matches. The tokenizer, token and attribute list are shared by these steps and consumed in
 * that order.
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
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v3.struct.Get_taxonomy;
import org.ixretia.uddi.client.v3.serialization.Get_tModelDetailDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_taxonomyDeserializer implements XMLDeserializer, Deserializer {
    
    /**
     * Single shared instance returned by getInstance; the class keeps no per-call fields, so one
     * instance serves every call.
     */
    public static final Get_taxonomyDeserializer deserializer = new Get_taxonomyDeserializer();

    public static Get_taxonomyDeserializer getInstance() {
        return deserializer;
    }


    /**
     * A new Get_taxonomy is built on each call, and the call only succeeds if the steps leave the
     * tokenizer on the element's end token.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Get_taxonomy get_taxonomy = new Get_taxonomy();

        // Attributes in the XML Schema instance namespace are left out. Every other attribute is
        // written into a new Attribute; each step removes the ones it recognises, and the final
        // check fails on whatever remains.
        Vector usedAttribute = new Vector();
        for(int i=0; i<token.getAttributeCount(); i++) {
            Attribute a = token.getAttribute(i);
  
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(a.uri)) {
                Attribute att = new Attribute();
                a.writeTo(att);
                usedAttribute.add(att);
            }
        }

        try {
            int tok;
            // Skips whitespace to reach the first child or the end of the element; the returned
            // token code is passed through and updated by each step.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // The Get_tModelDetail step runs before this type's own step, so it sees the attribute
            // list and content first.
            tok = Get_tModelDetailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping, get_taxonomy, usedAttribute, tok);

            // checkAttribute is true only here, at the outermost level, so leftover attributes are
            // reported once, after every step has taken its own.
            tok = deserialize(dataTokenizer, token, mapping, get_taxonomy, usedAttribute, true, tok);

            // Any token other than the end means a child no step accepted; for example, an unknown
            // child foo gives "Unexpected input element {ns}foo".
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
            }
            return get_taxonomy;
        } catch(IOException e) {
            throw new MessageProcessingException(e);
        } catch(TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch(Exception e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Handles only what Get_taxonomy adds, the brief attribute; it reads no child elements and
     * returns tok unchanged.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_taxonomy get_taxonomy, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

        try {
            Deserializer ds;

            Boolean brief = null;
            ds = null;

            for(Iterator it = usedAttribute.iterator(); it.hasNext();) {
                Attribute a = (Attribute) it.next();
                                    
                // Attributes without a value are skipped but stay in the list, so with
                // checkAttribute they are still reported as unexpected.
                if (a.value == null) continue;


                // Matches an attribute named brief that has no namespace, meaning a null or empty
                // uri.
                if ("brief".equals(a.localName)
                    && ((a.uri == null || a.uri.length() == 0)
                        && (("").length() == 0)
                        || (a.uri != null && a.uri.equals(("")))
                        )
                    ) {
                    // The string from StringDeserializer goes to the Boolean(String) constructor,
                    // which gives true only for "true" in any letter case; "1" gives false.
                    brief = new Boolean(StringDeserializer.deserialize(a.value));
                    get_taxonomy.setBrief(brief);
                    // Removing the matched attribute keeps it out of the leftover check, and the
                    // break stops after the first match, so a second brief would stay and be
                    // reported.
                    it.remove();

                    break;
                }
            }

            if (checkAttribute) {
                // Leftover attributes are joined with ", "; two leftovers a and b give "a, b" in
                // the message.
                if (usedAttribute.size() != 0) {
                    String atts = "";
                    for(Iterator it = usedAttribute.iterator(); it.hasNext();) {
                        Attribute a = (Attribute) it.next();
                        if (atts.length() != 0) {
                            atts += ", "+a.toString();
                        } else {
                            atts += a.toString();
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) "+atts+" in "+token.toString());
                }
            }
            boolean isNotExtension = false;

            dataTokenizer.readToken(token);
 
            return tok;
        } catch(TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch(Exception e) {
            throw new MessageProcessingException(e);
        }

    }



	/**
	 * Runs this type's step without the leftover-attribute check, leaving that check to the caller
	 * that owns the element.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_taxonomy get_taxonomy, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, get_taxonomy, usedAttribute, false, tok);
    }




    /**
     * When a client context exists, its entry replaces the endpoint's even if the client has none;
     * a null result then falls back to ExtensionMapping.deserializationMapping.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
       Map mapping = null;
       ServiceEndpointContext sepCtx = Current.getServiceEndpointContext();
       if (sepCtx != null) {
           mapping = (Map) sepCtx.getContextData().get("deserializationMapping");
       }
       ServiceClientContext sclCtx = Current.getServiceClientContext();
       if (sclCtx != null) {
           mapping = (Map) sclCtx.getContextData().get("deserializationMapping");
       }
       if (mapping == null) {
           mapping = ExtensionMapping.deserializationMapping;
       }
       
       try {
           // The key pairs the get_taxonomy name with the actual element's qualified name. A match
           // hands the whole element to the registered deserializer instead of parsing it here.
           if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "get_taxonomy"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
               return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "get_taxonomy"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
           } else {
               return deserialize(dataTokenizer, token, mapping);
           }
       } catch(TokenizerException e) {
           throw new MessageProcessingException(e);
       }
   }

   public void init(Configurable conf) {
   
   }

   /**
    * Returns the same mechanism identifier as the other serializer classes here.
    */
   public String getMechanismType() {
       return "ixretia:xmlser/1.0";
   }

}
