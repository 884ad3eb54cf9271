/*
 * Holds the fixed string keys a UDDI v3 client works with: full tModel keys for categorization and
 * resource taxonomies, bare key names for keyed references, access-control categorizations, find
 * qualifiers and WSRP service keys. Every member is a public static final String set from a
 * constant expression, including the concatenated keys and the alias of
 * RESOURCE_LOCATION_CATEGORY. The compiler therefore inlines each value into calling classes, and
 * a changed value reaches only classes that are recompiled. Most find qualifiers come in pairs of
 * a short name and a full key. Those pair members are independent literals, except in the custom
 * block, where each key is built from its short name.
 */
package org.ixretia.uddi.client.v3;

public class Constants {

    // general keywords
    public static final String GENERAL_KEYWORDS_TMODEL = "uddi:uddi.org:categorization:general_keywords";

    // resource types
    public static final String RESOURCE_TYPES_TMODEL = "uddi:uddi.org:resource:type";
    
    /**
     * Short lower-case tokens with no uddi: prefix, unlike the tModel keys around them; Java
     * String.equals is case-sensitive, so "XSD" would not equal RESOURCE_TYPE_XSD.
     */
    public static final String RESOURCE_TYPE_XSLT = "xslt";
    public static final String RESOURCE_TYPE_XML = "xml";
    public static final String RESOURCE_TYPE_XSD = "xsd";

    /**
     * Two more bare tokens kept apart from the three resource type values; "type" is a single
     * common word, so it is easy to confuse with other "type" strings when searching.
     */
    public static final String RESOURCE_TYPE_XSD_ELEMENT = "element";
    public static final String RESOURCE_TYPE_XSD_TYPE = "type";

    /**
     * Uses the uddi.org namespace like RESOURCE_TYPES_TMODEL, while the location category just
     * below sits under a different domain prefix; both are full tModel keys, not bare tokens.
     */
    public static final String RESOURCE_REFERENCE_TAXONOMY = "uddi:uddi.org:resource:reference";
    public static final String RESOURCE_LOCATION_CATEGORY = "uddi:ixretia.com:resource:location";

    // same value as RESOURCE_LOCATION_CATEGORY under a misspelled name
    public static final String RESOURCE_LOCATION_CAETGORY = RESOURCE_LOCATION_CATEGORY;

    /**
     * This category is used for specifying schema target namespace.
     */
    static public final String XML_NAMESPACE_CATEGORY =  "uddi:uddi.org:xml:namespace";
    /**
     * This category is used for specifying schema local name.
     */
    static public final String XML_LOCAL_NAME_CATEGORY =  "uddi:uddi.org:xml:localName";
    /**
     * This category is used for specifying schema location.
     */
    static public final String XML_SCHEMA_LOCATION_CATEGORY =  "uddi:ixretia.com:xml:schema:location";

    /**
     * A full tModel key sharing the domain prefix of the location and schema-location categories
     * rather than the uddi.org prefix.
     */
    public static final String TRANSFORMATION_OUTPUT_METHOD = "uddi:ixretia.com:transformation:outputmethod";

    /**
     * Key names are bare words with no colon, unlike every uddi: key in this class; this one, the
     * four transformation names and the three relationship names below all follow that form.
     */
    public static final String KEYNAME_DEFINITION = "definition";

    /**
     * Two pairs, source/input and destination/output, each written as its own literal, so editing
     * one name leaves its partner unchanged.
     */
    public static final String KEYNAME_TRANSFORMATION_SOURCE = "transformation-source";
    public static final String KEYNAME_TRANSFORMATION_INPUT = "transformation-input";
    public static final String KEYNAME_TRANSFORMATION_DESTINATION = "transformation-destination";
    public static final String KEYNAME_TRANSFORMATION_OUTPUT = "transformation-output";

    public static final String KEYNAME_USES = "uses";
    public static final String KEYNAME_CONTAINED_BY = "contained-by";
    public static final String KEYNAME_COMPATIBLE = "compatible";


