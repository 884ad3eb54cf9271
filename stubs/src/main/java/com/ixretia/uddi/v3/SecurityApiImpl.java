package com.ixretia.uddi.v3;

import com.ixretia.uddi.standin.Store;

import java.util.Map;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.UDDI_Security_PortType;
import org.ixretia.uddi.client.v3.struct.AuthToken;
import org.ixretia.uddi.client.v3.struct.Discard_authToken;
import org.ixretia.uddi.client.v3.struct.Get_authToken;

/**
 * Stands in for the registry server's in-process v3 security API implementation: every user gets
 * a new auth token (no password check), kept in the shared {@link Store} until discarded.
 */
public class SecurityApiImpl implements UDDI_Security_PortType {

    /** errno of a missing user */
    static final int E_UNKNOWN_USER = 10150;

    /** errno of an auth token that was not issued or was discarded */
    static final int E_AUTH_TOKEN_REQUIRED = 10120;

    private static final SecurityApiImpl instance = new SecurityApiImpl();

    /** issued auth token to user */
    private final Map tokens = Store.table("v3.authToken");

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static UDDI_Security_PortType getApiInstance() {
        return instance;
    }

    public AuthToken get_authToken(Get_authToken body) throws UDDIException {
        if (Store.isMissing(body.getUserID())) {
            throw new UDDIException(E_UNKNOWN_USER, "userID is required");
        }
        String token = Store.newKey("authToken:");
        tokens.put(token, body.getUserID());
        try {
            return new AuthToken(token);
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    public void discard_authToken(Discard_authToken body) throws UDDIException {
        if (tokens.remove(body.getAuthInfo()) == null) {
            throw new UDDIException(E_AUTH_TOKEN_REQUIRED, "unknown auth token: " + body.getAuthInfo());
        }
    }
}
