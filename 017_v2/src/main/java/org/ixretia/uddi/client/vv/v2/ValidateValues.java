/*
 * Declares one operation that checks Validate_values parameters and returns a DispositionReport or
 * throws the v2 UDDIException.
 */
package org.ixretia.uddi.client.vv.v2;

import org.ixretia.uddi.client.v2.UDDIException;
import org.ixretia.uddi.client.v2.struct.DispositionReport;
import org.ixretia.uddi.client.v2.struct.Validate_values;

public interface ValidateValues {
    DispositionReport validate_values(Validate_values parameters) throws UDDIException;				

}