    // ACLs taxonomy and categorizations
    public static final String ACL_GROUP_TAXONOMY = "uddi:ixretia.com:acl";
    /**
     * Each of the five operations (find, get, save, delete, create) has an allowed and a denied
     * key, ten in all, each spelled as ACL_GROUP_TAXONOMY plus a colon and a suffix such as
     * find-allowed; they are literals, so changing ACL_GROUP_TAXONOMY does not change them.
     */
    public static final String ACL_FIND_ALLOWED = "uddi:ixretia.com:acl:find-allowed";
    public static final String ACL_FIND_DENIED = "uddi:ixretia.com:acl:find-denied";
    public static final String ACL_GET_ALLOWED = "uddi:ixretia.com:acl:get-allowed";
    public static final String ACL_GET_DENIED = "uddi:ixretia.com:acl:get-denied";
    public static final String ACL_SAVE_ALLOWED = "uddi:ixretia.com:acl:save-allowed";
    public static final String ACL_SAVE_DENIED = "uddi:ixretia.com:acl:save-denied";
    public static final String ACL_DELETE_ALLOWED = "uddi:ixretia.com:acl:delete-allowed";
    public static final String ACL_DELETE_DENIED = "uddi:ixretia.com:acl:delete-denied";
    public static final String ACL_CREATE_ALLOWED = "uddi:ixretia.com:acl:create-allowed";
    public static final String ACL_CREATE_DENIED = "uddi:ixretia.com:acl:create-denied";

    /**
     * Bare key names kept next to the ACL keys; like the other key names they contain no colon.
     */
    public static final String ACL_KEYNAME_USER = "user";
    public static final String ACL_KEYNAME_GROUP = "group";

    /**
     * Approximate match.
     */
    static public final String FQ_APPROXIMATE_MATCH_SHORT_NAME = "approximateMatch";
    /**
     * Standard find qualifier keys lower-case the whole suffix while their short names are camel
     * case, e.g. "approximateMatch" against a key ending in "approximatematch", so matching a
     * short name to its key needs a case-insensitive comparison.
     */
    static public final String FQ_APPROXIMATE_MATCH_KEY = "uddi:uddi.org:findqualifier:approximatematch";

    /**
     * Exact match.
     */
    static public final String FQ_EXACT_MATCH_SHORT_NAME = "exactMatch";
    static public final String FQ_EXACT_MATCH_KEY = "uddi:uddi.org:findqualifier:exactmatch";

    /**
     * Case Insensitive Match.
     */
    static public final String FQ_CASE_INSENSITIVE_MATCH_SHORT_NAME = "caseInsensitiveMatch";
    static public final String FQ_CASE_INSENSITIVE_MATCH_KEY = "uddi:uddi.org:findqualifier:caseinsensitivematch";

    /**
     * Case Sensitive Match.
     */
    static public final String FQ_CASE_SENSITIVE_MATCH_SHORT_NAME = "caseSensitiveMatch";
    static public final String FQ_CASE_SENSITIVE_MATCH_KEY = "uddi:uddi.org:findqualifier:casesensitivematch";


    /**
     * Diacritics Insensitive Match.
     */
    static public final String FQ_DIACRITICS_INSENSITIVE_MATCH_SHORT_NAME = "diacriticsInsensitiveMatch";
    static public final String FQ_DIACRITICS_INSENSITIVE_MATCH_KEY = "uddi:uddi.org:findqualifier:diacriticsinsensitivematch";


    /**
     * Diacritics Sensitive Match.
     */
    static public final String FQ_DIACRITICS_SENSITIVE_MATCH_SHORT_NAME = "diacriticsSensitiveMatch";
    static public final String FQ_DIACRITICS_SENSITIVE_MATCH_KEY = "uddi:uddi.org:findqualifier:diacriticssensitivematch";


    /**
     * Binary Sort.
     */
    static public final String FQ_BINARY_SORT_SHORT_NAME = "binarySort";
    /**
     * Unlike the other standard keys, this one and FQ_UTS_10_KEY use a sortorder segment instead
     * of findqualifier.
     */
    static public final String FQ_BINARY_SORT_KEY =
        "uddi:uddi.org:sortorder:binarysort";


    /**
     * The short name keeps the upper case of "UTS-10" and the key lowers it to "uts-10", the same
     * case rule as the other standard pairs.
     */
    static public final String FQ_UTS_10_SHORT_NAME = "UTS-10";
    static public final String FQ_UTS_10_KEY =
        "uddi:uddi.org:sortorder:uts-10";


