/*
 * Reads a transformation element back into a Transformation object. It accepts either a tModel
 * followed by a bindingTemplate or a single tModelKey, all in the UDDI v3 namespace. The framework
 * entry point chooses the deserialization mapping from the current call context, then either
 * delegates to a deserializer registered for the actual element name or runs the built-in parsing.
 * The built-in path gathers attributes, advances to the first child and lets the private worker
 * consume the content and return the next token code, which must be the element's end.
 */
package org.ixretia.uddi.client.taxonomy.v31.serialization;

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
import org.ixretia.uddi.client.taxonomy.v31.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v31.struct.Transformation;
import org.ixretia.uddi.client.v3.serialization.BindingTemplateDeserializer;
import org.ixretia.uddi.client.v3.serialization.TModelDeserializer;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TransformationDeserializer implements XMLDeserializer, Deserializer{

    //************************* Singleton pattern *************************//
	public static final TransformationDeserializer deserializer = new TransformationDeserializer();

	public static TransformationDeserializer getInstance() {
		return deserializer;
	}

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
		throws MessageProcessingException {

		Transformation transformation = new Transformation();

		// Collects every attribute outside the XML Schema instance namespace as a copied
		// Attribute. Because the worker is called with checkAttribute set, any such attribute
		// makes parsing fail, while xsi attributes are ignored.
		Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

    	try {
			// Moves past the start tag and any whitespace to the first child or the end tag. The
			// returned token code is threaded through the worker, which hands back the code of
			// whatever follows the content.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, transformation, usedAttribute, true, tok);
			// After the content only the closing tag may follow. For example, a tModelKey followed
			// by a stray second element stops here, with that element's name in the message.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}

		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			// Every other failure, including a MessageProcessingException raised inside the try,
			// reaches the caller wrapped in a new MessageProcessingException.
			throw new MessageProcessingException(e);
		}

		return transformation;
	}

	/**
	 * Parses the choice content starting at token code tok and returns the code of the first token
	 * after it. The tokenizer must already sit on the first child. Each branch reads one child and
	 * advances with nextNonWhitespace, so on return the tokenizer sits on the next unread token.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Transformation transformation, Vector usedAttribute, boolean checkAttribute, int tok) throws  MessageProcessingException{
		boolean isNotExtension = false;
		try {
			Deserializer deserializer = null;
			TModel tModelField = null;
			BindingTemplate bindingTemplateField = null;
			String tModelKeyField = null;
			// With checking on, any collected attribute is rejected, and all of them are listed
			// comma-separated in the error message.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				Iterator iterator = usedAttribute.iterator();
				while (iterator.hasNext()) {
					Attribute attribute = (Attribute)iterator.next();
					if (attributes.length() != 0) {
						attributes = attributes + ", " + attribute.toString();
					} else {
						attributes = attributes + attribute.toString();
					}
				}
					throw new MessageProcessingException("Unexpected input attribute(s) " +attributes + " in " + token.toString());
			}

			/** deserialize element tModel */

			dataTokenizer.readToken(token);
			// The token is first loaded with the current element so that child deserializers can
			// read its name and attributes. isNotExtension is true only for the exact
			// {urn:uddi-org:api_v3}tModel element. Any other element name is accepted if the
			// mapping holds a deserializer keyed by the expected tModel name paired with the
			// actual name, which lets a substitute element stand in for tModel.
			if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "tModel".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					tModelField  = (TModel)TModelDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
					transformation.setTModel(tModelField);

					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					tModelField  = (TModel)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
					transformation.setTModel(tModelField);

					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				// A bindingTemplate is looked for only right after a tModel, using the same
				// exact-name or mapped-substitute rule.
				if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
					if (isNotExtension) {
						bindingTemplateField  = (BindingTemplate)BindingTemplateDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
						transformation.setBindingTemplate(bindingTemplateField);

						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					} else {
						bindingTemplateField  = (BindingTemplate)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
						transformation.setBindingTemplate(bindingTemplateField);

						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				}
			} else {
				// When no tModel starts the content, the alternative is a tModelKey element, read
				// as text.
				if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
					if (isNotExtension) {
						tModelKeyField  = StringDeserializer.deserialize(dataTokenizer, token);
						transformation.setTModelKey(tModelKeyField);

						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					} else {
						tModelKeyField  = StringDeserializer.deserialize(dataTokenizer, token);
						transformation.setTModelKey(tModelKeyField);

						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				}
			}

			
			// Content is accepted only with both tModel and bindingTemplate, or with a tModelKey.
			// For example, <tModelKey>k</tModelKey> sets the key and passes. A tModel without a
			// following bindingTemplate leaves bindingTemplateField null and no key, so it throws,
			// as does empty content.
			if ((tModelField == null || bindingTemplateField == null) && tModelKeyField == null) {
				throw new MessageProcessingException("Missing required input element. The following elements from the choice must be set better ({urn:uddi-org:api_v3}tModel, {urn:uddi-org:api_v3}bindingTemplate, {urn:uddi-org:api_v3}tModelKey).");
			}
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}

		return tok;

	}

    /**
     * Public variant with attribute checking off, so usedAttribute is never reported. As with the
     * private worker, the tokenizer must already be on the first child.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Transformation transformation, Vector usedAttribute, int tok) throws  MessageProcessingException{
		boolean checkAttribute = false;
		return deserialize(dataTokenizer, token, mapping, transformation, usedAttribute, checkAttribute, tok);
	}

	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
		throws MessageProcessingException {

		// Same precedence as the serializers: the client context entry overrides the endpoint one,
		// and ExtensionMapping is used only when the result is null.
		Map mapping = null;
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
            // The key pairs the expected transformation name with the element actually being read,
            // so a registered deserializer can take over for a substitute element. Otherwise the
            // built-in parsing runs.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

    /**
     * Same mechanism identifier as the serializers in this package.
     */
    public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {
	}
}
