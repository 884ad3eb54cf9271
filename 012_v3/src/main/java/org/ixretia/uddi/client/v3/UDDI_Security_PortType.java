package org.ixretia.uddi.client.v3;

import org.ixretia.uddi.client.v3.struct.AuthToken;
import org.ixretia.uddi.client.v3.struct.Discard_authToken;
import org.ixretia.uddi.client.v3.struct.Get_authToken;

/**
 * UDDI definition of <b>UDDI_Security_PortType</b> interface. Implementations
 * must provide the implementation for the specified uddi functionality.
 * 
 */
public interface UDDI_Security_PortType {
    /**
     * @param body
     *            get_authToken to process.
     * @return AuthToken returned according to the input get_authToken.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public AuthToken get_authToken(Get_authToken body) throws UDDIException;

    /**
     * @param body
     *            discard_authToken to process.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public void discard_authToken(Discard_authToken body) throws UDDIException;

}