    /**
     * The case sort qualifiers sit under the findqualifier segment, not under sortorder like the
     * two keys above.
     */
    static public final String FQ_CASE_INSENSITIVE_SORT_SHORT_NAME = "caseInsensitiveSort";
    static public final String FQ_CASE_INSENSITIVE_SORT_KEY =
        "uddi:uddi.org:findqualifier:caseinsensitivesort";


    static public final String FQ_CASE_SENSITIVE_SORT_SHORT_NAME = "caseSensitiveSort";
    static public final String FQ_CASE_SENSITIVE_SORT_KEY =
        "uddi:uddi.org:findqualifier:casesensitivesort";


    /**
     * Four name/date sort pairs, ascending and descending; each key suffix is the short name in
     * lower case, e.g. sortByNameAsc gives sortbynameasc.
     */
    static public final String FQ_SORT_BY_NAME_ASC_SHORT_NAME =  "sortByNameAsc";
    static public final String FQ_SORT_BY_NAME_ASC_KEY =  "uddi:uddi.org:findqualifier:sortbynameasc";


    static public final String FQ_SORT_BY_NAME_DESC_SHORT_NAME =  "sortByNameDesc";
    static public final String FQ_SORT_BY_NAME_DESC_KEY =  "uddi:uddi.org:findqualifier:sortbynamedesc";


    static public final String FQ_SORT_BY_DATE_ASC_SHORT_NAME =  "sortByDateAsc";
    static public final String FQ_SORT_BY_DATE_ASC_KEY =  "uddi:uddi.org:findqualifier:sortbydateasc";


    static public final String FQ_SORT_BY_DATE_DESC_SHORT_NAME =  "sortByDateDesc";
    static public final String FQ_SORT_BY_DATE_DESC_KEY =  "uddi:uddi.org:findqualifier:sortbydatedesc";

    /**
     * First of three key-combining qualifiers; only the two or-variants below carry a stated
     * exclusion between them.
     */
    static public final String FQ_AND_ALL_KEYS_SHORT_NAME =  "andAllKeys";
    static public final String FQ_AND_ALL_KEYS_KEY =  "uddi:uddi.org:findqualifier:andallkeys";


    // cannot be combined with orLikeKeys
    static public final String FQ_OR_ALL_KEYS_SHORT_NAME =  "orAllKeys";
    static public final String FQ_OR_ALL_KEYS_KEY =  "uddi:uddi.org:findqualifier:orallkeys";


    // cannot be combined with orAllKeys
    static public final String FQ_OR_LIKE_KEYS_SHORT_NAME =  "orLikeKeys";
    static public final String FQ_OR_LIKE_KEYS_KEY =  "uddi:uddi.org:findqualifier:orlikekeys";


    /**
     * The remaining standard pairs follow the same rule: the key suffix is the short name in lower
     * case.
     */
    static public final String FQ_COMBINE_CATEGORY_BAGS_SHORT_NAME =  "combineCategoryBags";
    static public final String FQ_COMBINE_CATEGORY_BAGS_KEY =  "uddi:uddi.org:findqualifier:combinecategorybags";


    static public final String FQ_SERVICE_SUBSET_SHORT_NAME =  "serviceSubset";
    static public final String FQ_SERVICE_SUBSET_KEY =  "uddi:uddi.org:findqualifier:servicesubset";


    static public final String FQ_BINDING_SUBSET_SHORT_NAME =  "bindingSubset";
    static public final String FQ_BINDING_SUBSET_KEY =  "uddi:uddi.org:findqualifier:bindingsubset";


    static public final String FQ_SUPPRESS_PROJECTED_SERVICE_SHORT_NAME =   "suppressProjectedServices";
    static public final String FQ_SUPPRESS_PROJECTED_SERVICE_KEY =   "uddi:uddi.org:findqualifier:suppressprojectedservices";


    static public final String FQ_SIGNATURE_PRESENT_SHORT_NAME =  "signaturePresent";
    static public final String FQ_SIGNATURE_PRESENT_KEY =  "uddi:uddi.org:findqualifier:signaturepresent";

    // Ixretia custom find qualifiers

