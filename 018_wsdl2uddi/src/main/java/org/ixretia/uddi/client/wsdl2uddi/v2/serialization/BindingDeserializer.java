/*
 * Reads a Binding from an XML token stream. It maps the name, namespace and publishingMethod
 * attributes, then reads at most one child element, either tModelKey or tModel, and rejects the
 * element if name or namespace is missing. The framework entry point picks a deserialization
 * mapping, taking the client context over the endpoint context and falling back to
 * ExtensionMapping. That mapping can hand the whole element to another deserializer or supply
 * alternate child element names.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.serialization.TModelDeserializer;
import org.ixretia.uddi.client.v2.struct.TModel;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Binding;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PublishingMethod;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * XML Deserializer for {@link Binding}.
 */
public class BindingDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

	// Singleton deserializer
	public final static BindingDeserializer deserializer = new BindingDeserializer();

	/**
	 * The instance has no fields, so one shared object serves every call.
	 */
	public static BindingDeserializer getInstance() {
		return deserializer;
	}

	// NON-Javadoc in supeclass
	public Object deserialize(Tokenizer dataTokenizer, Token dataToken, Map mapping) throws MessageProcessingException {
		Binding dataObject = new Binding();
		Vector attributes = new Vector();

		// Attributes in the XML Schema instance namespace are dropped. The rest go into a working
		// vector from which the helper removes each one it recognizes, so whatever remains is
		// unknown.
		int attrCount = dataToken.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			Attribute attr = dataToken.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
				Attribute a = new Attribute();
				attr.writeTo(a);

				attributes.add(a);
			}
		}

		try {
			// state holds the kind of the first non-whitespace token after the start tag, which
			// tells the helper whether a child element or the end tag comes next.
			int state = SerializationHelper.nextNonWhitespace(dataTokenizer);

			state = deserialize(dataTokenizer, dataToken, mapping, dataObject, attributes, true, state);

			// Any token other than the end tag means an extra child. For example, a binding with
			// both tModelKey and tModel: tModelKey is consumed, state then points at tModel, and
			// this throws "Unexpected input element {urn:uddi-org:api_v2}tModel".
			if (state != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element "
					+ "{" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}

		return dataObject;
	}

	/**
	 * rejectUknownAttrs is true only from the tokenizer entry point. The public six-argument
	 * overload passes false, which leaves unrecognized attributes in the vector instead of
	 * failing.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token dataToken, Map mapping, Binding dataObject, Vector attributes, boolean rejectUknownAttrs, int state) throws MessageProcessingException {
		try {
		String tModelKey = null;
		TModel tModel = null;
		Deserializer deser = null;
		// Attribute values
		String name = null;
		String namespace = null;
		PublishingMethod publishingMethod = null;
		// Process value attributes
		Iterator iter = attributes.iterator();
		while (iter.hasNext()) {
			Attribute attr = (Attribute)iter.next();
			// Is it the "name" attribute?
			if (attr.value != null
				&& ("name".equals(attr.localName) &&
				   (((attr.uri == null || attr.uri.length() == 0) && "".length() == 0)
				    || (attr.uri != null && attr.uri.equals("")))
				   )
				   ) {
				name = new String(StringDeserializer.deserialize(attr.value));
				dataObject.setName(name);

				iter.remove();
				break;
			}
		}
		// Process value attributes
		iter = attributes.iterator();
		while (iter.hasNext()) {
			Attribute attr = (Attribute)iter.next();
			// Is it the "namespace" attribute?
			if (attr.value != null
				&& ("namespace".equals(attr.localName) &&
				   (((attr.uri == null || attr.uri.length() == 0) && "".length() == 0)
				    || (attr.uri != null && attr.uri.equals("")))
				   )
				   ) {
				namespace = new String(StringDeserializer.deserialize(attr.value));
				dataObject.setNamespace(namespace);

				iter.remove();
				break;
			}
		}
		// Process enumeration attributes
		iter = attributes.iterator();
		while (iter.hasNext()) {
			Attribute attr = (Attribute)iter.next();
			// Is it the "publishingMethod" attribute?
			if (attr.value != null
				&& ("publishingMethod".equals(attr.localName) &&
				   (((attr.uri == null || attr.uri.length() == 0) && "".length() == 0)
				    || (attr.uri != null && attr.uri.equals("")))
				   )
				   ) {
				// The raw text is converted to a PublishingMethod constant through EnumHelper.
				publishingMethod = (PublishingMethod)EnumHelper.deserializeEnumeration(
					PublishingMethod.class,
					attr.value,
					new Type(new QName("enumeration")));
				dataObject.setPublishingMethod(publishingMethod);

				iter.remove();
				break;
			}
		}

		// Leftover attributes are joined with ", " into one message. For example, two extra
		// attributes a and b produce "a, b".
		if (rejectUknownAttrs && attributes.size() != 0) {
			String attrStr = "";
			Iterator rejectedAttr = attributes.iterator();
			while (rejectedAttr.hasNext()) {
				Attribute attr = (Attribute)rejectedAttr.next();
				if (attrStr.length() != 0)
					attrStr += ", " + attr.toString();
				else
					attrStr += attr.toString();
			}

			throw new MessageProcessingException("Unexpected input attribute(s) " + attrStr + " in " + dataToken.toString());
		}
            // Set inside the conditions below. It records whether the child matched the standard
            // UDDI name, as opposed to an alternate name registered in the mapping.
            boolean extractorDeserializer_eninsite = false;
            

		// Loads the current child start token into dataToken so that child deserializers receive
		// it.
		dataTokenizer.readToken(dataToken);// Read current token

		// Accepts tModelKey in urn:uddi-org:api_v2, or any element the mapping registers as a
		// substitute for it. Both branches read the content as a string and then advance state to
		// the next non-whitespace token.
		if (state != Tokenizer.END_TOKEN &&
            (((extractorDeserializer_eninsite = ("tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))) ||
            mapping.containsKey(new DeserializationMappingKey(
        new QName("urn:uddi-org:api_v2", "tModelKey"),
        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())
      )))){
            if (extractorDeserializer_eninsite) {
                tModelKey = StringDeserializer.deserialize(dataTokenizer, dataToken);
                dataObject.setTModelKey(tModelKey);


                        state = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(dataToken);
            }else{
                    tModelKey = StringDeserializer.deserialize(dataTokenizer, dataToken);
                    dataObject.setTModelKey(tModelKey);
                   
                            state = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(dataToken);    
            }
        }else if (state != Tokenizer.END_TOKEN &&
            (((extractorDeserializer_eninsite = ("tModel".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))) ||
            mapping.containsKey(new DeserializationMappingKey(
        new QName("urn:uddi-org:api_v2", "tModel"),
        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())
      )))){
            if (extractorDeserializer_eninsite) {
                // A standard tModel uses the built-in TModelDeserializer. Otherwise, the
                // deserializer registered in the mapping for the element's actual QName reads it.
                // Either way, state then moves past the child.
                TModelDeserializer tModelDeser2 = TModelDeserializer.getInstance();

                tModel = (TModel)tModelDeser2.deserialize(dataTokenizer, dataToken, mapping);
                dataObject.setTModel(tModel);


                        state = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(dataToken);
            }else{
                    deser = (Deserializer)mapping.get(new DeserializationMappingKey(
                new QName("urn:uddi-org:api_v2", "tModel"),
                new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())
              ));
                    tModel = (TModel)deser.deserialize(dataTokenizer, dataToken, mapping);
                    dataObject.setTModel(tModel);
                   
                            state = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(dataToken);    
            }
        }            if (name == null) {
				// Neither child element is required. The required attributes are checked only
				// after the optional child has been consumed.
				throw new MessageProcessingException("Missing required input attribute (name).");
			}
			if (namespace == null) {
				throw new MessageProcessingException("Missing required input attribute (namespace).");
			}
			// Returned to the caller, which checks that it is the end token.
			return state;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (java.lang.Exception e) {
			throw new MessageProcessingException(e);
		}
	}


	public int deserialize(Tokenizer dataTokenizer, Token dataToken, Map mapping, Binding binding, Vector attributes, int state) throws MessageProcessingException {
		return deserialize(dataTokenizer, dataToken, mapping, binding, attributes , false, state);
	}

	/**
	 * When both contexts are present, the client context mapping overrides the endpoint one. If
	 * the mapping registers a deserializer for binding under the current element's QName, the
	 * whole element goes to that deserializer. Otherwise this class parses it.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token firstValueToken, Class valueType, DeserializationContext ctx, DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null ) {
			mapping = ((Map)serviceEndpointContext.getContextData().get("deserializationMapping"));
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null ) {
			mapping = ((Map)serviceClientContext.getContextData().get("deserializationMapping"));
		}
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
		try {
			if (mapping.containsKey(new DeserializationMappingKey(
		new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "binding"),
		new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())
	))) {
				return ((Deserializer)mapping.get(new DeserializationMappingKey(
		new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "binding"),
		new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())
	))).deserialize(dataTokenizer, firstValueToken, mapping);
			} else {
				return deserialize(dataTokenizer, firstValueToken, mapping);
			}
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Same mechanism identifier as BindingSerializer.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	/**
	 * Needs no configuration.
	 */
	public void init(Configurable configurable) {
	}
}
