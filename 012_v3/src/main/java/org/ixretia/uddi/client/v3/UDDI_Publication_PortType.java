package org.ixretia.uddi.client.v3;

import org.ixretia.uddi.client.v3.struct.Add_publisherAssertions;
import org.ixretia.uddi.client.v3.struct.AssertionStatusReport;
import org.ixretia.uddi.client.v3.struct.BindingDetail;
import org.ixretia.uddi.client.v3.struct.BusinessDetail;
import org.ixretia.uddi.client.v3.struct.Delete_binding;
import org.ixretia.uddi.client.v3.struct.Delete_business;
import org.ixretia.uddi.client.v3.struct.Delete_publisherAssertions;
import org.ixretia.uddi.client.v3.struct.Delete_service;
import org.ixretia.uddi.client.v3.struct.Delete_tModel;
import org.ixretia.uddi.client.v3.struct.Get_assertionStatusReport;
import org.ixretia.uddi.client.v3.struct.Get_publisherAssertions;
import org.ixretia.uddi.client.v3.struct.Get_registeredInfo;
import org.ixretia.uddi.client.v3.struct.PublisherAssertions;
import org.ixretia.uddi.client.v3.struct.RegisteredInfo;
import org.ixretia.uddi.client.v3.struct.Save_binding;
import org.ixretia.uddi.client.v3.struct.Save_business;
import org.ixretia.uddi.client.v3.struct.Save_service;
import org.ixretia.uddi.client.v3.struct.Save_tModel;
import org.ixretia.uddi.client.v3.struct.ServiceDetail;
import org.ixretia.uddi.client.v3.struct.Set_publisherAssertions;
import org.ixretia.uddi.client.v3.struct.TModelDetail;

/**
 * UDDI definition of <b>UDDI_Publication_PortType</b> interface. Implementations
 * must provide the implementation for the specified uddi functionality.
 * 
 */
public interface UDDI_Publication_PortType {
    /**
     * @param body
     *            save_business to process.
     * @return businessDetail returned according to the input save_business.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public BusinessDetail save_business(Save_business body) throws UDDIException;

    /**
     * @param body
     *            save_service to process.
     * @return serviceDetail returned according to the input save_service.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public ServiceDetail save_service(Save_service body) throws UDDIException;

    /**
     * @param body
     *            save_binding to process.
     * @return bindingDetail returned according to the input save_binding.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public BindingDetail save_binding(Save_binding body) throws UDDIException;

    /**
     * @param body
     *            save_tModel to process.
     * @return tModelDetail returned according to the input save_tModel.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public TModelDetail save_tModel(Save_tModel body) throws UDDIException;

    /**
     * @param body
     *            delete_business to process.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public void delete_business(Delete_business body) throws UDDIException;

    /**
     * @param body
     *            delete_service to process.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public void delete_service(Delete_service body) throws UDDIException;

    /**
     * @param body
     *            delete_binding to process.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public void delete_binding(Delete_binding body) throws UDDIException;

    /**
     * @param body
     *            delete_tModel to process.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public void delete_tModel(Delete_tModel body) throws UDDIException;

    /**
     * @param body
     *            add_publisherAssertions to process.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public void add_publisherAssertions(Add_publisherAssertions body) throws UDDIException;

    /**
     * @param body
     *            set_publisherAssertions to process.
     * @return publisherAssertions returned according to the input
     *         set_publisherAssertions.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public PublisherAssertions set_publisherAssertions(Set_publisherAssertions body) throws UDDIException;

    /**
     * @param body
     *            delete_publisherAssertions to process.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public void delete_publisherAssertions(Delete_publisherAssertions body) throws UDDIException;

    /**
     * @param body
     *            get_publisherAssertions to process.
     * @return publisherAssertions returned according to the input
     *         get_publisherAssertions.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public PublisherAssertions get_publisherAssertions(Get_publisherAssertions body) throws UDDIException;

    /**
     * @param body
     *            get_assertionStatusReport to process.
     * @return assertionStatusReport returned according to the input
     *         get_assertionStatusReport.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public AssertionStatusReport get_assertionStatusReport(Get_assertionStatusReport body) throws UDDIException;

    /**
     * @param body
     *            get_registeredInfo to process.
     * @return registeredInfo returned according to the input get_registeredInfo.
     * @throws UDDIException
     *             Any kind of error reported by the UDDI operator.
     */
    public RegisteredInfo get_registeredInfo(Get_registeredInfo body) throws UDDIException;
    
}
