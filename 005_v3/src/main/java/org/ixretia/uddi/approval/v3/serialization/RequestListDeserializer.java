/*
 * Reads a requestList XML element into a RequestList: an optional truncated attribute, an optional
 * listDescription child from the uddiclient-core namespace, then zero or more requestInfo children
 * from the approval namespace. The framework entry picks a deserialization mapping from the call
 * context and either hands the element to a mapped deserializer or calls the three-argument
 * deserialize. That method gathers the element's non-xsi attributes and runs the private worker,
 * which consumes truncated, rejects leftovers and reads the children in order, passing the current
 * token type along. The element must end after the last child, or parsing fails.
 */
package org.ixretia.uddi.approval.v3.serialization;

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
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.RequestInfo;
import org.ixretia.uddi.approval.v3.struct.RequestInfoArrayList;
import org.ixretia.uddi.approval.v3.struct.RequestList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.ListDescriptionDeserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.struct.ListDescription;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RequestListDeserializer implements XMLDeserializer, Deserializer {
   /**
    * Shared instance; the class has no fields, so calls share no state.
    */
   public static final RequestListDeserializer deserializer = new RequestListDeserializer();

   public static RequestListDeserializer getInstance() {
      return deserializer;
   }

   public Object deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
      RequestList requestList = new RequestList();
      // Collects the element's attributes that are not in the XML Schema instance namespace, so
      // xsi markers such as a type hint never count as unexpected; each kept attribute is copied
      // into a fresh Attribute.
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
         // tok holds the type of the next non-whitespace token. The worker returns the type
         // reached after the last child it read, and anything other than END_TOKEN means an
         // element this type does not accept.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, requestList, usedAttribute, true, tok);
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
			return requestList;
      } catch (IOException e) {
         throw new org.garnetor.xmlrpc.MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new org.garnetor.xmlrpc.MessageProcessingException(e);
      } catch (Exception e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
      }
   }

	/**
	 * checkAttribute decides whether attributes left over after truncated is taken raise an error.
	 * The public six-argument overload passes false, so its caller deals with leftover attributes
	 * itself.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, RequestList requestList, Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
		try {
			Deserializer deserializer = null;
			ListDescription listDescription = null;
			RequestInfoArrayList requestInfoArrayList = null;
			Boolean truncated = null;
			for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
				Attribute attribute = (Attribute)iterator.next();
				if (attribute.value != null) {
					// Matches truncated only when it has no namespace (null or empty uri). The
					// value becomes a Boolean that is true only for the text true in any letter
					// case, so "TRUE" gives true and "1" gives false.
					if ("truncated".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
						truncated = new Boolean(StringDeserializer.deserialize(attribute.value));
						requestList.setTruncated(truncated);
						// Removing the attribute marks it as used. The break means only the first
						// truncated is taken, so a duplicate stays in the list and, with
						// checkAttribute, triggers the error below.
						iterator.remove();
						break;
					}
				}
			}
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				for (Iterator attributeIterator = usedAttribute.iterator(); attributeIterator.hasNext();) {
					Attribute attribute = (Attribute)attributeIterator.next();
					// Joins the leftovers with commas; for example, two attributes a and b appear
					// as "a, b" in the message.
					if (attributes.length() != 0) {
						attributes = attributes + ", " + attribute.toString();
					} else {
						attributes = attributes + attribute.toString();
					}
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}
			boolean isNotExtension = false;
			// Loads the current token's details so that the tokenizer's namespace and local name
			// can be tested against the expected children.
			dataTokenizer.readToken(token);
			// A listDescription is read either when the element is listDescription in the
			// uddiclient-core namespace, or when the mapping holds a deserializer keyed by that
			// expected name and the actual element name, which lets another element stand in for
			// it. isNotExtension records which case applied.
			if ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = "listDescription".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/uddiclient-core/5.0".equals(dataTokenizer.getNamespace())) || (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
				if (isNotExtension) {
					listDescription = (ListDescription)ListDescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
					requestList.setListDescription(listDescription);
					// After each child the next non-whitespace token is fetched and read, so the
					// following test sees the next element or the end.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					listDescription = (ListDescription)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
					requestList.setListDescription(listDescription);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}
			if ((tok != Tokenizer.END_TOKEN) && (isNotExtension = "requestInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "requestInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// Repeats while the element is requestInfo in the approval namespace or the
				// mapping yields a deserializer for it. The default match is tested first, so the
				// mapped lookup only runs, and only updates deserializer, when the element is not
				// the default one.
				while ((tok != Tokenizer.END_TOKEN) && (isNotExtension = "requestInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace())) || (deserializer = ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "requestInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) != null) {
					// The list is created on the first item; if no requestInfo child is read,
					// setRequestInfoArrayList is never called.
					if (requestInfoArrayList == null) {
						requestInfoArrayList = new RequestInfoArrayList();
					}
					if (isNotExtension) {
						requestInfoArrayList.add((RequestInfo)RequestInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					} else {
						requestInfoArrayList.add((RequestInfo)deserializer.deserialize(dataTokenizer, token, mapping));
					}
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				requestList.setRequestInfoArrayList(requestInfoArrayList);
			}
			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Runs the worker without rejecting leftover attributes: the caller supplies the attribute
	 * pool and the current token type, and gets back the token type after the last child.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, RequestList requestList, Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, requestList, usedAttribute, false, tok);
	}

   /**
    * Framework entry. The mapping is chosen as in the serializers: a client context's result
    * replaces the endpoint's, and the static default is used when the final value is null. The key
    * pairs the requestList name with the current element's name, so a mapped deserializer can take
    * over a differently named element.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {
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
         if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "requestList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "requestList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
         } else {
            return deserialize(dataTokenizer, token, mapping);
         }
      } catch (TokenizerException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
      }
   }

	/**
	 * Returns the same mechanism type string as the serializers in this package.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {
	}

}
