/*
 * Reads a findRequestor XML element from a token stream into a FindRequestor object. The entry
 * point that takes a DeserializationContext picks a deserialization mapping from the current
 * endpoint context, then the client context, then the ExtensionMapping default, and hands the
 * element to a registered deserializer when one matches its name. Otherwise the three-argument
 * method copies the element's attributes and runs the private worker. The worker consumes the
 * maxRows and listHead attributes, then the child elements approverName, requestorName, repeated
 * findQualifier and authInfo, in that fixed order. It returns the kind of the last token it read,
 * so the caller can check that the element has ended.
 */
package org.ixretia.uddi.approval.management.serialization;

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
import org.ixretia.uddi.approval.management.struct.ExtensionMapping;
import org.ixretia.uddi.approval.management.struct.FindQualifier;
import org.ixretia.uddi.approval.management.struct.FindQualifierArrayList;
import org.ixretia.uddi.approval.management.struct.FindRequestor;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Has no instance fields, so the shared instance in deserializer keeps no state between calls, and
 * one object can serve every request.
 */
public class FindRequestorDeserializer implements XMLDeserializer, Deserializer {

  
//--------------------------/
//- Class/Member Variables -/
//--------------------------/

    public static final FindRequestorDeserializer deserializer = new FindRequestorDeserializer();
    
    
//----------------/
//- Constructors -/
//----------------/

    public FindRequestorDeserializer() {
        super();
    } //-- FindRequestorDeserializer()

//-----------/
//- Methods -/
//-----------/


  public static FindRequestorDeserializer getInstance() {
    // Returns the instance created when the class loads; the public constructor still allows
    // further instances.
    return deserializer;
  }


  /**
   * Strict entry point: it fails on any attribute outside the XML Schema instance namespace that
   * is neither maxRows nor listHead, and on any element left after authInfo. token must hold the
   * attributes of the findRequestor start element.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping)
          throws org.garnetor.xmlrpc.MessageProcessingException
  {
    FindRequestor result = new FindRequestor();
    Attribute attr1 = null;
    // v collects the attributes; the worker removes each one it consumes, so whatever remains
    // afterwards is unknown.
    Vector v = new Vector();
      // ---------------------
      // read in attributes
      // ---------------------

      //-- collect all attributes except the xsi ones
      for (int i=0; i<token.getAttributeCount();i++) {
        attr1 = token.getAttribute(i);

        // xsi attributes such as type or nil are dropped here, so they never count as unexpected
        // in strict mode.
        if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr1.uri)) {
                Attribute attr2 = new Attribute();
                // Each attribute is copied into its own Attribute, so the vector shares no objects
                // with token, which the worker later refills through readToken.
                attr1.writeTo(attr2);
                v.add(attr2);

        }
      }

      int next = 0;
      // The worker expects next to already hold the kind of the first non-whitespace token after
      // the start tag.
      try { next = SerializationHelper.nextNonWhitespace(dataTokenizer);
            next = deserialize(dataTokenizer,token, mapping, result, v,true, next);
  

            // Anything other than END_TOKEN means a child was not matched, for example an unknown
            // name or an element out of order; the message gives it as {namespace}local.
            if (next != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" +
                                dataTokenizer.getNamespace()  + "}" +
                                dataTokenizer.getLocalName());
            }

            return result;
        } catch (IOException io) {
            throw new MessageProcessingException(io);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch(Exception ex){
            throw new MessageProcessingException(ex);
        }
    }

    /**
     * Worker shared by both public entry points. It fills findRequestor in place, reports leftover
     * attributes only when strict is true, and takes in next the token kind already read. It
     * returns the kind of the token after the last consumed child, which is END_TOKEN when the
     * element closes right after it.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, FindRequestor findRequestor, Vector v, boolean strict,int next) throws org.garnetor.xmlrpc.MessageProcessingException {
        try
        {
            //-- handle elements
            Deserializer currentDes = null;
        
            // These locals record which elements were seen, so the required-element checks at the
            // end can test approverName and requestorName for null.
            String approverName = null;
            String requestorName = null;
            FindQualifierArrayList findQualifierArrayList = null;
            String authInfo = null;

            // ---------------------
            // read in attributes
            // ---------------------
            Attribute attr1 = null;

                Integer maxRows = null;
        
              Iterator it = null;
               
              it = v.iterator();
                            
             while (it.hasNext()) {
                 attr1 = (Attribute)it.next();
                 
                 // Matches only an unqualified maxRows attribute, one whose namespace URI is null
                 // or empty and whose value is non-null. A prefixed attribute with the same local
                 // name stays in v.
                 if((attr1.value != null) && "maxRows".equals(attr1.localName)  && ((((attr1.uri == null) || (attr1.uri.length() == 0)) && ("".length() == 0)) ||((attr1.uri != null) &&  (attr1.uri.equals("")) )))
                     {
                    // Text that new Integer cannot parse, such as "ten", raises
                    // NumberFormatException, which the final catch wraps in
                    // MessageProcessingException.
                    maxRows = new Integer(StringDeserializer.deserialize(attr1.value));
            findRequestor.setMaxRows(maxRows);
            // Removing the attribute marks it consumed. The break takes only the first maxRows, so
            // a duplicate stays in v and fails strict mode.
            it.remove();
            break;
                    }
            }

                Integer listHead = null;
        
              it = v.iterator();
                            
             while (it.hasNext()) {
                 attr1 = (Attribute)it.next();
                 
                 // Same unqualified match and first-only consumption as for maxRows.
                 if((attr1.value != null) && "listHead".equals(attr1.localName)  && ((((attr1.uri == null) || (attr1.uri.length() == 0)) && ("".length() == 0)) ||((attr1.uri != null) &&  (attr1.uri.equals("")) )))
                     {
                    listHead = new Integer(StringDeserializer.deserialize(attr1.value));
            findRequestor.setListHead(listHead);
            it.remove();
            break;
                    }
            }


            /* in strict mode report an error if there's something left
             * in the attributes Vector
             */

