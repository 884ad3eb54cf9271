/*
 * Builds a Find_userAccount object from a find_userAccount XML element read through a Tokenizer.
 * The chain entry point picks a mapping table: the client context's table wins over the endpoint
 * context's, and ExtensionMapping's default is used when neither has one. If that table registers
 * a deserializer for the current element under the find_userAccount name, the work is handed to
 * it; otherwise the public three-argument method copies the attributes and calls the private
 * worker. The worker consumes the maxRows and listHead attributes, then reads the child elements
 * in a fixed order: authInfo, then name, then findQualifier. The same Token holder is reused
 * throughout, and each step leaves tok on the next non-whitespace token for the step after it.
 */
package org.ixretia.uddi.account.serialization;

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
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.account.struct.FindQualifier;
import org.ixretia.uddi.account.struct.FindQualifierArrayList;
import org.ixretia.uddi.account.struct.Find_userAccount;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for the "find_userAccount" element.
 */
public class Find_userAccountDeserializer implements XMLDeserializer, Deserializer {

  /** single instance */
  public final static Find_userAccountDeserializer deserializer = new Find_userAccountDeserializer();

  /**
   * Return instance of deserializer.
   * @return single instance
   */
  public static Find_userAccountDeserializer getInstance() {
      return deserializer;
  }

