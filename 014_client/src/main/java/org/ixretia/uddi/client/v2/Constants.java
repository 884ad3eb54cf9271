/*
 * Holds the string constants of the version 2.0 client: keys in uuid: form, bare key names and
 * option words, and status strings. Every member is a public static final String with no logic, so
 * callers read the values directly. UDDIException passes GENERIC_2_0 as the generic version of
 * each disposition report it builds. Because these are compile-time constants, classes that use
 * them copy the values in, so changing a value requires rebuilding those classes.
 */
package org.ixretia.uddi.client.v2;

/**
 * This class contains tModel keys and other constants
 * used by the UDDI 2.0 client.
 */
public class Constants {



    /**
     * UDDI Generic version 2.0.
     */
    public static final String GENERIC_2_0 = "2.0";

    /**
     * Resource reference taxonomy tModel key.
     */
    public static final String RESOURCE_REFERENCE_TAXONOMY = "uuid:24a02860-a8c1-11d8-af85-1590df41af85";

    /**
     * These constants maps keyValues from resourece reference taxonomy.
     */
    public static final String KEYNAME_DEFINITION = "definition";
    /**
     * The next three values, like KEYNAME_DEFINITION, are bare lowercase words rather than uuid:
     * keys, and two of them keep a hyphen.
     */
    public static final String KEYNAME_TRANSFORMATION_SOURCE = "transformation-source";
    public static final String KEYNAME_TRANSFORMATION_TARGET = "transformation-target";
    public static final String KEYNAME_COMPATIBLE = "compatible";

    /**
     * Ten keys in five allowed/denied pairs, one pair each for the find, get, save, delete and
     * create operation names.
     */
    public static final String ACL_FIND_ALLOWED = "uuid:aacfc8e0-dcf5-11d5-b238-cbbeaea0a8d4";
    public static final String ACL_FIND_DENIED = "uuid:ced3c160-dcf5-11d5-b238-cbbeaea0a8d4";
    public static final String ACL_GET_ALLOWED = "uuid:f9977a90-dcf5-11d5-b238-cbbeaea0a8d4";
    public static final String ACL_GET_DENIED = "uuid:09e202d0-dcf6-11d5-b238-cbbeaea0a8d4";
    public static final String ACL_SAVE_ALLOWED = "uuid:19885bd0-dcf6-11d5-b239-cbbeaea0a8d4";
    public static final String ACL_SAVE_DENIED = "uuid:2a25e610-dcf6-11d5-b239-cbbeaea0a8d4";
    public static final String ACL_DELETE_ALLOWED = "uuid:37f44ac0-dcf6-11d5-b239-cbbeaea0a8d4";
    public static final String ACL_DELETE_DENIED = "uuid:4e51d8f0-dcf6-11d5-b239-cbbeaea0a8d4";
    public static final String ACL_CREATE_ALLOWED = "uuid:5bc32980-dcf6-11d5-b239-cbbeaea0a8d4";
    public static final String ACL_CREATE_DENIED = "uuid:6d0be7e0-dcf6-11d5-b239-cbbeaea0a8d4";
    /**
     * Unlike the uuid: values above, these two are bare words, one for a user and one for a group.
     */
    public static final String ACL_KEYNAME_USER = "user";
    public static final String ACL_KEYNAME_GROUP = "group";
    
    /**
     * Eleven bare camelCase option words. The sort options come as ascending and descending pairs,
     * by name and by date.
     */
    public static final String FQ_EXACT_NAME_MATCH = "exactNameMatch";
    public static final String FQ_CASE_SENSITIVE_MATCH = "caseSensitiveMatch";
    public static final String FQ_SORT_BY_NAME_ASC = "sortByNameAsc";
    public static final String FQ_SORT_BY_NAME_DESC = "sortByNameDesc";
    public static final String FQ_SORT_BY_DATE_ASC = "sortByDateAsc";
    public static final String FQ_SORT_BY_DATE_DESC = "sortByDateDesc";
    public static final String FQ_OR_LIKE_KEYS = "orLikeKeys";
    public static final String FQ_OR_ALL_KEYS = "orAllKeys";
    public static final String FQ_COMBINE_CATEGORY_BAGS = "combineCategoryBags";
    public static final String FQ_SERVICE_SUBSET = "serviceSubset";
    public static final String FQ_AND_ALL_KEYS = "andAllKeys";
    
    /**
     * A single uuid: key kept apart from the key name and ACL groups above.
     */
    public static final String GENERAL_KEYWORDS_TMODEL = "uuid:a035a07c-f362-44dd-8f95-e2b134bf43b4";

    /**
     * Three status strings that share the "status:" prefix; the two incomplete ones differ only in
     * naming fromKey or toKey.
     */
    public static final String STATUS_COMPLETE = "status:complete";
    public static final String STATUS_FROMKEY_INCOMPLETE = "status:fromKey_incomplete";
    public static final String STATUS_TOKEY_INCOMPLETE = "status:toKey_incomplete";
}
