/*
 * Defines UDDI v3 find qualifier and sort order identifiers as pairs: a short name and a key URN.
 * Most keys sit under uddi:uddi.org:findqualifier: and are the short name lowercased. The binary
 * and UTS-10 sorts use uddi:uddi.org:sortorder: instead, with UTS-10 keeping its hyphen as uts-10.
 * The class holds constants only and no lookup between the two forms.
 */
package org.ixretia.uddi.client.v3.struct;

/**
 * FindQualifiers accepts any string of suitable length, so these values are not enforced there;
 * callers pass them in.
 */
public class FindQualifierConstants {

    /***************************************************************************
     ** FIELDS
     **************************************************************************/

    public static final String FQ_APPROXIMATE_MATCH_SHORT_NAME = "approximateMatch";

    /**
     * Follows the common pattern: approximateMatch lowercased to approximatematch and appended to
     * the findqualifier prefix.
     */
    public static final String FQ_APPROXIMATE_MATCH_KEY
            = "uddi:uddi.org:findqualifier:approximatematch";

    public static final String FQ_EXACT_MATCH_SHORT_NAME = "exactMatch";

    public static final String FQ_EXACT_MATCH_KEY
            = "uddi:uddi.org:findqualifier:exactmatch";

    /**
     * Case and diacritics qualifiers come as sensitive and insensitive pairs; nothing here stops a
     * caller from listing both halves of a pair in one request.
     */
    public static final String FQ_CASE_INSENSITIVE_MATCH_SHORT_NAME = "caseInsensitiveMatch";

    public static final String FQ_CASE_INSENSITIVE_MATCH_KEY
            = "uddi:uddi.org:findqualifier:caseinsensitivematch";

    public static final String FQ_CASE_SENSITIVE_MATCH_SHORT_NAME = "caseSensitiveMatch";

    public static final String FQ_CASE_SENSITIVE_MATCH_KEY
            = "uddi:uddi.org:findqualifier:casesensitivematch";

    public static final String FQ_DIACRITICS_INSENSITIVE_MATCH_SHORT_NAME = "diacriticsInsensitiveMatch";

    public static final String FQ_DIACRITICS_INSENSITIVE_MATCH_KEY
            = "uddi:uddi.org:findqualifier:diacriticsinsensitivematch";

    public static final String FQ_DIACRITICS_SENSITIVE_MATCH_SHORT_NAME = "diacriticsSensitiveMatch";

    public static final String FQ_DIACRITICS_SENSITIVE_MATCH_KEY
            = "uddi:uddi.org:findqualifier:diacriticssensitivematch";


    /**
     * Binary sort.
     */
    public static final String FQ_BINARY_SORT_SHORT_NAME = "binarySort";

    /**
     * Binary sort.
     */
    public static final String FQ_BINARY_SORT_KEY
            = "uddi:uddi.org:sortorder:binarysort";

    /**
     * UTS-10 sort.
     */
    public static final String FQ_UTS_10_SHORT_NAME = "UTS-10";

    /**
     * UTS-10 sort.
     */
    public static final String FQ_UTS_10_KEY
            = "uddi:uddi.org:sortorder:uts-10";

    /**
     * Unlike the binary and UTS-10 entries above, the case sort keys use the findqualifier prefix,
     * not sortorder.
     */
    public static final String FQ_CASE_INSENSITIVE_SORT_SHORT_NAME = "caseInsensitiveSort";

    public static final String FQ_CASE_INSENSITIVE_SORT_KEY
            = "uddi:uddi.org:findqualifier:caseinsensitivesort";

    public static final String FQ_CASE_SENSITIVE_SORT_SHORT_NAME = "caseSensitiveSort";

    public static final String FQ_CASE_SENSITIVE_SORT_KEY
            = "uddi:uddi.org:findqualifier:casesensitivesort";


    /**
     * Name and date sorts each have an ascending and a descending form, four entries in all, all
     * under the findqualifier prefix.
     */
    public static final String FQ_SORT_BY_NAME_ASC_SHORT_NAME = "sortByNameAsc";

    public static final String FQ_SORT_BY_NAME_ASC_KEY
            = "uddi:uddi.org:findqualifier:sortbynameasc";

    public static final String FQ_SORT_BY_NAME_DESC_SHORT_NAME = "sortByNameDesc";

    public static final String FQ_SORT_BY_NAME_DESC_KEY
            = "uddi:uddi.org:findqualifier:sortbynamedesc";

    public static final String FQ_SORT_BY_DATE_ASC_SHORT_NAME = "sortByDateAsc";

    public static final String FQ_SORT_BY_DATE_ASC_KEY
            = "uddi:uddi.org:findqualifier:sortbydateasc";

    public static final String FQ_SORT_BY_DATE_DESC_SHORT_NAME = "sortByDateDesc";

    public static final String FQ_SORT_BY_DATE_DESC_KEY
            = "uddi:uddi.org:findqualifier:sortbydatedesc";

    /**
     * The three key-combining qualifiers follow; each key lowercases the whole short name, so
     * orLikeKeys becomes orlikekeys.
     */
    public static final String FQ_AND_ALL_KEYS_SHORT_NAME = "andAllKeys";

    public static final String FQ_AND_ALL_KEYS_KEY
            = "uddi:uddi.org:findqualifier:andallkeys";

    public static final String FQ_OR_ALL_KEYS_SHORT_NAME = "orAllKeys";

    public static final String FQ_OR_ALL_KEYS_KEY
            = "uddi:uddi.org:findqualifier:orallkeys";

    public static final String FQ_OR_LIKE_KEYS_SHORT_NAME = "orLikeKeys";

    public static final String FQ_OR_LIKE_KEYS_KEY
            = "uddi:uddi.org:findqualifier:orlikekeys";

    /**
     * Same pattern: combineCategoryBags maps to combinecategorybags under the findqualifier
     * prefix.
     */
    public static final String FQ_COMBINE_CATEGORY_BAGS_SHORT_NAME = "combineCategoryBags";

    public static final String FQ_COMBINE_CATEGORY_BAGS_KEY
            = "uddi:uddi.org:findqualifier:combinecategorybags";

    public static final String FQ_SERVICE_SUBSET_SHORT_NAME = "serviceSubset";

    public static final String FQ_SERVICE_SUBSET_KEY
            = "uddi:uddi.org:findqualifier:servicesubset";

    public static final String FQ_BINDING_SUBSET_SHORT_NAME = "bindingSubset";

    public static final String FQ_BINDING_SUBSET_KEY
            = "uddi:uddi.org:findqualifier:bindingsubset";

    /**
     * The value is the plural suppressProjectedServices, and the key below is that value
     * lowercased.
     */
    public static final String FQ_SUPPRESS_PROJECTED_SERVICE_SHORT_NAME = "suppressProjectedServices";

    public static final String FQ_SUPPRESS_PROJECTED_SERVICE_KEY
            = "uddi:uddi.org:findqualifier:suppressprojectedservices";

    /**
     * Last pair; signaturePresent maps to signaturepresent.
     */
    public static final String FQ_SIGNATURE_PRESENT_SHORT_NAME = "signaturePresent";

    public static final String FQ_SIGNATURE_PRESENT_KEY
            = "uddi:uddi.org:findqualifier:signaturepresent";

}