  /**
   * Deserialize XML to object.
   * @param dataTokenizer tokenizer with XML to deserialize
   * @param token holder for token information from the tokenizer
   * @param mapping mapping for complex types
   * @return deserialized object
   * @throws MessageProcessingException if anything goes wrong
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
      Find_userAccount find_userAccount = new Find_userAccount();
      Attribute currentAttribute;
      // Holds copies of the element's attributes; the worker removes each one it consumes, so
      // whatever is left counts as unexpected.
      Vector usedAttribute = new Vector();
      for (int i = 0; i < token.getAttributeCount(); ++i) {
          Attribute attribute = token.getAttribute(i);
          // Schema-instance attributes such as type or nil are skipped here, so they never reach
          // the unexpected-attribute check.
          if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
              currentAttribute = new Attribute();
              // A copy is taken because the worker later refills the same token holder through
              // readToken.
              attribute.writeTo(currentAttribute);
              usedAttribute.add(currentAttribute);
          }
      }
      try {
          // Moves past whitespace to the first child start tag or to the element's end tag.
          int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          tok = deserialize(dataTokenizer, token, mapping, find_userAccount, usedAttribute, true, tok);
          // Anything other than END_TOKEN means a child the worker did not match. For example,
          // name placed before authInfo is read by the name step, and the leftover authInfo then
          // fails here.
          if (tok!=Tokenizer.END_TOKEN){
              throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
          }
      } catch (IOException e) {
          throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
          throw new MessageProcessingException(e);
      } catch (Exception e) {
          throw new MessageProcessingException(e);
      }
      return find_userAccount;
  }

  /**
   * Deserialize XML to object.
   * @param dataTokenizer tokenizer with XML to deserialize
   * @param token holder for token information from the tokenizer
   * @param mapping mapping for complex types
   * @param find_userAccount instance to deserialize XML to
   * @param usedAttribute container of attributes not yet deserialized
   * @param checkAttribute if true then check for unused attributes
   * @param tok current token id
   * @return token
   * @throws MessageProcessingException if anything goes wrong
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_userAccount find_userAccount,Vector usedAttribute, boolean checkAttribute, int tok ) throws MessageProcessingException {
      Attribute attribute;
      // Each element test below sets this flag: true means the exact name in the account
      // namespace, false means a match through a mapping entry.
      boolean isNotExtension = false;
      // Set as a side effect of the findQualifier loop condition when a mapped deserializer exists
      // for the current element.
      Deserializer subDeserializer = null;
      try {
          java.lang.String authInfo = null;
          java.lang.String name = null;
          FindQualifierArrayList findQualifierArrayList = null;
          java.lang.Integer maxRows = null;
          // Only the first maxRows attribute is consumed before the break, so a duplicate stays in
          // usedAttribute and triggers the unexpected-attribute error when checkAttribute is true.
          Iterator it0 = usedAttribute.iterator();
          while(it0.hasNext()) {
              attribute = (Attribute)it0.next();
              // Matches a non-null value whose local name is maxRows and whose namespace URI is
              // null or empty.
              if (attribute.value != null && "maxRows".equals(attribute.localName) && ( ( ( attribute.uri == null || attribute.uri.length() == 0 )&& "".length() == 0 )|| ( attribute.uri != null && attribute.uri.equals("") ) ) ) {
                  // The string is parsed by the Integer constructor, so text such as "ten" throws
                  // NumberFormatException, which the outer catch wraps in
                  // MessageProcessingException.
                  maxRows = new java.lang.Integer(StringDeserializer.deserialize(attribute.value));
                  find_userAccount.setMaxRows(maxRows);
                  it0.remove();
                  break;
              }
          }
          java.lang.Integer listHead = null;
          Iterator it1 = usedAttribute.iterator();
          while(it1.hasNext()) {
              attribute = (Attribute)it1.next();
              if (attribute.value != null && "listHead".equals(attribute.localName) && ( ( ( attribute.uri == null || attribute.uri.length() == 0 )&& "".length() == 0 )|| ( attribute.uri != null && attribute.uri.equals("") ) ) ) {
                  listHead = new java.lang.Integer(StringDeserializer.deserialize(attribute.value));
                  find_userAccount.setListHead(listHead);
                  it1.remove();
                  break;
              }
          }
          // Only enforced when checkAttribute is true; the public six-argument overload passes
          // false, so its caller deals with the remaining attributes.
          if (checkAttribute && usedAttribute.size() != 0) {
              String message = "";
              String separator = "";
              Iterator it = usedAttribute.iterator();
              while(it.hasNext()) {
                  Attribute unknownAttribute = (Attribute)it.next();
                  // The separator stays empty for the first entry and becomes ", " after it, so
                  // leftovers a and b give "a, b".
                  if (message.length() != 0)
                      separator = ", ";
                  message += separator + unknownAttribute.toString();
              }
              throw new MessageProcessingException("Unexpected input attribute(s) "+message+" in "+token.toString());
          }
          // Refreshes the token holder at the current position before the child element tests read
          // from the tokenizer.
          dataTokenizer.readToken(token);
          // authInfo is optional. It matches either by its exact name in the account namespace or
          // through a mapping key that pairs the authInfo name with the element's actual name.
          // Both branches read its text with StringDeserializer.
          if (tok != Tokenizer.END_TOKEN && (    (isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace())))
                  ||   (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0","authInfo"), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))))) {
              if (isNotExtension) {
                  authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                  find_userAccount.setAuthInfo(authInfo);
                  // Advances to the next non-whitespace token and refreshes the holder, so the
                  // next test sees the following element.
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
              } else {
                  authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                  find_userAccount.setAuthInfo(authInfo);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
              }
          }
          // Same pattern as authInfo. The value read here is what the required-element check below
          // tests.
          if (tok != Tokenizer.END_TOKEN && (    (isNotExtension = ("name".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace())))
                  ||   (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0","name"), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))))) {
              if (isNotExtension) {
                  name = StringDeserializer.deserialize(dataTokenizer, token);
                  find_userAccount.setName(name);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
              } else {
                  name = StringDeserializer.deserialize(dataTokenizer, token);
                  find_userAccount.setName(name);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
              }
          }
          if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("findQualifier".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace())))
                  || (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0","findQualifier"), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))) {
              // Repeats for as many consecutive findQualifier elements as appear. When the
              // exact-name test succeeds, the mapping lookup is short-circuited and
              // subDeserializer is not updated.
              while(tok != Tokenizer.END_TOKEN && (isNotExtension = ("findQualifier".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace())))
                      || (subDeserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0","findQualifier"), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) != null) {
                  // The list is created only at the first item.
                  if (findQualifierArrayList == null) {
                      findQualifierArrayList = new FindQualifierArrayList();
                  }
                  if (isNotExtension){
                      // Exact-name elements go to the shared FindQualifierDeserializer instance;
                      // mapped ones go to the deserializer found in the loop condition.
                      findQualifierArrayList.add((FindQualifier) FindQualifierDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                  } else {
                      findQualifierArrayList.add((FindQualifier)subDeserializer.deserialize(dataTokenizer, token,mapping));
                  }
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
              }
              // The setter is reached only after at least one findQualifier element was read, so
              // otherwise the property is left untouched.
              find_userAccount.setFindQualifierArrayList(findQualifierArrayList);
          }
          // Fails when no name element was read by the step above.
          if ( name == null) {
              throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/account/5.0}name).");
          }
          // Returns the token id so the caller can verify that the element's end was reached.
          return tok;
      } catch (TokenizerException e) {
          throw new MessageProcessingException(e);
      } catch (Exception e) {
          throw new MessageProcessingException(e);
      }
  }

    /**
     * Entry point for callers that have already handled the attributes and positioned tok. It
     * passes checkAttribute as false, so leftover attributes are not rejected here.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_userAccount find_userAccount,Vector usedAttribute,  int tok )throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, find_userAccount, usedAttribute,false,tok);
    }

    /**
   * Deserialize XML to object. This method is invoked as part of DeserializationChain.
   * @param dataTokenizer tokenizer with XML dealt with
   * @param token holder for token information from the tokenizer
   * @param objectClass class of the object to deserialize to
   * @param context deserialization context
   * @param next next step in the chain
   * @throws MessageProcessingException if anything goes wrong
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class objectClass, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {
      // The client context is checked after the endpoint context and overwrites its result, so a
      // client mapping takes precedence over an endpoint mapping.
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null)
          mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null)
          mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
      if (mapping == null)
          mapping =ExtensionMapping.deserializationMapping;
      try {
          // The key pairs the canonical find_userAccount name with the element's actual name,
          // which lets a registered deserializer handle a differently named element.
          if (mapping.containsKey(new DeserializationMappingKey(new QName(
                  "http://ixretia.com/uddi/account/5.0",
                  "find_userAccount"
          ), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) {
              return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName(
                  "http://ixretia.com/uddi/account/5.0",
                  "find_userAccount"
              ), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token,mapping);
          } else {
              // With no mapping entry, the element goes through the default path: attribute
              // copying, the worker and the end-token check.
              return deserialize(dataTokenizer, token, mapping);
          }
      } catch (TokenizerException e) {
          throw new MessageProcessingException(e);
      }
  }

  /**
   * Return mechanism type.
   */
  public String getMechanismType() {
      // The same identifier is returned by the serializers in this package.
      return "ixretia:xmlser/1.0";
  }

  /**
   * No configuration is read; the instance needs no setup before use.
   */
  public void init(Configurable conf) {

  }



}
