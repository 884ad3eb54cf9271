/*
 * Turns a find_user XML element into a Find_user object. It reads inherited content first through
 * Find_userAccountDeserializer, then the required groupName child. The three-argument deserialize
 * collects the element's non-xsi attributes into a shared Vector and advances the tokenizer. It
 * then passes that Vector, the Find_user and the current token code through the account-level
 * reader and then the private reader here; each returns the token code where it stopped. The
 * framework entry point picks a mapping from the current service context and may hand the whole
 * element to a mapped deserializer instead.
 */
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
import org.ixretia.uddi.account.serialization.Find_userAccountDeserializer;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.Find_user;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_userDeserializer implements XMLDeserializer, Deserializer {

/**
 * The class has no instance fields, so this one shared instance serves every caller.
 */
public static final Find_userDeserializer deserializer = new Find_userDeserializer();

public static Find_userDeserializer getInstance() {
        return deserializer;
}
public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
Find_user find_user = new Find_user();

// Holds the attributes no reader has claimed yet; whatever is still here when the attribute check
// runs is rejected. xsi attributes are left out so they never count as unexpected.
Vector usedAttribute = new Vector();
for (int i = 0; i < token.getAttributeCount(); i++) {
Attribute attribute = token.getAttribute(i);
if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
Attribute att =  new Attribute();
// Each kept attribute is written into a fresh Attribute because the same token object is refilled
// by later readToken calls.
attribute.writeTo(att);
usedAttribute.add(att);
}
}

try {
        int tok = -1;
        // Moves to the first non-whitespace token inside the element; tok is the code each reader
        // compares with END_TOKEN.
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

// Account-level content is read first; this class's own reader then runs with checkAttribute true,
// so leftover attributes are judged only after both readers have seen the Vector.
tok = Find_userAccountDeserializer.getInstance().deserialize(dataTokenizer, token, mapping, find_user, usedAttribute, tok);
tok = deserialize(dataTokenizer, token, mapping, find_user, usedAttribute, true, tok);

// Anything after groupName other than the closing tag fails here, e.g. a second groupName or an
// unknown child, reported by its namespace and local name.
if (!(tok == Tokenizer.END_TOKEN)) {
throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
}

return find_user;
} catch (IOException e) {
        throw new MessageProcessingException(e);
} catch (TokenizerException e) {
        throw new MessageProcessingException(e);
} catch (Exception e) {
        throw new MessageProcessingException(e);
}
}

/**
 * Reads this type's own part: optional rejection of leftover attributes, then one groupName,
 * returning the token code that follows it.
 */
private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_user find_user, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
try {
        Deserializer deserializer = null;
        String groupName = null;
        // Rejecting attributes that were not consumed
        if (checkAttribute && usedAttribute.size() != 0) {
                // Two leftover attributes are joined as their toString forms separated by a comma
                // and a space.
                String attributes = "";
                for (Iterator i = usedAttribute.iterator(); i.hasNext();) {
                        Attribute attribute = (Attribute)i.next();
                        if (attributes.length() != 0) {
                                attributes = attributes + ", " + attribute.toString();
                        } else {
                                attributes = attributes + attribute.toString();
                        }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
        }

        boolean isNotExtension = false;

        // Reading element groupName
        dataTokenizer.readToken(token);
        // Accepts the child when it is groupName in the group namespace, or when the mapping
        // registers its actual QName as a substitute for groupName; isNotExtension records which
        // test matched, and both branches read the value as a plain string.
        if (!(tok == Tokenizer.END_TOKEN)
                 && (((isNotExtension = "groupName".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) 
                        || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "groupName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
                if (isNotExtension) {
                         groupName = StringDeserializer.deserialize(dataTokenizer, token);
                        find_user.setGroupName(groupName);
                        // Advances past the element so tok holds the next sibling or END_TOKEN for
                        // the caller.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                } else {
                        groupName = StringDeserializer.deserialize(dataTokenizer, token);
                        find_user.setGroupName(groupName);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                }
        }

// groupName stays null when the element was absent, e.g. an empty find_user body, which makes the
// element required.
if (groupName == null) {
throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/group/5.0}groupName).");
}

        return tok;
} catch (TokenizerException e) {
        throw new MessageProcessingException(e);
} catch (Exception e) {
        throw new MessageProcessingException(e);
}
}

/**
 * Runs the same reader without the leftover-attribute check, so a caller reading Find_user content
 * inside a larger element can leave the Vector open for its own readers.
 */
public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_user find_user, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, find_user, usedAttribute, false, tok);
}

/**
 * The client context's mapping, whenever that context exists, overrides the endpoint's even if its
 * entry is null; a null mapping falls back to ExtensionMapping.deserializationMapping. If a
 * deserializer is registered for find_user at the current element's QName, the whole element goes
 * to it; otherwise the local three-argument reader runs.
 */
public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

        Map mapping = null;
        ServiceEndpointContext seContext = Current.getServiceEndpointContext();
        if (seContext != null) {
                mapping = (Map)seContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext scContext = Current.getServiceClientContext();
        if (scContext != null) {
                mapping = (Map)scContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
                mapping = ExtensionMapping.deserializationMapping;
        }

        try {
                if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "find_user"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                        return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "find_user"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                } else{
                        return deserialize(dataTokenizer, token, mapping);
                }
        } catch (TokenizerException e) {
                throw new MessageProcessingException(e);
        }
}

        /**
         * Returns the same mechanism identifier as Find_userSerializer.
         */
        public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
        public void init(Configurable conf){
        }
}
