package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v1.struct.Find_binding;

/**
 * Reads a find_binding element: the generic, maxRows and serviceKey attributes, an optional
 * authInfo, optional findQualifiers, then tModelBag, and checks the required parts are present.
 */
public class Find_bindingDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, Deserializer {

  /**
   * The class holds no fields, so this single instance is shared, and getInstance returns it.
   */
  public final static org.ixretia.uddi.client.v1.serialization.Find_bindingDeserializer deserializer = new org.ixretia.uddi.client.v1.serialization.Find_bindingDeserializer();

  public static org.ixretia.uddi.client.v1.serialization.Find_bindingDeserializer getInstance() {
    return deserializer;
  }

  //this method implements the XMLDeserializer interface
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

    // deserialize the top element
    Find_binding find_binding = new Find_binding();
    int typeElement = 0;

    // declare attribute vector and initialize it with the token attributes,
    // except schema-instance ones that have no connection with payload and have to be ignored
    java.util.Vector attrVector = new java.util.Vector();
    // Attributes in the XML Schema instance namespace are dropped before matching, so xsi
    // attributes never reach the unexpected-attribute check.
    for(int j=0; j<token.getAttributeCount(); j++){
      Attribute tmpAttr = token.getAttribute(j);
      if(!"http://www.w3.org/2001/XMLSchema-instance".equals(tmpAttr.uri)){
        Attribute attr = new Attribute();
        // Each attribute is copied, so removing matched entries later does not touch the token's
        // own attributes.
        tmpAttr.writeTo(attr);
        attrVector.add(attr);
      }
    }

    try {
      // read next token with skip whitespaces
      int tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
      // deserialize
      typeElement = deserialize(dataTokenizer, token, mapping, find_binding, attrVector, true, tokenType);

      // Tokenizer should be on end tag (token type 3) of parent element (find_binding).
      // Otherwise throw exception.
      if (typeElement != Tokenizer.END_TOKEN) {
        // Token type 3 is treated as an end tag; any other type left over means an element follows
        // that this method does not accept.
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
    }
    catch (java.io.IOException ioe) {
      throw new MessageProcessingException(ioe);
    }
    catch (org.garnetor.xml.TokenizerException toke) {
      throw new MessageProcessingException(toke);
    }
    catch (Exception e) {
      // Every failure, including runtime errors such as a malformed maxRows number, reaches the
      // caller as a MessageProcessingException.
      throw new MessageProcessingException(e);
    }

    return find_binding;
  }

