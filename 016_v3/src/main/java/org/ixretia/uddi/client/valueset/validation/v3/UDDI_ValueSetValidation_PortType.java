package org.ixretia.uddi.client.valueset.validation.v3;

import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.struct.DispositionReport;
import org.ixretia.uddi.client.valueset.validation.v3.struct.Validate_values;

/**
 * Client interface of the UDDI v3 value set validation service.
 */

public interface UDDI_ValueSetValidation_PortType {
    /**
     * Returns the service's disposition report; a fault carrying a dispositionReport arrives as
     * UDDIException.
     */
    public DispositionReport validate_values(
            Validate_values parameters
            ) throws UDDIException;
}
