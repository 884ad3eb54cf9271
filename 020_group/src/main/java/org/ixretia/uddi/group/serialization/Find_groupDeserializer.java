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
import org.ixretia.uddi.group.struct.FindQualifier;
import org.ixretia.uddi.group.struct.FindQualifierArrayList;
import org.ixretia.uddi.group.struct.Find_group;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for the find_group element.
 */
public class Find_groupDeserializer implements XMLDeserializer, Deserializer {

  /**
   * One shared instance serves every call; the class keeps no per-call state, so the singleton can
   * be reused across threads of the same mapping.
   */
  public static final Find_groupDeserializer deserializer = new Find_groupDeserializer();

  public static Find_groupDeserializer getInstance() {
    return deserializer;
  }

  /**
   * XML deserialization based on XMLDeserializerInterface.
   *
   * @param dataTokenizer INPUT stream tokenizer
   * @param token INPUT startOfElement token
   * @param mapping INPUT mapping extension to base type
   * @return Object instance
   * @throws MessageProcessingException
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

    // The object is built empty and filled field by field; a field stays null when its element or
    // attribute is absent.
    Find_group find_group = new Find_group();
    // process attributes - backup all to the usedAttribute, known attributes are removed in the deserialize method
    Vector usedAttribute = new Vector();

    // iterate through attribute array to deserialize them
    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);
      // Attributes in the XML Schema instance namespace (such as xsi:type) are skipped, so they
      // are never reported as unexpected. Every other attribute is copied, because the token is
      // reused by later reads and would overwrite the original.
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        Attribute attributeCopy = new Attribute();
        attribute.writeTo(attributeCopy);
        usedAttribute.add(attributeCopy);
      }
    }

    try {
      // The first non-whitespace token is read here and passed in, so the content parser starts
      // already positioned on the first child or on the end of find_group.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      tok = deserialize(dataTokenizer, token, mapping, find_group, usedAttribute, true, tok);
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
    } catch (IOException e) {
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }

    return find_group;
  }

  /**
   * Deserialize the content of the Find_group, can be called directly when extending this type
   * @param dataTokenizer INPUT stream tokenizer
   * @param token INPUT startOfElement token
   * @param mapping INPUT mapping extension to base type
   * @param find_group OUTPUT deserialized Find_group 
   * @param usedAttribute INPUT collection of used attributes
   * @param checkAttribute INPUT true = checks if all attributes are known during deserialization
   * @param tok INPUT value of readToken() is stored in tokenizer in the caller 
   * @return return value of read token
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_group find_group, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

    try {
      Deserializer deserializer = null;
      String authInfo = null;
      FindQualifierArrayList findQualifierArrayList = null;
      String name = null;

      // attributes 
      {
        Integer maxRows = null;
        Integer listHead = null;


        // Only attributes with no namespace, or an empty one, match. Each match is removed from
        // usedAttribute so the unknown-attribute check below sees only leftovers. A non-numeric
        // value fails in the Integer constructor and surfaces as MessageProcessingException.
        for (Iterator i = usedAttribute.iterator(); i.hasNext();) {
          Attribute attribute = (Attribute)i.next();
          if (attribute.value != null && "maxRows".equals(attribute.localName)
              && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0
                  || attribute.uri != null && attribute.uri.equals("")) ) {
            maxRows = new Integer(StringDeserializer.deserialize(attribute.value));
            find_group.setMaxRows(maxRows);
            i.remove();
            break;
          }
        }



        // Same rule as maxRows. Only the first matching attribute is taken; a duplicate stays in
        // the list and is then rejected as unknown when checking is on.
        for (Iterator i = usedAttribute.iterator(); i.hasNext();) {
          Attribute attribute = (Attribute)i.next();
          if (attribute.value != null && "listHead".equals(attribute.localName)
              && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0
                  || attribute.uri != null && attribute.uri.equals("")) ) {
            listHead = new Integer(StringDeserializer.deserialize(attribute.value));
            find_group.setListHead(listHead);
            i.remove();
            break;
          }
        }



        // process unknown attributes (if any) - this is last of attributes processing code
        if (checkAttribute && usedAttribute.size() != 0)  {
          String attributes = "";
          for (Iterator i = usedAttribute.iterator(); i.hasNext(); )  {
            Attribute attribute = (Attribute)i.next();
            if (attributes.length() != 0) {
              attributes += ", " + attribute.toString();
            } else {
              attributes += attribute.toString();
            }
          }
          throw new MessageProcessingException("Unexpected input attribute(s) "
            + attributes + " in " + token.toString());
        }
      }

      // elements 
      boolean isNotExtension = false;
      // Loads the current element's name and namespace into token and tokenizer state, so the name
      // checks below can read them.
      dataTokenizer.readToken(token);

      // Children are matched strictly in sequence order: authInfo, findQualifier*, name. Each
      // element is either this namespace's own name or a name the mapping registers as an
      // extension of it. When tok is 3, the end of find_group has been reached, and all remaining
      // optional fields stay null.
      if (tok != Tokenizer.END_TOKEN && (((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) 
        || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {


        if (isNotExtension) {
          authInfo = StringDeserializer.deserialize(dataTokenizer, token);
          find_group.setAuthInfo(authInfo);

          // After each child, the tokenizer moves to the next non-whitespace token and refreshes
          // token, so the next check sees the following sibling.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } else {
          authInfo = StringDeserializer.deserialize(dataTokenizer, token);
          find_group.setAuthInfo(authInfo);

          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }

      }





      // Unlike the authInfo and name checks, the mapping test here sits outside the tok != 3
      // guard. So at end-of-element it still looks up the current tokenizer name in the mapping.
      if (tok != Tokenizer.END_TOKEN && (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) 
        || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

        // Repeats for every consecutive findQualifier or mapped extension. The loop records the
        // mapped deserializer, which handles extension elements. The list is only created when at
        // least one item is present, so zero items leaves the field null rather than holding an
        // empty list.
        for (; tok != Tokenizer.END_TOKEN && (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) 
          || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))  != null; ) {
          if (findQualifierArrayList == null) {
            findQualifierArrayList = new FindQualifierArrayList();
          }
          if (isNotExtension) {
            findQualifierArrayList.add((FindQualifier)(FindQualifierDeserializer.getInstance().deserialize(dataTokenizer, token,mapping)));
          } else {
            findQualifierArrayList.add((FindQualifier)(deserializer.deserialize(dataTokenizer, token,mapping)));
          }

          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
        // This is reached when the entry check passes even if the loop runs zero times; in that
        // case a null list is set.
        find_group.setFindQualifierArrayList(findQualifierArrayList);

      }

      if (tok != Tokenizer.END_TOKEN && (((isNotExtension = "name".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) 
        || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {


        if (isNotExtension) {
          name = StringDeserializer.deserialize(dataTokenizer, token);
          find_group.setName(name);

          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } else {
          name = StringDeserializer.deserialize(dataTokenizer, token);
          find_group.setName(name);

          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }

      }




      // name is the only required child. Absence, including a name placed out of order (which
      // would stop at the top-level end check instead), is rejected here.
      if (name == null) {
        throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/group/5.0}name).");
      }



    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }

    // Returns the token at which parsing stopped. The caller expects 3, the end of find_group.
    return tok;

  }


  /**
   * Deserialize the content of the Find_group, can be called directly when extending this type
   * but this method does not check unknown attributes delivered in a SOAP message  
   * @return return value of read token
   * @param dataTokenizer INPUT stream tokenizer
   * @param token INPUT startOfElement token
   * @param mapping INPUT mapping extension to base type
   * @param find_group OUTPUT deserialized instance
   * @param usedAttribute INPUT collection of used attributes
   * @param tok INPUT value of readToken() is stored in tokenizer in the caller 
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_group find_group, Vector usedAttribute, int tok) throws MessageProcessingException {
    // Public entry point for subtypes. It skips the unknown-attribute check so an extending type
    // can consume its own attributes.
    return deserialize(dataTokenizer, token, mapping, find_group, usedAttribute, false, tok);
  }

  /**
   * XMLRPC Deserialization based on XMLDeserializerInterface.
   * Checks if there is any custom deserializer defined in mapping and if no, uses the UDDI deserializer.
   *
   * @param dataTokenizer INPUT stream tokenizer
   * @param token INPUT startOfElement token
   * @param targetClass INPUT class of required target object
   * @return  Object instance
   * @throw MessageProcessingException
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
    // A mapping from the client context replaces one from the endpoint context when both exist.
    // The static default applies only when neither provides one.
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
    }
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
    }
    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }

    try {
      // If the current element is registered as an extension of find_group, parsing is delegated
      // wholly to that deserializer; otherwise the base rules apply.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "find_group"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "find_group"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      } else {
        return deserialize(dataTokenizer, token, mapping);
      }
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }


  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  public void init(Configurable conf) {
  }
}
