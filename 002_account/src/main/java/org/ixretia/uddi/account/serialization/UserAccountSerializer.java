/*
 * Writes a UserAccount as one XML element in the account namespace, with one child element per
 * field that is present. The framework entry point picks a serialization mapping table from the
 * current service client or endpoint context, or a built-in default. It then either hands the
 * object to an override serializer registered for its class and element, or calls the
 * five-argument serialize here. That method opens the element, binds the namespace, runs
 * serializeAttribute and then serializeBody, and closes the element. serializeBody emits the
 * fields in a fixed order and passes the same mapping table down to nested property serializers.
 */
package org.ixretia.uddi.account.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.account.struct.Property;
import org.ixretia.uddi.account.struct.PropertyArrayList;
import org.ixretia.uddi.account.struct.PropertyArrayListIterator;
import org.ixretia.uddi.account.struct.UserAccount;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.ServiceClientContext;

/**
 * Implements two interfaces: XMLSerializer for calls from the framework, which carry a context and
 * a chain, and the project's Serializer, whose five-argument serialize is the form that mapping
 * overrides and parent serializers call. That lets one object sit in either role, and the class
 * keeps no per-call state, so one instance can serve every call.
 */
public class UserAccountSerializer implements XMLSerializer, Serializer {
	/**
	 * Shared instance returned by getInstance; because the class has no fields, reusing it across
	 * calls carries no state from one serialization to the next.
	 */
	public static final UserAccountSerializer serializer = new UserAccountSerializer();

	/**
	 * Returns the shared instance rather than a new one; the constructor is still the implicit
	 * public one, so callers can create others.
	 */
	public static UserAccountSerializer getInstance() {
		return serializer;
	}

	/**
	 * Framework entry point: resolves which mapping table applies to this call, then lets any
	 * override registered for the object's class and the userAccount element write it, or writes
	 * it itself with the default namespace and element name.
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
		// The endpoint context is read first, so on the service side its serializationMapping
		// entry becomes the candidate table.
		org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}
		// The client context is read second and, when present, replaces whatever the endpoint step
		// found, even with null. For example, if the endpoint holds table A and a client context
		// exists with no serializationMapping entry, mapping becomes null here and the default
		// table below is used instead of A.
		ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}
		// The default table applies when neither context exists or neither holds an entry, so
		// mapping is never null past this point and the lookups below cannot fail on it.
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue serializationMappingValue = null;
		// The key pairs the exact runtime class name with the userAccount QName. A subclass of
		// UserAccount therefore needs its own entry, since it does not match an entry made for the
		// base class.
		if ((serializationMappingValue = (SerializationMappingValue) (mapping.get(new SerializationMappingKey(data.getClass().getName(),
				new QName("http://ixretia.com/uddi/account/5.0", "userAccount"))))) != null) {
			// The override decides the element name as well as the writer: the QName stored in the
			// mapping value replaces userAccount, and the override receives the same table for its
			// own nested lookups.
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			// With no override, this class writes the object under the default userAccount element
			// in the account namespace, passing the resolved table on for property items.
			serialize(dataWriter, data, "http://ixretia.com/uddi/account/5.0", "userAccount", mapping);
		}
	}

	/**
	 * Writes a complete element for one UserAccount. Both the framework path and parent
	 * serializers that hold this object as a child reach it, each choosing the element name
	 * through namespace and localName.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		// Throws ClassCastException when data is not a UserAccount; that exception is not an
		// IOException, so the catch below lets it pass up unchanged.
		UserAccount uddiObject = (UserAccount) data;
		try {
			// enter opens the element that leave closes. Everything that serializeAttribute and
			// serializeBody write falls between the two and so becomes content of this element.
			dataWriter.enter(namespace, localName);
			// Binds the namespace to the empty prefix, making it the default namespace of this
			// element. The children, all written in the same account namespace, then need no
			// prefix of their own.
			dataWriter.setPrefixForNamespace("", namespace);
			// Attributes must come before the body, because once child elements are written the
			// open tag can no longer take attributes.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			// Wraps any writer IOException in MessageCreatingException, the only checked exception
			// this method declares. Callers of serializeBody that go through this method therefore
			// never see a raw IOException.
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * Writes no attributes at all, so the element carries only the namespace binding made just
	 * before the call. The hook still receives the object and the table.
	 */
	public void serializeAttribute(TokenWriter dataWriter, UserAccount uddiObject, String namespace, String localName, Map mapping)
			throws MessageCreatingException {
	}