    static public final String FQ_HIDE_SYSTEM_TMODELS_SHORT_NAME =  "hideSystemTModels";
    /**
     * This custom key is a literal with an all-lower-case suffix, while the custom keys below are
     * concatenated and keep the camel-case short name; all custom keys also spell the segment
     * "findQualifier" with a capital Q, unlike the standard "findqualifier".
     */
    static public final String FQ_HIDE_SYSTEM_TMODELS_KEY =  "uddi:ixretia.com:findQualifier:hidesystemtmodels";

    static public final String FQ_MY_ENTITIES_SHORT_NAME =  "myEntities";
    /**
     * The key is built from the short name, so renaming the short name changes the key too, e.g.
     * "uddi:ixretia.com:findQualifier:myEntities".
     */
    static public final String FQ_MY_ENTITIES_KEY =  "uddi:ixretia.com:findQualifier:" + FQ_MY_ENTITIES_SHORT_NAME;

    /**
     * Built like FQ_MY_ENTITIES_KEY, so the key ends in "foreignEntities" with the capital E kept.
     */
    static public final String FQ_FOREIGN_ENTITIES_SHORT_NAME =  "foreignEntities";
    static public final String FQ_FOREIGN_ENTITIES_KEY =  "uddi:ixretia.com:findQualifier:" + FQ_FOREIGN_ENTITIES_SHORT_NAME;

    static public final String FQ_DELETED_TMODELS_SHORT_NAME =  "deletedTModels";
    static public final String FQ_DELETED_TMODELS_KEY =  "uddi:ixretia.com:findQualifier:" + FQ_DELETED_TMODELS_SHORT_NAME;

    /**
     * The remaining custom pairs use the same concatenation, so each short name appears verbatim,
     * case included, at the end of its key.
     */
    static public final String FQ_TMODEL_KEY_APPROXIMATE_MATCH_SHORT_NAME =  "tModelKeyApproximateMatch";
    static public final String FQ_TMODEL_KEY_APPROXIMATE_MATCH_KEY =  "uddi:ixretia.com:findQualifier:" + FQ_TMODEL_KEY_APPROXIMATE_MATCH_SHORT_NAME;

    static public final String FQ_KEY_NAME_MATCH_SHORT_NAME =  "keyNameMatch";
    static public final String FQ_KEY_NAME_MATCH_KEY =  "uddi:ixretia.com:findQualifier:" + FQ_KEY_NAME_MATCH_SHORT_NAME;

    static public final String FQ_OMIT_KEY_NAME_MATCH_SHORT_NAME =  "omitKeyNameMatch";
    static public final String FQ_OMIT_KEY_NAME_MATCH_KEY =  "uddi:ixretia.com:findQualifier:" + FQ_OMIT_KEY_NAME_MATCH_SHORT_NAME;

    static public final String FQ_OMIT_KEY_VALUE_MATCH_SHORT_NAME =  "omitKeyValueMatch";
    static public final String FQ_OMIT_KEY_VALUE_MATCH_KEY =  "uddi:ixretia.com:findQualifier:" + FQ_OMIT_KEY_VALUE_MATCH_SHORT_NAME;

    static public final String FQ_OMIT_TMODEL_KEY_MATCH_SHORT_NAME =  "omitTModelKeyMatch";
    static public final String FQ_OMIT_TMODEL_KEY_MATCH_KEY =  "uddi:ixretia.com:findQualifier:" + FQ_OMIT_TMODEL_KEY_MATCH_SHORT_NAME;


    /**
     * WSRP tModel constants
     *
     */
    static public final String WSRP_SERVICE_TYPE_TMODEL_KEY = "uddi:oasis-open.org:wsrp:service_type";

    /**
     * Values with a capital first letter, unlike the lower-case resource type tokens, so exact
     * comparisons must keep that case.
     */
    static public final String WSRP_SERVICE_TYPE_KEYVALUE_PRODUCER = "Producer";
    static public final String WSRP_SERVICE_TYPE_KEYVALUE_PORTLET = "Portlet";

    /**
     * Another full tModel key under the same wsrp path as WSRP_SERVICE_TYPE_TMODEL_KEY.
     */
    static public final String WSRP_PRODUCER_SERVICE_REFERENCE_TMODEL_KEY = "uddi:oasis-open.org:wsrp:producer_service_reference";

}