            if (strict) {
                // Example: with foo="1" and bar="2" left over, the message lists the two
                // attributes' toString values joined by ", ", followed by the token.
                if (v.size() != 0) {
                    //-- there are some unknown attributes
                    String elementNames = "";
                    Iterator iterator = v.iterator();
                    while(iterator.hasNext()){
                        Attribute attr = (Attribute)iterator.next();
                        if(!"".equals(elementNames)){
                            elementNames = elementNames + ", " + attr.toString();
                        }else{
                            elementNames = elementNames + attr.toString();
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + elementNames + " in " + token.toString() );
                }
            }

            // ---------------------
            // read in elements 
            // ---------------------

      dataTokenizer.readToken(token);
      // Children are matched against this namespace and fixed local names. An element with another
      // name is still accepted when the mapping holds a DeserializationMappingKey pairing the
      // declared name with the actual one.
      String namespace = "http://ixretia.com/uddi/approval_management/5.0";
      // true when the current element is the declared one rather than one registered in the mapping
      boolean topLevelDeser = false;

        // get approverName
        if(next != Tokenizer.END_TOKEN && ((topLevelDeser = "approverName".equals(dataTokenizer.getLocalName()) &&
                            namespace.equals(dataTokenizer.getNamespace())) ||
                         mapping.containsKey(new DeserializationMappingKey(new QName(namespace,"approverName"),
                                                  new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))))
        {
               // deserialization code for approverName
               if(topLevelDeser) {
                  // Both branches read the value with StringDeserializer; a mapped name only
                  // widens which element is accepted. The code then advances to the next
                  // non-whitespace token and loads it into token, so the next field test sees it.
                  approverName = StringDeserializer.deserialize(dataTokenizer, token);
                  findRequestor.setApproverName(approverName);
                  next = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               } else {
                  approverName = StringDeserializer.deserialize(dataTokenizer, token);
                  findRequestor.setApproverName(approverName);
                  next = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
        }
        // get requestorName
        if(next != Tokenizer.END_TOKEN && ((topLevelDeser = "requestorName".equals(dataTokenizer.getLocalName()) &&
                            namespace.equals(dataTokenizer.getNamespace())) ||
                         mapping.containsKey(new DeserializationMappingKey(new QName(namespace,"requestorName"),
                                                  new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))))
        {
               // deserialization code for requestorName
               if(topLevelDeser) {
                  // requestorName must follow approverName. If it comes first, approverName is
                  // never matched, stays null, and the required check fails.
                  requestorName = StringDeserializer.deserialize(dataTokenizer, token);
                  findRequestor.setRequestorName(requestorName);
                  next = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               } else {
                  requestorName = StringDeserializer.deserialize(dataTokenizer, token);
                  findRequestor.setRequestorName(requestorName);
                  next = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
        }
        // get findQualifier
        if((next != Tokenizer.END_TOKEN && (topLevelDeser = "findQualifier".equals(dataTokenizer.getLocalName()) &&
                            namespace.equals(dataTokenizer.getNamespace()))) ||
           mapping.containsKey(new DeserializationMappingKey(new QName(namespace,"findQualifier"),
                                                  new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))
        {
            // Loops over consecutive findQualifier elements. For a mapped name, the same lookup
            // that tests the condition stores the registered Deserializer in currentDes.
            while((next != Tokenizer.END_TOKEN && (topLevelDeser = "findQualifier".equals(dataTokenizer.getLocalName()) &&
                                   namespace.equals(dataTokenizer.getNamespace()))) ||
                  (currentDes = (Deserializer)mapping.get(new DeserializationMappingKey(new QName(namespace,"findQualifier"), 
                                                   new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()) ) ) ) != null) 
            {
               // deserialization code for findQualifier
               if(findQualifierArrayList == null){ findQualifierArrayList = new FindQualifierArrayList(); }
               // topLevelDeser is set by the first half of the loop condition; when it is false,
               // the element matched through the mapping and currentDes reads it.
               if(topLevelDeser) {
                  findQualifierArrayList.add((FindQualifier)FindQualifierDeserializer.getInstance().deserialize(dataTokenizer,token, mapping));
               } else {
                  // call proper deserializer registered in mapping
                  findQualifierArrayList.add((FindQualifier)currentDes.deserialize(dataTokenizer,token, mapping));
               }
                // Advancing after each item lets the loop condition test the following element;
                // two findQualifier elements in a row give a list of size two, in document order.
                next = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
           }

           findRequestor.setFindQualifierArrayList(findQualifierArrayList);
           
        }
        // get authInfo
        if(next != Tokenizer.END_TOKEN && ((topLevelDeser = "authInfo".equals(dataTokenizer.getLocalName()) &&
                            namespace.equals(dataTokenizer.getNamespace())) ||
                         mapping.containsKey(new DeserializationMappingKey(new QName(namespace,"authInfo"),
                                                  new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))))
        {
               // deserialization code for authInfo
               if(topLevelDeser) {
                  // authInfo is optional; when it is absent, the object's authInfo is left unset.
                  authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                  findRequestor.setAuthInfo(authInfo);
                  next = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               } else {
                  authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                  findRequestor.setAuthInfo(authInfo);
                  next = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
        }
            // check the required elements
            if (approverName == null) {
                // The required checks run after all fields are read, so a missing approverName is
                // reported even when the later elements parsed correctly.
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval_management/5.0}approverName).");
            }
            if (requestorName == null) {
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval_management/5.0}requestorName).");
            }

