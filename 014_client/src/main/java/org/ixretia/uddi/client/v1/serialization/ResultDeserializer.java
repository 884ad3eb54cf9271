/*
 * Turns a UDDI result element read from an XML token stream into a Result object. Parsing normally
 * starts at the five-argument interface method. It picks a deserialization mapping from the
 * current endpoint or client context, then either hands the element to a substitute registered for
 * it or runs the root parse here. The root parse copies the element's attributes and lets the
 * shared internal method consume keyType and errno, reject leftovers and read an optional errInfo
 * child; it then requires the element to end. Mapping keys pair the expected schema element with
 * the element actually found, so an extension element can stand in for errInfo or for result
 * itself.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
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
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.IntegerDeserializer;
import org.ixretia.uddi.client.v1.struct.ErrInfo;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.KeyType;
import org.ixretia.uddi.client.v1.struct.Result;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Class <code>ResultDeserializer</code> is a deserializer 
 * for the <code>org.ixretia.uddi.client.v1.struct.Result</code> class.
 *
 * @see org.ixretia.uddi.client.v1.struct.Result
 */
public class ResultDeserializer implements XMLDeserializer, Deserializer {

  //
  // Shared instance returned by getInstance().
  //
  public final static ResultDeserializer deserializer = new ResultDeserializer();
  /**
   * Returns the single shared instance; all parse state lives in locals and arguments apart from
   * the lazily cached KeyType class.
   */
  public static ResultDeserializer getInstance() {
    return deserializer;
  }


