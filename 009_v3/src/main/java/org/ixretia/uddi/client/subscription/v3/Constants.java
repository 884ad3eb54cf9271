/*
 * String keys for suppressing empty notifications; the value key and the name key hold the same
 * text.
 */
package org.ixretia.uddi.client.subscription.v3;

public class Constants {

	final public static String 
		KEY_VALUE_SUPPRESS_EMPTY_NOTIFICATION = "suppressEmptyNotification",
		KEY_NAME_SUPPRESS_EMPTY_NOTIFICATION = "suppressEmptyNotification";

}
