/*
 * Turns a save_taxonomy XML element into a Save_taxonomy object holding an optional authInfo
 * string and a list of taxonomy children. The three-argument deserialize collects the non-xsi
 * attributes, then runs the private step with checking on, which rejects all of them because this
 * type reads none. The step then reads the children in order: at most one authInfo, then a run of
 * taxonomy elements. Each taxonomy is parsed by TaxonomyDeserializer, or by an extension
 * deserializer registered in the mapping. The chain entry point picks the mapping from the current
 * endpoint or client context, or from ExtensionMapping, and gives the whole element to a
 * registered extension when one matches.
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
import org.ixretia.uddi.client.taxonomy.v3.struct.Save_taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Save_taxonomyDeserializer implements XMLDeserializer, Deserializer {
    
    /**
     * Single shared instance; the class keeps no per-call fields.
     */
    public static final Save_taxonomyDeserializer deserializer = new Save_taxonomyDeserializer();

    public static Save_taxonomyDeserializer getInstance() {
        return deserializer;
    }


    /**
     * A new Save_taxonomy is built on each call, and the call only succeeds if the children are
     * read up to the element's end token.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Save_taxonomy save_taxonomy = new Save_taxonomy();

        // Attributes in the XML Schema instance namespace are left out; every other attribute is
        // written into a new Attribute and kept for the check in the step.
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
            // Skips whitespace to reach the first child or the end of the element.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            // checkAttribute is true only here, at the outermost level.
            tok = deserialize(dataTokenizer, token, mapping, save_taxonomy, usedAttribute, true, tok);

            // A token other than the end means a child was left unread; for example, an authInfo
            // placed after a taxonomy stops the loop and is reported here.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
            }
            return save_taxonomy;
        } catch(IOException e) {
            throw new MessageProcessingException(e);
        } catch(TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch(Exception e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Children are read in a fixed order, authInfo before taxonomy, and the method returns the
     * token code at the first child it did not take.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Save_taxonomy save_taxonomy, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

        try {
            Deserializer ds;

            ds = null;

            String authInfo = null;
            // Stays null until the first taxonomy child is found, then collects every taxonomy in
            // document order.
            TaxonomyArrayList taxonomyArrayList = null;

            // This type reads no attributes, so any entry here is unexpected; for example,
            // save_taxonomy foo="1" fails with "Unexpected input attribute(s) ...".
            if (checkAttribute) {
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
 

            // authInfo is accepted under its own name in the taxonomy namespace, or as any element
            // the mapping lists for the authInfo name. isNotExtension records which case matched,
            // and both cases read the element as a plain string.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    save_taxonomy.setAuthInfo(authInfo);  
                    // After each child the tokenizer moves to the next non-whitespace token, and
                    // token is refreshed so the next test sees the new element.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    save_taxonomy.setAuthInfo(authInfo);  
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
 
            // The same pair of tests decides whether a run of taxonomy children starts at the
            // current element.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "taxonomy".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Continues while the current element is a taxonomy or has a deserializer mapped
                // under the taxonomy name; ds keeps that deserializer for the branch below. Three
                // taxonomy children give a list of three, in order.
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = "taxonomy".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) || (ds = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (taxonomyArrayList == null) {
                        taxonomyArrayList = new TaxonomyArrayList();
                    }

                    if (isNotExtension) {
                        // Each result is cast to Taxonomy, so a mapped deserializer that returns
                        // another type causes an exception, which is wrapped in
                        // MessageProcessingException below.
                        taxonomyArrayList.add((Taxonomy) TaxonomyDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        taxonomyArrayList.add((Taxonomy) ds.deserialize(dataTokenizer, token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                // The list is set once after the run, holding every child read in the loop.
                save_taxonomy.setTaxonomyArrayList(taxonomyArrayList);
            }
            // Returns Tokenizer.END_TOKEN when all children were taken, or the token code of the
            // first child left unread.
            return tok;
        } catch(TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch(Exception e) {
            throw new MessageProcessingException(e);
        }

    }



	/**
	 * Runs the step without the attribute check, leaving that check to the caller that owns the
	 * element.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Save_taxonomy save_taxonomy, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, save_taxonomy, usedAttribute, false, tok);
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
           // The key pairs the save_taxonomy name with the actual element's qualified name. A
           // match hands the whole element to the registered deserializer instead of parsing it
           // here.
           if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "save_taxonomy"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
               return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "save_taxonomy"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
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
