/*
 * Translates a UDDI error number into either its error code name or a short English text, through
 * two static switch tables that are keyed by the same errno values. Neither method keeps state, so
 * both can be called in any order and from any thread. An errno missing from the tables gives null
 * from both methods, so callers must handle a null name or text.
 */
package org.ixretia.uddi.client;

/**
 * The UDDI error numbers (errno) with their error code names and texts.
 */
public class UDDIErrorCodes {

    /**
     * Maps an errno to the UDDI error code name placed in the errInfo of a disposition report,
     * for example 10500 to "E_fatalError". Any errno without a case below yields null.
     * @param errno the error number
     * @return the error code name, or null
     */
    public static String getCode(int errno) {
        // Starts as null because the switch has no default branch; an unlisted errno such as 10010
        // therefore leaves it null.
        String code = null;
        // The cases run in ascending order and group by their leading digits: 10xxx for general
        // request, authentication and key errors, 20xxx for value checks, 30xxx for assertion and
        // custody transfer errors, 40xxx for the rest.
        switch (errno) {
            // Zero is a listed value, so a successful disposition report also maps to a name and
            // needs no special case.
            case 0:     code = "E_success"; break;
            case 10020: code = "E_nameTooLong"; break;
            case 10030: code = "E_tooManyOptions"; break;
            case 10040: code = "E_unrecognizedVersion"; break;
            case 10050: code = "E_unsupported"; break;
            case 10060: code = "E_languageError"; break;
            // An expired token (10110) and a missing or invalid token (10120) get separate names,
            // so callers can tell them apart.
            case 10110: code = "E_authTokenExpired"; break;
            case 10120: code = "E_authTokenRequired"; break;
            case 10130: code = "E_operatorMismatch"; break;
            case 10140: code = "E_userMismatch"; break;
            case 10150: code = "E_unknownUser"; break;
            case 10160: code = "E_accountLimitExceeded"; break;
            case 10210: code = "E_invalidKeyPassed"; break;
            case 10220: code = "E_invalidURLPassed"; break;
            case 10310: code = "E_keyRetired"; break;
            case 10400: code = "E_busy"; break;
            // Example traced through the switch: getCode(10500) matches this case and returns
            // "E_fatalError", which getMessage pairs with the text about a serious technical
            // error.
            case 10500: code = "E_fatalError"; break;
            case 20000: code = "E_invalidCategory"; break;
            case 20100: code = "E_categorizationNotAllowed"; break;
            case 20200: code = "E_invalidValue"; break;
            case 20210: code = "E_valueNotAllowed"; break;
            case 20220: code = "E_unvalidatable"; break;
            case 20230: code = "E_invalidProjection"; break;
            case 20240: code = "E_requestTimeout"; break;
            case 30000: code = "E_assertionNotFound"; break;
            case 30100: code = "E_invalidCompletionStatus"; break;
            case 30110: code = "E_messageTooLarge"; break;
            case 30200: code = "E_transferAborted"; break;
            case 30210: code = "E_requestDenied"; break;
            case 30220: code = "E_publisherCancelled"; break;
            case 30230: code = "E_secretUnknown"; break;
            case 40030: code = "E_invalidTime"; break;
            case 40070: code = "E_tokenAlreadyExists"; break;
            case 40100: code = "E_keyUnavailable"; break;
            case 40300: code = "E_resultSetTooLarge"; break;
            case 40500: code = "E_invalidCombination"; break;
            // Each case ends with break, so exactly one name is assigned for a matching errno.
            case 40600: code = "E_transferNotAllowed"; break;
        }
        // Returns the name chosen above, or null when no case matched.
        return code;
    }

    /**
     * Maps an errno to the text describing it. Any errno without a case below yields null.
     * @param errno the error number
     * @return the error text, or null
     */
    public static String getMessage(int errno) {
        // Uses the same null default as getCode; an errno added to one switch must also be added
        // to the other so the name and text stay paired.
        String message = null;
        switch (errno) {
            // The entries follow the same errno order as getCode, which makes it easy to check the
            // two tables against each other line by line.
            case 0:     message = "Success."; break;
            case 10020: message = "The value passed was too long."; break;
            case 10030: message = "Too many or incompatible arguments were passed."; break;
            case 10040: message = "The value of the generic attribute is not supported."; break;
            case 10050: message = "The requested feature or API is not supported."; break;
            case 10060: message = "An error was detected while processing xml:lang qualified elements."; break;
            case 10110: message = "The authentication token has expired."; break;
            case 10120: message = "An authentication token is required or the one passed is not valid."; break;
            case 10130: message = "The data is mastered at another operator site."; break;
            case 10140: message = "The data is controlled by another party."; break;
            case 10150: message = "The user ID and password pair is not known or not valid."; break;
            case 10160: message = "A save request exceeded the quantity limits for a data type."; break;
            case 10210: message = "A key value passed did not match any known key."; break;
            case 10220: message = "An error occurred with one of the URL values passed."; break;
            case 10310: message = "The key passed has been removed from the registry."; break;
            case 10400: message = "The request cannot be processed at the current time."; break;
            case 10500: message = "A serious technical error has occurred while processing the request."; break;
            case 20000: message = "The keyValue is not a category of the referenced taxonomy."; break;
            case 20100: message = "The categorization is not allowed."; break;
            case 20200: message = "A value did not pass validation."; break;
            case 20210: message = "A value is not allowed in this context."; break;
            case 20220: message = "The referenced value set is not validatable."; break;
            case 20230: message = "A service projection does not match the projected businessService."; break;
            // Value checks report 20200 through 20240 for a failed check, a value not allowed in
            // context, a value set that cannot be checked, a projection mismatch and a slow
            // validation service.
            case 20240: message = "A needed validation service did not respond in time."; break;
            case 30000: message = "The publisher assertion cannot be identified."; break;
            case 30100: message = "The completionStatus value is not recognized."; break;
            case 30110: message = "The message is too large."; break;
            case 30200: message = "The custody transfer will not succeed."; break;
            case 30210: message = "The request has been denied."; break;
            case 30220: message = "The target publisher cancelled the custody transfer."; break;
            case 30230: message = "The target publisher could not match the shared secret."; break;
            case 40030: message = "The time value is not valid."; break;
            case 40070: message = "The token already exists."; break;
            case 40100: message = "The key is not available."; break;
            case 40300: message = "The result set is too large."; break;
            case 40500: message = "The combination of values is not valid."; break;
            // The highest errno in both tables; anything above it falls through to null.
            case 40600: message = "The transfer is not allowed."; break;
        }
        // Returns the text chosen above, or null for an unlisted errno, such as a negative one.
        return message;
    }
}
