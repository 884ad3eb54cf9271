/*
 * Turns one user-account XML element into a UserAccount object, reading its child elements from a
 * token stream and also serving as the framework's XMLDeserializer for that element. The framework
 * entry point picks a mapping table from the current endpoint or client context, falling back to
 * ExtensionMapping's default. If the table names a replacement deserializer for the element, the
 * whole element goes to it; otherwise the three-argument method rejects stray attributes and walks
 * the children. The children are read in one fixed order, either under their own account-namespace
 * names or under substitute names listed in the mapping. The walk stops at the first token that
 * fits no remaining slot, and the caller then checks that this token is the element's end.
 */
package org.ixretia.uddi.account.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Date;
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
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.account.struct.Property;
import org.ixretia.uddi.account.struct.PropertyArrayList;
import org.ixretia.uddi.account.struct.UserAccount;
import org.ixretia.uddi.client.serialization.DateDeserializer;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Stateless apart from the shared instance below, so one object can serve every parse; all
 * per-parse state lives in locals and parameters.
 */
public class UserAccountDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance handed out by getInstance; holding no fields, it can be reused across calls.
     */
    public static final UserAccountDeserializer deserializer = new UserAccountDeserializer();

    public static UserAccountDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Entry point used once the mapping is known: builds a fresh UserAccount, collects the
     * attributes that must be rejected, parses the children, and insists that parsing ends exactly
     * at the element's end token.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        UserAccount userAccount = new UserAccount();
        // Only attributes outside the XML Schema instance namespace land here, so xsi:type or
        // xsi:nil pass silently while any other attribute, such as a plain id="7", later aborts
        // the parse.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // The constant is on the left, so an attribute whose uri is null counts as non-XSI and
            // is copied, not skipped.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // A copy is kept rather than the Attribute itself, so the list holds its own
                // values however the tokenizer treats the original object afterwards.
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }
        try {
            // Moves from the start tag to the first meaningful child token; the returned code is
            // what every slot check compares with Tokenizer.END_TOKEN.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // Passing true turns on the attribute rejection, which the public int overload
            // switches off.
            tok = deserialize(dataTokenizer, token, mapping, userAccount, usedAttribute, true, tok);
            // Anything left after the last slot (an unknown child, a child out of order, or a
            // repeated one) reaches here as a non-end token. For example, a second loginName after
            // the first matches none of the later slots, so it lands here and the whole parse
            // fails.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            // Returned only after the end token is confirmed, so a partly filled account never
            // reaches the caller.
            return userAccount;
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
     * Does the real work for both callers: optionally rejects attributes, then fills each field
     * slot in fixed order and returns the token code that stopped it. It does not check that this
     * code is END_TOKEN; the caller does. The userAccount passed in is filled in place.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, UserAccount userAccount, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            // Set only inside the property loop's condition, to the mapped deserializer for a
            // substitute property element.
            Deserializer deserializer = null;
            // These locals start out null on every call and record which slots this call actually
            // read; the required-field checks at the end test them, not userAccount, so a value
            // already set on a passed-in account does not satisfy them.
            String loginName = null;
            String password = null;
            String email = null;
            String fullName = null;
            String description = null;
            String languageCode = null;
            String businessName = null;
            String phone = null;
            String alternatePhone = null;
            String address = null;
            String city = null;
            String stateProvince = null;
            String country = null;
            String zip = null;
            Date expiration = null;
            Boolean expires = null;
            Boolean external = null;
            Boolean blocked = null;
            PropertyArrayList propertyArrayList = null;
            Integer businessesLimit = null;
            Integer servicesLimit = null;
            Integer bindingsLimit = null;
            Integer tModelsLimit = null;
            Integer assertionsLimit = null;
            Integer subscriptionsLimit = null;
            Date lastLoginTime = null;
            // Runs only when the caller asked for it and at least one non-XSI attribute was
            // collected; an empty list skips the whole block.
            if (checkAttribute && usedAttribute.size() != 0) {
                // The attributes are joined with ", ", none before the first: for two attributes a
                // and b the text becomes "a, b".
                String attributes = "";
                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    Attribute attribute = (Attribute)iterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    }
                    else {
                        attributes = attributes + attribute.toString();
                    }
                }
                // Fails before any child is read, so a rejected element never partly fills the
                // account.
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            // Shows which branch matched, the account-namespace name (true) or a substitute listed
            // in the mapping (false); it is reassigned in each slot test that gets past the
            // END_TOKEN check.
            boolean isNotExtension = false;
            // Loads the current token into the shared Token before the first slot test, since each
            // value reader receives that Token along with the tokenizer.
            dataTokenizer.readToken(token);
            // Slot test pattern repeated for every field: the current element matches when its
            // local name and namespace equal the account namespace and the field name, or when the
            // mapping holds a DeserializationMappingKey pairing the field's own QName with the
            // element's actual QName. Either way at most one element fills the slot, and a slot
            // whose element is absent is simply skipped.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("loginName".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "loginName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                // Both branches read the value the same way, so a substitute element is still
                // parsed as plain text; for plain fields the mapping only decides whether the
                // element is accepted.
                if (isNotExtension) {
                    loginName = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setLoginName(loginName);
                    // After each value the cursor moves to the next meaningful token and the Token
                    // is refreshed; the next slot test depends on both, and skipping them would
                    // leave later slots looking at the element just read.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    loginName = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setLoginName(loginName);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // The password slot is optional: when the element here is not a password, the same
            // token falls through to the email test unchanged.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("password".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "password"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    password = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setPassword(password);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    password = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setPassword(password);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // email is required; if this slot is skipped, the check after the last slot rejects
            // the account.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("email".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "email"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    email = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setEmail(email);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    email = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setEmail(email);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // fullName is required, like loginName and email.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("fullName".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "fullName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    fullName = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setFullName(fullName);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    fullName = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setFullName(fullName);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Optional text slot; the same read, set and advance pattern as above.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("description".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    description = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setDescription(description);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    description = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setDescription(description);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // languageCode is the last required slot; all later slots are optional.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("languageCode".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "languageCode"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    languageCode = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setLanguageCode(languageCode);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    languageCode = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setLanguageCode(languageCode);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // The business name and contact and address slots that follow are optional text
            // fields, read in this order: businessName, phone, alternatePhone, address, city,
            // stateProvince, country, zip.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("businessName".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "businessName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    businessName = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setBusinessName(businessName);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    businessName = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setBusinessName(businessName);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("phone".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "phone"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    phone = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setPhone(phone);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    phone = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setPhone(phone);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("alternatePhone".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "alternatePhone"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    alternatePhone = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setAlternatePhone(alternatePhone);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    alternatePhone = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setAlternatePhone(alternatePhone);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("address".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "address"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    address = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setAddress(address);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    address = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setAddress(address);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("city".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "city"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    city = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setCity(city);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    city = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setCity(city);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("stateProvince".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "stateProvince"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    stateProvince = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setStateProvince(stateProvince);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    stateProvince = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setStateProvince(stateProvince);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("country".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "country"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    country = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setCountry(country);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    country = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setCountry(country);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("zip".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "zip"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    zip = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setZip(zip);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    zip = StringDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setZip(zip);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Date slot: the text is converted by DateDeserializer instead of being kept as a
            // string, and any parse failure it raises is wrapped by the catch blocks below.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("expiration".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "expiration"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    expiration = DateDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setExpiration(expiration);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    expiration = DateDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setExpiration(expiration);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Flag slot built with new Boolean(String), which yields TRUE only for "true" in any
            // letter case; "yes", "1" or empty text all become FALSE, not an error.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("expires".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "expires"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    expires = new Boolean(StringDeserializer.deserialize(dataTokenizer, token));
                    userAccount.setExpires(expires);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    expires = new Boolean(StringDeserializer.deserialize(dataTokenizer, token));
                    userAccount.setExpires(expires);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Same conversion as expires: only case-insensitive "true" sets the flag.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("external".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "external"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    external = new Boolean(StringDeserializer.deserialize(dataTokenizer, token));
                    userAccount.setExternal(external);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    external = new Boolean(StringDeserializer.deserialize(dataTokenizer, token));
                    userAccount.setExternal(external);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Last flag slot before the repeating property list; it uses the same conversion.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("blocked".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "blocked"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    blocked = new Boolean(StringDeserializer.deserialize(dataTokenizer, token));
                    userAccount.setBlocked(blocked);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    blocked = new Boolean(StringDeserializer.deserialize(dataTokenizer, token));
                    userAccount.setBlocked(blocked);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // The property slot can match many consecutive elements, so it loops instead of
            // reading one value. The opening test uses the same name test and mapping lookup as
            // the single slots.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("property".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "property"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Each pass accepts either an account-namespace property element or one whose
                // QName the mapping pairs with the property slot. For a substitute element the
                // same expression stores the mapped deserializer in deserializer for use below.
                while(tok != Tokenizer.END_TOKEN && (isNotExtension = ("property".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "property"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // The list is created on the first accepted element, so no PropertyArrayList
                    // is built when the loop body never runs.
                    if (propertyArrayList == null) {
                        propertyArrayList = new PropertyArrayList();
                    }
                    if (isNotExtension) {
                        // Account-namespace properties go to the shared PropertyDeserializer,
                        // which receives the same mapping so nested substitutions still apply.
                        propertyArrayList.add((Property) PropertyDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    }
                    else {
                        // Substitute elements use whatever deserializer the mapping supplied; its
                        // result must be a Property or the cast fails and the catch below wraps
                        // the ClassCastException.
                        propertyArrayList.add((Property) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // Advancing here keeps the loop test looking at the element after the property
                    // just read; without it the loop would keep matching the same element.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                // Set even when the loop body never ran, in which case the list is null.
                userAccount.setPropertyArrayList(propertyArrayList);
            }
            // Limit slot built with new Integer(String): "25" becomes 25, while "" or "ten" throws
            // NumberFormatException, which the catch below wraps into MessageProcessingException.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("businessesLimit".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "businessesLimit"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    businessesLimit = new Integer(StringDeserializer.deserialize(dataTokenizer, token));
                    userAccount.setBusinessesLimit(businessesLimit);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    businessesLimit = new Integer(StringDeserializer.deserialize(dataTokenizer, token));
                    userAccount.setBusinessesLimit(businessesLimit);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Same integer conversion; a value past the int range such as "3000000000" also throws
            // and aborts the parse.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("servicesLimit".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "servicesLimit"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    servicesLimit = new Integer(StringDeserializer.deserialize(dataTokenizer, token));
                    userAccount.setServicesLimit(servicesLimit);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    servicesLimit = new Integer(StringDeserializer.deserialize(dataTokenizer, token));
                    userAccount.setServicesLimit(servicesLimit);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Integer limit slot, converted and checked like the two above.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("bindingsLimit".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "bindingsLimit"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    bindingsLimit = new Integer(StringDeserializer.deserialize(dataTokenizer, token));
                    userAccount.setBindingsLimit(bindingsLimit);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    bindingsLimit = new Integer(StringDeserializer.deserialize(dataTokenizer, token));
                    userAccount.setBindingsLimit(bindingsLimit);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Integer limit slot; its setter keeps the capital T of the element name.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("tModelsLimit".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "tModelsLimit"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    tModelsLimit = new Integer(StringDeserializer.deserialize(dataTokenizer, token));
                    userAccount.setTModelsLimit(tModelsLimit);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    tModelsLimit = new Integer(StringDeserializer.deserialize(dataTokenizer, token));
                    userAccount.setTModelsLimit(tModelsLimit);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Integer limit slot, same conversion and failure rules.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("assertionsLimit".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "assertionsLimit"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    assertionsLimit = new Integer(StringDeserializer.deserialize(dataTokenizer, token));
                    userAccount.setAssertionsLimit(assertionsLimit);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    assertionsLimit = new Integer(StringDeserializer.deserialize(dataTokenizer, token));
                    userAccount.setAssertionsLimit(assertionsLimit);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Last integer limit slot; only lastLoginTime may follow it.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("subscriptionsLimit".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "subscriptionsLimit"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    subscriptionsLimit = new Integer(StringDeserializer.deserialize(dataTokenizer, token));
                    userAccount.setSubscriptionsLimit(subscriptionsLimit);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    subscriptionsLimit = new Integer(StringDeserializer.deserialize(dataTokenizer, token));
                    userAccount.setSubscriptionsLimit(subscriptionsLimit);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Final slot; whatever token is current after it goes back to the caller to be checked
            // against END_TOKEN.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("lastLoginTime".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "lastLoginTime"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    lastLoginTime = DateDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setLastLoginTime(lastLoginTime);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    lastLoginTime = DateDeserializer.deserialize(dataTokenizer, token);
                    userAccount.setLastLoginTime(lastLoginTime);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // The required-field checks run only after every slot, so a missing loginName is
            // reported even when the rest of the element was read without error.
            if (loginName == null) {
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/account/5.0}loginName).");
            }
            if (email == null) {
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/account/5.0}email).");
            }
            if (fullName == null) {
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/account/5.0}fullName).");
            }
            if (languageCode == null) {
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/account/5.0}languageCode).");
            }
            // Returned as is: END_TOKEN when all children were used, otherwise the code of the
            // first child that fit no slot.
            return tok;
        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
        catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Public form without the attribute rejection: the caller's usedAttribute list is ignored, the
     * caller's UserAccount is filled in place, and the returned token code is left for the caller
     * to check instead of being required to be END_TOKEN.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, UserAccount userAccount, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, userAccount, usedAttribute, false, tok);
    }

    /**
     * Framework entry point: picks the mapping table for this call, then either hands the whole
     * element to a replacement deserializer or uses the built-in reading.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;
        // An endpoint context supplies the mapping stored under "deserializationMapping" in its
        // context data.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        // Checked second, so when a client context exists its entry replaces the endpoint's; if
        // that entry is absent, mapping is null again and the default below applies.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        // Default table used when neither context supplied one, so every later lookup runs against
        // a non-null map.
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            // A mapping entry keyed on the userAccount QName and the current element's QName
            // overrides the built-in parser for the whole element, attributes included.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "userAccount"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // The replacement receives the same mapping, so substitutions inside it keep
                // working.
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "userAccount"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }

            // No replacement is registered, so the built-in reading runs with attribute rejection
            // and the end-token check.
            return deserialize(dataTokenizer, token, mapping);
        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Identifier the framework uses to tell this deserialization mechanism apart from others.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Nothing to configure: the parser keeps no settings, and the mapping is looked up anew on
     * each call.
     */
    public void init(Configurable conf) {
    }
}
