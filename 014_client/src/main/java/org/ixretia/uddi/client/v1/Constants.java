/*
 * Holds the string constants shared by the version 1.0 client: the generic version value, key
 * names, access-control keys, find qualifiers and relationship status values. They are plain
 * static strings, so callers compare them by exact text.
 */
package org.ixretia.uddi.client.v1;

/**
 * Defines constants used in V 1.0 of UDDI API
 */
public class Constants {
	
	/**
	 * Passed as the generic version by each DispositionReport that UDDIException builds, so every
	 * locally created report carries the text "1.0".
	 */
	public static final String GENERIC_1_0 = "1.0";

	/**
	 * The taxonomy key and the four KEYNAME_ values that follow are compared as exact strings; the
	 * key keeps its "uuid:" prefix as part of the value.
	 */
	public static final String RESOURCE_REFERENCE_TAXONOMY = "uuid:24a02860-a8c1-11d8-af85-1590df41af85";
	public static final String KEYNAME_DEFINITION = "definition";

	public static final String KEYNAME_TRANSFORMATION_SOURCE = "transformation-source";

	public static final String KEYNAME_TRANSFORMATION_TARGET = "transformation-target";

	public static final String KEYNAME_COMPATIBLE = "compatible";

	/**
	 * The ACL_ keys come in allowed/denied pairs for five operations (find, get, save, delete,
	 * create), each a full "uuid:"-prefixed string.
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

	// acl target entities attribute names
	public static final String ACL_KEYNAME_USER = "user";

	public static final String ACL_KEYNAME_GROUP = "group";

	/**
	 * The FQ_ values are find qualifier names, and the four sort values form ascending/descending
	 * pairs by name and by date.
	 */
	public static final String FQ_EXACT_NAME_MATCH = "exactNameMatch";

	public static final String FQ_CASE_SENSITIVE_MATCH = "caseSensitiveMatch";

	public static final String FQ_SORT_BY_NAME_ASC = "sortByNameAsc";

	public static final String FQ_SORT_BY_NAME_DESC = "sortByNameDesc";

	public static final String FQ_SORT_BY_DATE_ASC = "sortByDateAsc";

	public static final String FQ_SORT_BY_DATE_DESC = "sortByDateDesc";

	public static final String GENERAL_KEYWORDS_TMODEL = "uuid:a035a07c-f362-44dd-8f95-e2b134bf43b4";

	/**
	 * All three status values share the "status:" prefix, and the two incomplete variants differ
	 * only in which side, fromKey or toKey, they name.
	 */
	public static final String STATUS_COMPLETE = "status:complete";
	public static final String STATUS_FROMKEY_INCOMPLETE = "status:fromKey_incomplete";
	public static final String STATUS_TOKEY_INCOMPLETE = "status:toKey_incomplete";

}