  /**
   * Deserialize what is described in this implement of deserializer class,
   * starting from the given tokenType (current state of token).
   *
   * @param dataTokenizer - DataTokenizer instance, with payload attributes and body elements and
   *                        text and mapping
   * @param token - current token, next token to read
   * @param mapping - deserialization mapping
   * @param find_binding - find_binding uddi structure as object with all sub uddi-objects
   * @param attrVector - vector of unprocessed attributes
   * @param checkAttribute - boolean value indicating if top element has to check all attributes if
   *                         they are processed or not
   *                         If this parameter is set to false, it means to ignore unprocessed attribute value
   * @param tokenType - current state of token
   * @return state of token after deserialization
   * @throws org.garnetor.xmlrpc.MessageProcessingException
   **/
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_binding find_binding,
                          java.util.Vector attrVector,
                          boolean checkAttribute, int tokenType) throws MessageProcessingException {

    // This is set only when a child matches a mapped extension rather than the built-in name.
    org.ixretia.uddi.client.serialization.Deserializer elementDes = null;
    boolean isInbuiltElement;
    boolean hasOptionalFindQualifiers;

    // Both lists stay null until a matching element is seen. A null tModelKeyList is what the
    // required check at the end tests.
    org.ixretia.uddi.client.base.StringArrayList findQualifierList = null;
    org.ixretia.uddi.client.base.StringArrayList tModelKeyList = null;

    //find_binding element attributes values
    String generic = null;
    Integer maxRows_item = null;
    String serviceKey_item = null;

    try {

      // Search for generic attribute in set of unknown attributes.
      Iterator attrIter = attrVector.iterator();
      while ( attrIter.hasNext() ) {
        Attribute attr = (Attribute) attrIter.next();

        // Only an attribute with an empty or absent namespace matches; only the first match is
        // taken and removed, so a duplicate stays in the vector and is rejected when attributes
        // are checked.
        if (attr.value != null) {
          // An attribute matches when its uri is null or empty and its localName is exactly
          // generic.
          if ( "generic".equals(attr.localName) &&
              ((attr.uri == null || attr.uri.length() == 0) && "".length() == 0 ||
              attr.uri != null && attr.uri.equals("")) ) {
            generic = new String(StringDeserializer.deserialize(attr.value));
            find_binding.setGeneric(generic);
            attrIter.remove();
            break;
          }
        }
      }

      // Search for maxRows attribute in set of unknown attributes.
      attrIter = attrVector.iterator();
      while ( attrIter.hasNext() ) {
        Attribute attr = (Attribute) attrIter.next();

        if (attr.value != null) {
          if ( "maxRows".equals(attr.localName) &&
              ((attr.uri == null || attr.uri.length() == 0) && "".length() == 0 ||
              attr.uri != null && attr.uri.equals("")) ) {
            // A maxRows value that is not an integer raises NumberFormatException, which the outer
            // catch wraps.
            maxRows_item = new Integer(StringDeserializer.deserialize(attr.value));
            // maxRows is not among the parts checked at the end, so its absence is accepted.
            find_binding.setMaxRows(maxRows_item);
            attrIter.remove();
            break;
          }
        }
      }

      // Search for serviceKey attribute in set of unknown attributes.
      attrIter = attrVector.iterator();
      while ( attrIter.hasNext() ) {
        Attribute attr = (Attribute) attrIter.next();

        if (attr.value != null) {
          if ( "serviceKey".equals(attr.localName) &&
              ((attr.uri == null || attr.uri.length() == 0) && "".length() == 0 ||
              attr.uri != null && attr.uri.equals("")) ) {
            serviceKey_item = new String(StringDeserializer.deserialize(attr.value));
            find_binding.setServiceKey(serviceKey_item);
            attrIter.remove();
            break;
          }
        }
      }

      // check not processed attributes
      if ( checkAttribute && attrVector.size() != 0 ) {
        // create list of failed attributes
        String failed = "";
        // Leftover attributes are joined with ", " so the error lists all of them at once.
        Iterator iter = attrVector.iterator();
        while ( iter.hasNext() ) {
          Attribute attr = (Attribute) iter.next();
          if ( failed.length() != 0 ) {
            failed = failed + ", " + attr.toString();
          } else {
            failed = failed + attr.toString();
          }
        }
        throw new MessageProcessingException(
                    "Unexpected input attribute(s) " + failed + " in " + token.toString()
                  );
      }

      // read next token for reaching the first optional element...
      // is it authInfo ?
      isInbuiltElement = false;
      // The tokenType passed in describes the position already reached; this read steps the
      // tokenizer to the token whose name is tested next.
      dataTokenizer.readToken(token);

      // check authInfo element
      if(tokenType != Tokenizer.END_TOKEN &&
            ("authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())
            || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "authInfo"),
                                                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))){
        // Both branches read the element as plain text. The flag only records whether the name was
        // the built-in one.
        if ("authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))
          isInbuiltElement = true;

        if (isInbuiltElement) {
          String item_authInfo = StringDeserializer.deserialize(dataTokenizer, token);
          find_binding.setAuthInfo(item_authInfo);
          // Each child is followed by skipping whitespace and reading the next token, so the name
          // tested next belongs to the following sibling or to the end tag.
          tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
        else{
          // element is a mapped extension of authInfo
          String extElementValue = StringDeserializer.deserialize(dataTokenizer, token);
          // An extension element registered for authInfo is still read as text, so its content
          // must be a plain string.
          find_binding.setAuthInfo(extElementValue);
          tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }

      // check optional elements findQualifiers and tModelBag
      if (tokenType == Tokenizer.END_TOKEN) {
        // we got to end tag of parent element, so next element can't be present
        hasOptionalFindQualifiers = false;
      } else {
        // Unlike authInfo, findQualifiers is matched only by its built-in name, and no mapping
        // lookup is made for it.
        hasOptionalFindQualifiers = "findQualifiers".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace());
      }
      // check findQualifiers element
      if(hasOptionalFindQualifiers){
        // read the findQualifiers start tag
        dataTokenizer.readToken(token);

        // are there attributes? if yes - exception
        if(token.getAttributeCount()!=0)
          throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

        tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);

        // The loop runs only when the first child is a findQualifier or a mapped extension; an
        // empty findQualifiers element leaves the qualifier list unset.
        if (tokenType != Tokenizer.END_TOKEN && (isInbuiltElement = "findQualifier".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))
            || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "findQualifier"),
                                                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

          // get all elements into String Array List (strings are values)
          while(tokenType != Tokenizer.END_TOKEN && (isInbuiltElement = "findQualifier".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))
              || (elementDes = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null){
            // In the loop condition, isInbuiltElement is assigned as a side effect, and elementDes
            // is fetched only when the built-in test is false.
            if (findQualifierList == null)
              findQualifierList = new org.ixretia.uddi.client.base.StringArrayList();

            //element is of inbuilt type
            if(isInbuiltElement)
              findQualifierList.add(StringDeserializer.deserialize(dataTokenizer, token)); //in ArrayList are instances of String class
            else
              findQualifierList.add((String)elementDes.deserialize(dataTokenizer, token, mapping)); //in ArrayList are instances of String class

            // Qualifiers are added in document order.
            tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
          find_binding.setFindQualifierArrayList(findQualifierList);
        }

        // Steps past the findQualifiers end tag before tModelBag is checked.
        tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
      }

      boolean isTModelBag;
      if (tokenType == Tokenizer.END_TOKEN) {
        // we got to end tag of parent element, so next element can't be present
        isTModelBag = false;
      } else {
        isTModelBag = "tModelBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace());
      }
      // check tModelBag element
      if(isTModelBag){
        // read the tModelBag start tag
        tModelKeyList = new org.ixretia.uddi.client.base.StringArrayList();
        dataTokenizer.readToken(token);

        // are there attributes? if yes - exception
        if(token.getAttributeCount()!=0)
          throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

        tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
        // read next token ...
        dataTokenizer.readToken(token);

        if (tokenType != Tokenizer.END_TOKEN && (isInbuiltElement = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))
            || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelKey"),
                                                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

          // find all tModelKey elements
          while(tokenType != Tokenizer.END_TOKEN && (isInbuiltElement = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))
              || (elementDes = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null){
            if (tModelKeyList == null)
              tModelKeyList = new org.ixretia.uddi.client.base.StringArrayList();

            //element is of inbuilt type
            if(isInbuiltElement)
              tModelKeyList.add(StringDeserializer.deserialize(dataTokenizer, token)); //in ArrayList are instances of String class
            else
              tModelKeyList.add((String)elementDes.deserialize(dataTokenizer, token, mapping)); //in ArrayList are instances of String class

            tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
          find_binding.setTModelKeyArrayList(tModelKeyList);
        }

        // This steps past the tModelBag end tag, leaving tokenType on whatever follows, which the
        // caller expects to be the find_binding end tag.
        tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
      }

      //if there are not mandatory elements -> exception
      if(tModelKeyList == null)
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}tModelKeyArrayList).");
      else if(generic == null)
        throw new MessageProcessingException("Missing required input attribute (generic).");
      else if(serviceKey_item == null)
        throw new MessageProcessingException("Missing required input attribute (serviceKey).");

    }
    catch (org.garnetor.xml.TokenizerException toke) {
      throw new MessageProcessingException(toke);
    }
    catch (Exception e) {
      // A MessageProcessingException raised in the try, such as one for a missing part, is caught
      // here too and wrapped again.
      throw new MessageProcessingException(e);
    }

    // The returned token type lets the caller confirm the tokenizer ended on the find_binding end
    // tag.
    return tokenType;
  }

  /**
   * Deserialize what is described in this implement of deserializer class,
   * ignoring unprocessed attributes.
   *
   * @param dataTokenizer - DataTokenizer instance, with payload attributes and body elements and
   *                        text and mapping
   * @param token - current token, next token to read
   * @param mapping - deserialization mapping
   * @param find_binding - find_binding uddi structure as object with all sub uddi-objects
   * @param attrVector - vector of unprocessed attributes
   * @param tokenType - current state of token
   * @return state of token after deserialization
   * @throws org.garnetor.xmlrpc.MessageProcessingException
   **/
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_binding
                         find_binding, java.util.Vector attrVector, int tokenType)
      throws MessageProcessingException {
    // Skips the unexpected-attribute check; for callers that handle the remaining attributes
    // themselves.
    return deserialize(dataTokenizer, token, mapping, find_binding, attrVector, false, tokenType);
  }


  //this method implements the XMLDeserializer interface
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class type,
                            org.garnetor.wasp.serialization.DeserializationContext context,
                            org.garnetor.wasp.serialization.DeserializationChain next) throws MessageProcessingException{

    Map mapping = null;
    Object xml_obj = null;

    //deserialize - on server side
    org.ixretia.wasp.webservice.ServiceEndpointContext endpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
    if (endpointContext != null)
      mapping = (java.util.Map)endpointContext.getContextData().get("deserializationMapping");

    //deserialize - on client side
    org.ixretia.wasp.webservice.ServiceClientContext clientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
    // As on the serializer side, a client-side mapping overrides an endpoint-side one.
    if (clientContext != null)
      mapping = (java.util.Map)clientContext.getContextData().get("deserializationMapping");

    //mapping not found yet --> default
    if (mapping == null)
      mapping = org.ixretia.uddi.client.v1.struct.ExtensionMapping.deserializationMapping;

    try{
      // An extension registered for the incoming element name takes over the whole element;
      // otherwise the built-in reader is used.
      if(mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "find_binding"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
        xml_obj = ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "find_binding"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      else
        xml_obj = deserialize(dataTokenizer, token, mapping);
    }
    catch(org.garnetor.xml.TokenizerException toke){
      throw new MessageProcessingException(toke);
    }

    return xml_obj;
  }

  // implements the Mechanism interface
  public String getMechanismType() {
    // This is the same mechanism type as the other classes in this package.
    return "ixretia:xmlser/1.0";
  }

  // implements the Configurable interface
  public void init(Configurable config) {
  }
}
