/*
 * Reads a UDDI v2 find_business request element from a pull tokenizer into a Find_business object.
 * The context-aware entry point picks a deserialization mapping from the current endpoint context,
 * the client context or a global default. It then either hands the whole element to a mapped
 * replacement deserializer or runs the built-in reader. The built-in reader takes generic and
 * maxRows from the element's attributes, then walks the child elements in a fixed order (authInfo,
 * findQualifiers, name, identifierBag, categoryBag, tModelBag, discoveryURLs) and passes nested
 * structures to their own deserializers. Throughout, tok holds the type of the current token and
 * token is reused for each element read, so every step advances both before the next check.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.CategoryBag;
import org.ixretia.uddi.client.v2.struct.DiscoveryURL;
import org.ixretia.uddi.client.v2.struct.DiscoveryURLArrayList;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Find_business;
import org.ixretia.uddi.client.v2.struct.IdentifierBag;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.NameArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_businessDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Single shared instance; the class keeps no per-call state in fields, so one object serves
	 * every call.
	 */
	public static final Find_businessDeserializer deserializer = new Find_businessDeserializer();

	public static Find_businessDeserializer getInstance() {
		return deserializer;
	}

/**
 * Built-in reader for one find_business element whose start tag is already in token; returns the
 * filled Find_business or throws if a child element is left unconsumed.
 */
