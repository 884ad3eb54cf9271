/*
 * Holds process-wide constants for the UDDI client: protocol version codes and namespace strings,
 * bit-flag find qualifiers, maximum field lengths, and a handful of writable static settings. The
 * only derived values are the combined flags, which are folded from other constants at compile
 * time.
 */
package org.ixretia.uddi.client;

/**
 *  Constants for UDDI
 *
 *
 */
public class Constants {

    public final static String NET_ADDRESS = "123456789012";

    /**
     * Mode codes for SERVER_FLAG below: 0 for client, 1 for server.
     */
    public final static int CLIENT_RUNNING = 0;
    public final static int SERVER_RUNNING = 1;
    /**
     * Not final, so any code in the process can switch this shared mode; it starts in client mode.
     */
    public static int SERVER_FLAG = CLIENT_RUNNING;

    public final static int VERSION_UNKNOWN = -1;

    /**
     * Version codes are not all distinct: V1 shares 0 with the base API code, and V3 shares 1 with
     * V2, so a version value alone cannot tell V2 from V3.
     */
    public final static int VERSION_URN_UDDI_ORG_API = 0;
    public final static int VERSION_URN_UDDI_ORG_API_V1 = VERSION_URN_UDDI_ORG_API;
    public final static int VERSION_URN_UDDI_ORG_API_V2 = 1;

    /**
     * The default resolves to 1, the V2 code.
     */
    public final static int VERSION_DEFAULT = VERSION_URN_UDDI_ORG_API_V2;
    public final static int VERSION_URN_UDDI_ORG_API_V3 = VERSION_URN_UDDI_ORG_API_V2;

    /**
     *  Generic version string.
     */
    public final static String GENERIC_V1 = "1.0";

    /**
     *  Generic version string.
     */
    public final static String GENERIC_V2 = "2.0";

    /**
     *  Envelope namespace string.
     */
    public final static String ENVELOPE_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";

    /**
     *  <b>urn:uddi-org:api</b> namespace string
     */
    public final static String UDDI_NAMESPACE_V1 = "urn:uddi-org:api";

    /**
     *  <b>urn:uddi-org:api_v2</b> namespace string
     */
    public final static String UDDI_NAMESPACE_V2 = "urn:uddi-org:api_v2";

    /**
     *  <b>urn:uddi-org:custody_v2</b> namespace string (UDDIv2)
     */
    public final static String UDDI_NAMESPACE_CUSTODY_TRANSFER = "urn:uddi-org:custody_v2";

    // Find qualifiers
    public final static int NONE = 0;
    /**
     * Each value is a single bit, so they combine with OR; ALL_STRUCTURES is 1|2|4|8 = 15, and a
     * set holding TMODEL is detected with (flags & TMODEL) != 0.
     */
    public final static int BUSINESSENTITY = 1;
    public final static int BUSINESSSERVICE = 1 << 1;
    public final static int TMODEL = 1 << 2;
    public final static int BINDINGTEMPLATE = 1 << 3;
    public final static int ALL_STRUCTURES = BUSINESSENTITY | BUSINESSSERVICE | TMODEL | BINDINGTEMPLATE;

    // Find qualifiers for categorizations
    public final static int UNSPECIFIED = -1;
    /**
     * Also single-bit values: ALL_CATEGORIZATION is 1|2 = 3.
     */
    public final static int CATEGORIZATION = 1;
    public final static int IDENTIFIER = 2;
    public final static int ALL_CATEGORIZATION = CATEGORIZATION | IDENTIFIER;

    // Check data qualifier
    public final static int CHECKED = 1;
    public final static int UNCHECKED = 2;

    // lenghs of UDDI-data structures
    public final static int[] L_ACCESS_POINT = {255, 255, 255, 255};

