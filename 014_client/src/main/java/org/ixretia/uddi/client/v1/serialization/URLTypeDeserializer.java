/*
 * Reads a URLType enumeration value from an XML element for the XMLDeserializer framework. The
 * framework entry point picks a mapping table from the current endpoint or client context. If an
 * extension deserializer is registered for the element name, the whole element goes to it.
 * Otherwise the element's XML Schema instance attributes are dropped and its text is parsed
 * through EnumHelper, and any other attribute or a child element makes parsing fail.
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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.URLType;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class URLTypeDeserializer implements XMLDeserializer, Deserializer {


	/**
	 * Shared instance returned by getInstance; the class has no instance fields, so one object can
	 * serve every call.
	 */
	public static final URLTypeDeserializer deserializer = new URLTypeDeserializer();

	public static URLTypeDeserializer getInstance() {
		return deserializer;
	}

	public URLTypeDeserializer() {
	}

	/**
	 * Collects the attributes outside the XML Schema instance namespace, so xsi attributes such as
	 * a type hint are ignored, then parses with attribute checking on: any attribute left in the
	 * list is an error.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping) throws MessageProcessingException {
                Vector vecAttr= new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute newAttribute = new Attribute();
				attribute.writeTo(newAttribute);
				vecAttr.add(newAttribute);
			}
		}

		return deserialize(dataTokenizer, token, deserializationMapping, vecAttr, true);
	}

	/**
	 * Reads the element body after its start tag. With checkAttribute false the attribute list is
	 * never looked at; with it true, the list must be empty.
	 */
	private URLType deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping, Vector vecAttr, boolean checkAttribute) throws MessageProcessingException {

		try {
			Deserializer deserializer = null;

                        if (!checkAttribute || vecAttr.size() == 0) {
                                boolean bExtElem=false;
                                // Text content yields a CONTENT token that is mapped to an
                                // enumeration value, while an empty element reaches the end token
                                // at once and the method returns null.
                                int tok = dataTokenizer.next();
                                URLType result= null;
                                // token type 4: character content
                                if (tok == Tokenizer.CONTENT){
                                        String strContent = dataTokenizer.readContent();
                                        // The URLType class is found by name through loadClass,
                                        // and EnumHelper maps the text onto one of its values; a
                                        // failure there is wrapped by the catch blocks below.
                                        result = (URLType)EnumHelper.deserializeEnumeration(loadClass("org.ixretia.uddi.client.v1.struct.URLType"), strContent, new Type(new QName("enumeration")));
                                        // Skipping whitespace after the text lets trailing spaces
                                        // or line breaks stand before the end tag.
                                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                                }
                                // token type 3: end of element
                                if (tok == Tokenizer.END_TOKEN) {
                                        return result;
                                } else {
                                        // Reached for a child element or any other token after the
                                        // text; the message names the tokenizer's current element.
                                        throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
                                }
                        }
                        else {
                                // Builds a comma-separated list of the leftover attributes for the
                                // message; two attributes a and b give "a, b".
                                String attrs= "";
                                Iterator enum1= vecAttr.iterator();

                                while(enum1.hasNext()) {
                                        Attribute attr = (Attribute) enum1.next();
                                        if (attrs.length() != 0)
                                                attrs+= ", " + attr.toString();
                                        else
                                                attrs+= attr.toString();
                                }

                                throw new MessageProcessingException("Unexpected input attribute(s) " + attrs + " in " + token.toString());
                        }
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Parses with attribute checking off, so attributes in vecAttr are not reported; the value
	 * read here is neither returned nor stored in structInstance.
	 */
	public void deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping, URLType structInstance, Vector vecAttr) throws MessageProcessingException {

                deserialize(dataTokenizer, token, deserializationMapping, vecAttr, false);
	}

    /**
     * targetClass, context and chain are not read. The client context's mapping replaces the
     * endpoint one whenever a client context exists, even when that value is null, and a null
     * result falls back to ExtensionMapping's default table.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

            Map deserializationMapping = null;
            ServiceEndpointContext sectx = Current.getServiceEndpointContext();
            if (sectx != null) {
                    deserializationMapping = (Map) sectx.getContextData().get("deserializationMapping");
            }
            ServiceClientContext scctx = Current.getServiceClientContext();
            if (scctx != null) {
                    deserializationMapping = (Map) scctx.getContextData().get("deserializationMapping");
            }
            if (deserializationMapping == null) {
                    deserializationMapping = ExtensionMapping.deserializationMapping;
            }
            try {
                    // A mapping entry for the current element name hands the whole element to that
                    // deserializer.
                    if (deserializationMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "URLType"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                            return ((Deserializer)deserializationMapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "URLType"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, deserializationMapping);
                    }
                    return deserialize(dataTokenizer, token, deserializationMapping);

            } catch (TokenizerException e) {
                    throw new MessageProcessingException(e);
            }
    }

	public String getMechanismType(){
		return "ixretia:xmlser/1.0";
	}

        public void init(Configurable conf) {
        }

	/**
	 * Turns a missing class into NoClassDefFoundError with the same message, so callers need no
	 * checked exception.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
}
