/*
 * Reads a categories element in the taxonomy namespace into a Categories object. The
 * context-driven entry point first picks a deserialization mapping from the current client or
 * endpoint context, or else from ExtensionMapping. It then either hands the element to a mapped
 * replacement deserializer or parses the element itself. Parsing rejects any attribute outside the
 * XML Schema instance namespace and collects the category children that follow one another into a
 * CategoryArrayList. Each child is read by CategoryDeserializer or by a mapped extension
 * deserializer, and the element must close right after those children or parsing fails.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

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
import org.ixretia.uddi.client.taxonomy.v3.struct.Categories;
import org.ixretia.uddi.client.taxonomy.v3.struct.Category;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CategoriesDeserializer implements XMLDeserializer, Deserializer {
   /**
    * Shared instance returned by getInstance; the class keeps no per-call state, so one object can
    * serve every call.
    */
   public static final CategoriesDeserializer deserializer = new CategoriesDeserializer();

   public static CategoriesDeserializer getInstance()
   {
      return deserializer;
   }

   public void init(Configurable conf) {

   }
   /**
    * Entry point for callers that already hold a mapping; token holds the start tag of the
    * categories element. Attributes are copied into usedAttribute because the private parser later
    * overwrites token with readToken.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map Mapping)
      throws MessageProcessingException
   {
      Categories categories = new Categories();
      Vector usedAttribute = new Vector();
      
      for (int i = 0; i < token.getAttributeCount(); ++i) {
         Attribute attribute = token.getAttribute(i);

         // Attributes in the XML Schema instance namespace, such as xsi:type, are allowed and
         // skipped; every other attribute is kept so that the body parser rejects it.
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            Attribute copy = new Attribute();
            attribute.writeTo(copy);
            usedAttribute.add(copy);
         }
      }
      
      try{
         
         
         // Skips whitespace to reach the first child or the end tag; the private parser takes this
         // token code as its starting state.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         tok = deserialize(dataTokenizer,token,Mapping, categories, usedAttribute, true, tok);
         // The parser stops at the first token that is not an accepted category element, so
         // anything other than the closing tag of categories is reported here as an unexpected
         // element.
         if(tok != Tokenizer.END_TOKEN){
            throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
         }
         
      }catch (java.io.IOException e){
         throw new MessageProcessingException(e);
      }catch (TokenizerException e){
         throw new MessageProcessingException(e);
      }catch (Exception e){
         throw new MessageProcessingException(e);
      }
      
      return categories;
   }
   
   /**
    * Parses the body of categories, starting at token code tok, and returns the token code where
    * it stopped so the caller can check for the end tag. When checkAttribute is set, any leftover
    * attribute aborts parsing before any child is read.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map Mapping, Categories categories,
                            Vector usedAttribute, boolean checkAttribute, int tok)
                            throws MessageProcessingException
   {
      try{
         Deserializer deserializer = null;
         CategoryArrayList categoryArrayList_categoryArrayList = null;
         
         
         // For two leftover attributes a and b the message lists them as "a, b"; only the first
         // attribute gets no leading comma.
         if (checkAttribute && usedAttribute.size() != 0) {
            String attributes = "";

            for(Iterator iter = usedAttribute.iterator(); iter.hasNext();) 
   	    	{
         	    Attribute attribute = (Attribute)iter.next();
         	    
         	    if (attributes.length() != 0)
         	        attributes += ", " + attribute.toString();
         	    else
         	        attributes += attribute.toString();
         	}
            
            throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
         }
         
         boolean isNotExtension = false;
         // Refreshes token from the tokenizer's current position so that child deserializers
         // receive the current child's start tag.
         dataTokenizer.readToken(token);
         
         // Because && binds tighter than ||, the block runs in two cases: the current token is a
         // native category element and not the end, or the mapping has an entry keyed by the
         // category QName plus the current element's QName. The second case lets a substitute
         // element stand in for category.
         if( tok != Tokenizer.END_TOKEN
             && (isNotExtension = "category".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) ||
              Mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0","category"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))
         {
            
            while(tok != Tokenizer.END_TOKEN && (isNotExtension = "category".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) ||
                  (deserializer=(Deserializer)Mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0","category"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))!=null)
            {
               // The list is created on the first accepted child.
               if (categoryArrayList_categoryArrayList == null)
                  categoryArrayList_categoryArrayList = new CategoryArrayList();
               
               // The loop condition sets isNotExtension. When it is true, the built-in
               // CategoryDeserializer is used; otherwise the deserializer fetched from the mapping
               // in that same condition is used.
               if(isNotExtension)
                  categoryArrayList_categoryArrayList.add((Category)CategoryDeserializer.getInstance().deserialize(dataTokenizer, token, Mapping));
               else
                  categoryArrayList_categoryArrayList.add((Category)deserializer.deserialize(dataTokenizer, token, Mapping));
               
               // After each child, advances to the next non-whitespace token and reloads token so
               // that the loop condition tests the next sibling.
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
            
            categories.setCategoryArrayList(categoryArrayList_categoryArrayList);
            
         }
         return tok;
         
      }catch (TokenizerException e){
         throw new MessageProcessingException(e);
      }catch(Exception e){
         throw new MessageProcessingException(e);
      }
      
   }
   /**
    * Body-only variant for callers that have already handled the attributes; it skips the
    * attribute check and returns the stopping token code.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map Mapping, Categories categories,
                            Vector usedAttribute, int tok) throws MessageProcessingException
   {
      return deserialize(dataTokenizer, token, Mapping, categories, usedAttribute, false, tok);
   }
   /**
    * Framework entry point; targetClass, context and chain are not used.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
      throws MessageProcessingException
   {
      Map Mapping=null;
      
      ServiceEndpointContext endpointContext=Current.getServiceEndpointContext();
      
      if(endpointContext!=null){
         Mapping=(Map)endpointContext.getContextData().get("deserializationMapping");
      }
      
      // The client context is checked after the endpoint context, so when a client context exists
      // its entry replaces the endpoint mapping, even when that entry is missing and yields null.
      ServiceClientContext clientContext=Current.getServiceClientContext();
      
      if(clientContext!=null){
         Mapping=(Map)clientContext.getContextData().get("deserializationMapping");
      }
      
      // When neither context supplies a mapping, the static default from ExtensionMapping is used.
      if(Mapping==null)
         Mapping=ExtensionMapping.deserializationMapping;
      
      try{
         
         
         // A mapping entry keyed by the categories QName and the element actually found lets a
         // registered deserializer replace this one for that element; with no such entry this
         // class parses the element itself.
         if(Mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0","categories"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))
            
            return ((Deserializer)Mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0","categories"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))).deserialize(dataTokenizer,token,Mapping);
         else{return
               
               
               deserialize(dataTokenizer,token,Mapping);
         }
      }catch (TokenizerException e){
         
         throw new MessageProcessingException(e);
      }
      
   }
   /**
    * Same mechanism identifier that CategoriesSerializer reports.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
}