    /**
     * Each length table holds four limits; in the alternating tables, such as this one with 40 and
     * 80, entries 0 and 2 agree and entries 1 and 3 agree. Only the array reference is final, so
     * the elements themselves stay writable.
     */
    public final static int[] L_ADDRESS_LINE = {40, 80, 40, 80};
    public final static int[] L_AUTH_INFO = {4096, 4096, 4096, 4096};
    public final static int[] L_AUTHORIZED_NAME = {64,255,64,255};
    public final static int[] L_BINDING_KEY = {36, 36, 36, 36};
    public final static int[] L_BUSINESS_KEY = {36, 36, 36, 36};
    public final static int[] L_BASE_KEY = {36, 36, 36, 36};
    public final static int[] L_DESCRIPTION = {255, 255, 255, 255};
    public final static int[] L_DISCOVERY_URL = {255, 255, 255, 255};
    public final static int[] L_EMAIL = {128,255,128,255};
    public final static int[] L_HOSTING_REDIRECTOR = {41, 41, 41, 41};
    public final static int[] L_INSTANCE_PARMS = {255, 255, 255, 255};
    public final static int[] L_KEY_NAME = {128,255,128,255};
    public final static int[] L_KEY_TYPE = {16, 16, 16, 16};
    public final static int[] L_KEY_VALUE = {128,255,128,255};
    public final static int[] L_NAME = {128,255,128,255};
    public final static int[] L_OVERVIEW_URL = {255, 255, 255, 255};
    public final static int[] L_OPERATOR = {48,255,48,255};
    public final static int[] L_PERSON_NAME = {32,255,32,255};
    public final static int[] L_PHONE = {50,50,50,50};
    public final static int[] L_SERVICE_KEY = {36, 36, 36, 36};
    public final static int[] L_SORT_CODE = {10, 10, 10, 10};
    public final static int[] L_TMODEL_KEY = {41, 41, 41, 41};
    public final static int[] L_UPLOAD_REGISTER = {255, 255, 255, 255};
    public final static int[] L_URL_TYPE = {16, 16, 16, 16};
    public final static int[] L_USE_TYPE = {32,255,32,255};
    public final static int[] L_UUID = {36, 36, 36, 36};

    /**
     * Account limits are single values rather than four-entry tables.
     */
    public final static int L_ACCOUNT_PASSWORD = 32;
    public final static int L_ACCOUNT_NAME = 255;
    public final static int L_ACCOUNT_EMAIL = 255;
    public final static int L_ACCOUNT_PHONE = 50;
    public final static int L_ACCOUNT_ADDRESS = 1024;
    public final static int L_ACCOUNT_CITY = 128;
    public final static int L_ACCOUNT_STATEPROVINCE = 64;
    public final static int L_ACCOUNT_COUNTRY = 64;
    public final static int L_ACCOUNT_ZIP = 50;

    /**
     * The S_ values are plain writable statics, all starting at -1 and shared by the whole
     * process.
     */
    public static int S_ACL_BAG = -1;
    public static int S_ADDRESS_LINES = -1;
    public static int S_ADDRESSES = -1;
    public static int S_BINDING_TEMPLATES = -1;
    public static int S_BUSINESS_ENTITIES = -1;
    public static int S_BUSINESS_ENTITY_EXTS = -1;
    public static int S_BUSINESS_SERVICES = -1;
    public static int S_CATEGORY_BAG = -1;
    public static int S_CONTACTS = -1;
    public static int S_DESCRIPTIONS = -1;
    public static int S_DISCOVERY_URLS = -1;
    public static int S_EMAILS = -1;
    public static int S_IDENTIFIER_BAG = -1;
    public static int S_PHONES = -1;
    public static int S_TMODEL_INSTANCE_DETAILS = -1;
    public static int S_TMODELS = -1;
    public static int S_TMODEL_BAG = -1;
    public static int S_NAMES = -1;

    // keywords
    public final static String GENERAL_KEYWORDS = "uuid:a035a07c-f362-44dd-8f95-e2b134bf43b4";

}
