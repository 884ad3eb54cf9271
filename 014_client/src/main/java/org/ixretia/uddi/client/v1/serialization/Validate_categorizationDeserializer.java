/*
 * Reads a validate_categorization element into a Validate_categorization struct. The required
 * generic attribute is taken first. Children are then matched in a fixed order: tModelKey and
 * keyValue, both required and read as strings, then optional businessEntity, businessService and
 * tModel. Each of the optional children is parsed by its standard deserializer or by one
 * registered in the mapping table. The framework entry point picks that table from the endpoint or
 * client context and may hand the whole element to an extension deserializer.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.BusinessEntity;
import org.ixretia.uddi.client.v1.struct.BusinessService;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.TModel;
import org.ixretia.uddi.client.v1.struct.Validate_categorization;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Validate_categorizationDeserializer implements XMLDeserializer, Deserializer {


	public static final Validate_categorizationDeserializer deserializer = new Validate_categorizationDeserializer();

	public static Validate_categorizationDeserializer getInstance() {
		return deserializer;
	}

	public Validate_categorizationDeserializer() {
	}

    /**
     * Gathers the non-xsi attributes, lets the worker fill a fresh struct, then requires that the
     * token after the last child is the element's end tag.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping) throws MessageProcessingException {

		Validate_categorization structData = new Validate_categorization();
		Vector vecAttr= new Vector();

		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute newAttribute = new Attribute();
				attribute.writeTo(newAttribute);
				vecAttr.add(newAttribute);
			}
		}
		try {
			// The worker starts at this token and returns the first token it did not consume.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok= deserialize(dataTokenizer, token, deserializationMapping, structData, vecAttr, true, tok);
			// token type 3: end of element
			if (tok == Tokenizer.END_TOKEN) {


			} else {
				// Reached when a child is left that the worker did not match, such as a second
				// tModel, or a child out of order: with tModel before businessEntity, tModel
				// matches and businessEntity remains.
				throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
			}
			return structData;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

    /**
     * Fills structData in a single forward pass: each matched child is parsed, stored through its
     * setter, and the next non-whitespace token is read before the next name is compared.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping, Validate_categorization structData, Vector vecAttr, boolean checkAttribute, int tok) throws MessageProcessingException {

		try {
			Deserializer deserializer = null;

		String tModelKey= null;
		String keyValue= null;
		BusinessEntity businessEntity= null;
		BusinessService businessService= null;
		TModel tModel= null;

		String generic= null;

		Iterator enum1;
		Attribute attr= null;

		//generic attribute
		enum1= vecAttr.iterator();
		// Takes the first attribute named generic that has no namespace (null or empty URI) and a
		// non-null value, stores it, and removes it from vecAttr so only unexpected attributes
		// remain; a second generic attribute stays in the list and, with checking on, is reported.
		while (enum1.hasNext()) {
			attr= (org.garnetor.xml.Attribute)enum1.next();
			if(attr.value != null &&
				"generic".equals(attr.localName) &&
					((attr.uri == null || attr.uri.length() == 0 )
					&& "".length()==0
					|| (attr.uri != null && attr.uri.equals("")))
				) {

				generic = new String(StringDeserializer.deserialize(attr.value));
				structData.setGeneric(generic);
				enum1.remove();
				break;
			}
		}
                // With checking on, any attribute left after generic is removed sends control to
                // the else branch at the end, which lists the leftovers, comma separated, in the
                // error; with checking off they are ignored.
                if (!checkAttribute || vecAttr.size() == 0) {
				boolean bExtElem=false;
//{urn:uddi-org:api}tModelKey
				dataTokenizer.readToken(token);
// A child matches when its name is the standard one, which sets bExtElem, or when the mapping
// holds a key pairing that standard name with the actual name; each child below follows this
// pattern. The END_TOKEN test comes first, so at the end tag no name is compared and bExtElem is
// not reassigned.
if (tok != Tokenizer.END_TOKEN && ((bExtElem= ("tModelKey".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ) || (deserializationMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
	// Both branches read the key as a string with StringDeserializer; a mapping entry only widens
	// which element names are accepted.
	if (bExtElem) {
		tModelKey= StringDeserializer.deserialize(dataTokenizer, token);
		structData.setTModelKey(tModelKey);
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
		dataTokenizer.readToken(token);
	} else {
		tModelKey= StringDeserializer.deserialize(dataTokenizer, token);
		structData.setTModelKey(tModelKey);
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
		dataTokenizer.readToken(token);
	}
}
//{urn:uddi-org:api}keyValue
if (tok != Tokenizer.END_TOKEN && ((bExtElem= ("keyValue".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ) || (deserializationMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "keyValue"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
	// As with tModelKey, a mapped keyValue is still read by StringDeserializer, not by the mapped
	// deserializer.
	if (bExtElem) {
		keyValue= StringDeserializer.deserialize(dataTokenizer, token);
		structData.setKeyValue(keyValue);
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
		dataTokenizer.readToken(token);
	} else {
		keyValue= StringDeserializer.deserialize(dataTokenizer, token);
		structData.setKeyValue(keyValue);
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
		dataTokenizer.readToken(token);
	}
}
//{urn:uddi-org:api}businessEntity
if (tok != Tokenizer.END_TOKEN && ((bExtElem= ("businessEntity".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ) || (deserializationMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
	// The standard name uses the shared BusinessEntityDeserializer; a mapped name uses the
	// Deserializer stored under the mapping key, whose result must be a BusinessEntity or the cast
	// fails and is wrapped below.
	if (bExtElem) {
		businessEntity= (BusinessEntity) BusinessEntityDeserializer.getInstance().deserialize(dataTokenizer, token, deserializationMapping);
		structData.setBusinessEntity(businessEntity);
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
		dataTokenizer.readToken(token);
	} else {
		businessEntity= (BusinessEntity) ((Deserializer)deserializationMapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, deserializationMapping);
		structData.setBusinessEntity(businessEntity);
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
		dataTokenizer.readToken(token);
	}
}
//{urn:uddi-org:api}businessService
if (tok != Tokenizer.END_TOKEN && ((bExtElem= ("businessService".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ) || (deserializationMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
	// Same split as businessEntity: the shared BusinessServiceDeserializer for the standard name,
	// the mapped Deserializer otherwise.
	if (bExtElem) {
		businessService= (BusinessService) BusinessServiceDeserializer.getInstance().deserialize(dataTokenizer, token, deserializationMapping);
		structData.setBusinessService(businessService);
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
		dataTokenizer.readToken(token);
	} else {
		businessService= (BusinessService) ((Deserializer)deserializationMapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, deserializationMapping);
		structData.setBusinessService(businessService);
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
		dataTokenizer.readToken(token);
	}
}
//{urn:uddi-org:api}tModel
if (tok != Tokenizer.END_TOKEN && ((bExtElem= ("tModel".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ) || (deserializationMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
	// tModel is the last child checked, and a child after it stays in tok for the caller to
	// reject. The required checks run only after the whole pass, so keyValue before tModelKey
	// skips the tModelKey check, takes keyValue, and then fails as missing tModelKey.
	if (bExtElem) {
		tModel= (TModel) TModelDeserializer.getInstance().deserialize(dataTokenizer, token, deserializationMapping);
		structData.setTModel(tModel);
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
		dataTokenizer.readToken(token);
	} else {
		tModel= (TModel) ((Deserializer)deserializationMapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, deserializationMapping);
		structData.setTModel(tModel);
		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
		dataTokenizer.readToken(token);
	}
}
//check required elements
if(tModelKey == null)
	throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}tModelKey).");
// The generic check follows both element checks, so a missing child is reported ahead of a missing
// attribute.
if(keyValue == null)
	throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}keyValue).");

//check required attributes
if(generic == null)
	throw new MessageProcessingException("Missing required input attribute (generic).");				}				else				{					String attrs= "";					enum1= vecAttr.iterator();					while(enum1.hasNext())					{						attr = (org.garnetor.xml.Attribute)enum1.next();						if (attrs.length() != 0)							attrs+= ", " + attr.toString();						else							attrs+= attr.toString();					}					throw new MessageProcessingException("Unexpected input attribute(s) " + attrs + " in " + token.toString());				}			return tok;
		} catch (TokenizerException e) {
			// Tokenizer errors and any other exception, including a failed cast of a mapped
			// result, are wrapped in MessageProcessingException.
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

        /**
         * Lets a caller that has already read up to tok fill its own struct. Attribute checking is
         * off, so attributes other than generic are not reported, and the caller must check the
         * returned token itself.
         */
        public int deserialize(Tokenizer dataTokenizer,
                               Token token,
                               Map deserializationMapping,
                               Validate_categorization structInstance,
                               Vector vecAttr,
                               int tok)
                               throws MessageProcessingException {

                return deserialize(dataTokenizer, token, deserializationMapping, structInstance, vecAttr, false, tok);
	}

    /**
     * targetClass, context and chain are not read. The client context's mapping replaces the
     * endpoint one whenever a client context exists, and a null result falls back to
     * ExtensionMapping's default. An entry for validate_categorization and the current element
     * name takes over the whole element.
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
			if (deserializationMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "validate_categorization"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer)deserializationMapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "validate_categorization"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, deserializationMapping);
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



}
