/*
 * Turns a get_group XML element into a Get_group object: an optional unqualified brief attribute,
 * an optional authInfo child, then one or more name children collected into a StringArrayList. The
 * three-argument deserialize copies the non-xsi attributes into a Vector, moves to the first
 * content token and runs the private reader with the attribute check on. That reader takes brief
 * out of the Vector, rejects anything left, then reads the children in order, each step refreshing
 * the token and passing the current token code on. The framework entry point may instead give the
 * element to a deserializer registered in the context mapping.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.Get_group;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_groupDeserializer implements XMLDeserializer, Deserializer {

public static final Get_groupDeserializer deserializer = new Get_groupDeserializer();

public static Get_groupDeserializer getInstance() {
        return deserializer;
}
public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
Get_group get_group = new Get_group();

// Same attribute snapshot as in Find_userDeserializer: xsi attributes are dropped and the rest are
// copied into fresh Attribute objects.
Vector usedAttribute = new Vector();
for (int i = 0; i < token.getAttributeCount(); i++) {
Attribute attribute = token.getAttribute(i);
if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
Attribute att =  new Attribute();
attribute.writeTo(att);
usedAttribute.add(att);
}
}

try {
        int tok = -1;
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

// Get_group reads no base-type content, so its own reader runs directly with checkAttribute true.
tok = deserialize(dataTokenizer, token, mapping, get_group, usedAttribute, true, tok);

// After the name list only the closing tag may follow; a child out of order, such as authInfo
// after a name, stops the loop and fails here.
if (!(tok == Tokenizer.END_TOKEN)) {
throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
}

return get_group;
} catch (IOException e) {
        throw new MessageProcessingException(e);
} catch (TokenizerException e) {
        throw new MessageProcessingException(e);
} catch (Exception e) {
        throw new MessageProcessingException(e);
}
}

private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_group get_group, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
try {
        Deserializer deserializer = null;
        String authInfo = null;
        org.ixretia.uddi.client.base.StringArrayList nameArrayList = null;
        Boolean brief = null;
        // Reading attributes
        for (Iterator i = usedAttribute .iterator(); i.hasNext(); ) {
                Attribute attribute = (Attribute)i.next();
                if (attribute.value != null) {
                        if ("brief".equals(attribute.localName)
                                && ((attribute.uri == null || attribute.uri.length() == 0)
                                && "".length() == 0
                                || (attribute.uri != null && attribute.uri.equals("")))) {
                                // new Boolean(String) is true only for "true" in any case, so
                                // brief="TRUE" gives true and brief="1" gives false; without the
                                // attribute brief stays null and setBrief is not called.
                                brief = new Boolean(StringDeserializer.deserialize(attribute.value));
                                get_group.setBrief(brief);
                                i.remove();
                                break;
                        }
                }
        }
        // With checkAttribute on, any attribute other than the consumed brief fails the parse.
        if (checkAttribute && usedAttribute.size() != 0) {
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

        // Reading element authInfo
        dataTokenizer.readToken(token);
        // authInfo is optional: if the first child is neither authInfo in the group namespace nor
        // mapped to it, nothing is read and tok still points at that child for the name test.
        if (!(tok == Tokenizer.END_TOKEN)
                 && (((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) 
                        || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
                if (isNotExtension) {
                         authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                        get_group.setAuthInfo(authInfo);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                } else {
                        authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                        get_group.setAuthInfo(authInfo);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                }
        }

        // Reading list 
        if (!(tok == Tokenizer.END_TOKEN)
                 && (isNotExtension = "name".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) 
                        || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Consumes consecutive name children, e.g. <name>a</name><name>b</name> gives [a,
                // b]. deserializer is assigned by the mapping lookup only when the plain name test
                // fails, which is the case where it is used.
                while (!(tok == Tokenizer.END_TOKEN)
                        && (isNotExtension = "name".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) 
                                || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                        // Created only on the first match, so a null list afterwards means no name
                        // child was read.
                        if (nameArrayList == null) nameArrayList = new StringArrayList();
                        if (isNotExtension) {
                                nameArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                        } else {
                                // A mapped element is read by its registered deserializer, and the
                                // result is cast to String, so that deserializer must return a
                                // String.
                                nameArrayList.add(((String)deserializer.deserialize(dataTokenizer, token, mapping)));
                        }
                        // The loop ends on END_TOKEN or at the first child that is neither name
                        // nor mapped to it.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                }
                get_group.setNameArrayList(nameArrayList);
        }

// At least one name is required even though authInfo may be absent; a body holding only authInfo
// fails here.
if (nameArrayList == null) {
throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/group/5.0}nameArrayList).");
}

        return tok;
} catch (TokenizerException e) {
        throw new MessageProcessingException(e);
} catch (Exception e) {
        throw new MessageProcessingException(e);
}
}

/**
 * Same reader with the attribute check off: brief is still consumed, and other leftovers stay in
 * the Vector for the caller.
 */
public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_group get_group, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, get_group, usedAttribute, false, tok);
}

/**
 * Mapping choice matches Find_userDeserializer, using the deserializationMapping entry with the
 * same fallback; a deserializer registered for get_group at the current element's QName takes the
 * whole element.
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
                if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "get_group"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                        return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "get_group"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                } else{
                        return deserialize(dataTokenizer, token, mapping);
                }
        } catch (TokenizerException e) {
                throw new MessageProcessingException(e);
        }
}

        public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
        public void init(Configurable conf){
        }
}
