package org.ixretia.uddi.client.wsdl2uddi.v3;

import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Find_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Get_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Publish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Unpublish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlDetail;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlServiceInfos;

/**
 * WSDL deployment service handles publishing of business resource deployment instances (wsdl).
 */
public interface Wsdl2uddiApi {

    /**
     * Operation requires authentication.
     *
     * A Web Service that takes in business resource deployment instance (wsdl) and puts it in WSDL Management Service
     * component of the UDDI Registry.
     *
     * @param req            request for storing WSDL content in UDDI Registry.
     * @return WsdlDetail  containing flat structure with pairs (service key, binding key).
     * @throws UDDIException if user doesn't have rights
     *                       or saving WSDL failed.
     */
    public WsdlDetail publish_wsdl(Publish_wsdl req) throws UDDIException;

    /**
     * Operation requires authentication.
     *
     * A Web Service that takes  WSDL Management Service key and removes
     * the WSDL document from WSDL Management Service and also
     * Binding Templates, Service Endpoints and service projections up on it.
     *
     * @param req             request for deleting WSDL pair (service, binding) from UDDI Registry.
     * @return WsdlDetail contains flat structure with pairs of keys.
     * @throws UDDIException  if user doesn't have rights
     *                        or remove action failed.
     */
    public WsdlDetail unpublish_wsdl(Unpublish_wsdl req) throws UDDIException;

    /**
     * Operation requires authentication.
     *
     * A Web Service which provides set of detailed information for WSDL.
     * Contains the information about WSDL document with given WSDL Management Service key.
     *
     * @param req               request for obtaining detail information about various WSDL artifacts in UDDI Registry.
     * @return WsdlServiceInfos containg structure of WSDL services and bindings.
     * @throws UDDIException    if user doesn't have rights.
     * @see Wsdl_serviceInfo.
     */
    public WsdlServiceInfos get_wsdlServiceInfo(Get_wsdlServiceInfo req) throws UDDIException;

    /**
     * Operation requires authentication.
     *
     * A WSDL query service, performed on WSDL structures that are inputs and not on UDDI structures.
     * The find_wsdlServiceInfo operation searches all deployment instances of the business resource in the Service Projection component.
     * The user provides find_wsdlServiceInfo with a search criteria and messages are returned
     * containing descriptions of deployment instance types (Wsdl_serviceType) those match the search pattern
     * and a set of service information (Wsdl_serviceInfo), including:
     * - refined information about the service endpoint (WSDL port)
     * - binding template
     * - service
     * - WSDL document
     *
     * @param req                  search criteria on wsdl artifacts.
     * @return WsdlServiceInfos  containing structure of WSDL services and bindings.
     * @throws UDDIException       if user doesn't have rights.
     * @see Wsdl_serviceInfo
     */
    public WsdlServiceInfos find_wsdlServiceInfo(Find_wsdlServiceInfo req) throws UDDIException;

}