  // parsing method for root elements
  /**
   * Parse the <code>result</code> element into the <code>org.ixretia.uddi.client.v1.struct.Result</code> object.
   * 
   * @param dataTokenizer underlying XML tokenizer
   * @param token current token
   * @param mapping deserializers mapping
   * @return <code>org.ixretia.uddi.client.v1.struct.Result</code> object
   * 
   * @throws MessageProcessingException if the incoming tokens stream is malformed
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    Result result = new Result();
    // Holds the attributes not yet claimed; the internal method removes each one it consumes, and
    // whatever remains counts as unexpected.
    Vector usedAttribute = new Vector();
    
	//
	// store all attributes to the list
	//
    for (int i=0; i<token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);

      // ignore XML Schema instance (xsi) attributes
	  if (! "http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
		// Each attribute is copied into a fresh Attribute because the same token object is
		// refilled by readToken calls later in the parse.
		Attribute copy = new Attribute();
        attribute.writeTo(copy);
        usedAttribute.add(copy);
	  }
    }
    
    try {
      // Reads ahead to the first non-whitespace token after the start tag; its kind, passed on as
      // tok, tells the internal method whether any child content precedes the end tag.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      // checkAttribute is true here, so any attribute other than keyType and errno (xsi ones were
      // already dropped) fails the parse.
      tok = deserialize(dataTokenizer, token, mapping, result, usedAttribute, true, tok);

      //
      // check rest of the input (3 is the end tag token)
      //
      if (tok != Tokenizer.END_TOKEN) {
        // The internal method returns the kind of the token after the last child it accepted;
        // anything but the end tag means an element other than one errInfo, or a second errInfo,
        // sits inside result.
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
    } catch (IOException e) {
      // I/O, tokenizer and all other failures leave this method as MessageProcessingException.
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
    
    return result;
  }

  // internal parsing method
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Result result, 
    Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

    // Consumes attributes from usedAttribute, reads at most one errInfo child, and returns the
    // kind of the next non-whitespace token for the caller to check.
    try {

      //
      // declare all necessary references
      //
      Deserializer deserializer = null;
      ErrInfo errInfo = null;
      KeyType keyType = null;
      int errno = 0;

      // Only the first attribute named keyType with no namespace (uri null or empty) and a
      // non-null value is taken and removed; a duplicate or a null-valued one stays in the list
      // and is reported when checkAttribute is true.
      Iterator keyTypeIterator = usedAttribute.iterator();
      while (keyTypeIterator.hasNext()) {
        Attribute attribute = (Attribute) keyTypeIterator.next();

        if (attribute.value == null) {
        } else if (! "keyType".equals(attribute.localName) || !((attribute.uri == null||attribute.uri.length()==0)&&"".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
        } else {
          // The KeyType class is looked up by name once and kept in keyTypeClass; EnumHelper then
          // converts the attribute text into a KeyType value.
          keyType = (KeyType)EnumHelper.deserializeEnumeration(keyTypeClass != null ? keyTypeClass : (keyTypeClass = classForName("org.ixretia.uddi.client.v1.struct.KeyType")), attribute.value, new Type( new QName("enumeration")));
          result.setKeyType(keyType);
          keyTypeIterator.remove();
          break;
        }
      }
      // errno is matched the same way; when it is absent setErrno is never called and result keeps
      // the errno its constructor left.
      Iterator errnoIterator = usedAttribute.iterator();
      while (errnoIterator.hasNext()) {
        Attribute attribute = (Attribute) errnoIterator.next();

        if (attribute.value == null) {
        } else if (! "errno".equals(attribute.localName) || !((attribute.uri == null||attribute.uri.length()==0)&&"".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
        } else {
          errno = IntegerDeserializer.deserialize(attribute.value);
          result.setErrno(errno);
          errnoIterator.remove();
          break;
        }
      }
      // Leftovers are joined with ", " into one message; two stray attributes a and b give
      // "Unexpected input attribute(s) " followed by their toString forms separated by a comma,
      // then the start token.
      if (checkAttribute && usedAttribute.size() != 0) {
           String attributes = "";
           Iterator attributesIterator = usedAttribute.iterator();
           while (attributesIterator.hasNext()) {
             Attribute attribute = (Attribute) attributesIterator.next();
             if (attributes.length() != 0) attributes += ", " + attribute.toString();
             else attributes += attribute.toString();
            }
          throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }
      //
      // move one token forward
      //
      boolean isNotExtension = false;
      // The same nextNonWhitespace and readToken pair follows each child below, keeping token in
      // step with the tokenizer before the next element test.
      dataTokenizer.readToken(token);
      
      //
      // parse child elements
      //
      //
      // look for <errInfo> element of type org.ixretia.uddi.client.v1.struct.ErrInfo
      //
      if (tok != Tokenizer.END_TOKEN &&
        ((isNotExtension = "errInfo".equals(dataTokenizer.getLocalName())  && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || 
        mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "errInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

        // An errInfo in urn:uddi-org:api goes to ErrInfoDeserializer; otherwise the element name
        // must be registered in mapping as a substitute for errInfo, and that deserializer reads
        // it.
        if (isNotExtension) {
          errInfo = (ErrInfo)ErrInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
          result.setErrInfo(errInfo);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } else {
          errInfo = (ErrInfo)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "errInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
          result.setErrInfo(errInfo);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }




    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    } 
    // When no errInfo was found this is still the kind read before the call.
    return tok;
  }


  // parsing method without the check for unexpected attributes
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Result result, Vector usedAttribute, int tok) throws MessageProcessingException {
    // Runs the same parse with checkAttribute false: unclaimed attributes are neither reported nor
    // cleared and stay in the caller's vector, and the caller must check the returned tok itself.
    return deserialize(dataTokenizer, token, mapping, result, usedAttribute, false, tok);
  }

  //
  // interface method
  //
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass,
    DeserializationContext context, DeserializationChain chain)
    throws MessageProcessingException 
  {
    //
    // get mapping from contexts
    //
    Map mapping = null;
    // The client context is read after the endpoint one. If a client context exists, its entry
    // replaces the endpoint's even when it is missing. A missing entry falls through to the static
    // ExtensionMapping table.
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
    }
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
    }
    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }
    
    
    try {
      // An entry keyed by the expected result element and the actual element name hands the whole
      // element to another deserializer; without one the element is parsed here as a plain result.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "result"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "result"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      } else {
        return deserialize(dataTokenizer, token, mapping);
      }
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Same mechanism string as ResultSerializer.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  public void init(Configurable conf) {}
  
  /**
   * Filled on the first keyType attribute parsed and reused afterwards.
   */
  static Class keyTypeClass;

  /**
   * Converts a missing class into NoClassDefFoundError, an unchecked error, so callers need no
   * checked-exception handling.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
