/*
 * Reads a cancelRequest XML element into a new CancelRequest. The framework entry point chooses a
 * mapping table in the same order as the serializers: endpoint context, then client context, then
 * the static table. If a deserializer is registered for the current element it hands the whole
 * element to that deserializer; otherwise it runs the built-in reader. The built-in reader copies
 * the start token's non-XSI attributes into a list and lets RequestBodyDeserializer consume shared
 * content first. It then reads an optional authInfo child and requires the element's end next. The
 * int et carries the current token type from step to step.
 */
package org.ixretia.uddi.approval.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.approval.v3.struct.CancelRequest;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;

/**
 * CancelRequest deserializer.
 */

public class CancelRequestDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Shared instance returned by getInstance; the class declares no instance fields.
	 */
	public final static CancelRequestDeserializer deserializer = new CancelRequestDeserializer();

	/**
	 * Returns instance of <code>CancelRequestDeserializer</code>
	 */
	public static  CancelRequestDeserializer getInstance() {
      return deserializer;
	}


	// implementation of Deserializer interface
	public Object deserialize(Tokenizer dataTokenizer,
						  Token locator,
						  Map deserializationMapping) throws MessageProcessingException {


		// A single object is filled in place, first by the shared step and then by the local step.
		CancelRequest uddiObject = new CancelRequest();
		Vector attributes = new Vector();
		for(int i = 0; i < locator.getAttributeCount(); i++) {

			Attribute o = locator.getAttribute(i);
			// ignore XSI attributes
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(o.uri)) {
				// XSI attributes such as xsi:type are dropped here, so they never count as
				// unexpected. The others are copied into fresh Attribute objects, so the list does
				// not depend on locator, which later readToken calls receive.
				Attribute at = new Attribute();
				o.writeTo(at);
				attributes.add(at);
			}
		}

		try {

			// Skips whitespace after the start tag; the returned token type is passed into each
			// later step.
			int et = SerializationHelper.nextNonWhitespace(dataTokenizer);

			// RequestBodyDeserializer receives the same attribute list and token type. Any
			// attribute it leaves in the list reaches the local check and causes the request to be
			// rejected.
			et = RequestBodyDeserializer.getInstance().deserialize(dataTokenizer, locator, deserializationMapping, uddiObject, attributes, et);
			// Only this call passes verifyAttrs as true; the public six-argument overload passes
			// false.
			et = deserialize(dataTokenizer, locator, deserializationMapping, uddiObject, attributes, true, et);

			// After the optional authInfo, only the end of the element is accepted. For example,
			// an unknown child or a second authInfo fails here with its {namespace}localName in
			// the message.
			if (et != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}

			return uddiObject;
                }
                catch (IOException e) {
			throw new MessageProcessingException(e);
                }
		catch (TokenizerException e) {
			throw new MessageProcessingException(e);
                }
		catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Checks for leftover attributes and reads the optional authInfo child, returning the token
	 * type at which the caller continues.
	 */
	private int deserialize(Tokenizer dataTokenizer,
		   		Token locator,
				Map deserializationMapping,
		   		CancelRequest uddiObject,
				Vector attributes,
	           	       	boolean verifyAttrs,
		   		int et
				) throws MessageProcessingException {

		try {

			Deserializer ds = null;
			String s = null;


			// verify that all attributes have been handled
			if (verifyAttrs && attributes.size() != 0) {
				// Joins the leftover attributes into a message such as "a, b", with no separator
				// before the first one.
				String err = "";
				Iterator it = attributes.iterator();
				while(it.hasNext()) {
					Attribute a = (Attribute)it.next();
					if (err.length() != 0)
						err += ", " + a.toString();
					else
						err += a.toString();
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + err + " in " + locator.toString());
			}


			boolean checkForExtension = false;

			// Loads the current token into locator before the end test, so an empty body returns
			// et unchanged.
			dataTokenizer.readToken(locator);
			if (et == Tokenizer.END_TOKEN)
				return et;

			// The child is accepted either when it is authInfo in the approval namespace, or when
			// the table maps the authInfo slot to the child's actual qualified name. When the name
			// matches directly, short-circuit evaluation means the table is not consulted.
			if ((checkForExtension = ("authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()))) ||  deserializationMapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "authInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {


				if (checkForExtension) {
					s = StringDeserializer.deserialize(dataTokenizer, locator);
					uddiObject.setAuthInfo(s);


					// Moves past the authInfo element and reloads locator, so the caller sees the
					// next token.
					et = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(locator);

				}
				else {
					s = StringDeserializer.deserialize(dataTokenizer, locator);
					uddiObject.setAuthInfo(s);


					et = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(locator);

				}
			}

			// Any other child leaves et unchanged, and the caller's end-token check then rejects
			// it.
			return et;
		}
		catch (TokenizerException e) {
			throw new MessageProcessingException(e);
                }
		catch (Exception e) {
			throw new MessageProcessingException(e);
		}


	}

	/**
	 * Public variant that skips the leftover-attribute check and leaves that check to the caller.
	 */
	public int deserialize(Tokenizer dataTokenizer,
		   		Token locator,
				Map deserializationMapping,
		   		CancelRequest uddiObject,
				Vector attributes,
				int et
				) throws MessageProcessingException {
		return deserialize(dataTokenizer, locator, deserializationMapping, uddiObject, attributes, false, et);
	}

	// implementation of XMLDeserializer interface
	public Object deserialize(Tokenizer dataTokenizer,
		   	          Token locator,
				  Class targetClass,
				  org.garnetor.wasp.serialization.DeserializationContext context,
				  org.garnetor.wasp.serialization.DeserializationChain chain) throws MessageProcessingException {

		        // Starts as null so that the static table applies when no context provides one.
		        Map deserializationMapping = null;

                	// obtain serialization mapping
			org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.
				getServiceEndpointContext();

	           	if (serviceEndpointContext != null)
				deserializationMapping = (Map) serviceEndpointContext.getContextData().get(
					"deserializationMapping");

		   	// Checked after the endpoint context, so a client context replaces the endpoint's
		   	// value, even with null.
		   	org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.
				getServiceClientContext();

			if (serviceClientContext != null)
				deserializationMapping = (Map) serviceClientContext.getContextData().get(
					"deserializationMapping");

			if (deserializationMapping == null)
				deserializationMapping = ExtensionMapping.deserializationMapping;


                try {
		        // The key pairs the cancelRequest slot with the element's actual name, so a
		        // differently named element can be routed to a registered deserializer.
		        if (deserializationMapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "cancelRequest"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

			        Deserializer ds = (Deserializer)deserializationMapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "cancelRequest"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
       	                	return ds.deserialize(dataTokenizer, locator, deserializationMapping);
		        }

			return deserialize(dataTokenizer, locator, deserializationMapping);
                }
                catch (TokenizerException e) {
                        throw new MessageProcessingException(e);
                }
	}

	public String getMechanismType() {
                return "ixretia:xmlser/1.0";
        }

        public void init(Configurable conf) {
       	}
}
