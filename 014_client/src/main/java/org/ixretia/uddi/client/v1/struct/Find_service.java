/*
 * Holds the parameters of a UDDI find_service request (generic, business key, optional authInfo,
 * find qualifiers, name, category bag, tModel keys and a row limit) and converts it to and from
 * XML in the urn:uddi-org:api namespace. Setters trim and check values as they store them: keys
 * must have the textual UUID form. Over-long values either raise InvalidParameterException or are
 * cut to length, depending on Constants.SERVER_FLAG or the current UDDIVersion. All toXML and
 * fromXML overloads hand off to Helper with the shared Find_serviceSerializer or
 * Find_serviceDeserializer instance and differ only in the source or target type. check()
 * re-verifies required members, and clone, equals and hashCode cover every request field.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.Find_serviceDeserializer;
import org.ixretia.uddi.client.v1.serialization.Find_serviceSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Mutable request object whose fields start with generic "1.0", businessKey "" and every other
 * member null. Each validating setter throws before it assigns, so a rejected value leaves the
 * previous one in place.
 */
public class Find_service extends UDDIObject implements Cloneable, Serializable {

        /**
         * Keeps the field defaults, so generic is "1.0" and businessKey is "". check() accepts
         * both because they are non-null.
         */
        public Find_service() {

        }

        /**
         * Both values go through their validating setters, so null for either throws
         * E_MISSING_REQUIRED_ELEMENT and a malformed businessKey throws E_UNSUPPORTED instead of
         * being stored.
         */
        public Find_service(String generic, String businessKey)
            throws InvalidParameterException {

            setGeneric(generic);
            setBusinessKey(businessKey);
        }

        /**
         * Applies each argument through its setter in parameter order, and the first setter that
         * throws aborts construction. Every optional member accepts null, but generic and
         * businessKey must be non-null.
         */
        public Find_service(
            String generic,
            String businessKey,
            String authInfo,
            StringArrayList findQualifierArrayList,
            String name,
            CategoryBag categoryBag,
            StringArrayList tModelKeyArrayList,
            Integer maxRows)
            throws InvalidParameterException {

            setGeneric(generic);
            setBusinessKey(businessKey);
            setAuthInfo(authInfo);
            setFindQualifierArrayList(findQualifierArrayList);
            setName(name);
            setCategoryBag(categoryBag);
            setTModelKeyArrayList(tModelKeyArrayList);
            setMaxRows(maxRows);
        }

        public String getAuthInfo() {
            return authInfo;
        }