public Object deserialize(Tokenizer tokenizer, Token token, Map mapping) throws MessageProcessingException {
	Find_business param = new Find_business();
	Vector attrs = new Vector();
	// Attributes in the XML Schema instance namespace are dropped here, so they never count as
	// unexpected attributes later.
	for (int i = 0; i < token.getAttributeCount(); i++) {
		Attribute attr = token.getAttribute(i);
		if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
			Attribute at = new Attribute();
			// Each kept attribute is written into a fresh Attribute, so the list does not depend
			// on token, which is passed to readToken again while children are read.
			attr.writeTo(at);
			attrs.add(at);
		}
	}
	try {
		// Skips whitespace to the first child or the closing tag and keeps that token type for the
		// child walk.
		int tok = SerializationHelper.nextNonWhitespace(tokenizer);
		// The private reader stops at the first element it does not recognise and returns its
		// token type; checkAttrs is true, so leftover attributes fail.
		tok = deserialize(tokenizer, token, mapping, param, attrs, true, tok);
		// token type 3 marks the end of the enclosing element
		if (tok!=Tokenizer.END_TOKEN) {
			// Reached when a child is out of the expected order or unknown, e.g. a categoryBag
			// placed before name; the message names that element.
			throw new MessageProcessingException("Unexpected input element {" + tokenizer.getNamespace() + "}" + tokenizer.getLocalName());
		}
		return param;
	} catch (IOException e) {
		throw new MessageProcessingException(e);
	} catch (TokenizerException e) {
		throw new MessageProcessingException(e);
	} catch (Exception e) {
		throw new MessageProcessingException(e);
	}
}
	/**
	 * Fills param from the attributes in attrs and the child elements starting at tok, removing
	 * the attributes it consumes from attrs, and returns the token type it stopped at.
	 */
	private int deserialize(Tokenizer tokenizer, Token token, Map mapping, Find_business param, Vector attrs, boolean checkAttrs, int tok) throws MessageProcessingException {
	try {
        Deserializer deser = null;
		String authInfo = null;
		StringArrayList findQualifierArrayList = null;
		NameArrayList nameArrayList = null;
		IdentifierBag identifierBag = null;
		CategoryBag categoryBag = null;
		StringArrayList tModelKeyArrayList = null;
		DiscoveryURLArrayList discoveryURLArrayList = null;
		String generic = null;
		Integer maxRows = null;
		Iterator iterator;
		Attribute attr;
		iterator = attrs.iterator();
		// Only an unqualified, non-null generic attribute matches; it is removed from attrs so the
		// leftover check below does not report it.
		while (iterator.hasNext()) {
			attr = (Attribute)iterator.next();
			if (attr.value != null && "generic".equals(attr.localName) && ((attr.uri==null || attr.uri.length()==0) && "".length()==0 || attr.uri!=null && attr.uri.equals(""))) {
				generic = new String(StringDeserializer.deserialize(attr.value));
				param.setGeneric(generic);
				iterator.remove();
				break;
			}
		}
		iterator = attrs.iterator();
		while (iterator.hasNext()) {
			attr = (Attribute)iterator.next();
			if (attr.value != null && "maxRows".equals(attr.localName) && ((attr.uri==null || attr.uri.length()==0) && "".length()==0 || attr.uri!=null && attr.uri.equals(""))) {
				// The attribute text is parsed as a decimal integer; text such as "ten" throws
				// NumberFormatException, which the catch below turns into a
				// MessageProcessingException.
				maxRows = new Integer(StringDeserializer.deserialize(attr.value));
				param.setMaxRows(maxRows);
				iterator.remove();
				break;
			}
		}
		// When checkAttrs is set, any attribute still in attrs is unknown; all of them are joined
		// with ", " into one error message.
		if (checkAttrs && attrs.size() != 0) {
			String names = "";
			Iterator attrIterator = attrs.iterator();
			while (attrIterator.hasNext()) {
				attr = (Attribute)attrIterator.next();
				if (names.length()!=0) {
					names = names + ", " + attr.toString();
				} else {
					names = names + attr.toString();
				}
			}
			throw new MessageProcessingException("Unexpected input attribute(s) " + names + " in " + token.toString());
		}
		boolean isUddiStruct = false; // true when the element is the standard UDDI one rather than a mapped extension
		// Loads the current child's start token into token so child deserializers receive the
		// element they are positioned on.
		tokenizer.readToken(token);
		// A child matches either as the standard v2 element or through a mapping key pairing the
		// standard QName with the element's actual QName, e.g. key (v2 authInfo, {urn:x}token)
		// lets {urn:x}token stand in for authInfo.
		if (tok != Tokenizer.END_TOKEN && ((isUddiStruct = ("authInfo".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(tokenizer.getNamespace()))
			|| mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","authInfo"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))))) {
			// Both branches read the element text as a string; after it, tok and token are
			// advanced to the next sibling.
			if(isUddiStruct) {
				authInfo= StringDeserializer.deserialize(tokenizer, token);
				param.setAuthInfo(authInfo);
				tok = SerializationHelper.nextNonWhitespace(tokenizer);
				tokenizer.readToken(token);
			} else {
				authInfo= StringDeserializer.deserialize(tokenizer, token);
				param.setAuthInfo(authInfo);
				tok = SerializationHelper.nextNonWhitespace(tokenizer);
				tokenizer.readToken(token);
			}
		}
		// The findQualifiers wrapper is matched only by its standard name and must carry no
		// attributes; the code then steps inside it to the first child.
		if (tok != Tokenizer.END_TOKEN && ("findQualifiers".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(tokenizer.getNamespace()))) {
			tokenizer.readToken(token);
			if (token.getAttributeCount() != 0) {
				throw new MessageProcessingException("Unexpected input attribute {" + tokenizer.getNamespace() + "}" + tokenizer.getLocalName());
			}
			tok = SerializationHelper.nextNonWhitespace(tokenizer);
			tokenizer.readToken(token);
			if (tok != Tokenizer.END_TOKEN && (isUddiStruct = ("findQualifier".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(tokenizer.getNamespace())))
				|| mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","findQualifier"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))) {
				// Collects consecutive findQualifier children, each read as a string by the
				// standard reader or by the mapped deserializer held in deser; the update clause
				// advances to the next sibling after each one.
				for (; tok != Tokenizer.END_TOKEN && (isUddiStruct = ("findQualifier".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(tokenizer.getNamespace())))
					|| (deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","findQualifier"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName()))))!=null; tok = SerializationHelper.nextNonWhitespace(tokenizer), tokenizer.readToken(token)) {
					// The list is created lazily on the first matching child.
					if (findQualifierArrayList == null) {
						findQualifierArrayList = new StringArrayList();
					}
					if (isUddiStruct) {
						findQualifierArrayList.add(StringDeserializer.deserialize(tokenizer, token));
					} else {
						findQualifierArrayList.add((String)deser.deserialize(tokenizer, token, mapping));
					}
				}
				param.setFindQualifierArrayList(findQualifierArrayList);
			}
			// Moves past the wrapper's closing tag, e.g. after
			// <findQualifiers><findQualifier>a</findQualifier><findQualifier>b</findQualifier></findQualifiers>
			// the list holds "a","b" and tok now points to the following sibling.
			tok = SerializationHelper.nextNonWhitespace(tokenizer);
			tokenizer.readToken(token);
		}
		// Name elements are repeated directly under find_business without a wrapper, so the loop
		// simply runs until a non-name sibling or the closing tag.
		if (tok != Tokenizer.END_TOKEN && (isUddiStruct = ("name".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(tokenizer.getNamespace())))
			|| mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","name"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))) {
			for (; tok != Tokenizer.END_TOKEN && (isUddiStruct = ("name".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(tokenizer.getNamespace())))
				|| (deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","name"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName()))))!=null; tok = SerializationHelper.nextNonWhitespace(tokenizer), tokenizer.readToken(token)) {
				if (nameArrayList == null) {
					nameArrayList = new NameArrayList();
				}
				if(isUddiStruct) {
					// Standard names are parsed by NameDeserializer; mapped aliases use the
					// deserializer found for them in the mapping.
					nameArrayList.add((Name)NameDeserializer.getInstance().deserialize(tokenizer, token, mapping));
				} else {
					nameArrayList.add((Name)deser.deserialize(tokenizer, token, mapping));
				}
			}
			param.setNameArrayList(nameArrayList);
		}
		// At most one identifierBag is read; a second one stops the walk and is reported by the
		// caller as unexpected.
		if (tok != Tokenizer.END_TOKEN && ((isUddiStruct = ("identifierBag".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(tokenizer.getNamespace())))
			|| mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","identifierBag"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName()))))) {
			if(isUddiStruct) {
				identifierBag = (IdentifierBag)IdentifierBagDeserializer.getInstance().deserialize(tokenizer, token, mapping);
				param.setIdentifierBag(identifierBag);
				tok = SerializationHelper.nextNonWhitespace(tokenizer);
				tokenizer.readToken(token);
			} else {
				// The mapped deserializer is fetched again with the same key that containsKey just
				// matched.
				identifierBag = (IdentifierBag)((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "identifierBag"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))).deserialize(tokenizer, token, mapping);
				param.setIdentifierBag(identifierBag);
				tok = SerializationHelper.nextNonWhitespace(tokenizer);
				tokenizer.readToken(token);
			}
		}
		// categoryBag follows the same single-occurrence pattern as identifierBag and must come
		// after it.
		if (tok != Tokenizer.END_TOKEN && ((isUddiStruct = ("categoryBag".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(tokenizer.getNamespace())))
			|| mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","categoryBag"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName()))))) {
			if(isUddiStruct) {
				categoryBag = (CategoryBag)CategoryBagDeserializer.getInstance().deserialize(tokenizer, token, mapping);
				param.setCategoryBag(categoryBag);
				tok = SerializationHelper.nextNonWhitespace(tokenizer);
				tokenizer.readToken(token);
			} else {
				categoryBag = (CategoryBag)((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "categoryBag"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))).deserialize(tokenizer, token, mapping);
				param.setCategoryBag(categoryBag);
				tok = SerializationHelper.nextNonWhitespace(tokenizer);
				tokenizer.readToken(token);
			}
		}
		// The tModelBag wrapper, like findQualifiers, accepts only its standard name and no
		// attributes, and its tModelKey children are read as strings.
		if (tok != Tokenizer.END_TOKEN && ("tModelBag".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(tokenizer.getNamespace()))) {
			tokenizer.readToken(token);
			if (token.getAttributeCount() != 0) {
				throw new MessageProcessingException("Unexpected input attribute {" + tokenizer.getNamespace() + "}" + tokenizer.getLocalName());
			}
			tok = SerializationHelper.nextNonWhitespace(tokenizer);
			tokenizer.readToken(token);
			if (tok != Tokenizer.END_TOKEN && (isUddiStruct = ("tModelKey".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(tokenizer.getNamespace())))
				|| mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","tModelKey"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))) {
				for (; tok != Tokenizer.END_TOKEN && (isUddiStruct = ("tModelKey".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(tokenizer.getNamespace())))
					|| (deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","tModelKey"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName()))))!=null; tok = SerializationHelper.nextNonWhitespace(tokenizer), tokenizer.readToken(token)) {
					if (tModelKeyArrayList == null) {
						tModelKeyArrayList = new StringArrayList();
					}
					if (isUddiStruct) {
						tModelKeyArrayList.add(StringDeserializer.deserialize(tokenizer, token));
					} else {
						tModelKeyArrayList.add((String)deser.deserialize(tokenizer, token, mapping));
					}
				}
				param.setTModelKeyArrayList(tModelKeyArrayList);
			}
			// Advances past the tModelBag closing tag to the next sibling.
			tok = SerializationHelper.nextNonWhitespace(tokenizer);
			tokenizer.readToken(token);
		}
		// discoveryURLs is the last child checked; its discoveryURL entries go to
		// DiscoveryURLDeserializer or to a mapped deserializer.
		if (tok != Tokenizer.END_TOKEN && ("discoveryURLs".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(tokenizer.getNamespace()))) {
			tokenizer.readToken(token);
			if (token.getAttributeCount() != 0) {
				throw new MessageProcessingException("Unexpected input attribute {" + tokenizer.getNamespace() + "}" + tokenizer.getLocalName());
			}
			tok = SerializationHelper.nextNonWhitespace(tokenizer);
			tokenizer.readToken(token);
			if (tok != Tokenizer.END_TOKEN && (isUddiStruct = ("discoveryURL".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(tokenizer.getNamespace())))
				|| mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","discoveryURL"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))) {
				for (; tok != Tokenizer.END_TOKEN && (isUddiStruct = ("discoveryURL".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(tokenizer.getNamespace())))
					|| (deser = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","discoveryURL"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName()))))!=null; tok = SerializationHelper.nextNonWhitespace(tokenizer), tokenizer.readToken(token)) {
					if (discoveryURLArrayList == null) {
						discoveryURLArrayList = new DiscoveryURLArrayList();
					}
					if(isUddiStruct) {
						discoveryURLArrayList.add((DiscoveryURL)DiscoveryURLDeserializer.getInstance().deserialize(tokenizer, token, mapping));
					} else {
						discoveryURLArrayList.add((DiscoveryURL)deser.deserialize(tokenizer, token, mapping));
					}
				}
				param.setDiscoveryURLArrayList(discoveryURLArrayList);
			}
			// Advances past the discoveryURLs closing tag, which should leave tok at the
			// find_business end token.
			tok = SerializationHelper.nextNonWhitespace(tokenizer);
			tokenizer.readToken(token);
		}
		// generic is required, but this check runs only after all children have been read, so a
		// missing attribute is reported after the body has been consumed.
		if (generic == null) {
			throw new MessageProcessingException("Missing required input attribute (generic).");
		}
		return tok;
	} catch (TokenizerException e) {
		throw new MessageProcessingException(e);
	} catch (Exception e) {
		throw new MessageProcessingException(e);
	}
}

	/**
	 * Same reader with checkAttrs false: attributes it does not consume stay in attrs instead of
	 * causing an error, so the caller can inspect what remains.
	 */
	public int deserialize(Tokenizer tokenizer, Token token, Map mapping, Find_business param, Vector attrs, int tok) throws MessageProcessingException {
		return deserialize(tokenizer, token, mapping, param, attrs, false, tok);
	}

/**
 * Framework entry point. A mapping from the client context takes precedence over one from the
 * endpoint context, and the global ExtensionMapping table is used when neither supplies one.
 */
public Object deserialize(Tokenizer tokenizer, Token token, Class type, DeserializationContext context, DeserializationChain chain)
	throws MessageProcessingException {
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
        // If the mapping registers a replacement for find_business under the element's actual
        // QName, that deserializer reads the whole element and the built-in reader is skipped.
        if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","find_business"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))) {
            return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","find_business"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))).deserialize(tokenizer, token, mapping);
        }
    } catch (TokenizerException e) {
        throw new MessageProcessingException(e);
	}
    return deserialize(tokenizer, token, mapping);
}

    /**
     * Identifies the serialization mechanism this deserializer belongs to.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
 	
 	/**
 	 * Needs no configuration, so initialisation does nothing.
 	 */
 	public void init(org.garnetor.config.Configurable conf) {
   }

}