	/**
	 * Emits the child elements in a fixed sequence, and the XML children appear in exactly the
	 * order of the blocks below, so moving a block reorders the output. Each block writes its
	 * field only when Helper.isNull rejects the value, so a missing field leaves no element rather
	 * than an empty one. When called directly rather than through serialize, an IOException
	 * escapes unwrapped.
	 */
	public void serializeBody(TokenWriter dataWriter, UserAccount uddiObject, String namespace, String localName, Map mapping)
			throws MessageCreatingException, IOException {
		// loginName is the first child. Like each String field below, it goes out through
		// StringSerializer under an element named after the field in the account namespace.
		String loginName = uddiObject.getLoginName();
		if (!org.ixretia.uddi.account.util.Helper.isNull(loginName)) {
			if (mapping
					.containsKey(new SerializationMappingKey(loginName.getClass().getName(), new QName(
							"http://ixretia.com/uddi/account/5.0", "loginName")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(loginName.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "loginName"))));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, loginName, "http://ixretia.com/uddi/account/5.0",
						"loginName");
			} else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, loginName, "http://ixretia.com/uddi/account/5.0",
						"loginName");
			}
		}
		// password is written as whatever string the object holds, straight after loginName,
		// through the same StringSerializer path; this class does nothing extra to its value.
		String password = uddiObject.getPassword();
		if (!org.ixretia.uddi.account.util.Helper.isNull(password)) {
			if (mapping
					.containsKey(new SerializationMappingKey(password.getClass().getName(), new QName(
							"http://ixretia.com/uddi/account/5.0", "password")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(password.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "password"))));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, password, "http://ixretia.com/uddi/account/5.0",
						"password");
			} else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, password, "http://ixretia.com/uddi/account/5.0",
						"password");
			}
		}
		// email follows the credentials. Its element name is the fixed literal here, so renaming
		// the getter does not change the XML.
		String email = uddiObject.getEmail();
		if (!org.ixretia.uddi.account.util.Helper.isNull(email)) {
			if (mapping
					.containsKey(new SerializationMappingKey(email.getClass().getName(), new QName(
							"http://ixretia.com/uddi/account/5.0", "email")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(email.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "email"))));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, email, "http://ixretia.com/uddi/account/5.0",
						"email");
			} else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, email, "http://ixretia.com/uddi/account/5.0",
						"email");
			}
		}
		// fullName, description and languageCode follow as separate optional string children, each
		// guarded on its own, so any one can be absent while the others are written.
		String fullName = uddiObject.getFullName();
		if (!org.ixretia.uddi.account.util.Helper.isNull(fullName)) {
			if (mapping
					.containsKey(new SerializationMappingKey(fullName.getClass().getName(), new QName(
							"http://ixretia.com/uddi/account/5.0", "fullName")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(fullName.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "fullName"))));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, fullName, "http://ixretia.com/uddi/account/5.0",
						"fullName");
			} else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, fullName, "http://ixretia.com/uddi/account/5.0",
						"fullName");
			}
		}
		// description goes through the same String path as the other text fields, so its text is
		// passed to StringSerializer unchanged.
		String description = uddiObject.getDescription();
		if (!org.ixretia.uddi.account.util.Helper.isNull(description)) {
			if (mapping.containsKey(new SerializationMappingKey(description.getClass().getName(), new QName(
					"http://ixretia.com/uddi/account/5.0", "description")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(description.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "description"))));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, description, "http://ixretia.com/uddi/account/5.0",
						"description");
			} else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, description, "http://ixretia.com/uddi/account/5.0",
						"description");
			}
		}
		// languageCode is sent as a plain string element; this class does not check its format.
		String languageCode = uddiObject.getLanguageCode();
		if (!org.ixretia.uddi.account.util.Helper.isNull(languageCode)) {
			if (mapping.containsKey(new SerializationMappingKey(languageCode.getClass().getName(), new QName(
					"http://ixretia.com/uddi/account/5.0", "languageCode")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(languageCode.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "languageCode"))));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, languageCode, "http://ixretia.com/uddi/account/5.0",
						"languageCode");
			} else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, languageCode, "http://ixretia.com/uddi/account/5.0",
						"languageCode");
			}
		}
		// businessName comes next, still in the account namespace bound as default above.
		String businessName = uddiObject.getBusinessName();
		if (!org.ixretia.uddi.account.util.Helper.isNull(businessName)) {
			if (mapping.containsKey(new SerializationMappingKey(businessName.getClass().getName(), new QName(
					"http://ixretia.com/uddi/account/5.0", "businessName")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(businessName.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "businessName"))));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, businessName, "http://ixretia.com/uddi/account/5.0",
						"businessName");
			} else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, businessName, "http://ixretia.com/uddi/account/5.0",
						"businessName");
			}
		}
		// phone and alternatePhone are independent. alternatePhone is written even when phone is
		// absent, since each has its own null check.
		String phone = uddiObject.getPhone();
		if (!org.ixretia.uddi.account.util.Helper.isNull(phone)) {
			if (mapping
					.containsKey(new SerializationMappingKey(phone.getClass().getName(), new QName(
							"http://ixretia.com/uddi/account/5.0", "phone")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(phone.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "phone"))));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, phone, "http://ixretia.com/uddi/account/5.0",
						"phone");
			} else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, phone, "http://ixretia.com/uddi/account/5.0",
						"phone");
			}
		}
		// alternatePhone is emitted right after phone, keeping the two phone children next to each
		// other in the output.
		String alternatePhone = uddiObject.getAlternatePhone();
		if (!org.ixretia.uddi.account.util.Helper.isNull(alternatePhone)) {
			if (mapping.containsKey(new SerializationMappingKey(alternatePhone.getClass().getName(), new QName(
					"http://ixretia.com/uddi/account/5.0", "alternatePhone")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(alternatePhone.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "alternatePhone"))));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, alternatePhone, "http://ixretia.com/uddi/account/5.0",
						"alternatePhone");
			} else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, alternatePhone, "http://ixretia.com/uddi/account/5.0",
						"alternatePhone");
			}
		}
		// The postal fields address, city, stateProvince, country and zip follow in that order,
		// each an optional string child written by StringSerializer.
		String address = uddiObject.getAddress();
		if (!org.ixretia.uddi.account.util.Helper.isNull(address)) {
			if (mapping
					.containsKey(new SerializationMappingKey(address.getClass().getName(), new QName(
							"http://ixretia.com/uddi/account/5.0", "address")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(address.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "address"))));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, address, "http://ixretia.com/uddi/account/5.0",
						"address");
			} else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, address, "http://ixretia.com/uddi/account/5.0",
						"address");
			}
		}
		// city is written only when present; a missing city leaves the other postal children
		// unaffected.
		String city = uddiObject.getCity();
		if (!org.ixretia.uddi.account.util.Helper.isNull(city)) {
			if (mapping
					.containsKey(new SerializationMappingKey(city.getClass().getName(), new QName(
							"http://ixretia.com/uddi/account/5.0", "city")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(city.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "city"))));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, city, "http://ixretia.com/uddi/account/5.0",
						"city");
			} else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, city, "http://ixretia.com/uddi/account/5.0",
						"city");
			}
		}
		// stateProvince sits between city and country in the output order.
		String stateProvince = uddiObject.getStateProvince();
		if (!org.ixretia.uddi.account.util.Helper.isNull(stateProvince)) {
			if (mapping.containsKey(new SerializationMappingKey(stateProvince.getClass().getName(), new QName(
					"http://ixretia.com/uddi/account/5.0", "stateProvince")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(stateProvince.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "stateProvince"))));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, stateProvince, "http://ixretia.com/uddi/account/5.0",
						"stateProvince");
			} else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, stateProvince, "http://ixretia.com/uddi/account/5.0",
						"stateProvince");
			}
		}
		// country precedes zip; the element order here is address, city, stateProvince, country,
		// zip.
		String country = uddiObject.getCountry();
		if (!org.ixretia.uddi.account.util.Helper.isNull(country)) {
			if (mapping
					.containsKey(new SerializationMappingKey(country.getClass().getName(), new QName(
							"http://ixretia.com/uddi/account/5.0", "country")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(country.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "country"))));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, country, "http://ixretia.com/uddi/account/5.0",
						"country");
			} else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, country, "http://ixretia.com/uddi/account/5.0",
						"country");
			}
		}
		// zip is the last string field before the typed fields begin.
		String zip = uddiObject.getZip();
		if (!org.ixretia.uddi.account.util.Helper.isNull(zip)) {
			if (mapping
					.containsKey(new SerializationMappingKey(zip.getClass().getName(), new QName(
							"http://ixretia.com/uddi/account/5.0", "zip")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(zip.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "zip"))));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, zip, "http://ixretia.com/uddi/account/5.0",
						"zip");
			} else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, zip, "http://ixretia.com/uddi/account/5.0",
						"zip");
			}
		}
		// expiration is the first non-string field and goes through DateSerializer instead of
		// StringSerializer, so its text form is whatever that serializer produces for a
		// java.util.Date.
		java.util.Date expiration = uddiObject.getExpiration();
		if (!org.ixretia.uddi.account.util.Helper.isNull(expiration)) {
			if (mapping.containsKey(new SerializationMappingKey(expiration.getClass().getName(), new QName(
					"http://ixretia.com/uddi/account/5.0", "expiration")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(expiration.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "expiration"))));
				org.ixretia.uddi.client.serialization.DateSerializer.serialize(dataWriter, expiration, "http://ixretia.com/uddi/account/5.0",
						"expiration");
			} else {
				org.ixretia.uddi.client.serialization.DateSerializer.serialize(dataWriter, expiration, "http://ixretia.com/uddi/account/5.0",
						"expiration");
			}
		}
		// The Boolean flags expires, external and blocked are written by BooleanSerializer in that
		// order. Each is a boxed Boolean, so it can be absent, which the isNull guard handles.
		Boolean expires = uddiObject.getExpires();
		if (!org.ixretia.uddi.account.util.Helper.isNull(expires)) {
			if (mapping.containsKey(new SerializationMappingKey(expires.getClass().getName(), new QName(
					"http://ixretia.com/uddi/account/5.0", "expires")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(expires.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "expires"))));
				org.ixretia.uddi.client.serialization.BooleanSerializer.serialize(dataWriter, expires, "http://ixretia.com/uddi/account/5.0",
						"expires");
			} else {
				org.ixretia.uddi.client.serialization.BooleanSerializer.serialize(dataWriter, expires, "http://ixretia.com/uddi/account/5.0",
						"expires");
			}
		}
		// external follows expires and is guarded on its own, so it can be written when expires is
		// missing.
		Boolean external = uddiObject.getExternal();
		if (!org.ixretia.uddi.account.util.Helper.isNull(external)) {
			if (mapping.containsKey(new SerializationMappingKey(external.getClass().getName(), new QName(
					"http://ixretia.com/uddi/account/5.0", "external")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(external.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "external"))));
				org.ixretia.uddi.client.serialization.BooleanSerializer.serialize(dataWriter, external, "http://ixretia.com/uddi/account/5.0",
						"external");
			} else {
				org.ixretia.uddi.client.serialization.BooleanSerializer.serialize(dataWriter, external, "http://ixretia.com/uddi/account/5.0",
						"external");
			}
		}
		// blocked is the last Boolean flag, written just before the repeated property elements.
		Boolean blocked = uddiObject.getBlocked();
		if (!org.ixretia.uddi.account.util.Helper.isNull(blocked)) {
			if (mapping.containsKey(new SerializationMappingKey(blocked.getClass().getName(), new QName(
					"http://ixretia.com/uddi/account/5.0", "blocked")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(blocked.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "blocked"))));
				org.ixretia.uddi.client.serialization.BooleanSerializer.serialize(dataWriter, blocked, "http://ixretia.com/uddi/account/5.0",
						"blocked");
			} else {
				org.ixretia.uddi.client.serialization.BooleanSerializer.serialize(dataWriter, blocked, "http://ixretia.com/uddi/account/5.0",
						"blocked");
			}
		}
		// Properties are written as a run of repeated property elements, one per list item, placed
		// between the Boolean flags and the limit fields.
		PropertyArrayList propertyArrayList = uddiObject.getPropertyArrayList();
		if (!org.ixretia.uddi.account.util.Helper.isNull(propertyArrayList)) {
			// An empty list writes nothing, just like a null list, so the output cannot tell the
			// two cases apart.
			if (propertyArrayList.size() > 0) {
				// These locals are declared once outside the loop and reassigned for every item
				// that has an override, so a value set by one item is never read by a later one.
				Serializer serializer = null;
				String namespaceURI = null;
				String localPart = null;
				SerializationMappingValue serializationMappingValue = null;
				PropertyArrayListIterator iterator = propertyArrayList.propertyArrayListIterator();
				while (iterator.hasNext()) {
					// Each item is looked up by its own runtime class, so items in one list can go
					// to different serializers. A null item would make getClass throw
					// NullPointerException.
					Property item = iterator.next();
					if ((serializationMappingValue = (SerializationMappingValue) (mapping.get(new SerializationMappingKey(
							item.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "property"))))) != null) {
						// An override for an item writes it under the element name from its
						// mapping value, possibly not property, and receives the same table for
						// deeper lookups.
						serializer = serializationMappingValue.getSerializer();
						namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
						localPart = serializationMappingValue.getElement().getLocalPart();
						serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
					} else {
						// Without an override, the item goes to PropertySerializer's shared
						// instance under the default property element, with the same table passed
						// down.
						PropertySerializer.getInstance()
								.serialize(dataWriter, item, "http://ixretia.com/uddi/account/5.0", "property", mapping);
					}
				}
			}
		}
		// The limit fields businessesLimit, servicesLimit, bindingsLimit, tModelsLimit,
		// assertionsLimit and subscriptionsLimit follow the properties in that order, each a boxed
		// Integer written by IntegerSerializer when present.
		Integer businessesLimit = uddiObject.getBusinessesLimit();
		if (!org.ixretia.uddi.account.util.Helper.isNull(businessesLimit)) {
			if (mapping.containsKey(new SerializationMappingKey(businessesLimit.getClass().getName(), new QName(
					"http://ixretia.com/uddi/account/5.0", "businessesLimit")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(businessesLimit.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "businessesLimit"))));
				org.ixretia.uddi.client.serialization.IntegerSerializer.serialize(dataWriter, businessesLimit, "http://ixretia.com/uddi/account/5.0",
						"businessesLimit");
			} else {
				org.ixretia.uddi.client.serialization.IntegerSerializer.serialize(dataWriter, businessesLimit, "http://ixretia.com/uddi/account/5.0",
						"businessesLimit");
			}
		}
		// servicesLimit is written only when present, regardless of whether businessesLimit was
		// written.
		Integer servicesLimit = uddiObject.getServicesLimit();
		if (!org.ixretia.uddi.account.util.Helper.isNull(servicesLimit)) {
			if (mapping.containsKey(new SerializationMappingKey(servicesLimit.getClass().getName(), new QName(
					"http://ixretia.com/uddi/account/5.0", "servicesLimit")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(servicesLimit.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "servicesLimit"))));
				org.ixretia.uddi.client.serialization.IntegerSerializer.serialize(dataWriter, servicesLimit, "http://ixretia.com/uddi/account/5.0",
						"servicesLimit");
			} else {
				org.ixretia.uddi.client.serialization.IntegerSerializer.serialize(dataWriter, servicesLimit, "http://ixretia.com/uddi/account/5.0",
						"servicesLimit");
			}
		}
		// bindingsLimit follows servicesLimit, using the same IntegerSerializer path.
		Integer bindingsLimit = uddiObject.getBindingsLimit();
		if (!org.ixretia.uddi.account.util.Helper.isNull(bindingsLimit)) {
			if (mapping.containsKey(new SerializationMappingKey(bindingsLimit.getClass().getName(), new QName(
					"http://ixretia.com/uddi/account/5.0", "bindingsLimit")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(bindingsLimit.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "bindingsLimit"))));
				org.ixretia.uddi.client.serialization.IntegerSerializer.serialize(dataWriter, bindingsLimit, "http://ixretia.com/uddi/account/5.0",
						"bindingsLimit");
			} else {
				org.ixretia.uddi.client.serialization.IntegerSerializer.serialize(dataWriter, bindingsLimit, "http://ixretia.com/uddi/account/5.0",
						"bindingsLimit");
			}
		}
		// The element name tModelsLimit is spelled exactly as the literal here, with its capital
		// M, which differs from the getter name.
		Integer tModelsLimit = uddiObject.getTModelsLimit();
		if (!org.ixretia.uddi.account.util.Helper.isNull(tModelsLimit)) {
			if (mapping.containsKey(new SerializationMappingKey(tModelsLimit.getClass().getName(), new QName(
					"http://ixretia.com/uddi/account/5.0", "tModelsLimit")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(tModelsLimit.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "tModelsLimit"))));
				org.ixretia.uddi.client.serialization.IntegerSerializer.serialize(dataWriter, tModelsLimit, "http://ixretia.com/uddi/account/5.0",
						"tModelsLimit");
			} else {
				org.ixretia.uddi.client.serialization.IntegerSerializer.serialize(dataWriter, tModelsLimit, "http://ixretia.com/uddi/account/5.0",
						"tModelsLimit");
			}
		}
		// assertionsLimit comes after tModelsLimit in the output.
		Integer assertionsLimit = uddiObject.getAssertionsLimit();
		if (!org.ixretia.uddi.account.util.Helper.isNull(assertionsLimit)) {
			if (mapping.containsKey(new SerializationMappingKey(assertionsLimit.getClass().getName(), new QName(
					"http://ixretia.com/uddi/account/5.0", "assertionsLimit")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(assertionsLimit.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "assertionsLimit"))));
				org.ixretia.uddi.client.serialization.IntegerSerializer.serialize(dataWriter, assertionsLimit, "http://ixretia.com/uddi/account/5.0",
						"assertionsLimit");
			} else {
				org.ixretia.uddi.client.serialization.IntegerSerializer.serialize(dataWriter, assertionsLimit, "http://ixretia.com/uddi/account/5.0",
						"assertionsLimit");
			}
		}
		// subscriptionsLimit is the last of the Integer limits.
		Integer subscriptionsLimit = uddiObject.getSubscriptionsLimit();
		if (!org.ixretia.uddi.account.util.Helper.isNull(subscriptionsLimit)) {
			if (mapping.containsKey(new SerializationMappingKey(subscriptionsLimit.getClass().getName(), new QName(
					"http://ixretia.com/uddi/account/5.0", "subscriptionsLimit")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(subscriptionsLimit.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "subscriptionsLimit"))));
				org.ixretia.uddi.client.serialization.IntegerSerializer.serialize(dataWriter, subscriptionsLimit, "http://ixretia.com/uddi/account/5.0",
						"subscriptionsLimit");
			} else {
				org.ixretia.uddi.client.serialization.IntegerSerializer.serialize(dataWriter, subscriptionsLimit, "http://ixretia.com/uddi/account/5.0",
						"subscriptionsLimit");
			}
		}
		// lastLoginTime is the final child element and, like expiration, goes through
		// DateSerializer.
		java.util.Date lastLoginTime = uddiObject.getLastLoginTime();
		if (!org.ixretia.uddi.account.util.Helper.isNull(lastLoginTime)) {
			if (mapping.containsKey(new SerializationMappingKey(lastLoginTime.getClass().getName(), new QName(
					"http://ixretia.com/uddi/account/5.0", "lastLoginTime")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping
						.get(new SerializationMappingKey(lastLoginTime.getClass().getName(), new QName(
								"http://ixretia.com/uddi/account/5.0", "lastLoginTime"))));
				org.ixretia.uddi.client.serialization.DateSerializer.serialize(dataWriter, lastLoginTime, "http://ixretia.com/uddi/account/5.0",
						"lastLoginTime");
			} else {
				org.ixretia.uddi.client.serialization.DateSerializer.serialize(dataWriter, lastLoginTime, "http://ixretia.com/uddi/account/5.0",
						"lastLoginTime");
			}
		}
	}

	/**
	 * Does nothing, so serializing a UserAccount on the framework path records no references ahead
	 * of time.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	/**
	 * Ignores the configuration it is given; the instance behaves the same whether or not init is
	 * called.
	 */
	public void init(Configurable configurable) {
	}

	/**
	 * Returns a fixed identifier string; every instance reports the same value.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