        /**
         * Null is stored as is. Otherwise the value is trimmed, and a blank value becomes the
         * empty string, since only length is checked.
         */
        public void setAuthInfo(String authInfo) throws InvalidParameterException {

            if (authInfo != null) {

                authInfo = authInfo.trim();

                if (authInfo.length() > Constants.L_AUTH_INFO[0]) {

                    // Client mode (SERVER_FLAG not 1) rejects an over-long token with
                    // E_NAME_TOO_LONG, and the message gives the actual and allowed lengths.
                    // Server mode keeps only the first L_AUTH_INFO[0] characters, so with a limit
                    // L a trimmed token of L+5 characters loses its last 5.
                    if (Constants.SERVER_FLAG != 1) {
                        throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                            ResourceBundle.getString("EXC_NameTooLong_P2",
                            new Object[] {String.valueOf(authInfo.length()), String.valueOf(Constants.L_AUTH_INFO[0])}));
                    } else {
                        authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[0]);
                    }
                }
            }
             this.authInfo = authInfo;
        }

        /**
         * Creates the list on first use, so callers need not set one first. The item is appended
         * without trimming or any format check.
         */
        public void addFindQualifier(String item) { //No check performed
            if (findQualifierArrayList == null)
                findQualifierArrayList = new StringArrayList();

            findQualifierArrayList.add(item);
        }

        public StringArrayList getFindQualifierArrayList() {
            return findQualifierArrayList;
        }

        /**
         * Stores the caller's list reference itself, so later changes made through that reference
         * show up in this request.
         */
        public void setFindQualifierArrayList(StringArrayList findQualifierArrayList) { //No check performed
             this.findQualifierArrayList = findQualifierArrayList;
        }

        public String getName() {
            return name;
        }

        /**
         * Null clears the name. Otherwise the value is trimmed, and a result that is empty is
         * rejected with E_UNSUPPORTED, so "   " can never be stored.
         */
        public void setName(String name) throws InvalidParameterException {

            if (name != null) {

                name = name.trim();
                if (name.length() == 0) {
                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_UNSUPPORTED,
                        ResourceBundle.getString("EXC_IsNull_P1", "Name.name")
                    );
                }

                if (name != null) {
                    // The limit is Constants.L_NAME[0]. Client mode throws E_NAME_TOO_LONG with
                    // both lengths, and server mode keeps only the leading L_NAME[0] characters.
                    if (name.length() > Constants.L_NAME[0]) {
                        if (Constants.SERVER_FLAG != 1) {
                            throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                ResourceBundle.getString("EXC_NameTooLong_P2",
                                new Object[] {String.valueOf(name.length()), String.valueOf(Constants.L_NAME[0])}));
                        } else {
                            name = name.substring(0, Constants.L_NAME[0]);
                        }
                    }
                }
            }
             this.name = name;
        }

        public CategoryBag getCategoryBag() {
            return categoryBag;
        }

        /**
         * Stored by reference with no validation; its contents are checked only later, when
         * check() calls categoryBag.check().
         */
        public void setCategoryBag(CategoryBag categoryBag) { //No check performed
             this.categoryBag = categoryBag;
        }

        /**
         * Validates one key by the same rules setTModelKeyArrayList applies to each element, then
         * appends it, creating the list on first use. Null throws E_MISSING_REQUIRED_ELEMENT, and
         * a value that is blank after trimming is appended as the empty string with no further
         * checks.
         */
        public void addTModelKey(String item) throws InvalidParameterException {
            if (item == null) {
                throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item")
                );
            }

            item = item.trim();
            if (item.length() != 0) {

                // Over-long keys are rejected when UDDIVersion.getCurrentVersion() returns -1 or
                // 0. For any other version they are truncated to L_TMODEL_KEY[0] characters and
                // must still pass the prefix and UUID checks below.
                if (item.length() > Constants.L_TMODEL_KEY[0]) {

                    switch (UDDIVersion.getCurrentVersion())
                    {
                        case -1:
                        case 0:

                            throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_UNSUPPORTED,
                                ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey", item}));

                        default:
                            item = item.substring(0, Constants.L_TMODEL_KEY[0]);
                    }
                }

                // The prefix test uses a lower-cased copy, so "UUID:" and "Uuid:" are accepted as
                // well as "uuid:". The original casing is kept unless SERVER_FLAG is 1.
                String tmpitem = item.toLowerCase();
                if (!tmpitem.startsWith("uuid:")) {
                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_UNSUPPORTED,
                        ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey", item}));
                }

                // Drops the five-character prefix; the remainder must be exactly
                // Constants.L_UUID[0] characters long, otherwise E_UNSUPPORTED is thrown with the
                // UUID-length message.
                char[] ch = item.substring(5).toCharArray();
                if (ch.length != Constants.L_UUID[0]) {
                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_UNSUPPORTED,
                        ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }
                // Checks the 8-4-4-4-12 textual UUID layout: indexes 8, 13, 18 and 23 must be
                // hyphens, and every other index must be a hex digit of either case. A letter at
                // index 8 or a 'g' anywhere stops the loop and reports the whole key in
                // E_UNSUPPORTED.
                for (int i = 0; i < ch.length; i++) {
                    switch (i) {
                        case 8:
                        case 13:
                        case 18:
                        case 23:
                            if (ch[i] != '-') {
                                throw new InvalidParameterException(
                                    InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                            }
                            break;
                        default:
                            if (!((ch[i] >= '0' && ch[i] <= '9')
                                || (ch[i] >= 'a' && ch[i] <= 'f')
                                || (ch[i] >= 'A' && ch[i] <='F'))) {
                                throw new InvalidParameterException(
                                    InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                            }
                    }
                }

                // Server mode stores the lower-cased form, so keys that differ only in case become
                // equal strings. Client mode keeps the trimmed input as typed.
                if (Constants.SERVER_FLAG == 1) {
                    item = tmpitem;
                }
            } else {
                item = "";
            }

            // Created lazily, so a request that never receives a key keeps a null list, which
            // check() accepts, whereas an empty non-null list fails it.
            if (tModelKeyArrayList == null) {
                tModelKeyArrayList = new StringArrayList();
            }
            tModelKeyArrayList.add(item);
        }

        public StringArrayList getTModelKeyArrayList() {
            return tModelKeyArrayList;
        }

        /**
         * Builds a fresh list instead of editing the argument, so the caller's list is left
         * untouched and nothing is assigned if any element fails. Null clears the keys. Blank
         * elements stay in place as empty strings, so a list holding "  " and one valid key yields
         * two entries.
         */
        public void setTModelKeyArrayList(StringArrayList tModelKeyArrayList) throws InvalidParameterException {

            if (tModelKeyArrayList != null) {

                String item;
                StringArrayList normalized = new StringArrayList();
                for (StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
                     iterator.hasNext();
                ) {
                    item = iterator.next();
                    item = item.trim();
                    if (item.length() != 0) {

                        // Same version rule as addTModelKey: version -1 or 0 rejects the key, and
                        // other versions truncate it to L_TMODEL_KEY[0] before the format checks.
                        if (item.length() > Constants.L_TMODEL_KEY[0]) {

                            switch (UDDIVersion.getCurrentVersion())
                            {
                                case -1:
                                case 0:

                                    throw new InvalidParameterException(
                                        InvalidParameterErrorCodes.E_UNSUPPORTED,
                                        ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey", item}));

                                default:
                                    item = item.substring(0, Constants.L_TMODEL_KEY[0]);
                            }
                        }

                        // The prefix match ignores case, and the lower-cased copy replaces the
                        // element only when SERVER_FLAG is 1.
                        String tmpitem = item.toLowerCase();
                        if (!tmpitem.startsWith("uuid:")) {
                            throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_UNSUPPORTED,
                                ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"TModelKey", item}));
                        }

                        char[] ch = item.substring(5).toCharArray();
                        if (ch.length != Constants.L_UUID[0]) {
                            throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_UNSUPPORTED,
                                ResourceBundle.getString("EXC_InvalidUUIDLength"));
                        }
                        // Hyphen positions and hex digits are checked as in addTModelKey; the
                        // first bad character ends the whole setter call.
                        for (int i = 0; i < ch.length; i++) {
                            switch (i) {
                                case 8:
                                case 13:
                                case 18:
                                case 23:
                                    if (ch[i] != '-') {
                                        throw new InvalidParameterException(
                                            InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                                    }
                                    break;
                                default:
                                    if (!((ch[i] >= '0' && ch[i] <= '9')
                                        || (ch[i] >= 'a' && ch[i] <= 'f')
                                        || (ch[i] >= 'A' && ch[i] <='F'))) {
                                        throw new InvalidParameterException(
                                            InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                                    }
                            }
                        }

                        if (Constants.SERVER_FLAG == 1) {
                            item = tmpitem;
                        }
                    } else {
                        item = "";
                    }
                    normalized.add(item);
                }
                // The normalized copy replaces the argument only after every element has passed.
                tModelKeyArrayList = normalized;
            }
             this.tModelKeyArrayList = tModelKeyArrayList;
        }

        /**
         * The default gives a request built with the no-argument constructor a non-null generic
         * value for check().
         */
        protected String generic = "1.0";
        /**
         * Optional row limit. The setter stores any value, including null, zero or negative
         * numbers.
         */
        protected Integer maxRows;

        public String getGeneric() {
            return generic;
        }

        /**
         * Only null is rejected; any other string, including an empty one, is stored untrimmed.
         */
        public void setGeneric(String generic) throws InvalidParameterException {

            if (generic == null)
                throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Find_service.generic"));

             this.generic = generic;
        }

        public Integer getMaxRows() {
            return maxRows;
        }

        public void setMaxRows(Integer maxRows) { //No check performed
             this.maxRows = maxRows;
        }

        /**
         * Starts as the empty string, which is the same value setBusinessKey stores for blank
         * input. Null is never stored here because the setter rejects it.
         */
        protected String businessKey = "";

        public String getBusinessKey() {
            return businessKey;
        }

        /**
         * Unlike tModel keys, a business key has no "uuid:" prefix: the trimmed value itself must
         * have the textual UUID form. Null throws E_MISSING_REQUIRED_ELEMENT, and blank input is
         * stored as "".
         */
        public void setBusinessKey(String businessKey) throws InvalidParameterException {

            if (businessKey == null)
                throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Find_service.businessKey"));

            if (businessKey != null) {

                businessKey = businessKey.trim();
                if (businessKey.length() != 0) {

                    // Version -1 or 0 rejects keys longer than Constants.L_BASE_KEY[0]. Later
                    // versions truncate to that length first, and the result can still fail the
                    // UUID length check below.
                    if (businessKey.length() > Constants.L_BASE_KEY[0]) {

                        switch (UDDIVersion.getCurrentVersion())
                        {
                            case -1:
                            case 0:

                                throw new InvalidParameterException(
                                    InvalidParameterErrorCodes.E_UNSUPPORTED,
                                    ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"BaseKey", businessKey}));

                            default:
                                businessKey = businessKey.substring(0, Constants.L_BASE_KEY[0]);
                        }
                    }

                    // The whole key must be exactly L_UUID[0] characters, with hyphens at indexes
                    // 8, 13, 18 and 23 and hex digits everywhere else.
                    char[] ch = businessKey.toCharArray();
                    if (ch.length != Constants.L_UUID[0]) {
                        throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_UNSUPPORTED,
                            ResourceBundle.getString("EXC_InvalidUUIDLength"));
                    }
                    for (int i = 0; i < ch.length; i++) {
                        switch (i) {
                            case 8:
                            case 13:
                            case 18:
                            case 23:
                                if (ch[i] != '-') {
                                    throw new InvalidParameterException(
                                        InvalidParameterErrorCodes.E_UNSUPPORTED, businessKey);
                                }
                                break;
                            default:
                                if (!((ch[i] >= '0' && ch[i] <= '9')
                                    || (ch[i] >= 'a' && ch[i] <= 'f')
                                    || (ch[i] >= 'A' && ch[i] <='F'))) {
                                    throw new InvalidParameterException(
                                        InvalidParameterErrorCodes.E_UNSUPPORTED, businessKey);
                                }
                        }
                    }

                    // Server mode stores the key lower-cased, and client mode keeps the caller's
                    // casing.
                    if (Constants.SERVER_FLAG == 1) {
                        businessKey = businessKey.toLowerCase();
                    }
                } else {
                    businessKey = "";
                }
            }
             this.businessKey = businessKey;
        }

        /**
         * Returns the request as an XML string, using element find_service in namespace
         * urn:uddi-org:api. The other toXML overloads use the same name, namespace and serializer
         * and differ only in where output goes.
         */
        public String toXML() {
            return Helper.serialize(
                        this,
                        "urn:uddi-org:api",
                        "find_service",
                        Find_serviceSerializer.getInstance());
        }

        /**
         * Writes into the caller's buffer instead of returning a new string.
         */
        public void toXML(StringBuffer stringBuffer) {
            Helper.serialize(
                        this,
                        "urn:uddi-org:api",
                        "find_service",
                        Find_serviceSerializer.getInstance(),
                        stringBuffer);
        }

        /**
         * Returns an Element produced against the given DOM Document.
         */
        public Element toXML(Document document) {
            return Helper.serialize(
                        this,
                        "urn:uddi-org:api",
                        "find_service",
                        Find_serviceSerializer.getInstance(),
                        document);
        }

        /**
         * Sends the XML to the caller's Writer instead of returning text.
         */
        public void toXML(Writer writer) {
            Helper.serialize(
                        this,
                        "urn:uddi-org:api",
                        "find_service",
                        Find_serviceSerializer.getInstance(),
                        writer);
        }

        public void toXML(TokenWriter tokenWriter) {
            Helper.serialize(
                        this,
                        "urn:uddi-org:api",
                        "find_service",
                        Find_serviceSerializer.getInstance(),
                        tokenWriter);
        }

        /**
         * Like the plain TokenWriter overload, but also hands the namespacePrefixes map to
         * Helper.serialize.
         */
        public void toXML(TokenWriter tokenWriter, Map namespacePrefixes) {
            Helper.serialize(
                        this,
                        "urn:uddi-org:api",
                        "find_service",
                        Find_serviceSerializer.getInstance(),
                        tokenWriter,
                        namespacePrefixes);
        }

        /**
         * Static counterpart of toXML(): reads XML text through the shared
         * Find_serviceDeserializer, expecting element find_service in urn:uddi-org:api, and casts
         * Helper's result to Find_service.
         */
        public static Find_service fromXML(String xml) throws InvalidParameterException, WrappedException {
            return (Find_service)
                Helper.deserialize(
                    "urn:uddi-org:api",
                    "find_service",
                    Find_serviceDeserializer.getInstance(),
                    xml);
        }

        /**
         * Same deserialization, starting from an existing DOM Element.
         */
        public static Find_service fromXML(Element element) throws InvalidParameterException, WrappedException {
            return (Find_service)
                Helper.deserialize(
                    "urn:uddi-org:api",
                    "find_service",
                    Find_serviceDeserializer.getInstance(),
                    element);
        }

        /**
         * Same deserialization, reading the XML from a character stream.
         */
        public static Find_service fromXML(Reader reader) throws InvalidParameterException, WrappedException {
            return (Find_service)
                Helper.deserialize(
                    "urn:uddi-org:api",
                    "find_service",
                    Find_serviceDeserializer.getInstance(),
                    reader);
        }

        public static Find_service fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
            return (Find_service)
                Helper.deserialize(
                    "urn:uddi-org:api",
                    "find_service",
                    Find_serviceDeserializer.getInstance(),
                    tokenizer);
        }

        /**
         * Like the Tokenizer overload, but also passes the namespaceURIs map to
         * Helper.deserialize.
         */
        public static Find_service fromXML(Tokenizer tokenizer, Map namespaceURIs)
            throws InvalidParameterException, WrappedException {
            return (Find_service)
                Helper.deserialize(
                    "urn:uddi-org:api",
                    "find_service",
                    Find_serviceDeserializer.getInstance(),
                    tokenizer,
                    namespaceURIs);
        }

        /**
         * Runs the superclass checks first, then the category bag's own check. It then requires
         * any present tModel key list to hold at least one entry, and generic and businessKey to
         * be non-null. A null key list passes, but an empty one throws E_MISSING_REQUIRED_ELEMENT.
         */
        public void check() throws InvalidParameterException {
            super.check();
            if (categoryBag != null) {
                categoryBag.check();
            }

            if(tModelKeyArrayList != null && tModelKeyArrayList.size() < 1)
                throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                        ResourceBundle.getString("EXC_IsNull_P1", "Find_service.tModelKeyArrayList"));

            if (generic == null)
                throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Find_service.generic"));

            if (businessKey == null)
                throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Find_service.businessKey"));
        }

        /**
         * Each child collection whose own normalize() returns true is set to null, so it counts as
         * absent afterwards. authInfo, name, generic, maxRows and businessKey are left unchanged.
         */
        public boolean normalize() {
            boolean result = true;

            result = false;

            if (findQualifierArrayList != null) {
                if (findQualifierArrayList.normalize()) {
                    findQualifierArrayList = null;
                } else {
                    result = false;
                }
            }

            result = false;

            if (categoryBag != null) {
                if (categoryBag.normalize()) {
                    categoryBag = null;
                } else {
                    result = false;
                }
            }

            if (tModelKeyArrayList != null) {
                if (tModelKeyArrayList.normalize()) {
                    tModelKeyArrayList = null;
                } else {
                    result = false;
                }
            }

            result = false;
            result = false;
            result = false;

            return result;
        }

        /**
         * super.clone() copies field references, so the three collection members are cloned again
         * to keep edits on the copy from reaching this object. Strings are shared because they are
         * immutable, and maxRows gets its own Integer with the same value.
         */
        public Object clone() throws CloneNotSupportedException {
            Find_service theClone = (Find_service) super.clone();

            if (findQualifierArrayList != null) {
                theClone.findQualifierArrayList = (StringArrayList) findQualifierArrayList.clone();
            }

            if (categoryBag != null) {
                theClone.categoryBag = (CategoryBag) categoryBag.clone();
            }

            if (tModelKeyArrayList != null) {
                theClone.tModelKeyArrayList = (StringArrayList) tModelKeyArrayList.clone();
            }

            if (maxRows != null) {
                theClone.maxRows = new Integer(maxRows.intValue());
            }
            return theClone;
        }

        /**
         * Two requests are equal when all eight fields match, with null matching only null.
         * Collections and the category bag are compared through their own equals.
         */
        public boolean equals(Object o) {

            // self check
            if (this == o) {
                return true;
            }
            if (!(o instanceof Find_service)) {
                return false;
            }

            Find_service other = (Find_service) o;

            if (authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null) {
                return false;
            }
            if (findQualifierArrayList != null ? !findQualifierArrayList.equals(other.findQualifierArrayList) : other.findQualifierArrayList != null) {
                return false;
            }
            if (name != null ? !name.equals(other.name) : other.name != null) {
                return false;
            }
            if (categoryBag != null ? !categoryBag.equals(other.categoryBag) : other.categoryBag != null) {
                return false;
            }
            if (tModelKeyArrayList != null ? !tModelKeyArrayList.equals(other.tModelKeyArrayList) : other.tModelKeyArrayList != null) {
                return false;
            }
            if (generic != null ? !generic.equals(other.generic) : other.generic != null) {
                return false;
            }
            if (maxRows != null ? !maxRows.equals(other.maxRows) : other.maxRows != null) {
                return false;
            }
            if (businessKey != null ? !businessKey.equals(other.businessKey) : other.businessKey != null) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Starts from the superclass hash and folds in each field with multiplier 29, with a
            // null field adding 0. For example, a running result of 5 followed by a null authInfo
            // gives 29 * 5 + 0 = 145, and int overflow simply wraps.
            int result = super.hashCode(); // uddi object
            result = (29 * result) + (authInfo != null ? authInfo.hashCode() : 0);
            result = (29 * result) + (findQualifierArrayList != null ? findQualifierArrayList.hashCode() : 0);
            result = (29 * result) + (name != null ? name.hashCode() : 0);
            result = (29 * result) + (categoryBag != null ? categoryBag.hashCode() : 0);
            result = (29 * result) + (tModelKeyArrayList != null ? tModelKeyArrayList.hashCode() : 0);
            result = (29 * result) + (generic != null ? generic.hashCode() : 0);
            result = (29 * result) + (maxRows != null ? maxRows.hashCode() : 0);
            result = (29 * result) + (businessKey != null ? businessKey.hashCode() : 0);

            return result;
        }

        // Sub-elements of this doc

        protected String authInfo;
        /**
         * Optional find qualifier strings, appended unchecked; null until one is added or a list
         * is set.
         */
        protected StringArrayList findQualifierArrayList;
        /**
         * Trimmed, non-blank name, or null when unset.
         */
        protected String name;
        /**
         * Optional category filter, validated only when check() runs.
         */
        protected CategoryBag categoryBag;
        /**
         * Validated tModel keys, which may include empty strings for blank input. An empty
         * non-null list makes check() fail.
         */
        protected StringArrayList tModelKeyArrayList;
    }
