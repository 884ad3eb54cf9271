/*
 * Declares one remote operation: send a get_allValidValues request and get back a ValidValuesList,
 * or a UDDIException.
 */
package org.ixretia.uddi.client.valueset.caching.v3;

public interface UDDI_ValueSetCaching_PortType {
    public org.ixretia.uddi.client.valueset.caching.v3.struct.ValidValuesList get_allValidValues(org.ixretia.uddi.client.valueset.caching.v3.struct.Get_allValidValues in0)
       throws org.ixretia.uddi.client.v3.UDDIException;
}