            // The caller uses this token kind to decide whether the element has ended.
            return next;
        } catch(TokenizerException tokex){
            throw new MessageProcessingException(tokex);
        } catch(Exception ex){
            throw new MessageProcessingException(ex);
        }
    }

  /**
   * Non-strict entry: attributes left in v are ignored rather than reported. The caller supplies
   * the attribute vector and the current token kind, and this call does not itself check for
   * END_TOKEN.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, FindRequestor result, Vector v, int next) throws org.garnetor.xmlrpc.MessageProcessingException
  {
     return deserialize(dataTokenizer, token, mapping, result,v, false,next);    
  }


    /**
     * The matching serializer returns the same mechanism identifier.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * There is nothing to configure.
     */
    public void init(Configurable configurable) {
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, java.lang.Class type, DeserializationContext context, DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException
    {
      java.util.Map mapping = null;
        
      // The endpoint context is read first. When a client context exists, its entry replaces the
      // endpoint one even if that entry is absent, leaving null and so the ExtensionMapping
      // default.
      ServiceEndpointContext serviceEndpointContext =  Current.getServiceEndpointContext();
      if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
      }
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
      }
      if (mapping == null) { mapping = ExtensionMapping.deserializationMapping; }
      
      try {                       
         // The key pairs the declared findRequestor name with the element at the tokenizer. A
         // registered deserializer takes the whole element; otherwise the strict reader above
         // handles it. type, context and chain are not consulted.
         if(mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0","findRequestor"), 
                                                  new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0","findRequestor"), 
                                                  new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer,token, mapping);
         } else {
            return deserialize(dataTokenizer,token, mapping);
         }
         
      } catch(TokenizerException tokex){
         throw new MessageProcessingException(tokex);
      }
    }


}
