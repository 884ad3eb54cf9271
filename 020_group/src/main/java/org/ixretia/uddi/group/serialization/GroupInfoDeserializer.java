/*
 * Reads a GroupInfo structure from a token stream positioned on its start element. The framework
 * entry point picks a mapping table from the current endpoint or client context, falling back to
 * the extension default. It then hands the element to a registered override, or to the
 * three-argument reader. That reader gathers the element's attributes outside the schema-instance
 * namespace and rejects any it finds. It then tries up to five children in a fixed order, filling
 * a new GroupInfo, and demands the closing tag right after them. The same mapping table lets an
 * element with another name stand in for each child.
 */
package org.ixretia.uddi.group.serialization;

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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.GroupInfo;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Keeps no per-call state in fields, so the one static instance serves every call. It implements
 * both the framework's deserializer interface and the client-side one, so it can be reached
 * through the framework chain or through a mapping table entry.
 */
public class GroupInfoDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer   {

      /**
       * Shared instance handed out by getInstance; each call builds its own GroupInfo and
       * attribute list, so nothing is carried between calls.
       */
      public static final GroupInfoDeserializer deserializer = new GroupInfoDeserializer();

      public static GroupInfoDeserializer getInstance() {
              return deserializer;
      }

      
      /**
       * Expects the tokenizer on the groupInfo start tag, with that tag's attributes in token.
       * Returns a freshly filled GroupInfo or throws MessageProcessingException.
       */
      public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
              throws MessageProcessingException {

              GroupInfo groupInfo = new GroupInfo();
              Vector usedAttribute = new Vector();
              // Attributes in the XML Schema instance namespace, such as a type marker, are
              // tolerated and dropped. Every other attribute is copied, because the same token
              // object is refilled by readToken later on.
              for (int i = 0; i < token.getAttributeCount(); i++) {
                      Attribute attribute = token.getAttribute(i);
                      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)){
                              Attribute copy = new Attribute();
                              attribute.writeTo(copy);
                              usedAttribute.add(copy);
                      }
              }
              try {
              // Skips whitespace to the first child or to the closing tag; this token code is
              // where the reader starts.
              int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
              final int result = deserialize(dataTokenizer, token, mapping, groupInfo, usedAttribute, true, tok);
              // Anything other than the end tag here means a child was left unread. For example,
              // the order name, owner, description reads name and owner, leaves description
              // pending, and lands here.
              if (result != Tokenizer.END_TOKEN){
                      throw new MessageProcessingException(
                         "Unexpected input element {" + dataTokenizer.getNamespace() + "}" +
                              dataTokenizer.getLocalName());
              }
                      return groupInfo;
              }
              catch(java.io.IOException e) {
                      throw new MessageProcessingException(e);
              }
              catch(org.garnetor.xml.TokenizerException e) {
                      throw new MessageProcessingException(e);
              }
              catch(Exception e) {
                      throw new MessageProcessingException(e);
              }
      }

      
      /**
       * Core reader for both public paths. checkAttribute decides whether leftover attributes are
       * an error. tok is the code of the current non-whitespace token. It returns the code of the
       * token after the last child it recognized, so the caller can either demand the end tag or
       * keep reading further children.
       */
      private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, GroupInfo groupInfo, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        
              try {
                      org.ixretia.uddi.client.serialization.Deserializer deserializer = null;

                      String name = null;
                      String description = null;
                      String owner = null;
                      Boolean privateGroup = null;
                      Boolean external = null;
                      if (checkAttribute){
                              //check attribute array
                              if (usedAttribute.size() != 0){
                                      String attributes = "";
                                      Iterator iterator = usedAttribute.iterator();
                                      while (iterator.hasNext()){
                                              Attribute attribute = (Attribute)iterator.next();
                                              if (attributes.length() != 0){
                                                      attributes = attributes + ", " + attribute.toString();
                                              }
                                              else
                                              {
                                                      attributes = attributes + attribute.toString();
                                              }
                                      }
                           throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
                              }
                      }

                      boolean off = false; /* true, if the element name is from the group namespace */

                      // Refreshes token to the current child before the first test, so
                      // StringDeserializer receives it in step with the tokenizer.
                      dataTokenizer.readToken(token);
                      // A child fills name when it is name in the group namespace, or when the
                      // mapping table pairs the group's name element with the child's actual
                      // QName. The END_TOKEN guard stops the tests from matching the parent's
                      // closing tag.
                      if (tok != Tokenizer.END_TOKEN && ( ((off = "name".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) ){
                              // Both branches read the same way; off only records which of the two
                              // tests matched.
                              if (off) {
                                      name = StringDeserializer.deserialize(dataTokenizer, token);
                                      groupInfo.setName(name);
                                      // Moves past whitespace to the next sibling or the closing
                                      // tag and refreshes token, leaving the state the next field
                                      // test expects.
                                      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                      dataTokenizer.readToken(token);
                              }
                              else {
                                      name = StringDeserializer.deserialize(dataTokenizer, token);
                                      groupInfo.setName(name);
                                      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                      dataTokenizer.readToken(token);
                              }
                      }



              // Optional, and tried only after the name slot, so children must arrive in schema
              // order and each at most once. A second description placed after owner matches no
              // later slot and is reported by the caller as unexpected.
              if (tok != Tokenizer.END_TOKEN && ( ((off = "description".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) ){
                              if (off) {
                                      description = StringDeserializer.deserialize(dataTokenizer, token);
                                      groupInfo.setDescription(description);
                                      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                      dataTokenizer.readToken(token);
                              }
                              else {
                                      description = StringDeserializer.deserialize(dataTokenizer, token);
                                      groupInfo.setDescription(description);
                                      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                      dataTokenizer.readToken(token);
                              }
                      }



              // Required, checked after all slots are tried; a plain-namespace match or a mapped
              // alias both count.
              if (tok != Tokenizer.END_TOKEN && ( ((off = "owner".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "owner"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) ){
                              if (off) {
                                      owner = StringDeserializer.deserialize(dataTokenizer, token);
                                      groupInfo.setOwner(owner);
                                      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                      dataTokenizer.readToken(token);
                              }
                              else {
                                      owner = StringDeserializer.deserialize(dataTokenizer, token);
                                      groupInfo.setOwner(owner);
                                      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                      dataTokenizer.readToken(token);
                              }
                      }



              if (tok != Tokenizer.END_TOKEN && ( ((off = "privateGroup".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "privateGroup"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) ){
                              if (off) {
                                      // new Boolean(String) yields true only for "true" in any
                                      // letter case. Any other text, such as "1" or "yes", becomes
                                      // false rather than an error.
                                      privateGroup = new Boolean(StringDeserializer.deserialize(dataTokenizer, token));
                                      groupInfo.setPrivateGroup(privateGroup);
                                      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                      dataTokenizer.readToken(token);
                              }
                              else {
                                      privateGroup = new Boolean(StringDeserializer.deserialize(dataTokenizer, token));
                                      groupInfo.setPrivateGroup(privateGroup);
                                      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                      dataTokenizer.readToken(token);
                              }
                      }



              if (tok != Tokenizer.END_TOKEN && ( ((off = "external".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "external"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) ){
                              if (off) {
                                      // Parsed the same lenient way as privateGroup; an absent
                                      // element leaves the field unset instead of false.
                                      external = new Boolean(StringDeserializer.deserialize(dataTokenizer, token));
                                      groupInfo.setExternal(external);
                                      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                      dataTokenizer.readToken(token);
                              }
                              else {
                                      external = new Boolean(StringDeserializer.deserialize(dataTokenizer, token));
                                      groupInfo.setExternal(external);
                                      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                      dataTokenizer.readToken(token);
                              }
                      }

                      // These checks run after every slot has been tried. So a missing or
                      // misplaced name is reported as missing even when an unexpected element also
                      // follows. For example, description, name gives the missing-name error, not
                      // the unexpected-element one.
                      if (name == null) {
                              throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/group/5.0}name).");
                      }
                      if (owner == null) {
                              throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/group/5.0}owner).");
                      }
                      // END_TOKEN when the five slots consumed everything; otherwise the code of
                      // the first unread child.
                      return tok;
              }
              catch(org.garnetor.xml.TokenizerException e) {
                      throw new MessageProcessingException(e);
              }
              catch(Exception e) {
                      throw new MessageProcessingException(e);
              }
      }

      /**
       * For callers that have already handled the attributes themselves. It skips the attribute
       * check and fills the GroupInfo they pass in. It returns the next token code without
       * demanding the end tag, so the caller can go on reading children after these five.
       */
      public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, GroupInfo groupInfo, Vector usedAttribute, int tok) throws MessageProcessingException {
              return deserialize(dataTokenizer, token, mapping, groupInfo, usedAttribute, false, tok);
      }

      /* Unmarshalls org.ixretia.uddi.group.struct.GroupInfo object */
      public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
              // Framework entry point; it resolves which mapping table applies before any parsing.
              Map mapping = null;
              ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
              if (serviceEndpointContext != null){
                      mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
              }

              // When a client context exists, its entry replaces the endpoint's. If that client
              // entry is absent, mapping becomes null and the extension default is used, not the
              // endpoint's table.
              ServiceClientContext serviceClientContext = Current.getServiceClientContext();
              if (serviceClientContext != null){
                      mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
              }

              // Ensures a non-null table, so the containsKey lookups here and in the reader never
              // see null.
              if (mapping == null){
                      mapping = ExtensionMapping.deserializationMapping;
              }

              try{
                      //check, if there is an overloaded serializer or deserializer registered
                      if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "groupInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))){
                              // An override is keyed by the groupInfo element QName plus the
                              // element actually on the tokenizer. When one is found, the whole
                              // element goes to it and this class parses nothing.
                              return ((org.ixretia.uddi.client.serialization.Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "groupInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                      }
                      // No override registered: use the built-in reader with the resolved table.
                      return deserialize(dataTokenizer, token, mapping);
              }
              catch(TokenizerException e) {
                      throw new MessageProcessingException(e);
              }
      }

      /**
       * Same mechanism string that GroupInfoSerializer reports, pairing the two for this format.
       */
      public String getMechanismType() {
              return "ixretia:xmlser/1.0";
      }

      /**
       * Reads no configuration; the shared instance is ready as constructed.
       */
      public void init(Configurable conf) {
      }

}
